/*
 * Stand-in for the commercial spreadsheet library Aspose.Cells, which no registry here serves:
 * only the members that ixmeRia calls.
 */
package com.aspose.cells;

/**
 * Options for rendering pages to images.
 */
public class ImageOrPrintOptions {

    /**
     * Format of the images.
     */
    ImageFormat imageFormat = ImageFormat.getJpeg();
    /**
     * Dots per inch each way.
     */
    int horizontalResolution = 96, verticalResolution = 96;

    /**
     * Set image format
     *
     * @param imageFormat format of the images
     */
    public void setImageFormat(ImageFormat imageFormat) {
        this.imageFormat = imageFormat;
    }

    /**
     * Set vertical resolution
     *
     * @param dpi dots per inch
     */
    public void setVerticalResolution(int dpi) {
        verticalResolution = dpi;
    }

    /**
     * Set horizontal resolution
     *
     * @param dpi dots per inch
     */
    public void setHorizontalResolution(int dpi) {
        horizontalResolution = dpi;
    }
}

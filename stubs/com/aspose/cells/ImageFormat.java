/*
 * Stand-in for the commercial spreadsheet library Aspose.Cells, which no registry here serves:
 * only the members that ixmeRia calls.
 */
package com.aspose.cells;

/**
 * An image format that pages can be rendered to.
 */
public class ImageFormat {

    private static final ImageFormat JPEG = new ImageFormat("jpeg");

    /**
     * Format name known to javax.imageio.
     */
    final String name;

    /**
     * Constructor
     *
     * @param name format name known to javax.imageio
     */
    private ImageFormat(String name) {
        this.name = name;
    }

    /**
     * Get JPEG
     *
     * @return JPEG format
     */
    public static ImageFormat getJpeg() {
        return JPEG;
    }
}

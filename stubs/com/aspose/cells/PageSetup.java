/*
 * Stand-in for the commercial spreadsheet library Aspose.Cells, which no registry here serves:
 * only the members that ixmeRia calls.
 */
package com.aspose.cells;

/**
 * Page setup of a worksheet; margins in inches, sizes in points.
 */
public class PageSetup {

    /**
     * 0 landscape, 1 portrait.
     */
    int orientation = 1;
    double topMargin = 0.75, bottomMargin = 0.75, leftMargin = 0.7, rightMargin = 0.7, headerMargin = 0.3, footerMargin = 0.3;
    /**
     * Excel paper code.
     */
    int paperSize = 1;
    /**
     * Dots per inch when printing.
     */
    int printQuality = 600;
    /**
     * Pages to fit the sheet into each way; 0 is no limit that way.
     */
    int fitToPagesTall, fitToPagesWide;
    /**
     * Scale in percent when no fitting is set.
     */
    int zoom = 100;

    /**
     * Set orientation
     *
     * @param orientation 0 landscape, 1 portrait
     */
    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    /**
     * Set top margin
     *
     * @param inches margin
     */
    public void setTopMarginInch(double inches) {
        topMargin = inches;
    }

    /**
     * Set bottom margin
     *
     * @param inches margin
     */
    public void setBottomMarginInch(double inches) {
        bottomMargin = inches;
    }

    /**
     * Set left margin
     *
     * @param inches margin
     */
    public void setLeftMarginInch(double inches) {
        leftMargin = inches;
    }

    /**
     * Set right margin
     *
     * @param inches margin
     */
    public void setRightMarginInch(double inches) {
        rightMargin = inches;
    }

    /**
     * Set header margin
     *
     * @param inches margin
     */
    public void setHeaderMarginInch(double inches) {
        headerMargin = inches;
    }

    /**
     * Set footer margin
     *
     * @param inches margin
     */
    public void setFooterMarginInch(double inches) {
        footerMargin = inches;
    }

    /**
     * Set paper size
     *
     * @param paperSize Excel paper code: 1 Letter, 5 Legal, 8 A3, 9 A4, 11 A5; others are Letter
     */
    public void setPaperSize(int paperSize) {
        this.paperSize = paperSize;
    }

    /**
     * Set print quality
     *
     * @param dpi dots per inch
     */
    public void setPrintQuality(int dpi) {
        printQuality = dpi;
    }

    /**
     * Set fit to pages tall
     *
     * @param pages 0 for no limit
     */
    public void setFitToPagesTall(int pages) {
        fitToPagesTall = pages;
    }

    /**
     * Set fit to pages wide
     *
     * @param pages 0 for no limit
     */
    public void setFitToPagesWide(int pages) {
        fitToPagesWide = pages;
    }

    /**
     * Set zoom
     *
     * @param percent scale
     */
    public void setZoom(int percent) {
        zoom = percent;
    }

    /**
     * Paper width and height in points, portrait.
     *
     * @return width, height
     */
    private double[] paper() {
        switch (paperSize) {
            case 5:
                return new double[]{612, 1008};
            case 8:
                return new double[]{842, 1191};
            case 9:
                return new double[]{595, 842};
            case 11:
                return new double[]{420, 595};
            default:
                return new double[]{612, 792};
        }
    }

    /**
     * Get paper width, turned for landscape
     *
     * @return Width in points
     */
    double getPaperWidth() {
        return paper()[orientation == 0 ? 1 : 0];
    }

    /**
     * Get paper height, turned for landscape
     *
     * @return Height in points
     */
    double getPaperHeight() {
        return paper()[orientation == 0 ? 0 : 1];
    }
}

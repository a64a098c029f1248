package ixmeRia;

/**
 *
 * This class is used to set the Page Setup properties
 *
 *
 */
public class PageSetupInfo {

    /**
     * Orientation code handed unchanged to the worksheet's PageSetup.setOrientation; defaults to 1
     * and is never range-checked here.
     */
    private int orientation = 1;
    /**
     * WorkbookHelper never reads this flag; scaling there is driven only by the fit-to-pages
     * counts.
     */
    private boolean zoomToFit = false;
    /**
     * Margins in inches, as WorkbookHelper passes them to the library's MarginInch setters; unset
     * margins stay 0.0.
     */
    private double footerMargin, headerMargin, topMargin, bottomMargin, leftMargin, rightMargin;
    /**
     * When both counts are 0, WorkbookHelper clears fitting and renders at 100% zoom. If either is
     * nonzero both are applied as given, so wide 1 with tall 0 sets tall to 0 without the zoom
     * reset.
     */
    private int fitToPagesTall;
    private int fitToPagesWide;
    /**
     * Library paper-size code applied with setPaperSize; 0 if never set.
     */
    private int paperSize;
    /**
     * These text fields are for display only; WorkbookHelper reads none of them, so changing them
     * does not alter rendered or printed pages.
     */
    private String scaleText = null;
    private String orientationText = null;
    private String marginTypeText = null;
    private String scaleTypeText = null;
    private String paperSizeText = null;

    /**
     * Set Paper Size
     *
     * @param value Paper Size
     */
    public void setPaperSize(int value) {

        // Stored unchecked; the library receives it only when a page is rendered or printed.
        paperSize = value;
    }

    /**
     * Get Paper Size
     *
     * @return Paper Size
     */
    public int getPaperSize() {
        return paperSize;
    }

    /**
     * Get FitToPagesTall values
     *
     * @return FitToPagesTall value
     */
    public int getFitToPagesTall() {
        return fitToPagesTall;
    }

    /**
     * Set FitToPagesTall value
     *
     * @param value FitToPagesTall value
     */
    public void setFitToPagesTall(int value) {

        // 0 here together with fitToPagesWide 0 means actual size at 100% zoom.
        fitToPagesTall = value;
    }

    /**
     * Get FitToPagesWide Value
     *
     * @return FitToPagesWide Value
     */
    public int getFitToPagesWide() {
        return fitToPagesWide;
    }

    /**
     * Set FitToPagesWide Value
     *
     * @param value FitToPagesWide value
     */
    public void setFitToPagesWide(int value) {
        fitToPagesWide = value;
    }

    /**
     * Get FooterMargin Value
     *
     * @return FooterMargin Value
     */
    public double getFooterMargin() {
        return footerMargin;
    }

    /**
     * Set FooterMargin Value
     *
     * @param value
     */
    public void setFooterMargin(double value) {

        footerMargin = value;
    }

    /**
     * Get HeaderMargin Value
     *
     * @return HeaderMargin Value
     */
    public double getHeaderMargin() {

        return headerMargin;
    }

    /**
     * Set HeaderMargin Value
     *
     * @param value
     */
    public void setHeaderMargin(double value) {
        headerMargin = value;
    }

    /**
     * Get TopMargin value
     *
     * @return TopMargin value
     */
    public double getTopMargin() {

        return topMargin;
    }

    /**
     * Set TopMargin Value
     *
     * @param value
     */
    public void setTopMargin(double value) {
        topMargin = value;
    }

    /**
     * Get Bottom Margin
     *
     * @return Bottom Margin
     */
    public double getBottomMargin() {
        return bottomMargin;
    }

    /**
     * Set Bottom Margin for Page setup.
     *
     * @param value Bottom Margin
     */
    public void setBottomMargin(double value) {

        bottomMargin = value;
    }

    /**
     * Get Right Margin of Page setup.
     *
     * @return Right Margin
     */
    public double getRightMargin() {

        return rightMargin;
    }

    /**
     * Set Margin Right of Page setup
     *
     * @param value
     */
    public void setRightMargin(double value) {

        rightMargin = value;
    }

    /**
     * Get Left Margin for Page setup
     *
     * @return Left Margin
     */
    public double getLeftMargin() {
        return leftMargin;
    }

    /**
     * Set Margin Left for PageSetup
     *
     * @param value
     */
    public void setLeftMargin(double value) {

        leftMargin = value;
    }

    /**
     * Default constructor
     */
    public PageSetupInfo() {
    }

    /**
     * Get Orientation Information
     *
     * @return Orientation Value
     */
    public int getOrientation() {
        return orientation;
    }

    /**
     * Set Orientation value as PortRait of LandScape
     *
     * @param orientation
     */
    public void setOrientation(int orientation) {
        // Accepts any int; the value reaches the library unchecked when WorkbookHelper applies it
        // to a sheet.
        this.orientation = orientation;
    }

    /**
     * Check if zoom to fit
     *
     * @return Zoom to fit
     */
    public boolean isZoomToFit() {
        return zoomToFit;
    }

    /**
     * Set zoom to fit
     *
     * @param zoomToFit
     */
    public void setZoomToFit(boolean zoomToFit) {
        this.zoomToFit = zoomToFit;
    }

    /**
     * Get Scale Text
     *
     * @return Scale Text
     */
    public String getScaleText() {
        return scaleText;
    }

    /**
     * Set Scale Text
     *
     * @param scaleText
     */
    public void setScaleText(String scaleText) {
        this.scaleText = scaleText;
    }

    /**
     * Get Orientation Text
     *
     * @return Orientation Text
     */
    public String getOrientationText() {
        return orientationText;
    }

    /**
     * Set Orientation Text
     *
     * @param orientationText
     */
    public void setOrientationText(String orientationText) {
        this.orientationText = orientationText;
    }

    /**
     * Get Margin Type Text
     *
     * @return Margin Type Text
     */
    public String getMarginTypeText() {
        return marginTypeText;
    }

    /**
     * Set Margin Type Text
     *
     * @param marginTypeText
     */
    public void setMarginTypeText(String marginTypeText) {
        this.marginTypeText = marginTypeText;
    }

    /**
     * Get Scale Type Text
     *
     * @return Scale Type Text
     */
    public String getScaleTypeText() {
        return scaleTypeText;
    }

    /**
     * Set Scale Type Text
     *
     * @param scaleTypeText
     */
    public void setScaleTypeText(String scaleTypeText) {
        this.scaleTypeText = scaleTypeText;
    }

    /**
     * Get Paper Size Text
     *
     * @return Paper Size
     */
    public String getPaperSizeText() {
        return paperSizeText;
    }

    /**
     * Set Paper Size Text
     *
     * @param paperSizeText
     */
    public void setPaperSizeText(String paperSizeText) {
        this.paperSizeText = paperSizeText;
    }

}

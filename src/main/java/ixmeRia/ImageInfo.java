package ixmeRia;

import java.io.ByteArrayOutputStream;

/**
 *
 * This is class of ImageInfo
 *
 *
 */
public class ImageInfo {
 
    /**
     * Worksheet index in the workbook the page was rendered from.
     */
    private int sheetIdx;
    /**
     * Keeps the caller's PageSetupInfo reference, so later edits to that object show here too.
     */
    private PageSetupInfo pageSetupInfo = null;
    /**
     * JPEG bytes of one page; may be empty or partial if rendering that page failed, since such
     * errors are only logged.
     */
    private ByteArrayOutputStream imageStream = null;
    
    /**
     * Default constructor
     */
    public ImageInfo() {

    }
    /**
     * Constructor with data
     * @param sheetIdx
     * @param pageSetupInfo
     * @param imageStream
     */
    public ImageInfo(int sheetIdx, PageSetupInfo pageSetupInfo, ByteArrayOutputStream imageStream) {
        this.sheetIdx = sheetIdx;
        this.pageSetupInfo = pageSetupInfo;
        this.imageStream = imageStream;
    }
    
    /**
     * Get Sheet Index
     * @return Sheet Index
     */
    public int getSheetIdx() {
        return sheetIdx;
    }

    /**
     * Set Sheet index
     * @param sheetIdx
     */
    public void setSheetIdx(int sheetIdx) {
        this.sheetIdx = sheetIdx;
    }

    /**
     * Get Page setup information
     * @return PageSetupInfo
     */
    public PageSetupInfo getPageSetupInfo() {
        return pageSetupInfo;
    }

    /**
     * Set page setup information
     * @param pageSetupInfo
     */
    public void setPageSetupInfo(PageSetupInfo pageSetupInfo) {
        this.pageSetupInfo = pageSetupInfo;
    }
    
    /**
     * Get image stream
     * @return ByteArrayOutputStream
     */
    public ByteArrayOutputStream getImageStream() {
        return imageStream;
    }
    
    /**
     * Set Image stream
     * @param imageStream 
     */
    public void setImageStream(ByteArrayOutputStream imageStream) {
        this.imageStream = imageStream;
    }
    
}

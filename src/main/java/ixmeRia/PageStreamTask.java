package ixmeRia;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Class defines Page Stream task
 *
 */
public class PageStreamTask implements Callable<String> {

    private int sheetIdx = 0;
    private int fromPageIdx = 0;
    private PageSetupInfo pageSetupInfo = null;
    private String fileName = null;
    private String dataPathFileTmp = null;
    private final ICallBack callBack;
    /**
     * False renders the pages from fromPageIdx as a list; true renders only page 0.
     */
    private boolean firstPage = false;
    /**
     * Constructor with task data
     * @param paramFileName
     * @param paramSheetIdx
     * @param paramFromPageIdx
     * @param paramPageSetupInfo
     * @param paramCallBack 
     */
    public PageStreamTask(String paramFileName, int paramSheetIdx, int paramFromPageIdx, PageSetupInfo paramPageSetupInfo, ICallBack paramCallBack) {

        callBack = paramCallBack;
        fileName = paramFileName;
        pageSetupInfo = paramPageSetupInfo;
        fromPageIdx = paramFromPageIdx;
        sheetIdx = paramSheetIdx;
    }

    /**
     * Call method
     * @return Result String
     * @throws Exception 
     */
    @Override
    public String call() throws Exception {

        // Each task loads its own copy of the workbook, so concurrent tasks never share a Workbook
        // or its page setup.
        WorkbookHelper wb = new WorkbookHelper(fileName,dataPathFileTmp);
        if (!firstPage) {
            System.out.println("!first page");
            List<ImageInfo> list = wb.getPagesImageInfo(sheetIdx, fromPageIdx, pageSetupInfo);
            // May be null (sheetIdx -1) or empty (no pages from fromPageIdx); forwarded unchanged.
            callBack.streamReceived(list);
        } else {
            System.out.println("first page");
            ImageInfo imageInfo = wb.getPageImageInfo(sheetIdx, 0, pageSetupInfo);
            // Null when sheetIdx is -1; the callback must handle that.
            callBack.streamReceived(imageInfo);
        }

        // Results travel only through the callback; exceptions reach callers through the Future.
        return "";
    }

    /**
     * Get Sheet index
     * @return Sheet index
     */
    public int getSheetIdx() {
        return sheetIdx;
    }

    /**
     * Set sheet Index
     * @param sheetIdx 
     */
    public void setSheetIdx(int sheetIdx) {
        this.sheetIdx = sheetIdx;
    }

    /**
     * Get From page 
     * @return From page
     */
    public int getFromPageIdx() {
        return fromPageIdx;
    }

    /**
     * Set From page
     * @param fromPageIdx 
     */
    public void setFromPageIdx(int fromPageIdx) {
        this.fromPageIdx = fromPageIdx;
    }

    /**
     * Set if it is first page or not
     * @param firstPage 
     */
    public void setFirstPage(boolean firstPage) {
        this.firstPage = firstPage;
    }

}

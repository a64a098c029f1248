/*
 * Loads a workbook with Aspose.Cells and serves both the preview and the print paths. Each
 * instance opens the file once in its constructor and keeps the Workbook. The sheet queries keep
 * only sheets holding data, shapes or a displayable range. The two image methods write a
 * PageSetupInfo into one sheet's page setup and render JPEG pages from it. print applies settings
 * to the chosen sheets, hides the rest, saves a PDF to the temp directory and sends its path
 * through a named pipe or FIFO.
 */
package ixmeRia;

import com.aspose.cells.FileFormatInfo;
import com.aspose.cells.FileFormatUtil;
import com.aspose.cells.ImageFormat;
import com.aspose.cells.ImageOrPrintOptions;
import com.aspose.cells.LoadOptions;
import com.aspose.cells.PageSetup;
import com.aspose.cells.Range;
import com.aspose.cells.SheetRender;
import com.aspose.cells.Workbook;
import com.aspose.cells.Worksheet;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.RandomAccessFile;
import java.io.Writer;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * This class is used to get the information about Workbook and its related
 * operations. Utility class for excel file handling
 *
 *
 */
public class WorkbookHelper {

    /**
     * Set once by the constructor; page setup and visibility changes made by print and the render
     * methods stay on this object for later calls on the same instance.
     */
    private Workbook wb = null;

    /**
     * Static and shared by every instance: the print quality written into each sheet's page setup,
     * and the resolutions used for rendered JPEG pages.
     */
    static int printQuality = 600;
    static int verticalResolution = 90;
    static int horizontalResolution = 90;

    /**
     * Used only by print, which names the PDF after this file and, on Windows, writes the PDF path
     * into the data file.
     */
    String excelFilePath;
    String dataFilePath;
    
    /**
     * Result of print: SUCCESS once the pipe command is written, ERROR_SAVE_PDF when saving fails,
     * ERROR_COMMMUNICATE_PIPE when the pipe cannot be opened; other failures propagate as
     * exceptions.
     */
    public enum WorkbookError {
        SUCCESS,
        ERROR_SAVE_PDF,
        ERROR_COMMMUNICATE_PIPE
    }
    /**
     * Default Constructor
     *
     * @param excelFileName
     * @param dataPath
     * @throws java.lang.Exception
     */
    public WorkbookHelper(String excelFileName,String dataPath) throws Exception {
        // The load format is detected from the file and passed to the Workbook, and any load
        // failure propagates out of the constructor, so an instance always holds a loaded
        // workbook.
        FileFormatInfo finfo = FileFormatUtil.detectFileFormat(excelFileName);
        LoadOptions opts = new LoadOptions(finfo.getLoadFormat());
        wb = new Workbook(excelFileName, opts);
        excelFilePath = excelFileName;
        dataFilePath = dataPath;
        // A null data path falls back to a fixed default file; only the Windows branch of print
        // reads this value.
        if (dataPath == null) {
            dataFilePath = "C:\\VendorPrinter\\Driver\\VendorPrinterDrg.dat";
        }
    }

    /**
     * List of Sheets
     *
     * @return Sheets list
     */
    public List<Integer> getActiveSheetsIdx() {
        // Returns, in workbook order, the indexes of sheets that are non-empty, selected and
        // visible; if sheets 0 and 2 hold data but only sheet 2 is selected, the result is [2].
        List<Integer> list = new ArrayList<>();
        int sheetCount = getSheetCount();
        for (int i = 0; i < sheetCount; i++) {
            boolean isEmpty = true;
            Worksheet sheet = wb.getWorksheets().get(i);
            // getMaxDataRow is -1 when no cell holds data; a data row or any shape marks the sheet
            // non-empty, and only otherwise is the display range inspected.
            if (sheet.getCells().getMaxDataRow() != -1 || sheet.getShapes().getCount() > 0) {
                isEmpty = false;
            } else {
                // Any cell in the maximum display range also marks the sheet non-empty, covering
                // sheets with neither data rows nor shapes.
                Range range = sheet.getCells().getMaxDisplayRange();
                if (range.iterator().hasNext()) {
                    isEmpty = false;
                }
            }
            if (!isEmpty && sheet.isSelected() && sheet.isVisible()) {
                list.add(i);
            }
        }
        return list;
    }
    
    /**
     * Returns count of sheets.
     * @return Sheet count 
     */
    public int getSheetCount() {
        // Counts every sheet, hidden and empty ones included; the filtering methods loop over this
        // full range.
        return wb.getWorksheets().getCount();
    }
    
    /**
     * indList and pageSetupList are paired by position, so pageSetupList must have at least as
     * many entries as indList or get throws IndexOutOfBoundsException.
     */
    public WorkbookError print(List<Integer> indList, List<PageSetupInfo> pageSetupList) throws Exception { 
        for (int i = 0; i < indList.size(); i++) {
            int idx = indList.get(i);
            PageSetupInfo pageSetupInfo = pageSetupList.get(i);
            Worksheet subsheet = wb.getWorksheets().get(idx);
            // Chosen sheets are forced visible here and the next loop hides every other sheet, so
            // the visible set equals indList when the workbook is saved.
            subsheet.setVisible(true);
            PageSetup pageSetup = subsheet.getPageSetup();
            pageSetup.setOrientation(pageSetupInfo.getOrientation());
            pageSetup.setTopMarginInch(pageSetupInfo.getTopMargin());
            pageSetup.setBottomMarginInch(pageSetupInfo.getBottomMargin());
            pageSetup.setLeftMarginInch(pageSetupInfo.getLeftMargin());
            pageSetup.setRightMarginInch(pageSetupInfo.getRightMargin());
            pageSetup.setFooterMarginInch(pageSetupInfo.getFooterMargin());
            pageSetup.setHeaderMarginInch(pageSetupInfo.getHeaderMargin());
            pageSetup.setPaperSize(pageSetupInfo.getPaperSize());
            pageSetup.setPrintQuality(printQuality);
            // Zero in both fit counts means no fitting: fit values are cleared and zoom is reset
            // to 100; if either is non-zero both are passed through as given, e.g. 1 wide and 0
            // tall.
            if (pageSetupInfo.getFitToPagesTall() == 0 && pageSetupInfo.getFitToPagesWide() == 0) {
                pageSetup.setFitToPagesTall(0);
                pageSetup.setFitToPagesWide(0);
                pageSetup.setZoom(100);
            } else {
                pageSetup.setFitToPagesTall(pageSetupInfo.getFitToPagesTall());
                pageSetup.setFitToPagesWide(pageSetupInfo.getFitToPagesWide());
            }
        }
        for (int i = 0; i < wb.getWorksheets().getCount(); i++) {
            // contains boxes i to an Integer, so sheets are matched by index value against
            // indList.
            if (!indList.contains(i)) {
                Worksheet subsheet = wb.getWorksheets().get(i);        
                subsheet.setVisible(false);
            }
        }
        
        Path p = Paths.get(excelFilePath);

        String fileName = p.getFileName().toString();
        
        // Strips only the last extension, and only when the dot is not the first character:
        // "report.v2.xlsx" becomes "report.v2", while ".xlsx" stays unchanged.
        int idx = fileName.lastIndexOf('.');
        if (idx > 0) {
            fileName = fileName.substring(0, idx);
        }
        
        // The name gets a 14-digit timestamp down to the second, so repeated prints of one
        // workbook at different seconds get distinct PDF files.
        DateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        Calendar cal = Calendar.getInstance();
        String dateTime = dateFormat.format(cal.getTime());
        String dir = System.getProperty("java.io.tmpdir");        
        String fullFileName = dir + fileName + "_" + dateTime + ".pdf";        
        System.out.println(fullFileName);
        try {
            // Workbook.save picks the output format from the .pdf extension.
            wb.save(fullFileName);            
        } catch (Exception e) {
            System.err.println("Error: " + e.getMessage());
            return WorkbookError.ERROR_SAVE_PDF;
        }        
        String OSName = System.getProperty("os.name").toLowerCase();
        // On systems that are neither Windows nor macOS the path stays empty, opening it fails,
        // and ERROR_COMMMUNICATE_PIPE is returned.
        String pipePath = "";
        if (OSName.contains("windows")) {
            pipePath = "\\\\\\\\.\\\\pipe\\\\vendor_virtualprinter_private1";
        } else if (OSName.contains("mac")) {
            pipePath = "/private/var/spool/pdfwriter/tmpipe99/fifoxyz1";
        }
        System.out.println("pipePath: " + pipePath);        
        RandomAccessFile pipe = null;
        try {
            // The pipe is opened before the data file is written, so when it is absent print
            // returns early and leaves the data file untouched.
            pipe = new RandomAccessFile(pipePath, "rw");
        } catch (IOException e) {
            System.err.println("Error: " + e.getMessage());
            return WorkbookError.ERROR_COMMMUNICATE_PIPE;
        }
        String commandStr = "";
        // The command is a two-character prefix chosen by OS followed by the PDF path, written
        // below as bytes in the platform default charset.
        if (OSName.contains("windows")) {
            commandStr = "16" + fullFileName;          
        } else if (OSName.contains("mac")) {
            commandStr = "11" + fullFileName;            
        }        
        System.out.println("Os = " + OSName);
        // On Windows the PDF path is also written in UTF-16LE, the encoding main reads its
        // argument file with; the finally block sends the pipe command even if that write fails.
        if (OSName.contains("windows")) {
            FileOutputStream fos = null;
            Writer outS = null;
            try {
                fos = new FileOutputStream(dataFilePath);
                outS = new OutputStreamWriter(fos, "UTF-16LE");
                outS.write(fullFileName);                
                outS.close();
            } catch (IOException e) {
                System.err.println("Error: " + e.getMessage());
            } finally {
                pipe.write(commandStr.getBytes());            
                pipe.close();
            }
        } else if (OSName.contains("mac")) {            
            pipe.write(commandStr.getBytes());            
            pipe.close();
        }
        return WorkbookError.SUCCESS;
    }
    
    /**
     * Get Sheet name list
     *
     * @return Sheet name list
     */
    public List<String> getSheetNames() {
        // Applies the same emptiness test as getActiveSheetsIdx but ignores selection; on an
        // unchanged workbook, entry k here names the sheet at entry k of getSheetIndexes.
        List<String> list = new ArrayList<>();
        int sheetCount = getSheetCount();
        for (int i = 0; i < sheetCount; i++) {
            Worksheet sheet = wb.getWorksheets().get(i);
            boolean isEmpty = true;
            if (sheet.getCells().getMaxDataRow() != -1 || sheet.getShapes().getCount() > 0) {
                isEmpty = false;
            } else {
                Range range = sheet.getCells().getMaxDisplayRange();
                if (range.iterator().hasNext()) {
                    isEmpty = false;
                }
            }
            if (!isEmpty && sheet.isVisible()) {
                list.add(sheet.getName());
            }
        }
        return list;
    }

    /**
     * Get Sheet indexes
     *
     * @return Sheet indexes
     */
    public List<Integer> getSheetIndexes() {
        // Indexes of visible non-empty sheets; print changes visibility on this same workbook, so
        // calling it after print can give a different list.
        List<Integer> list = new ArrayList<>();
        int sheetCount = getSheetCount();
        for (int i = 0; i < sheetCount; i++) {
            boolean isEmpty = true;
            Worksheet sheet = wb.getWorksheets().get(i);
            if (sheet.getCells().getMaxDataRow() != -1 || sheet.getShapes().getCount() > 0) {
                isEmpty = false;
            } else {
                Range range = sheet.getCells().getMaxDisplayRange();
                if (range.iterator().hasNext()) {
                    isEmpty = false;
                }
            }
            if (!isEmpty && sheet.isVisible()) {
                list.add(i);
            }
        }
        return list;
    }

    /**
     * Get List of Pages.
     *
     * @param sheetIdx
     * @param fromPageIdx
     * @param pageSetupInfo
     * @return ImageInfo List
     * @throws Exception
     */
    public List<ImageInfo> getPagesImageInfo(int sheetIdx, int fromPageIdx, PageSetupInfo pageSetupInfo) throws Exception {
        // Returns null when no workbook is loaded or the sheet index is -1; any other out-of-range
        // index is passed to the worksheet lookup unchecked.
        if (wb == null) {
            return null;
        } else if (sheetIdx == -1) {
            return null;
        }
        ImageOrPrintOptions imgOptions = new ImageOrPrintOptions();
        imgOptions.setImageFormat(ImageFormat.getJpeg());
        imgOptions.setVerticalResolution(verticalResolution);
        imgOptions.setHorizontalResolution(horizontalResolution);
        Worksheet sheet = wb.getWorksheets().get(sheetIdx);
        PageSetup pageSetup = sheet.getPageSetup();
        // The settings go into the sheet's own page setup, so they persist on this workbook and
        // determine the page count computed below.
        pageSetup.setOrientation(pageSetupInfo.getOrientation());
        pageSetup.setTopMarginInch(pageSetupInfo.getTopMargin());
        pageSetup.setBottomMarginInch(pageSetupInfo.getBottomMargin());
        pageSetup.setLeftMarginInch(pageSetupInfo.getLeftMargin());
        pageSetup.setRightMarginInch(pageSetupInfo.getRightMargin());
        pageSetup.setFooterMarginInch(pageSetupInfo.getFooterMargin());
        pageSetup.setHeaderMarginInch(pageSetupInfo.getHeaderMargin());
        pageSetup.setPaperSize(pageSetupInfo.getPaperSize());
        pageSetup.setPrintQuality(printQuality);
        System.out.println("pageSetupInfo.getFitToPagesTall()= " + pageSetupInfo.getFitToPagesTall());
        System.out.println("pageSetupInfo.getFitToPagesWide()= " + pageSetupInfo.getFitToPagesWide());
        if (pageSetupInfo.getFitToPagesTall() == 0 && pageSetupInfo.getFitToPagesWide() == 0) {
            pageSetup.setFitToPagesTall(0);
            pageSetup.setFitToPagesWide(0);
            pageSetup.setZoom(100);
        } else {
            pageSetup.setFitToPagesTall(pageSetupInfo.getFitToPagesTall());
            pageSetup.setFitToPagesWide(pageSetupInfo.getFitToPagesWide());
        }

        // The page count reflects the setup applied above; fromPageIdx equal to the count yields
        // an empty list through the loop, and a larger one returns early. With 5 pages and
        // fromPageIdx 2, pages 2, 3 and 4 are rendered.
        SheetRender sr = new SheetRender(sheet, imgOptions);
        int pageCnt = sr.getPageCount();
        if (fromPageIdx > pageCnt) {
            return new ArrayList<>();
        }
        List<ImageInfo> list = new ArrayList<>();

        for (int i = fromPageIdx; i < pageCnt; i++) {
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            try {
                // A page that fails to render is logged and still added with whatever bytes were
                // written, possibly none, so list positions stay aligned with page numbers.
                sr.toImage(i, output);
            } catch (Exception e) {
                System.err.println("Error: " + e.getMessage());
            }
            list.add(new ImageInfo(sheetIdx, pageSetupInfo, output));
        }
        return list;
    }

    /**
     * Get Single Page Image Information
     *
     * @param sheetIdx
     * @param pageIdx
     * @param pageSetupInfo
     * @return Single Page Image Information
     * @throws Exception
     */
    public ImageInfo getPageImageInfo(int sheetIdx, int pageIdx, PageSetupInfo pageSetupInfo) throws Exception {
        // Renders one page with the same setup steps as getPagesImageInfo; returns null for no
        // workbook, sheet index -1, or a page index at or past the count, e.g. pageIdx 3 on a
        // 3-page sheet.
        if (wb == null) {
            return null;
        } else if (sheetIdx == -1) {
            return null;
        }
        ImageOrPrintOptions imgOptions = new ImageOrPrintOptions();
        imgOptions.setImageFormat(ImageFormat.getJpeg());
        imgOptions.setVerticalResolution(verticalResolution);
        imgOptions.setHorizontalResolution(horizontalResolution);
        Worksheet sheet = wb.getWorksheets().get(sheetIdx);
        PageSetup pageSetup = sheet.getPageSetup();        
        pageSetup.setOrientation(pageSetupInfo.getOrientation());
        pageSetup.setTopMarginInch(pageSetupInfo.getTopMargin());
        pageSetup.setBottomMarginInch(pageSetupInfo.getBottomMargin());
        pageSetup.setLeftMarginInch(pageSetupInfo.getLeftMargin());
        pageSetup.setRightMarginInch(pageSetupInfo.getRightMargin());
        pageSetup.setFooterMarginInch(pageSetupInfo.getFooterMargin());
        pageSetup.setHeaderMarginInch(pageSetupInfo.getHeaderMargin());
        pageSetup.setPaperSize(pageSetupInfo.getPaperSize());
        pageSetup.setPrintQuality(printQuality);
        System.out.println("pageSetupInfo.getFitToPagesTall()= " + pageSetupInfo.getFitToPagesTall());
        System.out.println("pageSetupInfo.getFitToPagesWide()= " + pageSetupInfo.getFitToPagesWide());
        if (pageSetupInfo.getFitToPagesTall() == 0 && pageSetupInfo.getFitToPagesWide() == 0) {
            pageSetup.setFitToPagesTall(0);
            pageSetup.setFitToPagesWide(0);
            pageSetup.setZoom(100);
        } else {
            pageSetup.setFitToPagesTall(pageSetupInfo.getFitToPagesTall());
            pageSetup.setFitToPagesWide(pageSetupInfo.getFitToPagesWide());
        }

        SheetRender sr = new SheetRender(sheet, imgOptions);
        if (pageIdx >= sr.getPageCount()) {
            return null;
        }

        ByteArrayOutputStream output = new ByteArrayOutputStream();
        try {
            // A render failure is logged, and an ImageInfo holding the partial or empty stream is
            // still returned rather than null.
            sr.toImage(pageIdx, output);
        } catch (Exception e) {
            System.err.println("Error: " + e.getMessage());
        }
        return new ImageInfo(sheetIdx, pageSetupInfo, output);

    }
}

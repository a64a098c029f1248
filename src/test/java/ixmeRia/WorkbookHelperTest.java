/*
 * Checks WorkbookHelper, AsyncEngine and the callback interface against workbooks written by
 * makeWorkbook in both formats: which sheets are listed, how the first page and then the rest are
 * delivered, how the page setup changes the page count, and what print saves. PrintPreviewFormTest
 * writes its workbook with makeWorkbook too, so the sheet layout and page counts asserted here are
 * shared by both tests.
 */
package ixmeRia;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The library-level jobs, through WorkbookHelper, AsyncEngine and PageStreamTask.
 */
public class WorkbookHelperTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Writes a workbook: 0 Summary (one page, selected), 1 Blank (empty), 2 Secret (hidden),
     * 3 Orders (150 rows by 14 columns, several pages).
     */
    static File makeWorkbook(Workbook book, File file) throws Exception {
        fill(book.createSheet("Summary"), 10, 4);
        // Blank has no cells and Secret is hidden; neither appears in the listing asserted below.
        book.createSheet("Blank");
        fill(book.createSheet("Secret"), 1, 1);
        book.setSheetHidden(2, true);
        fill(book.createSheet("Orders"), 150, 14);
        // Marks Summary as the selected sheet, which getActiveSheetsIdx reports as 0.
        book.getSheetAt(0).setSelected(true);
        try (OutputStream out = new FileOutputStream(file)) {
            book.write(out);
        }
        return file;
    }

    private static void fill(Sheet sheet, int rows, int columns) {
        for (int r = 0; r < rows; r++) {
            Row row = sheet.createRow(r);
            for (int c = 0; c < columns; c++) {
                // Every cell holds a number, so no row is blank; the last cell of Orders, row 149
                // column 13, holds 14913.
                row.createCell(c).setCellValue(r * 100 + c);
            }
        }
    }

    private String book() throws Exception {
        return makeWorkbook(new XSSFWorkbook(), folder.newFile("book.xlsx")).getPath();
    }

    /**
     * Margins match the Normal choice; a fit of 0 leaves that direction unlimited.
     */
    private static PageSetupInfo setup(int orientation, int paperSize, int fitWide, int fitTall) {
        PageSetupInfo info = new PageSetupInfo();
        info.setOrientation(orientation);
        info.setPaperSize(paperSize);
        info.setTopMargin(0.75);
        info.setBottomMargin(0.75);
        info.setLeftMargin(0.7);
        info.setRightMargin(0.7);
        info.setFitToPagesWide(fitWide);
        info.setFitToPagesTall(fitTall);
        return info;
    }

    private int pageCount(String book, PageSetupInfo info) throws Exception {
        // Renders Orders, workbook index 3, from page 0 and counts the pages returned.
        return new WorkbookHelper(book, null).getPagesImageInfo(3, 0, info).size();
    }

    @Test
    public void listsPrintableSheetsOfBothFormats() throws Exception {
        String xls = makeWorkbook(new HSSFWorkbook(), folder.newFile("book.xls")).getPath();
        // Both formats give the same listing, and the indexes are workbook positions, so Orders
        // stays 3 although it is listed second.
        for (String book : new String[]{book(), xls}) {
            WorkbookHelper helper = new WorkbookHelper(book, null);
            assertEquals(Arrays.asList("Summary", "Orders"), helper.getSheetNames());
            assertEquals(Arrays.asList(0, 3), helper.getSheetIndexes());
            assertEquals(Arrays.asList(0), helper.getActiveSheetsIdx());
        }
        File text = folder.newFile("notes.txt");
        Files.write(text.toPath(), "not a workbook".getBytes());
        // A file that is not a workbook and a missing path must both make the constructor throw.
        for (String wrong : new String[]{text.getPath(), folder.getRoot() + "/missing.xlsx"}) {
            try {
                new WorkbookHelper(wrong, null);
                throw new AssertionError("loaded " + wrong);
            } catch (Exception expected) {
            }
        }
    }

    @Test
    public void previewsFirstPageThenTheRest() throws Exception {
        String book = book();
        PageSetupInfo info = setup(1, 1, 0, 0);
        CompletableFuture<ImageInfo> first = new CompletableFuture<>();
        CompletableFuture<List<ImageInfo>> rest = new CompletableFuture<>();
        // The single-page overload delivers the first page and the list overload the rest; the
        // futures carry them from pool threads to the test thread.
        ICallBack callBack = new ICallBack() {
            public void streamReceived(List<ImageInfo> list) {
                rest.complete(list);
            }

            public void streamReceived(ImageInfo imageInfo) {
                first.complete(imageInfo);
            }
        };
        AsyncEngine.getInstance().getPageImageInfo(book, 3, 0, info, callBack);
        byte[] jpeg = first.get(30, TimeUnit.SECONDS).getImageStream().toByteArray();
        // A JPEG stream begins with the start-of-image marker FF D8.
        assertArrayEquals(new byte[]{(byte) 0xFF, (byte) 0xD8}, Arrays.copyOf(jpeg, 2));
        assertEquals(3, first.get().getSheetIdx());
        AsyncEngine.getInstance().getPagesImageInfo(book, 3, 1, info, callBack);
        // Asking from page 1 returns every page except the first.
        assertEquals(pageCount(book, info) - 1, rest.get(30, TimeUnit.SECONDS).size());

        WorkbookHelper helper = new WorkbookHelper(book, null);
        // A negative sheet index or a page index equal to the page count yields null.
        assertNull(helper.getPageImageInfo(-1, 0, info));
        assertNull(helper.getPageImageInfo(3, pageCount(book, info), info));
        assertNull(helper.getPagesImageInfo(-1, 1, info));
    }

    @Test
    public void pageSetupRulesThePageCount() throws Exception {
        String book = book();
        int portrait = pageCount(book, setup(1, 1, 0, 0));
        assertEquals(8, portrait);
        // Landscape gives 5 pages instead of 8, and the larger A3 paper gives fewer than 8.
        assertEquals(5, pageCount(book, setup(0, 1, 0, 0)));
        assertTrue(pageCount(book, setup(1, 8, 0, 0)) < portrait);
        // One page wide and tall squeezes all into 1 page; one page wide with no height limit
        // leaves 3 pages.
        assertEquals(1, pageCount(book, setup(1, 1, 1, 1)));
        assertEquals(3, pageCount(book, setup(1, 1, 1, 0)));
    }

    @Test
    public void printSavesOnlyTheListedSheets() throws Exception {
        String book = book();
        File out = folder.newFolder("out");
        String tmpdir = System.getProperty("java.io.tmpdir");
        // The trailing separator matters if print joins the directory and the file name directly.
        System.setProperty("java.io.tmpdir", out.getPath() + File.separator);
        try {
            // ERROR_COMMMUNICATE_PIPE is expected here, so the PDF was saved before print failed.
            assertEquals(WorkbookHelper.WorkbookError.ERROR_COMMMUNICATE_PIPE,
                    new WorkbookHelper(book, null).print(Arrays.asList(0), Arrays.asList(setup(1, 1, 0, 0))));
            File[] pdfs = out.listFiles();
            // Exactly one PDF, named after the workbook, with one page, since only Summary was
            // printed.
            assertEquals(1, pdfs.length);
            assertTrue(pdfs[0].getName().startsWith("book_"));
            try (PDDocument pdf = Loader.loadPDF(pdfs[0])) {
                assertEquals(1, pdf.getNumberOfPages());
            }
            // With no sheets listed nothing can be saved, which print reports as ERROR_SAVE_PDF.
            assertEquals(WorkbookHelper.WorkbookError.ERROR_SAVE_PDF,
                    new WorkbookHelper(book, null).print(Arrays.asList(), Arrays.asList()));
        } finally {
            // Restores the property so other tests write to the usual temporary directory.
            System.setProperty("java.io.tmpdir", tmpdir);
        }
    }
}

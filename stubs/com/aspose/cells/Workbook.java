/*
 * Stand-in for the commercial spreadsheet library Aspose.Cells, which no registry here serves:
 * only the members that ixmeRia calls, doing the work through Apache POI and PDFBox.
 */
package com.aspose.cells;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.graphics.image.JPEGFactory;
import org.apache.pdfbox.pdmodel.graphics.image.PDImageXObject;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

/**
 * A workbook loaded into memory.
 */
public class Workbook {

    private final WorksheetCollection worksheets;

    /**
     * Loads a workbook.
     *
     * @param fileName workbook path
     * @param options format to load it as
     * @throws Exception when the file cannot be read as that format
     */
    public Workbook(String fileName, LoadOptions options) throws Exception {
        try (InputStream in = new FileInputStream(fileName)) {
            worksheets = new WorksheetCollection(options.loadFormat == FileFormatInfo.XLS ? new HSSFWorkbook(in) : new XSSFWorkbook(in));
        }
    }

    /**
     * Get worksheets
     *
     * @return Worksheets in workbook order
     */
    public WorksheetCollection getWorksheets() {
        return worksheets;
    }

    /**
     * Saves every page of every visible sheet, in sheet order, as one PDF; each page has its
     * sheet's paper size and is drawn at its print quality.
     *
     * @param fileName PDF path
     * @throws Exception when no sheet is visible or the file cannot be written
     */
    public void save(String fileName) throws Exception {
        try (PDDocument pdf = new PDDocument()) {
            boolean anyVisible = false;
            for (int i = 0; i < worksheets.getCount(); i++) {
                Worksheet sheet = worksheets.get(i);
                if (!sheet.isVisible()) {
                    continue;
                }
                anyVisible = true;
                PageSetup pageSetup = sheet.getPageSetup();
                ImageOrPrintOptions options = new ImageOrPrintOptions();
                options.setHorizontalResolution(pageSetup.printQuality);
                options.setVerticalResolution(pageSetup.printQuality);
                SheetRender render = new SheetRender(sheet, options);
                for (int p = 0; p < render.getPageCount(); p++) {
                    ByteArrayOutputStream image = new ByteArrayOutputStream();
                    render.toImage(p, image);
                    PDPage page = new PDPage(new PDRectangle((float) pageSetup.getPaperWidth(), (float) pageSetup.getPaperHeight()));
                    pdf.addPage(page);
                    PDImageXObject picture = JPEGFactory.createFromByteArray(pdf, image.toByteArray());
                    try (PDPageContentStream content = new PDPageContentStream(pdf, page)) {
                        content.drawImage(picture, 0, 0, page.getMediaBox().getWidth(), page.getMediaBox().getHeight());
                    }
                }
            }
            if (!anyVisible) {
                throw new IllegalStateException("No visible sheet to save");
            }
            pdf.save(fileName);
        }
    }
}

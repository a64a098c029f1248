/*
 * Stand-in for the commercial spreadsheet library Aspose.Cells, which no registry here serves:
 * only the members that ixmeRia calls. A plain page renderer: it lays the sheet's used cells out
 * on pages by the page setup and draws their text and grid lines, through Apache POI.
 */
package com.aspose.cells;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;

/**
 * Renders the pages of a worksheet.
 */
public class SheetRender {

    private final Sheet sheet;
    private final PageSetup pageSetup;
    private final ImageOrPrintOptions options;
    private final double[] columnWidths;
    private final double[] rowHeights;
    /**
     * Points of the page per point of the sheet.
     */
    private final double scale;
    /**
     * First column of each column of pages, first row of each row of pages.
     */
    private final List<Integer> columnStarts, rowStarts;

    /**
     * Lays the sheet's used cells out on pages.
     *
     * @param worksheet sheet to render
     * @param options image options
     */
    public SheetRender(Worksheet worksheet, ImageOrPrintOptions options) {
        sheet = worksheet.sheet;
        pageSetup = worksheet.getPageSetup();
        this.options = options;
        int lastRow = -1, lastColumn = -1;
        for (Row row : sheet) {
            for (Cell cell : row) {
                lastRow = Math.max(lastRow, row.getRowNum());
                lastColumn = Math.max(lastColumn, cell.getColumnIndex());
            }
        }
        columnWidths = new double[lastColumn + 1];
        for (int c = 0; c <= lastColumn; c++) {
            columnWidths[c] = sheet.getColumnWidthInPixels(c) * 0.75;
        }
        rowHeights = new double[lastRow + 1];
        for (int r = 0; r <= lastRow; r++) {
            Row row = sheet.getRow(r);
            rowHeights[r] = row == null ? sheet.getDefaultRowHeightInPoints() : row.getHeightInPoints();
        }
        double areaWidth = pageSetup.getPaperWidth() - 72 * (pageSetup.leftMargin + pageSetup.rightMargin);
        double areaHeight = pageSetup.getPaperHeight() - 72 * (pageSetup.topMargin + pageSetup.bottomMargin);
        double fit = pageSetup.zoom / 100.0;
        if (pageSetup.fitToPagesWide > 0 || pageSetup.fitToPagesTall > 0) {
            // Fitting only shrinks.
            fit = 1;
            if (pageSetup.fitToPagesWide > 0) {
                fit = Math.min(fit, pageSetup.fitToPagesWide * areaWidth / Arrays.stream(columnWidths).sum());
            }
            if (pageSetup.fitToPagesTall > 0) {
                fit = Math.min(fit, pageSetup.fitToPagesTall * areaHeight / Arrays.stream(rowHeights).sum());
            }
        }
        scale = fit;
        columnStarts = split(columnWidths, areaWidth / scale);
        rowStarts = split(rowHeights, areaHeight / scale);
    }

    /**
     * Splits columns or rows into pages; each page holds at least one.
     *
     * @param sizes width of each column or height of each row
     * @param room what fits on a page
     * @return Index of the first one on each page
     */
    private static List<Integer> split(double[] sizes, double room) {
        List<Integer> starts = new ArrayList<>();
        double used = 0;
        for (int i = 0; i < sizes.length; i++) {
            if (starts.isEmpty() || used + sizes[i] > room + 0.01) {
                starts.add(i);
                used = 0;
            }
            used += sizes[i];
        }
        return starts;
    }

    /**
     * Get page count
     *
     * @return Number of pages, 0 for an empty sheet
     */
    public int getPageCount() {
        return columnStarts.size() * rowStarts.size();
    }

    /**
     * Writes a page as an image; pages run down, then over.
     *
     * @param pageIndex page index
     * @param output where the image goes
     * @throws Exception when there is no such page or the image cannot be written
     */
    public void toImage(int pageIndex, OutputStream output) throws Exception {
        if (pageIndex < 0 || pageIndex >= getPageCount()) {
            throw new IndexOutOfBoundsException("No page " + pageIndex + " of " + getPageCount());
        }
        int rowPage = pageIndex % rowStarts.size(), columnPage = pageIndex / rowStarts.size();
        int lastRow = end(rowStarts, rowPage, rowHeights.length);
        int lastColumn = end(columnStarts, columnPage, columnWidths.length);
        double xDots = options.horizontalResolution / 72.0, yDots = options.verticalResolution / 72.0;
        BufferedImage image = new BufferedImage((int) Math.round(pageSetup.getPaperWidth() * xDots),
                (int) Math.round(pageSetup.getPaperHeight() * yDots), BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        g.scale(xDots, yDots);
        g.translate(72 * pageSetup.leftMargin, 72 * pageSetup.topMargin);
        g.scale(scale, scale);
        g.setStroke(new BasicStroke(0.5f));
        DataFormatter formatter = new DataFormatter();
        formatter.setUseCachedValuesForFormulaCells(true);
        double y = 0;
        for (int r = rowStarts.get(rowPage); r < lastRow; r++) {
            double x = 0;
            Row row = sheet.getRow(r);
            for (int c = columnStarts.get(columnPage); c < lastColumn; c++) {
                Rectangle2D.Double box = new Rectangle2D.Double(x, y, columnWidths[c], rowHeights[r]);
                g.setColor(Color.LIGHT_GRAY);
                g.draw(box);
                Cell cell = row == null ? null : row.getCell(c);
                if (cell != null) {
                    short points = sheet.getWorkbook().getFontAt(cell.getCellStyle().getFontIndex()).getFontHeightInPoints();
                    g.setColor(Color.BLACK);
                    g.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, points));
                    g.clip(box);
                    g.drawString(formatter.formatCellValue(cell), (float) x + 2, (float) (y + rowHeights[r]) - 3);
                    g.setClip(null);
                }
                x += columnWidths[c];
            }
            y += rowHeights[r];
        }
        g.dispose();
        ImageIO.write(image, options.imageFormat.name, output);
    }

    /**
     * End of a page's columns or rows.
     *
     * @param starts first one on each page
     * @param page which of them
     * @param count number of columns or rows
     * @return Index after the last one on that page
     */
    private static int end(List<Integer> starts, int page, int count) {
        return page + 1 < starts.size() ? starts.get(page + 1) : count;
    }
}

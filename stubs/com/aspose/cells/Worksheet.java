/*
 * Stand-in for the commercial spreadsheet library Aspose.Cells, which no registry here serves:
 * only the members that ixmeRia calls, doing the work through Apache POI.
 */
package com.aspose.cells;

import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.SheetVisibility;

/**
 * One worksheet of a workbook.
 */
public class Worksheet {

    /**
     * The sheet as POI loaded it.
     */
    final Sheet sheet;
    private boolean visible;
    private final PageSetup pageSetup = new PageSetup();

    /**
     * Constructor
     *
     * @param sheet sheet loaded by POI
     */
    Worksheet(Sheet sheet) {
        this.sheet = sheet;
        org.apache.poi.ss.usermodel.Workbook book = sheet.getWorkbook();
        visible = book.getSheetVisibility(book.getSheetIndex(sheet)) == SheetVisibility.VISIBLE;
    }

    /**
     * Get name
     *
     * @return Sheet name
     */
    public String getName() {
        return sheet.getSheetName();
    }

    /**
     * Is visible
     *
     * @return False for a hidden sheet
     */
    public boolean isVisible() {
        return visible;
    }

    /**
     * Set visible; only saving reads it.
     *
     * @param visible false hides the sheet
     */
    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    /**
     * Is selected
     *
     * @return True when the sheet was selected when the file was saved
     */
    public boolean isSelected() {
        return sheet.isSelected();
    }

    /**
     * Get shapes
     *
     * @return Pictures, charts and shapes of the sheet's drawing
     */
    public ShapeCollection getShapes() {
        return new ShapeCollection(sheet.getDrawingPatriarch());
    }

    /**
     * Get cells
     *
     * @return Cells
     */
    public Cells getCells() {
        return new Cells(sheet);
    }

    /**
     * Get page setup
     *
     * @return Page setup
     */
    public PageSetup getPageSetup() {
        return pageSetup;
    }
}

/*
 * Stand-in for the commercial spreadsheet library Aspose.Cells, which no registry here serves:
 * only the members that ixmeRia calls, doing the work through Apache POI.
 */
package com.aspose.cells;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;

/**
 * The cells of a worksheet.
 */
public class Cells {

    private final Sheet sheet;

    /**
     * Constructor
     *
     * @param sheet sheet loaded by POI
     */
    Cells(Sheet sheet) {
        this.sheet = sheet;
    }

    /**
     * Get max data row
     *
     * @return Index of the last row holding a non-blank cell, -1 if none
     */
    public int getMaxDataRow() {
        int max = -1;
        for (Row row : sheet) {
            for (Cell cell : row) {
                if (cell.getCellType() != CellType.BLANK) {
                    max = Math.max(max, row.getRowNum());
                }
            }
        }
        return max;
    }

    /**
     * Get max display range
     *
     * @return The cells that exist, blank formatted ones too
     */
    public Range getMaxDisplayRange() {
        return new Range(sheet);
    }
}

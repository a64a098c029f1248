/*
 * Stand-in for the commercial spreadsheet library Aspose.Cells, which no registry here serves:
 * only the members that ixmeRia calls, doing the work through Apache POI.
 */
package com.aspose.cells;

import java.util.ArrayList;
import java.util.List;

/**
 * The worksheets of a workbook.
 */
public class WorksheetCollection {

    private final List<Worksheet> sheets = new ArrayList<>();

    /**
     * Constructor
     *
     * @param book workbook loaded by POI
     */
    WorksheetCollection(org.apache.poi.ss.usermodel.Workbook book) {
        for (int i = 0; i < book.getNumberOfSheets(); i++) {
            sheets.add(new Worksheet(book.getSheetAt(i)));
        }
    }

    /**
     * Get count
     *
     * @return Number of worksheets
     */
    public int getCount() {
        return sheets.size();
    }

    /**
     * Get worksheet
     *
     * @param index worksheet index
     * @return Worksheet
     */
    public Worksheet get(int index) {
        return sheets.get(index);
    }
}

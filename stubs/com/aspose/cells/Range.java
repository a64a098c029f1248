/*
 * Stand-in for the commercial spreadsheet library Aspose.Cells, which no registry here serves:
 * only the members that ixmeRia calls, doing the work through Apache POI.
 */
package com.aspose.cells;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;

/**
 * A range of cells.
 */
public class Range {

    private final List<Cell> cells = new ArrayList<>();

    /**
     * Constructor
     *
     * @param sheet sheet whose existing cells make the range
     */
    Range(Sheet sheet) {
        for (Row row : sheet) {
            row.forEach(cells::add);
        }
    }

    /**
     * Iterator
     *
     * @return The cells of the range, row by row
     */
    public Iterator<Cell> iterator() {
        return cells.iterator();
    }
}

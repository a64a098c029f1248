/*
 * Stand-in for the commercial spreadsheet library Aspose.Cells, which no registry here serves:
 * only the members that ixmeRia calls, doing the work through Apache POI.
 */
package com.aspose.cells;

import org.apache.poi.ss.usermodel.Drawing;

/**
 * The pictures, charts and shapes of a worksheet.
 */
public class ShapeCollection {

    private int count;

    /**
     * Constructor
     *
     * @param drawing the sheet's drawing, null when it has none
     */
    ShapeCollection(Drawing<?> drawing) {
        if (drawing != null) {
            drawing.forEach(shape -> count++);
        }
    }

    /**
     * Get count
     *
     * @return Number of shapes
     */
    public int getCount() {
        return count;
    }
}

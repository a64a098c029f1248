/*
 * Stand-in for the commercial spreadsheet library Aspose.Cells, which no registry here serves:
 * only the members that ixmeRia calls.
 */
package com.aspose.cells;

/**
 * Format of a workbook file.
 */
public class FileFormatInfo {

    /**
     * Load format of an Excel 97-2003 workbook.
     */
    static final int XLS = 1;
    /**
     * Load format of an Excel 2007 and later workbook.
     */
    static final int XLSX = 2;

    private final int loadFormat;

    /**
     * Constructor
     *
     * @param loadFormat XLS or XLSX
     */
    FileFormatInfo(int loadFormat) {
        this.loadFormat = loadFormat;
    }

    /**
     * Get load format
     *
     * @return XLS or XLSX
     */
    public int getLoadFormat() {
        return loadFormat;
    }
}

/*
 * Stand-in for the commercial spreadsheet library Aspose.Cells, which no registry here serves:
 * only the members that ixmeRia calls.
 */
package com.aspose.cells;

/**
 * Options for loading a workbook.
 */
public class LoadOptions {

    /**
     * FileFormatInfo.XLS or FileFormatInfo.XLSX.
     */
    final int loadFormat;

    /**
     * Constructor
     *
     * @param loadFormat format of the file to load
     */
    public LoadOptions(int loadFormat) {
        this.loadFormat = loadFormat;
    }
}

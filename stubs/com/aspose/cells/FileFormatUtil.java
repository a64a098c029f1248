/*
 * Stand-in for the commercial spreadsheet library Aspose.Cells, which no registry here serves:
 * only the members that ixmeRia calls, doing the work through Apache POI.
 */
package com.aspose.cells;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.poi.poifs.filesystem.FileMagic;

/**
 * Tells workbook formats apart.
 */
public class FileFormatUtil {

    /**
     * Detects the format of a workbook file by its first bytes.
     *
     * @param fileName workbook path
     * @return format of the file
     * @throws IOException when the file cannot be read or is neither .xls nor .xlsx
     */
    public static FileFormatInfo detectFileFormat(String fileName) throws IOException {
        try (InputStream in = FileMagic.prepareToCheckMagic(new FileInputStream(fileName))) {
            FileMagic magic = FileMagic.valueOf(in);
            if (magic == FileMagic.OLE2) {
                return new FileFormatInfo(FileFormatInfo.XLS);
            } else if (magic == FileMagic.OOXML) {
                return new FileFormatInfo(FileFormatInfo.XLSX);
            }
            throw new IOException("Not a workbook: " + fileName);
        }
    }
}

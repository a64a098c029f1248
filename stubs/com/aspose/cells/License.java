/*
 * Stand-in for the commercial spreadsheet library Aspose.Cells, which no registry here serves:
 * only the members that ixmeRia calls. This one accepts no licence.
 */
package com.aspose.cells;

/**
 * Licence of the library.
 */
public class License {

    /**
     * Sets the licence; the stand-in accepts none and always throws.
     *
     * @param licenseName licence file name
     * @throws Exception always
     */
    public void setLicense(String licenseName) throws Exception {
        throw new Exception("The stand-in library accepts no licence: " + licenseName);
    }
}

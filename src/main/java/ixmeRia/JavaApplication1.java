/*
 * Starts the print preview. It applies the Aspose.Cells license and the system look and feel, then
 * picks the workbook to show from the command line. It then sizes, centres and shows the preview
 * form above other windows. On Windows the first argument names a UTF-16LE text file whose first
 * line holds the workbook path, and that argument also becomes the form's data file path.
 * Elsewhere the argument is the workbook path itself.
 */
package ixmeRia;

import com.aspose.cells.License;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

import javax.swing.JFrame;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

/**
 * Entry class
 *
 */
public class JavaApplication1 {

    /**
     * Entry main method
     *
     * @param args
     */
    public static void main(String[] args) {

        // A missing or unreadable license file is ignored and startup continues.
        try {
            License license = new License();
            license.setLicense("Aspose.Cells.lic");
        } catch (Exception e) {
        }
        try {
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        } catch (UnsupportedLookAndFeelException | ClassNotFoundException | InstantiationException | IllegalAccessException ex) {

        }
        final PrintPreviewForm form = new PrintPreviewForm();
        String fileName = "D:\\Data2\\vpd-excel columns.xlsx";
        String dataPathFileTmp = null;
        System.out.println("args.length = " + args.length);
        String OSName = System.getProperty("os.name").toLowerCase();
        if (OSName.contains("windows") && args.length > 0) {
            try {
                dataPathFileTmp = args[0];
                FileInputStream ips = new FileInputStream(args[0]);
                InputStreamReader ipsr = new InputStreamReader(ips, "UTF-16LE");
                BufferedReader br = new BufferedReader(ipsr);
                String line;
                // An empty argument file keeps the built-in default workbook path, and so does an
                // IOException, after it is logged.
                if ((line = br.readLine()) != null) {
                    fileName = line;
                }
                br.close();
            } catch (IOException e) {
                System.err.println("Error: " + e.getMessage());
            }
        } else if (args.length > 0) {
            fileName = args[0];
        }
        System.out.println("Filename = '" + fileName + "'");
        form.setTitle("Vendor print preview");
        form.setExcelFileName(fileName);
        form.setDataFilePath(dataPathFileTmp);
        form.pack();
        form.setLocationRelativeTo(null);
        form.setVisible(true);
        
        int state = form.getExtendedState();

        // Clears only the ICONIFIED bit, so a minimized window is restored while any maximized
        // bits stay as they were.
        state = state & ~JFrame.ICONIFIED;

        form.setExtendedState(state);

        form.toFront();

        form.requestFocus();

        form.requestFocusInWindow();

        form.setAlwaysOnTop(true);
        form.repaint();
    }
}

/*
 * Drives PrintPreviewForm through its public setters and its package-visible widgets, then polls
 * the Swing state until pages, error dialogs or selections settle. Each test gets a fresh form
 * over a workbook written into a temporary folder, and disposes the form afterwards. Pages arrive
 * from pool threads through invokeLater, so every check goes through waitFor rather than reading
 * the widgets at once.
 */
package ixmeRia;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.function.BooleanSupplier;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The window's jobs, with the form joined as JavaApplication1 joins it; needs a display.
 */
public class PrintPreviewFormTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private PrintPreviewForm form;

    @Before
    public void openForm() {
        form = new PrintPreviewForm();
    }

    @After
    public void closeForm() {
        form.dispose();
    }

    private void open() throws Exception {
        // makeWorkbook lists two printable sheets, Summary and Orders, and only Summary is
        // selected, so it starts chosen and previewed.
        form.setExcelFileName(WorkbookHelperTest.makeWorkbook(new XSSFWorkbook(), folder.newFile("book.xlsx")).getPath());
        // The data path was already null while loading; print reads it again when it builds its
        // own helper.
        form.setDataFilePath(null);
    }

    /**
     * Polls every 100 ms for at most 300 rounds, about 30 seconds; the empty invokeAndWait lets
     * events already queued run before the last check.
     */
    private static void waitFor(BooleanSupplier condition) throws Exception {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            Thread.sleep(100);
        }
        SwingUtilities.invokeAndWait(() -> { });
        assertTrue(condition.getAsBoolean());
    }

    private void waitForPages(int pages) throws Exception {
        // Both the page count and the label must agree; the half second after it checks that no
        // late batch adds more pages.
        waitFor(() -> form.pagesPanel.getComponentCount() == pages && form.pageCountLabel.getText().equals(pages + " page(s)"));
        Thread.sleep(500);
        assertEquals(pages, form.pagesPanel.getComponentCount());
    }

    /**
     * Closes the error message that the form shows and returns its text.
     */
    private static String dismissError() throws Exception {
        // The one-element array lets the lambda hand back the dialog, since a lambda can only
        // capture effectively final locals.
        JDialog[] dialog = new JDialog[1];
        waitFor(() -> {
            for (Window window : Window.getWindows()) {
                if (window instanceof JDialog && window.isShowing()) {
                    dialog[0] = (JDialog) window;
                }
            }
            return dialog[0] != null;
        });
        // showMessageDialog places its JOptionPane as the first component of the dialog's content
        // pane.
        String message = String.valueOf(((JOptionPane) dialog[0].getContentPane().getComponent(0)).getMessage());
        SwingUtilities.invokeAndWait(dialog[0]::dispose);
        return message;
    }

    @Test
    public void listsSheetsAndPreviewsThePagesOfTheOneChosen() throws Exception {
        open();
        assertEquals(2, form.sheetList.getModel().getSize());
        assertArrayEquals(new int[]{0}, form.sheetList.getSelectedIndices());
        waitForPages(1);
        SwingUtilities.invokeAndWait(() -> form.sheetList.setSelectedIndex(1));
        // Orders at portrait Letter with no scaling renders 8 pages.
        waitForPages(8);
        // A page for sheet 0 and a null page both fail isCurrent while sheet 1 is previewed, so
        // the eight pages stay.
        form.updateImageInfo(new ImageInfo(0, form.pageSetups.get(0), new ByteArrayOutputStream()));
        form.updateImageInfo((ImageInfo) null);
        waitForPages(8);
    }

    @Test
    public void keepsEachSheetsPageSetup() throws Exception {
        open();
        SwingUtilities.invokeAndWait(() -> form.sheetList.setSelectedIndex(1));
        waitForPages(8);
        SwingUtilities.invokeAndWait(() -> form.orientationBox.setSelectedItem("Landscape"));
        waitForPages(5);
        assertEquals(0, form.pageSetups.get(1).getOrientation());
        // Going back shows Summary's own untouched setup in the choosers, and returning to Orders
        // brings Landscape back.
        SwingUtilities.invokeAndWait(() -> form.sheetList.setSelectedIndex(0));
        waitForPages(1);
        assertEquals("Portrait", form.orientationBox.getSelectedItem());
        SwingUtilities.invokeAndWait(() -> form.sheetList.setSelectedIndex(1));
        waitForPages(5);
        assertEquals("Landscape", form.orientationBox.getSelectedItem());
    }

    @Test
    public void showsAnErrorForAFileThatCannotBeLoaded() throws Exception {
        String missing = folder.getRoot() + File.separator + "missing.xlsx";
        // Run off the event thread because the modal error dialog blocks until dismissed.
        new Thread(() -> form.setExcelFileName(missing)).start();
        assertTrue(dismissError().contains(missing));
        assertEquals(0, form.sheetList.getModel().getSize());
    }

    @Test
    public void showsWhichPrintStepFailed() throws Exception {
        open();
        String tmpdir = System.getProperty("java.io.tmpdir");
        // The PDF is written under the temporary folder; the test expects the save to succeed and
        // the next step to fail.
        System.setProperty("java.io.tmpdir", folder.newFolder("out").getPath() + File.separator);
        try {
            // invokeLater keeps the test thread free to find and close the modal dialog.
            SwingUtilities.invokeLater(form.printButton::doClick);
            assertTrue(dismissError().contains("virtual printer"));
        } finally {
            System.setProperty("java.io.tmpdir", tmpdir);
        }
    }
}

package ixmeRia;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

/**
 * Main window: lists the workbook's printable sheets, previews the pages of the one last chosen
 * with that sheet's own page setup, and prints the selected sheets.
 */
public class PrintPreviewForm extends JFrame {

    private static final String[] ORIENTATIONS = {"Portrait", "Landscape"};
    private static final int[] ORIENTATION_VALUES = {1, 0};
    private static final String[] PAPER_SIZES = {"Letter", "Legal", "A3", "A4", "A5"};
    private static final int[] PAPER_SIZE_VALUES = {1, 5, 8, 9, 11};
    private static final String[] MARGINS = {"Normal", "Wide", "Narrow"};
    /**
     * Top, bottom, left, right, header and footer margins in inches of each margin choice.
     */
    private static final double[][] MARGIN_VALUES = {
        {0.75, 0.75, 0.7, 0.7, 0.3, 0.3}, {1, 1, 1, 1, 0.5, 0.5}, {0.75, 0.75, 0.25, 0.25, 0.3, 0.3}};
    private static final String[] SCALES = {
        "No Scaling", "Fit Sheet on One Page", "Fit All Columns on One Page", "Fit All Rows on One Page"};
    private static final String[] SCALE_LINES = {
        "Print sheets at their actual size", "Shrink the printout so that it fits on one page",
        "Shrink the printout so that it is one page wide", "Shrink the printout so that it is one page high"};
    /**
     * Pages wide and pages tall of each scaling choice.
     */
    private static final int[][] SCALE_FITS = {{0, 0}, {1, 1}, {1, 0}, {0, 1}};

    private String excelFileName = null;
    private String dataFilePath = null;
    /**
     * Workbook index of each listed sheet.
     */
    List<Integer> sheetIndexes = new ArrayList<>();
    /**
     * Page setup of each listed sheet; a change of the choosers replaces the previewed sheet's
     * one, so pages rendered with an older setup are told apart and dropped.
     */
    List<PageSetupInfo> pageSetups = new ArrayList<>();
    /**
     * Listed position of the previewed sheet, -1 for none.
     */
    private int previewed = -1;
    /**
     * True while the choosers show a sheet's page setup, so that they change nothing.
     */
    private boolean showingSetup = false;
    /**
     * True from the arrival of the first page until the rest arrive.
     */
    private boolean awaitingRest = false;

    private final DefaultListModel<String> sheetNames = new DefaultListModel<>();
    final JList<String> sheetList = new JList<>(sheetNames);
    final JComboBox<String> orientationBox = new JComboBox<>(ORIENTATIONS);
    final JComboBox<String> paperSizeBox = new JComboBox<>(PAPER_SIZES);
    final JComboBox<String> marginBox = new JComboBox<>(MARGINS);
    final JComboBox<String> scaleBox = new JComboBox<>(SCALES);
    private final JLabel scaleLine = new JLabel(SCALE_LINES[0]);
    final JLabel pageCountLabel = new JLabel();
    final JPanel pagesPanel = new JPanel();
    final JButton printButton = new JButton("Print");

    /**
     * Default constructor
     */
    public PrintPreviewForm() {
        // The render pool's threads would keep the program alive after the window closes.
        setDefaultCloseOperation(EXIT_ON_CLOSE);
        JPanel choosers = new JPanel(new GridLayout(0, 1, 4, 4));
        choosers.add(new JLabel("Orientation"));
        choosers.add(orientationBox);
        choosers.add(new JLabel("Paper size"));
        choosers.add(paperSizeBox);
        choosers.add(new JLabel("Margins"));
        choosers.add(marginBox);
        choosers.add(new JLabel("Scaling"));
        choosers.add(scaleBox);
        choosers.add(scaleLine);
        choosers.add(printButton);
        JScrollPane sheetScroll = new JScrollPane(sheetList);
        sheetScroll.setPreferredSize(new Dimension(300, 150));
        JPanel side = new JPanel(new BorderLayout(4, 4));
        side.setPreferredSize(new Dimension(330, 0));
        side.add(sheetScroll, BorderLayout.NORTH);
        side.add(choosers, BorderLayout.CENTER);
        pagesPanel.setLayout(new BoxLayout(pagesPanel, BoxLayout.Y_AXIS));
        pagesPanel.setBackground(Color.GRAY);
        JScrollPane pagesScroll = new JScrollPane(pagesPanel);
        pagesScroll.setPreferredSize(new Dimension(800, 700));
        pagesScroll.getVerticalScrollBar().setUnitIncrement(20);
        JPanel preview = new JPanel(new BorderLayout());
        preview.add(pageCountLabel, BorderLayout.NORTH);
        preview.add(pagesScroll, BorderLayout.CENTER);
        add(side, BorderLayout.WEST);
        add(preview, BorderLayout.CENTER);

        sheetList.addListSelectionListener(e -> {
            if (!e.getValueIsAdjusting()) {
                chooseSheet();
            }
        });
        for (JComboBox<String> box : List.of(orientationBox, paperSizeBox, marginBox, scaleBox)) {
            box.addActionListener(e -> setupChanged());
        }
        printButton.addActionListener(e -> print());
    }

    /**
     * Loads the workbook and lists its printable sheets; its active sheets start selected.
     *
     * @param fileName workbook path
     */
    public void setExcelFileName(String fileName) {
        excelFileName = fileName;
        try {
            WorkbookHelper helper = new WorkbookHelper(fileName, dataFilePath);
            sheetIndexes = helper.getSheetIndexes();
            List<Integer> active = helper.getActiveSheetsIdx();
            for (String name : helper.getSheetNames()) {
                sheetNames.addElement(name);
                pageSetups.add(readSetup());
            }
            int[] chosen = sheetIndexes.stream().filter(active::contains).mapToInt(sheetIndexes::indexOf).toArray();
            sheetList.setSelectedIndices(chosen.length > 0 ? chosen : new int[]{0});
        } catch (Exception e) {
            showError("Cannot open the workbook " + fileName + ": " + e.getMessage());
        }
    }

    /**
     * Set the data file path that print hands on; null lets WorkbookHelper take its default.
     *
     * @param path data file path
     */
    public void setDataFilePath(String path) {
        dataFilePath = path;
    }

    /**
     * Shows the first page of the previewed sheet and asks for the rest; called on a pool thread.
     *
     * @param imageInfo first page, null for no sheet
     */
    public void updateImageInfo(ImageInfo imageInfo) {
        SwingUtilities.invokeLater(() -> {
            if (!isCurrent(imageInfo)) {
                return;
            }
            pagesPanel.removeAll();
            addPage(imageInfo);
            awaitingRest = true;
            try {
                AsyncEngine.getInstance().getPagesImageInfo(excelFileName, imageInfo.getSheetIdx(), 1, imageInfo.getPageSetupInfo(), new CallBackImpl(this));
            } catch (Exception e) {
                showError(e.getMessage());
            }
        });
    }

    /**
     * Adds the rest of the previewed sheet's pages below the first; called on a pool thread.
     *
     * @param list pages from the second on, null for no sheet
     */
    public void updateImageInfo(List<ImageInfo> list) {
        SwingUtilities.invokeLater(() -> {
            if (list == null || list.isEmpty() || !isCurrent(list.get(0)) || !awaitingRest) {
                return;
            }
            awaitingRest = false;
            list.forEach(this::addPage);
        });
    }

    /**
     * Tells whether a page belongs to the previewed sheet and its current page setup.
     *
     * @param imageInfo page
     * @return True when it is to be shown
     */
    private boolean isCurrent(ImageInfo imageInfo) {
        return imageInfo != null && previewed >= 0 && imageInfo.getSheetIdx() == sheetIndexes.get(previewed)
                && imageInfo.getPageSetupInfo() == pageSetups.get(previewed);
    }

    /**
     * Shows a page; a page whose stream is empty is not shown.
     *
     * @param imageInfo page
     */
    private void addPage(ImageInfo imageInfo) {
        ByteArrayOutputStream stream = imageInfo.getImageStream();
        if (stream != null && stream.size() > 0) {
            JLabel page = new JLabel(new ImageIcon(stream.toByteArray()));
            page.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
            pagesPanel.add(page);
        }
        showPageCount();
    }

    /**
     * Says how many pages are shown.
     */
    private void showPageCount() {
        pageCountLabel.setText(pagesPanel.getComponentCount() + " page(s)");
        pagesPanel.revalidate();
        pagesPanel.repaint();
    }

    /**
     * Previews the sheet last chosen, with its own page setup in the choosers.
     */
    private void chooseSheet() {
        int lead = sheetList.getLeadSelectionIndex();
        if (!sheetList.isSelectedIndex(lead)) {
            lead = sheetList.getMinSelectionIndex();
        }
        if (lead == previewed) {
            return;
        }
        previewed = lead;
        if (lead >= 0) {
            PageSetupInfo info = pageSetups.get(lead);
            showingSetup = true;
            orientationBox.setSelectedItem(info.getOrientationText());
            paperSizeBox.setSelectedItem(info.getPaperSizeText());
            marginBox.setSelectedItem(info.getMarginTypeText());
            scaleBox.setSelectedItem(info.getScaleTypeText());
            scaleLine.setText(info.getScaleText());
            showingSetup = false;
        }
        preview();
    }

    /**
     * Gives the previewed sheet the page setup that the choosers show, and previews it again.
     */
    private void setupChanged() {
        scaleLine.setText(SCALE_LINES[scaleBox.getSelectedIndex()]);
        if (showingSetup || previewed < 0) {
            return;
        }
        pageSetups.set(previewed, readSetup());
        preview();
    }

    /**
     * Clears the preview and asks for the previewed sheet's first page.
     */
    private void preview() {
        pagesPanel.removeAll();
        awaitingRest = false;
        showPageCount();
        if (previewed < 0) {
            return;
        }
        try {
            AsyncEngine.getInstance().getPageImageInfo(excelFileName, sheetIndexes.get(previewed), 0, pageSetups.get(previewed), new CallBackImpl(this));
        } catch (Exception e) {
            showError(e.getMessage());
        }
    }

    /**
     * Makes a page setup from the choosers.
     *
     * @return Page setup with the values and texts of the choices
     */
    private PageSetupInfo readSetup() {
        PageSetupInfo info = new PageSetupInfo();
        int orientation = orientationBox.getSelectedIndex();
        info.setOrientation(ORIENTATION_VALUES[orientation]);
        info.setOrientationText(ORIENTATIONS[orientation]);
        int paperSize = paperSizeBox.getSelectedIndex();
        info.setPaperSize(PAPER_SIZE_VALUES[paperSize]);
        info.setPaperSizeText(PAPER_SIZES[paperSize]);
        double[] margins = MARGIN_VALUES[marginBox.getSelectedIndex()];
        info.setTopMargin(margins[0]);
        info.setBottomMargin(margins[1]);
        info.setLeftMargin(margins[2]);
        info.setRightMargin(margins[3]);
        info.setHeaderMargin(margins[4]);
        info.setFooterMargin(margins[5]);
        info.setMarginTypeText(MARGINS[marginBox.getSelectedIndex()]);
        int scale = scaleBox.getSelectedIndex();
        info.setFitToPagesWide(SCALE_FITS[scale][0]);
        info.setFitToPagesTall(SCALE_FITS[scale][1]);
        info.setZoomToFit(scale > 0);
        info.setScaleTypeText(SCALES[scale]);
        info.setScaleText(SCALE_LINES[scale]);
        return info;
    }

    /**
     * Prints the selected sheets from a fresh copy of the workbook; on success the virtual
     * printer takes over and the program ends.
     */
    private void print() {
        List<Integer> indexes = new ArrayList<>();
        List<PageSetupInfo> setups = new ArrayList<>();
        for (int k : sheetList.getSelectedIndices()) {
            indexes.add(sheetIndexes.get(k));
            setups.add(pageSetups.get(k));
        }
        try {
            WorkbookHelper.WorkbookError result = new WorkbookHelper(excelFileName, dataFilePath).print(indexes, setups);
            if (result == WorkbookHelper.WorkbookError.SUCCESS) {
                dispose();
                System.exit(0);
            } else if (result == WorkbookHelper.WorkbookError.ERROR_SAVE_PDF) {
                showError("Print failed: the PDF could not be saved.");
            } else {
                showError("Print failed: the PDF could not be announced to the virtual printer.");
            }
        } catch (Exception e) {
            showError("Print failed: " + e.getMessage());
        }
    }

    /**
     * Shows an error message.
     *
     * @param message what went wrong
     */
    private void showError(String message) {
        JOptionPane.showMessageDialog(this, message, "Error", JOptionPane.ERROR_MESSAGE);
    }
}

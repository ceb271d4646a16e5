/*
 * Opens a new TConfig window before each test and disposes every window after it, then drives
 * menus, tool bar buttons and dialogs through GuiDriver as a user would: a button that opens a
 * modal dialog is pressed later on the event thread, and the test thread finds the dialog and
 * answers it. Results are read back from the output text area and the configuration count label.
 * shown and shownNamed rebuild the printed configurations as a ConfigSet over an expected
 * parameter set, and assertCovered checks through ConfigSet.verifyCoverage that every combination
 * of the given degree appears.
 */
package GUI;

import static GUI.GuiDriver.*;
import static org.junit.Assert.*;
import static org.junit.Assume.assumeTrue;

import ProblemBase.ConfigSet;
import ProblemBase.Parameter;
import ProblemBase.ParmSet;
import ProblemBase.Value;

import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import javax.print.PrintServiceLookup;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenuBar;
import javax.swing.JPopupMenu;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The main window's jobs, driven through the real window and dialogs as a user drives them.
 */
public class TConfigTest {

    /**
     * Gives each test a new directory, deleted afterwards, for the files it saves and opens.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private TConfig frame;

    @Before
    public void open() throws Exception {
        // The window is built and shown on the event thread, as Swing requires.
        frame = onEdt(() -> {
            TConfig t = new TConfig();
            t.setVisible(true);
            return t;
        });
    }

    @After
    public void close() throws Exception {
        // Every window is disposed, not only the frame, so a dialog left open by a failed test
        // cannot be found by the next test's dialog lookups.
        run(() -> {
            for (Window w : Window.getWindows()) w.dispose();
        });
    }

    @Test
    public void startShowsMenusToolbarsModesAndCount() throws Exception {
        JMenuBar menus = frame.getJMenuBar();
        assertEquals("File", menus.getMenu(0).getText());
        assertEquals("Edit", menus.getMenu(1).getText());
        assertEquals("Help", menus.getMenu(2).getText());
        // Tool bar buttons are found by tool tip, since GuiDriver.button falls back to the tip for
        // a button without text; each must show an icon.
        for (String tip : new String[] {"New", "Open", "Save", "Print", "Cut", "Copy", "Paste", "Help contents"}) {
            assertNotNull(tip, button(toolBar(), tip).getIcon());
        }
        assertTrue(button(frame, "Same # values").isSelected());
        assertTrue(button(frame, "Recursive block method").isSelected());
        // The degree box is disabled while the recursive block method, selected at start, is in
        // use.
        assertFalse(degreeBox().isEnabled());
        assertEquals("", output());
        assertEquals("0", count());
    }

    @Test
    public void sameValuesEntryCoversEveryPairAndRefusesBadInput() throws Exception {
        // pressLater, because the click opens a modal dialog and a click made through
        // invokeAndWait would not return until the dialog closed.
        pressLater(button(frame, "Enter parameter information and generate..."));
        ValuesSameDialog dialog = dialog(ValuesSameDialog.class);
        List<JTextField> fields = all(dialog, JTextField.class);
        run(() -> fields.get(0).setText("four"));
        pressLater(button(dialog, "OK"));
        // answer waits for the error pane, returns its message and presses OK; the entry dialog
        // stays open so the fields can be corrected.
        assertEquals("Number of parameters must be an integer.", answer("OK"));
        run(() -> fields.get(0).setText("4"));
        run(() -> fields.get(1).setText("1"));
        pressLater(button(dialog, "OK"));
        assertEquals("Number of values must be at least 2.", answer("OK"));
        assertTrue(dialog.isShowing());
        run(() -> fields.get(1).setText("3"));
        pressLater(button(dialog, "OK"));
        // Generation and display follow OK on the event thread after this thread has moved on, so
        // the test waits for output.
        waitFor("the configurations", () -> !output().isEmpty());

        // Four parameters of three values at degree 2: every value pair of every parameter pair
        // must appear, and the count label must equal the number of rows read.
        ConfigSet shown = shown(new ParmSet(4, 3), 2);
        assertEquals(Integer.toString(shown.getNumConfigs()), count());
        assertCovered(shown, 2);
    }

    @Test
    public void differingValuesListIsEditedAndCovered() throws Exception {
        run(button(frame, "Differing # values")::doClick);
        pressLater(button(frame, "Enter parameter information and generate..."));
        ValuesDifferDialog dialog = dialog(ValuesDifferDialog.class);
        AbstractButton ok = button(dialog, "OK");
        // In order: 2 is accepted with OK still disabled for one entry, 3 is accepted, "x" is
        // refused as not an integer, 1 is refused as below 2, and 5 is accepted, giving [2, 3, 5].
        for (String entry : new String[] {"2", "3", "x", "1", "5"}) {
            pressLater(button(dialog, "Add..."));
            input(entry);
            if (entry.equals("x")) assertEquals("Number of values must be an integer.", answer("OK"));
            if (entry.equals("1")) assertEquals("Number of values must be at least 2.", answer("OK"));
            if (entry.equals("2")) assertFalse("OK needs two entries", ok.isEnabled());
        }
        // Editing entry 0 to 4 gives [4, 3, 5], moving it down gives [3, 4, 5], and removing index
        // 2 gives [3, 4], the set the coverage check expects.
        JList list = all(dialog, JList.class).get(0);
        run(() -> list.setSelectedIndex(0));
        pressLater(button(dialog, "Edit..."));
        input("4");
        run(button(dialog, "Move selected item down")::doClick);
        run(() -> list.setSelectedIndex(2));
        // Remove is clicked through run, which waits for the click to finish, so it must open no
        // modal dialog.
        run(button(dialog, "Remove...")::doClick);
        assertTrue(ok.isEnabled());
        pressLater(ok);
        waitFor("the configurations", () -> !output().isEmpty());

        assertCovered(shown(new ParmSet(new int[] {3, 4}), 2), 2);
    }

    @Test
    public void namedParametersAreListedByNameWithBothMethods() throws Exception {
        ParmSetDialog dialog = namedDialog();
        JList list = all(dialog, JList.class).get(0);
        // The list now reads [OS, Browser, Database].
        addParameter(dialog, "OS", "Linux", "Windows", "Mac");
        addParameter(dialog, "Browser", "Firefox", "Chrome");
        addParameter(dialog, "Database", "Postgres", "MariaDB", "SQLite");

        // Edit renames a parameter and moves are kept, Remove and a new Add change the set
        run(() -> list.setSelectedIndex(1));
        // Index 1, Browser, is renamed and then moved up, giving [Web browser, OS, Database];
        // Database at index 2 is removed and added again, so the list ends the same while the set
        // has gone through a removal and an addition.
        pressLater(button(dialog, "Edit..."));
        ParameterDialog edit = dialog(ParameterDialog.class);
        run(() -> all(edit, JTextField.class).get(0).setText("Web browser"));
        pressLater(button(edit, "OK"));
        waitClosed(edit);
        run(button(dialog, "Move selected item up")::doClick);
        run(() -> list.setSelectedIndex(2));
        run(button(dialog, "Remove...")::doClick);
        addParameter(dialog, "Database", "Postgres", "MariaDB", "SQLite");
        assertEquals("[Web browser, OS, Database]", onEdt(() -> String.valueOf(list.getModel())));
        pressLater(button(dialog, "OK"));
        waitFor("the configurations", () -> !output().isEmpty());

        // The expected set must follow the list order, since shownNamed assigns the i-th printed
        // cell to parameter i mod the number of parameters.
        ParmSet expected = named(new String[][] {{"Web browser", "Firefox", "Chrome"},
            {"OS", "Linux", "Windows", "Mac"}, {"Database", "Postgres", "MariaDB", "SQLite"}});
        assertCovered(shownNamed(expected), 2);
        // The output is read right after run returns, so the method switch must regenerate the
        // configurations within the click.
        run(button(frame, "IPO method")::doClick);
        assertCovered(shownNamed(expected), 2);
    }

    @Test
    public void editCancelChangesNothingAndDuplicateValueIsRefused() throws Exception {
        ParmSetDialog dialog = namedDialog();
        addParameter(dialog, "OS", "Linux", "Windows");
        run(() -> all(dialog, JList.class).get(0).setSelectedIndex(0));
        pressLater(button(dialog, "Edit..."));
        ParameterDialog edit = dialog(ParameterDialog.class);
        run(() -> all(edit, JTextField.class).get(0).setText("System"));
        pressLater(button(edit, "Add..."));
        input("Linux");
        // A value name already in the parameter is refused; Mac is then added and the name changed
        // before Cancel, and none of this may reach the set or the list.
        assertEquals("There is already a value with name 'Linux'.", answer("OK"));
        pressLater(button(edit, "Add..."));
        input("Mac");
        pressLater(button(edit, "Cancel"));
        waitClosed(edit);

        ParmSet kept = dialog.getParmSet();
        assertEquals("OS", kept.getParmName(0));
        assertEquals(2, kept.getNumValues(0));
        assertEquals("[OS]", onEdt(() -> String.valueOf(all(dialog, JList.class).get(0).getModel())));
    }

    @Test
    public void leavingNamedModeAsksAndDropsTheNames() throws Exception {
        ParmSetDialog dialog = namedDialog();
        addParameter(dialog, "OS", "Linux", "Windows");
        addParameter(dialog, "Browser", "Firefox", "Chrome");
        pressLater(button(dialog, "OK"));
        // Named output prints a "name = value" line for each parameter of each configuration.
        waitFor("the configurations", () -> output().contains("OS = Linux"));

        pressLater(button(frame, "Same # values"));
        // Leaving named mode asks first; No keeps the names and the output. Yes on the next switch
        // drops them, leaving two parameters of two values each.
        assertTrue(answer("No").contains("deletion of all name information"));
        assertTrue(output().contains("OS = Linux"));
        pressLater(button(frame, "Differing # values"));
        answer("Yes");
        waitFor("the output without names", () -> !output().contains("OS"));
        assertCovered(shown(new ParmSet(2, 2), 2), 2);
    }

    @Test
    public void ipoCoversEachDegreeAndLowersOneAboveTheParameters() throws Exception {
        // Four parameters of two values; under the IPO method the degree box is enabled and each
        // degree from 2 to 4 regenerates when selected.
        enterSameValues("4", "2");
        run(button(frame, "IPO method")::doClick);
        assertTrue(degreeBox().isEnabled());
        for (int degree = 2; degree <= 4; degree++) {
            String item = Integer.toString(degree);
            run(() -> degreeBox().setSelectedItem(item));
            assertCovered(shown(new ParmSet(4, 2), degree), degree);
        }
        // invokeLater, because choosing 6, more than the 4 parameters, opens a modal message; the
        // box then shows 4, the number of parameters, and the output is for degree 4.
        SwingUtilities.invokeLater(() -> degreeBox().setSelectedItem("6"));
        assertTrue(answer("OK").startsWith("Coverage degree is larger than number of parameters."));
        assertEquals("4", degreeBox().getSelectedItem());
        assertCovered(shown(new ParmSet(4, 2), 4), 4);

        // Returning to the recursive block method sets the degree back to 2 and disables the box.
        run(button(frame, "Recursive block method")::doClick);
        assertEquals("2", degreeBox().getSelectedItem());
        assertFalse(degreeBox().isEnabled());
        assertCovered(shown(new ParmSet(4, 2), 2), 2);
    }

    @Test
    public void savedSetComesBackByOpenNamesIncluded() throws Exception {
        // The file does not exist yet; Save As creates it.
        File file = new File(folder.getRoot(), "browsers.tcf");
        ParmSetDialog dialog = namedDialog();
        addParameter(dialog, "OS", "Linux", "Windows", "Mac");
        addParameter(dialog, "Browser", "Firefox", "Chrome");
        pressLater(button(dialog, "OK"));
        waitFor("the configurations", () -> !output().isEmpty());
        String named = output();

        // New asks first while there are unsaved changes
        pressLater(button(frame.getJMenuBar(), "New"));
        // Cancel on New's question keeps the document and its output.
        answer("Cancel");
        assertEquals(named, output());
        pressLater(button(frame.getJMenuBar(), "Save As ..."));
        choose(file);
        waitFor("the file", file::exists);

        // Saved, so New asks nothing; it sets the modes back to those of a new document
        run(button(frame.getJMenuBar(), "New")::doClick);
        assertEquals("", output());
        assertTrue(button(frame, "Same # values").isSelected());
        pressLater(button(frame, "Enter parameter information and generate..."));
        // The dialog that opens is the same-values one, which shows New restored that mode; it is
        // cancelled so the document stays empty before Open.
        pressLater(button(dialog(ValuesSameDialog.class), "Cancel"));

        pressLater(button(toolBar(), "Open"));
        choose(file);
        // The opened file brings back names and named mode, so the output matches the saved one; 6
        // configurations are the 3 × 2 value pairs of OS and Browser.
        waitFor("the opened set", () -> output().equals(named));
        assertEquals("6", count());
    }

    @Test
    public void openLowersTheDegreeAndAsksBeforeDiscarding() throws Exception {
        File file = new File(folder.getRoot(), "three.tcf");
        enterSameValues("3", "2");
        pressLater(button(frame.getJMenuBar(), "Save As ..."));
        choose(file);
        waitFor("the file", file::exists);
        enterSameValues("5", "2");
        run(button(frame, "IPO method")::doClick);
        // Five parameters at degree 4, unsaved, so Open must ask before discarding them.
        run(() -> degreeBox().setSelectedItem("4"));

        pressLater(button(frame.getJMenuBar(), "Open"));
        assertEquals("Abandon changes to unsaved document?", answer("OK"));
        choose(file);
        // The opened set has 3 parameters, fewer than degree 4, so the degree drops to 3 and all 2
        // × 2 × 2 = 8 value triples are listed.
        assertTrue(answer("OK").startsWith("Coverage degree is larger than number of parameters."));
        waitFor("the opened set", () -> count().equals("8"));
        assertCovered(shown(new ParmSet(3, 2), 3), 3);
        assertTrue(button(frame, "Enter parameter information and generate...").isEnabled());
    }

    @Test
    public void unreadableFileAndSaveWithoutFileAreReported() throws Exception {
        File foreign = folder.newFile("notes.txt");
        Files.writeString(foreign.toPath(), "Shopping list\nbread\n");
        enterSameValues("3", "3");
        String before = output();

        pressLater(button(frame.getJMenuBar(), "Open"));
        // Each Open first asks about the unsaved set; OK goes on to the file chooser.
        answer("OK");
        choose(foreign);
        assertTrue(answer("OK").contains("is not a TConfig parameter file"));
        pressLater(button(frame.getJMenuBar(), "Open"));
        answer("OK");
        choose(new File(folder.getRoot(), "missing.tcf"));
        assertTrue(answer("OK").startsWith("Could not read file"));
        // Neither refused file changes the parameter set or its output.
        assertEquals(before, output());

        // Each refused open restores the file held before it, here none, so Save is refused with a
        // pointer to Save As and the foreign file is left as written.
        pressLater(button(frame.getJMenuBar(), "Save"));
        assertTrue(answer("OK").contains("Save As"));
        assertEquals("Shopping list\nbread\n", Files.readString(foreign.toPath()));
    }

    @Test
    public void exitAsksBeforeDiscardingChanges() throws Exception {
        enterSameValues("3", "2");
        pressLater(button(frame.getJMenuBar(), "Exit"));
        assertEquals("Abandon changes to current document?", answer("Cancel"));
        // Closing the window through its close event asks the same question; invokeLater because
        // the question is modal, and Cancel must leave the window showing.
        SwingUtilities.invokeLater(() -> frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING)));
        assertEquals("Abandon changes to current document?", answer("Cancel"));
        assertTrue(frame.isShowing());
    }

    @Test
    public void editActionsWorkOnTheOutputFromMenuToolbarAndPopup() throws Exception {
        enterSameValues("3", "2");
        JTextArea area = all(frame, JTextArea.class).get(0);
        String text = output();
        AbstractButton cutTool = button(toolBar(), "Cut");
        // Cut is disabled while nothing is selected.
        assertFalse(cutTool.isEnabled());

        run(button(frame.getJMenuBar(), "Select All")::doClick);
        assertTrue(cutTool.isEnabled() && button(frame.getJMenuBar(), "Delete").isEnabled());
        run(button(toolBar(), "Copy")::doClick);
        run(button(frame.getJMenuBar(), "Delete")::doClick);
        assertEquals("", output());
        // After Delete nothing is selected, so Copy is disabled; Paste then restores the text
        // copied before Delete.
        assertFalse(button(frame.getJMenuBar(), "Copy").isEnabled());
        run(button(toolBar(), "Paste")::doClick);
        assertEquals(text, output());

        // The right-click menu: cut the first line and paste it back at the end
        String first = text.substring(0, text.indexOf('\n') + 1);
        run(() -> area.select(0, first.length()));
        run(popupItem(area, "Cut")::doClick);
        assertEquals(text.substring(first.length()), output());
        run(() -> area.setCaretPosition(area.getText().length()));
        run(popupItem(area, "Paste")::doClick);
        assertTrue(output().endsWith(first));
        run(popupItem(area, "Select All")::doClick);
        assertEquals(output(), area.getSelectedText());
    }

    @Test
    public void printSendsThePagedOutputToThePrintService() throws Exception {
        // Skipped where no default print service exists; the check relies on that service writing
        // each job as a file into the PDF folder of the home directory.
        assumeTrue("needs a print service", PrintServiceLookup.lookupDefaultPrintService() != null);
        File pdfs = new File(System.getProperty("user.home"), "PDF");
        int before = pdfs.exists() ? pdfs.list().length : 0;
        enterSameValues("13", "7");
        // One count header line plus one line per configuration.
        int lines = 1 + Integer.parseInt(count());

        pressLater(button(toolBar(), "Print"));
        pressLater(button(dialogWith(JTabbedPane.class), "Print"));
        waitFor("the printed file", () -> pdfs.exists() && pdfs.list().length > before);
        File printed = Files.list(pdfs.toPath()).map(Path::toFile)
            .max(Comparator.comparingLong(File::lastModified)).get();
        // 55 lines a page: the count header and the configurations
        waitFor("the whole file", () -> latin1(printed).contains("%%EOF"));
        // Pages are ceil(lines / 55), computed as (lines - 1) / 55 + 1: 55 lines make 1 page and
        // 56 make 2; /Count is the PDF page tree's page count.
        assertTrue(latin1(printed).contains("/Count " + ((lines - 1) / 55 + 1)));
    }

    @Test
    public void helpShowsContentsNoticeAndAboutWithLogo() throws Exception {
        pressLater(button(frame.getJMenuBar(), "Contents"));
        assertEquals("Help system is not yet available.", answer("OK"));
        pressLater(button(frame.getJMenuBar(), "About TConfig"));
        // The About pane is found as the dialog holding a label, which must show an image icon;
        // answer then returns its message.
        JDialog about = dialogWith(JLabel.class);
        assertTrue(onEdt(() -> all(about, JLabel.class).stream()
            .anyMatch(l -> l.getIcon() instanceof ImageIcon)));
        assertTrue(answer("OK").startsWith("TConfig Version 2.1"));
    }

    /*
     * Helpers
     */

    private String output() {
        // The first text area in the frame is the output area.
        return all(frame, JTextArea.class).get(0).getText();
    }

    private String count() {
        List<JLabel> labels = all(frame, JLabel.class);
        for (int i = 0; i < labels.size() - 1; i++) {
            // The count is the label that follows the caption label in component order.
            if ("Number of configurations:".equals(labels.get(i).getText())) return labels.get(i + 1).getText();
        }
        throw new AssertionError("No count label");
    }

    private JComboBox degreeBox() {
        return all(frame, JComboBox.class).get(0);
    }

    private JToolBar toolBar() {
        return all(frame, JToolBar.class).get(0);
    }

    /** Right-clicks the output area and gives the item of that text in the menu that opens. */
    private static AbstractButton popupItem(JTextArea area, String text) throws Exception {
        return onEdt(() -> {
            // A press of button 3 at (5, 5) flagged as a popup trigger; the menu that opens is the
            // first element of the menu selection path.
            area.dispatchEvent(new MouseEvent(area, MouseEvent.MOUSE_PRESSED, 0, 0, 5, 5, 1, true, MouseEvent.BUTTON3));
            return button((JPopupMenu) MenuSelectionManager.defaultManager().getSelectedPath()[0], text);
        });
    }

    private void enterSameValues(String numParms, String numValues) throws Exception {
        String before = output();
        pressLater(button(frame, "Enter parameter information and generate..."));
        ValuesSameDialog dialog = dialog(ValuesSameDialog.class);
        List<JTextField> fields = all(dialog, JTextField.class);
        run(() -> {
            fields.get(0).setText(numParms);
            fields.get(1).setText(numValues);
        });
        pressLater(button(dialog, "OK"));
        // Waits for any change, so callers must enter a set whose output differs from what is
        // shown, or the wait times out after 20 seconds.
        waitFor("the configurations", () -> !output().equals(before));
    }

    private ParmSetDialog namedDialog() throws Exception {
        // Clicked through run, so choosing named mode here must open no dialog; Enter then opens
        // the ParmSetDialog.
        run(button(frame, "Named")::doClick);
        pressLater(button(frame, "Enter parameter information and generate..."));
        return dialog(ParmSetDialog.class);
    }

    /** Adds a parameter through the ParameterDialog that Add opens. */
    private void addParameter(ParmSetDialog dialog, String name, String... values) throws Exception {
        pressLater(button(dialog, "Add..."));
        ParameterDialog parameter = dialog(ParameterDialog.class);
        // The first text field is the parameter name; each value goes in through the input dialog
        // that the value Add opens.
        run(() -> all(parameter, JTextField.class).get(0).setText(name));
        for (String value : values) {
            pressLater(button(parameter, "Add..."));
            input(value);
        }
        pressLater(button(parameter, "OK"));
        // Waiting for the close keeps the next lookup from finding this ParameterDialog again.
        waitClosed(parameter);
    }

    /** Answers the file chooser that is showing with the file. */
    private void choose(File file) throws Exception {
        JDialog dialog = dialogWith(JFileChooser.class);
        JFileChooser chooser = all(dialog, JFileChooser.class).get(0);
        run(() -> {
            chooser.setSelectedFile(file);
            // approveSelection closes the chooser as its approve button would, with the file set
            // just before.
            chooser.approveSelection();
        });
    }

    /**
     * Builds the named set the tests expect; values are numbered from 1 in array order, as the
     * readers below number them.
     */
    private static ParmSet named(String[][] parameters) {
        ParmSet result = new ParmSet();
        for (String[] names : parameters) {
            Parameter p = new Parameter();
            p.setName(names[0]);
            for (int v = 1; v < names.length; v++) p.addValue(new Value(names[v]));
            result.addParm(p);
        }
        result.setNamesFlag(true);
        return result;
    }

    /** The grid in the output area, read back into a ConfigSet over the parameter set. */
    private ConfigSet shown(ParmSet parms, int degree) throws Exception {
        String[] rows = onEdt(this::output).split("\n");
        ConfigSet result = new ConfigSet(parms, degree);
        // The count is set before values are put so the set holds a row for every line.
        result.putNumConfigs(rows.length);
        for (int row = 0; row < rows.length; row++) {
            // The part after the first '|' holds one cell per parameter: a value number, or "-"
            // for don't care, stored as 0.
            String[] cells = rows[row].split("\\|")[1].trim().split("\\s+");
            assertEquals(parms.getNumParms(), cells.length);
            for (int col = 0; col < cells.length; col++) {
                result.putValue(row, col, cells[col].equals("-") ? 0 : Integer.parseInt(cells[col]));
            }
        }
        assertEquals(Integer.toString(rows.length), count());
        return result;
    }

    /** The named configurations in the output area, read back by their names. */
    private ConfigSet shownNamed(ParmSet parms) throws Exception {
        List<String[]> cells = new ArrayList<>();
        for (String line : onEdt(this::output).split("\n")) {
            // Indented lines are the cells, in parameter order within each configuration: with 3
            // parameters, cell 7 is configuration 2, parameter 1.
            if (line.startsWith("  ")) cells.add(line.trim().split(" = "));
        }
        int numParms = parms.getNumParms();
        ConfigSet result = new ConfigSet(parms, 2);
        result.putNumConfigs(cells.size() / numParms);
        for (int i = 0; i < cells.size(); i++) {
            Parameter p = parms.getParm(i % numParms);
            assertEquals(p.getName(), cells.get(i)[0]);
            int value = 0;
            while (value < p.getNumValues() && !p.getValue(value).getName().equals(cells.get(i)[1])) value++;
            assertTrue(cells.get(i)[1], value < p.getNumValues() || cells.get(i)[1].equals("(don't care)"));
            // A name found at index v is stored as v + 1; "(don't care)" leaves value at the
            // number of values and is stored as 0.
            result.putValue(i / numParms, i % numParms, value < p.getNumValues() ? value + 1 : 0);
        }
        assertEquals(Integer.toString(result.getNumConfigs()), count());
        return result;
    }

    private static String latin1(File file) {
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1);
        } catch (IOException e) {
            // An unreadable file reads as empty, so the waits above keep polling instead of
            // failing.
            return "";
        }
    }

    /**
     * verifyCoverage's report, trimmed, must be exactly the one line that says every combination
     * of the degree is covered.
     */
    private static void assertCovered(ConfigSet configs, int degree) {
        assertEquals("All " + degree + "-way combinations covered.",
            configs.verifyCoverage("", degree).trim());
    }
}

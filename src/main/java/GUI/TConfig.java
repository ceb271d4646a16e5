/*
 * Builds the main window of a test configuration generator and hands parameter, mode, file and
 * generation requests to a TConfigDocument, which holds the parameter set and the generated
 * configurations. A toolbar panel of three rows chooses the parameter mode (same, differing or
 * named values) and the generation method (recursive, or IPO with a coverage degree). A text area
 * shows the document's output, and a bottom label shows the configuration count. Menu items,
 * toolbar buttons and the popup menu share the same Action objects, so enabling or disabling one
 * action affects every control bound to it. Changes to the parameter set or method pass through
 * verifyCoverageDegree and then generateConfigurations, which regenerates and refreshes the count
 * and the text. Printing splits the current text into pages with a fixed number of lines, and the
 * Printable callback draws them.
 */
package GUI;

import ProblemBase.ParmSet;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.font.FontRenderContext;
import java.awt.font.TextLayout;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.File;
import java.util.StringTokenizer;

import javax.swing.AbstractAction;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTextArea;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;
import javax.swing.border.TitledBorder;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;

/**
 * TConfig class
 *
 * Class to implement GUI interface for configuration generation
 *
 * This class inherits from JFrame
 */


public class TConfig extends JFrame implements Printable, TConfigUI {

    /**
     * Field initializers run before this body, so every Action field already exists when
     * initComponents binds it to menus and buttons. myDocument's null initializer also runs first
     * and is then replaced here.
     */
    public TConfig()
    {
        myDocument = new TConfigDocument(this) ;

        /* Create subcomponents */
        initComponents() ;
        // Puts the caret at the start of the text so the view opens at the top of the output.
        outputArea.setCaretPosition(0) ;

        /* Don't enable copy and cut options just yet, and disable deletion */
        cutAction.setEnabled(false) ;
        // An AbstractAction starts enabled, and outputAreaCaretUpdate reacts only to caret moves.
        // These three actions would therefore look usable before any text is selected. Because the
        // actions are shared, disabling them here also greys out the matching buttons and menu
        // items.
        copyAction.setEnabled(false) ;
        deleteAction.setEnabled(false) ;

        /* Only files may be selected in the file chooser */
        fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY) ;

    }

    /**
      * Initialize the components of the TConfig dialog
      */
    private void initComponents() {

        /* Button groups */
        parameterModeGroup = new ButtonGroup() ;
        // Each ButtonGroup lets only one of its radio buttons be selected. Selecting one button
        // clears the others in its group without firing their action listeners.
        generationModeGroup = new ButtonGroup() ;
        menuParameterMode = new ButtonGroup() ;
        menuGenerationMode = new ButtonGroup() ;

        /* Create popup menu for right-click on output area */
        outputAreaPopupMenu = new JPopupMenu() ;

        /* Create components for popup menu */
        cutPopupMenuItem = new JMenuItem() ;
        copyPopupMenuItem = new JMenuItem() ;
        pastePopupMenuItem = new JMenuItem() ;
        deletePopupMenuItem = new JMenuItem() ;
        popupMenuSeparator = new JSeparator() ;
        selectAllPopupMenuItem = new JMenuItem() ;

        /* Create output area, tool bar, bottom panel and menu components */
        outputScrollPane = new JScrollPane() ;
        outputArea = new JTextArea() ;
        newButton = new JButton() ;
        openButton = new JButton() ;
        saveButton = new JButton() ;
        printButton = new JButton() ;
        iconBarSeparator1 = new JSeparator() ;
        cutButton = new JButton() ;
        copyButton = new JButton() ;
        pasteButton = new JButton() ;
        iconBarSeparator2 = new JSeparator() ;
        helpButton = new JButton() ;
        sameModeRadioButton = new JRadioButton() ;
        differModeRadioButton = new JRadioButton() ;
        namedModeRadioButton = new JRadioButton() ;
        jSeparator3 = new JSeparator() ;
        parameterEntryButton = new JButton() ;
        recursiveModeRadioButton = new JRadioButton() ;
        ipoModeRadioButton = new JRadioButton() ;
        jSeparator2 = new JSeparator() ;
        coverageDegreeLabel = new JLabel() ;
        coverageDegreeCBox = new JComboBox<>() ;
        numConfigsLabel = new JLabel() ;
        numConfigsValue = new JLabel() ;
        newMenuItem = new JMenuItem() ;
        openMenuItem = new JMenuItem() ;
        fileMenuSep1 = new JSeparator() ;
        saveMenuItem = new JMenuItem() ;
        saveAsMenuItem = new JMenuItem() ;
        fileMenuSep2 = new JSeparator() ;
        printMenuItem = new JMenuItem() ;
        fileMenuSep3 = new JSeparator() ;
        exitMenuItem = new JMenuItem() ;
        editMenu = new JMenu() ;
        cutMenuItem = new JMenuItem() ;
        copyMenuItem = new JMenuItem() ;
        pasteMenuItem = new JMenuItem() ;
        deleteMenuItem = new JMenuItem() ;
        editMenuSep = new JSeparator() ;
        selectAllMenuItem = new JMenuItem() ;
        helpMenu = new JMenu() ;
        contentsMenuItem = new JMenuItem() ;
        helpMenuSep = new JSeparator() ;
        aboutMenuItem = new JMenuItem() ;

        /* Add popup menu items */
        cutPopupMenuItem.setText("Cut") ;
        // setAction replaces the text set just above with the action's name, icon and accelerator.
        // It also ties the item's enabled state to cutAction, so the popup entry follows the
        // caret-driven enabling.
        cutPopupMenuItem.setAction(cutAction) ;
        outputAreaPopupMenu.add(cutPopupMenuItem) ;

        // The popup item takes its label and enabled state from copyAction. Clicking it runs
        // CopyAction.actionPerformed, not a handler in this class.
        copyPopupMenuItem.setAction(copyAction) ;
        copyPopupMenuItem.setActionCommand("Copy") ;
        outputAreaPopupMenu.add(copyPopupMenuItem) ;

        pastePopupMenuItem.setAction(pasteAction) ;
        outputAreaPopupMenu.add(pastePopupMenuItem) ;

        deletePopupMenuItem.setAction(deleteAction) ;
        outputAreaPopupMenu.add(deletePopupMenuItem) ;

        outputAreaPopupMenu.add(popupMenuSeparator) ;

        selectAllPopupMenuItem.setAction(selectAllAction) ;
        outputAreaPopupMenu.add(selectAllPopupMenuItem) ;

        /* Set title for frame */
        this.setTitle("TConfig - Test Configuration Generator") ;

        // exitForm decides whether the window closes, so closing does nothing by itself.
        this.setDefaultCloseOperation(DO_NOTHING_ON_CLOSE) ;
        // Window closing is routed to exitForm, which applies the same unsaved-changes check as
        // the Exit menu item.
        this.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
                exitForm(evt) ;
            }
        }) ;

        /* Add components to frame */

        /* Add text output area to border center position */
        outputArea.setColumns(100) ;
        // A fixed-width font keeps the columns of generated values aligned. The printout uses the
        // same face at a smaller size (PRINT_FONT).
        outputArea.setFont(new Font("Courier New", Font.PLAIN, 12)) ;
        // The 100 columns and 25 rows give the text area its preferred size, which pack uses to
        // size the frame.
        outputArea.setRows(25) ;
        // The listener holds this frame so it can reach outputAreaPopupMenu when the platform's
        // popup trigger occurs over the text.
        outputArea.addMouseListener(new PopupListener(this)) ;
        // Every caret move or selection change re-evaluates whether cut, copy and delete should be
        // enabled.
        outputArea.addCaretListener(new CaretListener() {
            public void caretUpdate(CaretEvent evt) {
                outputAreaCaretUpdate(evt) ;
            }
        }) ;

        // In BorderLayout, CENTER takes whatever space the toolbar panel and the bottom panel
        // leave.
        outputScrollPane.setViewportView(outputArea) ;
        this.getContentPane().add(outputScrollPane, BorderLayout.CENTER) ;

        /* Create toolbar panel that will be added to NORTH position */
        toolBarPanel = new JPanel() ;
        // The three rows hold, in order, the icon toolbar, the parameter-mode toolbar and the
        // generation-method toolbar.
        toolBarPanel.setLayout(new GridLayout(3,1)) ;
        toolBarPanel.setMinimumSize(new Dimension(10,150)) ;
        // In the NORTH position only the preferred height counts, and the width stretches to the
        // frame. The grid splits the 150 pixels into three rows of 50.
        toolBarPanel.setPreferredSize(new Dimension(10,150)) ;

            /* Create toolbar */
            iconToolBar = new JToolBar() ;

            // setAction copies the action's name into the button text. Clearing the text right
            // after leaves an icon-only button whose tooltip comes from the action's short
            // description.
            newButton.setAction(newAction) ;
            newButton.setText("") ;
            newButton.setToolTipText("New") ;
            iconToolBar.add(newButton) ;

            openButton.setAction(openAction) ;
            openButton.setText("") ;
            iconToolBar.add(openButton) ;

            saveButton.setAction(saveAction) ;
            saveButton.setText("") ;
            iconToolBar.add(saveButton) ;

            printButton.setAction(printAction) ;
            printButton.setText("") ;
            iconToolBar.add(printButton) ;

            iconBarSeparator1.setBackground(new Color(204, 204, 204)) ;
            iconBarSeparator1.setForeground(new Color(204, 204, 204)) ;
            // Capping the width at 32 keeps the separator from stretching across the toolbar as
            // the window widens.
            iconBarSeparator1.setMaximumSize(new Dimension(32, Short.MAX_VALUE)) ;
            iconToolBar.add(iconBarSeparator1) ;

            cutButton.setAction(cutAction) ;
            cutButton.setText("") ;
            iconToolBar.add(cutButton) ;

            copyButton.setAction(copyAction) ;
            copyButton.setText("") ;
            iconToolBar.add(copyButton) ;

            pasteButton.setAction(pasteAction) ;
            pasteButton.setText("") ;
            iconToolBar.add(pasteButton) ;

            iconBarSeparator2.setBackground(new Color(204, 204, 204)) ;
            iconBarSeparator2.setForeground(new Color(204, 204, 204)) ;
            iconBarSeparator2.setMaximumSize(new Dimension(32, Short.MAX_VALUE)) ;
            iconToolBar.add(iconBarSeparator2) ;

            helpButton.setAction(helpAction) ;
            helpButton.setText("") ;
            iconToolBar.add(helpButton) ;

            toolBarPanel.add(iconToolBar) ;

            /* Create parameter mode toolbar panel */
            parameterModeToolbar = new JToolBar() ;
            parameterModeToolbar.setBorder(new TitledBorder("Parameter mode")) ;

            sameModeRadioButton.setMnemonic('S') ;
            // Same-values mode starts selected to match the starting mode of a new
            // TConfigDocument. doNew relies on this when it reselects this button.
            sameModeRadioButton.setSelected(true) ;
            sameModeRadioButton.setText("Same # values") ;
            sameModeRadioButton.setToolTipText("All parameters have the same number of values") ;
            parameterModeGroup.add(sameModeRadioButton) ;

            // Action listeners fire on user clicks but not on setSelected. Code that selects a
            // button programmatically must therefore call the matching handler itself, as doNew
            // does.
            sameModeRadioButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent evt) {
                    sameModeRadioButtonActionPerformed(evt) ;
                } }) ;

            parameterModeToolbar.add(sameModeRadioButton) ;

            differModeRadioButton.setMnemonic('D') ;
            differModeRadioButton.setText("Differing # values") ;
            differModeRadioButton.setToolTipText("Parameters may have differing numbers of values") ;
            parameterModeGroup.add(differModeRadioButton) ;
            differModeRadioButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent evt) {
                    differModeRadioButtonActionPerformed(evt) ;
                } }) ;
            parameterModeToolbar.add(differModeRadioButton) ;

            namedModeRadioButton.setMnemonic('N') ;
            namedModeRadioButton.setText("Named") ;
            namedModeRadioButton.setToolTipText("Parameters and values are named") ;
            parameterModeGroup.add(namedModeRadioButton) ;
            namedModeRadioButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent evt) {
                    namedModeRadioButtonActionPerformed(evt) ;
                } }) ;
            parameterModeToolbar.add(namedModeRadioButton) ;

            jSeparator3.setBackground(new Color(204, 204, 204)) ;
            jSeparator3.setForeground(new Color(204, 204, 204)) ;
            parameterModeToolbar.add(jSeparator3) ;

            // The entry dialog opened from here depends on the current parameter mode. A
            // successful entry triggers regeneration (see doParmValueEntry).
            parameterEntryButton.setText("Enter parameter information and generate...") ;
            parameterEntryButton.setToolTipText("Click to enter parameter and value information") ;
            parameterEntryButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent evt) {
                    parameterEntryButtonActionPerformed(evt) ;
                } }) ;
            parameterModeToolbar.add(parameterEntryButton) ;

            toolBarPanel.add(parameterModeToolbar) ;

            /* Create generation mode toolbar panel */
            generationModeToolbar = new JToolBar() ;
            generationModeToolbar.setBorder(new TitledBorder("Generation algorithm")) ;

            recursiveModeRadioButton.setMnemonic('R') ;
            // The recursive method is the starting algorithm, which is why the coverage degree box
            // below starts disabled at its first item.
            recursiveModeRadioButton.setSelected(true) ;
            recursiveModeRadioButton.setText("Recursive block method") ;
            recursiveModeRadioButton.setToolTipText("Deterministic computation (fast)") ;
            generationModeGroup.add(recursiveModeRadioButton) ;
            recursiveModeRadioButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent evt) {
                    recursiveModeRadioButtonActionPerformed(evt) ;
                } }) ;
            generationModeToolbar.add(recursiveModeRadioButton) ;

            ipoModeRadioButton.setMnemonic('I') ;
            ipoModeRadioButton.setText("IPO method") ;
            ipoModeRadioButton.setToolTipText("In-parameter order heuristic (may be slow)") ;
            generationModeGroup.add(ipoModeRadioButton) ;
            ipoModeRadioButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent evt) {
                    ipoModeRadioButtonActionPerformed(evt) ;
                } }) ;
            generationModeToolbar.add(ipoModeRadioButton) ;

            jSeparator2.setBackground(new Color(204, 204, 204)) ;
            jSeparator2.setForeground(new Color(204, 204, 204)) ;
            generationModeToolbar.add(jSeparator2) ;

            coverageDegreeLabel.setText("Select coverage degree:  ") ;
            generationModeToolbar.add(coverageDegreeLabel) ;

            // The items are decimal strings, and the handlers read them back with
            // Integer.parseInt. Index 0, "2", is the degree that recursive mode resets to.
            coverageDegreeCBox.setModel(new DefaultComboBoxModel<> (
                        new String[] {"2", "3", "4", "5", "6"} )) ;
            coverageDegreeCBox.setToolTipText("Enabled only for IPO method") ;
            // The box is enabled only while the IPO method is selected.
            // ipoModeRadioButtonActionPerformed enables it and
            // recursiveModeRadioButtonActionPerformed disables it again.
            coverageDegreeCBox.setEnabled(false) ;
            coverageDegreeCBox.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent evt) {
                    coverageDegreeCBoxActionPerformed(evt) ;
                } }) ;
            generationModeToolbar.add(coverageDegreeCBox) ;

            toolBarPanel.add(generationModeToolbar) ;

            /* Add toolbar panel to north position */
            this.getContentPane().add(toolBarPanel, BorderLayout.NORTH) ;

            /* Create bottom panel for labels */
            bottomPanel = new JPanel() ;
            // Left-aligned flow keeps the count value directly after its label.
            bottomPanel.setLayout(new FlowLayout(FlowLayout.LEFT)) ;

            numConfigsLabel.setText("Number of configurations:") ;
            bottomPanel.add(numConfigsLabel) ;

            // The count shows 0 until a generation runs. doNew sets it back to 0.
            numConfigsValue.setText("0") ;
            bottomPanel.add(numConfigsValue) ;

            /* Add bottom panel to south position */
            this.getContentPane().add(bottomPanel, BorderLayout.SOUTH) ;

            /* Add menu bar */
            menuBar = new JMenuBar() ;

            /* Create File menu */
            fileMenu = new JMenu() ;
            fileMenu.setMnemonic('F') ;
            fileMenu.setText("File") ;

            newMenuItem.setAction(newAction) ;
            // Icons are loaded from the classpath under /Images, the same files the Action fields
            // use for the toolbar.
            newMenuItem.setIcon(new ImageIcon(getClass().getResource("/Images/New16.gif")));
            fileMenu.add(newMenuItem) ;

            openMenuItem.setAction(openAction) ;
            openMenuItem.setIcon(new ImageIcon(getClass().getResource("/Images/Open16.gif")));
            fileMenu.add(openMenuItem) ;

            fileMenu.add(fileMenuSep1) ;

            saveMenuItem.setAction(saveAction) ;
            saveMenuItem.setIcon(new ImageIcon(getClass().getResource("/Images/Save16.gif")));
            fileMenu.add(saveMenuItem) ;

            // Save As has no Action object, so it has no accelerator and no toolbar button. Its
            // listener calls doSaveAs directly.
            saveAsMenuItem.setMnemonic('A') ;
            saveAsMenuItem.setText("Save As ...") ;
            saveAsMenuItem.setIcon(new ImageIcon(getClass().getResource("/Images/Blank.gif")));
            saveAsMenuItem.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent evt) {
                    saveAsMenuItemActionPerformed(evt) ;
                } }) ;
            fileMenu.add(saveAsMenuItem) ;

            fileMenu.add(fileMenuSep2) ;

            printMenuItem.setAction(printAction) ;
            printMenuItem.setIcon(new ImageIcon(getClass().getResource("/Images/Print16.gif")));
            fileMenu.add(printMenuItem) ;

            fileMenu.add(fileMenuSep3) ;

            exitMenuItem.setMnemonic('X');
            exitMenuItem.setText("Exit");
            // A blank icon keeps the menu text aligned with items that carry real icons.
            exitMenuItem.setIcon(new ImageIcon(getClass().getResource("/Images/Blank.gif")));
            exitMenuItem.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent evt) {
                    exitMenuItemActionPerformed(evt);
                }
            });

            fileMenu.add(exitMenuItem);
            menuBar.add(fileMenu);

            /* Create Edit menu */
            editMenu.setMnemonic('E') ;
            editMenu.setText("Edit") ;

            cutMenuItem.setAction(cutAction) ; // Cut
            cutMenuItem.setIcon(new ImageIcon(getClass().getResource("/Images/Cut16.gif"))) ;
            editMenu.add(cutMenuItem) ;

            copyMenuItem.setAction(copyAction) ; // Copy
            copyMenuItem.setIcon(new ImageIcon(getClass().getResource("/Images/Copy16.gif"))) ;
            editMenu.add(copyMenuItem) ;

            pasteMenuItem.setAction(pasteAction) ; // Paste
            pasteMenuItem.setIcon(new ImageIcon(getClass().getResource("/Images/Paste16.gif"))) ;
            editMenu.add(pasteMenuItem) ;

            deleteMenuItem.setAction(deleteAction) ; // Delete
            deleteMenuItem.setIcon(new ImageIcon(getClass().getResource("/Images/Blank.gif"))) ;
            editMenu.add(deleteMenuItem) ;

            editMenu.add(editMenuSep) ;

            selectAllMenuItem.setAction(selectAllAction) ; // Select all
            selectAllMenuItem.setIcon(new ImageIcon(getClass().getResource("/Images/Blank.gif"))) ;
            editMenu.add(selectAllMenuItem) ;

            menuBar.add(editMenu) ;

            /* Create Help menu */
            helpMenu.setMnemonic('H');
            helpMenu.setText("Help");

            contentsMenuItem.setAction(helpAction) ;
            contentsMenuItem.setIcon(new ImageIcon(getClass().getResource("/Images/Help16.gif")));
            helpMenu.add(contentsMenuItem);

            helpMenu.add(helpMenuSep);

            aboutMenuItem.setMnemonic('A');
            aboutMenuItem.setText("About TConfig");
            aboutMenuItem.setIcon(new ImageIcon(getClass().getResource("/Images/Blank.gif")));
            aboutMenuItem.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent evt) {
                    aboutMenuItemActionPerformed(evt);
                }
            });

            helpMenu.add(aboutMenuItem);
            menuBar.add(helpMenu);

        // The menu bar is attached only after all three menus are filled.
        setJMenuBar(menuBar);

        // pack sizes the frame from the preferred sizes above, chiefly the 100x25 text area and
        // the 150-pixel toolbar panel.
        pack();
    }

    /**
     * Reads the chosen degree, clamps it to the parameter count, then regenerates. For example,
     * picking "5" with 3 parameters makes verifyCoverageDegree reset the box to "3" and the
     * document degree to 3 before generation.
     */
    private void coverageDegreeCBoxActionPerformed(ActionEvent evt) {
        String selection = (String) coverageDegreeCBox.getSelectedItem() ;
        int degree = Integer.parseInt(selection);
        myDocument.setCoverageDegree(degree) ;
        verifyCoverageDegree() ;
        generateConfigurations() ;
    }

    /**
     * Only enables the degree box and switches the document's method. The degree already selected
     * (2 after recursive mode) is kept and used for the regeneration.
     */
    private void ipoModeRadioButtonActionPerformed(ActionEvent evt) {
        coverageDegreeCBox.setEnabled(true) ;
        coverageDegreeCBox.setToolTipText("Degree of interaction coverage") ;
        myDocument.enterIPOMode() ;
        generateConfigurations() ;
    }

    /**
     * Order matters: the box goes back to "2" and the document degree to 2 before enterCAMode, so
     * the document never uses the recursive method with a leftover IPO degree.
     */
    private void recursiveModeRadioButtonActionPerformed(ActionEvent evt) {
        coverageDegreeCBox.setSelectedIndex(0) ;
        coverageDegreeCBox.setEnabled(false) ;
        coverageDegreeCBox.setToolTipText("Enabled only for IPO method") ;
        myDocument.setCoverageDegree(2) ;
        myDocument.enterCAMode() ;
        generateConfigurations() ;
    }

    private void parameterEntryButtonActionPerformed(ActionEvent evt) {
        doParmValueEntry() ;
    }

    /**
     * Each of these handlers only delegates, so the real checks (such as the named-mode
     * confirmation) live in the doEnter methods.
     */
    private void namedModeRadioButtonActionPerformed(ActionEvent evt) {
        doEnterNamedMode() ;
    }

    private void differModeRadioButtonActionPerformed(ActionEvent evt) {
        doEnterDifferMode() ;
    }

    private void sameModeRadioButtonActionPerformed(ActionEvent evt) {
        doEnterSameMode() ;
    }

    /**
     * Dot and mark are the two ends of the selection. When they are equal nothing is selected, so
     * cut, copy and delete have nothing to act on.
     */
    private void outputAreaCaretUpdate(CaretEvent evt) {
        // Enable cut and copy options only if text is selected
        if (evt.getDot() == evt.getMark()) {
            cutAction.setEnabled(false) ;
            copyAction.setEnabled(false) ;
            deleteAction.setEnabled(false) ;
        } else {
            cutAction.setEnabled(true) ;
            copyAction.setEnabled(true) ;
            deleteAction.setEnabled(true) ;
        }
    }

    /**
     * Shows a modal message parented to this frame, with a logo loaded from the classpath as its
     * icon.
     */
    private void aboutMenuItemActionPerformed(ActionEvent evt) {
        ImageIcon logoIcon = new ImageIcon(getClass().getResource("/Images/TConfigLogo.gif")) ;
        JOptionPane.showMessageDialog(this,
         "TConfig Version 2.1" +
         "\n\nAuthors:" +
         "\n  Taylor Brennan" +
         "\n   Jordan P. Ashby" +
         "\n   Casey Morrow",
         "About TConfig",
        JOptionPane.PLAIN_MESSAGE, logoIcon);
    }

    private void saveAsMenuItemActionPerformed(ActionEvent evt) {
        doSaveAs() ;
    }

    /**
     * The event is never read, which is why exitForm can pass null.
     */
    private void exitMenuItemActionPerformed(ActionEvent evt) {
        if (myDocument.isModified()) {
            toolkit.beep() ;
            int result = JOptionPane.showOptionDialog(null,
                "Abandon changes to current document?",
                "Warning",
                JOptionPane.OK_CANCEL_OPTION,
                JOptionPane.WARNING_MESSAGE,
                null, null, null) ;
            // YES_OPTION and OK_OPTION have the same value, so clicking OK passes this test.
            // Cancel, or closing the dialog (CLOSED_OPTION), returns and leaves the application
            // running.
            if (result != JOptionPane.YES_OPTION) return ;
        }
        // The JVM ends here without saving. Whether unsaved work is lost depends only on the
        // isModified check above.
        System.exit(0);
    }

    /**
    * Exit the Application
    */
    final void exitForm(WindowEvent evt) {
      // Runs on window close and ends the JVM as the Exit menu item does, after the same isModified
      // check.
      exitMenuItemActionPerformed(null);
    }

    /**
    * @param args the command line arguments
    */
    public static void main(String args[]) {
        // Builds the frame, which packs itself in initComponents, and makes it visible.
        new TConfig().show() ;
    }


    /*
     * Start of action functions
     */

    private void doEnterDifferMode() {
        // Leaving named mode (2) drops the names
        if (myDocument.getParameterMode() == 2 &&
            !myDocument.isNullParmSet()) {
                // The beep and confirmation appear only when leaving named mode with a parameter
                // set present. Moving between same and differing modes needs no prompt.
                toolkit.beep() ;
                int result = JOptionPane.showOptionDialog(null,
                    "This will result in the deletion of all name information " +
                    "for parameters and values.\nAre you sure you want to do this?",
                    "Confirmation",
                    JOptionPane.YES_NO_OPTION,
                    JOptionPane.QUESTION_MESSAGE,
                    null, null, null) ;
                // Declining, or closing the dialog, returns before the document's mode changes, and
                // the Named button is selected again to match.
                if (result != JOptionPane.YES_OPTION) { namedModeRadioButton.setSelected(true) ; return ; }
        }

        // refreshOutput rewrites the text from the document's new mode. The configurations are not
        // regenerated, so the count label stays as it was.
        myDocument.enterDifferMode() ;
        refreshOutput() ;
    }

    /**
     * Entering named mode drops no information, so it proceeds without a prompt and only refreshes
     * the text.
     */
    private void doEnterNamedMode() {
        myDocument.enterNamedMode() ;
        refreshOutput() ;
    }

    private void doEnterSameMode() {
        // Leaving named mode (2) drops the names
        if (myDocument.getParameterMode() == 2 &&
            !myDocument.isNullParmSet()) {
                toolkit.beep();
                int result = JOptionPane.showOptionDialog(null,
                    "This will result in the deletion of all name information " +
                    "for parameters and values.\nAre you sure you want to do this?",
                    "Confirmation",
                    JOptionPane.YES_NO_OPTION,
                    JOptionPane.QUESTION_MESSAGE,
                    null, null, null);
                // As in doEnterDifferMode, returning early leaves the document in named mode.
                // setSelected restores the Named button without firing its listener.
                if (result != JOptionPane.YES_OPTION) { namedModeRadioButton.setSelected(true) ; return ; }
        }

        myDocument.enterSameMode() ;
        refreshOutput() ;
    }

    /**
     * Replaces the whole document, not just its contents, so mode, method, degree, file and
     * parameter set all return to their starting values.
     */
    private void doNew() {

        // The prompt appears only if the document reports unsaved changes. An untouched document
        // is replaced at once.
        if (myDocument.isModified()) {
            toolkit.beep() ;
            String dialogMessage = "Abandon changes to current document?" ;
            String dialogTitle = "Warning" ;

            int result = JOptionPane.showOptionDialog(null,
                dialogMessage, dialogTitle,
                JOptionPane.OK_CANCEL_OPTION, JOptionPane.WARNING_MESSAGE, null, null, null) ;

            // OK has the same value as YES_OPTION, so only Cancel or closing the dialog keeps the
            // current document.
            if (result != JOptionPane.YES_OPTION) return ;
        }

        /* Reset configuration area */
        myDocument = new TConfigDocument(this) ;
        // The new document starts in same-values mode with the recursive method at degree 2, so
        // the buttons and the degree box are set back to match.
        sameModeRadioButton.setSelected(true) ;
        recursiveModeRadioButton.setSelected(true) ;
        // setSelected does not fire action listeners, so the recursive handler is called directly.
        // It resets the degree box to "2", disables it and sets the document degree to 2. Its
        // generation step finds work only if the new document already has a parameter set.
        recursiveModeRadioButtonActionPerformed(null) ;
        // The text and the count are cleared here rather than through refreshOutput, so the window
        // shows an empty document.
        outputArea.setText("") ;
        numConfigsValue.setText("0") ;
    }

    private void doOpen() {

        boolean proceed = true ;
        if (myDocument.isModified()) {
            toolkit.beep() ;
            String dialogMessage = "Abandon changes to unsaved document?" ;
            String dialogTitle = "Warning" ;
            int result = JOptionPane.showOptionDialog(null,
                dialogMessage, dialogTitle,
                JOptionPane.OK_CANCEL_OPTION, JOptionPane.WARNING_MESSAGE, null, null, null) ;

            // Declining leaves proceed false, which skips the file chooser and keeps the current
            // document untouched.
            if (result != JOptionPane.YES_OPTION) proceed = false ;
        }

        if (proceed) {
            // fileChooser is static and shared, so each open dialog starts in the directory used
            // by the previous one.
            int returnVal = fileChooser.showOpenDialog(this) ;
            if (returnVal == JFileChooser.APPROVE_OPTION) {
                File file = fileChooser.getSelectedFile() ;
                // The file is stored on the document before doOpenFile, which reads from it. A
                // failed load still leaves that file set on the document.
                myDocument.setFile(file) ;
                boolean fileOK = myDocument.doOpenFile() ;
                // Configurations are regenerated only when the document reports a successful load.
                // The degree is checked against the new set first, as after parameter entry.
                if (fileOK) { verifyCoverageDegree() ; generateConfigurations() ; }
            }
        }
    }

    private void doParmValueEntry() {
        // The dialog edits a copy, so cancelling or closing it leaves the document's parameter set
        // unchanged. Only on RET_OK is the edited set stored.
        ParmSet p = myDocument.getParmSet().copy() ;
        // Dialog return status RET_OK means the entries were accepted
        switch (myDocument.getParameterMode()) {
            case 0: // same number of values
                // The true argument makes the dialog modal, so show blocks until the user closes
                // it. Only then is the return status read.
                ValuesSameDialog dialog = new ValuesSameDialog(new JFrame(), true, p) ;
                dialog.show() ;
                if (dialog.getReturnStatus() == ValuesSameDialog.RET_OK) {
                    myDocument.setParmSet(dialog.getParmSet()) ;
                    verifyCoverageDegree() ;
                    generateConfigurations() ;
                }
                break ;
            case 1: // differing numbers of values
                // Each mode value (0, 1, 2) opens its own dialog type. Any other mode value
                // matches no case and nothing happens.
                ValuesDifferDialog dialog2 = new ValuesDifferDialog(new JFrame(), true, p) ;
                dialog2.show() ;
                if (dialog2.getReturnStatus() == ItemListDialog.RET_OK) {
                    myDocument.setParmSet(dialog2.getParmSet()) ;
                    verifyCoverageDegree() ;
                    generateConfigurations() ;
                }
                break ;
            case 2: // named parameters and values
                ParmSetDialog dialog3 = new ParmSetDialog(new JFrame(), true, p) ;
                dialog3.show() ;
                if (dialog3.getReturnStatus() == ItemListDialog.RET_OK) {
                    myDocument.setParmSet(dialog3.getParmSet()) ;
                    verifyCoverageDegree() ;
                    generateConfigurations() ;
                }
                break ;
        }
    }


    /**
     * The text is split into pages first and kept in printStringArray, so the print callback,
     * which the printing system may call more than once per page, always draws the same lines.
     */
    private void doPrint() {

        String outputText = "" ;
        // The count header uses the platform line separator. The tokenizer below splits on both CR
        // and LF, so either form works.
        String crlf = System.getProperties().getProperty("line.separator");
        // In named mode the count header is left off, and only the text area's contents are
        // printed.
        if (myDocument.getParameterMode() != 2) {
            outputText = outputText + numConfigsLabel.getText() + "  " ;
            outputText = outputText +
                         numConfigsValue.getText() + crlf + crlf ;
        }
        outputText = outputText + outputArea.getText() ;

        // With returnDelims false, runs of CR and LF count as one break and empty lines yield no
        // token. For example, "a\n\nb" gives 2 lines. The blank line after the count header is
        // therefore not printed, and every token is non-empty, as TextLayout requires.
        StringTokenizer st = new StringTokenizer(outputText, "\n\r", false) ;
        int numLines = st.countTokens() ;
        // Each page holds PRINT_PAGE_LENGTH lines and the last page takes the rest. For 120 lines
        // this gives 119/55 + 1 = 3 pages of 55, 55 and 10 lines, and for 110 lines 2 pages of 55.
        // With no lines at all it gives one page with no lines.
        int numPages = (numLines - 1)/PRINT_PAGE_LENGTH + 1 ;
        printStringArray = new String[numPages][] ;
        for (int page = 0; page < numPages; page++) {
            int numLinesThisPage = PRINT_PAGE_LENGTH ;
            if (page == numPages - 1) {
                // Only the last page can be short. Earlier pages always hold exactly
                // PRINT_PAGE_LENGTH lines, and the tokens are consumed in order across pages.
                numLinesThisPage = numLines - page * PRINT_PAGE_LENGTH ;
            }
            printStringArray[page] = new String[numLinesThisPage] ;
            for (int line = 0; line < numLinesThisPage; line++) {
                printStringArray[page][line] = st.nextToken() ;
            }
        }

        PrinterJob printJob = PrinterJob.getPrinterJob() ;
        // Registering this frame as the Printable makes print(Graphics, PageFormat, int) below the
        // callback that renders each page.
        printJob.setPrintable(this) ;

        // printDialog returns false when the user cancels, and then nothing is printed.
        if (printJob.printDialog()) {
            try {
                printJob.print() ;
            }
            catch (Exception ex) {
                // A printing failure is written to standard error only. No message is shown to the
                // user.
                ex.printStackTrace() ;
            }
        }
    }

    /**
     * Writes to whatever file the document currently holds, which was set by an earlier open or
     * Save As.
     */
    private void doSave() {
        // Save to file
        myDocument.doSaveFile() ;
    }

    private void doSaveAs() {
        // Save to file
        JFileChooser fc = new JFileChooser() ;
        int returnVal = fc.showSaveDialog(this) ;

        if (returnVal == JFileChooser.APPROVE_OPTION) {
            File file = fc.getSelectedFile() ;
            // The chosen file becomes the document's file, so later plain saves also write to it.
            // Cancelling leaves the previous file in place.
            myDocument.setFile(file) ;
            myDocument.doSaveFile() ;
        }
    }

    /**
     * Does nothing while the document has no parameter set, so the count and the text keep their
     * previous values.
     */
    private void generateConfigurations() {
        /* Generate configurations */
        if (!myDocument.isNullParmSet()) {
            // The current cursor is saved so it can be restored after generation, whatever cursor
            // was showing before.
            Cursor saveCursor = getCursor();
            Cursor waitCursor = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR) ;
            setCursor(waitCursor) ;

            // Disable parameter entry and algorithm selection while generating
            parameterEntryButton.setEnabled(false);
            recursiveModeRadioButton.setEnabled(false);
            ipoModeRadioButton.setEnabled(false) ;

            myDocument.generateConfigurations() ;

            recursiveModeRadioButton.setEnabled(true);
            ipoModeRadioButton.setEnabled(true) ;
            parameterEntryButton.setEnabled(true);

            // Update interface
            int numConfigs = myDocument.getNumberOfConfigurations() ;
            // The count label is updated before the text, and doPrint reads both back for the
            // printout.
            numConfigsValue.setText(Integer.toString(numConfigs)) ;
            refreshOutput() ;

            setCursor(saveCursor) ;
        }
    }

    /**
     * Replaces the whole text area with the document's formatted output. Any edits the user made
     * in the area are overwritten.
     */
    private void refreshOutput() {

        /* Get output text from TConfigDocument */
        String result = myDocument.generateOutput() ;
        outputArea.setText(result) ;
    }

    /**
     * Returns NO_SUCH_PAGE once pageNumber passes the pages built by doPrint, which tells the
     * printing system to stop. For 3 pages, calls for 0, 1 and 2 draw lines, and 3 ends the job.
     */
    public int print(Graphics graphics, PageFormat pageFormat, int pageNumber)
            throws PrinterException {
        if (pageNumber >= printStringArray.length) return Printable.NO_SUCH_PAGE ;

        Graphics2D graphics2D = (Graphics2D)graphics ;
        FontRenderContext frc = graphics2D.getFontRenderContext() ;
        // Moving the origin to the imageable area keeps text inside the printer's margins. The x
        // position of 5 below then adds a small indent.
        graphics2D.translate(pageFormat.getImageableX(), pageFormat.getImageableY()) ;
        graphics2D.setPaint(Color.black) ;

        float drawPosY = 0.0f ;

        for (int line = 0; line < printStringArray[pageNumber].length; line++) {
            TextLayout layout = new TextLayout(printStringArray[pageNumber][line], PRINT_FONT, frc) ;
            // The ascent is added before drawing because TextLayout.draw takes the baseline
            // position. Descent plus leading then moves down to the top of the next line.
            drawPosY += layout.getAscent() ;
            layout.draw(graphics2D, 5, drawPosY) ;
            drawPosY += layout.getDescent() + layout.getLeading() ;
        }

        return Printable.PAGE_EXISTS ;
    }

    /**
     *   Display an error message.
     *
     *   @param message - message string
     */
    public void displayErrorMessage(String message) {
        // A null parent places the dialog independently of this frame. The beep draws attention
        // before the modal warning appears.
        toolkit.beep() ;
        JOptionPane.showMessageDialog(null, message, "Error", JOptionPane.WARNING_MESSAGE) ;
    }

    private void doHelpContents() {
        toolkit.beep() ;
        String dialogMessage = "Help system is not yet available." ;
        String dialogTitle = "Information" ;

        JOptionPane.showMessageDialog(null,
            dialogMessage, dialogTitle, JOptionPane.INFORMATION_MESSAGE) ;
    }

    /**
     * This method checks whether the selected parameter coverage degree is
     * less than or equal to the number of parameters and corrects it if necessary.
     */
    private void verifyCoverageDegree()
    {
		// Only the upper bound is corrected here: if the degree exceeds the parameter count, it is
		// lowered to that count.
		if (!myDocument.isNullParmSet()) {
	        int numParms = myDocument.getParmSet().getNumParms() ;
	        String selection = (String) coverageDegreeCBox.getSelectedItem() ;
	        int degree = Integer.parseInt(selection) ;
	        // Example: with "4" selected and 3 parameters, the box is set to "3", a warning is
	        // shown, and the document degree becomes 3. With 4 or more parameters nothing changes.
	        if (degree > numParms) {
	            coverageDegreeCBox.setSelectedItem(Integer.toString(numParms)) ;
	            toolkit.beep() ;
	            String dialogMessage = "Coverage degree is larger than number of parameters.\n" ;
	            dialogMessage += "Coverage degree has been reduced." ;
	            String dialogTitle = "Warning" ;
	            JOptionPane.showMessageDialog(null,
	                dialogMessage, dialogTitle,
	                JOptionPane.WARNING_MESSAGE) ;
	            // The document is updated after the dialog, so callers that regenerate next use
	            // the reduced degree.
	            myDocument.setCoverageDegree(numParms) ;
	        }
	    }
    }

    /**
     * Inner class providing right-click popup menu.
     */
    public static class PopupListener extends MouseAdapter {
        /**
         * Holds the frame so the listener can reach its private popup menu, since this nested
         * class is static.
         */
        private final TConfig owner ;
        public PopupListener(TConfig owner) {
            this.owner = owner ;
        }

        /**
         * Both press and release are checked because platforms differ in which of the two events
         * reports isPopupTrigger.
         */
        public void mousePressed(MouseEvent e) {
            maybeShowPopup(e);
        }

        public void mouseReleased(MouseEvent e) {
            maybeShowPopup(e);
        }

        private void maybeShowPopup(MouseEvent e) {
            // The menu opens at the mouse position relative to the component that received the
            // click, which here is the text area.
            if (e.isPopupTrigger()) {
                owner.outputAreaPopupMenu.show(e.getComponent(),
                       e.getX(), e.getY());
            }
        }
    }


    /* Class to implement cut action */
    public static class CutAction extends AbstractAction {
        private final TConfig owner ;
        /**
         * Name and icon go to the AbstractAction constructor. The short description becomes the
         * tooltip, and the accelerator gives Ctrl+X on menu items bound to this action.
         */
        public CutAction(TConfig owner, String text, ImageIcon icon) {
            super(text, icon) ;
            this.owner = owner ;
            putValue(AbstractAction.SHORT_DESCRIPTION, "Cut") ;
            putValue(AbstractAction.ACCELERATOR_KEY, KeyStroke.getKeyStroke(
                KeyEvent.VK_X, InputEvent.CTRL_MASK)) ;
        }
        public void actionPerformed(ActionEvent actionEvent) {
            // Moves the selected text to the system clipboard and removes it from the area.
            // Enabling follows outputAreaCaretUpdate.
            owner.outputArea.cut();
        }
    }

    /* Class to implement paste action */
    public static class PasteAction extends AbstractAction {
        private final TConfig owner ;
        public PasteAction(TConfig owner, String text, ImageIcon icon) {
            super(text, icon) ;
            this.owner = owner ;
            putValue(AbstractAction.SHORT_DESCRIPTION, "Paste") ;
            putValue(AbstractAction.ACCELERATOR_KEY, KeyStroke.getKeyStroke(
                KeyEvent.VK_V, InputEvent.CTRL_MASK)) ;
        }
        public void actionPerformed(ActionEvent actionEvent) {
            // Inserts the clipboard text at the caret, replacing any selection. Paste is never
            // disabled, so it can run with nothing selected.
            owner.outputArea.paste();
        }
    }

    /* Class to implement help action */
    public static class HelpAction extends AbstractAction {
        private final TConfig owner ;
        /**
         * F1 with no modifier opens help from any menu item bound to this action.
         */
        public HelpAction(TConfig owner, String text, ImageIcon icon) {
            super(text, icon) ;
            this.owner = owner ;
            putValue(AbstractAction.SHORT_DESCRIPTION, "Help contents") ;
            putValue(AbstractAction.ACCELERATOR_KEY, KeyStroke.getKeyStroke(
                KeyEvent.VK_F1, 0)) ;
        }
        public void actionPerformed(ActionEvent actionEvent) {
            toolkit.beep() ;
            String dialogMessage = "Help system is not yet available." ;
            String dialogTitle = "Information" ;

            JOptionPane.showMessageDialog(null,
                dialogMessage, dialogTitle, JOptionPane.INFORMATION_MESSAGE) ;

        }
    }

    /* Class to implement new action */
    public static class NewAction extends AbstractAction {
        private final TConfig owner ;
        /**
         * Ctrl+N reaches doNew through this action, which runs the unsaved-changes check before
         * replacing the document.
         */
        public NewAction(TConfig owner, String text, ImageIcon icon) {
            super(text, icon) ;
            this.owner = owner ;
            putValue(AbstractAction.SHORT_DESCRIPTION, "New") ;
            putValue(AbstractAction.ACCELERATOR_KEY,
                KeyStroke.getKeyStroke(KeyEvent.VK_N, InputEvent.CTRL_MASK)) ;
        }
        public void actionPerformed(ActionEvent actionEvent) {
            owner.doNew();
        }
    }

    /* Class to implement open action */
    public static class OpenAction extends AbstractAction {
        private final TConfig owner ;
        /**
         * Ctrl+O runs doOpen, including its prompt about abandoning changes.
         */
        public OpenAction(TConfig owner, String text, ImageIcon icon) {
            super(text,icon) ;
            this.owner = owner ;
            putValue(AbstractAction.SHORT_DESCRIPTION, "Open") ;
            putValue(AbstractAction.ACCELERATOR_KEY,
                KeyStroke.getKeyStroke(KeyEvent.VK_O, InputEvent.CTRL_MASK)) ;
        }
        public void actionPerformed(ActionEvent actionEvent) {
            owner.doOpen();
        }
    }

    /* Class to implement save action */
    public static class SaveAction extends AbstractAction {
        private final TConfig owner ;
        /**
         * Ctrl+S saves to the document's current file without showing a chooser.
         */
        public SaveAction(TConfig owner, String text, ImageIcon icon) {
            super(text,icon) ;
            this.owner = owner ;
            putValue(AbstractAction.SHORT_DESCRIPTION, "Save") ;
            putValue(AbstractAction.ACCELERATOR_KEY,
                KeyStroke.getKeyStroke(KeyEvent.VK_S, InputEvent.CTRL_MASK)) ;
        }
        public void actionPerformed(ActionEvent actionEvent) {
            owner.doSave();
        }
    }

    /* Class to implement print action */
    public static class PrintAction extends AbstractAction {
        private final TConfig owner ;
        /**
         * Ctrl+P builds the pages and then shows the system print dialog.
         */
        public PrintAction(TConfig owner, String text, ImageIcon icon) {
            super(text,icon) ;
            this.owner = owner ;
            putValue(AbstractAction.SHORT_DESCRIPTION, "Print") ;
            putValue(AbstractAction.ACCELERATOR_KEY,
                KeyStroke.getKeyStroke(KeyEvent.VK_P, InputEvent.CTRL_MASK)) ;
        }
        public void actionPerformed(ActionEvent actionEvent) {
            owner.doPrint();
        }
    }

    /* Class to implement delete action */
    public static class DeleteAction extends AbstractAction {
        private final TConfig owner ;
        /**
         * No short description is set, so buttons bound to this action show no tooltip. The Delete
         * key with no modifier acts as its accelerator.
         */
        public DeleteAction(TConfig owner, String text, ImageIcon icon) {
            super(text,icon) ;
            this.owner = owner ;
            putValue(AbstractAction.ACCELERATOR_KEY,
                KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0)) ;
        }
        public void actionPerformed(ActionEvent actionEvent) {
            // Replacing the selection with an empty string removes it without touching the
            // clipboard, unlike cut.
            owner.outputArea.replaceSelection("") ;
        }
    }

    /* Class to implement select all action */
    public static class SelectAllAction extends AbstractAction {
        private final TConfig owner ;
        /**
         * Ctrl+A selects the whole text area. The resulting caret change then enables cut, copy
         * and delete.
         */
        public SelectAllAction(TConfig owner, String text, ImageIcon icon) {
            super(text,icon) ;
            this.owner = owner ;
            putValue(AbstractAction.ACCELERATOR_KEY,
                KeyStroke.getKeyStroke(KeyEvent.VK_A, InputEvent.CTRL_MASK)) ;
        }
        public void actionPerformed(ActionEvent actionEvent) {
            owner.outputArea.selectAll() ;
        }
    }

    /* Class to implement copy action */
    public static class CopyAction extends AbstractAction {
        private final TConfig owner ;
        /**
         * Ctrl+C copies the selection. The action stays disabled while dot and mark are equal.
         */
        public CopyAction(TConfig owner, String text, ImageIcon icon) {
            super(text,icon) ;
            this.owner = owner ;
            putValue(AbstractAction.SHORT_DESCRIPTION, "Copy") ;
            putValue(AbstractAction.ACCELERATOR_KEY,
                KeyStroke.getKeyStroke(KeyEvent.VK_C, InputEvent.CTRL_MASK)) ;
        }
        public void actionPerformed(ActionEvent actionEvent) {
            owner.outputArea.copy();
        }
    }

    /*
     * End of action methods
     */

    /*
     * Instance variables
     */

    // Number of lines to print per page
    private final int PRINT_PAGE_LENGTH = 55 ;
    /**
     * Print uses a 10-point face, two points smaller than the on-screen text, so the fixed 55
     * lines fit a page.
     */
    private final Font PRINT_FONT = new Font("Courier New", Font.PLAIN, 10) ;

    /**
     * The only link to the model. doNew replaces it, so other code must read this field each time
     * rather than keep its own reference.
     */
    private TConfigDocument myDocument = null ;

    /**
     * Shared by every instance and used only for beeps before dialogs.
     */
    private static Toolkit toolkit = Toolkit.getDefaultToolkit() ;

    // Array holding lines of text to be printed, organized by pages
    private String[][] printStringArray = null ;
    /**
     * Static, so all frames share one open dialog and its last directory. FILES_ONLY is set on it
     * in the constructor.
     */
    private static JFileChooser fileChooser = new JFileChooser() ;

    /*
     * Declarations for actions
     */

    private CutAction cutAction = new CutAction(this, "Cut", 
        new ImageIcon(getClass().getResource("/Images/Cut16.gif"))) ;

    /**
     * Each Action is built with this frame as owner. Its actionPerformed reaches back into this
     * frame's output area or do methods.
     */
    private CopyAction copyAction = new CopyAction(this, "Copy", 
        new ImageIcon(getClass().getResource("/Images/Copy16.gif"))) ;

    private NewAction newAction = new NewAction(this, "New", 
        new ImageIcon(getClass().getResource("/Images/New16.gif"))) ;

    private OpenAction openAction = new OpenAction(this, "Open", 
        new ImageIcon(getClass().getResource("/Images/Open16.gif"))) ;

    private SaveAction saveAction = new SaveAction(this, "Save", 
        new ImageIcon(getClass().getResource("/Images/Save16.gif"))) ;

    private PrintAction printAction = new PrintAction(this, "Print", 
        new ImageIcon(getClass().getResource("/Images/Print16.gif"))) ;

    private PasteAction pasteAction = new PasteAction(this, "Paste", 
        new ImageIcon(getClass().getResource("/Images/Paste16.gif"))) ;

    private HelpAction helpAction = new HelpAction(this, "Contents", 
        new ImageIcon(getClass().getResource("/Images/Help16.gif"))) ;

    /**
     * Delete, select all, save as and exit use Blank.gif as a placeholder icon so their menu text
     * lines up.
     */
    private DeleteAction deleteAction = new DeleteAction(this, "Delete", 
        new ImageIcon(getClass().getResource("/Images/Blank.gif"))) ;

    private SelectAllAction selectAllAction = new SelectAllAction(this, "Select All", 
        new ImageIcon(getClass().getResource("/Images/Blank.gif"))) ;

    /*
     * Popup menu components and button groups
     */
    private JPopupMenu outputAreaPopupMenu;
    /**
     * Created in initComponents and shown by PopupListener through the owner reference.
     */
    private JMenuItem copyPopupMenuItem;
    private JMenuItem pastePopupMenuItem;
    private JMenuItem cutPopupMenuItem;
    private JMenuItem selectAllPopupMenuItem;
    private JSeparator popupMenuSeparator;
    private JMenuItem deletePopupMenuItem;
    private ButtonGroup parameterModeGroup;
    private ButtonGroup generationModeGroup;

    private ButtonGroup menuParameterMode;
    private ButtonGroup menuGenerationMode;

    /*
     * Menu components
     */
    private JMenuBar menuBar;
    private JMenu fileMenu;
    private JMenu editMenu;
    private JMenu helpMenu;
    private JSeparator fileMenuSep1;
    private JSeparator fileMenuSep2;
    private JSeparator fileMenuSep3;
    private JMenuItem newMenuItem;
    private JMenuItem openMenuItem;
    private JMenuItem saveMenuItem;
    private JMenuItem saveAsMenuItem;
    private JMenuItem printMenuItem;
    private JMenuItem exitMenuItem;
    private JMenuItem cutMenuItem;
    private JMenuItem copyMenuItem;
    private JMenuItem pasteMenuItem;
    private JMenuItem deleteMenuItem;
    private JSeparator editMenuSep;
    private JMenuItem selectAllMenuItem;
    private JMenuItem contentsMenuItem;
    private JSeparator helpMenuSep;
    private JMenuItem aboutMenuItem;

    /* End declaration of menu components */

    /*
     * Declarations for tool bar components
     */

    private JPanel toolBarPanel;
    private JToolBar parameterModeToolbar;
    private JToolBar iconToolBar;
    private JToolBar generationModeToolbar;
    private JButton newButton;
    private JButton openButton;
    private JSeparator iconBarSeparator1;
    private JButton cutButton;
    private JButton copyButton;
    private JButton pasteButton;
    private JSeparator iconBarSeparator2;
    private JButton helpButton;
    private JButton saveButton;
    private JButton printButton;
    /**
     * Parameter-mode buttons. doEnterDifferMode and doEnterSameMode reselect the Named button when
     * the user declines the change.
     */
    private JRadioButton sameModeRadioButton;
    private JRadioButton differModeRadioButton;
    private JRadioButton namedModeRadioButton;
    private JRadioButton recursiveModeRadioButton;
    private JRadioButton ipoModeRadioButton;
    private JButton parameterEntryButton;
    private JSeparator jSeparator2;
    private JSeparator jSeparator3;
    private JLabel coverageDegreeLabel;
    /**
     * Holds the strings "2" to "6". Handlers parse the selected item, and verifyCoverageDegree may
     * lower it to the parameter count.
     */
    private JComboBox coverageDegreeCBox;

    /* End of tool bar components */

    /*
     * Declarations for bottom panel components
     */

    private JPanel bottomPanel;
    private JLabel numConfigsLabel;
    /**
     * Text is the configuration count as a decimal string. doPrint copies it into the printed
     * header.
     */
    private JLabel numConfigsValue;

    /* End of bottom panel components */

    /*
     * Declarations for output area
     */

    private JScrollPane outputScrollPane;
    /**
     * Editable text showing the document's output. The edit actions and PopupListener operate on
     * it, and refreshOutput overwrites it.
     */
    private JTextArea outputArea;

    /*
     * End of declarations for output area
     */
}

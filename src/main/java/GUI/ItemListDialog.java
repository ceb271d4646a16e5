/*
 * Builds a modal Swing dialog with a name field, a list of strings, buttons to add, edit, remove
 * and reorder list items, and OK and Cancel buttons. Each list button handler first calls a
 * protected do... hook with the selected index. It changes the shared listModel only when the hook
 * reports success, either true or a non-null string, so a subclass keeps its own data in step with
 * the list by doing the real work inside the hooks. After list actions and selection changes, the
 * check... methods recompute which buttons are enabled from the current selection and list size.
 * Callers construct the dialog, fill listModel, call initContents and show it, then read
 * getReturnStatus, which is RET_OK only if OK was pressed and doOKButton returned true.
 */
package GUI;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BoxLayout;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/*
 * Modal dialog with a list of items and add, edit and delete buttons for the
 * list.
 *
 */
public class ItemListDialog extends  JDialog{
    /** A return status code - returned if Cancel button has been pressed */
    public static final int RET_CANCEL = 0;
    /** A return status code - returned if OK button has been pressed */
    public static final int RET_OK = 1;

    // Used to beep on input errors
    protected static Toolkit toolkit = Toolkit.getDefaultToolkit();


    // Create a dialog
    public ItemListDialog(Frame parent, boolean modal) {
        super(parent, modal);

        // Field initializers run after the JDialog constructor and before this line, so listModel
        // and mouseListener already exist when initComponents wires them into the list.
        initComponents();
        // checkOKEnable can be overridden and runs here before any subclass constructor body, so
        // an override must cope with its own fields still being unset; ParameterDialog disables OK
        // when its parameter is still null.
        checkOKEnable();
        checkEditEnable();
        checkRemoveEnable();
        checkDownEnable();
        checkUpEnable();

        //get the root pane to define the OK button as the default button
        getRootPane().setDefaultButton(okButton);
    }

    /** @return the return status of this dialog - one of RET_OK or RET_CANCEL */
    public int getReturnStatus() {
        // Stays RET_CANCEL unless doClose was reached through a successful OK, so closing the
        // window or pressing Cancel both report RET_CANCEL.
        return returnStatus;
    }


    // Create or configure all the components
    private void initComponents() {
        buttonPanel = new JPanel();
        okButton = new JButton();
        cancelButton = new JButton();
        topPanel = new JPanel();
        objectNameLabel = new JLabel();
        objectNameField = new JTextField();
        centrePanel = new JPanel();
        itemListScrollPane = new JScrollPane();
        itemList = new JList(listModel);
        listOfItemsLabel = new JLabel();
        centreBOttomPanel = new JPanel();
        numberOfItemsLabel = new JLabel();
        numberOfItemsValue = new JLabel();
        centreRightPanel = new JPanel();
        rightPanel = new JPanel();
        rpSeparator1 = new JSeparator();
        itemsLabel = new JLabel();
        rpSeparator2 = new JSeparator();
        addButton = new JButton();
        editButton = new JButton();
        removeButton = new JButton();
        rpSeparator3 = new JSeparator();
        moveUpButton = new JButton();
        moveDownButton = new JButton();
        rpSeparator4 = new JSeparator();
        leftPanel = new JPanel();

        // Makes the dialog modal whatever modal argument the constructor received.
        setModal(true);
        // Closing the window through its frame is treated exactly like pressing Cancel.
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
                closeDialog(evt);
            }
        });

        buttonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));

        okButton.setMnemonic('O');
        okButton.setText("OK");
        okButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                okButtonActionPerformed(evt);
            }
        });

        buttonPanel.add(okButton);

        cancelButton.setMnemonic('C');
        cancelButton.setText("Cancel");
        cancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cancelButtonActionPerformed(evt);
            }
        });

        buttonPanel.add(cancelButton);

        getContentPane().add(buttonPanel, BorderLayout.SOUTH);

        topPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 5, 25));

        topPanel.setMinimumSize(new Dimension(94, 60));
        topPanel.setPreferredSize(new Dimension(210, 60));
        objectNameLabel.setText("Object name:");
        objectNameLabel.setLabelFor(objectNameField);
        topPanel.add(objectNameLabel);

        objectNameField.setColumns(20);

        // changedUpdate reports attribute changes rather than text changes, so only insertions and
        // removals in the name field need to recheck whether OK may be enabled.
        class MyDocumentListener implements DocumentListener {
            public void insertUpdate(DocumentEvent e) {checkOKEnable();}
            public void removeUpdate(DocumentEvent e) {checkOKEnable();}
            public void changedUpdate(DocumentEvent e) {}   //unused
        }
        objectNameField.getDocument().addDocumentListener
                (new MyDocumentListener());

        topPanel.add(objectNameField);

        getContentPane().add(topPanel, BorderLayout.NORTH);

        centrePanel.setLayout(new BorderLayout());

        itemList.setMaximumSize(new Dimension(180, 0));
        itemList.setMinimumSize(new Dimension(180, 0));
        itemList.setPreferredSize(new Dimension(180, 0));
        // With single selection, getSelectedIndex names the one item that every handler and hook
        // acts on.
        itemList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // Double-clicking an item runs the same edit path as the Edit button.
        itemList.addMouseListener(mouseListener);
        itemList.addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent evt) {
                itemListValueChanged(evt);
            }
        });

        itemListScrollPane.setViewportView(itemList);

        centrePanel.add(itemListScrollPane, BorderLayout.CENTER);

        listOfItemsLabel.setText("List of items:");
        listOfItemsLabel.setLabelFor(itemList);
        listOfItemsLabel.setMaximumSize(new Dimension(108, 32));
        listOfItemsLabel.setMinimumSize(new Dimension(108, 32));
        listOfItemsLabel.setPreferredSize(new Dimension(108, 32));
        centrePanel.add(listOfItemsLabel, BorderLayout.NORTH);

        centreBOttomPanel.setLayout(new FlowLayout(FlowLayout.LEFT));

        numberOfItemsLabel.setText("Number of items in list:");
        centreBOttomPanel.add(numberOfItemsLabel);

        // Starts at zero and changes only through updateNumberOfItems, so it stays stale until
        // add, remove or initContents runs.
        numberOfItemsValue.setText("0");
        centreBOttomPanel.add(numberOfItemsValue);

        centrePanel.add(centreBOttomPanel, BorderLayout.SOUTH);

        centrePanel.add(centreRightPanel, BorderLayout.EAST);

        getContentPane().add(centrePanel, BorderLayout.CENTER);

        rightPanel.setLayout(new BoxLayout(rightPanel, BoxLayout.Y_AXIS));

        rpSeparator1.setBackground(new Color(204, 204, 204));
        rpSeparator1.setForeground(new Color(204, 204, 204));
        rightPanel.add(rpSeparator1);

        itemsLabel.setText("List Items:");
        itemsLabel.setMaximumSize(new Dimension(80, 16));
        itemsLabel.setMinimumSize(new Dimension(80, 16));
        itemsLabel.setPreferredSize(new Dimension(80, 16));
        rightPanel.add(itemsLabel);

        rpSeparator2.setBackground(new Color(204, 204, 204));
        rpSeparator2.setForeground(new Color(204, 204, 204));
        rightPanel.add(rpSeparator2);

        addButton.setMnemonic('A');
        addButton.setText("Add...");
        addButton.setToolTipText("Add a new item");
        addButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                addButtonActionPerformed(evt);
            }
        });

        rightPanel.add(addButton);

        editButton.setMnemonic('E');
        editButton.setText("Edit...");
        editButton.setToolTipText("Modify the selected item");
        editButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                editButtonActionPerformed(evt);
            }
        });

        rightPanel.add(editButton);

        removeButton.setMnemonic('R');
        removeButton.setText("Remove...");
        removeButton.setToolTipText("Delete the selected item");
        removeButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                removeButtonActionPerformed(evt);
            }
        });

        rightPanel.add(removeButton);

        rpSeparator3.setBackground(new Color(204, 204, 204));
        rpSeparator3.setForeground(new Color(204, 204, 204));
        rightPanel.add(rpSeparator3);

        moveUpButton.setIcon(new ImageIcon(getClass().getResource("/Images/Up16.gif")));
        moveUpButton.setMnemonic('U');
        moveUpButton.setToolTipText("Move selected item up");
        moveUpButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                moveUpButtonActionPerformed(evt);
            }
        });

        rightPanel.add(moveUpButton);

        moveDownButton.setIcon(new ImageIcon(getClass().getResource("/Images/Down16.gif")));
        moveDownButton.setMnemonic('D');
        moveDownButton.setToolTipText("Move selected item down");
        moveDownButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                moveDownButtonActionPerformed(evt);
            }
        });

        rightPanel.add(moveDownButton);

        rpSeparator4.setBackground(new Color(204, 204, 204));
        rpSeparator4.setForeground(new Color(204, 204, 204));
        rightPanel.add(rpSeparator4);

        getContentPane().add(rightPanel, BorderLayout.EAST);

        getContentPane().add(leftPanel, BorderLayout.WEST);

        pack();
    }

    /**
     * Runs for every selection change, including the ones the handlers cause with
     * setSelectedIndex, so button states follow the highlighted row.
     */
    private void itemListValueChanged(ListSelectionEvent evt) {
        checkOKEnable();
        checkEditEnable();
        checkRemoveEnable();
        checkDownEnable();
        checkUpEnable();
    }

    private void moveDownButtonActionPerformed(ActionEvent evt) {

        int listIndex = itemList.getSelectedIndex();

        // Requires an item below the selection. With 3 items, index 1 swaps with 2, while index 2,
        // the last, is rejected because 2 is not less than 2.
        if (listIndex > -1 && listIndex < listModel.getSize() - 1) {
            // The hook runs before the list changes so a subclass can swap its own data first.
            // Returning false leaves the list exactly as it was.
            if (doMoveDown(listIndex)) {
                Object firstItem = listModel.getElementAt(listIndex);
                Object secondItem = listModel.getElementAt(listIndex + 1);
                listModel.setElementAt(secondItem, listIndex);
                listModel.setElementAt(firstItem, listIndex + 1);
                // Moves the highlight with the item, so pressing the button again keeps moving the
                // same item.
                itemList.setSelectedIndex(listIndex + 1);
            }
        }

        checkEditEnable();
        checkRemoveEnable();
        checkUpEnable();
        checkDownEnable();
    }

    private void moveUpButtonActionPerformed(ActionEvent evt) {

        int listIndex = itemList.getSelectedIndex();

        // Index 0 has nothing above it, and -1 means no selection, so both are rejected.
        if (listIndex > 0) {
            if (doMoveUp(listIndex)) {
                Object firstItem = listModel.getElementAt(listIndex);
                Object secondItem = listModel.getElementAt(listIndex - 1);
                listModel.setElementAt(secondItem, listIndex);
                listModel.setElementAt(firstItem, listIndex - 1);
                itemList.setSelectedIndex(listIndex - 1);
            }
        }

        checkEditEnable();
        checkRemoveEnable();
        checkUpEnable();
        checkDownEnable();
    }

    private void removeButtonActionPerformed(ActionEvent evt) {
        int listIndex = itemList.getSelectedIndex();
        if (listIndex != -1) {
            //remove from list model if doRemoveItem says OK
            if (doRemoveItem(listIndex)) {
                // The row leaves the list only after doRemoveItem agrees, keeping list positions
                // aligned with the subclass data.
                listModel.removeElementAt(listIndex);
                // If the removed row was last, its index now equals the new size. With 3 items and
                // index 2 removed, the size becomes 2, so row 1 is selected. Removing a sole item
                // leaves index -1.
                if (listIndex == listModel.getSize()) {
                    //removed last item, select item 1 less if there is one
                    listIndex = listIndex-1;
                }
                itemList.setSelectedIndex(listIndex);
                // OK availability is rechecked below because a subclass may require a minimum item
                // count.
                updateNumberOfItems();
            }
        }
        checkOKEnable();
        checkEditEnable();
        checkRemoveEnable();
        checkUpEnable();
        checkDownEnable();
    }

    private void editButtonActionPerformed(ActionEvent evt) {
        int listIndex = itemList.getSelectedIndex();
        String newItem;

        if (listIndex != -1) {
            // doEditItem returns the text to show, or null when the edit was cancelled or refused,
            // in which case the list stays unchanged.
            newItem = doEditItem(listIndex);
            if (newItem != null) {
                //updated model in doEdit() so update list here
                listModel.setElementAt(newItem, listIndex);
                itemList.setSelectedIndex(listIndex);
            }
        }
    }

    private void addButtonActionPerformed(ActionEvent evt) {
        String newItem;

        // doAddItem returns the new item's text or null. A non-null item is appended at the end
        // and selected, so the new row becomes the target of the next action.
        newItem = doAddItem();
        if (newItem != null) {
            //updated model in doAdd() so update list here
            listModel.addElement(newItem);
            itemList.setSelectedIndex(listModel.getSize() - 1);
            updateNumberOfItems();
        }

        checkOKEnable();
        checkEditEnable();
        checkRemoveEnable();
        checkUpEnable();
        checkDownEnable();
    }

    private void okButtonActionPerformed(ActionEvent evt) {
        //check input etc
        if (doOKButton()) {
            // When doOKButton returns false the dialog stays open and the return status is
            // unchanged.
            doClose(RET_OK);
        }

    }

    private void cancelButtonActionPerformed(ActionEvent evt) {
        doClose(RET_CANCEL);
    }

    /** Closes the dialog */
    final void closeDialog(WindowEvent evt) {
        // Reached from the window-closing listener, so a close through the frame also counts as
        // cancel.
        doClose(RET_CANCEL);
    }

    // close the dialog and set the status
    private void doClose(int retStatus) {
        // The status is stored before hiding because hiding a modal dialog lets the blocked caller
        // continue and read getReturnStatus.
        returnStatus = retStatus;
        setVisible(false);
        dispose();
    }

    // Variables declaration
    private JPanel buttonPanel;
    /**
     * Protected so subclass overrides of checkOKEnable can enable or disable it.
     */
    protected JButton okButton;
    private JButton cancelButton;
    protected JPanel topPanel;
    protected JLabel objectNameLabel;
    /**
     * Subclasses fill and read this name field. Its text changes trigger checkOKEnable through the
     * document listener.
     */
    protected JTextField objectNameField;
    private JPanel centrePanel;
    private JScrollPane itemListScrollPane;
    /**
     * Has package visibility, unlike most widgets here, so other classes in the GUI package can
     * reach the list directly.
     */
    JList itemList;
    protected JLabel listOfItemsLabel;
    private JPanel centreBOttomPanel;
    protected JLabel numberOfItemsLabel;
    private JLabel numberOfItemsValue;
    private JPanel centreRightPanel;
    private JPanel rightPanel;
    private JSeparator rpSeparator1;
    protected JLabel itemsLabel;
    private JSeparator rpSeparator2;
    private JButton addButton;
    private JButton editButton;
    private JButton removeButton;
    private JSeparator rpSeparator3;
    private JButton moveUpButton;
    private JButton moveDownButton;
    private JSeparator rpSeparator4;
    private JPanel leftPanel;
    /**
     * Holds the displayed strings. Subclasses fill it in the same order as their own data, because
     * every hook receives list indices.
     */
    protected DefaultListModel listModel = new DefaultListModel();
    // End of variables declaration

    private int returnStatus = RET_CANCEL;

    // A double-click on the list edits the selected item
    private MouseListener mouseListener = new MouseAdapter() {
        // Only a double-click with a selection edits. A single click just changes the selection
        // through the list's own handling.
        public void mouseClicked(MouseEvent e) {
            if (e.getClickCount() == 2) {
                int listIndex = itemList.getSelectedIndex();
                String newItem;

                if (listIndex != -1) {
                    newItem = doEditItem(listIndex);
                    if (newItem != null) {
                        //updated model in doEdit() so update list here
                        listModel.setElementAt(newItem, listIndex);
                        itemList.setSelectedIndex(listIndex);
                    }
                }
            }
        }
    } ;




    // Display test dialog
    public static void main(String args[]) {
        // Builds the base dialog, whose add and edit hooks return null, so those buttons do
        // nothing here.
        ItemListDialog d = new ItemListDialog(new JFrame(), true);

        // The base constructor does not call initContents, so the count label and initial
        // selection are set up here.
        d.initContents();
        // Blocks until the modal dialog is hidden by doClose, after which the return status is
        // final.
        d.show();
        if (d.getReturnStatus() == RET_OK)
            System.out.println("OK");
        else
            System.out.println("Cancel");
        // Ends the process explicitly, because the unused JFrame and the Swing event thread would
        // otherwise keep it running.
        System.exit(0);
    }

    private void checkDownEnable() {
        //check if an item is highlighted and not the last one
        int selection = itemList.getSelectedIndex();
        // Disabled with no selection or on the last row. With 3 items, selection 2 meets 2 >= 2,
        // and an empty list gives selection -1, so both disable it.
        if ((selection == -1) || (selection >= listModel.getSize() - 1)) {
            moveDownButton.setEnabled(false);
        } else {
            moveDownButton.setEnabled(true);
        }
    }

    private void checkEditEnable() {
        // Edit and Remove depend only on whether some row is selected.
        if (itemList.getSelectedIndex() == -1) {
            editButton.setEnabled(false);
        } else {
            editButton.setEnabled(true);
        }
    }

    // Subclasses may override
    protected void checkOKEnable() {
        // The base dialog always allows OK. Subclasses override this to require valid input, such
        // as a name and enough items.
        okButton.setEnabled(true);
        return;
    }

    private void checkRemoveEnable() {
        if (itemList.getSelectedIndex() == -1) {
            removeButton.setEnabled(false);
        } else {
            removeButton.setEnabled(true);
        }
    }

    private void checkUpEnable() {
        // The <= 0 test covers both no selection (-1) and the first row (0).
        if (itemList.getSelectedIndex() <= 0) {
            moveUpButton.setEnabled(false);
        } else {
            moveUpButton.setEnabled(true);
        }
    }

    protected String doAddItem() {
        // Returning null means nothing is added. Overrides return the new item's text after
        // updating their own data.
        return null;
    }

    protected String doEditItem(int listIndex) {
        // Returning null leaves the row unchanged. Overrides return the replacement text for row
        // listIndex.
        return null;
    }

    // Override to do more essential work, and return a value indicating whether
    // the operation was successful
    protected boolean doMoveDown(int listIndex) {
        // Called with the selected index, which always has a row below it, before the list swaps
        // rows listIndex and listIndex+1.
        return true;
    }

    // Override to do more essential work, and return a value indicating whether
    // the operation was successful
    protected boolean doMoveUp(int listIndex) {
        // Called only with an index of at least 1, before the list swaps rows listIndex and
        // listIndex-1.
        return true;
    }

    // Override to do more essential work, and return a value indicating whether
    // the operation was successful
    protected boolean doRemoveItem(int listIndex) {
        // Called with a valid selected index before that row is removed. Returning false keeps it.
        return true;
    }

    private void updateNumberOfItems() {
        // The label shows the list model's current size, not any count held by a subclass.
        String numItemsString = Integer.toString( listModel.getSize());
        numberOfItemsValue.setText( numItemsString);
    }

    // Override for more essential work, and return a value indicating whether
    // the Ok button operation was successful
    protected boolean doOKButton() {
        // Returning false vetoes the OK press and keeps the dialog open.
        return true;
    }

    // Subclasses may override to do more essential work
    public void initContents() {
        // Subclasses that fill listModel call this afterwards so the count, the first-row
        // selection and the button states match the new contents.
        updateNumberOfItems();

        // Select the first item, so that editing can be enabled, if necessary
        if (listModel.size() > 0)
            itemList.setSelectedIndex(0);

        // Enabling is rechecked after the selection is set, since an empty list leaves no
        // selection and keeps Edit, Remove and the move buttons disabled.
        checkOKEnable();
        checkEditEnable();
        checkRemoveEnable();
        checkDownEnable();
        checkUpEnable();
    }
}

/*
 * Lets the user give each parameter its own number of values, one list entry per parameter,
 * starting from the counts in the given ParmSet. Added and edited entries are kept only if
 * verifyInput finds an integer of at least 2. OK is enabled once the list holds two or more
 * entries. On OK the entries are parsed, in list order, into a new ParmSet, which getParmSet
 * returns in place of the one passed in.
 */
package GUI;

import ProblemBase.ParmSet;

import java.awt.Frame;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

public class ValuesDifferDialog
    extends ItemListDialog {
  /**
   * Creates new form ValuesDifferDialog
   */
  public ValuesDifferDialog(Frame parent, boolean modal, ParmSet myParmSet) {
    super(parent, modal);
    parmSet = myParmSet;
    // parmSet has to be assigned first, because initContents reads its counts to fill the list.
    initContents();
  }

  protected String doAddItem() {
    String dialogPrompt = "Enter number of values for parameter:";
    String inputValue = JOptionPane.showInputDialog(dialogPrompt);
    // A cancelled prompt gives null and skips verification. Rejected text is also turned into
    // null, so both cases return no item.
    if (inputValue != null && !verifyInput(inputValue)) {
      inputValue = null;
    }
    return inputValue;
  }

  protected String doEditItem(int listIndex) {
    String dialogPrompt = "Enter number of values for parameter:";
    // The prompt starts out holding the entry's current text.
    String inputValue = JOptionPane.showInputDialog(dialogPrompt,
        listModel.getElementAt(listIndex));
    if (inputValue != null && !verifyInput(inputValue)) {
      inputValue = null;
    }
    return inputValue;
  }

  protected boolean doMoveDown(int listIndex) {
    return true;
  }

  protected boolean doMoveUp(int listIndex) {
    return true;
  }

  protected boolean doOKButton() {
    int numValuesArray[] = new int[listModel.getSize()];
    for (int index = 0; index < listModel.getSize(); index++) {
      String numValuesString = (String) listModel.getElementAt(index);
      // List position i becomes the value count of parameter i in the new ParmSet.
      numValuesArray[ index] = Integer.parseInt(numValuesString);
    }
    parmSet = new ParmSet(numValuesArray);
    return true;
  }

  protected boolean doRemoveItem(int listIndex) {
    // Note that there is no problem with giving up this parameter
    return true;
  }

  protected void checkOKEnable() {
    // A single entry, for example, keeps OK disabled.
    if (listModel.getSize() >= 2) {
      okButton.setEnabled(true);
    }
    else {
      okButton.setEnabled(false);
    }
  }

  public void initContents() {
    setTitle("Enter parameters");
    // The inherited top panel is taken out before the labels are renamed and the list is filled
    // from parmSet.
    getContentPane().remove(topPanel);
    itemsLabel.setText("Parameters:");
    numberOfItemsLabel.setText("Number of parameters:");
    listOfItemsLabel.setText("List of parameters:");
    for (int index = 0; index < parmSet.getNumParms(); index++) {
      int numValues = parmSet.getNumValues(index);
      String numValuesString = Integer.toString(numValues);
      listModel.addElement(numValuesString);
    }
    super.initContents();
  }

  /**
   * @param args the command line arguments
   */
  public static void main(String args[]) {
    ParmSet p = new ParmSet();
    ValuesDifferDialog d = new ValuesDifferDialog(new JFrame(), true, p);
    d.show();
    if (d.getReturnStatus() == RET_OK) {
      System.out.println("OK");
      System.out.println(d.getParmSet().getNumParms() + " parameters");
    }
    else {
      System.out.println("Cancel");
    }
    System.exit(0);
  }

  private boolean verifyInput(String inputValue) {
    int numValues = 0;
    try {
      // Text too large for an int also throws NumberFormatException, so it gets the integer
      // message.
      numValues = Integer.parseInt(inputValue);
    }
    catch (NumberFormatException e) {
      toolkit.beep();
      String dialogMessage = "Number of values must be an integer.";
      String dialogTitle = "Input Error";
      JOptionPane.showMessageDialog(null, dialogMessage, dialogTitle,
                                    JOptionPane.WARNING_MESSAGE);
      return false;
    }
    // For example, "1" parses but is rejected here, as is any negative number.
    if (numValues < 2) {
      toolkit.beep();
      String dialogMessage = "Number of values must be at least 2.";
      String dialogTitle = "Input Error";
      JOptionPane.showMessageDialog(null, dialogMessage, dialogTitle,
                                    JOptionPane.WARNING_MESSAGE);
      return false;
    }
    return true;
  }

  public ParmSet getParmSet() {
    return parmSet;
  }

  private ParmSet parmSet = null;
}

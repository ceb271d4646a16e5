package GUI;

import ProblemBase.Parameter;
import ProblemBase.ParmSet;

import java.awt.Frame;

import javax.swing.JFrame;

/**
 * List dialog in which each entry is the name of one parameter, in parameter order; each
 * parameter is entered through a ParameterDialog, and OK needs at least two parameters.
 */
public class ParmSetDialog
    extends ItemListDialog {
  /**
   * Creates new form ParmSetDialog
   */
  public ParmSetDialog(Frame parent, boolean modal, ParmSet myParmSet) {
    super(parent, modal);
    parmSet = myParmSet;
    initContents();
  }

  protected String doAddItem() {
    Parameter parameter = new Parameter();
    ParameterDialog dialog = new ParameterDialog(new JFrame(), true, parameter);
    dialog.show();
    if (dialog.getReturnStatus() != RET_OK) {
      return null;
    }
    parmSet.addParm(parameter);
    return parameter.getName();
  }

  protected String doEditItem(int listIndex) {
    // ParameterDialog changes the parameter it is given at once, so it is given a copy, and
    // Cancel leaves the set as it was.
    Parameter parameter = parmSet.getParm(listIndex).copy();
    ParameterDialog dialog = new ParameterDialog(new JFrame(), true, parameter);
    dialog.show();
    if (dialog.getReturnStatus() != RET_OK) {
      return null;
    }
    parmSet.replaceParm(parameter, listIndex);
    return parameter.getName();
  }

  protected boolean doMoveDown(int listIndex) {
    // Swaps the two parameters as the caller swaps the list entries.
    Parameter p1 = parmSet.getParm(listIndex);
    parmSet.replaceParm(parmSet.getParm(listIndex + 1), listIndex);
    parmSet.replaceParm(p1, listIndex + 1);
    return true;
  }

  protected boolean doMoveUp(int listIndex) {
    return doMoveDown(listIndex - 1);
  }

  protected boolean doRemoveItem(int listIndex) {
    parmSet.removeParm(listIndex);
    return true;
  }

  protected boolean doOKButton() {
    // The set handed back is a named one.
    parmSet.setNamesFlag(true);
    return true;
  }

  protected void checkOKEnable() {
    // The recursive block method needs two parameters at least.
    okButton.setEnabled(listModel.getSize() >= 2);
  }

  public void initContents() {
    setTitle("Enter named parameters");
    getContentPane().remove(topPanel);
    itemsLabel.setText("Parameters:");
    numberOfItemsLabel.setText("Number of parameters:");
    listOfItemsLabel.setText("List of parameters:");
    // One entry per existing parameter, so editing starts from the current names.
    for (int index = 0; index < parmSet.getNumParms(); index++) {
      listModel.addElement(parmSet.getParmName(index));
    }
    super.initContents();
  }

  public ParmSet getParmSet() {
    return parmSet;
  }

  private ParmSet parmSet = null;
}

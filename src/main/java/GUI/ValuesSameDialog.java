/*
 * Asks for a number of parameters and one number of values shared by all of them, and builds a
 * ParmSet from the two. The fields open with the given ParmSet's parameter count and the value
 * count of its first parameter. OK runs verifyInput. Only if both fields hold integers of at least
 * 2 does it replace parmSet with a new ParmSet and close with RET_OK. Cancel and the window's
 * close button both close with RET_CANCEL. Callers show the dialog, then read getReturnStatus and
 * getParmSet.
 */
package GUI;

import ProblemBase.ParmSet;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class ValuesSameDialog
    extends JDialog {
  /** A return status code - returned if Cancel button has been pressed */
  public static final int RET_CANCEL = 0;
  /** A return status code - returned if OK button has been pressed */
  public static final int RET_OK = 1;

  /** Creates new form ValuesSameDialog */
  public ValuesSameDialog(Frame parent, boolean modal, ParmSet myParmSet) {
    super(parent, modal);
    parmSet = myParmSet;
    initComponents();
    // Pressing Enter in either text field triggers OK, which runs the same validation as a click.
    getRootPane().setDefaultButton(okButton);
  }

  /**
   * @return the return status of this dialog - one of RET_OK or RET_CANCEL
   */
  public int getReturnStatus() {
    // This stays RET_CANCEL unless doClose(RET_OK) ran, so a dialog closed any other way reports a
    // cancel.
    return returnStatus;
  }

  private void initComponents() {

    numParametersLabel = new JLabel();
    numParametersField = new JTextField();
    numValuesLabel = new JLabel();
    numValuesField = new JTextField();
    okButton = new JButton();
    cancelButton = new JButton();
    // The grid has two columns: labels in column 0, text fields in column 1, and OK and Cancel
    // sharing row 2.
    getContentPane().setLayout(new GridBagLayout());

    GridBagConstraints gridBagConstraints;

    setTitle("Parameter information");
    // This makes the dialog modal whatever modal argument the constructor received.
    setModal(true);
    setResizable(false);
    // Closing the window goes through closeDialog, so it hides and disposes the dialog exactly as
    // Cancel does.
    addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent evt) {
        closeDialog(evt);
      }
    });

    numParametersLabel.setText("Number of parameters:");
    numParametersLabel.setHorizontalTextPosition(SwingConstants.LEFT);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.insets = new Insets(15, 15, 15, 21);
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    getContentPane().add(numParametersLabel, gridBagConstraints);

    numParametersField.setColumns(4);
    numParametersField.setText(Integer.toString(parmSet.getNumParms()));
    // Height is held at 20 while width may grow without limit.
    numParametersField.setMaximumSize(new Dimension(Integer.MAX_VALUE, 20));
    numParametersField.setMinimumSize(new Dimension(78, 20));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.insets = new Insets(15, 0, 15, 15);
    getContentPane().add(numParametersField, gridBagConstraints);

    numValuesLabel.setText("Number of values for each parameter:");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.insets = new Insets(15, 15, 15, 19);
    getContentPane().add(numValuesLabel, gridBagConstraints);

    // With no parameters there is no first value count to show, so the field starts at "0", which
    // verifyInput rejects.
    numValuesField.setText(parmSet.getNumParms() > 0 ?
        Integer.toString(parmSet.getNumValues(0)) : "0");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.insets = new Insets(15, 0, 15, 16);
    getContentPane().add(numValuesField, gridBagConstraints);

    okButton.setText("OK");
    okButton.setSelected(true);
    okButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        okButtonActionPerformed(evt);
      }
    });

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.insets = new Insets(8, 8, 8, 8);
    gridBagConstraints.anchor = GridBagConstraints.EAST;
    getContentPane().add(okButton, gridBagConstraints);

    cancelButton.setText("Cancel");
    // Keeping Cancel from becoming the default button leaves Enter mapped to OK.
    cancelButton.setDefaultCapable(false);
    cancelButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        cancelButtonActionPerformed(evt);
      }
    });

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.insets = new Insets(8, 8, 8, 8);
    getContentPane().add(cancelButton, gridBagConstraints);

    pack();
  }

  private void okButtonActionPerformed(ActionEvent evt) {
    // If validation fails, the dialog stays open with the old parmSet so the user can correct the
    // fields.
    if (verifyInput()) {
      // These parses cannot fail, because verifyInput has just parsed the same field text
      // successfully.
      int numParameters = Integer.parseInt(numParametersField.getText()),
          numValues = Integer.parseInt(numValuesField.getText());
      parmSet = new ParmSet(numParameters, numValues);
      doClose(RET_OK);
    }
  }

  private void cancelButtonActionPerformed(ActionEvent evt) {
    doClose(RET_CANCEL);
  }

  /** Closes the dialog */
  final void closeDialog(WindowEvent evt) {
    doClose(RET_CANCEL);
  }

  private void doClose(int retStatus) {
    returnStatus = retStatus;
    // The status is stored before hiding, so a caller blocked in a modal show sees the final
    // status once it returns.
    setVisible(false);
    // getParmSet and getReturnStatus still work after dispose, because they only read fields.
    dispose();
  }

  /**
   * @param args the command line arguments
   */
  public static void main(String args[]) {
    // Starting from 13 parameters of 3 values each makes the fields open showing 13 and 3.
    ParmSet p = new ParmSet(13, 3);
    ValuesSameDialog d = new ValuesSameDialog(new JFrame(), true, p);
    d.show();
    if (d.getReturnStatus() == ValuesSameDialog.RET_OK) {
      p = d.getParmSet();
      System.out.println("OK");
      System.out.println(d.getParmSet().getNumParms() + " parameters");
      System.out.println(d.getParmSet().getNumValues(0) + " values");
    }
    else {
      System.out.println("Cancel");
    }
    System.exit(0);
  }

  public ParmSet getParmSet() {
    return parmSet;
  }

  private JLabel numParametersLabel;
  private JLabel numValuesLabel;
  private JButton cancelButton;
  private JButton okButton;
  private JTextField numParametersField;
  private JTextField numValuesField;

  private int returnStatus = RET_CANCEL;

  private boolean verifyInput() {
    int numValues = 0;
    int numParameters = 0;
    try {
      // Parameters are checked before values, and the first failure returns, so each OK press
      // shows at most one warning. For example, "1" parameters with "x" values reports only the
      // parameter error.
      numParameters = Integer.parseInt(numParametersField.getText());
    }
    catch (NumberFormatException e) {
      toolkit.beep();
      String dialogMessage = "Number of parameters must be an integer.";
      String dialogTitle = "Input Error";
      JOptionPane.showMessageDialog(null, dialogMessage, dialogTitle,
                                    JOptionPane.WARNING_MESSAGE);
      return false;
    }
    // Fewer than two parameters is refused, so "0" or any negative count fails here.
    if (numParameters < 2) {
      toolkit.beep();
      String dialogMessage = "Number of parameters must be at least 2.";
      String dialogTitle = "Input Error";
      JOptionPane.showMessageDialog(null, dialogMessage, dialogTitle,
                                    JOptionPane.WARNING_MESSAGE);
      return false;
    }
    try {
      numValues = Integer.parseInt(numValuesField.getText());
    }
    catch (NumberFormatException e) {
      toolkit.beep();
      String dialogMessage = "Number of values must be an integer.";
      String dialogTitle = "Input Error";
      JOptionPane.showMessageDialog(null, dialogMessage, dialogTitle,
                                    JOptionPane.WARNING_MESSAGE);
      return false;
    }
    // Values are bounded the same way: "1" parses but fails this check.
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

  /**
   * Holds the ParmSet given to the constructor until OK succeeds, then the newly built one.
   */
  private ParmSet parmSet = null;

  /**
   * One default Toolkit is shared by all instances and is used only to beep on invalid input.
   */
  private static Toolkit toolkit = Toolkit.getDefaultToolkit();

}

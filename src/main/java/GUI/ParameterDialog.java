package GUI;

import ProblemBase.Parameter;
import ProblemBase.Value;

import java.awt.Frame;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

/*
 * Modal dialog with a list of parameter values and add, edit and delete buttons
 * for the list.
 *
 */
public class ParameterDialog extends  ItemListDialog {


    // Create a dialog
    public ParameterDialog(Frame parent, boolean modal, Parameter myParm ) {
        // During this call checkOKEnable sees parameter as null and disables OK.
        super(parent, modal);
        parameter = myParm;
        // initContents appends the values to listModel without clearing it, so calling it again
        // would list every value twice.
        initContents();
    }


    //Override
    protected void checkOKEnable() {
        //ok button only enabled if there is a valid Parameter object
        //with a name and at least two values

        if (objectNameField.getText().equals("") ||
            ( parameter == null)) {
            okButton.setEnabled(false);
            return;
        }

        // The count is read from parameter, so adding and removing must update parameter before
        // the checks run. With one value, OK stays disabled.
        int numItems = parameter.getNumValues();
        if (numItems < 2) {
            okButton.setEnabled(false);
            return;
        }

        okButton.setEnabled(true);
    }




    // Add a value
    protected String doAddItem() {
        // Created before the prompt and discarded if the prompt is cancelled or the name is a
        // duplicate.
        Value v = new Value() ;
        String dialogPrompt;
        String inputValue;

        dialogPrompt = "Enter name of value:";
        inputValue = JOptionPane.showInputDialog(dialogPrompt);
        if (inputValue != null) {
            //add object name to Parameter object if not a duplicate
            if (! checkForDuplicateName(inputValue)) {
                v.setName(inputValue);
                parameter.addValue(v);
            } else {
                // Null tells the caller to leave the list unchanged.
                inputValue = null;
            }
        }
        return inputValue;
    }

    // Edit a value
    protected String doEditItem(int listIndex) {
        // Works on a copy so that parameter is unchanged if the prompt is cancelled or the name is
        // rejected. replaceValue installs the copy.
        Value v = parameter.getValue(listIndex).copy() ;
        String dialogPrompt;
        String inputValue;

        dialogPrompt = "Enter name of value:";
        inputValue = JOptionPane.showInputDialog(dialogPrompt, v.getName()) ;
        if (inputValue != null) {
            //add object name to Parameter object if unchanged or not a duplicate
            if (inputValue.equals(v.getName()) || ! checkForDuplicateName(inputValue)) {
                v.setName(inputValue);
                parameter.replaceValue(v, listIndex);
            } else {
                inputValue = null;
            }
        }
        return inputValue;
    }

    // Move a value down
    protected boolean doMoveDown(int listIndex) {
        // Swaps the two values in parameter in the same way the caller swaps the list entries,
        // keeping index i matched in both.
        Value v1 = parameter.getValue(listIndex);
        Value v2 = parameter.getValue(listIndex+1);
        parameter.replaceValue(v2, listIndex);
        parameter.replaceValue(v1, listIndex+1);
        return true;
    }

    // Move a value up
    protected boolean doMoveUp(int listIndex) {
        Value v1 = parameter.getValue(listIndex);
        Value v2 = parameter.getValue(listIndex-1);
        parameter.replaceValue(v2, listIndex);
        parameter.replaceValue(v1, listIndex-1);
        return true;
    }

    // Do the work of the OK button
    protected boolean doOKButton() {

        //add object name to Parameter object
        parameter.setName(objectNameField.getText());

        // Assume success - there were already tests to enable OK button
        return true;
    }

    // Remove a value
    protected boolean doRemoveItem(int listIndex) {
        // Values are removed from parameter at once, so Cancel does not restore them. The same
        // holds for adds, edits and moves.
        parameter.removeValue( listIndex);
        return true;
    }

    // on opening dialog
    public void initContents() {
        int index;

        setTitle("Enter parameter values");
        objectNameLabel.setText("Parameter name:");
        itemsLabel.setText("Values:");
        numberOfItemsLabel.setText("Number of values:");
        listOfItemsLabel.setText("List of values:");
        objectNameField.setText(parameter.getName());
        objectNameField.selectAll();

        // Copies the values in parameter order, so list index i names parameter value i.
        for (index = 0; index < parameter.getNumValues(); index++) {
            listModel.addElement(parameter.getValue(index).getName());
        }

        // Runs last so that the count and the selection see the values just added.
        super.initContents();
    }

    // Display test dialog
    public static void main(String args[]) {

        // prepare Parameter object for passing into Parameter dialog
        Value v1 = new Value("X") ;
        Value v2 = new Value("Y") ;
        Parameter p = new Parameter();
        p.setName("P");
        p.addValue(v1);
        p.addValue(v2);


         ParameterDialog d = new ParameterDialog(new JFrame(), true, p);
        d.show();
        if (d.getReturnStatus() == RET_OK) {
            System.out.println("OK");
	    // getParameter returns the same object passed to the constructor, so its changes are
	    // visible here.
	    System.out.println(d.getParameter().getName());
	    System.out.println(d.getParameter().getNumValues() + " values");
		} else {
            System.out.println("Cancel");
		}
       System.exit(0);
	}

	public Parameter getParameter () {
		return parameter ;
	}

    //return true if a duplicate was found and a message was displayed
    private boolean checkForDuplicateName(String inputValue) {
        boolean noMatch = true;
        String valueName;
        int index = 0;
        String dialogMessage;
        String dialogTitle;

        //do the check..
        while ( (index < parameter.getNumValues()) && noMatch) {
            valueName = parameter.getValue(index).getName();
            // An exact, case-sensitive comparison. The loop stops at the first match.
            if (valueName.compareTo(inputValue) == 0)
            {
                noMatch = false;
            } else{
                index++;
            };
        };

        if (noMatch) {
            // an acceptable name, so no possibility of match
            return false;
        }

        // match was found - display a message box
        toolkit.beep();
        dialogMessage = "There is already a value with name " +
            "'" + inputValue + "'.";

        dialogTitle = "Input Error";
        JOptionPane.showMessageDialog(null, dialogMessage,
            dialogTitle, JOptionPane.WARNING_MESSAGE);

        return true;
    }

	private Parameter parameter ;

}

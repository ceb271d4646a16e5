package CalmeLio;

import java.util.Vector;

/**
 * Vector of InteractionElement used as a set; membership is by equals with a linear scan.
 */
public class IESet
    extends Vector {

  /**
   * Adds interaction element ie to the object, assuming ie is not there already
   */
  public void addToSet(InteractionElement ie) {
    // Duplicates are ignored.
    if (!containsIE(ie)) {
      addElement(ie);
    }
  }

  /** Indicates whether interaction element ie is contained in the object */
  public boolean containsIE(InteractionElement ie) {
    return findIndexOf(ie) != -1;
  }

  public int findIndexOf(InteractionElement ie) {
    for (int index = 0; index < size(); index++) {
      if (ie.equals( (InteractionElement) elementAt(index))) {
        return index;
      }
    }
    return -1;
  }

  /** Test harness */
  public static void main(String[] args) {
  }

  /** Set minus method */
  public void setMinus(IESet operand) {
    // A null operand leaves the set unchanged.
    if (operand == null) { // Safety check
      return;
    }
    for (int opIndex = 0; opIndex < operand.size(); opIndex++) {
      InteractionElement currentOpElement = (InteractionElement)
          operand.elementAt(opIndex);
      int selfIndex = findIndexOf(currentOpElement);
      // Removes only the first equal element; elements added through addToSet are unique.
      if (selfIndex != -1) {
// This element lies in both self and operand, so remove it from self
        removeElementAt(selfIndex);
      }
    }
  }

  /** Override of inherited toString() method */
  public String toString() {
    // Elements are concatenated with no separator.
    String result = "";

    for (int index = 0; index < size(); index++) {
      result = result + ( (InteractionElement) elementAt(index)).toString();
    }
    return result;
  }
}

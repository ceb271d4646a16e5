package CalmeLio;

import java.util.Vector;

/**
 * <p><b>InteractionElement</b> represents an <i>interaction element</i>,
 * a vector of <em>k</em>
 * <b><code>TestValue</code></b>s
 * such that no two TestValues in the vector have the same parameter index.
 * The TestValues are kept ordered by parameter index.</p><br />
 *
 * @see     CalmeLio.TestValue
 * @see     java.util.Vector
 */
public class InteractionElement
{

//Invariants:
  private Vector testValues = new Vector();


  ////////////////////////////////////////
  //
  // PUBLIC CLASS METHODS
  //
  ////////////////////////////////////////

  /**
   * <p>Creates an empty Interaction Element.</p><br />
   */
  public InteractionElement() {
  }


  /**
   * <p>Creates an Interaction Element from element <i>testValue</i>.</p><br />
   *
   * @param  testValue  the vector of <b>TestValue</b>s
   */
  public InteractionElement( TestValue testValue[] ) {
    
    // temp tracks which TestValues have not yet been moved into testValues, while the array itself
    // is scanned by position.
    Vector temp = new Vector();
    int min = 1000000;
    int min_val = 10000;

    for ( int i=0; i < testValue.length; i++) {
      temp.addElement(testValue[i]);
    } 
    // Any two entries sharing a parameter index make the constructor throw
    // IllegalArgumentException before anything is stored.
    int test_param_counter = 0;
    for ( int i=0; i < testValue.length; i++) {
      test_param_counter=0;
      for ( int j=0; j < testValue.length; j++) {
	if (i != j && testValue[i].getParameterIndex() == testValue[j].getParameterIndex())
          test_param_counter++;
      }
      if ( test_param_counter > 0 )
        throw new IllegalArgumentException();
    }

    // add the remaining TestValues in ascending order of parameter index
    while ( !(temp.isEmpty()) ) {
      // Reset on every pass so each pass picks the smallest parameter index among the values still
      // in temp.
      min = 1000000;
      min_val = 10000;
      for ( int i=0; i < testValue.length; i++) {
        // TestValue only overloads equals, so Vector.indexOf and removeElement match by reference
        // here, not by field values.
        if ( temp.indexOf(testValue[i]) != -1 && testValue[i].getParameterIndex() < min) {
          min = testValue[i].getParameterIndex();
	  min_val = i;
        }
      }   
      temp.removeElement(testValue[min_val]);
      // Values are appended in ascending parameter index; for example, 2@3, 3@2 and 4@4 are stored
      // as 3@2, 2@3, 4@4.
      testValues.addElement(testValue[min_val]);
    }
  }


  /**
   * Drops the references held in the vector before the superclass finalizer runs.
   */
  protected void finalize() throws Throwable {
    testValues.removeAllElements();
    super.finalize();
  }


  /**
   *  Gives the <code>TestValue</code> number index
   *
   *  @param  index  the number of the <code>TestValue</code>
   *  @return  <b>TestValue</b>  the TestValue at that position
   */

  public TestValue getValue( int index ) {
    // Positions follow ascending parameter index, not the order the values were passed in. A bad
    // position throws ArrayIndexOutOfBoundsException.
    return (TestValue) testValues.elementAt(index);
  }



  /**
   * Linear scan; returns null when no value belongs to that parameter.
   */
  public TestValue getValueForParameter( int parameterIndex ) {
    for ( int i=0; i < testValues.size(); i++) {
      if ( getValue(i).getParameterIndex() == parameterIndex )
        return getValue(i);
    }
    return null;
  }

  /**
   * Returns the other k-1 values in parameter order. If parameterIndex is absent, the first k-1
   * values come back. A one-value element whose parameter matches gives null.
   */
  public TestValue[] getValueForOtherParameter( int parameterIndex ) {
    int max_size = 0;
    TestValue testValuearray[] = new TestValue[testValues.size()-1];
    for ( int i=0; i < testValues.size(); i++) {
      if ( getValue(i).getParameterIndex() != parameterIndex ) {
        testValuearray[max_size] = getValue(i);
        max_size ++;
	if ( max_size == testValues.size()-1 ) 
          return testValuearray;
      }
    }
    return null;
  }

  /**
   *  Compares two Interaction Elements.
   *
   *  @param  operand  the Interaction Element to compare this one to
   *  @return  <b>boolean</b>  <code>true</code> if equal Interaction Elements;
   *                            <code>false</code> otherwise
   */
  public boolean equals( InteractionElement operand ) {
    // Elements of different sizes differ; otherwise they are compared position by position.
    // Because both sides are sorted by parameter index, elements built from the same values in any
    // order compare equal.
    boolean isequal = ( testValues.size() == operand.testValues.size() );
    for ( int i=0; isequal && i < testValues.size(); i++) {
      if ( !( getValue(i).equals(operand.getValue(i)) ) ) {
        isequal = false;
      }
    } 
    return isequal;
  }



  /***************************************************************************/
  /* REQUIRES: Nothing                        */
  /* MODIFIES: Nothing.                                                      */
  /* EFFECTS: Converts the Interaction Element object to a String  */
  /***************************************************************************/
  public String toString() {

    // Gives values joined by commas in parentheses, for example "(3@2,2@3,4@4)".
    String result = "(";
    for ( int i=0; i < testValues.size()-1; i++) {
      result = result + getValue(i).toString();
      result = result + ",";      
    }
    // An empty element prints as "()".
    if ( testValues.size() > 0 ) {
      result = result + (getValue(testValues.size()-1)).toString();
    }
      result = result + ")";
    return result;
  }


  /***************************************************************************/
  /* REQUIRES: Nothing.                                                      */
  /* MODIFIES: Nothing.                                                      */
  /* EFFECTS: test method                                                    */
  /***************************************************************************/
  public static void main( String[] args ) {

    System.out.println("--2---------------------------------");


    // ----------------------------------------
    // SETUP
    //
    // CONSTRUCT TEST VALUES
    TestValue t1 = new TestValue(2,3);
    TestValue t2 = new TestValue(3,2);
    TestValue t3 = new TestValue(4,4);
    TestValue t4 = new TestValue(4,4);
    TestValue t5 = new TestValue(10,5);
    // CONSTRUCT INTERACTION ELEMENTS
    TestValue testValuearray[] = new TestValue[3];
    testValuearray[0] = t1;
    testValuearray[1] = t2;
    testValuearray[2] = t3;
    TestValue testValuearray2[] = new TestValue[3];
    testValuearray2[0] = t3;
    testValuearray2[1] = t2;
    testValuearray2[2] = t1;
    TestValue testValuearray3[] = new TestValue[3];
    testValuearray3[0] = t2;
    testValuearray3[1] = t1;
    testValuearray3[2] = t3;
    // All three arrays hold the same values in different orders, so sorting makes ie1, ie2 and ie3
    // print and compare alike.
    InteractionElement ie1 = new InteractionElement(testValuearray);
    InteractionElement ie2 = new InteractionElement(testValuearray2);
    InteractionElement ie3 = new InteractionElement(testValuearray3);
    // PRINT RESULT
    System.out.println("----bla2------------------------");
    System.out.println("ie1 = "+ie1);
    System.out.println("ie2 = "+ie2);
    System.out.println("ie3 = "+ie3);

    // TEST OF METHOD getValueForParameter
    TestValue piu = ie1.getValueForParameter(2);
    // For parameter 2 this yields 2@3 and 4@4.
    TestValue pkw[] = ie1.getValueForOtherParameter(2);
    for ( int i = 0; i < pkw.length; i++)
      System.out.println("pkw of "+2+" ("+i+" ) = "+pkw[i]);
    System.out.println("piu of "+2+" = "+piu);

    // ----------------------------------------
    //
    // COMPARISONS
    System.out.println("----bla------------------------");
    System.out.print("ie1 equals ie2:  ");
    System.out.print(ie1.equals(ie2));
    System.out.println("  (should be true)");
    System.out.print("ie1 equals ie3:  ");
    System.out.print(ie1.equals(ie3));
    System.out.println("  (should be true)");


    TestValue testValuearray4[] = new TestValue[3];
    testValuearray4[0] = t1;
    testValuearray4[1] = t4;
    testValuearray4[2] = t3;
    // t4 and t3 both belong to parameter 4, so this throws and the next line is not reached.
    InteractionElement ie11 = new InteractionElement(testValuearray4);
    System.out.println("Problems if this line gets printed.");
  }


}

package CalmeLio;

/**
 * <p><b>TestValue</b> represents the
 * <i>i</i><sup>th</sup>
 * possible value that the test system
 * parameter
 * <i>P<sub>i</sub></i> can assume.</p><br />
 *
 * <p>TestValue provides a way to refer to the
 * <i>j</i><sup>th</sup>
 * value of the test system parameter
 * <i>P<sub>i</sub></i> within the application program using code.</p><br />
 */
public class TestValue
{

//Invariants:
  private int parameterIndex = 0;
  private int value = 0;


  ////////////////////////////////////////
  //
  // PUBLIC CLASS METHODS
  //
  ////////////////////////////////////////

  /**
   * <p>Creates a TestValue of value 0 for parameter number 0.</p><br />
   */
  public TestValue() {
  }


  /**
   * <p>Creates a TestValue of value <i>aValue</i> for parameter number
   * <i>aParameterIndex</i>.</p><br />
   *
   * @param  aValue  the value
   * @param  aParameterIndex  the index of the parameter
   */
  public TestValue( int aValue, int aParameterIndex ) {
    // The value comes first and the parameter index second: new TestValue(2,3) is value 2 for
    // parameter 3, printed "2@3".
    parameterIndex = aParameterIndex;
    value = aValue;
  }



  /**
   *  Gives the parameter number associated with this TestValue.
   *
   *  @return  <b>int</b>  the parameter number
   */
  public int getParameterIndex() {
    return parameterIndex;
  }
  

  /**
   *  Gives the value associated with this TestValue.
   *
   *  @return  <b>int</b>  the value
   */
  public int getValue() {
    return value;
  }


  /**
   *  Compares two TestValues.
   *
   *  @param  operand  the TestValue to compare this one to
   *  @return  <b>boolean</b>  <code>true</code> if equal TestValues;
   *                            <code>false</code> otherwise
   */
  public boolean equals( TestValue operand ) {
    // This overloads rather than overrides Object.equals, so Vector and other collections compare
    // TestValues by reference. A null operand throws NullPointerException.
    return ( (this.getValue() == operand.getValue())
       && (this.getParameterIndex() == operand.getParameterIndex())
     );
  }

  /***************************************************************************/
  /* REQUIRES: Nothing                        */
  /* MODIFIES: Nothing.                                                      */
  /* EFFECTS: Converts the TestValue object to a String  */
  /***************************************************************************/
  public String toString() {

    // Format is value@parameterIndex, for example "2@3".
    String result = "";

    result= result + Integer.toString(value);
    result = result + "@";
    result = result + Integer.toString(parameterIndex);
    return result;
  }

  /***************************************************************************/
  /* REQUIRES: Nothing.                                                      */
  /* MODIFIES: Nothing.                                                      */
  /* EFFECTS: test method                                                    */
  /***************************************************************************/
  public static void main( String[] args ) {

    System.out.println("-----------------------------------");


    // ----------------------------------------
    // SETUP
    //
    // CONSTRUCT TEST VALUES
    TestValue t1 = new TestValue(2,3);
    TestValue t2 = new TestValue(3,2);
    TestValue t3 = new TestValue(2,3);


    // ----------------------------------------
    //
    // COMPARISONS
    System.out.print("t1 equals t2:  ");
    // t1 and t2 differ in both fields. t3 is a distinct object with the same fields as t1, so only
    // the field comparison makes it equal.
    System.out.print(t1.equals(t2));
    System.out.println("  (should be false)");
    System.out.print("t1 equals t3:  ");
    System.out.print(t1.equals(t3));
    System.out.println("  (should be true)");


  }


}

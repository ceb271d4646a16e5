package ElneVia;

/**
 * An integer with an optional modulus. The modulus is static, so it is shared by all instances,
 * and changing it does not re-reduce values already made.
 */
public class IntMod
{
  //
  // PRIVATE CONSTANTS AND VARIABLES
  //

  private int		value = 0;

  // A zero value means modulo arithmetic is not invoked.
  private static int	modulus = 0;

  //
  // PUBLIC CONSTRUCTORS
  //

  public IntMod( )
  {}

  public IntMod(int p_Value)
  {
    value = p_Value;

    // Invoke modulo arithmetic when appropriate.
    if (modulus > 0)
    {
      // Be sure integer is within field limits.
      if (value < 0)
      {
	// Java's % keeps the sign, so negatives are raised by repeated addition instead. For example,
	// -3 mod 5 becomes 2.
	while (value < 0)
        { value += modulus; }
      }
      else
      { value %= modulus; }
    }
  }

  //
  // PUBLIC METHODS
  //

  public IntMod copy( )
  {
    return new IntMod( getValue( ) );
  }

  public IntMod dividedBy(IntMod p_Operand)
    throws ArithmeticException
  {
    // Zero is tested on the stored value, so a zero divisor fails whether or not a modulus is set.
    if (p_Operand.getValue( ) == 0)
    { throw new ArithmeticException("Divide by zero error in IntMod.dividedBy()."); }

    if (getModulus( ) == 0)
    { return new IntMod( getValue() / p_Operand.getValue( ) ); }
    
    // If there is an inverse of the divisor it is a
    //  multiple of the divisor + (getModulus( ) * something
    //  or other). We must be sure the integers in the field
    //  have exactly one inverse for each divisor.
    int resultVal = getValue( );

    // Looking until we run out of field members.
    // One that can't be divided exactly is unusable.
    int k = 0;
    // Looks for a + k*m divisible by b, with k below m. For example, 4/3 mod 5: 4 fails and 9
    // works, giving 3. For 1/2 mod 4, every candidate is odd, so it throws.
    while (((resultVal % p_Operand.getValue( )) != 0) &&
	   (k < getModulus( )))
    {
      resultVal += getModulus( );
      k++;
    }

    // We ran through the entire field without finding an inverse.
    if (k >= getModulus( ))
    {
      throw new ArithmeticException("No inverse for " + p_Operand.getValue( ) + " in integers mod " + getModulus( ) + ".");
    }
    
    return new IntMod( resultVal / p_Operand.getValue( ) );
  }

  /**
   * This overloads equals rather than overriding equals(Object), so collections that call
   * equals(Object) compare identity.
   */
  public boolean equals(IntMod p_Operand)
  {
    return (getValue( ) == p_Operand.getValue( ));
  }

  public static int getModulus( )
  {
    return modulus;
  }

  public int getValue( )
  {
    return value;
  }


  public void increment( )
  {
    // Wrapping to 0 is what lets Field detect a carry into the next coefficient.
    if (getModulus( ) > 0)
    { value = (value + 1) % getModulus( ); }
    else
    { value++; }
  }

  public static void main(String[ ] args)
  {
    int     fiveResult1, fiveResult2, fiveResult3, fiveResult4;

    putModulus(5);

    IntMod a = new IntMod(4);
    IntMod b = new IntMod(3);

    fiveResult1 = 2;  // Should be 2 (mod 5)
    System.out.print(" 4 + 3 mod 5 ==> " + a.plus(b));
    System.out.println("  -- result should be " + fiveResult1 + ".");

    fiveResult2 = 1;  // Should be 1 (mod 5)
    System.out.print(" 4 - 3 mod 5 ==> " + a.minus(b));
    System.out.println("  -- result should be " + fiveResult2 + ".");

    fiveResult3 = 2;  // Should be 2 (mod 5)
    System.out.print(" 4 * 3 mod 5 ==> " + a.times(b));
    System.out.println("  -- result should be " + fiveResult3 + ".");

    fiveResult4 = 3;  // Should be 3 (mod 5)
    System.out.print(" 4 / 3 mod 5 ==> " + a.dividedBy(b));
    System.out.println("  -- result should be " + fiveResult4 + ".");

    System.out.print(" 4 == 3 mod 5 ==> " + a.equals(b));
    System.out.println("  -- result should be false.");

  }

  public IntMod minus(IntMod p_Operand)
  {
    return (new IntMod(getValue() - p_Operand.getValue()));
  }

  public boolean notEquals(IntMod p_Operand)
  {
    return (getValue( ) != p_Operand.getValue( ));
  }

  public static IntMod one( )
  {
    return new IntMod(1);
  }


  public IntMod plus(IntMod p_Operand)
  {
    return (new IntMod(getValue() + p_Operand.getValue()));
  }

  public static void putModulus(int p_Modulus)
  {
    modulus =  p_Modulus;
  }

  public IntMod times(IntMod p_Operand)
  {
    return new IntMod(getValue( ) * p_Operand.getValue( ));
  }

  public String toString( )
  {
    return Integer.toString( getValue( ) );
  }


  public static IntMod zero( )
  {
    return new IntMod(0);
  }

}

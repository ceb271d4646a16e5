package ElneVia;

import java.util.Vector;

/**
 * The elements of a finite field of order p_Order, as QuoPoly objects. Building one resets the
 * static IntMod modulus and QuoPoly quotient, which changes arithmetic for every other Field's
 * elements too.
 */
public class Field extends Vector
{
  //
  // PUBLIC CONSTRUCTORS
  //

  public Field( )
  {}

  public Field(int p_Order)
  {
    super(p_Order);

    // An order of zero or less leaves the field empty and touches no global state.
    if (p_Order > 0)
    { generate(p_Order); }
  }

  //
  // PUBLIC METHODS
  //

  public QuoPoly at(int p_Index)
  {
    return (QuoPoly) elementAt(p_Index);
  }

  public static void main(String[ ] args)
  {
    System.out.println("The following should be integers mod 5:");
    Field a = new Field(5);
    System.out.println( a.toString( ) );
    System.out.println( );
 
    System.out.print("The following should be all possible ");
    System.out.println("polynomials of degree 1, with ");
    System.out.println("coefficients mod 2:");
    Field b = new Field(4);
    System.out.println( b.toString( ) );
    System.out.println( );
   
    System.out.print("The following should be all possible ");
    System.out.println("polynomials of degree 2, with  ");
    System.out.println("coefficients mod 2:");
    Field c = new Field(8);
    System.out.println( c.toString( ) );
  }

  //
  // PRIVATE METHODS
  //

  private void generate(int p_Order)
    throws ArithmeticException
  {
    // Going by the branches below, 1 selects plain integers mod p_Order, another positive result
    // is the base used as modulus, and anything else is rejected.
    int pMod = Utility.isPrimePower(p_Order);

    // Generation of Z sub n is easier.
    if (pMod == 1)
    {
      IntMod.putModulus(p_Order);
      for (int index = 0; index < p_Order; index++)
      { addElement( new QuoPoly( new IntMod(index) ) ); }
    }

    // Generation of all other finite fields.
    else if (pMod > 0)
    {
      // Establish the initial IntMod modulus.
      IntMod.putModulus(pMod);

      // Find the integer polynomial modulus, and put it into place.
      int quoDegree = (int) Utility.log(p_Order, pMod);
      PolyMod quotient = findIrreduciblePoly(quoDegree);
      QuoPoly.putQuotient(quotient);

      int degree = quoDegree - 1;
      IntMod zero = IntMod.zero( );

      // Initialize an element to the current zero.
      QuoPoly currentElement = new QuoPoly( );
      for (int index = 0; index <= degree; index++)
      { currentElement.addElement(zero.copy( )); }

      // Put a copy of the current element into place.
      addElement( currentElement.copy( ) );

      // Generate successive elements and add them to the set.
      // That's all there are, so no need to be fancy &/or efficient.
      for (int element = 1; element < p_Order; element++)
      {
	int incrementIndex = 0;

	// Increment the "right-most" (index == 0) element.
	currentElement.getCoefficient(incrementIndex).increment( );

	while (currentElement.getCoefficient(incrementIndex).equals(zero))
	{
	  // When an element rolls back to zero, increment
	  //  the NEXT place number.
	  incrementIndex++;
	  currentElement.getCoefficient(incrementIndex).increment( );
	}

	// Put a copy of the current element into place.
	addElement( currentElement.copy( ) );
      }
    }
    else
    {
      throw new ArithmeticException("Field( ):  order is not a prime power.");
    }
  }

  /**
   * Tries monic polynomials of degree p_Degree in counter order, starting from x^d, and returns
   * the first one not reported reducible. For degree 2 mod 2 the order is x^2, x^2+1, x^2+x,
   * x^2+x+1.
   */
  private PolyMod findIrreduciblePoly(int p_Degree)
    throws ArithmeticException
  {
    IntMod zero = IntMod.zero( );    // Field's identity for addition.

    PolyMod result = new PolyMod( );

    // Begin with an "all zero except leading coefficient" case.
    for (int index = 0; index < p_Degree; index++)
    { result.addElement( zero.copy( ) ); }
    result.addElement( IntMod.one( ) );

    // Consider an increasingly more-complicated alternative
    //  until finally an irreducible polynomial is arrived at.
    // If the coefficients roll over past the leading one,
    //  no irreducible polynomial exists.
    while (result.reducible( ))
    {
      // Start at the constant term.
      int index = 0; 

      // Increment the constant term.
      result.getCoefficient(index).increment( );

      // Check for rollover to zero.
      // This is an indication that a quotient
      //  with higher-order coefficient is needed.
      while (result.getCoefficient(index).equals(zero))
      {
        // This coefficient has rolled over to zero,
	//  so increment the next one.
        if (++index > p_Degree)
	{ throw new ArithmeticException("Field( ):  no irreducible polynomial."); }
        result.getCoefficient(index).increment( );
      }
    }

    return result;
  }

}

package ElneVia;

import java.util.Vector;

// ============================================================
/** This class represents a polynomial whose coefficients are integers mod
 *      p, held as IntMod objects so that the modulus can be set
 *      dynamically.
 *      The coefficients are stored in a Vector, the lowest order or
 *      "least significant" term first.  For example, the polynomial
 *      4x^2 + 3x + 2  is stored as ( 2, 3, 4 ).
 *   public methods:
 *       PolyMod( )
 *       PolyMod( IntMod )
 *       enumerate( )
 *       evaluateAt( IntMod )
 *       getCoefficient( int )
 *       getDegree( )
 *       main( String[] )
 *       reducible( )
 *       toString( )
 *   protected methods:
 *       collapseDegree( )
 *       finalize( )
 *   private data:
 *   private methods:
 */
public class PolyMod extends Vector
{
// --------------------------------------------
//  constructors
// --------------------------------------------

// --------------------------------------------
//   PolyMod
/** This constructor initializes data.  The polynomial is populated by
 *      using the addElement method after construction.
 */
public PolyMod( )
{
    super( );
}
// --------------------------------------------
//   PolyMod
/** This constructor creates a polynomial of degree zero, with
    * the data equal to a copy of the passed value.
 */
public
PolyMod( final IntMod p_Value )
{
    super( );
    addElement( p_Value.copy( ) );
}
// --------------------------------------------
//  methods
// --------------------------------------------

// --------------------------------------------
//   toString
/** This method returns a String representation of the polynomial.
    * @return a formatted String representation of the polynomial, e.g.
    *       "4x^2 + 3x + 2"
 */
public
String toString( )
{
    String result = "";
    IntMod zero = IntMod.zero( );
    IntMod one = IntMod.one( );
    // Degree 0 prints just the constant, 0 included. Higher degrees skip zero terms and drop a
    // coefficient of 1 except on the constant, so ( 3, 0, 1 ) prints as x^2 + 3. An empty
    // polynomial has degree -1 and prints as an empty string.
    if ( getDegree( ) != 0 )
    {
        for ( int index = getDegree( ); index >= 0; index-- )
        {
            if ( getCoefficient( index ).notEquals( zero ) )
            {
                if ( index != getDegree( ) )
                {
                    result = result + " + ";
                }
                if ( getCoefficient( index ).notEquals( one ) || index == 0 )
                {
                    result = result +
                        getCoefficient( index ).toString( );
                }
                if ( index > 0 )
                {
                    result = result + "x";
                }
                if ( index > 1 )
                {
                    result = result + "^" + Integer.toString( index );
                }
            }
        }
    }
    else
    {
        result = getCoefficient( 0 ).toString( );
    }
    return result;
}

// --------------------------------------------
//   collapseDegree
/** This method deletes leading zero terms from the polynomial data area,
 *      always keeping the constant term.
 */
protected
void collapseDegree( )
{
    // At least one coefficient is required: on an empty polynomial getCoefficient( -1 ) throws
    // from Vector.elementAt before degree > 0 is tested. The degree > 0 test keeps the constant,
    // so an all-zero polynomial ends as ( 0 ) of degree 0.
    int degree = getDegree( );
    IntMod zero = IntMod.zero( );
    while ( getCoefficient( degree ).equals( zero ) && degree > 0 )
    {
        removeElementAt( degree );
        degree--;
    }
}
// --------------------------------------------
//   enumerate
/** This method returns the enumerated form for the polynomial, reading the
    * coefficients as the digits of a number in the base of the modulus.
    * @return the enumerated form of the polynomial
 */
public
int enumerate( )
{
    // Coefficients are read as base-modulus digits, lowest first: ( 2, 3, 4 ) mod 5 gives 2 + 3 *
    // 5 + 4 * 25 = 117. The base is whatever modulus IntMod holds at call time.
    int result = 0;
    int term = 1;
    for ( int index = 0; index <= getDegree( ); index++ )
    {
        result = result + ( getCoefficient( index ).getValue( ) * term );
        term *= IntMod.getModulus( );
    }
    return result;
}
// --------------------------------------------
//   evaluateAt
/** This method returns the value of the polynomial at the specified value.
    * @param p_Value  The input value at which to evaluate the polynomial
    * @return the result of the polynomial evaluated at the input value.
 */
public
IntMod evaluateAt( final IntMod p_Value )
{
    // Powers of p_Value are built up one term at a time, lowest first. ( 2, 3, 4 ) at 3 mod 5 is 2
    // + 9 + 36 = 47, which is 2.
    IntMod result = IntMod.zero( );
    IntMod term = IntMod.one( );
    for ( int index = 0; index <= getDegree( ); index++ )
    {
        result = result.plus( getCoefficient( index ).times( term ) );
        term = term.times( p_Value );
    }
    return result;
}
// --------------------------------------------
//   finalize
/** This method removes all coefficients.
    * @exception Throwable propagates any exceptions.
 */
protected
void finalize( ) throws Throwable
{
    removeAllElements( );
    super.finalize( );
}
// --------------------------------------------
//   getCoefficient
/** This method returns a coefficient of the current polynomial.
    * @param p_Index specifies which coefficient to return.
 */
public
IntMod getCoefficient( final int p_Index )
{
    return ( ( IntMod )elementAt( p_Index ) );
}
// --------------------------------------------
//   getDegree
/** This method returns the degree of the polynomial stored in this class.
    * @return the degree of the polynomial stored in this class.
 */
public
int getDegree( )
{
     // This counts every stored coefficient, leading zeros included, so it is the true degree only
     // after collapseDegree. An empty polynomial gives -1.
     return ( size( ) - 1 );
}
// --------------------------------------------
//   reducible
/** This method returns true if the polynomial has a root modulo the
 *      current modulus, which makes it reducible.
    * @return true if some value mod the modulus is a root of the polynomial
 */
public
boolean reducible( )
{
    // Zero is tried first, then value is incremented until it comes back to zero. A root proves
    // the polynomial reducible, but the absence of a root proves it irreducible only for degree 2
    // or 3.
    IntMod zero = IntMod.zero( );
    IntMod value = zero.copy( );
    IntMod tempResult = evaluateAt( value );
    if ( tempResult.equals( zero ) )
    {
        return true;
    }
    value.increment( );
    while ( value.notEquals( zero ) )
    {
        tempResult = evaluateAt( value );
        if ( tempResult.equals( zero ) )
        {
            return true;
        }
        value.increment( );
    }
    return false;
}
// --------------------------------------------
//   main
/** This main tests the above methods.
 */
static
public
void main( String[] args )
{
    IntMod.putModulus( 5 );
    IntMod two = new IntMod( 2 );
    IntMod three = new IntMod( 3 );
    IntMod four = new IntMod( 4 );

    PolyMod p1 = new PolyMod( );
    p1.addElement( two );
    p1.addElement( three );
    p1.addElement( four );

    System.out.print( "Poly 1 mod 5 is " + p1.toString( ) );
    System.out.println( " -- should be 4x^2 + 3x + 2" );
    System.out.println( );
    System.out.print( "Poly 1 evaluated at 3, mod 5 ==> " );
    System.out.print( p1.evaluateAt( three ).toString( ) );
    System.out.println( " -- should be 2" );
    System.out.println( );
    System.out.print( "Poly 1 mod 5 enumerated ==> " );
    System.out.print( Integer.toString( p1.enumerate( ) ) );
    System.out.println( " -- should be 117" );
    System.out.println( );
    System.out.print( "Poly 1 mod 5, reducible ==> " );
    System.out.print( p1.reducible( ) );
    System.out.println( " -- should be false" );
}
}

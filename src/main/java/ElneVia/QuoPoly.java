package ElneVia;

// ============================================================
/** This class represents a polynomial mod p that is reduced modulo a
 *      quotient polynomial shared by all QuoPoly objects.
 *   public methods:
 *       QuoPoly( )
 *       QuoPoly( IntMod )
 *       copy( )
 *       main( String[] )
 *       one( )
 *       plus( QuoPoly )
 *       putQuotient( PolyMod )
 *       times( QuoPoly )
 *       zero( )
 *   private data:
 *       quotient
 *   private methods:
 *       getQCoef( int )
 *       getQDegree( )
 *       residue( )
 */
public class QuoPoly extends PolyMod
{
// --------------------------------------------
//  constructors
// --------------------------------------------

// --------------------------------------------
//   QuoPoly
/** This constructor initializes data.  The polynomial is populated by
 *      using the addElement method after construction.
 */
public QuoPoly( )
{
    super( );
}
// --------------------------------------------
//   QuoPoly
/** This constructor creates a polynomial of degree zero, with
    * the data equal to a copy of the passed value.
 */
public
QuoPoly( final IntMod p_Value )
{
    super( p_Value );
}

// --------------------------------------------
//  methods
// --------------------------------------------

// --------------------------------------------
//   copy
/** This method returns a copy of the current object.
    * @return a copy of the current object, reduced by the quotient
 */
public
QuoPoly copy( )
{
    // The copy is collapsed and then reduced by the current quotient. It can therefore differ from
    // this object if this object holds leading zeros or the quotient changed after it was built.
    QuoPoly result = new QuoPoly( );
    for ( int index = 0; index <= getDegree( ); index++ )
    {
        result.addElement( getCoefficient( index ).copy( ) );
    }
    result.collapseDegree( );
    result.residue( );
    return result;
}
// --------------------------------------------
//   getQCoef( )
/** This method returns the specified quotient coefficient.
 */
private static
IntMod getQCoef( final int p_Index )
{
    // Whenever residue calls this, quotient is not null, because residue first requires
    // getQDegree( ) > 0.
    if ( quotient != null )
    {
        return quotient.getCoefficient( p_Index );
    }
    else
    {
        return IntMod.zero( );
    }
}
// --------------------------------------------
//   getQDegree( )
/** This method returns the degree of the quotient PolyMod.  Returns -1
 *      if quotient == null.
 */
private static
int getQDegree( )
{
    if ( quotient == null )
    {
        return -1;
    }
    else
    {
        return quotient.getDegree( );
    }
}

// --------------------------------------------
//   one
/** This method returns a polynomial that acts as the multiplicative
    * identity.
 */
public static
QuoPoly one( )
{
    return ( new QuoPoly( IntMod.one( ) ) );
}
// --------------------------------------------
//   plus
/** This method adds the current polynomial to the input polynomial and returns
    * the result as a new polynomial.  The current object is not modified.
 */
public
QuoPoly plus( QuoPoly p_Operand )
{
//  match the degrees

    int opDegree = p_Operand.getDegree( );
    int maxDegree;
    int minDegree;
    QuoPoly maxPoly;
    // maxPoly is whichever operand is longer. It supplies the coefficients above minDegree.
    if ( getDegree( ) >= opDegree )
    {
        maxDegree = getDegree( );
        minDegree = opDegree;
        maxPoly = this;
    }
    else
    {
        maxDegree = opDegree;
        minDegree = getDegree( );
        maxPoly = p_Operand;
    }

    QuoPoly result = new QuoPoly( );
    int index;
    for ( index = 0; index <= minDegree; index++ )
    {
        result.addElement
              ( getCoefficient( index ).plus
               ( p_Operand.getCoefficient( index ) ) );
    }
    for ( index = minDegree + 1; index <= maxDegree; index++ )
    {
        result.addElement( maxPoly.getCoefficient( index ).copy( ) );
    }
    // No residue call is made, so the sum is reduced only if both operands were. Cancelled leading
    // terms are still removed: ( 1, 1 ) plus ( 0, 4 ) mod 5 collapses to ( 1 ).
    result.collapseDegree( );
    return result;
}
// --------------------------------------------
//   putQuotient
/** This static method sets the quotient polynomial shared by all QuoPoly
 *      objects.
 */
public static
void putQuotient( final PolyMod p_Poly )
{
    // The reference itself is stored, not a copy, so later changes to p_Poly alter reduction for
    // every QuoPoly. Existing objects are not re-reduced.
    quotient = p_Poly;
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

    IntMod one = new IntMod( 1 );
    IntMod two = new IntMod( 2 );
    IntMod three = new IntMod( 3 );
    IntMod four = new IntMod( 4 );

    PolyMod quoPoly = new PolyMod( );
    quoPoly.addElement( one );
    quoPoly.addElement( one );
    quoPoly.addElement( one );
    putQuotient( quoPoly );
    QuoPoly p1 = new QuoPoly( );
    p1.addElement( two );
    p1.addElement( three );
    p1.addElement( four );
    p1.addElement( one );
    p1.residue( );

    QuoPoly p2 = new QuoPoly( );
    p2.addElement( two );
    p2.addElement( three );
    p2.addElement( four );
    p2.addElement( one );
    p2.residue( );

    System.out.println( "Poly 1 = " + p1.toString( ) );
    System.out.println( "Poly 2 = " + p2.toString( ) );
    System.out.println( "added = " + p1.plus( p2 ).toString( ) );
    System.out.println( "Poly 1 = " + p1.toString( ) );
    System.out.println( "Poly 2 = " + p2.toString( ) );
    System.out.println( "multiplied = " + p1.times( p2 ).toString( ) );
    System.out.println( "Poly 1 = " + p1.toString( ) );
    System.out.println( "Poly 2 = " + p2.toString( ) );
    System.out.println( "evaluated at 3 = " +
                           p1.evaluateAt( three ).toString( ) );
    System.out.println( "Poly 1 = " + p1.toString( ) );
    System.out.println( "enumerate = " + Integer.toString( p1.enumerate( ) ) );
    System.out.println( "Poly 1 = " + p1.toString( ) );
    System.out.println( "reducible = " + p1.reducible( ) );
    System.out.println( "Poly 1 = " + p1.toString( ) );
}
// --------------------------------------------
//   residue
/** This method reduces the current polynomial modulo the quotient
 *      polynomial by repeatedly subtracting a multiple of the quotient that
 *      cancels the leading term, until the degree is below that of the
 *      quotient.
 */
private
void residue( )
{
    // A null quotient, which has degree -1, or a constant quotient leaves the polynomial
    // unreduced.
    if ( getQDegree( ) > 0 )
    {
        while ( getDegree( ) >= getQDegree( ) )
        {
            // factor scales the shifted quotient so that its leading term equals this leading
            // term. Subtracting it zeroes that coefficient, and collapseDegree removes it, so each
            // pass lowers the degree. With quotient x^2 + x + 1 mod 5, x^3 + 4x^2 + 3x + 2 becomes
            // 3x^2 + 2x + 2 and then 4x + 4.
            IntMod factor = getCoefficient( getDegree( ) ).dividedBy
                ( getQCoef( getQDegree( ) ) );
            int qindex;
            int cindex;
            for ( qindex = 0; qindex <= getQDegree( ); qindex++ )
            {
                // getDegree( ) does not change inside this loop, because setElementAt keeps the
                // size. The shift lines up quotient term qindex with term cindex.
                cindex = ( getDegree( ) ) - getQDegree( ) + qindex;
                setElementAt
                    ( getCoefficient( cindex ).minus
                          ( factor.times( getQCoef( qindex ) ) ),
                     cindex );
            }
            collapseDegree( );
        }
    }
}
// --------------------------------------------
//   times
/** This method multiplies the input polynomial by the current polynomial
    * and returns the result.
 */
public
QuoPoly times( QuoPoly p_Operand )
{
    int opDegree = p_Operand.getDegree( );
    int resultDegree = getDegree( ) + opDegree;
    QuoPoly result = new QuoPoly( );
    for ( int k = 0; k <= resultDegree; k++ )
    {
        result.addElement( IntMod.zero( ) );
        // m covers only the indices at which both getCoefficient( m ) and
        // p_Operand.getCoefficient( k - m ) exist. For degrees 3 and 1, k = 4 allows only m = 3.
        int minIndex = ( k - opDegree > 0 ) ? ( k - opDegree ) : 0;
        int maxIndex = ( k < getDegree( ) ) ? k : getDegree( );
        for ( int m = minIndex; m <= maxIndex; m++ )
        {
            IntMod tempResult = getCoefficient( m ).times
                ( p_Operand.getCoefficient( k - m ) );
            result.setElementAt
                ( result.getCoefficient( k ).plus( tempResult ), k );
        }
    }
    // The raw product can reach degree twice that of the quotient minus two, so it is reduced
    // before it is returned.
    result.residue( );
    return result;
}
// --------------------------------------------
//   zero
/** This method returns a polynomial that acts as the additive identity.
 */
public static
QuoPoly zero( )
{
    return ( new QuoPoly( IntMod.zero( ) ) );
}

// --------------------------------------------
//  private data area
// --------------------------------------------
    private static
    PolyMod quotient = null;
}

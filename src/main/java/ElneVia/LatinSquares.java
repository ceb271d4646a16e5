package ElneVia;

import java.io.CharArrayWriter;
import java.io.IOException;

// ============================================================
/** This class generates a set of mutually orthogonal Latin squares of a
 *       given size.  When the size is a prime power, size - 1 squares are
 *       built from the arithmetic of the finite field of that size;
 *       otherwise a single cyclic square is generated.
 *
 *   public methods:
 *       LatinSquares( )
 *       LatinSquares( int )
 *       getValue( int, int, int )
 *       main( )
 *       toString( )
 *       writeToOutput( CharArrayWriter )
 *   protected methods:
 *       finalize( )
 *   private data:
 *       squareSize      int
 *       numSquares      int
 *       squares[ ][ ][ ]     int
 *   private methods:
 *       generate( )
 */
public class LatinSquares
{
// --------------------------------------------
//  constructors
// --------------------------------------------

// --------------------------------------------
//   LatinSquares
/** This constructor just initializes data.  It leaves the Latin squares
 *      non-existent.
 */
public LatinSquares( )
{
    // With squareSize 0, every getValue call fails the row check, so the null squares array is
    // never indexed.
    squareSize = 0;
    numSquares = 0;
    squares = null;
}
// --------------------------------------------
//   LatinSquares
/** This constructor sets the square size and causes the set of orthogonal
 *      Latin squares to be generated.  When the size is not a prime power,
 *      a single cyclic square is generated.
 */
public LatinSquares( final int p_SquareSize )
{
    // squareSize must lie between 1 and 10609: isPrimePower throws above that, and zero or a
    // negative size reaches Utility.log and throws ArithmeticException. Size 1 passes the
    // prime-power test and so gives numSquares 0.
    squareSize = p_SquareSize;
    generate( );
}

// --------------------------------------------
//  methods
// --------------------------------------------

// --------------------------------------------
//   finalize
/** This method deletes the Latin squares matrix.
 */
protected
void finalize( ) throws Throwable
{
    // The loop bounds come from numSquares, which is 0 after the default constructor, so the null
    // array is never touched.
    for ( int sqNum = 0; sqNum < numSquares; sqNum++ )
    {
        for ( int row = 0; row < squareSize; row++ )
        {
            squares[ sqNum ][ row ] = null;
        }
        squares[ sqNum ] = null;
    }
    squares = null;
    super.finalize( );
}
// --------------------------------------------
//   generate
/** This private method generates the Latin squares.
 */
private
void generate( )
{
//  if the array size is a prime power we have our standard complete
 //       and orthogonal family

    if ( Utility.isPrimePower( squareSize ) != 0 )
    {
        // Square sqNum holds enumerate( a * r + c ), where a, r and c are x.at( sqNum + 1 ), x.at(
        // row ) and x.at( col ). Index 0 is never used as the multiplier, so there are squareSize
        // - 1 squares.
        Field x = new Field( squareSize );
        numSquares = squareSize - 1;
        squares = new int[ numSquares ][][];
        for ( int sqNum = 0; sqNum < numSquares; sqNum++ )
        {
            squares[ sqNum ] = new int[ squareSize ][];
            for ( int row = 0; row < squareSize; row++ )
            {
                squares[ sqNum ][ row ] = new int[ squareSize ];
                // The product depends only on the square and the row, so it is formed once per row
                // rather than once per cell.
                QuoPoly rowResult = x.at( sqNum + 1 ).times( x.at( row ) );
                for ( int col = 0; col < squareSize; col++ )
                {
                    QuoPoly endResult = rowResult.plus( x.at( col ) );
                    // Values are stored counted from zero. writeToOutput and OrthogonalArray add
                    // one when they present them.
                    squares[ sqNum ][ row ][ col ] = endResult.enumerate( );
                }
            }
        }
    }
    else
    {
//  otherwise only a single cyclic square is generated.
        numSquares = 1;
        squares = new int[ 1 ][][];
        squares[ 0 ] = new int[ squareSize ][];
        for ( int row = 0; row < squareSize; row++ )
        {
            squares[ 0 ][ row ] = new int[ squareSize ];
            for ( int col = 0; col < squareSize; col++ )
            {
                // Each row is the row above shifted left by one. With size 6, row 1 reads 1 2 3 4
                // 5 0.
                squares[ 0 ][ row ][ col ] =
                    ( ( row + col ) % squareSize );
            }
        }
    }
}
// --------------------------------------------
//   getValue
/** This method returns the value for a specific point in one of the Latin
 *      squares.
    * @param p_Square the number of the square required
    * @param p_Row the row index in the square required
    * @param p_Col the column index in the square required
    * @return the value for the point in one of the Latin squares
 */
public
int getValue( final int p_Square, final int p_Row, final int p_Col )
    throws IndexOutOfBoundsException
{
    if ( p_Row >= squareSize || p_Row < 0 )
    {
        throw new IndexOutOfBoundsException
              ( "Row index out of range in LatinSquares.getValue( )." );
    }
    if ( p_Col >= squareSize || p_Col < 0 )
    {
        throw new IndexOutOfBoundsException
              ( "Column index out of range in LatinSquares.getValue( )." );
    }
    if ( p_Square >= numSquares || p_Square < 0 )
    {
        throw new IndexOutOfBoundsException
              ( "Square number out of range in LatinSquares.getValue( )." );
    }
    return squares[ p_Square ][ p_Row ][ p_Col ];
}
// --------------------------------------------
//   main
/** This main creates some latin squares and tests their operations.
 */
public static
void main( final String[] args )
{
    CharArrayWriter outArray = new CharArrayWriter( );
    String crlf = System.getProperties( ).getProperty( "line.separator" );

    try
    {
        outArray.write( "Three 4 x 4 orthogonal Latin squares:" );
        outArray.write( crlf + crlf );
        // 4 is a prime power, so three squares are produced. 6 is not, so only the cyclic square
        // follows.
        LatinSquares ls = new LatinSquares( 4 );
        ls.writeToOutput( outArray );

        outArray.write( "One 6 x 6 orthogonal Latin square:" );
        outArray.write( crlf + crlf );
        LatinSquares ls2 = new LatinSquares( 6 );
        ls2.writeToOutput( outArray );

        System.out.println( outArray.toString( ) );

    }
    catch ( IOException e )
    {
        System.out.println( e );
    }
}
// --------------------------------------------
//   toString
/** This method returns a String representation of the LatinSquares object.
    * @return the string representation of the LatinSquares object as a String.
 */
public
String toString( )
{
    return new String
          ( "LatinSquare( " + Integer.toString( squareSize ) + " )" );
}
// --------------------------------------------
//   writeToOutput
/** This method writes the Latin squares, with values counted from one, to
 *      a character stream.
 */
public
void writeToOutput( final CharArrayWriter p_Stream )
{
    String crlf = System.getProperties( ).getProperty( "line.separator" );

    try
    {
    for ( int sqNum = 0; sqNum < numSquares; sqNum++ )
    {
        p_Stream.write
              ( "Square " + Integer.toString( sqNum + 1 ) + crlf );
        p_Stream.write( crlf );
        for ( int row = 0; row < squareSize; row++ )
        {
            for ( int col = 0; col < squareSize; col++ )
            {
                // Stored values run from 0, so one is added to print 1 to squareSize.
                p_Stream.write
                      ( "   " + 
                        Integer.toString
                        ( getValue( sqNum, row, col ) + 1 ) );
            }
            p_Stream.write( crlf );
        }
        p_Stream.write( crlf );
    }
    }
    catch ( IOException e )
    {
        // The exception is reported on standard output and not rethrown, so callers cannot tell
        // that the output is incomplete.
        System.out.println
              ( "IO exception writing to" + 
                "  CharArrayWriter in LatinSquares.writeToOutput()." );
    }
}

// --------------------------------------------
//  private data area
// --------------------------------------------
    private
int squareSize;

    private
int numSquares;

    private
int[][][] squares;
}

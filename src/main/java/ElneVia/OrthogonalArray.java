package ElneVia;

import ProblemBase.Grid;

// ============================================================
/** This class represents an orthogonal array built from mutually
 *      orthogonal Latin squares.  Each row corresponds to a cell of the
 *      squares: the first two columns hold the row and column of the cell,
 *      counted from one, and each further column holds the value of one
 *      Latin square at that cell, counted from one.
 *
 *   public data:
 *   public methods:
 *       OrthogonalArray( )
 *       OrthogonalArray( final int, final int )
 *       allOnes( final int, final int )
 *       basicArray( final int )
 *       main( final String[] )
 *       orthogonalArray( )
 *       oversizedParameter( final int, final int, final int, final int )
 *       reducedArray( final int )
 *       twoToNBlock( final int )
 *   private data:
 *       numValues
 *       coverageDegree
 *   private methods:
 *       generate( )
 */
public class OrthogonalArray extends Grid
{
// --------------------------------------------
//  construction
// --------------------------------------------

// --------------------------------------------
//   OrthogonalArray
/** This constructor creates a default OrthogonalArray.
 */
public OrthogonalArray( )
{
    // With numValues 0, twoToNBlock yields ( 0 - 1 ) * 0 = 0 rows.
    numValues = 0;
    coverageDegree = 2;
}
// --------------------------------------------
//   OrthogonalArray
/** This constructor-generator creates and fills in the orthogonal array.
    * @param p_NumValues the number of values of each factor, which is the
    *      size of the Latin squares.
    * @param p_CoverageDegree is the degree of coverage being sought.
 */
public OrthogonalArray( final int p_NumValues, final int p_CoverageDegree )
{
    // There are p_NumValues ^ p_CoverageDegree rows, one per cell for degree 2. The columns are
    // two cell coordinates plus one per square: p_NumValues + 1 for a prime power, which has
    // p_NumValues - 1 squares, and 3 otherwise. For 3 and 2 that is 9 rows by 4 columns.
    // Utility.power throws for a degree below 1.
    super( Utility.power( p_NumValues, p_CoverageDegree ),
               ( ( Utility.isPrimePower( p_NumValues ) != 0 ) ?
                 ( p_NumValues + 1 ) : 3 ) );

    numValues = p_NumValues;
    coverageDegree = p_CoverageDegree;
    // generate reads numValues to size the LatinSquares, so numValues must be set first.
    generate( );
}

// --------------------------------------------
//  methods
// --------------------------------------------

// --------------------------------------------
//   allOnes
/** This method returns a grid of the given size in which the first
 *      numValues rows, and every numValues-th row after them, are set to one.
 */
public
Grid allOnes( final int p_Height, final int p_Width )
{
    Grid result = new Grid( p_Height, p_Width );
    // Rows 0 to numValues - 1 are set first, then rows numValues, 2 * numValues and so on. With
    // numValues 3 and height 10, the rows set are 0, 1, 2, 3, 6 and 9. With numValues 0 no row is
    // set.
    for ( int row = 0; row < numValues; row++ )
    {
        for ( int col = 0; col < result.getNumCols( ); col++ )
        {
            result.putEntry( row, col, 1 );
        }
    }
    for ( int row = numValues; numValues > 0 && row < result.getNumRows( );
          row += numValues )
    {
        for ( int col = 0; col < result.getNumCols( ); col++ )
        {
            result.putEntry( row, col, 1 );
        }
    }
    return result;
}
// --------------------------------------------
//   basicArray
/** This method returns the orthogonal array without its first row, with
 *      each column repeated p_RepeatFactor times.
    * @param p_RepeatFactor is the number of times each column is repeated.
    * @return the grid holding the repeated columns.
 */
public
Grid basicArray( final int p_RepeatFactor )
{
    // Row 0 is dropped. Column c fills columns c * p_RepeatFactor to c * p_RepeatFactor +
    // p_RepeatFactor - 1, so with factor 3, column 1 fills columns 3, 4 and 5.
    int numGridRows = getNumRows( ) - 1;
    int numGridCols = getNumCols( ) * p_RepeatFactor;
    Grid result = new Grid( numGridRows, numGridCols );
    for ( int rowIndex = 1; rowIndex < getNumRows( ); rowIndex++ )
    {
        int resultRowIndex = rowIndex - 1;
        for ( int colIndex = 0; colIndex < getNumCols( ); colIndex++ )
        {
            int resultColIndex = colIndex * p_RepeatFactor;
            for ( int repeatIndex = 0; repeatIndex < p_RepeatFactor;
                  repeatIndex++ )
            {
                result.putEntry
                      ( resultRowIndex, resultColIndex + repeatIndex,
                       getEntry( rowIndex, colIndex ) );
            }
        }
    }
    return result;
}
// --------------------------------------------
//   generate
/** This method actually generates the orthogonal array.
 */
private
void generate( )
{
    // For a size that is not a prime power only square 0 exists, and the three-column shape asks
    // for nothing more.
    LatinSquares squares = new LatinSquares( numValues );
    for ( int rowIndex = 0; rowIndex < getNumRows( ); rowIndex++ )
    {
        // Row r maps to cell ( r / numValues, r % numValues ). With numValues 3, row 5 is cell (
        // 1, 2 ) and is written as 2, 3 followed by the square values plus one. The cell row stays
        // below numValues, as getValue requires, only while there are at most numValues squared
        // rows, so coverage degree 2 is the largest that fits.
        int matrixRow = rowIndex / numValues;
        int matrixCol = rowIndex % numValues;
        putEntry( rowIndex, 0,
                  matrixRow + 1 );
        putEntry( rowIndex, 1,
                  matrixCol + 1 );
        for ( int colIndex = 2; colIndex < getNumCols( ); colIndex++ )
        {
            // Column c takes square c - 2, so columns 2 to getNumCols( ) - 1 use squares 0 to
            // getNumCols( ) - 3.
            putEntry( rowIndex, colIndex,
                      squares.getValue( colIndex - 2, matrixRow, matrixCol )
                          + 1 );
        }
    }
}
// --------------------------------------------
//   main
/** This main tests the functioning of the methods of the class.
 */
public static
void main( String[] args )
{
    OrthogonalArray c = new OrthogonalArray( 3, 2 );
    Grid g = c.orthogonalArray( );
    System.out.println( g.outputToString( "", false ) );

    g = c.basicArray( 1 );
    System.out.println( g.outputToString( "", false ) );

    g = c.reducedArray( 1 );
    System.out.println( g.outputToString( "", false ) );

    g = c.basicArray( 3 );
    System.out.println( g.outputToString( "", false ) );

    // With numValues 3, this adds the extra values 4 to 6 for column 7 of 12, each paired with
    // values 1 to 3, giving nine rows.
    g = c.oversizedParameter( 6, 7, 12, 3 );
    System.out.println( g.outputToString( "", false ) );

    g = c.twoToNBlock( 4 );
    System.out.println( g.outputToString( "", false ) );

    // ------------------- next batch
    OrthogonalArray c2 = new OrthogonalArray( 6, 2 );
    g = c2.orthogonalArray( );
    System.out.println( g.outputToString( "", false ) );

    g = c2.basicArray( 1 );
    System.out.println( g.outputToString( "", false ) );

    g = c2.reducedArray( 1 );
    System.out.println( g.outputToString( "", false ) );

    g = c2.oversizedParameter( 8, 0, 4, 6 );
    System.out.println( g.outputToString( "", false ) );

    g = c2.twoToNBlock( 2 );
    System.out.println( g.outputToString( "", false ) );

    // ------------------- next batch
    OrthogonalArray c5 = new OrthogonalArray( 4, 2 );
    g = c5.orthogonalArray( );
    System.out.println( g.outputToString( "", false ) );
}
// --------------------------------------------
//   orthogonalArray
/** This method returns a grid containing the orthogonal array of numbers.
    * @return a grid containing the orthogonal array of numbers.
 */
public
Grid orthogonalArray( )
{
    return copy( );
}
// --------------------------------------------
//   oversizedParameter
/** This method returns the extra rows needed when one parameter has more
 *      values than the orthogonal array provides.  Each extra value of that
 *      parameter is paired with every value from 1 to p_SecondMax of the
 *      other parameters.
    * @param p_MaxValues is the number of values of the oversized parameter.
    * @param p_ParmIndex is the column index of the oversized parameter.
    * @param p_NumParms is the number of parameters in the array.
    * @param p_SecondMax  is the number of values paired with each extra
    *                      value.
    * @return a Grid with the extra rows, empty if p_MaxValues does not
    *         exceed the number of values of the array.
 */
public
Grid oversizedParameter
    ( final int p_MaxValues, final int p_ParmIndex,
     final int p_NumParms, final int p_SecondMax )
{
    Grid result;
    if ( p_MaxValues > numValues )
    {
        int numExtraValues = p_MaxValues - numValues;
        int numRows = numExtraValues * p_SecondMax;
        result = new Grid( numRows, p_NumParms );
        for ( int rowIndex = 0; rowIndex < numRows; rowIndex++ )
        {
            // Row r carries the extra value r / p_SecondMax + numValues + 1 and the other value r
            // % p_SecondMax + 1. With numValues 3 and p_SecondMax 3, row 4 holds 5 in column
            // p_ParmIndex and 2 in every other column.
            int currentExtraParmValue =
                ( rowIndex / p_SecondMax ) + numValues + 1;
            int currentOtherParmValue =
                ( rowIndex % p_SecondMax ) + 1;
            for ( int colIndex = 0; colIndex < p_NumParms; colIndex++ )
            {
              // If p_ParmIndex lies outside 0 to p_NumParms - 1, no column receives the extra
              // value.
              if ( colIndex == p_ParmIndex )
              {
                result.putEntry
                      ( rowIndex, colIndex, currentExtraParmValue );
              }
              else
              {
                result.putEntry
                      ( rowIndex, colIndex, currentOtherParmValue );
              }
            }
        }
    }
    else
    {
        // When no extra rows are needed, callers get a Grid from the default constructor rather
        // than null.
        result = new Grid( );
    }
    return result;
}
// --------------------------------------------
//   reducedArray
/** This method returns the orthogonal array without its first numValues
 *      rows and its first column, with each remaining column repeated
 *      p_RepeatFactor times.
    * @param p_RepeatFactor  is the number of times each column is repeated.
    * @return the reduced grid, or null if p_RepeatFactor is not positive.
 */
public
Grid reducedArray( final int p_RepeatFactor )
{
    Grid result = null;
    // Unlike twoToNBlock, a factor that is not positive yields null here, not a Grid, so callers
    // must check.
    if ( p_RepeatFactor > 0 )
    {
        // The first numValues rows are those whose first column is 1, the cells of matrix row 0.
        // Column 0 is dropped as well. With numValues 3 and 4 columns, factor 1 gives 6 rows by 3
        // columns.
        int numGridRows = getNumRows( ) - numValues;
        int numGridCols = ( getNumCols( )  - 1 ) * p_RepeatFactor;
        result = new Grid( numGridRows, numGridCols );
        for ( int rowIndex = numValues; rowIndex < getNumRows( ); rowIndex++ )
        {
            int resultRowIndex = rowIndex - numValues;
            for ( int colIndex = 1; colIndex < getNumCols( ); colIndex++ )
            {
                int resultColIndex = ( colIndex - 1 ) * p_RepeatFactor;
                for ( int repeatIndex = 0; repeatIndex < p_RepeatFactor;
                      repeatIndex++ )
                {
                    result.putEntry
                          ( resultRowIndex, resultColIndex + repeatIndex,
                         getEntry( rowIndex, colIndex ) );
                }
            }
        }
    }
    return result;
}
// --------------------------------------------
//   twoToNBlock
/** This method returns a grid of p_RepeatFactor columns holding, for each
 *      value from 2 to numValues, a block of
 *      numValues ^ ( coverageDegree - 1 ) rows filled with that value.
    *
    * @param  p_RepeatFactor  is the number of columns of the grid.
    *
    * @return the block grid, empty if p_RepeatFactor is not positive.
 */
public
Grid twoToNBlock( final int p_RepeatFactor )
{
    Grid result = new Grid( );
    if ( p_RepeatFactor > 0 )
    {
        // With numValues 3 and degree 2, blockSize is 3, so value 2 fills rows 0 to 2 and value 3
        // fills rows 3 to 5. Degree 1 makes Utility.power throw.
        int blockSize = Utility.power( numValues, ( coverageDegree - 1 ) );
        int size = ( numValues - 1 ) * blockSize;
        result = new Grid( size, p_RepeatFactor );
        for ( int value = 2; value <= numValues; value++ )
        {
            for ( int rowOffset = 0; rowOffset < blockSize; rowOffset++ )
            {
                for ( int columnIndex = 0; columnIndex < p_RepeatFactor;
                      columnIndex++ )
                {
                    // Value v starts at row ( v - 2 ) * blockSize, so the blocks follow each other
                    // without gaps.
                    result.putEntry
                          ( ( ( value - 2 ) * blockSize ) + rowOffset,
                         columnIndex, value );
                }
            }
        }
    }
    return result;
}

// --------------------------------------------
//  private data area
// --------------------------------------------
    private
    int numValues;

    private
    int coverageDegree;
}

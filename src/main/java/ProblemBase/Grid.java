package ProblemBase;

import java.util.ResourceBundle;

/**
 * <p><b>Grid</b> represents a rectangle of non-negative integer entries of dimensions
 * <i>numRows</i> by <i>numCols</i>.</p><br />
 */
public class Grid
{

/* PRIVATE DATA */

  /**  Number of rows of non-negative integer entries in the grid**/
  private int numRows = 0;

  /**  Number of columns of non-negative integer entries in the grid**/
  private int numCols = 0;

  /**  A two-dimensional array of non-negative integers represents the grid**/
  private int entries[][] = null;




  ////////////////////////////////////////
  //
  // PUBLIC CLASS METHODS
  //
  ////////////////////////////////////////

  /**
   * <p>Creates a null Grid.</p><br />
   */
  public Grid() {
  }

  /**
   * <p>Creates a Grid with p_Rows rows and p_Cols columns
   * where all entries are initialized to zero.</p><br />
   * @param p_Rows the number of rows of non-negative integer
   * entries in the grid
   * @param p_Cols the number of columns of non-negative integer
   * entries in the grid
   */
  public Grid( int p_Rows, int p_Cols ) {
    numRows = p_Rows;
    numCols = p_Cols;
    // Each row gets its own array. Negative sizes throw NegativeArraySizeException.
    entries = new int[numRows][];
    for (int row = 0; row < numRows; row++) {
      entries[row] = new int[numCols];
      for (int col = 0; col < numCols; col++) {
        entries[row][col] = 0;
      }
    }
  } 

  /**
   *  Creates and returns a copy of the input Grid.
   *
   *@return    <b>Grid</b>  the copy
   */
  public Grid copy() {
    // Copies entry by entry into new row arrays, so changes to the copy never reach this grid.
    Grid result = new Grid(this.getNumRows(), this.getNumCols());
    for (int row = 0; row < this.getNumRows(); row++) {
      for (int col = 0; col < this.getNumCols(); col++) {
        result.putEntry(row, col, this.getEntry(row, col));
      }
    }
    return result;
  }

  /**
   * <p>Deletes a set of rows from a Grid.
   * Indices start at zero.</p>
   *
   *  @param  p_FirstRow  the index of the first row to delete.
   *  @param  p_LastRow  the index of the last row to delete.
   * @return  <b>Grid</b> the resulting Grid
   */
  public Grid deleteRows( int p_FirstRow, int p_LastRow )
  throws IndexOutOfBoundsException {

    // Shadows the field with the same value.
    int numRows = this.getNumRows();
  
    // Check for errors
    if (p_FirstRow >= numRows || p_FirstRow < 0) {
      // Messages come from the GUI/TConfig resource bundle. A missing bundle or key throws
      // MissingResourceException instead.
      throw new ArrayIndexOutOfBoundsException(
        ResourceBundle.getBundle("GUI/TConfig").getString("Index_of_first_row_to_delete_")
        + ResourceBundle.getBundle("GUI/TConfig").getString("out_of_range_in_Grid.deleteRows(_).")
      );
    } else if (p_LastRow >= numRows || p_LastRow < 0) {
      throw new ArrayIndexOutOfBoundsException(
        ResourceBundle.getBundle("GUI/TConfig").getString("Index_of_last_row_to_delete_out_of_range_in_Grid.deleteRows(_).")
      );
    } else if (p_LastRow < p_FirstRow) {
      throw new ArrayIndexOutOfBoundsException(
        ResourceBundle.getBundle("GUI/TConfig").getString("Index_of_first_row_to_delete_greater_than_")
        + ResourceBundle.getBundle("GUI/TConfig").getString("last_row_to_delete_in_Grid.deleteRows(_).")
      );
    }
  
    // Delete rows
    int numNewRows = numRows - (p_LastRow - p_FirstRow + 1);
    Grid result = new Grid(numNewRows, this.getNumCols());
    int offset = 0;
    for (int rowIndex = 0; rowIndex < numRows; rowIndex++) {
      if (rowIndex < p_FirstRow || rowIndex > p_LastRow) {
        for (int col = 0; col < this.getNumCols(); col++) {
          result.putEntry(rowIndex - offset, col, this.getEntry(rowIndex, col));
        }
      } else {
        // offset counts the deleted rows already passed, so later rows shift up by that many.
        offset++;
      }
    }
  
    return result;
  }

  protected void finalize() throws Throwable {
	  // Drops each row array and then the outer array before the superclass finalizer runs.
	  for (int row = 0; row < numRows; row++) {
		  entries[row] = null;
	  }
	  entries = null;
    super.finalize();
  }

  /**
   *  Gets the non-negative integer entry at row <i>p_Row</i> and column <i>p_Col</i>.
   *
   * @param   p_Row  the row number of the entry (starts at 0)
   * @param   p_Col  the column number of the entry (starts at 0)
   * @return  <b>int</b>  the non-negative integer entry
   */
  public int getEntry( int p_Row, int p_Col )
  throws IndexOutOfBoundsException {

    // Bounds come from the stored counts; a violation throws IndexOutOfBoundsException with a
    // bundle message.
    if (p_Row >= this.getNumRows() || p_Row < 0) {
      throw new IndexOutOfBoundsException(
        ResourceBundle.getBundle("GUI/TConfig").getString("Row_index_out_of_range_in_Grid.getEntry(_).")
      );
    } else if (p_Col >= this.getNumCols() || p_Col < 0) {
      throw new IndexOutOfBoundsException(
        ResourceBundle.getBundle("GUI/TConfig").getString("Column_index_out_of_range_in_Grid.getEntry(_).")
      );
    }

    return entries[p_Row][p_Col];
  }

  /**
   *  Gets the number of columns in a Grid.
   *
   *@return    <b>int</b>  the number of columns
   */
  public int getNumCols() {
    return numCols;
  }

  /**
   *  Gets the number of rows in a Grid.
   *
   * @return  <b>int</b> the number of rows
   */
  public int getNumRows() {
    return numRows;
  }

  /**
   * <p>Returns true if either the number of rows or columns is zero.</p>
   *
   * @return  <b>boolean</b> true if Grid is null
   */
  public boolean isNullGrid() {
    // A grid built with the no-argument constructor counts as null here, since both counts are 0.
    if ( (this.getNumRows() == 0) || (this.getNumCols() == 0) ) {
      return true;
    }
    return false; 
  }

  /**
   * <p>Tests Grid methods.</p>
   *
   * @param   args  command line arguments
   */
  public  static void main( String[] args ) {

    Grid g1 = new Grid(2,3);
    Grid g2 = new Grid(2,5);
    Grid g3 = new Grid(4,3);

    for (int r = 0; r < 2; r++) {
      for (int c = 0; c < 3; c++) {
        // Fills rows 1 2 3 and 3 4 5; the printouts after the merges show that the input grids are
        // unchanged.
        g1.putEntry(r, c, r*2+c+1);
      }
    }
    System.out.println(g1.outputToString("", true));

    for (int r = 0; r < 2; r++) {
      for (int c = 0; c < 5; c++) {
        g2.putEntry(r, c, r*5+c+6);
      }
    }
    System.out.println(g2.outputToString("", false));

    for (int r = 0; r < 4; r++) {
      for (int c = 0; c < 3; c++) {
        g3.putEntry(r, c, r*4+c+16);
      }
    }
    System.out.println(g3.outputToString("", false));

    //------------------------------------------------------------
    Grid g4 = g1.mergeHorizontalWith(g2);
    System.out.println(g4.outputToString("", false));
    System.out.println(g1.outputToString("", false));
    System.out.println(g2.outputToString("", false));

    Grid g5 = g1.mergeVerticalWith(g3);
    System.out.println(g5.outputToString("", false));
    System.out.println(g1.outputToString("", false));
    System.out.println(g3.outputToString("", false));

  }

  /**
   * <p>Accepts two Grids whose numbers of rows are equal and creates
   * a new Grid formed by appending the columns.  The order of the input parameters
   * determines the left-right order of the resulting Grid.</p>
   *
   * @param   p_Operand  the operand
   * @return  <b>Grid</b>  the resulting Grid
   */
  public Grid mergeHorizontalWith( Grid p_Operand )
     throws IllegalArgumentException {

    Grid result;

    // When one side is empty, the other grid itself is returned, not a copy, so later edits to the
    // result change that grid.
    if ( this.isNullGrid() ) {
      result = p_Operand;
    } else if ( p_Operand == null ) {
      result = this;
    } else if ( p_Operand.isNullGrid() ) {
      result = this;
    } else {
      if ( (this.getNumRows() == p_Operand.getNumRows() )) {
        // A 2x3 grid merged with a 2x5 grid gives a 2x8 grid; operand column c lands at column
        // c+3.
        result = new Grid(this.getNumRows(), this.getNumCols() + p_Operand.getNumCols());
        for (int row = 0; row < this.getNumRows(); row++) {
          int col;
          for (col = 0; col < this.getNumCols(); col++) {
            result.putEntry(row, col, this.getEntry(row, col));
          }
          for (col = 0; col < p_Operand.getNumCols(); col++) {
            result.putEntry(row, col+this.getNumCols(), p_Operand.getEntry(row, col));
          }
        }
      } else {
        throw new IllegalArgumentException(
          ResourceBundle.getBundle("GUI/TConfig").getString("Grids_not_compatible_for_horizontal_merge.")
        );
      }
    }
      
    return result;
  }


  /**
   * <p>Accepts two Grids whose numbers of columns are equal and creates
   * a new Grid formed by appending the rows.  The order of the input parameters
   * determines the top-bottom order of the resulting Grid.</p>
   *
   * @param   p_Operand  the operand
   * @return  <b>Grid</b>  the resulting Grid
   */
  public Grid mergeVerticalWith( Grid p_Operand )
     throws IllegalArgumentException {

    Grid result;

    if ( this.isNullGrid() ) {
      result = p_Operand;
    } else {
      // Unlike mergeHorizontalWith, a null operand is not checked for, and this call throws
      // NullPointerException.
      if ( p_Operand.isNullGrid() ) {
        result = this;
      } else {
        if ( (this.getNumCols() == p_Operand.getNumCols() )) {
          // A 2x3 grid over a 4x3 grid gives a 6x3 grid; operand row r lands at row r+2.
          result = new Grid(this.getNumRows() + p_Operand.getNumRows(), this.getNumCols());
          for (int col = 0; col < this.getNumCols(); col++) {
            int row;
            for (row = 0; row < this.getNumRows(); row++) {
              result.putEntry(row, col, this.getEntry(row, col));
            }
            for (row = 0; row < p_Operand.getNumRows(); row++) {
              result.putEntry(row+this.getNumRows(), col, p_Operand.getEntry(row, col));
            }
          }
        } else {
          throw new IllegalArgumentException(
            ResourceBundle.getBundle("GUI/TConfig").getString("Grids_not_compatible_for_vertical_merge.")
          );
        }
      }
    }
      
    return result;
  }


  /**
   * <p>Sets the non-negative integer in row <i>p_Row</i> and column <i>p_Col</i>
   * to <i>p_Value</i>.  Indices start at zero.</p>
   *
   * @param   p_Row  the row number of the entry (starts at 0)
   * @param   p_Col  the column number of the entry (starts at 0)
   * @param   p_Value  the non-negative integer value to place at that position
   */

  public void putEntry( int p_Row, int p_Col, int p_Value )
  throws IndexOutOfBoundsException {

    if (p_Row >= this.getNumRows() || p_Row < 0) {
      throw new IndexOutOfBoundsException(
        ResourceBundle.getBundle("GUI/TConfig").getString("Row_index_out_of_range_in_Grid.putEntry(_).")
      );
    } else if (p_Col >= this.getNumCols() || p_Col < 0) {
      throw new IndexOutOfBoundsException(
        ResourceBundle.getBundle("GUI/TConfig").getString("Column_index_out_of_range_in_Grid.putEntry(_).")
      );
    }

    entries[p_Row][p_Col] = p_Value;
  }

  /**
   * <p>Returns a <b>String</b> representation of the Grid object.</p>
   *
   * @param   outputString  the String to prepend to the representation
   * @param   labelRows  prefix each row with its row number if true
   * @return  <b>String</b> the String representation
   */
  public String outputToString( String outputString, boolean labelRows ) {
    String crlf = "\n";
    String out = outputString;

    for (int row = 0; row < this.getNumRows(); row++) {
      if ( labelRows ) {
        // Pads row labels to four characters for up to 9999 rows: row 0 prints as "   1  | ".
        if ( row < 999 ) {
          out = out + " ";
        }
        if ( row < 99 ) {
          out = out + " ";
        }
        if ( row < 9 ) {
          out = out + " ";
        }
        out = out + Integer.toString(row+1);
        out = out + "  | ";
      }
      for (int col = 0; col < this.getNumCols(); col++) {
        out = out + " ";
        // Each entry takes four characters after padding. 0 is shown as "  -", and 7 as "   7".
        if (this.getEntry(row, col) == 0) {
          out = out + "  -";
        } else {
          if (this.getEntry(row, col) < 100) {
            out = out + " ";
          }
          if (this.getEntry(row, col) < 10) {
            out = out + " ";
          }
          out = out + Integer.toString(this.getEntry(row, col));
        }
      }
      out = out + crlf;
    }

    return out;
  }

}

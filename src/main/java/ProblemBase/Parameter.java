/*
 * Holds a named, ordered list of Value objects for one parameter, where the number of entries is
 * the parameter's number of values. Both copy and the text form work value by value: write emits a
 * count line and then lets each Value write its own line, and read rebuilds the list the same way.
 */
package ProblemBase;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Vector;

public class Parameter extends Vector
{
  //
  // PRIVATE CONSTANTS AND VARIABLES
  //

  private String	name = "";

  //
  // PUBLIC CONSTRUCTORS
  //

  public Parameter( )
  {
  }

  /**
   * Names the parameter by its number and fills it with values named from one upward, so parameter
   * 3 with two values gets name "3" and values "1" and "2".
   */
  public Parameter(int p_ParmNum,
                   int p_NumValues)
  {
    super(p_NumValues);

    // Parameter is named with an integer.
    setName( Integer.toString(p_ParmNum) );

    // Add the requested number of Value objects.
    for (int index = 0; index < p_NumValues; index++)
    {
      Value  newValue = new Value( Integer.toString(index + 1) );
      addElement(newValue);
    }
  }
  

  //
  // PUBLIC METHODS
  //

  public void addValue(Value p_NewValue)
  {
    addElement(p_NewValue);
  }

  /**
   * Each Value is copied as well, so renaming a value in the copy leaves this parameter's values
   * unchanged.
   */
  public Parameter copy( )
  {
    Parameter result = new Parameter();
    result.setName( getName() );

    // Copy each value object separately.
    for (int index = 0; index < getNumValues(); index++)
    {
      result.addValue( getValue(index).copy() );
    }

    return result;
  } 


  protected void finalize( ) throws Throwable
  {
    removeAllElements( );
    super.finalize( );
  }


  public String getName( )
  {
    return name;
  }

  public int getNumValues( )
  {
    return size( );
  }

  public Value getValue(int p_Index)
  {
    return (Value) elementAt(p_Index);
  }


  public void removeValue(int p_Index)
  {
    removeElementAt(p_Index);
  }

  public void replaceValue(Value p_NewValue,
                           int p_Index)
  {
    setElementAt(p_NewValue, p_Index);
  }

  public void setName(String p_NewName)
  {
    name = new String(p_NewName);
  }

  public String toString( )
  {
    return getName( );
  }

  /**
   * Only the count and the value names are written, not the parameter name, so read restores the
   * values alone.
   */
  public void write(PrintWriter out)
  {
    // First line = number of values
    int numValues = getNumValues( );
    out.println( numValues );

    // Each successive line is the representation of a value.
    for (int index = 0; index < numValues; index++)
    {
      Value v = getValue(index);
      v.write(out);
    }
  }

  public void read(BufferedReader in) throws IOException
  {
    String numValuesString = in.readLine( );

    try
    {
      // A non-numeric count line, or a null line at end of stream, makes parseInt throw; the list
      // is cleared only after a successful parse, so in that case the old values stay.
      int numValues = Integer.parseInt(numValuesString);
      removeAllElements( );

      for (int index = 0; index < numValues; index++)
      {
	Value v = new Value( );
        v.read(in);
	addElement(v);
      }
    }
    catch(NumberFormatException e)
    {}
  }

}

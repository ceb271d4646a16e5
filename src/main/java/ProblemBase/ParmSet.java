package ProblemBase;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Vector;

/**
 * An ordered list of Parameter objects. It caches the indices and sizes of the parameters with the
 * most, second most and fewest values. addParm, removeParm, replaceParm and both initialize
 * methods refresh that cache. Plain Vector calls and read() do not refresh it.
 */
public class ParmSet extends Vector
{
  //
  // PRIVATE CONSTANTS AND VARIABLES
  //

  private int	maxNumValues = 0;
  private int	maxIndex = -1;

  private int	secondMaxNumValues = 0;
  private int	secondMaxIndex = -1;

  private int	minNumValues = Integer.MAX_VALUE;
  private int	minIndex = -1;

  private boolean namesFlag = false;

  //
  // PUBLIC CONSTRUCTORS
  //

  public ParmSet( )
  {
    removeAllElements( );
  }

  public ParmSet(int p_NumParms,
                 int p_NumValues)
  {
    initialize(p_NumParms, p_NumValues);
  }

  public ParmSet(int p_NumValues[ ])
  {
    super( p_NumValues.length );
    initialize(p_NumValues);
  }
  

  //
  // PUBLIC METHODS
  //

  public void addParm(Parameter p_NewParm)
  {
    addElement( p_NewParm );
    findKeyParms( );
  }

  protected void finalize( ) throws Throwable
  {
    removeAllElements( );
    super.finalize( );
  }

  public ParmSet copy( )
  {
    ParmSet result = new ParmSet( );

    // Copy each parameter object.
    for (int index = 0; index < getNumParms( ); index++)
    { result.addParm( getParm(index).copy( )); }

    // Copy the names flag.
    result.setNamesFlag( getNamesFlag( ) );

    // Make sure the key variables are properly handled.
    result.findKeyParms( );

    return result;
  }

  /**
   * Recomputes the cache from scratch. On an empty set, max and second max are 0 and min is
   * Integer.MAX_VALUE, with all indices -1.
   */
  public void findKeyParms( )
  {
    maxNumValues = 0;
    secondMaxNumValues = 0;

    maxIndex = -1;
    secondMaxIndex = -1;

    minNumValues = Integer.MAX_VALUE;
    minIndex = -1;

    // Loop over each parameter, keeping track of the largest
    //  and second largest number of values found thus far.
    for (int index = 0; index < getNumParms( ); index++)
    {
      int currentNumValues = getNumValues( index );

      if (currentNumValues < minNumValues)
      {
        minNumValues = currentNumValues;
        minIndex = index;
      }

      // The comparison is strict, so the first of several equal maxima keeps the max slot and a
      // later equal one becomes second max. For example, sizes {3,5,5} give max 5 at index 1 and
      // second 5 at index 2. Sizes {3,5,2} give max 5 at 1, second 3 at 0 and min 2 at 2.
      if (currentNumValues > maxNumValues)
      {
        // The old maximum moves down before it is replaced; otherwise second max would miss it.
        secondMaxNumValues = maxNumValues;
        secondMaxIndex = maxIndex;

        maxNumValues = currentNumValues;
        maxIndex = index;
      }
      else if (currentNumValues > secondMaxNumValues)
      {
        secondMaxNumValues = currentNumValues;
        secondMaxIndex = index;
      }
    }
  }

  public int getMaxIndex( )
  {
    return maxIndex;
  }

  public int getMaxNumValues( )
  {
    return maxNumValues;
  }

  public int getMinIndex( )
  {
    return minIndex;
  }

  public int getMinNumValues( )
  {
    return minNumValues;
  }

  public boolean getNamesFlag( )
  {
    return namesFlag;
  }

  public int getNumParms( )
  {
    return size( );
  }

  public int getNumValues(int p_Index)
  {
    return ((Parameter) elementAt(p_Index)).getNumValues( );
  }

  public Parameter getParm(int p_Index)
  {
    return (Parameter) elementAt(p_Index);
  }

  public String getParmName(int p_Index)
  {
    return ((Parameter) elementAt(p_Index)).getName( );
  }

  public int getSecondMaxIndex( )
  {
    return secondMaxIndex;
  }

  public int getSecondMaxNumValues( )
  {
    return secondMaxNumValues;
  }


  /**
   * Both indices are checked so the caller gets a message naming this method rather than a bare
   * Vector error.
   */
  public String getValueName(int p_ParmIndex,
                             int p_ValueIndex)
    throws IndexOutOfBoundsException
  {
    if ((p_ParmIndex < 0) || (p_ParmIndex >= getNumParms( )))
    {
      throw new IndexOutOfBoundsException("Parameter index out of range in ParmSet.getValueName( ).");
    }

    if ((p_ValueIndex < 0) || (p_ValueIndex >= getNumValues(p_ParmIndex)))
    {
      throw new IndexOutOfBoundsException("Value index out of range in ParmSet.getValueName( ).");
    }

    return ((Parameter) elementAt(p_ParmIndex)).getValue(p_ValueIndex).getName( );
  }


  public void initialize(int p_NumValues[ ])
  {
    int index;  // Loop control variable.

    removeAllElements( );

    for (index = 0; index < p_NumValues.length; index++)
    {
      addElement( new Parameter(index, p_NumValues[index]) );
    }

    findKeyParms( );
  }


  public void initialize(int p_NumParms,
                         int p_NumValues)
  {
    int index; // Loop control variable.

    removeAllElements( );

    for (index = 0; index < p_NumParms; index++)
    {
      addElement( new Parameter(index, p_NumValues) );
    }

    findKeyParms( );
  }

  public void removeParm(int p_Index)
  {
    removeElementAt(p_Index);
    findKeyParms( );
  }

  public void replaceParm(Parameter p_NewParm,
                          int p_Index)
  {
    setElementAt(p_NewParm, p_Index);
    findKeyParms( );
  }

  public void setNamesFlag(boolean p_NewFlagValue)
  {
    namesFlag = p_NewFlagValue;
  }

  public void write(PrintWriter out)
  {
    // First line = number of parms.
    int numParms = getNumParms( );
    out.println( numParms );

    // Each line after the first one is the representation of a parameter.
    for (int index = 0; index < numParms; index++)
    {
      Parameter p = getParm(index);
      p.write(out);
    }

  }

  public void read(BufferedReader in) throws IOException
  {
    String numParmsString = in.readLine( );

    try
    {
      int numParms = Integer.parseInt(numParmsString);
      // As in Parameter.read, parameters are cleared only once the count line parses as an
      // integer.
      removeAllElements( );

      for (int index = 0; index < numParms; index++)
      {
	Parameter p = new Parameter( );
        p.read(in);
	addElement(p);
      }
    }
    catch(NumberFormatException e)
    {}
  }

}

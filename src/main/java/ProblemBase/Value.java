/*
 * Holds the name of one parameter value and stores it as a single text line, which write emits and
 * read takes back, so a Value is exactly one line in a Parameter's text form.
 */
package ProblemBase;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintWriter;

public class Value
{
  //
  // PRIVATE CONSTANTS AND VARIABLES
  //

  private String	name = "";

  //
  // PUBLIC CONSTRUCTORS
  //

  public Value( )
  {
  }

  public Value(String p_Name)
  {
    name = p_Name;
  }

  //
  // PUBLIC METHODS
  //

  public Value copy( )
  {
    Value newValue = new Value( );
    newValue.setName( getName() );
    return newValue;
  }

  public String getName( )
  {
    return name;
  }

  public void setName(String p_Name)
  {
    name = new String(p_Name);
  }

  public String toString( )
  {
    return getName( );
  }

  public void write(PrintWriter out)
  {
    out.println( getName( ) );
  }

  public void read(BufferedReader in) throws IOException
  {
    // At end of stream readLine returns null, which then becomes the name.
    name = in.readLine( );
  }

}

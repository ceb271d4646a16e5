package ProblemBase;

/**
 * <p><b>ProblemBase.ConfigSet</b> represents a set of
 * configurations of a test system that together provide
 * a specified degree of
 * coverage of possible interactions between parameters of the system.</p><br />
 *
 * @see     ProblemBase.ParmSet 
 * @see     Grid
 * @see     Generator
 */
public class ConfigSet
{

  private int coverageDegree;
  /**
   * Stays null until putNumConfigs receives a positive count. Until then every method that reads
   * or writes configurations throws NullPointerException.
   */
  private Grid configurations;
  private ParmSet parameters;


  ////////////////////////////////////////
  //
  // PUBLIC CLASS METHODS
  //
  ////////////////////////////////////////

  /**
   * <p>Creates an empty configuration set.</p><br />
   */
  public ConfigSet() {
  }


  /**
   * <p>Creates a configuration set for the parameter set <i>p_Parameters</i>
   *  that provides a degree of interaction coverage <i>p_CoverageDegree</i>.</p><br />
   *
   * @param  p_Parameters  the parameter set the configurations refer to
   * @param  p_CoverageDegree  the degree of interaction coverage provided
   */
  public ConfigSet( ParmSet p_Parameters, int p_CoverageDegree ) {
    // The parameter set is stored by reference; the grid width is taken from it later, in
    // putNumConfigs.
    parameters = p_Parameters;
    coverageDegree = p_CoverageDegree;
  }



  /**
   *  Deletes a set of rows from the underlying Grid object of configurations in this ConfigSet.
   *  Indices start at zero.
   *
   *  @param  p_FirstRow  the index of the first row to delete.
   *  @param  p_LastRow  the index of the last row to delete.
   */
  public void deleteRows( int p_FirstRow, int p_LastRow ) {
    // Grid.deleteRows returns a new grid and both bounds are inclusive: deleting rows 1 to 2 of 5
    // leaves 3.
    configurations = configurations.deleteRows(p_FirstRow, p_LastRow);
  }


  protected void finalize() throws Throwable {
    parameters = null;
    configurations = null;
    super.finalize();
  }


  /**
   *  Gives the number of configurations for this test system.
   *
   *  @return  <b>int</b>  the number of configurations
   */
  public int getNumConfigs() {
    return configurations.getNumRows();
  }


  /**
   *  Gives the value number of parameter number at index
   *  <i>p_ParmNum</i> for the configuration number <i>p_ConfigNum</i>.
   *  Indices start at zero.
   *
   *  @param  p_ConfigNum  the index of the configuration containing the parameter of interest
   *  @param  p_ParmNum  the index of the parameter of interest
   *  @return  <b>int</b>  the value number
   */
  public int getValue( int p_ConfigNum, int p_ParmNum ) {
    return configurations.getEntry(p_ConfigNum, p_ParmNum);
  }


  /**
   *  Puts number of rows for underlying Grid object of configurations in the ConfigSet object.
   *
   *  @param  p_NumConfigs  number of rows for underlying Grid object of configurations in the ConfigSet object.
   */
  public void putNumConfigs( int p_NumConfigs ) {
    // A count of zero or less leaves the current grid untouched. Otherwise any earlier entries are
    // discarded and all entries start at 0.
    if ( p_NumConfigs  > 0 ) {
      configurations = new Grid(p_NumConfigs, parameters.getNumParms());
    }
  }


  /**
   *  Puts the value number <i>p_Value</i> into the parameter index
   *  <i>p_ParmNum</i> for the configuration number <i>p_ConfigNum</i>.
   *  Indices start at zero.
   *
   *  @param  p_ConfigNum  the index of the configuration containing the parameter
   *  @param  p_ParmNum  the index of the parameter to set
   *  @param  p_Value  the value number to set
   */
  public void putValue( int p_ConfigNum, int p_ParmNum, int p_Value ) {
    configurations.putEntry(p_ConfigNum, p_ParmNum, p_Value);
  }


  /**
   *  Produces a <b>String</b> representation of the ConfigSet object.
   *
   *  @param  mode an integer that governs the output String format<br>
   *              0 : summary, configurations and coverage check<br>
   *              1 : summary and configurations listed per parameter<br>
   *              2 : output configurations only<br>
   *  @return  <b>String</b>  the String representation
   */
  public String outputToString( int mode ) {

    String crlf = "\n";
    String out = "";

    // Modes 0 and 1, and any negative mode, get the summary header.
    if ( mode <= 1 ) {
      out = out + crlf;
      out = out + "Degree of interaction coverage:            ";
      out = out + Integer.toString(coverageDegree);
      out = out + crlf;
      out = out + "Number of parameters:                      ";
      out = out + Integer.toString(parameters.getNumParms());
      out = out + crlf;
      out = out + "Maximum number of values per parameter:    ";
      out = out + Integer.toString(parameters.getMaxNumValues());
      out = out + crlf;
      out = out + "Number of configurations:                  ";
      out = out + Integer.toString(this.getNumConfigs());
      out = out + crlf + crlf;
    }

    // If parameter names are available, the parameters and values are spelled out.
    // Otherwise mode 1 lists the value numbers per parameter and
    // the other modes print the configurations as a grid.
    if (parameters.getNamesFlag()) {
      for ( int configNum = 0; configNum < this.getNumConfigs(); configNum++ ) {
        out = out + "-----------------------------------";
        out = out + crlf;
        out = out + crlf;
        out = out + "Configuration #";
        out = out + Integer.toString(configNum+1);
        out = out + ":";
        out = out + crlf;
        out = out + crlf;
        for ( int parmNum = 0; parmNum < parameters.getNumParms(); parmNum++ ) {
          out = out + "  ";
          out = out + parameters.getParmName(parmNum);
          out = out + " = ";
          int valNum = this.getValue(configNum,parmNum);
          // Value number 0 means "don't care". Value names are indexed from 0, so value number v
          // is looked up at v-1.
          if (valNum == 0) {
	    out = out + "(don't care)";
          } else {
   	    out = out + parameters.getValueName(parmNum,valNum-1);
          }
          out = out + crlf;
        }
        out = out + crlf;
      }
      out = out + "----------------------------------";
      out = out + crlf;
    } else if ( mode == 1 ) {
      for ( int configNum = 0; configNum < this.getNumConfigs(); configNum++ ) {
        out = out + "----------------------------------";
        out = out + crlf;
        out = out + crlf;
        out = out + "Configuration #";
        out = out + Integer.toString(configNum+1);
        out = out + ":";
        out = out + crlf;
        out = out + crlf;
        for ( int parmNum = 0; parmNum < parameters.getNumParms(); parmNum++ ) {
          out = out + "  Parameter ";
          out = out + Integer.toString(parmNum+1);
          out = out + " takes value ";
          int valNum = this.getValue(configNum,parmNum);
          if (valNum == 0) {
	    out = out + "(don't care)";
          } else {
	    out = out + Integer.toString(valNum);
          }
          out = out + crlf;
        }
        out = out + crlf;
      }
      out = out + "----------------------------------";
      out = out + crlf;
    } else {
      // Reached for mode 2 or higher when no names are set: a raw grid with numbered rows.
      out  = configurations.outputToString(out, true);
    }
 
    // Only mode 0 appends the coverage check.
    if ( mode == 0 ) {
      out = out + crlf;
      out = this.verifyCoverage(out, coverageDegree);
    }

    return out;
  }


  public String verifyCoverage( String outputString, int degree ) {

    // Uses the platform line separator, while outputToString uses "\n".
    String crlf = System.getProperties().getProperty("line.separator");
    String out = outputString;

    boolean finished = false;

    int numParms = parameters.getNumParms();
    int numConfigs = this.getNumConfigs();

    // currentParm holds strictly increasing parameter indices and currentValue holds value numbers
    // starting at 1. Needs degree of at least 1.
    int[] currentParm = new int[degree];
    int[] currentValue = new int[degree];

    int missing = 0;
    int index;

    for (index = 0; index < degree; index++) {
      currentParm[index] = index;
      currentValue[index] = 1;
    }

    while ( !finished ) {

      // search list of configurations for values
      boolean found = false;
      // A configuration covers the combination only if every chosen parameter matches. A 0 ("don't
      // care") never matches, since value numbers start at 1.
      for ( int configIndex = 0; !found && (configIndex < numConfigs); configIndex++ ) {
        found = true;
        index = 0;
        while ( found && (index < degree) ) {
          found = (this.getValue(configIndex,currentParm[index]) == currentValue[index]);
          index++;
        }
      }

      if ( !found ) {
        missing++;
        out = out + Integer.toString(missing);
        out = out + ":  Missing combination (";
        for ( index = 0; index < (degree-1); index++ ) {
          out = out + Integer.toString(currentValue[index]);
          out = out + ", ";
        }
        out = out + Integer.toString(currentValue[degree-1]);
        out = out + ") for parameters ";
        for ( index = 0; index < (degree-1); index++ ) {
          out = out + Integer.toString(currentParm[index]+1);
          out = out + ", ";
        }
        out = out + "and ";
        out = out + Integer.toString(currentParm[degree-1]+1);
        out = out + ".";
        out = out + crlf;
      }

      // OK, this is a real loop!
      // The outer loop is over combinations of values.
      // We increment the first value of the combination to the
      // max; then we "roll over" to the second, etc. (like an odometer).
      // When we get "rollover" of the last value in a combination, then
      // we re-set the values to 1, 1,...,1 and increment the parameters
      // themselves.  This is like an odometer with the first wheel turning
      // the second (a carry) instead of rolling over to 0.  Need 1+degree
      // wheels for so many carries.  The new parameters are simply the ones
      // from last time + 1 (the value wheels are all set to 1).
      // The wheels for the parameters don't turn by one.  That would
      // generate combinations twice, like (1,1),...,(7,7), and then (2,2),...
      // And why is nice is that both sets of wheels can roll over in a linear
      // loop.  The parameters just need to stop in the right places, which is
      // easy to compute.
      // The wheels for parameters and values usually roll over at different
      // times, so the logic to handle this gets hairy - lots of cases.
      index = 0;
      boolean rollover = false;
      boolean keepGoing = true;
      // The first value wheel turns fastest. For two parameters with two values each, the order is
      // (1,1), (2,1), (1,2), (2,2).
      do {
        currentValue[index]++;
        if (currentValue[index] > parameters.getNumValues(currentParm[index])) {
          currentValue[index] = 1;
          if (index < degree-1) {
            index++;
          } else {
            rollover = true;
          }
        } else {
          keepGoing = false;
        }
      } while ( keepGoing && !rollover );   // at least once through loop

      if (rollover) {
        int incrementParm = degree-1;
        // Slot i can go no higher than endBase+i. With 4 parameters and degree 2, the pairs run
        // (0,1), (0,2), (0,3), (1,2), (1,3), (2,3).
        int endBase = numParms-degree;
        keepGoing = true;
        do {
          if (currentParm[incrementParm] >= (endBase+incrementParm)) {
            if (incrementParm > 0) {
              incrementParm--;
            } else {
              finished = true;
            }
          } else {
            keepGoing = false;
          }
        } while (keepGoing && !finished);   // at least once through loop

        if (!finished) { // just increment the most significant parameter that can be
          // After (0,3) the last slot is at its limit, so slot 0 moves to 1 and the next slot
          // restarts just above it, giving (1,2).
          currentParm[incrementParm]++;
          for (index = incrementParm+1; index < degree; index++) { 
            currentParm[index] = currentParm[index-1]+1;
          }
        }
      }
    }   // while ( !finished )

    // The summary line is added only when every combination was found.
    if (missing == 0) {
      out = out + "All ";
      out = out + Integer.toString(degree);
      out = out + "-way combinations covered.";
      out = out + crlf;
    }

    return out;
  }


}

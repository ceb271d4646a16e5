package ProblemBase;

/**
 * <p><b>Generator</b> 
 * specifies the operations that an object which generates test configurations
 * must implement.
 * The data for a test configuration system is represented by
 * a <b>ProblemBase.ParmSet</b> and a <b>ProblemBase.ConfigSet</b>.</p><br />
 */
public interface Generator {

  /**************************************************************************/
  /* REQUIRES: nothing                                                      */
  /* MODIFIES: nothing                              */
  /* EFFECTS: gives the current coverage degree of the generator            */
  /**************************************************************************/
  public int getCoverageDegree();

  /**************************************************************************/
  /* REQUIRES: nothing                                                      */
  /* MODIFIES: outSet                                    */
  /* EFFECTS:  Generates configurations for currentSet into outSet          */
  /*           with the given degree of interaction coverage.               */
  /**************************************************************************/
  public void generateConfigurations( ConfigSet outSet, ParmSet currentSet, int coverageDegree );

}

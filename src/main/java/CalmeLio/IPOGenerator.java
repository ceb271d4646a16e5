package CalmeLio;

import ProblemBase.ConfigSet;
import ProblemBase.Generator;
import ProblemBase.Grid;
import ProblemBase.ParmSet;

/**
 * IPO configuration generator.
 */
public class IPOGenerator
    implements Generator {

  /** Constructor */
  public IPOGenerator(ConfigSet theConfigurations, ParmSet theParameters,
                      int coverageDegree) {
    // All work happens in the constructor; theConfigurations is filled when it returns.
    generateConfigurations(theConfigurations, theParameters, coverageDegree);
  }

  /** Generate a new test and append it to T'. The new test has null dashes and
   * one value in w u in its corresponding columns */
  private Grid addNewTest(Grid tPrime, TestValue[] pkw, TestValue piu) {
    // Row width is piu's index + 1, which assumes piu is the last column of the current grid.
    Grid addGrid = new Grid(1, piu.getParameterIndex()+1);
    for(int i=0;i<pkw.length;i++){
      addGrid.putEntry(0,pkw[i].getParameterIndex(),pkw[i].getValue());
    }
    addGrid.putEntry(0,piu.getParameterIndex(),piu.getValue());
    Grid result = tPrime.mergeVerticalWith(addGrid);
    return result;
  }

  /** Indicates whether null dashes pattern exists in the grid at the
   * specified location testNum.  Note that columns other than those specified
   * in pk and w are ignored in this comparison - these columns are considered
   * "don't care" columns.
   */
  private boolean isZero(Grid Set, int testNum, int[] pk, int[] w) {
    for (int i = 0; i < pk.length; i++) {
      // A 0 entry is a dash and matches any wanted value.
      if(Set.getEntry(testNum, pk[i]) == 0 ||
         Set.getEntry(testNum, pk[i]) == w[i]) {
        continue;
      }
      else{
        return false;
      }
    }
    return true;
  }


  private int containsDashInT(Grid tPrime, TestValue[] pkw, TestValue piu){
    /*
     returns index tau of a test whose columns Pk hold dashes or the
      wanted values, searching testSet first and then tPrime (tPrime rows
      are numbered after the testSet rows)
      returns -1 if not found
     */
    int result = -1;
    int[] pk = new int[pkw.length];
    int[] w = new int[pkw.length];
    for(int i=0;i<pk.length;i++){
      pk[i] = pkw[i].getParameterIndex();
      w[i] = pkw[i].getValue();
    }
    int pi = piu.getParameterIndex();
    int u = piu.getValue();
    for (int testNum = 0; testNum < testSet.getNumRows(); testNum++) {
      if (isZero(testSet, testNum, pk, w)) {
        // In testSet the new column may still be a dash or already hold u.
        if(testSet.getEntry(testNum, pi) == u ||
            testSet.getEntry(testNum, pi)==0){
          result = testNum;
          return result;
        }
        else continue;
      }
    }
    if(!tPrime.isNullGrid()){
      for (int testNum = 0; testNum < tPrime.getNumRows(); testNum++) {
        if (isZero(tPrime, testNum, pk, w)) {
          // A tPrime row must already hold u in column pi.
          if(tPrime.getEntry(testNum, pi) == u){
            // tPrime rows are numbered after testSet rows: with 9 testSet rows, tPrime row 2 gives
            // 11.
            result = testNum + testSet.getNumRows();
            return result;
          }
          else continue;
        }
      }
    }
    return result;
  }

  /** Generate the first value according to strength */
  private void firstParameters(){
    // Builds every combination of values of the first <strength> parameters, last column fastest.
    // Example: strength 2 with 3 and 2 values gives 6 rows: (1,1), (1,2), (2,1), (2,2), (3,1),
    // (3,2).
    int strength = getCoverageDegree();
    int[] value = new int[strength];
    int initialNumRows = 1;
    for(int index = 0;index < strength; index++) {
      initialNumRows *= parameters.getNumValues(index);
      value[index] = 1;
    }
    int initialNumCols = strength;
    testSet = new Grid(initialNumRows, initialNumCols);
    for (int testNum = 0; testNum < initialNumRows; testNum++) {
      for (int col = 0; col < strength; col++) {
        testSet.putEntry(testNum, col, value[col]);
      }
      // No increment after the last row, where every column is at its maximum and the carry would
      // run past column 0.
      if(testNum<initialNumRows-1){
        int incrCol = strength-1;
        value[incrCol]++;
        while(value[incrCol]>parameters.getNumValues(incrCol)){
          value[incrCol]=1;
          incrCol--;
          value[incrCol]++;
        }
      }
    }
  }

  /** Generate Pi' of the horizontal growth */
  private IESet getHori_recur(int newParameterIndex, int Cover, IESet pi, TestValue[] testValuearray){
    // Extends testValuearray with each value of each earlier parameter not already in it,
    // recursing until Cover reaches 1, so each element added holds coverage degree values.
    for(int i=0;i<newParameterIndex;i++){
      boolean same_flag = false;
      int valIndex = 1;
      while (valIndex <= parameters.getNumValues(i)) {
        TestValue Tv = new TestValue(valIndex, i);
        for(int j=0;j<testValuearray.length;j++){
          if(Tv.getParameterIndex() == testValuearray[j].getParameterIndex())
            same_flag = true;
        }
        if(!same_flag){
          TestValue[] ValueArray = new TestValue[testValuearray.length+1];
          for(int j=0;j<testValuearray.length;j++){
              ValueArray[j] = testValuearray[j];
            }
          ValueArray[testValuearray.length] = Tv;
            if(Cover==1){
              InteractionElement ie = new InteractionElement(ValueArray);
              if(!pi.containsIE(ie)) {
                pi.addToSet(ie);
              }
            }
            else{
              pi = getHori_recur(newParameterIndex, Cover-1, pi, ValueArray);
            }
          }
        valIndex++;
        }
      }
    return pi;
  }

  /**
   * Generate a horizontal growth when adding more input parameters
   */
  private IESet doHorizontalGrowth(int newParameterIndex) {
    // Add a new column to array testSet without initializing the content
    Grid addGrid = new Grid(testSet.getNumRows(), 1);
    testSet = testSet.mergeHorizontalWith(addGrid);

    // Pi = the interaction elements combining each value of the new
    // parameter with values of the earlier parameters
    IESet pi = new IESet();
    int numNewValues = parameters.getNumValues(newParameterIndex);
    for (int nvIndex = 1; nvIndex <= numNewValues; nvIndex++) {
      TestValue newTV = new TestValue(nvIndex, newParameterIndex);
      for(int parmIndex = 0;parmIndex < newParameterIndex; parmIndex++){
        for(int valIndex = 1; valIndex <= parameters.getNumValues(parmIndex);
            valIndex++){
          TestValue tv = new TestValue(valIndex, parmIndex);
          TestValue[] testValuearray = {newTV, tv};
          // Elements start as two values, the new parameter and one earlier one; degree minus 2
          // more are added by recursion.
          if(getCoverageDegree()>2){
            pi = getHori_recur(newParameterIndex, getCoverageDegree()-2, pi, testValuearray);
          }
          else{
            InteractionElement ie = new InteractionElement(testValuearray);
            pi.addToSet(ie);
          }
        }
      }
    }
    // s = min(rows, numNewValues); the first s rows take new values 1..s. Example: 3 new values
    // and 9 rows give rows 0 to 2 the values 1, 2, 3.
    int s = numNewValues;
    if (testSet.getNumRows() < s) {
      s = testSet.getNumRows();
    }
    // s is the smaller of tGetNumRows(T’), numNewValues
    for (int j = 0; j < s; j++) {
      testSet.putEntry(j, newParameterIndex, j + 1);
      IESet covered = pairsCoveredIn(pi, j, newParameterIndex, (j + 1));
      pi.setMinus(covered);
    }
    // By now, Pi is set minus the interaction elements covered by the first
    // <s> new values added onto the first <s> tests

    if (s == testSet.getNumRows()) {
      // Every row already has a new value, so no greedy pass is needed.
      return pi;
    }

    // For each remaining row, pick the new value that covers the most
    // interaction elements still in Pi, then remove those from Pi
    for (int j = s; j < testSet.getNumRows(); j++) {
      IESet piPrime = new IESet();
      int vPrime = 0; // set default value
      for (int nvIndex = 1; nvIndex <= numNewValues; nvIndex++) {
        // Test with each potential new value, see which one covers the
        // most pairs for this row, set piDoublePrime to the pairs covered
        IESet piDoublePrime = pairsCoveredIn(pi, j, newParameterIndex, nvIndex);
        // Strict > keeps the lowest value on ties; if no value covers anything, vPrime stays 0.
        if (piDoublePrime.size() > piPrime.size()) {
          piPrime = piDoublePrime;
          vPrime = nvIndex;
        }
      }
      // When vPrime is 0 the row's new column is left a dash and piPrime is empty, so the
      // subtraction below removes nothing.
      if (vPrime != 0) {
        // Found a new adjustment to a null dash set place it!
        testSet.putEntry(j, newParameterIndex, vPrime);
      }
      // Subtract what we just added from Pi
      pi.setMinus(piPrime);
    }
    return pi;
  }

  /**
   * Vertical growth phase
   */
  private Grid doVerticalGrowth(IESet pi, int newParameterIndex) {
    // Note that at entry to this method, pi holds the interaction elements
    // not yet covered by the horizontal growth
    // At return, tPrime = T''
    Grid tPrime = new Grid();

    // Each uncovered element is either written into a row whose needed columns are dashes or
    // matching values, or appended as a new test.
    for (int piIndex = 0; piIndex < pi.size(); piIndex++) {
      InteractionElement ie = (InteractionElement) pi.elementAt(piIndex);
      TestValue piu = ie.getValueForParameter(newParameterIndex);
      TestValue[] pkw = ie.getValueForOtherParameter(newParameterIndex);
      int tau = containsDashInT(tPrime, pkw, piu);
      if(tau >=0){
        if(tau >= testSet.getNumRows()){
          // tau is in tPrime, a position corresponding to an existing new test
          for(int i=0;i<pkw.length;i++){
            // tau is offset by the testSet row count to index tPrime.
            tPrime.putEntry(tau - testSet.getNumRows(),pkw[i].getParameterIndex(),pkw[i].getValue());
          }
        }
        else{
          // tau corresponds to an existing test in testSet
          for(int i=0;i<pkw.length;i++){
            testSet.putEntry(tau,pkw[i].getParameterIndex(),pkw[i].getValue());
          }
          // Column pi is written only when it is a dash; otherwise containsDashInT found u already
          // there.
          if(testSet.getEntry(tau,piu.getParameterIndex()) == 0){
            testSet.putEntry(tau, piu.getParameterIndex(), piu.getValue());
          }
        }
      }
      else{
        // Generate a new test
        tPrime = addNewTest(tPrime, pkw, piu);
      }
    }
    return tPrime;
  }


  /** Generate Pi' of the Test Value */
  private IESet getTestValue_recur(IESet origSet, int configNum, int parmNum, int Cover,
                                    IESet result, TestValue[] testValuearray){
    for(int i=0;i<parmNum;i++){
      boolean same_flag = false;
      // Like getHori_recur, but values come from row configNum instead of every value of each
      // parameter.
      TestValue Tv = new TestValue(testSet.getEntry(configNum, i), i);
      for(int j=0;j<testValuearray.length;j++){
        if(Tv.getParameterIndex() == testValuearray[j].getParameterIndex())
          same_flag = true;
      }
      TestValue[] ValueArray = new TestValue[testValuearray.length+1];
      for(int j=0;j<testValuearray.length;j++){
        ValueArray[j] = testValuearray[j];
      }
      ValueArray[testValuearray.length] = Tv;
      // Only elements still in origSet are collected.
      if(Cover==1&&!same_flag){
        InteractionElement ie = new InteractionElement(ValueArray);
        if(origSet.containsIE(ie)&&!result.containsIE(ie)) {
          result.addToSet(ie);
        }
      }
      if(Cover!=1&&!same_flag){
        result = getTestValue_recur(origSet, configNum, parmNum, Cover-1, result, ValueArray);
      }
    }
    return result;
  }

  /**
   * Does not write the grid; doHorizontalGrowth writes the chosen value separately.
   */
  private IESet pairsCoveredIn(IESet origSet, int configNum, int parmNum, int newValue) {
    /* Compute the set of InteractionElements that is in both origSet and that is
      in an InteractionElement built from the existing value pairs from the row
      specified by configNum and input parameter # 0 to # (parmNum-1) paired
      with newValue and parmIndex parmNum */

    // Initialize result
    IESet result = new IESet();
    TestValue newTV = new TestValue(newValue, parmNum);
    for(int parmIndex = 0;parmIndex < parmNum; parmIndex++){
      TestValue tv = new TestValue(testSet.getEntry(configNum, parmIndex), parmIndex);
      TestValue[] testValuearray = {newTV, tv};
      if(getCoverageDegree()>2){
        result = getTestValue_recur(origSet, configNum, parmNum, getCoverageDegree()-2, result, testValuearray);
      }
      else{
        InteractionElement ie = new InteractionElement(testValuearray);
        if(origSet.containsIE(ie)) {
          result.addToSet(ie);
        }
      }
    }


    return result;
  }


  /** Data member(s) */
  private ConfigSet configurations;
  private Grid testSet;
  private ParmSet parameters;
  private int CoverageDegree;

  public int getCoverageDegree(){
      return CoverageDegree; // Get the coverage degree
  }

  /**
  * Ask the object to generate configurations from the given parameter set
  * at the given coverage degree.
  * @param theConfigurations a configurations structure built from the ConfigSet interface
  */
  public void generateConfigurations(ConfigSet theConfigurations, ParmSet theParameters, int coverageDegree) {
      configurations = theConfigurations;
      parameters = theParameters;
      CoverageDegree = coverageDegree;
      buildConfigurations();
  }

  /**
   * Builds the whole table in testSet, then copies it out; with no more parameters than the
   * degree, the product from firstParameters is the whole result.
   */
  private void buildConfigurations() {
    // First, fill up the first N rows up to coverage number (N changes with coverage degree)
    firstParameters();

    // Now we process to strengthen the coverage
    if (parameters.getNumParms() > getCoverageDegree()) {
      for (int parmIndex = getCoverageDegree(); parmIndex < parameters.getNumParms(); parmIndex++) {
        // Each further parameter is added in turn: horizontal growth fills its column, vertical
        // growth covers what is left with new rows appended below.
        IESet pi = doHorizontalGrowth(parmIndex);
        Grid tPrime = doVerticalGrowth(pi, parmIndex);
        testSet = testSet.mergeVerticalWith(tPrime);
      }
    }
    // here, generated test set is stored in testSet,
    // We need to transfer the test set into configuration
    configurations.putNumConfigs(testSet.getNumRows());
    // Copy from testSet into the configuration set passed
    // into this object. This is our results.
    for (int row = 0; row < testSet.getNumRows(); row++) {
      for (int col = 0; col < parameters.getNumParms(); col++) {
        // Entries still 0 are copied as they are.
        configurations.putValue(row, col, testSet.getEntry(row, col));
      }
    }
    return;
  }
}

package ElneVia;

import ProblemBase.ConfigSet;
import ProblemBase.Generator;
import ProblemBase.Grid;
import ProblemBase.ParmSet;

/**
 * Fills the given ConfigSet with a covering array of strength coverageDegree for the given
 * ParmSet. The array is built from orthogonal arrays of order squareSize, combined over numRounds
 * rounds.
 */
public class CAGenerator implements Generator
{
  //
  // PRIVATE CONSTANTS AND VARIABLES
  //

  private int           coverageDegree = 2;

  private int           squareSize = 0;

  private int           numRounds = 0;
  private int[ ]        roundGroupSize = null;
  private int[ ]        groupRepeatFactor = null;
  private int[ ]        numConfigsPerRound = null;
  private int[ ]        extraColsPerRound = null;
  private int[ ][ ]     extraColsRepeatFactor = null;

  private ConfigSet     configurations;
  private ParmSet       parameters;

  //
  // PUBLIC CONSTRUCTORS
  //

  // Constructor with pre-existing ParmSet and ConfigSet.
  public CAGenerator(ConfigSet p_Configs,
                     ParmSet   p_Parms,
                     int       p_CoverageDegree)
  {
    // All the work happens here, so a constructed generator has already written into p_Configs.
    generateConfigurations(p_Configs, p_Parms, p_CoverageDegree);
  }

  //
  // PUBLIC METHODS
  //

  public int getCoverageDegree( )
  {
    return coverageDegree;
  }

  // Decide on the number of rounds to be required
  //  for building the covering array and the number
  //  of parameters needed at each step. This method
  //  assumes that the square size has already been
  //  determined, and that the number of rounds is
  //  greater than zero.
  private void determineRoundGroupings( )
  {
    int                currentRound;
    int                numConfigs;

    int index;

    // Deal with the degenerate case with insufficient parameters.
    if (numRounds <= 0)
    { return; }

    // Calculate the maximum number of parameters that
    //  can be handled at each round and initialize the arrays.
    int maxParms = squareSize + 1;

    numConfigsPerRound = new int[numRounds];
    roundGroupSize = new int[numRounds];
    groupRepeatFactor = new int[numRounds];
    extraColsPerRound = new int[numRounds];

    extraColsRepeatFactor = new int[numRounds][];
    for (index = 0; index < numRounds; index++)
    {
      // Only entries [r][c] with c>r are set later; the rest stay 0.
      extraColsRepeatFactor[index] = new int[numRounds];

      for (int i2 = 0; i2 < numRounds; i2++)
      { extraColsRepeatFactor[index][i2] = 0; }
    }   

    // Assign parameters to each round and determine
    //  the number of configurations resulting from
    //  handling the parameters in that round.
    //
    // First round deals with (SIZE + 1) parameters.
    numConfigsPerRound[0] = Utility.power(squareSize, coverageDegree);
    roundGroupSize[0] = maxParms;
    groupRepeatFactor[0] = 1;

    // Other rounds but the last ones deal with
    // SIZE parameters.
    for (currentRound = 1;
         currentRound < numRounds;
         currentRound++)
    {
      roundGroupSize[currentRound] = squareSize;
      numConfigsPerRound[currentRound] =
        Utility.power(squareSize, coverageDegree) - squareSize;
    }

    // Determine the number of parameters handled by
    //  the partial array, and adjust the rows and
    //  number of parameters at each round to make
    //  as many parameters as possible be the size
    //  we want them to be.
    int capacity = findCapacity( );
    currentRound = 1;
    // Later rounds are promoted one by one to s+1 parameters and s^t-1 rows until capacity covers
    // every parameter.
    while (capacity < parameters.getNumParms( ))
    {
      // Increase number of parameters and rows for each round,
      //  stopping once have dealt with ALL parameters.
      roundGroupSize[currentRound] = maxParms;
      numConfigsPerRound[currentRound] =
        Utility.power(squareSize, coverageDegree) - 1;

      currentRound++;
      capacity = findCapacity( );
    }

    // Now that round group sizes are fixed, determine the
    //  maximum number of times we will need to repeat a given
    //  group of c parameters before moving on to the next round,
    //  and the number of configurations necessary to
    //  accomplish this repetition.
    numConfigs = numConfigsPerRound[0];
    for (currentRound = 1; currentRound < numRounds; currentRound++)
    {
      // Each factor is the product of all earlier group sizes. For example, sizes 4,3,3 give
      // factors 1,4,12.
      groupRepeatFactor[currentRound] = (roundGroupSize[currentRound - 1] *
	                                 groupRepeatFactor[currentRound - 1]);
      numConfigs += numConfigsPerRound[currentRound];
    }

    // If the largest number of values is greater than
    //  the square size, an additional set of rows is
    //  needed at the end to accomplish coverage.
    if (squareSize < parameters.getMaxNumValues( ))
    {
      // For example, max 5, square 3 and second max 3 add (5-3)*3 = 6 rows.
      numConfigs += (parameters.getMaxNumValues( ) - squareSize) *
                    parameters.getSecondMaxNumValues( );
    }

    // Assign the newly-determined number of configurations.
    configurations.putNumConfigs( numConfigs );

    //
    // Now determine rounds for the extra columns.
    int basicCapacity = (groupRepeatFactor[numRounds - 1] *
	                 roundGroupSize[numRounds - 1]);

    // First round has no extra columns.
    extraColsPerRound[0] = 0;

    // Each successive round has columns containing the replicates
    //  plus an isolated replicate.
    for (currentRound = 1;
         currentRound < numRounds;
         currentRound++)
    {
      // A round containing square size plus one parms
      //  needs no extra columns.
      if (roundGroupSize[currentRound] == (squareSize + 1))
      { extraColsPerRound[currentRound] = 0; }
      else
      {
	// For example, with sizes 4,3,3 the basic capacity is 36. Round 1 gets 36/(4*3) = 3 extra
	// columns and round 2 gets 36/36 = 1.
	extraColsPerRound[currentRound] =
	  basicCapacity / (groupRepeatFactor[currentRound] *
                           roundGroupSize[currentRound]);
      }

      // Find out how often each column in each round must be
      //  repeated to be synchronous with the addition of each
      //  new column in each subsequent round.
      if (currentRound + 1 < numRounds)
      {
	extraColsRepeatFactor[currentRound][currentRound + 1] = 1;

	for (index = currentRound + 2;  index < numRounds; index++)
	{
          // Each step multiplies by the next later group size, so [r][c] is the product of the
          // sizes of rounds r+2 through c.
          extraColsRepeatFactor[currentRound][index] =
	    extraColsRepeatFactor[currentRound][index-1] * roundGroupSize[index];
	}
      }
    }
  }


  // Set up the size of the square that forms the
  //  base of the matrix, as well as the arrays that
  //  determine how it will be used in generating
  //  the final configurations.
  private void determineSquareSetup( )
  {
    // The easy case is when we only have a few parameters.
    if (parameters.getNumParms( ) <= 3)
    {
      // With at most three parameters, one square sized to the second largest domain is used. A
      // larger domain is covered by the oversized rows added later.
      squareSize = parameters.getSecondMaxNumValues( );
      numRounds = 1;
    }
    else
    {
      // The following is the first guess: the smallest prime
      //  power no less than the second largest number of values.
      squareSize = Utility.findNextPrimePower(parameters.getSecondMaxNumValues( ));

      // How many parameters of at most this many values
      // can be handled with one square ?
      int maxParms = squareSize + 1;

      // Determine how many rounds are needed: the logarithm of
      //  the number of parameters to the base maxParms, rounded up.
      numRounds = (int) Math.ceil( Utility.log(parameters.getNumParms( ), maxParms) );

      // A substantial amount of fine-tuning may be appropriate in the
      //  case where the number of remaining parameters is just a bit
      //  more than one square's worth and the parameter value sets are
      //  quite different from one another.
      if (numRounds == 2)
      {
        // Determine the number of configurations required to deal
        //  with the current interpretation of square size.
        int numConfigs1;
        // Rows for two rounds: s^t for the first round plus s^t-1 or s^t-s for the second. For
        // example, s=3 and t=2 gives 17 or 15.
        if (parameters.getNumParms( ) > (maxParms * squareSize))
        {
          numConfigs1 = 2 * Utility.power(squareSize, coverageDegree) - 1;
        }
        else
        {
          numConfigs1 = 2 * Utility.power(squareSize, coverageDegree) -
                        squareSize;
        }

        // Determine the number required by a single, larger square.
        int sqSize2 = Utility.findNextPrimePower(parameters.getNumParms( ) - 1);
        int numConfigs2 = Utility.power(sqSize2, coverageDegree);

        // Use the smaller number of configurations.
        if (numConfigs2 < numConfigs1)
        {
          squareSize = sqSize2;
          numRounds = 1;
        }
      }
    }    
  }


  /**
   * The product of the group sizes, plus one for each later round of exactly squareSize
   * parameters. For example, sizes 4,3 with s=3 give 4*3+1 = 13, and sizes 4,4 give 16.
   */
  private int findCapacity( )
  {
    int result = roundGroupSize[0];

    for (int currentRound = 1; currentRound < numRounds; currentRound++)
    {
      result *= roundGroupSize[currentRound];

      // A round of square size parameters leaves room
      //  for one additional parameter.
      if (roundGroupSize[currentRound] == squareSize) { result++; }
    }
    
    return result;
  }


  // Perform post-processing to
  //  adjust the elements to account for any apparent
  //  oddities in the parameter values.
  private void adjustValues(int p_NewLowValue)
  {
    int offset;        // Number of unused values, if any.
    int index, index2; // Loop control variables.

    // Note when unnecessary values (i.e., moduli) have been generated.
    if (parameters.getMaxNumValues( ) == parameters.getSecondMaxNumValues( ))
    {
      // The offset is s minus the second largest domain. For example, s=4 and second max 3 give
      // new low 2 and offset 1, so 1 becomes 0 and 2..4 become 1..3.
      offset = p_NewLowValue - 1;
    }
    else
    {
      offset = 0;
      // With a new low of -1 the first test never fires for non-negative entries, so only the
      // per-parameter domain check applies.
      p_NewLowValue = -1;
    }

    // Now adjust the values based on the branches involved.
    for (index = 0; index < configurations.getNumConfigs( ); index++)
    {
      for (index2 = 0; index2 < parameters.getNumParms( ); index2++)
      {
	// For each entry, if the value is below the new low value,
	//  it is devoted to a "don't care" modulus value, so set it
	//  to 0. Otherwise, shift it down by the offset.
	int current = configurations.getValue(index, index2);
        
        if (current < p_NewLowValue)
        {
          configurations.putValue(index, index2, 0);
        }
        else
        {
	  int newValue = current - offset;

          // If the corresponding parm has a number of values less than
	  //  that in the largest-domain parameter, make its corresponding
	  //  entry a 'don't care'.
	  if (newValue > parameters.getNumValues( index2 ))
	  {
	    configurations.putValue(index, index2, 0);
	  }
	  else
	  {
	    configurations.putValue(index, index2, newValue);
	  }
        }
      }
    }

    // If necessary, eliminate the rows used for generating the
    //  "don't care" modulus entries.
    if (offset > 0)
    { configurations.deleteRows(0, (p_NewLowValue - 2)); }
  }


  // Generate the matrix itself.
  private void buildConfigurations( )
    throws InternalError
  {
    // Array to generate the basis for the round's matrix.
    OrthogonalArray     oa = new OrthogonalArray(squareSize, coverageDegree);

    Grid                baseArray;
    Grid                mergeArray;
    Grid                finalGrid = new Grid( );

    int                 index, r1, r2;

    // Some of the subarray merging will depend on other
    //  groupings into which parameters are put.
    int basicCapacity = (groupRepeatFactor[numRounds - 1] *
                         roundGroupSize[numRounds - 1]);

    // Generate each round's submatrix and merge them all together.
    for (int currentRound = 0; currentRound < numRounds; currentRound++)
    {
      // Use the left portion to store special-case stuff.
      Grid specialCase = new Grid( );

      // Determine the number of copies of the base array that are needed.
      int repeatFactor = basicCapacity / (groupRepeatFactor[currentRound] *
                                          roundGroupSize[currentRound]);

      // The first round uses the "Orthogonal Array" form.
      if (currentRound == 0)
      { baseArray = oa.orthogonalArray( ); }

      // A later round in which there are the square size number
      //  of parameters uses the reduced "Orthogonal Array".
      else if (roundGroupSize[currentRound] == squareSize)
      {
	baseArray = oa.reducedArray( groupRepeatFactor[currentRound] );

	// Fix up the corresponding columns of 1's.
	specialCase = oa.allOnes( finalGrid.getNumRows( ),
                                  extraColsPerRound[currentRound] );
      }

      // A round that has the square size plus one parameters
      //  has a "basic" matrix.
      else if (roundGroupSize[currentRound] == (squareSize + 1))
      { baseArray = oa.basicArray( groupRepeatFactor[currentRound] ); }

      // If we somehow get other than the preceeding cases,
      //  then something is seriously wrong.
      else
      { throw new InternalError("Inconsistency in Generator.generateConfiguration( )."); }

      // Previous round's special case preceeds this round's regular stuff.
      finalGrid = finalGrid.mergeHorizontalWith( specialCase );

      // Get this round's regular stuff.
      Grid thisRound = new Grid( );
      for (index = 0; index < repeatFactor; index++)
      { thisRound = thisRound.mergeHorizontalWith( baseArray ); }

      // Add these subarrays to the hopefully-synchronous stuff
      //  that got added from above.
      for (r1 = 1; r1 < currentRound; r1++)
      {
        int numRepeats = extraColsPerRound[r1] /
                         (extraColsRepeatFactor[r1][currentRound] *
                          roundGroupSize[r1]);

	mergeArray = oa.reducedArray( extraColsRepeatFactor[r1][currentRound] );

	for (index = 0; index < numRepeats; index++)
	{ thisRound = thisRound.mergeHorizontalWith( mergeArray ); }
      }

      // Finally, add wildly off in the corner stuff.
      mergeArray = oa.twoToNBlock( extraColsPerRound[currentRound] );
      thisRound = thisRound.mergeHorizontalWith( mergeArray );

      // Add the round's submatrix to the rest.
      finalGrid = finalGrid.mergeVerticalWith(thisRound);
    }

    // Determine how many columns are needed to the left of the matrix.
    int offset = finalGrid.getNumCols( ) - parameters.getNumParms( );

    // Make room for the special case of the parameter whose range
    //  is greater than the square size.	
    Grid overSizedGrid = oa.oversizedParameter(parameters.getMaxNumValues( ),
	                                       parameters.getMaxIndex( ) + offset,
                                               finalGrid.getNumCols( ),
	                                       parameters.getSecondMaxNumValues( ));

    finalGrid = finalGrid.mergeVerticalWith( overSizedGrid );

    // Fill the actual ConfigSet
    for (r1 = 0; r1 < finalGrid.getNumRows( ); r1++)
    {
      for (r2 = 0; r2 < parameters.getNumParms( ); r2++)
      {
        configurations.putValue(r1, r2, finalGrid.getEntry(r1, r2 + offset));
      }
    }
    
    // Adjust the values to account for the row(s) that have been removed.
    adjustValues(squareSize - parameters.getSecondMaxNumValues( ) + 1);
  }


  // Generate configurations for pre-existing ParmSet and ConfigSet.
  public void generateConfigurations(ConfigSet p_Configs,
                                     ParmSet   p_Parms,
                                     int       p_CoverageDegree)
  {
    coverageDegree = p_CoverageDegree;

    parameters = p_Parms;
    configurations = p_Configs;

    // The order is required: the square setup fixes squareSize and numRounds, round groupings size
    // the arrays from those, and the build step reads those arrays.
    determineSquareSetup( );
    determineRoundGroupings( );
    buildConfigurations( );
  }

}

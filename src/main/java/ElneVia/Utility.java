package ElneVia;

import java.util.ResourceBundle;

// ============================================================
/** This class provides utility functions.
 *   public data:
 *   public methods:
 *       findNextPrimePower( int )
 *       isPrimePower( int )
 *       log( int, int )
 *       power( int, int )
 *       roundUpDiv( int, int )
 *   private data:
 *       primeArray[  ]
 *       primePowerArray[  ]
 *   private methods:
 */
abstract public class Utility
{
// --------------------------------------------
//  methods
// --------------------------------------------

// --------------------------------------------
//   findNextPrimePower
/** This method returns the smallest prime power not less than the
 *      parameter.
    * @param p_Number  The value versus which to test the next prime powers.
    * @return the smallest prime power not less than p_Number.
 */
public static
int findNextPrimePower( final int p_Number ) throws IllegalArgumentException
{
    // 10609 is 103 squared, the first value the prime table can no longer classify.
    if ( p_Number > 10609 )
    {
        throw new IllegalArgumentException
              ( ResourceBundle.getBundle( "GUI/TConfig" )
               .getString( "Parameter_is_too_large_for_Utility" +
                          ".findNextPrimePower()" ) );
    }

    // The lookup relies on primePowerArray being ascending and ending at 101, so any p_Number up
    // to 101 stops inside the table. A p_Number of 2 or less, including zero and negatives,
    // returns 2.
    if ( p_Number <= 101 )
    {
        int index = 0;
        while ( primePowerArray[ index ] < p_Number )
        {
            index++;
        }
        return primePowerArray[ index ];
    }
    else
    {
        int result = p_Number;
        // The scan never passes 10609, because that value has no factor in the table and
        // isPrimePower reports it as nonzero.
        while ( isPrimePower( result ) == 0 )
        {
            result++;
        }
        return result;
    }
}
// --------------------------------------------
//   isPrimePower
/** This method returns a nonzero value if the parameter is a power of a
 *      prime, otherwise zero.  The value is the prime for a higher power
 *      of a prime, and 1 for a prime itself or a number with no prime
 *      factor in the prime table.
    * @param p_Number  The value whose status as p ^ n we want to test.
    * @return nonzero if the parameter is a power of a prime, otherwise zero.
 */
public static
int isPrimePower( final int p_Number ) throws IllegalArgumentException
{
    if ( p_Number > 10609 )
    {
        throw new IllegalArgumentException
              ( ResourceBundle.getBundle( "GUI/TConfig" )
               .getString( "Parameter_is_too_large_for_Utility" +
                          ".isPrimePower()" ) );
    }

    boolean keepGoing = true;
    // result stays 1 both for a prime in the table and when no table prime divides p_Number. The
    // latter holds for primes above 101, and also for 1. Otherwise p_Number is a power of its
    // smallest prime factor exactly when its log to that base is whole: 8 gives 2 and 12 gives 0.
    // Zero and negatives are divisible by 2, reach log and throw.
    int result = 1;
    int index = 0;
    while ( keepGoing && index < primeArray.length )
    {
        if ( p_Number == primeArray[ index ] )
        {
            keepGoing = false;
        }
        else if ( ( p_Number % primeArray[ index ] ) == 0 )
        {
            keepGoing = false;
            double logValue = log( p_Number, primeArray[ index ] );
            // log has already rounded results within 1.0e-9 of a whole number, so a true power
            // shows a fraction of 0 here.
            if ( logValue - Math.floor( logValue ) < 1.0e-6 )
            {
                result = primeArray[ index ];
            }
            else
            {
                result = 0;
            }
        }
        else
        {
            index++;
        }
    }
    return result;
}
// --------------------------------------------
//   log
/** This method returns the log of the parameter at the specified base.
    * @param p_Value  The value whose logarithm is being derived.
    * @param p_Base  The base for the logarithm.
    * @return the logarithm of the parameter at the specified base.
 */
public static
double log( final int p_Value, final int p_Base )
    throws ArithmeticException
{
    if ( p_Value <= 0 )
    {
        throw new ArithmeticException
              ( ResourceBundle.getBundle( "GUI/TConfig" )
               .getString( "Logarithm_not_defined_for_value_<=_0." ) );
    }
    double result = Math.log( p_Value ) / Math.log( p_Base );
    // A result within 1.0e-9 of a whole number, above or below it, is rounding error and reads as
    // exact.
    if ( Math.abs( result - Math.rint( result ) ) < 1.0e-9 )
    {
        return Math.rint( result );
    }
    else
    {
        return result;
    }
}
// --------------------------------------------
//   power
/** This method raises the parameter to the specified power.
    * @param p_Base  The value to raise to a power.
    * @param p_Exponent  The power to raise the base to.
    * @return power.
 */
public static
int power( final int p_Base, final int p_Exponent )
    throws ArithmeticException
{
    // Exponent 0 throws rather than giving 1. Products beyond Integer.MAX_VALUE wrap around
    // without any error.
    if ( p_Exponent <= 0 )
    {
        throw new ArithmeticException
              ( ResourceBundle.getBundle( "GUI/TConfig" )
               .getString( "Exponent_not_defined_for_power_<_1." ) );
    }

    int result = p_Base;
    for ( int index = 2; index <= p_Exponent; index++ )
    {
        result *= p_Base;
    }
    return result;
}
// --------------------------------------------
//   roundUpDiv
/** This method divides an integer by another integer and rounds up the
 *      result whenever the remainder is positive.
    * @param p_Dividend  The numerator for the division
    * @param p_Divisor  The denominator for the division
    * @return the rounded up value of the numerator divided by the denominator.
 */
public static
int roundUpDiv( final int p_Dividend, final int p_Divisor )
    throws ArithmeticException
{
    if ( p_Divisor == 0 )
    {
        throw new ArithmeticException
              ( ResourceBundle.getBundle( "GUI/TConfig" )
               .getString( "Attempt_to_divide_by_0." ) );
    }
    int quotient = p_Dividend / p_Divisor;
    // The result is rounded up only on a positive remainder: 7 / 2 gives 4 and 6 / 2 gives 3.
    if ( ( p_Dividend % p_Divisor ) > 0 )
    {
        quotient++;
    }
    return quotient;
}

// --------------------------------------------
//  private data area
// --------------------------------------------
//  Every composite number below 10609 ( 103 squared ) has a prime factor
// in this table.
    private static final
        int[] primeArray =
            { 2, 3, 5, 7, 11, 13, 17, 19, 23, 29, 31, 37, 41, 43, 47,
                    53, 59, 61, 67, 71, 73, 79, 83, 89, 97, 101 };

    private static final
        int[] primePowerArray =
            { 2, 3, 4, 5, 7, 8, 9, 11, 13, 16, 17, 19, 23, 25, 27, 29,
                 31, 32, 37, 41, 43, 47, 49, 53, 59, 61, 64, 67, 71, 73,
                 79, 81, 83, 89, 97, 101 };
}

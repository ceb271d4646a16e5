/*
 * Tests for combinatorial test generation. A ParmSet describes the parameters and their value
 * counts, and a ConfigSet is sized from it and a degree. A generator constructor (CAGenerator or
 * IPOGenerator) then fills that ConfigSet, and verifyCoverage reports any combination no row
 * holds. Other tests check the text output modes, the ParmSet write/read round trip with its
 * findKeyParms cache, and the exact messages of runtime errors from Grid and Utility.
 */
package ProblemBase;

import static org.junit.Assert.*;

import CalmeLio.IPOGenerator;
import ElneVia.CAGenerator;
import ElneVia.OrthogonalArray;
import ElneVia.Utility;

import java.io.BufferedReader;
import java.io.PrintWriter;
import java.io.StringReader;
import java.io.StringWriter;

import org.junit.Test;

/**
 * The generators filling a ConfigSet, its output and coverage check, and the parameter set's file
 * form, as the other code calls them.
 */
public class GenerationTest {

    /**
     * The generator object is discarded because its constructor writes the rows into configs, so
     * the ConfigSet must exist first and be passed in.
     */
    private static ConfigSet recursive(ParmSet parms) {
        ConfigSet configs = new ConfigSet(parms, 2);
        new CAGenerator(configs, parms, 2);
        return configs;
    }

    /**
     * Passes only when the whole trimmed report is the single success line, so any
     * missing-combination line makes it fail.
     */
    private static void assertCovered(ConfigSet configs, int degree) {
        assertEquals("All " + degree + "-way combinations covered.",
            configs.verifyCoverage("", degree).trim());
    }

    /**
     * The timeout caps run time, mainly for the 2188-parameter shape.
     */
    @Test(timeout = 60000)
    public void recursiveBlockMethodCoversEveryPair() {
        ParmSet[] shapes = {
            new ParmSet(new int[] {2, 3, 4}),       // three parameters: one square, an oversized one
            new ParmSet(13, 3),                      // two rounds of squares of 3
            new ParmSet(30, 3),                      // three rounds
            new ParmSet(4, 6),                       // 6 is no prime power: a square of 7, one value dropped
            new ParmSet(new int[] {10, 2, 2, 2, 2}), // rows added for the oversized parameter
            new ParmSet(2188, 2),                    // 3^7 + 1: eight rounds, the log just above 7
        };
        for (ParmSet parms : shapes) {
            assertCovered(recursive(parms), 2);
        }
        // Coverage alone is not enough here: four parameters of three values must give exactly 9
        // rows, so a change that adds rows fails.
        assertEquals(9, recursive(new ParmSet(4, 3)).getNumConfigs());

        // Logs that fall just below or just above a whole number
        assertEquals(243, Utility.findNextPrimePower(243));
        // 243 comes back unchanged, while 4098 moves up to 4099.
        assertEquals(4099, Utility.findNextPrimePower(4098));
        // The default array has no values, so no row is set to one
        assertEquals(0, new OrthogonalArray().allOnes(2, 1).getEntry(1, 0));
    }

    @Test
    public void ipoCoversEveryCombinationOfEachDegree() {
        ParmSet parms = new ParmSet(new int[] {3, 2, 2, 2, 2, 2, 2});
        // Each degree gets a fresh ConfigSet because the degree is fixed when it is constructed.
        for (int degree = 2; degree <= 6; degree++) {
            ConfigSet configs = new ConfigSet(parms, degree);
            new IPOGenerator(configs, parms, degree);
            assertCovered(configs, degree);
        }
    }

    @Test
    public void verifyCoverageNamesWhatIsMissing() {
        ConfigSet configs = recursive(new ParmSet(3, 2));
        // Deleting row 0 alone (first and last index both 0) leaves the pair (1, 1) of parameters
        // 1 and 2 uncovered, which the report names on its first line.
        configs.deleteRows(0, 0);
        String report = configs.verifyCoverage("", 2);
        assertTrue(report, report.startsWith("1:  Missing combination (1, 1) for parameters 1, and 2."));
        assertFalse(report.contains("covered"));
    }

    @Test
    public void outputModesAndNames() {
        ParmSet parms = new ParmSet(3, 2);
        ConfigSet configs = recursive(parms);
        // Mode 0 gives a summary with the count and the coverage line, mode 1 lists each
        // parameter's values, and mode 2 prints the configurations, one numbered table row each
        // while names are off.
        String summary = configs.outputToString(0);
        assertTrue(summary, summary.contains("Number of configurations:                  4"));
        assertTrue(summary.trim().endsWith("All 2-way combinations covered."));
        assertTrue(configs.outputToString(1).contains("  Parameter 3 takes value 2"));
        assertEquals("   1  |    1   1   1", configs.outputToString(2).split("\n")[0]);

        parms.getParm(0).setName("OS");
        parms.getParm(0).getValue(1).setName("Mac");
        // With the names flag set, mode 2 prints one block per configuration with names and drops
        // the count header. The unnamed second parameter is still printed.
        parms.setNamesFlag(true);
        String named = configs.outputToString(2);
        assertTrue(named, named.contains("Configuration #4:\n\n  OS = Mac\n  1 = "));
        assertFalse(named.contains("Number of configurations"));
    }

    @Test
    public void parmSetWriteAndReadKeepValuesButNotMaxima() throws Exception {
        ParmSet parms = new ParmSet(new int[] {2, 5, 3});
        parms.getParm(1).getValue(4).setName("Windows 11");
        StringWriter file = new StringWriter();
        parms.write(new PrintWriter(file, true));

        // Reading restores the parameters and value names but leaves the maximum-value cache at 0
        // until findKeyParms recomputes it.
        ParmSet read = new ParmSet();
        read.read(new BufferedReader(new StringReader(file.toString())));
        assertEquals(3, read.getNumParms());
        assertEquals("Windows 11", read.getValueName(1, 4));
        assertEquals(0, read.getMaxNumValues());
        read.findKeyParms();
        assertEquals(5, read.getMaxNumValues());
        assertEquals(3, read.getSecondMaxNumValues());

        // Sets of one size keep the same cache as findKeyParms gives them
        assertEquals(1, new ParmSet(3, 4).getSecondMaxIndex());
        // An empty set reports -1 as its maximum index.
        assertEquals(-1, new ParmSet(0, 4).getMaxIndex());
    }

    @Test
    public void errorsCarryTheirMessages() {
        Grid grid = new Grid(2, 3);
        assertThrows("Row index out of range in Grid.getEntry( ).", () -> grid.getEntry(2, 0));
        assertThrows("Column index out of range in Grid.putEntry( ).", () -> grid.putEntry(0, 3, 1));
        assertThrows("Index of first row to delete out of range in Grid.deleteRows( ).", () -> grid.deleteRows(5, 5));
        assertThrows("Index of first row to delete greater than last row to delete in Grid.deleteRows( ).",
            () -> grid.deleteRows(1, 0));
        // A 1x2 grid cannot be stacked under a 2x3 grid because their column counts differ.
        assertThrows("Grids not compatible for vertical merge.", () -> grid.mergeVerticalWith(new Grid(1, 2)));
        assertThrows("Logarithm not defined for value <= 0.", () -> Utility.log(0, 2));
        assertThrows("Parameter is too large for Utility.findNextPrimePower()", () -> Utility.findNextPrimePower(20000));
    }

    /**
     * Requires a RuntimeException whose message matches exactly, and fails if the call returns
     * normally.
     */
    private static void assertThrows(String message, Runnable call) {
        try {
            call.run();
            // fail throws an AssertionError, which is not a RuntimeException, so the catch below
            // does not swallow it.
            fail("No exception: " + message);
        } catch (RuntimeException e) {
            assertEquals(message, e.getMessage());
        }
    }
}

package GUI;

import CalmeLio.IPOGenerator;
import ElneVia.CAGenerator;
import ProblemBase.ConfigSet;
import ProblemBase.ParmSet;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

/**
 * TConfigDocument class
 *
 * Holds the state of one TConfig document: the parameter set, the parameter mode, the generation
 * algorithm and coverage degree, the configurations last generated, the file and whether there
 * are unsaved changes. Problems are reported through the TConfigUI that owns the document.
 */
public class TConfigDocument {

    public TConfigDocument(TConfigUI p_UI)
    {
        ui = p_UI ;
    }

    public ParmSet getParmSet() {
        return parmSet ;
    }

    /**
     * The configurations are not regenerated here; the window calls generateConfigurations next.
     */
    public void setParmSet(ParmSet p_ParmSet) {
        parmSet = p_ParmSet ;
        modified = true ;
    }

    /**
     * A null parameter set is one with no parameters, as in a new document.
     */
    public boolean isNullParmSet() {
        return parmSet.getNumParms() == 0 ;
    }

    /**
     * @return 0 same number of values, 1 differing numbers of values, 2 named
     */
    public int getParameterMode() {
        return parameterMode ;
    }

    public void enterSameMode() {
        leaveNamedMode() ;
        parameterMode = 0 ;
    }

    public void enterDifferMode() {
        leaveNamedMode() ;
        parameterMode = 1 ;
    }

    /**
     * The names flag is set by the named-mode dialog when it hands back a set.
     */
    public void enterNamedMode() {
        parameterMode = 2 ;
    }

    /**
     * Leaving named mode deletes all name information of parameters and values. The set is
     * rebuilt in place, so the configurations already generated, which refer to it, print
     * without names.
     */
    private void leaveNamedMode() {
        if (parameterMode == 2 && !isNullParmSet()) {
            int numValues[] = new int[parmSet.getNumParms()] ;
            for (int index = 0; index < numValues.length; index++) {
                numValues[index] = parmSet.getNumValues(index) ;
            }
            parmSet.initialize(numValues) ;
            parmSet.setNamesFlag(false) ;
            modified = true ;
        }
    }

    /**
     * Recursive block method (ElneVia.CAGenerator), the default
     */
    public void enterCAMode() {
        ipoMode = false ;
    }

    /**
     * In-parameter order method (CalmeLio.IPOGenerator)
     */
    public void enterIPOMode() {
        ipoMode = true ;
    }

    public void setCoverageDegree(int p_CoverageDegree) {
        coverageDegree = p_CoverageDegree ;
    }

    /**
     * Each generator fills the configuration set as it is constructed.
     */
    public void generateConfigurations() {
        configurations = new ConfigSet(parmSet, coverageDegree) ;
        if (ipoMode) {
            new IPOGenerator(configurations, parmSet, coverageDegree) ;
        } else {
            new CAGenerator(configurations, parmSet, coverageDegree) ;
        }
    }

    public int getNumberOfConfigurations() {
        return (configurations == null) ? 0 : configurations.getNumConfigs() ;
    }

    /**
     * The configurations only (output mode 2); the window shows their number itself.
     */
    public String generateOutput() {
        return (configurations == null) ? "" : configurations.outputToString(2) ;
    }

    public boolean isModified() {
        return modified ;
    }

    /**
     * The file that doSaveFile and doOpenFile use. The one before is kept, so that a file that
     * cannot be opened leaves the document as it was.
     */
    public void setFile(File p_File) {
        previousFile = file ;
        file = p_File ;
    }

    /**
     * Writes the parameter set as ParmSet.write does, then its names flag and the parameter
     * names, which ParmSet.write leaves out, one a line.
     */
    public void doSaveFile() {
        if (file == null) {
            ui.displayErrorMessage("No file has been chosen. Use Save As to choose one.") ;
            return ;
        }
        try {
            PrintWriter out = new PrintWriter(new FileWriter(file)) ;
            parmSet.write(out) ;
            out.println(parmSet.getNamesFlag()) ;
            for (int index = 0; index < parmSet.getNumParms(); index++) {
                out.println(parmSet.getParmName(index)) ;
            }
            out.close() ;
            // PrintWriter keeps its errors to itself until asked.
            if (out.checkError()) throw new IOException() ;
        }
        catch (IOException e) {
            ui.displayErrorMessage("Could not write file " + file + ".") ;
            return ;
        }
        modified = false ;
    }

    /**
     * Reads a file written by doSaveFile.
     *
     * @return whether the file was read; if not, the document is left as it was
     */
    public boolean doOpenFile() {
        ParmSet newParmSet = new ParmSet() ;
        String namesFlag ;
        boolean isParmSet ;
        try (BufferedReader in = new BufferedReader(new FileReader(file))) {
            newParmSet.read(in) ;
            namesFlag = in.readLine() ;
            isParmSet = newParmSet.getNumParms() >= 2 &&
                ("true".equals(namesFlag) || "false".equals(namesFlag)) ;
            for (int index = 0; isParmSet && index < newParmSet.getNumParms(); index++) {
                String name = in.readLine() ;
                isParmSet = name != null && newParmSet.getNumValues(index) >= 2 ;
                if (isParmSet) newParmSet.getParm(index).setName(name) ;
            }
        }
        catch (IOException e) {
            ui.displayErrorMessage("Could not read file " + file + ".") ;
            file = previousFile ;
            return false ;
        }
        if (!isParmSet) {
            ui.displayErrorMessage(file + " is not a TConfig parameter file.") ;
            file = previousFile ;
            return false ;
        }
        newParmSet.setNamesFlag(Boolean.parseBoolean(namesFlag)) ;
        // ParmSet.read leaves the cached maxima alone; CAGenerator needs them.
        newParmSet.findKeyParms() ;
        parmSet = newParmSet ;
        modified = false ;
        return true ;
    }

    /*
     * Instance variables
     */

    private TConfigUI ui ;

    private ParmSet parmSet = new ParmSet() ;

    // 0 same number of values, 1 differing numbers of values, 2 named
    private int parameterMode = 0 ;

    // false for the recursive block method, true for the IPO method
    private boolean ipoMode = false ;

    private int coverageDegree = 2 ;

    // Null until configurations are first generated
    private ConfigSet configurations = null ;

    private File file = null ;
    private File previousFile = null ;

    private boolean modified = false ;
}

/*
 * Runs each listed demo class's static main in a JVM of its own, started through Launcher on the
 * classpath of the main and test classes, and checks that the merged standard output and error
 * contain the expected text and no failure line. Launcher answers a demo that is a JDialog from a
 * daemon thread, so no one has to press anything. Each output line that states what it should be
 * is then checked against the value it shows.
 */
package GUI;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import javax.swing.AbstractButton;
import javax.swing.JDialog;

import org.junit.Test;

/**
 * Each component's own demo main, run from the built classes in a JVM of its own. A demo that
 * shows a dialog is answered with OK, or with Cancel where OK is not enabled.
 */
public class DemoMainsTest {

    /** Starts a demo main; for a dialog's demo, answers the dialog from a second thread. */
    public static class Launcher {
        /**
         * args[0] is the demo's fully qualified class name. The answering thread is started before
         * main is invoked, because a dialog demo's main may not return until its dialog is closed.
         */
        public static void main(String[] args) throws Exception {
            Class<?> demo = Class.forName(args[0]);
            if (JDialog.class.isAssignableFrom(demo)) {
                Thread answer = new Thread(() -> {
                    try {
                        JDialog dialog = GuiDriver.dialog(JDialog.class);
                        AbstractButton ok = GuiDriver.button(dialog, "OK");
                        // OK is preferred; where the dialog keeps OK disabled, as
                        // ValuesDifferDialog does with no entries (its expected output is
                        // "Cancel"), Cancel is pressed instead. pressLater clicks on the event
                        // thread, so this thread does not wait on the dialog.
                        GuiDriver.pressLater(ok.isEnabled() ? ok : GuiDriver.button(dialog, "Cancel"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
                // Daemon, so that this thread alone cannot keep the JVM running if main ends
                // without reaching System.exit, as when invoke throws.
                answer.setDaemon(true);
                answer.start();
            }
            // The cast to Object passes the empty array as the one String[] argument, not as the
            // varargs array of arguments.
            demo.getMethod("main", String[].class).invoke(null, (Object) new String[0]);
            // Ends the JVM even while Swing's event thread or windows are still alive, which would
            // otherwise keep the process running past the 60-second wait.
            System.exit(0);
        }
    }

    /**
     * Each row gives a demo class and text its output must contain after line separators become
     * "\n"; an empty string only requires the process to finish in time.
     */
    private static final String[][] DEMOS = {
        {"ProblemBase.Grid", "   1   2   3   6   7   8   9  10"},
        {"ElneVia.OrthogonalArray", "   2   2   3   1"},
        {"ElneVia.LatinSquares", "One 6 x 6 orthogonal Latin square:"},
        {"ElneVia.Field", "[0, 1, x, x + 1, x^2, x^2 + 1, x^2 + x, x^2 + x + 1]"},
        {"ElneVia.IntMod", "4 / 3 mod 5 ==> 3"},
        {"ElneVia.PolyMod", "reducible ==> false"},
        {"ElneVia.QuoPoly", "multiplied = x"},
        {"CalmeLio.TestValue", "t1 equals t3:  true"},
        {"CalmeLio.InteractionElement", "ie2 = (3@2,2@3,4@4)"},
        {"CalmeLio.IESet", ""},
        {"GUI.ItemListDialog", "OK"},
        {"GUI.ParameterDialog", "OK\nP\n2 values"},
        {"GUI.ValuesSameDialog", "OK\n13 parameters\n3 values"},
        {"GUI.ValuesDifferDialog", "Cancel"},
    };

    @Test
    public void demoMainsPrintWhatTheySay() throws Exception {
        // Joins the directory or jar holding the main classes and the one holding the test
        // classes, so the child JVM finds both the demos and Launcher.
        String classPath = location(TConfig.class) + File.pathSeparator + location(Launcher.class);
        for (String[] demo : DEMOS) {
            // Standard error is merged into the output read below, so stack traces from the
            // answering thread show up in failure messages.
            Process process = new ProcessBuilder(
                    new File(System.getProperty("java.home"), "bin/java").getPath(),
                    "-cp", classPath, Launcher.class.getName(), demo[0])
                .redirectErrorStream(true).start();
            // A demo that has not exited within 60 seconds, such as one whose dialog was never
            // answered, fails the test.
            assertTrue(demo[0], process.waitFor(60, TimeUnit.SECONDS));
            String out = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8)
                .replace(System.lineSeparator(), "\n");
            assertTrue(demo[0] + " printed:\n" + out, out.contains(demo[1]));
            assertFalse(out, out.contains("Problems if this line gets printed."));
            // A line that says what it should be shows just that, e.g. " 4 + 3 mod 5 ==> 2  -- result should be 2."
            for (String line : out.split("\n")) {
                // Example: " 4 + 3 mod 5 ==> 2  -- result should be 2." splits into " 4 + 3 mod 5
                // ==> 2  -- result " and " 2."; removing the trailing "-- result" and trimming
                // leaves "4 + 3 mod 5 ==> 2", removing the final "." and trimming leaves "2", and
                // the first ends with the second.
                if (!line.matches(".*(--|\\().*should be.*")) continue;
                String[] parts = line.split("should be");
                String shown = parts[0].replaceAll("\\s*(-- result|--|\\()\\s*$", "").trim();
                assertTrue(line, shown.endsWith(parts[1].replaceAll("[.)]$", "").trim()));
            }
        }
    }

    /**
     * The code source location is the classes directory or jar the class was loaded from; going
     * through toURI turns escaped characters such as spaces back into a plain path.
     */
    private static String location(Class<?> type) throws Exception {
        return new File(type.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath();
    }
}

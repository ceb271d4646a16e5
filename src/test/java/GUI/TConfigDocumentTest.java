package GUI;

import static org.junit.Assert.*;

import ProblemBase.ParmSet;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The document's file rules: what it refuses to open, and what a refused file leaves behind.
 */
public class TConfigDocumentTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final List<String> errors = new ArrayList<>();
    private final TConfigDocument document = new TConfigDocument(errors::add);

    @Test
    public void refusedFileLeavesSetAndFileAsTheyWere() throws Exception {
        File saved = folder.newFile("saved.tcf");
        document.setParmSet(new ParmSet(3, 2));
        document.setFile(saved);
        document.doSaveFile();
        String savedText = Files.readString(saved.toPath());
        assertFalse(document.isModified());

        // The names are cut off: a file of this form, but not a whole one
        File truncated = folder.newFile("truncated.tcf");
        Files.writeString(truncated.toPath(), savedText.substring(0, savedText.indexOf("false")) + "false\n0\n");
        // One parameter with a single value is no set to generate for
        File single = folder.newFile("single.tcf");
        Files.writeString(single.toPath(), "1\n1\nonly\nfalse\nP\n");
        for (File refused : new File[] {truncated, single}) {
            document.setFile(refused);
            assertFalse(document.doOpenFile());
        }
        assertEquals(2, errors.size());
        assertEquals(3, document.getParmSet().getNumParms());

        document.setParmSet(new ParmSet(4, 2));
        document.doSaveFile();
        assertEquals("1\n1\nonly\nfalse\nP\n", Files.readString(single.toPath()));
        assertTrue(Files.readString(saved.toPath()).startsWith("4\n"));
    }
}

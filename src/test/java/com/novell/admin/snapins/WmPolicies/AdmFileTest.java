/*
 * Tests the .adm template parser and the policy hive reader and writer, both in-process and by
 * running AdmFile.main in a child JVM. ADM holds a small template with one machine policy and one
 * user policy that has a dropdown part. Tests vary it by string replacement to add a misspelled
 * keyword or a version-guarded block. In-process tests parse the template into tree nodes, set a
 * policy state, call writeHive and then look at the keys written into the AdmRegistryHive.
 */
package com.novell.admin.snapins.WmPolicies;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;

import javax.swing.tree.DefaultMutableTreeNode;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The .adm policies: AdmFile.main parses an .adm file and writes the policy hive back
 * with its user policies (a malformed .adm leaves the hive as it was); a policy set through the parsed tree writes its values and state.
 */
class AdmFileTest {

    static final String ADM = String.join("\r\n",
            "CLASS MACHINE",
            "CATEGORY !!Sys",
            "  POLICY !!Other",
            "    KEYNAME \"Software\\Machine\"",
            "    VALUENAME \"X\"",
            "  END POLICY",
            "END CATEGORY",
            "CLASS USER",
            "CATEGORY !!Desk",
            "  KEYNAME \"Software\\Policies\\Desk\"",
            "  POLICY !!NoRun",
            "    VALUENAME \"NoRun\"",
            "    PART !!Level DROPDOWNLIST",
            "      VALUENAME \"Level\"",
            "      ITEMLIST",
            "        NAME \"Low\" VALUE NUMERIC 1 DEFAULT",
            "        NAME \"High\" VALUE NUMERIC 2",
            "      END ITEMLIST",
            "    END PART",
            "  END POLICY",
            "END CATEGORY",
            "",
            "[Strings]",
            "Sys=\"System\"",
            "Desk=\"Desktop\"",
            "NoRun=\"Remove Run\"",
            "Level=\"Level\"",
            "");

    @Test
    void mainWritesTheUserPoliciesOfTheHiveBack(@TempDir File dir) throws Exception {
        File adm = new File(dir, "t.adm"), pol = new File(dir, "t.pol");
        Files.write(adm.toPath(), ADM.getBytes());
        // The input hive has a Users key holding the state value and a Computers key. The expected
        // text at the end is the same text with the Computers key and its braces removed, keeping
        // the final closing line.
        Files.write(pol.toPath(), ("K\"Users\"\n{\nK\"Software\"\n{\nV\"**zenpol.Remove Run\"\n1\n}\n}\n"
                + "K\"Computers\"\n{\nV\"Y\"\n\"z\"\n}\n}\n").getBytes());
        runMain(adm, pol);
        assertEquals("K\"Users\"\n{\nK\"Software\"\n{\nV\"**zenpol.Remove Run\"\n1\n}\n}\n}\n", new String(Files.readAllBytes(pol.toPath())));
    }

    @Test
    void aMalformedAdmLeavesTheHiveAsItWas(@TempDir File dir) throws Exception {
        File adm = new File(dir, "t.adm"), pol = new File(dir, "t.pol");
        Files.write(adm.toPath(), ADM.replace("VALUENAME \"NoRun\"", "VALUNAME \"NoRun\"").getBytes());
        byte[] hive = "K\"Users\"\n{\nV\"Y\"\n\"z\"\n}\n".getBytes();
        Files.write(pol.toPath(), hive);
        // runMain still requires exit code 0; the error shows only in the output, and the hive
        // file must keep its exact bytes.
        assertTrue(runMain(adm, pol).contains("Syntax error"));
        assertArrayEquals(hive, Files.readAllBytes(pol.toPath()));
    }

    static String runMain(File adm, File pol) throws Exception {
        // Starts a fresh JVM from this JVM's java.home, with a class path of only the location
        // AdmFile was loaded from; stderr is merged into stdout.
        Process p = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp",
                new File(AdmFile.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath(), AdmFile.class.getName(), adm.getPath(), pol.getPath())
                .redirectErrorStream(true).start();
        // Reads all output before waitFor, so the child cannot block on a full pipe.
        String out = new String(p.getInputStream().readAllBytes());
        assertEquals(0, p.waitFor(), out);
        return out;
    }

    @Test
    void anEnabledPolicyWritesItsValuesAndADisabledOneItsDeletions() throws Throwable {
        // The same parse-and-write steps run once for each state, each time with a new hive and a
        // freshly parsed file.
        for (int state : new int[] {AdmPolicy.ENABLED, AdmPolicy.DISABLED}) {
            AdmRegistryHive hive = new AdmRegistryHive();
            AdmFile file = new AdmFile(new ByteArrayInputStream(ADM.getBytes()), hive);
            AdmClass user = file.getUser();
            // The first child of the user class is the Desk category, whose label comes from
            // [Strings].
            DefaultMutableTreeNode desk = (DefaultMutableTreeNode) user.getChildAt(0);
            assertEquals("Desktop", desk.getUserObject());
            AdmPolicy policy = (AdmPolicy) desk.getChildAt(0);
            policy.setState(state);
            file.writeHive();

            // User-class policies are written under Users, followed by the category's KEYNAME
            // path.
            AdmRegistryKey key = hive.getSubkey("Users\\Software\\Policies\\Desk");
            // The zenpol value stores the policy state number itself.
            assertEquals(state, key.getValue("**zenpol.Remove Run").getValueAsInt());
            if (state == AdmPolicy.ENABLED) {
                assertEquals(1, key.getValue("NoRun").getValueAsInt());
                // Level is 1 because the DEFAULT item of the ITEMLIST ("Low") has NUMERIC value 1.
                assertEquals(1, key.getValue("Level").getValueAsInt());
            } else {
                // A disabled policy writes a **del. marker for each of its value names instead of
                // the values.
                assertNotNull(key.getValue("**del.NoRun"));
                assertNotNull(key.getValue("**del.Level"));
                assertNull(key.getValue("NoRun"));
            }
            // The machine policy was never set, so nothing is written under Computers.
            assertNull(hive.getSubkey("Computers\\Software\\Machine"));
        }
    }

    @Test
    void anUnknownKeywordIsASyntaxErrorOnItsLine() throws Throwable {
        AdmFile file = new AdmFile(new ByteArrayInputStream(ADM.replace("VALUENAME \"NoRun\"", "VALUNAME \"NoRun\"").getBytes()),
                new AdmRegistryHive());
        // The constructor accepts the malformed text; the error is thrown only when getUser parses
        // it.
        AdmSyntaxException e = assertThrows(AdmSyntaxException.class, file::getUser);
        assertTrue(e.getMessage().startsWith("Syntax error on line: 12."), e.getMessage());
    }

    @Test
    void aBlockForANewerVersionIsLeftOutAndTheLinesAfterItKeepTheirNumbers() throws Throwable {
        // The block replaces one line with four, so the misspelled line moves from 12 to 15. The
        // expected message proves the skipped lines are still counted.
        String block = "#if version >= 4\r\n  BADWORD\r\n#endif\r\nCLASS USER";
        AdmFile file = new AdmFile(new ByteArrayInputStream(ADM.replace("CLASS USER", block).getBytes()), new AdmRegistryHive());
        // getMachine returns a class even though BADWORD sits inside the version block.
        assertNotNull(file.getMachine());
        file = new AdmFile(new ByteArrayInputStream(ADM.replace("CLASS USER", block).replace("VALUENAME \"NoRun\"", "VALUNAME \"NoRun\"").getBytes()),
                new AdmRegistryHive());
        AdmSyntaxException e = assertThrows(AdmSyntaxException.class, file::getUser);
        assertTrue(e.getMessage().startsWith("Syntax error on line: 15."), e.getMessage());
    }

    @Test
    void aHiveWithAMultiLineStringAndALargeNumberIsReadBack() throws Throwable {
        // The Text value's quoted string spans two lines. 4294967295 is one more than twice the
        // largest int, so it must be read as a long.
        AdmRegistryHive hive = new AdmRegistryHive(new ByteArrayInputStream(
                "K\"Users\"\n{\nV\"Text\"\n\"one\ntwo\"\nV\"Big\"\n4294967295\n}\n}\n".getBytes()));
        AdmRegistryKey users = hive.getSubkey("Users");
        assertEquals("one\ntwo", users.getValue("Text").getValueAsString());
        assertEquals(4294967295L, users.getValue("Big").getValueAsLong());
    }
}

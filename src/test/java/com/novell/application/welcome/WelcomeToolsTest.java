/*
 * Builds and installs the example RPM once for the class, with HOME pointing at a temporary folder
 * so the package database lives there. Each test then launches a welcome tool's main class in a
 * new JVM with this JVM's java binary and classpath and the same HOME, collecting its exit code
 * and merged output. It then checks the scripts and include files the tool writes under a per-test
 * temporary folder.
 */
package com.novell.application.welcome;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Runs the welcome-page tools as their users do (java ... main, in a JVM of their own, since each
 * ends with System.exit) on the example input in examples/welcome. The example's mailsrv RPM is
 * built with rpmbuild and installed into a package database of its own (Debian's rpm keeps it in
 * $HOME/.rpmdb, HOME being a temporary folder for every run), so `rpm -qa` lists "mailsrv"; the
 * Files product names no RPM, so it counts as absent.
 */
class WelcomeToolsTest {
    /**
     * A relative path, so the tests must run with the project root as working folder.
     */
    static final File EXAMPLE = new File("examples/welcome");
    /**
     * Set once by installMailRpm and read by every run, so each tool sees the database the RPM was
     * installed into.
     */
    static Path home;

    @TempDir Path tmp;

    @BeforeAll
    static void installMailRpm(@TempDir Path dir) throws Exception {
        home = dir;
        // Build must precede install; with HOME set to dir, rpmbuild writes the package under
        // dir/rpmbuild/RPMS/noarch, where rpm -i picks it up.
        for (String[] cmd : new String[][] { { "rpmbuild", "-bb", "--quiet", new File(EXAMPLE, "mailsrv.spec").getAbsolutePath() },
                { "rpm", "-i", dir.resolve("rpmbuild/RPMS/noarch/mailsrv-1.0-1.noarch.rpm").toString() } }) {
            ProcessBuilder pb = new ProcessBuilder(cmd).inheritIO();
            pb.environment().put("HOME", dir.toString());
            assertEquals(0, pb.start().waitFor(), String.join(" ", cmd));
        }
    }

    static String[] run(String tool, String... args) throws Exception {
        // A null folder makes ProcessBuilder use this JVM's working folder.
        return run(null, tool, args);
    }

    /** Runs the tool in the working folder dir (null: this one). */
    static String[] run(File dir, String tool, String... args) throws Exception {
        List<String> cmd = new ArrayList<>(Arrays.asList(
                new File(System.getProperty("java.home"), "bin/java").getPath(),
                "-cp", System.getProperty("java.class.path"), "com.novell.application.welcome." + tool));
        cmd.addAll(Arrays.asList(args));
        // Standard error is merged into the output so messages such as the does-not-exist reports
        // are found whichever stream they go to.
        ProcessBuilder pb = new ProcessBuilder(cmd).directory(dir).redirectErrorStream(true);
        pb.environment().put("HOME", home.toString());
        Process p = pb.start();
        // Output is drained before waitFor so a child that fills the pipe cannot block; the result
        // is {exit code as text, output}, e.g. {"0", output}.
        String out = new String(p.getInputStream().readAllBytes());
        return new String[] { String.valueOf(p.waitFor()), out };
    }

    @Test
    void productXmlBecomesOneScriptPerProductAndLanguage() throws Exception {
        assertEquals("0", run("WpXml2Js", new File(EXAMPLE, "xml").getPath(), tmp.toString())[0]);
        String mail = Files.readString(tmp.resolve("mail.js"));
        assertTrue(mail.contains("addToWpProductNames(\"mail\", \"Mail\");"));
        assertTrue(mail.contains("addToWpI18NProductNames(\"mail\", \"Mail Server\");"));
        assertTrue(mail.contains("addToWpI18NProductNames(\"mail_de\", \"Mailserver\");"));
        assertTrue(mail.contains("mailLinks_de.push( new Array(2, \"Mail verwalten\", \"/mail/admin\", \"mailadmin\", \"_blank\", \"\" ));"));
        // files.properties lacks files.name: the key itself stands in for the name
        String files = Files.readString(tmp.resolve("files.js"));
        assertTrue(files.contains("addToWpI18NProductNames(\"files\", \"files.name\");"));
        assertTrue(files.contains("filesLinks.push( new Array(1, \"Download the client\", \"/files/client.zip\""));
        // Only mail has German texts in the example, so no line for files carries a _de suffix.
        assertFalse(files.contains("_de"));
    }

    @Test
    void aFileNameWithoutFolderIsReadFromTheWorkingFolderWithItsLanguages() throws Exception {
        // mail.xml is resolved against the working folder, which is set to the example xml folder.
        assertEquals("0", run(new File(EXAMPLE, "xml"), "WpXml2Js", "mail.xml", tmp.toString())[0]);
        assertTrue(Files.readString(tmp.resolve("mail.js")).contains("addToWpI18NProductNames(\"mail_de\", \"Mailserver\");"));
    }

    @Test
    void aProductFileThatDoesNotParseFailsTheRun() throws Exception {
        Path xml = Files.createDirectory(tmp.resolve("xml"));
        // An unclosed Product element, so parsing fails and the tool exits with 1.
        Files.writeString(xml.resolve("broken.xml"), "<Product><Name>Broken</Name>");
        assertEquals("1", run("WpXml2Js", xml.toString(), tmp.toString())[0]);
    }

    @Test
    void missingPathsAreReportedAndNothingIsWritten() throws Exception {
        String[] r = run("WpXml2Js", tmp.resolve("nothere.xml").toString(), tmp.resolve("nodir").toString());
        assertEquals("1", r[0]);
        assertTrue(r[1].contains("nothere.xml does not exist."));
        assertTrue(r[1].contains("nodir does not exist."));
        // IncludeWriter is otherwise given three arguments; with one it exits with 1.
        assertEquals("1", run("IncludeWriter", "only-one-arg")[0]);
    }

    @Test
    void includesListOnlyInstalledProductsWhoseScriptIsThere() throws Exception {
        Files.writeString(tmp.resolve("mail.js"), "//");
        Files.writeString(tmp.resolve("files.js"), "//");
        String includes = tmp.resolve("includes.js").toString();
        String products = new File(EXAMPLE, "products.xml").getPath();
        // The third argument is prefixed to each script name in the generated calls.
        assertEquals("0", run("IncludeWriter", products, includes, "/welcome/config/")[0]);
        String first = Files.readString(tmp.resolve("includes.js"));
        assertTrue(first.contains("addWelcomePageScript(\"/welcome/config/mail.js\");"));
        assertFalse(first.contains("files.js"));
        // a second run keeps the first file as the backup
        Files.delete(tmp.resolve("mail.js"));
        // mail is still installed but its script is gone, so the second file drops it.
        assertEquals("0", run("IncludeWriter", products, includes, "/welcome/config/")[0]);
        assertEquals(first, Files.readString(tmp.resolve("includes.bck")));
        assertFalse(Files.readString(tmp.resolve("includes.js")).contains("mail.js"));
    }

    @Test
    void checkerCopiesInstalledScriptsAndRemovesAbsentOnes() throws Exception {
        Path src = Files.createDirectory(tmp.resolve("src"));
        Path dest = Files.createDirectory(tmp.resolve("dest"));
        Files.writeString(src.resolve("mail.js"), "mail script");
        Files.writeString(src.resolve("files.js"), "files script");
        Files.writeString(dest.resolve("files.js"), "old copy");
        // mail.js is copied because mail is installed; files.js is deleted from dest though src
        // has it, since no RPM backs files.
        assertEquals("0", run("IncludeChecker", new File(EXAMPLE, "products.xml").getPath(), src.toString(), dest.toString())[0]);
        assertEquals("mail script", Files.readString(dest.resolve("mail.js")));
        assertFalse(Files.exists(dest.resolve("files.js")));
    }
}

/*
 * Builds two small RPMs from one spec, the main package and an ftp subpackage, puts the subpackage
 * under LoopbackFtpServer's served folder, gathers both into one distribution file and extracts it
 * with a variables blob that sets WORKING_DIR. The assertions read the installed files under a
 * root folder and ask rpm -qa --root for that root's package database. rpmbuild and rpm must be on
 * the PATH. The second test checks one comparison rule of CompareTwoRPMDistributions on two OS
 * requirement entries.
 */
package com.novell.application.zenworks.ted.agents.rpm;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.StringReader;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;

import org.apache.ftpserver.FtpServer;
import org.jdom.input.SAXBuilder;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.novell.admin.ns.nds.jndi.NDSNamespaceImpl;
import com.novell.application.zenworks.services.cmf.OSRequirementEntry;
import com.novell.application.zenworks.ted.agents.TEDExtractAgentInfo;
import com.novell.application.zenworks.ted.agents.TEDGatherAgentInfo;
import com.novell.application.zenworks.ted.agents.ftp.LoopbackFtpServer;
import com.novell.application.zenworks.ted.util.TEDDistribution;
import com.novell.application.zenworks.ted.util.TEDUtil;

/**
 * The RPM agent gathers one RPM from the distributor's disk and one from an FTP server on
 * loopback; the subscriber's extract copies both into the working folder and then runs rpm on
 * them with the parameters -U --root (a temporary folder). Both small noarch RPMs are built here
 * with rpmbuild (HOME a temporary folder, so its build tree and database stay there).
 */
class RPMAgentTest {

    @Test
    void gathersLocalAndFtpRpmsAndInstallsThemUnderTheRoot(@TempDir Path dir) throws Exception {
        // %install writes both files into the build root and the two %files sections split them,
        // local.txt to the main package and remote.txt to the ftp subpackage; echo adds a newline,
        // hence "local\n" below.
        Path spec = Files.writeString(dir.resolve("tedhello.spec"), """
            Name: tedhello
            Version: 1.0
            Release: 1
            Summary: hello
            License: none
            BuildArch: noarch
            %description
            hello
            %package ftp
            Summary: hello over FTP
            %description ftp
            hello over FTP
            %install
            mkdir -p %{buildroot}/opt/tedhello
            echo local > %{buildroot}/opt/tedhello/local.txt
            echo remote > %{buildroot}/opt/tedhello/remote.txt
            %files
            /opt/tedhello/local.txt
            %files ftp
            /opt/tedhello/remote.txt
            """);
        // -bb builds binary packages only, and inheritIO sends rpmbuild's output to the test log.
        ProcessBuilder rpmbuild = new ProcessBuilder("rpmbuild", "-bb", "--quiet", spec.toString()).inheritIO();
        // rpmbuild's default top folder is rpmbuild under HOME, so the built packages land at
        // dir/rpmbuild/RPMS/noarch.
        rpmbuild.environment().put("HOME", dir.toString());
        // A nonzero exit code fails the test before anything is gathered.
        assertEquals(0, rpmbuild.start().waitFor());
        // The file name follows name-version-release.arch.rpm from the spec.
        Path local = dir.resolve("rpmbuild/RPMS/noarch/tedhello-1.0-1.noarch.rpm");
        Path served = Files.createDirectories(dir.resolve("served/pub"));
        // The subpackage is copied under a shorter name into served/pub, and the FTP node names it
        // /pub/tedhello-ftp.rpm relative to the user's home folder.
        Files.copy(dir.resolve("rpmbuild/RPMS/noarch/tedhello-ftp-1.0-1.noarch.rpm"), served.resolve("tedhello-ftp.rpm"));
        // createDirectory fails if the folder exists; this is the root that rpm installs into.
        Path root = Files.createDirectory(dir.resolve("root"));
        int port;
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        FtpServer server = LoopbackFtpServer.start(port, dir.resolve("served"), dir);
        try {
            NDSNamespaceImpl ns = new NDSNamespaceImpl();
            ns.authenticate("Admin.Org", "TEST-TREE", "novell");
            TEDDistribution dist = new TEDDistribution(ns.getObjectEntry(ns.getObjectEntry("TEST-TREE/"), "FileDistribution.TED.Org"));
            // Both nodes pass "-U --root" and the root folder; the local node names an absolute
            // path, the FTP node a path on the server plus its host:port and login.
            dist.setXMLAgentData(new SAXBuilder().build(new StringReader("<AgentData><Patching>0</Patching>"
                + "<Node><Type>1</Type><Name>" + local + "</Name><Parameters>-U --root " + root + "</Parameters></Node>"
                + "<Node><Type>0</Type><Name>/pub/tedhello-ftp.rpm</Name><Parameters>-U --root " + root + "</Parameters>"
                + "<ServerName>127.0.0.1:" + port + "</ServerName><LoginName>user</LoginName>"
                + "<Password>secret</Password></Node></AgentData>")));

            RPMAgent agent = new RPMAgent();
            File versionDir = dir.resolve("work/100").toFile();
            versionDir.mkdirs();
            File distFile = TEDUtil.getGatherFile(versionDir);
            long size = agent.getGatherAgent(new TEDGatherAgentInfo(null, distFile, dist)).gatherDistribution();
            assertEquals(distFile.length(), size);

            Path working = dir.resolve("subscriber");
            // The variables are written as writeUTF strings, name then value, each with a 2-byte
            // length prefix; "WORKING_DIR" takes 2 + 11 = 13 bytes.
            ByteArrayOutputStream vars = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(vars);
            out.writeUTF("WORKING_DIR");
            out.writeUTF(working.toString());
            // An empty string follows the last pair, closing the list.
            out.writeUTF("");
            agent.getExtractAgent(new TEDExtractAgentInfo(versionDir, vars.toByteArray(), "Subscriber.TED.Org",
                "TEST-TREE", dist.getDN(), "localhost", null, null)).extractDistribution();
            // Both files must exist under the root, which shows that rpm ran on both packages with
            // the --root parameter.
            assertEquals("local\n", Files.readString(root.resolve("opt/tedhello/local.txt")));
            assertEquals("remote\n", Files.readString(root.resolve("opt/tedhello/remote.txt")));
            // Standard output is read to the end before waitFor, so a full pipe cannot block the
            // process.
            Process qa = new ProcessBuilder("rpm", "-qa", "--root", root.toString()).start();
            String installed = new String(qa.getInputStream().readAllBytes());
            assertEquals(0, qa.waitFor());
            // The listing is the failure message, so a miss shows what rpm reported.
            assertTrue(installed.contains("tedhello-1.0-1.noarch") && installed.contains("tedhello-ftp-1.0-1.noarch"), installed);
        } finally {
            // Stopped in finally, so the FTP listener goes away even when rpm or an assertion
            // fails.
            server.stop();
        }
    }

    /**
     * The two entries differ only in their OS constant, and that difference alone makes
     * sameEntries return false.
     */
    @Test
    void requirementsOnDifferentSystemsDiffer() {
        // The gather compares the new distribution with the old one by these rules.
        assertFalse(CompareTwoRPMDistributions.sameEntries(new OSRequirementEntry("", OSRequirementEntry.NETWARE, 1, 0, 0, 0),
            new OSRequirementEntry("", OSRequirementEntry.WINDOWS, 1, 0, 0, 0)));
    }
}

/*
 * Three independent tests: a gather and extract from local files, a gather from LoopbackFtpServer,
 * and the parsing and comparing of msiexec command lines through CommandLineParser with
 * MSIParseRule. Both gather tests write their agent data as XML by hand, create work/100 under a
 * JUnit temp folder through the mkdirs helper, and require that gatherDistribution's return equal
 * the gather file's length. The FTP test picks a free port by opening and closing a ServerSocket,
 * hands it to LoopbackFtpServer, and stops the server in a finally block.
 */
package com.novell.application.zenworks.ted.agents.msi;

import static org.junit.jupiter.api.Assertions.*;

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
import com.novell.application.zenworks.ted.agents.TEDExtractAgentInfo;
import com.novell.application.zenworks.ted.agents.TEDGatherAgentInfo;
import com.novell.application.zenworks.ted.agents.ftp.LoopbackFtpServer;
import com.novell.application.zenworks.ted.util.CommandLineParser;
import com.novell.application.zenworks.ted.util.TEDDistribution;
import com.novell.application.zenworks.ted.util.TEDUtil;

/**
 * The MSI agent gathers a package and its transform from the distributor's disk into a
 * distribution, with an msiexec command line per package. Subscribers run msiexec on Windows only: on this machine the extract
 * reports that and stops.
 */
class MSIAgentTest {

    @Test
    void gathersAPackageWithItsTransformAndRefusesToExtractOffWindows(@TempDir Path dir) throws Exception {
        // The package and the transform are plain text files in the temp folder; their absolute
        // paths become the Node Name and the Transform Name below.
        Path msi = Files.writeString(dir.resolve("setup.msi"), "package");
        Path mst = Files.writeString(dir.resolve("lang.mst"), "transform");
        NDSNamespaceImpl ns = new NDSNamespaceImpl();
        ns.authenticate("Admin.Org", "TEST-TREE", "novell");
        TEDDistribution dist = new TEDDistribution(ns.getObjectEntry(ns.getObjectEntry("TEST-TREE/"), "FileDistribution.TED.Org"));
        // One Node carries the package path, its command line and a Transforms list holding the
        // single transform.
        dist.setXMLAgentData(new SAXBuilder().build(new StringReader("<AgentData><Patching>0</Patching>"
            + "<Node><Type>1</Type><Name>" + msi + "</Name><CommandLine>/i setup.msi /qb PROP=1</CommandLine>"
            + "<Transforms><Transform><Name>" + mst + "</Name></Transform></Transforms></Node></AgentData>")));

        MSIAgent agent = new MSIAgent();
        // The helper returns the folder it created, so the gather file can be resolved inline.
        File first = TEDUtil.getGatherFile(mkdirs(dir.resolve("work/100")));
        long size = agent.getGatherAgent(new TEDGatherAgentInfo(null, first, dist)).gatherDistribution();
        // A positive size rules out an empty gather, and the equality ties the returned size to
        // the bytes on disk.
        assertTrue(size > 0);
        assertEquals(first.length(), size);

        // Off Windows the extract only records that msiexec is unavailable: nothing is unpacked.
        agent.getExtractAgent(new TEDExtractAgentInfo(first.getParentFile(), new byte[0],
            "Subscriber.TED.Org", "TEST-TREE", dist.getDN(), "localhost", null, null)).extractDistribution();
        // The test takes the absence of work/100/MSIs as the sign that the extract unpacked
        // nothing.
        assertFalse(Files.exists(dir.resolve("work/100/MSIs")));
    }

    @Test
    void gathersAnFtpPackageAtTheServerRootWithItsFolder(@TempDir Path dir) throws Exception {
        // The served folder becomes the FTP user's home, so a package at its root is named by its
        // file name alone.
        Files.writeString(Files.createDirectories(dir.resolve("served")).resolve("setup.msi"), "package");
        int port;
        // Port 0 yields a free port, and closing the socket at once releases it for the FTP server
        // to bind.
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        // The temp folder doubles as the work folder, where users.properties is created;
        // Files.createFile fails if that file already exists, so each temp folder can host only
        // one start.
        FtpServer server = LoopbackFtpServer.start(port, dir.resolve("served"), dir);
        try {
            NDSNamespaceImpl ns = new NDSNamespaceImpl();
            ns.authenticate("Admin.Org", "TEST-TREE", "novell");
            TEDDistribution dist = new TEDDistribution(ns.getObjectEntry(ns.getObjectEntry("TEST-TREE/"), "FileDistribution.TED.Org"));
            // Added from the FTP site, the name has no leading "/"; a package keeps "Include Folders".
            dist.setXMLAgentData(new SAXBuilder().build(new StringReader("<AgentData><Patching>0</Patching>"
                + "<Node><Type>0</Type><Name>setup.msi</Name><IncludeFolders/><ServerName>127.0.0.1:" + port
                + "</ServerName><LoginName>user</LoginName><Password>secret</Password></Node></AgentData>")));
            // The gather file sits under the same temp tree as the served folder, in its own
            // work/100.
            File first = TEDUtil.getGatherFile(mkdirs(dir.resolve("work/100")));
            long size = new MSIAgent().getGatherAgent(new TEDGatherAgentInfo(null, first, dist)).gatherDistribution();
            assertTrue(size > 0);
            assertEquals(first.length(), size);
        } finally {
            // Stopped in finally, so the listener is released even when an assertion fails.
            server.stop();
        }
    }

    @Test
    void commandLinesCompareByOptionNotByText() {
        MSICommandLine line = new MSICommandLine();
        // The parser splits the text by MSIParseRule and fills the MSICommandLine it is handed.
        new CommandLineParser(new MSIParseRule()).parse("/i \"my setup.msi\" /qn PROP=1", line);
        assertEquals("/i", line.getParameter(MSIParseRule.MSI_PARAM_INSTALL));
        // The quoted package name keeps its quotes, so a path with a space stays one token.
        assertEquals("\"my setup.msi\"", line.getPackageName());
        // The user-defined part keeps a trailing space after each parameter: "PROP=1" comes back
        // as "PROP=1 ".
        assertEquals("PROP=1 ", line.getUserDefinedParameters());
        // With the flag true, the same switches in a different order still compare equal.
        assertTrue(MSICommandLine.areEqual("/i a.msi /qn", "/qn /i a.msi", true));
        // With the flag false, lines that differ only in package name and TRANSFORMS value compare
        // equal.
        assertTrue(MSICommandLine.areEqual("/i a.msi /qn TRANSFORMS=\"x.mst\"", "/i b.msi /qn TRANSFORMS=\"y.mst\"", false));
        // /qn against /qb is a real difference, so with the flag true these lines are not equal.
        assertFalse(MSICommandLine.areEqual("/i a.msi /qn", "/i a.msi /qb", true));
        // Restart switches that begin with the patch or repair letter are no action.
        MSICommandLine restart = new MSICommandLine();
        new CommandLineParser(new MSIParseRule()).parse("/i a.msi /passive /forcerestart PROP=1", restart);
        // Only the install switch and its package remain, each followed by a space: "/passive",
        // "/forcerestart" and "PROP=1" are all left out of this part.
        assertEquals("/i a.msi ", restart.getNonUserDefinedParameters());
        assertFalse(restart.hasParameter(MSIParseRule.MSI_PARAM_PATCH));
    }

    /**
     * Creates the whole folder chain, ignoring mkdirs' result when the folder already exists, and
     * returns it as a File for getGatherFile.
     */
    private static File mkdirs(Path p) {
        p.toFile().mkdirs();
        return p.toFile();
    }
}

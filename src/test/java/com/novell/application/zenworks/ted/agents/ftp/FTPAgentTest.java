/*
 * Starts an FTP server on a free loopback port that serves a temporary folder, then drives the FTP
 * agent against it through the distribution's XML agent data. It gathers a file and a folder,
 * extracts them into a target folder, saves the tree through the web agent and gathers again from
 * the record form alone. It also browses folders through the agent's namespace. The server is
 * stopped in finally. A second test points the object selector at a port with no server and
 * expects an error that names that server.
 */
package com.novell.application.zenworks.ted.agents.ftp;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.io.StringReader;
import java.lang.reflect.Proxy;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.Properties;

import org.apache.ftpserver.FtpServer;
import org.jdom.input.SAXBuilder;
import org.jdom.output.XMLOutputter;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.novell.admin.ns.nds.jndi.NDSNamespaceImpl;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.zenworks.ted.agents.TEDExtractAgentInfo;
import com.novell.application.zenworks.ted.agents.TEDGatherAgentInfo;
import com.novell.application.zenworks.ted.agents.TEDWebAgentInfo;
import com.novell.application.zenworks.ted.util.TEDDistribution;
import com.novell.application.zenworks.ted.util.TEDUtil;
import com.novell.emframe.dev.TaskContext;
import com.novell.webaccess.common.I18NServletRequest;

/**
 * The FTP agent logs in to an FTP server on loopback (Apache FtpServer), gathers a file and a
 * folder of it into a distribution and extracts them into the target folder.
 */
class FTPAgentTest {

    @Test
    void gathersFromAnFtpServerAndExtractsIntoTheTarget(@TempDir Path dir) throws Exception {
        Path served = dir.resolve("served");
        // The server holds a file at the top and a file inside docs, so the gather must handle
        // both a file and a folder.
        Files.createDirectories(served.resolve("docs"));
        Files.writeString(served.resolve("readme.txt"), "readme text");
        Files.writeString(served.resolve("docs/guide.txt"), "guide text");
        int port;
        // Binding port 0 lets the system pick a free port. The socket is closed before the FTP
        // server binds that port.
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        FtpServer server = LoopbackFtpServer.start(port, served, dir);
        try {
            NDSNamespaceImpl ns = new NDSNamespaceImpl();
            ns.authenticate("Admin.Org", "TEST-TREE", "novell");
            ObjectEntry root = ns.getObjectEntry("TEST-TREE/");
            TEDDistribution dist = new TEDDistribution(ns.getObjectEntry(root, "FileDistribution.TED.Org"));
            Path target = dir.resolve("target");
            // The nested nodes name the server with its login, then the target folder, then
            // /readme.txt and /docs on the server. The extract checks below show where each node
            // ends up.
            dist.setXMLAgentData(new SAXBuilder().build(new StringReader("<AgentData><Patching>0</Patching>"
                + "<Binary>1</Binary><Tree><Node><Type>0</Type><Name>127.0.0.1:" + port + "</Name>"
                + "<LoginName>user</LoginName><Password>secret</Password>"
                + "<Node><Type>1</Type><Name>" + target + "</Name>"
                + "<Node><Type>3</Type><Name>/readme.txt</Name></Node>"
                + "<Node><Type>4</Type><Name>/docs</Name></Node></Node></Node></Tree></AgentData>")));

            FTPAgent agent = new FTPAgent();
            File versionDir = dir.resolve("work/100").toFile();
            versionDir.mkdirs();
            File distFile = TEDUtil.getGatherFile(versionDir);
            // The first gather has no previous file, and it returns the size of the file it wrote.
            long size = agent.getGatherAgent(new TEDGatherAgentInfo(null, distFile, dist)).gatherDistribution();
            assertEquals(distFile.length(), size);
            // The extract writes each gathered item under the target folder by its server name,
            // with the folder's contents included.
            agent.getExtractAgent(new TEDExtractAgentInfo(versionDir, new byte[0], "Subscriber.TED.Org",
                "TEST-TREE", dist.getDN(), "localhost", null, null)).extractDistribution();
            assertEquals("readme text", Files.readString(target.resolve("readme.txt")));
            assertEquals("guide text", Files.readString(target.resolve("docs/guide.txt")));

            // The web page saves the tree in both forms; gathered from the record strings alone,
            // the files are still there.
            String tree = new XMLOutputter().outputString(dist.getXMLAgentData().getRootElement().getChild("Tree"));
            I18NServletRequest request = (I18NServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] {I18NServletRequest.class}, (p, m, a) -> "TreeData".equals(a[0]) ? tree : null);
            // Every TaskContext call returns the request, so save reads TreeData from it.
            agent.getWebAgent(new TEDWebAgentInfo(dist)).save((TaskContext) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] {TaskContext.class}, (p, m, a) -> request), new Properties());
            // Clearing the XML form leaves only what save wrote in the record form for the next
            // gather.
            dist.setXMLAgentData(null);
            assertTrue(agent.getGatherAgent(new TEDGatherAgentInfo(null, distFile, dist)).gatherDistribution() > 0);

            // Browsing: a folder two levels down lists its folders after its parent's parent was listed.
            Files.createDirectories(served.resolve("docs/sub/deep"));
            FTPAgentNamespace ftpns = new FTPAgentNamespace("127.0.0.1:" + port, "user", "secret");
            // Root holds one folder, docs, and docs holds one folder, sub. The two first children
            // are therefore docs and then sub.
            ObjectEntry sub = ftpns.getChildContainers(ftpns.getChildContainers(ftpns.getRootObjectEntry(), null).next(), null).next();
            // Listing the root again before listing sub is the order the browsing check depends
            // on.
            ftpns.getChildContainers(ftpns.getRootObjectEntry(), null);
            assertEquals("deep", ftpns.getChildContainers(sub, null).next().getName());
        } finally {
            server.stop();
        }
    }

    @Test
    void browsingAServerThatRefusesTheLoginEndsWithItsError() throws Exception {
        // The port is free and closed again, so nothing accepts the login.
        int port;
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        String server = "127.0.0.1:" + port;
        // The selector must give up within 30 seconds. Its failure, or the timeout error, is
        // caught by assertThrows.
        Exception refused = assertThrows(Exception.class, () -> assertTimeoutPreemptively(Duration.ofSeconds(30),
            () -> new FTPObjectEntrySelector(null, null, server, "user", "secret").launch()));
        // The message must name the server address with its port.
        assertTrue(refused.getMessage().contains(server), refused.getMessage());
    }
}

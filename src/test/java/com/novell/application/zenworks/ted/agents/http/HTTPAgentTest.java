/*
 * Runs the HTTP agent's gather three times against one JDK HttpServer on a free loopback port:
 * first with a pre-action script, then with the files alone followed by an extract, and last with
 * the agent data cleared after the web agent's save. Every step reuses the same distribution
 * object and the same gather file under work/100, so the agent data set just before a gather
 * decides what that gather packs. The server is stopped in a finally block, so a failed assertion
 * does not leave it listening.
 */
package com.novell.application.zenworks.ted.agents.http;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.io.OutputStream;
import java.io.StringReader;
import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import org.jdom.input.SAXBuilder;
import org.jdom.output.XMLOutputter;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.novell.admin.ns.nds.jndi.NDSNamespaceImpl;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.zenworks.services.spf.SoftwarePackageFile;
import com.novell.application.zenworks.ted.agents.TEDExtractAgentInfo;
import com.novell.application.zenworks.ted.agents.TEDGatherAgentInfo;
import com.novell.application.zenworks.ted.agents.TEDWebAgentInfo;
import com.novell.application.zenworks.ted.util.TEDDistribution;
import com.novell.application.zenworks.ted.util.TEDUtil;
import com.novell.emframe.dev.TaskContext;
import com.novell.webaccess.common.I18NServletRequest;
import com.sun.net.httpserver.HttpServer;

/**
 * The HTTP agent gathers a file from a web server on loopback into a distribution, with the
 * distribution's pre action as the package's first component, and extracts the file into the
 * target folder of its group.
 */
class HTTPAgentTest {

    @Test
    void gathersFromAWebServerAndExtractsIntoTheTarget(@TempDir Path dir) throws Exception {
        // Port 0 lets the system pick a free port, and a backlog of 0 takes the system default;
        // the chosen port is read back through getAddress when the tree string is built.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Only this path is answered, so the agent's request must carry exactly the path that the
        // inner Node's Name gives after host and port.
        server.createContext("/pub/readme.txt", x -> {
            byte[] body = "served text".getBytes();
            // The length header is the body's byte count, 11 for "served text", so the client
            // knows where the body ends.
            x.sendResponseHeaders(200, body.length);
            // Closing the response body stream is what completes the exchange.
            try (OutputStream out = x.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        try {
            NDSNamespaceImpl ns = new NDSNamespaceImpl();
            ns.authenticate("Admin.Org", "TEST-TREE", "novell");
            ObjectEntry root = ns.getObjectEntry("TEST-TREE/");
            TEDDistribution dist = new TEDDistribution(ns.getObjectEntry(root, "FileDistribution.TED.Org"));
            Path target = dir.resolve("target");
            // The tree string starts after the opening AgentData tag and ends with its closing
            // tag, so it can follow either prefix below; the outer Node's Name is the target
            // folder and the inner Node's Name is host:port plus the served path.
            String tree = "<Patching>0</Patching><Tree><Node><Type>0</Type><Name>" + target + "</Name>"
                + "<Node><Type>2</Type><Name>127.0.0.1:" + server.getAddress().getPort() + "/pub/readme.txt</Name>"
                + "</Node></Node></Tree></AgentData>";
            // PreActions come before the tree here, and the assertion below expects that component
            // first in the package.
            dist.setXMLAgentData(new SAXBuilder().build(new StringReader("<AgentData><PreActions><Script>"
                + "<Type>3</Type><Name>pre</Name><Text>print 1;</Text></Script></PreActions>" + tree)));

            HTTPAgent agent = new HTTPAgent();
            // The version folder must exist before getGatherFile resolves the gather file inside
            // it; mkdirs also creates work.
            File versionDir = dir.resolve("work/100").toFile();
            versionDir.mkdirs();
            File distFile = TEDUtil.getGatherFile(versionDir);
            // gatherDistribution returns the size it reports for the package, which must equal the
            // file's length on disk.
            long size = agent.getGatherAgent(new TEDGatherAgentInfo(null, distFile, dist)).gatherDistribution();
            assertEquals(distFile.length(), size);
            SoftwarePackageFile spf = new SoftwarePackageFile(distFile);
            assertEquals("PreActions", spf.ComponentsInOrder()[0]);
            // CloseAll releases the package file before the next gather rewrites the same file.
            spf.CloseAll();

            // The pre action is a Perl script, which runs on NetWare only: extract the files alone.
            dist.setXMLAgentData(new SAXBuilder().build(new StringReader("<AgentData>" + tree)));
            // Regathers into the same file from the tree alone, so the extract below has only the
            // served file to write.
            agent.getGatherAgent(new TEDGatherAgentInfo(null, distFile, dist)).gatherDistribution();
            agent.getExtractAgent(new TEDExtractAgentInfo(versionDir, new byte[0], "Subscriber.TED.Org",
                "TEST-TREE", dist.getDN(), "localhost", null, null)).extractDistribution();
            // The extracted file takes the last segment of the served path as its name, under the
            // outer Node's folder.
            assertEquals("served text", Files.readString(target.resolve("readme.txt")));

            // The web page saves the tree in both forms; gathered from the record strings alone,
            // the file is still there.
            String saved = new XMLOutputter().outputString(dist.getXMLAgentData().getRootElement().getChild("Tree"));
            // Any call whose first argument is "TreeData" gets the saved Tree XML; every other
            // call returns null.
            I18NServletRequest request = (I18NServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] {I18NServletRequest.class}, (p, m, a) -> "TreeData".equals(a[0]) ? saved : null);
            // The TaskContext proxy answers every call with the request proxy, so whichever getter
            // save uses yields that request.
            agent.getWebAgent(new TEDWebAgentInfo(dist)).save((TaskContext) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] {TaskContext.class}, (p, m, a) -> request), new Properties());
            // With the XML agent data cleared, the next gather can only work from what save stored
            // on the distribution.
            dist.setXMLAgentData(null);
            assertTrue(agent.getGatherAgent(new TEDGatherAgentInfo(null, distFile, dist)).gatherDistribution() > 0);
        } finally {
            // A delay of 0 stops the server without waiting for open exchanges.
            server.stop(0);
        }
    }
}

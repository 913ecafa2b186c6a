/*
 * Writes AgentData with a Source and a Target element through JDOM, stores it on the distribution
 * with update, then loads the agent by the distribution's class name. The gather writes into a new
 * version folder whose name ends in _TEMP, under a folder named for the tree and the distribution,
 * and the extract reads from that same folder.
 */
package com.novell.application.zenworks.ted.agents.test;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.jdom.Document;
import org.jdom.Element;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.novell.admin.ns.nds.jndi.NDSNamespaceImpl;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.zenworks.ted.agents.TEDAgent;
import com.novell.application.zenworks.ted.agents.TEDExtractAgentInfo;
import com.novell.application.zenworks.ted.agents.TEDGatherAgentInfo;
import com.novell.application.zenworks.ted.util.TEDDistribution;
import com.novell.application.zenworks.ted.util.TEDUtil;

/**
 * The test agent of the distribution TestDistribution.TED.Org (tree stand-in, stubs/tree/tree.txt)
 * gathers a source file into a new version and extracts it into the target folder.
 */
class TEDTestAgentTest {

    @Test
    void gathersAFileAndExtractsItIntoTheTarget(@TempDir Path dir) throws Exception {
        NDSNamespaceImpl ns = new NDSNamespaceImpl();
        ns.authenticate("Admin.Org", "TEST-TREE", "novell");
        ObjectEntry root = ns.getObjectEntry("TEST-TREE/");
        TEDDistribution dist = new TEDDistribution(ns.getObjectEntry(root, "TestDistribution.TED.Org"));

        Path source = Files.writeString(dir.resolve("readme.txt"), "distributed text");
        Path target = dir.resolve("target");
        // Source is the absolute path of the file to gather, and Target is the folder the extract
        // writes into.
        Document data = new Document(new Element("AgentData"));
        data.getRootElement().addContent(new Element("Source").setText(source.toString()));
        data.getRootElement().addContent(new Element("Target").setText(target.toString()));
        dist.setXMLAgentData(data);
        dist.update();

        TEDAgent agent = (TEDAgent) Class.forName(dist.getAgentName()).getDeclaredConstructor().newInstance();
        // assertTrue on mkdirs requires the folder to be newly created, so a leftover folder fails
        // here.
        File versionDir = dir.resolve("work/TEST-TREE_TestDistribution/100_TEMP").toFile();
        assertTrue(versionDir.mkdirs());
        File distFile = TEDUtil.getGatherFile(versionDir);
        long size = agent.getGatherAgent(new TEDGatherAgentInfo(null, distFile, dist)).gatherDistribution();
        assertEquals(distFile.length(), size);
        // The gather file must be larger than the 16 characters of text, so it holds more than the
        // bare file contents.
        assertTrue(size > "distributed text".length());

        agent.getExtractAgent(new TEDExtractAgentInfo(versionDir, new byte[0], "Subscriber.TED.Org",
            "TEST-TREE", dist.getDN(), "localhost", null, null)).extractDistribution();
        // The extracted file keeps the source's name, readme.txt, under the Target folder.
        assertEquals("distributed text", Files.readString(target.resolve("readme.txt")));
    }
}

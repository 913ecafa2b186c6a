/*
 * Loads the CPK agent by class name and runs its gather and extract agents against a distribution
 * whose agent data lists package files. The first test gathers twice, the second time with the
 * first gather file as the previous version, and then expects the extract to be refused on this
 * platform. The second test sets the os.name property to NetWare and points the naming folder at
 * an empty folder, so the extract fails with AgentException. Both system properties are put back
 * afterwards.
 */
package com.novell.application.zenworks.ted.agents.cpk;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Vector;
import java.util.zip.ZipFile;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.novell.admin.ns.nds.jndi.NDSNamespaceImpl;
import com.novell.application.zenworks.ted.agents.AgentException;
import com.novell.application.zenworks.ted.agents.TEDAgent;
import com.novell.application.zenworks.ted.agents.TEDExtractAgentInfo;
import com.novell.application.zenworks.ted.agents.TEDGatherAgentInfo;
import com.novell.application.zenworks.ted.util.TEDDistribution;
import com.novell.application.zenworks.ted.util.TEDUtil;

/**
 * The CPK agent, loaded by name as the distributor loads agents, zips the server software
 * packages its agent data lists into a distribution (a second gather of unchanged packages gives
 * no new version). Subscribers install them on NetWare only: here the extract is refused.
 */
class CPKAgentTest {

    @Test
    void gathersTheListedPackagesAndRefusesToExtractOffNetWare(@TempDir Path dir) throws Exception {
        Path one = Files.writeString(dir.resolve("one.cpk"), "first package");
        Path two = Files.writeString(dir.resolve("two.cpk"), "second package");
        // zip entries keep times to two seconds; these times fall between two steps
        for (Path p : new Path[] {one, two})
            Files.setLastModifiedTime(p, java.nio.file.attribute.FileTime.fromMillis(1700000001000L));
        NDSNamespaceImpl ns = new NDSNamespaceImpl();
        ns.authenticate("Admin.Org", "TEST-TREE", "novell");
        TEDDistribution dist = new TEDDistribution(ns.getObjectEntry(ns.getObjectEntry("TEST-TREE/"), "FileDistribution.TED.Org"));
        Vector<byte[]> data = new Vector<byte[]>();
        // The agent data is one record: two fields and then the package paths, all separated by
        // semicolons and encoded in the default charset.
        data.add(("1;0;" + one + ";" + two).getBytes());
        dist.setAgentData(data);
        // update writes the agent data to the tree before the agent reads the distribution.
        dist.update();

        // Class.forName and newInstance need a public constructor with no arguments, and the
        // result must implement TEDAgent.
        TEDAgent agent = (TEDAgent) Class.forName("com.novell.application.zenworks.ted.agents.cpk.CPKAgent").newInstance();
        // Each gather gets its own version folder. getGatherFile gives the distribution file
        // inside that folder.
        File first = TEDUtil.getGatherFile(mkdirs(dir.resolve("work/100")));
        // With no previous file, the gather returns the size of the file it wrote.
        long size = agent.getGatherAgent(new TEDGatherAgentInfo(null, first, dist)).gatherDistribution();
        assertEquals(first.length(), size);
        try (ZipFile zip = new ZipFile(first)) {
            // The zip holds one entry for each listed package.
            assertEquals(2, zip.size());
        }
        File second = TEDUtil.getGatherFile(mkdirs(dir.resolve("work/101")));
        // Passing the first file as the previous version, with neither package changed, makes the
        // gather return 0. That result marks that no new version was made.
        assertEquals(0, agent.getGatherAgent(new TEDGatherAgentInfo(first, second, dist)).gatherDistribution());

        // The version folder is the parent of the gather file. The remaining arguments name the
        // subscriber, tree, distribution DN and host.
        AgentException refused = assertThrows(AgentException.class, () -> agent.getExtractAgent(new TEDExtractAgentInfo(
            first.getParentFile(), new byte[0], "Subscriber.TED.Org", "TEST-TREE", dist.getDN(), "localhost", null, null))
            .extractDistribution());
        assertTrue(refused.getMessage().contains("not supported on this platform"), refused.getMessage());
    }

    @Test
    void onNetWareAPackageNoFacilitatorTakesFailsTheExtract(@TempDir Path dir) throws Exception {
        Path one = Files.writeString(dir.resolve("one.cpk"), "first package");
        NDSNamespaceImpl ns = new NDSNamespaceImpl();
        ns.authenticate("Admin.Org", "TEST-TREE", "novell");
        TEDDistribution dist = new TEDDistribution(ns.getObjectEntry(ns.getObjectEntry("TEST-TREE/"), "FileDistribution.TED.Org"));
        Vector<byte[]> data = new Vector<byte[]>();
        data.add(("1;0;" + one).getBytes());
        dist.setAgentData(data);
        dist.update();
        TEDAgent agent = (TEDAgent) Class.forName("com.novell.application.zenworks.ted.agents.cpk.CPKAgent").newInstance();
        File version = mkdirs(dir.resolve("work/100"));
        agent.getGatherAgent(new TEDGatherAgentInfo(null, TEDUtil.getGatherFile(version), dist)).gatherDistribution();

        // os.name is JVM-wide, so the old value is kept and restored in finally.
        String os = System.getProperty("os.name");
        System.setProperty("os.name", "NetWare");
        // The naming folder is empty, so no facilitator is bound and the NetWare extract must
        // fail.
        System.setProperty("orb.naming.dir", mkdirs(dir.resolve("naming")).getPath()); // no facilitator bound
        try {
            assertThrows(AgentException.class, () -> agent.getExtractAgent(new TEDExtractAgentInfo(
                version, new byte[0], "Subscriber.TED.Org", "TEST-TREE", dist.getDN(), "localhost", null, null))
                .extractDistribution());
        } finally {
            System.setProperty("os.name", os);
            // orb.naming.dir is cleared rather than restored, because this test is the one that
            // set it.
            System.clearProperty("orb.naming.dir");
        }
    }

    /**
     * The result of mkdirs is not checked. The same path is returned as a File for the version and
     * naming folders.
     */
    private static File mkdirs(Path p) {
        p.toFile().mkdirs();
        return p.toFile();
    }
}

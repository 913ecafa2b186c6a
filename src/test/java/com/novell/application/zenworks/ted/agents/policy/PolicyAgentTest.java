/*
 * Loads the agent class named by the distribution, gathers its policies into a policy file, and
 * then extracts that file while the nested Facilitator answers the extract's XML-RPC call on a
 * free loopback port. Before the extract, the test writes zws.properties with that port under
 * port1 into the temp folder, appends ZWSConfig.JAR_FILE under that folder to java.class.path, and
 * points TED's static installDir at the folder through reflection; these are process-wide changes
 * that outlive the test. Facilitator records into a static list, which the assertions read after
 * the server shuts down. A second extract that changes only the fourth argument must fail with an
 * AgentException.
 */
package com.novell.application.zenworks.ted.agents.policy;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Vector;

import org.apache.xmlrpc.WebServer;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.novell.admin.ns.nds.jndi.NDSNamespaceImpl;
import com.novell.application.servman.policies.PolicyInfo;
import com.novell.application.servman.policies.SearchPolicy;
import com.novell.application.zenworks.services.utils.ZWSConfig;
import com.novell.application.zenworks.ted.TED;
import com.novell.application.zenworks.ted.agents.AgentException;
import com.novell.application.zenworks.ted.agents.TEDAgent;
import com.novell.application.zenworks.ted.agents.TEDExtractAgentInfo;
import com.novell.application.zenworks.ted.agents.TEDGatherAgentInfo;
import com.novell.application.zenworks.ted.util.TEDDistribution;
import com.novell.application.zenworks.ted.util.TEDUtil;

/**
 * The policy agent gathers the policies of the packages PolicyDistribution.TED.Org lists (tree
 * stand-in) into a policy file; the subscriber's extract puts it in the policy folder and asks
 * the server-management program on loopback, over XML-RPC, to apply it. An untrusted tree is
 * refused.
 */
class PolicyAgentTest {

    /** The server-management program's XML-RPC handler, as the extract calls it. */
    public static class Facilitator {
        /**
         * Static, so the handler instance registered with the server and the test's assertions
         * share one list; Vector's methods are synchronized, which matters because the handler
         * runs on the server's threads.
         */
        static final Vector<String> calls = new Vector<String>();

        /**
         * The XML-RPC server finds this public method through the handler name given to addHandler
         * plus the method name; each call is recorded as plugin, code and message joined by spaces
         * and is answered with 0.
         */
        public Integer PluginCommand(String plugin, int code, String message) {
            calls.add(plugin + " " + code + " " + message);
            return Integer.valueOf(0);
        }
    }

    @Test
    void gathersPackagePoliciesAndHandsThemToThePolicyPlugin(@TempDir Path dir) throws Exception {
        NDSNamespaceImpl ns = new NDSNamespaceImpl();
        ns.authenticate("Admin.Org", "TEST-TREE", "novell");
        TEDDistribution dist = new TEDDistribution(ns.getObjectEntry(ns.getObjectEntry("TEST-TREE/"), "PolicyDistribution.TED.Org"));
        // The agent class comes from the distribution's agent name and needs a no-argument
        // constructor; the cast fails if the class is not a TEDAgent.
        TEDAgent agent = (TEDAgent) Class.forName(dist.getAgentName()).getDeclaredConstructor().newInstance();
        // The policy file name asserted below, PolicyDistribution.100.pol, carries the same two
        // folder names as this path.
        File version = dir.resolve("work/PolicyDistribution/100").toFile();
        version.mkdirs();
        File gathered = TEDUtil.getGatherFile(version);
        long size = agent.getGatherAgent(new TEDGatherAgentInfo(null, gathered, dist)).gatherDistribution();
        assertTrue(size > 0);
        assertEquals(gathered.length(), size);

        int port;
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        // The extract is expected to find the XML-RPC port under port1 in this file.
        Files.writeString(dir.resolve("zws.properties"), "port1=" + port + "\n");
        System.setProperty("java.class.path", System.getProperty("java.class.path") + File.pathSeparator + dir.resolve(ZWSConfig.JAR_FILE));
        // installDir is a private static field, so it is set with a null target after
        // setAccessible.
        java.lang.reflect.Field installDir = TED.class.getDeclaredField("installDir");
        installDir.setAccessible(true);
        installDir.set(null, dir.toFile());
        // Binding to loopback keeps the handler off other interfaces; the port is the one written
        // to zws.properties.
        WebServer server = new WebServer(port, InetAddress.getByName("127.0.0.1"));
        server.addHandler("FacilitatorXMLRPC", new Facilitator());
        server.start();
        try {
            agent.getExtractAgent(new TEDExtractAgentInfo(version, new byte[0], "Subscriber.TED.Org", "TEST-TREE",
                dist.getDN(), "localhost", "TEST-TREE", null)).extractDistribution();
        } finally {
            // Shut down in finally, so the port is released even when the extract throws.
            server.shutdown();
        }
        File applied = new File(TED.getPolicyDirectory(), "PolicyDistribution.100.pol");
        // Exactly one call: the plugin name, the code and a message made of the policy file's
        // absolute path, ";" and the distribution's DN.
        assertEquals(1, Facilitator.calls.size());
        assertEquals("com.novell.application.servman.plugins.NDSPolicyPlugin 101 " + applied.getAbsolutePath() + ";" + dist.getDN(),
            Facilitator.calls.get(0));
        // SearchPolicy reads the policy folder back; seven policies are expected from the packages
        // this distribution lists.
        PolicyInfo[] policies = SearchPolicy.findPolicy(TED.getPolicyDirectory().getPath());
        assertEquals(7, policies.length);

        // Only the fourth argument differs from the first extract, so the refusal turns on that
        // tree name.
        AgentException refused = assertThrows(AgentException.class, () -> agent.getExtractAgent(new TEDExtractAgentInfo(version,
            new byte[0], "Subscriber.TED.Org", "OTHER-TREE", dist.getDN(), "localhost", "TEST-TREE", null)).extractDistribution());
        // The message is passed as the failure text, so a different refusal shows what was thrown.
        assertTrue(refused.getMessage().contains("untrusted tree"), refused.getMessage());
    }
}

package com.novell.application.zenworks.ted;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.Date;
import java.util.Vector;

import org.apache.xmlrpc.WebServer;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.novell.admin.ns.nds.jndi.NDSNamespaceImpl;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.zenworks.security.ConsoleOneSigner;
import com.novell.application.zenworks.security.IPPrincipal;
import com.novell.application.zenworks.security.SignatureOutputStream;
import com.novell.application.zenworks.security.cert.IPCertificate;
import com.novell.application.zenworks.ted.agents.TEDAgent;
import com.novell.application.zenworks.ted.agents.TEDGatherAgentInfo;
import com.novell.application.zenworks.ted.event.WorkOrderCompletedEvent;
import com.novell.application.zenworks.ted.net.RoutingSlip;
import com.novell.application.zenworks.ted.util.TEDDistribution;
import com.novell.application.zenworks.ted.util.TEDUtil;
import com.novell.application.zenworks.ted.work.DistributionWorkOrder;
import com.novell.application.zenworks.ted.work.DistributionWorkOrderInfo;

/**
 * The policy agent's distribution PolicyDistribution.TED.Org (tree stand-in, its agent data as
 * its page writes it) gathered into a version that a subscriber started by its command gets over
 * TCP: the subscriber's extract, trusting its own tree, writes the policy file and asks the
 * server-management program on loopback to apply it. The distributor itself stops at the refused
 * licence, so the test does its work (gather, sign, send) with its own calls.
 */
class PolicyDistributionTransferTest {

    /** The server-management program's XML-RPC handler, as the subscriber's extract calls it. */
    public static class Facilitator {
        /**
         * The field is static, so the test reads calls made on the instance registered with the
         * server; Vector is synchronized, so the server's request threads can add while the test
         * thread reads.
         */
        static final Vector<String> calls = new Vector<String>();

        /**
         * Each call is recorded as plugin, code and message joined by single spaces, and 0 is
         * returned.
         */
        public Integer PluginCommand(String plugin, int code, String message) {
            calls.add(plugin + " " + code + " " + message);
            return Integer.valueOf(0);
        }
    }

    @Test
    void theSubscriberExtractsAPolicyDistributionOfItsTree(@TempDir Path dir) throws Exception {
        NDSNamespaceImpl ns = new NDSNamespaceImpl();
        ns.authenticate("Admin.Org", "TEST-TREE", "novell");
        ObjectEntry root = ns.getObjectEntry("TEST-TREE/");
        TEDDistribution dist = new TEDDistribution(ns.getObjectEntry(root, "PolicyDistribution.TED.Org"));

        // One pair signs the work order; the other belongs to the signer issuing the distributor's
        // certificate, valid for one day.
        KeyPairGenerator gen = KeyPairGenerator.getInstance("DSA");
        gen.initialize(1024);
        KeyPair distributorKeys = gen.generateKeyPair();
        ConsoleOneSigner signer = new ConsoleOneSigner(ns.getObjectEntry(root, "Admin.Org"));
        signer.setKeyPair(gen.generateKeyPair());
        InetAddress distributor = InetAddress.getByName("127.0.0.1");
        InetAddress subscriber = InetAddress.getByName("127.0.0.2");
        IPCertificate cert = new IPCertificate(new IPPrincipal(distributor), distributorKeys.getPublic(),
            signer, new Date(System.currentTimeMillis() + 86400000L));
        File subDir = dir.resolve("sub").toFile();
        new File(subDir, "security").mkdirs();
        // The distributor's certificate is named by its address and placed in the security folder
        // under the subscriber's start folder.
        try (FileOutputStream out = new FileOutputStream(new File(subDir, "security/127.0.0.1.cer"))) {
            cert.encode(out);
        }
        Files.writeString(dir.resolve("sub/TEDNode.properties"),
            "workingdir=" + dir.resolve("sub/work") + "\nschedule.type=Immediately\n");
        // One free port takes work orders and the other serves XML-RPC; port1 in the subscriber's
        // zws.properties points it at the second.
        int port = freePort(), facilitatorPort = freePort();
        Files.writeString(dir.resolve("sub/zws.properties"), "port1=" + facilitatorPort + "\n");
        WebServer facilitator = new WebServer(facilitatorPort, distributor);
        facilitator.addHandler("FacilitatorXMLRPC", new Facilitator());
        facilitator.start();
        Process receiver = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
            "-cp", System.getProperty("java.class.path"), Receiver.class.getName(),
            "-nobroker", String.valueOf(port), "-hosts", "127.0.0.2", "TEST-TREE")
            .directory(subDir).redirectErrorStream(true).redirectOutput(dir.resolve("sub.log").toFile()).start();
        try {
            // Nothing is sent until the subscriber accepts connections.
            DistributionTransferTest.waitForPort(port);
            EventProcessingThread.domainName = "TEST-TREE";
            EventProcessingThread.myAddresses = new InetAddress[] { distributor };

            String workingDir = dir.resolve("dist").toString();
            long version = System.currentTimeMillis();
            TEDAgent agent = (TEDAgent) Class.forName(dist.getAgentName()).getDeclaredConstructor().newInstance();
            File versionDir = TEDUtil.getVersionDirectory(workingDir, "TEST-TREE", dist.getDN(), version);
            versionDir.mkdirs();
            // A gather result of 0 or less fails the test before any work order is built.
            assertTrue(agent.getGatherAgent(new TEDGatherAgentInfo(null, TEDUtil.getGatherFile(versionDir), dist))
                .gatherDistribution() > 0);
            // The route starts at the distributor address, with the subscriber as its single stop.
            RoutingSlip slip = new RoutingSlip(distributor);
            slip.addRouteStops(new InetAddress[] { subscriber });
            DistributionWorkOrder order = agent.getWorkOrder(new DistributionWorkOrderInfo(workingDir,
                dist.getAgentName(), subscriber, port, null, slip.getSubRoute(subscriber), 3,
                dist.getPlatformRestrictions(), dist.getDN(), version, "Channel.TED.Org"), dist);
            Signature sig = Signature.getInstance("DSA");
            sig.initSign(distributorKeys.getPrivate());
            // The signed content streams through SignatureOutputStream into sig, and the signature
            // is attached before sending.
            order.update(new SignatureOutputStream(new ByteArrayOutputStream(1024), sig));
            order.setSignature(sig.sign());
            // The shared send helper returns the completion status, which must be STATUS_SUCCESS.
            assertEquals(WorkOrderCompletedEvent.STATUS_SUCCESS, DistributionTransferTest.send(order, workingDir));

            // The call can arrive after send returns, so the test polls up to 100 times, 100 ms
            // apart.
            for (int i = 0; i < 100 && Facilitator.calls.isEmpty(); i++)
                Thread.sleep(100);
            // Exactly one call must arrive; on failure the subscriber's log becomes the assertion
            // message.
            assertEquals(1, Facilitator.calls.size(), Files.readString(dir.resolve("sub.log")));
            String call = Facilitator.calls.get(0);
            assertTrue(call.startsWith("com.novell.application.servman.plugins.NDSPolicyPlugin 101 "), call);
            // The message is a path, a semicolon and the DN; for "P 101 /w/p.xml;X" the substring
            // starts five characters past " 101 " and ends at the last ';', giving "/w/p.xml".
            File policies = new File(call.substring(call.indexOf(" 101 ") + 5, call.lastIndexOf(';')));
            // The policy file written by the subscriber must match the gathered file in length.
            assertEquals(TEDUtil.getGatherFile(versionDir).length(), policies.length());
            assertTrue(call.endsWith(";" + dist.getDN()), call);
            policies.delete();
        } finally {
            // The finally block stops the subscriber process and the web server whatever the
            // outcome.
            receiver.destroy();
            facilitator.shutdown();
        }
    }

    /**
     * The system picks an unused port; the socket closes at once so that port can be bound again.
     */
    private static int freePort() throws Exception {
        try (ServerSocket free = new ServerSocket(0)) {
            return free.getLocalPort();
        }
    }
}

package com.novell.application.zenworks.ted;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectOutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.Date;

import org.jdom.Document;
import org.jdom.Element;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.novell.admin.ns.nds.jndi.NDSNamespaceImpl;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.zenworks.event.EventQueue;
import com.novell.application.zenworks.security.ConsoleOneSigner;
import com.novell.application.zenworks.security.IPPrincipal;
import com.novell.application.zenworks.security.SignatureOutputStream;
import com.novell.application.zenworks.security.cert.IPCertificate;
import com.novell.application.zenworks.ted.agents.TEDAgent;
import com.novell.application.zenworks.ted.agents.TEDGatherAgentInfo;
import com.novell.application.zenworks.ted.event.MessageServerDownEvent;
import com.novell.application.zenworks.ted.event.ScheduleReloadEvent;
import com.novell.application.zenworks.ted.event.WorkOrderCompletedEvent;
import com.novell.application.zenworks.ted.net.MessageClient;
import com.novell.application.zenworks.ted.net.MessageTypeException;
import com.novell.application.zenworks.ted.net.RoutingSlip;
import com.novell.application.zenworks.ted.net.WorkOrderClient;
import com.novell.application.zenworks.ted.net.WorkOrderServer;
import com.novell.application.zenworks.ted.util.ConfigurationManager;
import com.novell.application.zenworks.ted.util.NodeConfig;
import com.novell.application.zenworks.ted.util.TEDDistribution;
import com.novell.application.zenworks.ted.util.TEDUtil;
import com.novell.application.zenworks.ted.work.DistributionWorkOrder;
import com.novell.application.zenworks.ted.work.DistributionWorkOrderInfo;

/**
 * A subscriber started by its command (Receiver -nobroker port -hosts 127.0.0.2 tree) gets a
 * version of TestDistribution.TED.Org (tree stand-in) that the distributor's work sends it over
 * TCP: the signed work order is accepted and the test agent extracts the file into the target
 * folder; a work order carrying another one's signature is refused. The distributor itself stops
 * at the refused licence, so the test does its work (gather, sign, send) with its own calls.
 */
class DistributionTransferTest {

    @Test
    void movesASignedDistributionAndRefusesATamperedOne(@TempDir Path dir) throws Exception {
        NDSNamespaceImpl ns = new NDSNamespaceImpl();
        ns.authenticate("Admin.Org", "TEST-TREE", "novell");
        ObjectEntry root = ns.getObjectEntry("TEST-TREE/");
        TEDDistribution dist = new TEDDistribution(ns.getObjectEntry(root, "TestDistribution.TED.Org"));
        Path source = Files.writeString(dir.resolve("readme.txt"), "distributed text");
        Path target = dir.resolve("target");
        Document data = new Document(new Element("AgentData"));
        data.getRootElement().addContent(new Element("Source").setText(source.toString()));
        data.getRootElement().addContent(new Element("Target").setText(target.toString()));
        dist.setXMLAgentData(data);
        dist.update();

        // The subscriber trusts the distributor's key through a certificate for its address.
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
        try (FileOutputStream out = new FileOutputStream(new File(subDir, "security/127.0.0.1.cer"))) {
            cert.encode(out);
        }
        Files.writeString(dir.resolve("sub/TEDNode.properties"),
            "workingdir=" + dir.resolve("sub/work") + "\nschedule.type=Immediately\n");
        int port;
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        Process receiver = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
            "-cp", System.getProperty("java.class.path"), Receiver.class.getName(),
            "-nobroker", String.valueOf(port), "-hosts", "127.0.0.2", "TEST-TREE")
            .directory(subDir).redirectErrorStream(true).redirectOutput(dir.resolve("sub.log").toFile()).start();
        try {
            waitForPort(port);
            EventProcessingThread.domainName = "TEST-TREE";
            EventProcessingThread.myAddresses = new InetAddress[] { distributor };

            String workingDir = dir.resolve("dist").toString();
            long version = System.currentTimeMillis();
            TEDAgent agent = (TEDAgent) Class.forName(dist.getAgentName()).getDeclaredConstructor().newInstance();
            DistributionWorkOrder signed = gatherAndOrder(agent, dist, workingDir, version, subscriber, port);
            Signature sig = Signature.getInstance("DSA");
            sig.initSign(distributorKeys.getPrivate());
            signed.update(new SignatureOutputStream(new ByteArrayOutputStream(1024), sig));
            signed.setSignature(sig.sign());
            assertEquals(WorkOrderCompletedEvent.STATUS_SUCCESS, send(signed, workingDir));

            DistributionWorkOrder tampered = gatherAndOrder(agent, dist, workingDir, version + 1, subscriber, port);
            tampered.setSignature(signed.getSignature());
            assertEquals(WorkOrderCompletedEvent.STATUS_TERMINATED, send(tampered, workingDir));

            Path extracted = target.resolve("readme.txt");
            for (int i = 0; i < 100 && !Files.exists(extracted); i++)
                Thread.sleep(100);
            assertEquals("distributed text", Files.readString(extracted));
            assertFalse(Files.exists(dir.resolve("sub/work/TEST-TREE_" + dist.getDN() + "/" + (version + 1))));
        } finally {
            receiver.destroy();
        }
    }

    /**
     * What a node reads from the network may hold only the classes that nodes send: a work order
     * stream and an event datagram holding another class are refused as they are read, while a
     * node's own event still reads.
     */
    @Test
    void refusesStreamsHoldingClassesThatNodesNeverSend() throws Exception {
        EventQueue queue = new EventQueue(Thread.currentThread());
        WorkOrderServer server = WorkOrderServer.getInstance(queue, new NodeConfig(), null, 0, null, null, false);
        try (Socket sender = new Socket("127.0.0.1", WorkOrderServer.getLocalPort())) {
            ObjectOutputStream out = new ObjectOutputStream(sender.getOutputStream());
            out.writeObject(new Date());
            out.flush();
            assertInstanceOf(InvalidClassException.class, ((WorkOrderCompletedEvent) queue.nextEvent(5000)).getThrowable());
        } finally {
            server.shutdown();
        }

        try (DatagramSocket node = new DatagramSocket(0, InetAddress.getLoopbackAddress())) {
            node.setSoTimeout(5000);
            new MessageClient(InetAddress.getLoopbackAddress(), node.getLocalPort()).sendEvent(new ScheduleReloadEvent(new byte[] { 1, 2 }));
            DatagramPacket packet = new DatagramPacket(new byte[MessageClient.MAX_SIZE], MessageClient.MAX_SIZE);
            node.receive(packet);
            assertArrayEquals(new byte[] { 1, 2 }, ((ScheduleReloadEvent) MessageClient.toEvent(packet)).getScheduleData());
        }
        ByteArrayOutputStream event = new ByteArrayOutputStream();
        ObjectOutputStream eventOut = new ObjectOutputStream(event);
        eventOut.writeInt(0);
        eventOut.writeObject(new MessageServerDownEvent(new IOException("closed")));
        eventOut.flush();
        assertThrows(MessageTypeException.class, () -> MessageClient.toEvent(new DatagramPacket(event.toByteArray(), event.size())));
    }

    /** A certificate file holding another class than a certificate's is refused as it is read. */
    @Test
    void refusesACertificateHoldingAnotherClass() throws Exception {
        ByteArrayOutputStream cert = new ByteArrayOutputStream();
        ObjectOutputStream certOut = new ObjectOutputStream(cert);
        certOut.writeObject(new Date());
        certOut.flush();
        assertThrows(InvalidClassException.class, () -> IPCertificate.getInstance(new ByteArrayInputStream(cert.toByteArray())));
    }

    /** The distributor's command stops at the licence: refused by the licence library, and refused without it. */
    @Test
    void distributorStopsAtTheRefusedLicence(@TempDir Path dir) throws Exception {
        for (String libraryPath : new String[] { System.getProperty("java.library.path"), dir.toString() }) {
            Process p = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
                "-Djava.library.path=" + libraryPath, "-cp", System.getProperty("java.class.path"),
                Distributor.class.getName(), "-nobroker", "0", "-hosts", "127.0.0.1", "TEST-TREE", "Distributor.TED.Org")
                .directory(dir.toFile()).redirectErrorStream(true).start();
            String out = new String(p.getInputStream().readAllBytes());
            assertTrue(p.waitFor(30, java.util.concurrent.TimeUnit.SECONDS));
            assertTrue(out.contains("license"), out);
            assertFalse(out.contains("Message Server Initialized"), out);
        }
    }

    private static DistributionWorkOrder gatherAndOrder(TEDAgent agent, TEDDistribution dist, String workingDir,
            long version, InetAddress subscriber, int port) throws Exception {
        File versionDir = TEDUtil.getVersionDirectory(workingDir, "TEST-TREE", dist.getDN(), version);
        versionDir.mkdirs();
        agent.getGatherAgent(new TEDGatherAgentInfo(null, TEDUtil.getGatherFile(versionDir), dist)).gatherDistribution();
        RoutingSlip slip = new RoutingSlip(EventProcessingThread.getAddresses()[0]);
        slip.addRouteStops(new InetAddress[] { subscriber });
        return agent.getWorkOrder(new DistributionWorkOrderInfo(workingDir, dist.getAgentName(), subscriber, port,
            null, slip.getSubRoute(subscriber), 3, dist.getPlatformRestrictions(), dist.getDN(), version,
            "Channel.TED.Org"), dist);
    }

    /** Sends the work order to its subscriber as the distributor does: the status it completes with. */
    static int send(DistributionWorkOrder order, String workingDir) throws Exception {
        EventQueue queue = new EventQueue(Thread.currentThread());
        WorkOrderClient client = new WorkOrderClient(order, queue,
            ConfigurationManager.loadConfig(new File(workingDir)), null, new NodeConfig(new File(workingDir)));
        client.start();
        client.join();
        return ((WorkOrderCompletedEvent) queue.nextEvent(1000)).getStatus();
    }

    /** Waits for the subscriber on 127.0.0.2 to listen on the port. */
    static void waitForPort(int port) throws Exception {
        for (int i = 0; i < 100; i++) {
            try (Socket s = new Socket("127.0.0.2", port)) {
                return;
            } catch (java.io.IOException e) {
                Thread.sleep(100);
            }
        }
        fail("the subscriber did not start");
    }
}

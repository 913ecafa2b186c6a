/*
 * Runs one full transfer between two processes: the test acts as distributor, and a second JVM on
 * the same class path acts as subscriber. The distribution entry gets XML agent data naming a
 * target folder with a file and a folder under it. The test then gathers that data into a version
 * folder, wraps it in a work order, signs it with a DSA key whose certificate sits in the
 * subscriber's security folder, and sends it with a WorkOrderClient. EventProcessingThread's
 * static domain name and addresses are set before any gathering or routing, and waitForPort holds
 * the send back until the subscriber accepts connections.
 */
package com.novell.application.zenworks.ted;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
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
import org.jdom.input.SAXBuilder;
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
import com.novell.application.zenworks.ted.event.WorkOrderCompletedEvent;
import com.novell.application.zenworks.ted.net.RoutingSlip;
import com.novell.application.zenworks.ted.net.WorkOrderClient;
import com.novell.application.zenworks.ted.util.ConfigurationManager;
import com.novell.application.zenworks.ted.util.NodeConfig;
import com.novell.application.zenworks.ted.util.TEDDistribution;
import com.novell.application.zenworks.ted.util.TEDUtil;
import com.novell.application.zenworks.ted.work.DistributionWorkOrder;
import com.novell.application.zenworks.ted.work.DistributionWorkOrderInfo;

/**
 * The file agent gathers a file and a folder of FileDistribution.TED.Org (tree stand-in) into a
 * distribution; a subscriber started by its command (Receiver -nobroker port -hosts 127.0.0.2
 * tree) gets it over TCP with a signed work order and the file agent extracts the files into the
 * target folder of the distribution's destination group.
 */
class FileDistributionTransferTest {

    @Test
    void movesFilesFromTheSourceFolderToTheTargetFolder(@TempDir Path dir) throws Exception {
        // Authentication comes before any lookup; the TEST-TREE root entry is the base from which
        // both the distribution and the Admin.Org signer entry are resolved.
        NDSNamespaceImpl ns = new NDSNamespaceImpl();
        ns.authenticate("Admin.Org", "TEST-TREE", "novell");
        ObjectEntry root = ns.getObjectEntry("TEST-TREE/");
        TEDDistribution dist = new TEDDistribution(ns.getObjectEntry(root, "FileDistribution.TED.Org"));
        Path source = dir.resolve("source");
        Files.createDirectories(source.resolve("docs"));
        Files.writeString(source.resolve("readme.txt"), "distributed text");
        Files.writeString(source.resolve("docs/guide.txt"), "guide text");
        Path target = dir.resolve("target");
        // The target folder is the outer node, and the source file and source folder are its
        // children; update() follows so the entry holds this data before the agent gathers from
        // it.
        dist.setXMLAgentData(new SAXBuilder().build(new java.io.StringReader(
            "<AgentData><SynchDir>0</SynchDir><MultipleExtract>0</MultipleExtract><Retry>0</Retry>"
            + "<KillConn>0</KillConn><Trustees>0</Trustees><FailOnError>1</FailOnError><Tree>"
            + "<Node><Type>0</Type><Name>" + target + "</Name>"
            + "<Node><Type>2</Type><Name>" + source.resolve("readme.txt") + "</Name></Node>"
            + "<Node><Type>3</Type><Name>" + source.resolve("docs") + "</Name></Node>"
            + "</Node></Tree></AgentData>")));
        dist.update();

        // Two 1024-bit DSA pairs: distributorKeys signs the work order, and the second pair
        // belongs to the signer that issues the certificate over the distributor's public key.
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
        // The file is named after the distributor's address and placed under the folder the
        // subscriber process is started in, next to its TEDNode.properties.
        try (FileOutputStream out = new FileOutputStream(new File(subDir, "security/127.0.0.1.cer"))) {
            cert.encode(out);
        }
        // Puts the subscriber's working folder inside the temporary folder, with schedule type
        // Immediately.
        Files.writeString(dir.resolve("sub/TEDNode.properties"),
            "workingdir=" + dir.resolve("sub/work") + "\nschedule.type=Immediately\n");
        int port;
        // Binding port 0 lets the system pick an unused port; the socket closes at once so the
        // subscriber can bind the same number.
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        Process receiver = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
            "-cp", System.getProperty("java.class.path"),
            "-Djava.library.path=" + System.getProperty("java.library.path", ""), Receiver.class.getName(),
            "-nobroker", String.valueOf(port), "-hosts", "127.0.0.2", "TEST-TREE")
            .directory(subDir).redirectErrorStream(true).redirectOutput(dir.resolve("sub.log").toFile()).start();
        // The finally block destroys the subscriber process whether the assertions pass or fail.
        try {
            waitForPort(port);
            // These are process-wide statics, so they are set here before any gathering or routing
            // call in this JVM.
            EventProcessingThread.domainName = "TEST-TREE";
            EventProcessingThread.myAddresses = new InetAddress[] { distributor };

            String workingDir = dir.resolve("dist").toString();
            // The current time in milliseconds is the version number; the same value names the
            // version folder and goes into the work order, so both refer to one version.
            long version = System.currentTimeMillis();
            // The agent class is whatever name the distribution holds, created by reflection
            // through its no-argument constructor.
            TEDAgent agent = (TEDAgent) Class.forName(dist.getAgentName()).getDeclaredConstructor().newInstance();
            File versionDir = TEDUtil.getVersionDirectory(workingDir, "TEST-TREE", dist.getDN(), version);
            versionDir.mkdirs();
            // Gathering writes the gather file into the version folder, so mkdirs must run first.
            agent.getGatherAgent(new TEDGatherAgentInfo(null, TEDUtil.getGatherFile(versionDir), dist)).gatherDistribution();
            // The route starts at the first address from getAddresses(), with the subscriber as
            // its single stop; the subscriber's sub-route goes into the work order.
            RoutingSlip slip = new RoutingSlip(EventProcessingThread.getAddresses()[0]);
            slip.addRouteStops(new InetAddress[] { subscriber });
            DistributionWorkOrder order = agent.getWorkOrder(new DistributionWorkOrderInfo(workingDir,
                dist.getAgentName(), subscriber, port, null, slip.getSubRoute(subscriber), 3,
                dist.getPlatformRestrictions(), dist.getDN(), version, "Channel.TED.Org"), dist);
            // The order writes its content into a SignatureOutputStream that feeds sig; the byte
            // buffer only absorbs the stream, and the resulting signature is attached before
            // sending.
            Signature sig = Signature.getInstance("DSA");
            sig.initSign(distributorKeys.getPrivate());
            order.update(new SignatureOutputStream(new ByteArrayOutputStream(1024), sig));
            order.setSignature(sig.sign());

            EventQueue queue = new EventQueue(Thread.currentThread());
            WorkOrderClient client = new WorkOrderClient(order, queue,
                ConfigurationManager.loadConfig(new File(workingDir)), null, new NodeConfig(new File(workingDir)));
            // start() then join() waits for the transfer thread to end; its event is then taken
            // from the queue with 1000 as the wait, and a failed cast or any status but
            // STATUS_SUCCESS fails the test.
            client.start();
            client.join();
            assertEquals(WorkOrderCompletedEvent.STATUS_SUCCESS,
                ((WorkOrderCompletedEvent) queue.nextEvent(1000)).getStatus());

            // the subscriber writes the files after the work order completes, in its table's order
            Path readme = target.resolve("readme.txt");
            Path guide = target.resolve("docs/guide.txt");
            // Up to 300 waits of 100 ms, about 30 seconds, ending as soon as both files exist.
            for (int i = 0; i < 300 && !(Files.exists(readme) && Files.exists(guide)); i++)
                Thread.sleep(100);
            assertEquals("distributed text", Files.readString(readme));
            assertEquals("guide text", Files.readString(guide));
        } finally {
            receiver.destroy();
        }
    }

    /**
     * Tries to connect up to 100 times, 100 ms apart, about 10 seconds; the first accepted
     * connection is closed at once and ends the wait, and running out of tries fails the test.
     */
    private static void waitForPort(int port) throws Exception {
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

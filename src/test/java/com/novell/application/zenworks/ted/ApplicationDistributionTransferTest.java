package com.novell.application.zenworks.ted;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.Date;
import java.util.List;
import java.util.Vector;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.novell.admin.ns.nds.jndi.NDSNamespaceImpl;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.zenworks.nal.common.lib.aot.Entry;
import com.novell.application.zenworks.nal.common.lib.aot.FileEntry;
import com.novell.application.zenworks.nalted.services.TedNalDistributionInfo;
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
 * The application-object agent gathers AppDistribution.TED.Org (tree stand-in: the application
 * Editor.Applications.Org, its copied file a temp file) into a distribution; a subscriber started
 * by its command (its login in agentinfo.properties, its working context TED.Org) gets it over TCP
 * with a signed work order and recreates the application object in its working context, linked to
 * the golden application; the application's file goes to the distribution's target folder.
 */
class ApplicationDistributionTransferTest {

    @Test
    void recreatesTheApplicationObjectInTheSubscribersWorkingContext(@TempDir Path dir) throws Exception {
        Path tree = dir.resolve("tree.txt");
        Path source = Files.createDirectories(dir.resolve("app"));
        Files.writeString(source.resolve("editor.txt"), "editor program");
        Files.writeString(tree, Files.readString(Paths.get("stubs/tree/tree.txt")).replace(
            copyFiles("/tmp/ted/app/editor.txt"), copyFiles(source.resolve("editor.txt").toString())
                + "\n  App:Path: hex:" + hex(source.resolve("editor.txt").toString().getBytes()))
            .replace("Subscriber.TED.Org\n  class: zentedSubscriber2\n", "Subscriber.TED.Org\n  class: zentedSubscriber2\n  password: novell\n  zentedWorkingContext: TED.Org | 0 | 0\n")
            .replace("zenappstedTargetVolumeList: 0 | SYS.Servers.Org |", "zenappstedTargetVolumeList: 0 | SYS.Servers.Org | " + dir.resolve("sub/target") + "/")
            .replace("TED.Org\n  class: Organizational Unit\n", "TED.Org\n  class: Organizational Unit\n  ACL: [Entry Rights] | Subscriber.TED.Org | 16\n"));
        System.setProperty("nds.tree.file", tree.toString());
        NDSNamespaceImpl ns = new NDSNamespaceImpl();
        ns.authenticate("Admin.Org", "TEST-TREE", "novell");
        ObjectEntry root = ns.getObjectEntry("TEST-TREE/");
        TEDDistribution dist = new TEDDistribution(ns.getObjectEntry(root, "AppDistribution.TED.Org"));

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
        new File(subDir, "security/private").mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(subDir, "security/127.0.0.1.cer"))) {
            cert.encode(out);
        }
        Files.writeString(dir.resolve("sub/agentinfo.properties"), "sas.tree=TEST-TREE\nsas.dn=Subscriber.TED.Org\nsas.defaultPass=novell\n");
        Files.writeString(dir.resolve("sub/TEDNode.properties"),
            "workingdir=" + dir.resolve("sub/work") + "\nschedule.type=Immediately\n");
        int port;
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        Process receiver = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
            "-cp", System.getProperty("java.class.path"), "-Dnds.tree.file=" + tree, "-Dnds.tree.writeback=true",
            "-Djava.library.path=" + System.getProperty("java.library.path", ""), Receiver.class.getName(),
            "-nobroker", String.valueOf(port), "-hosts", "127.0.0.2", "TEST-TREE")
            .directory(subDir).redirectErrorStream(true).redirectOutput(dir.resolve("sub.log").toFile()).start();
        try {
            waitForPort(port);
            EventProcessingThread.domainName = "TEST-TREE";
            EventProcessingThread.myAddresses = new InetAddress[] { distributor };

            String workingDir = dir.resolve("dist").toString();
            long version = System.currentTimeMillis();
            TEDAgent agent = (TEDAgent) Class.forName(dist.getAgentName()).getDeclaredConstructor().newInstance();
            File versionDir = TEDUtil.getVersionDirectory(workingDir, "TEST-TREE", dist.getDN(), version);
            versionDir.mkdirs();
            assertTrue(agent.getGatherAgent(new TEDGatherAgentInfo(null, TEDUtil.getGatherFile(versionDir), dist))
                .gatherDistribution() > 0);
            RoutingSlip slip = new RoutingSlip(distributor);
            slip.addRouteStops(new InetAddress[] { subscriber });
            DistributionWorkOrder order = agent.getWorkOrder(new DistributionWorkOrderInfo(workingDir,
                dist.getAgentName(), subscriber, port, null, slip.getSubRoute(subscriber), 3,
                dist.getPlatformRestrictions(), dist.getDN(), version, "Channel.TED.Org"), dist);
            Signature sig = Signature.getInstance("DSA");
            sig.initSign(distributorKeys.getPrivate());
            order.update(new SignatureOutputStream(new ByteArrayOutputStream(1024), sig));
            order.setSignature(sig.sign());

            EventQueue queue = new EventQueue(Thread.currentThread());
            WorkOrderClient client = new WorkOrderClient(order, queue,
                ConfigurationManager.loadConfig(new File(workingDir)), null, new NodeConfig(new File(workingDir)));
            client.start();
            client.join();
            assertEquals(WorkOrderCompletedEvent.STATUS_SUCCESS,
                ((WorkOrderCompletedEvent) queue.nextEvent(1000)).getStatus());

            String app = "";
            for (int i = 0; i < 100 && !app.contains("zenappstedOriginSameTree"); i++) {
                Thread.sleep(100);
                String data = Files.readString(tree);
                int at = data.indexOf("object: Editor.TED.Org\n");
                app = at < 0 ? "" : data.substring(at, data.indexOf("\n\n", at));
            }
            assertTrue(app.contains("App:Copy Files: hex:" + copyFiles(source.resolve("editor.txt").toString())), app);
            assertTrue(app.contains("zenappstedOriginSameTree: Editor.Applications.Org | 0 | 0"), app);
            // the application's file, under the target folder by its package name, is the new App:Path
            Path copied;
            try (var files = Files.list(dir.resolve("sub/target"))) {
                copied = files.findFirst().orElseThrow();
            }
            assertTrue(copied.getFileName().toString().endsWith("\\app\\editor.txt"), copied.toString());
            assertEquals("editor program", Files.readString(copied));
            String name = copied.toString();
            assertTrue(app.contains(hex(name.substring(0, name.lastIndexOf('\\')).getBytes()) + "\n"), app);
        } finally {
            receiver.destroy();
        }
    }

    @Test
    void targetVolumesReadFromAStreamAreReturned() throws Exception {
        TedNalDistributionInfo written = new TedNalDistributionInfo();
        written.setTargetVolumes(new Vector<>(List.of("APPS\\EDITOR")));
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        written.write(new DataOutputStream(bytes));
        TedNalDistributionInfo read = new TedNalDistributionInfo();
        read.read(new DataInputStream(new ByteArrayInputStream(bytes.toByteArray())));
        assertEquals("APPS\\EDITOR", read.getTargetVolumes()[0].getPath());
    }

    /** An App:Copy Files value copying the file to the workstation */
    private static String copyFiles(String file) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        Entry.StampStream(out);
        new FileEntry(1, 8, file.getBytes(), "/apps/editor/editor.txt".getBytes()).Write(out);
        return hex(bytes.toByteArray());
    }

    private static String hex(byte[] bytes) {
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes)
            hex.append(String.format("%02X", b));
        return hex.toString();
    }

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

package com.novell.application.zenworks.ted;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.io.SequenceInputStream;
import java.net.InetAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Date;
import java.util.Random;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.novell.application.zenworks.ted.work.BinaryPatchingDistribution;
import com.novell.application.zenworks.ted.work.DistributionWorkOrderInfo;
import com.novell.application.zenworks.ted.net.RoutingSlip;
import com.novell.application.zenworks.ted.util.StatusFile;
import com.novell.application.zenworks.ted.util.TEDUtil;

/**
 * The patching work order of the HTTP and FTP agents: a subscriber holding an extracted earlier
 * version gets a binary patch instead of the whole new version and rebuilds the new version
 * from it.
 */
class BinaryPatchingDistributionTest {

    @Test
    void subscriberWithAnEarlierVersionRebuildsTheNewOneFromAPatch(@TempDir Path dir) throws Exception {
        InetAddress here = InetAddress.getByName("127.0.0.1");
        EventProcessingThread.domainName = "TEST-TREE";
        EventProcessingThread.myAddresses = new InetAddress[] { here };
        byte[] v1 = new byte[200000];
        new Random(1).nextBytes(v1);
        byte[] v2 = v1.clone();
        v2[100000] ^= 1;
        String sender = dir.resolve("sender").toString(), receiver = dir.resolve("receiver").toString();
        write(TEDUtil.getDistributionFile(sender, "TEST-TREE", "Dist.TED.Org", 1), v1);
        write(TEDUtil.getDistributionFile(sender, "TEST-TREE", "Dist.TED.Org", 2), v2);
        File old = TEDUtil.getDistributionFile(receiver, "TEST-TREE", "Dist.TED.Org", 1);
        write(old, v1);
        new StatusFile(old).setStatus(1);

        RoutingSlip slip = new RoutingSlip(here);
        slip.addRouteStops(new InetAddress[] { here });
        BinaryPatchingDistribution out = new BinaryPatchingDistribution(new DistributionWorkOrderInfo(sender,
            "agent", here, 0, null, slip.getSubRoute(here), 3, 0, "Dist.TED.Org", 2, "Channel.TED.Org"), true, 3);
        BinaryPatchingDistribution in = asReceived(out, receiver);
        transfer(out, in);

        File received = TEDUtil.getDistributionFile(receiver, "TEST-TREE", "Dist.TED.Org", 2);
        assertArrayEquals(v2, Files.readAllBytes(received.toPath()));
        assertTrue(new File(received.getParentFile(), "1." + v1.length).length() < v2.length / 10);
    }

    @Test
    void senderWithoutTheEarlierVersionPatchesFromTheSubscribersChecksumsAndRefusesAnyOtherObject(@TempDir Path dir) throws Exception {
        InetAddress here = InetAddress.getByName("127.0.0.1");
        EventProcessingThread.domainName = "TEST-TREE";
        EventProcessingThread.myAddresses = new InetAddress[] { here };
        byte[] v1 = new byte[200000];
        new Random(4).nextBytes(v1);
        byte[] v2 = v1.clone();
        v2[100000] ^= 1;
        // versions are named by their times, the subscriber's earlier one a second before
        long oldVersion = 1100000000000L, newVersion = oldVersion + 1000;
        String sender = dir.resolve("sender").toString(), receiver = dir.resolve("receiver").toString();
        write(TEDUtil.getDistributionFile(sender, "TEST-TREE", "Dist.TED.Org", newVersion), v2);
        File old = TEDUtil.getDistributionFile(receiver, "TEST-TREE", "Dist.TED.Org", oldVersion);
        write(old, v1);
        new StatusFile(old).setStatus(1);

        RoutingSlip slip = new RoutingSlip(here);
        slip.addRouteStops(new InetAddress[] { here });
        BinaryPatchingDistribution out = new BinaryPatchingDistribution(new DistributionWorkOrderInfo(sender,
            "agent", here, 0, null, slip.getSubRoute(here), 3, 0, "Dist.TED.Org", newVersion, "Channel.TED.Org"), true, 3);

        // A subscriber's answer holding another object where its checksums belong is refused.
        ByteArrayOutputStream request = new ByteArrayOutputStream();
        DataOutputStream requestData = new DataOutputStream(request);
        requestData.writeLong(0);
        requestData.writeLong(oldVersion);
        requestData.writeLong(v1.length);
        ObjectOutputStream checksums = new ObjectOutputStream(request);
        checksums.writeObject(new Date());
        checksums.flush();
        assertThrows(InvalidClassException.class,
            () -> out.processOut(new ByteArrayInputStream(request.toByteArray()), new ByteArrayOutputStream()));

        BinaryPatchingDistribution in = asReceived(out, receiver);
        transfer(out, in);
        File received = TEDUtil.getDistributionFile(receiver, "TEST-TREE", "Dist.TED.Org", newVersion);
        assertArrayEquals(v2, Files.readAllBytes(received.toPath()));
        File patch = new File(received.getParentFile(), "1000." + v1.length);
        assertTrue(patch.isFile() && patch.length() < v2.length / 2, patch + " of " + patch.length() + " bytes");
    }

    @Test
    void subscriberWithNoEarlierVersionResumesAPartlyReceivedFile(@TempDir Path dir) throws Exception {
        InetAddress here = InetAddress.getByName("127.0.0.1");
        EventProcessingThread.domainName = "TEST-TREE";
        EventProcessingThread.myAddresses = new InetAddress[] { here };
        byte[] v2 = new byte[200000];
        new Random(2).nextBytes(v2);
        String sender = dir.resolve("sender").toString(), receiver = dir.resolve("receiver").toString();
        write(TEDUtil.getDistributionFile(sender, "TEST-TREE", "Dist.TED.Org", 2), v2);
        File received = TEDUtil.getDistributionFile(receiver, "TEST-TREE", "Dist.TED.Org", 2);
        write(received, Arrays.copyOf(v2, 50000));

        RoutingSlip slip = new RoutingSlip(here);
        slip.addRouteStops(new InetAddress[] { here });
        BinaryPatchingDistribution out = new BinaryPatchingDistribution(new DistributionWorkOrderInfo(sender,
            "agent", here, 0, null, slip.getSubRoute(here), 3, 0, "Dist.TED.Org", 2, "Channel.TED.Org"), false, 3);
        BinaryPatchingDistribution in = asReceived(out, receiver);

        // The receiver asks for the rest from byte 50000 and has no earlier version to patch.
        ByteArrayOutputStream request = new ByteArrayOutputStream();
        DataOutputStream requestData = new DataOutputStream(request);
        requestData.writeLong(50000);
        requestData.writeLong(-1);
        requestData.writeLong(-1);
        ByteArrayOutputStream sent = new ByteArrayOutputStream();
        out.processOut(new ByteArrayInputStream(request.toByteArray()), sent);
        // The connection stays open after the rest is sent, so reading on past it fails.
        InputStream connection = new SequenceInputStream(new ByteArrayInputStream(sent.toByteArray()),
            new InputStream() {
                public int read() throws IOException {
                    throw new IOException("nothing more was sent");
                }
            });
        in.processIn(connection, new ByteArrayOutputStream());
        assertArrayEquals(v2, Files.readAllBytes(received.toPath()));
    }

    /** Runs the sender's side of the work order against the receiver's, as over a connection. */
    private static void transfer(BinaryPatchingDistribution out, BinaryPatchingDistribution in) throws Exception {
        PipedInputStream toReceiver = new PipedInputStream(1 << 16), toSender = new PipedInputStream(1 << 16);
        PipedOutputStream senderOut = new PipedOutputStream(toReceiver), receiverOut = new PipedOutputStream(toSender);
        Exception[] failure = new Exception[1];
        Thread send = new Thread(() -> {
            try {
                out.processOut(toSender, senderOut);
                senderOut.flush();
            } catch (Exception e) {
                failure[0] = e;
            }
        });
        send.start();
        in.processIn(toReceiver, receiverOut);
        in.postProcessIn();
        send.join(10000);
        assertNull(failure[0]);
    }

    /** The work order as the receiver gets it, ready to receive into its working directory. */
    private static BinaryPatchingDistribution asReceived(BinaryPatchingDistribution out, String receiver) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        new ObjectOutputStream(bytes).writeObject(out);
        BinaryPatchingDistribution in = (BinaryPatchingDistribution)
            new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        in.setWorkingDirectory(receiver);
        in.initProcessIn();
        return in;
    }

    private static void write(File file, byte[] data) throws Exception {
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), data);
    }
}

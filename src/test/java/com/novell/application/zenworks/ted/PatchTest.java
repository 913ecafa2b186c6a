/*
 * Checks Diff and Patch on byte arrays. Diff compares an old and a new version in 2048-byte
 * chunks. Patch.write turns the result into a patch stream, taking bytes from a fresh stream of
 * the new version, and Patch.apply rebuilds the new version from the old file plus that stream.
 * Each test sets EventProcessingThread's statics itself and builds a PatchingDistribution for
 * version 2 of D.TED.Org, whose distribution file holds the new data.
 */
package com.novell.application.zenworks.ted;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.RandomAccessFile;
import java.net.InetAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Random;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.novell.application.zenworks.ted.util.TEDUtil;
import com.novell.application.zenworks.ted.work.DistributionWorkOrderInfo;
import com.novell.application.zenworks.ted.work.PatchingDistribution;
import com.novell.application.zenworks.ted.work.patching.Diff;
import com.novell.application.zenworks.ted.work.patching.Patch;

/**
 * A patch between two versions of a distribution file carries only the bytes the old version
 * lacks, and applying it to the old version gives the new one.
 */
class PatchTest {

    @Test
    void patchRebuildsTheNewVersionFromTheOldOne(@TempDir Path dir) throws Exception {
        // Fixed seeds give the same bytes on every run. The new data is the first 80000 old bytes,
        // 14 inserted bytes, the next 100000 old bytes and 3000 zero bytes, 183014 in all; the
        // last 20000 old bytes are dropped.
        byte[] oldData = new byte[200000];
        new Random(7).nextBytes(oldData);
        ByteArrayOutputStream changed = new ByteArrayOutputStream();
        changed.write(oldData, 0, 80000);
        changed.write("inserted bytes".getBytes());
        changed.write(oldData, 80000, 100000);
        changed.write(new byte[3000]);
        byte[] newData = changed.toByteArray();

        EventProcessingThread.domainName = "TEST-TREE";
        EventProcessingThread.myAddresses = new InetAddress[] { InetAddress.getLoopbackAddress() };
        File distFile = TEDUtil.getDistributionFile(dir.toString(), "TEST-TREE", "D.TED.Org", 2);
        distFile.getParentFile().mkdirs();
        Files.write(distFile.toPath(), newData);
        Path oldFile = Files.write(dir.resolve("old.ted"), oldData);
        PatchingDistribution dist = new PatchingDistribution(new DistributionWorkOrderInfo(dir.toString(),
            "agent", InetAddress.getLoopbackAddress(), 0, null, null, 3, 0, "D.TED.Org", 2, "Channel"), null);

        // Each version is given as a name, a stream and, for the old one, its length; the streams
        // are read here, so write gets a new stream of the new data.
        Patch patch = new Diff(dist, dir.toString()).getDiff(oldFile.toString(),
            new ByteArrayInputStream(oldData), oldData.length, distFile.getPath(), new ByteArrayInputStream(newData), 2048);
        ByteArrayOutputStream patchFile = new ByteArrayOutputStream();
        patch.write(patchFile, new ByteArrayInputStream(newData), false);
        // The patch must stay under 10000 bytes, far below the 183014 new bytes, so most of the
        // new data has to be expressed by reference to the old.
        assertTrue(patchFile.size() < 10000, "patch of " + patchFile.size() + " bytes");

        ByteArrayOutputStream rebuilt = new ByteArrayOutputStream();
        // The old version is opened read-only and closed once apply returns.
        try (RandomAccessFile old = new RandomAccessFile(oldFile.toFile(), "r")) {
            patch.apply(rebuilt, old, new ByteArrayInputStream(patchFile.toByteArray()), false);
        }
        assertArrayEquals(newData, rebuilt.toByteArray());
    }

    @Test
    void shortReadsOfTheNewVersionLoseNoData(@TempDir Path dir) throws Exception {
        byte[] data = new byte[20000];
        new Random(3).nextBytes(data);
        EventProcessingThread.domainName = "TEST-TREE";
        EventProcessingThread.myAddresses = new InetAddress[] { InetAddress.getLoopbackAddress() };
        File distFile = TEDUtil.getDistributionFile(dir.toString(), "TEST-TREE", "D.TED.Org", 2);
        distFile.getParentFile().mkdirs();
        Files.write(distFile.toPath(), data);
        PatchingDistribution dist = new PatchingDistribution(new DistributionWorkOrderInfo(dir.toString(),
            "agent", InetAddress.getLoopbackAddress(), 0, null, null, 3, 0, "D.TED.Org", 2, "Channel"), null);
        // The new version arrives one chunk per read, so each matched chunk empties the buffer.
        ByteArrayInputStream newIS = new ByteArrayInputStream(data) {
            // Keeps the synchronized signature of ByteArrayInputStream.read and caps each read at
            // 2048, so the 20000 bytes arrive as nine reads of 2048 and one of 1568.
            public synchronized int read(byte[] b, int off, int len) {
                return super.read(b, off, Math.min(len, 2048));
            }
        };

        // Old and new are the same bytes, with the distribution file itself as the old version, so
        // every chunk matches and any chunk lost in buffering would show in the rebuilt array.
        Patch patch = new Diff(dist, dir.toString()).getDiff(distFile.getPath(),
            new ByteArrayInputStream(data), data.length, distFile.getPath(), newIS, 2048);
        ByteArrayOutputStream patchFile = new ByteArrayOutputStream();
        patch.write(patchFile, new ByteArrayInputStream(data), false);
        ByteArrayOutputStream rebuilt = new ByteArrayOutputStream();
        try (RandomAccessFile old = new RandomAccessFile(distFile, "r")) {
            patch.apply(rebuilt, old, new ByteArrayInputStream(patchFile.toByteArray()), false);
        }
        assertArrayEquals(data, rebuilt.toByteArray());
    }
}

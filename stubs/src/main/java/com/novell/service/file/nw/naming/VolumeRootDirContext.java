// Stand-in for the file-system client library's context of a server volume's root (see DirEntryDirContext).
package com.novell.service.file.nw.naming;

import com.novell.service.file.nw.*;

import javax.naming.directory.AttributeModificationException;
import javax.naming.NamingException;
import java.io.File;
import java.util.*;

public class VolumeRootDirContext extends VolumeDirContext implements NetwareVolume {
    VolumeRootDirContext(String server, String volume, Hashtable<Object, Object> env) { super(server, volume, env); }

    /**
     * Volume figures in this stub come from the local directory: sector, cluster and block sizes
     * are fixed and the totals are counted from the files under it, unlike the library, which
     * reports the values the server returns for the volume.
     */
    public VolumeInformation getVolumeInformation() {
        VolumeInformation v = new VolumeInformation();
        v.volName = volume;
        v.directoryServicesName = volume;
        v.sectorSize = 512;
        v.sectorsPerCluster = 8;
        v.sectorsPerBlock = 8;
        v.totalBlocks = v.volSizeInClusters = file.getTotalSpace() / 4096;
        v.availableBlocks = v.freeClusters = file.getUsableSpace() / 4096;
        long[] n = count(file);
        v.numDataStreams = n[0];
        v.totalDirEntries = n[0] + n[1];
        v.volLastModifiedDateAndTime = file.lastModified() / 1000;
        return v;
    }

    /** Files, directories and 4 KB blocks under a directory. */
    private static long[] count(File d) {
        long[] n = new long[3];
        File[] l = d.listFiles();
        if (l != null) for (File f : l) {
            if (f.isDirectory()) { long[] m = count(f); n[0] += m[0]; n[1] += m[1] + 1; n[2] += m[2]; }
            else { n[0]++; n[2] += (f.length() + 4095) / 4096; }
        }
        return n;
    }

    /** The space the volume's files take (for the user the context acts as). */
    public VolumeUtilization getVolumeUtilization() {
        long[] n = count(file);
        return new VolumeUtilization(who() == null ? "[Public]" : who(), n[2], n[0], n[1]);
    }

    public VolumeRestrictionEnumerator getVolumeRestrictionEnumerator() {
        return new VolumeRestrictionEnumerator(new ArrayList<>(LIMITS.getOrDefault(volume, Map.of()).values()));
    }

    public void setVolumeRestriction(VolumeRestriction r, int op) {
        try {
            Map<String, VolumeRestriction> m = LIMITS.computeIfAbsent(volume, k -> new TreeMap<>(String.CASE_INSENSITIVE_ORDER));
            if (op == 3) {
                if (m.remove(r.getName()) == null) throw new AttributeModificationException(r.getName() + " has no limit on " + volume);
            } else if (op == 2 && !m.containsKey(r.getName())) {
                throw new AttributeModificationException(r.getName() + " has no limit on " + volume);
            } else {
                m.put(r.getName(), r);
            }
        } catch (NamingException e) {
            throw failed(e);
        }
    }

    /** The paths of this volume where the context's user is a trustee. */
    public TrusteePathEnumerator getTrusteePathEnumerator() {
        List<String> l = new ArrayList<>();
        String user = who();
        for (Map.Entry<String, Map<String, Integer>> e : TRUSTEES.entrySet())
            if (e.getKey().startsWith(volume + ":") && user != null && e.getValue().containsKey(user)) l.add(e.getKey());
        Collections.sort(l);
        return new TrusteePathEnumerator(l);
    }
}

/*
 * Works out whether a file name is a loadable module, then compares header versions of the source
 * and destination copies. The constructor only sets isNLM from the name suffix. versionCompare
 * reads the destination file's header and reads the source either from bytes the caller supplies
 * or from the source location. It then builds display strings and ranks the two versions. Both
 * readers scan the first maxlen bytes for the "NetWare Loadable Module" marker and the "VeRsIoN#"
 * tag, and getVersion decodes the numbers that follow the tag.
 */
package com.novell.application.install;

import com.novell.application.install.util.FileLocation;

import java.io.InputStream;

/* Reads and compares the versions of a source and a destination NLM file.
 */

public class VersionNLMConflict {

    /**
     * maxlen is how many header bytes are scanned. The static buffer is shared by every instance
     * and every file read.
     */
    static int maxlen = 325;
    private static byte[] buffer = new byte[maxlen + 1];
    /**
     * Suffixes are matched case-sensitively, upper case first and then lower case, so a mixed-case
     * name such as "x.Nlm" leaves isNLM false.
     */
    String[] names = {"NLM", "NAM", "HAM", "CDM", "LAN", "NLM"};
    String[] names1 = {"nlm", "nam", "ham", "cdm", "lan", "nlm"};

    FileLocation src = null;
    FileLocation dest = null;

    String srcmajorver = null;
    String srcminorver = null;
    String src_OSBuildDate = null;

    String destmajorver = null;
    String destminorver = null;
    String dest_OSBuildDate = null;

    String file = null;
    boolean isNLM = false;

    /**
     * Each array holds {major, minor, build index} as decoded by getVersion, or null when the
     * header lacked a marker.
     */
    private long[] destver = null, srcver = null;
    /**
     * A build index n of 1 or more selects the letter OSBuilds[n-1]. An index of 0 adds no letter.
     */
    private char[] OSBuilds = {'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'i', 'j', 'k', 'l', 'm', 'n', 'o', 'p',
			                   'q', 'r', 's', 't', 'u', 'v', 'w', 'x', 'y', 'z'};

    private String destNLM = null;
    private String srcNLM = null;

    public VersionNLMConflict(FileLocation src, FileLocation dest, String nlmName) {

        file = nlmName;
        this.src = src;
        this.dest = dest;

        for (int i = 0; i < names.length; i++) {

            if (file.endsWith(names[i])) {

                isNLM = true;
                break;
            }

        }

        // Stop once an upper-case suffix has matched, so the lower-case list is skipped.
        if (isNLM) {
            return;
        }

        for (int i = 0; i < names1.length; i++) {

            if (file.endsWith(names1[i])) {

                isNLM = true;
                break;
            }

        }

    }

    public String getDestVersion() {

        return destNLM;
    }

    /**
     * Returns null on an empty read or when either marker is missing. If fl gives no stream, or an
     * exception is passed to abortError, the all-zero array is returned instead.
     */
    private long[] getDestinationFileVersion(FileLocation fl) {

       String currentLine;
        int i,
        bytesRead,
        nextStartPt;
    Object in;
    char[] tmpChar;
    long[] version;
    String VeRsIoN = "VeRsIoN#";
    String netware = "NetWare Loadable Module";
   int pos;

    currentLine = null;
    i=0;
    pos=0;
    bytesRead=0;
    in = null;
    tmpChar = null;
    currentLine = null;
    version = new long[3];

        try {

            in = fl.getInputStream(file);

            if (in != null) {

                // Only one read is done, so a marker lying past the bytes actually returned is not
                // found.
                bytesRead = ((InputStream) in).read(buffer, 0, maxlen);
                ((InputStream) in).close();
                if (bytesRead == -1)
                    return null;
                tmpChar = new char[bytesRead];

                for(int j=0; j < bytesRead; j++) {

                    // Masking maps each byte to a char from 0 to 255, so indexOf matches the ASCII
                    // markers byte for byte whatever the platform charset.
                    tmpChar[j] = (char) (buffer[j] & 0xFF);
                }

                currentLine = new String(tmpChar);
                pos = currentLine.indexOf(netware);

                if (pos == -1)
                    return null;

                // The tag is searched from the start of the header, not from the marker's
                // position.
                pos = currentLine.indexOf(VeRsIoN);

                if (pos == -1)
                    return null;

                // The version fields start right after the eight-character tag.
                nextStartPt = pos + VeRsIoN.length();
                getVersion(buffer, nextStartPt, version);
            }

        }
        catch(Exception e) {

            Driver.getInstance().abortError(e);
        }
        finally {

            if (in != null) {
                try {
                    ((InputStream) in).close();
                } catch (Exception e) {
                }
            }
        }

        return version;
    }

    /**
     * Null until versionCompare has found a source version.
     */
    public String getSrcVersion() {

        return srcNLM;
    }

    /**
     * data must hold at least maxlen bytes, because exactly that many are scanned.
     */
    private long[] getSrcVersionFromZip(byte[] data) {

        char[] tmpChar;
        int pos,
        nextStartPt;
        String VeRsIoN = "VeRsIoN#";
        String netware = "NetWare Loadable Module";
        String s1;
        long[] version;

        pos=0;
        version = new long[3];

        tmpChar = new char[maxlen];

        for (int j=0; j < maxlen; j++)
            tmpChar[j] = (char) (data[j] & 0xFF);
            s1 = new String(tmpChar);
            pos = s1.indexOf(netware);

            if (pos == -1)
                return null;

            pos = s1.indexOf(VeRsIoN);

            if (pos == -1)
                return null;

            nextStartPt = pos + VeRsIoN.length();

            getVersion(data, nextStartPt, version);

            return version;
    }

    // Reads three little-endian 32-bit values: major, minor and build index.
    private void getVersion(byte[] sData, int nextStartPt, long[] version) {

        // Example: the bytes 04 00 00 00 0B 00 00 00 02 00 00 00 decode to {4, 11, 2}.
        long longLoop, minorver, OSBuildsindex;

        longLoop = sData[nextStartPt++]
        | ((sData[nextStartPt++] & 0xff) << 8)
        | ((sData[nextStartPt++] & 0xff) << 16) | ((sData[nextStartPt++] & 0xff) << 24);

        version[0] = longLoop;
        minorver = sData[nextStartPt++]
        | ((sData[nextStartPt++] & 0xff) << 8)
        | ((sData[nextStartPt++] & 0xff) << 16) | ((sData[nextStartPt++] & 0xff) << 24);

        version[1] = minorver;
        OSBuildsindex = sData[nextStartPt++]
        | ((sData[nextStartPt++] & 0xff) << 8)
        | ((sData[nextStartPt++] & 0xff) << 16) | ((sData[nextStartPt] & 0xff) << 24);

		version[2] = OSBuildsindex;
        return;
    }

    public boolean isItANLM() {

        return isNLM;
    }

    public int versionCompare() {

        return versionCompare(null);
    }

    /**
     * Returns 1 if the destination is newer, 0 if both are equal, and -1 if the source is newer or
     * either version could not be read. It also fills destNLM and srcNLM.
     */
    public int versionCompare(byte[] data) {

        int destOSBuildindex;

        destOSBuildindex = 0;
        destver = getDestinationFileVersion(dest);

        if (destver != null) {

            // Example: {4, 11, 2} formats as "4.11b". {5, 3, 0} formats as "5.03", because minors
            // below 10 get a leading zero.
            if (destver[2] > 0)
                destOSBuildindex = (int) destver[2] - 1;
            destNLM = Long.toString(destver[0]);
            destNLM += ".";

            if (destver[1] < 10)
                destNLM += "0";
                destNLM += Long.toString(destver[1]);

            if (destver[2] > 0) {

                destNLM += OSBuilds[destOSBuildindex];
            }

        }

        // Supplied bytes take priority over reading the source location.
        if (data != null)
            srcver = getSrcVersionFromZip(data);
        else
            srcver = getDestinationFileVersion(src);

        int srcOSBuildindex;

        srcOSBuildindex = 0;
        if (srcver != null) {

            if (srcver[2] > 0)
            srcOSBuildindex = (int) srcver[2] - 1;
            srcNLM = Long.toString(srcver[0]);
            srcNLM += ".";

            if (srcver[1] < 10)
                srcNLM += "0";
                srcNLM += Long.toString(srcver[1]);

            if (srcver[2] > 0) {

                srcNLM += OSBuilds[srcOSBuildindex];
            }

        }

        // Versions are ranked by major, then minor, then build index.
        if ( (destver != null) && (srcver != null)) {

            if (destver[0] > srcver[0])
                return 1;
            if ( (destver[0] == srcver[0]) && (destver[1]>srcver[1]))
                return 1;
            if ( (destver[0] == srcver[0]) && (destver[1]==srcver[1])
            && (destver[2]>srcver[2]))
                return 1;

                if ( (destver[0] == srcver[0]) && (destver[1]==srcver[1])
            && (destver[2]==srcver[2]))
            return 0;
        }

        return -1;
    }
}

/*
 * Serves as the abstract base for an install module that copies a group of files to a destination
 * location. It holds the archive name and type, the final size, a filter, and flag and location
 * bit sets. It keeps a compressed list of the files it installed, built through a zip stream that
 * must be opened, written and then closed in that order. That list is later read back for removal
 * and for checks on which group owns a file. It also accounts for disk space rounded up to whole
 * clusters, and packs and unpacks the binary parameter blocks for a server-side speed copy, its
 * per-file listings and its file-conflict prompts. The two bit sets are transient, so they are
 * carried through serialization as long fields that preWrite and postRead fill and read.
 */
package com.novell.application.install;

import com.novell.application.install.util.AuthenticationSession;
import com.novell.application.install.util.CopyEngine;
import com.novell.application.install.util.FileLocation;
import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.InstallLog;
import com.novell.application.install.util.NINativeRoutines;
import com.novell.application.install.util.NISByteArrayInputStream;
import com.novell.application.install.util.NISByteArrayOutputStream;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.RemoteNLMProxy;
import com.novell.application.install.util.RetryPrompter;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.Util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.BitSet;
import java.util.Calendar;
import java.util.Date;
import java.util.StringTokenizer;
import java.util.TimeZone;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Subclasses supply the actual copying; this class supplies the shared attribute table, file-list
 * bookkeeping, path conversion and the marshalling helpers they call.
 */
public abstract class FileGroup extends InstallModule
    implements Serializable
{

    public FileGroup()
    {
        // The type marker is set in the constructor so that every instance, whichever subclass
        // creates it, is flagged before any other call.
        setFileGroup();
    }

    public void addDiskSpace(InstallLocationProxy destinationProxy)
        throws com.novell.application.install.ProfileException, com.novell.application.install.util.InstallException
    {
        // Adds the rounded size of this group to both the available and the needed totals;
        // subDiskSpace reverses it with a multiplier of -1, so the two calls must be paired to
        // keep the proxy totals balanced.
        adjustDiskSpaceAvail(1L, destinationProxy);
        adjustDiskSpaceNeeded(1L, destinationProxy);
    }

    public void addFileToStringFileList(String filename, String legacyFlag)
    {
        if(filename != null && !filename.equals(""))
        {
            // Entries are written back to back in the form "|name|flag", for example
            // "|file:/VOL\dir\a.txt|0", so the finished list splits on "|" into alternating name
            // and legacy-flag tokens.
            String fileEntry = "|" + filename + "|" + legacyFlag;
            // Precondition: openFileListZipStream must have returned true, because the write goes
            // straight to the zip stream field.
            writeToFileListZipStream(fileEntry);
        }
    }

    /**
     * Credits the destination with the rounded size of the node that getDestinationNode resolves
     * for the proxy; multiplier +1 adds and -1 removes the same amount.
     */
    private void adjustDiskSpaceAvail(long multiplier, InstallLocationProxy proxy)
        throws com.novell.application.install.ProfileException, com.novell.application.install.util.InstallException
    {
        // A one-element array is used as an out parameter so getDestinationNode can hand back the
        // proxy that actually holds the node alongside the node itself.
        InstallLocationProxy realP[] = new InstallLocationProxy[1];
        FileGroup thisModule = (FileGroup)getDestinationNode(proxy, realP);
        InstallLocationProxy realProxy = realP[0];
        // When no node is resolved there is nothing to credit, and the available space is left
        // unchanged.
        if(thisModule != null)
        {
            // The amount is computed by the resolved node against the resolved proxy, not by this
            // object against the proxy passed in.
            long avail = multiplier * thisModule.calcActualDiskSpace(realProxy);
            realProxy.addAvailDiskSpace(avail);
        }
    }

    private void adjustDiskSpaceNeeded(long multiplier, InstallLocationProxy destinationProxy)
        throws com.novell.application.install.ProfileException, com.novell.application.install.util.InstallException
    {
        // The needed space is charged against the proxy passed in, using this group's own rounded
        // size.
        long need = multiplier * calcActualDiskSpace(destinationProxy);
        destinationProxy.addDiskSpaceNeeded(need);
    }

    /**
     * Rounds the final size up to a whole number of destination clusters, so 5000 bytes on
     * 4096-byte clusters needs 2 clusters, that is 8192 bytes, and a size of 0 needs 0.
     */
    private long calcActualDiskSpace(InstallLocationProxy destinationProxy)
        throws com.novell.application.install.util.InstallException
    {
        long actualBytesNeeded = 0L;
        long clusterSize = 1L;
        com.novell.application.install.util.FileLocation fl = destinationProxy.getFileLocation();
        // A proxy that has not yet produced a file location is validated once to create one; if it
        // still has none, a cluster size of 1 leaves the size unrounded.
        if(fl == null)
        {
            destinationProxy.validate();
            fl = destinationProxy.getFileLocation();
        }
        if(fl != null)
            clusterSize = fl.getClusterSizeInBytes();
        // A zero or negative cluster size reported by the location is treated as 1, which also
        // keeps the division and modulo below from failing.
        if(clusterSize <= 0L)
            clusterSize = 1L;
        long clustersNeeded = getFinalSize() / clusterSize;
        // Any remainder means a partly used cluster, which still occupies a full cluster on disk.
        if(getFinalSize() % clusterSize != 0L)
            clustersNeeded++;
        actualBytesNeeded = clustersNeeded * clusterSize;
        return actualBytesNeeded;
    }

    /**
     * Builds the static attribute table on first use; the null check means later calls reuse the
     * same nine entries for every instance.
     */
    private static void checkAndInitAttributeList()
        throws ClassNotFoundException
    {
        if(attributeList == null)
        {
            // The bit masks are passed to ClassInfo with the archive type, finalSize and no
            // others; bits 2, 4 and 3 are set, and the third mask is built but not attached to any
            // entry.
            BitSet userLocCfgBitMask = new BitSet();
            BitSet userLocBitMask = new BitSet();
            BitSet userCfgBitMask = new BitSet();
            userCfgBitMask.set(4);
            userLocBitMask.set(2);
            userLocCfgBitMask.set(3);
            attributeList = new ClassInfo[9];
            attributeList[0] = new ClassInfo("archiveName", Class.forName("java.lang.String"), null, null);
            // The description string lists the type names in the order of the ZIP, JAR and DIR
            // constants 0, 1 and 2.
            attributeList[1] = new ClassInfo("archiveType", Class.forName("java.lang.Integer"), "ZIP,JAR,DIR", userLocBitMask);
            attributeList[2] = new ClassInfo("finalSize", Class.forName("java.lang.Long"), "(in bytes)", userCfgBitMask);
            attributeList[3] = new ClassInfo("fileList", Class.forName("java.lang.String"), null, null);
            // The names listed here follow the bit positions used by the flag accessors below,
            // from 0 for user-configurable through 5 for shareable.
            attributeList[4] = new ClassInfo("fileFlags", Class.forName("java.util.BitSet"), "USER_CONFIGURABLE,DELETEABLE,MODIFIED,READABLE,WRITEABLE,SHAREABLE", null);
            attributeList[5] = new ClassInfo("attributeLocation", Class.forName("java.util.BitSet"), "NORMAL, ABSOLUTE, LOCATION_DEPENDENT", null);
            attributeList[6] = new ClassInfo("fileGroupFilter", Class.forName("com.novell.application.install.FileGroupFilter"), null, null);
            attributeList[7] = new ClassInfo("recursiveCopy", Class.forName("java.lang.Boolean"), null, null);
            attributeList[8] = new ClassInfo("useSpeedCopy", Class.forName("java.lang.Boolean"), null, null);
        }
    }

    /**
     * The clone gets its own copies of the flag and location BitSets, so a set or clear on one
     * does not affect the other.
     */
    public Object clone()
        throws CloneNotSupportedException
    {
        // The shallow copy from the superclass would otherwise share the fileFlags and
        // attributeLocation objects with this instance.
        FileGroup sharedModule = (FileGroup)super.clone();
        sharedModule.setArchiveName(getArchiveName());
        sharedModule.setArchiveType(getArchiveType());
        sharedModule.setFinalSize(getFinalSize());
        sharedModule.setFileList(getFileList());
        sharedModule.setAttribute("fileFlags", (BitSet)fileFlags.clone());
        sharedModule.setAttribute("attributeLocation", (BitSet)attributeLocation.clone());
        // Re-applying the location index leaves exactly one of bits 0 to 2 set in the clone, the
        // lowest one set in this instance.
        sharedModule.setAttributeLocation(getAttributeLocation());
        return sharedModule;
    }

    /**
     * Ends the file-list zip stream and stores the resulting bytes as the file list; it must
     * follow openFileListZipStream and any writes.
     */
    protected void closeFileListZipStream()
    {
        try
        {
            // finish writes the zip trailer into the byte buffer, so the bytes captured two lines
            // later form a complete archive.
            fileListZipStream.finish();
            fileListZipStream.closeEntry();
            setFileList(fileListByteArrayOutputStream.toByteArray());
            fileListZipStream.close();
        }
        catch(IOException e)
        {
            // On an I/O failure the stored file list is left as it was before this call, while the
            // stream fields are still cleared below.
            e.printStackTrace();
        }
        // Clearing both fields means a fresh openFileListZipStream is needed before any further
        // writeToFileListZipStream call.
        fileListZipStream = null;
        fileListByteArrayOutputStream = null;
    }

    /**
     * Packs flag bits 1 to 5 into an int with bit k moving to value 1 << (k - 1); bit 0 is not
     * carried. For bits {1, 3} the result is 1 | 4 = 5, and a null set gives 0.
     */
    protected int convertFileAttributes(BitSet fileAttrBitMask)
    {
        int fileAttr = 0;
        if(fileAttrBitMask != null)
        {
            if(fileAttrBitMask.get(1))
                fileAttr |= 1;
            if(fileAttrBitMask.get(2))
                fileAttr |= 2;
            if(fileAttrBitMask.get(3))
                fileAttr |= 4;
            if(fileAttrBitMask.get(4))
                fileAttr |= 8;
            if(fileAttrBitMask.get(5))
                fileAttr |= 0x10;
        }
        return fileAttr;
    }

    protected String convertFilenameToIPFormat(String localDir, FileLocation destinationFileLocation)
    {
        StringTokenizer tokens = null;
        String ipFilename = null;
        String token = null;
        if(isDestinationLocalNetWareServer(destinationFileLocation))
        {
            // For "x/VOL/dir/f.txt" the first token "x" is dropped, "VOL" follows "file:/"
            // directly and the rest are joined with backslashes, giving "file:/VOL\dir\f.txt".
            tokens = new StringTokenizer(localDir, "/\\");
            ipFilename = "file:/";
            if(tokens.hasMoreTokens())
                token = tokens.nextToken();
            if(tokens.hasMoreTokens())
            {
                token = tokens.nextToken();
                ipFilename = ipFilename + token;
            }
            // The loop body reads the next token and the update clause appends it, so every
            // remaining token is added exactly once.
            for(; tokens.hasMoreTokens(); ipFilename = ipFilename + "\\" + token)
                token = tokens.nextToken();

        } else
        {
            tokens = new StringTokenizer(localDir, "/:\\");
            ipFilename = "netware://Servers";
            for(; tokens.hasMoreTokens(); ipFilename = ipFilename + "/" + token)
                token = tokens.nextToken();

        }
        return ipFilename;
    }

    /**
     * Formats a three-int version as major, a two-digit minor and an optional revision letter: {4,
     * 5, 2} gives "4.05b" and {4, 12, 0} gives "4.12"; a null array gives an empty string.
     */
    protected String convertVersionToString(int version[])
    {
        String versionString = "";
        if(version != null)
        {
            // Precondition: the array holds at least three elements, and a non-zero third element
            // lies between 1 and 26.
            String major = Integer.toString(version[0]);
            versionString = versionString + major + ".";
            if(version[1] < 10)
            {
                versionString = versionString + "0";
                versionString = versionString + Integer.toString(version[1]);
            } else
            {
                versionString = versionString + Integer.toString(version[1]);
            }
            if(version[2] > 0)
            {
                // The revision is 1-based, so 1 selects 'a'; 0 or a negative value adds no letter.
                int cycleIndex = version[2] - 1;
                versionString = versionString + cycles[cycleIndex];
            }
        }
        return versionString;
    }

    public boolean dbValidate(InstallLog log)
    {
        return super.dbValidate(log);
    }

    public boolean deleteable()
    {
        // Bit 1 of fileFlags holds the deleteable flag, set and cleared by setDeleteable and
        // unSetDeleteable.
        return fileFlags.get(1);
    }

    protected int displayFiles(byte data[], InstallStatus status, com.novell.application.install.util.FileLocation destinationFileLocation)
    {
        return displayFiles(data, status, true, destinationFileLocation);
    }

    /**
     * Decodes a listing block of a file count, a byte count and then that many names, reporting
     * each name to the status and recording it in the file list, and returns how much of the
     * standard delay remains.
     */
    protected int displayFiles(byte data[], InstallStatus status, boolean delay, com.novell.application.install.util.FileLocation destinationFileLocation)
    {
        int delayAmount = STANDARD_DELAY;
        NISByteArrayInputStream ps = null;
        String filename = null;
        int fileCount = 0;
        int percent = 0;
        String legacyFlag = null;
        // A null block returns the full STANDARD_DELAY without touching the status or the list.
        if(data == null)
        {
            return delayAmount;
        } else
        {
            ps = new NISByteArrayInputStream(data);
            try
            {
                fileCount = ps.getInt();
                int tempCount = ps.getInt();
                // The byte count is added to a running total that is kept across calls on the same
                // instance.
                totalByteCount += tempCount;
                // The per-file progress value is an integer share of the byte count, so 1000 bytes
                // over 3 files gives 333 each; a zero file count leaves it at 0.
                if(fileCount != 0)
                    percent = tempCount / fileCount;
                for(int x = 0; x < fileCount; x++)
                {
                    filename = ps.getString();
                    // The legacy flag is taken from the raw name before the trailing dot is
                    // removed, since removing the dot would hide the marker.
                    legacyFlag = getLegacyFlag(filename);
                    if(legacyFlag.equals("1"))
                        filename = removeLegacyMarker(filename);
                    statusUpdate(percent, filename, status);
                    // Names are stored in the converted form, so the later removal and ownership
                    // checks see the same form.
                    addFileToStringFileList(convertFilenameToIPFormat(filename, destinationFileLocation), legacyFlag);
                    if(delay)
                        Util.delay(19L);
                }

                // The delay left over is the standard 5000 minus 19 per file: 100 files leave
                // 3100, while 300 files use 5700, more than the total, and leave 0.
                delayAmount = 19 * fileCount;
                if(delayAmount > STANDARD_DELAY)
                    delayAmount = 0;
                else
                    delayAmount = STANDARD_DELAY - delayAmount;
            }
            catch(Exception e) { }
        }
        return delayAmount;
    }

    public void dump()
    {
        super.dump();
        // The stored list is compressed, so it is expanded before printing.
        String fileListString = deCompressString(fileList);
        System.out.println("  fileList       = " + fileListString);
    }

    public boolean evaluateSpeedCopy(FileLocation source, FileLocation dest)
    {
        boolean doSpeedCopy = false;
        if(isSourceRemote(source))
        {
            boolean destIsNP = isDestinationRemote(dest);
            boolean destIsLocalNW = isDestinationLocalNetWareServer(dest);
            if(destIsNP || destIsLocalNW)
                doSpeedCopy = true;
        }
        return doSpeedCopy;
    }

    /**
     * Returns true for a directory to leave out: every directory when recursive copy is off, none
     * when there is no filter, and otherwise any directory whose path ends with an exclude entry.
     */
    public boolean excludeDirectory(String directory)
    {
        if(!recursiveCopy)
            return true;
        if(getFileGroupFilter() == null)
            return false;
        // The filter's exclude list is fetched once and cached in a transient field, so later
        // changes to the filter are not seen by this instance.
        if(exclude == null)
            exclude = fileGroupFilter.getExcludeList();
        for(int i = 0; i < exclude.length; i++)
        {
            // Matching is case-insensitive and checks the suffix, so "temp" also matches
            // "C:\work\TEMP".
            String s = exclude[i].toUpperCase();
            if(directory.toUpperCase().endsWith(s))
                return true;
            // The entry is tried a second time with its separators swapped, so "sys/temp" is
            // checked both as "SYS/TEMP" and as "SYS\TEMP".
            s = s.indexOf('/') == -1 ? s.replace('\\', '/') : s.replace('/', '\\');
            if(directory.toUpperCase().endsWith(s))
                return true;
        }

        return false;
    }

    public void fillAttributes(InstallNodeProxy nodeProxy)
    {
        super.fillAttributes(nodeProxy);
        nodeProxy.setFileGroup();
        // The proxy receives the compressed file-list bytes as they are stored here.
        nodeProxy.setFileList(getFileList());
    }

    /**
     * Packs the parameters for a server-side speed copy into one byte block, and returns null when
     * any input is missing or any step fails.
     */
    protected byte[] gatherDataForSpeedCopy(FileLocation srcFileLocation, FileLocation destFileLocation, BitSet fileFlags, String srcRoot, String dstRoot)
    {
        NISByteArrayOutputStream ps = null;
        // Both roots must be non-empty, since they are prefixed to the converted source and
        // destination paths.
        if(srcFileLocation == null || destFileLocation == null || fileFlags == null || srcRoot == null || dstRoot == null || srcRoot.equals("") || dstRoot.equals(""))
        {
            System.out.println("FileGroup.gatherDataForSpeedCopy:Invalid parameters.");
            return null;
        }
        byte data[] = null;
        try
        {
            ps = new NISByteArrayOutputStream(1);
            if(ps == null)
            {
                System.out.println("FileGroup.gatherDataForSpeedCopy:Could not get marshaling stream.");
                return null;
            }
            // Without credentials for the source root no block is built, so the caller sees the
            // same null as for a bad argument.
            AuthenticationInfo authData = getAuthenticationData(srcRoot);
            if(authData == null)
            {
                System.out.println("FileGroup.gatherDataForSpeedCopy:Could not get authentication info.");
                return null;
            }
            // The order written here is the wire order: tree, server, protocol, address, user
            // name, password and directory flag, then source path, archive name, destination path,
            // file attributes, overwrite values, three 0-or-1 options and the exclude list; a
            // reader must take them in exactly this order.
            ps.putString(authData.srcTreeName);
            ps.putString(authData.srcServer);
            ps.putInt(authData.protocol);
            ps.putString(authData.srcAddress);
            ps.putString(authData.srcUserName);
            ps.putString(authData.srcPassword);
            ps.putInt(authData.useDS);
            String srcPathNRoot = getSourcePath(srcFileLocation.getPath(), srcRoot);
            if(srcPathNRoot == null || srcPathNRoot.equals(""))
            {
                System.out.println("FileGroup.gatherDataForSpeedCopy:Source zip path was null.");
                return null;
            }
            ps.putString(srcPathNRoot);
            // Only zip-based groups send an archive name; other groups send an empty string in the
            // same slot so the layout stays fixed.
            String srcZipName = "";
            if(this instanceof ZipFileGroup)
            {
                srcZipName = getArchiveName();
                if(srcZipName == null || srcZipName.equals(""))
                {
                    System.out.println("FileGroup.gatherDataForSpeedCopy:Source zip file name was null.");
                    return null;
                }
            }
            ps.putString(srcZipName);
            String destRootNPath = getDestPath(destFileLocation.getPath(), dstRoot);
            if(destRootNPath == null || destRootNPath.equals(""))
            {
                System.out.println("FileGroup.gatherDataForSpeedCopy:Destination root path was null.");
                return null;
            }
            // The destination root always ends in a backslash, so the receiver can append file
            // names directly.
            if(!destRootNPath.endsWith("\\"))
                destRootNPath = destRootNPath + "\\";
            ps.putString(destRootNPath);
            int intfileflags = convertFileAttributes(fileFlags);
            ps.putInt(intfileflags);
            // Two overwrite values are sent: this module's own option and the static CopyEngine
            // setting.
            int owMode = getOverwriteOption();
            int owModeNLM = CopyEngine.overwrite;
            ToolKit toolKit = new ToolKit();
            boolean doBackups = toolKit.getOverWriteNewerFile();
            boolean askBeforeReplacing = toolKit.getOverWriteNewerFilePrompt();
            boolean silentMode = toolKit.getSilentMode();
            ps.putInt(owMode);
            ps.putInt(owModeNLM);
            // Each boolean is sent as an int, 1 for true and 0 for false.
            if(doBackups)
                ps.putInt(1);
            else
                ps.putInt(0);
            if(askBeforeReplacing)
                ps.putInt(1);
            else
                ps.putInt(0);
            if(silentMode)
                ps.putInt(1);
            else
                ps.putInt(0);
            // A null or empty exclude list is sent as a count of 0 with no strings after it.
            int numberOfSizeExcludes = 0;
            String exclude[] = getExcludeList();
            if(exclude == null || exclude.length == 0)
                numberOfSizeExcludes = 0;
            else
                numberOfSizeExcludes = exclude.length;
            ps.putInt(numberOfSizeExcludes);
            if(numberOfSizeExcludes > 0)
            {
                for(int i = 0; i < numberOfSizeExcludes; i++)
                    if(exclude[i] != null)
                        ps.putString(exclude[i]);
                    else
                        ps.putString("");

            }
            data = ps.toByteArray();
        }
        catch(Exception e)
        {
            data = null;
            e.printStackTrace();
        }
        return data;
    }

    public String getArchiveName()
    {
        return archiveName;
    }

    public int getArchiveType()
    {
        return archiveType;
    }

    public int getAttrCount()
        throws ClassNotFoundException
    {
        // The count is this class's nine entries plus whatever the superclass reports.
        checkAndInitAttributeList();
        return attributeList.length + super.getAttrCount();
    }

    /**
     * Maps a flat index onto the superclass entries first and then this class's table: with 10
     * inherited entries, index 12 gives attributeList[2] (finalSize), and any index of 19 or more
     * gives null.
     */
    public ClassInfoProxy getAttrItem(int n)
        throws ClassNotFoundException
    {
        ClassInfoProxy o = null;
        checkAndInitAttributeList();
        int baseCount = super.getAttrCount();
        if(n < baseCount)
        {
            o = super.getAttrItem(n);
        } else
        {
            int index = n - baseCount;
            if(index < attributeList.length)
                o = attributeList[index];
        }
        return o;
    }

    /**
     * Names are looked up in this class's table before the superclass, so an entry here takes
     * precedence over one of the same name there.
     */
    public ClassInfoProxy getAttrItem(String name)
        throws ClassNotFoundException
    {
        checkAndInitAttributeList();
        for(int c = 0; c < attributeList.length; c++)
        {
            ClassInfo ai = attributeList[c];
            String aiName = ai.getName();
            if(aiName.equals(name))
                return ai;
        }

        return super.getAttrItem(name);
    }

    /**
     * Returns attribute values by name, boxing primitives; "finalSize" and
     * "thisNodeDiskSizeInBytes" both give the value from getFinalSize.
     */
    public Object getAttribute(String name)
    {
        Object value = null;
        if(name.equals("archiveName"))
            value = archiveName;
        else
        if(name.equals("archiveType"))
            value = new Integer(archiveType);
        else
        if(name.equals("finalSize"))
            value = new Long(getFinalSize());
        else
        if(name.equals("thisNodeDiskSizeInBytes"))
            value = new Long(getFinalSize());
        else
        if(name.equals("fileList"))
            value = deCompressString(fileList);
        else
        if(name.equals("fileFlags"))
            value = fileFlags;
        else
        if(name.equals("attributeLocation"))
            value = attributeLocation;
        else
        if(name.equals("fileGroupFilter"))
            value = fileGroupFilter;
        else
        if(name.equals("recursiveCopy"))
            value = new Boolean(recursiveCopy);
        else
        if(name.equals("useSpeedCopy"))
            value = new Boolean(useSpeedCopy);
        else
            value = super.getAttribute(name);
        return value;
    }

    /**
     * Returns the lowest of bits 0 to 2 that is set, which is one of the NORMAL, ABSOLUTE or
     * LOCATION_DEPENDENT values; when none is set it falls back to 0.
     */
    public int getAttributeLocation()
    {
        for(int x = 0; x < 3; x++)
            if(attributeLocation.get(x))
                return x;

        return 0;
    }

    /**
     * Collects the credentials for the source server, first from a class loaded by name and
     * otherwise from an authentication session, and returns null when either source does not match
     * srcRoot.
     */
    protected AuthenticationInfo getAuthenticationData(String srcRoot)
    {
        if(srcRoot == null || srcRoot.equals(""))
            return null;
        AuthenticationInfo authData = new AuthenticationInfo();
        boolean gotData = false;
        try
        {
            // The supporting library is loaded, where the platform needs it, before the class is
            // created, since the class reads its values through it.
            waitForCpDataNlmToLoad();
            Class cdnClass = Class.forName("unnamed.CPDataJV");
            CpDataNLM cdnObject = (CpDataNLM)cdnClass.newInstance();
            if(cdnObject != null)
            {
                // Each of the seven keyed values treats null as an empty string, so the string
                // fields of the result are never null on this path.
                String pw = cdnObject.CPDataGet("cpdata1");
                if(pw == null)
                    pw = "";
                authData.srcPassword = pw;
                String ndsNodeName = cdnObject.CPDataGet("cpdata2");
                if(ndsNodeName == null)
                    ndsNodeName = "";
                String bindNodeName = cdnObject.CPDataGet("cpdata3");
                if(bindNodeName == null)
                    bindNodeName = "";
                String tree = cdnObject.CPDataGet("cpdata4");
                if(tree == null)
                    tree = "";
                // A non-empty value for the directory key selects directory mode with that user
                // and tree; otherwise the bind user is used and the tree is left empty.
                if(!ndsNodeName.equals(""))
                {
                    authData.useDS = 1;
                    authData.srcUserName = ndsNodeName;
                    authData.srcTreeName = tree;
                } else
                {
                    authData.useDS = 0;
                    authData.srcUserName = bindNodeName;
                    authData.srcTreeName = "";
                }
                String protocol = cdnObject.CPDataGet("cpdata5");
                // The protocol maps as in the PROTOCOL constants: empty gives 0, "IPX" in any case
                // gives 1 and any other text gives 2.
                if(protocol == null || protocol.equals(""))
                    authData.protocol = 0;
                else
                if(protocol.equalsIgnoreCase("IPX"))
                    authData.protocol = 1;
                else
                    authData.protocol = 2;
                String srcAddress = cdnObject.CPDataGet("cpdata6");
                if(srcAddress == null)
                    srcAddress = "";
                authData.srcAddress = srcAddress;
                String srcServer = cdnObject.CPDataGet("cpdata7");
                if(srcServer == null)
                    srcServer = "";
                authData.srcServer = srcServer;
                // In bind mode with no server value, the tree value is used as the server name.
                if(authData.srcServer.equals("") && authData.useDS == 0)
                    authData.srcServer = tree;
                gotData = true;
            }
        }
        catch(Exception e)
        {
            // Any failure here, including a missing class, switches to the session lookup below
            // instead of returning at once.
            gotData = false;
        }
        if(gotData == true)
        {
            // Data from the first source is kept only when its server equals srcRoot, ignoring
            // case, and a user name was found; there is no fallback to the session in that case.
            if(!srcRoot.equalsIgnoreCase(authData.srcServer) || authData.srcUserName.equals(""))
                return null;
        } else
        {
            AuthenticationSession as = new AuthenticationSession();
            // The session path requires a session for srcRoot whose server name equals srcRoot and
            // whose user name is non-empty.
            AuthenticationSession ad = as.getSession(srcRoot);
            if(ad == null)
            {
                return null;
            } else
            {
                String serverName = ad.getServerName();
                if(serverName == null || serverName.equals(""))
                    return null;
                if(!srcRoot.equalsIgnoreCase(ad.getServerName()))
                    return null;
                String userName = ad.getUserName();
                if(userName == null || userName.equals(""))
                    return null;
                authData.srcServer = ad.getServerName();
                String fullUser = userName;
                String context = ad.getUserContext();
                if(context == null)
                    context = "";
                // A non-empty user context is joined to the user name, and an empty result from
                // that join rejects the session.
                if(!context.equals(""))
                {
                    fullUser = ad.concatUserContext(userName, context);
                    if(fullUser == null || fullUser.equals(""))
                        return null;
                }
                authData.srcUserName = fullUser;
                String pw = ad.getPassword();
                if(pw == null)
                    pw = "";
                authData.srcPassword = pw;
                String domainAddress = ad.getDomainAddress();
                if(domainAddress == null)
                    domainAddress = "";
                authData.srcAddress = domainAddress;
                String domainAddressType = ad.getDomainAddressType();
                // Without an address the protocol is forced to 0 even if an address type is given.
                if(domainAddressType == null || domainAddressType.equals("") || authData.srcAddress.equals(""))
                    authData.protocol = 0;
                else
                if(domainAddressType.equalsIgnoreCase("IPX"))
                    authData.protocol = 1;
                else
                    authData.protocol = 2;
                String srcTreeName = ad.getTreeName();
                if(srcTreeName == null)
                    srcTreeName = "";
                authData.srcTreeName = srcTreeName;
                int domainType = ad.getDomainType();
                // Domain type 1 selects directory mode and 2 selects bind mode; any other value
                // chooses directory mode only when a tree name is present.
                if(domainType == 1)
                    authData.useDS = 1;
                else
                if(domainType == 2)
                    authData.useDS = 0;
                else
                if(srcTreeName.equals(""))
                    authData.useDS = 0;
                else
                    authData.useDS = 1;
            }
        }
        return authData;
    }

    /**
     * Polls the status every 20 ms for as long as it reports 1, and returns the first other value;
     * a null status returns 0 at once.
     */
    protected int getCancelStatus(InstallStatus status)
    {
        int cancelStatus = 0;
        if(status != null)
        {
            for(cancelStatus = status.getCancelStatus(); cancelStatus == 1; cancelStatus = status.getCancelStatus())
                try
                {
                    Thread.sleep(20L);
                }
                catch(Exception e) { }

        } else
        {
            cancelStatus = 0;
        }
        return cancelStatus;
    }

    /**
     * Unpacks a DOS timestamp: from the time word 0x6C2F it takes hour 0x6C2F >> 11 = 13, minute
     * (0x6C2F >> 5) & 0x3F = 33 and second (0x2F & 0x1F) * 2 = 30.
     */
    protected Date getDateFromDOSFileTime(int fileTime)
    {
        Date gmtDate = null;
        try
        {
            // DOS timestamp: date in the high word, time in the low word
            int dosTime = fileTime & 0xffff;
            int dosDate = fileTime >> 16;
            // The DOS year counts from 1980 in the top seven bits of the date word.
            int year = (dosDate >> 9) + 1980;
            int month = dosDate >> 5 & 0xf;
            int day = dosDate & 0x1f;
            int hour = dosTime >> 11;
            int minute = dosTime >> 5 & 0x3f;
            int second = (dosTime & 0x1f) * 2;
            // The fields are read in the default time zone, and the month is reduced by one
            // because Calendar months start at 0.
            Calendar gmtCal = Calendar.getInstance(TimeZone.getDefault());
            gmtCal.set(year, month - 1, day, hour, minute, second);
            gmtDate = gmtCal.getTime();
        }
        catch(UnknownError ede)
        {
            System.out.println("ZipFileGroup.getDateFromDOSFileTime.Exception: " + ede);
        }
        return gmtDate;
    }

    /**
     * Turns a destination path into the root-prefixed form the speed copy expects, or returns null
     * for an empty input or an unknown prefix.
     */
    protected String getDestPath(String destInPlainText, String dstRoot)
    {
        if(destInPlainText == null || destInPlainText.equals("") || dstRoot == null || dstRoot.equals(""))
            return null;
        if(destInPlainText.startsWith("netware://Servers"))
            try
            {
                String vDestPath = "";
                StringTokenizer tokens = new StringTokenizer(destInPlainText, ":/\\");
                // Fewer than five tokens means there is no volume token after the four skipped
                // ones.
                if(tokens.countTokens() < 5)
                    return null;
                String token = null;
                for(int i = 0; i < 4; i++)
                    token = tokens.nextToken();

                vDestPath = vDestPath + dstRoot + "\\";
                token = tokens.nextToken();
                vDestPath = vDestPath + token + ":";
                for(; tokens.hasMoreTokens(); vDestPath = vDestPath + "\\" + token)
                    token = tokens.nextToken();

                return vDestPath;
            }
            catch(Exception e)
            {
                return null;
            }
        if(destInPlainText.startsWith("file:/"))
        {
            String vDestPath = "";
            // For "file:/VOL/dir/f" and root R, "file" is skipped, "VOL" becomes the volume and
            // the result is "R\VOL:\dir\f".
            StringTokenizer tokens = new StringTokenizer(destInPlainText, ":/\\");
            if(tokens.countTokens() < 2)
                return null;
            String token = null;
            token = tokens.nextToken();
            token = tokens.nextToken();
            vDestPath = vDestPath + dstRoot + "\\";
            vDestPath = vDestPath + token + ":";
            for(; tokens.hasMoreTokens(); vDestPath = vDestPath + "\\" + token)
                token = tokens.nextToken();

            return vDestPath;
        } else
        {
            return null;
        }
    }

    /**
     * Returns the filter's exclude entries with forward slashes turned into backslashes and nulls
     * turned into empty strings, or null when there is no filter or no entries.
     */
    protected String[] getExcludeList()
    {
        if(getFileGroupFilter() == null)
            return null;
        String exclude[] = fileGroupFilter.getExcludeList();
        if(exclude == null || exclude.length == 0)
            return null;
        try
        {
            for(int i = 0; i < exclude.length; i++)
                if(exclude[i] != null)
                {
                    // The converted entries are written back into the array the filter returned
                    // rather than into a new one.
                    exclude[i] = exclude[i].replace('/', '\\');
                } else
                {
                    exclude[i] = "";
                }

        }
        catch(Exception e)
        {
            return null;
        }
        return exclude;
    }

    protected BitSet getFileFlags()
    {
        return fileFlags;
    }

    public FileGroupFilter getFileGroupFilter()
    {
        return fileGroupFilter;
    }

    public byte[] getFileList()
    {
        return fileList;
    }

    /**
     * A positive size held in this class's own field is handed to the superclass on first read
     * while the superclass still holds 0; after that the superclass value is the one returned.
     */
    public long getFinalSize()
    {
        if(finalSize > 0L && super.getFinalSize() == 0L)
            super.setFinalSize(finalSize);
        return super.getFinalSize();
    }

    /**
     * Marks a name that ends in "." as legacy with "1", except in install mode 3; every other name
     * gets "0".
     */
    protected String getLegacyFlag(String filename)
    {
        String legacyFlag = "0";
        if(filename != null && filename.endsWith("."))
        {
            ToolKit toolKit = ToolKit.getDefaultToolKit();
            if(toolKit.getInstallMode() != 3)
                legacyFlag = "1";
        }
        return legacyFlag;
    }

    public InstallLog getLogFile()
    {
        return log;
    }

    protected String[] getPathAndFileName(String destPath)
    {
        return getPathAndFileName(destPath, false);
    }

    /**
     * The separator argument is not used; the split works on both slash forms.
     */
    protected String[] getPathAndFileName(String destPath, char separator)
    {
        return getPathAndFileName(destPath);
    }

    /**
     * Splits a path into {name, directory} by the last slash or backslash, keeping the caller's
     * separators: "dir\sub\f.txt" gives {"f.txt", "dir\sub"}.
     */
    protected String[] getPathAndFileName(String destPath, boolean isDirName)
    {
        String retVal[] = new String[2];
        // Null or empty input gives two empty strings, never null.
        if(destPath == null || destPath.equals(""))
        {
            retVal[0] = "";
            retVal[1] = "";
            return retVal;
        }
        // Only the copy has its backslashes replaced, so that one lastIndexOf search finds either
        // kind of separator while the substrings keep the caller's original text.
        String tempString = new String(destPath);
        tempString = tempString.replace('\\', '/');
        try
        {
            // In directory mode the whole path is the directory, with one trailing separator
            // removed, and the name slot is empty.
            if(isDirName)
            {
                retVal[0] = "";
                if(tempString.endsWith("/"))
                    retVal[1] = destPath.substring(0, destPath.length() - 1);
                else
                    retVal[1] = destPath;
                return retVal;
            }
            int fileNameStart = tempString.lastIndexOf('/');
            // A separator at index 0 or none at all is not treated as a split, so "/f" comes back
            // whole as the name with an empty directory.
            if(fileNameStart > 0)
            {
                retVal[0] = destPath.substring(fileNameStart + 1);
                retVal[1] = destPath.substring(0, fileNameStart);
            } else
            {
                retVal[0] = tempString;
                retVal[1] = "";
            }
            return retVal;
        }
        catch(StringIndexOutOfBoundsException e)
        {
            return null;
        }
    }

    public boolean getRecursiveCopy()
    {
        return recursiveCopy;
    }

    public boolean getSkipMissingFiles()
    {
        return skipMissingFiles;
    }

    protected String getSourcePath(String srcInPlainText, String srcRoot)
    {
        if(srcInPlainText == null || srcInPlainText.equals("") || srcRoot == null || srcRoot.equals(""))
            return null;
        if(srcInPlainText.startsWith("netware://Servers"))
        {
            String vSrcPath = "";
            StringTokenizer tokens = new StringTokenizer(srcInPlainText, ":/\\");
            if(tokens.countTokens() < 5)
                return null;
            String token = null;
            try
            {
                for(int i = 0; i < 4; i++)
                    token = tokens.nextToken();

                vSrcPath = vSrcPath + srcRoot + "\\";
                token = tokens.nextToken();
                vSrcPath = vSrcPath + token + ":";
                for(; tokens.hasMoreTokens(); vSrcPath = vSrcPath + "\\" + token)
                    token = tokens.nextToken();

                return vSrcPath;
            }
            catch(Exception e)
            {
                return null;
            }
        } else
        {
            return null;
        }
    }

    public boolean getUseSpeedCopy()
    {
        return useSpeedCopy;
    }

    /**
     * Decodes a conflict block and shows the conflict screen, returning its answer; an empty block
     * or a read error returns 1 without prompting.
     */
    protected int handleFileConflict(byte data[])
    {
        int answer = 1;
        String srcFileName = null;
        int srcFileSize = 0;
        int srcTime = 0;
        int destTime = 0;
        int protectionLevel = 0;
        int destVersionA[] = new int[3];
        int srcVersionA[] = new int[3];
        String destVersionS = null;
        String srcVersionS = null;
        if(data == null || data.length == 0)
        {
            System.out.println("ZipFileGroup.handleFileConflict:Response buffer was empty.");
            answer = 1;
        } else
        {
            NISByteArrayInputStream ps = null;
            try
            {
                ps = new NISByteArrayInputStream(data);
                if(ps == null)
                {
                    System.out.println("ZipFileGroup.handleFileConflict:Could not get parameter marshaling input stream.");
                    return 1;
                }
                // The fields are read in the sender's order: name, size, two DOS times, protection
                // level, the three destination version ints and then the three source version
                // ints.
                srcFileName = ps.getString();
                srcFileSize = ps.getInt();
                srcTime = ps.getInt();
                destTime = ps.getInt();
                protectionLevel = ps.getInt();
                destVersionA[0] = ps.getInt();
                destVersionA[1] = ps.getInt();
                destVersionA[2] = ps.getInt();
                destVersionS = convertVersionToString(destVersionA);
                srcVersionA[0] = ps.getInt();
                srcVersionA[1] = ps.getInt();
                srcVersionA[2] = ps.getInt();
                srcVersionS = convertVersionToString(srcVersionA);
            }
            catch(Exception e)
            {
                System.out.println("ZipFileGroup.handleFileConflict:Could not get parameter from marshaling input stream.");
                return 1;
            }
            CopyEngine ce = new CopyEngine();
            // The two times are DOS-packed and are unpacked before being shown.
            Date tempSrcDate = getDateFromDOSFileTime(srcTime);
            Date tempDestDate = getDateFromDOSFileTime(destTime);
            answer = ce.displayConflictScreen(srcFileName, srcFileSize, tempSrcDate, tempDestDate, srcVersionS, destVersionS, protectionLevel);
        }
        return answer;
    }

    public void initialize()
    {
        // Both the log and the skip setting are copied from the driver at this point, so later
        // changes on the driver are not picked up.
        setLogFile(Driver.getInstance().getLogFile());
        boolean skip = Driver.getInstance().skipMissingFiles;
        if(skip)
            setSkipMissingFiles(true);
        else
            setSkipMissingFiles(false);
    }

    protected boolean isDestinationLocalNetWareServer(FileLocation fileLocation)
    {
        boolean destIsLocalNetWare = false;
        if(fileLocation != null && fileLocation.getPath() != null)
            destIsLocalNetWare = fileLocation.getPath().startsWith("netware://")
                && !isDestinationRemote(fileLocation);
        return destIsLocalNetWare;
    }

    private boolean isDestinationRemote(FileLocation fileLocation)
    {
        boolean destIsNP = false;
        if(fileLocation != null && fileLocation.getPath() != null)
            if(fileLocation.getPath().startsWith("netware://Servers"))
                return true;
        return destIsNP;
    }

    private boolean isSourceRemote(FileLocation fileLocation)
    {
        boolean srcIsNP = false;
        if(fileLocation != null && fileLocation.getPath() != null)
            if(fileLocation.getPath().startsWith("netware://Servers"))
                return true;
        return srcIsNP;
    }

    public boolean modified()
    {
        // Bit 2 holds the modified flag.
        return fileFlags.get(2);
    }

    protected String myGetMessage(String key)
    {
        return myGetMessage(key, null, null);
    }

    protected String myGetMessage(String key, String arg1)
    {
        return myGetMessage(key, arg1, null);
    }

    /**
     * Uses the message file, created on first use, with zero, one or two arguments; arg2 is used
     * only when arg1 is also set, since a null arg1 with a non-null arg2 still builds a
     * two-element array.
     */
    protected String myGetMessage(String key, String arg1, String arg2)
    {
        if(mf == null)
            mf = new PropertiesMsgFile();
        String message = null;
        if(arg1 == null && arg2 == null)
        {
            message = mf.getMessage(key);
        } else
        {
            Object msgArgs[] = null;
            if(arg2 == null)
            {
                msgArgs = new Object[1];
                msgArgs[0] = arg1;
            } else
            {
                msgArgs = new Object[2];
                msgArgs[0] = arg1;
                msgArgs[1] = arg2;
            }
            message = mf.getMessage(key, msgArgs);
        }
        return message;
    }

    /**
     * With onlyFile set, arg1 is passed as the text parameter and arg2 as the only format
     * argument; without it the call behaves like the three-argument form.
     */
    protected String myGetMessage(String key, String arg1, String arg2, boolean onlyFile)
    {
        if(!onlyFile)
            return myGetMessage(key, arg1, arg2);
        if(mf == null)
            mf = new PropertiesMsgFile();
        String fileName = arg2;
        Object msgArgs[] = new Object[1];
        msgArgs[0] = fileName;
        return mf.getMessage(key, arg1, msgArgs);
    }

    /**
     * Returns 1 when the response file has no "PreCopy" value for this node or that value is
     * "false" in any case, and 0 for any other value.
     */
    public int nodeAddCustom(InstallLocationProxy destinationObject)
        throws com.novell.application.install.util.InstallException
    {
        String nodeID = getNodeID();
        String charFormat = Driver.getInstance().getResponseFile().getString(nodeID, "PreCopy");
        if(charFormat == null || charFormat.equalsIgnoreCase("false"))
            return 1;
        else
            return 0;
    }

    public void nodeInitialize()
    {
        super.nodeInitialize();
        // The filter is given the response file only when one is attached.
        if(fileGroupFilter != null)
            fileGroupFilter.initResponseFile();
    }

    /**
     * Deletes each file recorded in the file list from the source location, skipping entries
     * flagged as legacy, and returns 0 in every case.
     */
    public int nodeRemoveCustom(InstallLocationProxy sourceObject)
        throws com.novell.application.install.util.InstallException
    {
        if(dontRemove())
            return 0;
        FileLocation sourceFileLocation = null;
        String fileNamePath[] = null;
        String node = null;
        String path = null;
        // A location that does not exist yet is created by validating the proxy once; if there is
        // still none, nothing is removed.
        if(sourceObject.getFileLocation() == null)
            sourceObject.validate();
        sourceFileLocation = sourceObject.getFileLocation();
        fileNamePath = new String[2];
        if(sourceFileLocation != null)
        {
            path = sourceFileLocation.getPath();
            sourceFileLocation.getPathSeparator();
        } else
        {
            return 0;
        }
        // The expanded list is kept in the shared stringFileList field.
        stringFileList = deCompressString(fileList);
        if(stringFileList == null || stringFileList.equals(""))
            return 0;
        StringTokenizer tokens = new StringTokenizer(stringFileList, "|");
        do
        {
            if(!tokens.hasMoreTokens())
                break;
            node = tokens.nextToken();
            // Tokens come in name and flag pairs, so "|a|0|b|1" removes a and skips b; a final
            // name with no flag after it is still removed.
            if(tokens.hasMoreTokens())
            {
                String legacyFlag = tokens.nextToken();
                if(legacyFlag.equals("1"))
                    continue;
            }
            fileNamePath = getPathAndFileName(node);
            if(fileNamePath != null)
            {
                // The shared location is pointed at each file's directory in turn so that unlink
                // can take a bare name.
                sourceFileLocation.setPath(fileNamePath[1]);
                sourceFileLocation.unlink(fileNamePath[0]);
            }
        } while(true);
        // The original path is restored after the loop so later users of the same location object
        // see it unchanged.
        sourceFileLocation.setPath(path);
        return 0;
    }

    /**
     * Starts a fresh in-memory zip with one entry named "fileList"; only an argument of 2 opens
     * it, and any other value returns false with nothing opened.
     */
    protected boolean openFileListZipStream(int vfilecnt)
    {
        if(vfilecnt == 2)
            try
            {
                fileListByteArrayOutputStream = new ByteArrayOutputStream();
                if(fileListByteArrayOutputStream != null)
                {
                    fileListZipStream = new ZipOutputStream(fileListByteArrayOutputStream);
                    if(fileListZipStream != null)
                    {
                        // The entry must be opened before writeToFileListZipStream writes, or the
                        // zip stream has nowhere to put the bytes.
                        fileListZipStream.putNextEntry(new ZipEntry("fileList"));
                        return true;
                    }
                }
            }
            catch(IOException ieoe) { }
        return false;
    }

    /**
     * Reports true only when the free cluster count is known, not -1, and below MIN_FREE_CLUSTERS,
     * so 0 or 1; a null location or a lookup error gives false.
     */
    protected boolean outOfDiskSpace(FileLocation fileLocation)
    {
        if(fileLocation == null)
            return false;
        try
        {
            long availByteCount = fileLocation.getFreeClusters();
            if(availByteCount != -1L && availByteCount < 2L)
                return true;
        }
        catch(InstallException installexception) { }
        return false;
    }

    public void postRead()
    {
        super.postRead();
        // The BitSets are transient, so after reading they are rebuilt from the serialized long
        // fields.
        fileFlags = ClassInfo.convertLongToBitSet(longFileFlags);
        attributeLocation = ClassInfo.convertLongToBitSet(longAttributeLocation);
    }

    public void preWrite()
    {
        super.preWrite();
        // Must run before the default write, since only the long forms of the flags are
        // serialized.
        longFileFlags = ClassInfo.convertBitSetToLong(fileFlags);
        longAttributeLocation = ClassInfo.convertBitSetToLong(attributeLocation);
    }

    /**
     * Formats the message under the given key with this module's ID name and class name as its two
     * arguments, and falls back to the driver's log when none is passed.
     */
    protected void processLog(InstallLog log, String messageKey, int severity)
    {
        if(log == null)
        {
            setLogFile(Driver.getInstance().getLogFile());
            log = this.log;
        }
        com.novell.application.install.util.PropertiesMsgFile mf = new com.novell.application.install.util.PropertiesMsgFile();
        Object msgArgs[] = new Object[2];
        msgArgs[0] = getIDName();
        msgArgs[1] = getClass().getName();
        String message = mf.getMessage(messageKey, msgArgs);
        log.writeLogFile(this, 1, 1, severity, message);
    }

    /**
     * Writes the message as given with severity 0, taking the driver's log first if none is set
     * yet.
     */
    protected void processLog(String message)
    {
        if(log == null)
            setLogFile(Driver.getInstance().getLogFile());
        Object msgArgs[] = new Object[2];
        msgArgs[0] = getIDName();
        msgArgs[1] = getClass().getName();
        log.writeLogFile(this, 1, 1, 0, message);
    }

    private void readObject(ObjectInputStream s)
        throws IOException, ClassNotFoundException, com.novell.application.install.ProfileException
    {
        s.defaultReadObject();
        postRead();
    }

    public boolean readable()
    {
        return fileFlags.get(3);
    }

    protected String removeLegacyMarker(String filename)
    {
        if(filename == null)
            return "";
        // Only a trailing dot is removed: "README." gives "README", and a name without one is
        // returned unchanged.
        return filename.endsWith(".") ? filename.substring(0, filename.lastIndexOf(".")) : filename;
    }

    public void setArchiveName(String archiveName)
    {
        this.archiveName = archiveName;
    }

    public void setArchiveType(int archiveType)
    {
        this.archiveType = archiveType;
    }

    /**
     * Sets attributes by name, casting the value to the type listed in the attribute table; a
     * value of the wrong type raises ClassCastException.
     */
    public void setAttribute(String name, Object value)
    {
        if(name.equals("archiveName"))
            archiveName = (String)value;
        else
        if(name.equals("archiveType"))
            archiveType = ((Integer)value).intValue();
        else
        if(name.equals("finalSize"))
            setFinalSize(((Long)value).longValue());
        else
        if(name.equals("fileList"))
            fileList = compressString((String)value);
        else
        if(name.equals("fileFlags"))
            fileFlags = (BitSet)value;
        else
        if(name.equals("attributeLocation"))
            attributeLocation = (BitSet)value;
        else
        if(name.equals("fileGroupFilter"))
            fileGroupFilter = (FileGroupFilter)value;
        else
        if(name.equals("recursiveCopy"))
            recursiveCopy = ((Boolean)value).booleanValue();
        else
        if(name.equals("useSpeedCopy"))
            useSpeedCopy = ((Boolean)value).booleanValue();
        else
        if(name.equals("thisNodeDiskSizeInBytes"))
            setFinalSize(((Long)value).longValue());
        else
            super.setAttribute(name, value);
    }

    /**
     * Keeps one of bits 0 to 2 as the location: 1 gives {1}, and a value outside 0 to 2 clears all
     * three, after which getAttributeLocation reports 0.
     */
    public void setAttributeLocation(int value)
    {
        for(int x = 0; x < 3; x++)
            if(value == x)
                attributeLocation.set(value);
            else
                attributeLocation.clear(x);

    }

    /**
     * Packs the user's conflict answer and the protection level as two ints, in that order; null
     * is returned if packing fails.
     */
    protected byte[] setDataForConflictAnswer(int answer, int protectionLevel)
    {
        NISByteArrayOutputStream ps = null;
        byte data[] = null;
        try
        {
            ps = new NISByteArrayOutputStream(1);
            ps.putInt(answer);
            ps.putInt(protectionLevel);
            data = ps.toByteArray();
        }
        catch(Exception e) { }
        return data;
    }

    public void setDeleteable()
    {
        fileFlags.set(1);
    }

    protected void setFileFlags(BitSet fileFlags)
    {
        this.fileFlags = fileFlags;
    }

    public void setFileGroupFilter(FileGroupFilter fileGroupFilter)
    {
        this.fileGroupFilter = fileGroupFilter;
    }

    public void setFileList(byte fileList[])
    {
        this.fileList = fileList;
    }

    /**
     * Copies this group's compressed file list to the matching node in the installed profile for
     * the destination, found by this ID name, the destination's ID name and session; a missing
     * node is logged.
     */
    protected void setFileListInIP(InstallLocationProxy destinationProxy)
    {
        InstallNodeProxy nodeProxy = null;
        Profile destIPProfile = null;
        try
        {
            destIPProfile = Driver.getInstance().getInstalledProfile(destinationProxy);
            getIDName();
            destinationProxy.getIDName();
            int session = destinationProxy.getSessionNumber();
            nodeProxy = Profile.findNode(destIPProfile, getIDName(), destinationProxy.getIDName(), session, true);
            if(nodeProxy != null)
                nodeProxy.setFileList(getFileList());
            else
                processLog(myGetMessage("FileGroup.IpNotFound"));
        }
        catch(InstallException ie)
        {
            ie.printStackTrace();
        }
        catch(ProfileException pe)
        {
            pe.printStackTrace();
        }
    }

    /**
     * Joins a directory and a file name with the separator, adding it only when the directory does
     * not already end with it: "a" and "f" with '\' give "a\f".
     */
    private int setFileLocationPath(FileLocation fileLocation, String vPath, String filename, char separator)
    {
        String vPathPart = vPath;
        String vNamePart = filename != null ? filename : "";
        String vFullPath = "";
        if(vPathPart.endsWith((new Character(separator)).toString()))
            vFullPath = vPathPart + vNamePart;
        else
            vFullPath = vPathPart + separator + vNamePart;
        fileLocation.setPath(vFullPath);
        return 0;
    }

    /**
     * The local field is zeroed so the value set on the superclass is the one getFinalSize returns
     * from then on.
     */
    public void setFinalSize(long finalSize)
    {
        this.finalSize = 0L;
        super.setFinalSize(finalSize);
    }

    public void setLogFile(InstallLog log)
    {
        this.log = log;
    }

    public void setModified()
    {
        fileFlags.set(2);
    }

    public void setNumberOfFiles(int thisNodeNumberOfFiles)
    {
        this.thisNodeNumberOfFiles = thisNodeNumberOfFiles;
    }

    public void setReadable()
    {
        fileFlags.set(3);
    }

    public void setRecursiveCopy(boolean recursiveCopy)
    {
        this.recursiveCopy = recursiveCopy;
    }

    /**
     * Returns false and changes nothing when there is no filter.
     */
    public boolean setSeparatorChar(char separator)
    {
        if(getFileGroupFilter() == null)
            return false;
        fileGroupFilter.setSeparatorChar(separator);
        return true;
    }

    public void setShareable()
    {
        fileFlags.set(5);
    }

    public void setSkipMissingFiles(boolean skip)
    {
        skipMissingFiles = skip;
    }

    public void setUseSpeedCopy(boolean useSpeedCopy)
    {
        this.useSpeedCopy = useSpeedCopy;
    }

    public void setUserConfigurable()
    {
        fileFlags.set(0);
    }

    public void setWriteable()
    {
        fileFlags.set(4);
    }

    public boolean shareable()
    {
        return fileFlags.get(5);
    }

    protected void statusUpdate(int percent, String filename, InstallStatus status)
    {
        statusUpdate(percent, filename, status, true, null);
    }

    /**
     * Either shows a copying message for the file with the given progress value, or, with
     * displayCopying false, shows the directory name at progress 0.
     */
    protected void statusUpdate(int percent, String filename, InstallStatus status, boolean displayCopying, String directoryName)
    {
        // A null status makes every status update do nothing.
        if(status == null)
            return;
        if(displayCopying)
        {
            String copying = "Copying ";
            status.changeStatus(percent, myGetMessage("CopyEngine.Copying", copying + filename, filename, true));
        } else
        {
            status.changeStatus(0, directoryName);
        }
    }

    protected void statusUpdate(InstallStatus status, String directoryName)
    {
        statusUpdate(0, null, status, false, directoryName);
    }

    /**
     * Undoes addDiskSpace by applying the same two adjustments with -1.
     */
    public void subDiskSpace(InstallLocationProxy destinationProxy)
        throws com.novell.application.install.ProfileException, com.novell.application.install.util.InstallException
    {
        adjustDiskSpaceAvail(-1L, destinationProxy);
        adjustDiskSpaceNeeded(-1L, destinationProxy);
    }

    /**
     * Looks through the FileGroup objects in the installed profile other than this one and returns
     * true when any "|"-separated token of their file lists equals the name, ignoring case.
     */
    private boolean thisFileBelongsToAnotherFileGroup(String filename, InstallLocationProxy destinationProxy)
    {
        boolean fileInFileGroup = false;
        Enum fileGroups = null;
        try
        {
            fileGroups = Driver.getInstance().getInstalledProfile().findObjects("com.novell.application.install.FileGroup", null, null);
            if(fileGroups != null)
            {
                do
                {
                    if(!fileGroups.hasMoreElements())
                        break;
                    FileGroup fileGroup = (FileGroup)fileGroups.nextElement();
                    System.out.println("Name of this object is " + fileGroup.getName());
                    if(fileGroup != this)
                    {
                        byte fileList[] = fileGroup.getFileList();
                        if(fileList != null)
                        {
                            String fileListString = deCompressString(fileList);
                            if(fileListString == null || fileListString.equals(""))
                                return false;
                            StringTokenizer tokens = new StringTokenizer(fileListString, "|");
                            do
                            {
                                if(!tokens.hasMoreTokens())
                                    break;
                                String token = tokens.nextToken();
                                System.out.println("name of this file is " + token + " and name of incoming file is " + filename);
                                // The flag tokens are compared along with the names, since the
                                // split on "|" does not tell them apart.
                                if(token.equalsIgnoreCase(filename))
                                    return true;
                            } while(true);
                        }
                    }
                } while(true);
            }
        }
        catch(ProfileException pe)
        {
            System.out.println("Something went wrong somewhere");
        }
        return fileInFileGroup;
    }

    public void unSetDeleteable()
    {
        fileFlags.clear(1);
    }

    public void unSetModified()
    {
        fileFlags.clear(2);
    }

    public void unSetReadable()
    {
        fileFlags.clear(3);
    }

    public void unSetShareable()
    {
        fileFlags.clear(5);
    }

    public void unSetUserConfigurable()
    {
        fileFlags.clear(0);
    }

    public void unSetWriteable()
    {
        fileFlags.clear(4);
    }

    public boolean userConfigurable()
    {
        return fileFlags.get(0);
    }

    /**
     * On OS type 1, when the library "cpdata.nlm" is not loaded, issues the command "load cpdata";
     * on other systems it returns at once.
     */
    protected void waitForCpDataNlmToLoad()
    {
        int osType = Util.getOSType();
        if(osType != 1)
            return;
        NINativeRoutines nir = new NINativeRoutines();
        boolean isLoaded = nir.isSharedLibraryLoaded("cpdata.nlm");
        if(isLoaded)
            return;
        try
        {
            // The command is started with Runtime.exec and its result is not checked; a failure to
            // start it is ignored.
            Runtime.getRuntime().exec("load cpdata");
        }
        catch(Exception e)
        {
            return;
        }
    }

    private void writeObject(ObjectOutputStream s)
        throws IOException
    {
        // The long forms of the flag and location sets must be refreshed before the default write,
        // since the BitSets themselves are transient.
        preWrite();
        s.defaultWriteObject();
    }

    /**
     * Writes an entry as UTF-16 big-endian bytes, two per char and high byte first, so 'A' (0x41)
     * becomes 0x00 0x41.
     */
    protected void writeToFileListZipStream(String fileEntry)
    {
        char fe[] = fileEntry.toCharArray();
        int i = 0;
        byte feb[] = new byte[2 * fe.length];
        // each char is written as two bytes, high byte first
        for(int x = 0; x < fe.length; x++)
        {
            char ch = fe[x];
            feb[i++] = (byte)(ch >> 8);
            feb[i++] = (byte)(ch & 0xff);
        }

        try
        {
            fileListZipStream.write(feb, 0, feb.length);
        }
        catch(IOException ieoe)
        {
            // A write failure is logged and the entry is lost, while the stream stays open for
            // later entries.
            processLog(myGetMessage("FileGroup.ErrorInZipStream", ieoe.getMessage()));
        }
    }

    public boolean writeable()
    {
        // Bit 4 holds the writeable flag.
        return fileFlags.get(4);
    }

    static final long serialVersionUID = 3074870969545744659L;
    /**
     * Archive type values, matching the "ZIP,JAR,DIR" order in the attribute table.
     */
    public static final int ZIP = 0;
    public static final int JAR = 1;
    public static final int DIR = 2;
    /**
     * Location index values kept as bits 0 to 2 of attributeLocation; POSSIBLE_ATTRIBUTE_LOCATIONS
     * is their count.
     */
    protected static final int NORMAL = 0;
    protected static final int ABSOLUTE = 1;
    protected static final int LOCATION_DEPENDENT = 2;
    protected static final int POSSIBLE_ATTRIBUTE_LOCATIONS = 3;
    /**
     * Slot indexes into the array that getPathAndFileName returns.
     */
    protected static final int FILE_NAME = 0;
    protected static final int FILE_PATH = 1;
    static final String FILE_DOESNT_EXIST = "0";
    static final String FILE_EXISTS = "1";
    private String archiveName;
    private int archiveType;
    /**
     * Kept only as a source for the superclass size; getFinalSize moves a positive value across
     * and setFinalSize zeroes it.
     */
    private long finalSize;
    /**
     * Compressed zip bytes whose single entry holds "|name|flag" records as two-byte chars.
     */
    private byte fileList[];
    private long longFileFlags;
    private long longAttributeLocation;
    private FileGroupFilter fileGroupFilter;
    /**
     * Both copy options default to true for a new group.
     */
    private boolean recursiveCopy = true;
    private boolean useSpeedCopy = true;
    private transient BitSet attributeLocation = new BitSet();
    private transient BitSet fileFlags = new BitSet();
    private transient boolean skipMissingFiles = false;
    private transient InstallLog log = null;
    /**
     * Cache of the filter's exclude list, filled on the first excludeDirectory call.
     */
    private transient String exclude[] = null;
    protected transient String stringFileList = null;
    private transient PropertiesMsgFile mf = null;
    protected transient RetryPrompter retryPrompter;
    protected transient int state;
    protected transient int copyEngineState;
    protected transient int totalByteCount = 0;
    /**
     * Open only between openFileListZipStream and closeFileListZipStream; both are null at other
     * times.
     */
    private transient ZipOutputStream fileListZipStream = null;
    private transient ByteArrayOutputStream fileListByteArrayOutputStream = null;
    /**
     * Free cluster count below which outOfDiskSpace reports true.
     */
    private static final long MIN_FREE_CLUSTERS = 2L;
    protected static final int FAST_COPY_ZIP = 40;
    protected static final int FAST_COPY_DIR = 41;
    protected static final int GET_STATUS = 1;
    protected static final int CANCEL_COPY = 4;
    protected static final int CONFLICT_ANSWER = 5;
    protected static final int STATE_INITIAL = 0;
    protected static final int STATE_CONFLICT = 10;
    protected static final int STATE_LOGIN = 11;
    protected static final int STATE_PULL_ZIP = 12;
    protected static final int STATE_UNZIPING_FILES = 13;
    protected static final int STATE_ERROR = 14;
    protected static final int STATE_COMPLETE = 15;
    protected static final int THREAD_DATA_ERROR = 1;
    protected static final int SERVER_NAME_ERROR = 2;
    protected static final int MEMORY_ERROR = 3;
    protected static final int REQUEST_DATA_ERROR = 4;
    protected static final int UNZIP_ERROR = 5;
    protected static final int SOURCE_ZIP_ERROR = 6;
    protected static final int AUTHENTICATION_ERROR = 7;
    protected static final int REPLY_BUFFER_SIZE = 65280;
    /**
     * Protocol codes written into the speed copy block and set in AuthenticationInfo.protocol.
     */
    protected static final int PROTOCOL_NONE = 0;
    protected static final int PROTOCOL_IPX = 1;
    protected static final int PROTOCOL_IP = 2;
    /**
     * Total delay budget in displayFiles, from which 19 is subtracted for each file listed.
     */
    protected static final int STANDARD_DELAY = 5000;
    protected static final int MAX_FILE_CNT = 254;
    /**
     * Revision letters for convertVersionToString, where index 0 stands for revision 1.
     */
    protected static final char cycles[] = { 
        'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'i', 'j', 
        'k', 'l', 'm', 'n', 'o', 'p', 'q', 'r', 's', 't', 
        'u', 'v', 'w', 'x', 'y', 'z'
    };
    protected static RemoteNLMProxy rp = null;
    protected static boolean errorMode = false;
    /**
     * Built once by checkAndInitAttributeList and shared by all instances.
     */
    private static ClassInfo attributeList[] = null;


    /**
     * Holds the credentials and server details that getAuthenticationData gathers and
     * gatherDataForSpeedCopy writes out; protocol takes a PROTOCOL value and useDS is 1 for
     * directory mode and 0 for bind mode.
     */
    class AuthenticationInfo
    {

        String srcTreeName;
        String srcServer;
        int protocol;
        String srcAddress;
        String srcUserName;
        String srcPassword;
        int useDS;
    }

}

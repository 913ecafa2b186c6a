package com.novell.application.install;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.BitSet;
import java.util.Date;
import java.util.Enumeration;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

/**
 *  This is the local file system implementation of the FileLocation.<br><br>
 *
 *  @see com.novell.application.install.FileLocation
 */
public class LocalFileLocationImpl extends FileLocationImpl {

    // Platform file separator

    private String fileSeparator;
    private FileLocation fileLocation;
    private PropertiesMsgFile mf;

    /*
     * Internal class used for Enumerating
     */
    private class Enumerator implements java.util.Enumeration {

        /**
         * Stays null when the path cannot be listed or a NullPointerException is caught;
         * hasMoreElements then reports no elements.
         */
        private String[] fileList;
        private int currentIndex;

        public Enumerator() {
            try {
                currentIndex = 0;
                String path = buildFullPathString(null);
                // An empty or null location lists drives instead of a directory.
                if (path == null || path.equals("")) {
                    NINativeRoutines nNative = new NINativeRoutines();
                    fileList = nNative.getDriveList();
                }
                else if(isNetWareAndDOSPath(path)) {
                  //DOS path - use getFileList
		  NINativeRoutines nNative = new NINativeRoutines();
		  fileList = nNative.getFileList(path);
		}
                else {
                    File file = new File(path);
                    // File.list returns null when the path is not a readable directory.
                    fileList = file.list();
                }
            } catch (NullPointerException npe) {
            }

        }

        public boolean hasMoreElements() {
            if (fileList == null)
                return false;
            if (currentIndex >= fileList.length)
                return false;
            else
                return true;
        }

        public Object nextElement() {
            // Callers must check hasMoreElements first; past the end this indexes beyond the
            // array.
            return fileList[currentIndex++];
        }
    } // End Enumerator

    /**
     *  Constuctor taking in the FileLocation property object
     *
     *  @param fl
     */
    public LocalFileLocationImpl(FileLocation fl) {
        super(fl);
        fileLocation = fl;
        fileSeparator = System.getProperty("file.separator");
    }

    /**
     * Method to get an InputStream as a read mechanism.
     *
     * @param name - path of the source object
     */
    public InputStream getInputStream(String name) {
        // Stays null when the path is null, the file is missing, or an I/O or null-pointer failure
        // occurs.
        InputStream is = null;
        try {
            String pathAndName = buildFullPathString(name);

            if(pathAndName != null) {
                File file = new File(pathAndName);
                if (file.exists()) {
                    Date date = null;
                    long size = 0;
                    BitSet attribute = getStreamAttributes(name);
                    // A drive-letter path on NetWare takes both time and size from native
                    // routines. Other NetWare paths take only the time natively and the size from
                    // File. Other platforms use File for both.
                    if (isNetWareAndDOSPath(pathAndName)) {
		      NINativeRoutines routines = new NINativeRoutines();
		      long dosTimeDate = routines.getDOSFileTime(pathAndName);
		      date = new Date(dosTimeDate);
		      size = routines.getDOSFileSize(pathAndName);
		    }
		    else if(isNetWare) {
		      NINativeRoutines routines = new NINativeRoutines();
		      long dosTimeDate = routines.getDOSFileTime(pathAndName);
		      date = new Date(dosTimeDate);
		      size = file.length();
		    }
		    else {
                      date = new Date(file.lastModified());
                      size = file.length();
                    }
                    // Metadata is recorded before the stream is opened.
                    setStreamMetaData(date, pathAndName, size, attribute);
                    is = new FileInputStream(file);
                }
            }
        }
        catch (NullPointerException npe) {
        }
        catch (IOException ioe) {
        }
        return is;
    }

    /**
     * Method to get an OutputStream as a write mechanism.
     *
     * @param name - path of the destination object.
     */
    public OutputStream getOutputStream(String name) {
        // Null on a null path or a caught failure. Unlike input, a missing file is created.
        OutputStream os = null;
        try {
            String pathAndName = buildFullPathString(name);
            if(pathAndName != null) {
                File file = new File(pathAndName);
                // Metadata for an existing file is read before FileOutputStream truncates it, so
                // the size recorded is the old size.
                if (file.exists()) {
                    Date date = null;
                    long size = 0;
                    BitSet attribute = getStreamAttributes(name);
                    if (isNetWareAndDOSPath(pathAndName)) {
		        NINativeRoutines routines = new NINativeRoutines();
		        long dosTimeDate = routines.getDOSFileTime(pathAndName);
		        date = new Date(dosTimeDate);
			size = routines.getDOSFileSize(pathAndName);
		    }
		    else {
                        date = new Date(file.lastModified());
                        size = file.length();
                    }
		    setStreamMetaData(date, pathAndName, size, attribute);
                } else {
                    // A new file is recorded with the current time and size 0, without attributes.
                    setStreamMetaData(new Date(), pathAndName, 0);
                }
                os = new FileOutputStream(pathAndName);
            }
        }
        catch (NullPointerException npe) {
        }
        catch (IOException ioe) {
        }
        return os;
    }

    /**
      * Change the local path prefix from the old media name to the new name.
      */

    public void changeMediaPath(String oldName, String newName) throws InstallException {
       // Returns without change for an empty new name or a drive-letter path.
       String implPath;
        if (newName == null || newName.equals(""))
        // Allow change of media path only if it is not null or empty
            return;

        implPath = buildFullPathString("");
        if (isNetWareAndDOSPath(implPath))
	  return; // Do not allow mounting on Dos path
        if (isDOSPath(implPath))
	  return; // Do not allow mounting on Dos path
            

        if (oldName != null) {
           if (!oldName.equals(newName)) {
               // old media name is different from new media name
               NINativeRoutines nnr = new NINativeRoutines();

                // Unload CD extension support when CD9660.NSS is not loaded.
               boolean hasExtCDRomSupport = nnr.isNLMLoaded("CD9660.NSS") == 1;//whether NSS support is loaded
               // Without CD9660.NSS, CDINST.NLM is unloaded when the media name changes.
               if (!hasExtCDRomSupport) {
                   unloadCDSupport(nnr, hasExtCDRomSupport);
               }
           }
        }

        // Replace the part before the colon with the new name

        int colon;
        String prefix = newName;
        // Only the text before the first colon is replaced. For example, "OLD:\DIR" with newName
        // "NEW" becomes "NEW:\DIR". A path with no colon is left unchanged.
        colon = implPath.indexOf(':');
        if (colon == -1)
            // Error cannot find the colon delimiter
            return;
        else {
            fileLocation.setImplPath(prefix + implPath.substring(colon));
        }
    }


    /**
     * Mounts the CD volume named by newName, dismounting the old one first.
     */
    public void mountMedia(String oldName, String newName) throws InstallException {
        // Order is: unload, load, dismount the old volume, mount the new one. Without CD9660.NSS
        // this unloads and then reloads CDINST.NLM, so the mount starts from a fresh load.
        String implPath;

        implPath = buildFullPathString("");
        if (isNetWareAndDOSPath(implPath))
	  return; // Do not allow mounting on Dos path
        if (isDOSPath(implPath))
	  return; // Do not allow mounting on Dos path

        // Allow mount only if the new name is not null or empty
        if (newName == null || newName.equals(""))
            return;

        NINativeRoutines nnr = new NINativeRoutines();

        // Unload CD extension support when CD9660.NSS is not loaded.
        boolean hasExtCDRomSupport = nnr.isNLMLoaded("CD9660.NSS") == 1;//whether NSS support is loaded
        if (!hasExtCDRomSupport) {
	    unloadCDSupport(nnr, hasExtCDRomSupport);
        }

        if (!loadCDSupport(nnr, hasExtCDRomSupport))
            // Couldn't load CD support ...
            return;

        // Dismount old volume if it exists.

        if (oldName != null && !oldName.equals("")) {
            // Derives the old volume path by putting oldName where newName appears in the current
            // path.
            String oldVolume = buildOldFullPathString(oldName, newName);
            dismountCD(nnr, oldName, oldVolume, hasExtCDRomSupport);
        }

        // Mount the new CD
        if (!mountCD(nnr, newName, implPath, hasExtCDRomSupport))
            return;
    }


    /**
     * Send to System the actual NCF command place in the NCF file and return
     * the result.
     * @return TRUE if we successfully can run the command, or FALSE otherwise.
     *
     */
    private boolean executeNCF(String command, String path) {
        // Overwrites the NCF file at path with the command, then runs it. A true result means the
        // command was started, not that it finished, so callers poll afterwards.
        boolean eval = true;

        try {
            FileOutputStream fos = new FileOutputStream(path);
            if  (fos == null)
                eval =  false;
            else {
                try {
                    fos.write(command.getBytes());
                } finally {
                    fos.close();
                }
            }
        }
        catch (IOException e) {
            eval = false;
        }

        if (eval) {
            try {
                Runtime.getRuntime().exec(path);
            }
            catch (IOException e) {
                eval = false;
            }
        }
        return (eval);
    }



    /**
     *  Try to load CD interface support.
     *  @return TRUE if we successfully load CD support, or FALSE otherwise.
     */
    private boolean loadCDSupport(NINativeRoutines nnr, boolean hasExtCDRomSupport) {
        boolean loaded = false;

        String command;
        String cdName;

        // We use two modules here: CD9660.NSS or CDINST.NLM.

        if (hasExtCDRomSupport)
                cdName = "CD9660.NSS";
        else
                cdName = "CDINST.NLM";


        boolean mod = nnr.isNLMLoaded(cdName) == 1;
        if (mod) {
            // CD Support is already loaded.
            return true;
        }

        // Build command line string for NCF file (if needed)

        if (hasExtCDRomSupport) {
            // Prepare command line for CD9660.NSS
            command = "unload cdinst\r\nload "+cdName;
        }
        else {
            // Prepare command line for CDINST.NLM
            command = "load "+cdName;
        }

        // Perform the actual loading by running an NCF file.

        if (!executeNCF(command, "sys:\\system\\loadcd.ncf"))
            return false;

        // Now we see if the module has been loaded yet or not.
        // It takes a while to load, so we check until it's loaded
        // up to 40 seconds.

        for (int i = 0; i < 20; i++) {
            mod = nnr.isNLMLoaded(cdName) == 1;
            if (mod) {
                loaded = true;
                break;
            }
            else {
                // Wait two seconds and look again.
                Util.delay(2000);
            }
        }

        return loaded;
    }

    /**
     *  Try to remove CD interface support.
     *  @return TRUE if we successfully unload CD support, or FALSE otherwise.
     */
    private boolean unloadCDSupport(NINativeRoutines nnr, boolean hasExtCDRomSupport) {
        // Also returns true when the module was not loaded to begin with.
        boolean isLoaded = true;

        String command;
        String cdName;

        // We use two modules here: CD9660.NSS or CDINST.NLM.

        if (hasExtCDRomSupport)
                cdName = "CD9660.NSS";
        else
                cdName = "CDINST.NLM";


        boolean mod = nnr.isNLMLoaded(cdName) == 1;
        if (!mod) {
            // CD Support is NOT loaded.
            return true;
        }

        // Build command line string for NCF file 
        command = "unload "+cdName;

        // Perform the actual unloading by running an NCF file.

        if (!executeNCF(command, "sys:\\system\\removecd.ncf"))
            return false;

        // Now we see if the module has been unloaded yet or not.
        // It takes a while to unload, so we check until it's unloaded
        // up to 40 seconds.

        for (int i = 0; i < 20; i++) {
            mod = nnr.isNLMLoaded(cdName) == 1;
            if (!mod) {
                isLoaded = false;
                break;
            }
            else {
                // Wait two seconds and look again.
                Util.delay(2000);
            }
        }

        if (isLoaded) {
            // CD support is still loaded, removing not successful.
            return false;
        }
        else
            return true;
    }


    /**
     *  Try to Mount/Activate the CD given its name
     *  @return TRUE if we successfully mount the CD, FALSE if we cannot.
     */
    private boolean mountCD(NINativeRoutines nnr, String vol, String implPath, boolean hasExtCDRomSupport) {
        // Up to two mount attempts, each polled 40 times at 2 s (80 s). Any progress moves on to
        // the long wait below. No progress fails, except on the first CDINST attempt, which
        // reloads the module and retries.
        int percent=-1;
        boolean inserted;
        String fullcommand;
        String prepare;

        // First, see if it's already mounted, in which case we are
        // successful.
        inserted = nnr.nativeDiskInserted(implPath);
        if (inserted)
            return true;

        // Build command line string for NCF file
        if (hasExtCDRomSupport) {
            // Prepare command line for CD9660.NSS
            prepare = "MOUNT "+vol;
	} else {
            // Prepare command line for CDINST.NLM
            prepare = "CD MOUNT "+vol+" /LONG";
        }
        fullcommand = "sys:\\system\\mountvol.ncf";

        for (int j = 0; j < 2; j++) {
            // Do a mount command followed by a
            // loop that waits for percentage to be 100.
            // if we're going to fail, we should get a -1 value

            if (!executeNCF(prepare, fullcommand))
                return false;

            // At this point, we've kicked off our mount command.
            // Now we wait for 100%, or for insertion to have been
            // sensed. Some servers never return 100%, but we will
            // find it's inserted.

            for (int i = 0; i < 40; i ++) {
                Util.delay(2000);
                percent = nnr.getCDMountPercentage();
                // 100 is mapped to 0, so a finished mount counts as success only through
                // nativeDiskInserted.
                if (percent == 100)
                    percent = 0;   // if it's 100, that means finished with mounting.
                inserted = nnr.nativeDiskInserted(implPath);
                if (inserted || percent > 0) {
                // Success case: no need to check
                    break;
                }
            }

            if (inserted)
                // yes, we mounted it. successful mount
                return true;

            else if(percent > 0) {
            // if we got started, then we continue the loop to get the
            // percentage to 100% or until we find it inserted.
                break;
            }
            else {
            // if percent did not move, this is an error.

                if (j==0 && !hasExtCDRomSupport) {
                // The volume was not mounted on the first try.
                // Try unloading and reloading CD support.

                    unloadCDSupport(nnr, hasExtCDRomSupport);
                    // Results of the reload are ignored; the second attempt runs regardless.
                    loadCDSupport(nnr, hasExtCDRomSupport);
                }
                else {
                    // No more retries on this mount.
                    return false;
                }
            }
        }

        // At this point, we've started our mount successfully.
        // We wait until it's finished

        for (int i = 0; i < 300; i++) {
            Util.delay(2000);
            inserted = nnr.nativeDiskInserted(implPath);
            if (inserted)
                break;
            // The percentage here is only printed; success depends solely on insertion.
            percent = nnr.getCDMountPercentage();    // for testing/debugging
            System.out.println("CD mount "+percent+"% complete.");
        }
        return inserted;
    }

    /**
     *  Try to Dismount/Deactivate the CD given its name
    *  @return TRUE if we successfully dismount the CD, or FALSE cannot.
     */
    private boolean dismountCD(NINativeRoutines nnr, String vol, String implPath, boolean hasExtCDRomSupport) {
        boolean inserted;
        String fullcommand;
        String prepare = null;

        // First we see if it's NOT currently mounted, in which case we are
        // successful.

        inserted = nnr.nativeDiskInserted(implPath);
        // A volume that is not present counts as already dismounted.
        if (!inserted) {
            return true;
        }

        // Build command line string for NCF file
        if (hasExtCDRomSupport) {
            // Prepare command line for CD9660.NSS
            prepare = "DISMOUNT "+vol;
        }
        else {
            // Prepare command line for CDINST.NLM
            prepare = "CD DISMOUNT "+vol;
        }

        // Each operation writes its own NCF file, so load, unload, mount and dismount commands do
        // not overwrite each other.
        fullcommand = "sys:\\system\\unmount.ncf";
        if (!executeNCF(prepare,fullcommand))
            return false;

        // Polls for up to 20 × 2 s = 40 s.
        for (int i = 0; i < 20; i++) {
        // as long as it hasn't finished dismounting ...
            // Give it two seconds to see if it finishes.
                Util.delay(2000);
            // Check to see if it's been dismounted yet.
            inserted = nnr.nativeDiskInserted(implPath);
            if (!inserted)
                // successfully dismounted
                break;
        }

        if (inserted)
            return false;   // still is there.
        else
            return true;    // yes, we dismounted it. successful.
    }


    // For all Implementations

    /**
     * Returns the size of a blocking unit of IO on the underlying filesystem
     * in bytes. If this implementation does not have a valid blocking unit of IO,
     * the value of -1 will be returned.
     */
    public long getClusterSizeInBytes() {
        NINativeRoutines nnrt = new NINativeRoutines();
        long blockSize = -1;
        // Only null is checked here, while the two space queries also skip an empty path.
        if(fileLocation.getImplPath() != null) {
            blockSize = nnrt.nativeGetClusterSize(fileLocation.getImplPath());
        }
        return blockSize;
    }

    /**
     * Returns the number of blocking units of IO which exist on the underlying filesystem.
     * If this implementation does not have a valid blocking unit of IO and no space info,
     * the value of -1 will be returned.
     */
    public long getTotalClusters() {
        NINativeRoutines nnrt = new NINativeRoutines();
        long totalSpace = -1;
        if(fileLocation.getImplPath() != null && fileLocation.getImplPath().compareTo("") != 0) {
            totalSpace = nnrt.nativeGetTotalDiskSpace(fileLocation.getImplPath());
        }
        return totalSpace;
    }

    /**
     * Returns the total number of available blocking units of IO which exist on the
     * underlying filesystem. If this implementation does not have a valid blocking
     * unit of IO and no space info, the value of -1 will be returned.
     */
    public long getFreeClusters() {
        NINativeRoutines nnrt = new NINativeRoutines();
        long freeSpace = -1;
        if(fileLocation.getImplPath() != null && fileLocation.getImplPath().compareTo("") != 0) {
            freeSpace = nnrt.nativeGetDiskSpaceAvail(fileLocation.getImplPath());
        }
        return freeSpace;
    }

    /**
     *  This command does nothing in this FileLocationImpl
     */
    public void reset(BitSet attribute) throws InstallException {
    }

    /**
     *  This command is not supported by this FileLocationImpl
     */
    public boolean authenticate() throws ActionNotSupportedException {
        // throwNotSupported always throws; the return only satisfies the compiler.
        throwNotSupported("authenticate");
        return true;
    }

    public void setDateAndTime(String name, java.util.Date date) {
        String pathName = buildFullPathString(name);
        NINativeRoutines nnr = new NINativeRoutines();
        nnr.setDateAndTime(pathName,date);
    }

    private BitSet getStreamAttributes(String name) {
        String pathName = buildFullPathString(name);
        NINativeRoutines nnr = new NINativeRoutines();
        return (nnr.getStreamAttributes(pathName));
    }

    public void setStreamAttributes(String name, BitSet a) {
        String pathName = buildFullPathString(name);
        NINativeRoutines nnr = new NINativeRoutines();
        nnr.setStreamAttributes(pathName, a);
    }

    public void setPathToCurrentDirectory() {
	NINativeRoutines nnr = new NINativeRoutines();
        String path = nnr.getCurrentDirectory();
        if (path != null) {
	    this.fileLocation.setImplPath(path);
	}
    }

    /**
     *  Gets the ability of an object to accept a list of children objects.
     *
     *  @param name - relative path to object to be tested.
     */
    public boolean isDirectory(String name) {

        try {
            String abs = buildFullPathString(name);
            // A trailing colon or separator counts as a directory without touching the disk. A
            // NullPointerException, for example from a null path, yields false.
            if (abs.endsWith(":") || abs.endsWith(fileSeparator)) {
                // If they're looking for a volume (local drive at C:\) or a directory, then no stream attributes.
                return true;
            }
            else if(isNetWareAndDOSPath(abs)) {
	      BitSet bs = getStreamAttributes(name);
	      // attribute bit 6 marks a directory
	      return bs.get(6);
	    }
            else {
                File file = new File(abs);
                return file.isDirectory();
            }
        }
        catch (NullPointerException e) {
        }
        return false;
    }

    public boolean isAuthenticatable() throws ActionNotSupportedException {
        throwNotSupported("isAuthenticatable");
        return false;
    }

    public void initialize() {
        return;
    }

    /**
     *  Gets a list of objects contained within the stream.
     *
     * @return Enumeration of strings contained in the stream
     */
    public Enumeration list() {
        // The listing is taken when the Enumerator is built, not as elements are read.
        return new Enumerator();
    }

    /**
     * Parses the implementation path into its subfile components.  If there are no
     * subfile names returns an empty array.
     */
    public String[] parse() {
        String[] components = null;
        String impl = buildFullPathString("");
        // Empty tokens are dropped. With "\" as separator, "SYS:\A\B" gives {"SYS:", "A", "B"}.
        StringTokenizer st = new StringTokenizer(impl, fileSeparator, false);
        components = new String[st.countTokens()];
        int i=0;
        while (st.hasMoreElements()) {
            try {
                components[i++] = (String)st.nextElement();
            }
            catch (NoSuchElementException e) {
		return components;
            }
        }
        return components;

    }

    /**
     *  Adds a subfile name to the impl's file path in order to create a local (relative) path reference to a file.
     *
     *  @param name - subfile name to append.
     */
    public void append(String name) {
	// A null built path leaves the current path unchanged.
	String fn = buildFullPathString(name);
        if (fn != null) {
            fileLocation.setImplPath(fn);
	}
    }

    /**
     * Removes the last subfile name from the file path to create up a level and forms a relative path from the subfile.
     */
    public void remove() {
        try {
            String impl = fileLocation.getImplPath();
            // "SYS:\A\B" becomes "SYS:\A". A path with no separator, or one only at index 0,
            // becomes empty.
            int lastFile = impl.lastIndexOf(fileSeparator);
            if (lastFile > 0) {
                String fn = impl.substring(0, lastFile);
                if (fn != null)
                    fileLocation.setImplPath(fn);
            }
            else {
                fileLocation.setImplPath("");
            }
        }
        catch (StringIndexOutOfBoundsException siobe) {

        }
    }


    /**
     * Gets the first ancestor user container
     */
    public String getNearestUserContainer() throws ActionNotSupportedException {
        throwNotSupported("getNearestUserContainer");
        return null;
    }


        /**
         * Destroys the object in the place of the implementation.
         *
     *  @param name - relative path to object that needs to be deleted
         */
    public void unlink(String name) {
        try {
            String abs = buildFullPathString(name);
            if (abs != null) {
                NINativeRoutines nnr = new NINativeRoutines();

                /*** Reset attributes so that read-only files can be deleted ***/

                BitSet temporaryAttribute = new BitSet();

                temporaryAttribute.set(3);
                temporaryAttribute.set(4);
                temporaryAttribute.set(1);
                temporaryAttribute.set(2);

                nnr.setStreamAttributes(abs, temporaryAttribute);
                File file = null;
                boolean status = false;
                file = new File(abs);
                // The delete result is not reported, so a failed delete leaves the file without
                // any signal to the caller.
                file.delete();
            }
        }
        catch (NullPointerException e) {
        }
    }


    /**
     * Returns the IO block size in bytes.
     */
    public long getIOBlockSizeInBytes() {
        // A fixed 32 × 1024 = 32768 bytes, independent of the volume.
        return (32*1024);
    }

    /*
     * Used to throw ActionNotSupportedException when corresponding
     *  methods are called
     */
    private void throwNotSupported(String method) throws ActionNotSupportedException {
        // The method name fills the first message argument; the second is null.
        throw new ActionNotSupportedException(getFormattedMessage("FileLocation.NotSupported", method,null));
    }


    /*
     * Used to create formatted message.
     */
    private String getFormattedMessage(String key, Object a1, Object a2 ) {
      Object[] args = new Object[2];
      args[0] = a1;
      args[1] = a2;
      // The message file is created on first use and reused afterwards.
      if (mf == null)
          mf = new PropertiesMsgFile();
      return mf.getMessage(key, args);
    }

    protected boolean isNetWareAndDOSPath(String abs) {
        // A drive-letter path has its colon at index 1, as in "C:\X". "SYS:\X" has its colon at 3,
        // so it does not match.
        if(isNetWare && (abs.indexOf(":") == 1))
	  return true;
	else
	  return false;
    }

    protected boolean isDOSPath(String abs) {
        if(abs.indexOf(":") == 1)
	  return true;
	else
	  return false;
    }

    /**
     * If the impl path is null, oldName alone is returned.
     */
    protected String buildOldFullPathString(String oldName, String name) {
        String attributes = "";

        String path = null;
        String seperator = System.getProperty("file.separator");

        path = (String)fileLocation.getImplPath();
        if (path != null) {
            path = replaceSubString(path, name, oldName);
            return path;
        }
        return attributes + oldName;
    }

    /**
     * replace the oldSubstring in in the original input string to another newSubstring.
     * Then return the new string. If the oldSubstring can not found in the orignal input
     * string, return the input string.
     * @param input, orignal string for the replace operation.
     * @param oldSubstring, old substring
     * @param newSubstring, new substring
     */
    private String replaceSubString(String input, String oldSubstring, String newSubstring) {
        String output = "";
        int inputLength = input.length();
        int oldSubstringLength = oldSubstring.length();
        int index = 0;

        // Only the first occurrence is replaced. An empty oldSubstring matches at 0, so
        // newSubstring is prepended. For example, ("A:\B", "A", "C") gives "C:\B".
        if ((index = input.indexOf(oldSubstring)) == -1)
            return input;
        else {
            output += input.substring(0, index);
            output += newSubstring;
            output += input.substring(index + oldSubstringLength, inputLength);
            return output;
        }
    }


}

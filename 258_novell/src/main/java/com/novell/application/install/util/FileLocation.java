package com.novell.application.install.util;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.util.BitSet;
import java.util.Date;
import java.util.Enumeration;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JFrame;

// debug output is enabled through the "fl" debug type of the ToolKit
public class FileLocation implements Browsable
{

    /**
     * One count shared by all FileLocation instances.
     */
    private static long outputStreamCount = 0;

    /**
     * Actions for traverseParents.
     */
    private static final int DO_CHECK_AUTHENTICATION = 1;
    private static final int DO_CREATE_DIRECTORIES = 2;

    /**
     * No initialization source is defined for the path.
     */
    public static final int INIT_NONE = 0;

    /**
     * Local paths are initialized from the source directory.
     */
    public static final int INIT_FROM_SOURCE = 1;

    /**
     * Local paths are initialized from the current working directory.
     */
    public static final int INIT_FROM_CURRENT_WORKING_DIR = 2;

    /**
     * Local paths are initialized from the location specified by
     * locationObjectName.
     */
    public static final int INIT_FROM_ANOTHER_LOCATION = 3;

    public static final int USER_CONFIGURABLE = 0;

    public static final int DELETEABLE = 1;
    public static final int MODIFIED = 2;
    public static final int READABLE = 3;
    public static final int WRITEABLE = 4;
    public static final int SHAREABLE = 5;
    public static final int SUBDIRECTORY = 6;

    // implIDs, implDescription, implClassNames, implSupported arrays are all
    // parallel
    protected static String[] implIDs = {
            "http://", "netware://", "file:/", "Unix:", "NetWareDOS://"
    };

    protected static String[] netwareImplIDs = {
            "netware://Servers", "netware://Trees"
    };

    protected static String[] implDescriptions = {
            "Internet", "Novell Network", "Local Files", "Local Files",
            "NetWare DOS"
    };

    /**
     * One entry per implIDs entry, filled by ImplDescriptionsEnumerator.
     */
    protected static boolean[] implSupported = new boolean[5];

    protected static String[] netwareDescriptions = {
            "Netware Servers", "Novell Directory Services"
    };

    protected static String[] implClassNames = {
            "com.novell.application.install.util.URLFileLocationImpl",
            "com.novell.application.install.util.NSIFileLocationImpl",
            "com.novell.application.install.util.LocalFileLocationImpl",
            "com.novell.application.install.util.UnixFileLocationImpl",
            "com.novell.application.install.util.NetWareDOSFileLocationImpl"
    };

    private PropertiesMsgFile mf;

    protected boolean hasBeenInitialized = false;
    /**
     * Kept per FileLocation instance; validate's fast path reads it.
     */
    protected String lastValidatedPath;
    protected AuthenticationPrompter authenticationPrompter = null;
    protected MediaPrompter mediaPrompter = null;
    protected Qualifier fileQualifier = null;
    protected String qualifierDescription = "";
    protected String path;
    protected int initializationSource = INIT_NONE;
    protected String locationObjectName = null;
    protected String fileNameToValidate = null;
    protected String mediaDescription = null;
    protected String mediaFileName = null;
    protected String mediaVolumeName = null;
    protected boolean isFileServer = false;
    protected boolean setPathToSourceDirectory = false;
    protected boolean setPathToCurrentDirectory = false;
    protected String domainName;
    protected String domainAddress;
    protected String domainAddressType;
    protected String userName;
    protected String password = null;
    protected String treeName = null;
    protected String serverName = null;
    protected int domainType = 0;
    protected String userContext = null;
    protected boolean promptFlag = false;
    protected boolean forceAuthentication = false;
    protected String loginDescription = null;
    protected boolean allowEditTreeName = true;
    protected boolean allowEditContext = true;
    protected boolean allowEditUserName = true;
    protected boolean allowEditDomainType = true;
    protected boolean allowEditServerName = true;

    // private implementation parameters
    protected FileLocationImpl currentFileLocationImpl; // indicates the current
														// protocol
    protected int currentImplIndex;
    protected String lastMediaFileName;
    protected String lastMediaVolumeName;
    protected FileLocation parent;
    protected String relativePath;

    // history of validated paths

    private Vector previousPathList;

    // to prevent infinite recursion in media and authentication prompts
    private boolean inMediaPrompt = false;
    private boolean inLoginPrompt = false;
    ToolKit tk;

    private String directoryName = null;

    protected MenuPrompter menuprompter = null;
    private static boolean accessed = false;

    public static int PATH_TYPE_UNKNOWN = 0;
    public static int PATH_TYPE_WINDOWS = 1;
    public static int PATH_TYPE_REMOTENETWARE = 2;
    public static int PATH_TYPE_LOCALNETWARE = 3;
    public static int PATH_TYPE_UNIX = 4;
    public static int PATH_TYPE_NETWARE_DOS = 5;

    private int pathtype = PATH_TYPE_UNKNOWN;

    /**
     * Creates a FileLocation object with a null path. This constructor uses
     * default prompters for handling media and authentication prompting.
     * 
     */
    public FileLocation() {
        this(null);
    }

    /**
     * Creates a FileLocation object; This constructor uses default prompters
     * for handling media and authentication prompting.
     * 
     * @param path
     *            The initial path for the location object; may be a null or
     *            empty string
     */
    public FileLocation(String path) {
        this(path, new LoginPrompter(), new DiskPrompter(), null, null);
    }

    /**
     * Creates a FileLocation object with custom authentication and media
     * prompters.
     * 
     * @param path
     *            The initial path for the location object; may be a null or
     *            empty string
     * @param prompter
     *            The custom authentication prompter to be used by this location
     * @param mediaPrompter
     *            The custom media prompter to be used by this location
     */
    public FileLocation(String path, AuthenticationPrompter prompter,
            MediaPrompter mediaPrompter) {
        this(path, prompter, mediaPrompter, null, null);
    }

    /**
     * Creates a FileLocation object with custom prompters and a qualifier.
     * 
     * @param path
     *            The initial path for the location object; may be a null or
     *            empty string
     * @param prompter
     *            The custom authentication prompter to be used by this location
     * @param mediaPrompter
     *            The custom media prompter to be used by this location
     * @param qualifier
     *            The qualifier to be used by this location
     */
    public FileLocation(String path, AuthenticationPrompter prompter,
            MediaPrompter mediaPrompter, Qualifier qualifier) {
        this(path, prompter, mediaPrompter, qualifier, null);
    }

    /**
     * Creates a FileLocation object with custom authentication and media
     * prompters, a qualifier and a parent location.
     * 
     * @param path
     *            The initial path for the location object; may be a null or
     *            empty string.
     * @param prompter
     *            The custom authentication prompter to be used by this location
     * @param mediaPrompter
     *            The custom media prompter to be used by this location
     * @param qualifier
     *            If not null, this qualifier is called by qualify
     * @param parent
     *            The parent location
     */
    public FileLocation(String path, AuthenticationPrompter prompter,
            MediaPrompter mediaPrompter, Qualifier qualifier, FileLocation parent) {
        this.path = (path == null) ? null : new String(path);
        this.authenticationPrompter = prompter;
        this.mediaPrompter = mediaPrompter;
        this.fileQualifier = qualifier;
        this.parent = parent;
        this.tk = new ToolKit();
    }

    public FileLocation(String path, AuthenticationPrompter prompter,
            MediaPrompter mediaPrompter, Qualifier qualifier,
            FileLocation parent, MenuPrompter menuprompter) {
        this(path, prompter, mediaPrompter, qualifier, parent);
        this.menuprompter = menuprompter;
    }

    /**
     * Adds any used path if it is not used already.
     */
    private void addToPreviousPathList(String value) {
        if (previousPathList == null)
            previousPathList = new Vector();

        // Duplicates are detected ignoring case; the first spelling and the order of first use are
        // kept.
        boolean presentInList = false;
        for (int i = 0; i < previousPathList.size(); i++) {
            if (((String) previousPathList.elementAt(i)).equalsIgnoreCase(value))
                presentInList = true;
        }
        if (!presentInList) {
            previousPathList.addElement(value);
        }
    }

    /**
     * Returns a boolean indicating whether or not the GUI authenticator will
     * allow the user to edit the context field.
     * 
     */
    public boolean allowEditContext() {
        return allowEditContext;
    }

    /**
     * Returns a boolean indicating whether (if true) or not (if false) the user
     * will be allowed by the authenticator to change the domain type
     * 
     */
    public boolean allowEditDomainType() {
        return allowEditDomainType;
    }

    /**
     * Returns a boolean indicating whether or not the GUI authenticator will
     * allow the user to edit the server name field.
     * 
     */
    public boolean allowEditServerName() {
        return allowEditServerName;
    }

    /**
     * Returns a boolean indicating whether or not the GUI authenticator will
     * allow the user to edit the tree name field.
     * 
     */
    public boolean allowEditTreeName() {
        return allowEditTreeName;
    }

    /**
     * Returns a boolean indicating whether or not the GUI authenticator will
     * allow the user to edit the user name field.
     * 
     */
    public boolean allowEditUserName() {
        return allowEditUserName;
    }

    /**
     * Appends the element to the location.
     * 
     * @param element
     *            A valid element based on the existing fully qualified path
     * 
     * @exception InstallException
     *                Should pass up from helpers.
     */
    public void append(String element) throws InstallException {
        myAppendElement(element);
    }

    /**
     * Appends the element to the location.
     * 
     * @param element
     *            A valid element based on the existing fully qualified path
     * 
     * @exception InstallException
     *                Should pass up from helpers.
     */
    public void appendElement(String element) throws InstallException {
        myAppendElement(element);
    }

    /**
     * Invokes the FileLocation authenticator and returns a boolean
     * indicating whether the authentication attempt was successful.
     * 
     * @return A boolean indicating whether the authenticator returned success
     *         (true) or failure (false)
     * 
     * @exception InstallException
     *                rethrows exceptions from the implementation
     * 
     */
    public boolean authenticate() throws InstallException {
        checkAndSetCurrentImpl();
        return (currentFileLocationImpl.authenticate());
    }

    /**
     * A convenience method for setting up a file location browser
     * 
     * @param frame
     *            The parent frame for this dialog
     * @param dialogTitle
     *            The dialog title
     */
    public void browse(JFrame frame, String dialogTitle) {
        browse(frame, dialogTitle, false);
    }

    /**
     * A convenience method for setting up a file location browser
     * 
     * @param frame
     *            The parent frame for this dialog
     * @param dialogTitle
     *            The dialog title
     * @param allowSelectingFiles
     *            Whether files may be selected
     */
    public void browse(JFrame frame, String dialogTitle,
            boolean allowSelectingFiles) {
        new Browser(this, frame, dialogTitle, allowSelectingFiles).browse();
    }

    /**
     * Change Media path for removable media. If the media has changed at one
     * level, then it may have changed at others, so the parent is changed too.
     */

    protected void changeMediaPath(String oldvolName, String newvolName)
            throws InstallException {
        checkAndSetCurrentImpl();
        currentFileLocationImpl.changeMediaPath(oldvolName, newvolName);
        // Each ancestor rewrites its own path in the same way.
        if (parent != null)
            parent.changeMediaPath(oldvolName, newvolName);
    }

    /**
     * Sets the current FileLocation implementation if it is not set yet;
     * throws if no implementation fits the path.
     */
    protected void checkAndSetCurrentImpl() throws InstallException {
        // Discovery leaves no implementation for an empty path, so this throws InvalidPath in that
        // case.
        if (currentFileLocationImpl == null)
            discoverFileLocationImpl();
        if (currentFileLocationImpl == null)
            throwInvalidPath();
    }

    /**
     * Verifies the locations media is available and accessible, trying the
     * current path, the last media path and mounting the media volume.
     * 
     * @return true if the media was found, false if the media could not be
     *         found
     * 
     * @exception InstallException
     *                Rethrows InstallException from implementations.
     */
    public boolean checkMedia() throws InstallException {
        return checkMedia(true);
	}

    /**
     * Verifies the locations media is available and accessible.
     * 
     * @param doMediaPrompt
     *            true if mounting the media volume should be tried as well
     * 
     * @exception InstallException
     *                forwards exceptions from its helpers.
     */
    protected boolean checkMedia(boolean doMediaPrompt) throws InstallException {
        String mediafilename = getMediaFileName();

        if (mediafilename == null) {
            // return success - if no media specified
            return true;
        }

        checkAndSetCurrentImpl();

        String volume = getMediaVolumeName();

        // Without a configured volume, a name is read from a "file:/" path such as "CDROM:\x".
        if (volume == null)
            volume = parseForMediaVolumeName();

        String lastVolumeName = getLastMediaVolumeName();

        if (debug()) {
            System.out.println("FileLocation.checkMedia: path " + path + ", "
                    + "check media for " + mediafilename + ", last media name "
                    + getLastMediaFileName());
        }
        // Up to three tries, in this order: the current path, the path rewritten from the last
        // media volume to this volume, and mounting the volume. The mount try is left out when
        // doMediaPrompt is false.
        int maxChecks = (doMediaPrompt) ? 3 : 2;

        for (int i = 0; i < maxChecks; ++i) {
            switch (i) {
                case 0:
                    break; // try at current location (path)

                // A "continue" in this switch skips the file check for that try, so a try that
                // cannot be set up never looks for the file.
                case 1:
                    // try at last valid media path
                    if (lastVolumeName == null || volume == null)
                        continue; // try next spot

                    // Rewrites the path of this location and of every parent, and the change stays
                    // even if the file is not found.
                    changeMediaPath(lastVolumeName, volume);
                    break;

                case 2:
                    // try at mediavolume path
                    if (volume == null)
                        continue; // try next spot

                    // Reached when volume is set; lastVolumeName may still be null here.
                    currentFileLocationImpl.mountMedia(lastVolumeName, volume);
                    break;
            }

            if (debug()) {
                System.out.println("FileLocation.checkMedia: looking for file "
                        + mediafilename + " at path " + myGetPath());
            }

            if (fileExists(mediafilename)) {
                String lastMediaFile = getLastMediaFileName();

                if (lastMediaFile == null || !lastMediaFile.equals(mediafilename)) {
                    // setLastMedia stores on the root of the parent chain, so every location below
                    // it sees the media found here.
                    setLastMedia(mediafilename, volume);
                }
                if (debug()) {
                    System.out.println("FileLocation.checkMedia: found file "
                            + mediafilename);
                }
                return true;
            }
        }

        return false;
    }

    public void createAllDirectories() throws InstallException {
        traverseParents(DO_CREATE_DIRECTORIES);
    }

    /**
     * Creates a directory for the fully qualified path defining the file
     * location; the FileLocation MUST be associated with a directory.
     * 
     */
    public void createDirectory() throws InstallException {
        createDirectory("");
    }

    /**
     * Creates a directory for the fully qualified path defining the file
     * location
     * 
     */
    public void createDirectory(String name) throws InstallException {
        checkAndSetCurrentImpl();
        if (name == null)
            name = "";
        String tmpname = trimLeadingAndTrailingBackslashes(name);
        currentFileLocationImpl.createDirectory(tmpname);
    }

    protected boolean debug() {
        return tk.isDebugTypeSpecified("fl");
    }

    /**
     * Deletes the object at the current location; may be a file, an empty
     * directory, or a zero byte stream.
     * 
     */
    public void delete() throws InstallException {
        delete("");
    }

    /**
     * Deletes a file, directory or zero byte stream at the location given by
     * the subName.
     * 
     * @param subName
     *            The path, relative to the current location, of the object to
     *            delete
     */
    public void delete(String subName) throws InstallException {
        // Methods that find no implementation run a full validate(false, false), which may show
        // authentication and media prompts. Methods using checkAndSetCurrentImpl only resolve the
        // implementation.
        if (currentFileLocationImpl == null)
            validate(false, false);

        if (subName == null)
            subName = "";
        String tmpname = trimLeadingAndTrailingBackslashes(subName);
        currentFileLocationImpl.unlink(tmpname);
    }

    /**
     * Scans the name to determine the implementation instance to use at the
     * indicated path.
     */
    protected void discoverFileLocationImpl() throws InstallException {

        // The previous implementation and index are kept so that, if the normalised path and the
        // prefix index come out unchanged, the existing implementation is reused instead of
        // constructing a new one. An empty path returns early and leaves no implementation.
        FileLocationImpl tmpfli = currentFileLocationImpl;
        int tmpintc = currentImplIndex;

        currentFileLocationImpl = null;
        currentImplIndex = 0; // will be zero if the current path has zero
								// length

        if (path == null || path.equals(""))
            return;

        // allow '|' to be used in place of ':'
        path = path.replace('|', ':');

        if (debug()) {
            System.out.println("FileLocation.discoverFileLocationImpl: step 0 "
                    + path);
        }
        // Index of the first colon: 1 for "c:\x", 7 for "SRV/SYS:\x", and -1 when there is none.
        int pathIDLength = path.indexOf(":");

        // if no :, assume a Unix implementation on unix or else
        // assume we're file:/ on win32
        if (pathIDLength == -1) {
            if (Util.getOSType() == 3) {
                path = "Unix:" + path;
            } else {
                path = "file:/" + path;
            }
        }
        else {
            // These branches are tried in order and the first match wins, so moving one changes
            // how later forms are read.
            if (path.startsWith("NetWareDOS://")) {
                // already a NetWareDOS path
            }
            else if (pathIDLength + 2 < path.length()
                    && path.charAt(pathIDLength + 2) == ':') {
                path = "NetWareDOS://" + path;
            } else if (pathIDLength == 1) {
                // A single character before the colon is a drive letter: "c:\dir" becomes
                // "file:/c:\dir".
                path = "file:/" + path; // default to file:///c:/...
            } else if (path.regionMatches(true, 0, "\\\\", 0, 2)) {
                // A UNC name that contains a colon only gets the "file:/" prefix.
                path = "file:/" + path;
            } else if (path.regionMatches(true, 0, "file://LOCAL/", 0, 13)) {
                path = "file:/" + path.substring(13);
            } else if (path.regionMatches(true, 0, "file:///", 0, 8)) {
                path = "file:/" + path.substring(8);
            }

            else if (path.regionMatches(true, 0, "file:/", 0, 6)) {
                // Cuts at the first slash, so "file:/usr/x" becomes "Unix:/usr/x" when getOSType()
                // returns 3. Other OS types keep the "file:/" form.
                if (Util.getOSType() == 3) {
                    int where = path.indexOf('/');
                    String strippedPath = path.substring(where);
                    path = "Unix:" + strippedPath;
                }
            }

            else if (path.regionMatches(true, 0, "Unix:", 0, 5)

            || // ok; setting for Unix impl
                    path.regionMatches(true, pathIDLength + 1, "//", 0, 2)) { // user
																			// specified
																			// URL
            } else { // try a possible interpretation as server/volume:path
                if (debug()) {
                    System.out
                            .println("FileLocation.discoverFileLocationImpl: step 7 "
                                    + path);
                }

                try {
                    String serverName = path.substring(0, pathIDLength).replace(
                            '\\', '/');
                    int first = serverName.indexOf("/");

                    // With no slash before the colon, as in "SYS:\x", the path is treated as local
                    // and becomes "file:/SYS:\x".
                    if (first != -1) {
                        String userName = serverName.substring(0, first);
                        String volName = serverName.substring(first + 1);
                        // The working directory is used only when it contains a colon, and only
                        // its part before the first slash is kept. With user.dir "SRV/SYS:\work",
                        // uDir becomes "SRV", so "SRV/SYS:\apps" is taken as the local path
                        // "file:/SYS:\apps" rather than a remote volume.
                        String uDir = System.getProperty("user.dir").replace(
                                '\\', '/');
                        int uDirSlash = uDir.indexOf("/");
                        // if a colon then NetWareOnWindows support for
                        // directory names with no /
                        if (uDirSlash != -1 && uDir.indexOf(":") != -1)
                            uDir = uDir.substring(0, uDirSlash);
                        else
                            uDir = "";

                        if (userName.equalsIgnoreCase(uDir)) {
                            path = "file:/" + path.substring(first + 1);
                        } else { // okay, so it's a netware volume
                            String remaining = path.substring(pathIDLength + 1)
                                    .replace('\\', '/');

                            if (remaining.startsWith("/")) {
                                remaining = remaining.substring(1);
                            }
                            if (remaining.equals("")) {
                                path = "netware://Servers/" + userName
                                        + "/FileSystem/" + volName;
                            } else {
                                path = "netware://Servers/" + userName
                                        + "/FileSystem/" + volName + "/"
                                        + remaining;
                            }

                        }
                    } else {
                        // no server/volume separator: treat as a local path
                        path = "file:/" + path;
                    }
                } catch (StringIndexOutOfBoundsException e) // ouch
                {
                    // An out-of-range substring while splitting the server/volume form is reported
                    // as an invalid path rather than escaping as a runtime exception.
                    throwInvalidPath();
                }
            }
        }

        if (debug()) {
            System.out.println("FileLocation.discoverFileLocationImpl: step 10 "
                    + path);
        }

        // a NetWare path that points to this host is re-mapped to use the
        // local path
        if (Util.getOSType() == 1) {
            if (path.regionMatches(true, 0, "netware://Servers/", 0, 18)) {
                String newpath = getLocalPathFromNetWarePath(path);

                if (newpath != null) {
                    path = newpath;
                }

                if (debug()) {
                    System.out
                            .println("FileLocation.discoverFileLocationImpl: step 20 "
                                    + path);
                }
            }
        }

        // The first prefix that matches, ignoring case, wins. If nothing matches, index 0 remains
        // and the URL implementation is used.
        for (int i = 0; i < implIDs.length; i++) {
            if (path.regionMatches(true, 0, implIDs[i], 0, implIDs[i].length())) {
                currentImplIndex = i;
                break;
            }
        }

        // trim leading and trailing separators from the implementation part
        // of the path

        if (currentImplIndex != 0) {
            if (debug()) {
                System.out
                        .println("FileLocation.discoverFileLocationImpl: path "
                                + path);
            }

            String thisPath = getImplPath();

            if (debug()) {
                System.out
                        .println("FileLocation.discoverFileLocationImpl: impl Path(thisPath) "
                                + thisPath);
            }
            if (thisPath != null) {
                String newPath = trimLeadingAndTrailingBackslashes(thisPath);

                if (debug()) {
                    System.out
                            .println("FileLocation.discoverFileLocationImpl: trimmed impl Path(newPath) "
                                    + newPath);
                }
                if (newPath.equals(thisPath) == false) {
                    path = implIDs[currentImplIndex] + newPath;
                }
            }
        }

        // if implementation and path is the same as before ... no work to do.
        if ((tmpfli != null) && (currentImplIndex == tmpintc)) {
            FileLocation tmpFileLocation = tmpfli.fileLocation;

            if (path.equalsIgnoreCase(tmpFileLocation.path)) {
                currentImplIndex = tmpintc;
                currentFileLocationImpl = tmpfli;
                return;
            }
        }

        try {
            Object[] args = new Object[1];
            Class cclass = null;

            // implementations of an NDSLocation are constructed with its
            // superclass
            if (this instanceof com.novell.application.install.util.NDSLocation) {
                // getConstructor matches parameter types exactly, so each implementation needs a
                // constructor taking exactly the class passed here. NDSLocation is mapped to its
                // superclass. Any other subclass needs its own matching constructor, or
                // construction fails and is reported as an InstallException.
                cclass = getClass().getSuperclass();
            } else {
                cclass = getClass();
            }

            Class[] acclass = new Class[1];

            args[0] = this;
            acclass[0] = cclass;
            currentFileLocationImpl = (FileLocationImpl) Class.forName(
                    implClassNames[currentImplIndex]).getConstructor(acclass)
                    .newInstance(args);

            if (debug()) {
                System.out
                        .println("FileLocation.discoverFileLocationImpl: path "
                                + myGetPath()
                                + ", "
                                + "impl "
                                + currentFileLocationImpl);
            }

            // do path type definition here

            if (currentFileLocationImpl instanceof LocalFileLocationImpl) {
                // remember to set a local path
                pathtype = PATH_TYPE_LOCALNETWARE;

                // A local implementation defaults to PATH_TYPE_LOCALNETWARE. It becomes Windows
                // when the implementation path has ':' as its second character or starts with a
                // backslash, so "c:\x" is Windows and "SYS:\x" is not.
                String ldpath = getImplPath();

                if (ldpath != null && ldpath.length() > 1
                        && (ldpath.charAt(1) == ':' || ldpath.startsWith("\\"))) {
                    pathtype = PATH_TYPE_WINDOWS;
                }

            } else if (currentFileLocationImpl instanceof NSIFileLocationImpl)
                pathtype = PATH_TYPE_REMOTENETWARE;
            else if (currentFileLocationImpl instanceof UnixFileLocationImpl)
                pathtype = PATH_TYPE_UNIX;
            else if (currentFileLocationImpl instanceof NetWareDOSFileLocationImpl)
                pathtype = PATH_TYPE_NETWARE_DOS;
        } catch (InvocationTargetException e) {
            // The implementation constructor's own exception becomes the cause, rather than the
            // reflection wrapper.
            e.getTargetException().printStackTrace();
            throw new InstallException(e.getTargetException());
        } catch (Exception e) {
            e.printStackTrace();
            throw new InstallException(e);
        }
    }

    /**
     * Prints the current call stack to System.out without interrupting the caller.
     */
    void dumpStack() {
        try {
            throw new Exception("stack trace");
        } catch (Exception e) {
            e.printStackTrace(System.out);
        }
    }

    /**
     * Returns true if a file exists at the current location
     * 
     * @return true if a file exists at this location
     */
    public boolean fileExists() throws InstallException {
        return fileExists("");
    }

    /**
     * Returns true if a file exists at the passed location
     * 
     * @return true if a file exists at the specified location
     */
    public boolean fileExists(String name) throws InstallException {
        checkAndSetCurrentImpl();
        // Existence means the implementation can open an input stream. The stream is closed at
        // once and close errors are ignored. Unlike getInputStream, the name is passed without
        // trimming separators.
        InputStream istream = currentFileLocationImpl.getInputStream(name);

        if (istream == null)
            return false;

        try {
            istream.close();
        } catch (Exception e) {
        }
        return true;
    }

    /**
     * Reports whether or not an existing authenticated session should be
     * overriden during authentication
     * 
     * @return Stores the boolean indicating whether or not authentication
     *         should be forced (that is, situations where the user is allowed
     *         to login from the authentication interface, logout or login with
     *         a different context, etc.)
     */
    public boolean forceAuthentication() {
        return forceAuthentication;
    }

    /**
     * Returns the authentication prompter of this location.
     * 
     * @return the authentication prompter associated with this location
     */
    public AuthenticationPrompter getAuthenticationPrompter() {
        return authenticationPrompter;
    }

    /**
     * Returns the cluster size in bytes associated with the location
     * 
     * @return the streams cluster size
     * 
     * @exception InstallException
     *                Should pass up from helpers.
     */
    public long getClusterSizeInBytes() throws InstallException {
        if (currentFileLocationImpl == null)
            validate(false, false);

        return (currentFileLocationImpl.getClusterSizeInBytes());
    }

    /**
     * Returns the date and time of the current location.
     * 
     * @return the date and time associated with the location
     * 
     * @exception InstallException
     *                Should pass up from helpers.
     */
    public Date getDateAndTime() throws InstallException {
        return (getDateAndTime(""));
    }

    /**
     * Returns the date and time of the stream specified by name; name must
     * exist in the context of the currentPath; a zero-length string for
     * name results in the getDateAndTime of the currentPath.
     * 
     * @param name
     *            A fully qualified path or relative path
     * 
     * @return the date and time associated with the location
     * 
     * @exception InstallException
     *                Should pass up from helpers.
     */
    public Date getDateAndTime(String name) throws InstallException {
        if (currentFileLocationImpl == null)
            validate(false, false);

        return (currentFileLocationImpl.getDateAndTime(name));
    }

    /**
     * Returns the address of the login location for this object
     * 
     * @return Returns the domain address - this may be a tree name, an IP
     *         address, or another designator depending on the address type
     */
    public String getDomainAddress() {
        return domainAddress;
    }

    /**
     * Returns the address type for the domain address property
     * 
     * @return Returns the address type
     */
    public String getDomainAddressType() {
        return domainAddressType;
    }

    /**
     * Gets the domain name for the location.
     * 
     */
    public String getDomainName() {
        return domainName;
    }

    /**
     * Returns the name of the domain or tree from a path definition
     */
    private String getDomainNameFromImplPath(String path) {
        // path starts with a domain followed by filesystems
        StringTokenizer stringtokenizer = new StringTokenizer(path, "/");
        // StringTokenizer skips empty tokens, so "Trees//T/o" still yields "T". Fewer than two
        // tokens gives null.
        String domainName = null; // this domain should be the second member

        for (int i = 0; i < 2; i++) {
            if (stringtokenizer.hasMoreTokens()) {
                String nextToken = stringtokenizer.nextToken();

                if (i == 1)
                    domainName = nextToken;
            }
        }
        return domainName;
    }

    /**
     * Reports the domain type for the connecting authenticator; for NetWare
     * paths this is 1 for a tree path and 0 otherwise.
     * 
     */
    public int getDomainType() {
        if (currentFileLocationImpl != null
                && (currentFileLocationImpl instanceof NSIFileLocationImpl)) {
            // a NetWare path below "Trees" binds to a tree, otherwise to a
            // server

            String thispath = getImplPath();

            if (thispath == null)
                thispath = "";
            if (thispath.regionMatches(true, 0, "Trees", 0, 5))
                domainType = 1;
            else
                domainType = 0;
        }
        return domainType;
    }

    /**
     * Returns this location's password in encoded form
     * 
     * @return the encoded password
     */
    public String getEncodedPassword() {
        return password;
    }

    /**
     * Returns the name of the file used to determine if the file is here. null
     * means do not care or do not check for file
     * 
     * @return the name of the file used to validate this path
     */
    public String getFileNameToValidate() {
        return fileNameToValidate;
    }

    private String getFormattedMessage(String tag, Object param0, Object param1) {

        Object[] params = new Object[2];

        // Null parameters appear as "null" in the message; the message file is loaded on first
        // use.
        params[0] = (param0 == null) ? "null" : param0;
        params[1] = (param1 == null) ? "null" : param1;
        if (mf == null) {
            mf = new PropertiesMsgFile();
        }
        return mf.getMessage(tag, params);
    }

    /**
     * Returns the number of free clusters associated with the location
     * 
     * @return the number of free clusters at the current stream
     * 
     * @exception InstallException
     *                Should pass up from helpers.
     */
    public long getFreeClusters() throws InstallException {
        if (currentFileLocationImpl == null)
            validate(false, false);

        return (currentFileLocationImpl.getFreeClusters());
    }

    /**
     * Returns the I/O Block Size in bytes associated with the location
     * 
     * @return the streams I/O block Size
     * 
     * @exception InstallException
     *                Should pass up from helpers.
     */
    public long getIOBlockSizeInBytes() throws InstallException {
        if (currentFileLocationImpl == null)
            validate(false, false);

        return (currentFileLocationImpl.getIOBlockSizeInBytes());
    }

    /**
     * Returns the implementation path of this FileLocation
     * 
     * @return the implementation path of this FileLocation
     */
    public String getImplPath() {
        String tmp = null;

        if (path == null || path.equals(""))
            return tmp;
        // Index 0 (URL or no prefix) returns the whole path. Otherwise the prefix is cut off, so
        // "file:/c:/x" gives "c:/x", and a bare prefix such as "file:/" gives null.
        if (currentImplIndex == 0)
            return path;

        tmp = path.substring(implIDs[currentImplIndex].length());
        if (tmp == null || tmp.equals("")) ;
        else
            return tmp;

        return null;
    }

    /**
     * Returns the implementation ID found in the path of this FileLocation
     * 
     * @return the implementation ID of the path
     */
    public String getImplPathII() {
        String tmp = null;

        if (path == null || path.equals(""))
            return tmp;
        if (currentImplIndex == 0)
            return path;

        // Returns the first implID that occurs anywhere in the path, not the remainder:
        // "file:/c:/x" gives "file:/". Index 0 still returns the whole path.
        for (int i = 0; i < implIDs.length; i++) {
            String sourceID = implIDs[i];
            if (path.equalsIgnoreCase(sourceID) || path.indexOf(sourceID) != -1) {
                tmp = implIDs[i];
                break;
            }
        }
        if (tmp == null || tmp.equals(""))
            ;
        else
            return tmp;

        return null;
    }

    /**
     * Returns the initialization source defined for this location object
     * 
     * @return the source defined for this object
     */
    public int getInitializationSource() {
        return (initializationSource);
    }

    /**
     * Returns a boolean indicating if the path should be initialized to the
     * source directory
     * 
     * @return the initializeToSourceDirectoryFlag defined for this object
     */
    public boolean getInitializeToSourceDirectoryFlag() {
        return (setPathToSourceDirectory);
    }

    /**
     * Returns an InputStream object from the current location, that can be used
     * to read bytes from this location
     * 
     * @return The input stream associated with the location
     * 
     * @exception InstallException
     *                Forwards from implementations.
     */
    public InputStream getInputStream() throws InstallException {
        return (getInputStream(""));
    }

    /**
     * Returns an InputStream object from the current location, that can be used
     * to read bytes from this location
     * 
     * @param subName
     *            A fully qualified path or relative path to open for read
     * 
     * @return The input stream associated with the location; returns null if
     *         the location cannot be opened for stream input
     * 
     * @exception InstallException
     *                Should pass up from helpers.
     */
    public InputStream getInputStream(String subName) throws InstallException {
        if (currentFileLocationImpl == null)
            validate(false, false);

        String tmpname;

        if (subName == null)
            subName = "";
        tmpname = trimLeadingAndTrailingBackslashes(subName);
        return (currentFileLocationImpl.getInputStream(tmpname));
    }

    /**
     * Returns a boolean indicating whether this FileLocation object represents
     * a file server.
     * 
     * @return true when the FileLocation object represents a file server
     */
    public boolean getIsFileServer() {
        return (isFileServer);
    }

    /**
     * Own value first, then the nearest ancestor's. setLastMedia writes only at the root, so from
     * below this reaches the root's record.
     */
    public String getLastMediaFileName() {
        if (lastMediaFileName == null && parent != null)
            return parent.getLastMediaFileName();
        else
            return lastMediaFileName;
    }

    public String getLastMediaVolumeName() {
        if (lastMediaVolumeName == null && parent != null)
            return parent.getLastMediaVolumeName();
        else
            return lastMediaVolumeName;
    }

    /**
     * Returns the last element of the parsed path of this FileLocation.
     */
    public String getLastName() throws InstallException {
        String components[] = myParse();
        String lastName = null;

        if (components.length > 0) {
            lastName = components[components.length - 1];
        }
        return lastName;
    }

    /**
     * Returns the local path of this FileLocation
     * 
     * @return the implementation path for local paths; the full path otherwise
     */
    public String getLocalPath() {
        // Only "file:/" and "Unix:" locations drop their prefix. Every other location, including
        // one with no implementation, returns the full path.
        if (!(currentFileLocationImpl instanceof LocalFileLocationImpl)
                && !(currentFileLocationImpl instanceof UnixFileLocationImpl))
            return path;
        return getImplPath();
    }

    /**
     * Returns the path of this FileLocation as the server sees it, a volume
     * path such as "SYS:/qfsearch": a path of the form
     * "netware://Servers/SRV/FileSystem/SYS/qfsearch" gives "SYS:/qfsearch",
     * and a local or Unix path loses its prefix ("file:///sys:/x" gives
     * "sys:/x"). Other paths are returned as they are.
     * 
     * @return the normalized path; null if the path is null or empty
     */
    public String getNormalizedPath() {
        String p = getPath();
        if (p == null || p.equals(""))
            return p;
        if (p.regionMatches(true, 0, "netware://", 0, 10)) {
            String subpath = p.substring(10).replace('\\', '/');
            String volumeName = getVolumeNameFromImplPath(subpath);
            int index = subpath.indexOf("FileSystem");
            if (volumeName == null || index == -1)
                return p;
            String remains = subpath.substring(index + "FileSystem".length() + 1 + volumeName.length());
            return volumeName + ":" + (remains.startsWith("/") ? remains : "/" + remains);
        }
        String local = p;
        if (p.regionMatches(true, 0, implIDs[2], 0, implIDs[2].length()))
            local = p.substring(implIDs[2].length());
        else if (p.regionMatches(true, 0, implIDs[3], 0, implIDs[3].length()))
            local = p.substring(implIDs[3].length());
        // "//sys:/x" left of "file:///sys:/x": a volume or drive name needs no leading slashes
        int colon = local.indexOf(':');
        if (colon > 0) {
            String head = local.substring(0, colon);
            String name = head.replaceFirst("^[/\\\\]+", "");
            if (name.length() > 0 && name.indexOf('/') == -1 && name.indexOf('\\') == -1)
                return name + local.substring(colon);
        }
        return local;
    }

    /**
     * Returns the Local path by discovering that the NetWare path points to a
     * path on the running host machine. If path points to remote server return
     * null
     * 
     * @param netwarepath path of type "netware://servers/servername/FileSytem/vol/..."
     * 
     * @return the local path where the netwarepath points to. return null if it is remote
     */

    String getLocalPathFromNetWarePath(String netwarepath) {
        
        String subpath = netwarepath.substring(10).replace('\\', '/');
        String netwareServerName = getDomainNameFromImplPath(subpath);

        if (debug()) {
            System.out.println("In getLocalPathFromNetWarePath, "
                    + "serverNameAndPath " + subpath + ", "
                    + "serverName " + netwareServerName);
        }

        if (netwareServerName != null) {
            // Returns null unless the host name equals the server name, ignoring case.
            String tmpstr = new NINativeRoutines().getHostName();

            // if hostname on this machine matches ...
            if (tmpstr != null && tmpstr.equalsIgnoreCase(netwareServerName)) {
                String volumeName = getVolumeNameFromImplPath(subpath);
                String localPath = null;

                if (volumeName != null) {
                    int index = subpath.indexOf("FileSystem");

                    if (index != -1) {
                        String remains = subpath.substring(index
                                + volumeName.length() + 11);

                        localPath = "file:///" + volumeName + ":" + remains;
                    }
                } else {
                	// no volume name in the path, so the local root is used
                    localPath = "file:///";
                }
                if (localPath != null) {
                    if (debug())
                        System.out.println("Converted path " + netwarepath
                                + " to " + localPath);
                    return localPath;
                }
            }

        }
        return null;
    }

    /**
     * Returns the location object name of this location.
     * 
     */
    public String getLocationObjectName() {
        return (locationObjectName);
    }

    /**
     * Returns the description message displayed by the authenticator.
     * 
     */
    public String getLoginDescription() {
        return loginDescription;
    }

    /**
     * Get the media description for this location.
     */
    public String getMediaDescription() {
        if (mediaDescription == null && parent != null) {
            return parent.getMediaDescription();
        } else {
            return mediaDescription;
        }
    }

    /**
     * Get the media file name for this location.
     */
    public String getMediaFileName() {
        // A location without its own media settings inherits those of the nearest ancestor that
        // has them. validateMedia then defers to the parent.
        if (mediaFileName == null && parent != null) {
            return parent.getMediaFileName();
        } else {
            return mediaFileName;
        }
    }

    /**
     * Returns the media prompter of this location.
     * 
     * @return the media prompter associated with this location
     */
    public MediaPrompter getMediaPrompter() {
        return mediaPrompter;
    }

    /**
     * Get the media volume name for this location.
     */
    public String getMediaVolumeName() {
        if (mediaVolumeName == null && parent != null) {
            return parent.getMediaVolumeName();
        } else {
            return mediaVolumeName;
        }
    }

    public MenuPrompter getMenuPrompter() {
        return menuprompter;

    }

    /**
     * Find a path to a usable context.
     */

    public String getNearestUserContainer() throws InstallException {
        checkAndSetCurrentImpl();
        return currentFileLocationImpl.getNearestUserContainer();
    }

    /**
     * Returns an OutputStream object pointing to the location of this
     * FileLocation object, that can be used to write bytes to this location.
     * 
     * @return The output stream associated with the location
     * 
     * @exception InstallException
     *                Should pass up from helpers.
     */
    public OutputStream getOutputStream() throws InstallException {
        return (getOutputStream(""));
    }

    /**
     * Returns an OutputStream object pointing to the location of this
     * FileLocation object, that can be used to write bytes to this location.
     * 
     * @param subName
     *            A fully qualified path or relative path to open for write
     * 
     * @return The output stream associated with the location; returns null if
     *         the location cannot be opened for stream output
     * 
     * @exception InstallException
     *                Should pass up from helpers.
     */
    public OutputStream getOutputStream(String subName) throws InstallException {
        if (currentFileLocationImpl == null)
            validate(false, false);

        String tmpname;

        if (subName == null)
            subName = "";

        tmpname = trimLeadingAndTrailingBackslashes(subName);

        // Counted before the implementation call, so requests that fail or return null also count.
        outputStreamCount++;
        return (currentFileLocationImpl.getOutputStream(tmpname));
    }

    /**
     * Used to return the number of output streams requested from all
     * FileLocation objects
     * 
     */
    public static long getOutputStreamCount() {
        return outputStreamCount;
    }

    /**
     * Gets the parent of this location
     * 
     * @return the FileLocation parent asscociated with this FileLocation; null
     *         if none
     */
    public FileLocation getParent() {
        return (parent);
    }

    /**
     * Returns the password
     * 
     */
    public String getPassword() {
        return password;
    }

    /**
     * Returns the path encompassed by the FileLocation
     * 
     * @return the Location path assigned to FileLocation; null if the path
     *         is null or empty
     */
    public String getPath() {
        return (myGetPath());
    }

    /**
     * Returns the path separator character for the FileLocation.
     * 
     * @return the separator character for FileLocation
     * 
     * @exception InstallException
     *                Rethrows exceptions from the implementor.
     */
    public char getPathSeparator() throws InstallException {
        checkAndSetCurrentImpl();
        return currentFileLocationImpl.getPathSeparator();
    }

    private Vector getPreviousPathList() {
        return previousPathList;
    }

    /**
     * Returns a list of paths used previously
     * 
     */
    public String[] getPreviousPaths() {
        Vector v = null;

        // Reads the direct parent's history, not the root's. validate adds to the history only on
        // locations without a parent.
        if (parent != null)
            v = parent.getPreviousPathList();
        else
            v = getPreviousPathList();

        if (v == null)
            return new String[0];

        String[] rv = new String[v.size()];
        for (int i = 0; i < v.size(); ++i)
            rv[i] = (String) v.elementAt(i);

        return (rv);
    }

    /**
     * Returns the qualifier defined for this location.
     * 
     * @return The qualifier object defined for this location
     */
    public Qualifier getQualifier() {
        return (fileQualifier);
    }

    /**
     * Returns a string describing the qualifier object(fileQualifier) defined
     * for this location
     * 
     * @return the qualifier description
     */
    public String getQualifierDescription() {
        return (qualifierDescription);
    }

    /**
     * Given a specific qualifier, report the qualifier's description
     * 
     * @return the qualifier description; null if no qualifier is defined
     */
    public String getQualifierDescription(String qualifier) {
        if (fileQualifier != null)
            return (fileQualifier.getQualifierDescription(qualifier));
        else
            return null;
    }

    /**
     * Gets the server name for a target NetWare or NDS filesystem.
     * 
     * @return the server name, or null if it cannot be determined
     * 
     */
    public String getServer() {
        String server = null;

        // Any exception, including a failed validation, gives null.
        try {
            server = getServerName();
        } catch (Exception dontcare) {
            server = null;
        }

        return (server);
    }

    /**
     * Returns the server context for location. Returns null if no server
     * name or tree name is found.
     * 
     * @return the server context
     */
    public String getServerContext() throws InstallException {

        String serverName = getServerName();
        if (serverName == null)
            return null;

        // need to bind to tree instead of server
        if (isLocalPath() && Util.getOSType() == 1) {

            String treeName = getTreeName();
            if (treeName == null) {
                System.out.println("FileLocation.getServerContext: "
                        + "treeName is null");
                return null;
            }

            AuthenticationSession session = new AuthenticationSession();

            session.setTreeName(treeName);
            session.setAllowEditTreeName(false);
            session.setDomainType(1);
            session.setAllowEditDomainType(false);
            session.establishAuthentication();
        }

        return AuthenticationSession.getServerContextFromServerName(serverName);
    }

    /**
     * Gets the server name for a target NetWare or NDS filesystem.
     * 
     * @return the server name reported by the implementation
     * 
     * @exception InstallException
     *                Rethrows exceptions from the implementation.
     */
    public String getServerName() throws InstallException {
        if (currentFileLocationImpl == null)
            validate(false, false);
        return (currentFileLocationImpl.getServerName());
    }

    /**
     * Returns the stream attributes
     * 
     * @return the streams attributes
     * 
     * @exception InstallException
     *                Should pass up from helpers.
     */
    public BitSet getStreamAttributes() throws InstallException {
        return (getStreamAttributes(""));
    }

    /**
     * Returns the stream attributes
     * 
     * @return the streams attributes
     * 
     * @exception InstallException
     *                Should pass up from helpers.
     */
    public BitSet getStreamAttributes(String name) throws InstallException {
        if (currentFileLocationImpl == null)
            validate(false, false);

        return (currentFileLocationImpl.getStreamAttributes(name));
    }

    /**
     * Returns the FileLocation's stream information
     * 
     * @return the streams meta data
     * 
     * @exception InstallException
     *                Should pass up from helpers.
     */
    public StreamMetaData getStreamMetaData() throws InstallException {
        return (getStreamMetaData(""));
    }

    /**
     * Returns the FileLocation's stream information
     * 
     * @param name
     *            A fully qualified path or relative path
     * 
     * @return the streams meta data
     * 
     * @exception InstallException
     *                Should pass up from helpers.
     */
    public StreamMetaData getStreamMetaData(String name)
            throws InstallException {
        if (currentFileLocationImpl == null)
            validate(false, false);

        String tmpname;
        if (name == null)
            name = "";

        tmpname = trimLeadingAndTrailingBackslashes(name);
        return (currentFileLocationImpl.getStreamMetaData(tmpname));
    }

    /**
     * Returns the size of the stream at the current location.
     * 
     * @return the size of the stream
     * 
     * @exception InstallException
     *                Should pass up from helpers.
     */
    public long getStreamSize() throws InstallException {
        return (getStreamSize(""));
    }

    /**
     * Returns the size of the stream specified by name; name must exist in the
     * context of the currentPath; a zero-length string for name results
     * in the getStreamSize of the currentPath.
     * 
     * @param name
     *            A fully qualified path or relative path
     * 
     * @return the size of the stream
     * 
     * @exception InstallException
     *                Should pass up from helpers.
     */
    public long getStreamSize(String name) throws InstallException {
        if (currentFileLocationImpl == null)
            validate(false, false);

        return (currentFileLocationImpl.getStreamSize(name));
    }

    /**
     * Returns the total number of clustors associated with the location
     * 
     * @return the total number of clusters at the current stream
     * 
     * @exception InstallException
     *                Should pass up from helpers.
     */
    public long getTotalClusters() throws InstallException {
        if (currentFileLocationImpl == null)
            validate(false, false);

        return (currentFileLocationImpl.getTotalClusters());
    }

    /**
     * Gets the tree name for a target NetWare tree path.
     * 
     * @return the tree name found in the path, or null if the path is not a
     *         NetWare tree path
     * 
     */
    public String getTree() {
        if (currentFileLocationImpl != null
                && (currentFileLocationImpl instanceof NSIFileLocationImpl)) {
            // a NetWare path below "Trees" names the tree as its second
            // element

            String thispath = getImplPath();

            if (thispath == null)
                thispath = "";

            if (thispath.regionMatches(true, 0, "Trees", 0, 5)) {
                // Also stores the tree name in treeName: "Trees/T/o" gives "T".
                treeName = getDomainNameFromImplPath(thispath);
                return treeName;
            } else
                return null; // should be Servers
        }

        return null;
    }

    /**
     * Gets the treename
     * 
     * @return the treename, or null if none is found
     * 
     * @exception InstallException
     *                Rethrows exceptions from the implementation.
     */
    public String getTreeName() throws InstallException {
        String tName = getTree();

        // Order: the tree from the path, then domainName unless getDomainType() returns 2, then a
        // lookup by server name. Returns null if there is no server name.
        if ((tName == null) || tName.equals(""))
            if (getDomainType() != 2)
                tName = getDomainName();

        if (tName == null || tName.equals(""))
            ;
        else
            return tName;

        // try to find tree name from server name

        String sName = getServerName();

        if (sName == null)
            return null;

        return AuthenticationSession.getTreeNameFromServerName(sName);
    }

    /**
     * Gets the type of entity associated with the path.
     * 
     * @return the entity type associated with the path
     * 
     * @exception InstallException
     *                Rethrows exceptions from the implementor.
     */
    public String getType() throws InstallException {
        return (getType(""));
    }

    /**
     * Gets the type of entity associated with the subName.
     * 
     * @param subName
     *            The subName to be used in conjunction with the current path to
     *            evaluate the type of entity
     * 
     * @return the entity type associated with the subname
     */
    public String getType(String subName) throws InstallException {

        String tmpname;

        if (subName == null)
            subName = "";
        tmpname = trimLeadingAndTrailingBackslashes(subName);

        // With no path, protocol descriptions report "Namespace" and anything else throws an
        // invalid path.
        if (path == null || path.equals("")) {
            for (int i = 0; i < implDescriptions.length; ++i) {
                if (tmpname.equalsIgnoreCase(implDescriptions[i]))
                    return ("Namespace");
            }
            throwInvalidPath();
        }

        if (currentFileLocationImpl == null) {
            validate(false, false);
        }

        return (currentFileLocationImpl.getType(tmpname));
    }

    /**
     * Gets the user name for the location.
     * 
     */
    public String getUser() {
        return userName;
    }

    /**
     * Gets user context for the location object.
     * 
     */
    public String getUserContext() {
        return userContext;
    }

    /**
     * Returns the name of the volume from a path definition
     */
    private String getVolumeNameFromImplPath(String path) {
        StringTokenizer stringtokenizer = new StringTokenizer(path, "/");
        String volumeName = null; // the volume should be the fourth member

        // For "Servers/SRV/FileSystem/SYS/x" this is "SYS". Fewer than four tokens gives null.
        for (int i = 0; i < 4; i++) {
            if (stringtokenizer.hasMoreTokens()) {
                String nextToken = stringtokenizer.nextToken();

                if (i == 3)
                    volumeName = nextToken;
            }
        }
        return volumeName;
    }

    /**
     * Validates the qualifiers and instantiates the FileLocationImpl for the
     * current path. Methods that need the implementation invoke this method
     * implicitly if it has not been invoked yet.
     * 
     * @exception InstallException
     *                Rethrows exceptions from the implementor.
     */
    public void initialize() throws InstallException {
        if (hasBeenInitialized == false) {

            if (debug()) {
                System.out.println("FileLocation.initialize: "
                        + "In initialize, path = " + path);
            }
            // Order matters. validateQualifier sets setPathToCurrentDirectory, which the next step
            // reads, and discovery runs only once the path is final. If any step throws,
            // hasBeenInitialized stays false and the next call starts over.
            validateQualifier();

            // if qualifiers are okay, set paths
            if (setPathToCurrentDirectory)
                setPathToCurrentDirectory();

            if (debug()) {
                System.out.println("FileLocation.initialize: step 10 " + path);
            }

            discoverFileLocationImpl();

            if (currentFileLocationImpl != null)
                currentFileLocationImpl.initialize();

            hasBeenInitialized = true;
        }
    }

    /**
     * Returns true if the location can be authenticated against
     * 
     * @return A boolean indicating whether the location is authenticatable
     * 
     * @exception InstallException
     *                rethrows exceptions from the implementation
     */
    public boolean isAuthenticatable() throws InstallException {
        checkAndSetCurrentImpl();
        return (currentFileLocationImpl.isAuthenticatable());
    }

    /**
     * Returns a boolean indicating whether the current FileLocation has been
     * authenticated
     * 
     * @return A boolean indicating whether or not the FileLocation is
     *         authenticated
     * 
     * @exception InstallException
     *                rethrows exceptions from the implementation
     */
    public boolean isAuthenticated() throws InstallException {
        return (isAuthenticated(false));
    }

    /**
     * Returns a boolean indicating whether the current FileLocation has been
     * authenticated
     * 
     * @return A boolean indicating whether or not the FileLocation is
     *         authenticated
     * 
     * @exception InstallException
     *                rethrows exceptions from the implementation
     */
    public boolean isAuthenticated(boolean single) throws InstallException {
        checkAndSetCurrentImpl();
        return (currentFileLocationImpl.isAuthenticated(single));
    }

    /**
     * Returns boolean value indicating if the current file location is a
     * directory (true) or is a file (false).
     * 
     * @return boolean value indicating if the file location is a directory
     * 
     * @exception InstallException
     *                Rethrows exceptions from the implementor.
     */
    public boolean isContainer() throws InstallException {
        return (isContainer(""));
    }

    /**
     * Returns boolean value indicating if the subName is a directory (true) or
     * is a file (false), with respect to the FileLocation.
     * 
     * @param subName
     *            Name component to be added to path for evaluation as directory
     * 
     * @return boolean value indicating if the file location + subName is a
     *         directory
     * 
     * @exception InstallException
     *                Rethrows exceptions from the implementor.
     */
    public boolean isContainer(String subName) throws InstallException {
        if (subName == null)
            subName = "";

        String tmpname = subName.trim();

        // With no path, the protocol descriptions that list() returns count as containers; any
        // other name throws an invalid path.
        if (path == null || path.equals("")) {
            for (int i = 0; i < implDescriptions.length; ++i) {
                if (tmpname.equalsIgnoreCase(implDescriptions[i])) {
                    return (true);
                }
            }
            throwInvalidPath();
        }

        // A bare prefix such as "file:/" counts as a container without asking the implementation.
        // Netware descriptions given as sub-names are containers too.
        if (tmpname.equals("")) {
            if (path.equalsIgnoreCase(implIDs[currentImplIndex]))
                return (true);
        }

        else {
            for (int i = 0; i < netwareDescriptions.length; ++i) {
                if (tmpname.equalsIgnoreCase(netwareDescriptions[i])) {
                    return (true);
                }
            }
        }

        checkAndSetCurrentImpl();
        String tmpname2 = trimLeadingAndTrailingBackslashes(tmpname);

        return (currentFileLocationImpl.isDirectory(tmpname2));
    }

    /**
     * Returns boolean value indicating if the current file location refers to a
     * file(true, the location is mapped to a file) or a directory (false, the
     * location is mapped to a directory).
     * 
     * @return boolean value indicating if the file location is a file
     * 
     * @exception InstallException
     *                Should pass up from helpers.
     */
    public boolean isFile() throws InstallException {
        return (!isContainer());
    }

    /**
     * Returns boolean value indicating if the file location + subName is a file
     * or a directory .
     * 
     * @param subName
     *            Name component to be added to path for evaluation as file
     * 
     * @return boolean value indicating if the file location + subName is a file
     * 
     * @exception InstallException
     *                Should pass up from helpers.
     */
    public boolean isFile(String subName) throws InstallException {
        return (!isContainer(subName));
    }

    /**
     * Returns boolean value indicating if the file location is a directory.
     * 
     * @return the same as isContainer(); false where that throws (a location
     *         that can't be read is no directory)
     */
    public boolean isDirectory() {
        try {
            return (isContainer());
        } catch (InstallException e) {
            return (false);
        }
    }

    /**
     * Returns boolean value indicating if the file location + subName is a
     * directory.
     * 
     * @param subName
     *            Name component to be added to path for evaluation
     * 
     * @return the same as isContainer(subName)
     * 
     * @exception InstallException
     *                Rethrows exceptions from the implementor.
     */
    public boolean isDirectory(String subName) throws InstallException {
        return (isContainer(subName));
    }

    private synchronized boolean isInLoginPrompt() {
        return (inLoginPrompt);
    }

    private synchronized boolean isInMediaPrompt() {
        return (inMediaPrompt);
    }

    /**
     * Returns true, if the path points to a location on the local file system
     * 
     */
    public boolean isLocalPath() throws InstallException {
        if (currentFileLocationImpl == null)
            validate(false, false);

        if (currentFileLocationImpl instanceof LocalFileLocationImpl)
            return true;
        else
            return false;
    }

    /**
     * Returns an enumeration of the files and directories found at this
     * FileLocation
     * 
     * @return an enumeration of the FileLocation's members: the files and
     *         directories that exist at this filelocation.
     * 
     * @exception InstallException
     *                Should pass up from helpers.
     */
    public Enumeration list() throws InstallException {

        if (debug()) {
            System.out.println("FileLocation.list: In list, path = " + path);
        }

        if (path == null || path.equals("")) {
            if (debug()) {
                System.out.println("FileLocation.list: returning "
                        + "impldescriptionsenum");
            }
            return (new ImplDescriptionsEnumerator());
        }

        if (path.equalsIgnoreCase("Netware://")) {
            if (debug()) {
                System.out
                        .println("FileLocation.list: returning "
                                + "netwaredescriptionsenum");
            }
            return (new NetwareDescriptionsEnumerator());
        }

        checkAndSetCurrentImpl(); // just in case it has not been set yet
        if (debug()) {
            System.out.println("FileLocation.list: List; currentImplIndex = "
                    + currentImplIndex);
        }
        Enumeration e = currentFileLocationImpl.list();

        if (debug()) {
            // The debug listing calls the implementation's list() a second time and queries the
            // type of every entry.
            Enumeration f = currentFileLocationImpl.list();

            if (f != null) {
                while (f.hasMoreElements()) {
                    String name = (String) f.nextElement();

                    System.out.println("    " + name + ", " + "type "
                            + getType(name) + ", isContainer "
                            + isContainer(name));
                }
            } else
                System.out.println("    <no elements>");
        }
        // Callers always get an enumeration, never null.
        if (e != null)
            return (e);
        else
            return (new EmptyEnumerator());
    }

    public static void main(String args[]) throws Exception {
        FileLocation l1 = new FileLocation("netware5:\\");
        FileLocation l2 = new FileLocation("nw5_beta3:\\",
                new LoginPrompter(), new DiskPrompter(), null, l1);

        l2.setMediaFileName("install.bat");
        l2.setMediaDescription("NetWare 5 beta3 CD-ROM");
        FileLocation l3 = new FileLocation("moab:\\", new LoginPrompter(),
                new DiskPrompter(), null, l1);

        l3.setMediaFileName("winsetup.ini");
        l3.setMediaDescription("Moab CD-ROM");
        l3.setMediaVolumeName("moab");

        System.out.println("FileLocation.main: getting input stream "
                + "for nw5_client");
        InputStream is1 = l2.getInputStream("winsetup.exe");
        if (is1 != null) {
            System.out.println("FileLocation.main: opened nw5_client "
                    + "input stream");
            is1.close();
        }

        System.out.println("FileLocation.main: getting input stream "
                + "for moab");
        InputStream is3 = l3.getInputStream("winsetup.exe");
        if (is3 != null) {
            System.out.println("FileLocation.main: opened moab "
                    + "input stream");
            is3.close();
        }
    }

    protected boolean mayNeedToAuthenticate() throws InstallException {
        return traverseParents(DO_CHECK_AUTHENTICATION);
    }

    protected void myAppendElement(String name) throws InstallException {
        if (name == null)
            name = "";
        String tmpname = name.trim();

        if (path == null || path.equals("")) {
            for (int i = 0; i < implDescriptions.length; ++i) {
                if (tmpname.equalsIgnoreCase(implDescriptions[i])) {
                    mySetPath(implIDs[i]);
                    discoverFileLocationImpl();
                    return;
                }
            }
        }

        if ((path != null) && (path.equalsIgnoreCase("netware://"))) {
            for (int i = 0; i < netwareDescriptions.length; ++i) {
                if (tmpname.equalsIgnoreCase(netwareDescriptions[i])) {
                    mySetPath(netwareImplIDs[i]);
                    discoverFileLocationImpl();
                    return;
                }
            }
        }
        String tmpname2 = trimLeadingAndTrailingBackslashes(tmpname);

        checkAndSetCurrentImpl();
        currentFileLocationImpl.append(tmpname2);
    }

    /**
     * Returns the path encompassed by the FileLocation
     * 
     * @return the Location path assigned to FileLocation; null if the path
     *         is null or empty
     */
    protected String myGetPath() {
        if (path != null && path.equals(""))
            return (null);

        return path;
    }

    protected String[] myParse() throws InstallException {
        if (path == null || path.equals("")) {
            return (new String[0]);
        }

        checkAndSetCurrentImpl();

        String[] list2 = currentFileLocationImpl.parse();

        if (list2 == null) {
            throwNotSupported("parse");
        }

        // The result is one element longer than the implementation's list: element 0 is
        // implDescriptions[currentImplIndex]. These strings must stay equal to the descriptions
        // myAppendElement looks for, or traverseParents cannot rebuild the path.
        String list[] = new String[list2.length + 1];

        list[0] = implDescriptions[currentImplIndex];

        // NetWare keywords are replaced by their descriptions
        for (int i = 0; i < list2.length; i++) {

            if (list[0].equalsIgnoreCase("Novell Network")) {
                if (list2[i].equalsIgnoreCase("Trees"))
                    list[i + 1] = "Novell Directory Services";

                else if (list2[i].equalsIgnoreCase("Servers"))
                    list[i + 1] = "Netware Servers";
                else
                    list[i + 1] = list2[i];
            } else {
                list[i + 1] = list2[i];
            }
        }
        return list;
    }

    /**
     * Directly sets the path for the FileLocation object.
     * 
     * @param newPath
     *            The path that should make up this FileLocation
     */
    protected void mySetPath(String newPath) {
        if (newPath != null)
            path = newPath.trim();
        else
            path = null;

        // Errors from discovery are swallowed. An invalid path leaves no implementation and index
        // 0, and the failure shows up on the next call that needs the implementation.
        // hasBeenInitialized and the path type are not reset.
        try {
            discoverFileLocationImpl();
        } catch (InstallException e) {
            currentFileLocationImpl = null;
            currentImplIndex = 0;
        }
    }

    /**
     * Breaks the path into String elements.
     * 
     * @return a String array representation of the FileLocation's fully
     *         qualified path
     * 
     * @exception InstallException
     *                Rethrows exceptions from the implementor.
     */
    public String[] parse() throws InstallException {
        return (myParse());
    }

    private String parseForMediaVolumeName() {
        String volname = null;

        // Only for "file:/" paths. The text before the colon is the volume when the implementation
        // path has no '/' and the colon is past index 2. "CDROM:\dir" gives "CDROM"; "c:\dir"
        // (colon at 1) and "CDROM:/dir" give null.
        if (currentImplIndex == 2) {
            String thispath = getImplPath();

            int firstSlash = thispath.indexOf('/');
            int colon = thispath.indexOf(':');

            if (firstSlash == -1 && colon > 2)
                volname = thispath.substring(0, colon);
        }

        return volname;
    }

    /**
     * Returns 1 - Windows path, 2 - remote netware, 3 - local netware,
     * 4 - Unix, 5 - NetWare DOS, 0 - unknown
     */

    public int pathType() {

        // A value set by discovery or setPathType is returned as is. A local implementation whose
        // implementation path is shorter than two characters caches nothing and returns 0.
        if (pathtype != PATH_TYPE_UNKNOWN)
            return pathtype;

        if (currentFileLocationImpl instanceof LocalFileLocationImpl) {
            String ldpath = getImplPath();

            if (ldpath == null || ldpath.length() <= 1)
                return pathtype;

            if (ldpath.charAt(1) == ':' || ldpath.startsWith("\\"))
                pathtype = PATH_TYPE_WINDOWS;
            else
                pathtype = PATH_TYPE_LOCALNETWARE;
        } else if (currentFileLocationImpl instanceof NSIFileLocationImpl)
            pathtype = PATH_TYPE_REMOTENETWARE;
        else if (currentFileLocationImpl == null)
            pathtype = PATH_TYPE_UNKNOWN;

        return pathtype;
    }

    /**
     * Determines whether this FileLocation should use a prompter if the qualify
     * method fails.
     * 
     * @return a boolean indicating whether or not to prompt for a new filename
     *         if the qualify method fails due to an improper selection
     */
    public boolean promptFlag() {
        return (promptFlag);
    }

    /**
     * Qualifies the input name using the FileLocation's defined qualifier. If
     * no qualifier is defined, this method returns true.
     * 
     * @param name
     *            The name to qualify against the defined qualifier
     * 
     * @return true if the name resolves to true with respect to the defined
     *         qualifier or no qualifier is defined; false otherwise.
     * 
     * @exception InstallException
     *                Should pass up from helpers.
     */
    public boolean qualify(String name) throws InstallException {

        boolean retVal = true; // default disposition is to return true

        if (fileQualifier != null) {
            retVal = fileQualifier.qualify(this, name);
        }

        if (debug()) {
            System.out.println("FileLocation.qualify: name " + name + ", "
                    + "retVal " + retVal);
        }

        return retVal;
    }

    /**
     * Removes the last level of the FileLocation's path and leaves the
     * FileLocation containing the trimmed path.
     * 
     * @exception InstallException
     *                Rethrows exceptions from the implementor.
     */
    public void remove() throws InstallException {
        removeLastElement();
    }

    /**
     * Removes a directory for the fully qualified path defining the file
     * location
     * 
     */
    public void removeDirectory() throws InstallException {
        removeDirectory("");
    }

    /**
     * Removes a directory for the fully qualified path defining the file
     * location
     * 
     * @param name
     *            name of the directory to be removed
     * 
     */
    public void removeDirectory(String name) throws InstallException {
        checkAndSetCurrentImpl();
        if (name == null)
            name = "";
        String tmpname = trimLeadingAndTrailingBackslashes(name);
        currentFileLocationImpl.removeDirectory(tmpname);
    }

    /**
     * Removes the last level of the FileLocation's path and leaves the
     * FileLocation containing the trimmed path.
     * 
     * @exception InstallException
     *                Rethrows exceptions from the implementor.
     */
    public void removeLastElement() throws InstallException {
        if (path == null || path.equals(""))
            return;
        checkAndSetCurrentImpl();

        // At a bare prefix the whole path is cleared, returning to the protocol list. Deeper paths
        // lose their last element through the implementation.
        if (path.equalsIgnoreCase(implIDs[currentImplIndex])) {
            mySetPath(null);
        } else
            currentFileLocationImpl.remove();
    }

    /**
     * Rename the file
     * 
     * @param fromName
     *            file name to change from
     * @param toName
     *            file name to change to
     * 
     * @exception InstallException
     *                Forwards from implementations.
     */
    public boolean rename(String fromName, String toName)
            throws InstallException {

        // Null or empty names return false before any validation or implementation call.
        if (fromName == null || fromName.equals("") || toName == null
                || toName.equals(""))
            return false;

        if (currentFileLocationImpl == null)
            validate(false, false);

        String tmpfromname = trimLeadingAndTrailingBackslashes(fromName);
        String tmptoname = trimLeadingAndTrailingBackslashes(toName);

        return (currentFileLocationImpl.rename(tmpfromname, tmptoname));

    }

    /**
     * Resets the attributes named in the BitSet to false.
     * 
     * @param bs
     *            A bit set that specifies the attributes to clear
     * 
     * @exception InstallException
     *                Should pass up from helpers.
     */
    public void reset(BitSet bs) throws InstallException {

        if (currentFileLocationImpl == null)
            validate(false, false);

        currentFileLocationImpl.reset(bs);
    }

    /**
     * Enables the user to edit the current context.
     * 
     * @param allowEditContext
     *            Indicates whether or not the GUI authenticator will allow the
     *            user to edit the context field
     */
    public void setAllowEditContext(boolean allowEditContext) {
        this.allowEditContext = allowEditContext;
    }

    /**
     * Indicates whether or not the user will be allowed to change the domain
     * type.
     * 
     * @param allowEditDomainType
     *            A boolean indicating whether (if true) or not (if false) the
     *            user will be allowed by the authenticator to change the domain
     *            type.
     */
    public void setAllowEditDomainType(boolean allowEditDomainType) {
        this.allowEditDomainType = allowEditDomainType;
    }

    /**
     * Enables the user to edit the current server name.
     * 
     * @param allowEditServerName
     *            Indicates whether or not the GUI authenticator will allow the
     *            user to edit the server name field
     */
    public void setAllowEditServerName(boolean allowEditServerName) {
        this.allowEditServerName = allowEditServerName;
    }

    /**
     * Enables the user to edit the current tree name.
     * 
     * @param allowEditTreeName
     *            Indicates whether or not the GUI authenticator will allow the
     *            user to edit the tree name field
     */
    public void setAllowEditTreeName(boolean allowEditTreeName) {
        this.allowEditTreeName = allowEditTreeName;
    }

    /**
     * Enables the user to edit the current user name.
     * 
     * @param allowEditUserName
     *            Indicates whether or not the GUI authenticator will allow the
     *            user to edit the username field
     */
    public void setAllowEditUserName(boolean allowEditUserName) {
        this.allowEditUserName = allowEditUserName;
    }

    /**
     * Sets the authentication prompter for the FileLocation.
     * 
     * @param prompter
     *            The authentication prompter to use
     */
    public void setAuthenticationPrompter(AuthenticationPrompter prompter) {
        authenticationPrompter = prompter;
    }

    /**
     * Sets the date and time of subName to the value of newDateAndTime subName
     * must exist in the context of the source FileLocation
     * 
     * @param subName
     *            A fully qualified path or relative path
     * @param newDateAndTime
     *            The date and time to make the target subName
     * 
     * @exception InstallException
     *                Should pass up from helpers.
     */
    public void setDateAndTime(String subName, Date newDateAndTime)
            throws InstallException {
        if (currentFileLocationImpl == null)
            validate(false, false);

        currentFileLocationImpl.setDateAndTime(subName, newDateAndTime);
    }

    /**
     * Sets the date and time of the source stream to the value of
     * newDateAndTime
     * 
     * @param newDateAndTime
     *            The date and time to make the source stream
     * 
     * @exception InstallException
     *                Should pass up from helpers.
     */
    public void setDateAndTime(Date newDateAndTime) throws InstallException {
        setDateAndTime("", newDateAndTime);
    }

    /**
     * Sets the directoryName to installDirectory
     * 
     * @param string
     *            The installation Directory
     */
    public void setDirectoryName(String string) {
        this.directoryName = string;
    }

    /**
     * Sets the location's domain address; this is either a tree name, an IP
     * address, or UUID.
     * 
     * @param address
     *            The domain address
     */
    public void setDomainAddress(String address) {
        this.domainAddress = address;
    }

    /**
     * Sets the location's domain address type.
     * 
     * @param addressType
     *            Stores a string describing the address type
     */
    public void setDomainAddressType(String addressType) {
        this.domainAddressType = addressType;

    }

    /**
     * Sets the name of the domain
     * 
     * @param domainName
     *            Name of the domain
     */
    public void setDomainName(String domainName) {
        this.domainName = domainName;
    }

    /**
     * Sets the desired authentication method to use.
     * 
     * @param domainType
     *            The constant defining the domain type desired by the caller
     */
    public void setDomainType(int domainType) {
        this.domainType = domainType;
    }

    /**
     * Sets the encoded password
     * 
     * @param password
     *            The login password
     */
    public void setEncodedPassword(String password) {
        this.password = password;
    }

    /**
     * Sets the name of the file used to determine if the file is here. null
     * means do not care or do not check for file
     * 
     * @param fileNameToValidate
     *            name of the file to validate
     */
    public void setFileNameToValidate(String fileNameToValidate) {
        this.fileNameToValidate = fileNameToValidate;
    }

    /**
     * Indicates whether or not an existing authenticated session should be
     * overridden during authentication
     * 
     * @param forceAuthentication
     *            sets the boolean indicating whether or not authentication
     *            should be forced (that is, situations where the user is
     *            allowed to login from the authentication interface, logout or
     *            login with a different context, etc.)
     */
    public void setForceAuthentication(boolean forceAuthentication) {
        this.forceAuthentication = forceAuthentication;
    }

    /**
     * Sets the path corresponding to the ending string.
     * 
     */
    public void setImplPath(String Path) {
        // Puts the current prefix back in front without rediscovering the implementation: with
        // index 2, "c:/x" becomes "file:/c:/x".
        if (currentImplIndex == 0)
            path = Path;
        else
            path = implIDs[currentImplIndex] + Path;
    }

    private synchronized void setInLoginPrompt(boolean state) {
        inLoginPrompt = state;
    }

    private synchronized void setInMediaPrompt(boolean state) {
        inMediaPrompt = state;
    }

    /**
     * Sets the initialization source for the location object
     * 
     */
    public void setInitializationSource(int source) {
        initializationSource = source;
    }

    /**
     * Sets a boolean indicating whether this FileLocation object represents a
     * file server
     * 
     */
    public void setIsFileServer(boolean state) {
        isFileServer = state;
    }

    /**
     * Only the root of the parent chain keeps the last media record, shared by all its
     * descendants.
     */
    protected void setLastMedia(String name, String volume) {

        if (parent == null) {
            lastMediaFileName = name;
            lastMediaVolumeName = volume;
            return;
        }
        parent.setLastMedia(name, volume);
    }

    /**
     * Sets the location object name; required when the initialization source
     * is INIT_FROM_ANOTHER_LOCATION
     * 
     */
    public void setLocationObjectName(String objectName) {
        locationObjectName = objectName;
    }

    /**
     * Sets the description message displayed by the authenticator.
     * 
     * @param description
     *            The login description statement
     */
    public void setLoginDescription(String description) {
        this.loginDescription = description;
    }

    /**
     * Sets a description of the media associated with mediaFileName.
     * 
     */
    public void setMediaDescription(String mediaDescription) {
        this.mediaDescription = mediaDescription;
    }

    /**
     * Sets a file that should be confirmed to be present at the media location
     * to confirm access to the media.
     * 
     */
    public void setMediaFileName(String mediaFileName) {
        this.mediaFileName = mediaFileName;
    }

    /**
     * Sets the custom media prompter for the FileLocation.
     * 
     * @param mediaPrompter
     *            The custom media prompter to set for this FileLocation
     */
    public void setMediaPrompter(MediaPrompter mediaPrompter) {
        this.mediaPrompter = mediaPrompter;
    }

    /**
     * Sets the volume name of the media associated with mediaFileName.
     * 
     */
    public void setMediaVolumeName(String mediaVolumeName) {
        this.mediaVolumeName = mediaVolumeName;
    }

    public void setMenuPrompter(MenuPrompter menuPrompter) {
        this.menuprompter = menuPrompter;
    }

    /**
     * Sets the parent FileLocation as the pparent FileLocation object.
     * 
     * @param pparent
     *            The parent object to add to this FileLocation
     */
    public void setParent(FileLocation pparent) {
        parent = pparent;
    }

    /**
     * Sets the password
     * 
     * @param password
     *            The login password
     */
    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * Directly sets the path for the FileLocation object.
     * 
     * @param newPath
     *            The path that should make up this FileLocation
     */
    public void setPath(String newPath) {
        mySetPath(newPath);
    }

    /**
     * Sets the path to the current directory through the local file
     * implementation.
     */
    private void setPathToCurrentDirectory() {
        try {
            // Index 2 is the "file:/" entry of the parallel arrays, matching
            // LocalFileLocationImpl. This way prefix-based helpers such as setImplPath and
            // getImplPath use "file:/" while this temporary implementation works. initialize
            // rediscovers the implementation afterwards, and failures here are ignored.
            currentImplIndex = 2;
            LocalFileLocationImpl test = new LocalFileLocationImpl(this);

            test.setPathToCurrentDirectory();
        } catch (Exception e) {
            // shouldn't happen
        }
    }

    /**
     * Sets the path type reported by pathType()
     * 
     */
    public void setPathType(int value) {
        pathtype = value;
    }

    /**
     * Sets the boolean which determines whether this FileLocation should use a
     * prompter if the qualify method fails.
     * 
     * @param aFlag
     *            The boolean indicating whether or not to prompt if the
     *            qualify fails; true means yes, false no.
     */
    public void setPromptFlag(boolean aFlag) {
        this.promptFlag = aFlag;
    }

    /**
     * Sets the qualifier for this FileLocation object. A qualifier is used by
     * qualify() to perform a boolean test against the FileLocation's path to
     * determine if a caller may use this variable or not.
     * 
     * @param fileQualifier
     *            The qualifier object to add to this FileLocation
     */
    public void setQualifier(Qualifier fileQualifier) {
        this.fileQualifier = fileQualifier;
    }

    /**
     * Sets the qualifier descriptor. This is simply a user-defined context
     * sensitive description of the qualifier requirements. This qualifier
     * description is made available to clients of this instance.
     * 
     * @param qualifierDescription
     *            The qualifier description string to associate with this
     *            FileLocation.
     */
    public void setQualifierDescription(String qualifierDescription) {
        this.qualifierDescription = qualifierDescription;
    }

    /**
     * Sets the server
     * 
     * @param server
     *            The name of the NetWare server
     */
    public void setServer(String server) {
        this.serverName = server;
    }

    /**
     * Sets the attributes named in the BitSet
     * 
     * @param subName
     *            A fully qualified path or relative path to the file
     * @param bs
     *            A bit set that specifies the attributes to set
     * 
     * @exception InstallException
     *                Should pass up from helpers.
     */
    public void setStreamAttributes(String subName, BitSet bs)
            throws InstallException
    {
        if (currentFileLocationImpl == null)
            validate(false, false);

        currentFileLocationImpl.setStreamAttributes(subName, bs);
    }

    /**
     * Sets the attributes named in the BitSet
     * 
     * @param bs
     *            A bit set that specifies the attributes to set
     * 
     * @exception InstallException
     *                Should pass up from helpers.
     */
    public void setStreamAttributes(BitSet bs) throws InstallException {
        setStreamAttributes("", bs);
    }

    /**
     * Sets the treename
     * 
     * @param treename
     *            the name of Novell Network tree
     */
    public void setTree(String treename) {

        this.treeName = treename;
    }

    /**
     * Sets the location's user name
     * 
     * @param username
     *            The login user name
     */
    public void setUser(String username) {
        this.userName = username;
    }

    /**
     * Sets the user context for the location object
     * 
     * @param context
     *            The user's context in the NDS
     */
    public void setUserContext(String context) {
        this.userContext = context;
    }

    private void throwInvalidPath() throws InstallValidateException {
        throw (new InstallValidateException(getFormattedMessage(
                "FileLocation.InvalidPath", path, null)));
    }

    private void throwInvalidQualifier(String qualifier, String reason)
            throws InstallParseException {
        throw (new InstallParseException(getFormattedMessage(
                "FileLocation.InvalidQualifier", qualifier, reason)));
    }

    private void throwNotSupported(String method)
            throws ActionNotSupportedException {
        throw (new ActionNotSupportedException(getFormattedMessage(
                "FileLocation.NotSupported", method, null)));
    }

    /**
     * Rebuilds the path one parsed element at a time, starting from an empty path, so each step
     * sees a prefix of the full path. DO_CHECK_AUTHENTICATION returns true at the first
     * authenticatable prefix; DO_CREATE_DIRECTORIES never returns true.
     */
    protected boolean traverseParents(int action) throws InstallException {
        boolean rvalue = false;

        if (!hasBeenInitialized)
            initialize();

        if (path == null)
            return rvalue;

        if (currentFileLocationImpl == null)
            discoverFileLocationImpl();

        String parsed[] = null;

        try {
            // An implementation without parse makes the traversal a no-op returning false, so
            // createAllDirectories then creates nothing.
            parsed = myParse();
        } catch (ActionNotSupportedException e) {
            return rvalue;
        }

        if (parsed.length == 0)
            return rvalue;

        String holdpath = path;

        try {
            // The path is cleared so that the first parsed element, the implementation
            // description, maps back to its prefix in myAppendElement. The finally block restores
            // the original path even when an exception is thrown.
            path = null;
            for (int i = 0; i < parsed.length; ++i) {
                myAppendElement(parsed[i]);
                // Directory i+1 is created while the path ends at element i, so each level exists
                // before it is appended.
                if (action == DO_CREATE_DIRECTORIES && (i + 1) < parsed.length)
                    createDirectory(parsed[i + 1]);
                try {
                    if (action == DO_CHECK_AUTHENTICATION) {
                        if (isAuthenticatable())
                            return true;
                    }
                } catch (ActionNotSupportedException doNothing) {
                    // A level that cannot report authentication is treated as not authenticatable.
                    ;
                }
            }
        } catch (InstallException e) {
            throw (e);
        } finally {
            path = holdpath;
        }

        return rvalue;
    }

    /**
     * Removes all trailing / and \ characters; leading ones are removed too,
     * except for UNC names and on Unix.
     */
    String trimLeadingAndTrailingBackslashes(String name) {
        if (name == null)
            return name;

        // Whitespace is trimmed first, then every trailing '/' or '\'. "\\srv\share\" keeps its
        // leading pair and gives "\\srv\share". On OS type 3, "/usr/x/" gives "/usr/x"; elsewhere
        // "/a/b/" gives "a/b". A name made only of separators becomes empty.
        String tmp = name.trim();

        // push trailing \s out of the url
        while (tmp.endsWith("/") || tmp.endsWith("\\"))
            tmp = tmp.substring(0, tmp.length() - 1);

        if (tmp.startsWith("\\\\"))
            return tmp;

        if (Util.getOSType() == 3)
            return tmp;

        while (tmp.startsWith("/") || tmp.startsWith("\\"))
            tmp = tmp.substring(1, tmp.length());
        return tmp;
    }

    /**
     * Deletes the object at the given location; may be a file, an empty
     * directory, or a zero byte stream.
     * 
     */
    public void unlink(String subName) throws InstallException {
        delete(subName);
    }

    /**
     * Validates the path and media.
     * 
     * @return a boolean indicating whether the FileLocation has been validated,
     *         which means that access to the target path is valid with respect
     *         to media and authentication
     * @param forceCheck
     *            A boolean indicating whether or not we should force an
     *            effective media mapping
     * @param createDirectories
     *            A boolean indicating if nonexistant directories should be
     *            created
     * @exception InstallException
     */
    public boolean validate(boolean forceCheck, boolean createDirectories)
            throws InstallException {

        // Initialization (qualifier checks and implementation discovery) runs once, before the
        // empty-path check.
        if (!hasBeenInitialized)
            initialize();

        if (path == null || path.equals("")) {
            throwInvalidPath();
        }

        checkAndSetCurrentImpl();

        // Fast path: when media is configured and the path equals the last path validated by this
        // FileLocation, only media is rechecked. Authentication, directory creation and the
        // fileNameToValidate check are skipped.
        if (!forceCheck && lastValidatedPath != null
                && lastValidatedPath.equals(path) && getMediaFileName() != null) {
            return validateMedia(forceCheck);
        }

        // Authentication is settled before the media probes, which open streams at the location.
        validateAuthentication(forceCheck);
        validateMedia(forceCheck);
        if (createDirectories)
            createAllDirectories();

        // A missing fileNameToValidate fails the whole validation with FileNotFound, naming both
        // the file and the path.
        if (fileNameToValidate != null && !fileExists(fileNameToValidate))
            throw (new InstallValidateException(getFormattedMessage(
                    "FileLocation.FileNotFound", fileNameToValidate, path)));

        // Only a fully validated path is recorded. The history of previous paths is kept only on
        // locations without a parent.
        lastValidatedPath = (path == null) ? null : new String(path);
        if (parent == null)
            addToPreviousPathList(path);

        return true;
    }

    /**
     * Validates the FileLocation's authentication state.
     * 
     * @return a boolean indicating whether the FileLocation has been validated,
     *         which means that the authentication state is such that access is
     *         allowed
     * @param forceCheck
     *            A boolean indicating whether the authentication state should
     *            be checked before returning from this method
     * @exception InstallException
     */
    public boolean validateAuthentication(boolean forceCheck)
            throws InstallException {

        if (debug()) {
            System.out
                    .println("FileLocation.validateAuthentication: entering method, "
                            + "path " + myGetPath());
        }
        // Already authenticated counts as success without prompting. So does a path with no
        // authenticatable level (see traverseParents).
        if (isAuthenticated(forceCheck)) {
            if (debug()) {
                System.out.println("FileLocation.validateAuthentication: Is "
                        + "authenticated, path " + myGetPath());
            }
            return true;
        } else if (!mayNeedToAuthenticate()) {
            if (debug()) {
                System.out
                        .println("FileLocation.validateAuthentication: don't need "
                                + "to authenticate, path " + myGetPath());
            }
            return true;
        }

        // forceAuthentication is set to forceCheck only for this authenticate call and then put
        // back.
        boolean holdforce = forceAuthentication();

        setForceAuthentication(forceCheck);

        boolean rvalue = authenticate();

        setForceAuthentication(holdforce);
        if (rvalue) {
            if (debug()) {
                System.out
                        .println("FileLocation.validateAuthentication: "
                                + "authenticated, path " + myGetPath());
            }
            return true;
        }
        if (debug()) {
            System.out.println("FileLocation.validateAuthentication: "
                    + "didn't authenticate, path " + myGetPath());
            System.out.println("FileLocation.validateAuthentication: "
                    + "isAuthenticated() " + isAuthenticated());
        }

        // The prompter is used only if the state is still unauthenticated after the failed
        // attempt. Without a prompter the result is false.
        if (!isAuthenticated(forceCheck)) {
            if (authenticationPrompter != null) {
                // let only one thread at a time into authentication prompter

                if (isInLoginPrompt())
                    return true; // trust the authenticator to put up a
									// re-authentication prompt

                setInLoginPrompt(true);

                try {
                    authenticationPrompter.prompt(this);
                } catch (InstallException e) {
                    // A cancel from the prompter propagates; any other InstallException becomes
                    // false.
                    if (e instanceof InstallCancelException)
                        throw (e);
                    return false;
                } finally {
                    setInLoginPrompt(false);
                }
                // After the prompt returns, success is reported without re-checking
                // authentication. This line only makes sure an implementation is set, and throws
                // if the path is no longer valid.
                checkAndSetCurrentImpl();
                return true;
            } else {
                return false;
            }
        }

        return true;
    }

    /**
     * Verifies the locations media is available and accessible. If the media is
     * not present, the media prompter defined for this location is run.
     * 
     * @param forceCheck
     *            A boolean indicating whether the media status should be
     *            checked before returning from this method.
     * @return a boolean indicating whether the Location has been validated,
     *         which means that access to the target path is valid with respect
     *         to media
     * @exception InstallException
     */
    public boolean validateMedia(boolean forceCheck) throws InstallException {
        boolean validMedia = false;

        // Media settings inherited from a parent are validated by that parent, so the last-media
        // record and the prompt belong to the level that defines them.
        if (getMediaFileName() == null) {
            return true;
        } else if (mediaFileName == null && parent != null) {
            return parent.validateMedia(forceCheck);
        }

        if (!forceCheck) { // the last media matches: nothing to check
            validMedia = true;
            // Volume and file name must both equal the last media found. Any mismatch, or no last
            // media at all, falls through to a real check.
            if (getMediaVolumeName() != null) {
                String currentMedia = getMediaVolumeName();
                String lastMedia = getLastMediaVolumeName();

                if (lastMedia == null || !currentMedia.equals(lastMedia)) {
                    validMedia = false;
                }
            }

            if (validMedia) {
                String currentFile = getMediaFileName();
                String lastFile = getLastMediaFileName();

                if (lastFile == null || !currentFile.equals(lastFile)) {
                    validMedia = false;
                }
            }

            if (validMedia) {
                return true;
            }
        }

        // Probes only the current and the remapped path; the mount try is not used here.
        validMedia = checkMedia(false);

        if (debug()) {
            System.out.println("FileLocation.validateMedia: checked media "
                    + getMediaFileName() + ", returned " + validMedia);
        }

        if (validMedia) {
            return true;
        }

        if (mediaPrompter != null) {
            // let only one thread at a time into the media prompter
            if (isInMediaPrompt())
                return true; // trust the running prompt

            // Exceptions from the prompter propagate; the finally block only clears the flag.
            setInMediaPrompt(true);
            try {
                mediaPrompter.prompt(this);
            } finally {
                setInMediaPrompt(false);
            }

            checkAndSetCurrentImpl();

            // After a prompt the parent is pointed at this location's path and records it in its
            // history. Success is reported without probing the media again.
            if (parent != null) {
                parent.mySetPath(path);
                parent.addToPreviousPathList(path);
            }
            return true;
        }

        return false;
    }

    /**
     * Validates the qualifier and associated metaData for this FileLocation
     * 
     * @exception InstallParseException
     *                Thrown if a qualifier is incorrectly defined
     */
    public void validateQualifier() throws InstallParseException {
        // validate the initializationSource of the location object
        if (initializationSource != INIT_NONE) {
            // Any initialization source excludes isFileServer. INIT_FROM_ANOTHER_LOCATION also
            // needs a non-empty locationObjectName.
            if (isFileServer == true)
                throwInvalidQualifier("isFileServer", "");

            if (initializationSource == INIT_FROM_CURRENT_WORKING_DIR)
                setPathToCurrentDirectory = true;
            else if (initializationSource == INIT_FROM_SOURCE)
                setPathToSourceDirectory = true;
            else if (initializationSource == INIT_FROM_ANOTHER_LOCATION) {
                if (locationObjectName == null || locationObjectName.equals(""))
                    throwInvalidQualifier("locationObjectName", "");
            }
        }

        // now validate the media set
        if (mediaDescription != null) {
            // Blank media strings are normalised to null, so the checks below and the media
            // getters treat them as unset.
            mediaDescription = mediaDescription.trim();
            if (mediaDescription.equals("")) {
                mediaDescription = null;
            }
        }

        if (mediaFileName != null) {
            mediaFileName = mediaFileName.trim();
            if (mediaFileName.equals("")) {
                mediaFileName = null;
            }
        }

        if (mediaVolumeName != null) {
            mediaVolumeName = mediaVolumeName.trim();
            if (mediaVolumeName.equals("")) {
                mediaVolumeName = null;
            }
        }

        // Any media field requires both a description and a file name, and media settings are not
        // allowed on a file server.
        if (mediaDescription != null || mediaFileName != null
                || mediaVolumeName != null) {
            // a media volume name is optional

            if (isFileServer == true)
                throwInvalidQualifier("isFileServer", "");

            if (mediaDescription == null || mediaDescription.equals(""))
                throwInvalidQualifier("mediaDescription", "");

            if (mediaFileName == null || mediaFileName.equals(""))
                throwInvalidQualifier("mediaFileName", "");
        }

        // A file server location cannot name a fileNameToValidate.
        if (isFileServer == true && fileNameToValidate != null)
            throwInvalidQualifier("fileNameToValidate", "");
    }

    // current supported protocol enumeration class
    protected class ImplDescriptionsEnumerator implements Enumeration
    {

        private int current = 0;

        ImplDescriptionsEnumerator()
        {
            if (debug()) {
                System.out.println("FileLocation.ImplDescriptionsEnumerator: "
                        + "In constructor of ImplDescriptionsEnumerator");
            }

        }

        public boolean hasMoreElements()
        {
            if (current >= implDescriptions.length) {
                return false;
            } else {
                // accessed and implSupported are static, so the probe runs once per class load and
                // every enumerator shares its result.
                if (!accessed) {
                    updateImplementationsSupported();
                    accessed = true;
                }

                // skip the unsupported implementations
                while (current < implDescriptions.length) {
                    // hasMoreElements moves current past unsupported entries and nextElement does
                    // not. Callers must call hasMoreElements before each nextElement.
                    if (implSupported[current] == true)
                        return true;
                    current++;
                }
                return false;
            }
        }

        public Object nextElement()
        {
            if (current >= implDescriptions.length) {
                throw (new NoSuchElementException("FileLocation protocol list"));
            }
            return (implDescriptions[current++]);
        }

        /**
         * Marks the implementations that can be instantiated as supported.
		 */
        private void updateImplementationsSupported() {
            for (int i = 0; i < implDescriptions.length; ++i) {
                try {
                    if (Util.getOSType() == 3
                            || (implClassNames[i]
                                    .equals("com.novell.application.install.util.UnixFileLocationImpl"))) {
                        // not checked on Unix, and the Unix implementation is
                        // not checked elsewhere
                    } else {
                        // construct an instance
                        Object[] obs = new Object[1];

                        // Each implementation is probed by constructing it with a null
                        // FileLocation. Any Throwable, including a missing class, leaves its entry
                        // false.
                        obs[0] = null; // pass a null...

                        Class[] cls = new Class[1];

                        cls[0] = FileLocation.class;

                        com.novell.application.install.util.FileLocationImpl test = (com.novell.application.install.util.FileLocationImpl) Class
                                .forName(implClassNames[i]).getConstructor(cls)
                                .newInstance(obs);

                        implSupported[i] = true;
                    }
                } catch (Throwable doNothing) {
                } // not a supported class
            } // next i
        } // updateImplementationsSupported

    } // inner class ImplDescriptionsEnumerator

    // current NetWare supported protocol enumeration class
    protected class NetwareDescriptionsEnumerator implements Enumeration
    {
        private int current = 0;

        NetwareDescriptionsEnumerator()
        {
            if (debug()) {
                System.out
                        .println("FileLocation.NetwareDescriptionsEnumerator: "
                                + "In constructor of "
                                + "NetwareDescriptionsEnumerator");
            }
        }

        public boolean hasMoreElements()
        {
            return (current < netwareDescriptions.length);
        }

        public Object nextElement()
        {
            if (current >= netwareDescriptions.length) {
                throw (new NoSuchElementException("FileLocation protocol list"));
            }
            return (netwareDescriptions[current++]);
        }
    }

    // enumerator without elements
    protected class EmptyEnumerator implements Enumeration {
        public boolean hasMoreElements() {
            return (false);
        }

        /**
         * Returns null instead of throwing NoSuchElementException; hasMoreElements is always
         * false.
         */
        public Object nextElement() {
            return (null);
        }
    }
} // class FileLocation

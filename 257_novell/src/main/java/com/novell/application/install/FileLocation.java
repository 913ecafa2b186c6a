package com.novell.application.install;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.BitSet;
import java.util.Enumeration;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * This class represents a file location.
 * <p>
 * This class does not require a user interface.
 * If user input is required, pass an authentication prompter or a
 * media prompter to the constructor to specify a prompt method.
 * @see com.novell.application.install.AuthenticationPrompter
 * @see com.novell.application.install.MediaPrompter
 * @see com.novell.application.install.BrowseDialog
 */
public class FileLocation implements Browsable 
{

    private static long outputStreamCount;

	private boolean useCPDataFlg = true;
	
    /**
     * Operation codes for traverseParents.
     */
    private static final int DO_CHECK_AUTHENTICATION = 1;
    private static final int DO_CREATE_DIRECTORIES = 2;
    
    /*
     * The following arrays must be kept in sync.
     */
    protected static String[] implIDs = 
    {
        "http://",
        "netware://",
        "file:///"
    };

    /**
     * The three arrays are parallel: the same index gives the ID prefix, the description shown
     * while browsing, and the impl class. Index 0 is the fallback for unmatched paths, and index 2
     * is used directly for local files elsewhere in this class, so reordering them changes
     * behaviour.
     */
    protected static String[] implDescriptions = 
    {
        "Internet",
        "Novell Network",
        "Local Files"
    };

    protected static String[] implClassNames = 
    {
        "com.novell.application.install.URLFileLocationImpl",
        "com.novell.application.install.NSIFileLocationImpl",
        "com.novell.application.install.LocalFileLocationImpl"
    };
    
    private PropertiesMsgFile mf;
        
    protected boolean hasBeenInitialized = false;
    /**
     * Kept per FileLocation instance; validate's fast path reads it.
     */
    protected String lastValidatedPath;
    
    protected AuthenticationPrompter authenticationPrompter;
    protected MediaPrompter mediaPrompter;
    protected FileQualifier fileQualifier;
    protected String qualifierString;
    protected String qualifierDescription = "";

    protected String path;
    protected boolean setPathToCurrentDirectory;
    protected String fileNameToValidate;
    protected String mediaDescription;
    protected String mediaFileName;
    protected String mediaVolumeName;
    protected String locationObjectName;        
    protected boolean setPathToSourceDirectory;
    

	
    protected String domainName;
    protected String domainAddress;
    protected String domainAddressType;
    protected String userName;
    protected String password;
    
    protected FileLocationImpl currentFileLocationImpl;
    protected int currentImplIndex;

    protected String lastMediaFileName;
    protected String lastMediaVolumeName;
    
    protected FileLocation parent;

    protected String relativePath;

    private Vector previousPathList;
    /**
     * These flags guard against re-entry while a prompter is showing. They are accessed only
     * through synchronized methods.
     */
    private boolean inMediaPrompt = false;
    private boolean inLoginPrompt = false;
    
    Driver			driver;
    /**
     * Tracing is on only when the driver lists the "fl" debug type.
     */
    private boolean debug()
    {
        if (((driver != null) && (driver.isDebugTypeSpecified("fl"))))
		{
		    return true;
		}
		return false;
    }

    /**
      * Constructor with both AuthenticationPrompter and MediaPrompter parameters.
      * @param path The path to the file to be found (typically a URL or NSI
      *             path). Can be <code>null</code>.
      * @param authenticationPrompter This parameter specifies a prompt method
      *             if authentication is required. Can be <code>null</code>.
      * @param mediaPrompter This parameter specifies a prompt method
      *             if the file exists in a media location. Can be <code>null</code>.
      * @param fileQualifier This parameter will qualify files under this file location. Can be <code>null</code>.
      * @param parent This parameter will be the parent object to this class. Can be <code>null</code>.
     */
    public FileLocation(String path, AuthenticationPrompter authenticationPrompter, 
                                     MediaPrompter mediaPrompter, FileQualifier fileQualifier,
                                     FileLocation parent) 
    {
            // The path is stored without trimming or normalising. Impl discovery waits until it is
            // first needed.
            this.path = path == null ? null : new String(path);
            this.authenticationPrompter = authenticationPrompter;
            this.mediaPrompter = mediaPrompter;
            this.fileQualifier = fileQualifier;
            this.parent = parent;

            driver = Driver.getInstance();        
    }

    /**
      * Constructor with both AuthenticationPrompter and MediaPrompter parameters.
      * @param path The path to the file to be found (typically a URL or NSI
      *             path). Can be <code>null</code>.
      * @param authenticationPrompter This parameter specifies a prompt method
      *             if authentication is required. Can be <code>null</code>.
      * @param mediaPrompter This parameter specifies a prompt method
      *             if the file exists in a media location. Can be <code>null</code>.
      * @param fileQualifier This parameter will qualify files under this file location. Can be <code>null</code>.
     */
    public FileLocation(String path, AuthenticationPrompter authenticationPrompter, 
                                     MediaPrompter mediaPrompter, FileQualifier fileQualifier) 
    {
        this(path, authenticationPrompter, mediaPrompter, fileQualifier, null);
    }
    
    /**
      * Constructor with both AuthenticationPrompter and MediaPrompter parameters.
      * @param path The path to the file to be found (typically a URL or NSI
      *             path). Can be <code>null</code>.
      * @param authenticationPrompter This parameter specifies a prompt method
      *             if authentication is required. Can be <code>null</code>.
      * @param mediaPrompter This parameter specifies a prompt method
      *             if the file exists in a media location. Can be <code>null</code>.
     */
    public FileLocation(String path, AuthenticationPrompter authenticationPrompter, 
                                     MediaPrompter mediaPrompter) 
    {
        this(path, authenticationPrompter, mediaPrompter, null, null);
    }

    /**
     * Constructor with one parameter.
      * @param path The path to the file to be found (typically a URL or NSI
      *             path). Can be <code>null</code>.
     */
    public FileLocation(String path) 
    {
        this(path, null, null, null, null);
    }

    /**
     * Constructor with no parameters.
     */
    public FileLocation() 
    {
        this(null, null, null, null, null);
    }
    
    /**
     * Returns the path to this file location consisting of a location type and 
     * a file location implementation-specific path.
     * Location types are <code>http://</code> for web resources, 
     * <code>netware://</code> for NSI
     * paths, and <code>file:///</code> for local file system paths.
     * Following is an example NSI path:
     * <pre>
     * <code>netware:///Servers/CORPDC/FileSystem/SYS/public</code>
     * </pre>
     * Following is an example server path under the above NSI path:
     * <pre>
     * <code>netware:///Servers/CORPDC/FileSystem/SYS/public/img.jpg</code>
     * </pre>
     * <p>
     * If you also want the file location implementation to read/write/create 
     * files using that path, you must use standard Java I/O techniques.
     * For example, use <code>File(java.lang.String path)</code>
     * to create a <code>File</code> object. You can then use
     * that file object as a parameter for <code>FileInputStream()</code> or 
     * <code>FileOutputStream()</code>. You can then use those I/O objects to do
     * your reads and writes.
     * @see #getImplPath() getImplPath()
     * @return The path, if it exists; if the path does not exist, it returns 
     * <code>null</code>.
     */
    public String getPath() 
    {
	// An empty path is reported as null, the same as an unset one.
	if ((path != null) && (path.equals("")))
	    return null;
        return path;
    }

	/**
	 * @return The parent FileLocation (null if none).
	 */
	public FileLocation getParent()
	{
		return parent;
	}

    /**
     * Sets the path to the file (usually a URL or NSI path) to 
     * be found.  This also resets the <code>FileLocationImpl</code> 
     * based on this path, 
     * @param newPath The new path. If it is <code>null</code>, 
     * <code>getPath</code> also returns <code>null</code>.
     */
    public void setPath(String newPath) 
    {
        if (newPath != null)
        {
            path = newPath.trim();
        }
        else
        {
            path = null;
        }

        // A path the impl cannot be built for leaves no impl and index 0. The next call through
        // checkAndSetCurrentImpl then tries discovery again or reports an invalid path.
        try
        {
            discoverFileLocationImpl();
        }
        catch (InstallException e)
        {
            currentFileLocationImpl = null;
            currentImplIndex = 0;
        }
    }
    
    /**
     * Returns the string describing the contents of the media file location.
     * @return The string describing the contents of the media file location,
     * or the parent's description if none is set here.
     */
    public String getMediaDescription()
    {
        // Media settings are inherited: a null here falls back to the parent, recursively up the
        // chain.
        if ((mediaDescription == null) && (parent != null))
        {
            return parent.getMediaDescription();
        }
        return mediaDescription;
    }
    
    /**
     * Sets a string describing the contents of media directory location.
     * @param mediaDescription The string describing the contents of the 
     * media directory location.
     */
    public void setMediaDescription(String mediaDescription)
    {
        this.mediaDescription = mediaDescription;
    }
    
    /**
     * Returns the name of the media file to check.
     * @return The name of the media file to check, or the parent's
     * media file name if none is set here.
     */
    public String getMediaFileName()
    {
        if ((mediaFileName == null) && (parent != null))
        {
            return parent.getMediaFileName();
        }
        return mediaFileName;
    }
    
    /**
     * Sets the name of the media file to check.
     * @param mediaFileName The name of the media file to check at the path
     * location.
     */
    public void setMediaFileName(String mediaFileName)
    {
        this.mediaFileName = mediaFileName;
    }
    
    /**
     * Returns the name of the mountpoint/label of the media volume.
     * @return The name of the mountpoint of the media volume, or the
     * parent's volume name if none is set here.
     */
    public String getMediaVolumeName()
    {
        if ((mediaVolumeName == null) && (parent != null))
        {
            return parent.getMediaVolumeName();
        }
        return mediaVolumeName;
    }
    
    /**
     * Sets the mountpoint of the media file location to check. For example, a 
     * CD drive might be mounted as "cdrom".
     * @param mediaVolumeName The name of the mountpoint for the media volume.
     */
    public void setMediaVolumeName(String mediaVolumeName)
    {
        this.mediaVolumeName = mediaVolumeName;
    }

    /**
     * Returns the name of the last media file found using a media 
     * file and volume name combination specified in setLastMedia().
     * @see #setLastMedia(String, String) setLastMedia()
     * @return The name of the last media file found, or the parent's
     * value if none is set here.
     */
    public String getLastMediaFileName()
    {
        if ((lastMediaFileName == null) && (parent != null))
        {
            return parent.getLastMediaFileName();
        }
        return lastMediaFileName;
    }
    
    /**
     * Returns the name of the mountpoint/label of the last media 
     * volume found using a media 
     * file and volume name combination specified in setLastMedia().
     * @see #setLastMedia(String, String) setLastMedia()
     * @return The name of the mountpoint/label of the last media 
     * volume found, or the parent's value if none is set here.
     */
    public String getLastMediaVolumeName()
    {
        if ((lastMediaVolumeName == null) && (parent != null))
        {
            return parent.getLastMediaVolumeName();
        }
        return lastMediaVolumeName;
    }
    
    /**
     * Sets the name of the media file and volume.
     * @param lastMediaFileName The name of the last media file found.
     * @param lastMediaVolumeName The name of the mountpoint/label of the last media 
     * volume found.
     */
    protected void setLastMedia(String lastMediaFileName, String lastMediaVolumeName)
    {
        // The last-found media is stored only on the root, so every location in a chain shares one
        // record. The getters read it through the parent chain.
        if (parent == null)
        {
            this.lastMediaFileName = lastMediaFileName;
            this.lastMediaVolumeName = lastMediaVolumeName;
        }
        else
        {
            parent.setLastMedia(lastMediaFileName, lastMediaVolumeName);
        }
    }
    
    /**
     * Returns the name of a file to verify
     * during a validate operation.
     * @return The name of a file to verify during a validate operation,
     * or <code>null</code> if no file existence is verified.
     */
    public String getFileNameToValidate()
    {
        return fileNameToValidate;
    }
    
    /**
     * Sets the name of a file to verify
     * during a <code>validate</code> operation. Set this parameter if you 
     * specify a path to a directory you want to check or you want to check a 
     * directory before you check a file.
     * @param fileNameToValidate The name of a file to verify existing at the
     * path.
     * @see #validate(boolean, boolean) validate
     */
    public void setFileNameToValidate(String fileNameToValidate)
    {
        this.fileNameToValidate = fileNameToValidate;
    }
    
    /**
     * Gets a string containing data from the file qualifier system. This string can be
     * used to identify and qualify a particular file in a set of similars.
     * @return The qualifier string to be used to qualify this file location.
     * This string is in the form of a vertical bar (|)-delimited list of items:
     * <br>
     * <pre>
     * <code>initializeToCurrentDirectory</code>
     * <code>initializeToSourceDirectory</code>
     * <code>file=xxx.txt</code>
     * <code>media=description,file_name,volume_name</code>
     * <code>initializeFromLocation=windows/win95/bin</code></pre>
     */
    public String getQualifierString() 
    {
		return qualifierString;
    }

    /**
     * Sets a string containing data from the file qualifier system. This string can be
     * used to identify and qualify a particular file in a set of similars.
     * @param qualifierString The qualifier string to be used to qualify this file location.
     * This string is in the form of a vertical bar (|)-delimited list of items:
     * <br>
     * <pre>
     * <code>initializeToCurrentDirectory</code>
     * <code>initializeToSourceDirectory</code>
     * <code>file=xxx.txt</code>
     * <code>media=description,file_name,volume_name</code>
     * <code>initializeFromLocation=windows/win95/bin</code></pre>
     */
    public void setQualifierString(String qualifierString) 
    {
		this.qualifierString = qualifierString;
    }

    /**
     * Gets a description for the file qualifier object associated with this file location.
	 * You normally won't call this method but the FileQualifier object associated with
	 * this file location will.
	 * @return The description for this file qualifier.
     */
    public String getQualifierDescription() 
    {
		return qualifierDescription;
    }

    /**
     * Gets a file qualifier description text for the given key.
	 * @param key The key that associates the English and localized file qualifier description
	 * text strings.
	 * @return The String corresponding to the key passed in, or <code>null</code>
	 * if this file location has no file qualifier.
     */
    public String getQualifierDescription(String key) 
    {
		if (fileQualifier != null) return fileQualifier.getQualifierDescription(key);
		return null;
    }
    
    /**
     * Sets a description for this file qualifier object.
	 * Normally you won't call this method; the FileQualifier object associated with this
	 * object will call it.
	 * @param qualifierDescription a description of this file location being qualified.
     */
    public void setQualifierDescription(String qualifierDescription) 
    {
		this.qualifierDescription = qualifierDescription;
    }

    /**
     * Returns the domain name to use during authentication.
     * @return The domain name to use during authentication. Can be 
     * <code>null</code>.
     */
    public String getDomainName()
    {
        return domainName;
    }
    
    /**
     * Sets the domain name to use during authentication. You can specify either 
     * this domain name or specify both the 
     * the domain address with <code>setDomainAddress()</code> and the type of domain address 
     * with <code>setDomainAddressType()</code>.
     * @see #setDomainAddress(String) domain address
	 * @see #setDomainAddressType(String) domainAddressType
     * @param domainName The domain name to use during authentication. 
     */
    public void setDomainName(String domainName)
    {
        this.domainName = domainName;
    }
    
    /**
     * Gets the current setting for domain address.
     * @return String value of domain address; null if no address is
     * available.
     */
    public String getDomainAddress()
    {
	return domainAddress;
    }
    
    /**
     * Sets the address of the domain name that is used during authentication (if specified).
     * @param domainAddress The domain address to use; null to discard any current setting
     * @see #setDomainName(String) domain name
     * @see #setDomainAddressType(String) setDomainAddressType
     */
    public void setDomainAddress(String domainAddress)
    {
	this.domainAddress = domainAddress;
    }
    
    /**
     * Gets the address type of the domain whose name is used during authentication
     * (if specified).
     * @return The domain address type; null if none is set
     * @see #setDomainName(String) domain name
     * @see #setDomainAddress(String) domain address
     */
    public String getDomainAddressType()
    {
	return domainAddressType;
    }
    
    /**
     * Sets the address type of the domain name that is used during authentication (if specified).
     * Specify <code>null</code> for no type.
     * @param domainAddressType The domain address type to use.
     * @see #setDomainName(String) domain name
     * @see #setDomainAddress(String) setDomainAddress
     */
    public void setDomainAddressType(String domainAddressType)
    {
	this.domainAddressType = domainAddressType;
    }
    
    /**
     * Returns the user name to use during authentication.
     * @return The user name to use during authentication.
     */
    public String getUser()
    {
        return userName;
    }
    
    /**
     * Sets the user name to use if authentication is required.
     * @param userName The user name to use if authentication is required.
     * @see #setDomainName(String) domain name
     * @see #setDomainAddress(String) domain address
     * @see #setDomainAddressType(String) domainAddressType
     */
    public void setUser(String userName)
    {
        this.userName = userName;
    }
    
    /**
     * Returns the password to use during authentication.
     * @return The password to use during authentication.
     */
    public String getPassword()
    {
        return password;
    }
    
    /**
     * Sets the password to use if authentication is required.
     * @param password The password to use if authentication is required.
     */
    public void setPassword(String password)
    {
        this.password = password;
    }
    
    /**
     * Returns the password for classes providing persistence; the password
     * is returned as stored, without any encoding.
     * @return The stored password.
     */
    public String getEncodedPassword()
    {
        return password;
    }
    
    /**
     * Sets the password for classes providing persistence; the value
     * is stored as given, without any decoding.
     */
    public void setEncodedPassword(String password)
    {
        this.password = password;
    }
    /**
     * Gets the name of the location object to use during authentication; this
     * parameter is set with the file qualifier string (see 
     * <code>setQualifierString()</code>
     * @return The name of the location object.
     * @see #getQualifierString() getQualifierString()
     * @see #setQualifierString(String) setQualifierString()
     */
    public String getLocationObjectName()
    {        
        return locationObjectName;
    }
    
    /**
     * Gets the flag that specifies that the file location should initialize
     * to the directory where the installation source files are located.
     * @return <code>true</code> to initialize the file location to the source
       of the installation files. Otherwise, it returns <code>false</code>.
       @see com.novell.application.install.FileLocation#setPathToSourceDirectory
     */
    public boolean getInitializeToSourceDirectoryFlag()
    {        
        return setPathToSourceDirectory;
    }

	public boolean useCPData()
	{
		return useCPDataFlg;
	}
	public void setCPDataFlg(boolean flg)
	{
		useCPDataFlg = flg;
	}
	
    private synchronized void setInMediaPrompt(boolean value)
    {
        inMediaPrompt = value;
    }
    
    private synchronized boolean isInMediaPrompt()
    {
        return inMediaPrompt;
    }
    
    private synchronized void setInLoginPrompt(boolean value)
    {
        inLoginPrompt = value;
    }
    
    private synchronized boolean isInLoginPrompt()
    {
        return inLoginPrompt;
    }
    
     /**
      * Initializes the file location. It parses the qualifier string for specific
      * file location actions. It will set the path to the current directory if
      * requested and resolve the path into a file location implementation.
      * <p>
      * Normally, you don't need to call this method.
      * It is called automatically during the <code>validate()</code> operation.
      * <p>
      * However, if you use the file location to browse for a server path 
      * on a Novell file system, you must call this method before 
      * <code>list()</code>.
      * or <code>parse()</code>. This method must be called to initialize the  
      * <code>FileLocationImpl</code> parameter.
     */
    public void initialize() throws InstallException
    {
        // hasBeenInitialized is set only after every step succeeds, so a failed initialize runs
        // again in full on the next call.
        if (hasBeenInitialized) return;
        if (debug()) System.out.println("FileLocation.initialize: In initialize, path = "+path);
        // The qualifier is parsed first because it sets the current-directory flag read on the
        // next line. The current directory must be applied before discovery resolves the path.
        parseQualifierString();
        if (setPathToCurrentDirectory)
        {
            setPathToCurrentDirectory();
        }

        // Here is where the path is resolved into a FileLocationImpl.
        discoverFileLocationImpl();

        // initialize the FileLocationImpl (associated with the type of path: http, netware, file:///)
        if (currentFileLocationImpl != null)
        {
            currentFileLocationImpl.initialize();
        }
        
        hasBeenInitialized = true;
    }
    
    /**
     * If the path is empty, lists the descriptions of the supported file
     * location implementations; otherwise lists the contents of the directory
     * specified by the path.
     * <p>
     * You must call <code>append()</code> method to pass in a specific protocol
     * and it sets the path to that protocol.
     *
     * @return An enumeration of peer objects in the path hierarchy.
     * @see com.novell.application.install.FileLocation#append(String path)
     * @see com.novell.application.install.FileLocation#parse()
     @see com.novell.application.install.FileLocation#getImplPath()
     */
    public Enumeration list() throws InstallException
    {
        if (debug()) System.out.println("FileLocation.list: In list, path = "+path);
        // An empty path lists the impl descriptions, so browsing starts by picking an impl. A null
        // result from the impl is replaced by an empty enumeration.
        if ((path != null) && (!path.equals("")))
        {
            checkAndSetCurrentImpl();
            if (debug()) System.out.println("FileLocation.list: List; currentImplIndex = "+currentImplIndex);
            Enumeration e = currentFileLocationImpl.list();
            if (e != null) 
            {
                return e;
            }
            else
            {
                return new EmptyEnumerator();
            }
        }
        else
        {
            if (debug()) System.out.println("FileLocation.list: returning impldescriptionsenum");
            return new ImplDescriptionsEnumerator();
        }
    }

    /**
     * Parses the path to determine the file location implementation 
     * (for example, HTTP, NSI, or local files).
     * Each element of the path is returned in a list. Any elements 
     * in this list can be passed (one by one) to the <code>append</code>
     * method to reconstruct the path.
     *@return The list of path elements.
     @see com.novell.application.install.FileLocation#append(String)
     @see com.novell.application.install.FileLocation#getImplPath()
     */
    public String[] parse() throws InstallException
    {
        if ((path == null) || (path.equals("")))
        {
            return new String[0];
        }
        checkAndSetCurrentImpl();
        String[] results = currentFileLocationImpl.parse();
        if (results == null)
        {
            throwNotSupported("parse");
        }
        
        // Add file location impl name to results
        String[] selectedImplResults = new String[results.length + 1];
        // The impl description is put first so the array can be fed back through append, starting
        // from an empty path. For a netware path this gives ["Novell Network", ...elements from
        // the impl].
        selectedImplResults[0] = implDescriptions[currentImplIndex];    
        for (int i = 0; i < results.length; i++)
        {
            selectedImplResults[i + 1] = results[i];
        }
        return selectedImplResults;
    }
    
    /**
     * Appends to the path so that 
     * <code>getPath()</code> and 
     * <code>getImplPath()</code> change.
     * You can also use this method to set the path (and initially determine
     * the correct file location implementation). 
     * If the path to which this file
     * location is pointing is <code>netware:///Servers/CORPDC/FileSystem</code>,
     * a string of either <code>SYS</code> or <code>FileSystem</code>
     * would both change that path 
     * to <code>netware:///Servers/CORPDC/FileSystem/SYS</code> 
     * because both are valid
     * levels appended to the <code>CORPDC</code> path fragment.
     * <p>
     * If the path is empty, <i>p</i> must be one of the
     * file location impl descriptions.
     *@param p The partial path to be appended to the current path component;
     *<code>null</code> is treated as an empty string.
     @see com.novell.application.install.FileLocation#getImplPath()
     */
    public void append(String p) throws InstallException
    {
        if (p == null) p = "";
        p = p.trim();
        if ((path == null) || (path.equals("")))
        {
            // The name must match one of the impl descriptions
            for (int i = 0; i < implDescriptions.length; i++)
            {
                if (p.equalsIgnoreCase(implDescriptions[i]))
                {
                    setPath(implIDs[i]); // This will set the impl
                    // setPath swallows a failure to build the impl and leaves it null. This second
                    // discovery repeats the attempt so the failure reaches the caller.
                    discoverFileLocationImpl();
                    return;
                }
            }

            // Name doesn't match impls
            throw new InstallParameterException(getFormattedMessage("FileLocation.InvalidName", p, null));
        }
        else
        {
            // Slashes and backslashes are stripped from both ends before the impl receives the
            // component, so "\SYS\" and "SYS" append the same level.
            String newP = trimLeadingAndTrailingBackslashes(p);
            checkAndSetCurrentImpl();
            currentFileLocationImpl.append(newP);
        }
    }
    
    /**
     * Deletes the last path component (the specified directory or file).
     * For example, if the current path is <code>netware:///Servers/CORPDC/FileSystem/SYS</code>,
     * removing the last path component changes the path to
     * <code>netware:///Servers/CORPDC/FileSystem/</code>.  
     * If the path consists only of the protocol, the path is cleared so that
     * the next <code>append()</code> selects a protocol again.
     * <p>
     * <pre><code>
     * FileLocation fl = new FileLocation("netware://Servers", new LoginPrompter(), new DiskPrompter());
     * fl.append("FileSystem");
     * fl.append("Applications");
     * fl.remove();   // removes Applications
     * fl.remove();   // removes FileSystem
     * </code></pre></p>
     **/
    public void remove() throws InstallException
    {
        if ((path == null) || (path.equals("")))
        {
            return;
        }
        checkAndSetCurrentImpl();
        
        // The path only consists of the impl ID
        if (path.equalsIgnoreCase(implIDs[currentImplIndex]))
        {
            // Setting path to null means after the next append, the contents
            // of the impl will be enumerated rather than those of the namespace
            setPath(null);
        }
        else
        {
            currentFileLocationImpl.remove();
        }
        
    }

    /**
      * Qualifies any file locations passed in to this method. This method should be used
      * to qualify a file BEFORE any attempt is made to create a file input or output stream
      * using this file location's getInputStream or getOutputStream methods.
      * @param fileNamePrefix The name of the file under the file location object to be qualified.
      * @return true if the file location object and file name prefix passed in meet the criteria of
      *	 this file location's file qualifier. If there is no
	  *	 file qualifier then this test passes.
      */
    public boolean qualify(String fileNamePrefix) throws InstallException
    {
	    // Without a qualifier every file passes.
	    if (fileQualifier != null)
	    {
	    	return fileQualifier.qualify(this, fileNamePrefix);
	    }
	    return true;
    }

    /**
     * Validates that this file location exists. If the file location
     * requires authentication or media, the authentication prompter or
     * media prompter of this file location is called.
     * <p>
     * Normally, you don't need to call this method.
     * It is called automatically by the stream and disk space methods
     * when no file location implementation has been determined yet.
     * <p>
     * @param force This parameter specifies whether previously successful
     * validations are ignored.
     * @param createDirectories This parameter indicates whether to create the intermediate
     * directories of the path.
     * @return <code>true</code> if the prompter returned or the path exists.
     */
    public boolean validate(boolean force, boolean createDirectories) throws InstallException
    {
        if (!hasBeenInitialized) initialize();
            
	if ((path == null) || (path.equals("")))
	{
		throwInvalidPath();
	}

        checkAndSetCurrentImpl();
        // When this FileLocation last validated the same path and a media file is configured, only
        // the media is checked again; authentication, directory creation and the file check are
        // skipped.
        if (!force && (lastValidatedPath != null) && (lastValidatedPath.equals(path)) && (getMediaFileName() != null))
        {
            return validateMedia(force);
        }
        validateAuthentication(force);
        validateMedia(force);
        if (createDirectories)
        {
            checkAndCreateDirectories();
        }
        if (fileNameToValidate != null && !fileExists(fileNameToValidate))
        {
            throw new InstallValidateException(getFormattedMessage("FileLocation.FileNotFound",
                                                                      fileNameToValidate, path));
        }
        // The path has been allowed to get this far without an exception,
        // so set lastValidatedPath.
        lastValidatedPath = (path == null ? null : new String(path));
        // Only the root of a parent chain records history. Children reach it through
        // getPreviousPaths.
        if (parent == null) addToPreviousPathList(path);
        return true;
    }

    private void addToPreviousPathList(String newPath)
    {
        if (previousPathList == null) previousPathList = new Vector();
        boolean foundPath = false;
        for (int i = 0; i < previousPathList.size(); i++)
        {
            // The duplicate check ignores case, and paths keep the order in which they were first
            // validated.
            if (((String)previousPathList.elementAt(i)).equalsIgnoreCase(newPath)) foundPath = true;
        }
        if (!foundPath) previousPathList.addElement(newPath);
    }

    private Vector getPreviousPathList()
    {
        return previousPathList;
    }

    public String[] getPreviousPaths()
    {
        Vector pathList;
        // A child reads its direct parent's history, not its own.
        if (parent != null)
            pathList = parent.getPreviousPathList();
        else
            pathList = getPreviousPathList();
        // No recorded history gives an empty array, never null.
        if (pathList == null) return new String[0];
        String[] tArray = new String[pathList.size()];
        for (int i = 0; i < pathList.size(); i++)
        {
            tArray[i] = (String)pathList.elementAt(i);
        }
        return tArray;
    }
    
    public boolean validateAuthentication(boolean forceValidation) throws InstallException
    {
        if (debug()) System.out.println("FileLocation.validateAuthentication: entering method, path "+getPath());
        // The steps run in this order: skip when already authenticated (unless forced), skip when
        // no prefix of the path is authenticatable, try a silent authenticate, and only then
        // prompt.
        if (!forceValidation && isAuthenticated())
        {
            if (debug()) System.out.println("FileLocation.validateAuthentication: Is not authenticated, path "+getPath());
            return true;
        }
        if (!mayNeedToAuthenticate())
        {
            if (debug()) System.out.println("FileLocation.validateAuthentication: don't need to authenticate, path "+getPath());
            return true;
        }
        if (authenticate())
        {
            if (debug()) System.out.println("FileLocation.validateAuthentication: authenticated, path "+getPath());
            return true;
        }
        if (debug()) 
        {
            System.out.println("FileLocation.validateAuthentication: didn't authenticate, path "+getPath());
            System.out.println("FileLocation.validateAuthentication: isAuthenticated() "+isAuthenticated());
        }
        if (!isAuthenticated())
        {
            if (authenticationPrompter == null)
            {
                return false;
            }
            else
            {
                // Same re-entry guard as the media prompt. After the prompter returns, true is
                // reported without checking authentication again.
                if (isInLoginPrompt()) return true;
                setInLoginPrompt(true);
                try
                {
                    authenticationPrompter.prompt(this);
                }
                finally
                {
                    setInLoginPrompt(false);
                }
                                        
                checkAndSetCurrentImpl();
            }
        }
        return true;
    }

    public boolean validateMedia(boolean forceValidation) throws InstallException
    {
        // If no media file name is set, there is no media to validate.
        if (getMediaFileName() == null)
        {
            return true;
        }

        // When the media file name is inherited rather than set here, the whole check, including
        // any prompt, is delegated to the parent that owns it.
        if ((mediaFileName == null) && (parent != null))
        {
            return parent.validateMedia(forceValidation);
        }

        // Unless forced, matching expected and last-found media means no disk access. The volume
        // is compared only when one is expected; the file name is always compared.
        if (!forceValidation)
        {
            boolean mediaIsSame = true;
            if (getMediaVolumeName() != null)
            {
                String oldMount = getMediaVolumeName();
                String newMount = getLastMediaVolumeName();
                if ((newMount == null) || (!oldMount.equals(newMount)))
                {
                    mediaIsSame = false;
                }
            }
            if (mediaIsSame)
            {
                String oldFile = getMediaFileName();
                String newFile = getLastMediaFileName();
                if ((newFile == null) || (!oldFile.equals(newFile)))
                {
                    mediaIsSame = false;
                }
            }
            if (mediaIsSame)
            {
                return true;
            }
        }
        // This check never forces, so it tries at most the plain lookup and the volume remap; the
        // mount attempt is left out.
        boolean mediaFound = this.checkMedia(false);
        if (debug()) System.out.println("FileLocation.validateMedia: checked media "+getMediaFileName()+", returned "+mediaFound);
        if (mediaFound == false)
        {
            if (mediaPrompter != null)
            {
                // A prompter that calls back into validation while its prompt is open gets true
                // here instead of a nested prompt. The flag is cleared in finally, so an exception
                // from the prompter cannot leave it set.
                if (isInMediaPrompt()) return true;
                setInMediaPrompt(true);
                try
                {
                    mediaPrompter.prompt(this);
                }
               finally
                {
                    setInMediaPrompt(false);
                }
                // The prompter may have changed the path, so the impl is resolved again. The
                // parent is moved to the same path and its history updated, so siblings sharing
                // the parent see the new media.
                checkAndSetCurrentImpl();
                if (parent != null)
                {
                    parent.setPath(path);
                    parent.addToPreviousPathList(path);
                }
            }
            else
            {
                return false;
            }
        }
        return true;
    }
    
    /**
     * Checks whether authentication is possible for this path (with a user name or user name and password).
     * This method also returns <code>false</code> if 
     * authentication is not required such as a web server file or file on the 
     * local computer.
     * @return <code>true</code> if authentication is possible.
     */
    public boolean isAuthenticatable() throws InstallException
    {
        checkAndSetCurrentImpl();
        return currentFileLocationImpl.isAuthenticatable();
    }

    /**
     * Checks whether the name specified by the <code>item</code> 
     * parameter is a directory type or contains other
     * object classes; this is used when creating path strings.
     * <p>
     * If the path is empty, it checks whether the item is a file
     * location implementation description.
     * @param item The item to be checked if it is a directory type. If the item is empty, 
     * it returns <code>true</code> if the path is only a file location implementation 
     * ID.
     * @return <code>true</code> if the object is a
     * directory type or contains object classes; <code>false</code>
     * if the path exists but not as a directory or container.
     * @see com.novell.application.install.FileLocation#remove()
     */
    public boolean isContainer(String item) throws InstallException
    {
        if (item == null)
        {
            item = "";
        }
        item = item.trim();
        if ((path == null) || (path.equals("")))
        {
            // See if it is a file location implementation description
            for (int i = 0; i < implDescriptions.length; i++)
            {
                if (item.equalsIgnoreCase(implDescriptions[i]))
                {
                    return true;
                }
            }

            // With an empty path, only impl descriptions are containers; any other item is an
            // invalid path.
            throwInvalidPath();
        }
        
        // An empty item on a path that is only an impl ID names the root of that impl, which is
        // treated as a container.
        if ((item.equals("")) && (path.equalsIgnoreCase(implIDs[currentImplIndex])))
        {
            return true;
        }

        checkAndSetCurrentImpl();
        String itemStr = trimLeadingAndTrailingBackslashes(item);
        return currentFileLocationImpl.isDirectory(itemStr);
    }

    /**
     * Authenticates the file location. This is used with implIDs
     * that require authentication.
     * @return <code>true</code> if the file location was authenticated or authentication 
     * was not necessary for this file location. It
     * returns <code>false</code> if the file location could not be authenticated.
     */
    public boolean authenticate() throws InstallException
    {
        checkAndSetCurrentImpl();
        return currentFileLocationImpl.authenticate();
    }
    
    /**
     * Checks whether the path has been authenticated.
     * @return <code>true</code> if the user is authenticated.
     */
    public boolean isAuthenticated() throws InstallException
    {
        checkAndSetCurrentImpl();
        return currentFileLocationImpl.isAuthenticated();
    }
    
    /**
     * Returns the character that serves as a separator in the path.
     * @return The character that serves as a separator in the path.
     */
    public char getPathSeparator() throws InstallException
    {
        checkAndSetCurrentImpl();
        return currentFileLocationImpl.getPathSeparator();
    }

    /** 
     * Indicates the media volume may have changed. Change the internal paths to point to the new volume.
     * For example, on NetWare, use this routine to indicate that the oldVolume has changed to newVolume.
     * @param oldVolume the old volume to change
     * @param newVolume the new volume to set
     */
    protected void changeMediaPath(String oldVolume, String newVolume) throws InstallException
    {
        checkAndSetCurrentImpl();
        currentFileLocationImpl.changeMediaPath(oldVolume, newVolume);
        // The volume change is applied to this impl and to every ancestor.
        if (parent != null)
        {
            parent.changeMediaPath(oldVolume, newVolume);
        }            
    }
    
    /**
     * Checks whether the media file can be found, also trying to change
     * and mount the media volume.
     * @return true if the media file was found or no media file is set.
     */
    public boolean checkMedia() throws InstallException
    {
        return checkMedia(true);
    }
    
    // For debugging only
    void dumpStack()
    {
        try
        {
            throw new Exception("stack trace");
        }
        catch (Exception e)
        {
            e.printStackTrace(System.out);
        }
    }
    
    private String parseForMediaVolumeName()
    {
        // Only local paths (index 2) are examined. Text before the colon is taken as a volume name
        // when the impl path has no '/' and the colon is past index 2. "CDROM:\setup" gives
        // "CDROM", while the drive letter in "C:\x" gives null.
        if (currentImplIndex == 2)
        {
            String implPath = getImplPath();
            int indexSlash = implPath.indexOf('/');
            int indexColon = implPath.indexOf(':');
            if ((indexSlash == -1) && (indexColon > 2)) 
            {
                return implPath.substring(0, indexColon);
            }
        }
        return null;
    }
    
    /**
     * Strips surrounding whitespace, then every leading and trailing '/' and '\'.
     * "\\sub\file.txt/" gives "sub\file.txt", an input made only of slashes gives "", and null is
     * returned unchanged.
     */
    String trimLeadingAndTrailingBackslashes(String srcPath)
    {
        String trimmedPath;
        
        if (srcPath == null) return srcPath;
        trimmedPath = srcPath.trim();
        // remove trailing backslashes and forward slashes
        while ((trimmedPath.endsWith("/")) || (trimmedPath.endsWith("\\")))
        {
            trimmedPath = trimmedPath.substring(0, trimmedPath.length() - 1);
        }
        // remove leading backslashes and forward slashes
        while ((trimmedPath.startsWith("/")) || (trimmedPath.startsWith("\\")))
        {
            trimmedPath = trimmedPath.substring(1, trimmedPath.length());
        }
        return trimmedPath;
    }

    protected boolean checkMedia(boolean forceValidation) throws InstallException
    {
        boolean mediaFileFound = false;
        String target = getMediaFileName();

        if (target == null)
            return true;        // return true if no mediaFileName

        checkAndSetCurrentImpl();
        String newVolume = getMediaVolumeName();
        if (newVolume == null)
        {
            newVolume = parseForMediaVolumeName();
        }
        String oldVolume = getLastMediaVolumeName();
        
        if (debug()) System.out.println("FileLocation.checkMedia: path "+path+", check media for "+target+", last media name "+getLastMediaFileName());
        // Attempt 0 checks the current path. Attempt 1 remaps the path from the last recorded
        // volume to the expected one, when both are known. Attempt 2 runs only when forced and
        // mounts the expected volume. An attempt whose inputs are missing continues without
        // checking the file.
        int numAttempts = (forceValidation ? 3 : 2);
        for (int i = 0; i < numAttempts; i++)
        {
            switch (i) 
            {
                case 0:
                    break;
                case 1:
                    if ((oldVolume != null) && (newVolume != null))
                    {
                        changeMediaPath(oldVolume, newVolume);
                    }
                    else
                    {
                        continue;
                    }
                    break;
                case 2:
                    if (newVolume != null)
                    {
                        currentFileLocationImpl.mountMedia(oldVolume, newVolume);
                    }
                    else
                    {
                        continue;
                    }
                    break;
            }
            if (debug()) System.out.println("FileLocation.checkMedia: looking for file "+target+" at path "+getPath());
            if (fileExists(target))
            {
                mediaFileFound = true;
                String lastMedia = getLastMediaFileName();
                // The media found is recorded on the root of the chain, and only when its file
                // name differs from the last one recorded.
                if ((lastMedia == null) || (!lastMedia.equals(target)))
                {
                    setLastMedia(target, newVolume);
                }
                if (debug()) System.out.println("FileLocation.checkMedia: found file "+target);
                break;
            }
        }
        return mediaFileFound;
    }
    
    /**
     * Gets an input stream for reading from a file at the specified path
     * contained by this file location.
     * <p>
     * If no file location implementation has been determined yet, this does a
     * <code>validate()</code> operation first.
     * <p>
     * To improve I/O performance, wrap the returned input stream in a BufferedInputStream.
     * <p>
     * Following is an example:
     * <pre>
     * <code>InputStream is = new BufferedInputStream(fileLoc.getInputStream("server.cfg"));</code>
     * </pre>
     * @param srcFile The name of the file to be opened for reading.
     *
     * @return An input stream if the path exists; <code>null</code> is returned
     * if the file doesn't exist.
     */
    public InputStream getInputStream(String srcFile)  throws InstallException
    {
        InputStream inputStream;
        
        // Validation runs only while no impl exists. Once an impl is set, later streams are opened
        // without validating again.
        if (currentFileLocationImpl == null) validate(false, false);
        // A null name becomes "", which after trimming addresses the location itself.
        if (srcFile == null) srcFile = "";
        
        // Removing leading and trailing backslashes allows this method
        // to get a file from the current file location and also use
        // a subfolder relative to this file location without exception.
        String finalSrcFile = trimLeadingAndTrailingBackslashes(srcFile);
        inputStream = currentFileLocationImpl.getInputStream(finalSrcFile);
        return inputStream;
    }

    public static long getOutputStreamCount()
    {
    	return outputStreamCount;
	}

    /**
     * Gets an output stream for writing to a file at the path 
     * contained by this file location. 
     * If no file location implementation has been determined yet, this does a
     * <code>validate()</code> operation first.
     * <p>
     * To improve I/O performance, wrap the returned output stream in a BufferedOutputStream.
     * <pre>
     * <code>OutputStream os = new BufferedOutputStream(fileLoc.getOutputStream("server.cfg"));</code>
     * </pre>
     * @param srcFile The name of the file to be created for writing.
     * @return An output stream if the path exists; <code>null</code> is returned
     * if the file doesn't exist.
     */
    public OutputStream getOutputStream(String srcFile)  throws InstallException
    {
        OutputStream outputStream;
        
        if (currentFileLocationImpl == null) validate(false, false);

        if (srcFile == null) srcFile = "";

        // Removing leading and trailing backslashes allows this method
        // to get a file from the current file location and also use
        // a subfolder relative to this file location without exception.
        String finalSrcFile = trimLeadingAndTrailingBackslashes(srcFile);
	// The counter is static, covering every FileLocation. It is raised before the impl call, so
	// requests that throw or return null are counted too.
	outputStreamCount++;
        outputStream = currentFileLocationImpl.getOutputStream(finalSrcFile);
        return outputStream;
    }
    
    public StreamMetaData getStreamMetaData(String path) throws InstallException
    {
        StreamMetaData md;

        if (currentFileLocationImpl == null) validate(false, false);
            
        if (path == null) path = "";
        
        // Removing leading and trailing backslashes allows this method
        // to get a file from the current file location and also use
        // a subfolder relative to this file location without exception.
        String finalSrcFile = trimLeadingAndTrailingBackslashes(path);
        md = currentFileLocationImpl.getStreamMetaData(finalSrcFile); 
        return md;
    }
    
    /**
     * Creates a directory at the given path if one does not already exist.
     * This method is called automatically by <code>validate</code>
     * when directories are to be created.
     *@param path The directory, relative to the file location.
     */
     public void createDirectory(String path) throws InstallException
     {
        checkAndSetCurrentImpl();
        
        if (path == null) path = "";
        
        // Removing leading and trailing backslashes allows this method
        // to get a file from the current file location and also use
        // a subfolder relative to this file location without exception.
        String finalPath = trimLeadingAndTrailingBackslashes(path);
        currentFileLocationImpl.createDirectory(finalPath);
        
    }

    /**
     * Gets the size of the physical storage cluster in bytes.
     * @return The size of the physical storage cluster in bytes.
     */
    public long getClusterSizeInBytes() throws InstallException
    {
        if (currentFileLocationImpl == null) validate(false, false);
        return currentFileLocationImpl.getClusterSizeInBytes();
    }

    /**
     * Returns the total number of physical storage clusters for the file system
     * that contains this file location.
     * @return The total number of physical storage clusters for the file system
     * that contains this file location.
     */
    public long getTotalClusters() throws InstallException
    {
        if (currentFileLocationImpl == null) validate(false, false);
        return currentFileLocationImpl.getTotalClusters();
    }

    /**
     * Returns the total number of available (free) physical storage clusters 
     * for the file system that contains this file location. Note 
     * that there is no guarantee that the previously returned number of clusters
     * will be available when any subsequent file writes are attempted since 
     * other processes are running in the environment that write to the same 
     * file system.
     * @return The total number of available (free) physical storage clusters 
     * for the file system that contains this file location.
     */
    public long getFreeClusters() throws InstallException
    {
        if (currentFileLocationImpl == null) validate(false, false);
        return currentFileLocationImpl.getFreeClusters();
    }
    
    /**
     * Returns a path to the nearest user container.
     *@return A String containing the path of the nearest user container.
     */
    public String getNearestUserContainer() throws InstallException
    {
        checkAndSetCurrentImpl();
        return currentFileLocationImpl.getNearestUserContainer();
    }
    
    /**
     * Deletes the file at the given path relative to this file location.
     * @see com.novell.application.install.FileLocation#getOutputStream(String)
     **/
    public void unlink(String path) throws InstallException
    {
        if (currentFileLocationImpl == null) validate(false, false);
        
        if (path == null) path = "";
        
        // Removing leading and trailing backslashes allows this method
        // to get a file from the current file location and also use
        // a subfolder relative to this file location without exception.
        String finalPath = trimLeadingAndTrailingBackslashes(path);
        currentFileLocationImpl.unlink(finalPath);
    }

    
    /**
     * resets metadata as specified by mask; reset values are implementation
     * dependant. 
     * @param mask - a bit mask of metadata to reset, e.g., a directory's creation time..
     */
    public void reset(java.util.BitSet mask) throws InstallException
    {
        if (currentFileLocationImpl == null) validate(false, false);
        currentFileLocationImpl.reset(mask);
    }
    
    /**
     * Returns the file location implementation "file type" for the given path.
     * @param itemPath The name of a file location item
     * @see com.novell.application.install.FileLocation#getPath()
     */
    public String getType(String itemPath) throws InstallException
    {
        if (itemPath == null) itemPath = "";
        itemPath = trimLeadingAndTrailingBackslashes(itemPath);
        
        // With an empty path, only impl descriptions have a type, and it is "Namespace"; anything
        // else is an invalid path.
        if ((path == null) || (path.equals("")))
        {
            // An impl description is a namespace

            for (int i = 0; i < implDescriptions.length; i++)
            {
                if (itemPath.equalsIgnoreCase(implDescriptions[i]))
                {
                    return "Namespace";
                }
            }

            throwInvalidPath();
        }
        
        if (currentFileLocationImpl == null) validate(false, false);
        String type = currentFileLocationImpl.getType(itemPath);
        return type;
    }
       
   /**
    * Returns the preferred block size of the file system for I/O operations.
    * @return The preferred block size of the file system for I/O operations. 
    */
   public long getIOBlockSizeInBytes() throws InstallException
   {
       if (currentFileLocationImpl == null) validate(false, false);
       return currentFileLocationImpl.getIOBlockSizeInBytes();
   }
   
   /**
    * Parses the qualifier string and sets the file location settings it
    * specifies. Normally, you don't need to call this method; it is called
    * by <code>initialize()</code>.
    */
   public void parseQualifierString() throws InstallParseException
   {
        // A null qualifier string leaves every field as it is. Any other string first clears all
        // fields it can set, so items left out of it end up unset.
        if (qualifierString == null)
        {
            return;
        }
        StringTokenizer st = new StringTokenizer(qualifierString, "|");
        String token = null;
        String cmd = null;
        setPathToCurrentDirectory = false;
        setPathToSourceDirectory = false;
        fileNameToValidate = null;
        mediaDescription   = null;
        mediaFileName      = null;
        mediaVolumeName    = null;
        locationObjectName = null;
        
        while (st.hasMoreTokens()) 
        {
            token = st.nextToken();
            // Items are split on "|", then on "=" and ",". "file=setup.ini|media=Disk
            // 1,disk1.id,cdrom" sets fileNameToValidate to "setup.ini", mediaDescription to "Disk
            // 1", mediaFileName to "disk1.id" and mediaVolumeName to "cdrom". A comma or "="
            // inside a value splits it too.
            StringTokenizer st2 = new StringTokenizer(token, "=,");
            
            if (st2.hasMoreTokens())
            {
                cmd = st2.nextToken();
            }
            if (cmd.equalsIgnoreCase("initializeToCurrentDirectory"))
            {
                setPathToCurrentDirectory = true;
            }
            else if (cmd.equalsIgnoreCase("initializeToSourceDirectory"))
            {
                setPathToSourceDirectory  = true;
            }
            else if (cmd.equalsIgnoreCase("file"))
            {
                if (st2.hasMoreTokens())
                {
                    fileNameToValidate = st2.nextToken();
                }
                else
                {
                    throwInvalidQualifier(qualifierString, cmd);
                }
            }
            else if (cmd.equalsIgnoreCase("media"))
            {
                if (st2.hasMoreTokens())
                {
                    mediaDescription = st2.nextToken();
                }
                else
                {
                    throwInvalidQualifier(qualifierString, cmd);
                }
                if (st2.hasMoreTokens())
                {
                    mediaFileName = st2.nextToken();
                }
                else
                {
                    throwInvalidQualifier(qualifierString, cmd);
                }
                // The volume name is optional; the description and file name are required. Unknown
                // commands are ignored.
                if (st2.hasMoreTokens())
                {
                    mediaVolumeName = st2.nextToken();
                }
            }
            else if (cmd.equalsIgnoreCase("initializeFromLocation"))
            {
                if (st2.hasMoreTokens())
                {
                    locationObjectName = st2.nextToken();
                }
                else
                {
                    throwInvalidQualifier(qualifierString, cmd);
                }
            }
         }
    }
       
    protected void discoverFileLocationImpl() throws InstallException
    {
        int fromImplIndex;
        FileLocationImpl fromFileLocationImpl;
        
        fromFileLocationImpl = currentFileLocationImpl;
        fromImplIndex = currentImplIndex;
        
        currentImplIndex = 0;
        currentFileLocationImpl = null;

        // A null or empty path returns at the else branch with no impl and index 0. The fields
        // were cleared first, so a later checkAndSetCurrentImpl reports an invalid path instead of
        // reusing the old impl.
        if ((path != null) && (!path.equals("")))
        {
            // Paths may specify the drive letter as "C|" instead of "C:";
            // convert them to the usual form.
            path = path.replace('|', ':');
            
            // If the path doesn't contain a colon (:) assume a local file.
            // If there is a colon, then it should be either an
            // absolute file path, a drive/volume path, or the path
            // should contain a valid impl ID.
            int first = path.indexOf(":");
            if (first == -1)
            {
                // Prepend proper impl ID
                path = "file:///" + path;
            }
            else 
            {
                if (first == 1)
                {
                    path = "file:///" + path;
                }
                // Convert file://LOCAL/ URLs to the local file form.
                else if(path.regionMatches(true, 0, "file://LOCAL/", 0, "file://LOCAL/".length()))
                {
                    // strip leader and add leading slash
                    path = "file:///" + path.substring("file://LOCAL/".length());
                }
                else if (!path.regionMatches(true, first+1, "//", 0, 2))
                {
                    try
                    {
                        String drive = path.substring(0, first);
                        drive = drive.replace('\\', '/');
                        int slash = drive.indexOf("/");
                        if (slash != -1)
                        {
                            String driveLetter = drive.substring(0, slash);
                            String volume = drive.substring(slash+1);
                            String curDrive = System.getProperty("user.dir").replace('\\', '/');
                            int slash2 = curDrive.indexOf("/");
                            // curDrive keeps the text before the first slash only when user.dir
                            // has both a slash and a colon (for example "C:/work" gives "C:");
                            // otherwise it is empty.
                            if ((slash2 != -1) && (curDrive.indexOf(":") != -1))
                            {
                                curDrive = curDrive.substring(0, slash2);
                            }
                            else
                            {
                                curDrive = "";
                            }

                            if (driveLetter.equalsIgnoreCase(curDrive))
                            {
                                // strip drive and add impl prefix
                                path = "file:///" + path.substring(slash+1);
                            }
                            else
                            {
                                String relPath = path.substring(first+1).replace('\\', '/');
                                if (relPath.startsWith("/"))
                                {
                                    relPath = relPath.substring(1);
                                }
                                // A bare "SRV/SYS:" with nothing after the colon names the volume
                                // root, so no trailing separator is added.
                                if (relPath.equals(""))
                                {
                                    path = "netware://Servers/" + driveLetter + "/FileSystem/" + volume;
                                }
                                else
                                {
                                    path = "netware://Servers/" + driveLetter + "/FileSystem/" + volume + "/" + relPath;
                                }
                            }
                        }
                        else
                        {
                            // Prepend proper impl ID
                            path = "file:///" + path;
                        }
                    }
                    catch (StringIndexOutOfBoundsException e)
                    {
                        throwInvalidPath();
                    }
                }
            }


            
            // The first ID that prefixes the path (case-insensitive) wins. A path that matches
            // none keeps index 0, so it is handled by the first impl in the arrays.
            for (int i = 0; i < implIDs.length; i++)
            {
                if (path.regionMatches(true, 0, implIDs[i], 0, implIDs[i].length()))
                {
                    currentImplIndex = i;
                    break;
                }
            }
            // Trim leading and trailing slashes from the impl-specific part of the path.
            if (currentImplIndex != 0)
            {
                if (debug()) System.out.println("FileLocation.discoverFileLocationImpl: path "+path);
                String implPath = getImplPath();
                if (debug()) System.out.println("FileLocation.discoverFileLocationImpl: impl Path "+implPath);
                if (implPath != null)
                {
                    String modPath = trimLeadingAndTrailingBackslashes(implPath);
                    if (debug()) System.out.println("FileLocation.discoverFileLocationImpl: trimmed impl Path "+modPath);
                    if (!(modPath.equals(implPath)))
                    {
                        path = new StringBuffer(implIDs[currentImplIndex]).append(modPath).toString();
                    }
                }
            }
        }
        else
        {
            return;
        }

        // If the current and previous file location impls are the same, 
        // don't recreate it
        if ((fromFileLocationImpl != null) && (currentImplIndex == fromImplIndex))
        {
            // When an impl of the same kind already exists it is kept, along with its state,
            // instead of being rebuilt. Only a change of ID index constructs a new one.
            currentImplIndex = fromImplIndex;
            currentFileLocationImpl = fromFileLocationImpl;
            return;
        }

        // Construct the custom file location impl
        try
        {
            Object[] objs = new Object[1];
            Class[] cls = new Class[1];
            objs[0] = this;
            cls[0] = this.getClass();
            // getConstructor matches parameter types exactly, so the impl class must declare a
            // public constructor taking this object's runtime class. Any reflection failure,
            // including an unknown class name, surfaces as InstallException.
            currentFileLocationImpl = (FileLocationImpl)Class.forName(implClassNames[currentImplIndex]).getConstructor(cls).newInstance(objs);       
            if (debug()) System.out.println("FileLocation.discoverFileLocationImpl: path "+getPath() + ", impl " + currentFileLocationImpl);
        }
        catch (Exception e)
        {
            throw new InstallException(e);
        }

    }
    
    /**
     * Returns the file location implementation-specific part of the path,
     * that is the path without its impl ID. If the path belongs to the
     * first impl ID, the whole path is returned.
     * <p>
     * If <code>FileLocation</code> is of type <code>com.novell.application.install.LocalFileLocationImpl</code>, the format depends on the current operating system:
     * <ul>
     * <li>On Windows, it is returned in the form <code>C:\</code>.
     * <li>On Unix, it is returned in the form <code>/home/user1</code>.
     * <li>On NetWare, it is returned in the form <code>CORPDC/SYS:public</code>.
     * </ul>
     * Once the path is determined, it can be used to read and write file objects
     * using standard Java I/O techniques. For example, use 
     * <code>File(java.lang.String path)</code> to create a
     * <code>File</code> object. You can then use that
     * file object as a parameter for <code>FileInputStream</code> or 
     * <code>FileOutputStream</code>. You can then use 
     * those I/O objects to do your reads and writes.
     * @see #getPath() getPath()
     * @return The path, if it exists; if the path or its impl-specific part
     * is empty, it returns <code>null</code>.
     */
    public String getImplPath()
    {
        // Strip off the impl ID if one exists
        if ((path == null) || (path.equals(""))) return null;
        if (currentImplIndex == 0) return path;
        String implPath = path.substring(implIDs[currentImplIndex].length());
        if ((implPath == null) || (implPath.equals("")))
            return null;
        else
            return implPath;
    }
    
    /**
     * Sets the file location implementation-specific path, prefixed with the
     * impl ID of the current file location implementation.
     */
    public void setImplPath(String newPath)
    {
        // Only the path is changed; the impl is not discovered again, so newPath is taken to
        // belong to the current impl.
        if (currentImplIndex == 0)
        {
            path = newPath;
        } 
        else
        {
            path = new StringBuffer(implIDs[currentImplIndex]).append(newPath).toString();
        }
    }
    
     /**
      * Creates the intermediate directories of the path.
      **/
    protected void checkAndCreateDirectories() throws InstallException
    {
        traverseParents(DO_CREATE_DIRECTORIES);
    }

    protected boolean mayNeedToAuthenticate() throws InstallException
    {
        return traverseParents(DO_CHECK_AUTHENTICATION);
    }
    
    /**
     * Walks the path one component at a time, from the impl description down to the last element.
     * At each level it either creates the next directory or asks whether that prefix can be
     * authenticated. Returns true only for an authentication check that hit an authenticatable
     * prefix.
     */
    protected boolean traverseParents(int doOperation) throws InstallException
    {
        boolean authenticationRequired = false;

        if (!hasBeenInitialized) initialize();
            
        if (path == null) return authenticationRequired;
            
        if (currentFileLocationImpl == null) discoverFileLocationImpl();
        
        String[] list = null;
        try
        {
            // A parse the impl does not support means there is nothing to walk: no authentication
            // is needed and no directories are created.
            list = parse();
        }
        catch (ActionNotSupportedException e)
        {
            return authenticationRequired;
        }
        if (list.length == 0) return authenticationRequired;
        
        String savePath = path;
        
        try 
        {
            // The path is rebuilt from nothing by append. The first element is the impl
            // description, which is accepted only while the path is empty. The finally block
            // always restores the saved path, even when append or createDirectory throws.
            path = null;
            for (int i = 0; i < list.length; i++)
            {
                append(list[i]);
                if ((doOperation == DO_CREATE_DIRECTORIES) && ((i + 1) < list.length))    
                {
                    // Creates the next component under the prefix built so far, before the next
                    // iteration appends it. For ["Local Files","C:","a","b"] this creates "C:",
                    // then "a", then "b", each under its parent.
                    createDirectory(list[i+1]);
                }
                try
                {
                    if (doOperation == DO_CHECK_AUTHENTICATION)
                    {
                        if (isAuthenticatable())
                        {
                            authenticationRequired = true;
                            break;
                        }
                    }
                }
                catch (ActionNotSupportedException e)
                {
                    // ignore
                }
            }
        }
        catch (InstallException e)
        {
            throw e;
        }
        finally 
        {
            path = savePath;
        }
        return authenticationRequired;
    }
    
    private void setPathToCurrentDirectory()
    {
        try
        {
            // The index is set to the local impl before the path is changed. Exceptions from this
            // step are dropped.
            currentImplIndex = 2;
            new LocalFileLocationImpl(this).setPathToCurrentDirectory();
        }
        catch (Exception e)
        {
        }
    }
    
    private String getFormattedMessage(String messageID, Object param1, Object param2)
    {
        Object[] params = new Object[2];
        // Null arguments appear in the message as the text "null".
        params[0] = (param1 == null ? "null" : param1);
        params[1] = (param2 == null ? "null" : param2);
        if (mf == null)
        {
            mf = new PropertiesMsgFile();
        }
        return mf.getMessage(messageID, params);
    }

    private void throwInvalidPath() throws InstallValidateException
    {
        throw new InstallValidateException(getFormattedMessage("FileLocation.InvalidPath", path, null));
    }
    
    private void throwInvalidQualifier(String qualifier, String name) throws InstallParseException
    {
        throw new InstallParseException(getFormattedMessage("FileLocation.InvalidQualifier", qualifier, name));
    }
    
    private void throwNotSupported(String action) throws ActionNotSupportedException
    {
        throw new ActionNotSupportedException(getFormattedMessage("FileLocation.NotSupported", action, null));
    }
    
    public boolean fileExists(String filePath) throws InstallException
    {
        checkAndSetCurrentImpl();
        // Existence is tested by opening an input stream and closing it at once. A failure to
        // close is ignored and still counts as found.
        InputStream is = currentFileLocationImpl.getInputStream(filePath);
        if (is != null) {
            try {
                is.close();
            } catch (Exception e) {
                // ignore
            }
        } else {
            return false;
        }
        return true;
    }
    
    public String getLocalPath()
    {
    	return getImplPath();

    }

    /**
     * After this returns, currentFileLocationImpl is non-null; otherwise an invalid-path exception
     * is thrown.
     */
    private void checkAndSetCurrentImpl() throws InstallException
    {
        if (currentFileLocationImpl == null) discoverFileLocationImpl();
        if (currentFileLocationImpl == null) throwInvalidPath();
    }

    protected class EmptyEnumerator implements Enumeration
    {
        public boolean hasMoreElements()
        {
            return false;
        }
        
        /**
         * Always reports no elements; nextElement returns null instead of throwing.
         */
        public Object nextElement()
        {
            return null;
        }    

        EmptyEnumerator()
        {
        }
    }

    protected class ImplDescriptionsEnumerator implements Enumeration
    {
        private int current;
        
        ImplDescriptionsEnumerator()
        {
            if (debug()) System.out.println("FileLocation.ImplDescriptionsEnumerator: In constructor of ImplDescriptionsEnumerator");
        }
        public boolean hasMoreElements()
        {
            if (current < implDescriptions.length)
                return true;
            return false;
        }
    
        public Object nextElement()
        {
            // Descriptions come in array order. Reading past the end throws
            // NoSuchElementException.
            if (current < implDescriptions.length)
            {
                current += 1;
                return implDescriptions[current - 1];
            }
            else
            {
                throw new NoSuchElementException("FileLocation protocol list");
            }
        }
    }
	public static void main(String args[]) throws Exception
	{
		FileLocation base;
		FileLocation fl1;
		FileLocation fl2;
		
		base = new FileLocation("netware5:\\");

		fl1 = new FileLocation("nw5_beta3:\\", new LoginPrompter(), new DiskPrompter(), null, base);
		fl1.setMediaFileName("install.bat");
		fl1.setMediaDescription("NetWare 5 beta3 CD-ROM");

		fl2 = new FileLocation("moab:\\", new LoginPrompter(), new DiskPrompter(), null, base);
		fl2.setMediaFileName("winsetup.ini");
		fl2.setMediaDescription("Moab CD-ROM");
		fl2.setMediaVolumeName("moab");

		try
		{
			InputStream is;
			
			System.out.println("FileLocation.main: getting input stream for nw5_client");
			is = fl1.getInputStream("winsetup.exe");
			if (is != null)
			{
				System.out.println("FileLocation.main: opened nw5_client input stream");
				is.close();
			}
	
			System.out.println("FileLocation.main: getting input stream for moab");
			is = fl2.getInputStream("winsetup.exe");
			if (is != null)
			{
				System.out.println("FileLocation.main: opened moab input stream");
				is.close();
			}
		}
		catch (InstallException e)
		{
			e.printStackTrace();
		}
		
		System.exit(0);
	}
	
}

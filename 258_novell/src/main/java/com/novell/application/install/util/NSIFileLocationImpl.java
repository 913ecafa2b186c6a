/*
 * Gives an install tool a NetWare namespace to work in, reached through JNDI. Its paths begin with
 * "Trees" or "Servers", then a domain, then NDS object names or file-system volumes and
 * directories. The path string lives in the owning FileLocation: append and remove edit it as
 * text, and other operations call resolvePath to turn it into a Context, then resolveName for a
 * child entry, before acting on NetwareFile directory-entry data. Lookups go through a last-path
 * shortcut and a per-instance path-to-context cache; a failed lookup triggers an authentication
 * check, cache reset and retry. list() returns an Enumerator that fills a name-class cache, which
 * getType, isDirectory and append consult before any live lookup.
 */
package com.novell.application.install.util;

import com.novell.application.install.CpDataNLM;
import com.novell.java.io.DataAccessable;
import com.novell.java.io.NInputStream;
import com.novell.java.io.NOutputStream;
import com.novell.service.file.nw.DirectoryEntryInformation;
import com.novell.service.file.nw.NetwareFile;
import com.novell.service.file.nw.NetwareVolume;
import com.novell.service.file.nw.VolumeInformation;
import com.novell.service.file.nw.naming.DirectoryDirContext;
import com.novell.service.file.nw.naming.FileDirContext;
import com.novell.service.file.nw.naming.FileSystemInitialDirContext;
import com.novell.service.nds.NdsClassName;
import com.novell.service.nds.NdsDistinguishedName;
import com.novell.service.nds.NdsObject;
import com.novell.service.nds.naming.local.AliasDirContext;
import com.novell.service.nds.naming.local.CountryDirContext;
import com.novell.service.nds.naming.local.LocalityDirContext;
import com.novell.service.nds.naming.local.NCPServerDirContext;
import com.novell.service.nds.naming.local.NdsDirContext;
import com.novell.service.nds.naming.local.OrganizationDirContext;
import com.novell.service.nds.naming.local.OrganizationalRoleDirContext;
import com.novell.service.nds.naming.local.OrganizationalUnitDirContext;
import com.novell.service.nds.naming.local.PrinterDirContext;
import com.novell.service.nds.naming.local.TopDirContext;
import com.novell.service.nds.naming.local.UserDirContext;
import com.novell.service.nds.naming.local.VolumeDirContext;
import com.novell.service.nw.NetWareServersContext;
import com.novell.service.nw.NetWareTreesContext;
import com.novell.service.qms.naming.QueueDirContext;
import com.novell.service.server.ServerDirContext;
import com.novell.service.session.Session;
import com.novell.service.session.SessionAttr;
import com.novell.service.session.SessionAttrs;
import com.novell.service.session.SessionEnumerator;
import com.novell.service.session.SessionManager;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.BitSet;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.TimeZone;
import java.util.Vector;

import javax.naming.CompositeName;
import javax.naming.Context;
import javax.naming.ContextNotEmptyException;
import javax.naming.InitialContext;
import javax.naming.Name;
import javax.naming.NameAlreadyBoundException;
import javax.naming.NameClassPair;
import javax.naming.NameNotFoundException;
import javax.naming.NameParser;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.NoPermissionException;
import javax.naming.directory.BasicAttribute;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.DirContext;

/**
 * Each instance keeps its own JNDI root context, last resolved context and path-to-context cache,
 * so lookups from one instance do not share those. The domain cache is static and shared by every
 * instance, and reset() replaces it for all of them.
 */
public class NSIFileLocationImpl extends FileLocationImpl
{
	/**
	 * Owner of the current path (getImplPath/setImplPath) and of the user, domain and password
	 * fields that authentication reads and writes back; nearly every method here reads or rewrites
	 * it.
	 */
	private FileLocation fileLocation;
    private PropertiesMsgFile mf = null;
	/**
	 * Root context built by setToInitialContext; it is null when both creation attempts fail, so
	 * callers either rebuild it on demand or give up and return null.
	 */
	private Context jndiContext = null;
    /**
     * Context for the path resolvePath returned last; it is handed back directly when the same
     * path is asked for twice in a row, and resolveName's retry also overwrites it.
     */
    private Object globalCurrentCtx = null;
    /**
     * Last path seen by pathResolved; null makes the next comparison report a miss, which forces a
     * cache or JNDI lookup.
     */
    private String previousPath = null;
    /**
     * Result of the most recent resolveName lookup, returned to its caller; set to null when the
     * retry fails.
     */
    private Object globalNameCurrentCtx = null;
    private String previousName = null;
    /**
     * Set true whenever resolvePath misses the last-path shortcut and false when it hits; the
     * reset methods set it back to true.
     */
    private boolean pathChanged = true;
	/**
	 * Maps exact path strings to resolved Contexts, so "Trees/T" and "Trees/T/" are separate keys.
	 * resolvePath, resolveName's retry and isDirectory fill it, and resetLookupCache and reset
	 * replace it wholesale.
	 */
	private HashCache contextHash = new HashCache(1024);

    private InstallLog log = null;

	/**
	 * Environment key and root factory class passed to InitialContext in setToInitialContext; only
	 * the factory is set, so no credentials go into the environment there.
	 */
	public static final String JNDI_INITIAL_CONTEXT_KEY = "java.naming.factory.initial";
	public static final String DEFAULT_ROOT_INITIAL_CONTEXT_IMPL = "com.novell.service.nw.NetWareInitialContextFactory";
	/**
	 * Selectors for getDiskSizeInformation: bytes per block, total block count, or available block
	 * count.
	 */
	public static final int CLUSTER_SIZE    = 1;
	public static final int TOTAL_CLUSTERS  = 2;
	public static final int FREE_CLUSTERS   = 3;
	/**
	 * Type names returned by getType and getContextType; callers compare against these exact
	 * strings.
	 */
	private static final String TYPE_DIRECTORY = "Directory";
	private static final String TYPE_FILE = "File";
	private static final String TYPE_ORGANIZATION = "Organization";
	private static final String TYPE_ORGANIZATIONAL_UNIT = "Organizational Unit";
	private static final String TYPE_NDS_DIR = "NDS Dir Context";
	private static final String TYPE_SERVER_CONTAINER = "Server Container";
	private static final String TYPE_SERVER = "Server";
	private static final String TYPE_TREE_CONTAINER = "Tree Container";
	private static final String TYPE_TREE = "Tree";
	private static final String TYPE_VOLUME = "Volume";
	private static final String TYPE_USER = "User";
	private static final String TYPE_ALIAS = "Alias";
	private static final String TYPE_PRINTER = "Printer";
	private static final String TYPE_QUEUE = "Queue";
	private static final String TYPE_UNKNOWN = "Unknown";
	private static final String TYPE_NAMESPACE = "Namespace";
	private static final String TYPE_COUNTRY = "Country";
	private static final String TYPE_LOCALITY = "Locality";
	private static final String TYPE_FILE_SYSTEM = "FileSystem";

	/**
	 * TREES and SERVERS are the first path components that choose tree or server rules. TREE and
	 * SERVER tag the domain type in getDomainTypeAndName's vector and serve as session type values
	 * in getDomains.
	 */
	private static final String TREES = "Trees";
	private static final String SERVERS = "Servers";
	private static final String TREE = "TREE";
	private static final String SERVER = "SERVER";

	/**
	 * Slot indexes into the two-element vector built by getDomainTypeAndName.
	 */
	private static final int DOMAIN_NAME = 0;
	private static final int DOMAIN_TYPE = 1;

	/**
	 * Slot indexes into the three-element vector built by gatherMetaData.
	 */
	private static final int FILE_ATTRIBUTES = 0;
	private static final int MODIFY_DATE = 1;
	private static final int FILE_SIZE = 2;

    /**
     * Slot indexes into the two-element array built by getVolumeNameAndPath.
     */
    private static final int VOLUME_PATH = 0;
    private static final int VOLUME_NAME = 1;

    /**
     * Slot indexes into the two-element array built by getParentChildPath.
     */
    private static final int PARENT = 0;
    private static final int CHILD = 1;

	/**
	 * Result of separatePathInformation: everything before the last '/' component, and that last
	 * component.
	 */
	class PathInfo
	{
        String path;
        String fileName;
	}
	
	/**
	 * Filled by getVolumeInformation for changeMediaPath: the volume component found in the path
	 * and the host server of that volume.
	 */
	class VolumeInfo
	{
        String volumeName;
        String serverName;
	}
	
	/**
	 * Name-class cache entry written by Enumerator.nextElement. The path records which directory
	 * was listed, so getNameClassCacheValue can reject an entry with the same child name that came
	 * from a different directory.
	 */
	class NameClassInfo
	{
        String    path;
        NameClassPair nameClassPair;
	}
	
	/**
	 * Multiplied by sectors per block to give bytes per block; for example, 8 sectors per block
	 * gives 512 * 8 = 4096 bytes.
	 */
	private static final long SECTOR_SIZE       = 512;
	
	/**
	 * Keys are upper-cased domain names and values are the strings "true" or "false". It is
	 * static, so a domain marked by one instance is visible to all of them.
	 */
	private static HashCache domainHash = new HashCache(500);

	// Temporary cache for list() -- cleared when list() is called.
    private HashCache nameClassCache = new HashCache(2048);


    /* Constructs the file location implementation for the NetWare namespace. */
    public NSIFileLocationImpl(FileLocation fileLocation)
    {	
    	super(fileLocation);
    	this.fileLocation = fileLocation;

        // The log is fetched once here; processLog fetches it again later if this returned null.
        this.log = (new ToolKit()).getLogFile();
		// The root context is created eagerly. If that fails, jndiContext stays null and
		// resolvePath or resolveName rebuild it on first use.
		setToInitialContext();   
    }

    
	/**
	 * This method does not throw an exception.
	 * 
	 */
    private Enumeration addConnectionListDomains(Enumeration list,
		Context cntx, String containerType)
    {
    	// sanity check
    	if(cntx == null || containerType == null)
    	{
    		// Merges session-manager domains into a Trees or Servers listing. Every failure path
    		// returns the original enumeration untouched, so the caller always gets at least the
    		// JNDI listing.
    		return list;
    	}
    	
    	// Make sure container is the correct type.
    	if(!containerType.equals(TREES) && !containerType.equals(SERVERS))
    	{
    		return list;
    	}
    	
    	Vector workList = new Vector();
    	
    	try
    	{ 	
    		// The session manager comes from the context environment. A null environment, a
    		// missing entry or a wrong type all throw, and the catch then returns the original
    		// list.
    		SessionManager manager = (SessionManager)cntx.getEnvironment().get(
   					"java.naming.session.manager");
    		workList = getDomains(manager, containerType);    		
    	}
    	catch(Exception e)
    	{
	        return list;
    	}

    	if(workList == null || workList.isEmpty())
    	{
    		return list;
    	}
    	
		// combineLists drains the original enumeration, so only the returned enumeration may be
		// used afterwards.
		return combineLists(list, workList, containerType);    	
    }

    /**
     * Tries rules in a fixed order. An empty segment is ignored and an empty path is replaced.
     * Trees/Servers paths and paths deeper than three components get a plain slash append. A
     * segment the name-class cache knows as NDS is folded into the dotted NDS name, and one it
     * knows as file system is slash-appended. Otherwise a live JNDI lookup of the combined name,
     * then a parser-based relative join, are tried, and a plain slash append is the final
     * fallback.
     */
    public void append(String pathSegment) throws InstallException
    {
        // Sanity check
        if(pathSegment == null || pathSegment.equals(""))
        {
        	return;
        }
        
        // The path is read fresh from the file location each call; this class holds no copy of it.
        String currentPath = fileLocation.getImplPath();
        
        // Check if the current path is null or an empty string.
        if(currentPath == null || currentPath.equals(""))
        {
			fileLocation.setImplPath(pathSegment);
			return;
        }
        
        /*
         * If the path is "Trees", "Trees/", or
         * begins with "Servers" just append the 
         * path segment using the "/" character as
         * a separator. 
         */

        if(currentPath.equals(TREES)  || currentPath.equals(TREES + "/")
        	|| currentPath.startsWith(SERVERS))
        {
			fileLocation.setImplPath(doSimpleAppend(currentPath, pathSegment));
			return;
        }

		// For now, we check the number of tokens, and if there are
		// more than 3 tokens, then we assume we are
		// in the file system.

		StringTokenizer tokenTest = new StringTokenizer(currentPath,"/");


		// Example: "Trees/T/FileSystem/VOL" has four components, so appending "dir" gives
		// "Trees/T/FileSystem/VOL/dir" without any lookup.
		if(tokenTest.countTokens() > 3)
		{
			// Append based on file system rules.
			fileLocation.setImplPath(doSimpleAppend(currentPath, pathSegment));
			return;
		}

		// Now consider the various name class types.

		// If the segment is known to be an NDS name,
		// append based on NDS rules.
		if(isNameNdsType(pathSegment))
		{
			// Example: "Trees/T/OU.O" plus "Users" becomes "Trees/T/Users.OU.O", because the new
			// name becomes the leftmost dotted component.
			fileLocation.setImplPath(doComplexAppend(currentPath, pathSegment));
			return;
		}		

		// If the segement we are looking up is a file system dir context.
		// perform a simple append.
		if(isNameFileSystemType(pathSegment))
		{
	        fileLocation.setImplPath(doSimpleAppend(currentPath, pathSegment));
			return;
		}


		/*
		 * At this point, we have no positive information concerning the
		 * name class type of the segment we are looking up.
		 * We can attempt a JNDI lookup to see if the name type resolves.
		 */

		try
		{
			// CompositeName splits the current path on '/' and adds the segment as one more
			// component, so a dotted segment stays a single component.
			CompositeName compName = new CompositeName(currentPath);
			compName.add(pathSegment);
			if(jndiContext == null)
				setToInitialContext();
       
			// The looked-up object is discarded; only whether the lookup throws matters. Any
			// exception falls through to the relative join below.
			jndiContext.lookup(compName);

			/*
			 * If the lookup succeeds, then we will assume that the
			 * path segment will be resolvable by NDS.
			 */			
	        fileLocation.setImplPath(compName.toString());
			return;
			
		}
		catch(Exception e)
		{
			// Fall through to the relative append below.
		}

        String relativeFullPath = null;

		try
		{
			// appendRelativeAtomic throws when the base or segment does not resolve, or when
			// either is not a Context; both outcomes end in a plain slash append.
			relativeFullPath = appendRelativeAtomic(currentPath, pathSegment);
		}
		catch(Exception e)
		{
			relativeFullPath = null;
		}

		if(relativeFullPath == null)
		{
			fileLocation.setImplPath(doSimpleAppend(currentPath, pathSegment));
			return;
		}

		// This resolution also caches the joined path's context and makes it the current one, so
		// the next resolvePath of the new path is served from the shortcut.
		if(resolvePath(relativeFullPath) != null)
		{
			fileLocation.setImplPath(relativeFullPath);
		}
		else
		{
			fileLocation.setImplPath(doSimpleAppend(currentPath, pathSegment));
		}
    }


	/**
	 * Joins the segment into the last component of the base using the segment context's own name
	 * parser, so the join follows that naming syntax rather than '/'. It returns null when the
	 * base does not resolve. It throws when the segment cannot be looked up under the base, and
	 * the caller then falls back to a plain append.
	 */
	private String appendRelativeAtomic(String base, String pathSegment)
		throws NamingException
	{
		Name atomBase = new CompositeName(base);

		String useBase = atomBase.toString();

		// A resolved object that is not a Context raises ClassCastException, which append's catch
		// also absorbs.
		Context tempBaseCtx =
			(Context)resolvePath(useBase);
		
		if(tempBaseCtx == null)
		{
			return null;
		}
		
		// Now try to get the segment context...

		Context tempSegCtx =
			(Context)tempBaseCtx.lookup(pathSegment);

		if(tempSegCtx == null)
		{
			return null;
		}		

		// Get a name parser.
		NameParser parser = tempSegCtx.getNameParser("");

		// Now break up the segment into its components.
		Name atomSeg = parser.parse(pathSegment);		

		String segName = "";

		// Now split off the last component of the base name.
		Name tailName;

		// The base is cut into everything but its last component and that last component. A
		// one-component base leaves an empty prefix, and an empty base leaves segName "" as well.
		if(atomBase.size() > 1)
		{
			tailName = atomBase.getPrefix(atomBase.size()-1);
			segName = atomBase.get(atomBase.size()-1);
		}
		else
		{
			tailName = new CompositeName();
			if(atomBase.size() == 1)
			{
				segName = atomBase.get(0);
			}
		}

		// The base's last component is parsed with the same parser so both halves share one syntax
		// before they are combined.
		Name strippedTail = parser.parse(segName);

		Name returnPath = new CompositeName();
				
		// The segment's atoms are appended after the base's last component. The resulting compound
		// name becomes one composite component placed after the unchanged prefix; its text depends
		// on the parser's syntax.
		strippedTail.addAll(atomSeg);
		returnPath.addAll(tailName);
		returnPath.add(strippedTail.toString());
		
		return returnPath.toString();
	}


	/**
	 * Prefers values read from the cpdata class loaded by reflection and falls back to the file
	 * location's own fields. It fills an AuthenticationSession and calls establishAuthentication.
	 * On success it marks the path's domain as authenticated, clears lookup caches and copies the
	 * session back. On failure it copies the session back while restoring a null password, and
	 * returns false.
	 */
	public boolean authenticate() throws InstallException
	{
		String  userContext = null;
		String  user = null;
		String  password = null;
		String  domainType = null;
		String  domainName = null;
		String  domainAddress = "";
		String  domainAddressType = "";
		boolean useCPData = false;
		boolean haveServer = false;
		String  rawData1 = null;
		String  rawData2 = null;
		CpDataNLM cpDataLoader = null;

		AuthenticationSession authSession = new AuthenticationSession();

		// Set the data we know so far on the object.
		setASData(authSession);

        String tempDomainName = null;
        String tempDomainType = null;

        // Domain name and type come from the path's first two components; this is null when the
        // path has fewer than two.
        Vector domainData = getDomainTypeAndName();

        if(domainData != null)
        {
            tempDomainName = (String)domainData.elementAt(DOMAIN_NAME);
            tempDomainType = (String)domainData.elementAt(DOMAIN_TYPE);
        }

        try
        {
			// Wait for the cpdata nlm to load.
			waitForCpDataNlmToLoad();

			// Load the CPDataJV class. If it cannot be loaded,
			// the data of the file location is used instead.

			Class daClass = null;
			Object tempObj = null;

        	// Loaded by name so the class is only needed at run time. A missing class, a failed
        	// instantiation or a failed cast all raise Throwables that the catch below turns into
        	// useCPData = false.
        	daClass = Class.forName("unnamed.CPDataJV");	
           	tempObj = daClass.newInstance();

			cpDataLoader = (CpDataNLM)tempObj;	

	        if(cpDataLoader != null)
    	    {
	            // Values are read by key: cpdata1 as password, cpdata2 as a dotted user name,
	            // cpdata3 as a plain user name, and cpdata4 to cpdata7 as domain, address type,
	            // address and alternate domain.
	            password = cpDataLoader.CPDataGet("cpdata1");
    	        rawData1 = cpDataLoader.CPDataGet("cpdata2");
        	    rawData2 = cpDataLoader.CPDataGet("cpdata3");

        	    String cpUser = null;
        	    String cpUserContext = null;

            	if(rawData1 != null && !rawData1.equals(""))
           		{
		            // Example: "admin.dept.org" splits into user "admin" and context "dept.org"; a
		            // single leading dot is dropped first.
		            cpUser = splitOffUserName(rawData1);            
		            cpUserContext = splitOffUserCntx(rawData1);
            	}

	            domainName = cpDataLoader.CPDataGet("cpdata4");
    	        String cpAddressType = cpDataLoader.CPDataGet("cpdata5");
        	    String cpAddress = cpDataLoader.CPDataGet("cpdata6");
           		String altDomainName = cpDataLoader.CPDataGet("cpdata7");
	            
    	        if(altDomainName == null)
        	    {
           			altDomainName = "";
            	}

           		if(domainName == null)
            	{
                	domainName = "";
            	}

	            /*
    	         * If the current path has a domain name component, 
        	     * then it must match a domain name obtained from 
            	 * cpdata.
	             */

    	        if(tempDomainName != null && !tempDomainName.equals("")
        	    	&& !tempDomainName.equalsIgnoreCase(domainName)
            	    && !tempDomainName.equalsIgnoreCase(altDomainName))
	            {
    	           	// Throw an exception.
        	    	throw(new Exception("Different domains."));
	            }

	            //
    	        // Determine user and domain type
        	    //

    	        if(rawData1 != null && !rawData1.equals(""))
        	    {
        	    	user = cpUser;
        	    	userContext = cpUserContext;
            	   	domainType = TREE;
               	}
            	else
               	{
               		user = rawData2;
               		userContext = null;
                  	domainType = SERVER;
               	}

	            /*
    	         * Determine whether or not we have enough
        	     * information to try cpdata to authenticate.
    	         */

        	    if(user != null && !user.equals("") &&
            	    domainName != null && !domainName.equals(""))
            	{    		
                	useCPData = true;
                	if(cpAddressType != null && !cpAddressType.equals("")
                		&& cpAddress != null && !cpAddress.equals(""))
                	{
                		haveServer = true;

                		/*
                		 * If domain address type is ipx,
                		 * try and correct the domain
                		 * address by adding the
                		 * 0x0451 socket and the default
                		 * internal network number into
                		 * the address.
                		 */
                		
                		if(cpAddressType.equalsIgnoreCase("IPX"))
                		{
                			domainAddress = cpAddress + ":000000000001:0451";
                		}
                		else
                		{
                			domainAddress = cpAddress;
                		}

                		domainAddressType = cpAddressType;
                	}
            	}
            	else
            	{
            		useCPData = false;
            	}
         	}
           	else
			{
				// Without cpdata, the authentication data is
				// taken from the file location.
				useCPData = false;
			}
        }

        catch(Throwable e)
        {
	        // First set the cpdata flag to false.
    	    useCPData = false;
        }

        // In this fallback domainType stays null, since only the cpdata branch sets it. The
        // session's domain type is then decided below from the path's own domain type.
        if(useCPData == false)
        {
            //
            // Extract the information we need.
            //
            user = fileLocation.getUser();
            userContext = fileLocation.getUserContext();
            password = fileLocation.getPassword();

            if(tempDomainType != null && !tempDomainType.equals(""))
            {
                // A server path takes the domain name from the file location's server name; any
                // other path type takes its tree.
                if(tempDomainType.equals(SERVER))
                {
                    domainName = fileLocation.getServerName();
                }
                else
                {
                    domainName = fileLocation.getTree();
                }
            }

            domainAddress = fileLocation.getDomainAddress();
            domainAddressType = fileLocation.getDomainAddressType();            
        }

        /* Log debug info */
        processLog("NSIFileLocationImpl.authenticate:Authenticating with " +
			"User: " + user + ", userContext: " + userContext + ", domain" +
			" type: " + domainType + ", domain name: " + domainName +
			", domain address: " + domainAddress + ", domain address " +
			"type: " + domainAddressType + ". UseCPData flag: " +
			useCPData);
    
        // If password came back null--set it to ""
        boolean passwordWasNull = false;
        // The session receives "" in place of null. The flag lets a failed attempt put null back
        // into the file location, so a missing password is not turned into an empty one.
        if(password == null)
        {
            password = "";
        	passwordWasNull = true;
        }

		/*
		 * Determine the server name to be set on
		 * the authentication session if we are going
		 * to be doing complex lookups within NDS.
		 */
		
		String server = null;
		
        // A server name is passed along only when the path itself is under a server domain; for
        // tree paths it stays null.
        if(tempDomainType != null && !tempDomainType.equals("")
        	&& tempDomainType.equals(SERVER))
	       	server = tempDomainName;
	       	
		//
		// Set data on the Authentication session.
		// Domain types: 0 none, 1 tree, 2 server.
		//
		if(domainType == null)
		{
            if(tempDomainType == null || tempDomainType.equals(""))
            {
                authSession.setDomainType(0);
            } else
            {
                if(tempDomainType.equals(SERVER))
				{
                    authSession.setDomainType(2);
                    authSession.setServerName(tempDomainName);
                }
                else
                {
                    authSession.setDomainType(1);
                    authSession.setTreeName(tempDomainName);
                    authSession.setServerName(server);
                }
            }
	    } else if(domainType.equals(TREE))
	    {
			authSession.setDomainType(1);
			authSession.setTreeName(domainName);
			authSession.setServerName(server);
	    } else
        {
			authSession.setDomainType(2);
			authSession.setServerName(domainName);
	    }

		authSession.setDomainAddress(domainAddress);
		authSession.setDomainAddressType(domainAddressType);
	    authSession.setUserName(user);
    	authSession.setUserContext(userContext);
      	authSession.setPassword(password);
        // Prompting is switched off for this attempt even if the file location allows it;
        // setASData copied that flag earlier and this overrides it.
        authSession.setPromptFlag(false);
		authSession.setForceAuthentication(fileLocation.forceAuthentication());

        if(authSession.establishAuthentication())
        {
			// Set the domain on the lookup cache.
        	if(tempDomainName != null && !tempDomainName.equals(""))
        	{
            	// Stored in the static domain cache as "true", so every instance sees this domain
            	// as authenticated.
            	NSIFileLocationImpl.setDomain(tempDomainName);
	        }

            // Reset all internal caches because of authentication.
        	resetLookupCache();

    		// Copies back what the session holds after authentication, including values the
    		// session may have changed.
    		setFileLocationData(authSession);

            return true;
	    }

        // The failure path copies data back too, but turns an empty password back into null when
        // it started as null.
        setFileLocationData(authSession, passwordWasNull);

		return false;
    }

	/**
	 * Joins with exactly one '/': "a" plus "f" gives "a/f", "a/" plus "f" gives "a/f". A null file
	 * name returns the path unchanged, and a null path returns null.
	 */
	private String buildFullPath(String path, String fileName)
	{
		if(path == null)
			return null;

		if(fileName == null)
			return path;
			
		if(path.endsWith("/"))
			return path + fileName;
		else
			return path + "/" + fileName;
	}


	/**
	 * Replaces the volume component of the current path with a new media name. Servers paths take
	 * the new name as is. Tree paths without a FileSystem component take "server_newname".
	 * Example: "Trees/T/SRV_VOL1.OU.O" with volume "SRV_VOL1", host "SRV" and new name "VOL2"
	 * becomes "Trees/T/SRV_VOL2.OU.O". It returns without change when the volume cannot be found.
	 */
	public void changeMediaPath(String oldMediaName, String newMediaName)
		throws InstallException
	{
		String fullPath = fileLocation.getImplPath();

		String mediaName = null;
		VolumeInfo vInfo = null;
		
		if(fullPath == null || fullPath.equals(""))
		{
			return;
		}

		vInfo = new VolumeInfo();
		
		if(!getVolumeInformation(fullPath, vInfo))
		{
			return;
		}

		if(fullPath.startsWith(SERVERS))
		{
			mediaName = newMediaName;
		}
		else if(fullPath.startsWith(TREES))
		{
			// Ensure the fullPath doesnt contain a file system component.
			if(fullPath.indexOf(TYPE_FILE_SYSTEM) == -1)
			{
				mediaName = vInfo.serverName + "_" + newMediaName;
			}
			else
			{
				mediaName = newMediaName;			
			}
		}

		// The first occurrence of the volume name text in the whole path is the one replaced.
		int start = fullPath.indexOf(vInfo.volumeName);
		int length = vInfo.volumeName.length();

		fileLocation.setImplPath(fullPath.substring(0,start) + mediaName + 
							fullPath.substring(start+length));

		return;
	}
	
    /**
     * Copies the non-null pairs from the JNDI listing, then appends a pair for each
     * session-manager domain whose name is not already present. The check ignores case, so "TREE1"
     * and "tree1" count as the same entry.
     */
    private Enumeration combineLists(Enumeration list, Vector elements,
									String containerType)
    {
    	// Sanity Checks.
    	if(elements == null || elements.isEmpty() || containerType == null)
    	{
    		return list;
    	}
    	
    	Vector combinedList = new Vector();
    	
		if(list != null && list.hasMoreElements())
		{
			while(list.hasMoreElements())
			{
				NameClassPair temp = (NameClassPair)list.nextElement();
				if(temp != null)
				{
					combinedList.addElement(temp);
				}
			}
		}
		
		NameClassPair   objClassPair = null;
		String		  clsName = null;
		
		// The class names attached here decide how cached lookups classify these entries. The
		// server class maps to "Server" in getContextType, while the tree class is not in that
		// table but is counted as a directory by isDirectoryType.
		if(containerType.equals(TREES))
		{
			clsName = "com.novell.service.nds.naming.NdsDirContext";
		}
		else
		{
			clsName = "com.novell.service.server.ServerDirContext";
		}
		
		/*
		 * Add all elements from the domain lookup which do
		 * not match elements from the list lookup.
		 */
		String elementName = null;
		int listSize = elements.size();
		
		for(int i = 0; i < listSize; i++)
		{
		 	// Get the element
		   	elementName = (String)elements.elementAt(i);
		    
			// Do we match any element in the list?
		   	if(!inList(elementName, combinedList))
		    {
		   		// No match.
		   		objClassPair = new NameClassPair(elementName, clsName);
		   		if(objClassPair != null)
		   		{
		      		combinedList.addElement(objClassPair);
		       	}
		    }
		}

		return combinedList.elements();		
    }

    /**
     * Creates a named child under the current path. The four NDS container types get an "Object
     * Class" attribute; any other type is created with no attributes. It returns true when the
     * child was created or already existed, and false when the path does not resolve or another
     * naming error occurs.
     */
    public boolean createContainer(String name, String type)
        throws InstallException
    {
        // Sanity check
        if(name == null || name.equals("") || type == null || type.equals(""))
        {
            return false;
        }
        
        String containerPath = fileLocation.getImplPath();

        try
        {
            Object tempObj = null;
            DirContext context = null;

            /*
             * First Resolve the Container path to a dir context.
             */
                        
            tempObj = resolvePath(containerPath);

            if(tempObj == null)
            {
                return false;
            }

            context = (DirContext)tempObj;

        	BasicAttributes attributes = new BasicAttributes();

        	System.out.println(type);
        
            // Matching ignores case, but the class name stored is the constant's exact spelling,
            // so "organization" still writes "Organization".
            if(type.equalsIgnoreCase(TYPE_ORGANIZATIONAL_UNIT))
            {
            	attributes.put("Object Class", 
                	new NdsClassName(TYPE_ORGANIZATIONAL_UNIT));            
            }
            else if(type.equalsIgnoreCase(TYPE_ORGANIZATION))
            {
            	attributes.put("Object Class", 
                	new NdsClassName(TYPE_ORGANIZATION));            
            }
            else if(type.equalsIgnoreCase(TYPE_COUNTRY))
            {
            	attributes.put("Object Class", 
                	new NdsClassName(TYPE_COUNTRY));            
            }
            else if(type.equalsIgnoreCase(TYPE_LOCALITY))
            {
            	attributes.put("Object Class", 
                	new NdsClassName(TYPE_LOCALITY));            
            }
            
            try
            {
            	// Now just do the create.
            	context.createSubcontext(name, attributes);
			}
			catch (NoPermissionException e)
			{
				// NoPermissionException is itself a NamingException; catching it here first turns
				// it into an install error instead of a false return.
				throw new InstallBadContextException("No permission");
			}
           
            return true;
        }
        
        catch(NamingException ne)
        {
         	// An existing child counts as success, so repeating the call does not fail.
         	if(ne instanceof NameAlreadyBoundException)
				return true;
            
            return false;
        }
    }

    /**
     * Creates a directory under the current path only when that path is in the file system. At
     * higher levels it returns true without creating anything. On a first failure other than
     * "already exists" it retries the name with a leading '/'.
     */
    public boolean createDirectory(String name) throws InstallException
    {
		// Sanity check.
    	if(name == null || name.equals(""))
		{
			return false;
		}
    	
		String fullPath = fileLocation.getImplPath();
    	
		// Example: "Servers/SRV/VOL" has three components, so the method returns true and creates
		// nothing; "Servers/SRV/X/VOL" has four, so the directory is created.
		if(!inFileSystem(fullPath))
		{
			return true;
		}
    	
		Object tempObj = null;
		DirContext ctx = null;
	
		try
		{
			tempObj = resolvePath(fullPath);
		   	if(tempObj == null)
		   	{
		   		return false;
		   	}

		   	ctx = (DirContext)tempObj;
		   	BasicAttributes attributes = new BasicAttributes();

            /*
	         * Only the directory attribute is set on the
	         * new entry.
            */

			BasicAttribute bal = new BasicAttribute("Entry Information");
            DirectoryEntryInformation dei = new DirectoryEntryInformation();
		    // This value is the only attribute placed on the new entry.
		    dei.setAttributes(16);
            bal.add(dei);
           	attributes.put(bal);

            try
            {
            	// Now just do the create.
            	ctx.createSubcontext(name, attributes);
        	}
        	
        	catch(Exception e)
        	{					
		 		// An existing directory is success; any other failure triggers one retry, and if
		 		// that fails too the exception reaches the outer catch.
		 		if(e instanceof NameAlreadyBoundException)
				{
					return true;
				}
				
				// Retry with a leading slash.
				
				ctx.createSubcontext("/" + name, attributes);
   			}
			
			return true;
		}
		
		catch(Exception e)
		{				
			// Only an existing entry turns a failure into true; every other exception gives false.
			if(e instanceof NameAlreadyBoundException)
			{
			    return true;
			}
			else if(e instanceof NamingException)
			{
				System.out.println("NSIFileLocationImpl.createDirectory:" +
					"NamingException. Exception is: " + e);
				return false;
			}
			
			return false;
		}
    }


    /*
     * This operation is only supported for NDS Objects.
     */
    public boolean deleteContainer() throws InstallException
    {
    	String container = fileLocation.getImplPath();
    	NdsObject ndsObject = null;
        
        Object tempObj = resolvePath(container);
        DirContext dirCtx = (DirContext)tempObj;
        if(dirCtx == null)
        {
        	return false;
		}
		
        try
        {
        	String leaf = null;        
            // A fresh root context is built for each call and replaces jndiContext.
            setToInitialContext();
            Context temp_ctx = jndiContext;
                        
            /*
             * To destory the sub context we have to parse
             * the path, which could be any number of components
             * deep, and split it into the parent context,
             * the stuff in between the leaf which we wish to delete,
             * and the child, and then do a lookup of the parent.
             * We then invoke destroySubContext on the object we found
             * with a lookup on the parent context.
            */
			if(temp_ctx != null)
            {
            	// The cast requires the resolved context to be an NdsObject; a file-system context
            	// throws ClassCastException, which is not caught here.
            	ndsObject = (NdsObject)dirCtx;
            	String parent = ndsObject.getDistinguishedName();
				StringTokenizer tok = new StringTokenizer(parent, ".");
                
                /*
                 * The first token is the leaf.
                */
                if(tok.hasMoreTokens())
                    parent = tok.nextToken();
                
                /*
                 * We have to get the rest of the elements, and create
                 * a string, that we can use in our lookup of the
                 * parent context.
                */

        		
                while(tok.hasMoreTokens())
                {
                    // Joins every component after the first with dots, so "A.B.C" yields leaf
                    // "B.C"; a single-component name leaves leaf null.
                    if(leaf == null)
                        leaf = tok.nextToken();
                	else
                    	leaf += (tok.nextToken());
                    	
                        if(tok.hasMoreTokens())
                        leaf += ".";
                }
				
                // The lookup path keeps everything before the last '/', then adds the object's
                // containing name in place of the object.
                String path = container.substring(0,container.lastIndexOf('/'));
                
                if(leaf != null)
                {
                    path += "/";
                    path += leaf;
                }
                
                /*
                 * Now get the parent.
                */
                
                Context context = (Context)temp_ctx.lookup(path);
                if(context != null)
                {
					System.out.println(parent);
                    
                    /*
                     * Now destroy the sub context.
                    */
                
                    context.destroySubcontext(parent);
                }
                return true;
            }
        }
        catch(ContextNotEmptyException cre)
        {
            // A non-empty container is reported as a distinct install error; other naming failures
            // are logged and give false.
            throw new InstallBadContextException("ContextNotEmpty");
        }
    
        catch(NamingException ne)
        {
            processLog("NSIFileLocationImpl.unlink:Naming exception. Exception is: " + ne);
        }
		
		return false;
    }


	/**
	 * With exactly three components, inserts the segment as the new leftmost dotted part of the
	 * third. Example: "Trees/T/OU.O" plus "X" gives "Trees/T/X.OU.O". Any other depth falls back
	 * to a plain slash append on the unchanged path.
	 */
	private String doComplexAppend(String currentPath, String segmentName)
	{
		String fullPath = currentPath;
		String savedPath = "";
		int numTokens = 0;

		// Stip off any trailing slashes.
		if(fullPath.endsWith("/"))
		{
			// Dropping a trailing slash means "Trees/T/OU.O/" still counts as three components.
			fullPath = fullPath.substring(0,fullPath.length()-1);			
		}

		StringTokenizer pathTok = new StringTokenizer(fullPath,"/");
		numTokens = pathTok.countTokens();

		// If three tokens, assume NDS object path.
		if(numTokens == 3)
		{
			String domain = pathTok.nextToken();
			savedPath = domain + "/" + pathTok.nextToken();
			savedPath += "/";

            StringTokenizer tempTok =
                new StringTokenizer(pathTok.nextToken(), ".");

			// Get the number of NDS tokens.
			int tempTokens = tempTok.countTokens();

			// The segment is written before the first NDS part; every NDS part is then preceded by
			// a dot, so no trailing dot appears.
			for(int i=0; i<tempTokens; i++)
			{
				// Append the path segment.
				if(i == 0)
				{
					savedPath += segmentName;
				}

				savedPath += ".";
				savedPath += tempTok.nextToken();
			}

			return savedPath;
		}
		else
		{
			return doSimpleAppend(currentPath, segmentName);
		}
	}


	/**
	 * Inverse of doComplexAppend. With exactly three components and at least two dotted parts in
	 * the third, the leftmost part is dropped: "Trees/T/X.OU.O" becomes "Trees/T/OU.O". A single
	 * dotted part, or any other depth, falls back to removing the last slash component.
	 */
	private String doComplexRemove(String path)
	{
		String fullPath = path;
		String savedPath = "";
		int numTokens = 0;

		// Stip off any trailing slashes.
		if(fullPath.endsWith("/"))
		{
			fullPath = fullPath.substring(0,fullPath.length()-1);			
		}

		StringTokenizer pathTok = new StringTokenizer(fullPath,"/");
		numTokens = pathTok.countTokens();

		// If three tokens, assume NDS object path.
		if(numTokens == 3)
		{
			String domain = pathTok.nextToken();
			savedPath = domain + "/" + pathTok.nextToken();
			savedPath += "/";

            StringTokenizer tempTok = new StringTokenizer(pathTok.nextToken(), ".");

			// Get the number of NDS tokens.

			int tempTokens = tempTok.countTokens();

			// "Trees/T/O" has one NDS part, so removal goes up a slash level to "Trees/T" rather
			// than leaving an empty third component.
			if(tempTokens == 0 || tempTokens == 1)
			{
				return doSimpleRemove(path);
			}

			// Get rid of first NDS token.

			tempTok.nextToken();

			// Now append the remaining NDS tokens.

			for(int i=1; i<tempTokens; i++)
			{
				// Append the path segment.
				if(i != 1)
					savedPath += ".";
				savedPath += tempTok.nextToken();
			}

			return savedPath;
		}
		else
		{
			return doSimpleRemove(path);
		}
	}


	/**
	 * Adds a '/' only when neither side supplies one: "a" plus "b" gives "a/b", "a/" plus "b"
	 * gives "a/b", and "a/" plus "/b" keeps both slashes as "a//b".
	 */
	private String doSimpleAppend(String currentPath, String segmentName)
	{
		String textPath = currentPath;
		if(!textPath.endsWith("/") && !segmentName.startsWith("/"))
		{
			textPath += "/";
		}
		textPath += segmentName;
		return textPath;
	}


	/**
	 * Drops one trailing slash, then cuts at the last '/'. "Servers/SRV/VOL/" becomes
	 * "Servers/SRV". A single component such as "Servers", or a path whose only '/' is at the
	 * start, becomes "".
	 */
	private String doSimpleRemove(String path)
	{
		String fullPath = path;

		// Stip off any trailing slashes.
		if(fullPath.endsWith("/"))
		{
			fullPath = fullPath.substring(0,fullPath.length()-1);			
		}

		String strippedPath = "";

		try
		{
			// Find where to chop the string.
			int chopIndex = fullPath.lastIndexOf("/");
			if(chopIndex > 0)
			{
				// Chop the string.
				strippedPath = fullPath.substring(0,chopIndex);
			}
			else
			{
				return "";
			}

			if(strippedPath == null)
			{
				return "";
			}
		}
		catch(StringIndexOutOfBoundsException e)
		{
			// do nothing.
		}

		return strippedPath;
	}

    /**
        * Provide a static method to assist us in dumping exceptions.
        */
   public static void dumpException(Throwable e)
   {
        Util.dumpException(e);
        return;
   }

   /**
    * Reads one entry's directory information and returns attributes, modify time and space
    * allocation, or null on any read failure. Attribute bits map to BitSet positions as follows:
    * position 1 when 0x40000 is clear, 2 for 0x20, 3 for bit value 1 (else 4), 5 for 0x80 and 6
    * for 0x10. getStreamAttributes uses the same mapping.
    */
   private Vector gatherMetaData(NetwareFile netwareFile)
   {
       int attrs = 0;
       int modifyDate = 0;
       int modifyTime = 0;
       long spaceAlloc = 0;
       Long spaceAllocation = null;
	   DirectoryEntryInformation dei = null;

       try
       {
            dei = netwareFile.getDirectoryEntryInformation();
		    attrs = dei.getAttributes();
            modifyDate = dei.getModifyDate();
       	    modifyTime = dei.getModifyTime();
		    spaceAlloc = dei.getSpaceAlloc();
		    spaceAllocation = new Long(spaceAlloc);
       }
       
       catch(Exception e)
       {
			processLog("Exception while gathering meta data. Exception is: " + e);
            return null;
       }

       /*
        * Convert attrs to bitset.
       */
       
       BitSet attrBits = new BitSet();

       if((attrs & 0x40000) == 0)
       {
       		attrBits.set(1);
       }

       if((attrs & 0x20) != 0)
       {
       		attrBits.set(2);
       }
       
       // Positions 3 and 4 are exclusive: exactly one of them is set for every entry.
       if((attrs & 1) != 0)
       {
       		attrBits.set(3);
       }
       else
       {
       		attrBits.set(4);
       }
    
       if((attrs & 0x80) != 0)
       {
       		attrBits.set(5);
       }

       if((attrs & 0x10) != 0)
       {
       		attrBits.set(6);
       }
    
       
       // The packed date holds the years since 1980 from bit 9 up, the month in bits 5-8 and the
       // day in bits 0-4. The octal literals 037 and 077 are 5-bit and 6-bit masks, 31 and 63.
       int year = (modifyDate >> 9) + (1980);
       int month = ((modifyDate >> 5) & 0xf);
       int day = (modifyDate & 037);
    
       // The packed time holds hours from bit 11 up, minutes in bits 5-10 and two-second units in
       // bits 0-4. For example, 0x6327 decodes to 12:25:14.
       int hour = (modifyTime >> 11);
       int minute = ((modifyTime >> 5) & 077);
       int second = (modifyTime & 037) * 2;
    
       // The fields are read as local time in the JVM's default zone.
       Calendar cal = Calendar.getInstance(TimeZone.getDefault());
       
       // Calendar months start at zero, hence month - 1. Stored seconds are halved, so only even
       // seconds come back.
       cal.set(year,month-1,day,hour,minute,second);
       Date lastModified = cal.getTime();
       
       Vector metaData = new Vector();
       // Inserted in index order 0, 1, 2 so each element lands at its constant's slot.
       metaData.insertElementAt(attrBits, FILE_ATTRIBUTES);
       metaData.insertElementAt(lastModified, MODIFY_DATE);
       metaData.insertElementAt(spaceAllocation, FILE_SIZE);
       return metaData;
    }

    public long getClusterSizeInBytes()
    {
		// Walks up from the current path to its volume; with no volume the path is null, and
		// getDiskSizeInformation then returns -1.
		String volumePath = getVolumeFromName();		
		return getDiskSizeInformation(volumePath, CLUSTER_SIZE);
    }

	/**
	 * This method does not throw an exception.
	 * 
	 */
	private String getContextType(String className)
	{
		// Maps a listed class name from the name-class cache to a type string by exact,
		// case-insensitive match; any unlisted name gives "Unknown". It has no entries for
		// Country, Locality or FileSystem classes, so getType skips cached values for those and
		// resolves them live instead.
		if(className.equalsIgnoreCase("com.novell.service.file.nw.naming." +
				"DirectoryDirContext"))
		{
			return TYPE_DIRECTORY;
		}
		else if(className.equalsIgnoreCase("com.novell.service.file.nw." +
				"naming.FileDirContext"))
		{
			return TYPE_FILE;
		}
		else if(className.equalsIgnoreCase("com.novell.service.nds." +
				"naming.local.OrganizationDirContext"))
		{
			return TYPE_ORGANIZATION;
		}
		else if(className.equalsIgnoreCase("com.novell.service.nds." +
				"naming.local.OrganizationalUnitDirContext"))
		{
			return TYPE_ORGANIZATIONAL_UNIT;
		}
		else if(className.equalsIgnoreCase("com.novell.service.nw." +
				"NetWareServersContext"))
		{
			return TYPE_SERVER_CONTAINER;
		}
		else if(className.equalsIgnoreCase("com.novell.service.nds.naming." +
				"local.NCPServerDirContext"))
		{
			return TYPE_SERVER_CONTAINER;
		}		
		else if(className.equalsIgnoreCase("com.novell.service.server." +
				"ServerDirContext"))
		{
			return TYPE_SERVER;
		}
		else if(className.equalsIgnoreCase("com.novell.service.nw." +
				"NetWareTreesContext"))
		{
			return TYPE_TREE_CONTAINER;
		}
		else if(className.equalsIgnoreCase("com.novell.service.nds.naming." +
				"local.TopDirContext"))
		{
			return TYPE_TREE;
		}
		else if(className.equalsIgnoreCase("com.novell.service.file.nw." +
				"naming.VolumeDirContext"))
		{
			return TYPE_VOLUME;
		}

		else if(className.equalsIgnoreCase("com.novell.service.nds.naming." +
				"local.VolumeDirContext"))
		{
			return TYPE_VOLUME;
		}

		else if(className.equalsIgnoreCase("com.novell.service.nds.naming." +
				"local.UserDirContext"))
		{
			return TYPE_USER;
		}

		else if(className.equalsIgnoreCase("com.novell.service.nds.naming." +
				"local.AliasDirContext"))
		{
			return TYPE_ALIAS;
		}

		else if(className.equalsIgnoreCase("com.novell.service.nds.naming." +
				"local.PrinterDirContext"))
		{
			return TYPE_PRINTER;
		}

		else if(className.equalsIgnoreCase("com.novell.service.qms." +
				"naming.QueueDirContext"))
		{
			return TYPE_QUEUE;
		}
		
		else if(className.equalsIgnoreCase("com.novell.service.nds." +
				"naming.local.NdsDirContext"))
		{
			return TYPE_NDS_DIR;
		}
		else
		{		
			return TYPE_UNKNOWN;
		}
	}
    
	private Context getCtx(String path)
    {
       // The key must be the exact path string; no normalisation of slashes or case is done.
       return((Context)contextHash.get(path));    
    }
      
 	/**
	 * This function gets the date and time for a file in
	 * the file system identified by the container portion
	 * of the file location and the string parameter.
     * 
     */
    public Date getDateAndTime(String name) throws InstallException
    {
    	// Sanity check.
	    String container = fileLocation.getImplPath();
		// Resolves the container, then the named entry under it, and decodes its packed modify
		// date and time the same way gatherMetaData does. It returns null for empty input or any
		// part that does not resolve.
		if(name == null || name.equals("") ||
			container == null || container.equals(""))
    	{
			return null;
    	}       

	    Object tempObj = null;
    	Context  ctx = null;

		tempObj = resolvePath(container);

		if(tempObj == null)
		{
			return null;
		}
		ctx = (Context)tempObj;    	
		NetwareFile netwareFile = null;
	    tempObj = resolveName(ctx,name,container);

		if(tempObj == null)
		{
			// When the bare name does not resolve, the same name with a leading '/' is tried;
			// every stream operation in this class follows this two-step pattern.
			tempObj = resolveName(ctx,("/" + name),container);
		}

		if(tempObj == null)
		{
			return null;
		}
	    netwareFile = (NetwareFile)tempObj;
    
		int modtime = 0;
    	int moddate = 0;
	    
		try
	   	{
       		DirectoryEntryInformation dei = netwareFile.getDirectoryEntryInformation();
			moddate = dei.getModifyDate();
            modtime = dei.getModifyTime();
   		}
    
        catch(Exception e)
        {
			processLog("NSIFileLocationImpl.getDateAndTime:Exception: " + e);
            return null;
        }

	    /*
    	 * The format of date is as follows:
        * Bits 0 - 4  Day of month.
       */
    
	    int year = (moddate >> 9) + (1980);
    	int month = ((moddate >> 5) & 0xf);
    	int day = (moddate & 037);
    
		int hour = (modtime >> 11);
		int minute = ((modtime >> 5) & 077);
		int second = ((modtime & 037)) * 2;
    
        Calendar cal = Calendar.getInstance(TimeZone.getDefault());
        cal.set(year,month-1,day,hour,minute,second);
        return cal.getTime();
    }

	/**
	 * Resolves a volume path and reports one size figure. It returns -1 for empty input, an
	 * unresolved path, a non-volume object, a failed read or an unknown selector. For example, 8
	 * sectors per block gives a cluster size of 4096.
	 */
	private long getDiskSizeInformation(String container, int cluster)
	{
		// Sanity check.
		if(container == null || container.equals(""))
		{
			return -1;
		}

		// Tree volume paths are resolved with a trailing slash, so "Trees/T/SRV_VOL1.O" is looked
		// up as "Trees/T/SRV_VOL1.O/"; Servers paths are left as given.
		if(container.startsWith(TREES) &&
			!container.endsWith("/"))
		{
			container = container + "/";
		}

		Object tempObj = resolvePath(container);
		
		if(tempObj == null)
		{            
			return -1;
		}
		else if(!(tempObj instanceof NetwareVolume))
		{
			return -1;
		}

		NetwareVolume netwareVolume = (NetwareVolume)tempObj;

		VolumeInformation volumeInfo = null;
		
		try
		{
			volumeInfo =(VolumeInformation)netwareVolume.getVolumeInformation();
		}
		catch(Exception e)
		{
			processLog("NSIFileLocationImpl.getDiskSizeInformation:" +
					"Exception caught. Exception is: " + e);
			return -1;
		}

		int sectorsPerBlock = volumeInfo.getSectorsPerBlock();
		int totalBlocks = volumeInfo.getTotalBlocks();
		int availBlocks = volumeInfo.getAvailableBlocks();

		if(cluster == CLUSTER_SIZE)
		{
			return SECTOR_SIZE * sectorsPerBlock;
		}
		else if(cluster == TOTAL_CLUSTERS)
		{
			return totalBlocks;
		}
		else if(cluster == FREE_CLUSTERS)
		{
			return availBlocks;
		}
		else
		{
			return -1;
		}
	}
    
    public static boolean getDomain(String name)
	{
		// The lookup ignores case and only checks that an entry exists, so a domain stored as
		// "false" still returns true; getDomainValue checks the value itself.
		name = name.toUpperCase();
		Object obj = domainHash.get(name);

		if(obj == null)
		{
			return false;
		}
		else
		{
			return true;
		}
	}

	/**
	 * This method does not throw an exception.
	 * 
	 */
	private Vector getDomainTypeAndName()
	{
		// Returns [second component, TREE or SERVER] and treats any path not starting with "Trees"
		// as a server path. Example: "Trees/T/O" gives ["T", "TREE"]. A one-component path such as
		// "Servers" gives null.
		String container = fileLocation.getImplPath();
		int tokens = 0;
		boolean grabbedName = false;
		String tempName = null;

		if(container == null)
		{
			return null;
		}

		StringTokenizer pathTok =
			new StringTokenizer(container, "/");

		/*
		 * The domain part of the path is the second token.
		 */

		for(int i=0; i<2; i++)
		{
			if(pathTok.hasMoreTokens())
			{
				tempName = pathTok.nextToken();
				// grabbedName becomes true only when a second component exists; the loop leaves
				// tempName holding that component.
				if(i == 1)
					grabbedName = true;
			}
		}

		if(!grabbedName)
		{	
			return null;
		}

		Vector returnInfo = new Vector(2);

		// Store the name of the domain
		returnInfo.insertElementAt(tempName, DOMAIN_NAME);

		// Indicate the domain type
		if(container.startsWith(TREES))
		{
			returnInfo.insertElementAt(TREE, DOMAIN_TYPE);
		}
		else
		{
			returnInfo.insertElementAt(SERVER, DOMAIN_TYPE);
		}

		return returnInfo;
	}

    public static boolean getDomainValue(String name)
	{
		// Only a stored value of "true" (any case) returns true; a missing entry or "false"
		// returns false.
		name = name.toUpperCase();
		String value = (String)domainHash.get(name);

		if(value != null)
		{
			if(value.equalsIgnoreCase("true"))
				return true;
			else
				return false;
		}
		else
		{
			return false;		
		}
	}
    
	/**
	 * This method does not throw an exception.
	 * 
	 */
    private Vector getDomains(Session manager, String containerType)
    {
    	// Sanity Check.
    	if(manager == null || containerType == null)
    	{
    		// Collects domain names from the session manager: NDS sessions of the matching type,
    		// plus bindery sessions when listing servers. Names gathered before an exception are
    		// kept. An empty result is returned as null so callers can use a single null check.
    		return null;
    	}
    	
		String sessionType;
		// SERVERS selects the server session type; any other container type, including an
		// unexpected one, selects tree.
		if(containerType.equals(SERVERS))
		{
        	sessionType = SERVER;
       	}
        else
        {
        	sessionType = TREE;
      	}
    	    	
    	Vector vector = new Vector();
    	SessionEnumerator enumerator;
    	
    	try
    	{   		    
        	/*
            * First collect all NDS domains.
         	*/

        	SessionAttr sessProvider = new SessionAttr("SESSION_PROVIDER","NDS");
        	SessionAttr sessType = new SessionAttr("SESSION_TYPE",sessionType);
                
        	SessionAttrs searchAttrs = new SessionAttrs();
        	searchAttrs.add(sessProvider);
        	searchAttrs.add(sessType);
                
    		enumerator = manager.search(searchAttrs);  
    		while(enumerator.hasMoreElements())
    		{    			
    			vector.addElement(enumerator.next().getDomainName());
    		}

        	
        	if(sessionType.equals(SERVER))
        	{
	        	/*
            	* Then collect the bindery servers.
         		*/

        		sessProvider = new SessionAttr("SESSION_PROVIDER","BINDERY");
        		sessType = new SessionAttr("SESSION_TYPE",sessionType);
        		    
        		searchAttrs = new SessionAttrs();
        		searchAttrs.add(sessProvider);
        		searchAttrs.add(sessType);

    			enumerator = manager.search(searchAttrs);
    			while(enumerator.hasMoreElements())
    			{    			
    				vector.addElement(enumerator.next().getDomainName());
    			}
          	}    	
        }
        
        catch(Exception e)
       	{
	        /*
        	 * Use whatever was collected so far.
       	 	*/
       	}
       	
       	if(vector.isEmpty())
       	{
       		return null;
       	}
       	else
       	{
       		return vector;
       	}
    }

    private NamingEnumeration getElementList(String mainPath)
    	throws InstallException
    {
		Object tempObj = resolvePath(mainPath);

		if(tempObj == null)
        {     
	        processLog(null, "Path " + mainPath + " was not resolved by JNDI.");
            throw new InstallException("Path " + mainPath + " was not resolved by JNDI.");
        }

		Context ctx = (Context)tempObj;

        if(ctx instanceof VolumeDirContext)
		{
			tempObj = resolvePath(mainPath + "/");

			if(tempObj == null)
	        {     
		        processLog(null, "NSIFileLocationImpl.getElementList:" +
					"Path " + mainPath + " was not resolved by JNDI.");
		        throw new InstallException(
					getFormattedMessage("NSIFileLocationImpl.JNDILookup", "Path %0 was" +
					" not resolved by JNDI.", mainPath, null));

			}
		}
        
        ctx = (Context)tempObj;
       	NamingEnumeration names = null;
       
        /*
         * This place might be a problem when we're not connected
         * to a directory service (normal if non-authenticated).
         */

        try
        {
            names = ctx.list("");
            if((names == null) || !names.hasMoreElements())
            {
                processLog(myGetMessage("NSIFileLocationImpl.enumNull"));
            } 
		}
	    catch(Exception e)
        {
            processLog(myGetMessage("NSIFileLocationImpl.listException", e.getMessage()));
            return null;
        }

        
        return names;
    }

    /**
     * Passes a two-slot argument array, the second slot possibly null, and the default text with a
     * %0 placeholder used when the key has no entry. The message source is created on first use.
     */
    private String getFormattedMessage(String rbGetString, 
            String replacement, Object o1, Object o2)
    {
        Object[] oArray = new Object[2];
        oArray[0] = o1;
        oArray[1] = o2;
        if(mf == null)
            mf = new PropertiesMsgFile();

        return mf.getMessage(rbGetString, replacement, oArray);
    }

    public long getFreeClusters() throws InstallException
    {  
		String volumePath = getVolumeFromName();		
		return getDiskSizeInformation(volumePath, FREE_CLUSTERS);
    }

    public long getIOBlockSizeInBytes() throws ActionNotSupportedException
    {
	 	// Always throws, so the return below is never reached.
	 	throwNotSupported("setPathToCurrentDirectory");
        return -1;
    }

    /**
     * Opens a read stream on the entry named under the current path, or on the current path itself
     * when the name is empty. Before opening, it records modify time, full path, size and
     * attribute bits through setStreamMetaData. It returns null when anything does not resolve or
     * is not a NetwareFile, or when opening throws IOException.
     */
    public InputStream getInputStream(String name)
			throws InstallException
    {
    	NInputStream fileStream = null;
    	
	    String path = fileLocation.getImplPath();

		Object tempObj = resolvePath(path);
		
		if(tempObj == null)
		{
			return null;
		}
		
        Context  ctx = (Context)tempObj;
	    Object tempCtx = null;
 
        /*
         * If a name was provided, then we need to resolve
         * it off this path, so we can create a dir
         * context on it. If it is null, then we need
         * to create the dircontext off the path we were
         * given.
        */
       
	    if((name == null) || name.equals(""))
	    {
		    tempCtx = tempObj;
		}
	    else
	    {
		    tempCtx = resolveName(ctx,name,path);

		    if(tempCtx == null)
		    {
		   		tempCtx = resolveName(ctx,("/" + name),path);
		      	if(tempCtx == null)
		      	{
                    return null;
                }
		    }
	    }
    
	    if(!(tempCtx instanceof NetwareFile))
	    {
		    return null;
	    }
	    
	    NetwareFile netwareFile = (NetwareFile)tempCtx;
        long fileSize = 0;
        
        Vector metaData = gatherMetaData(netwareFile);
		
		if(metaData == null)
		{
			return null;
		}
		
		fileSize = ((Long)(metaData.elementAt(FILE_SIZE))).longValue();

        // With an empty name, buildFullPath still returns the container path, which matches the
        // entry that was opened.
        setStreamMetaData((Date)metaData.elementAt(MODIFY_DATE),
        	buildFullPath(path, name),
			fileSize, (BitSet)metaData.elementAt(FILE_ATTRIBUTES));	
       
        try
        {
        	fileStream = new NInputStream((DataAccessable)netwareFile);
        }
        catch(IOException ioe)
        {
			processLog("NSIFileLocationImpl.getInputStream:" +
                        "IO exception: " + ioe + " for " + name);
        }
        return fileStream;
    }

	/**
	 * This method does not throw an exception.
	 * 
	 */
    private NameClassInfo getNameClassCacheValue(String name, String path)
    {
    	// Sanity check.
    	if(name == null || path == null)
    	{
    		// Entries are keyed by bare child name and hold only the last listing's directory.
    		// Listing another directory with a child of the same name replaces the entry, and an
    		// entry whose recorded directory differs from path (ignoring case) is not returned.
    		return null;
    	}
    	
    	NameClassInfo classInfo = (NameClassInfo)nameClassCache.get(name);
		if(classInfo == null)
		{
			return null;
		}

		// If the path cached is the path being looked up,
		// then return the cached value.

		if(classInfo.path.equalsIgnoreCase(path))
		{
			return classInfo;
		}
		else
		{
			return null;
		}        
    }

	/**
	 * This method does not throw an exception.
	 *
	 */
	public String getNearestUserContainer()
	{
		// Walks upward from the current path with getParentChildPath until a level resolves to an
		// organization, organizational unit or server context, and returns that path. It returns
		// null when a level does not resolve, or when the split gives an empty parent or child
		// before a match.
		String[] resolvedPath = null;
		Object tempObj = null;
		
		String fullPath = fileLocation.getImplPath();
        
        if(fullPath == null || fullPath.equals(""))
		{
			return null;
		}
		
		// Start walking up the path until we cant go any higher.
		
		while(true)
		{
			tempObj = (Context)resolvePath(fullPath);
			if(tempObj == null)
			{
				fullPath = null;
				break;
			}
			
	       	// Determine the type.
            if((tempObj instanceof OrganizationDirContext) ||
				(tempObj instanceof OrganizationalUnitDirContext) ||
				(tempObj instanceof ServerDirContext))
			{
	       		// We have found a user container.
    			return fullPath;
	       	}
			
			resolvedPath = getParentChildPath(fullPath);

			if(resolvedPath == null || resolvedPath[PARENT] == null ||
				resolvedPath[PARENT].equals("") ||
				resolvedPath[CHILD] == null ||
				resolvedPath[CHILD].equals(""))
			{
				fullPath = null;
				break;
			}
			else
			{
				fullPath = resolvedPath[PARENT];
			}
		}
		
		return fullPath;					
	}
  
    /**
     * With an empty name, the current path is taken as the file itself and split into container
     * and file name; otherwise the name is created under the current path. The stream is opened on
     * the container object. Metadata is recorded with the current time and size 0. Any Throwable
     * returns null.
     */
    public OutputStream getOutputStream(String name) throws InstallException
    {
		String path = null;
		String selfName = null;
		String container = null;

		NOutputStream fileStream = null;

        if(name == null || name.equals(""))
        {
			// "Servers/SRV/X/VOL/f" splits into container "Servers/SRV/X/VOL" and file "f";
			// leading or trailing slashes do not add components.
			PathInfo pi = separatePathInformation(
							fileLocation.getImplPath());
			
			if(pi == null)
			{
				System.out.println("NSIFileLocationImpl." +
					"getOutputStream:Could not separate path information.");
				return null;
			}
			
			path = fileLocation.getImplPath();        
            selfName = pi.fileName;
            container = pi.path;
        }
        else
        {
            selfName = name;
            container = fileLocation.getImplPath();
        	path = container + "/" + selfName;
        }

        Object obj = resolvePath(container);
        if(obj == null)
        {
        	System.out.println("NSI We could not resolve path: " + container);
            return null;
        }

        try
        {	
        	/*
            * First try the path without the trailing /, which is normal.
            * If that does not give a stream source, retry with the
            * trailing slash.
         	*/
            
            try
            {
	        	fileStream = new NOutputStream(selfName, (DataAccessable)obj);
            }
            
            catch(ClassCastException cce)
            {
				// A container that cannot act as a data source raises ClassCastException; the same
				// path with a trailing slash is then resolved and tried once, the way volumes are
				// listed elsewhere.
				obj = resolvePath(container + "/");
		        if(obj == null)
		        {
		        	System.out.println("NSI We could not resolve path: " +
                    container + "/");
		            return null;
		        }
            
            	fileStream = new NOutputStream(selfName, (DataAccessable)obj);
            }
        
	    	setStreamMetaData(new Date(),path, 0L);
    	}

        catch(Throwable name_err)
        {
			processLog("NSIFileLocationImpl.getOutputStream:" +
				"Exception for " + path + ". Exception is: " + name_err);
	    	return null;
		}
        	
		return fileStream;
    }

	/**
	 * This method does not throw an exception.
	 * 
	 */
    public String[] getParentChildPath(String name)
    {
		// Sanity check
		if(name == null || name.equals(""))
		{
			return null;
		}
	
		CompositeName refName = null;

		try
		{
			// Splits a composite path into parent path and child name, where the last slash
			// component may itself be a compound name. The child is the last atom of that
			// component as parsed by the child context's own parser. The remaining atoms of that
			// component are added back as the parent's last component. It returns null when the
			// prefix does not resolve or a naming error occurs.
			refName = new CompositeName(name);
            Object resolve = null;
            String matRefStr = 
            	refName.get(refName.size() - 1).toString();

            if(refName.size() > 1)
            {
                // A single-component path uses the root context as the parent instead of resolving
                // a prefix.
                resolve = resolvePath((refName.getPrefix(refName.size()-1).toString()));
                if(resolve == null)
                {
                    return null;
                }
            }
            else
            {
                if(jndiContext == null)
                    setToInitialContext();
                resolve = jndiContext;
            }
            
            /*
             * It is possible that the name we are resolving
             * is in fact a parent context, and therefore the
             * dir context returned by the resolve above is
             * not the parent, but the object. So the code below
             * can catch that case, and retrying the lookup
             * with a leading /, thus getting us back to the
             * parent.
            */
            Context context = null;
            try
            {
            	context = (Context)((Context)resolve).lookup(matRefStr);
            }
            catch(NamingException ne)
			{
				// The leading-slash retry covers names that only resolve in that form under their
				// parent; if this retry also fails, the exception goes to the catch below.
				context = (Context)((Context)resolve).lookup("/" + matRefStr);
        	}
			Name parName = context.getNameParser("").parse(refName.get(refName.size()-1));    
       
			// Now Remove the last component of the name.
        	refName.remove(refName.size() - 1);   
    
			Name CParName = context.getNameParser("").parse(parName.toString());    
        
			String[] returnInfo = new String[2];
			returnInfo[CHILD] = CParName.get(CParName.size() - 1);
    	
        	// A one-atom last component contributes nothing to the parent, so "Servers/SRV/VOL"
        	// gives parent "Servers/SRV" and child "VOL".
        	if(CParName.size() > 1)
        	{
        		CParName.remove(CParName.size()-1);
				refName.add(CParName.toString());
        	}			
	        returnInfo[PARENT] = refName.toString();

	    	return returnInfo;
		}
		catch(NamingException ne)
		{
			processLog(myGetMessage("NSIFileLocationImpl.parentChildException", ne.getMessage()));
			return null;
		}        
	}

	public char getPathSeparator() throws InstallException
	{
		 return '/';
	}

	/**
	 * This method does not throw an exception.
	 */
    public String getServerName() throws InstallException
    {
    	// A server domain returns its own name from the path. A tree path is reduced to its
    	// volume, and the volume's host server name is returned. Null is returned for an empty
    	// path, a missing domain or volume, or an empty server name.
    	String serverName = null;
    	
		/*
		 * Get the current path. If the path is null or
		 * an empty string, return null.
		 */	 	
    	String path = fileLocation.getImplPath();

		if(path == null || path.equals(""))
		{
	    	return null;
		}

		/*
		 * Get the domain type; if the domain is a
		 * server, just return its name.
		 */
	
		Vector domainData = null;
		String  domainType = null;
		String  domainName = null;

		domainData = getDomainTypeAndName();

		if(domainData == null)
		{
			return null;
		}

		domainName = (String)domainData.elementAt(DOMAIN_NAME);
		domainType = (String)domainData.elementAt(DOMAIN_TYPE);
			
		if(domainType == null || domainType.equals(""))
		{
			return null;
		}

		if(domainType.equals(SERVER))
		{
			// Example: "Servers/SRV/X/VOL" returns "SRV" without any lookup.
			return domainName;
		}

		String[] volPathName = null;

		// Extract the volume path.
		volPathName = getVolumeNameAndPath(path);

		if(volPathName == null)
		{
			return null;
		}

		String volPath = volPathName[VOLUME_PATH];

		if(volPath == null || volPath.equals(""))
			return null;

		// Retrieve the server name.
		serverName = getServerName(volPath);

		if(serverName == null || serverName.equals(""))
		{
			return null;
		}
		else
			// Return the server name.
			return serverName;
    }

	/**
	 * Reads the NDS "Host Server" attribute of the object at path and keeps its first dotted
	 * component, so "SRV.OU.O" gives "SRV". Servers paths, unresolved paths and naming failures
	 * all give "".
	 */
	private String getServerName(String path)
	{
	   	// For a Servers path return an empty name.
	   	if(path.startsWith(SERVERS))
	   		return "";
	   	
    	Object tempObj = resolvePath(path);

		if(tempObj == null)
		{            
			return "";
		}      
    	
    	DirContext dirContext = (DirContext)tempObj;
       
		String hostServer = null;
       
      	try
      	{
			hostServer = 
				((NdsDistinguishedName)dirContext.getAttributes("").get("Host Server").get())
					.getDistinguishedName().trim();
				 
			// Keep only the leftmost component of the host server name.
			
			int index = hostServer.indexOf(".");
			
			if(index != -1)
				hostServer = hostServer.substring(0, index);
			
		}
		catch (NamingException e)
		{
			processLog("NSIFileLocationImpl.getServerName:" + 
					"Naming exception: " + e);
			return "";
		}

		return hostServer;
	}

    public BitSet getStreamAttributes(String streamName)
    	throws InstallException
    {
    	// Sanity check.
		String  container = fileLocation.getImplPath();
		// Resolves the named entry under the current path and converts its attribute bits to
		// BitSet positions using the same mapping as gatherMetaData. It returns null for empty
		// input, an unresolved entry or a read failure.
		if(streamName == null || streamName.equals("") ||
				container == null || container.equals(""))
		{
			return null;
		}

       	NetwareFile   netwareFile = null;
      	Object 		  tempObj = null;
    
      	tempObj = resolvePath(container);
     		
		if(tempObj == null)
		{
			return null;
		}

		Context ctx = (Context)tempObj;
         
		tempObj = resolveName(ctx, streamName,container);

		if(tempObj == null)
		{
			tempObj = resolveName(ctx,("/" + streamName),container);
			if(tempObj == null)
			{
				return null;
			}
		}		
		    
   		netwareFile = (NetwareFile)tempObj;
	    BitSet properties =null;

    	int attr = 0;
    
    	try
    	{
       		DirectoryEntryInformation d = netwareFile.getDirectoryEntryInformation();
       		attr = d.getAttributes();
    	}
    
    	catch(Exception e)
    	{
        	processLog("(NSIFileLocationImpl.getStreamAttributes:" +
						"Exception: " + e);
    		return null;
    	}
    
    	properties = new BitSet();

       if((attr & 0x40000) == 0)
       {
       		properties.set(1);
       }
       
       if((attr & 0x20) != 0)
       {
       		properties.set(2);
       }
       
       if((attr & 1) != 0)
       {
       		properties.set(3);
       }
       else
       {
       		properties.set(4);
       }
    
       if((attr & 0x80) != 0)
       {
       		properties.set(5);
       }

       if((attr & 0x10) != 0)
       {
       		properties.set(6);
       }
    	return properties;
    }

    public StreamMetaData getStreamMetaData(String name)
    {
    	// The key is built as container + "/" + name, the same way getOutputStream builds the path
    	// it records, so a stream opened for output can be found by this lookup.
    	String container = fileLocation.getImplPath();
    	String fullName = null;
    
		if(name == null || name.equals(""))
		{
			fullName = container;
		}
		else
		{
    		fullName = container + "/" + name;
		}

        return searchListForStream(fullName);    	
    }

    /*
     * Returns the space allocated to a stream.
     */
    public long getStreamSize(String streamName) throws InstallException
    {
    	// Sanity check.
		String  container = fileLocation.getImplPath();
		// Returns the entry's space-allocation value as read. Empty input, an unresolved entry and
		// a read failure all return 0, so 0 alone cannot tell a missing entry from an empty one.
		if(streamName == null || streamName.equals("") ||
				container == null || container.equals(""))
		{
			return 0;
		}

       	NetwareFile   netwareFile = null;
      	Object 		  tempObj = null;
    
      	tempObj = resolvePath(container);
     		
		if(tempObj == null)
		{
			return 0;
		}

		Context ctx = (Context)tempObj;
         
		tempObj = resolveName(ctx, streamName,container);

		if(tempObj == null)
		{
			tempObj = resolveName(ctx,("/" + streamName),container);

			if(tempObj == null)
			{
				return 0;
			}
		}
		    
   		netwareFile = (NetwareFile)tempObj;
    
    	long blocks = 0;
    
    	try
    	{	
            DirectoryEntryInformation d = 
            	netwareFile.getDirectoryEntryInformation();
            	
            blocks = d.getSpaceAlloc();
    	}
    
    	catch(Exception e)
    	{
			processLog("NSIFileLocationImpl.getStreamSize:" + 
						"Exception: " + e);
    		return 0;
    	}
    
    	long total = blocks;    
    	return total;
    }

    public long getTotalClusters() throws InstallException
    {
		String volumePath = getVolumeFromName();		
		return getDiskSizeInformation(volumePath, TOTAL_CLUSTERS);
    }

	/**
	 * This method does not throw an exception.
	 * 
	 */
	public String getType(String nameItem) throws InstallException
	{
		Object tempObj = null;
		Context ctx = null;

		// Checks in order. A null path gives "Namespace". Bare "Trees" gives "Tree Container"
		// without a name and "Tree" with one. "Servers" with a name gives "Server". A
		// two-component "Trees/X" path without a name gives "Tree". Then the name-class cache from
		// the last listing is consulted, and finally a live lookup with an instanceof chain
		// decides.
		String containerPath = fileLocation.getImplPath();
	    
		// Sanity check
		if(containerPath == null)
		{
			return TYPE_NAMESPACE;
		}
		else if(containerPath.equals(TREES) && (nameItem == null || nameItem.equals("")))
		{
			return TYPE_TREE_CONTAINER;
		}
		else if(containerPath.equals(TREES) && (nameItem != null && !nameItem.equals("")))
		{
			return TYPE_TREE;
		}
		
		else if(containerPath.equals(SERVERS) && (nameItem != null && !nameItem.equals("")))
		{
			return TYPE_SERVER;
		}
		else if(containerPath.startsWith(TREES + "/"))
		{
    		// Counts slash components; only a count of exactly two with no name is decided here.
    		StringTokenizer counter = new StringTokenizer(containerPath,"/");
    		tempObj = null;
    		
			int counted = 0;
			
    		while(counter.hasMoreTokens())
        	{
        		tempObj = counter.nextToken();
				counted++;
            }
			
			if(counted == 2 && (nameItem == null || nameItem.equals("")))
			{
				return TYPE_TREE;
			}
		}

		/*
		 * At this point we know we are dealing with a API container path. We can now
		 * look in the dircontext type hash.
		 */

        tempObj = getNameClassCacheValue(nameItem, containerPath);
        
        // A cached "Unknown" or generic NDS type is not trusted, and the code goes on to a live
        // lookup that can give a more specific answer.
        if(tempObj != null)
        {
            NameClassPair temp =
                ((NameClassInfo)tempObj).nameClassPair;
                
            if(temp != null)
            {
            	String cache = getContextType(temp.getClassName());
   
            	/*
            	 * There should be no anomolous cases in which
            	 * the NSI path differs from the JNDI lookup.
            	 * However, if there are, we don't want the NSI
            	 * to report difference.
            	*/
            	
            	if(!cache.equals(TYPE_UNKNOWN) &&
            		!cache.equals(TYPE_NDS_DIR))
            	{
             		return cache;
            	}
            }
        }
		
		// Return the context type.

		tempObj = resolvePath(containerPath);

		// An unresolved container gives "Unknown" rather than an exception, unlike isDirectory.
		if(tempObj == null)
		{
			return TYPE_UNKNOWN;
		}

		ctx = (Context)tempObj;

		Object tempCtx = null;

		if(nameItem != null)
		{
			// Check the hash.

			String tempName = null;

			// Under an NDS volume context the name is tried first with a leading '/', then bare;
			// elsewhere only the bare name is tried.
			if(ctx instanceof VolumeDirContext)
			{
				tempName = "/" + nameItem;
			}
			else
			{
				tempName = nameItem;
			}

			tempObj = resolveName(ctx, tempName,containerPath);
			if(tempObj == null)
			{
				if(tempName.startsWith("/"))
				{
					tempObj = resolveName(ctx,nameItem,containerPath);
				}
				if(tempObj == null)
				{
					return TYPE_UNKNOWN;
				}
			}
			tempCtx =(Context)tempObj;
		}
		else
		{
			// With a null name the container itself is classified.
			tempCtx = ctx;
		}
			
		/*
		 * We will check the instanceof via the following logic
		 * flow.
		 */

		// Is it a Directory?
		if(tempCtx instanceof DirectoryDirContext)
			return TYPE_DIRECTORY;
		else if(tempCtx instanceof FileDirContext)
			return TYPE_FILE;

		else if(tempCtx instanceof OrganizationDirContext)
			return TYPE_ORGANIZATION;
		else if(tempCtx instanceof OrganizationalUnitDirContext)
			return TYPE_ORGANIZATIONAL_UNIT;
		else if(tempCtx instanceof NetWareServersContext)
			return TYPE_SERVER_CONTAINER;
		else if(tempCtx instanceof NCPServerDirContext)
			return TYPE_SERVER_CONTAINER;
		else if(tempCtx instanceof ServerDirContext)
			return TYPE_SERVER;		
		else if(tempCtx instanceof NetWareTreesContext)
			return TYPE_TREE_CONTAINER;		
		else if(tempCtx instanceof TopDirContext)
			return TYPE_TREE;
		else if(tempCtx instanceof com.novell.service.file.nw.naming.VolumeDirContext)
			return TYPE_VOLUME;
		else if(tempCtx instanceof VolumeDirContext)
			return TYPE_VOLUME;
		else if(tempCtx instanceof UserDirContext)
			return TYPE_USER;
		else if(tempCtx instanceof AliasDirContext)
			return TYPE_ALIAS;
		else if(tempCtx instanceof PrinterDirContext)
			return TYPE_PRINTER;
		else if(tempCtx instanceof QueueDirContext)
			return TYPE_QUEUE;		

		else if(tempCtx instanceof CountryDirContext)
			return TYPE_COUNTRY;
		else if(tempCtx instanceof LocalityDirContext)
			return TYPE_LOCALITY;
		else if(tempCtx instanceof OrganizationalRoleDirContext)
			return TYPE_USER;		
		else if(tempCtx instanceof NdsDirContext)
		{
			// The chain returns the first match, so where one class extends another its position
			// decides the answer; the generic NDS and file-system root types are tested last.
			return TYPE_NDS_DIR;
		}
		else if(tempCtx instanceof FileSystemInitialDirContext)
		{
			return TYPE_FILE_SYSTEM;
		}
		else
		{
			return TYPE_UNKNOWN;
		}
	}

	/**
	 * This method does not throw an exception.
	 */
    private String getVolumeFromName()
    {
    	// Walks upward from the current path, like getNearestUserContainer, until a level resolves
    	// to either volume context class, and returns that path. It returns null when a level does
    	// not resolve or the split gives an empty parent or child.
    	Object tempObj = null;
    	String volumeName = null;
		String fullPath = fileLocation.getImplPath();
        
        if(fullPath == null || fullPath.equals(""))
		{
			return null;
		}
		
		// Start walking up the path until we cant go any higher.
		
		while(true)
		{
			tempObj = (Context)resolvePath(fullPath);
			if(tempObj == null)
			{
				volumeName = null;
				break;
			}
			
	       	// Determine the type.
            if((tempObj instanceof
					com.novell.service.file.nw.naming.VolumeDirContext) ||
				(tempObj instanceof VolumeDirContext))
			{
	       		// We have found a volume.
    			volumeName = fullPath;
				break;
	       	}
	       	else
			{
				// Keep moving up the chain.
				
				String[] resolvedPath = getParentChildPath(fullPath);

				if(resolvedPath == null || resolvedPath[PARENT] == null ||
						resolvedPath[PARENT].equals("") ||
						resolvedPath[CHILD] == null ||
						resolvedPath[CHILD].equals(""))
				{
					volumeName = null;
					break;
				}
				else
				{
					fullPath = resolvedPath[PARENT];
				}				
			}
		}
	    return volumeName;
    }

    
	/**
	 * This method does not throw an exception.
	 * 
	 */
	private boolean getVolumeInformation(String path, VolumeInfo volObj)
	{
		// Fills volume and server names for the path and reports whether they are usable. Tree
		// paths also need a non-empty host server name, while Servers paths need only the volume
		// name.
		String[] volPathName =  null;
		
		// Extract the volume name and path.
		volPathName = getVolumeNameAndPath(path);

		// Store the volume name.
		volObj.volumeName = volPathName[VOLUME_NAME];

		if(volObj.volumeName == null || volObj.volumeName.equals(""))
		{
			return false;
		}
		
		// Get the server name.
		volObj.serverName = getServerName(volPathName[VOLUME_PATH]);

		if(path.startsWith(TREES))
		{
			// Now for a tree volume we must have a server.
			if(volObj.serverName == null || volObj.serverName.equals("")
				|| volObj.volumeName == null || volObj.volumeName.equals(""))
			{
				return false;
			}
		}
		else
		{
			if(volObj.volumeName == null || volObj.volumeName.equals(""))
			{
				return false;
			}			
		}

		return true;		
	}
	
    
	/**
	 * This method does not throw an exception.
	 * 
	 */
	private String[] getVolumeNameAndPath(String path)
	{
		// Both slots stay null when the path is too short or starts with neither prefix, and
		// callers test for that.
		String[] info = new String[2];
		StringTokenizer tokens = new StringTokenizer(path, "/");
		int index = 0;
		String workPath = "";
		Object temp = null;

		// First see if volume is for the server.
		if(path.startsWith(SERVERS))
		{
			// Servers layout: the fourth component is the volume, and the path keeps the first
			// four. For example "Servers/S/A/V/dir" gives path "Servers/S/A/V" and volume "V".
			for(int i=0; i<4; i++)
			{
				if(tokens.hasMoreTokens())
				{
					// Get the token.
					temp = tokens.nextToken();
			
					// Update the path.
					if(workPath.equals(""))
					{
						workPath = workPath + temp;
					}
					else
					{
						workPath = workPath + "/" + temp;
					}
					
					if(i == 3)
					{
						info[VOLUME_NAME] = (String)temp;
						info[VOLUME_PATH] = workPath;
					}
				}
			}
			
			return info;
		}

		/*
		 * If trees, we look to see if we have a file system. If so, collapse it.
		 */

		if(path.startsWith(TREES))
		{
			int treeIndex = 0;
			boolean grabbedItem = false;

			treeIndex = path.indexOf(TYPE_FILE_SYSTEM);

			// File-system tree layout: the component right after "FileSystem" is the volume. For
			// example "Trees/T/O/FileSystem/VOL/dir" gives path "Trees/T/O/FileSystem/VOL" and
			// volume "VOL".
			if(treeIndex != -1)
			{
				while(tokens.hasMoreTokens())
				{
					// Get the token.
					temp = tokens.nextToken();

					// Update the path.

					if(workPath.equals(""))
					{
						workPath = workPath + temp;
					}
					else
					{
						workPath = workPath + "/" + temp;
					}
	
					if(grabbedItem)
					{
						info[VOLUME_NAME] = (String)temp;
						info[VOLUME_PATH] = workPath;
						return info;
					}
	
					if(((String)temp).equals(TYPE_FILE_SYSTEM))
					{
						grabbedItem = true;
					}
				}
				return info;
			}

			/*
			 * Otherwise the path is an NDS object path, so it is split
			 * on both "." and "/" delimiters.
			 */
            StringTokenizer localTok = new StringTokenizer(path, "./");

			for(int i=0; i<3; i++)
			{
				if(localTok.hasMoreTokens())
				{
					temp = localTok.nextToken();

					// Update the path.
					if(workPath.equals(""))
						workPath = workPath + temp;
					else
						workPath = workPath + "/" + temp;

					if(i == 2)
					{
						info[VOLUME_NAME] = (String)temp;
						info[VOLUME_PATH] = workPath;

						// Make sure we havn't got to the end of our path.
						if(localTok.hasMoreTokens())
						{
							// Grab the next chunk.
							String remainPath = localTok.nextToken("/");
							if(remainPath.startsWith("."))
							{
								info[VOLUME_PATH] = info[VOLUME_PATH] + remainPath;
							}
							else
							{
								info[VOLUME_PATH] = info[VOLUME_PATH] + "." + remainPath;
							}
						}
					}
				}				
			}
			return info;
		}
		
		
		return info;		
	}


	/**
	 * Treats a path as inside the file system when it has four or more components. Tree paths are
	 * split on both '/' and '.', so "Trees/T/OU.O" counts four and qualifies, while "Trees/T/O"
	 * counts three and does not.
	 */
	private boolean inFileSystem(String containerPath)
	{
		int index = 0;

		if(containerPath == null || containerPath.equals(""))
		{
			return false;		
		}

		if(containerPath.equals(SERVERS) || containerPath.equals(TREES))
		{
			return false;		
		}

		StringTokenizer tokTemp = null;

		if(containerPath.startsWith(SERVERS))
		{
			tokTemp = new StringTokenizer(containerPath,"/");
		}
		else if(containerPath.startsWith(TREES))
		{
			tokTemp = new StringTokenizer(containerPath,"/.");
		}

		if(tokTemp.countTokens() < 4)
		{
			return false;		
		}	
		else
		{
			return true;
		}
	}


	/**
	 * This method does not throw an exception.
	 * 
	 */
	private boolean inList(String str, Vector list)
	{
		// Compares names ignoring case. A null or empty name, or an empty list, counts as a match,
		// and combineLists adds nothing in those cases.
		if(str == null || str.equals(""))
		{
			return true;
		}
		
    	if(list == null || list.isEmpty())
    	{
    		return true;
    	}
    	
		int listSize = list.size();
		if(listSize == 0)
		{
			return true;
		}

		String compare = "";
		NameClassPair temp = null;
		
		for(int i = 0; i < listSize; i++)		
		{
			// Get the element.
			temp = (NameClassPair)list.elementAt(i);

			if(temp != null)
			{
				// Compare ignoring case.
				compare = temp.getName();
				if(compare != null)
				{				
					if(str.equalsIgnoreCase(compare))
					{
						return true;
					}
				}
			}
		}
		
		return false;
	}
	
    public void initialize() throws InstallException
	{
		return;
	}

    public boolean isAuthenticatable() throws InstallException
    {
	    // Needs at least a domain component: "Trees" returns false, "Trees/T" returns true.
	    String path = fileLocation.getImplPath();

        if(path == null || path.equals(""))
        {
            return false;
        }

		// Do we have two components?

		StringTokenizer numTok = new StringTokenizer(path, "/");

		if(numTok.countTokens() < 2)
		{
			return false;		
		}
        
		return true;
    }

    public boolean isAuthenticated() throws InstallException
    {
        return isAuthenticated(false);
    }

    public boolean isAuthenticated(boolean promptAllowed) throws InstallException
    {
		// Asks the session whether the path's domain is authenticated, optionally allowing a
		// prompt; on success, the session's values are copied back into the file location. Lookup
		// caches are not changed here.
		Vector domainData = null;

        // Is the path to be authenticated to?
		
		if(!isAuthenticatable())
        {
			processLog("NSIFileLocationImpl.isAuthenticated: " +
				"returned false because isAuthenticatable " +
				"is false.");
            return false;
        }

		domainData = getDomainTypeAndName();

		if(domainData == null)
		{
			processLog("NSIFileLocationImpl.isAuthenticated: " +
				"returned false because domainData is null.");
			return false;
		}

		String domain = (String)domainData.elementAt(DOMAIN_NAME);

        if(domain == null || domain.equals(""))
        {
        	processLog("NSIFileLocationImpl.isAuthenticated: " +
				"returned false because domain is null.");
            return false;
        }

		AuthenticationSession authSession = new AuthenticationSession();

		setASData(authSession);

		boolean authenticated = authSession.checkAuthentication(domain, promptAllowed);

		if(authenticated)
		{
			setFileLocationData(authSession);
		}

		processLog("NSIFileLocationImpl.isAuthenticated: domain " + domain +
			" returned " + authenticated + ".");
		return authenticated;
    }


    public boolean isDirectory(String name)
		throws InstallException
    {
        // This function needs to resolve the path we are in.
        // It then needs to resolve the name given off the user
        // path. We then need to determine if we have a directory
        // or a file.
	    String path = fileLocation.getImplPath();

        // An entry from the last listing of this same directory answers without any lookup.
        NameClassInfo classInfo = getNameClassCacheValue(name, path);
        if(classInfo != null)
        {
            NameClassPair temp = classInfo.nameClassPair;
            if(temp != null)
            {
            	return isDirectoryType(temp.getClassName());    		
            }
        }

        Object tempObj = resolvePath(path);

		if(tempObj == null)
		{
	        // Unlike getType, a container or name that does not resolve raises InstallException
	        // rather than returning a value.
	        throw(new InstallException(
	        	"(NSIFileLocationImpl)isDirectory:" +
	        		"Context was null on JNDI path Lookup."));
		}

        Context  ctx = (Context)tempObj;
		
		String tempName = null;

		// Under an NDS volume context the name is tried with a leading '/' first, then bare.
		if(ctx instanceof VolumeDirContext)
		{
			tempName = "/" + name;
		}
		else
		{
			tempName = name;
		}

        tempObj = resolveName(ctx, tempName,path);      
		Context tempCtx = null;
	        
        if(tempObj == null)
        {
	        if(tempName.startsWith("/"))
	        {
		        tempObj = resolveName(ctx,name,path);
	        }
	        if(tempObj == null)
	        {
	        	throw(new InstallException(
	        	"(NSIFileLocationImpl)isDirectory:" +
	        		"Context was null on JNDI name Lookup."));
	        }
        }
        
        tempCtx = (Context)tempObj;

        // A file context is tested before the directory-like list; any other type not listed below
        // counts as not a directory.
        if(tempCtx instanceof FileDirContext)
        {
        	return false;
        }
        else if(tempCtx instanceof DirectoryDirContext ||
            tempCtx instanceof com.novell.service.file.nw.naming.VolumeDirContext ||
            	tempCtx instanceof OrganizationDirContext ||
            	tempCtx instanceof OrganizationalUnitDirContext ||
            	tempCtx instanceof TopDirContext ||
		        tempCtx instanceof NetWareTreesContext ||
		        tempCtx instanceof CountryDirContext ||
		        tempCtx instanceof NdsDirContext ||
		        tempCtx instanceof VolumeDirContext ||
				tempCtx instanceof FileSystemInitialDirContext)
		{
			// Make an entry to our cached name table.
			setCtx((path + "/" + name),tempCtx);
			return true;
        }
        else
        {
        	return false;
        }
    }

	/**
	 * This method does not throw an exception.
	 * 
	 */
    private boolean isDirectoryType(String type)
    {
    	// Class names, matched ignoring case, that count as directories when isDirectory answers
    	// from the name-class cache; this includes both names attached by combineLists.
    	if(type.equalsIgnoreCase("com.novell.service.file.nw." +
    			"naming.DirectoryDirContext"))
    	{
    		return true;
    	}
    	else if(type.equalsIgnoreCase("com.novell.service.nds." +
    			"naming.local.OrganizationDirContext"))
    	{
    		return true;
    	}
    	else if(type.equalsIgnoreCase("com.novell.service.nds." +
    			"naming.local.OrganizationalUnitDirContext"))
    	{
    		return true;
    	}
    	else if(type.equalsIgnoreCase("com.novell.service.nw." +
    			"NetWareTreesContext"))
    	{
    		return true;
    	}
    	else if(type.equalsIgnoreCase("com.novell.service.nds." +
    			"naming.local.TopDirContext"))
    	{
    		return true;
    	}
		else if(type.equalsIgnoreCase("com.novell.service." +
				"file.nw.naming.VolumeDirContext"))
		{
			return true;
		}

		else if(type.equalsIgnoreCase("com.novell.service." +
				"nds.naming.local.VolumeDirContext"))
		{
			return true;
		}

    	else if(type.equalsIgnoreCase("com.novell.service.nds." +
    			"naming.local.CountryDirContext"))
    	{
    		return true;
    	}

    	else if(type.equalsIgnoreCase("com.novell.service.nds." +
    			"naming.local.LocalityDirContext"))
    	{
    		return true;
    	}
    	
    	else if(type.equalsIgnoreCase("com.novell.service.nds." +
    			"naming.local.NdsDirContext"))
    	{
    		return true;
    	}
    	
		else if(type.equalsIgnoreCase("com.novell.service.server." +
				"ServerDirContext"))
		{
			return true;
		}

		else if(type.equalsIgnoreCase("com.novell.service.file.nw." +
				"naming.FileSystemInitialDirContext"))
		{
			return true;
		}

		else if(type.equalsIgnoreCase("com.novell.service.nds." +
				"naming.NdsDirContext"))
		{
			return true;
		}
		
    	return false;
    }
	
	/**
	 * This method does not throw an exception.
	 * 
	 */
	private boolean isNameFileSystemType(String name)
	{
		NameClassInfo classTemp = null;
		NameClassPair nameClassTemp = null;
		String pathName = null;

		// Answers only from the last listing of the current directory, without a live lookup. A
		// name that was not listed there gives false, and append then moves on to other checks.
		classTemp = getNameClassCacheValue(name, fileLocation.getImplPath());

		if(classTemp != null)
		{
			nameClassTemp = classTemp.nameClassPair;

			if(nameClassTemp != null)
			{
				pathName = nameClassTemp.getClassName();

				// Check to see if a positive match of file system.
				if(pathName != null)
				{
					if(pathName.startsWith("com.novell.service.file.nw.naming"))
					{
						return true;
					}
					else
					{
						return false;
					}
				}
				else
				{
					return false;
				}
			}
			else
			{
				return false;
			}
		}
		else
		{
			return false;
		}
	}


	/**
	 * This method does not throw an exception.
	 * 
	 */
    private boolean isNameNdsType(String name)
    {
		NameClassInfo classTemp = null;
		NameClassPair nameClassTemp = null;
		String pathName = null;

		// The prefix also covers the "local" NDS context classes, since their package names start
		// with it.
		classTemp = getNameClassCacheValue(name, fileLocation.getImplPath());

		if(classTemp != null)
		{
			nameClassTemp = classTemp.nameClassPair;

			if(nameClassTemp != null)
			{
				pathName = nameClassTemp.getClassName();

				// Check to see if a positive match of NDS.
				if(pathName != null)
				{
					if(pathName.startsWith("com.novell.service.nds.naming"))
					{
						return true;
					}
					else
					{
						return false;
					}
				}
				else
				{
					return false;
				}
			}
			else
			{
				return false;
			}
		}
		else
		{
			return false;
		}
    }

    public Enumeration list() throws InstallException
    {    	
		/*
		 * Clear our cache of name class pairs.
		 * The enumeration stores name class lookups, which
		 * make subsequent isDirectory and getType
		 * calls faster.
		 */
    	nameClassCache = new HashCache(2048);
		
		// The Enumerator resolves and lists the current path in its constructor, so resolution and
		// listing errors are raised here rather than during iteration.
		return new Enumerator();
    }
       
	private void log(String e)
	{
		System.err.println(e);
	}

	public void mountMedia(String pMediaName, String pPassword) throws InstallException
	{
		return;
	}
    
    protected String myGetMessage(String rbGetString)
	{
		return myGetMessage(rbGetString, null, null);
	}
    
    protected String myGetMessage(String rbGetString, String str)
	{
		return myGetMessage(rbGetString, str, null);
	}
    
    protected String myGetMessage(String rbGetString, String str1, String str2)
	{
        if(mf == null)
            mf = new PropertiesMsgFile();

		if(str1 == null && str2 == null)
		{
			return mf.getMessage(rbGetString);
		}

		// The argument array holds one slot when only str1 is given and two when str2 is given; a
		// null str1 with a non-null str2 gives [null, str2].
		Object[] args = (str2 != null)?new Object[2]:new Object[1];
		args[0] = str1;
		if(str2 != null)
			args[1] = str2;

		return mf.getMessage(rbGetString, args);
	}	

	private boolean nameResolved(String name)
	{
  		if(name == null || name.equals(""))
  		{
	    	return false;
    	}
    
    	if(previousName == null)
    	{
       		previousName = name;
       		return false;
    	}
    
     	boolean resolved = (name.equals(previousName));
    	previousName = name;
    	return resolved;  
  	}

    public String[] parse() throws InstallException
    {
        // Breaks the current path into lookup-order components. Servers paths split on '/'. Tree
        // paths keep the first two components, then the third component's dotted parts in reverse,
        // then the rest. Example: "Trees/T/CN.OU.O/x" gives ["Trees", "T", "O", "OU", "CN", "x"].
        // An empty path gives null.
        Vector elementList = new Vector();
	    String fullPath = fileLocation.getImplPath();
        
        if(fullPath == null || fullPath.equals(""))
        {
            return null;
        }

       	// Check for Servers container.
       	if(fullPath.startsWith(SERVERS))
       	{
       		StringTokenizer tok = new StringTokenizer(fullPath, "/");
       		
       		while(tok.hasMoreTokens())
       		{
	            elementList.addElement(tok.nextToken());
       		}
       	}
       	else
       	{
       		StringTokenizer tok1 = new StringTokenizer(fullPath, "/");
       		
       		/*
       		 *  The elements are separated into the following contructs:
       		 * 
       		 *  Domain Name
       		 *  Container
       		 *  Object Name (NDS) that is one piece
       		 *  Volume (FS)
       		 *  Qualified File Path (FS)
       		 * 
       		*/
       		
       		// How many tokens do I have?
       		int size = tok1.countTokens();
       		
       		// If we have less than three tokens, we at most have the object name or less.
       		if(size < 3)
       		{
       			// Paths with fewer than three components have no dotted object name to reverse.
       			for(int i=0; i<size; i++)
       			{
       				elementList.addElement(tok1.nextToken());
       			}		       			
       		}
       		else
       		{
       			// We have three principal construct elements so far.
	       		elementList.addElement(tok1.nextToken());
	       		elementList.addElement(tok1.nextToken());
       			String tempName = tok1.nextToken();

                /*
                 *  The basic goal for the string below is to create an
                 *  array which we can copy into a vector in reverse order,
                 *  so that Context lookup of the path info will occur
                 *  in proper order.
                */


            	StringTokenizer tok2 = new StringTokenizer(tempName, ".");
            	int tempSize = tok2.countTokens();
            	String[] tempList = new String[tempSize];
            	
            	for(int i=0; i<tempSize; i++)
            	{
            		tempList[i] = tok2.nextToken();
            	}
            	
            	// Add in reverse order.
            	for(int i = (tempSize-1); i >= 0; i--)
            	{
            		elementList.addElement(tempList[i]);
            	}
            	
            	// Copy the rest of the elements to the vector.
            	if(size > 3)
            	{
            		for(int i=3; i < size; i++)
            		{
            			elementList.addElement(tok1.nextToken());
            		}
           		}
       		}       
       	}
		
		String[] returnArray = new String[elementList.size()];
		elementList.copyInto(returnArray);
		return returnArray;	
    }
        
    private boolean pathResolved(String path)
    {
    	// Reports true only when the same non-empty path arrives twice in a row, and it always
    	// records the new path. The first call after a reset therefore returns false.
    	if(path == null || path.equals(""))
    	{
    		return false;
    	}
    	
    	if(previousPath == null)
    	{
    		previousPath = path;
    		return false;
    	}
    	
    	boolean resolved = (path.equals(previousPath));
    	previousPath = path;
    	return resolved;
    }
	    
    /**
     * Write an entry to the log file.
     * @param msg The message we want to write to the log.
     */
    protected void processLog(String msg)
    {
        // The log is fetched on demand, so logging works even if it was unavailable when the
        // object was built; with no log the message is dropped.
        if(log == null)
            log = (new ToolKit()).getLogFile();
        if(log != null)
            log.writeLogFile(this, 1, 1, 0, msg);
    }

    private void processLog(String serverName, String msg)
    {
        if(log == null)
            log = (new ToolKit()).getLogFile();
        // Same as processLog(String) but writes with a different last level argument; serverName
        // is not part of the message.
        if(log != null)
            log.writeLogFile(this, 1, 1, 3, msg);
    }
	
	public void remove() throws InstallException
	{
		// Goes up one level. Servers paths lose their last slash component, and tree paths lose
		// their leftmost dotted NDS part first (see doComplexRemove). A null path becomes "" and
		// an empty path stays as it is.
		String path = fileLocation.getImplPath();
		int index = 0;		

		if(path == null)
		{
			fileLocation.setImplPath("");
			return;		
		}
		else if(path.equals(""))
		{
			return;		
		}
		else if(path.startsWith(SERVERS))
		{
			// Set the new path.
			fileLocation.setImplPath(doSimpleRemove(path));
		}
		else
		{
			// Set the new path.
			fileLocation.setImplPath(doComplexRemove(path));
		}
    }

    public void removeDirectory(String dirName) throws InstallException
    {
		// Destroys dirName under the current path, or, with no name, the current path's last slash
		// component under its parent. A non-empty directory is raised as an install error; other
		// naming failures are printed and logged, not thrown.
		String path = fileLocation.getImplPath();
        
        Object tempObj = resolvePath(path);
        if((DirContext)tempObj == null)
        {
        	return;
		}
		
        try
        {
            // A fresh root context is built for each call and replaces jndiContext.
            setToInitialContext();
            Context temp_ctx = jndiContext;
                        
            /*
             * Split the path into the parent path and the
             * child name, look up the parent and destroy
             * the child on it.
            */
			if(temp_ctx != null)
            {
				System.out.println("Name of distinguished name is " + path);

				// Example: "Servers/S/A/V/d" splits into parent "Servers/S/A/V" and child "d".
				int index = path.lastIndexOf('/');
				String parentPath = path.substring(0,index);
				String childPath = path.substring(index+1);

				// A named directory is removed from the current path itself.
				if(dirName != null && !dirName.equals(""))
				{
					parentPath = path;
					childPath = dirName;
				}

				System.out.println("*********Planning to remove " + childPath +
					" from " + parentPath);
                
                /*
                 * Now lookup the parent context.
                */
                
                Context context = (Context)temp_ctx.lookup(parentPath);                    
				if(context != null)
				{
					System.out.println("Planning to remove " + childPath +
						" from " + parentPath);                    						
					context.destroySubcontext(childPath);
           	    }
            }
        }
        catch(ContextNotEmptyException cre)
        {
            throw new InstallBadContextException("ContextNotEmpty");
        }
    
        catch(NamingException ne)
        {
        	ne.printStackTrace();
            processLog("NSIFileLocationImpl.unlink:Naming exception. Exception is: " + ne);
        }
    }

    public static void removeDomain(String domain)
	{
		// Names are stored upper-cased, so removal ignores the caller's casing.
		domain = domain.toUpperCase();
		domainHash.remove(domain);
		return;
	}

    public boolean rename(String oldFileOrDirectoryName, String newFileOrDirectoryName) throws InstallException
    {
	    // Renames an entry under the current path. If any of attribute positions 1, 3 or 4 is
	    // clear, positions 1 to 4 are set before the rename, and the original bits are written
	    // back to the new name afterwards. If the rename fails, the original bits are written back
	    // to the old name. It returns false for empty names, an unresolved container or any
	    // exception.
	    Object       tempObj = null;
	    Context  	 ctx = null;
	    BitSet       oldAttr = null;
	    boolean      ip = false;

        // Sanity check.        
		if(oldFileOrDirectoryName == null || oldFileOrDirectoryName.equals("") ||
			newFileOrDirectoryName == null || newFileOrDirectoryName.equals(""))
		{
			return false;
		}        
  		
		String container = fileLocation.getImplPath();
	    
	    try
	    {    
			tempObj = resolvePath(container);
			
			if(tempObj == null)
			{
				return false;
			}
				
			ctx = (Context)tempObj;

	    	oldAttr = getStreamAttributes(oldFileOrDirectoryName);
			if(!oldAttr.get(3) ||
				!oldAttr.get(1) ||
					!oldAttr.get(4))
			{
				ip = true;
				BitSet flags = new BitSet();
				flags.set(3);
				flags.set(4);
				flags.set(1);
				flags.set(2);
				setStreamAttributes(oldFileOrDirectoryName, flags);
			}
       		// Both names are relative to the container context.
       		ctx.rename(oldFileOrDirectoryName,newFileOrDirectoryName);
			if(ip)
			{
				setStreamAttributes(newFileOrDirectoryName, oldAttr);
			}
       		return true;
	    }
	    catch(Exception e)
	    {
			if(ip)
			{
				setStreamAttributes(oldFileOrDirectoryName, oldAttr);
			}
	    	return false;
	    }

    }


    public void reset(BitSet options) throws InstallException
    {
		// Replacing the static domain cache clears authenticated domains for every instance, not
		// just this one. The name-class cache is kept.
		domainHash = new HashCache(500);
		contextHash = new HashCache(1024);
		pathChanged = true;
		previousPath = null;
		this.globalCurrentCtx = null;
		this.globalNameCurrentCtx = null;
		previousName = null;		
		setToInitialContext();
    }


	/**
	 * This method does not throw an exception.
	 * 
	 */
    private void resetLookupCache()
    {		
		// Clears per-instance lookup state and rebuilds the root context; the static domain cache
		// and the name-class cache are left in place.
		contextHash = new HashCache(1024);
		pathChanged = true;
		previousPath = null;
		this.globalCurrentCtx = null;
		this.globalNameCurrentCtx = null;
		previousName = null;
		setToInitialContext();
    }


	/**
	 * This function resolves the name only, and does not
	 * need to store the objects on the cache.
	 */

    Object resolveName(Context currentCtx, String name,String path)
    {
    	// Looks up name under currentCtx and returns the result, also kept in
    	// globalNameCurrentCtx. NameNotFoundException returns null and leaves the caches alone.
    	// Any other error resets the caches, re-resolves path from the root, caches it and retries
    	// the name. If that retry fails, everything is reset, the static domain cache included,
    	// and null is returned.
    	if(name == null)
		{
			return null;
		}

		try
    	{
	    	this.globalNameCurrentCtx = currentCtx.lookup(name);
        }
        catch(Exception name_err)
        {
			/*
			 * If the object is not found, just return null to the caller, and don't
			 * clear the hash table or update the global object.
			 */
			if(name_err instanceof NameNotFoundException)
			{
				return null;
			}


	        /*
	         * Otherwise reset the caches, resolve the path again
	         * and retry the lookup of the name.
    	    */
            try
        	{
        		processLog("NSIFileLocationImpl.resolveName:" +
						"CALLING RESET LOOKUP CACHE in resolve name. Name: " +
							name + " Path" + path);

        		// Clear the cached items first.
        		resetLookupCache();
	        
	        	if(jndiContext == null)
	            {
					globalNameCurrentCtx = null;
		    		System.out.println("NSIFileLocationImpl.resolveName:" +
						"Could not get a JNDI initial context.");
                    throw(new Exception("NSIFileLocationImpl.resolveName:" +
						"Could not get a JNDI initial context."));
            	}
	                
				// The path is looked up directly from the root here, bypassing resolvePath, so
				// this retry never triggers an authentication prompt.
				this.globalCurrentCtx = jndiContext.lookup(path);
        		setCtx(path, (Context)this.globalCurrentCtx);

				if(this.globalCurrentCtx != null)
				{
                    this.globalNameCurrentCtx =
                    	((Context)this.globalCurrentCtx).lookup(name); 
        	    }
            }       	
        	catch(Exception re)
            {
	   			globalCurrentCtx = null;
        		globalNameCurrentCtx = null;
				processLog("NSIFileLocationImpl.resolveName:" +
						"RETRY LOOKUP FAILURE for name: " + name +
						" at path " + path +
						" Exception is: " + re);
                try
                {
                	reset(new BitSet());
                }
                catch(Exception resetex)
                {
                	// Do nothing.
				} 
           	}
		}
		return(this.globalNameCurrentCtx);
    }
	
	Object resolvePath(String path)
    {
		return resolvePath(path, true);
    }
	
    /**
     * Resolves a path in three tiers: the held context when the same path was asked last, then the
     * path cache, then a root JNDI lookup whose result is cached. On any failure it checks
     * authentication for the path's domain, clears caches and retries once from the root. A second
     * failure resets everything and returns null.
     */
    Object resolvePath(String path, boolean cached)
    {	    
    	// Sanity check.
		if(path == null)
		{
			return null;
		}
		
		try
		{
			// Because of short-circuit evaluation, pathResolved runs and records the path only
			// while a current context is held.
			if(this.globalCurrentCtx != null && pathResolved(path))
            {
            	pathChanged = false;
           	}
			else
    		{
				/*
				 * If we get here, then the last path we previously lookup
				 * differs from the path passed to resolve path. So it is
				 * possible we already have this one.
				 */
        	    	
				pathChanged = true;
				this.globalCurrentCtx = getCtx(path);

				if(this.globalCurrentCtx == null)
				{
					if(jndiContext == null)
						setToInitialContext();
					
					this.globalCurrentCtx = null;

			        if(jndiContext == null)
			        {
			            throw(new Exception("NSIFileLocationImpl.resolvePath:" +
							"Could not get a JNDI initial context."));
			        }

					this.globalCurrentCtx = jndiContext.lookup(path);

					/*
					 * If the jndi context was obtained, return the context.
					 * Otherwise return an exception. If the context was
					 * not obtained via Jndi, it is possible that perhaps
					 * we are not authenticated.
					 */

					if(this.globalCurrentCtx == null)
					{
						processLog("NSIFileLocationImpl.resolvePath:" +
							"Could not get a JNDI context for path: " + path);
						throw(new Exception("NSIFileLocationImpl.resolvePath:" +
							"Could not get a JNDI context for path: " + path));
					}

		    		setCtx(path, (Context)this.globalCurrentCtx);
				}	            
        	}
    	}
		
		catch(Exception jndia_err)
		{
            /*
			 * If we get here, it is likely that the namespace does not
    		 * include this path entry, so check the authentication of
    		 * the domain and retry the lookup.
    	    */

			Vector domainData = getDomainTypeAndName();
			String domain = null;

			if(domainData != null)
			{
				domain = (String)domainData.elementAt(DOMAIN_NAME);

                /* Lets prompt for authentication */
               	NSIAuthenticator.isAuthenticated(domain);
			}

            try
        	{
            	// Clear the cache.
            	resetLookupCache();

                if(jndiContext == null)
                {
           			processLog("NSIFileLocationImpl.resolvePath:" +
						"RETRY LOOKUP FAILURE: " + path +
						" Could not get JNDI initial context.");
                   		throw(new Exception("NSIFileLocationImpl.resolvePath:" +
							"RETRY Could not get a JNDI initial context."));
            	}

        		this.globalCurrentCtx = jndiContext.lookup(path); 
        		setCtx(path, (Context)this.globalCurrentCtx);
            }
            
            catch(Exception jndia_jndi_err)
           	{
            	globalCurrentCtx = null;
				processLog("NSIFileLocationImpl.resolvePath:" +
						"RETRY LOOKUP FAILURE: " + path);

				try
                {
 			       	// Resetting also replaces the static domain cache, so a failed path clears
 			       	// domain state for all instances.
 			       	reset(new BitSet());
                }
                
                catch(Exception resetex)
                {
                	// Do nothing.
                }
           	}
        }
        
        return globalCurrentCtx;
    }

 	private PathInfo separatePathInformation(String containerName)
    {
    	// Sanity check
    	if(containerName == null || containerName.equals(""))
    	{
    		return null;
    	}
    	
    	PathInfo pathInfo = new PathInfo();
    	
        StringTokenizer pathTokenizer = new StringTokenizer(containerName,"/");
        
        int numTokens = pathTokenizer.countTokens();
        
		// Nothing to construct if only 1 element tokens.
		if(numTokens == 1)
		{
   			pathInfo.path = "";
       		pathInfo.fileName = pathTokenizer.nextToken();
        	return pathInfo;
        }
        else if(numTokens == 0)
        {
        	return null;
        }
		else
		{                	
			pathInfo.path = "";

    		for(int i=0; i<numTokens; i++)
    		{
    			// The last token is the file name.
    			if(i == (numTokens-1))
    			{
    				pathInfo.fileName = pathTokenizer.nextToken();
    				break;
    			}

    			if(i != 0)
               	{
               		pathInfo.path = pathInfo.path + "/" + pathTokenizer.nextToken();
               	}
               	else
               	{
               		pathInfo.path = pathInfo.path + pathTokenizer.nextToken();
               	}                
    		}
   		}

		return pathInfo;
    }


	/**
	 * This method does not throw an exception.
	 * 
	 */
	private void setASData(AuthenticationSession asObj)
	{
		// Sanity check.	
		if(asObj  == null || fileLocation == null)
		{
			// Copies every file-location field, including the edit permissions and prompt flag,
			// into the session; authenticate and isAuthenticated both rely on this starting state.
			return;
		}

		/*
		 * Copy all the data on the current FileLocationObj to the
		 * AuthenticationSession.
		 */

		// Non edit fields first.

		asObj.setTreeName(fileLocation.getTree());
		asObj.setServerName(fileLocation.getServer());
		asObj.setDomainType(fileLocation.getDomainType());
		asObj.setDomainAddressType(fileLocation.getDomainAddressType());
		asObj.setDomainAddress(fileLocation.getDomainAddress());
		asObj.setUserName(fileLocation.getUser());
		asObj.setUserContext(fileLocation.getUserContext());
		asObj.setPassword(fileLocation.getPassword());


		asObj.setPromptFlag(fileLocation.promptFlag());
		asObj.setForceAuthentication(fileLocation.forceAuthentication());
		asObj.setLoginDescription(fileLocation.getLoginDescription());

		asObj.setAllowEditTreeName(fileLocation.allowEditTreeName());
		asObj.setAllowEditContext(fileLocation.allowEditContext());
		asObj.setAllowEditUserName(fileLocation.allowEditUserName());
		asObj.setAllowEditDomainType(fileLocation.allowEditDomainType());
		asObj.setAllowEditServerName(fileLocation.allowEditServerName());
	}


    public void setCtx(String path, Context ctx)
    {
    	// An existing entry for the same path string is replaced.
    	contextHash.put(path, ctx);    
    }

    public void setDateAndTime(String streamName,Date date)
    	throws InstallException
    {
 		// Encodes a Date into the packed modify date and time of the named entry and writes them
 		// back. Empty input or an unresolved entry returns silently, and write failures are only
 		// logged.
 		String  container = fileLocation.getImplPath();
			
		if(streamName == null || streamName.equals("") ||
				date == null ||
			container == null || container.equals(""))
		{
			return;
		}

       	NetwareFile   netwareFile = null;
      	Object 		  tempObj = null;
    
      	tempObj = resolvePath(container);

		if(tempObj == null)
		{
			return;
		}

		Context ctx = (Context)tempObj;

		tempObj = resolveName(ctx,streamName,container);

		if(tempObj == null)
		{
			tempObj = resolveName(ctx,("/" + streamName),container);
			if(tempObj == null)
			{
				return;
			}
		}
		    
   		netwareFile = (NetwareFile)tempObj;
	    
    	Calendar cal = null;
    
    	cal = Calendar.getInstance(TimeZone.getDefault());
    	cal.setTime(date);    

    	int month = cal.get(Calendar.MONTH);
    	int day = cal.get(Calendar.DATE);
    	// Calendar's full year minus 1900, minus 80 below, gives years since 1980. Shifts bind
    	// looser than + and -, so year - 80 << 9 means (year - 80) << 9.
    	int year = cal.get(Calendar.YEAR) - (1900);
    	int hour = cal.get(Calendar.HOUR_OF_DAY);
    	int minute = cal.get(Calendar.MINUTE);
    	int second =  cal.get(Calendar.SECOND);
    
		int moddate = (year - 80 << 9 ) |
                (month + 1 << 5) | day;
				
    	// Seconds are halved, so 12:25:15 encodes as (12 << 11) | (25 << 5) | 7 = 0x6327 and reads
    	// back as 12:25:14.
    	int modtime = (hour << 11) | (minute << 5) | (second / 2);    
    
    	try
    	{
       		DirectoryEntryInformation dei = netwareFile.getDirectoryEntryInformation();
       		// The mask value selects which fields are written; this code passes the same mode to
       		// setDirectoryEntryInformation as setStreamAttributes does.
       		dei.setModifyMask(768);
       		dei.setModifyTime(modtime);
       		dei.setModifyDate(moddate);
       		netwareFile.setDirectoryEntryInformation(dei, 2);
    	}
    	catch(Exception e)
    	{
            
			processLog("NSIFileLocationImpl.setDateAndTime:" +
                "Exception while setting date and time. Exception is: " + e);
    	}
    }

    public static void setDomain(String name)
	{
		// Marks the domain as authenticated ("true"); authenticate calls this after success.
		setDomain(name, true);
	}

    public static void setDomain(String name, boolean value)
	{
		// The name is removed first and then stored upper-cased, so any earlier value for this
		// domain is replaced whatever casing it was stored with.
		removeDomain(name);
		String dom = "true";

		if(!value)
		{
			dom = "false";
		}		

		name = name.toUpperCase();
		domainHash.put(name, dom);
	}

    private void setFileLocationData(AuthenticationSession asObj)
    {
    	// Copies the password exactly as the session holds it.
    	setFileLocationData(asObj, false);
    }

    private void setFileLocationData(AuthenticationSession asObj, boolean shouldUseNullPassword)
    {
		// Sanity check.	
		if(asObj  == null || fileLocation == null)
		{
			// Mirror of setASData: copies every session field, edit permissions included, back
			// into the file location.
			return;
		}

		/*
		 * Copy all the data on the current AuthenticationSession to the
		 * FileLocation object.
		 */

		// Non edit fields first.

		fileLocation.setTree(asObj.getTreeName());
		fileLocation.setServer(asObj.getServerName());
		fileLocation.setDomainType(asObj.getDomainType());
		fileLocation.setDomainAddressType(asObj.getDomainAddressType());
		fileLocation.setDomainAddress(asObj.getDomainAddress());
		fileLocation.setUser(asObj.getUserName());
		fileLocation.setUserContext(asObj.getUserContext());
		
		// An empty password that was originally null is stored as null again.
    	if(!shouldUseNullPassword)
    		fileLocation.setPassword(asObj.getPassword());
    	else
    	{
    		if(asObj.getPassword().equals(""))
    			fileLocation.setPassword(null);
    		else
    			fileLocation.setPassword(asObj.getPassword());
    	}

		fileLocation.setPromptFlag(asObj.promptFlag());
		fileLocation.setForceAuthentication(asObj.forceAuthentication());
		fileLocation.setLoginDescription(asObj.getLoginDescription());

		fileLocation.setAllowEditTreeName(asObj.allowEditTreeName());
		fileLocation.setAllowEditContext(asObj.allowEditContext());
		fileLocation.setAllowEditUserName(asObj.allowEditUserName());
		fileLocation.setAllowEditDomainType(asObj.allowEditDomainType());
		fileLocation.setAllowEditServerName(asObj.allowEditServerName());
	}


	/**
	 * This method does not throw an exception.
	 * 
	 */
	private void setNameClassCacheValue(String name, NameClassInfo classInfo)
	{
		// An entry for the same child name is replaced, whatever directory it came from.
		nameClassCache.put(name, classInfo);
	}

 	public void setPathToCurrentDirectory() throws ActionNotSupportedException
	{

	 	// Always throws.
	 	throwNotSupported("setPathToCurrentDirectory");
	}

    public void setStreamAttributes(String streamName, BitSet properties)
    	throws InstallException
    {
    	// Sanity check.
		String  container = fileLocation.getImplPath();
    
		if(streamName == null || streamName.equals("") ||
				container == null || container.equals("") ||
				properties == null)
		{
			return;
		}

       	NetwareFile   netwareFile = null;
      	Object 		  tempObj = null;
    
      	tempObj = resolvePath(container);

		if(tempObj == null)
		{
			return;
		}

		Context ctx = (Context)tempObj;

		tempObj = resolveName(ctx, streamName,container);

		if(tempObj == null)
		{
			tempObj = resolveName(ctx,("/" + streamName),container);
			if(tempObj == null)
			{
				return;
			}
		}
		    
   		netwareFile = (NetwareFile)tempObj;

    	int attr = 0;
    
       if(properties.get(1))
       {
            attr &= ~0x40000;
       }
       else
       {
            attr |= 0x40000;
       }
       
		if(properties.get(2))
       {
       		attr |= 0x20;
       }
       else
       {
       		attr &= ~0x20;
       }
       
       if(properties.get(3))
       {
       		attr |= 1;
       }
       else
       {
       		attr &= ~1;
       }
       
       // Position 4 is handled after position 3 and sets the same bit value 1, so position 4
       // decides its final state.
       if(properties.get(4))
       {
       		attr &= ~1;
       }
       else
       {
       		attr |= 1;
       }
 
		if(properties.get(5))
       {
       		attr |= 0x80;
       }
       else
       {
       		attr &= ~0x80;
       }

         try
         {    
            DirectoryEntryInformation d = netwareFile.getDirectoryEntryInformation();
				d.setModifyMask(2);      
            d.setAttributes(attr);
            netwareFile.setDirectoryEntryInformation(d, 2);
         }
         
         catch(Exception e)
         {
			processLog("Exception while setting stream attributes. Exception is: " +
			e);
         }
       
         return;
    }

    private void setToInitialContext()
    {
		// Only the factory class is set, so the root context carries no credentials;
		// authentication is handled through sessions.
		Hashtable env = new Hashtable();
		env.put(Context.INITIAL_CONTEXT_FACTORY, DEFAULT_ROOT_INITIAL_CONTEXT_IMPL);
    	try
    	{
			// One retry follows any failure. If it also fails, jndiContext is left null and the
			// error is logged and dumped, not thrown.
			jndiContext = new  InitialContext(env);
    	}
    	catch(Throwable  initErr)
       	{
	        try
            {
               	// Retry once.
               	jndiContext = new  InitialContext(env);
            }
            catch(Throwable initErr2)
            {
               	jndiContext = null;
               	processLog("NSIFileLocationImpl.setToInitialContext:" +
               		"Could not get an initial context. Exception is: " + initErr2);
               Util.dumpException(initErr2);
            }
       	}    
    }

	/**
	 * This method does not throw an exception.
	 * 
	 */    
    private String splitOffUserCntx(String userPath)
    {
    	// Returns what follows the first dot after dropping one leading dot: ".admin.dept.org"
    	// gives "dept.org". A name with no dot is returned whole, the same value splitOffUserName
    	// gives.
    	if(userPath == null)
    	{
    		return null;
    	}
    
    	String userCntx = null;
    
		try
		{
			String pathTemp = userPath;
             
      		if(pathTemp.startsWith("."))
       		{
            	pathTemp = pathTemp.substring(1);
       		}
       
	   		int index = pathTemp.indexOf(".");
        
	   		if(index == -1)
	   		{
                userCntx = pathTemp;
            }
            else
	   		{
	       		userCntx = pathTemp.substring(index+1);
           	}
		}
		catch(Exception e)
		{
			//
		}
		
		return userCntx;
    }


	/**
	 * This method does not throw an exception.
	 * 
	 */
    private String splitOffUserName(String userPath)
    {
    	// Returns what precedes the first dot after dropping one leading dot: "admin.dept.org"
    	// gives "admin"; a name with no dot is returned whole.
    	if(userPath == null)
    	{
    		return null;
    	}

    
    	String userName = null;
    
		try
		{     
       		String pathTemp = userPath;
       
       		if(pathTemp.startsWith("."))
       		{
       			pathTemp = pathTemp.substring(1);
       		}
       
       		int index = pathTemp.indexOf(".");
      
       		if(index == -1)
       		{
           		userName = pathTemp;
       		}
       		else
       		{
           		userName = pathTemp.substring(0,index);         
       		}
		}
		
		catch(Exception e)
		{
			//
		}
		
		return userName;
    }
    
    private void throwInvalidPath(String path) throws InstallValidateException
    {
         throw(new InstallValidateException(
			getFormattedMessage("FileLocation.InvalidPath", "Path %0 is invalid or" +
			" not recognizable.", path, null)));
    }
    
    private void throwNotSupported(String methodName) throws ActionNotSupportedException
    {
        // Always throws; the message quotes the given method name, with %0 as its placeholder.
        throw(new ActionNotSupportedException(
			getFormattedMessage("FileLocation.NotSupported", "Action " + "\"" + 
				"%0" + "\" not supported.", methodName, null)));
    }

		

    public void unlink(String fileName) throws InstallException
    {
	    String      path = null;
	    Object            tempObj = null;
        // Destroys the named entry under the current path, or, with no name, the current path's
        // child under its parent via getParentChildPath. On a first failure it sets positions 1 to
        // 4 through setStreamAttributes and retries, then tries the name with a leading '/'. A
        // final failure is dumped and logged, not thrown.
        String nameTemp = fileName;
        
        /*
         * Sanity check for fileLocation.getImplPath.
         * If this is null or empty, then return.
        */         

        path = fileLocation.getImplPath();
        
        if(path == null || path.equals(""))
        {
            return;
        }
        

        if(nameTemp == null || nameTemp.equals(""))
        {
	       	String[] info = getParentChildPath(path);
    	    if(info == null || info[PARENT] == null || info[CHILD] == null ||
        	info[PARENT].equals("") || info[CHILD].equals(""))
	        {
           		return;
		    }
			
			path = info[PARENT];
			nameTemp = info[CHILD];
		}

        tempObj = resolvePath(path,false);

        if(tempObj == null)
        {
            return;
        }
        
        Context ctx2 = (Context)tempObj;

        try
        {   
			ctx2.destroySubcontext(nameTemp);
        }
        catch(Exception re)
      	{
	    	/*
	    	 * The entry may be read only, so make it
	    	 * writable and retry the delete.
	    	 */
	    	 
	    	BitSet flags = new BitSet();
	    	flags.set(3);
	    	flags.set(4);
	    	flags.set(1);
	    	flags.set(2);
	    	
	    	 try
		 	{
				// setStreamAttributes resolves the name under the file location's current path,
				// not under the parent chosen above.
				setStreamAttributes(nameTemp, flags);	 			
		 		ctx2.destroySubcontext(nameTemp);
		 	}
		 	catch(Exception re2)
      		{
				try
				{
					ctx2.destroySubcontext("/" + nameTemp);
				}
        		catch(Exception ne)
        		{
					Util.dumpException(ne);
            		processLog("NSIFileLocationImpl.unlink:Naming exception. Exception is: " + ne);
        		}
        	}
      }
	}

	private void waitForCpDataNlmToLoad()
	{
		/*
		 * First see if we are on Netware.
		 * If not, return.
		 */
		 if(Util.getOSType() != 1)
		 {
		 	return;
		 }

        /*
         * Load cpdata.nlm if it is not loaded yet.
         */
        NINativeRoutines nr = new NINativeRoutines();

		// Nothing is done if the library is already loaded.
		if(nr.isSharedLibraryLoaded("cpdata.nlm"))
		{
			return;
		}
		
        try
        {
            // Starts the load command and returns without waiting for it or checking its result;
            // an exec failure is ignored.
            Runtime.getRuntime().exec("load cpdata");
            return;
        }
        catch(Exception e)
        {
            return;
        }
	}

	/**
	 * Listing of the current path. Names are listed in the constructor. nextElement caches each
	 * pair in the name-class cache with the directory it came from. For file-system root contexts,
	 * hasMoreElements skips names containing +DOS, +LONG, +MAC or +NFS and keeps the next accepted
	 * name ready for nextElement.
	 */
	private class Enumerator implements Enumeration
    {
        private Enumeration elements = null;
        /**
         * Set to the listed context only after a successful list, and used to switch on the name
         * filtering below.
         */
        private Object contextObject = null;
        /**
         * Name read ahead by hasMoreElements for filtered listings; nextElement returns it while
         * it is non-null.
         */
        String nextString = null;
        
        public Enumerator() throws InstallException
        {
			// Errors from resolving or listing propagate to list().
			elements = getList(fileLocation.getImplPath());
     	}
        
        private Enumeration getList(String mainPath) throws InstallException
        {
			Object tempObj = resolvePath(mainPath);

			if(tempObj == null)
	        {     
		        processLog("NSIFileLocationImpl.getList:Path " + mainPath +
						" was not resolved by JNDI.");
		        throw new InstallException("Path " + mainPath +
					" was not resolved by JNDI.");
	        }

			Context ctx = (Context)tempObj;

	        // NDS volume contexts are listed through the same path with a trailing slash.
	        if(ctx instanceof VolumeDirContext)
			{
				tempObj = resolvePath(mainPath + "/");

				if(tempObj == null)
		        {     
			        processLog(null, "Path " + mainPath + " was not resolved by JNDI.");
				    throw new InstallException(
						getFormattedMessage("NSIFileLocationImpl.JNDILookup", "Path %0 was" +
						" not resolved by JNDI.", mainPath, null));
				}
			}
        
			ctx = (Context)tempObj;
       		Enumeration names = null;
       
	     	/*
    	     * This place might be a problem when we're not connected
        	 * to a directory service (normal if non-authenticated).
         	*/
        
        	try
        	{
	            names = ctx.list("");
    	        if((names == null) || !names.hasMoreElements())
        	    {
                   	processLog(myGetMessage("NSIFileLocationImpl.enumNull"));
	        	}
            
    	        contextObject = tempObj;

				/*
				 * If we are in Servers or Trees, then our disclosure
				 * list may not be complete, so the domains known to
				 * the session manager are added.
				 */

				if(mainPath != null &&
					(mainPath.equals(SERVERS) ||
					 mainPath.equals(TREES)))
				{
					names = addConnectionListDomains(names, ctx, mainPath);
				}
			}
		    catch(Exception e)
        	{
				processLog(myGetMessage("NSIFileLocationImpl.listException",
														e.getMessage()));
	            // Any listing failure is wrapped and thrown, unlike the stream operations, which
	            // return null.
	            throw new InstallException(e);
        	}
        	
            return names;
        }
          
        /**
         * For filtered listings, hasMoreElements reads ahead through nextElement, so each call
         * advances the listing. Calls must alternate one-to-one with nextElement, or accepted
         * names are skipped. Names skipped by the filter are still written to the name-class
         * cache.
         */
        public boolean hasMoreElements()
        {
        	if(elements == null)
        	{
        		return false;
        	}
        	
            if(elements.hasMoreElements())
            {

                if((contextObject != null) &&
                    (contextObject instanceof FileSystemInitialDirContext))
                {
                    // make sure there are no extra items enumerated
                    // by the FileSystemInitialDirContext
                    // for example +MAC, +NFS, etc.

					nextString = null;
					while(elements.hasMoreElements() &&
						(nextString = (String)nextElement()) != null)
					{
						if((nextString.indexOf("+DOS")==-1) &&
							(nextString.indexOf("+LONG")==-1) &&
								(nextString.indexOf("+MAC")==-1) &&
								(nextString.indexOf("+NFS")==-1))
	                    	return true;

						nextString = null;
					}
					return false;
                }
                else
                {
                    return true;
                }
            }

            return false;
        }

        public Object nextElement()
        {
             if((contextObject != null) &&
                (contextObject instanceof FileSystemInitialDirContext) &&
				nextString != null)
             {
             	// Returns the read-ahead name without clearing it; the next hasMoreElements call
             	// clears it before reading on.
             	return nextString;
	     }
             // otherwise read the next name class pair and cache it
             else
             {
             	NameClassInfo classInfo = new NameClassInfo();
                
                try
                {
                    NameClassPair pair = (NameClassPair)elements.nextElement();

					// The entry records the current path, so changing the path before getType or
					// isDirectory makes these entries stop matching.
					classInfo.path = fileLocation.getImplPath();
					classInfo.nameClassPair = pair;
					NSIFileLocationImpl.this.setNameClassCacheValue(pair.getName(), classInfo);    
        			return pair.getName();
                }
                catch(Exception e)
                {
                    processLog("NSIFileLocationImpl.nextElement:" +
						"NamingException during list of context. Exception is: " + e);
                    // A failed read returns null, and for filtered listings that also ends
                    // hasMoreElements's loop.
                    return null;
                }
             }
        }
    }
}

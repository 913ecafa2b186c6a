package com.novell.application.install.updatends;

import com.novell.application.install.Driver;
import com.novell.application.install.util.FileLocation;
import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.InstallLocale;
import com.novell.application.install.util.MessageBox;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.RemoteNLMProxy;
import com.novell.service.jncp.NSIException;
import com.novell.service.nds.NdsCaseIgnoreString;
import com.novell.service.nds.NdsInteger;
import com.novell.service.nds.NdsReplicaPointer;
import com.novell.service.server.ServerVersions;
import com.novell.service.session.Session;
import com.novell.service.session.SessionAttrs;
import com.novell.service.session.SessionEnv;
import com.novell.service.session.SessionException;
import com.novell.service.session.SessionManager;
import com.novell.service.session.SessionManagerFactory;

import java.text.Collator;
import java.util.Hashtable;
import java.util.Locale;
import java.util.NoSuchElementException;
import java.util.Vector;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.Name;
import javax.naming.NameClassPair;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;

/**
 * Static helpers that query NetWare trees and servers through JNDI. The constructor must run
 * before getServerInfo, because it sets the static driver and messageFile used there.
 */
class treeAndServerInfo
{
    // Prefix of the NetWare version string.
    public static final transient String NW_SERVER_VERSION_PREFIX  = "Novell NetWare";

    /**
     *   Status text used for a "down" server.
     *
     */
    public static final transient String SERVER_IS_DOWN = "Integer 1";

    /**
     *   Status text used for an "up" server.
     *
     */
    public static final transient String SERVER_IS_UP = "Integer 2";

    private static PropertiesMsgFile messageFile;        // description from UpdateNDS string table
	private InstallLocale displayLocale;

	private static Driver driver;

    // Locale and Collator for sorting strings in correct order
	private static Locale loc = Locale.getDefault();
    private static Collator col = Collator.getInstance(loc);

	public treeAndServerInfo(Driver dr)
	{
		driver = dr;

        // Used to get the localized versions of strings.
		displayLocale = new InstallLocale();
		messageFile = new PropertiesMsgFile(displayLocale, "UpdateNDS", null);
	}

    /**
     *  Get the list of servers to show
     *
     */
    public static Vector getServers() throws NamingException
    {
        return getList("Servers");
    }

    /**
     *  Get the list of trees to show
     *
     */
    public static Vector getTrees() throws NamingException
    {
        return getList("Trees");
    }

    /**
     * Returns the names bound under the "Trees" or "Servers" node of the NetWare initial context,
     * in enumeration order.
     */
    private static Vector getList(String listType) throws NamingException
    {
        // Get the list of names under the Trees or Servers node,
        // depending on listType.

        Hashtable properties = new Hashtable();
        Vector result = new Vector();

        properties.put(Context.INITIAL_CONTEXT_FACTORY, "com.novell.service.nw.NetWareInitialContextFactory");

        Context ctxInitial = new InitialContext(properties);
        Context ctx = null;
        NamingEnumeration enumeration = null;
        try
        {
        ctx = (Context) ctxInitial.lookup(listType);

        enumeration = ctx.list("");

        while (enumeration.hasMore())
        {
            result.addElement(((NameClassPair)enumeration.next()).getName());
        }

        return result;
        }
        finally
        {
            if (enumeration != null) enumeration.close();
            if (ctx != null) ctx.close();
            ctxInitial.close();
        }

    } // getList()


    /**
     * Returns "<major*100+minor>;<DS version>;<tree name>", e.g. NetWare 4.11 gives "411;"
     * followed by the DS version and the tree. If several ServerVersions values exist, their
     * numbers are appended with no separator between them.
     */
    public static String getServerInfo(String serverName) throws NamingException, SessionException
    {
        // Get the version, DS version and tree name of the specified server.


        Hashtable properties = new Hashtable();
        int i = 0;
        Object temp;
        StringBuffer result = new StringBuffer();

        properties.put(Context.INITIAL_CONTEXT_FACTORY, "com.novell.service.server.ServerInitialContextFactory");
        properties.put(Context.PROVIDER_URL, serverName);
        DirContext initialDirCtx = new InitialDirContext(properties);
        NamingEnumeration avEnum = null;
        try
        {
        Attributes attrs = initialDirCtx.getAttributes("");
        ServerVersions serverVersions;
        avEnum = attrs.get("ServerVersions").getAll();

        while (avEnum.hasMore())
        {
            serverVersions = (ServerVersions) avEnum.next();

            // Only 4.x releases with a minor version below 11 trip this check. 4.10 gives 400 <
            // 500 and 10 < 11, so the user is warned and Next is disabled; 4.11 and 5.x pass. The
            // version is still appended either way.
            if (serverVersions.getMajorVersion() * 100 < 500 && serverVersions.getMinorVersion() < 11)
            {
                new MessageBox(
                    driver.getPM().getCurrentFrame(),
                    messageFile.getMessage("UpdateNDS.descriptiveName"),
                    messageFile.getMessage("UpdateNDS.NW410NotSupport"));
                driver.getPM().setNextEnabled(false);
            }

            // Append the major and minor version info.
            result.append(serverVersions.getMajorVersion() * 100 + serverVersions.getMinorVersion());
        }
        
        properties = initialDirCtx.getEnvironment();
        // The session that the server context opened is reused here to read the DS version and
        // tree name.
        Session session = (Session) properties.get("java.naming.session");
        String[] attrIds =
            { "SERVER_INFO_DS_VERSION", "TREE_NAME" };
        SessionAttrs sessionAttrs = session.getAttributes(attrIds);

        for (i = 0; i < attrIds.length; i++)
        {
            temp = sessionAttrs.getValue(attrIds[i]);
            result.append(";" + temp);
        }

        String output = new String(result);
        return output;
        }
        finally
        {
            if (avEnum != null) avEnum.close();
            initialDirCtx.close();
        }

    } // getServerInfo()


    /**
     *  Get the replicas of the [ROOT]
     *
     */
    public static Vector getRootReplicas(String treeName) throws NamingException
    {
        // Get the server names of the replicas of the [ROOT] and their
        // associated replica type.

        Hashtable properties = new Hashtable();
        Vector result = new Vector();

        properties.put(Context.INITIAL_CONTEXT_FACTORY, "com.novell.service.nds.naming.NdsInitialContextFactory");

        properties.put(Context.PROVIDER_URL, treeName);
        DirContext initialDirCtx = new InitialDirContext(properties);
        NamingEnumeration avEnum = null;
        try
        {
        Attributes attributes = initialDirCtx.getAttributes("");
        NdsReplicaPointer replica;
        avEnum = attributes.get("Replica").getAll();

        while (avEnum.hasMore())
        {
            replica = (NdsReplicaPointer) avEnum.next();

            // Each entry has the form "serverName;replicaType".
            result.addElement(replica.getServerName() + ";" + replica.getReplicaType());
        }

        return result;
        }
        finally
        {
            if (avEnum != null) avEnum.close();
            initialDirCtx.close();
        }
    } // getRootReplicas


    /**
     *  Determine if NDS is ready for NDS 8 installation...
     *  Really we are just checking for the existence of new NDS objects.
     *
     */

    public static boolean isTreeNDS85Ready(String treeName)
    throws NamingException
    {
        Hashtable properties = new Hashtable();
        Vector result = new Vector();

        properties.put(Context.INITIAL_CONTEXT_FACTORY, "com.novell.service.nds.naming.NdsInitialContextFactory");

        properties.put(Context.PROVIDER_URL, treeName);

        DirContext initialDirCtx = new InitialDirContext(properties);

        // Readiness is judged only by whether the ndsLoginProperties class exists in the tree's
        // schema. Any NamingException from the lookup gives false.
        initialDirCtx = initialDirCtx.getSchema("");

        try
        {
            Object o = initialDirCtx.lookup("ndsLoginProperties.Classes");
            return true;
        }

        catch (NamingException javaSucks)
        {
            javaSucks.printStackTrace();
            return false;
        }
    }


    /**
     *  Search the indicated tree for servers.  Tree name can be a
     *  tree in the standard format or prefixed with netware://Trees/
     *
     *  If the mode is set to 3, we want those servers that have the
     *  SGUID.NLM file in the SYS\SYSTEM directory.
     */
    public static Vector findServers(String startingContext, int searchType, int mode) throws NamingException, NoSuchElementException
    {
        //--------------------------------
        // Set up defaults and temp, misc holders.
        //--------------------------------
        Vector servers = new Vector(10, 10);
        String temp, serverVersion, serverType;
        StringBuffer path;
        Long dsRevision_long;
        int dsRevision_int, index;
        boolean restartNDS;

        // If the string starts with netware://Trees/ strip that part off.
        if (startingContext.toUpperCase().startsWith("NETWARE://TREES/") == true)
        {
            startingContext = startingContext.substring(16);
        }

        // Set up our searching environment, initial dir context
        // dir. context, our context (where to search) and the search controls.
        Hashtable env = new Hashtable();
        env.put(Context.INITIAL_CONTEXT_FACTORY, "com.novell.service.nds.naming.NdsInitialContextFactory");
        env.put(Context.PROVIDER_URL, startingContext);
        InitialDirContext initial = new InitialDirContext(env);
        DirContext ctx = null;
        NamingEnumeration search_result = null;
        try
        {
        ctx  = (DirContext) initial.lookup("");
        SearchControls ctls = new SearchControls();
        ctls.setSearchScope(searchType);
        ctls.setReturningObjFlag(false);
        ctls.setReturningAttributes(new String[]
            { "NCS:Volume", "Version", "DS Revision", "Status" });


        //--------------------------------
        // Got all the info...Let's do the search!
        //--------------------------------

        String strFilter = "(Object Class=NCP Server)";
        search_result = ctx.search("", strFilter, ctls);

        if (search_result.hasMore() == false)
        {
            return servers;
        }

        while (search_result.hasMore())
        {
          try
          {
            SearchResult sr = (SearchResult) search_result.next();

            // Check if this is a server or a volume.
            if (sr.getAttributes().get("NCS:Volume") == null)
            {
                // We found a server.

                //*************************************
                //  Get the server name and it's version.
                //*************************************

                // Get the server name
                Name temp_name = ctx.getNameParser("").parse(sr.getName());

                String serverName = temp_name.get((temp_name.size()) - 1);
                System.out.println("Server Found: " + serverName);

                // Get the server version.
                temp = (((NdsCaseIgnoreString) sr.getAttributes().get("Version").get()).getCaseIgnoreString());

                System.out.println("Server Version: " + temp);

                // Find the last " " which splits the version string
                // into the server type and the version number.
                index = temp.lastIndexOf(" ");

                // If we can't find a space in the version string,
                // something is very wrong and we should ignore this
                // server.
                if (index < 0)
                {
                    continue;
                }

                // Save the server type; includes the whole string up until the
                // final space.
                serverType = temp.substring(0, index);

                // Save the version number (e.g. 4.11, 5) which is
                // the part after the final space.
                serverVersion = temp.substring(index);

                // Look for a "[" in the version String; it is really the end of the version part.
                // If it is found, grab only up to that point, otherwise keep what we have.
                index = serverVersion.indexOf("[");
                // Text from "[" onward is dropped, leaving only the version number.
                if (index > -1)
                {
                    serverVersion = serverVersion.substring(0, index);
                }

                //*************************************
                //  Get the server DS Version and determine if we need it.
                //*************************************

                dsRevision_long = new Long(((NdsInteger) sr.getAttributes().get("DS Revision").get()).getInteger());
                dsRevision_int = dsRevision_long.intValue();

                // A NetWare 4.10 server aborts the search.
                if (serverVersion.equals(" 4.10"))
                {
                    servers.removeAllElements();
                    // Servers already collected are discarded as well.
                    return null;
                }

                System.out.println("sr.getAttributes()=" + sr.getAttributes());
                System.out.println("sr.getAttributes().get(\"Status\")=" + sr.getAttributes().get("Status"));

                // Grab the server status.  If it is null, assume the server is down.
                String status;
                if (sr.getAttributes().get("Status") != null)
                {
                    status = sr.getAttributes().get("Status").get().toString();
                }
                else
                {
                    status = SERVER_IS_DOWN;
                }
                System.out.println("status=" + status);

                restartNDS = false;
                try
                {
                    // In GUID mode a server is flagged only when it is 4.11 with DS revision
                    // exactly 621 and SGUID.NLM is in sys/system. Unflagged servers are left out
                    // of the result below.
                    if (mode == UpdateNDSProduct.GENERATE_4X_GUIDS)
                    {
                        // Check for the existence of the SGUID.NLM file in
                        // the SYS:\SYSTEM directory.
                        // Build the path.
                        path = new StringBuffer();
                        path.append("netware://Servers/");
                        path.append(serverName);
                        path.append("/FileSystem/sys/system/");

                        // Need the /sys/system directory
                        FileLocation dfl = new FileLocation(path.toString());

                        // Drill down...get physical path info.
                        dfl.validate(true, false);
                        if (serverVersion.equals(" 4.11") && 
                            dsRevision_int == UpdateNDSProduct.MINIMUM_DS_VERSION_411 && 
                            dfl.fileExists("SGUID.NLM"))
                        {
                            restartNDS = true;
                        }
                    }
                    else
                    {
                        // NetWare 4.11 below the minimum DS revision, or
                        // NetWare 5 with DS 7 below the minimum DS 7 revision.
                        if ( ( (serverVersion.equals(" 4.11") && dsRevision_int < UpdateNDSProduct.MINIMUM_DS_VERSION_411)) || 
                             ( (serverVersion.startsWith(" 5")  && dsRevision_int/100 == 7 && dsRevision_long.longValue() < UpdateNDSProduct.MINIMUM_DS7_VERSION)) )
                        {
                            restartNDS = true;
                        }
                    }
                }
                catch (InstallException e)
                {
                    // If we can't access the file system, assume
                    // we cannot unload the DS.  Default value for
                    // restartNDS is false.
                    e.printStackTrace();
                }
                
                // Collect the server's data.
                Vector serverData = new Vector(6);
                serverData.addElement(serverName);
                serverData.addElement(serverVersion);
                serverData.addElement(dsRevision_long);

                if (restartNDS == true)
                     serverData.addElement(new Boolean(true));
                else serverData.addElement(new Boolean(false));

                serverData.addElement(serverType);
                serverData.addElement(status);
                for (int i = 0; i < 6; i++)
                {
                    System.out.println("serverData: " + i + "= " + serverData.elementAt(i));
                }
                if (mode == UpdateNDSProduct.GENERATE_4X_GUIDS)
                {
                    if (restartNDS == true)
                    {
                        servers.addElement(serverData);
                    }
                }
                else
                {
                    servers.addElement(serverData);
                }

            }

          }
          catch (NoSuchElementException e)
          {
              e.printStackTrace();
              // A missing attribute (e.g. no DS Revision) ends the whole search here; it does not
              // just skip that server.
              throw e;
          }
        }

        if (servers.size() > 1)
        {
            // The result is sorted by server name with the default-locale Collator.
            vectorSort(servers, 0, servers.size() - 1);
        }

        return servers;
        }
        finally
        {
            if (search_result != null) search_result.close();
            if (ctx != null) ctx.close();
            initial.close();
        }
    } // findServers

    /**
     * In-place quicksort of server vectors on element 0. mid holds the element itself, not its
     * index, so swaps do not change the pivot.
     */
    private static void vectorSort(Vector v, int first, int last)
    {
        int i,
            low = first,
            high = last;
        Object  temp;                  // Element for swapping

        if (first >= last)          // Less than two elements
            return;                 // Return without action

        Object mid = v.elementAt((first + last) / 2);    // Find midpoint.

        do
        {
            // Find an element bigger than mid.
            while (defaultCompare(v.elementAt(low), mid) < 0)
                low++;

            // Find an element smaller than mid.
            while (defaultCompare(v.elementAt(high), mid) > 0)
                high--;

            if (low <= high)    // If they are out-of-order, swap them
            {
                temp = v.elementAt(low);
                v.setElementAt(v.elementAt(high), low++);
                v.setElementAt(temp, high--);
            }
        }
        while (low <= high);

        vectorSort(v, first, high);
        vectorSort(v, low, last);

    } // vectorSort

    private static int defaultCompare(Object o1, Object o2)
    {
        String s1 = (String)((Vector)o1).elementAt(0);
        String s2 = (String)((Vector)o2).elementAt(0);
        return col.compare(s1, s2);
    }

    /**
     * Any Exception inside the inner block is caught there, so true is returned even if a step
     * failed; only an NSIException reaching the outer catch gives false.
     */
    public static boolean reloadNDS(String serverName)
    {
        RemoteNLMProxy rp;
        boolean isNLDAPloaded;


        try
        {
            try
            {
                rp = new RemoteNLMProxy(serverName);

                // This is checked before ds.nlm is unloaded, so nldap.nlm is reloaded afterwards
                // only if it was running before.
                isNLDAPloaded = rp.isNLMLoaded("nldap.nlm");
                rp.unloadRemoteNLM("ds.nlm");
                // Each one-second pause gives the previous unload or load time to finish before
                // the next command.
                Thread.sleep(1000);

                if (rp.isNLMLoaded("masv.nlm") == true)
                {
                    rp.unloadRemoteNLM("masv.nlm");
                    // Give some time for NDS to fully unload.
                    Thread.sleep(1000);
                }

                rp.executeConsoleCommand("load ds");

                if (isNLDAPloaded == true)
                {
                    // Give some time for NDS to fully load.
                    Thread.sleep(1000);

                    rp.executeConsoleCommand("load nldap.nlm");
                }
            }

            catch (InstallException n)
            { }
            catch (Exception e)
            { }

            return true;
        }
        catch (NSIException nsie)
        {
            nsie.printStackTrace();
            return false;
        }
    }

    /**
     * Create or retrieve an NDS session.
     */
    private static Session getNDSServerSession(String serverName) throws SessionException
    {
        Session initSession;

        SessionEnv environment = new SessionEnv();

        // Two session factories are listed, NDS first and bindery second, separated by a colon.
        environment.put(
            "com.novell.service.session.spi.InitialSessionFactory",
            "com.novell.service.session.nds.NDSInitialSessionFactory:com.novell.service.session.bindery.BinderyInitialSessionFactory");

        SessionManager manager = (SessionManager) SessionManagerFactory.getSessionManager(environment);

        initSession = (Session) manager.getSession("com.novell.service.session.nds.NDSInitialSession");

        return initSession.getSession(serverName);
    }

    /**
     * Get the directory context of a server object in the given tree.
     */
    private static DirContext getNDSServerContext(String treeName, String serverDN) throws NamingException
    {
        Hashtable environment = new Hashtable();
        environment.put(
            Context.INITIAL_CONTEXT_FACTORY,
            "com.novell.service.nds.naming.NdsInitialContextFactory");
        environment.put(Context.PROVIDER_URL, treeName);
        // The batch size is given as a string value.
        environment.put("java.naming.batchsize", "32768");

        DirContext ctxInitial = new InitialDirContext(environment);

        return (DirContext) ctxInitial.lookup(serverDN);
    }
    
} // treeAndServerInfo

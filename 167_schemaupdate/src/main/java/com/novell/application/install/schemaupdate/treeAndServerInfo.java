package com.novell.application.install.schemaupdate;

import com.novell.application.install.Driver;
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
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;

/**
 * Class to get the trees and servers in the network.
 */
class treeAndServerInfo
{

  //Constant defined the SERVER_INFO_SERVER_STATUS atribute value when the server is down
	public final static transient String SERVER_IS_DOWN = "Integer 1";
  // Constant defined the SERVER_INFO_SERVER_STATUS attribute value when the server is up
	public final static transient String SERVER_IS_UP = "Integer 2";

  //Constant defining the NetWare server version prefix 
	public final static transient String NW_SERVER_VERSION_PREFIX = "Novell NetWare";

	/**
	 * Both fields are static but set only by the constructor. An instance must exist before
	 * getServerInfo is called, because that method uses driver and messageFile.
	 */
	private static PropertiesMsgFile messageFile;
	private InstallLocale displayLocale;

	private static Driver driver;
  
	private static Locale loc = Locale.getDefault();
	/**
	 * Uses the default locale at class load. It orders server names in findServers.
	 */
	private static Collator col = Collator.getInstance(loc);
	/**
	 * Constructor stores the driver and loads the localized messages.
	 * @param driver the install driver.
	 */
	public treeAndServerInfo(Driver driver)
	{
		treeAndServerInfo.driver = driver;
		this.displayLocale = new InstallLocale();
		messageFile = new PropertiesMsgFile(displayLocale, "SchemaUpdate", null);
	}


	/**
	 * Returns a Vector of servers.
	 * This method uses JNDI to return the servers in a given Netware tree.
	 * If the server are not found it will return an empty Vector.
	 * @return a list of servers
	 * @throws NamingException
	 */
	public static Vector getServers() throws NamingException 
	{

	  //Try to lookup the "servers" in the tree.
	  return getList("Servers");
	}

  /**
	 * Returns a Vector of trees.
	 * This method uses JNDI to return the trees in a given Netware network.
	 * If the trees are not found it will return an empty vector.
	 * @return Vector
	 * @throws NamingException
	 */
	public static Vector getTrees() throws NamingException
	{

	  //Try to lookup the "trees" in the network.
	  return getList("Trees");
	
	}

  /**
	 * This method lookup the information in a NetWare tree.
	 * If the tree or the servers are not found it will return an empty Vector.
   * @param String the lookup.
	 * @return Vector
	 * @throws NamingException
	 */
	private static Vector getList(String lookup) throws NamingException 
  {
    // Returns only the binding names under the looked-up context. A context with no bindings gives
    // an empty Vector.
    Hashtable env = new Hashtable();   // Initialize Hashtable.
    Vector returningList = new Vector();
    
    // The environment properties for a NetWare connection. 
    // We are going to use the NetWareInitialContext construct an initial context. 
    env.put(Context.INITIAL_CONTEXT_FACTORY,"com.novell.service.nw.NetWareInitialContextFactory");

    // Create the initial context / create a connection.
    Context ctx = new InitialContext(env);  

    Context obj = null;
    NamingEnumeration bindingList = null;
    try
    {
    // Perform the lookup of the tree or server.
    obj = (Context)ctx.lookup(lookup);

    // List bindings in specified context.
    bindingList = obj.list("");

    //Collect the names from the returned bindings.
    while ( bindingList.hasMore() ) 
    {
      NameClassPair bindingName = (NameClassPair)bindingList.next();
      returningList.addElement(bindingName.getName());
    }
    return returningList;
    }
    finally
    {
      if (bindingList != null) bindingList.close();
      if (obj != null) obj.close();
      ctx.close();
    }
  }
  

      
    /**
	 * Returns a string containing the NetWare server version, 
   * DS version, and NDS tree name
   * @param String treeAndServerName
	 * @return String
	 * @throws NamingException
	 * @throws SessionException
	 */
	public static String getServerInfo(String treeAndServerName) throws NamingException, SessionException
  {
	  // Result format: each server version as major*100+minor, with no separator between entries,
	  // then ";" plus the DS version and ";" plus the tree name. Example: version 5.0 gives
	  // "500;<ds>;<tree>".
	  Hashtable env = new Hashtable();
    StringBuffer returningInfo = new StringBuffer();

	  env.put(Context.INITIAL_CONTEXT_FACTORY,"com.novell.service.server.ServerInitialContextFactory");
	  env.put(Context.PROVIDER_URL, treeAndServerName);

	  InitialDirContext ctx = new InitialDirContext(env);
	  NamingEnumeration list = null;
	  try
	  {
    Attributes attrs = ctx.getAttributes("");
    Attribute attr  = attrs.get("ServerVersions");
		list = attr.getAll();
    while(list.hasMore())
    {
      ServerVersions sv = (ServerVersions)list.next();
	  // 4.10 gives 400<500 and 10<11, so it warns and disables Next. 4.11 does not warn, since 11
	  // is not below 11. The version is still appended either way.
	  if((sv.getMajorVersion()*100)<500 && (sv.getMinorVersion() < 11)) 
	  {
		  new MessageBox(driver.getPM().getCurrentFrame(), messageFile.getMessage("UpdateNDS.descriptiveName"), messageFile.getMessage("UpdateNDS.NW410NotSupport") );
		  driver.getPM().setNextEnabled( false );
	  }
	  returningInfo.append((sv.getMajorVersion()*100)+sv.getMinorVersion());
    }

  String[] strAttr ={"SERVER_INFO_DS_VERSION", "TREE_NAME"};

  // Depends on the provider putting its Session into the context environment under this key.
  Session session = (Session)ctx.getEnvironment().get("java.naming.session");

  SessionAttrs sattr = session.getAttributes(strAttr);
  for (int i = 0; i < strAttr.length; i++)
  {
    returningInfo.append(";" + sattr.getValue(strAttr[i]));
  }

  return new String(returningInfo);
  }
  finally
  {
    if (list != null) list.close();
    ctx.close();
  }
}



  
  /**
	 * Returns a Vector of replica name and type pairs. The pair's tokens are seperated by a ";".
	 * This method uses JNDI to get the replicas where the NetWare tree root is stored.
	 * If the replicas are not found it will return an empty vector.
   * @param String treeAndServerName
	 * @return Vector
	 * @throws NamingException
	 */
	public static Vector getRootReplicas(String treeAndServerName) throws NamingException 
	{
	  // Each entry has the form "serverName;replicaType".
	  Hashtable env = new Hashtable();   //Initialize Hashtable.
	  Vector returningList = new Vector();

	  // Specify context factory name. 
	  env.put(Context.INITIAL_CONTEXT_FACTORY, 
			  "com.novell.service.nds.naming.NdsInitialContextFactory");
	  env.put(Context.PROVIDER_URL, treeAndServerName);	

	  // Get initial directory context.
	  InitialDirContext ctx = new InitialDirContext(env);
	  NamingEnumeration list = null;
	  try
	  {

	  // Get "Replica" attribute values
	  Attributes matchAttrs = ctx.getAttributes("");
	  Attribute attr = matchAttrs.get("Replica");
	  list = attr.getAll();

	  //Get the replicas with their type value and store it in the Vector.
	  while(list.hasMore())
	  {
      NdsReplicaPointer treePartition = (NdsReplicaPointer)list.next();
      returningList.addElement(treePartition.getServerName() + ";" + treePartition.getReplicaType());
	  }
	  return returningList;
	  }
	  finally
	  {
		  if (list != null) list.close();
		  ctx.close();
	  }
	}


 /**
	 * Returns if the NDS rev is compatible with NDS 8.5.
	 * This method uses JNDI to look up the ndsLoginProperties class in the tree's schema.
   * @param String treeAndServerName
	 * @throws NamingException
	 */
	public static boolean isTreeNDS85Ready(String treeAndServerName) throws NamingException 
	{
	  // Returns true only if ndsLoginProperties is found as a schema class. A NamingException from
	  // that lookup gives false, while failures opening the context propagate.
	  Hashtable env = new Hashtable();   //Initialize Hashtable.
	  Vector returningList = new Vector();

	  // Specify context factory name. 
	  env.put(Context.INITIAL_CONTEXT_FACTORY, 
			  "com.novell.service.nds.naming.NdsInitialContextFactory");
	  env.put(Context.PROVIDER_URL, treeAndServerName);	

	  // Get initial directory context.
	  InitialDirContext ctx = new InitialDirContext(env);
	  Context schemaRoot = (Context) ctx.getSchema("");

	  String resource = "ndsLoginProperties.Classes";

	  try 
	  {
		  // Look up named class in schema root context.
		  Object obj = schemaRoot.lookup(resource);
	  }
	  catch (NamingException e) 
	  {
		  e.printStackTrace();

		  return false;
	  }
	  return true;
  }


  /**
	 * Returns a vector of vectors representing a 'list' of
	 * servers found with the given search scope, sorted by name.
	 * Returns null if a 4.10 server is found.
	 * @param String treeAndServerName
	 * @param int searchScope
	 * @return Vector
	 */
	public static Vector findServers(String treeAndServerName, int searchScope)  throws NamingException, NoSuchElementException
	{
		// Each row has these indexes: 0 name, 1 version text, 2 DS revision as Long, 3 Boolean, 4
		// product name, 5 status. The result is null if any 4.10 server is seen.
		Vector serverList = new Vector(10, 10);

		// If we start with netware://trees/, strip it off
		// because we are really in an nds context tree, not the fake netware tree
		if (treeAndServerName.toUpperCase().startsWith("NETWARE://TREES/"))
			treeAndServerName = treeAndServerName.substring("NETWARE://TREES/".length());

		Hashtable env = new Hashtable(); 
		env.put(Context.INITIAL_CONTEXT_FACTORY,  "com.novell.service.nds.naming.NdsInitialContextFactory");
		env.put(Context.PROVIDER_URL, treeAndServerName);
		InitialDirContext ctx = new InitialDirContext(env);
		DirContext testBase = null;
		NamingEnumeration results = null;
		try
		{
		testBase = (DirContext)ctx.lookup("");
		SearchControls sch = new SearchControls();
		sch.setSearchScope(searchScope);
		sch.setReturningObjFlag( false );
		//filtering the searchResult only to server attributes
		//which we use later on. We don't want the entire searchResult
		String[] serverAttr = new String[4];
		serverAttr[0] = "NCS:Volume";
		serverAttr[1] = "Version";
		serverAttr[2] = "DS Revision";
		serverAttr[3] = "Status";
		sch.setReturningAttributes( serverAttr );

    	results = testBase.search("", "(Object Class=NCP Server)", sch);

		if ( results.hasMore() )
		{
			while (results.hasMore())
			{
				try
				{
					SearchResult sr = (SearchResult) results.next();
					// Entries that carry an NCS:Volume attribute are skipped.
					if (sr.getAttributes().get("NCS:Volume") == null)
					{                   
						Name n = testBase.getNameParser("").parse(sr.getName());
						// The server name is the last component of the parsed name.
						String sn = n.get(n.size() - 1);
            
						System.out.println("Server Found: " + sn);
             
						// get the version number
						String versiontxt = ((NdsCaseIgnoreString)sr.getAttributes().get("Version").get()).getCaseIgnoreString();
						System.out.println("Server Version: " + versiontxt);
						int pos = versiontxt.lastIndexOf(" ");
						if (pos < 0)
						// didn't find a version number, so assume it's not a ncp server
							continue;
             
						String productname = versiontxt.substring(0, pos);
						// The substring keeps the leading space and drops any "[..." suffix.
						// Example: "Novell NetWare 5.00[DS]" gives product "Novell NetWare" and
						// version " 5.00". The " 4.10" check depends on that space.
						String major_minorversion = versiontxt.substring(pos);
						int bracket = major_minorversion.indexOf("[");
						if (bracket > -1)
							major_minorversion = major_minorversion.substring(0, bracket);
             
						// get ds revision
						Long dsRevision = new Long(((NdsInteger)sr.getAttributes().get("DS Revision").get()).getInteger()); 
			
						Integer dsrev = new Integer (dsRevision.intValue());
             
						if (major_minorversion.equals(" 4.10"))
			   			{
							// We don't support 4.1x servers, so flush serverList and return null
							serverList.removeAllElements();
							// A single 4.10 server discards every row collected so far.
							return (null);
							}

						String stat;
						System.out.println("sr.getAttributes()=" + sr.getAttributes());
						System.out.println("sr.getAttributes().get(\"Status\")=" + sr.getAttributes().get("Status"));
						// A server without a Status attribute is recorded as SERVER_IS_DOWN.
						if (sr.getAttributes().get("Status") != null)
						stat = sr.getAttributes().get("Status").get().toString();
						else
						stat = SERVER_IS_DOWN;
						System.out.println("status=" + stat);

						// flag is always 0 here, so index 3 is always false.
						int flag = 0;
						Vector serverData = new Vector (6);
						serverData.addElement(sn); //0
						serverData.addElement(major_minorversion);//1
						serverData.addElement(dsRevision); // 2
	
						if(flag==1)
							serverData.addElement(new Boolean(true));//3
						else
							serverData.addElement(new Boolean(false)); 
						serverData.addElement(productname);//4

						serverData.addElement(stat); //5
						
						for(int i=0; i<6; i++)
							System.out.println("serverData: " + i + "= " +(serverData.elementAt(i)));

						serverList.addElement(serverData);
					}
				}
				catch (NoSuchElementException nsee)
				{
					nsee.printStackTrace();
					// Rethrown, which ends the whole search.
					throw nsee;
				}
       		}
		}
	  	// A list of one row keeps the search order.
	  	if(serverList.size()>1)
	  	{
			vectorSort(serverList, 0, serverList.size() - 1);
	  	}
	  	
	  	return serverList;
		}
		finally
		{
			if (results != null) results.close();
			if (testBase != null) testBase.close();
			ctx.close();
		}
	}
	

	// Quicksort of the server list by server name
	private static void vectorSort(Vector v, int left, int right)
	{
		int i, j;
    	Object pivot;
		    
		// Do we need to sort?
	    if (left >= right)
		{
			return;
		}
	    
		// Sort...
	    i = left;
	    j = right;

	    pivot = v.elementAt( ( left + right ) / 2 );
	    for( ;; )
		{
			while ( defaultCompare(  v.elementAt( i ), pivot ) < 0 )
			{
				i++;
			}

			while ( defaultCompare( v.elementAt( j ), pivot ) > 0 )
			{
				j--;
			}

			if ( i <= j )
			{	// changes i,j
				Object o = v.elementAt( i );
				v.setElementAt( v.elementAt( j ), i++ );
				v.setElementAt( o, j-- );
		    }
		
			if ( i > j ) 
			{
				break;
			}
		}		
		
		// recursively sort left and right parts of vector:
	    vectorSort( v, left, j );
	    vectorSort( v, i, right );		
	}
	
	/**
	 * Both arguments must be Vectors holding a String at index 0.
	 */
	private static int defaultCompare( Object o1, Object o2 )
	{
		String s1 = (String)((Vector)o1).elementAt(0);
		String s2 = (String)((Vector)o2).elementAt(0);

		return col.compare( s1, s2);
	}

	/**
	 * Unloads ds.nlm, and masv.nlm if it is loaded, then loads ds, pausing one second between
	 * steps. Exceptions inside the inner block are ignored, so true is returned even if a step
	 * fails.
	 */
	public static boolean reloadNDS(String server)
	{
		RemoteNLMProxy proxy;
		boolean bLDAP = false;
		
		try
		{
			try
			{	
				proxy = new RemoteNLMProxy(server);

				// Recorded before ds.nlm is unloaded, so nldap.nlm is reloaded only if it was
				// running.
				bLDAP = proxy.isNLMLoaded("nldap.nlm");
				proxy.unloadRemoteNLM("ds.nlm");
				Thread.sleep(1000);
				if (proxy.isNLMLoaded("masv.nlm"))
				{
					proxy.unloadRemoteNLM("masv.nlm");
					Thread.sleep(1000);
				}
				proxy.executeConsoleCommand("load ds");
				
				if (bLDAP)
				{
					Thread.sleep(1000);
					proxy.executeConsoleCommand("load nldap.nlm");
				}
			}
			catch (InstallException e) 
			{
			}
			catch(Exception e) 
			{
			} 
			return true;
		}
		catch (NSIException e) 
		{
			e.printStackTrace();
			return false;
		}
	}
	
	private static Session getNDSServerSession(String treeAndServerName) throws SessionException
	{
		SessionEnv env = null;
		Session session = null;
        env = new SessionEnv();
	    // Set the initail session factory to be able to create
    	// a NSI session
      	env.put("com.novell.service.session.spi.InitialSessionFactory",
              	 "com.novell.service.session.nds.NDSInitialSessionFactory:"
		 	   	+"com.novell.service.session.bindery.BinderyInitialSessionFactory");
        Object obj = null;
    	Session sm = (Session) SessionManagerFactory.getSessionManager (env);
       	Session nSession = sm.getSession ("com.novell.service.session.nds.NDSInitialSession");
        obj = nSession.getSession (treeAndServerName);
        session=(Session)obj;
        return session;
	}
	
	private static DirContext getNDSServerContext(String treeAndServerName, String objName) throws NamingException
	{
      	Hashtable env = new Hashtable();
        env.put(Context.INITIAL_CONTEXT_FACTORY,
                   "com.novell.service.nds.naming.NdsInitialContextFactory");
    	env.put(Context.PROVIDER_URL, treeAndServerName); 
        // Sets the number of entries that will be returned for each
        // batch of data that is returned from the server, during a
        // search.
        env.put("java.naming.batchsize","32768");
        InitialDirContext ctx = new InitialDirContext(env);
        DirContext dc = (DirContext)ctx.lookup(objName);

        return dc;
	}
}

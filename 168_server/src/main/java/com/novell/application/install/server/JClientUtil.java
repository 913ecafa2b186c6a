package com.novell.application.install.server;

import com.novell.application.install.Driver;

import java.util.Enumeration;
import java.util.Vector;

import novell.jclient.JCAddress;
import novell.jclient.JCClassDef;
import novell.jclient.JCClassnameValue;
import novell.jclient.JCContext;
import novell.jclient.JCEntryInfo;
import novell.jclient.JCEntryInfoEmptyFieldException;
import novell.jclient.JCException;
import novell.jclient.JCInt;
import novell.jclient.JCListFilter;
import novell.jclient.JCLong;
import novell.jclient.JCNetworkAddress;
import novell.jclient.JCPartitionInfo;
import novell.jclient.JCPingInfo;
import novell.jclient.JCReferral;
import novell.jclient.JCStringESpec;
import novell.jclient.JCTimestamp;
import novell.jclient.JCValue;
import novell.jclient.JClient;

import unnamed.NWIDSOrgList;
import unnamed.NWIDSTreeInfo;
import unnamed.ServerEntry;

/**
 * Utility class which encompasses the NDS related methods using JClient.
 */
public class JClientUtil {
      /**
       * Instance variables.
       */
   private String Tree = null;
   private String lastLoginTree = null;
   private String Context;
   private String savedContext;
   private JCContext contextHandle;
   private JCPingInfo pingInfo;

   private static final int ERR_NO_SUCH_ENTRY		= -601;
   private static final int ERR_ALL_REFERRALS_FAILED	= -626;
   private static final int ERR_CONN_TIMEOUT		= -748;

   /**
    * setContext maps this name, like null, to the empty context, so it always resolves to the tree
    * root.
    */
   private static final String Root = "[Root]";

   private static final String Message1
      = "null or empty tree or context";
   private static final String Message2
      = "typeless name given where typed name is required";

   private String baseDN = null;

   static {
      // Runs once when the class loads, before any constructor waits for DClient.
      JClient.initialize();
   }

   public JClientUtil ()
      throws JCException 
   {
      try {
	 waitForDClient();
      } catch (JCException je) {
	 throw je;
      }

      contextHandle = new JCContext();
      contextHandle.setBaseDN (null, "11..+=*\\");
   }

   /**
    * Connects to the given address without resolving a context and without setting Tree. Tree
    * stays null, so the no-argument setContext throws Message1 until a tree is set.
    */
   public JClientUtil ( NWIDSTreeInfo nwiTree )
      throws JCException
   {
      try {
	 waitForDClient();
      } catch (JCException je) {
	 throw je;
      }

      if ( nwiTree == null) {
         throw new NullPointerException (Message1);
      }

      contextHandle = new JCContext();
      contextHandle.setBaseDN (null, "11..+=*\\");
      contextHandle.connect ( 1L, treeInfoToJCAddress ( nwiTree ) );
   }


   public JClientUtil (String tree)
      throws JCException
   {
      try {
	 waitForDClient();
      } catch (JCException je) {
	 throw je;
      }

      contextHandle = new JCContext();
      contextHandle.setBaseDN (null, "11..+=*\\");
      resolveAnyReplica(tree);
   }

   /**
    * Arguments are checked only after the wait for DClient. The connection is made to the given
    * address before resolving to the tree root.
    */
   public JClientUtil ( String tree, NWIDSTreeInfo nwiTree )
      throws JCException
   {
      try {
	 waitForDClient();
      } catch (JCException je) {
	 throw je;
      }

      if ( nwiTree == null || tree == null || tree.length() == 0) {
         throw new NullPointerException (Message1);
      }

      contextHandle = new JCContext();
      contextHandle.setBaseDN (null, "11..+=*\\");
      contextHandle.connect ( 1L, treeInfoToJCAddress ( nwiTree ) );
      setContext(tree, Root);
   }

   public JClientUtil (String tree, String context)
      throws JCException
   {
      try {
	 waitForDClient();
      } catch (JCException je) {
	 throw je;
      }

      contextHandle = new JCContext();
      contextHandle.setBaseDN (null, "11..+=*\\");

      setContext (tree, context);
   }

   public JClientUtil (String tree, String context, NWIDSTreeInfo nwiTree)
      throws JCException
   {
      try {
	 waitForDClient();
      } catch (JCException je) {
	 throw je;
      }

      if ( nwiTree == null || tree == null || context == null ||
	 tree.length() == 0 || context.length() == 0 ) {
         throw new NullPointerException (Message1);
      }

      contextHandle = new JCContext();
      contextHandle.setBaseDN (null, "11..+=*\\");
      contextHandle.connect ( 1L, treeInfoToJCAddress ( nwiTree ) );
      setContext (tree, context);
   }

   /**
    * Address type 0 maps to protocol 1000, 8 to 17 and 9 to 6; any other type returns null after
    * logging. contextRoot is built from the Tree field, not from treeName.
    */
   public NWIDSTreeInfo JCAddressToTreeInfo (JCNetworkAddress jcAddr, String treeName) {
      NWIDSTreeInfo nwiTree = null;
      int addr_type=jcAddr.getType();

      if ( addr_type == 0 ) {
	 nwiTree = new NWIDSTreeInfo ( treeName, jcAddr.getAddress(),
			               0, 
				       1000);
	 nwiTree.contextRoot = "T="+Tree;
      } else if ( addr_type == 8 ) {
	 nwiTree = new NWIDSTreeInfo ( treeName, jcAddr.getAddress(),
			               0, 
				       17);
	 nwiTree.contextRoot = "T="+Tree;
      } else if ( addr_type == 9 ) {
	 nwiTree = new NWIDSTreeInfo ( treeName, jcAddr.getAddress(),
			               0, 
				       6);
	 nwiTree.contextRoot = "T="+Tree;
      }
      myDbg ( "JCAddressToTreeInfo", "1", nwiTree );
      return nwiTree;
   }

   /**
      Returns true if the passed in User dn has supervisor entry rights
      at the root of the current tree.
      @param dn the current User dn in progress
      @exception JCException if an error has occurred
   */
   public boolean adminRightsAtRoot(String dn)
      throws JCException
   {
      setContext();
      dn = prepDN(dn);
      long rights;
      try {
	 rights = contextHandle.getEffectivePrivileges(dn+".T="+Tree, "[Entry Rights]");
      } catch (JCException e) {
         e.printStackTrace();
	 return false;
      }

      if ((rights & 0x10L) == 0L) { // privileges are NOT present
	 return false;
      }

      return true;
   }

   /**
    * @param dn not used; the current context is checked
    * @return true if the current context can contain an NCP Server object
    */
   public boolean canContain(String dn)
      throws JCException
   {
      try {
	System.out.println("Getting containment list...");

	String[] containmentList 
	= JClient.listContainableClasses(contextHandle);

	int length = containmentList.length;
	boolean result = false;

	System.out.println("length = " + length);

	for( int counter=0; counter<length; counter++) {

	    System.out.println( counter + ": " +containmentList[counter]);

	    if( containmentList[counter].equals("NCP Server")) {

	    	result = true;

		System.out.println("NCP Server class type is allowed here!");

    		break;
	    }
	}

	if ( result ) {
	    return ( true );
	}
	else {
	    System.out.println("NCP Server class type is NOT allowed here!");
	    return ( false );
  	}
      }
      catch (JCException e) {

	System.out.println("<J> Can't get containable classes: "+e);

	return ( false );
      }
   }

   private void checkAndAuthenticate( String tree )
      throws JCException
   {
      if ( lastLoginTree != null && lastLoginTree.compareTo(tree) == 0  ) {
         System.out.println("checkAndAuthenticate needed");
         contextHandle.authenticate();
      }
   }

   /**
    * Tries the addresses in order and returns true at the first one whose ping reports master root
    * (serverFlags bit 1). The handle is left connected there. A JCException moves on to the next
    * address, but a null ping throws. An empty array returns false.
    */
   public boolean connectMasterRoot( NWIDSTreeInfo[] treeInfoArray ) 
      throws JCException
   {
      for ( int i=0; i < treeInfoArray.length; i++) {
	 try {
	    contextHandle.connect ( 1L, treeInfoToJCAddress ( treeInfoArray[i] ) );
	    pingInfo = contextHandle.ping ( 8L );
	    if ( pingInfo == null ) {
	       throw new IllegalStateException("Couldn't obtain information from tree");
	    }
	    if ( (pingInfo.serverFlags & 1L ) != 0L ) {
		return ( true );
	    }
	 } catch (JCException e) {
            // try the remaining addresses
            e.printStackTrace();
         }
      }
      return ( false );
   }

   /**
    * Connects first, because the tree name is then read from the connected server's own name. The
    * connection is then resolved to that server with op 4.
    */
   public void connectTo( NWIDSTreeInfo nwiTree )
      throws JCException,
	     JCEntryInfoEmptyFieldException
   {
      contextHandle.connect ( 1L, treeInfoToJCAddress ( nwiTree ) );
      setNewTree ( getTreeName() );
      JCPartitionInfo jcpInfo = JClient.getPartitionInfo ( contextHandle, contextHandle.getServerName() );
      int perms = jcpInfo.replicaType;
      boolean serverRefers = false;

      //Check to see if server is R/O and can't refer us to a Master
      if ( serverRefers && ( (jcpInfo.replicaType & 1)        != 1  ||
	                     (jcpInfo.replicaType & 2)    == 2 ) ) {
         locResolve("T="+Tree, 4);
      } else {
         locResolve(locGetServerName(), 4);
      }
   }

   public void connectTo (String serverDn)
      throws JCException 
   {
      // Applies the same flag-128 setting that locResolve uses for typed names, then connects by
      // server DN.
      contextHandle.setFlags(128, 0);
      contextHandle.connect (serverDn);
   }

   /**
    * A non-null tree is set first, but it is replaced by the connected server's tree name once the
    * connection is made.
    */
   public void connectTo ( String tree, NWIDSTreeInfo nwiTree )
      throws JCException,
	     JCEntryInfoEmptyFieldException
   {
      if (tree != null)
	 setNewTree ( tree );

      contextHandle.connect ( 1L, treeInfoToJCAddress ( nwiTree ) );
      setNewTree ( getTreeName() );
      JCPartitionInfo jcpInfo = JClient.getPartitionInfo ( contextHandle, contextHandle.getServerName() );
      int perms = jcpInfo.replicaType;
      boolean serverRefers = false;
      //Check to see if server is R/O and can't refer us to a Master
      if ( serverRefers && ( (jcpInfo.replicaType & 1)        != 1  ||
	                     (jcpInfo.replicaType & 2)    == 2 ) ) {
         locResolve("T="+tree, 4);
      } else {
         locResolve(locGetServerName(), 4);
      }
   }

   /**
    * Always reports a connection as established.
    * @return true
    */
   public boolean connected() {
      return(true);
   }

   /**
    * Add a new Organization or Orgainzational Unit object
    * @param dn distinguished name of the object to create
    * @throws JCException as thrown by JClient in case of error
    */
   public void createNewContext (String dn)
      throws JCException
   {
      /**
       * Initializing the JCValue array.
       */
      JCValue[] jcv = new JCValue[1];
      
      /**
       * getting the schema name to set it to the class name.
       */
      DNString dns = new DNString(dn, 1, "createNewContext");
      String cn = dns.getFDN();
      int oclass = dns.getSchType(0);
      String socls = NDSSchemaUtil.getSchemaClass(oclass);
      
      jcv[0]  = new JCClassnameValue ("Object Class", 2,
		 		   0L,
				   new JCTimestamp(),
				   socls);


      JClient.createEntry(contextHandle, cn, jcv);
   }

   /**
    * Add a new Organization or Orgainzational Unit object to the given
    * context
    * @param newContext context in which to create the object
    * @param socn name of the object to create
    * @param parentType schema type of the object to create
    * @throws JCException as thrown by JClient in case of error
    */
   public void createNewContext (String newContext, String socn, int parentType)
      throws JCException
   {
      /**
       * Initializing the JCValue array.
       */
      JCValue[] jcv = new JCValue[1];
      
      /**
       * getting the schema name to set it to the class name.
       */
      String socls = NDSSchemaUtil.getSchemaClass(parentType);
      
      /**
       * Setting the context to the socn or the context to be created.
       */
      setContext(Tree, newContext, 8);
      
      jcv[0]  = new JCClassnameValue ("Object Class", 2,
		 		   0L,
				   new JCTimestamp(),
				   socls);


      JClient.createEntry(contextHandle, prepDN(socn), jcv);
   }

   /**
    * Delete an object in NDS
    * @param cn dn of the object to be deleted
    * @throws JCException as thrown by JClient in case of an error
    */
     public void deleteObject(String cn)
      throws JCException
   {
      setContext(cn);
      JClient.removeEntry(contextHandle);
   }

   /**
    * Leaves the name as given unless it is typed and its last component is not [Root] (schema type
    * 100). That last component must also parse as an untyped two-part name. In that case the
    * component is rebuilt as prefix=first.T=second, so a last part a.b with prefix P becomes
    * P=a.T=b. Leading and trailing dots are kept. Every server and entry DN read back from JClient
    * passes through here.
    */
   private String fixupDNWithNoTree ( String inStr )
      throws JCException
   {
      String retStr;
      retStr = inStr;
      DNString dns =new DNString ( inStr, "fixupDNWithNoTree" );
      int scnt = dns.subCnt();

      // if the last part is an untyped two-part name, type it and make its second part the tree (T=)
      if (dns.isTyped()) {
	 if (scnt > 0 && dns.getSchType(scnt-1) != 100) { // Not "[Root]"
	    DNString dns2 = new DNString (dns.getDN(scnt-1), "fixupDNWithNoTree1");
	    if (!dns2.isTyped() && dns2.subCnt() == 2) {
	       String newStr = "";
	       if (inStr.startsWith(".")) {
		  newStr += ".";
	       }
	       if (scnt > 1) {
		  newStr = newStr + dns.getFDN(0,scnt-1) + ".";
	       }
	       newStr = newStr + dns.getPfx(scnt-1) + "=";
	       newStr = newStr + dns2.getDN(0) + ".T=" + dns2.getDN(1);
	       if (inStr.endsWith(".")) {
		  newStr += ".";
	       }
	       retStr = newStr;
	    }
	 }
      }
      return retStr;
   }

   /**
    * Return the current object's connected address.
    * @throws JCException as thrown by JClient in case of an error
    */
   public NWIDSTreeInfo getConnectedAddress()
      throws JCException
   {
      return ( JCAddressToTreeInfo(contextHandle.getConnectedAddress(), Tree ));
   }

   public String getContext () {
      return(Context);
   }

   /**
    * Probes each replica of the root partition, using only type 9 addresses (the type mapped to
    * protocol 6). A server is kept only if its ping reports it both time-synchronized and master
    * root.
    */
   public ServerEntry[] getIPReplicaInformation()
      throws JCException
   {
      JCAddress[]	    replicaAddresses;
      JCStringESpec	    partitionDN;
      JCInt		    unused;

      setContext(Root);
      partitionDN  = new JCStringESpec(contextHandle.getBaseDN()[1], contextHandle.getServerName());
      unused	   = new JCInt(0);
      replicaAddresses = contextHandle.getAddressesOfEntry(128,
							   partitionDN, unused);

      // No addresses gives null, not an empty array.
      if (replicaAddresses.length == 0) {
	 return null;
      }

      // The array is sized for every address, but only servers that passed fill it, from index 0
      // upward. Slots past the last kept server stay null.
      ServerEntry[] retArray = new ServerEntry[replicaAddresses.length];

      int tindex = 0;
      for (int i=0 ; i<replicaAddresses.length ; i++) {
	 if (((JCNetworkAddress)(replicaAddresses[i])).getType() == 9) {

	    // try it in a guarded area (timing out can be lengthy)

	    JCContext context = new JCContext();
	    context.setBaseDN(null, "11..+=*\\");
	    try {
	       context.connect(1L, replicaAddresses[i]);

	       if (timeSynchronized(context) && masterRoot(context)) {
		  String tempName = context.getServerName();

		  // Keeps the text after the first "CN=": "CN=FS1.O=X" gives "FS1.O=X". With no "CN=",
		  // indexOf is -1 and the first two characters are dropped.
		  retArray[tindex] = new ServerEntry(tempName.substring(tempName.indexOf("CN=")+3));

	          retArray[tindex++].address = (byte[])((JCNetworkAddress)(replicaAddresses[i])).getAddress().clone();

	       }
	    } catch (JCException e) {
	       // SERVER AVAILABILITY ERRORS BLITZED
	       int ecode = e.getErrorCode();
	       // Only -626 and -748 are treated as an unreachable server and skipped. Any other error
	       // aborts the whole scan.
	       if ((ecode != ERR_ALL_REFERRALS_FAILED) && (ecode != ERR_CONN_TIMEOUT)) {
		  throw e;
	       }
	    } finally {
	       // Each probe has its own context, freed even on error, so contextHandle stays resolved
	       // at the root.
	       context.free();
	    }
	 }
      }

      return (retArray);
   }

   /**
    * Returns the list of trees accessible from this host
    * @exception JCException if a jclient exception occurs
    */
   public static ServerEntry[] getKnownTrees()
      throws JCException
   {
      JCContext jctmp = new JCContext();
      JCUListDirsCB thecb;

      jctmp.setBaseDN(null, "11..+=*\\");

      try {
 	 thecb = new JCUListDirsCB();

	 JClient.listDirectories(jctmp, "*", thecb);

	 java.util.Vector byteVector = thecb.getListDirsVector();
	 java.util.Enumeration enumit = byteVector.elements();

	 ServerEntry[] newList = new ServerEntry[(byteVector.size())];

   	 int i=0;
         while (enumit.hasMoreElements()) {
	    newList[i++] = new ServerEntry((String)enumit.nextElement());
      	 }
         return(newList);
      } finally {
         jctmp.free();
      }
   }

   /**
    * Each getter pings with its own mask: 4 for build number, 8 for flags, 32 for letter version
    * and 64 for OS version. The result overwrites pingInfo, and a null ping throws
    * IllegalStateException.
    */
   public int getLetterVersion()
       throws JCException
   {
      pingInfo = contextHandle.ping( 32L );
      if ( pingInfo != null)
            return(pingInfo.letterVersion);
      else 
         throw new IllegalStateException("Couldn't obtain information from server");
   }

   public int getMajorOSVersion()
       throws JCException
   {
      pingInfo = contextHandle.ping( 64L );
      if ( pingInfo != null)
            return(pingInfo.osMajorVersion);
      else 
         throw new IllegalStateException("Couldn't obtain information from server");
   }

   public int getMinorOSVersion()
       throws JCException
   {
      pingInfo = contextHandle.ping( 64L );
      if ( pingInfo != null)
            return(pingInfo.osMinorVersion);
      else 
         throw new IllegalStateException("Couldn't obtain information from server");

   }

   /**
    * Get all Server objects directly subordinate
    * to the current context 
    * @return a vector of NWIDSOrgLists
    * @throws JCException as thrown by JClient in case of an error
    */
   public Vector getNCPServerObjects(String treeName, String rootContext)
      throws JCException,
	     JCEntryInfoEmptyFieldException
   {
      JCListFilter lf = new JCListFilter( true, true, false, false, NDSSchemaUtil.getSchemaClass(201),"", new JCTimestamp() );
      JCUEntryInfoCB jcuEntryInfoCB = new JCUEntryInfoCB ();
      JClient.listToCB(contextHandle, lf, 8192, jcuEntryInfoCB);
      Vector returnVector = new Vector ();
      Vector tmpVector = jcuEntryInfoCB.getEntryInfoVector();
      Enumeration tmpEnum = tmpVector.elements();
      JCEntryInfo jcEntryInfo = null;
      DNString dsttmp = null;
      while (tmpEnum.hasMoreElements()) {
	 jcEntryInfo = (JCEntryInfo)tmpEnum.nextElement();
	 String tempDN = locGetEntryDN(jcEntryInfo);
	 dsttmp = new DNString( tempDN, 2,"getNCPServerObjects");
         returnVector.addElement(new NWIDSOrgList(dsttmp.getDN(0), dsttmp.getFDN()));
      }
      return (returnVector);
   }

   public int getNDSVersion()
       throws JCException
   {
      pingInfo = contextHandle.ping( 4L );
      if ( pingInfo != null)
            return(pingInfo.buildNumber);
      else 
         throw new IllegalStateException("Couldn't obtain information from tree");
   }

   public JCReferral getRefers()
      throws JCException
   {
	   return(contextHandle.getServerReferral());
   }

   public ServerEntry[] getReplicaInformation()
      throws JCException
   {
      JCAddress[]	    replicaAddresses;
      JCStringESpec	    partitionDN;
      JCInt		    unused;

      setContext(Root);
      partitionDN  = new JCStringESpec(contextHandle.getBaseDN()[1], contextHandle.getServerName());
      unused	   = new JCInt(0);
      replicaAddresses = contextHandle.getAddressesOfEntry(128,
							   partitionDN, unused);

      if (replicaAddresses.length == 0) {
	 return null;
      }

      ServerEntry[] retArray = new ServerEntry[replicaAddresses.length];

      int tindex = 0;
      // Same scan as getIPReplicaInformation, but over every address type and without the
      // time-sync or master checks. The full server name is kept.
      for (int i=0 ; i<replicaAddresses.length ; i++) {
	 // try it in a guarded area (timing out can be lengthy)

	 JCContext context = new JCContext();
	 context.setBaseDN(null, "11..+=*\\");
	 try {
	    context.connect(1L, replicaAddresses[i]);
	    String tempName = context.getServerName();

	    retArray[tindex] = new ServerEntry(tempName);

	    retArray[tindex++].address = (byte[])((JCNetworkAddress)(replicaAddresses[i])).getAddress().clone();
	 } catch (JCException e) {
	    // SERVER AVAILABILITY ERRORS BLITZED
	    int ecode = e.getErrorCode();
	    if ((ecode != ERR_ALL_REFERRALS_FAILED) && (ecode != ERR_CONN_TIMEOUT)) {
	       throw e;
	    }
	 } finally {
	    context.free();
	 }
      }

      return (retArray);
   }

   // connection errors are printed, not thrown
   public void getServerInfo( NWIDSTreeInfo nwiJClientTree )
      throws JCException
   {
      try {
         contextHandle.connect ( 1L, treeInfoToJCAddress ( nwiJClientTree ) );
      } catch (JCException e) {
	 e.printStackTrace();
      }
   }

   /**
    * A method to get the name of a  NCP server.
    */

   public String getServerName()
      throws JCException
   {
      return(NWITreeListUtil.unEscapeDots(locGetServerName()));
   }

   /**
    * Lists the objects of the given schema type directly subordinate
    * to the current context.
    * @param type schema type of the objects that we wish to retrieve
    * @return a vector of NWIDSOrgList entries
    * @exception JCException thrown by jclient
    * @exception JCEntryInfoEmptyFieldException thrown by jclient
    */
   public Vector getSubordinateList(int type)
      throws JCException,
             JCEntryInfoEmptyFieldException
   {
      boolean includeVirutalClasses = false;
      boolean includeBackLinks = false;
      boolean includeAliases = true;
      boolean includeFilteredReplicas = false;

      JCListFilter lf = new JCListFilter( includeVirutalClasses, includeBackLinks,
                                          includeAliases, includeFilteredReplicas,
					  NDSSchemaUtil.getSchemaClass(type),"", new JCTimestamp() );
      JCUEntryInfoCB jcuEntryInfoCB = new JCUEntryInfoCB ();
      JClient.listToCB(contextHandle, lf, 8192, jcuEntryInfoCB);
      Vector returnVector = new Vector ();
      Vector tmpVector = jcuEntryInfoCB.getEntryInfoVector();
      Enumeration tmpEnum = tmpVector.elements();
      JCEntryInfo jcEntryInfo = null;
      while (tmpEnum.hasMoreElements()) {
	 jcEntryInfo = (JCEntryInfo) tmpEnum.nextElement();
	 String tempDN=locGetEntryDN(jcEntryInfo);
	 DNString dsttmp = new DNString( tempDN, 18,"getSubordinateList");
         returnVector.addElement (new NWIDSOrgList(dsttmp.getDN(0), dsttmp.getFDN()));
      }
      return (returnVector);
   }

   /**
    * Lists the objects of the given schema type directly subordinate
    * to the given context.
    * @param context string context for inquiry
    * @param type schema type of the objects that we wish to retrieve
    * @return a vector of NWIDSOrgList entries
    * @exception JCException thrown by jclient
    * @exception JCEntryInfoEmptyFieldException thrown by jclient
    */
   public Vector getSubordinateList(String context, int type)
      throws JCException,
             JCEntryInfoEmptyFieldException
   {
      setContext(context);
      return(getSubordinateList(type));
   }

   public String getTree() {
      return(Tree);
   }

   /**
    * Unlike JCAddressToTreeInfo, any type other than 0 or 8 is recorded as protocol 6. The address
    * bytes are cloned, so the returned entries do not share arrays with JClient.
    */
   public NWIDSTreeInfo[] getTreeInfoArray()
      throws JCException
   {
      JCAddress[] jcaAddressArray;
      jcaAddressArray = contextHandle.getAddressesOfEntry(128,
				new JCStringESpec(contextHandle.getBaseDN()[1], contextHandle.getServerName()),
				new JCInt(0) );

      int protocol;
      NWIDSTreeInfo nwiTree[] = new NWIDSTreeInfo[jcaAddressArray.length];
      for(int i=0; i < jcaAddressArray.length; i++) {
 	 switch ((((JCNetworkAddress)jcaAddressArray[i]).getType())) {
	    case 0:
   	     protocol = 1000;
	      break;
	    case 8:
   	     protocol = 17;
	      break;
	    default:
   	     protocol = 6;
	      break;
	 }
	 nwiTree[i] = new NWIDSTreeInfo();
	 nwiTree[i].protocol = protocol;
	 nwiTree[i].name     = Tree;
         nwiTree[i].address  = (byte[])((JCNetworkAddress)jcaAddressArray[i]).getAddress().clone();
	 nwiTree[i].addressLength = nwiTree[i].address.length;
	 myDbg ( "getTreeInfoArray", i + " of " + jcaAddressArray.length, nwiTree[i] );
      }
      return (nwiTree);
   }

   /**
    * Get the name of the current tree being used
    */
   public String getTreeName()
      throws JCException
   {
      String jcclsServerName = null;

      try {
         jcclsServerName = locGetServerName();
      } catch (JCException e) {
	 throw e;
      }

      DNString dns=new DNString(jcclsServerName,"getTreeName");
      return(dns.getDN(dns.subCnt() - 1));
   }

   /**
    * Uninitialize JClient
    */
   public void jUtilDispose ()
   {
      //uninitialization
      contextHandle.free ();
      JClient.cleanup ();
   }

   private String locGetEntryDN(JCEntryInfo jCEntryInfo)
      throws JCException,
             JCEntryInfoEmptyFieldException
   {
     return(fixupDNWithNoTree(jCEntryInfo.getEntryDN().toString()));
   }

   private String locGetServerName()
      throws JCException
   {
      return(fixupDNWithNoTree(contextHandle.getServerName()));
   }

   private void locResolve(String contextDN)
	   throws JCException
   {
      locResolve(contextDN, null, 2);
   }

   private void locResolve(String contextDN, int op)
	   throws JCException
   {
      locResolve(contextDN, null, op);
   }

   private void locResolve(String contextDN, String tree)
	   throws JCException
   {
      locResolve(contextDN, tree, 2);
   }

   /**
    * All name resolution funnels through here. A typed name resolves with flag 128 set one way; a
    * typeless name resolves with it flipped. The typed setting is restored afterwards. The restore
    * runs only when resolve returns normally. Callers pass op 2 for any replica, 4 for a writable
    * one and 8 for the master, matching the resolve* methods. 0x40 is always added.
    */
   private void locResolve(String contextDN, String tree, int op)
	   throws JCException
   {
      DNString localDNS;
      boolean TypelessInvolved = false;
      int tClear = 0;

      if (tree == null) {
	 localDNS = new DNString(contextDN, 1, "locResolve1");
      } else {
	 localDNS = new DNString(contextDN, 33, tree, "locResolve2");
      }
      if (localDNS.isTyped()) { // Forbid Typeless names
         tClear = 0;
         tClear |= 128;
         contextHandle.setFlags(tClear, 0);
         TypelessInvolved=false;
      } else {
         tClear = 0;
         tClear |= 128;
         contextHandle.setFlags(0, tClear);
         TypelessInvolved=true;
      }
      System.out.println("locResolve("+contextDN+")|resolve(" + localDNS.getFDN() +")" );
      // Resolves the DNString's full form (getFDN), not the raw contextDN, so whatever normalizing
      // DNString does applies here.
      contextHandle.resolve(op | 0x40, localDNS.getFDN());
      if (TypelessInvolved) { // Forbid Typeless names
         tClear = 0;
         tClear |= 128;
         contextHandle.setFlags(tClear, 0);
      }
   }

   /**
    * Resolves with op 4, the writable-replica operation, before login. lastLoginTree is recorded
    * only after login returns, so a failed login never triggers re-authentication.
    */
   public void login( String dn, String passw )
      throws JCException
   {
      setContext(Tree, dn, 4);
      contextHandle.login(passw);
      lastLoginTree = Tree;
   }

   public boolean masterRoot()
      throws JCException
   {
      return(masterRoot(contextHandle));
   }

   /**
    * Master root is serverFlags bit 1 of a ping with mask 8.
    */
   private boolean masterRoot(JCContext jcontext)
      throws JCException
   {
      return((jcontext.ping( 8L ).serverFlags & 1L) != 0L);
   }

   /**
    * Modify the context of the specified (by dn) object.
    * @param dn the current User dn in progress
    * @param newContext the new context to move a user to
    * @exception JCException if an error has occurred
    */
   public void modifyContext(String dn, String newContext)
      throws JCException
   {
      setContext(dn);
      JClient.modifyRDN(contextHandle, prepDN(newContext), true);
   }

   private void myDbg(String v1, String v2, NWIDSTreeInfo tree) 
   {
      NWITreeListUtil x = new NWITreeListUtil(Driver.getInstance().getPM().getCurrentFrame());
      x.myShowTreeInfo( "JClientUtil", v1, v2, tree );
   }

   /**
    * Returns true at the first failed check. Missing Organizational Person, Organization or
    * Obituary definitions count as failure. Missing userCertificate, creatorsName or modifiersName
    * count as passing.
    */
   private boolean needToRunRepair(JCContext cntx)
   {
      JCClassDef[]    classdef;
        JCInt     valueType;
        JCLong		     jcLong;
      String[] jcarray;

      System.out.println("needToRunRepair called...");

      /////////////////////////////////////////////////////////////////
      // Step 1.
      //	looking for "Organizational Person" class
      // 	and "Organizational Person" has a naming attribute of "uniqueID"
      if ( true ) {

         try {
            jcarray	= new String[1];


            // looking for class "Organizational Person"
            jcarray[0] = "Organizational Person";

            classdef = JClient.readClassDef(cntx, 1L, jcarray);

            if (classdef.length <= 0) {
                    System.out.println("needToRunRepair(): no instances of 'Organizational Person' found.");
	        return(true);
            }


            // now we have to look in the classdef[0], and find out if
            //   Organizational Person has a naming attribute of "uniqueID"
	   jcarray =  classdef[0].getNamingAttributes();	// these are names (vs Oids)
	   int s = jcarray.length;
   	   boolean DAL = false;  // DidAlook

           for (int i=0; i<s; i++){
              	if (jcarray[i].equals("uniqueID")) {
              	 DAL = true;
           	}
    	   }
	   if( !DAL ) {
		 System.out.println("needToRunRepair(): 'uniqueID' not found as a naming attibute of 'Organizational Person'");
		 return ( true );
        }
       System.out.println("Have 'Organizational Person' with naming attribute of 'uniqueID'");
     
        } catch (JCException e) {
               System.out.println("<J> Can't read Class Def for 'Organizational Person'. "+e);
		 return ( true );
        }

      }

      /////////////////////////////////////////////////////////////////
      // Step 2.
      //	looking for "userCertificate" attribute
      // 	its syntax must be "SYN_OCTET_STRING" (9) and its flags must
      //     include DS_PUBLIC_READ
      //
      if ( true ) {
         try {
            valueType = new  JCInt();
            jcLong = new JCLong();   // flag is long
            JClient.readAttributeDef(cntx, "userCertificate",
                                      //  &syntax
                                      valueType,
                                      //  &flag
                                      jcLong,
                                      //  upperLimit
                                      null,
                                      //  lowerLimit
                                      null);
            if (valueType.intValue() != 9 ) {
		   System.out.println("needToRunRepair(): syntax of 'userCertificate' not OCTET_STRING");
		   return ( true );
            }
            // Only bit 0x80 of the attribute flags is tested; other bits are ignored.
            if ( ( jcLong.longValue() & 0x80L ) != 128L) {
		   System.out.println("needToRunRepair(): flags of 'userCertificate' do not include DS_PUBLIC_READ");
		   return ( true );
	   }
		System.out.println("Have 'userCertificate' with syntax of 'SYN_OCTET_STRING' and flag of 'DS_PUBLIC_READ'");
         } catch ( JCException e ) {
		System.out.println("needToRunRepair(): We don't have a 'userCertificate' attribute, but that's OK");
         }
      }

      /////////////////////////////////////////////////////////////////
      // Step 3.
      //	looking for "Organization" class
      //	and it should have a "SuperClass" of "ndsContainerLoginProperties".
      if ( true ) {
		try {
		   	jcarray 	= new String[1];

	  	   	// looking for class "Organization"
		  	jcarray[0] = "Organization";

		   	classdef = JClient.readClassDef(cntx, 1L, jcarray);

		   	if (classdef.length <= 0) {
              	System.out.println("needToRunRepair(): no instances of 'Organization' found.");
	 		return(true);
			}


               // now we have to look in the classdef[0], and find out if
                //   "Organization" has a "SuperClass" of "ndsContainerLoginProperties"
                jcarray =  classdef[0].getSuperClasses();		// these are names (vs Oids)
                int s = jcarray.length;
                boolean xDCLP = false;

                for (int i=0; i<s; i++){
                  if (jcarray[i].equals("ndsContainerLoginProperties")) {
                      xDCLP = true;
                  }
                }
        	if( !xDCLP ) {
		 	System.out.println("needToRunRepair(): 'ndsContainerLoginProperties' not found as a SuperClass of 'Organization'");
			return (true);
		}
		System.out.println("Have 'Organization' class, and it has a SuperClass of 'ndsContainerLoginProperties'");
	 } catch ( JCException e ) {

    		System.out.println("<J> Can't read Class Def for 'Organization'. "+e);
		return ( true );

    	 }
      }

      /////////////////////////////////////////////////////////////////
      // Step 4.
      //    looking for attribute "Obituary" and make sure that it's not hidden
      if ( true ) {
	 try {
	    jcLong = new JCLong();   // flag is long
	    JClient.readAttributeDef(cntx, "Obituary",
				      //  &syntax
				      null,
				      //  &flag
				      jcLong,
				      //  upperLimit
				      null,
				      //  lowerLimit
				      null);
       
	    // Only bit 0x10 is tested; the attribute fails if that bit is set.
	    if ( ( jcLong.longValue() & 0x10L ) == 16L) {
		   System.out.println("needToRunRepair(): flags of 'Obituary' includes HIDDEN");
		   return ( true );
	    }
	    System.out.println("Have 'Obituary' attribute, and its 'HIDDEN' flag is cleared.");
	 } catch (JCException e) {

               System.out.println("<J> Can't read Class Def for 'Obituary'.  This is a required schema attribute. "+e);
               return ( true );

         }
      }


      /////////////////////////////////////////////////////////////////
      // Step 5.
      //	looking for "creatorsName" attribute
      // 	its syntax must be "SYN_CI_STRING" (3) and flag can be anything
      if ( true ) {
         try {
            valueType = new  JCInt();
            JClient.readAttributeDef(cntx, "creatorsName",
                                      //  &syntax
                                      valueType,
                                      //  &flag
                                      null,
                                      //  upperLimit
                                      null,
                                      //  lowerLimit
                                      null);
            if (valueType.intValue() != 3 ) {
                   System.out.println("needToRunRepair(): syntax of 'creatorsName' not SYN_CI_STRING");
		   return (true);
            }
 	    System.out.println("Have 'creatorsName' attribute with syntax of 'SYN_CI_STRING'");
         } catch ( JCException e ) {
		System.out.println("needToRunRepair(): We don't have a 'creatorsName' attribute, but that's OK");
         }
      }

      /////////////////////////////////////////////////////////////////
      // Step 6.
      //	looking for "modifiersName" attribute
      // 	its syntax must be "SYN_CI_STRING" (3) and flag can be anything
      if ( true ) {
         try {
            valueType = new  JCInt();
            JClient.readAttributeDef(cntx, "modifiersName",
                                      //  &syntax
                                      valueType,
                                      //  &flag
                                      null,
                                      //  upperLimit
                                      null,
                                      //  lowerLimit
                                      null);
            if (valueType.intValue() != 3 ) {
                   System.out.println("needToRunRepair(): syntax of 'modifiersName' not SYN_CI_STRING");
		   return (true);
            }
 	    System.out.println("Have 'modifiersName' attribute with syntax of 'SYN_CI_STRING'");
         } catch ( JCException e ) {
		System.out.println("needToRunRepair(): We don't have a 'modifiersName' attribute, but that's OK");
         }
      }

      // Good...everything checked out...
      return(false);
   }

   /**
    * Utility method to handle conversions for tree and context dn inputs
    * Makes sure periods (".") in the dn are "dot quoted" and removes the
    * leading "." if present.
    */
   private String prepDN( String dn )
   {
      dn = NWITreeListUtil.escapeDots(dn);
      return(NWITreeListUtil.noLeadingDot(dn));
   }

   /**
    * Remove an orphaned partition
    */
   public void removeOrphanPartition( String partitionRoot )
      throws JCException
   {
      setContext(partitionRoot);
      JClient.removeOrphanPartition(contextHandle);
   }

   /**
    * Resolves to the given name using a writable replica.
    * @param tree the name to resolve to
    * @exception JCException as thrown by JClient
    */
   public void resolveAWritableReplica(String tree)
      throws JCException
   {
      locResolve(tree, 4);
   }


   /**
    * Resolve to a known tree
    */
   public void resolveAnyReplica( String tree )
      throws JCException
   {
      setNewTree ( tree );

      locResolve("T="+tree, 2);
   }

   /**
    * Resolves to the given tree.
    * @param tree the name of the tree to resolve to
    * @exception JCException as thrown by JClient
    */
   public void resolveMasterReplica(String tree)
      throws JCException
   {
      setNewTree ( tree );

      locResolve("T="+tree, 8);
   }

   /**
    * Resolves to a writable replica of the given tree.
    * @param tree the name of the tree to resolve to
    * @exception JCException as thrown by JClient
    */
   public void resolveWritableReplica(String tree)
      throws JCException
   {
      setNewTree ( tree );

      locResolve("T="+tree, 4);
   }


   /**
    * Restore and replace the last saved context.
    */
   private void restoreContext() throws JCException {
      setContext( savedContext );
   }

   /**
    * Get the base class of the connected object
    */
   public String returnBaseClass()
      throws JCException,
             JCEntryInfoEmptyFieldException
   {
      JCEntryInfo jcEntryInfo = new JCEntryInfo ();
      jcEntryInfo = JClient.getEntryInfo(contextHandle,2048);
      return(new String(jcEntryInfo.getBaseClass()));
   }

   /**
    * Return the distinguished name returned by a
    * call to jclient's getEntryInfo method
    */
   public String returnDN()
      throws JCException,
             JCEntryInfoEmptyFieldException
   {
      JCEntryInfo jcEntryInfo = new JCEntryInfo ();
      jcEntryInfo = JClient.getEntryInfo(contextHandle,8192);
      DNString dns=new DNString(locGetEntryDN(jcEntryInfo),18, "returnDN");
      return(dns.getFDN());
   }

   /**
    * Save the current context.
    */
   private void saveContext () {
      // Stores the mapped context, where the root is "", which resolves back to the root when
      // restored.
      savedContext = Context;
   }

   /**
    * Set the context to the root of the current tree.
    * @exception JCException as thrown by JClient
    */
   public void setContext()
      throws JCException
   {
      setContext( Tree, null);
   }

   public void setContext ( String dn)
      throws JCException
   {
      setContext(Tree, dn);
   }

   /**
    * Sets the current tree and context
    * @param tree The entire tree name
    * @param context The context
    */
   public void setContext(String tree, String context)
      throws JCException
   {
      setContext(tree, context, 2);
   }

   /**
    * Rejects a null or empty tree with Message1. A null context or "[Root]" is mapped to "", which
    * resolves to the tree root. Tree and Context change only after resolve succeeds, so a failed
    * resolve leaves both at their previous values.
    */
   private void setContext(String tree, String context, int operation)
      throws JCException
   {
      if ( (tree == null) || (tree.length() == 0) )  {
         throw new NullPointerException (Message1);
      }
      if (context == null || 0 == context.compareTo(Root)) {
	 context = "";
      }

      locResolve(context, tree, operation);

      // Re-authenticates only when this tree is the one login last succeeded on. The resolve just
      // done may have changed the connection, and authentication is repeated after it.
      checkAndAuthenticate( tree );
      setNewTree ( tree );
      Context = context;
   }

   private void setNewTree(String tree) {
      Tree = tree;
   }

   /**
    * setTree's purpose is to reset the Tree variable and reset
    * the JClient context.
    */
   public void setTree(String tree)
      throws JCException
   {
      setContext(tree, null);
   }

   public boolean timeSynchronized()
      throws JCException
   {
      return(timeSynchronized(contextHandle));
   }

   /**
    * Time sync is serverFlags bit 2 of the same mask-8 ping.
    */
   private boolean timeSynchronized(JCContext jcontext)
      throws JCException
   {
      return((jcontext.ping( 8L ).serverFlags & 2L) != 0L);
   }

   /**
    * Return tree and context information
    */
   public String toString()
   {
      String message = "Tree: "+Tree+"\n"+
                     "Context: "+Context;
      return(message);
   }

   /**
    * Turns the stored byte address back into a JClient address; this is the reverse of
    * JCAddressToTreeInfo. Protocol 1000 becomes address type 0, 17 becomes 8 and 6 becomes 9. Any
    * other protocol returns null. The address must hold at least 12 bytes for IPX and 6 for IP, or
    * indexing throws.
    */
   public JCNetworkAddress treeInfoToJCAddress (NWIDSTreeInfo nwiTree) {
      JCNetworkAddress jcAddr = null;
      long network_address=0L;
      long node_address=0L;
      long socket_number=0L;

//******************************************************
//  Convert NWI Address to a JCNetworkAddress
//******************************************************
      switch ( nwiTree.protocol ) {

          //  SAP IPX address
          case 1000: {

            // IPX layout: bytes 0-3 are the network number, 4-9 the node and 10-11 the socket, all
            // big-endian. The & 0xff stops a negative byte from sign-extending. Bytes 00 00 01 02
            // give network 0x102 = 258, and a byte 0xFF adds 255, not -1.
            network_address += ((new Byte(nwiTree.address[0]).longValue() & 0xff) << 24);
            network_address += ((new Byte(nwiTree.address[1]).longValue() & 0xff) << 16);
            network_address += ((new Byte(nwiTree.address[2]).longValue() & 0xff) << 8);
            network_address += ((new Byte(nwiTree.address[3]).longValue() & 0xff));

            node_address += ((new Byte(nwiTree.address[4]).longValue() & 0xff) << 40);
            node_address += ((new Byte(nwiTree.address[5]).longValue() & 0xff) << 32);
            node_address += ((new Byte(nwiTree.address[6]).longValue() & 0xff) << 24);
            node_address += ((new Byte(nwiTree.address[7]).longValue() & 0xff) << 16);
            node_address += ((new Byte(nwiTree.address[8]).longValue() & 0xff) << 8);
            node_address += ((new Byte(nwiTree.address[9]).longValue() & 0xff));

            socket_number += ((new Byte(nwiTree.address[10]).longValue() & 0xff) << 8);
            socket_number += ((new Byte(nwiTree.address[11]).longValue() & 0xff));

            jcAddr = new JCNetworkAddress (network_address, node_address, socket_number);
            break;
           }


          case 17: {
            //  UDP IP address

            socket_number += ((new Byte(nwiTree.address[0]).intValue() & 0xff) << 8);
            socket_number += ((new Byte(nwiTree.address[1]).intValue() & 0xff));

            jcAddr = new JCNetworkAddress(8,  nwiTree.address[2], nwiTree.address[3], nwiTree.address[4], nwiTree.address[5], socket_number);
            break;
           }


      case 6:    //  TCP IP address


            socket_number += ((new Byte(nwiTree.address[0]).longValue() & 0xff) << 8);
            socket_number += ((new Byte(nwiTree.address[1]).longValue() & 0xff));

            jcAddr = new JCNetworkAddress(9, nwiTree.address[2], nwiTree.address[3], nwiTree.address[4], nwiTree.address[5], socket_number);
           break;
        }

      return ( jcAddr );
   }

   /**
    * Fails only when ndsLoginProperties cannot be read. When NSCP:nginfo3 exists, bit 1 of its
    * characteristics decides; when reading it throws, the tree counts as ready.
    */
   public boolean treeIsFusionReady() {
      boolean returnval;
      JCClassDef[] jcClassDef_array;
      String[] classNames = new String[2];
      long jcCharacteristics;

	try {
	   classNames[0]="ndsLoginProperties";

	   jcClassDef_array=JClient.readClassDef(contextHandle, 1L, classNames);
	} catch (JCException e) {
	   return(false);
	}

	try {
	   classNames[0]="NSCP:nginfo3";

	   jcClassDef_array=JClient.readClassDef(contextHandle, 1L, classNames);
           jcCharacteristics = jcClassDef_array[0].getCharacteristics();
           if ((jcCharacteristics & 1L) == 1L) {
              returnval = true;
           } else {
         	returnval = false;
           }
	} catch (JCException e) {
            // We do not have the class, but that is OK.
            returnval = true;
	}
	return( returnval );
   }

   /*
    * Switches to the given tree and tests whether its schema is
    * Fusion ready.
    */
   public boolean treeIsFusionReady( String tree ) {

	boolean ReturnVal;
	try {
	   this.setTree(tree);
	} catch (JCException e) {
	   return(false);
	}
      ReturnVal = treeIsFusionReady();
      return ( ReturnVal );
   }

   public boolean treeIsTaoReady() {
      return(needToRunRepair(contextHandle) == false);
   }

   /**
    * Switches this object to the tree as treeIsFusionReady(String) does. Ready means
    * needToRunRepair found nothing.
    */
   public boolean treeIsTaoReady( String tree ) {
	try {
	   this.setTree(tree);
	} catch (JCException e) {
	   return(false);
	}
	boolean ReturnVal = treeIsTaoReady();
	return ( ReturnVal );
   }
   
   /**
    * Determine if tree name is already in use.
    * @exception JCException if a jclient exception occurs
    */
   public static boolean treeNameAlreadyInUse( String tree )
      throws JCException
   {
      boolean foundTreeName = false;
      //Allocate Context and initialization.
      JCContext jctmp = new JCContext();
      jctmp.setBaseDN (null, "11..+=*\\");

      try {
	 JCUListDirsCB jcuListDirsCB = new JCUListDirsCB ();
	 JClient.listDirectories (jctmp, tree, jcuListDirsCB);
	 foundTreeName = (jcuListDirsCB.getListDirsVector().size() > 0);
      } finally {
	 //free up the context
	 jctmp.free ();
      }
      return foundTreeName;
   }

   /**
    * Polls until a fresh context accepts setBaseDN, for at most notReadyWaitTries * minutesToWait
    * = 12 * 2 = 24 attempts. Each failure sleeps 5 s, so the wait before giving up is 24 * 5 = 120
    * s. The last JCException is then rethrown. Every constructor calls this before touching
    * contextHandle.
    */
   private void waitForDClient()
      throws JCException
   {
     int minutesToWait = 2;
     int notReadyWaitInSecs = 5;
     int notReadyWaitTries = 12;
     boolean dclientNotReady = true;
     int waitInterval = notReadyWaitTries * minutesToWait;
     JCContext JClientSanityContext = null;
     int minuteCount = 0;

     do {
       waitInterval--;
       JClientSanityContext = new JCContext();
   
       try {
         JClientSanityContext.setBaseDN( null, "11..+=*\\" );
         dclientNotReady=false;
       } catch (JCException je) {
         System.out.println("DClient not ready - waiting...");
         System.out.println(je);
         try {
            Thread.sleep(notReadyWaitInSecs * 1000);
         } catch (Exception e) {
             System.out.println("Sleep Failed"+e);
         }
         //
         // Have we waited long enough?
         //
         if (waitInterval <= 0) {
             System.out.println("Minute " + minutesToWait  + ": DClient Not Ready");
             System.out.println("Time's up.  Won't wait any longer.");
             throw je;
         }
         // Print the status message every minute
         if ( (waitInterval % notReadyWaitTries) == 0) {
            minuteCount++;
            System.out.println("Minute " + minuteCount + ": DClient Not Ready");
         }
       } finally {
         // Every probe context is freed, including the one that succeeded. Only the readiness of
         // the library is being tested, not the connection.
         JClientSanityContext.free();
       }
     } while ( dclientNotReady == true );
   }

}

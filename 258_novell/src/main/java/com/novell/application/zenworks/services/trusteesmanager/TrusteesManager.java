/*
 * Logs into an NDS tree, either as a service object named loginName.treeName or as a user with a
 * password, and then reads and writes trustee assignments on NetWare file-system entries through
 * JNDI. Each trustee call opens an InitialContext whose provider URL is a server plus volume path,
 * looks up the last name component as a DirEntryDirContext, and closes both in a finally block.
 * The instance helpers build that URL from the local server name, cached in a static field, and
 * split a "VOL:path" name with GetParseParent and GetParseFileDirVol. GetTrustees(server, name)
 * also keeps its result in instance fields read by GetNumberOfTrustees, and ClearConnection logs
 * out whichever identity a constructor logged in.
 */
package com.novell.application.zenworks.services.trusteesmanager;

import com.novell.application.servman.services.nativemodule.Services;
import com.novell.application.zenworks.services.console.Console;
import com.novell.java.security.Authenticator;
import com.novell.java.security.Identity;
import com.novell.java.security.KeyManagementException;
import com.novell.service.file.nw.Trustee;
import com.novell.service.file.nw.TrusteeEnumerator;
import com.novell.service.file.nw.naming.DirEntryDirContext;
import com.novell.service.security.NdsIdentityScope;
import com.novell.service.security.NdsPasswordIdentity;
import com.novell.service.security.NdsServiceIdentity;
import com.novell.service.security.Password;
import com.novell.service.security.PasswordIdentity;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.naming.InitialContext;
import javax.naming.NamingException;

public class TrusteesManager {

  private String treeName = null;
  private String loginName = null;
  /**
   * Set only by the service login; ClearConnection logs this out in preference to userIdentity.
   */
  private NdsServiceIdentity ndsIdent = null;


  /**
   * These three fields are written by the instance GetTrustees(server, name) and hold the outcome
   * of the latest such call; the static GetTrustees2 leaves them alone.
   */
  private Vector vTrustees = null;
  private Ntrustee[] trusteeArray = null;
  private int numberOfTrusteesFound = 0;

  /**
   * Set only by the password login.
   */
  private Identity userIdentity = null;

  /**
   * Static, so the server name is fetched once and shared by every instance.
   */
  private static String m_localName = null;  

  /**
   * Logs in as the service object loginName.treeName. A failed login is only reported on the
   * console; the constructor never throws, so callers get an object whether or not the login
   * worked.
   */
  public TrusteesManager(String tree,String sasLoginName) {

    treeName = tree;
    loginName = sasLoginName;

    if (!Login()) {
        Console.Output("Could not log in as the sas object", 1);
        return;
    }
  }

  /**
   * Logs in as a user given by a dotted qualified name and a password; as with the other
   * constructor, failure is only written to the console.
   */
  public TrusteesManager(String tree, String loginQualifiedName, String userPassword) {

    treeName = tree;
    loginName = loginQualifiedName;

    if (!Login(userPassword)) {
        Console.Output("Could not log in as the user object", 1);
        return;
    }
    
  }

  /**
   * Returns false on any exception, after printing it, so a bad password, unknown name or scope
   * error all look the same to the caller.
   */
  private boolean Login(String userPassword) {

      boolean retVal = true;

      try {

          // Get a scope for the tree
          NdsIdentityScope scope = getScope(treeName, loginName, null);

          // Get the identity of the user in the tree.
          Identity identity = NdsServiceIdentity.parse(loginName);

          // Login as this user
          userIdentity = new NdsPasswordIdentity(identity .getName(), scope);
          ((PasswordIdentity) userIdentity ).setPassword(new Password(userPassword));
          Authenticator.login(userIdentity);
      }
      catch (Exception e) {
          System.out.println(e.toString());
          return false;
      }
      return retVal;
  }


  /**
   * The service identity is parsed from the login name with the tree name appended after a dot.
   */
  private boolean Login() {

      try {
          // Login to tree as sas
          ndsIdent= NdsServiceIdentity.parse(loginName + "." + treeName);
          Authenticator.login(ndsIdent);
      }
      catch (Exception e) {
          System.out.println(e.toString());
          return false;
      }
      return true;
  }

  /**
   * Builds a chain of scopes from a dotted name, with the rightmost component outermost. For tree
   * "T" and container "a.b.c", c is scoped under T, then b under c, and the recursion stops at "a"
   * because it has no dot, so the result is b; the leftmost component is left out. A name with no
   * dot returns null.
   */
  private static NdsIdentityScope getScope(String tree, String container, NdsIdentityScope scope)
          throws KeyManagementException {

      int dot = container.lastIndexOf('.');
      if (dot == -1) {
          return( null );
      }

      String child = container.substring(dot + 1);
      String parent = container.substring(0, dot);

      // Only the first call gets a tree; the recursive calls pass null and keep chaining onto th.
      if (tree != null) {
          // the outermost scope is the tree itself
          scope = new NdsIdentityScope(tree);
      }

      NdsIdentityScope th = new NdsIdentityScope(child, scope);

      NdsIdentityScope name = getScope(null, parent, th);

      // A null from the recursion means the parent had no dot, so the scope just built is the
      // innermost one.
      if (name == null) {
          name = th;
      }

      return name;
  }

  
  /**
   * Applies each trustee in the list to the entry `name`, relative to the provider URL `server`,
   * with the same flags for all. An empty list makes no calls and returns true. A NamingException
   * stops at that trustee and returns false, so trustees earlier in the list stay set.
   */
  public static boolean SetTrustees(String server, String name, Ntrustee[] ntrusteeList, int flags) {

    Hashtable env = new Hashtable();
 
    
    env.put (javax.naming.Context.INITIAL_CONTEXT_FACTORY, "com.novell.service.file.nw.naming.FileSystemInitialContextFactory");
 
    env.put ("java.naming.provider.url", server);

    DirEntryDirContext context = null;
    InitialContext ic = null;
    try {

	    ic = new InitialContext (env);
	    context = (DirEntryDirContext) ic.lookup(name);

	    if( context == null ) {
	    	System.out.println("Context lookup returned null");
	    }

        int nTrusteeListSize = ntrusteeList.length;
	    for( int i = 0; i < nTrusteeListSize; i++ )
	    {

	    	// create the trustee and set it on the entry
    		context.setTrustee( new Trustee( ntrusteeList[i].trusteeDN, ntrusteeList[i].rights ), flags );
	    }

    } catch (NamingException e) {
	    System.out.println("Caught exception while attempting to grant rights to a file.");
    	e.printStackTrace();
    	return false;
    } finally {
        // Errors from close are ignored so they can't replace the result or an exception already
        // thrown.
        if (context != null) try { context.close(); } catch (NamingException e) { }
        if (ic != null) try { ic.close(); } catch (NamingException e) { }
    }

    return true;
  }

  /**
   * For "VOL:dir/sub/file" on local server SRV, the provider URL is "SRV/VOL/dir/sub" and the
   * looked-up name is "file".
   */
  public boolean SetTrustees( String name, Ntrustee[] ntrusteeList, int flags ) {

    if (m_localName == null) {
        m_localName = Services.GetServerName();
    }

    // create full parent name
    StringBuffer serverName = new StringBuffer( m_localName );
    serverName.append( '/' );
    serverName.append( TrusteesManager.GetParseParent( name ) );

    Console.Output("**** JNDI Parent: " + serverName, 6);

    // call the static method
    return TrusteesManager.SetTrustees( serverName.toString(), TrusteesManager.GetParseFileDirVol( name ), ntrusteeList, flags );
  }

  /**
   * Writes the current trustee list back with flags 3 and then the new list with flags 1, stopping
   * at the first failure. If the second step fails, the first has already been applied. Only
   * `name` goes through GetParseFileDirVol; `server` is used as given.
   */
  public boolean SetSynchronizedTrustees( String server, String name, Ntrustee[] trusteeList) {

    Ntrustee[] oldTrusteeList = null;

    // get the entire old trustee list
    oldTrusteeList = this.GetTrustees( server.toString(), TrusteesManager.GetParseFileDirVol( name ) );
    if (oldTrusteeList == null)
        return false;

    // set the old trustee list with flags 3
    if( !this.SetTrustees( server.toString(), TrusteesManager.GetParseFileDirVol( name ), oldTrusteeList, 3 )) {
        return false;
    }

    // set the new trustee list with flags 1
    if( !this.SetTrustees( server.toString(), TrusteesManager.GetParseFileDirVol( name ), trusteeList, 1 ) ) {
        return false;
    }

    return true;
  }
  
  
  /**
   * Builds the same provider URL and entry name as SetTrustees(name, ...) before reading.
   */
  public Ntrustee[] GetTrustees( String name ) {

    if ((m_localName == null)) {
        m_localName = Services.GetServerName();
    }

    StringBuffer serverName = new StringBuffer( m_localName );
    serverName.append( '/' );
    serverName.append( TrusteesManager.GetParseParent( name ) );

    return GetTrustees( serverName.toString(), TrusteesManager.GetParseFileDirVol( name ) );
  }
  
  /**
   * Reads all trustees of the entry into an Ntrustee array of name and rights. The count field is
   * updated only after enumeration has finished, and an entry with no trustees gives an empty
   * array, not null. Null means a NamingException.
   */
  public Ntrustee[] GetTrustees( String server, String name  ) {

    Hashtable env = new Hashtable ();
 
    env.put (javax.naming.Context.INITIAL_CONTEXT_FACTORY, "com.novell.service.file.nw.naming.FileSystemInitialContextFactory");
 
    env.put ("java.naming.provider.url", server);

    DirEntryDirContext context = null;
    InitialContext ic = null;
    try {

	    ic = new InitialContext (env);
	    context = (DirEntryDirContext) ic.lookup(name);

	    if( context == null ) {
	    	System.out.println("Context lookup returned null");
	    }

	    TrusteeEnumerator trusteeList = context.getTrusteeEnumerator();

	    // The entire enumeration is gathered first so the array can be sized exactly.
	    vTrustees = new Vector();

        while (trusteeList.hasMore()) {
    	    Trustee t = (Trustee) trusteeList.next();
    	    vTrustees.addElement(t);
        }

        Trustee t;
        int nVectorSize = vTrustees.size();
        numberOfTrusteesFound = nVectorSize;
        int i=0;

        trusteeArray = new Ntrustee[nVectorSize];

        Enumeration n = vTrustees.elements();

        while( n.hasMoreElements() ) {
        	t = (Trustee)n.nextElement();
        	trusteeArray[i] = new Ntrustee( t.getName(), t.getRights() );
        	++i;
  		}

 
    } catch (NamingException e) {
        System.out.println("Caught exception while attempting to get trustee rights to a file.");
        System.out.println( e.toString( true ) );
        System.out.println( e.getExplanation() );
        System.out.println("");

    	return null;
    } finally {
        if (context != null) try { context.close(); } catch (NamingException e) { }
        if (ic != null) try { ic.close(); } catch (NamingException e) { }
    }

    return trusteeArray;

  }

  /**
   * Same lookup and copy as GetTrustees(server, name), but it uses only local variables, so it is
   * static and leaves GetNumberOfTrustees unchanged.
   */
  public static Ntrustee[] GetTrustees2( String server, String name ) {

    Hashtable env = new Hashtable();
 
    
    env.put (javax.naming.Context.INITIAL_CONTEXT_FACTORY, "com.novell.service.file.nw.naming.FileSystemInitialContextFactory");
 
    env.put ("java.naming.provider.url", server);

    DirEntryDirContext context = null;
    InitialContext ic = null;
    try {

	    ic = new InitialContext (env);
	    context = (DirEntryDirContext) ic.lookup(name);

	    if( context == null ) {
	    	System.out.println("Context lookup returned null");
	    }

	    TrusteeEnumerator trusteeList = context.getTrusteeEnumerator();

	    Vector vTrustees = new Vector();

        while (trusteeList.hasMore()) {
    	    Trustee t = (Trustee) trusteeList.next();
    	    vTrustees.addElement(t);
        }

        Trustee t;

        Ntrustee[] trusteeArray = null;
        int nVectorSize = vTrustees.size();
        int i=0;

        trusteeArray = new Ntrustee[nVectorSize];

        Enumeration n = vTrustees.elements();

        while( n.hasMoreElements() ) {
        	t = (Trustee)n.nextElement();
        	trusteeArray[i] = new Ntrustee( t.getName(), t.getRights() );
        	++i;
  		}

        return trusteeArray;
 
    } catch (NamingException e) {
        System.out.println("Caught exception while attempting to get trustee rights to a file.");
        System.out.println( e.toString( true ) );
        System.out.println( e.getExplanation() );
        System.out.println("");

    	return null;
    } finally {
        if (context != null) try { context.close(); } catch (NamingException e) { }
        if (ic != null) try { ic.close(); } catch (NamingException e) { }
    }

  }

  /**
   * Count from the latest instance GetTrustees call that got past enumeration; zero before any
   * such call.
   */
  public int GetNumberOfTrustees() {
	  return numberOfTrusteesFound;
  }

  /**
   * Splits a "volume:path" name into the provider part. Backslashes count as '/'.
   * "VOL:dir/sub/file" gives "VOL/dir/sub", "VOL:/dir/file" gives "VOL/dir", "VOL:/file" gives
   * "VOL" and "VOL:file" gives "VOL". With no ':' or nothing after it, the result is empty.
   */
  public static String GetParseParent(String name) {

    StringBuffer volumePath = new StringBuffer();
    String server = new String();
    String path = new String();

    String tree = name.replace('\\', '/');
    int index = tree.indexOf(":");

    if (index == -1)
        return path;

    if (tree.endsWith(":")) {
        return path;
    }

    server = tree.substring(0, index);
    path = tree.substring(index + 1);

    volumePath.append(server);

    if (!path.startsWith("/"))
        volumePath.append("/");

    // Returning server here, not volumePath, drops the slash appended just above, so "VOL:file"
    // gives "VOL" and not "VOL/".
    int index2 = path.lastIndexOf("/");
    if (index2 == -1)
        return server;
    if (index2 != -1)
        server = path.substring(0, index2);

    volumePath.append(server);

    return volumePath.toString();
  }

  /**
   * Returns the last path component after turning ':' and '\' into '/'. "VOL:dir/file" gives
   * "file" and "VOL:dir/" gives "dir". With no separator the whole name is returned, and an empty
   * name throws StringIndexOutOfBoundsException.
   */
  public static String GetParseFileDirVol(String name) {

    String path = new String();
    String file = new String();

    String tree = name.replace(':', '/').replace('\\', '/');

    int index = tree.lastIndexOf("/");

    // One trailing slash is dropped so a directory name ending in '/' still yields that directory.
    if (tree.length() == index + 1) {
        tree = tree.substring(0, index);
        index = tree.lastIndexOf("/");
    }

    file = tree.substring(index + 1);

    // Still empty after that means a doubled slash, as in "VOL/dir//"; the component before it is
    // taken, here "dir".
    if (file.length() == 0) {
        int previousIndex = index;
        index = tree.lastIndexOf("/", previousIndex - 1);

        if (index == -1) {
            file = tree.substring(0, previousIndex);
        } else {
            file = tree.substring(index + 1, previousIndex);
        }
    }
    return file;

  }

  /**
   * Logs out the service identity if there is one, otherwise the user identity; errors are only
   * printed. The fields are not cleared, so a second call logs out the same identity again.
   */
  public void ClearConnection() {
	  try {
		  
          if (ndsIdent != null) {
              Authenticator.logout(ndsIdent);
          }
          else if (userIdentity != null) {
              Authenticator.logout(userIdentity);
          }
          else
              System.out.println("No identity found to log out.");
              
      }
      catch (Exception e) {
          System.out.println(e.toString());
      }
  }

}

package com.novell.application.zenworks.services.trusteesmanager;

import com.novell.application.servman.services.nativemodule.Services;
import com.novell.application.zenworks.security.DSLoginLock;
import com.novell.application.zenworks.services.console.Console;
import com.novell.java.security.Authenticator;
import com.novell.java.security.Identity;
import com.novell.java.security.KeyManagementException;
import com.novell.service.file.nw.Trustee;
import com.novell.service.file.nw.TrusteeEnumerator;
import com.novell.service.file.nw.naming.DirEntryDirContext;
import com.novell.service.jncp.NSIException;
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
import javax.naming.directory.AttributeModificationException;

/**
 * Logs in to a directory tree and reads or sets file trustee rights through the JNDI file-system
 * provider.
 */
public class TrusteesManager
{
	private String 				      treeName = null;
	private String 				      loginName = null;
	private NdsServiceIdentity ndsIdent = null;	
	private Vector 				      vTrustees = null;
	/**
	 * trusteeArray and numberOfTrusteesFound hold the result of the last successful instance
	 * GetTrustees call. GetTrustees2 does not touch them.
	 */
	private Ntrustee[]	       	trusteeArray = null;
	private int 			         numberOfTrusteesFound = 0;
	private Identity 			     usrIdentity = null;
	/**
	 * Server name, looked up once and shared by all instances.
	 */
	private static String         m_localName = null;
	private DSLoginLock          dsLock = null;

	/**
	 * This constructor sets the treeName and loginName to the input values of
	 * <code>treeName</code> and <code>loginName</code>, respectively. 
	 * Then, it logs in based on those values.
	 * @param treeName Name of tree to login as
	 * @param loginName User to login as
	 */
	public TrusteesManager(String treeName, String loginName)
	{
		// A failed login is only logged; the object is still built and later calls run without
		// that login.
		this.treeName = treeName;
		this.loginName = loginName;
		
		if (!Login())
		{
			Console.Output("Could not log in as the sas object", 1);
			return;
		}
	}
	
	/**
	 * This constructor sets the treeName and loginName to the input values of
	 * <code>treeName</code> and <code>loginName</code>, respectively.
	 * <code>password</code> is the password of the object to login as.
	 * Then, it logs in based on those values.
	 * @param treeName Name of tree to login as
	 * @param loginName User to login as
	 * @param password Password for the user
	 */
	public TrusteesManager(String treeName, String loginName, String password)
	{
		this.treeName = treeName;
		this.loginName = loginName;
		
		if (!Login(password))
		{
			Console.Output("Could not log in as the user object", 1);
			return;
		}
	}

	private boolean Login(String password)
	{   
		try
		{
			
			// Waits in 5-second steps while the desktop count is not zero. There is no time limit,
			// and an interrupt does not end the wait.
			int desktopcount = DSLoginLock.getDesktopCount();
			boolean firstTime = true;
			while(desktopcount != 0)
			{
			    if(firstTime)
			    {
			      Console.Output("TrusteesManager Login() WAITING user: " + loginName + " tree: " + treeName, 1);   
			      firstTime = false;
			    }
			    
				try
				{
					 Thread.currentThread().sleep(5000);
				}
				catch (InterruptedException ie)
				{
				}
				desktopcount = DSLoginLock.getDesktopCount();
			}
			
			Console.Output("TrusteesManager Login() FINISHED WAITING user: " + loginName + " tree: " + treeName, 1);   
			// Takes the "FILE" lock; ClearConnection releases it.
			dsLock = DSLoginLock.getInstance("FILE");
			// loginName is a dotted name; getScope turns its context parts into a scope chain
			// under the tree.
			NdsIdentityScope scope2 = getScope( treeName, loginName, null );
			Identity teser = NdsServiceIdentity.parse(loginName);
			usrIdentity = new NdsPasswordIdentity(teser.getName(), scope2);
			((PasswordIdentity)usrIdentity).setPassword(new Password(password));	              
			Authenticator.login( usrIdentity );
         
			return true;
		}
		catch (Exception ex)
		{
			Console.Output("TrustessManager Login() exception" + ex.toString(), 1);
			System.out.println(ex.toString());
			return false;
		}
	}

	private boolean Login( )
	{
		try
		{
			
			// Logs in as the service identity "loginName.treeName".
			ndsIdent = NdsServiceIdentity.parse(loginName + "." + treeName);
			Authenticator.login(ndsIdent);

			return true;
		}
		catch (Exception ex)
		{
			System.out.println(ex.toString());
			return false;
		}
	}


	/**
	 * Walks the dotted name from right to left. For "a.b.c" under tree T it returns scope b inside
	 * c inside T; the leaf "a" is left out. A name with no dot gives null.
	 */
	private static NdsIdentityScope
		getScope( String treeName, String Name, NdsIdentityScope scope )
		throws KeyManagementException
	{
		// break out the parts of a name that are separated by periods.
		int index = Name.lastIndexOf( (int)'.' );
		if ( index == -1 )
		{
			return null;	// illegal name
		}
		String contextname = Name.substring( index + 1 );
		String parent = Name.substring( 0, index );

		if ( treeName != null )
		{
			scope = new NdsIdentityScope(treeName);
		}	
		// Only the outermost call has a tree name; recursive calls pass null, so the tree scope
		// stays at the top of the chain.
		scope = new NdsIdentityScope(contextname, scope);

		NdsIdentityScope tmp = getScope( null, parent, scope );
		if ( tmp == null)
		{	
			return scope;
		}
		return tmp;
	}

	/**
	 * Sets the trustee rights given in the <code>Ntrustee</code> array,
	 *  <code>trusteeTms</code>, to the object <code>filePath</code>
	 *  looked up under the JNDI provider URL <code>url</code>.
	 *         
	 * @param url  JNDI provider URL of the parent of the file.
	 *         
	 * @param filePath  Name of the file, directory or volume to look up.
	 *         
	 * @param trusteeTms  Ntrustee objects holding the sets of object 
	 *          names and associated rights to the file.  
	 *          
	 * @param TrusteeDrop  Operation passed to the <code>setTrustee</code>
	 *          method of <code>DirEntryDirContext</code>.
	 *         
	 * @return <b>true</b> if the trustees have been set.
	 * Returns <b>false</b> if the trustees could not be set.   
	 *   
	 * @see #GetTrustees(String, String)
	 */
	public static boolean SetTrustees(String url, String filePath, Ntrustee[] trusteeTms, int TrusteeDrop)
	{
		// Returns false only for the three caught exception types. Trustees are set one by one, so
		// a failure partway leaves the earlier ones applied.
		Hashtable environment = new Hashtable();

		environment.put("java.naming.factory.initial", "com.novell.service.file.nw.naming.FileSystemInitialContextFactory");	  
		environment.put("java.naming.provider.url", url);
		
		InitialContext ctx = null;
		DirEntryDirContext entry = null;
		try
		{
			ctx = new InitialContext(environment);
			entry = (DirEntryDirContext)ctx.lookup( filePath );
			if ( entry == null )
			{
				System.out.println("Context lookup returned null");
			}
			
	                int size = trusteeTms.length;
	                for (int i=0; i<size; i++)
	                {
 			    Trustee trustee = new Trustee( trusteeTms[i].trusteeDN, 
                                trusteeTms[i].rights );
 			    entry.setTrustee(trustee, TrusteeDrop);                     
	                }		
		}
		catch ( AttributeModificationException e)
		{
		        Console.Output("TrusteesManager waiting on directory sync.", 1);

			return false;
		}
		catch ( com.novell.service.jncp.NSIException e ) 
		{
		        Console.Output("TrusteesManager waiting on directory sync. ", 1);

			return false;
		}
		catch ( NamingException ne )
		{
		        Console.Output("TrusteesManager NamingException " + ne.toString(), 1);

			return false;  
		}
		finally
		{
			if (entry != null)
			{
				try
				{
					entry.close();
				}
				catch (NamingException ce)
				{
				}
			}
			if (ctx != null)
			{
				try
				{
					ctx.close();
				}
				catch (NamingException ce)
				{
				}
			}
		}
		return true;
	}

	/**
	 * Sets the trustee rights given in the <code>Ntrustee</code> array
	 *          on the object <code>filePath</code> on the local server.
	 *          The Ntrustee information consists of the sets of object names and 
	 *          associated rights to the file.
	 */
	public boolean SetTrustees(String filePath, Ntrustee[] trustees,int OP)
	{
		// Builds the provider URL "server/VOL/dir" from filePath and looks up only the last path
		// part under it.
		if (m_localName == null )
		{
			m_localName = Services.GetServerName();
		}
				
		StringBuffer sbServer = new StringBuffer(m_localName);
		sbServer.append('/');
		sbServer.append(GetParseParent(filePath));
		
		Console.Output("**** JNDI Parent: " + sbServer, 6);
		return SetTrustees(sbServer.toString(), GetParseFileDirVol(filePath), trustees, OP);
	}

	/**
	 * Replaces the trustee list: it reads the current trustees, drops them with operation 3, then
	 * sets the new ones with operation 1. If the second step fails, the old trustees are already
	 * gone. The read also overwrites this instance's stored result.
	 */
	public boolean SetSynchronizedTrustees(String url, String filePath, Ntrustee[] trustees)
	{
		Ntrustee[] trusteeTemp = 
			GetTrustees(url.toString(),GetParseFileDirVol(filePath));

		if (trusteeTemp == null)
		{
			return false;
		}

		// Drop the existing trustees (operation 3).
		if ( !SetTrustees(url.toString(), GetParseFileDirVol(filePath), 
			trusteeTemp, 3 ))
		{
			return false;		
		}

		// Then set the new ones (operation 1).
		if ( !SetTrustees(url.toString(),GetParseFileDirVol(filePath), 
			trustees, 1  ))
		{
			return false;				
		}
		return true;
	}

	/**
	 * Gets the trustees associated with file <code>filePath</code>. 
         *         Returns an Ntrustee array with the trustees of the file.
	 */
	public Ntrustee[] GetTrustees(String filePath)

	{
		if (m_localName == null )
		{
			m_localName = Services.GetServerName();
		}
				
		StringBuffer sbServer = new StringBuffer(m_localName);
		sbServer.append('/');
		sbServer.append(GetParseParent(filePath));		

		return GetTrustees(sbServer.toString(), GetParseFileDirVol(filePath));
	}

	public Ntrustee[] GetTrustees(String url, String filePath)
	{
		Hashtable environment = new Hashtable();

		environment.put("java.naming.factory.initial", "com.novell.service.file.nw.naming.FileSystemInitialContextFactory");	  
		environment.put("java.naming.provider.url", url);

		InitialContext ctx = null;
		DirEntryDirContext entry = null;
		try
		{
			ctx = new InitialContext(environment);
			entry = (DirEntryDirContext)ctx.lookup( filePath );
			if ( entry == null )
			{
				System.out.println("Context lookup returned null");
			}

			TrusteeEnumerator results = entry.getTrusteeEnumerator();
			vTrustees = new Vector();		

			while (results.hasMore())
			{
				Trustee trustee = (Trustee) results.next();
				vTrustees.addElement(trustee);
			}

			// The count changes only on success; after a NamingException, null is returned and the
			// previous count stays.
			numberOfTrusteesFound = vTrustees.size();
			trusteeArray = new Ntrustee[numberOfTrusteesFound];
			int count = 0;
			for (Enumeration e = vTrustees.elements(); e.hasMoreElements();)
			{
				Trustee trustee = (Trustee) e.nextElement(); 
				trusteeArray[count] = new Ntrustee(trustee.getName(), trustee.getRights());
				count++;
			}
		}
		catch ( NamingException ne )
		{
			System.out.println("Caught exception while attempting to get trustee rights to a file.");
			System.out.println(ne.toString(true));
			System.out.println(ne.getExplanation());
			System.out.println("");

			return null;  
		}

		finally
		{
			if (entry != null)
			{
				try
				{
					entry.close();
				}
				catch (NamingException ce)
				{
				}
			}
			if (ctx != null)
			{
				try
				{
					ctx.close();
				}
				catch (NamingException ce)
				{
				}
			}
		}
		return trusteeArray;
	}

	/**
	 * Static form of GetTrustees(url, filePath) that keeps its result local and leaves
	 * GetNumberOfTrustees unchanged.
	 */
	public static  Ntrustee[] GetTrustees2(String url, String filePath)

	{
		Hashtable environment = new Hashtable();

		environment.put("java.naming.factory.initial", "com.novell.service.file.nw.naming.FileSystemInitialContextFactory");	  
		environment.put("java.naming.provider.url", url);

		Ntrustee[] trusteeArray2 = null;

		InitialContext ctx = null;
		DirEntryDirContext entry = null;
		try
		{
			ctx = new InitialContext(environment);
			entry = (DirEntryDirContext)ctx.lookup( filePath );
			if ( entry == null )
			{
				System.out.println("Context lookup returned null");
			}

			TrusteeEnumerator results = entry.getTrusteeEnumerator();
			Vector vTrustees2 = new Vector();		

			while (results.hasMore())
			{
				Trustee trustee = (Trustee) results.next();
				vTrustees2.addElement(trustee);
			}

			trusteeArray2 = new Ntrustee[vTrustees2.size()];
			int count = 0;
			for (Enumeration e = vTrustees2.elements(); e.hasMoreElements();)
			{
				Trustee trustee = (Trustee) e.nextElement(); 
				trusteeArray2[count] = new Ntrustee(trustee.getName(), trustee.getRights());
				count++;
			}
		}
		catch ( NamingException ne )
		{
			System.out.println("Caught exception while attempting to get trustee rights to a file.");
			System.out.println(ne.toString(true));
			System.out.println(ne.getExplanation());
			System.out.println("");

			return null;  
		}
		finally
		{
			if (entry != null)
			{
				try
				{
					entry.close();
				}
				catch (NamingException ce)
				{
				}
			}
			if (ctx != null)
			{
				try
				{
					ctx.close();
				}
				catch (NamingException ce)
				{
				}
			}
		}
		return trusteeArray2;
	}
	
	/**
	 * Returns a count of the trustees found by the last call to
	 *         <code>GetTrustees</code>.
	 */
	public int GetNumberOfTrustees()
	{
		return numberOfTrusteesFound;
	}

	// Returns the volume and parent directory of a file path, or an empty
	// string if the path has no volume part.
	public static String GetParseParent(String filePath)
	{
		StringBuffer sbAddr = new StringBuffer();
		String strUNCTmp = new String();
		String strUNC = new String();

		strUNCTmp = filePath.replace('\\', '/');
		int nIndex = strUNCTmp.indexOf(":");
		if (nIndex == -1)
		{
			return strUNC;						
		}
		if (strUNCTmp.endsWith(":"))
		{
			return strUNC;						
		}
		String strSysVol = strUNCTmp.substring(0, nIndex);
		String strFile = strUNCTmp.substring(nIndex+1);
		sbAddr.append(strSysVol);

		if (!strFile.startsWith("/"))
		{
			sbAddr.append("/");
		}

		nIndex = strFile.lastIndexOf("/");
		if (nIndex == -1)
		{
			return strSysVol;
		}
		if (nIndex != -1)
		{
			strSysVol = strFile.substring(0,nIndex);
		}
		sbAddr.append(strSysVol);
		return sbAddr.toString();
	}

	/**
	 * Returns the last path part, with colons and backslashes treated as slashes and one trailing
	 * slash ignored. "SYS:\apps\x.txt" gives "x.txt", "SYS:\apps\" gives "apps", and "SYS:" gives
	 * "SYS".
	 */
	public static String GetParseFileDirVol(String filePath)
	{
		String strVol = new String();
		String strFileDir = new String();
		String strTmp = new String();

		strTmp = filePath.replace(':', '/');
		strTmp = strTmp.replace('\\','/');

	
		int nIndexTmp = strTmp.lastIndexOf("/");
		if (strTmp.length() == (nIndexTmp+1))
		{
			strTmp = strTmp.substring(0, nIndexTmp);
			nIndexTmp = strTmp.lastIndexOf("/");
		}
		String strFileName = strTmp.substring(nIndexTmp+1);
		if (strFileName.length() == 0)
		{
			int nIndexTmp2 = strTmp.lastIndexOf("/", nIndexTmp -1);
			if (nIndexTmp2 == -1)
				strFileName = strTmp.substring(0, nIndexTmp);
			else
				strFileName = strTmp.substring(nIndexTmp2 + 1, nIndexTmp);
		}
		return strFileName;
	}

	/**
	 * Releases the "FILE" lock taken in Login(String).
	 */
	public synchronized void ClearConnection()
	{
	  DSLoginLock.release("FILE");
	}
	
}

/*
 * Wraps a native session layer as a serializable bean: it reports the default tree, context and
 * server, lists servers, trees, volumes and drive mappings, and logs in and out. The public login
 * and logout methods parse a full name into ResourceComponents and hand it to NWNativeSession
 * together with this object and, for login, the seven option flags that the setters store. The
 * private loginCallBack chooses one of six bindery or directory login routines, each of which
 * builds a chain of identity scopes rooted at "[BINDERY]" or "[NDS]" and passes an identity to
 * Authenticator. The private logoutCallBack logs out cached identities whose dotted scope path
 * ends with a given server or context. The remaining helpers convert between dotted distinguished
 * names and prefixed, backslash-separated full names.
 */
package com.novell.beans.NWSess;

import com.novell.beans.NWNative.NWNativeSession;
import com.novell.beans.util.NWNetworkException;
import com.novell.java.security.Authenticator;
import com.novell.java.security.Identity;
import com.novell.java.security.IdentityScope;
import com.novell.java.security.KeyManagementException;
import com.novell.service.security.BinderyIdentity;
import com.novell.service.security.BinderyIdentityScope;
import com.novell.service.security.BinderyPasswordIdentity;
import com.novell.service.security.NdsIdentity;
import com.novell.service.security.NdsIdentityScope;
import com.novell.service.security.NdsPasswordIdentity;
import com.novell.service.security.Password;

import java.io.Serializable;
import java.util.Vector;

/**
 * A failure in the static loader below is only printed to standard error, so the class still
 * initializes and the failure shows up later at the first native call.
 */
public class NWSess implements Serializable { 
  static {
	  // For loading the DLL. Without it the session calls throw UnsatisfiedLinkError.
	  try { System.loadLibrary("NWNative"); } catch (UnsatisfiedLinkError e) { System.err.println(e); }
  }
  
  /*********************************************************************************************************
  2. Private Variables
  **********************************************************************************************************/
  private static final String PUBLIC_NAME = "[Public]";
  
  /**
   * Changed only through addLoginListener and removeLoginListener; Vector.addElement does not
   * check for duplicates, and removeElement drops only the first equal entry.
   */
  private Vector m_loginListeners = new Vector(0);

/**
 * All seven option flags start false and are read only by login, which passes them to
 * NWNativeSession.login, so a change affects only later logins.
 */
private boolean m_autoCloseFlag = false;
private boolean m_binderyConnectionFlag = false;
private boolean m_scriptTabFlag = false;
private boolean m_variablesTabFlag = false;
private boolean m_connectionTabFlag = false;
private boolean m_runScriptsFlag = false;
private boolean m_displayResultsFlag = false;

/**
 * As a Java literal this is "NDS:" followed by two backslash characters, six characters in all; it
 * is prepended to built full names and tested for in getDefaultFullNameFromTree.
 */
protected final static String NAME_PREFIX = "NDS:\\\\";


  
  /*********************************************************************************************************
  3. Public Methods/Constructors
  **********************************************************************************************************/
  
  
  public NWSess() {
  }
  
  /**
   * Joins the native default tree and context into a prefixed full name; for example, tree "T" and
   * context "C" give NDS: plus two backslashes, then "T\C".
   */
  public String getCurrentFullName() {
	  try {
		  String treeName = NWNativeSession.getDefaultTreeName();
		  String contextName = NWNativeSession.getDefaultContextName();
		  String fullName;
		  // If either part is empty, the whole result is the empty string rather than a partial
		  // name.
		  if ((treeName.length() == 0) || (contextName.length()== 0)) {
			  fullName = "";		  
		  } else {
		  		fullName = ((new StringBuffer(NAME_PREFIX)).append(treeName).append("\\").append(contextName)).toString();
		  }
		  return(fullName);
	  } catch (NWNetworkException ne) {
			// The rethrown exception carries only the error code of the caught one.
			throw (new NWNetworkException(ne.getErrorCode()));  
      }
  }
  
  public String getCurrentServer() {
	  return(NWNativeSession.getCurrentServer());
  }
  
  /**
   * Each option has both a get and an is accessor that return the same field, so either bean
   * naming style reads it.
   */
  public boolean getAutoClose() {
		return (m_autoCloseFlag);
	}
	
	public boolean isAutoClose() {
		return (m_autoCloseFlag);
	}
	
	public void setAutoClose(boolean state) {
		m_autoCloseFlag = state;
	}
	
	public boolean getBindery() {
		return (m_binderyConnectionFlag);
	}
	
	public boolean isBindery() {
		return (m_binderyConnectionFlag);
	}
	
	public void setBindery(boolean state) {
		m_binderyConnectionFlag = state;
	}
	
	public boolean getConnectionTab() {
		return (m_connectionTabFlag);
	}
	
	public boolean isConnectionTab() {
		return (m_connectionTabFlag);
	}
	
	public void setConnectionTab(boolean state) {
		m_connectionTabFlag = state;
	}
	
	public boolean getScriptTab() {
		return (m_scriptTabFlag);
	}
	
	public boolean isScriptTab() {
		return (m_scriptTabFlag);
	}
	
	public void setScriptTab(boolean state) {
		m_scriptTabFlag = state;
	}
	
	public boolean getVariablesTab() {
		return (m_variablesTabFlag);
	}
	
	public boolean isVariablesTab() {
		return (m_variablesTabFlag);
	}
	
	public void setVariablesTab(boolean state) {
		m_variablesTabFlag = state;
	}
	
	public boolean getRunScripts() {
		return (m_runScriptsFlag);
	}
	
	public boolean isRunScripts() {
		return (m_runScriptsFlag);
	}
	
	public void setRunScripts(boolean state) {
		m_runScriptsFlag = state;
	}
	
	public boolean getDisplayResults() {
		return (m_displayResultsFlag);
	}
	
	public boolean isDisplayResults() {
		return (m_displayResultsFlag);
	}
	
	public void setDisplayResults(boolean state) {
		m_displayResultsFlag = state;
	}

	/**
	 * With a null or empty fullName, tree, context and server stay empty and comps stays null,
	 * which is passed on to the native call as is; a malformed name fails in the
	 * ResourceComponents constructor.
	 */
	public void login(String fullName, String username, String password, boolean qSign) throws NWFullNameException, NWLoginException {
      String tree = "";
      String contextReverse = "";
      String server = "";
      ResourceComponents comps = null;
      if ((fullName != null) && (fullName.length() != 0))  {
      	comps = new ResourceComponents(fullName);
      	tree = comps.getTreeName();
      	comps.getContextName();
      	contextReverse = comps.getContextNameReverse();
      	server = comps.getServerName();
      }
      // Null credentials are replaced by empty strings before they reach the native layer.
      if (username == null) {
      	username = "";	
      }
      if (password == null) {
      	password = "";      	
      }
      // This object and comps are passed along with the flags, in the fixed order the native
      // signature expects; a false result becomes NWLoginException.
      if (!NWNativeSession.login(this, tree, contextReverse, server, username, password, comps, qSign, m_autoCloseFlag, m_displayResultsFlag, m_connectionTabFlag, m_scriptTabFlag, m_variablesTabFlag, m_binderyConnectionFlag, m_runScriptsFlag)) {
      	throw (new NWLoginException("Login Failed"));
      }
	}
	
	/**
	 * Chains one scope per component except the last, each parented on the previous; components
	 * {"A","B","C"} under root give root, A, B and return the B scope. Null components return
	 * rootScope unchanged, and a KeyManagementException stops the chain and returns the deepest
	 * scope built so far.
	 */
	private NdsIdentityScope buildParentContextIdentityScopes(NdsIdentityScope rootScope, ResourceComponents comps) {
		String[] comp = comps.getComponents();
		NdsIdentityScope currScope = rootScope;
		if (comp != null) {
			try {
				for (int i=0;i<(comp.length-1);i++) {
					currScope = new NdsIdentityScope(comp[i], currScope);
				}
			} catch (KeyManagementException t) {
					// Ignored; the scope built so far is returned.
		        }
		}
		return (currScope);
	}

	/**
	 * Same chaining as buildParentContextIdentityScopes but over every component, so {"A","B","C"}
	 * returns the C scope.
	 */
	private NdsIdentityScope buildContextIdentityScopes(NdsIdentityScope rootScope, ResourceComponents comps) {
		String[] comp = comps.getComponents();
		NdsIdentityScope currScope = rootScope;
		if (comp != null) {
			try {
				for (int i=0;i<(comp.length);i++) {
					currScope = new NdsIdentityScope(comp[i], currScope);
				}
			} catch (KeyManagementException t) {
					// Ignored; the scope built so far is returned.
		        }
		}
		return (currScope);
	}
	
	/**
	 * Builds "[BINDERY]" then a server scope beneath it and logs in with an identity that has no
	 * password set; any Throwable is swallowed and reported as false.
	 */
	public boolean binderyLoginGui(String server, String username) {
        boolean result = true;
        try {
        	BinderyIdentityScope binderyBaseScope = new BinderyIdentityScope("[BINDERY]", null);
			BinderyIdentityScope binderyServerScope = new BinderyIdentityScope(server, binderyBaseScope);
        	Authenticator.login(new BinderyIdentity(username, binderyServerScope));
	    } catch (Throwable t) {
            result = false;
	    }
	    return(result);
	}	

	/**
	 * Same scope chain as binderyLoginGui, but the identity carries the given password before
	 * Authenticator.login.
	 */
	public boolean binderyLoginNoGui(String server, String username, String password) {
        boolean result = true;
        try {
			BinderyIdentityScope binderyIdentityScope = new BinderyIdentityScope("[BINDERY]", null);
			BinderyIdentityScope binderyServerScope = new BinderyIdentityScope(server, binderyIdentityScope);
			BinderyPasswordIdentity binderyIdentity = new BinderyPasswordIdentity(username, binderyServerScope);
			binderyIdentity.setPassword(new Password(password));
        	Authenticator.login(binderyIdentity);
	    } catch (Throwable t) {
            result = false;
	    }
	    return(result);
	}	

	/**
	 * Returns false without contacting Authenticator when comps is null; otherwise the object is
	 * placed in the full context: "[NDS]", then the tree, then every context component.
	 */
	public boolean dsLoginNoGui(ResourceComponents comps, String dsObject, String password) {
		boolean result = true;
		NdsIdentityScope ndsIdentityContextScope = null;
        try {
        	if (comps == null) {
            	result = false;
            } else {
            	NdsIdentityScope ndsRootScope = new NdsIdentityScope("[NDS]", null);
				NdsIdentityScope ndsIdentityScope = new NdsIdentityScope(comps.getTreeName(), ndsRootScope);
				ndsIdentityContextScope = buildContextIdentityScopes(ndsIdentityScope, comps);
				NdsPasswordIdentity ndsIdentity = new NdsPasswordIdentity(dsObject, ndsIdentityContextScope);
				ndsIdentity.setPassword(new Password(password));
        		Authenticator.login(ndsIdentity);
        	}	    
        } catch (Throwable t) {
            result = false;
	    }
	    return(result);
	}

	/**
	 * With null comps the identity sits directly under the "[NDS]" root; unlike the no-password
	 * variant it does not give up on null.
	 */
	public boolean dsLoginGui(ResourceComponents comps, String dsObject) {
		boolean result = true;
		NdsIdentityScope ndsIdentityContextScope = null;
        try {
        	NdsIdentityScope ndsRootScope = new NdsIdentityScope("[NDS]", null);
        	if (comps != null) {
				NdsIdentityScope ndsIdentityScope = new NdsIdentityScope(comps.getTreeName(), ndsRootScope);
				ndsIdentityContextScope = buildContextIdentityScopes(ndsIdentityScope, comps);
			} else {
				ndsIdentityContextScope = ndsRootScope;				
			}
        	Authenticator.login(new NdsIdentity(dsObject, ndsIdentityContextScope));
        } catch (Throwable t) {
            result = false;

            // For an initializer failure the wrapped cause is printed first, then the wrapper
            // itself.
            if (t instanceof ExceptionInInitializerError) {
            	Throwable ex = ((ExceptionInInitializerError)t).getException();
            	ex.printStackTrace();
            }
            t.printStackTrace();
	    }
	    return(result);
	}	

	/**
	 * Differs from dsLoginNoGui only in dropping the last context component, so the object is
	 * looked up in the parent container of the named context.
	 */
	public boolean dsServerLoginNoGui(ResourceComponents comps, String dsObject, String password) {
		boolean result = true;
		NdsIdentityScope ndsIdentityContextScope = null;
        try {
        	if (comps == null) {
            	result = false;
            } else {
            	NdsIdentityScope ndsRootScope = new NdsIdentityScope("[NDS]", null);
				NdsIdentityScope ndsIdentityScope = new NdsIdentityScope(comps.getTreeName(), ndsRootScope);
				ndsIdentityContextScope = buildParentContextIdentityScopes(ndsIdentityScope, comps);
				NdsPasswordIdentity ndsIdentity = new NdsPasswordIdentity(dsObject, ndsIdentityContextScope);
				ndsIdentity.setPassword(new Password(password));
        		Authenticator.login(ndsIdentity);
        	}	    
        } catch (Throwable t) {
            result = false;
	    }
	    return(result);
	}

	/**
	 * Parent-context counterpart of dsLoginGui; failures are returned as false without printing.
	 */
	public boolean dsServerLoginGui(ResourceComponents comps, String dsObject) {
		boolean result = true;
		NdsIdentityScope ndsIdentityContextScope = null;
        try {
        	NdsIdentityScope ndsRootScope = new NdsIdentityScope("[NDS]", null);
        	if (comps != null) {
				NdsIdentityScope ndsIdentityScope = new NdsIdentityScope(comps.getTreeName(), ndsRootScope);
				ndsIdentityContextScope = buildParentContextIdentityScopes(ndsIdentityScope, comps);
			} else {
				ndsIdentityContextScope = ndsRootScope;				
			}
        	Authenticator.login(new NdsIdentity(dsObject, ndsIdentityContextScope));
        } catch (Throwable t) {
            result = false;
	    }
	    return(result);
	}	

		/**
		 * Dispatch: bindery chooses the server-based routines; otherwise ndsOrder selects the
		 * parent-context variants and qSign selects the routines that set no password.
		 */
		private boolean loginCallBack(ResourceComponents comps, String username, String password, boolean qSign, boolean bindery, boolean ndsOrder) {
		boolean result; 
			if (bindery) {
				if (qSign) {
					// A missing name still attempts a bindery login, with an empty server name.
					if (comps == null) { 
						result = binderyLoginGui("", username);
					}
					else {
						result = binderyLoginGui(comps.getServerName(), username);
					}
				} else {
					// Without components there is no server to use, so a password bindery login
					// fails at once.
					if (comps == null) { 
						result = false;
					} else {
						result = binderyLoginNoGui(comps.getServerName(), username, password);
					}
				}
			}
			else {			
				if (ndsOrder) {
					if (qSign) {
						result = dsServerLoginGui(comps, username);
					} else {
						result = dsServerLoginNoGui(comps, username, password);
					}
				} else {
					if (qSign) {
						result = dsLoginGui(comps, username);
					} else {
						result = dsLoginNoGui(comps, username, password);
					}
				}
			}
		return(result);
	}

	/**
	 * Recurses through the parent scopes, which are themselves identities, until a scope with no
	 * parent; a user "U" in scope B under A under tree T under "[NDS]" gives "U.B.A.T.[NDS]".
	 */
	private String buildContextString(Identity login) {
		String name = login.getName();
		IdentityScope currScope = login.getScope();
		if (currScope != null) {
			name = name + "." + buildContextString(currScope);
		}
		return(name);
	}
	
	/**
	 * Returns true if at least one cached identity matched and was logged out; a Throwable is
	 * printed and the result gathered so far is returned.
	 */
	private boolean logoutCallBack(ResourceComponents comps, boolean bindery) {
		boolean hasLoggedout = false;		
		try {
	        String suffix;
			Identity[] identities = Authenticator.getIdentities();
			if (identities != null) {
				for (int i=0;i<identities.length;i++) {
			        String contextString = buildContextString(identities[i]);
			        if (bindery) {
			        	// Bindery identities end in "server.[BINDERY]"; directory ones end in the
			        	// reversed context, the tree and "[NDS]", which matches buildContextString
			        	// only when the reversed context lists the innermost container first, e.g.
			        	// "B.A.T.[NDS]".
			        	suffix = comps.getServerName()+"."+"[BINDERY]";
			        } else {
			        	suffix = comps.getContextNameReverse()+"."+comps.getTreeName() + "." + "[NDS]";
			        }
					// The comparison ignores case and tests only the end, so identities in
					// containers below the named context match too, such as "U.X.B.A.T.[NDS]".
					if (contextString.toUpperCase().endsWith(suffix.toUpperCase())) {
						// Each match is logged out through an NdsPasswordIdentity built from it,
						// whether the identity is bindery or directory.
						Authenticator.logout(new NdsPasswordIdentity(identities[i]));
						hasLoggedout = true;						
					}
				}
			}			
		} catch (Throwable t) {
            if (t instanceof ExceptionInInitializerError) {
            	Throwable ex = ((ExceptionInInitializerError)t).getException();
            	ex.printStackTrace();
            }
            t.printStackTrace();
	    }
	    return(hasLoggedout);
	}
	
	/**
	 * A full name that yields a server name is treated as a bindery logout on that server;
	 * otherwise the tree name is used.
	 */
	public void logout(String fullName) throws NWFullNameException, NWLoginException {
		String serverName;
		boolean bindery = false;
		if ((fullName == null) || (fullName.length() == 0))  {
				throw (new NWFullNameException("Null or zero-length full name."));
		}
		ResourceComponents comps = new ResourceComponents(fullName);
		if (comps.getServerName().length() != 0) {
			serverName = comps.getServerName();	
			bindery = true;
		} else {
			serverName = comps.getTreeName();
		}
		if (!NWNativeSession.logout(this, serverName, bindery, comps)) {
	      	throw (new NWLoginException("Logout from "+serverName+" failed."));
		}
	}
	
	/**
	 * An empty tree name switches to the server name and bindery mode; a parse failure returns
	 * null, while network errors are rethrown with only their code.
	 */
	public NWNetworkName getLoginName(String fullName) {
		NWNetworkName name;
		try {
			ResourceComponents comps = new ResourceComponents(fullName);
			String treeName = comps.getTreeName();
			boolean bindery;
			if (treeName.length()==0) {
				treeName = comps.getServerName();
				bindery = true;
			} else {
				bindery = false;
			}
		
			String loginName = NWNativeSession.getLoginName(treeName, bindery);
			
			// A bindery login name is wrapped unchanged; a directory name is converted to a
			// prefixed full name.
			if (bindery == true) {
				name = new NWNetworkName(loginName);
			} else {
				// A null name or the public login, matched case-insensitively, both yield an empty
				// name pair.
				if (loginName == null) {
					name = new NWNetworkName("", "");		
				} else if (loginName.equalsIgnoreCase(PUBLIC_NAME)) {
					name = new NWNetworkName("", "");					
				} else {
					name = new NWNetworkName((new StringBuffer(NAME_PREFIX)).append(fullNameFromTreeAndDN(treeName, loginName)).toString());
				}
			}
		} catch (NWFullNameException fne) {
			name = null;			
		} catch (NWNetworkException cnp) {
			throw (new NWNetworkException(cnp.getErrorCode()));
		}
		return(name);
	}
	
/**
 * Accepts either a bare tree name or a prefixed full name; the prefix test ignores case and needs
 * at least one character after the prefix, so the bare prefix is itself treated as a tree name.
 */
public String getDefaultFullNameFromTree(String treeName) throws NWFullNameException {
	try {
		if (treeName == null) { 
			throw (new NWFullNameException("Null Tree Name value."));
		}
		String tree;
		if ((treeName.length() > NAME_PREFIX.length()) && (treeName.substring(0, NAME_PREFIX.length()).equalsIgnoreCase(NAME_PREFIX))) {
			ResourceComponents comps = new ResourceComponents(treeName);			
			tree = comps.getTreeName();
		} else {
			tree = treeName;			
		}
		String fullName = NWNativeSession.getDefaultFullName(tree);
		String prefixedFullName;
		// An empty default from the native layer yields an empty result instead of a prefix with
		// no name.
		if (fullName.length() != 0) {
			prefixedFullName = (new StringBuffer(NAME_PREFIX)).append(fullNameFromTreeAndDN(tree, fullName)).toString();
		} else {
			prefixedFullName = "";			
		}
		return(prefixedFullName);
	} catch (NWNetworkException ne) {
		throw (new NWNetworkException(ne.getErrorCode()));  
    }
}
	public NWDriveMappings getDriveMappings() {
		NWDriveMapping[] mappings = NWNativeSession.getDriveMappings();	
		return(new NWDriveMappings(mappings));
	}

	public NWNetworkNames getServerNames() {
		NWNetworkName[] servers = NWNativeSession.getServers();
		return(new NWNetworkNames(servers));
	}

	public NWNetworkNames getConnectedServers() {
		NWNetworkName[] connectedServerNames = NWNativeSession.getConnectedServers();
		NWNetworkNames servers = new NWNetworkNames(connectedServerNames);
		// Only the connected server list has duplicates removed; the volume and tree lists are
		// returned as the native layer gives them.
		servers.removeDuplicates();
		return(servers);
	}

	public NWNetworkNames getConnectedVolumes() {
		NWNetworkName[] connectedServerNames = NWNativeSession.getConnectedVolumes();
		NWNetworkNames servers = new NWNetworkNames(connectedServerNames);
		return(servers);
	}

	public NWNetworkNames getTreeNames() {
		NWNetworkName[] trees = NWNativeSession.getTrees();
		return(new NWNetworkNames(trees));
	}
	
	public NWNetworkNames getConnectedTrees() {
		NWNetworkName[] connectedTreeNames = NWNativeSession.getConnectedTrees();
		NWNetworkNames trees = new NWNetworkNames(connectedTreeNames);
		return(trees);
	}
	
	public void addLoginListener(NWLoginListener listener) {
		m_loginListeners.addElement(listener);
	}
	
	public void removeLoginListener(NWLoginListener listener) {
		m_loginListeners.removeElement(listener);
	}
	
	// Builds "tree\last\...\first" by writing the dot-separated DN parts in reverse order after the tree name.
	private static String fullNameFromTreeAndDN(String tree, String dn) {
		// The buffer holds the tree, one separator, and the DN with each dot turned into a
		// backslash. Trace tree "T", dn "U.O": length 5, "T" at 0; at the dot "U" goes to 4 and a
		// backslash to 3; the last character puts "O" at 2 and a backslash at 1, giving "T\O\U".
		// An empty dn throws StringIndexOutOfBoundsException at the first charAt.
		int length = tree.length() + dn.length() + 1;
		char[] array = new char[length];
		tree.getChars(0, tree.length(), array, 0);
		int destCurr = length - 1;
		int begin = 0;
		int i=0;
		do {
			// Segments are written right to left, so each one's start is its end slot minus its
			// length plus one.
			if (dn.charAt(i) == '.') {
				int copyLength = i - begin;
				destCurr = destCurr - copyLength + 1;
				dn.getChars(begin, i, array, destCurr);
				destCurr--;
				array[destCurr] = '\\';
				destCurr--;
				begin = i + 1;
			} else if (i == (dn.length() - 1)) {
				int copyLength = i - begin + 1;
				destCurr = destCurr - copyLength + 1;
				dn.getChars(begin, i + 1, array, destCurr);
				destCurr--;
				array[destCurr] = '\\';
			}
			i++;
		} while (i < dn.length());
		return(new String(array));
		
	}
	
	/**
	 * The three name methods below delegate all parsing and formatting to ContextName, which
	 * throws NWFullNameException for input it cannot parse.
	 */
	public String contextFromFullName(String fullname) throws NWFullNameException {
		ContextName cname = new ContextName(fullname);
		return(cname.getJNDIContextString());
	}
	
	public String fullNameFromTreeAndContext(String treename, String jndicontext) throws NWFullNameException {
		ContextName cname = new ContextName(treename, jndicontext);
		return(cname.getPrefixedString());
	}
	
	public String treeFromFullName(String fullname) throws NWFullNameException {
		ContextName cname = new ContextName(fullname);
		return(cname.getTreeString());
	}
}

/*
 * Logs in to a directory tree as the distribution user named on a distribution object:
 * loginAsPowerUser reads that user's DN, has setPassword give it a fresh random password, logs in
 * with that password and returns a DirContext that authenticateContext builds through the same
 * session manager. getScope turns dotted DNs into the scope chains setPassword needs. The identity
 * and session live in static fields so that clearConnection can later log out and close the
 * session, so each login needs a later clearConnection call.
 */
package com.novell.application.zenworks.nalted.common;

import com.novell.application.zenworks.services.console.Console;
import com.novell.application.zenworks.services.ndsutils.NDSUtils;
import com.novell.java.security.Authenticator;
import com.novell.java.security.Identity;
import com.novell.java.security.KeyManagementException;
import com.novell.java.security.LogoutException;
import com.novell.service.nds.NdsDistinguishedName;
import com.novell.service.security.NdsIdentityScope;
import com.novell.service.security.NdsPasswordIdentity;
import com.novell.service.security.NdsServiceIdentity;
import com.novell.service.security.Password;
import com.novell.service.security.PasswordIdentity;
import com.novell.service.security.PasswordIdentityFactory;
import com.novell.service.session.Authenticatable;
import com.novell.service.session.Session;
import com.novell.service.session.SessionEnv;
import com.novell.service.session.SessionException;
import com.novell.service.session.SessionManager;
import com.novell.service.session.SessionManagerFactory;

import java.security.SecureRandom;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Random;

import javax.naming.NamingException;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;

public class SetPassword
{
 /**
  * Written by loginAsPowerUser and read by clearConnection; only one login is tracked, so a second
  * login replaces the first one's identity and session.
  */
 private static Identity userIdentity = null;
 private static Session session = null; 
 
 /**
  * The result is the hex of a third random int, then n1 in decimal, then n2 in hex, 3 to 27
  * characters; for example draws n1=-7, n2=16 and a third of 255 give "ff" + "-7" + "10" =
  * "ff-710".
  */
 public static String generatePassword()
 {
  Random rand = new SecureRandom();
  
  int n1 = rand.nextInt();
  int n2 = rand.nextInt();
  
  String hex1 = Integer.toHexString(rand.nextInt()).concat(String.valueOf(Integer.toString(n1)));
  String hex2 = hex1.concat(String.valueOf(Integer.toHexString(n2)));
   
  return hex2;
 }

 // Builds the scope chain for a dotted DN, starting from the tree and ending at the leftmost container.
 private static NdsIdentityScope getScope(String tree, String DN, NdsIdentityScope child) throws KeyManagementException
 {
  NdsIdentityScope retval = null;
  NdsIdentityScope temp = null;
  String newDN = null;
  
  // Example: tree T and DN "admin.ou1.org" give scope org under T, then the recursion on
  // "admin.ou1" gives ou1 under org and stops at "admin", so ou1 is returned; a DN with no dot
  // returns null. Only the top call uses tree; deeper calls link to child.
  int last = DN.lastIndexOf('.');
  
  if (last==-1) return null;
  else
  {
   String ou = DN.substring(last+1);
   newDN = DN.substring(0, last);
   
   if (tree!=null)
    temp = new NdsIdentityScope(tree);
   else temp = child;
   retval = new NdsIdentityScope(ou, temp);
  }
  NdsIdentityScope parent = getScope(null, newDN, retval);
  if (parent!=null)
   return parent;
  else return retval;
 }
 
 public static String setPassword(String tree, String userDN, String adminDN)
 {
  NdsIdentityScope userScope = null;
  NdsIdentityScope useradminScope = null;
  Identity user = null;
  Identity useradmin = null;
  String s = null;
  String useradminDN = adminDN;
  
  try
  {
   userScope = getScope(tree, userDN, null);
   useradminScope = getScope(tree, useradminDN, null);
   
   user = NdsServiceIdentity.parse(userDN);
   useradmin = NdsServiceIdentity.parse(useradminDN);
   
   /* A target user's password is set to a hex string of random numbers.  The target user's
      password identity (namespace+dn+password) is then used to generate the token for
      the admin identity. */   
   
   NdsPasswordIdentity id = new NdsPasswordIdentity(user.getName(), userScope);
   new NdsPasswordIdentity(useradmin.getName(), useradminScope);
   s = generatePassword();
   id.setPassword(new Password(s));

   Authenticator.createTokens(useradmin, id);
  }
  catch (KeyManagementException e)
  {
   return null;
  }
  
  return s;
 }
 
 
 
 public static synchronized DirContext loginAsPowerUser(String treeName, String fdist, String adminPswd)
  throws KeyManagementException, UserNotFoundException, NoPowerUserSetException, NamingException
 {
  SessionManager sessionManager;
  String username;
  String u;
  // Closed in the finally block below whether or not a power user was found.
  DirContext context = NDSUtils.CreateContext(fdist, treeName);
  try
  {
  Enumeration powerUsers = NDSUtils.ReadAttributeValues(context, "", DirConstants.ATTR_ZEN_DISTRIBUTION_USER);
  sessionManager = null;
  username = null;
  // Cleared first so that clearConnection afterwards only sees state from this attempt.
  session = null;
  userIdentity = null; //to log out we need to see what user to log out as

  u = null;

  try
  {
   sessionManager = SessionManagerFactory.getPrivate(new SessionEnv());
   session = sessionManager.getSession(treeName);
   if (powerUsers!= null && powerUsers.hasMoreElements())
   {
    NdsDistinguishedName ndsdn = (NdsDistinguishedName)powerUsers.nextElement();
    String userDN = ndsdn.getDistinguishedName();
    u = userDN;
    // username holds the generated password, not a name; it is applied to the identity below and
    // is null if setPassword failed.
    username = setPassword(treeName, userDN, adminPswd);
    userIdentity = ((Authenticatable)session).createIdentity(userDN);
   }
   else throw new NoPowerUserSetException(treeName, fdist);
  }
  catch (SessionException ex)
  {
   Console.Output("While login a session exception occured.",4);
   // u is still null here when the session failed before a power user DN was read.
   throw new UserNotFoundException(treeName, fdist, u);
  }
  }
  finally
  {
   context.close();
  }
  // The password is set only when the session's identity can supply a password identity; otherwise
  // login uses the identity as created.
  if (userIdentity instanceof PasswordIdentityFactory)
  {
   userIdentity = (Identity) ((PasswordIdentityFactory)userIdentity).getPasswordIdentityInstance();
   ((PasswordIdentity)userIdentity).setPassword(new Password(username));
  }
  
  Authenticator.login(userIdentity);
  try
  {
   context = authenticateContext(sessionManager, treeName);
  }
  catch (Exception ex)
  {
   Console.Output("While logging in a session exception occured.",4);
   throw new UserNotFoundException(treeName, fdist, u);
  }
  return context;
 }
 
 /**
  * Binds a JNDI InitialDirContext to the tree through the given session manager and returns it;
  * any failure propagates, and loginAsPowerUser turns it into UserNotFoundException.
  */
 public static DirContext authenticateContext(SessionManager sessionMgr, String treeName) throws Exception
 {
  Hashtable env = new Hashtable();
  env.put("java.naming.factory.initial", "com.novell.service.nds.naming.NdsInitialContextFactory");
  env.put("java.naming.provider.url",treeName);
  env.put("java.naming.session.manager", sessionMgr);
  InitialDirContext dirContext = new InitialDirContext(env);
  DirContext ctx = (DirContext) dirContext.lookup("");
  return dirContext;
 }

 public static void clearConnection() throws SessionException, NamingException, LogoutException
 {
  try
  {
  if (userIdentity!=null)
  {
   Authenticator.logout(userIdentity);
  }  
  }
  finally
  {
  userIdentity = null;
  if (session!=null)
  {
   Session s = session;
   // The field is cleared before close so that a failing close still leaves no session behind and
   // a repeat call does nothing.
   session = null;
   s.close();
  }
  }
 }

}

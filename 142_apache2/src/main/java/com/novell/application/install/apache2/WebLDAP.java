package com.novell.application.install.apache2;

import java.security.Provider;
import java.security.Security;
import java.util.Hashtable;

import javax.naming.NamingEnumeration;
import javax.naming.directory.InitialDirContext;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;

/**
 * Used to implement the web ldap utilities required for the
 * post conf
 */
public class WebLDAP

{

        WebLDAP()
        {}

        /** Coverts an NDS object name into an ldapified name
         *  This takes the NDS name, and walks back up the tree
           getting matches.  Then based on the first match for that
           level it extracts the correct cn for that leve.
         */
        public String createLDAPFromNDS(String NDSName, String host){

          InitialDirContext ldapctx = null;
          Hashtable env    = new Hashtable();
        
          // An empty or null host means localhost, over plain LDAP on port 389.
          if (host == null || host.length() == 0)
            host = "localhost";
        
          env.put("java.naming.factory.initial", "com.sun.jndi.ldap.LdapCtxFactory");
          env.put("java.naming.provider.url", "ldap://"+host+":389");
        
          try{
                
                ldapctx = new InitialDirContext(env);
                NamingEnumeration answer;
                SearchControls ctls = new SearchControls();

		// Specify the attributes to match
		String filter = new String("(objectclass=*)");
                String tmp;
                String starting_point="";
                int i;
                String ldapified=NDSName;

		// The leading dot lets lastIndexOf split off the leftmost part as well. The loop ends when
		// nothing is left.
		if (!ldapified.startsWith("."))
                  ldapified="."+ldapified;

                do {
                  answer = ldapctx.search(starting_point,filter, ctls);
                  i=ldapified.lastIndexOf("."); 
                  tmp=ldapified.substring(i+1);
                  ldapified=ldapified.substring(0,i);

                  // The '=' prefix makes "acme" match "o=acme" but not "o=xacme".
                  if (tmp.indexOf('=')==-1)
                    tmp="="+tmp.toLowerCase();
                  else tmp=tmp.toLowerCase();

                  while (answer.hasMore()) {
                    SearchResult nts = (SearchResult)answer.next();

                    /*
                    ** Compare it backwards
                    */
                    String fdn = new String(nts.getName());
                    if (! fdn.toLowerCase().endsWith(tmp)) 
                      continue;

                    // The comma goes in only between parts, so the result has no trailing comma.
                    if (!starting_point.equals(""))
                      starting_point = ","+starting_point;
                    starting_point = fdn+starting_point;
                    break;
                  }
                
                  answer.close();
                } while (!ldapified.equals(""));
                ldapctx.close();

                return starting_point;
        
          }catch (Exception e){
                  e.printStackTrace();
                  if (ldapctx != null) {
                    try { ldapctx.close(); } catch (Exception ce) {}
                  }
                  return null;
          }

        }

	/**
	 * Registers the JSSE provider. Security.addProvider does nothing if a provider with that name
	 * is already installed.
	 */
	public void setupSSLProvider( ) {
		 //sets up a provider to use with SSL
		 WebUtil myWebUtil = new WebUtil();
		 myWebUtil.WebLog("WebUtil>> Trying to addProvider");
		 myWebUtil.WebCon("WebUtil>> Trying to addProvider");
     		 Provider p = Security.getProvider("SunJSSE");
     		 Security.addProvider(p);

	}

}

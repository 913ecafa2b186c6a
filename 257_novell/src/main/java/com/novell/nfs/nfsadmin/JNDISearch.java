package com.novell.nfs.nfsadmin;

import java.util.Hashtable;
import java.util.Vector;

import javax.naming.Context;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;

/**
 * Looks up entries by LDAP-style object class through the NDS JNDI provider and returns their
 * names.
 */
public class JNDISearch {

	/**
	 * JNDI Search method.
	 *
	 * @param objectClass the object class for query
	 * @param aHost the host uri name
	 * @return a vector of search results
	 *
	 */
	public static Vector search(String objectClass, String aHost) {
		// Set up search filter.
		defaultFilter = "(Object Class = " + objectClass + ")";
		// Each call overwrites the static filter and host, so the initial values above hold only
		// until the first search.
		defaultHost = aHost;

		String fltr = null;
		Vector v = new Vector();

		Hashtable hash = new Hashtable();
		//Add the properties to the hashtable.
		hash.put(Context.INITIAL_CONTEXT_FACTORY,
			 "com.novell.service.nds.naming.NdsInitialContextFactory");

		// Add the properties to the hashtable.
		hash.put(Context.PROVIDER_URL, defaultHost);

		DirContext context = null;
		try {
			// Get reference to directory context.
			context = new InitialDirContext(hash);

			// Set up search controls.
			SearchControls constraints = new SearchControls();
			constraints.setSearchScope(SearchControls.SUBTREE_SCOPE);

			// Perform search.
			if (fltr == null)
				fltr = defaultFilter;
			// contextStr is empty, so the search starts at the context named by the provider URL,
			// and SUBTREE_SCOPE covers everything below it.
			NamingEnumeration results = context.search(contextStr, fltr, constraints);

			// Print results from the search filter.
			while (results != null && results.hasMore()) {
				SearchResult match = (SearchResult)results.next();

				// Each result becomes its own one-element Vector, so the caller gets a list of
				// rows that each hold one name.
				Vector data = new Vector();
				data.addElement(match.getName());
				v.addElement(data);
				System.out.println("name: " + match.getName());
			}
		} catch (NamingException e) {
			// On a naming failure the names gathered so far are still returned; the result may be
			// empty but is never null.
			System.err.println(STR_SEARCH_FAILURE);
			e.printStackTrace();
		} finally {
			if (context != null) {
				try {
					context.close();
				} catch (NamingException e) {
					e.printStackTrace();
				}
			}
		}
		return v;
	}

	static String defaultFilter  = "(Object Class = User)";
	static String defaultHost    = "server01.example";

	static String contextStr     = "";
	static final String STR_SEARCH_FAILURE  = "JNDISearch failed.";

}

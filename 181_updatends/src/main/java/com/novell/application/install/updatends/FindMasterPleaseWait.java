/*
 * Searches a chosen NDS tree, behind a please-wait dialog, for a running NetWare server that holds
 * a root replica. It keeps only the part of the tree name after the last '/', fetches the tree's
 * root replicas and prompts for a login if the tree is not yet authenticated. For each replica of
 * type "0" or "1" it opens the tree through FindMasterUI.createInitialContext and searches for the
 * server's common name, reading its Version and Status attributes. Qualifying servers are appended
 * to the panel's vReadWriteRoots and set rootFound, which FindMasterUI reads after the action
 * ends; otherwise a message box explains why none was found.
 */
package com.novell.application.install.updatends;

import com.novell.application.install.Driver;
import com.novell.application.install.util.FileLocation;
import com.novell.application.install.util.LoginPrompter;
import com.novell.application.install.util.MessageBox;
import com.novell.application.install.util.NSIAuthenticator;
import com.novell.application.install.util.PleaseWaitAction;
import com.novell.application.install.util.Util;

import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;

class FindMasterPleaseWait extends PleaseWaitAction {

    /**
     * serverName, s (version text) and status are working values that are rewritten for every
     * replica and every search entry; status starts out as the "down" value.
     */
    String serverName;
    String s;
    String status;
	private String tree;
	private String serverContext;
	private String replicaType;
	private boolean rootFound;
	private boolean linuxFound;
	private final FindMasterUI	findMasterUI;

	/**
	 * The tree is stored as passed in; the trimming of any path prefix happens later, in action().
	 */
	FindMasterPleaseWait(FindMasterUI findMasterUI, String tree) {
        this.findMasterUI = findMasterUI;
        serverName = "";
        s = "";
        status = FindMasterUI.SERVER_IS_DOWN;
        this.tree = "";
        serverContext = "";
        replicaType = "";
        rootFound = false;
        linuxFound = false;
		setAllowCloseDialog(false);
		this.tree = tree;
		
	}
	/**
	 * Read by FindMasterUI.findMasterReplicaHost once performAction has finished; it stays false
	 * unless a qualifying server was found and no NamingException followed.
	 */
	public boolean getRootFound(){
		return(rootFound);
	}

	/**
	 * Any NamingException from the lookup or the search ends in the catch at the bottom, which
	 * shows the cannot-find-tree message and clears rootFound.
	 */
	public void action() {
		try {

			int index = 0;
            // For example "servers/MYTREE" gives lastIndexOf 7, so tree becomes "MYTREE"; a name
            // with no '/' is kept whole.
            if ((index = tree.lastIndexOf('/')) > -1) {
                tree = tree.substring(index+1);
            }
		
            // Each element is a string of at least two ';'-separated tokens: the server's context
            // first, then the replica type.
            Vector vReplicas = treeAndServerInfo.getRootReplicas(tree);

            System.out.println("vReplicas.size="+vReplicas.size());
			// if (not already authenticated)
			if ((vReplicas.size() > 0) &&
				(!NSIAuthenticator.isAuthenticated(tree)))
			{
				try
				{
					FileLocation fl = new FileLocation("netware:////trees//" + tree, new LoginPrompter(), null);
					if (!fl.validate(false, false)) {
						return;
					}
				}
				catch (Exception ex)
				{

					// A failure while building or validating the location is reported as "no root
					// found" and the search is abandoned.
					new MessageBox(Driver.getInstance().getPM().getCurrentFrame(),
                        findMasterUI.messageFile.getMessage("UpdateNDS.TreeTitle"),
                        findMasterUI.messageFile.getMessage("UpdateNDS.NoRootFound"));

					return;
				}
			}
			else
				System.out.println("Authenticated");

            for (int i = 0; i < vReplicas.size(); i++) {
				StringTokenizer st = new StringTokenizer((String)vReplicas.elementAt(i), ";", false);
				serverContext = st.nextToken();
				replicaType = st.nextToken();
				// Only replicas whose type token is "0" or "1" are checked; every other type is
				// skipped without a search.
				if(replicaType.equals("0") || replicaType.equals("1")){

					status = FindMasterUI.SERVER_IS_DOWN;
					s="";
					// The server name is the first '.'-separated part of the context, e.g.
					// "SRV1.SALES.ACME" gives "SRV1".
					StringTokenizer st1 = new StringTokenizer(serverContext, ".", false);
					serverName = st1.nextToken();

                    // The search settings are static fields of FindMasterUI, so each replica
                    // overwrites the values left by the one before.
                    FindMasterUI.PROVIDER_URL = new StringBuffer("nds://" + tree );
					FindMasterUI.FILTER = new StringBuffer("cn=" + serverName);

					// Configure search parameters
					FindMasterUI.CONTROLS = new SearchControls();
					FindMasterUI.CONTROLS.setSearchScope(SearchControls.SUBTREE_SCOPE);

					// Open a context by looking up its name
					System.out.println("In getRootReplicas: URL=" + FindMasterUI.PROVIDER_URL + " Filter=" + FindMasterUI.FILTER);
                    // A failed lookup throws a NamingException, shown below as the tree not found.
                    DirContext target = FindMasterUI.createInitialContext(FindMasterUI.PROVIDER_URL.toString());

					NamingEnumeration search_result = null;
					// The finally block closes the result enumeration, when one was returned, and
					// the context, even when the search throws.
					try {
					// Perform the search
					search_result =
                    target.search(FindMasterUI.NAME.toString(),
                                  FindMasterUI.FILTER.toString(),
                                  FindMasterUI.CONTROLS);


					// Examine each result
					System.out.println ("\nExamining the search results");

					if (search_result.hasMore()) {

						int j = 1;

						// A do-while is used because hasMore() was already tested once before
						// entering the loop.
						do {
							SearchResult nextEntry = (SearchResult)search_result.next();
							status = FindMasterUI.SERVER_IS_DOWN;
							s="";
							System.out.println ("--------------------------------------------------------------------------------");
							System.out.println ("Entry " + j++ );

							// Get the name
							System.out.println ("Name: " + nextEntry.getName());

							// Get the attribute set
							Attributes attributeSet = nextEntry.getAttributes();

							// Print attributeSet
							if (attributeSet != null) {

								System.out.println ("Attributes:");


								NamingEnumeration allAttributes = attributeSet.getAll();

								while (allAttributes.hasMoreElements()) {
									int ss = 0;

									Attribute attribute = (Attribute)allAttributes.next();
									String attributeId = attribute.getID();

									if (attributeId.equalsIgnoreCase("Version")) {
										Enumeration values = attribute.getAll();
										// Only the first value of the attribute is kept.
										s = values.nextElement().toString();
										ss++;
										System.out.println ( "    " + attributeId + ": " + s);
									}
									else if (attributeId.equalsIgnoreCase("Status")) {
										Enumeration values = attribute.getAll();
										status = values.nextElement().toString();
										ss++;
										System.out.println ( "    " + attributeId + ": " + status);
									}
									if (ss == 2)
										break;
								}
								// s and status are reset for each entry, so an entry qualifies on its own
								// values.
								if ( (s.indexOf(FindMasterUI.NW_SERVER_VERSION_PREFIX) != -1) && status.equalsIgnoreCase(FindMasterUI.SERVER_IS_UP)) {
									// The name added is the one taken from the replica context,
									// not the search entry's own name.
									findMasterUI.vReadWriteRoots.addElement(serverName);
									System.out.println ("\nIn getRootReplicas: server found=" + serverName);
									rootFound = true;
									s="";
									status = FindMasterUI.SERVER_IS_DOWN;
								}
								else {
									// A running Linux server only changes the text of the final
									// message; it never sets rootFound.
									if ( (s.indexOf(FindMasterUI.LINUX_SERVER_VERSION_PREFIX) != -1) && status.equalsIgnoreCase(FindMasterUI.SERVER_IS_UP)) {
										linuxFound = true;
									}
									System.out.println (serverName + " type=" + s + " status=" + status);
								}
							}
							else {
								System.out.println ("No attributes returned");
							}

							} while (search_result.hasMore());

						System.out.println ("\n**");
					}

					else
						System.out.println ("search_result = 0");
					} finally {
						if (search_result != null) search_result.close();
						target.close();
					}

				}
			}
			if(rootFound){
				// Element 0 is the first qualifying server in replica order, because
				// findMasterReplicaHost empties the list before this action runs.
				findMasterUI.productNode.setServerNameHostingRoot((String)findMasterUI.vReadWriteRoots.elementAt(0));
			}
			else{
				Util.delay(2000);
				String msg;
				// The Linux message is chosen over the plain "no root found" one when any search
				// entry had a Linux version and an up status.
				if(linuxFound){
					msg = findMasterUI.messageFile.getMessage("UpdateNDS.LinuxFound");
				}
				else{
					msg = findMasterUI.messageFile.getMessage("UpdateNDS.NoRootFound");
				}
				new MessageBox(Driver.getInstance().getPM().getCurrentFrame(),
                                    findMasterUI.messageFile.getMessage("UpdateNDS.TreeTitle"),msg);

			}
		}
		catch (NamingException e)
		{
			// The log line is the localized error text with the exception's string form appended
			// to it.
			findMasterUI.log.writeLogFile (this, 1, 1, 3, findMasterUI.messageFile.getMessage("UpdateNDSError.NameingException") + e);
			
				try {

					// Waits one second before the message box; an interruption is ignored.
					Thread.sleep(1000);
				}
				catch (Exception te) {
				}
				new MessageBox(Driver.getInstance().getPM().getCurrentFrame(),
                                    findMasterUI.messageFile.getMessage("UpdateNDS.TreeTitle"),findMasterUI.messageFile.getMessage("UpdateNDSError.CannotFindTree"));
				// Cleared so the caller reports failure even if a server had already qualified
				// before the exception.
				rootFound = false;
		}
	}
}

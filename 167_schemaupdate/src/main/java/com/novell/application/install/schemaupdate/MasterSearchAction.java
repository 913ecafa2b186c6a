/*
 * Search run as a PleaseWaitAction that finds running servers holding type 0 or 1 root replicas of
 * a tree. action() first reduces the tree string to its last path segment and asks
 * treeAndServerInfo for the root replicas. Each replica comes back as "serverContext;type", and
 * the action logs in to the tree if needed. For each type 0 or 1 replica it searches the whole
 * tree for cn=<server name> and reads each result's Version and Status attributes. Matching names
 * are added to the owning FindMasterUI's vReadWriteRoots, and the first one is handed to the
 * product node.
 */
package com.novell.application.install.schemaupdate;

import com.novell.application.install.Driver;
import com.novell.application.install.util.FileLocation;
import com.novell.application.install.util.LoginPrompter;
import com.novell.application.install.util.MessageBox;
import com.novell.application.install.util.NSIAuthenticator;
import com.novell.application.install.util.PleaseWaitAction;
import com.novell.application.install.util.Util;

import java.util.StringTokenizer;
import java.util.Vector;

import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;

class MasterSearchAction extends PleaseWaitAction
	{
      /**
       * Working values for the replica and search result being examined; version and status are
       * reset for every result.
       */
      String serverName;
      String version;
      String status;
	  private String tree;
	  private String serverContext;
	  private String replicaType;
	  private boolean rootFound;
	  private final FindMasterUI findMasterUI;

		MasterSearchAction(FindMasterUI findMU, String treeName)
		{
			findMasterUI = findMU;
			serverName="";
			version = "";
			// A server counts as down until a Status attribute says otherwise.
			status = FindMasterUI.SERVER_IS_DOWN;
			tree = "";
			serverContext = "";
			replicaType="";
			rootFound = false;
			this.setAllowCloseDialog(false);
			tree = treeName;
		}

		public boolean getRootFound()
			{ return rootFound; }

		public void action()
		{
          try
          {
			NamingEnumeration answer;
			SearchResult sr;
			String id;
            int sIdx;
			if((sIdx = tree.lastIndexOf('/')) > -1)
				tree = tree.substring(sIdx+1);

			Vector vReplicas = new Vector(5,5);

			System.out.println("FindmasterUI.findMasterReplicaHost: calling getRootReplicas on " + tree);

			vReplicas = treeAndServerInfo.getRootReplicas(tree);
			System.out.println("vReplicas.size=" + vReplicas.size());

			// A login is attempted only when replicas exist and the tree is not yet authenticated;
			// a failed validation returns with rootFound still false.
			if(vReplicas.size() > 0 && !NSIAuthenticator.isAuthenticated(tree))
			{
				System.out.println("FindmasterUI.findMasterReplicaHost: servers found authenticating to " + tree);
				try
				{
					FileLocation treeLocation =
						new FileLocation("netware:////trees//" + tree, new LoginPrompter(), null);
					if (!treeLocation.validate(false, false))
						return;
				}
				catch (Exception e)
				{
					new MessageBox(
						Driver.getInstance().getPM().getCurrentFrame(), findMasterUI.messageFile.getMessage("SchemaUpdate.TreeTitle"), 
						findMasterUI.messageFile.getMessage("SchemaUpdate.NoRootFound"));
					return;
				}
			}
			else
				System.out.println("FindmasterUI.findMasterReplicaHost:Already Authenticated");

			int currReplica = 0;
			for(currReplica=0; currReplica < vReplicas.size(); currReplica++)
			{
				// Each entry must hold at least two ';'-separated tokens, because nextToken throws
				// if the second one is missing.
				StringTokenizer t = new StringTokenizer((String)vReplicas.elementAt(currReplica),";", false);
				serverContext = t.nextToken();
				replicaType = t.nextToken();
				// Replica types are compared as strings, and any type other than "0" or "1" is
				// skipped.
				if(replicaType.equals("0") || replicaType.equals("1"))
                {
					// The first dot-separated label becomes the server name, so "FS1.SRV.ORG"
					// gives serverName "FS1" and the filter "cn=FS1".
					StringTokenizer t2 = new StringTokenizer(serverContext,".", false);
					serverName = t2.nextToken();
					FindMasterUI.PROVIDER_URL = new StringBuffer("nds://" + tree);
            		FindMasterUI.FILTER = new StringBuffer ("cn=" + serverName);
    				FindMasterUI.CONTROLS = new SearchControls();
    	        	FindMasterUI.CONTROLS.setSearchScope(SearchControls.SUBTREE_SCOPE);
					System.out.println("In getRootReplicas: URL=" + FindMasterUI.PROVIDER_URL + " Filter=" + FindMasterUI.FILTER);
					// A fresh context is opened for every qualifying replica and is closed,
					// together with its result enumeration, in the finally block below.
					DirContext ctx = FindMasterUI.createInitialContext(FindMasterUI.PROVIDER_URL.toString());
					answer = null;
					try
					{
					// Subtree scope means the cn filter can match server objects anywhere below
					// the search base.
					answer = ctx.search(FindMasterUI.NAME.toString(), FindMasterUI.FILTER.toString(), FindMasterUI.CONTROLS);
					System.out.println("\nExamining the search results");
	
					if (answer.hasMore()) 
					{
						int searchCount = 1;
						do
						{
							sr = (SearchResult)answer.next();
							status = FindMasterUI.SERVER_IS_DOWN;
							version = "";
							System.out.println("--------------------------------------------------------------------------------");
							System.out.println("Entry " + searchCount++);
							System.out.println("Name: " + sr.getName());
							Attributes attrs = sr.getAttributes();

							if (attrs != null) 
							{
								System.out.println("Attributes:");
								NamingEnumeration attrseq = attrs.getAll();

								while (attrseq.hasMoreElements()) 
								{
									int count = 0;

									Attribute blk = (Attribute)attrseq.next();
									id = blk.getID();
									if (id.equalsIgnoreCase("Version")) 
									{
										NamingEnumeration allElements = blk.getAll();
										// Only the first value of a multi-valued attribute is
										// used.
										version = allElements.nextElement().toString();
										count++;
										System.out.println("    " + id + ": " + version);
									}
									else if (id.equalsIgnoreCase("Status")) 
									{
										NamingEnumeration allElements = blk.getAll();
										status = allElements.nextElement().toString();
										count++;
										System.out.println("    " + id + ": " + status);
									}
									if (count == 2)
										break;
								}

								// Both conditions must hold. The values were reset at the top of this result,
								// so each result has to qualify on its own.
								if(version.indexOf(FindMasterUI.NW_SERVER_VERSION_PREFIX) != -1 && status.equalsIgnoreCase(FindMasterUI.SERVER_IS_UP))
								{
									// One entry is added per matching search result, so the same
									// server name can appear more than once.
									findMasterUI.vReadWriteRoots.addElement(serverName);
									System.out.println("\nIn getRootReplicas: server found=" + serverName);
									rootFound = true;
								}
                                else
								{
									System.out.println(serverName + " type=" + version + " status=" + status);
								}
							}
							else
							{
								 System.out.println("No attributes returned");
							}
						}
						while (answer.hasMore());
	
						System.out.println("\n**");
					}
					else
					{
						System.out.println("search_result = 0");
					}
					}
					finally
					{
						if (answer != null)
							answer.close();
						ctx.close();
					}

                }
			}
			// The first server added, in replica-list order, becomes the host that the product
			// node will use.
			if (rootFound)
			{
				findMasterUI.productNode.setServerNameHostingRoot((String)findMasterUI.vReadWriteRoots.elementAt(0));
			}
			else
            {
              	Util.delay(2000); /* Display PleaseWait Screen for 2 seconds */
				new MessageBox(
					Driver.getInstance().getPM().getCurrentFrame(), findMasterUI.messageFile.getMessage("SchemaUpdate.TreeTitle"), 
                	findMasterUI.messageFile.getMessage("SchemaUpdate.NoRootFound"));
            }

		}
       catch (NamingException e)
       {
         // A NamingException from any context creation or search stops the whole loop. rootFound
         // is set to false even if an earlier replica had matched, although the names already
         // added stay in vReadWriteRoots.
         findMasterUI.log.writeLogFile(this, 1, 1, 2, (findMasterUI.messageFile.getMessage("SchemaUpdate.NameingException") + e));
         e.printStackTrace();
         try
         {
             Thread.sleep(1000);
         }
         catch(Exception exc){}
         new MessageBox(
            Driver.getInstance().getPM().getCurrentFrame(), findMasterUI.messageFile.getMessage("SchemaUpdate.TreeTitle"), 
            findMasterUI.messageFile.getMessage("SchemaUpdate.CannotFindTree"));
         rootFound = false;
       } 
	}
}

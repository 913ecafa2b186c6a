package com.novell.application.zenworks.ui;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.ui.NSPIExceptionMsgBox;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.StringValue;
import com.novell.admin.ns.fs.FSNamespace;
import com.novell.admin.ns.fs.nw.jndi.NWFSNamespaceImpl;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.NamespaceSnapin;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryEnumeration;
import com.novell.application.console.snapin.ObjectType;
import com.novell.application.console.snapin.ResultModifier;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.Snapin;
import com.novell.application.console.snapin.SnapinException;
import com.novell.application.console.util.objectentryselector.ObjectEntrySelector;

import java.awt.Component;
import java.util.Vector;

/**
 * Wraps an ObjectEntrySelector that browses the volume namespaces of a NetWare server.
 */
public class ServerVolumeOES 
{
	private ObjectEntrySelector browser = null;
	private ObjectEntry startOE = null;
	private Shell shell;
	private ServerNamespace serverNS;
	private ObjectEntry ndsServerOE;

	/**
	 *	Builds the selector, starting at the given server object.
	 */
	public ServerVolumeOES(Shell s, ObjectEntry serverOE)
	{
		shell = s;
		ndsServerOE = serverOE;
		serverNS = new ServerNamespace();
		// The type keeps the server's type name but is bound to ServerNamespace, so the selector
		// asks this snapin for the children of the start entry.
		ObjectType objType = new ObjectType(serverOE.getObjectType().getName(), serverNS, true);
		startOE = new ObjectEntry(serverOE.getName(), objType);

		String[] objTypesToFilter = {"File","Directory"};
		browser = new ObjectEntrySelector(shell.getShellFrame(), startOE);
		// Optional settings for the browser
		browser.setFilter("", objTypesToFilter);
		browser.setSelectionMode(2);
		browser.setDialogMode(2);
		browser.setFederationMode(1);
		browser.setCollectionMode(2);
	}

	/**
	 * Show the object entry selector dialog
	 */
	public void show()
	{
		browser.show();
	}

	/**
	 * Shows or hides the dialog.
	 * @param visible true to show the dialog, otherwise false.
	 */
	public void setVisible(boolean visible)
	{
		((Component)browser).setVisible(visible);
	}

	public ObjectEntry[] getSelectedObjectEntries()
	{
		return browser.getSelectedObjectEntries();
	}

	private class ServerNamespace implements NamespaceSnapin
	{
		private NWFSNamespaceImpl fsns;
		/**
		 * Constructs the namespace
		 */
		public ServerNamespace()
		{
			// The cast throws ClassCastException if the shell's file system snapin is another
			// implementation.
			fsns = (NWFSNamespaceImpl)shell.getNamespaceSnapin(FSNamespace.name);
		}

		/**
		 * Initialize the snapin.
		 * @param initSnapinInfo Information passed to the snapin during initialization.
		 * @return Boolean indicating whether the snapin should be used or not.
		 */
		public boolean initSnapin(InitSnapinInfo initSnapinInfo)
		{
			return true;
		}

		/**
		 * The name the namespace should be known as in the snap-in tree.
		 * @return Friendly name of the namespace snapin.
		 */
		public String getSnapinName()
		{
			return "ServerNamespace";
		}

		/**
		 * More information about the namespace snapin
		 */
		public String getSnapinDescription()
		{
			return "";
		}

		/**
		* Do anything in here that needs to be done to clean up when shutting down the snapin.
		*/
		public void shutdownSnapin()
		{
		}

		/**
		 * Return an enumeration of the volume namespaces of the server when the start entry is passed in.
		 * @param container ObjectEntry whose child containers should be retrieved.
		 * @param restModifier Options that further define the result
		 * @return The volume namespace entries, or null for any other container or on failure.
		 */
		public ObjectEntryEnumeration getChildContainers(ObjectEntry container, ResultModifier restModifier)
		{
			System.out.println("My getChildContainers called");
			// This is an identity check: only the instance built in the constructor gets children,
			// and an equal entry made elsewhere yields null.
			if ( container == startOE )
			{
				// get the volume
				ObjectEntry volObj = getFSVolume(ndsServerOE);
				String namespaces[];
				try
				{
					// If getFSVolume returned null, the exception raised from it lands in the
					// catch below, so the method returns null.
					namespaces = getVolumeNameSpaces(volObj);
					
					Vector objEnums = new Vector(5);
					ObjectEntry ob = null;
					
					for ( int i = 0; i< namespaces.length; i++)
					{
						System.out.println("Found " + namespaces[i]);
						// The path is the server name, a slash and the prefix; for example, server
						// "S1" and prefix "ABC" give "S1/ABC".
						ob = fsns.getObjectEntry(null,ndsServerOE.getName() + "/"+namespaces[i]);
						// Several children can share a prefix before '+', so repeated entries (by
						// equals) are added only once.
						if ( objEnums.contains(ob) == false )
							objEnums.addElement(ob);
					}
					return new ServerNSEnum(objEnums);
				}
				catch(Exception e)
				{
					e.printStackTrace();
					return null;
				}
			}
			else
				return null;
		}

		/**
		 * Return an enumeration of the volume namespaces of the server when the start entry is passed in.
		 * @param container ObjectEntry whose children should be retrieved.
		 * @param resultModifier Options that further define the result.
		 * @return The volume namespace entries, or null for any other container.
		 * @throws SnapinException when the volume namespaces cannot be listed.
		 */
		public ObjectEntryEnumeration getChildren(ObjectEntry container, ResultModifier resultModifier)
			throws SnapinException
		{
			System.out.println("My getChildren called");
			// The identity check on startOE works the same way as in getChildContainers.
			if ( container ==  startOE )
			{
				// get the volume
				ObjectEntry volObj = getFSVolume(ndsServerOE);
				String namespaces[];
				try
				{
					namespaces = getVolumeNameSpaces(volObj);
					
					Vector objEnums = new Vector(5);
					ObjectEntry ob = null;
					
					for ( int i = 0; i< namespaces.length; i++)
					{
						System.out.println("Found " + namespaces[i]);
						// The path and duplicate handling follow getChildContainers.
						ob = fsns.getObjectEntry(null,ndsServerOE.getName() + "/"+namespaces[i]);
						if ( objEnums.contains(ob) == false )
							objEnums.addElement(ob);
					}
					return new ServerNSEnum(objEnums);
				}
				catch(Exception e)
				{
					e.printStackTrace();
					// The selector shows a SnapinException to the user and lists nothing.
					throw new SnapinException(e.toString());
				}
			}
			else
				return null;
		}

		/**
		 * Full names are not supported; always returns an empty string.
		 */
		public String getFullName(ObjectEntry object)
		{
			return "";
		}

		/**
		 * No initial entries are provided; always returns null.
		 */
		public ObjectEntry[] getInitialObjectEntries()
		{
			return null;
		}

		/**
		 * Lookup by full name is not supported; always returns null.
		 */
		public ObjectEntry getObjectEntry(String fullName)
		{
			return null;
		}

		/**
		 * No object types are provided; always returns null.
		 */
		public ObjectType[] getObjectTypes(ObjectEntry container)
		{
			return null;
		}

		/**
		 * Return a unique identifier for this snapin.
		 */
		public String getUniqueID()
		{
			return "ServerNamespace";
		}

		/**
		 * Creates the file system entry for a server, or for the host server and volume of a Volume object.
		 */
		private ObjectEntry getFSVolume(ObjectEntry container)
		{
			String obRoot = null;
			String hostName = null;
			String volumeName = null;
			String objType = container.getObjectType().getName();
			try
			{
				FSNamespace walker = (FSNamespace)shell.getNamespaceSnapin(FSNamespace.name);
				NDSNamespace nds = (NDSNamespace)container.getObjectType().getNamespace();

				// Only Volume objects need the host lookup; any other type uses its own name as
				// the file system root.
				if ( !objType.equals("Volume"))
				{
					obRoot = container.getName();
				}
				else
				{
					String[] attributes = new String[1];
					attributes[0] = "Host Server";
					ObjectAttribute[] myAtts = nds.getAttributes(container,attributes);
					String att1value = ((StringValue)( myAtts[0].getValueComponents().nextElement())).getValue();
					// Only the text before the first dot of the host name is kept; for example,
					// "S1.ORG" becomes "S1".
					int index = att1value.indexOf('.');

					if ( index != -1 )
					{
						// Shorten the name to first component.
						hostName = att1value.substring(0, index);
					}
					else
					{
						hostName = att1value;
					}
					attributes[0] = "Host Resource Name";
					myAtts = nds.getAttributes(container,attributes);
					
					// A missing or empty Host Resource Name falls back to "SYS".
					if (myAtts[0] == null)
					{
						volumeName = "SYS";
					}
					else
					{	
						volumeName = ((StringValue)(myAtts[0].getValueComponents().nextElement())).getValue();
					}
					if (volumeName.equals(""))
					{
						volumeName = "SYS";
					}
					// The root has the form "host/volume", for example "S1/VOL".
					obRoot = new String( hostName + "/" + volumeName );
				}
				return walker.createObjectEntry(container, obRoot);
			}
			catch (SPIException spix)
			{
				// SPI failures are shown to the user, while namespace failures are only printed;
				// both return null.
				new NSPIExceptionMsgBox(shell, spix).setVisible(true);
				return null;
			}
			catch(NamespaceException ne)
			{
				ne.printStackTrace();
				return null;
			}
		}

		/**
		 * Lists the namespace prefixes (the part before '+') of the root server's children
		 * whose names start with the volume name.
		 */
		private String[] getVolumeNameSpaces(ObjectEntry volObj) throws Exception
		{
				String volPrefix = getRootVolume(volObj);
				ObjectEntry rootOE = null;
				
				Vector names = new Vector(5);
				
				try
				{
					rootOE = fsns.getObjectEntry(null,fsns.getRootServer(volObj));
					ObjectEntryEnumeration children = (ObjectEntryEnumeration)((com.novell.application.console.snapin.NamespaceSnapin)fsns).getChildren(rootOE,null);

					while (children.hasMoreElements())
					{
						ObjectEntry entry = children.next();
						// An index of 0 means the name starts with the prefix; an empty prefix
						// matches every child.
						if (entry.getName().indexOf(volPrefix) == 0)
						{
							// Children without '+' are skipped, and the text before the first '+'
							// is kept; for example, "ABC+D" gives "ABC".
							int index = entry.getName().indexOf('+');

							if ( index > -1 )
							{
								names.addElement(entry.getName().substring(0,index));
							}
						}
					}
				}
				catch (Exception e)
				{
					throw e;
				}

				// When nothing matches, the array is empty and the caller returns an empty
				// enumeration.
				String array[] = new String[names.size()];
				names.copyInto(array);
			return array;
		}

		public String getRootVolume(ObjectEntry entry)
		{
				String name = new String();
				String root = entry.getRoot().getName();
				int i = root.indexOf("/");

				// The text after the first slash is returned only for file system entries whose
				// slash is past index 0; otherwise the result is an empty string. For example,
				// "S1/VOL" gives "VOL".
				if ((entry.getObjectType().getNamespace() instanceof FSNamespace) && (i > 0))
				{
					name = entry.getRoot().getName().substring(i+1);
				}

				return name;
		}
	}

	private class ServerNSEnum implements ObjectEntryEnumeration
	{
		private Vector vector;
		/**
		 * The count starts at 0. It holds the caller's vector itself, so later changes to that
		 * vector are seen.
		 */
		private int count;

		public ServerNSEnum(Vector v)
		{
			super();
			vector = v;
		}

		public boolean hasMoreElements()
		{
			if ( count < vector.size())
				return true;
			else
				return false;
		}

		public ObjectEntry next()
		{
			// Calling this past the end throws ArrayIndexOutOfBoundsException from elementAt.
			ObjectEntry retVal = (ObjectEntry)vector.elementAt(count);
			System.out.println("Returning " + retVal.getObjectType().getName() + " " + 
				((Snapin)retVal.getObjectType().getNamespace()).getSnapinName());
			count++;
			return retVal;
		}

		public Object nextElement()
		{
			return next();
		}
	}

}

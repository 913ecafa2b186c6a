package com.novell.application.install.websearch;

import com.novell.application.install.Driver;
import com.novell.application.install.InstallLocation;
import com.novell.application.install.InstallNodeProxy;
import com.novell.application.install.util.Browsable;
import com.novell.application.install.util.Browser;
import com.novell.application.install.util.InstallException;

import java.io.Serializable;
import java.util.Vector;

/**
 * This is the overridden InstallLocation class.
 */
public class JTG_InstallLocation extends InstallLocation implements Serializable 
{	static final long serialVersionUID = -4982201077480455450L;

	static boolean pathInit = false;


	/**
	 * This method picks up the Browser object and issues a
	 * browse on it to browse the file system for a file
	 * or a directory.
	 * <p> The method also ends up setting the new path
	 * from the browsed file location.
	 *
	 * @return The new path string picked up from the browser.
	 */
	public String browse(String pathToSet)
	{
		setLocUI(null);

		// If the browser throws, the error is only printed and the path set here stays in place
		// for the return below.
		setPath(pathToSet);		

		getFileLocationObject();

		try
		{

			Browser b= new Browser(getFileLocation(), Driver.getInstance().getDriverUI());

			setBrowser(b);

			getBrowser().browse();

			// The browsed location's path is copied back only after browse() returns, so the
			// caller gets the user's pick.
			setPath(getFileLocation().getPath());
		}
		catch(InstallException e)
		{
			e.printStackTrace();
		}

		return getLocalPath();
	}


	/**
	 * This method qualifies the object thats being browsed.
	 * It gets the vector of all the Nodes pointing at this destination
	 * Location object to check if they qualify it.
	 *<p>
	 *<ul>
	 *
	 * <li> First of all if this is a file server location and we are
	 * looking for an absolute and a destination file or directory,
	 * inorder for it to qualify, it has to be of type Server or Namespace.
	 * <li> Then we check if its a file, because we don't want them to browse
	 * a file, we just want to drill down to the directory level.
	 * We do this by getting the Type()  of the Browsable object, returned by the
	 * getType() method and then comparing to see if it equals "File".
	 * <li> We remove the users from the list since files and directories
	 * <li> get created on users too sometimes.
	 * <li> Finally we cycle through the vector of Nodes pointing at this
	 *      destination object and check if each of them one's location
	 *		qualifies this browsable object.
	 * </ul>
	 *
	 * @param browseObject The Browsable object we are checking for..
	 * (A File, Volume, Server or Tree Object)
	 * @param name The name of the object that has been
	 *  selected (most recently) by the user.
	 */
	public boolean qualify(Browsable browseObject, String name) throws InstallException
	{
		boolean qualifies=true;// initialized to true by default.

		// 
		// If its a file server and this is a File Chooser
		//
		if ( getIsFileServer() && absolute() && destination())
		{
			// For an absolute destination on a file server, these top-level names are never
			// accepted, and any other object must be of type Server or Namespace.
			if ( name.equals("Internet") || name.equals ("Local Files") || name.equals ( "Novell Directory Services"))
			{ 
				return false;
			}
			else
			{
				String selected= browseObject.getType(name);

				if ( ! (selected.equals ("Server") ||  selected.equals ("Namespace")))
				{
					return false;
				}
			}
		}

		// Files are always rejected so that only containers can be chosen. "File" is matched
		// exactly, while "User" below ignores case.
		if (browseObject.getType(name).equals("File"))
		{	
				return false;
		}

		//
		// On a file or directory, users can be created too!
		//
		if (browseObject.getType(name).equalsIgnoreCase("User"))
			return false;

		// Every non-null node pointing at this location must accept the object, and a single
		// refusal rejects it. A null or empty list leaves the object accepted.
		Vector nodes= getNodesPointingAtThisDestinationLocation();

		if(nodes!=null)
		{
			int  numberOfNodes= nodes.size();

			if(numberOfNodes!=0)
			{
				InstallNodeProxy	thisNodeProxy;

				for(int indx= 0; indx<numberOfNodes; indx++)
				{
					thisNodeProxy=(InstallNodeProxy)nodes.elementAt(indx);

					if(thisNodeProxy!=null)
					{
						if(!thisNodeProxy.qualifyDestinationLocation(browseObject, name))
							return false;
					}
				}
			}

		}

		return qualifies;
	}
}

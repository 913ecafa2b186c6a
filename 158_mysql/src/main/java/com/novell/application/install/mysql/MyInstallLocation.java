package com.novell.application.install.mysql;

import com.novell.application.install.Driver;
import com.novell.application.install.InstallLocation;
import com.novell.application.install.InstallNodeProxy;
import com.novell.application.install.util.Browsable;
import com.novell.application.install.util.Browser;
import com.novell.application.install.util.InstallException;

import java.io.Serializable;
import java.util.Vector;

// Changes the behavior of the qualify method in order to
// display only the list of netware volumes under a selected server.
public class MyInstallLocation extends InstallLocation implements Serializable
{
	static final long serialVersionUID = -4982201077480455450L;
	/**
	 * Transient, so a deserialized copy has serverName null and isLocalInstall false (not the
	 * initializer value). A null serverName lets qualify accept any server.
	 */
	private transient String serverName = null;
	private transient boolean  isLocalInstall = true;


	public MyInstallLocation( String serverName, boolean isLocalInstall )
	{
		this.serverName = serverName;
		this.isLocalInstall = isLocalInstall;

	}



	/**
	 * Opens a browser starting at the given path and returns the path that was selected.
	 *
	 * @param in A <code>String</code> containing the path to be browsed from, this may or may not have a trailing "/".
	 */
	public String browse(String in)
	{
		setLocUI( null );

	 	// A null or empty start path opens the browser at the server list.
	 	if( in == null || in.equals("") )
	 	{
			in = "netware://Servers";
	 	}

	 	setPath( in );

	 	getFileLocationObject();

	 	try
	 	{
	 		setBrowser( new Browser( this.getFileLocation(), Driver.getInstance().getDriverUI()));
	 		getBrowser().browse();
	 		// The path is replaced only after the browser returns. If Browser throws, the start
	 		// path set above is what gets returned.
	 		setPath( this.getFileLocation().getPath() );
	 	}
	 	catch ( InstallException ie )
	 	{
	 		ie.printStackTrace();
	 	}

	 	return this.getPath();
	}

	/**
	 * Decides whether a browser entry is shown. Internet and directory namespaces are hidden, and
	 * only one of the network or local file namespaces is offered. Servers other than serverName
	 * and all files are hidden, and any destination node can still veto the rest.
	 */
	public boolean qualify(Browsable b, String name) throws InstallException
	{
		if(b.getType(name).equalsIgnoreCase("Namespace"))
		{
			if (name.equals("Internet") || name.equals("Novell Directory Services"))
			{
				return false;
			}

			if (name.equalsIgnoreCase("Novell Network"))
			{
				return !isLocalInstall;
			}

			if (name.equalsIgnoreCase("Local Files"))
			{
				return isLocalInstall;
			}
		}
		int ourDstSize;

		if(b.getType(name).equalsIgnoreCase("Server"))
		{
			if(serverName != null)
			{
				if(!serverName.equalsIgnoreCase(name))
				{
					return false;
				}
			}
		}

    if (b.getType(name).equals("File"))
    {
      return false;
    }

		Vector destinations = getNodesPointingAtThisDestinationLocation();

		if (destinations != null)
		{
			ourDstSize = destinations.size();
		}
		else
		{
			ourDstSize = 0;
		}

		int maxDstSize = ourDstSize;

		// With no destination nodes nothing can veto, so the entry is shown.
		if(ourDstSize == 0)
		{
			return true;
		}

		InstallNodeProxy myNode = null;

		for (int j=0; j < maxDstSize; j++)
		{
			myNode = (InstallNodeProxy) destinations.elementAt(j);

			if(myNode != null)
			{
				if( !myNode.qualifyDestinationLocation(b, name) )
				{
					return false;
				}
			}
		}

		return true;
	}
}

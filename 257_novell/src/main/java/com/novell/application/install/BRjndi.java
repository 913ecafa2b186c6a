/*
 * Lists the children of a naming Context for a tree browser and turns each NameClassPair into a
 * BRObject. The BRObject's className gets an image name, which is looked up by message key after
 * matching substrings of the listed class name. Instance flags are only ever set to true, never
 * cleared. So once isTreeDir is set, it changes how NdsDS entries are imaged in every later
 * getChildren call on the same instance.
 */
package com.novell.application.install;

import com.shafir.jct.JctNode;

import java.util.Vector;

import javax.naming.Context;
import javax.naming.NameClassPair;
import javax.naming.NamingEnumeration;
import javax.naming.directory.DirContext;

class BRjndi {

    private static final boolean debug = false;

    public static Context ROOT_CONTEXT = null;
	private boolean isBindery = false;
	private boolean isVolumeDir = false;
	private boolean isFileSystem = false;
	private boolean isFS = false;
	private boolean isTreeDir = false;
	private boolean isServerDir = false;
	private boolean isDirectlyUnderServer = false;
	private boolean isUserDir = false;


    public BRjndi()
    {

    }

    private PropertiesMsgFile mf = new PropertiesMsgFile();



    /**
     * Exceptions are printed and swallowed. A failure partway through the listing returns the
     * nodes built so far, and a failure before listing returns an empty vector.
     */
    public Vector getChildren(JctNode parent, Context context)
 	{
	 Vector vec= new Vector(10,10);

		// A parent captioned "Trees" turns on isTreeDir, so NdsDS children get the tree image
		// instead of the default one.
		String caption = parent.getCaption();
		if (caption.equals("Trees"))
			isTreeDir = true;

		try {
				NamingEnumeration e = null;
				// Both branches list the context's own children by passing an empty name.
				if (context instanceof DirContext)
				{
						DirContext dc = (DirContext)context;
						if (dc != null)
							e = dc.list("");
				}
				else
				{
						e = context.list("");
				}


				NameClassPair ncp;

				while (e!= null && e.hasMoreElements())
				{
					ncp = (NameClassPair) e.next();
					String objectName = ncp.getName (); // Obtain the object name and its class name


					BRObject node = new BRObject();
					// only users and files are not containers
					boolean isContainer = true;
					String imageName = "";


					// The tests are substring matches tried in order, so order matters.
					// "OrganizationalUnit" also contains "Organization", so it must be tested
					// first. A class name such as "OrganizationalUnit" then gets brImgString6
					// rather than brImgString5.
					if (ncp.getClassName().indexOf("OrganizationalUnit") >=0)
					{
							imageName = mf.getMessage("Browser.brImgString6");
					}
					else if (ncp.getClassName().indexOf("Organization") >=0)
					{
							imageName = mf.getMessage("Browser.brImgString5");
					}
					else if (ncp.getClassName().indexOf("Group") >=0)
					{
							imageName = mf.getMessage("Browser.brImgString17");
					}
					else if (ncp.getClassName().indexOf("Alias") >=0)
					{
							imageName = mf.getMessage("Browser.brImgString18");
					}
					else if (ncp.getClassName().indexOf("User") >=0)
					{
							imageName = mf.getMessage("Browser.brImgString9");
							isContainer = false;
					}
					else if (ncp.getClassName().indexOf("Vol") >=0)
					{
							imageName = mf.getMessage("Browser.brImgString10");
					}

					else if (ncp.getClassName().indexOf("Server") >=0)
					{
							imageName = mf.getMessage("Browser.brImgString1");
					}
					else if (ncp.getClassName().indexOf("Tree") >=0)
					{
							imageName = mf.getMessage("Browser.brImgString8");
					}
					else if (ncp.getClassName().indexOf("NdsDS") >=0)
					{
							if (isTreeDir == true)
									imageName = mf.getMessage("Browser.brImgString8");
							else
									imageName = mf.getMessage("Browser.brImgString16");
					}
					else if (ncp.getClassName().indexOf("NCPExtension") >=0)
					{
							imageName = mf.getMessage("Browser.brImgString4");
					}
					else if (ncp.getClassName().indexOf("Directory") >=0)
					{
							imageName = mf.getMessage("Browser.brImgString11");
					}
					else if (ncp.getClassName().indexOf("File") >=0)
					{
							imageName = mf.getMessage("Browser.brImgString12");
							isContainer = false;
					}


					else if (ncp.getClassName().indexOf("TopDS") >=0)
					{
							imageName = mf.getMessage("Browser.brImgString8");
					}

					else
					{
							// Any class name that matches none of the substrings above gets the
							// default image key.
							imageName = mf.getMessage("Browser.brImgString16");
					}


					// className receives the image name, not the naming class name. Every node
					// from one listing shares the same context.
					node.className = imageName;
					node.name = objectName;
					node.isContainer = isContainer;
					node.context = context;
					vec.addElement(node);
				}

			}
			catch(Exception e)
			{
				System.out.println("Error in NDS.class:"+e);
				e.printStackTrace();
			}

		return vec;
	}

	/**
	 * Sets flags on the nds instance passed in, which need not be this one. The node's user data
	 * must be a BRObject with a non-null name.
	 */
	private void prelimResolveType(JctNode node, BRjndi nds)
	{
	 			String caption = node.getCaption();
	 			String fName = ((BRObject)node.getUserData()).name;
	 			String cName = ((BRObject)node.getUserData()).className;
	 			System.out.println(caption + " " + fName + " " + cName);

				// This is an else-if chain, so only the first matching test sets a flag.
				if (caption.equals("Trees"))
						nds.isTreeDir = true;
				else if (caption.equals("Servers"))
						nds.isServerDir= true;
				else if (cName.equalsIgnoreCase("User"))
						nds.isUserDir = true;
				else if (cName.equals("Tree"))
						nds.isTreeDir = true;
				else if (fName.indexOf("Servers") != -1)
				{
						if (caption.equals("Servers") == false)
						{
								int i = 0;
								i = fName.indexOf('.');
								if (i != -1)
								{
										i = fName.indexOf('.',i+1);
										if (i == -1)
													nds.isDirectlyUnderServer = true;
								}
						}
				}

				// These checks run regardless of the chain above. A name ending in FileSystem sets
				// both isFileSystem and isFS, while a name merely containing it sets only isFS.
				if (fName.endsWith("FileSystem") == true)
				{
						nds.isFileSystem = true;
						nds.isFS = true;
				}
				else if (fName.indexOf("FileSystem") != -1)
							nds.isFS = true;

				if (fName.indexOf("NCPExtensions") != -1)
						nds.isFS = true;

				if (fName.endsWith("Bindery"))
						nds.isBindery = true;

				if (fName.endsWith("*SERVICES"))
						nds.isVolumeDir = true;

				if (caption.equals("novell.NOVELL_INC"))
						nds.isServerDir = true;
	}


}

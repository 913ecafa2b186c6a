package com.novell.zenworks.desktop.inventory.query;

import com.novell.admin.common.ui.uicommon;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

import javax.swing.ImageIcon;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Attribute tree read from a class-tree text resource, one node per line, filtered by workstation
 * or server scope and by the module the tree is built for.
 */
public class W95InventoryTree extends InventoryNode 
{
	private static final String PATH ="/com/novell/zenworks/desktop/inventory/query/";
	
	BufferedReader br = null;
	int currentLevel = 0;
	String  line=null;
	String nodeName=null;
	String gifName = null;
	String className=null;
	/**
	 * Kept between lines: a line with a missing or non-numeric scope reuses the previous line's
	 * value.
	 */
	private int scope = 0;
	private int productversion=1;
	private String uiscope=null;

	public static final int SQP = 0;
	public static final int AQP = 1;
	public static final int DC = 2;
	public static final int PROJ = 3;

	// Module that created this tree
	private int fromWhere;

	// The local constant won't be changed
	public final int BOTH = 0;
	/**
	 * These values match the scope column of the resource file: 0 general, 1 desktops, 2 servers.
	 */
	public final int WKS = 1;
	public final int SERVERS = 2;

	// Cleanup
	public final int CLEANUP = 2;					// same as SERVERS

	ResourceBundle resource;

	//Variables to keep track of how this inventory wizard was installed
	//and what the user selected during the install
	public int installType = BOTH;
	public int selectedType = BOTH;

	/**
	 * Constructs a new instance of this class with the provided parameters.
	 * @param userObject -Object value the text
	 * @param icon The ImageIcon to be used for the node icon
	 * @param servers - true to build for AQP, false for DC
	 */
	public W95InventoryTree(String userObject, ImageIcon icon, boolean servers)
	{
		// fromWhere stays 0 here, so parseLine never treats this tree as PROJ.
		super(userObject, icon);
		if (servers)
			init(AQP);
		else
			init(DC);
	}


	/**
	 * Constructs a new instance of this class with the provided user object
	 * and icon.
	 * @param userObject  - the object value of the node
	 * @param icon  - the image icon for the node
	 */
    public W95InventoryTree(String userObject, ImageIcon icon)
	{
		super(userObject, icon);
		init(SQP);
    }


    /**
     * where selects the module (SQP, AQP, DC or PROJ); which picks the file, 0 for
     * MidasClassTree.txt and anything else for ClassNameTree.txt.
     */
    public W95InventoryTree(String userObject, ImageIcon icon, int where, int which)
	{
		super(userObject, icon);

		productversion = which;
		fromWhere = where;
		init(fromWhere);
    }


    public W95InventoryTree(String userObject, ImageIcon icon, int which)
	{
		super(userObject, icon);

		productversion = which;
		fromWhere= SQP;
		init(fromWhere);
    }

	/**
	 * installType and selectedType must be set before buildTree runs, because it filters on them.
	 */
	public void init(int which)
    {
		resource = QueryConstants.resources;
		getFile();

		if (which == DC)
		{
			installType = DefineCriteria.installType;
			selectedType = DefineCriteria.selectedType;
		}
		else
		{
			installType = MainPanel.installType;
			selectedType = MainPanel.selectedType;
		}

		buildTree();
	}


	public void updateSelectAttributeTree()
	{
		installType = MainPanel.installType;
		selectedType = MainPanel.selectedType;
		// A new reader is opened each time, since buildTree reads the previous one to its end.
		getFile();
		buildTree();
	}


	public void updateSelectAttributeTree(int which)
	{
		if (which == AQP || which == SQP)
		{
			installType = MainPanel.installType;
			selectedType = MainPanel.selectedType;
		}
		else // get from DefineCriteria
		{
			installType = DefineCriteria.installType;
			selectedType = DefineCriteria.selectedType;
		}

		getFile();
		buildTree();
	}

	public void updateSelectAttributeTree(int install, int selected)
	{
		installType = install;
		selectedType = selected;

		getFile();
		buildTree();
	}

	/**
	 * If the resource is missing, the NullPointerException is printed and br keeps its old reader.
	 */
	private void getFile() 
	{
	   	String fname = "/com/novell/zenworks/desktop/inventory/query/ClassNameTree.txt";
		
		if (productversion == 0)
		{
			fname = "/com/novell/zenworks/desktop/inventory/query/MidasClassTree.txt";
		}

		try 
		{
			InputStream in = getClass().getResourceAsStream(fname);
			br = new BufferedReader (new InputStreamReader(in), 4*1024);
		}//end of try
		catch (NullPointerException e) 
		{
			e.printStackTrace();
		}

	}

	private void buildTree()
	{
		// Old children are dropped first so that repeated updates do not duplicate nodes.
		removeAllChildren();

		int which = 0;

		// When no branch matches, which stays BOTH (0) and every scope is kept.
		if (installType == BOTH && selectedType == WKS)
			which = WKS;
		else if (installType == BOTH && selectedType == SERVERS)
			which = SERVERS;
		else if (installType == BOTH && selectedType == WKS)
			which = BOTH;
		else if (installType == WKS)
			which = WKS;
		else if (installType == SERVERS)
			which = SERVERS;
		
		int previousLevel = 0;
		DefaultMutableTreeNode previousNode = null;
		DefaultMutableTreeNode currentNode =null; 
		while(true)
		{
			// A null line means end of file and ends the build.
			try{ line = br.readLine();
			if (line == null)
			{
				try { br.close(); } catch (IOException ce) { ce.printStackTrace(); }
				return;
			}
			}catch(IOException e) {e.printStackTrace();
				System.out.println("buildTree(): "+e);
				continue;}
			parseLine();		  
			if (nodeName == null)
				continue;

			// Scope 0 lines are always kept; scope 1 lines are dropped for SERVERS and scope 2
			// lines for WKS.
			if(which != BOTH) 
			{
				if(which==WKS && scope == SERVERS)
					continue;
				if(which==SERVERS && scope == WKS)
					continue;
			}	

			DefaultMutableTreeNode node;

			// The literal text "null" in the class column gives a plain grouping node; any other
			// value gives a query node with that class name.
			if (className.equals("null"))
				node = new InventoryNode(nodeName, uicommon.getImageIcon(gifName));
			else
				node = new InventoryQueryNode(nodeName, uicommon.getImageIcon(gifName), className);

			// Level 1 nodes hang off this root; resetting previousLevel to 0 makes the next deeper
			// line nest under this node.
			if(currentLevel == 1)
			{
				currentNode = node;
				previousNode = node;
				previousLevel = 0;
				add(currentNode);			 
			
			} 
			else if (currentLevel > previousLevel)
			{
				previousLevel = currentLevel;
				currentNode = previousNode;
				currentNode.add(node);
				previousNode = node;
			}  
			
			else if (currentLevel == previousLevel)
			{
				currentNode.add(node);
				previousNode = node;
			}		
			
			else if (currentLevel < previousLevel) {
				// Climb from the last node to the ancestor at the line's level, then attach to
				// that ancestor's parent. This relies on this node being the tree root, so that
				// getLevel equals the number of '+' signs.
				DefaultMutableTreeNode tmpNode=previousNode;
				int level = tmpNode.getLevel();
				while(level != currentLevel) 
				{
					tmpNode = (InventoryNode)(tmpNode.getParent());
					level = tmpNode.getLevel();
				}
				currentNode = (InventoryNode)(tmpNode.getParent());
				previousLevel = currentLevel;
				previousNode = node;
				currentNode.add(node);
			}			 
		}		
	}

	/**
	 * Lines to skip leave nodeName null; currentLevel is then restored so that a skipped line does
	 * not change the nesting.
	 */
	private void parseLine() {
		/*
		The input file is in the format
		<hierachial name of node>,icon name,class name,scope,uiscope

		for example, 
		+Introduction,overview.gif,null,0

		scope - 0 - general - All desktops and servers
		1 - Specific to desktops
		2 - Specific to servers

		uiscope - ALL, QRY or DEX
		*/

		nodeName = null;
		gifName = null;
		className = null;
		if(line.startsWith("#")) 
		{
			return;	// ignore
		}

		if(line.length()==0)
			return;

		StringTokenizer tok = new StringTokenizer(line, ",");

		String token = ((String)tok.nextElement()).trim();

		int tmpLevel = currentLevel;
		// The level is the position after the last '+': "++Disk" gives level 2 and the name
		// "Disk".
		int index = token.lastIndexOf('+');
		currentLevel = index + 1;



		token = token.substring(currentLevel);	

		// A token without a matching Key_String_ entry makes ResourceBundle throw
		// MissingResourceException.
		nodeName = resource.getString("Key_String_"+token);		 
		gifName = ((String)tok.nextElement()).trim();

		className = ((String)tok.nextElement()).trim();
		try
		{
			scope = Integer.parseInt(((String)tok.nextElement()).trim());
		}
		catch(Exception excp)
		{
			// OK. - no problem
		}

		// DEX lines are kept only for PROJ and QRY lines only for other modules; ALL, any other
		// value or a missing field keeps the line.
		try 
		{
			uiscope = ((String)tok.nextElement()).trim();

			if (uiscope.equalsIgnoreCase("ALL"))
				return;

			if (fromWhere == PROJ && uiscope.equalsIgnoreCase("DEX"))
				return;

			if (fromWhere == PROJ && uiscope.equalsIgnoreCase("QRY"))
			{
				nodeName = null;
				currentLevel = tmpLevel; 
				return;
			}

			if (fromWhere != PROJ && uiscope.equalsIgnoreCase("DEX"))
			{
				nodeName = null;
				currentLevel = tmpLevel; 
				return;
			}
		}
		catch(Exception excp)
		{

		}
	} 
}//end of class

/*
 * Manages a bundle whose children are product nodes, and switches each child's selected,
 * displayable and changeable flags by comma-separated lists of node names. initialize and
 * hasChoiceScreen run myinitialize lazily, on first use. It loads the locale, log, message file
 * and response file, then reads the upgrade flag. selectPattern builds the selection from a
 * caller's list plus a default pattern from the response file; on eDir 8.7 servers that pattern
 * may be rewritten through a downgrade table. deselectAndHideProducts records which flags it
 * clears, and restoreProductList replays and empties those records. registerChoicePanel either
 * adds the choice and summary panels or validates the displayable children itself.
 */
package com.novell.application.install.server;

import com.novell.application.install.ChoicePanel;
import com.novell.application.install.Driver;
import com.novell.application.install.InstallBundle;
import com.novell.application.install.InstallContainer;
import com.novell.application.install.InstallLocationProxy;
import com.novell.application.install.InstallNode;
import com.novell.application.install.InstallNodeProxy;
import com.novell.application.install.InstallObject;
import com.novell.application.install.InstallObjectProxy;
import com.novell.application.install.PanelManager;
import com.novell.application.install.ProfileException;
import com.novell.application.install.Summary;
import com.novell.application.install.TranslatableString;
import com.novell.application.install.netware.NInPDB;
import com.novell.application.install.util.FileLocation;
import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.InstallLocale;
import com.novell.application.install.util.InstallLog;
import com.novell.application.install.util.NINativeRoutines;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ResponseFile;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.Util;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.StringTokenizer;
import java.util.Vector;

public class ProductBundle extends InstallBundle
{
	/**
	 * A fixed stream identifier: changing it makes instances serialized under the old value fail
	 * to deserialize with InvalidClassException.
	 */
	static final long serialVersionUID = 3584067243965562694L;

	/**
	 * False after construction and after deserialization (postRead); set true only by
	 * myinitialize.
	 */
	private transient boolean			initialized;
	/**
	 * Static, so each instance that runs myinitialize replaces the one shared message file;
	 * printDescriptions reads it for the MB label.
	 */
	private static transient PropertiesMsgFile	mf;
	private transient InstallLocale		displayLocale;
	/**
	 * Once hasChoiceScreen gets false from the superclass, the flag stays false, because the
	 * superclass is asked only while it is still true; selectPattern can set it either way.
	 */
	private transient boolean			showChoiceScreen	= true;
	/**
	 * May be null when the driver has no response file; every reader here checks for null first.
	 */
	private transient ResponseFile		rf;
	private transient Summary			summaryPanel;
	private transient InstallLog		log;
	private transient ToolKit			tk;

	/**
	 * Comma-separated node names whose flags deselectAndHideProducts cleared; restoreProductList
	 * reads each list and then sets it to null.
	 */
	protected transient String			saveSelectedProductsList;
	protected transient String			saveDisplayableProductsList;
	protected transient String			saveChangeableProductsList;
	/**
	 * True only when the response file's Upgrade option equals "true" ignoring case; it keeps its
	 * old value when there is no response file.
	 */
	private transient boolean			upgrade;

	/**
	 * Appends with a comma and does not filter duplicates: null then "A" gives "A", then "B" gives
	 * "A,B", and a second "A" gives "A,B,A". Null or empty names are ignored.
	 */
	private void addToChangeableList( String productName)
	{
		// It gets called only in case of populate
		if(productName == null || productName.length()==0)
		{
			return;
		}

		if ( saveChangeableProductsList == null || saveChangeableProductsList.length() ==0)
		{
			saveChangeableProductsList = new String(productName);
		}
		else
		{
			saveChangeableProductsList= new StringBuffer(saveChangeableProductsList)
				.append(",").append(productName).toString();
		}
	}

	/**
	 * Builds the displayable list the same way as addToChangeableList, ignoring null or empty
	 * names and keeping duplicates.
	 */
	private void addToDisplayableList( String productName)
	{
		// It gets called only in case of populate
		if(productName == null || productName.length()==0)
		{
			return;
		}

		if ( saveDisplayableProductsList == null || saveDisplayableProductsList.length() ==0)
		{
			saveDisplayableProductsList = new String(productName);
		}
		else
		{
			saveDisplayableProductsList = new StringBuffer(saveDisplayableProductsList).append(",").append(productName).toString();
		}
	}

	/**
	 * Builds the selected list the same way as the other two add methods.
	 */
	private void addToSelectList( String productName)
	{
		// It gets called only in case of populate
		if(productName == null || productName.length()==0)
		{
			return;
		}

		// -- create the selectedProductsList
		if ( saveSelectedProductsList == null || saveSelectedProductsList.length() ==0)
		{
			saveSelectedProductsList = new String(productName);
		}
		else
		{
			saveSelectedProductsList= new StringBuffer(saveSelectedProductsList).append(",").append(productName).toString();
		}
	}

	public Object clone() throws CloneNotSupportedException
	{
		return (ProductBundle)super.clone();
	}

	/*
	 * Given a list of node names creates a Vector of the names.
	 * @param list a list of node names, can be a single name or comma delimited names.
	 * @return a Vector of the node names
	 */
	private Vector createList( String list)
	{
		// The tokenizer skips empty tokens and does not trim, so "A,,B" gives [A, B] but "A, B"
		// gives " B", which will not match a node named "B"; list must not be null.
		StringTokenizer tk = new StringTokenizer( list, ",");
		Vector productNamesVector = new Vector( 9, 3);

		// initialize products vector
		while( tk.hasMoreElements())
		{
			productNamesVector.addElement( tk.nextToken());
		}

		return productNamesVector;

	}

	/**
	 * Returns false for a null or empty list, otherwise true even if no child matched. Each flag
	 * is recorded only if it was set, so restoreProductList turns back on exactly the flags this
	 * call turned off.
	 */
	public boolean deselectAndHideProducts( String products)
	{
		System.out.println("ProductBundle.deselectAndHideProducts() list: " + products);

		if ( products == null || products.equals(""))
		{
			return false;
		}

		Vector list = createList( products);

		int count = (int)getChildCnt();
		for ( int i =0; i < count; i++)
		{
			InstallNodeProxy n = (InstallNodeProxy)getChild(i);

			// -- if this node is on the list to not be installed the unselect it
			// -- a node is by default auto selected
			if ( this.isStringInVector(n.getName(),list))
			{
				System.out.println("ProductBundle.deselectAndHideProducts() hiding: " + n.getName());
				// -- saved these products list in case restoreProductList is called
				if ( n.selected() == true)
				{
					addToSelectList( n.getName());
					n.setSelected( false);
				}

				if ( n.displayable() == true)
				{
					addToDisplayableList( n.getName());
					n.setDisplayable( false);
				}

				if ( n.changeable() == true)
				{
					addToChangeableList( n.getName());
					n.setChangeable( false);
				}
			}
		}
		return true;
	}

	/**
	 * Returns null when there is no response file or no "Pattern Products" key; the eDir 8.7 check
	 * runs only when the key exists.
	 */
	private Vector getDefaultPattern()
	{
		Vector list = null;
		String defs = null;

		if ( rf != null)
		{
			defs = rf.getString( "Selected Nodes", "Pattern Products");

			// -- check for eDir87
			if ( defs != (String)null && this.iseDir87() == true)
			{
				// swap products for eDir87 specific ones if needed
				defs = this.switchTOeDir87Products( defs);
			}
			if ( defs != (String)null)
			{
				list = this.createList( defs);
			}
		}
		return list;
	}

	/**
	 * Returns the server name of destination location 0, or null to mean local; if that lookup
	 * throws, the trace is printed and the name stays null.
	 */
	public String getServerName()
	{
		String location = null;
		InstallLocationProxy proxy = null;

		try
		{
			proxy = (InstallLocationProxy)getDestinationLocation(0);
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
			System.out.println("InstallProduct.applySettings:Not able to get the Destination Location");
		}

		if ( proxy != null)
			location = proxy.getServerName();

		// -- for local
		int pathType = Driver.getInstance().getPathType(location);
		if ( pathType == FileLocation.PATH_TYPE_LOCALNETWARE || pathType == FileLocation.PATH_TYPE_REMOTENETWARE)
		{
			NINativeRoutines nr = new NINativeRoutines();
			String serverName = nr.getHostName();
			if ( location.equalsIgnoreCase( serverName))
			{
				location = null; // -- forces local
			}
		}

		return location;
	}

	/**
	 * Runs myinitialize on first use, which sets the flag true; after that, the flag changes only
	 * through selectPattern or when the superclass returns false.
	 */
	public boolean hasChoiceScreen()
	{
		if ( this.initialized == false)
		{
			myinitialize();
		}

		if ( this.showChoiceScreen == true)
		{
			this.showChoiceScreen = super.hasChoiceScreen();
		}
		return this.showChoiceScreen;
	}

	public void initialize()
	{
		if ( this.initialized == false)
		{
			myinitialize();
		}
	}

	/**
	 * A null list matches nothing; elements are cast to String and compared ignoring case.
	 */
	private boolean isStringInVector( String name, Vector list)
	{
		if ( list == null) return false;

		for ( int i=0; i < list.size(); i++)
		{
			String temp = (String)list.elementAt(i);
			if( temp.equalsIgnoreCase(name) == true)
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * True only when the product database for the toolkit's server opens, has an EDIR entry, and
	 * that entry's version string starts with "87". The database is closed only when it was
	 * opened.
	 */
	public boolean iseDir87()
	{
		boolean eDir87 = false;
		ToolKit toolKit = ToolKit.getDefaultToolKit();
		String serverName = toolKit.getServerName();
		NInPDB inPDB = null;

		inPDB = new NInPDB( serverName);

		if (inPDB.open() == 0)
		{
			if( inPDB.getProductInfo("EDIR") == 0)
			{
				String stringVers = inPDB.getStringProductVersion();
				System.out.println("ProductBundle.iseDir87: eDir version=" + stringVers);
				if ( stringVers.startsWith( "87"))
				{
					eDir87 = true;
					System.out.println("ProductBundle.iseDir87: found eDir87");
				}
			}
			inPDB.close();
		}
		return eDir87;
	}

	private void myinitialize()
	{
		// mf must be set before printDescriptions runs below, since that method formats sizes with
		// it.
		this.displayLocale = new InstallLocale();

		log = Driver.getInstance().getLogFile();

		mf = new PropertiesMsgFile( this.displayLocale, "NWIInstall", (String)null);

		// Marked initialized before the response file is read, so a failure past this point is not
		// retried by initialize.
		this.initialized = true;
		this.showChoiceScreen = true;

		// -- used to initialize the appropriate file variables for
		// -- later transcription methods.
		rf = Driver.getInstance().getResponseFile();

		if ( rf != null)
		{
			String up = rf.getString( "NWI:Install Options", "Upgrade");
			upgrade = false;
			if(( up != null) && ( up.toLowerCase().equals( "true")))
			{
				upgrade = true;
			}
		}

		// **** [Debug] --- Debug printOut. ****
		printDescriptions( rf);
	}

	/**
	 * Clearing initialized makes the next initialize or hasChoiceScreen rerun myinitialize and
	 * rebuild the transient state lost in serialization.
	 */
	public void postRead()
	{
		this.initialized = false;
		this.saveSelectedProductsList = null;
		this.saveDisplayableProductsList = null;
	}

	/**
	 * Writes nothing unless [Debug] Print Object Descriptions equals "true" ignoring case. It then
	 * writes one section per child and a final [Initialization] Products line listing all child
	 * names, to Debug.txt or the "Log File" value in the log location.
	 */
	public void printDescriptions( ResponseFile rf)
	{
		if ( rf == (ResponseFile)null)
			return;

		String flag = rf.getString( "Debug", "Print Object Descriptions");

		if(( flag != null) && ( flag.toLowerCase().equals( "true")))	// by default, don't print this out
		{
			String slashPath	= ToolKit.getDefaultToolKit().getLogLocation().getLocalPath();
			String fileName = "Debug.txt";
			StringBuffer buff= new StringBuffer("");

			String file	= rf.getString( "Debug", "Log File");
			if ( file != (String)null)
				fileName = file;

			Util.writeToLog( fileName, slashPath,"; The contents of this file are generated and stored in SYS:/NI/BIN/DEBUG.TXT ", false);
			Util.writeToLog( fileName, slashPath,"; by running a new install with the following entry in an input response file:", false);
			Util.writeToLog( fileName, slashPath,"; [Debug]", false);
			Util.writeToLog( fileName, slashPath,"; Print Object Descriptions=true", false);
			Util.writeToLog( fileName, slashPath," ", false);

			for ( int i=0; i < this.getChildCnt(); i++)
			{
				InstallNodeProxy n = (InstallNodeProxy)this.getChild( i);
				TranslatableString name = (TranslatableString)((InstallObjectProxy) n).getAttribute( "descriptiveName");
				TranslatableString desc = (TranslatableString)((InstallObjectProxy) n).getAttribute( "longDescription");

				Util.writeToLog( fileName, slashPath, "[" + n.getName() + "]", false);
				Util.writeToLog( fileName, slashPath, "Name=" + name.toString(), false);

				if ( desc != (TranslatableString)null)
					Util.writeToLog( fileName, slashPath, "Description=" + desc.toString(), false);
				else
					Util.writeToLog( fileName, slashPath, "Description=", false);

				String str = "Order=" + ((InstallObject)n).getChildOrder();
				Util.writeToLog( fileName, slashPath, str, false);

				long space = n.getCumulativeDiskSpace(); // space is in bytes
				String sDiskSpace;

				// Sizes of 1000 bytes or less print as an empty value: 500 bytes gives "Space=",
				// larger sizes give the formatted MB figure and label.
				if ( space <= 1000)
					sDiskSpace = "";
				else
				{
					String size = Util.formatMB( space);
					sDiskSpace = size + " " + mf.getMessage("MB") + "  ";
				}

				str	= "Space=" + sDiskSpace;
				Util.writeToLog( fileName, slashPath, str, false);

				// The first name is written without a comma, so children A and B yield
				// "Products=A,B".
				if ( i == 0)
				{
					buff.append(n.getName());
				}
				else
				{
					buff.append("," + n.getName());
				}

				Util.writeToLog( fileName, slashPath, " ", false);
			}

			String str	= "[Initialization]";
			Util.writeToLog( fileName, slashPath, str, false);

			str = "Products=" + buff;
			Util.writeToLog( fileName, slashPath, str, false);

			Util.writeToLog( fileName, slashPath, " ", false);
		}
	}

	/**
	 * Restores the non-transient fields, then resets the transient state through postRead.
	 */
	private void readObject(ObjectInputStream s) throws IOException, ClassNotFoundException, ProfileException
	{
		s.defaultReadObject();
		this.postRead();
	}

	public void registerChoicePanel(PanelManager pgr)
	{
		// hasChoiceScreen here may trigger myinitialize before the decision below.
		System.out.println("   registerChoicePanel hasChoiceScreen returns:" + hasChoiceScreen());
		System.out.println("   registerChoicePanel ToolKit.getDefaultToolKit().isSilentInstall() returns:" + ToolKit.getDefaultToolKit().isSilentInstall());
		System.out.println("   registerChoicePanel displayed returns:" + displayed());
		// Panels are added only when a choice screen is wanted, the install is not silent, and the
		// bundle is not already displayed.
		if( hasChoiceScreen() && ( ToolKit.getDefaultToolKit().isSilentInstall() == false) && displayed() == false)
		{
			choicePanel = new ChoicePanel( this);
			choicePanel.initialize();
			pgr.addPanel( this.getIDName(), this.choicePanel );

			summaryPanel = new Summary( this);
			pgr.addPanel( this.getIDName(), this.summaryPanel);
		}
		else
		{
			// -- need to process products list manually if we're not showing the choice screen
			// -- choice panel normally calls this but need it done here
			boolean bSuccess = true;
			// Without the choice panel, the children are processed here, and each displayable
			// child's current selection is validated.
			processNodeChildren();

			int count = getDisplayableChildCnt();
			for ( int i =0; i < count; i++)
			{
				InstallNodeProxy node = (InstallNodeProxy)getDisplayableChild(i);

				if ( ((InstallNode)node).nodeValidateSelectionState(node.selected(), false) == false)
				{
					// bSuccess never resets, so in a silent install the first failed child aborts
					// at that point in the loop.
					bSuccess = false;
				}

				if ( ToolKit.getDefaultToolKit().isSilentInstall() == true)
				{
					if ( bSuccess == false)
					{
						// -- won't return if not successful
						PropertiesMsgFile msgFile = new PropertiesMsgFile();
						ToolKit.getDefaultToolKit().abortError( new InstallException( msgFile.getMessage( "InstallNode.ProductNotInstalled")));
					}
				}
			}
		}
	}

	/**
	 * Each saved list is applied and then cleared, so a second call changes nothing. It only sets
	 * flags back on; it never clears any.
	 */
	public void restoreProductList()
	{
	    // -- restore selected products
	    selectProducts( this.saveSelectedProductsList);
	    this.saveSelectedProductsList = null;

		// -- now restore the displayable and changeable products
	    setProductsDisplayable( this.saveDisplayableProductsList);
	    this.saveDisplayableProductsList = null;

	    setProductsChangeable( this.saveChangeableProductsList);
	    this.saveChangeableProductsList = null;
	}

	/**
	 * A null list or "ALL" leaves every child as it is, asks for the choice screen, and returns
	 * false. Otherwise every child is first deselected. Example: products "A", default pattern
	 * "B", children A, B, C: with populate false, A and B end selected; with populate true, only
	 * A.
	 */
	public boolean selectPattern( String products, boolean populate)
	{
		Vector list = null;
		Vector defs = null;

		if ( products == null ||
			products.equalsIgnoreCase("ALL") == true)
		{
			this.showChoiceScreen = true;
			return false;
		}
		else
		{
			this.showChoiceScreen = false;
		}

		list = this.createList( products);

		// -- check for default products
		defs = this.getDefaultPattern();

		// -- so we are not installing everything. Lets walk through our list of children
		// -- and adjust them
		int count = (int)getChildCnt();
		for ( int i =0; i < count; i++)
		{
			InstallNodeProxy n = (InstallNodeProxy)getChild(i);

			n.setSelected( false);

	    	// -- if this node is on the list to install the select it
	    	if ( this.isStringInVector(n.getName(),list))
	    	{
		    	n.setSelected( true);
	    	}

	    	// -- if this node should be selected by default
	    	if (populate == false && this.isStringInVector( n.getName(), defs))
			{
				n.setSelected( true);
			}
		}
		return true;
	}

	/**
	 * Only selects matching children; unlisted children keep their current state. Returns false
	 * for a null or empty list.
	 */
	private boolean selectProducts( String products)
	{
		System.out.println("ProductBundle.selectProducts() list: " + products);
		if ( products == null ||
			products.equals("") == true)
		{
			return false;
		}

		Vector list = createList( products);

		// -- we restore the select list products
		int count = (int)getChildCnt();
		for ( int i =0; i < count; i++)
		{
			InstallNodeProxy n = (InstallNodeProxy)getChild(i);

			if ( this.isStringInVector(n.getName(),list))
			{
				n.setSelected( true);
			}
		}
		return true;
	}

	/**
	 * Sets changeable on the listed children only, and never clears the flag on others.
	 */
	private boolean setProductsChangeable( String products)
	{
		Vector list = null;

		System.out.println("ProductBundle.setProductsChangeable() list: " + products);

		if ( products == null ||
			products.equals("") == true)
		{
			return false;
		}

		list = this.createList( products);

		// -- we restore the list of displayable and changeable products
		int count = (int)getChildCnt();
		for ( int i =0; i < count; i++)
		{
			InstallNodeProxy n = (InstallNodeProxy)getChild(i);

			if ( this.isStringInVector(n.getName(),list))
			{
				n.setChangeable( true);
			}
		}
		return true;
	}

	/**
	 * Sets displayable on the listed children only, and never clears the flag on others.
	 */
	private boolean setProductsDisplayable( String products)
	{
		Vector list = null;

		System.out.println("ProductBundle.setProductsDisplayable() list: " + products);

		if ( products == null ||
			products.equals("") == true)
		{
			return false;
		}

		list = this.createList( products);

		// -- we restore the list of displayable and changeable products
		int count = (int)getChildCnt();
		for ( int i =0; i < count; i++)
		{
			InstallNodeProxy n = (InstallNodeProxy)getChild(i);

			if ( this.isStringInVector(n.getName(),list))
			{
				n.setDisplayable( true);
			}
		}
		return true;
	}

	/**
	 * Returns list unchanged when there is no response file or no "EDIR87 Downgrade List" key
	 * under "Installation Type". Otherwise each token in that downgrade list is replaced by the
	 * value of the same-section key named after it, if present. Example: list "A,B", downgrade
	 * list "B", key B=B2 gives "A,B2".
	 */
	private String switchTOeDir87Products( String list)
	{
		String products = null;
		StringTokenizer tk = new StringTokenizer( list, ",");
		Object obj = null;
		String listType = "";
		Vector eDirProductDowngradeList=null;
		if ( rf == null)
		{
			return list;
		}

		// -- get the appropriate list
		listType = "EDIR87 Downgrade List";

		String temp = rf.getString( "Installation Type", listType);
		System.out.println("ProductBundle.switchTOeDir87Products:eDirProductDowngradeList=" + temp);
		if ( temp != (String)null)
		{
			eDirProductDowngradeList = createList( temp);
		}


		if (temp == (String)null )
		{
			return list;
		}
		System.out.println("ProductBundle.switchTOeDir87Products");
		System.out.println("list = " + list);
		while( tk.hasMoreElements())
		{
			String node = tk.nextToken();
			String nodeTransition;
			// -- see if the node is in the eDirProductDowngradeList list
			// -- if so get its transition node

			if(isStringInVector(node,eDirProductDowngradeList) == true)
			{
				nodeTransition = rf.getString( "Installation Type", node);
				System.out.println("ProductBundle.switchTOeDir87Products:  replacement for  " + node + " is " + nodeTransition);
				if ( nodeTransition != (String)null)
				{
					System.out.println("ProductBundle.switchTOeDir87Products:  replacing " + node + " with " + nodeTransition);
					node = nodeTransition;
				}
			}
			else
			{
				// -- keep the node
			}

			// Empty tokens are dropped, so a list made only of commas yields null.
			if ( products == (String)null)
			{
				products = new String( node);
			}
			else
			{
				products = new StringBuffer(products).append(",").append( node).toString();
			}
		}
		System.out.println("newList = " + products);
		return products;
	}

}

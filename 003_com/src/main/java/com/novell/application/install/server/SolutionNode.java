/*
 * Steers which install patterns and products are offered, based on answers in the response file
 * and on entries in the server's products database. On the first initialize it reads the exclude,
 * upgrade, downgrade and dependency lists. nodePreCopyValidate state 1 decides OESInstall and
 * eDir87Install, and state 2 hides and deselects the excluded patterns and products and registers
 * panels. selectPattern rewrites a pattern's product list through the OES and eDir87 substitutions
 * before passing it to the sibling ProductBundle. Patterns that get hidden are recorded in two
 * comma lists so restoreProductAndPatternList can bring them back.
 */
package com.novell.application.install.server;

import com.novell.application.install.Driver;
import com.novell.application.install.InstallContainer;
import com.novell.application.install.InstallNodeProxy;
import com.novell.application.install.InstallObject;
import com.novell.application.install.InstallObjectProxy;
import com.novell.application.install.PanelManager;
import com.novell.application.install.ProfileException;
import com.novell.application.install.SolutionBundle;
import com.novell.application.install.TranslatableString;
import com.novell.application.install.netware.NInPDB;
import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.InstallLocale;
import com.novell.application.install.util.InstallLog;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ResponseFile;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.Util;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.StringTokenizer;
import java.util.Vector;

public class SolutionNode extends SolutionBundle
{
	static final long serialVersionUID = 3584067243965562694L;
	private transient InstallLog log;
	private transient ToolKit tk;
	/**
	 * Guards initialize so the response file is read once; postRead clears it after
	 * deserialization so the lists are loaded again.
	 */
	private transient boolean initialized;
	/**
	 * Static, so every instance shares the message file most recently built by initialize;
	 * displaySolutionScreen, printDescriptions and spApplySettings need initialize to have run
	 * first.
	 */
	private static transient PropertiesMsgFile mf;
	private transient InstallLocale displayLocale;
	private transient boolean upgrade;
	private transient InstallTypePanel installTypePanel;
	/**
	 * Set to true by readResponseFile whenever a response file exists and by state 1 of
	 * nodePreCopyValidate; it is never cleared here, and writeResponseFile records it.
	 */
	transient boolean OESInstall;
	private transient String OESProductExcludeList;
	private transient String SP3ProductExcludeList;
	private transient String OESPatternExcludeList;
	private transient String SP3PatternExcludeList;
	private transient String OESProductUpgradeList;
	private transient Vector OESProductUpgradeVector;
	private transient String OESProductDependencyList;
	private transient Vector OESProductDependencyVector;
	private transient String eDir87ProductExcludeList;
	private transient String eDir88ProductExcludeList;
	private transient String eDirProductDowngradeList;
	private transient Vector eDirProductDowngradeVector;
	private transient boolean eDir87Install;
	/**
	 * registerInstallTypePanel adds its panel only when this is true; readResponseFile sets it to
	 * false.
	 */
	transient boolean prompt;
	/**
	 * Comma list of pattern names that updatePatternList deselected, replayed by
	 * restoreProductAndPatternList.
	 */
	private transient String saveSelectedPatternsList;
	private transient String saveDisplayablePatternsList;
	/**
	 * Response file cached by readResponseFile; stays null when the Driver has none, and the
	 * substitution methods then leave names unchanged.
	 */
	private transient ResponseFile rf;


	/**
	 * Appends the dependencies listed in the response file for each product that has them.
	 */
	private String addExtraDependencies(String products) 
	{
		// The original list is kept in front and dependencies are appended after it, so "A,B" with
		// B in the dependency vector and a Dependencies value "C,D" for B gives "A,B,C,D";
		// duplicates are not removed.
		String list = products;
		if (products == null) 
		{
			return list;
		}
		StringTokenizer tokenizer = new StringTokenizer(products, ",");
		String node = null;
		while (tokenizer.hasMoreElements()) 
		{
			String name = (String) tokenizer.nextToken();
			if (isStringInVector(name, OESProductDependencyVector)) 
			{
				if (rf != null) 
				{
					String depends = rf.getString("Dependencies", name);
					list = list + "," + depends;
				}
				else 
				{
					System.out.println("SolutionNode.addExtraDependencies:  unable to access response file");
				}
			}
		}
		return list;
	}


	/**
	 * Builds a comma list; null or empty names are skipped, and a null or empty list starts fresh,
	 * so adding "P1" then "P2" gives "P1,P2".
	 */
	private void addToSaveDisplayablePatternList(String pattern)
	{
		if (pattern == null || pattern.length() == 0)
		{
			return;
		}
		if (saveDisplayablePatternsList == null || saveDisplayablePatternsList.length() == 0)
		{
			saveDisplayablePatternsList = new String(pattern);
		}
		else
		{
			saveDisplayablePatternsList = saveDisplayablePatternsList + "," + pattern;
		}
	}


	/**
	 * Same comma-list rule as addToSaveDisplayablePatternList, applied to the selected-pattern
	 * list.
	 */
	private void addToSaveSelectedPatternsList(String pattern)
	{
		if (pattern == null || pattern.length() == 0)
		{
			return;
		}
		if (saveSelectedPatternsList == null || saveSelectedPatternsList.length() == 0)
		{
			saveSelectedPatternsList = new String(pattern);
		}
		else
		{
			saveSelectedPatternsList = saveSelectedPatternsList + "," + pattern;
		}
	}


	/**
	 * Checks whether the products database already has an OES entry.
	 */
	public boolean alreadyOESServer() 
	{
		// True only when both the open and the lookup of "OES" return 0; the database is closed
		// only if the open succeeded.
		boolean isOESSolution = false;
		String productName = "OES";
		NInPDB npdb = new NInPDB(ToolKit.getDefaultToolKit().getServerName());
		int rc;
		rc = npdb.open();
		if (rc == 0) 
		{
			rc = npdb.getProductInfo(productName);
			if (rc == 0) 
			{
				isOESSolution = true;
			}
			npdb.close();
		}
		return isOESSolution;
	}


	public Object clone() throws CloneNotSupportedException 
	{
		return (SolutionNode) super.clone();
	}


	/**
	 * Splits a comma separated list into a Vector.
	 */
	private Vector createList(String list) 
	{
		// StringTokenizer skips empty tokens but does not trim, so "a,,b" gives [a, b] while "a,
		// b" keeps " b"; callers check for null before calling.
		StringTokenizer tokenizer = new StringTokenizer(list, ",");
		Vector v = new Vector(9, 3);
		while (tokenizer.hasMoreElements()) 
		{
			v.addElement(tokenizer.nextToken());
		}
		return v;
	}


	/**
	 * Clears selection on every child, including hidden ones, unlike deselectNodes, which walks
	 * only displayable children.
	 */
	private void deselectChildren() 
	{
		int cnt = (int) (((InstallContainer) this).getChildCnt());
		for (int i = 0; i < cnt; i++) 
		{
			InstallNodeProxy child = (InstallNodeProxy) ((InstallContainer) this).getChild(i);
			child.setSelected(false);
		}
	}


	public void deselectNodes() 
	{
		// Only displayable children are visited, and null entries are skipped.
		int cnt = (int) (((InstallContainer) this).getDisplayableChildCnt());
		for (int i = 0; i < cnt; i++) 
		{
			InstallNodeProxy child = (InstallNodeProxy) ((InstallContainer) this).getDisplayableChild(i);
			if (child != null) 
			{
				child.setSelected(false);
			}
		}
	}


	/**
	 * The solution screen is shown when the installed product is one of the basic or migration patterns.
	 */
	public boolean displaySolutionScreen(String productName) 
	{
		// Both message comparisons ignore case, and either match is enough; any failure to open or
		// look up leaves the result false.
		boolean displaySolution = false;
		ToolKit tk = ToolKit.getDefaultToolKit();
		String serverName = tk.getServerName();
		NInPDB npdb = new NInPDB(serverName);
		int rc;
		rc = npdb.open();
		if (rc == 0) 
		{
			rc = npdb.getProductInfo(productName);
			if (rc == 0) 
			{
				String descriptiveName = npdb.getStringProductDescription();
				if (descriptiveName != null) 
				{
					if (mf.getMessage("BasicPatterns.descriptiveName").equalsIgnoreCase(descriptiveName)) 
					{
						displaySolution = true;
					}
					if (mf.getMessage("MigrationPatterns.descriptiveName").equalsIgnoreCase(descriptiveName)) 
					{
						displaySolution = true;
					}
				}
			}
			rc = npdb.close();
			if (rc != 0) 
			{
				System.out.println("SolutionBundle.displaySolutionScreen:error closing products.dat");
			}
		}
		// Runs whatever the lookup returned, including when the database could not be opened.
		printDescriptions();
		return displaySolution;
	}


	/**
	 * Finds the ProductBundle among the parent's children.
	 */
	private ProductBundle getProductNode() 
	{
		// Returns the first ProductBundle among the parent's children, or null if there is none;
		// callers skip product work on null.
		ProductBundle productNode = null;
		InstallNodeProxy parent = (InstallNodeProxy) ((InstallContainer) this).getParent((long) 0);
		int cnt = (int) parent.getChildCnt();
		InstallNodeProxy child = null;
		for (int i = 0; i < cnt; i++) 
		{
			child = (InstallNodeProxy) parent.getChild(i);
			if (child instanceof ProductBundle) 
			{
				productNode = (ProductBundle) child;
				break;
			}
		}
		return productNode;
	}


	public void initialize() 
	{
		// The lists are set to empty strings first, so they stay empty when no response file
		// exists; readResponseFile then overwrites them with whatever the file holds.
		if (!initialized) 
		{
			initialized = true;
			upgrade = false;
			eDir87ProductExcludeList = "";
			eDir88ProductExcludeList = "";
			eDirProductDowngradeList = "";
			eDirProductDowngradeVector = null;
			OESProductExcludeList = "";
			SP3ProductExcludeList = "";
			OESPatternExcludeList = "";
			SP3PatternExcludeList = "";
			OESProductUpgradeList = "";
			OESProductUpgradeVector = null;
			saveSelectedPatternsList = "";
			saveDisplayablePatternsList = "";
			rf = null;

			InstallLocale local = new InstallLocale();
			// Replaces the shared static message file for all instances.
			mf = new PropertiesMsgFile(local, "NWIInstall", (String) null);
			readResponseFile();
		}
	}


	/**
	 * Case-insensitive lookup of a string in a Vector of strings.
	 */
	private boolean isStringInVector(String string, Vector vector) 
	{
		// A null vector means no list was configured and yields false; the lookup ignores case, so
		// "edir" matches "EDIR".
		boolean match = false;
		if (vector == null) 
		{
			return false;
		}
		int vectorSize = vector.size();
		for (int i = 0; i < vectorSize; i++) 
		{
			if (((String) vector.elementAt(i)).equalsIgnoreCase(string)) 
			{
				match = true;
				break;
			}
		}
		return match;
	}


	public boolean iseDir87() 
	{
		boolean flag = false;
		NInPDB npdb = new NInPDB(ToolKit.getDefaultToolKit().getServerName());
		int rc;
		rc = npdb.open();
		if (rc == 0) 
		{
			rc = npdb.getProductInfo("EDIR");
			if (rc == 0) 
			{
				String version = npdb.getStringProductVersion();
				System.out.println("SolutionNode.iseDir87: eDir version=" + version);
				// Only the prefix is checked, so any EDIR version string starting with "87"
				// counts; a failed open or lookup gives false.
				if (version.startsWith("87")) 
				{
					flag = true;
					System.out.println("SolutionNode.iseDir87: found eDir87");
				}
			}
			npdb.close();
		}
		return flag;
	}


	public boolean nodePreCopyValidate(int state, PanelManager list) throws InstallException, ProfileException 
	{
		boolean flag = true;
		switch (state) 
		{
			// State 1 decides the install kind; the install type panel is offered only when the
			// server is not already an OES server.
			case 1:
				if (alreadyOESServer()) 
				{
					OESInstall = true;
				}
				else 
				{
					registerInstallTypePanel(list);
				}
				if (iseDir87()) 
				{
					eDir87Install = true;
					System.out.println("SolutionNode.nodePreCopyValidate: eDir87Install=true");
					if (rf != null) 
					{
						// Fixes the 6pkLdap version keys to 87, 3 and 9 in the response file when
						// an eDir87 server is found.
						rf.putString("6pkLdap", "majorVersion", "87");
						rf.putString("6pkLdap", "minorVersion", "3");
						rf.putString("6pkLdap", "revision", "9");
					}
				}
				break;
			// State 2 applies the exclude lists: eDir products first, then the OES or SP3 pattern
			// and product lists, chosen by the flags set in state 1.
			case 2:
				if (eDir87Install) 
				{
					System.out.println("SolutionNode.nodePreCopyValidate: updateProductList for eDir87ProductExcludeList" + eDir87ProductExcludeList);
					updateProductList(eDir87ProductExcludeList);
				}
				else 
				{
					updateProductList(eDir88ProductExcludeList);
					System.out.println("SolutionNode.nodePreCopyValidate: updateProductList for eDir88ProductExcludeList" + eDir88ProductExcludeList);
				}
				if (OESInstall) 
				{
					ToolKit.getDefaultToolKit().setEnvironmentParam ("OES Install",  "true" );
					updatePatternList(OESPatternExcludeList);
					updateProductList(OESProductExcludeList);
				}
				else 
				{
					ToolKit.getDefaultToolKit().setEnvironmentParam ("OES Install",  "false" );
					updatePatternList(SP3PatternExcludeList);
					updateProductList(SP3ProductExcludeList);
				}
				// An upgrade hides and deselects every pattern and returns false, so no selection
				// panels are registered.
				if (upgrade) 
				{
					updatePatternList("ALL");
					flag = false;
				}
				else 
				{
					// A failure while registering the destination panels is ignored so the filter,
					// choice and confirm panels are still registered.
					try {
						registerDestLocationPanels(list);
					} 
					catch (Exception e) 
					{
						// Eat the exception
					}
					registerFilterPanels(list);
					registerChoicePanel(list);
					registerPatternConfirmPanel(list);
				}
				break;
			// Any other state returns false and changes nothing except the response file write
			// below.
			default:
				flag = false;
				break;
		}
		// Runs for every state, so the current OESInstall value is stored after each validation
		// pass.
		writeResponseFile();
		return flag;
	}


	public void postRead() 
	{
		// Forces the next initialize call to reload the response-file data into the transient
		// fields.
		initialized = false;
	}


	/**
	 * Write the descriptions out to a log file for debugging purposes
	 */
	public void printDescriptions() 
	{
		ResponseFile rf = Driver.getInstance().getResponseFile();
		String logFile;
		String ans = null;
		if (rf == null) 
		{
			return;
		}

		ans = rf.getString("Debug", "Print Object Descriptions");

		// Output is produced only when the Debug key "Print Object Descriptions" equals "true",
		// ignoring case; the log name defaults to Debug.txt in the toolkit log location.
		if ((ans != null) && (ans.toLowerCase().equals("true"))) 
		{
			logFile = "Debug.txt";
			ans = rf.getString("Debug", "Log File");
			if (ans != null) 
			{
				logFile = ans;
			}
			ToolKit tk = ToolKit.getDefaultToolKit();
			String logPath = tk.getLogLocation().getLocalPath();
			StringBuffer sb = new StringBuffer("");
			for (int cnt = 0; cnt < ((InstallContainer) this).getChildCnt(); cnt++) 
			{
				InstallNodeProxy child = (InstallNodeProxy)((InstallContainer) this).getChild(cnt);
				TranslatableString displayName = (TranslatableString) ((InstallObjectProxy)child).getAttribute ("descriptiveName");
				TranslatableString description  = (TranslatableString) ((InstallObjectProxy)child).getAttribute ("longDescription");
				// Each child is cast to SolutionBundle here, so every child must be one.
				TranslatableString config      = (TranslatableString) ((SolutionBundle)child).getAttribute ("configuration");
				String productList    = (String)                     ((SolutionBundle)child).getAttribute ("productList");
				String desc           = null;
				String conf           = null;
				String list           = null;
				long diskSpace;

				if (description != null) 
				{
					desc = description.toString();
				}
				if (config != null) 
				{
					conf = config.toString();
				}
				if (productList != null) 
				{
					list = productList.toString();
				}

				Util.writeToLog(logFile, logPath, "[" + ((InstallObjectProxy)child).getName() + "]", false);

				Util.writeToLog(logFile, logPath, "Name=" + displayName.toString(), false);

				if (desc != null) 
				{
					Util.writeToLog(logFile, logPath, "Description=" + desc, false);
				}
				else 
				{
					Util.writeToLog(logFile, logPath, "Description=", false);
				}

				if (conf != null) 
				{
					Util.writeToLog(logFile, logPath, "Configuration=" + conf, false);
				}
				else 
				{
					Util.writeToLog(logFile, logPath, "Configuration=", false);
				}

				if (list != null) 
				{
					Util.writeToLog(logFile, logPath, "ProductList=" + list, false);
				}
				else 
				{
					Util.writeToLog(logFile, logPath, "ProductList=", false);
				}

				Util.writeToLog(logFile, logPath, "Order=" + ((InstallObject)child).getChildOrder(), false);

				diskSpace = child.getCumulativeDiskSpace();
				String spaceStr = "";
				// Space of 1000 or less is written as an empty value; larger amounts are formatted
				// in megabytes with the localized unit.
				if (diskSpace <= 1000L) 
				{
					spaceStr = "";
				}
				else 
				{
					spaceStr = Util.formatMB(diskSpace) + " " + mf.getMessage ( "MB" ) + "  ";
				}
				Util.writeToLog(logFile, logPath, "Space=" + spaceStr, false);

				// Collects the child names as a comma list, which is written under the
				// Initialization section after the loop.
				if (cnt == 0) 
				{
					sb.append(((InstallObjectProxy)child).getName());
				}
				else 
				{
					sb.append("," + ((InstallObjectProxy)child).getName() );
				}
				Util.writeToLog(logFile, logPath, " ", false);
			}

			Util.writeToLog(logFile, logPath, "[Initialization]", false);
			Util.writeToLog(logFile, logPath, "Patterns=" + sb, false);
			Util.writeToLog(logFile, logPath, " ", false);
		}
	}


	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException, ProfileException 
	{
		// Transient fields arrive with default values, so postRead marks the node uninitialized.
		in.defaultReadObject();
		postRead();
	}


	/**
	 * Loads the install type, exclude and upgrade lists from the response file.
	 */
	private void readResponseFile() 
	{
		rf = Driver.getInstance().getResponseFile();
		if (rf != null) 
		{
			// Upgrade is true only for the value "true", in any case; anything else, or a missing
			// key, leaves it false.
			String answer = rf.getString("NWI:Install Options", "Upgrade");
			upgrade = false;
			if ((answer != null) && (answer.toLowerCase().equals("true"))) 
			{
				upgrade = true;
			}
			OESProductExcludeList = rf.getString("Installation Type", "OES Product Exclude List");
			OESPatternExcludeList = rf.getString("Installation Type", "OES Pattern Exclude List");
			SP3ProductExcludeList = rf.getString("Installation Type", "SP3 Product Exclude List");
			SP3PatternExcludeList = rf.getString("Installation Type", "SP3 Pattern Exclude List");
			OESProductUpgradeList = rf.getString("Installation Type", "OES Product Upgrade List");
			// The vectors are built only for keys that are present, so a missing list leaves its
			// vector null and isStringInVector then matches nothing.
			if (OESProductUpgradeList != null) 
			{
				OESProductUpgradeVector = createList(OESProductUpgradeList);
			}
			OESProductDependencyList = rf.getString("Dependencies", "OES Products with Depedencies");
			if (OESProductDependencyList != null) 
			{
				OESProductDependencyVector = createList(OESProductDependencyList);
			}
			// With a response file present OESInstall always starts as true and prompt as false,
			// before nodePreCopyValidate runs.
			OESInstall = true;
			prompt = false;
			eDir87ProductExcludeList = rf.getString("Installation Type", "EDIR87 Product Exclude List");
			System.out.println("SolutionNode.readResponseFile:eDir87ProductExcludeList=" + eDir87ProductExcludeList);
			eDir88ProductExcludeList = rf.getString("Installation Type", "EDIR88 Product Exclude List");
			System.out.println("SolutionNode.readResponseFile:eDir88ProductExcludeList=" + eDir88ProductExcludeList);
			eDirProductDowngradeList = rf.getString("Installation Type", "EDIR87 Downgrade List");
			System.out.println("SolutionNode.readResponseFile:eDirProductDowngradeList=" + eDirProductDowngradeList);
			if (eDirProductDowngradeList != null) 
			{
				eDirProductDowngradeVector = createList(eDirProductDowngradeList);
			}
		}
	}


	private void registerInstallTypePanel(PanelManager list) 
	{
		// The panel is added under this node's IDName only for interactive installs with prompt
		// set.
		if (!ToolKit.getDefaultToolKit().isSilentInstall() && prompt) 
		{
			this.installTypePanel = new InstallTypePanel(this);
			this.installTypePanel.initialize();
			list.addPanel(((InstallObject) this).getIDName(), this.installTypePanel);
		}
	}


	/**
	 * Restores the products and patterns hidden or deselected by the exclude lists.
	 */
	void restoreProductAndPatternList() 
	{
		// Products are restored through the sibling ProductBundle, then saved patterns are
		// reselected and made visible again.
		ProductBundle productNode = getProductNode();
		if (productNode != null) 
		{
			productNode.restoreProductList();
		}
		selectPatterns(saveSelectedPatternsList);
		// The saved lists are cleared to null after replay; the addTo helpers treat null as empty,
		// so a later updatePatternList starts a new record.
		saveSelectedPatternsList = null;
		setPatternsDisplayable(saveDisplayablePatternsList);
		saveDisplayablePatternsList = null;
	}


	public boolean selectPattern(SolutionBundle node) 
	{
		boolean status = true;
		// A null node is accepted and reported as success without changing anything.
		if (node == null) 
		{
			return status;
		}
		boolean rc = super.selectPattern(node);
		ProductBundle productNode = getProductNode();
		String productList = (String) node.getAttribute("productList");
		if (productList != null) 
		{
			productList = productList.trim();
		}
		// The OES rewrite runs before the eDir87 rewrite, so a product introduced by an OES
		// replacement can itself be downgraded; with A mapped to A2, "A,B" becomes "A2,B" before
		// dependencies are appended.
		if (OESInstall) {
			productList = addExtraDependencies(switchToOESProducts(productList));
		}
		if (eDir87Install) 
		{
			System.out.println("SolutionNode.selectPattern: calling switchTOeDir87Products");
			productList = switchTOeDir87Products(productList);
		}
		if (productNode != null) 
		{
			ToolKit.getDefaultToolKit().setEnvironmentParam ("Pattern Type",  node.getName() );
			// When the product bundle accepts the list, the result of the disk-space check
			// replaces the superclass result.
			if (productNode.selectPattern(productList, node.getIgnoreDefaultList())) 
			{
				rc = Util.performDiskSpaceCheck(productNode);
			}
		}
		return rc;
	}


	public boolean selectPatterns(String list) 
	{
		// Null or empty lists return false; otherwise the method only marks matching children as
		// selected and never deselects the others.
		if (list == null || list.equals("")) 
		{
			return false;
		}
		Vector v = createList(list);
		int cnt = (int) ((InstallContainer) this).getChildCnt();
		for (int i = 0; i < cnt; i++) 
		{
			InstallNodeProxy child = (InstallNodeProxy) ((InstallContainer) this).getChild(i);
			if (isStringInVector(((InstallObjectProxy) child).getName(), v)) 
			{
				child.setSelected(true);
			}
		}
		return true;
	}


	public boolean setPatternsDisplayable(String list) 
	{
		// Only turns display on for matching children; children not named keep their current
		// state.
		if (list == null || list.equals("")) 
		{
			return false;
		}
		Vector v = createList(list);
		int cnt = (int) ((InstallContainer) this).getChildCnt();
		for (int i = 0; i < cnt; i++) 
		{
			InstallNodeProxy child = (InstallNodeProxy) ((InstallContainer) this).getChild(i);
			if (isStringInVector(((InstallObjectProxy) child).getName(), v)) 
			{
				child.setDisplayable(true);
			}
		}
		return true;
	}


	/**
	 * For an OES install, replaces the OES record in the products database.
	 */
	public void spApplySettings()
	{
		System.out.println("SolutionBundle.spApplySettings start");
		String productName = mf.getMessage("SolutionNode.OESProductID");
		
		// The install flag is written to the response file before the database is touched, whether
		// or not this is an OES install.
		writeResponseFile();

		if (OESInstall) 
		{
			NInPDB npdb = new NInPDB(ToolKit.getDefaultToolKit().getServerName());
			int rc1;
			rc1 = npdb.open();
			if (rc1 == 0) 
			{
				rc1 = npdb.getProductInfo(productName);
				if (rc1 == 0) 
				{
					// An existing entry is removed first, and the lookup is repeated so the record
					// is added only if the removal took effect.
					removeProductsDatEntry(productName, ToolKit.getDefaultToolKit().getServerName());
				}
				
				rc1 = npdb.getProductInfo(productName);
				if (rc1 != 0) 
				{
					// The version and description come from the message file, and an empty
					// uninstall NLM is stored before the record is written.
					npdb.setProductVersion(mf.getMessage("SolutionNode.OESProductVersion"));
					npdb.setProductDescription(mf.getMessage("SolutionNode.OESProductDescription"));
					npdb.setUninstallNLM("");
					System.out.println("SolutionBundle.spApplySettings:adding record for " + ((InstallObject) this).name);
					rc1 = npdb.updateProductInfo();
					if (rc1 != 0) 
					{
						System.out.println("SolutionNode.spApplySettings: Product " + productName + " add failed for Products.Dat database.");
					}
				}
				else 
				{
					System.out.println("SolutionNode.spApplySettings: Product " + productName + " already exists in Products.Dat database.");
				}
				rc1 = npdb.close();
				if (rc1 != 0) 
				{
					System.out.println("SolutionNode.spApplySettings: Product " + productName + " close failed for Products.Dat database.");
				}
			}
			else 
			{
				System.out.println("SolutionNode.spApplySettings: Product " + productName + " open failed for Products.Dat database.");
			}
		}
	}


	/**
	 * Replaces products on the eDir downgrade list with their replacements from the response file.
	 */
	private String switchTOeDir87Products(String products) 
	{
		// Each name on the downgrade list is replaced by the value stored under that name in the
		// Installation Type section, and the order is kept; with A downgraded to A87, "A,B"
		// becomes "A87,B".
		String list = null;
		if (products == null) 
		{
			return list;
		}
		StringTokenizer tokenizer = new StringTokenizer(products, ",");
		String name = products;
		String node = null;
		System.out.println("SolutionNode.switchTOeDir87Products");
		System.out.println("list = " + products);
		while (tokenizer.hasMoreElements()) 
		{
			name = (String) tokenizer.nextToken();
			if (isStringInVector(name, eDirProductDowngradeVector)) 
			{
				if (rf != null) 
				{
					node = rf.getString("Installation Type", name);
					System.out.println("SolutionNode.switchTOeDir87Products:  replacement for  " + name + " is " + node);
				}
				else 
				{
					System.out.println("SolutionNode.switchTOeDir87Products:  unable to access response file");
				}
				// A downgrade name with no replacement in the response file is kept unchanged.
				if (node == null) 
				{
					node = name;
				}
				else {
					System.out.println("SolutionNode.switchTOeDir87Products:  replacing " + name + " with " + node);
				}
			}
			else 
			{
				node = name;
			}
			// The result is rebuilt token by token, so an input with no tokens returns null rather
			// than an empty string.
			if (list == null) 
			{
				list = new String(node);
			}
			else 
			{
				list = list + "," + node;
			}
		}
		return list;
	}


	/**
	 * Replaces products on the OES upgrade list with their replacements from the response file.
	 */
	private String switchToOESProducts(String products) 
	{
		// Uses the same rule as switchTOeDir87Products, driven by the OES upgrade vector instead
		// of the downgrade vector.
		String list = null;
		if (products == null) 
		{
			return list;
		}
		StringTokenizer tokenizer = new StringTokenizer(products, ",");
		String node = null;
		while (tokenizer.hasMoreElements()) 
		{
			String name = (String) tokenizer.nextToken();
			if (isStringInVector(name, OESProductUpgradeVector)) 
			{
				if (rf != null) 
				{
					node = rf.getString("Installation Type", name);
				}
				else 
				{
					System.out.println("SolutionNode.switchToOESProducts:  unable to access response file");
				}
				if (node == null) 
				{
					node = name;
				}
				else 
				{
						System.out.println("SolutionNode.switchToOESProducts:  replacing " + name + " with " + node);
				}
			}
			else 
			{
				node = name;
			}
			if (list == null) 
			{
				list = new String(node);
			}
			else 
			{
				list = list + "," + node;
			}
		}
		return list;
	}


	/**
	 * Deselects and hides the listed patterns (all of them for "ALL"), remembering them for a later restore.
	 */
	private void updatePatternList(String list) 
	{
		if (list == null || list.equals("")) 
		{
			return;
		}
		// Only the outer whitespace is trimmed; "ALL" in any case matches every child, regardless
		// of the names in the list.
		list = list.trim();
		Vector v = createList(list);
		int cnt = (int) ((InstallContainer) this).getChildCnt();
		for (int i = 0; i < cnt; i++) 
		{
			InstallNodeProxy child = (InstallNodeProxy) ((InstallContainer) this).getChild(i);
			if (isStringInVector(((InstallObjectProxy) child).getName(), v) || list.equalsIgnoreCase("ALL")) 
			{
				// Only states that actually change are recorded, so restoring reselects only
				// patterns that were selected; a selected, visible P1 is added to both save lists.
				if (child.selected()) 
				{
					addToSaveSelectedPatternsList(((InstallObjectProxy) child).getName());
					child.setSelected(false);
				}
				if (child.displayable()) 
				{
					addToSaveDisplayablePatternList(((InstallObjectProxy) child).getName());
					child.setDisplayable(false);
				}
			}
		}
	}


	private void updateProductList(String list) 
	{
		if (list == null || list.equals("")) 
		{
			return;
		}
		// Products are hidden through the sibling ProductBundle; nothing happens when there is
		// none.
		list = list.trim();
		ProductBundle productNode = getProductNode();
		if (productNode != null) 
		{
			productNode.deselectAndHideProducts(list);
		}
	}


	private void writeResponseFile() 
	{
		// Gets the response file from the Driver again rather than using the cached field, and
		// stores OESInstall as "true" or "false".
		ResponseFile rf = Driver.getInstance().getResponseFile();
		if (rf != null) 
		{
			rf.putString("Installation Type", "OES Install", (new Boolean(OESInstall)).toString());
		}
	}

}

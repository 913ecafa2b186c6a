/*
 * Loads a distribution's application description from an XML file and serves lookups for the
 * application, its associations, launch configurations, folders and application links. The
 * constructor does all parsing through NalTedAppReplicationUtil and stores the results in
 * hashtables. The folder and link tables exist only when the file has folders or chained
 * applications, and hasFolder and containsLinkAppInfo record which is the case. Callers later
 * attach folder object entries, the working-context entry, MSP/MST information and retry settings
 * through setters. setApplicationChainTrustees walks the recorded application chains and adds
 * trustee entries from parent applications to the object entries of their dependents.
 */
package com.novell.application.zenworks.nalted.common;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.HexValue;
import com.novell.admin.ns.IncompatibleComponentException;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.SnapinVetoException;
import com.novell.application.zenworks.nalted.application.ApplicationObject;
import com.novell.application.zenworks.ted.agents.AgentException;
import com.novell.application.zenworks.ted.util.TEDUtil;

import java.io.File;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import org.jdom.Element;
import org.jdom.JDOMException;

public class DistributionXMLInfo
{
	private ObjectAttribute[] attributes = null;
	private String treeName = "";
	private String fileName = null;
	private String filePath = null;
	private String goldenAPPDN = null;
	private String applicationName = "";
	/**
	 * The raw distribution mask from the file; callers see it only wrapped in
	 * DistributionFlagInfo.
	 */
	private int mask = 0x00000000;
	private String[] applicationDN = null;
	private Hashtable associations = null;
	private DistributionFlagInfo distFlagInfo = null;
	private ObjectEntry treeOE = null;
	private ObjectEntry workingContextOE = null;
	
	// links and linked apps
	private Hashtable linksAndStatus = null;
    /**
     * Keys in the link tables are generated names "link0", "link1", and so on, given in the
     * enumeration order of the chained-applications table; this table maps each name to its Vector
     * of DN arrays.
     */
    private Hashtable linksAndApps = null;
    /**
     * Holds a flag string per application DN array for both linked and dependent applications; the
     * first flag stored under a key is kept.
     */
    private Hashtable appsAndFlags = null;
    /**
     * Only links flagged as dependent get an entry here, keyed by the generated link name.
     */
    private Hashtable dependentDN = null;
	
	/**
	 * Maps a folder name to the Vector of Longs built by getListInt; it is filled only when
	 * folders exist.
	 */
	private Hashtable appFolderListInt = null;
	private boolean containsLinkAppInfo = false;
	private boolean hasFolder = false;
	private Hashtable appFolders = null;
	private Hashtable appFoldersAttributes = null;
	private Hashtable appFoldersDNs = null; // for paths of folder (i.e folder/subfolder)
	private Hashtable appFoldersOEs = null;
    private Hashtable folderBacklink = null;
    
    private MSPAndMSTInfo mspmstFiles = null;
    
    private Hashtable launchConfigs = null;
    private ObjectAttribute workingContextLaunchConfig = null;
	/**
	 * Default values of 6 and 3000 that callers may replace through the setters; this class only
	 * stores them.
	 */
	private int retries = 6;
	private int wait    = 3000;
	private boolean	registryRetry = false;
	
  /**
   * Filled only when the file has chained applications; each element is a Hashtable mapping index
   * strings "0", "1" and so on to application names, read by setApplicationChainTrustees.
   */
  private Vector chainApplicationNames = null;
  private boolean notModifySourcePath = false;
  
	public DistributionXMLInfo(ObjectEntry treeOE, File file) throws ComponentCreationException, NamespaceException, SPIException, JDOMException {
		this.treeOE = treeOE;
		String file_name = file.getName();
		// Strips the extension, so "app.xml" gives "app"; a name without ".xml", or one that
		// starts with it, leaves fileName null.
		int index = file_name.indexOf(".xml");
		if (index > 0)
			this.fileName = file_name.substring(0, index);
		// Parent directory of the file, which File.getParent returns as null when the path has no
		// parent part.
		this.filePath = file.getParent();
		// All the fields below are read through this one utility instance built on the tree entry
		// and the file.
		NalTedAppReplicationUtil ntarUtil = new NalTedAppReplicationUtil(this.treeOE, file);
    this.notModifySourcePath = ntarUtil.getNotModifySourcePath();
		this.attributes  = ntarUtil.getReplicatedAttributesXML(null);
		this.treeName = ntarUtil.getTreeName();
		this.goldenAPPDN = ntarUtil.getGoldenApplicationDN();
		this.applicationName = ntarUtil.getApplicationName();
		this.mask = ntarUtil.getDistributionMask();
		this.applicationDN = ntarUtil.getApplicationDN();
		this.associations = ntarUtil.getAssociationDN();
		this.launchConfigs = ntarUtil.getLaunchConfigs();
		this.workingContextLaunchConfig = ntarUtil.getWorkingContextLaunchConfig();
		
		this.distFlagInfo = new DistributionFlagInfo(this.mask);
		
		// app folders
	  this.appFolders = ntarUtil.getFolders();
	  // Folder details are fetched only when the file lists folders; otherwise hasFolder stays
	  // false and the folder getters return null.
	  if (this.appFolders != null) {
		  this.hasFolder = true;
		  this.appFoldersAttributes = ntarUtil.getFolderAttributes(appFolders);
		  this.appFoldersDNs = ntarUtil.getFolderDNs(appFolders);
		  this.folderBacklink = ntarUtil.getFolderBackLink(appFolders);
		  this.appFolderListInt = this.getListInt(appFoldersAttributes);
	  }
		
		// links and linked apps
		Hashtable chainedApps = ntarUtil.getChainedAppsDN();
		if (chainedApps != null) {
			// there are links and they have linked apps
			Enumeration linkednames = chainedApps.keys();
			int size = chainedApps.size();
			int linkCounter = 0;
			this.dependentDN = new Hashtable(size);
			this.linksAndStatus = new Hashtable(size);
			this.linksAndApps = new Hashtable(size);
			this.appsAndFlags = new Hashtable();
			String linkName;
			while (linkednames.hasMoreElements()) {
				// Generated name for this link; e.g. the third key enumerated becomes "link2".
				linkName = new StringBuffer().append("link").append(linkCounter).toString();
				Element currentLink = (Element) linkednames.nextElement();
				String dependentFlag = (String) chainedApps.get(currentLink);	// true = dependent , false otherwise
				if (!this.linksAndStatus.containsKey(linkName))
					this.linksAndStatus.put(linkName, dependentFlag);
				
				/*
				 * Map the link name to the vector of its linked app DNs, in the order listed.
				 * The flags are kept per app DN.
				 */
				Hashtable 	linkedApps = ntarUtil.getLinkedAppsDN(currentLink);
				Hashtable 	linkedAppFlags	= ntarUtil.getLinkedSettings(currentLink); 
				Vector vecApps = new Vector(linkedApps.size());
				String[] app;
				int appCount = linkedApps.size();
				for (int appCnt = 0; appCnt < appCount; appCnt++) {
					// Linked apps and their flags are looked up by string index "0" to appCount-1,
					// so the Vector follows the order in the file.
					app = (String[]) linkedApps.get(new StringBuffer().append(appCnt).append("").toString());
					if (!vecApps.contains(app))
						vecApps.insertElementAt(app, appCnt);
					String flagForApp = (String) linkedAppFlags.get(new StringBuffer().append(appCnt).append("").toString());
					if (!this.appsAndFlags.containsKey(app))
						this.appsAndFlags.put(app, flagForApp);
				}
				
				if (!this.linksAndApps.containsKey(linkName))
					this.linksAndApps.put(linkName, vecApps);

				// For a dependent link the dependent application's flag sits one past the linked
				// apps, at index appCount; e.g. with linked apps "0" and "1" it is read from key
				// "2".
				if (dependentFlag.equals("true")) {	// true = dependent , false otherwise
					String depFlag = (String) linkedAppFlags.get(new StringBuffer().append(appCount).append("").toString());
					String[] depDN = ntarUtil.getDependentDN(currentLink);
					this.dependentDN.put(linkName, depDN);
					if (!this.appsAndFlags.containsKey(depDN)) 
						this.appsAndFlags.put(depDN, depFlag);
				}
				linkCounter++;
			}
			// Set only after every link has been processed; the parent chains are built from the
			// same utility at this point.
			this.containsLinkAppInfo = true;
      this.chainApplicationNames = ntarUtil.buildParentApplicationChainForDependentApps();
		}
		else
			this.containsLinkAppInfo = false;
	}

	/**
	 * Returns the folder list entries of each folder as Longs, starting with 0.
	 * @param table
	 * @return
	 */
	private Hashtable getListInt(Hashtable table) {
	  // Returns null for a null or empty table; folders without an "App:Folder List" attribute get
	  // no entry in the result.
	  Hashtable ftable = null;
	  String tmpstr = "";
	  if (table == null || table.size() <= 0) return ftable;
	  ftable = new Hashtable(table.size());
	  Enumeration keys = table.keys();
	  while (keys.hasMoreElements()) {
		  String folderName = (String) keys.nextElement();
		  ObjectAttribute[] attr = (ObjectAttribute []) table.get(folderName);
		  if (attr != null) {
			  for (int i=0; i<attr.length; i++) {
				  // need only the list of folder names
				  if (attr[i].getName().equals("App:Folder List")) {
					  Enumeration oenum = attr[i].getValueComponents();
					  Vector vec_int = new Vector();
					  HexValue n;
					  byte[] b;
					  // Every list begins with a leading 0 ahead of the decoded values.
					  vec_int.add(new Long(0));
					  while (oenum.hasMoreElements()) {
						  long intvalue;
						  n = (HexValue)oenum.nextElement();
						  b = n.getValue();
						  // Assembles the first four bytes in little-endian order; e.g. bytes
						  // 0x01, 0x02, 0x00, 0x00 give 0x0201, which is 513.
						  intvalue = ((b[0] & 0xff) + ((b[1] << 8) & 0xff00) + ((b[2] << 16) & 0xff0000) + ((b[3] << 24) & 0xff000000));
						  // The value passes through its decimal string to build the Long, so the
						  // stored Long equals intvalue.
						  tmpstr = new StringBuffer().append(intvalue).append("").toString();
						  vec_int.add(new Long(tmpstr));
					  }
					  ftable.put(folderName, vec_int);					  
				  }
			  }
		  }
	  }
	  return ftable;
	}
	
	/**
	 * @return Returns the replicatedAttributesXML.
	 */
	public ObjectAttribute[] getApplicationAttributes() {
		return this.attributes;
	}

	/**
	 * @return Returns the tree name.
	 */
	public String getTreeName()
	{
		return this.treeName;
	}

	/**
	 * @return Returns the golden application dn.
	 */
	public String getGoldenAPPDN()
	{
		return this.goldenAPPDN;
	}

	/**
  * @return Returns the notModifySource flag.
  */
	public boolean getNotModifySourcePath() {
	  return this.notModifySourcePath;
	}

	/**
	 * @return Returns the application name.
	 */
	public String getApplicationName()
	{
		return this.applicationName;
	}

	/**
	 * @return Returns the fileName.
	 */
	public String getFileName()
	{
		return this.fileName;
	}

	/**
	 * @return Returns the filePath.
	 */
	public String getFilePath()
	{
		return this.filePath;
	}
	
	/**
	 * @return Returns the distribution mask.
	 */
	public DistributionFlagInfo getDistributionMask() {
		return this.distFlagInfo;
	}

	/**
	 * @return Returns the application dn.
	 */
	public String[] getApplicationDN() {
		return this.applicationDN;
	}

  public ObjectAttribute getWorkingContextLaunchConfig() {
    return this.workingContextLaunchConfig;
  }
  
  public Enumeration getLaunchConfigs() {
    // Enumerates the DN arrays used as keys, which getLaunchConfigAttribute accepts back to fetch
    // each configuration.
    return this.launchConfigs.keys();
  }

  public ObjectAttribute getLaunchConfigAttribute(String[] appDN) {
    ObjectAttribute attr = null;
    attr = (ObjectAttribute) this.launchConfigs.get(appDN);
    return attr;
  }
  
	/**
	 * @return Returns the application association dn.
	 */
	public Enumeration getAssociationDN() {
		return this.associations.keys();
	}

	/**
	 * @return Returns the number of associations in this app object
	 */
	public int getAssociationCount() {
		return this.associations.size();
	}

	public String getAssociationFlags(String[] appDN) {
		// The flags string stored for the association DN, or null when that key is absent.
		String flags = (String )this.associations.get(appDN);
		return flags;
	}

	/**
	 * @return Returns true if there is at least one application link that has linked applications.
	 */
	public boolean containsLinkInfo() {
		return this.containsLinkAppInfo;
	}

	/**
	 * @return Returns the number of links for this app object
	 */
	public int getLinkCount() {
		// Counts the generated link names, one per chained link the constructor read; the table
		// exists only when containsLinkInfo is true.
		return this.linksAndStatus.size();
	}

	/**
	 * Returns whether a given link is dependent or not. true if dependent, false otherwise
	 * @param linkName
	 * @return
	 */
	public boolean isLinkDependent(String linkName) {
		boolean status = false;
		// The name is trimmed before the lookup; an unknown link, or a stored value other than
		// "true", yields false.
		if (this.linksAndStatus.containsKey(linkName.trim())) {
			String tmp = (String)this.linksAndStatus.get(linkName.trim());
			if (tmp.equals("false"))
				status = false;
			else if (tmp.equals("true"))
				status = true;
		}
		return status;
	}
	
	public MSPAndMSTInfo getMSPAndMSTInfo() {
		return this.mspmstFiles;
	}

	public void addMSPAndMSTInfo(MSPAndMSTInfo inputinfo) {
		this.mspmstFiles = inputinfo;
	}

	/**
	 * Returns the linked app DNs for a given link name.
	 * @param linkName
	 * @return
	 */
	public Vector getLinkedApps(String linkName) {
		Vector apps = null;
		if (this.linksAndApps.containsKey(linkName)) {
			apps = (Vector)this.linksAndApps.get(linkName);
		}
		return apps;
	}

	/**
	 * Returns the dependent dn stored as a String [].
	 * @param linkName
	 * @return
	 */
	public String[] getDependentDN(String linkName) {
		String[] dn = null;
		if (this.dependentDN.containsKey(linkName))
			dn = (String[]) this.dependentDN.get(linkName);
		return dn;
	}
	
	/**
	 * Returns the flag for a given linked app that has a given dn.
	 * @param appDN
	 * @return
	 */
	public String getLinkedAppFlags(String[] appDN) {
		String flag = null;
		if (this.appsAndFlags.containsKey(appDN))
			flag = (String)this.appsAndFlags.get(appDN);
		
		return flag;
		
	}
	
	public boolean hasFolders() {
		return this.hasFolder;
	}

	public Vector getFolderNames() {
		Vector foldernames = null; // folder name list
		int folderCount = 0;
		// Names come from the folder table's keys in enumeration order; the result is null when
		// the file has no folders.
		if (this.hasFolder) {
			folderCount = this.appFolders.size(); // app folder list
			foldernames = new Vector(folderCount);
			Enumeration folders = this.appFolders.keys();
			while (folders.hasMoreElements()) { // get each folder in the list 
				foldernames.add((String)folders.nextElement());
			}		
			return foldernames;
		}
		return foldernames;
	}
	
	public Hashtable getFolderOEs() {
		return this.appFoldersOEs;
	}

	public void setFolderOEs(Hashtable table) {
		// Set by callers once the folder objects exist; getFolderOE returns null until then.
		this.appFoldersOEs = table;
	}
	
	public ObjectEntry getFolderOE(String fname) {
		ObjectEntry fOE = null;
		// Returns null when no folder entries have been set or when the name has no entry.
		if (this.appFoldersOEs != null)
			fOE = (ObjectEntry) this.appFoldersOEs.get(fname);
		return fOE;
		
	}
	
	public ObjectAttribute[] getFolderAttributes(String fname) {
		ObjectAttribute[] fattr = null;
		// Like the other folder getters, returns null when there are no folders or the name is
		// unknown.
		if (this.hasFolder) {
			fattr = (ObjectAttribute []) this.appFoldersAttributes.get(fname);
		}
		return fattr;
		
	}

	public ObjectAttribute[] getFolderBacklink(String fname) {
		ObjectAttribute[] fattr = null;
		if (this.hasFolder) {
			fattr = (ObjectAttribute []) this.folderBacklink.get(fname);
		}
		return fattr;
		
	}
	
	public String[] getFolderDNs(String fname) {
		String[] fdn = null;
		
		if (this.hasFolder) 
			fdn = (String[]) this.appFoldersDNs.get(fname);
		
		return fdn;
	}

	public Vector getFolderListInt(String fn) {
		Vector fint = null;
		
		if (this.appFolderListInt != null)
			fint = (Vector) this.appFolderListInt.get(fn);
		return fint;
	}
	
	public void setworkingContexOE(ObjectEntry oe) {
		this.workingContextOE = oe;
		
	}

	public ObjectEntry getworkingContexOE() {
		return this.workingContextOE;
	}
	
	public ObjectEntry getTreeOE() {
		return this.treeOE;
	}
	
	
  public int getWait()
  {
    return wait;
  }
  public int getRetries()
  {
    return retries;
  }
	public void setWait(int iVal) {
		wait = iVal;
	}
	public void setRetries(int iVal) {
		retries = iVal;
	}
  public boolean getRegistryRetry()
  {
    return registryRetry;
  }
  public void setRegistryRetry(boolean value) {
  	registryRetry = value;
  }
	  
	/**
	 * For each parent named in chainTrustees: if it is this distribution's own application, its
	 * trustee entries are added to every object entry in objEntries. Otherwise each recorded chain
	 * holding that name as a value is scanned from its highest index down. At the match, the
	 * trustees of every earlier application in the chain are added to that application's entry.
	 * Example: chain {"0":A, "1":B, "2":C} with parent C adds B's and then A's trustees to
	 * objEntries.get("C").
	 */
	public void setApplicationChainTrustees(Hashtable chainTrustees, Hashtable objEntries) throws AgentException, com.novell.admin.common.exceptions.SPIException, NamespaceException, IncompatibleComponentException, SnapinVetoException {
		Enumeration parentEnum = chainTrustees.keys();
		while (parentEnum.hasMoreElements()) {
			String applicationName = (String) parentEnum.nextElement();
			if (applicationName.equals(this.applicationName)) { // this is the parent application
				Enumeration enumEntries = objEntries.keys();
				while(enumEntries.hasMoreElements()) {
					String appName = (String) enumEntries.nextElement();
					TEDUtil.devTrace("***** adding trustees of parent application "+applicationName+" to files of application object "+appName);
					this.setChainedApplicationTrusteeRights((ObjectEntry) objEntries.get(appName), (ObjectEntry []) chainTrustees.get(applicationName));
				}
			}
			else if (this.chainApplicationNames != null) { // it is a parent to some other
				// we need to get the list of parent applications and files of their children.
				// chainTrustees has all the trustees mapped to their Application object name. So, this can be searched.
				
				int size = this.chainApplicationNames.size();
				Enumeration vectorEnum = this.chainApplicationNames.elements();
				for (int counter = 0; counter < size; counter++) { // go through each chain
					Hashtable chainTable = (Hashtable) vectorEnum.nextElement();
					// Hashtable.contains checks values, so this tests whether the name appears
					// anywhere in the chain.
					if (chainTable.contains(applicationName)) {
						int iCount = chainTable.size();
						while (iCount > 0) {
							iCount--;
							String nextApp = (String) chainTable.get(new StringBuffer().append(iCount).append("").toString());
							if (nextApp != null && nextApp.equals(applicationName)) {
								// Steps past the match, so the inner loop starts at the preceding
								// index and runs down to 0.
								iCount--;
								while (iCount >= 0) {
									TEDUtil.devTrace("***** adding trustees of parent application "+chainTable.get(new StringBuffer().append(iCount).append("").toString())+" to files of application object "+applicationName);
									// A chain entry with no trustee list yields null, which
									// setChainedApplicationTrusteeRights ignores.
									this.setChainedApplicationTrusteeRights((ObjectEntry) objEntries.get(applicationName), (ObjectEntry []) chainTrustees.get(chainTable.get(new StringBuffer().append(iCount).append("").toString())));
									iCount--;
								}
							}
						}
					}
				}
			}
		}
	}
	
	/**
	 * Adds the unrooted name of each parent proxy entry as a chained-application trustee on the
	 * child's application object; a null array does nothing.
	 */
	private void setChainedApplicationTrusteeRights(ObjectEntry child, ObjectEntry[] parentProxyObject) throws AgentException , com.novell.admin.common.exceptions.SPIException, NamespaceException, IncompatibleComponentException, SnapinVetoException {
		if (parentProxyObject != null) {
			ApplicationObject appObject = new ApplicationObject(child);
			NDSNamespace ns = (NDSNamespace) child.getNamespace();
			
			for (int counter = 0; counter < parentProxyObject.length; counter++) {
				appObject.addChainedApplicationTrustees(ns.getUnrootedName(parentProxyObject[counter]));
			}
		}
	}

}

/*
 * Declares the contract for one node of the install tree, such as a product, module, file group or
 * file. A node has parent and child links (LinkArrayProxy, with NNLProxy link objects), filters, a
 * license, source and destination locations, and flag groups handled through set/unSet/query
 * methods. The constants give install modes, action codes and overwrite options as plain numbers.
 * InstallLocationUI calls validateDestinationLocation on every node that points at a destination
 * location before it stores a new path there. InstallModule calls setModule in its constructor and
 * on the target node in fillAttributes, so the module flag set through this interface is what
 * marks a node as a module.
 */
package com.novell.application.install;

import com.novell.application.install.util.Browsable;
import com.novell.application.install.util.InstallException;

import java.util.Date;
import java.util.Vector;

public 
interface 
InstallNodeProxy
extends
InstallObjectProxy {
	/**
	 * Byte mode values with the same type as the byte uninstall parameter of nodeAdd and
	 * nodeRemove. UNINSTALL has the same number, 3, as the int code SKIP, so the two sets are told
	 * apart only by where the value is used.
	 */
	public final static byte INSTALL_NORMAL = 0;
	public final static byte UNINSTALL = 3;
	/**
	 * Int action codes 0 to 4. They share numbers with the overwrite options below (OKAY and
	 * ALWAYS are both 0), so an int does not show which set it belongs to.
	 */
	public final static int OKAY = 0;
	public final static int CANCEL = 1;
	public final static int PRUNE = 2;
	public final static int SKIP = 3;
	public final static int RETRY = 4;
// Overwrite options.
	public final static int ALWAYS = 0;
	/**
	 * Overwrite options continue from ALWAYS as 1 through 9 and are stored through
	 * setOverwriteOption and getOverwriteOption. The _PROMPT variants (2, 4 and 7) are separate
	 * whole values, not a bit added to another option, so a test must compare the full value.
	 */
	public final static int IF_NOT_PRESENT = 1;
	public final static int IF_NOT_PRESENT_PROMPT = 2;
	public final static int IF_NOT_PRESENT_OR_NOT_LESS = 3;
	public final static int IF_NOT_PRESENT_OR_NOT_LESS_PROMPT = 4;
	public final static int IF_PRESENT = 5;
	public final static int IF_PRESENT_AND_NOT_LESS = 6;
	public final static int IF_PRESENT_AND_NOT_LESS_PROMPT = 7;
	public final static int IF_NOT_PRESENT_OR_GREATER = 8;
	public final static int IF_PRESENT_AND_GREATER = 9;
	
	void addChild (InstallNodeProxy node) throws ProfileException;
	void addFilterDisplayLink (Filter obj);
	void addFilterEvaluateLink (Filter obj, FilterItem ref,
		boolean inverse, boolean resolveImmediate, boolean resolveNever) throws  InstallException;
	void addFilterWithLink (Filter obj, NFL nfl);
	void addParent (InstallNodeProxy node) throws ProfileException;
	/**
	 * Unlike addParent, this takes the NNLProxy link object that joins the two nodes; getParentNNL
	 * returns such links either by index or by parent node.
	 */
	void addParentWithLink (InstallNodeProxy node, NNLProxy nnl) throws ProfileException;
    void addRelationship (InstallNodeProxy parent, InstallNodeProxy sibling, NNLProxy requiredParents) throws ProfileException;
    void addToListOfInstalledProfiles (Vector v);
    void applySettings ();
	boolean changeable ();
	void checkAndSetInstallFlag (InstallLocationProxy loc) throws ProfileException, InstallException;
	void checkAndUnSetInstallFlag (InstallLocationProxy loc) throws ProfileException, InstallException;
    InstallNodeProxy checkForLoop();
	boolean childrenInclusive ();
	void complete (InstallLocationProxy loc);
	boolean displayable();
	boolean displayed();
	boolean dontRemove ();
	void dumpAll (int level);
	boolean equals (InstallNodeProxy obj);
	boolean evaluateFilters ();
	void gcChildren ();
	/**
	 * getAChild and getAChildCnt use the same distance argument, so an index is only meaningful
	 * for the count taken at that distance.
	 */
	InstallNodeProxy getAChild(int idx, int distance);
	int getAChildCnt(int distance);
	Ad getAd();
	String getBitmapFileName();
	/**
	 * Child and parent indexes here are long, matching getChildCnt and getParentCnt, while
	 * getDisplayableChild and getSelectedChild are indexed by int.
	 */
	InstallNodeProxy getChild(long idx);
	long getChildCnt();
	NNLProxy getChildNNL(long idx);
	LinkArrayProxy getChildren ();
	long getCumulativeDiskSpace();
	Date getDate();
	String getDescriptiveName();
	/**
	 * Reaches a destination location by int index; getDestinationLocationCnt gives the count, and
	 * its boolean argument changes which locations are counted.
	 */
	InstallLocationProxy getDestinationLocation(int i) throws InstallException;
	int getDestinationLocationCnt(boolean b);
	InstallNodeProxy getDisplayableChild(int idx);
	InstallNodeProxy getDisplayableChild(long idx);
	int getDisplayableChildCnt();
	Filter getFilter(long idx);
	long getFilterCnt();
	LinkArrayProxy getFilters();
	String getHelp();
	String getImage();
	ProductLicenseProxy getLicense();
	Vector getListOfInstalledClones();
	Vector getListOfInstalledProfiles() throws InstallException;
	String getLongDescription();
	NFL getNFL(long idx);
	String getNodeID();
	int getNumberOfFiles();
	int getOverwriteOption();
	InstallNodeProxy getParent();
	InstallNodeProxy getParent(long idx);
	long getParentCnt();
	NNLProxy getParentNNL(long idx);
	NNLProxy getParentNNL(InstallNodeProxy si);
	LinkArrayProxy getParents ();
    long getProcessChildCnt();
    InstallNodeProxy getProcessingChild(long idx);
    String getProductID();
    InstallNodeProxy getSelectedChild(int idx);
    int getSelectedChildCnt();
	InstallLocationProxy getSourceLocation(boolean writeToFile);
	boolean hasChangeableChildren();
	boolean hasChoiceScreen();
	boolean hasDisplayableChildren ();
	void initialize ();
    int install(InstallLocationProxy loc);
    void installComplete(InstallLocationProxy loc);
  	boolean installFlag(InstallLocationProxy loc);
	boolean installed (InstallLocationProxy loc);
	void interviewComplete () throws InstallException;
	void ipApplySettings (InstallNodeProxy parent);
	boolean isBundle();
	boolean isContainer();
	boolean isFile ();
	boolean isFileGroup ();
	boolean isModule ();
	boolean isProduct ();
	boolean legacy ();
    boolean needLegacySet (InstallLocationProxy loc);
    /**
     * The byte uninstall argument takes a mode such as INSTALL_NORMAL or UNINSTALL. The method
     * returns an int and can throw both ProfileException and InstallException.
     */
    int nodeAdd(byte uninstall, InstallLocationProxy oldLoc, InstallNodeProxy parent, InstallNodeProxy registeredObj, InstallNodeProxy[] changes) throws ProfileException, InstallException;
    int nodeAddCustom (InstallLocationProxy newLoc) throws InstallException;
	boolean nodeAnalyze ();
    int nodeCompareVersions(InstallLocationProxy loc, InstallNodeProxy[][] conflictContainer, InstallLocationProxy[][] customLocContainer) throws ProfileException, InstallException;
	void nodeInitialize();
    /**
     * Takes the same byte mode as nodeAdd, with one location in place of nodeAdd's location,
     * parent, registered node and change array.
     */
    int nodeRemove (byte uninstall, InstallLocationProxy loc) throws InstallException;
    int nodeRemoveCustom (InstallLocationProxy newLoc) throws InstallException;
	boolean nodeSelected ();
	void nodeValidate(InstallLocationProxy loc) throws ProfileException, InstallException;
	boolean nodeValidateSelection ();
	void onRewalk (PanelManager childManager);
	void preInstallValidate (InstallLocationProxy loc);
	boolean preSelectionAnalyze();
	boolean product ();
	boolean qualifyDestinationLocation (Browsable b, String est);
	void registerDestLocationPanels (PanelManager manager) throws InstallException;
	void registerFilterPanels (PanelManager manager);
	void registerLicensePanels (PanelManager manager);
	void registerPanels (PanelManager manager);
	void registerSettingsPanels (PanelManager manager);
    int remove(InstallLocationProxy oldLoc);
	void removeChild(InstallNodeProxy rn) throws ProfileException;
	void removeRelationship (InstallNodeProxy parent, InstallNodeProxy child) throws ProfileException;
	/**
	 * Each reset method takes the int count moves; the five of them cover filters, license,
	 * location, settings and the validate screen.
	 */
	void resetFilters (int moves);
	void resetLicense(int moves);
	void resetLocation(int moves);
	void resetSettings(int moves);
	void resetValidateScreen(int moves);
	void saveSettingsToResponseFile();
	void select ();
	void select (boolean select);
	boolean selected();
	void setAd (Ad obj);
	void setBitmapFileName(String image);
	void setBundle();
	void setChangeable ();
	void setChildren(LinkArrayProxy array);
	void setChildrenInclusive();
	void setCumulativeDiskSpace(long cds);
	void setDate(Date simu);
	void setDescriptiveName(String name1);
	void setDestinationLocation(InstallLocationProxy idest);
	void setDisplayable();
	void setDisplayedFlag();
	void setDontRemove();
	void setFile();
	void setFileGroup();
	void setFileList(byte fl[]);
	void setFilters(LinkArrayProxy array);
	void setFlags(int flagUI);
	void setInstallFlag(InstallLocationProxy loc);
	void setInstalled(InstallLocationProxy loc);
	void setLegacy ();
	void setLicense(ProductLicenseProxy localLicense);
	void setLongDescription(String longDesc);
	/**
	 * Sets the module flag that isModule reports; InstallModule sets it on itself when it is built
	 * and on any node passed to its fillAttributes.
	 */
	void setModule();
	void setNumberOfFiles(int nf);
	void setOverwriteOption(int iBorrow);
	void setParent(InstallNodeProxy res);
	void setParentVariable (InstallNodeProxy value);
	void setParents(LinkArrayProxy array);
	void setProduct ();
	void setProductID(String siProductID);
	void setSelected();
	void setSelected(boolean select);
	void setSourceLocation(InstallLocationProxy iSource);
	void spApplySettings();
	void unSelect ();
	void unSetChangeable();
	void unSetChildrenInclusive();
	void unSetDisplayable ();
	void unSetDisplayedFlag ();
	void unSetDontRemove ();
	void unSetInstallFlag(InstallLocationProxy loc);
	void unSetLegacy();
	void unSetProduct ();
	void unSetSelected();
	void updateCumulative(long towards, int forDebug);
	/**
	 * InstallLocationUI calls this with the trimmed, possibly server-prefixed path for each node
	 * that points at the location. A false return keeps the wizard on the page, and the screen
	 * shows no message of its own in that case.
	 */
	boolean validateDestinationLocation(String s); 
	boolean validateSelection ();
	boolean wantsLicenseEnvelope();

}

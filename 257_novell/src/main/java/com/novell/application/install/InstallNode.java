package com.novell.application.install;

import COM.POET.odmg.imp.ObjectController;
import COM.POET.odmg.imp.PersistentObject;
import COM.POET.odmg.imp.SlotReader;
import COM.POET.odmg.imp.SlotWriter;

import java.util.BitSet;

/**
 *  The InstallNode class provides the functionality common to all types of tree
 * 	nodes.
 */

public class InstallNode
	extends InstallObject
	implements PersistentObject, Cloneable
{
	/**
	 * The DEBUG flag.
	 */
	private static boolean debug = true;

	/**
	 * A list of the changeable parts of the install tree.  Used only during
	 * response-file processing.  This should only get used to save the selection/
	 * (de)install status of the node/child-node relationships.
	 */
	static TreeModifyData tmd = null;

	/**
	 * Counter used to hand out the modify data indexes of the nodes.
	 */
	static int treeModifyDataCounter = 0;

	/**
	 * public constants go here.
	 */
	public static final int ALWAYS = 0;
	public static final int IF_NOT_PRESENT = 1;
	public static final int IF_NOT_PRESENT_PROMPT = 2;
	public static final int IF_NOT_PRESENT_OR_NOT_LESS = 3;
	public static final int IF_NOT_PRESENT_OR_NOT_LESS_PROMPT = 4;
	public static final int IF_PRESENT = 5;
	public static final int IF_PRESENT_AND_NOT_LESS = 6;
	public static final int IF_PRESENT_AND_NOT_LESS_PROMPT = 7;
	public static final int IF_NOT_PRESENT_OR_GREATER = 8;
	public static final int IF_PRESENT_AND_GREATER = 9;

	/**
	 * The flags that get set and unset in the InstallNode.flags field.
	 */
	private final static int PRODUCT = 0;
	private final static int PRODUCT_MASK = 0x00000001;
	private final static int CHANGEABLE = 1;
	private final static int CHANGEABLE_MASK = 0x00000002;
	private final static int SELECTED = 2;
	private final static int SELECTED_MASK = 0x00000004;
	private final static int DISPLAYABLE = 3;
	private final static int DISPLAYABLE_MASK = 0x00000008;
	private final static int CHILDREN_INCLUSIVE = 4;
	private final static int CHILDREN_INCLUSIVE_MASK = 0x00000010;
	private final static int LEGACY = 5;
	private final static int LEGACY_MASK = 0x00000020;
	private final static int WANTS_LICENSE_ENVELOPE = 6;
	private final static int WANTS_LICENSE_ENVELOPE_MASK = 0x00000040;
	private final static int DONT_REMOVE = 7;
	private final static int DONT_REMOVE_MASK = 0x00000080;
	private final static int DISPLAYED = 31;
	private final static int DISPLAYED_MASK = 0x80000000;
	private final static int BEEN_HERE = 30;
	private final static int BEEN_HERE_MASK = 0x40000000;

	/**
	 * public constants go here.
	 */
	public static final byte INSTALL_NORMAL = 0;
	public static final byte INSTALL_W_ROLLBACK = 1;
	public static final byte ROLLBACK = 2;
	public static final byte UNINSTALL = 3;

	/**
	 * Dialog- and PSM-related stuff goes here.
	 */
	public static final int OKAY = 0;
	public static final int CANCEL = 1;
	public static final int PRUNE = 2;
	public static final int SKIP = 3;
	public static final int RETRY = 4;

	/**
	 * Add/sub constants go here.
	 */
	protected final static long ADD = 1;
	protected final static long SUB = -1;

	/**
	 * Relationship flags
	 */
	protected final static byte TYPE_SELECTED = 0;
	protected final static byte TYPE_CHANGEABLE = 1;
	protected final static byte TYPE_DISPLAYABLE = 2;

	/**
	 * True until the first feComplete call has reset the "Selected Nodes" section.
	 */
	static boolean isFirstFeComplete = true;

	/**
	 * The rest of the object goes here.
	 */
	private InstallLocation sourceLocation;
	private InstallLocation destinationLocation;
	private int flags;
	private int installOption = IF_NOT_PRESENT_OR_NOT_LESS_PROMPT;
	protected InstallNode parent;
	private int modifyDataIndex = -1;

	/**
	 * These are for the new persistence support.
	 */
	private static ClassInfo[] attributeList = null;
	private static void checkAndInitAttributeList()
		throws java.lang.ClassNotFoundException
	{
		if (attributeList == null) {
			BitSet b = new BitSet();
			b.set(2);
			// These names must stay in bit order 0 to 7, matching the *_MASK constants, because
			// flags is converted to and from a BitSet. The installOption names likewise follow the
			// option values 0 to 9.
			String f = "PRODUCT,CHANGEABLE,SELECTED,DISPLAYABLE" +
				",CHILDREN_INCLUSIVE,LEGACY,WANTS_LICENSE_ENVELOPE" +
				",DONT_REMOVE";
			attributeList=new ClassInfo[4];
			attributeList[0]=new ClassInfo( "sourceLocation",
				Class.forName ("com.novell.application.install.InstallLocation"), null, null);
			attributeList[1]=new ClassInfo( "destinationLocation"
				, Class.forName ("com.novell.application.install.InstallLocation"), null, null );
			attributeList[2]=new ClassInfo( "flags"
				, Class.forName ("java.util.BitSet"), f, null );
			attributeList[3]=new ClassInfo( "installOption"
				, Class.forName ("java.lang.Integer"), "ALWAYS,IF_NOT_PRESENT,IF_NOT_PRESENT_PROMPT"
				+ ",IF_NOT_PRESENT_OR_NOT_LESS,IF_NOT_PRESENT_OR_NOT_LESS_PROMPT,IF_PRESENT"
				+ ",IF_PRESENT_AND_NOT_LESS,IF_PRESENT_AND_NOT_LESS_PROMPT,IF_NOT_PRESENT_OR_GREATER"
				+ ",IF_PRESENT_AND_GREATER", b );
		}
	}
	/**
	 * This class's four attributes come after the superclass's. For example, if the superclass has
	 * 3, then indexes 3 to 6 are these, and 7 or more return null.
	 */
	public int getAttrCount() throws java.lang.ClassNotFoundException{
		checkAndInitAttributeList();
		return attributeList.length+super.getAttrCount();
	}
	public ClassInfo getAttrItem(int i) throws java.lang.ClassNotFoundException{
		checkAndInitAttributeList();
		int listCount=super.getAttrCount();
		if ( i < listCount )
			return super.getAttrItem(i);
		else if( i < listCount+attributeList.length )
			return attributeList[i-listCount];
		else return null;
	}
	public void setAttribute(String str,Object o){
		if( str.equals("sourceLocation") ){
			setSourceLocation( (InstallLocation)o );
		} else if(str.equals("destinationLocation" ) ){
			setDestinationLocation( (InstallLocation) o );
		} else if(str.equals("flags") ){
			BitSet s=(BitSet)o;
			// The BitSet is truncated to an int, so only bits 0 to 31 of flags survive.
			flags=(int)ClassInfo.convertBitSetToLong(s);
		} else if(str.equals("installOption") ){
			setInstallOption( ((Integer)o).intValue() );
		} else {
			super.setAttribute(str,o);
		}
	}
	public Object getAttribute(String str){
		if( str.equals("sourceLocation") ){
			return sourceLocation;
		} else if(str.equals("destinationLocation" ) ){
			return destinationLocation;
		} else if(str.equals("flags") ){
			return ClassInfo.convertLongToBitSet(flags);
		} else if(str.equals("installOption") ){
			return new Integer(installOption);
		} else {
			return super.getAttribute(str);
		}
	}

	/**
	 * Constructor
	 */
	public InstallNode() {
		setSelected();
		unSetDisplayable();
		setChildrenInclusive();

		return;
	}

	/**
	 * Set the profile holding this node.
	 */
	public void setProfile(Profile profile) throws ProfileException
	{
		super.setProfile(profile);

		return;
	}

	/**
	 * This method should be overridden by those nodes -- such as containers --
	 * that contain cumulative information about their downchain nodes.
	 */
	void feAddDiskSpace()
		throws ProfileException, InstallException
	{
		return;
	}

	/**
	 * This method should be overridden by those nodes -- such as containers --
	 * that contain cumulative information about their downchain nodes.
	 */
	void feSubDiskSpace()
		throws ProfileException, InstallException
	{
		return;
	}

	/**
	 * This method should be overridden by those nodes that're capable of adding
	 * themselves to the system.
	 */
	void beAddDiskSpace(InstallLocation destLoc)
		throws ProfileException, InstallException
	{
		return;
	}

	/**
	 * This method should be overridden by those nodes that're capable of
	 * subtracting themselves from the system.
	 */
	void beSubDiskSpace(InstallLocation destLoc)
		throws ProfileException, InstallException
	{
		return;
	}

	/**
	 * Called to do any custom install/uninstall.  Returns 0 by default.
	 */
	public int beAddCustom(InstallLocation destLoc)
		throws InstallException
	{
		return 0;
	}

	public int beRemoveCustom(InstallLocation destLoc)
		throws InstallException
	{
		return 0;
	}

	/**
	 * Get the node's descriptive name.
	 *
	 * @return A String containing the descriptive name.
	 **/
	public String getDescriptiveName()
	{
		return "";
	}

	/**
	 * Throw an exception indicating that this method has not been implemented.
	 */
	void throwMethodNotImplemented()
	{
		PropertiesMsgFile msgs = new PropertiesMsgFile();

		throw new IllegalStateException
			(msgs.getMessage("InstallNode.MethodNotImplemented"));
	}

	/**
	 * Set the node's descriptive name.
	 *
	 * @param descriptiveName A String containing the descriptive name.
	 **/
	public void setDescriptiveName(String descriptiveName)
	{
		throwMethodNotImplemented();

		return;
	}

	/**
	 * Get the node's long description.
	 *
	 * @return A String containing the long description.
	 **/
	public String getLongDescription()
	{
		return "";
	}

	/**
	 * Set the node's long description.
	 *
	 * @param longDescription A String containing the long description.
	 **/
	public void setLongDescription(String longDescription)
	{
		throwMethodNotImplemented();

		return;
	}

	/**
	 * Get the node's source installation location.
	 */
	public InstallLocation getSourceLocation(boolean lookup)
	{
		long i, parentCnt;
		InstallLocation sourceLoc;

		// A node's own location wins. Otherwise the first parent that yields a location, searched
		// depth-first, supplies it.
		if (sourceLocation != null)	// If directly attached source loc. exists,
			return sourceLocation;		// Return it.

		if (lookup == false)			// If a source loc. cannot be found, and "lookup" is false,
			return null;				// Return null.

		// Initialize the variables used in looping to find parent source locations.
		i = 0;
		parentCnt = getParentCnt();

		while (i < parentCnt) {					// While still items in the parent array
			sourceLoc = 						// Get parent's recursive source loc.
				getParent(i).getSourceLocation(true);
			if (sourceLoc != null)				// If the source loc. exists,
				return sourceLoc;				// Return it.

			i ++;								// Look at next parent.
		}
		return null;							// No source loc; return null.
	}

	/**
	 * Set the node's source installation location.
	 */
	public void setSourceLocation(InstallLocation initVal)
	{
		sourceLocation = initVal;

		return;
	}

	/**
	 * Get the number of node's destination installation locations.
	 */
	public int  getDestinationLocationCnt(boolean lookup)
	{
		long i, parentCnt;
		int locationCnt;

		// A node's own destination location hides all of its parents' locations. Without one, the
		// count is the sum over the parents, recursively.
		if (destinationLocation != null)	// If direct dest. loc. exists, return 1
			return 1;

		if (lookup == false)		// If "lookup" is false,
			return 0;					// Return 0.

		// Initialize the variables used in locating parent dest. locations.
		i = 0;
		parentCnt = getParentCnt();
		locationCnt = 0;

		while (i < parentCnt) {						// While there are still parents,
			locationCnt +=							// Get parent's dest. loc. count.
				getParent(i).getDestinationLocationCnt(true);

			i ++;
		}
		return locationCnt;								// Return the summed loc. count.
	}

	/**
	 * Get the node's destination installation locations.
	 */
	public InstallLocation getDestinationLocation(int index)
		throws InstallException
	{
		long i, parentCnt;
		int destLocCnt, locationCnt;
		InstallNode parentNode;

		if (destinationLocation != null) {		// If direct dest. loc. exists,
			// With a direct location, only index 0 is valid.
			if (index == 0)							// If it's the 1st one, it matches.
				return destinationLocation;				// Return it.
			else {									// Otherwise, it doesn't match.
				PropertiesMsgFile msgs = new PropertiesMsgFile();
				throw new InstallException         // Can't return a different one...
					(msgs.getMessage("InstallNode.InvalidDestinationLocation"));
			}
		}

		i = 0;									// Init the counter.
		parentCnt = getParentCnt();				// Init the number of parents.
		locationCnt = 0;						// Init the location counter.

		// While there are parents still left to poll...
		while (i < parentCnt) {
			parentNode = getParent(i);					// Get a cached handle to the node.
			destLocCnt =								// Get the location count.
				parentNode.getDestinationLocationCnt(true);
			// Indexes run across the parents' lists in parent order. For example, with parents
			// holding 2 and 3 locations, index 3 maps to the second parent's index 1.
			if (index < locationCnt + destLocCnt) {		// If this loc. indx is in this par...
				return parentNode.getDestinationLocation
					(index - locationCnt);					// Return the requested location.
			}

			locationCnt += destLocCnt;					// Look in the next node.
			i ++;
		}

		// Since we can't have a true return at this point, just make this return
		// throw an exception.

		PropertiesMsgFile msgs = new PropertiesMsgFile();

		throw new InstallException
				(msgs.getMessage("InstallNode.InvalidDestinationLocation"));
	}

	/**
	 * Set the node's destination installation location.
	 */
	public void setDestinationLocation(InstallLocation destLoc)
	{
		destinationLocation = destLoc;

		return;
	}

	/**
	 * Get the node's cumulative diskspace.
	 */
	public long getCumulativeDiskSpace()
	{
		return 0;
	}

	/**
	 * Set the node's cumulative diskspace.
	 */
	public void setCumulativeDiskSpace(long diskSpace)
	{
		throwMethodNotImplemented();

		return;
	}

	/**
	 * Get the node's number of files.
	 */
	public int getNumberOfFiles()
	{
		return 0;
	}

	/**
	 * Set the node's number of files.
	 */
	public void setNumberOfFiles(int numFiles)
	{
		throwMethodNotImplemented();

		return;
	}

	/**
	 * Get the installation option as defined above.
	 */
	public int getInstallOption()
	{
		return installOption;
	}

	/**
	 * Set the installation option as defined above.
	 */
	public void setInstallOption(int iopt)
	{
		installOption = iopt;

		return;
	}

	/**
	 * Get the node's picture's bitmap file.
	 */
	public String getBitmapFileName()
	{
		return "";
	}

	/**
	 * Set the node's picture's bitmap file.
	 */
	public void setBitmapFileName(String initVal)
	{
		throwMethodNotImplemented();

		return;
	}

	/**
	 * Get this node's license string.
	 */
	public ProductLicense getLicense()
	{
		return null;
	}

	/**
	 * Set this node's license string.
	 */
	public void setLicense(ProductLicense license)
	{
		throwMethodNotImplemented();

		return;
	}

	/**
	 * Get this node's advertisement.
	 */
	public Ad getAd()
	{
		return null;
	}

	/**
	 * Set this node's advertisement.
	 */
	public void setAd(Ad ad)
	{
		throwMethodNotImplemented();

		return;
	}

	/*
	 * ================================
	 * Property functions
	 * ================================
	 */

	/**
	 * The index of this node's entry in the tree modify data, used to determine
	 * which nodes are changeable, selected, and/or to-be-installed.
	 */
	public void setModifyDataIndex(int index)
	{
		modifyDataIndex = index;

		return;
	}

	public int getModifyDataIndex()
	{
		return modifyDataIndex;
	}

	/**
	 * Set means that this is a product node.
	 */
	public void setProduct()
	{
		flags |= PRODUCT_MASK;

		return;
	}

	public void unSetProduct()
	{
		flags &= ~PRODUCT_MASK;

		return;
	}

	/**
	 * Ask if this node is a product node.
	 */
	public boolean product()
	{
		return ((flags & PRODUCT_MASK) == 0) ? false : true;
	}

	/**
	 * Set means that this node is a user-changeable node.
	 */
	public void setChangeable()
	{
		flags |= CHANGEABLE_MASK;

		return;
	}

	public void unSetChangeable()
	{
		flags &= ~CHANGEABLE_MASK;

		return;
	}

	/**
	 * Ask if this node is a user-changeable node.
	 */
	public boolean changeable()
	{
		return ((flags & CHANGEABLE_MASK) == 0) ? false : true;
	}

	/**
	 * The following methods are used to determine whether a node should be
	 * considered when performing an installation.  By default, all nodes
	 * are "selected" for installation.
	 *
	 * Selected means that this node (and its children if it's a container)
	 * is to be installed.
	 */

	public void setSelected()
	{
		// While tree modify data exists and the node has an index, selection is recorded there and
		// the flag bit is left unchanged. The constructor always sets the bit, because the index
		// is still -1 then.
		if (tmd != null && getModifyDataIndex() != -1)
			tmd.setSelected(getModifyDataIndex());
		else
			flags |= SELECTED_MASK;

		return;
	}

	public void unSetSelected()
	{
		if (tmd != null && getModifyDataIndex() != -1)
			tmd.unSetSelected(getModifyDataIndex());
		else
			flags &= ~SELECTED_MASK;

		return;
	}

	/**
	 * Ask if this node is to-be-considered-during-installation.
	 */
	public boolean selected()
	{
		boolean stat;

		stat = (flags & SELECTED_MASK) != 0;
		// The flag bit is the default. A value saved in the tree modify data for this index
		// overrides it.
		if (tmd != null && getModifyDataIndex() != -1) {
			if (tmd.selectedSaved(getModifyDataIndex()))
				stat = tmd.getSelected(getModifyDataIndex());
		}
		return stat;
	}

	/**
	 * Set the "displayable" flag.
	 */
	public void setDisplayable()
	{
		flags |= DISPLAYABLE_MASK;

		return;
	}

	public void unSetDisplayable()
	{
		flags &= ~DISPLAYABLE_MASK;

		return;
	}

	/**
	 * Display means that this node is to-be-displayed.
	 */
	public boolean displayable()
	{
		return ((flags & DISPLAYABLE_MASK) == 0) ? false : true;
	}

	/**
	 * Set inclusive means that this node's children are cumulative with it.
	 */
	public void setChildrenInclusive()
	{
		flags |= CHILDREN_INCLUSIVE_MASK;

		return;
	}

	public void unSetChildrenInclusive()
	{
		flags &= ~CHILDREN_INCLUSIVE_MASK;

		return;
	}

	public boolean childrenInclusive()
	{
		return ((flags & CHILDREN_INCLUSIVE_MASK) == 0) ? false : true;
	}

	/*
	 * If the location is not found, the first location will be used.
	 */

	public void setInstall(InstallLocation loc)
	{
		// This does nothing until tmd exists and dbValidate has assigned an index. The getters
		// below return false in that case.
		if (tmd != null && getModifyDataIndex() != -1)
			tmd.setInstall(getModifyDataIndex(), findLocationIndex(loc));

		return;
	}

	/**
	 * Returns true if in previous version, so new version need some kind of set.
	 */
	public boolean needLegacySet(InstallLocation loc)
	{
		boolean stat = false;

		if (tmd != null)
			stat = tmd.getNeedLegacy(getModifyDataIndex(), findLocationIndex(loc));

		return stat;
	}

	public void unSetInstall(InstallLocation loc)
	{
		if (tmd != null && getModifyDataIndex() != -1)
			tmd.unSetInstall(getModifyDataIndex(), findLocationIndex(loc));

		return;
	}

	public boolean install(InstallLocation loc)
	{
		boolean stat = false;

		if (tmd != null && getModifyDataIndex() != -1)
			stat = tmd.getInstall(getModifyDataIndex(), findLocationIndex(loc));

		return stat;
	}

	public void setInstalled(InstallLocation loc)
	{
		if (tmd != null && getModifyDataIndex() != -1)
			tmd.setInstalled(getModifyDataIndex(), findLocationIndex(loc));

		return;
	}

	public boolean installed(InstallLocation loc)
	{
		boolean stat = false;

		if (tmd != null && getModifyDataIndex() != -1)
			stat = tmd.getInstalled(getModifyDataIndex(), findLocationIndex(loc));

		return stat;
	}

	public boolean displayed()
	{
		return ((flags & DISPLAYED_MASK) == 0) ? false : true;
	}

	public void setDisplayedFlag()
	{
		flags |= DISPLAYED_MASK;

		return;
	}

	public void unSetDisplayedFlag()
	{
		flags &= ~DISPLAYED_MASK;

		return;
	}

	public boolean legacy()
	{
		return ((flags & LEGACY_MASK) == 0) ? false : true;
	}

	public void setLegacy()
	{
		flags |= LEGACY_MASK;

		return;
	}

	public void unSetLegacy()
	{
		flags &= ~LEGACY_MASK;

		return;
	}

	/**
	 * Ask if this node wants a license envelope.
	 */
	public boolean wantsLicenseEnvelope()
	{
		return ((flags & WANTS_LICENSE_ENVELOPE_MASK) == 0) ? false : true;
	}

	/**
	 * A reference to this node should never be removed from the existing tree.
	 */
	public boolean dontRemove()
	{
		return ((flags & DONT_REMOVE_MASK) == 0) ? false : true;
	}

	public void setDontRemove()
	{
		flags |= DONT_REMOVE_MASK;

		return;
	}

	public void unSetDontRemove()
	{
		flags &= ~DONT_REMOVE_MASK;

		return;
	}

	/**
	 * For loop detection
	 */

	private void setBeenHere()
	{
		flags |= BEEN_HERE_MASK;

		return;
	}

	private void unSetBeenHere()
	{
		flags &= ~BEEN_HERE_MASK;

		return;
	}

	private boolean beenHere()
	{
		return ((flags & BEEN_HERE_MASK) == 0) ? false : true;
	}

	/**
	 * This method updates the cumulative diskspace and numFiles variables
	 * of the parents.
	 */

	private void updateParentCumulative(long sign) {
		// This should only happen when the selection state
		// gets changed.

		long i = 0L, parentCnt = getParentCnt();

		while (i < parentCnt) {
			parent = getParent(i);
			parent.updateCumulative(sign * getCumulativeDiskSpace(),
									(int) sign * getNumberOfFiles());
			i ++;
		}
		return;
	}

	/**
	 * This gets called recursively upchain.
	 */
	void updateCumulative(long diskValue, int numFilesValue) {
		long i = 0L, parentCnt;

		// The same delta is applied to this node and then passed up through every parent to every
		// ancestor.
		setCumulativeDiskSpace(getCumulativeDiskSpace() + diskValue);

		setNumberOfFiles(getNumberOfFiles() + numFilesValue);

		parentCnt = getParentCnt();

		while (i < parentCnt) {
			parent = getParent(i);
			parent.updateCumulative(diskValue, numFilesValue);
			i ++;
		}
		return;
	}

	/**
	 * Select a node by default adds its own values to all upchain nodes'
	 * cumulative dspace.
	 */
	public void select()
	{
		// The cumulative totals change only when the selection actually changes, so repeated calls
		// do not add or subtract twice.
		if (! selected()) {
			setSelected();
			updateParentCumulative(ADD);
		}

		return;
	}

	public void unSelect()
	{
		if (selected()) {
			unSetSelected();
			updateParentCumulative(SUB);
		}

		return;
	}

	protected void addRelationship(InstallNode parent, InstallNode child, NNL nnl)
		throws ProfileException
	{
		if (parent instanceof InstallContainer)
			((InstallContainer)parent).addRelationship(parent, child, nnl);
		else
			throwMethodNotImplemented();

		return;
	}

	protected void removeRelationship(InstallNode parent, InstallNode child)
		throws ProfileException
	{
		if (parent instanceof InstallContainer)
			((InstallContainer)parent).removeRelationship(parent, child);
		else
			throwMethodNotImplemented();

		return;
	}

	/**
	 * Add a child node to the current node.
	 */
	public void addChild(InstallNode child)
		throws ProfileException
	{
		// Call the addRelationship function.

		addRelationship(this, child, null);

		return;
	}

	public void removeChild(InstallNode child)
		throws ProfileException
	{
		// Call the removeRelationship function.

		removeRelationship(this, child);

		return;
	}

	/**
	 * Add a parent node to the current node.
	 */
	public void addParent(InstallNode parent)
		throws ProfileException
	{
		// Call the addRelationship() function with the parent
		// and "this" as the child.

		addRelationship(parent, this, null);

		return;
	}

	public void addParentWithLink(InstallNode parent, NNL link)
		throws ProfileException
	{
		// Call the addRelationship() function with the parent
		// and "this" as the child.

		addRelationship(parent, this, link);

		return;
	}

	/**
	 *  Add a Source Specification Adapter to the node.
	 */
	public void addSSA(SSA ssa)
		throws ProfileException
	{
		throwMethodNotImplemented();
		return;
	}

	public void removeSSA(SSA ssa)
		throws ProfileException
	{
		throwMethodNotImplemented();

		return;
	}

	/**
	 * Get the number of child nodes.
	 */
	public long getChildCnt()
	{
		return 0;
	}

	/**
	 * Get the number of child nodes that should install something (the result of
	 * "install()" is true) and are have true filter evaluations.  Used to determine
	 * skipped InstallFiles and InstallContainers.
	 */
	public long getFEProcessChildCnt()
	{
		return 0;
	}

	/**
	 * Get a pointer to a child node.
	 */
	public InstallNode getFEProcessingChild(long idx)
	{
		throwMethodNotImplemented();
		return null;
	}

	public InstallNode getDisplayableChild(long idx)
	{
		throwMethodNotImplemented();
		return null;
	}

	/**
	 * Get a pointer to a child node.
	 */
	public InstallNode getChild(long idx)
	{
		throwMethodNotImplemented();
		return null;
	}

	/**
	 * Get the NNL associated with child 'i'.
	 */
	public NNL getChildNNL(long idx)
	{
		return null;
	}

	/* Get a count of some type of (child) nodes.
	 */
	public int getAChildCnt(int childType)
	{
		return 0;
	}

	/* Get one of a specific type of nodes.
	 */
	public InstallNode getAChild(int idx, int childType)
	{
		throwMethodNotImplemented();

		return null;
	}

	/* Get a count of selected (child) nodes.
	 */
	public int getSelectedChildCnt()
	{
		return getAChildCnt(TYPE_SELECTED);
	}

	/* Get a count of displayable (child) nodes.
	 */
	public int getDisplayableChildCnt()
	{
		return getAChildCnt(TYPE_DISPLAYABLE);
	}

	/* Get one of the selected (child) nodes.
	 */
	public InstallNode getSelectedChild(int idx)
	{
		return getAChild(idx, TYPE_SELECTED);
	}

	/* Get one of the displayable (child) nodes.
	 */
	public InstallNode getDisplayableChild(int idx)
	{
		return getAChild(idx, TYPE_DISPLAYABLE);
	}

	public boolean hasChangeableChildren()
	{
		return false;
	}

	/**
	 * Return the number of installed SSAs.
	 */
	private long getInstalledSSACnt()
	{
		return 0;
	}

	/**
	 * Get an installed SSA of this node.
	 */
	private SSA getInstalledSSA(long idx)
	{
		throwMethodNotImplemented();
		return null;
	}

	/**
	 * Return the number of SSAs of this node.
	 */
	public long getSSACnt()
	{
		return 0;
	}

	/**
	 * Get the SSA contained by this node.
	 */
	public SSA getSSA(long idx)
	{
		throwMethodNotImplemented();
		return null;
	}

	/**
	 * Return the parent count.
	 */
	public long getParentCnt()
	{
		// The base class has at most one parent, and getParent ignores the index.
		return (parent != null) ? 1 : 0;
	}

	/**
	 * Get a parent node at the specified index.
	 */
	public InstallNode getParent(long idx)
	{
		return (parent != null) ? parent : null;
	}

	/**
	 * Get the NNL associated with parent 'i'.
	 */
	public NNL getParentNNL(long idx)
	{
		return null;
	}

	NNL getParentNNL(InstallNode p)
	{
		return null;
	}

	/**
	 * Return the number of filters of this node.
	 */
	public long getFilterCnt()
	{
		return 0;
	}

	/**
	 * Get the NFL contained by this node.
	 */
	public NFL getNFL(long idx)
	{
		throwMethodNotImplemented();
		return null;
	}

	/**
	 * Get the Filter contained by this node.
	 */
	public Filter getFilter(long idx)
	{
		throwMethodNotImplemented();
		return null;
	}

	/**
	 * Add the specified filter node to the persistent InstallTree object
	 * with the specified NNL as the link that extends from the caller's node
	 * to the filter node.
	 */
	public void addFilterEvaluateLink(Filter f, FilterItem fi,
		boolean evaluateFlag, boolean displayFlag, boolean linkFlag)
		throws InstallException
	{
		throwMethodNotImplemented();
		return;
	}

	/**
	 * Add the specified filter node to the persistent InstallTree object with the specified
	 * NNL as the link that extends from the caller's node to the filter node.
	 */
	public void addFilterWithLink(Filter f, NFL link)
	{
		throwMethodNotImplemented();
		return;
	}

	/**
	 * Add the specified filter node to the persistent InstallTree object.
	 */
	public void addFilterDisplayLink(Filter f)
	{
		throwMethodNotImplemented();
		return;
	}

	/**
	 * Return true if this node has displayable children.
	 */
	public boolean hasDisplayableChildren()
	{
		return false;
	}

	/**
	 * Check the node for source and destination locations.
	 */
	protected boolean checkForLocations(InstallLog log)
	{
		boolean stat = true;

		if (getSourceLocation(true) == null) {
			PropertiesMsgFile msgs = new PropertiesMsgFile();
			Object objs[] = new Object[2];
			objs[0] = getIDName();
			objs[1] = getClass().getName();
			log.writeLogFile(this, 1, 4,
				3, msgs.getMessage("InstallNode.NoSourceLocation", objs));
			stat = false;
		}

		if (getDestinationLocationCnt(true) == 0) {
				PropertiesMsgFile msgs = new PropertiesMsgFile();
				Object objs[] = new Object[2];
                objs[0] = getIDName();
                objs[1] = getClass().getName();
				log.writeLogFile
					(this, 1, 4, 3,
					 msgs.getMessage("InstallNode.NoDestinationLocation", objs));

			stat = false;
		}
		return stat;
	}

	/*
	 * ================================
	 * Relation functions
	 * ================================
	 */

	/**
	 * Validate the Install Tree.
	 */
	public boolean dbValidate(InstallLog log)
	{
		long i, parentCnt;
		InstallLocation sourceLoc, lastSourceLoc;
		boolean stat;

		stat = super.dbValidate(log);

		// Assign tree modify index....

		setModifyDataIndex(treeModifyDataCounter);
		i = getDestinationLocationCnt(true);
		if (i > 0)
			treeModifyDataCounter += (int)i;
		else
			treeModifyDataCounter ++;

		// Only the exact base class is rejected. Subclasses pass this check.
		if (getClass().getName().equals("com.novell.application.install.InstallNode") == true) {
			PropertiesMsgFile msgs = new PropertiesMsgFile();
			Object objs[] = new Object[1];
			objs[0] = getIDName();
			log.writeLogFile
				(this, 1, 4, 3,
					msgs.getMessage("InstallNode.DontInstantiateNode", objs));
			stat = false;
		}

		// Validate the source location.

		if (sourceLocation == null) {
			i = 0;							// Init the parent counter.
			parentCnt = getParentCnt();		// Init array size.
			lastSourceLoc = null;

			while (i < parentCnt) {			// While there are still parents...
				sourceLoc =					// Get the recursive source location.
					getParent(i).getSourceLocation(true);
				if (sourceLoc != null) {	// If it exists...
					if (lastSourceLoc != null && sourceLoc.equals(lastSourceLoc) == false) {
						PropertiesMsgFile msgs = new PropertiesMsgFile();
						Object objs[] = new Object[2];
						objs[0] = getIDName();
						objs[1] = getClass().getName();
						log.writeLogFile
							(this, 1, 4, 3,
							msgs.getMessage("InstallNode.SourceLocationNotUnique", objs));
						stat = false;
					}

					lastSourceLoc = sourceLoc;
				}

				i ++;
			}
		}

		// Check bogus flags.

		if (legacy()) {
			PropertiesMsgFile msgs = new PropertiesMsgFile();
			Object objs[] = new Object[2];
			objs[0] = getIDName();
			objs[1] = getClass().getName();
			log.writeLogFile
				(this, 1, 4, 1,
					msgs.getMessage("InstallNode.LegacyShouldNotBeSet", objs));
		}

		return stat;
	}

	/*
	 * ================================
	 * PSM functions
	 * ================================
	 */

	/**
	 * feAnalyze - Called to set initial state of install nodes
	 */
	public boolean feAnalyze(PSM psmObj)
	{
		return true;
	}

	/**
	 * Traverse the install tree looking for containers, products, and
	 * modules.  Evaluate any filter items contained in those objects.
	 * For those items whose install flag is true, evaluate the filter
	 * associated with the selection (install) of the node.  If the filter
	 * evaluates to false, set the install flag to false.
	 */
	public boolean feEvaluateFilters()
	{
		return true;
	}

	/**
	 * Traverse the install tree looking for CHANGEABLE nodes.
	 * If a changeable item's install flag is set to true, make sure
	 * that it's not a collapsible node.
	 */
	public boolean feValidateSelection()
	{
		return true;
	}

	public boolean feRegisterStandardSettingsPages(PSM psm)
	{
		return false;
	}

	/**
	 * Register any pre node settings pages specific to this node
	 */
	public void feRegisterCustomSettingsPages(PSM psm)
	{
		return;
	}

	/**
	 * Register any filter page specific to this node
	 */
	public void feRegisterFilterPages(PSM psm)
	{
		return;
	}

	/**
	 * Register any license pages if this node has a license specific to this node
	 */
	public void feRegisterLicensePages(PSM psm)
	{
		return;
	}

	/**
	 * Register the pages of this node's own destination locations.
	 */
	public void feRegisterDestLocationPage(PSM psm)
		throws InstallException
	{
		// With lookup false, only the node's own location is counted, so this registers zero or
		// one page.
		int i = 0, locCnt = getDestinationLocationCnt(false);

		while (i < locCnt) {
			getDestinationLocation(i).registerPages(psm);
			i ++;
		}

		return;
	}

	/*
	 * Determine if a node has a properties page.
	 */
	public boolean feHasPropertiesPages()
	{
		// An InstallException while checking locations is printed, and the method reports no
		// properties pages.
		try {
			if (sourceLocation != null &&
					sourceLocation.hasDisplayablePropertiesPage()) {
				return true;
			}
			int locCnt = getDestinationLocationCnt(false);

			int i = 0;
			while (i < locCnt) {
				if (getDestinationLocation(i).hasDisplayablePropertiesPage()) {
					return true;
				}
				i ++;
			}

			if(hasChoiceScreen()){
				return true;
			}
		}
		catch (InstallException caughtException){
			System.out.println("Exception " + caughtException.getMessage());
		}

		return false;
	}

	/**
	 * Actions to perform before creating a response file.
	 */
	public void feInitResponseFile()
	{
		// Set the node to be
		// selected always.

		setSelected();

		// Set the node to be
		// always displayed.

		setDisplayedFlag();

		return;
	}

	/**
	 * Actions to perform after creating a response file.
	 * Leaf nodes do not indicate children that they'd like us to look through.
	 */
	public void beInitResponseFile()
	{
		// Allocate the TreeModifyData object, if that has not happened.

		useTreeModifyDataFlags();

		// Do the FE function, since both are needed.

		feInitResponseFile();

		return;
	}

	/**
	 * Actions to perform after creating a response file.
	 */
	public void feInitResponseFileSettings()
	{
		return;
	}

	/**
	 * Perform any cleanup that couldn't be triggered to occur while all objects
	 * were active, and while garbage collection was guaranteed to stay inactive.
	 * Remove nodes that were created temporarily but not needed beyond the function
	 * in which they were created, but need to be removed from the tree.
	 */
	public void performPostCleanup()
	{
		return;
	}

	/**
	 * Save the selected status of this node's children into the response file.
	 */
	private void saveSelectedChildrenStatus(ResponseFile respFile)
	{
		long i, childCnt;
		StringBuffer buf;
		InstallNode child;
		NNL nnl;
		long numSkipped, numSelected;

		// The been-here bit is set at the end and never cleared here, so each node writes its
		// children's status at most once.
		if (beenHere()) {
			return;
		}
		childCnt = getChildCnt();

		if (childCnt != 0) {
			i = numSkipped = numSelected = 0;
			buf = new StringBuffer("");

			while (i < childCnt) {
				nnl = getChildNNL(i);

				// A child with no link, or one whose link skips processing, is counted as skipped
				// and never written.
				if (nnl == null || nnl.feSkipProcessing()) {
					numSkipped ++;
				}
				else {
					child = getChild(i);
					if (child.selected()) {
						// Names are comma-separated. For example, if A and C are selected and B is
						// not, the value is "A,C".
						if (numSelected ++ != 0) {
							buf.append(",");
						}

						buf.append(child.getIDName());
					}
				}
				i ++;
			}

			// "NONE" is written only when no child was skipped and none was selected. If some were
			// skipped and none selected, the key is left out.
			if (numSkipped == 0 && numSelected == 0) {
				respFile.putString("Selected Nodes", getIDName(), "NONE");
			}
			else if (numSelected > 0) {
				respFile.putString("Selected Nodes", getIDName(), buf.toString());
			}
		}

		setBeenHere();
	}

	/**
	 * Perform any necessary screen-completion tasks.
	 */
	public void feComplete()
		throws InstallException
	{
		ResponseFile respFile = Driver.getInstance().getOutputResponseFile();

		// This flag is static, so the section is cleared and prompt=true written once per run, not
		// once per node.
		if (isFirstFeComplete == true) {
			// Clear the old "Selected Nodes" section.

			respFile.deleteSection("Selected Nodes", false);

			// Add the "prompt=true" line.

			respFile.putString("Selected Nodes", "prompt", "true");

			isFirstFeComplete = false;
		}

		if (! (this instanceof RootNode)) {			// Don't do RootNode
			saveSelectedChildrenStatus(respFile);	// (it's hard to do).
		}

		// If we have a destination location, process it so it can save its settings.

		if (getDestinationLocationCnt(false) > 0L) {
			// Only the node's own location (index 0) is processed. Inherited locations are not.
			getDestinationLocation(0).feComplete();
		}

		return;
	}

	/**
	 * Allocate the tree modify data, if not yet done.
	 */
	private void useTreeModifyDataFlags()
	{
		// tmd is static and shared by every node. It is allocated only once.
		if (tmd == null)
			tmd = new TreeModifyData();

		return;
	}

	/**
	 * The following method find the index of a location object associated with
	 * the InstallTree object.
	 */

	protected int findLocationIndex(InstallLocation currLoc)
	{
		// Locations are matched by identity, not equals. An unmatched location, or a lookup
		// failure, maps to index 0, the first location's slot.
		int i, destCnt = getDestinationLocationCnt(true);

		// Loop through each destination location, and compare it
		// to the passed-in argument.
		// If they match, return the location's index.

		for (i = 0; i < destCnt; i ++) {
			try {
				if (currLoc == getDestinationLocation(i))
					return i;
			}
			catch (InstallException caughtException) {
				return 0;
			}
		}

		// The location has not been found; return the default value.

		return 0;
	}

	/**
	 * Determine whether an install decision is made.
	 */

	public boolean haveInstallDecision(InstallLocation loc)
	{
		int destLocIndex;
		boolean stat = false;

		if (tmd != null && getModifyDataIndex() != -1) {
			destLocIndex = findLocationIndex(loc);
			stat = tmd.haveInstallDecision(getModifyDataIndex(), destLocIndex);
		}
		return stat;
	}

	/**
	 * Set the node install flag.
	 */
	public void beSetInstallFlag(InstallLocation loc)
		throws ProfileException, InstallException
	{
		// Disk space is added before the install flag is set.
		beAddDiskSpace(loc);
		setInstall(loc);

		return;
	}

	public void beCheckAndSetInstallFlag(InstallLocation loc)
		throws ProfileException, InstallException
	{
		// A decision already stored in the tree modify data is never overridden, so disk space is
		// added or subtracted at most once per decision.
		if (haveInstallDecision(loc) == false)
			beSetInstallFlag(loc);

		return;
	}

	/**
	 * Unset the node install flag.
	 */
	public void beUnSetInstallFlag(InstallLocation loc)
		throws ProfileException, InstallException
	{
		beSubDiskSpace(loc);
		unSetInstall(loc);

		return;
	}

	public void beCheckAndUnSetInstallFlag(InstallLocation loc)
		throws ProfileException, InstallException
	{
		if (haveInstallDecision(loc) == false)
			beUnSetInstallFlag(loc);

		return;
	}

	/**
	 * Compare the versions of this node and the location-specific
	 * installed node (if one is found).  Returns the comparison value.
	 **/

	public int beCompareVersions(InstallLocation destLoc, InstallNode destNodes[][],
		InstallLocation destLocs[][]) throws ProfileException, InstallException
	{
		// If getDestinationNode finds nothing, compVal stays 4 and the caller's arrays are left
		// untouched.
		int compVal = 4;	// 4 is Doesn't Exist
		InstallLocation instLoc[] = new InstallLocation[1];
		InstallNode lastFoundNode;

		lastFoundNode = getDestinationNode(destLoc, instLoc);
		if (lastFoundNode != null) {
			// getDestinationNode() returns a single node; wrap it in arrays.

			InstallNode nodeArray[] = new InstallNode[1];
			InstallLocation locArray[] = new InstallLocation[1];

			nodeArray[0] = lastFoundNode;
			locArray[0] = instLoc[0];
			destNodes[0] = nodeArray;
			destLocs[0] = locArray;

			compVal = compareVersions(lastFoundNode);
		}

		return compVal;
	}

	/**
	 * Find the installed node with this node's name and vendor, at the given
	 * location if one is supplied.
	 **/
	protected InstallNode getDestinationNode(InstallLocation destLoc, InstallLocation suppliedLoc[])
		throws ProfileException, InstallException
	{
		InstallLocation location;
		InstallNode lastFoundNode = null;
		int locIndex;

		// The slot is cleared first, so a caller sees null whenever no location matched, even if a
		// node was returned.
		if (suppliedLoc != null)
			suppliedLoc[0] = null;

		Profile profile = Driver.getInstance().getInstalledProfile();
		if (profile == null) {
			return null;
		}

		Enum objEnum = profile.findObjects(
			"com.novell.application.install.InstallNode", "name", getName());
		while (objEnum.hasMoreElements() == true) {
			InstallObject pObj = (InstallObject)objEnum.nextElement();
			if (pObj instanceof InstallNode == false)
				continue;

			lastFoundNode = (InstallNode) pObj;

			// The vendor names must match, ignoring case. A node with the same name but a
			// different vendor is passed over.
			if (getVendorName().equalsIgnoreCase(lastFoundNode.getVendorName()) == false) {
				continue;
			}

			// Traverse the location
			// list for that node.

			int locCnt = lastFoundNode.getDestinationLocationCnt(true);
			for (locIndex = 0; locIndex < locCnt; locIndex ++) {
				location = lastFoundNode.getDestinationLocation(locIndex);

				// If we're searching for a location, and this isn't it, skip it.

				if (destLoc != null && location.equals(destLoc) == false)
					continue;

				if (suppliedLoc != null)
					suppliedLoc[0] = location;

				return lastFoundNode;
			}

			// If we weren't searching for a location, any matching node will do.

			if (destLoc == null)
				return lastFoundNode;
		}

		// Didn't find anything...

		return null;
	}

	/**
	 * The beMakeInstallDecision function is responsible for deciding whether
	 * a node as well as potentially offending nodes should have flags set.
	 */

	private void beMakeInstallDecision(InstallLocation destLoc) throws ProfileException, InstallException
	{
		boolean overwriteFlag = false, versionFlag = false, installFlag = false;
		InstallNode destNodes[][] = new InstallNode[1][];
		InstallLocation destLocs[][] = new InstallLocation[1][];

		destNodes[0] = null;
		destLocs[0] = null;

		// destNodes and destLocs act as out-parameters. Each holds one slot that beCompareVersions
		// fills only when it finds an installed node.
		int compVal = beCompareVersions(destLoc, destNodes, destLocs);

		if (Driver.debugBeValidate()) {
			System.out.println("InstallNode:beMakeInstallDecision: node " +
				this + ", compVal " + compVal + ", installOption " + installOption);
		}

		if ((this instanceof FileGroup == true) ||
			(this instanceof InstallFile == true)) {
			installFlag = true;
		}
		else {
			// Files and file groups skip this switch and always get the install flag. For other
			// nodes the cases read compVal as follows: 4 means no installed node was found, 1 is
			// the value the GREATER options accept, 2 is the value the NOT_LESS options reject,
			// and 3 is accepted along with 1 by the NOT_LESS options.
			switch (installOption) {
				case ALWAYS:
					installFlag = true;
					break;

				case IF_NOT_PRESENT:
					if (compVal == 4)
						installFlag = true;
					break;

				case IF_NOT_PRESENT_PROMPT:
					if (compVal == 4)
						installFlag = true;
					else
						overwriteFlag = true;
					break;

				case IF_NOT_PRESENT_OR_NOT_LESS:
					if (compVal != 2)
						installFlag = true;
					break;

				case IF_NOT_PRESENT_OR_NOT_LESS_PROMPT:
					// This raises a version conflict only when compVal is 2; every other value,
					// including 4, sets the install flag.
					if (compVal != 4 && compVal == 2)
						versionFlag = true;
					else
						installFlag = true;
					break;

				case IF_PRESENT:
					if (compVal != 4)
						installFlag = true;
					break;

				case IF_PRESENT_AND_NOT_LESS:
					if (compVal == 3 ||
						compVal == 1)
						installFlag = true;
					break;

				case IF_PRESENT_AND_NOT_LESS_PROMPT:
					if (compVal == 3 ||
						compVal == 1)
						installFlag = true;
					else if (compVal == 2)
						versionFlag = true;
					break;

				case IF_NOT_PRESENT_OR_GREATER:
					if (compVal == 4 ||
						compVal == 1)
						installFlag = true;
					break;

				case IF_PRESENT_AND_GREATER:
					if (compVal == 1)
						installFlag = true;
					break;

				// An unknown option value behaves like IF_NOT_PRESENT_OR_NOT_LESS.
				default:
					if (compVal != 2)
						installFlag = true;
					break;
			}
		}

		// OK, we know what to do.


		// Decision 1: Set or Unset the install flag for this node, depending on
		//			   flags defined above.

		if (installFlag == true) {
			if (Driver.debugBeValidate())
				System.out.println("InstallNode:beMakeInstallDecision: install flag set");
			beCheckAndSetInstallFlag(destLoc);
		}
		else {
			if (Driver.debugBeValidate())
				System.out.println("InstallNode:beMakeInstallDecision: install flag not set.");
			beCheckAndUnSetInstallFlag(destLoc);

			// Once the installation decision is made, register any necessary conflicts.
			// Don't register conflicts if we're installing!

			if (overwriteFlag == true) {
				// Conflicts are registered only when the node will not be installed. An overwrite
				// conflict (code 2) takes precedence over a version conflict (code 1). When no
				// installed node was found, destNodes[0] and destLocs[0] are still the nulls set
				// above.
				if (Driver.debugBeValidate())
					System.out.println("InstallNode:beMakeInstallDecision:registering overwrite conflict");
				Driver.getInstance().getConflictManager().registerConflict
					(this, destLoc, destNodes[0], destLocs[0], 2);
			}
			else if (versionFlag == true) {
				if (Driver.debugBeValidate())
					System.out.println("InstallNode:beMakeInstallDecision:registering version conflict");
				Driver.getInstance().getConflictManager().registerConflict
					(this, destLoc, destNodes[0], destLocs[0], 1);
			}

			// Don't do anything else, b/c we're not installing anyway.
		}

		return;
	}

	/**
	 * Decide if this node should be installed, or whether to prompt...
	 */
	public void beValidate(InstallLocation destLoc)
		throws ProfileException, InstallException
	{
		if (Driver.debugBeValidate())
			System.out.println("In node.beValidate");

		useTreeModifyDataFlags();

		if (Driver.debugBeValidate())
			System.out.println("InstallNode:beValidate");

		if (! haveInstallDecision(destLoc)) {			// If the install decision doesn't exist,
			if (Driver.debugBeValidate())
				System.out.println("Node " + this + " needs install decision.");

			beMakeInstallDecision(destLoc);				// Generate the decision.
		}

		return;
	}

	protected void beFixup(InstallNode modNode, InstallLocation loc)
		throws ProfileException, InstallException
	{
		InstallNode destNode = getDestinationNode(loc, null);
		if (destNode != null)
			addRelationship(modNode, destNode, null);
	}

	/**
	 * Clone and add this node to the system, and
	 * update appropriate system status files.
	 */
	public int beAdd(byte installType, InstallLocation destLoc, InstallNode parentNode,
		InstallNode addedNode, InstallNode newNodes[])
		throws ProfileException, InstallException
	{
		NNL newNNL = null;
		boolean instFlag, instedFlag;
		int stat = 1;

		try {
			Profile installedProfile = Driver.getInstance().getInstalledProfile();

			// First, clone the Node reference.

			instFlag = install(destLoc);
			instedFlag = installed(destLoc);
			// The node is copied into the installed profile only if it is flagged to install and
			// not yet installed at this location. Otherwise only the relationship is fixed up, and
			// 2 is returned.
			if (instFlag == true && instedFlag == false) {
				InstallNode newNode = (InstallNode) clone();
				// The clone is handed back to the caller through newNodes[0].
				newNodes[0] = newNode;
				newNode.setProfile(installedProfile);
				installedProfile.checkAndRegisterObject(addedNode);
				NNL p = getParentNNL(parentNode);

				if (p != null)
					newNNL = (NNL) p.clone();

				// The clone is linked under addedNode here. The loop below therefore only drops
				// the replaced node's link to addedNode, so that addedNode does not end up with
				// two links.
				addRelationship(addedNode, newNode, newNNL);

				if (getLicense() != null)
					newNode.setLicense((ProductLicense) getLicense().clone());

				// Clone each of new the Node's SSAs.

				for (int i = 0; i < getSSACnt(); i++) {
					SSA newSSA = (SSA) getSSA(i).clone();
					newSSA.setNodeID(newNode);

					newNode.addSSA(newSSA);
				}

				// Set the node's installed flag.

				setInstalled(destLoc);

				// Find any existing installed node that this one replaces.

				InstallLocation removeLocs[] = new InstallLocation[1];
				InstallNode removeNode = getDestinationNode(destLoc, removeLocs);

				if (Driver.debugBeAdd())
					System.out.println("InstallNode.beAdd: adding node " + this + ", existing IP node found: " + removeNode);

				// Attach the destination location to the new node.

				if (getDestinationLocationCnt(false) > 0) {
					// The new node reuses the replaced node's location if there is one. Otherwise
					// it uses the template location's IP location, which is cloned once and cached
					// on the template so that later nodes share it.
					InstallLocation tmpDestLoc = null;

					// If an existing node was found, its destination location
					// is used as our destination as well.

					if (removeLocs[0] != null)
						tmpDestLoc = removeLocs[0];
					else {

						// Get any IP location, and if not available, clone the
						// template's DestinationLocation into an IP location.

						tmpDestLoc = getDestinationLocation(0).getIPLocation();
						if (tmpDestLoc == null) {
							tmpDestLoc = (InstallLocation) getDestinationLocation(0).clone();
							getDestinationLocation(0).setIPLocation(tmpDestLoc);
						}
					}

					// Generate the link that joins the new destination location with
					// the new destination node.

					newNode.setDestinationLocation(tmpDestLoc);
				}

				// Reconnect the parents of the replaced node.

				if (removeNode != null) {
					// Every parent of the replaced node other than addedNode is moved over to the
					// new node.
					for (long i = removeNode.getParentCnt(); i > 0; i --) {
						InstallNode parentNode1 = removeNode.getParent(0);

						// Move the parent link to the new node unless it's the
						// node we're adding to; otherwise just delete it.

						if (parentNode1 != addedNode) {
							removeRelationship(parentNode1, removeNode);
							addRelationship(parentNode1, newNode, null);
						}
						else {
							removeRelationship(parentNode1, removeNode);
						}
					}

					// Now that we've done that fix up,
					// remove the old Install Product node.

					removeNode.beRemove(installType, removeLocs[0]);
				}

				// The structural changes are stored before beAddCustom runs. The legacy flag is
				// then stored by the second storeObjects call.
				installedProfile.storeObjects();

				// Perform any custom functionality

				stat = beAddCustom(destLoc);

				// Mark the new node legacy if needed.

				if (needLegacySet(destLoc))
					newNode.setLegacy();

				installedProfile.storeObjects();
			}
			else {
				if (Driver.debugBeAdd()) {
					if (instFlag == false)
						System.out.println("Install flag not set for node " + this);

					if (instedFlag == true)
						System.out.println("Installed flag set for node " + this);
				}

					beFixup(addedNode, destLoc);
					installedProfile.storeObjects();

				stat = 2;
			}
		}
		catch (CloneNotSupportedException caughtException) {
			System.out.println("InstallNode:Install:CloneNotSupportedException caught");
			caughtException.printStackTrace();

			throw new ProfileException(caughtException.getMessage());
		}
		catch (InstallCancelException caughtException) {
			// Cancellation is rethrown without the stack trace printed by the handlers below.
			throw caughtException;
		}
		catch (InstallException caughtException) {
			System.out.println("InstallNode:beAdd:InstallException caught");
			caughtException.printStackTrace();

			throw caughtException;
		}
		catch (ProfileException caughtException) {
			System.out.println("InstallNode:beAdd:ProfileException caught");
			caughtException.printStackTrace();

			throw caughtException;
		}
		return stat;
	}

	/**
	 * Remove a node and all its children from the system, and update
	 * appropriate system status files.
	 */
	public int beRemove(byte installType, InstallLocation destLoc)
		throws InstallException
	{
		long i, childCnt;

		/* A node with no parent is an extraneous IP node.  It must be deleted.
		 **/

		if (getParentCnt() == 0) {
			// Only a node with no parents is removed. Any other node returns 0 and is left in
			// place.
			try {
				// We're deleting the install product node.  Get the real destination
				// location from myself, if I have one.  If not, use the supplied location.

				if (destinationLocation != null)
					destLoc = destinationLocation;

				if (Driver.debugBeAdd())
					System.out.println("InstallNode.beRemove: removing IP node " + this + ", location " + destLoc);

				// A custom result of 1 stops the removal before any SSA, location, child or the
				// node itself is deleted.
				if (beRemoveCustom(destLoc) == 1)
					return 1;

				for (i = 0; i < getSSACnt(); i ++)
					removeSSA(getSSA(i));

				// Remove the InstallLocation instance.

				if (destinationLocation != null) {
					// The field is cleared before the location's own beRemove runs.
					destinationLocation = null;
					destLoc.beRemove();
				}

				Profile installedProfile = Driver.getInstance().getInstalledProfile();

				// Remove each child, from the last one to the first.

				i = childCnt = getChildCnt();
				// Children are removed from last to first, so the indexes of the children not yet
				// visited stay valid while links are dropped.
				while (i > 0) {
					i --;
					InstallNode child = getChild(i);

					// The link is dropped before the child's beRemove. That call only deletes a
					// node left with no parents.
					removeChild(child);
					child.beRemove(installType, destLoc);
				}

				// Finally, delete myself from the profile.

				installedProfile.objDelete(this);

				// Then commit this change to the persistent storage manager.

				installedProfile.storeObjects();
			}
			catch (ProfileException caughtException) {
			}
		}
		// A ProfileException during removal is dropped, and 0 is still returned.
		return 0;
	}

	/**
	 * Just return the node ID.
	 */
	String getNodeID()
	{
		return getIDName();
	}

	/**
	 * Apply any settings, such as UserDefined Settings SSAs or Primitive SSAs
	 */
	public void beApplySettings(InstallNode node){
		for(long i = 0L, limit = getInstalledSSACnt(); i < limit; i ++){
			getInstalledSSA(i).beApplySettings();
		}
	}

	/**
	 * Complete processing after installation.
	 */
	public void beComplete(InstallLocation destLoc){
	}
 	/**
	 * Find any loops in the install tree.
	 *
	 * Set the "been here" flag and recurse into the children.  If a node that
	 * has been here is reached again, it is returned all the way back up the
	 * stack; otherwise null is returned.
	 *
	 * At the end, unset the "been here" flag.
	 */
	public InstallNode checkForLoop()
	{
		long i;
		InstallNode badNode = null;

		// A node reached again while still on the current path is returned as the loop point. Each
		// node clears its mark before returning, so sibling subtrees that share a child are not
		// reported as loops.
		if (beenHere())
			return this;

		setBeenHere();
		i = 0;
		while (i < getChildCnt()) {
			badNode = getChild(i).checkForLoop();
			if (badNode != null)
				break;

			i ++;
		}
		unSetBeenHere();

		return badNode;
	}

	/**
	 * Default not to perform processing.
	 */
	public boolean hasLicense()
	{
		return false;
	}

	/**
	 * Default to not performing processing.
	 */
	public void resetValidateScreen(int depthLimit){}


	/**
	 * Default to not performing processing.
	 */
	public void resetSettings(int depthLimit){}


	/**
	 * Default to not performing processing.
	 */
	public void resetFilters(int depthLimit){}


	/**
	 * Default to not performing processing.
	 */
	public void resetLicense(int depthLimit){}


	/**
	 * Reset all destination location data.
	 *
	 * Resets the display flags of the destination locations.
	 */
	public void resetLocation(int depthLimit){
		int limit = getDestinationLocationCnt(false);
		// Any exception while resetting stops the loop silently. Locations after the failing one
		// keep their display flags.
		try{
			for(int i = 0; i < limit; i ++){
				getDestinationLocation(i).resetDisplayFlag();
			}
		}
		catch(Exception ex){
		}
	}

    public String getImage()
	{
		return "";
	}

	/**
	 * Clone this object.
	 */
	public Object clone()
		throws CloneNotSupportedException
	{
		InstallNode i = (InstallNode) super.clone();
		// The clone gets no source or destination location. beAdd attaches its own location to the
		// clone.
		i.destinationLocation = null;			// MUST not clone connection.
		i.sourceLocation = null;				// MUST not clone connection.
		i.setInstallOption(getInstallOption());	// Clone the new node's
		i.flags = flags;						// option.  Clone flags!

		return i;
	}

	/**
	 * This overloads equals rather than overriding equals(Object), so collections keep using
	 * identity. Two nodes match when their ID name, total destination location count and child
	 * count are equal.
	 */
	public boolean equals(InstallNode node)
	{
		boolean answer = false;

		if (getIDName().equals(node.getIDName()) &&
			getDestinationLocationCnt(true) == node.getDestinationLocationCnt(true) &&
			getChildCnt() == node.getChildCnt()) {
			answer = true;
		}
		return answer;
	}

	/**
	 * Find a node of the given class, optionally at the given destination
	 * location and session.
	 **/
	public static InstallNode findNode(
		Profile profile,
		String className,
		String destLocString,
		int   destLocSession,
	  boolean ifDescendants)
		throws ProfileException, InstallException
	{
		InstallNode     node;

		// With destLocString null, the first InstallNode is returned. Otherwise a node matches if
		// one of its locations has that ID, ignoring case, and the same session unless
		// destLocSession is -1. A node with no locations also matches.
		Enum objEnum=findPersistent(profile,className,ifDescendants);
		while (objEnum.hasMoreElements() == true) {
			node = (InstallNode) objEnum.nextElement();
            if( !(node instanceof InstallNode ) )
				continue;

			/* destLocString should be destination location string!!!!
			*/
			if(destLocString == null ){
				return node;
			}

			int m, destCnt;

			destCnt = node.getDestinationLocationCnt(true);

			for (m = 0; m < destCnt; m ++) {
				InstallObject location = (InstallObject) node.getDestinationLocation(m);

				if (location.getIDName().equalsIgnoreCase(destLocString) == true) {

					// This continue moves on to the node's next location, not to the next node.
					if (destLocSession != -1 && location.getSessionNumber() != destLocSession)
						continue;

					return node;
				}
			}
			if(destCnt==0){
				return node;
			}
		}
		return null;
	}

	public static InstallNode findNode(Profile profile, String className )
		throws ProfileException
	{
		InstallNode node;
		Enum objEnum=findPersistent(profile,className,true);
		while ( objEnum.hasMoreElements() == true ) {
			node = (InstallNode) objEnum.nextElement();
			// Return the first InstallNode found, else continue the search.
			if (node instanceof InstallNode == true )
				return node;
		}
		return null;
	}

	public static InstallNode findNode(Profile profile, String className, String destLocString, int  destLocSession )
		throws ProfileException, InstallException
	{
		return findNode(profile, className,  destLocString, destLocSession, true);
	}

	/**
	 * Returns true if this node has a choice screen to display.
	 */
	public boolean hasChoiceScreen(){
		long displayableCount = 0;
		long choiceCount = 0;

		// In phase 1, only products and bundles are checked, and only child products not yet
		// displayed count. In other phases, child products and modules count, and files never have
		// a choice screen.
		int phase = FeDriver.getFeDriver().getPhaseFlag();

		if( phase != 1 ){
			if( this instanceof InstallFile ){
				return false;
			}
			displayableCount = getDisplayableChildCnt();
			for (long j = 0; j < displayableCount; j ++ ){
					InstallNode node = getDisplayableChild(j);

					// The count stops at the first null child.
					if(node == null)break;
					if( (node instanceof InstallProduct) ||
						 (node instanceof InstallModule) ){
							choiceCount++;
						}
					}
		}else if( (this instanceof InstallProduct) ||
							( this instanceof InstallBundle) ){
								displayableCount = getDisplayableChildCnt();
								for (long j = 0; j < displayableCount; j ++ ){
											InstallNode node = getDisplayableChild(j);
											if(node == null)break;
											if( (node instanceof InstallProduct) &&
												node.displayed() == false ){
													choiceCount++;
												}
								}
						 }

		// More than one choice and some changeable children are required. The screen is then shown
		// in phase 2 or if this node has not yet been displayed.
		if( ( displayableCount > 0 ) &&
			hasChangeableChildren() &&
			choiceCount > 1 ){
			if( (phase == 2 ) ||
				(this.displayed() == false ) ){
					return true;
				}
			}
		return false;
	}

	public String getHelp(){
		return "";
	}


	/*
	 * ================================
	 * Dump functions
	 * ================================
	 */

	private void pad(int i)
	{
		int j;

		for (j = 0; j < i; j ++) {
			System.out.print("   ");
		}

		return;
	}

	void dumpThis()
	{
		System.out.println("NODE " + getIDName());

		return;
	}

	void dump(int padNum)
	{
		long i, childCnt;

		// The padding grows after the node's own line, so its locations, license, SSAs and
		// children are indented one level deeper.
		pad(padNum ++);					// dump yourself.
		dumpThis();

		if (sourceLocation != null) {
			pad(padNum);
			System.out.println("SOURCE LOC. " + ((InstallObject) sourceLocation).getIDName());
			sourceLocation.dump(padNum);
		}

		if (destinationLocation != null) {
			pad(padNum);
			System.out.println
				("DEST LOC.  " + ((InstallObject) destinationLocation).getIDName());
			destinationLocation.dump(padNum);
		}

		if (getLicense()!= null) {
			pad(padNum);
			System.out.println("LICENSE "+getLicense().getClass()+" "+((InstallObject) getLicense()).getIDName());
		}

		i = 0;
		childCnt = getSSACnt();
		while (i < childCnt) {
			pad(padNum);

			SSA ssa = getSSA(i);
			System.out.println("SSA "+ssa.getClass()+" "+((InstallObject) ssa).getIDName());
			i ++;
		}

		i = 0;
		childCnt = getChildCnt();
		while (i < childCnt) {
			getChild(i).dump(padNum);
			i ++;
		}

		return;
	}

	/**
	 * Nothing to collect by default.
	 */
	public void gcChildren()
	{
		return;
	}

	protected void finalize()
	{
		if (printMemoryDiagnostics()) {
			System.out.print("Node gc ");
			System.out.println(getObjName());
		}

		return;
	}

	//
	// POET/Persistence methods.
	//

	public int _pt_getClassId(){
		return _pt_metaInstallNode.InstallNodeId;
	}
	/**
	 * There are six slots after the superclass's. The slot numbers in _pt_readSlot and
	 * _pt_writeSlot must stay in the same order and agree with this count.
	 */
	public int _pt_getNumberOfSlots(){
		return super._pt_getNumberOfSlots() + 6;
	}
	public void _pt_readSlot(int slotIndex, SlotReader reader)
	{
		// Slot numbers are relative to the end of the superclass's slots. Lower indexes fall to
		// the default branch and reach the superclass.
		int slot = slotIndex - super._pt_getNumberOfSlots();
		switch (slot){
			case 0: sourceLocation = (InstallLocation)reader.readObject();
				break;
			case 1: destinationLocation = (InstallLocation)reader.readObject();
				break;
			case 2: flags = reader.readInt();
				break;
			case 3: installOption = reader.readInt();
				break;
			case 4: parent = (InstallNode)reader.readObject();
				break;
			case 5: modifyDataIndex = reader.readInt();
				break;
			default:super._pt_readSlot(slotIndex,reader);
				break;
		}
	}

	public void _pt_writeSlot(int slotIndex, SlotWriter writer){
		int slot = slotIndex - super._pt_getNumberOfSlots();
		switch (slot){
			case 0: writer.writeObject((Object) sourceLocation);
				break;
			case 1: writer.writeObject((Object) destinationLocation);
				break;
			case 2: writer.writeInt(flags);
				break;
			case 3: writer.writeInt(installOption);
				break;
			case 4: writer.writeObject((Object) parent);
				break;
			case 5: writer.writeInt(modifyDataIndex);
				break;
			default:super._pt_writeSlot(slotIndex,writer);
				break;
		}
	}
	public InstallNode( ObjectController controller ){
		super(controller);
	}

}

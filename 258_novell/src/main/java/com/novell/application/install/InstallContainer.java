package com.novell.application.install;

import com.novell.application.install.images.ZipImage;
import com.novell.application.install.ui.FeImagePanel;
import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.InstallLog;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ResponseFile;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.Util;

import java.awt.BorderLayout;
import java.awt.Image;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.BitSet;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class InstallContainer extends InstallNode implements Cloneable,
		Serializable {

	static final long serialVersionUID = -8524535810734645381L;

	private static int adCounter = 0;

	// begin persistent data
	private TranslatableString descriptiveName;

	private TranslatableString longDescription;

	private String bitmapFileName;

	private ProductLicenseProxy license;

	private LinkArrayProxy children;

	private LinkArrayProxy parents;

	private LinkArrayProxy filters;

	private Ad ad;

	private long cumulativeDiskSpace;

	private int numberOfFiles;

	// end persistent data

	// begin client transients
	private transient long feProcessChildCnt = 0L;

	private transient boolean gotFEProcessChildCnt = false;

	// end client transients

	// the node identifier.
	private transient String nodeID;

	private static ClassInfo[] attributeList = null;

	static int locount = 0;

	/**
	 * InstallContainer constructor. leaf nodes of the tree are not containers.
	 * by default a container is selected, not displayable, and its children
	 * are inclusive.
	 */
	public InstallContainer() {
		// By default a container is selected, hidden, and includes its children.
		setSelected();
		unSetDisplayable();
		setChildrenInclusive();
	}

	/**
	 * Use to place a link to a filter in the interview tree
	 * 
	 * @param f
	 */
	public void addFilterDisplayLink(Filter f) {
		// The filter list is created on the first link.
		if (this.filters == null)
			this.filters = new LinkArray();
		NFL nflTemp = new NFL();
		nflTemp.setFilter(f);
		nflTemp.setNode(this);
		nflTemp.setDisplayable();
		this.filters.add(nflTemp);

	}

	/**
	 * Add this relationship.
	 * 
	 * @param f
	 * @param fi
	 * @param triggerOnChangeable
	 * @param triggerOnSelected
	 * @param triggerOnDisplayable
	 * @throws InstallException
	 */
	public void addFilterEvaluateLink(Filter f, FilterItem fi,
			boolean triggerOnChangeable, boolean triggerOnSelected,
			boolean triggerOnDisplayable) throws InstallException {
		// An evaluate link needs a filter item, because evaluateNFL receives it.
		if (fi == null)
			throw new NullPointerException();
		if (this.filters == null)
			this.filters = new LinkArray();
		NFL nflTemp = new NFL();
		nflTemp.setFilter(f);
		nflTemp.setNode(this);
		nflTemp.setFilterItem(fi);
		if (triggerOnChangeable == true)
			nflTemp.setAffectsChangeable();
		if (triggerOnSelected == true)
			nflTemp.setAffectsSelected();
		if (triggerOnDisplayable == true)
			nflTemp.setAffectsDisplayable();

		this.filters.add(nflTemp);

	}

	/**
	 * Use to specify the filter / node relationship.
	 * 
	 * @param f
	 * @param nfl
	 */
	public void addFilterWithLink(Filter f, NFL nfl) {
		if (this.filters == null)
			this.filters = new LinkArray();
		nfl.setFilter(f);
		nfl.setNode(this);

		// The check runs after the filter and node are set, so a rejected link has already been
		// modified.
		if (nfl.getFilterItem() == null && !nfl.isDisplayable())
			throw new NullPointerException();

		this.filters.add(nfl);

	}

	/**
	 * Add the specified node as a child of this node with the specified link.
	 * 
	 * @param parent
	 * @param child
	 * @throws ProfileException
	 */
	public void addRelationship(InstallNodeProxy parent,
			InstallNodeProxy child, NNLProxy linkIn) throws ProfileException {
		// Only containers may hold children. The same check and message are used in
		// removeRelationship.
		if (parent.isContainer() == false) {
			String label = "InstallContainer.ParentNotAContainer";
			Object[] parms = new Object[2];
			parms[0] = child.getIDName();
			parms[1] = parent.getIDName();
			throw new ProfileException(new PropertiesMsgFile().getMessage(label, parms));
		}
		NNLProxy l = null;
		if (parent.getChildren() == null)
			parent.setChildren(new LinkArray());
		// A container child is joined through an NNL that is stored in both the parent's children
		// and the child's parents. A leaf child is stored directly in the parent's children and
		// has a single parent.
		if (child.isContainer()) {
			// Without a supplied link, a new NNL is created. It is optional only for a product
			// child or a bundle parent.
			if (linkIn == null) {
				l = new NNL();
				// if the child is a product or the parent is a bundle the
				// nnl is optional.
				if (child.isProduct() || parent.isBundle())
					l.setOptional();
			} else
				l = linkIn;
			l.setParent(parent);
			l.setChild(child);
			parent.getChildren().add(l);
			if (child.getParents() == null)
				child.setParents(new LinkArray());
			child.getParents().add(l);

			// The link is bound to the parent's profile only when the parent has one.
			Profile profile = parent.getMyProfile();
			if (profile != null)
				profile.bindObject(l);
		} else {
			// Leaf children carry no link, so a supplied link is rejected.
			if (linkIn != null) {
				String label = "InstallContainer.NoNNLAllowed";
				Object[] parms = new Object[2];
				parms[0] = child.getIDName();
				parms[1] = parent.getIDName();
				throw new ProfileException(new PropertiesMsgFile().getMessage(label, parms));
			}
			// A leaf may have only one parent. Adding it a second time throws instead of
			// re-linking it.
			if (child.getParent() != null) {
				String label = "InstallContainer.OnlyOneParentAllowed";
				Object[] parms = new Object[2];
				parms[0] = child.getIDName();
				parms[1] = parent.getIDName();
				throw new ProfileException(new PropertiesMsgFile().getMessage(label, parms));
			}
			parent.getChildren().add(child);
			child.setParentVariable(parent);

		}

	}

	/**
	 * Builds the attribute table once, on first use, and shares it across all instances.
	 * "imageFileName" is the attribute name for the bitmapFileName field.
	 */
	private static void checkAndInitAttributeList() throws ClassNotFoundException {

		if (attributeList == null) {
			BitSet flagSet = new BitSet();
			BitSet flagSet2 = new BitSet();
			flagSet2.set(4);
			flagSet.set(3);
			attributeList = new ClassInfo[10];
			attributeList[0] = new ClassInfo("descriptiveName", Class
					.forName("com.novell.application.install.TranslatableString"),
					null, null);
			attributeList[1] = new ClassInfo("longDescription", Class
					.forName("com.novell.application.install.TranslatableString"),
					null, null);
			attributeList[2] = new ClassInfo("cumulativeDiskSpace",
					Class.forName("java.lang.Long"),
					"Disk space in bytes", flagSet2);
			attributeList[3] = new ClassInfo("imageFileName", Class
					.forName("java.lang.String"), null, null);
			attributeList[4] = new ClassInfo("license", Class
					.forName("com.novell.application.install.ProductLicenseProxy"),
					null, null);
			// The trailing ClassInfo describes the element type held by a LinkArray attribute.
			ClassInfo li = new ClassInfo(null, Class
					.forName("com.novell.application.install.NNLProxy"),
					null, null);
			attributeList[5] = new ClassInfo("children", Class
					.forName("com.novell.application.install.LinkArray"),
					null, null, li);
			li = new ClassInfo(null, Class
					.forName("com.novell.application.install.NNLProxy"),
					null, null);
			attributeList[6] = new ClassInfo("parents", Class
					.forName("com.novell.application.install.LinkArray"),
					null, null, li);
			li = new ClassInfo(null, Class
					.forName("com.novell.application.install.NFL"), null, null);
			attributeList[7] = new ClassInfo("filters", Class
					.forName("com.novell.application.install.LinkArray"),
					null, null, li);
			attributeList[8] = new ClassInfo("ad", Class
					.forName("com.novell.application.install.Ad"), null, null);
			attributeList[9] = new ClassInfo("numberOfFiles",
					Class.forName("java.lang.Integer"),
					null,
					flagSet2);

		}

	}

	protected boolean checkForLocations(InstallLog log) {
		boolean bCheckOk = true;
		// Both checks always run, so a node missing both locations logs two messages.
		if (getSourceLocation(true) == null) {
			PropertiesMsgFile pmf = new PropertiesMsgFile();
			Object[] parms = new Object[2];
			parms[0] = getIDName();
			parms[1] = this.getClass().getName();
			log.writeLogFile(
					this,
					1,
					4,
					3,
					pmf.getMessage("InstallNodeProxy.NoSourceLocation", parms));
			bCheckOk = false;
		}
		if ((getDestinationLocationCnt(true) == 0)) {
			PropertiesMsgFile pmf = new PropertiesMsgFile();
			Object[] parms = new Object[2];
			parms[0] = getIDName();
			parms[1] = this.getClass().getName();
			log.writeLogFile(
					this,
					1,
					4,
					3,
					pmf.getMessage("InstallNode.NoDestinationLocation", parms));
			bCheckOk = false;
		}
		return bCheckOk;
	}

	public Object clone() throws CloneNotSupportedException {
		// The copy is shallow. The link arrays and license are dropped so the clone shares no
		// relationship lists with this node.
		InstallContainer ic = (InstallContainer) super.clone();
		ic.setLicense( null );
		ic.setChildren(null);
		ic.setParents(null);
		ic.setFilters(null);
		ic.feProcessChildCnt = 0;
		ic.gotFEProcessChildCnt = false;
		// The names are rebuilt from the resolved messages. A null value is ignored by the
		// setters, so an empty string is stored instead.
		ic.setDescriptiveName(getDescriptiveName());
		ic.setLongDescription(getLongDescription());
		ic.setBitmapFileName(getBitmapFileName());
		
	
		return ic;

	}

	public boolean dbRemove(InstallLog log) {
		setDescriptiveName(null);
		setLongDescription(null);
		setLicense(null);
		setAd(null);
		int objectRemoveCntTemporaryOnly = 0;
		try {
			// remove parents
			if (getParents() != null) {
				// removeRelationship shrinks the parents list, so the loop runs from its end.
				// The removeAll that follows clears any links that are still left.
				for (int index = (int) getParentCnt() - 1; index >= 0; index--) {
					removeRelationship(getParent(index), this);

				}
				getParents().removeAll();
				setParents(null);
			}
			// remove children
			if (getChildren() != null) {
				for (int index = (int) getChildCnt() - 1; index >= 0; index--) {
					removeRelationship(this, getChild(index));

				}
				getChildren().removeAll();
				setChildren(null);
			}
			// remove filter relationships
			if (filters != null) {
				// Filter links are only dropped from the list here. They are not unlinked from
				// their filters.
				int cnt = (int) getFilterCnt();
				NFL[] nfls = new NFL[cnt];
				for (int i = 0; i < cnt; i++)
					nfls[i] = getNFL(i);
				filters.removeAll();
				filters = null;
				for (int i = 0; i < nfls.length; i++)
					nfls[i] = null;
			}
		} catch (ProfileException pe) {
			// When a relationship fails to be removed, the base removal is skipped and false is
			// returned.
			pe.printStackTrace();
			return false;

		}

		return super.dbRemove(log);
	}

	public boolean dbValidRelationship(InstallNodeProxy parent,
			InstallNodeProxy child) {

		// A file node can never act as a parent.
		if (parent instanceof InstallFile)
			return false;

		return super.dbValidRelationship(parent, child);

	}

	public boolean dbValidate(InstallLog log) {

		return super.dbValidate(log);

	}

	/**
	 * Evaluate the filter bits.
	 * 
	 * @return a boolean indicating the success of the method.
	 */
	public boolean evaluateFilters() {
		// In the first step the flags affected by each filter are cleared and
		// the filter evaluation is started. The filters are then evaluated and
		// their results intersected.
		long filterCnt = getFilterCnt();
		// Starts with every bit set, so the first contributing filter's bits pass through
		// unchanged. If no filter contributes, it stays -1 and no flag is set again below.
		int intersectValue = -1;
		int evaluateCnt = 0;
		int filterCntTemporary = 0;
		// The first pass clears every flag an evaluating link affects and starts every filter. It
		// must finish before any evaluateNFL call, so that no filter sees a half-reset state.
		for (long i = 0; i < filterCnt; i++) {
			NFL nfl = getNFL(i);
			// Evaluate the the filter if and only if displayable flag is
			// false.
			if (nfl.isDisplayable() == false) {

				if (nfl.affectsSelected() == true) {
					selected();
					unSetSelected();
				}
				if (nfl.affectsChangeable() == true)
					unSetChangeable();
				if (nfl.affectsDisplayable() == true) {
					displayable();
					unSetDisplayable();
				}
				Filter filter = nfl.getFilter();
				filter.startEvaluate();
			}
		}
		// The second pass feeds each evaluating link to its filter. One filter may receive several
		// links.
		for (long i = 0; i < filterCnt; i++) {
			NFL nfl = getNFL(i);
			// Evaluate the the filter if and only if displayable flag is
			// false.
			if (nfl.isDisplayable() == false) {
				Filter filter = nfl.getFilter();
				filter.evaluateNFL(nfl);
			}

		}
		// The third pass ANDs together the bits of each filter whose haveReadEvaluation() is
		// false. For example, 7 & 5 = 5 sets changeable and displayable, while selected stays
		// cleared from the first pass.
		for (long i = 0; i < filterCnt; i++) {
			// Evaluate the the filter if and only if displayable flag is
			// false.

			if (getNFL(i).isDisplayable() == false) {
				Filter filter = getFilter(i);
				boolean boolValue = filter.haveReadEvaluation();
				if (boolValue == false) {
					intersectValue = intersectValue & filter.getEvaluatedBits();
				}
			}
		}
		// apply the intersected bits: 1 changeable, 4 displayable, 2 selected
		if (intersectValue != -1) {
			ToolKit.getDefaultToolKit().getCurrentSection();
			ToolKit.getDefaultToolKit().getCustomChoicePanel();
			boolean selectedFlag = false;
			boolean displayableFlag = false;
			if ((intersectValue & 1) != 0)
				setChangeable();
			if ((intersectValue & 4) != 0) {
				setDisplayable();
				displayableFlag = true;

			}
			if ((intersectValue & 2) != 0) {
				setSelected();
				selectedFlag = true;

			}
		}
		return true;

	}

	public void fillAttributes(InstallNodeProxy copy) {
		try {

			// copy base class attributes
			super.fillAttributes(copy);

			
			InstallObjectProxy aLicense = getLicense();
			if (aLicense != null) {
				copy.setLicense((ProductLicenseProxy) aLicense.serialClone());
		
			}
			// clone all children
			long cnt = getChildCnt();
			// copy all the children to a list
			Vector childList = new Vector((int) cnt);
			Vector flagList = new Vector((int) cnt);
			for (long i = 0; i < cnt; i++) {
				InstallNodeProxy child = getChild(i);
				InstallObjectProxy childNNL = getChildNNL(i);
				if (childNNL != null)
					flagList.addElement((BitSet) childNNL
							.getAttribute("flags"));
				else
					flagList.addElement(null);
				InstallNodeProxy childClone = (InstallNodeProxy) child
						.serialClone();

			
	
				childList.addElement(childClone);
		
			}

			// remove any child relationships the copy already holds.
			for (long i = copy.getChildCnt(); i > 0; i--) {
				removeRelationship(copy, copy.getChild(i - 1));
			}

			// create new relationships with the new children.
			int childListSizeTemp = childList.size();
			IpNNL newNNL;
			for (int i = 0; i < childListSizeTemp; i++) {
				newNNL = null;	
				BitSet flag = (BitSet) flagList.elementAt(i);
				// A new link is made only where the original child had an NNL. Leaf clones get
				// null, because addRelationship rejects a link for a non-container child.
				if (flag != null)
					newNNL = new IpNNL();
                copy.addRelationship(copy, (InstallNodeProxy) childList
						.elementAt(i), newNNL);
				// The flags are set after addRelationship, on the link that has just been
				// attached.
				if (flag != null)
					newNNL
							.setAttribute("flags", (BitSet) flagList
									.elementAt(i));

			}
			// lastly set the nonobject attributes
			copy.setFilters(null);
			copy.setDescriptiveName(getDescriptiveName());
			copy.setLongDescription(getLongDescription());
			copy.setBitmapFileName(getBitmapFileName());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Perform garbage collection on the children list.
	 * 
	 */
	public void gcChildren() {
		if (children != null)
			children.gcLinks();
	}

	/**
	 * Get the child with the specified "selected", "changeable", or
	 * "displayable" flag is set. this method is necessary because BitSet arrays
	 * should not be used.
	 * 
	 * @param index
	 *            the index of the child in the desired list.
	 * @param flag
	 *            an integer specifying the child list. values are (0 selected,
	 *            1 changeable, or 2 displayable)
	 * @return a reference to the child or null if the child could not be found.
	 */
	public InstallNodeProxy getAChild(int index, int flag) {
		// The index counts only the children whose chosen flag is set. With selected flags [yes,
		// no, yes], index 1 returns the third child. A flag outside 0 to 2 matches nothing.
		int aindex = 0;
		for (long i = 0; i < getChildCnt(); i++) {
			InstallNodeProxy currentChild = getChild(i);
			boolean used = false;
			switch (flag) {
			case 0:
				if (currentChild.selected() == true)
					used = true;
				break;
			case 1:
				if (currentChild.changeable() == true)
					used = true;
				break;
			case 2:
				if (currentChild.displayable() == true)
					used = true;
				break;
			default:
				break;
			}
			if (used == true) {
				if (aindex == index)
					return currentChild;
				aindex++;
			}
		}
		return null;
	}

	/**
	 * Count the number of children that have the specified "selected",
	 * "changeable", or "displayable" flag set. This method is necessary because
	 * BitSet arrays should not be used.
	 * 
	 * @param flag
	 *            an integer specifying the child list. values are (0 selected,
	 *            1 changeable, or 2 displayable)
	 * @return the number of children with the flag set.
	 */
	public int getAChildCnt(int flag) {
		// Uses the same flag codes as getAChild. An unknown flag gives 0.
		int aindex = 0;
		for (long i = 0; i < getChildCnt(); i++) {
			InstallNodeProxy currentChild = getChild(i);
			boolean used = false;
			switch (flag) {
			case 0:
				if (currentChild.selected() == true)
					used = true;
				break;
			case 1:
				if (currentChild.changeable() == true)
					used = true;
				break;
			case 2:
				if (currentChild.displayable() == true)
					used = true;
				break;
			default:
				break;
			}
			if (used == true) {
				aindex++;
			}
		}
		return aindex;
	}

	public Ad getAd() {
		return this.ad;
	}

	public int getAttrCount() throws ClassNotFoundException {

		checkAndInitAttributeList();
		return super.getAttrCount() + attributeList.length;
	}

	public ClassInfoProxy getAttrItem(int index)
			throws ClassNotFoundException {

		checkAndInitAttributeList();
		int baseClassAttrCnt = super.getAttrCount();
		if (index < baseClassAttrCnt) {
			return super.getAttrItem(index);
		} else {

			if (index < (baseClassAttrCnt + attributeList.length)) {

				return attributeList[index - baseClassAttrCnt];
			} else {
				return null;
			}
		}

	}

	public ClassInfoProxy getAttrItem(String name)
			throws ClassNotFoundException {

		// Local names are checked before the base class, so a local entry hides a base entry with
		// the same name.
		checkAndInitAttributeList();
		for (int index = 0; index < attributeList.length; index++) {
			ClassInfo ci = attributeList[index];
			if (ci.getName().equals(name)) {
				return ci;
			}
		}
		return super.getAttrItem(name);
	}

	public Object getAttribute(String name) {
		if (name.equals("descriptiveName")) {
			return descriptiveName;
		} else if (name.equals("longDescription")) {
			return longDescription;
		} else if (name.equals("cumulativeDiskSpace")) {
			// The persisted total seeds the base final size only while that size is still 0. For
			// example, a stored 2048 with a final size of 0 sets and returns 2048. A nonzero final
			// size is returned unchanged.
			if (cumulativeDiskSpace > 0L) {
				if (super.getFinalSize() == 0)
					super.setFinalSize(cumulativeDiskSpace);
			}
			return new Long(super.getFinalSize());
		} else if (name.equals("numberOfFiles")) {
			return new Integer(getNumberOfFiles());
		} else if (name.equals("thisNodeNumberOfFiles")) {
			return new Integer(getNumberOfFiles());
		} else if (name.equals("imageFileName")) {
			return bitmapFileName;
		} else if (name.equals("license")) {
			return license;
		} else if (name.equals("children")) {
			return getChildren();
		} else if (name.equals("parents")) {
			return getParents();
		} else if (name.equals("filters")) {
			return filters;
		} else if (name.equals("ad")) {
			return ad;
		} else {
			return super.getAttribute(name);
		}
	}

	public String getBitmapFileName() {
		return bitmapFileName;
	}

	public InstallNodeProxy getChild(long index) {
		if (getChildren() == null) {
			return null;
		}
		// Entries are either NNLs for container children or the nodes themselves for leaf
		// children.
		Object obj = getChildren().get((int) index );
		if (obj instanceof NNLProxy) {
			return ((NNLProxy) obj).getChild();
		} else {
			return (InstallNodeProxy) obj;
		}
	}

	public long getChildCnt() {
		if (getChildren() == null) {
			return 0L;
		} else {
			return getChildren().size();
		}
	}

	public NNLProxy getChildNNL(long index) {
		NNLProxy nnl = null;
		if (getChildren() == null) {
			return null;
		}
		Object obj = getChildren().get((int) index);
		if (obj instanceof NNLProxy) {
			// A leaf entry has no link, so null is returned for it.
			return (NNL) obj;
		} else {
			return null;
		}
	}

	public LinkArrayProxy getChildren() {
		return children;
	}

	/**
	 * Get the descriptive name of this container.
	 * 
	 * @return a string representing the name, or an empty string.
	 */
	public String getDescriptiveName() {
		String name = "";
		if (descriptiveName != null) {
			name = descriptiveName.getMessage();
		}
		return name;
	}

	public InstallNodeProxy getDisplayableChild(int index) {
		return getAChild(index, 2);
	}

	public InstallNodeProxy getDisplayableChild(long index) {
		// Matches getAChild with flag 2, but takes a long index.
		LinkArray linkArray = null;
		InstallNodeProxy child = null;
		long aindex = 0;
		if (getChildren() == null) {
			return null;
		}
		for (int i = 0; i < getChildCnt(); i++) {

			child = getChild(i);
			if (child.displayable() == true) {
				if (aindex == index) {
					return child;
				}
				aindex++;
			}

		}
		return null;

	}

	public int getDisplayableChildCnt() {
		return getAChildCnt(2);

	}

	public Filter getFilter(long index) {
		NFL nfl = getNFL(index);

		return nfl.getFilter();
	}

	/**
	 * Get the number of NFLs that are attached to this node.
	 * 
	 * @return a long containing the count of all NFLs atteached to this node
	 */
	public long getFilterCnt() {
		if (filters == null)
			return 0L;
		else
			return filters.size();
	}

	/**
	 * Get the list of filter links attached to this node.
	 * 
	 * @return a reference to the list of filter links.
	 */
	public LinkArrayProxy getFilters() {
		return filters;
	}

	public String getHelp() {

		return "choice.html";
	}

	public String getImage() {

		if (this.bitmapFileName != null)
			return bitmapFileName;
		// With no image of its own, the node falls back to its first parent's image, walking up
		// the chain.
		if (this.getParentCnt() > 0)
			return this.getParent(0).getImage();
		return null;
	}

	public ProductLicenseProxy getLicense() {
		return license;
	}

	/**
	 * Get the long description of this container.
	 * 
	 * @return a string representing the description, or an empty string.
	 */
	public String getLongDescription() {
		String name = "";
		if (longDescription != null) {
			name = longDescription.getMessage();
		}
		return name;
	}

	/**
	 * Get the NFL that contains informaton about evaluating the filter. The NLF
	 * is also passed to the filter evaluation method.
	 * 
	 * @param index
	 *            the index to the list of NFLs attached to this node.
	 * @return a reference to the NFL
	 */
	public NFL getNFL(long index) {
		if (filters == null)
			return null;
		NFL nfl = (NFL) filters.get((int) index);
		return nfl;
	}

	public String getNodeID() {
		// The ID name is cached on first use. The field is transient, so it is looked up again
		// after deserialization.
		if (nodeID == null || nodeID.equals("")) {
			nodeID = getIDName();
		}
		return nodeID;
	}

	public int getNumberOfFiles() {
		// The persisted count is pushed into the base count only while the base count is still
		// zero.
		if (this.numberOfFiles > 0 && this.thisNodeNumberOfFiles == 0) {

			super.setNumberOfFiles(this.numberOfFiles);
		}
		return super.getNumberOfFiles();
	}

	public InstallNodeProxy getParent(long index) {
		if (getParents() == null) {
			return null;
		}
		// The parents list holds only NNLs, so the cast holds for lists built by addRelationship.
		InstallNodeProxy child = ((NNLProxy) getParents().get((int) index))
				.getParent();
		return child;
	}

	public long getParentCnt() {
		if (getParents() == null) {
			return 0L;
		}
		long size = getParents().size();
		return size;
	}

	public NNLProxy getParentNNL(long index) {
		if (getParents() == null) {
			return null;
		} else {
			return (NNLProxy) getParents().get((int) index);
		}

	}

	public NNLProxy getParentNNL(InstallNodeProxy parent) {
		for (int i = 0; i < getParentCnt(); i++) {
			// The parents are compared by identity, not by equals.
			if (getParentNNL(i).getParent() == parent) {
				return getParentNNL(i);
			}
		}
		return null;
	}

	public LinkArrayProxy getParents() {
		return parents;
	}

	public long getProcessChildCnt() {
		NNLProxy nnl = null;
		if (getChildren() == null) {
			return 0L;
		}
		// The count is computed once and cached. Children added or removed later are not reflected
		// until the node is deserialized again, because both transient fields then start at 0 and
		// false.
		if (gotFEProcessChildCnt == false) {
			for (int i = 0; i < getChildCnt(); i++) {
				nnl = getChildNNL(i);
				// Leaf children have no NNL, so they are never counted as processing children.
				if (nnl != null) {
					if (nnl.skipProcessing() == false) {
						this.feProcessChildCnt++;
					}
				}
			}
			gotFEProcessChildCnt = true;
		}
		return feProcessChildCnt;
	}

	public InstallNodeProxy getProcessingChild(long index) {
		NNLProxy child = null;
		long aindex = 0;
		if (getChildren() == null) {
			return null;
		}
		// Uses the same rule as getProcessChildCnt, so indices line up with that count.
		for (int i = 0; i < getChildCnt(); i++) {
			child = getChildNNL(i);
			if (child != null) {
				if (child.skipProcessing() == false) {
					if (aindex == index) {
						return child.getChild();
					}
					aindex++;
				}
			}
		}
		return null;
	}

	public InstallNodeProxy getSelectedChild(int index) {
		return getAChild(index, 0);

	}

	public int getSelectedChildCnt() {
		return getAChildCnt(0);

	}

	public JPanel getSummaryPanel() {
		// get the disk size
		long diskSize = this.getCumulativeDiskSpace();
		String objectSize;
		PropertiesMsgFile pmf = new PropertiesMsgFile();
		// A size of 0 or less shows a blank label instead of "0 MB".
		if (diskSize > 0)
			objectSize = Util.formatMB(diskSize) + " " + pmf.getMessage("MB");
		else
			objectSize = " ";
		JPanel aPanel = new ListObject(this, getDescriptiveName(), objectSize);

		return aPanel;
	}

	public boolean hasChangeableChildren() {
		return getAChildCnt(1) > 0;
	}

	public boolean hasDisplayableChildren() {
		return getDisplayableChildCnt() > 0;
	}

	public boolean hasLicense() {
		return license != null;
	}

	/**
	 * Allow the object to respond to the interview completion.
	 */
	public void interviewComplete() throws InstallException {
		super.interviewComplete();
		// The counter is static and shared by all containers. It restarts at 0 on the first
		// interview completion, so ad IDs are numbered from 0 in each run.
		if (InstallNode.isFirstInterviewComplete == true)
			InstallContainer.adCounter = 0;
		ResponseFile rf = Driver.getInstance().getResponseFile();
		if (ad != null) {
			InstallLocation il = (InstallLocation) ad.getLocation();
			rf.putString("Advertisement", "AD ID#" + adCounter++, il
					.getLocalPath()
					+ Util.getFileSeparator()
					+ ad.getFileName()
					+ ","
					+ ad.getDisplayTimeInSeconds());
		}
		long cnt = getFilterCnt();
		for (long i = 0; i < cnt; i++) {
			NFL nfl = getNFL(i);
			// Only displayable filter links have settings to save.
			if (nfl.isDisplayable()) {
				nfl.getFilter().saveSettingsToResponseFile();
			}
		}
		if (license != null) {
			license.saveSettingsToResponseFile();
		}

	}
	public boolean isContainer() {
		return true;
	}

	public void logit(String message) {
	}

	/**
	 * If a license is attached to this InstallContainer and a license envelope
	 * is present, the changeable and selected flags are cleared when no valid
	 * license is found and set otherwise.
	 */
	public boolean nodeAnalyze() {

		// The license overrides the selected and changeable flags only when a license envelope is
		// present. Otherwise the existing flags are kept.
		if (license != null && Driver.getInstance().getLicenseEnvelope() != null) {
			if (license.hasAValidLicense() == false) {
				unSetSelected();
				unSetChangeable();
			} else {
				setSelected();
				setChangeable();
			}
		}
		return preSelectionAnalyze();

	}

	public void postRead() {
	}

	private void readObject(ObjectInputStream in) throws IOException,
			ClassNotFoundException, ProfileException {
		// Transient fields are not read from the stream. They come back as 0, false and null.
		in.defaultReadObject();
		gethashstate();
		postRead();

	}

	public void registerFilterPanels(PanelManager panelManager) {
		long cnt = getFilterCnt();
		NFL nfl;
		for (long i = 0; i < cnt; i++) {
			nfl = getNFL(i);
			if (nfl.isDisplayable()) {
				// For database version 141, the panel key gets a "pre" prefix. The filter's index
				// is passed as the panel number.
				if (Driver.getInstance().getDBVersion() == 141)
					nfl.getFilter().registerPanels(panelManager, (int) i,
							"pre" + getIDName());
				else
					nfl.getFilter().registerPanels(panelManager, (int) i,
							getIDName());
			}
		}
	}

	public void registerLicensePanels(PanelManager panelManager) {
		if (license != null) {
			// Uses the same prefix rule as registerFilterPanels.
			if (Driver.getInstance().getDBVersion() == 141) {
				license.registerPanels(panelManager, 0, "pre" + this
						.getIDName());
			} else
				license.registerPanels(panelManager, 0, this.getIDName());
		}

	}

	/**
	 * remove the relationship(parent and child) are removed from this Install
	 * object.
	 * 
	 * @param parent
	 * @param child
	 * @throws ProfileException
	 */
	public void removeRelationship(InstallNodeProxy parent,
			InstallNodeProxy child) throws ProfileException {

		long cnt;
		NNLProxy link;
		if (parent.isContainer() == false) {
			String label = "InstallContainer.ParentNotAContainer";
			Object[] parms = new Object[2];
			parms[0] = child.getIDName();
			parms[1] = parent.getIDName();
			throw new ProfileException(new PropertiesMsgFile().getMessage(label, parms));
		}
		// remove any reference of child from the parent's children.
		cnt = parent.getChildCnt();
		int i = 0;
		boolean found = false;
		// Only the first matching entry is removed. On break, i keeps the matching index, which is
		// reused below.
		for (i = 0; i < cnt; i++) {
			if (parent.getChild(i) == child) {
				found = true;
				break;
			}
		}
		if (found == true) {
			parent.getChildren().remove(i);
			if (child.isContainer() == true) {
				cnt = child.getParentCnt();
				found = false;
				// A container child also holds the link in its parents list. That link is removed
				// there too, its ends are detached, and it is deleted from the parent's profile.
				for (i = 0; i < cnt; i++) {
					if (child.getParent(i) == parent) {
						found = true;
						break;
					}
				}
				if (found == true) {
					link = child.getParentNNL(i);
					child.getParents().remove(i);
					link.setParent(null);
					link.setChild(null);
					Profile profile = parent.getMyProfile();
					if (profile != null) {
						profile.objDelete(link);
					}
				}

			} else {
				// A leaf child only keeps a back-reference, so clearing that is enough.
				child.setParentVariable( null);
			}
		}

	}

	public void resetFilters(int mode) {
	}

	public void resetLicense(int mode) {
	}

	/**
	 * Returns a serializable copy of this object, cached after the first call.
	 */
	public InstallObjectProxy serialClone() {
		// The copy is cached. Changes made after the first call do not show in later results.
		if( serialIpObject != null ) {
			return serialIpObject;
		}
		IpInstallContainer copy = new IpInstallContainer();
		fillAttributes(copy);
		// now give subclasses a chance to add their specific features to the
		// clone.
		serializeCustom(copy);
		serialIpObject = copy;
		return copy;
	}

	public void setAd(Ad ad) {
		this.ad = ad;
	}

	public void setAttribute(String name, Object value) {
		if (name.equals("descriptiveName")) {
			this.descriptiveName = (TranslatableString) value;
		} else if (name.equals("longDescription")) {
			this.longDescription = (TranslatableString) value;
		} else if (name.equals("cumulativeDiskSpace")) {
			super.setFinalSize(((Long) value).longValue());
		} else if (name.equals("numberOfFiles")) {
			super.setNumberOfFiles(((Integer) value).intValue());

		} else if (name.equals("thisNodeNumberOfFiles")) {
			// Zeroing the persisted count stops getNumberOfFiles from overriding the value set
			// here.
			this.numberOfFiles = 0;
			super.setNumberOfFiles(((Integer) value).intValue());

		} else if (name.equals("imageFileName")) {
			this.bitmapFileName = (String) value;
		} else if (name.equals("bitmapFileName")) {
			this.bitmapFileName = (String) value;
		} else if (name.equals("license")) {
			this.license = (ProductLicenseProxy) value;
		} else if (name.equals("children")) {
			if( getChildren() == null ) {
				setChildren( new LinkArray() );
			}
			this.setChildren((LinkArrayProxy) value);
		} else if (name.equals("parents")) {
			if( getParents() == null ) {
				setParents( new LinkArray() );
			}
			this.setParents((LinkArrayProxy) value);
		} else if (name.equals("filters")) {
			if( getFilters() == null ) {
				setFilters( new LinkArray() );
			}
			this.setFilters((LinkArrayProxy) value);
		} else if (name.equals("ad")) {
			this.ad = (Ad) value;
		} else {
			super.setAttribute(name, value);
		}
	}

	public void setBitmapFileName(String fileName) {
		this.bitmapFileName = fileName;
	}

	public void setChildren(LinkArrayProxy children) {
		this.children = children;
	}

	public void setCumulativeDiskSpace(long cumulativeDiskSpace) {
	}

	public void setDescriptiveName(String descriptiveName) {
		// Null is ignored, so these setters cannot clear a name that is already set.
		if (descriptiveName != null) {
			this.descriptiveName = new TranslatableString(descriptiveName);
		}
	}

	public void setFilters(LinkArrayProxy filters) {
		this.filters = filters;
	}

	public void setLicense(ProductLicenseProxy license) {
		this.license = license;
	}

	public void setLongDescription(String longDescription) {
		if (longDescription != null) {
			this.longDescription = new TranslatableString(longDescription);
		}
	}

	public void setNumberOfFiles(int numberOfFiles) {
	}

	public void setParents(LinkArrayProxy parents) {
		this.parents = parents;
	}

	public void setProfile(Profile prof) throws ProfileException {
		super.setProfile(prof);
		long fcnt = getFilterCnt();
		// Filter links and parent links get the new profile. Child links are reached through the
		// children's own parents lists.
		for (long i = 0; i < fcnt; i++) {
			NFL nfl = this.getNFL(i);
			nfl.setProfile(prof);
		}
		long pcnt = getParentCnt();
		for (long i = 0; i < pcnt; i++) {
			this.getParentNNL(i).setProfile(prof);
		}

	}

	/**
	 * Sort the children in ascending childOrder.
	 */
	public void sortChildren() {
		// This is a bubble sort on childOrder that stops after a pass with no swap. Only adjacent
		// pairs where both entries are NNLs to InstallObjects can swap, so leaf entries stay where
		// they are.
		boolean done = false;
		int listSize = 0;
		LinkArrayProxy childArray = getChildren();
		listSize = (int) getChildCnt();
		Vector childList = new Vector(listSize);

		for (int i = 0; i < listSize; i++) {
			childList.addElement(childArray.get(i));
		}

		for (int i = 0; i < listSize; i++) {
			done = true;
			for (int j = 0; j < listSize - 1; j++) {
				Object child1 = childList.elementAt(j);
				Object child2 = childList.elementAt(j + 1);
				if (child1 instanceof NNLProxy && child2 instanceof NNLProxy) {
					InstallNodeProxy n1 = ((NNL) child1).getChild();
					InstallNodeProxy n2 = ((NNL) child2).getChild();
					if (n1 instanceof InstallObject
							&& n2 instanceof InstallObject) {
						if (((InstallObject) n1).getChildOrder() > ((InstallObject) n2)
								.getChildOrder()) {
							logit(" making a switch with " + getName());
							done = false;
							childList.setElementAt(child2, j);
							childList.setElementAt(child1, j + 1);
						} else {
							logit("children were in order " + getName());
							InstallObject io1 = (InstallObject) n1;
							InstallObject io2 = (InstallObject) n2;
							logit("child1=" + io1.getChildOrder() + " "
									+ io1.getName() + " child2="
									+ io2.getChildOrder() + " "
									+ io2.getName());

						}
					} else {
						logit("children were not installobject " + getName());
					}
				} else {
					logit("children were not NNLs " + getName());
				}
			}
			if (done == true)
				break;
		}
		// The sorted order is written back into the same array. A null array means the count was 0
		// and nothing happened.
		if (childArray != null) {
			childArray.removeAll();
			for (int i = 0; i < listSize; i++)
				childArray.add(childList.elementAt(i));
			setChildren( childArray);
		}

	}
	static class ListObject extends JPanel {
		private final InstallContainer installContainer;

		public ListObject(InstallContainer installContainer,
				String descriptiveName, String objectSize) {
			super();
			this.installContainer = installContainer;
			Image productBitmap = null;
			// get the bitmap
			productBitmap = (new ZipImage()).getImage("prdct.gif");

			// format and add the component
			setLayout(new BorderLayout(6, 6));
			FeImagePanel feImagePanel = new FeImagePanel(productBitmap);
			JPanel container = new JPanel();
			container.setLayout(new BorderLayout());
			container.add(feImagePanel, BorderLayout.NORTH);
			this.add(container, BorderLayout.WEST);

			JLabel jLabel = new JLabel(descriptiveName);
			jLabel.setFont(Driver.getInstance().getFont());
			JLabel jLabel2 = new JLabel(objectSize);
			jLabel2.setFont(Driver.getInstance().getFont());
			this.add(jLabel, BorderLayout.CENTER);
			this.add(jLabel2, BorderLayout.EAST);
		}
	}
}

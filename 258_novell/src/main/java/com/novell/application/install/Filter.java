package com.novell.application.install;

import com.novell.application.install.util.InstallLog;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ResponseFile;
import com.novell.application.install.util.ToolKit;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.BitSet;

/**
 * A Filter is an object of type InstallObject that specifies the data needed to
 * produce a Filter UI used to provide end user interaction for selective
 * installation of files that go in the product install. The Filter UI produced
 * at run time should be in the context of a panel and the Filter object should
 * contain the filterMessage and tabName attributes.
 * <p>
 * Other classes interact with Filters via a defined set of attributes and
 * methods.
 * 
 */
public class Filter extends InstallObject implements Serializable {

	/**
	 * Keep this value fixed so that instances serialized earlier still deserialize into this
	 * class.
	 */
	static final long serialVersionUID = 543765980679129912L;

	/**
	 * Distinct powers of two, so evaluateNFL can OR them together into evaluatedBits.
	 */
	public static final int CHANGEABLE = 1;

	public static final int SELECTED = 2;

	public static final int DISPLAYABLE = 4;

	private String helpFile;

	private String iconFileName = null;

	private TranslatableString filterMessage;

	private TranslatableString tabName;

	private LinkArray filterItems;

	private boolean multiValued = false;

	private boolean choiceRequired = true;

	/**
	 * Not serialized. After deserialization the UI is rebuilt on demand and the response file is
	 * read again.
	 */
	private transient FilterUI filterUI = null;

	private transient int evaluatedBits;

	private transient boolean readEvaluation;

	private transient boolean initializedResponseFile = false;

	/**
	 * Transient. Default deserialization leaves this null, so postRead must rebuild it from
	 * longFlags before any display accessor is used.
	 */
	private transient BitSet flags = new BitSet();

	// the following is used to persist transient BitSet flags
	private long longFlags;

	private static ClassInfo attributeList[] = null;

	public void addFilterItem(FilterItem item) {
		if (filterItems == null)
			filterItems = new LinkArray();
		filterItems.add(item);
	}

	private static void checkAndInitAttributeList() throws ClassNotFoundException {
		if (attributeList == null) {
			// filter items for linked filter items
			ClassInfo subClassInfo = new ClassInfo(null, Class.forName("com.novell.application.install.FilterItem"), null, null);

			attributeList = new ClassInfo[8];
			attributeList[0] = new ClassInfo("iconFileName", Class.forName("java.lang.String"), null, null);
			attributeList[1] = new ClassInfo("filterMessage", Class.forName("com.novell.application.install.TranslatableString"), null, null);
			attributeList[2] = new ClassInfo("tabName", Class.forName("com.novell.application.install.TranslatableString"), null, null);
			attributeList[3] = new ClassInfo("filterItems", Class.forName("com.novell.application.install.LinkArray"), null, null, subClassInfo);
			attributeList[4] = new ClassInfo("multiValued", Class.forName("java.lang.Boolean"), null, null);
			attributeList[5] = new ClassInfo("choiceRequired", Class.forName("java.lang.Boolean"), null, null);
			attributeList[6] = new ClassInfo("helpFile", Class.forName("java.lang.String"), null, null);
			// The names map in order to bits 0, 1 and 2, the same positions used by displayAlways,
			// displayInMain and displayInCustom.
			attributeList[7] = new ClassInfo("flags", Class.forName("java.util.BitSet"), "DISPLAY_ALWAYS,DISPLAY_IN_MAIN,DISPLAY_IN_CUSTOM", null);
		}
	}

	/**
	 * NFLs that reference this filter are removed first, then the item list is emptied and
	 * dropped, and only then does the superclass removal run.
	 */
	public boolean dbRemove(InstallLog log) {
		removeNFLRelationships(log);

		if (filterItems != null)
			filterItems.removeAll();

		filterItems = null;
		return super.dbRemove(log);
	}

	/**
	 * All three checks run even after one fails, so each missing piece gets its own log entry.
	 */
	public boolean dbValidate(InstallLog log) {
		boolean answer;
		answer = super.dbValidate(log);
		if (!answer)
			return answer;

		// check if filterMessage is null or ""
		if (getFilterMessage() == null || getFilterMessage().equals("")) {
			doLog(log, "Filter.NoFilterMessage", "Object ID %0 of class Filter has no filter message.");
			answer = false;
		}
		// check if tabName is null or ""
		if (getTabName() == null || getTabName().equals("")) {
			doLog(log, "Filter.NoTabName", "Object ID %0 of class Filter has no tab name.");
			answer = false;
		}

		if (getFilterItemsCount() < 1) {
			doLog(log, "Filter.NoFilterItems", "Object ID %0 of class Filter has no filter items.");
			answer = false;
		}
		return answer;
	}

	public boolean displayAlways() {
		return flags.get(0);
	}

	public boolean displayInCustom() {
		return flags.get(2);
	}

	public boolean displayInMain() {
		return flags.get(1);
	}

	/**
	 * Log validation errors to the result display.
	 * 
	 * @param log
	 *            log to write to
	 * @param key
	 *            key in properties file
	 * @param defaultString
	 *            default error message
	 */
	private void doLog(InstallLog log, String key, String defaultString) {
		PropertiesMsgFile pmf = new PropertiesMsgFile();

		Object args[] = new Object[1];
		args[0] = getIDName();
		log.writeLogFile(this, 1, 4, 3, pmf.getMessage(key, defaultString, args));
	}

	/**
	 * Evaluates a Filter against a NFL
	 */
	public void evaluateNFL(NFL nfl) {

		// check if the filter item of the NFL has been selected
		if (isValueSet(nfl.getFilterItem())) {
			if (nfl.affectsChangeable())
				evaluatedBits = evaluatedBits | Filter.CHANGEABLE;
			if (nfl.affectsSelected())
				evaluatedBits = evaluatedBits | Filter.SELECTED;
			if (nfl.affectsDisplayable())
				evaluatedBits = evaluatedBits | Filter.DISPLAYABLE;
		}
	}

	/**
	 * Return an attribute count The attrCount is incremented by the number of
	 * attributes added to the superclass.
	 * 
	 * @return int number of attributes
	 */
	public int getAttrCount() throws ClassNotFoundException {
		checkAndInitAttributeList();
		int attrCount = attributeList.length + super.getAttrCount();

		return attrCount;
	}

	/**
	 * Returns ClassInfo for attribute based on index provided. Called from
	 * superclass based on request for attribute at specific index. If index
	 * does not match an attribute, request is passed back to superclass so it
	 * can match the attribute at that indext.
	 * 
	 * The index is based on the number of elements in the superclass attribute
	 * list since the index value specified is "absolute" or cumulative based on
	 * any superclass attributes.
	 * 
	 * @param index
	 *            for which attribute is requested
	 * @return ClassInfo for attribute, or null if there is no match.
	 */
	public ClassInfoProxy getAttrItem(int index) throws ClassNotFoundException {
		checkAndInitAttributeList();
		int superCount = super.getAttrCount();
		// see if there is a match on an index for superclass
		if (index < superCount)
			return super.getAttrItem(index);
		// see if there is a match on index for this list
		else if (index < (superCount + attributeList.length))
			return attributeList[index - superCount];
		return null;
	}

	/**
	 * Return the ClassInfo for the specified attribute name
	 * 
	 * 
	 * @param name
	 *            name of attribute whose ClassInfo is requested
	 * 
	 * @return ClassInfo of attribute requested, or null if there is no match
	 * 
	 * 
	 */
	public ClassInfoProxy getAttrItem(String name) throws ClassNotFoundException {
		ClassInfo item = null;
		checkAndInitAttributeList();
		for (int i = 0; i < attributeList.length; i++) {
			item = attributeList[i];
			if (item.getName().equals(name))
				return item;
		}
		// there wasn't found a match in the list so check superclass
		return super.getAttrItem(name);
	}

	/**
	 * Return the object for the specified attribute name
	 * 
	 * 
	 * @param attrName
	 *            name of attribute whose object is requested
	 * 
	 * @return Object of attribute requested, or null if there is no match
	 * 
	 * 
	 */
	public Object getAttribute(String attrName) {
		Object attrObject = null;
		if (attrName.equals("filterMessage"))
			attrObject = (Object) filterMessage;
		else if (attrName.equals("iconFileName"))
			attrObject = (Object) iconFileName;
		else if (attrName.equals("tabName"))
			attrObject = (Object) tabName;
		else if (attrName.equals("filterItems"))
			attrObject = (Object) filterItems;
		else if (attrName.equals("multiValued"))
			attrObject = (Object) new Boolean(multiValued);
		else if (attrName.equals("choiceRequired"))
			attrObject = (Object) new Boolean(choiceRequired);
		else if (attrName.equals("helpFile"))
			attrObject = (Object) helpFile;
		else if (attrName.equals("flags"))
			attrObject = (Object) flags;
		else
			attrObject = super.getAttribute(attrName);

		return attrObject;
	}

	public boolean getChoiceRequired() {
		return choiceRequired;
	}

	/**
	 * Marks the result as read, so haveReadEvaluation reports true until the next startEvaluate.
	 */
	public int getEvaluatedBits() {
		readEvaluation = true;
		return evaluatedBits;
	}

	public FilterItem getFilterItems(int index) {
		FilterItem answer = null;
		if (filterItems == null)
			return null;
		try {
			answer = (FilterItem) filterItems.get(index);
		} catch (ArrayIndexOutOfBoundsException e) {
			throw (e);
		}
		return answer;
	}

	public int getFilterItemsCount() {
		if (filterItems != null)
			return filterItems.size();
		else
			return 0;
	}

	public String getFilterMessage() {
		String translatable = null;
		if (filterMessage != null)
			translatable = filterMessage.getMessage();
		return translatable;
	}

	public String getHelpFile() {
		return helpFile;
	}

	/**
	 * A null or empty name is replaced by "fltr.gif" and stored, so later calls and
	 * getAttribute("iconFileName") also see it.
	 */
	public String getIconFileName() {
		if (iconFileName == null || (iconFileName.equals(""))) {
			iconFileName = new String("fltr.gif");
		} else if (iconFileName.length() > 0) {
			return iconFileName;
		}
		return iconFileName;
	}

	public boolean getMultiValued() {
		return multiValued;
	}

	public String getTabName() {
		String tabNameStr = null;
		if (tabName != null)
			tabNameStr = tabName.getMessage();
		return tabNameStr;
	}

	public boolean haveReadEvaluation() {
		return readEvaluation;
	}

	/**
	 * Runs once per instance. The guard is transient, so a deserialized instance reads the
	 * response file again.
	 */
	public void initResponseFile() {
		if (initializedResponseFile) {
			return; // we only initialize once
		}

		initializedResponseFile = true;

		String filterName = getIDName();
		FilterItem parent;
		int selections = getFilterItemsCount();

		// get prompt status from response file
		ToolKit toolKit = new ToolKit();
		ResponseFile responseFile = toolKit.getResponseFile();

		// "prompt" equal to "true" sets bit 0 and any other value clears it. An exception while
		// reading leaves bit 0 unchanged.
		try {
			String strPrompt = responseFile.getString(filterName, "prompt");
			if (strPrompt.equals("true")) {
				setDisplayAlways();
			} else {
				unSetDisplayAlways();
			}
		} catch (Exception e) {
		}

		for (int i = 0; i < selections; i++) {
			parent = getFilterItems(i);
			String parsedResponse = toolKit.getResponseFile().getString(filterName, (String) parent.getAttribute("name"));
			// An item with no entry keeps its current selection, and the loop continues with the
			// next item.
			if (parsedResponse == null) {
			} else if (parsedResponse.equals("true")) {
				parent.setIsSelected(true);
			} else {
				parent.setIsSelected(false);
			}
		}
	}

	public boolean isValueSet(FilterItem item) {
		return item.getIsSelected();
	}

	/**
	 * flags is persisted through longFlags because the BitSet field itself is transient.
	 */
	public void postRead() {
		super.postRead();
		flags = ClassInfo.convertLongToBitSet(longFlags);
	}

	public void preWrite() {
		super.preWrite();
		longFlags = ClassInfo.convertBitSetToLong(flags);
	}

	private void readObject(ObjectInputStream s) throws IOException, ClassNotFoundException, ProfileException {
		s.defaultReadObject();
		gethashstate();
		postRead();
	}

	/**
	 * The UI is created once and reused. tabName must be set by the first call. Display flags are
	 * only cleared here, never set. In silent mode the UI is still prepared but no panel is added.
	 */
	public void registerPanels(PanelManager panelManager, int instanceId, String filterName) {
		String panelId = "filter" + instanceId;
		if (filterUI == null) {
			filterUI = new FilterUI(this, tabName.getMessage(), "filter.html", panelId);
		}

		// 2 = custom display flag, 1 = main display flag
		if (displayInCustom() == false)
			filterUI.unSetDisplayFlags(2);

		if (displayInMain() == false)
			filterUI.unSetDisplayFlags(1);

		ToolKit toolKit = new ToolKit();
		// don't add panel if in silent mode
		if (!toolKit.getSilentMode())
			panelManager.addPanel(filterName, filterUI);
	}

	/**
	 * An index at or beyond the item count is ignored.
	 */
	public void removeFilterItem(int index) {
		// we check whether we have linkarray within the Filter
		if (filterItems == null)
			return;
		if (index >= getFilterItemsCount()) {
			// return and do not remove if the index is out of bound. 
			return;
		}
		filterItems.remove(index);
	}

	public void removeFilterItem(FilterItem item) {
		// we check whether we have linkarray within the Filter
		if (filterItems == null)
			return;
		filterItems.remove(item);
	}

	/**
	 * A ProfileException is printed and swallowed, so dbRemove still goes on to remove the items
	 * and the object.
	 */
	private void removeNFLRelationships(InstallLog log) {
		Enum rels = null;

		try {
			rels = getMyProfile().findObjects("com.novell.application.install.NFL", "filter", this);
			while (rels.hasMoreElements()) {
				NFL nfl = (NFL) rels.nextElement();
				nfl.dbRemove(log);
				getMyProfile().unbindObject(nfl);
			}
		} catch (ProfileException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Writes the same section and keys that initResponseFile reads. "prompt" is written only when
	 * bit 0 is set after evaluatePrompt. Each item is stored as "true" or "false" under its "name"
	 * attribute.
	 */
	public void saveSettingsToResponseFile() {
		String filterName = getIDName();
		long numberItems = getFilterItemsCount();
		ToolKit toolKit = new ToolKit();
		String strPrompt = toolKit.getResponseFile().getString(filterName, "prompt");
		// prompt state: 0 = true, 1 = false, 2 = not set
		if (strPrompt == null) {
			InstallObject.evaluatePrompt(this.flags, 2);
		} else if (strPrompt.equals("true")) {
			InstallObject.evaluatePrompt(this.flags, 0);
		} else {
			InstallObject.evaluatePrompt(this.flags, 1);
		}
		if (displayAlways()) {
			toolKit.getResponseFile().putString(filterName, "prompt", "true");
		}
		for (long i = 0; i < numberItems; i++) {
			FilterItem parent = getFilterItems((int) i);
			String value = ((String) parent.getAttribute("name"));
			String selected = (parent.getIsSelected()) ? "true" : "false";
			toolKit.getResponseFile().putString(filterName, value, selected);
		}
	}

	public void setAttribute(String attrName, Object attrObject) {
		if (attrName.equals("filterMessage"))
			filterMessage = (TranslatableString) attrObject;
		else if (attrName.equals("iconFileName"))
			iconFileName = (String) attrObject;
		else if (attrName.equals("tabName"))
			tabName = (TranslatableString) attrObject;
		else if (attrName.equals("filterItems"))
			filterItems = (LinkArray) attrObject;
		else if (attrName.equals("multiValued"))
			multiValued = ((Boolean) attrObject).booleanValue();
		else if (attrName.equals("choiceRequired"))
			choiceRequired = ((Boolean) attrObject).booleanValue();
		else if (attrName.equals("helpFile"))
			helpFile = (String) attrObject;
		else if (attrName.equals("flags"))
			flags = (BitSet) attrObject;
		else
			super.setAttribute(attrName, attrObject);

	}

	public void setChoiceRequired(boolean choiceRequired) {
		this.choiceRequired = choiceRequired;
	}

	public void setDisplayAlways() {
		flags.set(0);
	}

	public void setDisplayInCustom() {
		flags.set(2);
	}

	public void setDisplayInMain() {
		flags.set(1);
	}

	public void setFilterMessage(String filterMsg) {
		filterMessage = new TranslatableString(filterMsg);
	}

	public void setHelpFile(String helpFile) {
		this.helpFile = helpFile;
	}

	public void setMultiValued(boolean multiValued) {
		this.multiValued = multiValued;
	}

	public void setTabName(String tabName) {
		this.tabName = new TranslatableString(tabName);
	}

	/**
	 * Resets the state accumulated by evaluateNFL and the read marker.
	 */
	public void startEvaluate() {
		evaluatedBits = 0;
		readEvaluation = false;
	}

	public void unSetDisplayAlways() {
		flags.clear(0);
	}

	public void unSetDisplayInCustom() {
		flags.clear(2);
	}

	public void unSetDisplayInMain() {
		flags.clear(1);
	}

	private void writeObject(ObjectOutputStream s) throws IOException {
		preWrite();
		s.defaultWriteObject();
	}
}

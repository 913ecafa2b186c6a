/*
 * Holds a persisted set of filter items plus exclude patterns, and turns them into the list of
 * path patterns to leave out. The attribute table, named get/set and numbered slot read/write all
 * use one order: filter, filterItems, exclude, alwaysExclude, placed after the superclass's own
 * entries, so a change to one must be made in all. Field reads go through _pt_preRead and writes
 * through _pt_preWrite. getExcludeList builds one ';' string from the exclude entries of
 * unselected items, matched by position, plus alwaysExclude, and splits it. beInitResponseFile can
 * set each item's selection from a response file first.
 */
package com.novell.application.install;

import COM.POET.odmg.ODMGRuntimeException;
import COM.POET.odmg.collection.VArrayOfObject;
import COM.POET.odmg.imp.ObjectController;
import COM.POET.odmg.imp.PersistentObject;
import COM.POET.odmg.imp.SlotReader;
import COM.POET.odmg.imp.SlotWriter;

import java.util.StringTokenizer;

/**
 
  FileGroupFilter is a construct that allows filter definitions.
  It extends InstallObject.
  
  Attributes:
  filter         - - the Filter this object belongs to
  filterItems    - - A list of FilterItem objects
  exclude        - - comma separated excludes, one per filter item
  alwaysExclude  - - excludes that always apply
  
*/
public class FileGroupFilter extends InstallObject implements PersistentObject
{

	private Filter filter;
	private VArrayOfObject filterItems;
	/**
	 * Comma-separated, one entry per filter item. Entries are joined with ';' and later split on
	 * ';', so a single entry may itself hold several ';'-separated patterns.
	 */
	private String exclude;
	private String alwaysExclude;

	/**
	 * Built once, on first use, by checkAndInitAttributeList; every attribute query calls that
	 * first.
	 */
	private static ClassInfo[] attributeList = null;

	/**
	 * Static, so setSeparatorChar on any instance changes the separator that getExcludeList uses
	 * for every instance.
	 */
	public static char sepChar = '\\';


	public FileGroupFilter()
	{
	}

	private static void checkAndInitAttributeList() throws ClassNotFoundException
	{
		if (attributeList == null) {

			// Describes the element type (FilterItem) of the filterItems collection and is passed
			// as the extra argument of its entry.
			ClassInfo filterItemsClassInfo = new ClassInfo(
			null,
			Class.forName("com.novell.application.install.FilterItem"),
			null,
			null);

			// Entry order must match the case numbers in _pt_readSlot and _pt_writeSlot, and the 4
			// added in _pt_getNumberOfSlots.
			attributeList = new ClassInfo[4];
			attributeList[0] = new ClassInfo(
			"filter",
			Class.forName("com.novell.application.install.Filter"),
			null,
			null);
			attributeList[1] = new ClassInfo(
			"filterItems",
			Class.forName("COM.POET.odmg.collection.VArrayOfObject"),
			null,
			null,
			filterItemsClassInfo);
			attributeList[2] = new ClassInfo(
			"exclude",
			Class.forName("java.lang.String"),
			null,
			null);
			attributeList[3] = new ClassInfo(
			"alwaysExclude",
			Class.forName("java.lang.String"),
			null,
			null);
		}
	}

	public int getAttrCount() throws ClassNotFoundException
	{
		checkAndInitAttributeList();
		return attributeList.length + super.getAttrCount();
	}

	public ClassInfo getAttrItem(int index) throws ClassNotFoundException
	{
		checkAndInitAttributeList();
		int superAttrCount = super.getAttrCount();
		// Superclass attributes come first. For example, with 5 superclass attributes index 6
		// gives attributeList[1] (filterItems), and index 9 or above gives null.
		if (index < superAttrCount) {
			return super.getAttrItem(index);
		} else if (index < superAttrCount + attributeList.length) {
			return attributeList[index - superAttrCount];
		} else {
			return null;
		}
	}

	public void setAttribute(String attrName, Object value)
	{
		// Names not matched here fall through to the superclass. A value of the wrong type fails
		// at the cast with a ClassCastException.
		if (attrName.equals("filter")) {
			((FileGroupFilter) _pt_preWrite(null)).filter = (Filter) value;
			return;
		}
		if (attrName.equals("filterItems")) {
			((FileGroupFilter) _pt_preWrite(null)).filterItems = (VArrayOfObject) value;
			return;
		}
		if (attrName.equals("exclude")) {
			((FileGroupFilter) _pt_preWrite(null)).exclude = (String) value;
			return;
		}
		if (attrName.equals("alwaysExclude")) {
			((FileGroupFilter) _pt_preWrite(null)).alwaysExclude = (String) value;
			return;
		}
		super.setAttribute(attrName, value);
	}

	public Object getAttribute(String attrName)
	{
		if (attrName.equals("filter")) {
			return ((FileGroupFilter) _pt_preRead(null)).filter;
		}
		if (attrName.equals("filterItems")) {
			return ((FileGroupFilter) _pt_preRead(null)).filterItems;
		}
		if (attrName.equals("exclude")) {
			return ((FileGroupFilter) _pt_preRead(null)).exclude;
		}
		if (attrName.equals("alwaysExclude")) {
			return ((FileGroupFilter) _pt_preRead(null)).alwaysExclude;
		}
		return super.getAttribute(attrName);
	}


	public void postRead()
	{
		super.postRead();
	}

	public void preWrite()
	{
		super.preWrite();
	}

	public void setSeparatorChar(char c)
	{
		sepChar = c;
	}

	public String[] getExcludeList()
	{
		String exList = createExcludeString();
		// Empty tokens are dropped by StringTokenizer, so the leading ';' that createExcludeString
		// adds when only alwaysExclude is present does not yield an empty pattern.
		StringTokenizer st = new StringTokenizer(exList, ";");
		int count = st.countTokens();
		String[] listArray = new String[count];
		for (int i = 0; i < count; i++) {
			listArray[i] = st.nextToken().trim();
			// Backslashes become sepChar only when the token has no sepChar yet. With sepChar '/',
			// "x\y" becomes "x/y", while "a/b\c" is left as is; with the default '\\' nothing
			// changes.
			if (listArray[i].indexOf(sepChar) < 0) {
				listArray[i] = listArray[i].replace('\\', sepChar);
			}
		}
		return listArray;
	}

	/**
	 * Exclude must be set whenever filter is set. It needs one comma entry per filter item,
	 * matched by position. An empty entry between commas is kept, so later entries keep their
	 * positions.
	 */
	private String[] parseExclude()
	{
		// The -1 limit keeps trailing empty entries too, so "a,,b," gives four entries: "a", "",
		// "b" and "".
		String[] listArray = ((FileGroupFilter) _pt_preRead(null)).exclude.split(",", -1);
		int count = listArray.length;
		for (int i = 0; i < count; i++) {
			listArray[i] = listArray[i].trim();
		}
		return listArray;
	}

	private String createExcludeString()
	{

		StringBuffer exString = new StringBuffer();
		// Without a filter, item excludes are skipped and only alwaysExclude can contribute.
		if (((FileGroupFilter) _pt_preRead(null)).filter != null) {

			int count = getFilterItemsCount();
			String[] parsedRead = parseExclude();
			// parsedRead is indexed by item position, so exclude needs at least count entries.
			// Example: items A unselected, B selected, C unselected with exclude "*.tmp, *.bak
			// ,*.log" give "*.tmp;*.log".
			for (int i = 0; i < count; i++) {

				// unselected filter items contribute their exclude entry
				if (!getFilterItems(i).getIsSelected()) {
					exString.append(parsedRead[i]);
					// A ';' is added after every contribution except one from the last item, and
					// never doubled when the entry already ends with ';'.
					if (!exString.toString().endsWith(";") && i != count - 1) {
						exString.append(";");
					}
				}
			}
		}

		if (((FileGroupFilter) _pt_preRead(null)).alwaysExclude != null) {

			// Adds the joining ';' even when exString is empty. The previous example plus
			// alwaysExclude "x\y" gives "*.tmp;*.log;x\y".
			if (!exString.toString().endsWith(";")) {
				exString.append(";");
			}
			exString.append(((FileGroupFilter) _pt_preRead(null)).alwaysExclude);
		}


		return exString.toString();
	}


	//----------------------------------------------------------------------
	// Methods to access ODMG attributes.
	//======================================================================


	public Filter getFilter()
	{
		return ((FileGroupFilter) _pt_preRead(null)).filter;
	}

	public void setFilter(Filter filterParam)
	{
		((FileGroupFilter) _pt_preWrite(null)).filter = filterParam;

	}

	public String getExclude()
	{
		return ((FileGroupFilter) _pt_preRead(null)).exclude;
	}

	public void setExclude(String excludeParam)
	{
		((FileGroupFilter) _pt_preWrite(null)).exclude = excludeParam;

	}

	public String getAlwaysExclude()
	{
		return ((FileGroupFilter) _pt_preRead(null)).alwaysExclude;
	}

	public void setAlwaysExclude(String alwaysExcludeParam)
	{
		((FileGroupFilter) _pt_preWrite(null)).alwaysExclude = alwaysExcludeParam;

	}


	public int getFilterItemsCount()
	{

		// An item list that was never created counts as zero items.
		if (((FileGroupFilter) _pt_preRead(null)).filterItems != null) {
			return ((FileGroupFilter) _pt_preRead(null)).filterItems.size();
		}
		return 0;
	}

	public FilterItem getFilterItems(int index)
	{
		
		FilterItem out = null;
		
		if (((FileGroupFilter) _pt_preRead(null)).filterItems != null){

			// Returns null when no item list exists. An out-of-range index makes the list throw
			// ArrayIndexOutOfBoundsException, which is rethrown as ODMGRuntimeException.
			try {
				out = (FilterItem) ((FileGroupFilter) _pt_preRead(null)).filterItems.get(index);

			} catch (ArrayIndexOutOfBoundsException aiobE) {
				throw new ODMGRuntimeException("Filter: ArrayIndexOutOfBoundsException: " + aiobE.getMessage());
			}
		}
		return out;
	}

	public void addFilterItem(FilterItem item)
	{

		// The item list is created lazily through the write path on the first add.
		if (((FileGroupFilter) _pt_preRead(null)).filterItems == null) {
			((FileGroupFilter) _pt_preWrite(null)).filterItems = new VArrayOfObject();
		}

		((FileGroupFilter) _pt_preRead(null)).filterItems.add(item);
	}


	private void doLog(InstallLog log, String msgTag, String msgDefault)
	{
		PropertiesMsgFile msgs = new PropertiesMsgFile();

		Object[] msgArgs = new Object[1];

		// The object's ID name fills the %0 placeholder in the message text.
		msgArgs[0] = getIDName();

		String msg = msgs.getMessage(msgTag, msgDefault, msgArgs);

		log.writeLogFile(this, 1, 4, 3, msg);
	}

	/********************************************************************
	 Checks that the attributes of this install object satisfy the
	 "dbValidate" rules: when a filter is set, at least one filter item
	 must be present.
	 - - - * 
	 POST: return true  if the object is valid;
	 else   return false
	 ********************************************************************/

	public boolean dbValidate(InstallLog log)
	{
		// When the superclass check fails, this returns at once without running the filter-item
		// check.
		boolean valid = super.dbValidate(log);
		if (!valid) {
			return valid;
		}

		// Items are only required when a filter is set; an object without a filter passes with
		// zero items.
		if (((FileGroupFilter) _pt_preRead(null)).filter != null) {
			if (getFilterItemsCount() < 1) // must at least have one
			{
				String msgTag = "FileGroupFilter.NoFilterItems";
				String msgDefault = "Object ID %0 of class FileGroupFilter has no filter items.";
				doLog(log, msgTag, msgDefault);
				valid = false;
			}
		}
		return valid;
	}

	public void beInitResponseFile()
	{

		if (((FileGroupFilter) _pt_preRead(null)).filter != null) {

			int count = getFilterItemsCount();
			// The filter's ID name is the section key, and each item's "name" attribute is the
			// entry key, in the response file.
			String filterObjID = ((Filter) (((FileGroupFilter) _pt_preRead(null)).filter)).getIDName();
			for (int i = 0; i < count; i++) {
				FilterItem item = getFilterItems(i);
				String response = Driver.getInstance().getInputResponseFile().getString(filterObjID, (String) item.getAttribute("name"));
				if (response == null) {
					// The first item without a response stops the loop, so that item and every
					// later one keep their current selection, while earlier items have already
					// been updated.
					return;
				}

				// Only the exact string "true" selects an item; any other present value deselects
				// it.
				if (response.equals("true")) {
					item.setIsSelected(true);
				} else {
					item.setIsSelected(false);
				}
			}

		}

	}

	//-------------------------------------------------------------------------------
	//PT generated stuff
	//-------------------------------------------------------------------------------

	public int _pt_getClassId()
	{
		return _pt_metaFileGroupFilter.FileGroupFilterId;
	}

	public int _pt_getNumberOfSlots()
	{
		// Four slots are added, one per field, after the superclass's slots.
		return super._pt_getNumberOfSlots() + 4;
	}

	public void _pt_readSlot(int pPtSlot, SlotReader pPtSlotReader)
	{
		// Converts the absolute slot number to a local one. For example, with 7 superclass slots,
		// slot 9 gives case 2 (exclude), and slots below 7 go to the superclass.
		int pPtCnt = pPtSlot - super._pt_getNumberOfSlots();
		switch (pPtCnt) {
		case 0:
			this.filter = (Filter) pPtSlotReader.readObject();
			return;
		case 1:
			this.filterItems = pPtSlotReader.readVArrayOfObject();
			return;
		case 2:
			this.exclude = pPtSlotReader.readString();
			return;
		case 3:
			this.alwaysExclude = pPtSlotReader.readString();
			return;
		default:
			super._pt_readSlot(pPtSlot, pPtSlotReader);
			return;
		}
	}

	public void _pt_writeSlot(int pPtSlot, SlotWriter pPtSlotWriter)
	{
		// Uses the same numbering as _pt_readSlot, so a slot is read back into the field it was
		// written from.
		int pPtCnt = pPtSlot - super._pt_getNumberOfSlots();
		switch (pPtCnt) {
		case 0:
			pPtSlotWriter.writeObject(this.filter);
			return;
		case 1:
			pPtSlotWriter.writeVArrayOfObject(this.filterItems);
			return;
		case 2:
			pPtSlotWriter.writeString(this.exclude);
			return;
		case 3:
			pPtSlotWriter.writeString(this.alwaysExclude);
			return;
		default:
			super._pt_writeSlot(pPtSlot, pPtSlotWriter);
			return;
		}
	}

	public FileGroupFilter(ObjectController pPtOC)
	{
		super(pPtOC);
	}

}

package com.novell.application.install;

import com.novell.application.install.util.InstallLog;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ToolKit;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.StringTokenizer;

/**
 * The FileGroupFilter class extends InstallObject and specifies information
 * needed to filter files for a file group.
 * <p>
 * Other classes interact with FileGroupFilters via a defined set of attributes
 * and methods.
 * 
 */
public class FileGroupFilter extends InstallObject implements Serializable {
	/**
	 * Keep this value fixed so that instances serialized earlier still deserialize into this
	 * class.
	 */
	static final long serialVersionUID = 2500931551665385573L;

	private Filter filter = null;

	private LinkArray filterItems = null;

	private String exclude = null;

	private String alwaysExclude = null;

	/**
	 * Shared by all instances and built once, on the first call to checkAndInitAttributeList.
	 */
	private static ClassInfo attributeList[] = null;

	/**
	 * Static, so setSeparatorChar on any instance changes the separator used by getExcludeList in
	 * every instance.
	 */
	public static char sepChar = '\\'; // separator char used in exclude paths

	public FileGroupFilter() {

	}

	public void addFilterItem(FilterItem item) {
		if (filterItems == null)
			filterItems = new LinkArray();
		filterItems.add(item);
	}

	private static void checkAndInitAttributeList() throws ClassNotFoundException {
		if (attributeList == null) {
			// filter items for linked filter items
			ClassInfo subClassInfo = new ClassInfo(null, Class.forName("com.novell.application.install.FilterItem"), null, null);

			// Array order sets the absolute indexes after the superclass attributes, so superCount
			// + 0 maps to "filter". The names must match the strings handled in getAttribute and
			// setAttribute.
			attributeList = new ClassInfo[4];
			attributeList[0] = new ClassInfo("filter", Class.forName("com.novell.application.install.Filter"), null, null);
			attributeList[1] = new ClassInfo("filterItems", Class.forName("com.novell.application.install.LinkArray"), null, null, subClassInfo);
			attributeList[2] = new ClassInfo("exclude", Class.forName("java.lang.String"), null, null);
			attributeList[3] = new ClassInfo("alwaysExclude", Class.forName("java.lang.String"), null, null);
		}
	}

	/**
	 * Builds a semicolon list from the exclude entries whose filter item at the same position is
	 * not selected, then appends alwaysExclude. Entry i of exclude belongs to filter item i. With
	 * a filter set, exclude must be non-null and hold at least as many entries as there are items.
	 * Example: exclude "a,b,c" with items 0 and 2 unselected gives "a;c". With item 2 selected and
	 * alwaysExclude "x", it gives "a;x".
	 */
	private String createExcludeString() {
		StringBuffer tmp = new StringBuffer();
		if (filter != null) {

			int selections = getFilterItemsCount();
			String[] parsedArray = parseExclude();
			for (int i = 0; i < selections; i++) {
				if (!getFilterItems(i).getIsSelected()) {
					tmp.append(parsedArray[i]);
					// The last item gets no trailing separator. A doubled or leading ';' is
					// harmless because the StringTokenizer in getExcludeList skips empty tokens.
					// For example, with no filter, alwaysExclude "x" yields ";x", which becomes
					// ["x"].
					if (!tmp.toString().endsWith(";") && (i != (selections - 1))) {
						tmp.append(";");
					}
				}
			}
		}

		// alwaysExclude is added whatever the selections, and also when no filter is set.
		if (alwaysExclude != null) {
			if (!tmp.toString().endsWith(";")) {
				tmp.append(";");
			}
			tmp.append(alwaysExclude);
		}
		return tmp.toString();
	}

	/**
	 * A group tied to a filter must carry at least one filter item. Without a filter, no items are
	 * required.
	 */
	public boolean dbValidate(InstallLog log) {
		boolean answer;
		answer = super.dbValidate(log);
		if (!answer)
			return answer;

		if (filter != null) {
			if (getFilterItemsCount() < 1) {
				doLog(log, "FileGroupFilter.NoFilterItems", "Object ID %0 of class FileGroupFilter has no filter items.");
				answer = false;
			}
		}
		return answer;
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

	public String getAlwaysExclude() {
		return alwaysExclude;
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
		if (attrName.equals("filter"))
			attrObject = (Object) filter;
		else if (attrName.equals("filterItems"))
			attrObject = (Object) filterItems;
		else if (attrName.equals("exclude"))
			attrObject = (Object) exclude;
		else if (attrName.equals("alwaysExclude"))
			attrObject = (Object) alwaysExclude;
		else
			attrObject = super.getAttribute(attrName);

		return attrObject;
	}

	public String getExclude() {
		return exclude;
	}

	/**
	 * Each token is trimmed. A token containing no sepChar has its backslashes turned into
	 * sepChar. Example with sepChar '/': "bin\\x.dll" becomes "bin/x.dll", while "a/b\\c" stays as
	 * is.
	 */
	public String[] getExcludeList() {
		String[] parsedList = null;

		String newString = createExcludeString();

		StringTokenizer st = new StringTokenizer(newString, ";");
		int count = st.countTokens();
		parsedList = new String[count];
		for (int i = 0; i < count; i++) {
			parsedList[i] = st.nextToken().trim();
			if (parsedList[i].indexOf(sepChar) < 0) {
				parsedList[i] = parsedList[i].replace('\\', sepChar);
			}
		}
		return parsedList;
	}

	public Filter getFilter() {
		return filter;
	}

	/**
	 * Returns null only when no item list exists. An out-of-range index still propagates the
	 * exception to the caller.
	 */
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

	/**
	 * Reads "true" or another value for each item under the section named by the filter's ID,
	 * keyed by the item's "name" attribute. Stops at the first item with no entry, leaving that
	 * item and all later ones unchanged. Does nothing without a filter.
	 */
	public void initResponseFile() {

		if (filter != null) {
			int selections = getFilterItemsCount();

			String parentFilterName = filter.getIDName();

			for (int i = 0; i < selections; i++) {
				FilterItem item = getFilterItems(i);
				ToolKit toolKit = new ToolKit();
				String parsedResponse = toolKit.getResponseFile().getString(parentFilterName, (String) item.getAttribute("name"));

				if (parsedResponse == null) {
					return;
				} else if (parsedResponse.equals("true")) {
					item.setIsSelected(true);
				} else {
					item.setIsSelected(false);
				}
			}
		}
	}

	/**
	 * Splits on commas and trims. An empty entry between commas is kept, so later entries keep
	 * their positions.
	 */
	private String[] parseExclude() {
		String[] parsedList = exclude.split(",", -1);
		int count = parsedList.length;

		for (int i = 0; i < count; i++) {
			parsedList[i] = parsedList[i].trim();
		}
		return parsedList;
	}

	public void postRead() {
		super.postRead();
	}

	public void preWrite() {
		super.preWrite();
	}

	/**
	 * postRead runs after gethashstate so that post-load work in the superclass happens for
	 * deserialized instances too.
	 */
	private void readObject(ObjectInputStream s) throws IOException, ClassNotFoundException, ProfileException {
		s.defaultReadObject();
		gethashstate();
		postRead();
	}

	public void setAlwaysExclude(String exclude) {
		alwaysExclude = exclude;
	}

	public void setAttribute(String attrName, Object attrObject) {
		if (attrName.equals("filter"))
			filter = (Filter) attrObject;
		else if (attrName.equals("filterItems"))
			filterItems = (LinkArray) attrObject;
		else if (attrName.equals("exclude"))
			exclude = (String) attrObject;
		else if (attrName.equals("alwaysExclude"))
			alwaysExclude = (String) attrObject;
		else
			super.setAttribute(attrName, attrObject);
	}

	public void setExclude(String exclude) {
		this.exclude = exclude;
	}

	public void setFilter(Filter filter) {
		this.filter = filter;
	}

	public void setSeparatorChar(char separator) {
		sepChar = separator;
	}

	/**
	 * preWrite must run before defaultWriteObject so that the values it prepares are the ones
	 * written.
	 */
	private void writeObject(ObjectOutputStream s) throws IOException {
		preWrite();
		s.defaultWriteObject();
	}
}

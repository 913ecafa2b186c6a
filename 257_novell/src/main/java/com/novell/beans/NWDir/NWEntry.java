package com.novell.beans.NWDir;

import com.novell.beans.NWNative.NWNativeSession;
import com.novell.beans.util.NWBeanException;
import com.novell.beans.util.NWCIStringVector;
import com.novell.beans.util.NWNetworkException;
import com.novell.service.nds.NdsAttributeValue;
import com.novell.service.nds.NdsInteger;
import com.novell.service.nds.NdsObject;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.InputStream;
import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

import javax.naming.Context;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttribute;
import javax.naming.directory.DirContext;

/**
 * The NWEntry class is really an abstraction of a Directory's concept of an
 * object.  Although there are differences among the different Directory types,
 * they also share many common concepts such as fields, values, attributes,
 * permissions, etc.  The intent of this class is to allow programmers to build
 * their logic using these common concepts.
 * <p>
 * The implementation of this class hides almost all of the unique details of
 * each Directory model.  The only exception should be the fully distinguished
 * name.  When setting the name of an entry, a programmer
 * should use the format of the Directory.
 * <p>
 * For more details see the overview of the NWDir package.
 * @see NWDir
 * @see NWEntries
 * @see NWLayoutDescription
 */
public class NWEntry
implements Cloneable, java.io.Serializable, 
	com.novell.beans.util.NWCollectionEventListener
{
	/**
	 * Bit masks for the Object Flags attribute tested in readFromTree.
	 */
	static final int DS_ALIAS_ENTRY		= 0x00000001;
	static final int DS_PARTITION_ROOT		= 0x00000002;
	static final int DS_CONTAINER_ENTRY		= 0x00000004;

	private static boolean s_nwnativeIsLoaded = false;


	/**
	 * Transient fields are not serialized. writeObject stores only the layout name, the full name
	 * and two flags.
	 */
	private transient NWDSSchema dsSchema;
	private transient ContextWrapper treesCtxWrp;
	protected NWContextName fullName;

	/**
	 * Used as the short name only while fullName is null.
	 */
	private String name = "";
	private transient NWEntry parent;
	private transient Context parentContext;
	private transient Vector childNameVector;
	private transient Vector childVector;
	private transient NWLayoutDescription layout;
	private transient NWFieldTypes fieldTypes;
	private transient NWFieldDescriptions fieldDescriptions;
	private transient Object tag;
	private transient Vector listeners;
	private transient ContextWrapper ctxWrapper;
	
	private String objName = "";
	private String treeName = "";

	/**
	 * Values set while no full name exists, one Attribute per field ID. They are kept until the
	 * entry is created in the tree.
	 */
	protected transient Vector cachedAttrs;

	private transient PropertyChangeSupport changes;

	private boolean aliasEntry = false;
	private boolean partitionRoot = false;
	private boolean propsSet = false;
	private boolean contextSet = false;
	/**
	 * -1 means the flags have not been read yet. isContainer treats anything but 1 as false.
	 */
	private int container = -1;

	/**
	 * Serialization format version. writeObject writes it first, and readObject checks it.
	 */
	private static int NWEntryVersion = 1;

	static {
		// Loads the NWNative library when the class is initialized. Without it the password
		// methods throw UnsatisfiedLinkError; everything else works through JNDI.
		try { System.loadLibrary("NWNative"); s_nwnativeIsLoaded = true; } catch (UnsatisfiedLinkError e) { NWDir.showErrorMsg(e.toString()); }
		NWEntryVersion = 1;
	}


	NWEntry() {
		initialize();
	}


	private void debugMsg(String msg)
	{
		if (msg == null) return;
		NWDir.showErrorMsg(msg);
	}


	/**
	 * Null messages are ignored.
	 */
	private void errorMsg(String msg) 
	{
		if (msg == null) return;
		NWDir.showErrorMsg(msg);
	}


	/**
	 * Resets to an unbound state: empty cache, object flags to be reread, context to be looked up
	 * again.
	 */
	protected synchronized void initialize()
	{
		cachedAttrs = new Vector();
		propsSet = false;
		contextSet = false;

		return;
	}


	/**
	 * Binds this entry to a directory context. With aCtx null the context is looked up from
	 * fullName. propsSet is cleared first so the object flags are reread against the new context.
	 * contextSet becomes true only when a context was found and, for NDS objects, the layout could
	 * follow the object's base class. Every early return below leaves contextSet unchanged, so
	 * verifyContext reports the failure.
	 */
	protected synchronized void resetContext(DirContext aCtx)
	{
		propsSet = false;

		// With neither a context nor a name there is nothing to look up. Only propsSet has been
		// reset at this point.
		if ((aCtx == null) && (fullName == null)) {
			return;
		}

		DirContext theCtx = aCtx;
		if (theCtx == null) {
			if (parentContext != null) {
				// The parent context already covers the leading components, so only the short name
				// is resolved in it.
				String theName = fullName.getComponent(fullName.getCount() - 1);
				ContextWrapper parentCtxWrp = new ContextWrapper(parentContext);
				theCtx = (DirContext)parentCtxWrp.lookupSubString(theName);
			} else {
				// Without a parent context the whole name is resolved from the trees context, so
				// setTreesContext must have been called first.
				theCtx = (DirContext)treesCtxWrp.lookupSubString(fullName.getFullNameString());
			}
	
			if (theCtx == null) {
				return;
			}
		}

		ctxWrapper = new ContextWrapper(theCtx);
		
		if (theCtx instanceof NdsObject) {
			objName = ((NdsObject)theCtx).getDistinguishedName();
			treeName = ((NdsObject)theCtx).getTreeName();
			String className = ((NdsObject)theCtx).getBaseClass();
			// The layout follows the object's base class as read from the tree. getLayoutName
			// returns an empty string while no layout is set, so an entry without a layout always
			// takes this branch.
			if (!className.equals(getLayoutName())) {
				try {
					changeLayoutName(className);
				} catch(NWBeanException e) {
					// A base class missing from the schema aborts the bind. ctxWrapper, objName
					// and treeName are already replaced, but contextSet is not set.
					return;
				}
			}
		}
		
		contextSet = true;

		return;
	}


	/**
	 * Makes at most one reconnect attempt per call. A false result means callers must skip any
	 * tree access.
	 */
	protected boolean verifyContext()
	{
		if (!contextSet) {
			resetContext(null);
			if (!contextSet) return false;
		} 

		return true;
	}
	

	/**
	 * Reads the object flags once per binding. A null attribute set leaves propsSet false, so the
	 * next call retries. An empty set still marks the properties as read and leaves the previous
	 * flag values in place.
	 */
	protected void readFromTree()
	{
		if (!verifyContext()) return;

		if (propsSet == true) return;

		Attributes attrs = ctxWrapper.getAllAttrs();
		if (attrs == null) {
			NWDir.showErrorMsg("Unable to retrieve attributes for NWEntry: " + getShortName());
			return;
		}

		if (attrs.size() > 0) {

			// A missing Object Flags attribute, or a NamingException while reading it, leaves 0.
			// That clears all three flags below.
			int objFlagValue = 0;

			try {
				Attribute objFlagsAttr = attrs.get("Object Flags");
				if (objFlagsAttr != null) {
					// Only the first value is used, and it is cast to NdsInteger, so the attribute
					// must carry that type.
					NdsInteger objFlags = (NdsInteger)objFlagsAttr.getAll().nextElement();
					objFlagValue = objFlags.intValue();
				}
			} catch (NamingException e) {
			}

			// Each flag is one bit of the value. For example 5 (0x1 | 0x4) marks an alias that is
			// a container but not a partition root.
			if ((objFlagValue & DS_ALIAS_ENTRY) == DS_ALIAS_ENTRY) {
				aliasEntry = true;
			} else {
				aliasEntry = false;
			}
			if ((objFlagValue & DS_PARTITION_ROOT) == DS_PARTITION_ROOT) {
				partitionRoot = true;
			} else {
				partitionRoot = false;
			}
			if ((objFlagValue & DS_CONTAINER_ENTRY) == DS_CONTAINER_ENTRY) {
				// container is tri-state: -1 until the flags are read, then 1 or 0.
				container = 1;
			} else {
				container = 0;
			}

		}

		propsSet = true;
	}


	void dispose() {
	}


	/**
	 * Must be called before any value method. The field types cached here feed every
	 * instantiateValue and NWField call. aDSSchema must not be null.
	 */
	protected void setDSSchema(NWDSSchema aDSSchema)
	{
		dsSchema = aDSSchema;
		fieldTypes = dsSchema.getExistingFieldTypes();
		return;
	}


	/**
	 * Used to resolve this entry and its parent by full name when no parent context has been
	 * given.
	 */
	protected void setTreesContext(Context aTreesContext)
	{
		treesCtxWrp = new ContextWrapper(aTreesContext);
		return;
	}


	/**
	 * Checks, before the entry exists in the tree, that every mandatory attribute of the layout
	 * has a cached value. Returns false with a message on the first missing one, or when no layout
	 * is set.
	 */
	protected boolean verifyCachedMandatoryAttrs() throws NWBeanException
	{
		if (layout == null) {
			errorMsg("Entry layout is not set.");
			return false;
		}

		// Get the names of the attributes in the cache
		NWCIStringVector cachedNameVector = new NWCIStringVector();
		Attribute attr;
		Enumeration attrEnum = cachedAttrs.elements();
		while (attrEnum.hasMoreElements()) {
			attr = (Attribute)attrEnum.nextElement();
			cachedNameVector.addElement(attr.getID());
		}

		// Make sure all the mandatory attrs are in the cache
		String mName;
		String sName;
		int idx = -1;
		Vector mandatoryNameVector = layout.getMandatoryAttrNames();
		// A layout whose schema cannot be read gives no list; the directory then checks the entry.
		if (mandatoryNameVector == null) return true;
		Enumeration mandatoryNames = mandatoryNameVector.elements();
		while (mandatoryNames.hasMoreElements()) {
			mName = (String)mandatoryNames.nextElement();
			if (cachedNameVector.indexOfString(mName) < 0) {
				// Do not require mandatory attrs that are in the name.
				sName = getShortName();
				// Only the text before the first '=' counts as the naming attribute. For a short
				// name "CN=Bob" a mandatory "CN" is accepted without a cached value. A short name
				// without '=' satisfies nothing.
				if ((idx = sName.indexOf("=")) >= 0) {
					sName = sName.substring(0, idx);
					// If it is in the name anyway, skip it.
					if (sName.equalsIgnoreCase(mName)) {
						continue;
					}
				}

				errorMsg("Mandatory field: " + mName + " is not set.");
				return false;
			}
		}

		return true;
	}


	/**
	 * Copies cached attributes of mandatory fields into objAttrs. Names objAttrs already holds are
	 * skipped, so values the caller put there win. Field names unknown to the layout are reported
	 * and skipped. Any exception returns false and may leave objAttrs partly filled. Requires
	 * setLayout to have set fieldDescriptions.
	 */
	protected boolean mandatoryAttrsFromCache(Attributes objAttrs)
	{
		Attribute attr;
		Enumeration attrEnum = cachedAttrs.elements();

		try {
			while (attrEnum.hasMoreElements()) {
				attr = (Attribute)attrEnum.nextElement();
				String fieldName = attr.getID();
				NWFieldDescription dsField = (NWFieldDescription)fieldDescriptions.getElement(fieldName);

				if (dsField == null) {
					errorMsg(fieldName + " is an invalid field name.");
					continue;
				}

				if ((dsField.isOptional() == false) && (objAttrs.get(fieldName) == null)) {
					objAttrs.put(attr);
				}
			}
		} catch (Exception e) {
			errorMsg("Exception while adding mandatory fields: " + e);
			return false;
		}

		return true;
	}


	/**
	 * Same as mandatoryAttrsFromCache but for optional fields. Running both covers every known
	 * cached attribute exactly once.
	 */
	protected boolean optionalAttrsFromCache(Attributes objAttrs)
	{
		Attribute attr;
		Enumeration attrEnum = cachedAttrs.elements();

		try {
			while (attrEnum.hasMoreElements()) {
				attr = (Attribute)attrEnum.nextElement();
				String fieldName = attr.getID();
				NWFieldDescription dsField = (NWFieldDescription)fieldDescriptions.getElement(fieldName);

				if (dsField == null) {
					errorMsg(fieldName + " is an invalid field name.");
					continue;
				}

				if ((dsField.isOptional() == true) && (objAttrs.get(fieldName) == null)) {
					objAttrs.put(attr);
				}
			}
		} catch (Exception e) {
			errorMsg("Exception while adding mandatory fields: " + e);
			return false;
		}

		return true;
	}


	/**
	 * Returns the first value of the first cached attribute whose ID matches ignoring case. An
	 * attribute with no values gives null. After a NamingException the search goes on with later
	 * attributes.
	 */
	private Object getFirstAttrValueFromCache(String attrName)
	{
		if (attrName == null) {
			NWDir.showErrorMsg("attrName is null in getFirstAttrValueFromCache.");
			return null;
		}

		Attribute attr;
		Enumeration attrEnum, attrVals;

		attrEnum = cachedAttrs.elements();
		while (attrEnum.hasMoreElements()) {
			attr = (Attribute)attrEnum.nextElement();
			if (attr.getID().equalsIgnoreCase(attrName)) {
				try {
					attrVals = attr.getAll();
					if (attrVals.hasMoreElements()) {
						return (attrVals.nextElement());
					} else {
						return null;
					}
				} catch (NamingException e) {
					errorMsg(e.toString());
				}
			}
		}

		return null;
	}


	/**
	 * fieldDescriptions is what the cache-copy methods check names against, so it must change
	 * together with the layout.
	 */
	protected void setLayout(NWLayoutDescription aLayout) throws NWBeanException
	{
			layout = aLayout;
			fieldDescriptions = layout.getExistingFields();
			return;
	}


	/**
	 * Unlike setLayoutName, this may replace an existing layout; resetContext relies on that to
	 * follow the base class. Requires dsSchema to be set.
	 */
	protected void changeLayoutName(String aLayoutName) throws NWBeanException
	{
		if (aLayoutName == null) {
			throw new NWBeanException("aLayoutName is null in changeLayoutName.");
		}

		NWLayoutDescriptions lDescs = dsSchema.getExistingLayouts();
		NWLayoutDescription aLayout = (NWLayoutDescription)lDescs.getElement(aLayoutName);
		if (aLayout == null) {
			throw new NWBeanException("Unable to retrieve layout " + aLayoutName + " in NWEntry.setLayoutName");
		}
		setLayout(aLayout);
		return;
	}


	/**
	 * May return null when no context could be established.
	 */
	ContextWrapper getContextWrapper()
	{
		if (contextSet == false) {
			resetContext(null);
		} 
			
		return ctxWrapper;
	}


	/**
	 * Works on a copy built from the prefixed string, so fullName itself is not changed. A
	 * single-component name has no parent and gives null. A parse failure also gives null after
	 * the message.
	 */
	protected NWContextName getParentName()
	{
		if ((fullName != null) && (fullName.getCount() > 1)) {
			NWContextName parentName = null;
			try {
				parentName = new NWContextName(fullName.getPrefixedString());
				parentName.deleteComponent(parentName.getCount() - 1);
			} catch (NWBeanException e) {
				NWDir.showErrorMsg(e.getMessage() + "  -  " + e.getErrorMessage());
			}
			return parentName;
		}

		return null;
	}


	protected void setParentCtx(Context aParentCtx)
	{
		parentContext = aParentCtx;

		return;
	}


	/**
	 * Caches the resolved parent context. A failed lookup stores null, so the next call tries
	 * again.
	 */
	Context getParentCtx()
	{
		if (parentContext != null) {
			return parentContext;
		}

		NWContextName parentName = getParentName();
		if (parentName == null) {
			return null;
		}

		parentContext = treesCtxWrp.lookupSubString(parentName.getFullNameString());

		return parentContext;
	}


	protected void setParent(NWEntry aParent)
	{
		parent = aParent;

		return;
	}


	/**
	 * Always appends a new attribute. Callers first try addValueToCachedAttr so that one field
	 * keeps a single cached attribute.
	 */
	private void addAttrToCache(String fieldName, Object value)
	{
		if (fieldName == null) {
			NWDir.showErrorMsg("fieldName is null in addAttrToCache.");
			return;
		}

		cachedAttrs.addElement(new BasicAttribute(fieldName, value));

		return;
	}


	/**
	 * Adds to the first cached attribute whose ID matches ignoring case. Returns false when none
	 * matches, which tells the caller to create one.
	 */
	private boolean addValueToCachedAttr(String fieldName, NWValue anNWValue)
	{
		if (fieldName == null) {
			NWDir.showErrorMsg("fieldName is null in addValueToCachedAttr.");
			return false;
		}

		Attribute attr;
		Enumeration attrEnum = cachedAttrs.elements();
		while (attrEnum.hasMoreElements()) {
			attr = (Attribute)attrEnum.nextElement();
			if (attr.getID().equalsIgnoreCase(fieldName)) {
				attr.add(anNWValue.getValue());
				return true;
			}
		}

		return false;
	}


	/**
	 * Returns true and fires valueRemoved whenever an attribute of that name is cached, whether or
	 * not it held the value.
	 */
	private boolean removeValueFromCachedAttr(String fieldName, NWValue anNWValue)
	{
		if (fieldName == null) {
			NWDir.showErrorMsg("fieldName is null in removeValueFromCachedAttr.");
			return false;
		}

		Attribute attr;
		Enumeration attrEnum = cachedAttrs.elements();
		while (attrEnum.hasMoreElements()) {
			attr = (Attribute)attrEnum.nextElement();
			if (attr.getID().equalsIgnoreCase(fieldName)) {
				attr.remove(anNWValue.getValue());
				fireValueRemoved(fieldName);
				return true;
			}
		}

		return false;
	}


	/**
	 * Swaps the first cached value equal to the old one. It returns right after changing the
	 * attribute, so the value enumeration is never advanced past a modification. Returns false
	 * when no attribute or value matches.
	 */
	private boolean replaceValueInCachedAttr(String fieldName, NWValue oldNWValue, NWValue newNWValue)
	{
		if (fieldName == null) {
			NWDir.showErrorMsg("fieldName is null in replaceValueInCachedAttr.");
			return false;
		}

		Attribute attr;
		Enumeration attrEnum = cachedAttrs.elements();
		while (attrEnum.hasMoreElements()) {
			attr = (Attribute)attrEnum.nextElement();
			if (attr.getID().equalsIgnoreCase(fieldName)) {
				try {
					Object attrVal;
					Enumeration valEnum = attr.getAll();
					while (valEnum.hasMoreElements()) {
						attrVal = valEnum.nextElement();
						if (attrVal.equals(oldNWValue.getValue())) {
							attr.remove(attrVal);
							attr.add(newNWValue.getValue());
							fireValueChanged(fieldName);
							return true;
						}
					}
				} catch (NamingException e) {
					errorMsg("NamingException: " + e);
				}
			}
		}

		return false;
	}


	/**
	 * Null when the parent cannot be resolved or is not a DirContext. That null is passed on to
	 * NWField as is.
	 */
	private DirContext getVerifiedParentContext()
	{
		Context pCtx = getParentCtx();
		if (pCtx == null) {
			return null;
		}

		if (!(pCtx instanceof DirContext)) {
			return null;
		}

		return (DirContext)pCtx;
	}


	private ContextWrapper getVerifiedCtxWrapper()
	{
		if (!verifyContext()) return null;

		return getContextWrapper();
	}


	/**
	 * Has two modes. With a full name the value goes to the directory through NWField. Without one
	 * it is kept in cachedAttrs until the entry is created. In cache mode a set appends exactly
	 * like an add and fires valueChanged, while the directory path fires valueAdded. A null value,
	 * for example when instantiateValue returned null, yields false without a message.
	 */
	private boolean setAValue(String fieldName, NWValue anNWValue)
	{
		if (fieldName == null) {
			NWDir.showErrorMsg("fieldName is null in setAValue.");
			return false;
		}

		if (anNWValue == null) {
			return false;
		}

		NWField nwf;

		if (fullName != null) {
			nwf = new NWField(dsSchema, getVerifiedParentContext(), getVerifiedCtxWrapper(), getShortName(), fieldName, fieldTypes);
			if (nwf.setValue(anNWValue)) {
				fireValueAdded(fieldName);
				return true;
			} else {
				return false;
			}
		} else {
			if (!addValueToCachedAttr(fieldName, anNWValue)) {
				addAttrToCache(fieldName, anNWValue.getValue());
			}
			fireValueChanged(fieldName);
			return true;
		}
	}


	/**
	 * Same two modes as setAValue. Fires valueAdded on success in both.
	 */
	private boolean addAValue(String fieldName, NWValue anNWValue)
	{
		if (fieldName == null) {
			NWDir.showErrorMsg("fieldName is null in addAValue.");
			return false;
		}

		if (anNWValue == null) {
			return false;
		}

		NWField nwf;

		if (fullName != null) {
			nwf = new NWField(dsSchema, getVerifiedParentContext(), getVerifiedCtxWrapper(), getShortName(), fieldName, fieldTypes);
			if (nwf.addValue(anNWValue)) {
				fireValueAdded(fieldName);
				return true;
			} else {
				return false;
			}
		} else {
			if (!addValueToCachedAttr(fieldName, anNWValue)) {
				addAttrToCache(fieldName, anNWValue.getValue());
			}
			fireValueAdded(fieldName);
			return true;
		}
	}


	/**
	 * Without a full name the cache result is returned as is, and removeValueFromCachedAttr fires
	 * its own event.
	 */
	private boolean removeAValue(String fieldName, NWValue anNWValue)
	{
		if (fieldName == null) {
			NWDir.showErrorMsg("fieldName is null in removeAValue.");
			return false;
		}

		if (anNWValue == null) {
			return false;
		}

		NWField nwf;

		if (fullName != null) {
			nwf = new NWField(dsSchema, getVerifiedParentContext(), getVerifiedCtxWrapper(), getShortName(), fieldName, fieldTypes);
			if (nwf.removeValue(anNWValue)) {
				fireValueRemoved(fieldName);
				return true;
			} else {
				return false;
			}
		} else {
			return removeValueFromCachedAttr(fieldName, anNWValue);
		}
	}


	private boolean replaceAValue(String fieldName, NWValue oldNWValue, NWValue newNWValue)
	{
		if (fieldName == null) {
			NWDir.showErrorMsg("fieldName is null in replaceAValue.");
			return false;
		}

		if (oldNWValue == null) {
			NWDir.showErrorMsg("oldNWValue is null in replaceAValue.");
			return false;
		}

		if (newNWValue == null) {
			NWDir.showErrorMsg("newNWValue is null in replaceAValue.");
			return false;
		}

		NWField nwf;

		if (fullName != null) {
			nwf = new NWField(dsSchema, getVerifiedParentContext(), getVerifiedCtxWrapper(), getShortName(), fieldName, fieldTypes);
			if (nwf.replaceValue(oldNWValue, newNWValue)) {
				fireValueChanged(fieldName);
				return true;
			} else {
				return false;
			}
		} else {
			return replaceValueInCachedAttr(fieldName, oldNWValue, newNWValue);
		}
	}


	/**
	 * Returns the NWLayoutDescription for this NWEntry.
	 * @return The NWLayoutDescription for this NWEntry.
	 */
	public NWLayoutDescription getLayout()
	{
		return layout;
	}


	/**
	 * Sets the layout name.
	 * <p><i>
	 * NOTE: This method can only be called once on an NWEntry.
	 *
	 * @param aLayoutName The name of the NWLayoutDescription for this NWEntry.
	 * @exception NWBeanException This is thrown if aLayoutName is null, the layout is already set
	 * or the schema is not set.
	 */
	public void setLayoutName(String aLayoutName) throws NWBeanException
	{
		if (aLayoutName == null) {
			throw new NWBeanException("aLayoutName is null in setLayoutName.");
		}

		if (layout != null) {
			throw new NWBeanException("layout is already set in NWEntry");
		}

		if (dsSchema == null) {
			throw new NWBeanException("dsSchema is not set in NWEntry");
		}

		changeLayoutName(aLayoutName);
		return;
	}


	/**
	 * Gets the NWLayout name for this entry.
	 * @return The names of the NWLayout for this entry.
	 * @see NWLayoutDescription
	 */
	public String getLayoutName()
	{
		if (layout == null) {
			NWDir.showErrorMsg("layout is not set in NWEntry");
			return "";
		}

		return layout.getName();
	}


	/**
	 * Gets the index into the image list for this entry, which is the layout name.
	 * @return The image list index for this entry.
	 * @see NWLayoutDescription
	 */
	public String getImageIndex()
	{
		return getLayoutName();
	}


	/**
	 * Gets the full distinguished name of this entry.
	 * @return The full distinguished name of this entry.
	 */
	public String getFullName()
	{
		// Requires a full name to have been set. There is no fallback to the plain name.
		return fullName.getPrefixedString();
	}


	/**
	 * Sets the full name of this entry.
	 * @param aFullName The full distinguished name of this entry.
	 */
	public void setFullName(String aFullName)
	{
		if (aFullName == null) {
			NWDir.showErrorMsg("aFullName is null in setFullName.");
			return;
		}

		NWContextName oldFullName = fullName;

		try {
			fullName = new NWContextName(aFullName);
			contextSet = false; // Force re-connect at the next command
			// No event is sent for an entry that had no name before. getParent runs while parent
			// and parentContext are still cached, so a cached parent learns of the move under the
			// child's old short name.
			if (oldFullName != null) {
				NWEntry theParent = getParent();
				if (theParent != null) {
					theParent.fireChildMoved(oldFullName.getComponent(oldFullName.getCount() - 1));
				}
			}
			// Cleared only after the notification. The next getParent or getParentCtx resolves
			// them from the new name.
			parentContext = null;
			parent = null;
		} catch (NWBeanException e) {
			// On a parse failure fullName, contextSet and the parent caches keep their old values.
			NWDir.showErrorMsg(e.getMessage() + "  -  " + e.getErrorMessage());
		}

		return;
	}


	/**
	 * Gets the short name (the last name component) of this entry.
	 * @return The short name of this entry.
	 */
	public String getShortName()
	{
		// The plain name is used only until a full name is set. Afterwards the last component of
		// fullName wins.
		if (fullName == null) {
			return name;
		}

		return fullName.getComponent(fullName.getCount() - 1);
	}


	/**
	 * Sets the name of this entry.  This only renames the entry, it does not
	 * move the entry to a different context.
	 * <p>
	 * <i>NOTE: If fullName is set then name will always be part of
	 * the fullName.</i>
	 * @param aName The new name of this entry.
	 */
	public void setName(String aName)
	{
		if (aName == null) {
			NWDir.showErrorMsg("aName is null in setName.");
			return;
		}

		// Only the local name changes here. Nothing is renamed in the directory; move does that.
		name = aName;

		if (fullName != null) {
			try {
				// Replaces just the last component and routes through setFullName, which forces a
				// reconnect and notifies the parent.
				NWContextName newFullName = new NWContextName(fullName.getPrefixedString());
				newFullName.deleteComponent(newFullName.getCount() - 1);
				newFullName.appendComponent(aName);
				setFullName(newFullName.getPrefixedString());
			} catch (NWBeanException e) {
				NWDir.showErrorMsg(e.getMessage() + "  -  " + e.getErrorMessage());
			}
		}

		return;
	}


	/**
	 * Gets the parent entry for this entry.
	 * @return This entries parent entry.
	 */
	public NWEntry getParent()
	{
		// A parent given through setParent or resolved earlier is returned as is. setFullName and
		// move clear it.
		if (parent != null) {
			return parent;
		}

		if (fullName != null) {
			NWContextName parentName = getParentName();
			if (parentName == null) {
				return null;
			}

			Context pCtx = getParentCtx();
			if (pCtx == null) {
				return null;
			}
			parentContext = pCtx;

			// Only NDS contexts become entries, because their base class picks the layout. Any
			// other context leaves parent null.
			if (pCtx instanceof NdsObject) {
			 	DirContext parentCtx = (DirContext)pCtx;
				String className = ((NdsObject)parentCtx).getBaseClass();
				try {
					parent = dsSchema.createEntry(className, (String)parentName.getComponent(parentName.getCount() - 1));
				} catch (NWBeanException e) {
					errorMsg("Error in getParent");
					return null;
				}
				// The new parent gets its full name so it can bind to the tree on first use.
				parent.setFullName(parentName.getPrefixedString());
				return parent;
			}
		}

		return parent;
	}


	/**
	 * Determines whether or not this NWEntry is an alias.
	 * @return Returns true if this entry is an alias 
	 */
	public boolean isAlias()
	{
		if (propsSet == false) readFromTree();

		return aliasEntry;
	}


	/**
	 * Accesses an object reference that is associated with this entry. The object
	 * reference does not have any required type.  So the caller should know the type.
	 * @return Returns the tag associated with this NWEntry.
	 */
	public Object getTag()
	{
		return tag;
	}


	/**
	 * Determines whether or not this NWEntry is a partition root.
	 * @return Returns true if this entry is a partition root.
	 */
	public boolean isPartitionRoot()
	{
		if (propsSet == false) readFromTree();

		return partitionRoot;
	}


	/**
	 * Determines whether or not this NWEntry is a container.
	 * @return Returns true if this entry is a container.
	 */
	public boolean isContainer()
	{
		// The layout takes precedence. The object flag is used only without a layout, and this
		// method never reads the tree itself. It therefore sees the flag only after isAlias,
		// isPartitionRoot or another readFromTree caller has run.
		if (layout != null) {
			return layout.isContainer();
		}

		if (container == 1) {
			return true; 
		} else {
			return false;
		}
	}


	/**
	 * Gets the subordinate entries of the given class.
	 * @param className The class name of the entries to find.
	 * @return The entries found by this search.
	 */
	public NWEntries search(String className)
	{
		if (className == null) {
			NWDir.showErrorMsg("className is null in search.");
			return new NWEntries();
		}

		return getEntries(className);
	}


	/**
	 * Gets the subordinate entries that have already been read or generated.
	 * @return The subordinate entries that have already been read or generated.
	 */
	public NWEntries getExistingEntries()
	{
		// The first call goes through getEntries, which fills the child cache.
		if (childNameVector == null) return getEntries();

		NWEntries entries = new NWEntries(dsSchema, this, childNameVector, childVector);
		entries.addNWCollectionEventListener(this);
		return entries; 
	}


	/**
	 * Gets a collection of this entry's subordinates.
	 * @return The subordinate entries.
	 */
	public NWEntries getEntries()
	{
		// Only the first collection seeds childNameVector and childVector. Later calls build a
		// fresh collection without touching that cache. This entry listens to each collection, so
		// its additions and removals become child events.
		if (childNameVector == null) {
			NWEntries entries = new NWEntries(dsSchema, this);
			entries.addNWCollectionEventListener(this);
			childNameVector = entries.nameVector;
			childVector = entries.vector;
			return entries;
		}

		NWEntries entries = new NWEntries(dsSchema, this);
		entries.addNWCollectionEventListener(this);
		return entries; 
	}


	/**
	 * Gets a collection of this entry's subordinates of the given class.
	 * @param className The class name of the entries to get.
	 * @return The subordinate entries.
	 */
	public NWEntries getEntries(String className)
	{
		if (className == null) {
			NWDir.showErrorMsg("className is null in getEntries.");
			return new NWEntries();
		}

		// Filtered collections are neither cached nor listened to.
		return new NWEntries(dsSchema, this, className); 
	}


	/**
	 * Moves this entry to another name.
	 * @param newName The new name of this entry.
	 * @return True if the entry was moved successfully.
	 */
	public boolean move(String newName)
	{
		if (newName == null) {
			NWDir.showErrorMsg("newName is null in move.");
			return false;
		}


		// The directory rename happens first. Local names change only when it succeeded.
		Context parentCtx = getParentCtx();
		if (parentCtx == null) return false;

		String oldName = getShortName();
		try {
			parentCtx.rename(oldName, newName);
		} catch (NamingException e) {
			return false;
		}

		// setName rebuilds fullName and forces a reconnect. The parent is then notified with the
		// old short name, and the parent caches are dropped.
		setName(newName);
		NWEntry theParent = getParent();
		if (theParent != null) {
			theParent.fireChildMoved(oldName);
		}
		parentContext = null;
		parent = null;

		return true;
	}


	/**
	 * Sets the value of a field.
	 * The field may be either single or multivalue.
	 * If the field is single-value, the old value is replaced with
	 * the new one; if the field is multivalue,
	 * that value is added.
	 * @param fieldName The field's name.
	 * @param stringValue The value to be set.
	 * @return True if the value was set successfully.
	 */
	public boolean setFieldValue(String fieldName, String stringValue)
	{
		if (fieldName == null) {
			NWDir.showErrorMsg("fieldName is null in setFieldValue.");
			return false;
		}

		if (stringValue == null) {
			NWDir.showErrorMsg("stringValue is null in setFieldValue.");
			return false;
		}

		// A null result from instantiateValue makes setAValue return false.
		NWValue anNWValue = NWField.instantiateValue(dsSchema, fieldTypes, fieldName, stringValue);
		if (setAValue(fieldName, anNWValue)) {
			return true;
		}

		// Retry after setting the batch size to 0xF000
		ContextWrapper retryCtxWrp = getContextWrapper();
		if (retryCtxWrp != null) retryCtxWrp.setBatchSize(0xF000);

		// Only one retry is made, and its result is final.
		return setAValue(fieldName, anNWValue);
	}


	/**
	 * Sets the value of a field.
	 * The field may be either single or multivalue.
	 * If the field is single-value, the old value is replaced with
	 * the new one; if the field is multivalue,
	 * that value is added.
	 * @param fieldName The field's name.
	 * @param intValue The value to be set.
	 * @return True if the value was set successfully.
	 */
	public boolean setFieldValue(String fieldName, int intValue)
	{
		if (fieldName == null) {
			NWDir.showErrorMsg("fieldName is null in setFieldValue.");
			return false;
		}

		NWValue anNWValue = NWField.instantiateValue(dsSchema, fieldTypes, fieldName, intValue);
		return setAValue(fieldName, anNWValue);
	}


	/**
	 * Sets the value of a field.
	 * The field may be either single or multivalue.
	 * If the field is single-value, the old value is replaced with
	 * the new one; if the field is multivalue,
	 * that value is added.
	 * @param fieldName The field's name.
	 * @param booleanValue The value to be set.
	 * @return True if the value was set successfully.
	 */
	public boolean setFieldValue(String fieldName, boolean booleanValue)
	{
		if (fieldName == null) {
			NWDir.showErrorMsg("fieldName is null in setFieldValue.");
			return false;
		}

		NWValue anNWValue = NWField.instantiateValue(dsSchema, fieldTypes, fieldName, booleanValue);
		return setAValue(fieldName, anNWValue);
	}


	/**
	 * Sets the value of a field.
	 * The field may be either single or multivalue.
	 * If the field is single-value, the old value is replaced with
	 * the new one; if the field is multivalue,
	 * that value is added.
	 * @param fieldName The field's name.
	 * @param stringValues The value to be set.
	 * @return True if the value was set successfully.
	 */
	public boolean setFieldValue(String fieldName, String[] stringValues)
	{
		if (fieldName == null) {
			NWDir.showErrorMsg("fieldName is null in setFieldValue.");
			return false;
		}

		NWValue anNWValue = NWField.instantiateValue(dsSchema, fieldTypes, fieldName, stringValues);
		return setAValue(fieldName, anNWValue);
	}


	/**
	 * Sets the value of a field.
	 * The field may be either single or multivalue.
	 * If the field is single-value, the old value is replaced with
	 * the new one; if the field is multivalue,
	 * that value is added.
	 * @param fieldName The field's name.
	 * @param bArrayValue The value to be set.
	 * @return True if the value was set successfully.
	 */
	public boolean setFieldValue(String fieldName, byte[] bArrayValue)
	{
		if (fieldName == null) {
			NWDir.showErrorMsg("fieldName is null in setFieldValue.");
			return false;
		}

		NWValue anNWValue = NWField.instantiateValue(dsSchema, fieldTypes, fieldName, bArrayValue);

		if (setAValue(fieldName, anNWValue)) {
			return true;
		}

		// Retry after setting the batch size to 0xF000
		ContextWrapper retryCtxWrp = getContextWrapper();
		if (retryCtxWrp != null) retryCtxWrp.setBatchSize(0xF000);

		return setAValue(fieldName, anNWValue);
	}


	/**
	 * Sets the value of a field.
	 * The field may be either single or multivalue.
	 * If the field is single-value, the old value is replaced with
	 * the new one; if the field is multivalue,
	 * that value is added.
	 * @param fieldName The field's name.
	 * @param intValue The value to be set.
	 * @param stringValue The value to be set.
	 * @return True if the value was set successfully.
	 */
	public boolean setFieldValue(String fieldName, int intValue, String stringValue)
	{
		if (fieldName == null) {
			NWDir.showErrorMsg("fieldName is null in setFieldValue.");
			return false;
		}

		if (stringValue == null) {
			NWDir.showErrorMsg("stringValue is null in setFieldValue.");
			return false;
		}

		NWValue anNWValue = NWField.instantiateValue(dsSchema, fieldTypes, fieldName, intValue, stringValue);
		return setAValue(fieldName, anNWValue);
	}


	/**
	 * Sets the value of a field.
	 * The field may be either single or multivalue.
	 * If the field is single-value, the old value is replaced with
	 * the new one; if the field is multivalue,
	 * that value is added.
	 * @param fieldName The field's name.
	 * @param stringValue The value to be set.
	 * @param longValue The value to be set.
	 * @param bArrayValue The value to be set.
	 * @return True if the value was set successfully.
	 */
	public boolean setFieldValue(String fieldName, String stringValue, long longValue, byte[] bArrayValue)
	{
		if (fieldName == null) {
			NWDir.showErrorMsg("fieldName is null in setFieldValue.");
			return false;
		}

		if (stringValue == null) {
			NWDir.showErrorMsg("stringValue is null in setFieldValue.");
			return false;
		}

		NWValue anNWValue = NWField.instantiateValue(dsSchema, fieldTypes, fieldName, stringValue, longValue, bArrayValue);
		return setAValue(fieldName, anNWValue);
	}


	/**
	 * Sets the value of a field.
	 * The field may be either single or multivalue.
	 * If the field is single-value, the old value is replaced with
	 * the new one; if the field is multivalue,
	 * that value is added.
	 * @param fieldName The field's name.
	 * @param stringValue The value to be set.
	 * @param longValue The value to be set.
	 * @return True if the value was set successfully.
	 */
	public boolean setFieldValue(String fieldName, String stringValue, long longValue)
	{
		if (fieldName == null) {
			NWDir.showErrorMsg("fieldName is null in setFieldValue.");
			return false;
		}

		if (stringValue == null) {
			NWDir.showErrorMsg("stringValue is null in setFieldValue.");
			return false;
		}

		NWValue anNWValue = NWField.instantiateValue(dsSchema, fieldTypes, fieldName, stringValue, longValue);
		return setAValue(fieldName, anNWValue);
	}


	/**
	 * Sets the value of a field.
	 * The field may be either single or multivalue.
	 * If the field is single-value, the old value is replaced with
	 * the new one; if the field is multivalue,
	 * that value is added.
	 * @param fieldName The field's name.
	 * @param longValue The value to be set.
	 * @param bArrayValue The value to be set.
	 * @return True if the value was set successfully.
	 */
	public boolean setFieldValue(String fieldName, long longValue, byte[] bArrayValue)
	{
		if (fieldName == null) {
			NWDir.showErrorMsg("fieldName is null in setFieldValue.");
			return false;
		}

		NWValue anNWValue = NWField.instantiateValue(dsSchema, fieldTypes, fieldName, longValue, bArrayValue);
		return setAValue(fieldName, anNWValue);
	}


	/**
	 * Sets the value of a field.
	 * The field may be either single or multivalue.
	 * If the field is single-value, the old value is replaced with
	 * the new one; if the field is multivalue,
	 * that value is added.
	 * @param fieldName The field's name.
	 * @param stringValue1 The value to be set.
	 * @param stringValue2 The value to be set.
	 * @param longValue The value to be set.
	 * @return True if the value was set successfully.
	 */
	public boolean setFieldValue(String fieldName, String stringValue1, String stringValue2, long longValue)
	{
		if (fieldName == null) {
			NWDir.showErrorMsg("fieldName is null in setFieldValue.");
			return false;
		}

		if (stringValue1 == null) {
			NWDir.showErrorMsg("stringValue1 is null in setFieldValue.");
			return false;
		}

		if (stringValue2 == null) {
			NWDir.showErrorMsg("stringValue2 is null in setFieldValue.");
			return false;
		}

		NWValue anNWValue = NWField.instantiateValue(dsSchema, fieldTypes, fieldName, stringValue1, stringValue2, longValue);
		return setAValue(fieldName, anNWValue);
	}


	/**
	 * Sets the value of a field.
	 * The field may be either single or multivalue.
	 * If the field is single-value, the old value is replaced with
	 * the new one; if the field is multivalue,
	 * that value is added.
	 * @param fieldName The field's name.
	 * @param bArrayValue The value to be set.
	 * @return True if the value was set successfully.
	 */
	public boolean setFieldValue(String fieldName, byte[][] bArrayValue)
	{
		if (fieldName == null) {
			NWDir.showErrorMsg("fieldName is null in setFieldValue.");
			return false;
		}

		NWValue anNWValue = NWField.instantiateValue(dsSchema, fieldTypes, fieldName, bArrayValue);
		return setAValue(fieldName, anNWValue);
	}


	/**
	 * Sets the value of a field.
	 * The field may be either single or multivalue.
	 * If the field is single-value, the old value is replaced with
	 * the new one; if the field is multivalue,
	 * that value is added.
	 * @param fieldName The field's name.
	 * @param stringValue The value to be set.
	 * @param intValue1 The value to be set.
	 * @param intValue2 The value to be set.
	 * @param netAddrArrayValue The value to be set.
	 * @return True if the value was set successfully.
	 */
	public boolean setFieldValue(String fieldName, String stringValue, int intValue1, int intValue2, NWValueNetAddress[] netAddrArrayValue)
	{
		if (fieldName == null) {
			NWDir.showErrorMsg("fieldName is null in setFieldValue.");
			return false;
		}

		if (stringValue == null) {
			NWDir.showErrorMsg("stringValue is null in setFieldValue.");
			return false;
		}

		NWValue anNWValue = NWField.instantiateValue(dsSchema, fieldTypes, fieldName, stringValue, intValue1, intValue2, netAddrArrayValue);

		return setAValue(fieldName, anNWValue);
	}


	/**
	 * Sets the value of a field.
	 * The field may be either single or multivalue.
	 * If the field is single-value, the old value is replaced with
	 * the new one; if the field is multivalue,
	 * that value is added.
	 * @param fieldName The field's name.
	 * @param longValue The value to be set.
	 * @param intValue1 The value to be set.
	 * @param intValue2 The value to be set.
	 * @return True if the value was set successfully.
	 */
	public boolean setFieldValue(String fieldName, long longValue, int intValue1, int intValue2)
	{
		if (fieldName == null) {
			NWDir.showErrorMsg("fieldName is null in setFieldValue.");
			return false;
		}

		NWValue anNWValue = NWField.instantiateValue(dsSchema, fieldTypes, fieldName, longValue, intValue1, intValue2);

		return setAValue(fieldName, anNWValue);
	}


	/**
	 * Sets the value of a field.
	 * The field may be either single or multivalue.
	 * If the field is single-value, the old value is replaced with
	 * the new one; if the field is multivalue,
	 * that value is added.
	 * @param fieldName The field's name.
	 * @param stringValue The value to be set.
	 * @param longValue1 The value to be set.
	 * @param longValue2 The value to be set.
	 * @return True if the value was set successfully.
	 */
	public boolean setFieldValue(String fieldName, String stringValue, long longValue1, long longValue2)
	{
		if (fieldName == null) {
			NWDir.showErrorMsg("fieldName is null in setFieldValue.");
			return false;
		}

		if (stringValue == null) {
			NWDir.showErrorMsg("stringValue is null in setFieldValue.");
			return false;
		}

		NWValue anNWValue = NWField.instantiateValue(dsSchema, fieldTypes, fieldName, stringValue, longValue1, longValue2);

		return setAValue(fieldName, anNWValue);
	}


	/**
	 * Sets the value of a field.
	 * The field may be either single or multivalue.
	 * If the field is single-value, the old value is replaced with
	 * the new one; if the field is multivalue,
	 * that value is added.
	 * @param fieldName The field's name.
	 * @param dateValue The value to be set.
	 * @return True if the value was set successfully.
	 */
	public boolean setFieldValue(String fieldName, Date dateValue)
	{
		if (fieldName == null) {
			NWDir.showErrorMsg("fieldName is null in setFieldValue.");
			return false;
		}

		NWValue anNWValue = NWField.instantiateValue(dsSchema, fieldTypes, fieldName, dateValue);
		return setAValue(fieldName, anNWValue);
	}


	/**
	 * Sets the value of a field.
	 * The field may be either single or multivalue.
	 * If the field is single-value, the old value is replaced with
	 * the new one; if the field is multivalue,
	 * that value is added.
	 * @param fieldName The field's name.
	 * @param inStream The input stream from which to read the value.
	 * @return True if the value was set successfully.
	 */
	public boolean setFieldValue(String fieldName, InputStream inStream)
	{
		if (fieldName == null) {
			NWDir.showErrorMsg("fieldName is null in setFieldValue.");
			return false;
		}

		NWValue anNWValue = NWField.instantiateValue(dsSchema, fieldTypes, fieldName, inStream);
		return setAValue(fieldName, anNWValue);
	}


	/**
	 * Sets the value of a field.
	 * The field may be either single or multivalue.
	 * If the field is single-value, the old value is replaced with
	 * the new one; if the field is multivalue,
	 * that value is added.
	 * @param fieldName The field's name.
	 * @param newValue The value to be set.
	 * @return True if the value was set successfully.
	 */
	public boolean setFieldValue(String fieldName, NWValue newValue)
	{
		if (fieldName == null) {
			NWDir.showErrorMsg("fieldName is null in setFieldValue.");
			return false;
		}

		return setAValue(fieldName, newValue);
	}


	/**
	 * Adds a value to a field.<br>
	 * <br>
	 * @param fieldName The name of the field to add value to.
	 * @param stringValue  The field's value that you want to add.
	 * @return True if the field was added successfully.
	 */
	public boolean addFieldValue(String fieldName, String stringValue)
	{
		if (fieldName == null) {
			NWDir.showErrorMsg("fieldName is null in addFieldValue.");
			return false;
		}

		NWValue anNWValue = NWField.instantiateValue(dsSchema, fieldTypes, fieldName, stringValue);
		if (addAValue(fieldName, anNWValue)) {
			return true;
		}

		// Retry after setting the batch size to 0xF000
		ContextWrapper retryCtxWrp = getContextWrapper();
		if (retryCtxWrp != null) retryCtxWrp.setBatchSize(0xF000);

		return addAValue(fieldName, anNWValue);
	}


	/**
	 * Adds a value to a field.<br>
	 * <br>
	 * @param fieldName The name of the field to add value to.
	 * @param intValue  The field's value that you want to add.
	 * @return True if the field was added successfully.
	 */
	public boolean addFieldValue(String fieldName, int intValue)
	{
		if (fieldName == null) {
			NWDir.showErrorMsg("fieldName is null in addFieldValue.");
			return false;
		}

		NWValue anNWValue = NWField.instantiateValue(dsSchema, fieldTypes, fieldName, intValue);
		return addAValue(fieldName, anNWValue);
	}


	/**
	 * Adds a value to a field.<br>
	 * <br>
	 * @param fieldName The name of the field to add value to.
	 * @param booleanValue  The field's value that you want to add.
	 * @return True if the field was added successfully.
	 */
	public boolean addFieldValue(String fieldName, boolean booleanValue)
	{
		if (fieldName == null) {
			NWDir.showErrorMsg("fieldName is null in addFieldValue.");
			return false;
		}

		NWValue anNWValue = NWField.instantiateValue(dsSchema, fieldTypes, fieldName, booleanValue);
		return addAValue(fieldName, anNWValue);
	}


	/**
	 * Adds a value to a field.<br>
	 * <br>
	 * @param fieldName The name of the field to add value to.
	 * @param stringValues  The field's value that you want to add.
	 * @return True if the field was added successfully.
	 */
	public boolean addFieldValue(String fieldName, String[] stringValues)
	{
		if (fieldName == null) {
			NWDir.showErrorMsg("fieldName is null in addFieldValue.");
			return false;
		}

		NWValue anNWValue = NWField.instantiateValue(dsSchema, fieldTypes, fieldName, stringValues);
		return addAValue(fieldName, anNWValue);
	}


	/**
	 * Adds a value to a field.<br>
	 * <br>
	 * @param fieldName The name of the field to add value to.
	 * @param bArrayValue  The field's value that you want to add.
	 * @return True if the field was added successfully.
	 */
	public boolean addFieldValue(String fieldName, byte[] bArrayValue)
	{
		if (fieldName == null) {
			NWDir.showErrorMsg("fieldName is null in addFieldValue.");
			return false;
		}

		NWValue anNWValue = NWField.instantiateValue(dsSchema, fieldTypes, fieldName, bArrayValue);

		if (addAValue(fieldName, anNWValue)) {
			return true;
		}

		// Retry after setting the batch size to 0xF000
		ContextWrapper retryCtxWrp = getContextWrapper();
		if (retryCtxWrp != null) retryCtxWrp.setBatchSize(0xF000);

		return addAValue(fieldName, anNWValue);
	}


	/**
	 * Adds a value to a field.<br>
	 * <br>
	 * @param fieldName The name of the field to add value to.
	 * @param intValue  The field's value that you want to add.
	 * @param stringValue  The field's value that you want to add.
	 * @return True if the field was added successfully.
	 */
	public boolean addFieldValue(String fieldName, int intValue, String stringValue)
	{
		if (fieldName == null) {
			NWDir.showErrorMsg("fieldName is null in addFieldValue.");
			return false;
		}

		if (stringValue == null) {
			NWDir.showErrorMsg("stringValue is null in addFieldValue.");
			return false;
		}

		NWValue anNWValue = NWField.instantiateValue(dsSchema, fieldTypes, fieldName, intValue, stringValue);
		return addAValue(fieldName, anNWValue);
	}


	/**
	 * Adds a value to a field.<br>
	 * <br>
	 * @param fieldName The name of the field to add value to.
	 * @param stringValue  The field's value that you want to add.
	 * @param longValue  The field's value that you want to add.
	 * @param bArrayValue  The field's value that you want to add.
	 * @return True if the field was added successfully.
	 */
	public boolean addFieldValue(String fieldName, String stringValue, long longValue, byte[] bArrayValue)
	{
		if (fieldName == null) {
			NWDir.showErrorMsg("fieldName is null in addFieldValue.");
			return false;
		}

		if (stringValue == null) {
			NWDir.showErrorMsg("stringValue is null in addFieldValue.");
			return false;
		}

		NWValue anNWValue = NWField.instantiateValue(dsSchema, fieldTypes, fieldName, stringValue, longValue, bArrayValue);
		return addAValue(fieldName, anNWValue);
	}


	/**
	 * Adds a value to a field.<br>
	 * <br>
	 * @param fieldName The name of the field to add value to.
	 * @param stringValue  The field's value that you want to add.
	 * @param longValue  The field's value that you want to add.
	 * @return True if the field was added successfully.
	 */
	public boolean addFieldValue(String fieldName, String stringValue, long longValue)
	{
		if (fieldName == null) {
			NWDir.showErrorMsg("fieldName is null in addFieldValue.");
			return false;
		}

		NWValue anNWValue = NWField.instantiateValue(dsSchema, fieldTypes, fieldName, stringValue, longValue);
		return addAValue(fieldName, anNWValue);
	}


	/**
	 * Adds a value to a field.<br>
	 * <br>
	 * @param fieldName The name of the field to add value to.
	 * @param longValue  The field's value that you want to add.
	 * @param bArrayValue  The field's value that you want to add.
	 * @return True if the field was added successfully.
	 */
	public boolean addFieldValue(String fieldName, long longValue, byte[] bArrayValue)
	{
		if (fieldName == null) {
			NWDir.showErrorMsg("fieldName is null in addFieldValue.");
			return false;
		}

		NWValue anNWValue = NWField.instantiateValue(dsSchema, fieldTypes, fieldName, longValue, bArrayValue);
		return addAValue(fieldName, anNWValue);
	}


	/**
	 * Adds a value to a field.<br>
	 * <br>
	 * @param fieldName The name of the field to add value to.
	 * @param stringValue1  The field's value that you want to add.
	 * @param stringValue2  The field's value that you want to add.
	 * @param longValue  The field's value that you want to add.
	 * @return True if the field was added successfully.
	 */
	public boolean addFieldValue(String fieldName, String stringValue1, String stringValue2, long longValue)
	{
		if (fieldName == null) {
			NWDir.showErrorMsg("fieldName is null in addFieldValue.");
			return false;
		}

		if (stringValue1 == null) {
			NWDir.showErrorMsg("stringValue1 is null in addFieldValue.");
			return false;
		}

		if (stringValue2 == null) {
			NWDir.showErrorMsg("stringValue2 is null in addFieldValue.");
			return false;
		}

		NWValue anNWValue = NWField.instantiateValue(dsSchema, fieldTypes, fieldName, stringValue1, stringValue2, longValue);
		return addAValue(fieldName, anNWValue);
	}


	/**
	 * Adds a value to a field.<br>
	 * <br>
	 * @param fieldName The name of the field to add value to.
	 * @param bArrayValue  The field's value that you want to add.
	 * @return True if the field was added successfully.
	 */
	public boolean addFieldValue(String fieldName, byte[][] bArrayValue)
	{
		if (fieldName == null) {
			NWDir.showErrorMsg("fieldName is null in addFieldValue.");
			return false;
		}

		NWValue anNWValue = NWField.instantiateValue(dsSchema, fieldTypes, fieldName, bArrayValue);
		return addAValue(fieldName, anNWValue);
	}


	/**
	 * Adds a value to a field.<br>
	 * <br>
	 * @param fieldName The name of the field to add value to.
	 * @param stringValue  The field's value that you want to add.
	 * @param intValue1  The field's value that you want to add.
	 * @param intValue2  The field's value that you want to add.
	 * @param netAddrArrayValue  The field's value that you want to add.
	 * @return True if the field was added successfully.
	 */
	public boolean addFieldValue(String fieldName, String stringValue, int intValue1, int intValue2, NWValueNetAddress[] netAddrArrayValue)
	{
		if (fieldName == null) {
			NWDir.showErrorMsg("fieldName is null in addFieldValue.");
			return false;
		}

		if (stringValue == null) {
			NWDir.showErrorMsg("stringValue is null in addFieldValue.");
			return false;
		}

		NWValue anNWValue = NWField.instantiateValue(dsSchema, fieldTypes, fieldName, stringValue, intValue1, intValue2, netAddrArrayValue);

		return addAValue(fieldName, anNWValue);
	}


	/**
	 * Adds a value to a field.<br>
	 * <br>
	 * @param fieldName The name of the field to add value to.
	 * @param longValue  The field's value that you want to add.
	 * @param intValue1  The field's value that you want to add.
	 * @param intValue2  The field's value that you want to add.
	 * @return True if the field was added successfully.
	 */
	public boolean addFieldValue(String fieldName, long longValue, int intValue1, int intValue2)
	{
		if (fieldName == null) {
			NWDir.showErrorMsg("fieldName is null in addFieldValue.");
			return false;
		}

		NWValue anNWValue = NWField.instantiateValue(dsSchema, fieldTypes, fieldName, longValue, intValue1, intValue2);

		return addAValue(fieldName, anNWValue);
	}


	/**
	 * Adds a value to a field.<br>
	 * <br>
	 * @param fieldName The name of the field to add value to.
	 * @param stringValue  The field's value that you want to add.
	 * @param longValue1  The field's value that you want to add.
	 * @param longValue2  The field's value that you want to add.
	 * @return True if the field was added successfully.
	 */
	public boolean addFieldValue(String fieldName, String stringValue, long longValue1, long longValue2)
	{
		if (fieldName == null) {
			NWDir.showErrorMsg("fieldName is null in addFieldValue.");
			return false;
		}

		if (stringValue == null) {
			NWDir.showErrorMsg("stringValue is null in addFieldValue.");
			return false;
		}

		NWValue anNWValue = NWField.instantiateValue(dsSchema, fieldTypes, fieldName, stringValue, longValue1, longValue2);

		return addAValue(fieldName, anNWValue);
	}


	/**
	 * Adds a value to a field.<br>
	 * <br>
	 * @param fieldName The name of the field to add value to.
	 * @param dateValue  The field's value that you want to add.
	 * @return True if the field was added successfully.
	 */
	public boolean addFieldValue(String fieldName, Date dateValue)
	{
		if (fieldName == null) {
			NWDir.showErrorMsg("fieldName is null in addFieldValue.");
			return false;
		}

		NWValue anNWValue = NWField.instantiateValue(dsSchema, fieldTypes, fieldName, dateValue);

		return addAValue(fieldName, anNWValue);
	}


	/**
	 * Adds a value to a field.<br>
	 * <br>
	 * @param fieldName The name of the field to add value to.
	 * @param inStream  The input stream from which to read the value.
	 * @return True if the field was added successfully.
	 */
	public boolean addFieldValue(String fieldName, InputStream inStream)
	{
		if (fieldName == null) {
			NWDir.showErrorMsg("fieldName is null in addFieldValue.");
			return false;
		}

		NWValue anNWValue = NWField.instantiateValue(dsSchema, fieldTypes, fieldName, inStream);
		return addAValue(fieldName, anNWValue);
	}


	/**
	 * Adds a value to a field.<br>
	 * <br>
	 * @param fieldName The name of the field to add value to.
	 * @param newValue  The field's value that you want to add.
	 * @return True if the field was added successfully.
	 */
	public boolean addFieldValue(String fieldName, NWValue newValue)
	{
		if (fieldName == null) {
			NWDir.showErrorMsg("fieldName is null in addFieldValue.");
			return false;
		}

		return addAValue(fieldName, newValue);
	}


	/**
	 * Removes a value from a field.<br>
	 * <br>
	 * @param fieldName The name of the field to remove value from.
	 * @param stringValue  The field's value to be removed.
	 * @return True if the field was removed successfully.
	 */
	public boolean removeFieldValue(String fieldName, String stringValue)
	{
		if (fieldName == null) {
			NWDir.showErrorMsg("fieldName is null in removeFieldValue.");
			return false;
		}

		NWValue anNWValue = NWField.instantiateValue(dsSchema, fieldTypes, fieldName, stringValue);
		return removeAValue(fieldName, anNWValue);
	}


	/**
	 * Removes a value from a field.<br>
	 * <br>
	 * @param fieldName The name of the field to remove value from.
	 * @param anNWValue  The field's value to be removed.
	 * @return True if the field was removed successfully.
	 */
	public boolean removeFieldValue(String fieldName, NWValue anNWValue)
	{
		if (fieldName == null) {
			NWDir.showErrorMsg("fieldName is null in removeFieldValue.");
			return false;
		}

		return removeAValue(fieldName, anNWValue);
	}


	/**
	 * Replaces a value in a field.<br>
	 * <br>
	 * @param fieldName The name of the field to replace value in.
	 * @param oldNWValue  The field's value to be replaced.
	 * @param newNWValue  The field's new value.
	 * @return True if the field was replaced successfully.
	 */
	public boolean replaceFieldValue(String fieldName, NWValue oldNWValue, NWValue newNWValue)
	{
		if (fieldName == null) {
			NWDir.showErrorMsg("fieldName is null in replaceFieldValue.");
			return false;
		}

		if (replaceAValue(fieldName, oldNWValue, newNWValue)) {
			return true;
		}

		// Retry after setting the batch size to 0xF000
		ContextWrapper retryCtxWrp = getContextWrapper();
		if (retryCtxWrp != null) retryCtxWrp.setBatchSize(0xF000);

		return replaceAValue(fieldName, oldNWValue, newNWValue);
	}


	/**
	 * Replaces a value in a field.<br>
	 * <br>
	 * @param fieldName The name of the field to replace value in.
	 * @param oldStringValue  The field's value to be replaced.
	 * @param newStringValue  The field's new value.
	 * @return True if the field was replaced successfully.
	 */
	public boolean replaceFieldValue(String fieldName, String oldStringValue, String newStringValue)
	{
		if (fieldName == null) {
			NWDir.showErrorMsg("fieldName is null in replaceFieldValue.");
			return false;
		}

		if (oldStringValue == null) {
			NWDir.showErrorMsg("oldStringValue is null in replaceFieldValue.");
			return false;
		}

		if (newStringValue == null) {
			NWDir.showErrorMsg("newStringValue is null in replaceFieldValue.");
			return false;
		}

		NWValue oldNWValue = NWField.instantiateValue(dsSchema, fieldTypes, fieldName, oldStringValue);
		NWValue newNWValue = NWField.instantiateValue(dsSchema, fieldTypes, fieldName, newStringValue);
		if (replaceAValue(fieldName, oldNWValue, newNWValue)) {
			return true;
		}

		// Retry after setting the batch size to 0xF000
		ContextWrapper retryCtxWrp = getContextWrapper();
		if (retryCtxWrp != null) retryCtxWrp.setBatchSize(0xF000);

		return replaceAValue(fieldName, oldNWValue, newNWValue);
	}


	/**
	 * Returns the first value of the field. If the field has multiple values
	 * the first one is returned.
	 * @param fieldName The name of the field to get values from.
	 * @return The first NWValue of the field or null if none.
	 */
	public Object getFieldValue(String fieldName)
	{
		if (fieldName == null) {
			NWDir.showErrorMsg("fieldName is null in getFieldValue.");
			return null;
		}

		NWField nwf;

		if (fullName != null) {
			nwf = new NWField(dsSchema, getVerifiedParentContext(), getVerifiedCtxWrapper(), getShortName(), fieldName, fieldTypes);

			return nwf.getFirstValue();
		} else {
			// Cached values can be converted only when the schema knows the field's type and its
			// syntax; otherwise the result is null.
			NWFieldType theFldType = fieldTypes.getElement(fieldName);
			if (theFldType == null) return null;

			NWSyntax theSyntax = theFldType.getSyntax();
			if (theSyntax == null) return null;

			Attribute attr;
			Enumeration valEnum;
			Enumeration attrEnum = cachedAttrs.elements();
			while (attrEnum.hasMoreElements()) {
				attr = (Attribute)attrEnum.nextElement();
				if (attr.getID().equalsIgnoreCase(fieldName)) {
					try {
						valEnum = attr.getAll(); 
						if (valEnum.hasMoreElements()) {
							nwf = new NWField(dsSchema, getVerifiedParentContext(), getVerifiedCtxWrapper(), getShortName(), fieldName, fieldTypes);
							// Cached values are cast to NdsAttributeValue, so values stored while
							// no full name is set must be of that type.
							NdsAttributeValue ndsValue = (NdsAttributeValue)valEnum.nextElement();

							return nwf.ndsValToNWVal(ndsValue, theSyntax.getName());
						}
					} catch (NamingException e) {
						errorMsg("NamingException: " + e);
					}
				}
			}

			return null;
		}
	}


	/**
	 * Returns all field values in the field.
	 * @param fieldName The name of the field to get values from.
	 * @return The values of the field.
	 */
	public NWValues getFieldValues(String fieldName)
	{
		// Every failure path returns an empty NWValues, never null.
		if (fieldName == null) {
			NWDir.showErrorMsg("fieldName is null in getFieldValues.");
			return new NWValues(new Vector());
		}

		NWField nwf;

		if (fullName != null) {
			nwf = new NWField(dsSchema, getVerifiedParentContext(), getVerifiedCtxWrapper(), getShortName(), fieldName, fieldTypes);
			Vector valuesVector = new Vector();
			Enumeration valuesEnum = nwf.getValues();
			while (valuesEnum.hasMoreElements()) {
				valuesVector.addElement(valuesEnum.nextElement());
			}
			return new NWValues(valuesVector);
		} else {
			NWFieldType theFldType = fieldTypes.getElement(fieldName);
			if (theFldType == null) {
				NWDir.showErrorMsg("getFieldValues: theFldType == null");
				return new NWValues(new Vector());
			}

			NWSyntax theSyntax = theFldType.getSyntax();
			if (theSyntax == null) {
				NWDir.showErrorMsg("getFieldValues: theSyntax == null");
				return new NWValues(new Vector());
			}

			nwf = new NWField(dsSchema, getVerifiedParentContext(), getVerifiedCtxWrapper(), getShortName(), fieldName, fieldTypes);
			Attribute attr;
			Enumeration attrEnum = cachedAttrs.elements();
			while (attrEnum.hasMoreElements()) {
				attr = (Attribute)attrEnum.nextElement();
				if (attr.getID().equalsIgnoreCase(fieldName)) {
					try {
						NdsAttributeValue ndsValue;
						Enumeration values = attr.getAll(); 
						Vector nwValues = new Vector();
						while (values.hasMoreElements()) {
							ndsValue = (NdsAttributeValue)values.nextElement();
							nwValues.addElement(nwf.ndsValToNWVal(ndsValue, theSyntax.getName()));
						}
						return new NWValues(nwValues);
					} catch (NamingException e) {
						errorMsg("NamingException: " + e);
						return new NWValues(new Vector());
					}
				}
			}

			// With no cached attribute of that name, the field is reported and treated as having
			// no values.
			NWDir.showErrorMsg("getFieldValues: unable to find field: " + fieldName);
			return new NWValues(new Vector());
		}
	}


	/**
	 * Loads all field values of the specified field from a file.
	 * @param fieldName The name of the field to hold values.
	 * @param fileName  The name of the file to hold field values.
	 * @return The values of the field.
	 */
	public NWValues loadFieldValuesFromFile(String fieldName, String fileName)
	{
		if (fieldName == null) {
			NWDir.showErrorMsg("fieldName is null in loadFieldValuesFromFile.");
			return new NWValues(new Vector());
		}

		if (fileName == null) {
			NWDir.showErrorMsg("fileName is null in loadFieldValuesFromFile.");
			return new NWValues(new Vector());
		}

		// Always works through NWField, even when no full name is set, unlike the get and set
		// methods.
		NWField nwf = new NWField(dsSchema, getVerifiedParentContext(), getVerifiedCtxWrapper(), getShortName(), fieldName, fieldTypes);
		Vector valuesVector = new Vector();
		Enumeration valuesEnum = nwf.loadValuesFromFile(fileName);
		while (valuesEnum.hasMoreElements()) {
			valuesVector.addElement(valuesEnum.nextElement());
		}
		return new NWValues(valuesVector);
	}


	/**
	 * Saves all field values of the field to a file.
	 * @param fieldName The name of the field to save values from.
	 * @param fileName  The name of the file to save field values in.
	 * @return true if the values were saved, false if None or failed.
	 */
	public boolean saveFieldValuesToFile(String fieldName, String fileName)
	{
		if (fieldName == null) {
			NWDir.showErrorMsg("fieldName is null in saveFieldValuesToFile.");
			return false;
		}

		if (fileName == null) {
			NWDir.showErrorMsg("fileName is null in saveFieldValuesToFile.");
			return false;
		}

		NWField nwf = new NWField(dsSchema, getVerifiedParentContext(), getVerifiedCtxWrapper(), getShortName(), fieldName, fieldTypes);
		return nwf.saveValuesToFile(fileName);
	}


	/**
	 * Creates a copy of the NWEntry with the same layout, name, parent
	 * and field values.
	 * @return The new NWEntry clone of this one.
	 */
	public Object clone()
	{
		// Requires dsSchema and layout to be set. Only fields described by the layout are copied,
		// value by value, through addFieldValue. The parent is shared, not cloned. Any failure
		// returns null.
		NWEntry newEntry = null;
		try {
			newEntry = dsSchema.createEntry(layout.getName(), getShortName());
		} catch (NWBeanException e) {
			errorMsg("Error in clone");
			return null;
		}
		newEntry.setParent(getParent());

		NWFieldDescriptions fldDescs = null;
		try {
			fldDescs = layout.getExistingFields();
		} catch (NWBeanException e) {
			errorMsg("Error in clone");
			return null;
		}
		NWFieldDescription fldDesc;
		String fldName;
		Enumeration values;
		while (fldDescs.hasMoreElements()) {
			fldDesc = (NWFieldDescription)fldDescs.next();
			if (fldDesc == null) {
				errorMsg("Error in clone");
				return null;
			}
			fldName = fldDesc.getName();
			values = getFieldValues(fldName);
			while (values.hasMoreElements()){
				newEntry.addFieldValue(fldName, (NWValue)values.nextElement());
			}
		}

		return newEntry;
	}


	protected NWEntry getAliasedEntry()
	{
		return this;
	}


	/**
	 * Sets the password for the object. 
	 * @param newPassword  The new password for the object.
	 * @return True if the password was set.
	 */
	public boolean setPassword(String newPassword)
	{
		if (newPassword == null) {
			NWDir.showErrorMsg("newPassword is null in setPassword.");
			return false;
		}

		int dsCode;
		boolean result = false;

		// Without a full name no call is made and the result is false. A return code of 0 from the
		// native session means success; any other code gives false.
		if (fullName != null) {
			try {
				dsCode = NWNativeSession.setPassword(fullName.getTreeString(), fullName.getParentContextString(), getShortName(), newPassword);
				if (dsCode == 0) {
					result = true;			
				}
			} catch (NWNetworkException e) {
				// Rethrown as a new exception that carries only the error code.
				throw new NWNetworkException(e.getErrorCode());
			}
		}

		return result;
	}


	/**
	 * Changes the password for the NWEntry, given the old password.
	 * @param newPassword  The new password for the object.
	 * @param oldPassword The previous password for the object.
	 * @return True if the password was changed.
	 * 
	 * @see com.novell.beans.util.NWNetworkException
	 */
	public boolean setPassword(String newPassword, String oldPassword)
	{
		if (newPassword == null) {
			NWDir.showErrorMsg("newPassword is null in setPassword.");
			return false;
		}

		if (oldPassword == null) {
			NWDir.showErrorMsg("oldPassword is null in setPassword.");
			return false;
		}

		int dsCode;
		boolean result = false;

		if (fullName != null) {
			try {
				dsCode = NWNativeSession.changePassword(fullName.getTreeString(), fullName.getParentContextString(), getShortName(), newPassword, oldPassword);
				if (dsCode == 0) {
					result = true;			
				}
			} catch (NWNetworkException e) {
				throw new NWNetworkException(e.getErrorCode());
			}
		}

		return result;
	}


	/**
	 * Validates the password of the object.
	 * Use this if you wish to only determine if the password is correct.
	 * @param password  The password to validate.
	 * @return True if the password is validated.
	 * @see com.novell.beans.util.NWNetworkException
	 */
	public boolean validatePassword(String password)
	{
		if (password == null) {
			NWDir.showErrorMsg("password is null in validatePassword.");
			return false;
		}

		int dsCode;
		boolean result = false;

		if (fullName != null) {
			try {
				dsCode = NWNativeSession.validatePassword(fullName.getTreeString(), fullName.getParentContextString(), getShortName(), password);
				if (dsCode == 0) {
					result = true;			
				}
			} catch (NWNetworkException e) {
				throw new NWNetworkException(e.getErrorCode());
			}
		}

		return result;
	}


	/**
	 * Add an NWEntryChangeListener to register the listener to receive events
	 * from this NWEntry object.
	 * @param l The listener requesting event notifications from this NWEntry.
	 *
	 * @see NWEntryChangeListener
	 * @see NWEntryChangeEvent
	 * @see #removeNWEntryChangeListener
	 */
	public synchronized void addNWEntryChangeListener(NWEntryChangeListener l)
	{
		// The listener list is created on first use. Registering the same listener twice has no
		// effect.
		if (listeners == null) {
			listeners = new Vector();
		}
		if (listeners.indexOf(l) >= 0) return;
		listeners.addElement(l);
	}


	/**
	 * Removes an NWEntryChangeListener so that the listener no longer
	 * receives events from this NWEntry object.  If this listener was
	 * not previously registered then no action is taken.
	 * @param l The listener requesting event notifications from this NWEntry.
	 *
	 * @see NWEntryChangeListener
	 * @see NWEntryChangeEvent
	 * @see #addNWEntryChangeListener
	 */
	public synchronized void removeNWEntryChangeListener(NWEntryChangeListener l)
	{
		if (listeners == null) return;
		listeners.removeElement(l);
	}


	/**
	 * Add an PropertyChangeListener to register the listener to receive events
	 * from this NWEntry object.
	 * @param l The listener requesting event notifications from this NWEntry.
	 *
	 * @see PropertyChangeListener
	 * @see #removePropertyChangeListener
	 */
	public void addPropertyChangeListener(PropertyChangeListener l)
	{
		// Created on first registration, so removal before any registration is a no-op.
		if (changes == null) {
			changes = new PropertyChangeSupport(this);
		}
		changes.addPropertyChangeListener(l);
	}


	/**
	 * Removes an PropertyChangeListener so that the listener no longer
	 * receives events from this NWEntry object.  If this listener was
	 * not previously registered then no action is taken.
	 * @param l The listener requesting event notifications from this NWEntry.
	 *
	 * @see PropertyChangeListener
	 * @see #addPropertyChangeListener
	 */
	public void removePropertyChangeListener(PropertyChangeListener l)
	{
		if (changes == null) return;
		changes.removePropertyChangeListener(l);
	}


	public void elementAdded(com.novell.beans.util.NWCollectionEvent evt)
	{
		// Callback from the NWEntries collections handed out by getEntries and getExistingEntries.
		// Without listeners nothing is done, not even the child cache rebuild.
		if ((listeners == null) || (listeners.size() <= 0)) return;

		Object addedObj = evt.getElement();
		if (addedObj == null) return;

		if (addedObj instanceof NWEntry) {
			fireChildAdded(((NWEntry)addedObj).getShortName());
		}

		return;
	}


	public void elementRemoved(com.novell.beans.util.NWCollectionEvent evt)
	{
		if ((listeners == null) || (listeners.size() <= 0)) return;

		Object removedObj = evt.getElement();
		if (removedObj == null) return;

		// A removed element may be an entry or just its name. Anything else is ignored.
		String childName = "";
		if (removedObj instanceof NWEntry) {
			childName = ((NWEntry)removedObj).getShortName();
		} else if (removedObj instanceof String) {
			childName = (String)removedObj;
		} else {
			return;
		}

		fireChildRemoved(childName);

		return;
	}


	/**
	 * Notify all registered listeners that have registered interest for notification
	 * on this event type.  The event instance is lazily created using the
	 * parameters passed into the fire method.
	 * @param fieldName The fieldName that changed so listeners can determine
	 * if they want to take an action.
	 *
	 * @see NWEntryChangeListener
	 * @see NWEntryChangeEvent
	 * @see #addNWEntryChangeListener
	 * @see #removeNWEntryChangeListener
	 */
	protected void fireValueChanged(String fieldName)
	{
		if (fieldName == null) {
			NWDir.showErrorMsg("fieldName is null in fireValueChanged.");
			return;
		}

		// The event object is built only when someone is listening.
		if ((listeners == null) || (listeners.size() <= 0)) return;

		NWEntryChangeEvent evt = new NWEntryChangeEvent(this, fieldName);
		Vector listenerObjects;
		// Listeners are called on a snapshot taken under the lock. A listener may therefore add or
		// remove listeners during dispatch without affecting this delivery.
		synchronized (this) {
			listenerObjects = (Vector)listeners.clone();
		}

		NWEntryChangeListener l;
		for (int i = 0; i < listenerObjects.size(); i++) {
			l = (NWEntryChangeListener)listenerObjects.elementAt(i);
			l.valueChanged(evt);
		}

		return;
	}


	/**
	 * Notify all registered listeners that have registered interest for notification
	 * on this event type.  The event instance is lazily created using the
	 * parameters passed into the fire method.
	 * @param fieldName The fieldName that changed so listeners can determine
	 * if they want to take an action.
	 *
	 * @see NWEntryChangeListener
	 * @see NWEntryChangeEvent
	 * @see #addNWEntryChangeListener
	 * @see #removeNWEntryChangeListener
	 */
	protected void fireValueAdded(String fieldName)
	{
		if (fieldName == null) {
			NWDir.showErrorMsg("fieldName is null in fireValueAdded.");
			return;
		}

		if ((listeners == null) || (listeners.size() <= 0)) return;

		NWEntryChangeEvent evt = new NWEntryChangeEvent(this, fieldName);
		Vector listenerObjects;
		synchronized (this) {
			listenerObjects = (Vector)listeners.clone();
		}

		NWEntryChangeListener l;
		for (int i = 0; i < listenerObjects.size(); i++) {
			l = (NWEntryChangeListener)listenerObjects.elementAt(i);
			l.valueAdded(evt);
		}

		return;
	}


	/**
	 * Notify all registered listeners that have registered interest for notification
	 * on this event type.  The event instance is lazily created using the
	 * parameters passed into the fire method.
	 * @param fieldName The fieldName that changed so listeners can determine
	 * if they want to take an action.
	 *
	 * @see NWEntryChangeListener
	 * @see NWEntryChangeEvent
	 * @see #addNWEntryChangeListener
	 * @see #removeNWEntryChangeListener
	 */
	public void fireValueRemoved(String fieldName)
	{

		if (fieldName == null) {
			NWDir.showErrorMsg("fieldName is null in fireValueRemoved.");
			return;
		}
		
		if ((listeners == null) || (listeners.size() <= 0)) return;

		NWEntryChangeEvent evt = new NWEntryChangeEvent(this, fieldName);
		Vector listenerObjects;
		synchronized (this) {
			listenerObjects = (Vector)listeners.clone();
		}

		NWEntryChangeListener l;
		for (int i = 0; i < listenerObjects.size(); i++) {
			l = (NWEntryChangeListener)listenerObjects.elementAt(i);
			l.valueRemoved(evt);
		}

		return;
	}


	/**
	 * Notify all registered listeners that have registered interest for notification
	 * on this event type.  The event instance is lazily created using the
	 * parameters passed into the fire method.
	 * @param newChildName The name of the child that was added so listeners
	 * can determine if they want to take an action.
	 *
	 * @see NWEntryChangeListener
	 * @see NWEntryChangeEvent
	 * @see #addNWEntryChangeListener
	 * @see #removeNWEntryChangeListener
	 */
	protected void fireChildAdded(String newChildName)
	{
		if (newChildName == null) {
			NWDir.showErrorMsg("newChildName is null in fireChildAdded.");
			return;
		}

		// Because of this early return, the child cache below is rebuilt only while at least one
		// listener is registered.
		if ((listeners == null) || (listeners.size() <= 0)) return;

		NWEntryChangeEvent evt = new NWEntryChangeEvent(this, newChildName);
		Vector listenerObjects;
		synchronized (this) {
			listenerObjects = (Vector)listeners.clone();
		}

		NWEntryChangeListener l;
		for (int i = 0; i < listenerObjects.size(); i++) {
			l = (NWEntryChangeListener)listenerObjects.elementAt(i);
			l.childAdded(evt);
		}

		// Rebuild contents if cache exists
		if (childNameVector != null) {
			NWEntries entries = new NWEntries(dsSchema, this);
			childNameVector = entries.nameVector;
			childVector = entries.vector;
		}

		return;
	}


	/**
	 * Notify all registered listeners that have registered interest for notification
	 * on this event type.  The event instance is lazily created using the
	 * parameters passed into the fire method.
	 * @param removedChildName The name of the child that was removed so listeners
	 * can determine if they want to take an action.
	 *
	 * @see NWEntryChangeListener
	 * @see NWEntryChangeEvent
	 * @see #addNWEntryChangeListener
	 * @see #removeNWEntryChangeListener
	 */
	protected void fireChildRemoved(String removedChildName)
	{
		if (removedChildName == null) {
			NWDir.showErrorMsg("removedChildName is null in fireChildRemoved.");
			return;
		}

		if ((listeners == null) || (listeners.size() <= 0)) return;

		NWEntryChangeEvent evt = new NWEntryChangeEvent(this, removedChildName);
		Vector listenerObjects;
		synchronized (this) {
			listenerObjects = (Vector)listeners.clone();
		}

		NWEntryChangeListener l;
		for (int i = 0; i < listenerObjects.size(); i++) {
			l = (NWEntryChangeListener)listenerObjects.elementAt(i);
			l.childRemoved(evt);
		}

		// Rebuild contents if cache exists
		if (childNameVector != null) {
			NWEntries entries = new NWEntries(dsSchema, this);
			childNameVector = entries.nameVector;
			childVector = entries.vector;
		}

		return;
	}


	/**
	 * Notify all registered listeners that have registered interest for notification
	 * on this event type.  The event instance is lazily created using the
	 * parameters passed into the fire method.
	 * @param movedChildName The name of the child that moved so listeners
	 * can determine if they want to take an action.
	 *
	 * @see NWEntryChangeListener
	 * @see NWEntryChangeEvent
	 * @see #addNWEntryChangeListener
	 * @see #removeNWEntryChangeListener
	 */
	protected void fireChildMoved(String movedChildName)
	{
		if (movedChildName == null) {
			NWDir.showErrorMsg("movedChildName is null in fireChildMoved.");
			return;
		}

		if ((listeners == null) || (listeners.size() <= 0)) return;

		NWEntryChangeEvent evt = new NWEntryChangeEvent(this, movedChildName);
		Vector listenerObjects;
		synchronized (this) {
			listenerObjects = (Vector)listeners.clone();
		}

		NWEntryChangeListener l;
		for (int i = 0; i < listenerObjects.size(); i++) {
			l = (NWEntryChangeListener)listenerObjects.elementAt(i);
			l.childMoved(evt);
		}

		// Rebuild contents if cache exists
		if (childNameVector != null) {
			NWEntries entries = new NWEntries(dsSchema, this);
			childNameVector = entries.nameVector;
			childVector = entries.vector;
		}

		return;
	}


	/**
	 * Stream layout, which readObject must read in the same order: format version, layout name,
	 * prefixed full name, alias flag, partition-root flag. Requires layout and fullName to be set.
	 * The container flag, the attribute cache and the listeners are not written.
	 */
	private void writeObject(java.io.ObjectOutputStream s) throws java.io.IOException
	{
		s.writeInt(NWEntryVersion);   
		s.writeObject(layout.getName());
		s.writeObject((String)fullName.getPrefixedString());
		s.writeBoolean(aliasEntry);
		s.writeBoolean(partitionRoot);

		return;
	}


	private void readObject(java.io.ObjectInputStream s) throws ClassNotFoundException, java.io.IOException, NWBeanException
	{
		int version;

		version = s.readInt();   
		// A stream written with a different NWEntryVersion is rejected before anything else is
		// read.
		if (version != NWEntryVersion) throw new java.io.IOException("NWEntry.readObject: version mismatch");

		// Recreates the transient attribute cache and resets the flags before the layout and
		// name are applied.
		initialize();

		// The layout is applied only if this entry has been set with a NWDSSchema
		String layoutName = (String)s.readObject();
		if (dsSchema != null) {
 			// setLayoutName succeeds here only because layout is transient and still null.
 			setLayoutName(layoutName);
		}
		setFullName((String)s.readObject());
		aliasEntry = s.readBoolean();
		partitionRoot = s.readBoolean();

		return;
	}

}

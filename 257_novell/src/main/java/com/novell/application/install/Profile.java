package com.novell.application.install;

import COM.POET.odmg.Configuration;
import COM.POET.odmg.Database;
import COM.POET.odmg.Extent;
import COM.POET.odmg.ObjectNameNotFoundException;
import COM.POET.odmg.ObjectServices;
import COM.POET.odmg.Transaction;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Defines the hierarchy of objects. The profile is the top level of the
 * hierarchy and all other hierarchies operate in the context of a profile.
 */
public class Profile {
	/** Open mode for read-only access. */
	public static final int OPEN_READ_ONLY = 1;
	/** Open mode for read-write access. */
	public static final int OPEN_READ_WRITE = 2;

	private static Vector profileList;

	private Hashtable extentHashtable = new Hashtable(10);

	private Database database;

	private Transaction transaction;

	private InstallLocale locale;

	private IndexedMsgFile mf;

	private int sessionNumber;

	private Properties transactionProperties;

	private class ExtentItem {
		Extent extent;

		Transaction transaction;

		ExtentItem(Extent e, Transaction t) {
			extent = e;
			transaction = t;
		}
	}

	private InstallObject rootNode;

	private boolean validated = true;

	private int openMode = OPEN_READ_ONLY;

	protected void finalize() {
		profileList.removeElement(this);
	}

	/**
	 * Creates a new profile object.
	 * 
	 * @param name
	 *            The profile name.
	 * @throws ProfileException
	 * @param install
	 *            A null value is valid.
	 * @param mode
	 *            One of the OPEN_r constants defined in this class.
	 */
	public Profile(String name, int mode, InstallLocale install)
		throws ProfileException {
		// Lock mode 1 keeps the default read and write locking.
		open(name, mode, install, 1);
	}

	/**
	 * Creates a new profile object which enables setting of the dictionary name
	 * and the locking option.
	 * 
	 * @param name
	 *            The profile name.
	 * @param mode
	 *            One of the OPEN_r constants defined in this class.
	 * @param I18n
	 *            The I18n object is used if not null.
	 * @param dName
	 *            Dictionary name. If not null, a new one-file database is
	 *            created with this dictionary before it is opened.
	 * @param openMode
	 *            The type of locking to apply to objects.
	 * @throws ProfileException
	 */
	public Profile(String name, int mode, InstallLocale I18n, String dName,
		int openMode) throws ProfileException {
		try {
			if (dName != null) {
				Properties createPoetProperties = new Properties();
				createPoetProperties.put("dictionaryName", dName);
				createPoetProperties.put("onefile", "true");

				Database.create(name, createPoetProperties);
			}
			open(name, mode, I18n, openMode);
			// The message file is initialized only for read-write opens that have a locale.
			if (mode == OPEN_READ_WRITE && mf != null) {

				mf.initialize();
			}
		} catch (Exception e) {
			throw new ProfileException(e);
		}
	}

	/**
	 * Opens the database, begins a transaction and, when opened read-write,
	 * increments the session number stored in the root object. A lock mode of
	 * 0 disables read and write locking.
	 */
	public void open(String profileName, int mode, InstallLocale install,
		int openMode) throws ProfileException {
		try {
			// this.openMode holds the database access mode passed as mode. The parameter named
			// openMode is only the lock option and is not kept.
			this.openMode = mode;
			try {
				// A failure to set the language does not stop the open.
				Configuration.current().setLanguage("en");
			} catch (Exception e) {
				// not fatal, proceed
			}

			database = Database.open(profileName, mode);
			transaction = new Transaction(database);
			transactionProperties = new Properties();
			transactionProperties.put("implicitAwake", "true");
			transactionProperties.put("writeAfterTerminate", "true");
			// Lock mode 0 turns off read and write locking. Any other value, such as the 1 passed
			// by the three-argument constructor, leaves the default locking.
			if (openMode == 0) {
				transactionProperties.put("readLockMode", "none");
				transactionProperties.put("writeLockMode", "none");
			}
			// The properties are kept so that commit and abort can begin their replacement
			// transactions with the same settings.
			transaction.setProperties(transactionProperties);
			transaction.begin();
			this.locale = install;
			mf = null;
			if ((this.locale) != null)
				mf = new IndexedMsgFile(locale, "NISPMsg", null);
			if (profileList == null)
				profileList = new Vector();
			// The profile is registered before the root is read, so getProfile can find it by its
			// database even when no root exists yet.
			profileList.addElement(this);
			try {
				InstallObject root;
				root = (InstallObject) transaction.lookup("Root");
				if (root == null)
					return;
				sessionNumber = root.getSessionNumber();
				// Only a read-write open increments and stores the session number. A read-only
				// open reports the stored value, and with no root the number is left as it was.
				if (mode == OPEN_READ_WRITE) {
					sessionNumber++;
					root.setSessionNumber(sessionNumber);
					root.markModified();
				}
			} catch (ObjectNameNotFoundException e) {
				// no root object yet; the session number is left unchanged
			} catch (Exception e) {
				// failures while reading the root object are ignored
			}
		} catch (Exception e) {
			throw new ProfileException(e);
		}
	}

	/**
	 * Close and cleanup profile <code>close</code> <code>finalize</code>
	 */
	public void close() throws ProfileException {
		if (database != null) {
			if (profileList != null)
				profileList.removeElement(this);
			try {
				// Aborting discards changes made since the last commit or checkpoint, so commit
				// first to keep them.
				transaction.abort();
				database.close();
				// The message file is saved only after a read-write open with a locale, and only
				// after the database has been closed.
				if (openMode == OPEN_READ_WRITE && mf != null)
					mf.saveMessageFile();
			} catch (Exception e) {
				throw new ProfileException(e);
			}
		}
	}

	/**
	 * Set locale property for profile
	 * 
	 * @param locale
	 *            locale object
	 */
	public void setLocale(InstallLocale locale) {
		this.locale = locale;
		mf = null;
		if ((this.locale) != null)
			mf = new IndexedMsgFile(this.locale, "NISPMsg", null);
	}

	/**
	 * Get locale property of a profile
	 * 
	 * @return InstallLocale locale object
	 */
	public InstallLocale getLocale() {
		return locale;
	}

	/**
	 * Get session number property of a profile
	 * 
	 * @return int session
	 */
	public int getSessionNumber() {
		return sessionNumber;
	}

	/**
	 * Gets the profile for the specified object.
	 * 
	 * @param po
	 *            The object whose profile is requested.
	 * @return A profile object if one matching the specified object is found,
	 *         null otherwise.
	 */
	static Profile getProfile(Object po) throws ProfileException {
		Database profileDb = null;
		try {
			profileDb = ObjectServices.getDatabase(po);
		} catch (Exception e) {
			throw new ProfileException(e);
		}

		// Look for profile containing this POET db
		for (Enumeration pEnum = profileList.elements(); pEnum
			.hasMoreElements();) {
			Profile pTest = (Profile) pEnum.nextElement();
			// Profiles are matched by the database that holds the object. The first registered
			// match wins.
			if (pTest.database.equals(profileDb))
				return pTest;
		}
		return null;
	}

	/**
	 * Establishes the first object in the hierarchy, the one all children are
	 * associated with.
	 * 
	 * @param top
	 *            The object to be established as the top of the tree. <code>getTopOfTree</code>
	 */
	public void setTopOfTree(Object top) throws ProfileException {
		try {
			// Unbinding fails when no root is bound yet. That failure is ignored so the first call
			// can still bind, and clearing rootNode makes getTopOfTree read the new binding.
			transaction.unbind("Root");
			rootNode = null;
		} catch (Exception e) {
		}
		try {
			transaction.bind(top, "Root");
		} catch (Exception e) {
			throw new ProfileException(e);
		}
	}

	/**
	 * Returns a reference to the first object in the tree.
	 * 
	 * @return A InstallObject to the first node in the tree.
	 */
	public InstallObject getTopOfTree() throws ProfileException {
		try {
			// A cached rootNode is returned without a lookup. Only setTopOfTree clears it.
			if (rootNode != null)
				return rootNode;
			InstallObject root;
			root = (InstallObject) transaction.lookup("Root");
			return root;
		} catch (ObjectNameNotFoundException e) {
			// The root node of the tree was not found in the profile
			return null;
		} catch (Exception e) {
			throw new ProfileException(e);
		}
	}

	/**
	 * Saves all modified objects to disk.
	 */
	public void storeObjects() throws ProfileException {
		try {
			transaction.checkpoint();
		} catch (Exception e) {
			throw new ProfileException(e);
		}
	}

	/**
	 * Flush objects to disk <code>storeObjects</code>
	 */
	public void checkPoint() throws ProfileException {
		try {
			transaction.checkpoint();
		} catch (Exception e) {
			throw new ProfileException(e);
		}
	}

	/**
	 * Commit transaction changes
	 */
	public void commit() throws ProfileException {
		try {
			transaction.commit();
			// A new transaction is begun at once, so after commit or abort the profile always has
			// an open transaction.
			transaction = new Transaction(database);
			transaction.setProperties(transactionProperties);
			transaction.begin();
		} catch (Exception e) {
			throw new ProfileException(e);
		}
	}

	/**
	 * Abort transaction changes
	 */
	public void abort() throws ProfileException {
		try {
			transaction.abort();
			transaction = new Transaction(database);
			transaction.setProperties(transactionProperties);
			transaction.begin();
		} catch (Exception e) {
			throw new ProfileException(e);
		}
	}

	public void checkAndRegisterObject(Object po) throws ProfileException {
		try {
			// A null name registers the object without binding it to a lookup name.
			transaction.bind(po, null);
		} catch (Exception e) {
			throw new ProfileException(e);
		}
	}

	/**
	 * Asynchronous Find Objects. Joins the transaction, calls findObjects and
	 * then leaves the transaction.
	 */
	public Enumeration asyncFindObjects(String extentName, String attr,
		Object value) throws ProfileException {
		try {
			// join attaches the calling thread to the profile's transaction for the search. leave
			// runs in finally, so the thread is detached even when the search throws.
			transaction.join();
		}
		catch (Exception e) {
			System.out
				.println("Profile: Transaction join failed due to: " + e);
			throw new ProfileException(e);
		}
		try {
			return findObjects(extentName, attr, value);
		}
		finally {
			try {
				transaction.leave();
			}
			catch (Exception e1) {
				System.out
					.println("Profile: Transaction leave failed due to: "
						+ e1);
				// An exception thrown here replaces the search result, or the search's own
				// exception.
				throw new ProfileException(e1);
			}
		}

	}

	/**
	 * Return the object for the given name. If there is more than one object
	 * that matches return an exception. If there are no matches return a null.
	 * 
	 * @param objName - name of the object to get
	 * 
	 * @return instance of the object
	 */
	public InstallObject getObject(String objName) throws ProfileException {
		return getObject(objName, false);
	}

	/**
	 * Return the object for the given name. If there is more than one object
	 * that matches return an exception. If there are no matches return a null.
	 * 
	 * @param objName - name of the object to get
	 * 
	 * @param isVersioned - is version included in name
	 * 
	 * @return instance of the object
	 */
	public InstallObject getObject(String objName, boolean isVersioned)
		throws ProfileException {
		InstallObject fObj = null;
		Enumeration e = findObjects(objName, isVersioned);
		while (e.hasMoreElements()) {
			// A second match throws. With no match, null is returned.
			if (fObj != null) {
				throw new ProfileException(
					"There is more than one object with name: " + objName);
			}
			fObj = (InstallObject) e.nextElement();
		}
		return fObj;
	}

	/**
	 * Finds objects by a name of the form "name", "vendor:name" or, when
	 * versioned, "vendor:name:major.minor.revision".
	 */
	public Enumeration findObjects(String objName, boolean isVersioned)
		throws ProfileException {
		String vendorName = null;
		String name = null;
		int majorVersion = 0;
		int minorVersion = 0;
		int revision = 0;
		// Split the name into its parts
		Object obj;
		boolean namePassed = false;

		EnumContainer fao = new EnumContainer();

		// Without a colon the vendor is not checked and the name lookup result is returned as is.
		// For example, "app" matches the app of every vendor.
		if ((objName.indexOf(":")) == -1) {
			namePassed = true;
			name = new String(objName);
		} else {
			StringTokenizer parser = new StringTokenizer(objName, ":");
			vendorName = new String(parser.nextToken());
			name = new String(parser.nextToken());
			if (isVersioned) {
				// found a version with the name
				try {
					// nextToken(":.") also changes the delimiters for the calls after it, so
					// "acme:app:1.2.3" gives major 1, minor 2 and revision 3. A missing or
					// non-numeric part, as in "acme:app:1.2", drops the version check and matches
					// on vendor and name only.
					majorVersion = Integer.parseInt(parser.nextToken(":."));
					minorVersion = Integer.parseInt(parser.nextToken());
					revision = Integer.parseInt(parser.nextToken());
				} catch (Exception e) {
					// no usable version; match on vendor and name only
					isVersioned = false;
				}
			}
		}
		obj = findObjects(
			"com.novell.application.install.InstallObject",
			"name",
			name);
		if (namePassed) {
			return (Enumeration) obj;
		}
		while (((Enumeration) obj).hasMoreElements()) {
			InstallObject internalObj = (InstallObject) ((Enumeration) obj)
				.nextElement();
			// The vendor comparison ignores case, as the name lookup does.
			if (internalObj.getVendorName().equalsIgnoreCase(vendorName)) {
				if (!isVersioned
					|| ((internalObj.getMajorVersion() == majorVersion)
						&& (internalObj.getMinorVersion() == minorVersion)
						&& (internalObj.getRevision() == revision))) {
					fao.insertElement(internalObj);
				}
			}
		}
		return fao;
	}

	/**
	 * Locates objects which contain the specified attribute and value
	 * 
	 * @param objClassName
	 *            The name of the extent set to search (e.g. InstallObject).
	 * @param name
	 *            The name of the attribute to search for.
	 * @param obj
	 *            The value of the attribute must match this object
	 * @return A finite set of objects that match the given name and value.
	 * @exception com.novell.application.install.ProfileException
	 */
	public Enumeration findObjects(String objClassName, String name, Object obj)
		throws ProfileException {
		Extent extent;
		InstallObject po;
		EnumContainer fao = new EnumContainer();

		try {
			ExtentItem item = (ExtentItem) extentHashtable.get(objClassName);
			// Extents are cached per class name but tied to the transaction that created them.
			// After commit or abort replaces the transaction, the stale entry is rebuilt here.
			if (item == null || (item.transaction != transaction)) {
				extent = new Extent(transaction, objClassName);
				item = new ExtentItem(extent, transaction);
				extentHashtable.put(objClassName, item);
			}
			else {
				extent = item.extent;
			}
			extent.reset();
			// The index and key lookup are applied only to a non-empty extent. An empty extent
			// skips straight to the loop and gives an empty result.
			if (extent.hasMoreElements()) {
				extent.setIndex("nameIndex");
				if (name != null && name.equals("name")) {
					// obj must be a String when searching by "name". The key is lowercased, so
					// "MyApp" and "myapp" find the same objects.
					String key = ((String) obj).toLowerCase();
					try {
						extent.findKey(key);
					}
					catch (Exception findkeyEx) {
						System.out
							.println("Profile: Object not found (findKey exception: \""
								+ findkeyEx.getMessage() + "\")");
						// A failed key lookup counts as no match and gives an empty result, not an
						// exception.
						return fao;
					}
				}
			}

			while (extent.hasMoreElements()) {
				po = (InstallObject) extent.nextElement();
				// With no attribute name, every object in the extent is returned. validate relies
				// on this to visit all InstallObjects.
				if (name == null) {
					fao.insertElement(po);
				}
				else {
					// do the search
					Object tempObj = po.getAttribute(name);
					// Objects whose attribute value is null are skipped.
					if (tempObj != null) {
						if (name.equals("name")) {
							//case-insensitive only for name
							if (((String) obj)
								.equalsIgnoreCase((String) tempObj)) {
								//add
								fao.insertElement(po);
							}
							else { //no point continuing
								// Stopping at the first mismatch relies on findKey having placed
								// the extent on the first entry for the key, and on nameIndex
								// returning equal names one after another.
								return fao;
							}
						} // if potential match
						else if (obj.equals(tempObj)) { //add
							fao.insertElement(po);
						}
					}
				}
			}
		} catch (Exception e) {
			throw new ProfileException(e);
		}

		return fao;
	}

	/**
	 * Store a localized message. Record the index used to retrieve the
	 * message in the message object.
	 * 
	 * @param message
	 *            the localized message
	 */
	public void putMessage(TranslatableString message) {
		if (mf == null)
			return;
		// An index of -1 marks a message not yet in the catalog. Once stored, the message keeps
		// its index, so later calls replace the text under it. Without a locale nothing is stored
		// and the index stays -1.
		if (message.getIndex() == -1) {
			// add new message to catalog
			int idx = mf.putMessage(message.getMessage());
			message.setIndex(idx);
		} else {
			mf.replaceMessage(
				String.valueOf(message.getIndex()),
				message.getMessage());
		}
		return;
	} // putMessage

	/**
	 * Get message text. If message text exists in catalog, return it, else
	 * return null.
	 * 
	 * @param idx
	 *            message table index.
	 * @return localized message text.
	 */
	public String getMessage(int idx) {
		if (mf == null)
			return null;
		String results;
		String key = String.valueOf(idx);
		results = mf.getMessage(key);
		// This is an identity test: the message counts as missing only when the lookup returns the
		// key object itself.
		if (key == results)
			return null;
		return results;
	}

	/**
	 * Cross database delete <code>objDelete</code>
	 */
	public void objDelete(Object obj) throws ProfileException {
		try {
			ObjectServices.delete(obj);
		} catch (Exception e) {
			throw new ProfileException(e);
		}
	}

	public void objDrop(Object obj) throws ProfileException {
		try {
			ObjectServices.drop(obj);
		} catch (Exception e) {
			throw new ProfileException(e);
		}
	}

	/**
	 * Method to check if profile has already been validated <code>false</code>
	 * <code>true</code> <code>validate</code>
	 * 
	 * @return boolean <code>true</code> if validated <code>false</code> if
	 *         not validated
	 */
	public boolean validated() {
		return validated;
	}

	/**
	 * Validate profile <code>InstallNode.checkForLoop</code> <code>findObjects</code>
	 * <code>getTopOfTree</code> <code>InstallObject.dbValidate</code>
	 * <code>InstallLog.writeLogFile</code> <code>InstallLog.getStatistics</code>
	 * <code>validated</code>
	 * 
	 * @param logger
	 *            logger object for recording results of profile validation
	 */
	public void validate(InstallLog logger) throws ProfileException {
		InstallObject iObj;
		InstallNode node;
		InstallNode iNode;
		Enumeration e;
		// The flag is reset at the start, so each call reports only this run. The cycle check runs
		// before the object scan.
		validated = true;

		logger.writeLogFile(this, 1, 4, 0,
			"Begin profile validation");
		iNode = (InstallNode) getTopOfTree();
		if (iNode != null) {
			try {
				if ((node = iNode.checkForLoop()) == null) {
					// Go through each object in the profile database
					e = findObjects(
						"com.novell.application.install.InstallObject",
						null,
						null);
					while (e.hasMoreElements()) {
						iObj = (InstallObject) e.nextElement();
						if (!iObj.dbValidate(logger)) {
							logger.writeLogFile(
								iObj,
								4,
								3,
								"Error validating object: "
									+ iObj.getName());
						}
					}
				} else {
					logger.writeLogFile(this, 1, 4,
						3,
						"Profile is cyclic at node: " + node);
					validated = false;
				}
			} catch (Exception ex) {
				logger.writeLogFile(this, 1, 4,
					3,
					"Exception occurred during profile validation");
				// The flag is cleared before rethrowing, so validated() reports the failure.
				validated = false;
				throw new ProfileException(ex);
			}
		} else {
			logger.writeLogFile(this, 1, 4,
				3,
				"Root node not found");
			validated = false;
		}

		if (validated) {
			// validated stays true only when the logger reports a zero count for 3.
			if (logger.getStatistics(3) > 0) {
				validated = false;
			}
		}
		logger.writeLogFile(this, 1, 4, 0,
			"End profile validation");
	}

	/**
	 * String representation of Profile <code>toString</code>
	 * 
	 * @return String profile name or "Unknown database" if there is no database
	 *         in the profile object.
	 */
	public String toString() {
		if (database == null)
			return "Unknown database";
		return database.getName();
	}

	/**
	 * Get version of database core <code>Configuration.current().getVersion</code>
	 * 
	 * @return String version
	 */
	public static String getProfileVersionString() {
		String version = "";
		try {
			version = Configuration.current().getVersion("POET");
		} catch (Exception e) {
			// On failure the method returns null, not the initial empty value.
			version = null;
		}
		return version;
	}
}

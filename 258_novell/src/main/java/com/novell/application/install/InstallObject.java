package com.novell.application.install;

import com.novell.application.install.util.InstallLog;
import com.novell.application.install.util.PropertiesMsgFile;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.BitSet;
import java.util.Enumeration;

/**
 * Installable item identified by vendor, name and a major.minor.revision version. It is both
 * serialized directly and copied attribute by attribute into other InstallObjectProxy
 * implementations.
 */
public class InstallObject implements 
	Cloneable,
	Serializable,
	InstallObjectProxy {
	
	/**
	 * dbValidate looks for this field with getDeclaredFields, which skips inherited fields, so
	 * every subclass must declare its own serialVersionUID.
	 */
	static final long serialVersionUID = -155810569560049238L;
	byte[] customSerialized = null;
	String customName;
	
	/**
	 * Return codes of compareVersions; each is compared only against EQUAL.
	 */
	protected static final byte 
		GREATER = 1,
		LESS = 2,
		EQUAL = 3,
		NOT_PRESENT = 4;
	public static final int 
		TRUE = 0,
		FALSE = 1,
		NOT_FOUND = 2;
	public static final int
		DISPLAY_ALWAYS = 0,
		DISPLAY_IN_MAIN = 1,
		DISPLAY_IN_CUSTOM = 2;
	/**
		@serial
	*/
	protected String name = null;
	/**
		@serial
	*/
		private long displayNameUpperCaseBits;
	/**
		@serial
	*/
		private VendorStringProxy vendorName;
	/**
		@serial
	*/
		private int majorVersion;
	/**
		@serial
	*/
		private int minorVersion;
	/**
		@serial
	*/
		private int revision;
	/**
		@serial
	*/
		private int sessionNumber;
	/**
		@serial
	*/
		private boolean externalLink;
		public final static boolean NOT_A_LINK = false, EXTERNAL_LINK = true;
	/**
		@serial
	*/
		private int childOrder;
	/**
		@serial
	*/
		private String className;
	/**
		Value to hold the name we use in memory diagnostics
	*/
		private transient String objName = null;
	/**
		Set true to print memory diagnostics.
	*/
		private static boolean printMemoryDiagnostics = false;
		/**
		 * Not transient, so it is saved with the object; readObject binds a deserialized object to
		 * the thread's profile only when this is false.
		 */
		private boolean hashstate=false;
		protected transient InstallObjectProxy serialIpObject=null;
		private transient Profile myProfile = null;
	
	/**
	 * Built once on first use and shared by all instances. The index order is the order
	 * getAttrItem(int) exposes.
	 */
	private static ClassInfo attributeList[] = null;

	/**
	 * name is still null here, so setName goes straight to setNameInternal and no profile lookup
	 * happens during construction.
	 */
	public InstallObject() {
		className = getClass().getName();
		setName("Unknown");
		setVendorName("Novell");
		setMajorVersion(1);
		setMinorVersion(0);
		setRevision(0);
		setExternalLink(NOT_A_LINK);
		setChildOrder(99999);
	}

	private static void checkAndInitAttributeList()
								throws ClassNotFoundException {
		if (attributeList == null) {
			attributeList = new ClassInfo[9];
			
			// vendorName is listed as a String even though the field holds a VendorStringProxy,
			// because getAttribute and setAttribute exchange it as a String.
			attributeList[0] = new ClassInfo("className",
																	Class.forName("java.lang.String"), null, null);
			attributeList[1] = new ClassInfo("name",
																	Class.forName("java.lang.String"), null, null);
			attributeList[2] = new ClassInfo("vendorName",
																	Class.forName("java.lang.String"), null, null);
			attributeList[3] = new ClassInfo("majorVersion",
																	Class.forName("java.lang.Integer"), null, null);
			attributeList[4] = new ClassInfo("minorVersion",
																	Class.forName("java.lang.Integer"), null, null);
			attributeList[5] = new ClassInfo("revision",			
																	Class.forName("java.lang.Integer"), null, null);
			attributeList[6] = new ClassInfo("sessionNumber",
																	Class.forName("java.lang.Integer"), null, null);
			attributeList[7] = new ClassInfo("externalLink",
																	Class.forName("java.lang.Boolean"), null, null);
			attributeList[8] = new ClassInfo("childOrder",
																	Class.forName("java.lang.Integer"), null, null);
		}
	}
	
	/**
	 * Builds a fresh instance through the no-arg constructor and copies only what fillAttributes
	 * copies. A subclass without an accessible no-arg constructor gets CloneNotSupportedException.
	 */
	public Object clone() throws CloneNotSupportedException {
		try {
			InstallObjectProxy ip =
									(InstallObjectProxy) getClass().newInstance();
			fillAttributes(ip);
			return ip;
		} catch (Exception e) {
			e.printStackTrace();
			throw new CloneNotSupportedException();
		}
	}
	
	private int compareVersionNumbers(int v1, int v2) {
		int retVal;
		if (v1 > v2) {
			retVal = GREATER;
		} else if (v1 < v2) {
			retVal = LESS;
		} else
			retVal = EQUAL;
		return retVal;
	}
			
	/**
	 * Compares major, then minor, then revision, and stops at the first difference. For example,
	 * 2.1.5 against 2.3.0 is LESS.
	 */
	public int compareVersions(InstallObjectProxy o2) {
		int retVal;
		retVal = compareVersionNumbers(getMajorVersion(),o2.getMajorVersion());
		if (retVal == EQUAL) {
			retVal = compareVersionNumbers(getMinorVersion(),
				o2.getMinorVersion());
		if (retVal == EQUAL)
			retVal = compareVersionNumbers(getRevision(),o2.getRevision());
		}
		return retVal;
	}
	
	/**
	 * Checks class name, then ID name, then version, and logs the first mismatch. With the base
	 * getIDName, a version difference already shows up as a name mismatch.
	 */
	public boolean dbEquals(InstallObjectProxy remoteObj) {
		boolean retVal = false;
		String myName = getIDName(), theirName = remoteObj.getIDName();
		String thisClass = getClass().getName();
		String compClass = remoteObj.getClass().getName();
	
		if (thisClass.equals(compClass)) {
			if (myName.equals(theirName) ) {
				if (compareVersions(remoteObj) == EQUAL) {
					retVal = true;
				} else {
					System.out.println("Versions are not equal between " +
						myName + " " + theirName);
				}
			} else {
				System.out.println("Object names are not equal between " +
					myName + " " + theirName);
			}
		} else {
			System.out.println("ClassNames are not equal. " + myName +
				" belongs to class: " + thisClass + " and " +
				theirName + "belongs to class: " + compClass);
		}
		return retVal;
	}
	
	public boolean dbRemove(InstallLog log) {
		// no specific objects to remove
		return true;
	}
	
	public boolean dbValidAttribute(InstallObjectProxy attr) {
		// override for specific problems
		return true;
	}
	
	/**
	 * Fails when the concrete class lacks serialVersionUID or when the profile holds more than one
	 * persistent node with this ID name. Any exception is printed and makes the result false.
	 */
	public boolean dbValidate(InstallLog log) {
		boolean retVal=true;
		try {
			Class thisClass = this.getClass();
			PropertiesMsgFile msgs = new PropertiesMsgFile();
			Field[] thisClassFields = thisClass.getDeclaredFields();
			boolean foundSerialNumber = false;

			// validate that serial number exists for custom types.
			// this is so the object can be replaced properly
			for (int j=0; j<thisClassFields.length; j++) {
				int mod = thisClassFields[j].getModifiers();
				String fieldName=thisClassFields[j].getName();
				if (Modifier.isStatic(mod) &&
					fieldName.equals("serialVersionUID")) {
					foundSerialNumber = true;
					break;
				}
			}
			if (foundSerialNumber == false) {
				log.writeLogFile(this, 1, 4, 3, msgs.getMessage(
					"InstallObjectProxy.SerialVersionAbsent",
					new Object[] {thisClass.getName()}));
				retVal = foundSerialNumber;
				return retVal;		// absolutely have to have this!
			}
		// verify that only one of these objects exists in this profile
			Enumeration nodeList = Profile.findPersistent(getMyProfile(),
							getIDName(),true);
			int count=0;
			while (nodeList.hasMoreElements()) {
				nodeList.nextElement();
				count++;
			}
			if (count > 1) {
				log.writeLogFile(this, 1, 4, 3, msgs.getMessage(
					"InstallObjectProxy.ObjectNotUnique",
					new Object[] {getIDName(),getClass().getName()}));
				retVal = false;
			}
		} catch (Exception e) {
			e.printStackTrace();
			retVal = false;
		}
		return retVal;
	}
	
	public void dump() {
		System.out.println("Name = " + getIDName());
		System.out.println("  Class          = " +this.getClass().getName());
		System.out.println("  name           = " +getName());
		System.out.println("  sessionNumber  = " +getSessionNumber());
	}
	
	/**
	 * Only bit 0 is changed; bit 1 means in source and bit 2 means in custom. Net effect: with bit
	 * 0 set and DISPLAY_IN_MAIN, bit 0 is cleared when not in source. With bit 0 clear and
	 * DISPLAY_ALWAYS, bit 0 is set when in custom. Every other case leaves bit 0 unchanged.
	 */
	public static void evaluatePrompt(BitSet RoutineCalledBitSet, int
			 destItemFlags) {


		if (RoutineCalledBitSet.get(0)) {
				// If destination class does not have flag set
			if (destItemFlags == InstallObject.DISPLAY_ALWAYS) {
					// Set the object in the RoutineCalled bitset according to
					// existence of destination object in source and custom
				if (!RoutineCalledBitSet.get(1) && // not in src,
					!RoutineCalledBitSet.get(2) ) {// not in custom
						RoutineCalledBitSet.set(0);
				}
				if (!RoutineCalledBitSet.get(1) && // not in src,
					RoutineCalledBitSet.get(2) ) {// in custom
						RoutineCalledBitSet.set(0);
				}
				if (RoutineCalledBitSet.get(1) && // in src,
					!RoutineCalledBitSet.get(2) ) {// not in custom
						RoutineCalledBitSet.set(0);
				}
				if (RoutineCalledBitSet.get(1) && // in src,
					RoutineCalledBitSet.get(2) ) {// in custom
						RoutineCalledBitSet.set(0);
				}
			} else if (destItemFlags == InstallObject.DISPLAY_IN_MAIN) {
					// Set the object in the RoutineCalled bitset according to
					// existence of destination object in source and custom
				if (!RoutineCalledBitSet.get(1) && // not in src,
					!RoutineCalledBitSet.get(2) ) {// not in custom
						RoutineCalledBitSet.clear(0);
				}
				if (!RoutineCalledBitSet.get(1) && // not in src,
					RoutineCalledBitSet.get(2) ) {// in custom
						RoutineCalledBitSet.clear(0);
				}
				if (RoutineCalledBitSet.get(1) && // in src,
					!RoutineCalledBitSet.get(2) ) {// not in custom
						RoutineCalledBitSet.set(0);
				}
				if (RoutineCalledBitSet.get(1) && // in src,
					RoutineCalledBitSet.get(2) ) {// in custom
						RoutineCalledBitSet.set(0);
				}
			} else {
					// Set the object in the RoutineCalled bitset according to
					// existence of destination object in source and custom
				if (!RoutineCalledBitSet.get(1) && // not in src,
					!RoutineCalledBitSet.get(2) ) {// not in custom
						// Do nothing
				}
				if (!RoutineCalledBitSet.get(1) && // not in src,
					RoutineCalledBitSet.get(2) ) {// in custom
						// Do nothing
				}
				if (RoutineCalledBitSet.get(1) && // in src,
					!RoutineCalledBitSet.get(2) ) {// not in custom
						RoutineCalledBitSet.set(0);
				}
				if (RoutineCalledBitSet.get(1) && // in src,
					RoutineCalledBitSet.get(2) ) {// in custom
						RoutineCalledBitSet.set(0);
				}
			}
		} else { // RoutineCalled is false
			if (destItemFlags == InstallObject.DISPLAY_ALWAYS) {
					// Set the object in the RoutineCalled bitset according to
					// existence of destination object in source and custom
				if (!RoutineCalledBitSet.get(1) && // not in src,
					!RoutineCalledBitSet.get(2) ) {// not in custom
						// Do nothing
				}
				if (!RoutineCalledBitSet.get(1) && // not in src,
					RoutineCalledBitSet.get(2) ) {// in custom
						RoutineCalledBitSet.set(0);
				}
				if (RoutineCalledBitSet.get(1) && // in src,
					!RoutineCalledBitSet.get(2) ) {// not in custom
						// Do nothing
				}
				if (RoutineCalledBitSet.get(1) && // in src,
					RoutineCalledBitSet.get(2) ) {// in custom
						RoutineCalledBitSet.set(0);
				}
			} else if (destItemFlags == InstallObject.DISPLAY_IN_MAIN) {
					// Set the object in the RoutineCalled bitset according to
					// existence of destination object in source and custom
				if (!RoutineCalledBitSet.get(1) && // not in src,
					!RoutineCalledBitSet.get(2) ) {// not in custom
						// Do nothing
				}
				if (!RoutineCalledBitSet.get(1) && // not in src,
					RoutineCalledBitSet.get(2) ) {// in custom
						RoutineCalledBitSet.clear(0);
				}
				if (RoutineCalledBitSet.get(1) && // in src,
					!RoutineCalledBitSet.get(2) ) {// not in custom
						// Do nothing
				}
				if (RoutineCalledBitSet.get(1) && // in src,
					RoutineCalledBitSet.get(2) ) {// in custom
						RoutineCalledBitSet.clear(0);
				}
			} else {
					// Set the object in the RoutineCalled bitset according to
					// existence of destination object in source and custom
				if (!RoutineCalledBitSet.get(1) && // not in src,
					!RoutineCalledBitSet.get(2) ) {// not in custom
						// Do nothing
				}
				if (!RoutineCalledBitSet.get(1) && // not in src,
					RoutineCalledBitSet.get(2) ) {// in custom
						RoutineCalledBitSet.clear(0);
				}
				if (RoutineCalledBitSet.get(1) && // in src,
					!RoutineCalledBitSet.get(2) ) {// not in custom
						// Do nothing
				}
				if (RoutineCalledBitSet.get(1) && // in src,
					RoutineCalledBitSet.get(2) ) {// in custom
						RoutineCalledBitSet.clear(0);
				}
			}
		}
	}
	
// fillAttributes fill InstallObjectProxy 'ip' with objects attributes.
	public void fillAttributes(InstallObjectProxy ip) {
		// The name is copied with its capitals restored, and the vendor is copied as a plain
		// string, so the target builds its own VendorString. An exception stops the copy partway
		// and is only printed.
		try {
			ip.setName(getName());
			ip.setVendorName(getVendorName());
			ip.setMajorVersion(majorVersion);
			ip.setMinorVersion(minorVersion);
			ip.setRevision(revision);
			ip.setSessionNumber(sessionNumber);
			// setExternalLink and setChildOrder are not part of InstallObjectProxy.
			if (ip instanceof InstallObject)
			{
				((InstallObject) ip).setExternalLink(externalLink);
				((InstallObject) ip).setChildOrder(childOrder);
			}
			// Carried over so the copy follows the same bind-on-read rule in readObject.
			ip.sethashstate(hashstate);
		} catch (Exception c) {
			c.printStackTrace();
		}
	}
	
	public int getAttrCount() throws ClassNotFoundException {
		checkAndInitAttributeList();
		
		return attributeList.length;
	}
	
	public ClassInfoProxy getAttrItem(int nth)
									throws ClassNotFoundException {
		checkAndInitAttributeList();
		
		int myAttrCount = attributeList.length;
		
		// Any index outside 0..8 yields null rather than an exception.
		if (nth < 0) return null;
		if (nth < myAttrCount) {
			return attributeList[nth];
		} else {
			return null;
		}
	}
	
	public ClassInfoProxy getAttrItem(String name)
									throws ClassNotFoundException {
		checkAndInitAttributeList();
		
		for (int i = 0; i < attributeList.length; i++) {
			ClassInfo item = attributeList[i];
			
			if (item.getName().equals(name)) {
				return item;
			}
		}
		
		return null;
	}
	
	/**
	 * Unknown names, including misspellings, return null. Numeric and boolean fields are boxed
	 * anew on each call.
	 */
	public Object getAttribute(String attr) {
		Object result = null;
		
		if (attr.equals("className")) {
			result = className;
		} else if (attr.equals("name")) {
			result = getName();
		} else if (attr.equals("vendorName")) {
			result = getVendorName();
		} else if (attr.equals("majorVersion")) {
			result = new Integer(majorVersion);
		} else if (attr.equals("minorVersion")) {
			result = new Integer(minorVersion);
		} else if (attr.equals("revision")) {
			result = new Integer(revision);
		} else if (attr.equals("sessionNumber")) {
			result = new Integer(sessionNumber);
		} else if (attr.equals("externalLink")) {
			result = new Boolean(externalLink);
		} else if (attr.equals("childOrder")) {
			result = new Integer(childOrder);
		}
		
		return result;
	}
	
	/**
		@return Returns the childOrder.
	*/
	public int getChildOrder() {
		return childOrder;
	}

	/**
		@return Returns the customName.
	*/
	public String getCustomName() {
		return customName;
	}

	/**
		@return Returns the customSerialized.
	*/
	public byte[] getCustomSerialized() {
		return customSerialized;
	}

	public String getDisplayName() {
		return getName();
	}
	
	/**
		@return Returns the externalLink.
	*/
	public boolean getExternalLink() {
		return externalLink;
	}

	/**
	 * Uses Object's identity hash, so a clone gets a different ID even though getIDName matches.
	 */
	public int getID() {
		return super.hashCode();
	}

	/**
	 * A freshly constructed object gives "Novell:Unknown:1.0.0".
	 */
	public String getIDName() {
	
	/*  
		The ID name is used for uniqueness detection.
		getVendorName() returns "" if vendorName is null.
	*/
	
	StringBuffer sb = new StringBuffer();
		sb.append(getVendorName());
		sb.append(":");
		sb.append(getName());
		sb.append(":");
		sb.append(getMajorVersion());
		sb.append(".");
		sb.append(getMinorVersion());
		sb.append(".");
		sb.append(getRevision());
	return sb.toString();
	}

	/**
		@return Returns the majorVersion.
	*/
	public int getMajorVersion() {
		return majorVersion;
	}
	/**
		@return Returns the minorVersion.
	*/
	public int getMinorVersion() {
		return minorVersion;
	}
	/**
 		@return The Profile that contains this object.
	*/
	public Profile getMyProfile() throws ProfileException {
		// The cache is transient, so it is looked up again after deserialization. A null result is
		// not cached and is retried on every call.
		if (myProfile == null) {
			myProfile=Profile.getProfile(this);
		}
		return myProfile;
	}
	
	/**
	 * name is stored lower-cased; bit i of displayNameUpperCaseBits marks character i as upper
	 * case. Stored "myapp" with bits 5 (bits 0 and 2) gives "MyApp". The 64-character limit in
	 * setName keeps every index within the long.
	 */
	public String getName() {
		// restore the upper case characters recorded in displayNameUpperCaseBits
		StringBuffer nameWithUpperAndLowerCase = new StringBuffer(name);
		
		for (int i = 0; i < name.length(); i++) {
			if ((displayNameUpperCaseBits >>> i & 1) != 0) {
				nameWithUpperAndLowerCase.setCharAt(i, Character.toUpperCase
						(nameWithUpperAndLowerCase.charAt(i)));
			}
		}
		return nameWithUpperAndLowerCase.toString();
	}

	protected String getObjName() {
		return objName;
	}

	// getProfileName returns the name of the profile this object
	// currently belongs to
	private String getProfileName() {
		String profileName = "Unknown profile";
		Profile p = null;

		try {
			p = getMyProfile();
			if (p != null)
				profileName = p.toString();
		} catch (ProfileException pe) {
			System.out.println("InstallObject.getProfileName: exception");
		}

		return profileName;
	}

	/**
	 * Replace state determines replacement behavior.
	 */
	public boolean getReplaceState() { return false; }
	
	/**
		@return Returns the revision.
	*/
	public int getRevision() {
		return revision;
	}

	/**
		@return Returns the sessionNumber.
	*/
	public int getSessionNumber() {
		return sessionNumber;
	}
	
	public String getVendorName() {
		if (vendorName == null)
			return "";
		else 
			return vendorName.getString();
	}
	
	public boolean gethashstate() {
		return hashstate;
	}
	/**
		Called after an object has been read in. This is called immediately
		after the deserialization (readObject) call within this object.
		Can be overridden to perform operations that must be performed at
		this point on deserialization.
	*/
	public void postRead() {
		// objName is built only when diagnostics are on; toString returns it ahead of the name.
		if (printMemoryDiagnostics())
			objName = new StringBuffer(getProfileName()).append(":").append(
				getIDName()).toString();
	}

	/**
		Called just prior to writing the object out via serialization.
		Is a chance to do some prep work before it is saved.
		Right now, register the vendor name with the root.
	*/
	public void preWrite() {
		// Falls back to the current thread's profile. Any exception is printed, and serialization
		// still goes ahead.
		try {
			Profile profile = getMyProfile();

			if (profile == null) {
				profile = Profile.getProfile(Thread.currentThread());
			}

			if (profile == null) {
				return;
			}

			RootNodeProxy root = (RootNodeProxy)profile.getTopOfTree();
			if (root != null) {
				// Replaces this object's VendorString with whatever the root returns for it, and
				// that value is what gets written.
				vendorName = root.registerVendorName(vendorName);
			}

			if (printMemoryDiagnostics())
				objName = new StringBuffer(getProfileName()).append(":").append(
					getIDName()).toString();
		} catch (Exception e) {
			System.out.println("InstallObject.preWrite exception:");
			e.printStackTrace();
		}
	}
	
	
	public boolean printMemoryDiagnostics() {
		return printMemoryDiagnostics;
	}
	
	/**
	 * Binding happens before postRead, so postRead can already find this object's profile.
	 */
	private void readObject(ObjectInputStream in) throws
																	IOException,
																	ClassNotFoundException,
																	ProfileException {
		in.defaultReadObject();

		if (hashstate == false) {
// this is where the object is "hung" in the profile
			Profile tempProf = Profile.getProfile(Thread.currentThread());
				if (tempProf != null) {
					tempProf.bindObject(this);
				}
		} 
		
		postRead();
	}
	
	/**
		Finds and attaches all outgoing links within a Profile.
	*/
	public void resolveLinks() {
		return;
	}

	/** serialClone()
	 *
	 *	Return a serialized version of the object to send over the wire.
	 */		
	public InstallObjectProxy serialClone() {
	
	
		
		// Prevent two attempts to serialize and clone the exact same object
		if (serialIpObject != null)
		return serialIpObject;
	

		// The first result is kept in transient serialIpObject and returned on later calls, so
		// changes made afterwards do not reach the copy.
		IpInstallObject ipObj;
		// view each class as a table and each instance of it as rows.
		// fillAttribs fills in the table which is defined within the attributes
		// of the object
		ipObj = new IpInstallObject();

		// copies all the attributes that we want to be serialized.
		fillAttributes(ipObj);
		serializeCustom(ipObj);

		serialIpObject = (InstallObjectProxy) ipObj;
		
		return(ipObj);
	};

	// Serialize a custom subclass object
	public void serializeCustom(InstallObjectProxy ipObj) {
		try {
			// Writing the clone runs its writeObject, and so its preWrite. The bytes hold the
			// whole clone, including subclass fields its clone copies.
			InstallObjectProxy classView = (InstallObjectProxy) clone();
// This will send the rest of the info not covered in fillAttributes().
			ByteArrayOutputStream bo = new ByteArrayOutputStream();

			ObjectOutputStream os = new ObjectOutputStream(bo);
			os.writeObject(classView);		// puts the object into a simple byte buffer
			byte[] sendBuf=bo.toByteArray();

	// add the serialized object to the target object.
			ipObj.setCustomSerialized(sendBuf);
			ipObj.setCustomName(classView.getClass().getName());
		} catch (IOException e) {
	// shouldn't happen
			e.printStackTrace();
			System.out.println("InstallObject.serialCustom:IOException caught");
		} catch (CloneNotSupportedException e) {
		e.printStackTrace();
		System.out.println("InstallObject.serialCustom:IOException caught");
	}
	}

	/**
	 * className cannot be set and unknown names are ignored. A value of the wrong type throws
	 * ClassCastException, and a null numeric value throws NullPointerException. Only name goes
	 * through its setter, so only a rename rebinds in the profile.
	 */
	public void setAttribute(String attr, Object value) {
		if (attr.equals("name")) {
			setName((String) value);
		} else if (attr.equals("vendorName")) {			
			setVendorName((String) value);
		} else if (attr.equals("majorVersion")) {
			majorVersion = ((Integer) value).intValue();
		} else if (attr.equals("minorVersion")) {
			minorVersion = ((Integer) value).intValue();
		} else if (attr.equals("revision")) {
			revision = ((Integer) value).intValue();
		} else if (attr.equals("sessionNumber")) {
			sessionNumber = ((Integer) value).intValue();
		} else if (attr.equals("externalLink")) {
			externalLink = ((Boolean) value).booleanValue();
		} else if (attr.equals("childOrder")) {
			childOrder = ((Integer) value).intValue();
		}
	}
	
	/**
		@param childOrder The childOrder to set.
	*/
	public void setChildOrder(int childOrder) {
		this.childOrder = childOrder;
	}
	
	/**
		@param i_customName The customName to set.
	*/
public void setCustomName(String i_customName) {
	customName = i_customName;
}
	/**
		@param i_customSerialized The customSerialized to set.
	*/
	public void setCustomSerialized(byte[] i_customSerialized) {
		customSerialized = i_customSerialized;
	}

	/**
		@param externalLink The externalLink to set.
	*/
	public void setExternalLink(boolean externalLink) {
		this.externalLink = externalLink;
	}

	/**
		@param i_majorVersion The majorVersion to set.
	*/
	public void setMajorVersion(int i_majorVersion) {
		majorVersion = i_majorVersion;
	}

	/**
		@param i_minorVersion The minorVersion to set.
	*/
	public void setMinorVersion(int i_minorVersion) {
		minorVersion = i_minorVersion;
	}

	/**
	 * The limit is 64 because each character needs its own bit in the long
	 * displayNameUpperCaseBits. A null argument throws NullPointerException.
	 */
	public void setName(String stringValue) {
		final int nameBits = 64;
		
		if (stringValue.length() > nameBits) {

			throw new IllegalArgumentException(new PropertiesMsgFile().getMessage(
				"InstallObject.NameTooLong", new Object[] {stringValue}));
		}

		// if this object does not have a name yet (normal when first created)
		// uses setNameInternal
		if (name == null)
			setNameInternal(stringValue);	// do not unbind and rebind unless already named
		else if (name.equals(stringValue))
			setNameInternal(stringValue);	// avoids unbinding and rebinding when
																// this object is being set to its own name
		else {

			try {
				Profile profile = getMyProfile();

				if (profile == null) {
					// not yet attached to any profile; set name simply
					setNameInternal(stringValue);
				} else {
					// already attached to a profile; remove, rename, rebind
					profile.unbindObject(this);
					setNameInternal(stringValue);
					profile.bindObject(this);		// rebind
				}
			} catch (Exception e) {
				// report the failure, nothing more we can do
				e.printStackTrace();
				System.out.println("setName(" + stringValue + ") failed on object " +
						this);
			}
		}
	}

	/**
	 * For example, "MyApp" stores "myapp" with bits 1 | 4 = 5.
	 */
	private void setNameInternal(String stringValue) {
		name = stringValue.toLowerCase();
		
		displayNameUpperCaseBits = 0;
		
		for (int i = 0; i < name.length(); i++) {
			if (stringValue.charAt(i) != name.charAt(i)) {
				displayNameUpperCaseBits |= 1L << i;
			}
		}
	}

	/**
		Sets up the flag to do memory diagnostics.
		Should be set to false for production code.
	*/
	public static void setPrintMemoryDiagnosticsFlag(boolean value) {
		printMemoryDiagnostics = value;
	}


	/**
	 * Binds first, then takes the session number from the profile.
	 */
	public void setProfile(Profile profile) throws
																									ProfileException {
		profile.bindObject(this);
		setSessionNumber(profile.getSessionNumber());
	}

	/**
	 * Replace state determines replacement behavior.
	 */
	public void setReplaceState(boolean replaceState) {}

	/**
		@param i_revision The revision to set.
	*/
	public void setRevision(int i_revision) {
		revision = i_revision;
	}
	
	/**
		@param i_sessionNumber The sessionNumber to set.
	*/
	public void setSessionNumber(int i_sessionNumber) {
		sessionNumber = i_sessionNumber;
	}
	
		
	public void setVendorName(String newVendorName) {
		// Always a fresh VendorString; preWrite later swaps in the root's registered one.
		vendorName = new VendorString(newVendorName);
	}
	
	public void sethashstate(boolean i_hashstate) {
		hashstate = i_hashstate;
	}
	/**
	 * Prefers the diagnostics name, then the restored name, and only then Object's form while name
	 * is still null.
	 */
	public String toString() {
		if (objName != null)
			return objName;
		else if (name != null) {
			return getName();
		} else 
			return super.toString();
	}
	
	public void useCloneAttributes(InstallObjectProxy mirror) {
		// Override in subclasses that need to fill in derived attributes
	}
	
	private void writeObject(ObjectOutputStream out) throws IOException {
		// Runs before defaultWriteObject so the registered vendor name is the one written.
		preWrite();
		out.defaultWriteObject();
	}
}

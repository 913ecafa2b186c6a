/*
 * Persistent base object for installable items, named by vendor, name and a major.minor.revision
 * version and stored through an object-database controller. Every field access goes through
 * _pt_preRead or _pt_preWrite. On first use these ask the controller to load or prepare the
 * object, then set a flag bit so later calls skip the controller. The controller fills and saves
 * eight slots through _pt_readSlot and _pt_writeSlot, while the preWrite and postRead hooks stamp
 * the profile's session number, register the vendor name and build a diagnostic label. Generic
 * callers reach seven named attributes through getAttrCount, getAttrItem, getAttribute and
 * setAttribute. findPersistent and dbValidate look objects up in a profile by an ID string of the
 * form vendor:name:major.minor.revision.
 */
package com.novell.application.install;

import COM.POET.odmg.ConstraintViolation;
import COM.POET.odmg.Constraints;
import COM.POET.odmg.Database;
import COM.POET.odmg.ObjectServices;
import COM.POET.odmg.imp.ObjectController;
import COM.POET.odmg.imp.PersistentObject;
import COM.POET.odmg.imp.SlotReader;
import COM.POET.odmg.imp.SlotWriter;

import java.util.BitSet;
import java.util.StringTokenizer;

public class InstallObject implements PersistentObject, Constraints, java.lang.Cloneable {

    /**
     * Block id, l value and h value together form the persistent identifier set by _pt_assign;
     * being transient keeps them out of Java serialization.
     */
    transient public int _pt_blkId;
    transient public int _pt_lVal;
    transient public short _pt_hVal;
    /**
     * Bit 0x01 means the controller's pre-read has run and bit 0x02 its pre-write. The value 3
     * lets an object built with the no-arg constructor, which has no controller, use its accessors
     * without any controller call, while the controller constructor resets it to 0.
     */
    transient public short _pt_flags = 3;
    transient public ObjectController _pt_controller;

    /**
     * Results of compareVersionNumbers and compareVersions.
     */
    protected static final byte GREATER = 1;
    protected static final byte LESS = 2;
    protected static final byte EQUAL = 3;
    protected static final byte NOT_PRESENT = 4;
    public static final int TRUE = 0;
    public static final int FALSE = 1;
    public static final int NOT_FOUND = 2;
    /**
     * Display modes read by evaluatePrompt; any value other than DISPLAY_ALWAYS or DISPLAY_IN_MAIN
     * takes the DISPLAY_IN_CUSTOM branch.
     */
    public static final int DISPLAY_ALWAYS = 0;
    public static final int DISPLAY_IN_MAIN = 1;
    public static final int DISPLAY_IN_CUSTOM = 2;

    /**
     * Held lower-cased by setName; the capitals are kept separately in displayNameUpperCaseBits.
     */
    protected String name;
    /**
     * Bit i set means character i of name is upper-case in the display form, which is why names
     * are capped at 64 characters.
     */
    private long displayNameUpperCaseBits;
    private VendorString vendorName;
    private int majorVersion;
    private int minorVersion;
    private int revision;
    private int sessionNumber;
    private ExtendedAttributes extendedAttr;

    // profile name and ID name, filled in while memory diagnostics are on (returned by toString)
    private transient String objName;

    /**
     * Shared by every instance; when true, postRead and preWrite cache a profile:ID label in
     * objName.
     */
    private static boolean printMemoryDiagnostics = false;

    /**
     * Lazily built description of the seven attributes exposed through getAttribute and
     * setAttribute; displayNameUpperCaseBits is not among them.
     */
    private static ClassInfo[] attributeList = null;
    /**
     * Builds the table on the first call only; later calls see the non-null array and return at
     * once.
     */
    private static void checkAndInitAttributeList() throws ClassNotFoundException {
        if (attributeList == null) {
            attributeList = new ClassInfo[7];
            attributeList[0] = new ClassInfo("name",
                                             Class.forName("java.lang.String"),
                                             null, null);
            attributeList[1] = new ClassInfo("vendorName",
                                             Class.forName("java.lang.String"),
                                             null, null);
            attributeList[2] = new ClassInfo("majorVersion",
                                             Class.forName("java.lang.Integer"),
                                             null, null);
            attributeList[3] = new ClassInfo("minorVersion",
                                             Class.forName("java.lang.Integer"),
                                             null, null);
            attributeList[4] = new ClassInfo("revision",
                                             Class.forName("java.lang.Integer"),
                                             null, null);
            attributeList[5] = new ClassInfo("sessionNumber",
                                             Class.forName("java.lang.Integer"),
                                             null, null);
            attributeList[6] = new ClassInfo("extendedAttr",
                                             Class.forName("com.novell.application.install.ExtendedAttributes"),
                                             null, null);
        }
    }

    /**
     * Runs the lazy table setup first, so the count is the table's seven entries.
     */
    public int getAttrCount()
        throws ClassNotFoundException
    {
        checkAndInitAttributeList();
        return attributeList.length;
    }

    /**
     * Index i maps straight onto the table since the offset is zero; negative indices or indices
     * of 7 and above give null.
     */
    public ClassInfo getAttrItem(int i)
        throws ClassNotFoundException
    {
        checkAndInitAttributeList();

        int offSet = 0;

        if( i < offSet )
            return null;
        else if( i < (offSet + attributeList.length) )
            return attributeList[i - offSet];
        else
            return null;
    }

    /**
     * Routes a generic write to the setter or field for the given attribute name. An unknown name
     * is ignored, and a value of the wrong type fails with ClassCastException. Version and session
     * fields are written through _pt_preWrite so the controller is involved before the change.
     */
    public void setAttribute(String attrName, Object newValue) {
        if (attrName.equals("name")) {
            setName( (String) newValue);
        } else if (attrName.equals("vendorName")) {
            setVendorName( (String) newValue);
        } else if (attrName.equals("majorVersion")) {
            ( (InstallObject) _pt_preWrite(null)).majorVersion = ( (Integer)
                newValue).intValue();
        } else if (attrName.equals("minorVersion")) {
            ( (InstallObject) _pt_preWrite(null)).minorVersion = ( (Integer)
                newValue).intValue();
        } else if (attrName.equals("revision")) {
            ( (InstallObject) _pt_preWrite(null)).revision = ( (Integer)
                newValue).intValue();
        } else if (attrName.equals("sessionNumber")) {
            ( (InstallObject) _pt_preWrite(null)).sessionNumber = ( (Integer)
                newValue).intValue();
        } else if (attrName.equals("extendedAttr")) {
            setExtendedAttributes( (ExtendedAttributes) newValue);
        }
    }

    /**
     * Wraps int fields in Integer and returns null for an unknown attribute name.
     */
    public Object getAttribute(String attrName) {
        if (attrName.equals("name")) {
            return getName();
        } else if (attrName.equals("vendorName")) {
            return getVendorName();
        } else if (attrName.equals("majorVersion")) {
            return new Integer( ( (InstallObject) _pt_preRead(null)).majorVersion);
        } else if (attrName.equals("minorVersion")) {
            return new Integer( ( (InstallObject) _pt_preRead(null)).minorVersion);
        } else if (attrName.equals("revision")) {
            return new Integer( ( (InstallObject) _pt_preRead(null)).revision);
        } else if (attrName.equals("sessionNumber")) {
            return new Integer( ( (InstallObject) _pt_preRead(null)).sessionNumber);
        } else if (attrName.equals("extendedAttr")) {
            return getExtendedAttributes();
        } else {
            return null;
        }
    }

    /**
     * New objects start with a default name and vendor, version 1.0.0, no extended attributes and
     * session number 0. The setters skip the controller here because _pt_flags starts at 3.
     */
    public InstallObject() {
        setName("Unknown");
        setVendorName("Novell");
        setMajorVersion(1);
        setMinorVersion(0);
        setRevision(0);
        setExtendedAttributes(null);
    }

    /**
     * Falls back to a fixed placeholder if the object has no profile or the lookup throws
     * ProfileException.
     */
    private String getProfileName() {
        String profileName = "Unknown profile";
        try {
            Profile myProfile = getMyProfile();
            if (myProfile != null) {
                profileName = myProfile.toString();
            }
        } catch (ProfileException e) {
            System.out.println("InstallObject.getProfileName: exception");
        }
        return profileName;
    }

    /**
     * Rebuilds the diagnostic label after the object is read, but only while diagnostics are on.
     */
    public void postRead() {
        if (printMemoryDiagnostics()) {
            objName = getProfileName() + ":" + getIDName();
        }
    }

    /**
     * Before saving, copies the current session number from the object's profile and swaps
     * vendorName for whatever the root node's registerVendorName returns. Any exception, including
     * one from a missing profile, is printed and swallowed, so the write is not stopped.
     */
    public void preWrite() {
        try {
            Profile myProfile = getMyProfile();
            ( (InstallObject) _pt_preWrite(null)).sessionNumber = myProfile.
                getSessionNumber();

            // Register the vendor name
            RootNode topOfTree = (RootNode) myProfile.getTopOfTree();
            // Without a root node the vendor name is kept as it is.
            if (topOfTree != null) {
                ( (InstallObject) _pt_preWrite(null)).vendorName = topOfTree.
                    registerVendorName( ( (InstallObject) _pt_preRead(null)).vendorName);
            }

            if (printMemoryDiagnostics()) {
                objName = getProfileName() + ":" + getIDName();
            }
        } catch (Exception e) {
            System.out.println("InstallObject.preWrite exception:");
            e.printStackTrace();
        }
    }

    public void preDelete() throws ConstraintViolation {
        // nothing to check before deletion
    }

    /**
     * Rebuilds the display form by upper-casing each position whose bit is set; for stored "myapp"
     * with bits 5 (binary 101) this gives "MyApp".
     */
    public String getName() {
        StringBuffer name = new StringBuffer( ( (InstallObject) _pt_preRead(null)).
                                             name);
        for (int i = 0; i < ( (InstallObject) _pt_preRead(null)).name.length(); i++) {
            if ( ( ( (InstallObject) _pt_preRead(null)).displayNameUpperCaseBits >>> i & 1) != 0) {
                name.setCharAt(i, Character.toUpperCase(name.charAt(i)));
            }
        }
        return name.toString();
    }

    public String getDisplayName() {
        return getName();
    }

    /**
     * Names over 64 characters are rejected because each character needs its own bit in the long
     * mask; a null name fails with NullPointerException at the length check.
     */
    public void setName(String name) {
        if (name.length() > 64) {
            PropertiesMsgFile errMsg = new PropertiesMsgFile();
            Object parms[] = new Object[1];
            parms[0] = name;

            throw new IllegalArgumentException(errMsg.getMessage(
                "InstallObject.NameTooLong", parms));
        }

        ( (InstallObject) _pt_preWrite(null)).name = name.toLowerCase();
        ( (InstallObject) _pt_preWrite(null)).displayNameUpperCaseBits = 0;

        // Compares the original with its lower-case copy position by position; for "MyApp"
        // positions 0 and 2 differ, so the mask becomes 1 | 4 = 5.
        for (int i = 0; i < ( (InstallObject) _pt_preRead(null)).name.length(); i++) {
            if (name.charAt(i) != ( (InstallObject) _pt_preRead(null)).name.charAt(i)) {
                ( (InstallObject) _pt_preWrite(null)).displayNameUpperCaseBits |= (1L << i);
            }
        }
    }

    /**
     * Resolves the object first so vendorName is loaded; a null vendor reads as an empty string.
     */
    public String getVendorName() {
        resolve();
        if ( ( (InstallObject) _pt_preRead(null)).vendorName == null) {
            return "";
        }
        return ( (InstallObject) _pt_preRead(null)).vendorName.getString();
    }

    /**
     * Wraps the string in a new VendorString and marks the object modified.
     */
    public void setVendorName(String vendorName) {
        ( (InstallObject) _pt_preWrite(null)).vendorName = new VendorString(vendorName);
        markModified();
    }

    /**
     * Version and session accessors all pass through the hooks, so the controller loads or
     * prepares the object before the field is touched.
     */
    public int getMajorVersion() {
        return ( (InstallObject) _pt_preRead(null)).majorVersion;
    }

    public void setMajorVersion(int major) {
        ( (InstallObject) _pt_preWrite(null)).majorVersion = major;
    }

    public int getMinorVersion() {
        return ( (InstallObject) _pt_preRead(null)).minorVersion;
    }

    public void setMinorVersion(int minor) {
        ( (InstallObject) _pt_preWrite(null)).minorVersion = minor;
    }

    public int getRevision() {
        return ( (InstallObject) _pt_preRead(null)).revision;
    }

    public void setRevision(int rev) {
        ( (InstallObject) _pt_preWrite(null)).revision = rev;
    }

    public int getSessionNumber() {
        return ( (InstallObject) _pt_preRead(null)).sessionNumber;
    }

    public void setSessionNumber(int sessionNumber) {
        ( (InstallObject) _pt_preWrite(null)).sessionNumber = sessionNumber;
    }

    public ExtendedAttributes getExtendedAttributes() {
        return ( (InstallObject) _pt_preRead(null)).extendedAttr;
    }

    public void setExtendedAttributes(ExtendedAttributes extAttr) {
        ( (InstallObject) _pt_preWrite(null)).extendedAttr = extAttr;
    }

    /**
     * Builds the ID string vendor:name:major.minor.revision, for example "Vendor:MyApp:2.1.3",
     * which is the form findPersistent parses.
     */
    public String getIDName() {
        StringBuffer name = new StringBuffer();
        name.append(getVendorName());

        name.append(":");
        name.append(getName());

        name.append(":");
        name.append(getMajorVersion());
        name.append(".");
        name.append(getMinorVersion());
        name.append(".");
        name.append(getRevision());

        return name.toString();
    }

    /**
     * Asks Profile for the profile this object belongs to; preWrite, dbValidate and getProfileName
     * depend on it.
     */
    protected Profile getMyProfile() throws ProfileException {
        return Profile.getProfile(this);
    }

    public void markModified() {
        ObjectServices.markModified(this);
    }

    public void resolve() {
        ObjectServices.resolve(this);
    }

    public void setProfile(Profile myProfile) throws ProfileException {
        myProfile.checkAndRegisterObject(this);
    }

    /**
     * Looks up every stored object with the same vendor, name and version and counts them. One
     * match is accepted, while more than one is logged as not unique and gives false. Any
     * exception is swallowed and leaves the result true.
     */
    public boolean dbValidate(InstallLog myLog) {
        boolean io_db_results = true;

        try {
            Profile myProfile = getMyProfile();

            Enum possExistingInvokeObj = findPersistent(myProfile, getIDName(), true);
            int ioIndex;
            // Only the count matters, so each element is read and dropped.
            for (ioIndex = 0; possExistingInvokeObj.hasMoreElements(); ioIndex++) {
                possExistingInvokeObj.nextElement();
            }

            if (ioIndex > 1) {
                PropertiesMsgFile errMsg = new PropertiesMsgFile();
                Object parms[] = new Object[2];
                parms[0] = getIDName();
                parms[1] = this.getClass().getName();
                myLog.writeLogFile(this, 1, 4, 3, errMsg.getMessage("InstallObject.ObjectNotUnique", parms));
                io_db_results = false;
            }
        } catch (Exception e) {
        }
        ;
        return io_db_results;
    }




    /**
     * Compares two version numbers.
     * <PRE>
     * returns LESS         (2) for major1 < major2
     * GREATER      (1) for major1 > major2
     * EQUAL        (3) for major1 == major2
     *</PRE>
     *
     * @param  major1     the first version number
     * @param  major2     the second version number
     * @return       an int which corresponds to the relationship between the versions
     *
     */
    private int compareVersionNumbers(int major1, int major2) {
        if (major1 > major2) {
            return GREATER;
        } else if (major1 < major2) {
            return LESS;
        } else {
            return EQUAL;
        }
    }

    /**
     * Compares this object's version with the other one's (major, minor, then revision)
     * and returns GREATER, LESS or EQUAL.
     */
    public int compareVersions(InstallObject installObject2) {
        // Lower parts are compared only on a tie: 2.1.0 against 2.0.9 ties on major, then gives
        // GREATER on minor and never looks at revision.
        int retValue = compareVersionNumbers(this.getMajorVersion(),
                                             installObject2.getMajorVersion());
        if (retValue == EQUAL) {
            retValue = compareVersionNumbers(this.getMinorVersion(),
                                             installObject2.getMinorVersion());
            if (retValue == EQUAL) {
                retValue = compareVersionNumbers(this.getRevision(),
                                                 installObject2.getRevision());
            }
        }
        return retValue;
    }

    /**
     * Finds objects in a profile by name; a plain name with no colon returns the profile's result
     * directly. A qualified name also filters by vendor, compared ignoring case, and, when
     * compareID is true and the version parses, by exact major, minor and revision.
     */
    public static Enum findPersistent(Profile profile, String pName, boolean compareID) throws
        ProfileException {
        String vendName = null;
        String name = null;
        int major = 0;
        int minor = 0;
        int revision = 0;
        boolean nameOnly = false;

        // Holds the matching objects
        EnumContainer enumObjects = new EnumContainer();

        // If the name is fully qualified, use its fields (and the version if asked to)
        // to find the object.
        if (pName.indexOf( ":") == -1) {
            name = new String(pName);
            nameOnly = true;
        } else {
            // The first two colon-separated tokens are vendor and name; a string with a single
            // token, such as "Vendor:", throws NoSuchElementException out of the method here.
            StringTokenizer theNum = new StringTokenizer(pName, ":");
            vendName = new String(theNum.nextToken());
            name = new String(theNum.nextToken());
            if (compareID == true) {
                try {
                    // Passing ":." switches the delimiters for this and every later token, so
                    // "V:app:1.2.3" yields 1, 2 and 3.
                    major = Integer.parseInt(theNum.nextToken(":."));
                    minor = Integer.parseInt(theNum.nextToken());
                    revision = Integer.parseInt(theNum.nextToken());
                } catch (Exception e) {
                    // A missing or non-numeric version, as in "V:app" or "V:app:x.y.z", drops the
                    // version test, and matching falls back to vendor and name only.
                    compareID = false; // Ignore the version number
                }
            }
        }

        // Queries on the name attribute only; the vendor and version filters below run over these
        // results.
        Enum enumPersisents = profile.findObjects("com.novell.application.install.InstallObject",
            "name", name);
        if (nameOnly) {
            return enumPersisents;
        }

        while (enumPersisents.hasMoreElements()) {
            InstallObject curObj = (InstallObject)enumPersisents.nextElement();
            if (curObj.getVendorName().equalsIgnoreCase(vendName)) {
                if (compareID) {
                    if ( (curObj.getMajorVersion() == major) &&
                        (curObj.getMinorVersion() == minor) &&
                        (curObj.getRevision() == revision)) {
                        enumObjects.insertElement(curObj);
                    }
                } else {
                    enumObjects.insertElement(curObj);
                }
            }
        }

        return enumObjects;
    }

    /**
     * Requires the same runtime class, the same ID string and equal versions; on a mismatch it
     * prints which check failed and returns false.
     */
    public boolean dbEquals(InstallObject object2) {

        boolean completeMatch = false;
        String name1 = getIDName();
        String name2 = object2.getIDName();
        String classname1 = this.getClass().getName();
        String classname2 = object2.getClass().getName();

        if (classname1.equals(classname2)) {
            if (name1.equals(name2)) {
                if (compareVersions(object2) == EQUAL) {
                    completeMatch = true;
                } else {
                    System.out.println("Versions are not equal between " + name1 + " " +
                                       name2);
                }
            } else {
                System.out.println("Object names are not equal between " + name1 + " " +
                                   name2);
            }

        } else {
            System.out.println("ClassNames are not equal. " + name1 + " belongs to class: " + classname1 +
                               " and " + name2 + "belongs to class: " + classname2);

        }
        return (completeMatch);
    } // dbEquals

    /**
     * Builds a new instance of the runtime class through its no-arg constructor, so subclasses
     * need one, then copies name, vendor, versions and session number. extendedAttr is not copied
     * and keeps whatever that constructor set. Any failure is printed and reported as
     * CloneNotSupportedException.
     */
    public Object clone() throws CloneNotSupportedException {
        try {
            InstallObject returnObj = ( (InstallObject) this.getClass().newInstance());
            returnObj.setName(this.getName());
            returnObj.setVendorName(this.getVendorName());
            ( (InstallObject) returnObj._pt_preWrite(null)).majorVersion = ( (InstallObject) _pt_preRead(null)).
                majorVersion;
            ( (InstallObject) returnObj._pt_preWrite(null)).minorVersion = ( (InstallObject) _pt_preRead(null)).
                minorVersion;
            ( (InstallObject) returnObj._pt_preWrite(null)).revision = ( (InstallObject) _pt_preRead(null)).revision;
            ( (InstallObject) returnObj._pt_preWrite(null)).sessionNumber = ( (InstallObject) _pt_preRead(null)).
                sessionNumber;
            return (Object) returnObj;
        } catch (Exception e) {
            e.printStackTrace();
            throw new CloneNotSupportedException();
        }
    }

    /**
     * Sets or clears the display bit (bit 0) from flag bits 1 and 2 and the display mode.
     *
     * @param  bits  the prompt bits; bit 0 is updated in place
     * @param  mode  DISPLAY_ALWAYS, DISPLAY_IN_MAIN or DISPLAY_IN_CUSTOM
     */
    public static void evaluatePrompt(BitSet bits, int mode) {

        // Net effect when bit 0 is set: DISPLAY_ALWAYS and the custom branch keep it set, while
        // DISPLAY_IN_MAIN makes it equal to bit 1.
        if (bits.get(0) == true) {
            if (mode == DISPLAY_ALWAYS) {
                // Bits 1 and 2 are only read, never changed, so exactly one of each group of four
                // tests matches.
                if (bits.get(1) == false && bits.get(2) == false) {
                    bits.set(0);
                }
                if (bits.get(1) == false && bits.get(2) == true) {
                    bits.set(0);
                }
                if (bits.get(1) == true && bits.get(2) == false) {
                    bits.set(0);
                }
                if (bits.get(1) == true && bits.get(2) == true) {
                    bits.set(0);
                }
            } else if (mode == DISPLAY_IN_MAIN) {
                if (bits.get(1) == false && bits.get(2) == false) {
                    bits.clear(0);
                }
                if (bits.get(1) == false && bits.get(2) == true) {
                    bits.clear(0);
                }
                if (bits.get(1) == true && bits.get(2) == false) {
                    bits.set(0);
                }
                if (bits.get(1) == true && bits.get(2) == true) {
                    bits.set(0);
                }
            } else {
                if (bits.get(1) == false && bits.get(2) == false) {
                    //true was set - leave it
                }
                if (bits.get(1) == false && bits.get(2) == true) {
                    //true was set - leave it
                }
                if (bits.get(1) == true && bits.get(2) == false) {
                    bits.set(0);
                }
                if (bits.get(1) == true && bits.get(2) == true) {
                    bits.set(0);
                }
            }
        } else {
            // Net effect when bit 0 is clear: DISPLAY_ALWAYS sets it only if bit 2 is set, and the
            // other modes leave it clear.
            if (mode == DISPLAY_ALWAYS) {
                if (bits.get(1) == false && bits.get(2) == false) {
                }
                if (bits.get(1) == false && bits.get(2) == true) {
                    bits.set(0);
                }
                if (bits.get(1) == true && bits.get(2) == false) {
                }
                if (bits.get(1) == true && bits.get(2) == true) {
                    bits.set(0);
                }
            } else if (mode == DISPLAY_IN_MAIN) {
                if (bits.get(1) == false && bits.get(2) == false) {
                }
                if (bits.get(1) == false && bits.get(2) == true) {
                    bits.clear(0);
                }
                if (bits.get(1) == true && bits.get(2) == false) {
                }
                if (bits.get(1) == true && bits.get(2) == true) {
                    bits.clear(0);
                }
            } else {
                if (bits.get(1) == false && bits.get(2) == false) {
                }
                if (bits.get(1) == false && bits.get(2) == true) {
                    bits.clear(0);
                }
                if (bits.get(1) == true && bits.get(2) == false) {
                }
                if (bits.get(1) == true && bits.get(2) == true) {
                    bits.clear(0);
                }
            }
        }
    }

    /**
     * @return  Returns the printMemoryDiagnostics.
     */
    public static boolean printMemoryDiagnostics() {
        return printMemoryDiagnostics;
    }

    /**
     * @param printMemoryDiagnosticsFlag  The printMemoryDiagnostics to set.
     */
    public static void setPrintMemoryDiagnosticsFlag(boolean printMemoryDiagnosticsFlag) {
        printMemoryDiagnostics = printMemoryDiagnosticsFlag;
    }

    /**
     * Prefers the cached diagnostic label, then the display name; reading name goes through
     * _pt_preRead and can trigger a load.
     */
    public String toString() {
        if (objName != null) {
            return objName;
        } else if (( (InstallObject) _pt_preRead(null)).name != null) {
            return getName();
        } else {
            return super.toString();
        }
    }

    /**
     * Gets the objName attribute of this object
     *
     * @return   The objName value
     */
    protected String getObjName() {
        return objName;
    }

    /**
     * Returns the block id portion of the object's persistent identifier.
     */
    public final int _pt_getBlkId() {
        return _pt_blkId;
    }

    /**
     * Returns the l value portion of the object's persistent identifier.
     */
    public final int _pt_getLVal() {
        return _pt_lVal;
    }

    /**
     * Returns the h value portion of the object's persistent identifier.
     */
    public final short _pt_getHVal() {
        return _pt_hVal;
    }

    /**
     * Assigns the object's persistent identifier from its block id, l value and h value.
     */
    public final void _pt_assign(int blkId, int lVal, short hVal) {
        _pt_blkId = blkId;
        _pt_lVal = lVal;
        _pt_hVal = hVal;
    }

    /**
     * Returns the object's persistence flags.
     */
    public final short _pt_getFlags() {
        return _pt_flags;
    }

    /**
     * Sets the object's persistence flags.
     */
    public final void _pt_setFlags(short flags) {
        _pt_flags = flags;
    }

    /**
     * Returns the database associated with the object's controller.
     */
    public final Database _pt_getDatabase() {
        // Fails with NullPointerException when no controller is set, as for objects built with the
        // no-arg constructor.
        return _pt_controller._pt_getDatabase();
    }

    /**
     * Returns the database object controller associated with the object.
     */
    public final ObjectController _pt_getController() {
        return _pt_controller;
    }

    /**
     * Sets the database object controller associated with the object.
     */
    public final void _pt_setController(ObjectController controller) {
        _pt_controller = controller;
    }

    /**
     * On first access asks the controller to load the object, then sets bit 0x01 so later reads
     * skip it. It returns this so callers can cast and reach a field in one expression.
     */
    public Object _pt_preRead(PersistentObject container) {
        if ( (_pt_flags & 0x01) == 0) {
            _pt_controller._pt_preRead(this);
            _pt_flags |= 0x01;
        }
        return this;
    }

    /**
     * Always runs the pre-read first, then on the first write asks the controller to prepare the
     * write and sets bit 0x02.
     */
    public Object _pt_preWrite(PersistentObject container) {
        _pt_preRead(this);
        if ( (_pt_flags & 0x02) == 0) {
            _pt_controller._pt_preWrite(this);
            _pt_flags |= 0x02;
        }
        return this;
    }

    public int _pt_getClassId() {
        return _pt_metaInstallObject.InstallObjectId;
    }

    /**
     * One slot more than the seven exposed attributes, because displayNameUpperCaseBits is stored
     * too; the count must match the cases in _pt_readSlot and _pt_writeSlot.
     */
    public int _pt_getNumberOfSlots() {
        return 1 + 7;
    }

    /**
     * Slot numbers must map to the same fields as in _pt_writeSlot. Fields are set directly
     * without the hooks, and unknown slot numbers are ignored.
     */
    public void _pt_readSlot(int slotNo, SlotReader slotReader) {
        switch (slotNo) {
        case 0:
            name = slotReader.readString();
            break;
        case 1:
            displayNameUpperCaseBits = slotReader.readLong();
            break;
        case 2:
            vendorName = (VendorString) slotReader.readObject();
            break;
        case 3:
            majorVersion = slotReader.readInt();
            break;
        case 4:
            minorVersion = slotReader.readInt();
            break;
        case 5:
            revision = slotReader.readInt();
            break;
        case 6:
            sessionNumber = slotReader.readInt();
            break;
        case 7:
            extendedAttr = (ExtendedAttributes) slotReader.readObject();
            break;
        }
    }

    /**
     * Mirror of _pt_readSlot, with the same slot-to-field mapping.
     */
    public void _pt_writeSlot(int slotNo, SlotWriter slotWriter) {
        switch (slotNo) {
        case 0:
            slotWriter.writeString(name);
            break;
        case 1:
            slotWriter.writeLong(displayNameUpperCaseBits);
            break;
        case 2:
            slotWriter.writeObject(vendorName);
            break;
        case 3:
            slotWriter.writeInt(majorVersion);
            break;
        case 4:
            slotWriter.writeInt(minorVersion);
            break;
        case 5:
            slotWriter.writeInt(revision);
            break;
        case 6:
            slotWriter.writeInt(sessionNumber);
            break;
        case 7:
            slotWriter.writeObject(extendedAttr);
            break;
        }
    }

    /**
     * Used with a controller: flags of 0 make the first field access call the controller to read,
     * and the first write call it to prepare the write.
     */
    public InstallObject(ObjectController controller) {
        _pt_setController(controller);
        _pt_flags = 0;
    }
}

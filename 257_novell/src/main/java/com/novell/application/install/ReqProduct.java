/*
 * Decides whether a required product at an acceptable version is installed, and on failure reports
 * it and disables the owning install node. feAnalyze stores the parent node and calls
 * checkProducts, which uses needCheck and the database field to pick the sources to query: the
 * object database through getMyProfile (checkPoet) and/or the products file through NInPDB
 * (checkProductsDAT). Each source gathers two parallel vectors, product names and version strings
 * at matching indices, and passes them to testRequiredProduct. That method matches the name, then
 * tests the version with checkVersionInRange and compareVersionStrings. The four persistent fields
 * go through _pt_preRead/_pt_preWrite, are exposed by name through get/setAttribute, and are
 * stored as four slots after the superclass's slots.
 */
package com.novell.application.install;

import COM.POET.odmg.imp.ObjectController;
import COM.POET.odmg.imp.PersistentObject;
import COM.POET.odmg.imp.SlotReader;
import COM.POET.odmg.imp.SlotWriter;

import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

public class ReqProduct extends InstallObject implements PersistentObject, Cloneable
{
    /**
     * Holds a dotted version string together with its three integer parts, built either by parsing
     * text or by formatting three ints.
     */
    class Version
    {
	String version;
	int major, minor,revision;
	/**
	 * Parses at once, so text without two dots throws a StringIndexOutOfBoundsException and a
	 * non-numeric part throws a NumberFormatException.
	 */
	Version(String in)
	{
	    System.out.println("Version.constructor version");
	    version = in;
	    parseVersion();
	    System.out.println("Version.constructor version bottom");
	}
	/**
	 * Formats the parts back into text, e.g. (4, 11, 2) becomes "4.11.2".
	 */
	Version(int m, int m1, int r)
	{
	    System.out.println("Version.constructor m,m,r");

	    major = m;
	    minor = m1;
	    revision = r;

	    StringBuffer stringBuffer = new StringBuffer();
		stringBuffer.append(major);
		stringBuffer.append(".");
		stringBuffer.append(minor);
		stringBuffer.append(".");
		stringBuffer.append(revision);

	    version=stringBuffer.toString();
	    System.out.println("Version.constructor m,m,r Bottom");
	}
	// Expects "major.minor.revision"
	void parseVersion()
	{
	    System.out.println("parseVersion TOP");
	    int i1=version.indexOf(".");
	    int i2=version.indexOf(".",i1+1);
	    System.out.println("parseVersion:1 i1="+i1+" i2="+i2);
	    String sub = version.substring(0,i1);
	    System.out.println("parseVersion:1 sub="+sub);
	    major = Integer.parseInt(sub);
	    System.out.println("parseVersion: major="+major);
	    sub = version.substring(i1+1,i2);
	    System.out.println("parseVersion:2 sub="+sub);
	    minor = Integer.parseInt(sub);
	    System.out.println("parseVersion: minor="+minor);
	    sub = version.substring(i2+1);
	    System.out.println("parseVersion:3 sub="+sub);
	    revision = Integer.parseInt(sub);
	    System.out.println("parseVersion: revision="+revision);
	    System.out.println("Version.parseVersion bottom");
	    dumpVersion();
	}
	String getVersion()
	{
	    return version;
	}
	int getMajor()
	{
	    return major;
	}
	int getMinor()
	{
	    return minor;
	}
	int getRevision()
	{
	    return revision;
	}

	void dumpVersion()
	{
	    System.out.println("Version = "+version);
	    System.out.println("Major="+major+" Minor="+minor+" revision="+revision);
	}
    }

    /**
     * Built lazily and shared by all instances; it describes only the four attributes this class
     * adds on top of the superclass's.
     */
    private static ClassInfo[] attributeList=null;
    /**
     * Transient fields are not persisted: parent is set by feAnalyze, and log and mf are filled
     * lazily by initLog.
     */
    private transient boolean initialized=false;
    private transient InstallNode parent;
    private transient InstallLog log;
    private transient PropertiesMsgFile mf;

    /**
     * Values for the database field: PRODUCTS means the products file, IP the object database,
     * BOTH both, and EITHER the object database first and the file only if nothing was found.
     */
    public static final String PRODUCTS = "PRODUCT.DAT";
    public static final String IP = "IP.DB";
    public static final String BOTH = "BOTH";
    public static final String EITHER = "EITHER";
    String product,versions,database;
    boolean displayError;

    /**
     * The default database of PRODUCTS means only the products file is checked unless the
     * attribute is changed.
     */
    public ReqProduct()
    {
	((ReqProduct) _pt_preWrite(null)).database = PRODUCTS;
	((ReqProduct) _pt_preWrite(null)).displayError = false;
    }

    private static void checkAndInitAttributeList()
	throws ClassNotFoundException
    {
	if (attributeList == null)
	    {
		attributeList = new ClassInfo[4];
		attributeList[0] = new ClassInfo("product",Class.forName("java.lang.String"),null,null);
		attributeList[1] = new ClassInfo("versions", Class.forName("java.lang.String"),null,null);
		attributeList[2] = new ClassInfo("database", Class.forName("java.lang.String"),null,null);
		attributeList[3] = new ClassInfo("displayError", Class.forName("java.lang.Boolean"),null,null);
	    }
    }

    public int getAttrCount()
	throws ClassNotFoundException
    {
	checkAndInitAttributeList();
	return super.getAttrCount()+attributeList.length;
    }

    /**
     * Indices below the superclass count go to super, and the next four map to this class's list.
     * For example, with a superclass count of 5, index 6 returns the versions entry; anything past
     * the end returns null.
     */
    public ClassInfo getAttrItem(int index)
	throws ClassNotFoundException
    {
	checkAndInitAttributeList();
	int superAttrCount = super.getAttrCount();
	if (index < superAttrCount) return super.getAttrItem(index);
	else if ( index < superAttrCount + attributeList.length)
	    return attributeList[index-superAttrCount];
	else return null;
    }

    // Set methods
    public void setAttribute(String attrName, Object value)
    {

	    // Values are cast without checks, so a wrong type throws a ClassCastException, and a null
	    // displayError throws a NullPointerException. Unknown names go to super.
	    if (attrName.equals("product")) {((ReqProduct) _pt_preWrite(null)).product = (String)value;}
	    else if (attrName.equals("versions")) {((ReqProduct) _pt_preWrite(null)).versions = (String)value;}
	    else if (attrName.equals("database")) {((ReqProduct) _pt_preWrite(null)).database = (String)value;}
	    else if (attrName.equals("displayError")) {((ReqProduct) _pt_preWrite(null)).displayError = ((Boolean)value).booleanValue();}
	    else super.setAttribute (attrName, value);
    }

    // Get methods
    public Object getAttribute(String attrName)
    {
            if (attrName.equals("product")) {return ((ReqProduct) _pt_preRead(null)).product;}
	    else if (attrName.equals("versions")) {return ((ReqProduct) _pt_preRead(null)).versions;}
	    else if (attrName.equals("database")) {return ((ReqProduct) _pt_preRead(null)).database;}
	    else if (attrName.equals("displayError")) {return new Boolean (((ReqProduct) _pt_preRead(null)).displayError);}
	    else return super.getAttribute (attrName);
    }

    /**
     * Compares numerically by major, then minor, then revision, and returns the first nonzero
     * difference. For example, "2.0.0" vs "1.9.9" gives 1, and "1.2.3" vs "1.2.10" gives -7, where
     * a text comparison would order them the other way.
     */
    int compareVersionStrings (String s, String s1)
    {
	System.out.println("compareVersionStrings.TOP");
	Object obj = new Version(s);
	Object obj1 = new Version(s1);
	int i = ((Version)obj).getMajor();
	int j = ((Version)obj1).getMajor();
	int k = i-j;
	System.out.println("compareVersionString: major i="+i+" j="+j);
	if (k!=0) return k;
	i= ((Version) obj).getMinor();
	j= ((Version) obj1).getMinor();
	k=i-j;
	System.out.println("compareVersionString: minor i="+i+" j="+j);
	if (k!=0) return k;
	i = ((Version) obj).getRevision();
	j = ((Version) obj1).getRevision();
	i&=0xffffffff;
	j&=0xffffffff;
	System.out.println("compareVersionString: revision i="+i+" j="+j);
	if (i==j) return 0;
	else return (i-j);
    }

    // versions is either a "begin-end" range or a list separated by commas/spaces
    public boolean checkVersionInRange(String s)
    {
	boolean flag = false;
	String begin,end;
	// A '-' anywhere in versions selects range mode; otherwise versions is read as a list.
	int i = ((ReqProduct) _pt_preRead(null)).versions.indexOf("-");
	String s1 = s.trim();

	if (i == -1 ) {


	    int j;


	    // List mode splits on commas and spaces and returns true at the first token that compares
	    // equal. For example, "1.0.0, 2.0.0" accepts "2.0.0".
	    StringTokenizer stringtokenizer = new StringTokenizer(((ReqProduct) _pt_preRead(null)).versions,", ");

	    do
	    {
		if (!stringtokenizer.hasMoreElements()) break;

		String s2 = stringtokenizer.nextToken();

		j =compareVersionStrings (s2,s1);

		if (j == 0) {flag=true; break;}

	      } while (true);

	} else {
	    begin=((ReqProduct) _pt_preRead(null)).versions.substring(0,i).trim();
	    System.out.println("checkVersionInRange:begin="+begin);
	    end=((ReqProduct) _pt_preRead(null)).versions.substring(i+1).trim();
	    System.out.println("checkVersionInRange:end="+end);
	    System.out.println("checkVersionInRange:existingVersion="+s);
	    // The range is inclusive at both ends. For "1.0.0-2.5.0" and "2.1.3", the begin comparison
	    // is -1 and the end comparison is 4 (minor 5-1), so the result is true.
	    int k = compareVersionStrings(begin,s1);
	    System.out.println("checkVersionInRange:begin comp="+k);
	    if (k<=0) {
		int l = compareVersionStrings (end,s1);
		System.out.println("checkVersionInRange:end comp="+l);
		flag=l>=0;
	    }
	}

	return flag;

    }

    /**
     * The first vector holds product names and the second holds their version strings at the same
     * indices.
     */
    public boolean testRequiredProduct(Vector versions, Vector products)
    {
	String product;
	FeDriverUI driverUI = FeDriver.getFeDriver().getDriverUI();
	boolean match = false;
	String message = new String();

	// A null product fails at once, without a dialog, even when displayError is set.
	if (((ReqProduct) _pt_preRead(null)).product==null) return false;
	((ReqProduct) _pt_preWrite(null)).product = ((ReqProduct) _pt_preRead(null)).product.trim();

	initLog();
	// The message is built before the loop, so parent must already have been set by feAnalyze, and
	// initLog must have supplied mf.
	message = mf.getMessage("ReqProduct.NotFoundMessage", new Object[] {((ReqProduct) _pt_preRead(null)).product, ((InstallObject )parent).getName()});
	// With no entries the loop never runs and match keeps its initial false.
	for(int i=0; i<versions.size();i++) {
	    product = ((String)versions.elementAt(i)).trim();
	    System.out.println(" "+i+": Comparing "+((ReqProduct) _pt_preRead(null)).product+" to "+product);
	    // Names match case-insensitively, and only a name match leads to a version check. A failed
	    // version leaves match false, so later entries with the same name are still tried.
	    match=((ReqProduct) _pt_preRead(null)).product.equalsIgnoreCase(product); System.out.println("After compare");
	    if (match == true) {System.out.println("Checking versions"); match = checkVersionInRange((String)products.elementAt(i)); System.out.println("After Checking versions");} else;
	    if (match) {System.out.println("Found, break"); break; }
	}

	if (match) {
	    System.out.println("Matched "+((ReqProduct) _pt_preRead(null)).product); return true;
	} else {
	    String title = mf.getMessage("Incompatible.Title");
	    // The dialog appears only when displayError is set; otherwise the method returns false
	    // quietly, and checkProducts does the logging.
	    if (((ReqProduct) _pt_preRead(null)).displayError)
		new MessageBox(driverUI,title,message);
	}

	return false;

    }

    public boolean checkPoet()
    {
	Enumeration en=null;
	Vector versions = new Vector(3,1);
	Vector products = new Vector(3,1);

	System.out.println("\nChecking Poet");

	try
	{
	// Each InstallProduct object in the profile contributes its name and a "major.minor.revision"
	// string. An exception stops collecting, but whatever was gathered so far is still tested
	// below.
	en = getMyProfile().findObjects("com.novell.application.install.InstallProduct",null,null);
	while (en.hasMoreElements())
		{
		
		InstallProduct ip = (InstallProduct)en.nextElement();
		System.out.println("checkPoet:adding product ID - "+ip.getName());
		versions.addElement(ip.getName());
		String version = new StringBuffer()
		.append(ip.getMajorVersion())
		.append(".")
		.append(ip.getMinorVersion())
		.append(".")
		.append(ip.getRevision()).toString();
		products.addElement(version);
		System.out.println("checkPoet:adding product ID - "+ip.getName()
				   +" version="+version);

		}

	 }
	catch (Exception ex)
	    {
		ex.printStackTrace();
		System.out.println("\nRequired Product not found");
	    }
	return testRequiredProduct(versions,products);
    }

    public boolean checkProductsDAT()
    {
	NInPDB ninpdb = null;
	boolean flag = false;
	String version;
	String product;
	int i=0;
	Vector versions = new Vector(3,1);
	Vector products = new Vector(3,1);

	System.out.println("\nChecking products.dat");
	// The products file is read only when Util.getOStype() returns 1; on any other value this
	// source reports not found.
	if (Util.getOStype() != 1)
	    return false;
	int j;

	ninpdb = new NInPDB();
	j = dbVerify(ninpdb);
	// Reads at most five products from the database
	while (j == 0 && i < 5) 
	    {
		product = ninpdb.getStringCurProductID();
		System.out.println("checkProductsDAT:productString="+product);
		versions.addElement(product);
		version = ninpdb.getStringProductVersion();
		System.out.println("   versionString="+version);
		products.addElement(version);
		i++;
		// A zero first byte in the next product ID ends the list. Otherwise the next entry is
		// loaded, and the loop continues while the return code stays 0.
		if (ninpdb.getNextProductID()[0] == 0)
		    {
			System.out.println("checkProductsDAT:quiting while loop");
			break;
		    }
	    j = ninpdb.getProductInfo(ninpdb.getStringNextProductID());
	System.out.println("checkProductsDAT:retCode="+j);
	}

	return testRequiredProduct(versions,products);


    }

    /**
     * Opens the fixed products file path and resets the reader if the open fails. It then loads
     * the first entry with an empty ID, and its return code of 0 lets checkProductsDAT start
     * reading.
     */
    static int dbVerify(NInPDB ninpdb)
    {
        int i = 0;

        String s = "SYS:SYSTEM\\PRODUCTS.DAT";
	System.out.println("\nIn dbVerify");


	checkRetCode(ninpdb,ninpdb.open(s) );
        i = ninpdb.getProductInfo("");
        return i;
    }

    static void checkRetCode(NInPDB ninpdb, int i)
    {
        if (i != 0)
            ninpdb.reset();
    }


    /**
     * For example, with database EITHER, the IP check runs while found is false. If checkPoet
     * succeeds, the PRODUCTS call returns false and the file is skipped.
     */
    private boolean needCheck(boolean flag,String s)
    {
	System.out.println("needCheck: found="+flag+" ask="+s+" database="+((ReqProduct) _pt_preRead(null)).database);
	if (((ReqProduct) _pt_preRead(null)).database.equals(s)) {
	    System.out.println("needCheck:database.equals(ask)");
	    return true;
	} else if (((ReqProduct) _pt_preRead(null)).database.equals(BOTH)) {
	    System.out.println("needCheck:database.equals(BOTH)");
	    return true;
	} else if (((ReqProduct) _pt_preRead(null)).database.equals(EITHER)) {
	    if (!flag) {
		System.out.println("needCheck:database.equals(EITHER)&&!found");
		return true;
	    }
	}
	System.out.println("needCheck:returning false");
	return false;
    }

    boolean validateVersions()
    {
	return true;
    }

    private void initLog() {
	boolean logNull=true, msgNull=true;

	logNull=(log==null);
	msgNull=(mf==null);
	// If either field is missing, both are fetched again from the Driver singleton.
	if (logNull|msgNull) {
	    Driver driver = Driver.getInstance();
	    log = driver.getLogFile();
	    mf = driver.getMsgFile();
	}
    }

    public boolean checkProducts() {
	boolean found = false;

	if (needCheck(found, IP)) {
	    System.out.println("checkProducts:checking POET");
	    found = checkPoet();
	}
	// With BOTH, this second assignment replaces the first result, so found ends up as the
	// products-file result alone.
	if (needCheck(found, PRODUCTS)) {
	    System.out.println("checkProducts:checking PRODUCTS.DAT");
	    found = checkProductsDAT();
	}

	// On failure the message is written to the install log, and the parent node loses its selected
	// and changeable state.
	if (!found) {
	    System.out.println("checkProducts:");

	    initLog();
	    String message = new String();
	    message = mf.getMessage("ReqProduct.NotFoundMessage", new Object[] {((ReqProduct) _pt_preRead(null)).product, ((InstallObject )parent).getName()});
	    log.writeLogFile(this, 1, 1, 0, message);
	    System.out.println("unSetSelected");
	    parent.unSetSelected();
	    System.out.println("unSetChangeable");
	    parent.unSetChangeable();
	}

	return found;

    }
    /**
     * The parent must be stored before checkProducts runs, because the failure path and
     * testRequiredProduct dereference it.
     */
    public boolean feAnalyze(InstallNode node)
    {
	parent=node;
	System.out.println("\nReqProduct.feAnalyze");
	return checkProducts();
    }

    public boolean dbValidate(InstallLog log)
    {
	// A superclass failure is returned first; after that, a non-null, non-empty product is
	// required, and otherwise log entries are written and the result is false.
	boolean flag = super.dbValidate(log);

        System.out.println("\nDb Validate");
	if (!flag)
	    return flag;
	if (((ReqProduct) _pt_preRead(null)).product!=null && !((ReqProduct) _pt_preRead(null)).product.equals("")) {
	    if (validateVersions()) {
		return true;
	    } else {
		log.writeLogFile(this, 1,1,3,"required products were not properly initialized");
		return false;
	    }
	} else {
	    log.writeLogFile(this, 1,1,3,"product=null or empty");
	    log.writeLogFile(this, 1,1,3,"required products were not properly initialized");
	    return false;
	}

    }

    // Poet stuff
    public int _pt_getClassId()
    {
	return _pt_metaReqProduct.ReqProductId; }

    public int _pt_getNumberOfSlots()
    {
	// The four slots, in the order product, versions, database and displayError, follow the
	// superclass's slots. readSlot, writeSlot and attributeList all use this same order.
	return 4 + super._pt_getNumberOfSlots();
    }

    public  void _pt_readSlot(int i, SlotReader slotreader)
    {
	// Slot indices are made relative to this class, so indices that belong to the superclass
	// become negative and fall through to super.
	int j = i - super._pt_getNumberOfSlots();
	switch(j)
	    {
	    default:
		super._pt_readSlot(i, slotreader);
		return;

	    case 0:
		product = slotreader.readString();
		return;
	    case 1:
		versions = slotreader.readString();
		return;
	    case 2:
		database = slotreader.readString();
		return;
	    case 3: 
		displayError = slotreader.readBoolean();
		return;

	    }
    }

    public void _pt_writeSlot(int i, SlotWriter slotwriter)
    {
	int j = i - super._pt_getNumberOfSlots();
	switch(j)
	    {
	    default:
		super._pt_writeSlot(i, slotwriter);
		return;
	    case 0:
		slotwriter.writeString(product);
		return;
	    case 1:
		slotwriter.writeString(versions);
		return;
	    case 2:
		slotwriter.writeString(database);
		return;
	    case 3:
		slotwriter.writeBoolean(displayError);
		return;
	    }
    }

    /**
     * Passes the controller to super and, unlike the no-argument constructor, does not set
     * database or displayError.
     */
    public ReqProduct( ObjectController objectcontroller)
    {
	super(objectcontroller);
    }
}

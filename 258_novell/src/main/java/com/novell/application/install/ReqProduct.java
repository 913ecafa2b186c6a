package com.novell.application.install;

import com.novell.application.install.netware.NInPDB;
import com.novell.application.install.util.InstallLog;
import com.novell.application.install.util.NINativeRoutines;
import com.novell.application.install.util.PropertiesMsgFile;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.StringTokenizer;
import java.util.Vector;

public class ReqProduct extends InstallObject implements Cloneable, Serializable {

	/**
	 * Changing this stops previously serialized objects of this class from being read.
	 */
	static final long serialVersionUID = 7321951076863798814L;

	// filled lazily by checkAndInitAttributeList
	private static ClassInfo[] attributeList = null;

	private transient boolean initialized = false;

	String product; // Name of product required

	String versions; // versions

	/**
	 * When true, a product missing from the list still satisfies the requirement.
	 */
	boolean installIfNotPresent = false; // boolean - default false

	// context
	private transient InstallNodeProxy parent; // parent is needed to log its
												// name

	private transient InstallLog log;

	private transient PropertiesMsgFile mf;

	private transient boolean debug = false;

	private static void checkAndInitAttributeList() throws ClassNotFoundException {
		if (attributeList == null) {
			attributeList = new ClassInfo[3];
			attributeList[0] = new ClassInfo("product", Class.forName("java.lang.String"),
					null, null);
			attributeList[1] = new ClassInfo("versions",
					Class.forName("java.lang.String"), null, null);
			attributeList[2] = new ClassInfo("installIfNotPresent",
					Class.forName("java.lang.Boolean"), null, null);
		}
	}

	public boolean checkProducts(InstallLocationProxy loc) {

		// Check PRODUCTS.DAT for the required product and version.
		// If the requirement is not met, log it and make the parent
		// node unselected and unchangeable.

		boolean retval = false;
		int retCode = 0;

		if (debug)
			System.out.println("checkProducts:checking PRODUCTS.DAT");
		retval = checkProductsDAT(loc);
		// On failure the parent node is logged, deselected and made unchangeable.
		if (retval == false) {

			initLog();
			Object[] formatArgs = new Object[2];
			formatArgs[0] = product;
			formatArgs[1] = parent.getName();

			String logRes = mf.getMessage("ReqProduct.NotFoundMessage", formatArgs);
			log.writeLogFile(this, 1, 1, 0, logRes);
			parent.unSetSelected();
			parent.unSetChangeable();

		}

		return retval;
	}

	public boolean checkProductsDAT(InstallLocationProxy loc) {
		if (debug)
			System.out.println("\nChecking products.dat");
		int idx, i;
		int nbrProducts = 0;
		int retCode = 0;
		int strCur = 0;
		String sourceFile = "SYS:SYSTEM\\PRODUCTS.DAT";
		Object destData = null;
		Vector productBegin = new Vector(3, 1);
		Vector versionBegin = new Vector(3, 1);
		Object matchfound = null;
		String serverName = null;

		if (loc != null)
			serverName = loc.getServerName();

		// No location or no server name counts as the requirement not being met.
		if (loc == null || serverName == null)
			return false;

		// the local server is passed to the PDB library as a null name
		if (serverName.equalsIgnoreCase((new NINativeRoutines()).getHostName()))
			serverName = null;

		NInPDB pdb = new NInPDB(serverName);
		// A failed open is followed by reset, and the requirement counts as not met.
		if (pdb.open() != 0) {
			pdb.reset();
			return false;
		}

		retCode = pdb.getProductInfo("");

		// read at most 100 product entries
		while (retCode == 0 && nbrProducts < 100) {
			String productString = pdb.getStringCurProductID();
			if (debug)
				System.out
						.println("checkProductsDAT:productString=" + productString);
			productBegin.addElement(productString);
			String versionString = pdb.getStringProductVersion();
			if (debug)
				System.out.println("   versionString=" + versionString);
			versionBegin.addElement(versionString);
			nbrProducts++;

			// The loop ends when the next product ID starts with a zero byte, when getProductInfo
			// returns nonzero, or after 100 entries. Products beyond that are never compared.
			if ((pdb.getNextProductID())[0] != 0) {
				retCode = pdb.getProductInfo(pdb.getStringNextProductID());
				if (debug)
					System.out.println("checkProductsDAT:retCode=" + retCode);
			} else {
				if (debug)
					System.out.println("checkProductsDAT:quiting while loop");
				break;

			}

		}

		return testRequiredProduct(productBegin, versionBegin);

	}

	// checkVersionInRange() is used by testRequiredProduct(). It checks
	// whether versionBegin matches one of a comma separated list of
	// versions or lies between the begin and end of a "begin - end" range.
	public boolean checkVersionInRange(String versionBegin) {
		boolean bReturn = false;
		int btw = versions.indexOf("-");
		String begin;
		String end;
		int i;
		int j;
		String strTest = versionBegin; // "2.1.1"

		// for now, assume there are no versions strings like
		// "1.0.6 - 2.0.1, 4.0.1 - 5.0.1"

		strTest = strTest.trim();

		// Without a dash, versions is split on commas and spaces, so "4.0.0, 4.1.0" gives two
		// candidates, and only an exact match counts.
		if (btw == -1) { // a single version string
			// break up the comma seperated list of versions
			StringTokenizer stcomma = new StringTokenizer(versions, ", ");
			while (stcomma.hasMoreElements()) {
				String str = stcomma.nextToken();
				int versionRetCode;
				versionRetCode = compareVersionStrings(str, strTest);
				if (versionRetCode == 0) { // exact match
					bReturn = true;
					break;
				}

			}
		} else {
			// Only the first dash splits the range, and everything after it becomes the end.
			begin = versions.substring(0, btw).trim(); // 1.0.0
			if (debug)
				System.out.println("checkVersionInRange:begin=" + begin);
			end = versions.substring(btw + 1).trim(); // 5.0.0
			if (debug) {
				System.out.println("checkVersionInRange:end=" + end);
				System.out.println("checkVersionInRange:existingVersion="
						+ versionBegin);
			}
			btw = compareVersionStrings(begin, strTest);
			if (debug)
				System.out.println("checkVersionInRange:begin comp=" + btw);
			// Both ends are inclusive. With versions "4.0.0 - 5.1.0" and strTest "4.10.2", the
			// begin comparison gives -10 and the end comparison gives 1, so the version is in
			// range.
			if (btw <= 0) { // strTest is greater than or equal to begin
				btw = compareVersionStrings(end, strTest);
				if (debug)
					System.out.println("checkVersionInRange:end comp=" + btw);
				if (btw >= 0) // strTest is less than or equal to end
					bReturn = true;
			}
		}

		return bReturn;

	}

	// compareVersionStrings() is a default package method used internally by
	// checkVersionInRange(). It compares two "major.minor.revision" strings.
	int compareVersionStrings(String p1, String p2) {
		if (debug)
			System.out.println("compareVersionStrings.TOP");
		// Returns the difference of the first unequal part, not just its sign: "4.11.0" against
		// "4.2.5" gives 9.
		Version q1 = new Version(p1);
		Version q2 = new Version(p2);
		int i;
		int j;

		i = q1.getMajor();
		j = q2.getMajor();
		if (debug)
			System.out.println("compareVersionString: major i=" + i + " j=" + j);
		i -= j;
		if (i != 0)
			return i;

		i = q1.getMinor();
		j = q2.getMinor();
		if (debug)
			System.out.println("compareVersionString: minor i=" + i + " j=" + j);
		i -= j;
		if (i != 0)
			return i;

		i = q1.getRevision();
		j = q2.getRevision();
		if (debug)
			System.out.println("compareVersionString: revision i=" + i + " j=" + j);
		i -= j;

		return i;
	}

	// Checks that the product name is set and the versions are valid.
	public boolean dbValidate(InstallLog log) {
		boolean status = super.dbValidate(log);

		// If the superclass check fails, product and versions are not examined.
		if (!status)
			return status;

		if (product == null || product.equals("")) {
			log.writeLogFile(this, 1, 1, 3, "product=null or empty");
			log.writeLogFile(this, 1, 1, 3,
					"required products were not properly initialized");
			status = false;
		} else if (!validateVersions()) {
			log.writeLogFile(this, 1, 1, 3,
					"required products were not properly initialized");
			status = false;
		}

		return status;
	}

	public int getAttrCount() throws ClassNotFoundException {
		checkAndInitAttributeList();

		return super.getAttrCount() + attributeList.length;
	}

	public ClassInfoProxy getAttrItem(int cnt) throws ClassNotFoundException {
		checkAndInitAttributeList();

		int superAttrCnt = super.getAttrCount();
		if (cnt < superAttrCnt)
			return super.getAttrItem(cnt);
		else if (cnt < superAttrCnt + attributeList.length)
			return attributeList[cnt - superAttrCnt];
		else
			return null;
	}

	public Object getAttribute(String fieldName) {
		if (fieldName.equals("product"))
			return (Object) product;
		else if (fieldName.equals("versions"))
			return (Object) versions;
		else if (fieldName.equals("installIfNotPresent"))
			return (Object) new Boolean(installIfNotPresent);
		else
			return super.getAttribute(fieldName);
	}

	// Fetches the log file and message file from the Driver when either is missing.
	private void initLog() {
		boolean flag = false;

		if (log == null)
			flag = true;

		if (mf == null)
			flag = true;

		// Both are fetched together when either is missing, so log and mf come from the same
		// Driver.
		if (flag) {
			Driver driver = Driver.getInstance();
			log = driver.getLogFile();
			mf = driver.getMsgFile();
		}
	}

	public ReqProduct() {
	}

	public boolean preInstallValidate(InstallLocationProxy loc, InstallNodeProxy n) {
		// Save the install node for later reporting, and then call the checkProducts
		// routine.
		parent = n;
		// parent is kept for the messages built in checkProducts and testRequiredProduct.
		return checkProducts(loc);
	}

	private void readObject(ObjectInputStream in) throws IOException,
			ClassNotFoundException, ProfileException {
		in.defaultReadObject();
	}

	public void setAttribute(String fieldName, Object value) {
		if (fieldName.equals("product"))
			product = (String) value;
		else if (fieldName.equals("versions"))
			versions = (String) value;
		else if (fieldName.equals("installIfNotPresent")) {
			// value must be a Boolean; a null value throws NullPointerException on unboxing.
			installIfNotPresent = ((Boolean) value).booleanValue();
			if (debug)
				System.out.println("ReqProduct.setAttribute:installIfNotPresent="
						+ installIfNotPresent);
		} else
			super.setAttribute(fieldName, value);
	}

	//
	// testRequiredProduct is used internally by checkProductsDAT().
	//

	public boolean testRequiredProduct(Vector products, Vector versionStrings) {
		boolean bRetval = false;
		boolean bFound = false;
		String pDATString = new String();

		if (product == null) {
			return false;
		}

		// Trimming rewrites the stored product field itself.
		product = product.trim();

		initLog();
		Object[] formatArgs = new Object[2];
		formatArgs[0] = product;
		// parent must already be set by preInstallValidate, since its name goes into the message.
		formatArgs[1] = parent.getName();

		String logRes = mf.getMessage("ReqProduct.NotFoundMessage", formatArgs);

		for (int j = 0; j < products.size(); j++) {
			pDATString = (String) products.elementAt(j);
			pDATString = pDATString.trim();

			if (debug)
				System.out.println(" " + j + ": Comparing " + product + " to "
						+ pDATString);

			// Compare strings
			if (product.equalsIgnoreCase(pDATString)) {
				bFound = true;
				try {
					bRetval = checkVersionInRange((String) versionStrings.elementAt(j));
				} catch (IndexOutOfBoundsException e) {
					bRetval = false;
				} catch (NumberFormatException e) {
					bRetval = false;
				}
			}
			if (bRetval) {
				if (debug)
					System.out.println("Found, break");
				break;
			}
		}

		if (bRetval) {
			if (debug)
				System.out.println("Matched " + product);
			return true;
		}

		// bFound is true when any entry matched the product name. An empty product list
		// therefore passes whenever installIfNotPresent is true.
		if (!bFound && installIfNotPresent) {
			if (debug)
				System.out.println("not found," + "installIfNotPresent true, product="
						+ product);
			return true;
		}

		return false;
	}

	class Version {
		String version;

		int major;

		int minor;

		int revision;

		/**
		 * Builds the dotted string from the parts, so (5, 1, 0) gives "5.1.0".
		 */
		Version(int major, int minor, int revision) {
			this.major = major;
			this.minor = minor;
			this.revision = revision;
			version = new StringBuffer().append(major).append(".").append(minor)
					.append(".").append(revision).toString();
		}

		Version(String version) {
			this.version = version;
			parseVersion();
		}

		void dumpVersion() {
		}

		int getMajor() {
			return major;
		}

		int getMinor() {
			return minor;
		}

		int getRevision() {
			return revision;
		}

		String getVersion() {
			return version;
		}

		void parseVersion() {
			// Needs "major.minor.revision". With fewer than two dots a substring index is -1 and
			// substring throws StringIndexOutOfBoundsException. A non-numeric part makes parseInt
			// throw NumberFormatException.
			int pos1 = version.indexOf(".");
			int pos2 = version.indexOf(".", pos1 + 1);

			major = Integer.parseInt(version.substring(0, pos1));
			minor = Integer.parseInt(version.substring(pos1 + 1, pos2));
			revision = Integer.parseInt(version.substring(pos2 + 1));

			dumpVersion();
		}
	}

	// The version strings are not checked; every value is accepted.
	boolean validateVersions() {
		return true;
	}
}

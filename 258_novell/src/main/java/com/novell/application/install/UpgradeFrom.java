package com.novell.application.install;

import com.novell.application.install.netware.NInPDB;
import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.InstallLog;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.Util;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Install module whose "remove" attribute is a comma-separated list of product ID prefixes. When
 * the node is added, products whose IDs start with one of these prefixes are blanked in the
 * products database.
 */
public class UpgradeFrom extends InstallModule implements Serializable {

    static final long serialVersionUID = 4022944500982854963L;

    /*
     * Defines variable to hold install product identification strings to remove.
     */
    String remove;

    /*
     * List of Product IDs to remove.
     */
    transient Vector productList = new Vector();

    /*
     * List of the attributes defined by this class.
     */
    private static ClassInfo[] attributeList = null;

    private transient boolean initialized = false;

    static boolean openFlag = false;

    /**
     * Each trimmed token of "remove" is tested as a prefix of productIDs[0..endIndex), and null
     * entries are skipped. A matching token is appended to productList. For example, "ABC, DEF"
     * against {"ABC1", "XYZ"} adds "ABC" and returns true. A null "remove" returns false.
     */
    public boolean alreadyInstalledProduct(String[] productIDs, int endIndex) {

        String delimiter = ",";
        int startIndex;
        boolean alreadyInstalled;

        startIndex = 0;
        alreadyInstalled = false;

        if (remove == null) {

            return(false);
        }

        // Trimming writes back to the field, so "remove" keeps the trimmed value afterwards.
        remove = remove.trim();

        StringTokenizer st = new StringTokenizer(remove, delimiter);

        while(st.hasMoreTokens()) { 

            String test = st.nextToken();
            // A token of only spaces trims to empty, and an empty string is a prefix of every
            // non-null ID.
            test = test.trim();

            for (int j = startIndex; j < endIndex; j++) {

                if (productIDs[j] != null) {

                    if (productIDs[j].startsWith(test, 0)) {

                        productList.addElement(test);
                        alreadyInstalled = true;
                        // Each token is added at most once, even if several IDs share the prefix.
                        break;
                    }
                }

            }

        }

        if (alreadyInstalled)
            return(true);
        return(false);

    }

    /*
     * Checks to make sure the class attribute information is initialized.
     */
    private static void checkAndInitAttributeList() throws ClassNotFoundException {

        // The list is built once and shared by all instances. It holds this class's one attribute.
        if (attributeList == null) {

            attributeList = new ClassInfo[1];
            attributeList[0] = new ClassInfo("remove", Class.forName("java.lang.String"), null, null);
        }
    }

    /**
     * Collects the IDs of every product in the database, growing the list past 100, then checks
     * them against "remove".
     */
    public boolean checkProductsDAT() {

        int productCount;
        int i;
        String productsDAT;
        Object s1;
        int pdbreturn;
        String[] productIDs = new String[100];
        String s4 = new String(" ");
        Object pf;

        productsDAT = "SYS:SYSTEM\\PRODUCTS.DAT";
        s1 = null;
        i=0;
        productCount = 0;
        s1 = null;
        pf = null;

        NInPDB pdb = new NInPDB();      //  get the contents in SYS:\System\Products.dat

        // dbVerify opens the file and loads the first product. The loop continues while each load
        // returns 0.
        pdbreturn = dbVerify(pdb);
        while (pdbreturn == 0) {

            if (productCount == productIDs.length) {
                String[] grown = new String[productCount * 2];
                System.arraycopy(productIDs, 0, grown, 0, productCount);
                productIDs = grown;
            }
            productIDs[productCount] = pdb.getStringCurProductID();
            productCount++;

            // A next-ID whose first byte is zero marks the end of the product list.
            if (pdb.getNextProductID()[0] == 0) {

                break;
            }
            pdbreturn = pdb.getProductInfo(pdb.getStringNextProductID());
        }

        // The handle is closed only when dbVerify reported a successful open. openFlag is static,
        // so the state is shared across instances.
        if (openFlag) {

            pdb.close();
            openFlag = false;
        }

        if (alreadyInstalledProduct(productIDs,productCount)) {

            return true;
        }

        return false;
    }

    /**
     * On a nonzero code, the handle is reset and the code is printed. The caller still goes on.
     */
    static void checkRetCode(NInPDB pdbtmp, int retcode) {

        if (retcode != 0) {

            pdbtmp.reset();
            System.out.println("Class " + "UpgradeFrom" + ", error accessing Products.dat: " + retcode);
        }

    }

    /**
     * The superclass checks come first. After that, "remove" must be non-null and non-empty, or an
     * error is logged and validation fails.
     */
    public boolean dbValidate(InstallLog log) {

        boolean returnValue;

        returnValue = super.dbValidate(log);
        PropertiesMsgFile pf = new PropertiesMsgFile();

        if (!returnValue) {

            return returnValue;
        }

        if (remove == null || remove.equals("")) {

            log.writeLogFile(this, 1, 1,
                                         3, pf.getMessage("UpGradeFrom.ValidateErrMsg"));
                                         returnValue = false;
        } else {

            returnValue = true;
        }

        return returnValue;
    }

    /**
     * Opens the products file and records success in the static openFlag so the caller knows to
     * close it. It then loads product info for "" and returns that code, even when the open
     * failed.
     */
    static int dbVerify(NInPDB pdbtmp) {

       int retcode
        , numProducts;
    String productsDAT;

    productsDAT = "SYS:SYSTEM\\PRODUCTS.DAT";
    Object s4 = null;
    numProducts=0;
    String  productID;

    productID = "empty";
    Object s2 = null;

    retcode = pdbtmp.open(productsDAT);
    if (retcode == 0) {

        openFlag = true;
    }

    checkRetCode(pdbtmp, retcode);
    retcode = pdbtmp.getProductInfo("");
    return retcode;
    }

    public int getAttrCount() throws ClassNotFoundException {

        checkAndInitAttributeList();
        // The total is the superclass count plus the attributes declared here.
        return super.getAttrCount() + attributeList.length;
    }

    /**
     * Returns the attribute class information requested by the <code>i</code>
     * value. The value of <i> i</i> should be between a value of 0 and less than the value
     * returned by <code>getAttrCount()</code>.
     * @return ClassInfoProxy of the attribute class information.
     * @param i of the requested attribute.
     * @exception ClassNotFoundException if a class is not found.
     * @see com.novell.application.install.ClassInfoProxy
     */
    public ClassInfoProxy getAttrItem(int i) throws ClassNotFoundException {

        int superAttrCnt;

        checkAndInitAttributeList();
        superAttrCnt = super.getAttrCount();
        // Indexes pass through superclass attributes first, then this class's own. With a
        // superclass count of 5, index 5 is "remove" and index 6 yields null.
        if (i < superAttrCnt)
            return super.getAttrItem(i);
        else if (i < superAttrCnt + attributeList.length)
            return attributeList[i - superAttrCnt];
        else
            return null;
    }

    /**
     * Returns the class attribute information for the attribute matching
     * <code>s</code>, or <code>null</code> if no matches are detected.
     * @return ClassInfoProxy of the attribute class information, or null if
     * no matches are found.
     * @param s name of the attribute.
     * @exception ClassNotFoundException if a class is not found.
     * @see com.novell.application.install.ClassInfoProxy
     */
    public ClassInfoProxy getAttrItem(String s) throws ClassNotFoundException {

        ClassInfo ci;

        checkAndInitAttributeList();
        // Own attributes are searched before the superclass, so "remove" here takes precedence
        // over one of the same name above.
        for (int i = 0; i < attributeList.length; i++) {

            ci = attributeList[i];
            if (ci.getName().equals(s))
                return ci;
        }
        return super.getAttrItem(s);
    }

    /**
     * Returns an attribute from a specified attribute name. The attribute is
     * returned as an object reference and may need to be cast for further use.
     * @return Object representing the value of the requested attribute.
     * @param s name of the attribute to return.
     */
    public Object getAttribute(String s) {
        // s must be non-null.
        if (s.equals("remove"))
            return remove;
        else
            return super.getAttribute(s);
    }

    public int nodeAdd(
        byte       installView,
        InstallLocationProxy  srcLocation,
        InstallNodeProxy      srcObject,
        InstallNodeProxy      destObject,
        InstallNodeProxy[]    refObjects)
        throws ProfileException, InstallException {

        int returnValue;

        // The superclass add runs first. Product removal always follows, and the superclass result
        // is returned unchanged.
        returnValue = super.nodeAdd(installView, srcLocation, srcObject, destObject, refObjects);
        removeProducts();

        return returnValue;
    }

    public boolean nodeAnalyze(PanelManager pm) {

        // This node is always selected, and the user cannot change that.
        unSetChangeable();
        setSelected();

        return true;
    }

    /**
     * Re-creates the transient product list after deserialization.
     */
    public void postRead() {

        // productList is transient, so it is null after deserialization until it is re-created
        // here.
        productList   = new Vector();
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException, ProfileException {

        in.defaultReadObject();
        postRead();
    }

    /**
     * Only OS type 1 does any work. For each listed ID it opens its own handle, clears the
     * product's fields and writes them back. The result is true if at least one update succeeded.
     * Type 2 leaves the file untouched and returns false.
     */
    public boolean removeFromProductsDAT() {

       int retcode;
    String workingline;
    boolean returnValue;
    Object s4;
    PropertiesMsgFile msgFile;

    returnValue = false;
    s4 = null;

        switch (Util.getOStype()) {

        case 1:
            for (int j = 0; j < productList.size(); j++) {

                workingline = (String) productList.elementAt(j);

                // An empty ID is logged and skipped, and the loop moves to the next entry.
                if ((workingline.equals("")) || (workingline == null)) {

                    msgFile = Driver.getInstance().getMsgFile();
                    Object args[] = { getIDName() };
                    Driver.getInstance().getLogFile().writeLogFile(this, 1,
                                         4, 1,
                                         msgFile.getMessage("InstallProduct.NoNetWareProductID", args));
                    continue;
                }

                NInPDB pdbtmp = new NInPDB();
                retcode = pdbtmp.open();

                if (retcode == 0) {

                    retcode = pdbtmp.getProductInfo(workingline);

                    if (retcode == 0) {

                        // The product entry stays in the file, with its version, description and
                        // NLM/config names set to empty.
                        pdbtmp.setProductVersion("");
                        pdbtmp.setProductDescription("");
                        pdbtmp.setConfigNLM("");
                        pdbtmp.setConfigTextFile("");
                        pdbtmp.setUninstallNLM("");
                        retcode = pdbtmp.updateProductInfo();

                        if (retcode == 0) {

                            returnValue = true;
                        }


                    }

                    // Close is reached only when the open returned 0.
                    pdbtmp.close();

                }

            }

            break;

        case 2:
            break;

        default:
            System.out.println("Unsupported OS type");
            break;
        }

        return returnValue;
    }

    public void removeProducts() {
        if (checkProductsDAT()) {
            removeFromProductsDAT();
        }

    }

    /**
     * Sets the attribute name to the given value of the <code>s1</code> argument.
     * @param s name of the attribute.
     * @param s1 value of the requested attribute.
     */
    public void setAttribute(String s, Object s1) {

        // The value must be a String or null, otherwise the cast throws ClassCastException.
        if (s.equals("remove"))
            remove = (String)s1;
        else
            super.setAttribute(s,s1);
    }
}

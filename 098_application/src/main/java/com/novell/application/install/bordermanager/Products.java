/*
 * Reads and edits the product database file SYS:SYSTEM\PRODUCTS.DAT through NInPDB handles, to
 * tell which products are installed, look up their versions and descriptions, and add or remove
 * entries. Each walking method opens its own handle with dbVerify and then visits records one at a
 * time. It reads the current product ID, and while getNextProductID returns a nonzero first
 * element it loads the next record with getProductInfo. A zero element, or a nonzero code from a
 * load, ends the walk. The class has no fields, so calls share no state and may come in any order,
 * and each walking method closes its handle on a normal return.
 */
package com.novell.application.install.bordermanager;

import com.novell.application.install.netware.NInPDB;

import java.util.Vector;

public class Products {

    /**
     * Collects the ID of every stored record, then filters strProducts down to the ones found
     * there through alreadyInstalledProduct. A record whose ID is null is skipped, but the walk
     * still moves on to the next one. The result holds each requested ID, trimmed and in the
     * caller's spelling, once for each matching stored record. It is empty when nothing matches or
     * the database can't be read.
     */
    public Vector checkProductsDAT(String[] strProducts) {
        Vector dataFiles = new Vector();
        Vector matchedProducts = new Vector();
        int ret;
        String buffer;
        int uret;
        int counter   = 0;
        NInPDB obj;
        int index     = 0;
        String target     = "SYS:SYSTEM\\PRODUCTS.DAT";
        String filePath     = null;
        int sIndex    = 0;
        String searchKey   = "empty";
        int  code     = -1;
        // Starts with room for 100 product IDs and grows when full; IDs are stored trimmed and
        // upper-cased, and only the first index slots are filled.
        String[] prods = new String[100];
        Vector valid = null;
        obj = new NInPDB();

        // A nonzero code here skips the loop entirely, so index stays 0 and the result is empty.
        ret = dbVerify(obj);
        String sp = "";
        while(ret==0) {
            sp = obj.getStringCurProductID();
            if (sp != null) {
                buffer  = obj.getStringProductVersion();
                sp = sp.trim();
                // Doubling keeps the copy cost low: after 100 IDs the array grows to 200, after
                // 200 to 400, and only the filled prefix is copied.
                if (index == prods.length) {
                    String[] grown = new String[prods.length * 2];
                    System.arraycopy(prods, 0, grown, 0, index);
                    prods = grown;
                }
                prods[index++] = sp.toUpperCase();
            }

            // A zero first element stops the walk; otherwise the next record is loaded, and a
            // nonzero code from that load ends the loop at the while test.
            int[] temp = obj.getNextProductID();
            if (temp[0] != 0) {
                ret = obj.getProductInfo(obj.getStringNextProductID());
                continue;
            }   else {
                break;
            }
        }
        // Passing index limits the scan to filled slots; the slots past it stay null.
        valid = alreadyInstalledProduct(prods,index,strProducts);
        obj.close();
        return valid;
    }

    /**
     * Opens the database on obj and loads a record for an empty product ID, returning that load's
     * code; every caller walks records only when it is 0. If the first open fails, the handle is
     * closed. open is then called a second time, and a nonzero result from that call resets the
     * handle through checkRetCode. The handle stays open for the caller, which closes it when
     * done.
     */
    static int dbVerify(NInPDB obj) {
        int ret;
        int    ctr    = 0;
        String target = "SYS:SYSTEM\\PRODUCTS.DAT";
        String file = null;
        int    ix     = 0;
        String search = "empty";
        int code = -1;

        ret = obj.open(target);
        if (ret !=0) {
            obj.close();
        }
        checkRetCode(obj, obj.open(target));
        return(obj.getProductInfo(""));
    }

    /**
     * A zero code leaves the handle untouched; any other code resets it.
     */
    static void checkRetCode(NInPDB obj, int retCode) {
        if (retCode != 0)   {
            obj.reset();
        }
    }

    /**
     * Matches each requested ID, trimmed, against the first totalProductsInDataBase stored IDs,
     * ignoring case and skipping null slots. A hit adds the requested ID, not the stored one, and
     * every hit counts. With requests {" sas "} and stored {"SAS","SAS"}, the result is
     * ["sas","sas"]. No requested entry may be null, since each one is trimmed.
     */
    public Vector alreadyInstalledProduct(String[] strInDBproducts,int totalProductsInDataBase,String[] strBeingInstalled) {
        String   temp;
        String   sepStr  = ",";
        boolean  status  = true;
        int  len = 0;

        Vector vProducts = new Vector();
        for (int i=0; i < strBeingInstalled.length; i++) {
            temp = strBeingInstalled[i].trim();
            for (int j=0; j< totalProductsInDataBase;j++) {
                if (strInDBproducts[j] != null) {
                    if (strInDBproducts[j].equalsIgnoreCase(temp)) {
                        vProducts.addElement(temp);
                    }
                }
            }
        }
        return vProducts;
    }

    /**
    *Returns Vector of products that are intalled out of the given products
    */
    protected Vector getProductVersions(Vector strProcducts) {
        NInPDB obj = null;
        Vector productDescription = null;
        int retcode = 0;
        String temp = null;
        int len = 0;
        obj = new NInPDB();
        retcode = dbVerify(obj);
        String st = "";
        String name = "";
        boolean found = false;
        // Starts with room for 3 entries and grows by one at a time.
        productDescription = new Vector(3, 1);
        // For each record, the first requested name equal to its trimmed ID, with case counting,
        // adds one string and ends the inner scan. A record therefore adds at most one entry, even
        // if the vector repeats a name.
        while(retcode==0) {
            st = obj.getStringCurProductID();

            for (int i=0; i < strProcducts.size(); i++) {
                    name = (String)strProcducts.elementAt(i);
                    name = name.trim();
                    st = st.trim();
                    if (!(name.equals(st)))
                        continue;
                    else {
                        // st now holds the version, not the ID, so the break below must stay:
                        // another pass would compare the remaining names against the version.
                        st = obj.getStringProductVersion();
                        // Three IDs get a fixed label in front of the version, and SPACK yields
                        // the bare version. Any other matched name is added as is, with no
                        // version.
                        if (name.equals("NIAS")) {
                            name = "Novell Internet Access Server " + st;
                        }
                        else if (name.equals("NBMFC")) {
                            name = "Novell BorderManager FastCache Server " + st;
                        }
                        else if (name.equals("BRDRMGR")) {
                            name = "Novell BorderManager  " + st;
                        }
                        else if (name.equals("SPACK")) {
                            name = st;
                        }
                        productDescription.addElement(name);
                        break;
                    }
            }
            int[] temp1 = obj.getNextProductID();
            if (temp1[0] != 0) {
                retcode = obj.getProductInfo(obj.getStringNextProductID());
                continue;
            } else
                break;
        }
        obj.close();
        return productDescription;
    }
    /**
    *Returns the version of the first matching installed product,
    *otherwise the last product name that was compared
    */
    protected String getProductVersion(Vector strProcducts) {
        NInPDB obj = null;
        Vector productDescription = null;
        int retcode = 0;
        String temp = null;
        int len = 0;
        obj = new NInPDB();
        retcode = dbVerify(obj);
        String st = "";
        String name = null;
        String prodVersion = null;
        boolean found = false;
        // Only the 13 IDs tested below end the search, and the match is case-sensitive, so
        // "iManager" must be spelled exactly. A record matching some other requested name is
        // passed over, and the inner scan carries on with the remaining names.
        while(retcode==0) {
            st = obj.getStringCurProductID();
            for (int i=0; i < strProcducts.size(); i++) {
                    name = (String)strProcducts.elementAt(i);
                    name = name.trim();
                    st = st.trim();
                    if (!(name.equals(st)))
                        continue;
                    else {
                        String version = obj.getStringProductVersion();
                        // Each branch closes the handle before returning the current record's
                        // version. The first record in database order that matches a listed ID
                        // therefore wins, whatever its position in strProcducts.
                        if (name.equals("SPACK")) {
                            prodVersion = version;
                            obj.close();
                            return prodVersion;
                        }

                        else if (name.equals("BRDRMGR")) {
                            prodVersion = version;
                            obj.close();
                            return prodVersion;
                        }
                        else if (name.equals("PKIS")) {
                            prodVersion = version;
                            obj.close();
                            return prodVersion;
                        }
                        else if (name.equals("SAS")) {
                            prodVersion = version;
                            obj.close();
                            return prodVersion;
                        }
                        else if (name.equals("NICI")) {
                            prodVersion = version;
                            obj.close();
                            return prodVersion;
                        }
                        else if (name.equals("NLS")) {
                            prodVersion = version;
                            obj.close();
                            return prodVersion;
                        }
                        else if (name.equals("NIAS")) {
                            prodVersion = version;
                            obj.close();
                            return prodVersion;
                        }
                        else if (name.equals("EDIR")) {
                            prodVersion = version;
                            obj.close();
                            return prodVersion;
                        }
                        else if (name.equals("LDAP")) {
                            prodVersion = version;
                            obj.close();
                            return prodVersion;
                        }
                        else if (name.equals("BM36SP")) {
                            prodVersion = version;
                            obj.close();
                            return prodVersion;
                        }
                        else if (name.equals("BM37SP")) {
                            prodVersion = version;
                            obj.close();
                            return prodVersion;
                        }
                        else if (name.equals("iManager")) {
                            prodVersion = version;
                            obj.close();
                            return prodVersion;
                        }
                        else if (name.equals("NDS8")) {
                            prodVersion = version;
                            obj.close();
                            return prodVersion;
                        }
                    }
            }
            int[] temp1 = obj.getNextProductID();
            if (temp1[0] != 0) {
                retcode = obj.getProductInfo(obj.getStringNextProductID());
                continue;
            } else
                break;
        }
        obj.close();
        // Falls back to the last name compared, trimmed: with ["X","Y"] and neither installed, the
        // result is "Y", not a version. It is null when the vector is empty or dbVerify's code was
        // nonzero, since name is set only inside the loop.
        return name;
    }

    /**
    *Returns the description of the product installed from the given products
    */
    public static String getProductDescription(String strProcduct) {
        NInPDB obj = null;
        String productDescription = null;
        int retcode = 0;
        String temp = null;
        int len = 0;
        obj = new NInPDB();
        retcode = dbVerify(obj);
        String st = "";
        String name = "";
        boolean found = false;
        // Compares IDs ignoring case but trims neither side, so " SAS" would not match "SAS". A
        // null strProcduct never matches, since equalsIgnoreCase(null) is false. The first match's
        // description is trimmed and returned. No match, or an unreadable database, gives an empty
        // string rather than null.
        while(retcode==0) {
            st = obj.getStringCurProductID();
            name = strProcduct;
            if (st.equalsIgnoreCase(name)) {
                productDescription = obj.getStringProductDescription();
                found = true;
                productDescription = productDescription.trim();
                break;
            }
            int[] temp1 = obj.getNextProductID();
            if (temp1[0] != 0) {
                retcode = obj.getProductInfo(obj.getStringNextProductID());
                continue;
            } else
                break;
        }
        obj.close();
        if (found == true)
            return productDescription;
        return "";
    }

    /**
    *Returns Vector of currently installed products matching with given Vector of products
    */
    public Vector alreadyInstalledProduct(Vector dataFile,String[] strBeingInstalled) {
        String   temp;
        String   sepStr  = ",";
        boolean  status  = true;
        int  len = 0;
        Vector vProducts = new Vector();
        for (int i=0; i < strBeingInstalled.length; i++) {
            temp = strBeingInstalled[i].trim();
            // Same rule as the array overload, but both sides are trimmed and there is no null
            // check. Every element of dataFile must be a String, or the cast throws.
            for (int j=0; j< dataFile.size();j++) {
                if (temp.equalsIgnoreCase(((String)dataFile.elementAt(j)).trim())) {
                    vProducts.addElement(temp);
                }
            }
        }
        return vProducts;
    }
    /**
    *Deletes the Name if present and returns the removal result, otherwise returns 0.
    */
    protected int deleteProductVersion(String strProcduct) {
        NInPDB obj = null;
        int productDescription = 0;
        int retcode = 0;
        String temp = null;
        int len = 0;
        obj = new NInPDB();
        retcode = dbVerify(obj);
        String st = "";
        String name = "";
        boolean found = false;
        int[] temp1 = null;
        // Only an exact, case-sensitive match after trimming both sides is removed, and the walk
        // stops at the first one. The return value is whatever removeEntryFromProductsDat reports,
        // or 0 when no record matched.
        while(retcode==0) {
            st = obj.getStringCurProductID();
            st = st.trim();
            name = strProcduct;
            name = name.trim();
            if (name.equals(st)) {
                productDescription = obj.removeEntryFromProductsDat(name);
                found = true;
                break;
            }
            temp1 = obj.getNextProductID();
            if (temp1[0] != 0) {
                retcode = obj.getProductInfo(obj.getStringNextProductID());
                continue;
            } else
                break;
        }
        obj.close();
        return productDescription;
    }
    /**
    *Adds the product entry, clearing an existing entry with the same name first
    */
    protected void addProductVersion(String productName,String productDescription,
                                     String productVersion,String strConfigTxtFileName) {
        NInPDB obj = null;
        int retcode = 0;
        String temp = null;
        int len = 0;
        obj = new NInPDB();
        retcode = dbVerify(obj);
        String st = "";
        String name = "";
        boolean found = false;
        int[] temp1;
        // Name, version and description are trimmed, so none of them may be null; the config text
        // file name is stored untrimmed.
        name = productName;
        name = name.trim();
        String version = productVersion;
        version = version.trim();
        String description = productDescription;
        description = description.trim();
        // A case-insensitive match only blanks that record's five fields on the handle; the values
        // set after the loop then replace them.
        while(retcode==0) {
            st = obj.getStringCurProductID().trim();
            if (name.equalsIgnoreCase(st)) {
                obj.setProductVersion("");
                obj.setProductDescription("");
                obj.setConfigNLM("");
                obj.setConfigTextFile("");
                obj.setUninstallNLM("");
                break;
            }
            temp1 = obj.getNextProductID();
            if (temp1[0] != 0) {
                retcode = obj.getProductInfo(obj.getStringNextProductID());
                continue;
            } else
                break;
        }
        // The ID is written in the caller's trimmed spelling, so a match of "sas" against a stored
        // "SAS" sets "sas". updateProductInfo is called once, after every field is set.
        obj.setCurProductID(name);
        obj.setProductVersion(version);
        obj.setProductDescription(description);
        obj.setConfigNLM("");
        obj.setConfigTextFile(strConfigTxtFileName);
        obj.setUninstallNLM("");
        obj.updateProductInfo();
        obj.close();
    }

    /**
    *Adds the product entry, clearing an existing entry with the same name first
    */
    protected void addProductVersion(String productName,String productDescription,String productVersion) {
        NInPDB obj = null;
        int retcode = 0;
        String temp = null;
        int len = 0;
        obj = new NInPDB();
        retcode = dbVerify(obj);
        String st = "";
        String name = "";
        boolean found = false;
        int[] temp1;

        name = productName;
        name = name.trim();
        String version = productVersion;
        version = version.trim();
        String description = productDescription;
        description = description.trim();
        // Same search as the four-argument form; the only difference comes after the loop, where
        // the config text file is set to an empty string.
        while(retcode==0) {
            st = obj.getStringCurProductID().trim();
            if (name.equalsIgnoreCase(st)) {
                obj.setProductVersion("");
                obj.setProductDescription("");
                obj.setConfigNLM("");
                obj.setConfigTextFile("");
                obj.setUninstallNLM("");
                break;
            }
            temp1 = obj.getNextProductID();
            if (temp1[0] != 0) {
                retcode = obj.getProductInfo(obj.getStringNextProductID());
                continue;
            }
            else
                break;
        }
        obj.setCurProductID(name);
        obj.setProductVersion(version);
        obj.setProductDescription(description);
        obj.setConfigNLM("");
        obj.setConfigTextFile("");
        obj.setUninstallNLM("");
        obj.updateProductInfo();
        obj.close();
    }
}

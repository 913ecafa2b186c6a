package com.novell.beans.NWBind;

import com.novell.beans.util.NWBeanException;
import com.novell.beans.util.NWContextWrapper;
import com.novell.beans.util.NWNamingException;
import com.novell.service.bindery.BinderyObjectDirContext;
import com.novell.service.bindery.BinderyPropertyAttrVal;
import com.novell.service.jncp.NSIException;

import java.util.Vector;

import javax.naming.Context;
import javax.naming.NameAlreadyBoundException;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.AttributeInUseException;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.DirContext;

/**
* The basic entity contained by the bindery.
*/

public class NWEntry implements NWBindFieldNames
{
    public static final int ENTRY_STATIC = 0;
    public static final int ENTRY_DYNAMIC = 1;

    public static final int ENTRY_ITEM = 0;
    public static final int ENTRY_SET = 2;

    private String shortName = "";
    private boolean dynamicFlag = false;
    private boolean dynamicFlagSet = false;
    private NWBinderyObjectSecurity objSecurity;
    private int objID;
    private NWLayoutDescription layout;
    private String tag;
    private NWBind nwBind;
    private NWContextWrapper ctxWrapper;
    private NWContextWrapper parentCtxWrapper;
    NWContextName fullName;

    /**
     * Loads the native library when the class is first initialized. Where there is none, the
     * entries work through JNDI alone.
     */
    static  // initializer
    {
        try { System.loadLibrary("NWNative"); } catch (UnsatisfiedLinkError e) { NWBind.showErrorMsg(e.toString()); }
    }

    /**
     * This form has a context but no short name, layout or parent. The short name comes from
     * fullName once it is set.
     */
    NWEntry(NWBind anNWBind, Context aCtx)
    {
        nwBind = anNWBind;
        ctxWrapper = new NWContextWrapper(aCtx);
    }

    /**
     * No context is set here. It is resolved from the parent through getContextWrapper once
     * setParentCtx has been called.
     */
    NWEntry(NWBind anNWBind, String aShortName)
    {
        nwBind = anNWBind;
        shortName = aShortName;
    }

    NWEntry(NWBind anNWBind, String aShortName, NWLayoutDescription aLayout)
    {
        nwBind = anNWBind;
        shortName = aShortName;
        layout = aLayout;
    }

    /**
     * The dynamic flag is stored, but dynamicFlagSet stays false, so isDynamic reads the bindery
     * as soon as a context exists.
     */
    NWEntry(NWBind anNWBind, String aShortName, NWLayoutDescription aLayout, boolean aDynamicFlag, int security)
    {
        nwBind = anNWBind;
        shortName = aShortName;
        layout = aLayout;
        dynamicFlag = aDynamicFlag;
        objSecurity = new NWBinderyObjectSecurity(security);
    }

    /**
     * The wrapper is built lazily from the parent context and short name. If that lookup fails,
     * this still returns null.
     */
    NWContextWrapper getContextWrapper()
    {
        if (ctxWrapper == null)
        {
            resetContext(null);
        } // END if (ctxWrapper == null)

        return ctxWrapper;
    } // END getContextWrapper()

    void resetContext(Context newCtx)
    {
        // A given context is wrapped and nothing else is refreshed. Only the null path below looks
        // the entry up in the parent and re-reads the layout, dynamic flag and security.
        if (newCtx != null)
        {
            ctxWrapper = new NWContextWrapper(newCtx);
            return;
        } // END if (newCtx != null)

        if (parentCtxWrapper == null)
        {
            NWBind.showErrorMsg("parentContext is not set in resetContext.");
            return;
        } // END if (parentCtxWrapper == null)

        // This local hides the field. getShortName gives the tail of fullName when fullName is
        // set, and the stored short name otherwise.
        String shortName = getShortName();
        if (shortName.length() == 0)
        {
            NWBind.showErrorMsg("shortName is not set in resetContext.");
            return;
        } // END if (shortName.length() == 0)

        // find the child in parent's context
        BinderyObjectDirContext theCtx = (BinderyObjectDirContext) parentCtxWrapper.lookupSubString(shortName);
        if (theCtx == null)
        {
            NWBind.showErrorMsg("Unable to find child: " + shortName + " in resetContext.");
            return;
        } // END if (theCtx == null)

        // The wrapper must be replaced before isDynamic and getSecurity run below, because both
        // read their attributes through ctxWrapper.
        ctxWrapper = new NWContextWrapper(theCtx);

        // get the layout
        String layoutName = NWLayoutDescription.resolveLayoutName(theCtx);
        // Returning here clears the layout but leaves the dynamic flag and security as they were
        // cached before.
        if (layoutName.length() == 0)
        {
            NWBind.showErrorMsg("layoutName cannot be found in resetContext.");
            layout = null;
            return;
        } // END if (layoutName.length() == 0)

        setLayout(layoutName);

        // re-read the "dynamic" flag and "security" from the bindery
        dynamicFlagSet = false;
        dynamicFlag = isDynamic();
        // getSecurity reads the bindery only while objSecurity is null, so the cache is cleared
        // first to force a fresh read. On failure, null is stored and the next call retries.
        objSecurity = null;
        objSecurity = getSecurity();
    } // END resetContext(Context newCtx)

    void setParentCtx(Context newParentCtx)
    {
        parentCtxWrapper = new NWContextWrapper(newParentCtx);
    } // END setParentCtx(Context newParentCtx)

    /**
     * The flag is cached only after a successful read of a Boolean. With no context the stored
     * flag is returned; every other failure returns false without caching, so the bindery is read
     * again on the next call.
     */
    boolean isDynamic()
    {
        if (!dynamicFlagSet)
        {
            if (ctxWrapper == null)
            {
                NWBind.showErrorMsg("Context has not been set in isDynamic.");
                return dynamicFlag;
            } // END if (ctxWrapper == null)

            try
            {
                Object valObj = ctxWrapper.get1stAttrValue("Dynamic");
                if (valObj == null)
                {
                    NWBind.showErrorMsg("get1stAttrValue returned null in isDynamic.");
                    return false;
                } // END if (valObj == null)
                if (valObj instanceof Boolean == false)
                {
                    NWBind.showErrorMsg("Attribute value object is invalid in isDynamic.");
                    return false;
                } // END if (valObj instanceof Boolean)

                dynamicFlag = ((Boolean)valObj).booleanValue();
                dynamicFlagSet = true;
            }
            catch(NWBeanException e)
            {
                NWBind.showErrorMsg(e.toString());
                return false;
            } // end try
        } // END if (!dynamicFlagSet)

        return dynamicFlag;
    } // END isDynamic()

    /**
     * Only the in-memory value changes, and dynamicFlagSet is not touched. Nothing is written to
     * the bindery here.
     */
    void setDynamic(boolean newValue)
    {
        dynamicFlag = newValue;
    } // END setDynamic(boolean newValue)

    /**
     * A missing layout collection clears the layout. Otherwise the layout is whatever getElement
     * returns for the name.
     */
    void setLayout(String layoutName)
    {
        NWLayoutDescriptions layouts = nwBind.getLayouts();
        if (layouts == null)
        {
            NWBind.showErrorMsg("Unable to get layouts in setLayout.");
            layout = null;
            return;
        } // END if (layouts == null)

        layout = layouts.getElement(layoutName);
    } // END setLayout(String layoutName)

    // core: create NWBindXXXX from (String, BinderyPropertyAttrVal)
    NWBinderyProperty createBindProperty(String fieldName, BinderyPropertyAttrVal aValue)
    {
        // string
        if (fieldName.equalsIgnoreCase("CN") ||
            fieldName.equalsIgnoreCase("DELIVERY_OFFICE") ||
            fieldName.equalsIgnoreCase("GIVEN_NAME") ||
            fieldName.equalsIgnoreCase("HOMEDIRPATH") ||
            fieldName.equalsIgnoreCase("IDENTIFICATION") ||
            fieldName.equalsIgnoreCase("INITIALS") ||
            fieldName.equalsIgnoreCase("L") ||
            fieldName.equalsIgnoreCase("O") ||
            fieldName.equalsIgnoreCase("OBJECT_CLASS") ||
            fieldName.equalsIgnoreCase("OU") ||
            fieldName.equalsIgnoreCase("PASSWORD") ||
            fieldName.equalsIgnoreCase("PHONE_NUMBER") ||
            fieldName.equalsIgnoreCase("POSTAL_CODE") ||
            fieldName.equalsIgnoreCase("Q_DESCRIPTION") ||
            fieldName.equalsIgnoreCase("Q_DIRECTORY") ||
            fieldName.equalsIgnoreCase("S") ||
            fieldName.equalsIgnoreCase("SA") ||
            fieldName.equalsIgnoreCase("SAP_NAME") ||
            fieldName.equalsIgnoreCase("SURNAME") ||
            fieldName.equalsIgnoreCase("TITLE"))
        {
            return new NWBindPropString(nwBind, fieldName, aValue);
        } // END if (fieldName == "CN" || ...)

        // array of bytes
        if (fieldName.equalsIgnoreCase("MESSAGE_SERVER") ||
            fieldName.equalsIgnoreCase("PUBLIC_KEY") ||
            fieldName.equalsIgnoreCase("ACL"))
        {
            return new NWBinderyProperty(nwBind, fieldName, aValue);
        } // END if (fieldName.equalsIgnoreCase("MESSAGE_SERVER") || ...)

        // int
        if (fieldName.equalsIgnoreCase("REVISION"))
        {
            return new NWBindPropInt(nwBind, fieldName, aValue);
        } // END if (fieldName.equalsIgnoreCase("REVISION"))

        // array of fullnames
        if (fieldName.equalsIgnoreCase("ACCOUNT_SERVERS") ||
            fieldName.equalsIgnoreCase("GROUP_MEMBERS") ||
            fieldName.equalsIgnoreCase("GROUPS_IM_IN") ||
            fieldName.equalsIgnoreCase("MANAGERS") ||
            fieldName.equalsIgnoreCase("OBJ_SUPERVISORS") ||
            fieldName.equalsIgnoreCase("OPERATORS") ||
            fieldName.equalsIgnoreCase("PS_OPERATORS") ||
            fieldName.equalsIgnoreCase("PS_USERS") ||
            fieldName.equalsIgnoreCase("Q_SERVERS") ||
            fieldName.equalsIgnoreCase("Q_USERS") ||
            fieldName.equalsIgnoreCase("Q_OPERATORS") ||
            fieldName.equalsIgnoreCase("SECURITY_EQUALS"))
        {
            return new NWBindPropFullnames(nwBind, fieldName, aValue);
        } // END if (fieldName.equalsIgnoreCase("ACCOUNT_SERVERS") || ...)

        if (fieldName.equalsIgnoreCase("LOGIN_CONTROL"))
        {
            return new NWLoginControl(nwBind, fieldName, aValue);
        } // END if (fieldName.equalsIgnoreCase("LOGIN_CONTROL"))

        if (fieldName.equalsIgnoreCase("ACCOUNT_BALANCE"))
        {
            return new NWAccountBalance(nwBind, fieldName, aValue);
        } // END if (fieldName.equalsIgnoreCase("ACCOUNT_BALANCE"))

        if (fieldName.equalsIgnoreCase("ACCOUNT_HOLD"))
        {
            return new NWAccountHold(nwBind, fieldName, aValue);
        } // END if (fieldName.equalsIgnoreCase("ACCOUNT_HOLD"))

        if (fieldName.equalsIgnoreCase("ACCT_LOCKOUT"))
        {
            return new NWAccountLockout(nwBind, fieldName, aValue);
        } // END if (fieldName.equalsIgnoreCase("ACCT_LOCKOUT"))

        if (fieldName.equalsIgnoreCase("BLOCKS_READ") ||
            fieldName.equalsIgnoreCase("BLOCKS_WRITTEN") ||
            fieldName.equalsIgnoreCase("REQUESTS_MADE") ||
            fieldName.equalsIgnoreCase("CONNECT_TIME"))
        {
            return new NWChargeTime(nwBind, fieldName, aValue);
        } // END if (fieldName.equalsIgnoreCase("BLOCKS_READ") || ...)

        if (fieldName.equalsIgnoreCase("DISK_STORAGE"))
        {
            return new NWDiskStorage(nwBind, fieldName, aValue);
        } // END if (fieldName.equalsIgnoreCase("DISK_STORAGE"))

        if (fieldName.equalsIgnoreCase("MISC_LOGIN_INFO"))
        {
            return new NWMiscLoginInfo(nwBind, fieldName, aValue);
        } // END if (fieldName.equalsIgnoreCase("MISC_LOGIN_INFO"))

        // NWNetAddress
        if (fieldName.equalsIgnoreCase("NET_ADDRESS"))
        {
            return new NWNetAddress(nwBind, fieldName, aValue);
        } // END if (fieldName.equalsIgnoreCase("NET_ADDRESS"))

        if (fieldName.equalsIgnoreCase("USER_DEFAULTS"))
        {
            return new NWUserDefaults(nwBind, fieldName, aValue);
        } // END if (fieldName.equalsIgnoreCase("USER_DEFAULTS"))

        if (fieldName.equalsIgnoreCase("REGISTER"))
        {
            return new NWRegister(nwBind, fieldName, aValue);
        } // END if (fieldName.equalsIgnoreCase("REGISTER"))

        if (fieldName.equalsIgnoreCase("NODE_CONTROL"))
        {
            return new NWNodeControl(nwBind, fieldName, aValue);
        } // END if (fieldName.equalsIgnoreCase("NODE_CONTROL"))

        if (fieldName.equalsIgnoreCase("OLD_PASSWORDS"))
        {
            return new NWOldPasswords(nwBind, fieldName, aValue);
        } // END if (fieldName.equalsIgnoreCase("OLD_PASSWORDS"))

        return new NWBinderyProperty(nwBind, fieldName, aValue);
    } // END createBindProperty(String fieldName, BinderyPropertyAttrVal aValue)

    // create NWBindPropInt from int
    NWBinderyProperty createBindProperty(String fieldName, int intValue)
    {
        if (fieldName.equalsIgnoreCase("REVISION"))
        {
            return new NWBindPropInt(nwBind, fieldName, intValue);
        } // END if (fieldName.equalsIgnoreCase("REVISION"))

        NWBind.showErrorMsg("Invalid value type (int) for field: " + fieldName);
        return null;
    } // END createBindProperty(String fieldName, int intValue)

    // create NWBindPropString from String
    NWBinderyProperty createBindProperty(String fieldName, String stringValue)
    {
        if (fieldName.equalsIgnoreCase("CN") ||
            fieldName.equalsIgnoreCase("DELIVERY_OFFICE") ||
            fieldName.equalsIgnoreCase("GIVEN_NAME") ||
            fieldName.equalsIgnoreCase("HOMEDIRPATH") ||
            fieldName.equalsIgnoreCase("IDENTIFICATION") ||
            fieldName.equalsIgnoreCase("INITIALS") ||
            fieldName.equalsIgnoreCase("L") ||
            fieldName.equalsIgnoreCase("O") ||
            fieldName.equalsIgnoreCase("OBJECT_CLASS") ||
            fieldName.equalsIgnoreCase("OU") ||
            fieldName.equalsIgnoreCase("PASSWORD") ||
            fieldName.equalsIgnoreCase("PHONE_NUMBER") ||
            fieldName.equalsIgnoreCase("POSTAL_CODE") ||
            fieldName.equalsIgnoreCase("Q_DESCRIPTION") ||
            fieldName.equalsIgnoreCase("Q_DIRECTORY") ||
            fieldName.equalsIgnoreCase("S") ||
            fieldName.equalsIgnoreCase("SA") ||
            fieldName.equalsIgnoreCase("SAP_NAME") ||
            fieldName.equalsIgnoreCase("SURNAME") ||
            fieldName.equalsIgnoreCase("TITLE"))
        {
            return new NWBindPropString(nwBind, fieldName, stringValue);
        } // END if (fieldName == "CN" || ...)

        NWBind.showErrorMsg("Invalid value type (String) for field: " + fieldName);
        return null;
    } // END createBindProperty(String fieldName, String stringValue)

    // create NWBinderyProperty from byte[]
    NWBinderyProperty createBindProperty(String fieldName, byte[] byteArrValue)
    {
        if (fieldName.equalsIgnoreCase("MESSAGE_SERVER") ||
            fieldName.equalsIgnoreCase("PUBLIC_KEY") ||
            fieldName.equalsIgnoreCase("ACL"))
        {
            return new NWBinderyProperty(nwBind, fieldName, byteArrValue);
        } // END if (fieldName.equalsIgnoreCase("MESSAGE_SERVER") || ...)

        NWBind.showErrorMsg("Invalid value type (byte[]) for field: " + fieldName);
        return null;
    } // END createBindProperty(String fieldName, byte[] byteArrValue)

    // create NWBindPropFullnames from int[]
    NWBinderyProperty createBindProperty(String fieldName, int[] intArrValue)
    {
        if (fieldName.equalsIgnoreCase("ACCOUNT_SERVERS") ||
            fieldName.equalsIgnoreCase("GROUP_MEMBERS") ||
            fieldName.equalsIgnoreCase("GROUPS_IM_IN") ||
            fieldName.equalsIgnoreCase("MANAGERS") ||
            fieldName.equalsIgnoreCase("OBJ_SUPERVISORS") ||
            fieldName.equalsIgnoreCase("OPERATORS") ||
            fieldName.equalsIgnoreCase("PS_OPERATORS") ||
            fieldName.equalsIgnoreCase("PS_USERS") ||
            fieldName.equalsIgnoreCase("Q_SERVERS") ||
            fieldName.equalsIgnoreCase("Q_USERS") ||
            fieldName.equalsIgnoreCase("Q_OPERATORS") ||
            fieldName.equalsIgnoreCase("SECURITY_EQUALS"))
        {
            return new NWBindPropFullnames(nwBind, fieldName, intArrValue);
        } // END if (fieldName.equalsIgnoreCase("ACCOUNT_SERVERS") || ...)

        NWBind.showErrorMsg("Invalid value type (int[]) for field: " + fieldName);
        return null;
    } // END createBindProperty(String fieldName, int[] intArrValue)

    // retrieve all fields of the object
    BinderyPropertyAttrVal[] getFields()
    {
        if (ctxWrapper == null)
        {
            NWBind.showErrorMsg("Context has not been set in getFields.");
            return new BinderyPropertyAttrVal[0];
        } // END if (ctxWrapper == null)

        try
        {
            Object hasPropsVal = ctxWrapper.get1stAttrValue("Has Properties");

            if (hasPropsVal == null)
            {
                NWBind.showErrorMsg("getValue(Has Properties) returned null in getFields.");
                return new BinderyPropertyAttrVal[0];
            } // END if (hasPropsVal == null)

            // A false "Has Properties" value returns early, so "Bindery Properties" is read only
            // for entries that report properties.
            if (hasPropsVal instanceof Boolean)
            {
                if (((Boolean)hasPropsVal).booleanValue() == false)
                {
                    return new BinderyPropertyAttrVal[0];
                } // END if (hasPropsVal == false)
            }
            else
            {
                NWBind.showErrorMsg("(Has Properties) value object is invalid in getFields.");
                return new BinderyPropertyAttrVal[0];
            } // END if (hasPropsVal is Boolean)

            Attribute bindPropAttr = ctxWrapper.getAttr("Bindery Properties");
            if (bindPropAttr == null)
            {
                NWBind.showErrorMsg("getAttr(Bindery Properties) returned null in getFields.");
                return new BinderyPropertyAttrVal[0];
            } //  END if (bindPropAttr == null)

            try
            {
                Vector bpAttrs = new Vector();
                NamingEnumeration attrVals = bindPropAttr.getAll();
                while(attrVals.hasMoreElements() == true)
                {
                    bpAttrs.addElement(attrVals.nextElement());
                } // END while(attrVals.hasMoreElements() == true)

                BinderyPropertyAttrVal[] bpaArr = new BinderyPropertyAttrVal[bpAttrs.size()];
                // copyInto throws ArrayStoreException if any enumerated value is not a
                // BinderyPropertyAttrVal.
                bpAttrs.copyInto(bpaArr);
                return bpaArr;
            }
            catch(NamingException e)
            {
                NWBind.showErrorMsg(e.toString());
                return new BinderyPropertyAttrVal[0];
            } // END try
        }
        catch(NWBeanException e)
       {
            NWBind.showErrorMsg(e.toString());
            return new BinderyPropertyAttrVal[0];
        } // END try
    } // END getFields()

    // find the field with the given name
    BinderyPropertyAttrVal findPropAttrVal(String propAttrValName)
    {
        // getFields never returns null, so the null test is only defensive. An empty result means
        // not found.
        BinderyPropertyAttrVal[] existingFlds = getFields();
        if (existingFlds == null || existingFlds.length <= 0)
        {
            return null;
        } // END if (existingFlds == null || existingFlds.length <= 0)

        for(int i=0; i<existingFlds.length; i++)
        {
            if (existingFlds[i].getName().equalsIgnoreCase(propAttrValName) == true)
            {
                return existingFlds[i];
            } // END if (existingFlds[i].getName() == propAttrValName)
        } // END for(int i=0; i<existingFlds.length; i++)

        return null;
    } // END findPropAttrVal(String propAttrValName)

    // create the object in the Bindery via its Context
    boolean addToParent(String parentFullName)
    {
        if (parentCtxWrapper == null)
        {
            NWBind.showErrorMsg("parentContext is not set in addToParent.");
            return false;
        } // END if (parentCtxWrapper == null)

        DirContext theParentCtx = (DirContext)parentCtxWrapper.getContext();
        try
        {
            BasicAttributes newObjAttrs = new BasicAttributes();
            // The three creation attributes are computed before createSubcontext, so nothing is
            // created if one of them fails. A null layout or security ends in the final catch, and
            // the method returns false.
            newObjAttrs.put("Bindery Type", new Integer(getLayout().getID()));
            newObjAttrs.put("Security", new Integer(getSecurity().getRights()));
            // The dynamic attribute is written as an Integer, 1 or 0, although isDynamic reads
            // "Dynamic" back as a Boolean.
            newObjAttrs.put("Dynamic", new Integer(isDynamic()?1:0));

            String entryName = getShortName();
            Context newCtx = theParentCtx.createSubcontext(entryName, newObjAttrs);
            // Builds the prefixed name from the parent's full name and the new short name:
            // parentFullName "SRV" and entryName "JOE" give "NWCOMPAT:\\SRV\JOE". It is set before
            // resetContext so that getShortName already returns the tail of this name.
            fullName = new NWContextName("NWCOMPAT:\\\\" + parentFullName + "\\" + entryName);
            // A non-null context is only wrapped. The layout, dynamic flag and security cached
            // before creation are kept and are not re-read from the bindery.
            resetContext(newCtx);
            return true;
        }
        catch(NSIException e)
        {
            NWBind.showErrorMsg("NSIException: " + e.toString());
        }
        catch(NameAlreadyBoundException e)
        {
            NWBind.showErrorMsg("Entry " + getShortName() + " already exists.");
        }
        catch(AttributeInUseException e)
        {
            NWBind.showErrorMsg("AttributeInUseException: " + e.toString());
        }
        catch(NamingException e)
        {
            NWBind.showErrorMsg("NamingException while adding entry to parent." + e.toString());
        }
        catch(Exception e)
        {
            e.printStackTrace();
            NWBind.showErrorMsg("Exception: " + e.toString());
        } // END try

        return false;
    } // END addToParent(String parentFullName)

    void writeSecurityToBindery(NWBinderyObjectSecurity newSecurity)
        throws NWBeanException
    {
        if (ctxWrapper == null)
        {
            NWBind.showErrorMsg("Context has not been set in writeSecurityToBindery.");
            throw new NWBeanException("Context has not been set in writeSecurityToBindery.");
        } // END if (ctxWrapper == null)

        try
        {
            DirContext theParentCtx = (parentCtxWrapper == null) ? null : (DirContext) parentCtxWrapper.getContext();
            if (theParentCtx == null)
            {
                NWBind.showErrorMsg("Parent context is null in writeSecurityToBindery.");
                throw new NWBeanException("Parent context is null in writeSecurityToBindery.");
            } // END if (theParentCtx == null)

            // The attribute is written through the parent context and addressed by this entry's
            // short name.
            ctxWrapper.set1stAttrValue(theParentCtx, getShortName(), "Security", newSecurity.getAttrValue(), true);
        }
        catch(NWNamingException e)
        {
            NWBind.showErrorMsg(e.toString());
            throw new NWBeanException(e.toString());
        } // END try
    } // END writeSecurityToBindery(NWBinderyObjectSecurity newSecurity)

    /**
    * Set a new full name for the entry.
    *
    * @param    aFullName   a String that is the full name of the entry
    */
    public void setFullName(String aFullName)
        throws NWBeanException
    {
        fullName = new NWContextName(aFullName);
    } // END setFullName(String aFullName)

    /**
    * Get the full name of the entry.
    * 
    * <p>Returns a String that represents the full name of
    * <br>the entry, or an empty string if the full name
    * <br>is not set.
    */
    public String getFullName()
    {
        if (fullName != null)
        {
            return fullName.getPrefixedString();
        } // END if (fullName != null)

        return "";
    } // END getFullName()

    /**
    * Get the short name (tail) of the entry.
    *
    * <p>Return a String that represents the short name of
    * <br>the entry, or an empty string if the short name
    * <br>is not set.
    */
    public String getShortName()
    {
        // Once fullName is set, its last component overwrites the stored short name, so the full
        // name always wins over the constructor argument.
        if (fullName != null)
        {
            shortName = fullName.getComponent(fullName.getCount()-1);
        } // END if (fullName != null)

        return shortName;
    } // END getShortName()

    /**
    * Get the object's security.
    */
    public NWBinderyObjectSecurity getSecurity()
    {
        // The security is read once and then cached. Every failure returns null without caching.
        if (objSecurity == null)
        {
            if (ctxWrapper == null)
            {
                NWBind.showErrorMsg("Context has not been set in getSecurity.");
                return null;
            } // END if (ctxWrapper == null)

            try
            {
                Object valObj = ctxWrapper.get1stAttrValue("Security");
                if (valObj == null)
                {
                    NWBind.showErrorMsg("get1stAttrValue returned null in getSecurity.");
                    return null;
                } // END if (valObj == null)
                if (valObj instanceof Integer == false)
                {
                    NWBind.showErrorMsg("Attribute value object is invalid in getSecurity.");
                    return null;
                } // END if (valObj instanceof Integer == false)

                objSecurity = new NWBinderyObjectSecurity(((Integer)valObj).intValue());
            }
            catch(NWBeanException e)
            {
                NWBind.showErrorMsg(e.toString());
                return null;
            } // END try
        } // END if (objSecurity == null)

        return objSecurity;
    } // END getSecurity()

    /**
    *  Set the object's security.
    */
    public void setSecurity(NWBinderyObjectSecurity newSecurity)
        throws NWBeanException
    {
        // The write comes first. If it throws, the cached security is left unchanged and still
        // matches the bindery.
        writeSecurityToBindery(newSecurity);
        objSecurity = newSecurity;
    } // END setSecurity(NWBinderyObjectSecurity newSecurity)

    /**
    *  Set the object's security in terms of security mask.
    */
    public void setSecurity(int securityMask)
        throws NWBeanException
    {
        NWBinderyObjectSecurity newSecurity = new NWBinderyObjectSecurity(securityMask);
        writeSecurityToBindery(newSecurity);
        objSecurity = newSecurity;
    } // END setSecurity(int securityMask)

    /**
    * Get the object ID; the identifier that is assigned by the Bindery itself.
    */
    public int getID()
    {
        // Zero stands for "not yet read", so an ID of zero from the bindery is fetched again on
        // every call. Failures return 0 and are not cached.
        if (objID == 0)
        {
            if (ctxWrapper == null)
            {
                NWBind.showErrorMsg("Context has not been set in getID.");
                return 0;
            } // END if (ctxWrapper == null)

            try
            {
                Object valObj = ctxWrapper.get1stAttrValue("Bindery ID");
                if (valObj == null)
                {
                    NWBind.showErrorMsg("get1stAttrValue returned null in getID.");
                    return 0;
                } // END if (valObj == null)
                if (valObj instanceof Integer == false)
                {
                    NWBind.showErrorMsg("Attribute value object is invalid in getID.");
                    return 0;
                } // END if (valObj instanceof Integer)

                objID = ((Integer)valObj).intValue();
            }
            catch(NWBeanException e)
            {
                NWBind.showErrorMsg(e.toString());
                return 0;
            } // END try
        } // END if (objID == 0)

        return objID;
    } // END getID()

    /**
    * Get the image index of the NWEntry: the name of its layout,
    * <br>or an empty string if no layout is set.
    */
    public String getImageIndex()
    {
        if (layout != null)
        {
            return layout.getName();
        } // END if (layout != null)

        return "";
    } // END getImageIndex()

    /**
    * Get the layout.
    */
    public NWLayoutDescription getLayout()
    {
        return layout;
    } // END getLayout()

    /**
    * Get the custom tag.
    */
    public String getTag()
    {
        return tag;
    } // END getTag()

    /**
    * Set the custom tag.
    *
    */
    public void setTag(String newValue)
    {
        tag = newValue;
    } // END setTag(String newValue)

    /**
    * Returns an array of field names for this particular entry,
    * <br>or an empty array if it has none.
    *
    * @return   String[]  containing field names
    */
    public String[] getFieldNames()
    {
        // Names are returned in the order the bindery enumerates them. A failed read gives an
        // empty array.
        BinderyPropertyAttrVal[] existingFlds = getFields();
        if (existingFlds == null || existingFlds.length <= 0)
        {
            return new String[0];
        } // END if (existingFlds == null || existingFlds.length <= 0)

        String[] strArr = new String[existingFlds.length];
        for(int i=0; i<existingFlds.length; i++)
        {
            strArr[i] = existingFlds[i].getName();
        } // END for(int i=0; i<existingFlds.length; i++)
        return strArr;
    } // END getFieldNames()

    /**
    * Return the value object of the named property.
    *
    * @param    fieldName   a String that is a field name
    * @return   NWBinderyProperty, or null if the field cannot be found.
    */
    public NWBinderyProperty getFieldValue(String fieldName)
    {
        if (ctxWrapper == null)
        {
            NWBind.showErrorMsg("ctxWrapper == null in getFieldValue.");
            return null;
        } // END if (ctxWrapper == null)

        BinderyPropertyAttrVal bindPropVal = findPropAttrVal(fieldName);
        if (bindPropVal == null)
        {
            NWBind.showErrorMsg("Unable to find field: " + fieldName + " in getFieldValue.");
            return null;
        } // END if (bindPropVal == null)

        // The caller's fieldName, not the stored property name, selects the wrapper class.
        // Matching ignores case either way.
        return createBindProperty(fieldName, bindPropVal);
    } // END getFieldValue(String fieldName)

    /**
    * Write a new value for the named property.
    *
    * @param    fieldName   field name
    * @param    aBindProp  field (property) value    
    * @return   boolean     success or failure flag
    */
    public boolean setFieldValue(String fieldName, NWBinderyProperty aBindProp)
    {
        if (aBindProp == null)
        {
            NWBind.showErrorMsg("BinderyProperty is null in setFieldValue.");
            return false;
        } // END if (aBindProp == null)

        // The property performs the write itself and receives this entry to reach its context.
        return aBindProp.binderySet(this);
    } // END setFieldValue(String fieldName, NWBinderyProperty aBindProp)

    /**
    * Write a new string for the named property.
    *
    * @param    fieldName   field name
    * @param    stringValue  a new value
    * @return   boolean     success or failure flag
    */
    public boolean setFieldValue(String fieldName, String stringValue)
    {
        // An unsupported name makes createBindProperty return null, which the check above turns
        // into false.
        return setFieldValue(fieldName, createBindProperty(fieldName, stringValue));
    } // END setFieldValue(String fieldName, String stringValue)

    /**
    *  Write an new array of bytes for the named property.
    */
    public boolean setFieldValue(String fieldName, byte[] byteArrValue)
    {
        return setFieldValue(fieldName, createBindProperty(fieldName, byteArrValue));
    } // END setFieldValue(String fieldName, byte[] byteArrValue)

    /**
    *  Write the named property with a new int.
    */
    public boolean setFieldValue(String fieldName, int intValue)
    {
        return setFieldValue(fieldName, createBindProperty(fieldName, intValue));
    } // END setFieldValue(String fieldName, int intValue)

    /**
    *  Write the named property with a new int[].
    */
    public boolean setFieldValue(String fieldName, int[] strArrValue)
    {
        return setFieldValue(fieldName, createBindProperty(fieldName, strArrValue));
    } // END setFieldValue(String fieldName, int[] strArrValue)

    public boolean setPassword(String newPassword)
    {
        return false;
    }
    
    public boolean setPassword(String newPassword, String oldPassword)
    {
        return false;
    }
    
    public boolean validatePassword(String password)
    {
        return false;
    }
} // END class NWEntry

package com.novell.application.install;

import com.novell.application.install.util.FileLocation;
import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.InstallLog;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;

/**
 * An implementation of <tt>InstallFile</tt> which performs the additional
 * function of removing the corresponding file from the target system.
 * When a matching installed node exists, it is only removed if the
 * <tt>unConditionalDelete</tt> attribute is set. Its default value is false.
 *
 * @see InstallFile
 */
public class DeleteFile
    extends InstallFile
    implements Serializable
{
    /**
     * Fixed so serialized instances stay readable when the class changes.
     */
    static final long serialVersionUID = 6728832899030520735L;
    private boolean unConditionalDelete = false;
    /**
     * Shared by all instances and built on first use. It adds the single Boolean attribute
     * unConditionalDelete after the parent's attributes.
     */
    private static ClassInfo[] attributeList = null;
        /** Validates this node.
        *  @param il log of results.
        *  @return the result of the parent class validation
        */
    public boolean dbValidate(InstallLog il)
    {
        return super.dbValidate(il);
    }
   /**
    * Get the number of attributes
    *
    * @return Number of attributes.
    * 
    * @see  DeleteFile 
    */
	public int getAttrCount()
		throws ClassNotFoundException
	{
        // Count equals the parent's attributes plus the one added here.
        checkAndInitAttributeList();
        return (super.getAttrCount() + attributeList.length);
	}
    /**
     * @return ClassInfoProxy proxy for attribute
     * 
     * @see  DeleteFile 
     */
    public ClassInfoProxy getAttrItem(int cnt) throws ClassNotFoundException
    {
        checkAndInitAttributeList();

        // Indices below the parent count go to the parent; the next ones map into attributeList.
        // For example, with 5 parent attributes, index 5 is unConditionalDelete and 6 or more
        // returns null.
        int attrCount;
        attrCount = super.getAttrCount();
        if (cnt < attrCount)
        {
            return super.getAttrItem(cnt);
        }
        else
        {
            if (cnt < attrCount + attributeList.length)
                return attributeList[cnt - attrCount];
        }
        return null;
    }

    /**
     * Get the attribute with the specified attribute name.
     * @param name The name of the attribute.
     * @return ClassInfoProxy
     * 
     * @see  DeleteFile 
     */
	public ClassInfoProxy getAttrItem(String name)
		throws ClassNotFoundException
	{
		// This class's attributes are checked first, so a parent attribute with the same name is
		// shadowed.
		checkAndInitAttributeList();
		ClassInfo ci = null;

		for (int i = 0; i < attributeList.length; i++)
		{
			ci = attributeList[i];
			if (ci.getName().equals(name))
			{
				/* The name matches, so we found the correct attribute. */
				return (ClassInfoProxy)ci;
			}
		}
		return super.getAttrItem(name);
	}
    private static void checkAndInitAttributeList()
    throws ClassNotFoundException
    {
        ClassInfo classInfo;

        if (attributeList == null)
        {
            classInfo = new ClassInfo("unConditionalDelete",
				Class.forName("java.lang.Boolean"), null, null);
            attributeList = new ClassInfo[1];
            attributeList[0] = classInfo;
        }
    }    
    /**
     *  Get the attribute.
     *
     * @param strName Name of attribute
     * @return the value of the attribute
     * 
     * @see  DeleteFile 
     */
    public Object getAttribute(String strName)
    {
        if (strName.equals("unConditionalDelete"))
            return new Boolean(unConditionalDelete);
		else
        	return super.getAttribute(strName);
    }
        /**
        * Deletes the target file, or removes the matching installed node
        * when unConditionalDelete is set.
         */
    public int nodeAdd(
            byte installMode,
            InstallLocationProxy installLocation,
            InstallNodeProxy parentNode,
            InstallNodeProxy childNode,
            InstallNodeProxy[] childAppendedNode)
        throws InstallException, ProfileException
    {
        // With no installed destination node, the file is unlinked from the location's directory.
        // A missing FileLocation gets one validate() attempt; if it is still missing, the case is
        // logged and 0 is returned.
        int ret = 0;
        InstallNodeProxy destNode;
        InstallLocationProxy[] destNodeLocationArr = new InstallLocationProxy[1];
        destNode = getDestinationNode(installLocation, destNodeLocationArr);
        if (destNode == null)
        {
            /* Could not find the designated node, so just search for the
                file and delete it. */
            FileLocation tmpFileLocation = installLocation.getFileLocation();
            if (tmpFileLocation == null)
            {
                // If there is no FileLocation, validate() just
                // in case. Otherwise, assume there is nothing to do.
                installLocation.validate();
                tmpFileLocation = installLocation.getFileLocation();
                if (tmpFileLocation == null)
                {
                    doLogInfo("DeleteFile.NoDirectory");
                    return ret;
                }
            }
            tmpFileLocation.unlink(getDestinationFileName());
        }
        else
        {
            /* Only delete the file if unconditionalDelete is set. */
            if (unConditionalDelete)
            {
                InstallNodeProxy tmpInstallNode;
                // Detach destNode from each of its parents, then call
                // nodeRemove on destNode.
                long n = destNode.getParentCnt();
                for (int i = 0; i < n; i++)
                {
                    tmpInstallNode = destNode.getParent(i);
                    tmpInstallNode.removeChild(destNode);
                }
                ret = destNode.nodeRemove(installMode, destNodeLocationArr[0]);
                // The nodeRemove result is passed up; success is logged only when it is 0.
                if (ret == 0)
                    doLogInfo("DeleteFile.Delete");
            }
            else
            {
                doLogInfo("DeleteFile.IPObject");
            }
        }
        return ret;
    }
    /**
     * After the fields are restored, the profile is fetched only when the parent's hash state is
     * false.
     */
    private void readObject(ObjectInputStream s) throws IOException, ClassNotFoundException, ProfileException
    {
        s.defaultReadObject();
		if (!super.gethashstate())
        	super.getMyProfile();
    }
    /**
    *  Set the attribute
    * @param strName attribute name
    * @param value   attribute value
    */
    public void setAttribute(String strName, Object value)
    {
        // The value must be a Boolean; any other type makes the cast throw.
        if (strName.equals("unConditionalDelete"))
            unConditionalDelete = ((Boolean)value).booleanValue();
		else
        	super.setAttribute(strName, value);
    }
}

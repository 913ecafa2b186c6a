/*
 * Holds one rights entry: a subject name, a protected attribute name and a privilege bit mask held
 * as a long. It is built from explicit values or copied from an ACL facade, and equals compares
 * all three fields.
 */
package com.novell.admin.rbs;

import com.novell.admin.ns.nds.ObjectACLFacade;

/*****************************************************************************
 * <b>This class is responsible for the RBS rights information</b><p>
 ****************************************************************************/
public class RBSRights 
{
    private String subjectName;
    private String protectedAttrName;
    /**
     * Package-private, so other classes in this package can read or set it directly, bypassing the
     * accessors.
     */
    long priv;

    /**
     * Empty rights: both names null and no privilege bits set.
     */
    public RBSRights() 
    {
        subjectName = null;
        protectedAttrName = null;
        priv = 0;
    }

    public RBSRights(String subjectName, String protectedAttrName, long priv) 
    {
        this.subjectName = subjectName;
        this.protectedAttrName = protectedAttrName;
        this.priv = priv;
    }

    /**
     * Copies the three values once; later changes to the facade do not reach this object.
     */
    public RBSRights(ObjectACLFacade objACLFacade) 
    {
        this.subjectName = objACLFacade.getSubjectName();
        this.protectedAttrName = objACLFacade.getProtectedAttrName();
        this.priv = objACLFacade.getPrivileges();
    }

    public String getSubjectName() 
    {
        return subjectName;
    }

    public void setSubjectName(String subjectName) 
    {
        this.subjectName = subjectName;
    }

    public String getProtectedAttrName() 
    {
        return protectedAttrName;
    }

    public void setProtectedAttrName(String protectedAttrName) 
    {
        this.protectedAttrName = protectedAttrName;
    }

    public long getPrivileges() 
    {
        return priv;
    }

    public void setPrivileges(long priv) 
    {
        this.priv = priv;
    }

    /**
     * Overloads rather than overrides Object.equals, so it is chosen only when the argument's
     * static type is RBSRights.
     */
    public boolean equals(RBSRights rs) 
    {
        // A null name matches only a null name; otherwise String.equals decides.
        if (subjectName == null ? rs.getSubjectName() == null : subjectName.equals(rs.getSubjectName())) 
        {
            if (protectedAttrName == null ? rs.getProtectedAttrName() == null : protectedAttrName.equals(rs.getProtectedAttrName())) 
            {
                // The whole mask must match exactly; a subset of the bits does not count as equal.
                if (priv == rs.getPrivileges()) 
                {
                    return true;
                }
            }
        }

        return false;
    }

}

package com.novell.admin.snapins.WmPolicies;

/**
 * A part of a policy that hands out the control which edits it.
 */
public interface AdmControl
{
    public Object getControl();

    public int getControlType();

    public boolean cleanUp(boolean ischgd);
}

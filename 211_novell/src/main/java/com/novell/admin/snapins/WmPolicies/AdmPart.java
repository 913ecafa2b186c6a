/*
 * Abstract base for one ADM part: it stores the label, key name and value name that each subclass
 * parses. It supplies do-nothing defaults for getControl, getControlType and cleanUp (null, 0 and
 * false) and leaves readHive and writeHive to the subclasses.
 */
package com.novell.admin.snapins.WmPolicies;

/*
 * Get the objects that represent the interface to user
 * with the tree.
 */
public abstract class AdmPart implements AdmControl
{
    protected String valueName;
    
    protected String keyName;
    
    protected String partName;
    
    
    public AdmPart(String name, String key)
    {
        this.partName = name;
        this.keyName = key;
    }
    
    public Object getControl()
    {

        return null;
    }
    
    public int getControlType()
    {

        return 0;
    }
    
    public boolean cleanUp(boolean ischgd)
    {
        return false;    
    }
    
    protected abstract void readHive(AdmRegistryKey hive);
    
    protected abstract void writeHive(AdmRegistryKey hive, int state);
}

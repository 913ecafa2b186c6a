package com.novell.beans.NWDir;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

/**
 * A value of a directory field: the bean around one value of a directory syntax. Subclasses hold
 * the value; objTypeStr names its directory type.
 */
public abstract class NWValue implements Cloneable, java.io.Serializable
{
    protected transient NWDir dirBean;
    protected String objTypeStr = "";
    private transient PropertyChangeSupport changes = new PropertyChangeSupport(this);

    protected NWValue(NWDir aDirBean)
    {
        dirBean = aDirBean;
    }

    private void readObject(java.io.ObjectInputStream in)
        throws java.io.IOException, ClassNotFoundException
    {
        in.defaultReadObject();
        changes = new PropertyChangeSupport(this);
    }

    public abstract boolean equals(NWValue val);

    /** @return the size of the value in the directory */
    abstract int getStorageSize();

    /** @return the directory value held */
    protected abstract Object getValue();

    /**
     * Called by subclasses with the new directory value once it is held: tells the listeners.
     */
    protected void setValue(Object aValue)
    {
        changes.firePropertyChange("value", null, aValue);
    }

    /**
     * @return the directory type of the value, e.g. "NdsCaseIgnoreString"
     */
    public String getObjType()
    {
        return objTypeStr;
    }

    public void addPropertyChangeListener(PropertyChangeListener l)
    {
        changes.addPropertyChangeListener(l);
    }

    public void removePropertyChangeListener(PropertyChangeListener l)
    {
        changes.removePropertyChangeListener(l);
    }
}

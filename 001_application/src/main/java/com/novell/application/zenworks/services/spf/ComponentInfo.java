/*
 * Holds one node of a named component tree: a component name, a display name, an ordering number
 * and a vector of child nodes. Children are added through addChild, which compares each new child
 * against the existing children on all three fields and ignores it if one matches.
 */
package com.novell.application.zenworks.services.spf;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Vector;

class ComponentInfo implements Serializable
{

    public ComponentInfo()
    {
        this("", "", 0);
    }

    public ComponentInfo(String componentName)
    {
        this(componentName, "", 0);
    }

    public ComponentInfo(String componentName, String displayName, int order)
    {
        children = new Vector();
        this.componentName = componentName;
        this.displayName = displayName;
        this.order = order;
    }

    public String toString()
    {
        return componentName;
    }

    public void addChild(ComponentInfo newChild)
    {
        ComponentInfo currentChild;
        for(Enumeration e = children.elements(); e.hasMoreElements();)
        {
            currentChild = (ComponentInfo)e.nextElement();
            // This resolves to the equals(ComponentInfo) overload below, so two children count as
            // duplicates when name, display name and order all match.
            if(currentChild.equals(newChild))
                return;
        }

        children.addElement(newChild);
    }

    public boolean equals(ComponentInfo otherCompInfo)
    {
        return componentName.equals(otherCompInfo.componentName) && displayName.equals(otherCompInfo.displayName) && order == otherCompInfo.order;
    }

    public String componentName;
    public String displayName;
    public int order;
    public Vector children;
}

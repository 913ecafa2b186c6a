package com.novell.application.console.util.objectentryselector;

import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.NamespaceSnapin;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryEnumeration;
import com.novell.application.console.snapin.ObjectType;
import com.novell.application.console.snapin.Registration;
import com.novell.application.console.snapin.RegistrationItem;
import com.novell.application.console.snapin.ResultModifier;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.scope.GlobalScope;

// This namespace serves as a filler: it provides a single root whose
// enumeration yields a single child, so the tree view has a single root.
class PseudoRootNamespace implements NamespaceSnapin, Registration
{
    /**
     * Static, so every instance shares one root and child. Each constructor call that replaces
     * them changes what all instances return, including those the tree already holds.
     */
    static ObjectEntry root;
    static ObjectEntry child;
    boolean firstTime = true;
    /**
     * A null entry leaves the shared state untouched. The nested PseudoRootNamespace(null) relies
     * on this to avoid recursing. The root is named after the child's namespace unique ID, and its
     * type is backed by this class, which TreeCombo detects with instanceof.
     */
    PseudoRootNamespace(ObjectEntry oe)
    {
        if(oe==null)
            return;

        if(root==null)
        {
            if(firstTime)
            {
                child = oe;
                NamespaceSnapin parentns = child.getObjectType().
                    getNamespace();
                root = new ObjectEntry( parentns.getUniqueID(),
                    new ObjectType( "Root", new PseudoRootNamespace(null),
                    true ) );
                firstTime = false;
            }

        }
        else
        {
                // The root's namespace ID is always "PseudoRoot", so this only matches when oe is
                // itself a pseudo root with the root's name. Any other entry replaces both root
                // and child.
                if(root.getName().equals(oe.getName()) &&
                    root.getObjectType().getNamespace().getUniqueID().equals(
                    oe.getObjectType().getNamespace().getUniqueID() ) )
                    return;
                else
                {
                    child = oe;
                    NamespaceSnapin parentns = child.getObjectType().
                        getNamespace();
                    root = new ObjectEntry( parentns.getUniqueID(),
                        new ObjectType( "Root",
                        new PseudoRootNamespace(null),
                        true ) );
                }
        }
    }
    /**
     * Yields the shared child exactly once and then reports no more elements.
     */
    class PseudoRootEnumeration implements ObjectEntryEnumeration
    {
        boolean firstTime = true;
        public boolean hasMoreElements()
        {
            if(firstTime)
            {
                firstTime = false;
                return true;
            }
            return false;
        }
        public Object nextElement()
        {
            return next();
        }
        public ObjectEntry next()
        {
            return child;
        }
    }
    /**
        * Registration interface implementation
        ****************************************************************
    */

    /**
     * When the Shell needs to know the namespace and context
     * class, it will call this method.
     *
     * @return RegistrationItem[] specifying the namespace class and the
     *         context class where these classes will extend into.
     */
    public RegistrationItem[] getRegistration()
    {
        // A single registration in the global scope of the snapin namespace, under this class's
        // name.
        RegistrationItem items[] = new RegistrationItem[1];

        // context - Global
        items[0] = new RegistrationItem(new GlobalScope(Shell.SNAPIN_NAMESPACE),
            this.getClass().getName());

        return items;
    }


    /**
          NamespaceSnapin Interface implementation
        ****************************************************************
       */

    // Snapin

    /**
     * Returns the name of the namespace extension
     */
    public String getSnapinName()
    {
        return "";
    }

    /**
     * Returns the description of the namespace extension
     */
    public String getSnapinDescription()
    {
        return "";
    }

    /**
     * Initializes the snapin; always succeeds.
     */
    public boolean initSnapin (InitSnapinInfo info)
    {
        return true;
    }

    /**
     * Shuts down the snapin; nothing to release.
     */
    public void shutdownSnapin ()
    {

    }

    // NamespaceSnapin

    /**
    *  Returns the full name of an ObjectEntry.
    *
    * @param oe the ObjectEntry
    * @return the full name of the ObjectEntry
    */
    public String getFullName( ObjectEntry oe )
    {
        return oe.getName();
    }

    /**
     * Fixed ID, compared against in the constructor to recognize an existing pseudo root.
     */
    public String getUniqueID()
    {
        return "PseudoRoot";
    }

   /**
    * Returns the ObjectEntry for this namespace which has this name
    *
    * @param name A relative name of ObjectEntry
    */
    public ObjectEntry getObjectEntry( String name )
    {
        // Requires root to be set and name to be non-null. Any name other than the root's resolves
        // to the child.
        if(name.equals(root.getName()))
            return root;
        return child;
    }


    /**
    * Returns the list of ObjectEntry for the root.
    *
    * @return ObjectEntry[] list of the objects in the namespace under root.
    */
    public ObjectEntry[] getInitialObjectEntries()
    {
        ObjectEntry [] oeArr = new ObjectEntry[1];
        oeArr[0] = root;
        return oeArr;
    }

   /**
    * Enumerate all the immediate children of the specified container.
    *
    * @param context the ObjectEntry whose children are asked for
    *
    * @return a ObjectEntryEnumeration that will give the snapin manager
    *         the list of all children of this object
    */
    public ObjectEntryEnumeration getChildren( ObjectEntry context )
    {

        // The context is ignored, so every container asked for children reports the single child.
        return new PseudoRootEnumeration();
    }

    public ObjectEntryEnumeration getChildren( ObjectEntry context, ResultModifier resultModifier )
    {
        return getChildren( context );
    }

    public ObjectEntryEnumeration getChildContainers( ObjectEntry context,
         ResultModifier resultModifier )
    {
        return getChildren( context );
    }

   /**
    * Get the Object types the specified container this snapin support.
    *
    * @param  context the ObjectEntry whose children are asked for
    *
    * @return always null; no object types are supported.
    */
    public ObjectType[] getObjectTypes( ObjectEntry context )
    {
        return null;
    }
}

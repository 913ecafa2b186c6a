package com.novell.application.console.shell;

import com.novell.application.console.snapin.ConsoleOneSnapinType;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.MainShell;
import com.novell.application.console.snapin.NamespaceSnapin;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryCollection;
import com.novell.application.console.snapin.ObjectEntryEnumeration;
import com.novell.application.console.snapin.ObjectType;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.Snapin;
import com.novell.application.console.snapin.ToolBarSnapin;
import com.novell.application.console.snapin.context.ToolBarSnapinContext;
import com.novell.application.console.snapin.scope.GlobalScope;
import com.novell.application.console.snapin.scope.GlobalViewScope;
import com.novell.application.console.snapin.scope.MultiSelectNamespaceBaseTypeScope;
import com.novell.application.console.snapin.scope.MultiSelectNamespaceScope;
import com.novell.application.console.snapin.scope.NamespaceContainerTypesScope;
import com.novell.application.console.snapin.scope.NamespaceLeafTypesScope;
import com.novell.application.console.snapin.scope.NamespaceScope;
import com.novell.application.console.snapin.scope.NamespaceTypeScope;
import com.novell.application.console.snapin.scope.NamespaceViewScope;
import com.novell.application.console.snapin.scope.Scope;
import com.objectspace.jgl.Array;

import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JToolBar;

/**
 * Every toolbar shares the static snapin lists and separator flags below, so switchToolBar
 * rebuilds whichever instance it is given from one common state.
 */
class ToolBar extends JToolBar
{
    private static Array trackedShellSnapins;
    private static Array trackedNamespaceSnapins;
    private static Array trackedTypeSnapins;
    private static Array trackedShellViewSnapins;
    private static Array trackedNamespaceViewSnapins;
    private static Array debugButtons;

    /**
     * The next switchToolBar initialises the shell snapins again. The ones tracked so far are shut
     * down at that point by addSnapins.
     */
    public void reinit()
    {
        this.firstTime = true;
    }

    ToolBar()
    {
        setBorderPainted(false);
        setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4));

        setFloatable(false);
    }

    /**
     * Rebuilds the toolbar based on the current selection by adding
     * the shell, namespace, type and view snapin buttons.
     *
     * @param selectedEntries The current selection made by the user.
     * @param toolBar The toolbar to rebuild.
     * @param viewNames The names of the current views.
     * @param objectContainer The current container entry.
     * @param enableViews Whether or not view buttons are added.
     */
    static void switchToolBar( ObjectEntryCollection selectedEntries,
                               ToolBar toolBar,
                               String[] viewNames,
                               ObjectEntry objectContainer,
                               boolean enableViews )
    {
        D.assert__2( toolBar != null );
        // The buttons are re-added from scratch on every switch. The separator flags are cleared
        // so that no pending separator carries over from the previous build.
        toolBar.reset();
        addThisSeparator = false;
        addNextSeparator = false;
        lastAddWasSeparator = false;

        ToolBarSnapinContext context = new ToolBarSnapinContext(selectedEntries);
        InitSnapinInfo initInfo = new InitSnapinInfo(MainShell.getInstance(),
                                                     Shell.SNAPIN_TOOLBARITEM,
                                                     context);
        initInfo.setTracking(false);

        // Debug buttons always come first, and only while tracing is on.
        if (D.getTrace())
        {
            for (int i = 0; i < debugButtons.size();  i++)
            {
                toolBar.addToolBarItem((Component)debugButtons.at(i));
            }
        }

        // Shell snapins are initialised only once. Later switches put the same components back
        // without calling those snapins again.
        if (firstTime)
        {
            addSnapins(Registry.getSnapins(toolbarShell(), initInfo), toolBar, initInfo, trackedShellSnapins);
            firstTime = false;
        }
        else
        {
            addBack(toolBar, trackedShellSnapins);
        }

        NamespaceSnapin ns = null;

        // With nothing selected, the namespace buttons are shut down and the namespace memory is
        // cleared, so the next selection always rebuilds them.
        if (selectedEntries.hasNoElements())
        {
            shutDownTrackedSnapins(trackedNamespaceSnapins, toolBar);
            ns = null;
            lastMulti = false;
            lastNamespace = null;
        }
        else
        {
            ObjectEntry firstElement = selectedEntries.getFirstElement();
            ns = firstElement.getNamespace();
            if (selectedEntries.hasSingleElement() == false)
            {
                boolean sameTypes = true;
                ObjectType firstType = firstElement.getObjectType();
                ObjectEntryEnumeration e = selectedEntries.elements();
                // Types are compared by reference. Null entries are skipped, so a selection whose
                // non-null entries all share the first type still counts as one type.
                while (e.hasMoreElements())
                {
                    ObjectEntry oe = e.next();
                    if (oe == null) continue;
                    ObjectType type = oe.getObjectType();
                    if (type != firstType)
                    {
                        sameTypes = false;
                        break;
                    }
                }

                // Namespace buttons are reused only when the previous build was also a multiple
                // selection in the same namespace. Going between single and multiple selection
                // always rebuilds them, because the two use different scopes.
                if (lastMulti)
                {
                    if (lastNamespace == firstElement.getNamespace())
                    {
                        addBack(toolBar, trackedNamespaceSnapins);
                    }
                    else
                    {
                        addSnapins(Registry.getSnapins(toolbarMultipleNamespace(selectedEntries), initInfo),
                                   toolBar,
                                   initInfo,
                                   trackedNamespaceSnapins);
                    }
                }
                else
                {
                    addSnapins(Registry.getSnapins(toolbarMultipleNamespace(selectedEntries), initInfo),
                               toolBar,
                               initInfo,
                               trackedNamespaceSnapins);
                }
                lastMulti = true;
                lastNamespace = firstElement.getNamespace();

                if (sameTypes)
                {
                    // we're only going to add one set of type buttons if they are
                    // all of the same type.  There's really no way to support them
                    // otherwise.
                    addSnapins(Registry.getSnapins(toolbarMultipleType(selectedEntries), initInfo),
                               toolBar,
                               initInfo,
                               trackedTypeSnapins);
                }
            }
            else
            {
                // add namespace toolbar buttons
                if (lastMulti)
                {
                    // After a multiple selection, the multi-select namespace buttons cannot serve
                    // a single entry, so they are rebuilt with the single namespace scope.
                    addSnapins(Registry.getSnapins(toolbarNamespace(firstElement), initInfo),
                               toolBar,
                               initInfo,
                               trackedNamespaceSnapins);
                }
                else
                {
                    if (lastNamespace == firstElement.getNamespace())
                    {
                        addBack(toolBar, trackedNamespaceSnapins);
                    }
                    else
                    {
                        addSnapins(Registry.getSnapins(toolbarNamespace(firstElement), initInfo),
                                   toolBar,
                                   initInfo,
                                   trackedNamespaceSnapins);
                    }
                }
                // The mode and namespace recorded here decide whether the next switch may reuse
                // the namespace buttons. Type buttons, below, are rebuilt on every switch.
                lastMulti = false;
                lastNamespace = firstElement.getNamespace();

                // add type toolbar buttons
                addSnapins(Registry.getSnapins(toolbarType(firstElement), initInfo),
                           toolBar,
                           initInfo,
                           trackedTypeSnapins);
            }
        }

        if (enableViews == false)
        {
            lastViewValid = false;
            lastViewNamespace = null;
        }
        else
        {
            // Shell view buttons are rebuilt on every switch while views are enabled.
            addSnapins(Registry.getSnapins(toolbarShellView(viewNames), initInfo),
                           toolBar,
                           initInfo,
                           trackedShellViewSnapins);

            // Namespace view buttons need one namespace, so they are shut down for an empty or a
            // multiple selection.
            if ((ns == null) || selectedEntries.hasMultipleElements())
            {
                shutDownTrackedSnapins(trackedNamespaceViewSnapins, toolBar);
            }
            else
            {
                // add Namespace view buttons
                addSnapins(Registry.getSnapins(toolbarNamespaceView(ns.getUniqueID(), viewNames), initInfo),
                               toolBar,
                               initInfo,
                               trackedNamespaceViewSnapins);
            }
            lastViewValid = true;
            lastViewNamespace = ns;
        }

        if (selectedEntries.hasMultipleElements())
        {
            lastWasMulti = true;
        }
        else
        {
            lastWasMulti = false;
        }

        // The closing separator is skipped if the last thing added was already a separator.
        toolBar.addToolBarSeparator();
        toolBar.resync();
    }

    /**
     * This method can be used when re-using a toolbar so the buttons are cleared.  This way
     * you won't see any rollover/pressed painting effects on buttons that no longer exist.
     */
    void reset()
    {
        removeAll();
    }

    /**
     * Add an item to the toolbar.
     *
     * @param comp The component to be added.
     */
    void addToolBarItem(Component comp)
    {
        D.assert__2( comp != null );

        if (comp != null)
        {
            // If the component is a JComponent set it's height to the preferred
            // and align it in the middle of the row in the y direction (which
            // for the toolbar is actually the x direction)
            if ( comp instanceof JComponent )
            {
                ((JComponent)comp).setMaximumSize( comp.getPreferredSize() );
                ((JComponent)comp).setMinimumSize( comp.getPreferredSize() );
                ((JComponent)comp).setAlignmentY( Component.CENTER_ALIGNMENT );
            }

            add(comp);
            // Clearing this lets the next addToolBarSeparator place a separator.
            lastAddWasSeparator = false;
        }
    }

    /**
     * Add a separator between toolbar items.  This method can continue
     * to be called even if the last call to this method was adding a
     * separator and no separator will be placed unless another request
     * to add a standard item is placed.  This will prevent multiple
     * separators from being placed together.
     */
    void addToolBarSeparator()
    {
        if (lastAddWasSeparator == false)
        {
            addSeparator();
        }
        lastAddWasSeparator = true;
    }

    /**
     * Sometimes window resizing events mess up the layout.  This method
     * will force an update using a little hack.
     */
    void resync()
    {
        // Shrinking the width by one pixel invalidates the layout, so validate lays the buttons
        // out again.
        setSize(this.getSize().width - 1, this.getSize().height);
        validate();
    }

    /**
     * Create a Scope array for use by the toolbarShell
     * method in code.
     *
     * @return A Scope[] array containing a GlobalScope object.
     */
    static Scope[] toolbarShell()
    {
        ConsoleOneSnapinType snapinType = Shell.SNAPIN_TOOLBARITEM;

        Scope[] scopes = new Scope[ 1 ];
        scopes[0] = new GlobalScope(snapinType);

        return scopes;
    }

    /**
     * Creates a one element Scope array containing the NamespaceScope
     * of the given entry.
     *
     * @param entry The current ObjectEntry from which the Namespace
     *        is derived.
     *
     * @return A Scope[] array containing a NamespaceScope object.
     */
    static Scope[] toolbarNamespace(ObjectEntry entry)
    {
        ConsoleOneSnapinType snapinType = Shell.SNAPIN_TOOLBARITEM;
        String namespaceName = entry.getNamespaceUniqueID();

        Array tempScopes = new Array();
        tempScopes.add(new NamespaceScope(snapinType, namespaceName));

        // The Scope class is looked up once and cached in scopeClass, then used to turn the list
        // into a typed Scope[].
        return (Scope[])Utilities.jglArrayToArray(tempScopes, scopeClass != null ? scopeClass : (scopeClass = classForName("com.novell.application.console.snapin.scope.Scope")));
    }

    /**
     * This method builds a Scope[] array for the type of the entry,
     * ordered from the general container or leaf scope, through any
     * extra types, to the specific type scope.
     *
     * @param entry The current ObjectEntry from which types and Namespace
     *        are derived.
     *
     * @return A Scope[] array containing the type Scope objects of the entry.
     *
     */
    static Scope[] toolbarType(ObjectEntry entry)
    {
        ConsoleOneSnapinType snapinType = Shell.SNAPIN_TOOLBARITEM;
        String type = entry.getObjectType().getName();
        String namespaceName = entry.getObjectType().getNamespace().getUniqueID();
        boolean isContainer = entry.getObjectType().isContainer();
        Array tempScopes = new Array();

        if (isContainer)
        {
            tempScopes.add(new NamespaceContainerTypesScope(snapinType, namespaceName));
        }
        else
        {
            tempScopes.add(new NamespaceLeafTypesScope(snapinType, namespaceName));
        }
        // The order matters: the general container or leaf scope comes first, then any extra
        // types, and the exact type comes last.
        Scopes.addExtraTypesGeneralToSpecific(snapinType, entry, tempScopes);

        tempScopes.add(new NamespaceTypeScope(snapinType, namespaceName, type));

        return (Scope[])Utilities.jglArrayToArray(tempScopes, scopeClass != null ? scopeClass : (scopeClass = classForName("com.novell.application.console.snapin.scope.Scope")));
    }

    /**
     * This method builds a Scope[] array containing all Scope objects of
     * global views.  Added scopes are ordered based on the ordering of
     * the passed in String[] array.
     *
     * @param viewNames All views for which Scope objects are required.
     *
     * @return A Scope[] array containing all GlobalViewScope objects.
     */
    static Scope[] toolbarShellView(String[] viewNames)
    {
        ConsoleOneSnapinType snapinType = Shell.SNAPIN_TOOLBARITEM;
        Array tempScopes = new Array();

        // An empty viewNames gives an empty scope array.
        for (int i = 0; i < viewNames.length; i++)
        {
            tempScopes.add(new GlobalViewScope(snapinType, viewNames[i]));
        }

        return (Scope[])Utilities.jglArrayToArray(tempScopes, scopeClass != null ? scopeClass : (scopeClass = classForName("com.novell.application.console.snapin.scope.Scope")));
    }

    /**
     * This method builds a Scope[] array containing all Scope objects of
     * namespace views.  Added scopes are ordered based on the ordering of
     * the passed in String[] array.
     *
     * @param namespaceName The unique name of the namespace.
     * @param viewNames All views for which Scope objects are required.
     *
     * @return A Scope[] array containing all NamespaceViewScope objects.
     */
    static Scope[] toolbarNamespaceView(String namespaceName, String[]
        viewNames)
    {
        ConsoleOneSnapinType snapinType = Shell.SNAPIN_TOOLBARITEM;
        Array tempScopes = new Array();

        for (int i = 0; i < viewNames.length; i++)
        {
            tempScopes.add(new NamespaceViewScope(snapinType, namespaceName,
                                                  viewNames[i]));
        }

        return (Scope[])Utilities.jglArrayToArray(tempScopes, scopeClass != null ? scopeClass : (scopeClass = classForName("com.novell.application.console.snapin.scope.Scope")));
    }

    /**
     * This method builds a Scope[] array for a multiple selection, using
     * the namespace of the first selected entry.
     *
     * @param entryCollection The selected ObjectEntryCollection
     *
     * @return A Scope[] array containing a MultiSelectNamespaceScope object.
     *
     */
    static Scope[] toolbarMultipleNamespace(ObjectEntryCollection entryCollection)
    {
        Scope[] entryScopes;
        // Only the first entry decides the namespace.
        D.assert__2(!entryCollection.hasNoElements());

        ConsoleOneSnapinType snapinType = Shell.SNAPIN_TOOLBARITEM;
        String namespaceName = entryCollection.getFirstElement().getNamespaceUniqueID();

        entryScopes = new Scope[1];
        entryScopes[0] = new MultiSelectNamespaceScope(snapinType, namespaceName);
        return entryScopes;
    }

    /**
     * This method builds a Scope[] array for a multiple selection, using
     * the namespace and type name of the first selected entry.
     *
     * @param entryCollection The selected ObjectEntryCollection
     *
     * @return A Scope[] array containing a MultiSelectNamespaceBaseTypeScope object.
     *
     */
    static Scope[] toolbarMultipleType(ObjectEntryCollection entryCollection)
    {
        Scope[] entryScopes;
        D.assert__2(!entryCollection.hasNoElements());

        ConsoleOneSnapinType snapinType = Shell.SNAPIN_TOOLBARITEM;
        String namespaceName = entryCollection.getFirstElement().getNamespaceUniqueID();
        // Only the first entry's type name is used. switchToolBar calls this only when every
        // selected entry has the same object type.
        String type = entryCollection.getFirstElement().getTypeName();

        entryScopes = new Scope[1];
        entryScopes[0] = new MultiSelectNamespaceBaseTypeScope(snapinType, namespaceName, type);
        return entryScopes;
    }

    /**
     * This is a debug method for trace programmers to add buttons
     * they want to reside on the toolbar at all times.
     *
     * @param butt The button to be added.
     */
    static void addDebugButton(JButton butt)
    {
        debugButtons.add(butt);
    }

    /**
     * Holds a tracked snapin, the component it returned and its separator bits, so that addBack
     * can put the same button back without asking the snapin again.
     */
    static class SnapinStruct
    {
        Snapin snapin;
        Component component;
        /**
         * Bit 1 means a separator before the button, and bit 2 means a separator after it.
         */
        int buttonSeparator = 0;

        SnapinStruct(Snapin snapin)
        {
            this.snapin = snapin;
        }
    }

    /**
     * Re-adds components saved by an earlier addSnapins, in the same order and with the same
     * separators.
     */
    static void addBack( ToolBar toolBar, Array toolbarSnapins )
    {
        // A pending group separator is kept. Otherwise a separator is due only if an earlier group
        // added a button. For example, a shell group that adds two buttons leaves addNextSeparator
        // true. The next group turns that into addThisSeparator, and the separator goes before
        // that group's first button. If that group adds none, it is carried on to the following
        // group.
        if (!addThisSeparator)
        {
            addThisSeparator = addNextSeparator;
            addNextSeparator = false;
        }

        for( int i = 0; i < toolbarSnapins.size(); i++ )
        {
            try
            {
                SnapinStruct ts = (SnapinStruct)toolbarSnapins.at(i);
                Component component = ts.component;

                // bit 1: separator before the button
                if ((ts.buttonSeparator & 1) > 0)
                {
                    toolBar.addToolBarSeparator();
                }

                // The group separator is placed after the button's own leading separator.
                if (addThisSeparator)
                {
                    toolBar.addToolBarSeparator();
                    addThisSeparator = false;
                }

                toolBar.addToolBarItem(component);
                addNextSeparator = true;

                // bit 2: separator after the button
                if ((ts.buttonSeparator & 2) > 0)
                {
                    toolBar.addToolBarSeparator();
                }
            }
            catch( Exception ex )
            {
                // A failing snapin is reported, and the remaining buttons are still added.
                D.reportSnapinError( ex );
            }
        }
    }

    static void addSnapins(Array namespaceSnapins, ToolBar toolBar, InitSnapinInfo initInfo, Array toolbarSnapins)
    {
        if (!addThisSeparator)
        {
            addThisSeparator = addNextSeparator;
            addNextSeparator = false;
        }

        // Shutting down clears the tracked list first. That keeps its indexes equal to those of
        // currentSnapins, which the second loop relies on.
        shutDownTrackedSnapins(toolbarSnapins, toolBar);

        Array currentSnapins = new Array();
        // All snapins are initialised before any item is requested. Only those whose initSnapin
        // returns true are tracked and asked for a button.
        for( int i = 0; i < namespaceSnapins.size(); i++ )
        {
            ToolBarSnapin toolBarSnapin = (ToolBarSnapin)namespaceSnapins.at(i);

            try
            {
                if (toolBarSnapin.initSnapin(initInfo))
                {
                    currentSnapins.add(toolBarSnapin);
                    toolbarSnapins.add(new SnapinStruct(toolBarSnapin));
                }
            }
            catch( Exception ex )
            {
                D.reportSnapinError( ex );
            }
        }
        // This one context is shared by every snapin in this call. Each separator bit is therefore
        // cleared after use, so it does not apply to the next snapin, and is copied into the
        // SnapinStruct so addBack can replay it.
        ToolBarSnapinContext tbsc = (ToolBarSnapinContext)initInfo.getSnapinContext();
        for (int i = 0; i < currentSnapins.size(); i++)
        {
            Component component = null;
            ToolBarSnapin toolBarSnapin = (ToolBarSnapin)currentSnapins.at(i);
            try
            {
                // If this throws, the snapin stays tracked with a null component.
                component = toolBarSnapin.getToolBarItem();

                // bit 1: separator before the button
                if ((tbsc.getButtonSeparator() & 1) > 0)
                {
                    toolBar.addToolBarSeparator();
                    tbsc.setButtonSeparator(tbsc.getButtonSeparator() &
                                            ~1);
                    ( (SnapinStruct) toolbarSnapins.at(i)).buttonSeparator |=
                        1;
                }

                if (addThisSeparator)
                {
                    toolBar.addToolBarSeparator();
                    addThisSeparator = false;
                }

                toolBar.addToolBarItem(component);
                ( (SnapinStruct) toolbarSnapins.at(i)).component = component;

                // bit 2: separator after the button
                if ((tbsc.getButtonSeparator() & 2) > 0)
                {
                    toolBar.addToolBarSeparator();
                    tbsc.setButtonSeparator(tbsc.getButtonSeparator() &
                                            ~2);
                    ( (SnapinStruct) toolbarSnapins.at(i)).buttonSeparator |=
                        2;
                }
                // Any button added here makes a separator due before the next group's first
                // button.
                addNextSeparator = true;
            }
            catch( Exception ex )
            {
                D.reportSnapinError( ex );
            }
        }
    }



    /**
     * Calls shutdownSnapin on every tracked snapin, even when one of them throws, and then empties
     * the list. A null list is ignored.
     */
    public static void shutDownTrackedSnapins( Array trackedToolbarSnapins, ToolBar toolBar )
    {
        if( trackedToolbarSnapins != null )
        {
            for( int i = 0; i < trackedToolbarSnapins.size(); i++ )
            {
                SnapinStruct ts = (SnapinStruct)trackedToolbarSnapins.at(i);
                Snapin snapin = ts.snapin;

                try
                {
                    snapin.shutdownSnapin();
                }
                catch( Exception ex )
                {
                    D.reportSnapinError( ex );
                }
            }
            trackedToolbarSnapins.clear();
        }
    }

    /**
     * Shuts down all five tracked groups. Debug buttons are not touched.
     */
    static void shutDown()
    {
        shutDownTrackedSnapins( trackedShellSnapins, null );
        shutDownTrackedSnapins( trackedNamespaceSnapins, null );
        shutDownTrackedSnapins( trackedTypeSnapins, null );
        shutDownTrackedSnapins( trackedShellViewSnapins, null );
        shutDownTrackedSnapins( trackedNamespaceViewSnapins, null );
    }

    static private Class scopeClass;
    static private Class classForName(String className)
    {
        // A missing class surfaces as NoClassDefFoundError, which is unchecked, so callers need no
        // checked exception handling.
        try{ return Class.forName(className); } catch (ClassNotFoundException e) {throw new NoClassDefFoundError(e.getMessage());}
    }
    /**
     * The namespace used by the last build. It is compared with == to decide whether its buttons
     * can be reused.
     */
    private static NamespaceSnapin lastNamespace = null;
    private static NamespaceSnapin lastViewNamespace = null;
    private static boolean firstTime = true;

    static
    {
        trackedShellSnapins = new Array();
        trackedNamespaceSnapins = new Array();
        trackedTypeSnapins = new Array();
        trackedShellViewSnapins = new Array();
        trackedNamespaceViewSnapins = new Array();
        debugButtons = new Array();
    }

    private static boolean addThisSeparator;
    private static boolean addNextSeparator;
    private static boolean lastAddWasSeparator;
    private static boolean lastMulti;
    private static boolean lastViewValid;
    private static boolean lastWasMulti;
}

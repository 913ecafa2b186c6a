package com.novell.application.console.consolesnapins;

import com.novell.application.console.snapin.DefaultObjectEntryCollection;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.MutableSelectionSet;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryCollection;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.ViewSnapin;
import com.novell.application.console.snapin.context.ViewSnapinContext;

import java.awt.Component;

public class ConsoleView implements ViewSnapin, MutableSelectionSet {

    /**
     * A unique ID that is used by every snapin implementation.
     * The UniqueID should look like a package name, but you really
     * have no way of being sure that it is unique, so if someone
     * was trying to implement their own, they could conceivably be the same.
     */
    private static final String UNIQUE_ID = "Console View";

    /**
     * Default name for sorting
     * (the name to be displayed if you need to have an internal name for the snapin)
     */
    private static final String SNAPIN_NAME = ConsoleResources.getString( "DefaultViewNameKey" );

    /*
     * Default description for sorting
     * (the description to be displayed if you need to have an internal description for the snapin)
     */
    private static final String SNAPIN_DESCRIPTION = ConsoleResources.getString( "DefaultViewDescriptionKey" );

    /**
     * used to maintain the current default listview mode across component ids
     */
    private static int currentDefaultListViewMode;

	public ConsoleView()
	{
		// Field initializers run before this body, so listView already exists here even though it
		// is declared below.
		listView.setMode( currentDefaultListViewMode );
	}

    /**
     * The list for this snapin. Right now it is a list.
     */
    private ListView listView = new ListView( this );

    /**
     * This is the shell which will allow us to get and put console information.
     */
    private Shell shell;

    /**
     * Get the list which will be displayed for the view.
     */
    public Component getView( ViewSnapinContext viewSnapinContext )
    {
        // The shell cached by initSnapin is passed on here, so initSnapin must run before getView.
        // The shell and context are set before refresh, so the list is rebuilt against this
        // context's entry.
        viewSnapinContext.setShell( shell );
        listView.setShell( shell );
        listView.setViewContext( viewSnapinContext );
		listView.refresh( viewSnapinContext.getObjectEntry() );

        // Return the overall list
        return listView;
    }

    /**
     * Every snapin must have a unique ID so the shell can dispatch actions given
     * context information.
     */

    public String getUniqueID()
    {
        return UNIQUE_ID;
    }

    /**
     * Called when the view is made inactive.
     */

    public void setInactive( Component component )
    {
		// We could do some work here but right now we don't have to worry about it
    }

    /**
     * Get the view (list) that will be part of the view context menu shown underneath
     * the namespace item when it is selected.
     */

    public String getViewMenuName()
    {
        return ConsoleResources.getString( "DefaultViewNameKey" );
    }

    /**
     * getSnapinName() for sorting
     * (the name to be displayed for the snapin)
     */

    public String getSnapinName()
    {
        return SNAPIN_NAME;
    }

    /**
     * getSnapinDescription() for sorting
     * (the description to be displayed for the snapin)
     */

    public String getSnapinDescription()
    {
        return SNAPIN_DESCRIPTION;
    }

    /**
     * Do a complete refresh of the list (view).
     * In the case of a ListView, this removes the old rows and updates the list
     * with new rows.
     */
    public void refresh()
    {
        listView.refresh();
    }

    /**
     * Initialize the snapin and cache the shell object.
     */
    public boolean initSnapin( InitSnapinInfo info )
    {
        // getView relies on this cached shell. Init always reports success.
        shell = info.getShell();
        return true;
    }

    public void shutdownSnapin()
    {
		// We could do some work here but right now we don't have to worry about it
    }

	/**
	 * Gets the objects that are currently selected in the view.
	 */
	public ObjectEntryCollection getSelectedObjects()
	{
		// The empty collection is returned only if listView is null. It keeps callers from
		// receiving null.
		if (listView == null)
			return new DefaultObjectEntryCollection(new ObjectEntry[0]);
		else
			return listView.getSelectedObjects();
	}

	/**
	 * Sets the first object as the selection.  If there are more than one entry in the ObjectEntryCollection,
	 * the remaining ones will be added to the selection set.
	 */
	public void setSelectedObjects(ObjectEntryCollection selection)
	{
		if (listView != null)
			listView.setSelectedObjects(selection);
	}

	public void addSelectedObjects(ObjectEntryCollection selection)
	{
		if (listView != null)
			listView.addSelectedObjects(selection);
	}

	/**
	 * Clears the selection
	 */
	public void clearSelection()
	{
		if (listView != null)
			listView.clearSelection();
	}

	/**
	 * Selects all of the items in the view
	 *
	 */
	public void selectAll()
	{
		if (listView != null)
			listView.selectAll();
	}

	/**
	 * Forces an object into visible bounds
	 */
	public void ensureObjectIsVisible(ObjectEntry oe)
	{
		if (listView != null)
			listView.ensureObjectIsVisible(oe);
	}

}

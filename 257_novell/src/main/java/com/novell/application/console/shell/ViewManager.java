/*
 * ViewManager decides which view snapin fills the console's right pane and keeps the view menu,
 * toolbar, status bar and menu bar in step with it. A tree selection change runs through
 * treeItemSelected, which asks the Registry for the views offered for the selected object,
 * rebuilds the radio menu items when that list changed, and picks the current view. showView then
 * deactivates the old snapin, starts the new one and builds the pane. switchMainUI rebuilds the
 * toolbars and menus for the view's IDs and refills the view menu. Key listeners are stored per
 * view ID and attached only to the component of the view that is current.
 */
package com.novell.application.console.shell;

import com.novell.application.console.snapin.ExtendedViewSnapin;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.MainShell;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryCollection;
import com.novell.application.console.snapin.ResultModifier;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.Snapin;
import com.novell.application.console.snapin.ViewSnapin;
import com.novell.application.console.snapin.ViewSnapinRev2;
import com.novell.application.console.snapin.context.ViewSnapinContext;
import com.novell.application.console.snapin.scope.GlobalScope;
import com.novell.application.console.snapin.scope.NamespaceContainerTypesScope;
import com.novell.application.console.snapin.scope.NamespaceLeafTypesScope;
import com.novell.application.console.snapin.scope.NamespaceScope;
import com.novell.application.console.snapin.scope.NamespaceTreeObjectsScope;
import com.novell.application.console.snapin.scope.NamespaceTypeScope;
import com.novell.utility.localization.Loc;
import com.objectspace.jgl.Array;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.event.KeyListener;
import java.util.Hashtable;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JPanel;
import javax.swing.JRadioButtonMenuItem;

/**
 * Handles passing onto the currently-selected ViewSnapins of the correct calls.
 */
// ------------------------------------------------------------------------
class ViewManager
// ------------------------------------------------------------------------
{

	// --------------------------------------------------------------------
	// INSTANCE VARIABLES
	// --------------------------------------------------------------------

	private ConsoleShell console;

	// the view snapin shown before the current one, so it can be deactivated
	// and shut down when the view changes
	private ViewSnapin lastViewSnapin;
	// the current view snapin
	private ViewSnapin currentViewSnapin;
	// the component returned by the current view snapin
	private Component currentView;
	/**
	 * Context built from the tree selection in showView; refreshCurrentView replaces its filter
	 * before an in-place refresh.
	 */
	private ViewSnapinContext currentViewContext;

	// the 'view' menu the view items are inserted into
	private javax.swing.JMenu viewMenu;

	/**
	 * Switches the view when the user picks one of the view menu's radio items.
	 */
	private class ViewMenuListener implements java.awt.event.ItemListener
	{
		// set to true to prevent running when I adjust the radio button selected
		// state in
		// updateRadioButtons
		boolean blockEvents = false;
		public void itemStateChanged(java.awt.event.ItemEvent e)
		{
			// Picking an item also fires DESELECTED on the item the ButtonGroup unselects, and
			// those events are ignored.
			if (e.getStateChange() == java.awt.event.ItemEvent.SELECTED)
			{
				if (!blockEvents)
				{
					// The action command holds the view's uniqueID, set when the item is built in
					// treeItemSelected.
					javax.swing.JRadioButtonMenuItem source = (javax.swing.JRadioButtonMenuItem) e.getSource();
					// The boolean result is ignored, so an ID missing from viewSnapins just leaves
					// the view unchanged.
					setCurrentView(source.getActionCommand());
				}
			}
		}
	}

	// maps the uniqueID of a view to its ViewSnapin
	private java.util.Hashtable viewSnapins = new java.util.Hashtable();

	/**
	 * One listener is shared by every item, so updateRadioButtons can silence all of them through
	 * its single flag.
	 */
	private ViewMenuListener viewMenuListener = new ViewMenuListener();

	// the JRadioButtonMenuItems inserted into the view menu
	private Array viewMenuItems = new Array();
	/**
	 * Snapin list from the previous tree selection; treeItemSelected compares it by reference to
	 * decide whether to rebuild the menu.
	 */
	private Array lastViewSnapinArray;

	/**
	 * Makes the view items mutually exclusive; a new group is made each time the item list is
	 * rebuilt.
	 */
	private javax.swing.ButtonGroup buttonGroup;

	/**
	 * Description bar state when the pane was last built; if it has changed since,
	 * refreshCurrentView rebuilds the pane instead of refreshing it.
	 */
	private boolean bLastDisplayViewTitle;

	/**
	 * Maps a view uniqueID to an Array of KeyListeners; entries stay while the view is hidden so
	 * they can be attached again when it is shown.
	 */
	private java.util.Hashtable keyListeners = new java.util.Hashtable();

	/**
	 * Maps "DefaultViews:<namespace ID>:<object type name>" to the uniqueID of the view last used
	 * for that namespace and type, e.g. key "DefaultViews:N:User".
	 */
	private java.util.Hashtable stickyViews = new java.util.Hashtable();

	// --------------------------------------------------------------------
	// METHODS
	// --------------------------------------------------------------------

	ViewManager(ConsoleShell console)
	{
		this.console = console;
		bLastDisplayViewTitle = bLastDisplayViewTitle;
	}

	JMenu getViewMenu()
	{
		return viewMenu;
	}

	void setViewMenu(JMenu value)
	{
		viewMenu = value;
	}

	ViewSnapin getCurrentViewSnapin()
	{
		return currentViewSnapin;
	}

	Component getCurrentView()
	{
		return currentView;
	}

	/**
	 * The snapin for the current view.
	 */
	ViewSnapin getCurrentBusyView()
	{
		return currentViewSnapin;
	}

	// ---------------------------------------------------------------------
	void selectionChanged(ObjectEntryCollection selections, boolean namespaceModified)
	// ---------------------------------------------------------------------
	{
		// A true flag only switches toolbars and menus for the current tree selection; the view
		// list and pane are left as they are.
		if (namespaceModified == false)
			// the tree item itself has changed
			treeItemSelected(selections);
		else
			switchMainUI(selections, ShellStubs.getTreeSelection());
	}

	/**
	 * Selects the indicated view when the 'viewName' parameter specifies the view's uniqueID. Does not do anything if
	 * the indicated view is not present in the user interface(viewSnapins, a table of view IDs as keys + View Items as
	 * values, doesn't contain the indicated key)
	 * 
	 * @param viewName
	 *            Can be null. If null is passed in, it just returns false
	 */
	// ---------------------------------------------------------------------
	boolean setCurrentView(String viewName)
	// ---------------------------------------------------------------------
	{
		D.assert__2(viewName != null);
		if (viewName == null)
		{
			D.out("Called setCurrentView with the viewName parameter == null.  " + "Doing nothing and returning false.");
			return false;
		}

		// Reselecting the current view returns true with no wait cursor, rebuild or sticky update.
		if (currentViewSnapin != null)
			if (viewName.equals(currentViewSnapin.getUniqueID()))
				// they want to select the one that is already selected
				return true;

		ViewSnapin view = (ViewSnapin) viewSnapins.get(viewName);
		if (view == null)
		{
			D.out("Trying to select a view which cannot be found.");
			return false;
		}

		// The matching endWaitCursor sits in the finally block, so an exception from showView or
		// the switch still restores the cursor.
		console.startWaitCursor();

		try
		{
			// Set before showView, which reads currentViewSnapin to decide what to show.
			currentViewSnapin = view;
			showView();

			ObjectEntryCollection selection = ShellStubs.getCurrentSelections();
			ObjectEntry treeSelection = ShellStubs.getTreeSelection();
			// Records the user's choice so the next selection of an object of this namespace and
			// type prefers this view.
			stickyViews.put("DefaultViews:" + treeSelection.getNamespaceUniqueID() + ":"
					+ treeSelection.getObjectType().getName(), currentViewSnapin.getUniqueID());

			// When the focus manager reports state 1 the toolbars and menus are switched to the
			// current selection; in any other state focus is handed back to the tree.
			if (console.getFocusManager().getState() == 1)
				switchMainUI(selection, treeSelection);
			else
				ShellStubs.giveTreeFocus();
		}
		finally
		{
			console.endWaitCursor();
		}
		return true;
	}

	/**
	 * Tells the current view snapin to refresh itself and all its contents
	 */
	// ---------------------------------------------------------------------
	void refreshCurrentView()
	// ---------------------------------------------------------------------
	{
		if (currentViewSnapin != null)
		{
			// refresh in place only if the description bar state is unchanged
			if (currentViewSnapin instanceof ViewSnapinRev2 && bLastDisplayViewTitle == ConsoleShell.getDescriptionBarState())
			{
				// The in-place path needs a ViewSnapinRev2 and an unchanged description bar,
				// because the title label is only added or removed when showView builds the pane.
				try
				{
					// update the filter to the view.
					if (currentViewContext != null)
					{
						// Re-reads the "Current" filter for the namespace so a filter change
						// reaches the view before it refreshes.
						String namespaceUniqueID = ShellStubs.getTreeSelection().getNamespaceUniqueID();
						ResultModifier filter = ShellStubs.getFilterResultModifier(namespaceUniqueID, "Current");
						currentViewContext.setResultModifier(filter);
					}
					((ViewSnapinRev2) currentViewSnapin).refresh();
				}
				catch (Exception e)
				{
					// Snapin failures are reported and not rethrown, so a faulty view cannot stop
					// the console.
					D.reportSnapinError(e);
				}
			}
			else
				showView(); // rebuild the view instead
		}
	}

	// -------------------------------------------------------------------------
	private void treeItemSelected(ObjectEntryCollection selections)
	// -------------------------------------------------------------------------
	{
		console.startWaitCursor();
		try
		{
			ObjectEntry treeSelection = ShellStubs.getTreeSelection();

			// whether the view menu has to be rebuilt
			boolean updateUI = false;

			// The context carries the selected object and its current filter, and tracking is
			// turned off for this lookup.
			InitSnapinInfo info = new InitSnapinInfo(null, null, getSnapinContext(treeSelection));
			info.setTracking(false);
			// Asks the Registry for every view snapin registered for the selected object's view
			// scope.
			Array snapins = Registry.getSnapins(Scopes.view(treeSelection), info);

			// First call or a different count forces the menu to be rebuilt.
			if (lastViewSnapinArray == null || lastViewSnapinArray.size() != snapins.size())
				updateUI = true;
			else
			{
				// ok, same size, but were any of the snapins in the view snapin
				// list rearranged?
				for (int i = 0; i < snapins.size(); i++)
				{
					// Compares by reference, so the menu is kept only when the same snapin
					// instances come back in the same order.
					if (lastViewSnapinArray.at(i) != snapins.at(i))
					{
						updateUI = true;
						break;
					}
				}
			}
			lastViewSnapinArray = snapins;

			// No view offered: menu items, ID table and group are emptied and the current snapin
			// cleared, so showView puts a blank panel in the right pane.
			if (snapins.size() == 0)
			{
				viewMenuItems = new Array();
				viewSnapins = new Hashtable();
				buttonGroup = new ButtonGroup();
				currentViewSnapin = null;
				showView();
			}
			else if (updateUI)
			{
				// Preference lookup, from the most specific scope to the global one, of the
				// default view for this object.
				String defaultView = getDefaultViewUniqueId("DefaultViews:Preference:", treeSelection);

				String stickyView = (String) stickyViews.get("DefaultViews:" + treeSelection.getNamespaceUniqueID() + ":"
						+ treeSelection.getObjectType().getName());

				// Fresh containers so items from the previously selected object do not linger in
				// the menu.
				viewMenuItems = new Array();
				viewSnapins = new Hashtable();
				buttonGroup = new ButtonGroup();
				boolean hasSetStickyViewSnapin = false;
				boolean hasSetLastViewSnapin = false;
				// Precedence is last view, then sticky view, then preference, then the first view.
				// With views [A,B,C], preference B, sticky C and no last view, current goes A,
				// then B, then C; if the last view was A, it is set at i=0 and nothing later
				// replaces it.
				for (int i = 0; i < snapins.size(); i++)
				{
					ViewSnapin snapin = (ViewSnapin) snapins.at(i);
					String id = snapin.getUniqueID();
					// On a duplicate ID the first snapin keeps the table entry, but a menu item is
					// still added for the second.
					if (viewSnapins.get(id) == null)
						viewSnapins.put(id, snapin);
					else
						D.out("Warning: uniqueIDs of two separate views are the same, ignoring second view named " + id);

					// An empty name is kept if getViewMenuName throws.
					String name = "";
					try
					{
						name = snapin.getViewMenuName();
					}
					catch (Exception e)
					{
						D.reportSnapinError(e);
					}

					JRadioButtonMenuItem item = new JRadioButtonMenuItem();
					Loc.setText(item, name);
					item.setActionCommand(id);
					viewMenuItems.add(item);
					item.addItemListener(viewMenuListener);
					buttonGroup.add(item);

					// default to the first view
					if (i == 0)
						currentViewSnapin = snapin;

					// set default view based on preferences
					if (!hasSetLastViewSnapin && !hasSetStickyViewSnapin)
					{
						// The preference only applies until a sticky or last view has been matched
						// in an earlier pass.
						if (defaultView != null)
							if (snapin.getUniqueID().compareTo(defaultView) == 0)
							{
								currentViewSnapin = snapin;
							}
					}

					if (!hasSetLastViewSnapin && stickyView != null)
					{
						if (snapin.getUniqueID().compareTo(stickyView) == 0)
						{
							currentViewSnapin = snapin;
							hasSetStickyViewSnapin = true;
						}
					}

					// Matching by uniqueID keeps the user on the same view across tree selections
					// whenever that view is still offered.
					if (lastViewSnapin != null)
						if (id.equals(lastViewSnapin.getUniqueID()))
						{
							D.out("Using last view");
							currentViewSnapin = snapin;
							hasSetLastViewSnapin = true;
						}
				}
				showView();

				// Whatever was chosen becomes the sticky view for this namespace and type.
				if (currentViewSnapin != null)
					stickyViews.put("DefaultViews:" + treeSelection.getNamespaceUniqueID() + ":"
							+ treeSelection.getObjectType().getName(), currentViewSnapin.getUniqueID());
				else
					D.out("Could not set sticky view, currentViewSnapin == null");
			} // if need to show view
			else
			{
				// no need to rebuild the menu, but need to draw the new view
				showView();
			}
			// All three branches end here, so toolbars, menus and the view menu always follow the
			// new selection.
			switchMainUI(selections, treeSelection);
		}
		finally
		{
			console.endWaitCursor();
		}
	}

	/**
	 * Selects the radio button of the current view without firing selection events
	 */
	// ----------------------------------------------------------------------
	private void updateRadioButtons()
	// ----------------------------------------------------------------------
	{
		// With no view there is no item to select, and the old radio state is left alone.
		if (currentViewSnapin == null)
			return;

		// setSelected fires an ItemEvent that would otherwise call setCurrentView; the previous
		// flag is restored rather than cleared.
		boolean before = viewMenuListener.blockEvents;
		viewMenuListener.blockEvents = true;

		for (int i = 0; i < viewMenuItems.size(); i++)
		{
			JRadioButtonMenuItem item = (JRadioButtonMenuItem) viewMenuItems.at(i);
			if (item.getActionCommand() != null)
				if (item.getActionCommand().equals(currentViewSnapin.getUniqueID()))
					item.setSelected(true);
		}

		viewMenuListener.blockEvents = before;
	}

	// ----------------------------------------------------------------------
	private void populateViewMenu()
	// ----------------------------------------------------------------------
	{
		Menus.cleanViewMenu(viewMenu);
		int i = 0;

		// showView sets viewMenu to null when there is no view, so nothing is inserted until
		// setViewMenu supplies a menu again.
		if (viewMenu != null)
		{
			for (int j = 0; j < viewMenuItems.size(); j++)
			{
				JRadioButtonMenuItem item = (JRadioButtonMenuItem) viewMenuItems.at(j);
				// Views go at the top of the menu: with three views the items take positions 0, 1
				// and 2 and the separator position 3.
				viewMenu.insert(item, i++);
			}
			viewMenu.insertSeparator(i);
		}

		// Runs even when the menu is null, so the stored items still reflect the current view.
		updateRadioButtons();
	}

	/**
	 * To make the toolbar and menubar reflect the current selected object(from either the view or tree), you call this
	 * function. The view menu is also repopulated.
	 */
	// ---------------------------------------------------------------------
	private void switchMainUI(ObjectEntryCollection selections, ObjectEntry parentObject)
	// ---------------------------------------------------------------------
	{
		console.startWaitCursor();
		// the extended view IDs of the current view
		String[] dockingPosns = null;

		// This local ViewSnapin hides the Component field of the same name inside this method.
		ViewSnapin currentView = currentViewSnapin;
		if (currentView != null)
			if (currentView instanceof ExtendedViewSnapin)
				dockingPosns = ((ExtendedViewSnapin) currentView).getExtendedUniqueIDs();

		// current view; and extended views. save in a String[]
		String[] uniqueIDs = null;
		if (dockingPosns != null)
		{
			// The current view's ID comes first, then its extended IDs; e.g. "V" with ["E1","E2"]
			// gives ["V","E1","E2"].
			uniqueIDs = new String[1 + dockingPosns.length];
			uniqueIDs[0] = currentView.getUniqueID();
			for (int i = 0; i < dockingPosns.length; i++)
				uniqueIDs[1 + i] = dockingPosns[i];
		}
		else
		{
			uniqueIDs = new String[1];
			uniqueIDs[0] = currentView != null ? currentView.getUniqueID() : null;
		}

		// No current view yields "" as the first ID and marks the view as not fully focused.
		if (uniqueIDs[0] == null)
			uniqueIDs[0] = "";
		boolean isViewFullyFocused = true;
		if (uniqueIDs[0].equals(""))
			isViewFullyFocused = false;

		// The toolbar, status bar and menu bar all receive the same ID array and parent object.
		ToolBar.switchToolBar(selections, console.getToolBar(), uniqueIDs, parentObject, isViewFullyFocused);
		StatusBar.switchStatusBar(selections, console.getStatusBar(), uniqueIDs, parentObject, isViewFullyFocused);
		console.setMainMenu(Menus.getMenuBar(selections, console.getShell(), uniqueIDs, parentObject));
		populateViewMenu();

		console.endWaitCursor();
	}

	// -----------------------------------------------------------------------
	private static String removeAmpersands(String text)
	// -----------------------------------------------------------------------
	{
		// Trims, then drops every '&'; e.g. " &View " becomes "View" for the description label.
		String textNew = text.trim();
		while (textNew.indexOf("&") != -1)
			textNew = textNew.substring(0, textNew.indexOf("&")) + textNew.substring(textNew.indexOf("&") + 1);
		return textNew;
	}

	// ------------------------------------------------------------------------
	private void removeViewKeyListeners(Component view, ViewSnapin viewSnapin)
	// ------------------------------------------------------------------------
	{
		// Nothing to detach when there was no previous view or snapin.
		if (view == null)
			return;
		if (viewSnapin == null)
			return;
		removeKeyListeners(view, viewSnapin.getUniqueID());
	}

	// -------------------------------------------------------------------------
	private void showView()
	// -------------------------------------------------------------------------
	{
		// Snapshots the fields, because the end of this method overwrites lastViewSnapin and the
		// body overwrites currentView.
		ViewSnapin lastViewSnapin = this.lastViewSnapin;
		Component lastView = currentView;
		ViewSnapin viewSnapin = currentViewSnapin;
		Component newView = null;
		Container result = null;

		// No view to show: blank pane, old key listeners detached and all view state cleared.
		if (viewSnapin == null)
		{
			D.out("New snapin view does not exist or is registered incorrectly");
			console.setRightPane(new JPanel());
			removeViewKeyListeners(lastView, lastViewSnapin);
			viewMenu = null;
			this.lastViewSnapin = null;
			currentView = null;
			currentViewSnapin = null;
		}
		else
		{
			try
			{
				try
				{
					// The old snapin is told its component is going away; a failure is reported
					// and the switch goes on.
					if (lastView != null)
						lastViewSnapin.setInactive(lastView);
				}
				catch (Exception e)
				{
					D.reportSnapinError(e);
				}

				// Init and shutdown happen only when the snapin changes, so rebuilding the same
				// view reuses the running snapin.
				if (lastViewSnapin != viewSnapin)
				{
					if (lastViewSnapin != null)
					{
						try
						{
							((Snapin) lastViewSnapin).shutdownSnapin();
						}
						catch (Exception e)
						{
							D.reportSnapinError(e);
						}
					}

					try
					{
						((Snapin) viewSnapin).initSnapin(new InitSnapinInfo(MainShell.getInstance(), Shell.SNAPIN_VIEW));
					}
					catch (Exception e)
					{
						D.reportSnapinError(e);
					}
				}

				ShellStubs.setBusy(viewSnapin, true, 1);
				ObjectEntry object = ShellStubs.getTreeSelection();

				// Kept in a field so refreshCurrentView can later swap its filter.
				currentViewContext = getSnapinContext(object);

				newView = viewSnapin.getView(currentViewContext);
				result = new JPanel(new BorderLayout());

				// With the description bar on, an etched title label showing the view's menu name
				// sits above the view.
				if (ConsoleShell.getDescriptionBarState())
				{
					JLabel label = new JLabel(removeAmpersands(viewSnapin.getViewMenuName()), JLabel.CENTER);
					label.setBorder(BorderFactory.createEtchedBorder());
					result.add(label, BorderLayout.NORTH);
				}
				// Recorded for refreshCurrentView's comparison.
				bLastDisplayViewTitle = ConsoleShell.getDescriptionBarState();

				result.add(newView, BorderLayout.CENTER);

				ShellStubs.setBusy(viewSnapin, false, 1);

				// Key listeners move only when a different component comes back; the activity bar
				// is told which snapin was replaced.
				if (lastView != newView)
				{
					removeViewKeyListeners(lastView, lastViewSnapin);
					addKeyListeners(newView, viewSnapin.getUniqueID());
					console.getActivityBar().changedView(lastViewSnapin);
				}

				currentView = newView;
			} // try
			catch (Exception e)
			{
				D.reportSnapinError(e);
				currentView = null;
			}

			if (result == null)
				console.setRightPane(new JPanel());
			else
				console.setRightPane(result);
		}
		// The view just shown becomes the one the next call deactivates and, if changed, shuts
		// down.
		this.lastViewSnapin = currentViewSnapin;

	}

	/**
	 * Deactivates the current view and shuts down its snapin
	 */
	// -----------------------------------------------------------------------
	void shutDown()
	// -----------------------------------------------------------------------
	{
		if (currentViewSnapin != null)
		{
			try
			{
				// Deactivates, then shuts down; a failure in either is reported, and shutdown is
				// skipped if deactivation throws.
				currentViewSnapin.setInactive(currentView);

				((Snapin) currentViewSnapin).shutdownSnapin();
			}
			catch (Exception e)
			{
				D.reportSnapinError(e);
			}

		}
	}

	// ----------------------------------------------------------
	private ViewSnapinContext getSnapinContext(ObjectEntry treeObject)
	// ----------------------------------------------------------
	{
		// Views always get the namespace's "Current" filter together with the tree object.
		ResultModifier filter = ShellStubs.getFilterResultModifier(treeObject.getNamespaceUniqueID(), "Current");
		return new ViewSnapinContext(treeObject, filter);
	}

	// ----------------------------------------------------------------------
	private String getDefaultViewUniqueId(String defaultPrefix, ObjectEntry object)
	// ----------------------------------------------------------------------
	{
		// Tries keys from the most specific scope outward and returns the first non-null value:
		// object type, then container or leaf types, then tree objects, then namespace, then
		// global; null if none is set.
		String namespaceUniqueID = object.getNamespaceUniqueID();

		String viewUniqueID = null;

		NamespaceTypeScope scope = new NamespaceTypeScope(Shell.SNAPIN_VIEW, namespaceUniqueID, object.getObjectType()
				.getName());
		// Key form: prefix, scope key, ":", namespace ID, ":", type name.
		viewUniqueID = ShellPreferences.getValue(defaultPrefix + scope.getScopeKey() + ":" + namespaceUniqueID + ":"
				+ object.getObjectType().getName());

		if (viewUniqueID == null)
		{
			if (object.getObjectType().isContainer())
			{
				NamespaceContainerTypesScope containersScope = new NamespaceContainerTypesScope(Shell.SNAPIN_VIEW,
						namespaceUniqueID);

				viewUniqueID = ShellPreferences.getValue(defaultPrefix + containersScope.getScopeKey() + ":"
						+ namespaceUniqueID);
			}
			else
			{
				NamespaceLeafTypesScope leavesScope = new NamespaceLeafTypesScope(Shell.SNAPIN_VIEW, namespaceUniqueID);

				viewUniqueID = ShellPreferences.getValue(defaultPrefix + leavesScope.getScopeKey() + ":"
						+ namespaceUniqueID);
			}
		}

		// Reached only if the type-level lookups found nothing, and it tests the object through
		// ShellStubs.isContainer rather than its type.
		if (viewUniqueID == null && ShellStubs.isContainer(object))
		{
			NamespaceTreeObjectsScope objectsScope = new NamespaceTreeObjectsScope(Shell.SNAPIN_VIEW, namespaceUniqueID);

			viewUniqueID = ShellPreferences.getValue(defaultPrefix + objectsScope.getScopeKey() + ":" + namespaceUniqueID);
		}

		if (viewUniqueID == null)
		{
			NamespaceScope thisNamespaceScope = new NamespaceScope(Shell.SNAPIN_VIEW, namespaceUniqueID);

			viewUniqueID = ShellPreferences.getValue(defaultPrefix + thisNamespaceScope.getScopeKey() + ":" + namespaceUniqueID);
		}

		if (viewUniqueID == null)
		{
			GlobalScope globalScope = new GlobalScope(Shell.SNAPIN_VIEW);

			viewUniqueID = ShellPreferences.getValue(defaultPrefix + globalScope.getScopeKey());
		}

		return viewUniqueID;
	}

	// ------------------------------------------------------------------------
	private void addKeyListeners(Component view, String viewName)
	// ------------------------------------------------------------------------
	{
		// Views with no registered listeners are left untouched.
		Array arrayListeners = (Array) keyListeners.get(viewName);
		if (arrayListeners == null)
			return;

		for (int i = 0; i < arrayListeners.size(); i++)
			view.addKeyListener((KeyListener) arrayListeners.at(i));
	}

	// ------------------------------------------------------------------------
	private void removeKeyListeners(Component view, String viewName)
	// ------------------------------------------------------------------------
	{
		Array arrayListeners = (Array) keyListeners.get(viewName);
		if (arrayListeners == null)
			return;

		for (int i = 0; i < arrayListeners.size(); i++)
			view.removeKeyListener((KeyListener) arrayListeners.at(i));
	}

	// ------------------------------------------------------------------------
	void addKeyListener(java.awt.event.KeyListener listener, String viewName)
	// ------------------------------------------------------------------------
	{
		// Empty or null names are rejected, since listeners are looked up by view ID.
		if (viewName == null || viewName.equals(""))
		{
			D.assert__3(false, "Passed null or \"\" for view name to addViewKeyListener");
			return;
		}

		Array arrayListeners = (Array) keyListeners.get(viewName);
		if (arrayListeners == null)
		{
			arrayListeners = new Array();
			keyListeners.put(viewName, arrayListeners);
		}

		boolean bHas = false;
		// Identity check, so registering the same listener twice stores it once.
		for (int i = 0; i < arrayListeners.size(); i++)
		{
			if (listener == ((KeyListener) arrayListeners.at(i)))
			{
				bHas = true;
				break;
			}
		}
		if (!bHas)
			arrayListeners.add(listener);

		// If this view is on screen the listener is attached now; otherwise showView attaches it
		// when the view is next shown.
		if (currentViewSnapin != null && viewName.equals(currentViewSnapin.getUniqueID()))
			if (currentView != null)
				currentView.addKeyListener(listener);
	}

	// ------------------------------------------------------------------------
	void removeKeyListener(java.awt.event.KeyListener listener, String viewName)
	// ------------------------------------------------------------------------
	{
		if (viewName == null || viewName.equals(""))
		{
			D.assert__3(false, "Passed null or \"\" for view name to removeViewKeyListener");
			return;
		}

		Array arrayListeners = (Array) keyListeners.get(viewName);
		// Removed from the stored list and, when this view is on screen, from its live component.
		if (arrayListeners != null)
			arrayListeners.remove(listener);

		if (currentViewSnapin != null && viewName.equals(currentViewSnapin.getUniqueID()))
			if (currentView != null)
				currentView.removeKeyListener(listener);
	}

}

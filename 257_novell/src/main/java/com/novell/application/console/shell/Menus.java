package com.novell.application.console.shell;

import com.novell.application.console.snapin.DefaultMenuItem;
import com.novell.application.console.snapin.DefaultObjectEntryCollection;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.JMenuPlus;
import com.novell.application.console.snapin.JPopupMenuPlus;
import com.novell.application.console.snapin.MainShell;
import com.novell.application.console.snapin.MenuSnapin;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryCollection;
import com.novell.application.console.snapin.ObjectEntryEnumeration;
import com.novell.application.console.snapin.ObjectType;
import com.novell.application.console.snapin.PopupMenuSnapin;
import com.novell.application.console.snapin.ResultModifier;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.Snapin;
import com.novell.application.console.snapin.ViewSnapin;
import com.novell.application.console.snapin.context.MenuSnapinContext;
import com.novell.application.console.snapin.context.PopupMenuSnapinContext;
import com.novell.application.console.snapin.context.ViewSnapinContext;
import com.novell.application.console.snapin.scope.Scope;
import com.novell.utility.localization.Loc;
import com.objectspace.jgl.Array;

import java.awt.Component;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.StringTokenizer;

import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

class Menus
{
	/**
	 * Snapins initialized for the current menu bar. They are shut down when the next bar is built
	 * or when shutDown runs.
	 */
	private static Array/*Snapin*/ trackedSnapins = null;

	/**
	 * Builds a new menu bar for the selection. Snapins kept from the previous bar are shut down
	 * first, because the bar they filled is being replaced.
	 */
	static JMenuBar getMenuBar( final ObjectEntryCollection selectedObjects,
								  final Shell shell,
								  final String[] startingSnapins,
								  final ObjectEntry view)
	{
		if ( trackedSnapins != null )
		{
			// Each shutdown is guarded so that one failing snapin does not stop the others.
			for ( int i = 0; i < trackedSnapins.size(); i++)
			{
				Snapin snapin = (Snapin)trackedSnapins.at( i);
				try
				{
					snapin.shutdownSnapin();
				}
				catch( Exception exc)
				{
					D.reportSnapinError( exc);
				}
			}
		}
		trackedSnapins = new Array();
		JMenuBar newMenuBar = new JMenuBar();

		final MenuSnapinContext menuContext = new MenuSnapinContext( selectedObjects);
		final InitSnapinInfo initInfo =
							new InitSnapinInfo(
											MainShell.getInstance(),
											Shell.SNAPIN_MENU,
											menuContext);
		initInfo.setTracking( false);
		final Array/*ObjectEntry*/ tSelection = new Array();

		Array/*menu snapins pass 1*/ registeredSnapins;
		// The scope depends on the selection: none (view based), several of one type, several of
		// mixed types, or exactly one.
		if ( selectedObjects.hasNoElements())
		{
			registeredSnapins =
				Registry.getSnapins(
								Scopes.menubarNoSelection(
													view,
													startingSnapins),
													initInfo);
		}
		else if ( !selectedObjects.hasSingleElement())
		{
			boolean sameTypes = true;
			final ObjectEntry firstOE = selectedObjects.getFirstElement();
			ObjectEntryEnumeration ooe = selectedObjects.elements();
			final ObjectType baseType = firstOE.getObjectType();
			// The enumeration starts at the first element, which matches itself; types are
			// compared by reference.
			while( ooe.hasMoreElements())
			{
				if ( ooe.next().getObjectType() != baseType)
				{
					sameTypes = false;
					break;
				}
			}
			if ( sameTypes)
			{
				registeredSnapins =
					Registry.getSnapins(
								Scopes.menubarMultipleSameTypes(
															selectedObjects,
															startingSnapins),
															initInfo);
			}
			else
			{
				registeredSnapins =
					Registry.getSnapins(
								Scopes.menubarMultipleDifferentTypes(
															selectedObjects,
															startingSnapins),
															initInfo);
			}
		}
		else
		{
			registeredSnapins =
				Registry.getSnapins(
								Scopes.menubar(
											selectedObjects.getFirstElement(),
											startingSnapins),
											initInfo);
		}

		//pass2 initalize
		final Array/*pass2 snapins*/ initedSnapins = new Array();
		for ( int i = 0; i < registeredSnapins.size(); i++)
		{
			MenuSnapin snapin = (MenuSnapin)registeredSnapins.at(i);
			try
			{
				// Only snapins whose initSnapin returns true are used and tracked; one that throws
				// is reported and left out.
				if ( snapin.initSnapin( initInfo))
				{
					initedSnapins.add( snapin);
					trackedSnapins.add( snapin);
				}
			}
			catch( Exception exc)
			{
				D.reportSnapinError( exc);
			}
		}

		// top-level pass .. add the top-level menus in the exact order that
		// the snapin prefers before any validation
		addTopLevelMenusToMenuBar( newMenuBar, initedSnapins);

		// Location items need the top-level menus and their "%" insertion points in place, so this
		// follows the top-level pass. Cleaning comes last and removes the placeholders.
		addLocationMenusToMenuBar( newMenuBar, initedSnapins);

		cleanMenuBar( newMenuBar);
		return newMenuBar;
	}


	/**
	 * Shuts down the snapins of the current bar, reporting rather than propagating their
	 * exceptions.
	 */
	static void shutDown()
	{
		if ( trackedSnapins != null )
		{
			for ( int i = 0; i < trackedSnapins.size(); i++)
			{
				Snapin snapin = (Snapin)trackedSnapins.at( i);
				try
				{
					snapin.shutdownSnapin();
				}
				catch( Exception exc)
				{
					D.reportSnapinError( exc);
				}
			}
		}
	}


	static void showPopupMenu(	final ObjectEntryCollection selectedObjects,
									final int x,
									final int y,
									final Component invoker,
									final Shell shell)
	{
		D.assert__2( (selectedObjects != null) && (invoker != null));

		JPopupMenu popupMenu =
				Menus.getViewObjectPopupMenu(
										selectedObjects,
										shell);

		D.assert__3( (popupMenu != null), "Popup is null in showPopupMenu().");

		// Shown only if the popup ended up with items, two pixels right of the requested point.
		if ( (popupMenu != null) && (popupMenu.getComponentCount() > 0) )
			popupMenu.show(	invoker,
							x + 2,
							y + 0);
	}


	static JPopupMenu getTreeObjectPopupMenu(	final ObjectEntryCollection selectedObjects,
												final Shell shell,
												final boolean hideSetAsRootMenuItem)
	{
		JPopupMenu popupMenu = getBasePopupMenu( selectedObjects, shell);

		// The Views submenu is offered only when exactly one object is selected.
		if ( !selectedObjects.hasNoElements() && !selectedObjects.hasMultipleElements() )
		{
			JMenu menuItem = getViewListMenuItem( selectedObjects.getFirstElement(), true, false);
			if ( menuItem != null )
			{
				popupMenu.add( menuItem);
			}
		}
		else
		{
			D.out( "Error, tree selection returned 0 or >1 elements, no view popup menu item added.");
		}

		if ( !hideSetAsRootMenuItem)
		{
			// Set As Root
			JMenuItem menuItem = new JMenuItem();
			Loc.setText( menuItem, Resources.getString( "SetAsRootPopupMenuItemName"));
			menuItem.addActionListener( new ActionListener() {
									public void actionPerformed( final ActionEvent evt)
									{
										// Acts only when exactly one object is selected at the
										// time of the click.
										if ( selectedObjects.hasSingleElement())
											ShellStubs.setAsRoot(selectedObjects.getFirstElement());
									}
								} );
			popupMenu.add( menuItem);
		}

		// add Properties only if page snapins exist for the selection
		DefaultMenuItem menuItem = new DefaultMenuItem();
		Loc.setText( menuItem, Resources.getString( "PropertiesPopupMenuItemName"));
		menuItem.addActionListener( new ActionListener() {
								public void actionPerformed( final ActionEvent evt)
								{
									if ( selectedObjects.hasSingleElement())
									{
										ShellStubs.showDetails(selectedObjects, false);
									}
									else if ( selectedObjects.hasNoElements() )
									{
										D.out( "Trying to show properties with 0 objects selected.");
									}
									else if ( selectedObjects.hasMultipleElements() )
									{
										D.out( "Trying to show properties with more than 1 objects selected.");
									}
								}
							} );
		// Properties is offered only when page snapins exist for the selection.
		if ( Utilities.checkForPageSnapins( selectedObjects))
			popupMenu.add( menuItem);

		changeDefaultMenuItemUI(getDefaultMenuItem(popupMenu));

		cleanPopupMenu( popupMenu);
		return popupMenu;
	}


	static JPopupMenu getViewObjectPopupMenu(	final ObjectEntryCollection selectedObjects,
												final Shell shell)
	{
		JPopupMenu popupMenu = getBasePopupMenu( selectedObjects, shell);

		if ( selectedObjects.hasSingleElement())
		{
			boolean dereferencing = false;
			ObjectEntryCollection realCollection = selectedObjects;
			ObjectEntry firstOE = selectedObjects.getFirstElement();
			// A shortcut is replaced by its target for the rest of the menu. If dereferencing
			// fails, the shortcut itself is used.
			if ( (firstOE != null) && firstOE.getObjectType().isShortcut() )
			{
				dereferencing = true;
				ObjectEntry realOE = ShellStubs.dereferenceShortcut(firstOE);
				if ( realOE != null )
				{
					realCollection = new DefaultObjectEntryCollection( realOE);
				}
				else
				{
					D.out( "Error, ObjectEntry is null trying to dereference shortcut for getting view popup menu, using orignal ObjectEntry");
				}
			}

			final ObjectEntryCollection oeCollection = realCollection;
			final ObjectEntry oe = oeCollection.hasSingleElement() ?
													oeCollection.getFirstElement() :
													null;

			if ( oe != null )
			{
				boolean mayHaveChildren = false;

				// containers get Set As Root and Open below instead
				if ( oe.getObjectType().isContainer() )
				{
					mayHaveChildren = false;
				}
				else
				{
					// if the namespace thinks this object is a container, it may have children
					boolean realContainer;
					realContainer = ShellStubs.isContainer( oe);

					// if we perform filtering and the view for this type of oe is not empty
					// then we may have children
					boolean hasChildren = false;
					if ( !realContainer)
					{
						ResultModifier filterModifier =
												ShellStubs.getFilterResultModifier(oe.getNamespaceUniqueID(),
																					"Current");
						final ViewSnapinContext viewContext =
												new ViewSnapinContext( oe, filterModifier);
						final InitSnapinInfo initInfo =
												new InitSnapinInfo( MainShell.getInstance(),
																	Shell.SNAPIN_VIEW,
																	viewContext);
						initInfo.setTracking( false);
						// Asked only when the namespace does not already report a container.
						hasChildren = Registry.checkSnapins( Scopes.viewCheck(oe), initInfo );
					}

					if ( realContainer || hasChildren )
					{
						mayHaveChildren = true;
					}
					else
					{
						mayHaveChildren = false;
					}
				}

				// View As..
				if ( mayHaveChildren )
				{
					// With possible children, the Views submenu is built with promoteFirst, so
					// choosing a view promotes the object; a Promote item follows.
					JMenu menuItem = getViewListMenuItem( oe, false, true);
					if ( menuItem != null )
					{
						popupMenu.add( menuItem);
					}

					final DefaultMenuItem promoteMenuItem = new DefaultMenuItem();
					Loc.setText( promoteMenuItem, Resources.getString( "PromotePopupMenuItemName"));
					promoteMenuItem.addActionListener( new ActionListener() {
												public void actionPerformed( final ActionEvent evt)
												{
													ShellStubs.promote(oe);
												}
											} );
					popupMenu.add( promoteMenuItem);
				}
				else
				{
					JMenu menuItem = getViewListMenuItem( oe, false, false);
					if ( menuItem != null )
					{
						popupMenu.add( menuItem);
					}
				}

				// if we are dealing with a container (who knows what NS thinks)
				if ( oe.getObjectType().isContainer() )
				{
					// Set As Root
					// note, don't show Set As Root if the container is a shortcut.
					JMenuItem menuItem = null;
					// Set As Root is left out when the selection was a shortcut.
					if ( (menuItem == null) && !dereferencing )
					{
						menuItem = new JMenuItem();
						Loc.setText( menuItem, Resources.getString( "SetAsRootPopupMenuItemName"));
						menuItem.addActionListener( new ActionListener() {
												public void actionPerformed( final ActionEvent evt)
												{
													ShellStubs.setAsRoot(oe);
												}
											} );
						popupMenu.add( menuItem);
					}

					// Open
					menuItem = new DefaultMenuItem();
					Loc.setText( menuItem, Resources.getString( "OpenPopupMenuItemName"));
					menuItem.addActionListener( new ActionListener() {
											public void actionPerformed( final ActionEvent evt)
											{
												// Open resolves a shortcut again when clicked and
												// selects the target in the tree; a failed
												// dereference is only logged.
												if ( oe.getObjectType().isShortcut() )
												{
													ObjectEntry realObject = ShellStubs.dereferenceShortcut(oe);
													if ( realObject != null )
													{
														ShellStubs.setTreeSelection(realObject);
													}
													else
													{
														D.out( "Error, shorcut returned null for real oe for " + oe.getName());
													}
												}
												else
												{
													ShellStubs.setTreeSelection(oe);
												}
											}
										} );
					popupMenu.add( menuItem);
				}

				// Properties
				DefaultMenuItem menuItem = new DefaultMenuItem();
				Loc.setText( menuItem, Resources.getString( "PropertiesPopupMenuItemName"));
				menuItem.addActionListener( new ActionListener() {
										public void actionPerformed( final ActionEvent evt)
										{
											if ( oeCollection.hasSingleElement())
											{
												ShellStubs.showDetails(oeCollection, false);
											}
											else if ( oeCollection.hasNoElements() )
											{
												D.out( "Trying to show properties with 0 objects selected.");
											}
											else if ( oeCollection.hasMultipleElements() )
											{
												D.out( "Trying to show properties with more than 1 objects selected.");
											}
										}
									} );
				// The target collection is used, so page snapins are checked for the dereferenced
				// object.
				if ( Utilities.checkForPageSnapins( oeCollection))
					popupMenu.add( menuItem);
			}
		}

		changeDefaultMenuItemUI(getDefaultMenuItem(popupMenu));

		cleanPopupMenu( popupMenu);
		return popupMenu;
	}

	/**
	 * Builds the snapin-driven part of an object popup. It is returned uncleaned; callers add
	 * their own items and then clean it.
	 */
	static JPopupMenu getBasePopupMenu(	final ObjectEntryCollection selectedObjects,
										final Shell shell)
	{
		// no elements in popup case is an error!
		if ( selectedObjects.hasNoElements())
		{
			// An empty selection asserts and yields an empty popup.
			D.assert__3( false,
				 		"No ObjectEntryies in array passed to getPopupMenu(), returning empty popup menu.");
			return new JPopupMenuPlus();
		}

		ResultModifier currentModifier = null;

		final PopupMenuSnapinContext popupContext =
											new PopupMenuSnapinContext(
														selectedObjects,
														ShellStubs.getTreeSelection());
		final InitSnapinInfo initInfo =
											new InitSnapinInfo(
															MainShell.getInstance(),
															Shell.SNAPIN_POPUP_MENU,
															popupContext);

		// pass1 of snapins, non initialized
		final Array/*TaggedSnapin*/ snapins;
		if ( selectedObjects.hasMultipleElements())
		{
			boolean sameTypes = true;
			final ObjectEntry firstOE = selectedObjects.getFirstElement();
			ObjectEntryEnumeration ooe = selectedObjects.elements();
			final ObjectType baseType = firstOE.getObjectType();

			while( ooe.hasMoreElements())
			{
				if ( ooe.next().getObjectType() != baseType)
				{
					sameTypes = false;
					break;
				}
			}
			Array/*PopupMenuSnapin*/ popupSnapins;
			if ( sameTypes)
			{
				popupSnapins = Registry.getSnapins(
											Scopes.popupMenuMultipleSameTypes(
																		selectedObjects),
											initInfo);
			}
			else
			{
				popupSnapins = Registry.getSnapins(
											Scopes.popupMenuMultipleDifferentTypes(
																		selectedObjects),
											initInfo);
			}
			// do not include any typed menu items
			Array/*TaggedSnapins*/ taggedSnapins = new Array();
			// With several objects selected, snapins are tagged without an icon.
			for ( int i = 0; i < popupSnapins.size(); i++)
			{
				taggedSnapins.add(
							new TaggedSnapin(
										(PopupMenuSnapin)popupSnapins.at(i),
										null));
			}
			snapins = taggedSnapins;
		}
		else
		{
			final ObjectEntry firstOE = selectedObjects.getFirstElement();

			// go through the initalization cycle for the object
			final Icon typeIcon = null;
			Array/*PopupMenuSnapin*/ popupMenuSnapins =
							Registry.getSnapins(
										Scopes.singleSelectionPopupMenu(firstOE),
										initInfo);

			// If the object is a shortcut now get the snapins for the
			// dereferenced item since they are probably not in there yet
			if ( firstOE.getObjectType().isShortcut() )
			{
				// For a shortcut, the target's popup snapins are appended after the shortcut's
				// own.
				Array/*PopupMenuSnapins*/ moreSnapins = getDereferencedPopupMenuSnapins(firstOE);
				combine( popupMenuSnapins, moreSnapins );
			}

			// tag the snapins with the icon for their menu items
			Array/*TaggedSnapins*/ taggedSnapins = new Array();
			for ( int i = 0; i < popupMenuSnapins.size(); i++)
			{
				taggedSnapins.add(
							new TaggedSnapin(
											(PopupMenuSnapin)popupMenuSnapins.at(i),
											typeIcon));
			}
			snapins = taggedSnapins;
			D.assert__2( firstOE != null);
		}

		// first pass.. add menu items at top level
		JPopupMenu newPopup = new JPopupMenuPlus();
		final Array/*TaggedSnapin*/ initedSnapins = initPopupSnapins( snapins, initInfo);
		addTopLevelMenusToPopupMenu( newPopup, initedSnapins, false);
		addLocationMenusToPopupMenu(newPopup, initedSnapins );
		return newPopup;
	}

	// Only popup snapins whose initSnapin returns true are used; one that throws is reported and
	// left out.
	private static Array/*TaggedSnapin*/ initPopupSnapins( final Array/*TaggedSnapin*/ snapins,
															final InitSnapinInfo initInfo)
	{
		final Array/*TaggedSnapin*/ initedSnapins = new Array();
		for ( int i = 0; i < snapins.size(); i++)
		{
			try
			{
				if ( ((TaggedSnapin)snapins.at( i)).snapin.initSnapin( initInfo))
					initedSnapins.add( snapins.at( i));
			}
			catch( Exception exc)
			{
				D.reportSnapinError( exc);
			}
		}
		return initedSnapins;
	}

	/**
	 * Popup for the view itself, with an empty selection and no Actions submenu. The two strings
	 * only select the scope.
	 */
	static JPopupMenu getViewPopupMenu(String pasteEnabled, String snapinsEnabled)
	{
		final ObjectEntry[] selectedObjects = new ObjectEntry[0];
		final PopupMenuSnapinContext popupContext =
											new PopupMenuSnapinContext(
														new DefaultObjectEntryCollection(
														selectedObjects),
														ShellStubs.getTreeSelection());
		final InitSnapinInfo initInfo =
											new InitSnapinInfo(
															MainShell.getInstance(),
															Shell.SNAPIN_POPUP_MENU,
															popupContext);
		final Icon typeIcon = null;
		Array/*PopupMenuSnapin*/ popupMenuSnapins =
						Registry.getSnapins(
									Scopes.viewPopupMenu(pasteEnabled, snapinsEnabled),
									initInfo);
		Array/*TaggedSnapins*/ taggedSnapins = new Array();
		for ( int i = 0; i < popupMenuSnapins.size(); i++)
		{
			taggedSnapins.add( new TaggedSnapin( (PopupMenuSnapin)popupMenuSnapins.at(i), typeIcon));
		}

		JPopupMenu newPopup = new JPopupMenuPlus();
		taggedSnapins = initPopupSnapins( taggedSnapins, initInfo);
		addTopLevelMenusToPopupMenu( newPopup, taggedSnapins, true);
		addLocationMenusToPopupMenu( newPopup, taggedSnapins);
		cleanPopupMenu( newPopup);

		changeDefaultMenuItemUI(getDefaultMenuItem(newPopup));
		return newPopup;
	}

	// returns the first default menuitme in the popup menu or null if none
	static DefaultMenuItem getDefaultMenuItem( final JPopupMenu popup)
	{
		// Depth first: a default item inside an earlier submenu wins over a later top-level one.
		DefaultMenuItem item = null;
		//search thru all menuitems, including submenus, for a default item...
		for (int i =0; i < popup.getComponentCount(); i++)
		{
			final Component comp = popup.getComponent(i);
			if (comp instanceof JMenu)
			{
				item = getDefaultMenuItem((JMenu)comp);
				if (item != null)
					return item;
			}
			else if (comp instanceof DefaultMenuItem)
			{
				return (DefaultMenuItem)comp;
			}
		}

		return null;
	} // end getDefaultMenuItem(JPopupMenu)



	/**
	 * Cleaned with recursed true, so its "%" items are removed.
	 */
	static void cleanViewMenu( final JMenu menu)
	{
		cleanMenu( menu, true);
	} // end cleanViewMenu(JMenu)


	// returns the first default menuitme in the menu or null if none
	private static DefaultMenuItem getDefaultMenuItem( final JMenu curmenu)
	{
		DefaultMenuItem item = null;
		//search thru all menuitems, including submenus, for a default item...
		for (int i =0; i < curmenu.getMenuComponentCount(); i++)
		{
			final Component comp = curmenu.getMenuComponent(i);
			if (comp instanceof JMenu)
			{
				item = getDefaultMenuItem((JMenu)comp);
				if (item != null)
					return item;
			}
			else if (comp instanceof DefaultMenuItem)
			{
				return (DefaultMenuItem)comp;
			}
		}

		return null;
	} // end getDefaultMenuItem(JMenu)



	private static void cleanPopupMenu( final JPopupMenu popup)
	{
		// replace "-" items with separators
		for ( int i = 0; i < popup.getComponentCount(); i++)
		{
			// Top-level "-" items become separators at the same index; submenus are converted by
			// fixSeparators.
			Component comp = popup.getComponentAtIndex( i);
			if ( comp instanceof JMenuItem )
			{
				if ( comp instanceof JMenu )
					fixSeparators( (JMenu)comp);
				else if ( ((JMenuItem)comp).getText().equals( "-") )
				{
					popup.remove(i);
					popup.insert(new JSeparator(), i);
				}
			}
		}

		Component comp = null;

		// don't need a separator as the first item of the popup
		if ( popup.getComponentCount() > 0 )
		{
			// Leading separators are removed until a non-separator is reached or the popup is
			// empty.
			comp = popup.getComponentAtIndex( 0);
			while( (comp != null) && isSeparator( comp) )
			{
				popup.remove(0);
				comp = null;
				if ( popup.getComponentCount() > 0 )
					comp = popup.getComponentAtIndex( 0);
			}
		}

		// don't need a separator as the last item of the popup
		if ( popup.getComponentCount() > 0 )
		{
			// Trailing separators are removed the same way.
			comp = popup.getComponentAtIndex(popup.getComponentCount() - 1);
			while( (comp != null) && isSeparator( comp) )
			{
				popup.remove( popup.getComponentCount() - 1);
				comp = null;
				if ( popup.getComponentCount() > 0 )
					comp = popup.getComponentAtIndex(popup.getComponentCount() - 1);
			}
		}

		// look for doubled up separators and remove them
		// look for placeholders and remove them
		boolean lastItemIsSeparator = false;
		// Doubled separators collapse, with the index stepped back after each removal. A top-level
		// "%" submenu is removed, as is an Actions submenu that got no items. Other submenus are
		// cleaned with recursed false.
		for ( int i = 0; i < popup.getComponentCount(); i++)
		{
			comp = popup.getComponentAtIndex( i);
			if ( isSeparator( comp) )
			{
				if ( lastItemIsSeparator)
				{
					popup.remove( i);
					i--;
				}
				lastItemIsSeparator = true;
			}
			else
			{
				lastItemIsSeparator = false;
				if ( comp instanceof JMenu )
				{
					JMenu comp2 = (JMenu)comp;
					if ( comp2.getText().equals("%") ) // placeholder!
					{
						popup.remove( i);
						i--;
					}
					else if ( (comp2.getMenuComponentCount() == 0)
						&& (comp2.getActionCommand() != null)
						&& (comp2.getActionCommand().equals( "Actions")) )
					{
						popup.remove( i);
						i--;
					}
					else
					{
						cleanMenu( comp2, false);
					}
				}
			}
		}
	}


	// remove the placeholders, trim extra separators and disable empty menus
	private static void cleanMenuBar( JMenuBar menubar)
	{
		// replace "-" items with separators
		for ( int i = 0; i < menubar.getMenuCount(); i++)
		{
			// "-" items at every depth become separators first, since isSeparator recognizes only
			// JSeparator.
			fixSeparators( menubar.getMenu( i));
		}


		// get rid of placeholders and any empty menus, mark as not enabled
		for ( int i = 0; i < menubar.getMenuCount(); i++)
		{
			// Top-level "%" menus are removed. Other menus are cleaned with recursed true; one
			// left without items stays on the bar but disabled.
			JMenu comp = menubar.getMenu( i);
			if ( comp.getText().equals( "%") )
			{
				menubar.remove( i);
				i--;
			}
			else
			{
				cleanMenu( comp, true);
				if ( comp.getMenuComponentCount() == 0)
					comp.setEnabled( false);
			}
		}
	}


	private static void fixSeparators( final JMenu menu)
	{
		for ( int i = 0; i < menu.getMenuComponentCount(); i++)
		{
			Component comp = menu.getMenuComponent(i);
			if ( comp instanceof JMenuItem)
			{
				if ( comp instanceof JMenu)
					fixSeparators( (JMenu)comp);
				else if ( ((JMenuItem)comp).getText().equals( "-") )
				{
					menu.remove( i);
					// The separator takes the same index, so the loop continues with the next
					// item.
					menu.insertSeparator( i);
				}
			}
		}
	}


	// remove the placeholders, trim extra separators and disable empty menus
	private static void cleanMenu( final JMenu menu, boolean recursed)
	{
		if ( menu == null)
			return;

		// don't put separators at the start of the menu
		// or put two separators next to each other
		// or leave a separator at the end of the menu
		Component comp = null;
		if ( menu.getMenuComponentCount() > 0)
		{
			int offset = 0;
			comp = menu.getMenuComponent( offset);
			// Leading separators are removed, but "%" items are stepped over rather than removed,
			// so a separator behind a leading placeholder is still trimmed: [%, -, A] becomes [%,
			// A].
			while( (comp != null) && ((isSeparator( comp)) || (isPlaceholder( comp))))
			{
				if ( isPlaceholder( comp))
				{
					offset++;
				}
				else
				{
					menu.remove( offset);
				}
				comp = null;
				if ( menu.getMenuComponentCount() > offset)
					comp = menu.getMenuComponent( offset);
			}
		}
		if ( menu.getMenuComponentCount() > 0)
		{
			int offset = menu.getMenuComponentCount() - 1;

			comp = menu.getMenuComponent(offset);
			// Same trim from the end. The offset moves down after every removal or skipped
			// placeholder, and the loop stops below zero, so a menu holding only separators and
			// placeholders keeps just the placeholders.
			while( (comp != null) && ((isSeparator( comp)) || (isPlaceholder( comp))))
			{
				if ( isPlaceholder( comp))
				{
					offset--;
				}
				else
				{
					menu.remove( offset--);
				}
				comp = null;
				if ( menu.getMenuComponentCount() > 0 && offset >= 0)
					comp = menu.getMenuComponent(offset);
			}
		}


		// look for doubled up separators and remove them
		// look for placeholders and remove them
		boolean lastItemIsSeparator = false;
		// Runs of separators collapse to one. The index steps back after each removal so that the
		// component shifted into that slot is examined too.
		for ( int i = 0; i < menu.getMenuComponentCount(); i++)
		{
			comp = menu.getMenuComponent( i);
			if ( isSeparator( comp) )
			{
				if ( lastItemIsSeparator)
				{
					menu.remove( i);
					i--;
				}
				lastItemIsSeparator = true;
			}
			else
			{
				boolean previousIsSeparator = lastItemIsSeparator;
				lastItemIsSeparator = false;
				if ( comp instanceof JMenuItem )
				{
					if ( (comp instanceof JMenu) && (comp != menu) )
					{
						JMenu comp2 = (JMenu)comp;
						// Empty submenus stay in place but are disabled. Submenus are cleaned with
						// recursed false, so their "%" items are kept; only a menu cleaned with
						// recursed true drops them.
						if ( comp2.getMenuComponentCount() == 0)
							comp2.setEnabled( false);
						else
							cleanMenu( comp2, false);
					}
					else if ( recursed && ((JMenuItem)comp).getText().equals( "%") ) // placeholder!
					{
						menu.remove( i);
						i--;
						// a removed placeholder does not break a run of separators
						lastItemIsSeparator = previousIsSeparator;
					}
				}
			}
		}
	}


	private static int indexOfPlaceHolder( final JMenu menu)
	{
		for ( int i = 0; i < menu.getMenuComponentCount(); i++)
		{
			// getItem gives null for non-items such as separators. When no "%" item exists, the
			// count is returned so that insert appends.
			AbstractButton button = menu.getItem( i);
			if ( button != null )
			{
				if ( button.getText().equals( "%") )
				{
					return i;
				}
			}
		}
		return menu.getMenuComponentCount();
	}


	private static void removePlaceHolder( final JMenu menu)
	{
		for ( int i = 0; i < menu.getMenuComponentCount(); i++)
		{
			JMenuItem button = menu.getItem( i);
			if ( button != null )
			{
				if ( button.getText().equals( "%") )
				{
					menu.remove( button);
				}
			}
		}
	}


	/**
	 * Only JSeparator instances count; "-" items qualify only after conversion.
	 */
	private static boolean isSeparator(	final Component comp)
	{
		if ( comp instanceof JSeparator )
		{
			return true;
		}

		return false;
	}


	/**
	 * Any menu item, submenus included, whose text is exactly "%".
	 */
	private static boolean isPlaceholder(	final Component comp)
	{
		if ( comp instanceof JMenuItem)
		{
			if ( ((JMenuItem)comp).getText().equals( "%") )
			{
				return true;
			}
			else
			{
				return false;
			}
		}
		else
		{
			return false;
		}
	}


	// add the top-level menus in the exact order that the snapins placeholders appear
	private static void addTopLevelMenusToMenuBar(	JMenuBar newMenuBar,
													final Array/*snapin*/ snapins)
	{
		final Array/*menu*/ placeholderMenuItems = new Array();
		final Array/*menu*/ allKnownMenus = new Array();
		for ( int j = 0; j < snapins.size(); j++)
		{
			final MenuSnapin snapin = (MenuSnapin)snapins.at( j);
			int currentOffset = 0;
			boolean atFront = false;
			String menuLoc = "";
			try
			{
				// If getMenuLocation throws, menuLoc stays "" and the snapin is treated as
				// supplying top-level menus.
				menuLoc = snapin.getMenuLocation();
			}
			catch( Exception exc)
			{
				D.reportSnapinError( exc);
			}
			// if this has no menu location, it is a top-level menu
			if ( menuLoc.equals("") )
			{
				JMenuItem menuItems[] = new JMenuItem[0];
				try
				{
					menuItems = snapin.getMenuItems();
				}
				catch( Exception exc)
				{
					D.reportSnapinError( exc);
				}
				if ( menuItems == null)
					menuItems = new JMenuItem[0];

				// for each top-level menu item
				for ( int i = 0; i < menuItems.length; i++)
				{
					// a placeholder starts deferring the following menus
					if ( menuItems[i].getText().equals( "%"))
					{
						// only a placeholder of the very first snapin
						// defers its following menus to the end
						if ( j == 0)
						{
							// A "%" from any snapin but the first falls through without effect; it
							// is neither added nor starts deferring.
							atFront = true;
							continue;
						}
					}
					else if ( menuItems[i] instanceof JMenu )
					{
						// Menus are recorded as known before being placed, so the location pass
						// below finds them whether or not they were deferred.
						allKnownMenus.add( menuItems[i]);
						// the placeholder marks deferred operation
						// notice that all menu items are inserted while the
						// placeholder is processed
						if ( atFront )
						{
							// Only the first snapin can defer, and currentOffset counts up from
							// zero, so deferred menus keep their order: [%, Tools, Help] defers
							// [Tools, Help].
							placeholderMenuItems.insert( currentOffset++, menuItems[i]);
						}
						else
						{
							addToMenuUnlessExists( allKnownMenus, newMenuBar, (JMenu)menuItems[i]);
						}
					}
					else
					{
						D.assert__3( false, "Error! JMenuItem returned from main menu snapin not a JMenu");
					}
				}
			}
		}

		// Second pass: the first segment of every location path must exist as a top-level menu;
		// missing ones are created here, after the direct menus and before the deferred ones.
		for ( int j = 0; j < snapins.size(); j++)
		{
			final MenuSnapin snapin = (MenuSnapin)snapins.at( j);
			String menuLoc = "";
			try
			{
				menuLoc = snapin.getMenuLocation();
				if ( menuLoc.equals( "Actions") )
				{
					// A bare "Actions" location becomes "File%Actions", so these items land in an
					// Actions submenu of File rather than in a top-level Actions menu.
					menuLoc = "File%" + menuLoc;
				}
			}
			catch( Exception exc)
			{
				D.reportSnapinError( exc);
			}

			// if this snapin add menu items at the top level
			if ( !menuLoc.equals("") )
			{
				final StringTokenizer strtok = new StringTokenizer( menuLoc, "%");
				if ( strtok.hasMoreTokens() )
				{
					String menuName = strtok.nextToken();

					// check to see if a top-level menu already
					// exists for this snapin

					// look for existing menus in the array
					boolean found = false;
					for ( int i = 0; (found == false ) && (i < allKnownMenus.size()); i++)
					{
						if ( ((JMenu)allKnownMenus.at( i)).getActionCommand().equals( menuName) )
						{
							found = true;
						}
					}

					// if no existing menu was found, add this one at the top level
					if ( !found)
					{
						JMenuPlus newMenu = new JMenuPlus( menuName);
						allKnownMenus.add( newMenu);
						newMenuBar.add( newMenu);
					}
				}
			}
		}

		// flush the deferred items
		for ( int i = 0; i < placeholderMenuItems.size(); i++)
		{
			// Deferred menus go last, after menus created for location paths, and still merge into
			// a known menu with the same action command.
			addToMenuUnlessExists( allKnownMenus, newMenuBar, (JMenu)placeholderMenuItems.at( i));
		}
	}

	private static void addToMenuUnlessExists(	final Array/*menus*/ allKnownMenus,
												JMenuBar newMenuBar,
												JMenu newMenu)
	{
		boolean addIt = true;

		for ( int i = 0; (addIt == true) && (i < allKnownMenus.size()); i++)
		{
			final JMenu oldMenu = (JMenu)allKnownMenus.at( i);
			// allKnownMenus already holds newMenu itself, hence the identity test; a null or empty
			// action command never merges. On a match the items move into the first matching menu
			// and newMenu is not added to the bar.
			if (	(oldMenu != newMenu) &&
					(oldMenu.getActionCommand() != null) &&
					!oldMenu.getActionCommand().equals("") &&
					oldMenu.getActionCommand().equals( newMenu.getActionCommand()))
			{
				Component comps[] = newMenu.getMenuComponents();
				for ( int j = 0; j < comps.length; j++)
				{
					oldMenu.add( comps[j]);
				}
				D.out( "found");
				addIt = false;
			}
		}

		if ( addIt )
			newMenuBar.add( newMenu);
	}


	private static void addLocationMenusToMenuBar( JMenuBar newMenuBar, final Array/*snapin*/ snapins)
	{
		// add the items that are to be dropped at a specified location
		nextSnapin:
		for ( int j = 0; j < snapins.size(); j++)
		{
			final MenuSnapin snapin = (MenuSnapin)snapins.at( j);
			String menuLoc = "";
			try
			{
				menuLoc = snapin.getMenuLocation();
				if ( menuLoc.equals( "Actions") )
				{
					// This rewrite must match the one in addTopLevelMenusToMenuBar, or the
					// top-level menu created there would not be the one searched here.
					menuLoc = "File%" + menuLoc;
				}
			}
			catch( Exception exc)
			{
				D.reportSnapinError( exc);
			}

			// for all of the snapins that defined a location
			if ( !menuLoc.equals("") )
			{
				JMenuItem menuItems[] = new JMenuItem[0];
				try
				{
					menuItems = snapin.getMenuItems();
				}
				catch( Exception exc)
				{
					D.reportSnapinError( exc);
				}
				if ( menuItems == null)
					menuItems = new JMenuItem[0];

				// Locations are paths split on "%": "File%New" puts the items into the New submenu
				// of File. Empty segments are skipped by the tokenizer.
				final StringTokenizer strtok = new StringTokenizer( menuLoc, "%");
				if ( strtok.hasMoreTokens() )
				{
					// get the top-level menu that this snapin wants to add
					// it's menu items to
					String menuName = strtok.nextToken();

					//search the top of this menu bar for the menu that the
					// snapin has asked for
					boolean found = false;
					JMenu curMenu = null;
					for ( int i = 0, cnt = newMenuBar.getMenuCount(); (found == false ) && (i < cnt); i++)
					{
						curMenu = newMenuBar.getMenu( i);
						if ( curMenu.getActionCommand().equals( menuName) )
						{
							found = true;
						}
						else
						{
							curMenu = null;
						}
					}

					// if we did not find a top-level menu matching the browse location,
					// create a top-level menu now
					if ( curMenu == null )
					{
						// A location naming an unknown top-level menu creates that menu at the end
						// of the bar.
						curMenu = new JMenuPlus( menuName);
						newMenuBar.add(curMenu);
					}

					boolean placeholder = true; // all top-levels start with plceholder
					while( strtok.hasMoreTokens())
					{
						// now get the name of the next part of the path
						String curName = strtok.nextToken();

						// search this menu for a matching menu item
						int len = curMenu.getMenuComponentCount();
						found = false;
						JMenu menuItem = null;
						for ( int i = 0; (found == false ) && (i < len); i++)
						{
							AbstractButton item = curMenu.getItem( i);
							if ( item != null )
							{
								if ( item.getActionCommand().equals( curName) )
								{
									// A path segment naming a plain item cannot hold children, so
									// this snapin is skipped entirely and none of its items are
									// added.
									if ( !(item instanceof JMenu) )
									{
										D.assert__3( false,
												 "Invalid menu location in snapin " + snapin.getSnapinName());
										// skip this snapin's items
										continue nextSnapin;
									}
									found = true;
									menuItem = (JMenu)item;
								}
								else
								{
									menuItem = null;
								}
							}
							else
							{
								menuItem = null;
							}
						}

						// if this menu hierachy does not yet exist, add it
						if ( menuItem == null )
						{
							// make the menu item and use the text in the name column
							menuItem = new JMenuPlus( curName);
							// only insert the new menu if all of the snapins previous
							// to this one have not yet been added *or* a previous menu
							// item in this loop
							if ( placeholder )
								curMenu.insert( menuItem, indexOfPlaceHolder( curMenu));
							else
								curMenu.add( menuItem);
						}

						// move to the next menu in the menu path
						curMenu = menuItem;
						// Only the top-level menu is searched for a "%" insertion point; submenus
						// created deeper in the path, and items put into them, are appended.
						placeholder = false; // only top-level has placeholder
					}

					// add these menu items to the new or exisiting menu...
					// if this snapin and all previous have not yet been added, insert
					if ( placeholder )
					{
						// Items go in front of the top-level menu's "%" item, in their given
						// order. With File = [Open, %, Exit] and items [A, B], File becomes [Open,
						// A, B, %, Exit]. If there is no "%" item, the index is the item count and
						// the items are appended.
						int index = indexOfPlaceHolder( curMenu);
						for ( int i = 0; i < menuItems.length; i++)
						{
							curMenu.insert( menuItems[i], index++);
						}
					}
					else
					{
						for ( int i = 0; i < menuItems.length; i++)
						{
							curMenu.add( menuItems[i]);
						}
					}
				}
				else
				{
					// Reached for a location made only of "%" characters, such as "%%", which
					// yields no tokens.
					D.assert__3( false, "Invalid menu location in snapin " + snapin.getSnapinName());
				}
			}
		}
	}



	private static void addTopLevelMenusToPopupMenu(
								JPopupMenu newPopup,
								final Array/*TaggedSnapin*/ snapins,
								final boolean skipActions)
	{
		final Array/*menu*/ placeholderMenuItems = new Array();
		final Array/*menu*/ allKnownMenus = new Array();

		if ( !skipActions )
		{
			// Unless skipActions is set, an Actions submenu is registered as known and queued
			// first among the deferred items. It then lands after all direct items and created
			// menus, and "Actions" locations resolve to it. If it stays empty, cleanPopupMenu
			// removes it.
			AbstractButton menuItem = new JMenuPlus();
			Loc.setText( menuItem, Resources.getString( "ActionsMenuItemName"));
			menuItem.setActionCommand( "Actions");
			allKnownMenus.add( menuItem);
			placeholderMenuItems.add( menuItem);
		}

		// add the top-level popup menus in the exact order that
		// each snapin asked for thier menus to go in
		for ( int j = 0; j < snapins.size(); j++)
		{
			final PopupMenuSnapin snapin = ((TaggedSnapin)snapins.at( j)).snapin;
			int currentOffset = 0;
			boolean atFront = false;
			String menuLoc = "";
			try
			{
				menuLoc = snapin.getMenuLocation();
			}
			catch( Exception exc)
			{
				D.reportSnapinError( exc);
			}

			// if this snapin did not define a location it asked for the top level menu
			if ( menuLoc.equals("") )
			{
				JMenuItem menuItems[] = new JMenuItem[0];
				try
				{
					menuItems = snapin.getMenuItems();
				}
				catch( Exception exc)
				{
					D.reportSnapinError( exc);
				}
				if ( menuItems == null)
					menuItems = new JMenuItem[0];

				// for all of the top-level menu items of this snapin;
				// separators will still be processed correctly if they
				// are defined
				for ( int i = 0; i < menuItems.length; i++)
				{
					// set the snapin's icon, if any, on the menu item
					Icon icon = ((TaggedSnapin)snapins.at( j)).icon;
					// The tag's icon replaces any icon the item had, with the text kept to its
					// right.
					if ( icon != null )
					{
						menuItems[i].setIcon( icon);
						menuItems[i].setHorizontalTextPosition( SwingConstants.RIGHT);
					}

					// a placeholder starts deferring the following items
					if ( menuItems[i].getText().equals( "%") )
					{
						// only a placeholder of the first snapin defers
						// its following items to the end
						if ( j == 0)
						{
							// As in the menu bar, only the first snapin's "%" defers its following
							// items. A "%" from a later snapin is dropped.
							atFront = true;
							continue;
						}
					}
					else
					{
						// the placeholder marks deferred operation
						// notice that all menu items are inserted while the
						// placeholder is processed
						allKnownMenus.add( menuItems[i]);
						if ( atFront )
						{
							placeholderMenuItems.add( menuItems[i]);
						}
						else
						{
							newPopup.add( menuItems[i]);
						}
					}
				}
			}
		}

		for ( int j = 0; j < snapins.size(); j++)
		{
			final PopupMenuSnapin snapin = ((TaggedSnapin)snapins.at( j)).snapin;
			String menuLoc = "";
			try
			{
				menuLoc = snapin.getMenuLocation();
			}
			catch( Exception exc)
			{
				D.reportSnapinError( exc);
			}

			// if this snapin add menu items at the top level
			if ( !menuLoc.equals("") )
			{
				// place this menu item at the location defined by this snapin
				final StringTokenizer strtok = new StringTokenizer( menuLoc, "%");
				if ( strtok.hasMoreTokens() )
				{
					// make this menu item a top-level item
					String menuName = strtok.nextToken();

					// check to see if a top-level menu already
					// exists for this snapin
					boolean found = false;
					for ( int i = 0; (found == false ) && (i < allKnownMenus.size()); i++)
					{
						JMenuItem temp  = (JMenuItem)allKnownMenus.at( i);
						// Only submenus count as an existing location; a plain item with the same
						// name does not stop a new menu being created.
						if ( temp instanceof JMenu)
						{
							if ( ((JMenu)temp).getActionCommand().equals( menuName) )
							{
								found = true;
							}
						}
					}

					// if no existing menu was found, add this one at the top level
						if ( !found)
						{
							JMenuPlus newMenu = new JMenuPlus( menuName);
							allKnownMenus.add( newMenu);
							newPopup.add( newMenu);
						}
				}
			}
		}

		// flush the deferred items
		for ( int i = 0; i < placeholderMenuItems.size(); i++)
		{
			// Deferred items, starting with the Actions submenu when present, follow everything
			// added above.
			newPopup.add( (JMenuItem)placeholderMenuItems.at( i));
		}
	}



	// add the items that are to be dropped at a specified location
	private static void addLocationMenusToPopupMenu( JPopupMenu newPopup, final Array/*TaggedSnapins*/ snapins)
	{
		nextSnapin:
		for ( int j = 0; j < snapins.size(); j++)
		{
			final PopupMenuSnapin snapin = ((TaggedSnapin)snapins.at( j)).snapin;
			String menuLoc = "";
			try
			{
				menuLoc = snapin.getMenuLocation();
			}
			catch( Exception exc)
			{
				D.reportSnapinError( exc);
			}
			// Popups do not rewrite "Actions"; it resolves to the Actions submenu built in
			// addTopLevelMenusToPopupMenu.
			if ( !menuLoc.equals("") )
			{
				JMenuItem menuItems[] = new JMenuItem[0];
				try
				{
					menuItems = snapin.getMenuItems();
				}
				catch( Exception exc)
				{
					D.reportSnapinError( exc);
				}
				if ( menuItems == null)
					menuItems = new JMenuItem[0];

				// set the snapin's icon, if any, on its items
				for ( int i = 0; i < menuItems.length; i++)
				{
					Icon icon = ((TaggedSnapin)snapins.at( j)).icon;
					if ( icon != null )
					{
						menuItems[i].setIcon( icon);
						menuItems[i].setHorizontalTextPosition( SwingConstants.RIGHT);
					}
				}

				final StringTokenizer strtok = new StringTokenizer( menuLoc, "%");
				if ( strtok.hasMoreTokens() )
				{
					String menuName = strtok.nextToken();
					JMenu curMenu = null;
					int len = newPopup.getComponentCount();
					// The first segment is matched only against top-level submenus; plain items
					// with the same name are passed over.
					for ( int i = 0; (curMenu == null ) && (i < len); i++)
					{
						if ( newPopup.getComponentAtIndex( i) instanceof JMenu )
						{
							curMenu = (JMenu)newPopup.getComponent( i);
							if ( curMenu.getActionCommand().equals( menuName) )
							{
								break;
							}
							curMenu = null;
						}
					}

					if ( curMenu == null )
					{
						curMenu = new JMenuPlus( menuName);
						newPopup.add( curMenu);
					}

					boolean placeholder = true; // all top-levels start with plceholder
					while( strtok.hasMoreTokens())
					{
						// now get the name of the next part of the path
						String curName = strtok.nextToken();
						len = curMenu.getMenuComponentCount();
						boolean found = false;
						JMenu menuItem = null;
						for ( int i = 0; (found == false ) && (i < len); i++)
						{
							AbstractButton item = curMenu.getItem( i);
							if ( item != null )
							{
								if ( item.getActionCommand().equals( curName) )
								{
									if ( !(item instanceof JMenu) )
									{
										// As in the menu bar, a path through a plain item skips
										// all of this snapin's items.
										D.assert__3( false,
												 "Invalid menu location in snapin " + snapin.getSnapinName());
										// skip this snapin's items
										continue nextSnapin;
									}
									found = true;
									menuItem = (JMenu)item;
								}
								else
								{
									menuItem = null;
								}
							}
							else
							{
								menuItem = null;
							}
						}

						if ( menuItem == null )
						{
							// make the menu item and use the text in the name column
							menuItem = new JMenuPlus( curName);
							if ( placeholder )
								curMenu.insert( menuItem, indexOfPlaceHolder( curMenu));
							else
								curMenu.add( menuItem);
						}

						curMenu = menuItem;
						placeholder = false;
					}
					// Top-level locations insert before the "%" item if one exists, otherwise at
					// the end.
					if ( placeholder )
					{
						int index = indexOfPlaceHolder( curMenu);
						for ( int i = 0; i < menuItems.length; i++)
						{
							curMenu.insert( menuItems[i], index++);
						}
					}
					else
					{
						for ( int i = 0; i < menuItems.length; i++)
						{
							curMenu.add( menuItems[i]);
						}
					}
				}
				else
				{
					D.assert__3( false, "Invalid menu location in snapin " + snapin.getSnapinName());
				}
			}
		}
	}


	/**
	 * Returns null when no view snapin matches oe, so callers must check. The view items are built
	 * on the first open, and only once.
	 */
	private static JMenu getViewListMenuItem(
							final ObjectEntry oe,
							final boolean inTree,
							final boolean promoteFirst)
	{
		final JMenuPlus nsMenu2 = new JMenuPlus();
		Loc.setText( nsMenu2, Resources.getString( "ViewsPopupMenuItemName"));
		nsMenu2.setName( "Views");


		// Only show this menu item if there are any
		// view snapins registered for this object
		ResultModifier filterModifier =
						ShellStubs.getFilterResultModifier(oe.getNamespaceUniqueID(),
															"Current");
		final ViewSnapinContext viewContext =
						new ViewSnapinContext( oe, filterModifier);
		final InitSnapinInfo initInfo =
						new InitSnapinInfo( null,
									null,
									viewContext);
		initInfo.setTracking( false);
		final Scope[] scopes;
		if ( Registry.checkSnapins( scopes = Scopes.view( oe), initInfo))
		{
			nsMenu2.setRealMenuListener( new MenuListener()
					{
						boolean added = false;
						public void menuSelected( MenuEvent e)
						{
							//To allow this logic only once...
							if (!added)
							{
								// The scopes from the check above are reused, so the menu lists
								// the same view snapins.
								final Array/*view*/ viewSnapins =
												Registry.getSnapins(
																scopes,
																initInfo);
								final Array/*JMenuItem*/ viewMenuItems = new Array();
								int numberAdded = 0;
								for ( int viewIndex = 0; viewIndex < viewSnapins.size(); viewIndex++)
								{
									final ViewSnapin snapin = (ViewSnapin)viewSnapins.at( viewIndex);
									final String viewUniqueId = snapin.getUniqueID();
									String viewMenuName = "";
									try
									{
										viewMenuName = snapin.getViewMenuName();
									}
									catch( Exception exc)
									{
										D.reportSnapinError( exc);
									}

									// if this is a eligible view for this objectentry
									if ( (viewUniqueId != null) && (viewMenuName != null) && !viewMenuName.equals(""))
									{
										if ( true)
										{
											numberAdded++;
									
											JMenuItem viewMenuItem = new JMenuItem();
											Loc.setText( viewMenuItem, viewMenuName);
											viewMenuItem.setActionCommand( viewUniqueId);
											viewMenuItems.add( viewMenuItem);

											viewMenuItem.addActionListener( new ActionListener()
													{
														public void actionPerformed( final ActionEvent evt)
														{
															// In the tree and in the default case the object is
															// selected before switching the view; with
															// promoteFirst it is promoted instead.
															if ( inTree)
															{
																ShellStubs.setTreeSelection(oe);
																ShellStubs.setCurrentView(viewUniqueId);
															}
															else if ( promoteFirst)
															{
																ShellStubs.promote(oe);
																ShellStubs.setCurrentView(viewUniqueId);
															}
															else
															{
																ShellStubs.setTreeSelection(oe);
																ShellStubs.setCurrentView(viewUniqueId);
															}
														}
													} );

											nsMenu2.add( viewMenuItem);
										}
									}
								}
								added = true;
							}
						}
						public void menuDeselected( MenuEvent e)
						{
						}
						public void menuCanceled( MenuEvent e)
						{
						}
					} );

			return nsMenu2;
		}
		else
		{
			return null;
		}
	}


	/**
	 * Makes the font bold, or adds italic if it is already bold; family and size are kept.
	 */
	private static void changeDefaultMenuItemUI(final DefaultMenuItem defaultMI)
	{
		if (defaultMI != null)
		{
			//Bold the default menu item, or italicize it if it is already bold.
			Font font = defaultMI.getFont();
			if (font.isBold())
			{
				font = new Font(font.getName(), font.getStyle() | Font.ITALIC, font.getSize());
				defaultMI.setFont(font);
			}
			else
			{
				font = new Font(font.getName(), font.getStyle() | Font.BOLD, font.getSize());
				defaultMI.setFont(font);
			}
		}
	} // end changeDefaultMenuItemUI(DefaultMenuItem)


	private static Array/*PopupMenuSnapin*/ getDereferencedPopupMenuSnapins( final ObjectEntry shortcutOE)
	{
		final ObjectEntry realOE = ShellStubs.dereferenceShortcut(shortcutOE);

		// Returns an empty array if dereferencing fails, so nothing is combined.
		if ( realOE == null )
		{
			D.out( "Dereferenced shortcut is null while getting popup menus for " + shortcutOE.getName());
			return new Array();
		}

		ObjectEntryCollection col = new DefaultObjectEntryCollection( realOE);
		final PopupMenuSnapinContext popupContext =
										new PopupMenuSnapinContext(
													new DefaultObjectEntryCollection(
																	realOE),
																	ShellStubs.getTreeSelection());
		final InitSnapinInfo initInfo =
										new InitSnapinInfo(
														MainShell.getInstance(),
														Shell.SNAPIN_POPUP_MENU,
														popupContext);
		return Registry.getSnapins(
									Scopes.singleSelectionPopupMenu(realOE),
									initInfo);

	}


	/**
	 * Appends source to target in order, without dropping duplicates.
	 */
	private static void combine(
					final Array/*PopupMenuSnapin or TaggedSnapin*/ target,
					final Array/*PopupMenuSnapin or TaggedSnapin*/ source)
	{
		for ( int i = 0; i < source.size(); i++)
		{
			target.add(source.at(i));
		}
	}
}

/*
 * Builds the console's main menu bar as a menu snap-in and keeps some items enabled or disabled to
 * match the shell's state. initSnapin must run first: it stores the shell and registers for
 * selection events, and every setup method dereferences that shell. getMenuItems then builds File,
 * Edit, View, a bare placeholder menu, Tools and Help. While doing so it fills the item fields
 * that the menu listeners and selectionChanged later toggle. The listeners check the shell's
 * selection, its tree selection or its re-rooting each time a menu opens. shutdownSnapin detaches
 * the view listener and the selection listener.
 */
package com.novell.application.console.consolesnapins;

import com.novell.application.aboutdlg.AboutDlg;
import com.novell.application.aboutdlg.AboutSnapinsDlg;
import com.novell.application.console.shell.ConsoleShell;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.JMenuPlus;
import com.novell.application.console.snapin.MenuSnapin;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryCollection;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.ShellSelectionEvent;
import com.novell.application.console.snapin.ShellSelectionListener;
import com.novell.application.console.snapin.Snapin;
import com.novell.application.console.snapin.scope.NamespaceScope;
import com.novell.application.console.snapin.scope.NamespaceTypeScope;
import com.novell.application.console.snapin.scope.PreferenceScope;
import com.novell.utility.localization.Loc;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

public class ConsoleMenu implements MenuSnapin, ShellSelectionListener
{

	/**
	 * Text of the place-holder items added to the File, Edit, View and Tools menus, and of the
	 * bare top-level menu at index 3 of getMenuItems.
	 */
	private static final String			MENU_PLACEHOLDER			= "%";
	private static final String			SNAPIN_NAME					= ConsoleResources.getString("MainMenuNameKey");
	private static final String			SNAPIN_DESCRIPTION			= ConsoleResources.getString("MainMenuDescriptionKey");

	private static final String			FILE_MENU_KEY_NAME			= "File";
	private static final String			NEW_MENU_KEY_NAME			= "New";
	private static final String			ACTIONS_MENU_KEY_NAME		= "Actions";
	private static final String			EDIT_MENU_KEY_NAME			= "Edit";
	private static final String			VIEW_MENU_KEY_NAME			= "View";
	private static final String			TOOLS_MENU_KEY_NAME			= "Tools";
	private static final String			HELP_MENU_KEY_NAME			= "Help";

	InitSnapinInfo						info;
	Shell								shell;
	/**
	 * Built in setupViewMenu and toggled by selectionChanged, so selection events must not reach
	 * this snap-in before getMenuItems has run.
	 */
	JMenuItem							setAsRoot;
	JMenu								viewMenu;
	JMenuItem							fileProperties;
	JMenuItem							goUpOneLevel;
	JMenuItem							showMyWorld;
	JCheckBoxMenuItem					showDescriptionBar;
	JMenuItem							viewFilter;
	JMenuItem							editFind;
	/**
	 * Kept so shutdownSnapin can remove it from viewMenu.
	 */
	MenuListener						viewMenuListener;
	MenuListener						editMenuListener;
	MenuListener						fileMenuListener;

	/*----------------------------------------------------------------------
	 *    Snapin methods
	----------------------------------------------------------------------*/
	public String getSnapinName()
	{
		return SNAPIN_NAME;
	}

	public String getSnapinDescription()
	{
		return SNAPIN_DESCRIPTION;
	}

	/**
	 * Always reports success. The shell is cached here because the menu builders and listeners all
	 * go through it.
	 */
	public boolean initSnapin( InitSnapinInfo info )
	{
		this.info = info;
		shell = info.getShell();
		shell.addShellSelectionListener( this );
		return true;
	}

	public void shutdownSnapin()
	{
		// Both null checks cover a shutdown that happens before getMenuItems ever built the View
		// menu.
		if( viewMenuListener != null )
		{
			if( viewMenu != null )
			{
				viewMenu.removeMenuListener( viewMenuListener );
			}
		}
		shell.removeShellSelectionListener( this );
	}

	/*----------------------------------------------------------------------
	 *    MenuSnapin methods
	----------------------------------------------------------------------*/
	public JMenuItem[] getMenuItems()
	{
		// Six top-level entries in fixed order. Slot 3 is a JMenuPlus whose only content is the
		// "%" text, placed between View and Tools.
		JMenuItem m[] = new JMenuItem[6];
		m[0] = setupFileMenu();
		m[1] = setupEditMenu();
		m[2] = setupViewMenu();
		m[3] = new JMenuPlus( MENU_PLACEHOLDER );
		m[4] = setupToolsMenu();
		m[5] = setupHelpMenu();
		return m;
	}

	private JMenu setupFileMenu()
	{
		JMenu m = new JMenuPlus();
		Loc.setText( m, ConsoleResources.getString("FileMenuKey"));
		m.setActionCommand( FILE_MENU_KEY_NAME );

		JMenu nmm = new JMenuPlus();
		Loc.setText( nmm, ConsoleResources.getString("NewMenuKey"));
		nmm.setActionCommand( NEW_MENU_KEY_NAME );
		m.add( nmm );

		// add pop up menu place holder
		m.add( new JMenuItem( MENU_PLACEHOLDER ));

		// Properties is enabled only when exactly one object is selected, that object is not the
		// "ShellRoot" namespace object, and the shell reports page snap-ins for the selection. For
		// example, two selected objects disable it, and so does a single ShellRoot object.
		fileMenuListener = new MenuListener()
		{
			public void menuSelected( MenuEvent e )
			{
				ObjectEntryCollection collection = shell.getCurrentSelections();
				// hasSingleElement is tested first, so getFirstElement is only reached when there
				// is exactly one element.
				if( !collection.hasSingleElement() ||
						collection.getFirstElement().getNamespaceUniqueID().equals( "ShellRoot" ))
				{
					fileProperties.setEnabled( false );
					return;
				}
				if( shell.checkForPageSnapins( collection ))
					fileProperties.setEnabled( true );
				else
					fileProperties.setEnabled( false );
			}

			public void menuDeselected( MenuEvent e )
			{}

			public void menuCanceled( MenuEvent e )
			{}
		};

		// The listener is registered before fileProperties exists. This works because menuSelected
		// runs only when the menu opens, and by then the item has been assigned below.
		m.addMenuListener( fileMenuListener );

		m.addSeparator();

		JMenu amm = new JMenuPlus();
		Loc.setText( amm, ConsoleResources.getString("ActionsMenuKey"));
		amm.setActionCommand( ACTIONS_MENU_KEY_NAME );
		m.add( amm );

		// File Properties Options
		fileProperties = new JMenuItem();
		Loc.setText( fileProperties, ConsoleResources.getString("PropertiesMenuItemKey"));
		m.add( fileProperties );
		fileProperties.addActionListener( new ActionListener()
		{
			public void actionPerformed( ActionEvent e )
			{
				ObjectEntryCollection collection = shell.getCurrentSelections();
				// Guards against an empty selection. A multi-object selection still reaches
				// showDetails if the item was left enabled.
				if( !collection.hasNoElements())
				{
					shell.showDetails( collection, false );
				}
			}
		} );

		m.addSeparator();

		//Menu exit
		JMenuItem mExit = new JMenuItem();
		Loc.setText( mExit, ConsoleResources.getString("ExitMenuItemKey"));
		m.add( mExit );
		mExit.addActionListener( new ActionListener()
		{
			public void actionPerformed( ActionEvent e )
			{
				shell.exit( 0 );
			}
		} );

		return m;
	}

	private JMenu setupEditMenu()
	{
		JMenu m = new JMenuPlus();
		Loc.setText( m, ConsoleResources.getString("EditMenuKey"));

		// Find is enabled when at least one result-modifier snap-in loads for the tree selection.
		// For a non-container the scope is narrowed to its namespace plus its type name; for a
		// container only the namespace is used. getTreeSelection is assumed to return an object.
		editMenuListener = new MenuListener()
		{
			public void menuSelected( MenuEvent e )
			{
				Snapin[]	snapins = null;
				ObjectEntry t = shell.getTreeSelection();
				String namespaceUniqueID = t.getNamespaceUniqueID();
				String typeName = null;
				
				if ( !t.getObjectType().isContainer() ) {
					typeName = t.getObjectType().getName();
					snapins = shell.loadSnapins( 
						new NamespaceTypeScope( Shell.SNAPIN_RESULTMODIFIER, namespaceUniqueID, typeName ));
				} else {
					snapins = shell.loadSnapins( 
						new NamespaceScope( Shell.SNAPIN_RESULTMODIFIER, namespaceUniqueID ) );
				}
				if( snapins.length >= 1)
				{
					editFind.setEnabled( true );
				}
				else
				{
					editFind.setEnabled( false );
				}
			}

			public void menuDeselected( MenuEvent e )
			{}

			public void menuCanceled( MenuEvent e )
			{}
		};

		m.addMenuListener( editMenuListener );
		m.setActionCommand( EDIT_MENU_KEY_NAME );

		// add pop up menu place holder
		m.add( new JMenuItem( MENU_PLACEHOLDER ));

		m.addSeparator();

		// Edit Find Options
		editFind = new JMenuItem();
		Loc.setText( editFind, ConsoleResources.getString("EditFindMenuItemKey"));
		editFind.addActionListener( new ActionListener()
		{
			public void actionPerformed( ActionEvent e )
			{
				shell.launchFind( null );
			}
		} );

		m.add( editFind );

		// Edit Preferences Options
		if ( shell.checkSnapins( new PreferenceScope()) )
		{
			m.addSeparator();
			JMenuItem preferences = new JMenuItem();
			Loc.setText( preferences, ConsoleResources.getString("PreferencesMenuItemKey"));
			preferences.addActionListener( new ActionListener()
			{
				public void actionPerformed( ActionEvent e )
				{
					shell.launchPreferences();
				}
			} );
			m.add( preferences );
		}

		return m;
	}

	private JMenu setupViewMenu()
	{
		viewMenu = new JMenuPlus();
		Loc.setText( viewMenu, ConsoleResources.getString("ViewMenuKey"));
	   viewMenu.setActionCommand( VIEW_MENU_KEY_NAME );

		// Go Up One Level and Show My World are switched together. Both are enabled only while the
		// tree is re-rooted.
		viewMenuListener = new MenuListener()
		{
			public void menuSelected( MenuEvent e )
			{
				if ( shell.isTreeReRooted() )
				{
					goUpOneLevel.setEnabled( true );
					showMyWorld.setEnabled( true );
				}
				else
				{
					goUpOneLevel.setEnabled( false );
					showMyWorld.setEnabled( false );
				}
			}

			public void menuDeselected( MenuEvent e )
			{}

			public void menuCanceled( MenuEvent e )
			{}
		};

		// As with the File menu, this listener refers to items created further down. That is safe
		// because it fires only when the menu opens.
		viewMenu.addMenuListener( viewMenuListener );

		// View Filter Options
		viewFilter = new JMenuItem();
		Loc.setText( viewFilter, ConsoleResources.getString("FilterMenuItemKey"));
		viewFilter.addActionListener( new ActionListener()
		{
			public void actionPerformed( ActionEvent e )
			{
				shell.launchFilter( null );
			}
		} );
		
		// This repeats the Edit menu's snap-in lookup, but it runs once at build time. The Filter
		// item and its separator are added only if result-modifier snap-ins exist for the tree
		// selection at that moment, and later selection changes never add or remove them.
		Snapin[]	snapins = null;
		ObjectEntry t = shell.getTreeSelection();
		String namespaceUniqueID = t.getNamespaceUniqueID();
		String typeName = null;
		
		if ( !t.getObjectType().isContainer() ) {
			typeName = t.getObjectType().getName();
			snapins = shell.loadSnapins( 
				new NamespaceTypeScope( Shell.SNAPIN_RESULTMODIFIER, namespaceUniqueID, typeName ));
		} else {
			snapins = shell.loadSnapins( 
				new NamespaceScope( Shell.SNAPIN_RESULTMODIFIER, namespaceUniqueID ) );
		}
		if( snapins.length > 0 ) {
			viewMenu.add( viewFilter );
			viewMenu.addSeparator();
		}

		// Set As Root
		setAsRoot = new JMenuItem();
		Loc.setText( setAsRoot, ConsoleResources.getString("SetAsRootMenuItemKey"));
		setAsRoot.addActionListener( new ActionListener()
		{
			public void actionPerformed( ActionEvent e )
			{
				shell.setCurrentSelectionAsRoot();
			}
		} );

		viewMenu.add( setAsRoot );

		// Go Up One Level
		goUpOneLevel = new JMenuItem();
		Loc.setText( goUpOneLevel, ConsoleResources.getString("GoUpOneLevelMenuItemKey"));
		goUpOneLevel.addActionListener( new ActionListener()
		{
			public void actionPerformed( ActionEvent e )
			{
				shell.goUpOneLevel();
			}
		} );

		viewMenu.add( goUpOneLevel );

		// Show My World
		showMyWorld = new JMenuItem();
		Loc.setText( showMyWorld, ConsoleResources.getString("ShowMyWorldMenuItemKey"));
		showMyWorld.addActionListener( new ActionListener()
		{
			public void actionPerformed( ActionEvent e )
			{
				shell.setMyWorldAsRoot();
			}
		} );

		viewMenu.add( showMyWorld );

		// Show Description Bar
		showDescriptionBar = new JCheckBoxMenuItem();
		// The initial check mark comes from ConsoleShell's static state, not from the menu item.
		showDescriptionBar.setState( ConsoleShell.getDescriptionBarState() );
		Loc.setText( showDescriptionBar, ConsoleResources.getString("ShowDescriptionBarMenuItemKey"));
		showDescriptionBar.addActionListener( new ActionListener()
		{
			public void actionPerformed( ActionEvent e )
			{
				// The new state is derived from ConsoleShell's stored value, not from the
				// checkbox, which Swing has already flipped by the time this runs. The stored
				// state, the saved preference and the check mark are then all set to that one
				// value, and the view is refreshed so the change shows.
				boolean state = !ConsoleShell.getDescriptionBarState();
				ConsoleShell.setDescriptionBarState( state );
				ConsoleShell.setDescriptionBarPreference( state );
				showDescriptionBar.setState( state );
				shell.refreshCurrentView();
			}
		} );

		viewMenu.add( showDescriptionBar );

		viewMenu.addSeparator();
		
		// View Refresh Options
		JMenuItem viewRefresh = new JMenuItem();
		Loc.setText( viewRefresh, ConsoleResources.getString("RefreshMenuItemKey"));
		viewRefresh.addActionListener( new ActionListener()
		{
			public void actionPerformed( ActionEvent e )
			{
				shell.doRefresh();
			}
		} );		
		viewMenu.add( viewRefresh );

		// add pop up menu place holder
		viewMenu.add( new JMenuItem( MENU_PLACEHOLDER ));

		viewMenu.addSeparator();

		// hand the view menu to the shell
		shell.setViewMenu( viewMenu );

		return viewMenu;
	}

	private JMenu setupToolsMenu()
	{
		JMenu m = new JMenuPlus();
		Loc.setText( m, ConsoleResources.getString("ToolsMenuKey"));
		m.setActionCommand( TOOLS_MENU_KEY_NAME );

		// add pop up menu place holder
		m.add( new JMenuItem( MENU_PLACEHOLDER ));
		return m;
	}

	/**
	 * Contents opens the help start file from ConsoleConsts. The web submenu is a plain JMenu
	 * rather than a JMenuPlus. The two About items each build a new dialog, owned by the shell
	 * frame, on every click.
	 */
	private JMenu setupHelpMenu()
	{
		JMenu m = new JMenuPlus();
		Loc.setText( m, ConsoleResources.getString("HelpMenuKey"));
		m.setActionCommand( HELP_MENU_KEY_NAME );

		JMenuItem hContents = new JMenuItem();
		Loc.setText( hContents, ConsoleResources.getString("ContentsMenuItemKey"));
		hContents.addActionListener( new ActionListener()
		{
			public void actionPerformed( ActionEvent e )
			{
				shell.launchHelp( ConsoleConsts.GlobalHelpContentsStartFileKey );
			}
		} );

		m.add( hContents );

		// Holds the three web links. Each one hands its hard-coded URL to shell.displayURL.
		JMenu onTheWeb = new JMenu();
		Loc.setText( onTheWeb, ConsoleResources.getString("NovellOnTheWebMenuKey"));
		m.add( onTheWeb );

		JMenuItem productDocs = new JMenuItem();
		Loc.setText( productDocs, ConsoleResources.getString("ProductDocumentationMenuItemKey"));
		productDocs.addActionListener( new ActionListener()
		{
			public void actionPerformed( ActionEvent e )
			{
				shell.displayURL( "http://www.vendor.example/documentation" );
			}
		} );

		onTheWeb.add( productDocs );

		JMenuItem support = new JMenuItem();
		Loc.setText( support, ConsoleResources.getString("SupportMenuItemKey"));
		support.addActionListener( new ActionListener()
		{
			public void actionPerformed( ActionEvent e )
			{
				shell.displayURL( "http://support.vendor.example" );
			}
		} );

		onTheWeb.add( support );

		JMenuItem novellHome = new JMenuItem();
		Loc.setText( novellHome, ConsoleResources.getString("NovellHomeMenuItemKey"));
		novellHome.addActionListener( new ActionListener()
		{
			public void actionPerformed( ActionEvent e )
			{
				shell.displayURL( "http://www.vendor.example" );
			}
		} );

		onTheWeb.add( novellHome );

		m.addSeparator();

		// Menu about snapin
		JMenuItem aboutSnapin = new JMenuItem();
		Loc.setText( aboutSnapin, ConsoleResources.getString("AboutSnapinsMenuItemKey"));
		aboutSnapin.addActionListener( new ActionListener()
		{
			public void actionPerformed( ActionEvent e )
			{
				new AboutSnapinsDlg( shell.getShellFrame() ).setVisible( true );
			}
		} );

		m.add( aboutSnapin );

		// Menu about Shell
		JMenuItem aboutShell = new JMenuItem();
		Loc.setText( aboutShell, ConsoleResources.getString("AboutShellMenuItemKey"));
		aboutShell.addActionListener( new ActionListener()
		{
			public void actionPerformed( ActionEvent e )
			{
				new AboutDlg( shell.getShellFrame() ).setVisible( true );
			}
		} );

		m.add( aboutShell );

		return m;
	}

	public String getMenuLocation()
	{
		return "";
	}

	public void selectionChanged( ShellSelectionEvent event )
	{
		ObjectEntryCollection rootMoveCollection = event.getObjectCollection();
		
		int focusState = event.getFocusState();

		if ( focusState == 1 )
		{
		  if ( !rootMoveCollection.hasNoElements()
				  && rootMoveCollection.getFirstElement().getName().equals("@My World!"))
		  {
			  setAsRoot.setEnabled( false );
			  return;
		  }

		  setAsRoot.setEnabled( true );
		  return;
		}


		// Checking for a single element first keeps getFirstElement from being called on an empty
		// collection.
		if( !rootMoveCollection.hasSingleElement())
		{
			setAsRoot.setEnabled( false );
			return;
		}
		if( rootMoveCollection.getFirstElement().getObjectType().isContainer())
		{
			setAsRoot.setEnabled( true );
			return;
		}
		setAsRoot.setEnabled( false );
	}
}

package com.novell.application.console.testing;

import com.novell.application.console.shell.ConsoleShell;
import com.novell.application.console.shell.ShellHooks;
import com.novell.utility.mpec.MPEC;
import com.objectspace.jgl.Array;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.Hashtable;

//---------------------------------------------------------------------------
//
// USAGE:
//      This class contains the methods is the public api for C1 hooks.
//
//
//---------------------------------------------------------------------------
public class C1Hooks
{

    //--getComponentByName------------------------------------------------------
    // Return the subcomponent named componentName
    //---------------------------------------------------------------------------
    public static Component getComponentByName(Component container, String componentName)
    {
        // The list is in depth-first pre-order with the container itself first, so the first match
        // in that order wins. Unnamed components are skipped, and the result is null when nothing
        // matches.
        Array components = getComponents( container );

        for (int i=0; i<components.size(); i++)
        {
            Component component = (Component) components.at(i);
            if ( component.getName() != null && component.getName().equals( componentName ) )
            {
                return component;
            }
        }

        return null;
    }


    //--getComponentByClassName--------------------------------------------------------
    // Return the subcomponent named newClassName
    //---------------------------------------------------------------------------
    public static Component getComponentByClassName(Component container, String newClassName)
    {
        Array components = getComponents( container );

        for (int i=0; i<components.size(); i++)
        {
            Component component = (Component) components.at(i);
            // Exact fully qualified class name only. Subclasses and simple names do not match.
            if ( component.getClass().getName().equals( newClassName ) )
            {
                return component;
            }
        }

        return null;
    }


    //--getComponents--------------------------------------------------------
    // Gather a list of all of the components in the container.
    // This runs a recursive routine to gather all components.
    //---------------------------------------------------------------------------
    public static Array getComponents(Component container)
    {
        // The following line helps us get at the most resources available
        // when gathering the components.
        // I.e., make the garbage collector do as much work as possible.
        // This will cause it to remove all dead components
        //   (ie, those that no one is interested in anymore).
        Runtime.getRuntime().gc();

        // gather all of its children
		Array components = new Array();
        // Gives an empty list for a null container. Otherwise the container is element 0.
        drillDownComponentList( container, components );
        return components;
    }	

	// Array of windows
	private static Array windows = new Array();

	// The most recently registered window, or the last visible window found
	// by getCurrentWindow().
	private static Window lastActiveWindow = null;

	//--registerWindow-----------------------------------------------------------------
	// Tracks the window while automation is enabled; it is dropped again
	// when it is closed.
	//---------------------------------------------------------------------------
	public static void registerWindow( Window window )
	{
		// With automation off nothing is tracked, so getCurrentWindow returns null and getScreenID
		// reports an unknown window.
		if ( ConsoleShell.bAutomation == false )
		{
			return;
		}

		synchronized( windows )
		{
			// Registering a window again is ignored. It gets only one listener and does not become
			// lastActiveWindow again.
			if ( !windows.contains( window ) )
			{
				lastActiveWindow = window;
				
				WindowListener windowListener = new WindowListener()
				{
					public void windowActivated(WindowEvent e)
					{
					}

					public void windowClosed(WindowEvent e)
					{
						// Same lock as registration and lookup, so a close cannot change the list
						// while getCurrentWindow walks it.
						synchronized( windows )
						{
							Window window = e.getWindow();
							// lastActiveWindow may still refer to the closed window.
							// getCurrentWindow returns it only while it is showing.
							windows.remove(window);
						}
					}

					public void windowClosing(WindowEvent e)
					{
					}

					public void windowDeactivated(WindowEvent e)
					{
					}

					public void windowDeiconified(WindowEvent e)
					{
					}

					public void windowIconified(WindowEvent e)
					{
					}

					public void windowOpened(WindowEvent e)
					{
					}
				};

				window.addWindowListener( windowListener );
				windows.add(window);
			}
		}
	}

    //--treeSelect-----------------------------------------------------------------
    // Given a string containing a / separated path, selects the appropriate item
	// within the tree view.
    //---------------------------------------------------------------------------
    public static String treeSelect(String path)
    {
		return ShellHooks.treeSelect( path );
	}

    //--treeSelectExpand-----------------------------------------------------------------
    // Given a string containing a / separated path, selects the appropriate item
	// within the tree view.  This differs from treeSelect badly named because
	// it will expand the tree nodes that are being walked, as well as leaving
	// the tree node selected.
    //---------------------------------------------------------------------------
    public static String treeSelectExpand(String path)
    {
		return ShellHooks.treeSelectExpand( path );
	}

    //--treeReset-----------------------------------------------------------------
    //
    //---------------------------------------------------------------------------
    public static String treeReset()
    {
		return ShellHooks.treeReset();
	}

    //--menuSelect-----------------------------------------------------------------------
    // Given a string containing a / separated path, selects the appropriate menu.
    //-----------------------------------------------------------------------------
    public static String menuSelect(String menuPath)
    {
		return ShellHooks.menuSelect( menuPath );
    }
	
    //--listSelect-----------------------------------------------------------------------
    // Given a string containing a / separated path, selects the appropriate item
	// within the list object.
    //-----------------------------------------------------------------------------
    public static boolean listSelect(String listName, String itemPath)
    {
		return ShellHooks.listSelect( listName, itemPath );
	}

    //--listMultiSelect-----------------------------------------------------------------------
    // Given a string containing a / separated path, selects the appropriate item
	// within the list object with multi select enabled.
    //-----------------------------------------------------------------------------
    public static boolean listMultiSelect(String listName, String itemPath)
    {
        return ShellHooks.listMultiSelect( listName, itemPath );
    }

    //--tabSelect-----------------------------------------------------------------------
    // This is a convenience routine, and has not yet been implemented.
    // Given a string containing the name of the tab, selects the appropriate tab
	// within the list object.
    //-----------------------------------------------------------------------------
    public static boolean tabSelect(String tabName)
    {
        // Always false.
        return false;
    }

    //--setCurrentMPECPage-----------------------------------------------------------------------
    //
    //-----------------------------------------------------------------------------
    public static boolean setCurrentMPECPage(MPEC mpec, String pageName)
    {
        return mpec.setCurrentPage(pageName);
    }
    

    //--getCurrentMPECPage-----------------------------------------------------------------------
    //
    //-----------------------------------------------------------------------------
    public static Component getCurrentMPECPage(MPEC mpec)
    {
		return mpec.getCurrentPage();
	}

    //--getMPECOwnedComponents-----------------------------------------------------------------------
    //
    //-----------------------------------------------------------------------------
    public static Array getMPECOwnedComponents(MPEC mpec)
    {
		return mpec.getOwnedComponents();
	}

    //--getMPECIDs-----------------------------------------------------------------------
    //
    //-----------------------------------------------------------------------------
    public static Hashtable getMPECIDs(MPEC mpec)
    {
		return mpec.getMPECPageIDs();
	}

    //--getScreenID-----------------------------------------------------------------------
	// This is a hook method.
	// This method should return the internal id of the currently active screen.
    //
    //-----------------------------------------------------------------------------
	public static String getScreenID()
	{
		// getCurrentWindow takes the same lock again. That works because Java monitors are
		// reentrant.
		synchronized( windows )
		{
			String ret = null;
			Component win = getCurrentWindow();

			if ( win == null )
			{
				ret = "Error:getScreenID Unknown window is active.";
			}
			else if ( !( win instanceof ScreenIDHooks ) )
			{
				// Windows without ScreenIDHooks are identified by component name, which may be
				// null.
				ret = win.getName();
			}
			else
			{
				ret = ((ScreenIDHooks)win).getScreenID();
			}
			return ret;
		}
	}

	//--getCurrentWindow-----------------------------------------------------------------------
	// This routine returns the currently active window among the registered
	// windows.
	//-----------------------------------------------------------------------------
	public static Window getCurrentWindow()
	{
		synchronized( windows )
		{
			Window firstVisibleWindow = null;
			// Scans from the most recently registered window. Example: with A, B, C registered, A
			// as lastActiveWindow and A and C showing, A is returned. If A is hidden, C is
			// returned and becomes lastActiveWindow.
			for ( int i = windows.size() -1; i >= 0; i-- )
			{
				Window window = (Window) windows.at(i);

				if ( window.isShowing() )
				{
					if ( firstVisibleWindow == null )
					{
						firstVisibleWindow = window;
					}
				}

				// If this is the last active window and it is showing, return it immediately
				if ( window.isShowing() && window == lastActiveWindow)
				{
					return window;
				}

			}
		
			// If we were unable to determine which window was
			// active, then we will take the first window which was in
			// the list of windows with isShowing() true.
			if ( firstVisibleWindow != null )
			{
				lastActiveWindow = firstVisibleWindow;
				return firstVisibleWindow;
			}
		}

		// Reached only when no registered window is showing.
		return null;
	}

    //--getSnapinID-----------------------------------------------------------------------
	// This is a hook method.
	// This method should return the internal id of the currently active snapin.
    //
    //-----------------------------------------------------------------------------
	public static String getSnapinID()
	{
		return ShellHooks.getSnapinID();
	}

	//--appReady-----------------------------------------------------------------------
	//---------------------------------------------------------------------------
	public static boolean appReady()
	{
		return ShellHooks.appReady();
	}

	//--showMessage-----------------------------------------------------------------------
	//---------------------------------------------------------------------------
	public static void showMessage(String message)
	{
		ShellHooks.showMessage( message );
	}

	//--drillDownComponentList--------------------------------------------------------
	// Recursively drill down the component tree, adding components to the
	// component list.
	//---------------------------------------------------------------------------
    private static void drillDownComponentList(Component rootComponent, Array components)
    {
    	// A null root adds nothing. Null children are skipped the same way.
    	if (rootComponent == null)
    		return;
        components.add(rootComponent);

        if (rootComponent instanceof Container)
        {
            Component[] children = ((Container)rootComponent).getComponents();

			if ( children == null )
			{
				return;
			}

            for (int i=0; i<children.length; i++)
            {
            	if ( children[i] != null )
				{
                	drillDownComponentList(children[i], components);
				}
            }
        }
    }

	// This constant defines the separators used in addressing tree resources.
	public static final String tokenSeparators = "%|";

}

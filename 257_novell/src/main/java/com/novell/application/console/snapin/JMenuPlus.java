package com.novell.application.console.snapin;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;

import javax.swing.JMenu;
import javax.swing.JPopupMenu;
import javax.swing.event.MenuListener;

/**
	A JMenu subclass that places its popup menu so that it stays on screen.
*/
public class JMenuPlus extends JMenu
{
	/**
		Create a JMenuPlus with an empty label
	*/
	public JMenuPlus()
	{
		super();
	}

	/**
		Create a JMenuPlus with the label specified
	*/
	public JMenuPlus(String label)
	{
		super(label);
	}

	/**
		Override the getMenuComponents() from JMenu so that it will
		return an empty array instead of null if there are no menu
		components.
	*/
	public Component[] getMenuComponents()
	{
		// Callers can iterate over the result without a null check.
		Component[] components = super.getMenuComponents();
		if (components == null)
			components = new Component[0];
		return components;
	}

	/**
		Shows or hides the popup menu. If our parent is a popup menu
		then we display to the right or left and if our parent
		is a menu bar we display above or below the menu.
	*/
    public void setPopupMenuVisible(boolean bool) 
    {
		// The listener is called with a null event on every show request, even when the popup is
		// already visible, so it must accept null.
		if (bool && ml != null)
			ml.menuSelected(null);

		// Nothing happens if the popup is already in the requested state.
		if (bool != isPopupMenuVisible()) 
		{
			// getPopupMenuOrigin uses getLocationOnScreen, which needs the menu to be showing.
			if (bool && isShowing()) 
			{
				// Set location of popupMenu (pulldown or pullright)
				Point p = getPopupMenuOrigin();
				getPopupMenu().show(this, p.x, p.y);
			}
			else 
			{
				getPopupMenu().setVisible(false);
			}
		}
    }


	/**
		Computes the origin of the popup menu relative to this menu, keeping it on screen.
	*/
  	protected Point getPopupMenuOrigin() 
  	{
      	int x = 0;
      	int y = 0;
      	JPopupMenu pm = getPopupMenu();
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
      	Dimension s = getSize();
      	Dimension pmSize = pm.getSize();

      	// Use the preferred size if the popup menu has not been sized yet.
      	if (pmSize.width==0) 
      	{
          	pmSize = pm.getPreferredSize();
      	}

		Point pt = getLocationOnScreen();
      	if (getParent() instanceof JPopupMenu) 
      	{
          	// make the popup appear horizontally
          	if (pt.x + s.width + pmSize.width < screenSize.width)
              	x = s.width;
          	else
              	x = -pmSize.width;  // Left aligned

          	if (pt.y + pmSize.height < screenSize.height)
              	y = 0; // Top aligned
          	else
              	y = s.height - pmSize.height; // Bottom aligned

      	}
      	else 
      	{
          	// make the popup appear vertically
          	if (pt.x + pmSize.width < screenSize.width)
              	x = 0; // Left aligned
          	else
              	x = s.width - pmSize.width; // Right aligned

          	// The popup goes below the menu if it fits there; otherwise it goes above.
          	if (pt.y + s.height + pmSize.height < screenSize.height)
              	y = s.height; // Below the menu
          	else
              	y = -pmSize.height; // Above the menu
      	}
      	return new Point(x, y);
  	}


	/**
		Keeps track of the listener so that it can be called "manually"
		before the popup menu is shown.
	*/
	public void setRealMenuListener(MenuListener listener)
	{
		this.ml = listener;
	}

	MenuListener	ml;

}

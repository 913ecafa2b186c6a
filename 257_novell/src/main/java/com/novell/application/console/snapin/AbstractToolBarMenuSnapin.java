package com.novell.application.console.snapin;

import com.novell.application.console.shell.Constants;
import com.novell.utility.localization.Loc;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Icon;
import javax.swing.JMenuItem;

public abstract class AbstractToolBarMenuSnapin implements ToolBarSnapin, MenuSnapin
{
	abstract public String getSnapinName();
	abstract public String getSnapinDescription();

	/**
	 * Final so the shell is always stored before the subclass hook runs.
	 */
	public final boolean initSnapin(InitSnapinInfo info)
	{
		shell = info.getShell();
		return initAbstractSnapin(info);
	}
	
	/**
		Subclasses can override this default initialization if need be.
	*/
	public boolean initAbstractSnapin(InitSnapinInfo info)
	{
		return true;
	}
		
	public final void shutdownSnapin()
	{
		shutdownAbstractSnapin();
	}

	/**
		Subclasses can override this default shutdown if need be.
	*/
	public void shutdownAbstractSnapin()
	{
	}

	public Component getToolBarItem()
	{
		// The button is built once and then reused. The icon is fetched once and kept.
		if (toolBarItem == null)
		{
			if (icon == null)
				icon = getIcon();

			NonFocusButton btn;
			if (icon == null)
			{
				btn = new NonFocusButton();
			}
			else
			{
				btn = new NonFocusButton( icon );
			}

			btn.setPreferredSize( BUTTON_SIZE );
			btn.setMaximumSize( BUTTON_SIZE );
			getToolTip(); // called first so noToolTip is set before it is checked
			if(!noToolTip)
				btn.setToolTipText( getToolTip() );

			btn.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					// Both the button and the menu item run execute, but only when the source is
					// the current item.
					if (e.getSource() == toolBarItem || e.getSource() == menuItem)
					{
						execute();
					}
				}
			});

			this.toolBarItem = btn;
		}
		// This only disables. Re-enabling goes through setEnabled.
		if(!enabled)
			toolBarItem.setEnabled(false);

		return toolBarItem;
	}

	// Implement MenuSnapin...
	// ************************************************
	
	public JMenuItem[] getMenuItems()
	{
		// Each call builds a new item and replaces menuItem. setEnabled and the source check only
		// reach the latest item.
		JMenuItem item[] = null;
		item = new JMenuItem[1];

		String menuName = getMenuName();
		// A name containing "&" goes to Loc.setText. Otherwise a mnemonic is set only when
		// getMenuMnemonic is overridden, because the default sets noMnemonic.
		if(menuName.indexOf("&") != -1)
		{
			menuItem = new JMenuItem();
			Loc.setText(menuItem, menuName);
		}
		else
		{
			menuItem = new JMenuItem( getMenuName() );
			char mnemonic = getMenuMnemonic();
			if(!noMnemonic)
				menuItem.setMnemonic(mnemonic);
		}

		menuItem.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				if (e.getSource() == toolBarItem || e.getSource() == menuItem)
				{
					execute();
				}
			}
		});

		item[0] = menuItem;

		if(!enabled)
			menuItem.setEnabled(false);

		return item;
	}
	
	public String getMenuLocation()
	{
		return "Tools";
	}
			
	/**
			The method that gets called when the user clicks on
			the menu item or button.
	*/
	abstract public void execute();		

	/**
			The icon to use on the button.
	*/
	abstract public Icon getIcon();
		
	/**
			The name on the menu item.
	*/
	abstract public String getMenuName();

	/**
			The tool tip text associated with the button.
	*/
	public String getToolTip()
	{
		// The default flags that there is no tooltip. An override that does not call super leaves
		// the flag false, so its text is used.
		noToolTip = true;
		return "";
	}

	public char getMenuMnemonic()
	{
		// The default flags that there is no mnemonic, and the returned character is ignored.
		noMnemonic = true;
		return 'a';
	}

	public void setEnabled(boolean value)
	{
		// Kept so that items built later start in this state.
		enabled = value;
		if(menuItem != null)
			menuItem.setEnabled(value);
		if(toolBarItem != null)
			toolBarItem.setEnabled(value);
	}
	private boolean noMnemonic = false;
	private boolean noToolTip = false;
	protected Component toolBarItem;
	protected JMenuItem menuItem;
	protected Shell shell;
	private Icon icon;
	private boolean enabled = true;
	private final static Dimension BUTTON_SIZE = Constants.SimpleToolBarMenuSnapinButtonSizeKey;
	private final static String DEFAULT_MENU = "Tools"; 
}

package com.novell.admin.ndscommon.snapins;

import com.novell.admin.ndscommon.ui.GotoDlg;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.MenuSnapin;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.widgets.NDialog;
import com.novell.utility.localization.Loc;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JMenuItem;

/**
* This class displays the Go To dialog from the Edit menu or when a letter, digit
* or '.' is typed in the tree.
* Implementation is very simple because it uses a second dialog class to do the work
*/
public class GotoMenuSnapin implements MenuSnapin, KeyListener, ActionListener
{
	private Shell shell;
	private JMenuItem menuItem;
	private GotoDlg dlg;

	/**
	 * Snapin intitialization
	 */
	public boolean initSnapin(InitSnapinInfo snapinInfo)
	{
		shell = snapinInfo.getShell();
		shell.addTreeKeyListener(this);
		menuItem = new JMenuItem();
		Loc.setText(menuItem,NDSCommonSnapins.getString("s62"));
		menuItem.addActionListener(this);

		return true;
	}

	/**
	 * Creating the menu items
	 */
	public JMenuItem[] getMenuItems()
	{
		JMenuItem[] menuItems = new JMenuItem[1];
		menuItems[0] = menuItem;

		return menuItems;
	}

	public String getMenuLocation()
	{
		return "Edit";
	}

	/**
	 * This method is called when the snapin is shutdown
	 */
	public void shutdownSnapin()
	{
		shell.removeTreeKeyListener(this);
		// Dropping the reference lets a later session start with no dialog marked as open.
		dlg = null;
	}

	public String getSnapinName()
	{
		return NDSCommonSnapins.getString("s63");
	}

	public String getSnapinDescription()
	{
		return NDSCommonSnapins.getString("s64");
	}

	public void actionPerformed(ActionEvent ae)
	{
		// dlg is non-null only while show() runs, so a second menu action during that time opens
		// no second dialog.
		if(dlg == null)
		{
			dlg = new GotoDlg(shell,"");
			((NDialog)dlg).show();
			dlg = null;
		}
	}

	/**
	 * Add support for the keystroke
	 */
	public void keyPressed(KeyEvent e)
	{
		// This shares the dlg guard with actionPerformed, so a keystroke is ignored while either
		// path has a dialog showing.
		if(dlg == null)
		{
			char ch = e.getKeyChar();
			if (Character.isLetterOrDigit(ch) || ch == '.')
			{
				// Only a modifier state exactly equal to Ctrl, Meta or Alt is ignored. Shift alone
				// passes, so uppercase letters still open the dialog.
				switch ( e.getModifiers() )
				{
				case InputEvent.CTRL_MASK:		// break outta here!
				case InputEvent.META_MASK:
				case InputEvent.ALT_MASK:
					return;
				}

				// The typed character seeds the dialog's text, e.g. typing 'a' opens it with "a"
				// already entered.
				char chars[] = new char[1];
				chars[0] = ch;
				String initialString = new String(chars);
				dlg = new GotoDlg(shell,initialString);
				((NDialog)dlg).show();
				dlg = null;
			}
		}
	}

	/**
	 * Not used
	 */
	public void keyTyped(KeyEvent e)
	{
	}

	/**
	 * Not used
	 */
	public void keyReleased(KeyEvent e)
	{
	}
}

/*
 * A menu snapin that adds a move command to the console's File menu and opens MoveObjectDlg for
 * the current selection. initSnapin keeps the shell and context and registers for selection
 * changes. getMenuItems creates the item, which selectionChanged then enables or disables.
 * Choosing it calls checkObjects, which refuses non-partition containers, checks browse and delete
 * rights in NDS, and opens the dialog. selectionChanged and shutdownSnapin both use moveMenuItem,
 * so getMenuItems has to run before them.
 */
package com.novell.admin.snapins;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.ui.NSPIExceptionMsgBox;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObjectRights;
import com.novell.admin.ns.nds.ObjectFlags;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.MenuSnapin;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryCollection;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.ShellSelectionEvent;
import com.novell.application.console.snapin.ShellSelectionListener;
import com.novell.application.console.snapin.context.MenuSnapinContext;
import com.novell.utility.localization.Loc;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;
import javax.swing.JMenuItem;

public final class MoveObjectSnapin implements MenuSnapin, ActionListener, ShellSelectionListener
{
	private static final String snapinLabel = snapins.getString("MOVE_SNAPIN_LABEL"); //$NON-NLS-1$
	private static final String snapinName = snapins.getString("MOVE_SNAPIN_NAME"); //$NON-NLS-1$
	private static final String snapinDescription = snapins.getString("MOVE_SNAPIN_DESC"); //$NON-NLS-1$
	private static final String mnemonic = snapins.getString("MOVE_SNAPIN_MNEMONIC"); //$NON-NLS-1$
	private static final String MENULOCATION = "File";

	private Shell shell;
	private JFrame parentFrame;
	private MenuSnapinContext context;

	private JMenuItem moveMenuItem;

	/**
	 * Only the first entry is examined; an empty collection does nothing.
	 */
	static public void checkObjects(Shell shell, JFrame frame,
											ObjectEntryCollection oEColl)
	{
		ObjectEntry oe = null;
		long entryFlags = 0;
		String className = null;

		if (!oEColl.hasNoElements())
		{
			oe = oEColl.getFirstElement();
			entryFlags = oe.getObjectFlags();

			// A partition root passes this check even though it is a container.
			if ((oe.getObjectType().isContainer()) && (!ObjectFlags.isPartition(entryFlags)))
			{
				// can't move containers
				NMsgBox eBox = new NMsgBox(frame,
										snapins.getString("MOVE_SNAPIN_TITLE"), //$NON-NLS-1$
										snapins.getString("MOVE_OBJ_CONTAINER"), //$NON-NLS-1$
										1);

				eBox.setVisible(true);
				return;
			} // if oe.getObjectType().isContainer()

			AdminNamespace namespace = (AdminNamespace)oe.getObjectType().getNamespace();

			try
			{
				if (namespace instanceof NDSNamespace)
				{
					NDSNamespace nds = (NDSNamespace)namespace;
					// The rights checked are the effective rights that the identity authenticated
					// for this object holds on it.
					NDSObjectRights rights = (NDSObjectRights)nds.getObjectEffectiveRights(
							oe, nds.getAuthenticatedIdentity(oe));

					// Moving needs both browse and delete rights; without either, a message is
					// shown instead of the dialog.
					if (rights.hasBrowseRights() && rights.hasDeleteRights())
					{
						MoveObjectDlg moveDlg = new MoveObjectDlg(frame, shell, oEColl);
						moveDlg.show();
					}
					else
					{
						// do not have rights to move an object
						NMsgBox eBox = new NMsgBox(frame,
									snapins.getString("MOVE_SNAPIN_TITLE"), snapins.getString("MOVE_SNAPIN_RIGHTS"), //$NON-NLS-1$ //$NON-NLS-2$
									1);

						eBox.setVisible(true);
					}
				} // instanceof namespace
				else
				{
					// Outside NDS no rights check is made before the dialog opens.
					MoveObjectDlg moveDlg =  new MoveObjectDlg(frame, shell, oEColl);
					moveDlg.show();
				} // 	any other namespace
			}
			catch(SPIException x)
			{
				NSPIExceptionMsgBox exBox = new NSPIExceptionMsgBox(shell, x);
				exBox.setVisible(true);
			}
		} // if !oEColl.hasNoElements()
	}// end public static void checkObjects()

	// -----------------------------------------------------------------------
	// Interface MenuSnapin
	public boolean initSnapin(InitSnapinInfo initInfo)
	{
		this.shell = initInfo.getShell();

		this.shell.addShellSelectionListener(this);

		// Get the snapin context
		this.context = (MenuSnapinContext)initInfo.getSnapinContext();

		return true;
	}

	public void shutdownSnapin()
	{
		// Remove the listeners added to the Shell and the menu item
		this.shell.removeShellSelectionListener(this);
		// Removes both listeners that this snapin registered, the selection listener and the menu
		// item listener.
		this.moveMenuItem.removeActionListener(this);
	}

	public String getSnapinName()
	{
		return snapinName;
	}

	public String getSnapinDescription()
	{
		return snapinDescription;
	}

	public JMenuItem[] getMenuItems()
	{
		JMenuItem[] returnVal = new JMenuItem[1];

		// A new item replaces the field on each call, and only that latest item is checked in
		// actionPerformed.
		moveMenuItem = new JMenuItem(snapinLabel);
		Loc.setText( moveMenuItem, snapins.getString( "MOVE_SNAPIN_LABEL" ) );
		moveMenuItem.addActionListener(this);

		returnVal[0] = moveMenuItem;

		return returnVal;
	}

	public String getMenuLocation()
	{
		return MENULOCATION;
	}

	public void actionPerformed(ActionEvent ev)
	{
		// Branch on source
		Object source = ev.getSource();
		if (source == this.moveMenuItem)
		{
			ObjectEntryCollection oeColl = this.context.getObjectCollection();
			// The parent frame is fetched from the shell at click time rather than in initSnapin.
			this.parentFrame = this.shell.getShellFrame();
			checkObjects(this.shell, this.parentFrame, oeColl);
		}
	}
	// Callback methods
	public void selectionChanged(ShellSelectionEvent e)
	{
		// if nothing is selected, disable the pull-down

		ObjectEntryCollection currentSelections = this.shell.getCurrentSelections();

		// An empty selection disables the item; otherwise only the first selected entry decides.
		if (currentSelections.hasNoElements())
			moveMenuItem.setEnabled(false);
		else
		{
			// disable if root or top is selected
			ObjectEntry item = currentSelections.getFirstElement();
			String className = item.getObjectType().getName();

			// The item is disabled when the first entry is a container whose class is "Top" or
			// "Tree Root", and enabled otherwise.
			if (item.getObjectType().isContainer()
					&& (className.equals("Top") || className.equals("Tree Root")))
				moveMenuItem.setEnabled(false);
			else
				moveMenuItem.setEnabled(true);
		}
	}
}

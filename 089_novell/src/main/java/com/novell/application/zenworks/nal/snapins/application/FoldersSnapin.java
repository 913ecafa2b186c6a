/*
 * Adds a folders property page to an Application object. After the base save succeeds, it syncs
 * the panel's folder data with other objects through syncWithOthers. A wait cursor is shown during
 * the sync, and the previous cursor is restored in every case.
 */
package com.novell.application.zenworks.nal.snapins.application;

import com.novell.admin.common.exceptions.AdminError;
import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.snapins.AdminPageSnapin;
import com.novell.admin.common.ui.NSPIExceptionMsgBox;
import com.novell.admin.ns.NamespaceException;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.SnapinVetoException;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.Cursor;

public final class FoldersSnapin extends AdminPageSnapin
{

	/**
	 * Initializes the snapin.
	 *
	 * @param snapinInfo The initialize snapin info
	 *
	 * @return The status of the snapin.
	 *
	 * @see #initSnapin
	 */
	public boolean initSnapin(InitSnapinInfo snapinInfo)
	{
		if (super.initSnapin(snapinInfo) && !isMOD())
		{
			// Set the tab name and menu name
			tabName = application.getString("ID_PAGE_IDENTIFICATION");
			menuName = application.getString("ID_FOLDERS_MENU");
			snapin_name = application.getString("ID_foldersNameKey");
			snapin_description = application.getString("ID_foldersDescriptionKey");
			thePanel = new FoldersPanel(info, this, nsObj);
			return true;
		}
		return false;
	}

	/**
	 * Saves the current data.
	 */
	public boolean saveData()
	{
		boolean rval = super.saveData();
		// Captured before the wait cursor is set, so finally can put it back even when a
		// NamespaceException is rethrown as AdminError.
		Cursor oldCursor = propertyBook.getComponent().getCursor();

		// When the base save fails, no sync is attempted and the cursor is never changed.
		if ( rval)
		{
			try
			{
				propertyBook.getComponent().setCursor( Cursor.getPredefinedCursor( Cursor.WAIT_CURSOR));
				((FoldersPanel)thePanel).syncWithOthers();
			}
			catch (SPIException s)
			{
				// SPI failures and vetoes both make the save report false and show a message,
				// while a NamespaceException aborts the save by throwing AdminError.
				rval = false;
				NSPIExceptionMsgBox msg = new NSPIExceptionMsgBox(shell, s, application.getString("ID_unableToSyncWithFolders"));
				msg.setVisible(true);
			}
			catch (SnapinVetoException s)
			{
				rval = false;
				s.printStackTrace();
				NMsgBox msg = new NMsgBox(shell.getShellFrame(), application.getString("ID_warningKey"), application.getString("ID_syncWithFoldersVetoed"), 3);
				msg.show();
			}
			catch (NamespaceException ne)
			{
				rval = false;
				ne.printStackTrace();
				throw new AdminError(1, getClass().getName());
			}
			finally
			{
				propertyBook.getComponent().setCursor( oldCursor);
			}
		}
		return rval;
	}

	/**
	 * Launches the help system.
	 */
	public void showHelp()
	{
		shell.launchHelp( "novellzfdappman", "idfold", shell.getShellFrame());
	}
}

package com.novell.admin.fssnapins;

import com.novell.admin.common.snapins.AdminPageSnapin;
import com.novell.admin.common.ui.AdminPage;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.fs.nw.DirectoryEntryInfoFacade;
import com.novell.admin.ns.fs.nw.DirectorySpaceInfoFacade;
import com.novell.application.console.snapin.InitSnapinInfo;

import java.awt.GridLayout;

import javax.swing.JPanel;

/**
 * Facts page of a directory: its name, the space available to it and who created, modified and
 * archived it and when, read from the directory's details.
 */
class DirectoryFactsPanel extends AdminPage
{
	public DirectoryFactsPanel(InitSnapinInfo info, AdminPageSnapin pageSnapin, NSObject nsObj)
	{
		super(info, pageSnapin, nsObj);
		JPanel grid = new JPanel(new GridLayout(0, 2, 10, 4));
		DirectoryEntryInfoFacade entry = (DirectoryEntryInfoFacade) FileFactsPanel.facade(nsObj, "Entry Information");
		FileFactsPanel.row(grid, "KEY_DIRECTORY_NAME", entry == null ? nsObj.getObjectEntry().getName() : entry.getEntryName());
		DirectorySpaceInfoFacade space = (DirectorySpaceInfoFacade) FileFactsPanel.facade(nsObj, "Directory Space Information");
		// blocks of sectors of 512 bytes
		FileFactsPanel.row(grid, "KEY_DIRECTORY_AVAIL_SIZE", space == null ? ""
			: String.valueOf(space.getAvailableBlocks() * space.getSectorsPerBlock() / 2));
		FileFactsPanel.dateNameRows(grid, nsObj, "Create Date Name", "KEY_CREATED_BY", "KEY_CREATED_ON_DATE");
		FileFactsPanel.dateNameRows(grid, nsObj, "Modify Date Name", "KEY_MODIFIED_BY", "KEY_MODIFIED_ON_DATE");
		FileFactsPanel.dateNameRows(grid, nsObj, "Archive Date Name", "KEY_ARCHIVED_BY", "KEY_ARCHIVED_ON_DATE");
		add(grid);
	}
}

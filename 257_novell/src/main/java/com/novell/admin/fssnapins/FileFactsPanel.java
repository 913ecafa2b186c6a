package com.novell.admin.fssnapins;

import com.novell.admin.common.snapins.AdminPageSnapin;
import com.novell.admin.common.ui.AdminPage;
import com.novell.admin.ns.DateValue;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.ValueList;
import com.novell.admin.ns.fs.nw.DateNameFacade;
import com.novell.admin.ns.fs.nw.DirectoryEntryInfoFacade;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.utility.localization.Loc;

import java.awt.GridLayout;
import java.text.DateFormat;
import java.util.Date;
import java.util.Enumeration;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Facts page of a file: its size and who created, modified and archived it and when, and when it
 * was last accessed, read from the file's details.
 */
class FileFactsPanel extends AdminPage
{
	public FileFactsPanel(InitSnapinInfo info, AdminPageSnapin pageSnapin, NSObject nsObj)
	{
		super(info, pageSnapin, nsObj);
		JPanel grid = new JPanel(new GridLayout(0, 2, 10, 4));
		DirectoryEntryInfoFacade entry = (DirectoryEntryInfoFacade) facade(nsObj, "Entry Information");
		row(grid, "KEY_FILE_SIZE", entry == null ? "" : String.valueOf(entry.getDataStreamSize()));
		dateNameRows(grid, nsObj, "Create Date Name", "KEY_CREATED_BY", "KEY_CREATED_ON_DATE");
		dateNameRows(grid, nsObj, "Modify Date Name", "KEY_MODIFIED_BY", "KEY_MODIFIED_ON_DATE");
		ObjectAttribute access = nsObj.getAttribute("Last Access Date");
		row(grid, "KEY_ACCESSED_ON_DATE", access == null ? ""
			: format(((DateValue) access.getValueComponents().nextElement()).getValue()));
		dateNameRows(grid, nsObj, "Archive Date Name", "KEY_ARCHIVED_BY", "KEY_ARCHIVED_ON_DATE");
		add(grid);
	}

	/** A label and its value. */
	static void row(JPanel grid, String key, String value)
	{
		grid.add(new JLabel(Loc.removeHotChar(FileSystem.getString(key))));
		grid.add(new JLabel(value));
	}

	/** The name and the date of a date-and-name attribute (empty when the object has none). */
	static void dateNameRows(JPanel grid, NSObject nsObj, String attr, String byKey, String onKey)
	{
		DateNameFacade f = (DateNameFacade) facade(nsObj, attr);
		row(grid, byKey, f == null || f.getName() == null ? "" : f.getName());
		row(grid, onKey, f == null ? "" : format(f.getDate()));
	}

	/** The facade of the first value of an attribute, or null. */
	static Object facade(NSObject nsObj, String attr)
	{
		ObjectAttribute a = nsObj.getAttribute(attr);
		Enumeration values = a == null ? null : a.getValueComponents();
		if (values == null || !values.hasMoreElements())
			return null;
		return ((ValueList) values.nextElement()).createFacade();
	}

	static String format(Date date)
	{
		return date == null ? "" : DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT).format(date);
	}
}

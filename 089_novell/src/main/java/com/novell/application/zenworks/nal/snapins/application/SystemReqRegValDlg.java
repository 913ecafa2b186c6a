/*
 * Fills a list with what zSnapLib.nwappRegEnumKeyValues returns for the given key and hands the
 * selected entry back as text through getValue, and canClose is what holds OK back until an entry
 * is picked.
 */
package com.novell.application.zenworks.nal.snapins.application;

import com.novell.application.console.snapin.Shell;
import com.novell.application.zenworks.nal.common.ui.OkCancelDlg;
import com.novell.application.zenworks.nal.common.lib.zSnapLib;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;

/**
 * The modal dialog that picks a value of a registry key of this machine; OK needs a selection.
 */
class SystemReqRegValDlg extends OkCancelDlg
{
	private final JList list;

	public SystemReqRegValDlg(Shell shell, Component parent, String key)
	{
		super(parent, application.getString("ID_RegistryValues"));
		setLayout(new BorderLayout(0, 5));
		list = new JList(zSnapLib.nwappRegEnumKeyValues(key));
		add(new JLabel(application.getString("ID_SelectRegValues")), BorderLayout.NORTH);
		add(new JScrollPane(list), BorderLayout.CENTER);
		addButtons(application.getString("OK"), application.getString("CANCEL"));
		pack();
	}

	/**
	 * False while nothing is selected.
	 */
	protected boolean canClose()
	{
		return list.getSelectedValue() != null;
	}

	public String getValue()
	{
		// String.valueOf gives "null" rather than an exception when nothing is selected.
		return String.valueOf(list.getSelectedValue());
	}
}

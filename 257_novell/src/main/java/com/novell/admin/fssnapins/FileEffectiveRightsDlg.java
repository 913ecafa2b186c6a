/*
 * Works out a trustee's effective rights to a file or folder and shows them as disabled check
 * boxes, with the entry's full path above and a Close button below. The constructor does all the
 * work: it finds the trustee's entry below the given parent by the leaf of its name, asks the file
 * entry's namespace for the rights, then lays out the dialog. If a lookup fails, an error box is
 * shown and every box stays unchecked.
 */
package com.novell.admin.fssnapins;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.ui.NSPIExceptionMsgBox;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.fs.FSRights;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.widgets.NDialog;
import com.novell.utility.localization.Loc;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Shows the effective rights of a trustee to a file or folder (none when no file or folder is
 * given). The trustee is named by its unrooted name and found below the given parent entry.
 */
class FileEffectiveRightsDlg extends NDialog
{
	/**
	 * The order here must match the order of the booleans built from FSRights below, since index i
	 * labels rights[i].
	 */
	private static final String[] RIGHT_KEYS = { "KEY_SUPERVISOR", "KEY_READ", "KEY_WRITE", "KEY_CREATE",
		"KEY_ERASE", "KEY_MODIFY", "KEY_FILE_SCAN", "KEY_ACCESS_CONTROL" };

	private JButton closeButton = new JButton();

	public FileEffectiveRightsDlg(Frame parent, Component relativeTo, Shell shell, NSObject fsObj,
		String trusteeName, ObjectEntry trusteeParent)
	{
		super(parent, FileSystem.getString("KEY_EFFECTIVE_RIGHTS_TITLE"), true);
		boolean[] rights = new boolean[RIGHT_KEYS.length];
		String path = "";
		if (fsObj != null)
		{
			ObjectEntry fsEntry = fsObj.getObjectEntry();
			path = fsEntry.getFullName();
			try
			{
				// the trustee's leaf name is its unrooted name up to the first unescaped dot
				int dot = 0;
				// A dot preceded by a backslash is skipped. For example, "a\.b.c" finds the dot at
				// 2, skips it, finds the dot at 4 and gives the leaf "a\.b". A name that starts
				// with a dot stops at 0 and gives an empty leaf.
				while ((dot = trusteeName.indexOf('.', dot)) > 0 && trusteeName.charAt(dot - 1) == '\\')
					dot++;
				String leaf = dot < 0 ? trusteeName : trusteeName.substring(0, dot);
				ObjectEntry trustee = ((AdminNamespace) trusteeParent.getObjectType().getNamespace())
					.getObjectEntry(trusteeParent, leaf);
				FSRights r = (FSRights) ((AdminNamespace) fsEntry.getObjectType().getNamespace())
					.getObjectEffectiveRights(fsEntry, trustee);
				// The Create, Erase, File Scan and Access Control boxes show the add, delete,
				// search and ownership rights.
				rights = new boolean[] { r.hasSupervisorRights(), r.hasReadRights(), r.hasWriteRights(),
					r.hasAddRights(), r.hasDeleteRights(), r.hasModifyRights(), r.hasSearchRights(),
					r.hasOwnershipRights() };
			}
			catch (SPIException e)
			{
				// The rights keep the all-false array from above, so the dialog still opens with
				// nothing checked.
				new NSPIExceptionMsgBox(shell, e).setVisible(true);
			}
		}

		setLayout(new BorderLayout(0, 10));
		JPanel top = new JPanel(new GridLayout(2, 1));
		top.add(new JLabel(Loc.removeHotChar(FileSystem.getString("KEY_PATH"))));
		top.add(new JLabel(path));
		add(top, BorderLayout.NORTH);
		JPanel boxes = new JPanel(new GridLayout(RIGHT_KEYS.length, 1));
		for (int i = 0; i < RIGHT_KEYS.length; i++)
		{
			JCheckBox box = new JCheckBox(Loc.removeHotChar(FileSystem.getString(RIGHT_KEYS[i])), rights[i]);
			box.setEnabled(false);
			boxes.add(box);
		}
		add(boxes, BorderLayout.CENTER);
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		Loc.setText(closeButton, FileSystem.getString("KEY_CLOSE"));
		closeButton.addActionListener(this);
		buttons.add(closeButton);
		add(buttons, BorderLayout.SOUTH);
		// Pressing Enter closes the dialog.
		getRootPane().setDefaultButton(closeButton);
		setEmptyBorder(10);
		pack();
		setLocationRelativeTo(relativeTo);
	}

	/**
	 * Only the Close button is handled here: it records OK_BUTTON and disposes the dialog. Any
	 * other source goes to NDialog.
	 */
	public void actionPerformed(ActionEvent e)
	{
		if (e.getSource() == closeButton)
		{
			setPressedButton(OK_BUTTON);
			dispose();
		}
		else
		{
			super.actionPerformed(e);
		}
	}
}

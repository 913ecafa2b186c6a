/*
 * Wraps a deleted-files table in a scroll pane on a list-coloured panel, and re-dispatches the
 * table's focus events through the panel so the panel's own focus listeners see them.
 */
package com.novell.admin.fssnapins;

import java.awt.BorderLayout;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.UIManager;

public class DeletedFilesViewPanel extends JPanel implements FocusListener {

	private DeletedFilesTable table;

	public DeletedFilesViewPanel(DeletedFilesTable newTable) {
		super(new BorderLayout());
		table = newTable;
		table.addFocusListener(this);
		add(new JScrollPane(table), BorderLayout.CENTER);
		setBackground(UIManager.getColor("List.background"));
		table.setName("Table");
	}

	public void focusGained(FocusEvent e) {
		processFocusEvent(e);
	}

	public void focusLost(FocusEvent e) {
		processFocusEvent(e);
	}
}

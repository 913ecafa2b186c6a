/*
 * A JList whose cells are NCheckBoxListNodes, kept in a DefaultListModel the list owns. Each node
 * paints itself and holds its own check state. Mouse clicks and the space bar both lead to toggle,
 * which flips that state, repaints the one cell and sends a CheckEvent to each registered
 * listener. getCheckedNodes reads the state back from the nodes.
 */
package com.novell.application.console.widgets;

import com.novell.application.console.widgets.events.CheckEvent;
import com.novell.application.console.widgets.events.CheckListener;

import java.awt.Component;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

/**
 * A list of NCheckBoxListNodes. A click on a node, or the space bar on the selected one, checks
 * or unchecks it and tells the check listeners.
 */
public class NCheckBoxList extends JList {

	private final DefaultListModel model = new DefaultListModel();

	private final Vector checkListeners = new Vector();

	public NCheckBoxList() {
		super();
		// The list's own model is installed here so that addElement and both getters work on the
		// same model the JList paints.
		setModel(model);
		setCellRenderer(new ListCellRenderer() {
			public Component getListCellRendererComponent(JList list, Object value, int index,
				boolean isSelected, boolean cellHasFocus) {
				// The cast relies on every element being an NCheckBoxListNode, which addElement
				// ensures by taking only those.
				NCheckBoxListNode node = (NCheckBoxListNode) value;
				// The node itself is returned as the cell component, and it must be opaque for the
				// selection background to show.
				node.setOpaque(true);
				node.setBackground(isSelected ? list.getSelectionBackground() : list.getBackground());
				node.setForeground(isSelected ? list.getSelectionForeground() : list.getForeground());
				node.setFont(list.getFont());
				node.setEnabled(list.isEnabled());
				return node;
			}
		});
		addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				// locationToIndex gives the nearest cell, so a click in the empty space below the
				// last row still yields its index. The bounds check stops such a click from
				// toggling that row. On an empty list the index is -1.
				int index = locationToIndex(e.getPoint());
				if (index >= 0 && getCellBounds(index, index).contains(e.getPoint())) toggle(index);
			}
		});
		addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				// getSelectedIndex is the lowest selected index, so with several rows selected
				// only that one row flips.
				if (e.getKeyCode() == KeyEvent.VK_SPACE && getSelectedIndex() >= 0) toggle(getSelectedIndex());
			}
		});
	}

	public void addElement(NCheckBoxListNode node) {
		model.addElement(node);
	}

	/** The nodes, in order. */
	public Vector getAllNodes() {
		Vector nodes = new Vector();
		for (int i = 0; i < model.size(); i++) nodes.addElement(model.elementAt(i));
		return nodes;
	}

	/** The checked nodes, in order. */
	public Vector getCheckedNodes() {
		Vector nodes = new Vector();
		for (int i = 0; i < model.size(); i++) {
			if (((NCheckBoxListNode) model.elementAt(i)).isChecked()) nodes.addElement(model.elementAt(i));
		}
		return nodes;
	}

	public void addCheckListener(CheckListener listener) {
		// A listener already present is not added again, so it hears each toggle once.
		if (!checkListeners.contains(listener)) checkListeners.addElement(listener);
	}

	public void removeCheckListener(CheckListener listener) {
		checkListeners.removeElement(listener);
	}

	/** Flips the node's check and tells the listeners; a disabled list doesn't change. */
	private void toggle(int index) {
		if (!isEnabled()) return;
		NCheckBoxListNode node = (NCheckBoxListNode) model.elementAt(index);
		node.setChecked(!node.isChecked());
		repaint(getCellBounds(index, index));
		CheckEvent event = new CheckEvent(this, node);
		// The loop walks a copy, so a listener that adds or removes listeners inside stateChanged
		// does not upset the iteration.
		Vector copy = (Vector) checkListeners.clone();
		for (int i = 0; i < copy.size(); i++) ((CheckListener) copy.elementAt(i)).stateChanged(event);
	}
}

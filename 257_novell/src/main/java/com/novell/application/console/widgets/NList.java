package com.novell.application.console.widgets;

import java.awt.Component;
import java.text.Collator;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.ListCellRenderer;
import javax.swing.UIManager;

/**
 * A scrolling list of NListNodes. Strings given to addNodes become nodes of that text.
 */
public class NList extends JScrollPane {

	private final DefaultListModel model = new DefaultListModel();

	private final JList list = new JList(model);

	public NList() {
		super();
		setViewportView(list);
		list.setCellRenderer(new NodeRenderer());
	}

	public NList(Vector nodes) {
		this();
		addNodes(nodes);
	}

	public NList(Object[] nodes) {
		this();
		addNodes(nodes);
	}

	/** The JList inside, for listeners and selection settings. */
	public JList getList() {
		return list;
	}

	public void setCellRenderer(ListCellRenderer renderer) {
		list.setCellRenderer(renderer);
	}

	public void setSelectionMode(int mode) {
		list.setSelectionMode(mode);
	}

	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		list.setEnabled(enabled);
	}

	public void requestFocus() {
		list.requestFocus();
	}

	public int getNumNodes() {
		return model.getSize();
	}

	public NListNode getNodeAt(int index) {
		return (NListNode) model.getElementAt(index);
	}

	public NListNode[] getNodes() {
		NListNode[] nodes = new NListNode[model.getSize()];
		model.copyInto(nodes);
		return nodes;
	}

	public void addNode(NListNode node) {
		model.addElement(node);
	}

	/** Adds a node of that text. */
	public void addNode(String text) {
		model.addElement(new NListNode(text));
	}

	/** Adds a node of that text and icon (none when the image is null). */
	public void addNode(String text, java.awt.Image image) {
		addNode(text, image == null ? null : new javax.swing.ImageIcon(image));
	}

	/** Adds a node of that text and icon. */
	public void addNode(String text, javax.swing.Icon icon) {
		model.addElement(new NListNode(text, icon));
	}

	/** Adds the elements in order; an element that isn't an NListNode becomes one of its text. */
	public void addNodes(Vector nodes) {
		for (Enumeration e = nodes.elements(); e.hasMoreElements();) model.addElement(toNode(e.nextElement()));
	}

	/** Adds the elements in order; an element that isn't an NListNode becomes one of its text. */
	public void addNodes(Object[] nodes) {
		for (int i = 0; i < nodes.length; i++) model.addElement(toNode(nodes[i]));
	}

	/** Replaces the nodes by the given ones. */
	public void setNodes(Vector nodes) {
		model.removeAllElements();
		addNodes(nodes);
	}

	/** Replaces the nodes by the given ones. */
	public void setNodes(Object[] nodes) {
		model.removeAllElements();
		addNodes(nodes);
	}

	public void insertNodeAt(NListNode node, int index) {
		model.insertElementAt(node, index);
	}

	public void removeNode(NListNode node) {
		model.removeElement(node);
	}

	public void removeNodeAt(int index) {
		model.removeElementAt(index);
	}

	public void removeAllNodes() {
		model.removeAllElements();
	}

	public int getSelectedIndex() {
		return list.getSelectedIndex();
	}

	/** Selects the node at index and scrolls it into view; -1 clears the selection. */
	public void setSelectedIndex(int index) {
		if (index < 0) {
			list.clearSelection();
			return;
		}
		list.setSelectedIndex(index);
		list.ensureIndexIsVisible(index);
	}

	public void clearSelection() {
		list.clearSelection();
	}

	public int getNumSelectedNodes() {
		return list.getSelectedIndices().length;
	}

	/** The first selected node, or null. */
	public NListNode getSelectedNode() {
		return (NListNode) list.getSelectedValue();
	}

	public NListNode[] getSelectedNodes() {
		int[] indices = list.getSelectedIndices();
		NListNode[] nodes = new NListNode[indices.length];
		for (int i = 0; i < indices.length; i++) nodes[i] = getNodeAt(indices[i]);
		return nodes;
	}

	/** The text of the first selected node, or null. */
	public String getSelectedString() {
		NListNode node = getSelectedNode();
		return node == null ? null : node.getText();
	}

	public String[] getSelectedStrings() {
		NListNode[] nodes = getSelectedNodes();
		String[] strings = new String[nodes.length];
		for (int i = 0; i < nodes.length; i++) strings[i] = nodes[i].getText();
		return strings;
	}

	/**
	 * Selects the first node whose text is the given one (ignoring case) and scrolls to it.
	 * @return false if no node has that text; the selection is then left as it was
	 */
	public boolean searchTo(String text) {
		for (int i = 0; i < model.getSize(); i++) {
			if (getNodeAt(i).getText().equalsIgnoreCase(text)) {
				setSelectedIndex(i);
				return true;
			}
		}
		return false;
	}

	/** Puts the nodes in the order of their texts for the default locale, keeping the selection. */
	public void sort() {
		NListNode[] selected = getSelectedNodes();
		NListNode[] nodes = getNodes();
		Collator collator = Collator.getInstance();
		// insertion sort: stable, and the lists are short
		for (int i = 1; i < nodes.length; i++) {
			NListNode n = nodes[i];
			int j = i - 1;
			while (j >= 0 && collator.compare(nodes[j].getText(), n.getText()) > 0) {
				nodes[j + 1] = nodes[j];
				j--;
			}
			nodes[j + 1] = n;
		}
		model.removeAllElements();
		for (int i = 0; i < nodes.length; i++) model.addElement(nodes[i]);
		for (int i = 0; i < selected.length; i++) {
			int index = model.indexOf(selected[i]);
			list.addSelectionInterval(index, index);
		}
	}

	/** Same order as sort. */
	public void slowSort() {
		sort();
	}

	private static NListNode toNode(Object o) {
		return o instanceof NListNode ? (NListNode) o : new NListNode(String.valueOf(o));
	}

	/** Paints each node as itself, in the list's colours. */
	private static class NodeRenderer implements ListCellRenderer {
		public Component getListCellRendererComponent(JList list, Object value, int index,
			boolean isSelected, boolean cellHasFocus) {
			NListNode node = toNode(value);
			node.setOpaque(true);
			node.setBackground(isSelected ? list.getSelectionBackground() : list.getBackground());
			node.setForeground(isSelected ? list.getSelectionForeground() : list.getForeground());
			node.setFont(list.getFont());
			node.setEnabled(list.isEnabled());
			node.setBorder(cellHasFocus ? UIManager.getBorder("List.focusCellHighlightBorder") : null);
			return node;
		}
	}
}

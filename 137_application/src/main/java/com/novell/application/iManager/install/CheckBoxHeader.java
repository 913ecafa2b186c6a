/*
 * Lets a check box serve as a table header cell and toggle when that header cell is clicked. Each
 * render copies the header's colours and font, records the column being drawn and hooks this
 * object onto the header as a mouse listener. A press followed by a single click inside the
 * recorded column calls doClick. The state change then reaches the ItemListener given to the
 * constructor.
 */
package com.novell.application.iManager.install;

import java.awt.Component;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;

// This class provides a checkbox header renderer

public class CheckBoxHeader extends JCheckBox implements TableCellRenderer,
		MouseListener {
	/**
	 * Always this object, so the renderer and the mouse listener share one check state and one
	 * column.
	 */
	protected CheckBoxHeader rendererComponent;

	/**
	 * View index of the column most recently rendered; clicks elsewhere are ignored.
	 */
	protected int column;

	/**
	 * Set on press and cleared on click, so a click counts only after a press on the header.
	 */
	protected boolean mousePressed = false;

	public CheckBoxHeader(ItemListener itemListener, boolean enabled,
			boolean checked) {
		setEnabled(enabled);
		setSelected(checked);
		rendererComponent = this;
		rendererComponent.addItemListener(itemListener);
	}

	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {
		if (table != null) {
			JTableHeader header = table.getTableHeader();
			if (header != null) {
				rendererComponent.setForeground(header.getForeground());
				rendererComponent.setBackground(header.getBackground());
				rendererComponent.setFont(header.getFont());
				// Rendering runs on every repaint, so removing the listener before adding it keeps
				// a single registration.
				header.removeMouseListener(rendererComponent);
				header.addMouseListener(rendererComponent);
			}
		}
		setColumn(column);
		rendererComponent.setText((value == null) ? "" : value.toString());
		setBorder(UIManager.getBorder("TableHeader.cellBorder"));
		return rendererComponent;
	}

	protected void setColumn(int column) {
		this.column = column;
	}

	public int getColumn() {
		return column;
	}

	protected void handleClickEvent(MouseEvent e) {
		if (mousePressed) {
			mousePressed = false;
			JTableHeader header = (JTableHeader) (e.getSource());
			JTable tableView = header.getTable();
			TableColumnModel columnModel = tableView.getColumnModel();
			// Gives -1 when x lies beyond the last column, which the model-index check below
			// rejects.
			int viewColumn = columnModel.getColumnIndexAtX(e.getX());
			int column = tableView.convertColumnIndexToModel(viewColumn);
			if (viewColumn == this.column && e.getClickCount() == 1
					&& column != -1) {
				doClick();
			}
		}
	}

	/**
	 * The header is repainted afterwards so the new check state is drawn.
	 */
	public void mouseClicked(MouseEvent e) {
		handleClickEvent(e);
		((JTableHeader) e.getSource()).repaint();
	}

	public void mousePressed(MouseEvent e) {
		mousePressed = true;
	}

	public void mouseReleased(MouseEvent e) {
	}

	public void mouseEntered(MouseEvent e) {
	}

	public void mouseExited(MouseEvent e) {
	}
}

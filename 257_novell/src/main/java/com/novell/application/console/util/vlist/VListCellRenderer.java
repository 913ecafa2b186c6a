package com.novell.application.console.util.vlist;

import com.novell.application.console.snapin.ObjectEntry;

import java.awt.Component;

import javax.swing.Icon;

/**
 * Paints the cells of a VList.
 */
public interface VListCellRenderer {

	/**
	 * @param value the entry of the cell
	 * @param index its position in the list, or -1 where it is not known
	 * @param displayName the text to show for the entry
	 * @param icon the icon to show for the entry, may be null
	 * @return the component that paints the cell
	 */
	Component getVListCellRendererComponent(ObjectEntry value, int index, boolean isSelected,
		boolean cellHasFocus, String displayName, Icon icon);
}

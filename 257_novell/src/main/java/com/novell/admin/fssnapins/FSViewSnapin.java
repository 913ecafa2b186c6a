package com.novell.admin.fssnapins;

import com.novell.application.console.snapin.ViewSnapin;

import java.awt.event.FocusListener;

import javax.swing.event.ListSelectionListener;

/**
 * A view of the file system namespace that follows the selection of its list and the focus.
 */
public interface FSViewSnapin extends ViewSnapin, ListSelectionListener, FocusListener
{
}

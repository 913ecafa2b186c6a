/*
 * Builds a modeless Find dialog. The result modifier snapin supplies the search panel, and the
 * Find button turns the panel's state into a ResultModifier and a context. refreshResults then
 * walks the entries below that context into the list model. A static flag, set in the constructor
 * and cleared in dispose, tells the shell whether a dialog is open. lastModifier and lastContext
 * keep the last search, so refreshResults can run it again without the panel.
 */
package com.novell.application.console.shell;

import com.novell.application.console.snapin.DefaultObjectEntryCollection;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryEnumeration;
import com.novell.application.console.snapin.ResultModifiedEnumeration;
import com.novell.application.console.snapin.ResultModifier;
import com.novell.application.console.snapin.ResultModifierSnapin;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.SnapinException;
import com.novell.utility.localization.Loc;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;

/**
 * The shell's Find dialog: the search panel of a result modifier snapin above a list of the
 * entries found below the context (in sub-containers too when the modifier asks for it). Only
 * one is open at a time; the shell refreshes its results when the tree changes.
 */
class ConsoleSearchDlg extends JDialog
{
	/**
	 * Shared by all instances: each constructor sets it and any dispose clears it.
	 */
	private static boolean active = false;

	private Shell shell;
	private ObjectEntry context;
	private ResultModifierSnapin rms;
	/**
	 * Null until the first Find, in which case refreshResults leaves the list empty.
	 */
	private ResultModifier lastModifier;
	private ObjectEntry lastContext;
	private DefaultListModel results = new DefaultListModel();
	private JList resultList = new JList(results);

	ConsoleSearchDlg(ObjectEntry context, Shell shell, Frame parent, ResultModifierSnapin rms, Object searchObj)
	{
		// The false argument makes the dialog modeless; the title is the localized prefix followed
		// by the context's display name.
		super(parent, Resources.getString("ConsoleSearchDlgTitleKey", "Find in ") + shell.getDisplayName(context), false);
		this.context = context;
		this.shell = shell;
		this.rms = rms;
		active = true;

		JPanel content = new JPanel(new BorderLayout());
		Component searchPanel = null;
		try
		{
			// The panel is given the shell's "Current" search modifier for the context's
			// namespace. If the snapin throws, the error is reported and the dialog opens without
			// a panel.
			searchPanel = rms.getUIComponent(context, shell.getSearchResultModifier(context.getNamespaceUniqueID(), "Current"));
		}
		catch (Exception e)
		{
			D.reportSnapinError(e);
		}
		if (searchPanel != null)
			content.add(searchPanel, BorderLayout.NORTH);

		resultList.setCellRenderer(new DefaultListCellRenderer()
		{
			public Component getListCellRendererComponent(JList list, Object value, int index, boolean selected, boolean focus)
			{
				ObjectEntry oe = (ObjectEntry) value;
				// Each cell shows the shell's display name and icon for the entry instead of the
				// entry's toString.
				super.getListCellRendererComponent(list, ConsoleSearchDlg.this.shell.getDisplayName(oe, 2), index, selected, focus);
				setIcon(ConsoleSearchDlg.this.shell.getDisplayIcon(oe));
				return this;
			}
		});
		// Both press and release are checked, because platforms differ in which of the two reports
		// isPopupTrigger.
		resultList.addMouseListener(new MouseAdapter()
		{
			public void mousePressed(MouseEvent e)
			{
				popup(e);
			}

			public void mouseReleased(MouseEvent e)
			{
				popup(e);
			}
		});
		content.add(new JScrollPane(resultList), BorderLayout.CENTER);

		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		JButton find = new JButton();
		Loc.setText(find, Resources.getString("ConsoleSearchButtonKey", "&Find"));
		find.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				search();
			}
		});
		JButton close = new JButton();
		Loc.setText(close, Resources.getString("CloseButtonKey", "&Close"));
		close.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				dispose();
			}
		});
		buttons.add(find);
		buttons.add(close);
		if (rms.hasHelp())
		{
			JButton help = new JButton();
			Loc.setText(help, Resources.getString("HelpButtonKey", "&Help"));
			help.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					ConsoleSearchDlg.this.rms.showHelp();
				}
			});
			buttons.add(help);
		}
		content.add(buttons, BorderLayout.SOUTH);
		// Pressing Enter anywhere in the dialog runs Find.
		getRootPane().setDefaultButton(find);
		setContentPane(content);
		addWindowListener(new WindowAdapter()
		{
			public void windowClosing(WindowEvent e)
			{
				dispose();
			}
		});
		setSize(500, 450);
		Utilities.centerWindow(this);
	}

	static boolean isAlreadyActive()
	{
		return active;
	}

	public void dispose()
	{
		active = false;
		// The shell's reference is cleared only when it points at this dialog, so another dialog
		// registered there stays.
		if (ShellStubs.searchDlg == this)
			ShellStubs.searchDlg = null;
		super.dispose();
	}

	/** Runs the search the panel describes. */
	void search()
	{
		lastModifier = rms.buildResultModifier();
		// When the panel gives no context of its own, the dialog's starting context is searched.
		lastContext = rms.getCurrentContext();
		if (lastContext == null)
			lastContext = context;
		refreshResults();
	}

	/** Runs the last search again. */
	void refreshResults()
	{
		// The list is cleared first, so a search that throws or has nothing to run leaves it
		// empty.
		results.removeAllElements();
		if (lastModifier == null || lastContext == null)
			return;
		try
		{
			collect(lastContext, lastModifier);
		}
		catch (SnapinException e)
		{
			Utilities.handleException(e);
		}
	}

	private void collect(ObjectEntry parent, ResultModifier rm) throws SnapinException
	{
		// Children are fetched with the modifier and filtered again through
		// ResultModifiedEnumeration. The contains check keeps an entry reached twice from being
		// listed twice.
		ObjectEntryEnumeration found = new ResultModifiedEnumeration(shell.getChildren(parent, rm), rm);
		while (found.hasMoreElements())
		{
			ObjectEntry oe = found.next();
			if (!results.contains(oe))
				results.addElement(oe);
		}
		// A sub-container search recurses depth first into every child container. These are
		// fetched with no modifier, so the walk enters each container whether or not the container
		// itself matches.
		if (rm.isSubContainerSearch())
		{
			ObjectEntryEnumeration containers = shell.getChildContainers(parent, null);
			while (containers.hasMoreElements())
				collect(containers.next(), rm);
		}
	}

	private void popup(MouseEvent e)
	{
		if (!e.isPopupTrigger())
			return;
		// A negative index means no row is under the point. Otherwise the row is selected before
		// the shell builds its popup menu for that single entry.
		int index = resultList.locationToIndex(e.getPoint());
		if (index < 0)
			return;
		resultList.setSelectedIndex(index);
		JPopupMenu menu = shell.getPopupMenu(new DefaultObjectEntryCollection((ObjectEntry) results.elementAt(index)));
		// A null menu or one without items is not shown.
		if (menu != null && menu.getComponentCount() > 0)
			menu.show(resultList, e.getX(), e.getY());
	}
}

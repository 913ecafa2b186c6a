/*
 * Shows a policy's printers and queues in a table backed by a LocalTableModel, and lets the user
 * change that list with four buttons. addItemstoTable loads the policy's saved entries.
 * actionPerformed handles each button, changes the model, then refreshes the table and calls the
 * parent panel's enableControls so its controls follow the new list. The type of each row is
 * chosen by looking up the object class of its name in the NDS namespace of the policy's object.
 */
package com.novell.admin.snapins.prt;

import com.novell.admin.common.snapins.AdminPageSnapin;
import com.novell.admin.ns.NSObject;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.util.objectentryselector.ObjectEntrySelector;
import com.novell.utility.localization.Loc;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

/**
 * The main panel of the printer page: the policy's printers and queues in a table, with buttons
 * to add one from the tree, remove one, make one the default and edit the NetWare print
 * settings of the policy.
 */
class PrtPane extends JPanel implements ActionListener
{
	/**
	 * Holds the rows; built from the parent panel's OS value and set as the table's model.
	 */
	LocalTableModel m_tableModel;
	/**
	 * Parent panel, whose enableControls is called after each change to the list.
	 */
	prtPanel m_parPanel;
	private NSObject nsObj;
	private MyJTable table = new MyJTable();
	private JButton addButton = new JButton();
	private JButton removeButton = new JButton();
	private JButton defaultButton = new JButton();
	private JButton settingsButton = new JButton();

	public PrtPane(InitSnapinInfo info, NSObject obj, AdminPageSnapin snapin, prtPanel parPanel)
	{
		super(new BorderLayout(0, 5));
		nsObj = obj;
		m_parPanel = parPanel;
		m_tableModel = new LocalTableModel(parPanel.OS);
		table.setModel(m_tableModel);
		add(new JLabel(prt.getString(prt.INSTALLED_NETWARE_PRINTERS)), BorderLayout.NORTH);
		add(new JScrollPane(table), BorderLayout.CENTER);
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		// keys and all are paired by index, so the order of one must match the order of the other.
		String[] keys = { prt.ADD, prt.REMOVE, prt.TOGGLEDEFAULT, prt.NETWARESETTINGS };
		JButton[] all = { addButton, removeButton, defaultButton, settingsButton };
		for (int i = 0; i < all.length; i++)
		{
			Loc.setText(all[i], prt.getString(keys[i]));
			all[i].addActionListener(this);
			buttons.add(all[i]);
		}
		add(buttons, BorderLayout.SOUTH);
		setBounds(0, 0, 488, 309);
	}

	/**
	 * Fills the table from the policy's entries: each names a queue, printer or NDPS printer,
	 * the default one with the default flag (4097) as its remote ID.
	 */
	public void addItemstoTable(Vector entries)
	{
		for (int i = 0; i < entries.size(); i++)
		{
			prtParam entry = (prtParam) entries.elementAt(i);
			String name = entry.getStringValue(prtParameters.DATA_TYPE);
			// A queue entry whose DATA_KEY_NAME value is 4097 gets TYPE_QUEUE plus one; any other
			// value leaves the looked-up type as it is.
			int type = typeOf(name) + (entry.getLongValue(prtParameters.DATA_KEY_NAME) == 4097L ? 1 : 0);
			m_tableModel.addItem(name, "", "", type);
		}
		// One change event after all rows are added, rather than one per row.
		m_tableModel.fireTableDataChanged();
	}

	/** TYPE_QUEUE, TYPE_PRINTER or TYPE_NDPSPRINTER after the class of the object of that name. */
	private int typeOf(String name)
	{
		try
		{
			ObjectEntry oe = nsObj.getObjectEntry();
			com.novell.admin.ns.nds.NDSNamespace ns = (com.novell.admin.ns.nds.NDSNamespace) oe.getObjectType().getNamespace();
			// Resolves the name from the tree root of the policy's object and reads the class name
			// of the object found there.
			String className = ns.getObjectEntry(oe.getRoot(), name).getObjectType().getName();
			return className.equals("Queue") ? PrinterData.TYPE_QUEUE
				: className.equals("NDPS Printer") ? PrinterData.TYPE_NDPSPRINTER : PrinterData.TYPE_PRINTER;
		}
		catch (Exception e)
		{
			// Any failure, such as a name not in the tree or a namespace that is not NDS, makes
			// the row a queue.
			return PrinterData.TYPE_QUEUE;
		}
	}

	public void actionPerformed(ActionEvent e)
	{
		// Read once for all buttons; it is -1 when nothing is selected, which makes remove and
		// default do nothing.
		int row = table.getSelectedRow();
		if (e.getSource() == addButton)
		{
			Frame frame = (Frame) SwingUtilities.getAncestorOfClass(Frame.class, this);
			ObjectEntrySelector browser = new ObjectEntrySelector(frame);
			browser.setInitialContext(nsObj.getObjectEntry().getParent());
			browser.setFilter("", new String[] { "Queue", "Printer", "NDPS Printer" });
			browser.show();
			ObjectEntry[] items = browser.getSelectedObjectEntries();
			for (int i = 0; items != null && i < items.length; i++)
			{
				// Names are stored unrooted, and a name already in the table is skipped so the
				// same object is not listed twice.
				String name = ((com.novell.admin.ns.nds.NDSNamespace) items[i].getObjectType().getNamespace()).getUnrootedName(items[i]);
				if (!m_tableModel.containsItem(name))
					m_tableModel.addItem(name, "", "", typeOf(name));
			}
		}
		else if (e.getSource() == removeButton && row >= 0)
			m_tableModel.deleteItem(row);
		else if (e.getSource() == defaultButton && row >= 0)
		{
			// The previous default loses its flag before the selected row becomes the default.
			m_tableModel.unsetCurrentDefault();
			m_tableModel.setNewDefault(row);
		}
		else if (e.getSource() == settingsButton)
		{
			try
			{
				new prtSettingsJDialog((Frame) SwingUtilities.getAncestorOfClass(Frame.class, this), nsObj, this).setVisible(true);
			}
			catch (java.beans.PropertyVetoException pve)
			{
				prt.displayErrorMsg(this, pve.getMessage());
			}
			// Returns without the table refresh and the enableControls call that follow.
			return;
		}
		else
			return;
		// Reached only after add, remove or default; an unknown source, or remove or default with
		// no row selected, returns earlier.
		m_tableModel.fireTableDataChanged();
		m_parPanel.enableControls();
	}
}

/*
 * The controls are built lazily: setActive creates them on the first activation only, while
 * readData may fill the model m_commands before that, and updateControls does nothing until the
 * controls exist. Each list element is a Command wrapping a SetCommandsEntry; readData creates
 * these from the stream, and saveData writes them back in list order after stamping the stream.
 * Add passes the current entries to CommandWizard and merges what it returns, and edit opens a
 * dialog chosen by command type. Changes made on this panel go through modified, which marks the
 * property book and refreshes the buttons and the description.
 */
package com.novell.application.servman.admin.ndssnapins.classes.setcommands;

import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.PageSnapin;
import com.novell.application.console.snapin.PropertyBook;
import com.novell.application.console.snapin.context.PageSnapinContext;
import com.novell.application.zenworks.services.cmf.Entry;
import com.novell.application.zenworks.services.cmf.SetCommandsEntry;
import com.novell.utility.localization.Loc;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * The set commands of a policy or software package: the list of SET parameters (each a
 * SetCommandsEntry with its value and where it is set from), added with the set command wizard
 * from a server's parameters, edited with the dialog of the parameter's type, or removed. The
 * commands are read from and written to a CMF stream.
 */
public class SetCommandPagePanel extends JPanel implements ActionListener, ListSelectionListener
{
	private final PageSnapin m_page;
	private final PropertyBook m_propertyBook;
	private final InitSnapinInfo m_info;
	private final Vector m_serverList;
	private final boolean m_canRead;
	private final boolean m_canModify;
	private final DefaultListModel m_commands = new DefaultListModel();
	private JList m_list;
	private JTextArea m_description;
	private JButton m_add;
	private JButton m_edit;
	private JButton m_remove;
	private JButton m_removeAll;
	/**
	 * Set by the first setActive(true); updateControls checks it because readData may run before
	 * the controls exist.
	 */
	private boolean m_initialized;

	/**
	 * @param serverList the servers the wizard offers to read parameters from
	 */
	public SetCommandPagePanel(InitSnapinInfo info, PageSnapin page, Vector serverList, boolean canRead, boolean canModify)
	{
		super(new BorderLayout(5, 5));
		m_info = info;
		m_page = page;
		m_propertyBook = ((PageSnapinContext) info.getSnapinContext()).getPropertyBook();
		m_serverList = serverList;
		m_canRead = canRead;
		m_canModify = canModify;
	}

	public void setActive(boolean active)
	{
		// A deactivation, or any activation after the first, keeps the controls already built.
		if (!active || m_initialized)
			return;
		m_initialized = true;
		m_list = new JList(m_commands);
		m_description = new JTextArea(3, 30);
		m_description.setEditable(false);
		m_description.setLineWrap(true);
		m_description.setWrapStyleWord(true);
		JScrollPane description = new JScrollPane(m_description);
		description.setBorder(new TitledBorder(Res.getString(Res.DESC_TITLE)));
		m_add = button(Res.ADD);
		m_edit = button(Res.EDIT);
		m_remove = button(Res.REMOVE);
		m_removeAll = button(Res.REMOVE_ALL);
		JPanel buttons = new JPanel(new GridLayout(4, 1, 0, 5));
		buttons.add(m_add);
		buttons.add(m_edit);
		buttons.add(m_remove);
		buttons.add(m_removeAll);
		JPanel east = new JPanel(new BorderLayout());
		east.add(buttons, BorderLayout.NORTH);
		add(new JScrollPane(m_list), BorderLayout.CENTER);
		add(east, BorderLayout.EAST);
		add(description, BorderLayout.SOUTH);
		m_list.addListSelectionListener(this);
		updateControls();
	}

	private JButton button(String key)
	{
		JButton b = new JButton();
		Loc.setText(b, Res.getString(key));
		b.addActionListener(this);
		return b;
	}

	/** Lists the set commands of the stream (entries of type 1003; others are skipped). */
	public void readData(DataInputStream stream)
	{
		// The list is emptied first, so a null stream or missing read rights shows no commands.
		m_commands.clear();
		if (stream == null || !m_canRead)
			return;
		try
		{
			// Checks the stream header before any entry is read; it is the counterpart of
			// StampStream in saveData.
			Entry.VerifyStream(stream);
			Entry entry = new Entry();
			// The loop has no exit of its own and ends only when a read throws, normally
			// EOFException at the end of the stream.
			while (true)
			{
				entry.Read(stream);
				// Entries of type 1003 are read in full as set commands; any other entry is
				// skipped, so reading resumes at the next entry header.
				if (entry.GetType() == 1003)
				{
					SetCommandsEntry command = new SetCommandsEntry(entry);
					command.Read(stream);
					m_commands.addElement(new Command(command));
				}
				else
					entry.Skip(stream);
			}
		}
		catch (EOFException e)
		{
			// end of the commands
		}
		catch (IOException e)
		{
			// An I/O error keeps in the list the commands read so far.
			e.printStackTrace();
		}
		updateControls();
	}

	public boolean killActive()
	{
		return true;
	}

	/** Writes the listed commands to the stream. */
	public boolean saveData(DataOutputStream stream)
	{
		if (stream == null)
			return false;
		try
		{
			// Writes the header first and then one entry per listed command, in list order; an
			// empty list writes only the header.
			Entry.StampStream(stream);
			for (int i = 0; i < m_commands.size(); i++)
				((Command) m_commands.elementAt(i)).entry.Write(stream);
			return true;
		}
		catch (IOException e)
		{
			e.printStackTrace();
			return false;
		}
	}

	public void shutdownSnapin()
	{
	}

	private void updateControls()
	{
		if (!m_initialized)
			return;
		// Is -1 when no row is selected, which disables edit and remove and empties the
		// description.
		int selected = m_list.getSelectedIndex();
		m_add.setEnabled(m_canModify);
		m_edit.setEnabled(m_canModify && selected >= 0);
		m_remove.setEnabled(m_canModify && selected >= 0);
		m_removeAll.setEnabled(m_canModify && m_commands.size() > 0);
		m_description.setText(selected >= 0 ? ((Command) m_commands.elementAt(selected)).entry.commandDescription : "");
	}

	private void modified()
	{
		if (m_propertyBook != null)
			m_propertyBook.setModified(true, m_page);
		m_list.repaint();
		updateControls();
	}

	private void add()
	{
		// The wizard takes the commands in a one-element Vector array and replaces element 0 with
		// the commands picked, so the listed entries are copied in first.
		Vector[] commands = new Vector[1];
		commands[0] = new Vector();
		for (int i = 0; i < m_commands.size(); i++)
			commands[0].addElement(((Command) m_commands.elementAt(i)).entry);
		CommandWizard wizard = new CommandWizard(m_info.getShell(), m_serverList, commands);
		wizard.run();
		// A cancelled wizard changes nothing.
		if (!wizard.isSuccessful())
			return;
		// A returned command is appended only if its name is not listed yet, compared without
		// case: with "A" listed and "a" and "B" returned, only "B" is added. Listed commands are
		// never removed here.
		for (int i = 0; i < commands[0].size(); i++)
		{
			SetCommandsEntry command = (SetCommandsEntry) commands[0].elementAt(i);
			boolean listed = false;
			for (int j = 0; j < m_commands.size(); j++)
				listed |= ((Command) m_commands.elementAt(j)).entry.commandName.equalsIgnoreCase(command.commandName);
			if (!listed)
				m_commands.addElement(new Command(command));
		}
		// Called after any finished wizard, even when nothing was appended.
		modified();
	}

	/** Opens the edit dialog of the selected command's type (a string is asked for directly). */
	private void edit()
	{
		SetCommandsEntry command = ((Command) m_list.getSelectedValue()).entry;
		// Without a shell, the dialogs get no owner frame.
		Frame frame = m_info.getShell() == null ? null : m_info.getShell().getShellFrame();
		// Each typed dialog receives the property book and the page along with the command; any
		// type not named here uses the integer dialog.
		switch (command.commandType)
		{
			case commandConst.BOOLEAN:
				new EditBoolDialog(frame, command, m_propertyBook, m_page);
				break;
			case commandConst.TICKS:
				new EditTicksDialog(frame, command, m_propertyBook, m_page);
				break;
			case commandConst.BLOCK_SHIFT:
				new EditBlockShiftDialog(frame, command, m_propertyBook, m_page);
				break;
			case commandConst.TIME_OFFSET:
				new EditTimeOffsetDialog(frame, command, m_propertyBook, m_page);
				break;
			case commandConst.TRIGGER:
				new EditTriggersDialog(frame, command, m_propertyBook, m_page);
				break;
			case commandConst.STRING:
				String value = (String) JOptionPane.showInputDialog(this, Res.getString(Res.VALUE_TITLE),
					command.commandName, JOptionPane.PLAIN_MESSAGE, null, null, command.commandValueString);
				// Cancelling returns null and leaves the value as it was.
				if (value != null)
				{
					command.commandValueString = value;
					modified();
				}
				break;
			default:
				new EditIntDialog(frame, command, m_propertyBook, m_page);
		}
		m_list.repaint();
	}

	public void actionPerformed(ActionEvent e)
	{
		Object source = e.getSource();
		// Edit and remove act only while a row is selected; otherwise the click is ignored.
		if (source == m_add)
			add();
		else if (source == m_edit && m_list.getSelectedIndex() >= 0)
			edit();
		else if (source == m_remove && m_list.getSelectedIndex() >= 0)
		{
			m_commands.removeElementAt(m_list.getSelectedIndex());
			modified();
		}
		else if (source == m_removeAll)
		{
			m_commands.clear();
			modified();
		}
	}

	public void valueChanged(ListSelectionEvent e)
	{
		updateControls();
	}

	/** A listed command, shown by its name. */
	private static final class Command
	{
		final SetCommandsEntry entry;

		Command(SetCommandsEntry entry)
		{
			this.entry = entry;
		}

		/**
		 * The list displays this string, so each row shows the command name.
		 */
		public String toString()
		{
			return entry.commandName;
		}
	}
}

/*
 * Shared base of the schema manager tabs: it sorts the names it is given, shows them in a
 * single-selection list labelled with their count, and on each settled selection shows the text
 * from the subclass's describe in a read-only area. Around that call it tells the registered
 * ChangeCursorListeners first to show the wait cursor and then to restore it.
 */
package com.novell.admin.ndssnapins.schema;

import com.novell.admin.ns.nds.NDSSchemaDefinition;
import com.novell.application.console.snapin.Shell;
import com.novell.utility.localization.Loc;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.ListSelectionModel;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * A tab of the schema manager: the sorted names of the schema's classes or attributes, and the
 * definition of the one selected. While a definition is being read the owner shows the wait cursor.
 */
abstract class SchemaListPage extends JPanel implements ListSelectionListener
{
	protected final Frame frame;
	protected final Shell shell;
	protected final NDSSchemaDefinition schemaDef;
	private final JList list;
	private final JTextArea details = new JTextArea(12, 30);
	/**
	 * ChangeCursorListeners, notified in registration order by fire.
	 */
	private final Vector listeners = new Vector();

	SchemaListPage(Frame frame, Shell shell, NDSSchemaDefinition schemaDef, String listLabelKey, String[] names)
	{
		super(new BorderLayout(10, 5));
		this.frame = frame;
		this.shell = shell;
		this.schemaDef = schemaDef;
		setBorder(new EmptyBorder(10, 10, 10, 10));
		// Sorts the caller's array in place, so the subclass's names array ends up in display
		// order too.
		Arrays.sort(names, String.CASE_INSENSITIVE_ORDER);
		list = new JList(names);
		list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		list.addListSelectionListener(this);
		list.setName("List");
		JLabel label = new JLabel();
		// The name count, as a string, fills argument 0 of the bundle's label pattern.
		Loc.setText(label, list, MessageFormat.format(schema.getString(listLabelKey), new Object[] {String.valueOf(names.length)}));
		JPanel left = new JPanel(new BorderLayout(0, 5));
		left.add(label, BorderLayout.NORTH);
		JScrollPane scroll = new JScrollPane(list);
		scroll.setPreferredSize(new Dimension(200, 250));
		left.add(scroll, BorderLayout.CENTER);
		add(left, BorderLayout.WEST);
		details.setEditable(false);
		details.setName("Details");
		add(new JScrollPane(details), BorderLayout.CENTER);
	}

	/** The lines describing the named class or attribute. */
	abstract String describe(String name);

	/** The text now shown for the selected name. */
	String getDetails()
	{
		return details.getText();
	}

	void select(String name)
	{
		list.setSelectedValue(name, true);
	}

	public void valueChanged(ListSelectionEvent e)
	{
		// Adjusting events and a cleared selection are ignored, so describe runs once per settled
		// choice and never gets null.
		if (e.getValueIsAdjusting() || list.getSelectedValue() == null)
			return;
		fire(ChangeCursorEvent.WAIT);
		try
		{
			details.setText(describe((String) list.getSelectedValue()));
			// Moving the caret to 0 keeps the new text scrolled to its first line.
			details.setCaretPosition(0);
		}
		finally
		{
			// Placed in finally so the cursor is restored even when describe throws.
			fire(ChangeCursorEvent.RESTORE);
		}
	}

	static String label(String key)
	{
		return Loc.removeHotChar(schema.getString(key));
	}

	static void appendList(StringBuffer sb, String key, String[] values)
	{
		sb.append(label(key)).append('\n');
		for (int i = 0; values != null && i < values.length; i++)
			sb.append("    ").append(values[i]).append('\n');
	}

	public void addChangeCursorListener(ChangeCursorListener l)
	{
		listeners.addElement(l);
	}

	public void removeChangeCursorListener(ChangeCursorListener l)
	{
		listeners.removeElement(l);
	}

	private void fire(int type)
	{
		ChangeCursorEvent evt = new ChangeCursorEvent(this, type);
		// Iterating a copy lets a listener add or remove listeners while it is being notified.
		Vector v = (Vector) listeners.clone();
		for (int i = 0; i < v.size(); i++)
			((ChangeCursorListener) v.elementAt(i)).CursorChanged(evt);
	}
}

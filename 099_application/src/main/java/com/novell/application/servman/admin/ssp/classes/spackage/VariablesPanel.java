/*
 * Shows package variables in a two-column Name/Value table, lets the user add, remove and edit
 * rows, and writes the rows back out as entries. The call order matters: setActive(true) builds
 * the table and buttons, readData fills rows from the stream and only then attaches the change and
 * key listeners, and canSave or saveData read the finished model. Any edit sets b_isModified. The
 * property book is told about the change only when modification is allowed. A successful save
 * clears the flag again.
 */
package com.novell.application.servman.admin.ssp.classes.spackage;

import com.novell.application.console.snapin.PageSnapin;
import com.novell.application.console.snapin.PropertyBook;
import com.novell.application.servman.admin.ssp.classes.common.CommonRes;
import com.novell.application.servman.admin.ssp.classes.common.util;
import com.novell.application.zenworks.services.cmf.Entry;
import com.novell.application.zenworks.services.cmf.VariableEntry;
import com.novell.utility.localization.Loc;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.BevelBorder;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableModel;

/**
 * Panel with the editor for global variables
 */
public class VariablesPanel extends JPanel implements ActionListener, TableModelListener,KeyListener
{

	private javax.swing.JTable       m_table;
	/**
	 * Created in layoutComponents, so canSave, readData, saveData and the listeners need
	 * setActive(true) to have run first, or they hit a null model.
	 */
	private javax.swing.table.DefaultTableModel m_tableModel;
	private JButton                  m_addBtn;
	private JButton                  m_removeBtn;

	private PageSnapin m_parent;
	private com.novell.application.console.snapin.PropertyBook m_propertyBook;
	/**
	 * This flag only controls the property book notification in setModified; b_isModified is set
	 * whether or not it is true.
	 */
	private boolean m_allowModification;
	private boolean b_isModified;


	/**
	 * Constructor
	 */
	public VariablesPanel(PageSnapin parent, PropertyBook propertyBook, boolean allowModification)
	{
		m_parent = parent;
		m_propertyBook = propertyBook;
		m_allowModification = allowModification;
		b_isModified = false;
	}


	public void setActive(boolean active)
	{
		if (active)
		{
			layoutComponents();
		}
	}


	public boolean killActive()
	{
		return canSave();
	}


	/**
	 * Wraps each row in a VariableEntry and stops at the first one whose isValid is false, showing
	 * a single error message. An empty table passes and returns true.
	 */
	public boolean canSave()
	{
		Vector rows = m_tableModel.getDataVector();
		boolean b = true;
		String errMsg = "";
		for (int i = 0; i < rows.size(); i++)
		{
			Vector row = (Vector) rows.elementAt(i);
			// The casts assume both cells hold Strings, which is true for rows added by this panel
			// and for cells written by keyReleased.
			VariableEntry ve = new VariableEntry((String)row.elementAt(0), (String)row.elementAt(1));
			if (!ve.isValid())
			{
				errMsg += "\n" + Res.getString("NO_VARIABLE_NAME");
				b = false;
				break;
			}
		}

		if (!b)
		{
			util.displayError(m_propertyBook.getComponent(), CommonRes.getString("INVALID_SETTING"), errMsg);
		}
		return b;
	}


	private void layoutComponents()
	{
		setLayout(new BorderLayout());
		Vector rows = new Vector(5,5);
		Vector columns = new Vector(2);
		columns.addElement(Res.getString("NAME"));
		columns.addElement(Res.getString("VALUE"));
		m_tableModel = new DefaultTableModel(rows, columns);
		m_table = new JTable(m_tableModel);
		// With reordering off, view column indices match model indices. keyReleased relies on this
		// when it passes the editing column straight to setValueAt.
		m_table.getTableHeader().setReorderingAllowed( false );
		JScrollPane scrollPane = new JScrollPane(m_table);
		scrollPane.setBorder(new BevelBorder(BevelBorder.LOWERED));
		add(scrollPane, BorderLayout.CENTER);

		JPanel buttonPanel = new JPanel(new BorderLayout());
		add(buttonPanel, BorderLayout.SOUTH);
		JPanel rightPanel = new JPanel();
		buttonPanel.add(rightPanel, BorderLayout.WEST);

		m_addBtn = new JButton();
		Loc.setText(m_addBtn, CommonRes.getString("ALT_ADD"));
		rightPanel.add(m_addBtn);
		m_removeBtn = new JButton();
		Loc.setText(m_removeBtn, CommonRes.getString("ALT_REMOVE"));
		rightPanel.add(m_removeBtn);

		m_addBtn.addActionListener(this);
		m_removeBtn.addActionListener(this);
	}


	/**
	* Reads data from the stream and inits the
	* User Interface. This method is called from the setActive() method.
	*/
	public void readData(DataInputStream diss)
	{
		// Read and display the data
		try
		{
			if (diss != null)
			{
				Entry entry = new Entry();
				Entry.VerifyStream(diss);
				try
				{
					// Read entries until the end of the stream
					while (true)
					{
						entry.Read(diss);

						switch (entry.GetType())
						{
							// Only entries of type 1007 become rows. Every other entry is passed
							// to Skip so the next Read starts at the entry after it.
							case 1007:
								VariableEntry varEntry = new VariableEntry(entry);
								varEntry.Read(diss);
								Vector line = new Vector(2,1);
								line.addElement(varEntry.m_Name);
								line.addElement(varEntry.m_Value);
								m_tableModel.addRow(line);
								break;
							default:
								entry.Skip(diss);
								break;
						}
					}
				}
				catch(IOException ioe)
				{
					if (!(ioe instanceof EOFException ))
						ioe.printStackTrace();
				}
			}
		}
		catch (IOException e)
		{
			e.printStackTrace();
			System.out.println("Exception in readData " + e);
		}

		// Listeners are attached after loading, so the addRow calls during loading do not fire
		// tableChanged and mark a freshly opened page as modified.
		m_tableModel.addTableModelListener(this);
		m_table.addKeyListener(this) ;
	}


	public boolean saveData(DataOutputStream doss)
	{
		try
		{
			// The stream is stamped before any entry is written, mirroring readData, which calls
			// VerifyStream before reading entries.
			Entry.StampStream(doss);
			Vector rows = m_tableModel.getDataVector();
			for (int i = 0; i < rows.size(); i++)
			{
				Vector row = (Vector) rows.elementAt(i);
				VariableEntry varEntry = new VariableEntry((String)row.elementAt(0), (String)row.elementAt(1));
				varEntry.Write(doss);
			}
			// The flag is cleared only when every row has been written, so the next edit notifies
			// the property book again.
			b_isModified = false;
			return true;
		}
		catch (IOException e)
		{
			e.printStackTrace();
			return false;
		}
	}


	public void setModified()
	{
		if (m_allowModification)
		{
			m_propertyBook.setModified(true,m_parent);
		}
		b_isModified = true;
	}


	private boolean isModified()
	{
		return b_isModified;
	}


	public void fixFocus()
	{
		m_propertyBook.getComponent().requestFocus();
	}


	public void actionPerformed(ActionEvent e)
	{
		Object src = e.getSource();

		if (src == m_addBtn)
		{
			Vector line = new Vector(2);
			int lineIndex = m_tableModel.getRowCount();
			// For example, with 2 existing rows lineIndex is 2, so the new row is named with the
			// NEW_VARIABLE text followed by "3". The new row sits at index 2, which is why
			// editCellAt can use lineIndex.
			line.addElement( Res.getString("NEW_VARIABLE") + Integer.toString(lineIndex + 1) );
			line.addElement("");
			m_tableModel.addRow(line);
			m_table.requestFocus();
			m_table.editCellAt( lineIndex, 0);
			setModified();
		}
		else if (src == m_removeBtn)
		{
			int[] removeIndexes = m_table.getSelectedRows();
			// Must remove by index from large to small, to prevent invalid indexes
			for (int i = removeIndexes.length - 1; i >= 0; i--)
			{
				// For example, if rows {1, 3} are selected, row 3 is removed first and then row 1.
				// Going upward instead would shift the old row 3 down to index 2 before its
				// removal.
				m_tableModel.removeRow(removeIndexes[i]);
			}
			if (removeIndexes.length > 0)
			{
				setModified();
			}
		}
	}




	public void tableChanged(TableModelEvent e)
	{
		// Only the first change after a clean state calls setModified; later changes are ignored
		// until saveData clears the flag.
		if (e.getSource() == m_tableModel && !isModified())
		{
			setModified();
		}
	}




	public void keyReleased(KeyEvent e)
	{

		if(e.getSource() == m_table)
		{
			// Only a cell being edited with a text field has a value to copy
			if (!(m_table.getEditorComponent() instanceof JTextField))
			{
				return;
			}
			int eRow = m_table.getEditingRow();
			int eColumn = m_table.getEditingColumn();
			JTextField textField = (JTextField)m_table.getEditorComponent();
			String value = textField.getText();
			// The text in the open editor is copied into the model on every key release, so the
			// model holds what has been typed even if editing is never stopped before canSave or
			// saveData read it.
			m_tableModel.setValueAt(value,eRow,eColumn);
			m_tableModel.fireTableCellUpdated(eRow,eColumn);
		}
	}




	/**
	 * This method and keyTyped are left empty; they exist only because KeyListener requires them.
	 */
	public void keyPressed(KeyEvent e)
	{
	}

	public void keyTyped(KeyEvent e)
	{
	}
}

/*
 * A results dialog that lists caller-supplied rows in a two-column table, with headers read from
 * Install strings, above an OK and a Help button. The constructor builds the layout, sizes the
 * columns once from their contents and then shows the dialog. The modal flag is passed to the
 * superclass, so setVisible(true) returns only after the dialog closes. The naming and C1Hooks
 * registration after it therefore run once the dialog is gone. OK disposes the dialog, Help
 * launches the shell's help topic, and focus goes to the table on the first paint.
 */
package com.novell.reporting.install;

import com.novell.application.console.snapin.Shell;
import com.novell.application.console.testing.C1Hooks;
import com.novell.application.console.widgets.NDialog;
import com.novell.application.console.widgets.NUniformFlowLayout;
import com.novell.application.console.widgets.NWrapLabel;
import com.novell.utility.localization.Loc;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

public class ExtendSchemaResultsDlg extends NDialog implements ActionListener
{
	private JButton okButton;
	private JButton helpButton;
	private JTable resultsTable;
	private Shell shell;
	/**
	 * Each row needs at least two entries, since the model reports two columns; the model keeps
	 * this same array reference, so writes through setValueAt land here.
	 */
	private Object[][] resultsData;

	/**
	 * Column count comes from the names array and row count from the outer array's length, so a
	 * null data array fails as soon as the table asks for its size.
	 */
	private static class LocalTableModel extends AbstractTableModel
	{
		private ExtendSchemaResultsDlg dialog;
		String[] columnData;
		Object[][] rowData;

		public LocalTableModel(ExtendSchemaResultsDlg d, Object[][] data, String[] columns)
		{
			dialog = d;
			rowData = data;
			columnData = columns;
		}

		public String getColumnName(int col)
		{
			return columnData[col].toString();
		}

		public int getRowCount()
		{
			return rowData.length;
		}

		public int getColumnCount()
		{
			return columnData.length;
		}

		public Object getValueAt(int row, int col)
		{	
			return rowData[row][col];
		}
		
		/**
		 * Notifying listeners after the write makes the table repaint that one cell;
		 * AbstractTableModel leaves cells non-editable, so only code calls this.
		 */
		public void setValueAt(Object value, int row, int col)
		{
			rowData[row][col] = value;
			fireTableCellUpdated(row, col);
		}
	}

	/**
	 * Renders any cell value as wrapping label text; value.toString() means a null cell value
	 * throws here.
	 */
	static class TableTextRenderer extends 
		NWrapLabel implements TableCellRenderer
	{
		private ExtendSchemaResultsDlg dialog;

		public TableTextRenderer(ExtendSchemaResultsDlg d)
		{
			super("", false);
			dialog = d;
			// Opaque so the label paints its own background instead of showing the table through
			// it.
			setOpaque(true);
		}

		public Component getTableCellRendererComponent
			(JTable table, Object value, boolean isSelected, boolean hasFocus, 
			int row, int column) 
		{
			setText(value.toString());
			return this;
		}
	}

	/**
	 * Guards paint() so focus is requested on the first paint only, not on every repaint.
	 */
	private boolean dlgFocusSet = false;

	/**
	 * These command strings tie each button to its branch in actionPerformed.
	 */
	private static final String CONTINUE_ACTION = "ESRDContinueAction";
	private static final String HELP_ACTION = "ESRDHelpAction";


	public ExtendSchemaResultsDlg(Shell shell, Object[][] data)
	{
		super(shell.getShellFrame(), Install.getString("resultsDialogCaptionKey"),
			true);

		this.shell = shell;
		this.resultsData = data;
		layoutControls();
		setResizable(true);
		pack();
		this.setVisible(true);
		this.setName ("extendSchemaResultsDialog");
		C1Hooks.registerWindow(this);
	}

	private void layoutControls()
	{
		getContentPane().setLayout(new BorderLayout(10, 10));
		String[] columnNames = { Install.getString("esrdTreeNameKey"),
								 Install.getString("esrdResultKey") };
		LocalTableModel dataModel = new LocalTableModel(this, resultsData, 
					columnNames);
		resultsTable = new JTable(dataModel);

		resultsTable.setShowHorizontalLines(false);
		resultsTable.getTableHeader().setReorderingAllowed(false);
		resultsTable.getTableHeader().setUpdateTableInRealTime(true);
		// With auto-resize off, the preferred widths set in initColumnSizes are kept rather than
		// stretched to fill the dialog.
		resultsTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		resultsTable.setRowMargin(5);
		initColumnSizes(resultsTable, dataModel);
		// The table is not inside a JScrollPane, which would place the header itself, so the
		// header is added to the north region by hand.
		getContentPane().add(resultsTable.getTableHeader(),BorderLayout.NORTH);
		getContentPane().add(resultsTable,BorderLayout.CENTER);

		JPanel panel = new JPanel( new NUniformFlowLayout());
		
		okButton = new JButton();
		okButton.setActionCommand( CONTINUE_ACTION );
		Loc.setText( okButton, Install.getString( "okButtonKey"));
		panel.add( okButton);
		okButton.setEnabled(true);
		okButton.addActionListener(this);		

		helpButton = new JButton();
		helpButton.setActionCommand( HELP_ACTION );
		Loc.setText( helpButton, Install.getString( "helpButtonKey"));
		panel.add( helpButton);
		helpButton.addActionListener(this);		

		resultsTable.setName ("resultsTable");
		okButton.setName ("okButton");
		helpButton.setName ("helpButton");

		getContentPane().add (panel, BorderLayout.SOUTH);
	}
	
	public void paint(Graphics g)
	{
		if ( !dlgFocusSet)
		{
			resultsTable.requestFocus();
			dlgFocusSet = true;
		}
		super.paint(g);	
	}

	protected void help()
	{
		shell.launchHelp( "novellconsoleone", "reptextensionresults", this);
	}


	public void actionPerformed(ActionEvent theEvent)
	{
		String command = theEvent.getActionCommand();

		// The two checks are independent and every command, handled or not, is still passed on to
		// super.actionPerformed afterwards.
		if(command.equals(CONTINUE_ACTION))
		{
			dispose();
		}
		if(command.equals(HELP_ACTION))
		{
			help();
		}		
		super.actionPerformed(theEvent);
	}
	
	/**
	 * Each column gets the larger of its header width and its widest cell; for example, a header
	 * of 60 px and cells of 40 px and 90 px give a preferred width of 90 px.
	 */
	private void initColumnSizes(JTable table, LocalTableModel model)
	{
		Component comp = null;
		TableColumn column = null;
        int headerWidth = 0;
        int cellWidth = 0;

        for (int i = 0; i < table.getColumnModel().getColumnCount(); i++)
        {	
			column = table.getColumnModel().getColumn(i);

            //  Get width of column header (a column has no renderer of its own now: the header's serves)
            TableCellRenderer cellRenderer = column.getHeaderRenderer() != null ? column.getHeaderRenderer() : table.getTableHeader().getDefaultRenderer();
            comp = cellRenderer.getTableCellRendererComponent( null, column.getHeaderValue(),
                 false, false, 0,0 );
                 
            headerWidth = comp.getPreferredSize().width;

            //  Get maximum width of column data
            cellWidth = 0;
            for (int j = 0; j < table.getRowCount(); j++)
            {
                // AbstractTableModel reports Object.class for every column, so this is the table's
                // default Object renderer.
                TableCellRenderer renderer = table.getDefaultRenderer(model.getColumnClass(i));
                comp = renderer.getTableCellRendererComponent( table, table.getModel().getValueAt(j,i), 
                    false, false, j, i );

                if ( comp.getPreferredSize().width > cellWidth )
                    cellWidth = comp.getPreferredSize().width;
            }
            

            column.setPreferredWidth( Math.max(headerWidth,cellWidth) );
			// Locking the width keeps the computed size, since the user cannot drag columns wider
			// or narrower.
			column.setResizable(false);
        }
	}
}

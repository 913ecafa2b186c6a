/*
 * Keeps a one-column list of extra IP addresses in a table. Entries are added through a typed
 * prompt and removed by selecting a row. The model starts empty, and actionPerformed edits it
 * directly, so each change is in place as soon as the button is handled. OK and Cancel both only
 * hide the dialog, so whatever rows are in the model when it closes stay there.
 */
package com.novell.nfs.nfsadmin.bobjects;

import com.novell.nfs.nfsadmin.enfsserver.MyModel;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.border.Border;
import javax.swing.table.DefaultTableModel;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

public class IPAddressesDialog extends JDialog implements ActionListener
{
	private static final String RESOURCES_BUNDLE_NAME = "com.novell.nfs.nfsadmin.bobjects.ObjectsResources";
	ResourceBundle resources = ResourceBundle.getBundle(RESOURCES_BUNDLE_NAME);
	JTable IPAddresses;
	DefaultTableModel IPAddressesModel;
	Border raisedbevel = BorderFactory.createRaisedBevelBorder();
	Border loweredbevel = BorderFactory.createLoweredBevelBorder();
	
	public IPAddressesDialog( JFrame parent, String title, boolean modal )
	{
		super( parent, title, modal );
		
		GridBagLayout gbLayout = new GridBagLayout();
		GridBagConstraints gbConstraints = new GridBagConstraints();
		JPanel mainPanel = new JPanel( gbLayout );

		// One column with a heading from the resource bundle; the empty data array gives a table
		// with zero rows.
		String[] headings = {resources.getString("OtherIPAddresses")};
		String[][] array = {};
		IPAddressesModel = new MyModel(array, headings);
		IPAddresses = new JTable(IPAddressesModel);
		// Asks for a visible area of 200 by 150 pixels; further rows scroll inside the
		// JScrollPane.
		IPAddresses.setPreferredScrollableViewportSize(new Dimension(200, 150) );
		JScrollPane scrollPane = new JScrollPane(IPAddresses);
		
		// RELATIVE makes the table next-to-last in its row, and the button panel later gets
		// REMAINDER, so the buttons sit to the right of the table.
		gbConstraints.gridwidth = GridBagConstraints.RELATIVE;
		gbConstraints.insets = new Insets( 10, 10, 10, 10 );
		gbLayout.setConstraints(scrollPane,gbConstraints);
		mainPanel.add(scrollPane);
		
		GridBagLayout gb = new GridBagLayout();
		GridBagConstraints lc = new GridBagConstraints();
		JPanel panel = new JPanel( gb );

		JButton button = new JButton( resources.getString("Add"));
		button.setPreferredSize( new Dimension( 80, 25 ));
		button.setActionCommand( "Add" );
		button.addActionListener( this );
		lc.insets = new Insets( 10, 10, 10, 10 );
		// Each button ends its own row, stacking Add, Remove, OK and Cancel vertically.
		lc.gridwidth = GridBagConstraints.REMAINDER;
		gb.setConstraints(button,lc);
		button.setBorder(raisedbevel);
		// Enter on the focused button sends the same command as a click, as on the other three
		// buttons.
		button.registerKeyboardAction(this, "Add",KeyStroke.getKeyStroke('\n'), JComponent.WHEN_FOCUSED);
		panel.add(button);
		
		button = new JButton( resources.getString( "Remove" ));
		button.setPreferredSize( new Dimension( 80, 25 ));
		button.setActionCommand( "Remove" );
		button.addActionListener( this );
		lc.gridwidth = GridBagConstraints.REMAINDER;
		gb.setConstraints(button,lc);
		button.setBorder(raisedbevel);
		button.registerKeyboardAction(this, "Remove",KeyStroke.getKeyStroke('\n'), JComponent.WHEN_FOCUSED);
		panel.add(button);
		
		button = new JButton( resources.getString( "OK" ));
		button.setPreferredSize( new Dimension( 80, 25 ));
		button.setActionCommand( "OK" );
		button.addActionListener( this );
		lc.gridwidth = GridBagConstraints.REMAINDER;
		gb.setConstraints(button,lc);
		button.setBorder(raisedbevel);
		button.registerKeyboardAction(this, "OK",KeyStroke.getKeyStroke('\n'), JComponent.WHEN_FOCUSED);
		panel.add(button);
		
		button = new JButton( resources.getString( "Cancel" ));
		button.setPreferredSize( new Dimension( 80, 25 ));
		button.setActionCommand( "Cancel" );
		button.addActionListener( this );
		lc.gridwidth = GridBagConstraints.REMAINDER;
		gb.setConstraints(button,lc);
		button.setBorder(raisedbevel);
		button.registerKeyboardAction(this, "Cancel",KeyStroke.getKeyStroke('\n'), JComponent.WHEN_FOCUSED);
		panel.add(button);

		gbConstraints.gridwidth = GridBagConstraints.REMAINDER;
		gbLayout.setConstraints(panel, gbConstraints);

		mainPanel.add(panel);

		mainPanel.setBorder( BorderFactory.createEtchedBorder());
		this.setContentPane( mainPanel );
	}

	public void actionPerformed(ActionEvent e)
	{
		// Commands are matched on the strings given to setActionCommand, so renaming one means
		// changing it in both places.
		if(e.getActionCommand().equals("Cancel") == true)
			this.setVisible(false);
		else if(e.getActionCommand().equals("OK") == true)
			this.setVisible(false);
		else if(e.getActionCommand().equals("Add") == true)
		{
			String temp[] = new String[1];
			new JOptionPane();
			// showInputDialog returns null when the prompt is cancelled, and an empty string when
			// OK is pressed with nothing typed. Both are ignored. Any other text, including only
			// spaces, becomes a new one-cell row.
			temp[0] = JOptionPane.showInputDialog(this,resources.getString("Add"),resources.getString("Add"),JOptionPane.PLAIN_MESSAGE);
			if( temp[0] != null && ! temp[0].equals( "" ))
				IPAddressesModel.addRow(temp);
		}
		else if(e.getActionCommand().equals("Remove"))
		{
			// getSelectedRow gives the first selected row, or -1 when nothing is selected, in
			// which case nothing is removed. With several rows selected, only that first row goes.
			int i = IPAddresses.getSelectedRow();
			
			if(i != -1)
				IPAddressesModel.removeRow(i);
		}
	}
	
} // end class IPAddressesDialog

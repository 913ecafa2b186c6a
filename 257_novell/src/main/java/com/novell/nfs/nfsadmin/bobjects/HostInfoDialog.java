/*
 * Shows one host's record in a dialog and sends edits back to the server. The host name is
 * read-only, the IP address can be typed over, and aliases are changed only through a separate
 * aliases dialog opened by the folder button. A caller fills the fields with update, passing a
 * vector of name, address, then aliases. On OK the current values go to
 * ManageHostsAndHostGroups.updateHost as newline-separated text, and in the same order as a vector
 * to HostDialog.modify. Every button reaches actionPerformed, which branches on the action command
 * string set on that button.
 */
package com.novell.nfs.nfsadmin.bobjects;

import com.novell.nfs.nfsadmin.PermanentSocketException;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.border.Border;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;
import java.util.Enumeration;
import java.util.ResourceBundle;
import java.util.Vector;

public class HostInfoDialog extends JDialog implements ActionListener
{
	private static final String RESOURCE_BUNDLE_NAME = "com.novell.nfs.nfsadmin.bobjects.ObjectsResources";
	ResourceBundle resources = ResourceBundle.getBundle(RESOURCE_BUNDLE_NAME);
	URL url = this.getClass().getResource("/com/novell/nfs/nfsadmin/images/Folder.gif");
	Image folder = Toolkit.getDefaultToolkit().getImage(url);

	public JTextField hostName;
	public JTextField ipAddress;
	public JComboBox aliases;
	
	public HostInfoDialog( JFrame parent, String title, boolean modal )
	{
		super( parent, title, modal );

		GridBagLayout gbLayout = new GridBagLayout();
		GridBagConstraints gbConstraints = new GridBagConstraints();
		JPanel panel = new JPanel( gbLayout );

		// Each row pairs a label two columns wide with a field given REMAINDER, which closes the
		// row. One constraints object is reused throughout, so only gridwidth changes between
		// components.
		JLabel label = new JLabel( resources.getString("HostName" ) );
		gbConstraints.anchor = GridBagConstraints.WEST;
		gbConstraints.insets = new Insets (5, 5, 5, 5);
		gbConstraints.gridwidth = 2;
		gbConstraints.weightx = 1.0;
		gbConstraints.weighty = 1.0;
		gbConstraints.fill = GridBagConstraints.BOTH;
		 
		gbLayout.setConstraints(label, gbConstraints);
		panel.add(label);
				
		// Host Name TextField
		hostName = new JTextField(15);
		// The host name is shown but cannot be typed over, so its text is sent back on OK exactly
		// as update set it.
		hostName.setEditable(false);
		hostName.setBorder(BorderFactory.createLoweredBevelBorder());
		gbConstraints.gridwidth = GridBagConstraints.REMAINDER;
		gbLayout.setConstraints(hostName, gbConstraints);
		panel.add(hostName);
	
		// IP Address Label
		label = new JLabel( resources.getString( "IPAddress" ));
		gbConstraints.gridwidth = 2;
		gbLayout.setConstraints(label, gbConstraints);
		panel.add(label);

		// IP Address Text Field
		ipAddress = new JTextField(15);
		ipAddress.setBorder(BorderFactory.createLoweredBevelBorder());
		gbConstraints.gridwidth = GridBagConstraints.REMAINDER;
		gbLayout.setConstraints(ipAddress, gbConstraints);
		panel.add(ipAddress);

		// Aliases label
		label = new JLabel( resources.getString( "Aliases" ));
		// The aliases row has three parts. The label and the combo each take width three, since
		// the combo reuses the label's constraints, and the folder button takes the rest of the
		// row.
		gbConstraints.gridwidth = 3;
		gbLayout.setConstraints(label, gbConstraints);
		panel.add(label);

		// Aliases combo box
		aliases = new JComboBox();
		// The combo only displays aliases; they are edited in the dialog opened by the folder
		// button.
		aliases.setEditable(false);
		aliases.setToolTipText( resources.getString( "Aliases" ));
		gbLayout.setConstraints(aliases, gbConstraints);
		panel.add(aliases);
		
		// Aliases Folder Button
		JButton folderButton = new JButton(new ImageIcon(folder));
		folderButton.setActionCommand( "Aliases" );
		folderButton.addActionListener( this );
		gbConstraints.gridwidth = GridBagConstraints.REMAINDER;
		gbLayout.setConstraints(folderButton, gbConstraints);
		panel.add(folderButton);

		panel.setBorder( BorderFactory.createEtchedBorder());

		GridBagLayout gb2Layout = new GridBagLayout();
		GridBagConstraints gb2Constraints = new GridBagConstraints();
		JPanel mainPanel = new JPanel( gb2Layout );

		gb2Constraints.insets = new Insets( 10, 10, 10, 10 );
 		gb2Constraints.weightx = 1.0;
 		gb2Constraints.weighty = 1.0;
		gb2Constraints.gridwidth = GridBagConstraints.RELATIVE;
		gb2Layout.setConstraints( panel, gb2Constraints );
		mainPanel.add( panel );

		GridBagLayout gb = new GridBagLayout();
		GridBagConstraints lc = new GridBagConstraints();
		panel = new JPanel( gb );

		JButton button = new JButton( resources.getString("OK"));
		button.setPreferredSize( new Dimension( 80, 25 ));
		button.setActionCommand( "OK" );
		button.addActionListener( this );
		// Pressing Enter while this button has focus fires the same "OK" command as a click.
		// Cancel and Help below do the same with their own commands.
		button.registerKeyboardAction(this, "OK",KeyStroke.getKeyStroke('\n'), JComponent.WHEN_FOCUSED);
		lc.insets = new Insets( 10, 10, 10, 10 );
		// REMAINDER ends the row after each button, so OK, Cancel and Help are stacked in one
		// column.
		lc.gridwidth = GridBagConstraints.REMAINDER;
		gb.setConstraints(button,lc);
		Border raisedbevel = BorderFactory.createRaisedBevelBorder();
		button.setBorder(raisedbevel);
		panel.add(button);

		button = new JButton( resources.getString( "Cancel" ));
		button.setPreferredSize( new Dimension( 80, 25 ));
		button.setActionCommand( "Cancel" );
		button.addActionListener( this );
		button.registerKeyboardAction(this, "Cancel",KeyStroke.getKeyStroke('\n'), JComponent.WHEN_FOCUSED);
		gb.setConstraints(button,lc);
		raisedbevel = BorderFactory.createRaisedBevelBorder();
		button.setBorder(raisedbevel);
		panel.add(button);


		button = new JButton( resources.getString( "Help" ));
		button.setPreferredSize( new Dimension( 80, 25 ));
		button.setActionCommand( "Help" );
		button.addActionListener( this );
		button.registerKeyboardAction(this, "Help",KeyStroke.getKeyStroke('\n'), JComponent.WHEN_FOCUSED);
		gb.setConstraints(button,lc);
		raisedbevel = BorderFactory.createRaisedBevelBorder();
		button.setBorder(raisedbevel);
		panel.add(button);

		gb2Layout.setConstraints(panel, gb2Constraints);
		mainPanel.add(panel);

		mainPanel.setBorder( BorderFactory.createEtchedBorder());
		this.setContentPane( mainPanel );
	}

	/**
	 * A non-null vector must hold at least two elements, name then IP address, or nextElement
	 * throws NoSuchElementException. A null vector leaves the fields untouched. Remaining elements
	 * are added as aliases, skipping any equal to the localized "Not Assigned" text. Items are
	 * appended without clearing the combo first.
	 */
	public void update(Vector vector)
	{
		if(vector != null)
		{
			Enumeration e = vector.elements();
			String item = e.nextElement().toString();
			hostName.setText(item);
			item = e.nextElement().toString();
			ipAddress.setText(item);

			while(e.hasMoreElements())
			{
				item = e.nextElement().toString();
				if( !item.equals( resources.getString( "Not Assigned" )))
					aliases.addItem(item);
			}
		}
	}

	private void updateServer() throws PermanentSocketException, ObjectsException
	{
		ManageHostsAndHostGroups manageHost = new ManageHostsAndHostGroups();
		StringBuffer buffer = new StringBuffer();

		Vector vector = new Vector();

		buffer.append(new StringBuffer().append(hostName.getText()).append("\n").toString());
		vector.addElement(hostName.getText());

		buffer.append(new StringBuffer().append(ipAddress.getText()).append("\n").toString());
		vector.addElement(ipAddress.getText());

		for( int i = 0; i < aliases.getItemCount(); ++i )
		{
			buffer.append(new StringBuffer().append(aliases.getItemAt(i)).append("\n").toString());
			vector.addElement(aliases.getItemAt(i));
		}

		manageHost.updateHost(buffer.toString());

		HostDialog.modify(vector);
	}

	public void actionPerformed(ActionEvent e)
	{
		String command = e.getActionCommand();
		
		if( command.equals( "Aliases" ))
		{
			// Copies the aliases into an n-by-1 table, one alias per row, as the aliases dialog's
			// starting data. With no aliases this is a 0-by-1 array.
			String array[][] = new String[aliases.getItemCount()][1];
			for( int i = 0; i < aliases.getItemCount(); ++i )
			{
				array[i][0] = aliases.getItemAt(i).toString();
			}

			AliasesDialog dialog = new AliasesDialog(ObjectsMenu.shell.getShellFrame(),resources.getString("Aliases"),true,array); 
			dialog.pack();
			dialog.setLocationRelativeTo(ObjectsMenu.shell.getShellFrame());
			dialog.setResizable(false);
			// The dialog is created modal, so setVisible blocks until it closes, and only then is
			// the OK state read.
			dialog.setVisible(true);
			if( dialog.isOKButtonPressed() )
			{
				String name[] = dialog.getAliases();
				// On OK the combo is fully replaced by the returned names; on any other close the
				// old aliases stay.
				aliases.removeAllItems();
				for( int i = 0; i < name.length; ++i )
				{
					aliases.addItem(name[i]);
				}
				repaint();
			}
			dialog.dispose();
		}
		else if(command.equals("OK"))
		{
			try
			{
				// dispose is reached only if updateServer completes. On an ObjectsException the
				// message is shown and the dialog stays open, so OK can be pressed again. A
				// PermanentSocketException closes the dialog without any message.
				updateServer();
				dispose();
			}
			catch( com.novell.nfs.nfsadmin.PermanentSocketException err )
			{
				dispose();
			}
			catch( ObjectsException err )
			{
				JOptionPane.showMessageDialog( ObjectsMenu.shell.getShellFrame(), err.getMessage(),
											 resources.getString("NFSAdmin"), JOptionPane.ERROR_MESSAGE );
			}
		}
		else if(command.equals("Cancel"))
		{
			// Cancel only hides the dialog. Nothing is sent and it is not disposed, so its field
			// values remain in this instance.
			this.setVisible(false);
		}
		else if(command.equals("Help"))
		{
			
			String helpPath = ObjectsMenu.shell.getHelpPath("Novell_NFSAdmin");
			// The page name is joined onto the help directory from the shell with a backslash
			// separator.
			ObjectsMenu.shell.launchHelp(new StringBuffer().append(helpPath).append("\\Host_Info.html").toString());
		}
	}

} // end class HostInfoDialog

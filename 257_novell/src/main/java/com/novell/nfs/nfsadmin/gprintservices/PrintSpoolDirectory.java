/*
 * Shows and edits the volume and directory used as the print spool location. The constructor
 * builds a GridBag form of two text fields with OK, Cancel and Help buttons, then calls
 * updateClient, which reads the current values from a new PrintServices object. OK runs
 * updateServer, which sends the two field texts through putSpoolDirectory, and then closes the
 * dialog; Cancel closes without writing; Help opens a page through the shell held by
 * PrintServicesMenu. Buttons are dispatched by comparing action commands with bundle strings, so
 * each command and its test must use the same key.
 */
package com.novell.nfs.nfsadmin.gprintservices;

import javax.swing.BorderFactory;
import javax.swing.JButton;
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
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

public class PrintSpoolDirectory extends JDialog implements ActionListener 
{
    /**
     * Fully qualified base name passed to ResourceBundle.getBundle; it must name the
     * PrintServicesResources class or every label lookup fails.
     */
    private static final String RESOURCES_BUNDLE = "com.novell.nfs.nfsadmin.gprintservices.PrintServicesResources";

	ResourceBundle resources;
	JTextField volume,directory;

	Border raisedbevel=BorderFactory.createRaisedBevelBorder();
	Border loweredbevel=BorderFactory.createLoweredBevelBorder();

	/**
	 * Because updateClient runs at the end, a failure to read the current spool location leaves
	 * this constructor as one of the declared exceptions, and no dialog is returned.
	 */
	public PrintSpoolDirectory(JFrame w,String title, boolean modal) throws com.novell.nfs.nfsadmin.PermanentSocketException,PrintServicesException{
		super(w,title,modal);

		resources = ResourceBundle.getBundle( RESOURCES_BUNDLE );

		GridBagLayout midlayout;
		GridBagConstraints midconstraints;
		JPanel midpanel;
		JLabel label;

		midlayout = new GridBagLayout();
		midconstraints = new GridBagConstraints();
		midpanel = new JPanel( midlayout );

		label = new JLabel( resources.getString("Volume") );
	// RELATIVE makes the label the next-to-last cell and REMAINDER closes the row with the field,
	// so each label and field pair forms one row; the 10-pixel insets set next stay in force for
	// every later component using these constraints.
	midconstraints.gridwidth = GridBagConstraints.RELATIVE;
		midconstraints.insets = new Insets(10,10,10,10);
		midlayout.setConstraints( label, midconstraints );
		midpanel.add( label );
		volume = new JTextField( 15 );
		volume.setBorder(loweredbevel);
		midconstraints.gridwidth = GridBagConstraints.REMAINDER;
		midlayout.setConstraints( volume, midconstraints );
		midpanel.add( volume );

		label = new JLabel( resources.getString("Directory") );
	midconstraints.gridwidth = GridBagConstraints.RELATIVE;
		midlayout.setConstraints( label, midconstraints );
		midpanel.add( label );
		directory = new JTextField( 15 );
		directory.setBorder(loweredbevel);
		midconstraints.gridwidth = GridBagConstraints.REMAINDER;
		midlayout.setConstraints( directory, midconstraints );
		midpanel.add( directory );


		// Add the Panels Middle Lower
		GridBagLayout lowerpanel = new GridBagLayout();
		GridBagConstraints lowerconstraints = new GridBagConstraints();
		JPanel lowerbuttons = new JPanel( lowerpanel );

		Dimension d = new Dimension(80,25);
		JButton okbutton   = new JButton( resources.getString("OK") );
		okbutton.setPreferredSize(d);
		okbutton.setActionCommand(resources.getString("OK"));
		okbutton.addActionListener(this);

		lowerconstraints.insets=new Insets(10,10,10,10);
		// Each button spans three columns and none uses REMAINDER, so OK, Cancel and Help sit side
		// by side in one row.
		lowerconstraints.gridwidth=3;
		lowerpanel.setConstraints( okbutton, lowerconstraints );
		okbutton.setBorder(raisedbevel);
		// Enter pressed while this button has focus delivers the same command string as a click,
		// so keyboard and mouse reach the same branch of actionPerformed.
		okbutton.registerKeyboardAction( this,
				resources.getString("OK"),
				KeyStroke.getKeyStroke('\n'),
				JComponent.WHEN_FOCUSED);
		lowerbuttons.add(okbutton);


		JButton cancelbutton = new JButton( resources.getString("Cancel") );
		cancelbutton.setPreferredSize(d);
		cancelbutton.setActionCommand(resources.getString("Cancel"));
		cancelbutton.addActionListener(this);
		lowerpanel.setConstraints( cancelbutton, lowerconstraints );
		cancelbutton.setBorder(raisedbevel);
		cancelbutton.registerKeyboardAction( this,
				resources.getString("Cancel"),
				KeyStroke.getKeyStroke('\n'),
				JComponent.WHEN_FOCUSED);

		lowerbuttons.add(cancelbutton);

		JButton helpbutton = new JButton( resources.getString("Help") );
		helpbutton.setPreferredSize(new Dimension(80,25));
		helpbutton.setActionCommand(resources.getString("Help"));
		helpbutton.addActionListener(this);
		lowerpanel.setConstraints( helpbutton, lowerconstraints );
		helpbutton.setBorder(raisedbevel);
		helpbutton.registerKeyboardAction( this,
				resources.getString("Help"),
				KeyStroke.getKeyStroke('\n'),
				JComponent.WHEN_FOCUSED);
		lowerbuttons.add(helpbutton);




		midconstraints.gridwidth=GridBagConstraints.REMAINDER;
		midlayout.setConstraints( lowerbuttons, midconstraints );
		midpanel.add( lowerbuttons );

		midpanel.setBorder(BorderFactory.createEtchedBorder());

		// fill the fields with the current spool directory
		updateClient();

		this.setContentPane( midpanel );


	}
	/**
	 * Builds a fresh PrintServices, lets getSpoolDirectory fill its spoolVolume and spoolDirectory
	 * fields, then copies them into the text fields; exceptions go to the constructor's caller.
	 */
	void updateClient() throws com.novell.nfs.nfsadmin.PermanentSocketException,PrintServicesException {

		PrintServices printservices = new PrintServices();
		printservices.getSpoolDirectory();

		volume.setText(printservices.spoolVolume);
		directory.setText(printservices.spoolDirectory);
	}

	// update remoteServer values
	void updateServer() {
		PrintServices printservices;

		// Neither failure is rethrown: a socket failure closes the dialog and a
		// PrintServicesException shows its message, and in both cases actionPerformed still
		// disposes the dialog once this returns.
		try {
			printservices = new PrintServices();

			printservices.putSpoolDirectory(volume.getText(),directory.getText());
		}
		catch (com.novell.nfs.nfsadmin.PermanentSocketException e) {
			dispose();
		}
		catch (PrintServicesException e) {
			JOptionPane.showMessageDialog(PrintServicesMenu.shell.getShellFrame(),
					e.getMessage(),
					resources.getString("NFSAdmin"),
					JOptionPane.ERROR_MESSAGE);
		}

	}
	// override the ActionListener Method
	public void actionPerformed(ActionEvent evt) {
		String cmd = evt.getActionCommand();
		if (cmd.equals(resources.getString("OK"))) {
			updateServer();
			dispose();
		}
		else if (cmd.equals(resources.getString("Cancel"))) {
			dispose();
		}
		else if (evt.getActionCommand().equals(resources.getString("Help"))) {
			// The page name is joined to the shell's help set path with a backslash separator.
			String help_set_path = PrintServicesMenu.shell.getHelpPath("Novell_NFSAdmin");
			PrintServicesMenu.shell.launchHelp(help_set_path + "\\" +
			"PRINT_Spool.html");
		}
	}

}

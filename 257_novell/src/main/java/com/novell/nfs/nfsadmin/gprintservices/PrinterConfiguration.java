/*
 * Views and edits how one NDS printer is mapped to a UNIX host and printer. The constructor only
 * lays out the form; the caller must then call setPrinterName, which puts the name in the
 * read-only printer field and runs updateClient to fill the other fields from PrintServices and
 * the host list from NFSServer. OK sends the edited values back through updateServer and
 * putUnixPrinterConfiguration, and the folder-icon button opens a modal QueuesServiced dialog
 * whose result replaces the queue list. Commands are matched against bundle strings, so each
 * button's action command and its test in actionPerformed must use the same key.
 */
package com.novell.nfs.nfsadmin.gprintservices;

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

import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;
import java.util.ResourceBundle;
import java.util.Vector;

public class PrinterConfiguration extends JDialog implements ActionListener 
{
    private static final String RESOURCES_BUNDLE = "com.novell.nfs.nfsadmin.gprintservices.PrintServicesResources";

	ResourceBundle resources;
	JTextField printertext,servertext, unixprintertext;
	/**
	 * Editable, so a host name not among the listed available hosts can be typed in or shown.
	 */
	JComboBox unixservertext;
	/**
	 * Filled from getQueuesServiced and replaced when the QueuesServiced dialog returns with OK;
	 * updateServer does not read it.
	 */
	JComboBox queueserved;

	Border raisedbevel=BorderFactory.createRaisedBevelBorder();
	Border loweredbevel=BorderFactory.createLoweredBevelBorder();

	public PrinterConfiguration(JFrame w,String title, boolean modal) throws com.novell.nfs.nfsadmin.PermanentSocketException, com.novell.nfs.nfsadmin.enfsserver.NFSServerException {
		super(w,title,modal);

		resources = ResourceBundle.getBundle( RESOURCES_BUNDLE );
		// Loaded from the classpath and used as the icon of the button that opens the
		// QueuesServiced dialog.
		URL metalIconURL = getClass().getResource(
					"/com/novell/nfs/nfsadmin/images/Folder.gif");
		Image image = Toolkit.getDefaultToolkit().getImage(metalIconURL);
		// this is the panel for all Information
		GridBagLayout topgridbaglayout = new GridBagLayout();
		GridBagConstraints topgbcons = new GridBagConstraints();
		Container topcontainer = new JPanel(topgridbaglayout);
		JLabel label;

		// Insets, WEST anchor and BOTH fill are set once and apply to every component added with
		// topgbcons; only gridwidth changes from cell to cell.
		topgbcons.insets=new Insets(10,10,10,10);
		topgbcons.anchor=GridBagConstraints.WEST;
		topgbcons.fill=GridBagConstraints.BOTH;

		label = new JLabel( resources.getString("NDS Printer Name") );
		topgbcons.gridwidth=2;
		topgridbaglayout.setConstraints( label, topgbcons );
		topcontainer.add( label );

		printertext = new JTextField( 15 );
		printertext.setBorder(loweredbevel);
		// Printer and print server are shown but not editable, yet updateServer still sends their
		// texts back.
		printertext.setEditable(false);
		topgbcons.gridwidth=GridBagConstraints.REMAINDER;
		topgridbaglayout.setConstraints( printertext, topgbcons );
		topcontainer.add( printertext );

		label = new JLabel( resources.getString("Print Server") );
		topgbcons.gridwidth=2;
		topgridbaglayout.setConstraints( label, topgbcons );
		topcontainer.add( label );

		servertext = new JTextField( 15 );
		servertext.setBorder(loweredbevel);
		servertext.setEditable(false);
		topgbcons.gridwidth=GridBagConstraints.REMAINDER;
		topgridbaglayout.setConstraints( servertext, topgbcons );
		topcontainer.add( servertext );


		label = new JLabel( resources.getString("Queues Serviced") );
		// The queue row has three cells: the label and the combo each span three columns, and the
		// icon button closes the row with REMAINDER.
		topgbcons.gridwidth=3;
		topgridbaglayout.setConstraints( label, topgbcons );
		topcontainer.add( label );

		queueserved = new JComboBox();
		topgridbaglayout.setConstraints( queueserved, topgbcons );
		topcontainer.add( queueserved );


		JButton moreorless = new JButton(new ImageIcon(image));
		// Its command is the "Queues Serviced" string, which actionPerformed tests in a separate
		// if after the other branches.
		moreorless.setActionCommand(resources.getString("Queues Serviced"));
		moreorless.addActionListener(this);
		topgbcons.gridwidth=GridBagConstraints.REMAINDER;
		topgridbaglayout.setConstraints( moreorless, topgbcons );
		topcontainer.add( moreorless );

		label = new JLabel( resources.getString("Unix Host Name") );
		topgbcons.gridwidth=2;
		topgridbaglayout.setConstraints( label, topgbcons );
		topcontainer.add( label );

		unixservertext = new JComboBox();
		unixservertext.setEditable(true);
		topgbcons.gridwidth=GridBagConstraints.REMAINDER;
		topgridbaglayout.setConstraints( unixservertext, topgbcons );
		topcontainer.add( unixservertext );

		label = new JLabel( resources.getString("Unix Printer Name") );
		topgbcons.gridwidth=2;
		topgridbaglayout.setConstraints( label, topgbcons );
		topcontainer.add( label );

		unixprintertext = new JTextField( 15 );
		unixprintertext.setBorder(loweredbevel);
		topgbcons.gridwidth=GridBagConstraints.REMAINDER;
		topgridbaglayout.setConstraints( unixprintertext, topgbcons );
		topcontainer.add( unixprintertext );


		// Add the Panels Middle Lower
		GridBagLayout lowerpanel = new GridBagLayout();
		GridBagConstraints lowerconstraints = new GridBagConstraints();
		JPanel lowerbuttons = new JPanel( lowerpanel );

		JButton okbutton   = new JButton( resources.getString("OK") );
		okbutton.setPreferredSize(new Dimension(80,25));
		okbutton.setActionCommand(resources.getString("OK"));
		okbutton.addActionListener(this);

		lowerconstraints.gridwidth=3;
		lowerconstraints.insets=new Insets(10,10,10,10);
		lowerpanel.setConstraints( okbutton, lowerconstraints );
		okbutton.setBorder(raisedbevel);
		okbutton.registerKeyboardAction( this,
				resources.getString("OK"),
				KeyStroke.getKeyStroke('\n'),
				JComponent.WHEN_FOCUSED);
		lowerbuttons.add(okbutton);


		JButton cancelbutton = new JButton( resources.getString("Cancel") );
		cancelbutton.setPreferredSize(new Dimension(80,25));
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
		// Only the Help button ends the row, after OK and Cancel each took three columns.
		lowerconstraints.gridwidth=GridBagConstraints.REMAINDER;
		lowerpanel.setConstraints( helpbutton, lowerconstraints );
		helpbutton.registerKeyboardAction( this,
				resources.getString("Help"),
				KeyStroke.getKeyStroke('\n'),
				JComponent.WHEN_FOCUSED);
		helpbutton.setBorder(raisedbevel);
		lowerbuttons.add(helpbutton);

		GridBagLayout middlelayout = new GridBagLayout();
		GridBagConstraints middleconstraints = new GridBagConstraints();
		JPanel middlepanel = new JPanel(middlelayout);

		// REMAINDER stacks the field panel above the button panel, each on its own row.
		middleconstraints.gridwidth=GridBagConstraints.REMAINDER;
		middleconstraints.insets=new Insets(10,10,10,10);
		middlelayout.setConstraints( topcontainer, middleconstraints );
		middlepanel.add(topcontainer);

		middlelayout.setConstraints( lowerbuttons, middleconstraints );
		middlepanel.add(lowerbuttons);

		middlepanel.setBorder(BorderFactory.createEtchedBorder());


		this.setContentPane( middlepanel );


	}
	/**
	 * Must be called after construction and before the dialog is shown, because updateClient looks
	 * everything up by the text placed in printertext here.
	 */
	public void setPrinterName(String printername) throws com.novell.nfs.nfsadmin.PermanentSocketException, com.novell.nfs.nfsadmin.enfsserver.NFSServerException, PrintServicesException, com.novell.nfs.nfsadmin.edit.ServerProfileException, com.novell.nfs.nfsadmin.NFSAdminException {
		printertext.setText(printername);
		updateClient();
	}

	public void updateClient() throws com.novell.nfs.nfsadmin.PermanentSocketException, com.novell.nfs.nfsadmin.enfsserver.NFSServerException, PrintServicesException, com.novell.nfs.nfsadmin.edit.ServerProfileException, com.novell.nfs.nfsadmin.NFSAdminException {
		int i;
		PrintServices printservices= new PrintServices();

		// fetch the UNIX printer configuration of this NDS printer
		printservices.getUnixPrinterConfiguration( printertext.getText() );
		// getUnixPrinterConfiguration has filled PrintServer, UnixHost and UnixPrinter on this
		// object, and they are read from here on.
		servertext.setText( printservices.PrintServer);

		// The host is selected before any items are added; because the combo is editable, the
		// value is accepted while the list is still empty, and later addItem calls leave a
		// non-null selection in place, whereas a null one is replaced by the first host added.
		unixservertext.setSelectedItem( printservices.UnixHost);

		unixprintertext.setText( printservices.UnixPrinter);

		String s[] = printservices.getQueuesServiced( printertext.getText() );

		// Each queue name returned for this printer becomes one combo entry, and an empty array
		// leaves the combo empty.
		for (i = 0; i < s.length; i++) {
			queueserved.addItem(s[i]);
		}


		com.novell.nfs.nfsadmin.enfsserver.NFSServer remoteServer=new com.novell.nfs.nfsadmin.enfsserver.NFSServer();

		// getAvailableList fills availableHostsVector; each entry is itself a Vector whose element
		// 0 is taken as the host name.
		remoteServer.getAvailableList();
		
		for( i = 0; i < remoteServer.availableHostsVector.size(); i++) {
			unixservertext.addItem(((Vector)remoteServer.availableHostsVector.elementAt(i)).elementAt(0).toString());
		}

	}

	// update remoteServer values
	public void updateServer() throws com.novell.nfs.nfsadmin.PermanentSocketException,PrintServicesException {

		// Builds a new PrintServices, sets its four public fields from the dialog, and sends them
		// with putUnixPrinterConfiguration; the serviced-queue combo is not part of this write.
		PrintServices printservices = new PrintServices();

		printservices.NDSPrinter = printertext.getText();
		printservices.PrintServer = servertext.getText();
		// getSelectedItem gives either the typed text or the chosen host, converted with toString.
		printservices.UnixHost = unixservertext.getSelectedItem().toString();
		printservices.UnixPrinter = unixprintertext.getText();

		printservices.putUnixPrinterConfiguration();
	}
	// override the ActionListener Method
	public void actionPerformed(ActionEvent evt) {
		String cmd = evt.getActionCommand();
		if (cmd.equals(resources.getString("Cancel"))) {
			dispose();
		}
		else if (cmd.equals(resources.getString("OK"))) {
			// Unlike the spool dialog, a PrintServicesException here shows its message and leaves
			// this dialog open with the entered values; only success or a socket failure disposes
			// it.
			try {
				updateServer();
				dispose();
			}
			catch (com.novell.nfs.nfsadmin.PermanentSocketException e) {
				dispose();
			}
			catch (PrintServicesException e){
				JOptionPane.showMessageDialog(PrintServicesMenu.shell.getShellFrame(),
						e.getMessage(),
						resources.getString("NFSAdmin"),
						JOptionPane.ERROR_MESSAGE);
			}
		}
		else if (evt.getActionCommand().equals(resources.getString("Help"))) {
			String help_set_path = PrintServicesMenu.shell.getHelpPath("Novell_NFSAdmin");
			PrintServicesMenu.shell.launchHelp(help_set_path + "\\" +
			"NPRINT_Printer_Conf.html");
		}


		// Tested with a separate if rather than else if, which works because no other button's
		// command equals the "Queues Serviced" string.
		if (cmd.equals(resources.getString("Queues Serviced"))) {
			try{
				// The dialog is modal and built with the current printer name, so setVisible below
				// blocks until the user closes it.
				QueuesServiced qserve = new QueuesServiced(PrintServicesMenu.shell.getShellFrame(),
				resources.getString("Queues Serviced"),
				true,printertext.getText());
				qserve.pack();
				qserve.setLocationRelativeTo(PrintServicesMenu.shell.getShellFrame());
				qserve.setResizable(false);
				qserve.setVisible(true);
				// Only an OK result changes anything: the combo is emptied and refilled from
				// getQueues, and otherwise the list keeps its previous contents.
				if (qserve.isOKButtonPressed() ) {
					String str[] = qserve.getQueues();
					// remove all items in the list
					// repopulate the combo box with the returned queues
					queueserved.removeAllItems();
					for(int i=0;i<str.length; i++) {
						queueserved.addItem(str[i]);
					}
					this.repaint();
				}
				// The child dialog is disposed after its result has been read, whichever button
				// closed it.
				qserve.dispose();
			}
			catch (
				com.novell.nfs.nfsadmin.PermanentSocketException e) {
				dispose();
			}
			catch (PrintServicesException e){
				JOptionPane.showMessageDialog(PrintServicesMenu.shell.getShellFrame(),
						e.getMessage(),
						resources.getString("NFSAdmin"),
						JOptionPane.ERROR_MESSAGE);

			}
			catch (com.novell.nfs.nfsadmin.edit.ServerProfileException e) {
				// These two exception types report their text through the ErrMessage field instead
				// of getMessage.
				JOptionPane.showMessageDialog(PrintServicesMenu.shell.getShellFrame(),
				e.ErrMessage,
				resources.getString("NFSAdmin"),
				JOptionPane.ERROR_MESSAGE);
			}
					catch (com.novell.nfs.nfsadmin.NFSAdminException naexception) {
							   JOptionPane.showMessageDialog(
							   PrintServicesMenu.shell.getShellFrame(),
							   naexception.ErrMessage,
								resources.getString("NFSAdmin"),
							   JOptionPane.ERROR_MESSAGE);
		  }
		} // end of if for queues Serviced

	} // end of action performed

}

/*
 * Edits the default configuration for exported print queues: a filter, a print job configuration
 * and which hosts and hostgroups are trusted. The constructor builds the controls and then calls
 * updateClient, which loads the stored values through a PrintServices instance into them. Two
 * folder buttons open modal chooser dialogs whose OK results are copied back into the text field
 * or the trusted list. On OK, updateServer copies the filter, job configuration and trust-all
 * index into a fresh PrintServices and writes them back; the trusted list combo is not read there.
 */
package com.novell.nfs.nfsadmin.gprintservices;

import com.novell.nfs.nfsadmin.PermanentSocketException;
import com.novell.nfs.nfsadmin.ResourcesIfc;
import com.novell.nfs.nfsadmin.enfsserver.NFSServerException;
import javax.swing.AbstractButton;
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

/**
 * This is the UI implementation for the Default Queue Configuration menu option.
 */

public class DefaultQueueConfigurationDialog	extends JDialog implements ActionListener, ResourcesIfc
{
	 /**
	  * Loaded in the constructor; all captions, chooser titles and error titles come from it.
	  */
	 private ResourceBundle resources;
	 private static final String RESOURCES_BUNDLE_NAME = "com.novell.nfs.nfsadmin.gprintservices.PrintServicesResources";
	 /**
	  * Field initializers run after the superclass constructor but before the constructor body, so
	  * url is set when the icon image is loaded.
	  */
	 private URL url =getClass().getResource("/com/novell/nfs/nfsadmin/images/Folder.gif");
	 /**
	  * Shared by both folder buttons as their icon.
	  */
	 Image folder;
	 /**
	  * Offers three localized entries; updateClient selects the stored name, and updateServer
	  * writes the selected text back.
	  */
	 private JComboBox filter;
	 private JTextField printJobConfigurations;
	 /**
	  * Index 0 is NO and index 1 is YES; updateClient and updateServer store and restore the
	  * index, not the text.
	  */
	 private JComboBox trustAll;
	 /**
	  * Display only; filled from getTrustedList at load or from the chooser's final list.
	  */
	 private JComboBox trustedHostsAndHostgroups;
	/**
	 * Kept as a field, unlike the other buttons, so the Trust All handler can enable and disable
	 * it.
	 */
	JButton trustedHostsAndHostgroupsButton;
    /**
     * Exceptions from loading the current configuration in updateClient leave the constructor, so
     * the dialog is not built when that configuration cannot be read.
     */
    public DefaultQueueConfigurationDialog(JFrame frame, String title, boolean modal)
		   throws PermanentSocketException, PrintServicesException
    {
		super(frame, title, modal);
		resources = ResourceBundle.getBundle(RESOURCES_BUNDLE_NAME);
		folder = Toolkit.getDefaultToolkit().getImage(url);
		JLabel label;
		JButton ok, cancel, help;
		JPanel buttons;
		AbstractButton printJobConfigurationsButton;
	 	GridBagLayout gridBag = new GridBagLayout();
    	GridBagConstraints gridBagConstraints = new GridBagConstraints();
		JPanel pan = new JPanel(gridBag);

		label = new JLabel(resources.getString("Filter"));
		// Rows with a combo give the label two cells and let the combo end the row; rows with a
		// folder button give the label and the field three cells each, then REMAINDER to the
		// button.
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.insets = new Insets(10, 10, 10, 10);
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.fill = gridBagConstraints.BOTH;
		gridBag.setConstraints(label, gridBagConstraints);
		pan.add(label);

		filter = new JComboBox();
		filter.addItem(resources.getString("LinePrinter"));
		filter.addItem(resources.getString("None"));
		filter.addItem(resources.getString("PostScript"));
		gridBagConstraints.gridwidth = gridBagConstraints.REMAINDER;
		gridBag.setConstraints(filter, gridBagConstraints);
		pan.add(filter);

		label = new JLabel(resources.getString("Print Job Configuration"));
		gridBagConstraints.gridwidth = 3;
		gridBag.setConstraints(label, gridBagConstraints);
		pan.add(label);

		printJobConfigurations = new JTextField(15);
		printJobConfigurations.setEditable(false);
		gridBag.setConstraints(printJobConfigurations, gridBagConstraints);
		pan.add(printJobConfigurations);

		printJobConfigurationsButton = new JButton(new ImageIcon(folder));
		printJobConfigurationsButton.setActionCommand("Print Job Configurations");
		printJobConfigurationsButton.addActionListener(this);
		gridBagConstraints.gridwidth = gridBagConstraints.REMAINDER;
		gridBag.setConstraints(printJobConfigurationsButton, gridBagConstraints);
		pan.add(printJobConfigurationsButton);

		label = new JLabel(resources.getString("Trust All Hosts and Hostgroups"));
		gridBagConstraints.gridwidth = 2;
		gridBag.setConstraints(label, gridBagConstraints);
		pan.add(label);

		trustAll = new JComboBox();
		trustAll.addItem(resources.getString("NO"));
		trustAll.addItem(resources.getString("YES"));
		trustAll.setActionCommand("Trust All");
		// Registered before updateClient runs, so the selection made there also fires this
		// command.
		trustAll.addActionListener(this);
		gridBagConstraints.gridwidth = gridBagConstraints.REMAINDER;
		gridBag.setConstraints(trustAll, gridBagConstraints);
		pan.add(trustAll);
		label = new JLabel(resources.getString("Trusted Hosts and Hostgroups"));
		gridBagConstraints.gridwidth = 3;
		gridBag.setConstraints(label, gridBagConstraints);
		pan.add(label);

		trustedHostsAndHostgroups = new JComboBox();
		trustedHostsAndHostgroups.setEditable(false);
		gridBag.setConstraints(trustedHostsAndHostgroups, gridBagConstraints);
		pan.add(trustedHostsAndHostgroups);

		trustedHostsAndHostgroupsButton = new JButton(new ImageIcon(folder));
		trustedHostsAndHostgroupsButton.setActionCommand("Trusted Hosts and Hostgroups");
		trustedHostsAndHostgroupsButton.addActionListener(this);
		gridBagConstraints.gridwidth = gridBagConstraints.REMAINDER;
		gridBag.setConstraints(trustedHostsAndHostgroupsButton, gridBagConstraints);
		pan.add(trustedHostsAndHostgroupsButton);
		pan.setBorder(BorderFactory.createEtchedBorder());

		GridBagLayout gridBagButtons = new GridBagLayout();
		GridBagConstraints gridBagConstraintsButtons = new GridBagConstraints();
		buttons = new JPanel(gridBagButtons);
		Dimension size = new Dimension(80, 25);

		ok = new JButton(resources.getString("OK"));
		ok.setPreferredSize(size);
		ok.setActionCommand("OK");
		ok.addActionListener(this);
		ok.registerKeyboardAction(this, "OK", KeyStroke.getKeyStroke('\n'), JComponent.WHEN_FOCUSED);
		// The larger top inset keeps the button row apart from the etched field panel.
		gridBagConstraintsButtons.insets = new Insets(15, 10, 10, 10);
		gridBagConstraintsButtons.gridwidth = 3;
		gridBagButtons.setConstraints(ok, gridBagConstraintsButtons);
		ok.setBorder(BorderFactory.createRaisedBevelBorder());
		buttons.add(ok);

		cancel = new JButton(resources.getString("Cancel"));
		cancel.setPreferredSize(size);
		cancel.setActionCommand("Cancel");
		cancel.addActionListener(this);
		cancel.registerKeyboardAction(this, "Cancel", KeyStroke.getKeyStroke('\n'), JComponent.WHEN_FOCUSED);
		gridBagButtons.setConstraints(cancel, gridBagConstraintsButtons);
		cancel.setBorder(BorderFactory.createRaisedBevelBorder());
		buttons.add(cancel);

		help = new JButton(resources.getString("Help"));
		help.setPreferredSize(new Dimension(80, 25));
		help.setActionCommand("Help");
		help.addActionListener(this);
		gridBagButtons.setConstraints(help, gridBagConstraintsButtons);
		help.setBorder(BorderFactory.createRaisedBevelBorder());
		help.registerKeyboardAction(this, "Help", KeyStroke.getKeyStroke('\n'), JComponent.WHEN_FOCUSED);
		buttons.add(help);

		// Stacks the field panel above the button row; each is placed with REMAINDER, so each gets
		// a row of its own.
		GridBagLayout gridBagPane = new GridBagLayout();
		GridBagConstraints gridBagConstraintsPane = new GridBagConstraints();
		JPanel pane = new JPanel(gridBagPane);
		gridBagConstraintsPane.gridwidth = gridBagConstraintsPane.REMAINDER;
		gridBagPane.setConstraints(pan, gridBagConstraintsPane);
		pane.add(pan);
		gridBagConstraintsPane.gridwidth = gridBagConstraintsPane.REMAINDER;
		gridBagPane.setConstraints(buttons, gridBagConstraintsPane);
		pane.add(buttons);
		// Runs after every control exists, since it writes into them.
		updateClient();
		 pane.setBorder(BorderFactory.createEtchedBorder());
		setContentPane(pane);
	}

   private void updateClient()
		   throws PermanentSocketException, PrintServicesException
   {
		PrintServices ps = new PrintServices();
		// Fills filter, printJobConf and trustAll on this instance, which are read back below.
		ps.getDefaultExportedQueueConfiguration();
		// "<<NULL>>" marks no stored filter; the combo then keeps its first entry, the LinePrinter
		// text.
		if(!ps.filter.equals("<<NULL>>"))
			filter.setSelectedItem(ps.filter);
		printJobConfigurations.setText(ps.printJobConf);
		// Because the Trust All listener is already registered, this selection also fires that
		// action and sets the enabled state of the trusted-host controls.
		trustAll.setSelectedIndex(ps.trustAll.intValue());
		// The trusted list is loaded only when trust-all is NO; with YES the combo stays empty.
		if(ps.trustAll.intValue() == 0)
		{
			trustedHostsAndHostgroups.removeAllItems();
				// Each element of the result is itself a Vector, and only its first element is
				// shown in the combo.
				Vector v = ps.getTrustedList(resources.getString("<<Defaults>>"));
				for(int i =0; i<v.size(); i++)
				{
					Vector vec = (Vector)v.elementAt(i);
					trustedHostsAndHostgroups.addItem(vec.elementAt(0));
				}
		}
   }

   private void updateServer()
		   throws PermanentSocketException, PrintServicesException
   {
		PrintServices ps = new PrintServices();
		// With no selection the "<<NULL>>" marker is written, the same value updateClient treats
		// as no stored filter.
		if(filter.getSelectedItem() != null)
			ps.filter = filter.getSelectedItem().toString();
		else
			ps.filter = "<<NULL>>";
		ps.printJobConf = printJobConfigurations.getText();
		// With no selection trustAll is not set here, so the new instance keeps its own value.
		if(trustAll.getSelectedIndex() != -1)
			ps.trustAll = new Integer(trustAll.getSelectedIndex());
		ps.putDefaultExportedQueueConfiguration();
   }

	public void actionPerformed (ActionEvent e)
	{
		String action = e.getActionCommand();
		if(action.equals("Cancel"))
		{
			this.dispose();
		}
		else if(action.equals("OK"))
		{
			try
			{
				// Disposed only after a successful write; a PrintServicesException shows a message
				// and leaves the dialog open with its edits.
				updateServer();
				this.dispose();
			}
			catch(PermanentSocketException ex1)
			{
				// A socket failure closes the dialog without any message.
				this.dispose();
			}
			catch (PrintServicesException ex3)
			{
				JOptionPane.showMessageDialog(PrintServicesMenu.shell.getShellFrame(), ex3.getMessage(), 
					resources.getString("NFSAdmin"), JOptionPane.ERROR_MESSAGE);
			}
		}
		else if(action.equals("Print Job Configurations"))
		{
			try
			{
				AvailablePrintJobConfigurations apjc = new AvailablePrintJobConfigurations(PrintServicesMenu.shell.getShellFrame(), resources.getString("AvailablePrintJobConfigurations"), true);
				apjc.pack();
				apjc.setLocationRelativeTo(PrintServicesMenu.shell.getShellFrame());
				apjc.setResizable(false);
				// The chooser is modal, so setVisible blocks until it closes; its OK state and
				// selection are read afterwards, and then it is disposed.
				apjc.setVisible(true);
				// A cancelled chooser leaves the text field unchanged.
				if(apjc.isOKButtonPressed())
				printJobConfigurations.setText(apjc.getSelectedItem());
				apjc.dispose();
			}
			catch(PermanentSocketException ex1)
			{
				this.dispose();
			}
			catch (PrintServicesException ex3)
			{
				JOptionPane.showMessageDialog(PrintServicesMenu.shell.getShellFrame(), ex3.getMessage(), 
					resources.getString("NFSAdmin"), JOptionPane.ERROR_MESSAGE);
			}
		}
		else if(action.equals("Trusted Hosts and Hostgroups"))
		{
			try
			{
				// Opened with the "<<Defaults>>" resource string, the same value updateClient
				// passes to getTrustedList.
				TrustedHostsAndHostGroups thhhg = new TrustedHostsAndHostGroups(PrintServicesMenu.shell.getShellFrame(), resources.getString("Trusted Hosts and Hostgroups"), true, resources.getString("<<Defaults>>"));
				thhhg.pack();
				thhhg.setLocationRelativeTo(PrintServicesMenu.shell.getShellFrame());
				thhhg.setResizable(false);
				thhhg.setVisible(true);
				if(thhhg.isOKButtonPressed())
				{
					// On OK the combo's items are replaced by the chooser's final list; a
					// cancelled chooser leaves them as they were.
					String s[] = thhhg.getFinalList();
					trustedHostsAndHostgroups.removeAllItems();
					for(int i = 0; i< s.length; i++)
						trustedHostsAndHostgroups.addItem(s[i]);
					this.repaint();
				}
				thhhg.dispose();
			}
			catch(PermanentSocketException ex1)
			{
				this.dispose();
			}
			catch (NFSServerException en)
			{
				JOptionPane.showMessageDialog(PrintServicesMenu.shell.getShellFrame(), en.getMessage(), 
					resources.getString("NFSAdmin"), JOptionPane.ERROR_MESSAGE);
			}
			catch (PrintServicesException ex3)
			{
				JOptionPane.showMessageDialog(PrintServicesMenu.shell.getShellFrame(), ex3.getMessage(), 
					resources.getString("NFSAdmin"), JOptionPane.ERROR_MESSAGE);
			}
		}
		else if(action.equals("Trust All"))
		{
			// Trusting all turns off the per-host list and its chooser button; they are enabled
			// again for the NO entry (index 0).
			if(trustAll.getSelectedIndex() == 0)
			{
				trustedHostsAndHostgroups.setEnabled(true);
				trustedHostsAndHostgroupsButton.setEnabled(true);
			}
			else
			{
				trustedHostsAndHostgroups.setEnabled(false);
				trustedHostsAndHostgroupsButton.setEnabled(false);
			}
		}
		else if(action.equals("Help"))
		{
			String helpPath = PrintServicesMenu.shell.getHelpPath("Novell_NFSAdmin");
			PrintServicesMenu.shell.launchHelp(helpPath + "\\UPRINT_Def_QConf.html");
   		}

	}
}

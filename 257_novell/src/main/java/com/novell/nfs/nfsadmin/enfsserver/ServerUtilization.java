/*
 * Shows server utilization figures (CPU, disk, network and idle) and the totals and speeds of data
 * sent and read, in a dialog with buttons to reset, save or refresh them. The constructor builds
 * two panels of caption and value rows plus a button row, fills the value labels once through
 * updateClient from a new NFSServer, then installs the main panel as content pane. Every button
 * reaches actionPerformed, by click or by Enter while it has focus, and actionPerformed dispatches
 * on the action command string. A PermanentSocketException from a command closes the dialog, while
 * an NFSServerException is shown in an error box and leaves it open.
 */
package com.novell.nfs.nfsadmin.enfsserver;

import com.novell.nfs.nfsadmin.PermanentSocketException;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.border.Border;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

public class
ServerUtilization
    extends JDialog
    implements ActionListener
{
	/**
	 * Bundle that supplies every caption and the error box title; it is looked up again by name in
	 * actionPerformed.
	 */
	private static final String RESOURCES_BUNDLE = "com.novell.nfs.nfsadmin.enfsserver.NFSServerResources";
    Border raisedbevel = BorderFactory.createRaisedBevelBorder();
    Border loweredbevel = BorderFactory.createLoweredBevelBorder();

    /**
     * Value labels that updateClient overwrites; each is created empty in the constructor and
     * filled before the content pane is set.
     */
    JLabel cpu;
    JLabel disk;
    JLabel network;
    JLabel idle;
    JLabel sentBytes;
    JLabel sentSpeed;
    JLabel receivedBytes;
    JLabel receivedSpeed;

    public
    ServerUtilization (JFrame parent, String title, boolean modal)
    	throws PermanentSocketException, NFSServerException
    {
        super(parent, title, modal);
        // ResourceBundle.getString throws MissingResourceException for an absent key, and this
        // constructor does not catch it.
        ResourceBundle utilResource = ResourceBundle.getBundle(RESOURCES_BUNDLE);

        // Main Panel
        GridBagLayout utilizationLayout = new GridBagLayout();
        // One constraint object serves all three child panels; GridBagLayout.setConstraints stores
        // a copy, so later field changes only affect components placed afterwards.
        GridBagConstraints utilizationC = new GridBagConstraints();
        JPanel utilizationPanel = new JPanel(utilizationLayout);


        // Utilization label
        GridBagLayout utilLabelLayout = new GridBagLayout();
        GridBagConstraints utilLabelC = new GridBagConstraints();
        JPanel utilLabelPanel = new JPanel(utilLabelLayout);
        JLabel utilizationLabel = new JLabel(utilResource.getString("Server Utilization"));
        utilizationLabel.setForeground(Color.red);
        // REMAINDER gives the red heading a row of its own; each following caption (gridwidth 2)
        // and value label (REMAINDER, ending the row) then form one row.
        utilLabelC.gridwidth = GridBagConstraints.REMAINDER;
        utilLabelC.insets = new Insets(5,5,5,5);
        utilLabelC.anchor = GridBagConstraints.WEST;
        utilLabelLayout.setConstraints(utilizationLabel, utilLabelC);
        utilLabelPanel.add(utilizationLabel);

        JLabel cpuLabel = new JLabel(utilResource.getString("CPU"));
        utilLabelC.gridwidth = 2;
        // The 45-pixel left inset indents captions under the heading; the value labels keep these
        // insets and the WEST anchor because the object is not reset between them.
        utilLabelC.insets = new Insets(5,45,5,5);
        utilLabelC.anchor = GridBagConstraints.WEST;
    	utilLabelLayout.setConstraints(cpuLabel, utilLabelC);
        utilLabelPanel.add(cpuLabel);

        cpu = new JLabel();
        cpu.setForeground(Color.green);
        utilLabelC.gridwidth = GridBagConstraints.REMAINDER;
    	utilLabelLayout.setConstraints(cpu, utilLabelC);
        utilLabelPanel.add(cpu);

        JLabel diskLabel = new JLabel(utilResource.getString("Disk"));
        utilLabelC.gridwidth = 2;
    	utilLabelLayout.setConstraints(diskLabel, utilLabelC);
        utilLabelPanel.add(diskLabel);

        disk = new JLabel();
        disk.setForeground(Color.green);
        utilLabelC.gridwidth = GridBagConstraints.REMAINDER;
    	utilLabelLayout.setConstraints(disk, utilLabelC);
        utilLabelPanel.add(disk);


        JLabel networkLabel = new JLabel(utilResource.getString("Network"));
        utilLabelC.gridwidth = 2;
    	utilLabelLayout.setConstraints(networkLabel, utilLabelC);
        utilLabelPanel.add(networkLabel);

        network = new JLabel();
        network.setForeground(Color.green);
        utilLabelC.gridwidth = GridBagConstraints.REMAINDER;
    	utilLabelLayout.setConstraints(network, utilLabelC);
        utilLabelPanel.add(network);


        JLabel idleLabel = new JLabel(utilResource.getString("Idle"));
        utilLabelC.gridwidth = 2;
    	utilLabelLayout.setConstraints(idleLabel, utilLabelC);
        utilLabelPanel.add(idleLabel);

        idle = new JLabel();
        idle.setForeground(Color.green);
        utilLabelC.gridwidth = GridBagConstraints.REMAINDER;
    	utilLabelLayout.setConstraints(idle, utilLabelC);
        utilLabelPanel.add(idle);
        utilLabelPanel.setBorder(BorderFactory.createEtchedBorder());

        // RELATIVE makes the utilization panel the next-to-last cell of the top row, so the data
        // panel added with REMAINDER sits to its right; fill BOTH stretches both to the row
        // height.
        utilizationC.gridwidth = GridBagConstraints.RELATIVE;
        utilizationC.insets = new Insets(10,10,10,10);
        utilizationC.fill = GridBagConstraints.BOTH;
        utilizationLayout.setConstraints(utilLabelPanel, utilizationC);
        utilizationPanel.add(utilLabelPanel);


        // Data Sent and Received labels
        GridBagLayout dataLabelLayout = new GridBagLayout();
        GridBagConstraints dataLabelC = new GridBagConstraints();
        JPanel dataLabelPanel = new JPanel(dataLabelLayout);

        // data sent label
        JLabel dataSentLabel = new JLabel(utilResource.getString("DataSent"));
        dataSentLabel.setForeground(Color.red);
        // Same heading-then-pairs scheme as the utilization panel, set up again because the data
        // panel has its own constraint object.
        dataLabelC.gridwidth = GridBagConstraints.REMAINDER;
        dataLabelC.insets = new Insets(5,5,5,5);
        dataLabelC.anchor = GridBagConstraints.WEST;
        dataLabelLayout.setConstraints(dataSentLabel, dataLabelC);
        dataLabelPanel.add(dataSentLabel);

        JLabel sentBytesLabel = new JLabel(utilResource.getString("Total Bytes"));
        dataLabelC.gridwidth = 2;
        dataLabelC.insets = new Insets(5,45,5,5);
        dataLabelC.anchor = GridBagConstraints.WEST;
    	dataLabelLayout.setConstraints(sentBytesLabel, dataLabelC);
        dataLabelPanel.add(sentBytesLabel);

        sentBytes = new JLabel();
        sentBytes.setForeground(Color.green);
        dataLabelC.gridwidth = GridBagConstraints.REMAINDER;
    	dataLabelLayout.setConstraints(sentBytes, dataLabelC);
        dataLabelPanel.add(sentBytes);

        JLabel sentSpeedLabel = new JLabel(utilResource.getString("Speed"));
        dataLabelC.gridwidth = 2;
    	dataLabelLayout.setConstraints(sentSpeedLabel, dataLabelC);
        dataLabelPanel.add(sentSpeedLabel);

        sentSpeed = new JLabel();
        sentSpeed.setForeground(Color.green);
        dataLabelC.gridwidth = GridBagConstraints.REMAINDER;
    	dataLabelLayout.setConstraints(sentSpeed, dataLabelC);
        dataLabelPanel.add(sentSpeed);


        // data read label
        JLabel dataReadLabel = new JLabel(utilResource.getString("DataRead"));
        dataReadLabel.setForeground(Color.red);
        // Insets go back to 5 for this heading, otherwise it would inherit the 45-pixel indent of
        // the sent rows above it.
        dataLabelC.gridwidth = GridBagConstraints.REMAINDER;
        dataLabelC.insets = new Insets(5,5,5,5);
        dataLabelC.anchor = GridBagConstraints.WEST;
        dataLabelLayout.setConstraints(dataReadLabel, dataLabelC);
        dataLabelPanel.add(dataReadLabel);

        JLabel receivedBytesLabel = new JLabel(utilResource.getString("Total Bytes"));
        dataLabelC.gridwidth = 2;
        dataLabelC.insets = new Insets(5,45,5,5);
        dataLabelC.anchor = GridBagConstraints.WEST;
    	dataLabelLayout.setConstraints(receivedBytesLabel, dataLabelC);
        dataLabelPanel.add(receivedBytesLabel);

        receivedBytes = new JLabel();
        receivedBytes.setForeground(Color.green);
        dataLabelC.gridwidth = GridBagConstraints.REMAINDER;
    	dataLabelLayout.setConstraints(receivedBytes, dataLabelC);
        dataLabelPanel.add(receivedBytes);

        JLabel receivedSpeedLabel = new JLabel(utilResource.getString("Speed"));
        dataLabelC.gridwidth = 2;
    	dataLabelLayout.setConstraints(receivedSpeedLabel, dataLabelC);
        dataLabelPanel.add(receivedSpeedLabel);

        receivedSpeed = new JLabel();
        receivedSpeed.setForeground(Color.green);
        dataLabelC.gridwidth = GridBagConstraints.REMAINDER;
    	dataLabelLayout.setConstraints(receivedSpeed, dataLabelC);
        dataLabelPanel.add(receivedSpeed);

        dataLabelPanel.setBorder(BorderFactory.createEtchedBorder());

        // The buttons panel added later reuses these same REMAINDER constraints, which puts it on
        // its own row below the two figure panels.
        utilizationC.gridwidth = GridBagConstraints.REMAINDER;
        utilizationC.insets = new Insets(10,10,10,10);
        utilizationLayout.setConstraints(dataLabelPanel, utilizationC);
        utilizationPanel.add(dataLabelPanel);


        // create the buttons panel
        GridBagLayout buttonsLayout = new GridBagLayout();
        GridBagConstraints buttonsC = new GridBagConstraints();
        JPanel buttonsPanel = new JPanel(buttonsLayout);

        // create the buttons
        Dimension buttonDimension = new Dimension(80, 25);



        JButton reset = new JButton(utilResource.getString("Reset"));
        reset.setPreferredSize(buttonDimension);
        // actionPerformed compares this command, not the localized caption, so translating the
        // button text does not change dispatch.
        reset.setActionCommand("Reset");
        reset.addActionListener(this);
        buttonsC.insets = new Insets(10,20,10,20);
        buttonsLayout.setConstraints(reset, buttonsC);
        reset.setBorder(raisedbevel);
        // Enter on the focused button sends the same command string to actionPerformed as a mouse
        // click.
        reset.registerKeyboardAction(this, "Reset", KeyStroke.getKeyStroke('\n'), JComponent.WHEN_FOCUSED);
        buttonsPanel.add(reset);

        JButton save = new JButton(utilResource.getString("Save"));
        save.setPreferredSize(buttonDimension);
        save.setActionCommand("Save");
        save.addActionListener(this);
        buttonsLayout.setConstraints(save, buttonsC);
        save.setBorder(raisedbevel);
        save.registerKeyboardAction(this, "Save", KeyStroke.getKeyStroke('\n'), JComponent.WHEN_FOCUSED);
        buttonsPanel.add(save);

        JButton refresh = new JButton(utilResource.getString("Refresh"));
        refresh.setPreferredSize(buttonDimension);
        refresh.setActionCommand("Refresh");
        refresh.addActionListener(this);
        buttonsLayout.setConstraints(refresh, buttonsC);
        refresh.setBorder(raisedbevel);
        refresh.registerKeyboardAction(this, "Refresh", KeyStroke.getKeyStroke('\n'), JComponent.WHEN_FOCUSED);
        buttonsPanel.add(refresh);

        JButton cancel = new JButton(utilResource.getString("Cancel"));
        cancel.setPreferredSize(buttonDimension);
        cancel.setActionCommand("Cancel");
        cancel.addActionListener(this);
        buttonsLayout.setConstraints(cancel, buttonsC);
        cancel.setBorder(raisedbevel);
        cancel.registerKeyboardAction(this, "Cancel", KeyStroke.getKeyStroke('\n'), JComponent.WHEN_FOCUSED);
        buttonsPanel.add(cancel);


        JButton help = new JButton(utilResource.getString("Help"));
        help.setPreferredSize(buttonDimension);
        help.setActionCommand("Help");
        help.addActionListener(this);
        buttonsLayout.setConstraints(help, buttonsC);
        help.setBorder(raisedbevel);
        help.registerKeyboardAction(this, "Help", KeyStroke.getKeyStroke('\n'), JComponent.WHEN_FOCUSED);
        buttonsPanel.add(help);

        utilizationLayout.setConstraints(buttonsPanel, utilizationC);
        utilizationPanel.add(buttonsPanel);

        utilizationPanel.setBorder(BorderFactory.createEtchedBorder());
        // updateClient must run after every value label exists, since it writes into them; if it
        // throws, the exception leaves the constructor and no dialog is returned.
        updateClient();
        setContentPane(utilizationPanel);

    }

    private void
    updateClient()
    	throws PermanentSocketException, NFSServerException
    {
        // A new NFSServer is made on each refresh; getNFSServerUtilization runs first so that its
        // string fields hold the figures copied into the labels below.
        NFSServer nfsServer = new NFSServer();

        nfsServer.getNFSServerUtilization();

    	cpu.setText(nfsServer.CPU);
        disk.setText(nfsServer.disk);
        network.setText(nfsServer.network);
        idle.setText(nfsServer.idle);
        sentBytes.setText(nfsServer.sentBytes);
        sentSpeed.setText(nfsServer.sentSpeed);
        // The panel headed "DataRead" takes the server's readBytes and readSpeed fields.
        receivedBytes.setText(nfsServer.readBytes);
        receivedSpeed.setText(nfsServer.readSpeed);
    }
    
    

    public void
    actionPerformed (ActionEvent e)
    {
        // Used only for the title of the error box in the NFSServerException branch.
        ResourceBundle utilResource = ResourceBundle.getBundle(RESOURCES_BUNDLE);        
        // Get the command performed
        String ae = e.getActionCommand();

        try
        {
            // Reset and Save act on a fresh NFSServer and do not call updateClient, so the labels
            // keep their earlier values until Refresh is pressed.
            if( ae.equals("Reset") )
            {
                new NFSServer().resetNFSServerUtilization();
            }
            else if( ae.equals("Save") )
            {
                new NFSServer().saveNFSServerUtilization();
            }
            else if( ae.equals("Cancel") )
            {
                dispose();
            }
            else if( ae.equals("Refresh") )
            {
            	updateClient();
            }
            else if( ae.equals("Help") )
            {
            	// The page name is appended, after a backslash, to the path returned for the
            	// "Novell_NFSAdmin" key.
            	String path = NFSServerMenu.shell.getHelpPath("Novell_NFSAdmin");
            	NFSServerMenu.shell.launchHelp(path + "\\SERV_Utilization.html");
            }
        
        }
        catch(PermanentSocketException pse)
        {
			this.dispose();
        }
        catch( NFSServerException nse )
        {
	    	// The exception's own message is shown under the bundle's NFSAdmin title; the dialog
	    	// stays open so the command can be tried again.
	    	JOptionPane.showMessageDialog(this,
    	  		nse.getMessage(),
    	  		utilResource.getString("NFSAdmin"),
    	            JOptionPane.ERROR_MESSAGE);
        }



    }

}

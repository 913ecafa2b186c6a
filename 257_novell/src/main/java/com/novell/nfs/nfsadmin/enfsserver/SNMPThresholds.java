/*
 * Builds a dialog that fetches the server's SNMP alert level and three cache or queue utilization
 * thresholds, shows them, and writes edited thresholds back. The constructor fills the shared
 * nfsServer object through getSNMPThresholds, then builds the layout from its fields.
 * actionPerformed copies the three number fields into that same object and calls
 * putSNMPThresholds. The write-access flag, read when the dialog is created, decides whether the
 * fields can be edited and whether OK is enabled.
 */
package com.novell.nfs.nfsadmin.enfsserver;

import com.novell.nfs.nfsadmin.PermanentSocketException;
import com.novell.nfs.nfsadmin.UserInfo;
import com.novell.nfs.nfsadmin.WholeNumberField;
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

public class SNMPThresholds extends JDialog implements ActionListener
{
	private static final String RESOURCES_BUNDLE ="com.novell.nfs.nfsadmin.enfsserver.NFSServerResources";
	ResourceBundle resources = ResourceBundle.getBundle(RESOURCES_BUNDLE);
	/**
	 * Read once per dialog instance as a field initializer, so a later change to
	 * UserInfo.WRITE_ACCESS does not affect a dialog that is already open.
	 */
	boolean canWrite = UserInfo.WRITE_ACCESS;
	/**
	 * The same instance carries the fetched values from the constructor to the put in
	 * actionPerformed, so OK sends back the fields it read, with only the three thresholds
	 * changed.
	 */
	NFSServer nfsServer = new NFSServer();
	Border raisedbevel = BorderFactory.createRaisedBevelBorder();
    Border loweredbevel = BorderFactory.createLoweredBevelBorder();
	/**
	 * These are the level codes the constructor's switch recognizes in nfsServer.SNMPLevel. Any
	 * other value leaves levelName null, so the three level labels show no text.
	 */
	public static final int NFS_SNMP_NONE		= 0x00;
	public static final int NFS_SNMP_CRITICAL	= 0x01;
	public static final int NFS_SNMP_MAJOR		= 0x02;
	public static final int NFS_SNMP_MINOR		= 0x03;
	public static final int NFS_SNMP_INFO		= 0x04;

	WholeNumberField openFileCacheThreshold;
	WholeNumberField requestCacheThreshold;
	WholeNumberField UDPRequestQueueThreshold;

	/**
	 * The arguments go straight to JDialog as owner frame, title and modal flag. If either checked
	 * exception is thrown, construction stops and the caller gets no dialog.
	 */
	public SNMPThresholds(JFrame f, String s, boolean b) throws PermanentSocketException, NFSServerException
	{
		super(f,s,b);
		// This must run before the switch and the setValue calls, because they read the fields it
		// fills.
		nfsServer.getSNMPThresholds();		//get the SNMP aleert thresholds
		String levelName = null;
		// Maps the numeric level to a display name; for example, SNMPLevel 2 gives "MAJOR".
		switch(nfsServer.SNMPLevel)
		{
			case NFS_SNMP_NONE:
				levelName = "NONE";
				break;
			case NFS_SNMP_CRITICAL:
				levelName = "CRITICAL";
				break;
			case NFS_SNMP_MAJOR:
				levelName = "MAJOR";
				break;
			case NFS_SNMP_MINOR:
				levelName = "MINOR";
				break;
			case NFS_SNMP_INFO:
				levelName = "INFO";
				break;			
		}
		// One GridBagConstraints object is reused for every component. That works because
		// setConstraints copies it, so later changes to gbc leave earlier components unaffected.
		// Each group is a full-width header row (REMAINDER), then "Alert Level" and "Threshold"
		// rows. Each of those rows pairs a RELATIVE label with a REMAINDER value that ends the
		// row.
		GridBagLayout gbl = new GridBagLayout();
		GridBagConstraints gbc = new GridBagConstraints();
		JPanel jp1 = new JPanel(gbl);

		JLabel jl_openfilecache= new JLabel("Open File Cache Utilization:");
		jl_openfilecache.setForeground(Color.black);
		gbc.gridwidth=GridBagConstraints.REMAINDER;
		// WEST stays set on gbc for every later component in this panel, because nothing resets
		// it.
		gbc.anchor = GridBagConstraints.WEST;
   		// Header rows get 15-pixel top and bottom gaps, while detail rows use a 25-pixel left
   		// inset to indent them under the header.
   		gbc.insets = new Insets(15,10,15,10);
   		gbl.setConstraints(jl_openfilecache,gbc);
    	jp1.add(jl_openfilecache);
    	
    	
    	JLabel jl_level = new JLabel("Alert Level");
    	gbc.gridwidth=GridBagConstraints.RELATIVE;    	  
    	gbc.insets = new Insets(5,25,5,5);
		gbl.setConstraints(jl_level, gbc);
		jp1.add(jl_level);
		
		JLabel jl_value = new JLabel();  
		jl_value.setForeground(Color.red);
		// The server returns a single level, so all three groups display the same levelName.
		jl_value.setText(levelName);
		gbc.insets = new Insets(5,5,5,5);
		gbc.gridwidth=GridBagConstraints.REMAINDER;      
    	gbl.setConstraints(jl_value, gbc);
    	jp1.add(jl_value);
    	
		JLabel jl_threshold = new JLabel("Threshold");
    	gbc.gridwidth=GridBagConstraints.RELATIVE;
    	gbc.insets = new Insets(5,25,5,5);
		gbl.setConstraints(jl_threshold, gbc);
		jp1.add(jl_threshold);
		
		openFileCacheThreshold = new WholeNumberField(15);
		// Without write access the value is still shown, but it cannot be edited.
		openFileCacheThreshold.setEditable(canWrite);
		openFileCacheThreshold.setValue(nfsServer.openFileCacheUtilization);
		gbc.insets = new Insets(5,5,5,5);
		gbc.gridwidth=GridBagConstraints.REMAINDER;
    	gbl.setConstraints(openFileCacheThreshold, gbc);
    	openFileCacheThreshold.setBorder(loweredbevel);
    	jp1.add(openFileCacheThreshold);

		JLabel jl_request = new JLabel("Request Cache Utilization:");
		jl_request.setForeground(Color.black);
		gbc.gridwidth=GridBagConstraints.REMAINDER;
    	gbc.anchor = GridBagConstraints.WEST;
    	gbc.insets = new Insets(15,10,15,10);
		gbl.setConstraints(jl_request, gbc);
		jp1.add(jl_request);
		
		JLabel jl_level1 = new JLabel("Alert Level");
		gbc.gridwidth=GridBagConstraints.RELATIVE;
    	gbc.insets = new Insets(5,25,5,5);
		gbl.setConstraints(jl_level1, gbc);
		jp1.add(jl_level1);
		
		JLabel jl_value1 = new JLabel();  
		jl_value1.setForeground(Color.red);
		jl_value1.setText(levelName);
    	gbc.insets = new Insets(5,5,5,5);
		gbc.gridwidth=GridBagConstraints.REMAINDER;   
    	gbl.setConstraints(jl_value1, gbc);
    	jp1.add(jl_value1);
		
    	JLabel jl_threshold1 = new JLabel("Threshold");
    	gbc.insets = new Insets(5,25,5,5);
   		gbc.gridwidth=GridBagConstraints.RELATIVE;
		gbl.setConstraints(jl_threshold1, gbc);
		jp1.add(jl_threshold1);
		
		requestCacheThreshold = new WholeNumberField(15);
		requestCacheThreshold.setEditable(canWrite);
		requestCacheThreshold.setValue(nfsServer.requestCacheUtilization);
		gbc.insets = new Insets(5,5,5,5);
		gbc.gridwidth=GridBagConstraints.REMAINDER;
		gbl.setConstraints(requestCacheThreshold, gbc);
		requestCacheThreshold.setBorder(loweredbevel);
		jp1.add(requestCacheThreshold);
		
		JLabel jl_uadp = new JLabel("UDP Request Queue Utilization:");
		jl_uadp.setForeground(Color.black);
		gbc.gridwidth=GridBagConstraints.REMAINDER;
    	gbc.anchor = GridBagConstraints.WEST;
		gbc.insets = new Insets(15,10,15,10);
    	gbl.setConstraints(jl_uadp, gbc);
    	jp1.add(jl_uadp);
		
		JLabel jl_level2 = new JLabel("Alert Level");
    	gbc.insets = new Insets(5,25,5,5);
   		gbc.gridwidth=GridBagConstraints.RELATIVE;
    	gbl.setConstraints(jl_level2, gbc);
    	jp1.add(jl_level2);
    	
		JLabel jl_value2 = new JLabel();  
		jl_value2.setForeground(Color.red);
		jl_value2.setText(levelName);
		gbc.insets = new Insets(5,5,5,5);
		gbc.gridwidth=GridBagConstraints.REMAINDER;
		gbl.setConstraints(jl_value2, gbc);
		jp1.add(jl_value2);

    	JLabel jl_threshold2 = new JLabel("Threshold");
    	gbc.insets = new Insets(5,25,5,5);
		gbc.gridwidth=GridBagConstraints.RELATIVE;
    	gbl.setConstraints(jl_threshold2, gbc);
		jp1.add(jl_threshold2);
		
		UDPRequestQueueThreshold = new WholeNumberField(15);
		UDPRequestQueueThreshold.setEditable(canWrite);
		UDPRequestQueueThreshold.setValue(nfsServer.UDPReceiveQueueUtilization);
		gbc.insets = new Insets(5,5,5,5);
		gbc.gridwidth=GridBagConstraints.REMAINDER;
    	gbl.setConstraints(UDPRequestQueueThreshold, gbc);
    	UDPRequestQueueThreshold.setBorder(loweredbevel);
    	jp1.add(UDPRequestQueueThreshold);
    	
    	jp1.setBorder(BorderFactory.createEtchedBorder());
    	
    	GridBagLayout gbl1 = new GridBagLayout();
		GridBagConstraints gbc1 = new GridBagConstraints();
		JPanel jp2 = new JPanel(gbl1);
		Dimension dim = new Dimension(80,25);
    	
     	JButton jb = new JButton(resources.getString("OK"));	
   		// Disabling OK for read-only users means putSNMPThresholds can only be reached with write
   		// access.
   		jb.setEnabled(canWrite);
   		jb.setPreferredSize(dim);
    	jb.setActionCommand("OK");
   		jb.addActionListener(this);
   		gbc1.insets = new Insets(10,10,10,10);
   		gbc1.gridwidth=GridBagConstraints.REMAINDER;
		gbl1.setConstraints(jb, gbc1);
		jb.setBorder(raisedbevel);
		// The focused button also fires on Enter with the same action command, so keyboard use
		// follows the same path as a click.
		jb.registerKeyboardAction(this, "OK", KeyStroke.getKeyStroke('\n'),JComponent.WHEN_FOCUSED);
		jp2.add(jb);
    	 
     	JButton jb1 = new JButton(resources.getString("Cancel"));
   		jb1.setPreferredSize(dim);
    	jb1.setActionCommand("Cancel");
   		jb1.addActionListener(this);
		gbl1.setConstraints(jb1, gbc1);
		jb1.setBorder(raisedbevel);
		jb1.registerKeyboardAction(this, "Cancel", KeyStroke.getKeyStroke('\n'),JComponent.WHEN_FOCUSED);
		jp2.add(jb1);

    	// Help is enabled regardless of write access.
    	JButton jb2 = new JButton(resources.getString("Help"));
		jb2.setPreferredSize(new Dimension(80,25));
 		jb2.setActionCommand("Help");
 		jb2.addActionListener(this); 
		gbl1.setConstraints(jb2, gbc1);
		jb2.registerKeyboardAction(this, "Help", KeyStroke.getKeyStroke('\n'),JComponent.WHEN_FOCUSED);
		jb2.setBorder(raisedbevel);
		jp2.add(jb2);
	
		// The outer panel places the form (RELATIVE) and the button column (REMAINDER) side by
		// side in one row. Inside jp2 each button has REMAINDER, so the buttons stack vertically.
		GridBagLayout gbl2 = new GridBagLayout();
		GridBagConstraints gbc2 = new GridBagConstraints(); 
	 	JPanel jp = new JPanel(gbl2);
	 	gbc2.gridwidth=GridBagConstraints.RELATIVE;
		gbc2.insets = new Insets(10,10,10,10);
		gbl2.setConstraints(jp1, gbc2); 	
		jp.add(jp1);
	   	gbc2.gridwidth=GridBagConstraints.REMAINDER;
		gbl2.setConstraints(jp2, gbc2);
		jp.add(jp2);
	
		jp.setBorder(BorderFactory.createEtchedBorder());
		setContentPane(jp);
	}
	
	/**
	 * Dispatches on the action command strings set on the three buttons, which come from a click
	 * or from Enter on a focused button.
	 */
	public void actionPerformed(ActionEvent ae)
	{
		String label = ae.getActionCommand();
		if(label.equals("Cancel"))
			this.dispose();
		else if(label.equals("OK"))
		{
			// The three edited values replace the fetched ones in nfsServer before the put, so
			// putSNMPThresholds sends them.
			nfsServer.openFileCacheUtilization = new Integer(openFileCacheThreshold.getValue());
			nfsServer.requestCacheUtilization = new Integer(requestCacheThreshold.getValue());
			nfsServer.UDPReceiveQueueUtilization = new Integer(UDPRequestQueueThreshold.getValue());
			try
			{
				// The dialog closes only after the put succeeds.
				nfsServer.putSNMPThresholds();		//put the SNMP thresholds in server
				this.dispose();	
			}
			catch(PermanentSocketException pex)
			{
				// A socket failure closes the dialog without a message.
				this.dispose();			
			}
			catch(NFSServerException nex)
			{
				// On a server-side error the message is shown and the dialog stays open with the
				// user's entries, so OK can be pressed again.
				JOptionPane.showMessageDialog(this,nex.getMessage(),resources.getString("NFSAdmin"),
													JOptionPane.ERROR_MESSAGE);
			}
		}
		else if(label.equals("Help"))
		{
			// The page name is appended with a backslash separator to the help directory returned
			// by the shell.
			String helpPath = NFSServerMenu.shell.getHelpPath("Novell_NFSAdmin");
			NFSServerMenu.shell.launchHelp(helpPath + "\\SERV_SNMP_Thresholds.html");			
		}

	}
  
}

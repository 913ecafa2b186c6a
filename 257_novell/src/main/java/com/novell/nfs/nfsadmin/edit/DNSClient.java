/*
 * Modal dialog that shows and edits the DNS client settings of the administered server: an enabled
 * or disabled choice, a domain and three name servers. The constructor builds the fields and
 * buttons and then calls updateClient, which fetches DNS data from the shared NFSAdminMain.ad
 * profile and copies it into the fields. actionPerformed handles the three buttons. OK turns the
 * fields into strings and sends them through putDNSData, then closes the dialog on success or on a
 * PermanentSocketException and shows a message for other errors. getResources must run before any
 * label is built, because every visible text comes from its bundles.
 */
package com.novell.nfs.nfsadmin.edit;

import com.novell.nfs.nfsadmin.AdministeredServer;
import com.novell.nfs.nfsadmin.NFS;
import com.novell.nfs.nfsadmin.NFSAdminException;
import com.novell.nfs.nfsadmin.NFSAdminMain;
import com.novell.nfs.nfsadmin.PermanentSocketException;
import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

public class DNSClient extends JDialog implements ActionListener
{
    JScrollPane listPane;
    /**
     * Its items are the localized Enabled and Disabled strings, so the selection is compared
     * against resource text rather than fixed values.
     */
    JComboBox DNSClientAccess;
    JTextField DNSDomain;
    JTextField DNSServer1;
    JTextField DNSServer2;
    JTextField DNSServer3;
 
    Border loweredbevelborder;	
    Border raisedbevelborder;
    Dimension dim;
    /**
     * Set from NFSAdminMain.ad in updateClient; the OK handler depends on it, and the constructor
     * sets it by calling updateClient last.
     */
    AdministeredServer adRef;
    DefaultListModel dnslist;
    JList dnslistofservers;
    DefaultListModel dnslistmodel;
    /**
     * Holds the labels and button texts, filled by getResources; nfsresources supplies the
     * message-box title.
     */
    ResourceBundle resources;
    ResourceBundle nfsresources;


    /**
     * Creates dialog.
     *
     * @param parent parent frame
     * @param title title for the dialog
     * @param modal indicates whether dialog should be modal
     */

    public DNSClient(JFrame parent, String title, boolean modal) throws ServerProfileException,PermanentSocketException,NFSAdminException
    {
        // The dialog is modal when the caller passes true, as EditMenu does, so setVisible blocks
        // until dispose is called.
        super(parent, title, modal);

	// fetch resources

	getResources();

	dim = new Dimension(80,25);
        
	//creation edit fields
	
	loweredbevelborder  = BorderFactory.createLoweredBevelBorder();
	JPanel editFields = new JPanel();

	//gridbag	
	GridBagLayout gridBag = new GridBagLayout();
	// One constraints object is reused for every cell, so a value set for one component carries
	// over to the next until it is changed.
	GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
	editFields.setLayout(gridBag); //open the layout

        //
        // Put UI components in place
        //

	JLabel label1 = new JLabel(resources.getString("DNSClientAccess"),SwingConstants.LEFT);  
	// RELATIVE makes the label the next-to-last cell and the following REMAINDER field ends the
	// row, so each label and field pair forms one row.
	gridBagConstraints.gridwidth = GridBagConstraints.RELATIVE;
	gridBag.setConstraints(label1, gridBagConstraints);
	editFields.add(label1);

	DNSClientAccess = new JComboBox();
	DNSClientAccess.setEditable(false);
	DNSClientAccess.addItem(resources.getString("Enabled"));
	DNSClientAccess.addItem(resources.getString("Disabled"));
	gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
	// This HORIZONTAL fill stays on the shared constraints, so every later label and field is also
	// stretched across its cell.
	gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
	gridBag.setConstraints(DNSClientAccess, gridBagConstraints);
	editFields.add(DNSClientAccess);
	
	JLabel label3 = new JLabel(resources.getString("DNSDomain"),SwingConstants.LEFT);
	gridBagConstraints.gridwidth = GridBagConstraints.RELATIVE;
	gridBag.setConstraints(label3, gridBagConstraints);
	editFields.add(label3);

	DNSDomain = new JTextField(20); 
	DNSDomain.setEditable(true);
	// No action command is set here, so pressing Enter sends an event whose command is the field's
	// text, and actionPerformed compares that text with ok, cancel and help.
	DNSDomain.addActionListener(this);
	DNSDomain.setBorder(loweredbevelborder);
	gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
	gridBag.setConstraints(DNSDomain, gridBagConstraints);
	editFields.add(DNSDomain);
	
        JLabel label4 = new JLabel(resources.getString("Name Server1"),SwingConstants.LEFT);
	gridBagConstraints.gridwidth = GridBagConstraints.RELATIVE;
	gridBag.setConstraints(label4, gridBagConstraints);
	editFields.add(label4);

	DNSServer1 = new JTextField(15); 
	DNSServer1.setBorder(loweredbevelborder);
	gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
	gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
	gridBag.setConstraints(DNSServer1, gridBagConstraints);
	DNSServer1.setBorder(loweredbevelborder);
	editFields.add(DNSServer1);

        JLabel label5 = new JLabel(resources.getString("Name Server2"),SwingConstants.LEFT);
	gridBagConstraints.gridwidth = GridBagConstraints.RELATIVE;
	gridBag.setConstraints(label5, gridBagConstraints);
	editFields.add(label5);
	
	DNSServer2 = new JTextField(15); 
	DNSServer2.setBorder(loweredbevelborder);
	gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
	gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
	gridBag.setConstraints(DNSServer2, gridBagConstraints);
	editFields.add(DNSServer2);
		
	JLabel label6 = new JLabel(resources.getString("Name Server3"),SwingConstants.LEFT);
	gridBagConstraints.gridwidth = GridBagConstraints.RELATIVE;
	gridBag.setConstraints(label6, gridBagConstraints);
	editFields.add(label6);
	
	DNSServer3 = new JTextField(15); 
	DNSServer3.setBorder(loweredbevelborder);
	gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;	
	gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBag.setConstraints(DNSServer3, gridBagConstraints);
	editFields.add(DNSServer3);

	JButton okBtn = new JButton(resources.getString("ok")); 
        okBtn.setActionCommand("ok");
        okBtn.addActionListener(this);
	// Enter on the focused button sends the same command as a click; each of the three buttons
	// registers its own command this way.
	okBtn.registerKeyboardAction( this, "ok", KeyStroke.getKeyStroke('\n'), JComponent.WHEN_FOCUSED );
	okBtn.setBorder(new BevelBorder(BevelBorder.LOWERED,Color.black,Color.white));
	okBtn.setBorderPainted(true);
  	okBtn.setFocusPainted(true);
	okBtn.setPreferredSize(new Dimension(80, 25));
        
	JButton cancelBtn = new JButton(resources.getString("cancel")); 
        cancelBtn.setActionCommand("cancel");
        cancelBtn.addActionListener(this);
	cancelBtn.registerKeyboardAction( this, "cancel", KeyStroke.getKeyStroke('\n'), JComponent.WHEN_FOCUSED );
	cancelBtn.setBorder(new BevelBorder(BevelBorder.LOWERED,Color.black,Color.white));
	cancelBtn.setBorderPainted(true);
  	cancelBtn.setFocusPainted(true);
	cancelBtn.setPreferredSize(new Dimension(80, 25));

	JButton helpBtn = new JButton(resources.getString("help")); 
        helpBtn.setActionCommand("help");
        helpBtn.addActionListener(this);
	helpBtn.registerKeyboardAction( this, "help", KeyStroke.getKeyStroke('\n'), JComponent.WHEN_FOCUSED );
	helpBtn.setBorder(new BevelBorder(BevelBorder.LOWERED,Color.black,Color.white));
	helpBtn.setBorderPainted(true);
  	helpBtn.setFocusPainted(true);
	helpBtn.setPreferredSize(new Dimension(80, 25));

	JPanel buttonPanel1 = new JPanel();
	buttonPanel1.add(okBtn);
	buttonPanel1.add(cancelBtn);
	buttonPanel1.add(helpBtn);

	// The content pane uses a second grid bag with REMAINDER width, which stacks the field panel
	// above the button row.
	GridBagLayout gridBag1 = new GridBagLayout(); 
	GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
	getContentPane().setLayout(gridBag1);

	gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
	gridBagConstraints1.insets = new Insets(5, 5, 5, 5);   	
        gridBag1.setConstraints(editFields, gridBagConstraints1);
        getContentPane().add(editFields);

	gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
        gridBag1.setConstraints(buttonPanel1, gridBagConstraints1);
        getContentPane().add(buttonPanel1);

	// Runs last because it fills the fields built above; any exception it throws leaves the
	// constructor, so the caller never gets a dialog to show.
	updateClient();
    }

    void getResources()
    {
        // Both bundles are looked up by base name for the default locale; a missing bundle throws
        // MissingResourceException while the dialog is being built.
        resources = ResourceBundle.getBundle("com.novell.nfs.nfsadmin.edit.ServerProfileResources");
        nfsresources = ResourceBundle.getBundle("com.novell.nfs.nfsadmin.NFSErrMessages");
   }

    void  updateClient()throws ServerProfileException,PermanentSocketException,NFSAdminException
    {	
	adRef = NFSAdminMain.ad;		
	// The profile's DNSStatus, DNSDomain and NameServers fields are read only after this call
	// returns, and the indexes below need at least three NameServers entries.
	adRef.serProfile.getDNSData();

	// False selects Disabled and true selects Enabled; the combo items are matched by their
	// localized text.
	if(!adRef.serProfile.DNSStatus)
	    DNSClientAccess.setSelectedItem(resources.getString("Disabled"));
	else if(adRef.serProfile.DNSStatus)
	    DNSClientAccess.setSelectedItem(resources.getString("Enabled"));

	DNSDomain.setText(adRef.serProfile.DNSDomain);
	DNSServer1.setText(adRef.serProfile.NameServers[0]);
	DNSServer2.setText(adRef.serProfile.NameServers[1]);
	DNSServer3.setText(adRef.serProfile.NameServers[2]);

    }
    
    public void actionPerformed(ActionEvent ev)
    {
	// The three command checks are separate ifs, and a given command string matches at most one of
	// them.
	String comStr = ev.getActionCommand();
	    
	if (comStr.equals("ok"))
        {
	    String sstatus = (String)DNSClientAccess.getSelectedItem();
	    String sced    = "3";
	    String sdomain;
	    String semptyStr ="";
	    String sserver1  = "";
	    String sserver2  = "";
	    String sserver3  = "";
  
	    // Maps the localized selection back to the string the server expects, for example Enabled
	    // becomes "1" and Disabled becomes "0".
	    if (sstatus.equals(resources.getString("Disabled")))
		sstatus = "0";
	    else if(sstatus.equals(resources.getString("Enabled")))
		sstatus = "1";

  	    sdomain  = DNSDomain.getText();
	    sserver1 = DNSServer1.getText();
	    sserver2 = DNSServer2.getText();
	    sserver3 = DNSServer3.getText();

	    // Blank name-server fields are sent as the localized not-assigned text instead of an empty
	    // string; for example, filling only Name Server1 sends that value plus two not-assigned
	    // values.
	    if (sserver1.equals(semptyStr))
		sserver1 = resources.getString("<Not Assigned>");
            if (sserver2.equals(semptyStr))
		sserver2 = resources.getString("<Not Assigned>");
            if (sserver3.equals(semptyStr))
		sserver3 = resources.getString("<Not Assigned>");

	    try	{		
		// dispose runs only if putDNSData returns without throwing.
		adRef.serProfile.putDNSData(sstatus, sdomain, sced, sserver1, sserver2, sserver3); 
		this.dispose();
	     }
             catch (PermanentSocketException psex)
                 {
   		     // On a lost connection the dialog closes with no message.
   		     this.dispose();
                 }
	     catch (ServerProfileException spex) 
		 {
		     // Profile and admin errors show their message but leave the dialog open, so the user
		     // can correct the values and press OK again.
		     JOptionPane.showMessageDialog(NFS.shellPublic.getShellFrame(), spex.ErrMessage, nfsresources.getString("NFSAdmin-Message"), JOptionPane.INFORMATION_MESSAGE);		      			      

		 }
	     catch (NFSAdminException naex) 
		 { 
		     JOptionPane.showMessageDialog(NFS.shellPublic.getShellFrame(), naex.ErrMessage, nfsresources.getString("NFSAdmin-Message"), JOptionPane.INFORMATION_MESSAGE);		      			      
		 }
        }
        if (comStr.equals("cancel"))
        {
	    this.dispose();
        }
 	if (comStr.equals("help"))
         {
	       // The help path comes from the shell with the DNS topic from NFSAdminMain appended, and
	       // the dialog stays open.
	       String helppath = NFS.shellPublic.getHelpPath("Novell_NFSAdmin");
	       NFS.shellPublic.launchHelp(helppath + NFSAdminMain.HelpDNSAccess);
         }

    }
   
}

/*
 * Edits a server's NIS client settings in a modal dialog: whether access is enabled, the NIS
 * domain, the current NIS server and the list of NIS servers for the domain. The constructor
 * builds the form and then calls updateClient, which reads the profile held by NFSAdminMain.ad
 * into three parallel views: the NISServer combo, the list model nislistmodel and the vector
 * nisservers of newline-separated records. The nested ModifyNISServers dialog edits nislistmodel
 * and nisservers in place. OK writes the server list with putNISServers and then the settings with
 * putNISData. The nissave fields and nissvservers keep the values from the last load or successful
 * save, and are written back when the profile rejects a domain or address.
 */
package com.novell.nfs.nfsadmin.edit;

import com.novell.nfs.nfsadmin.AdministeredServer;
import com.novell.nfs.nfsadmin.NFS;
import com.novell.nfs.nfsadmin.NFSAdminException;
import com.novell.nfs.nfsadmin.NFSAdminMain;
import com.novell.nfs.nfsadmin.PermanentSocketException;
import com.novell.nfs.nfsadmin.ResourcesIfc;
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
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Acts as its own action listener for the buttons, the domain field and the server combo. It is
 * also the focus listener that keeps the server combo and OK from being used while the domain text
 * differs from the domain the list was last loaded for.
 */
public class NISClient extends JDialog
								    implements ActionListener, ResourcesIfc, FocusListener
{
	/**
	 * Every read and write of NIS settings goes through this object's serProfile.
	 */
	AdministeredServer adRef;
	JComboBox NISClientAccess;
	JTextField NISDomain;
	JComboBox NISServer;
	JButton ok;
	ResourceBundle resources;
	ResourceBundle nfsresources;
	Border loweredbevelborder;
	Border raisedbevelborder;
	/**
	 * Status in "1"/"0" form as sent by the last OK; it is written but not read by the shown code.
	 */
	String nisoldstatus;
	/**
	 * Domain that the server list was last loaded or saved for; focusGained compares the domain
	 * field against it.
	 */
	String nisolddomain;
	String nisserver;
	String nisnewdomain;
	/**
	 * This and the next two fields are the restore point for status ("1"/"0"), domain and server.
	 * They are set by updateClient and by a successful OK.
	 */
	String nissavedomain;
	String nissavestatus;
	String nissaveserver;
	/**
	 * Each element is one string of three newline-terminated fields: a flag, the server address
	 * and a type. removeFromVector matches on the second field. Loaded entries carry flag "0",
	 * while entries rebuilt by ModifyNISServers OK carry "1" and type "1".
	 */
	Vector nisservers;          //IP  server type
	/**
	 * Separate copy of nisservers taken at load or save time, so it is written back unchanged when
	 * the profile rejects new values.
	 */
	Vector nissvservers;
	/**
	 * 80x25 button size, also used by the nested dialog's buttons.
	 */
	Dimension dim;
	JButton modifyButton;
	JButton changeButton;
	/**
	 * The list and its model are both replaced on each updateClient call, so the nested dialog
	 * must read them through the parent at the time it is opened.
	 */
	JList nislistofservers;
	JScrollPane scroll;
	DefaultListModel nislistmodel;

	
	/**
	 * Has no server list of its own. It changes the parent's nislistmodel, nislistofservers,
	 * nisservers and NISServer directly through nisClient, so every change is visible in the
	 * parent as soon as it is made.
	 */
	static class ModifyNISServers extends JDialog implements ActionListener
	{
			private NISClient nisClient;
			private Vector savedServers;
			private Object[] savedItems;
			/**
			 * Puts the parent's list in a scroll pane above a two-column grid of Add, Remove, OK
			 * and Cancel. The parent's updateClient must have run first, since this reads
			 * nislistmodel and nislistofservers.
			 */
			public ModifyNISServers(NISClient nisClientIn, JFrame aFrame, String aString,boolean modal) throws
			ServerProfileException, PermanentSocketException, NFSAdminException
			{
				super(aFrame,aString,modal);
				nisClient = nisClientIn;
				nisClient = nisClientIn;
				Container dialogPane = new JPanel();
				// The parent's current list is shown, so earlier unsaved edits are kept. A copy is
				// saved so that Cancel can put the list and vector back.
				savedServers = new Vector(nisClientIn.nisservers);
				savedItems = nisClientIn.nislistmodel.toArray();
				// Replaces the parent's raisedbevelborder field; the one border instance is shared
				// by all four buttons below.
				nisClientIn.raisedbevelborder = BorderFactory.createRaisedBevelBorder();
				// A new scroll pane is stored on the parent each time the dialog opens; the remove
				// handler repaints it through nisClient.scroll.
				nisClient.scroll = new JScrollPane(nisClient.nislistofservers);
				nisClient.scroll.setPreferredSize(new Dimension(250, 200));
				dialogPane.add(nisClient.scroll);
				Container buttonPane = new JPanel();
				GridLayout grid  = new GridLayout(0,2);
				grid.setHgap(10);
				grid.setVgap(10);
				buttonPane.setLayout(grid);

				JButton addButton = new JButton(nisClientIn.resources.getString("Add"));
				addButton.setPreferredSize(nisClientIn.dim);
				addButton.setActionCommand("add");
				addButton.addActionListener(this);
				// Pressing Enter while this button has focus sends the same command as a click;
				// the other buttons are wired the same way.
				addButton.registerKeyboardAction(this, "add", KeyStroke.getKeyStroke('\n'), JComponent.WHEN_FOCUSED);
				buttonPane.add(addButton);
				addButton.setBorder(nisClientIn.raisedbevelborder);

				JButton removeButton = new JButton(nisClientIn.resources.getString("Remove"));
				removeButton.setPreferredSize(nisClientIn.dim);
				removeButton.setActionCommand("remove");
				removeButton.addActionListener(this);
				removeButton.registerKeyboardAction(this, "remove", KeyStroke.getKeyStroke('\n'), JComponent.WHEN_FOCUSED);
				removeButton.setBorder(nisClientIn.raisedbevelborder);
				buttonPane.add(removeButton);

				// ok and cancel
				JButton ok = new JButton(nisClientIn.resources.getString("ok"));
				ok.setPreferredSize(nisClientIn.dim);
				ok.setActionCommand("ok");
				ok.addActionListener(this);
				ok.registerKeyboardAction(this, "ok", KeyStroke.getKeyStroke('\n'), JComponent.WHEN_FOCUSED);
				ok.setBorder(nisClientIn.raisedbevelborder);
				buttonPane.add(ok);

				JButton cancel = new JButton(nisClientIn.resources.getString("cancel"));
				cancel.setPreferredSize(nisClientIn.dim);
				cancel.setActionCommand("cancel");
				cancel.addActionListener(this);
				cancel.registerKeyboardAction(this, "cancel", KeyStroke.getKeyStroke('\n'), JComponent.WHEN_FOCUSED);
				cancel.setBorder(nisClientIn.raisedbevelborder);
				buttonPane.add(cancel);

				// Places the list at row 0 and the buttons at row 1. GridBagLayout.setConstraints
				// copies the constraints object, so c1 can be changed and reused for the second
				// row.
				GridBagLayout gbag1  = new GridBagLayout();
				GridBagConstraints c1 = new GridBagConstraints();
				c1.gridx = 0;
				c1.gridy = 0;
				gbag1.setConstraints(dialogPane,c1);

				getContentPane().setLayout(gbag1);
				getContentPane().add(dialogPane);
				c1.gridx = 0;
				c1.gridy = 1;
				gbag1.setConstraints(buttonPane,c1);
				getContentPane().add(buttonPane);
			}
			public void actionPerformed(ActionEvent  event)
			{
				String actionCommand = event.getActionCommand();
				if(actionCommand.equals("ok")){
					//copy the model into the NISServer combo box
					nisClient.NISServer.removeAllItems();
					nisClient.nisservers.removeAllElements();
					int count = 0;
					count = nisClient.nislistmodel.size();
					for(int i=0;i<count;i++){
						String serv = (String)nisClient.nislistmodel.elementAt(i);
						nisClient.NISServer.addItem(serv);
						nisClient.nisservers.addElement("1"+ "\n" + serv + "\n" + "1" + "\n");
					}
		    	    dispose();
				}
				// Asks for a name or address. Cancel returns null and an empty entry is ignored;
				// in both cases nothing changes.
				if(actionCommand.equals("add")){
					InetAddress inaddr;
					String serverIP = null;
					serverIP = JOptionPane.showInputDialog(NFS.shellPublic.getShellFrame(),
	   																			nisClient.resources.getString("NISServer"),
																				nisClient.resources.getString("NISServer"),
																				 JOptionPane.PLAIN_MESSAGE);
		 			if(serverIP == null || serverIP.equals(""))
		 				return;
							try{
								// getByName accepts a host name or a literal address, and
								// getHostAddress turns it into address text. A host name is
								// therefore stored as its address. If that address is already in
								// the model nothing is added; for example, a name resolving to an
								// address already listed adds nothing.
								inaddr = InetAddress.getByName(serverIP);
								String ip = inaddr.getHostAddress();
							//doesnot take into consideration sub net mask.
							boolean found = false;
							for(int i=0;i<nisClient.nislistmodel.size();i++){
								String item = (String)nisClient.nislistmodel.elementAt(i);
								if(ip.equals(item)){
									found = true;
									break;
								}
							}
							// Only the model grows here; nisservers is brought in line from the
							// whole model when OK is pressed.
							if(!found){//add it to the list.
								nisClient.nislistmodel.addElement(ip);
							}
						  } catch( UnknownHostException ex){
								// A name that cannot be resolved leaves the model unchanged and
								// shows an error dialog.
								System.out.println("DEBUG: bad IP address : " + serverIP);
				        JOptionPane.showMessageDialog(NFS.shellPublic.getShellFrame(),
							       						                   nisClient.resources.getString("IPADDRESS_OUTOFRANGE"),
																												 nisClient.nfsresources.getString("NFSAdmin-Message"),
																												 JOptionPane.ERROR_MESSAGE);
							return;
						}
						return;
				}
				// Removal updates nisservers at once, and Cancel puts back the saved copy. If nothing
				// is selected, nothing happens.
				if(actionCommand.equals("remove")){
					// getSelectedValue gives the first selected entry, or null when nothing is
					// selected.
					String value = (String)nisClient.nislistofservers.getSelectedValue();
					if(value != null){
						nisClient.nislistmodel.removeElement(value);
						nisClient.scroll.repaint();
						nisClient.nislistofservers.repaint();
						// Keeps nisservers in step with the model at once, so the parent's OK sees
						// the removal even without this dialog's OK.
						nisClient.removeFromVector(value);
					}
					return;
				}
				// Restores nisservers and the model from the copies taken in the constructor. Add
				// and Remove never touch the NISServer combo, so it needs no restore.
				if(actionCommand.equals("cancel")){
					nisClient.nisservers.removeAllElements();
					nisClient.nisservers.addAll(savedServers);
					nisClient.nislistmodel.removeAllElements();
					for(int i=0;i<savedItems.length;i++)
						nisClient.nislistmodel.addElement(savedItems[i]);
					dispose();
				}
			}
	}



	/**
	 * Loads resources and server parameters, builds a two-column form of labels and fields, adds a
	 * row for the modify button and a row for OK/Cancel/Help, and then fills the form. Profile
	 * errors while filling reach the caller as the declared exceptions.
	 */
	public NISClient(JFrame aFrame, String aString, boolean modal) throws ServerProfileException,PermanentSocketException,NFSAdminException{

		super(aFrame,aString,modal);
		// Must run first, because every label and combo item below comes from resources.
		getResources();
		adRef = NFSAdminMain.ad;
		adRef.serProfile.getServerParameters();
		//construction phase...
		Container dialogPane = new JPanel();
		loweredbevelborder = BorderFactory.createLoweredBevelBorder();
		dim = new Dimension(80,25);
		GridBagLayout gridbag  = new GridBagLayout();
		GridBagConstraints c = new GridBagConstraints();
		dialogPane.setLayout(gridbag);

		JLabel NISClientAccessLabel = new JLabel(resources.getString("NISClientAccess"), JLabel.LEFT);
		// RELATIVE puts the label in the next-to-last column and REMAINDER ends the row with the
		// field, giving one label/field pair per row.
		c.gridwidth = GridBagConstraints.RELATIVE;
		c.insets = new Insets(5,0,5,5);
		c.fill = GridBagConstraints.HORIZONTAL;
		//combo box NISClientAccess
		gridbag.setConstraints(NISClientAccessLabel,c);
		dialogPane.add(NISClientAccessLabel);
		NISClientAccess = new JComboBox();
		NISClientAccess.setEnabled(true);
		NISClientAccess.setEditable(false);
    // These two localized labels are also what status is mapped from: only the Enabled label maps
    // to "1".
    NISClientAccess.addItem(resources.getString("Enabled"));
    NISClientAccess.addItem(resources.getString("Disabled"));
		c.gridwidth = GridBagConstraints.REMAINDER;
		gridbag.setConstraints(NISClientAccess,c);
		dialogPane.add(NISClientAccess);


		//NISDomain
		JLabel NISDomainLabel = new JLabel(resources.getString("NISDomain"), JLabel.LEFT);
		c.gridwidth = GridBagConstraints.RELATIVE; 
		gridbag.setConstraints(NISDomainLabel,c);
		dialogPane.add(NISDomainLabel);
		NISDomain = new JTextField(20);
		NISDomain.setEditable(true);
		// Enter in this field sends "nisdomain", which reloads the servers for the typed domain.
		// focusGained ignores focus on this field itself.
		NISDomain.addActionListener(this);
		NISDomain.setActionCommand("nisdomain");
		NISDomain.addFocusListener(this);
		NISDomain.setBorder(loweredbevelborder);
		c.gridwidth = GridBagConstraints.REMAINDER; //end row
		gridbag.setConstraints(NISDomain,c);
		dialogPane.add(NISDomain);


		//NISServer
	  JLabel NISServerLabel = new JLabel(resources.getString("NISServer"), JLabel.LEFT);
	  c.gridwidth = GridBagConstraints.RELATIVE;
		gridbag.setConstraints(NISServerLabel,c);
		dialogPane.add(NISServerLabel);
		NISServer = new JComboBox();
		// The combo's own events arrive as "comboBoxChanged", which no branch handles; selection
		// is read only when OK is pressed.
		NISServer.addActionListener(this);
		NISServer.setEditable(false);
		NISServer.addFocusListener(this);
		c.gridwidth = GridBagConstraints.REMAINDER;
    gridbag.setConstraints(NISServer,c);
		dialogPane.add(NISServer);

		Container buttonPane = new JPanel();
		Container dialogPane1 = new JPanel();
		//the modify button
		modifyButton = new JButton(resources.getString("EditNISServers"));
		modifyButton.setToolTipText(resources.getString("Ins-DelNIS"));
		modifyButton.setPreferredSize(new Dimension(125,25));
		modifyButton.setActionCommand("modify");
		modifyButton.addActionListener(this);
		modifyButton.registerKeyboardAction(this, "modify", KeyStroke.getKeyStroke('\n'), JComponent.WHEN_FOCUSED);
		modifyButton.setBorder(new BevelBorder(BevelBorder.LOWERED,Color.black,Color.white));
		dialogPane1.add(modifyButton);

		JButton help = new JButton(resources.getString("help"));
		help.setActionCommand("help");
		help.addActionListener(this);
		help.registerKeyboardAction(this, "help", KeyStroke.getKeyStroke('\n'), JComponent.WHEN_FOCUSED);
		help.setBorder(new BevelBorder(BevelBorder.LOWERED,Color.black,Color.white));
		help.setBorderPainted(true);
		help.setFocusPainted(true);
		help.setPreferredSize(new Dimension(80,25));
		ok = new JButton(resources.getString("ok"));
		ok.setActionCommand("ok");
		ok.addActionListener(this);
		ok.registerKeyboardAction(this, "ok", KeyStroke.getKeyStroke('\n'), JComponent.WHEN_FOCUSED);
		ok.setBorder(new BevelBorder(BevelBorder.LOWERED,Color.black,Color.white));
		ok.setBorderPainted(true);
		ok.setFocusPainted(true);
		// With this listener, tabbing onto OK after editing the domain without pressing Enter
		// disables OK through focusGained.
		ok.addFocusListener(this);
		ok.setPreferredSize(new Dimension(80,25));
		JButton cancel = new JButton(resources.getString("cancel"));
		cancel.setActionCommand("cancel");
		cancel.addActionListener(this);
		cancel.registerKeyboardAction(this, "cancel", KeyStroke.getKeyStroke('\n'), JComponent.WHEN_FOCUSED);
		cancel.setBorder(new BevelBorder(BevelBorder.LOWERED,Color.black,Color.white));
		cancel.setBorderPainted(true);
		cancel.setFocusPainted(true);
		cancel.setPreferredSize(new Dimension(80,25));
		buttonPane.add(ok);
		buttonPane.add(cancel);
		buttonPane.add(help);

		// Each of the three panels ends its own row, so they stack vertically with 3-pixel insets.
		GridBagLayout dialogBag  = new GridBagLayout();
		GridBagConstraints dc = new GridBagConstraints();
		getContentPane().setLayout(dialogBag);
		dc.gridwidth = GridBagConstraints.REMAINDER;
		dc.insets = new Insets(3,3,3,3);
		dialogBag.setConstraints(dialogPane,dc);
		getContentPane().add(dialogPane);
		dc.gridwidth = GridBagConstraints.REMAINDER;
		dialogBag.setConstraints(dialogPane1,dc);
		getContentPane().add(dialogPane1);
		dc.gridwidth = GridBagConstraints.REMAINDER; //end row
  	dialogBag.setConstraints(buttonPane,dc);
		getContentPane().add(buttonPane);
		// Runs last, after every component it fills has been created.
		updateClient();
	}

	/**
	 * Localized labels come from resources; error dialog titles come from nfsresources.
	 */
	void getResources(){
		resources = ResourceBundle.getBundle("com.novell.nfs.nfsadmin.edit.ServerProfileResources");
    nfsresources = ResourceBundle.getBundle("com.novell.nfs.nfsadmin.NFSErrMessages");
	}

	/**
	 * Reads the NIS data and server list from the profile and fills the form. It then records the
	 * restore point. It is called on construction and again after a restore in the OK error path.
	 */
	void updateClient() throws ServerProfileException,PermanentSocketException,NFSAdminException{
		adRef.serProfile.getNISData();
		NISDomain.setText(adRef.serProfile.NISDomain);//used to track if domain name has changed.
		// Runs after getNISData, because it uses the domain that getNISData placed in the profile
		// and that was just copied into the field.
		adRef.serProfile.getNISServersListforDomain(NISDomain.getText());
		NISClientAccess.setSelectedItem(adRef.serProfile.NISStatus.booleanValue()?resources.getString("Enabled"):resources.getString("Disabled"));
		nisolddomain = NISDomain.getText();
		NISServer.removeAllItems();
		// Makes a new model and JList on each call, so the old objects are detached from the
		// parent.
		nislistmodel = new DefaultListModel();
		nislistofservers = new JList(nislistmodel);
		nislistmodel.removeAllElements();
		nisservers = new Vector();
		// With servers listed, each one goes into the combo, vector and model with its own type.
		// For two servers A (type 2) and B (type 1), the records are "0\nA\n2\n" and "0\nB\n1\n".
		// With none listed, the single current server is used with type "1".
		if(adRef.serProfile.noOfNISServers != 0){
			for(int i=0;i<adRef.serProfile.noOfNISServers;i++){
				NISServer.addItem(adRef.serProfile.NISServers[i]);
				StringBuffer sBuf = new StringBuffer();
				sBuf = sBuf.append("0" + "\n" + adRef.serProfile.NISServers[i] + "\n" + adRef.serProfile.NISServerType[i] + "\n");
				nisservers.addElement(sBuf.toString());
				nislistmodel.addElement(adRef.serProfile.NISServers[i]);
			}
		} else {
			NISServer.addItem(adRef.serProfile.NISServer);
			nislistmodel.addElement(adRef.serProfile.NISServer);
			StringBuffer sBuf = new StringBuffer();
			sBuf = sBuf.append("0" + "\n" + adRef.serProfile.NISServer + "\n" + "1" + "\n");
			nisservers.addElement(sBuf.toString());
		}
		// Selects the current server, whether or not it came from the list.
		NISServer.setSelectedItem(adRef.serProfile.NISServer);
		// Only the three inputs are disabled; the modify button and OK stay enabled.
		if(!adRef.serProfile.CanChangeNISServer){
			NISClientAccess.setEnabled(false);
			NISDomain.setEnabled(false);
			NISServer.setEnabled(false);
		}
		nissavestatus = (String)NISClientAccess.getSelectedItem();
		// This stores status as "1" only when the selected label equals the localized Enabled
		// label, and "0" otherwise. The same mapping is used wherever status is sent.
		nissavestatus = nissavestatus.equals(resources.getString("Enabled"))?"1":"0";
		nissavedomain = NISDomain.getText();
		nissaveserver = adRef.serProfile.NISServer;
		nissvservers = new Vector();
		// After this line nissvservers holds its own copy, so later changes to nisservers do not
		// show in it.
		nissvservers = new Vector(nisservers);
	}

	/**
	 * Dispatches on the action command; command strings that match no branch, such as the combo's
	 * own, do nothing.
	 */
	public void actionPerformed(ActionEvent event){
			String actionCommand = event.getActionCommand();
			//process all the commands....
			if(actionCommand.equals("ok")){
				String status = (String)NISClientAccess.getSelectedItem();
						status = status.equals(resources.getString("Enabled"))?"1":"0";
				nisoldstatus = status;
				nisolddomain = NISDomain.getText();
				String nisserver = (String)NISServer.getSelectedItem();
				try{
				//first update the servermgr to recognise the list of servers.
				adRef.serProfile.putNISServers(nisolddomain,nisservers);
				// Sends status, domain and selected server after the server list has been written.
				adRef.serProfile.putNISData(status,NISDomain.getText(),nisserver);
				// After both writes succeed, the current form values become the new restore point,
				// so a later rejection goes back to these values.
				nisoldstatus = (String)NISClientAccess.getSelectedItem();
				nisoldstatus = nisoldstatus.equals(resources.getString("Enabled"))?"1":"0";
				nisolddomain = NISDomain.getText();
				nisserver = (String)NISServer.getSelectedItem();
				nissavestatus = nisoldstatus;
				nissavedomain = NISDomain.getText();
				nissaveserver = (String)NISServer.getSelectedItem();
				nissvservers = new Vector(nisservers);
				dispose();
				} catch(PermanentSocketException e){
					dispose();
					return;
				} catch(ServerProfileException e){
					//error ocurred update back the profile with saved values...
					if(e.ErrMessage.equals(resources.getString("INVALID_DOMAIN")) ||
												 e.ErrMessage.equals(resources.getString("BAD_IPADDRESS"))){
						try{
							adRef.serProfile.putNISServers(nissavedomain,nissvservers);
							System.out.println("Saved servers " + nissvservers.size());
							adRef.serProfile.putNISData(nissavestatus,nissavedomain,nissaveserver);
							System.out.println("NISServer:"+nissaveserver);
							// Rebuilds the model and list from the restored profile, so any list
							// edits made since the last save are dropped.
							updateClient();//display the modified values...
						} catch(PermanentSocketException e1){
								dispose();
						} catch(ServerProfileException e1){
							JOptionPane.showMessageDialog(NFS.shellPublic.getShellFrame(),
	   													   	                     e1.ErrMessage,
	                                         	              nfsresources.getString("NFSAdmin-Message"),
	                                         	              JOptionPane.ERROR_MESSAGE);
							dispose();
						} catch(NFSAdminException e1){
		 				  JOptionPane.showMessageDialog(NFS.shellPublic.getShellFrame(),
	   													    	            e1.ErrMessage,
	                                           	               nfsresources.getString("NFSAdmin-Message"),
		                                        	             JOptionPane.ERROR_MESSAGE);
			      }
				 }
				JOptionPane.showMessageDialog(NFS.shellPublic.getShellFrame(),
	   																			e.ErrMessage,
                                         	nfsresources.getString("NFSAdmin-Message"),
                                         	JOptionPane.ERROR_MESSAGE);
			} catch(NFSAdminException e){
		      JOptionPane.showMessageDialog(NFS.shellPublic.getShellFrame(),
	   												                        e.ErrMessage,
	                                         	         nfsresources.getString("NFSAdmin-Message"),
		                                       	         JOptionPane.ERROR_MESSAGE);
			}
    }
		//handle domain setting...
		if(actionCommand.equals("nisdomain")){
			NISServer.removeAllItems();
			String status = (String)NISClientAccess.getSelectedItem();
			status = status.equals(resources.getString("Enabled"))?"1":"0";
			try{
				adRef.serProfile.getCurrnetNISforDomain(status, NISDomain.getText());
				adRef.serProfile.getNISServersListforDomain(NISDomain.getText());
				NISServer.removeAllItems();
				nislistmodel.removeAllElements();
				nisservers.removeAllElements();

				// The domain's current server goes into the combo first, so it is shown even if
				// the returned list does not include it.
				NISServer.addItem(adRef.serProfile.CurrentNISServerForDomain);
				for(int i=0; i<adRef.serProfile.noOfNISServers;i++){
					NISServer.addItem(adRef.serProfile.NISServers[i]);
					StringBuffer sBuf = new StringBuffer();
					sBuf = sBuf.append("0" + "\n" + adRef.serProfile.NISServers[i] + "\n" + adRef.serProfile.NISServerType[i] + "\n");
					nisservers.addElement(sBuf.toString());
					nislistmodel.addElement(adRef.serProfile.NISServers[i]);
				}
				NISServer.setSelectedItem(adRef.serProfile.CurrentNISServerForDomain);
				// A valid domain re-enables modify, OK and the server combo that focusGained may have
				// disabled.
				modifyButton.setEnabled(true);
				ok.setEnabled(true);
				NISServer.setEnabled(true);
				// Only a successful lookup accepts the new domain; until then focusGained keeps
				// blocking the server combo and OK.
				nisolddomain = NISDomain.getText();
			} catch(PermanentSocketException e){
				dispose();
				return;
			} catch(ServerProfileException e){
				// On a rejected domain or address, the saved values are written back to the
				// profile but the form is not reloaded, so the combo is left empty. The message is
				// then shown and the handler returns.
				if(e.ErrMessage.equals(resources.getString("INVALID_DOMAIN")) ||
												 e.ErrMessage.equals(resources.getString("BAD_IPADDRESS"))){
					NISServer.removeAllItems();
					try{
					//restore back the data into profile
					adRef.serProfile.putNISServers(nissavedomain,nissvservers);
					adRef.serProfile.putNISData(nissavestatus,nissavedomain,nissaveserver);
					} catch(PermanentSocketException e1){
								dispose();
					} catch(ServerProfileException e1){
							JOptionPane.showMessageDialog(NFS.shellPublic.getShellFrame(),
  				  		                           e1.ErrMessage,
  				 	                                nfsresources.getString("NFSAdmin-Message"),
  					                                JOptionPane.ERROR_MESSAGE);
							dispose();
					} catch(NFSAdminException e1){
						JOptionPane.showMessageDialog(NFS.shellPublic.getShellFrame(),
                                        	                  e1.ErrMessage,
					 	                                      nfsresources.getString("NFSAdmin-Message"),
					 	                                      JOptionPane.ERROR_MESSAGE);
					}
				}
				JOptionPane.showMessageDialog(NFS.shellPublic.getShellFrame(),
	   																			e.ErrMessage,
                                         	nfsresources.getString("NFSAdmin-Message"),
                                         	JOptionPane.ERROR_MESSAGE);
		    	return;
			} catch(NFSAdminException e){
				JOptionPane.showMessageDialog(NFS.shellPublic.getShellFrame(),
	 	                                      e.ErrMessage,
					 	                              nfsresources.getString("NFSAdmin-Message"),
					 	                              JOptionPane.ERROR_MESSAGE);
				return;
			}
		}
		// The nested dialog is modal, so setVisible returns only after its OK or Cancel disposes
		// it.
		if(actionCommand.equals("modify")){
			try{
			NISClient.ModifyNISServers servers = new NISClient.ModifyNISServers(this,NFS.shellPublic.getShellFrame(),
																									resources.getString("Ins-DelNIS"),true);
			//used for relative positon of parent.
			servers.pack();
			servers.setLocationRelativeTo(NFS.shellPublic.getShellFrame());
			servers.setResizable(false);
			servers.setVisible(true);
			} catch (PermanentSocketException e){
				dispose();
				return;
			} catch (ServerProfileException e){
				JOptionPane.showMessageDialog(NFS.shellPublic.getShellFrame(),
    		    			    	    	               e.ErrMessage,
				    	                         nfsresources.getString("NFSAdmin-Message"),
				    	                         JOptionPane.ERROR_MESSAGE);
				dispose();
				return;
			} catch (NFSAdminException e){
			  JOptionPane.showMessageDialog(NFS.shellPublic.getShellFrame(),
 			                                    e.ErrMessage,
			 	                              nfsresources.getString("NFSAdmin-Message"),
			 	                              JOptionPane.ERROR_MESSAGE);
				return;
	  	}
		}
  	// The page name from NFSAdminMain is appended directly to the help path returned by the shell.
  	if(actionCommand.equals("help")){
			String helpfileURL = NFS.shellPublic.getHelpPath("Novell_NFSAdmin");
			helpfileURL = helpfileURL + NFSAdminMain.HelpNISClientAccess;
			NFS.shellPublic.launchHelp(helpfileURL);
		}
		// Closes without any profile write here, so list and form changes not yet sent by OK are
		// dropped.
		if(actionCommand.equals("cancel")){
	   		dispose();
		}
	}

	/**
	 * Applies the same check to the server combo, OK and the modify button. If the domain text
	 * differs from nisolddomain, the component is disabled, focus returns to the domain field and
	 * a notice is shown. For example, after a load for "corp", typing "lab" and tabbing to the
	 * combo disables it until Enter on the domain succeeds.
	 */
	public void focusGained(FocusEvent event){
		if(event.getComponent().equals(NISServer)){
			nisnewdomain = NISDomain.getText();
			if(nisolddomain.equals(nisnewdomain)){
				NISServer.setEnabled(true);
			}else {
				NISServer.setEnabled(false);
				NISDomain.requestFocus();
                JOptionPane.showMessageDialog(NFS.shellPublic.getShellFrame(),
                                                  resources.getString("Domain-Error"),
                                                  nfsresources.getString("NFSAdmin-Message"),
                                                  JOptionPane.INFORMATION_MESSAGE);
			}
			return;
		}

		// Runs only for OK, the one button registered with this listener.
		if(event.getComponent().equals(ok)){
			nisnewdomain = NISDomain.getText();
			if(nisolddomain.equals(nisnewdomain)){
				ok.setEnabled(true);
			}else {
				ok.setEnabled(false);
				NISDomain.requestFocus();
                JOptionPane.showMessageDialog(NFS.shellPublic.getShellFrame(),
                                                  resources.getString("Domain-Error"),
                                                  nfsresources.getString("NFSAdmin-Message"),
                                                  JOptionPane.INFORMATION_MESSAGE);
			}
			return;
		}
		//handle modify button ....
		if(event.getComponent().equals(modifyButton)){
			nisnewdomain = NISDomain.getText();
			if(nisolddomain.equals(nisnewdomain)){
				modifyButton.setEnabled(true);
 			}else {
				modifyButton.setEnabled(false);
				NISDomain.requestFocus();
                JOptionPane.showMessageDialog(NFS.shellPublic.getShellFrame(),
                                                  resources.getString("Domain-Error"),
                                                  nfsresources.getString("NFSAdmin-Message"),
                                                  JOptionPane.INFORMATION_MESSAGE);
			}
		}
	}

	/**
	 * Required by FocusListener; losing focus needs no action.
	 */
	public void focusLost(FocusEvent event){

	}
	void removeFromVector(String value){
		String existingip;
		for(int i=0;i<nisservers.size();i++){
			StringTokenizer stoken = new StringTokenizer((String)nisservers.elementAt(i),"\n");
			StringTokenizer stoken1 = new StringTokenizer(stoken.nextToken(),"\n");
			existingip = stoken.nextToken();
			if(value.equals(existingip)){
				nisservers.removeElementAt(i);
			}
	  }
	}
}

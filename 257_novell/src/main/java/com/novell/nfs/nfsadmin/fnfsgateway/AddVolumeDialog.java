/*
 * Swing dialog that collects the settings for a new NFS gateway volume and submits them through
 * AddVolume. The constructor first calls getResources for the label texts. It then has a
 * GateWayRequests object load the default configuration and the NetWare volume list. Those
 * defaults prefill three panels: host info, the numeric and flag defaults, and rights checkboxes.
 * Numeric fields use IDDoc, which admits only digits up to a length cap. The browse button opens
 * the modal HostsDialog, which lists hosts and their exported paths and writes the choice back
 * into the host and path fields. On ok, actionPerformed checks the required fields and rejects a
 * duplicate volume name. It then turns the widgets into strings, using "0"/"1" for flags, a mode
 * index and a bracketed rights string, and passes them to addVolumeInfo.
 */
package com.novell.nfs.nfsadmin.fnfsgateway;

import com.novell.nfs.nfsadmin.NFS;
import com.novell.nfs.nfsadmin.NFSAdminMain;
import com.novell.nfs.nfsadmin.PermanentSocketException;
import com.novell.nfs.nfsadmin.ResourcesIfc;
import com.novell.nfs.nfsadmin.TableSorter;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;
import java.util.ResourceBundle;

public class AddVolumeDialog extends JDialog implements ActionListener, ResourcesIfc
{
	/**
	 * Caption strings for the labels, all filled by getResources before the constructor builds any
	 * widget that uses them.
	 */
	private String remotehostname, remotepath,gatewayvolumename,mountstatus,
	uidforMounting,gidforMounting,rpcretrycount,rpcpackettimeout,nfspacketsize,enablenfsserverfilelocking,
	accesscontrolmode,rightsofnds, netwarevolume, volumeonstartup, volumereadonly, writethrough,
	writethroughwhenspace, noofblocks; 
	/**
	 * Rights checkboxes; checkRights ticks them from the default rights and putAccessRights reads
	 * them back when ok is pressed.
	 */
	JCheckBox createbutton,erasebutton,modifybutton,scanbutton,readbutton,
	writebutton, accesscontrolbutton, supervisorybutton;
	/**
	 * Captions of the rights checkboxes, also loaded in getResources.
	 */
	private String create,erase, scan,modify, read,write,access,superv;
	
	private JLabel remotehostnamelabel,remotepathlabel,gatewayvolumenamelabel, mountstatuslabel,
	uidforMountinglabel,gidforMountinglabel,rpcretrycountlabel,rpcpackettimeoutlabel,nfspacketsizelabel,
	enablenfsserverfilelockinglabel,accesscontrolmodelabel,
	netwarevolumelabel,volumeonstartuplabel,
	volumereadonlylabel,writethroughlabel,writethroughwhenspacelabel,noofblockslabel,rightsofndslabel;
	
	/**
	 * Entry fields; the numeric ones are IDText instances backed by a digit-only IDDoc.
	 */
	JTextField remotehostnametext,remotepathtext,gatewayvolumenametext, 
	uidforMountingtext, gidforMountingtext, 
	rpcretrycounttext, rpcpackettimeouttext, nfspacketsizetext,writethroughwhenspacetext, noofblockstext;
	/**
	 * Flag checkboxes, each turned into "0" or "1" when the volume is submitted.
	 */
	JCheckBox mountbutton,volumeonstartupcheck,volumereadonlycheck,writethroughcheck,
	enablenfsserverfilelockingcheck;
	JComboBox accesscontrolmodelist, netwarevolumelist,rightsofndslist;
	/**
	 * Path entry shown under the path table of HostsDialog; it is created anew each time that
	 * dialog is built.
	 */
	JTextField pathfield;
	JCheckBox mountstatuscheck;
	/**
	 * Text field that takes its Document from the caller, so input filtering is whatever that
	 * document (here an IDDoc) enforces.
	 */
	static class  IDText extends JTextField
	{
		private AddVolumeDialog dialog;
    	public IDText(AddVolumeDialog dialog, int cols,int type,String txt,PlainDocument doc)
			{
    			
				// JTextField(Document, String, int): the text is inserted through doc, so IDDoc
				// filtering applies from the start.
				super(doc,txt,cols);
				this.dialog = dialog;
			
			}
	}
	/**
	 * Document that caps the total length at MaxChars and keeps only digit characters from each
	 * insertion.
	 */
	static class IDDoc extends PlainDocument
	{
		 private AddVolumeDialog dialog;
		 /**
		  * Maximum document length; the constructor passes 5 for every numeric field.
		  */
		 int MaxChars;
		 public IDDoc(AddVolumeDialog dialog, int MaxChars)
		 {
		      super();
		      this.dialog = dialog;
		      this.MaxChars = MaxChars;
		 }
		 public void insertString(int offsetvar, String str,AttributeSet attr) throws BadLocationException
		{
			// The cap is checked against the unfiltered insert length. Inserting "12a3" into an
			// empty field with MaxChars 5 passes (4 <= 5) and stores "123". Inserting "123456" is
			// refused whole with one beep.
			if (getLength() + str.length() <= MaxChars)
			{
			// a char filter on the string to check for numeric values
			char[] c = str.toCharArray();
			// Output buffer sized to the input; index counts how many digits were kept, and only
			// that prefix is inserted.
			char[] r = new char[c.length];
			int index = 0;
		
			for(int i = 0; i < r.length;i++)
			{
				if(Character.isDigit(c[i]))
				{				
					r[index++] = c[i];
				}
			    else
				{
			        	// One beep per rejected character, while the digits around it still go in.
			        	Toolkit.getDefaultToolkit().beep();
					
				}
			}		
		   // Only the kept digits are inserted at the caller's offset; an all-non-digit string
		   // inserts an empty string.
		   super.insertString(offsetvar,new String(r,0,index),attr);
			
		 }
		 else
			{
			// Over the cap nothing is inserted at all, not even a truncated prefix.
			Toolkit.getDefaultToolkit().beep();
			}

	 }
}
   
	 /**
	  * Modal browser for remote hosts and their paths. Hosts come from dialog.addvol when it is
	  * built. Picking a host fetches that host's paths, and ok copies the chosen host and path
	  * into the owning dialog's text fields.
	  */
	 static class HostsDialog extends JDialog implements ActionListener,ListSelectionListener
	{
		private AddVolumeDialog dialog;
		JSplitPane hostpane;
		JPanel pathsPane, hostsPane;
		JTable hostTable;
		JTable pathTable;
		String[] HcolName = new String[1];
		String[] PcolName = new String[1];
		String hostName, pathName;
		HostTable hostslist;
		PathTable pathslist;
		JScrollPane hpane, ppane;
		TableSorter hsort;
		/**
		 * Set when the host list cannot be fetched over the socket; the constructor then returns
		 * before showing the dialog.
		 */
		private boolean hostsFailed;
		
		public HostsDialog(AddVolumeDialog dialog,JFrame frame,boolean modality,JDialog dlg)
		{
			// The frame passed in owns this dialog; dlg is used only for positioning.
			super(frame,modality);
			this.dialog = dialog;
			// Reloads the same bundle into the owning dialog, so later lookups through
			// dialog.resources use this instance.
			dialog.resources = ResourceBundle.getBundle("com.novell.nfs.nfsadmin.fnfsgateway.NFSGWResources");
			hostpane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);
			
			hostpane.setContinuousLayout(true);
			hostsPane = new JPanel();
			pathsPane = new JPanel();
			hostpane.setLeftComponent(hostsPane);
			hostpane.setRightComponent(pathsPane);
			hostslist   = new HostTable();
		    pathslist   = new PathTable();
			// The host table views the data through a TableSorter, so clicking its header reorders
			// rows; the path table uses its model directly.
			hsort   = new TableSorter(hostslist);
		    hostTable = new JTable(hsort);
			pathTable = new JTable(pathslist);
			hsort.addMouseListenerToHeaderInTable(hostTable);
			// The sorter listens to the host model so rows added later are picked up in the sorted
			// view.
			hostslist.addTableModelListener(hsort);
			// Both selection models report to valueChanged, which tells them apart by event
			// source.
			hostTable.getSelectionModel().addListSelectionListener(this);
			pathTable.getSelectionModel().addListSelectionListener(this);
			hpane = new JScrollPane(hostTable);
			ppane = new JScrollPane(pathTable);
			hostTable.setPreferredScrollableViewportSize(new Dimension(150, 300));
			pathTable.setPreferredScrollableViewportSize(new Dimension(200, 200));
			JPanel hostpanel = new JPanel();
			hostsPane.add(hpane);
			hostpanel.add(ppane);
			JPanel pathpanel = new JPanel();
			pathpanel.add(new JLabel(dialog.resources.getString("cons1")));
			dialog.pathfield = new JTextField(15);
			pathpanel.add(dialog.pathfield);
			GridBagLayout gbl2 = new GridBagLayout();
			GridBagConstraints	c2 = new GridBagConstraints();
			c2.anchor = c2.NORTHWEST;
			// first row
			c2.gridx = 0; c2.gridy = 0;
			gbl2.setConstraints(hostpanel, c2);
			c2.gridx = 0; c2.gridy = 1;
			gbl2.setConstraints(pathpanel, c2);
			pathsPane.setLayout(gbl2);
			pathsPane.add(hostpanel);
			pathsPane.add(pathpanel);
			c2.gridx = 0;c2.gridy = 1;
			JPanel buttonPanel1 = new JPanel();
			
			buttonPanel1.setLayout(new FlowLayout());
			JButton okbutton = new JButton(dialog.resources.getString("ok"));
			okbutton.setBorder(new BevelBorder(BevelBorder.LOWERED, Color.black, Color.white));
	        okbutton.setPreferredSize(new Dimension(80, 25));
		    okbutton.setActionCommand("ok");
			okbutton.addActionListener(this);
			// Enter on a focused button fires the same command as a click; cancel and help follow
			// the same pattern.
			okbutton.registerKeyboardAction(this, "ok", KeyStroke.getKeyStroke('\n'), JComponent.WHEN_FOCUSED);
			JButton cancelbutton = new JButton(dialog.resources.getString("cancel"));
			 cancelbutton.setPreferredSize(new Dimension(80, 25));
			       cancelbutton.setBorder(new BevelBorder(BevelBorder.LOWERED, Color.black, Color.white));
		    cancelbutton.setActionCommand("cancel");
			cancelbutton.addActionListener(this);
			cancelbutton.registerKeyboardAction(this, "cancel", KeyStroke.getKeyStroke('\n'), JComponent.WHEN_FOCUSED);
			JButton helpbutton = new JButton(dialog.resources.getString("help"));
			 helpbutton.setPreferredSize(new Dimension(80, 25));
		       helpbutton.setBorder(new BevelBorder(BevelBorder.LOWERED, Color.black, Color.white));
		    helpbutton.setActionCommand("help");
			helpbutton.addActionListener(this);
			helpbutton.registerKeyboardAction(this, "help", KeyStroke.getKeyStroke('\n'), JComponent.WHEN_FOCUSED);
			 buttonPanel1.add(okbutton);
			 buttonPanel1.add(cancelbutton);
		    buttonPanel1.add(helpbutton);
			GridBagLayout gb2 = new GridBagLayout();
			GridBagConstraints gc2 = new GridBagConstraints();
			gc2.anchor = gc2.NORTHWEST;
			 getContentPane().setLayout(gb2);
			gc2.gridx = 0;gc2.gridy = 0;
			gb2.setConstraints(hostpane,gc2);
			 getContentPane().add(hostpane);
			gc2.gridx = 0;gc2.gridy = 1;
			gc2.anchor = gc2.CENTER;
			gb2.setConstraints(buttonPanel1,gc2);
			getContentPane().add(buttonPanel1);
			// Hosts must be loaded after hpane exists, because getHosts revalidates it.
			getHosts();
			// After a socket failure getHosts has already disposed the dialog, so it is neither
			// packed nor shown.
			if(hostsFailed)
				return;
			
		    setTitle(dialog.resources.getString("hostspaths"));
			this.setLocationRelativeTo(dlg);
			pack();
			// The dialog is modal, so show blocks here until ok, cancel or a failure disposes it.
			show();
		}
		  /**
		   * Asks addvol to fetch the host list, then adds one single-column row per entry in
		   * addvol.hosts, up to addvol.noOfHosts.
		   */
		  public void getHosts() 
		  {
			
	        try
			{
				dialog.addvol.getListOfHosts();
			  
			}
			catch(PermanentSocketException pe)
			{
              // Socket failures close the dialog without a message. A GateWayException instead
              // shows its text and still falls through to list whatever addvol currently holds.
              hostsFailed = true;
              dispose();
			}
			catch(GateWayException ge)
			{
				JOptionPane.showMessageDialog(NFS.shellPublic.getShellFrame(),ge.ErrMessage,dialog.nfsresources.getString("NFSAdmin-Message"),JOptionPane.ERROR_MESSAGE);
			}

		   // Recovers the HostTable behind the sorter so rows are added to the underlying model.
		   hostslist = (HostTable)hsort.getModel();
		  for(int i = 0;i<dialog.addvol.noOfHosts;i++)
		  {
			 Object[] rows = new Object[1];
			 rows[0] = dialog.addvol.hosts[i]; 
			 hostslist.addRow(rows);
		  }
		  hpane.revalidate();
  	   	
		
	}
		/**
		 * ok copies hostName into the host field even if no host was picked (it may be null). The
		 * path is copied only when a path row was selected.
		 */
		public void actionPerformed(ActionEvent e)
		{
			String arg = e.getActionCommand();
			if(arg.equals("ok"))
			{
			   dialog.remotehostnametext.setText(hostName);
			   if(pathName != null )
				dialog.remotepathtext.setText(pathName);
			   dispose();
			}
			if(arg.equals("cancel"))
			{
			 dispose();
			}
			if(e.getActionCommand().equals("help"))
			{
				// Help opens the host and path topic under the shell's help path; the dialog stays
				// open.
				String helpPath = NFS.shellPublic.getHelpPath("Novell_NFSAdmin");
				NFS.shellPublic.launchHelp(helpPath + NFSAdminMain.HelpGWHostsPaths);
			}
		}
		 /**
		  * Host selection reloads the path table for that host; path selection copies the chosen
		  * path into pathfield.
		  */
		 public void valueChanged(ListSelectionEvent evt)
		{
		// Row is read from the host table before the source test, but it is used only in the host
		// branch; the path branch re-reads it from the path table.
		int row = hostTable.getSelectedRow();
    	ListSelectionModel lsm = hostTable.getSelectionModel();
    	// Host selections come from lsm; any other source here is the path table's selection
    	// model.
    	if(evt.getSource().equals(lsm))
		{
			// Selected row -1 (nothing selected) leaves hostName at its previous value, so the
			// paths of the last host are fetched again.
			if (row >= 0)
			{
			 // The host table's model is the sorter, so the value read matches the row as
			 // displayed after sorting.
			 hostName = (String)hostTable.getModel().getValueAt(row,0);
			}
			if (hostName != null)
			{
				try
				{
					dialog.addvol.getListOfPaths(hostName);
			   
				}
				catch(PermanentSocketException pe)
				{
				// As with hosts, a socket failure closes the browser silently.
				dispose();
				}
				catch(GateWayException ge)
				{
					JOptionPane.showMessageDialog(NFS.shellPublic.getShellFrame(),ge.ErrMessage,dialog.nfsresources.getString("NFSAdmin-Message"),JOptionPane.ERROR_MESSAGE);
				}
			     pathslist = (PathTable)pathTable.getModel();
				 // A fresh PathTable replaces the model, so rows from the previously selected host
				 // are not kept.
				 pathslist = new PathTable();
				
		        // Rows come from addvol.paths up to addvol.noOfPaths, the result of the
		        // getListOfPaths call just made.
		        for(int i = 0;i<dialog.addvol.noOfPaths;i++)
				{
				  String[] pv = new String[1];
				  pv[0] = dialog.addvol.paths[i];
			      pathslist.addRow(pv);
				}
				pathTable.setModel(pathslist);
				pathTable.revalidate();
                hpane.revalidate();
			    hostpane.revalidate();
		   }
		}
	   	else
		{
			row = pathTable.getSelectedRow();
		    if(row >= 0)
			{
			// pathName is what ok copies to the remote path field; it is also mirrored into
			// pathfield for display.
			pathName = (String)pathTable.getModel().getValueAt(row,0);
		    dialog.pathfield.setText(pathName);
			}
		} 	
		
		
	   
	} 
}
	 String hostName = ""; 
/**
 * Display names of the four access control modes. The list index is the numeric code exchanged
 * with the gateway: the default is read as an index, and getModesToInt maps a name back.
 */
String[] modes = new String[4];
/**
 * Created in the constructor after the host panel is built; HostsDialog and the ok handler both
 * call through it.
 */
AddVolume addvol;
	/**
	 * Throws if the default configuration or the NetWare volume list cannot be fetched, so no
	 * dialog is built in that case.
	 */
	public AddVolumeDialog(JFrame parent, String title, boolean dialogue) throws PermanentSocketException, GateWayException
	{
		
	super(parent,title,dialogue);
		// Must run before any label or combo box is built, since they read the strings and modes
		// it fills. The resources field is already set here, because field initializers run before
		// the constructor body.
		getResources();
		Border etched = BorderFactory.createEtchedBorder();
		JPanel JPanel1 = null, JPanel2 = null, JPanel3 = null;
		GridBagLayout gridbag = null, gb3 = null;
		GridBagConstraints constraints = null, gc3 = null;
		GateWayRequests req = new GateWayRequests();
		// Fills req's default fields (uid, gid, rpcretry, timeout, packetsize, flags, rights and
		// more) used to prefill the widgets below.
		req.getDefaultConfiguration();
		req.getListOfNWVolumes();
		 //First part of the dialog panel
    	   JPanel1 = new JPanel();
		   gridbag = new GridBagLayout();
		   constraints = new GridBagConstraints();
		   JPanel1.setLayout(gridbag);
		   constraints.gridx = 0;
		   constraints.gridy = 0;
		   constraints.insets = new Insets(3, 3, 3, 3);
		   remotehostnamelabel = new JLabel(remotehostname);
		   gridbag.setConstraints(remotehostnamelabel, constraints);
		   JPanel1.add(remotehostnamelabel);
		   remotehostnametext = new JTextField(15);
		   remotehostnametext.setActionCommand("host");
		   remotehostnametext.setBorder(new BevelBorder(BevelBorder.RAISED, Color.black, Color.white));
		   remotehostnametext.addActionListener(this);
		   constraints.gridx = GridBagConstraints.RELATIVE;
		   gridbag.setConstraints(remotehostnametext, constraints);
		   JPanel1.add(remotehostnametext);
		   URL imageLoc1 = getClass().getResource("/com/novell/nfs/nfsadmin/images/ObjectProperties.gif");
		   JButton hostsbut = new JButton(new ImageIcon(imageLoc1));
		   hostsbut.setToolTipText("Browse for Available Hosts");
		   hostsbut.setPreferredSize(new Dimension(50,50));
		   constraints.gridx =  GridBagConstraints.RELATIVE;
		   gridbag.setConstraints(hostsbut, constraints);
		   // The image button sends "hosts", which opens HostsDialog.
		   hostsbut.addActionListener(this);
		   hostsbut.setActionCommand("hosts");
		   JPanel1.add(hostsbut);
		   constraints.gridx = 0;
		   constraints.gridy = 1;
		   remotepathlabel = new JLabel(remotepath);
		   gridbag.setConstraints(remotepathlabel, constraints);
		   JPanel1.add(remotepathlabel);
		   remotepathtext = new JTextField(15);
		   remotepathtext.setActionCommand("path");
		   remotepathtext.setBorder(new BevelBorder(BevelBorder.RAISED, Color.black, Color.white));
		   remotepathtext.addActionListener(this);
	      
		   constraints.gridx = constraints.RELATIVE;
		   gridbag.setConstraints(remotepathtext, constraints);
           JPanel1.add(remotepathtext);
		   constraints.gridy = 2;
		   constraints.gridx = 0;

		   gatewayvolumenamelabel = new JLabel(gatewayvolumename);

	       gridbag.setConstraints(gatewayvolumenamelabel, constraints);

           JPanel1.add(gatewayvolumenamelabel);
                     gatewayvolumenametext = new JTextField(15);

           gatewayvolumenametext.setBorder(new BevelBorder(BevelBorder.RAISED, Color.black, Color.white));
           constraints.gridx = GridBagConstraints.RELATIVE;
	       gridbag.setConstraints(gatewayvolumenametext, constraints);

           JPanel1.add(gatewayvolumenametext);
		     JPanel1.setBorder(BorderFactory.createTitledBorder(etched,resources.getString("HostInfo"),TitledBorder.CENTER,TitledBorder.DEFAULT_POSITION,new Font("font", Font.PLAIN, 17),Color.red));
		   addvol = new AddVolume();
		   
		    // 1st Panel ends
	
	// 2nd  Panel begins
	 JPanel2 = new JPanel();
	 gb3 = new GridBagLayout();
	 gc3 = new GridBagConstraints();
    JPanel2.setLayout(gb3);
	gc3.fill = GridBagConstraints.BOTH;
    gc3.anchor = gc3.WEST;
    gc3.weightx = 1.0;
    gc3.weighty = 1.0;
    gc3.gridx = 0;
    gc3.gridy = 0;
	gc3.fill = gc3.NONE;
	gc3.insets = new Insets(2, 2, 2, 2);
    uidforMountinglabel = new JLabel(uidforMounting);
	gb3.setConstraints(uidforMountinglabel, gc3);
    JPanel2.add(uidforMountinglabel);
	System.out.println("Before uid");
    // Five columns wide and capped at five digits; the same IDText/IDDoc pair is used for every
    // numeric field below.
    uidforMountingtext = new IDText(this,5,5,"",new IDDoc(this,5));
    uidforMountingtext.setBorder(new BevelBorder(BevelBorder.RAISED, Color.black, Color.white));

    // Range tooltips come from resource strings; the field itself enforces only digits and the
    // five-character cap.
    uidforMountingtext.setToolTipText(resources.getString("Range:0"));
    // The default passes through IDDoc, so a default with non-digits or over five characters is
    // filtered or refused.
    uidforMountingtext.setText(req.uid);
    gc3.gridx = GridBagConstraints.RELATIVE;
    gb3.setConstraints(uidforMountingtext, gc3);
    JPanel2.add(uidforMountingtext);
	System.out.println("After uid");

    gidforMountinglabel = new JLabel(gidforMounting);
	gc3.gridy = 1;
    gb3.setConstraints(gidforMountinglabel, gc3);
    JPanel2.add(gidforMountinglabel);

    gidforMountingtext = new IDText(this,5,5,"",new IDDoc(this,5));
    gidforMountingtext.setToolTipText(resources.getString("Range:0"));
    gidforMountingtext.setBorder(new BevelBorder(BevelBorder.RAISED, Color.black, Color.white));

// Set the default gid
    gidforMountingtext.setText(req.gid);
    gc3.gridx = GridBagConstraints.RELATIVE;
    gb3.setConstraints(gidforMountingtext, gc3);
    JPanel2.add(gidforMountingtext);
	
	System.out.println("After gid");

    rpcretrycountlabel = new JLabel(rpcretrycount);
	gc3.gridy = 2;
    gb3.setConstraints(rpcretrycountlabel, gc3);
    JPanel2.add(rpcretrycountlabel);
    rpcretrycounttext = new IDText(this,5,5,"",new IDDoc(this,5));
    rpcretrycounttext.setToolTipText(resources.getString("Range:0-10"));
	rpcretrycounttext.setBorder(new BevelBorder(BevelBorder.RAISED, Color.black, Color.white));
// Set the default rpcretry
	rpcretrycounttext.setText(req.rpcretry);
    gc3.gridx = GridBagConstraints.RELATIVE;
    gb3.setConstraints(rpcretrycounttext, gc3);
    JPanel2.add(rpcretrycounttext);
	System.out.println("After rpcretry");
	rpcpackettimeoutlabel = new JLabel(rpcpackettimeout);
	gc3.gridy = 3;
    gb3.setConstraints(rpcpackettimeoutlabel, gc3);
    JPanel2.add(rpcpackettimeoutlabel);
    rpcpackettimeouttext = new IDText(this,5,5,"",new IDDoc(this,5));
    rpcpackettimeouttext.setToolTipText(resources.getString("Range:1-120"));
	rpcpackettimeouttext.setBorder(new BevelBorder(BevelBorder.RAISED, Color.black, Color.white));
	rpcpackettimeouttext.setText(req.timeout);
    gc3.gridx = GridBagConstraints.RELATIVE;
    gb3.setConstraints(rpcpackettimeouttext, gc3);
    JPanel2.add(rpcpackettimeouttext);
	nfspacketsizelabel = new JLabel(nfspacketsize);

	gc3.gridy = 4;
    gb3.setConstraints(nfspacketsizelabel, gc3);
    JPanel2.add(nfspacketsizelabel);
    nfspacketsizetext = new IDText(this,5,5,"",new IDDoc(this,5));
	nfspacketsizetext.setToolTipText(resources.getString("Range:512-8192"));
    nfspacketsizetext.setBorder(new BevelBorder(BevelBorder.RAISED, Color.black, Color.white));
    nfspacketsizetext.setText(req.packetsize);
    gc3.gridx = GridBagConstraints.RELATIVE;
    gb3.setConstraints(nfspacketsizetext, gc3);
    JPanel2.add(nfspacketsizetext);
    enablenfsserverfilelockinglabel = new JLabel(enablenfsserverfilelocking);
	gc3.gridy = 5;
    gb3.setConstraints(enablenfsserverfilelockinglabel, gc3);
    JPanel2.add(enablenfsserverfilelockinglabel);
    enablenfsserverfilelockingcheck = new JCheckBox();
	// Enter on a focused checkbox reaches actionPerformed, which flips its selection.
	enablenfsserverfilelockingcheck.registerKeyboardAction(this, "NFSfilelock", KeyStroke.getKeyStroke('\n'), JComponent.WHEN_FOCUSED);
    gc3.gridx = GridBagConstraints.RELATIVE;
// Set the default checkbox
    if(req.serverlock.equals("1"))
	enablenfsserverfilelockingcheck.setSelected(true);
     else
	enablenfsserverfilelockingcheck.setSelected(false);
 
	gb3.setConstraints(enablenfsserverfilelockingcheck, gc3);
    JPanel2.add(enablenfsserverfilelockingcheck);
	accesscontrolmodelabel = new JLabel(accesscontrolmode);
	gc3.gridy = 6;
    gb3.setConstraints(accesscontrolmodelabel, gc3);
    JPanel2.add(accesscontrolmodelabel);
    accesscontrolmodelist = new JComboBox();
	// The default access control is a numeric string used as an index into modes. It must parse as
	// an integer from 0 to 3, or this throws (NumberFormatException or
	// ArrayIndexOutOfBoundsException).
	int acm = Integer.valueOf(req.accesscontrol).intValue();
	for(int i = 0;i<=3;i++)
	{
       accesscontrolmodelist.addItem(modes[i]);
    } 
// Load the default value in the combobox
	accesscontrolmodelist.setSelectedItem(modes[acm]);
    // The combo box fires "comboBoxChanged", which matches no branch in actionPerformed.
    accesscontrolmodelist.addActionListener(this);
    gc3.gridx = GridBagConstraints.RELATIVE;
    gb3.setConstraints(accesscontrolmodelist, gc3);
    JPanel2.add(accesscontrolmodelist);
  
	netwarevolumelabel = new JLabel(netwarevolume);
    gc3.gridy = 7;

    gb3.setConstraints(netwarevolumelabel, gc3);

    JPanel2.add(netwarevolumelabel);

    netwarevolumelist = new JComboBox();

// With zero NetWare volumes the list stays empty and getSelectedItem later returns null.
if(req.noOfNWVolumes != 0)
{
     for(int i = 0;i<req.noOfNWVolumes;i++)
    {
     

	  netwarevolumelist.addItem(req.NWVolumes[i]);
    } 

}
// default value is made as the selected one
    netwarevolumelist.setSelectedItem(req.volumeshadowfiles);
	gc3.gridx = GridBagConstraints.RELATIVE;
    gb3.setConstraints(netwarevolumelist, gc3);
    JPanel2.add(netwarevolumelist);
	gc3.gridy = 8;
	createbutton = new JCheckBox(create);
	createbutton.registerKeyboardAction(this, "CR", KeyStroke.getKeyStroke('\n'), JComponent.WHEN_FOCUSED);
	erasebutton = new JCheckBox(erase);
	erasebutton.registerKeyboardAction(this, "ER", KeyStroke.getKeyStroke('\n'), JComponent.WHEN_FOCUSED);
	scanbutton = new JCheckBox(scan);
	scanbutton.registerKeyboardAction(this, "FS", KeyStroke.getKeyStroke('\n'), JComponent.WHEN_FOCUSED);
	modifybutton = new JCheckBox(modify);
	modifybutton.registerKeyboardAction(this, "MO", KeyStroke.getKeyStroke('\n'), JComponent.WHEN_FOCUSED);
	readbutton = new JCheckBox(read);
	readbutton.registerKeyboardAction(this, "RO", KeyStroke.getKeyStroke('\n'), JComponent.WHEN_FOCUSED);
	writebutton = new JCheckBox(write);
	writebutton.registerKeyboardAction(this, "WR", KeyStroke.getKeyStroke('\n'), JComponent.WHEN_FOCUSED);
	accesscontrolbutton = new JCheckBox(access);
	accesscontrolbutton.registerKeyboardAction(this, "AC", KeyStroke.getKeyStroke('\n'), JComponent.WHEN_FOCUSED);
	supervisorybutton = new JCheckBox(superv);
	supervisorybutton.registerKeyboardAction(this, "SV", KeyStroke.getKeyStroke('\n'), JComponent.WHEN_FOCUSED);
	// The default rights must hold '[' before ']'. For "[RF]" the inner text is "RF", which ticks
	// read and scan; a missing bracket gives -1 and substring throws.
	int startpos = req.rights.indexOf("[");
	int endpos = req.rights.indexOf("]");
	String rights = req.rights.substring(startpos+1,endpos);
// Load the default rights	
	for(int i=0;i<rights.length();i++)
	{
		// Each letter ticks its checkbox, so the rights boxes must exist before this loop runs.
		checkRights(rights.charAt(i));
	}

	JPanel3 = new JPanel();
	JPanel3.add(createbutton);
	JPanel3.add(erasebutton);
	JPanel3.add(scanbutton);
	JPanel3.add(scanbutton);
	JPanel3.add(modifybutton);
	JPanel3.add(readbutton);
	JPanel3.add(writebutton);
	JPanel3.add(accesscontrolbutton);
	JPanel3.add(supervisorybutton);
	JPanel3.setLayout(new FlowLayout(FlowLayout.LEFT));
	JPanel3.setPreferredSize(new Dimension(250,150));
	JPanel3.setBorder(BorderFactory.createTitledBorder(etched,resources.getString("Title"),TitledBorder.CENTER,TitledBorder.DEFAULT_POSITION,new Font("font", Font.PLAIN, 17),Color.red));
	// The rights panel gets gc3's constraints here, but its final position comes from gb1 when it
	// is added to the content pane.
	gb3.setConstraints(JPanel3, gc3);
	
	volumeonstartuplabel = new JLabel(volumeonstartup);
	gc3.gridy = 9;
    gb3.setConstraints(volumeonstartuplabel, gc3);
    JPanel2.add(volumeonstartuplabel);
    volumeonstartupcheck = new JCheckBox();

	volumeonstartupcheck.registerKeyboardAction(this, "Mntstart", KeyStroke.getKeyStroke('\n'), JComponent.WHEN_FOCUSED);
// Set the default checkbox	
	if(req.mountonstartup.equals("1"))
		volumeonstartupcheck.setSelected(true);
	else
	volumeonstartupcheck.setSelected(false);
	gc3.gridx = GridBagConstraints.RELATIVE;
	gb3.setConstraints(volumeonstartupcheck, gc3);
    JPanel2.add(volumeonstartupcheck);
	volumereadonlylabel = new JLabel(volumereadonly);
	gc3.gridy = 10;
    gb3.setConstraints(volumereadonlylabel, gc3);
    JPanel2.add(volumereadonlylabel);
    volumereadonlycheck = new JCheckBox();

	volumereadonlycheck.registerKeyboardAction(this, "MntRO", KeyStroke.getKeyStroke('\n'), JComponent.WHEN_FOCUSED);
// Set the default checkbox
	if(req.readonlyop.equals("1"))
		volumereadonlycheck.setSelected(true);
	else
		volumereadonlycheck.setSelected(false);
	gc3.gridx = GridBagConstraints.RELATIVE;
    gb3.setConstraints(volumereadonlycheck, gc3);
    JPanel2.add(volumereadonlycheck);

	writethroughlabel = new JLabel(writethrough);
	gc3.gridy = 11;
    gb3.setConstraints(writethroughlabel, gc3);
    JPanel2.add(writethroughlabel);
    writethroughcheck = new JCheckBox();
	writethroughcheck.registerKeyboardAction(this, "WriteTh", KeyStroke.getKeyStroke('\n'), JComponent.WHEN_FOCUSED);
// Set the default checkbox
	if(req.writethrough.equals("1"))
		writethroughcheck.setSelected(true);
	else
		writethroughcheck.setSelected(false);
    gc3.gridx = GridBagConstraints.RELATIVE;
    gb3.setConstraints(writethroughcheck, gc3);
    JPanel2.add(writethroughcheck);

    writethroughwhenspacelabel = new JLabel(writethroughwhenspace);

	gc3.gridy = 12;
    gb3.setConstraints(writethroughwhenspacelabel, gc3);
    JPanel2.add(writethroughwhenspacelabel);
 
    writethroughwhenspacetext = new IDText(this,5,5,"",new IDDoc(this,5));
	writethroughwhenspacetext.setBorder(new BevelBorder(BevelBorder.RAISED, Color.black, Color.white));

    writethroughwhenspacetext.setToolTipText(resources.getString("Range:0-1024"));
	writethroughwhenspacetext.setText(req.writethroughmask);
    gc3.gridx = GridBagConstraints.RELATIVE;
    gb3.setConstraints(writethroughwhenspacetext, gc3);
    JPanel2.add(writethroughwhenspacetext);
	JPanel2.setBorder(BorderFactory.createTitledBorder(etched,resources.getString("DefTitle"),TitledBorder.CENTER,TitledBorder.DEFAULT_POSITION,new Font("font", Font.PLAIN, 17),Color.red));

	System.out.println("After writethr");
    noofblockslabel = new JLabel(noofblocks);

	gc3.gridy = 13;
    gb3.setConstraints(noofblockslabel, gc3);
    JPanel2.add(noofblockslabel);

    noofblockstext = new IDText(this,5,5,"",new IDDoc(this,5));
    noofblockstext.setToolTipText(resources.getString("Range:1-256"));
	
	noofblockstext.setBorder(new BevelBorder(BevelBorder.RAISED, Color.black, Color.white));
    noofblockstext.setText(req.numblocks);
    gc3.gridx = GridBagConstraints.RELATIVE;
	
  gb3.setConstraints(noofblockstext, gc3);
    JPanel2.add(noofblockstext);
    
	System.out.println("After blocks");

	// JPanel2 ends here
	
	// Panel with the mount checkbox
	JPanel mountPanel = new JPanel();
	// Only this checkbox decides the mount flag sent on ok; it is not taken from the defaults.
	mountbutton = new JCheckBox(resources.getString("MountVolume"));
	mountbutton.registerKeyboardAction(this, "MountVolume", KeyStroke.getKeyStroke('\n'), JComponent.WHEN_FOCUSED);
	mountPanel.add(mountbutton);

	// Panel with ok, cancel and help
	JPanel JPanel4 = new JPanel();

	 JButton button1 = new JButton(resources.getString("ok"));
	  button1.setBorder(new BevelBorder(BevelBorder.LOWERED, Color.black, Color.white));
	        button1.setPreferredSize(new Dimension(80, 25));
	    button1.setActionCommand("ok");

	
	button1.addActionListener(this);
		
	button1.registerKeyboardAction(this, "ok", KeyStroke.getKeyStroke('\n'), JComponent.WHEN_FOCUSED);
	JPanel4.add(button1);

		
	JButton button2 = new JButton(resources.getString("cancel"));

	 button2.setPreferredSize(new Dimension(80, 25));
	         button2.setBorder(new BevelBorder(BevelBorder.LOWERED, Color.black, Color.white));
	    button2.setActionCommand("cancel");

	
	button2.addActionListener(this);

		
	button2.registerKeyboardAction(this, "cancel", KeyStroke.getKeyStroke('\n'), JComponent.WHEN_FOCUSED);
	JPanel4.add(button2);

	JButton button3 = new JButton(resources.getString("help"));

	 button3.setPreferredSize(new Dimension(80, 25));
	         button3.setBorder(new BevelBorder(BevelBorder.LOWERED, Color.black, Color.white));
	    button3.setActionCommand("help");

	
	button3.addActionListener(this);
	button3.registerKeyboardAction(this, "help", KeyStroke.getKeyStroke('\n'), JComponent.WHEN_FOCUSED);
	JPanel4.add(button3);

	// Panel holding the host panel and the rights panel

	GridBagLayout gbp = new GridBagLayout();

	GridBagConstraints gcp = new GridBagConstraints();

	

	
	JPanel JPP = new JPanel();

	JPP.setLayout(gbp);

	

	gcp.anchor = GridBagConstraints.NORTHWEST;

	gcp.gridwidth = GridBagConstraints.REMAINDER;

	gbp.setConstraints(JPanel1, gcp);

	JPP.add(JPanel1);

	

	gcp.gridwidth = GridBagConstraints.REMAINDER;
	gbp.setConstraints(JPanel3, gcp);

	JPP.add(JPanel3);

	

	GridBagLayout gb1 = new GridBagLayout();

	GridBagConstraints gc1 = new GridBagConstraints();

 

	

	// The content pane stacks the panels in order: host info, rights, defaults, mount checkbox,
	// then the buttons centred.
	getContentPane().setLayout(gb1);

        gc1.anchor = GridBagConstraints.NORTHWEST;

	// RELATIVE width places the host panel immediately before the rights panel, which ends that
	// row with REMAINDER.
	gc1.gridwidth = GridBagConstraints.RELATIVE;

	gb1.setConstraints(JPanel1, gc1);

	getContentPane().add(JPanel1);

	

	gc1.gridwidth = GridBagConstraints.REMAINDER;

	gc1.anchor = GridBagConstraints.CENTER;

	gb1.setConstraints(JPanel3, gc1);

	getContentPane().add(JPanel3);




	gc1.gridwidth = GridBagConstraints.REMAINDER;

	gb1.setConstraints(JPanel2, gc1);

	getContentPane().add(JPanel2);

	

	gc1.gridwidth = GridBagConstraints.REMAINDER;

	gb1.setConstraints(mountPanel, gc1);

	getContentPane().add(mountPanel);

	gc1.gridwidth = GridBagConstraints.REMAINDER;

	gc1.anchor = GridBagConstraints.CENTER;

	gb1.setConstraints(JPanel4, gc1);

	getContentPane().add(JPanel4);





}
/**
 * Instance initializers, so both bundles are loaded before the constructor body calls
 * getResources.
 */
ResourceBundle resources = ResourceBundle.getBundle("com.novell.nfs.nfsadmin.fnfsgateway.NFSGWResources");
ResourceBundle nfsresources = ResourceBundle.getBundle("com.novell.nfs.nfsadmin.NFSErrMessages");


//================
//  Methods
//================

  void getResources()
  {

	 // Each key is looked up in the gateway bundle; a missing key makes getString throw
	 // MissingResourceException and aborts construction.
	 remotehostname = resources.getString("RhostName");
	 remotepath = resources.getString("Rpath");
	 gatewayvolumename = resources.getString("GWVolName");
	 mountstatus =         resources.getString("GWVolName");
	uidforMounting = resources.getString("UID");
	gidforMounting = resources.getString("GID");
	rpcretrycount = resources.getString("RPCcnt");
	rpcpackettimeout = resources.getString("RPCtimeout");
	nfspacketsize = resources.getString("NFSpckt");
	enablenfsserverfilelocking = resources.getString("NFSfilelock");
	accesscontrolmode = resources.getString("Accesscntl");
	rightsofnds = resources.getString("NDSrights");
	netwarevolume = resources.getString("NWVolshadow");
	volumeonstartup = resources.getString("Mntstart");
	volumereadonly = resources.getString("MntRO");
	writethrough = resources.getString("WriteTh");
	writethroughwhenspace = resources.getString("WriteThspace");
	noofblocks = resources.getString("NoBlocks");
	// Mode order fixes the codes: Mode1 is 0 and Mode4 is 3, matching both the default index and
	// getModesToInt.
	modes[0] = resources.getString("Mode1");
	modes[1] = resources.getString("Mode2");
	modes[2] = resources.getString("Mode3");
	modes[3] = resources.getString("Mode4");
	create = resources.getString("CR");
	erase = resources.getString("ER");
	scan = resources.getString("FS");
	modify = resources.getString("MO");
	read = resources.getString("RO");
	write = resources.getString("WR");
	access = resources.getString("AC");
	superv = resources.getString("SV");
}
/**
 * Maps one rights letter to its checkbox. Letters other than F, R, W, M, C, E, A and S are
 * ignored, and a repeated letter just re-ticks the same box.
 */
private void checkRights(char c)
{
	switch(c)
	{
		case 'F':
			scanbutton.setSelected(true);
			break;
		case 'R':
			readbutton.setSelected(true);
			break;
		case 'W':
		  writebutton.setSelected(true);
			break;
		case 'M':
			modifybutton.setSelected(true);
			break;
		case 'C':
			createbutton.setSelected(true);
			break;
		case 'E':
			erasebutton.setSelected(true);
			break;
		case 'A':
			accesscontrolbutton.setSelected(true);
			break;
		case 'S':
			supervisorybutton.setSelected(true);
			break;
	}
}
 /**
  * Reverse of the modes lookup. The third mode name gives "2", and a name matching no mode gives
  * "".
  */
 private String getModesToInt(String str)
{
	String temp = "";
	if(str.equals(modes[0]))
		temp="0";
	if(str.equals(modes[1]))
		temp="1";
	if(str.equals(modes[2]))
		temp = "2";
	if(str.equals(modes[3]))
		temp = "3";
	return temp;
}

/**
 * Builds the bracketed rights string in the fixed order C, E, M, F, R, W, A, S. Read and scan
 * ticked give "[FR]", nothing ticked gives "[]"; checkRights reads the same letters back.
 */
private String putAccessRights()
	{
	
	
	String temp = "[";
	if(createbutton.isSelected())
		temp += "C";
	if(erasebutton.isSelected())
		temp += "E";
	if(modifybutton.isSelected())
		temp += "M";
	if(scanbutton.isSelected())
		temp += "F";
	if(readbutton.isSelected())
		temp += "R";
	if(writebutton.isSelected())
		temp += "W";
	if(accesscontrolbutton.isSelected())
		temp += "A";
	if(supervisorybutton.isSelected())
		temp += "S";
	temp += "]";
	return temp;
  }


	
	
//================
//  Action Handling
//================

	public void actionPerformed(ActionEvent e)
	{
		 String temp = e.getActionCommand();
		 // Checkbox events here come from the Enter key actions registered on them, so the box is
		 // toggled by hand; mouse clicks toggle it through Swing as usual.
		 if (e.getSource() instanceof JCheckBox)
		   {
			  
			JCheckBox cb = (JCheckBox)e.getSource();
		    cb.setSelected(!(cb.isSelected()));
		   }
		  
		  
                if(e.getActionCommand().equals("help"))
		{
			String helpPath = NFS.shellPublic.getHelpPath("Novell_NFSAdmin");
			NFS.shellPublic.launchHelp(helpPath + NFSAdminMain.HelpGWAddVolume);
		}
		if(temp.equals("hosts"))
		{
			 // Temporary owner frame for the modal browser. The constructor blocks until the
			 // browser closes, so the frame can be disposed right after.
			 JFrame owner = new JFrame();
			 new HostsDialog(this,owner,true,this);
			 owner.dispose();
		    
		}
		if(temp.equals("ok"))
		{
			String RemoteHost = remotehostnametext.getText();
			String RemotePath = remotepathtext.getText();
			String UnixVolume = gatewayvolumenametext.getText();
                              
			System.out.println("HostName"+RemoteHost);
			try{
                  // Host, path and volume name must all be non-empty; otherwise an error is shown
                  // and the dialog stays open for correction.
                  if(RemoteHost.equals("") || RemotePath.equals("") || UnixVolume.equals(""))
					{
						JOptionPane.showMessageDialog(NFS.shellPublic.getShellFrame(),resources.getString("AddVolumeError"),nfsresources.getString("NFSAdmin-Message"),JOptionPane.ERROR_MESSAGE);
						return;
					}
	// This asks the gateway for the current volume list, so it can throw and land in the catch
	// blocks below.
	if(isDuplicate(UnixVolume))
	{
		JOptionPane.showMessageDialog(NFS.shellPublic.getShellFrame(),resources.getString("DuplicateVolume"),nfsresources.getString("NFSAdmin-Message"),JOptionPane.ERROR_MESSAGE);
		return;

	}
	String UID = uidforMountingtext.getText();
	String GID = gidforMountingtext.getText();
	String RPCRetry = rpcretrycounttext.getText();
	String TimeOut = rpcpackettimeouttext.getText();
	String PacketSize = nfspacketsizetext.getText();
	
	
	
	// Flag strings default to "0" and become "1" only for ticked checkboxes.
	String ServerLocking = "0";
	String Accesscontrol = (String)accesscontrolmodelist.getSelectedItem();
	// Converts the displayed mode name to its index string, for example the second mode to "1".
	Accesscontrol = getModesToInt(Accesscontrol);
	String AccessRights = putAccessRights();
	// May be null when the NetWare volume list was empty.
	String volume = (String)netwarevolumelist.getSelectedItem();
	String MountonStartup = "0";
	String ReadOnly = "0";
	String WriteThrough = "0";
	String WriteThroughMask = writethroughwhenspacetext.getText();
	String NoOfBlocks =noofblockstext.getText();
    String mount = "0";
	if(mountbutton.isSelected())
		mount = "1";
	if(enablenfsserverfilelockingcheck.isSelected())
		ServerLocking = "1";
	if(volumeonstartupcheck.isSelected())
		MountonStartup = "1";
	if(volumereadonlycheck.isSelected())
		ReadOnly = "1";
	if(writethroughcheck.isSelected())
		WriteThrough = "1";

		// Numeric fields are sent as typed text, digits only but unchecked against the tooltip
		// ranges, and may be empty.
		addvol.addVolumeInfo(RemoteHost,RemotePath,UnixVolume,mount,UID,GID,RPCRetry,TimeOut,PacketSize,
				ServerLocking,Accesscontrol,AccessRights,volume,MountonStartup,ReadOnly,WriteThrough,WriteThroughMask,NoOfBlocks);
		// After a successful add the shell view is refreshed so the new volume appears before this
		// dialog closes.
		NFS.shellPublic.refreshCurrentView();
	dispose();

	}
catch(PermanentSocketException pe)
{
 // A socket failure closes the dialog without a message.
 dispose();
}
catch(GateWayException ge)
{
             // Gateway errors show their message and leave the dialog open with its inputs intact.
             JOptionPane.showMessageDialog(NFS.shellPublic.getShellFrame(),ge.ErrMessage,nfsresources.getString("NFSAdmin-Message"),JOptionPane.ERROR_MESSAGE);
		}
		
			// Once ok has been handled, the cancel check is skipped.
			return;

		  }
if(e.getActionCommand().equals("cancel"))
	{
		dispose();
	}
	
}
	

/**
 * Fetches the gateway's current volumes and compares names ignoring case, so "vol1" counts as a
 * duplicate of "VOL1". Returns false for an empty list.
 */
private boolean isDuplicate(String str) throws PermanentSocketException, GateWayException
{
	boolean flag = false;
	GateWayRequests req = new GateWayRequests();
	req.getListOfVolumes();
	for(int i=0;i<req.volumelist.length;i++)
	{
		if(req.volumelist[i].toUpperCase().equals(str.toUpperCase()))
		{
			flag = true;break;
			
		}
	}
	return flag;
}


	}

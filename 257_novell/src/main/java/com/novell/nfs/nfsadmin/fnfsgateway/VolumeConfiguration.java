/*
 * Shows one gateway volume's settings in an editable dialog and writes the edited values back to
 * the gateway. The constructor loads the label text from a resource bundle through getResources,
 * fetches the volume's settings and the list of NetWare volumes into a GateWayRequests object,
 * then builds the host, rights, defaults and button panels and shows them. The rights string, such
 * as "[CRW]", is read into independent radio buttons by checkRights and rebuilt by
 * putAccessRights. The access-mode name is turned back into its numeric code by getModesToInt. On
 * OK, actionPerformed sends every field to putVolumeConfiguration and then mounts or dismounts the
 * volume. IDDoc restricts the numeric fields to digits and a maximum length.
 */
package com.novell.nfs.nfsadmin.fnfsgateway;

import com.novell.nfs.nfsadmin.NFS;
import com.novell.nfs.nfsadmin.NFSAdminMain;
import com.novell.nfs.nfsadmin.PermanentSocketException;
import com.novell.nfs.nfsadmin.ResourcesIfc;
import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.JTextComponent;
import javax.swing.text.PlainDocument;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

/**
 * Acts as its own listener for every button, checkbox, combo box and Enter-key binding, so
 * actionPerformed tells events apart by their source type and action command.
 */
public class VolumeConfiguration extends JDialog implements ActionListener, ResourcesIfc {

	/**
	 * Label and caption text filled from the resource bundle by getResources, which the
	 * constructor calls before any label is built.
	 */
	private String remotehostname, remotepath, gatewayvolumename, mountstatus, uidforMounting, gidforMounting;
	private String rpcretrycount, rpcpackettimeout, nfspacketsize, enablenfsserverfilelocking, accesscontrolmode;
	private String rightsofnds, netwarevolume, volumeonstartup, volumereadonly, writethrough, writethroughwhenspace, noofblocks;
	private String create,erase, scan, modify, read, write, access, superv;

	/**
	 * One toggle per rights letter. No ButtonGroup joins them, so any mix can be selected, which
	 * is what the rights string needs.
	 */
	JRadioButton createbutton, erasebutton, modifybutton, scanbutton, readbutton, writebutton, accesscontrolbutton, supervisorybutton;

	JLabel remotehostnamelabel, remotepathlabel, gatewayvolumenamelabel, mountstatuslabel;
	private JLabel uidforMountinglabel, gidforMountinglabel, rpcretrycountlabel,rpcpackettimeoutlabel, nfspacketsizelabel, enablenfsserverfilelockinglabel, accesscontrolmodelabel;
	private JLabel netwarevolumelabel, rightsofndslabel, volumeonstartuplabel, volumereadonlylabel, writethroughlabel, writethroughwhenspacelabel, noofblockslabel;
	JTextField remotehostnametext, remotepathtext, gatewayvolumenametext, uidforMountingtext, gidforMountingtext, rpcretrycounttext, rpcpackettimeouttext, nfspacketsizetext;
	JCheckBox enablenfsserverfilelockingcheck;
	JComboBox accesscontrolmodelist, netwarevolumelist, rightsofndslist;
	JCheckBox volumeonstartupcheck, volumereadonlycheck, writethroughcheck;
	JTextField writethroughwhenspacetext;
	JTextField noofblockstext;
	JCheckBox mountstatuscheck;

	/**
	 * Display names of the access-control modes. Each name's index is the numeric code the gateway
	 * uses, so index 0 stands for mode "0" and index 3 for mode "3".
	 */
	String[] modes = new String[4];
	/**
	 * Holds the values fetched for this volume, and is also the object used to send the edited
	 * values back and to mount or dismount.
	 */
	GateWayRequests defaultvolume;

    /**
     * Builds the whole dialog and shows it before returning. Nothing is shown until every panel
     * has been added, and nothing at all when the settings cannot be fetched.
     */
    public VolumeConfiguration(String volumename) {
	    // Must run before any label is created, because the labels read these strings. The bundle
	    // fields it reads are set by field initializers, which run before this constructor body
	    // even though they are declared further down.
	    getResources();
        Border etchedBorder = BorderFactory.createEtchedBorder();
        defaultvolume = new GateWayRequests();    

        try {
        	// Both fetches must succeed before the form is built, because every field below is
        	// filled from what they load into defaultvolume.
        	defaultvolume.getVolumeConfiguration(volumename);
        	defaultvolume.getListOfNWVolumes();
        }
        catch (PermanentSocketException psex) {
        	// A socket failure closes the dialog quietly, and returning here means no component is
        	// ever built or shown.
        	dispose();
        	return;
	    }
        catch ( GateWayException gex ) {
				JOptionPane.showMessageDialog( NFS.shellPublic.getShellFrame(),  gex.ErrMessage, nfsresources.getString("NFSAdmin-Message"), JOptionPane.ERROR_MESSAGE );
				dispose();
				return;
        }
        

        JPanel hostPanel = new JPanel();
        GridBagLayout hostLayout = new GridBagLayout();
        GridBagConstraints hostConstraints = new GridBagConstraints();
        hostPanel.setLayout(hostLayout);
        hostConstraints.anchor = GridBagConstraints.NORTHWEST;
        // Each row pairs a RELATIVE label with a REMAINDER field, so the field ends the row and
        // the next label starts a new one.
        hostConstraints.gridwidth = GridBagConstraints.RELATIVE;
        hostConstraints.insets = new Insets(3 ,3 , 3 , 3);
        
        remotehostnamelabel = new JLabel(remotehostname);
        hostLayout.setConstraints(remotehostnamelabel, hostConstraints);
        hostPanel.add(remotehostnamelabel);

        remotehostnametext = new JTextField(10);
        remotehostnametext.setText(defaultvolume.remotehost);
        hostConstraints.gridwidth = GridBagConstraints.REMAINDER;
        hostLayout.setConstraints(remotehostnametext, hostConstraints);
        remotehostnametext.setBorder(new BevelBorder(BevelBorder.RAISED, Color.black, Color.white));
        hostPanel.add(remotehostnametext);
        // The host, path and volume-name fields are read-only, so OK sends back exactly the
        // fetched values for them.
        remotehostnametext.setEditable(false);

        hostConstraints.gridwidth = GridBagConstraints.RELATIVE;
        remotepathlabel = new JLabel(remotepath);
        hostLayout.setConstraints(remotepathlabel, hostConstraints);
        hostPanel.add(remotepathlabel);

        remotepathtext = new JTextField(10);
        remotepathtext.setBorder(new BevelBorder(BevelBorder.RAISED, Color.black, Color.white));
        remotepathtext.setText(defaultvolume.remotepath);
        hostConstraints.gridwidth = GridBagConstraints.REMAINDER;
        remotepathtext.setEditable(false);
        hostLayout.setConstraints(remotepathtext, hostConstraints);
        hostPanel.add(remotepathtext);

        hostConstraints.gridwidth = GridBagConstraints.RELATIVE;
        gatewayvolumenamelabel = new JLabel(gatewayvolumename);
        hostLayout.setConstraints(gatewayvolumenamelabel, hostConstraints);
        hostPanel.add(gatewayvolumenamelabel);

        gatewayvolumenametext = new JTextField(10);
        gatewayvolumenametext.setBorder( new BevelBorder(BevelBorder.RAISED, Color.black, Color.white));
        gatewayvolumenametext.setText(defaultvolume.volumename);
        hostConstraints.gridwidth = GridBagConstraints.REMAINDER;
        hostLayout.setConstraints(gatewayvolumenametext, hostConstraints);
        hostPanel.add(gatewayvolumenametext);    
        gatewayvolumenametext.setEditable(false);    
        
        // The TitledBorder justification 2 is CENTER and position 0 is the default position. The
        // same style is used for every panel title.
        hostPanel.setBorder(BorderFactory.createTitledBorder(etchedBorder, resources.getString("HostInfo"), 2, 0, new Font("font", Font.PLAIN, 17), Color.red));

        JPanel defaultsPanel = new JPanel();
        GridBagLayout defaultsLayout = new GridBagLayout();
        GridBagConstraints defaultsConstraints = new GridBagConstraints();
        defaultsPanel.setLayout(defaultsLayout);
        defaultsConstraints.fill = GridBagConstraints.BOTH;
        defaultsConstraints.anchor = GridBagConstraints.WEST;
        defaultsConstraints.weightx = 1.0;
        defaultsConstraints.weighty = 1.0;
        // Only the first label gets an explicit column. Later rows set gridy and keep gridx
        // RELATIVE, and GridBagLayout then places a component just after the last one in that row.
        // On a new row that is column 0, so labels land in column 0 and values in column 1.
        defaultsConstraints.gridx = 0;
        defaultsConstraints.gridy = 0;
        defaultsConstraints.fill = GridBagConstraints.NONE;
        defaultsConstraints.insets = new Insets(1 , 1, 1, 1);
        
        mountstatuslabel = new JLabel(mountstatus);
        defaultsLayout.setConstraints(mountstatuslabel, defaultsConstraints);
        defaultsPanel.add(mountstatuslabel);	

        mountstatuscheck = new JCheckBox();
        // Enter on the focused checkbox sends an ActionEvent whose source is the checkbox. No
        // addActionListener is attached, so in actionPerformed this path is the only one that
        // flips it.
        mountstatuscheck.registerKeyboardAction(this,"MountStat",KeyStroke.getKeyStroke('\n'),JComponent.WHEN_FOCUSED);
        defaultsConstraints.gridx = GridBagConstraints.RELATIVE;
		// Only the exact string "1" selects the box, and any other value leaves it cleared. The
		// same rule is used for every flag fetched below.
		if(defaultvolume.mountstatus.equals("1")){
			mountstatuscheck.setSelected(true);
		}
		else {
			mountstatuscheck.setSelected(false);
		}
        defaultsLayout.setConstraints(mountstatuscheck,defaultsConstraints);
        defaultsPanel.add(mountstatuscheck);


        defaultsConstraints.gridy = 1;
        uidforMountinglabel = new JLabel(uidforMounting);
        defaultsLayout.setConstraints(uidforMountinglabel, defaultsConstraints);
        defaultsPanel.add(uidforMountinglabel);

		// Each numeric field gets its own IDDoc that allows at most five digits. A document
		// belongs to one text component, so a new one is created per field.
		IDDoc uiddoc = new IDDoc(this, 5);
        uidforMountingtext = new IDText (this, 5,5, "", uiddoc);
        uidforMountingtext.setBorder(new BevelBorder(BevelBorder.RAISED, Color.black, Color.white));
        // setText goes through IDDoc.insertString. A fetched value longer than five characters is
        // refused whole and leaves the field empty, and any non-digits in it are dropped.
        uidforMountingtext.setText(defaultvolume.uid);
        // The tooltip only displays the range text. IDDoc checks nothing but digits and length, so
        // values outside the range are sent as typed.
        uidforMountingtext.setToolTipText(resources.getString("Range:0"));
        defaultsConstraints.gridx = GridBagConstraints.RELATIVE;
        defaultsLayout.setConstraints(uidforMountingtext, defaultsConstraints);
        defaultsPanel.add(uidforMountingtext);


        gidforMountinglabel = new JLabel(gidforMounting);
        defaultsConstraints.gridy = 2;
        defaultsLayout.setConstraints(gidforMountinglabel, defaultsConstraints);
        defaultsPanel.add(gidforMountinglabel);

		IDDoc giddoc = new IDDoc(this, 5);
        gidforMountingtext = new IDText (this, 5,5, "", giddoc);
        gidforMountingtext.setBorder(new BevelBorder(BevelBorder.RAISED, Color.black, Color.white));
        gidforMountingtext.setText(defaultvolume.gid);
        gidforMountingtext.setToolTipText(resources.getString("Range:0"));
        defaultsConstraints.gridx = GridBagConstraints.RELATIVE;
        defaultsLayout.setConstraints(gidforMountingtext, defaultsConstraints);
        defaultsPanel.add(gidforMountingtext);

        rpcretrycountlabel = new JLabel(rpcretrycount);
        defaultsConstraints.gridy = 3;
        defaultsLayout.setConstraints(rpcretrycountlabel, defaultsConstraints);
        defaultsPanel.add(rpcretrycountlabel);

		IDDoc rpccntdoc = new IDDoc(this, 5);
        rpcretrycounttext = new IDText (this, 5,5, "", rpccntdoc);
        rpcretrycounttext.setToolTipText(resources.getString("Range:0-10"));
        rpcretrycounttext.setBorder(new BevelBorder(BevelBorder.RAISED, Color.black, Color.white));
        rpcretrycounttext.setText(defaultvolume.rpcretry);
        defaultsConstraints.gridx = GridBagConstraints.RELATIVE;
        defaultsLayout.setConstraints(rpcretrycounttext, defaultsConstraints);
        defaultsPanel.add(rpcretrycounttext);


        rpcpackettimeoutlabel = new JLabel(rpcpackettimeout);
        defaultsConstraints.gridy = 4;
        defaultsLayout.setConstraints(rpcpackettimeoutlabel, defaultsConstraints);
        defaultsPanel.add(rpcpackettimeoutlabel);

		IDDoc rpctimeoutdoc = new IDDoc(this, 5);
        rpcpackettimeouttext = new IDText (this, 5,5, "", rpctimeoutdoc);
        rpcpackettimeouttext.setToolTipText(resources.getString("Range:1-120"));
        rpcpackettimeouttext.setBorder(new BevelBorder(BevelBorder.RAISED, Color.black, Color.white));
        rpcpackettimeouttext.setText(defaultvolume.timeout);
        defaultsConstraints.gridx = GridBagConstraints.RELATIVE;
        defaultsLayout.setConstraints(rpcpackettimeouttext, defaultsConstraints);
        defaultsPanel.add(rpcpackettimeouttext);

        nfspacketsizelabel = new JLabel(nfspacketsize);
        defaultsConstraints.gridy = 5;
        defaultsLayout.setConstraints(nfspacketsizelabel, defaultsConstraints);
        defaultsPanel.add(nfspacketsizelabel);

		IDDoc nfstimeoutdoc = new IDDoc(this, 5);
        nfspacketsizetext = new IDText (this, 5, 5, "", nfstimeoutdoc);
        nfspacketsizetext.setToolTipText(resources.getString("Range:512-8192"));
        nfspacketsizetext.setBorder(new BevelBorder(BevelBorder.RAISED, Color.black, Color.white));
        nfspacketsizetext.setText(defaultvolume.packetsize);
        defaultsConstraints.gridx = GridBagConstraints.RELATIVE;
        defaultsLayout.setConstraints(nfspacketsizetext, defaultsConstraints);
        defaultsPanel.add(nfspacketsizetext);


        enablenfsserverfilelockinglabel = new JLabel(enablenfsserverfilelocking);
        defaultsConstraints.gridy = 6;
        defaultsLayout.setConstraints(enablenfsserverfilelockinglabel, defaultsConstraints);
        defaultsPanel.add(enablenfsserverfilelockinglabel);

        enablenfsserverfilelockingcheck = new JCheckBox();
        enablenfsserverfilelockingcheck.registerKeyboardAction(this,"NFSfilelock",KeyStroke.getKeyStroke('\n'),JComponent.WHEN_FOCUSED);
        defaultsConstraints.gridx = GridBagConstraints.RELATIVE;
		if(defaultvolume.serverlock.equals("1")){
			enablenfsserverfilelockingcheck.setSelected(true);
		}
		else {
			enablenfsserverfilelockingcheck.setSelected(false);
		}
        defaultsLayout.setConstraints(enablenfsserverfilelockingcheck, defaultsConstraints);
        defaultsPanel.add(enablenfsserverfilelockingcheck);
		
		
        accesscontrolmodelabel = new JLabel(accesscontrolmode);
        defaultsConstraints.gridy = 7;
        defaultsLayout.setConstraints(accesscontrolmodelabel, defaultsConstraints);
        defaultsPanel.add(accesscontrolmodelabel);

        accesscontrolmodelist = new JComboBox();
		int i, modevalue;
		// The fetched mode must parse as an integer from 0 to 3. Non-numeric text throws
		// NumberFormatException, and other numbers make modes[modevalue] go out of bounds.
		modevalue = Integer.valueOf(defaultvolume.accesscontrol).intValue();
        // Items are added in index order, so a mode's list position matches its numeric code,
        // which getModesToInt relies on when mapping back.
        for ( i = 0; i <= 3; i++ ) accesscontrolmodelist.addItem(modes[i] );
		accesscontrolmodelist.setSelectedItem(modes[modevalue]);

        accesscontrolmodelist.setPreferredSize(new Dimension(100, 25));
		accesscontrolmodelist.addActionListener(this);
        defaultsConstraints.gridx = GridBagConstraints.RELATIVE;
        defaultsLayout.setConstraints(accesscontrolmodelist, defaultsConstraints);
        defaultsPanel.add(accesscontrolmodelist);


        netwarevolumelabel = new JLabel(netwarevolume);
        defaultsConstraints.gridy = 8;
        defaultsLayout.setConstraints(netwarevolumelabel, defaultsConstraints);
        defaultsPanel.add(netwarevolumelabel);	

        netwarevolumelist = new JComboBox();
		int nwslist;
		// Only the first noOfNWVolumes entries of NWVolumes are offered.
		for(nwslist = 0; nwslist < defaultvolume.noOfNWVolumes; nwslist++){
        	netwarevolumelist.addItem(defaultvolume.NWVolumes[nwslist]);
		}
		// If the stored shadow-file volume is not in the list, this non-editable combo box keeps
		// its current selection, which is the first volume added.
		netwarevolumelist.setSelectedItem(defaultvolume.volumeshadowfiles);
		
        netwarevolumelist.setPreferredSize(new Dimension(100, 25));
        defaultsConstraints.gridx = GridBagConstraints.RELATIVE;
        defaultsLayout.setConstraints(netwarevolumelist, defaultsConstraints);
        defaultsPanel.add(netwarevolumelist);



        defaultsConstraints.gridy = 9;
        createbutton = new JRadioButton(create);
        // The Enter binding's command is a short code such as "CR", not the button's action
        // command, which is its label. actionPerformed uses that difference to flip the button
        // only on Enter.
        createbutton.registerKeyboardAction(this,"CR",KeyStroke.getKeyStroke('\n'),JComponent.WHEN_FOCUSED);
        createbutton.setMnemonic('c');
        createbutton.setActionCommand(create);

        

		
        erasebutton = new JRadioButton(erase);
        erasebutton.registerKeyboardAction(this,"ER",KeyStroke.getKeyStroke('\n'),JComponent.WHEN_FOCUSED);
        erasebutton.setMnemonic('e');
        erasebutton.setActionCommand(erase);
        
 
        scanbutton = new JRadioButton(scan);
        scanbutton.registerKeyboardAction(this,"FS",KeyStroke.getKeyStroke('\n'),JComponent.WHEN_FOCUSED);
        scanbutton.setMnemonic('s');
        scanbutton.setActionCommand(scan);

       
        modifybutton = new JRadioButton(modify);
        modifybutton.registerKeyboardAction(this,"MO",KeyStroke.getKeyStroke('\n'),JComponent.WHEN_FOCUSED);
        modifybutton.setMnemonic('m');
        modifybutton.setActionCommand(modify);
        
        accesscontrolbutton = new JRadioButton(access);
        accesscontrolbutton.registerKeyboardAction(this,"AC",KeyStroke.getKeyStroke('\n'),JComponent.WHEN_FOCUSED);
        accesscontrolbutton.setMnemonic('a');
        accesscontrolbutton.setActionCommand(access);
		
		readbutton = new JRadioButton(read);
		readbutton.registerKeyboardAction(this,"RO",KeyStroke.getKeyStroke('\n'),JComponent.WHEN_FOCUSED);
		readbutton.setMnemonic('r');
		readbutton.setActionCommand(read);
  
        writebutton = new JRadioButton(write);
        writebutton.registerKeyboardAction(this,"WR",KeyStroke.getKeyStroke('\n'),JComponent.WHEN_FOCUSED);
        writebutton.setMnemonic('w');
        writebutton.setActionCommand(write);
       
        supervisorybutton = new JRadioButton(superv);
        supervisorybutton.registerKeyboardAction(this,"SV",KeyStroke.getKeyStroke('\n'),JComponent.WHEN_FOCUSED);
        supervisorybutton.setMnemonic('s');
        supervisorybutton.setActionCommand(superv);

	int openbrac , closebrac;
		// The fetched rights must contain "[" before "]". Only the letters between the first of
		// each are read, so "[CRW]" gives "CRW" and selects create, read and write. If either
		// bracket is missing, substring gets a negative index and throws.
		openbrac = defaultvolume.rights.indexOf("[");
		closebrac = defaultvolume.rights.indexOf("]");
		String str = defaultvolume.rights.substring(openbrac+1, closebrac);

		for(i = 0; i < str.length(); i++){
			checkRights(str.charAt(i));
		}

        // Mouse clicks reach actionPerformed through these listeners after the button has already
        // toggled itself.
        createbutton.addActionListener(this);
        erasebutton.addActionListener(this);
        scanbutton.addActionListener(this);
        modifybutton.addActionListener(this);
        readbutton.addActionListener(this);
        writebutton.addActionListener(this);
        accesscontrolbutton.addActionListener(this);
        supervisorybutton.addActionListener(this);
        

		JPanel rightsJPanel = new JPanel();
        rightsJPanel.add(createbutton);
        rightsJPanel.add(erasebutton);
        rightsJPanel.add(scanbutton);
		rightsJPanel.add(scanbutton);
        rightsJPanel.add(modifybutton);
		rightsJPanel.add(readbutton);
        rightsJPanel.add(writebutton);
        rightsJPanel.add(accesscontrolbutton);
        rightsJPanel.add(supervisorybutton);

        FlowLayout flow = new FlowLayout(FlowLayout.LEFT);
        rightsJPanel.setLayout(flow);
        flow.setHgap(2);
        flow.setVgap(2);
		// The fixed preferred width makes the left-aligned FlowLayout wrap the eight buttons over
		// several lines inside the titled box.
		rightsJPanel.setPreferredSize(new Dimension(250,150));
      	rightsJPanel.setBorder(BorderFactory.createTitledBorder(etchedBorder, resources.getString("Title"),2,0, new Font("font",Font.PLAIN,17), Color.red));
        
		volumeonstartuplabel = new JLabel(volumeonstartup);
        // Row 9 is free in this panel because the rights buttons above were placed in
        // rightsJPanel, not in defaultsPanel.
        defaultsConstraints.gridy = 9;
        defaultsLayout.setConstraints(volumeonstartuplabel, defaultsConstraints);
        defaultsPanel.add(volumeonstartuplabel);
		
		volumeonstartupcheck  = new JCheckBox();
		volumeonstartupcheck.registerKeyboardAction(this, "Mntstart",KeyStroke.getKeyStroke('\n'), JComponent.WHEN_FOCUSED);


		if(defaultvolume.mountonstartup.equals("1")){
			volumeonstartupcheck.setSelected(true);
		}
		else {
			volumeonstartupcheck.setSelected(false);
		}
		
        defaultsConstraints.gridx = defaultsConstraints.RELATIVE;
        defaultsLayout.setConstraints(volumeonstartupcheck, defaultsConstraints);
        defaultsPanel.add(volumeonstartupcheck);
		

		volumereadonlylabel = new JLabel(volumereadonly);
		defaultsConstraints.gridy = 10;
        defaultsLayout.setConstraints(volumereadonlylabel, defaultsConstraints);
        defaultsPanel.add(volumereadonlylabel);
		
		volumereadonlycheck  = new JCheckBox();
		volumereadonlycheck.registerKeyboardAction(this, "MntRO",KeyStroke.getKeyStroke('\n'), JComponent.WHEN_FOCUSED);
		if(defaultvolume.readonlyop.equals("1")){
			volumereadonlycheck.setSelected(true);
		}
		else {
			volumereadonlycheck.setSelected(false);
		}
        defaultsConstraints.gridx = defaultsConstraints.RELATIVE;
        defaultsLayout.setConstraints(volumereadonlycheck, defaultsConstraints);
        defaultsPanel.add(volumereadonlycheck);


        writethroughlabel = new JLabel(writethrough);
        defaultsConstraints.gridy = 11;
        defaultsLayout.setConstraints(writethroughlabel, defaultsConstraints);
        defaultsPanel.add(writethroughlabel);

		writethroughcheck = new JCheckBox();
		writethroughcheck.registerKeyboardAction(this, "WriteTh",KeyStroke.getKeyStroke('\n'), JComponent.WHEN_FOCUSED);
		if(defaultvolume.writethrough.equals("1")){
			writethroughcheck.setSelected(true);
		}
		else {
			writethroughcheck.setSelected(false);
		}
        defaultsConstraints.gridx = defaultsConstraints.RELATIVE;
        defaultsLayout.setConstraints(writethroughcheck, defaultsConstraints);
        defaultsPanel.add(writethroughcheck);


        writethroughwhenspacelabel = new JLabel(writethroughwhenspace);
        defaultsConstraints.gridy = 12;
        defaultsLayout.setConstraints(writethroughwhenspacelabel, defaultsConstraints);
        defaultsPanel.add(writethroughwhenspacelabel);

		IDDoc writtenhroughdoc = new IDDoc(this, 5);
        writethroughwhenspacetext = new IDText(this, 5, 5,"",writtenhroughdoc);
        writethroughwhenspacetext.setToolTipText(resources.getString("Range:0-1024"));
        writethroughwhenspacetext.setBorder(new BevelBorder(BevelBorder.RAISED, Color.black, Color.white));
        writethroughwhenspacetext.setText(defaultvolume.writethroughmask);
        defaultsConstraints.gridx = defaultsConstraints.RELATIVE;
        defaultsLayout.setConstraints(writethroughwhenspacetext, defaultsConstraints);
        defaultsPanel.add(writethroughwhenspacetext);

        noofblockslabel = new JLabel(noofblocks);
        defaultsConstraints.gridy = 13;
        defaultsLayout.setConstraints(noofblockslabel, defaultsConstraints);
        defaultsPanel.add(noofblockslabel);

		IDDoc blockstimedoc = new IDDoc(this, 5);
        noofblockstext = new IDText (this, 5, 5, "", blockstimedoc);
        noofblockstext.setToolTipText(resources.getString("Range:1-256"));
        noofblockstext.setBorder(new BevelBorder(BevelBorder.RAISED, Color.black, Color.white));
        noofblockstext.setText(defaultvolume.numblocks);
        defaultsConstraints.gridx = defaultsConstraints.RELATIVE;
        defaultsLayout.setConstraints(noofblockstext, defaultsConstraints);
        defaultsPanel.add(noofblockstext);

        defaultsPanel.setBorder(BorderFactory.createTitledBorder(etchedBorder, resources.getString("DefTitle"),2,0, new Font("font",Font.PLAIN,17), Color.red));
        

        JPanel buttonPanel = new JPanel();
        JButton okbutton = new JButton(resources.getString("ok"));
        okbutton.setBorder(new BevelBorder(BevelBorder.LOWERED, Color.black, Color.white));
        okbutton.setPreferredSize(new Dimension(80, 25));
        okbutton.setActionCommand("ok");

		okbutton.addActionListener(this);
        // Enter on a focused OK, Cancel or Help button sends the same command as a click, so both
        // routes share one branch in actionPerformed.
        okbutton.registerKeyboardAction(this, "ok",KeyStroke.getKeyStroke('\n'), JComponent.WHEN_FOCUSED);



        JButton cancelbutton = new JButton(resources.getString("cancel"));
        cancelbutton.setPreferredSize(new Dimension(80, 25));
        cancelbutton.setBorder( new BevelBorder(BevelBorder.LOWERED, Color.black, Color.white));
        cancelbutton.setActionCommand("cancel");
		cancelbutton.addActionListener( this );
        cancelbutton.registerKeyboardAction(this, "cancel",KeyStroke.getKeyStroke('\n'), JComponent.WHEN_FOCUSED);


        JButton helpbutton = new JButton(resources.getString("help"));
        helpbutton.setPreferredSize(new Dimension(80, 25));
        helpbutton.setBorder(new BevelBorder(BevelBorder.LOWERED, Color.black, Color.white));
        helpbutton.setActionCommand("help");
		helpbutton.addActionListener(this);
        helpbutton.registerKeyboardAction(this, "help",KeyStroke.getKeyStroke('\n'), JComponent.WHEN_FOCUSED);

		buttonPanel.add(okbutton);
		buttonPanel.add(cancelbutton);
		buttonPanel.add(helpbutton);
		
        GridBagLayout mainLayout = new GridBagLayout();
        GridBagConstraints mainConstraints = new GridBagConstraints();
        // The host panel takes RELATIVE and the rights panel REMAINDER, so those two share the
        // first row. The defaults and button panels each fill a row of their own below.
        mainConstraints.gridwidth = GridBagConstraints.RELATIVE;
        getContentPane().setLayout(mainLayout);

        mainConstraints.gridwidth = GridBagConstraints.RELATIVE;
        mainLayout.setConstraints(hostPanel, mainConstraints);
		getContentPane().add(hostPanel);

        mainConstraints.gridwidth = GridBagConstraints.REMAINDER;
        mainLayout.setConstraints(rightsJPanel, mainConstraints);
		getContentPane().add(rightsJPanel);

        mainConstraints.gridwidth = GridBagConstraints.REMAINDER;
        mainLayout.setConstraints(defaultsPanel, mainConstraints);
		getContentPane().add(defaultsPanel);

        mainConstraints.gridwidth = GridBagConstraints.REMAINDER;
        mainLayout.setConstraints(buttonPanel, mainConstraints);        
        getContentPane().add(buttonPanel);
        
        // Uses a fixed screen position rather than one relative to the shell frame.
        setLocation(250, 200);
        setTitle (resources.getString("VolumeConfig"));

        
        this.pack();
        // The dialog is created with no owner or modality, so it is modeless. The constructor
        // returns as soon as the dialog is shown, and the rest of the work happens in
        // actionPerformed.
        this.show();
    }

	
	/**
	 * Both getBundle calls throw MissingResourceException if the bundle cannot be found, which
	 * aborts construction before anything is built.
	 */
	ResourceBundle resources = ResourceBundle.getBundle("com.novell.nfs.nfsadmin.fnfsgateway.NFSGWResources");
	ResourceBundle nfsresources = ResourceBundle.getBundle( "com.novell.nfs.nfsadmin.NFSErrMessages" );
	
	/**
	 * Each lookup throws MissingResourceException if its key is absent. The mode and rights
	 * captions must also be set here, because the constructor's combo box and radio buttons read
	 * them.
	 */
	void getResources() {
		remotehostname = resources.getString("RhostName");
		remotepath = resources.getString("Rpath");
		gatewayvolumename = resources.getString("GWVolName");
		mountstatus  = resources.getString("MountStat");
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
	 * Selects the button for one rights letter. Letters other than C, E, F, M, R, W, A and S are
	 * ignored, and nothing is ever deselected, so buttons start cleared and only listed letters
	 * turn them on.
	 */
	private void checkRights(char rightsvalue){
		
		switch(rightsvalue){
			case 'C':{
				createbutton.setSelected(true);
				break;
			}
			case 'E':{
				erasebutton.setSelected(true);
				break;
			}
			case 'F':{
				scanbutton.setSelected(true);
				break;
			}
			case 'M':{
				modifybutton.setSelected(true);
				break;
			}
			case 'R':{
				readbutton.setSelected(true);
				break;
			}
			case 'W':{
				writebutton.setSelected(true);
				break;
			}
			case 'A':{
				accesscontrolbutton.setSelected(true);
				break;
			}
			case 'S':{
				supervisorybutton.setSelected(true);
				break;
			}			
		
		
		}//switch
	}//checkRights
	
	/**
	 * Reverses the modes table, so the name at modes[2] gives "2". A name matching no entry gives
	 * the empty string, and if two bundle names were equal the later index would win.
	 */
	private String getModesToInt(String modevalue){
		String getmodeinteger = "";
		if(modevalue.equals(modes[0]))
			getmodeinteger = "0";
		if(modevalue.equals(modes[1]))
			getmodeinteger = "1";
		if(modevalue.equals(modes[2]))
			getmodeinteger = "2";
		if(modevalue.equals(modes[3]))
			getmodeinteger = "3";
		
		
	return getmodeinteger;	
	
	}
	
	/**
	 * Rebuilds the rights string in the fixed letter order C, E, M, F, R, W, A, S, which is not
	 * the on-screen order. Selecting create, scan and read gives "[CFR]", and selecting nothing
	 * gives "[]", which checkRights reads back as no rights.
	 */
	private String putAccessRights(){
		String access = "[";
		
		if(createbutton.isSelected())
			access = access + "C";
		if(erasebutton.isSelected())
			access = access + "E";
		if(modifybutton.isSelected())
			access = access + "M";
		if(scanbutton.isSelected())
			access = access + "F";
		if(readbutton.isSelected())
			access = access + "R";
		if(writebutton.isSelected())
			access = access + "W";
		if(accesscontrolbutton.isSelected())
			access = access + "A";
		if(supervisorybutton.isSelected())
			access = access + "S";
		
		
		access = access + "]";
		return access;
		
	}

    /**
     * First corrects the toggle state for keyboard-driven events, then dispatches on the action
     * command. OK sends the form, Help opens the help page, and Cancel closes the dialog.
     */
    public void actionPerformed(ActionEvent evt) {
    if (evt.getSource() instanceof JRadioButton) {
        JRadioButton checked = (JRadioButton) evt.getSource();
        // A mouse click carries the button's own action command and has already toggled it. An
        // Enter binding carries its short code instead, so only that case is flipped here. Without
        // this, Enter would fire an event but change nothing.
        if (!evt.getActionCommand().equals(checked.getActionCommand()))
            checked.setSelected(!checked.isSelected());
		} else if (evt.getSource() instanceof JCheckBox) {
            JCheckBox checked = (JCheckBox) evt.getSource();
            // Checkboxes have no addActionListener, so only their Enter bindings arrive here, and
            // each one flips the box once.
            checked.setSelected(!checked.isSelected());
		}


	  // Collects every field as text, converts the checkboxes to "1" or "0", writes the
	  // configuration, and then applies the mount state. If the write throws, the mount call is
	  // skipped.
	  if (evt.getActionCommand().equals("ok"))
	  {
           String hostnm = remotehostnametext.getText ();
           String path = remotepathtext.getText ();
           String gwvolumename =gatewayvolumenametext.getText ();

           String uid = uidforMountingtext.getText ();
           String gid = gidforMountingtext.getText ();
           String rpcretrycounttxt = rpcretrycounttext.getText ();
           String rpctimeout = rpcpackettimeouttext.getText ();
           String nfspktcount = nfspacketsizetext.getText ();
           String enablenfslockcount = "0";
		   // Maps the shown mode name back to "0" to "3" so that the gateway gets the same numeric
		   // form it supplied.
		   String accesstext = getModesToInt((String)accesscontrolmodelist.getSelectedItem());
		   String rightsofnds =putAccessRights();
           // getSelectedItem is null when the gateway listed no NetWare volumes, and that null is
           // passed on as is.
           String netwarevolumetext = (String)netwarevolumelist.getSelectedItem();			
           String mountonstart = "0";
		   String readonly = "0";
           String writeth = "0";
           String writethsptext = writethroughwhenspacetext.getText ();
           String numofblocks = noofblockstext.getText ();

		if(enablenfsserverfilelockingcheck.isSelected())
			enablenfslockcount = "1";
		else
			enablenfslockcount = "0";
			
		if(volumeonstartupcheck.isSelected())
			mountonstart = "1";
		else
			mountonstart = "0";
		
		if(volumereadonlycheck.isSelected())
			readonly = "1";
		else
			readonly = "0";

		if(writethroughcheck.isSelected())
			writeth = "1";
		else 
			writeth = "0";

		try {
			defaultvolume.putVolumeConfiguration(hostnm, path, gwvolumename, uid, gid, rpcretrycounttxt, rpctimeout, nfspktcount, enablenfslockcount, accesstext, rightsofnds, netwarevolumetext, mountonstart, readonly, writeth, writethsptext, numofblocks);
		
			// The mount checkbox is not part of the stored configuration. It is applied as a
			// separate mount ("1") or dismount ("0") request after the write.
			if(mountstatuscheck.isSelected())
				defaultvolume.mntordismntVolume(gwvolumename, "1");
			else
				defaultvolume.mntordismntVolume(gwvolumename, "0");


		}catch (PermanentSocketException psex) {
			// A socket failure closes the dialog with no message. A GateWayException shows its
			// text first, and in both cases the dialog is then closed below, so the unsaved edits
			// are lost.
			dispose();
		}catch ( GateWayException gex ) {
				JOptionPane.showMessageDialog( NFS.shellPublic.getShellFrame(),  gex.ErrMessage, nfsresources.getString("NFSAdmin-Message"), JOptionPane.ERROR_MESSAGE );
		
		}
		
           dispose ();
      }


      if (evt.getActionCommand().equals ("help"))
	  {
	  
		// The help page is the shell's help directory for this product joined with the
		// gateway-volume page name.
		String temp = NFS.shellPublic.getHelpPath ("Novell_NFSAdmin");
		NFS.shellPublic.launchHelp (temp+NFSAdminMain.HelpGWVolumeConfig);

      }

      if (evt.getActionCommand().equals ("cancel"))
	  {
            // Closes the dialog without sending anything, so the gateway keeps its current
            // settings.
            dispose ();
        }
    }

/**
 * Document model for the numeric fields. It keeps only digits and refuses any insert that would
 * push the text past MaxChars.
 */
static class IDDoc extends PlainDocument {
	private VolumeConfiguration volumeConfiguration;
	int MaxChars;
		
	public IDDoc(VolumeConfiguration volumeconfiguration, int maxlen) {
		super();
		volumeConfiguration = volumeconfiguration;
		MaxChars = maxlen;
	}

	/**
	 * The length test uses the raw insert before non-digits are removed. With 3 characters
	 * present, inserting "1a2" (3 characters) would reach 6, more than 5, so all of it is refused
	 * with a beep, even though only two digits would remain.
	 */
	public void insertString(int ofs, String str, AttributeSet attr) throws BadLocationException{
		boolean ending = false;

		// if this string plus the existing doc content
		// is greater than the MAxChars, ignore this input
		if (getLength() + str.length() > MaxChars){
			ending = true;
		}
		if (!ending){
			char[] tmpchar = str.toCharArray();
			char[] valid = new char[tmpchar.length];
			int ii = 0;
			// Copies the digits forward into valid and counts them in ii, beeping once for each
			// other character. For example, "4x2" keeps "42" with ii = 2.
			for (int i=0; i < valid.length; i++){			
				if (!Character.isDigit(tmpchar[i])){
					// non-digit was entered, so eat it
					Toolkit.getDefaultToolkit().beep();
				}else{
					valid[ii++] = tmpchar[i];
				}
			}
			// Inserts only the first ii characters. If nothing survives, an empty string is
			// inserted, which leaves the text unchanged.
			super.insertString(ofs, new String(valid, 0, ii), attr);
		}else{
			// input would exceed MaxChars, so eat it
			Toolkit.getDefaultToolkit().beep();
        }

    }// end insertString		
}//end subclass


/**
 * Text field that takes its length and digit rules from the PlainDocument it is given, such as an
 * IDDoc.
 */
static class IDText extends JTextField{
	private VolumeConfiguration volumeConfiguration;
	
	public IDText (VolumeConfiguration volumeconiguration, int columns, int maxlen, String text, PlainDocument doc){
    // JTextField installs the document before setting the initial text, so even that text passes
    // through the document's insertString filter.
    super(doc, text, columns);
		volumeConfiguration = volumeconiguration;

	}	
}//end subclass

}

/*
 * Builds a Swing dialog that shows and edits the NFS gateway's default volume settings. The
 * constructor first asks a GateWayRequests object for the current defaults and the list of
 * volumes. It then fills a grid of labelled text fields, check boxes and combo boxes, plus a
 * bordered group of rights check boxes that mirror a bracketed letter string. Numeric fields use
 * IDDoc, which drops non-digits and caps length. OK turns the widgets back into strings, sends
 * them in one putDefaultConfiguration call and closes the dialog.
 */
package com.novell.nfs.nfsadmin.fnfsgateway;

import com.novell.nfs.nfsadmin.NFS;
import com.novell.nfs.nfsadmin.NFSAdminMain;
import com.novell.nfs.nfsadmin.PermanentSocketException;
import com.novell.nfs.nfsadmin.ResourcesIfc;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;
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
import java.util.ResourceBundle;

/**
 * Acts as its own listener: every button and keyboard action registered in the constructor lands
 * in actionPerformed, which picks a branch first by the event source's type and then by action
 * command.
 */
public class DefaultVolumeConfiguration extends JDialog implements ActionListener,ResourcesIfc
{

	//Variables used globally
	private String uidforMounting;
	/**
	 * Caption texts for the settings rows. getResources reads them from the gateway resource
	 * bundle, and the constructor calls it before creating any label, so no label gets a null
	 * caption.
	 */
	private String gidforMounting;
	private String rpcretrycount;
	private String rpcpackettimeout;
	private String nfspacketsize;
	private String enablenfsserverfilelocking;
	private String accesscontrolmode;
	private String rightsofnds;
	private String netwarevolume;
	private String volumeonstartup;
	private String volumereadonly;
	private String writethrough;
	private String writethroughwhenspace;
	private String noofblocks;

	/**
	 * Captions for the eight rights check boxes, also read in getResources. Each box stands for
	 * one letter of the rights string: C, E, F, M, R, W, A or S.
	 */
	private String create;
	private String erase;
	private String scan;
	private String modify;
	private String read;
	private String write;
	private String access;
	private String superv;

	//GUI components defined here
	JCheckBox createbutton;
	/**
	 * The constructor clears all of these, then checkRights selects those whose letter appears in
	 * the gateway's rights string.
	 */
	JCheckBox erasebutton;
	JCheckBox modifybutton;
	JCheckBox scanbutton;
	JCheckBox readbutton;
	JCheckBox writebutton;
	JCheckBox accesscontrolbutton;
	JCheckBox supervisorybutton;

	private JLabel uidforMountinglabel;
	private JLabel gidforMountinglabel;
	private JLabel rpcretrycountlabel;
	private JLabel rpcpackettimeoutlabel;
	private JLabel nfspacketsizelabel;
	private JLabel enablenfsserverfilelockinglabel;
	private JLabel accesscontrolmodelabel;
	private JLabel netwarevolumelabel;
	private JLabel rightsofndslabel;
	private JLabel volumeonstartuplabel;
	private JLabel volumereadonlylabel; 
	private JLabel writethroughlabel;
	private JLabel writethroughwhenspacelabel;
	private JLabel noofblockslabel;

	/**
	 * Editable controls that actionPerformed reads back when OK is pressed. Every text field here
	 * is an IDText backed by a five-digit IDDoc.
	 */
	JTextField uidforMountingtext;
	JTextField gidforMountingtext;
	JTextField rpcretrycounttext;
	JTextField rpcpackettimeouttext;
	JTextField nfspacketsizetext;
	JCheckBox enablenfsserverfilelockingcheck;
	JComboBox accesscontrolmodelist;
	JComboBox netwarevolumelist;
	JComboBox rightsofndslist;
	JCheckBox volumeonstartupcheck;
	JCheckBox volumereadonlycheck;
	JCheckBox writethroughcheck;
	JTextField writethroughwhenspacetext;
	JTextField noofblockstext;

	//Numeric TextField's classes defined here.
	static class IDText extends JTextField
	{
		private DefaultVolumeConfiguration owner;
		/**
		 * Hands doc, the initial text and column count i to JTextField, so the field's input rules
		 * come entirely from the supplied document.
		 */
		public IDText(DefaultVolumeConfiguration owner,int i,int j,String name,PlainDocument doc)
		{
			super(doc,name,i);
			this.owner = owner;
			this.owner = owner;
		}
	}
	/**
	 * Plain document that accepts only decimal digits, up to MaxChars characters in total.
	 */
	static class IDDoc extends PlainDocument
	{
		private DefaultVolumeConfiguration owner;
		/**
		 * Cap on the whole document's length in characters. Every IDDoc here is built with 5, so
		 * values up to 99999 fit.
		 */
		int MaxChars;
		public IDDoc(DefaultVolumeConfiguration owner,int maxChars)
		{
			this.owner = owner;
			this.owner = owner;
			MaxChars = maxChars;
		}

		/**
		 * The length limit is checked against the raw string before filtering, so an insert that
		 * would pass MaxChars is refused whole with one beep, even if dropping its non-digits
		 * would have brought it under. Example with MaxChars 5: "123" plus a typed "4" gives 4 ≤ 5
		 * and is kept; "123" plus a pasted "4a56" gives 7 > 5 and nothing is inserted. Within the
		 * limit, each non-digit is dropped with its own beep and the remaining digits go in
		 * together at offs.
		 */
		public void insertString(int offs,String str, AttributeSet a) throws BadLocationException 
		{
			if((getLength()+str.length()) <= MaxChars)
			{
				char[] upper = str.toCharArray();
				// Sized like the input; length counts the digits copied, so only the first length
				// slots form the inserted text.
				char[] onlydigits = new char[upper.length];
				int length = 0;
				for (int i = 0;i < onlydigits.length;i++)
				{
					// Character.isDigit accepts any Unicode decimal digit, not only ASCII 0-9, so
					// such characters also pass.
					if (Character.isDigit(upper[i]))
						onlydigits[length++] = upper[i];
					else
						Toolkit.getDefaultToolkit().beep();
				}
				// When every character was rejected, this inserts an empty string.
				super.insertString(offs,new String(onlydigits,0,length),a);
			}
			else
				Toolkit.getDefaultToolkit().beep();
		}
	}



	/**
	 * Labels of the four access control modes, filled by getResources. A mode's index here is the
	 * number exchanged with the gateway, as both modes[value] in the constructor and getModesToInt
	 * rely on.
	 */
	String[] modes = new String[4];
	/**
	 * Holds the current defaults in public string fields after the two fetch calls in the
	 * constructor, and later sends the edited values back.
	 */
	GateWayRequests defaultvolume;

	/**
	 * Both gateway fetches run before any widget is built, so a socket or gateway failure
	 * propagates out of the constructor. The constructor neither sizes nor shows the dialog; the
	 * caller does that. It assumes the fetched fields are non-null, accesscontrol parses to 0-3,
	 * and rights holds a '[' before a ']'.
	 */
	public DefaultVolumeConfiguration(JFrame parent,String title,boolean modal) throws PermanentSocketException,GateWayException
	{
		super(parent,title,modal);
		// Must run before the first label is made, since the labels take their text from fields
		// set here. It can use resources because field initializers run after super returns and
		// before the rest of the constructor body.
		getResources();

		defaultvolume = new GateWayRequests();
		// Fills the defaultvolume fields read below (uid, gid, rpcretry, timeout and the rest).
		// The next call fills NWVolumes and noOfNWVolumes.
		defaultvolume.getDefaultConfiguration();
		defaultvolume.getListOfNWVolumes();

		//Create panel for the default volume settings
		JPanel defaultVolume = new JPanel();
		GridBagLayout gbl = new GridBagLayout();
		GridBagConstraints gbc = new GridBagConstraints();
		defaultVolume.setLayout(gbl);

		// The BOTH fill is replaced by NONE a few lines on, so each cell keeps its preferred size.
		// The equal weights share spare room among columns and rows.
		gbc.fill = GridBagConstraints.BOTH;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.weightx = 1.0; gbc.weighty = 1.0;
		// Each row below sets gridy, then places a label and its control with gridx RELATIVE, so
		// the pair sits side by side in that row.
		gbc.gridx = 0;gbc.gridy =0;
		gbc.fill = GridBagConstraints.NONE; 
		gbc.insets = new Insets(2,2,2,2);      
		uidforMountinglabel = new JLabel(uidforMounting);
		gbl.setConstraints(uidforMountinglabel,gbc);
		defaultVolume.add(uidforMountinglabel);
		uidforMountingtext = new IDText(this,5,5,"",new IDDoc(this,5));
		uidforMountingtext.setBorder(new BevelBorder(0,Color.black,Color.white));
		// setText goes through IDDoc.insertString. A server value longer than five characters
		// therefore leaves the field empty, and any non-digits in it are dropped with a beep.
		uidforMountingtext.setText(defaultvolume.uid);
		gbc.gridx = GridBagConstraints.RELATIVE;
		gbl.setConstraints(uidforMountingtext,gbc);   
		defaultVolume.add(uidforMountingtext);
		gidforMountinglabel = new JLabel(gidforMounting);
		gbc.gridy = 1;
		gbl.setConstraints(gidforMountinglabel,gbc);
		defaultVolume.add(gidforMountinglabel);
		gidforMountingtext =  new IDText(this,5,5,"",new IDDoc(this,5));
		gidforMountingtext.setBorder(new BevelBorder(0,Color.black,Color.white));
		gidforMountingtext.setText(defaultvolume.gid);
		gbc.gridx = GridBagConstraints.RELATIVE;
		gbl.setConstraints(gidforMountingtext,gbc);   
		defaultVolume.add(gidforMountingtext);      
		rpcretrycountlabel = new JLabel(rpcretrycount);      
		gbc.gridy = 2;
		gbl.setConstraints(rpcretrycountlabel,gbc);   
		defaultVolume.add(rpcretrycountlabel);
		rpcretrycounttext = new IDText(this,5,5,"",new IDDoc(this,5));
		rpcretrycounttext.setBorder(new BevelBorder(0,Color.black,Color.white));
		// The range appears only as a tooltip from the bundle; nothing checks it when OK is
		// pressed.
		rpcretrycounttext.setToolTipText(resources.getString("Range:0-10"));
		rpcretrycounttext.setText(defaultvolume.rpcretry);
		gbc.gridx = GridBagConstraints.RELATIVE;
		gbl.setConstraints(rpcretrycounttext,gbc);   
		defaultVolume.add(rpcretrycounttext);      
		rpcpackettimeoutlabel = new JLabel(rpcpackettimeout);
		gbc.gridy = 3;
		gbl.setConstraints(rpcpackettimeoutlabel,gbc);   
		defaultVolume.add(rpcpackettimeoutlabel);      
		rpcpackettimeouttext = new IDText(this,5,5,"",new IDDoc(this,5));
		rpcpackettimeouttext.setToolTipText(resources.getString("Range:1-120"));
		rpcpackettimeouttext.setBorder(new BevelBorder(0,Color.black,Color.white));
		rpcpackettimeouttext.setText(defaultvolume.timeout);
		gbc.gridx = GridBagConstraints.RELATIVE;
		gbl.setConstraints(rpcpackettimeouttext,gbc);   
		defaultVolume.add(rpcpackettimeouttext); 
		nfspacketsizelabel = new JLabel(nfspacketsize);
		gbc.gridy = 4;
		gbl.setConstraints(nfspacketsizelabel,gbc);   
		defaultVolume.add(nfspacketsizelabel);      
		nfspacketsizetext =  new IDText(this,5,5,"",new IDDoc(this,5));
		nfspacketsizetext.setToolTipText(resources.getString("Range:512-8192"));
		nfspacketsizetext.setBorder(new BevelBorder(0,Color.black,Color.white));
		nfspacketsizetext.setText(defaultvolume.packetsize);
		gbc.gridx = GridBagConstraints.RELATIVE;
		gbl.setConstraints(nfspacketsizetext,gbc);   
		defaultVolume.add(nfspacketsizetext);
		enablenfsserverfilelockinglabel = new JLabel(enablenfsserverfilelocking);
		gbc.gridy = 5;
		gbl.setConstraints(enablenfsserverfilelockinglabel,gbc);   
		defaultVolume.add(enablenfsserverfilelockinglabel);
		enablenfsserverfilelockingcheck = new JCheckBox();
		// Enter on the focused box calls actionPerformed, whose check-box branch toggles it. Mouse
		// clicks toggle it through the box's own handling, since no action listener is added to
		// it.
		enablenfsserverfilelockingcheck.registerKeyboardAction(this,"NFSfilelock",KeyStroke.getKeyStroke('\n'),JComponent.WHEN_FOCUSED);
		gbc.gridx = GridBagConstraints.RELATIVE;
		// The gateway keeps flags as "1" or "0"; anything but "1" leaves the box clear. The later
		// flag rows follow the same rule.
		if(defaultvolume.serverlock.equals("1"))   
			enablenfsserverfilelockingcheck.setSelected(true);
		else
			enablenfsserverfilelockingcheck.setSelected(false);
		gbl.setConstraints(enablenfsserverfilelockingcheck,gbc);   
		defaultVolume.add(enablenfsserverfilelockingcheck); 
		accesscontrolmodelabel = new JLabel(accesscontrolmode);
		gbc.gridy = 6;
		gbl.setConstraints(accesscontrolmodelabel,gbc);   
		defaultVolume.add(accesscontrolmodelabel);

		accesscontrolmodelist = new JComboBox();

		// Precondition: accesscontrol must be a decimal integer from 0 to 3. Otherwise valueOf
		// throws NumberFormatException, or modes[value] goes out of bounds.
		int value =  Integer.valueOf(defaultvolume.accesscontrol).intValue();

		for(int i = 0;i<=3;i++)
			accesscontrolmodelist.addItem(modes[i]);

		// Selection is by label, and getModesToInt turns it back into the index on OK. Example:
		// accesscontrol "2" selects modes[2].
		accesscontrolmodelist.setSelectedItem(modes[value]);  
		// Combo box events reach actionPerformed with a command that matches none of its branches,
		// so changing the mode has no immediate effect.
		accesscontrolmodelist.addActionListener(this);

		gbc.gridx = GridBagConstraints.RELATIVE;
		gbl.setConstraints(accesscontrolmodelist,gbc);   
		defaultVolume.add(accesscontrolmodelist);

		netwarevolumelabel = new JLabel(netwarevolume);
		gbc.gridy = 7;
		gbl.setConstraints(netwarevolumelabel,gbc);   
		defaultVolume.add(netwarevolumelabel);

		netwarevolumelist = new JComboBox(); 
		gbc.gridx = GridBagConstraints.RELATIVE;
		gbl.setConstraints(netwarevolumelist,gbc);   
		defaultVolume.add(netwarevolumelist);

		// Only the first noOfNWVolumes entries of NWVolumes are listed.
		for(int i =0;i <defaultvolume.noOfNWVolumes;i++)
			netwarevolumelist.addItem(defaultvolume.NWVolumes[i]);

		// On a non-editable JComboBox, a name not in the list leaves the current selection, which
		// is the first volume added.
		netwarevolumelist.setSelectedItem(defaultvolume.volumeshadowfiles);

		gbc.gridy = 8;
		createbutton = new JCheckBox(create);
		// Each rights box binds Enter to its caption key as command. actionPerformed ignores that
		// command for check boxes and just toggles the source.
		createbutton.registerKeyboardAction(this,"CR",KeyStroke.getKeyStroke('\n'),JComponent.WHEN_FOCUSED);
		createbutton.setSelected(false);
		erasebutton = new JCheckBox(erase);
		erasebutton.registerKeyboardAction(this,"ER",KeyStroke.getKeyStroke('\n'),JComponent.WHEN_FOCUSED);
		erasebutton.setSelected(false);
		scanbutton = new JCheckBox(scan);
		scanbutton.registerKeyboardAction(this,"FS",KeyStroke.getKeyStroke('\n'),JComponent.WHEN_FOCUSED);
		scanbutton.setSelected(false);
		modifybutton = new JCheckBox(modify);
		modifybutton.registerKeyboardAction(this,"MO",KeyStroke.getKeyStroke('\n'),JComponent.WHEN_FOCUSED);
		modifybutton.setSelected(false);
		readbutton = new JCheckBox(read);
		readbutton.registerKeyboardAction(this,"RO",KeyStroke.getKeyStroke('\n'),JComponent.WHEN_FOCUSED);
		readbutton.setSelected(false);
		writebutton = new JCheckBox(write);
		writebutton.registerKeyboardAction(this,"WR",KeyStroke.getKeyStroke('\n'),JComponent.WHEN_FOCUSED);
		writebutton.setSelected(false);
		accesscontrolbutton = new JCheckBox(access);
		accesscontrolbutton.registerKeyboardAction(this,"AC",KeyStroke.getKeyStroke('\n'),JComponent.WHEN_FOCUSED);
		accesscontrolbutton.setSelected(false);
		supervisorybutton = new JCheckBox(superv);
		supervisorybutton.registerKeyboardAction(this,"SV",KeyStroke.getKeyStroke('\n'),JComponent.WHEN_FOCUSED);
		supervisorybutton.setSelected(false);

		// Only the text between the first '[' and the first ']' is read. Example: "[RWF]" gives
		// "RWF", which selects read, write and scan. Letters other than the eight in checkRights
		// are skipped.
		int firstindex = defaultvolume.rights.indexOf("[");
		int lastindex = defaultvolume.rights.indexOf("]");

		String rights = defaultvolume.rights.substring(firstindex+1,lastindex);
		for(int i = 0;i < rights.length();i++)
			checkRights(rights.charAt(i));

		//Create panel for the rights check boxes
		JPanel rightsbuttons = new JPanel();
		// The add order sets the boxes' visual order in the flow layout. It is independent of the
		// letter order putAccessRights writes.
		rightsbuttons.add(createbutton);
		rightsbuttons.add(erasebutton);
		rightsbuttons.add(scanbutton);
		rightsbuttons.add(scanbutton);
		rightsbuttons.add(modifybutton);
		rightsbuttons.add(readbutton);
		rightsbuttons.add(writebutton);
		rightsbuttons.add(accesscontrolbutton);
		rightsbuttons.add(supervisorybutton);


		Border etchedBdr = BorderFactory.createEtchedBorder();
		rightsbuttons.setBorder((BorderFactory.createTitledBorder(etchedBdr,resources.getString("Title"),TitledBorder.CENTER,TitledBorder.DEFAULT_POSITION,new Font("font",Font.PLAIN,17),Color.red)));
		rightsbuttons.setLayout(new FlowLayout(FlowLayout.LEFT));
		// Fixed preferred size; the left-aligned flow layout wraps the boxes to fit within that
		// width.
		rightsbuttons.setPreferredSize(new Dimension(350,150));
		gbl.setConstraints(rightsbuttons,gbc);

		volumeonstartuplabel =  new JLabel(volumeonstartup);
		gbc.gridy = 8;
		gbl.setConstraints(volumeonstartuplabel,gbc);   
		defaultVolume.add(volumeonstartuplabel);
		volumeonstartupcheck = new JCheckBox();
		volumeonstartupcheck.registerKeyboardAction(this,"Mntstart",KeyStroke.getKeyStroke('\n'),JComponent.WHEN_FOCUSED);

		gbc.gridx = GridBagConstraints.RELATIVE;
		if(defaultvolume.mountonstartup.equals("1"))   
			volumeonstartupcheck.setSelected(true);
		else
			volumeonstartupcheck.setSelected(false);
		gbl.setConstraints(volumeonstartupcheck,gbc);   
		defaultVolume.add(volumeonstartupcheck); 

		volumereadonlylabel = new JLabel(volumereadonly);
		gbc.gridy = 9;
		gbl.setConstraints(volumereadonlylabel,gbc);   
		defaultVolume.add(volumereadonlylabel);
		volumereadonlycheck = new JCheckBox();
		volumereadonlycheck.registerKeyboardAction(this,"MntRO",KeyStroke.getKeyStroke('\n'),JComponent.WHEN_FOCUSED);

		gbc.gridx = GridBagConstraints.RELATIVE;
		if(defaultvolume.readonlyop.equals("1"))   
			volumereadonlycheck.setSelected(true);
		else
			volumereadonlycheck.setSelected(false);
		gbl.setConstraints(volumereadonlycheck,gbc);   
		defaultVolume.add(volumereadonlycheck); 

		writethroughlabel = new JLabel(writethrough);
		gbc.gridy = 10;
		gbl.setConstraints(writethroughlabel,gbc);   
		defaultVolume.add(writethroughlabel);
		writethroughcheck = new JCheckBox();
		writethroughcheck.registerKeyboardAction(this,"WriteTh",KeyStroke.getKeyStroke('\n'),JComponent.WHEN_FOCUSED);

		gbc.gridx = GridBagConstraints.RELATIVE;
		if(defaultvolume.writethrough.equals("1"))   
			writethroughcheck.setSelected(true);
		else
			writethroughcheck.setSelected(false);
		gbl.setConstraints(writethroughcheck,gbc);   
		defaultVolume.add(writethroughcheck);

		writethroughwhenspacelabel = new JLabel(writethroughwhenspace);   
		gbc.gridy = 11;
		gbl.setConstraints(writethroughwhenspacelabel,gbc);   
		defaultVolume.add(writethroughwhenspacelabel);      
		// Five digits cover the 0-1024 range in its tooltip; the block-count field below is built
		// the same way for 1-256.
		writethroughwhenspacetext = new IDText(this,5,5,"",new IDDoc(this,5));
		writethroughwhenspacetext.setToolTipText(resources.getString("Range:0-1024"));
		writethroughwhenspacetext.setBorder(new BevelBorder(0,Color.black,Color.white));
		writethroughwhenspacetext.setText(defaultvolume.writethroughmask);
		gbc.gridx = GridBagConstraints.RELATIVE;
		gbl.setConstraints(writethroughwhenspacetext,gbc);   
		defaultVolume.add(writethroughwhenspacetext);

		noofblockslabel = new JLabel(noofblocks);
		gbc.gridy =12;
		gbl.setConstraints(noofblockslabel,gbc);   
		defaultVolume.add(noofblockslabel);
		noofblockstext =  new IDText(this,5,5,"",new IDDoc(this,5));
		noofblockstext.setToolTipText(resources.getString("Range:1-256"));
		noofblockstext.setBorder(new BevelBorder(0,Color.black,Color.white));
		noofblockstext.setText(defaultvolume.numblocks);
		gbc.gridx = GridBagConstraints.RELATIVE;
		gbl.setConstraints(noofblockstext,gbc);   
		defaultVolume.add(noofblockstext);


		JPanel buttons = new JPanel();

		// Each button fires its action command both on click and on Enter while focused, so
		// keyboard use reaches the same actionPerformed branch.
		JButton okbutton = new JButton(resources.getString("ok"));
		okbutton.setBorder(new BevelBorder(BevelBorder.LOWERED,Color.black,Color.white));
		okbutton.setPreferredSize(new Dimension(80,25));
		okbutton.setActionCommand("ok");
		okbutton.addActionListener(this);
		okbutton.registerKeyboardAction(this,"ok",KeyStroke.getKeyStroke('\n'),JComponent.WHEN_FOCUSED);
		buttons.add(okbutton);

		JButton cancel = new JButton(resources.getString("cancel"));
		cancel.setPreferredSize(new Dimension(80,25));
		cancel.setBorder(new BevelBorder(BevelBorder.LOWERED,Color.black,Color.white));
		cancel.setActionCommand("cancel");
		cancel.addActionListener(this);
		cancel.registerKeyboardAction(this,"cancel",KeyStroke.getKeyStroke('\n'),JComponent.WHEN_FOCUSED);
		buttons.add(cancel);

		JButton help = new JButton(resources.getString("help"));
		help.setPreferredSize(new Dimension(80,25));
		help.setBorder(new BevelBorder(BevelBorder.LOWERED,Color.black,Color.white));
		help.setActionCommand("help");
		help.addActionListener(this);
		help.registerKeyboardAction(this,"help",KeyStroke.getKeyStroke('\n'),JComponent.WHEN_FOCUSED);
		buttons.add(help);



		defaultVolume.setBorder((BorderFactory.createTitledBorder(etchedBdr,resources.getString("DefTitle"),TitledBorder.CENTER,TitledBorder.DEFAULT_POSITION,new Font("font",Font.PLAIN,17),Color.red)));
		rightsbuttons.setBorder((BorderFactory.createTitledBorder(etchedBdr,resources.getString("Title"),TitledBorder.CENTER,TitledBorder.DEFAULT_POSITION,new Font("font",Font.PLAIN,17),Color.red)));



		//Lay out the dialog content
		GridBagLayout gbl2 = new GridBagLayout();
		// Every panel takes the REMAINDER width, so the three stack in rows: settings, rights,
		// then buttons.
		GridBagConstraints gbc2 = new GridBagConstraints();
		this.getContentPane().setLayout(gbl2);

		gbc2.anchor=GridBagConstraints.NORTHWEST;
		gbc2.insets = new Insets(5,5,5,5);
		gbc2.gridwidth= GridBagConstraints.REMAINDER;
		gbl2.setConstraints(defaultVolume,gbc2);



		this.getContentPane().add(defaultVolume);

		gbc2.gridwidth = GridBagConstraints.REMAINDER;
		gbl2.setConstraints(rightsbuttons,gbc2);
		this.getContentPane().add(rightsbuttons);

		gbc2.gridwidth = GridBagConstraints.REMAINDER;
		// Only the button row is centered; the two panels above keep the NORTHWEST anchor.
		gbc2.anchor = GridBagConstraints.CENTER;
		gbl2.setConstraints(buttons,gbc2);
		this.getContentPane().add(buttons);



	}

	/**
	 * Initialized as fields, so they are ready before getResources runs in the constructor.
	 * resources holds this dialog's texts; nfsresources supplies the error dialog title.
	 */
	ResourceBundle resources = ResourceBundle.getBundle("com.novell.nfs.nfsadmin.fnfsgateway.NFSGWResources");
	ResourceBundle nfsresources = ResourceBundle.getBundle("com.novell.nfs.nfsadmin.NFSErrMessages");

	/**
	 * Maps one rights letter to its check box and selects it. It only ever sets boxes, so after
	 * calling it for each letter, boxes for absent letters stay clear. Letters are case sensitive.
	 */
	private void checkRights(char c)
	{
		switch(c)
		{
			case 'C': createbutton.setSelected(true);
			break;
			case 'E': erasebutton.setSelected(true);
			break;
			case 'M': modifybutton.setSelected(true);
			break;
			case 'R': readbutton.setSelected(true);
			break;
			case 'W': writebutton.setSelected(true);
			break;
			case 'A': accesscontrolbutton.setSelected(true);
			break;
			case 'F': scanbutton.setSelected(true);
			break;
			case 'S': supervisorybutton.setSelected(true);
			break;
		}
	}
	/**
	 * Reverses the modes lookup, returning the label's index as a string; for example, modes[2]'s
	 * label gives "2". A label matching none returns "", and since every comparison runs, equal
	 * labels would yield the later index.
	 */
	private String getModesToInt(String mode)
	{
		String i="";
		if(mode.equals(modes[0]))
			i = "0";
		if(mode.equals(modes[1]))
			i= "1";
		if(mode.equals(modes[2]))
			i= "2";                         
		if(mode.equals(modes[3]))
			i= "3";

		return i;
	} 
	/**
	 * Rebuilds the bracketed rights string in the fixed order C, E, M, F, R, W, A, S, whatever
	 * order the gateway sent. Example: read, write and scan selected gives "[FRW]"; nothing
	 * selected gives "[]".
	 */
	private String putAccessRights()
	{
		String rights = "[";
		if(createbutton.isSelected())
			rights = rights + "C";
		if(erasebutton.isSelected())   
			rights = rights + "E";
		if(modifybutton.isSelected())
			rights = rights +"M";
		if(scanbutton.isSelected() )
			rights = rights + "F";
		if(readbutton.isSelected())  
			rights = rights +"R";
		if(writebutton.isSelected())
			rights = rights + "W";
		if(accesscontrolbutton.isSelected())
			rights = rights + "A";
		if(supervisorybutton.isSelected())
			rights = rights + "S";
		rights = rights +"]";

		return rights;
	}

	/**
	 * Loads every caption the constructor needs. A missing key makes getString throw
	 * MissingResourceException, which aborts construction.
	 */
	void getResources()
	{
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
	 * The check-box test comes first, so Enter on any focused check box only toggles it, whatever
	 * command it carries. Other events are matched against ok, cancel and help; anything else,
	 * such as a combo box change, falls through and does nothing.
	 */
	public void actionPerformed(ActionEvent evt)
	{
		if(evt.getSource() instanceof JCheckBox)
		{
			JCheckBox source = (JCheckBox) evt.getSource();
			if(source.isSelected())
				source.setSelected(false);
			else
				source.setSelected(true);
			// Returning here keeps a check-box toggle away from the command tests below.
			return;
		}
		else if(evt.getActionCommand().equals("ok"))
		{
			String uid = uidforMountingtext.getText();
			String gid = gidforMountingtext.getText();
			String countofpackets = rpcretrycounttext.getText();
			String packttimeout = rpcpackettimeouttext.getText();
			String nfspcktsize = nfspacketsizetext.getText();
			// Flags start as "0" and become "1" below only for selected boxes, the same form the
			// constructor read them in.
			String filelocking = "0";
			String accesscontrolmode = getModesToInt((String)accesscontrolmodelist.getSelectedItem());
			String rights = putAccessRights();
			// Null if the volume list was empty.
			String netwarevolume = (String)netwarevolumelist.getSelectedItem();

			String volumeonstartup ="0";
			String volumereadonly = "0";
			String writethrough = "0";
			// Text fields are sent as they stand: digits only, at most five, and possibly empty.
			String bitmask = writethroughwhenspacetext.getText();

			String numblocks = noofblockstext.getText();


			if(enablenfsserverfilelockingcheck.isSelected())
				filelocking = "1";
			if(volumeonstartupcheck.isSelected())
				volumeonstartup = "1";
			if(volumereadonlycheck.isSelected())
				volumereadonly = "1";
			if(writethroughcheck.isSelected())
				writethrough = "1";


			try
			{
				// All fourteen values go in one call, in the order of putDefaultConfiguration's
				// parameters.
				defaultvolume.putDefaultConfiguration(uid,gid,countofpackets,packttimeout,nfspcktsize,filelocking,accesscontrolmode,rights,netwarevolume,volumeonstartup,volumereadonly,writethrough,bitmask,numblocks);
			}
			catch(PermanentSocketException pex)
			{
				this.dispose();
			}
			catch(GateWayException ex)
			{
				// Shows the gateway's message over the shell frame; the dialog then closes as
				// well.
				JOptionPane.showMessageDialog(NFS.shellPublic.getShellFrame(),ex.ErrMessage,nfsresources.getString("NFSAdmin-Message"),JOptionPane.ERROR_MESSAGE);   
			}

			// Runs after success and after a shown gateway error alike.
			this.dispose();      
		}
		else if(evt.getActionCommand().equals("cancel"))
		{
			this.dispose();
		}
		else if(evt.getActionCommand().equals("help"))
		{
			// The help path is the shell's help base for the admin tool plus this dialog's page
			// name. The dialog stays open.
			String defaultHelp = NFS.shellPublic.getHelpPath("Novell_NFSAdmin");
			defaultHelp = defaultHelp + NFSAdminMain.HelpGWDefaultVolume;
			NFS.shellPublic.launchHelp(defaultHelp);
		}
	}
}

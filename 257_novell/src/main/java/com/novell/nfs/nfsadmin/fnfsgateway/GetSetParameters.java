/*
 * A dialog that loads five gateway cache parameters through a GateWayRequests object, shows each
 * one in a digits-only text field, and writes the edited values back when OK is pressed. The
 * constructor reads the label texts from a resource bundle, calls getsetParameters() on a new
 * GateWayRequests, and then fills the fields from that object's noofprocesses, lifetime, dircomp,
 * minsize and maxsize fields. actionPerformed handles the three button commands: help opens a help
 * page, ok sends the five strings through putParameters and closes the dialog, and cancel only
 * closes it. Every field uses an IDDoc, which filters each insertion so the field holds at most
 * five digits.
 */
package com.novell.nfs.nfsadmin.fnfsgateway;

import com.novell.nfs.nfsadmin.NFS;
import com.novell.nfs.nfsadmin.NFSAdminMain;
import com.novell.nfs.nfsadmin.PermanentSocketException;
import com.novell.nfs.nfsadmin.ResourcesIfc;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.border.BevelBorder;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

public class GetSetParameters extends JDialog implements ActionListener, ResourcesIfc{
    private String noofcacheprocesses;
    private String lifetimeofbuffers;
    private String comparisionfrequency;
    private String minimumsizecache;
    private String maximumsizecache;
    private JLabel noofcacheprocesseslabel;
    private JLabel lifetimeofbufferslabel;
    private JLabel comparisionfrequencylabel;
    private JLabel minimumsizecachelabel;
    private JLabel maximumsizecachelabel;
		JTextField noofcacheprocessestext;
		JTextField lifetimeofbufferstext;
		JTextField comparisionfrequencytext;
		JTextField minimumsizecachetext;
		JTextField maximumsizecachetext;
		/**
		 * The constructor creates this instance, which supplies the initial field values and, in
		 * actionPerformed, receives the edited values through putParameters.
		 */
		GateWayRequests volume;
    ResourceBundle nfsresources;

    static class IDText extends JTextField
    {
	private GetSetParameters owner;

        /**
         * maxChar is not used here: the character limit comes from the IDDoc passed as doc, and
         * columns only sets the display width.
         */
        public IDText(GetSetParameters owner, int columns, int maxChar, String str, PlainDocument doc)
	{
	    super(doc, str, columns);
	    this.owner = owner;
	    this.owner = owner;
	}
    }

    // Document that accepts only digits, up to MaxChars characters in total.
    static class IDDoc extends PlainDocument
    {
	private GetSetParameters owner;
	int MaxChars;

	public IDDoc(GetSetParameters owner, int maxChars)
	{
	    this.owner = owner;
	    this.owner = owner;

	    MaxChars = maxChars;
	}

	public void insertString(int offset, String str, AttributeSet a)
	throws BadLocationException
	{
	    String newStr;
	    // The limit is checked against the raw string before non-digits are removed. With 3
	    // characters present, inserting "12a" (3) gives 6, which is over 5, so nothing is inserted
	    // and one beep sounds, even though only two digits would have remained.
	    if ((getLength() + str.length()) <= MaxChars) {
		char[] upper = str.toCharArray();
		char[] numbers = new char[upper.length];
		int n = 0;
		for (int i = 0; i < numbers.length; i++) {
		    // Each non-digit is dropped with its own beep, so typing or pasting "1a2" into an
		    // empty field stores "12" and beeps once.
		    if (Character.isDigit(upper[i])) {
			numbers[n++] = upper[i];
		    }
		    else {
			Toolkit toolkit= Toolkit.getDefaultToolkit();
			toolkit.beep();
		    }
		}
		// Only the first n slots hold the kept digits; the rest of the array is unused.
		newStr = new String(numbers, 0, n);
		super.insertString(offset, newStr, a);
	    } else {
		Toolkit toolkit= Toolkit.getDefaultToolkit();
		toolkit.beep();
	    }
	}
    }
    /**
     * Any PermanentSocketException or GateWayException raised while fetching the parameters is not
     * caught here, so the caller gets it and no dialog is built.
     */
    public GetSetParameters(JFrame parent, String title, boolean modal )
	throws PermanentSocketException, GateWayException
		{
      super(parent, title, modal);
      nfsresources = ResourceBundle.getBundle("com.novell.nfs.nfsadmin.NFSErrMessages");
                // The resources field initializer runs after super(...) returns and before this
                // line, so the bundle is already loaded when getResources reads from it.
                getResources();
                volume = new GateWayRequests();
                volume.getsetParameters();
	JComponent container = (JComponent)new JPanel();

	GridBagLayout gridbag = new GridBagLayout();
	GridBagConstraints g = new GridBagConstraints();
	container.setLayout(gridbag);
	g.fill = GridBagConstraints.BOTH;
        g.anchor = GridBagConstraints.WEST;
	g.weightx = 1.0;
	g.weighty = 1.0;
	g.gridx = 0;
	g.gridy = 0;
	// This NONE replaces the BOTH set above, so every component keeps its preferred size inside
	// its cell.
	g.fill = GridBagConstraints.NONE;
	g.insets = new Insets(5, 5, 5, 5);

	noofcacheprocesseslabel = new JLabel(noofcacheprocesses);
	gridbag.setConstraints(noofcacheprocesseslabel, g);
	container.add(noofcacheprocesseslabel);

                // setText goes through the IDDoc filter, so an initial value that is longer than
                // five characters or contains non-digits is shortened or refused in the same way
                // as typed input.
                noofcacheprocessestext = new IDText(this, 5, 5, "", new IDDoc(this, 5));
		noofcacheprocessestext.setToolTipText(resources.getString("Range:1-20"));
		noofcacheprocessestext.setBorder(new BevelBorder(BevelBorder.RAISED, Color.black, Color.white));
                noofcacheprocessestext.setText(volume.noofprocesses);
	// RELATIVE puts each text field directly after its label in the current row. Rows 0 to 4 hold
	// the five label and field pairs.
	g.gridx = GridBagConstraints.RELATIVE;
	gridbag.setConstraints(noofcacheprocessestext, g);
	container.add(noofcacheprocessestext);

	lifetimeofbufferslabel = new JLabel(lifetimeofbuffers);
	g.gridy = 1;
	gridbag.setConstraints(lifetimeofbufferslabel, g);
	container.add(lifetimeofbufferslabel);
                lifetimeofbufferstext = new IDText(this, 5, 5, "", new IDDoc(this, 5));
		lifetimeofbufferstext.setToolTipText(resources.getString("Range:1-600"));
		lifetimeofbufferstext.setBorder(new BevelBorder(BevelBorder.RAISED, Color.black, Color.white));
                lifetimeofbufferstext.setText(volume.lifetime);
	g.gridx = GridBagConstraints.RELATIVE;
	gridbag.setConstraints(lifetimeofbufferstext, g);
	container.add(lifetimeofbufferstext);

	comparisionfrequencylabel = new JLabel(comparisionfrequency);
	g.gridy = 2;
	gridbag.setConstraints(comparisionfrequencylabel, g);
	container.add(comparisionfrequencylabel);
		// This field is 10 columns wide, but its IDDoc still caps the content at 5 digits, the
		// same as the narrower fields.
		comparisionfrequencytext = new IDText(this, 10, 10, "", new IDDoc(this, 5));
		comparisionfrequencytext.setToolTipText(resources.getString("Range:0-600"));
		comparisionfrequencytext.setBorder(new BevelBorder(BevelBorder.RAISED, Color.black, Color.white));
                comparisionfrequencytext.setText(volume.dircomp);
	g.gridx = GridBagConstraints.RELATIVE;
	gridbag.setConstraints(comparisionfrequencytext, g);
	container.add(comparisionfrequencytext);

	minimumsizecachelabel = new JLabel(minimumsizecache);
	g.gridy = 3;
	gridbag.setConstraints(minimumsizecachelabel, g);
	container.add(minimumsizecachelabel);
		minimumsizecachetext = new IDText(this, 10, 10, "", new IDDoc(this, 5));
		minimumsizecachetext.setToolTipText(resources.getString("Range:256-1024"));
		minimumsizecachetext.setBorder(new BevelBorder(BevelBorder.RAISED, Color.black, Color.white));
                minimumsizecachetext.setText(volume.minsize);
	g.gridx = GridBagConstraints.RELATIVE;
	gridbag.setConstraints(minimumsizecachetext, g);
	container.add(minimumsizecachetext);

	maximumsizecachelabel = new JLabel(maximumsizecache);
	g.gridy = 4;
	gridbag.setConstraints(maximumsizecachelabel, g);
	container.add(maximumsizecachelabel);
		maximumsizecachetext = new IDText(this, 10, 10, "", new IDDoc(this, 5));
		maximumsizecachetext.setToolTipText(resources.getString("Range:1024-8192"));
		maximumsizecachetext.setBorder(new BevelBorder(BevelBorder.RAISED, Color.black, Color.white));
                maximumsizecachetext.setText(volume.maxsize);
	g.gridx = GridBagConstraints.RELATIVE;
	gridbag.setConstraints(maximumsizecachetext, g);
	container.add(maximumsizecachetext);

	JComponent container2 = (JComponent)new JPanel();
	// container2 uses FlowLayout, so the buttons are placed left to right in the order they are
	// added. The gridbag constraints set on them below do not affect this panel.
	container2.setLayout(new FlowLayout(FlowLayout.LEFT));

	JButton oKButton = new JButton(resources.getString("ok"));
	oKButton.setBorder(new BevelBorder(BevelBorder.LOWERED, Color.black, Color.white));
	oKButton.setPreferredSize(new Dimension(80, 25));
	oKButton.setActionCommand("ok");
	oKButton.addActionListener(this);
// Pressing Enter while this button has focus fires the same "ok" command as a click. The cancel
// and help buttons are set up the same way.
oKButton.registerKeyboardAction(this, "ok", KeyStroke.getKeyStroke('\n'), JComponent.WHEN_FOCUSED);
	g.gridy = 5;
	g.fill = GridBagConstraints.NONE;
	gridbag.setConstraints(oKButton, g);
	container2.add(oKButton);
	JButton cancelButton = new JButton(resources.getString("cancel"));
	cancelButton.setPreferredSize(new Dimension(80, 25));
	cancelButton.setBorder(new BevelBorder(BevelBorder.LOWERED, Color.black, Color.white));
	cancelButton.setActionCommand("cancel");
	cancelButton.addActionListener(this);
cancelButton.registerKeyboardAction(this, "cancel", KeyStroke.getKeyStroke('\n'), JComponent.WHEN_FOCUSED);
	g.gridx = GridBagConstraints.RELATIVE;
	gridbag.setConstraints(cancelButton, g);
	container2.add(cancelButton);
	JButton helpButtonX = new JButton(resources.getString("help"));
	helpButtonX.setPreferredSize(new Dimension(80, 25));
	helpButtonX.setBorder(new BevelBorder(BevelBorder.LOWERED, Color.black, Color.white));

	helpButtonX.setActionCommand("help");
	helpButtonX.addActionListener(this);
helpButtonX.registerKeyboardAction(this, "help", KeyStroke.getKeyStroke('\n'), JComponent.WHEN_FOCUSED);
	container2.add(helpButtonX);
	GridBagLayout gbag1 = new GridBagLayout();
	GridBagConstraints gbagc1 = new GridBagConstraints();
	// REMAINDER gives each panel its own row in the content pane: the fields panel sits at the top
	// left and the button panel is centred beneath it.
	gbagc1.anchor = gbagc1.NORTHWEST;
	gbagc1.gridwidth = gbagc1.REMAINDER;
	gbag1.setConstraints(container, gbagc1);
	gbagc1.anchor = gbagc1.CENTER;
	gbagc1.gridwidth = gbagc1.REMAINDER;
	gbag1.setConstraints(container2, gbagc1);
	gbagc1.insets = new Insets(5,5,5,5);
		getContentPane().setLayout(gbag1);
		getContentPane().add(container);
		getContentPane().add(container2);
		}
    /**
     * The main UI bundle: it supplies the labels, the tooltips and the button texts. Error-dialog
     * titles come from nfsresources instead.
     */
    ResourceBundle resources = ResourceBundle.getBundle("com.novell.nfs.nfsadmin.fnfsgateway.NFSGWResources");
    void getResources()
    {
	noofcacheprocesses = resources.getString("CacheProcess");
	lifetimeofbuffers = resources.getString("CacheBuffers");
	comparisionfrequency = resources.getString("DirComparision");
	minimumsizecache = resources.getString("CacheMinSize");
	maximumsizecache = resources.getString("CacheMaxSize");
    }
	/**
	 * The three commands are tested independently, with no else between them, and each event
	 * carries exactly one of them.
	 */
	public void actionPerformed(ActionEvent evt)
		{
		if(evt.getActionCommand().equals("help"))
		{
                        String path = NFS.shellPublic.getHelpPath("Novell_NFSAdmin");
                        NFS.shellPublic.launchHelp(path+NFSAdminMain.HelpGWParameters);
		}
		// The range tooltips only inform the user. The only constraint applied to the input is
		// IDDoc's limit of five digits, and an empty field is sent as "".
		if(evt.getActionCommand().equals("ok"))
		{
			String noofcacheprocessest = noofcacheprocessestext.getText();
			String lifetimeofbufferst = lifetimeofbufferstext.getText();
			String comparisionfrequencyt = comparisionfrequencytext.getText();
			String minimumsizecachet = minimumsizecachetext.getText();
			String maximumsizecachet = maximumsizecachetext.getText();
		// putParameters receives the values as strings in a fixed order: processes, buffer
		// lifetime, directory comparison, minimum size and maximum size.
		try {
                volume.putParameters(noofcacheprocessest,lifetimeofbufferst,comparisionfrequencyt,minimumsizecachet,maximumsizecachet);
	}
		catch(PermanentSocketException e)
		{
			this.dispose();
		}
		catch(GateWayException e)
		{
                    // Shows the exception's ErrMessage over the shell frame. Afterward the dialog
                    // still closes, so the user has to reopen it to try again.
                    JOptionPane.showMessageDialog(NFS.shellPublic.getShellFrame()
                        ,e.ErrMessage
                        ,nfsresources.getString("NFSAdmin-Message")
                        ,JOptionPane.ERROR_MESSAGE);
		}
		// This runs after both catch blocks, so the dialog closes whether the update succeeded or
		// failed.
		this.dispose();
		}
	if(evt.getActionCommand().equals("cancel"))
		this.dispose();
		}
}

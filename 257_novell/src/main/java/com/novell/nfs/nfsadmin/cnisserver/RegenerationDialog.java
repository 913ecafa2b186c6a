/*
 * Shows a replica domain's domain and master server, takes a host or address to use when no master
 * server is known, and passes the chosen name to NISServer. The caller fills the two read-only
 * fields through setData before showing the dialog. OK builds a fresh NISServer and calls
 * manageReplicaDomain with the chosen name and the domain. A server error leaves the dialog open,
 * while a PermanentSocketException closes it together with the ReplicaDomains dialog.
 */
package com.novell.nfs.nfsadmin.cnisserver;

import com.novell.nfs.nfsadmin.PermanentSocketException;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.border.Border;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

/**
 * A component to create regenerate from list.
 */

class RegenerationDialog extends JDialog implements ActionListener
{
    private static final String RESOURCES_BUNDLE_NAME =
        "com.novell.nfs.nfsadmin.cnisserver.NISServerResources";

    ResourceBundle resources = ResourceBundle.getBundle(RESOURCES_BUNDLE_NAME);
    Border raisedbevel = BorderFactory.createRaisedBevelBorder();
    Border loweredbevel = BorderFactory.createLoweredBevelBorder();
    JTextField domainName;
    JTextField masterServerName;
    JTextField ipAddress;

    /**
     * Constructor of RegenerationDialog
     * @param  parent     - of type "JFrame"
     * @param  string     - of type "String"
     * @param  bool       - of type "boolean"
     */
    public RegenerationDialog(JFrame parent, String string, boolean bool)
    {
	super(parent,string,bool);

        GridBagLayout gbl = new GridBagLayout();
        GridBagConstraints c = new GridBagConstraints();
	JPanel jp = new JPanel(gbl);
	Dimension d = new Dimension(80,25);
	// These locals share the fields' names, and they are the borders this constructor actually
	// applies.
	Border raisedbevel = BorderFactory.createRaisedBevelBorder();
	Border loweredbevel = BorderFactory.createLoweredBevelBorder();

        JLabel label = new JLabel(resources.getString("Domain"));
	c.insets = new Insets(5,5,5,5);
	c.fill = c.BOTH;
	c.gridwidth = 2;
        gbl.setConstraints(label, c);
        jp.add(label);
	domainName = new JTextField(20);
        // Domain and master server are read-only and change only through setData. The address
        // field below stays editable.
        domainName.setEditable(false);
	domainName.setBorder(loweredbevel);
	c.gridwidth = c.REMAINDER;
        gbl.setConstraints(domainName, c);
        jp.add(domainName);

        JLabel label1 = new JLabel(resources.getString("MasterServer"));
	c.insets = new Insets(5,5,5,5);
	c.fill = c.BOTH;
	c.gridwidth = 2;
        gbl.setConstraints(label1, c);
        jp.add(label1);
	masterServerName = new JTextField(20);
        masterServerName.setEditable(false);
	masterServerName.setBorder(loweredbevel);
	c.gridwidth = c.REMAINDER;
        gbl.setConstraints(masterServerName, c);
        jp.add(masterServerName);

	JLabel label2 = new JLabel(resources.getString("RegenerateFrom"));
	c.gridwidth = 2;
	gbl.setConstraints(label2,c);
	c.insets = new Insets(5,5,5,5);
	jp.add(label2);
	ipAddress = new JTextField(20);
        ipAddress.setEditable(true);
	ipAddress.setBorder(loweredbevel);
	c.gridwidth = c.REMAINDER;
        gbl.setConstraints(ipAddress, c);
        jp.add(ipAddress);

	JButton ok = new JButton(resources.getString("OK"));
        ok.setPreferredSize(d);
	ok.setActionCommand("OK");
        ok.addActionListener(this);
        ok.setBorder(raisedbevel);
	// All three buttons share these constraints: a 25-pixel top gap, a 35-pixel left gap and no
	// stretching, so each keeps its preferred 80x25 size.
	c.gridwidth = 3;
	c.insets = new Insets(25,35,5,5);
	c.fill = c.NONE;
	gbl.setConstraints(ok,c);
	// Condition 0 is JComponent.WHEN_FOCUSED, so Enter triggers only the focused button.
	ok.registerKeyboardAction(this, "OK", KeyStroke.getKeyStroke('\n'),
                                  0);
	jp.add(ok);

	JButton cancel = new JButton(resources.getString("Cancel"));
        cancel.setPreferredSize(d);
	cancel.setActionCommand("Cancel");
        cancel.addActionListener(this);
        cancel.setBorder(raisedbevel);
	gbl.setConstraints(cancel,c);
	cancel.registerKeyboardAction(this, "Cancel", KeyStroke.getKeyStroke('\n'),
                                  0);
	jp.add(cancel);
	JButton help = new JButton(resources.getString("Help"));
	help.setPreferredSize(new Dimension(80,25));
	help.setActionCommand("Help");
	help.addActionListener(this);
	gbl.setConstraints(help,c);
	help.setBorder(raisedbevel);
	help.registerKeyboardAction(this, "Help", KeyStroke.getKeyStroke('\n'),
                                  0);

	jp.add(help);

	jp.setBorder(BorderFactory.createEtchedBorder());
	setContentPane(jp);
    }

    /** 
     * Sets the domain name and master server name
     * @param  masterServer     - of type "String"
     * @param  domain           - of type "String"
     */
    public void setData(String masterServer, String domain)
    {
	// If masterServer equals the "Not Found" resource text, OK later sends the typed address
	// instead.
	masterServerName.setText(masterServer);
	domainName.setText(domain);
    }

    /** 
     * Invoked when an action occurs. 
     * @param  ae     - of type "ActionEvent"
     */

    public void actionPerformed(ActionEvent ae)
    {
        String arg = ae.getActionCommand();

	if (arg.equals("OK"))
	{
	    NISServer nisServer = null;
	    String name = null;
	    // Without a known master server the entered address is used
	    if(masterServerName.getText().equals(resources.getString("Not Found")))
		name = ipAddress.getText();
	    else
		name = masterServerName.getText();
	    // Example: if the master field shows the "Not Found" text and "host1" is typed in the
	    // address field, manageReplicaDomain receives "1", "host1" and the domain field's text.
	    try
	    {
		nisServer = new NISServer();
		nisServer.manageReplicaDomain("1",name,domainName.getText());
		// The dialog closes only after manageReplicaDomain returns. On NISServerException the
		// message is shown and the dialog stays open, so the user can change the address and press
		// OK again.
		dispose();
	    }
	    catch (NISServerException e)
	    {
		JOptionPane.showMessageDialog(NISServerMenu.shell.getShellFrame(),
				      e.getMessage(), resources.getString("NFSAdmin"),JOptionPane.ERROR_MESSAGE);
	    }
	    catch (PermanentSocketException e)
	    {
		this.dispose();
		// Also closes the dialog held in ReplicaDomains.ref.
		ReplicaDomains.ref.dispose();
	    }
        }
	else if (arg.equals("Cancel"))
	{
	    // Cancel hides the dialog rather than disposing it, so the instance and its field values
	    // stay intact.
	    this.setVisible(false);
        }
        else if (arg.equals("Help"))
	{
	    String helpPath = NISServerMenu.shell.getHelpPath("Novell_NFSAdmin");
	    NISServerMenu.shell.launchHelp(helpPath+"\\NIS_Regenerate.html");
	}
    }
}

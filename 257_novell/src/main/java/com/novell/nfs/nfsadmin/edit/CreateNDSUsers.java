/*
 * Dialog that asks which of two requests to send to the server and, for the password request,
 * takes the password twice. The constructor loads localized strings through getResources, then
 * builds two check boxes, two masked password fields that stay disabled until the second box is
 * ticked, and OK, Cancel and Help buttons. actionPerformed handles every button and Enter-key
 * action. On OK it builds a request string from a mode code and an optional password and passes it
 * to NFSUsersInNDS.CreateNFSUsersInNDS, closing the dialog on success or on a permanent socket
 * failure.
 */
package com.novell.nfs.nfsadmin.edit;

import com.novell.nfs.nfsadmin.AdministeredServer;
import com.novell.nfs.nfsadmin.NFS;
import com.novell.nfs.nfsadmin.NFSAdminException;
import com.novell.nfs.nfsadmin.NFSAdminMain;
import com.novell.nfs.nfsadmin.PermanentSocketException;
import com.novell.nfs.nfsadmin.ResourcesIfc;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.KeyStroke;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ResourceBundle;

/**
 * This is the Dialog Box for creating NFS Users in NDS.
 */


public class CreateNDSUsers extends JDialog implements ActionListener, ResourcesIfc {
	/**
	 * Label texts set by getResources, which must run before the widgets that show them are built.
	 */
	String ndsservice;
	String unixservice;
	String password;
	String Repassword;
	Border loweredbevelborder, raisedbevelborder;
	Dimension dim;
	AdministeredServer adRef;
	JLabel passwordlabel, Repasswordlabel;
	DefaultListModel dnslist;

	JPasswordField passwordtext, Repasswordtext;
	JCheckBox ndsservicecheck, unixservicehandler;

	ResourceBundle resources;
	ResourceBundle nfsresources;
	/**
	 * Mode codes written as the first line of the request; code 3 combines the requests of codes 1
	 * and 2.
	 */
	public static final String INIT_NDS = "1";
	public static final String SET_PASSWORD = "2";
	public static final String INIT_NDS_AND_SET_PASSWORD = "3";

	public CreateNDSUsers(JFrame frame, String title, boolean option) {
		super(frame, title, option);
		// Must run first, because the check box and label texts below read the fields it sets.
		getResources();

		JPanel pan1 = new JPanel();
		GridBagLayout gbl = new GridBagLayout();
		GridBagConstraints gbc = new GridBagConstraints();

		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.insets = new Insets(5, 5, 5, 5);
		pan1.setLayout(gbl);
		gbc.gridwidth = GridBagConstraints.REMAINDER;

		ndsservicecheck = new JCheckBox(ndsservice, false);
		// Enter on the focused box sends this command to actionPerformed, which flips the box's
		// selection itself.
		ndsservicecheck.registerKeyboardAction(this, "NDSObjects", KeyStroke.getKeyStroke('\n'),
				JComponent.WHEN_FOCUSED);
		gbl.setConstraints(ndsservicecheck, gbc);
		pan1.add(ndsservicecheck);

		unixservicehandler = new JCheckBox(unixservice, false);
		unixservicehandler.registerKeyboardAction(this, "SetPasswordforUnix", KeyStroke.getKeyStroke('\n'),
				JComponent.WHEN_FOCUSED);
		// Selection changes, including mouse clicks, reach this listener and keep both password
		// fields enabled exactly while the box is ticked.
		unixservicehandler.addItemListener(new ItemListener() {
			@Override
			public void itemStateChanged(ItemEvent e) {
				passwordtext.setEnabled(unixservicehandler.isSelected());
				Repasswordtext.setEnabled(unixservicehandler.isSelected());
			}
		});
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbl.setConstraints(unixservicehandler, gbc);
		pan1.add(unixservicehandler);

		passwordtext = new JPasswordField(15);
		Repasswordtext = new JPasswordField(15);

		passwordtext.setEchoChar('*');
		Repasswordtext.setEchoChar('*');

		passwordtext.setBorder(new BevelBorder(BevelBorder.RAISED, Color.black, Color.white));
		Repasswordtext.setBorder(new BevelBorder(BevelBorder.RAISED, Color.black, Color.white));

		passwordlabel = new JLabel(password);
		gbc.gridwidth = GridBagConstraints.RELATIVE;
		gbl.setConstraints(passwordlabel, gbc);
		pan1.add(passwordlabel);
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbl.setConstraints(passwordtext, gbc);
		// Starts disabled to match the unticked box.
		passwordtext.setEnabled(false);
		pan1.add(passwordtext);

		Repasswordlabel = new JLabel(Repassword);
		gbc.gridwidth = GridBagConstraints.RELATIVE;
		gbl.setConstraints(Repasswordlabel, gbc);
		pan1.add(Repasswordlabel);
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbl.setConstraints(Repasswordtext, gbc);
		pan1.add(Repasswordtext);
		Repasswordtext.setEnabled(false);

		JButton okbutton = new JButton(resources.getString("ok"));
		okbutton.setActionCommand("ok");
		okbutton.addActionListener(this);
		okbutton.registerKeyboardAction(this, "ok", KeyStroke.getKeyStroke('\n'), JComponent.WHEN_FOCUSED);
		okbutton.setBorder(new BevelBorder(BevelBorder.LOWERED, Color.black, Color.white));
		okbutton.setBorderPainted(true);
		okbutton.setFocusPainted(true);
		okbutton.setPreferredSize(new Dimension(80, 25));

		JButton cancelbutton = new JButton(resources.getString("cancel"));
		cancelbutton.setActionCommand("cancel");
		cancelbutton.addActionListener(this);
		cancelbutton.registerKeyboardAction(this, "cancel", KeyStroke.getKeyStroke('\n'), JComponent.WHEN_FOCUSED);
		cancelbutton.setBorder(new BevelBorder(BevelBorder.LOWERED, Color.black, Color.white));
		cancelbutton.setBorderPainted(true);
		cancelbutton.setFocusPainted(true);
		cancelbutton.setPreferredSize(new Dimension(80, 25));

		JButton helpbutton = new JButton(resources.getString("help"));
		helpbutton.setActionCommand("help");
		helpbutton.addActionListener(this);
		helpbutton.registerKeyboardAction(this, "help", KeyStroke.getKeyStroke('\n'), JComponent.WHEN_FOCUSED);
		helpbutton.setBorder(new BevelBorder(BevelBorder.LOWERED, Color.black, Color.white));
		helpbutton.setBorderPainted(true);
		helpbutton.setFocusPainted(true);
		helpbutton.setPreferredSize(new Dimension(80, 25));

		JPanel pan2 = new JPanel();
		pan2.add(okbutton);
		pan2.add(cancelbutton);
		pan2.add(helpbutton);

		GridBagLayout gbl2 = new GridBagLayout();
		GridBagConstraints gbc2 = new GridBagConstraints();

		this.getContentPane().setLayout(gbl2);
		gbc2.gridwidth = GridBagConstraints.REMAINDER;
		gbc2.insets = new Insets(3, 3, 3, 3);
		gbl2.setConstraints(pan1, gbc2);
		this.getContentPane().add(pan1);

		gbc2.gridwidth = GridBagConstraints.REMAINDER;
		gbl2.setConstraints(pan2, gbc2);
		this.getContentPane().add(pan2);
	}

	void getResources() {
		//getting a contextual resource bundle
		resources = ResourceBundle.getBundle("com.novell.nfs.nfsadmin.edit.ServerProfileResources");
		nfsresources = ResourceBundle.getBundle("com.novell.nfs.nfsadmin.NFSErrMessages");

		//obtaining resource strings for this panel
		ndsservice = resources.getString("NDSObjects");
		unixservice = resources.getString("SetPasswordforUnix");
		password = resources.getString("Password");
		Repassword = resources.getString("RePassword");
	}

	@Override
	public void actionPerformed(ActionEvent ev) {
		StringBuffer buf = null;

		String ac = ev.getActionCommand();

		// Only the Enter actions registered on the boxes have a check box as their source.
		// Flipping the selection here makes Enter act like a click and also fires the item
		// listener, and the block below then sets the same enabled state again.
		if (ev.getSource() instanceof JCheckBox) {
			JCheckBox tempc = (JCheckBox) ev.getSource();
			tempc.setSelected(!tempc.isSelected());
		}

		if (unixservicehandler.isSelected()) {

			passwordtext.setEnabled(true);
			Repasswordtext.setEnabled(true);
		} else {

			passwordtext.setEnabled(false);
			Repasswordtext.setEnabled(false);
		}

		if (ac.equals("ok")) {
			String password = null;
			String Repassword = null;

			buf = new StringBuffer();
			try {
				// Both boxes ticked: the request is "3\n" followed by the password, for example
				// "3\nabc". The single & evaluates both checks and gives the same result as &&.
				if ((unixservicehandler.isSelected()) & (ndsservicecheck.isSelected())) {
					buf.append(INIT_NDS_AND_SET_PASSWORD + "\n");

					password = passwordtext.getText();
					Repassword = Repasswordtext.getText();

					// A mismatch shows a message and returns with the dialog still open so the
					// user can retype, and nothing is sent.
					if (!password.equals(Repassword)) {
						JOptionPane.showMessageDialog(NFS.shellPublic.getShellFrame(),
								resources.getString("PasswordMismatch"),
								nfsresources.getString("NFSAdmin-Message"),
								JOptionPane.INFORMATION_MESSAGE);
						return;
					} else {
						buf.append(password);
					}

					NFSUsersInNDS.CreateNFSUsersInNDS(buf.toString());

					dispose();
					return;
				} else if (ndsservicecheck.isSelected()) {

					// Only the first box is ticked: the request is just "1\n", with no password.
					buf.append(INIT_NDS + "\n");

					NFSUsersInNDS.CreateNFSUsersInNDS(buf.toString());

					dispose();
					return;
				} else if (!unixservicehandler.isSelected()) {
					return;
				} else {
					// Only the second box is ticked: the request is "2\n" followed by the
					// password, after the same match check as above.
					buf.append(SET_PASSWORD + "\n");

					password = passwordtext.getText();
					Repassword = Repasswordtext.getText();

					if (!password.equals(Repassword)) {
						JOptionPane.showMessageDialog(NFS.shellPublic.getShellFrame(),
								resources.getString("PasswordMismatch"),
								nfsresources.getString("NFSAdmin-Message"),
								JOptionPane.INFORMATION_MESSAGE);
						return;
					} else {
						buf.append(password);
					}
					NFSUsersInNDS.CreateNFSUsersInNDS(buf.toString());

					dispose();
					return;
				}

			} catch (PermanentSocketException se) {
				// A permanent socket failure closes the dialog without a message.
				dispose();
				return;
			} catch (ServerProfileException spe) {
				// Errors reported for the request show their message and keep the dialog open, so
				// the choices can be changed and OK pressed again.
				JOptionPane.showMessageDialog(NFS.shellPublic.getShellFrame(), spe.ErrMessage,
						nfsresources.getString("NFSAdmin-Message"),
						JOptionPane.ERROR_MESSAGE);
				return;
			} catch (NFSAdminException nae) {
				JOptionPane.showMessageDialog(NFS.shellPublic.getShellFrame(), nae.ErrMessage,
						nfsresources.getString("NFSAdmin-Message"),
						JOptionPane.ERROR_MESSAGE);
				return;
			}

		} else if (ac.equals("cancel")) {
			dispose(); // close without saving changes
			return;
		} else if (ac.equals("help")) {
			String help_path = NFS.shellPublic.getHelpPath("Novell_NFSAdmin");

			// Opens the page named by NFSAdminMain.HelpCreateNDS under the help path, and the
			// dialog stays open.
			NFS.shellPublic.launchHelp(help_path + NFSAdminMain.HelpCreateNDS);
		}

	} // end action performed

} //end class

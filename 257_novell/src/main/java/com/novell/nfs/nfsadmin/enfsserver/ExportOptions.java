/*
 * Provides a dialog that edits one NFS export: its path, three host lists (trusted, root access
 * and read-write access), read-only and anonymous flags, access control mode and web export. Every
 * instance reads and writes one static NFSServer object, so the host vectors and option fields
 * persist from one dialog to the next. The constructor either loads an existing export's settings
 * through updateClient when type is 2, or resets the host vectors. The folder buttons open
 * sub-dialogs that edit those shared vectors, after which the matching combo box is refilled from
 * them. OK copies the widget states into the NFSServer through updateServer, then calls
 * updateDirectoryInfo(type).
 */
package com.novell.nfs.nfsadmin.enfsserver;

import com.novell.nfs.nfsadmin.PermanentSocketException;
import com.novell.nfs.nfsadmin.ResourcesIfc;
import com.novell.nfs.nfsadmin.StringField;
import javax.swing.AbstractButton;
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
import javax.swing.KeyStroke;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;
import java.util.ResourceBundle;
import java.util.Vector;

class ExportOptions extends JDialog implements ActionListener, ResourcesIfc, NFSServerResourcesIfc
{
	private static final String RESOURCES_BUNDLE = "com.novell.nfs.nfsadmin.enfsserver.NFSServerResources";

	/**
	 * Becomes true only once the OK branch has run both updateServer and updateDirectoryInfo
	 * without an exception. Callers read it through isSuccessful after the dialog closes.
	 */
	boolean isUpdateSuccessful;
	private StringField path;
	private JComboBox trustedHosts;
	private JComboBox rootHosts;
	private JComboBox readWriteHosts;
	private JComboBox readOnly;
	private JComboBox anonymous;
	private JComboBox accessMode;
	private JCheckBox web;
	/**
	 * Remembers whether web export was on when the existing export was loaded, so OK can tell if
	 * the user turned it off.
	 */
	private boolean notify;
	private String volumePath;
	/**
	 * Selects the mode. Type 1 runs the duplicate-path check in updateServer, type 2 loads
	 * existing settings in the constructor, and every type is passed on to updateDirectoryInfo.
	 */
	private int type;

	/**
	 * One NFSServer is shared by every ExportOptions instance. It is created once, when the class
	 * loads.
	 */
	static NFSServer nfsServer;

	static
	{
		nfsServer = new NFSServer();
	}

	/**
	 * Builds three panels: pan1 holds the option rows, pan2 holds OK and Cancel, and pan3 stacks
	 * them. A single GridBagConstraints object c is reused for every component. That works because
	 * GridBagLayout.setConstraints stores a copy, but it means gridwidth and insets must be set
	 * again before each component that needs different values.
	 */
	public ExportOptions(JFrame frame, String title, boolean modal, String volumePath, int type)
	throws PermanentSocketException, NFSServerException
	{
		super(frame, title, modal);

		isUpdateSuccessful = false;

		this.volumePath = volumePath;
		this.type = type;

		URL imgURL = this.getClass().getResource("/com/novell/nfs/nfsadmin/images/Folder.gif");
		Image img = Toolkit.getDefaultToolkit().getImage(imgURL);
		ResourceBundle res = ResourceBundle.getBundle(RESOURCES_BUNDLE);
		GridBagLayout gridbag1 = new GridBagLayout();
		GridBagConstraints c = new GridBagConstraints();
		Container pan1 = new JPanel(gridbag1);
		c.fill = GridBagConstraints.BOTH;
		c.insets = new Insets(5, 5, 5, 5);
		c.anchor = GridBagConstraints.WEST;

		// A label spanning two columns followed by a REMAINDER field produces one row. The left
		// inset of 50 indents the value away from its label.
		JLabel label = new JLabel(res.getString("Path"));
		c.gridwidth = 2;
		gridbag1.setConstraints(label, c);
		pan1.add(label);

		path = new StringField(15, 256);
		path.setEditable(true);
		c.gridwidth = GridBagConstraints.REMAINDER;
		c.insets = new Insets(5, 50, 5, 5);
		gridbag1.setConstraints(path, c);
		path.setBorder(BorderFactory.createLoweredBevelBorder());
		pan1.add(path);

		// The insets are reset to 5 here because the path field left them at 50. Each host row
		// takes the form label (width 3), combo box (width 3), then a folder button that ends the
		// row.
		JLabel trustedHostsLabel = new JLabel(res.getString("Trusted Hosts"));
		c.gridwidth = 3;
		c.insets = new Insets(5, 5, 5, 5);
		gridbag1.setConstraints(trustedHostsLabel, c);
		pan1.add(trustedHostsLabel);

		trustedHosts = new JComboBox();
		gridbag1.setConstraints(trustedHosts, c);
		pan1.add(trustedHosts);

		AbstractButton folder1 = new JButton(new ImageIcon(img));
		// The action command must equal the string tested in actionPerformed. Otherwise the click
		// matches no branch and does nothing.
		folder1.setActionCommand("Trusted Hosts");
		folder1.addActionListener(this);
		c.gridwidth = GridBagConstraints.REMAINDER;
		gridbag1.setConstraints(folder1, c);
		pan1.add(folder1);

		JLabel rootHostsLabel = new JLabel(res.getString("Hosts with Root Access"));
		c.gridwidth = 3;
		gridbag1.setConstraints(rootHostsLabel, c);
		pan1.add(rootHostsLabel);

		rootHosts = new JComboBox();
		rootHosts.setToolTipText(res.getString("Hosts and Hostgroups whose root user has Admin rights to the exported path"));
		gridbag1.setConstraints(rootHosts, c);
		pan1.add(rootHosts);

		AbstractButton folder2 = new JButton(new ImageIcon(img));
		folder2.setActionCommand("Root Hosts");
		folder2.addActionListener(this);
		c.gridwidth = GridBagConstraints.REMAINDER;
		gridbag1.setConstraints(folder2, c);
		pan1.add(folder2);

		JLabel readWriteHostsLabel = new JLabel(res.getString("Hosts with Read-Write Access"));
		c.gridwidth = 3;
		gridbag1.setConstraints(readWriteHostsLabel, c);
		pan1.add(readWriteHostsLabel);

		readWriteHosts = new JComboBox();
		readWriteHosts.setToolTipText(res.getString("Hosts and Hostgroups whose users have read-write rights to the exported path"));
		gridbag1.setConstraints(readWriteHosts, c);
		pan1.add(readWriteHosts);

		AbstractButton folder3 = new JButton(new ImageIcon(img));
		folder3.setActionCommand("Read-Write Hosts");
		folder3.addActionListener(this);
		c.gridwidth = GridBagConstraints.REMAINDER;
		gridbag1.setConstraints(folder3, c);
		pan1.add(folder3);

		JLabel readOnlyLabel = new JLabel(res.getString("Read-Only Access"));
		c.gridwidth = 2;
		gridbag1.setConstraints(readOnlyLabel, c);
		pan1.add(readOnlyLabel);

		readOnly = new JComboBox();
		// The item order sets the stored value. updateServer saves the selected index, so NO is 0
		// and YES is 1, and updateClient selects by that same number.
		readOnly.addItem(res.getString("NO"));
		readOnly.addItem(res.getString("YES"));
		readOnly.setToolTipText(res.getString("Read-Only Access"));
		c.gridwidth = GridBagConstraints.REMAINDER;
		c.insets = new Insets(5, 50, 5, 5);
		gridbag1.setConstraints(readOnly, c);
		pan1.add(readOnly);

		JLabel anonymousLabel = new JLabel(res.getString("Anonymous Access"));
		c.gridwidth = 2;
		c.insets = new Insets(5, 5, 5, 5);
		gridbag1.setConstraints(anonymousLabel, c);
		pan1.add(anonymousLabel);

		anonymous = new JComboBox();
		anonymous.addItem(res.getString("NO"));
		anonymous.addItem(res.getString("YES"));
		anonymous.setToolTipText(res.getString("Anonymous Access"));
		c.gridwidth = GridBagConstraints.REMAINDER;
		c.insets = new Insets(5, 50, 5, 5);
		gridbag1.setConstraints(anonymous, c);
		pan1.add(anonymous);

		JLabel accessModeLabel = new JLabel(res.getString("Access Control Mode"));
		c.gridwidth = 2;
		c.insets = new Insets(5, 5, 5, 5);
		gridbag1.setConstraints(accessModeLabel, c);
		pan1.add(accessModeLabel);

		accessMode = new JComboBox();
		// The stored mode is one-based: updateServer saves index + 1 and updateClient selects mode
		// - 1. For example, "NetWare Mode" at index 0 is stored as 1, and "Independent Mode" at
		// index 4 is stored as 5.
		accessMode.addItem(res.getString("NetWare Mode"));
		accessMode.addItem(res.getString("NFS Mode"));
		accessMode.addItem(res.getString("NFS-NetWare Mode"));
		accessMode.addItem(res.getString("NetWare-NFS Mode"));
		accessMode.addItem(res.getString("Independent Mode"));
		accessMode.setToolTipText(res.getString("Access Control Mode"));
		c.gridwidth = GridBagConstraints.REMAINDER;
		c.insets = new Insets(5, 50, 5, 5);
		gridbag1.setConstraints(accessMode, c);
		pan1.add(accessMode);

		web = new JCheckBox(res.getString("WebEnabled"));
		c.gridwidth = GridBagConstraints.REMAINDER;
		c.insets = new Insets(5, 5, 5, 5);
		gridbag1.setConstraints(web, c);
		// When the checkbox has focus, Enter fires "WebEnabled", and actionPerformed toggles the
		// selection in response.
		web.registerKeyboardAction(this, "WebEnabled", KeyStroke.getKeyStroke('\n'), JComponent.WHEN_FOCUSED);
		pan1.add(web);

		GridBagLayout gridbag2 = new GridBagLayout();
		GridBagConstraints c1 = new GridBagConstraints();
		Container pan2 = new JPanel(gridbag2);
		AbstractButton okButton = new JButton(res.getString("OK"));
		okButton.setPreferredSize(new Dimension(80, 25));
		okButton.setActionCommand("OK");
		okButton.addActionListener(this);
		c1.insets = new Insets(10, 10, 10, 10);
		c1.gridwidth = 2;
		gridbag2.setConstraints(okButton, c1);
		okButton.setBorder(BorderFactory.createRaisedBevelBorder());
		// When the OK button has focus, Enter triggers OK the same way a click does. The Cancel
		// button below is wired the same way.
		okButton.registerKeyboardAction(this, "OK", KeyStroke.getKeyStroke('\n'), JComponent.WHEN_FOCUSED);
		pan2.add(okButton);

		AbstractButton cancelButton = new JButton(res.getString("Cancel"));
		cancelButton.setPreferredSize(new Dimension(80, 25));
		cancelButton.setActionCommand("Cancel");
		cancelButton.addActionListener(this);
		gridbag2.setConstraints(cancelButton, c1);
		cancelButton.setBorder(BorderFactory.createRaisedBevelBorder());
		cancelButton.registerKeyboardAction(this, "Cancel", KeyStroke.getKeyStroke('\n'), JComponent.WHEN_FOCUSED);
		pan2.add(cancelButton);

		GridBagLayout gridbag3 = new GridBagLayout();
		GridBagConstraints c2 = new GridBagConstraints();
		Container pan3 = new JPanel(gridbag3);
		// With REMAINDER on both, pan1 and pan2 each take a whole row, so the buttons sit below
		// the options.
		c2.gridwidth = GridBagConstraints.REMAINDER;
		gridbag3.setConstraints(pan1, c2);
		pan3.add(pan1);
		c2.gridwidth = GridBagConstraints.REMAINDER;
		gridbag3.setConstraints(pan2, c2);
		pan3.add(pan2);

		// type 2 loads the settings of an existing export, otherwise start empty
		if (this.type == 2)
			updateClient();
		else
		{
			// Because nfsServer is static, fresh empty vectors keep a new export from inheriting
			// host lists left over from an earlier dialog. The web checkbox is enabled only while
			// NFSServer.allowWebExport is true.
			nfsServer.trustedHostsVector = new Vector();
			nfsServer.hostsWithRootAccessVector = new Vector();
			nfsServer.hostsWithRWAccessVector = new Vector();
			web.setEnabled(NFSServer.allowWebExport);
		}

		setContentPane(pan3);
	}

	/**
	 * Fills the widgets from the NFSServer fields after getDirectoryInfo(volumePath) has run, then
	 * loads the three host lists one at a time. It can be called only after the constructor has
	 * created the widgets.
	 */
	public void updateClient()
	throws PermanentSocketException, NFSServerException
	{
		System.out.println("Directory info");
		nfsServer.getDirectoryInfo(volumePath);
		readOnly.setSelectedIndex(nfsServer.readOnly.intValue());
		anonymous.setSelectedIndex(nfsServer.anonymousAccess.intValue());
		accessMode.setSelectedIndex(nfsServer.mode.intValue() - 1);
		web.setSelected(nfsServer.web);
		// If web export is already on, the checkbox stays enabled so the user can clear it. Only
		// an export without web export is limited by allowWebExport.
		notify = nfsServer.web;

		if (nfsServer.web == false)
			web.setEnabled(NFSServer.allowWebExport);

		System.out.println("getHostlist,1");
		// List 1 is read into trustedHostsVector, list 2 into hostsWithRootAccessVector and list 3
		// into hostsWithRWAccessVector. Each row is a Vector, and the combo box shows that row's
		// element 0.
		nfsServer.getHostList(volumePath, 1);
		for (int i = 0; i < nfsServer.trustedHostsVector.size(); i++)
			trustedHosts.addItem(((Vector)
						nfsServer.trustedHostsVector.elementAt(i)).elementAt(0));

		System.out.println("getHostlist,2");
		nfsServer.getHostList(volumePath, 2);
		for (int i = 0; i < nfsServer.hostsWithRootAccessVector.size(); i++)
			rootHosts.addItem(((Vector)
						nfsServer.hostsWithRootAccessVector.elementAt(i)).elementAt(0));

		System.out.println("getHostlist,3");
		nfsServer.getHostList(volumePath, 3);
		for (int i = 0; i < nfsServer.hostsWithRWAccessVector.size(); i++)
			readWriteHosts.addItem(((Vector)
						nfsServer.hostsWithRWAccessVector.elementAt(i)).elementAt(0));
	}

	/**
	 * Copies the widget states into the shared NFSServer. For a type 1 export, the duplicate-path
	 * check runs first, so if it throws, none of the NFSServer fields have been changed yet.
	 */
	public void updateServer() throws NFSServerException
	{
		if (type == 1)
			ExportVolumes.checkDuplicatePaths(path.getText());

		nfsServer.path = path.getText();
		nfsServer.readOnly = new Integer(readOnly.getSelectedIndex());
		nfsServer.anonymousAccess = new Integer(anonymous.getSelectedIndex());
		// The combo box index is converted back to the one-based mode number.
		nfsServer.mode = new Integer(accessMode.getSelectedIndex() + 1);
		nfsServer.web = web.isSelected();
	}

	public String getExportedPath()
	{
		return path.getText();
	}

	/**
	 * Locks the path field so the export being edited keeps its path.
	 */
	public void setExportedPath(String exportedPath)
	{
		path.setText(exportedPath);
		path.setEditable(false);
	}
	
	public boolean isSuccessful()
	{
		return isUpdateSuccessful;
	}

	/**
	 * Every branch dispatches on an action command set in the constructor. Exceptions from any
	 * branch are handled in the two catch blocks at the end.
	 */
	public void actionPerformed(ActionEvent e)
	{
		ResourceBundle res = ResourceBundle.getBundle(RESOURCES_BUNDLE);
		String actionCommand = e.getActionCommand();

		try
		{
			if (actionCommand.equals("OK"))
			{
				// If either call throws, isUpdateSuccessful stays false and the dialog stays open
				// to show the error message.
				updateServer();
				nfsServer.updateDirectoryInfo(type);
				isUpdateSuccessful = true;

				// Clearing web export on an export that had it switches the static allowWebExport
				// flag back on. Later dialogs then enable their web checkbox again.
				if ((notify == true) && (web.isSelected() == false))
					NFSServer.allowWebExport = true;

				dispose();
			}
			else if (actionCommand.equals("Cancel"))
                {
                        dispose();
                }

			else if (actionCommand.equals("WebEnabled"))
			{
				web.setSelected(!web.isSelected());
			}

			else if (actionCommand.equals("Trusted Hosts"))
			{
				// The sub-dialog receives the current path text. Once setVisible returns,
				// OKButtonPressed decides whether the combo box is rebuilt from the shared vector.
				// The root and read-write branches below follow the same pattern.
				TrustedHostsAndHostGroups trh = new TrustedHostsAndHostGroups(
					NFSServerMenu.shell.getShellFrame(), res.getString("Trusted Hosts"), true, path.getText());
				trh.pack();
				trh.setResizable(false);
				trh.setLocationRelativeTo(NFSServerMenu.shell.getShellFrame());
				trh.setVisible(true);

				if (trh.OKButtonPressed == true)
				{
					trustedHosts.removeAllItems();

					// entries whose type column is "3" are not listed
					for (int i = 0; i < nfsServer.trustedHostsVector.size(); i++)
					{
						// Element 2 of each row is compared as a string, and rows whose value is
						// "3" are left out of the combo box.
						if (((Vector) nfsServer.trustedHostsVector.elementAt(i)).elementAt(2).
							toString().equals("3") != true)
							trustedHosts.addItem(((Vector)
								nfsServer.trustedHostsVector.elementAt(i)).elementAt(0));
					}
				}
			}

			else if (actionCommand.equals("Root Hosts"))
			{
				HostsWithRootAccess rootHost = new HostsWithRootAccess(NFSServerMenu.shell.getShellFrame(),
						res.getString("Root Hosts"), true, path.getText());
				rootHost.pack();
				rootHost.setResizable(false);
				rootHost.setLocationRelativeTo(NFSServerMenu.shell.getShellFrame());
				rootHost.setVisible(true);

				if (rootHost.OKButtonPressed == true)
				{
					rootHosts.removeAllItems();

					for (int i = 0; i < nfsServer.hostsWithRootAccessVector.size(); i++)
					{
						if (((Vector) nfsServer.hostsWithRootAccessVector.elementAt(i)).
							elementAt(2).toString().equals("3") != true)
							rootHosts.addItem(((Vector)
								nfsServer.hostsWithRootAccessVector.elementAt(i)).elementAt(0));
					}
				}
			}

			else if (actionCommand.equals("Read-Write Hosts"))
			{
				HostsWithRWAccess rwHost = new HostsWithRWAccess(NFSServerMenu.shell.getShellFrame(),
						res.getString("Read-Write Hosts"), true, path.getText());
				rwHost.pack();
				rwHost.setResizable(false);
				rwHost.setLocationRelativeTo(NFSServerMenu.shell.getShellFrame());
				rwHost.setVisible(true);

				if (rwHost.OKButtonPressed == true)
				{
					readWriteHosts.removeAllItems();

					for (int i = 0; i < nfsServer.hostsWithRWAccessVector.size(); i++)
					{
						if (((Vector) nfsServer.hostsWithRWAccessVector.elementAt(i)).elementAt(2).
							toString().equals("3") != true)
							readWriteHosts.addItem(((Vector)
								nfsServer.hostsWithRWAccessVector.elementAt(i)).elementAt(0));
					}
				}
			}
		}
		catch (PermanentSocketException p)
		{
			// A socket failure closes both this dialog and the dialog referenced by
			// ExportVolumes.ref.
			dispose();
			ExportVolumes.ref.dispose();
		}
		catch (NFSServerException pe)
		{
			// Other server errors are shown in an error box titled with the "NFSAdmin" string, and
			// the dialog stays open so the user can try again.
			JOptionPane.showMessageDialog(this, pe.getMessage(),
				res.getString("NFSAdmin"), JOptionPane.ERROR_MESSAGE);
		}
	}
}

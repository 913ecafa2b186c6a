/*
 * Provides the modal Swing dialog that collects a server name, user name and password, connects
 * and logs in through an AdministeredServer, then adds the server to the console's NFS tree and
 * enables the per-service menus. actionPerformed drives a login attempt through LoginToTheServer,
 * and on success builds a ServerProfile and queries the running services. Logout runs the other
 * way: LogoutFromTheServer asks the server to log out, then GUILogout clears per-server state,
 * removes the tree entry and greys the menus once no server remains. The last server name, the
 * last user name and up to ten server names are kept in static fields, so they carry over to the
 * next dialog built.
 */
package com.novell.nfs.nfsadmin.login;

import com.novell.application.console.snapin.NamespaceSnapin;
import com.novell.application.console.snapin.SnapinException;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryEnumeration;
import com.novell.application.console.snapin.ObjectType;
import com.novell.nfs.nfsadmin.AServicesMenu;
import com.novell.nfs.nfsadmin.AdministeredServer;
import com.novell.nfs.nfsadmin.NFS;
import com.novell.nfs.nfsadmin.NFSAdminMain;
import com.novell.nfs.nfsadmin.PasswordField;
import com.novell.nfs.nfsadmin.PermanentSocketException;
import com.novell.nfs.nfsadmin.ResourcesIfc;
import com.novell.nfs.nfsadmin.StartStopServices;
import com.novell.nfs.nfsadmin.StartStopServicesException;
import com.novell.nfs.nfsadmin.StringField;
import com.novell.nfs.nfsadmin.bobjects.ObjectsMenu;
import com.novell.nfs.nfsadmin.cnisserver.NISServerMenu;
import com.novell.nfs.nfsadmin.dftpserver.FTPServerMenu;
import com.novell.nfs.nfsadmin.edit.ServerProfile;
import com.novell.nfs.nfsadmin.enfsserver.NFSServerMenu;
import com.novell.nfs.nfsadmin.fnfsgateway.NFSGateWayMenu;
import com.novell.nfs.nfsadmin.gprintservices.PrintServicesMenu;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.KeyStroke;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.UnknownHostException;
import java.util.ResourceBundle;
import java.util.Vector;

public class LoginDialog extends JDialog implements ActionListener, ResourcesIfc {
    /**
     * Labels and messages come from LoginResources, and a key absent there makes getString throw
     * MissingResourceException.
     */
    ResourceBundle resources = ResourceBundle.getBundle( LoginResources.class.getName());
    /**
     * Set from the combo box at the start of every login attempt, whatever its outcome, and
     * readable from other classes.
     */
    public static String serverName;
    /**
     * Static, so the user name typed in one dialog is pre-filled in the next one built.
     */
    private static String userName;
    private static String password;
    /**
     * Server names that logged in successfully, shared by all dialogs and held to ten entries by
     * LoginToTheServer.
     */
    private static Vector loggedinSessionServers = new Vector(10);
    private JButton okButton;
    private JComboBox serverNameBox;
    private StringField userNameField;
    private JPasswordField passwordField;
    /**
     * The tree entry created by addObject for the most recent successful login.
     */
    ObjectEntry serverObj;

    public LoginDialog(JFrame aFrame, String windowTitle, boolean isModal) {
        super(aFrame, windowTitle, isModal);
        GridBagLayout gb = new GridBagLayout();
        GridBagConstraints gbc = new GridBagConstraints();
        JPanel panel = new JPanel(gb);
        JLabel labels = new JLabel(resources.getString("ServerName"));
        gbc.gridwidth = 2;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.insets = new Insets(5, 5, 5, 5);
        gb.setConstraints(labels, gbc);
        panel.add(labels);
        // The combo box lists the shared history, and because it is editable it also accepts a
        // server name not yet in it.
        serverNameBox = new JComboBox(loggedinSessionServers);
        serverNameBox.setEditable(true);
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gb.setConstraints(serverNameBox, gbc);
        panel.add(serverNameBox);
        JLabel userName = new JLabel(resources.getString("UserName"));
        gbc.gridwidth = 2;
        gb.setConstraints(userName, gbc);
        panel.add(userName);
        userNameField = new StringField(20, 40);
        // "this." picks the static field rather than the JLabel local of the same name declared
        // above; the field is null until a first login attempt, so nothing is pre-filled then.
        if (this.userName != null)
            userNameField.setText(this.userName);
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gb.setConstraints(userNameField, gbc);
        userNameField.setBorder(BorderFactory.createLoweredBevelBorder());
        panel.add(userNameField);
        JLabel passwordLabel = new JLabel(resources.getString("Password"));
        gbc.gridwidth = 2;
        gb.setConstraints(passwordLabel, gbc);
        panel.add(passwordLabel);
        passwordField = new PasswordField(20, 30);
        passwordField.setEchoChar('*');
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gb.setConstraints(passwordField, gbc);
        passwordField.setBorder(BorderFactory.createLoweredBevelBorder());
        panel.add(passwordField);
        Dimension buttonDim = new Dimension(80, 25);
        okButton = new JButton(resources.getString("OK"));
        okButton.setPreferredSize(buttonDim);
        okButton.setActionCommand("OK");
        okButton.addActionListener(this);
        // Pressing Enter while OK has focus fires the same "OK" command as a click; Cancel gets
        // the same binding with its own command below.
        okButton.registerKeyboardAction(this, "OK", KeyStroke.getKeyStroke('\n'), JComponent.WHEN_FOCUSED);
        // Buttons keep their preferred 80x25 size instead of stretching to fill their grid cells.
        gbc.fill = GridBagConstraints.NONE;
        gbc.gridwidth = 2;
        gb.setConstraints(okButton, gbc);
        okButton.setBorder(BorderFactory.createRaisedBevelBorder());
        panel.add(okButton);
        JButton cancelButton = new JButton(resources.getString("Cancel"));
        cancelButton.setPreferredSize(buttonDim);
        cancelButton.setActionCommand("Cancel");
        cancelButton.addActionListener(this);
        cancelButton.registerKeyboardAction(this, "Cancel", KeyStroke.getKeyStroke('\n'), JComponent.WHEN_FOCUSED);
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gb.setConstraints(cancelButton, gbc);
        cancelButton.setBorder(BorderFactory.createRaisedBevelBorder());
        panel.add(cancelButton);
        panel.setBorder(BorderFactory.createEtchedBorder());

        this.setContentPane(panel);
    }

    public void actionPerformed(ActionEvent ae) {
        String c = ae.getActionCommand();
        if (c.equals("OK")) {
            // OK stays disabled while the connection and login run on this thread, and is
            // re-enabled below whether the login succeeded or not.
            okButton.setEnabled(false);
            if (LoginToTheServer(NFSAdminMain.ad)) {
                try {
                    // A ServerProfile is built only after a successful login, then the running
                    // services are fetched; a StartStopServicesException is shown in an error box,
                    // while a PermanentSocketException is ignored and the menus are still
                    // refreshed.
                    NFSAdminMain.ad.serProfile = new ServerProfile();
                    StartStopServices.getRunningServices();
                }
                catch (StartStopServicesException sse) {
                    JOptionPane.showMessageDialog(NFS.shellPublic.getShellFrame(), sse.getMessage(), resources.getString("NFSNamespaceName"), JOptionPane.ERROR_MESSAGE);
                }
                catch (PermanentSocketException pse) {
                }
                AServicesMenu.refreshServicesMenuItems();
                AServicesMenu.enableMenu();
                // Brings the console window forward, since LoginToTheServer has already disposed
                // this dialog.
                NFS.shellPublic.getShellFrame().toFront();
            }
            okButton.setEnabled(true);
        }
        else if (c.equals("Cancel"))
            this.dispose();
    }

    /**
     * Returns true only when both names are non-empty and initializeConnection and loginUser
     * complete without throwing; every other path returns false. On a reported failure a Yes/No
     * box asks whether to retry: No closes the dialog, Yes leaves it open with the typed values so
     * OK can be pressed again.
     */
    public boolean LoginToTheServer(AdministeredServer s) {
        serverName = (String) serverNameBox.getSelectedItem();
        userName = userNameField.getText();
        password = passwordField.getText();
        // The password may be empty; only the server and user names are checked.
        if (serverName != null && userName != null && !userName.equals("") && !serverName.equals("")) {
            try {
                // The connection is set up first because loginUser is called on the same
                // AdministeredServer after it.
                s.initializeConnection(serverName);

                s.loginUser(userName, password);

                // The dialog closes as soon as login succeeds, before the history, menus and tree
                // are updated.
                this.dispose();
                
                System.out.println("\nTrying to enter in loggedinSessionServers");
                // keep at most 10 distinct servers in the combo box history
                if (loggedinSessionServers.size() < 10) {
                    // Example: with history [a, b], a login to c gives [a, b, c], while a repeat
                    // login to b leaves the list unchanged.
                    if (loggedinSessionServers.indexOf(serverName) == -1)
                        loggedinSessionServers.addElement(serverName);
                }
                else if (loggedinSessionServers.indexOf(serverName) == -1) {
                    // When ten names are held and the name is new, the entry at index 9 is dropped
                    // and the new name appended, so it takes index 9; for example [s0..s9] plus t
                    // gives [s0..s8, t].
                    loggedinSessionServers.removeElementAt(9);
                    loggedinSessionServers.addElement(serverName);
                }
                ObjectsMenu.enableMenu();
                NISServerMenu.enableMenu();
                NFSServerMenu.enableMenu();
                NFSGateWayMenu.enableMenu();
                PrintServicesMenu.enableMenu();
                FTPServerMenu.enableMenu();
                // TBALogout reads this flag to decide whether view selections enable the logout
                // button.
                NFS.Loginflag = true;
                addObject(serverName);
                return true;
            }
            catch (LoginException le) {
                // Only this case shows the exception's own message; the network cases below show
                // fixed resource strings.
                if (JOptionPane.showConfirmDialog(NFS.shellPublic.getShellFrame(), le.getMessage(), resources.getString("NFSAdmin"), JOptionPane.YES_NO_OPTION, JOptionPane.ERROR_MESSAGE) == JOptionPane.NO_OPTION)
                    this.dispose();
            }
            catch (UnknownHostException uhe) {
                if (JOptionPane.showConfirmDialog(NFS.shellPublic.getShellFrame(), resources.getString("UnableToResolveHostname"), resources.getString("NFSAdmin"), JOptionPane.YES_NO_OPTION, JOptionPane.ERROR_MESSAGE) == JOptionPane.NO_OPTION)
                    this.dispose();
            }
            catch (ConnectException ce) {
                if (JOptionPane.showConfirmDialog(NFS.shellPublic.getShellFrame(), resources.getString("ConnectionFailed"), resources.getString("NFSAdmin"), JOptionPane.YES_NO_OPTION, JOptionPane.ERROR_MESSAGE) == JOptionPane.NO_OPTION)
                    this.dispose();
            }
            catch (NoRouteToHostException nrh) {
                if (JOptionPane.showConfirmDialog(NFS.shellPublic.getShellFrame(), resources.getString("NoRouteToHost"), resources.getString("NFSAdmin"), JOptionPane.YES_NO_OPTION, JOptionPane.ERROR_MESSAGE) == JOptionPane.NO_OPTION)
                    this.dispose();
            }
            catch (IOException | PermanentSocketException io) {
                // Other I/O failures and PermanentSocketException close the dialog with no
                // message, and the method returns false.
                this.dispose();
            }

        }
        else {
            // Reached when the server or user name is empty, for example after clearing the
            // editable combo box.
            if (JOptionPane.showConfirmDialog(NFS.shellPublic.getShellFrame(), resources.getString("InputError"), resources.getString("NFSAdmin"), JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE) == JOptionPane.NO_OPTION)
                this.dispose();
        }
        return false;
    }

    /**
     * With flag true the user must confirm first, and answering No returns before anything
     * changes; the flag is also passed on to logoutUser.
     */
    public void LogoutFromTheServer(AdministeredServer s, boolean flag) {
        if (flag == true) {
            if (JOptionPane.showConfirmDialog(NFS.shellPublic.getShellFrame(), resources.getString("ConfirmLogout") + s.ServerName, resources.getString("NFSAdmin"), JOptionPane.YES_NO_OPTION) == JOptionPane.NO_OPTION)
                return;
        }
        try {
            s.logoutUser(flag);
        }
        catch (LoginException le) {
        }
        catch (PermanentSocketException pse) {
        }
        catch (IOException ioe) {
        }
        finally {
            // Runs in finally, so the tree entry and menus are cleared even when logoutUser throws
            // one of the caught exceptions.
            GUILogout(s);
        }
    }

    public void addObject(String ServerName) {
        // The ObjectType is named after the server and tied to the nfsadmin namespace snapin, and
        // the new entry is parented under NFS.root.
        NamespaceSnapin nsi = Login.shell.getNamespaceSnapin("com.novell.nfs.nfsadmin");
        ObjectType x = new ObjectType(ServerName, nsi, true);
        ObjectEntry oe = NFS.root;
        ObjectEntry obE = new ObjectEntry(ServerName, x, oe);
        NFS.nfsmodel.addChild(obE);
        serverObj = obE;

        // Switches to the console view and refreshes the whole tree so the new entry shows, then
        // selects it.
        NFS.shellPublic.setCurrentView("com.novell.application.console.consolesnapins.ConsoleView");
        NFS.shellPublic.refreshEntireTree();
        NFS.shellPublic.refreshCurrentView();
        NFS.shellPublic.setTreeSelection(serverObj);
    }

    public void RemoveObject(String ServerName) {
        // Does nothing unless the current tree selection belongs to the nfsadmin namespace.
        if ("com.novell.nfs.nfsadmin".equals(Login.shell.getTreeSelectionNamespace().getUniqueID())) {
            NamespaceSnapin nsi = NFS.shellPublic.getNamespaceSnapin("com.novell.nfs.nfsadmin");
            ObjectEntry obE = NFS.findObjectEntry(NFS.nfsmodel, ServerName);
            ObjectEntryEnumeration ete = null;
            try {
                // If getChildren throws SnapinException, ete stays null and DeleteEntry receives
                // null.
                ete = nsi.getChildren(obE, null);
            }
            catch (SnapinException nce) {
            }
            NFS.shellPublic.setCurrentView("com.novell.application.console.consolesnapins.ConsoleView");
            NFS.DeleteEntry(ServerName, ete);
            NFS.shellPublic.refreshEntireTree();
            NFS.shellPublic.refreshCurrentView();
            // After the entry is deleted the selection moves to the root entry.
            NFS.shellPublic.setTreeSelection(NFS.root);
        }
    }

    public void greyMenus() {
        // Menus stay enabled while any server entry remains under the model.
        if (NFS.nfsmodel.getNumChildren() == 0) {
            NFSGateWayMenu.disableMenu();
            NFSServerMenu.disableMenu();
            PrintServicesMenu.disableMenu();
            NISServerMenu.disableMenu();
            ObjectsMenu.disableMenu();
            FTPServerMenu.disableMenu();
            AServicesMenu.disableMenu();
        }
    }

    public void GUILogout(AdministeredServer s) {
        // Clears per-server state held on the AdministeredServer before its tree entry is removed.
        s.FTPUpdateRights = 0;
        s.NISSet = null;
        // This uses s.ServerName, the server being logged out. RemoveObject must run before
        // greyMenus, because greyMenus checks the remaining child count.
        RemoveObject(s.ServerName);
        greyMenus();
    }
}

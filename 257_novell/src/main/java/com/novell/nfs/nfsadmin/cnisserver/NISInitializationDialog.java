/*
 * Builds a dialog that lets an administrator set up NIS for the administered server. A single-tab
 * settings panel holds the domain field, a read-only server field preset to
 * AdministeredServer.ServerName, and two check boxes for generating or regenerating the NIS data,
 * both disabled at first. Pressing Enter in the domain field, or pressing OK while both boxes are
 * disabled, looks the domain up through a fresh NISInitialization. That lookup enables Regenerate
 * when a server already exists, or the generate box when none does. Pressing OK with an enabled
 * box checked pushes the settings to the server and records them in its profile. The nested panel
 * and the dialog share state through the dialog's package-visible fields, which the panel's
 * constructor fills in.
 */
package com.novell.nfs.nfsadmin.cnisserver;

import com.novell.nfs.nfsadmin.AdministeredServer;
import com.novell.nfs.nfsadmin.NFS;
import com.novell.nfs.nfsadmin.NFSAdminException;
import com.novell.nfs.nfsadmin.NFSAdminMain;
import com.novell.nfs.nfsadmin.PermanentSocketException;
import com.novell.nfs.nfsadmin.ResourcesIfc;
import com.novell.nfs.nfsadmin.edit.ServerProfileException;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.border.BevelBorder;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.ResourceBundle;

/**
 * The dialog is its own listener for the OK and Cancel buttons; its fields hold the widgets and
 * lookup state that the nested panel reads and writes.
 */
public class NISInitializationDialog extends JDialog implements ActionListener, ResourcesIfc {
    /**
     * Offers to generate the NIS data base; it is enabled only after a lookup finds no NIS server
     * for the domain.
     */
    JCheckBox gendata;
    /**
     * Offers to regenerate NIS maps; it is enabled only after a lookup finds an existing server,
     * and the lookup disables gendata at the same time.
     */
    JCheckBox Regenerate;
    boolean flag = false;
    boolean NISLocalOrRemote;
    boolean NISServerExistsForDomainName;
    JTextField nisdomaintext;
    JTextField nisservertext;
    /**
     * Set by the panel on each of its text-field actions: false only when both the domain and the
     * server text equal their previously recorded values.
     */
    boolean nischanged = false;
    /**
     * Holds the most recent client-side lookup; its NISServerExists flag decides which check box
     * is enabled.
     */
    NISInitialization NISSet;
    /**
     * Last domain recorded by a panel action or by OK; focusGained compares the current domain
     * text against it.
     */
    String nisolddomain;
    private final static String RESOURCES_BUNDLE_NAME = "com.novell.nfs.nfsadmin.cnisserver.NISServerResources";
    /**
     * Loaded once per dialog; the labels, button captions and message-box titles are looked up in
     * this bundle by key.
     */
    ResourceBundle resources = ResourceBundle.getBundle(RESOURCES_BUNDLE_NAME);

    /**
     * bln is passed to JDialog as its modal flag. The settings panel is built first because its
     * constructor creates the check boxes and text fields stored in this dialog's fields, which
     * every listener below relies on.
     */
    public NISInitializationDialog(JFrame frame, String title, boolean bln) {
        super(frame, title, bln);
        NISSettingsDialog nisSettingsDialog = new NISSettingsDialog(
                    this);

        JTabbedPane tabPane = new JTabbedPane();
        tabPane.addTab(resources.getString("NISSettings"), null, nisSettingsDialog, null);

        JPanel mainCp = new JPanel();
        GridBagLayout gridBagLayout = new GridBagLayout();
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        mainCp.setLayout(gridBagLayout);
        final JButton ok = new JButton(resources.getString("OK"));
        final JButton cancel = new JButton(resources.getString("Cancel"));
        ok.setActionCommand("ok");
        cancel.setActionCommand("cancel");
        ok.addActionListener(this);
        // Enter typed while OK has focus fires the same "ok" command as a click; Cancel gets the
        // same binding with "cancel".
        ok.registerKeyboardAction(this, "ok",
                                  KeyStroke.getKeyStroke('\n'),
                                  JComponent.WHEN_FOCUSED);
        cancel.addActionListener(this);
        cancel.registerKeyboardAction(this, "cancel",
                                      KeyStroke.getKeyStroke('\n'),
                                      JComponent.WHEN_FOCUSED);
        ok.setBorder(new BevelBorder(BevelBorder.LOWERED, Color.black,
                                     Color.white));
        cancel.setBorder(new BevelBorder(BevelBorder.LOWERED, Color.black,
                                         Color.white));
        ok.setBorderPainted(true);
        ok.setFocusPainted(true);
        cancel.setBorderPainted(true);
        cancel.setFocusPainted(true);
        gridBagConstraints.weightx = 0.0D;
        gridBagConstraints.weighty = 0.0D;
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        ok.setPreferredSize(new Dimension(80, 25));
        cancel.setPreferredSize(new Dimension(80, 25));
        // A RELATIVE width makes OK the next-to-last cell in its row, so Cancel, placed at the
        // next column, ends the row beside it.
        gridBagConstraints.gridwidth = GridBagConstraints.RELATIVE;
        gridBagConstraints.fill = GridBagConstraints.NONE;
        gridBagLayout.setConstraints(ok, gridBagConstraints);
        mainCp.add(ok);
        gridBagConstraints.gridx = GridBagConstraints.RELATIVE;
        gridBagConstraints.gridwidth = 1;
        gridBagLayout.setConstraints(cancel, gridBagConstraints);
        mainCp.add(cancel);

        // The content pane stacks two rows: the tab pane wrapped in a panel at row 0 and the
        // button bar at row 1. gbConstraints can be changed between calls because setConstraints
        // keeps its own copy.
        GridBagLayout gbLayout = new GridBagLayout();
        GridBagConstraints gbConstraints = new GridBagConstraints();

        getContentPane().setLayout(gbLayout);
        Container cp = new JPanel();
        cp.add(tabPane);
        gbConstraints.gridx = 0;
        gbConstraints.gridy = 0;
        gbLayout.setConstraints(cp, gbConstraints);
        gbConstraints.gridx = 0;
        gbConstraints.gridy = 1;
        gbLayout.setConstraints(mainCp, gbConstraints);
        getContentPane().add(cp);
        getContentPane().add(mainCp);
    }

    /**
     * Builds the settings form and listens to its widgets; it keeps a back reference to the dialog
     * and writes the components it creates straight into the dialog's fields.
     */
    static class NISSettingsDialog extends JPanel implements ActionListener,
        FocusListener {
        private NISInitializationDialog owner;
        /**
         * Compared with the server text when nischanged is computed.
         */
        String nisoldserver;

        public NISSettingsDialog(NISInitializationDialog nisInstance) {
            owner = nisInstance;
            JPanel panel = new JPanel();
            nisInstance.gendata = new JCheckBox(nisInstance.resources.getString("Generate the DataBase"));
            // Enter on a focused check box sends an action to this panel, whose actionPerformed
            // toggles the box.
            nisInstance.gendata.registerKeyboardAction(this,
                                                             "Generate the DataBase",
                                                             KeyStroke.getKeyStroke('\n'),
                                                             JComponent.WHEN_FOCUSED);
            nisInstance.gendata.addFocusListener(this);
            nisInstance.gendata.setMnemonic('G');
            JLabel domain = new JLabel(nisInstance.resources.getString("NISDomain"));
            JLabel server = new JLabel(nisInstance.resources.getString("NIS Server"));
            nisInstance.Regenerate = new JCheckBox(nisInstance.resources.getString("Regenerate NIS Maps"),
                                                                             false);
            nisInstance.Regenerate.registerKeyboardAction(this,
                                                                   "Regenerate NIS Maps",
                                                                   KeyStroke.getKeyStroke('\n'),
                                                                   JComponent.WHEN_FOCUSED);
            // Both check boxes start disabled; only a domain lookup enables one of them.
            nisInstance.Regenerate.setEnabled(false);
            nisInstance.Regenerate.addFocusListener(this);
            nisInstance.nisdomaintext = new JTextField(15);
            nisInstance.nisservertext = new JTextField(15);
            // The server field is preset to the administered server's name and made read-only
            // below, so the domain is the only text the user types.
            nisInstance.nisservertext.setText(AdministeredServer.ServerName);
            nisInstance.nisdomaintext.setActionCommand("nisdomain");
            nisInstance.nisservertext.setActionCommand("nisserver");
            nisInstance.nisdomaintext.setBorder(new BevelBorder(BevelBorder.RAISED,
                                                                     Color.black,
                                                                     Color.white));
            nisInstance.nisservertext.setBorder(new BevelBorder(BevelBorder.RAISED,
                                                                     Color.black,
                                                                     Color.white));
            nisInstance.nisservertext.setEditable(false);
            nisInstance.gendata.setEnabled(false);
            GridBagLayout gridBagLayout = new GridBagLayout();
            GridBagConstraints gridBagConstraints = new GridBagConstraints();
            panel.setLayout(gridBagLayout);
            gridBagConstraints.weightx = 0.0D;
            gridBagConstraints.gridx = 0;
            gridBagConstraints.gridy = 0;
            gridBagConstraints.insets = new Insets(5, 5, 5, 5);
            gridBagConstraints.anchor = GridBagConstraints.WEST;
            gridBagConstraints.fill = GridBagConstraints.NONE;
            gridBagLayout.setConstraints(domain, gridBagConstraints);
            panel.add(domain);
            gridBagConstraints.gridx = GridBagConstraints.RELATIVE;
            gridBagLayout.setConstraints(nisInstance.nisdomaintext,
                                                      gridBagConstraints);
            panel.add(nisInstance.nisdomaintext);
            // Enter in the domain field fires "nisdomain", which runs the client lookup in
            // actionPerformed.
            nisInstance.nisdomaintext.addActionListener(this);
            nisInstance.nisdomaintext.setActionCommand("nisdomain");
            gridBagConstraints.gridy = 1;
            gridBagLayout.setConstraints(server, gridBagConstraints);
            panel.add(server);
            gridBagConstraints.gridx = GridBagConstraints.RELATIVE;
            gridBagLayout.setConstraints(nisInstance.nisservertext,
                                                      gridBagConstraints);
            panel.add(nisInstance.nisservertext);
            // Enter in the server field also reaches actionPerformed; its "nisserver" command
            // recomputes nischanged and nisolddomain but starts no lookup.
            nisInstance.nisservertext.addActionListener(this);
            gridBagConstraints.gridy = 2;
            gridBagConstraints.gridx = 0;
            gridBagLayout.setConstraints(nisInstance.gendata, gridBagConstraints);
            panel.add(nisInstance.gendata);
            gridBagConstraints.gridx = GridBagConstraints.RELATIVE;
            gridBagLayout.setConstraints(nisInstance.Regenerate,
                                                      gridBagConstraints);
            panel.add(nisInstance.Regenerate);
            add(panel);
        }

        /**
         * Handles Enter from the check boxes and text fields. For a text field it first recomputes
         * nischanged and records the domain as the old one, then looks the domain up when the
         * command is "nisdomain". For example, typing a domain and pressing Enter in that field
         * leaves exactly one of the two check boxes enabled.
         */
        public void actionPerformed(final ActionEvent ex) {

            // Enter on a check box toggles it
            if (ex.getSource() instanceof JCheckBox) {
                JCheckBox chkSrc = (JCheckBox) ex.getSource();
                chkSrc.setSelected(!chkSrc.isSelected());
                return;
            }

            String domain = owner.nisdomaintext.getText();
            String server = owner.nisservertext.getText();

            // The comparison must run before nisolddomain is overwritten on the following line, or
            // the domain would always match itself.
            if (domain.equals(owner.nisolddomain) &&
                            server.equals(nisoldserver))
                owner.nischanged = false;
            else
                owner.nischanged = true;
            owner.nisolddomain = owner.nisdomaintext.getText();
            if (ex.getActionCommand().equals("nisdomain")) {
                updateNISSettingsAtClient(domain);
            }
            // The "generate" branch enables Regenerate only when NISServerExistsForDomainName is
            // true and gendata is checked, and disables it otherwise.
            if (ex.getActionCommand().equals("generate")) {
                owner.NISLocalOrRemote = true;
                if ((owner.NISServerExistsForDomainName) && (owner.gendata.isSelected())) {
                    owner.Regenerate.setEnabled(true);
                    return;
                } else {
                    owner.Regenerate.setEnabled(false);
                    return;
                }
            }
        }

        /**
         * Asks a fresh NISInitialization for the domain's NIS server and stores it in the owner.
         * Any exception ends the lookup with both check boxes left as they were: socket failures
         * are only printed, profile errors are shown as information and other admin errors as
         * errors.
         */
        void updateNISSettingsAtClient(String domain) {
            owner.NISSet = new NISInitialization();

            try {

                owner.NISSet.getNISServerforDomain(domain);

            } catch (PermanentSocketException ps) {

                ps.printStackTrace();
                return;

            } catch (ServerProfileException ser) {

                JOptionPane.showMessageDialog(NFS.shellPublic.getShellFrame(), ser.ErrMessage,
                                              owner.resources.getString("NFSAdmin"),
                                              JOptionPane.INFORMATION_MESSAGE);
                return;

            } catch (NFSAdminException naf) {

                JOptionPane.showMessageDialog(NFS.shellPublic.getShellFrame(), naf.ErrMessage,
                                              owner.resources.getString("NFSAdmin"),
                                              JOptionPane.ERROR_MESSAGE);
                return;
            }

            // Exactly one box ends up enabled: Regenerate when a server already serves the domain,
            // gendata otherwise.
            if (owner.NISSet.NISServerExists) {

                owner.Regenerate.setEnabled(true);
                owner.gendata.setEnabled(false);
            } else {

                owner.gendata.setEnabled(true);
                owner.Regenerate.setEnabled(false);

            }

        }

        /**
         * When the generate box gains focus, it is enabled again if the domain text still equals
         * the last recorded domain. If the text was changed and Regenerate is checked, it is
         * disabled instead.
         */
        public void focusGained(final FocusEvent ex) {

            String newdomain = owner.nisdomaintext.getText();

            if (ex.getComponent().equals(owner.gendata)) {
                if (owner.nisolddomain.equals(newdomain))
                    owner.gendata.setEnabled(true);
                else if (owner.Regenerate.isSelected())
                    owner.gendata.setEnabled(false);
            }
        }

        public void focusLost(final FocusEvent ex) {

        }
    }


    /**
     * Sends the domain and server to the administered server and records them in its profile.
     * Returns true only when both calls succeed.
     */
    boolean updateNISSettingsAtServer(final String domain, final String server) {

        // Settings go through the shared AdministeredServer's NISInitialization, created here on
        // first use and kept for later calls.
        AdministeredServer nfsAdminServer = NFSAdminMain.ad;
        if (nfsAdminServer.NISSet == null)
            nfsAdminServer.NISSet = new NISInitialization();
        boolean updated = false;
        try {
            nfsAdminServer.NISSet.putNISSettings(domain, server);
            // The profile entry is written only after putNISSettings returns without an exception.
            // It records AdministeredServer.ServerName, which is also the text the read-only
            // server field starts with.
            nfsAdminServer.serProfile.putNISData("1", domain, AdministeredServer.ServerName);
            // Disposed only on success, so after any caught exception the dialog stays open for
            // another try.
            dispose();
            updated = true;
        } catch (PermanentSocketException ps) {
            // A socket failure is printed but shows no message box, and the method returns false.
            ps.printStackTrace();
        } catch (ServerProfileException ser) {
            JOptionPane.showMessageDialog(NFS.shellPublic.getShellFrame(), ser.ErrMessage,
                                          resources.getString("NFSAdmin"),
                                          JOptionPane.INFORMATION_MESSAGE);
        } catch (NFSAdminException naf) {
            JOptionPane.showMessageDialog(NFS.shellPublic.getShellFrame(), naf.ErrMessage,
                                          resources.getString("NFSAdmin"),
                                          JOptionPane.ERROR_MESSAGE);
        }

        // Set after the try on every path, whether the update succeeded or not.
        NFSAdminMain.nisserver = 1;
        return updated;
    }

    /**
     * Same lookup as the panel's method of this name, but acting on this dialog's fields directly;
     * OK uses it while neither check box is enabled.
     */
    void updateNISSettingsAtClient(String domain) {
        NISSet = new NISInitialization();

        try {
            NISSet.getNISServerforDomain(domain);
        } catch (PermanentSocketException ps) {
            ps.printStackTrace();
            return;
        } catch (ServerProfileException ser) {
            JOptionPane.showMessageDialog(NFS.shellPublic.getShellFrame(), ser.ErrMessage,
                                          resources.getString("NFSAdmin"),
                                          JOptionPane.INFORMATION_MESSAGE);
            return;
        } catch (NFSAdminException naf) {
            JOptionPane.showMessageDialog(NFS.shellPublic.getShellFrame(), naf.ErrMessage,
                                          resources.getString("NFSAdmin"),
                                          JOptionPane.ERROR_MESSAGE);
            return;
        }


        if (NISSet.NISServerExists) {
            Regenerate.setEnabled(true);
            gendata.setEnabled(false);
        } else {
            gendata.setEnabled(true);
            Regenerate.setEnabled(false);
        }
    }

    /**
     * OK chooses between a lookup and a server update from the check box states; Cancel only
     * closes.
     */
    public void actionPerformed(final ActionEvent ex) {

        if (ex.getActionCommand().equals("ok")) {

            // Recording the domain first keeps focusGained's comparison in step with the domain OK
            // acted on.
            nisolddomain = nisdomaintext.getText();

            String newdomain = nisdomaintext.getText();
            String newserver = nisservertext.getText();
            boolean bChanged = false;

            // bChanged is true once a lookup has enabled either box. Example: a first OK with both
            // boxes disabled runs the lookup; if no server is found, gendata becomes enabled, and
            // a second OK with gendata checked writes the settings to the server.
            if (!gendata.isEnabled() && !Regenerate.isEnabled()) {

                bChanged = false;
            } else {
                bChanged = true;
            }

            // If a box is enabled but neither box is checked, neither branch runs and the dialog
            // stays open unchanged.
            if (newdomain != null && bChanged == false) {

                updateNISSettingsAtClient(newdomain);
                nisolddomain = nisdomaintext.getText();

            } else if (newdomain != null &&
                       bChanged == true &&
                       (gendata.isEnabled() ||
                        Regenerate.isEnabled()) &&
                       (gendata.isSelected() ||
                        Regenerate.isSelected())) {


                // updateNISSettingsAtServer reports its own failures with a message box, so no
                // exception reaches this point, and the dialog stays open on a failure.
                if (updateNISSettingsAtServer(newdomain, newserver)) {
                    // Informational box that NIS maps have been created.

                    JOptionPane.showMessageDialog(NFS.shellPublic.getShellFrame(),
                                                  "Successfully Created the NIS Data base.",
                                                  "NFSAdmin", JOptionPane.INFORMATION_MESSAGE);

                    this.dispose();
                }

            }

        }

        // Cancel closes the dialog without contacting the server; a lookup already done stays in
        // NISSet.
        if (ex.getActionCommand().equals("cancel")) {
            this.dispose();
        }

    }
}

/*
 * Builds a wizard page on which the user sets, for each selected server, a folder for the database
 * files and the name and container of a database directory object, and writes every edit straight
 * into that server's DatabaseOptions. getRightPanel creates the widgets and registers the page as
 * their listener. fireServerSelectionChange merges the options of the chosen servers and shows
 * them through updateUI, and key, browse and focus events then copy field values back to every
 * selected server. validateServer checks one server's options and throws an Exception for an error
 * or a ServerWarning for a warning. getServerResponseFileOutput splits the stored path into volume
 * and folder entries, and onActivate skips the page unless a database product is selected and this
 * is not a support pack upgrade.
 */
package com.novell.application.installwizard;

import com.novell.application.installwizard.dsutil.DSBrowseUtil;
import com.novell.utility.localization.Loc;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

/**
 * This page prompts the user for the database object location and/or
 * for the location that the database files should be copied to.
 */
public class DatabasePage extends ServerPage implements ActionListener, KeyListener, FocusListener {
    /**
     * Holds the path description and path row; onActivate shows it only when the wizard copies
     * files.
     */
    private JPanel m_filePanel;
    /**
     * Holds the object description and the name and container rows; onActivate shows it only when
     * the wizard creates objects.
     */
    private JPanel m_objectPanel;
    private JPanel m_polObjectPanel;
    /**
     * Outer policy section holding the checkbox and m_polObjectPanel; onActivate hides it on each
     * activation that reaches the panel toggling.
     */
    private JPanel m_polPanel;
    private JTextField m_pathText;
    private BrowseButton m_pathBrowse;
    private DescriptionText m_objDesc;
    private JLabel m_nameLabel;
    private JLabel m_contLabel;
    private JTextField m_nameText;
    private JTextField m_contText;
    private BrowseButton m_contBrowse;
    private DescriptionText m_polSLPDesc;
    private JLabel m_polNameLabel;
    private JLabel m_polContLabel;
    private JCheckBox m_polCreateBox;
    private JTextField m_polNameText;
    private JTextField m_polContText;
    private BrowseButton m_polContBrowse;

    public DatabasePage(ZFSInstallWizard wizard) {
        super(wizard);
    }

    /**
     * When the page applies, it turns on the help button and lets the superclass decide; otherwise
     * it returns the following page number so the wizard moves past this page. It reads panels
     * created by getRightPanel, so that method must have run first.
     */
    public int onActivate(int lastPageNumber) {
        if (!ZFSInstallWizard.isSupportPackUpgrade() &&
            (SelectProductsPage.getInstance().isSelected("PDS_DATABASE") ||
                SelectProductsPage.getInstance().isSelected("INV_DATABASE")
            )) {
            ((ZFSInstallWizardPage)this).m_wizard.setHelpButton(true);
            int nextPage = super.onActivate(lastPageNumber);
            if (nextPage == -1) {
                // Panel visibility is refreshed only when the superclass returns -1, so each
                // activation reflects the wizard's current copy and create choices.
                m_filePanel.setVisible(((ZFSInstallWizardPage)this).m_wizard.copyFiles());
                m_objectPanel.setVisible(((ZFSInstallWizardPage)this).m_wizard.createObjects());
                m_polPanel.setVisible(false);
            }
            return nextPage;
        }
        else {
            // Skipping path: the next page number, with no widget touched.
            return ((ZFSInstallWizardPage)this).m_pageNumber+1;
        }
    }


    public boolean createPackage() {
        return false;
    }

    protected void pageDataUpdated() {
    }


    protected String getPageName() {
        return "PD_DATABASE_PAGE";
    }

    protected String getDescription() {
        return Res.getString("DATABASE_TITLE");
    }

    protected String getServerHeading() {
        return Res.getString("PATH_SERVER_HEADING");
    }

    protected String getPanelHeading() {
        return Res.getString("PATH_PANEL_HEADING");
    }

    /**
     * Builds five label, field and button rows and gives every label the widest preferred label
     * width, so all text fields start at the same x position. For example, if the label widths are
     * 80, 95, 110, 90 and 120 pixels, labelWidth ends at 120 and each label gets width 120 with
     * m_contLabel's preferred height. Returns the right-hand panel that holds the file, object and
     * policy sections stacked top to bottom.
     */
    protected JPanel getRightPanel() {
        JLabel dummy = null;
        int labelWidth = 0;
        int width = 0;
        JLabel pathLabel = new JLabel();
        m_pathText = new JTextField();
        Loc.setText(pathLabel, m_pathText, Res.getString("PATH_DATABASE"));
        m_pathBrowse = new BrowseButton();
        m_pathBrowse.getAccessibleContext().setAccessibleName("Browse for Database Path");
        m_pathBrowse.getAccessibleContext().setAccessibleDescription("Browse for Database Path");
        width = pathLabel.getPreferredSize().width;
        if (width > labelWidth) labelWidth = width;

        m_nameLabel = new JLabel();
        m_nameText = new JTextField();
        Loc.setText(m_nameLabel, m_nameText, Res.getString("OBJECT_OBJECT_NAME"));
        dummy = new JLabel("");
        dummy.setPreferredSize(m_pathBrowse.getPreferredSize());		// this is for alignment purpose
        width = m_nameLabel.getPreferredSize().width;
        if (width > labelWidth) labelWidth = width;

        m_contLabel = new JLabel();
        m_contText = new JTextField();
        Loc.setText(m_contLabel, m_contText, Res.getString("OBJECT_CONTAINER"));
        m_contBrowse = new BrowseButton();
        m_contBrowse.getAccessibleContext().setAccessibleName("Browse for Database object Container");
        m_contBrowse.getAccessibleContext().setAccessibleDescription("Browse for Database object Container");
        width = m_contLabel.getPreferredSize().width;
        if (width > labelWidth) labelWidth = width;

        m_polNameLabel = new JLabel();
        m_polNameText = new JTextField();
        Loc.setText(m_polNameLabel, m_polNameText, "Package &Name:");
        JLabel dummy2 = new JLabel("");
        dummy2.setPreferredSize(m_pathBrowse.getPreferredSize());		// this is for alignment purpose
        width = m_polNameLabel.getPreferredSize().width;
        if (width > labelWidth) labelWidth = width;

        m_polContLabel = new JLabel();
        m_polContText = new JTextField();
        Loc.setText(m_polContLabel, m_polContText, "&Package Container:");
        m_polContBrowse = new BrowseButton();
        m_polContBrowse.getAccessibleContext().setAccessibleName("Browse for Package object Container");
        m_polContBrowse.getAccessibleContext().setAccessibleDescription("Browse for Package object Container");
        width = m_polContLabel.getPreferredSize().width;
        if (width > labelWidth) labelWidth = width;

        // The height comes from the container label and only the width is replaced by the running
        // maximum.
        Dimension labelSize = m_contLabel.getPreferredSize();
        labelSize.width = labelWidth;
        m_polCreateBox = new JCheckBox();
        Loc.setText(m_polCreateBox, "Create a &ZENworks Database policy");
        pathLabel.setPreferredSize(labelSize);
        m_nameLabel.setPreferredSize(labelSize);
        m_contLabel.setPreferredSize(labelSize);
        m_polNameLabel.setPreferredSize(labelSize);
        m_polContLabel.setPreferredSize(labelSize);

        //The panels that will hold the field label, text and browse button
        JPanel pathRow = new JPanel(new BorderLayout(7,5));
        JPanel nameRow = new JPanel(new BorderLayout(7,5));
        JPanel contRow = new JPanel(new BorderLayout(7,5));
        JPanel polNameRow = new JPanel(new BorderLayout(7,5));
        JPanel polContRow = new JPanel(new BorderLayout(7,5));

        pathRow.add(pathLabel, BorderLayout.WEST);
        pathRow.add(m_pathText, BorderLayout.CENTER);
        pathRow.add(m_pathBrowse, BorderLayout.EAST);

        nameRow.add(m_nameLabel, BorderLayout.WEST);
        nameRow.add(m_nameText, BorderLayout.CENTER);
        nameRow.add(dummy, BorderLayout.EAST);

        contRow.add(m_contLabel, BorderLayout.WEST);
        contRow.add(m_contText, BorderLayout.CENTER);
        contRow.add(m_contBrowse, BorderLayout.EAST);

        polNameRow.add(m_polNameLabel, BorderLayout.WEST);
        polNameRow.add(m_polNameText, BorderLayout.CENTER);
        polNameRow.add(dummy2, BorderLayout.EAST);

        polContRow.add(m_polContLabel, BorderLayout.WEST);
        polContRow.add(m_polContText, BorderLayout.CENTER);
        polContRow.add(m_polContBrowse, BorderLayout.EAST);

        // The object and policy panels use a larger vertical gap (10) than the file panel (6)
        // between their description and rows.
        this.m_filePanel = new JPanel(new BorderLayout(5, 6));
        this.m_objectPanel = new JPanel(new BorderLayout(5, 10));
        this.m_polObjectPanel = new JPanel(new BorderLayout(5, 10));

        //Put all these components into the panels
        this.m_filePanel.add(new DescriptionText(Res.getString("DATABASE_PATH_DESCRIPTION"),getBackground()), BorderLayout.NORTH);
        this.m_filePanel.add(pathRow, BorderLayout.SOUTH);
        this.m_filePanel.setBorder(new EmptyBorder(0,0,13,0));	// bottom spacing
        this.m_objDesc = new DescriptionText(Res.getString("DATABASE_OBJECT_DESCRIPTION"),getBackground());
        this.m_objectPanel.add(m_objDesc, BorderLayout.NORTH);
        this.m_objectPanel.add(nameRow, BorderLayout.CENTER);
        this.m_objectPanel.add(contRow, BorderLayout.SOUTH);

        // The policy section stacks its description, the create checkbox and the name and
        // container rows, and validateControls enables or disables those rows from the checkbox.
        this.m_polPanel = new JPanel(new BorderLayout(5,5));
        this.m_polPanel.add(new DescriptionText("Select whether to create a ZENworks Service Location Package.  The package will be created with a ZENworks Database policy in it and will be associated to the containers where you have selected to create Distributor objects.\n"+
            "WARNING - if a Service Location Package is already associated to one of those containers, the association between the old package and the container will be removed.",getBackground()), BorderLayout.NORTH);
        this.m_polPanel.add(m_polCreateBox, BorderLayout.CENTER);
        m_polSLPDesc = new DescriptionText("Enter the name and container of the ZENworks Service Location Package that will be created.",getBackground());
        m_polObjectPanel.add(m_polSLPDesc, BorderLayout.NORTH);
        m_polObjectPanel.add(polNameRow, BorderLayout.CENTER);
        m_polObjectPanel.add(polContRow, BorderLayout.SOUTH);
        m_polPanel.add(m_polObjectPanel,BorderLayout.SOUTH);
        this.m_polPanel.setBorder(new EmptyBorder(15,0,0,0));		// top spacing

        // Add the file, object and policy panels to the right panel
        JPanel outerPanel = new JPanel(new BorderLayout(0,0));
        outerPanel.add(this.m_filePanel, BorderLayout.NORTH);
        outerPanel.add(this.m_objectPanel, BorderLayout.CENTER);
        outerPanel.add(this.m_polPanel, BorderLayout.SOUTH);

        JPanel rightPanel = new JPanel(new BorderLayout());
        rightPanel.add(outerPanel, BorderLayout.NORTH);
        rightPanel.setBorder(new EmptyBorder(5, 7, 5, 7));

        // Only m_pathText gets a focus listener, so the volume-name completion in focusLost
        // applies to the path field alone. The key listeners on all five text fields keep the
        // selected servers' options in step with typing.
        m_pathBrowse.addActionListener(this);
        m_contBrowse.addActionListener(this);
        m_polContBrowse.addActionListener(this);
        m_polCreateBox.addActionListener(this);
        m_pathText.addKeyListener(this);
        m_nameText.addKeyListener(this);
        m_contText.addKeyListener(this);
        m_polNameText.addKeyListener(this);
        m_polContText.addKeyListener(this);
        m_pathText.addFocusListener(this);

        return rightPanel;
    }

    /**
     * Lists a server on this page when it installs the PDS database, or when it installs the
     * inventory database and the wizard copies files.
     */
    protected boolean isValidServer(Server server) {
        return (server.installComponent("PDS_DATABASE") ||
            (server.installComponent("INV_DATABASE") && ((ZFSInstallWizardPage)this).m_wizard.copyFiles()));
    }

    protected void updateServer(Server server) {
        ServerUtils.updateDatabaseOptions(server);
    }

    /**
     * Path checks run only when files are copied. Because they are chained with else-if, only the
     * first failing check is reported, in this order: empty, contains a space, rejected by the
     * server, and, on NetWare, a path starting with "sys:" in any letter case, which yields only a
     * warning. Object checks run only if the path produced no error, the server installs the PDS
     * database and objects are created. A warning is thrown only when there is no error.
     */
    protected void validateServer(Server server) throws Exception {
        String error = null;
        String warning = null;

        DatabaseOptions options = ServerUtils.getDatabaseOptions(server);
        // Validate the path textField
        if (((ZFSInstallWizardPage)this).m_wizard.copyFiles()) {
            String path = options.getPath();
            if (path.length() == 0) {
                error = Res.getFormattedString("MISSING_FIELDS", server.getDisplayName());
            }
            else if (path.indexOf(' ') != -1) {
                error = Res.getFormattedString("DATABASE_PATH_SPACE", server.getDisplayName());
            }
            else if (!server.isValidPath(options.getPath())) {
                error = Res.getFormattedString("INVALID_DATABASE_PATH", server.getDisplayName());
            }
            else if (server.isNetWare() && options.getPath().toLowerCase().startsWith("sys:")) {
                // display warning for SYS volume
                warning = Res.getFormattedString("DATABASE_SYS_WARNING", server.getDisplayName());
            }
        }

        // Validate the object text fields
        if (error == null && server.installComponent("PDS_DATABASE") &&
            ((ZFSInstallWizardPage)this).m_wizard.createObjects()) {
            // A blank name or container stops the object checks here, so the name and container
            // rules below never see empty values.
            if (options.getName().length() == 0 || options.getContainer().length() == 0) {
                error = Res.getFormattedString("MISSING_FIELDS", server.getDisplayName());
            }
            else {
                if (options.getName().indexOf('.') != -1) {
                    error = Res.getFormattedString("INVALID_NAME", server.getDisplayName());
                }
                // The container check runs even when the name held a dot; if both fail, the
                // INVALID_OU message replaces INVALID_NAME.
                if (!ZFSInstallWizard.getNamespace()
                    .doesExist(((ZFSInstallWizardPage)this).m_wizard.getTreeOE(), options.getContainer())) {
                    error = Res.getFormattedString("INVALID_OU", server.getDisplayName());
                }
            }
        }

        // Callers tell the two results apart by exception type: a plain Exception for an error,
        // ServerWarning for the SYS volume case.
        if (error != null) {
            throw new Exception(error);
        }
        else if (warning != null) {
            throw new ServerWarning(warning);
        }
    }

    protected void saveServerData(Server server) {
        ServerUtils.getDatabaseOptions(server).saveXML();
    }

    /**
     * Runs when the create checkbox is clicked; the checkbox state alone sets whether the policy
     * name and container widgets and their description can be used.
     */
    protected void validateControls() {
        boolean enable = m_polCreateBox.isSelected();
        m_polNameLabel.setEnabled(enable);
        m_polNameText.setEnabled(enable);
        m_polContBrowse.setEnabled(enable);
        m_polContLabel.setEnabled(enable);
        m_polContText.setEnabled(enable);
        m_polSLPDesc.setEnabled(enable);
    }

    /**
     * Folds the options of every selected server into a fresh DatabaseOptions through merge, then
     * passes the server count so updateUI can restrict the name field to a single selection.
     */
    public void fireServerSelectionChange(Vector selected) {
        DatabaseOptions temp = new DatabaseOptions();
        for (int i = 0; i < selected.size(); i++) {
            Server s = (Server) selected.elementAt(i);
            DatabaseOptions options = ServerUtils.getDatabaseOptions(s);
            temp.merge(options);
        }
        updateUI(temp, selected.size());
    }

    /**
     * The name field and label are enabled only when count is 1; container, browse button and
     * description are enabled for any count, but only when the merged options install the PDS
     * database. Without that component the object fields are greyed and emptied. The path and
     * policy fields are filled from the merged options in every case.
     */
    protected void updateUI(DatabaseOptions options, int count) {
        // If Database is selected then activate all the object field components
        if (options.installPDSDB()) {
            m_nameText.setEnabled(count == 1);
            m_contText.setEnabled(true);
            m_contBrowse.setEnabled(true);
            m_nameLabel.setEnabled(count == 1);
            m_contLabel.setEnabled(true);
            m_objDesc.setEnabled(true);
            m_nameText.setText(options.getName());
            m_contText.setText(options.getContainer());
        }
        else {
            // Grey out all the object components
            m_objDesc.setEnabled(false);
            m_nameText.setEnabled(false);
            m_contText.setEnabled(false);
            m_contBrowse.setEnabled(false);
            m_nameLabel.setEnabled(false);
            m_contLabel.setEnabled(false);
            m_nameText.setText("");
            m_contText.setText("");
        }
        m_pathText.setText(options.getPath());
        // Set Policy text fields
        m_polNameText.setText(options.getPolicyName());
        m_polContText.setText(options.getPolicyContainer());
    }

    /**
     * Handles Swing action events
     */
    public void actionPerformed(ActionEvent event) {
        // Dispatches on the component that fired: the two container browse buttons, the path
        // browse button or the policy checkbox.
        Object source = event.getSource();
        if (source == m_contBrowse) {
            // The browse dialog opens at the container currently typed in the field.
            String cont = DSBrowseUtil.browseContainer(((ZFSInstallWizardPage)this).m_wizard,
                ((ZFSInstallWizardPage)this).m_wizard.getTreeOE(),
                m_contText.getText().trim(), false);
            // A cancelled dialog returns null and changes nothing. Because setText does not fire
            // key events, the chosen container is also written into each selected server's options
            // here; otherwise keyReleased would never record it.
            if (cont != null && !cont.equals(m_contText.getText().trim())) {
                m_contText.setText(cont);
                // Update the container option for all selected servers
                for (int i = 0; i < m_selected.size(); i++) {
                    DatabaseOptions options = ServerUtils.getDatabaseOptions((Server)m_selected.elementAt(i));
                    options.setContainer(cont);
                }
            }
        }
        else if (source == m_pathBrowse) {
            // The volume browser needs one server, so the button does nothing when zero or several
            // servers are selected.
            if (m_selected.size() == 1) {
                String path = DSBrowseUtil.browseVolume(((ZFSInstallWizardPage)this).m_wizard, (Server)m_selected.elementAt(0));
                if (path != null) {
                    // Normalises the chosen volume to end in ":\": "VOL:" becomes "VOL:\", "VOL"
                    // becomes "VOL:\", and "VOL:\" is left as it is.
                    if (path.endsWith(":")) {
                        path += '\\';
                    }
                    else if (!path.endsWith(":\\")) {
                        path += ":\\";
                    }
                    DatabaseOptions options = ServerUtils.getDatabaseOptions((Server)m_selected.elementAt(0));
                    options.setPath(path);
                    // Sets the same modified flag that typing in the path field sets.
                    options.setPathModified(true);
                    m_pathText.setText(path);
                    m_pathText.requestFocus();
                }
            }
        }
        else if (source == m_polContBrowse) {
            // Same flow as the object container browse, but it stores the result as the policy
            // container of every selected server.
            String cont = DSBrowseUtil.browseContainer(((ZFSInstallWizardPage)this).m_wizard,
                ((ZFSInstallWizardPage)this).m_wizard.getTreeOE(),
                m_polContText.getText().trim(), false);
            if (cont != null && !cont.equals(m_polContText.getText().trim())) {
                m_polContText.setText(cont);
                // Update the container option for all selected servers
                for (int i = 0; i < m_selected.size(); i++) {
                    DatabaseOptions options = ServerUtils.getDatabaseOptions((Server)m_selected.elementAt(i));
                    options.setPolicyContainer(cont);
                }
            }
        }
        else if (source == m_polCreateBox) {
            validateControls();
        }
    }

    /**
     * Handles KeyListener calls
     */
    public void keyPressed(KeyEvent e) {
        // Takes no action
    }

    public void keyTyped(KeyEvent e) {
        // Takes no action
    }

    /**
     * Copies the trimmed text of the field that was typed in to every selected server's options on
     * each key release, so the options always match the field. Nothing is written while
     * m_uiIsAdjusting is set or when there is no selection. Only path edits also set the
     * path-modified flag.
     */
    public void keyReleased(KeyEvent e) {
        if (!m_uiIsAdjusting && m_selected != null) {
            Object source = e.getSource();
            if (source == m_pathText) {
                String value = m_pathText.getText().trim();
                for (int i = 0; i < m_selected.size(); i++) {
                    DatabaseOptions options = ServerUtils.getDatabaseOptions((Server)m_selected.elementAt(i));
                    options.setPath(value);
                    options.setPathModified(true);
                }
            }
            else if (source == m_nameText) {
                String value = m_nameText.getText().trim();
                for (int i = 0; i < m_selected.size(); i++) {
                    DatabaseOptions options = ServerUtils.getDatabaseOptions((Server)m_selected.elementAt(i));
                    options.setName(value);
                }
            }
            else if (source == m_contText) {
                String value = m_contText.getText().trim();
                for (int i = 0; i < m_selected.size(); i++) {
                    DatabaseOptions options = ServerUtils.getDatabaseOptions((Server)m_selected.elementAt(i));
                    options.setContainer(value);
                }
            }
            else if (source == m_polNameText) {
                String value = m_polNameText.getText().trim();
                for (int i = 0; i < m_selected.size(); i++) {
                    DatabaseOptions options = ServerUtils.getDatabaseOptions((Server)m_selected.elementAt(i));
                    options.setPolicyName(value);
                }
            }
            else if (source == m_polContText) {
                String value = m_polContText.getText().trim();
                for (int i = 0; i < m_selected.size(); i++) {
                    DatabaseOptions options = ServerUtils.getDatabaseOptions((Server)m_selected.elementAt(i));
                    options.setPolicyContainer(value);
                }
            }
        }
    }

    /**
     *  Handles FocusListener calls
     */
    public void focusGained(FocusEvent event) {
        // Takes no action
    }

    /**
     * Runs when the path field loses focus. It completes only text that has no backslash and
     * either no colon or a colon as its last character: "vol1" and "vol1:" both become "vol1:\",
     * while "vol1:data" and "vol1:\x" are left alone. An empty field passes the test and becomes
     * ":\". The completed path is stored in every selected server's options and shown in the
     * field.
     */
    public void focusLost(FocusEvent event) {
        if (event.getComponent() == m_pathText) {
            String temp = m_pathText.getText().trim();
            String tempL = temp.toLowerCase();
            int idx = tempL.indexOf(':');
            // A bare volume name is completed to "volume:\"
            if ((idx == -1 || idx == tempL.length()-1) && tempL.indexOf('\\') == -1) {
                if (!temp.endsWith(":")) {
                    temp = temp+":";
                }
                String path = temp+"\\";
                for (int i = 0; i < m_selected.size(); i++) {
                    DatabaseOptions options = ServerUtils.getDatabaseOptions((Server)m_selected.elementAt(i));
                    options.setPath(path);
                }
                m_pathText.setText(path);
            }
        }
    }

    /**
     * This page writes no global or page-level entries; all of its output is per server.
     */
    public StringBuffer getGlobalResponseFileOutput() {
        return null;
    }

    public StringBuffer getPageResponseFileOutput() {
        return null;
    }

    /**
     * Turns the server's path into response-file entries. For example, "DATA:\apps" becomes
     * "DATA:\apps\zenworks"; the colon sits at index 4, so DB_Volume is "DATA", the backslash
     * after the colon is dropped, and DB_Path is "apps\zenworks\database\pds". A path without a
     * colon writes no DB_Volume line, and DB_Path is just "\database\pds".
     */
    public StringBuffer getServerResponseFileOutput(Server server) {
        StringBuffer buffer = null;
        if (buffer == null) buffer = new StringBuffer();

        String strDBVolume = "";

        String path = ServerUtils.getDatabaseOptions(server).getPath();
        if (!path.endsWith("\\")) {
            path += "\\";
        }
        path += "zenworks";		// add <inv server root>\zenworks
        int sep = path.indexOf(':');
        String strDBPath = "";
        if (sep != -1) {
            strDBVolume = path.substring(0, sep);
            if (path.startsWith("\\", sep+1)) {
                strDBPath = path.substring(sep+2);
            }
            else {
                strDBPath = path.substring(sep+1);
            }
            buffer.append("DB_Volume=" + strDBVolume + Res.lineSeparator);
        }
        // DB_Path is always written, even when no volume could be split off.
        String strPDSPath = strDBPath + "\\database\\pds";
        buffer.append("DB_Path=" + strPDSPath + Res.lineSeparator);

        String strDBEngineVolume = "";
        String strDBEnginePath = server.getDatabaseEnginePath();
        // With no engine path set on the server, the default is built under the database folder
        // from the volume and folder found above. An empty volume gives ":\..." here, so the split
        // below finds the colon at index 0 and writes an empty DB_Engine_Volume.
        if (strDBEnginePath == null) {
            // default engine folder
            strDBEnginePath = strDBVolume+":\\"+strDBPath+"\\database\\dbengine";
        }
        sep = strDBEnginePath.indexOf(':');
        if (sep != -1) {
            strDBEngineVolume = strDBEnginePath.substring(0, sep);
            if (strDBEnginePath.startsWith("\\", sep+1)) {
                strDBEnginePath = strDBEnginePath.substring(sep+2);
            }
            else {
                strDBEnginePath = strDBEnginePath.substring(sep+1);
            }
            buffer.append("DB_Engine_Volume=" + strDBEngineVolume + Res.lineSeparator);
        }
        else {
            strDBEnginePath = "";
        }
        buffer.append("DB_Engine_Path=" + strDBEnginePath + Res.lineSeparator);
        // The remaining database entries are appended by ServerUtils after the volume and path
        // lines.
        ServerUtils.appendDatabaseResponseFileOutput(buffer, server);

        return buffer;
    }

    public StringBuffer getSummaryOutput() {
        return null;
    }

    public String getHelpName() {
        return "databasepage";
    }

    /**
     * Returns the policy container browse button when the policy section is visible, and otherwise
     * the path browse button.
     */
    public Component getLastFocusableComponent() {
        if (m_polPanel.isVisible() && m_polContBrowse.isVisible()) {
            return m_polContBrowse;
        }
        else {
            return m_pathBrowse;
        }
    }
}

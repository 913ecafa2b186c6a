/*
 * Provides an RPM distribution agent: console and web editors maintain a list of RPM files as XML
 * agent data on a distribution, and the gather and extract agents turn that list into a package
 * that installs the RPMs. Each file in the list is either a path on the distributor host or a file
 * on an FTP site, told apart by the Node's Type text, where "0" means FTP. Both editors write an
 * AgentData root holding a Patching flag and one Node per file, and they keep any existing
 * PreActions and PostActions children. GatherAgent reads the same Nodes twice, once to add
 * file-copy entries and once to add rpm command entries, then compiles a temporary package file
 * into the distribution file. ExtractAgent runs that package only when the JVM reports a Linux OS.
 * getWorkOrder reads the Patching flag to choose between binary-patching and store-and-forward
 * delivery.
 */
package com.novell.application.zenworks.ted.agents.rpm;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.NSObject;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.PageSnapin;
import com.novell.application.console.snapin.PropertyBook;
import com.novell.application.console.snapin.Shell;
import com.novell.application.servman.common.SPFCompiler;
import com.novell.application.servman.facilitator.Facilitator;
import com.novell.application.servman.services.softwarepackage.PackageProcessor;
import com.novell.application.zenworks.services.cmf.Entry;
import com.novell.application.zenworks.services.cmf.ExecutionEntry;
import com.novell.application.zenworks.services.cmf.FileExEntry;
import com.novell.application.zenworks.services.cmf.FileGroupEntry;
import com.novell.application.zenworks.services.cmf.IdentificationEntry;
import com.novell.application.zenworks.services.spf.Guid;
import com.novell.application.zenworks.services.spf.SoftwarePackageFile;
import com.novell.application.zenworks.ted.agents.AgentException;
import com.novell.application.zenworks.ted.agents.TEDAgent;
import com.novell.application.zenworks.ted.agents.TEDC1UIAgent;
import com.novell.application.zenworks.ted.agents.TEDC1UIAgentInfo;
import com.novell.application.zenworks.ted.agents.TEDExtractAgent;
import com.novell.application.zenworks.ted.agents.TEDExtractAgentInfo;
import com.novell.application.zenworks.ted.agents.TEDGatherAgent;
import com.novell.application.zenworks.ted.agents.TEDGatherAgentInfo;
import com.novell.application.zenworks.ted.agents.TEDPostProcessAgent;
import com.novell.application.zenworks.ted.agents.TEDPostProcessAgentInfo;
import com.novell.application.zenworks.ted.agents.TEDWebAgent;
import com.novell.application.zenworks.ted.agents.TEDWebAgentInfo;
import com.novell.application.zenworks.ted.agents.ftp.FTPAgentNamespace;
import com.novell.application.zenworks.ted.agents.ftp.FTPGroupDlg;
import com.novell.application.zenworks.ted.agents.ftp.FTPObjectEntrySelector;
import com.novell.application.zenworks.ted.util.DistributorBrowser;
import com.novell.application.zenworks.ted.util.FTPSPKUtil;
import com.novell.application.zenworks.ted.agents.ftp.FTPUtil;
import com.novell.application.zenworks.ted.util.TEDDistribution;
import com.novell.application.zenworks.ted.util.TEDHostNode;
import com.novell.application.zenworks.ted.util.TEDObject;
import com.novell.application.zenworks.ted.util.TEDUtil;
import com.novell.application.zenworks.ted.work.BinaryPatchingDistribution;
import com.novell.application.zenworks.ted.work.DistributionWorkOrder;
import com.novell.application.zenworks.ted.work.DistributionWorkOrderInfo;
import com.novell.application.zenworks.ted.work.StoreAndForwardDistribution;
import com.novell.application.zenworks.ted.work.WorkOrderException;
import com.novell.application.zenworks.ui.XMLRPCFileBrowserOES;
import com.novell.application.zenworks.util.CertResolutionResult;
import com.novell.application.zenworks.util.XMLRPCSecurityUtil;
import com.novell.emframe.dev.PageException;
import com.novell.emframe.dev.PluginContext;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.utility.localization.Loc;
import com.novell.utility.nmsgbox.NMsgBox;
import com.novell.webaccess.common.I18NServletRequest;

import org.apache.xmlrpc.XmlRpcException;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.util.Enumeration;
import java.util.List;
import java.util.Properties;
import java.util.Vector;
import java.util.zip.ZipException;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.UIManager;
import javax.swing.border.BevelBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
import org.jdom.output.XMLOutputter;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

/**
 * <code>RPMAgent</code> is an implementation of {@link TEDAgent}.
 */
public final class RPMAgent extends TEDAgent {

    /**
     * Element names of the agent data schema: an AgentData root with one Patching child and one
     * Node per RPM file, each Node holding Type, Name, Parameters and, when Type is "0",
     * ServerName, LoginName and Password. The console editor, web editor, gather agent and
     * isPatchingOn all use these names, so they must stay in step.
     */
    private final static String XML_AGENT_DATA_STR = "AgentData";
    private final static String XML_PATCHING_STR = "Patching";
    private final static String XML_NODE_STR = "Node";
    private final static String XML_TYPE_STR = "Type";
    private final static String XML_NAME_STR = "Name";
    private final static String XML_PARAMETERS_STR = "Parameters";
    private final static String XML_SERVERNAME_STR = "ServerName";
    private final static String XML_LOGINNAME_STR = "LoginName";
    private final static String XML_PASSWORD_STR = "Password";
    /**
     * File name of the temporary package that setupFilesForGather creates in the parent directory
     * of the new distribution file; gatherDistribution compiles it into the distribution file and
     * deletes it on its IOException and AgentException paths.
     */
    private final static String spkTempFileName = "{temp.spk}";

    private static final int UNEXPECTED_1 = 1;

    /**
     * Gets the console UI agent for the RPM agent.
     */
    public TEDC1UIAgent getC1UIAgent(final TEDC1UIAgentInfo info) {
        // Returns a new console agent on each call, bound to this agent and the given info.
        return new C1UIAgent(this, info);
    }

    /**
     * Gets agent to use when gathering the distribution.
     */
    public TEDGatherAgent getGatherAgent(final TEDGatherAgentInfo info) {
        // Returns a new gather agent on each call; it reads the distribution and file paths from
        // the info.
        return new GatherAgent(this, info);
    }

    /**
     * Gets agent to use when extracting the distribution.
     */
    public TEDExtractAgent getExtractAgent(final TEDExtractAgentInfo info) {
        // Returns a new extract agent on each call; it processes the file named in the info.
        return new ExtractAgent(this, info);
    }

    /**
     * This agent has no post-process step, so callers always receive null here.
     */
    public TEDPostProcessAgent getPostProcessAgent(final TEDPostProcessAgentInfo info) {
        return null;
    }

    public TEDWebAgent getWebAgent(final TEDWebAgentInfo info) {
        // Returns a new web agent on each call; its browsing state lives in that instance, so it
        // lasts only as long as the caller keeps the instance.
        return new WebAgent(this, info);
    }

    /**
     * Swing property page that edits the RPM list in an RPMTable. Add browses the distributor over
     * XML-RPC, Add FTP browses an FTP site, and Delete, Up and Down edit the rows. Insert and
     * Delete keys are bound as well. m_table is created only in layoutControls, so getComponent
     * must run before readData, canSave, saveData or enableControls.
     */
    static class C1UIAgent extends TEDC1UIAgent implements ActionListener, ListSelectionListener, KeyListener {
        private Shell shell;
        private PageSnapin pageSnapin;

        private PropertyBook propertyBook;
        private TEDDistribution td;
        private JPanel panel;
        private RPMTable m_table;
        /**
         * Set by setModified and cleared by saveData; it is separate from the property book's own
         * modified state, which several handlers set directly.
         */
        private boolean b_isModified;
        private JButton addButton;
        private JButton addFTPButton;
        private JButton deleteButton;
        private JButton upButton;
        private JButton downButton;

        private JTextField textField;

        private final RPMAgent rpmAgent;

        /**
         * Creates the console UI agent.
         * info - the information class that facilitates communication between the
         *           console and the RPM C1UiAgent.
         */
        C1UIAgent(final RPMAgent rpmAgent, final TEDC1UIAgentInfo info) {
            // The panel stays null here so that getComponent can build the controls on first use;
            // shell, distribution, property book and page are read once from the info.
            super(info);
            this.rpmAgent = rpmAgent;
            this.panel = null;
            this.shell = info.getShell();
            this.td = info.getDistribution();
            propertyBook = info.getPropertyBook();
            pageSnapin = info.getPageSnapin();
        }

        /**
         * Gets the readable name for the RPM agent
         */
        public String getDisplayName() {
            // The localized name is looked up again on each call.
            return new String(TEDRPMAgentRes.getString("rpmAgentNameKey"));
        }

        /**
         * Gets the panel, building it on first use.
         */
        public JComponent getComponent() {
            // The controls are built only once, so the table keeps its rows across calls;
            // enableControls runs each time so the button states match the current selection.
            if (this.panel == null) {
                layoutControls();
            }
            enableControls();
            return this.panel;
        }

        /**
         * Reads the agent data from NDS and displays it in the page
         */
        public void readData() {
            String xmlRPMAgentData = null;
            Document doc = null;

            // On a read failure a message box is shown and the method returns with the table
            // unchanged.
            try {
                doc = td.getXMLAgentData();
            } catch (JDOMException jEx) {
                new NMsgBox(panel, TEDRPMAgentRes.getString("rpmAgentNameKey"), jEx.toString(), 3).show();
                return;
            } catch (SPIException spiEx) {
                new NMsgBox(panel, TEDRPMAgentRes.getString("rpmAgentNameKey"), spiEx.toString(), 3).show();
                return;
            }

            // if there is no data store for this class, just return - the defaults will be shown
            if (doc == null)
                return;

            // Only the Node children are read here; Patching, PreActions and PostActions are not
            // shown in the table.
            Element rootElement = doc.getRootElement();

            // get just the RPM nodes from the agent data
            List nodes = rootElement.getChildren(XML_NODE_STR);

            // build an RPMTable with the lists
            for (int i = 0; i < nodes.size(); i++) {
                Element currentNode = (Element)nodes.get(i);

                // Each Node must have Name and Parameters children, because getChild returns null
                // for a missing child and getText would then throw.
                String path = currentNode.getChild(XML_NAME_STR).getText();
                String params = currentNode.getChild(XML_PARAMETERS_STR).getText();
                String serverName = null;
                String loginName = null;
                String password = null;
                // FTP nodes also carry server name, login name and password
                if (currentNode.getChild(XML_TYPE_STR).getText().equals("0")) {
                    // These three children are read only when Type is "0", matching saveData,
                    // which writes them only for FTP rows.
                    serverName = currentNode.getChild(XML_SERVERNAME_STR).getText();
                    loginName = currentNode.getChild(XML_LOGINNAME_STR).getText();
                    password = currentNode.getChild(XML_PASSWORD_STR).getText();
                }

                // Non-FTP rows get null server, login and password.
                RPMTableNode newNode = new RPMTableNode(path, params, serverName, loginName, password);
                // Rows are appended in document order, so the table shows the saved order, which
                // is also the order in which the gather agent runs rpm.
                m_table.addNode(newNode);
            }
            // Refreshes the buttons, since the table may now hold rows while nothing is selected.
            enableControls();
        }

        /**
         * Sets the modified flag to true
         */
        public void setModified() {
            // Marks both the property book, so the console offers to save, and the local flag.
            propertyBook.setModified(true, pageSnapin);
            b_isModified = true;
        }

        /**
         * Returns whether or not the data in the dialog has been modified.
         */
        private boolean isModified() {
            return b_isModified;
        }

        /**
         * Fixes the keyboard focus
         */
        public void fixFocus() {
            // Gives focus back to the property book after a dialog closes.
            propertyBook.getComponent().requestFocus();
        }

        /**
         * Determines whether or not the data can be saved.
         */
        public boolean canSave() {
            // An empty table refuses the save and explains why in a message box.
            if (m_table.getAllNodes().size() == 0) {
                NMsgBox msgBox = new NMsgBox(panel, TEDRPMAgentRes.getString("rpmAgentNameKey"), TEDRPMAgentRes.getString("agentSpecifiedWithNothingInIt"), 3);
                msgBox.show();
                return false;
            }
            return true;
        }

        /**
         * Saves the table contents as the agent data.
         */
        public boolean saveData() {
            // A new document is built, not the old one edited, so the old root loses every child
            // except PreActions and PostActions, which are moved over below.
            Document doc = new Document(new Element(XML_AGENT_DATA_STR));
            Element rootElement = doc.getRootElement();
            // Patching is always written as "0" under this root, so getWorkOrder picks
            // store-and-forward for data saved from this page.
            Vector allNodes = m_table.getAllNodes();

            // rpm agent doesn't do Patching
            rootElement.addContent(new Element(XML_PATCHING_STR).setText("0"));

            // add the RPMTableNodes to the document root element
            if (allNodes != null && allNodes.size() > 0) {
                for (int i = 0; i < allNodes.size(); i++) {
                    // Each table row becomes one Node, in table order.
                    RPMTableNode current = (RPMTableNode)allNodes.elementAt(i);
                    Element currentElement = new Element(XML_NODE_STR);
                    // Type field: 0 for an FTP file, 1 otherwise
                    if (current.isFTPFile()) {
                        // Type "0" marks an FTP file and "1" a distributor file; readData, the
                        // gather agent and the web page all test for "0".
                        currentElement.addContent(new Element(XML_TYPE_STR).addContent("0"));
                    }
                    else {
                        currentElement.addContent(new Element(XML_TYPE_STR).addContent("1"));
                    }
                    currentElement.addContent(new Element(XML_NAME_STR).addContent(current.getName()));
                    currentElement.addContent(new Element(XML_PARAMETERS_STR).addContent(current.getParameters()));
                    if (current.isFTPFile()) {
                        // The FTP connection details are written only for FTP rows, so the gather
                        // agent can reconnect to the site for each of them.
                        currentElement.addContent(new Element(XML_SERVERNAME_STR).addContent(current.getServerName()));
                        currentElement.addContent(new Element(XML_LOGINNAME_STR).addContent(current.getLoginName()));
                        currentElement.addContent(new Element(XML_PASSWORD_STR).addContent(current.getPassword()));
                    }
                    rootElement.addContent(currentElement);
                }
            }
            // The flag is cleared before the write, so it is already false if the write below
            // fails.
            b_isModified = false;

            try {
                Document oldDoc = td.getXMLAgentData();
                if (oldDoc != null) {
                    Element oldRoot = oldDoc.getRootElement();
                    Element oldPre = oldRoot.getChild("PreActions");
                    if (oldPre != null) {
                        // The element is detached first because a JDOM element can have only one
                        // parent; adding one that is still attached to the old document throws.
                        oldPre.detach();
                        rootElement.addContent(oldPre);
                    }

                    Element oldPost = oldRoot.getChild("PostActions");
                    if (oldPost != null) {
                        oldPost.detach();
                        rootElement.addContent(oldPost);
                    }
                }

                // The new document, with any moved PreActions and PostActions, replaces the stored
                // agent data.
                td.setXMLAgentData(doc);

                // we only support linux
                td.setPlatformRestrictions(256);

            } catch (Exception e) {
                // Any read or write failure is printed and reported to the caller only through the
                // false return.
                e.printStackTrace();
                return false;
            }
            return true;
        }

        /**
         * Handles the actions
         */
        public void actionPerformed(ActionEvent e) {
            Object source = e.getSource();
            // The Insert key sends "ADD" from the panel even when the button is disabled, so the
            // isEnabled check blocks browsing when layoutControls found no distributor.
            if (source == addButton || ("ADD".equals(e.getActionCommand()) && addButton.isEnabled()))
                addPressed();
            else if (source == addFTPButton) {
                // display a dialog to the user to choose the site, login and password
                FTPGroupDlg dlg = new FTPGroupDlg(panel,
                                                  TEDRPMAgentRes.getString("ftpDialogCaptionKey"),
                                                  "", "", "", true);
                // Only a result of 1 goes on to browse; any other result leaves the table as it
                // was.
                int retCode = dlg.launch();
                // if OK, load Open dialog with the FTP info
                if (retCode == 1) {
                    String serverName = dlg.getServer();
                    String loginName = dlg.getLoginName();
                    String password = dlg.getPassword();

                    // launch Open dialog
                    FTPObjectEntrySelector open =
                        new FTPObjectEntrySelector(shell.getShellFrame(), panel, serverName, loginName, password);
                    try {
                        // The selector browses the FTP site with the credentials just entered; a
                        // null result means nothing was chosen.
                        ObjectEntry oe[] = open.launch();
                        // if nodes selected, add them
                        if (oe != null) {
                            for (int i = 0; i < oe.length; i++) {
                                // Add node to table
                                RPMTableNode newNode =
                                    new RPMTableNode(oe[i].getFullName(), "",
                                                     serverName, loginName, password);
                                m_table.addNode(newNode);
                            }
                        }
                        // The page is marked modified even when nothing was chosen; any browse
                        // failure is shown in a message box.
                        propertyBook.setModified(true, pageSnapin);
                    } catch (Exception ex) {
                        new NMsgBox(panel, TEDRPMAgentRes.getString("ftpDialogCaptionKey"), ex.toString(), 3).show();
                    }
                    propertyBook.getComponent().requestFocus();
                }
            } else if (source == deleteButton || e.getActionCommand().equals("DELETE"))
                deletePressed();
            else if (source == upButton) {
                // Moves only the first selected row up one place. For rows A, B, C with B selected
                // (index 1): removing gives A, C, inserting at 0 gives B, A, C, and row 0 is
                // selected again.
                int[] selectedArray = m_table.getSelectedRows();
                RPMTableNode temp = m_table.getNodeAt(selectedArray[0]);
                m_table.removeNode(selectedArray[0]);
                m_table.insertNodeAt(temp, selectedArray[0] - 1);
                m_table.getSelectionModel().addSelectionInterval(selectedArray[0] - 1, selectedArray[0] - 1);
                setModified();
            } else if (source == downButton) {
                // Moves the first selected row down one place. For rows A, B, C with B selected
                // (index 1): removing gives A, C, inserting at 2 gives A, C, B, and row 2 is
                // selected.
                int[] selectedArray = m_table.getSelectedRows();
                RPMTableNode temp = m_table.getNodeAt(selectedArray[0]);
                m_table.removeNode(selectedArray[0]);
                m_table.insertNodeAt(temp, selectedArray[0] + 1);
                m_table.getSelectionModel().addSelectionInterval(selectedArray[0] + 1, selectedArray[0] + 1);
                setModified();
            }
            // Every action ends by syncing the buttons with the new selection and row count.
            enableControls();
        }

        /**
         * Builds the panel: the table in the centre, Add, Add FTP and Delete at the bottom right,
         * and Up and Down at the bottom left.
         */
        private void layoutControls() {
            this.panel = new JPanel(new BorderLayout(0, 5));
            KeyStroke key = null;

            // ins key for the agent pane
            key = KeyStroke.getKeyStroke(KeyEvent.VK_INSERT, 0);
            // WHEN_ANCESTOR_OF_FOCUSED_COMPONENT makes Insert and Delete work while focus is on
            // any control inside the panel, including the table.
            this.panel.registerKeyboardAction(this, "ADD", key, JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);

            // del key for the agent pane
            key = KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0);
            this.panel.registerKeyboardAction(this, "DELETE", key, JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);

            JPanel tmpPanel = new JPanel(new BorderLayout(0, 2));
            // The table is created only here; every other method reads m_table and depends on this
            // having run first.
            m_table = new RPMTable();
            // Selection changes call valueChanged on this agent, which refreshes the buttons.
            m_table.addListSelectionListener(this);

            JScrollPane scroll = new JScrollPane(m_table);
            scroll.setBorder(new BevelBorder(BevelBorder.LOWERED));
            scroll.getViewport().setBackground(UIManager.getColor("Table.background"));

            tmpPanel.add(scroll, BorderLayout.CENTER);

            this.panel.add(tmpPanel, BorderLayout.CENTER);

            // add button
            this.addButton = new JButton();
            Loc.setText(this.addButton, TEDRPMAgentRes.getString("addKey"));
            this.addButton.addActionListener(this);

            // add FTP button
            this.addFTPButton = new JButton();
            Loc.setText(this.addFTPButton, TEDRPMAgentRes.getString("addFTPKey"));
            this.addFTPButton.addActionListener(this);

            // remove button
            this.deleteButton = new JButton();
            Loc.setText(this.deleteButton, TEDRPMAgentRes.getString("deleteKey"));
            this.deleteButton.addActionListener(this);

            // up button
            this.upButton = new JButton();
            Loc.setText(this.upButton, TEDRPMAgentRes.getString("upKey"));
            this.upButton.addActionListener(this);

            // down button
            this.downButton = new JButton();
            Loc.setText(this.downButton, TEDRPMAgentRes.getString("downKey"));
            this.downButton.addActionListener(this);

            JPanel sButtonPanel = new JPanel(new BorderLayout(10, 0));
            JPanel eButtonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
            JPanel temp = new JPanel(new GridLayout(1, 2, 5, 0));
            temp.add(this.addButton);
            temp.add(this.addFTPButton);
            eButtonPanel.add(temp);
            eButtonPanel.add(this.deleteButton);
            sButtonPanel.add(eButtonPanel, BorderLayout.EAST);

            JPanel wButtonPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
            temp = new JPanel(new GridLayout(1, 2, 5, 0));
            temp.add(this.upButton);
            temp.add(this.downButton);
            wButtonPanel.add(temp);
            sButtonPanel.add(wButtonPanel, BorderLayout.WEST);
            this.panel.add(sButtonPanel, BorderLayout.SOUTH);

            // if there is no distributor, disable 'add' because there is
            // no host from which to browse
            try {
                // Add browses the distributor host, so it is disabled when the distribution has no
                // distributor DN; if the lookup throws, the button keeps the enabled state a new
                // JButton starts with.
                addButton.setEnabled(null != td.getDistributorDN());
            } catch (SPIException spiEx) {
                // Do nothing.
            }
        }

        /**
         * Add a new entry to the list box.
         */
        private void addPressed() {
            // turn the wait cursor on.
            panel.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

            // Stays null unless a step fails; at the end any message is shown under a fixed
            // localized heading.
            String errorMsg = null;

            try {
                // The distributor's network address is used twice: to settle XML-RPC security and
                // to build the browse URL.
                TEDHostNode distributor = td.getDistributor();
                String url = distributor.getNetworkAddress().getHostAddress();

                XMLRPCSecurityUtil util = new XMLRPCSecurityUtil(shell.getShellFrame(), url);
                // Only a positive port allows browsing; any other value skips the browser and
                // shows no message.
                int port = util.prepareForCall();
                if (port > 0) {

                    // A null XML-RPC address sets a localized error in place of opening the
                    // browser.
                    String xmlrpcURL = distributor.getXMLRPCAddress(port);

                    if (xmlrpcURL != null) {
                        // The file browser connects securely when the security helper reports that
                        // the call is secure.
                        XMLRPCFileBrowserOES open = new XMLRPCFileBrowserOES(shell, xmlrpcURL, util.isSecure());
                        String[] filters = {"FILE"};
                        // Limits the browser to file entries.
                        open.getBrowser().setFilter("", filters);
                        open.show();
                        // Set the focus back to Options dialog.
                        propertyBook.getComponent().requestFocus();

                        ObjectEntry oe[] = open.getSelectedObjectEntries();
                        // if nodes selected, add them
                        if (oe != null) {
                            for (int i = 0; i < oe.length; i++) {
                                // Add to package list
                                String path = oe[i].getFullName();
                                // Distributor files are stored by full path with empty parameters
                                // and no FTP credentials.
                                RPMTableNode newNode = new RPMTableNode(path, "", null, null, null);
                                m_table.addNode(newNode);
                            }
                            // The cursor is also reset at the end of the method; this reset
                            // happens only when entries came back.
                            panel.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                        }
                    } else {
                        errorMsg = TEDRPMAgentRes.getString("xmlrpcURLNotDefinedInDistributorKey");
                    }
                }
            } catch (SPIException spiEx) {
                spiEx.printStackTrace();
                errorMsg = spiEx.getLocalizedMessage();
            } catch (XmlRpcException xmlRPCEx) {
                xmlRPCEx.printStackTrace();
                errorMsg = xmlRPCEx.getMessage();
            } catch (IOException ioEx) {
                ioEx.printStackTrace();
                errorMsg = ioEx.getMessage();
            }

            // The localized prefix and the failure text are joined with a newline.
            if (null != errorMsg) {
                NMsgBox msgBox =
                    new NMsgBox(propertyBook.getComponent(), TEDRPMAgentRes.getString("unableToBrowseDistributorCaptionKey"),
                                (TEDRPMAgentRes.getString("unableToBrowseKey")).concat("\n").concat(errorMsg), 3);
                msgBox.show();
            }
            // The page is marked modified on every path, including cancel and error.
            propertyBook.setModified(true, pageSnapin);
            // turn the wait cursor off.
            panel.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }

        private void deletePressed() {
            // Only the first selected row is removed, even when several are selected.
            int[] indexes = m_table.getSelectedRows();
            // The Delete key can fire with nothing selected.
            if (indexes.length == 0)
                return;
            m_table.removeNode(indexes[0]);
            // Reselect row at same index.
            if (indexes[0] < m_table.getNumNodes())
                m_table.getSelectionModel().addSelectionInterval(indexes[0], indexes[0]);
            // Marks the page and the local flag modified.
            setModified();
        }

        /**
         * Enables the buttons according to the current selection.
         */
        private void enableControls() {

            // Button rules: Up needs a selected row below the top, Down needs one above the
            // bottom, and Delete needs any selection. With 3 rows and only row 0 selected, Up is
            // off and Down and Delete are on.
            int[] indexes = m_table.getSelectedRows();

            boolean aboveNode = false;
            boolean belowNode = false;

            // Determine if we can bop them up or down.
            int check;
            // Every selected index is checked, so with rows 0 and 2 of 3 selected, both Up and
            // Down are enabled.
            for (check = indexes.length - 1; check >= 0; check--) {
                if (indexes[check] > 0)
                    aboveNode = true;
                if (indexes[check] < m_table.getRowCount() - 1)
                    belowNode = true;
            }

            if (aboveNode)
                upButton.setEnabled(true);
            else
                upButton.setEnabled(false);

            if (belowNode)
                downButton.setEnabled(true);
            else
                downButton.setEnabled(false);

            if (indexes.length > 0) {
                deleteButton.setEnabled(true);
            } else
                deleteButton.setEnabled(false);
        }

        /**
         * This is a no-op; Insert and Delete are bound through registerKeyboardAction in
         * layoutControls.
         */
        public void keyReleased(KeyEvent e) {
        }

        /**
         * This is a no-op for the same reason as keyReleased.
         */
        public void keyPressed(KeyEvent e) {
        }

        /**
         * This is a no-op for the same reason as keyReleased.
         */
        public void keyTyped(KeyEvent e) {
        }

        /**
         * Each selection change marks the page modified and refreshes the buttons.
         */
        public void valueChanged(ListSelectionEvent e) {
            propertyBook.setModified(true, pageSnapin);
            enableControls();
        }
    }

    /**
     * Returns work order to use when receiving this distribution
     */
    public DistributionWorkOrder getWorkOrder(final DistributionWorkOrderInfo info, final TEDDistribution td) throws WorkOrderException {

        try {
            // The revision limit and the delete-before-receive flag go to whichever work order is
            // chosen below.
            int maxRevisions = td.getMaxRevisions();
            boolean isSparse = td.deleteBeforeReceive();

            // Reads the stored agent data; data saved from the console always has Patching "0",
            // while web-saved data carries whatever the page posted.
            boolean patchingOn = isPatchingOn(td);

            if ( patchingOn ) {
                return new BinaryPatchingDistribution(info, isSparse, maxRevisions);
            } else {
                return new StoreAndForwardDistribution(info, isSparse, maxRevisions);
            }
        } catch (AgentException e) {
            e.printStackTrace();
            // Both failure types are wrapped in a WorkOrderException that keeps the original as
            // its cause.
            throw new WorkOrderException(false, e);
        } catch (SPIException e) {
            throw new WorkOrderException(false, e);
        }

    }

    /**
     * Builds the distribution file from the stored Node list. A temporary package file gets an
     * identification component, a file-copy stream, an rpm command stream and any pre- and
     * post-actions, and is then compiled into newFile. spf and outStream are shared by
     * setupFilesForGather and gatherDistribution, and outStream is replaced each time a stream is
     * opened.
     */
    static class GatherAgent extends TEDGatherAgent {
        /**
         * newFile is the distribution file to produce; oldFile is the previous one, passed to the
         * FTP helper and used to detect an unchanged result.
         */
        private File newFile;
        private File oldFile;
        private String spkPath;
        private File spk;
        private SoftwarePackageFile spf;
        private DataOutputStream outStream;
        private String currentTSDir;
        /**
         * Starts empty; setupFilesForGather sets it to the last two directory levels of newFile's
         * parent, with forward slashes, for use in working-directory paths.
         */
        private String versionDirectory;

        private final RPMAgent rpmAgent;

        GatherAgent(final RPMAgent rpmAgent, final TEDGatherAgentInfo info) {
            // The temporary package fields start null and are filled by setupFilesForGather when a
            // gather runs.
            super(info);
            this.rpmAgent = rpmAgent;
            spkPath = null;
            spk = null;
            spf = null;
            outStream = null;
            currentTSDir = null;
            versionDirectory = "";
            oldFile = info.getOldFile();
            newFile = info.getNewFile();
        }

        /**
         * Gathers the RPM files into the distribution file.
         * Returns 0 if the new distribution equals the old one, otherwise its size.
         */
        public long gatherDistribution() throws AgentException {

            // Missing or unreadable agent data stops the gather with an AgentException, since
            // there is nothing to package.
            Document doc = null;

            try {
                TEDDistribution td = super.info.getDistribution();
                doc = td.getXMLAgentData();
            } catch (JDOMException jEx) {
                throw new AgentException(false, jEx, "ERROR - reading AgentData from NDS.");
            } catch (SPIException spiEx) {
                throw new AgentException(false, spiEx, "ERROR - reading AgentData from NDS.");
            }

            if (doc == null)
                throw new AgentException(false, null, "ERROR - reading AgentData from NDS.");

            Element rootElement = doc.getRootElement();
            FTPSPKUtil fList = null;
            FTPUtil ftp = null;

            // Order matters: setup creates the package and identification entry, then the file
            // stream is written and closed, then the rpm command stream, then pre- and
            // post-actions, and only after that commit and compile.
            try {
                // Get the SPF stuff set up.
                setupFilesForGather();

                // Open TypeLib stream
                outStream = spf.GetOutputStream("RPMAgent", 1004, "CMF", 0L);
                // Each stream is stamped right after it is opened, before any entry is written.
                Entry.StampStream(outStream);

                // Create file group entry
                String tlFileGroup = "group0";
                // Every file entry in this stream names this one group, "group0".
                FileGroupEntry fGroup = new FileGroupEntry(tlFileGroup, "", 7, 10);
                fGroup.Write(outStream);

                // add files
                List nodes = rootElement.getChildren(XML_NODE_STR);
                // Counts every Node, FTP or not, from 1, so an FTP entry's sequence is its 1-based
                // place in the whole list.
                int sequence = 1;
                for (int j = 0; j < nodes.size(); j++) {
                    Element currentElement = (Element)nodes.get(j);
                    String rpmFile = currentElement.getChild(XML_NAME_STR).getText();
                    String parameters = null;
                    String server = null;
                    String user = null;
                    String pass = null;
                    boolean isFTPFile = false;
                    if (currentElement.getChild(XML_TYPE_STR).getText().equals("0"))
                        isFTPFile = true;
                    // FTP paths always use '/', while distributor paths use the local separator;
                    // for "/pub/a/foo.rpm" over FTP, index points at the last '/' and the file
                    // name is "foo.rpm".
                    int index = rpmFile.lastIndexOf(isFTPFile ? '/' : File.separatorChar);
                    String fileName = null;
                    if (index != -1)
                        fileName = new String(rpmFile.substring(index+1));
                    else
                        fileName = rpmFile;


                    // Only the destination path is escaped, so "a%b.rpm" is placed at
                    // ".../rpms/a%%b.rpm" while the source path keeps the single '%'.
                    if (!isFTPFile) {
                        // escape '%' as '%%' in the destination file name
                        StringBuffer sb = new StringBuffer();
                        char[] fileNameArray = fileName.toCharArray();
                        for (int i = 0; i < fileNameArray.length; i++) {
                            if (fileNameArray[i] == '%')
                                sb.append("%%");
                            else
                                sb.append(fileNameArray[i]);
                        }
                        // With versionDirectory "/Node_SI1.G/Delta.G", a local "/opt/pkgs/foo.rpm"
                        // is copied to "%WORKING_DIR%/Node_SI1.G/Delta.G/rpms/foo.rpm".
                        FileExEntry fe = new FileExEntry(fileName,
                                                         "%WORKING_DIR%" + versionDirectory + "/rpms/" + sb.toString(),
                                                         rpmFile, tlFileGroup, 1, 1, 0);
                        // record the last mod time of the file itself.
                        fe.m_LastModTime = new File(rpmFile).lastModified();
                        // The entry carries the source file's own modification time, set on the
                        // line above.
                        fe.Write(outStream);
                    }
                    else {
                        // get connection info.
                        server = currentElement.getChild(XML_SERVERNAME_STR).getText();
                        user = currentElement.getChild(XML_LOGINNAME_STR).getText();
                        pass = currentElement.getChild(XML_PASSWORD_STR).getText();
                        // A new connection is opened for each FTP Node because Nodes can name
                        // different servers; the previous one is shut down first so only one stays
                        // open.
                        if (ftp != null)
                            ftp.shutDown();
                        ftp = new FTPUtil(server, user, pass);
                        try {
                            // Any login or transfer-mode failure becomes an AgentException
                            // carrying the helper's message.
                            ftp.Login();
                            ftp.setBinary(true);
                        } catch(Exception e) {
                            throw new AgentException(false, null, "ERROR - creating distribution file.  (" +
                                                     e.getMessage() + ")");
                        }

                        // create SPK file and add FTP entry
                        if (fList == null) {
                            // One FTP package helper is created on the first FTP Node, with both
                            // the old and new distribution files, and is reused for later Nodes.
                            fList = new FTPSPKUtil(oldFile, newFile);
                            fList.setAgentName("RPMAgent");
                        }
                        // FTP destinations use the unescaped file name, unlike local files; the
                        // helper writes its entry to the same open stream with this Node's
                        // sequence number.
                        fList.addFileEntryToSPK(rpmFile,
                                                "%WORKING_DIR%" + versionDirectory + "/rpms/" + fileName,
                                                tlFileGroup, ftp, sequence, outStream);
                    }
                    sequence++;
                }

                // Closing the file stream before opening the next is required because outStream is
                // reassigned; the FTP helper and connection are closed here and again in finally.
                spf.CloseOutputStream();
                if (fList != null)
                    fList.fileListClose();
                if (ftp != null)
                    ftp.shutDown();


                // Open post-install stream
                outStream = spf.GetOutputStream("RPMAgent", 1025, "CMF", 0L);
                // The second stream holds one rpm command entry per Node.
                Entry.StampStream(outStream);

                // add RPM executables
                nodes = rootElement.getChildren(XML_NODE_STR);
                // Walks the same Nodes in the same order, so the rpm commands run in list order.
                for (int j = 0; j < nodes.size(); j++) {
                    Element currentElement = (Element)nodes.get(j);
                    // Name and Parameters are trimmed here, unlike the first pass, so the command
                    // path is built from the trimmed name.
                    String rpmFile = currentElement.getChild(XML_NAME_STR).getTextTrim();
                    String parameters = currentElement.getChild(XML_PARAMETERS_STR).getTextTrim();
                    int index = rpmFile.lastIndexOf(currentElement.getChild(XML_TYPE_STR).getText().equals("0") ? '/' : File.separatorChar);
                    String fileName = null;
                    if (index != -1)
                        fileName = new String(rpmFile.substring(index+1));
                    else
                        fileName = rpmFile;

                    index = -1;

                    // don't add -i if user specified other valid options
                    if (parameters == null || parameters.length() == 0) {
                        // Defaults: empty parameters become "-i", "--nodeps" becomes "-i
                        // --nodeps", and "-Uvh" stays as it is because it already contains "-U".
                        parameters = "-i";
                    } else {
                        // These are plain substring checks, so any parameter text that contains
                        // "-U", "-F" or "-i" is used as it is.
                        if (parameters.indexOf("-U") == -1 && parameters.indexOf("-F") == -1 && parameters.indexOf("-i") == -1) {
                            parameters = "-i " + parameters;
                        }
                    }
                    // For "foo.rpm" with parameters "-i" and versionDirectory "/N/D", the command
                    // is rpm with arguments -i "%WORKING_DIR%/N/D/rpms/foo.rpm", the path quoted
                    // to allow spaces.
                    ExecutionEntry ex = new ExecutionEntry(1025, 1, 1,
                                                           fileName, "rpm", parameters + " \"%WORKING_DIR%" + versionDirectory + "/rpms/" + fileName + "\"", "", "" ,"" ,"" );
                    ex.Write(outStream);
                }
                // Closes the command stream before the base class adds the action components.
                spf.CloseOutputStream();

                // Add/replace Pre-Actions.
                super.addPreActionsComponents(spf, rootElement);

                // Add/replace Post-Actions.
                super.addPostActionsComponents(spf, rootElement);

                // Commit the temporary .spk and compile it into the distribution file.
                try {
                    spf.CloseOutputStream();
                    // Commit writes the temporary package; spf is cleared so it is not reused
                    // after commit.
                    spf.Commit();
                    spf = null;
                    // Compiles the temporary package into the distribution file at newFile's path.
                    new SPFCompiler(spkPath, newFile.getPath()).compile();
                } catch (Exception e) {
                    // Any commit or compile failure becomes one generic AgentException.
                    throw new AgentException(false, null, "ERROR - creating distribution file.  (compiling)");
                }
            }

            catch (IOException e) {
                // Make sure we clean up.
                try {
                    // Cleanup deletes the temporary package and closes the streams; cleanup errors
                    // are ignored so the first failure is the one reported.
                    spk.delete();
                    spf.CloseOutputStream();
                    outStream.close();
                } catch (Exception e2) {
                }

                // Let's pass this exception on up to be handled there.
                throw new AgentException(false, null, "ERROR - creating distribution file.");
            }
            catch (AgentException e) {
                // Make sure we clean up.
                try {
                    // Same cleanup as the IOException path, but the original AgentException is
                    // passed up unchanged.
                    spk.delete();
                    spf.CloseOutputStream();
                    outStream.close();
                } catch (Exception e2) {
                }

                // Let's pass this exception on up to be handled there.
                throw e;
            }
            finally {
                // Runs on every exit path, including success, where these objects were already
                // closed once above.
                if (fList != null)
                    fList.fileListClose();
                if (ftp != null)
                    ftp.shutDown();
            }

            // If both old and new exists.
            boolean sameDist = false;
            // The comparison runs only when both files exist.
            if ( (oldFile != null) && (newFile != null) ) {
                // compare the two files.  If they are the same, return.
                sameDist = CompareTwoRPMDistributions.areSame(oldFile, newFile, false);
            }

            // Returning 0 tells the caller the new distribution matches the old one.
            if (sameDist)
                return 0;

            // Otherwise the caller gets the compiled file's size in bytes.
            return newFile.length();
        }

        /**
         * Given the full distribution file path, this method gets things set up in
         * order to gather properly.  This includes getting the .spk filenames set up.
         */
        private void setupFilesForGather() throws AgentException {

            // Set up the temp .spk path/name.
            currentTSDir = newFile.getParent();
            // On Windows the directory uses backslashes, so "\Node_SI1.G\Delta.G" becomes
            // "/Node_SI1.G/Delta.G" to match the forward slashes in the entry paths.
            versionDirectory = getVersionDirectory(currentTSDir).replace('\\', '/');
            spkPath = new String(currentTSDir);
            // For a new file in "/x/Delta.G_TEMP", the temporary package is
            // "/x/Delta.G_TEMP/{temp.spk}".
            spkPath = spkPath + File.separator + spkTempFileName;
            spk = new File(spkPath);

            try {
                // Create our temporary .spk file and stamp it.
                spf = new SoftwarePackageFile(spkPath);
                // The identification component must exist before its stream can be opened.
                spf.CreateComponent("com.novell.application.zenworks.services.spf.SoftwarePackageFile", 1029, "CMF");
                outStream = spf.GetOutputStream("com.novell.application.zenworks.services.spf.SoftwarePackageFile", 1029, "CMF", 0L);
                Entry.StampStream(outStream);

                // Write the identification entry.
                String deGuid = Guid.CreateGuid();
                // A new GUID is made on each gather, and the entry records newFile's name.
                IdentificationEntry id = new IdentificationEntry(0, newFile.getName(),
                                                                 "", deGuid, "");
                id.Write(outStream);
                // The stream is closed here, so gatherDistribution opens its own streams
                // afterwards.
                spf.CloseOutputStream();

            } catch (ZipException zEx) {
                // Zip and other IO failures are both reported as AgentExceptions with no cause
                // attached.
                throw new AgentException(false, null, "ERROR - creating the distribution file.  (Zip error compiling)");
            } catch (IOException iEx) {
                throw new AgentException(false, null, "ERROR - creating the distribution file.  (compiling)");
            }
        }

        /**
         * Given the full path of a workspace directory, like .../Node_SI1.Guid/Delta.Guid_TEMP,
         * returns its last two levels without the "_TEMP" suffix, like /Node_SI1.Guid/Delta.Guid.
         * @return The version directory, or an empty string if the path has no separator
         */
        private String getVersionDirectory(final String dir) {

            String versionDir = "";
            String tsDir = "";

            // dir is something like ...\EXTRACT_DIR\Node_SI1.Guid\Delta.Guid_TEMP
            // Extract the last node, Delta.Guid_TEMP and modify it to look like Delta.Guid
            int index = dir.lastIndexOf(File.separator);
            // For "/a/EXTRACT/Node_SI1.G/Delta.G_TEMP": tsDir is "/Delta.G_TEMP" and is cut to
            // "/Delta.G", dir2 is "/a/EXTRACT/Node_SI1.G" giving "/Node_SI1.G", and the result is
            // "/Node_SI1.G/Delta.G".
            if (index != -1) {
                tsDir = dir.substring(index);
                // Cuts at the first "_TEMP", so everything after it is dropped as well.
                int index2 = tsDir.indexOf("_TEMP");
                if (index2 != -1)
                    tsDir = tsDir.substring(0, index2);

                // Extract the second to last node Node_SI1.Guid
                String dir2 = dir.substring(0, index);
                int index3 = dir2.lastIndexOf(File.separator);
                // When the parent part has no separator, only the last level is returned, such as
                // "/Delta.G".
                if (index3 != -1)
                    versionDir = dir2.substring(index3);
                versionDir += tsDir;
            }

            return versionDir;
        }
    }

    /**
     * Applies a distribution by running its package processor, and only on a Linux OS.
     */
    static class ExtractAgent extends TEDExtractAgent {
        private final RPMAgent rpmAgent;

        ExtractAgent(final RPMAgent rpmAgent, final TEDExtractAgentInfo info) {
            super(info);
            this.rpmAgent = rpmAgent;
        }

        public void extractDistribution() throws AgentException {
            // Cleared first so that a message left from an earlier call is not reported again.
            super.extractMsg = null;

            // check for non-Linux platforms
            String osName = System.getProperty("os.name");

            // On other systems the method sets extractMsg and returns without throwing, so the
            // refusal is reported only through that field.
            if(!osName.startsWith("Linux")) {
                if(osName.startsWith("Windows")) {
                    super.extractMsg = "ERROR - rpm agent not supported on Windows operating systems.";
                } else {
                    super.extractMsg = "ERROR - rpm agent not supported on " + osName + " operating systems.";
                }
                return;
            }


           // setup the variable table and process the package
            try {
                // Order: the variable table is set up globally, then a processor opens the
                // distribution file, gets the info's variables and runs.
                Facilitator.SetupVariableTable();
                PackageProcessor pp = new PackageProcessor(super.info.getFile().getPath(), null, null);
                pp.SetVariables(super.info.getVariables());
                pp.Process();
            }
            catch(Exception spfEx) {
                TEDUtil.trace(spfEx);
                super.extractMsg = "ERROR - applying the distribution.";
                // The failure message gets the exception text added when there is some, and the
                // same text is thrown in the AgentException.
                if(spfEx.getMessage() != null)
                    super.extractMsg += "Reason: " + spfEx.getMessage();
                throw new AgentException(false, spfEx, super.extractMsg);
            }
        }
    }

    /**
     * Determines whether or not patching is enabled for the distribution or not.
     */
    private boolean isPatchingOn(final TEDDistribution td) throws AgentException {
        // Reads the stored agent data again on each call.
        Document doc = null;

        try {
            doc = td.getXMLAgentData();
        } catch (JDOMException jEx) {
            throw new AgentException(false, jEx, "ERROR - reading AgentData from NDS.");
        } catch (SPIException spiEx) {
            throw new AgentException(false, spiEx, "ERROR - reading AgentData from NDS.");
        }

        // With no stored agent data, patching counts as off.
        if(doc == null)
            return false;

        Element rootElement = doc.getRootElement();
        // The Patching child must be present; both editors write one, and getChild returns null
        // when it is missing.
        Element patchingElement = rootElement.getChild(XML_PATCHING_STR);

        // Binary Patching is used only when the Patching element is "1"
        if (patchingElement.getText().equals("1"))
            return true;

        return false;
    }

    /**
     * <code>WebAgent</code> creates the web panels for the RPM agent.
     */
    static class WebAgent extends TEDWebAgent {

        /**
         * Filter choices offered to the flat browser; DEFAULT_FILTER is made active each time a
         * browse starts.
         */
        private String[] FILTERS = { "", "RPM" };
        private String DEFAULT_FILTER = "RPM";
        /**
         * Names the page to render next; show switches it between "RPMAgent" and "FlatBrowser",
         * and save writes data only while it is "RPMAgent".
         */
        private String templateName = "";

        private DistributorBrowser browser;
        /**
         * Created once on the first show from the distributor's address and reused for all later
         * requests to this agent.
         */
        private XMLRPCSecurityUtil securityUtil = null;
        private NSObject nsObj;

        /**
         * Tells the OK, LIST_CONTAINER and UP_CONTAINER steps whether the flat browser shows the
         * distributor or the FTP site.
         */
        private boolean isBrowseDistributor = false;
        private FTPAgentNamespace ftpns = null;
        /**
         * The FTP folder being shown; it is null until an FTP browse starts and is moved by
         * LIST_CONTAINER and UP_CONTAINER.
         */
        private ObjectEntry currentOE = null;

        /**
         * The page's agent data XML saved when a browse starts; Cancel gives it back unchanged,
         * and OK gives it back with the chosen files added.
         */
        private String currentData = null;
        private String flatBrowserData = null;
        private String flatBrowserFilter = null;
        /**
         * FTP server, login and password from the BrowseFTP request; OK copies them into each new
         * FTP Node.
         */
        private String siteName;
        private String loginName;
        private String password;
        private TEDDistribution td;
        /**
         * The last list and context shown, kept so that a request with an empty NextAction can
         * show the same view again.
         */
        private String xmlListData = null;
        private String browserContext = null;

        private final RPMAgent rpmAgent;

        /**
         * @param info contains objects needed to talk to the information model
         * and the Distribution object (which is also in the information model).
         * This Distribution object holds the AgentData that should be specific to your agent only.
         */
        WebAgent(final RPMAgent rpmAgent, final TEDWebAgentInfo info) {
            // The agent starts on the RPM list page.
            super(info);
            this.rpmAgent = rpmAgent;
            td = info.getDistribution();
            // The default page is the RPM list.
            templateName = "RPMAgent";
        }

        public String getDisplayName() {
            return new String(TEDRPMAgentRes.getString("rpmAgentNameKey"));
        }

        /**
         * Gets the name of the template to show.
         */
        public String getTemplateName() {
            return templateName;
        }

        /**
         * Chooses the next page from the request: certificate resolution, a distributor browse, an
         * FTP browse, a flat-browser step named by NextAction, or the initial load of the stored
         * agent data. Each branch sets templateName and the status values or request attributes
         * that page reads.
         */
        public void show(final TaskContext context, final Properties status) throws PageException {
            I18NServletRequest req = ((PluginContext)context).getHttpServletRequest();

            String browseDistributor = req.getParameter("BrowseDistributor");
            String browseFTP = req.getParameter("BrowseFTP");
            // XMLData holds the flat browser's posted Node list, which the NextAction steps read.
            flatBrowserData = req.getParameter("XMLData");
            flatBrowserFilter = req.getParameter("filter");
            if (flatBrowserFilter == null)
                flatBrowserFilter = "";

            // Tells the page it is shown inside a property book.
            status.put("isPropertyBook", "true");

            if(securityUtil == null) {
                // If we have not already got the distributor address, then
                // get it so we can resolve security for the distributor

                try {
                    // Only the distributor's host address is needed to set up security; a
                    // directory read failure stops the page with a localized error.
                    securityUtil = new XMLRPCSecurityUtil(null,((TEDHostNode)td.getDistributor()).getNetworkAddress().getHostAddress());
                } catch(SPIException e) {
                    e.printStackTrace();

                    throw new PageException(eMFrameUtils.getLocalizedString("TEDBrowserResources","TED.STR.errorKey",context),
                            eMFrameUtils.getLocalizedString("TEDBrowserResources","TED.STR.errorReadingNDSKey",context) + e.getLocalizedMessage());
                }
            }

            String resolveCerts = req.getParameter("resolveCerts");

            // Resolution statuses: 0 continues into the distributor browser, 3 returns to the RPM
            // page, 1 shows the template the resolver picked, and 2 reports the resolver's message
            // as an error.
            if(resolveCerts != null && resolveCerts.equals("true")) {
                CertResolutionResult resolutionResult = securityUtil.handleWebCertResolution(req,status);

                if(resolutionResult.status == 0) {
                    int xmlrpcport = securityUtil.prepareForCall();
                    if (xmlrpcport > 0) {
                        try {
                            templateName = "FlatBrowser";
                            // The browser is built with the port and secure setting that
                            // prepareForCall settled, and it starts at the list of roots.
                            browser = new DistributorBrowser(td,xmlrpcport, securityUtil.isSecure());
                            status.put("XML_LIST_DATA",browser.listRoots());
                            status.put("BROWSER_CONTEXT",browser.getDisplayContext());
                            flatBrowserFilter = DEFAULT_FILTER;
                            req.setAttribute("BROWSER_FILTERS", FILTERS);
                            req.setAttribute("ACTIVE_FILTER", flatBrowserFilter );
                            // The values just put in status are kept for a later request with an
                            // empty NextAction.
                            xmlListData = (String)status.get("XML_LIST_DATA");
                            browserContext = (String)status.get("BROWSER_CONTEXT");
                            // Returns here so that later branches cannot overwrite the browser
                            // page.
                            return;
                        }
                        catch (SPIException spiEx) {
                            spiEx.printStackTrace();

                            throw new PageException(eMFrameUtils.getLocalizedString("TEDBrowserResources","TED.STR.errorKey",context),
                                    eMFrameUtils.getLocalizedString("TEDBrowserResources","TED.STR.errorReadingNDSKey",context) + spiEx.getLocalizedMessage());
                        }
                        catch (Exception e) {
                            e.printStackTrace();

                            throw new PageException(eMFrameUtils.getLocalizedString("TEDBrowserResources","TED.STR.errorKey",context),
                                    eMFrameUtils.getLocalizedString("TEDBrowserResources","TED.STR.unableToBrowseDistributorCaptionKey",context) + e.getMessage());
                        }
                    }
                    else {
                        // A non-positive port after resolution ends with an error, since there is
                        // no way to reach the distributor.
                        System.out.println("Unable to get certificate info resolved for XMLRPC, cant continue");
                        throw new PageException(eMFrameUtils.getLocalizedString("TEDBrowserResources","TED.STR.errorKey",context),
                                eMFrameUtils.getLocalizedString("TEDBrowserResources","TED.ERROR.noXMLRPCCertificate",context));
                    }
                } else if(resolutionResult.status == 3) {
                    templateName = "RPMAgent";
                    return;
                } else if(resolutionResult.status == 1) {
                    templateName = resolutionResult.template;
                    return;
                } else if(resolutionResult.status == 2) {
                    throw new PageException(eMFrameUtils.getLocalizedString("TEDBrowserResources","TED.STR.errorKey",context),
                            resolutionResult.message);
                }
            }
            else if(browseDistributor != null && browseDistributor.equalsIgnoreCase("true")) {

                // Saves the page's current agent data so that Cancel and OK can give it back.
                currentData = req.getParameter("RPMXMLData");
                isBrowseDistributor = true;
                templateName = "FlatBrowser";
                try {
                    // prepareForCall results: -1 switches to the certificate resolution page, -2
                    // is an error, and any other value is the port to browse.
                    int xmlrpcport = securityUtil.prepareForCall();
                    if (xmlrpcport == -1) {
                        templateName = securityUtil.getCertResolutionTemplate(req, status, false);
                    }
                    else if (xmlrpcport == -2) {
                        throw new PageException(eMFrameUtils.getLocalizedString("TEDBrowserResources","TED.STR.errorKey",context),
                                eMFrameUtils.getLocalizedString("TEDBrowserResources","TED.ERROR.noXMLRPCCertificate",context));
                    }
                    else {
                        // Populate using a call against the distributor
                        browser = new DistributorBrowser(td,xmlrpcport, securityUtil.isSecure());
                        status.put("XML_LIST_DATA",browser.listRoots());
                        status.put("BROWSER_CONTEXT",browser.getDisplayContext());
                        xmlListData = (String)status.get("XML_LIST_DATA");
                        browserContext = (String)status.get("BROWSER_CONTEXT");
                        flatBrowserFilter = DEFAULT_FILTER;
                        req.setAttribute("BROWSER_FILTERS", FILTERS);
                        req.setAttribute("ACTIVE_FILTER", flatBrowserFilter );
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    throw new PageException(eMFrameUtils.getLocalizedString("TEDBrowserResources","TED.STR.errorKey",context),
                            eMFrameUtils.getLocalizedString("TEDBrowserResources","TED.STR.unableToBrowseKey",context) + e.getMessage());
                }
            }
            else if(browseFTP != null && browseFTP.equalsIgnoreCase("true")) {
                // Saves the current agent data, as the distributor branch does.
                currentData = req.getParameter("RPMXMLData");
                isBrowseDistributor = false;
                templateName = "FlatBrowser";

                // Populate using the FTP site.
                siteName = req.getParameter("FTPServerNameTF");
                loginName = req.getParameter("loginNameTF");
                password = req.getParameter("passwordTF");
                try {
                    ftpns = new FTPAgentNamespace(siteName,loginName,password);
                    // Browsing starts at the site root, which is shown with a trailing '/'.
                    currentOE = ftpns.getRootObjectEntry();
                    status.put("XML_LIST_DATA", buildXMLChildren(ftpns.getRootObjectEntry()));
                    status.put("BROWSER_CONTEXT",ftpns.getRootObjectEntry().getName() + "/");
                    xmlListData = (String)status.get("XML_LIST_DATA");
                    browserContext = (String)status.get("BROWSER_CONTEXT");
                    flatBrowserFilter = DEFAULT_FILTER;
                    req.setAttribute("BROWSER_FILTERS", FILTERS);
                    req.setAttribute("ACTIVE_FILTER", flatBrowserFilter );
                } catch (Exception e) {
                    // On failure the namespace is cleared, and a later browse step that needs it
                    // does not get past this point.
                    ftpns = null;

                    // Map known FTP connect and login failures to localized messages,
                    // using the text after the first ':' of the exception message.
                    String msg = e.getMessage();
                    // The text after the first ':' names the detail. For "Could not connect to:
                    // myhost", msgText is "myhost", shown after the localized connect error and a
                    // suggestion.
                    if (msg != null) {
                        int idx = msg.indexOf(":");
                        if (idx != -1) {
                            String msgText = (msg.substring(idx + 1)).trim();
                            if (msg.startsWith("Could not connect to")) {
                                throw new PageException(eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.errorKey", context),
                                        eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.ERROR.UnableToConnect", context) + " " +
                                        msgText + "\n\n" +
                                        eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.ERROR.FTPErrorSuggestion", context));
                            }
                            if (msg.startsWith("Failed to login to")) {
                                throw new PageException(eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.errorKey", context),
                                        eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.ERROR.FailedToLogin", context) + " " +
                                        msgText+ "\n\n" +
                                        eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.ERROR.FTPErrorSuggestion", context));
                            }
                        }
                    }
                    e.printStackTrace();
                    // Any other failure is shown with the raw message, or the exception text when
                    // there is none.
                    throw new PageException(eMFrameUtils.getLocalizedString("TEDBrowserResources","TED.STR.errorKey",context), msg != null ? msg : e.toString());
                }

            } else {
                String nextAction = req.getParameter("NextAction");
                // Both XMLData and NextAction are needed for a browse step; otherwise the stored
                // agent data is loaded again.
                if(flatBrowserData != null && nextAction != null) {
                    try {


                        // An empty NextAction shows the last cached list again.
                        if(nextAction == null || nextAction.length() == 0) {
                            status.put("XML_LIST_DATA",xmlListData);
                            status.put("BROWSER_CONTEXT",browserContext);
                            req.setAttribute("BROWSER_FILTERS", FILTERS);
                            req.setAttribute("ACTIVE_FILTER", flatBrowserFilter );
                        } else if(nextAction.equals("CANCEL")) {
                            templateName = "RPMAgent";
                            // Cancel gives back the saved agent data unchanged, escaped for a
                            // JavaScript string.
                            status.put("RPM_XML_DATA", escapeCharInStr('"', escapeCharInStr('\\',currentData)));
                        } else if(nextAction.equals("OK")) {
                            templateName = "RPMAgent";

                            // read NodeS out of flatBrowserDataDocument
                            SAXBuilder builder = createBuilder();
                            // The posted list is parsed by the builder that does not load external
                            // entities.
                            Document doc = builder.build(new StringReader(flatBrowserData));
                            Element rootElement = doc.getRootElement();

                            // grab the NodeS
                            List nodeS = rootElement.getChildren(XML_NODE_STR);

                            Vector files = new Vector(10);
                            String workDir;

                            // iterate over the nodes
                            if (nodeS.size() > 0) {
                                Element currentElement;

                                for (int i = 0; i < nodeS.size(); i++) {
                                    currentElement = (Element)nodeS.get(i);
                                    // Only Leaf entries are files; Container entries, which
                                    // buildXMLChildren also produces, are skipped.
                                    if(currentElement.getChildText("Type").equals("Leaf")) {
                                        String filename = currentElement.getChildText("Name");
                                        workDir = "";
                                        // Distributor files get the browser's current context plus
                                        // the name. FTP files at the root become "/foo.rpm", and
                                        // files in a folder become its full name plus "/foo.rpm".
                                        if (isBrowseDistributor)
                                            workDir = browser.getCurrentContext() + filename;
                                        else {
                                            // With no current folder the path is just "/", without
                                            // the file name.
                                            if (currentOE == null)
                                                workDir = "/";
                                            else if (currentOE == ftpns.getRootObjectEntry())
                                                workDir = "/" + filename;
                                            else {
                                                workDir = currentOE.getFullName();
                                                workDir += "/" + filename;
                                            }
                                        }
                                        files.addElement(workDir);
                                    }

                                }
                            }

                            StringBuffer workSB = new StringBuffer();

                            for(int i=0;i < files.size(); i++) {
                                // Distributor files become Type 1 Nodes; FTP files become Type 0
                                // Nodes with the browse credentials, and each value is
                                // XML-escaped.
                                if (isBrowseDistributor)
                                    workSB.append("<Node><Name>" + escapeXMLText((String)files.elementAt(i)) + "</Name>" +
                                                  "<Type>1</Type><Parameters></Parameters></Node>");
                                else {
                                    workSB.append("<Node><Name>" + escapeXMLText((String)files.elementAt(i)) + "</Name>" +
                                                  "<Type>0</Type><Parameters></Parameters>");
                                    workSB.append("<ServerName>" + escapeXMLText(siteName) + "</ServerName>");
                                    workSB.append("<LoginName>" + escapeXMLText(loginName) + "</LoginName>");
                                    workSB.append("<Password>" + escapeXMLText(password) + "</Password>");
                                    workSB.append("</Node>");
                                }
                            }

                            templateName = "RPMAgent";
                            // The 12 characters cut off are exactly "</AgentData>", so currentData
                            // must end with that tag. For "<AgentData>...</AgentData>" the new
                            // Nodes go in just before the tag, which is then added back.
                            status.put("RPM_XML_DATA",escapeCharInStr('"',escapeCharInStr('\\',(currentData.substring(0,currentData.length()-12)) + workSB.toString() + "</AgentData>")));
                        } else if(nextAction.equals("LIST_CONTAINER")) {
                            templateName = "FlatBrowser";
                            req.setAttribute("BROWSER_FILTERS", FILTERS);
                            req.setAttribute("ACTIVE_FILTER", flatBrowserFilter );

                            // The distributor browser reads the posted XML itself to enter the
                            // chosen container.
                            if (isBrowseDistributor) {
                                // Enter the container
                                status.put("XML_LIST_DATA",browser.list(flatBrowserData));
                                status.put("BROWSER_CONTEXT",browser.getDisplayContext());
                                xmlListData = (String)status.get("XML_LIST_DATA");
                                browserContext = (String)status.get("BROWSER_CONTEXT");
                            } else {
                                SAXBuilder builder = createBuilder();
                                Document doc = builder.build(new StringReader(flatBrowserData));
                                Element rootElement = doc.getRootElement();
                                List nodeS = rootElement.getChildren(XML_NODE_STR);
                                // The first posted Node names the folder to enter; "/" moves back
                                // to the FTP root first.
                                String temp = ((Element)nodeS.get(0)).getChildText("Name");
                                if (temp.equals("/"))
                                    currentOE = ftpns.getRootObjectEntry();

                                // get the actual ObjectEntry from ftpns
                                Enumeration eOE = ftpns.getChildren(currentOE, null);
                                // Looks for the chosen name among the current folder's children;
                                // if nothing matches, the current folder is kept.
                                while (eOE.hasMoreElements()) {
                                    ObjectEntry oe = (ObjectEntry)eOE.nextElement();
                                    if (oe.getName().equals(temp)) {
                                        currentOE = oe;
                                        break;
                                    }
                                }

                                // The context is the root name plus '/' at the root, and the
                                // folder's full name elsewhere.
                                status.put("XML_LIST_DATA", buildXMLChildren(currentOE));
                                if (temp.equals("/"))
                                    status.put("BROWSER_CONTEXT", currentOE.getName() + "/");
                                else
                                    status.put("BROWSER_CONTEXT", currentOE.getFullName());

                                xmlListData = (String)status.get("XML_LIST_DATA");
                                browserContext = (String)status.get("BROWSER_CONTEXT");
                            }
                        } else if(nextAction.equals("UP_CONTAINER")) {
                            templateName = "FlatBrowser";
                            req.setAttribute("BROWSER_FILTERS", FILTERS);
                            req.setAttribute("ACTIVE_FILTER", flatBrowserFilter );

                            if (isBrowseDistributor) {
                                // up one level
                                status.put("XML_LIST_DATA",browser.up());
                                status.put("BROWSER_CONTEXT",browser.getDisplayContext());
                            } else {
                                // Moves the FTP view to the parent of the current folder.
                                currentOE = currentOE.getParent();
                                status.put("XML_LIST_DATA", buildXMLChildren(currentOE));
                                status.put("BROWSER_CONTEXT", currentOE.getName());
                            }
                            xmlListData = (String)status.get("XML_LIST_DATA");
                            browserContext = (String)status.get("BROWSER_CONTEXT");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        throw new PageException(eMFrameUtils.getLocalizedString("TEDBrowserResources","TED.STR.errorKey",context),
                                eMFrameUtils.getLocalizedString("TEDBrowserResources","TED.STR.errorReadingAttributesKey",context) +
                                "<br><br>" + e.getMessage());
                    }
                } else {
                    // Initial load: shows the RPM page filled from the stored agent data, or with
                    // no RPM_XML_DATA when nothing is stored.
                    templateName = "RPMAgent";
                    try {
                        Document doc = td.getXMLAgentData();
                        if (doc != null) {
                            Element rootElement = doc.getRootElement();
                            // Writes the agent data on one line with no indent or newlines and
                            // with trimmed text, so it fits in a JavaScript string.
                            XMLOutputter outputter = new XMLOutputter("", false);
                            outputter.setIndent(false);
                            outputter.setNewlines(false);
                            outputter.setTextTrim(true);
                            // escape backslashes and double-quotes for javascript
                            status.put("RPM_XML_DATA", escapeCharInStr('"', escapeCharInStr('\\', outputter.outputString(rootElement))));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        throw new PageException(eMFrameUtils.getLocalizedString("TEDBrowserResources","TED.STR.errorKey",context),
                                eMFrameUtils.getLocalizedString("TEDBrowserResources","TED.STR.errorReadingAttributesKey",context) +
                                "<br><br>" + e.getMessage());
                    }
                }
            }
        }

        /**
         * Writes the posted agent data only while the RPM page is showing; during a browse nothing
         * is saved.
         */
        public void save(final TaskContext context, final Properties status) throws PageException {
            if (this.templateName.equals("RPMAgent")) {
                String currentData = ((PluginContext)context).getHttpServletRequest().getParameter("RPMXMLData");

                // A missing or empty RPMXMLData leaves the stored data unchanged.
                if (null != currentData && currentData.length() > 0) {
                    try {
                        // turn into Document and pass to setXMLAgentData
                        SAXBuilder builder = createBuilder();
                        Document newDoc = builder.build(new StringReader(currentData));
                        Element rootElement = newDoc.getRootElement();
                        // As in the console editor, PreActions and PostActions are detached from
                        // the old data and moved into the posted document, so the page cannot drop
                        // them.
                        Document oldDoc = td.getXMLAgentData();
                        if (oldDoc != null) {
                            Element oldRoot = oldDoc.getRootElement();
                            // get the PreActions
                            Element oldPre = oldRoot.getChild("PreActions");
                            if (oldPre != null) {
                                oldPre.detach();
                                rootElement.addContent(oldPre);
                            }

                            // get the PostActions
                            Element oldPost = oldRoot.getChild("PostActions");
                            if (oldPost != null) {
                                oldPost.detach();
                                rootElement.addContent(oldPost);
                            }
                        }
                        // The posted document, including its Patching value, replaces the stored
                        // agent data.
                        td.setXMLAgentData(newDoc);
                        // we only support linux
                        td.setPlatformRestrictions(256);
                    } catch(SPIException spiEx) {
                        spiEx.printStackTrace();
                        throw new PageException(eMFrameUtils.getLocalizedString("TEDBrowserResources","TED.STR.errorKey",context),
                                eMFrameUtils.getLocalizedString("TEDBrowserResources","TED.STR.errorWritingToNDSKey",context) +
                                "<br><br>" + spiEx.getLocalizedMessage());
                    } catch(Exception e) {
                        e.printStackTrace();
                        throw new PageException(eMFrameUtils.getLocalizedString("TEDBrowserResources","TED.STR.errorKey",context),
                                eMFrameUtils.getLocalizedString("TEDBrowserResources","TED.STR.errorWritingToNDSKey",context) +
                                "<br><br>" + e.getMessage());
                    }
                }
            }
        }

        /**
         * Commits the distribution object, including agent data set by save.
         */
        public void apply(final TaskContext context, final Properties status) throws PageException {
            try {
                ((TEDObject)td).update();
            } catch(SPIException spiEx) {
                spiEx.printStackTrace();
                throw new PageException(eMFrameUtils.getLocalizedString("TEDBrowserResources","TED.STR.errorKey",context),
                        eMFrameUtils.getLocalizedString("TEDBrowserResources","TED.STR.errorWritingToNDSKey",context) +
                        "<br><br>" + spiEx.getLocalizedMessage());
            } catch(Exception e) {
                e.printStackTrace();
                throw new PageException(eMFrameUtils.getLocalizedString("TEDBrowserResources","TED.STR.errorKey",context),
                        eMFrameUtils.getLocalizedString("TEDBrowserResources","TED.STR.errorWritingToNDSKey",context) +
                        "<br><br>" + e.getMessage());
            }
        }

        /**
         * Puts a backslash before each c. For c '"' and input a"b: index 1 adds "a\" and sets
         * lastIndex to 1, and the tail "\"b" gives a\"b. Callers escape backslashes first so the
         * quote escapes are not doubled.
         */
        private String escapeCharInStr(final char c, final String input) {
            StringBuffer workSB = new StringBuffer();
            int index;
            int lastIndex = 0;

            index = input.indexOf(c);
            while(index != -1) {

                workSB.append(input.substring(lastIndex, index) + '\\');

                lastIndex = index;
                index = input.indexOf(c, index + 1);
            }

            workSB.append(input.substring(lastIndex, input.length()));

            return workSB.toString();
        }

        // Creates a non-validating builder that does not load external entities or DTDs.
        private SAXBuilder createBuilder() {
            // All three parsing paths use this builder; the resolver returns empty input for any
            // external entity.
            SAXBuilder builder = new SAXBuilder(false);
            builder.setEntityResolver(new EntityResolver() {
                public InputSource resolveEntity(String publicId, String systemId) {
                    return new InputSource(new StringReader(""));
                }
            });
            return builder;
        }

        // Escapes text for use as XML element content.
        private String escapeXMLText(final String text) {
            // Escapes only &, < and >, which is enough for element text; "a<b&c" becomes
            // "a&lt;b&amp;c".
            if (text == null)
                return null;
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < text.length(); i++) {
                char ch = text.charAt(i);
                if (ch == '&')
                    sb.append("&amp;");
                else if (ch == '<')
                    sb.append("&lt;");
                else if (ch == '>')
                    sb.append("&gt;");
                else
                    sb.append(ch);
            }
            return sb.toString();
        }

        /**
         * Builds the flat browser list for an FTP folder: TopLevel is true only for the site root,
         * and each child becomes a Node with its escaped name, Type Container or Leaf, and a
         * matching image; show reads the Type and Name values back.
         */
        private String buildXMLChildren(final ObjectEntry oe) {
            StringBuffer template = new StringBuffer();
            if (oe == ftpns.getRootObjectEntry())
                template.append("<ListData><TopLevel>true</TopLevel>");
            else
                template.append("<ListData><TopLevel>false</TopLevel>");

            Enumeration kids = ftpns.getChildren(oe, null);
            while( kids.hasMoreElements() ) {
                template.append("<Node><Name>");

                ObjectEntry child = (ObjectEntry)kids.nextElement();
                template.append(escapeXMLText(child.getName()));
                template.append("</Name><Type>");
                if( child.getObjectType().isContainer() )
                    template.append("Container</Type><Image>folder.gif</Image></Node>");
                else
                    template.append("Leaf</Type><Image>File.gif</Image></Node>");
            }
            template.append("</ListData>");

            return template.toString();
        }
    }
}

/*
 * Lets the user build a list of target servers by browsing one of up to four sources picked in a
 * combo box (an NDS tree, an AD tree, a domain tree or the mapped drives), or by typing a host
 * name or IP address. Nodes and drives move from the browse view into the selected-servers list,
 * and a remove puts them back in their source. Each selection or list change runs
 * updateButtonStates, which sets the Add, Add All, Remove and OK buttons from the current view,
 * its type filter and the server list. A caller sets the filters, calls launch, then reads
 * isOKPressed and getSelectedServers, which turns each list entry into a Server. Add All runs
 * through a SearchTreeDialog that is given this dialog as its WorkerInterface, so doWork and
 * interrupt drive the bulk move and its cancel.
 */
package com.novell.application.installwizard.ui;

import com.novell.admin.common.ui.uicommon;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.AuthenticationNamespace;
import com.novell.application.installwizard.HelpServer;
import com.novell.application.installwizard.Server;
import com.novell.application.servman.services.nativemodule.MappedDrive;
import com.novell.application.servman.services.nativemodule.Services;
import com.novell.utility.localization.Loc;
import com.novell.utility.nmsgbox.NActivityBox;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListCellRenderer;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import novell.jclient.JCContext;
import novell.jclient.JCException;
import novell.jclient.JCNetworkAddress;
import novell.jclient.JCPingInfo;

/**
 * Acts as its own listener for the buttons, combo box, lists and trees, so every handler
 * dispatches on the identity of event.getSource() against the component fields.
 */
public final class AddServerDialog extends JDialog implements ActionListener, ListSelectionListener, MouseListener, TreeSelectionListener, WorkerInterface {
    /**
     * Task key handed to SearchTreeDialog; doWork compares the first pass-through value against
     * this constant by reference.
     */
    private static final String ADD_ALL_SERVERS = "ADD_ALL_SERVERS";

    /**
     * Bit flags combined with | in the constructor's defaultTree mask; each is a distinct power of
     * two, so 1|8 = 9 selects only the NDS and AD views. scrollPaneID holds exactly one of them at
     * a time.
     */
    public static int BROWSE_DS_TREE = 1;
    public static int BROWSE_MAPPED_DRIVE = 2;
    public static int BROWSE_DOMAIN = 4;
    public static int BROWSE_AD_TREE = 8;

    /**
     * Cursor to reapply when the mouse re-enters the dialog; startWaitCursor and endWaitCursor
     * change it only when the target is the dialog itself. Volatile, so a write by one thread is
     * visible to any thread that reads it.
     */
    private volatile Cursor neededCursor = null;

    private JComboBox optionsCB;
    private JScrollPane scrollPane; // holds the current browse view
    private JTextField hostnameIPField;
    private JButton hostNameButton;
    /**
     * Built the first time the mapped-drives view is shown and null until then; removePressed adds
     * returned drives back to it.
     */
    private DefaultListModel mappedDrivesListModel;
    private JList mappedDrivesList;
    /**
     * Each browse view is created on its first selection and then kept, so nodes moved to the
     * server list stay absent from their tree when the user switches views and comes back.
     */
    private DomainTree domainTree;
    private NDSTree dsTree;
    protected ADTree adTree;
    /**
     * Holds MappedDrive objects and tree nodes of several node classes; getSelectedServers and
     * removePressed both branch on the runtime type of each entry.
     */
    private DefaultListModel serverListModel;
    private JList serverList;
    private JButton addAllButton;
    private JButton authenticateButton;
    private JButton addButton;
    private JButton removeButton;
    JButton m_okBtn;
    JButton m_cancelBtn;
    private JButton helpButton;
    /**
     * One listener is shared by the three browse-style menu items; getBrowseMenu points its path
     * at the clicked node each time.
     */
    private PopupListener listener;
    private JPopupMenu browsePopup;
    private JRadioButtonMenuItem browseAllButton;
    private JRadioButtonMenuItem browseStdButton;
    private JRadioButtonMenuItem browseOpenButton;
    private HelpServer helpServer;
    private final int OK_BUTTON = 1;
    private final int CANCEL_BUTTON = 2;
    /**
     * Starts as CANCEL_BUTTON, so a dialog closed without OK reports cancel.
     */
    private int pressedButton = CANCEL_BUTTON;

    private int scrollPaneID = 0; // set to BROWSE_DS_TREE, BROWSE_AD_TREE, BROWSE_DOMAIN or BROWSE_MAPPED_DRIVE

    /**
     * Null means no filtering, since matchesFilter passes every type for a null filter; the
     * setSelectionFilter methods set these before launch.
     */
    private int[] adTreeFilter;
    private int[] ndsTreeFilter;
    private int[] domainFilter;
    private AdminNamespace m_namespace;
    private Component parentFrame;
    /**
     * Help topic key passed to HelpServer.launchHelp.
     */
    private final String helpID = "addserversdialog";
    /**
     * Set by interrupt and reset at the start of each doWork run.
     */
    private boolean m_cancelled;

    //
    // Indices into the server info array
    //
    private static final int IDX_TREENAME = 0;
    private static final int IDX_CONTEXT = 1;
    private static final int IDX_HOSTNAME = 2;
    private static final int IDX_VERSION = 3;
    private static final int IDX_INFOSIZE = 4;

    public AddServerDialog(Component parent, AdminNamespace asn, boolean modal, int defaultTree) {
        // The owner comes from getFrame, so any parent component works, including null.
        super(getFrame(parent), Res.getString("ADD_SERVER_DIALOG_TITLE"), modal);

        parentFrame = parent;

        /* Initialize UI */
        m_namespace = asn;
        // setNamespace is static, so the namespace applies to every NDSTreeNode, not only to this
        // dialog's.
        NDSTreeNode.setNamespace(asn);
        helpServer = new HelpServer(getFrame(this));

        try {
            // Sets the Windows look and feel for the whole application, not just this dialog; on
            // failure the stack trace is printed and the current look and feel stays.
            UIManager.setLookAndFeel("com.sun.java.swing.plaf.windows.WindowsLookAndFeel");
        } catch (Exception xe) {
            xe.printStackTrace();
        }

        getContentPane().setBackground(UIManager.getColor("JPanel.background"));
        setResizable(false);
        // Listener registration below must follow layoutControls, because the buttons, combo box
        // and server list are created there.
        layoutControls(defaultTree);

        /* Set up listeners */
        optionsCB.addActionListener(this);
        m_okBtn.addActionListener(this);
        m_cancelBtn.addActionListener(this);
        helpButton.addActionListener(this);
        addAllButton.addActionListener(this);
        authenticateButton.addActionListener(this);
        addButton.addActionListener(this);
        removeButton.addActionListener(this);
        serverList.addListSelectionListener(this);
        serverList.addMouseListener(this);

        // Escape and Enter go through doClick so they take the same path through actionPerformed
        // as the buttons; Enter is ignored while OK is disabled, that is, while the server list is
        // empty.
        this.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent event) {
                if (event.getKeyCode() == KeyEvent.VK_ESCAPE) {
                    m_cancelBtn.doClick();
                } else if (event.getKeyCode() == KeyEvent.VK_ENTER) {
                    if (m_okBtn.isEnabled()) m_okBtn.doClick();
                }
            }
        });

        // Closing the window counts as Cancel: pressedButton becomes CANCEL_BUTTON and the dialog
        // is disposed.
        this.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                m_cancelBtn.doClick();
            }
        });

        // Sets the initial states; with the server list still empty, OK starts disabled.
        updateButtonStates();
    }

    /**
     * Show this dialog, centered on the active frame.
     */
    public int launch() {
        // Center the new dialog on the main frame.
        Rectangle r = new Rectangle();
        // For a modal dialog setVisible below blocks until actionPerformed disposes it, so the
        // returned pressedButton is the user's choice; a non-modal dialog returns at once with the
        // current value.
        Dimension ss = Toolkit.getDefaultToolkit().getScreenSize();

        // Centers over the parent only when it is visible and has a non-zero size; otherwise the
        // whole screen is the reference rectangle.
        if (parentFrame != null && parentFrame.isVisible() && (parentFrame.getSize().width != 0) && (parentFrame.getSize().height != 0)) {
            r = parentFrame.getBounds();
        }

        else {
            r.setBounds(0, 0, ss.width, ss.height);
        }

        // Example: parent bounds x=100, y=50, 800 by 600 and a 400 by 300 dialog give nX = 100 +
        // (800 - 400) / 2 = 300 and nY = 50 + (600 - 300) / 2 = 200. Math.max keeps the dialog
        // from starting left of or above the screen origin.
        int nX = Math.max(0, r.x + (r.width - getSize().width) / 2);
        int nY = Math.max(0, r.y + (r.height - getSize().height) / 2);

        // Math.min pulls the dialog back when its far edge would pass the right or bottom edge of
        // the screen.
        setLocation(Math.min(nX, ss.width - getSize().width), Math.min(nY, ss.height - getSize().height));

        // Show the dialog
        setVisible(true);
        return pressedButton;
    }

    //
    // Updates the state of the buttons based on the selections within
    // the domain/NDS tree. If a leaf is selected the "add" button is
    // enabled. If a group is selected the "add all" button is enabled.
    //
    private void updateButtonStates() {
        // The result depends only on scrollPaneID, the current view's selection and filter, and
        // the contents and selection of the server list; the wait cursor covers the whole
        // recomputation.
        startWaitCursor(this);

        // ENABLE ADD BUTTON
        addButton.setEnabled(false);

        // Each loop below stops at the first selection that enables a button, so a container
        // selected before any passing leaf enables Add All and leaves Add off, and a passing leaf
        // found first leaves Add All off.
        boolean addEnabled = false;
        boolean addAllEnabled = false;
        boolean showAuthenticateButton = false;

        // The authenticate button is shown only in the NDS tree view; this flag is applied at the
        // end, after the cursor is restored.
        if (scrollPaneID == BROWSE_DS_TREE) {
            showAuthenticateButton = true;
            TreePath[] selections = dsTree.getSelectionPaths();
            if (selections != null && selections.length > 0) {
                for (int idx = 0; idx < selections.length; idx++) {
                    Object selobj = selections[idx].getLastPathComponent();
                    if (selobj instanceof NDSTreeNode) {
                        NDSTreeNode node = (NDSTreeNode) selobj;
                        // A later passing leaf still enables Add after earlier leaves failed,
                        // because each leaf overwrites addEnabled and only a pass breaks out of
                        // the loop.
                        if (node.isLeaf()) {
                            // Override to false if any leaf data doesn't pass the filter.
                            addEnabled = matchesFilter(ndsTreeFilter, node.getObjectTypeFlag());
                            if (addEnabled) break; // one OK is enough.
                        } else {
                            // The root is neither addable nor a container for Add All.
                            if (node.isRoot()) {

                            } else {
                                addAllEnabled = true;
                                if (addAllEnabled) break;
                            }
                        }
                    }
                }
            }
        }

        else if (scrollPaneID == BROWSE_AD_TREE) {
            TreePath[] selections = adTree.getSelectionPaths();
            if (selections != null && selections.length > 0) {
                for (int idx = 0; idx < selections.length; idx++) {
                    Object selobj = selections[idx].getLastPathComponent();
                    if (selobj instanceof ADTreeNode) {
                        ADTreeNode node = (ADTreeNode) selobj;
                        // Nodes whose isAuthNew is true enable neither button; a double-click on
                        // them opens the new-domain login through mouseClicked instead.
                        if (node.isLeaf() && !node.isAuthNew()) {
                            addEnabled = matchesFilter(adTreeFilter, node.getObjectTypeFlag());
                            if (addEnabled) break;
                        } else {
                            if (!node.isRoot() && !node.isAuthNew()) {
                                addAllEnabled = true;
                                if (addAllEnabled) break;
                            }
                        }
                    }
                }
            }
        }

        else if (scrollPaneID == BROWSE_DOMAIN) {
            TreePath[] selections = domainTree.getSelectionPaths();
            if (selections != null && selections.length > 0) {
                Object node = null;
                for (int idx = 0; idx < selections.length; idx++) {
                    Object selobj = selections[idx].getLastPathComponent();
                    if (selobj instanceof DomainTreeNode) {
                        node = selobj;
                        DomainTreeNode dn = (DomainTreeNode) node;
                        if (dn.isLeaf()) {
                            // Override to false if any leaf data doesn't pass the filter.
                            addEnabled = matchesFilter(domainFilter, dn.getObjectTypeFlag());
                            if (addEnabled) break; // one OK is enough.
                        } else {
                            // In the domain tree only domain nodes enable Add All, while the NDS
                            // and AD trees accept any non-root container.
                            if (dn.isDomain()) {
                                addAllEnabled = true;
                                if (addAllEnabled) break;
                            }
                        }
                    }
                }
            }
        } else if (scrollPaneID == BROWSE_MAPPED_DRIVE) {
            // Any selection in the mapped-drives list enables Add; drives are never filtered.
            if (!mappedDrivesList.isSelectionEmpty()) {
                addEnabled = true;
            } else addEnabled = false;
        }

        addButton.setEnabled(addEnabled);
        addAllButton.setEnabled(addAllEnabled);

        // ENABLE REMOVE BUTTON
        if (serverList.isSelectionEmpty()) {
            removeButton.setEnabled(false);
        } else {
            removeButton.setEnabled(true);
        }

        // ENABLE OK BUTTON IF SERVER LIST IS NON-EMPTY
        if (serverList.getModel().getSize() != 0) {
            m_okBtn.setEnabled(true);
        } else {
            m_okBtn.setEnabled(false);
        }

        endWaitCursor(this);
        authenticateButton.setVisible(showAuthenticateButton);
    }

    // Launch the authentication dialog.
    private void authenticateToTree() {
        // The namespace is cast to AuthenticationNamespace, so the one given to the constructor
        // must implement it. On OK a tree-level node named by the dialog is added to the NDS tree.
        AuthenticateToTreeDlg dlg = new AuthenticateToTreeDlg(this, (AuthenticationNamespace) m_namespace);
        dlg.launch();
        if (dlg.isOKPressed()) {
            dsTree.addNode(new NDSTreeNode(dlg.getTreeName(), null, null, NDSTreeNode.isTree));
        }
    }

    /**
     * Converts each server-list entry into a Server, in list order, and returns null rather than
     * an empty array for an empty list. A mapped drive becomes a Server named by its remote name,
     * with the local name as tree name, the remote name as DN and OS type 100. NDS tree and NDS
     * free nodes both go through NDSFreeNode.createServer, the rest through their own class's
     * createServer; an entry of any other type leaves a null slot.
     */
    public Server[] getSelectedServers() {
        int listSize = serverListModel.getSize();
        if (listSize == 0) return null;

        Server[] servers = new Server[listSize];
        Server svr = null;

        for (int idx = 0; idx < listSize; idx++) {
            Object elem = serverListModel.getElementAt(idx);
            if (elem instanceof MappedDrive) {
                MappedDrive mapDrive = (MappedDrive) elem;
                servers[idx] = new Server(mapDrive.getRemoteName());
                servers[idx].setTreeName(mapDrive.getLocalName());
                servers[idx].setDN(mapDrive.getRemoteName());
                servers[idx].setOSType(100);
            } else if (elem instanceof NDSTreeNode) {
                servers[idx] = NDSFreeNode.createServer((NDSTreeNode) elem);
            } else if (elem instanceof NDSFreeNode) {
                servers[idx] = NDSFreeNode.createServer((NDSFreeNode) elem);
            } else if (elem instanceof ADTreeNode) {
                servers[idx] = ADTreeNode.createServer((ADTreeNode) elem);
            } else if (elem instanceof DomainFreeNode) {
                servers[idx] = DomainFreeNode.createServer((DomainFreeNode) elem);
            } else if (elem instanceof DomainTreeNode) {
                servers[idx] = DomainTreeNode.createServer((DomainTreeNode) elem);
            }
        } // for

        return servers;
    }

    //
    // Handle ListSelectionListener events coming from the Mapped Drives and Selected Servers lists
    //
    public void valueChanged(ListSelectionEvent event) {
        // Both lists only trigger a recompute; any other source is ignored.
        Object source = event.getSource();
        if (source == serverList) {
            updateButtonStates();
        } else if (source == mappedDrivesList) {
            updateButtonStates();
        }
    }

    //
    // Handle mouse events coming from Mapped Drives list, the trees and the server list
    //
    public void mouseClicked(MouseEvent event) {
        // Only double-clicks act. On a browse view it adds when Add is enabled; otherwise a domain
        // or NDS tree selection goes to loginToComputer and an AD selection to
        // authenticateToNewDomain, while the mapped-drives list does nothing. On the server list
        // it removes the selection when Remove is enabled.
        Object source = event.getSource();
        if (event.getClickCount() == 2) {
            if (source == mappedDrivesList || source == adTree || source == dsTree || source == domainTree) {
                if (addButton.isEnabled()) {
                    addPressed((Component) source);
                } else if (source == domainTree || source == dsTree) {
                    loginToComputer();
                } else if (source == adTree) {
                    authenticateToNewDomain();
                }
            } else if (source == serverList) {
                if (removeButton.isEnabled()) removePressed();
            }
        }
    }

    //
    // Returns the browse menu for the AD tree
    //
    private JPopupMenu getBrowseMenu(TreePath path) {
        // The last path component must be an ADTreeNode or the cast throws. The popup and its
        // three radio items are built once and reused, so the title keeps the name of the node
        // from the first call.
        ADTreeNode node = (ADTreeNode) path.getLastPathComponent();
        if (null == browsePopup) {
            ButtonGroup myGroup = new ButtonGroup();
            browsePopup = new JPopupMenu(node.getName() + " Browse Style");
            browseStdButton = new JRadioButtonMenuItem(Res.getString("BROWSE_STANDARD"));
            browseAllButton = new JRadioButtonMenuItem(Res.getString("BROWSE_ALL"));
            browseOpenButton = new JRadioButtonMenuItem(Res.getString("BROWSE_HIERARCHY"));
            myGroup.add(browseStdButton);
            myGroup.add(browseAllButton);
            myGroup.add(browseOpenButton);

            listener = new PopupListener();
            browseStdButton.addActionListener(listener);
            browseAllButton.addActionListener(listener);
            browseOpenButton.addActionListener(listener);

            browsePopup.add(browseStdButton);
            browsePopup.add(browseAllButton);
            browsePopup.add(browseOpenButton);
        }
        // Each call repoints the shared listener and preselects the item for the node's
        // browseStyle: 0 all, 1 standard, 2 hierarchy; any other value leaves the previous
        // selection showing.
        listener.path = path;
        switch (node.browseStyle) {
            case 0:
                browseAllButton.setSelected(true);
                break;
            case 1:
                browseStdButton.setSelected(true);
                break;
            case 2:
                browseOpenButton.setSelected(true);
                break;
            default:
                break;
        }
        browsePopup.validate();
        return browsePopup;
    } // getBrowseMenu

    //
    // Launch authentication for a new domain
    //
    private void authenticateToNewDomain() {
        // Acts only on the first selected path, and only when that node is the isAuthNew entry.
        TreePath[] selections = adTree.getSelectionPaths();
        ADTreeNode node = null;
        if (selections != null && selections.length > 0) {
            TreePath path = selections[0];
            if (((ADTreeNode) path.getLastPathComponent()).isAuthNew()) {
                ADAuthDlg auth = new ADAuthDlg(adTree, null);
                // Only a launch result of 1 continues; any other value leaves the tree unchanged.
                if (auth.launch() == 1) {
                    ADTreeNode adRoot = (ADTreeNode) adTree.treeModel.getRoot();
                    // The new trust is added under the AD root and the same credentials are
                    // registered statically with ADTree; the new node is then scrolled into view,
                    // selected and focused, and that selection fires updateButtonStates through
                    // the tree selection listener.
                    node = adRoot.addNewTrust(auth.getUserName(), auth.getDomainController(), auth.getPassword(), auth.getDomain());
                    ADTree.addCredentials(auth.getUserName(), auth.getDomainController(), auth.getPassword(), auth.getDomain());
                    TreePath newNodePath = new TreePath(adTree.treeModel.getPathToRoot(node));
                    adTree.scrollPathToVisible(newNodePath);
                    adTree.setSelectionPath(newNodePath);
                    adTree.requestFocus();
                }
            }
        }
    } // authenticateToNewDomain

    public void mouseEntered(MouseEvent event) {
        // Reapplies the wait cursor while an operation on the dialog is running; otherwise
        // neededCursor is null, which makes the dialog inherit its parent's cursor.
        setCursor(neededCursor);
    }

    public void mouseExited(MouseEvent event) {
        setCursor(null);
    }

    public void mousePressed(MouseEvent event) {
    }

    public void mouseReleased(MouseEvent event) {
    }

    public void actionPerformed(ActionEvent event) {
        // Enter in the text field and the Go button share addFreeNode. OK and Cancel record
        // pressedButton before dispose, and the dispose releases a modal launch call.
        Object src = event.getSource();
        if (src == hostnameIPField) {
            addFreeNode();
        } else if (src == hostNameButton) {
            addFreeNode();
        } else if (src == m_okBtn) {
            pressedButton = OK_BUTTON;
            dispose();
        } else if (src == m_cancelBtn) {
            pressedButton = CANCEL_BUTTON;
            dispose();
        } else if (src == helpButton) {
            launchHelp();
        } else if (src == addAllButton) {
            addAllPressed();
        } else if (src == addButton) {
            addPressed(addButton);
        } else if (src == removeButton) {
            removePressed();
        } else if (src == optionsCB) {
            boolean bShowAuthenticateButton = false;
            String selection = (String) optionsCB.getSelectedItem();

            // The displayed string is matched against the same localized resource strings that
            // filled the combo in layoutControls, so both places must use the same keys.
            if (selection.equalsIgnoreCase(Res.getString("NDS_TREES"))) {
                bShowAuthenticateButton = true;
                // Each view is built on first selection and reused afterwards; expandRow(0) opens
                // the root so its children show at once.
                if (dsTree == null) {
                    dsTree = new NDSTree(null);
                    dsTree.expandRow(0);
                    dsTree.setShowsRootHandles(true);
                    dsTree.addTreeSelectionListener(this);
                    dsTree.addMouseListener(this);
                }

                scrollPane.setViewportView(dsTree);
                scrollPaneID = BROWSE_DS_TREE;

            } else if (selection.equalsIgnoreCase(Res.getString("AD_TREES"))) {
                bShowAuthenticateButton = true;
                if (adTree == null) {
                    startWaitCursor(this);
                    adTree = new ADTree(null);
                    adTree.expandRow(0);
                    adTree.setShowsRootHandles(true);
                    adTree.addTreeSelectionListener(this);
                    adTree.addMouseListener(this);
                    endWaitCursor(this);
                }

                scrollPane.setViewportView(adTree);
                scrollPaneID = BROWSE_AD_TREE;

            } else if (selection.equalsIgnoreCase(Res.getString("MICROSOFT_DOMAIN"))) {
                if (domainTree == null) {
                    startWaitCursor(this);
                    domainTree = new DomainTree(null);
                    domainTree.setShowsRootHandles(true);
                    domainTree.expandRow(0);
                    domainTree.addTreeSelectionListener(this);
                    domainTree.addMouseListener(this);
                    endWaitCursor(this);
                }

                scrollPane.setViewportView(domainTree);
                scrollPaneID = BROWSE_DOMAIN;

            } else if (selection.equalsIgnoreCase(Res.getString("MAPPED_DRIVES"))) {
                // Fill mapped drive list
                if (mappedDrivesList == null) {
                    mappedDrivesListModel = new DefaultListModel();

                    // Drives are read once, when the list is first built; later switches to this
                    // view reuse that list.
                    MappedDrive[] maps = Services.GetMappedDrives();
                    for (int idx = 0; idx < maps.length; idx++) {
                        mappedDrivesListModel.addElement(maps[idx]);
                    }
                    mappedDrivesList = new JList(mappedDrivesListModel);
                    mappedDrivesList.setCellRenderer(new SelectedServerListCellRenderer());
                    mappedDrivesList.addListSelectionListener(this);
                    mappedDrivesList.addMouseListener(this);
                }
                scrollPane.setViewportView(mappedDrivesList);
                scrollPaneID = BROWSE_MAPPED_DRIVE;
            }
            // updateButtonStates sets this same visibility again from scrollPaneID.
            authenticateButton.setVisible(bShowAuthenticateButton);
            updateButtonStates();
        } else if (src == authenticateButton) {
            // Put up the authenticate to tree dialog.
            authenticateToTree();
        } else if (src == browseAllButton || src == browseStdButton || src == browseOpenButton) {
            // These items only close the popup here; the style change itself is applied by
            // PopupListener.
            System.out.println("found src:" + src);
            browsePopup.setVisible(false);
        }
        // Refreshes the server list's appearance after any action while it has entries.
        if (serverList.getModel().getSize() != 0) {
            serverList.updateUI();
        }
    }

    /**
     * Resolves a host name or IP address, asks the user to log in and builds a free node for the
     * server list. It returns null when the host is unknown, the login is not confirmed, the probe
     * fails or the type fails the filter; error boxes are shown only when parent is non-null. A
     * login type of -1 leads to an NDSFreeNode built from the probe and checked against the NDS
     * filter; any other type leads to a DomainFreeNode checked against the domain filter.
     */
    public DefaultMutableTreeNode createTreeNode(String szHostnameIP, String username, String password, Component parent) {
        System.out.println("Trying to add " + szHostnameIP);

        DefaultMutableTreeNode newNode = null;

        InetAddress hostaddr = null;
        String server = null;
        int nodeType = -1;

        try {
            // Resolve the address, then look up its host name.
            hostaddr = InetAddress.getByName(szHostnameIP);

            // getCanonicalHostName returns null when the lookup throws; server then stays null and
            // no login dialog appears.
            server = getCanonicalHostName(hostaddr);
            System.out.println(" * serverName = " + server + "");

            // When the reverse lookup gives back only the address text, server keeps that text and
            // is still used as the node name below.
            if (com.novell.application.installwizard.util.isIPAddress(server)) {
                System.out.println("Couldn't get hostname for IP: " + server);
            }

            // We got a hostname. 
            else {
                // Strip out domain name from hostname. For W2K we want the hostname only
                int loc = server.indexOf('.');
                if (loc != -1) {
                    // Example: srv1.example.com becomes srv1.
                    server = server.substring(0, loc);
                    System.out.println(" * serverName = " + server + "");
                } // strip domain name
            } // else
        } catch (UnknownHostException uhe) {
            if (parent != null) {
                // Unknown host
                com.novell.application.installwizard.util.displayError(parent, Res.getFormattedString("UNKNOWN_HOST", szHostnameIP));
            }
        }

        if (null != server) {
            // ALWAYS PUT UP THE LOGIN DLG
            System.out.println("Logging in to \\\\" + szHostnameIP + "");
            // The login target is the text the user typed, prefixed with two backslashes, not the
            // resolved name.
            LoginDlg dlg = new LoginDlg(parent, "\\\\" + szHostnameIP);

            // Credentials are passed to the dialog only when both are supplied; otherwise it is
            // launched with true.
            if (username != null && password != null) {
                dlg.launch(username, password);
            } else {
                dlg.launch(true);
            }

            if (dlg.isOKPressed()) {
                nodeType = dlg.getComputerType();

                // The probe runs in both branches; in the typed branch a non-null result only
                // decides whether convertToNDS is applied.
                String infoFields[] = getBasicInfoFromServer(hostaddr);
                // If the nodeType is unknown, then it is a NetWare server or unknown. The server
                // info was looked up using the JClient ping methods.
                if (-1 == nodeType) {
                    if (null != infoFields) {
                        // Now we know it is a NetWare server.
                        NDSFreeNode node = new NDSFreeNode(infoFields[0], infoFields[1], infoFields[2], infoFields[3]);
                        newNode = node;
                        nodeType = node.getObjectTypeFlag();
                        if (!matchesFilter(ndsTreeFilter, nodeType)) {
                            if (parent != null) {
                                // It can't be added. Filter rejects it
                                com.novell.application.installwizard.util.displayError(parent, Res.getFormattedString("FILTER_CRITERIA", szHostnameIP));
                            }
                            newNode = null;
                        }
                    } else {
                        if (parent != null) {
                            // Unknown host -- no server info could be obtained.
                            com.novell.application.installwizard.util.displayError(parent, Res.getFormattedString("UNKNOWN_HOST", szHostnameIP));
                        }
                    }
                } else {
                    if (null != infoFields) {
                        // If it was passed a Windows type then convert to NDS type.
                        nodeType = convertToNDS(nodeType);
                    }
                    // Construct a new node.
                    DomainFreeNode fn = new DomainFreeNode(server, szHostnameIP, nodeType);
                    newNode = fn;

                    if (!matchesFilter(domainFilter, nodeType)) {
                        if (parent != null) {
                            // Sorry can't add it
                            com.novell.application.installwizard.util.displayError(parent, Res.getFormattedString("ERROR_BAD_OS_TARGET_SERVER", szHostnameIP));
                        }
                        newNode = null;
                    }
                }
            } // if dlg.OK
        } // If we have a valid address.
        return newNode;
    } // createTreeNode


    /**
     * One static context is shared by every dialog instance and every probe;
     * getBasicInfoFromServer connects it again on each call.
     */
    static JCContext jCon = new JCContext();

    //
    // Adds a free node based on user input in the textfield.
    //
    private void addFreeNode() {

        // Trimmed text; a blank entry shows an error and returns before any wait cursor or
        // activity box appears.
        String szHostnameIP = hostnameIPField.getText().trim();

        if (szHostnameIP.length() == 0) {
            com.novell.application.installwizard.util.displayError(this, "You must enter an IP address or a DNS name.");
            return;
        }

        startWaitCursor(this);
        NActivityBox act = new NActivityBox(this, com.novell.application.installwizard.Res.getString("PLEASE_WAIT"));

        // Shown at once because createTreeNode does name resolution, the login and a network probe
        // before it returns.
        act.showImmediately();

        DefaultMutableTreeNode node = createTreeNode(szHostnameIP, null, null, this);

        if (null != node) {
            // contains uses equals, so an equal node already in the list is selected instead of
            // being added twice.
            if (serverListModel.contains(node)) {
                // Don't add it, just select it in the list.
                serverList.setSelectedValue(node, true);
            } else {
                // Add it and select it.
                serverListModel.addElement(node);
                serverList.revalidate();
                serverList.repaint();
                serverList.setSelectedValue(node, true);

                // clear the textfield.
                hostnameIPField.setText("");
                hostnameIPField.requestFocus();
            }
        } else {
            System.out.println("Can't add: " + szHostnameIP);
        }
        act.dispose();
        endWaitCursor(this);

        hostnameIPField.selectAll();
        // Recomputes OK and Remove, which depend on the server list.
        updateButtonStates();
    }

    //
    // Obtains the basic info from a node by sending a NCP ping.
    // 0 -> Name
    // 1 -> Context
    // 2 -> Hostname
    // 3 -> Version
    //
    private String[] getBasicInfoFromServer(InetAddress hostaddr) {
        // Returns null when the address is null or when connect or ping throws JCException, whose
        // message is printed.
        String[] infoFields = null;

        if (null != hostaddr) {

            infoFields = new String[4];

            // Targets port 524 on the resolved address.
            JCNetworkAddress addr = new JCNetworkAddress(9, hostaddr, 524L);

            try {
                // Connect to the server's NCP port and ping it.
                jCon.connect(1L, addr);
                JCPingInfo pingInfo = jCon.ping(64L);

                // Now extract some interesting info from the ping response.
                infoFields[3] = "" + pingInfo.osMajorVersion + "." + (pingInfo.osMinorVersion < 10 ? "0" : "") + pingInfo.osMinorVersion + "." + (pingInfo.osRevision < 10 ? "0" : "") + pingInfo.osRevision;
                // Fills entries 0 to 2 of the same array from the server's full name; the returned
                // value is ignored, so for an empty name those three entries stay null while the
                // version is set.
                nodeInfoFrom(jCon.getServerName(), infoFields);
                return infoFields;

            } catch (JCException e) {
                System.out.println((e.getMessage()));
            }
        }
        return null;
    }

    //
    // Fills the first 3 entries (name, context, hostname) from the full name.
    //
    private String[] nodeInfoFrom(String szFullName, String[] info) {
        // Returns null for a null or empty name without touching info.
        if (null == szFullName || szFullName.length() == 0) {
            return null;
        }

        // A null or short array is replaced by a new one, and then only the returned array holds
        // the results.
        if (null == info || info.length < 4) {
            info = new String[4];
        }

        // Splits on backslashes; each token is a key=value part, and only the text after its first
        // '=' is kept.
        StringTokenizer st = new StringTokenizer(szFullName, "\\");

        StringBuffer szContext = new StringBuffer();
        String szNodeName = st.nextToken();

        info[0] = szNodeName.substring(szNodeName.indexOf('=') + 1);

        // Example: CN=A\OU=B\O=C\T=D gives info[0] = A; the loop runs countTokens() - 1 = 2 times,
        // prepending B. and then C. to build C.B., so the context is C.B once the trailing dot is
        // dropped, and the final token gives info[2] = D.
        for (int i = 0, nSize = st.countTokens() - 1; i < nSize; i++) {
            String szTemp = st.nextToken();
            szContext.insert(0, szTemp.substring(szTemp.indexOf('=') + 1) + '.');
        }
        szContext.deleteCharAt(szContext.length() - 1);
        info[1] = szContext.toString();

        szNodeName = st.nextToken();
        info[2] = szNodeName.substring(szNodeName.indexOf('=') + 1);
        return info;
    } // nodeInfoFrom

    //
    // Looks up the host name of an address by a reverse lookup.
    //
    public static String getCanonicalHostName(InetAddress hostAddr) {
        try {
            // Rebuilding the address from its text drops any stored host name, so getHostName does
            // a reverse lookup; when that lookup fails it returns the address text, not null.
            hostAddr = InetAddress.getByName(hostAddr.getHostAddress());
            return hostAddr.getHostName();
        }

        catch (UnknownHostException uhe) {
            // Null tells createTreeNode to skip the login step.
            return null;
        }
    } // getCanonicalHostName

    //
    // Launch Help
    //
    private void launchHelp() {
        helpServer.launchHelp(helpID, this);
    }

    //
    // Add all the servers below the selected container node in a tree to the add list.
    //
    private void addAllPressed() {
        // The search runs through SearchTreeDialog, which gets this dialog as its WorkerInterface
        // and the ADD_ALL_SERVERS key that doWork checks for.
        startWaitCursor(this);
        SearchTreeDialog wrkdlg = new SearchTreeDialog(this, "Please Wait", this, ADD_ALL_SERVERS);
        wrkdlg.setMainText("Searching for servers...");
        wrkdlg.setVariableText(" ");
        wrkdlg.show();
        endWaitCursor(this);

        // Recomputed afterwards, because Add All moves nodes from the tree into the server list.
        updateButtonStates();
    } // addAllPressed

    // This routine is invoked from the mouse listener.
    // It logs in to the selected computers whose type is still unknown.
    private void loginToComputer() {
        // Clears any wait cursor first, so the login dialogs show the normal cursor.
        endWaitCursor(this);
        TreePath[] selections = null;
        // Only the domain and NDS tree views are read; in other views selections stays null and
        // the method just refreshes the buttons.
        if (scrollPaneID == BROWSE_DOMAIN) {
            selections = domainTree.getSelectionPaths();
        } else {
            if (scrollPaneID == BROWSE_DS_TREE) {
                selections = dsTree.getSelectionPaths();
            }
        }

        if (selections != null && selections.length > 0) {
            int selected = selections.length;
            for (int idx = 0; idx < selected; idx++) {
                TreePath path = selections[idx];
                Object obj = path.getLastPathComponent();
                if (obj instanceof DomainTreeNode) {
                    DomainTreeNode node = (DomainTreeNode) obj;
                    boolean isLeaf = node.isLeaf();
                    int nodeType = node.getObjectTypeFlag();
                    // Only leaves whose type is still -1 need a login; nodes with a known type are
                    // left alone.
                    if (isLeaf && nodeType == -1) {
                        // This computer has not been logged in to.
                        String computername = node.getComputerName();

                        if (computername != null && computername.length() != 0) {
                            LoginDlg dlg = new LoginDlg(this, computername);
                            dlg.launch();
                            // A login that is not confirmed ends the loop, so the remaining
                            // selections are not visited.
                            if (!dlg.isOKPressed()) {
                                break;
                            }

                            // Storing the reported type lets updateButtonStates test the node
                            // against the domain filter; domain nodes keep the type unconverted.
                            node.reSetObjectTypeFlag(dlg.getComputerType());
                        }
                    }
                }

                else if (obj instanceof NDSTreeNode) {
                    NDSTreeNode node = (NDSTreeNode) obj;
                    boolean isLeaf = node.isLeaf();
                    int nodeType = node.getObjectTypeFlag();
                    if (isLeaf && nodeType == -1) {
                        // This computer has not been logged in to.
                        String computername;
                        try {
                            InetAddress hostaddr = InetAddress.getByName(node.getHostName());
                            // Resolves the node's host name and uses the reverse-looked-up name,
                            // with two leading backslashes, as the login target.
                            computername = "\\\\" + hostaddr.getHostName();
                            System.out.println("AddServerDialog:  attempting to connnect to computer: " + computername);
                            if (computername != null && computername.length() != 0) {
                                LoginDlg dlg = new LoginDlg(this, computername);
                                dlg.launch();
                                if (!dlg.isOKPressed()) {
                                    break;
                                }
                                // NDS nodes store the type after convertToNDS, so they are matched
                                // against the NDS filter in those terms, and their host name is
                                // replaced by the resolved one.
                                node.reSetObjectTypeFlag(convertToNDS(dlg.getComputerType()));
                                node.setHostName(hostaddr.getHostName());
                            }
                        } catch (UnknownHostException uhe) {
                            System.out.println("AddServerDialog:  UnknownHostException when finding address for" + node.getHostName());
                            // An unresolvable host also ends the loop.
                            break;
                        }
                    }
                }
            }
        }
        // The new types can now enable Add for the leaves just logged in to.
        updateButtonStates();
        endWaitCursor(this);
    }

    //
    // Add the current selections of the browse view to the server list.
    //
    private void addPressed(Component parent) {
        // The wait cursor goes on the component that started the add, either the Add button or the
        // double-clicked view.
        startWaitCursor(parent);
        NActivityBox act = new NActivityBox(this, com.novell.application.installwizard.Res.getString("PLEASE_WAIT"));

        act.showImmediately();
        if (scrollPaneID == BROWSE_DS_TREE) {
            TreePath[] selections = dsTree.getSelectionPaths();
            if (selections != null && selections.length > 0) {
                int selected = selections.length;
                for (int idx = 0; idx < selected; idx++) {
                    Object selobj = selections[idx].getLastPathComponent();
                    if (selobj instanceof NDSTreeNode) {
                        NDSTreeNode node = (NDSTreeNode) selobj;
                        // Only leaves passing the NDS filter move; other selected nodes are
                        // skipped without a message.
                        if (node.isLeaf() && matchesFilter(ndsTreeFilter, node.getObjectTypeFlag())) {
                            // The node leaves the tree first; any equal entry already in the list
                            // is dropped and the node appended, so the list never holds it twice
                            // and it ends up last.
                            dsTree.deleteNode(node);
                            int pos = serverListModel.indexOf(selobj);
                            if (-1 != pos) {
                                serverListModel.remove(pos);
                            }
                            serverListModel.addElement(selobj);
                        }
                    }
                }
            }
        }

        else if (scrollPaneID == BROWSE_AD_TREE) {
            TreePath[] selections = adTree.getSelectionPaths();
            if (selections != null && selections.length > 0) {
                int selected = selections.length;
                for (int idx = 0; idx < selected; idx++) {
                    Object selobj = selections[idx].getLastPathComponent();
                    if (selobj instanceof ADTreeNode) {
                        ADTreeNode node = (ADTreeNode) selobj;
                        if (node.isLeaf() && matchesFilter(adTreeFilter, node.getObjectTypeFlag())) {
                            // Only a node that deleteNode reports as removed moves to the list.
                            if (adTree.deleteNode(node)) // check to see if we can delete.
                            {
                                int pos = serverListModel.indexOf(selobj);
                                if (-1 != pos) {
                                    // Put the computer back in the tree.
                                    DefaultMutableTreeNode temp = (DefaultMutableTreeNode) serverListModel.remove(pos);
                                    if (temp instanceof DomainTreeNode) {
                                        domainTree.addNode((DomainTreeNode) temp);
                                    }
                                }
                                serverListModel.addElement(selobj);
                            }
                        }
                    }
                }
            }
        } // AD_NODE

        else if (scrollPaneID == BROWSE_DOMAIN) {
            TreePath[] selections = domainTree.getSelectionPaths();
            if (selections != null && selections.length > 0) {
                int selected = selections.length;
                for (int idx = 0; idx < selected; idx++) {
                    Object selobj = selections[idx].getLastPathComponent();
                    if (selobj instanceof DomainTreeNode) {
                        DomainTreeNode node = (DomainTreeNode) selobj;
                        if (node.isLeaf() && matchesFilter(domainFilter, node.getObjectTypeFlag())) {
                            domainTree.deleteNode(node);
                            int pos = serverListModel.indexOf(selobj);
                            if (-1 != pos) {
                                // Put the computer back in the tree.
                                DefaultMutableTreeNode temp = (DefaultMutableTreeNode) serverListModel.remove(pos);
                                // The mirror case: a displaced AD tree node goes back to the AD
                                // tree.
                                if (temp instanceof ADTreeNode) {
                                    adTree.addNode((ADTreeNode) temp);
                                }
                            }
                            serverListModel.addElement(selobj);
                        }
                    }
                }
            }
        } // domainTree

        else if (scrollPaneID == BROWSE_MAPPED_DRIVE) {
            // Each selected drive moves from the available list to the server list; drives are
            // neither filtered nor checked for duplicates.
            Object[] maps = mappedDrivesList.getSelectedValues();
            int size = maps.length;
            String item = null;
            for (int index = 0; index < size; index++) {
                MappedDrive map = (MappedDrive) maps[index];
                serverListModel.addElement(map);
                mappedDrivesListModel.removeElement(map);
            }
        } // BROWSE_MAPPED_DRIVE

        act.dispose();
        // after all adds complete, update button states.
        updateButtonStates();
        endWaitCursor(parent);
    } // addPressed

    //
    // Remove objects from the server list using the selected index.
    // Mapped drives are added back to the mapped drive list,
    // tree nodes are added back to their tree.
    //
    private void removePressed() {
        // getSelectedIndices is ascending, so the loop walks backwards and each removal leaves the
        // lower indices valid. Example: selection [1, 3] removes entry 3 first, then entry 1.
        int[] removeIndices = serverList.getSelectedIndices();
        int removeIndicesLength = removeIndices.length;
        Object removedObject = null;
        for (int i = removeIndicesLength - 1; i >= 0; i--) {
            int index = removeIndices[i];
            // remove the object.
            removedObject = serverListModel.getElementAt(index);
            serverListModel.removeElementAt(index);
            // if it is a map then add it back to the map list.
            if (removedObject instanceof MappedDrive) {
                mappedDrivesListModel.addElement(removedObject);
            } else if (removedObject instanceof NDSTreeNode) {
                dsTree.addNode((NDSTreeNode) removedObject);
            } else if (removedObject instanceof ADTreeNode) {
                adTree.addNode((ADTreeNode) removedObject);
            } else if (removedObject instanceof DomainTreeNode) {
                domainTree.addNode((DomainTreeNode) removedObject);
            }
        } // for
        updateButtonStates();
    }

    //
    // Update buttons when the available server tree selection changes.
    //
    public void valueChanged(TreeSelectionEvent event) {
        // Any of the three trees triggers a recompute; other sources are ignored.
        Object source = event.getSource();
        if (source == dsTree || source == domainTree || source == adTree) {
            updateButtonStates();
        }
    } // valueChanged

    //
    // Create and layout the dialog's controls
    //
    private void layoutControls(int defaultTree) {

        // Builds a grid with the browse view in column 0, the arrow buttons in column 1 and the
        // server list across columns 2 and 3, above a row of bottom buttons.
        getContentPane().setLayout(new BorderLayout(0, 10));

        // Create dialog panel with spacing
        JPanel panel = new JPanel(new BorderLayout(0, 10));
        panel.setBorder(new EmptyBorder(10, 10, 10, 10));

        // Create inner panel for labels and lists
        JPanel internalPanel = new JPanel(new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();

        // Combo box choosing which source is browsed
        // (one of NDS, AD, MS Domain or mapped drives).

        Vector browseChoices = new Vector();

        // Choices are added in a fixed order (NDS, domain, mapped drives, AD) whatever the bit
        // values, and the first one added becomes the initial view. Example: defaultTree 9 (1|8)
        // offers NDS then AD and opens on NDS.
        if ((defaultTree & BROWSE_DS_TREE) == BROWSE_DS_TREE) {
            browseChoices.addElement(Res.getString("NDS_TREES"));
        }
        if ((defaultTree & BROWSE_DOMAIN) == BROWSE_DOMAIN) {
            browseChoices.addElement(Res.getString("MICROSOFT_DOMAIN"));
        }
        if ((defaultTree & BROWSE_MAPPED_DRIVE) == BROWSE_MAPPED_DRIVE) {
            browseChoices.addElement(Res.getString("MAPPED_DRIVES"));
        }
        if ((defaultTree & BROWSE_AD_TREE) == BROWSE_AD_TREE) {
            browseChoices.addElement(Res.getString("AD_TREES"));
        }

        JLabel cbTitle = new JLabel();
        optionsCB = new JComboBox(browseChoices);
        optionsCB.setRenderer(new ComboBoxCellRenderer(this));
        Loc.setText(cbTitle, optionsCB, Res.getString("CB_TITLE"));

        // Add combo box title label
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.gridwidth = 1;
        gbc.gridheight = 1;
        gbc.weightx = 0;
        gbc.weighty = 0;
        gbc.fill = GridBagConstraints.NONE;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.insets = new Insets(2, 2, 2, 2);
        internalPanel.add(cbTitle, gbc);

        // Add combo box
        gbc.gridx = 0;
        gbc.gridy++;
        gbc.gridwidth = 1;
        gbc.gridheight = 1;
        gbc.weightx = 0;
        gbc.weighty = 0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.anchor = GridBagConstraints.CENTER;
        internalPanel.add(optionsCB, gbc);

        // Add "Available servers" title.
        // Text and mnemonic attached to scrollPane below.
        JLabel availableListTitle = new JLabel();

        gbc.gridx = 0;
        gbc.gridy++;
        gbc.gridwidth = 1;
        gbc.gridheight = 1;
        gbc.weightx = 0;
        gbc.weighty = 0;
        gbc.fill = GridBagConstraints.NONE;
        gbc.anchor = GridBagConstraints.WEST;
        internalPanel.add(availableListTitle, gbc);

        // Add a "Server or IP" label and textfield and "Go" button.
        JLabel hostOrIPTitle = new JLabel();

        // The right-hand controls start again at row 0, in column 2.
        gbc.gridx = 2;
        gbc.gridy = 0;
        gbc.gridheight = 1;
        gbc.gridwidth = 1;
        gbc.weightx = 0;
        gbc.weighty = 0;
        gbc.fill = GridBagConstraints.NONE;
        gbc.anchor = GridBagConstraints.WEST;
        internalPanel.add(hostOrIPTitle, gbc);

        // Textfield between host or ip label and go button.
        hostnameIPField = new JTextField();
        hostnameIPField.addActionListener(this);

        gbc.gridx = 2;
        gbc.gridy = 1;
        gbc.gridheight = 1;
        gbc.gridwidth = 1;
        gbc.weightx = 0;
        gbc.weighty = 0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.anchor = GridBagConstraints.WEST;
        internalPanel.add(hostnameIPField, gbc);

        Loc.setText(hostOrIPTitle, hostnameIPField, Res.getString("HOST_OR_IP_LABEL"));

        // Go button beside hostname/ip field.
        hostNameButton = new JButton();
        hostNameButton.setIcon(uicommon.getImageIcon("GoArrow.gif"));
        hostNameButton.addActionListener(this);

        gbc.gridx = 3;
        gbc.gridy = 1;
        gbc.gridheight = 1;
        gbc.gridwidth = 1;
        gbc.weightx = 0;
        gbc.weighty = 0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.anchor = GridBagConstraints.WEST;
        internalPanel.add(hostNameButton, gbc);

        // Add selected servers scrollpane title.
        JLabel selectedListTitle = new JLabel();

        gbc.gridx = 2;
        gbc.gridy = 2;
        gbc.gridwidth = 1;
        gbc.gridheight = 1;
        gbc.weightx = 0;
        gbc.weighty = 0;
        gbc.fill = GridBagConstraints.NONE;
        gbc.anchor = GridBagConstraints.WEST;
        internalPanel.add(selectedListTitle, gbc);

        // Displays one of AD, NDS, DOMAIN, or Mapped Drive views.
        // Force min and max to be prefSize.
        scrollPane = new JScrollPane() {
            public Dimension getPreferredSize() {
                return new Dimension(220, 400);
            }

            public Dimension getMinimumSize() {
                return getPreferredSize();
            }

            public Dimension getMaximumSize() {
                return getPreferredSize();
            }
        };

        // Set up the current selection in the combo box.

        if (0 != optionsCB.getItemCount()) {
            // Builds only the initial view; the others are created on demand in actionPerformed.
            // The combo's action listener is attached in the constructor after this method, so
            // this setSelectedIndex does not reach actionPerformed.
            optionsCB.setSelectedIndex(0);
            String selection = (String) optionsCB.getSelectedItem();

            if (selection.equalsIgnoreCase(Res.getString("NDS_TREES"))) {
                dsTree = new NDSTree(null);
                dsTree.expandRow(0);
                dsTree.setShowsRootHandles(true);
                dsTree.addTreeSelectionListener(this);
                dsTree.addMouseListener(this);

                scrollPane.setViewportView(dsTree);
                scrollPaneID = BROWSE_DS_TREE;
            } else if (selection.equalsIgnoreCase(Res.getString("AD_TREES"))) {
                adTree = new ADTree(null);
                adTree.expandRow(0);
                adTree.setShowsRootHandles(true);
                adTree.addTreeSelectionListener(this);
                adTree.addMouseListener(this);

                scrollPane.setViewportView(adTree);
                scrollPaneID = BROWSE_AD_TREE;
            } else if (selection.equalsIgnoreCase(Res.getString("MICROSOFT_DOMAIN"))) {
                domainTree = new DomainTree(null);
                domainTree.expandRow(0);
                domainTree.setShowsRootHandles(true);
                domainTree.addTreeSelectionListener(this);
                domainTree.addMouseListener(this);

                // For the domain and mapped-drive views, scrollPane is replaced by a plain
                // JScrollPane, so the fixed-size override above does not apply to them.
                scrollPane = new JScrollPane(domainTree);
                scrollPaneID = BROWSE_DOMAIN;
            } else if (selection.equalsIgnoreCase(Res.getString("MAPPED_DRIVES"))) {
                mappedDrivesListModel = new DefaultListModel();

                MappedDrive[] maps = Services.GetMappedDrives();
                for (int idx = 0; idx < maps.length; idx++) {
                    mappedDrivesListModel.addElement(maps[idx]);
                }

                mappedDrivesList = new JList(mappedDrivesListModel);
                mappedDrivesList.setCellRenderer(new SelectedServerListCellRenderer());
                mappedDrivesList.addListSelectionListener(this);
                mappedDrivesList.addMouseListener(this);

                scrollPane = new JScrollPane(mappedDrivesList);
                scrollPaneID = BROWSE_MAPPED_DRIVE;
            }
        } // if count != 0;

        // Add the available servers scrollPane.
        gbc.gridx = 0;
        // The browse view spans rows 3 to 6 and takes half of the spare width.
        gbc.gridy = 3;
        gbc.gridwidth = 1;
        gbc.gridheight = 4;

        // The scroll pane fills almost half the dialog.
        gbc.weightx = .5;
        gbc.weighty = 1;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.anchor = GridBagConstraints.CENTER;
        internalPanel.add(scrollPane, gbc);

        Loc.setText(availableListTitle, scrollPane, Res.getString("AVAILABLE_SERVERS"));

        // Right-arrow button
        // Add an empty label to create an empty column between arrow buttons and lists.
        gbc.gridx = gbc.gridx + 1;
        gbc.gridwidth = 1;
        gbc.gridheight = 1;
        gbc.weightx = 0;
        gbc.weighty = 1;
        gbc.fill = GridBagConstraints.VERTICAL;
        gbc.anchor = GridBagConstraints.CENTER;
        internalPanel.add(new JLabel(), gbc);

        addButton = new JButton(uicommon.getImageIcon("DoubleRightArrow.gif"));

        // Position the arrow under the top of the scrollPane.
        gbc.gridy = gbc.gridy + 1;
        gbc.gridwidth = 1;
        gbc.gridheight = 1;
        gbc.weightx = 0;
        gbc.weighty = 0;
        gbc.fill = GridBagConstraints.NONE;
        internalPanel.add(addButton, gbc);

        serverListModel = new DefaultListModel();
        serverList = new JList(serverListModel);

        // Force min and max of the scroll pane to be prefSize.
        JScrollPane sPane = new JScrollPane(serverList) {
            public Dimension getPreferredSize() {
                return new Dimension(220, 400);
            }

            public Dimension getMinimumSize() {
                return getPreferredSize();
            }

            public Dimension getMaximumSize() {
                return getPreferredSize();
            }
        };

        serverList.setCellRenderer(new SelectedServerListCellRenderer());
        serverList.setBorder(new TitledBorder(""));

        // Add server list on the right.
        gbc.gridx = gbc.gridx + 1;
        // The server list sits at column 2, row 3, spanning two columns and four rows like the
        // browse view.
        gbc.gridy = 3;
        gbc.gridwidth = 2;
        gbc.gridheight = 4;

        gbc.weightx = .5;
        gbc.weighty = 1;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.anchor = GridBagConstraints.CENTER;
        internalPanel.add(sPane, gbc); // @ x=2 y=3

        Loc.setText(selectedListTitle, serverList, Res.getString("SELECTED_SERVERS"));

        // Left-arrow button
        removeButton = new JButton(uicommon.getImageIcon("DoubleLeftArrow.gif"));
        gbc.gridx = 1;
        gbc.gridy = gbc.gridy + 2;
        gbc.gridwidth = 1;
        gbc.gridheight = 1;
        gbc.weightx = 0;
        gbc.weighty = 0;
        gbc.fill = GridBagConstraints.NONE;
        internalPanel.add(removeButton, gbc); // @ x=1 y=5

        // Add one more row to the grid bag layout.
        gbc.gridy++;
        gbc.gridwidth = 1;
        gbc.gridheight = 1;
        gbc.weightx = 0;
        gbc.weighty = 1;
        gbc.fill = GridBagConstraints.VERTICAL;
        gbc.anchor = GridBagConstraints.CENTER;
        internalPanel.add(new JLabel(), gbc); // add to column 1.

        // Create bottom panel (buttons)
        JPanel buttons = new JPanel(new BorderLayout());

        // Create buttons in left-aligned sub-panel with spacing
        JPanel leftButtons = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 0));

        // The bottom row has Add All and Authenticate on the left and OK, Cancel and Help on the
        // right.
        addAllButton = new JButton();
        Loc.setText(addAllButton, Res.getString("ADD_ALL_SERVERS"));

        leftButtons.add(addAllButton);

        authenticateButton = new JButton();
        Loc.setText(authenticateButton, Res.getString("AUTHENTICATE_TO_TREE"));
        leftButtons.add(authenticateButton);

        // Create buttons in right-aligned sub-panel with spacing
        JPanel rightButtons = new JPanel();
        rightButtons.setLayout(new FlowLayout(FlowLayout.RIGHT, 5, 0));

        m_okBtn = new JButton(Res.getString("OK"));
        rightButtons.add(m_okBtn);

        m_cancelBtn = new JButton();
        Loc.setText(m_cancelBtn, Res.getString("CANCEL"));
        rightButtons.add(m_cancelBtn);

        helpButton = new JButton();
        Loc.setText(helpButton, Res.getString("HELP"));
        rightButtons.add(helpButton);

        // Add button sub-panels to bottom panel
        buttons.add(leftButtons, BorderLayout.WEST);
        buttons.add(rightButtons, BorderLayout.EAST);

        // Add lists panel and buttons panel with spacing
        panel.add(internalPanel, BorderLayout.CENTER);
        panel.add(buttons, BorderLayout.SOUTH);

        // Add combined panel to content pane
        getContentPane().add(panel, BorderLayout.CENTER);

        // Size the dialog appropriately
        pack();
    }

    //
    // Create and return a frame that can be used as the dialog's parent
    //
    private static Frame getFrame(Component comp) {
        // Uses comp when it is a Frame, otherwise its nearest Frame ancestor; with a null
        // component or no Frame ancestor, a new Frame that this code never shows serves as the
        // owner.
        Frame frame = null;

        if (comp == null) frame = new Frame();
        else if (!(comp instanceof Frame)) {
            Component parent = null;
            for (parent = comp.getParent(); parent != null; parent = parent.getParent()) {
                if (parent instanceof Frame) {
                    frame = (Frame) parent;
                    break;
                }
            }
            if (frame == null) frame = new Frame();
        } else frame = (Frame) comp;

        return frame;
    }

    //
    // Determine whether OK was pressed
    //
    public boolean isOKPressed() {
        // True only after the OK branch of actionPerformed ran; Cancel, Escape and closing the
        // window leave it false.
        return pressedButton == OK_BUTTON;
    }

    //
    // Set the selection filter for the NDS tree.
    // This filter will prevent selection of certain objects within the NDS tree.
    // A null filter will allow all leaf nodes to be selected.
    public void setSelectionFilterForNDSTree(int[] filterList) {
        ndsTreeFilter = filterList;
    }

    //
    // Set the selection filter for the Domain tree.
    // The AD tree will also use this filter if an AD tree filter has not yet been set.
    // A null filter will allow all leaf nodes to be selected.
    public void setSelectionFilterForDomain(int[] filterList) {
        domainFilter = filterList;
        // With no AD filter set yet, the AD tree shares this very array; a later
        // setSelectionFilterForADTree call replaces it, and an earlier one prevents the sharing.
        if (null == adTreeFilter) {
            System.out.println("AddServerDialog: Setting adTreeFilter from domainFilter");
            adTreeFilter = domainFilter;
        }
    }

    //
    // Set the selection filter for the AD tree.
    // This filter will prevent selection of certain objects within the AD tree.
    // A null filter will allow all leaf nodes to be selected.
    public void setSelectionFilterForADTree(int[] filterList) {
        adTreeFilter = filterList;
    }

    /*
    * Check if an object's type passes a general filter.
    * @param nodeType the integer representation of the node type.
    * @return true if the nodeType passes the filter. False if it is not found in the filter.
    */
    public static boolean matchesFilter(int[] filter, int nodeType) {
        // Just pass it if there is no filter in place.
        if (null == filter) {
            return true;
        }

        // Compare the nodeType to every type in the filter.
        for (int idx = 0; idx < filter.length; idx++) {
            if (nodeType == filter[idx]) {
                return true;
            }
        }

        return false;
    }

    /*
    * Converts a windows node type to an NDS type.
    * @param nodeType the integer representation of the node type.
    * @return an NDS type that approximates the OS type given.
    */
    public static int convertToNDS(int nodeType) {
        // Types 8, 11, 14 and 15 all become 11; 7, 10 and 13 map to themselves, as does any value
        // not listed, including -1.
        switch (nodeType) {

            case 7:
                nodeType = 7;
                break;

            case 8:

            case 11:

            case 14:

            case 15:
                nodeType = 11;
                break;

            case 10:
                nodeType = 10;
                break;

            case 13:
                nodeType = 13;
                break;

            default:
                break; // no change was necessary
        }

        return nodeType;
    } // convertToNDS

    /*
    * Test entry point.
    */
    public static void main(String[] args) {
        try {
            // The namespace class is loaded by name, so it must be on the classpath; any failure
            // prints a trace and the program still exits.
            AdminNamespace adminNamespace = (AdminNamespace) Class.forName("com.novell.admin.ns.nds.jndi.NDSNamespaceImpl").newInstance();
            // All four bits are set, so the combo offers every view and opens on the NDS tree.
            AddServerDialog dlg = new AddServerDialog(new JFrame(), adminNamespace, true, BROWSE_DS_TREE | BROWSE_AD_TREE | BROWSE_DOMAIN | BROWSE_MAPPED_DRIVE);
            int[] treeFilter = new int[]{6, 4, 3, 5, 13, 7, 10, 11};

            dlg.setSelectionFilterForNDSTree(treeFilter);

            int[] domainFilter = new int[]{13, 14, 7, 8, 13, 7};

            // No AD filter is set here, so the AD tree shares this domain filter.
            dlg.setSelectionFilterForDomain(domainFilter);

            dlg.launch();
            if (dlg.isOKPressed()) {
                Server[] svrs = dlg.getSelectedServers();
                Server svr = null;
                for (int i = 0; i < svrs.length; i++) {
                    svr = svrs[i];
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        System.exit(0);
    } // main

    //
    // Set the cursor as a wait cursor and remember it if the comp is this panel.
    //
    private void startWaitCursor(Component comp) {
        // Only the dialog itself is recorded in neededCursor, so mouseEntered can reapply the wait
        // cursor; any other component just gets the cursor set.
        Cursor cursor = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);
        if (comp == this) {
            neededCursor = cursor;
        }
        comp.setCursor(cursor);

    }

    //
    //  Turn off the wait cursor and forget it if the comp is this panel.
    //
    private void endWaitCursor(Component comp) {
        // Sets the default cursor rather than null and clears neededCursor, so mouseEntered stops
        // reapplying the wait cursor.
        Cursor cursor = Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR);
        if (comp == this) {
            neededCursor = null;
        }
        comp.setCursor(cursor);
    }

    //
    // Add all servers below the selected containers to the server list.
    //
    private Object addAllServers(SearchTreeDialog wrkDlg) {
        // Moves every server below each selected container of the current view into the server
        // list and always returns null. Leaves and the root are skipped in the NDS and AD trees;
        // in the domain tree only domain nodes count.
        if (scrollPaneID == BROWSE_DS_TREE) {
            // Add all servers in the subtree.
            TreePath[] selections = dsTree.getSelectionPaths();
            if (selections != null && selections.length > 0) {
                // Move the specified subtree nodes into the Servers list.
                // Handle multiple container selections.
                int selected = selections.length;
                for (int idx = 0; idx < selected; idx++) {
                    Object selobj = selections[idx].getLastPathComponent();
                    if (selobj instanceof NDSTreeNode) {
                        NDSTreeNode container = (NDSTreeNode) selobj;
                        // Shows the container being searched as the progress dialog's variable
                        // text.
                        wrkDlg.setVariableText(container.getFullName());

                        if (container.isLeaf() || container.isRoot()) {
                        } else {
                            // removeAllServers applies the filter and reports progress through
                            // wrkDlg; a null result adds nothing.
                            Vector removedNodes = dsTree.removeAllServers(container, ndsTreeFilter, wrkDlg);
                            // Every node removed from the tree is added, even after a cancel, so
                            // none is lost. A search cancelled before the removal removes none.
                            if (null != removedNodes) {
                                int nodeCount = removedNodes.size();
                                for (int idx2 = 0; idx2 < nodeCount; idx2++) {
                                    // Add them to the list.
                                    NDSTreeNode removedContainer = (NDSTreeNode) removedNodes.elementAt(idx2);
                                    // A node that still has a parent was not detached from the
                                    // tree, so it stays out of the list.
                                    if (null != removedContainer.getParent()) {
                                        continue; // still in the tree: not removed
                                    }
                                    // An equal entry already in the list is replaced, so a server
                                    // never appears twice.
                                    int list = serverListModel.indexOf(removedContainer);
                                    if (-1 != list) {
                                        serverListModel.remove(list);
                                    }
                                    serverListModel.addElement(removedContainer);
                                } // for
                            } //if
                        }
                    }
                } // for
            }
        } // scrollPaneID == BROWSE_DS_TREE

        else if (scrollPaneID == BROWSE_AD_TREE) {
            // Add all servers under a domain.
            TreePath[] selections = adTree.getSelectionPaths();
            if (selections != null && selections.length > 0) {
                // Move the specified subtree nodes into the Servers list.
                // Handle multiple container selections.
                int selected = selections.length;
                for (int idx = 0; idx < selected; idx++) {
                    Object selobj = selections[idx].getLastPathComponent();
                    if (selobj instanceof ADTreeNode) {
                        ADTreeNode container = (ADTreeNode) selobj;
                        // The AD container is shown by its DN.
                        wrkDlg.setVariableText(container.getDN());

                        if (container.isLeaf() || container.isRoot()) {
                        } else {
                            Vector removedNodes = adTree.removeAllServers(container, adTreeFilter, wrkDlg);
                            if (null != removedNodes) {
                                int nodeCount = removedNodes.size();
                                for (int idx2 = 0; idx2 < nodeCount; idx2++) {
                                    // Add them to the list.
                                    ADTreeNode removedContainer = (ADTreeNode) removedNodes.elementAt(idx2);
                                    if (null != removedContainer.getParent()) {
                                        continue; // still in the tree: not removed
                                    }
                                    int list = serverListModel.indexOf(removedContainer);
                                    if (-1 != list) {
                                        serverListModel.remove(list);
                                    }
                                    serverListModel.addElement(removedContainer);
                                } // for
                            } // not null
                        }
                    }
                } // for
            }
        } // scrollPaneID == BROWSE_AD_TREE
        else if (scrollPaneID == BROWSE_DOMAIN) {
            // Add all servers below a domain.
            TreePath[] selections = domainTree.getSelectionPaths();
            if (selections != null && selections.length > 0) {
                // Move the specified subtree nodes into the Servers list.
                // Handle multiple container selections.
                int selected = selections.length;
                for (int idx = 0; idx < selected; idx++) {
                    Object selobj = selections[idx].getLastPathComponent();
                    if (selobj instanceof DomainTreeNode) {
                        DomainTreeNode container = (DomainTreeNode) selobj;
                        // The domain container is shown by its domain name.
                        wrkDlg.setVariableText(container.getDomain());
                        if (!container.isDomain()) {
                        } // ignore selected items that are not domains.
                        else {
                            // The domain tree variant takes no progress dialog.
                            Vector removedNodes = domainTree.removeAllServers(container, domainFilter);
                            if (null != removedNodes) {
                                int nodeCount = removedNodes.size();
                                for (int idx2 = 0; idx2 < nodeCount; idx2++) {
                                    // Add them to the list.
                                    DomainTreeNode removedContainer = (DomainTreeNode) removedNodes.elementAt(idx2);
                                    if (null != removedContainer.getParent()) {
                                        continue; // still in the tree: not removed
                                    }
                                    int list = serverListModel.indexOf(removedContainer);
                                    if (-1 != list) {
                                        serverListModel.remove(list);
                                    }
                                    serverListModel.addElement(removedContainer);
                                } // for
                            } // not null
                        }
                    }
                } // for
            }
        }
        return null;
    }

    /**
     * Cancels an Add All run: it records the cancel and sets the interrupted flag on each tree
     * built so far, skipping views never opened, which are still null. It always returns true.
     */
    public boolean interrupt(Thread thread) {
        // m_cancelled records the cancel. The trees are told to stop while they are still
        // filling their results.
        m_cancelled = true;

        // stop all trees from growing.

        if (null != dsTree) {
            dsTree.setInterrupted(true);
        }
        if (null != adTree) {
            adTree.setInterrupted(true);
        }
        if (null != domainTree) {
            domainTree.setInterrupted(true);
        }

        return true;
    }

    /**
     * Returning false means the worker thread is not killed. Cancelling relies on interrupt().
     */
    public boolean killThread() {return false;}

    /**
     * Resets m_cancelled, then runs addAllServers only when the first pass-through value is the
     * ADD_ALL_SERVERS constant, compared by reference; any other key returns null without work.
     * wrkDlg must be a SearchTreeDialog for the cast to succeed.
     */
    public Object doWork(Object[] passThroughList, WorkerDialogInterface wrkDlg) {
        m_cancelled = false;

        if (passThroughList[0] == ADD_ALL_SERVERS) {
            return addAllServers((SearchTreeDialog) wrkDlg);
        } else return null;
    }

    //
    // Class that renders items for the browse combo box.
    //
    static class ComboBoxCellRenderer extends JLabel implements ListCellRenderer {
        private final AddServerDialog dialog;

        ComboBoxCellRenderer(AddServerDialog d) {
            dialog = d;
        }

        public Component getListCellRendererComponent(JList list, Object value, int index, boolean selected, boolean focused) {
            // Opaque so the selection background set below is painted; a JLabel is transparent by
            // default.
            setOpaque(true);
            setText(value.toString());

            // The icon is picked by matching the item text against the same resource strings that
            // built the combo; text matching none keeps the previous icon, because this one label
            // is reused for every cell.
            if (value.toString().equalsIgnoreCase(Res.getString("NDS_TREES"))) {
                setIcon(NDSTreeCellRenderer.m_rootIcon);
            } else if (value.toString().equalsIgnoreCase(Res.getString("AD_TREES"))) {
                setIcon(ADTreeCellRenderer.m_forestIcon);
            } else if (value.toString().equalsIgnoreCase(Res.getString("MICROSOFT_DOMAIN"))) {
                setIcon(DomainTreeCellRenderer.m_rootIcon);
            } else if (value.toString().equalsIgnoreCase(Res.getString("MAPPED_DRIVES"))) {
                setIcon(util.m_mappeDriveIcon);
            }

            // Set colors based on selection
            setBackground((selected) ? list.getSelectionBackground() : list.getBackground());
            // Colors follow the list's own selection colors, so a selected item looks like any
            // other list selection.
            setForeground((selected) ? list.getSelectionForeground() : list.getForeground());

            return this;
        }
    } // ComboBoxCellRenderer

    /**
     * Applies the chosen browse style to the AD node at path, which getBrowseMenu sets before the
     * popup is used. Standard maps to 1, all to 0 and hierarchy to 2, matching the preselection in
     * getBrowseMenu; an unknown source passes -1.
     */
    class PopupListener implements ActionListener {
        protected TreePath path;

        public void actionPerformed(ActionEvent event) {
            Object source = event.getSource();
            int browseStyle = -1;
            ADTreeNode node = (ADTreeNode) path.getLastPathComponent();

            if (source == browseStdButton) {
                browseStyle = 1;
            } else if (source == browseAllButton) {
                browseStyle = 0;
            } else if (source == browseOpenButton) {
                browseStyle = 2;
            }

            // setBrowseStyle returns true only when the style changed; then the path is collapsed
            // and a structure change is fired for the node so the tree redisplays its children.
            if (node.setBrowseStyle(browseStyle)) {
                // only fire an event if something changed.
                adTree.collapsePath(path);
                ((DefaultTreeModel) adTree.getModel()).nodeStructureChanged(node);
            }
        }
    }
}

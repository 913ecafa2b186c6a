/*
 * Shows the servers found through SLP, sorted by host name, and passes the chosen server's address
 * and port back to the owning RConsoleJ object. GetServers queries the locator and feeds each host
 * name through GetSortIndex into the shared static SortVector. It inserts the matching Address
 * into addressVector at the same index. setServerList then shows SortVector and centers the dialog
 * on its parent. OK or a double click writes ProxyAddress on helpDisplayer and sets portNo; Cancel
 * and closing the window clear ProxyAddress instead, so GetServers must run before setServerList
 * and before any selection is read.
 */
package com.novell.application.securerconsolej;

import com.sun.net.slp.ServiceLocationException;
import com.sun.net.slp.ServiceLocationManager;
import com.sun.net.slp.ServiceURL;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListSelectionModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

/**
 * Dialog class for the display of available servers, both Proxies 
 * and remote screens, in alphabetical order.
 */
public class RConsoleJServers extends JDialog implements MouseListener,
        WindowListener, ActionListener {

    private String securerconsole = "securerconsole";

    /**
     * Service name compared in GetServers to choose the "no proxy servers" title over the "no
     * remote servers" one.
     */
    private String rconsole = "rconprxy";

    /**
     * Passed as the second argument to findServices in GetServers.
     */
    private String novell = "novell";

    /**
     * Loaded once in the constructor and shared by every cell the renderer draws.
     */
    private ImageIcon rserverIcon;

    public RConsoleJServers(RConsoleJ dlg, JFrame parent, boolean modal,
            ResourceBundle resource, int Type) {
        super(parent, modal);
        resources = resource;
        helpDisplayer = dlg;
        // Stores the requested type in the shared RConsoleJ object, where OKButton_Action later
        // reads it to choose the default port.
        helpDisplayer.RemoteServerType = Type;
        setVisible(false);
        ServerList = new JList();
        ServerList.setSelectionMode(DefaultListSelectionModel.SINGLE_SELECTION);
        // The renderer keeps a reference to this dialog so it can reach rserverIcon and
        // helpDisplayer.
        ServerList.setCellRenderer(new myCellRenderer(this));
        ServerList.addMouseListener(this);
        InvGifs gifs = new InvGifs();
        rserverIcon = gifs.getIcon("RServerList.gif");

        // Placeholder; GetServers replaces it with a Vector sized to the result count when servers
        // are found.
        ServerVector = new Vector();
        myPanel = new JPanel();
        myPanel.setLayout(new BorderLayout(7, 5));
        Border cBorder;
        Border tBorder = new TitledBorder(null, resources
                .getString("Select_A_Server"),
                TitledBorder.LEFT, TitledBorder.TOP);
        Border mBorder = new EmptyBorder(5, 5, 5, 5);
        cBorder = new CompoundBorder(tBorder, mBorder);
        myPanel.setBorder(cBorder);
        JScrollPane myScroll = new JScrollPane(ServerList);
        myPanel.add(myScroll, BorderLayout.CENTER);
        JPanel myButtonPanel = new JPanel();
        GridBagLayout gridbag3 = new GridBagLayout();
        GridBagConstraints c3 = new GridBagConstraints();
        myButtonPanel.setLayout(gridbag3);
        myButtonPanel.setBorder(new EmptyBorder(0, 0, 0, 0));
        OKButton = new JButton(resources.getString("ServListOKLabel"));
        // One 80 by 25 size is shared by all three buttons so they match.
        Dimension v = new Dimension(80, 25);
        OKButton.setPreferredSize(v);
        OKButton.setBackground(myPanel.getBackground());
        // REMAINDER ends the row after each button, so the three stack in one column on the east
        // side with a 5-pixel gap below each; setConstraints stores a copy, so c3 can be reused.
        c3.gridwidth = GridBagConstraints.REMAINDER;
        c3.insets = new Insets(0, 0, 5, 0);
        gridbag3.setConstraints(OKButton, c3);
        myButtonPanel.add(OKButton);
        c3.gridwidth = GridBagConstraints.REMAINDER;
        cancelButton = new JButton(resources.getString("ServListCancelLabel"));
        cancelButton.setPreferredSize(v);
        cancelButton.setBackground(myPanel.getBackground());
        gridbag3.setConstraints(cancelButton, c3);
        myButtonPanel.add(cancelButton);
        c3.gridwidth = GridBagConstraints.REMAINDER;
        helpButton = new JButton(resources.getString("ServListHelpLabel"));
        helpButton.setPreferredSize(v);
        helpButton.setBackground(myPanel.getBackground());
        helpButton.setEnabled(true);
        gridbag3.setConstraints(helpButton, c3);
        myButtonPanel.add(helpButton);
        myPanel.add(myButtonPanel, BorderLayout.EAST);
        // Types 3, 1 and 2 pick the proxy, remote and secure list titles; any other value leaves
        // the dialog untitled unless GetServers later sets a "no servers" title.
        if (Type == 3) {
            setTitle(resources.getString("prxyList"));
        } else if (Type == 1) {
            setTitle(resources.getString("remoteList"));
        } else if (Type == 2) {
            setTitle(resources.getString("secureList"));
        }
        this.getContentPane().add(myPanel);
        addWindowListener(this);
        OKButton.addActionListener(this);
        cancelButton.addActionListener(this);
        helpButton.addActionListener(this);
    }

    /**
     * MouseListener Methods
     * 
     * @param e
     */
    public void mouseClicked(MouseEvent e) {
        // Only a double click selects a row; locationToIndex returns -1 for an empty list, and the
        // check against totalServers rejects that and any row past the found servers.
        if (e.getClickCount() == 2) {
            int index = ServerList.locationToIndex(e.getPoint());
            if (index >= 0 && index < totalServers) {
                Address serverAddress;
                serverAddress = (Address) addressVector
                        .elementAt(index);
                helpDisplayer.ProxyAddress = serverAddress.machineAddress;
                // The port comes from the selected Address and is unboxed into the int field.
                portNo = new Integer(serverAddress.port);
                setVisible(false);
            }
        }
    }

    public void mouseEntered(MouseEvent e) {
    }

    public void mouseExited(MouseEvent e) {
    }

    public void mousePressed(MouseEvent e) {
    }

    public void mouseReleased(MouseEvent e) {
    }

    /**
     * WindowListener Methods
     * 
     * @param e
     */
    public void windowActivated(WindowEvent e) {
    }

    public void windowClosed(WindowEvent e) {
        // Closing from the window frame acts like Cancel: help returns to the standard context and
        // ProxyAddress is cleared, so the caller sees no choice.
        helpDisplayer.setHelpContext(HelpViewer.helpStandard);
        helpDisplayer.ProxyAddress = null;
        setVisible(false);
    }

    public void windowClosing(WindowEvent e) {
        helpDisplayer.setHelpContext(HelpViewer.helpStandard);
        helpDisplayer.ProxyAddress = null;
        setVisible(false);
    }

    public void windowDeactivated(WindowEvent e) {
    }

    public void windowDeiconified(WindowEvent e) {
    }

    public void windowIconified(WindowEvent e) {
    }

    public void windowOpened(WindowEvent e) {
    }

    /**
     * ActionListener method
     * 
     * @param e
     */
    public void actionPerformed(ActionEvent e) {
        // Dispatches by comparing the event source to the three button fields by identity.
        Object obj = e.getSource();
        if (obj == OKButton)
            OKButton_Action(e);
        else if (obj == cancelButton)
            CancelButton_Action(e);
        else if (obj == helpButton)
            HelpButton_Action(e);
    }

    /**
     * Adjusts the size and the component locations for the insets once.
     */
    public void addNotify() {
        // record the size of the window prior to calling parents addNotify.
        Dimension d = getSize();
        // After super.addNotify creates the native peer, getInsets reports real border sizes; the
        // flag keeps the adjustment to one run. Example: 300 by 200 with insets of 4 on the left,
        // right and bottom and 24 on top grows to 308 by 228.
        super.addNotify();

        if (fComponentsAdjusted)
            return;
        // Adjust components according to the insets
        setSize(getInsets().left + getInsets().right + d.width,
                getInsets().top + getInsets().bottom + d.height);
        // Each child is shifted by the left and top insets so content placed at 0,0 lands inside
        // the border.
        Component components[] = getComponents();
        for (int i = 0; i < components.length; i++) {
            Point p = components[i].getLocation();
            p.translate(getInsets().left, getInsets().top);
            components[i].setLocation(p);
        }
        fComponentsAdjusted = true;
    }

    // Used for addNotify check.
    boolean fComponentsAdjusted = false;

    // Number of servers found.
    private int totalServers;

    JList ServerList;

    JTextField ServerNameField;

    JButton OKButton;

    JButton cancelButton;

    JButton helpButton;

    JPanel myPanel;

    /**
     * Host names in the same sorted order as addressVector, filled by GetServers.
     */
    Vector ServerVector;

    String ServerTitle;

    /**
     * Owning RConsoleJ object; its ProxyAddress, RemoteServerType and help context carry this
     * dialog's results.
     */
    public RConsoleJ helpDisplayer;

    /**
     * Displays whatever SortVector holds, so call it after GetServers. Centering uses the current
     * sizes: a parent at x=100 with width 800 and a dialog 300 wide gives x = 100 + 250 = 350.
     */
    public synchronized void setServerList() {
        ServerList.setListData(SortVector);
        Rectangle parentBounds = this.getParent().getBounds();
        Rectangle objectBounds = this.getBounds();
        int x = parentBounds.x + (parentBounds.width - objectBounds.width) / 2;
        int y = parentBounds.y + (parentBounds.height - objectBounds.height)
                / 2;
        this.setLocation(x, y);
    }

    /**
     * Method for receiving the resource bundle object from the Applet or
     * Application.
     * 
     * @param resBundle
     *            Object containing the resources associated with this
     *            application.
     */
    public void setResource(ResourceBundle resBundle) {
        resources = resBundle;
    }

    /**
     * Method to insert an address into the Vector in alphabetical order.
     * 
     * @param sHostName
     *            String hostname string for current item.
     * @return int index of where the string was inserted into the Vector
     */
    public int GetSortIndex(String sHostName) {
        // Linear insertion: the loop advances while the current element sorts before sHostName,
        // stopping at the first element that is not smaller or at the end. With ["b","d"], "c"
        // stops at "d" and goes in at 1; "e" passes "d" and is appended at 2; "a" stops at once
        // and goes in at 0. compareTo is case-sensitive, so uppercase names sort first, and an
        // equal name goes before the existing copy.
        String sCompare = "";
        // Starts at 1 because element 0 is already loaded into sCompare; after the loop, iIndex -
        // 1 is the position of sCompare.
        int iIndex = 1;
        if (SortVector.isEmpty()) {
            // nothing, just add it and return.
            SortVector.insertElementAt(sHostName, 0);
            return (0);
        }
        sCompare = SortVector.firstElement().toString();
        int iSize = SortVector.size();

        while (sCompare.compareTo(sHostName) < 0 && iIndex < iSize) {
            sCompare = SortVector.elementAt(iIndex++).toString();
        }
        if (sCompare.compareTo(sHostName) >= 0) {
            // inserted, less than whatever I compared to.
            SortVector.insertElementAt(sHostName, iIndex - 1);
            return (iIndex - 1);
        } else {
            // Append onto the end.
            SortVector.insertElementAt(sHostName, iIndex);
            return (iIndex);
        }
    }

    /**
     * Method to transfer the Address information into strings to be
     * displayed in sorted order.
     * @param sService String the service being searched for.
     * @throws RConsoleJException 
     */
    public void GetServers(String sService) throws RConsoleJException {
        String sServiceType = null;
        Vector thisVector = null;
        Address thisAddress;

        // SortVector is static, so clearing it also empties the list for any other instance of
        // this dialog.
        SortVector.removeAllElements();

        try {
            ServiceLocationManager slm = ServiceLocationManager.getLocator();
            String criteria = "";
            sServiceType = sService;
            String enumType = novell;
            // Passes the service type, the novell string, an empty filter and null; the returned
            // Vector of ServiceURL objects replaces thisVector.
            thisVector = slm.findServices(sServiceType, enumType, criteria, null);
        } catch (ServiceLocationException sle) {
            RConsoleJException theException = new RConsoleJException(
                    "JSLPException");
        }

        // The proxy title is used only when sService equals the rconsole string; any other service
        // gets the remote-servers title.
        if (null == thisVector) {
            if (rconsole.equals(sService))
                setTitle(resources.getString("JSLPnoPxservers"));
            else
                setTitle(resources.getString("JSLPnoRmservers"));
            helpDisplayer.setHelpContext(HelpViewer.helpNoServers);
        } else {
            int i = 0;
            int iIndex;
            int iCurrIndex;
            int iCount = 0;
            int iTotal = thisVector.size();
            // totalServers bounds the addressVector lookups in both the double-click and OK
            // handlers.
            totalServers = iTotal;

            // An empty result always gets the remote-servers title, whatever sService was.
            if (iTotal == 0) {
                setTitle(resources.getString("JSLPnoRmservers"));
                helpDisplayer.setHelpContext(HelpViewer.helpNoServers);
            } else {
                // Will hold the server list in alph order.
                ServerVector = new Vector(iTotal);
                // Will hold the addressess in the same order as the list
                // Positions will match.
                addressVector = new Vector(iTotal);
                // Each URL becomes an Address. Its host name goes into SortVector, and the index
                // returned is reused for addressVector and ServerVector, so all three keep the
                // same order. Example: hosts "m" then "c": "m" lands at 0, then "c" lands at 0 and
                // pushes "m" and its Address to 1 in every vector.
                while (iTotal != 0) {
                    iCurrIndex = i++;
                    thisAddress = new Address(((ServiceURL) thisVector
                            .elementAt(iCurrIndex)).toString());
                    String sHostName = thisAddress.GetHostName();
                    iIndex = GetSortIndex(sHostName);
                    // need to insert both lists in the same positions respectively.
                    addressVector.insertElementAt(thisAddress, iIndex);
                    ServerVector.insertElementAt(thisAddress.hostName, iIndex);
                    // iTotal counts down while i counts up, so each URL is visited exactly once.
                    iTotal--;
                }
            }
        }
    }

    /**
     * Handle the OK action selected from the OK button.
     * 
     * @param e
     */
    void OKButton_Action(ActionEvent e) {
        Address selectedServer;
        // getSelectedIndex returns -1 when no row is selected.
        int selectedIndex = ServerList.getSelectedIndex();
        if (selectedIndex < 0 || selectedIndex >= totalServers
                || selectedIndex == -1) {
            // With no valid selection the address is cleared and portNo falls back to 2035 for
            // type 3 and 2034 otherwise; the dialog still closes.
            helpDisplayer.ProxyAddress = null;
            if (helpDisplayer.RemoteServerType == 3) {
                portNo = new Integer(2035);
            } else {
                portNo = new Integer(2034);
            }
        } else {
            selectedServer = (Address) addressVector.elementAt(selectedIndex);
            helpDisplayer.ProxyAddress = selectedServer.machineAddress;
            portNo = new Integer(selectedServer.port);
            setVisible(false);
        }
        // Runs after both branches.
        helpDisplayer.setHelpContext(HelpViewer.helpStandard);
        setVisible(false);
    }

    /**
     * Handle the Cancel action, when the Cancel button is selected.
     * 
     * @param e
     */
    void CancelButton_Action(ActionEvent e) {
        helpDisplayer.setHelpContext(HelpViewer.helpStandard);
        helpDisplayer.ProxyAddress = null;
        setVisible(false);
    }

    /**
     * Handle the event sent from the Help Button.
     * 
     * @param e
     */
    void HelpButton_Action(ActionEvent e) {
        // Help is shown by the owning RConsoleJ object; the dialog stays open.
        helpDisplayer.helpViewer();
    }

    /**
     * Server address selected by the user.
     */
    public Address selectedRemoteServer = null;

    /**
     * Integer value of the port to use. Default is 2034.
     */
    public int portNo = 2034;

    /**
     * Source of the titles and button labels; setResource can replace it after construction.
     */
    public ResourceBundle resources = null;

    /**
     * Server addresses, in the same order as the displayed list.
     */
    private Vector addressVector = null;
    
    private static int connectionType;

    static int iServerListSorted = 0;

    /**
     * Static, so one list is shared by every RConsoleJServers; its order is both the displayed
     * order and the order of addressVector.
     */
    private static Vector SortVector = new Vector();

    static int iFlag = 1;

    /**
     * Draws each row as a label with rserverIcon.
     */
    static class myCellRenderer extends DefaultListCellRenderer {

        /**
         * Needed because the class is static and cannot reach the dialog's instance fields without
         * it.
         */
        private final RConsoleJServers owner;

        myCellRenderer(final RConsoleJServers servClas) {
            this.owner = servClas;
        }

        /**
         * Return the component configured to display the server name with
         * the server icon, and record the name as the proxy address.
         */
        public Component getListCellRendererComponent(JList list,
                Object cmpnent, int index, boolean isSelected,
                boolean cellHasFocus) {
            JLabel cmp = null;

            // The superclass returns a JLabel already colored for selection and focus; only the
            // text and icon are replaced.
            cmp = (JLabel) (super.getListCellRendererComponent(list, cmpnent,
                    index, isSelected, cellHasFocus));
            cmp.setText(cmpnent.toString());
            cmp.setIcon(owner.rserverIcon);
            // Runs for every row painted, not just the selected one, so ProxyAddress holds the
            // text of the most recently painted cell until a handler overwrites it.
            owner.helpDisplayer.ProxyAddress = new String(cmpnent.toString());
            return (cmp);
        }
    }
}

/*
 * Runs a remote server console either as an embedded applet or, through main, as a standalone
 * window. Connection settings come from applet parameters or command-line arguments and then from
 * an options form; readParams copies the form into fields and setControls writes the fields back.
 * Connect starts a daemon thread in run, which reaches the agent directly or through a proxy, then
 * authorize builds the screen component and swaps in the console page. The client reports screen
 * lists through screenListChange, and the choice, the prev/next buttons, the sync checkbox and
 * numbered function keys change the displayed screen through setScreenID and syncActiveScreen.
 * Every failure goes through error, which disconnects and rebuilds the options page, so the stage
 * field always tells which of the two pages is laid out.
 */
package com.novell.application.rconsolej;

import com.novell.application.securerconsolej.AltFnKeyListener;
import com.novell.application.securerconsolej.RConsoleJContext;
import com.novell.application.securerconsolej.RConsoleJVersion;
import com.novell.application.securerconsolej.ScreenInfo;
import com.novell.application.securerconsolej.ScreenListChangeListener;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Rectangle;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.IOException;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;
import java.text.Format;
import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JLabel;

/**
 * One object handles the events of all its own controls: each listener method compares the event
 * source against the control fields to decide what to do, so a new control must be registered with
 * this and given a branch here.
 */
public class RConsoleJ extends Applet implements Runnable,  MouseMotionListener, ActionListener, ItemListener, WindowListener, ScreenListChangeListener, AltFnKeyListener, KeyListener {
    public static String serverVersion;
    public static int serverMajorVersion = 1;
    public static int serverMinorVersion = 0;
    private RConsoleJServers RCJS = null;
    /**
     * Read only by windowClosing; when true, closing the standalone window disposes it without
     * calling System.exit.
     */
    public static boolean keepJavaOnExit = false;
    private boolean standAlone = false;
    /**
     * Set only by main; windowClosing stops and destroys the applet through this reference rather
     * than through this.
     */
    private static RConsoleJ appletInstance;
    private ResourceBundle resources = null;
    public JFrame appletFrame = null;
    /**
     * These match the literal 639 and 364 returned by getMinimumSize and getPreferredSize; update
     * clears 635 by 360 pixels starting at (2,2), which is this area less the two-pixel border
     * paint draws.
     */
    private static final int width = 639;
    private static final int height = 364;
    private String agentAddress;
    private int agentPort;
    private boolean syncScreens;
    private boolean proxySpecified = false;
    private String proxyAddress;
    private int proxyPort;
    /**
     * -1 when no proxy protocol is forced, otherwise 0 for TCP, 1 for SPX and 2 for the "any"
     * option, matching the three radio buttons in setControls and setAgentProtocol.
     */
    private int agentProtocol;
    private RConsoleJClient client = null;
    /**
     * Non-null only while a connection attempt runs; connect refuses to start a second attempt and
     * run clears it when done.
     */
    private Thread connectThread = null;
    private String serverName;
    /**
     * Static, so every instance shares one count; authorize exits the process once it reaches 3,
     * and the public getters and setters below are the only other writers.
     */
    private static int iInvalidPassCount;
    private RConsoleJScreen screen;
    /**
     * Holds the last message given to showStatus so that error can copy it into errorLabel and
     * mouseMoved can post it again.
     */
    private String statusMsg = "";
    /**
     * Null means no specific topic; helpViewer then fills it from the current stage through
     * setDefaultHelpContext.
     */
    private String helpContext;
    private Button exitButton;
    private Button helpButton;
    private JLabel errorLabel;
    private Label agentAddressLabel;
    private TextField agentAddressEdit;
    private Label passwordLabel;
    private TextField passwordEdit;
    private Button rserversButton;
    private Button connectButton;
    private Button expandButton;
    private Button collapseButton;
    private Label agentPortLabel;
    private TextField agentPortEdit;
    private Label proxyCheckboxLabel;
    private Checkbox proxyToggle;
    private Label proxyAddressLabel;
    private TextField proxyAddressEdit;
    private Label proxyPortLabel;
    private TextField proxyPortEdit;
    private Label agentProtocolLabel;
    private CheckboxGroup agentProtocolGroup;
    private Checkbox tcpProtocolOption;
    private Checkbox spxProtocolOption;
    private Checkbox anyProtocolOption;
    private Label screensLabel;
    private Choice screenChoice;
    private Button prevButton;
    private Button nextButton;
    private Checkbox syncToggle;
    private Button activateButton;
    private Button disconnectButton;
    private static final int OPTIONS = 1;
    private static final int CONSOLE = 2;
    /**
     * 1 while the options page is laid out and 2 while the console page is, matching OPTIONS and
     * CONSOLE; it starts at 0, so the first layout call always rebuilds.
     */
    private int stage;
    /**
     * True when the options page shows the port, proxy and protocol rows as well as the basic
     * ones.
     */
    private boolean advancedOptions = false;
    Panel bufferInputPanel;
    Label bufferInputLabel;
    TextField bufferInputText;
    Button bufferSendButton;
    private static final int HISTORY_COUNT = 10;
    /**
     * Ring of the last ten buffer-input lines; insertPos is the next slot to write, hCount how
     * many slots hold text (at most 10) and hPtr the entry the arrow keys last showed.
     */
    private String[] history = new String[10];
    private int hCount = 0;
    private int hPtr = 0;
    private int insertPos = 0;
    /**
     * Last list of ScreenInfo entries from the client, in the same order as the items in
     * screenChoice, so a choice index is also an index into this Vector.
     */
    private Vector screenList = null;
    /**
     * Screen ID the server reported as active, or the ID of a newly added screen, which takes its
     * place.
     */
    private int activeScreenID = 0;
    /**
     * Suffix loaded once from the "activeFlag" resource and appended to the active screen's name
     * in the choice.
     */
    private String activeFlag = null;


    /**
     * Pre-decrement on the shared static counter, so the value returned is the new count.
     */
    public int DecrePassCount() {
        return (--RConsoleJ.iInvalidPassCount);
    }


    /**
     * Pre-increment, so the first call after a reset to 0 returns 1.
     */
    public int IncrePassCount() {
        return (++RConsoleJ.iInvalidPassCount);
    }


    /**
     * Text fields on the options page move focus along the form when Enter is pressed; buttons and
     * the buffer field run their actions below.
     */
    public void actionPerformed(ActionEvent I_AE) {
        Object OI_Source = I_AE.getSource();

        // The stage check keeps the buffer input field, which is also a TextField but only exists
        // on the console page, from being caught here so it reaches the sendBufferInput branch.
        if ((OI_Source instanceof TextField) && this.stage == 1)
        {
            // Reading then rewriting the fields normalises them, for example an unparsable port
            // shows its default again and a forced protocol replaces the port with that protocol's
            // default.
            this.readParams();
            this.setControls();

            if (OI_Source == this.agentAddressEdit)
            {
                this.passwordEdit.requestFocus();
            }
            else if (OI_Source == this.passwordEdit)
            {
                // The port field is only on the advanced page, so focus skips to Connect unless
                // that page is shown.
                if (this.advancedOptions)
                {
                    this.agentPortEdit.requestFocus();
                }
                else
                {
                    this.connectButton.requestFocus();
                }
            }
            else if (OI_Source == this.agentPortEdit)
            {
                if (this.proxySpecified)
                {
                    this.proxyAddressEdit.requestFocus();
                }
                else
                {
                    this.connectButton.requestFocus();
                }
            }
            else if (OI_Source == this.proxyAddressEdit)
            {
                this.proxyPortEdit.requestFocus();
            }
            else if (OI_Source == this.proxyPortEdit)
            {
                this.connectButton.requestFocus();
            }
        }
        else if (OI_Source == this.rserversButton) {
            // The server list needs the standalone frame as its owner, so inside a browser this
            // button does nothing.
            if (this.standAlone && (this.appletFrame != null)) {
                this.RCJS = new RConsoleJServers(this.appletFrame, false, this.resources);
                setHelpContext(HelpViewer.helpServerList);
                this.RCJS.setHelpDisplayer(this);

                // Cursor type 3 is the AWT wait cursor, shown while GetServers runs on this event
                // thread; type 0 restores the default.
                this.appletFrame.setCursor(new Cursor(3));

                try {
                    this.RCJS.GetServers();
                } catch (RConsoleJException RConsoleJE) {
                    error(RConsoleJE.toString());
                    // The cursor is restored before the early return, or the frame would keep
                    // showing the wait cursor after the error.
                    this.appletFrame.setCursor(new Cursor(0));
                    return;
                }

                this.appletFrame.setCursor(new Cursor(0));

                // A server chosen in this dialog is copied into the address and port fields by
                // windowActivated when the main frame becomes active again.
                this.RCJS.show();
            }
        }
        else if (OI_Source == this.connectButton) {
            // readParams must run first so the connection thread sees what is currently typed in
            // the form rather than older field values.
            readParams();
            connect();
        }
        else if (OI_Source == this.expandButton) {
            // Without readParams here the typed values would be lost, because the rebuilt page is
            // refilled from the fields by setControls.
            readParams();
            layoutOptionsPage(true);
        }
        else if (OI_Source == this.collapseButton) {
            readParams();
            layoutOptionsPage(false);
        }
        else if (OI_Source == this.activateButton) {
            syncActiveScreen();

            this.screen.requestFocus();
        }
        else if (OI_Source == this.prevButton) {
            // Choice.select does not fire an ItemEvent, so the new selection has to be pushed to
            // the screen explicitly with setScreenID.
            selectPreviousScreen();
            setScreenID(getSelectedScreenID());

            if (this.syncScreens)
            {
                syncActiveScreen();
            }

            this.screen.requestFocus();
        }
        else if (OI_Source == this.nextButton) {
            selectNextScreen();
            setScreenID(getSelectedScreenID());

            if (this.syncScreens)
            {
                syncActiveScreen();
            }

            this.screen.requestFocus();
        }
        else if (OI_Source == this.disconnectButton) {
            disconnect();
            // stage is 2 here, so layoutOptionsPage always rebuilds, restoring whichever options
            // view was used before connecting.
            layoutOptionsPage(this.advancedOptions);
            this.connectButton.requestFocus();
        }
        else if (OI_Source == this.exitButton) {
            if (this.standAlone && (this.appletFrame != null)) {
                // Event id 201 is WINDOW_CLOSING, so Exit takes the same path as closing the
                // window: windowClosing stops the applet and may end the JVM.
                this.appletFrame.dispatchEvent(
                        new WindowEvent(this.appletFrame, 201));
            }
        }
        else if (OI_Source == this.helpButton) {
            helpViewer();
        }
        else if (OI_Source == this.bufferSendButton) {
            sendBufferInput();
        }
        else if (OI_Source == this.bufferInputText) {
            sendBufferInput();
        }
    }


    /**
     * Maps the numbered keys reported by the screen to console controls; numbers with no action
     * return false so the caller can handle them, and handled ones return true.
     */
    public boolean altFnKey(int I_Key) {
        switch (I_Key) {
            case 1:
                this.screenChoice.requestFocus();
                break;
            case 2:
                actionPerformed(new ActionEvent(this.prevButton, 0, ""));
                break;
            case 3:
                actionPerformed(new ActionEvent(this.nextButton, 0, ""));
                break;
            case 5:
                actionPerformed(new ActionEvent(this.disconnectButton, 0, ""));
                break;
            case 8:
                // setState does not notify listeners, so a synthetic ItemEvent is sent to run the
                // sync toggle branch of itemStateChanged.
                this.syncToggle.setState(!this.syncToggle.getState());
                itemStateChanged(new ItemEvent(this.syncToggle, 0, "", 0));
                break;
            case 9:
                // Matches the activate button, which is disabled while screens are synchronised.
                if (this.syncToggle.getState() == false) {
                    actionPerformed(new ActionEvent(this.activateButton, 0, ""));
                }
                break;
            default:
                return false;
        }

        return true;
    }


    /**
     * Runs on the connection thread after a successful connect, so a denied password or a failure
     * leaves the user on the options page through error.
     */
    private void authorize() {
        try {
            // Once three failures are counted, the whole process ends, even when running inside a
            // browser.
            if (RConsoleJ.iInvalidPassCount >= 3) {
                error("unauthorizeLogin");
                System.exit(0);
            }

            if (this.client.authorize(this.passwordEdit.getText())) {
                initScreen();
                layoutConsolePage();
                // findID(0) takes the first entry of the current screen list, or 0 when the list
                // is empty.
                setScreenID(findID(0));

                if (this.screenChoice.getItemCount() > 0) {
                    this.screenChoice.select(0);
                }

                this.screen.requestFocus();
            }
            else {
                error("deniedMsg");
                this.passwordEdit.selectAll();
                this.passwordEdit.requestFocus();
            }
        }
        catch (IOException IOE) {
            error("downMsg");
            setHelpContext(HelpViewer.helpDownMsg);
        }
        catch (RConsoleJException RConsoleJE) {
            error(RConsoleJE.toString());
            setHelpContext(RConsoleJE.getHelpContextKey());
        }
    }


    /**
     * Returns true when the two screen lists differ in size or, at any index, in name or ID, and
     * false only when every entry matches.
     */
    private boolean cmpLists(Vector vect) {
        int i = this.screenList.size();

        if (i != vect.size()) {
            return true;
        }

        ScreenInfo SI_1;
        ScreenInfo SI_2;
        // Walks from the last index down: a name mismatch returns true at once, an ID mismatch
        // ends the loop and returns true, and running past index 0 returns false. For two lists of
        // 3 equal entries it checks indices 2, 1, 0 and then returns false.
        do {
            if (i-- <= 0) {
                return false;
            }

            SI_1 = (ScreenInfo) this.screenList.elementAt(i);
            SI_2 = (ScreenInfo) vect.elementAt(i);

            if (!SI_1.getName().equals(SI_2.getName())) {
                return true;
            }
        }
        while (SI_1.getID() == SI_2.getID());return true;
    }


    /**
     * Shows the "constatus" message in black before starting the thread; if a thread is already
     * running, only the message is reset.
     */
    private void connect() {
        showStatus("");
        this.errorLabel.setText("");
        try {
            this.errorLabel.setForeground(Color.black);
            this.errorLabel.setText(this.resources.getString("constatus"));
        }
        catch (MissingResourceException MRE) {
        }

        if (this.connectThread != null) {
            return;
        }

        this.connectThread = new Thread(this, "RConsoleJ");
        // A daemon thread does not keep the JVM running if the window is closed while the attempt
        // is still in progress.
        this.connectThread.setDaemon(true);
        this.connectThread.start();
    }


    private boolean connectDirectly() {
        // Slot 0 holds the address and slot 1 the port as text, filling the two placeholders of
        // the message patterns passed to error.
        Object[] OIA = new Object[2];
        OIA[0] = this.agentAddress;
        OIA[1] = String.valueOf(this.agentPort);

        if (this.agentAddress.equals("")) {
            error("noAgentMsg");
            this.agentAddressEdit.requestFocus();
            return false;
        }

        try {
            // A direct attempt succeeds only when client.connect returns false; a true result is
            // reported with the isProxyMsg text and treated as a failure.
            if (this.client.connect(InetAddress.getByName(this.agentAddress), this.agentPort)) {
                error("isProxyMsg", OIA);
                this.agentAddressEdit.selectAll();
                this.agentAddressEdit.requestFocus();
                setHelpContext(HelpViewer.helpIsProxyMsg);
                return false;
            }

            return true;
        }
        catch (UnknownHostException UHE) {
            error("noHostMsg", OIA);
            this.agentAddressEdit.selectAll();
            this.agentAddressEdit.requestFocus();
            setHelpContext(HelpViewer.helpNoHostMsg);
            return false;
        }
        catch (IOException IOE) {
            error("noConMsg", OIA);
            this.agentAddressEdit.selectAll();
            this.agentAddressEdit.requestFocus();
            setHelpContext(HelpViewer.helpNoConMsg);
            return false;
        }
        catch (RConsoleJException RConsoleJE) {
            error(RConsoleJE.toString());
            this.agentAddressEdit.selectAll();
            this.agentAddressEdit.requestFocus();
            setHelpContext(RConsoleJE.getHelpContextKey());
        }
        return false;
    }


    /**
     * Two steps: first connect to the proxy, which must make client.connect return true, then ask
     * it to reach the agent with the chosen protocol and port.
     */
    private boolean connectViaProxy() {
        Object[] OIA = new Object[2];
        boolean flag;
        OIA[0] = this.proxyAddress;
        OIA[1] = String.valueOf(this.proxyPort);

        if (this.proxyAddress.equals("")) {
            error("noProxyMsg");
            this.proxyAddressEdit.requestFocus();
            return false;
        }

        try {
            InetAddress IA = InetAddress.getByName(this.proxyAddress);
            flag = this.client.connect(IA, this.proxyPort);
        }
        catch (UnknownHostException UHE) {
            error("noHostMsg", OIA);
            this.proxyAddressEdit.selectAll();
            this.proxyAddressEdit.requestFocus();
            setHelpContext(HelpViewer.helpNoHostMsg);
            return false;
        }
        catch (IOException IOE) {
            error("noConMsg", OIA);
            this.proxyAddressEdit.selectAll();
            this.proxyAddressEdit.requestFocus();
            setHelpContext(HelpViewer.helpNoConMsg);
            return false;
        }
        catch (RConsoleJException RConsoleJE) {
            error(RConsoleJE.toString());
            this.proxyAddressEdit.selectAll();
            this.proxyAddressEdit.requestFocus();
            setHelpContext(RConsoleJE.getHelpContextKey());
            return false;
        }

        // Here a false result means the host answered but not as expected for the proxy step, so
        // badProxyMsg is shown with the proxy address and port.
        if (!flag) {
            error("badProxyMsg", OIA);
            this.proxyAddressEdit.selectAll();
            this.proxyAddressEdit.requestFocus();
            setHelpContext(HelpViewer.helpBadProxyMsg);
            return false;
        }

        // The same array is reused for the agent step, so later messages name the agent instead of
        // the proxy.
        OIA[0] = this.agentAddress;
        OIA[1] = String.valueOf(this.agentPort);

        if (this.agentAddress.equals("")) {
            error("noAgentMsg");
            this.agentAddressEdit.requestFocus();
            return false;
        }

        try {
            // agentProtocol is -1 unless a protocol was chosen while a proxy was set;
            // setDefaultAgentPort may already have replaced agentPort to suit it.
            this.client.connectToAgent(this.agentProtocol, this.agentAddress, this.agentPort);
            return true;
        }
        catch (IOException IOE) {
            error("noConMsg", OIA);
            this.agentAddressEdit.selectAll();
            this.agentAddressEdit.requestFocus();
            setHelpContext(HelpViewer.helpNoConMsg);
            return false;
        }
        catch (RConsoleJException RConsoleJE) {
            error(RConsoleJE.toString());
            this.agentAddressEdit.selectAll();
            this.agentAddressEdit.requestFocus();
            setHelpContext(RConsoleJE.getHelpContextKey());
        }
        return false;
    }


    private void createFrame() {
        // The frame's content pane holds this applet, so the frame is sized around the applet
        // rather than the reverse.
        this.appletFrame = new JFrame("Novell RConsoleJ");

        this.appletFrame.addWindowListener(this);

        this.appletFrame.setResizable(false);
        // The frame is shown before sizing so getInsets returns the real decoration sizes; with
        // left and right insets of 4 each, the width becomes 4 + 4 + 639 = 647.
        this.appletFrame.setVisible(true);

        Container CON_CONTAINER = this.appletFrame.getContentPane();

        CON_CONTAINER.add("Center", this);

        this.appletFrame.setSize(this.appletFrame.getInsets().left + this.appletFrame.getInsets().right + getMinimumSize().width,
                this.appletFrame.getInsets().top + this.appletFrame.getInsets().bottom + getMinimumSize().height);

        this.appletFrame.setLocation(0, 50);
        this.appletFrame.setVisible(true);
        this.appletFrame.repaint();
    }


    public void destroy() {
    }


    /**
     * Only the frame title is reset and the client closed; the page is not changed here, so
     * callers relayout themselves.
     */
    private void disconnect() {
        if (this.standAlone && (this.appletFrame != null)) {
            this.appletFrame.setTitle("RConsoleJ");
        }

        if (this.client != null) {
            this.client.close();
        }
    }


    /**
     * Draws the top and left edges in the first colour and the bottom and right edges in the
     * second; two calls one pixel apart with swapped colours give the raised or sunken frames used
     * in paint.
     */
    private void draw3DRect(Graphics GRAPHICS, int I_X, int I_Y, int I_W, int I_H, Color CA, Color OC_1) {
        GRAPHICS.setColor(CA);
        GRAPHICS.drawLine(I_X, I_Y, I_X, I_Y + I_H - 2);
        GRAPHICS.drawLine(I_X, I_Y, I_X + I_W - 2, I_Y);

        GRAPHICS.setColor(OC_1);
        GRAPHICS.drawLine(I_X, I_Y + I_H - 1, I_X + I_W - 1, I_Y + I_H - 1);
        GRAPHICS.drawLine(I_X + I_W - 1, I_Y, I_X + I_W - 1, I_Y + I_H - 1);
    }


    /**
     * The message is the "error" resource followed by the resource for MSG_Key; if either resource
     * is missing, the bare key is shown instead.
     */
    private void error(String MSG_Key) {
        try {
            showStatus(this.resources.getString("error")
                    + this.resources.getString(MSG_Key));
        }
        catch (MissingResourceException MRE) {
            showStatus(MSG_Key);
        }

        this.errorLabel.setForeground(Color.red);
        // showStatus above stored the text in statusMsg, which is why it is read back here rather
        // than rebuilt.
        this.errorLabel.setText(this.statusMsg);
        System.err.println(this.statusMsg);
        // Every error drops the connection and returns to the options page, keeping the current
        // basic or advanced view.
        disconnect();
        layoutOptionsPage(this.advancedOptions);
    }


    /**
     * Formats the resource text with MessageFormat, so patterns placeholder 0 and 1 receive the
     * address and port from OIA; with a missing resource nothing is shown, but the disconnect and
     * relayout still happen.
     */
    private void error(String MSG_Key, Object[] OIA) {
        try {
            Format fmtr = new MessageFormat(this.resources.getString(MSG_Key));
            showStatus(this.resources.getString("error")
                    + fmtr.format(OIA));
            this.errorLabel.setForeground(Color.red);
            this.errorLabel.setText(this.statusMsg);
            System.err.println(this.statusMsg);
        }
        catch (MissingResourceException MRE) {
        }
        disconnect();
        layoutOptionsPage(this.advancedOptions);
    }


    /**
     * Returns the ID of the first entry in vect that is not in the current list, so a newly
     * created screen can become the active one; 0 means no list yet or nothing added.
     */
    private int findAddedScreenID(Vector vect) {
        if (this.screenList == null) {
            return 0;
        }

        for (int i = 0; i < vect.size(); i++) {
            ScreenInfo SI = (ScreenInfo) vect.elementAt(i);

            if (findIndex(SI.getID()) < 0) {
                return SI.getID();
            }
        }

        return 0;
    }


    /**
     * Out-of-range indexes, including -1 from an empty choice, give 0 instead of throwing.
     */
    private int findID(int I_Index) {
        if ((I_Index >= 0) && (I_Index < this.screenList.size())) {
            ScreenInfo SI = (ScreenInfo) this.screenList.elementAt(I_Index);

            return SI.getID();
        }

        return 0;
    }


    /**
     * Linear search by ID; -1 when the ID is not listed.
     */
    private int findIndex(int I_ID) {
        for (int i = 0; i < this.screenList.size(); i++) {
            if (I_ID == ((ScreenInfo) this.screenList.elementAt(i)).getID()) {
                return i;
            }
        }

        return -1;
    }


    private static ResourceBundle findResources() {
        // The built-in bundle is the fallback when getBundle finds nothing for the default locale.
        ResourceBundle RB = new RConsoleJResources();
        try {
            RB = ResourceBundle.getBundle("com.novell.application.rconsolej.RConsoleJResources", Locale.getDefault());
        }
        catch (MissingResourceException MRE) {
        }

        return RB;
    }


    public String getAppletInfo() {
        return RConsoleJVersion.getCopyrightString();
    }


    /**
     * This object listens for keys on the text field to browse history and for actions so Enter
     * sends the line just like the Send button.
     */
    private Panel getBufferInputPanel() {
        Panel p = new Panel(new BorderLayout(5, 0));

        this.bufferInputLabel = new Label(this.resources.getString("bufferinput"));
        p.add(this.bufferInputLabel, "West");
        this.bufferInputText = new TextField();
        this.bufferInputText.addKeyListener(this);
        this.bufferInputText.addActionListener(this);
        p.add(this.bufferInputText, "Center");
        this.bufferSendButton = new Button(this.resources.getString("sendbuffer"));
        this.bufferSendButton.addActionListener(this);
        p.add(this.bufferSendButton, "East");

        return p;
    }


    public Dimension getMinimumSize() {
        return new Dimension(639, 364);
    }


    /**
     * Standard applet metadata describing the parameters read by getParams.
     */
    public String[][] getParameterInfo() {
        return new String[][]{{"agent_address", "String", "Agent address (of the managed server)"},
                {"agent_port", "int", "Agent port number (default 2034 on TCP, 16800 on SPX)"},
                {"synchronized", "int", "Use 1 to synchronize with server's active screen, default=0"},
                {"proxy_address", "String", "Proxy address"},
                {"proxy_port", "int", "Proxy port number (default 2035)"},
                {"agent_protocol", "String", "Force proxy to agent protocol: -spx or -tcp"}};
    }


    /**
     * Order matters: proxy_address must be read before agent_protocol, which is ignored unless a
     * proxy is set, and agent_port before agent_protocol, which can override the port. With a
     * proxy, agent_port 3000 and agent_protocol -spx, the port ends as 16800.
     */
    private void getParams() {
        setAgentAddress(getParameter("agent_address"));
        setAgentPort(getParameter("agent_port"));
        setSyncScreens(getParameter("synchronized"));
        setProxyAddress(getParameter("proxy_address"));
        setProxyPort(getParameter("proxy_port"));
        setAgentProtocol(getParameter("agent_protocol"));
    }


    public int getPassCount() {
        return RConsoleJ.iInvalidPassCount;
    }


    public Dimension getPreferredSize() {
        return new Dimension(639, 364);
    }


    /**
     * Maps the choice's selected index to a screen ID via the list order, giving 0 when nothing is
     * selected.
     */
    private int getSelectedScreenID() {
        return findID(this.screenChoice.getSelectedIndex());
    }


    public void helpViewer() {
        try {
            // On the console page, the screen supplies its own help topic, which replaces whatever
            // was set before.
            if ((this.stage == 2) && (this.screen != null)) {
                setHelpContext(this.screen.getHelpContextKey());
            }

            if (this.helpContext == null){
                setDefaultHelpContext();
            }

            String B = new String();
            HelpViewer.showHelp(this.helpContext, this);
        }
        catch (MissingResourceException MRE) {
        }
    }


    /**
     * main sets resources before calling this, so findResources only runs here when embedded in a
     * page.
     */
    public void init() {
        if (this.resources == null) {
            this.resources = findResources();
        }

        setBackground(Color.lightGray);
        addMouseMotionListener(this);
        try {
            // A missing resource stops initControls part way, leaving later controls null.
            initControls();
        }
        catch (MissingResourceException MRE) {
        }

        // The listener is registered before any connection, so screenListChange can be called as
        // soon as the client receives a list.
        this.client = new RConsoleJClient();
        this.client.addScreenListChangeListener(this);

        getParams();
    }


    private void initControls() throws MissingResourceException {
        this.exitButton = new Button(this.resources.getString("exit"));
        this.exitButton.addActionListener(this);
        // Exit only works standalone, where windowClosing has a frame to close.
        this.exitButton.setEnabled(this.standAlone);

        this.helpButton = new Button(this.resources.getString("help"));
        this.helpButton.addActionListener(this);
        this.helpButton.setEnabled(true);

        this.errorLabel = new JLabel("", 0);

        this.agentAddressLabel = new Label(this.resources.getString("ipaddr"), 2);
        this.agentAddressEdit = new TextField();
        this.agentAddressEdit.setEditable(true);
        this.agentAddressEdit.addActionListener(this);

        this.passwordLabel = new Label(this.resources.getString("passwd"), 2);
        this.passwordEdit = new TextField();
        this.passwordEdit.setEditable(true);
        // Echoes '*' so the password is not shown as typed.
        this.passwordEdit.setEchoChar('*');
        this.passwordEdit.addActionListener(this);

        this.rserversButton = new Button(this.resources.getString("rservers"));
        this.rserversButton.addActionListener(this);
        // Enabled only when createFrame has already run, which is why main creates the frame
        // before calling init.
        if (this.standAlone && (this.appletFrame != null)) {
            this.rserversButton.setEnabled(true);
        } else {
            this.rserversButton.setEnabled(false);
        }

        this.connectButton = new Button(this.resources.getString("connect"));
        this.connectButton.addActionListener(this);

        this.expandButton = new Button(this.resources.getString("expand"));
        this.expandButton.addActionListener(this);

        this.collapseButton = new Button(this.resources.getString("collapse"));
        this.collapseButton.addActionListener(this);

        this.agentPortLabel = new Label(this.resources.getString("rsport"), 2);
        this.agentPortEdit = new TextField();
        this.agentPortEdit.setEditable(true);
        this.agentPortEdit.addActionListener(this);

        this.proxyCheckboxLabel = new Label(this.resources.getString("viaproxy"), 2);

        this.proxyToggle = new Checkbox("", false);
        this.proxyToggle.addItemListener(this);

        this.proxyAddressLabel = new Label(this.resources.getString("ipaddr"), 2);
        this.proxyAddressEdit = new TextField();
        this.proxyAddressEdit.setEditable(true);
        this.proxyAddressEdit.addActionListener(this);

        this.proxyPortLabel = new Label(this.resources.getString("port"), 2);
        this.proxyPortEdit = new TextField();
        this.proxyPortEdit.setEditable(true);
        this.proxyPortEdit.addActionListener(this);

        this.agentProtocolLabel = new Label(this.resources.getString("aprot"), 2);
        this.agentProtocolGroup = new CheckboxGroup();
        this.tcpProtocolOption = new Checkbox(this.resources.getString("tcp"), this.agentProtocolGroup, false);
        this.tcpProtocolOption.addItemListener(this);
        this.spxProtocolOption = new Checkbox(this.resources.getString("spx"), this.agentProtocolGroup, false);
        this.spxProtocolOption.addItemListener(this);
        this.anyProtocolOption = new Checkbox(this.resources.getString("any"), this.agentProtocolGroup, false);
        this.anyProtocolOption.addItemListener(this);

        this.screensLabel = new Label(this.resources.getString("screens"), 1);

        this.screenChoice = new Choice();
        this.screenChoice.addItemListener(this);

        this.prevButton = new Button(this.resources.getString("prev"));
        this.prevButton.addActionListener(this);

        this.nextButton = new Button(this.resources.getString("next"));
        this.nextButton.addActionListener(this);

        this.syncToggle = new Checkbox(this.resources.getString("sync"), false);
        this.syncToggle.addItemListener(this);

        this.activateButton = new Button(this.resources.getString("activate"));
        this.activateButton.addActionListener(this);

        this.disconnectButton = new Button(this.resources.getString("disconnect"));
        this.disconnectButton.addActionListener(this);
    }


    private void initScreen()
            throws IOException, RConsoleJException {
        // RConsoleJFont.getInputStream is given the client before createScreen runs; afterwards
        // this object receives the screen's numbered key events through altFnKey.
        RConsoleJFont.getInputStream(this.client);
        this.screen = this.client.createScreen();
        this.screen.addAltFnKeyListener(this);
    }


    /**
     * The proxy toggle is tested first; other checkboxes on the options page are the protocol
     * radios, and syncToggle is only reached on the console page.
     */
    public void itemStateChanged(ItemEvent I_IE) {
        Object OI_Source = I_IE.getSource();

        if (OI_Source == this.proxyToggle) {
            this.proxySpecified = this.proxyToggle.getState();
            // All proxy-related inputs are enabled or disabled together, mirroring what
            // setControls does from the proxySpecified field.
            this.proxyAddressEdit.setEnabled(this.proxySpecified);
            this.proxyPortEdit.setEnabled(this.proxySpecified);
            this.tcpProtocolOption.setEnabled(this.proxySpecified);
            this.spxProtocolOption.setEnabled(this.proxySpecified);
            this.anyProtocolOption.setEnabled(this.proxySpecified);

            if (this.proxySpecified == true)
            {
                this.proxyAddressEdit.requestFocus();
            }
            else
            {
                this.connectButton.requestFocus();
            }

        }
        else if ((OI_Source instanceof Checkbox) && this.stage == 1)
        {
            // Picking a radio reruns readParams so the new protocol can reset the agent port, then
            // setControls shows the result.
            readParams();
            this.setControls();
        }
        else if (OI_Source == this.screenChoice) {
            // State change 1 is ItemEvent.SELECTED; deselection events are ignored.
            if (I_IE.getStateChange() == 1) {
                setScreenID(getSelectedScreenID());

                if (this.syncScreens) {
                    syncActiveScreen();
                }

                this.screen.requestFocus();
            }
        }
        else if (OI_Source == this.syncToggle) {
            this.syncScreens = this.syncToggle.getState();
            // While synchronised the displayed screen follows the server, so the activate button
            // has nothing to do and is disabled.
            this.activateButton.setEnabled(!this.syncScreens);
            if (this.syncScreens) {
                // Turning sync on jumps straight to the active screen; turning it off leaves the
                // current screen as it is.
                this.screenChoice.select(findIndex(this.activeScreenID));
                setScreenID(this.activeScreenID);
            }
            this.screen.requestFocus();
        }
    }


    /**
     * Key code 40 is VK_DOWN and 38 is VK_UP; with no history, hCount is 0 and both keys are
     * ignored, which also avoids a modulo by zero.
     */
    public void keyPressed(KeyEvent I_KE) {
        int I_Key = I_KE.getKeyCode();

        // Down/up arrows cycle through the buffer input history
        if ((I_Key == 40) &&
                this.hCount != 0) {
            this.hPtr = ((this.hPtr + 1) % this.hCount);
            this.bufferInputText.setText(this.history[this.hPtr]);
        }
        else if ((I_Key == 38) &&
                this.hCount != 0) {
            // Java's % keeps the sign, so a negative result is wrapped by adding hCount. With
            // hCount 3 and hPtr 0, Up gives -1 and then 2; with hCount 3 and hPtr 3 just after an
            // insert, Up gives 2, the newest entry.
            this.hPtr = ((this.hPtr - 1) % this.hCount);
            this.hPtr = ((this.hPtr >= 0) ? this.hPtr : this.hCount + this.hPtr);
            this.bufferInputText.setText(this.history[this.hPtr]);
        }
    }


    public void keyReleased(KeyEvent I_KE) {
    }


    public void keyTyped(KeyEvent I_KE) {
    }


    /**
     * Synchronized together with layoutOptionsPage and paint, as the connection thread and the
     * event thread both switch pages.
     */
    private synchronized void layoutConsolePage() {
        if (this.stage == 2) {
            doLayout();
            repaint();
            return;
        }

        this.stage = 2;

        // Clearing the topic lets helpViewer fall back to the console topic or the screen's own.
        setHelpContext(null);
        removeAll();

        GridBagLayout GBL = new GridBagLayout();
        GridBagConstraints GBC = new GridBagConstraints();

        setLayout(GBL);

        GBC.gridy = 0;
        GBC.insets = new Insets(6, 6, 0, 5);
        GBL.setConstraints(this.screensLabel, GBC);
        add(this.screensLabel);

        GBC.insets = new Insets(6, 5, 0, 1);
        // fill 2 is HORIZONTAL, so the screen choice stretches across the spare row width with
        // weight 0.4 while the buttons keep their size.
        GBC.fill = 2;
        GBC.weightx = .4;
        GBL.setConstraints(this.screenChoice, GBC);
        add(this.screenChoice);

        GBC.fill = 0;
        GBC.weightx = 0.0;

        Container CON_CONTAINER = new Panel();
        CON_CONTAINER.setLayout(new GridLayout(1, 2, 2, 0));
        CON_CONTAINER.add(this.prevButton);
        CON_CONTAINER.add(this.nextButton);
        GBL.setConstraints(CON_CONTAINER, GBC);
        add(CON_CONTAINER);

        GBL.setConstraints(this.syncToggle, GBC);
        add(this.syncToggle);

        GBL.setConstraints(this.activateButton, GBC);
        add(this.activateButton);

        GBL.setConstraints(this.disconnectButton, GBC);
        add(this.disconnectButton);

        GBC.insets = new Insets(6, 5, 0, 6);
        GBL.setConstraints(this.helpButton, GBC);
        add(this.helpButton);

        GBC.gridy = 1;
        // gridwidth 0 is REMAINDER, placing the screen alone on the second row under the controls.
        GBC.gridwidth = 0;
        GBC.insets = new Insets(6, 8, 0, 8);
        GBL.setConstraints(this.screen, GBC);
        add(this.screen);

        // The buffer panel is built once and reused on later connections, so its history is kept
        // across reconnects.
        if (this.bufferInputPanel == null) {
            this.bufferInputPanel = getBufferInputPanel();
        }

        GBC.gridy = 2;
        GBC.fill = 2;
        GBC.gridwidth = 0;
        GBC.gridheight = 0;
        GBC.insets = new Insets(3, 7, 5, 7);
        GBL.setConstraints(this.bufferInputPanel, GBC);
        add(this.bufferInputPanel);

        setControls();
        validate();
        repaint();
    }


    /**
     * Rebuilds only when the stage or the basic/advanced choice changes; otherwise it just lays
     * out and repaints the existing controls.
     */
    private synchronized void layoutOptionsPage( boolean I_Advanced) {
        if ((this.stage == 1) && (this.advancedOptions == I_Advanced)) {
            doLayout();
            repaint();
            return;
        }

        this.stage = 1;
        this.advancedOptions = I_Advanced;

        setHelpContext(null);

        removeAll();

        GridBagLayout GBL = new GridBagLayout();
        GridBagConstraints GBC = new GridBagConstraints();

        setLayout(GBL);

        GBC.gridwidth = 0;
        GBC.weightx = 0.5;
        GBC.insets = new Insets(6, 6, 6, 6);
        GBC.fill = 2;
        GBL.setConstraints(this.errorLabel, GBC);
        add(this.errorLabel);

        GBC.insets = new Insets(6, 110, 6, 110);

        Container CON_CONTAINER = new Panel();
        // A 4 by 3 grid: the basic view adds 9 controls (address row, password row, Expand, Exit,
        // Help) and uses three rows, and the advanced view adds 12 and fills all four.
        CON_CONTAINER.setLayout(new GridLayout(4, 3, 6, 6));
        CON_CONTAINER.add(this.agentAddressLabel);
        CON_CONTAINER.add(this.agentAddressEdit);
        CON_CONTAINER.add(this.rserversButton);
        CON_CONTAINER.add(this.passwordLabel);
        CON_CONTAINER.add(this.passwordEdit);
        CON_CONTAINER.add(this.connectButton);

        if (this.advancedOptions == true) {
            CON_CONTAINER.add(this.agentPortLabel);
            CON_CONTAINER.add(this.agentPortEdit);
            // The blank label fills the third cell of the port row so Collapse, Exit and Help
            // start a new row.
            CON_CONTAINER.add(new Label());
            CON_CONTAINER.add(this.collapseButton);
        }
        else {
            CON_CONTAINER.add(this.expandButton);
        }

        CON_CONTAINER.add(this.exitButton);
        CON_CONTAINER.add(this.helpButton);

        GBL.setConstraints(CON_CONTAINER, GBC);
        add(CON_CONTAINER);

        // The proxy checkbox, proxy address and port, and protocol radios get narrower side insets
        // than the main grid; paint draws a frame around them.
        if (this.advancedOptions == true) {
            GBC.fill = 0;

            CON_CONTAINER = new Panel();
            CON_CONTAINER.setLayout(new FlowLayout());
            CON_CONTAINER.add(this.proxyCheckboxLabel);
            CON_CONTAINER.add(this.proxyToggle);
            GBL.setConstraints(CON_CONTAINER, GBC);
            add(CON_CONTAINER);

            GBC.insets = new Insets(6, 180, 6, 180);
            GBC.fill = 2;

            CON_CONTAINER = new Panel();
            CON_CONTAINER.setLayout(new GridLayout(2, 2, 6, 6));
            CON_CONTAINER.add(this.proxyAddressLabel);
            CON_CONTAINER.add(this.proxyAddressEdit);
            CON_CONTAINER.add(this.proxyPortLabel);
            CON_CONTAINER.add(this.proxyPortEdit);
            GBL.setConstraints(CON_CONTAINER, GBC);
            add(CON_CONTAINER);

            GBC.insets = new Insets(6, 120, 6, 120);
            GBC.fill = 0;

            CON_CONTAINER = new Panel();
            CON_CONTAINER.setLayout(new FlowLayout());
            CON_CONTAINER.add(this.agentProtocolLabel);
            CON_CONTAINER.add(this.tcpProtocolOption);
            CON_CONTAINER.add(this.spxProtocolOption);
            CON_CONTAINER.add(this.anyProtocolOption);
            GBL.setConstraints(CON_CONTAINER, GBC);
            add(CON_CONTAINER);
        }

        // setControls copies the current fields into the newly placed controls, so readParams must
        // have run beforehand or typed values would be overwritten.
        setControls();
        validate();
        repaint();
    }


    /**
     * Arguments are: address, then a port number or -proxy or -sync, then up to two more -proxy or
     * -sync switches, and after -proxy a proxy address, an optional proxy port or protocol switch,
     * and a protocol switch after the port. For example "host 2034 -sync -proxy phost 2035 -tcp".
     */
    public static void main(String[] SA_Args)
            throws MissingResourceException {
        ResourceBundle RB = findResources();
        RConsoleJContext RCJC = new RConsoleJContext();

        System.out.println(RConsoleJVersion.getCopyrightString() + '\n');

        // A single "/?" or "/help" prints the usage text and does not start the window.
        if ((SA_Args.length == 1) && (SA_Args[0].equals("/?") || SA_Args[0].equalsIgnoreCase("/help"))) {
            System.out.println(RB.getString("usage"));
            return;
        }

        String S_Address = null;
        if (SA_Args.length > 0) {
            S_Address = SA_Args[0];

            RCJC.addParameter("agent_address", S_Address);
        }

        int I_Args = 1;
        boolean B_UseProxy = false;

        if (SA_Args.length > I_Args) {
            String S_Arg = SA_Args[(I_Args++)];
            if (S_Arg.startsWith("-")) {
                if (S_Arg.equalsIgnoreCase("-proxy")) {
                    B_UseProxy = true;
                }
                else if (S_Arg.equalsIgnoreCase("-sync")) {
                    RCJC.addParameter("synchronized", "1");
                }
                else {
                    System.err.println(RB.getString("badSwitchMsg") + S_Arg);
                    return;
                }
            }
            else {
                try {
                    // The port is checked with parseInt but stored as the original string, which
                    // setAgentPort parses again later.
                    Integer.parseInt(S_Arg);
                }
                catch (NumberFormatException NFE) {
                    System.err.println(RB.getString("badAportMsg") + S_Arg);
                    return;
                }

                RCJC.addParameter("agent_port", S_Arg);
            }

        }

        // Each of these later blocks only runs while -proxy has not been seen, since everything
        // after -proxy is proxy settings.
        if ((!B_UseProxy) && (SA_Args.length > I_Args)) {
            String S_Arg = SA_Args[(I_Args++)];
            if (S_Arg.equalsIgnoreCase("-proxy")) {
                B_UseProxy = true;
            }
            else if (S_Arg.equalsIgnoreCase("-sync")) {
                RCJC.addParameter("synchronized", "1");
            }
            else {
                System.err.println(RB.getString("badParam") + S_Arg);
                return;
            }

        }

        if ((!B_UseProxy) && (SA_Args.length > I_Args)) {
            String S_Arg = SA_Args[(I_Args++)];
            if (S_Arg.equalsIgnoreCase("-proxy")) {
                B_UseProxy = true;
            }
            else {
                System.err.println(RB.getString("badParam") + S_Arg);
                return;
            }
        }

        // After -proxy the proxy address is required; a missing one prints noProxyMsg and exits.
        if (B_UseProxy) {
            if (SA_Args.length <= I_Args) {
                System.err.println(RB.getString("noProxyMsg"));
                return;
            }

            S_Address = SA_Args[(I_Args++)];
            RCJC.addParameter("proxy_address", S_Address);

            if (SA_Args.length > I_Args) {
                String S_Arg = SA_Args[(I_Args++)];
                if (S_Arg.startsWith("-")) {
                    if (S_Arg.equalsIgnoreCase("-spx")) {
                        RCJC.addParameter("agent_protocol", "-spx");
                    }
                    else if (S_Arg.equalsIgnoreCase("-tcp")) {
                        RCJC.addParameter("agent_protocol", "-tcp");
                    }
                    else {
                        System.err.println(RB.getString("badProtMsg") + S_Arg);
                        return;
                    }
                }
                else {
                    try {
                        Integer.parseInt(S_Arg);
                    }
                    catch (NumberFormatException NFE) {
                        System.err.println(RB.getString("badPportMsg") + S_Arg);
                        return;
                    }
                    RCJC.addParameter("proxy_port", S_Arg);

                    if (SA_Args.length > I_Args) {
                        String S_Arg2 = SA_Args[(I_Args++)];
                        if (S_Arg2.equalsIgnoreCase("-spx"))
                            RCJC.addParameter("agent_protocol", "-spx");
                        else if (S_Arg2.equalsIgnoreCase("-tcp"))
                            RCJC.addParameter("agent_protocol", "-tcp");
                        else {
                            System.err.println(RB.getString("badParam") + S_Arg2);
                            return;
                        }
                    }
                }
            }
        }

        // S_Address holds the last address read, so the code base points at the proxy when one is
        // given and at the agent otherwise.
        if (S_Address != null) {
            try {
                RCJC.setCodeBase(new URL("http", S_Address, ""));
            }
            catch (MalformedURLException MFE) {
            }
        }

        RConsoleJ.appletInstance = new RConsoleJ();
        // standAlone must be set before createFrame and init, as initControls uses it to enable
        // Exit and the server list button.
        RConsoleJ.appletInstance.standAlone = true;

        RConsoleJ.appletInstance.resources = RB;
        // The stub must be set before init because getParams reads the collected parameters
        // through getParameter.
        RConsoleJ.appletInstance.setStub(RCJC);
        RConsoleJ.appletInstance.createFrame();
        RConsoleJ.appletInstance.init();
        RCJC.setActive(true);
        RConsoleJ.appletInstance.start();
    }


    public void mouseDragged(MouseEvent I_ME) {
    }


    /**
     * Posts the stored status text again on each mouse move within the applet.
     */
    public void mouseMoved(MouseEvent I_ME) {
        if ((this.statusMsg != null) &&
                (!this.statusMsg.equals(""))) {
            super.showStatus(this.statusMsg);
        }
    }


    /**
     * Draws frames on top of the child components: a grooved box around the proxy section in
     * advanced options, a sunken box around the screen on the console page, and a raised border
     * around the whole applet.
     */
    public synchronized void paint(Graphics GRAPHICS) {
        Dimension D_Size = getSize();

        paintComponents(GRAPHICS);

        Rectangle RE_2;
        if ((this.stage == 1) && (this.advancedOptions == true)) {
            Rectangle RE = this.agentAddressEdit.getParent().getBounds();
            RE_2 = this.proxyToggle.getParent().getBounds();

            Rectangle RE_3 = this.agentProtocolLabel.getParent().getBounds();

            Rectangle RE_4 = this.proxyToggle.getBounds();
            // getBounds is relative to the parent panel, so the toggle's box is moved by the
            // panel's origin to get applet coordinates.
            RE_4.translate(RE_2.x, RE_2.y);

            // The frame starts halfway down the checkbox and ends 6 pixels below the protocol
            // panel. With the checkbox panel at y 150 and the toggle at y 10 with height 20 inside
            // it, the top is 170.
            int i = RE_4.y + RE_4.height / 2;

            int j = RE_3.y + RE_3.height - i + 6;

            Rectangle RE_5 = new Rectangle(RE.x, i, RE.width, j);

            draw3DRect(GRAPHICS, RE_5.x, RE_5.y, RE_5.width, RE_5.height, Color.darkGray, Color.white);

            RE_5.grow(-1, -1);

            draw3DRect(GRAPHICS, RE_5.x, RE_5.y, RE_5.width, RE_5.height, Color.white, Color.darkGray);
        }

        if (this.stage == 2) {
            RE_2 = this.screen.getBounds();
            // Growing by 2 puts the two nested frames just outside the screen so they do not cover
            // its pixels.
            RE_2.grow(2, 2);

            draw3DRect(GRAPHICS, RE_2.x, RE_2.y, RE_2.width, RE_2.height, Color.black, Color.lightGray);

            RE_2.grow(-1, -1);

            draw3DRect(GRAPHICS, RE_2.x, RE_2.y, RE_2.width, RE_2.height, Color.darkGray, Color.white);
        }

        draw3DRect(GRAPHICS, 0, 0, D_Size.width, D_Size.height, Color.lightGray, Color.black);

        draw3DRect(GRAPHICS, 1, 1, D_Size.width - 2, D_Size.height - 2, Color.white, Color.darkGray);
    }


    /**
     * Only meaningful on the options page; in basic view only the address is read, so port, proxy
     * and protocol keep their earlier values.
     */
    private void readParams() {
        if (this.stage != 1) {
            return;
        }

        setAgentAddress(this.agentAddressEdit.getText());

        if (!this.advancedOptions) {
            return;
        }

        setAgentPort(this.agentPortEdit.getText());
        setProxyAddress(this.proxyAddressEdit.getText());
        setProxyPort(this.proxyPortEdit.getText());
        // Called after setAgentPort, so a selected protocol radio replaces the typed agent port
        // with that protocol's default.
        setAgentProtocol(this.agentProtocolGroup);
    }


    /**
     * Runs on the thread started by connect; all failure handling happens inside the connect
     * helpers and authorize through error.
     */
    public void run() {
        int I_Retries = 0;

        boolean B = this.proxySpecified ? connectViaProxy() : connectDirectly();

        if (B) {
            this.errorLabel.setText("");

            // The server name is taken only after a successful connect and shown in the standalone
            // frame title.
            this.serverName = this.client.getServerName();

            if (this.standAlone && (this.appletFrame != null)) {
                this.appletFrame.setTitle("RConsoleJ: " + this.serverName);
            }

            authorize();
        }

        // Cleared last so another Connect press is refused until this attempt, including
        // authorization, has finished.
        this.connectThread = null;
    }


    /**
     * Called by the client with the server's screen list and active screen ID; rebuilds the choice
     * when something changed and, on the console page, decides which screen to show.
     */
    public void screenListChange(Vector ve, int activeID) {
        if (this.activeFlag == null) {
            try {
                this.activeFlag = this.resources.getString("activeFlag");
            }
            catch (MissingResourceException MRE) {
            }
        }

        boolean invalidOldScreenID = false;
        if (this.screenList != null) {
            // True when the reported active screen is not in the list held so far, which forces
            // the display to move to it below.
            invalidOldScreenID = findIndex(activeID) < 0;
        }

        // The first list is always taken; later ones only when the entries differ or the active ID
        // changed, so identical updates leave the choice untouched.
        if ((this.screenList == null) ||
                (cmpLists(ve)) || (activeID != this.activeScreenID)) {


            this.activeScreenID = activeID;
            // A screen that did not exist before becomes the active one. Old IDs 5 and 7, new IDs
            // 5, 7 and 9 with active 5: activeScreenID becomes 9 and the display switches to 9.
            int newActiveID = findAddedScreenID(ve);

            if (newActiveID != 0) {
                invalidOldScreenID = true;
                this.activeScreenID = newActiveID;
            }

            this.screenList = ve;
            this.screenChoice.removeAll();

            for (int i = 0; i < this.screenList.size(); i++) {
                ScreenInfo SI = (ScreenInfo) this.screenList.elementAt(i);

                String itemName = SI.getName();

                if (SI.getID() == this.activeScreenID) {
                    itemName = itemName + this.activeFlag;
                }

                this.screenChoice.addItem(itemName);
            }

        }

        // Before login or on the options page only the list is updated.
        if ((this.stage != 2) || (this.screen == null)) {
            return;
        }

        int selectedScreenID = this.screen.getScreenID();

        // The user's screen is kept unless it disappeared, sync is on, or the active screen is
        // new; then the active screen is shown.
        if ((findIndex(selectedScreenID) < 0) || (this.syncScreens) ||
                (invalidOldScreenID)) {


            selectedScreenID = this.activeScreenID;
        }

        int I_Index = findIndex(selectedScreenID);

        // If the chosen screen is not in the new list, the selection and display are left as they
        // are.
        if (I_Index == -1)
        {
            return;
        }

        this.screenChoice.select(I_Index);
        setScreenID(selectedScreenID);

        if (this.syncScreens)
            syncActiveScreen();
    }


    /**
     * Wraps around: with 4 items, moving on from index 3 selects 0.
     */
    private void selectNextScreen() {
        int I_Index = this.screenChoice.getSelectedIndex();

        I_Index++;

        if (I_Index >= this.screenChoice.getItemCount()) {
            I_Index = 0;
        }

        this.screenChoice.select(I_Index);
    }


    /**
     * Wraps the other way: from index 0 with 4 items, it selects index 3.
     */
    private void selectPreviousScreen() {
        int I_Index = this.screenChoice.getSelectedIndex();

        I_Index--;

        if (I_Index < 0) {
            I_Index = this.screenChoice.getItemCount() - 1;
        }

        this.screenChoice.select(I_Index);
    }


    /**
     * The line is sent before it is stored, and the field is cleared so the next line starts
     * empty.
     */
    private void sendBufferInput() {
        this.screen.sendBufferInput(this.bufferInputText.getText(), true);
        setHistory(this.bufferInputText.getText());
        this.bufferInputText.setText("");
    }


    private void setAgentAddress(String S_Address) {
        // Null becomes the empty string, which connectDirectly and connectViaProxy report as
        // noAgentMsg.
        this.agentAddress = "";

        if (S_Address != null) {
            this.agentAddress = S_Address;
        }
    }


    private void setAgentPort(String S_Port) {
        // Defaults to 2034 for a null or unparsable value; a negative or out-of-range number is
        // kept as typed.
        this.agentPort = 2034;

        if (S_Port != null) {
            try {
                this.agentPort = Integer.parseInt(S_Port);
            }
            catch (NumberFormatException NFE) {
            }
        }
    }


    /**
     * Reads the radio group; without a proxy the protocol is always reset to -1 whatever radio is
     * selected.
     */
    private void setAgentProtocol(CheckboxGroup CG) {
        this.agentProtocol = -1;

        if (this.proxySpecified) {
            Checkbox C = CG.getSelectedCheckbox();

            if (C == this.tcpProtocolOption)
                this.agentProtocol = 0;
            else if (C == this.spxProtocolOption)
                this.agentProtocol = 1;
            else if (C == this.anyProtocolOption) {
                this.agentProtocol = 2;
            }

        }

        setDefaultAgentPort();
    }


    /**
     * Only "-tcp" and "-spx" are recognised from parameters, case-insensitively; the any option
     * can only be chosen through the radio buttons.
     */
    private void setAgentProtocol(String S_Protocol) {
        this.agentProtocol = -1;

        if ((this.proxySpecified) && (S_Protocol != null)) {
            if (S_Protocol.equalsIgnoreCase("-tcp"))
                this.agentProtocol = 0;
            else if (S_Protocol.equalsIgnoreCase("-spx")) {
                this.agentProtocol = 1;
            }

        }

        setDefaultAgentPort();
    }


    /**
     * Copies fields into the controls for the current stage; case 1 has no break and falls into
     * case 2, so the options page also updates the sync checkbox and activate button.
     */
    private void setControls() {
        switch (this.stage) {
            case 1:
                this.agentAddressEdit.setText(this.agentAddress);
                this.agentPortEdit.setText(String.valueOf(this.agentPort));

                this.proxyToggle.setState(this.proxySpecified);

                this.proxyAddressEdit.setText(this.proxyAddress);
                this.proxyAddressEdit.setEnabled(this.proxySpecified);

                this.proxyPortEdit.setText(String.valueOf(this.proxyPort));
                this.proxyPortEdit.setEnabled(this.proxySpecified);

                this.tcpProtocolOption.setEnabled(this.proxySpecified);
                this.spxProtocolOption.setEnabled(this.proxySpecified);
                this.anyProtocolOption.setEnabled(this.proxySpecified);

                // With no forced protocol (-1) the TCP radio is selected, so a later readParams
                // with a proxy will read it as protocol 0.
                Checkbox C = this.tcpProtocolOption;
                if (this.agentProtocol == 0) {
                    C = this.tcpProtocolOption;
                }
                else if (this.agentProtocol == 1) {
                    C = this.spxProtocolOption;
                }
                else if (this.agentProtocol == 2) {
                    C = this.anyProtocolOption;
                }

                this.agentProtocolGroup.setSelectedCheckbox(C);

            case 2:
                this.syncToggle.setState(this.syncScreens);

                this.activateButton.setEnabled(!this.syncScreens);

                break;
        }
    }


    /**
     * Protocol 0 sets 2034, 1 sets 16800, 2 sets 0, and -1 leaves the port as it was, so a typed
     * port only survives when no protocol is forced.
     */
    private void setDefaultAgentPort() {
        if (this.agentProtocol == 0)
            this.agentPort = 2034;
        else if (this.agentProtocol == 1) {
            this.agentPort = 16800;
        } else
            if (this.agentProtocol == 2) {
            this.agentPort = 0;
        }
    }


    /**
     * Chooses the topic from the page: advanced or standard options, the console, or the default
     * before any page is laid out.
     */
    private void setDefaultHelpContext() throws MissingResourceException {
        switch (this.stage) {
            case 1:
                if (this.advancedOptions)
                {
                    this.helpContext = HelpViewer.helpAdvanced;
                }
                else
                {
                    this.helpContext = HelpViewer.helpStandard;
                }

                break;
            case 2:
                this.helpContext = HelpViewer.helpConsole;

                break;
            default:
                this.helpContext = HelpViewer.helpDefault;
        }
    }


    /**
     * A null argument clears the topic so the next help request uses the default for the current
     * page.
     */
    public void setHelpContext(String helpContext) {
        this.helpContext = null;

        if (helpContext != null) {
            this.helpContext = helpContext;
        }
    }


    /**
     * Empty lines are not stored; after ten entries insertPos wraps to 0 and overwrites the
     * oldest, while hCount stays at 10.
     */
    private void setHistory(String S_Input) {
        if (S_Input.length() > 0)
        {
            this.history[this.insertPos] = S_Input;
            this.insertPos = ((this.insertPos + 1) % 10);
            // Resetting hPtr to the next free slot makes the first Up press show the newest entry.
            this.hPtr = this.insertPos;

            if (this.hCount < 10)
                this.hCount += 1;
        }
    }


    public void setPassCount(int count) {
        RConsoleJ.iInvalidPassCount = count;
    }


    /**
     * B records whether no proxy was known before this call, so proxySpecified is set only when an
     * address appears for the first time; this method never clears it.
     */
    private void setProxyAddress(String S_Address) {
        boolean B = (this.proxyAddress == null) || (this.proxyAddress.equals(""));

        this.proxyAddress = "";

        if (S_Address != null) {
            this.proxyAddress = S_Address;
        }

        if ((!this.proxyAddress.equals("")) && (B == true))
            this.proxySpecified = true;
    }


    private void setProxyPort(String S_Port) {
        // Defaults to 2035 when the value is missing or not a number.
        this.proxyPort = 2035;

        if (S_Port != null) {
            try {
                this.proxyPort = Integer.parseInt(S_Port);
            }
            catch (NumberFormatException NFE) {
            }
        }
    }


    /**
     * Sets proxySpecified from a "1" value; any other value or null clears it.
     */
    private void setProxySpecified(String S_Param) {
        this.proxySpecified = false;

        if ((S_Param != null) && (S_Param.equals("1"))) {
            this.proxySpecified = true;
        }
    }


    /**
     * The request is only sent when the ID differs from the one shown, so repeated selections
     * cause no traffic; an IOException is reported as the server being down.
     */
    private void setScreenID(int I_ID) {
        try {
            if ((this.screen != null) &&
                    (this.screen.getScreenID() != I_ID)) {
                this.screen.setScreenID(I_ID);
            }
        }
        catch (IOException IOE) {
            error("downMsg");
            setHelpContext(HelpViewer.helpDownMsg);
        }
    }


    /**
     * Only the exact string "1" turns synchronisation on.
     */
    private void setSyncScreens(String S_Param) {
        this.syncScreens = false;

        if ((S_Param != null) && (S_Param.equals("1"))) {
            this.syncScreens = true;
        }
    }


    /**
     * Stores the text before passing it on so error and mouseMoved can reuse it.
     */
    public void showStatus(String S_Msg) {
        this.statusMsg = S_Msg;
        super.showStatus(S_Msg);
    }


    public void start() {
        // A proxy given as a parameter opens the advanced view, since the proxy controls only
        // exist there.
        layoutOptionsPage(this.proxySpecified);

        // Focus goes to the address if none was supplied, otherwise straight to the password.
        if ((this.agentAddress == null) || (this.agentAddress.equals(""))) {
            this.agentAddressEdit.requestFocus();
        }
        else
            this.passwordEdit.requestFocus();
    }


    /**
     * Stopping the applet closes the connection, and windowClosing calls this when standalone.
     */
    public void stop() {
        disconnect();
    }


    /**
     * Only calls setActive when the shown screen differs from the server's active one, avoiding a
     * request when they already match.
     */
    private void syncActiveScreen() {
        try {
            if ((this.screen != null) &&
                    (this.screen.getScreenID() != this.activeScreenID)) {
                this.screen.setActive();
            }
        }
        catch (IOException IOE) {
            error("downMsg");
            setHelpContext(HelpViewer.helpDownMsg);
        }
    }


    /**
     * Clears only the area inside the two-pixel border instead of the whole applet, then paints.
     */
    public void update(Graphics GRAPHICS) {
        GRAPHICS.setColor(getBackground());
        GRAPHICS.fillRect(2, 2, 635, 360);
        GRAPHICS.setColor(getForeground());
        paint(GRAPHICS);
    }


    /**
     * The server list dialog signals a selection through a static flag; clearing it after copying
     * address and port ensures it is applied only once.
     */
    public void windowActivated(WindowEvent I_WE) {
        if (RConsoleJServers.bRemoteServerSelected) {
            agentAddressEdit.setText(this.RCJS.remoteAddress);
            agentPortEdit.setText(String.valueOf(this.RCJS.portNo));
            RConsoleJServers.bRemoteServerSelected=false;
        }
        appletFrame.setVisible(true);
        appletFrame.repaint();
    }


    public void windowClosed(WindowEvent I_WE) {
    }


    /**
     * Stops and destroys through the static instance set by main, then disposes the frame;
     * System.exit follows only when standalone and keepJavaOnExit is false.
     */
    public void windowClosing(WindowEvent I_WE) {
        appletInstance.stop();
        appletInstance.destroy();

        I_WE.getWindow().dispose();

        if (standAlone && !keepJavaOnExit) {
            System.exit(0);
        }

    }


    public void windowDeactivated(WindowEvent I_WE) {
    }


    public void windowDeiconified(WindowEvent I_WE) {
    }


    public void windowIconified(WindowEvent I_WE) {
    }


    public void windowOpened(WindowEvent I_WE) {
    }
}

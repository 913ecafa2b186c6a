/*
 * A Swing client that opens a remote console session to a server agent, either directly over a
 * secure or unsecure connection or through a proxy that forwards to the agent. The constructor
 * turns the command line into default fields and into parameters stored in an RConsoleJContext.
 * rconsoleJAsApplication then builds the frame, init builds every control and the RConsoleJClient,
 * and start shows the options page. The Connect button copies the fields into state through
 * readParams, and connect starts a daemon thread whose run method connects and then calls
 * authorize, which creates the RConsoleJScreen and switches the frame to the console page. Screen
 * list updates arrive through screenListChange and are kept index-aligned with the screenChoice
 * combo, which the prev, next, sync and activate controls use to map positions to screen IDs.
 */
package com.novell.application.securerconsolej;

import java.awt.BorderLayout;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.Rectangle;
import java.awt.TextField;
import java.awt.Toolkit;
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
import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.UIManager;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

/// <summary>
/// A Java based class to manage a console connection to a NetWare server.
/// </summary>

public class RConsoleJ
    implements Runnable,
               java.awt.event.MouseMotionListener,
               java.awt.event.ActionListener,
               java.awt.event.ItemListener,
               java.awt.event.WindowListener,
               ScreenListChangeListener,
               AltFnKeyListener,
               java.awt.event.KeyListener
{
    public static  String serverVersion;
    public static  int serverMajorVersion = 1;
    public static  int serverMinorVersion = 0;    
    
      private  ResourceBundle resources=null;

    /**
     * When true, closing the standalone window disposes it without calling System.exit. It is
     * static, so the three-argument rconsoleJAsApplication sets it for every instance.
     */
    public static boolean keepJavaOnExit = false;

    /**
     * Set true at the end of a constructor run that accepted all arguments, and by
     * rconsoleJAsApplication; set false in applet mode. It gates System.exit, the frame title, the
     * Exit button and the server-list buttons.
     */
    private boolean standAlone = false;
    private JFrame appRootFrame;
    private JApplet appletRoot;
    /**
     * Collects command-line values under the same names as the applet parameters listed in
     * getParameterInfo.
     */
    private RConsoleJContext appletStub;
    /**
     * Set by the -proxy switch. initControls copies it into proxySpecified, and makeRow1 uses it
     * to pick the initial connection and secure combo entries.
     */
    private boolean proxy = false;

    /**
     * Reads the arguments by position: the agent address, then a switch or an agent port, then
     * either a switch or an IPX address followed by an SPX port, then -proxy. After -proxy come
     * the proxy address, an optional proxy port and a -spx or -tcp switch. Any bad argument prints
     * a message and returns early with standAlone still false, so main opens no frame.
     */
    public RConsoleJ(String[] args) throws MissingResourceException
    {
        try
        {
            // A failure to set the system look and feel is ignored, and Swing keeps its default
            // look.
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        }
        catch(Exception f)
        {
        }
        // Messages here come from a local bundle, because the resources field is filled later by
        // init.
        ResourceBundle bundle = findResources();
        appletStub = new RConsoleJContext();
 
        System.out.println(RConsoleJVersion.getCopyrightString() + '\n');

        // The help request returns before standAlone is set, so main prints the usage text and
        // ends.
        if ((args.length == 1) &&
            ((args[0].equals("/?") || args[0].equalsIgnoreCase("/help"))))
        {
            System.out.println(bundle.getString("usage"));
            return;
        }

        int i = 0;
        String s;
        // The first argument is the agent address. It is stored as a default and is also used at
        // the end of the constructor to build the code base URL.
        if (args.length > i)
        {
            DefaultAgentAddress = args[i++];
            appletStub.addParameter("agent_address", DefaultAgentAddress);
        }

        // The second argument is either a switch or a numeric agent port.
        if (args.length > i)
        {
            s = args[i++];
            if (s.startsWith("-"))
            {
                if (s.equalsIgnoreCase("-proxy"))
                    proxy = true;
                else if (s.equalsIgnoreCase("-sync"))
                    appletStub.addParameter("synchronized", "1");
                else
                {
                    System.err.println(bundle.getString("badSwitchMsg") + s);
                    return;
                }
            }
            else
            {

                try
                {
                    // This parse only validates the text; the value is parsed again below.
                    Integer.parseInt(s);
                }
                catch(NumberFormatException f)
                {
                    System.err.println(bundle.getString("badAportMsg") + s);
                    return;
                }
                // The port text is compared as a string, so only the exact text "2036" selects the
                // secure type (connectionType 1) and sets DefaultSecurePort. Any other number, for
                // example "2034" or "02036", sets DefaultUnSecurePort and connectionType 0.
                if (s.compareTo("2036")==0) 
                {
                	DefaultSecurePort = Integer.parseInt(s);
                	connectionType=1;
                }
                else
                {
             	   DefaultUnSecurePort = Integer.parseInt(s);
                	connectionType=0;
                }

                // The port text is passed on unchanged as the agent_port parameter.
                appletStub.addParameter("agent_port", s);
            }
        }

        // The third argument is skipped once -proxy has been seen, because the proxy address comes
        // next.
        if (!proxy && args.length > i)
        {
            s = args[i++];
            if (s.equalsIgnoreCase("-proxy"))
                proxy = true;
            else if (s.equalsIgnoreCase("-sync"))
                appletStub.addParameter("synchronized", "1");
            else
            {
                // A non-switch third argument is the IPX agent address, and the argument after it
                // is parsed as the SPX port. If no argument follows, s still holds the address
                // text, and that text is what gets parsed.
                DefaultIPXAgentAddress = s;
                if (args.length > i)
                    s = args[i++];
                try
                {
                    DefaultSPXPort = Integer.parseInt(s);
                }
                catch(NumberFormatException f)
                {
                    System.err.println(bundle.getString("badPportMsg"));
                    return;
                }
            }
        }

        // A fourth argument is accepted only as -proxy; anything else ends parsing with a message.
        if (!proxy && args.length > i)
        {
            s = args[i++];
            if (s.equalsIgnoreCase("-proxy"))
                proxy = true;
            else
            {
                System.err.println(bundle.getString("badParam") + s);
                return;
            }
        }

        if (proxy)
        {
            // -proxy must be followed by an address; otherwise parsing stops with noProxyMsg.
            if (args.length <= i)
            {
                System.err.println(bundle.getString("noProxyMsg"));
                return;
            }
            DefaultProxyAddress = args[i++];
            appletStub.addParameter("proxy_address", DefaultProxyAddress);

            // After the proxy address, either a protocol switch or a proxy port may follow, and a
            // protocol switch may also follow a port.
            if (args.length > i)
            {
                s = args[i++];
                if (s.startsWith("-"))
                {
                    if (s.equalsIgnoreCase("-spx"))
                    {
                        appletStub.addParameter("agent_protocol", "-spx");
                    }
                    else if (s.equalsIgnoreCase("-tcp"))
                    {
                        appletStub.addParameter("agent_protocol", "-tcp");
                    }
                    else
                    {
                        System.err.println(bundle.getString("badProtMsg") + s);
                        return;
                    }
                }
                else
                {
                    try
                    {
                        Integer.parseInt(s);
                    }
                    catch(NumberFormatException f)
                    {
                        System.err.println(bundle.getString("badPportMsg") + s);
                        return;
                    }
                    appletStub.addParameter("proxy_port", s);

                    if (args.length > i)
                    {
                        s = args[i++];
                        if (s.equalsIgnoreCase("-spx"))
                        {
                            appletStub.addParameter("agent_protocol", "-spx");
                        }
                        else if (s.equalsIgnoreCase("-tcp"))
                        {
                            appletStub.addParameter("agent_protocol", "-tcp");
                        }
                        else
                        {
                            System.err.println(bundle.getString("badParam") + s);
                            return;
                        }
                    }
                } 
            }
        }

        // The code base is an http URL whose host is the agent address and whose file part is
        // empty; a malformed URL is ignored.
        if (DefaultAgentAddress != null)
            try
            {
                appletStub.setCodeBase(new URL("http", DefaultAgentAddress, ""));
            }
            catch(MalformedURLException f)
            { }
        // This point is reached only when every argument was accepted, which is what allows main
        // to open the frame.
        standAlone = true;
    }

    /**
     * Starts the client as an application in a frame of its own; the arguments are those of the
     * "usage" text (agent address, port, switches).
     */
    public static void main(String[] args) {
        // standAlone is still false when the constructor returned early for help or a bad
        // argument, so in that case no frame is created and the program ends.
        RConsoleJ rconsole = new RConsoleJ(args);
        if (rconsole.standAlone)
            rconsole.rconsoleJAsApplication(new JFrame());
    }

    private static ResourceBundle findResources()
    {
        // The default RConsoleJResources instance is returned if no bundle is found for the
        // default locale.
        ResourceBundle rb = new RConsoleJResources();
        // First attempt to get RConsoleJResources_<current_locale> Class.
        try {
        	rb = ResourceBundle.getBundle("com.novell.application.securerconsolej.RConsoleJResources",
        			Locale.getDefault());
        } catch(MissingResourceException e) {
            }
        
        return rb;
    }

        // Handle the case when we run as an Applet
    public void rconsoleJAsApplet(JApplet rootApplet) {
        standAlone = false;
        appletRoot = rootApplet;
        // The stub must be set before init, because getParams reads the applet parameters and an
        // applet obtains its parameters through its stub.
        appletRoot.setStub(appletStub);
        appletStub.setActive(true);
        init();
    }

        // Handle the case when we run as an Application within a JFrame
    public void rconsoleJAsApplication(JFrame rootFrame) {
        // The steps run in a fixed order: createFrame sets up the frame and gui, init builds the
        // controls they need, and start lays out the options page.
        standAlone = true;
        appRootFrame = rootFrame;
        createFrame();
        init();
        start();
    }

    /**
    *Handle the case where we run as an Application within a JFRame with the Java exit on exit flag set
     *
     */
    public void rconsoleJAsApplication(JFrame rootFrame, boolean exitParm) {

		// keepJavaOnExit is static, so this flag also applies to any other instance.
		keepJavaOnExit = exitParm;
	
        rconsoleJAsApplication(rootFrame);
    }


    public void createFrame() {
        // gui is created here so the frame icon can be loaded; initControls reuses this instance
        // when it is not null.
        gui = new InvGifs();
        appRootFrame.setTitle("Novell RConsoleJ");
        appRootFrame.addWindowListener(this);
        appRootFrame.setResizable(false);
        appRootFrame.setIconImage(gui.getImage("RConj.gif"));
        appRootFrame.setLocation(10,10);
        appRootFrame.pack(); 
        appRootFrame.setVisible(true);
        appRootFrame.repaint();
    }
                
    public void windowActivated(WindowEvent e) {
    // Focus goes to the address field each time the window is activated.
    if( agentAddressEdit != null ) agentAddressEdit.requestFocus();
        
    // Copy bindery server address to remote server address for remote connections
    if( ProxyAddress != null )  {
        // ProxyAddress and RemoteServerType are public and are only read here. A proxy-type entry
        // is copied into the proxy address field, and any other type is copied into the agent
        // address field.
        if( RemoteServerType == PROXY_SERVER_TYPE ) {
            if( proxyAddressEdit != null ) {
                proxyAddressEdit.setText(ProxyAddress);
            }
        }
        else {
            if( agentAddressEdit != null ) {
                agentAddressEdit.setText(ProxyAddress);
            }
        }
    }
    }
     
    public void windowClosed(WindowEvent e) { }
    
    public void windowClosing(WindowEvent e) {
        // stop disconnects the client before the window is disposed.
        stop();
        destroy();
        e.getWindow().dispose();
        // The process exits only in standalone mode and only when keepJavaOnExit is false; an
        // embedding caller that set the flag keeps its JVM running.
        if (standAlone && !RConsoleJ.keepJavaOnExit)
            System.exit(0);
    }

    public void windowDeactivated(WindowEvent e) { }

    public void windowDeiconified(WindowEvent e) { }

    public void windowIconified(WindowEvent e) { }

    public void windowOpened(WindowEvent e) { if( agentAddressEdit != null ) agentAddressEdit.requestFocus(); }

    /**
     * Returns information about Java applet.
     */
    public String getAppletInfo () {
	    return RConsoleJVersion.getCopyrightString();
	}

    /**
     * Returns a list of the custom tags that are supported by this Applet. The Strings in an entry are: <br>
     * Name of the parameter to enter in TAG, Type of parameter, Description.
     */ 
    public String[][] getParameterInfo() {
        String[][] info = {
            {"agent_address",   "String",   "Agent address (of the managed server)"},
            {"agent_port",      "int",      "Agent port number (default 2034 on TCP, 16800 on SPX)"},
            {"synchronized",    "int",      "Use 1 to synchronize with server's active screen, default=0"},
            {"proxy_address",   "String",   "Proxy address"},
            {"proxy_port",      "int",      "Proxy port number (default 2035)"},
            {"agent_protocol",  "String",   "Force proxy to agent protocol: -spx or -tcp"}
        };
        return info;
    }

    /**
     * The socket address. This is the IP address or DNS name 
     * of the remote (managed) server the applet is supposed to connect to.
     * <p>
     * If the proxy part is present, this will not be the server you connect directly but a
     * server that forwards the connect to the remote server (the one you want to manage).
     */
    private String agentAddress = "";
    /** Sets the IP-address of the managed remote server. */
    private void setAgentAddress(String s) {
        // A null value becomes the empty string, which connect treats as a missing address
        // (noAgentMsg).
        agentAddress = "";
        if (s != null) agentAddress = s;
    }

    /* Default ports and addresses, partly taken from the command line. */ 

    public int DefaultUnSecurePort = 2034;
    /**
     * These defaults apply when the command line gives no port: 2036 for secure, 2034 for unsecure
     * and 16800 for SPX. setControls shows them in the port field.
     */
    public int DefaultSecurePort   = 2036;
    public int DefaultSPXPort = 16800;
    /**
     * These hold the last port parsed by setAgentPort; the Disconnect button restores the port
     * field from them.
     */
    public int iDefaultUnSecurePort;
    public int iDefaultSecurePort ;
    private String DefaultAgentAddress = null;
    private String DefaultProxyAddress = null;
    private String DefaultIPXAgentAddress = null;

    /**
     * Public and only read, by windowActivated, which copies the value into an address field
     * according to RemoteServerType.
     */
    public String ProxyAddress;
    public int RemoteServerType;

    public static final int REMOTE_SERVER_TYPE =1;
    public static final int SECURE_SERVER_TYPE =2;
    public static final int PROXY_SERVER_TYPE = 3;

        /* Sets the IP-Port of the managed remote server */
    private int agentPort;
    private void setAgentPort(String s) {
        // agentPort drops to 0 before parsing. For input "abc" the first parse throws, so
        // agentPort stays 0 and the two iDefault fields keep their previous values. For "2034" all
        // three fields become 2034.
        agentPort = 0;
        if (s != null) {
            try { agentPort = Integer.parseInt(s);
            iDefaultSecurePort = Integer.parseInt(s);
            iDefaultUnSecurePort = Integer.parseInt(s); }
            catch(NumberFormatException f) { }
        }
    }

    /**
     * Flag that indicates if all terminal sessions should get synchronized
     * together (i.e. the active screen on the remote server will be the one displayed on
     * the client side).
     */
    private boolean syncScreens = false;
    /** Sets the active synchronized session**/
    private void setSyncScreens(String s) { syncScreens = false; if (s != null) if (s.equals("1")) syncScreens = true; }

    /**
     * Flag whether the connect will be via a proxy or directly to the managed server.
     */
    private boolean proxySpecified = false;
    /** Sets the proxy option */
    private void setProxySpecified(String s) { proxySpecified = false; if (s != null) if (s.equals("1")) proxySpecified = true; }

    /**
     * Socket address of the proxy server. This is the IP address or DNS
     * name of the proxy that allows communication to servers outside a firewall.
     */
    private String proxyAddress = "";
    /** Sets the proxy address. */
    private void setProxyAddress(String s) { 
        boolean b = ((proxyAddress != null) && !proxyAddress.equals("")) ? false : true;
        proxyAddress = "";
        if (s != null) proxyAddress = s;
        if(((!proxyAddress.equals("")) && (b == true))) proxySpecified = true;
    }

    /** Port number of the proxy server. */
     private int proxyPort;
    /**Sets the proxy port. */
    private void setProxyPort(String s) {
        // A null or unparsable port becomes 2035.
        proxyPort = 2035;
        if (s != null) try { proxyPort = Integer.parseInt(s); }
        catch(NumberFormatException f) { }
    }

    /**
     * Flag containing the protocol specified on how to connect from the
     * proxy to the managed server.
     */
    private int agentProtocol;
    /**
     * agentProtocol uses these codes, with -1 meaning none chosen; ANY_OPTION has the same value
     * as PROXY but is compared only with agentProtocol.
     */
    private static final int TCP_OPTION = 0;
    private static final int SPX_OPTION = 1;
    private static final int ANY_OPTION = 2;
    /**
     * These are compared with connectionType, so SECURE (1) matches the secure type.
     */
    public static final int PROXY = 2;
    public static final int SECURE = 1;
    public static final int UNSECURE = 0;

    private void setAgentProtocol(String s) {
        // The protocol text counts only when a proxy is specified, which is why getParams calls
        // setProxyAddress first.
        agentProtocol = -1;
        if (proxySpecified && s != null) {
			if (s.equalsIgnoreCase("-tcp")) agentProtocol = TCP_OPTION;
			else if (s.equalsIgnoreCase("-spx")) agentProtocol = SPX_OPTION;
        }
	    // setDefaultAgentPort resets agentPort to match the chosen protocol or connection type.
	    setDefaultAgentPort();
    }

    private void setAgentProtocol(CheckboxGroup protocolOption) {
        // The group argument is ignored. This overload clears the protocol and then recomputes the
        // default port.
        agentProtocol = -1;
	    setDefaultAgentPort();
    }

    private void setAgentProtocol() {
        agentProtocol = -1;

        if (proxySpecified ) {
			// The protocol is read from whichever radio button is selected; with no proxy it stays
			// -1.
			if (tcpProtocolOption.isSelected()) agentProtocol = TCP_OPTION;
			else if (spxProtocolOption.isSelected()) agentProtocol = SPX_OPTION;
			else if (anyProtocolOption.isSelected()) agentProtocol = ANY_OPTION;
        }
		setDefaultAgentPort();
    }

    /**
     * Needs the radio buttons from makeRow4, so it works only after initControls. init calls
     * initControls before getParams for that reason.
     */
    private void setDefaultAgentPort() 
    {
        // All three buttons are cleared first so that only the one matching agentProtocol is set
        // again below.
        tcpProtocolOption.setSelected(false);
        spxProtocolOption.setSelected(false);
        anyProtocolOption.setSelected(false);

        if (proxySpecified) 
		{
		    // With a proxy, each protocol has a fixed port: TCP 2034, SPX 16800 and any-protocol
		    // 0. All three force the unsecure connection type.
		    if (agentProtocol==TCP_OPTION) 
            {
				tcpProtocolOption.setSelected(true); 
				agentPort = 2034;
				connectionType=0;
            }
			else if (agentProtocol==SPX_OPTION) 
            {
				spxProtocolOption.setSelected(true); 
                agentPort = 16800;
				connectionType=0;
            }
			else if (agentProtocol==ANY_OPTION) 
            {
				anyProtocolOption.setSelected(true); 
				agentPort = 0;
				connectionType=0;
            }
		}
        else
        { 
            // Without a proxy, the port follows the connection type: 0 gives DefaultUnSecurePort
            // and 1 gives DefaultSecurePort.
            try 
               {if (connectionType == 0) agentPort = this.DefaultUnSecurePort;
            else if (connectionType==1) agentPort = this.DefaultSecurePort;}
            catch(NumberFormatException f)
               {System.out.println("Number Format Error"); }
        }
    }
   
    /**
     * 1 means secure and 0 means unsecure. run uses the proxy only when the type is 0, so a secure
     * session always connects directly.
     */
    private int connectionType=1;
    
    private void setSecureOption(JComboBox connOpts) 
    {
        // When palomar is set the secure option is hidden and the type is always unsecure.
        // Otherwise combo index 1 (unsecure) gives 0 and index 0 (secure) gives 1.
        if ( palomar )  connectionType=0;
        else if (connOpts.getSelectedIndex() == 1) connectionType=0;
        else connectionType=1;
    }


    /**
     * Runs only in applet mode. setProxyAddress must run before setAgentProtocol, because that
     * call honours the protocol only once proxySpecified is set.
     */
    private void getParams() 
    {
        if (appletRoot!=null) 
        {   
        setAgentAddress(appletRoot.getParameter("agent_address"));
        setAgentPort(appletRoot.getParameter("agent_port"));
        setSyncScreens(appletRoot.getParameter("synchronized"));
        setProxyAddress(appletRoot.getParameter("proxy_address"));
        setProxyPort(appletRoot.getParameter("proxy_port"));
        setAgentProtocol(appletRoot.getParameter("agent_protocol"));
        }
    }

    private void readParams() 
    {
        // Returns on the console page, where the options fields are not shown.
        if (stage != OPTIONS) return;
        setAgentAddress(agentAddressEdit.getText());
        // The order matters. setAgentProtocol first sets agentPort to the protocol or type
        // default, and setAgentPort then replaces it with the typed port. Typed text "abc"
        // therefore leaves agentPort at 0.
        setSecureOption(secureField);
        setAgentProtocol();
        setAgentPort(agentPortEdit.getText());
	    // The proxy fields are read only when a proxy is in use, so a stale proxy address is not
	    // picked up for a direct connection.
	    if (proxySpecified)
        {
            setProxyAddress(proxyAddressEdit.getText());
            setProxyPort(proxyPortEdit.getText());
        }

    }

    private RConsoleJClient client = null;

    /**
     * Initializes the RConsoleJ Applet.
     */
    public void init() {
        /* Lets get our resources...if this fails it'll be a MissingResourceException
           which is a RuntimeException and doesn't need to be declared in the throws clause. */
        if (resources == null)        
            resources=findResources();     
        // In applet mode there is no frame, so the applet takes the background and the listener.
        Container root = appRootFrame != null ? appRootFrame : appletRoot;
        // Standalone mode uses the frame and applet mode uses the applet, so the background colour
        // and mouse motion listener land on whichever is present.
        root.setBackground(Color.lightGray);
        root.addMouseMotionListener(this);

        // A missing resource key stops control creation partway through, and the exception is
        // swallowed here.
        try { initControls(); } catch (MissingResourceException mre) { }
            
        client = new RConsoleJClient();
        // The client reports screen list changes back to screenListChange.
        client.addScreenListChangeListener(this);
            

        // Get the parameters
        if (!standAlone)
        getParams();
    }

    /** Shows the options page and focuses the first field still to be filled in. */
    public void start() {
    
    // Lays out the options page with the current proxy choice, then moves focus to the first field
    // still empty.
    layoutOptionsPage(proxySpecified);     //puts applet in options page
    
    if ((agentAddress==null) || (agentAddress.equals("")))
        agentAddressEdit.requestFocus();
   else 
        passwordEdit.requestFocus();
   
    }

    /** Shuts down any current connection to an Agent */
    public void stop() {
    // Closing the client ends any session; the frame title is reset as well.
    disconnect();
    }

    /** Destroy is for the Applet ancestry */
    public void destroy() {
    }



    private Thread connectThread = null;
    private String serverName;
    private int iInvalidPassCount;
    private RConsoleJScreen screen;

    private void connect() 
    {  
        // The status text and error field are cleared before each attempt so that old errors do
        // not stay on screen.
        showStatus("");
        errorLabel.setText("");
        errorLabel.setToolTipText((String)null);

        try
        {
            errorLabel.setForeground(Color.black);
            errorLabel.setText(resources.getString("constatus"));
        }
        catch(MissingResourceException mre)
         {}

        // While a connect thread is running, a second click only refreshes the status text and
        // starts no new thread.
        if (connectThread != null) return;
        connectThread = new Thread(this,"RConsoleJ");
        // A daemon thread does not keep the JVM alive if the window closes during a connect.
        connectThread.setDaemon(true);
        connectThread.start();
    }

    public void run() 
    {
        boolean connected;
              
        // The proxy route is taken only for an unsecure connection (type 0) with a proxy
        // specified; every other case connects directly.
        if( proxySpecified && (connectionType == 0)) 
        {
            connected = connectViaProxy();
        }
        else 
        {
            connected = connectDirectly();
        }

        if( connected ) 
        {
            errorLabel.setText("");
            errorLabel.setToolTipText((String)null);
            // The server name comes from the client after connecting and is shown in the frame
            // title.
            serverName = client.getServerName();

            if (standAlone && appRootFrame != null)
                appRootFrame.setTitle("Novell RConsoleJ: " + serverName);
            authorize();
        }
        // Cleared whether or not the connect worked, so connect can start a fresh thread next
        // time.
        connectThread = null;

    }

    private void disconnect() 
    {
        // Resets the title that run set to include the server name.
        if (standAlone && appRootFrame != null)
            appRootFrame.setTitle("Novell RConsoleJ");
        if (client != null)
            client.close();
    }

    /**
     * Connects in two steps: first to the proxy, then asks the proxy to reach the agent. Each
     * failure reports an error, moves focus to the field to correct and returns false.
     */
    private boolean connectViaProxy() 
    {
        boolean result;
        // messageArgs holds the address and port used to fill the error message placeholders; it
        // is reused for the agent step below.
        Object[] messageArgs = new Object[2];
        messageArgs[0] = proxyAddress;
        messageArgs[1] = String.valueOf(proxyPort);
        
        if( proxyAddress.equals(""))
        {
            error("noProxyMsg");
            proxyAddressEdit.requestFocus();
            return false;
        }

        // First contact proxy
        try 
        {
            InetAddress ia = InetAddress.getByName(proxyAddress);
            // For the proxy step, true means the proxy accepted the connection; false is reported
            // as badProxyMsg.
            result = client.connect(ia, proxyPort);
        } 
        catch (UnknownHostException eh) 
        {
            error("noHostMsg", messageArgs);
            proxyAddressEdit.selectAll(); proxyAddressEdit.requestFocus();
            setHelpContext(HelpViewer.helpNoHostMsg);
            return false;
        } 
        catch(IOException ei) 
        {
            error("noConMsg", messageArgs);  proxyAddressEdit.selectAll();
            proxyAddressEdit.requestFocus();
            setHelpContext(HelpViewer.helpNoConMsg);
            return false;
        } 
        catch(RConsoleJException eRC) 
        {
            error(eRC.toString());
            proxyAddressEdit.selectAll(); proxyAddressEdit.requestFocus();
            setHelpContext(eRC.getHelpContextKey());
            return false;
        }
        if (!result) 
        {
            error("badProxyMsg", messageArgs);
            proxyAddressEdit.selectAll(); proxyAddressEdit.requestFocus();
            setHelpContext(HelpViewer.helpBadProxyMsg);
            return false;
        }

        // Second request connection to remote server from proxy
        messageArgs[0] = agentAddress;
        messageArgs[1] = String.valueOf(agentPort);

        if( agentAddress.equals(""))
        {
            error("noAgentMsg");
            agentAddressEdit.requestFocus();
            return false;
        }

        try 
        {
            // The protocol is TCP_OPTION, SPX_OPTION, ANY_OPTION, or -1 when none was chosen.
            client.connectToAgent(agentProtocol, agentAddress, agentPort);
        } 
        catch(IOException ei) 
        {
            error("noConMsg", messageArgs);
            agentAddressEdit.selectAll(); agentAddressEdit.requestFocus();
            setHelpContext(HelpViewer.helpNoConMsg);
            return false;
        } 
        catch(RConsoleJException eRC) 
        {
            error(eRC.toString());
            agentAddressEdit.selectAll(); agentAddressEdit.requestFocus();
            setHelpContext(eRC.getHelpContextKey());
            return false;
        }
        return true;
    }

    /**
     * Connects to the agent with a secure or plain connect call, chosen by connectionType. A true
     * result from either call is reported with isProxyMsg and treated as a failure; false means a
     * direct session was opened.
     */
    private boolean connectDirectly() {
        Object[] messageArgs = new Object[2];
        messageArgs[0] = agentAddress;
        messageArgs[1] = String.valueOf(agentPort);
        
        if( agentAddress.equals(""))
        {
            error("noAgentMsg");
            agentAddressEdit.requestFocus();
            return false;
        }
        
        try 
        {
            if (connectionType==1)
            {
          	   System.out.println("Secure Connection "+agentAddress+":"+agentPort);
		       // The host name is resolved here, so an unknown host ends in the
		       // UnknownHostException branch.
		       if(client.secureconnect(InetAddress.getByName(agentAddress), agentPort))
               {
        	      error("isProxyMsg", messageArgs);
                  agentAddressEdit.selectAll(); agentAddressEdit.requestFocus();
                  setHelpContext(HelpViewer.helpIsProxyMsg);
                  return false;
               }
        	}

        	else if (connectionType==0)  
        	{
        	  System.out.println("Unsecure IP Connection "+agentAddress+":"+agentPort);
       	      if(client.connect(InetAddress.getByName(agentAddress), agentPort)) 
              {
                   error("isProxyMsg", messageArgs);
                   agentAddressEdit.selectAll(); agentAddressEdit.requestFocus();
                   setHelpContext(HelpViewer.helpIsProxyMsg);
                   return false;
              }
        	}
         } 
        catch (UnknownHostException eh) 
        {
            error("noHostMsg", messageArgs);
            agentAddressEdit.selectAll(); agentAddressEdit.requestFocus();
            setHelpContext(HelpViewer.helpNoHostMsg);
            return false;
        } 
        catch(IOException ei) 
        {
            error("noConMsg", messageArgs);
            agentAddressEdit.selectAll(); agentAddressEdit.requestFocus();
            setHelpContext(HelpViewer.helpNoConMsg);
            return false;
        } 
        catch(RConsoleJException eRC) {
            error(eRC.toString());
            agentAddressEdit.selectAll(); agentAddressEdit.requestFocus();
            setHelpContext(eRC.getHelpContextKey());
            return false;
        }

       return true;
    }

    /**
     * Helpers for the invalid-password counter that authorize checks.
     */
    public void setPassCount(int iCount)
    {this.iInvalidPassCount=iCount;}
    
    public int getPassCount()
    {return this.iInvalidPassCount; }
    
    public int IncrePassCount()
    {return ++this.iInvalidPassCount;}
        
    public int DecrePassCount()
    {return --this.iInvalidPassCount;}

    private void authorize() 
    {
        try 
        {
            // At three or more counted failures the login is refused and the whole process exits.
            if (getPassCount()>=3)
            {
                error("unauthorizeLogin");
                System.exit(0);
            }
        
            // The password is sent as a String built from the field's characters. On success the
            // screen is created, the console page is laid out and the first listed screen is
            // shown.
            if (client.authorize(new String(passwordEdit.getPassword()))) 
            {
                initScreen();
                layoutConsolePage();
                // findID(0) gives the ID of the first entry in the screen list.
                setScreenID(findID(0));
                if (screenChoice.getItemCount() > 0)
                    screenChoice.setSelectedIndex(0);
                screen.requestFocus();
            } 
            else 
            {
                error("deniedMsg");
                // On a denied password the options page stays up, with the password selected for
                // retyping.
                passwordEdit.selectAll(); passwordEdit.requestFocus();
            }
        } 
        catch(java.io.IOException e) 
        {
            error("downMsg");
            setHelpContext(HelpViewer.helpDownMsg);
        } 
        catch(RConsoleJException eRC) {
            error(eRC.toString());
            setHelpContext(eRC.getHelpContextKey());
        }
    }

    private void initScreen()
        throws IOException, RConsoleJException {
        // Font data is read from the client before the screen is created.
        RConsoleJFont.getInputStream(client);
        screen = client.createScreen();
        // Alt+Fn keys typed on the screen come back to altFnKey.
        screen.addAltFnKeyListener(this);
    }

    /**
     * The last status text. mouseMoved repeats it in the applet status bar, and error reads it
     * back to fill the error field.
     */
    private String statusMsg = "";
    private String helpContext;
    private JButton exitButton;
    private JButton helpButton;
    private JButton InitialHelpButton;
    private JTextField errorLabel;

    private JLabel agentAddressLabel;
    private JTextField agentAddressEdit;
    private JLabel passwordLabel;
    private JPasswordField passwordEdit;
    private JButton rserversButton;
    private JButton pserversButton;
    private JButton connectButton;
    private JButton IntialHelpButton;

    private JLabel agentPortLabel;
    private JTextField agentPortEdit;

    private JLabel proxyAddressLabel;
    private JTextField proxyAddressEdit;
    private JLabel proxyPortLabel;
    private JTextField proxyPortEdit;

    private JLabel agentProtocolLabel;
    private ButtonGroup agentProtocolGroup;
    private JRadioButton tcpProtocolOption;
    private JRadioButton spxProtocolOption;
    private JRadioButton anyProtocolOption;
    
    private JLabel screensLabel;
    private JComboBox screenChoice;
    private JButton prevButton;
    private JButton nextButton;
    private JToggleButton syncToggle;
    private JButton activateButton;
    private JButton disconnectButton;
    private JToggleButton keyboard;
    private JPanel panel1;
    private JPanel panel2;
    private JPanel panel3;
    private JPanel panel4;
    private JPanel panel5;
    private JPanel statusPanel;
    private JPanel mainPanel; 
    private JPanel consolePanel;
    JComboBox connectionField; 
    JComboBox secureField ; 
    JComboBox ndsField ;


    public  void showStatus(String s) 
    { 
        statusMsg = s;
        // Only an applet has a status bar; in standalone mode the message is kept in statusMsg.
        if (appletRoot!=null) appletRoot.showStatus(statusMsg);
    }
    
     /**
      * Shows the "error" prefix followed by the text stored under key. When the lookup fails, the
      * key itself is shown, which is how exception texts passed as keys reach the user. Every call
      * ends the session.
      */
     private void error(String key) 
    {
        try
           {
           showStatus(resources.getString("error") + resources.getString(key));
        }
        catch(MissingResourceException mre)    
           {showStatus(key); }
        errorLabel.setForeground(Color.red);
        errorLabel.setText(statusMsg);
        errorLabel.setToolTipText(statusMsg);
        System.err.println(statusMsg);
        disconnect();
    }
    /**
     * Fills the MessageFormat placeholders, for example {0} and {1}, with the address and port. If
     * a key is missing, nothing is shown, but the session is still ended.
     */
    private void error(String key, Object[] messageArgs) 
    {
        try
           {
            MessageFormat message = new MessageFormat(resources.getString(key));
            showStatus(resources.getString("error") + message.format(messageArgs));
            errorLabel.setForeground(Color.red);
            errorLabel.setText(statusMsg);
            errorLabel.setToolTipText(statusMsg);
            System.err.println(statusMsg );
        }
        catch(MissingResourceException mre)
           {}
        disconnect();
        return;
    }

    private void setDefaultHelpContext()
        throws MissingResourceException {
        // The help topic depends on the page: the options page, the console page, or a general
        // default.
        switch (stage) {
            case OPTIONS:
                helpContext = HelpViewer.helpStandard;
                break;
            case CONSOLE:
                helpContext = HelpViewer.helpConsole;
                break;
            default:
                helpContext = HelpViewer.helpDefault;
                break;
        }
    }

    public void setHelpContext(String helpContextKey) {
        // A null key clears the context, so helpViewer falls back to the default for the page.
        helpContext = null;
        if (helpContextKey != null)
            helpContext = helpContextKey;
    }

    public void helpViewer() 
    {
        try 
        {
        // On the console page the screen supplies its own help key, which overrides the stored
        // one.
        if (stage == CONSOLE && screen != null)
            setHelpContext( screen.getHelpContextKey());

        if (helpContext == null)
            setDefaultHelpContext();

        String helpContainer = new String();
              
        // A missing resource while opening help is swallowed below, so the Help button then does
        // nothing.
        HelpViewer.showHelp(helpContext, this);
        } catch(MissingResourceException mre) {}
    }
    
    boolean ndsAuth=false;
    InvGifs gui=null;  
    /**
     * When palomar is true, the secure combo is hidden, the connection type is forced to unsecure,
     * the agent address field is read-only and the remote server list button is disabled.
     */
    boolean palomar=false;
    /**
     * Filled by getMaxwidth and used by the row builders to measure label widths.
     */
    FontMetrics fm;
    Font font;
    int maxWidth;

    /**
     * Pixel insets and button sizes, and column counts for the text fields, shared by the row
     * builders.
     */
    final int RIGHTWIDTH = 10;
    final int LEFT = 15;
    final int RIGHT=10;
    final int FIELDLEN = 21;
    final int AGENTLEN = 18;
    final int BTNHGT=25;
    final int BTNWIDTH = 23;
    final int DOWN=5;
    /**
     * Returns the largest value, or 0 for an empty array.
     */
    private int getMax(int[]b) 
    {
        int max =0;
        for(int i=0; i<b.length; ++i) {
            if (i==0) max = b[i];
            else {
                max = (max > b[i]) ? max : b[i];
            }
        }
        return max;
    }

    private void makeRow1(boolean proxySpecified) {
        String connOpts = resources.getString("connOpt");
        TitledBorder b1 = new TitledBorder(null, connOpts, TitledBorder.LEFT,
        							TitledBorder.TOP);
        panel1= new JPanel();
        panel1.setLayout(new FlowLayout());
        panel1.setBorder(b1);
        String direct=resources.getString("direct");
        String proxy = resources.getString("proxy");
        // Entry 0 is the direct connection and entry 1 is the proxy; itemStateChanged tells them
        // apart by their localized text.
        connectionField=new JComboBox();
        connectionField.addItem(direct);
        connectionField.addItem(proxy);
        connectionField.setLightWeightPopupEnabled(false);
        connectionField.getAccessibleContext().setAccessibleDescription(resources.getString("connectionProtocols"));
        // Without -proxy on the command line, the connection combo starts disabled on the direct
        // entry.
        if (!RConsoleJ.this.proxy) connectionField.setEnabled(false);
        if (RConsoleJ.this.proxy)
             connectionField.setSelectedIndex(1);
        else connectionField.setSelectedIndex(0);

      String secure= resources.getString("secure");
      String unsecure = resources.getString("unsecure");
      // Entry 0 is secure and entry 1 is unsecure, matching setSecureOption.
      secureField = new JComboBox(); 
      secureField.addItem(secure);
      secureField.addItem(unsecure);
      secureField.setLightWeightPopupEnabled(false);
      secureField.getAccessibleContext().setAccessibleDescription(resources.getString("connectionMethods"));
      
      panel1.add(secureField);
      panel1.add(connectionField);
        if ( palomar )
            secureField.setVisible(false);
        else if (RConsoleJ.this.proxy ) 
            secureField.setSelectedIndex(1);
        else secureField.setSelectedIndex(0);

        panel1.setVisible(proxySpecified);
        // The item listeners are added after the initial selections, so those selections do not
        // run itemStateChanged.
        connectionField.addItemListener(this);
        secureField.addItemListener(this);
    }

    /**
     * Builds a user-name, context and password panel into panel2; its text fields are locals, so
     * their contents are not kept in any field of the class.
     */
    public void makeRow2(boolean proxySpecified) {
        panel2=new JPanel();
        EmptyBorder compound1 = new EmptyBorder(DOWN, DOWN, DOWN, DOWN);
        TitledBorder b1 = new TitledBorder(null, "NDS User", TitledBorder.LEFT, TitledBorder.TOP);
        CompoundBorder b = new CompoundBorder(compound1, b1);
        panel2.setBorder(b1);
        GridBagLayout gb2 = new GridBagLayout();
        GridBagConstraints gbc2=new GridBagConstraints();
        panel2.setLayout(gb2);
        gbc2.gridwidth=2;
        gbc2.anchor=GridBagConstraints.WEST;
        gbc2.insets=new Insets(0, LEFT, DOWN, 0);
        JLabel user=new JLabel("User Name");
        gb2.setConstraints(user, gbc2);
        panel2.add(user);
        gbc2.gridwidth=GridBagConstraints.REMAINDER;
        gbc2.insets=new Insets(0, LEFT+RIGHT, DOWN, RIGHT*2);
        JTextField nameOfUser=new JTextField(FIELDLEN);
        nameOfUser.setEditable(true);
        gb2.setConstraints(nameOfUser, gbc2);
        panel2.add(nameOfUser);
        gbc2.gridwidth=2;
        gbc2.anchor=GridBagConstraints.WEST;
        gbc2.insets=new Insets(0, LEFT, DOWN, 0);
        JLabel context=new JLabel("Context");
        gb2.setConstraints(context, gbc2);
        panel2.add(context);
        gbc2.gridwidth=GridBagConstraints.REMAINDER;
        gbc2.insets=new Insets(0, LEFT+RIGHT, DOWN, 0);
        JTextField ctx=new JTextField(FIELDLEN);
        gb2.setConstraints(ctx, gbc2);
        panel2.add(ctx);
        gbc2.gridwidth=2;
        gbc2.anchor=GridBagConstraints.WEST;
        gbc2.insets=new Insets(0, LEFT, DOWN, 0);
        JLabel password=new JLabel("Password");
        gb2.setConstraints(password, gbc2);
        panel2.add(password);
        gbc2.gridwidth=GridBagConstraints.REMAINDER;
        gbc2.insets=new Insets(0, LEFT+RIGHT, DOWN, 0);
        JPasswordField passwordBox=new JPasswordField(FIELDLEN);
        gb2.setConstraints(passwordBox, gbc2);
    panel2.add(passwordBox);
    panel2.setVisible(proxySpecified);
    }
    
    
    public void makeRow3(boolean proxySpecified) {
        String rserv = resources.getString("rserverHdr");
        panel3 = new JPanel();
        EmptyBorder compound1 = new EmptyBorder(DOWN, DOWN, DOWN, DOWN);
        TitledBorder b1 = new TitledBorder(null, rserv, TitledBorder.LEFT, TitledBorder.TOP);
        CompoundBorder b = new CompoundBorder(compound1, b1);
        panel3.setBorder(b1);

        // Each label's right inset is maxWidth minus its own width, so every label plus its inset
        // takes the same width and the fields line up. For a maxWidth of 60 and a label 40 wide,
        // the inset is 20 plus RIGHTWIDTH, which is 30.
        int w1 = fm.stringWidth(resources.getString("ipaddr"));
        int w2 = fm.stringWidth(resources.getString("passwd"));
        int w3 = fm.stringWidth(resources.getString("port"));

        GridBagLayout gb3 = new GridBagLayout();
        GridBagConstraints gbc3 = new GridBagConstraints();
        panel3.setLayout(gb3);
        
        gbc3.gridwidth = 3;
        gbc3.anchor = GridBagConstraints.WEST;
        int alloc = maxWidth - w1;
        gbc3.insets = new Insets(0, LEFT, DOWN, alloc + RIGHTWIDTH);
        agentAddressLabel = new JLabel(resources.getString("ipaddr"));
        gb3.setConstraints(agentAddressLabel, gbc3);
        panel3.add(agentAddressLabel);

        gbc3.insets = new Insets(0, 0, DOWN, 0);
        agentAddressEdit = new JTextField(AGENTLEN);
        agentAddressEdit.getAccessibleContext().setAccessibleDescription(resources.getString("serverAddress"));
        gb3.setConstraints(agentAddressEdit, gbc3);
        panel3.add(agentAddressEdit);
        agentAddressEdit.addKeyListener(this);

        if (palomar)  agentAddressEdit.setEditable(false);

        gbc3.gridwidth = GridBagConstraints.REMAINDER;
        gbc3.insets = new Insets(0, 7, DOWN, RIGHTWIDTH);
        rserversButton = new JButton(gui.getIcon("RServer.gif"));
        rserversButton.setToolTipText(resources.getString("rservers"));
        rserversButton.addActionListener(this);
        rserversButton.setPreferredSize(new Dimension(BTNHGT, BTNWIDTH));
        // The server list needs a standalone frame for its dialog, and it is also disabled when
        // palomar is set.
        if (standAlone && appRootFrame != null && !palomar) 
        {
          rserversButton.setEnabled(true);
        }
        else
           rserversButton.setEnabled(false);
        
        gb3.setConstraints(rserversButton, gbc3);
        panel3.add(rserversButton);

        gbc3.gridwidth = 2;
        gbc3.anchor = GridBagConstraints.WEST;
        alloc = maxWidth - w2;
        gbc3.insets = new Insets(0, LEFT, DOWN, alloc + RIGHTWIDTH);
        passwordLabel = new JLabel(resources.getString("passwd"));
        gb3.setConstraints(passwordLabel, gbc3);
        panel3.add(passwordLabel);

        gbc3.insets = new Insets(0, 0, DOWN, RIGHTWIDTH);
        gbc3.gridwidth = GridBagConstraints.REMAINDER;
        passwordEdit=new JPasswordField();
        passwordEdit.getAccessibleContext().setAccessibleDescription(resources.getString("agentPassword"));
        // Uses the label font captured by getMaxwidth.
        passwordEdit.setFont(font);
        passwordEdit.setColumns(FIELDLEN);
        passwordEdit.addKeyListener(this);
        gb3.setConstraints(passwordEdit, gbc3);
        panel3.add(passwordEdit);
        
        gbc3.gridwidth = 2;
        gbc3.anchor = GridBagConstraints.WEST;
        alloc = maxWidth - w3;
        gbc3.insets = new Insets(0, LEFT, DOWN, alloc + RIGHTWIDTH);
        agentPortLabel = new JLabel(resources.getString("port"));
        gb3.setConstraints(agentPortLabel, gbc3);
        panel3.add(agentPortLabel);

        gbc3.gridwidth = GridBagConstraints.REMAINDER;
        gbc3.insets = new Insets(0, 0, DOWN, RIGHTWIDTH);
        agentPortEdit = new JTextField(FIELDLEN);
        agentPortEdit.getAccessibleContext().setAccessibleDescription(resources.getString("portNumber"));
        agentPortEdit.addKeyListener(this);
        gb3.setConstraints(agentPortEdit, gbc3);
        panel3.add(agentPortEdit);

        panel3.setVisible(proxySpecified);
    }

    public void makeRow4(boolean proxySpecified){
        String prsvr = resources.getString("prxysvrHdr");
        panel4 = new JPanel();
        EmptyBorder compound1 = new EmptyBorder(DOWN, DOWN, DOWN, DOWN);
        TitledBorder b1 = new TitledBorder(null, prsvr, TitledBorder.LEFT, TitledBorder.TOP);
        CompoundBorder b = new CompoundBorder(compound1, b1);
        panel4.setBorder(b1);

        // Same alignment scheme as makeRow3, measured for the proxy labels.
        int w1 = fm.stringWidth(resources.getString("ipaddr"));
        int w2 = fm.stringWidth(resources.getString("port"));
        int w3 = fm.stringWidth(resources.getString("aprot"));

        GridBagLayout gb4 = new GridBagLayout();
        GridBagConstraints gbc4 = new GridBagConstraints();
        panel4.setLayout(gb4);
        
        gbc4.gridwidth = 3;
        gbc4.anchor = GridBagConstraints.WEST;
        int alloc = maxWidth - w1;
        gbc4.insets = new Insets(0, LEFT, DOWN, alloc + RIGHTWIDTH);
        JLabel addressLabel = new JLabel(resources.getString("ipaddr"));
        gb4.setConstraints(addressLabel, gbc4);
        panel4.add(addressLabel);

        gbc4.insets = new Insets(0, 0, DOWN, 0);
        proxyAddressEdit = new JTextField(AGENTLEN);
        proxyAddressEdit.setEditable(true);
        // Enter in these fields is caught by keyPressed, which starts a connect.
        proxyAddressEdit.addActionListener(this);
        proxyAddressEdit.addKeyListener(this);
        gb4.setConstraints(proxyAddressEdit, gbc4);
        panel4.add(proxyAddressEdit);

        gbc4.gridwidth = GridBagConstraints.REMAINDER;
        gbc4.insets = new Insets(0, 7, DOWN, RIGHTWIDTH);
        pserversButton = new JButton(gui.getIcon("RServer.gif"));
        pserversButton.setToolTipText(resources.getString("proxyRemoteServers"));
        pserversButton.addActionListener(this);
        pserversButton.setPreferredSize(new Dimension(BTNHGT,BTNWIDTH));
        // The proxy server list is offered only in standalone mode, because its dialog needs the
        // frame as owner.
        if (standAlone && appRootFrame != null) pserversButton.setEnabled(true);
        else pserversButton.setEnabled(false);

        gb4.setConstraints(pserversButton, gbc4);
        panel4.add(pserversButton);

        gbc4.gridwidth = 2;
        gbc4.anchor = GridBagConstraints.WEST;
        alloc = maxWidth - w2;
        gbc4.insets = new Insets(0, LEFT, DOWN, alloc + RIGHTWIDTH);
        proxyAddressLabel = new JLabel(resources.getString("port"));
        gb4.setConstraints(proxyAddressLabel, gbc4);
        panel4.add(proxyAddressLabel);

        gbc4.gridwidth = GridBagConstraints.REMAINDER;
        gbc4.insets = new Insets(0, 0, DOWN, RIGHTWIDTH);
        proxyPortEdit = new JTextField(FIELDLEN);
        proxyPortEdit.addActionListener(this);
        proxyPortEdit.addKeyListener(this);
        gb4.setConstraints(proxyPortEdit, gbc4);
        panel4.add(proxyPortEdit);

        gbc4.gridwidth = 2;
        gbc4.anchor = GridBagConstraints.WEST;
        alloc = maxWidth - w3;
        gbc4.insets = new Insets(0, LEFT, DOWN, alloc + RIGHTWIDTH);
        agentProtocolLabel = new JLabel(resources.getString("aprot"));
        gb4.setConstraints(agentProtocolLabel, gbc4);
        panel4.add(agentProtocolLabel);


        // Each radio button sends its clicks to actionPerformed, which recomputes the protocol and
        // the default port. The ButtonGroup keeps only one of them selected.
        anyProtocolOption = new JRadioButton(resources.getString("any"));
        anyProtocolOption.addActionListener(this);
        tcpProtocolOption = new JRadioButton(resources.getString("tcp"));
        tcpProtocolOption.addActionListener(this);
        spxProtocolOption = new JRadioButton(resources.getString("spx"));
        spxProtocolOption.addActionListener(this);

        agentProtocolGroup = new ButtonGroup();
        agentProtocolGroup.add(anyProtocolOption);
        agentProtocolGroup.add(tcpProtocolOption);
        agentProtocolGroup.add(spxProtocolOption);

        FlowLayout fl = new FlowLayout(FlowLayout.LEFT, 0,0);

        JPanel checkPanel = new JPanel(fl);
        checkPanel.add(anyProtocolOption);
        checkPanel.add(tcpProtocolOption);
        checkPanel.add(spxProtocolOption);
        gbc4.gridwidth = GridBagConstraints.REMAINDER;
        gbc4.insets = new Insets(0, 0, DOWN, RIGHTWIDTH);
        gb4.setConstraints(checkPanel, gbc4);
        panel4.add(checkPanel);
        
      
        panel4.setVisible(proxySpecified);
    }

    private void makeRow5(boolean proxySpecified){
        panel5 =new JPanel();
        panel5.setLayout(new FlowLayout());
        panel5.setBorder(new EmptyBorder(0,0,0,0));
        // Every button gets the same width, at least 100 pixels.
        int maxBtnLen= getMaxButtonWidth();
        Dimension btnDim = new Dimension(maxBtnLen, BTNHGT);
    connectButton=new JButton (resources.getString("connect"));
    connectButton.setToolTipText(resources.getString("connectDescription"));
    connectButton.setPreferredSize(btnDim);
    connectButton.addActionListener(this);
    panel5.add (connectButton);
    exitButton=new JButton(resources.getString("exit"));
    exitButton.setToolTipText(resources.getString("exitDescription"));
    exitButton.setPreferredSize(btnDim);
    exitButton.addActionListener(this);
    // In applet mode there is no window of our own to close, so Exit is disabled.
    exitButton.setEnabled(standAlone);  // disable for non standAlone JVM
    panel5.add(exitButton);
     //initial help button
    InitialHelpButton=new JButton(resources.getString("help"));
    InitialHelpButton.setToolTipText(resources.getString("helpDescription"));
    InitialHelpButton.setPreferredSize(btnDim);
    InitialHelpButton.addActionListener(this);
    InitialHelpButton.setEnabled(true);
    panel5.add(InitialHelpButton);
    panel5.setVisible(proxySpecified);
    }

    // The following methods must remain in this order => makeStatus(), makeMainPanel()
    private void makeStatus(boolean status) {
    GridBagLayout gb5 = new GridBagLayout();
    GridBagConstraints gbc5 = new GridBagConstraints();
        

        statusPanel=new JPanel();

    statusPanel.setLayout(gb5);
    // errorLabel is created here, and connect, error and run all write to it, so makeStatus must
    // run before any connection.
    errorLabel=new JTextField(FIELDLEN);
    errorLabel.setEditable(false);
    int w5 =fm.stringWidth(resources.getString("status"));
    // Uses the same alignment rule as the option rows, with an extra RIGHT inset.
    int alloc = maxWidth - w5;
    gbc5.gridwidth=2;
    gbc5.anchor = GridBagConstraints.WEST;
    JLabel status1=new JLabel (resources.getString("status"));
    gbc5.insets=new Insets(0,0, 0, alloc+RIGHTWIDTH+RIGHT);
    gb5.setConstraints(status1, gbc5);
    statusPanel.add(status1);

    gbc5.gridwidth = GridBagConstraints.REMAINDER;
    gbc5.insets=new Insets(0,0, 0, 0);
    gb5.setConstraints(errorLabel, gbc5);
    statusPanel.add(errorLabel);
    statusPanel.setVisible(status);
    }

    private void makeMainPanel(boolean main){

    // panel4 is shown here regardless of makeRow4; layoutOptionsPage later sets it from
    // proxySpecified.
    panel4.setVisible(main);

    mainPanel=new JPanel();
    GridBagLayout gb0 = new GridBagLayout();
    GridBagConstraints gbc0 = new GridBagConstraints(); 
    mainPanel.setLayout(gb0);
    mainPanel.setBorder(new EmptyBorder(DOWN,DOWN,DOWN,DOWN));

    // Each row takes REMAINDER, so the panels stack in one column: connection options, server,
    // proxy, buttons and status.
    gbc0.anchor = GridBagConstraints.WEST;
    gbc0.insets = new Insets(0,0,0,0);
    gbc0.gridwidth = GridBagConstraints.REMAINDER;
    gb0.setConstraints(panel1,gbc0);
    mainPanel.add(panel1);

    gbc0.insets = new Insets(0,0,0,0);
    gbc0.gridwidth = GridBagConstraints.REMAINDER;
    gb0.setConstraints(panel3,gbc0);
    mainPanel.add(panel3);

    gbc0.insets = new Insets(0,0,0,0);
    gbc0.gridwidth = GridBagConstraints.REMAINDER;
    gb0.setConstraints(panel4,gbc0);
    mainPanel.add(panel4);

    gbc0.insets = new Insets(0,0,0,0);
    gbc0.gridwidth = GridBagConstraints.REMAINDER;
    gb0.setConstraints(panel5,gbc0);
    mainPanel.add(panel5);

    gbc0.insets = new Insets(0,RIGHT, 3, 0);
    gbc0.gridwidth = GridBagConstraints.REMAINDER;
    gb0.setConstraints(statusPanel,gbc0);
    mainPanel.add(statusPanel);

    mainPanel.setVisible(true);
    }

    private void initControls()
        throws MissingResourceException 
    {
        // getMaxwidth must run first, because it sets font and fm, which the row builders and
        // getMaxButtonWidth read.
        maxWidth = getMaxwidth();
    if (gui == null ) gui = new InvGifs(); //create instance of gui
    proxySpecified = proxy;

        // The stage is set before the pages are built, so readParams and setControls take the
        // options-page paths.
        stage = OPTIONS;

        makeStatus(true);
        makeRow1(true);
        makeRow3(true);
        makeRow4(proxySpecified);
        makeRow5(true);

        makeMainPanel(true);
        // The console controls are created now but laid out only after login, in makeConsolePanel.
        makeConsolePage();
    }

    private void makeConsolePage() {
        helpButton = new JButton(gui.getIcon("Help.gif"));
        helpButton.setToolTipText(resources.getString("help"));
        helpButton.addActionListener(this);
        helpButton.setPreferredSize(new Dimension(50, 25));

        screensLabel = new  JLabel(resources.getString("screens"), JLabel.CENTER);
        screenChoice = new JComboBoxWithToolTip();

        FontMetrics screenFontMetrics = screenChoice.getFontMetrics(screenChoice.getFont());
        // The combo is sized to 30 wide letters across and one and a half lines high.
        Dimension screenCCDim = new Dimension(screenFontMetrics.stringWidth("MMMMMMMMMMMMMMMMMMMMMMMMMMMMMM"),
            (int)(screenFontMetrics.getHeight() * 1.5));
        screenChoice.addItemListener(this);
        screenChoice.getAccessibleContext().setAccessibleDescription(resources.getString("listOfScreens"));
        screenChoice.setPreferredSize(screenCCDim);
        screenChoice.setMinimumSize(screenCCDim);

        prevButton = new JButton(gui.getIcon("Left.gif"));
        prevButton.setToolTipText(resources.getString("prev"));
        prevButton.addActionListener(this);
        prevButton.setPreferredSize(new Dimension(25, 25));
        nextButton = new JButton(gui.getIcon("Right.gif"));
        nextButton.setToolTipText(resources.getString("next"));
        nextButton.addActionListener(this);
        nextButton.setPreferredSize(new Dimension(25, 25));
        syncToggle = new JToggleButton(resources.getString("sync"), false);
        syncToggle.addItemListener(this);
        syncToggle.setPreferredSize(new Dimension(60, 25));
        syncToggle.setToolTipText(resources.getString("syncScreen"));
        activateButton = new JButton(resources.getString("activate"));
        activateButton.setPreferredSize(new Dimension(70, 25));
        activateButton.setMargin(new Insets(2, 4, 2, 4));
        activateButton.addActionListener(this);
        activateButton.setToolTipText(resources.getString("activateScreen"));
        disconnectButton=new JButton(gui.getIcon("disconn.gif")); 

        disconnectButton.setToolTipText(resources.getString("disconnect"));
        disconnectButton.addActionListener(this);
        disconnectButton.setPreferredSize(new Dimension(25, 25));
    }

    /**
     * On the options page it copies state into the fields and selects the protocol button. On the
     * console page it syncs the sync toggle and the Activate button.
     */
    private void setControls() {
        switch (stage) {
            case OPTIONS:

                agentAddressEdit.setText(agentAddress);
                // The port text set here is replaced below by the default port for the connection
                // type.
                agentPortEdit.setText(String.valueOf(agentPort));
                proxyAddressEdit.setText(proxyAddress);
                proxyPortEdit.setText(String.valueOf(proxyPort));

	  	        // With no protocol chosen (-1), TCP is selected.
	  	        JRadioButton defaultProtocol = tcpProtocolOption;

			  if( agentProtocol==TCP_OPTION ) 
			  { 
				 defaultProtocol = tcpProtocolOption;	   
			  }	
			  else if (agentProtocol==SPX_OPTION ) 
			  { 
				 defaultProtocol = spxProtocolOption;
			  }
			  else if (agentProtocol==ANY_OPTION ) 
			  { 
				 defaultProtocol = anyProtocolOption;
			  }
			  defaultProtocol.setSelected(true);

     
    		  // The port field shows the default for the type rather than agentPort. For the
    		  // secure type the field shows DefaultSecurePort (2036 unless changed on the command
    		  // line) and the secure combo goes to index 0.
    		  if (connectionType== 1)
    		  {
                 agentPortEdit.setText(new Integer(DefaultSecurePort).toString());
           	     if (DefaultAgentAddress!=null)
                  	agentAddressEdit.setText(new String(DefaultAgentAddress));
                 secureField.setSelectedIndex(0); 
             }    
             else if (connectionType== 0)
             {
	               agentPortEdit.setText(new Integer(DefaultUnSecurePort).toString());
           	       if (DefaultAgentAddress!=null)
                  	  agentAddressEdit.setText(new String(DefaultAgentAddress));
                   secureField.setSelectedIndex(1);
                 
                 // For an unsecure proxy session, SPX switches the field to DefaultSPXPort and the
                 // IPX address, and any-protocol shows port 0.
                 if (proxySpecified)
                 {
			        if (agentProtocol==TCP_OPTION) {
				       agentPortEdit.setText(new Integer(DefaultUnSecurePort).toString());
                       if (DefaultAgentAddress!=null)
                			agentAddressEdit.setText(DefaultAgentAddress);
                    }
			         else if (agentProtocol==SPX_OPTION ) {
  		               agentPortEdit.setText(new Integer(DefaultSPXPort).toString());
                       if (DefaultIPXAgentAddress!=null)
                            agentAddressEdit.setText(DefaultIPXAgentAddress);
			         }
			         else if (agentProtocol==ANY_OPTION ) {
  		               agentPortEdit.setText(new Integer(0).toString());
			         }
                }                   
            }
            break;
    

            case CONSOLE:
                syncToggle.setSelected(syncScreens);
                // The toggle uses narrower margins while selected, and Activate is disabled then
                // because syncing already follows the active screen.
                if (syncScreens)
                    syncToggle.setMargin(new Insets(2, 7, 2, 7));
                else    syncToggle.setMargin(new Insets(2, 10, 2, 10));
                activateButton.setEnabled(!syncScreens);
                break;
        }
    }

    /**
     * Page codes for stage: the options page before login and the console page after it.
     */
    private final static int OPTIONS = 1;
    private final static int CONSOLE = 2;
    private int  stage;

    private boolean advancedOptions = false;
    JPanel bufferInputPanel;
    JLabel bufferInputLabel;
    JTextArea bufferInputText;
    JButton bufferSendButton;

    private void setProxy(boolean proxySpecified) {
        this.proxySpecified = proxySpecified;
	    panel4.setVisible(proxySpecified);
    }

    private synchronized void layoutOptionsPage(boolean proxySpecified) 
    {
        // The content pane is replaced below, so this layout applies to the pane that is then
        // swapped out.
        appRootFrame.getContentPane().setLayout(new GridBagLayout());
        // The stage must be set before setControls so that its options branch runs.
        stage = OPTIONS;

        setControls();
        setProxy(proxySpecified);
        panel4.setVisible(proxySpecified);
        appRootFrame.setContentPane(mainPanel);
        // Only a standalone frame is resized to fit the page.
        if (standAlone) 
        {
            appRootFrame.pack();
        appRootFrame.setVisible(true);
        }
        appRootFrame.validate();
      appRootFrame.setVisible(true);
        appRootFrame.repaint();
    }

    /**
     * Row 0 holds the screen controls, row 1 holds the screen spanning the width, and row 2 holds
     * the buffered input line. The panel is rebuilt on every login, while the input panel is
     * created only once and reused.
     */
    private void makeConsolePanel(boolean layoutCnsl){
    GridBagLayout gb6 = new GridBagLayout();
    GridBagConstraints gbc6 = new GridBagConstraints();
        consolePanel=new JPanel();
        consolePanel.setLayout(gb6);
    
        gbc6.gridy = 0;

        gbc6.insets = new Insets(6, 6, 0, 5);
    gb6.setConstraints(screensLabel, gbc6);
    consolePanel.add(screensLabel);

    gbc6.fill = GridBagConstraints.HORIZONTAL;
    gbc6.weightx = 0.40;
    gbc6.insets = new Insets(6, 5, 0, 1);
    gb6.setConstraints(screenChoice, gbc6);
    consolePanel.add(screenChoice);

    gbc6.fill = GridBagConstraints.NONE;
    gbc6.weightx = 0;

    Panel scrl = new Panel();
    scrl.setLayout(new GridLayout(1, 2, 6, 0));
    scrl.add(prevButton);
    scrl.add(nextButton);
    gb6.setConstraints(scrl, gbc6);
    consolePanel.add(scrl);

    gb6.setConstraints(syncToggle, gbc6);
    consolePanel.add(syncToggle);

    gb6.setConstraints(activateButton, gbc6);
    consolePanel.add(activateButton);
    gb6.setConstraints(disconnectButton, gbc6);
    consolePanel.add(disconnectButton);

    gbc6.insets = new Insets(6, 5, 0, 6);
    gb6.setConstraints(helpButton, gbc6);   
    helpButton.setPreferredSize(new Dimension(27, 25));
    consolePanel.add(helpButton);

    gbc6.gridy = 1;
    gbc6.gridwidth = GridBagConstraints.REMAINDER;
    gbc6.insets = new Insets(6, 8, 0, 8);
    gb6.setConstraints(screen, gbc6);
    consolePanel.add(screen);

    if (bufferInputPanel == null)
        bufferInputPanel = getBufferInputPanel();

    gbc6.gridy = 2;
    gbc6.fill = GridBagConstraints.HORIZONTAL;
    gbc6.gridwidth=GridBagConstraints.REMAINDER;
    gbc6.gridheight=GridBagConstraints.REMAINDER;

    gbc6.insets = new Insets(3, 7, 5, 7);
    gb6.setConstraints(bufferInputPanel, gbc6);
    consolePanel.add(bufferInputPanel);
    }

    private synchronized void layoutConsolePage() {
        // A second login while already on the console page only re-lays out the frame and keeps
        // the current panel.
        if (stage == CONSOLE) 
        {
          appRootFrame.doLayout();
          appRootFrame.repaint();
          return;
        }

        stage = CONSOLE;
        // The help key is cleared so that help follows the screen's own key.
        setHelpContext(null);
        // The frame is sized to 600 by 340 inside its insets; a standalone frame is then packed to
        // its preferred size.
        int h= 340;
        int w = 600;
        appRootFrame.setSize (appRootFrame.getInsets().left+ appRootFrame.getInsets().right+ w,
        					 appRootFrame.getInsets().top+ appRootFrame.getInsets().bottom+ h);
        
        makeConsolePanel(true);
       
        appRootFrame.setContentPane(consolePanel);
        setControls();
        appRootFrame.validate();
        appRootFrame.repaint();
        if (standAlone) 
        {
          appRootFrame.pack();
        }
    }


    /**
     * Clears the area inside the double line border with the background color
     * and then paints the frame.
     * @param g Graphics object containing system resources for updating the display.
     */
    public  void update(Graphics g) {
        // The area cleared is a fixed 639 by 354, independent of the frame's current size.
        final int width = 639;
        final int height = 354;
        g.setColor(appRootFrame.getBackground());
        g.fillRect(2, 2, width-4, height-4); // space used for the double line border is 2 pixels wide
        g.setColor(appRootFrame.getForeground());
        paint(g);
    }

    /**
     * Paints the components of the frame and draws 3D borders around them.
     * On the console page a sunken double border is drawn around the RConsoleJScreen;
     * a raised double border is always drawn around the whole frame.
     * @param g Graphics object containing system resources for drawing.
     */
    public synchronized void paint(Graphics g) 
    {
        Dimension d = appRootFrame.getSize();
        appRootFrame.paintComponents(g);
        if (stage==CONSOLE) {
        // The border is drawn 2 pixels outside the screen and again 1 pixel outside it, in darker
        // then lighter colours.
        Rectangle br = screen.getBounds();
        br.grow(2, 2);
        draw3DRect(g, br.x, br.y, br.width, br.height, Color.black, Color.lightGray);
        br.grow(-1, -1);
        draw3DRect(g, br.x, br.y, br.width, br.height, Color.darkGray, Color.white);
        }
        // The frame border is drawn twice, at offsets 0 and 1, each time in light-then-dark
        // colours.
        draw3DRect(g, 0, 0, d.width, d.height, Color.lightGray, Color.black);
        draw3DRect(g, 1, 1, d.width-2, d.height-2, Color.white, Color.darkGray);
    }

    /**
     * Draws a 3D rectangle at the given position and color.
     * Note that the drawing color of the Graphics is left at bottomColor after this method
     * returns and is NOT restored to the color before the method call.
     * @param g Graphics to draw the border
     * @param x Left position of the border rectangle
     * @param y Top position of the border rectangle
     * @param width Width of the border rectangle
     * @param height Height of the border rectangle
     * @param topColor color to draw the upper and left parts of the border
     * @param bottomColor color to draw the lower and right parts of the border
     */
    private void draw3DRect(Graphics g, int x, int y, int width, int height,
        Color topColor, Color bottomColor) {
        g.setColor(topColor);
        // The top and left lines stop one pixel early and the bottom and right lines run full
        // length, so bottomColor owns the corners. At 0,0 with width 10 and height 5, the top runs
        // x 0 to 8, the left runs y 0 to 3, the bottom is row 4 from x 0 to 9 and the right is
        // column 9 from y 0 to 4.
        g.drawLine(x, y, x, y+height-2);
        g.drawLine(x, y, x+width-2, y);
        g.setColor(bottomColor);
        g.drawLine(x, y+height-1, x+width-1, y+height-1);
        g.drawLine(x+width-1, y, x+width-1, y+height-1);
    }
     
    /**
     * Displays the current status message of the applet at the current mouse location.
     * The status message is typically set from actual processing code of the applet and is then
     * only displayed when the mouse hovers over a component of the applet.
     * @param e MouseEvent that is detected.
     */
    public void mouseMoved(MouseEvent e) {
        // Repeats the last status only in an applet; a standalone frame has no status bar.
        if (statusMsg != null && !statusMsg.equals("") && appletRoot!=null)
            appletRoot.showStatus(statusMsg);
    }

    /**
     * Dummy function needed to implement the MouseMotionListener interface.
     * @param e MouseEvent that is detected.
     */
    public void mouseDragged(MouseEvent e) {
    }

    /**
     * Executes the method corresponding to a Alt+F# key sequence, where the
     * parameter is the number of the function key.
     * <ul>
     * <li>Alt+F1 - Focus Screen Choice list component
     * <li>Alt+F2 - Select previous screen
     * <li>Alt+F3 - Select following screen
     * <li>Alt+F4 - Closing down the Java Runtime Environment using the window listener
     * <li>Alt+F5 - clicks the disconnectButton
     * <li>Alt+F8 - Toggle the Synchronized status of the Screens
     * <li>Alt+F9 - Clicks the activateButton
     * </ul>
     * @return false, if the sequence was not consumed by this RConsoleJ.
     */
    public boolean altFnKey(int fNum) {
        switch (fNum) {
            case 1:
                screenChoice.requestFocus();
                return true;
            case 2:
                // Alt+F2, F3, F5 and F9 go through actionPerformed with the matching button as
                // source, so they share the button code.
                actionPerformed(new ActionEvent(prevButton, 0, ""));
                return true;
            case 3:
                actionPerformed(new ActionEvent(nextButton, 0, ""));
                return true;
            case 4:
                // The close event is posted and handled later by windowClosing. This case then
                // breaks and returns false.
                if (appRootFrame != null) Toolkit.getDefaultToolkit().
                    getSystemEventQueue().postEvent(
                    new WindowEvent(appRootFrame, WindowEvent.WINDOW_CLOSING));
                break;
            case 5:
                actionPerformed(new ActionEvent(disconnectButton, 0, ""));
                return true;
            case 8:
                syncToggle.setSelected(!syncToggle.isSelected());
                if( syncScreens )
                    syncToggle.setMargin(new Insets(2,7,2,7));
                else
                    syncToggle.setMargin(new Insets(2,10,2,10));
                // itemStateChanged is called directly, so syncScreens, the margins and the
                // Activate button follow the new toggle state.
                itemStateChanged(new ItemEvent(syncToggle, 0, "", 0));
                return true;
            case 9:
                // Alt+F9 does nothing while sync is on, matching the disabled Activate button.
                if (!syncToggle.isSelected())
                    actionPerformed(new ActionEvent(activateButton, 0, ""));
                return true;
        }
        return false;
    }

    /**
     * Eventhandler for the options page and console page.
     * Detects all buttons and reacts to changes of Edit controls.
     * @param ev The event.
     */
    public void actionPerformed(ActionEvent ev) 
    {
        Object so = ev.getSource();
        if (so instanceof TextField && stage == OPTIONS) {
            readParams();
            setControls();
            appRootFrame.transferFocus();
            if (so == agentAddressEdit) {
                passwordEdit.requestFocus();
            }
            else if (so == passwordEdit) {
                if (advancedOptions && proxySpecified) agentPortEdit.requestFocus();
                else connectButton.requestFocus();
            }

            else if (so == agentPortEdit) {
                if (proxySpecified) proxyAddressEdit.requestFocus();
                else connectButton.requestFocus();
            }
            else if (so == proxyAddressEdit) {
                proxyPortEdit.requestFocus();
            }
            else if (so == proxyPortEdit) {
                connectButton.requestFocus();
            }
        } 
        else if (so == rserversButton) {
        RConsoleJServers servs = null;
            if (standAlone && appRootFrame != null)
            {
                // The list type and the service name follow the connection type: secure asks for
                // "securerconsole" servers and any other type asks for "rconsole".
                int type;
                // Get remote servers
                if( connectionType == SECURE )
                     type = SECURE_SERVER_TYPE;
                else type = REMOTE_SERVER_TYPE;

                servs= new RConsoleJServers(this, appRootFrame, false, resources, type );
                setHelpContext(HelpViewer.helpServerList);
                // The wait cursor is reset on both the error path and the success path.
                appRootFrame.setCursor(new Cursor (Cursor.WAIT_CURSOR));

                try 
                {
                    String sn;

                    if( connectionType == SECURE )  sn = "securerconsole";
                    else   sn = "rconsole";
                    servs.GetServers(sn);

                }
                catch(RConsoleJException eRC) 
                {
                    error(eRC.toString());
                    appRootFrame.setCursor(new Cursor (Cursor.DEFAULT_CURSOR));
                    return;
                }
                
                appRootFrame.setCursor(new Cursor (Cursor.DEFAULT_CURSOR));
                
                servs.setServerList();
                servs.pack();
                servs.repaint();
                servs.show();

            }

        } 
        else if (so == pserversButton) {
            RConsoleJServers servs=null;
            if (standAlone && appRootFrame != null)
            {
                servs= new RConsoleJServers(this,appRootFrame, true, resources, PROXY_SERVER_TYPE );
                setHelpContext(HelpViewer.helpServerList);
                appRootFrame.setCursor(new Cursor (Cursor.WAIT_CURSOR));

                try 
                {
                    // Proxy servers are requested under "rconprxy" with the proxy list type.
                    servs.GetServers("rconprxy");
                }
                catch(RConsoleJException eRC) 
                {
                    error(eRC.toString());
                    appRootFrame.setCursor(new Cursor (Cursor.DEFAULT_CURSOR));
                    return;
                }
                
                appRootFrame.setCursor(new Cursor (Cursor.DEFAULT_CURSOR));

                servs.setServerList();
                servs.pack();
                servs.repaint();
                servs.show();
            }

        } 
        else if (so == connectButton)
        {
        // The fields are read just before connecting, so the thread sees what the user typed.
        statusPanel.setVisible(true);
            readParams();
            connect();
        }
        else if (so == activateButton) {
            syncActiveScreen();
            screen.requestFocus();
        }
        else if (so == prevButton) {
            selectPreviousScreen();
            // After moving the combo selection, the screen is switched to the ID at the new index,
            // and when sync is on the server's active screen follows.
            setScreenID(getSelectedScreenID());
            if (syncScreens)
                syncActiveScreen();
            screen.requestFocus();
        }
        else if (so == nextButton) {
            selectNextScreen();
            setScreenID(getSelectedScreenID());
            if (syncScreens)
                syncActiveScreen();
            screen.requestFocus();
        }
        else if (so == disconnectButton) {
            errorLabel.setText("");
            errorLabel.setToolTipText((String)null);
            // After disconnecting, the options page returns. The port field shows the last port
            // parsed by setAgentPort for the current type, and the address field shows the last
            // address used.
            disconnect();
            layoutOptionsPage(proxySpecified);
            connectButton.requestFocus();
            if (connectionType==1)
               agentPortEdit.setText (String.valueOf(this.iDefaultSecurePort));
            else agentPortEdit.setText (String.valueOf(this.iDefaultUnSecurePort));
            agentAddressEdit.setText (agentAddress);

        }
        else if (so == exitButton)
        {
           // dispatchEvent runs windowClosing synchronously, so Exit behaves like closing the
           // window.
           if (standAlone && appRootFrame != null) 
               appRootFrame.dispatchEvent(
                new WindowEvent(appRootFrame, WindowEvent.WINDOW_CLOSING) );
           
        }
        
        else if (so == InitialHelpButton) 
        {
            helpViewer();
        }
        else if (so == helpButton) 
        {
            helpViewer();
        }
            
        else if (so == bufferSendButton) sendBufferInput();
        else if (so == bufferInputText) sendBufferInput();
	    else if ((so == tcpProtocolOption) || (so == spxProtocolOption) || (so == anyProtocolOption))
        {
	        // A protocol click recomputes agentPort from the protocol (for example SPX gives
	        // 16800) and puts it in the port field.
	        setAgentProtocol();
	        agentPortEdit.setText(String.valueOf(agentPort));
            agentAddressEdit.setText(agentAddress);
	    }


    }

    public void itemStateChanged(ItemEvent ie) {
        Object so = ie.getSource();
        if (so instanceof Checkbox && stage == OPTIONS) {
            readParams();
            setControls();
        }
        else if (so == screenChoice) {
            // Changing a combo selection sends both a DESELECTED and a SELECTED event; only
            // SELECTED switches the screen.
            if (ie.getStateChange() == ItemEvent.SELECTED) {
                setScreenID(getSelectedScreenID());
                if (syncScreens) syncActiveScreen();
                screen.requestFocus();
            }
        }
        else if (so == syncToggle) {
            syncScreens = syncToggle.isSelected();
            if( syncScreens ) {
                syncToggle.setMargin(new Insets(2, 7, 2, 7));
            } else syncToggle.setMargin(new Insets(2, 10, 2, 10));
            activateButton.setEnabled(!syncScreens);
            // Turning sync on jumps to the server's active screen at once.
            if (syncScreens && screenChoice.getItemCount() > 0) {
                screenChoice.setSelectedIndex(findIndex(activeScreenID));
                setScreenID(activeScreenID);
            }
            screen.requestFocus();
        }

        else if(so instanceof JComboBox){
        // Connection entries are told apart by comparing the item text with the localized resource
        // strings.
        String item = ie.getItem().toString();
        if (so==connectionField){
        if(item.equals(resources.getString("direct"))){
        proxySpecified=false;
        panel4.setVisible(false);
        if (standAlone) appRootFrame.pack();
        appRootFrame.validate();
        appRootFrame.repaint();
        }
        else{
        proxySpecified=true;
        anyProtocolOption.setVisible(true);
        tcpProtocolOption.setVisible(true);
        spxProtocolOption.setVisible(true);
        // Choosing the proxy resets the proxy port field to 2035 and shows the protocol buttons
        // and the proxy panel.
        proxyPortEdit.setText(new String("2035"));
        panel4.setVisible(true);
        if (standAlone) appRootFrame.pack();
        appRootFrame.validate();
        appRootFrame.repaint();
       }
       }
       else if (so==secureField){
             if (item.equals(resources.getString("secure"))){
		       
		        // Secure forces the direct entry and locks the connection combo. If the selection
		        // changes, this handler runs again for the direct entry, which hides panel4 and
		        // repacks.
		        connectionField.setSelectedIndex(0);
		        connectionField.setEnabled(false);
                
		        proxySpecified=false;
		        connectionType=1;
		        panel4.setVisible (false);
		        agentPortEdit.setText("2036");
		      }
             else {
	            // Unsecure unlocks the proxy choice but starts on direct, with port 2034.
	            connectionField.setSelectedIndex(0);
	            connectionField.setEnabled(true);
	            connectionType=0;
	            agentPortEdit.setText("2034");}
		   }
		  }     
    }

    private JPanel getBufferInputPanel() {
        JPanel inputLinePanel = new JPanel(new BorderLayout(5, 10));
        bufferInputLabel = new JLabel(resources.getString("bufferinput"));
        inputLinePanel.add(bufferInputLabel, BorderLayout.WEST);

        JPanel tboxPanel = new JPanel(new GridLayout(1,3));
        // bufferInputText sends its key events to keyPressed, which handles Enter, history keys
        // and Escape.
        bufferInputText = new JTextArea();
        bufferInputText.addKeyListener(this);
        tboxPanel.add(new JScrollPane(bufferInputText,
        				JScrollPane.VERTICAL_SCROLLBAR_NEVER,
                                JScrollPane.HORIZONTAL_SCROLLBAR_NEVER));
        tboxPanel.getAccessibleContext().setAccessibleDescription(resources.getString("bufferedInputDescription"));                        	
        inputLinePanel.add(tboxPanel, BorderLayout.CENTER);
        bufferSendButton = new JButton(resources.getString("sendbuffer"));
        bufferSendButton.addActionListener(this);
        bufferSendButton.setToolTipText(resources.getString("sendBufferTip"));
        inputLinePanel.add(bufferSendButton, BorderLayout.EAST);
        return inputLinePanel;
    }

    private void sendBufferInput() {

        // Sends the text, records it in history and clears the box; empty text is sent but is not
        // recorded.
        screen.sendBufferInput(bufferInputText.getText(), true);
        setHistory(bufferInputText.getText());
        bufferInputText.setText("");
    }

    /**
     * A ring of the last 10 inputs. insertPos is the next slot to write, hCount is the number of
     * filled slots (at most 10), and hPtr is the browse position.
     */
    private final static int HISTORY_COUNT = 10;
    private String history[] = new String[HISTORY_COUNT];
    private int hCount = 0;
    private int hPtr = 0;
    private int insertPos = 0;

    private void setHistory(String s) {
        if (s.length()>0) {
            history[insertPos] = s;
            // After three entries, insertPos is 3, hCount is 3 and hPtr is 3, one past the newest.
            // Once full, the eleventh entry overwrites slot 0.
            insertPos = (insertPos+1)%HISTORY_COUNT;
            hPtr = insertPos;
            if (hCount<HISTORY_COUNT)
                hCount++;
        }
    }


    /**
     * Event handler for key presses in edit controls. This is used in the options page to catch
     * the Enter key for starting the connect.
     * @param event The Event.
     */

    public void keyPressed(KeyEvent event)
    {
        int keyCode = event.getKeyCode();
        if (stage==OPTIONS) 
        {
        Object so = event.getSource();
        if ((so == agentAddressEdit) || (so == passwordEdit) || (so == agentPortEdit) ||
            (so == proxyAddressEdit) ||
            (so == proxyPortEdit)) {
        // Enter in any options field acts like the Connect button, and the event is consumed.
        if (keyCode == KeyEvent.VK_ENTER) {
                    event.consume();	// Prevent any further processing
                    actionPerformed(new ActionEvent(connectButton, 0, ""));
                }

            }
        }
    
                else if(stage==CONSOLE){
        if (event.getSource()==bufferInputText){
        if (keyCode == KeyEvent.VK_DOWN && hCount != 0) {
                          // Down moves forward through the ring. With hCount 3 and hPtr 3, it
                          // gives 4 % 3 = 1 and shows history[1].
                          hPtr = (hPtr+1)%hCount;
                          bufferInputText.setText(history[hPtr]);
        }
        else if (keyCode == KeyEvent.VK_UP && hCount != 0) {
                          // Up moves back. With hPtr 3 and hCount 3 it gives 2, the newest entry.
                          // From 0, Java's remainder gives -1, which the next line wraps to hCount
                          // - 1.
                          hPtr = (hPtr-1)%hCount;
                          hPtr = (hPtr < 0)? hCount + hPtr : hPtr;
                          bufferInputText.setText(history[hPtr]);
        }
        else if (keyCode == KeyEvent.VK_ENTER) {
                    event.consume();	// Prevent any further processing
                    actionPerformed(new ActionEvent(bufferSendButton, 0, ""));
                }

        else if (keyCode == KeyEvent.VK_ESCAPE) {
                        // Escape is passed to the screen, and focus stays in the input box.
                        event.consume();    // no further processing
                        screen.keyPressed(event); // pass it through
                        bufferInputText.requestFocus();

        }

    }

        // On the console page, a key with char 'C' and Ctrl held returns focus to the screen from
        // any control that reports here.
        if (event.getKeyChar() == 'C' && event.isControlDown())
        screen.requestFocus();
        }

    }

    /**
     * Dummy function to implement the KeyListener interface.
     * @param event The Event.
     */
    public void keyReleased(KeyEvent event) {
    }

    /**
     * Dummy function to implement the KeyListener interface.
     * @param event The Event.
     */
    public void keyTyped(KeyEvent event) {
    }

    private void setScreenID(int id) {
        try {
            if (screen!=null) {
                // No request is sent when the screen already shows that ID. An IOException means
                // the link dropped, and it ends the session through error.
                if (screen.getScreenID() == id) return;
                screen.setScreenID(id);
            }
        } catch (java.io.IOException eI) {
            error("downMsg");
            setHelpContext(HelpViewer.helpDownMsg);
        }

    }

    private void syncActiveScreen() {
        try {
            if (screen!=null) {
                // Nothing is sent when the shown screen is already the active one; otherwise the
                // screen asks to become active.
                if (screen.getScreenID() == activeScreenID) return;
                screen.setActive();
            }
        } catch (java.io.IOException eI) {
            error("downMsg");
            setHelpContext(HelpViewer.helpDownMsg);
        }
    }

    private int getSelectedScreenID() {
        // When nothing is selected, the index is -1 and findID returns 0.
        return findID(screenChoice.getSelectedIndex());
    }

    private void selectPreviousScreen() {
        int idx = screenChoice.getSelectedIndex();
        // The selection wraps: previous from index 0 goes to the last item, and next from the last
        // item goes to 0.
        if (--idx < 0) idx = screenChoice.getItemCount()-1;
        screenChoice.setSelectedIndex(idx);
    }

    private void selectNextScreen() {
        int idx = screenChoice.getSelectedIndex();
        if (++idx >= screenChoice.getItemCount()) idx = 0;
        screenChoice.setSelectedIndex(idx);
    }

    /**
     * Holds ScreenInfo entries in the same order as the screenChoice items, so a combo index is
     * also an index into this list.
     */
    private Vector screenList = null;
    private int activeScreenID = 0;

    /**
     * Suffix added to the active screen's name, read once from resources; it stays null if the key
     * is missing.
     */
    private String activeFlag = null;
    /**
     * Updates the list of screens.
     * If the list or the active screen changed, the choice list is rebuilt and the active
     * screen is marked. If a new screen was added, the call will try to switch to that screen.
     * @param newScreens Vector of ScreenInfo objects describing the name of
     * the screen and its logical ID number.
     * @param activeID Logical number of the currently active screen. This can be used
     * to mark which of the screens is currently active (in contrast to the visible one).
     */
    public void screenListChange(Vector newScreens, int activeID) {
        if (activeFlag == null)
        try { activeFlag = resources.getString("activeFlag"); } catch(MissingResourceException e) {}
        boolean doSwitchScreen = false;
        // Set when the server's active ID is not in the old list, so the view will jump to it.
        if (screenList != null) doSwitchScreen = (findIndex(activeID) < 0);
        // The combo is rebuilt on the first call, when the list differs, or when the active ID
        // changed.
        if ((screenList == null) || cmpLists(newScreens) || (activeScreenID != activeID)) {
            activeScreenID = activeID;
            int newActiveID = findAddedScreenID(newScreens);
            // A newly added screen takes over as activeScreenID and forces a switch. For example,
            // if the old IDs are 1 and 2 and the new IDs are 1, 2 and 5, then 5 becomes the marked
            // active screen.
            if (newActiveID != 0) {
                activeScreenID = newActiveID;
                doSwitchScreen = true;
            }
            screenList = newScreens;
            if (screenChoice.getItemCount() > 0) screenChoice.removeAllItems();
            for (int i = 0; i < screenList.size(); i++) {
                String t = ((ScreenInfo)screenList.elementAt(i)).getName();
                if (((ScreenInfo)screenList.elementAt(i)).getID() == activeScreenID)
                    t += activeFlag;
                screenChoice.insertItemAt(t, i);
            }
        }
        // On the console page, the shown screen stays unless it has vanished, sync is on, or a
        // switch was requested; in those cases the active screen is shown.
        if (stage == CONSOLE && screen != null) {
            int curScreen = screen.getScreenID();
            if ((findIndex(curScreen) < 0) || syncScreens || doSwitchScreen)
                curScreen = activeScreenID;
            int idx = findIndex(curScreen);
            if (idx != -1) {
                screenChoice.setSelectedIndex(idx);
                setScreenID(curScreen);
                if (syncScreens) syncActiveScreen();
            }
        }
    }

    /**
     * Helper method that checks if two lists of screens are different.
     * @return true, if the two lists have different elements, false if all the corresponding
     * elements entries in the lists are identical.
     */
    private boolean cmpLists(Vector nS) {
        ScreenInfo s, sNew;
        int idx = screenList.size();
        // Compares position by position, so the same screens in a different order count as a
        // change.
        if (idx != nS.size()) return true;
        for (idx--; idx>=0; idx--) {
            s = (ScreenInfo)screenList.elementAt(idx);
            sNew = (ScreenInfo)nS.elementAt(idx);
            if (!s.getName().equals(sNew.getName()) || s.getID() != sNew.getID())
                return true;
        }
        return false;
        
    }

    /**
     * Tries to find the first new screen in a list of screens.
     * @return the ID of the first screen in the list that is not in the current list,
     * or 0 if there is none or no current list exists.
     */
    private int findAddedScreenID(Vector nS) {
        // 0 means none, so a new screen whose ID is 0 cannot be reported.
        if (screenList == null) return 0;
        for (int i = 0; i < nS.size(); i++) {
            ScreenInfo sNew = (ScreenInfo)nS.elementAt(i);
            if (findIndex(sNew.getID()) < 0) return sNew.getID();
        }
        return 0;
    }

    private int findIndex(int id) {
        // Returns the list position of the ID, or -1 when the ID is absent.
        for (int i = 0; i < screenList.size(); i++) {
            if (id == ((ScreenInfo)screenList.elementAt(i)).getID()) return i;
        }
        return -1;
    }

    private int findID(int index) {
        // An index outside the list, including -1, gives 0.
        if ((index >= 0) && (index < screenList.size()))
            return ((ScreenInfo)screenList.elementAt(index)).getID();
        return 0;
    }

    int getMaxwidth() {
        JLabel lb1 = new JLabel();
        // Sets the font and fm fields as a side effect; later layout code depends on them.
        font = lb1.getFont();
	    fm = lb1.getFontMetrics(font);
        int w1 = fm.stringWidth(resources.getString("ipaddr"));
        int w2 = fm.stringWidth(resources.getString("passwd"));
        int w3 = fm.stringWidth(resources.getString("port"));

        // proxyPanel:
        w1 = fm.stringWidth(resources.getString("ipaddr"));
        int w4 = fm.stringWidth(resources.getString("port"));
        int w5 = fm.stringWidth(resources.getString("aprot"));
        int w6 = fm.stringWidth(resources.getString("status"));

        // The widest of the option and status labels, used to line up every field column.
        return getMax(new int[] {w1, w2, w3, w4, w5, w6});
    }

    private int getMaxButtonWidth() {

        int w1 = fm.stringWidth(resources.getString("connect"));
        int w2 = fm.stringWidth(resources.getString("exit"));
        int w3 = fm.stringWidth(resources.getString("help"));


        int max1 = getMax(new int[] {w1, w2, w3});

        // For text widths of 48, 30 and 32 pixels the result is 100, because the minimum wins.
        return getMax(new int[] {max1, 100});


    }

}

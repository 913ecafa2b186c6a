/*
 * Builds an installer wizard page where the user picks a destination server, either from a list
 * read out of a JNDI "Servers" context or by typing a name, then validates it and logs in on Next.
 * The constructor fills the list once through findServers, and valueChanged copies each selection
 * into the text field that onNext reads. onNext stores the name on the target node and validates
 * its file location. When no password is known, it shows a modal dialog whose buttons set
 * userPassword or hitCancel through actionPerformed, while run keeps requesting focus for the
 * password field on another thread. After login it opens a server proxy, checks the product
 * version, copies two files and records the user and password through CpData.
 */
package com.novell.application.install.imanager;

import com.novell.application.install.Driver;
import com.novell.application.install.InstallNode;
import com.novell.application.install.PropertyPanel;
import com.novell.application.install.server.cobra.ServerProxy;
import com.novell.application.install.ui.DescriptionPanel;
import com.novell.application.install.ui.FeButton;
import com.novell.application.install.ui.MultiLineFocusLabel;
import com.novell.application.install.ui.MultiLineLabel;
import com.novell.application.install.util.CopyEngine;
import com.novell.application.install.util.CpData;
import com.novell.application.install.util.FileLocation;
import com.novell.application.install.util.InstallCancelException;
import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.InstallLocale;
import com.novell.application.install.util.InstallLog;
import com.novell.application.install.util.MessageBox;
import com.novell.application.install.util.PleaseWaitBox;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.XmFormLayout;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

import javax.naming.Context;
import javax.naming.NameClassPair;
import javax.naming.NoInitialContextException;
import javax.naming.directory.InitialDirContext;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class DestinationServerUI extends PropertyPanel 
        implements ListSelectionListener, ActionListener, FocusListener,
        Runnable 
{
    /**
     * Lowest accepted product version; onNext compares major and minor separately, so a server
     * reporting 7.0 passes (7 < 6 and 0 < 0 are both false).
     */
    final int productMajor = 6;
    final int productMinor = 0;
    Font font;
    JTextField servertf;
    JLabel availprompt, serverprompt;

    /**
     * Holds the chosen server: onNext writes it through setDestLocation, and onTop and the proxy
     * open read it back through getDestLocation.
     */
    TargetNode  node;

    PropertiesMsgFile mf;
    /**
     * Layout constraint strings from the message file, handed to XmFormLayout for the page and the
     * description box.
     */
    String        panelc;
    String        boxc;
    InstallLocale displayLocale;
    InstallLog    log;
    int           productMajorVersion;
    int           productMinorVersion;

    private DescriptionPanel     box;
    private boolean        initialized = false;
    private JList          serverlist;
    private JScrollPane    scrollpane;
    private Vector         servervec;
    private ServerListRenderer renderer;
    /**
     * Written by focusGained on the event thread and polled by run on its own thread; volatile so
     * the loop sees the change.
     */
    private transient volatile boolean passwordHasFocus = false;
    JDialog  userPasswordDialog;
    JButton  okButton;
    JButton  cancelButton;
    String   userPassword;
    JPasswordField passwordTF;
    /**
     * True only while the password dialog's show call blocks in onNext, so run stops polling once
     * the dialog closes.
     */
    volatile boolean  dialogActive;
    String   fullUserContext;
    ServerProxy      serverProxy;
    boolean  hitCancel = false;
    
    DestinationServerUI(TargetNode node)
    {
        super("", "", "destLocation");
        displayLocale = new InstallLocale();
        // Every label, layout constraint and the password dialog size come from this message file.
        mf = new PropertiesMsgFile(displayLocale, "iManagerInst", null);
        setTitle(mf.getMessage("DestinationServer.title"));
        
        this.node = node;

        log = Driver.getInstance().getLogFile();
        
        panelc = mf.getMessage("DestinationServer.panelc");
        boxc   = mf.getMessage("DestinationServer.boxc");
  

        font = (new ToolKit()).getFont();                
        setFont(font);

        setLayout(new XmFormLayout(panelc));
        
        box = new DescriptionPanel(
            mf.getMessage("DestinationServer.Destination"));
        box.setLayout(new XmFormLayout(boxc));
        
        // title
        MultiLineFocusLabel title = new MultiLineFocusLabel(
            mf.getMessage("DestinationServer.prompt"));
        title.setFont(font);
                                
        // Prompts
        serverprompt = new JLabel( mf.getMessage("DestinationServer.Server") );
        serverprompt.setFont(font);

        serverlist = new JList();
        availprompt = new JLabel( mf.getMessage("DestinationServer.Available") );
        availprompt.setFont(font);

        servertf = new JTextField(15);

        serverprompt.setLabelFor(servertf);
        // Must run before setListData because findServers replaces servervec; if the lookup fails
        // the vector stays empty and the list shows nothing.
        findServers();
        renderer =  new ServerListRenderer();
        serverlist.setListData (servervec);
        serverlist.setCellRenderer( renderer );
        availprompt.setLabelFor(serverlist);
        scrollpane = new JScrollPane(serverlist);
	box.add("APrompt", availprompt);
	box.add("ServerList", scrollpane);
	box.add("ServerPrompt", serverprompt);
	box.add("Servertf", servertf);

        add("Title", title);
        add("Box", box);
        serverlist.addListSelectionListener(this); 
    }

    /**
     * Returns true only after the name is accepted, the location validates, a password is known,
     * the proxy opens and the version check passes; every failure keeps the user on this page.
     */
    public boolean onNext()
    {
	int testcode = 0;
        ToolKit        tk = new ToolKit();
        FileLocation   destLoc;
        
        PleaseWaitBox box = null;

        if ((servertf.getText() == null) || (servertf.getText().equals(""))) {
            new MessageBox(tk.getDriverUI(), 
                    mf.getMessage("DestinationServer.title"),
                    mf.getMessage("DestinationServer.Error"));
            return false;
        }
        else {
            box = new PleaseWaitBox(tk.getDriverUI(),                       
                                mf.getMessage("PleaseWait.Title"),
                                mf.getMessage("DestinationServer.wait"));
    
            // The name is upper-cased first, so typing "srv1" stores "SRV1"; a false result from
            // the node keeps the page without a message here.
            if (!node.setDestLocation(servertf.getText().toUpperCase())) {
                box.dispose();
                return false;
            }
    
            try {
                // Only destination location 0 is validated, with domain type editing turned off
                // before validate runs.
                destLoc = ((InstallNode)node).getDestinationLocation(0).getFileLocation();
                destLoc.setAllowEditDomainType(false);
                if (!destLoc.validate (true, false)) {
                    box.dispose();
                    return false;
                } else {
		        box.dispose();
                    String treeName = destLoc.getTreeName();
                    String user = destLoc.getUser();
                    String context = destLoc.getUserContext();
		    userPassword = destLoc.getPassword();
		   
		    // Example: user "admin" with context "org" gives "admin.org"; a null or empty context
		    // leaves just "admin".
		    if (context == null || context.length() == 0)
                    		fullUserContext = user;
		    else
		    		fullUserContext = user + "." + context;

                     System.out.println("tree is " + treeName);
                     System.out.println("user is " + user);
		     System.out.println("context is " + context);
                     System.out.println("full user context is " + fullUserContext);
                     // The prompt appears only when validate left no password on the location.
                     if (userPassword == null)
                    {
                     	// A throwaway frame owns the modal dialog and is disposed once the dialog
                     	// closes.
                     	JFrame frame = new JFrame();
		     	if (frame == null)
		     		frame = new JFrame();
		     	userPasswordDialog = new JDialog(frame,true);
		     	
		   	// Width and height are parsed from message text, so these keys must hold decimal
		   	// integers.
		   	int dialogSizeX = new Integer(mf.getMessage("DestinationServer.PasswordDialogSizeX")).intValue();
		    	int dialogSizeY = new Integer(mf.getMessage("DestinationServer.PasswordDialogSizeY")).intValue();
		     	userPasswordDialog.setSize(dialogSizeX,dialogSizeY);
		     
		     	// center the prompt dialog on the screen.
		     	Rectangle rrd = userPasswordDialog.getBounds(); 
		     	Dimension dm = Toolkit.getDefaultToolkit().getScreenSize();
	      	    	// Centers the dialog: a 400x300 dialog on a 1024x768 screen goes to (312,
	      	    	// 234).
	      	    	userPasswordDialog.setLocation(
				(dm.width - rrd.width)/2, (dm.height - rrd.height)/2);
		    		     	
		     	userPasswordDialog.setTitle(mf.getMessage("DestinationServer.UserPasswordDialogTitle"));
		     	String constraintString = mf.getMessage("DestinationServer.PasswordDialogConstraints");
		     	userPasswordDialog.getContentPane().setLayout(new XmFormLayout(constraintString));
                     		MultiLineLabel description = new MultiLineLabel(mf.getMessage("DestinationServer.UserPasswordDialogDescription"));

                     		JComponent treePrompt = new JLabel(
					mf.getMessage("DestinationServer.TreePrompt"));
                     		treePrompt.setFont(font);  
                     		JComponent userPrompt = new JLabel(
					mf.getMessage("DestinationServer.UserPrompt"));
                     		userPrompt.setFont(font);
                     		JComponent passwordPrompt = new JLabel(
					mf.getMessage("DestinationServer.PasswordPrompt"));
                     		passwordPrompt.setFont(font);

                		JTextField treeTF = new JTextField();
		     	treeTF.setText(treeName);
		     	// Tree and user are shown for reference only; just the password field takes input.
		     	treeTF.setEditable(false);
		     	treeTF.setEnabled(false);
		     
                		JTextField userTF = new JTextField();
		     	userTF.setText(fullUserContext);
		     	userTF.setEditable(false);
		     	userTF.setEnabled(false);

		     	passwordTF = new JPasswordField();
                		okButton  = new FeButton(mf.getMessage("DestinationServer.OKButton"));
                		okButton.addActionListener(this);              
                		cancelButton = new FeButton(
					mf.getMessage("DestinationServer.CancelButton"));
                		cancelButton.addActionListener(this);
		     
                		userPasswordDialog.getContentPane().add("Description", description);
              		userPasswordDialog.getContentPane().add("TreePrompt", treePrompt);
                		userPasswordDialog.getContentPane().add("TreeTF", treeTF);                
                		userPasswordDialog.getContentPane().add("UserPrompt", userPrompt);
                		userPasswordDialog.getContentPane().add("UserTF", userTF);                
                		userPasswordDialog.getContentPane().add("PasswordPrompt", passwordPrompt);
                		userPasswordDialog.getContentPane().add("PasswordTF", passwordTF);                
                		userPasswordDialog.getContentPane().add("OKButton", okButton);
		    		userPasswordDialog.getContentPane().add("CancelButton", cancelButton);

		    		passwordHasFocus = false;
                     		passwordTF.addFocusListener(this);
		    		passwordTF.requestFocus();
                    		// Set before the thread starts so run's loop does not exit on its
                    		// first check.
                    		dialogActive = true;
                    		new Thread(this).start();
      
		    		hitCancel = false;
                     		// Blocks until actionPerformed hides the dialog; closing it any other
                     		// way leaves userPassword null, and the next check returns false.
                     		userPasswordDialog.show ();
                     		dialogActive = false;
                     		frame.dispose();
 
		    		if (hitCancel || userPassword == null)
			    		return false;
		     
	            		destLoc.setPassword(userPassword);
                	}
	        	}
           	} catch (InstallCancelException e) {
               		// A cancel raised during validation leaves the page without any message.
               		return false;
           	} catch (InstallException e) {
	   		e.printStackTrace();
			// Any other validation or login failure shows the login error.
			new MessageBox(Driver.getInstance().getPM().getCurrentFrame(), 
	    		mf.getMessage("DestinationServer.title"),
				mf.getMessage("DestinationServer.LoginError"));
		    	return false;
	   	} finally {
           		// Runs on every exit from the try, including the early returns, so the wait box
           		// may be disposed a second time.
           		if (box != null) {
                		box.dispose();
           		}
               }

	try {
            // Opens the proxy on the name stored by setDestLocation; a null proxy means login
            // failed.
            serverProxy = ServerProxy.open(node.getDestLocation());
	    if (serverProxy == null)
	    {
	    	new MessageBox(Driver.getInstance().getPM().getCurrentFrame(), 
	    		mf.getMessage("DestinationServer.title"),
				mf.getMessage("DestinationServer.LoginError"));
		    return false;
	    }
		// Element 0 is taken as the major version and element 1 as the minor.
		int[] version = serverProxy.getProductVersion();
		productMajorVersion = version[0];
		productMinorVersion = version[1];
	    if (productMajorVersion < productMajor || productMinorVersion < productMinor)
	    {
	    	new MessageBox(Driver.getInstance().getPM().getCurrentFrame(), 
	    			mf.getMessage("DestinationServer.title"),
				mf.getMessage("DestinationServer.Error2"),3,
				3);
		return false;
	    }

	    // Copy failures are only printed; onNext goes on to record the credentials either way.
	    CopyEngine mCopyProcessor = new CopyEngine();
	    try
	    {
		// The destination path appends "\sys:\system" to the server name, e.g. "SRV1\sys:\system";
		// the source paths are relative to the working directory.
		FileLocation DestLocation = new FileLocation(node.getDestLocation()+"\\sys:\\system",null,null);
		FileLocation SourceFile = new FileLocation("..\\..\\Sys\\System", null, null);
		mCopyProcessor.copy(SourceFile, DestLocation, "miglib.nlm", "miglib.nlm");
		// The same source location is reused with a new path for the second file.
		SourceFile.setPath("..\\..\\install");
		mCopyProcessor.copy(SourceFile,DestLocation,"cpdata.nlm","cpdata.nlm");
	    }
	    catch (SecurityException securityException)
	    {
		securityException.printStackTrace();
	    }
	    catch (InstallException installException)
	    {
		installException.printStackTrace();
	    }
	    
	    // Stores the user name under "adminID", then the password under that user name as its key.
	    CpData.setData("adminID",fullUserContext);
	    CpData.setData(fullUserContext,userPassword);
	}
	catch (InstallException e)
	{
		// Reached when opening the proxy or reading its version throws.
		e.printStackTrace();
		new MessageBox(Driver.getInstance().getPM().getCurrentFrame(), 
			mf.getMessage("DestinationServer.title"),
			mf.getMessage("DestinationServer.LoginError"));
		return false;
	}
		
        // Cleared so the next onTop reloads the text field from the node.
        initialized = false;
        Driver.getInstance().getPM().setBackEnabled(true);
        
	// testcode is always 0 here. If opening the proxy threw, false was already returned above.
	if (testcode != 0 || productMajorVersion <= 3)
        	return false;
	else
		return true;
	
	}
    }

    /**
     * Both buttons hide and dispose the dialog, which returns onNext from show; OK copies the
     * typed characters into userPassword, and Cancel sets hitCancel instead.
     */
    public void actionPerformed(ActionEvent event)
    {
				Object source = event.getSource();
				if (source ==  okButton)
				{
					userPassword = new String(passwordTF.getPassword());
					userPasswordDialog.setVisible(false);
					userPasswordDialog.dispose();
				}
				else if (source == cancelButton)
				{
					hitCancel = true;
					userPasswordDialog.setVisible(false);
					userPasswordDialog.dispose();
				}
    }
    
    /**
     * Always allows cancelling and clears initialized so a later visit reloads the field.
     */
    public boolean onCancel() 
    {
        initialized = false;
        return true;
    }
    /**
     * On the first visit, or after onNext or onCancel cleared initialized, loads the node's
     * destination into the field and disables Help; focus goes to the field on every call.
     */
    public void onTop(boolean startup) 
    {
        if (!initialized) {

            Driver.getInstance().getPM().setHelpEnabled(false);
            servertf.setText(node.getDestLocation());
            initialized = true;
            servertf.requestFocus();
        }
        servertf.requestFocus();
    }

  /**
   * Lists the names bound under "Servers" in a JNDI directory context built with a fixed initial
   * context factory class. The vector is replaced at the start, so repeated calls do not
   * accumulate names.
   */
  public void findServers()
  {

	servervec = new Vector();
	Properties props = new Properties();
	props.put(Context.INITIAL_CONTEXT_FACTORY, "com.novell.service.nw.NetWareInitialContextFactory");
	try
	{
		Context ctx = new InitialDirContext (props);
		try
		{
		Context servers = (Context)ctx.lookup("Servers");
		Enumeration serverNames =  servers.list("");
		
		while (serverNames.hasMoreElements())
		{
			NameClassPair next = (NameClassPair)serverNames.nextElement();
			servervec.addElement(next.getName());
		}
		// The "Servers" context is closed here, and the root context is closed by the finally
		// block even if listing throws.
		servers.close();
		}
		finally
		{
			ctx.close();
		}
	}
	catch (NoInitialContextException e)
	{
		// On NoInitialContextException the same lookup is tried once more with identical
		// properties; any failure of that try is only printed.
		try
		{
			Context ctx = new InitialDirContext(props);
			try
			{
			Context servers = (Context)ctx.lookup("Servers");
			Enumeration serverNames = servers.list("");
			while (serverNames.hasMoreElements())
			{
				NameClassPair next = (NameClassPair)serverNames.nextElement();
				servervec.addElement(next.getName());
			}
			servers.close();
			}
			finally
			{
				ctx.close();
			}
		}
		catch (Exception e2)
		{
			e2.printStackTrace();
		}
	}
	catch (Exception e)
	{
		// Any other naming or runtime failure is printed, and the list keeps whatever names were
		// added before it.
		e.printStackTrace();
	}
  }
  
  public void valueChanged( ListSelectionEvent e )
  {
	if (e.getSource() == serverlist)
	{
		// The selected name replaces whatever the user typed; onNext reads only the text field.
		servertf.setText((String)serverlist.getSelectedValue());
	}
  }

	// keeps asking for focus on the password field until it has it
	public void run()
	{
		// Retries every 100 ms. The loop ends when passwordTF reports focus through
		// focusGained or when the dialog has closed.
		while(!passHasFocus() && dialogActive)
		{
			// Sleeps before each request and ignores interruption, so the field is asked for focus
			// at most every 100 ms.
			try{Thread.sleep(100);} catch (Exception e){}
			passwordTF.requestFocus();
		}
	}

	public boolean passHasFocus()
	{
		return passwordHasFocus;
	}
	
	/**
	 * Only sets the flag, and focusLost never clears it; onNext resets it to false before each
	 * dialog is shown.
	 */
	public void focusGained(FocusEvent e)
	{
		if (e.getSource()== passwordTF)
			passwordHasFocus = true;
	}
	public void focusLost(FocusEvent e)
	{
	}

}

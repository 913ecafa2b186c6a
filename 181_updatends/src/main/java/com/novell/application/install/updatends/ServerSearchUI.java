/*
 * Wizard panel that collects the context in which to start a server search and whether to search
 * that context only or the whole tree. The user types a context or picks one with a Browser whose
 * entries are filtered by qualify(). onNext() runs a MyPleaseWait, which calls
 * treeAndServerInfo.findServers and writes into this panel's servers field. Any failure shows a
 * message box and returns false so the wizard stays on this panel. updateMode selects the help
 * file, title and message texts.
 */
package com.novell.application.install.updatends;

import com.novell.application.install.Driver;
import com.novell.application.install.PropertyPanel;
import com.novell.application.install.images.ZipImage;
import com.novell.application.install.ui.DescriptionPanel;
import com.novell.application.install.ui.MultiLineFocusLabel;
import com.novell.application.install.ui.MultiLineLabel;
import com.novell.application.install.util.Browsable;
import com.novell.application.install.util.Browser;
import com.novell.application.install.util.DiskPrompter;
import com.novell.application.install.util.FileLocation;
import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.InstallLocale;
import com.novell.application.install.util.InstallLog;
import com.novell.application.install.util.LoginPrompter;
import com.novell.application.install.util.MessageBox;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.Qualifier;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.XmFormLayout;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

/**
 * Gets information about where to begin search for servers and the kind of
 * search (context only vs. full tree) to perform.
 */
public class ServerSearchUI extends PropertyPanel
			   implements ActionListener, Qualifier, KeyListener
{

   /**
    * The search type that MyPleaseWait passes to findServers is read through this node's
    * getServerSearchUI(), not from this panel directly.
    */
   UpdateNDSProduct productNode;
   private static final String FOLDER_GIF_IMAGE = "open24.gif";
   private static final int NUMBER_OF_CHOICES = 2;  
   private MultiLineLabel    mlIntro;                   
   private JLabel            mlSearchTypeDesc1;         
   private JLabel            mlSearchTypeDesc2;         
   private JTextField jtfStartingContext = new JTextField("" , 20);
   private Browser browser;
   private JButton jbBrowserButton;	 
   private Image image;
   private ZipImage zipimg;
   /**
    * Set only while clickedBrowseButton runs, so a browse-button action that arrives during that
    * call is ignored.
    */
   private boolean displayedBrowser = false; 
   private Font font;
                        
   PropertiesMsgFile messageFile;
   private InstallLocale displayLocale;
   private InstallLog log;

   private JRadioButton[] searchChoices;
   private ButtonGroup searchChoicesGroup;
 
   private DescriptionPanel informationBox = null;
   private MultiLineFocusLabel informationLabel = null;
   
   ServerSearchUI(UpdateNDSProduct node)
   {
	 	 super("Update NDS",
		      "",
		      "ServerSearchUI");

		productNode = node;		 
		updateMode = node.getUpdateMode();
		displayLocale = new InstallLocale();
		messageFile = new PropertiesMsgFile(displayLocale, "UpdateNDS", null);

		// 0 and 3 have their own help file and title; every other mode shares the NDS7 help and
		// title.
		if (updateMode == 0)		 
		{
		 	setHelpFile("ServerSearch.html");
		 	setTitle(messageFile.getMessage("UpdateNDS.descriptiveName"));
		}
		else if (updateMode == 3)		 
		{
		 	setHelpFile("GUIDServerSearch.html");
		 	setTitle(messageFile.getMessage("Gen4xGUIDs.Title"));
		}
		else
		{
		 	setHelpFile("NDS7Search.html");
		 	setTitle(messageFile.getMessage("Ds7NssPatchUI.Title"));
		 }

		tas = new treeAndServerInfo(Driver.getInstance());
		log = ToolKit.getDefaultToolKit().getLogFile();
		font = ToolKit.getDefaultToolKit().getFont();

		// add for information.
		informationBox = new DescriptionPanel(messageFile.getMessage("UpdateNDS.Information"));
		informationBox.setLayout(new BorderLayout(0, 0));
		informationLabel =new MultiLineFocusLabel(messageFile.getMessage("UpdateNDS.ChoiceInformation1"));
		informationBox.add(informationLabel,"Center");
														 	
	 	searchChoices = new JRadioButton[NUMBER_OF_CHOICES];
	 	searchChoicesGroup = new ButtonGroup();

		// The first choice starts selected, which matches the default searchType of 1.
		searchChoices[0] = new JRadioButton(messageFile.getMessage("UpdateNDS.ContextOnly"), true);
		searchChoices[1] = new JRadioButton(messageFile.getMessage("UpdateNDS.EntireTree"));
				 	
	 	for (int i = 0; i < NUMBER_OF_CHOICES; i++)
	 	{
		 	searchChoices[i].addActionListener(this);
		 	searchChoicesGroup.add(searchChoices[i]);
		 }				 	
			           
		// The constraint string lays out components by the names passed to add() below, so those
		// names must match it.
		setLayout(new XmFormLayout(messageFile.getMessage("UpdateNDS.serverSearchUIConstraints")));

		jtfStartingContext.setFont(this.getFont());
		String introMessage;
		if (updateMode == 3)		 
		{
        	introMessage = messageFile.getMessage("Gen4xGUIDs.IntroMessageServerSearch");
		}
		else
		{
        	introMessage = messageFile.getMessage("UpdateNDS.IntroMessageServerSearch");
		}
		jtfStartingContext.getAccessibleContext().setAccessibleDescription(introMessage);
		mlIntro = new MultiLineLabel(introMessage);
        mlIntro.setFont(font);
	    searchChoices[0].setFont(font);
	    searchChoices[1].setFont(font);
        jtfStartingContext.requestFocus();
	 		 
		zipimg = new ZipImage();		 
		image = zipimg.getImage(FOLDER_GIF_IMAGE);
		 	 	 	
		jbBrowserButton = new JButton(new ImageIcon(image));
		jbBrowserButton.addActionListener(this);	
	    jbBrowserButton.addKeyListener(this);
		jbBrowserButton.getAccessibleContext().setAccessibleName(messageFile.getMessage("UpdateNDS.BrowserButton"));
	
		add("mlIntro", mlIntro);
		add("jtfStartingContext", jtfStartingContext);
		add("jbBrowserButton", jbBrowserButton);
		add("searchChoice1", searchChoices[0]);
		add("searchChoice2", searchChoices[1]);
		add("informationBox", informationBox);
    }
	
	/**
	 * Copied from the product node in the constructor; MyPleaseWait reads it as the search mode
	 * for findServers.
	 */
	int updateMode;
    /**
     * Filled from the text field only in onNext, just before MyPleaseWait reads it.
     */
    String startingContext = "";
	/**
	 * Replaced by MyPleaseWait with the Vector returned by findServers, so callers of getServers()
	 * should not keep an older reference.
	 */
	Vector servers = new Vector(10,10);
	
	/**
	 * 1 is context only and 2 is entire tree, set by the radio buttons in actionPerformed.
	 */
	private int searchType = 1; // default

	treeAndServerInfo tas;

	public String getStartingContext()
	{
		return startingContext;
	}
	
	public Vector getServers()
	{
		return servers;
	}
	
	public void setServers(Vector v)
	{
		servers = v;
	}
	
	public int getSearchType()
	{
		return searchType;
	}
	
    /**
     * Enter is turned into an ACTION_PERFORMED event from the same source, so pressing Enter on
     * the browse button opens the browser just as a click does.
     */
    public void keyPressed(KeyEvent event) {
        Object source = event.getSource();
        if (event.getKeyCode() == KeyEvent.VK_ENTER) {
            if (source == jbBrowserButton) 
            {}
            ActionEvent ae = new ActionEvent(source, ActionEvent.ACTION_PERFORMED, null);
            actionPerformed(ae);
        }
    }

    public void actionPerformed(ActionEvent event)
	{
		Object src = event.getSource();
  
		// The browse branch comes first; the radio buttons set searchType and swap the information
		// text.
		if(src == jbBrowserButton && !displayedBrowser)
		{
			displayedBrowser = true;
			clickedBrowseButton();
			displayedBrowser = false;
		}
	    else if (src == searchChoices[0])
	    {
		   searchType = 1;
		   informationLabel.setText(messageFile.getMessage("UpdateNDS.ChoiceInformation1"));
		}
	    else if (src == searchChoices[1])
	    {
		   searchType = 2;
		   informationLabel.setText(messageFile.getMessage("UpdateNDS.ChoiceInformation2"));
		}
	}

    private void clickedBrowseButton()
    {
        // The current text seeds the browser's start location; this panel is passed as the
        // Qualifier, so qualify() decides which entries are listed.
        String newPath = jtfStartingContext.getText();
         
	 	JFrame frame = Driver.getInstance().getDriverUI();
        FileLocation newFL = new FileLocation(newPath, new LoginPrompter(frame),
                                              new DiskPrompter(frame), this);

        // The wait cursor is shown while the browser is built and browse() runs, then put back.
        frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                        
        browser = new Browser(newFL, frame, messageFile.getMessage("UpdateNDS.NDSTrees"), true);
        browser.browse();
        frame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

        newPath = newFL.getPath();
        
        // A null path leaves the text field unchanged.
        if (newPath != null) jtfStartingContext.setText(newPath);
    }    	   
    
    public void setNextButton(boolean enable) {		   
	   //get &set 'Next' button 
		Driver.getInstance().getPM().setNextEnabled(enable);		
		
	}	   
    
    /**
     * Hides the "Local Files" and "Netware Servers" entries by name, whatever their type. For any
     * other name, the entry is shown only if its type is one of the listed directory container
     * types or "Server"; every other type is hidden. The name match and type match ignore case.
     */
    public boolean qualify(Browsable browseObject, String name) throws InstallException
    {
	 	boolean displayName = false;
	 
	 	// The type is looked up before the name checks, even for entries hidden by name.
	 	String typeStr = browseObject.getType(name);

		//  filter out some of the containers and NDS objects
	 	if (name.equalsIgnoreCase("Local Files"))
	    {
		 	displayName = false;
	    }
		else
	 	if (name.equalsIgnoreCase("Netware Servers"))
	    {
		 	displayName = false;
	    }
		else
	    if (
	    		typeStr.equalsIgnoreCase("Organization")             ||    
	    		typeStr.equalsIgnoreCase("Organizational Unit")      ||    
	    		typeStr.equalsIgnoreCase("NameSpace")                || 
	    		typeStr.equalsIgnoreCase("NDS Directory")            || 
	    		typeStr.equalsIgnoreCase("Country")                  || 
	    		typeStr.equalsIgnoreCase("Locality")                 || 
	    		typeStr.equalsIgnoreCase("State")                    || 
	    		typeStr.equalsIgnoreCase("Tree")                     || 
	    		typeStr.equalsIgnoreCase("Server")                 
	    	)
        {
		 	displayName = true;
        }
	    return displayName;
    }
      
    public String getQualifierDescription(String name) {
       return "";
    }
    
    /**
     * Puts focus back in the context field each time the panel comes to the front.
     */
    public void onTop(boolean top)
    {
		super.onTop(top);
		jtfStartingContext.requestFocus();
    }
        
  	/**
  	 * Returns true only when the context is not empty, the search ran without an exception or a
  	 * null result, the context was resolved, and at least one server was found. Each failure shows
  	 * its own message and returns false.
  	 */
  	public boolean onNext() 		
	{	                                               	 	
	   super.onNext();
	   
       startingContext = jtfStartingContext.getText();
	   Object[] arg = new Object[1];
	   arg[0] = startingContext;
	   
	   boolean vectorPopulated = false;
	   // An empty context is rejected before any search runs.
	   if (startingContext == null || startingContext.equals(""))
	   {
		   new MessageBox(Driver.getInstance().getPM().getCurrentFrame(),
                    messageFile.getMessage("UpdateNDS.TreeTitle"),
                    messageFile.getMessage("UpdateNDS.TreeRequired"));
		   return false;
	   }
	   else
	   {
		   MyPleaseWait pw = new MyPleaseWait(this);
		   try
		   {
				// performAction shows the ServerLooking message with the context while the search
				// in MyPleaseWait.action() runs.
				pw.performAction(
				messageFile.getMessage("UpdateNDS.ServerLooking", arg)); 	
                // A null tmp means findServers returned null; this case is reported with the
                // NW410NotSupport message.
                if (pw.tmp == null ) 
                {
				 	new MessageBox(Driver.getInstance().getPM().getCurrentFrame(),  
					  	  	   messageFile.getMessage("UpdateNDS.descriptiveName"),
				   	  	   		messageFile.getMessage("UpdateNDS.NW410NotSupport"));					
                	return false;               	         	
                }
            }
            catch (Exception e)
            {
   				new MessageBox(Driver.getInstance().getPM().getCurrentFrame(),  
						  	   messageFile.getMessage("UpdateNDS.descriptiveName"),
					   	   		e.toString());					
                return false;
            }
			// False when action() caught a NamingException or NoSuchElementException; that path
			// has already shown its own message box.
			vectorPopulated = pw.getContextResolved();
			if (!vectorPopulated) return false;
		   
		// Reads the servers field that MyPleaseWait replaced; an empty result gets the GUID
		// wording in mode 3 and the NDS wording otherwise.
		if( servers.size() < 1 )
		{
			String messageTitle;
			String message;
			if (updateMode == 3)		 
			{
			 	messageTitle = messageFile.getMessage("Gen4xGUIDs.Title");
			 	message = messageFile.getMessage("Gen4xGUIDs.NoServersFound", arg);
			}
			else
			{
			 	messageTitle = messageFile.getMessage("UpdateNDS.TreeTitle");
			 	message = messageFile.getMessage("UpdateNDS.NoServersFound", arg);
			 }
			 
			new MessageBox(Driver.getInstance().getPM().getCurrentFrame(),  
						  messageTitle,
						  message);
			return false;
		}
		
		return true;
	}
	}	
}

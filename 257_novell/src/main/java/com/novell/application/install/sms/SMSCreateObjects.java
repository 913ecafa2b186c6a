/*
 * Provides an installer page for a tree name, a server, an SMDR context and a backup queue,
 * pre-filled from lookups of the server name, tree name and server context. The constructor lays
 * out labels, text fields and a server browse button with one shared GridBag constraint object,
 * then builds default distinguished names from the lookups. Key releases and the browse action
 * enable Next only when none of the four fields is blank. saveSettings copies the field texts into
 * the string fields.
 */
package com.novell.application.install.sms;

import com.novell.application.install.AuthenticationPrompter;
import com.novell.application.install.Authenticator;
import com.novell.application.install.Browser;
import com.novell.application.install.Driver;
import com.novell.application.install.FeDriver;
import com.novell.application.install.FileLocation;
import com.novell.application.install.InstallCancelException;
import com.novell.application.install.InstallLocale;
import com.novell.application.install.InstallLocation;
import com.novell.application.install.NSIAuthenticator;
import com.novell.application.install.PSM;
import com.novell.application.install.PropertiesMsgFile;
import com.novell.application.install.PropertySheet;
import com.novell.application.install.images.ZipImage;
import com.novell.application.install.server.NDSTreeConfigurator;
import com.shafir.jct.JctButton;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Label;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import unnamed.NWIDSException;
import unnamed.NWIDSTreeList;
import unnamed.utiljv;

public class SMSCreateObjects extends PropertySheet implements ActionListener, AuthenticationPrompter
{
	/**
	 * Column count of each text field.
	 */
	private static final int MAX_PATH_SIZE = 40;
	private static final int MAX_SUB_ORDINATES = 20;
	private final static boolean debug     = false;
    	private InstallLocation currentLocation;

	private Label srvrLabel;
	private Label queueLabel;
	private Label treeLabel;
    	private Label qFormat;
	private Label smdrLabel;
	
	private TextField srvrEdit;
	private TextField queueEdit;
        private TextField treeEdit;
	private TextField smdrEdit;
       
        
	/**
	 * Set from the field defaults in the constructor and overwritten by saveSettings. queueVolume
	 * takes the server field's text.
	 */
	String queueContext ;
	String smdrContext ;
	String queueVolume;
	String treeName ;
	private String srvrName;
	private String orgName;
	private String temptreeName;
	
	
        
    private JctButton q_browserButton;
    private JctButton srvr_browserButton;
    private JctButton smdr_browserButton;
    private JctButton tree_browserButton;
    
    private static final String TREE_GIF_FILE = "serv16.gif";
	private Image treeImage;
	private ZipImage zipimg;
   
	private GridBagConstraints gbc;
	private GridBagLayout gbl;

	private FileLocation queueLocation;
	private Browser browser;

	SMSCreateObjects()
	{
		super();

        // One GridBagConstraints is reused for every component. This works because
        // GridBagLayout.setConstraints stores a copy, so each block resets the properties it
        // depends on.
        gbl = new GridBagLayout();
         gbc = new GridBagConstraints();
		
		setLayout(gbl);

		zipimg = new ZipImage();
		
		// Icon for the server browse button.
		treeImage = zipimg.getImage(TREE_GIF_FILE);
		
		// Label treeLabel
        gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.anchor	  = GridBagConstraints.NORTHWEST;
		gbc.weighty   = 0.0;
		gbc.weightx   = 0.0;
		gbc.insets    = new Insets(0, 0, 0, 0); 
        treeLabel   = new Label(mf.getMessage("SMSCreateObjects.TreeLabel"));
		treeLabel.setFont(Driver.getInstance().getFont());
		gbl.setConstraints(treeLabel, gbc);
        add(treeLabel);
		 
	
	    // TextField treeEdit
        gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.anchor    = GridBagConstraints.NORTHWEST;
		// Field rows get weighty 1.0 so they take spare vertical space, while label rows keep 0.
		gbc.weighty   = 1.0;
		gbc.weightx   = 0.0;
		gbc.insets    = new Insets(2, 0, 0, 0);
        treeEdit   = new TextField(MAX_PATH_SIZE);
		treeEdit.addKeyListener(this);
		treeEdit.setFont(Driver.getInstance().getFont());
		gbl.setConstraints(treeEdit, gbc);
        add(treeEdit);
       

		// Label srvrLabel
        	gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.anchor	  = GridBagConstraints.NORTHWEST;
		gbc.weighty   = 0.0;
		gbc.weightx   = 0.0;
		gbc.insets    = new Insets(0, 0, 0, 0); 
        	srvrLabel   = new Label(mf.getMessage("SMSCreateObjects.SrvrLabel"));
		srvrLabel.setFont(Driver.getInstance().getFont());
		gbl.setConstraints(srvrLabel, gbc);
        	add(srvrLabel);
		 

		// TextField srvrEdit
		gbc.gridwidth = 1;
		gbc.anchor    = GridBagConstraints.NORTHWEST;
		gbc.weightx   = 0.0;
		gbc.insets    = new Insets(2, 0, 0, 0);
        	srvrEdit   = new TextField(MAX_PATH_SIZE);
		srvrEdit.addKeyListener(this);
		srvrEdit.setFont(Driver.getInstance().getFont());
		gbl.setConstraints(srvrEdit, gbc);
        	add(srvrEdit);
		 
//		 create jctbutton srvr_browserButton
		srvr_browserButton = new JctButton("", treeImage, new Dimension(40, 30), null, 1);
		srvr_browserButton.addActionListener(this);
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.anchor = GridBagConstraints.NORTHEAST;
		gbc.weighty = 1.0;
		gbl.setConstraints(srvr_browserButton, gbc);
		add(srvr_browserButton);
        
	    // Label smdrLabel  
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.anchor	  = GridBagConstraints.NORTHWEST;
		gbc.weighty   = 0.0;
		gbc.weightx   = 0.0;
		gbc.insets    = new Insets(0, 0, 0, 0); 
        	smdrLabel   = new Label(mf.getMessage("SMSCreateObjects.SMDRLabel"));
		smdrLabel.setFont(Driver.getInstance().getFont());
		gbl.setConstraints(smdrLabel, gbc);
        	add(smdrLabel);

        	// TextField smdrEdit
        	gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.anchor    = GridBagConstraints.NORTHWEST;
		gbc.weighty   = 1.0;
		gbc.weightx   = 0.0;
		gbc.insets    = new Insets(2, 0, 0, 0);
        	smdrEdit   = new TextField(MAX_PATH_SIZE);
		smdrEdit.addKeyListener(this);
		smdrEdit.setFont(Driver.getInstance().getFont());
		gbl.setConstraints(smdrEdit, gbc);
        	add(smdrEdit);

	 	 	// Label queueLabel
        gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.anchor	  = GridBagConstraints.NORTHWEST;
		gbc.weighty   = 0.0;
		gbc.weightx   = 0.0;
		gbc.insets    = new Insets(0, 0, 0, 0); 
        queueLabel   = new Label(mf.getMessage("SMSCreateObjects.QueueLabel"));
		queueLabel.setFont(Driver.getInstance().getFont());
		gbl.setConstraints(queueLabel, gbc);
        add(queueLabel);        

	      // TextField queueEdit
        gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.anchor    = GridBagConstraints.NORTHWEST;
		gbc.weighty   = 1.0;
		gbc.weightx   = 0.0;
		gbc.insets    = new Insets(2, 0, 0, 0);
        queueEdit   = new TextField(MAX_PATH_SIZE);
		queueEdit.addKeyListener(this);
		queueEdit.setFont(Driver.getInstance().getFont());
		gbl.setConstraints(queueEdit, gbc);
        add(queueEdit);  
      
		// A failed lookup leaves its value empty. For example, a failed server-name lookup gives
		// "CN=.Org" in the server field.
		String qSrvrCtx = "";
		String qSrvrName = "";
		String queueName =""; 
		String smdrName = "";
		utiljv util = new utiljv();
	        try
		{
			qSrvrName = util.GetFileServerName();
			System.out.println("ServerName= " + qSrvrName);
		}
	        catch (Exception e)
		{
			System.out.println("SMSCreateObjects: Exception while getting server Name= " + e);
        	} 
		NWIDSTreeList     treeList = new NWIDSTreeList();
		try
		{
			// queueName holds the tree name here
			queueName = treeList.GetTreeName();
               		System.out.println("Tree Name= " + queueName);
			// A null or empty name falls back to NSIAuthenticator. If GetTreeName throws, the
			// fallback is skipped and the name stays empty.
			if((queueName == null) || (queueName.equals("")))
			{
				NSIAuthenticator na = new NSIAuthenticator();
				queueName = na.getTreeName();
				System.out.println("Obtained for NSIAutenticator Tree Name= " + queueName);
			}
        	}
		catch(NWIDSException p)
		{
        		System.out.println("SMSCreateObjects:  DSException " + p);
			System.out.println("SMSCreateObjects: DSException.NetwareErrorNo " + treeList.getNetWareErrorNumber());
		}
		try
		{
			// This is a separate try so a context failure keeps a tree name already found.
			qSrvrCtx = treeList.ReturnServerContext();
               		System.out.println("Server Ctx= " + qSrvrCtx);
        	}
		catch(NWIDSException p)
		{
        		System.out.println("SMSCreateObjects:  DSException " + p);
			System.out.println("SMSCreateObjects: DSException.NetwareErrorNo " + treeList.getNetWareErrorNumber());
		}
                		
		String qsCtx = qSrvrCtx;   
		String qsTree = queueName;
		// For example, server FS1 in context Org gives "CN=FS1.Org" here, "CN=FS1 Backup
		// Queue.Org" for the queue and "Org" for SMDR.
		String newobj2 = "CN=" + qSrvrName + "."+ qsCtx;
		
		srvrEdit.setText(newobj2);
		// When still null or empty, each string field takes the text just put in its matching
		// field.
		if ((queueVolume != null) && (!queueVolume.equals("")))
		{
		    System.out.println("SMSCreateObjects: queueVolume was set to " + queueVolume );
		}
		else
		{
		    queueVolume = srvrEdit.getText();
		    System.out.println("SMSCreateObjects: queueVolume is set to " + queueVolume );
		}
		smdrEdit.setText(qsCtx);
		if ((smdrContext != null) && (!smdrContext.equals("")))
		{
		    System.out.println("SMSCreateObjects: smdrContext was set to " + smdrContext );
		}
		else
		{
		    smdrContext = smdrEdit.getText();
		    System.out.println("SMSCreateObjects: smdrContext is set to " + smdrContext );
		}
		treeEdit.setText(qsTree);
		treeName = qsTree;
		String newobj1 = "CN=" + qSrvrName + " Backup Queue"+"."+ qsCtx;
		queueEdit.setText(newobj1);                       
		if ((queueContext != null) && (!queueContext.equals("")))
		{
		    System.out.println("SMSCreateObjects: queueContext was set to " + queueContext );
		}
		else
		{
		    queueContext = queueEdit.getText();
		    System.out.println("SMSCreateObjects: queueContext is set to " + queueContext );
		}
      }

        /**
         * Field initializers run after super() and before the constructor body. So mf and font are
         * ready for the constructor even though they are declared after it.
         */
        private InstallLocale displayLocale = new InstallLocale();
    	private PropertiesMsgFile mf = new PropertiesMsgFile(displayLocale, "SMSMsg", null);
	Font font = Driver.getInstance().getFont();

    /**
     * Always returns true. Blank fields are caught only by the Next-button gating, not here.
     */
    public boolean saveSettings()
    {			
		// Form options.   
		smdrContext = smdrEdit.getText();
		 queueContext = queueEdit.getText();
		 queueVolume = srvrEdit.getText();
		 treeName = treeEdit.getText();	
		return true;
    }	
	
	/**
	 * Only the server browse button is handled, and other sources are ignored.
	 */
	public void actionPerformed(ActionEvent evt)
	{
		if(evt.getSource() == srvr_browserButton)
		{
      	  		clickedBrowseButton(1);
		}
	}

   	/**
   	 * type is not consulted. The configurator gets treeName, which is the value stored at
   	 * construction or by the last saveSettings, not the tree field's current text. The Next button
   	 * is then re-checked by the same rule as keyReleased.
   	 */
   	private void clickedBrowseButton(int type)
	{
		// clicked tree browsebutton
			String s = "Tree" ;
			 
			NDSTreeConfigurator ttree = new NDSTreeConfigurator(2,treeName,FeDriver.getFeDriver().getDriverUI());
			ttree.configure();        

			if (s != null)
			{
				String srvredit = srvrEdit.getText().trim();
				String queuedit = queueEdit.getText().trim();
				String smdredit = smdrEdit.getText().trim();
				String treedit = treeEdit.getText().trim();

				if (srvredit.compareTo("") == 0 || queuedit.compareTo("") == 0 || smdredit.compareTo("") == 0 || treedit.compareTo("") == 0)
			        { 	disableNextButton();    } 
				else
		        	{
					 enableNextButton();
					} 
			}
    	}

    	/**
    	 * Returns at once without using auth or throwing.
    	 */
    	public void prompt(Authenticator auth)throws InstallCancelException
    	{
		return;
	}

    	/**
    	 * After the inherited handling, a text-field event enables Next only if all four trimmed
    	 * fields are non-empty. For example, a tree field of only spaces keeps Next disabled.
    	 */
    	public void keyReleased(KeyEvent evt)
	{
        	super.keyReleased(evt);

        	if ( evt.getSource() instanceof TextField)
		{
			
			String queuedit = queueEdit.getText().trim();
			String srvredit = srvrEdit.getText().trim();
			String smdredit = smdrEdit.getText().trim();
			String treedit = treeEdit.getText().trim();
		
	              	if (queuedit.compareTo("") == 0 || srvredit.compareTo("") == 0 ||smdredit.compareTo("") == 0 || treedit.compareTo("") == 0)
			        { 	disableNextButton();    } 
		 		else
		        	{
					 enableNextButton();
				} 
		}
    }
	
	/**
	 * refNum and refStart are ignored. The page registers under the SMSMsg title with
	 * smssetup.html in refStart's place.
	 */
	public void registerPages(PSM pSM, String refNum, String refStart) 
    {
		super.registerPages(pSM, mf.getMessage("SMSCreateObjects.Title"), "smssetup.html");
	}
};

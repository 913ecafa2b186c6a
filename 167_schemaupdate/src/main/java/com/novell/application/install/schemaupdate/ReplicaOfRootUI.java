/*
 * Lets the user choose, from a list or by typing, the server that holds a read-write replica of
 * root, and stores that choice in the shared SchemaUpdateProduct. onTop loads the server list from
 * the product's FindMasterUI each time the tree name changes and preselects the product's current
 * server. Picking a list entry copies it into the text field through valueChanged. onNext checks
 * the typed name, strips any path before the last '/', probes the server with verifyServer and
 * only then saves the name back to the product.
 */
package com.novell.application.install.schemaupdate;

import com.novell.application.install.Driver;
import com.novell.application.install.PropertyPanel;
import com.novell.application.install.ui.MultiLineFocusLabel;
import com.novell.application.install.util.FileLocation;
import com.novell.application.install.util.InstallLocale;
import com.novell.application.install.util.InstallLog;
import com.novell.application.install.util.MessageBox;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.XmFormLayout;

import java.awt.Font;
import java.io.OutputStream;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * User interface class for choosing the server that holds a read-write
 * replica of root
 *
 */
public class ReplicaOfRootUI extends PropertyPanel implements ListSelectionListener
{
	/**
	 * Shared model: supplies the tree name, the read-write root list and the current server, and
	 * receives the chosen server name in onNext.
	 */
	SchemaUpdateProduct productNode;
	ServerListRenderer renderer;
	/** 
	 * head text for properties panel
	 */
	private MultiLineFocusLabel mlIntro;

	/** 
	 * label for the server list
	 */
	private JLabel mlNote;

	/** 
	 * prompt for the server name text field
	 */
	private JLabel serverprompt;

	/** 
	 * text edit field for server name
	 */
	private JTextField servertf = new JTextField("", 20);
	private JScrollPane scrollpane;
	private JList serverlist;
	/**
	 * Filled only by onTop and searched by onNext, so onNext relies on onTop having loaded it
	 * first.
	 */
	private Vector vReadWriteRoots;

	/**
	 * Tree name whose servers are currently shown; onTop compares against it, ignoring case, to
	 * decide whether to reload.
	 */
	private String oldPath = "";
	private String osVersion;
	private Long dsVersion;
	/** 
	 * for internationalization i18n storage of messages
	 */
	private PropertiesMsgFile mf;
	private InstallLocale displayLocale;
	private InstallLog log;
	private Font font;
		
	/**
	 * Constructor method for property panel.  Adds and places all
	 * UI components in the panel
	 */
	ReplicaOfRootUI(SchemaUpdateProduct productNode)
	{
    	super("Schema Update", "SchemaReplicaOfRoot.html", "ReplicaOfRootUI");
    	this.productNode = productNode;
    	this.displayLocale = new InstallLocale();
    
		mf = new PropertiesMsgFile(displayLocale, "SchemaUpdate",null);
		log = ToolKit.getDefaultToolKit().getLogFile();
		font =  ToolKit.getDefaultToolKit().getFont();
		renderer = new ServerListRenderer(mf);
		setTitle(mf.getMessage("SchemaUpdate.Title"));
		
		// Each spec ties one edge of a component to the form or to another component; the names
		// must match the keys passed to add() below. For example, mlNote is 200 pixels wide from
		// mlIntro's left edge, and the prompt and text field fill the space from 10 pixels right
		// of it to mlIntro's right edge.
		String defineSpecs[] = 
		{
			"mlIntro.top=form.top+5", 
			"mlIntro.left=form.left+10", 
			"mlIntro.right=form.right-10", 
			"mlIntro.bottom=mlIntro.top+50", 
			"mlNote.left=mlIntro.left",
			"mlNote.right=mlNote.left+200",
			"mlNote.top=mlIntro.bottom+5",
            "ServerPrompt.top=mlNote.top",
            "ServerPrompt.left=mlNote.right+10",
            "ServerPrompt.right=mlIntro.right",
            "ServerList.top=mlNote.bottom+5", 
            "ServerList.left=mlNote.left", 
            "ServerList.right=mlNote.right", 
            "ServerList.bottom=form.bottom-5", 
            "Servertf.top=ServerPrompt.bottom+5", 
            "Servertf.left=ServerPrompt.left", 
            "Servertf.right=ServerPrompt.right", 
        };
		this.setLayout(new XmFormLayout(defineSpecs));

		mlIntro = new MultiLineFocusLabel(mf.getMessage("SchemaUpdate.ReplicaOfRootIntro"));	
		mlIntro.setFont(font);

		serverprompt = new JLabel(mf.getMessage("SchemaUpdate.Target"));
		serverprompt.setFont(font);
		serverprompt.setLabelFor(servertf);

		serverlist = new JList();
		// With single selection, valueChanged can read the one chosen server through
		// getSelectedValue.
		serverlist.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		serverlist.addListSelectionListener(this);
		renderer = new ServerListRenderer(mf);
		serverlist.setCellRenderer(renderer);
		mlNote = new JLabel(mf.getMessage("SchemaUpdate.ReplicaOfRootNote"));	
		mlNote.setFont(font);
		mlNote.setLabelFor(serverlist);
        scrollpane = new JScrollPane(serverlist);

		add("mlIntro",mlIntro);
		add("mlNote",mlNote);
		add("ServerPrompt",serverprompt);
		add("ServerList",scrollpane);
		add("Servertf",servertf);
		
	} // constructor


	/* 
	 * reloads the server list when the tree name has changed
	 */
	public void onTop(boolean onTop)
	{	
		super.onTop(onTop);
		// When the tree is unchanged nothing is reloaded, so text the user typed earlier stays in
		// the field.
		if(oldPath.equalsIgnoreCase(productNode.getFindMasterUI().getTreeName()))
		{
			// do nothing
		}
		else
		{
			System.out.println("ReplicaOfRootUI.onTop:treeName=="+productNode.getFindMasterUI().getTreeName());
	        vReadWriteRoots = productNode.getFindMasterUI().getReadWriteRoots();
	        serverlist.setListData(vReadWriteRoots);
	    	// The list selection and the text field both start at the product's current server, so
	    	// an unchanged field passes onNext without the list check.
	    	serverlist.setSelectedValue(productNode.getServerNameHostingRoot(), true);
			servertf.setText(productNode.getServerNameHostingRoot());
			oldPath = new String(productNode.getFindMasterUI().getTreeName());
		}
		return;
	} 

	/* 
	 * sets the data in the model for the server name
	 */
	public boolean onNext()
	{
		super.onNext();
		String serverName =	servertf.getText();
		System.out.println("ReplicaOfRootUI.onNext:serverName="+serverName);
		if (serverName == null || serverName.equals(""))
		{
			new MessageBox(
					Driver.getInstance().getPM().getCurrentFrame(),
                	mf.getMessage("SchemaUpdate.ServerTitle"),
                	mf.getMessage("SchemaUpdate.ServerRequired"));
			return false;
		}
		else
		{
			// A name other than the current server must match a list entry, ignoring case, or the
			// panel refuses to advance.
			if(!productNode.getServerNameHostingRoot().equalsIgnoreCase(serverName))
			{
				boolean bUsedList = false;
				// make sure serverName exists
				System.out.println("ReplicaOfRootUI.onNext:default not used");
				for(int i=0;i<vReadWriteRoots.size();i++)
				{
					if(((String)vReadWriteRoots.elementAt(i)).equalsIgnoreCase(serverName))
					{
						bUsedList = true;
						break;
					}
				}
				if(bUsedList == false)
				{
					new MessageBox(
							Driver.getInstance().getPM().getCurrentFrame(),
		                	mf.getMessage("SchemaUpdate.ServerTitle"),
		                	mf.getMessage("SchemaUpdate.noReadWriteofRoot"));
					return false;
				}
			}
			// extract server name without path
			boolean bError = false;
			int i;
			// Keeps only the part after the last '/': "TREE/SRV1" gives index 4 and the name
			// "SRV1"; a name with no '/' is used unchanged.
			if ((i = serverName.lastIndexOf('/')) > -1)
			{
				serverName = serverName.substring(i + 1);
			}
			// The product is updated only after the server probe succeeds, so a failed login
			// leaves the previous server in place.
			if(verifyServer(serverName))
			{
				productNode.setServerNameHostingRoot(serverName);
				System.out.println("ReplicaOfRootUI.onNext:new serverName="+serverName);
				return true;
			}
			else
			{
                new MessageBox(
				Driver.getInstance().getPM().getCurrentFrame(),
                mf.getMessage("SchemaUpdate.ServerTitle"),
                mf.getMessage("SchemaUpdate.serverLoginError"));
				return false;
			}
		}
	}

    /**
     * Probes write access by pointing a FileLocation at the server's
     * SYS:/nis_tmp/dscheck/system/schema directory. A false result from validate is only printed
     * and does not stop the probe. Any existing prod_sch.cfg is renamed to prod_sch.bak before a
     * new one is opened and closed. A null stream gives false, and any exception is written to the
     * install log and also gives false.
     */
    private boolean verifyServer(String sServerName)
    {
		try	{
			
			FileLocation fs = new FileLocation();
	
			System.out.println("ReplicalOfRootUI.verifyServer:"+sServerName+"/SYS:/nis_tmp/dscheck/system/schema");
			fs.setPath(sServerName+"/SYS:/nis_tmp/dscheck/system/schema"); 
			if(!fs.validate(false, true)){
				System.out.println("ReplicalOfRootUI.verifyServer:validate returned false");
			}
			if(fs.fileExists("prod_sch.cfg"))
				fs.rename("prod_sch.cfg","prod_sch.bak");
			OutputStream os = fs.getOutputStream("prod_sch.cfg");
			if(os == null){
				return false;
			}
			os.close();
			
		}catch (Exception ioe){
			log.writeLogFile(this, 1, 3, "Exception in ReplicaOfRootUI");
			ioe.printStackTrace();
			return false;
		}
		return true;
	}
	/**
	 * Copies the selected server into the text field, so onNext reads the same value whether the
	 * user clicked or typed.
	 */
	public void valueChanged(ListSelectionEvent le)
	{
		Object opSrc = le.getSource();
		if (opSrc == serverlist) {
			servertf.setText( (String)serverlist.getSelectedValue());
		}
	}
}

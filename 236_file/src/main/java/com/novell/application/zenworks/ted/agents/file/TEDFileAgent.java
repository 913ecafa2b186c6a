package com.novell.application.zenworks.ted.agents.file;

import com.novell.admin.common.exceptions.AdminError;
import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.ui.NSPIExceptionMsgBox;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.fs.FSNamespace;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.PageSnapin;
import com.novell.application.console.snapin.PropertyBook;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.widgets.NIntTextField;
import com.novell.application.console.widgets.NVerticalFlowLayout;
import com.novell.application.servman.common.SPFCompiler;
import com.novell.application.servman.facilitator.Facilitator;
import com.novell.application.servman.services.nativemodule.Services;
import com.novell.application.servman.services.nativemodule.ServicesException;
import com.novell.application.servman.services.softwarepackage.PackageProcessor;
import com.novell.application.zenworks.exceptions.ZenError;
import com.novell.application.zenworks.services.cmf.Entry;
import com.novell.application.zenworks.services.cmf.FileExEntry;
import com.novell.application.zenworks.services.cmf.FileGroupEntry;
import com.novell.application.zenworks.services.cmf.IdentificationEntry;
import com.novell.application.zenworks.services.spf.Guid;
import com.novell.application.zenworks.services.spf.SoftwarePackageFile;
import com.novell.application.zenworks.ted.agents.AgentException;
import com.novell.application.zenworks.ted.agents.TEDAgentInfo;
import com.novell.application.zenworks.ted.agents.TEDDistributorAgentInfo;
import com.novell.application.zenworks.ted.agents.TEDReceiverAgentInfo;
import com.novell.application.zenworks.ted.agents.TEDSequentialAgent;
import com.novell.application.zenworks.ted.agents.TEDUIAgentInfo;
import com.novell.application.zenworks.ted.util.TEDDistribution;
import com.novell.application.zenworks.ted.util.TEDHostNode;
import com.novell.application.zenworks.ted.util.TEDUtil;
import com.novell.application.zenworks.ted.work.CacheAndForwardDistribution;
import com.novell.application.zenworks.ted.work.DistributionWorkOrder;
import com.novell.application.zenworks.ted.work.ReceiverAgentReply;
import com.novell.application.zenworks.ted.work.WorkOrderException;
import com.novell.application.zenworks.ted.work.WorkOrderInfo;
import com.novell.application.zenworks.ui.ServerVolumeOES;
import com.novell.application.zenworks.ui.ZENTree;
import com.novell.application.zenworks.ui.ZENTreeNode;
import com.novell.utility.localization.Loc;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.zip.ZipException;

import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 * A TED Agent that distributes files using SPF packages.
 */
public class TEDFileAgent extends TEDSequentialAgent implements 	ActionListener, TreeSelectionListener, CellEditorListener, KeyListener{

	private Shell								shell;
	private TEDDistribution 			distribution;
	private PropertyBook					propertyBook;
	private PageSnapin					pageSnapin;
	
	private ZENTree							tree;
	private TEDFileAgentTreeNode		root;
	
	private JPanel							panel;
	private JButton							newTargetButton, addFolderButton, addFileButton, deleteButton;
	private JCheckBox						retryCB 	= null; 	// number of retry attempts
	private NIntTextField		 	retryTF 	= null;
	private JCheckBox						killConnCB 	= null;	// close file connections?
	private JRadioButton       		failOnErrorRB 	= null; 	// fail if error
	private JRadioButton       		continueOnErrorRB 	= null;

	//error id used when a reply cannot be created
	private static final int UNEXPECTED_1 = 1;

	private final static String	fsMirrorName	= "fsMirror.ted";
	private final static String	spkName = "spk.ted";
	
	//targDirs.ted lists the file groups (top-level target directories) of a distribution.  It is used to decide
	//whether a later distribution contains new file groups.
	private final static String	targetDirsFileName	= "targDirs.ted";
	
	//suffixes of the mirror keys for file entries marked for "create" or "delete"
	private final static String	hashCreate	= " CREATE";
	private final static String	hashDelete	= " DELETE";
	
	private File								oldFile, newFile;
	private Vector							data;
	private boolean							bSend;
	private byte 								variables[];
	private static final String		DIGEST_NAME = "FileAgentDigest.ted";


	//*******************************************************************************************
	// Implementation of TEDBaseAgent interface
	//*******************************************************************************************

	/*
	* Initializes the agent for the UI, distributor or receiver context.
	*/
	public boolean sequentialInitAgent(TEDAgentInfo agentInfo){
		//If the selected NSObject is part of the agent's UI
		if(agentInfo instanceof TEDUIAgentInfo){
			TEDUIAgentInfo uiAgentInfo	= (TEDUIAgentInfo) agentInfo;

			//get the objects we'll use during the UI portion of the interface implementation.
			shell = uiAgentInfo.getShell();
			propertyBook = uiAgentInfo.getPropertyBook();
			pageSnapin = uiAgentInfo.getPageSnapin();
			NSObject nsObject = uiAgentInfo.getNSObject();
			
			//initialize the distribution data
			distribution		= new TEDDistribution(nsObject);
		}else if(agentInfo instanceof TEDDistributorAgentInfo){
			TEDDistributorAgentInfo distAgentInfo	= (TEDDistributorAgentInfo) agentInfo;

			//get the objects we'll use to implement the sequential distributor agent.
			oldFile = distAgentInfo.getOldFile();
			newFile = distAgentInfo.getNewFile();
			
			ObjectEntry objEntry = distAgentInfo.getObjectEntry();

			//initialize the distribution data
			distribution		= new TEDDistribution(objEntry);
		}else if(agentInfo instanceof TEDReceiverAgentInfo){
			TEDReceiverAgentInfo receiverAgentInfo	= (TEDReceiverAgentInfo) agentInfo;

			newFile = receiverAgentInfo.getFile();			
			variables = receiverAgentInfo.getVariables();
			data = null;
		}

		return true;
	}

    /**
     * Get the name of the agent as it appears in the UI.
     */
	public String getDisplayName(){
		return TEDFileAgentRes.getString("fileAgentNameKey");
	}

    /** 
     * Retrieve the component that provides this TED Agent's UI tab panel.
     *
     * @return		The tab panel
     */
	public JComponent getComponent(){
		if( panel == null ){

			//create the UI controls for this tab
			layoutControls();
		}

		//enable or disable UI controls depending on the current stat of the UI
		enableControls();
	      
		return panel;
    }

    /**
     * Read the agent's configuration data from the LDAP directory and initialize the UI elements with this data.
     */
	public void readData(){
		//retrieve the byte arrays from the namespace containing the information to add to the tree.
		Vector agentData;
		try{
			agentData = distribution.getAgentData();
			
			if(agentData == null){
				return;
			}
			for(int i = 0; i < agentData.size(); i++){
				byte [] abytTemp = (byte[]) agentData.elementAt(i);

				//read the byte array
				InputStream bis = new ByteArrayInputStream(abytTemp);
				DataInputStream dis = new DataInputStream(bis);
				StringTokenizer stTemp;

				//first we read the distribution information
				String strLine = dis.readUTF();
				stTemp = new StringTokenizer(strLine, ";");
				
				//retrieve the first element of the StringTokenizer.  This value is either 0 (indicating
				//distribution-wide settings) or positive (indicating that this is a file group).
				//To see these, look at how the data is stored in TEDFileAgent.saveData().
				String strSeqNum = (String) stTemp.nextElement();
				if( strSeqNum.equals("0") == false){
					//this is a file group
					String str;
					while(stTemp.hasMoreElements()){
						str = (String) stTemp.nextElement();
						addTreeNode(str);
					}
				}else{
					String retryAmount;
					strSeqNum = (String) stTemp.nextElement(); //skip the second token
					retryAmount = (String) stTemp.nextElement(); //total retry attempts
					if(retryAmount.equals("0") ){
						retryCB.setSelected(false);
						retryTF.setText("1");
						retryTF.setEnabled(false);
					}else{
						retryCB.setSelected(true);
						retryTF.setText(retryAmount);
					}
	
					strLine = (String) stTemp.nextElement(); //kill connection?
					if(strLine.equals("1") ){
						killConnCB.setSelected(true);
					}else{
						killConnCB.setSelected(false);
					}
					strLine = (String) stTemp.nextElement(); // fail on error?
					if(strLine.equals("1") ){
						failOnErrorRB.setSelected(true);
					}else{
						continueOnErrorRB.setSelected(true);
					}
				}
				
				bis.close();
				dis.close();
			} 

		}catch(SPIException e){
			// handle the exception
         NSPIExceptionMsgBox box = new NSPIExceptionMsgBox(shell, e, TEDFileAgentRes.getString("unableToReadAgentData"));
         box.setVisible(true);
			return;
		}catch(IOException e){
         e.printStackTrace();
			return;
		}
	}
   
   public boolean canSave() {

      return true;
   }

     /**
     * Persist the data in the UI to the LDAP directory.<br>
     * Data is persisted as an array of byte[].  Each byte[] holds one entry managed 
     * by this agent: one entry holds the distribution-wide settings (retry,
     * kill connection, etc) and a separate entry exists for each top-level group that displays in the treeview control.
     *
     * @return		true if data is successfully saved, false otherwise
     */
	public boolean saveData(){
		Vector abytActionEntry = new Vector(5); //the vector of entries that gets saved to the underlying namespace
		//convert the nodes in the tree to bytes and store them.
		try{
			ByteArrayOutputStream bos = new ByteArrayOutputStream(); 
			DataOutputStream dos = new DataOutputStream(bos); 
			StringBuffer stringbuffer = new StringBuffer(); 

			//distribution settings are saved with a sequence number of 0 so they can be
			//told apart from the file group entries.
			stringbuffer.append("0;"); //global settings
			
			stringbuffer.append("1;");
	
			//the remaining tokens are: total retry attempts (0 if the checkbox is not checked),
			//kill open connections (1 or 0) and fail on error (1 or 0).
			if(retryCB.isSelected()){
				if(retryTF.getText().length() != 0){
					stringbuffer.append(retryTF.getText()+";");
				}else{
					stringbuffer.append("1;"); //default retry of 1, if value is blank
				}
			}else{//if unchecked then write 0 to flag retry = 0
				stringbuffer.append("0;");
			}
	
			//kill connections?
			if(killConnCB.isSelected()){
				stringbuffer.append("1;");
			}else{
				stringbuffer.append("0;");
			}	

			//fail on error?
			if(failOnErrorRB.isSelected()){
				stringbuffer.append("1;");
			}else{
				stringbuffer.append("0;");
			}

			//now save this data as an array of bytes
			dos.writeUTF(new String(stringbuffer)); //commit the values to the output stream

			//convert the output stream's data to a byte array
			byte[] abyt= bos.toByteArray();
			
			//add this entry to the vector of entries to be saved.  This vector will become an attribute on the distribution
			//object later on in this function.
			abytActionEntry.addElement(abyt);
			
			bos.close();
			dos.close();

			//loop over the trees TOP-LEVEL nodes (one node per group), save each node and its children (files/folders).
			Enumeration nodeList = root.children(); //get the top-most nodes
			int iSeqNum = 1; //this will be the sequence number of the current byte array entry.  Example:
			//  * Data in #0 is distribution-wide data: retry if error, kill connections, etc
			//  * Data in #1 is for the first distribution group
			//  * Data in #2 is for the second distribution group.
			while(nodeList.hasMoreElements()){
				TEDFileAgentTreeNode tedNode = (TEDFileAgentTreeNode) nodeList.nextElement();			
				
				bos = new ByteArrayOutputStream();
				dos = new DataOutputStream(bos);
				
				//here the contents of the group is transformed to a ';' and '*' delimited String that is saved to ldap.
				stringbuffer = new StringBuffer();
				stringbuffer.append(new Integer(iSeqNum).toString()); //the sequence number of this group entry
				iSeqNum++; 
	
				//recursively build the path String for the current node, and pass it to this function.
				writeNode(tedNode, stringbuffer);
				
	
				//now save this data into a byte array
				dos.writeUTF(new String(stringbuffer)); //commit
				//get the data as a byte array
				byte [] abyt2 = bos.toByteArray();
				abytActionEntry.addElement(abyt2);
				
				bos.close();
	      		dos.close();
			}		
					
			distribution.setAgentData(abytActionEntry);
			
			return true;
			
		}catch(SPIException e){
         NSPIExceptionMsgBox box = new NSPIExceptionMsgBox(shell, e, TEDFileAgentRes.getString("unableToWriteAgentData"));
         box.setVisible(true);
			return false;
		}catch(NamespaceException e){
			e.printStackTrace();
			throw new AdminError(0, getClass().getName());
		}catch(ComponentCreationException e){
			e.printStackTrace();
			throw new AdminError(1, getClass().getName());
		}catch(IOException e){
			String strTitle = TEDFileAgentRes.getString("fileAgentNameKey");
			NMsgBox msgbox = new NMsgBox(panel, strTitle, TEDFileAgentRes.getString("unableToWriteIOExceptionKey"), 3);
			msgbox.show();
			e.printStackTrace();
			return false;
         	
      }
	}    

   /**
    * Handles all actionPerformed events generated by the UI components in this tab pane.
    *
    * @param		event		The event that occurred
    */
    public void actionPerformed(ActionEvent event){
        Object src = event.getSource();

        if (src == retryCB){ //Setting the Retry checkbox & textfield
            propertyBook.setModified(true,pageSnapin);
			if( retryCB.isSelected() ){
				retryTF.setEnabled(true);
			}else{
				retryTF.setEnabled(false);
			}
        }else if (src == killConnCB){
			propertyBook.setModified(true,pageSnapin);
        }else if (src == failOnErrorRB){
			propertyBook.setModified(true,pageSnapin);
        }else if (src == continueOnErrorRB){
			propertyBook.setModified(true,pageSnapin);
		}else if (src == newTargetButton ){ //top-level group
			TEDFileAgentTreeNode node = new TEDFileAgentTreeNode( 0, TEDFileAgentRes.getString("destVolumeKey") );
			node.setUserObject(TEDFileAgentRes.getString("destVolumeKey"));
			tree.addNode(root, node);
			tree.requestFocus();
			tree.startEditingAtPath(tree.getPath(node));
			propertyBook.setModified(true,pageSnapin);
			tree.setSelectionPath(tree.getPath(node));
		}else if (src == addFolderButton ){ //Add a folder
			TEDFileAgentTreeNode node = new TEDFileAgentTreeNode( 1, TEDFileAgentRes.getString("newFolderKey") );
			node.setUserObject(TEDFileAgentRes.getString("newFolderKey"));
			tree.addNode(tree.getSelectedNode(), node);
			tree.requestFocus();
			tree.startEditingAtPath(tree.getPath(node));
			propertyBook.setModified(true,pageSnapin);
		}else if ((src == addFileButton ) ) {

			ObjectEntry objEntry=null;
			try{
				// get the server object to initialize the browse control
				objEntry = ((TEDHostNode)distribution.getDistributor()).getServer();
			}catch(SPIException e){
				e.printStackTrace();
			}	

			// the server file system cannot be browsed without a server
			if (objEntry == null){
				NMsgBox msgbox = new NMsgBox(panel, "Configuration Error", 
					"Unable to browse the server file system.  Be sure the zentedServer attribute on your Distributor references a valid Server!", 
					3);
					msgbox.show();
				propertyBook.getComponent().requestFocus();
				return;
			}
			ServerVolumeOES volume = new ServerVolumeOES(shell, objEntry);	
			volume.show(); 
			propertyBook.getComponent().requestFocus();
			ObjectEntry [] selectedList = volume.getSelectedObjectEntries();
			if(selectedList != null){
				panel.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

				//Now add the selected file/folder to the list
				ZENTreeNode activeNode = tree.getSelectedNode();
				for(int  i = 0; i < selectedList.length; i++){
					FSNamespace fsn = (FSNamespace)(selectedList[i].getObjectType().getNamespace()); 

					//retrieve the full name for this file system selection
					String fullPath =  selectedList[i].getFullName();
					
					//drop the first path element because we only care about the relative path
					int iIndex = fullPath.indexOf("/");
					if(iIndex != -1){
						fullPath = fullPath.substring( iIndex+1, fullPath.length());
						
						//put a colon after the volume name
						iIndex = fullPath.indexOf("/");
						if(iIndex != -1){
							fullPath = fullPath.substring(0, iIndex)+":"+fullPath.substring(iIndex,fullPath.length());
						}
					}
					
					// add it
					TEDFileAgentTreeNode file;
					if (selectedList[i].getObjectType().getName().equals("File")){
						file = new TEDFileAgentTreeNode( 2, fullPath ); //file node
					}else{
						file = new TEDFileAgentTreeNode( 3, fullPath ); //folder node
					}
					tree.addNode( activeNode, file );
	
				}
				tree.expandNode(activeNode);
				panel.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			}

			propertyBook.setModified(true,pageSnapin);
		}else if ((src == deleteButton )){
			TreePath [] selectedPathList = tree.getSelectionPaths();
			for(int  i = 0; i < selectedPathList.length; i++){
				TreePath selectedPath = selectedPathList[i];
				ZENTreeNode selectedNode = 
						(ZENTreeNode) selectedPath.getLastPathComponent();
				NMsgBox msgbox = new NMsgBox(panel, TEDFileAgentRes.getString("fileAgentNameKey"), 
						TEDFileAgentRes.getString("deleteItemsKey"), 
						2); //yes/no question
				int option = msgbox.launch();
				if (option==8) { //yes
					tree.removeNode(selectedNode);
					propertyBook.setModified(true,pageSnapin);
					propertyBook.getComponent().requestFocus();
				}
			}
		}
		
		enableControls();
	}
   
	// ************************************************************************
	// Private Methods
	// ************************************************************************
 
	/** 
	 * Create the UI controls for this tab
	 */
	private void layoutControls(){
		panel = new JPanel(new BorderLayout(10, 10));

		//add the left panel which contains the tree (and its label)
		JPanel tempPanel = new JPanel(new BorderLayout(10, 2));
			//get tree's label
		JLabel label = new JLabel();

		
		//create the tree
		root = new TEDFileAgentTreeNode(0, "ROOT");
		tree = new ZENTree(root);
		tree.getSelectionModel().setSelectionMode(TreeSelectionModel.DISCONTIGUOUS_TREE_SELECTION);
		Loc.setText(label, tree, TEDFileAgentRes.getString("groupsToDistributeKey"));
		tree.setCellRenderer(new TEDFileAgentTreeCellRenderer());
		tree.getSelectionModel().addTreeSelectionListener(this);
		tree.getCellEditor().addCellEditorListener(this);
		JScrollPane treeScroll = new JScrollPane(tree);
		tempPanel.add(label, BorderLayout.NORTH);
		tempPanel.add(treeScroll, BorderLayout.CENTER);
		panel.add(tempPanel, BorderLayout.CENTER);

		//add the buttons
		JPanel buttonPanel = new JPanel(new NVerticalFlowLayout( true, 5 ));

		//new target button
		newTargetButton = new JButton();
		Loc.setText(newTargetButton, TEDFileAgentRes.getString("newGroupKey"));
		newTargetButton.addActionListener(this);
		buttonPanel.add( newTargetButton, "Left" );

		//add folder button
		addFolderButton = new JButton();
		Loc.setText(addFolderButton, TEDFileAgentRes.getString("addFolderKey"));
		addFolderButton.addActionListener(this);
		buttonPanel.add( addFolderButton, "Left" );

		//add file button
		addFileButton = new JButton();
		Loc.setText(addFileButton, TEDFileAgentRes.getString("addFilesKey")); 
		addFileButton.addActionListener(this);
		buttonPanel.add( addFileButton, "Left" );

		//remove button
		deleteButton = new JButton();
		Loc.setText(deleteButton, TEDFileAgentRes.getString("deleteKey"));
		deleteButton.addActionListener(this);
		buttonPanel.add( deleteButton, "Left" );

		// add horizontal separator
		buttonPanel.add(new JLabel(" "), "Left");

		//the retry checkbox and textfield
		JPanel retryPanel = new JPanel(new BorderLayout(5, 5));
		retryCB = new JCheckBox();
		retryCB.addActionListener(this);
		Loc.setText(retryCB, TEDFileAgentRes.getString("retryKey"));
		retryPanel.add(retryCB, BorderLayout.WEST);

		JLabel retryLabel = new JLabel();
		retryTF = new NIntTextField(3, 1L, 20L);
		retryTF.addKeyListener(this);
		Loc.setText(retryLabel, retryTF, TEDFileAgentRes.getString("timesKey"));
		retryPanel.add(retryTF, BorderLayout.CENTER);
		retryPanel.add(retryLabel, BorderLayout.EAST);

		buttonPanel.add(retryPanel, "Left");

      //kill opened connections for files currently being updated
		killConnCB = new JCheckBox();
		killConnCB.addActionListener(this);
		Loc.setText(killConnCB, TEDFileAgentRes.getString("killConnKey"));
		buttonPanel.add(killConnCB, "Left");

      //error-handling options
		JLabel errLabel = new JLabel(TEDFileAgentRes.getString("errorHandlingKey"));
		buttonPanel.add(errLabel, "Left");
		javax.swing.ButtonGroup errGroup = new javax.swing.ButtonGroup();
		failOnErrorRB = new JRadioButton();
		failOnErrorRB.addActionListener(this);
		failOnErrorRB.setSelected(true);
		Loc.setText(failOnErrorRB, TEDFileAgentRes.getString("failOnErrorKey"));
		errGroup.add(failOnErrorRB); // group this radio button
      //add to panel
      JPanel panel2 = new JPanel(new BorderLayout());
      panel2.add(new JLabel(" "), BorderLayout.WEST); // indent
      panel2.add(failOnErrorRB, BorderLayout.CENTER);
      buttonPanel.add(panel2, "Left");

		continueOnErrorRB = new JRadioButton();
		continueOnErrorRB.addActionListener(this);
		continueOnErrorRB.setSelected(true);
		Loc.setText(continueOnErrorRB, TEDFileAgentRes.getString("continueOnErrorKey"));
		errGroup.add(continueOnErrorRB); // group this radio button
      //add to panel
      JPanel panel3 = new JPanel(new BorderLayout());
      panel3.add(new JLabel(" "), BorderLayout.WEST); // indent
      panel3.add(continueOnErrorRB, BorderLayout.CENTER);
      buttonPanel.add(panel3, "Left");

		//add all the buttons to the panel
		tempPanel.add(buttonPanel, BorderLayout.EAST);
	}

	public void keyPressed(KeyEvent event) {
		propertyBook.setModified(true,pageSnapin);
	}
	public void keyReleased(KeyEvent event) {}
	public void keyTyped(KeyEvent event) {}



	/**
	 * Create the work order used to distribute this agent's package.
	     *
	     * @return		A cache and forward work order
	     */
	public DistributionWorkOrder getWorkOrder(WorkOrderInfo distributorWorkOrderInfo, ObjectEntry srcObjectEntry) throws WorkOrderException {	

	//this is the default work order
	DistributionWorkOrder workOrder = new CacheAndForwardDistribution(distributorWorkOrderInfo, DIGEST_NAME); 

	return workOrder;
	}


	/**
	 * Determine whether this package should be distributed as a baseline.
	 * <p> A baseline is required when the number of previous distributions reaches the maximum
	 * number of revisions, when the target directory list of the most recent distribution cannot
	 * be read, or when a file group of the current distribution is not one of the file groups of
	 * the most recent distribution.
	 * <p>
	 * The file groups of the current distribution are written to the target directory list in
	 * the current time stamp directory.
	 *
	 * @return		True if a baseline must be sent.
	 */
	public boolean isBaseline(){

		boolean bBaseline = false; //change to true if needs to baseline.
		int iDependenciesLength = 0;
		
		int iMaxRevs = -1; //number of previous distributions to keep
		
		//file groups of the most recent distribution
		String [] astrTargDirsList = null;
		
		Vector vecCurrentDistDirs = new Vector();
		
		String [] astrDependenciesList = getDependenciesArray();
		if(astrDependenciesList != null){
			iDependenciesLength = astrDependenciesList.length;
		}
				
		//check #1: have more than "maxRevs" number of distributions been performed?
		try{
			iMaxRevs = distribution.getMaxRevisions();
			if( iMaxRevs < 1 ){
				iMaxRevs = 10;
			}
			
			if( iDependenciesLength >= iMaxRevs){
				bBaseline = true;	
			}
		}catch (SPIException e){
			e.printStackTrace();
		}

		//check #2: does the current distribution contain file groups that were not part of the most recent distribution?
		
		//get the list of file groups for the most recent distribution
		if(iDependenciesLength != 0 && bBaseline == false){
			File baseDepDir; 
			File baseTargFile;
			FileInputStream fis = null;
			try{
				baseDepDir = new File (super.distDir, astrDependenciesList[0]);
				baseTargFile = new File (baseDepDir, targetDirsFileName);
				fis = new FileInputStream(baseTargFile);
				DataInputStream dis = new DataInputStream(fis);
				int iTargCount = dis.readInt(); //total
				astrTargDirsList = new String[iTargCount];
				for(int j = 0; j <iTargCount; j++){
					astrTargDirsList[j]  = dis.readUTF();
				}
			}catch(FileNotFoundException e){
						e.printStackTrace();
						//if this file doesn't exist, then the baseline won't exist
						return true;
			}catch(IOException e){
				e.printStackTrace();
				return true;
			}finally{
				if(fis != null){
					try{
						fis.close();
					}catch(IOException e){}
				}
			}
			
		}
		
		//Now check every file group in the distribution against the names in astrTargDirsList[].
		try{
			Vector abytActionEntry= distribution.getAgentData();
			
			if(abytActionEntry != null){
			
				for(int iCurrentEntry = 0; iCurrentEntry < abytActionEntry.size(); iCurrentEntry++){
					byte [] abytTemp = (byte[]) abytActionEntry.elementAt(iCurrentEntry);
					
					//read the byte array
					InputStream bis = new ByteArrayInputStream(abytTemp);
					DataInputStream dis = new DataInputStream(bis);
					StringTokenizer stTemp, stTemp2;
					
					//first we read the distribution information
					String strLine = dis.readUTF();
					stTemp = new StringTokenizer(strLine, ";");
					
					String strSeqNum = (String) stTemp.nextElement(); //this value is 0 for global settings, otherwise it's a positive integer
					if( strSeqNum.equals("0") == false){
						String str;
						while(stTemp.hasMoreElements()){
							str = (String) stTemp.nextElement();
							
							stTemp2 = new StringTokenizer(str, "*");
							//the first token is the numeric item type
							new Integer((String) stTemp2.nextElement()).intValue();
							//the second token is the file group
							String strGroup = (String) stTemp2.nextElement();
							
							//1. is the file group part of the most recent distribution?
							boolean bFound = false;
							if(astrTargDirsList != null){
								for(int iSubIndex = 0; iSubIndex < astrTargDirsList.length; iSubIndex++){
									if( strGroup.equalsIgnoreCase(astrTargDirsList[iSubIndex]) ){
										bFound = true;
									}
								}
							}
							if(!bFound){
								bBaseline = true;
							}
							
							//2. collect the file groups of the current distribution
							boolean bNewDir = true;
							for (int iSubIndex  = 0; iSubIndex  < vecCurrentDistDirs.size(); iSubIndex++){
								String strCurrComp = (String) vecCurrentDistDirs.elementAt(iSubIndex);
								if( strGroup.equalsIgnoreCase(strCurrComp) ){
									bNewDir = false;
								}
							}
							
							if(bNewDir){
								vecCurrentDistDirs.addElement(strGroup);
							}
							
						}
						
					}
					
					bis.close();
					dis.close();
				}
						
			}
				
		}catch(SPIException e){
			e.printStackTrace();
		}catch(IOException e){
			// handle the exception
			e.printStackTrace();
		}
		
		//Write the file group names to disk.
		FileOutputStream fos = null;
		try{
			//file stores # of file groups, then it stores the name of each file group.
			File file = new File (super.currentTSDir, targetDirsFileName);
			fos = new FileOutputStream(file);
			DataOutputStream dos = new DataOutputStream(fos);
			dos.writeInt(vecCurrentDistDirs.size());
			for(int iLastCacheIndex  = 0; iLastCacheIndex  < vecCurrentDistDirs.size(); iLastCacheIndex++){
				dos.writeUTF((String)vecCurrentDistDirs.elementAt(iLastCacheIndex));
			}
			fos.close();
		}catch (IOException e) {
			e.printStackTrace();
		}finally{
			if(fos != null){
				try{
					fos.close();
				}catch (IOException e) {}
			}
		}
		
		if(bBaseline){
			TEDUtil.devTrace("Baselining this distribution.  VersionsCount "+iDependenciesLength+", maxRevs "+iMaxRevs);
		}
		return bBaseline;
	}//end isBaseline()


	
 
    /**
     * Add any files required to distribute TED Data into an existing distribution package.
     *
     * @return	The size in bytes of the data added.  A size of 0 should be returned if nothing was added.
     */
	public long sequentialGather() throws AgentException{
		File zipFile = null;
		SoftwarePackageFile spf=null;
		DataOutputStream dos;
		// first create the spk.ted file in the staging directory
		String strDistFile = newFile.getParent() + File.separator + spkName;
        SPFCompiler spfCompiler = null;
		Hashtable oldMirror=null;
		Hashtable newMirror=null;
              String strMirrorFile = newFile.getParent() + File.separator + fsMirrorName;
              File mirrorFile = new File(strMirrorFile); 
              
		ObjectInputStream ois;
		ObjectOutputStream oos;

		String[] astrDependencies =  getDependenciesArray();

		try{
			spf = new SoftwarePackageFile(strDistFile);

			//save the list of active dependencies into a DistList entry
			if(astrDependencies != null){ //if there are dependencies
				dos = spf.GetOutputStream("DistList", -1, "CMF", 0L);
				dos.writeShort(astrDependencies.length); //write the size of the dependencies array
				for(int j = 0; j < astrDependencies.length; j++){//write each dependency, in order
					dos.writeUTF(astrDependencies[j]);
				}
				spf.CloseOutputStream();
			}

			spf.CreateComponent("com.novell.application.zenworks.services.spf.SoftwarePackageFile", 1029, "CMF");
			// output the ID info
			dos = spf.GetOutputStream("com.novell.application.zenworks.services.spf.SoftwarePackageFile", 1029, "CMF", 0L);
			
			Entry.StampStream( dos );

			(new IdentificationEntry( 0, newFile.getName(), "", Guid.CreateGuid(), "" )).Write( dos );
			spf.CloseOutputStream();
			//now output the file contents
			dos = spf.GetOutputStream("TedFileAgent", 1004, "CMF", 0L);

			Entry.StampStream( dos );

			String strLine;
			newMirror = new Hashtable();
			bSend = false;
			// if the old file is non-null then we have an increment on our hands
			if( oldFile != null){
				// now load the list to compare against
				String strOldMirrorFile = oldFile.getParent() + File.separator + fsMirrorName;

				File oldSPKFile = new File(strOldMirrorFile);

				if( oldSPKFile.exists() == false){
					oldSPKFile = null;
				}
				if( oldSPKFile != null ){
					try{
						ois = new ObjectInputStream(new FileInputStream(oldSPKFile));
						oldMirror = (Hashtable)ois.readObject();
						ois.close();
					}catch (Exception e){
						throw new AgentException(false, e,"ERROR - reading mirror file from previous distribution.");
					}
				}

				// if there are no dependencies on this spk, delete every entry of the old mirror
				if( astrDependencies == null ){
					if( oldMirror != null ){
						Enumeration fileList = oldMirror.elements();
						while( fileList.hasMoreElements() ){
							FileExEntry  entry = (FileExEntry) fileList.nextElement();
							entry.m_Flags = 64; //delete down the tree
							entry.Write( dos );
						}
					}

					//reset oldFile since it is for all intents and purposes non-existent
					oldFile = null;

					// and get rid of the old handle
					oldMirror = null;
				}
			}

			int iFlags = 0;
			int iRetry = 0;

			//retrieve the strings of data from the array of byte[]s saved in the distribution object.
			Vector abytActionEntry= distribution.getAgentData();
			if(abytActionEntry != null){
				for(int iCurrentEntry = 0; iCurrentEntry < abytActionEntry.size(); iCurrentEntry++){
					byte [] abytTemp = (byte[]) abytActionEntry.elementAt(iCurrentEntry);

					//read the byte array
					InputStream bis = new ByteArrayInputStream(abytTemp);
					DataInputStream dis = new DataInputStream(bis);
					StringTokenizer stTemp;


					String strSeqNum;
					//first we read the distribution information
					strLine = dis.readUTF();
					stTemp = new StringTokenizer(strLine, ";");
					strSeqNum = (String) stTemp.nextElement();
					if( strSeqNum.equals("0") == false){
					//this entry is a file group; its first item also writes the file group entry
						String str;
						boolean bCreated = false;
						while(stTemp.hasMoreElements()){
							 str = (String) stTemp.nextElement();
							 writeToSPK(str, dos, oldMirror, newMirror, !bCreated, iFlags, iRetry);
							 bCreated = true; 
						}
					}else{
						//data is distribution-wide
						String strSN;
						strSN = (String) stTemp.nextElement();
						strLine = (String) stTemp.nextElement();
						iRetry = new Integer(strLine).intValue();
						if( iRetry > 0 ){
							iFlags |= 2; //retry on failure
						}else{
							iRetry = 0;
						}
		
						strLine = (String) stTemp.nextElement();
						if( strLine.equals("1") ){
							iFlags |= 4; //kill open connections
						}

						strLine = (String) stTemp.nextElement();
						if( strLine.equals("1") == false ){
							iFlags |= 8; //continue on error
						}
					}

					bis.close();
					dis.close();
				}	
			}

			if( oldMirror != null ){
				Enumeration fileList = oldMirror.elements();
				while( fileList.hasMoreElements() ){
					FileExEntry  entry = (FileExEntry) fileList.nextElement();
					entry.m_Flags = 64; //delete down the tree
					entry.Write( dos );
					bSend = true;
				}
			}
			spf.CloseOutputStream();
			spf.Commit();
			spf = null;

			// create the spk file
			spfCompiler = new SPFCompiler(strDistFile, newFile.getPath());
			spfCompiler.compile();
			       oos = new ObjectOutputStream(new FileOutputStream(mirrorFile));
               oos.writeObject(newMirror);
               oos.close();

		}catch (SPIException e){
			bSend = false;
			zipFile = new File( strDistFile );
			zipFile.delete();
			throw new AgentException(false, e,"ERROR - SPI error compiling the spk file.");
		}catch (ZipException e){
			bSend = false;
			zipFile = new File( strDistFile );
			zipFile.delete();
			throw new AgentException(false, e,"ERROR - Zip error compiling the spk file.");
		}catch (IOException e){
			e.printStackTrace();
			bSend = false;
			zipFile = new File( strDistFile );
			zipFile.delete();
			throw new AgentException(false, e,"ERROR - IO error compiling the spk file.");
		}catch (AgentException e){
			bSend = false;
			zipFile = new File( strDistFile );
			zipFile.delete();
			throw e;
		}catch (Exception e){
			bSend = false;
			zipFile = new File( strDistFile );
			zipFile.delete();
			throw new AgentException(false, e,"ERROR - compiling the spk file.");
		}finally{
			if( spf != null ){
				try{
					spf.Commit();
				}catch (IOException e) {}
				spf = null;
			}
		}

		zipFile = new File( strDistFile );
		zipFile.delete();

		if(bSend){
			boolean bIsDigesting = true;
			if( distribution != null ){
				try{
					bIsDigesting = distribution.usesDigest();
				}catch (SPIException e){
					bIsDigesting = true;
				}
			}
			if( bIsDigesting ){
				// now create the digest file in the staging dir
				TEDUtil.createDigestFile( newFile.getParent(), DIGEST_NAME, newFile.getPath(), "MD5");
			}
			return newFile.length();
		}else{
			return 0L;
		}
	}
        /* Writes one file group item ("type*group*...*name") to the staging distribution file.
         * The file group entry is written first when newGroup is set; an item without a name
         * after the group writes nothing else.
	    */

	private void writeToSPK(String str, DataOutputStream dos, Hashtable oldSPKStore, Hashtable newSPKStore, boolean newGroup, int iFlags, int iRetry) throws AgentException{

		StringTokenizer stTemp2 = new StringTokenizer(str, "*");
		int Type = (new Integer((String)stTemp2.nextElement())).intValue(); //type flag
		String strPath = (String) stTemp2.nextElement(); //the file group this item belongs to
		String s = strPath;
	
		
		try{
					//write the file group entry for the first item of a group
					if( newGroup ){
						(new FileGroupEntry(strPath, strPath, iFlags, iRetry)).Write( dos );
					}
					
					//the group has no items
					if(!stTemp2.hasMoreElements()){
						return;
					}

					//Now complete the path that will correspond with this item in the distribution store.
					//the last element is the file or folder name; the elements before it are joined to the path.
					String lastName=s;
					while(stTemp2.hasMoreElements()){
						lastName = (String) stTemp2.nextElement();
						if(stTemp2.hasMoreElements()){
							s = s +"\\" + lastName;
						}
					}

			
				
				File lastFile = new File(lastName);
				//1. Case of file (Type 2 entry).  Simply write a FileExEntry to the stream.
				if (Type == 2){
					String strFileName = lastFile.getName();	
					addFileEntryToSPK(lastFile, s+"\\"+strFileName, strPath, dos, oldSPKStore, newSPKStore);
				
				//2.  Folder
				}else{// we have a folder; its children are added as well.
					String strFileName = lastFile.getName();
					addDirEntryToSPK(lastFile, s+"\\"+strFileName, strPath, strFileName, dos, oldSPKStore, newSPKStore);
				}
                 }catch(IOException e)  {
			e.printStackTrace();
			throw new AgentException(false, null,"ERROR - creating the distribution file.  (IO error)");
		}
	}



	//***************************************************************************************
	//Private methods
	//***************************************************************************************


   //adds entries for all the files and folders below the given directory
   private void writeTree(String str, String s2, String groupName, DataOutputStream dos, Hashtable oldSPKStore, Hashtable newSPKData) throws AgentException{

      
      //str is the physical directory path, s2 is its path in the distribution store
      
      String[] listOfChildren = new File(str).list();
      
      for( int i = 0; i < listOfChildren.length; i++ ){
         File tempFile = new File( str + "\\" + listOfChildren[i] );
         
         String realName = tempFile.getName(); //the real name of the physical file
         String distPath = s2+"\\"+realName;
           
         if (tempFile.isDirectory()){
            addDirEntryToSPK(tempFile, distPath, groupName, realName, dos, oldSPKStore, newSPKData);
			         } else {
			            //process a file
            addFileEntryToSPK(tempFile, distPath, groupName, dos, oldSPKStore, newSPKData);
         }
		}
	}


	// Writes a FileExEntry for a file.
	// Simply writes the FileExEntry if it is not present in the old Hashtable, 
	// and if it is present, removes the old Entry from the hashtable
	// and conditionally writes the Entry if the modification dates are 
	// different.
	private void addFileEntryToSPK(File fileObj, String spkPath, String strPath, DataOutputStream dos,
	    Hashtable oldSPKStore, Hashtable newSPKData)throws AgentException {
	  try{
	
      String strName = fileObj.getName();
      String strTest;
      FileExEntry ood = null;
      
        // if the object exists, then this is an update
		if (fileObj.exists()){
			strTest = spkPath + hashCreate;
		
			// get the file entity for the file
			if (oldSPKStore != null){
				ood = (FileExEntry)oldSPKStore.get( strTest.toUpperCase() );	

				// if there is a descriptor, then remove it from the old mirror
				if (ood != null){
					oldSPKStore.remove(strTest.toUpperCase());
				}
			}

			// if there is no descriptor or the modify date does not 
			//  match then update the entry in the distribution
			if( ood == null || !(ood.m_LastModTime == fileObj.lastModified()) ){
				ood = new FileExEntry( strName, spkPath, fileObj.getAbsolutePath(), strPath, 
					1, 1, 
					Services.ReadAttributes( fileObj.getPath().replace( '\\', '/' ) ) );
				ood.m_LastModTime = fileObj.lastModified();
				bSend = true;
				ood.Write( dos );
			}

			newSPKData.put(strTest.toUpperCase(), ood);
		}else{
			strTest = spkPath + hashDelete;
			if (oldSPKStore != null){
				ood = (FileExEntry)oldSPKStore.get( strTest.toUpperCase() );
				if (ood != null){
					oldSPKStore.remove(strTest.toUpperCase());
				}
			}
			if(ood==null){
				ood = new FileExEntry( strName, spkPath, strName, strPath, 
						1, 64, 0 );
				bSend = true;
				ood.Write( dos );
			}
			newSPKData.put(strTest.toUpperCase(), ood);
		}
	  }catch (IOException e) {
	  	 e.printStackTrace();
		throw new AgentException(false, null,"ERROR - creating the distribution file.  (IO error)");
      } catch (ServicesException e) {
	  	 e.printStackTrace();
		throw new AgentException(false, null,"ERROR - Services error reading file system attributes.");
	  }
   }
	

   // see description of method above. For directories.
   private void addDirEntryToSPK(File fileObj, String spkPath, String strPath, 
    String strDir, DataOutputStream dos,
    Hashtable oldSPKStore, Hashtable newSPKData)throws AgentException {
      try{

         String strTest;
	 FileExEntry ood=null;

	 if (fileObj==null || fileObj.exists()){
            strTest = spkPath + hashCreate;
            if (oldSPKStore != null){
               ood = (FileExEntry)oldSPKStore.get( strTest.toUpperCase() );	
               if (ood != null){
                  oldSPKStore.remove(strTest.toUpperCase());
               }
            }
            if (ood == null ){
               ood = new FileExEntry( strDir, spkPath, strDir, strPath, 
                  4, 1, 0 );
               bSend = true;
               ood.Write( dos );
            }
            newSPKData.put(strTest.toUpperCase(), ood);
            writeTree(fileObj.getPath(), spkPath, strPath, dos, oldSPKStore, newSPKData);
         }else{
            strTest = spkPath + hashDelete;
            if (oldSPKStore != null){
               ood = (FileExEntry)oldSPKStore.get( strTest.toUpperCase());
               if (ood != null){
                  oldSPKStore.remove(strTest.toUpperCase());
               }
            }
            if (ood==null){
               ood = new FileExEntry( strDir, spkPath, strDir, strPath, 4, 
    						64, 0 );
               bSend = true;
               ood.Write( dos );
            }
            newSPKData.put(strTest.toUpperCase(), ood);
         }

      } catch (IOException e) {
         e.printStackTrace();
         throw new AgentException(false, null,"ERROR - creating the distribution file.  (IO error)");
      }
   }


	public String[] readDependenciesArray(){
		DataInputStream dis;
		Vector vecDepList = new Vector();
		SoftwarePackageFile spk = null;	

		try{
			spk = new SoftwarePackageFile(newFile);
			dis = spk.GetInputStream("DistList", -1, "CMF");

			if(dis != null){
				short sDeps = dis.readShort();
				for(int i = 0; i < sDeps; i++){
					vecDepList.addElement(dis.readUTF());
				}
				spk.CloseInputStream(dis);	
			}
			
		}
		catch (java.util.zip.ZipException e) {
			e.printStackTrace();
		}catch (IOException e) {
			e.printStackTrace();
		}finally{
			if( spk != null ){
				try{
					spk.Commit();
				}catch ( IOException e ) {}
				spk = null;
			}
		}
		
		String [] dependenciesArray = new String[vecDepList.size()];
		vecDepList.copyInto(dependenciesArray);
		return dependenciesArray;
	}

    /**
     * Process the instructions in this agent's distribution package.
     */
    public void sequentialExtract(File file) throws AgentException {
       try {
		Facilitator.SetupVariableTable();
	        PackageProcessor processor = new PackageProcessor(file.getPath(), null, null);
		processor.SetVariables( variables );
	        processor.Process();
			
        } catch(Exception e) {
            e.printStackTrace();
            throw new AgentException(false, e, "ERROR - applying the distribution."); 
        }
    }

   public void editingStopped(ChangeEvent event) {
      String value = (String) ((DefaultCellEditor) event.getSource()).getCellEditorValue();
      TEDFileAgentTreeNode node = (TEDFileAgentTreeNode) tree.getSelectedNode();
      node.setName(value);
      tree.changeNode(node);
      propertyBook.setModified(true,pageSnapin);
   }

   public void editingCanceled(ChangeEvent event) {
   }


    /**
     * Handles all events when the selected tree path changes.
     */
	public void valueChanged(TreeSelectionEvent event) {
		enableControls();
	}

	public ReceiverAgentReply getReply(WorkOrderInfo workOrderInfo) {

		try{
			return new ReceiverAgentReply(workOrderInfo, 1);
		}catch (Exception e){
			throw new ZenError(UNEXPECTED_1, getClass());
		}
	}
	

   /**
    * Enabled or disable UI controls depending on the current state of the tree node selections and the agent.
    */
   private void enableControls() {
      TEDFileAgentTreeNode activeNode = (TEDFileAgentTreeNode) tree.getSelectedNode();
      TreePath [] pathArray = tree.getSelectionPaths();
      
		newTargetButton.setEnabled(true);
		addFolderButton.setEnabled(true);
      addFileButton.setEnabled(true);
		deleteButton.setEnabled(true);

		if (activeNode == null || activeNode == root ){
         addFolderButton.setEnabled(false);
         addFileButton.setEnabled(false);
			deleteButton.setEnabled(false);
      } else {
   
      	//multiselection
         if( 1 < pathArray.length ){
            addFolderButton.setEnabled(false);
            addFileButton.setEnabled(false);
		//single-node selection: nothing can be added below a file or folder node.
         } else {
            int type = activeNode.getType();
        		if(type == 2
        				|| type == 3 ){
        			addFolderButton.setEnabled(false);
        			addFileButton.setEnabled(false);
        		}
        	}
        }
   }
	
	private void addTreeNode(String strLine){
		//separate out the number at the beginning which tells us what kind of node it is
		StringTokenizer stTemp = new StringTokenizer(strLine, "*");
		String firstToken = (String) stTemp.nextElement();
		int Type = (new Integer(firstToken)).intValue();
		firstToken = (String) stTemp.nextElement();
		TEDFileAgentTreeNode parentNode = root.findChild(firstToken);
		
		if(parentNode == null){
			parentNode = new TEDFileAgentTreeNode(0, firstToken);
			tree.addNode(root, parentNode);
		}
		
		String token;

		while(stTemp.hasMoreElements()){ //loop until there are no more tokens (reached end of hierarchy)
			token = (String) stTemp.nextElement();
			TEDFileAgentTreeNode childNode = parentNode.findChild(token);
			
			if(childNode == null){//add the node to the UI tree if it is not in the existing hierarchy
				if(stTemp.hasMoreElements()){//if the loop is at an intermediate level of the hierarchy, make a 'folder' node 
					childNode = new TEDFileAgentTreeNode(1, token);
					tree.addNode(parentNode, childNode);
				}else{//if the loop is at the end of the hierarchy, make a node of the stored type
					childNode = new TEDFileAgentTreeNode(Type, token);
					tree.addNode(parentNode, childNode);
				}
			}
			
			parentNode = childNode;
		}
	}//end addTreeNode

	
	private void writeNode(TEDFileAgentTreeNode tedNode, StringBuffer stringbuffer2){
		int iType = tedNode.getType(); //node type
		if(tedNode.isLeaf()){ //only leaf nodes are written; the path holds their ancestors
			stringbuffer2.append(";"+new Integer(iType).toString()+"*"+buildPathStr(tedNode));
		}
	
		Enumeration nodeList2 = tedNode.children();
		while(nodeList2.hasMoreElements()){
			TEDFileAgentTreeNode tedNode2 = (TEDFileAgentTreeNode) nodeList2.nextElement();
			writeNode(tedNode2, stringbuffer2);
		}
	}
	
	//creates data entry that is stored in the multi value. format is:
	// toplevelNodeName*secondNode*(rest are the same)*FINALNODENAME
	private String buildPathStr(TEDFileAgentTreeNode TEDFileAgentTreeNode){
		String str = TEDFileAgentTreeNode.getName();
		
		TEDFileAgentTreeNode Parent = (TEDFileAgentTreeNode) TEDFileAgentTreeNode.getParent();
		while(Parent != root){
			str = Parent.getName()+"*"+str;
			Parent = (TEDFileAgentTreeNode) Parent.getParent();
		}
		return str;
	}

}

package com.novell.application.zenworks.ted.agents.test;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.ui.uicommon;
import com.novell.admin.ns.NSObject;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.PageSnapin;
import com.novell.application.console.snapin.PropertyBook;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.widgets.NDialog;
import com.novell.application.console.widgets.NVerticalFlowLayout;
import com.novell.application.zenworks.exceptions.ZenError;
import com.novell.application.zenworks.ted.agents.AgentException;
import com.novell.application.zenworks.ted.agents.TEDAgentInfo;
import com.novell.application.zenworks.ted.agents.TEDDistributorAgentInfo;
import com.novell.application.zenworks.ted.agents.TEDReceiverAgentInfo;
import com.novell.application.zenworks.ted.agents.TEDSequentialAgent;
import com.novell.application.zenworks.ted.agents.TEDUIAgentInfo;
import com.novell.application.zenworks.ted.util.TEDDistribution;
import com.novell.application.zenworks.ted.util.TEDHostNode;
import com.novell.application.zenworks.ted.util.TEDUtil;
import com.novell.application.zenworks.ted.util.UndefinedVariableException;
import com.novell.application.zenworks.ted.work.CacheAndForwardDistribution;
import com.novell.application.zenworks.ted.work.DistributionWorkOrder;
import com.novell.application.zenworks.ted.work.ReceiverAgentReply;
import com.novell.application.zenworks.ted.work.WorkOrderException;
import com.novell.application.zenworks.ted.work.WorkOrderInfo;
import com.novell.application.zenworks.ui.ServerVolumeOES;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.DigestException;
import java.security.DigestOutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class TEDTestSequentialAgent 
extends TEDSequentialAgent
implements ActionListener, KeyListener
{

	private Shell             shell;
	private PropertyBook      propertyBook;
	private PageSnapin        pageSnapin;

	private TEDDistribution distribution; 
	
	private JPanel           panel;
	private JTextField       sourceTF;
	private JTextField       targetTF;
	private JButton          button;
	private ObjectEntry      fileOE;


	private File oldFile;
	private File newFile;
	private byte [] variables;
	
	// The following variables are here just to help with the writing
	// and reading of the Header data
	private final int HEADER_SIZE = 1000;
	private static final String DIGEST_NAME = "TestSeqAgentDigest.ted";
	
	// The following constants are used to create ZEN Errors
	// When you add an error, always add it to the end, never to
	// the middle, and always increment the value.
	private static final int UNEXPECTED_1           = 1;
	
	public boolean sequentialInitAgent(TEDAgentInfo tedAgentInfo) {	

		// Find out the type of Agent Info passed in and act accordingly
		if(tedAgentInfo instanceof TEDUIAgentInfo) {			
			// Getting the UI ready to go
			TEDUIAgentInfo uiAgentInfo = (TEDUIAgentInfo) tedAgentInfo;
			shell = uiAgentInfo.getShell();
			propertyBook = uiAgentInfo.getPropertyBook();
			pageSnapin = uiAgentInfo.getPageSnapin();
			NSObject obj = uiAgentInfo.getNSObject();			
			// Creating the TEDDistribution here
			distribution = new TEDDistribution(obj);
		}		
		else if(tedAgentInfo instanceof TEDDistributorAgentInfo) {
			TEDDistributorAgentInfo agentInfo = (TEDDistributorAgentInfo) tedAgentInfo;
			oldFile = agentInfo.getOldFile();
			newFile = agentInfo.getNewFile();
			ObjectEntry oe = agentInfo.getObjectEntry();
			// Creating the TEDDistribution here
			distribution = new TEDDistribution(oe);
		}
		else if(tedAgentInfo instanceof TEDReceiverAgentInfo) {
			TEDReceiverAgentInfo agentInfo = (TEDReceiverAgentInfo) tedAgentInfo;
			newFile = agentInfo.getFile();
			variables = agentInfo.getVariables();
		}
		return true;
	}

	public String getDisplayName() {
		return new String("Test Sequential Agent");		
	}

	public JComponent getComponent() {
		if (panel == null) {
			layoutControls();
		}
		enableControls();
		return panel;
	} //getComponent()

	public void readData() {
			
		System.out.println("TESTSeqAgent received the data");
			
		try
		{
			// Get the data representing the file
			Vector agentDataVector = distribution.getAgentData();
			if(agentDataVector != null) {
				// Since we know there is only one byte array in this Agent,
				// just get it from the vector
				byte [] versionedData = (byte []) agentDataVector.elementAt(0);
	
				if(versionedData != null) {
					String version = null;
					String srcFile = null;
					String dstDir  = null;
					
					// turn the bytes into a string
					String dataString = new String(versionedData);
					
					// 	Find the "sub-pieces" of the agent data
			        String[] parts = dataString.split(";", -1);
			        if(parts.length > 0) {
			        	version = 	parts[0];
			        }
			        if(parts.length > 1) {
			        	srcFile = 	parts[1]; 
			        }
			        if(parts.length > 2) {
			        	dstDir =    parts[2];
			        }
			        
			        // Set the UI
			        sourceTF.setText(srcFile);
			        targetTF.setText(dstDir);					
				}	
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
		enableControls();
	}
	
	public boolean canSave() {
		
		if (targetTF.getText().length() == 0) {
			NDialog dlg = new NMsgBox(panel, "Error", "You must specify a target folder", 1);	
			dlg.show();
			return false;
		}
		return true;
	}
	

	public boolean saveData() {
		
		try {
			// turn the file path into a byte array
			StringBuffer sBuff = new StringBuffer();
			sBuff.append("001");
			sBuff.append(";");
			sBuff.append(sourceTF.getText());
			sBuff.append(";");
			sBuff.append(targetTF.getText());
			Vector data = new Vector(1);
			data.addElement(sBuff.toString().getBytes());
			
			// Save the data
			distribution.setAgentData(data);

			// everything is good.
			return true;
			
		}
		catch (Exception e)
		{
			e.printStackTrace();
			// something bad happened, couldn't save...
			return false;
		}
	}
		
	public void actionPerformed(ActionEvent e) {
		
		if (e.getSource() == button) {
			
			// if they clicked the button then launch the ServerVolumePage
			
			ObjectEntry parent = null;
			try
			{
				TEDHostNode hostNode = (TEDHostNode) distribution.getDistributor();
				parent = hostNode.getServer();
			}
			catch (SPIException spiex)
			{
				spiex.printStackTrace();
			}
			if (parent == null) {
				NDialog dlg = new NMsgBox(panel, "Configuration Error", "Yo, define the zentedServer attribute on your Distributor!", 3);	
				dlg.show();
				return;
			}
			ServerVolumeOES volumeDlg = new ServerVolumeOES(shell, parent);
			volumeDlg.show();
			ObjectEntry[] oes = volumeDlg.getSelectedObjectEntries();
			
			// if they picked a valid file
			if (oes != null) {
				
				fileOE = oes[0];
				String tmpSourceText = fileOE.getFullName();
				
				int frontCut = tmpSourceText.indexOf("/");
				if ( frontCut != -1 ) {
					tmpSourceText = tmpSourceText.substring(frontCut+1, tmpSourceText.length());
					int slash = tmpSourceText.indexOf("/");
					if ( slash != -1 ) {
						tmpSourceText = tmpSourceText.substring(0,slash) 
						+ ":/"
						+ tmpSourceText.substring(slash+1, tmpSourceText.length());
					}
				}
				
				// show the file path in the text box, the selected file is the fully
				// distinquished name of its volume object in the directy tree, so
				// we need to strip off the server name, leaving just the node name from
				// it's parent container (volume object's parent is a server).
				sourceTF.setText(tmpSourceText);
			}
		}
		
		// make the save button available to the user
		propertyBook.setModified(true, pageSnapin);
	}

	private void layoutControls() {

		panel = new JPanel(new NVerticalFlowLayout(true, 10));
		JPanel sub;

		// Source File
		sub = new JPanel(new BorderLayout(2, 0));
		sourceTF = new JTextField(20);
		sourceTF.addKeyListener(this);
		sub.add(new JLabel("Source file:"), BorderLayout.NORTH);
		sub.add(sourceTF, BorderLayout.CENTER);
		
		// Make the button only 20 x 20
		button = new JButton(uicommon.getImageIcon("folder.gif")) {
			public Dimension getPreferredSize() {
				return new Dimension(20,20);
			}
		};
		
		button.addActionListener(this);
		sub.add(button, BorderLayout.EAST);
		panel.add(sub, "Left");

		// Target Folder
		sub = new JPanel(new BorderLayout(0, 2));
		sub.add(new JLabel("Destination folder:"), BorderLayout.NORTH);
		targetTF = new JTextField(20);
		targetTF.addKeyListener(this);
		sub.add(targetTF, BorderLayout.CENTER);
		panel.add(sub, "Left");

	} //layoutControls()

	public DistributionWorkOrder getWorkOrder(WorkOrderInfo workInfo, ObjectEntry parent) throws WorkOrderException {
		
		CacheAndForwardDistribution cacheWork =
			new CacheAndForwardDistribution(workInfo, DIGEST_NAME);	
		
		return cacheWork;
	}

	public long sequentialGather() throws AgentException {
		
		String    s   = null;
		long      sz  = 0;
		Vector     v  = null;
		
		// First get the Agent Data from NDS.
		try
		{
			v  = distribution.getAgentData();
		}
		catch (SPIException cie)
		{
			throw new AgentException(false, cie,
					"ERROR - SPI Exception reading AgentData from NDS.");
		}
		if(v == null || v.size() == 0) {
			throw new AgentException(false,null,
			"ERROR - corrupt AgentData read from NDS.");
		}

			// Extract a byte array and string from the Vector
		byte [] b  = (byte []) v.elementAt(0);
		s = new String(b);
		
		String version = null;
		String sourceFile = null;
		String destinationLoc = null;
		
		// 	Find the "sub-pieces" of the agent data
        StringTokenizer st = new StringTokenizer(s,";");
        if(st.hasMoreElements()) {
        	version = 	(String) st.nextElement();
        }
        else {
			throw new AgentException(false,null,
			"ERROR - corrupt AgentData read from NDS.");
        }
        if(st.hasMoreElements()) {
        	sourceFile = 	(String) st.nextElement(); 
        }
        else {
			throw new AgentException(false,null,
			"ERROR - corrupt AgentData read from NDS.");
        }
        if(st.hasMoreElements()) {
        	destinationLoc =    (String) st.nextElement();
        }
        else {
			throw new AgentException(false,null,
			"ERROR - corrupt AgentData read from NDS.");
        }
        
        try {
        	
			// The source file to package
			File oFile = new File(sourceFile);
			// Do all the work (write all the files)
			writeFile(oFile, newFile, destinationLoc);
			
			// Return the new file size to go back with the agent's return value
			sz = newFile.length();
			
		} catch (DigestException de) {
			de.printStackTrace();
			throw new AgentException(false,null,
			"ERROR - creating the digest file.");
		} catch (NoSuchAlgorithmException nsae) {
			nsae.printStackTrace();
			throw new AgentException(false,null, 
				"ERROR - creating the digest file.");
		} catch (FileNotFoundException fnfe) {
			fnfe.printStackTrace();
			throw new AgentException(false,null,
			"ERROR - creating the distribution.  (File Not Found Exception)");
		} catch (IOException ioe) {
			ioe.printStackTrace();
			throw new AgentException(false,null,
			"ERROR - creating the distribution.  (IO Exception)");
		}
		return(sz);
	}

	public void sequentialExtract(File fullPkg) throws AgentException {
		
        FileInputStream in = null;
        FileOutputStream out = null;
        byte [] buffer = new byte[64000];
        
        try {
			in = new FileInputStream(fullPkg);
			byte [] header = new byte[HEADER_SIZE];
			in.read(header);
			
			byte [] realHeader = new byte[HEADER_SIZE];
			in.read(realHeader);
			
			String targetFileAndPath = new String(realHeader);
			targetFileAndPath = targetFileAndPath.trim();
			
			// check for variables to interpret
			if(variables != null) {				
				targetFileAndPath = TEDUtil.fixVariables(variables, targetFileAndPath);
			}
			
			File targetFile = new File(targetFileAndPath);
			File parDir = new File(targetFile.getParent());
			if(!parDir.exists()) {
				parDir.mkdirs();
			}

			out = new FileOutputStream(targetFile);
			
			int bytesRead;
			bytesRead = in.read(buffer);
			while (bytesRead != -1) { 
				
				out.write(buffer, 0, bytesRead);
				bytesRead = in.read(buffer);
			}
			TEDUtil.close(in);
			TEDUtil.close(out);
			
		} catch (FileNotFoundException fnfe) {
			fnfe.printStackTrace();
			TEDUtil.close(in);
			TEDUtil.close(out);
			throw new AgentException(false, fnfe,
				"ERROR - the distribution file was not found.");
		}
		catch (IOException ioe) {
			ioe.printStackTrace();
			TEDUtil.close(in);
			TEDUtil.close(out);
			throw new AgentException(false, ioe,
				"ERROR - applying the distribution.  (IO Exception)");
		} catch(UndefinedVariableException uve) {
			uve.printStackTrace();
			TEDUtil.close(in);
			TEDUtil.close(out);
			throw new AgentException(false, uve,
					"ERROR - applying the distribution.  (Undefined variable: " 
			+ uve.getMessage() + ")");
		}
	}

	public ReceiverAgentReply getReply(WorkOrderInfo workInfo) {
	
		try {
			return(new ReceiverAgentReply(workInfo, UNEXPECTED_1));
		} catch (Exception e) { // TODO - This should be changed to something more 'appropriate'
			throw(new com.novell.application.zenworks.exceptions.ZenError(UNEXPECTED_1, getClass()));
		}
	}
	
	private void enableControls() {
		
	}  
	
	// captures key strokes typed into the source and destination text fields
	// to let the Property Book know the data is dirty and save should be enabled
	public void keyPressed(KeyEvent e) {
		propertyBook.setModified(true, pageSnapin);
	}
	
	public void keyReleased(KeyEvent e) {
	}
	
	public void keyTyped(KeyEvent e) {
		
	}
	
	// Writes the output package as it will be used on the Receiver Agent
	private void writeFile(File srcFile, File outFile, String newDir) 
		throws FileNotFoundException, IOException, NoSuchAlgorithmException, DigestException {
		        
		FileInputStream inFile = null;
		DigestOutputStream digOut = null;
        byte [] buffer = new byte[64000];
            
        try {
	        inFile = new FileInputStream(srcFile);
	        
	        FileOutputStream out = new FileOutputStream(outFile);
			MessageDigest message = MessageDigest.getInstance("MD5");
			digOut = new DigestOutputStream(out, message);
				
			// Write out the dependencies field
        	// -------------------------------------------------
        	byte [] tempDepArray = this.getDependenciesByteArray(this.getDependenciesArray());
        	digOut.write(tempDepArray,0,HEADER_SIZE);
        	// -------------------------------------------------
			
        	// Write out the header (which is the full file name and path)
        	// -------------------------------------------------
        	byte [] realHeader = new byte[HEADER_SIZE];			
			StringBuffer sb = new StringBuffer(newDir);
			sb.append(File.separatorChar);
			sb.append(srcFile.getName());
			byte [] tempArray = sb.toString().getBytes();
			for(int i = 0; i < HEADER_SIZE; i++) {
				if(tempArray.length > i) {
					realHeader[i] = tempArray[i];
				}
				else {
					realHeader[i] = 0;
				}
			}
        	digOut.write(realHeader,0,realHeader.length);
        	// -------------------------------------------------
        	        	
			int bytesRead;
			bytesRead = inFile.read(buffer);
			while (bytesRead != -1) { 
				
				digOut.write(buffer, 0, bytesRead);
				bytesRead = inFile.read(buffer);
        	}
        	
        	// Create the digest file and write it out
        	byte [] digest = digOut.getMessageDigest().digest();
        	FileOutputStream digestFile = null;
			try {
				digestFile = new FileOutputStream(new File(outFile.getParent(),DIGEST_NAME));
				digestFile.write(digest);
				TEDUtil.close(digestFile);
			}
			catch(Exception ex) {
				TEDUtil.close(digestFile);
				throw(new DigestException("Error writing digest."));
			}
        	
        } finally {
        	TEDUtil.close(inFile);
        	TEDUtil.close(digOut);
        }
		return;
	}
	
	private byte [] getDependenciesByteArray(String [] deps) {
		String s = "";
        	
		if(deps != null) {
			for(int i = 0; i < deps.length; i++) {
				s = s + deps[i] + ",";
			}
		}
        	
		byte [] depsArray = s.getBytes();
		byte [] finalArray = new byte[HEADER_SIZE];
		
		for(int i = 0; i < HEADER_SIZE; i++) {
			if(depsArray.length > i) {
				finalArray[i] = depsArray[i];
			}
			else {
				finalArray[i] = 0;
			}
		}
		return(finalArray);
	}
	
	public boolean isBaseline() {	
		return(false);		
	}
	
	public String [] readDependenciesArray() {
		FileInputStream in_file = null;
        
        Vector v = new Vector();
        String [] sArray = null;
        
        try {
        	in_file = new FileInputStream(newFile);
        	byte [] b = new byte[HEADER_SIZE];
        	in_file.read(b);
			TEDUtil.close(in_file);
			
			// Reconstruct the byte array into a string (the string will have multiple dependencies in it)
			String s = new String(b);
			s = s.trim();
			
	        // Parse the string into parts if there are any - separating with a comma
	        StringTokenizer st = new StringTokenizer(s,",");
	        while (st.hasMoreTokens()) {
	        	v.addElement(st.nextToken());
	        }
	        
	        // if we got some dependency info, follow it out 
	        // otherwise this will return a null string array
	        if(v.size() != 0) {
	        	sArray = new String[v.size()];
	        	v.copyInto(sArray);
	        }
	        
        } catch (java.io.FileNotFoundException fe) {
        	fe.printStackTrace();
			TEDUtil.close(in_file);
        } catch (java.io.IOException ie) {
        	ie.printStackTrace();
			TEDUtil.close(in_file);
        }
        return(sArray);
	}
}

/*
 * Packages one source file as a sequential test distribution and writes it back out on the
 * receiving side. The C1 UI agent edits a Source path and a Target folder, which are kept as
 * AgentData XML on the distribution. The gather agent reads that XML and writes a distribution
 * file in three parts: a HEADER_SIZE-byte dependency list, a HEADER_SIZE-byte zero-padded target
 * path, then the raw source bytes. The extract agent reads the same layout back, substitutes
 * variables in the path, creates the parent folder and copies the remaining bytes.
 * getPostProcessAgent and getWebAgent return null.
 */
package com.novell.application.zenworks.ted.agents.test;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.ui.uicommon;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.PageSnapin;
import com.novell.application.console.snapin.PropertyBook;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.widgets.NDialog;
import com.novell.application.console.widgets.NVerticalFlowLayout;
import com.novell.application.zenworks.ted.agents.AgentException;
import com.novell.application.zenworks.ted.agents.TEDC1UIAgent;
import com.novell.application.zenworks.ted.agents.TEDC1UIAgentInfo;
import com.novell.application.zenworks.ted.agents.TEDExtractAgentInfo;
import com.novell.application.zenworks.ted.agents.TEDGatherAgentInfo;
import com.novell.application.zenworks.ted.agents.TEDPostProcessAgent;
import com.novell.application.zenworks.ted.agents.TEDPostProcessAgentInfo;
import com.novell.application.zenworks.ted.agents.TEDSequentialAgent;
import com.novell.application.zenworks.ted.agents.TEDSequentialExtractAgent;
import com.novell.application.zenworks.ted.agents.TEDSequentialGatherAgent;
import com.novell.application.zenworks.ted.agents.TEDWebAgent;
import com.novell.application.zenworks.ted.agents.TEDWebAgentInfo;
import com.novell.application.zenworks.ted.util.TEDDistribution;
import com.novell.application.zenworks.ted.util.TEDHostNode;
import com.novell.application.zenworks.ted.util.TEDUtil;
import com.novell.application.zenworks.ted.util.UndefinedVariableException;
import com.novell.application.zenworks.ted.work.DistributionWorkOrder;
import com.novell.application.zenworks.ted.work.DistributionWorkOrderInfo;
import com.novell.application.zenworks.ted.work.StoreAndForwardDistribution;
import com.novell.application.zenworks.ted.work.WorkOrderException;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.BorderLayout;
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
import java.io.OutputStream;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;

public final class TEDTestSequentialAgent extends TEDSequentialAgent {
	/**
	 * Element names shared by the UI's readData and saveData and by the gather agent; renaming one
	 * here renames it for all three, so already stored AgentData would no longer match.
	 */
	private static final String	xmlAgentDataStr	= "AgentData";
	private static final String xmlSourceStr        = "Source";
	private static final String xmlTargetStr        = "Target";

	// This is required to reserve 1000 bytes at the beginning of the file
	// for persisting dependencies in separate string 
	private static final int HEADER_SIZE = 1000;
	private static final int UNEXPECTED_1 = 1;

	/**
	 * Each call builds a fresh UI agent, so UI state is not shared between calls.
	 */
	public TEDC1UIAgent getC1UIAgent( TEDC1UIAgentInfo info ) {
		return new C1UIAgent( this, info );
	}

	public TEDSequentialGatherAgent getSequentialGatherAgent( TEDGatherAgentInfo info ) {
		return new GatherAgent( this, info );
	}
	
	public TEDSequentialExtractAgent getSequentialExtractAgent( TEDExtractAgentInfo info ) {
		return new ExtractAgent( this, info );
	}

	public TEDPostProcessAgent getPostProcessAgent(TEDPostProcessAgentInfo info) {
        return null;
    }

	public TEDWebAgent getWebAgent(TEDWebAgentInfo info) {
	        return null;	
        }	


	// ********************************** C1 UI Agent ***********************************
	// C1 Snapin UI agent is used in C1 Snapin to configure the store and forward object
	static class C1UIAgent extends TEDC1UIAgent implements ActionListener, KeyListener {
		/**
		 * Captured once from the info object in the constructor; later changes to info are not
		 * seen.
		 */
		private Shell shell;
		private PropertyBook propertyBook;
		private PageSnapin pageSnapin;
		private TEDDistribution distribution;
		
		/**
		 * Stays null until getComponent first runs, and the text fields and button are created at
		 * that point.
		 */
		private JPanel panel;

		private JTextField tf, targetTF;
		private JButton button;
		private final TEDTestSequentialAgent testAgent;
		
		C1UIAgent( TEDTestSequentialAgent testSA, TEDC1UIAgentInfo info ) {
			super(info);
			testAgent = testSA;
			panel = null;

			shell = info.getShell();
			propertyBook = info.getPropertyBook();
			pageSnapin = info.getPageSnapin();
			distribution = info.getDistribution();
		}

        public String getDisplayName() {return new String("Test Sequential Agent");}
        
		/**
		 * Controls are built only on the first call and the same panel is returned afterwards, so
		 * typed values survive repeated calls.
		 */
		public JComponent getComponent() {
			if (panel == null) {
				layoutControls();
			}
			enableControls();
			return panel;
		}

        /**
         * Needs getComponent to have run first so tf and targetTF exist, and expects the stored
         * document to hold both Source and Target children. If reading AgentData fails, the trace
         * is printed and the fields are left unchanged.
         */
        public void readData() {
        	// Get the AgentData attribute from the distribution
        	Document agentData = null;
        	try {agentData = distribution.getXMLAgentData();}
        	catch ( JDOMException e ) {e.printStackTrace(); return;}
        	catch ( SPIException e ) {e.printStackTrace(); return;}

			// Get the source file from the Source child
			Element root = agentData.getRootElement();
			String value = root.getChild(xmlSourceStr).getText();
			tf.setText(value);
			
			value = root.getChild(xmlTargetStr).getText();
			targetTF.setText(value);
			enableControls();
        }

		/**
		 * Only the target folder is required; an empty source passes. On failure a message box is
		 * shown and false is returned so the page is not saved.
		 */
		public boolean canSave() {
			NDialog dlg;
			if (targetTF.getText().length() == 0) {
				dlg = new NMsgBox(panel, "Error", "You must specify a target folder", 1);
				dlg.show();
				return false;
			}
			return true;
		}

		/**
		 * Builds a whole new AgentData document rather than editing the stored one, so any other
		 * children previously stored there are replaced.
		 */
		public boolean saveData() {
                  	Document agentData = new Document(new Element(xmlAgentDataStr));
			Element root = agentData.getRootElement();
			root.addContent(new Element(xmlSourceStr).setText(tf.getText()));
			root.addContent(new Element(xmlTargetStr).setText(targetTF.getText()));
		
			// Any failure while storing is reported only as false, without a message or trace.
			try {
				distribution.setXMLAgentData(agentData);
				return true;
			}
			catch ( Exception e ) {
				return false;
			}
		}

		/**
		 * For the browse button, the distributor's server entry is looked up first. If it is
		 * missing, an error box is shown and the method returns without marking the page modified.
		 * Any other event source skips that check.
		 */
		public void actionPerformed( ActionEvent e ) {
	                if (e.getSource() == button) {
				ObjectEntry handle = null;
	                        // The cast assumes the distributor is a TEDHostNode. An SPIException
	                        // leaves handle null, which takes the error path below.
	                        try {handle = ((TEDHostNode)distribution.getDistributor()).getServer();}
				catch (SPIException spiex) {spiex.printStackTrace();}
				if ( handle == null) {
					NDialog d;
					d = new NMsgBox( panel, "Configuration Error", "Yo, define the zentedServer attribute on your Distributor!", 3 );
					d.show();
					return;
				}
	                }
			// Mark the page as modified
			propertyBook.setModified(true, pageSnapin);
		}
		
		/**
		 * Each row uses a BorderLayout with the label on top and the text field filling the
		 * centre. The source row also puts the browse button on the east side.
		 */
		private void layoutControls() {
			// create a panel to contain everything
			panel = new JPanel(new NVerticalFlowLayout(true,10));
			
			// Add the source definition
			JPanel row = new JPanel(new BorderLayout(2,0));
			tf = new JTextField(20);
			tf.addKeyListener(this);
			row.add(new JLabel("Source file:"), BorderLayout.NORTH);
			row.add(tf, BorderLayout.CENTER);

			// Add the browse button			
			button = new JButton(uicommon.getImageIcon("folder.gif")) {
                                // A fixed 20x20 size keeps the icon button square beside the
                                // source field.
                                public Dimension getPreferredSize() {return new Dimension(20,20);}
                        };
			button.addActionListener(this);
			row.add(button, BorderLayout.EAST);
			panel.add(row, "Left");
			
			// Add the target definition
			row = new JPanel(new BorderLayout(0,2));
			row.add(new JLabel("Destination folder:"), BorderLayout.NORTH);
	                targetTF = new JTextField(20);
			targetTF.addKeyListener(this);
        	        row.add(targetTF, BorderLayout.CENTER);
			panel.add(row, "Left");
			}

		/**
		 * Called by getComponent and readData; it currently does nothing.
		 */
		private void enableControls() {}

		// key listener interface
		@Override
		public void keyPressed(KeyEvent e) {
			// Mark the page as modified
			propertyBook.setModified(true, pageSnapin);
		}
		@Override
		public void keyReleased(KeyEvent arg0) {}
		@Override
		public void keyTyped(KeyEvent arg0) {}
	}

	/**
	 * The version count comes from the number of distribution versions found in the working
	 * directory, so three versions there give numVersions 3. An SPIException from either lookup is
	 * wrapped in a WorkOrderException.
	 */
	public DistributionWorkOrder getWorkOrder(DistributionWorkOrderInfo wOrderInfo, TEDDistribution distribution) throws WorkOrderException {
		try {
			int numVersions = (getDistributionVersions(wOrderInfo.workingDir, distribution)).length;
			boolean deleteFailedReceive = distribution.deleteBeforeReceive();
			return new StoreAndForwardDistribution(wOrderInfo, deleteFailedReceive, numVersions);
		}
		catch(SPIException spiex) {
			throw new WorkOrderException(false, spiex);
		}
	}
        
	static class GatherAgent extends TEDSequentialGatherAgent {
		
		/**
		 * The info object supplies the distribution and the output file.
		 */
		TEDGatherAgentInfo info;
                private final TEDTestSequentialAgent testAgent;
		
		GatherAgent( TEDTestSequentialAgent tsa, TEDGatherAgentInfo agentInfo ) {
			super(agentInfo);
			testAgent = tsa;
			info = agentInfo;
		}
		
		// Create a distribution file: the first HEADER_SIZE bytes hold the dependencies,
		// the next HEADER_SIZE bytes hold the name of the file to write out when applied,
		// followed by the contents of the source file.
		public long sequentialGather() throws AgentException {
			TEDDistribution distribution = info.getDistribution();
			Document agentData = null;

			try {agentData = distribution.getXMLAgentData();}
 			catch ( JDOMException e ) {throw new AgentException(false, e, "ERROR - reading AgentData from NDS.");}
			catch ( SPIException e ) {throw new AgentException(false, e, "ERROR - reading AgentData from NDS.");}
			// A null document is treated the same as a read failure, so the code below can
			// dereference it.
			if (agentData == null) throw new AgentException(false, null, "ERROR - reading AgentData from NDS.");

			// Get the source file and the target folder
			Element root = agentData.getRootElement();
			// Both children must exist. These are the raw strings saved by the UI agent.
			String srcFileName = root.getChild(xmlSourceStr).getText();
			String targetDir = root.getChild(xmlTargetStr).getText();

            // Populate the distribution file
			try {
                File distFile = info.getNewFile();				
                writeFile(new File(srcFileName), distFile, targetDir);
                // The size reported is the whole distribution file, 2 * HEADER_SIZE plus the
                // source length; a 5000-byte source gives 7000.
                return distFile.length();
            }
            catch (FileNotFoundException fe) {
                    fe.printStackTrace();
                    throw new AgentException(false, null, "ERROR - creating the distribution.  (File Not Found Exception)");
            }
            catch (IOException ioe) {
                    ioe.printStackTrace();
                    throw new AgentException(false, null, "ERROR - creating the distribution.  (IO Exception)");
            }
		}

		/**
		 * Every gather from this agent is reported as non-baseline.
		 */
		public boolean isBaseline() { return false;}

		private void writeFile(File inFile, File outFile, String targetDir) throws FileNotFoundException, IOException {
			FileInputStream fis = null;
			OutputStream os = null;
			// Copy buffer for the file body; its size only sets how many bytes each read and write
			// moves.
			byte[] buf = new byte[64000];
			int len;
	
			try {
				fis = new FileInputStream(inFile);
				os = new FileOutputStream(outFile); 

				// Write out the dependencies as first HEADER_SIZE bytes in the file
				String[] dependenciesArray = getDependenciesArray();
				// Convert the string array of dependencies into a byte array
				byte[] dependenciesByte = testAgent.getDependenciesByteArray(dependenciesArray);
				// getDependenciesByteArray always returns exactly HEADER_SIZE bytes, so this write
				// fills the first header slot in full.
				os.write( dependenciesByte, 0, HEADER_SIZE );

				// Write out the file name as next HEADER_SIZE bytes
				byte[] nameBuf = new byte[HEADER_SIZE];
				// Uses the platform default charset and separator. A path longer than HEADER_SIZE
				// bytes is cut, and a shorter one is padded with zeros; a 12-byte path leaves 988
				// zero bytes, which the extract side removes with trim.
				byte[] rawName = (targetDir + File.separatorChar + inFile.getName()).getBytes();
				for (int i = 0; i < HEADER_SIZE; i++) {
					if (rawName.length > i) nameBuf[i] = rawName[i];
					else nameBuf[i] = 0;
				}
				os.write(nameBuf, 0, nameBuf.length);

				// Write out the file contents
				len = fis.read(buf);
				while( len != -1 ) {
					os.write( buf, 0, len );
					len = fis.read(buf);
				}
			}
			finally {
				// Runs on success and failure, so both streams are released even when the header
				// write or the copy throws.
				TEDUtil.close(fis);
				TEDUtil.close(os);
			}
		}
	}


	static class ExtractAgent extends TEDSequentialExtractAgent {
		private boolean extractOK;
		private final TEDTestSequentialAgent testAgent;
		
		ExtractAgent( TEDTestSequentialAgent tsa, TEDExtractAgentInfo info ) {
			super(info);
			testAgent = tsa;
			extractOK = true;
		}

		public int getExtractBehavior() {
			return 0;
		}
	
		public void sequentialExtract(File distFile) throws AgentException {
			FileInputStream fis = null;
			FileOutputStream fos = null;
			byte buf[] = new byte[64000];
			int len;

			// Cleared first so a message from an earlier failed extract is not reported after a
			// successful one.
			extractMsg = null;
			
			try {
					
				// Open the file and read in the file name
				fis = new FileInputStream(distFile);

                byte[] rawVariables = info.getVariables();
                
				// The first HEADER_SIZE bytes of the file hold the dependencies,
				// so read and skip them
				byte[] dependenciesRead = new byte[HEADER_SIZE] ;			
				// The dependency slot is skipped here because readDependenciesArray parses it
				// separately. Reading it moves the stream to the path slot.
				fis.read(dependenciesRead);

				// then read out the name of the file
				byte[] rawName = new byte[HEADER_SIZE];			
				fis.read(rawName);
				// trim removes the zero padding, since it strips characters at or below a space,
				// along with any real leading or trailing spaces in the path.
				String name = new String(rawName).trim();
                
                // Variables are substituted only when the info supplies raw variables. An unknown
                // variable raises UndefinedVariableException, which is handled below.
                name = (rawVariables != null) ? TEDUtil.fixVariables(rawVariables, name) : name;

				// Make sure the extract directory exists
				File nameFile = new File(name);
				File nameDir = new File(nameFile.getParent());
				if (!nameDir.exists()) {
					// mkdirs creates every missing folder on the path, not just the last one.
					nameDir.mkdirs();
				}

				// Write out the target file
				fos = new FileOutputStream(nameFile);
				len = fis.read(buf);
				while( len != -1 ) {
					fos.write( buf, 0, len );
					len = fis.read(buf);				
				}
			}
			catch (FileNotFoundException fe) {
				fe.printStackTrace();
				// Each failure path closes both streams, records extractMsg for the caller, and
				// rethrows with the cause attached.
				TEDUtil.close(fis);
				TEDUtil.close(fos);
				extractMsg = "ERROR - the distribution file was not found.";
				throw new AgentException(false, fe, extractMsg);
			}
			catch (IOException ioe) {
				ioe.printStackTrace();
				TEDUtil.close(fis);
				TEDUtil.close(fos);
				extractMsg = "ERROR - applying the distribution.  (IO Exception)";
				throw new AgentException(false, ioe, extractMsg);
			}
			catch (UndefinedVariableException uve) {
				uve.printStackTrace();
				TEDUtil.close(fis);
				TEDUtil.close(fos);
				extractMsg = "ERROR - applying the distribution.  (Undefined variable: " + uve.getMessage() + ")";
				throw new AgentException(false, uve, extractMsg);
			}
			// Reached only on success; the catch blocks have already closed the streams on
			// failure.
			TEDUtil.close(fis);
			TEDUtil.close(fos);
		}		
       
		// Dependencies are persisted in the first 1000 bytes of the
		// distribution. So getting 1000 bytes from the distribution file
		// and processing them
		public String[] readDependenciesArray() {

			// Read the distribution file
			FileInputStream fis = null;

			// Tokens are collected here first because their count is unknown until the header is
			// parsed.
			Vector depSet = new Vector();
			String[] depArray = null;

			try {
				fis = new FileInputStream(info.getFile());
				byte[] rawDependencies = new byte[HEADER_SIZE] ;			
				// Opens the distribution file again on its own, separate from sequentialExtract,
				// and reads only the first slot.
				fis.read(rawDependencies);
				TEDUtil.close(fis);
				
				String strDep = new String(rawDependencies).trim();
				// Empty tokens are skipped by StringTokenizer, so the trailing comma written by
				// the gather side adds no entry; "a,b," yields a and b.
				StringTokenizer st = new StringTokenizer(strDep, ",");
				while(st.hasMoreTokens())
					depSet.addElement(st.nextToken());
				// With no dependencies, or when the file cannot be read, null is returned rather
				// than an empty array.
				if (depSet.size() != 0) {
					depArray = new String[depSet.size()];
					depSet.copyInto(depArray);
				}				
			}
			catch (FileNotFoundException fe) {
				fe.printStackTrace();
				TEDUtil.close(fis);
			}
			catch (IOException ioe) {
				ioe.printStackTrace();
				TEDUtil.close(fis);
			}
			return depArray;
		}
	}

	// Converts a string array of dependencies into a comma separated,
	// zero padded byte array of HEADER_SIZE bytes
	private byte[] getDependenciesByteArray(String[] depArray) {

		// Each entry is followed by a comma, so {"a","b"} becomes "a,b,". A null or empty array
		// leaves the string empty, and the result is then all zero padding.
		String strDep = "";
		
		if (depArray != null) {
			for (int depNoCnt=0; depNoCnt<depArray.length; depNoCnt++) {
				strDep = strDep + depArray[depNoCnt] + ",";
			}
		}

		
		byte[] rawDependencies = strDep.getBytes();
		byte[] nameBuf = new byte[HEADER_SIZE];	
		
		// Bytes past HEADER_SIZE are dropped, so a long dependency list is cut mid-entry and the
		// last token read back may be partial.
		for (int i = 0; i < HEADER_SIZE; i++) {
			if (rawDependencies.length > i) nameBuf[i] = rawDependencies[i];
			else nameBuf[i] = 0;
		}

		return nameBuf;
	}
}

/*
 * Implements a test distribution agent that copies one file from a source host to a destination
 * folder on receivers. The C1UIAgent edits a source path and a target folder and saves them as
 * AgentData XML on the distribution. The GatherAgent reads that XML and writes a distribution file
 * made of a fixed-size header naming the destination, followed by the source bytes. The
 * ExtractAgent reverses this on the receiver and records an error message that getReply later
 * turns into a status. PostProcessAgent then prints the data carried by the TestAgentReply that
 * getReply built.
 */
package com.novell.application.zenworks.ted.agents.test;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.ui.uicommon;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.PageSnapin;
import com.novell.application.console.snapin.PropertyBook;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.widgets.NVerticalFlowLayout;
import com.novell.application.zenworks.exceptions.ZenError;
import com.novell.application.zenworks.ted.agents.AgentException;
import com.novell.application.zenworks.ted.agents.TEDAgent;
import com.novell.application.zenworks.ted.agents.TEDC1UIAgent;
import com.novell.application.zenworks.ted.agents.TEDC1UIAgentInfo;
import com.novell.application.zenworks.ted.agents.TEDExtractAgent;
import com.novell.application.zenworks.ted.agents.TEDExtractAgentInfo;
import com.novell.application.zenworks.ted.agents.TEDGatherAgent;
import com.novell.application.zenworks.ted.agents.TEDGatherAgentInfo;
import com.novell.application.zenworks.ted.agents.TEDPostProcessAgent;
import com.novell.application.zenworks.ted.agents.TEDPostProcessAgentInfo;
import com.novell.application.zenworks.ted.agents.TEDWebAgent;
import com.novell.application.zenworks.ted.agents.TEDWebAgentInfo;
import com.novell.application.zenworks.ted.util.TEDDistribution;
import com.novell.application.zenworks.ted.util.TEDHostNode;
import com.novell.application.zenworks.ted.util.TEDUtil;
import com.novell.application.zenworks.ted.util.UndefinedVariableException;
import com.novell.application.zenworks.ted.work.DistributionWorkOrder;
import com.novell.application.zenworks.ted.work.DistributionWorkOrderInfo;
import com.novell.application.zenworks.ted.work.ReceiverAgentReply;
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

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;

public class TEDTestAgent
	extends TEDAgent
{
	/**
	 * Error code passed to ZenError when getReply fails to build its reply.
	 */
	private static final int UNEXPECTED_1 = 1;
	/**
	 * Byte length of the header that writeFile puts before the file contents and that
	 * extractDistribution reads back; both sides must agree on it, so changing it makes older
	 * distribution files extract wrongly.
	 */
	private static final int HEADER_SIZE = 1000;

    public TEDC1UIAgent getC1UIAgent(TEDC1UIAgentInfo info)
    {
		return new C1UIAgent(this, info);
    }

	public TEDGatherAgent getGatherAgent(TEDGatherAgentInfo info)
	{
		return new GatherAgent(this, info);
	}

	public TEDExtractAgent getExtractAgent(TEDExtractAgentInfo info)
	{ 
		return new ExtractAgent(this, info);
	}

	public TEDPostProcessAgent getPostProcessAgent(TEDPostProcessAgentInfo info)
	{
		return new PostProcessAgent(this, info);
	}

	/**
	 * No web agent is offered for this agent type; callers get null.
	 */
	public TEDWebAgent getWebAgent(TEDWebAgentInfo info)
	{
		return null;
	}

	/**
	 * Reports that this agent has a post-processing step, which getPostProcessAgent supplies.
	 */
	public boolean doesPostProcessing()
	{
		return true;
	}

	/**
	 * Console page for editing the agent data; every edit or button click marks the property book
	 * page as modified so the console will call canSave and saveData.
	 */
	static class C1UIAgent
		extends TEDC1UIAgent
		implements ActionListener, KeyListener 
	{
		private Shell shell; 
		private PropertyBook propertyBook;
        private PageSnapin pageSnapin;
		private TEDDistribution distribution;
		private JPanel panel;
		private JTextField tf;
		private JTextField targetTF;
		private JButton button;
		private final TEDTestAgent owner;
		
		C1UIAgent(TEDTestAgent owner, TEDC1UIAgentInfo info)
		{
			super(info);
			
			this.owner = owner;
			
			this.panel = null;

            this.shell = info.getShell(); 
            this.propertyBook = info.getPropertyBook();
            this.pageSnapin = info.getPageSnapin();
            this.distribution = info.getDistribution();
		}

		public String getDisplayName()
		{
			return new String("Test Agent");
		}

		/**
		 * The panel is built only on the first call; later calls reuse the same controls.
		 */
		public JComponent getComponent()
		{
			if (this.panel == null)
				this.layoutControls();
		
			this.enableControls();

			return this.panel;
		}
		
		/**
		 * Fills both text fields from the Source and Target children of the stored AgentData; if
		 * reading the XML throws, the fields are left as they were.
		 */
		public void readData()
		{
			Document agentData = null;
			try
			{
				agentData = distribution.getXMLAgentData();
			}
			catch (JDOMException jde)
			{
				jde.printStackTrace();
				return;
			}
			catch (SPIException se)
			{
				se.printStackTrace();
				return;
			}
			Element root = agentData.getRootElement();
			Element sourceElement = root.getChild(xmlSourceStr);
			String source = sourceElement.getText();
			this.tf.setText(source);
			Element targetElement = root.getChild(xmlTargetStr);
			String target = targetElement.getText();
			this.targetTF.setText(target);
		
			enableControls();
		}
		
		/**
		 * Only the destination folder is required; an empty source field still passes.
		 */
		public boolean canSave()
		{
			String targetStr = this.targetTF.getText();
			if (targetStr.length() == 0)
			{
				NMsgBox msgBox = new NMsgBox(panel, "Error", "You must specify a target folder", 1);
				msgBox.show();
				return false;
			}
			
			return true;
		}
		
		/**
		 * Writes an AgentData root with Source and Target children, the same names readData and
		 * gatherDistribution look up; any failure while storing it returns false instead of
		 * throwing.
		 */
		public boolean saveData()
		{
			// Save the XML data here
			Element topElement = new Element(xmlAgentDataStr);
			Document doc = new Document(topElement);
			Element sourceElement = new Element(xmlSourceStr);
			topElement.addContent(sourceElement.setText(this.tf.getText()));
			Element targetElement = new Element(xmlTargetStr);
			topElement.addContent(targetElement.setText(this.targetTF.getText()));
			try
			{
				distribution.setXMLAgentData(doc);
			}
			catch (Exception e)
			{
				return false;
			}
		
			return true;
		}
		
		public void actionPerformed(ActionEvent e)
		{
			// The folder button does not open a chooser; it only checks that the distributor has a
			// server object.
			if (e.getSource() == this.button)
			{
				// The distributor must have a server configured
				TEDHostNode distributor = null;
				ObjectEntry server = null;
				try
				{
					distributor = 
					(TEDHostNode)distribution.getDistributor();
					server = distributor.getServer();
				} 
				catch (SPIException spie)
				{
					spie.printStackTrace();
				}

				if (server == null)
				{
					NMsgBox msgBox = new NMsgBox(panel, "Configuration Error", 
						"Yo, define the zentedServer attribute on your Distributor!", 
						3);
					msgBox.show();
					// Returning here skips marking the page modified, so a failed check leaves the
					// page unchanged.
					return;
				}
			}

			// Reached for a successful button check and for any other action source.
			propertyBook.setModified(true, pageSnapin);
		}
		
		/**
		 *  Put up the controls 
		 */
		private void layoutControls()
		{
			this.panel = new JPanel(new NVerticalFlowLayout(true, 10));
		
			JPanel inner = new JPanel(new BorderLayout(2, 0));
			tf = new JTextField(20);
			tf.addKeyListener(this);
			JLabel label = new JLabel("Source file:");
			inner.add(label, BorderLayout.NORTH);
			inner.add(tf, BorderLayout.CENTER);

			// Subclassed inline so the icon button keeps a fixed 20 by 20 preferred size inside
			// the BorderLayout.
			this.button = new JButton(uicommon.getImageIcon("folder.gif")) 
				{
					public Dimension getPreferredSize()
					{
						return new Dimension(20, 20);
					}
				};
			this.button.addActionListener(this);
			inner.add(this.button, BorderLayout.EAST);
		
			panel.add(inner, "Left");
		
			inner = new JPanel(new BorderLayout(0, 2));
			label = new JLabel("Destination folder:");
			inner.add(label, BorderLayout.NORTH);
			this.targetTF = new JTextField(20);
			this.targetTF.addKeyListener(this);
			inner.add(this.targetTF, BorderLayout.CENTER);
			panel.add(inner, "Left");
		
		}
		
		private void enableControls()
		{
		}
		
		/**
		 * Any key press in either field counts as a change, even keys that do not alter the text.
		 */
		public void keyPressed(KeyEvent e)
		{
			propertyBook.setModified(true, pageSnapin);
		}
		
		public void keyReleased(KeyEvent e)
		{
		}
		
		public void keyTyped(KeyEvent e)
		{
		}

	}

	/**
	 * Builds a store-and-forward work order using the distribution's maximum revision count and
	 * delete-before-receive setting; an SPI error is rethrown as a WorkOrderException with the
	 * false flag.
	 */
	public DistributionWorkOrder getWorkOrder(DistributionWorkOrderInfo info, TEDDistribution distObj)
		throws WorkOrderException
	{
		try
		{
			int maxNumRevisions = distObj.getMaxRevisions();
			boolean deleteBeforeReceive = distObj.deleteBeforeReceive();
			return new StoreAndForwardDistribution(info, deleteBeforeReceive, maxNumRevisions);
		}
		catch (SPIException spie)
		{
			throw new WorkOrderException(false, spie);
		}
	}

	/**
	 * Writes the header then the raw source bytes to dest. The header is destPath, a "<", and the
	 * source file name, padded with zero bytes to HEADER_SIZE; bytes beyond HEADER_SIZE are
	 * dropped. For destPath "/data/out" and source "a.txt" the header starts "/data/out<a.txt"
	 * followed by 985 zero bytes.
	 */
	private static void writeFile(File src, File dest, String destPath)
		throws FileNotFoundException, IOException
	{
		FileInputStream is = null;
		FileOutputStream os = null;
		byte buf[] = new byte[64000];
		try
		{
			is = new FileInputStream(src);
			os = new FileOutputStream(dest);

				// Write out the header
			byte header[] = new byte[HEADER_SIZE];
			byte destBytes[] = (destPath + "<"+ src.getName()).getBytes();
			for (int i = 0; i < HEADER_SIZE; i++)
			{
				if (destBytes.length > i)
					header[i] = destBytes[i];
				else
					header[i] = 0;
			}
			os.write(header, 0, header.length);

			// Now copy the contents of the source file to the distribution file
			for (int s = is.read(buf); s != -1; s = is.read(buf))
			{
				os.write(buf, 0, s);
			}
		}
		finally
		{
			// Both streams are closed whether the copy finished or threw.
			TEDUtil.close(is);
			TEDUtil.close(os);
		}
	}
	
	
	static class GatherAgent
		extends TEDGatherAgent
	{
		private final TEDTestAgent owner;
		
		GatherAgent(TEDTestAgent owner, TEDGatherAgentInfo info)
		{
			super(info);	

			this.owner = owner;
		}
	
		/**
		 * Returns the size of the new distribution file, which is HEADER_SIZE plus the source
		 * file's length. Read failures and a null AgentData document become AgentExceptions with
		 * the same message.
		 */
		public long gatherDistribution() 
			throws AgentException
		{
			Document agentData = null;
			TEDDistribution distObj = super.info.getDistribution();
			try
			{
				agentData = distObj.getXMLAgentData();
			}
			catch (JDOMException jde)
			{
				throw new AgentException(false, jde, "ERROR - reading AgentData from NDS.");
			}
			catch (SPIException spie)
			{
				throw new AgentException(false, spie, "ERROR - reading AgentData from NDS.");
			}
			if (agentData == null)
				throw new AgentException(false, null, "ERROR - reading AgentData from NDS.");
		
			Element root = agentData.getRootElement();
			Element child = root.getChild(xmlSourceStr);
			String sourceName = child.getText();
			child = root.getChild(xmlTargetStr);
			String targetName = child.getText();

			File df;
			try
			{
				df = super.info.getNewFile();
				// Now write the file to disk with a tag on the front
				writeFile(new File(sourceName), df, targetName);

				return df.length();
			}
			catch (FileNotFoundException fnfe)
			{
				fnfe.printStackTrace();
				throw new AgentException(false, null, "ERROR - creating the distribution.  (File Not Found Exception)");
			}
			catch (IOException ioe)
			{
				ioe.printStackTrace();
				throw new AgentException(false, null, "ERROR - creating the distribution.  (IO Exception)");
			}
		}
	}

	/**
	 *  Class to extract the a distribution
	 */
	static class ExtractAgent
		extends TEDExtractAgent
	{
		private final TEDTestAgent owner;
		
		ExtractAgent(TEDTestAgent owner, TEDExtractAgentInfo info)
		{
			super(info);	

			this.owner = owner;
		}
	
		/**
		 * Reads the header, turns it into a full target path, then copies the rest of the
		 * distribution file there. It also sets extractMsg, which getReply reads later, so it must
		 * run before getReply.
		 */
		public void extractDistribution() 
			throws AgentException
		{
			FileInputStream is = null;
			FileOutputStream os = null;
			byte buf[] = new byte[64000];
			String targetName = null;
			File targetFile = null;
			int s;
			File distributionFile = super.info.getFile();
			byte variables[] = super.info.getVariables();
		
			Object tempStr = super.info.getProperty("sas.dn");
			TEDUtil.devTrace("SAS dn = "+ tempStr);
			tempStr = super.info.getProperty("sas.tree");
			TEDUtil.devTrace("SAS tree = "+ tempStr);
			tempStr = super.info.getProperty("sas.defaultPass");
			// The default password is never logged; only whether it is present.
			TEDUtil.devTrace("SAS default pass = "+ (tempStr == null ? "null" : "****"));
			// Cleared first so getReply reports success unless one of the handlers below sets a
			// message.
			super.extractMsg = null;
			try
			{
				is = new FileInputStream(distributionFile);
				// Read the header to get the extraction directory
				byte header[] = new byte[HEADER_SIZE];
				is.read(header);
				targetName = new String(header);
				// trim removes the zero padding as well as spaces, since it strips every character
				// at or below a space.
				targetName = targetName.trim();
				int index = targetName.indexOf("<");
				if (index != -1)
				{
					// Replaces the "<" with the platform separator, so "/data/out<a.txt" becomes
					// "/data/out/a.txt" on a system using "/".
					targetName = targetName.substring(0, index) + File.separatorChar + targetName.substring(index+1, targetName.length());
					System.out.println("Destination = "+ targetName);
				}
				
				// Fix the target name for variables
				if (variables != null)
				{
					// Substitutes the receiver's variable values into the path before any file is
					// created.
					targetName = TEDUtil.fixVariables(variables, targetName);
				}
				targetFile = new File(targetName);
				// If the directory for the file does not exist then create it
				File dir = new File(targetFile.getParent());
				if (!dir.exists())
				{
					dir.mkdirs();
				}
				os = new FileOutputStream(targetFile);
				// Copy the distribution file to the extract directory
				for (s = is.read(buf); s != -1; s = is.read(buf))
				{
					os.write(buf, 0, s);
				}
			}
			catch (FileNotFoundException fnfe)
			{
				fnfe.printStackTrace();
				super.extractMsg = "ERROR - the distribution file was not found.";
				throw new AgentException(false, fnfe, super.extractMsg);
			}
			catch (IOException ioe)
			{
				ioe.printStackTrace();
				super.extractMsg = "ERROR - applying the distribution.  (IO Exception)";
				throw new AgentException(false, ioe, super.extractMsg);
			}
			catch (UndefinedVariableException uve)
			{
				uve.printStackTrace();
				super.extractMsg = "ERROR - Undefined variable: "+ uve.getMessage();
				// An undefined variable is not thrown; the method returns with extractMsg set, and
				// getReply reports it as a failure.
				return;
			}
			finally
			{
				TEDUtil.close(is);
				TEDUtil.close(os);
			}
		}

		/**
		 * Status 2 with the stored message when extraction recorded an error, otherwise status 1
		 * with a null message. Any exception while building the reply becomes a ZenError with
		 * UNEXPECTED_1.
		 */
		public ReceiverAgentReply getReply(DistributionWorkOrderInfo info)
		{
			try
			{	
				if (super.extractMsg != null)
				{
					return new TestAgentReply(info,
						2,
						super.extractMsg);
				}
		
				return new TestAgentReply(info,
						1,
						super.extractMsg);
			}
			catch (Exception e)
			{
				throw new ZenError(UNEXPECTED_1, this.getClass());
			}
		}
	}

	/**
	 *  Postprocess agent
	 */
	public static class PostProcessAgent
		extends TEDPostProcessAgent
	{
		private final TEDTestAgent owner;
		
		PostProcessAgent(TEDTestAgent owner, TEDPostProcessAgentInfo info)
		{
			super(info);	

			this.owner = owner;
		}
	
		/**
		 *  Do any postprocessing of this distribution.
		 * 
		 */	
		public void postProcess(ReceiverAgentReply reply)
		{
			// The cast expects the reply produced by ExtractAgent.getReply; any other
			// ReplyAgentReply type throws ClassCastException.
			TestAgentReply r = (TestAgentReply)reply;
			r.printData();
		}
	}

	public static class TestAgentReply
		extends ReceiverAgentReply
	{
		/**
		 * Transient, so Java serialization skips it; the value travels through writeXML and
		 * parseXML instead.
		 */
		private transient String data = null;

		/**
		 * Creates a new test agent reply.
		 */
		public TestAgentReply()
		{
		}

		/**
		 * Creates a new test agent reply.
		 */
		public TestAgentReply(DistributionWorkOrderInfo info, int status, String errorMsg)
		{
			super(info, status, errorMsg);
			this.data = "This a reply from the test agent!";
		}

		/**
		 * Adds a TestAgentReply element holding a Data child after the base class fields; parseXML
		 * reads the same names back.
		 */
		protected void writeXML(Element current_element)
			throws IOException, WorkOrderException
		{
			super.writeXML(current_element);
			Element testReply = new Element("TestAgentReply");
			current_element.addContent(testReply);

			Element dataElem = new Element("Data");
			dataElem.setText(this.data);
			testReply.addContent(dataElem);
		}
		
		protected void parseXML(Element current_element)
			throws WorkOrderException
		{
			super.parseXML(current_element);
			Element testReply = current_element.getChild("TestAgentReply");
			// getChildText returns null when there is no Data child, so printData then prints
			// "null".
			this.data = testReply.getChildText("Data");
		}

		public void printData()
		{
			System.out.println("Data is: "+ this.data);
		}
	}

		/**
	 *  String fragments used with the xml data stuff
	 */

	private static final String xmlAgentDataStr = "AgentData";
	/**
	 * Element names shared by the console page, the gather agent and saveData; changing one breaks
	 * reading agent data saved under the old name.
	 */
	private static final String xmlSourceStr = "Source";
	private static final String xmlTargetStr = "Target";

}

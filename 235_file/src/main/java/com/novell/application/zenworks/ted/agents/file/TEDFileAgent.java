/*
 * Lets users configure file distributions, then packages and applies them. A console page
 * (C1UIAgent) and a web page (WebAgent) edit a tree of target groups, folders, source files and
 * source directories plus option flags, and store both as XML on the distribution, along with an
 * older byte-vector copy. GatherAgent reads that XML, walks the source file system and writes
 * package entries; it compares them with the previous version's mirror table so unchanged items
 * are left out. ExtractAgent merges a package and its dependency versions with a scan of the
 * target directories, then hands the result to a package processor. The outer instance holds one
 * distribution field, set by getWorkOrder and by the console, gather and web agent constructors,
 * which readAgentData reads, so one of these must run before readAgentData is used.
 */
package com.novell.application.zenworks.ted.agents.file;

import com.novell.admin.common.exceptions.AdminError;
import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.ui.NSPIExceptionMsgBox;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.NamespaceException;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.PageSnapin;
import com.novell.application.console.snapin.PropertyBook;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.widgets.NIntTextField;
import com.novell.application.console.widgets.NVerticalFlowLayout;
import com.novell.application.servman.common.DiskHashTable;
import com.novell.application.servman.common.SPFCompiler;
import com.novell.application.servman.facilitator.Facilitator;
import com.novell.application.servman.services.nativemodule.Services;
import com.novell.application.servman.services.nativemodule.ServicesException;
import com.novell.application.servman.services.softwarepackage.PackageProcessor;
import com.novell.application.servman.services.util.CPKFileUtil;
import com.novell.application.zenworks.nalted.admin.ndssnapins.classes.shared.SharedRes;
import com.novell.application.zenworks.services.cmf.DiskHashFileEntry;
import com.novell.application.zenworks.services.cmf.Entry;
import com.novell.application.zenworks.services.cmf.FileExEntry;
import com.novell.application.zenworks.services.cmf.FileGroupEntry;
import com.novell.application.zenworks.services.cmf.FileOwnerEntry;
import com.novell.application.zenworks.services.cmf.IdentificationEntry;
import com.novell.application.zenworks.services.cmf.TrusteeEntry;
import com.novell.application.zenworks.services.console.Console;
import com.novell.application.zenworks.services.spf.Guid;
import com.novell.application.zenworks.services.spf.SoftwarePackageFile;
import com.novell.application.zenworks.services.trusteesmanager.Ntrustee;
import com.novell.application.zenworks.services.trusteesmanager.TrusteesManager;
import com.novell.application.zenworks.ted.TED;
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
import com.novell.application.zenworks.ted.util.DistributorBrowser;
import com.novell.application.zenworks.ted.util.TEDDistribution;
import com.novell.application.zenworks.ted.util.TEDHostNode;
import com.novell.application.zenworks.ted.util.TEDObject;
import com.novell.application.zenworks.ted.util.TEDUtil;
import com.novell.application.zenworks.ted.work.DistributionWorkOrder;
import com.novell.application.zenworks.ted.work.DistributionWorkOrderInfo;
import com.novell.application.zenworks.ted.work.StoreAndForwardDistribution;
import com.novell.application.zenworks.ted.work.WorkOrderException;
import com.novell.application.zenworks.ui.XMLRPCFileBrowserOES;
import com.novell.application.zenworks.ui.ZENTree;
import com.novell.application.zenworks.ui.ZENTreeNode;
import com.novell.application.zenworks.util.XMLRPCSecurityUtil;
import com.novell.application.zenworks.util.ZENUtil;
import com.novell.emframe.dev.PageException;
import com.novell.emframe.dev.PluginContext;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.utility.localization.Loc;
import com.novell.utility.nmsgbox.NMsgBox;
import com.novell.webaccess.common.I18NServletRequest;

import org.apache.xmlrpc.XmlRpcException;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StringReader;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.zip.ZipException;

import javax.servlet.ServletRequest;
import javax.swing.ButtonGroup;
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

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;
import org.jdom.output.XMLOutputter;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

/**
 * Hands out one inner agent per role, each sharing this instance's distribution field; the
 * console, gather and web agents overwrite that field when built, so the most recently constructed
 * agent decides which distribution readAgentData sees.
 */
public final class TEDFileAgent extends TEDSequentialAgent
{
	//  Constants
	private final static int UNEXPECTED_1 = 1;
	
	/**
	 * Source, target and group value of the mirror entries that only record a trustee assignment;
	 * the delete pass in sequentialGather compares against it so these entries never turn into
	 * file delete entries.
	 */
	private final static String fakeForTrustees = "fakefileentryfortrustees";
	/**
	 * Serialized Hashtable of this version's mirror entries, written at the end of
	 * sequentialGather and read back by the next gather as oldFSMirror.
	 */
	private final static String fsMirrorName = "fsMirror.ted";
	/**
	 * Temporary package built by sequentialGather beside the new distribution file; it is compiled
	 * into newFile and deleted on both success and failure.
	 */
	private final static String spkName = "spk.ted";
	/**
	 * Written by isBaseline in each version directory as an int count followed by that many UTF
	 * target names, so the next version can compare its targets with it.
	 */
	private final static String targetDirsFileName = "targDirs.ted";
	/**
	 * Working files of sequentialExtract, kept in the spool file's directory and deleted once the
	 * processor has run or an error occurs.
	 */
	private final static String diskHashName = "diskHash.ted";
	private final static String sequentialSPKName = "seqspk.ted";
	
	/**
	 * Suffix added to a target path to form the mirror key of a file or source directory entry, so
	 * those keys never collide with a folder entry's key, which has no suffix.
	 */
	private final static String hashCreate = " CREATE";
	private final static String hashDelete = " DELETE";

	/**
	 * Element names of the agent data document: an AgentData root holding one element per option
	 * and a Tree element of nested Node elements, each with a Type (0 group, 1 folder, 2 file, 3
	 * directory) and a Name.
	 */
	public static final String xmlAgentDataStr   = "AgentData";
	public static final String xmlSynchDirStr = "SynchDir";
	public static final String xmlMultipleExtractStr = "MultipleExtract";
	public static final String xmlRetryStr = "Retry";
	public static final String xmlKillConnStr = "KillConn";
	public static final String xmlTrusteesStr = "Trustees";
	public static final String xmlFailOnErrorStr = "FailOnError";
	public static final String xmlTreeStr = "Tree";
	public static final String xmlNodeStr = "Node";
	public static final String xmlTypeStr = "Type";
	public static final String xmlNameStr = "Name";


	/**
	 * Values of the SynchDir option; DONT_SYNCH as text "0" is also the off value compared against
	 * for MultipleExtract.
	 */
	private final static int DONT_SYNCH = 0;
	private final static int SYNCH_DIRS = 1;

	/**
	 * Agent specific data elements
	 */
	private TEDDistribution distribution;

	/**
	 * Each factory call builds a fresh inner agent bound to this instance, so agents made from one
	 * TEDFileAgent share its distribution field.
	 */
	public TEDC1UIAgent getC1UIAgent(TEDC1UIAgentInfo agentInfo)
	{
		return new C1UIAgent(this, agentInfo);
	}//end getC1UIAgent

	public TEDSequentialGatherAgent getSequentialGatherAgent(TEDGatherAgentInfo gatherInfo)
	{
		return new GatherAgent(this, gatherInfo);
	}//end getGatherAgent

	public TEDSequentialExtractAgent getSequentialExtractAgent(TEDExtractAgentInfo extractInfo)
	{
		return new ExtractAgent(this, extractInfo);
	}//end getExtractAgent

	public TEDPostProcessAgent getPostProcessAgent(TEDPostProcessAgentInfo postProcessInfo)
	{
		return null;
	}//end getPostProcessAgent

	public TEDWebAgent getWebAgent(TEDWebAgentInfo webInfo)
	{
		return new WebAgent(this, webInfo);
	}//end getWebAgent
	
	/**
	 * Returns the XML form stored on the distribution when there is one. If that read throws or
	 * returns null, it rebuilds XML from the legacy vector of byte records, each a UTF string
	 * split on ';'. A first token of "0" marks the config record, and any other first token marks
	 * a tree record whose remaining tokens are '*'-joined paths. Returns null when there is no
	 * legacy vector or a record fails to decode; an SPIException from getAgentData is passed on to
	 * the caller.
	 */
	private Document readAgentData() throws SPIException
	{
		Document fileAgentDataXML = null;
		try
		{
			fileAgentDataXML = distribution.getXMLAgentData();
			if (fileAgentDataXML == null)
			{
				// Any failure here, including this one, is caught just below so control falls
				// through to the legacy decoding.
				throw new Exception();
			}
			return fileAgentDataXML;  //  success, return!!!
		}
		catch (Throwable ex)
		{
		}

		//  If we're here, we need to decipher old-style data storage.
		try
		{
			// The rebuilt document always has a Tree element, even when no tree records follow,
			// because readers call getChild(Tree) without a null check.
			fileAgentDataXML = new Document(new Element(xmlAgentDataStr));
			Element agentDataXML = fileAgentDataXML.getRootElement();
			Element selElementXML = null;
			Element treeElementXML = new Element(xmlTreeStr);
			agentDataXML.addContent(treeElementXML);

			// A null vector means no stored data at all; the method then returns null, and each
			// caller treats that as an empty configuration.
			Vector agentData = distribution.getAgentData();
			if (agentData != null)   //  we have agent data
			{
				for (int x=0; x<agentData.size(); x++)  //  go through agent data vector
				{
					// Each element holds one record written with DataOutputStream.writeUTF, so
					// reading it back with readUTF yields exactly the string that was saved.
					byte[] elementData = (byte[])agentData.elementAt(x);

					ByteArrayInputStream inMemStream = new ByteArrayInputStream(elementData);
					DataInputStream dataStream = new DataInputStream(inMemStream);
					String pathString = new String(dataStream.readUTF());

					StringTokenizer st = new StringTokenizer(pathString, ";");

					//  handle config options element separately
					String selectedNode = (String)st.nextElement();
			
					// Tree records are merged one path at a time, so paths that share leading
					// names end up under the same Node elements.
					if (!selectedNode.equals("0"))  //  File Agent tree element
					{
						while (st.hasMoreElements())
						{
							writeXMLFromString((String)st.nextElement(), fileAgentDataXML);
						}
					}
					else  //  Config options element
					{
						// Example: config record "0;1;3;0;1" skips the "1", then sets Retry 3,
						// KillConn 0 and FailOnError 1.
						st.nextElement();  //  skip past dummy value

						// The legacy record carries no sync or verify option, so both are set to
						// "0"; no Trustees element is created, and every reader checks for its
						// absence.
						selElementXML = new Element(xmlSynchDirStr).setText("0");
						agentDataXML.addContent(selElementXML);

						selElementXML = new Element(xmlMultipleExtractStr).setText("0");
						agentDataXML.addContent(selElementXML);

						String retryStr = (String)st.nextElement();
						selElementXML = new Element(xmlRetryStr).setText(retryStr);
						agentDataXML.addContent(selElementXML);

						String killConnStr = (String)st.nextElement();
						selElementXML = new Element(xmlKillConnStr).setText(killConnStr);
						agentDataXML.addContent(selElementXML);

						String failOnErrStr = (String)st.nextElement();
						selElementXML = new Element(xmlFailOnErrorStr).setText(failOnErrStr);
						agentDataXML.addContent(selElementXML);
					}
					inMemStream.close();
					dataStream.close();
				}//  for
				// Returned even when the vector was empty, giving a document with an empty Tree
				// and no option elements.
				return fileAgentDataXML;
			}
		}
		catch (IOException e)
		{
			e.printStackTrace();
			return null;
		}

		return null;  //  no old-style data
	}//  readAgentData

	/**
	 * Adds one '*'-separated path "type*name1*name2*..." to the Tree element, reusing any Node
	 * whose Name already matches at each level. The first name becomes a group (Type 0), middle
	 * names become folders (Type 1), and only the final name gets the type given in the first
	 * token. Example: "2*C:\dest*sub*a.txt" yields group "C:\dest", folder "sub" and file node
	 * "a.txt" of type 2.
	 */
	private void writeXMLFromString(String pathString, Document fileAgentDataXML)
	{
		Element treeElementXML = fileAgentDataXML.getRootElement().getChild(xmlTreeStr);
		
		StringTokenizer st = new StringTokenizer(pathString, "*");

		// The leading token is the type of the last node only; a non-numeric token throws
		// NumberFormatException, which the caller does not catch.
		int nodeType = (new Integer((String)st.nextElement())).intValue();

		Element currentElement = treeElementXML;
		int nodeLevel = 0;

		while (st.hasMoreElements())
		{
			boolean nodeFound = false;

			String pathNodeName = (String)st.nextElement();
			// Matching looks only at this level's children, so the same name under different
			// parents creates separate nodes.
			List existingNodes = currentElement.getChildren(xmlNodeStr);

			for (int x=0; x<existingNodes.size(); x++)
			{
				Element existingNodeElement = (Element)existingNodes.get(x); 
				Element existingNodeName = existingNodeElement.getChild(xmlNameStr);
				
				// The comparison is case-sensitive, so "Sub" and "sub" become two sibling nodes.
				if ((existingNodeName.getText()).equals(pathNodeName))
				{
					nodeFound = true;
					currentElement = existingNodeElement;
				}
			}//  for

			if (!nodeFound)
			{
				Element newNode = new Element(xmlNodeStr);   //  Node
				// Level 0 is always a destination group, whatever type the string carries.
				if (nodeLevel == 0)
				{
					Element newNodeElement = new Element(xmlTypeStr).setText(String.valueOf(0));
					newNode.addContent(newNodeElement);   //  Node -> Type
				}
				else
				{
					// A node that still has names after it must be a folder, because only folders
					// can hold children below a group.
					if (st.hasMoreElements())
					{
						Element newNodeElement = new Element(xmlTypeStr).setText(String.valueOf(1));
						newNode.addContent(newNodeElement);   //  Node -> Type
					}
					else   //  last node in string
					{
						Element newNodeElement = new Element(xmlTypeStr).setText(String.valueOf(nodeType));
						newNode.addContent(newNodeElement);    //  No need to test types, this is the last node
					}
				}
				Element newNodeName = new Element(xmlNameStr).setText(pathNodeName);
				newNode.addContent(newNodeName);       //  Node -> Name

				currentElement.addContent(newNode);
				currentElement = newNode;
			}
			// The level counts names consumed rather than nodes created, so a reused group at
			// level 0 still moves the next name to level 1.
			nodeLevel++;
		}//  while
	}

	/**
	 * Records the distribution for later readAgentData calls, then builds a store-and-forward work
	 * order from the distribution's delete-before-receive flag and the number of versions found in
	 * the working directory.
	 */
	public DistributionWorkOrder getWorkOrder(DistributionWorkOrderInfo workOrderInfo, TEDDistribution distribution) throws WorkOrderException
	{
		this.distribution = distribution;
		try
		{
			// The version count comes from the inherited getDistributionVersions over the work
			// order's working directory; an SPIException from it or from deleteBeforeReceive is
			// wrapped in a WorkOrderException.
			int versions = getDistributionVersions(workOrderInfo.workingDir, distribution).length;
			boolean deleteBeforeReceive = distribution.deleteBeforeReceive();
			return new StoreAndForwardDistribution(workOrderInfo, deleteBeforeReceive, versions);
		}
		catch (SPIException e)
		{
			throw new WorkOrderException(false, e);
		}
	}//end getWorkOrder

	/**
	 * Always reports true; whether a subscriber actually re-applies a version it has already
	 * applied is decided per distribution by the MultipleExtract flag, which ExtractAgent reads.
	 */
	public boolean allowMultipleExtracts() throws AgentException
	{
		return true;
	}//  allowMultipleExtracts

	/**
	 * Non-web UI agent class for File Agent
	 */
	static class C1UIAgent extends TEDC1UIAgent implements ActionListener, TreeSelectionListener, CellEditorListener, KeyListener
	{
		private Shell shell;
		private PropertyBook propertyBook;
		private PageSnapin pageSnapin;
		private ZENTree tree;
		/**
		 * Invisible root node labelled "ROOT"; its children are the destination groups, and
		 * buildPathStr and lookForFabricatedBranches stop at or special-case this exact instance.
		 */
		private TEDFileAgentTreeNode root;
		private JPanel panel;
		private JButton newTargetButton;
		private JButton addFolderButton;
		private JButton addFileButton;
		private JButton deleteButton;
		private JCheckBox synchDirCB;
		private JCheckBox multipleExtractCB;
		private JCheckBox retryCB;
		private NIntTextField retryTF;
		private JCheckBox killConnCB;
		private JRadioButton failOnErrorRB;
		private JRadioButton continueOnErrorRB;
		private JCheckBox trusteesCB;

		//Class Access
		private final TEDFileAgent fileAgent;

		/**
		 * Console page: getComponent builds the controls once, readData fills them from the stored
		 * agent data, canSave checks the tree, and saveData writes it back. The same object
		 * listens for buttons, check boxes, tree selection, cell edits and key presses, and every
		 * change marks the property book page as modified.
		 */
		public C1UIAgent(TEDFileAgent fileAgent, TEDC1UIAgentInfo c1InitInfo)
		{
			super(c1InitInfo);
			this.fileAgent = fileAgent;
			this.panel = null;
			shell = c1InitInfo.getShell();
			propertyBook = c1InitInfo.getPropertyBook();
			pageSnapin = c1InitInfo.getPageSnapin();
			// Points the shared outer field at the distribution being edited, so readAgentData and
			// saveData work on this page's distribution.
			fileAgent.distribution = c1InitInfo.getDistribution();
		}//end construction

		/**
		 * NonWebUIAgent overrides
		 */
		public String getDisplayName()
		{
			return TEDFileAgentRes.getString("fileAgentNameKey");
		}//end getDisplayName

		/**
		 * The panel is built only on the first call; enableControls runs on every call so button
		 * states match the current selection. readData dereferences the controls this creates, so
		 * when agent data exists this must have run before readData.
		 */
		public JComponent getComponent()
		{
			if (panel == null)
			{
				layoutControls();
			}
			enableControls();
			return panel;
		}//end getComponent
		
		/**
		 * Copies the stored options into the controls and rebuilds the tree. An SPIException shows
		 * a message box and leaves the controls as laid out; null data leaves them unchanged.
		 */
		public void readData()
		{
			Document fileAgentDataXML = null;
			try
			{
				fileAgentDataXML = fileAgent.readAgentData();
			}
			catch (SPIException ex)
			{
				NSPIExceptionMsgBox dlg = new NSPIExceptionMsgBox(shell, ex, TEDFileAgentRes.getString("unableToReadAgentData"));
				dlg.setVisible(true);
				return;
			}
			
			if (fileAgentDataXML == null)  //  no agent data
			{
				return;
			}

			Element agentDataXML = fileAgentDataXML.getRootElement();

			// Only the exact text "0" clears the box; any other value, such as "1", checks it.
			if (agentDataXML.getChild(xmlSynchDirStr).getText().equals(String.valueOf(DONT_SYNCH)))
			{
				synchDirCB.setSelected(false);
		   	}
			else
			{
				synchDirCB.setSelected(true);
			}
	
			if (agentDataXML.getChild(xmlMultipleExtractStr).getText().equals(String.valueOf(DONT_SYNCH)))
			{
				multipleExtractCB.setSelected(false);
		   	}
			else
			{
				multipleExtractCB.setSelected(true);
			}
	
			// A retry count of "0" means retry is off; the field is then shown as "1" and
			// disabled, so re-enabling retry starts from one attempt.
			String retryStr = agentDataXML.getChild(xmlRetryStr).getText();
			if (retryStr.equals("0"))
			{
				retryCB.setSelected(false);
		   		retryTF.setText("1");
				retryTF.setEnabled(false);
			}
			else
			{
				retryCB.setSelected(true);
				retryTF.setText(retryStr);
				retryTF.setEnabled(true);
			}
	
			if (agentDataXML.getChild(xmlKillConnStr).getText().equals("1"))
			{
				killConnCB.setSelected(true);
		   	}
			else
			{
				killConnCB.setSelected(false);
			}
	
			// Older saved data has no Trustees element, in which case the box keeps its current
			// state.
			if (agentDataXML.getChild(xmlTrusteesStr) != null)
			{
				if (agentDataXML.getChild(xmlTrusteesStr).getText().equals("1"))
				{
					trusteesCB.setSelected(true);
		   		}
				else
				{
					trusteesCB.setSelected(false);
				}
			}
	
			// Only the text "1" selects fail-on-error; any other value selects continue-on-error.
			if (agentDataXML.getChild(xmlFailOnErrorStr).getText().equals("1"))
			{
				failOnErrorRB.setSelected(true);
		   	}
			else
			{
				continueOnErrorRB.setSelected(true);
			}
			
			// Nodes are appended under root without clearing it, so the tree must be empty when
			// this runs or earlier nodes stay.
			List directoryList = agentDataXML.getChild(xmlTreeStr).getChildren(xmlNodeStr);
			for (int x=0; x<directoryList.size(); x++)
			{
				Element directoryItem = (Element)directoryList.get(x);
				writeUITreeFromXML(directoryItem, root);
			}
		}//  readData

		/**
		 * Saving is allowed only when every group and folder in the tree leads down to at least
		 * one file or directory node.
		 */
		public boolean canSave()
		{
			return lookForFabricatedBranches(root);
		}//  canSave

		/**
		 * Depth-first check that shows a message and returns false at the first offence. An empty
		 * root, an empty group (type 0) or an empty folder (type 1) all fail, while childless file
		 * and directory nodes (types 2 and 3) pass. Example: group "C:\dest" holding only an empty
		 * folder "new" fails with the folder message.
		 */
		protected boolean lookForFabricatedBranches(TEDFileAgentTreeNode node)
		{
			Enumeration childRec = node.children();
			// The root is checked first so an empty tree gets its own message instead of the group
			// message; the root is type 0 and would otherwise hit it.
			if ((node == root) && (!childRec.hasMoreElements()))
			{
				new NMsgBox(panel, TEDFileAgentRes.getString("fileAgentNameKey"), TEDFileAgentRes.getString("agentSpecifiedWithNothingInIt"), 3).show();
				return false;
			}
			
			if (!childRec.hasMoreElements())   //  branch with no children 
			{
				if (node.getType() == 0)   //  destination group
				{
					new NMsgBox(panel, TEDFileAgentRes.getString("fileAgentNameKey"), TEDFileAgentRes.getString("groupRootSpecifiedWithNothingInIt"), 3).show();
					return false;
				}
				else if (node.getType() == 1)   //  folder
				{
					new NMsgBox(panel, TEDFileAgentRes.getString("fileAgentNameKey"), TEDFileAgentRes.getString("folderSpecifiedWithNothingInIt"), 3).show();
					return false;
				}
			}

			// Recursion stops at the first failing child, so only one message box appears per
			// call.
			while (childRec.hasMoreElements())
			{
				if (!lookForFabricatedBranches((TEDFileAgentTreeNode)childRec.nextElement()))
				{
					return false;
				}
			}
			return true;
		}

		/**
		 * Builds the XML document and the legacy byte-vector form from the same control state. The
		 * XML is stored first, and the legacy vector is kept only when that call returns true;
		 * otherwise legacy data is cleared. SPIException and IOException show a message and return
		 * false, while the two namespace exceptions are raised as AdminError.
		 */
		public boolean saveData()
		{
			// First element is the config record, then one record per destination group, in tree
			// order.
			Vector agentDataVector = new Vector(5);

			Document fileAgentDataXML = new Document(new Element(xmlAgentDataStr));
			Element agentDataXML = fileAgentDataXML.getRootElement();
			Element selElementXML = null;

			try
			{
				//  Write out config data first
				ByteArrayOutputStream outBytes = new ByteArrayOutputStream();
				DataOutputStream outStream = new DataOutputStream(outBytes);
				StringBuffer nodeInfo = new StringBuffer();
				// The config record starts with "0;" so readAgentData recognises it, followed by a
				// placeholder that the reader skips.
				nodeInfo.append("0;");
				nodeInfo.append("1;");

				//  Fill in the configuration options
				if (synchDirCB.isSelected())
				{
					selElementXML = new Element(xmlSynchDirStr).setText("1");
					agentDataXML.addContent(selElementXML);
				}
				else
				{
					selElementXML = new Element(xmlSynchDirStr).setText("0");
					agentDataXML.addContent(selElementXML);
				}
		
				if (multipleExtractCB.isSelected())
				{
					selElementXML = new Element(xmlMultipleExtractStr).setText("1");
					agentDataXML.addContent(selElementXML);
				}
				else
				{
					selElementXML = new Element(xmlMultipleExtractStr).setText("0");
					agentDataXML.addContent(selElementXML);
				}
		
				if (retryCB.isSelected())
				{
					// Example: retry checked with "3" in the field writes "3;" and Retry 3, while
					// an empty field writes the default of 1.
					if (retryTF.getText().length() != 0)
					{
						nodeInfo.append(retryTF.getText() + ";");
						selElementXML = new Element(xmlRetryStr).setText(retryTF.getText());
						agentDataXML.addContent(selElementXML);
					}
					else
					{
						nodeInfo.append("1;");   //  If retry is checked but no retry count, send default of 1
						selElementXML = new Element(xmlRetryStr).setText("1");
						agentDataXML.addContent(selElementXML);
					}
				}
				else
				{
					nodeInfo.append("0;");
					selElementXML = new Element(xmlRetryStr).setText("0");
					agentDataXML.addContent(selElementXML);
				}
		
				if (killConnCB.isSelected())
				{
					nodeInfo.append("1;");
					selElementXML = new Element(xmlKillConnStr).setText("1");
					agentDataXML.addContent(selElementXML);
				}
				else
				{
					nodeInfo.append("0;");
					selElementXML = new Element(xmlKillConnStr).setText("0");
					agentDataXML.addContent(selElementXML);
				}
		
				if (trusteesCB.isSelected())
				{
					nodeInfo.append("1;");
					selElementXML = new Element(xmlTrusteesStr).setText("1");
					agentDataXML.addContent(selElementXML);
				}
				else
				{
					nodeInfo.append("0;");
					selElementXML = new Element(xmlTrusteesStr).setText("0");
					agentDataXML.addContent(selElementXML);
				}
		
				if (failOnErrorRB.isSelected())
				{
					nodeInfo.append("1;");
					selElementXML = new Element(xmlFailOnErrorStr).setText("1");
					agentDataXML.addContent(selElementXML);
				}
				else
				{
					nodeInfo.append("0;");
					selElementXML = new Element(xmlFailOnErrorStr).setText("0");
					agentDataXML.addContent(selElementXML);
				}

				// Example record with retry 3, kill connections off, trustees on and fail on
				// error: "0;1;3;0;1;1;".
				outStream.writeUTF(new String(nodeInfo));
				agentDataVector.addElement(outBytes.toByteArray());

				outBytes.close();
				outStream.close();
			
				//  Write out each source directory individually
				Enumeration childRec = root.children();
				// Tree records are numbered from 1 so that none starts with the "0" that marks the
				// config record.
				int nodeCounter = 1;
				while (childRec.hasMoreElements())
				{
					TEDFileAgentTreeNode treeNode = (TEDFileAgentTreeNode)childRec.nextElement();
					outBytes = new ByteArrayOutputStream();
					outStream = new DataOutputStream(outBytes);
					nodeInfo = new StringBuffer();
					nodeInfo.append((new Integer(nodeCounter)).toString());   //  first token in string, 1
					nodeCounter++;
					writeStringFromUITreeNode(treeNode, nodeInfo);
					outStream.writeUTF(new String(nodeInfo));

					agentDataVector.addElement(outBytes.toByteArray());

					outBytes.close();
					outStream.close();
				}

				//  Write agentData from the XML source
				childRec = root.children();
				// The Tree element is added after the option elements, and Node elements are added
				// under it in the same order as the legacy records.
				Element agentDataTreeElement = new Element(xmlTreeStr);   // Tree
				agentDataXML.addContent(agentDataTreeElement);
				while (childRec.hasMoreElements())
				{
					TEDFileAgentTreeNode treeNode = (TEDFileAgentTreeNode)childRec.nextElement();
					writeXMLFromUITreeNode(agentDataTreeElement, treeNode);
				}

				// When the XML store reports false, the legacy vector is set to null, so old data
				// is not left behind beside the new XML.
				if (fileAgent.distribution.setXMLAgentData(fileAgentDataXML))
				{
					fileAgent.distribution.setAgentData(agentDataVector);
				}
				else
				{
					fileAgent.distribution.setAgentData(null);
				}
				return true;
			}
			catch (SPIException ex)
			{
				NSPIExceptionMsgBox dlg = new NSPIExceptionMsgBox(shell, ex, TEDFileAgentRes.getString("unableToWriteAgentData"));
				dlg.setVisible(true);
				return false;
			}
			catch (NamespaceException e)
			{
				e.printStackTrace();
				throw new AdminError(0, getClass().getName());
			}
			catch (ComponentCreationException e)
			{
				e.printStackTrace();
				throw new AdminError(1, getClass().getName());
			}
			catch (IOException ex)
			{
				new NMsgBox(panel, TEDFileAgentRes.getString("fileAgentNameKey"), 
									TEDFileAgentRes.getString("unableToWriteIOExceptionKey"),
									3).show();

				ex.printStackTrace();
				return false;
			}
		}//  saveData

		/***************************************************************************
		 * Listener method
		 ***************************************************************************/
		public void actionPerformed(ActionEvent evt)
		{
			// Every branch marks the page modified where the state changes, and enableControls
			// runs at the end so the buttons follow the new tree and selection.
			Object eventSource = evt.getSource();
			if (eventSource == retryCB)
			{
				propertyBook.setModified(true, pageSnapin);
				if (retryCB.isSelected())
				{
					retryTF.setEnabled(true);
				}
				else
				{
					retryTF.setEnabled(false);
				}
			}
			else if (eventSource == synchDirCB)
			{
				// The warning dialog appears only when the box becomes checked. A launch result of
				// 1 unchecks it again; any other result keeps it checked.
				if (synchDirCB.isSelected())   //  Warn only on item selected, not on deselect
				{
					TEDFileAgentSynchWarningDlg warnBox = new TEDFileAgentSynchWarningDlg(panel);
					int warnBoxChoice = warnBox.launch();
					if (warnBoxChoice == 1)
					{
						synchDirCB.setSelected(false);
					}
					else
					{
						synchDirCB.setSelected(true);
					}
				}
				propertyBook.setModified(true, pageSnapin);
			}
			else if (eventSource == multipleExtractCB)
			{
				propertyBook.setModified(true, pageSnapin);
			}
			else if (eventSource == killConnCB)
			{
				propertyBook.setModified(true, pageSnapin);
			}
			else if (eventSource == trusteesCB)
			{
				propertyBook.setModified(true, pageSnapin);
			}
			else if (eventSource == failOnErrorRB)
			{
				propertyBook.setModified(true, pageSnapin);
			}
			else if (eventSource == continueOnErrorRB)
			{
				propertyBook.setModified(true, pageSnapin);
			}
			else if (eventSource == newTargetButton)
			{
				// New groups always go under root and open straight into edit mode with a
				// placeholder name, so editingStopped validates the target path the user types.
				TEDFileAgentTreeNode newNode = new TEDFileAgentTreeNode(0, TEDFileAgentRes.getString("destVolumeKey"));
				newNode.setUserObject(TEDFileAgentRes.getString("destVolumeKey"));
				tree.addNode(root, newNode);
				tree.requestFocus();
				tree.startEditingAtPath(tree.getPath(newNode));
				propertyBook.setModified(true, pageSnapin);
				tree.setSelectionPath(tree.getPath(newNode));
			}//  New target button
			else if (eventSource == addFolderButton)
			{
				TEDFileAgentTreeNode newNode = new TEDFileAgentTreeNode(1, TEDFileAgentRes.getString("newFolderKey"));
				newNode.setUserObject(TEDFileAgentRes.getString("newFolderKey"));
				// Adds under the selected node; enableControls leaves this button enabled only
				// when exactly one group or folder is selected.
				tree.addNode(tree.getSelectedNode(), newNode);
				tree.requestFocus();
				tree.startEditingAtPath(tree.getPath(newNode));
				propertyBook.setModified(true, pageSnapin);
			}//  Add folder button
			else if (eventSource == addFileButton)
			{
				String actionErrorMessage = null;

				try
				{
					// The wait cursor is reset on every path out: the early return below, or the
					// common code after the catch blocks.
					panel.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

					// Browsing needs the distributor's address; a distribution without one gets an
					// error box and no browser.
					TEDHostNode distributor = fileAgent.distribution.getDistributor();
					if(distributor == null)
					{
						//inform the user that something is wrong
						String msgTitle = SharedRes.getString("ERROR");
						String msgText = "There is no Distributor defined for the distribution.  Distribution is orphaned.";
						new NMsgBox(panel, msgTitle, msgText, 3).show();
						enableControls();
						panel.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
						return;
					}

					String ipAddress = distributor.getNetworkAddress().getHostAddress();
					XMLRPCSecurityUtil xmlrpcSecurityUtil = new XMLRPCSecurityUtil(shell.getShellFrame(), ipAddress);
		
					int port = xmlrpcSecurityUtil.prepareForCall();  // the port number, or a value below 1 on failure
					// A port of 0 or less ends the action with no browser and no error text, so
					// the user sees no message.
					if (port > 0)
					{
						String url = distributor.getXMLRPCAddress(port);
						if (url != null)
						{
							XMLRPCFileBrowserOES browser = new XMLRPCFileBrowserOES(shell, url, xmlrpcSecurityUtil.isSecure());
							browser.show();
							propertyBook.getComponent().requestFocus();
			
							// The browser is shown first; a null result means nothing was chosen
							// and the tree is left as it was.
							ObjectEntry[] selectedItems = browser.getSelectedObjectEntries();
							if (selectedItems != null)
							{
								ZENTreeNode selectedNode = tree.getSelectedNode();
								for (int x=0; x<selectedItems.length; x++)
								{
									String pathName = selectedItems[x].getFullName();
									TEDFileAgentTreeNode newNode;
									// Entries whose object type is named "FILE" become file nodes
									// (type 2); every other entry becomes a directory node (type
									// 3). The node name is the full path from the browser.
									if (selectedItems[x].getObjectType().getName().equals("FILE"))
									{
										newNode = new TEDFileAgentTreeNode(2, pathName);
									}
									else
									{
										newNode = new TEDFileAgentTreeNode(3, pathName);
									}
									tree.addNode(selectedNode, newNode);
								}//  for
								tree.expandNode(selectedNode);
							}
						}
						else
						{
							actionErrorMessage = TEDFileAgentRes.getString("xmlrpcURLNotDefinedInDistributorKey");
						}
					}
				}
				catch (SPIException e)
				{
					e.printStackTrace();
					actionErrorMessage = e.getLocalizedMessage();
				}
				catch (XmlRpcException e)
				{
					e.printStackTrace();
					actionErrorMessage = e.getMessage();
				}
				catch (IOException e)
				{
					e.printStackTrace();
					actionErrorMessage = e.getMessage();
				}
				
				// Runs after both success and failure; any error text collected above is shown
				// once in a single message box.
				panel.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
				propertyBook.getComponent().requestFocus();
				
				if (actionErrorMessage != null)
				{
					String captionStr = TEDFileAgentRes.getString("unableToBrowseDistributorCaptionKey");
					String msgStr = TEDFileAgentRes.getString("unableToBrowseKey") + "\n" + actionErrorMessage;
					new NMsgBox(propertyBook.getComponent(), captionStr, msgStr, 3).show();
				}
				propertyBook.setModified(true, pageSnapin);
			}//  Add Files button
			else if (eventSource == deleteButton)
			{
				//  Delete support for multiple nodes
				TreePath[] selPaths = tree.getSelectionPaths();
				// Every selected path is removed in turn. With directory synchronisation on, the
				// user confirms each one separately, and only a launch result of 8 removes that
				// node.
				for (int i=0; i<selPaths.length; ++i)
				{
					ZENTreeNode nodeToDelete = (ZENTreeNode)selPaths[i].getLastPathComponent();
					// Synchronisation turns removed items into deletions on subscribers, which is
					// why deletion asks for confirmation only when it is on.
					if (synchDirCB.isSelected())
					{
						int choice = new NMsgBox(panel, 
											  TEDFileAgentRes.getString("fileAgentNameKey"), 
											  TEDFileAgentRes.getString("deleteItemsKey"),
											  2).launch();

						if (choice == 8)
						{
							tree.removeNode(nodeToDelete);
							propertyBook.setModified(true, pageSnapin);
							propertyBook.getComponent().requestFocus();
						}
					}
					else
					{
						tree.removeNode(nodeToDelete);
						propertyBook.setModified(true, pageSnapin);
						propertyBook.getComponent().requestFocus();
					}
				}
			}//  Delete button
			// Also runs after branches that returned nothing, so button states stay current.
			enableControls();
		}//end actionPerformed

		/**
		 * Builds the whole page once: the tree on the left, and the buttons and option controls
		 * stacked on the right. The tree selection model and cell editor are wired to this object,
		 * so selection changes call enableControls and edits call editingStopped.
		 */
		private void layoutControls()
		{
			// Outer panel
			panel = new JPanel(new BorderLayout(10,5));

			// Top panel
			JPanel topPanel = new JPanel(new BorderLayout(10,2));
			JLabel treeLabel = new JLabel();

			// Tree of groups, files and folders
			root = new TEDFileAgentTreeNode(0, "ROOT");
			tree = new ZENTree(root);
			// Discontiguous selection lets the delete button remove several nodes at once; the add
			// buttons are disabled while more than one node is selected.
			tree.getSelectionModel().setSelectionMode(TreeSelectionModel.DISCONTIGUOUS_TREE_SELECTION);
			Loc.setText(treeLabel, tree, TEDFileAgentRes.getString("groupsToDistributeKey"));
			tree.setCellRenderer(new TEDFileAgentTreeCellRenderer());
			tree.getSelectionModel().addTreeSelectionListener(this);
			tree.getCellEditor().addCellEditorListener(this);

			// Tree panel scrollbar stuff
			JScrollPane scrollPane = new JScrollPane(tree);

			topPanel.add(treeLabel, BorderLayout.NORTH);
			topPanel.add(scrollPane, BorderLayout.CENTER);

			// Buttons and checkboxes vertical layout
			JPanel buttonPanel = new JPanel(new NVerticalFlowLayout(true, 2));

			newTargetButton = new JButton();
			Loc.setText(newTargetButton, TEDFileAgentRes.getString("newGroupKey"));
			newTargetButton.addActionListener(this);
			buttonPanel.add(newTargetButton, "Left");

			addFolderButton = new JButton();
			Loc.setText(addFolderButton, TEDFileAgentRes.getString("addFolderKey"));
			addFolderButton.addActionListener(this);
			buttonPanel.add(addFolderButton, "Left");

			addFileButton = new JButton();
			Loc.setText(addFileButton, TEDFileAgentRes.getString("addFilesKey"));
			addFileButton.addActionListener(this);
			buttonPanel.add(addFileButton, "Left");

			deleteButton = new JButton();
			Loc.setText(deleteButton, TEDFileAgentRes.getString("deleteKey"));
			deleteButton.addActionListener(this);
			buttonPanel.add(deleteButton, "Left");

			JPanel optionPanel = new JPanel(new NVerticalFlowLayout(true, 1));

			synchDirCB = new JCheckBox();
			synchDirCB.addActionListener(this);
			Loc.setText(synchDirCB, TEDFileAgentRes.getString("synchDirKey"));
			optionPanel.add(synchDirCB, "Left");

			multipleExtractCB = new JCheckBox();
			multipleExtractCB.addActionListener(this);
			Loc.setText(multipleExtractCB, TEDFileAgentRes.getString("verificationDistKey"));
			optionPanel.add(multipleExtractCB, "Left");

			trusteesCB = new JCheckBox();
			trusteesCB.addActionListener(this);
			Loc.setText(trusteesCB, TEDFileAgentRes.getString("maintainTrusteesKey"));
			optionPanel.add(trusteesCB, "Left");

			JLabel errorLabel = new JLabel(TEDFileAgentRes.getString("errorHandlingKey"));
			optionPanel.add(errorLabel, "Left");

			// Error handling button group and checkboxes
			JPanel pnl = new JPanel(new NVerticalFlowLayout(true, 1));
			ButtonGroup bg = new ButtonGroup();
			failOnErrorRB = new JRadioButton();
			failOnErrorRB.addActionListener(this);
			// fail-on-error is selected while joining the group, so it becomes the group's
			// selection.
			failOnErrorRB.setSelected(true);
			Loc.setText(failOnErrorRB, TEDFileAgentRes.getString("failOnErrorKey"));
			bg.add(failOnErrorRB);
			pnl.add(failOnErrorRB, "Left");
			continueOnErrorRB = new JRadioButton();
			continueOnErrorRB.addActionListener(this);
			// continueOnErrorRB is selected before it joins the group; ButtonGroup.add then clears
			// it because failOnErrorRB already holds the selection, leaving fail-on-error as the
			// default.
			continueOnErrorRB.setSelected(true);
			Loc.setText(continueOnErrorRB, TEDFileAgentRes.getString("continueOnErrorKey"));
			bg.add(continueOnErrorRB);
			pnl.add(continueOnErrorRB, "Left");

			// Panel for retry checkbox and times indented
			JPanel pnl2 = new JPanel(new BorderLayout(5, 1));

			retryCB = new JCheckBox();
			retryCB.addActionListener(this);
			Loc.setText(retryCB, TEDFileAgentRes.getString("retryKey"));
			pnl2.add(retryCB, BorderLayout.WEST);

			JLabel tmp = new JLabel();
			retryTF = new NIntTextField(3, 1L, 10L);
			retryTF.addKeyListener(this);
			Loc.setText(tmp, retryTF, TEDFileAgentRes.getString("timesKey"));
			pnl2.add(retryTF, BorderLayout.CENTER);
			pnl2.add(tmp, BorderLayout.EAST);
			pnl.add(pnl2, "Left");

			killConnCB = new JCheckBox();
			killConnCB.addActionListener(this);
			Loc.setText(killConnCB, TEDFileAgentRes.getString("killConnKey"));
			pnl.add(killConnCB, "Left");
			
			// indent error handling panel
			JPanel pnl3 = new JPanel(new BorderLayout(5, 1));
			pnl3.add(new JLabel(" "), BorderLayout.WEST);
			pnl3.add(pnl, BorderLayout.CENTER);
			optionPanel.add(pnl3, "Left");
			
			buttonPanel.add(optionPanel);
			topPanel.add(buttonPanel, BorderLayout.EAST);
			panel.add(topPanel, BorderLayout.CENTER);
		}//end layoutControls

		/***************************************************************************
		 * Listener method
		 ***************************************************************************/
		public void keyPressed(KeyEvent e)
		{
			// Any key press in the retry field marks the page modified, even one that does not
			// change the value.
			propertyBook.setModified(true, pageSnapin);
		}
		
		public void keyReleased(KeyEvent e)
		{
		}
		
		public void keyTyped(KeyEvent e)
		{
		}//end keyTyped

		public void editingStopped(ChangeEvent e)
		{
			// The edited value belongs to the selected node, which is the node just added and put
			// into edit mode.
			DefaultCellEditor ce = (DefaultCellEditor)e.getSource();
			String newVal = (String)ce.getCellEditorValue();
			TEDFileAgentTreeNode selNode = (TEDFileAgentTreeNode)(tree.getSelectedNode());

			// Groups (type 0) are checked as target paths and folders (type 1) as folder names;
			// file and directory nodes are not checked.
			if (selNode.getType() == 0)
			{
				if (!validateTargetPath(newVal))
				{
					propertyBook.getComponent().requestFocus();
					panel.grabFocus();
					tree.requestFocus();
				}
			}
			else
			{
				if (selNode.getType() == 1)
				{
					if (!validateFolderName(newVal))
					{
						propertyBook.getComponent().requestFocus();
						panel.grabFocus();
						tree.requestFocus();
					}
				}
			}
			// The new value is stored whether validation passed or failed; a failure only shows
			// the message and moves focus back to the tree.
			selNode.setName(newVal);
			tree.changeNode(selNode);
			propertyBook.setModified(true, pageSnapin);
		}//end editingStopped

		/**
		 * Accepts a path that starts with "/", that contains ":\" at index 1 or later, or that
		 * contains '%'. Example: "C:\data" passes because ":\" is at index 1; "data\x" is rejected
		 * with a message that the path is relative.
		 */
		private boolean validateTargetPath(String targetPath)
		{
			//if  doesn't start with / or D:\ or %
			if ((!targetPath.startsWith("/")) && (targetPath.indexOf(":\\") < 1) && (targetPath.indexOf("%") == -1))
			{
				//pop a message box
				new NMsgBox(panel, 
							TEDFileAgentRes.getString("fileAgentNameKey"),
							targetPath + TEDFileAgentRes.getString("invalidPathSpecified") + TEDFileAgentRes.getString("invalidPathRelative"),
							1).show();

				return false;
			}
			return true;
		}//end validateTargetPath

		/**
		 * Rejects "." and ".." and any name containing the wildcard characters '*' or '?'; every
		 * other name, including an empty one, passes.
		 */
		private boolean validateFolderName(String folderName)
		{
			//reject . and ..
			if ((folderName.equals(".") || (folderName.equals(".."))))
			{
				//pop a message box
				new NMsgBox(panel, 
							TEDFileAgentRes.getString("fileAgentNameKey"),
						 	(folderName + TEDFileAgentRes.getString("invalidFolderNameSpecified") + TEDFileAgentRes.getString("invalidFolderNameDot")),
							1).show();

				return false;
			}
			else if ((folderName.indexOf("*") != -1) || (folderName.indexOf("?") != -1))
			{
				//pop a message box
				new NMsgBox(panel, 
							TEDFileAgentRes.getString("fileAgentNameKey"),
							(folderName + TEDFileAgentRes.getString("invalidFolderNameSpecified") + TEDFileAgentRes.getString("invalidFolderNameContainsWildcard")),
							1).show();

				return false;
			}
			return true;
		}//end validateFolderName

		public void editingCanceled(ChangeEvent e)
		{
		}

		public void valueChanged(TreeSelectionEvent e)
		{
			enableControls();
		}//end valueChanged

		private void enableControls()
		{
			// tree.getSelectedNode can be null when nothing is selected, which this method
			// handles.
			TEDFileAgentTreeNode selectedNode = (TEDFileAgentTreeNode)tree.getSelectedNode();
			TreePath[] selPaths = tree.getSelectionPaths();

			newTargetButton.setEnabled(true);
			addFolderButton.setEnabled(true);
			addFileButton.setEnabled(true);
			deleteButton.setEnabled(true);

			// With nothing selected or only root selected, only the new group button stays
			// enabled.
			if ((selectedNode == null) || (selectedNode == root))
			{
				addFolderButton.setEnabled(false);
				addFileButton.setEnabled(false);
				deleteButton.setEnabled(false);
			}
			else
			{
				// Several selected nodes can be deleted together, but nothing can be added to
				// them.
				if (selPaths.length > 1)  //  multiple selection
				{
					addFolderButton.setEnabled(false);
					addFileButton.setEnabled(false);
				}
				else
				{
					// File and directory nodes (types 2 and 3) are leaves, so add folder and add
					// files are disabled while one is selected.
					int theType = selectedNode.getType();
					if ((theType == 2) || (theType == 3))   //  file or directory
					{
						addFolderButton.setEnabled(false);
						addFileButton.setEnabled(false);
					}
				}
			}
		}//end enableControls

		private void writeUITreeFromXML(Element xmlNode, TEDFileAgentTreeNode node)
		{
			// Type text that is not a number throws NumberFormatException, which readData does not
			// catch.
			int nodeType = (new Integer(xmlNode.getChild(xmlTypeStr).getText())).intValue();
			String nodeName = xmlNode.getChild(xmlNameStr).getText();

			// Each XML Node becomes one tree node, and its child Nodes are added under it in
			// document order.
			TEDFileAgentTreeNode currentNode = new TEDFileAgentTreeNode(nodeType, nodeName);
			tree.addNode(node, currentNode);

			List childList = xmlNode.getChildren(xmlNodeStr);
			for (int x=0; x<childList.size(); x++)
			{
				Element childNode = (Element)childList.get(x);
				writeUITreeFromXML(childNode, currentNode);
			}//  for
		}//  writeUITreeFromXML

		private void writeStringFromUITreeNode(TEDFileAgentTreeNode currentNode, StringBuffer path)
		{
			int nodeType = currentNode.getType();
			// Only leaves produce a record, so a folder with files below it is implied by their
			// paths and not written separately.
			if (currentNode.isLeaf())
			{
				path.append(";" + (new Integer(nodeType)).toString() + "*" + buildPathStr(currentNode));
			}
		
			Enumeration childRec = currentNode.children();
			while (childRec.hasMoreElements())
			{
				TEDFileAgentTreeNode treeNode = (TEDFileAgentTreeNode)childRec.nextElement();
				writeStringFromUITreeNode(treeNode, path);
			}
		}//  writeStringFromUITreeNode

		private void writeXMLFromUITreeNode(Element parentXMLNode, TEDFileAgentTreeNode currentNode)
		{
			//Node
			Element nodeXML = new Element(xmlNodeStr);
			// Written in preorder, so the XML nesting follows the tree exactly, root excluded.
			parentXMLNode.addContent(nodeXML);

			//  Type
			Element typeXML = new Element(xmlTypeStr).addContent(String.valueOf(currentNode.getType()));
			nodeXML.addContent(typeXML);

			//  Name
			Element nameXML = new Element(xmlNameStr).addContent(currentNode.getName());
			nodeXML.addContent(nameXML);

			Enumeration childRec = currentNode.children();
			while (childRec.hasMoreElements())
			{
				TEDFileAgentTreeNode treeNode = (TEDFileAgentTreeNode)childRec.nextElement();
				writeXMLFromUITreeNode(nodeXML, treeNode);
			}
		}//  writeXMLFromUITreeNode

		private String buildPathStr(TEDFileAgentTreeNode currentNode)
		{
			// Joins names with '*' from the group down to this node, stopping at root. Example:
			// group "C:\dest", folder "sub", file "a.txt" gives "C:\dest*sub*a.txt".
			String pathStr = currentNode.getName();
			TEDFileAgentTreeNode parentNode = (TEDFileAgentTreeNode)currentNode.getParent();
			while (parentNode != root)
			{
				pathStr = parentNode.getName() + "*" + pathStr;
				parentNode = (TEDFileAgentTreeNode)parentNode.getParent();
			}
			return pathStr;
		}//  buildPathStr
	}//  C1UIAgent

	/**
	 * Gather agent class for File Agent
	 */
	static class GatherAgent extends TEDSequentialGatherAgent
	{
		/**
		 * Per-gather state. sequentialGather resets the path vectors and bSend, sets failOnError,
		 * synchDirs and multipleExtract from the agent data, and the add*EntryToSPK helpers read
		 * and update them during the walk.
		 */
		private File newFile;
		private File oldFile;
		private String distributorDN;
		private String treeName;
		private int synchDirs;
		/**
		 * Set to true whenever an entry that differs from the previous version is written; if it
		 * is still false at the end, sequentialGather returns 0 instead of the file length.
		 */
		private boolean bSend;
		private boolean failOnError;
		private boolean multipleExtract;
		private Vector targetPathsVector;
		/**
		 * Holds one pair of target path and source file for each source file or directory that was
		 * found; the trustee pass looks up each source's trustees and writes them against its
		 * target.
		 */
		private Vector nodePathsVector;
		private Vector fileNamesVector;

		//Class Access
		private final TEDFileAgent fileAgent;

		public GatherAgent(TEDFileAgent fileAgent, TEDGatherAgentInfo gatherInfo)
		{
			super(gatherInfo);
			this.fileAgent = fileAgent;
			newFile = null;
			oldFile = null;
			synchDirs = DONT_SYNCH;
			failOnError = false;
			multipleExtract = false;
			oldFile = gatherInfo.getOldFile();
			newFile = gatherInfo.getNewFile();
			// Gathering also repoints the shared outer field, so readAgentData in isBaseline and
			// sequentialGather reads this gather's distribution.
			fileAgent.distribution = gatherInfo.getDistribution();
			try
			{
				// If the lookup fails, distributorDN stays null and is passed that way to
				// TrusteesManager.
				distributorDN = fileAgent.distribution.getDistributorDN();
			}
			catch (SPIException e)
			{
			}
			treeName = ((TEDObject)fileAgent.distribution).getTreeName();
		}//end construction

		/**
		 * Overridden methods
		 */
		public boolean isBaseline()
		{
			// Decides whether this version must be a full baseline instead of a change set. The
			// answer is true when there are no dependencies, when the dependency count reaches the
			// revision limit, or when the agent data cannot be read or is missing. It is also true
			// when the first dependency's targDirs.ted is missing or empty, or lists a different
			// set of target names. As a side effect it writes this version's targDirs.ted.
			Vector pathVec = new Vector();
			boolean baselineDist = false;
			String[] targetDirs = null;
			int versionsCount = 0;
			int maxRevs = -1;

			// Layout assumed: vaultDir/versionDir/newFile, so the dependency versions are sibling
			// directories of this version's directory.
			File currentFile = info.getNewFile();
			File distributionDir = new File(currentFile.getParent());  // directory of this distribution version
			File vaultDir = new File(distributionDir.getParent()); // directory holding all versions

			String[] versions = getDependenciesArray();
			if (versions != null) versionsCount = versions.length;
			if (versionsCount == 0) baselineDist = true;

			try
			{
				maxRevs = fileAgent.distribution.getMaxRevisions();
				// A limit below 1 falls back to 10. Example: 10 dependencies with no limit set
				// gives versionsCount 10 >= 10, so this version is a baseline.
				if (maxRevs < 1) maxRevs = 10;
				if (versionsCount >= maxRevs) baselineDist = true;
			}
			catch (SPIException ex)
			{
				ex.printStackTrace();
			}
			/*
			* Read agentData for target directories and extraction programs.
			* If they differ from previous baseline then baseline
			*/
			Document fileAgentDataXML = null;
			try
			{
				fileAgentDataXML = fileAgent.readAgentData();
			}
			catch (SPIException ex)
			{
				baselineDist = true;
			}
			
			// Returns before targDirs.ted is written, so a version without agent data leaves no
			// target list for the next one to compare.
			if (fileAgentDataXML == null)  //  no agent data
			{
				return true;
			}

			Element agentDataXML = fileAgentDataXML.getRootElement();
			List directoryList = agentDataXML.getChild(xmlTreeStr).getChildren(xmlNodeStr);
			// Write out targDirs.ted
			try
			{
				// Records only the names of the top-level group nodes, in tree order; the write
				// errors are logged and the baseline decision goes on without them.
				File targetDirFile = new File(distributionDir, targetDirsFileName);
				FileOutputStream outStream = new FileOutputStream(targetDirFile);
				DataOutputStream targetDirOutStream = new DataOutputStream(outStream);
				targetDirOutStream.writeInt(directoryList.size());
				for (int x=0; x<directoryList.size(); x++)
				{
					Element directoryItem = (Element)directoryList.get(x);
					Element directoryName = directoryItem.getChild(xmlNameStr);
					targetDirOutStream.writeUTF(directoryName.getText());
				}
				outStream.close();
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}

			if (!baselineDist)
			{
				try
				{
					// Only reached when the dependency list is non-empty, so versions[0] exists;
					// the comparison is against the first dependency listed.
					File vaultTargetDirs = new File(vaultDir, versions[0]);
					vaultTargetDirs = new File(vaultTargetDirs, targetDirsFileName);
					DataInputStream targetDirsStream = new DataInputStream(new FileInputStream(vaultTargetDirs));
					// A count of 0 forces a baseline, and a missing or unreadable file does the
					// same through the catch blocks.
					int numTargetDirs = targetDirsStream.readInt();
					if(numTargetDirs != 0)
					{
						targetDirs = new String[numTargetDirs];
						for(int i=0; i<numTargetDirs;i++)
							targetDirs[i] = targetDirsStream.readUTF();
					}
					else baselineDist = true;

					targetDirsStream.close();
				}
				catch (FileNotFoundException e1)
				{
					e1.printStackTrace();
					targetDirs = null;
					baselineDist = true;
				}
				catch (IOException e2)
				{
					e2.printStackTrace();
					targetDirs = null;
					baselineDist = true;
				}
				if (targetDirs != null)
				{
					// Same count plus each current name found, ignoring case, among the stored
					// names counts as unchanged. Example: stored "C:\A","C:\B" against current
					// "c:\a","C:\B" keeps the change set; current "C:\A" alone differs in size and
					// forces a baseline.
					if (directoryList.size() == targetDirs.length)
					{
						for (int x=0; x<directoryList.size(); x++)
						{
							boolean foundFlag = false;
							Element directoryItem = (Element)directoryList.get(x);
							Element directoryName = directoryItem.getChild(xmlNameStr);
							String testString = directoryName.getText();
							for (int y=0; y<targetDirs.length; y++)
							{
								if (testString.equalsIgnoreCase(targetDirs[y]))
								{
									foundFlag = true;
								}
							}//  for
							if (!foundFlag)
							{
								baselineDist = true;
							}
						}
					}
					else  //  sizes don't match
					{
						baselineDist = true;
					}
				}
			}
			if (baselineDist)
			{
				TEDUtil.devTrace("Baselining this distribution.  VersionsCount "+versionsCount+", maxRevs "+ maxRevs);
			}
			return baselineDist;
		}//end isBaseline

		/**
		 * Builds spk.ted with a SynchDir component (multipleExtract boolean, synchDirs int,
		 * top-level group count and names). When dependencies exist it adds a DistList component,
		 * then an identification stamp and a TedFileAgent 1004 component of group, file and delete
		 * entries. A 1053 component of owner entries follows, plus a 1060 trustee component when
		 * trustees are enabled on hosts whose os.name starts with NETWARE. The package is then
		 * committed, compiled into newFile, and the new mirror table is written to fsMirror.ted.
		 * Returns newFile's length when anything changed, otherwise 0.
		 */
		public long sequentialGather() throws AgentException
		{
			DataOutputStream outStream = null;
			SoftwarePackageFile aSPF = null;
			int flags = 0;
			targetPathsVector = new Vector();
			fileNamesVector = new Vector();
			nodePathsVector = new Vector();

			bSend = false;

			//  Get the spk.ted file name.
			String spkFileName = newFile.getParent() + File.separator + spkName;
			File oldMirror = null;
			Hashtable oldFSMirror = null;
			String fsMirrorFileName = newFile.getParent() + File.separator + fsMirrorName;
			File spkFile = new File(spkFileName);
			File fsMirror = new File(fsMirrorFileName);
			String[] baselineDependencies = getDependenciesArray();

			// Every failure below deletes spk.ted and raises an AgentException, so a failed gather
			// leaves no half-built package beside the version.
			try
			{
				//  Open the spk.ted file using a SoftwarePackageFile object.
				aSPF = new SoftwarePackageFile(spkFileName);

				/*
				* Read agentData for target directories and extraction programs.
				*/
				Document fileAgentDataXML = null;
				// Unreadable agent data and missing agent data both fail the gather with the same
				// message.
				try
				{
					fileAgentDataXML = fileAgent.readAgentData();
				}
				catch (SPIException ex)
				{
					throw new AgentException(false, null, "ERROR - reading the agent data from NDS.");
				}
				
				if (fileAgentDataXML == null)  //  no agent data
				{
					throw new AgentException(false, null, "ERROR - reading the agent data from NDS.");
				}

				Element agentDataXML = fileAgentDataXML.getRootElement();

				Element treeElementXML = agentDataXML.getChild(xmlTreeStr);
				String retriesString = agentDataXML.getChild(xmlRetryStr).getText();
				// Example: Retry "3", KillConn "1" and FailOnError "0" without trustees give flags
				// 2|4|8 = 14 and retries 3; the flags and retries go into every destination group
				// entry.
				int retries = (new Integer(retriesString)).intValue();
				if (retries > 0)
				{
					flags |= 2;   //  retry connection
				}
				else
				{
					// Zero and negative counts both become 0 retries, with the retry bit left
					// clear.
					retries = 0;
				}

				if (agentDataXML.getChild(xmlKillConnStr).getText().equals("1"))
				{
					flags |= 4;   //  kill connections
				}

				if ((agentDataXML.getChild(xmlTrusteesStr) != null) && (agentDataXML.getChild(xmlTrusteesStr).getText().equals("1")))
				{
					flags |= 0x10;   //  maintain trustees
				}

				if (agentDataXML.getChild(xmlFailOnErrorStr).getText().equals("0"))
				{
					flags |= 8;   //  continue on error
					failOnError = false;
		   		}
				else
				{
					failOnError = true;
				}

				if (agentDataXML.getChild(xmlSynchDirStr).getText().equals(String.valueOf(DONT_SYNCH)))
				{
					synchDirs = DONT_SYNCH;
		   		}
				else
				{
					synchDirs = SYNCH_DIRS;
				}

				if (agentDataXML.getChild(xmlMultipleExtractStr).getText().equals(String.valueOf(DONT_SYNCH)))
				{
					multipleExtract = false;
		   		}
				else
				{
					multipleExtract = true;
				}

				// The same layout is read back by readExtractAgentConfigInfo and by the
				// synchronisation check at the end of this method, so the field order must stay
				// boolean, int, int count, then the names.
				outStream = aSPF.GetOutputStream("SynchDir", -1, "CMF", 0L);
				outStream.writeBoolean(multipleExtract);
				outStream.writeInt(synchDirs);
				List topDirectoryList = treeElementXML.getChildren(xmlNodeStr);
				outStream.writeInt(topDirectoryList.size());
				for (int x=0; x<topDirectoryList.size(); x++)
				{
					Element directoryElement = (Element)topDirectoryList.get(x);
					String directoryName = directoryElement.getChildText(xmlNameStr);
					outStream.writeUTF(directoryName);
				}
				aSPF.CloseOutputStream();
				  
				// Do baseline dependencies for distlist
				if (baselineDependencies != null)
				{
					// The count is written as a short and read back with readShort by
					// ExtractAgent.readDependenciesArray.
					outStream = aSPF.GetOutputStream("DistList", -1, "CMF", 0L);
					outStream.writeShort(baselineDependencies.length);
					for (int i = 0; i < baselineDependencies.length; i++)
					{
						outStream.writeUTF(baselineDependencies[i]);
					}
					aSPF.CloseOutputStream();
				}

				// Write an internal stamp for this version
				aSPF.CreateComponent("com.novell.application.zenworks.services.spf.SoftwarePackageFile", 1029, "CMF");
				// Each version gets a fresh identification entry with a new GUID and the new
				// file's name.
				outStream = aSPF.GetOutputStream("com.novell.application.zenworks.services.spf.SoftwarePackageFile", 1029, "CMF", 0L);
				Entry.StampStream(outStream);
				IdentificationEntry iEntry = new IdentificationEntry(0, newFile.getName(), "", Guid.CreateGuid(), "");

				iEntry.Write(outStream);
				aSPF.CloseOutputStream();

				// The 1004 stream is stamped once here; every group, file, folder and delete entry
				// from the walk and the delete pass is written to it before it is closed.
				outStream = aSPF.GetOutputStream("TedFileAgent", 1004, "CMF", 0L);
				Entry.StampStream(outStream);

				String nmlFileName = new String();
				String targetDirPath = new String();

				// for fsMirror
				Hashtable newFSMirror = new Hashtable();

				// The previous version's mirror is the basis for the change set: entries found
				// again are removed from oldFSMirror as the walk meets them.
				if (oldFile != null)
				{
					String oldMirrorFileName = oldFile.getParent() + File.separator + fsMirrorName;
					oldMirror = new File(oldMirrorFileName);
					if (!oldMirror.exists())
					{
						oldMirror = null;
					}

					if (oldMirror != null) 
					{
						try
						{
							ObjectInputStream is = new ObjectInputStream(new FileInputStream(oldMirror));

							oldFSMirror = (Hashtable)is.readObject();
							
							is.close();
						}
						catch (Exception e) 
						{
							throw new AgentException(false, e, "ERROR - reading mirror file from previous distribution.");
						}
					}
				
					// A baseline (no dependencies) drops the old mirror, so every item is written
					// as new and nothing turns into a delete.
					if (baselineDependencies == null) 
					{
						oldFile = null;
						oldFSMirror = null;
					}
				}

				//  Loop through the directories in the tree
				List directoryList = treeElementXML.getChildren(xmlNodeStr);
				// Empty strings are passed as the starting target path and group name; a group
				// node replaces both with its own name.
				for (int i=0; i<directoryList.size();++i)
				{
					Element directoryElement =  (Element)directoryList.get(i);
					writeSPKFromXML(directoryElement, nmlFileName, targetDirPath, outStream, oldFSMirror, newFSMirror, flags, retries);
				}
				// Whatever is still in oldFSMirror existed in the previous version and was not met
				// by this walk. With synchronisation on, each such entry except trustee-only
				// entries is rewritten with flag 64 under a group named "baselineFileDeleteGroup".
				if (oldFSMirror != null)
				{
					Enumeration deleteEntries = oldFSMirror.elements();
					FileGroupEntry deleteGroup = new FileGroupEntry("baselineFileDeleteGroup", "bogus", 15, 10);
					deleteGroup.Write(outStream);
					while (deleteEntries.hasMoreElements())
					{
						FileExEntry curFETE = (FileExEntry)deleteEntries.nextElement();
						// Without synchronisation the leftover entries are skipped, so removed
						// source items stay on the subscribers.
						if(fakeForTrustees.compareTo(curFETE.m_TargetPath) != 0 && synchDirs == SYNCH_DIRS)
						{
							curFETE.m_Flags = 64;   //  delete
							curFETE.m_FileGroup = "baselineFileDeleteGroup";
							curFETE.Write(outStream);
							bSend = true;
						}
					}
				}
				aSPF.CloseOutputStream();

				outStream = aSPF.GetOutputStream("TedFileAgent", 1053, "CMF", 0L);
				Entry.StampStream(outStream);

				// fileNamesVector is created empty at the start of this method and nothing in this
				// file adds to it, so this stream receives only its stamp.
				for (Enumeration vectorList = fileNamesVector.elements(); vectorList.hasMoreElements();)
				{
					File fileName = (File)vectorList.nextElement();
					String targetFileName = fileName.getAbsolutePath();
					String ownerName = Services.GetFileOwner(targetFileName.replace('\\', '/'));
					if (ownerName != null)
					{
						FileOwnerEntry fileOwnerTableEntry = new FileOwnerEntry();
						fileOwnerTableEntry.m_fileOwner = ownerName;
						fileOwnerTableEntry.m_targetPath = fileName.getAbsolutePath();
						bSend = true;
						fileOwnerTableEntry.Write(outStream);
					}
				}

				//  Check for trustees here
				if (((flags & 0x10) != 0) && (System.getProperty("os.name").toUpperCase().startsWith("NETWARE")))
				{
					// Trustee lookup needs a tree name, the distributor's DN and a string read
					// from the first line of a file under the install directory; if the file or
					// directory is missing, a console message is written and null is passed
					// instead.
					String installStr = null;
					TrusteesManager trustees;
					File installDir = TED.getInstallDirectory();
					if(installDir.exists())
					{
						String treefileName = installDir.getPath() + "/security/private/password.txt";
						File treeFile = new File(treefileName);
						if(treeFile.exists())
						{
							BufferedReader isr = new BufferedReader(new FileReader(treeFile));
							try
							{
								installStr = isr.readLine();
							}
							finally
							{
								isr.close();
							}
						}
						else
						{
							//write out a message that the password file doesn't exist so trustee assignments will fail.
							Console.Output("File " + treefileName + " does not exist.", 1);
							Console.Output("Getting Trustees assignments will fail.", 1);
						}
					}
					else
					{
						//write out a message that the directory doesn't exist so trustee assignments will fail.
						Console.Output("Ted install directory " + installDir.getPath() + " does not exists", 1);
						Console.Output("Getting Trustees assignments will fail.", 1);
					}

					// TrusteesManager.GetTrustees is called once per gathered source file or
					// directory, with the server name followed by the source's parent path and the
					// last path element as separate arguments.
					trustees = new TrusteesManager(treeName, distributorDN, installStr);
					outStream = aSPF.GetOutputStream("TedFileAgent", 1060, "CMF", 0L);
					Entry.StampStream(outStream);

					TrusteeEntry trusteeEntry = null;
					String trusteeStr = null;
					for (Enumeration vectorList = nodePathsVector.elements(); vectorList.hasMoreElements();)
					{
						NodePaths path = (NodePaths)vectorList.nextElement();
						// Backslashes are turned into forward slashes before the path is split
						// into parent and last element.
						String srcFullPath = path.getSrcFile().getAbsolutePath().replace('\\', '/');
						String targetFullPath = path.getTargetPath();
						String sName = Services.GetServerName();
						StringBuffer strBuf = new StringBuffer(sName);
						strBuf.append('/');
						strBuf.append(TrusteesManager.GetParseParent(srcFullPath));
						Ntrustee[] trusteeArray = trustees.GetTrustees(strBuf.toString(), TrusteesManager.GetParseFileDirVol(srcFullPath));
						// Only paths with at least one trustee produce an entry; the third
						// TrusteeEntry argument depends on whether directory synchronisation is
						// on.
						if (trustees.GetNumberOfTrustees() > 0) 
						{
							//  Write into the trustee table; add the source path for this target
							if (synchDirs == SYNCH_DIRS)
								trusteeEntry = new TrusteeEntry(1, targetFullPath, 4, trusteeArray);
							else
								trusteeEntry = new TrusteeEntry(1, targetFullPath, 1, trusteeArray);
								
							trusteeEntry.Write(outStream);
							trusteeStr = null;

							for (int i = 0; i < trustees.GetNumberOfTrustees(); i++) 
							{
								trusteeStr += trusteeArray[i].toString();
							}
							// The mirror key joins the target path with the text of its trustees,
							// so a changed trustee list gives a new key, sets bSend, and leaves
							// the old key behind for the delete pass.
							String trusteeTargetPath = targetFullPath + trusteeStr;
							FileExEntry fileEntry = null;

							// The key is taken out of oldFSMirror here, after the delete pass has
							// already been written, so it only decides whether anything changed.
							if (oldFSMirror != null) 
							{
								if(oldFSMirror.containsKey(trusteeTargetPath.toUpperCase()))
								{
									oldFSMirror.remove(trusteeTargetPath.toUpperCase());
								} 
								else bSend = true;
							}
														
							fileEntry = new FileExEntry(fakeForTrustees, fakeForTrustees, fakeForTrustees, fakeForTrustees, 0, 0, 0);
							newFSMirror.put(trusteeTargetPath.toUpperCase(), fileEntry);
						}
					}
					trustees.ClearConnection();
					aSPF.CloseOutputStream();
				}

				// all done writing SPK, so commit to disk and read the spk file as input
				aSPF.Commit();
				// Nulled after the commit so the finally block does not commit a second time.
				aSPF = null;

				// Compiles spk.ted into the new distribution file; only after this succeeds is
				// fsMirror.ted written, so a failed compile leaves no new mirror.
				SPFCompiler compiler = new SPFCompiler(spkFileName, newFile.getPath());
				compiler.compile();

				// write fsMirror.ted
				ObjectOutputStream os = new ObjectOutputStream(new FileOutputStream(fsMirror));
				os.writeObject(newFSMirror);
				os.close();
			}
			catch (SPIException ex)
			{
				// Failures are reported as AgentException, which the base gather agent handles;
				// bSend is reset so no partial change is reported.
				bSend = false;
				spkFile.delete();
				throw new AgentException(false, ex, "ERROR - SPI error compiling the spk file.");
			}
			catch (ZipException ex1)
			{
				bSend = false;
				spkFile.delete();
				throw new AgentException(false, ex1, "ERROR - Zip error compiling the spk file.");
			}
			catch (IOException ex2)
			{
				ex2.printStackTrace();
				bSend = false;
				spkFile.delete();
				throw new AgentException(false, ex2, "ERROR - IO error compiling the spk file.");
			}
			catch (AgentException agExe) 
			{
				bSend = false;
				spkFile.delete();
				throw agExe;
			}
			catch (Exception ex3) 
			{
				bSend = false;
				spkFile.delete();
				throw new AgentException(false, ex3, "ERROR - compiling the spk file.");
			}
			finally 
			{
				// Only reached with a non-null package when an exception left it open; the commit
				// closes it and any IOException from that is ignored.
				if (aSPF != null) 
				{
					try 
					{
						aSPF.Commit();
					} 
					catch (IOException io) 
					{
					}
					aSPF = null;
				}
			}
			// On success spk.ted is no longer needed, because its content now lives in newFile.
			spkFile.delete();  //  if we made it here, no exceptions, and we can reuse the space.
			SoftwarePackageFile aOldSPF = null;
		
			try
			{
				// A version with no changes is still sent when synchronisation is on but the
				// latest dependency was gathered without it, because that version left removed
				// files in place.
				if (!bSend && synchDirs == SYNCH_DIRS && 
					baselineDependencies != null )
				{
					//  Before we erase the spk.ted file, or just tell the store and forward to just create
					//   the heart beat, we need to check the previous distribution and look at its synch flag.
					//  If the previous distribution did not synchronize directories, do a full distribution to be safe.
					File oldPackageSPF = new File(newFile.getParentFile().getParent() + File.separator + baselineDependencies[(baselineDependencies.length-1)] + File.separator + "distfile.agent.ted");
					// The latest dependency is the last name in the list; distfile.agent.ted is
					// preferred and distfile.ted used when it is absent.
					if(oldPackageSPF.exists())
						aOldSPF = new SoftwarePackageFile(newFile.getParentFile().getParent() + File.separator + baselineDependencies[(baselineDependencies.length-1)] + File.separator + "distfile.agent.ted");
					else
						aOldSPF = new SoftwarePackageFile(newFile.getParentFile().getParent() + File.separator + baselineDependencies[(baselineDependencies.length-1)] + File.separator + "distfile.ted");

					// Reads the first two fields of the SynchDir layout written above; the boolean
					// is read only to reach the int.
					DataInputStream oldFileAgentDataStream = aOldSPF.GetInputStream("SynchDir", -1, "CMF");
					boolean bolEncountred = oldFileAgentDataStream.readBoolean();
					int iOldSynchDirs = oldFileAgentDataStream.readInt();
					aOldSPF.CloseInputStream(oldFileAgentDataStream);
					aOldSPF.Commit();
					aOldSPF = null;
					if(iOldSynchDirs == DONT_SYNCH)
						bSend = true;
				}
			}
			catch (IOException ex1) 
			{
				// If the previous version cannot be read, the whole version is sent.
				bSend = true;
				if (aOldSPF != null)
				{
					try
					{
						aOldSPF.Commit();
					}
					catch (IOException io)
					{
					}
				}
			}

			// Returning 0 tells the caller that nothing changed since the previous version.
			if (bSend) return newFile.length();
			else return 0;
		}//end sequentialGather

		/**
		 * Walks one XML Node and its children, writing package entries by type. A group (0) writes
		 * a group entry carrying the flags and retries and becomes both target path and group
		 * name. A folder (1) writes a folder entry at parent+"\"+name. A file (2) or directory (3)
		 * appends only the last name of its source path and is handed to the add helpers. Children
		 * then recurse with the extended target path.
		 */
		private void writeSPKFromXML(Element nodeXML, String targetParentPath, String parentGroupName, DataOutputStream outStream, Hashtable oldFSMirror, Hashtable newFSMirror, int flags, int retries) throws AgentException
		{
			try
			{
				int nodeType = (new Integer(nodeXML.getChild(xmlTypeStr).getText())).intValue();
				String nodeName = nodeXML.getChild(xmlNameStr).getText();

				//  Write out the path entity
				if (nodeType == 0)   //  destination group
				{
					// Write Header entry
					FileGroupEntry groupEntry = new FileGroupEntry(nodeName, nodeName, flags, retries);
					groupEntry.Write(outStream);

					// Group nodes start new target roots, so nested groups would restart the path
					// instead of appending to it.
					parentGroupName = targetParentPath = nodeName;
				}
				else if (nodeType == 1)   //  folder
				{
					// Example: folder "sub" under group "C:\dest" gets target "C:\dest\sub" and
					// mirror key "C:\DEST\SUB" with no CREATE suffix.
					targetParentPath = targetParentPath + "\\" + nodeName;
					targetPathsVector.addElement(targetParentPath);

					// Folder entries are written every time, whether or not the previous mirror
					// held them; the mirror is only updated so they are not written as deletes.
					FileExEntry curFETE = new FileExEntry(targetParentPath, targetParentPath, targetParentPath, parentGroupName, 4, 1, 0);
					curFETE.Write(outStream);

					// for fsMirror
					if (oldFSMirror != null) 
					{
						if (((FileExEntry)oldFSMirror.get(targetParentPath.toUpperCase())) != null) 
						{
							oldFSMirror.remove(targetParentPath.toUpperCase());
						}
					}
					// Keys are upper-cased, so two targets that differ only in case share one
					// mirror entry.
					newFSMirror.put(targetParentPath.toUpperCase(), curFETE);
				}
				else if (nodeType == 2)   //  file
				{
					File nmlFile = new File(nodeName);
					// Only the last element of the source path is kept. Example: source
					// "/docs/a.txt" under "C:\dest\sub" becomes target "C:\dest\sub\a.txt".
					nodeName = nmlFile.getName();
					targetParentPath = targetParentPath + "\\" + nodeName;
					targetPathsVector.addElement(targetParentPath);
					addFileEntryToSPK(nmlFile, targetParentPath, parentGroupName, outStream, oldFSMirror, newFSMirror);
				}
				else if (nodeType == 3)   //  directory
				{
					// Source directories are copied as a whole: the directory itself plus
					// everything writeTree finds below it.
					File nmlFolder = new File(nodeName);
					nodeName = nmlFolder.getName();
					targetParentPath = targetParentPath + "\\" + nodeName;
					targetPathsVector.addElement(targetParentPath);
					addDirEntryToSPK(nmlFolder, targetParentPath, parentGroupName, nodeName, outStream, oldFSMirror, newFSMirror);
				}
				// File and directory nodes normally have no children, so this recursion mainly
				// continues below groups and folders.
				List childList = nodeXML.getChildren(xmlNodeStr);
				for (int x=0; x<childList.size(); x++)
				{
					Element childNode = (Element)childList.get(x);
					writeSPKFromXML(childNode, targetParentPath, parentGroupName, outStream, oldFSMirror, newFSMirror, flags, retries);
				}//  for
			}
			catch (IOException ex)
			{
				ex.printStackTrace();
				throw new AgentException(false, null, "ERROR - creating the distribution file.  (IO error)");
			}
		}//end writeSPKFromXML

		/**
		 * Lists one source directory and hands each child to the directory or file helper. Target
		 * paths below this level are joined with File.separator, unlike the "\" used for tree
		 * nodes.
		 */
		private void writeTree(String parentDir, String targetParentPath, String parentGroupName, DataOutputStream outStream, Hashtable oldFSMirror, Hashtable newFSMirror) throws AgentException
		{
			//get a list of files in the directory
			File tempFile = new File(parentDir);
			
			//store the list of files in the directory into a String[] 
			String[] list = tempFile.list();

			//  For each file in list check if Dir or Child
			//  Call addEntryToSPK for each
			for (int i=0; i<list.length ; i++)
			{
				// Source paths are joined with File.separator from the listed names, so the walk
				// follows the local file system.
				String fileName = parentDir + File.separator + list[i];
				File newfile = new File(fileName);
				String name = newfile.getName();
				String nextLevelTargetParentPath = targetParentPath + File.separator + name;

				// addDirEntryToSPK calls back into writeTree, so whole subtrees are walked
				// depth-first.
				if (newfile.isDirectory())
				{
					addDirEntryToSPK(newfile, nextLevelTargetParentPath, parentGroupName, name, outStream, oldFSMirror, newFSMirror); 
				}
				else
				{
					addFileEntryToSPK(newfile, nextLevelTargetParentPath, parentGroupName, outStream, oldFSMirror, newFSMirror);
				}
			}
		}//end writeTree

		/**
		 * Writes a file entry only when the file is new or its last-modified time differs from the
		 * previous mirror entry. In every case it records the current entry under target+" CREATE"
		 * in the new mirror and removes that key from the old one. A missing file fails the gather
		 * when fail-on-error is set and is only logged otherwise.
		 */
		private void addFileEntryToSPK(File targetFile, String targetPath, String groupName, DataOutputStream outStream, Hashtable oldFSMirror, Hashtable newFSMirror) throws AgentException
		{
			FileExEntry curFETE = null;
			try
			{
				String targetName = targetFile.getName();
				String physicalComponentName = targetFile.getAbsolutePath();

				// Working node
				FileExEntry dstObjectEntry = null;

				// Only existing files are paired with their target for the trustee pass.
				if (targetFile.exists() == true)
				{
					nodePathsVector.addElement(new NodePaths(targetPath, targetFile));
					
					// Example: target "C:\dest\a.txt" uses key "C:\DEST\A.TXT CREATE".
					String tempStr = targetPath + hashCreate;
					if (oldFSMirror != null) 
					{
						curFETE = (FileExEntry)oldFSMirror.get(tempStr.toUpperCase());
						if (curFETE != null) 
						{
							oldFSMirror.remove(tempStr.toUpperCase());
						}
					}

					// Unchanged means the same last-modified time as recorded for the previous
					// version; size is not compared here.
					if (curFETE != null && curFETE.m_LastModTime == targetFile.lastModified()) 
					{
						dstObjectEntry = null;
					} 
					else 
					{
						int attribs = 0;
						try
						{
							attribs = Services.ReadAttributes(targetFile.getPath().replace('\\', '/'));
						}
						catch (ServicesException ex1)
						{
							TEDUtil.error("ERROR - Services error reading file system attributes for " + targetFile.getPath());
						}
						// Attributes stay 0 when reading them fails, and the gather goes on.
						dstObjectEntry = new FileExEntry(targetName, targetPath, physicalComponentName, groupName, 1, 1, attribs);
						curFETE = dstObjectEntry;
						curFETE.m_LastModTime = targetFile.lastModified();

						bSend = true;
						dstObjectEntry.Write(outStream);
					}
					// Unchanged files carry their old entry forward, so the next version again
					// compares against the same time stamp.
					newFSMirror.put(tempStr.toUpperCase(), curFETE);
				}
				else 
				{
					if (failOnError) 
					{
						throw new AgentException(false, null, "ERROR - the file " + targetFile.getAbsolutePath() + " could not be read, therefore, it could not be gathered. (IO error)");
					}
					else 
					{
						TEDUtil.error("ERROR - the file " + targetFile.getAbsolutePath() + " could not be read, therefore, it could not be gathered. (IO error)");
					}
				}

			}
			catch (IOException ex)
			{
				ex.printStackTrace();

				throw new AgentException(false, null, "ERROR - creating the distribution file.  (IO error)");
			}
		}//end addFileEntryToSPK
		
		/**
		 * Handles a source directory: a new directory (key not in the old mirror) gets an entry
		 * written and sets bSend. Existing ones are carried forward without comparing times, and
		 * the contents are always walked so each file is checked on its own. A missing directory
		 * is skipped with no error, whatever the fail-on-error setting.
		 */
		private void addDirEntryToSPK(File targetFile, String targetPath, String groupName, String targetName, DataOutputStream outStream, Hashtable oldFSMirror, Hashtable newFSMirror) throws AgentException 
		{
			FileExEntry curFETE = null;
			try
			{
				// Working node
				FileExEntry dstObjectEntry = null;
				
				if (targetFile != null)
				{
					if (!targetFile.exists()) 
					{
						//  nothing to gather
					} 
					else 
					{
						String tempStr;
						
						// Only paths for which GetLinkedPath returns null are gathered; for any
						// other path neither the directory nor its contents produce entries.
						String isLinked = Services.GetLinkedPath(targetFile.getPath());
						if (isLinked == null)
						{
							tempStr = targetPath + hashCreate;
							if (oldFSMirror != null) 
							{
								curFETE = (FileExEntry)oldFSMirror.get(tempStr.toUpperCase());
								if (curFETE != null) 
								{
									//	remove from oldFSMirror
									oldFSMirror.remove(tempStr.toUpperCase());
								}
							}
	
							nodePathsVector.addElement(new NodePaths(targetPath, targetFile));
							// The entry is written only when the previous mirror had no entry for
							// this key, or when there is no previous mirror.
							if (curFETE == null) 
							{
								int attribs = 0;
								try
								{
									attribs = Services.ReadAttributes(targetFile.getPath().replace('\\', '/'));
								}
								catch (ServicesException ex1)
								{
									TEDUtil.error("ERROR - Services error reading file system attributes for " + targetFile.getPath());
								}
								dstObjectEntry = new FileExEntry(targetName, targetPath, targetName, groupName, 4, 1, attribs);
								curFETE = dstObjectEntry;
								curFETE.m_LastModTime = targetFile.lastModified();
		
								bSend = true;
								dstObjectEntry.Write(outStream);
							}
							newFSMirror.put(tempStr.toUpperCase(), curFETE);
							// Recursion happens whether or not an entry was written, so changed
							// files inside an unchanged directory are still found.
							writeTree(targetFile.getPath(), targetPath, groupName, outStream, oldFSMirror, newFSMirror);
						}
					}
				}
			}
			catch (IOException ex)
			{
				ex.printStackTrace();

				throw new AgentException(false, null, "ERROR - creating the distribution file.  (IO error)");
			}
		}//end addDirEntryToSPK
	}//end GatherAgent

	/**
	 * Applies one version on a subscriber. It reads the options and target directories from the
	 * package, resolves variables in them and scans those directories into a disk hash table. It
	 * then merges the file entries of this package and all its dependencies into that table and
	 * writes the merged result to a temporary package. Finally it runs the package processor on
	 * that package.
	 */
	static class ExtractAgent extends TEDSequentialExtractAgent
	{
		private AgentException extractException;
		private File newFile;
		/**
		 * Variable values from the extract info; fixFileName uses them to resolve names in target
		 * paths, and they are also passed to the package processor.
		 */
		private byte[] variables;
		private String subscriberDN;
		private String sasDN;
		private String sasTree;
		private int synchDirs;
		private boolean multipleExtract;
		/**
		 * Top-level target group names from the package's SynchDir component; they become the
		 * roots of the disk scan after variables are resolved.
		 */
		private String[] directories;

		//Class Access
		private final TEDFileAgent fileAgent;
				
		public ExtractAgent(TEDFileAgent fileAgent, TEDExtractAgentInfo extractInfo)
		{
			super(extractInfo);
			this.fileAgent = fileAgent;
			extractException = null;
			newFile = null;
			synchDirs = DONT_SYNCH;
			multipleExtract = false;
			directories = null;
			newFile = extractInfo.getFile();
			variables = extractInfo.getVariables();
			subscriberDN = extractInfo.getSubscriberDN();
			sasDN = extractInfo.getProperty("sas.dn");
			sasTree = extractInfo.getProperty("sas.tree");
		}//end construction
		
		/***************************************************************************
		 *Overridden methods
		 ***************************************************************************/
		public String[] readDependenciesArray()
		{
			// Reads the dependency list of the file this agent was created with.
			return readDependenciesArray(newFile);
		}//end readDependenciesArray

		/**
		 * Returns the version names stored in the DistList component, in stored order. Read errors
		 * are printed and the names read so far are returned, so a package without a list yields
		 * an empty array.
		 */
		public String[] readDependenciesArray(File distFile)
		{
			SoftwarePackageFile distListSPF = null;
			short numberElements = 0;
			Vector dependenciesVector = new Vector();
			try
			{
				distListSPF = new SoftwarePackageFile(distFile);
				// A null stream means the package has no DistList component; the array is then
				// empty.
				DataInputStream distListIn = distListSPF.GetInputStream("DistList", -1, "CMF");
				if (distListIn != null)
				{
					numberElements = distListIn.readShort();
					for (int i = 0; i < numberElements; i++)
					{
						dependenciesVector.addElement(distListIn.readUTF());
					}
					distListSPF.CloseInputStream(distListIn);
				}
			}
			catch (ZipException ex)
			{
				ex.printStackTrace();
			}
			catch (IOException ex1)
			{
				ex1.printStackTrace();
			}
			finally 
			{
				if (distListSPF != null) 
				{
					try 
					{
						distListSPF.Commit();
					} 
					catch (IOException io) 
					{
					}
					distListSPF = null;
				}
			}

			// An empty vector gives an empty array, never null.
			String[] depArray = new String[dependenciesVector.size()];
			dependenciesVector.copyInto(depArray);
			return depArray;
		}//end readDependenciesArray

		/**
		 * Always reports behavior 2 to the base extract agent.
		 */
		public int getExtractBehavior()
		{
			return 2;
		}//end getExtractBehavior

		/**
		 * Missing configuration is recorded in extractException but does not stop the method,
		 * which continues with no target directories and synchronisation off. Every later failure
		 * sets extractException and extractMsg and throws. Temporary files are removed on both
		 * success and failure.
		 */
		public void sequentialExtract(File spoolFile) throws AgentException
		{
			/*
			*  Assumes any dependencies have been copied up from the server already
			*  and are placed all in the same parent path
			*/
			String[] dependenciesArray = readDependenciesArray(spoolFile);
			
			// The spool package is opened only to read its configuration and is committed straight
			// away in finally.
			SoftwarePackageFile aSPF = null;
			//  get multipleExtract and synchDirs flags from sequential SPK
			extractException = null;
			extractMsg = null;

			//  Read the multipleExtract and synchDirs properties
			try 
			{
				aSPF = new SoftwarePackageFile(spoolFile);
				readExtractAgentConfigInfo(aSPF);
			} 
			catch (Exception ex) 
			{
				// Fallback when the SynchDir component is missing or unreadable: no directories
				// are scanned and no delete entries are produced.
				multipleExtract = false;
				synchDirs = DONT_SYNCH;
				directories = new String[0];
				extractException = new AgentException(false, null, "ERROR - Couldn't read the agent configuration information.");
				extractMsg = extractException.getMessage();
			} 
			finally 
			{
				if (aSPF != null) 
				{
					try 
					{
						aSPF.Commit();
					} 
					catch (IOException io) 
					{
					}
				}
				aSPF = null;
			}
			// A version whose directory name isExtracted reports is skipped, unless multiple
			// extracts are enabled.
			if(isExtracted((new File(spoolFile.getParent())).getName()) && !multipleExtract) return;
						
			// Resolved in place, so the disk scan and all later code see the resolved directory
			// names.
			for(int i=0; i<directories.length;i++)
			{
				try
				{
					directories[i] = fixFileName(directories[i]);
				}
				catch(Exception ex) 
				{
					TEDUtil.warn("Warning - could not resolve the variables in: " + directories[i]);
					extractException = new AgentException(false, null, "ERROR - Could not resolve the variables in: " + directories[i]);
					extractMsg = extractException.getMessage();
					throw extractException;
				}
			}
						
			// Both working files live next to the spool file.
			String diskHashFileName = spoolFile.getParent() + File.separator + diskHashName;
			String seqSPKFileName = spoolFile.getParent() + File.separator + sequentialSPKName;
			DiskHashTable diskHash = null;
			SoftwarePackageFile seqSPKFile = null;

			try 
			{
				// The disk table starts as a scan of the current target directories; entries from
				// the packages are merged into it afterwards.
				diskHash = createDiskHashTable(diskHashFileName, directories);
				seqSPKFile = createTemporarySPF(seqSPKFileName, spoolFile);

				DataInputStream inStream;
				int currSPF = 0;
				/*-----------------------------------------------------------------
				* Loop through the dependenciesArray
				* follow up and post process the files that 
				* are to be updated or added.
				*
				* So far the following methods are used to check the files.
				* lastModified(), size().
				*
				* Note that some of the variables such as inStream and inputFile are used
				* off and on between getting to the parent file to the first dependancy 
				* and then the dependancy files itself. So make sure in code that they 
				* are initialized correctly here
				*----------------------------------------------------------------*/
				for (int i = dependenciesArray.length; i >= currSPF; i--)
				{
					// The loop runs from i = length down to 0. The top value stands for the spool
					// file itself, and lower values for the dependencies from the last listed back
					// to the first. Example: dependencies ["v1","v2"] give the order spool, v2,
					// v1. Because a file entry already stored is not replaced, the newest package
					// wins for each path.
					File inputFile = null;

					if(i == dependenciesArray.length)// Get the parent SPK file
					{	
						inputFile = spoolFile;
					}
					else
					{
						// A dependency must be one plain directory name, so the version file is
						// always looked up directly inside the folder that holds the versions.
						if(!isVersionDirName(dependenciesArray[i]))
						{
							extractException = new AgentException(false, null, "ERROR - Invalid dependency: " + dependenciesArray[i]);
							extractMsg = extractException.getMessage();
							throw extractException;
						}
						// Same lookup as the gather side: distfile.agent.ted first, then
						// distfile.ted.
						inputFile = new File(spoolFile.getParentFile().getParent() + File.separator + dependenciesArray[i] + File.separator + "distfile.agent.ted");
						if(!inputFile.exists())
							inputFile = new File(spoolFile.getParentFile().getParent() + File.separator + dependenciesArray[i] + File.separator + "distfile.ted");
					}
					TEDUtil.devTrace("Looking for dependency: " + inputFile.getAbsolutePath());
					
					// A missing dependency fails the whole extract, since the merged view would
					// lack its files.
					if(!inputFile.exists()) 
					{
						extractException = new AgentException(false, null, "ERROR - Dependency missing: " +dependenciesArray[i]);
						extractMsg = extractException.getMessage();
						throw extractException;
					}
					// Source names of entries that need writing get this prefix, so the processor
					// can find the data in the right package file.
					String prefixStr = CPKFileUtil.getCombinedCPKEntryName(inputFile.getAbsolutePath(), "");
					SoftwarePackageFile newSPF = new SoftwarePackageFile(inputFile);
					// Only the 1004 component is read; Entry.VerifyStream checks the stamp written
					// at gather time.
					inStream = newSPF.GetInputStream("TedFileAgent", 1004, "CMF");
					Entry.VerifyStream(inStream);

					try 
					{
						DiskHashFileEntry dhTE = null;
						Entry iEntry = new Entry();
						FileExEntry cEntry;
						String physicalName = null;
						String curOS = System.getProperty("os.name").toUpperCase();
						// Reading ends when the stream runs out: the EOFException caught below is
						// the normal way out of this loop.
						for (;;) 
						{
							iEntry.ReadHeader(inStream);
							if(iEntry.m_iType == 1004)   //  file entry
							{
								cEntry = new FileExEntry(iEntry);
								cEntry.Read(inStream, newSPF.isVersion2());
								try
								{
									// Keys are upper-cased on hosts whose os.name starts with
									// NETWARE or WINDOWS, matching the keys addAllFiles stores
									// there, so a disk file and a package entry meet under one
									// key.
									if(curOS.startsWith("NETWARE") || curOS.startsWith("WINDOWS"))
										physicalName = fixFileName(cEntry.m_TargetPath).toUpperCase();
									else
										physicalName = fixFileName(cEntry.m_TargetPath);
									cEntry.m_TargetPath = fixFileName(cEntry.m_TargetPath);
								}
								catch(Exception ex) 
								{
									TEDUtil.warn("Warning - could not resolve the variables in: " + cEntry.m_TargetPath);
									extractException = new AgentException(false, null, "ERROR - Could not resolve the variables in: " + cEntry.m_TargetPath);
									extractMsg = extractException.getMessage();
									throw extractException;
								}
								// A path not seen on disk gets a new empty table entry, so its
								// file entry is written later.
								if(!diskHash.containsKey(physicalName))
									dhTE = new DiskHashFileEntry();
								else
									dhTE = (DiskHashFileEntry)diskHash.get(physicalName);
								// Only the first entry stored for a path counts; older packages
								// cannot replace it.
								if(dhTE.m_FileEntry == null)
								{
									try
									{
										// A short pause for each entry stored.
										Thread.currentThread().sleep(120);											
									}
									catch(InterruptedException ex) {}
									dhTE.setFileEntry(cEntry);
									// Only file entries (subtype 1) without the 0x40 bit, which is
									// the 64 the gather sets on delete entries, are compared with
									// the disk.
									if(cEntry.m_iSubType == 1 && (cEntry.m_Flags & 0x40) == 0)
									{
										//  unchanged files are marked so they are not written out
										if(dhTE.m_LastModTime == cEntry.m_LastModTime && dhTE.m_Size == newSPF.GetComponentEntrySize(cEntry.m_SourceFile))
											cEntry.m_Flags = 0x40000000;
										else
										{
											// Changed or new files keep their entry, with the
											// source name pointed into this package.
											TEDUtil.devTrace("Writing add entry: " + physicalName);
											cEntry.m_SourceFile = prefixStr + cEntry.m_SourceFile;
										}
									}
									diskHash.put(physicalName, dhTE);
								}
							}
							else if(iEntry.m_iType == 1005)   //  file group entry
							{
								// Group entries replace whatever group entry the table already
								// holds for that path, so the last package read, the oldest,
								// supplies the one kept.
								FileGroupEntry fGEntry = new FileGroupEntry(iEntry);
								fGEntry.Read(inStream, newSPF.isVersion2());
								try
								{
									physicalName = fixFileName(fGEntry.m_TargetPath);
									fGEntry.m_TargetPath = physicalName;
								}
								catch(Exception ex) 
								{
									TEDUtil.warn("Warning - could not resolve the variables in: " + fGEntry.m_TargetPath);
									extractException = new AgentException(false, null, "ERROR - Could not resolve the variables in: " + fGEntry.m_TargetPath);
									extractMsg = extractException.getMessage();
									throw extractException;
								}
								if(!diskHash.containsKey(physicalName))
									dhTE = new DiskHashFileEntry(0, 0, null, fGEntry);
								else
								{
									dhTE = (DiskHashFileEntry)diskHash.get(physicalName);
									dhTE.setFileEntry(fGEntry);
								}
								diskHash.put(physicalName, dhTE);
							}
						}
					}
					catch(EOFException ex) 
					{
						// Normal end of one package: the stream is closed and the package
						// committed, and newSPF is nulled so finally skips it.
						newSPF.CloseInputStream(inStream);
						newSPF.Commit();
						newSPF = null;
						inStream = null;
					}
					finally
					{
						if (newSPF != null)
						{
							try
							{
								newSPF.Commit();
							}
							catch (IOException io)
							{
							}
						}
					}
				}
				//  Write the seqspk.ted file out from the post-processed data
				DataOutputStream outStream = seqSPKFile.GetOutputStream("TedFileAgent", 1004, "CMF", 0L);
				// All group entries are written before any file entries, both taken from the same
				// table.
				writeGroupEntries(outStream, diskHash.elements());
				writeFileEntries(outStream, diskHash.elements());

				seqSPKFile.CloseOutputStream();
				seqSPKFile.Commit();
				seqSPKFile = null;

				//  Call the processor with the new seqspk.ted file
				Facilitator.SetupVariableTable();
				// The processor runs on the merged temporary package, with the SAS tree and DN
				// taken from the extract properties.
				PackageProcessor pkgProcessor = new PackageProcessor(seqSPKFileName, null, null, sasTree, sasDN);
				pkgProcessor.SetVariables(variables);
				pkgProcessor.Process();
			} 
			catch (Throwable ex) 
			{
				// Clean-up errors are ignored so the original failure is the one reported.
				try 
				{
					seqSPKFile = null;
					File seqFile = new File(seqSPKFileName);
					if(seqFile.exists())
						seqFile.delete();
					if(diskHash != null)
						diskHash.close(true);
				} catch(Exception ex2) {}
				TEDUtil.trace(ex);
				// Throwables that are not Exceptions are wrapped so AgentException always gets an
				// Exception.
				extractException = new AgentException(false, ex instanceof Exception ? (Exception)ex : new Exception(ex), "ERROR - applying the distribution.");
				extractMsg = extractException.getMessage();
				throw extractException;
			}

			// Success path: the temporary package is deleted and the disk table closed, ignoring a
			// close error.
			File seqFile = new File(seqSPKFileName);
			seqFile.delete();
			try
			{
				diskHash.close(true);
			}
			catch(IOException ex){}
		}//end sequentialExtract

		//  A dependency names a single version folder directly inside the distribution folder
		private static boolean isVersionDirName(String name)
		{
			// Example: "v3" passes; ".", "..", "a/b" and "a\b" fail, and so does an empty or null
			// name.
			return (name != null) && (name.length() > 0)
				&& !name.equals(".") && !name.equals("..")
				&& (name.indexOf('/') == -1) && (name.indexOf('\\') == -1)
				&& (name.indexOf(File.separatorChar) == -1);
		}//end isVersionDirName

		/**
		 * Resolves variables with the agent's variable table, turns the wrong separator into the
		 * local one, then lets ZENUtil adjust the path for the OS. Any exception returns the input
		 * unchanged, so callers' catch blocks around this method are not reached by its own
		 * failures.
		 */
		private String fixFileName(String oldName) throws Exception
		{
			try
			{
				return ZENUtil.fixUpPathTyposBasedUponOS(TEDUtil.fixVariables(variables, oldName).replace(TEDUtil.wrongFileSeparatorChar, File.separatorChar));
			}
			catch(Exception ex2) 
			{
				return oldName;
			}
		}//end fixFileName

		/**
		 * Reads the SynchDir layout written by the gather: boolean multipleExtract, int synchDirs,
		 * int count, then that many UTF names.
		 */
		private void readExtractAgentConfigInfo(SoftwarePackageFile aSPF) throws IOException
		{
			DataInputStream inS = aSPF.GetInputStream("SynchDir", -1, "CMF");
			this.multipleExtract = inS.readBoolean();
			this.synchDirs = inS.readInt();
			Vector temp = new Vector();
			int numberDirs = inS.readInt();
			for (int i=0; i<numberDirs; i++) 
			{
				temp.add(inS.readUTF());
			}
			directories = new String[temp.size()];
			temp.copyInto(directories);
			aSPF.CloseInputStream(inS);
		}//end readExtractAgentConfigInfo

		/**
		 * Any table file left from an earlier run is deleted first, so the table holds only this
		 * scan. Directories that do not exist are skipped without error.
		 */
		private DiskHashTable createDiskHashTable(String diskHashFileName, String[] directories) throws Exception
		{
			File diskHashFile = new File(diskHashFileName);
			if(diskHashFile.exists())
				diskHashFile.delete();
			DiskHashTable diskHash = new DiskHashTable(diskHashFileName);
			diskHash.useFile();
			for(int i=0; i<directories.length;i++)
			{
				File newFile = new File(directories[i]);
				if(newFile.exists() && newFile.isDirectory())
					addAllFiles(diskHash, newFile);
			}
			return diskHash;
		}//end createDiskHashTable

		private void addAllFiles(DiskHashTable diskHash, File newFile)
		{
			// list() returns null for an unreadable path, in which case nothing is added.
			String[] dirArray = newFile.list();

			String curOS = System.getProperty("os.name").toUpperCase();
			if(dirArray != null)
			{
				for(int i=0; i<dirArray.length; i++)
				{
					File tempFile = new File(newFile, dirArray[i]);
					DiskHashFileEntry newDHFE = new DiskHashFileEntry();
					// Subtype 4 marks folders and 1 marks files, the same subtypes the package
					// entries use, so writeFileEntries can build matching delete entries.
					if(tempFile.isDirectory())
						newDHFE.m_iSubType = 4;   //  folder
					else
						newDHFE.m_iSubType = 1;   //  file
					newDHFE.m_LastModTime = tempFile.lastModified();
					newDHFE.m_Size = tempFile.length();
					newDHFE.m_FileEntry = null;
					newDHFE.m_Path = tempFile.getAbsolutePath();
					// The presence check uses the unmodified path while the stored key may be
					// upper-cased.
					if(!diskHash.containsKey(newDHFE.m_Path))
					{
						if(curOS.startsWith("NETWARE") || curOS.startsWith("WINDOWS"))
							diskHash.put(newDHFE.m_Path.toUpperCase(), newDHFE);
						else
							diskHash.put(newDHFE.m_Path, newDHFE);
						// Subdirectories are scanned only when GetLinkedPath returns null,
						// matching the rule the gather uses.
						if(tempFile.isDirectory() && Services.GetLinkedPath(tempFile.getPath()) == null)
							addAllFiles(diskHash, tempFile);
					}
				}
			}
		}//end addAllFiles

		/**
		 * Creates the temporary package with its own identification stamp named seqspk.ted and a
		 * new GUID, then calls CopySPKFile with the spool package and the TedFileAgent 1004 names.
		 * The caller then writes the merged 1004 stream into the returned open package.
		 */
		private SoftwarePackageFile createTemporarySPF(String spkFileName, File componentEntryFile) throws IOException, ZipException
		{
			DataOutputStream seqSPFHeader = null;
			SoftwarePackageFile aSPF = new SoftwarePackageFile(spkFileName);
			aSPF.CreateComponent("com.novell.application.zenworks.services.spf.SoftwarePackageFile", 1029, "CMF");
			seqSPFHeader = aSPF.GetOutputStream("com.novell.application.zenworks.services.spf.SoftwarePackageFile", 1029, "CMF", 0L);
			Entry.StampStream(seqSPFHeader);
			IdentificationEntry iEntry = new IdentificationEntry(0, sequentialSPKName, "", Guid.CreateGuid(), "");
			iEntry.Write(seqSPFHeader);
			seqSPFHeader = null;
			aSPF.CloseOutputStream();

			aSPF.CopySPKFile(componentEntryFile, "TedFileAgent", 1004);

			return aSPF;
		}//end createTemporarySPF

		/**
		 * Writes the stream stamp and then every stored group entry (type 1005). The same stream
		 * then receives the file entries, so writeFileEntries adds no second stamp.
		 */
		private void writeGroupEntries(DataOutputStream outStream, Enumeration deleteEntries) throws IOException
		{
			long oneBasedCounter = 1;

			// write header entry
			Entry.StampStream(outStream);

			while(deleteEntries.hasMoreElements())
			{
				DiskHashFileEntry curDHFE = (DiskHashFileEntry)deleteEntries.nextElement();
				// Pauses 120 ms after every 500 entries. Example: entries numbered 500 and 1000
				// trigger the pause.
				if(oneBasedCounter%500 == 0)
				{
					try
					{
						Thread.currentThread().sleep(120);											
					}
					catch(InterruptedException ex) {}
				}
				oneBasedCounter++;
				// Table entries with no package entry are disk-only paths and are left to
				// writeFileEntries.
				if(curDHFE.m_FileEntry != null && curDHFE.m_FileEntry.m_iType == 1005)
				{
					TEDUtil.devTrace("Writing entry: " + curDHFE.m_Path);
					curDHFE.m_FileEntry.Write(outStream);
				}
			}

		}//end writeGroupEntries

		/**
		 * Writes stored file entries (type 1004) except those marked 0x40000000 as unchanged on
		 * disk. With synchronisation on, disk-only paths are also written as delete entries with
		 * flag 64 and their scanned subtype.
		 */
		private void writeFileEntries(DataOutputStream outStream, Enumeration deleteEntries) throws IOException
		{
			long oneBasedCounter = 1;
			DiskHashFileEntry curDHFE;
			// Uses the same 120 ms pause every 500 entries as writeGroupEntries.
			while(deleteEntries.hasMoreElements())
			{
				curDHFE = (DiskHashFileEntry)deleteEntries.nextElement();
				if(oneBasedCounter%500 == 0)
				{
					try
					{
						Thread.currentThread().sleep(120);											
					}
					catch(InterruptedException ex) {}
				}
				oneBasedCounter++;
				// A group entry stored here skips both branches, so group paths are never written
				// as deletes.
				if(curDHFE.m_FileEntry != null)
				{
					if(curDHFE.m_FileEntry.m_iType == 1004)
					{
						//  skip entries marked as unchanged
						if(!(curDHFE.m_FileEntry instanceof FileExEntry) || 
										((FileExEntry)curDHFE.m_FileEntry).m_Flags != 0x40000000)
						{
							TEDUtil.devTrace("Writing entry: " + curDHFE.m_Path);
							curDHFE.m_FileEntry.Write(outStream);
						}
					}
				}
				else if(synchDirs == SYNCH_DIRS)
				{
					// Example: a file "/data/old.txt" found on disk but in no package becomes a
					// delete entry for that path when synchronisation is on.
					TEDUtil.devTrace("Writing synchronize directory's delete entry: " + curDHFE.m_Path);
					FileExEntry newEntry = new FileExEntry("", curDHFE.m_Path, "", "", curDHFE.m_iSubType, 64, 0);
					newEntry.Write(outStream);
				}
			}
		}//end writeFileEntries

		/**
		 * Copies one component stream into another in 4096-byte chunks until read returns 0 or
		 * less, then closes the target output before the source input.
		 */
		private void copyFileEntry(SoftwarePackageFile sourceSPF, String sourceEntry, SoftwarePackageFile targetSPF, String targetEntry) throws IOException, ZipException
		{
			DataInputStream inStream = sourceSPF.GetInputStream(sourceEntry);
			DataOutputStream outStream = targetSPF.GetOutputStream(targetEntry, 0L);
			
			int bytesRead = 1;
			int bufferSize = 4096;
			byte[] fileBuffer = new byte[bufferSize];

			while (bytesRead > 0) 
			{
				bytesRead = inStream.read(fileBuffer, 0, bufferSize);
				if (bytesRead > 0)
				{
					outStream.write(fileBuffer, 0, bytesRead);
				}
			}
			targetSPF.CloseOutputStream();
			sourceSPF.CloseInputStream(inStream);
		}//end copyFileEntry
	}//end ExtractAgent

	/** 
	 * Web UI agent class for File Agent
	 */
	static class WebAgent extends TEDWebAgent
	{
		//  Keeps the XML parser from resolving external entities
		private static final EntityResolver NO_EXTERNAL_ENTITIES = new EntityResolver()
		{
			// Returns an empty source for every external entity, so parsing the browser's tree XML
			// never reads external files or URLs.
			public InputSource resolveEntity(String publicId, String systemId)
			{
				return new InputSource(new StringReader(""));
			}
		};

		/**
		 * Chooses the page template for the next render: FileAgent for the settings page,
		 * FlatBrowser for the distributor browser, XmlRpcCAInfoPage for the certificate prompt.
		 * save writes data only while it is FileAgent.
		 */
		private String templateName;
		private DistributorBrowser browser;
		private XMLRPCSecurityUtil securityUtil;

		/**
		 * Tree XML and option states captured when the user leaves for the browser; they are
		 * restored when the user returns with OK or CANCEL.
		 */
		private String currentTreeData;
		private boolean synchronizeState;
		private boolean verifyState;
		private boolean retryState;
		private String retryTimes;
		private boolean killConnState;
		private boolean maintainTrusteesState;
		private boolean failState;
		private boolean continueState;

		//Class Access
		private final TEDFileAgent fileAgent;

		/**
		 * Repoints the shared outer field at the distribution this web page edits.
		 */
		public WebAgent(TEDFileAgent fileAgent, TEDWebAgentInfo webInitInfo)
		{
			super(webInitInfo);
			this.fileAgent = fileAgent;
			templateName = "";
			fileAgent.distribution = webInitInfo.getDistribution();
			templateName = "FileAgent";
		}//end construction
		
		/**************************************************************************************
		 * Overridden methods
		 **************************************************************************************/
		public String getDisplayName()
		{
			return TEDFileAgentRes.getString("fileAgentNameKey");
		}//end getDisplayName

		public String getTemplateName()
		{
			return templateName;
		}//end getTemplateName
		
		/**
		 * Handles one request in one of three ways. A non-empty addrTF means the certificate form
		 * was submitted. Browse=true saves the current options and opens the distributor browser.
		 * Otherwise NextAction is handled when present, or the page is being entered for the first
		 * time and is filled from the stored agent data.
		 */
		public void show(TaskContext context, Properties pageData) throws PageException
		{
			I18NServletRequest httpRequest = ((PluginContext)context).getHttpServletRequest();
			String browseValue = httpRequest.getParameter("Browse");

			// Created once per agent from the distributor's address and reused by later requests.
			if (securityUtil == null) 
			{
				try 
				{
					securityUtil = new XMLRPCSecurityUtil(null, ((TEDHostNode)fileAgent.distribution.getDistributor()).getNetworkAddress().getHostAddress());
				} 
				catch (SPIException e) 
				{
					e.printStackTrace();
						
					throw new PageException(eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.errorKey", context),
											eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.errorReadingNDSKey", context) + e.getLocalizedMessage()); 	
				}
			}
			
			// A submitted certificate form carries addrTF; an empty value falls through to the
			// other branches.
			String sourceType = httpRequest.getParameter("addrTF");
			if (sourceType != null && sourceType.length() > 0) 
			{
				try 
				{
					// mintCertificate returning false puts the submitted values back on the prompt
					// page, so the user can correct them and submit again.
					if ((securityUtil.mintCertificate(httpRequest) == true))  //  We have our new cert
					{
						int port = securityUtil.prepareForCall();  // the port number, or a value below 1 on failure
						if (port <= 0) 
						{
							System.out.println("Unable to get certificate info resolved for XMLRPC, cant continue");
							throw new PageException(eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.errorKey", context),
													eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.ERROR.noXMLRPCCertificate", context)); 	
						}
						else
						{
							templateName = "FlatBrowser";
							browser = new DistributorBrowser(fileAgent.distribution, port, securityUtil.isSecure());
							pageData.put("XML_LIST_DATA", browser.listRoots());
							pageData.put("BROWSER_CONTEXT", browser.getDisplayContext());
						}
					}
					else //  User is canceling, or hasn't pressed OK yet
					{
						// The submitted address, port, user name and password are placed in
						// pageData so the prompt page can show them again.
						pageData.put("CERT_ERROR", "true");
						pageData.put("addr", httpRequest.getParameter("addrTF"));
						pageData.put("port", httpRequest.getParameter("portTF"));
						pageData.put("userName", httpRequest.getParameter("userNameTF"));
						pageData.put("userPassword", httpRequest.getParameter("userPasswordTF"));
						templateName = "XmlRpcCAInfoPage";
					}
				} 
				catch (SPIException e) 
				{
					e.printStackTrace();
						
					throw new PageException(eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.errorKey", context),
											eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.errorReadingNDSKey", context) + e.getLocalizedMessage()); 	
				} 
				catch (Exception ex) 
				{
					ex.printStackTrace();
					
					throw new PageException(eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.errorKey", context), 
											eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.unableToBrowseDistributorCaptionKey", context) + ex.getMessage());
				}
			} 
			else if ( (browseValue != null) && (browseValue.equalsIgnoreCase("true")) ) 
			{
				// Check boxes and radio buttons count as on when their parameter is present at
				// all, whatever its value.
				currentTreeData = httpRequest.getParameter("TreeData");
				if (httpRequest.getParameter("synchronizeCB") != null) 
				{
					synchronizeState = true;
				}
				else 
				{
					synchronizeState = false;
				}

				if (httpRequest.getParameter("verifyCB") != null) 
				{
					verifyState = true;
				}
				else 
				{
					verifyState = false;
				}
				
				if (httpRequest.getParameter("retryCB") != null) 
				{
					retryState = true;
				}
				else 
				{
					retryState = false;
				}

				// Kept as text; it is shown again only when retry was checked.
				retryTimes = httpRequest.getParameter("timesTF");

				if (httpRequest.getParameter("killConnCB") != null) 
				{
					killConnState = true;
				}
				else 
				{
					killConnState = false;
				}

				if (httpRequest.getParameter("maintainTrusteesCB") != null) 
				{
					maintainTrusteesState = true;
				}
				else 
				{
					maintainTrusteesState = false;
				}
		
				if (httpRequest.getParameter("failRB") != null) 
				{
					failState = true;
				}
				else 
				{
					failState = false;
				}

				if (httpRequest.getParameter("continueRB") != null) 
				{
					continueState = true;
				}
				else 
				{
					continueState = false;
				}

				// Set before the call, so a failure that throws still leaves the browser template
				// chosen.
				templateName = "FlatBrowser";
				try
				{
					int port = securityUtil.prepareForCall();  // the port number, or a negative value on failure
					if (port == -1)  //  need to prompt for addr, port, username, password page
					{
						templateName = "XmlRpcCAInfoPage";
					}
					else if (port == -2)
					{
						throw new PageException(eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.errorKey", context), 
												eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.ERROR.noXMLRPCCertificate", context));

					}
					else // port is valid
					{
						browser = new DistributorBrowser(fileAgent.distribution, port, securityUtil.isSecure());
						pageData.put("XML_LIST_DATA", browser.listRoots());
						pageData.put("BROWSER_CONTEXT", browser.getDisplayContext());
					}
				}
				catch (Exception ex) 
				{
					ex.printStackTrace();
					
					throw new PageException(eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.errorKey", context), 
											eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.unableToBrowseKey", context) + ex.getMessage());
				}
			} 
			else  // show() is being called after Ok or Cancel is pressed
			{
				// OK and CANCEL return to the settings page with the remembered options, while the
				// two container actions move the browser that an earlier request created.
				String xmlInfo = httpRequest.getParameter("XMLData");
				String requestAction = httpRequest.getParameter("NextAction");

				if ( (xmlInfo != null) && (requestAction != null) ) 
				{
					try
					{
						// OK merges the browser selection into the remembered tree through
						// setTreeXMLData.
						if (requestAction.equals("OK"))
						{
							templateName = "FileAgent";
							setTreeXMLData(xmlInfo, pageData);

							if (synchronizeState) 
							{
								pageData.put("FILE_SYNC_CB_STATE", "checked");
							}

							if (verifyState) 
							{
								pageData.put("FILE_VERIFY_CB_STATE", "checked");
							}

							if (retryState) 
							{
								pageData.put("FILE_RETRY_CB_STATE", "checked");
								pageData.put("RETRY_TIMES", retryTimes);
							}

							if (killConnState) 
							{
								pageData.put("FILE_KILL_CONN_CB_STATE", "checked");
							}

							if (maintainTrusteesState) 
							{
								pageData.put("FILE_TRUSTEES_CB_STATE", "checked");
							}
			
							if (failState) 
							{
								pageData.put("FILE_FAIL_ON_ERROR_STATE", "checked");
							}
							else 
							{
								pageData.put("FILE_CONTINUE_ON_ERROR_STATE", "checked");
							}
						}
						else if (requestAction.equals("CANCEL"))
						{
							// CANCEL passes null so the remembered tree is shown unchanged.
							templateName = "FileAgent";
							setTreeXMLData(null, pageData);

							if (synchronizeState) 
							{
								pageData.put("FILE_SYNC_CB_STATE", "checked");
							}

							if (verifyState) 
							{
								pageData.put("FILE_VERIFY_CB_STATE", "checked");
							}

							if (retryState) 
							{
								pageData.put("FILE_RETRY_CB_STATE", "checked");
								pageData.put("RETRY_TIMES", retryTimes);
							}

							if (killConnState) 
							{
								pageData.put("FILE_KILL_CONN_CB_STATE", "checked");
							}

							if (maintainTrusteesState) 
							{
								pageData.put("FILE_TRUSTEES_CB_STATE", "checked");
							}
			
							if (failState) 
							{
								pageData.put("FILE_FAIL_ON_ERROR_STATE", "checked");
							}
							else 
							{
								pageData.put("FILE_CONTINUE_ON_ERROR_STATE", "checked");
							}
						}
						else if (requestAction.equals("LIST_CONTAINER"))
						{
							// Both navigation actions need the browser built by a Browse or
							// certificate request earlier in the session.
							templateName = "FlatBrowser";
							pageData.put("XML_LIST_DATA", browser.list(xmlInfo));
							pageData.put("BROWSER_CONTEXT", browser.getDisplayContext());
						}
						else if (requestAction.equals("UP_CONTAINER")) 
						{
							templateName = "FlatBrowser";
							pageData.put("XML_LIST_DATA", browser.up());
							pageData.put("BROWSER_CONTEXT", browser.getDisplayContext());
						}
					} 
					catch (Exception ex) 
					{
						ex.printStackTrace();
						
						throw new PageException(eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.errorKey", context), 
											eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.errorReadingNDSKey", context) + "<br><br>" + ex.getMessage());
					}
				} 
				else 
				{
					//  Page entered for the first time (from Agents page), so read in data from agent properties
					templateName = "FileAgent";
					
					// An unreadable or missing configuration leaves pageData without options or
					// tree, so the page shows empty settings.
					Document fileAgentDataXML = null;
					try
					{
						fileAgentDataXML = fileAgent.readAgentData();
					}
					catch (SPIException ex)
					{
						return;
					}
			
					if (fileAgentDataXML == null)  //  no agent data
					{
						return;
					}

					Element agentDataXML = fileAgentDataXML.getRootElement();

					// Only "1" checks these boxes here; the console page treats any value other
					// than "0" as checked.
					if (agentDataXML.getChild(xmlSynchDirStr).getText().equals("1")) 
					{
						pageData.put("FILE_SYNC_CB_STATE", "checked");
					}

					if (agentDataXML.getChild(xmlMultipleExtractStr).getText().equals("1")) 
					{
						pageData.put("FILE_VERIFY_CB_STATE", "checked");
					}

					// A Retry value other than "0" checks the box and supplies the count.
					String retryStr = agentDataXML.getChild(xmlRetryStr).getText();
					if (!retryStr.equals("0")) 
					{
						pageData.put("FILE_RETRY_CB_STATE", "checked");
						pageData.put("RETRY_TIMES", retryStr);
					}

					if (agentDataXML.getChild(xmlKillConnStr).getText().equals("1")) 
					{
						pageData.put("FILE_KILL_CONN_CB_STATE", "checked");
					}

					// Older data without a Trustees element leaves the box unchecked.
					if ((agentDataXML.getChild(xmlTrusteesStr) != null) && agentDataXML.getChild(xmlTrusteesStr).getText().equals("1")) 
					{
						pageData.put("FILE_TRUSTEES_CB_STATE", "checked");
					}
			
					if (agentDataXML.getChild(xmlFailOnErrorStr).getText().equals("1")) 
					{
						pageData.put("FILE_FAIL_ON_ERROR_STATE", "checked");
					}
					else 
					{
						pageData.put("FILE_CONTINUE_ON_ERROR_STATE", "checked");
					}

					try
					{
						//  Write agentData from the XML source
						Element agentDataTreeElement = agentDataXML.getChild(xmlTreeStr);
						// Compact single-line output with trimmed text, which the page embeds as
						// tree data.
						XMLOutputter xmlOutput = new XMLOutputter("", false);
						xmlOutput.setIndent(false);
						xmlOutput.setNewlines(false);
						xmlOutput.setTextTrim(true);
						
						// Backslashes are doubled before the tree reaches the page, as for the
						// other tree paths.
						pageData.put("FILE_TREE_DATA", fixBackSlash(xmlOutput.outputString(agentDataTreeElement)));
					}
					catch (Exception ex)
					{
						ex.printStackTrace();
						throw new PageException(eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.errorKey", context), 
												eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.errorReadingAttributesKey", context) + "<br><br>" + ex.getMessage());
					}
				}
			}// else
		}//end show

		/**
		 * Writes the same two forms as the console saveData, taking values from the request, but
		 * only while templateName is FileAgent; on other templates nothing is written. Failures
		 * become PageExceptions with a write-error message.
		 */
		public void save(TaskContext context, Properties pageData) throws PageException
		{
			ServletRequest httpRequest = ((PluginContext)context).getHttpServletRequest();
			
			if (templateName.equals("FileAgent"))
			{
				Vector agentDataVector = new Vector(5);

				Document fileAgentDataXML = new Document(new Element(xmlAgentDataStr));
				Element agentDataXML = fileAgentDataXML.getRootElement();
				Element selElementXML = null;

				try
				{
					//  Write out config data first
					ByteArrayOutputStream outBytes = new ByteArrayOutputStream();
					DataOutputStream outStream = new DataOutputStream(outBytes);
					StringBuffer nodeInfo = new StringBuffer();
					// Same config record layout as the console: "0;1;" then retry, kill
					// connections, trustees and fail-on-error, each followed by ';'.
					nodeInfo.append("0;");
					nodeInfo.append("1;");

					//  Fill in the configuration options
					if (httpRequest.getParameter("synchronizeCB") != null) 
					{
						selElementXML = new Element(xmlSynchDirStr).setText("1");
						agentDataXML.addContent(selElementXML);
					}
					else 
					{
						selElementXML = new Element(xmlSynchDirStr).setText("0");
						agentDataXML.addContent(selElementXML);
					}
		
					if (httpRequest.getParameter("verifyCB") != null) 
					{
						selElementXML = new Element(xmlMultipleExtractStr).setText("1");
						agentDataXML.addContent(selElementXML);
					}
					else 
					{
						selElementXML = new Element(xmlMultipleExtractStr).setText("0");
						agentDataXML.addContent(selElementXML);
					}
		
					// An empty timesTF with retry checked saves the default of 1.
					if (httpRequest.getParameter("retryCB") != null)
					{
						String retryTimes = httpRequest.getParameter("timesTF");
						if (retryTimes.length() != 0) 
						{
							nodeInfo.append(retryTimes + ";");
							selElementXML = new Element(xmlRetryStr).setText(retryTimes);
							agentDataXML.addContent(selElementXML);
						}
						else 
						{
							nodeInfo.append("1;");  //  If retry is checked but no retry count, send default of 1
							selElementXML = new Element(xmlRetryStr).setText("1");
							agentDataXML.addContent(selElementXML);
						}
					}
					else 
					{
						nodeInfo.append("0;");
						selElementXML = new Element(xmlRetryStr).setText("0");
						agentDataXML.addContent(selElementXML);
					}
		
					if (httpRequest.getParameter("killConnCB") != null) 
					{
						nodeInfo.append("1;");
						selElementXML = new Element(xmlKillConnStr).setText("1");
						agentDataXML.addContent(selElementXML);
					}
					else 
					{
						nodeInfo.append("0;");
						selElementXML = new Element(xmlKillConnStr).setText("0");
						agentDataXML.addContent(selElementXML);
					}
		
					if (httpRequest.getParameter("maintainTrusteesCB") != null) 
					{
						nodeInfo.append("1;");
						selElementXML = new Element(xmlTrusteesStr).setText("1");
						agentDataXML.addContent(selElementXML);
					}
					else 
					{
						nodeInfo.append("0;");
						selElementXML = new Element(xmlTrusteesStr).setText("0");
						agentDataXML.addContent(selElementXML);
					}
		
					// Only the value "failRB" means fail on error; a missing or different value
					// saves continue-on-error.
					String errorValue = httpRequest.getParameter("errorRB");
					if ( (errorValue != null) && (errorValue.equals("failRB")) ) 
					{
						nodeInfo.append("1;");
						selElementXML = new Element(xmlFailOnErrorStr).setText("1");
						agentDataXML.addContent(selElementXML);
					}
					else 
					{
						nodeInfo.append("0;");
						selElementXML = new Element(xmlFailOnErrorStr).setText("0");
						agentDataXML.addContent(selElementXML);
					}

					outStream.writeUTF(new String(nodeInfo));
					agentDataVector.addElement(outBytes.toByteArray());

					outBytes.close();
					outStream.close();
					
					// TreeData is parsed twice: once with its Selected and Open elements for the
					// legacy records, and once stripped of them for the stored XML.
					String treeData = httpRequest.getParameter("TreeData");
				
					//  There should always be a tree element, whether there have been nodes added or not
					SAXBuilder interimBuilder = new SAXBuilder(false);
					// The browser's tree XML is parsed without validation and with external
					// entities disabled.
					interimBuilder.setEntityResolver(NO_EXTERNAL_ENTITIES);
					Document interimTreeXMLDoc = null;
					interimTreeXMLDoc = interimBuilder.build(new StringReader(treeData));
					Element interimRoot = interimTreeXMLDoc.getRootElement();

					//  Write out each source directory individually
					List childList = interimRoot.getChildren(xmlNodeStr);
					// Records are numbered from 1 so none starts with the "0" of the config
					// record.
					int nodeCounter = 1;
					for (int x=0; x<childList.size(); x++)  //  Go through top-level nodes
					{
						Element childNode = (Element)childList.get(x);
						outBytes = new ByteArrayOutputStream();
						outStream = new DataOutputStream(outBytes);
						nodeInfo = new StringBuffer();
						// The ';' after the number is followed by the ';' each leaf adds;
						// StringTokenizer skips the empty token between them, so
						// "1;;2*C:\dest*a.txt" reads the same as the console form.
						nodeInfo.append(((new Integer(nodeCounter)).toString()) + ";");  //  first token in string, 1
						nodeCounter++;
					
						// TreeData's root must be named Tree, because buildPathStr climbs parents
						// until it meets that name.
						writeStringFromWebXMLTree(childNode, nodeInfo);
						outStream.writeUTF(new String(nodeInfo));
						
						agentDataVector.addElement(outBytes.toByteArray());

						outBytes.close();
						outStream.close();
					}

					//  Write agentData from the XML source
					Element agentDataTreeElement = new Element(xmlTreeStr);
					// Only the top-level Node elements of the stripped document are cloned in;
					// other root children are dropped.
					agentDataXML.addContent(agentDataTreeElement);
					
					//  Strip tags from what browser sends
					String noTagsTreeData = stripOffWebXMLTags(treeData);
					
					// Parsed a second time after the Selected and Open elements are removed, so
					// the stored XML holds only Type, Name and nesting.
					SAXBuilder agentDataBuilder = new SAXBuilder(false);
					agentDataBuilder.setEntityResolver(NO_EXTERNAL_ENTITIES);
					Document agentDataDoc = null;
					agentDataDoc = agentDataBuilder.build(new StringReader(noTagsTreeData));

					Element agentDataRoot = agentDataDoc.getRootElement();
				
					List agentDataChildList = agentDataRoot.getChildren(xmlNodeStr);
					for (int x=0; x<agentDataChildList.size(); x++)
					{
						Element childNode = (Element)(agentDataChildList.get(x));
						agentDataTreeElement.addContent((Element)(childNode.clone()));
					}

					// As in the console page, the legacy vector is kept only when the XML store
					// returns true and is cleared otherwise.
					if (fileAgent.distribution.setXMLAgentData(fileAgentDataXML))
					{
						fileAgent.distribution.setAgentData(agentDataVector);
					}
					else
					{
						fileAgent.distribution.setAgentData(null);
					}
					return;
				}
				catch (SPIException ex)
				{
					ex.printStackTrace();
					
					throw new PageException(eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.errorKey", context), 
											eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.errorWritingToNDSKey", context) + "<br><br>" + ex.getLocalizedMessage()); 	
				}
				catch (Exception ex)
				{
					ex.printStackTrace();
					
					throw new PageException(eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.errorKey", context), 
											eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.errorWritingToNDSKey", context) + "<br><br>" + ex.getMessage()); 	
				}
			}
		}//end save

		/**
		 * Pushes the distribution's pending changes with TEDObject.update; both failure kinds are
		 * reported as a write error page.
		 */
		public void apply(TaskContext context, Properties pageData) throws PageException 
		{
			try 
			{
				((TEDObject)fileAgent.distribution).update();
			}
			catch (SPIException ex)
			{
				ex.printStackTrace();

				throw new PageException(eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.errorKey", context), 
										eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.errorWritingToNDSKey", context) + "<br><br>" + ex.getLocalizedMessage()); 	
			}
			catch (Exception ex) 
			{
				ex.printStackTrace();
					
				throw new PageException(eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.errorKey", context), 
										eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.errorWritingToNDSKey", context) + "<br><br>" + ex.getMessage()); 	
			}
		}//end apply

		//  The following method sets the tree XML data.  TreeXMLData is either
		//   null or selected folders are returned in XML
		private void setTreeXMLData(String treeXML, Properties pageData)
		{
			//  currentTreeData holds the folder structure selected for when a user might hit cancel
			//   and come back to the panel later in that same session
			if (treeXML == null)  //  user has hit cancel, use previous selections
			{
				// The remembered tree is shown again with backslashes doubled.
				pageData.put("FILE_TREE_DATA", fixBackSlash(currentTreeData));
			}
			else
			{
				//  treeXML returned instead.  We need to parse it, and set the Treeview bits
				//   to show only the selections, which the browser doesn't do for us
				StringBuffer finalXMLString = new StringBuffer();
				// Inserts the browser's selections as children of the first node marked
				// "<Selected>True</Selected>" and sets the nearest preceding Open element to True
				// so that node shows expanded. Example:
				// "...<Open>False</Open><Selected>True</Selected></Node>..." becomes
				// "...<Open>True</Open><Selected>True</Selected>" followed by the new nodes and
				// then "</Node>...".
				int openIndex = currentTreeData.indexOf("<Selected>True</Selected>");
				//  25 is the length of "<Selected>True</Selected>".  We use it a couple times below
				String beginOpenFlag = currentTreeData.substring(0, openIndex+25);
				// Keeps everything up to and including the last "<Open>" before the selected
				// marker.
				String middleOpenFlag = beginOpenFlag.substring(0, beginOpenFlag.lastIndexOf("<Open>")+6);
				// Keeps everything from that Open's closing tag through the selected marker, so
				// only the Open value is replaced.
				String endOpenFlag = beginOpenFlag.substring(beginOpenFlag.lastIndexOf("</Open>"), beginOpenFlag.length());

				//  We need to skip to the last "<Open>" characters
				finalXMLString.append(middleOpenFlag + "True" + endOpenFlag);
				
				// The translated nodes go right after the selected marker and before the selected
				// node's closing tag, which makes them its children.
				String interimXMLString = translateXML(treeXML);
				finalXMLString.append(interimXMLString);
				// The rest of the remembered tree follows unchanged.
				String endXMLString = currentTreeData.substring(openIndex+25, currentTreeData.length());
				finalXMLString.append(endXMLString);
				pageData.put("FILE_TREE_DATA", fixBackSlash(finalXMLString.toString()));
			}
		}//end setTreeXMLData

		/**
		 * Turns the browser's list of chosen items into tree Node elements: items of Type
		 * "Container" become directory nodes (type 3) and all others file nodes (type 2). Each
		 * name is prefixed with the browser's current context and escaped, and Open and Selected
		 * start as False. A parse failure returns an empty string, so nothing is inserted.
		 */
		private String translateXML(String treeXML)
		{
			StringBuffer interimBuffer = new StringBuffer();

			SAXBuilder interimBuilder = new SAXBuilder(false);
			interimBuilder.setEntityResolver(NO_EXTERNAL_ENTITIES);
			Document interimTreeXMLDoc = null;

			try
			{
				interimTreeXMLDoc = interimBuilder.build(new StringReader(treeXML));
				Element interimRoot = interimTreeXMLDoc.getRootElement();

				List childList = interimRoot.getChildren(xmlNodeStr);
				for (int x=0; x<childList.size(); x++)
				{
					Element childNode = (Element)childList.get(x);
					String type = (childNode.getChildText("Type"));
					String name = (childNode.getChildText("Name"));
					if (type.equals("Container")) 
					{
						interimBuffer.append("<Node><Type>3</Type><Name>");
						interimBuffer.append(escapeXMLText(browser.getCurrentContext()+name));
						interimBuffer.append("</Name><Open>False</Open><Selected>False</Selected></Node>");
					}
					else 
					{
						interimBuffer.append("<Node><Type>2</Type><Name>");
						interimBuffer.append(escapeXMLText(browser.getCurrentContext()+name));
						interimBuffer.append("</Name><Open>False</Open><Selected>False</Selected></Node>");
					}
				}
				return interimBuffer.toString();
			} 
			catch (Exception ex) 
			{
				ex.printStackTrace();
				return "";
			}
		}//end translateXML

		/**
		 * Escapes only '&', '<' and '>', enough for element text. Example: "a&b<c" becomes
		 * "a&amp;b&lt;c".
		 */
		private String escapeXMLText(String s)
		{
			StringBuffer escaped = new StringBuffer();
			for (int i=0; i<s.length(); i++)
			{
				char c = s.charAt(i);
				if (c == '&') escaped.append("&amp;");
				else if (c == '<') escaped.append("&lt;");
				else if (c == '>') escaped.append("&gt;");
				else escaped.append(c);
			}
			return escaped.toString();
		}//end escapeXMLText

		/**
		 * Same record format as the console's writeStringFromUITreeNode: one ";type*path" per leaf
		 * Node, found depth-first.
		 */
		private void writeStringFromWebXMLTree(Element currentNode, StringBuffer path)
		{
			int nodeType = (new Integer(currentNode.getChildText("Type"))).intValue();
			// A Node with no child Node elements is a leaf, even a group or folder with nothing
			// under it.
			if (currentNode.getChildren(xmlNodeStr).size() == 0)  //  no children
			{
				path.append(";" + (new Integer(nodeType)).toString() + "*" + buildPathStr(currentNode));
			}
		
			List childList = currentNode.getChildren(xmlNodeStr);
			for (int x=0; x<childList.size(); x++)
			{
				Element childNode = (Element)childList.get(x);
				writeStringFromWebXMLTree(childNode, path);
			}
		}//  writeStringFromWebXMLTree

		/**
		 * Joins Name values with '*' from the top-level node down to this one. Example: file
		 * "a.txt" under folder "sub" under group "C:\dest" gives "C:\dest*sub*a.txt".
		 */
		private String buildPathStr(Element currentNode)
		{
			String pathStr = currentNode.getChildText("Name");
			Element parentNode = (Element)currentNode.getParent();
			// The walk stops only at an element named Tree.
			while (!(parentNode.getName()).equals("Tree"))
			{
				pathStr = parentNode.getChildText("Name") + "*" + pathStr;
				parentNode = (Element)parentNode.getParent();
			}
			return pathStr;
		}//  buildPathStr

		//  The following method builds a XML string from passed in xml
		//   which strips off the "Selected" and "Open" tags
		private String stripOffWebXMLTags(String xmlString)
		{
			// Each round removes one Selected element and then one Open element, taking the first
			// of each by text search. It stops when either is missing, so the input must contain
			// them in pairs. Example:
			// "<Node><Name>x</Name><Open>False</Open><Selected>False</Selected></Node>" becomes
			// "<Node><Name>x</Name></Node>".
			String processedXML = new String(xmlString);
			while (true)
			{
				// Text search, not parsing: the first "<Selected>" is cut together with everything
				// up to the first "</Selected>" after it is joined back.
				int emptyIndex1 = processedXML.indexOf("<Selected>");
				int emptyIndex2 = processedXML.indexOf("</Selected>");
				if ( (emptyIndex1 != -1) && (emptyIndex2 != -1) )
				{
					processedXML = processedXML.substring(0, emptyIndex1) +
						processedXML.substring(emptyIndex2+11, processedXML.length());
				}
				else
				{
					break;
				}

				emptyIndex1 = processedXML.indexOf("<Open>");
				emptyIndex2 = processedXML.indexOf("</Open>");
				if ( (emptyIndex1 != -1) && (emptyIndex2 != -1) )
				{
					processedXML = processedXML.substring(0, emptyIndex1) +
						processedXML.substring(emptyIndex2+7, processedXML.length());
				}
				else
				{
					break;
				}
			}
			return processedXML;
		}//  stripOffWebXMLTags

		//  Doubles every backslash in the string
		private String fixBackSlash(String s) 
		{
			// Example: "C:\a\b" becomes "C:\\a\\b".
			StringBuffer tempStr = new StringBuffer();
			int startIndex = 0;
			int endIndex = s.indexOf("\\");

			while(endIndex != -1)
			{
				// Each chunk runs up to a backslash and gets one extra backslash. The next chunk
				// starts at that same backslash, so the original is kept too, doubling it.
				tempStr.append(s.substring(startIndex, endIndex) + "\\");
				startIndex = endIndex;	
				endIndex = s.indexOf("\\", (endIndex + 1));
			}
			
			tempStr.append(s.substring(startIndex, s.length()));
			return tempStr.toString();
		}//end fixBackSlash
	}//  WebAgent	
}//  TEDFileAgent

package com.novell.application.zenworks.ted.agents.msi;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.PageSnapin;
import com.novell.application.console.snapin.PropertyBook;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.widgets.NDialog;
import com.novell.application.console.widgets.NVerticalFlowLayout;
import com.novell.application.servman.common.SPFCompiler;
import com.novell.application.servman.facilitator.Facilitator;
import com.novell.application.servman.services.nativemodule.Services;
import com.novell.application.servman.services.softwarepackage.PackageProcessor;
import com.novell.application.zenworks.services.cmf.Entry;
import com.novell.application.zenworks.services.cmf.ExecutionEntry;
import com.novell.application.zenworks.services.cmf.FileExEntry;
import com.novell.application.zenworks.services.cmf.FileGroupEntry;
import com.novell.application.zenworks.services.cmf.IdentificationEntry;
import com.novell.application.zenworks.services.console.Console;
import com.novell.application.zenworks.services.spf.Guid;
import com.novell.application.zenworks.services.spf.SoftwarePackageFile;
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
import com.novell.application.zenworks.ted.agents.ftp.FTPAgentNamespace;
import com.novell.application.zenworks.ted.agents.ftp.FTPGroupDlg;
import com.novell.application.zenworks.ted.agents.ftp.FTPObjectEntrySelector;
import com.novell.application.zenworks.ted.util.CommandLineParser;
import com.novell.application.zenworks.ted.util.DistributorBrowser;
import com.novell.application.zenworks.ted.util.FTPSPKUtil;
import com.novell.application.zenworks.ted.agents.ftp.FTPUtil;
import com.novell.application.zenworks.ted.util.TEDDistribution;
import com.novell.application.zenworks.ted.util.TEDHostNode;
import com.novell.application.zenworks.ted.util.TEDObject;
import com.novell.application.zenworks.ted.util.TEDUtil;
import com.novell.application.zenworks.ted.work.BinaryPatchingDistribution;
import com.novell.application.zenworks.ted.work.DistributionWorkOrder;
import com.novell.application.zenworks.ted.work.DistributionWorkOrderInfo;
import com.novell.application.zenworks.ted.work.StoreAndForwardDistribution;
import com.novell.application.zenworks.ted.work.WorkOrderException;
import com.novell.application.zenworks.ui.XMLRPCFileBrowserOES;
import com.novell.application.zenworks.util.CertResolutionResult;
import com.novell.application.zenworks.util.XMLRPCSecurityUtil;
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
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.Vector;
import java.util.zip.ZipException;

import javax.servlet.http.HttpServletRequest;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.UIManager;
import javax.swing.border.BevelBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
import org.jdom.output.XMLOutputter;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

/**
 * Factory for the per-stage agents; each get method builds a new inner agent bound to this
 * instance, except getPostProcessAgent.
 */
final public class MSIAgent extends TEDAgent
{
	//File type for parsing agentdata.xml file
	public static final String FILE_TYPE_FTP = "0";
	/**
	 * Values of a Node's Type element: FILE_TYPE_FTP marks a package fetched from an FTP server
	 * with stored credentials, FILE_TYPE_DISTRIBUTOR a path on the distributor's own file system.
	 */
	public static final String FILE_TYPE_DISTRIBUTOR = "1";

	//Defines for parsing agentdata.xml stored in AgentData tag in distribution
	public static final String XML_AGENT_DATA_STR = "AgentData";
	/**
	 * Element names of the agent-data document; the property page, the web page and the gather
	 * step all read and write these same names, so changing one changes the stored format that
	 * every stage reads back.
	 */
	public static final String XML_PATCHING_STR = "Patching";
	public static final String XML_NODE_STR = "Node";
	public static final String XML_TYPE_STR = "Type";
	public static final String XML_NAME_STR = "Name";
	public static final String XML_COMMANDLINE_STR = "CommandLine";
	public static final String XML_INCLUDE_FOLDERS_STR = "IncludeFolders";
	public static final String XML_SERVERNAME_STR = "ServerName";
	public static final String XML_LOGINNAME_STR = "LoginName";
	public static final String XML_PASSWORD_STR = "Password";
	public static final String XML_TRANSFORMS_STR = "Transforms";
	public static final String XML_TRANSFORM_STR = "Transform";

	/**
	 * Name of the scratch package file that setupFilesForGather creates beside the output file;
	 * gatherDistribution deletes it in its finally block after compiling.
	 */
	private static final String spkTempFileName = "{temp.spk}";


	@Override
	public TEDC1UIAgent getC1UIAgent(TEDC1UIAgentInfo info)
	{
		return new C1UIAgent(this, info);
	}


	@Override
	public TEDGatherAgent getGatherAgent(TEDGatherAgentInfo info)
	{
		return new GatherAgent(this, info);
	}


	@Override
	public TEDExtractAgent getExtractAgent(TEDExtractAgentInfo info)
	{
		return new ExtractAgent(this, info);
	}


	@Override
	public TEDPostProcessAgent getPostProcessAgent(TEDPostProcessAgentInfo info)
	{
		// No post-processing stage exists for this agent, so callers receive null.
		return null;
	}


	@Override
	public TEDWebAgent getWebAgent(TEDWebAgentInfo info)
	{
		return new WebAgent(this, info);
	}


	/**
	 * Swing property page that lists a distribution's packages in an MSITable and edits them with
	 * add, FTP add, remove, edit and up/down buttons. getComponent must run first, because
	 * layoutControls creates m_table, which readData, canSave and saveData all use. Each change
	 * calls setModified so the property book knows there is something to save.
	 */
	static class C1UIAgent extends TEDC1UIAgent implements ActionListener, ListSelectionListener, KeyListener
	{
		private Shell shell;
		private PageSnapin pageSnapin;
		private PropertyBook propertyBook;
		private TEDDistribution td;
		private JPanel panel;
		private MSITable m_table;

		//Buttons
		private JButton addButton, addFTPButton, deleteButton, upButton, downButton, editButton;

		private final MSIAgent msiAgent;

		/**
		 * Caches the shell, distribution, property book and page snap-in from the info object; the
		 * panel itself is built lazily in getComponent.
		 */
		C1UIAgent(MSIAgent agent, TEDC1UIAgentInfo info)
		{
			super(info);

			msiAgent = agent;

			panel = null;
			shell = info.getShell();
			td = info.getDistribution();
			propertyBook = info.getPropertyBook();
			pageSnapin = info.getPageSnapin();
		}
		
		/* (non-Javadoc)
		 * @see com.novell.application.zenworks.ted.agents.TEDC1UIAgent#getDisplayName()
		 */
		@Override
		public String getDisplayName()
		{
			return new String(TEDMSIAgentRes.getString("MSIAgentNameKey"));
		}
		
		/* (non-Javadoc)
		 * @see com.novell.application.zenworks.ted.agents.TEDC1UIAgent#getComponent()
		 */
		@Override
		public JComponent getComponent()
		{
			// The panel is built only once; later calls reuse it but still refresh the button
			// states to match the current selection.
			if (panel == null)
				layoutControls();
			enableControls();
			return panel;
		}
		
		/* (non-Javadoc)
		 * @see com.novell.application.zenworks.ted.agents.TEDC1UIAgent#readData()
		 */
		@Override
		public void readData()
		{
			//Read in the data from the distribution object
			//to populate the table.
			//First, get all nodes from the dist
			Document agentData = null;
			// A read or parse failure is shown in a message box and leaves the table empty.
			try
			{
				agentData = td.getXMLAgentData();
			}
			catch (JDOMException e)
			{
				new NMsgBox(panel, TEDMSIAgentRes.getString("MSIAgentNameKey"), e.toString(), 3).show();
				return;
			}
			catch (SPIException e)
			{
				new NMsgBox(panel, TEDMSIAgentRes.getString("MSIAgentNameKey"), e.toString(), 3).show();
				return;
			}
			// A distribution with no agent data yet simply starts with an empty table.
			if (agentData == null)
				return;
			Element root = agentData.getRootElement();

			//Get all the "nodes";
			List nodes = root.getChildren(XML_NODE_STR);
			MSITableNode n;
			String name;
			String commandLine;
			Element tmp;
			Element commandLineElement;
			boolean includeFolders;
			TransformList transforms;
			String serverName = null;
			String loginName = null;
			String password = null;

			for (int i=0; i < nodes.size(); i++)
			{
				// The FTP fields are reset for every node, so a distributor node that follows an
				// FTP node does not pick up its credentials.
				serverName = null;
				loginName = null;
				password = null;

				//Loop through each node and pick out data
				tmp = (Element)nodes.get(i);
				// Each Node needs Name and Type children, and FTP nodes also ServerName, LoginName
				// and Password; getChild returns null for a missing child and the chained getText
				// call then throws.
				name = tmp.getChild(XML_NAME_STR).getText();
				// The Transforms child is passed to TransformList as found, which is null when the
				// node has none.
				transforms = new TransformList(tmp.getChild(XML_TRANSFORMS_STR));
				//Can't just do tmp.getChild.getText because getText
				//returns an empty string if it is "" therefore
				//it can't be distinguished from a null element.
				commandLineElement = tmp.getChild(XML_COMMANDLINE_STR);
				commandLine = (commandLineElement == null) ? 
						null : commandLineElement.getText();
				// IncludeFolders is a presence flag: an empty element alone means the package's
				// whole folder is gathered, and its text is never read.
				includeFolders = ((tmp.getChild(XML_INCLUDE_FOLDERS_STR)==null) ? false : true);
				if (tmp.getChild(XML_TYPE_STR).getText().equals(FILE_TYPE_FTP))
				{
					serverName = tmp.getChild(XML_SERVERNAME_STR).getText();
					loginName = tmp.getChild(XML_LOGINNAME_STR).getText();
					password = tmp.getChild(XML_PASSWORD_STR).getText();
				}
				// Distributor nodes pass null for all three FTP fields.
				n = new MSITableNode(name, transforms, commandLine, serverName, loginName, password);
				n.setIncludeFolders(includeFolders);
				m_table.addNode(n);
			}

			// Loading rows changes which moves and edits are possible, so button states are
			// recomputed here.
			enableControls();
		} // end readData
		
		/* (non-Javadoc)
		 * @see com.novell.application.zenworks.ted.agents.TEDC1UIAgent#setModified()
		 */
		@Override
		public void setModified()
		{
			propertyBook.setModified(true, pageSnapin);
		}
		
		/* (non-Javadoc)
		 * @see com.novell.application.zenworks.ted.agents.TEDC1UIAgent#fixFocus()
		 */
		@Override
		public void fixFocus()
		{
			propertyBook.getComponent().requestFocus();
		}
		
		/* (non-Javadoc)
		 * @see com.novell.application.zenworks.ted.agents.TEDC1UIAgent#canSave()
		 */
		@Override
		public boolean canSave()
		{
			// Saving is refused with a message when the table holds no packages, so this page
			// never stores an MSI agent with an empty node list.
			if (m_table.getAllNodes().size() == 0)
			{
				NDialog dialog = new NMsgBox(panel, TEDMSIAgentRes.getString("MSIAgentNameKey"),
				TEDMSIAgentRes.getString("agentSpecifiedWithNothingInIt"), 3);

				dialog.show();
				return false;
			}
			return true;
		} // end canSave


		/**
		 * Rebuilds the agent-data document from the table rows rather than editing the stored one,
		 * writes it back and sets platform restriction value 32. Returns false after printing the
		 * stack trace if reading the old data or writing fails.
		 */
		@Override
		public boolean saveData()

		{
			//Copy the data from the table into the NDS obj.
			//Create an xml document to store the data
			Document doc = new Document(new Element(XML_AGENT_DATA_STR));
			Element root = doc.getRootElement();
			Vector vec = m_table.getAllNodes();
			// The Patching flag is always written as 0, so after a save from this page
			// isPatchingOn returns false and getWorkOrder picks a store-and-forward work order.
			root.addContent(new Element(XML_PATCHING_STR).setText("0"));
			MSITableNode n;
			Element node;
			if (vec != null && vec.size() > 0)
			{
				for (int i=0; i < vec.size(); i++)
				{
					n = (MSITableNode)vec.elementAt(i);
					node = new Element(XML_NODE_STR);
					// The Type text written here is what readData and the gather step compare with
					// FILE_TYPE_FTP to decide how to fetch the file and which separator splits its
					// path.
					if (n.isFTPFile())
					{
						node.addContent(new Element(XML_TYPE_STR).addContent(FILE_TYPE_FTP));
					}
					else
					{
						node.addContent(new Element(XML_TYPE_STR).addContent(FILE_TYPE_DISTRIBUTOR));
					}
					node.addContent(new Element(XML_NAME_STR).addContent(n.getName()));
					// toXML may yield null, in which case the node carries no Transforms element
					// and the gather step writes no transform entries for it.
					Element transformElement = n.getTransforms().toXML();
					if (transformElement != null)
					{
						node.addContent(transformElement);
					}
					if (n.includeFolders())
					{
						node.addContent(new Element(XML_INCLUDE_FOLDERS_STR));
					}
					// Unlike the optional elements, CommandLine is added for every row; the gather
					// step builds its default msiexec command only when this element is missing.
					Element commandLine = new Element(XML_COMMANDLINE_STR);
					commandLine.setText(n.getCommandLine());
					node.addContent(commandLine);
					if (n.isFTPFile())
					{
						node.addContent(new Element(XML_SERVERNAME_STR).addContent(n.getServerName()));
						node.addContent(new Element(XML_LOGINNAME_STR).addContent(n.getLoginName()));
						node.addContent(new Element(XML_PASSWORD_STR).addContent(n.getPassword()));
					}
					root.addContent(node);
				}
			}

			try
			{

				//Save agentData to TED
				//First check to make sure that the TED actions are still in there.
				//if so, copy them over.
				Document oldDoc = td.getXMLAgentData();
				// Pre- and post-action blocks are kept outside this table, so they are moved from
				// the stored document into the new one; detach is needed because a JDOM element
				// can have only one parent and addContent rejects one that is still attached.
				if (oldDoc != null)
				{
					Element oldRoot = oldDoc.getRootElement();
					Element preActionElement = oldRoot.getChild("PreActions");
					Element postActionElement;
					if ( preActionElement != null)
					{
						preActionElement.detach();
						root.addContent(preActionElement);
					}
					postActionElement = oldRoot.getChild("PostActions");
					if (postActionElement != null)
					{
						postActionElement.detach();
						root.addContent(postActionElement);
					}
				}

				//Save
				td.setXMLAgentData(doc);

				//Set the platform restrictions
				td.setPlatformRestrictions(32);

			}
			catch (Exception ex)
			{
				// Any failure here, including one while reading the old document, aborts the save
				// with false after printing the trace.
				ex.printStackTrace();
				return false;
			}

			return true;
		} // end saveData


		/**
		 * Dispatches button clicks and the Insert and Delete keyboard actions registered in
		 * layoutControls, then always refreshes the button states. The ADD command from the Insert
		 * key is honoured only while the add button is enabled, so the key cannot browse a
		 * distribution that has no distributor.
		 */
		@Override
		public void actionPerformed(ActionEvent e)
		{
			Object src = e.getSource();

			//Process button clicks.
			if (src == addButton || ("ADD".equals(e.getActionCommand()) && addButton.isEnabled()))
			{
				//Browse distributor
				addPressed();
			}
			else if (src == addFTPButton)
			{
				//Browse FTP server
				FTPGroupDlg tmp = new FTPGroupDlg(panel, TEDMSIAgentRes.getString("ftpDialogCaptionKey"), "", "", "", true);
				// Only a return of 1 from the credential dialog goes on to the FTP browser; any
				// other return leaves the table unchanged.
				int ret = tmp.launch();
				if (ret == 1)
				{
					// Get server, login, password
					String server = tmp.getServer();
					String loginName = tmp.getLoginName();
					String password = tmp.getPassword();

					//Launch resource browser UI
					FTPObjectEntrySelector selector = new FTPObjectEntrySelector(shell.getShellFrame(), panel, server, loginName, password);

					// Restricts the FTP browser to MSI and MSP extensions.
					String[] filters = {"MSI", "MSP"};
					selector.setFilter(filters);
					try
					{
						ObjectEntry entries[] = selector.launch();

						// Add the selected leaf nodes to the table
						if (entries != null)
						{
							for (int i = 0; i < entries.length; i++)
							{
								// FTP entry names are stored without a leading slash, e.g.
								// /pub/a.msi becomes pub/a.msi.
								String entryName = entries[i].getFullName();

								// Remove the leading "/" if there is one.
								if (entryName.startsWith("/"))
									entryName = entryName.substring(1);

								// Add to the table.
								MSITableNode newNode = new MSITableNode(entryName, new TransformList(), null, server, loginName, password);
								// Every row added in one pass copies the server, login and
								// password typed into the dialog.
								m_table.addNode(newNode);
							}
						}//end if entries != null
						// The page is marked modified even when the selector returns no entries.
						this.setModified();
					}
					catch (Exception f)
					{
						// Failures from the selector or while adding rows are shown in a message
						// box; rows added before the failure stay in the table.
						new NMsgBox(panel, TEDMSIAgentRes.getString("ftpDialogCaptionKey"), f.toString(), 3).show();
					}

					//set focus back to property book
					propertyBook.getComponent().requestFocus();
				}
			} // end if addFTPButton
			else if (src == deleteButton || e.getActionCommand().equals("DELETE"))
			{
				// Removal is reached either from the button or from the DELETE keyboard action.
				deletePressed();
			}
			else if (src == upButton)
			{
				//move up
				int row[] = m_table.getSelectedRows();
				//only support single selection in a table for now.
				MSITableNode n = m_table.getNodeAt(row[0]);
				// Moving up removes the first selected row, reinserts it one slot higher and
				// reselects it; with row 2 selected the node lands at index 1. For a single
				// selected row the button is enabled only when that row is above 0.
				m_table.removeNode(row[0]);
				m_table.insertNodeAt(n, row[0]-1);
				m_table.getSelectionModel().addSelectionInterval(row[0]-1, row[0]-1);
				this.setModified();
			}
			else if (src == downButton)
			{
				//move down
				int row[] = m_table.getSelectedRows();
				//only support single selection in a table for now.
				MSITableNode n = m_table.getNodeAt(row[0]);
				// Mirror of the move-up step: the node is reinserted one index lower and
				// reselected, e.g. from 1 to 2.
				m_table.removeNode(row[0]);
				m_table.insertNodeAt(n, row[0]+1);
				m_table.getSelectionModel().addSelectionInterval(row[0]+1, row[0]+1);
				this.setModified();
			}
			else if (src == editButton)
			{
				this.editPressed();
			}

			enableControls();
		}


		/**
		 * @desc lays out all of the components in the panel
		 */
		private void layoutControls()
		{
			panel = new JPanel(new BorderLayout(5,5));
			//Add a key stroke for the insert/add button and the
			//delete button
			KeyStroke k = KeyStroke.getKeyStroke(KeyEvent.VK_INSERT, 0);
			// Insert and Delete are bound with WHEN_ANCESTOR_OF_FOCUSED_COMPONENT, so they fire
			// while focus is anywhere inside the panel, the table included; they reach
			// actionPerformed as the commands ADD and DELETE.
			panel.registerKeyboardAction(this, "ADD", k, JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
			k = KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0);
			panel.registerKeyboardAction(this, "DELETE", k, JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);

			//First, create a center panel with a border layout
			//for the column headers and the table
			JPanel centerPanel = new JPanel(new BorderLayout(0,2));

			//Col. headers come from the table widget
			m_table = new MSITable();
			// Selection changes arrive in valueChanged, which re-evaluates which buttons are
			// enabled.
			m_table.addListSelectionListener(this);
			JScrollPane scrollArea = new JScrollPane(m_table);
			scrollArea.setBorder(new BevelBorder(BevelBorder.LOWERED));
			// Paints the empty area below the rows in the look-and-feel's table background colour.
			scrollArea.getViewport().setBackground(UIManager.getColor("Table.background"));
			centerPanel.add(scrollArea, BorderLayout.CENTER);
			panel.add(centerPanel, BorderLayout.CENTER);

			//Now create the buttons that go around the center "table" panel.
			addButton = new JButton();
			Loc.setText(addButton, TEDMSIAgentRes.getString("addKey"));
			addButton.addActionListener(this);

			addFTPButton = new JButton();
			Loc.setText(addFTPButton, TEDMSIAgentRes.getString("addFTPKey"));
			addFTPButton.addActionListener(this);

			deleteButton = new JButton();
			Loc.setText(deleteButton, TEDMSIAgentRes.getString("removeKey"));
			deleteButton.addActionListener(this);

			upButton = new JButton();
			Loc.setText(upButton, TEDMSIAgentRes.getString("upKey"));
			upButton.addActionListener(this);

			downButton = new JButton();
			Loc.setText(downButton, TEDMSIAgentRes.getString("downKey"));
			downButton.addActionListener(this);

			//Now the "edit" button
			editButton = new JButton();
			Loc.setText(editButton, TEDMSIAgentRes.getString("editKey"));
			editButton.addActionListener(this);

			//Create a panel to hold the buttons
			JPanel eastPanel = new JPanel(new NVerticalFlowLayout(true, 5));
			// Add, FTP add, remove and edit sit in a column on the east side; up and down sit in a
			// row under the table.
			eastPanel.add(addButton);
			eastPanel.add(addFTPButton);
			eastPanel.add(deleteButton);
			eastPanel.add(editButton);

			JPanel southPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
			southPanel.add(upButton);
			southPanel.add(downButton);

			panel.add(eastPanel, BorderLayout.EAST);
			panel.add(southPanel, BorderLayout.SOUTH);

			//Enable the browse button only if the distribution has a distributor
			try
			{
				// If reading the distributor throws, the exception is swallowed and the add button
				// keeps its default enabled state.
				addButton.setEnabled(td.getDistributorDN() != null);
			}
			catch (SPIException e)
			{
			}
		}// end layoutControls


		/**
		 * Opens the transform dialog on the first selected node; enableControls enables the edit
		 * button only when exactly one row is selected, so selectedNodes[0] is that row.
		 */
		private void editPressed()
		{
			//Get a handle to the selected node
			MSITableNode[] selectedNodes = m_table.getSelectedNodes();

			// Create the transform dialog specifying an MSI file
			MSITransformDialog dlg = new MSITransformDialog(panel,
					TEDMSIAgentRes.getString("editDialogTitleKey"),
					td, shell, selectedNodes[0].getTransforms(),
					selectedNodes[0].getCommandLine(), selectedNodes[0].includeFolders());

			int ret = dlg.launch();

			// The node is updated only when the dialog returns 1 and supplies a transform list; a
			// null list keeps the old transforms, command line and folder flag, though the page is
			// still marked modified.
			if (ret == 1)
			{
				//Get updated transform list and commandline
				TransformList list = dlg.getTransformList();
				String commandLine = dlg.getCommandLine();

				//Put the list into the new node.
				if (list != null)
				{
					selectedNodes[0].setTransforms(list);
					selectedNodes[0].setCommandLine(commandLine);
					selectedNodes[0].setIncludeFolders(dlg.includeFolders());
					m_table.refresh();
				}
				this.setModified();
			}
		}


		/**
		 * Browses the distributor over XML-RPC and appends each chosen MSI or MSP file as a
		 * distributor row with no transforms and a null command line. The security helper first
		 * prepares the call and yields a port; only a positive port leads to a browse, and any
		 * other value ends quietly. SPI, XML-RPC and I/O failures are collected into one message
		 * shown after the try block.
		 */
		private void addPressed()
		{
			MSITableNode newNode;
			//Launch resource browser UI
			//Name of the distributor
			//launch browser ui against it as a child of
			panel.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			// errorMsg stays null on success; any non-null value triggers the message box below.
			String errorMsg = null;
			String xmlrpcAddr;

			try
			{
				//Get distributor name
				TEDHostNode distributor = (TEDHostNode)td.getDistributor();
				String addr = distributor.getNetworkAddress().getHostAddress();
				XMLRPCSecurityUtil secutil = new XMLRPCSecurityUtil(shell.getShellFrame(), addr);
				int securePort = secutil.prepareForCall();
				if ( securePort > 0) // > 0 means the port of XMLRPC
				{
					// A distributor without an XML-RPC address yields null here and is reported
					// with its own message rather than through an exception.
					xmlrpcAddr = distributor.getXMLRPCAddress(securePort);
					if (xmlrpcAddr != null)
					{
						XMLRPCFileBrowserOES rb = new XMLRPCFileBrowserOES(shell, xmlrpcAddr,secutil.isSecure());
						String filters[] = {"MSI", "MSP"};
						rb.getBrowser().setFilter("", filters);
						rb.show();

						//reset focus to property book
						propertyBook.getComponent().requestFocus();

						ObjectEntry[] entries = rb.getSelectedObjectEntries();

						// Add the selected leaf nodes to the table.
						if (entries != null)
						{
							for (int i = 0; i < entries.length; i++)
							{
								// Distributor entries keep their full name as the stored path,
								// with no slash stripping, unlike FTP entries.
								String entryName = entries[i].getFullName();

								// Add to the table.
								newNode = new MSITableNode(entryName, new TransformList(), null, null, null, null);
								m_table.addNode(newNode);
							}

							// The cursor is reset here and again at the end of the method, so
							// every path ends with the default cursor.
							panel.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
						}//end if entries != null
					}
					else
					{
						//xmlrpcAddr is null, the distributor has no XMLRPC URL
						errorMsg = TEDMSIAgentRes.getString("xmlrpcURLNotDefinedInDistributorKey");
					}
				}
			}
			catch (SPIException e)
			{
				e.printStackTrace();
				errorMsg = e.getLocalizedMessage();
			}
			catch(XmlRpcException e)
			{
				e.printStackTrace();
				errorMsg = e.getMessage();
			}
			catch (IOException e)
			{
				e.printStackTrace();
				errorMsg = e.getMessage();
			}

			if (errorMsg != null)
			{
				NDialog dialog = new NMsgBox(propertyBook.getComponent(),
				TEDMSIAgentRes.getString("unableToBrowseDistributorCaptionKey"),
				TEDMSIAgentRes.getString("unableToBrowseKey") + "\n" +
				errorMsg, 3);

				dialog.show();
				
				this.setModified();
			}
			// The page is marked modified on every path, even when nothing was added or the browse
			// failed.
			this.setModified();
			panel.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}


		/**
		 * Removes only the first selected row, then selects the row that slid into its place; with
		 * three rows, deleting index 1 selects the former index 2, while deleting index 2 selects
		 * nothing because 2 is not below the new count of 2.
		 */
		private void deletePressed()
		{
			int row[] = m_table.getSelectedRows();
			// An empty selection, e.g. pressing Delete with nothing chosen, does nothing.
			if (row.length == 0)
				return;
			// TO DO: multiple selection
			m_table.removeNode(row[0]);
			if (row[0] < m_table.getNumNodes())
				m_table.getSelectionModel().addSelectionInterval(row[0], row[0]);
			this.setModified();
		}


		/**
		 * Up is enabled when any selected row is below the top, down when any is above the bottom;
		 * with three rows and only row 0 selected, up is off and down is on. Edit needs exactly
		 * one selected row and remove at least one.
		 */
		private void enableControls()
		{
			//Calculate whether or not the up and down buttons and the
			//edit button should be enabled based on what is currently
			//selected in the table.
			int row[] = m_table.getSelectedRows();
			boolean canMoveUp = false;
			boolean canMoveDown = false;
			// Every selected row is checked; one qualifying row is enough to enable each
			// direction.
			for (int i=row.length-1; i >= 0; i--)
			{
				if (row[i] > 0)
				{
					canMoveUp = true;
				}
				if (row[i] < m_table.getRowCount()-1)
				{
					canMoveDown = true;
				}
			}

			if (canMoveUp)
				upButton.setEnabled(true);
			else
				upButton.setEnabled(false);

			if (canMoveDown)
				downButton.setEnabled(true);
			else
				downButton.setEnabled(false);

			if (row.length == 1)
			{
				editButton.setEnabled(true);
			}
			else
			{
				editButton.setEnabled(false);
			}

			if (row.length > 0)
			{
				//Enable "remove" button.
				deleteButton.setEnabled(true);
			}
			else
			{
				deleteButton.setEnabled(false);
			}
		}


		@Override
		public void keyReleased(KeyEvent e)
		{
		}


		@Override
		public void keyPressed(KeyEvent e)
		{
		}


		@Override
		public void keyTyped(KeyEvent e)
		{
		}


		/**
		 * Keeps the button states in step with the table selection.
		 */
		@Override
		public void valueChanged(ListSelectionEvent e)
		{
			this.enableControls();
		}
	} // end C1UIAgent


	/**
	 * Chooses the work order from the Patching flag in the agent data: BinaryPatchingDistribution
	 * when it is on, StoreAndForwardDistribution otherwise, each given the distribution's
	 * delete-before-receive setting and maximum revision count. Agent and SPI failures are wrapped
	 * in a WorkOrderException built with false.
	 */
	@Override
	public DistributionWorkOrder getWorkOrder(DistributionWorkOrderInfo info, TEDDistribution td)
	throws WorkOrderException
	{
		try
		{
			int revisionCount = td.getMaxRevisions();
			boolean deleteBeforeReceive = td.deleteBeforeReceive();
			if (isPatchingOn(td))
			{
				return new BinaryPatchingDistribution(info, deleteBeforeReceive, revisionCount);
			}
			else
			{
				return new StoreAndForwardDistribution(info, deleteBeforeReceive, revisionCount);
			}
		}
		catch (AgentException e)
		{
			e.printStackTrace();
			throw new WorkOrderException(false, e);
		}
		catch (SPIException e)
		{
			throw new WorkOrderException(false, e);
		}

	}


	/**
	 * Builds the distribution file from the agent data. setupFilesForGather first creates a
	 * scratch package holding an identification entry; gatherDistribution then writes one
	 * component of file entries, the packages and transforms in groups group0, group1 and so on,
	 * and one component of msiexec execution entries, adds pre- and post-actions, commits, and
	 * compiles the scratch file into newFile. The transformString field passes each node's
	 * transform paths from addTransformEntries to the second pass.
	 */
	static class GatherAgent extends TEDGatherAgent
	{
		/* Instance variables */
		private File newFile;
		/**
		 * Previous distribution file, or null on a first gather; handed to FTPSPKUtil and compared
		 * with newFile at the end.
		 */
		private File oldFile;

		/**
		 * Path of the scratch package in newFile's directory; set by setupFilesForGather and given
		 * to the compiler.
		 */
		private String spkPath;
		private File spk;
		/**
		 * Open scratch package; set to null once committed so the finally block does not close it
		 * again.
		 */
		private SoftwarePackageFile spf;
		private DataOutputStream outStream;

		/**
		 * Semicolon-separated destination paths of the current node's transforms, or null when it
		 * has none; reset at the start of every addTransformEntries call.
		 */
		private String transformString;	// Used to remember the directory transforms
										// are stored in for a particular package.
		private String currentTSDir;
		/**
		 * Path fragment from getVersionDirectory placed after %WORKING_DIR% in every destination
		 * path; empty until setupFilesForGather runs.
		 */
		private String versionDirectory;

		private final MSIAgent msiAgent;

		GatherAgent(MSIAgent agent, TEDGatherAgentInfo info)
		{
			super(info);

			msiAgent = agent;

			spkPath = null;
			spk = null;
			spf = null;
			outStream = null;
			transformString = null;
			currentTSDir = null;
			versionDirectory = "";

			//Passed in old file, can be null.
			oldFile = info.getOldFile();
			// newFile must not be null: its parent directory holds the scratch package and its
			// path is the compile target.
			newFile = info.getNewFile();
		}


		/**
		 * Returns the new file's length, or 0 when it matches oldFile. Missing agent data is an
		 * error here, unlike on the property page, which just shows an empty table.
		 */
		@Override
		public long gatherDistribution()
		throws AgentException
		{
			//Retrieve the file list from the td passed in
			//from the AgentData string.

			Document agentData = null;
			try
			{
				agentData = super.info.getDistribution().getXMLAgentData();
			}
			catch (JDOMException e)
			{
				throw new AgentException(false, e, "ERROR - reading AgentData from NDS.");
			}
			catch (SPIException e)
			{
				throw new AgentException(false, e, "ERROR - reading AgentData from NDS.");
			}
			if (agentData == null)
			{
				throw new AgentException(false, (Exception) null, "ERROR - reading AgentData from NDS.");
			}

			Element root = agentData.getRootElement();
			FTPUtil ftp = null;
			FTPSPKUtil fu = null;

			//Open the spf file to put all the gathered stuff into
			try
			{
				// Must run before the first GetOutputStream, because it creates spf and sets the
				// version directory used in every destination path.
				setupFilesForGather();
				// Every package, folder file and transform of all groups goes into this one
				// component stream; the values 1004 and CMF are passed as given.
				outStream = spf.GetOutputStream("MSIAgent", 1004, "CMF", 0);
				// Each component stream is stamped before its first entry is written.
				Entry.StampStream(outStream);
				//Loop through each node and pick out data
				Element tmp;
				List nodes = root.getChildren(XML_NODE_STR);
				String name;
				// Running count of entries written, starting at 1, handed to the FTP helper as the
				// position of the next entry; every package, folder file and transform advances
				// it, so positions stay consecutive across groups.
				int position = 1;
				//This hashTable will contain the directories that the
				//transform files are stored in
				Hashtable hTable = new Hashtable();
				// hTable maps each Node element to its transform path string, so the second pass
				// can build the TRANSFORMS property without recomputing paths.
				String currentGroup;
				String currentTSDir;
				for (int i=0; i < nodes.size(); i++)
				{
					//Create a group for each MSI file.  This group will
					//contain the msi file and all the associated transforms.
					currentGroup = new StringBuffer("group").append(i).toString();
					// Destination folder of node i; on Windows, with version directory \b\MSIS and
					// i = 0, it is %WORKING_DIR%\b\MSIS\MSIs\group0. The second pass rebuilds the
					// same string for the same index, so the execution entries point at the files
					// written here.
					currentTSDir = new StringBuffer("%WORKING_DIR%").
						append(versionDirectory).append(File.separator).
						append("MSIs").
						append(File.separator).
						append(currentGroup).toString();

					// One file group per node, named after it; the package and all its transforms
					// share this group and its destination folder.
					FileGroupEntry fge = new FileGroupEntry(currentGroup, currentTSDir,
							7,
							10);
					fge.Write(outStream);

					tmp = (Element)nodes.get(i);
					name = tmp.getChild(XML_NAME_STR).getText();

					//Determine whether or not to "Include Folders"
					boolean includeFolders = ((tmp.getChild(XML_INCLUDE_FOLDERS_STR)==null) ?
												false :
												true);

					String serverName = null;
					String loginName = null;
					String password = null;

					//Parse off the last part of the path, i.e. the file name
					int lastSlash = name.lastIndexOf(
						(tmp.getChild(XML_TYPE_STR).getText().equals(FILE_TYPE_FTP)) ?
						'/' : File.separatorChar);
					// FTP names are split on '/' and distributor names on the platform separator;
					// e.g. pub/apps/a.msi gives a.msi, and a name with no separator is used whole.
					String fileName = null;
					if (lastSlash != -1)
						fileName = new String(name.substring(lastSlash+1));
					else
						fileName = name;

					if (tmp.getChild(XML_TYPE_STR).getText().equals(FILE_TYPE_FTP))
					{
						//Copy files from ftp server based on msi file name and transforms
						serverName = tmp.getChild(XML_SERVERNAME_STR).getText();
						loginName = tmp.getChild(XML_LOGINNAME_STR).getText();
						password = tmp.getChild(XML_PASSWORD_STR).getText();

						//Shutdown ftp
						if (ftp != null)
							ftp.shutDown();

						//Logon to ftp server
						ftp = new FTPUtil(serverName, loginName, password);
						// An FTP session serves only one node: any earlier session is shut down
						// and a new login made with that node's own credentials. A login failure
						// becomes an AgentException carrying the FTP message.
						try
						{
							ftp.Login();
							ftp.setBinary(true);
						}
						catch (Exception e)
						{
							throw new AgentException(false, (Exception)null,
								new StringBuffer("ERROR - creating distribution file.  (").
								append(e.getMessage()).
								append(")").toString());
						}

						// One FTPSPKUtil is created lazily and shared by all FTP nodes of this
						// gather, then closed after the first pass.
						if (fu == null)
							fu = new FTPSPKUtil(oldFile, newFile);
						fu.setAgentName("MSIAgent");

						// If the includeFolders flag is set, include the entire
						// folder of below folders with this node.  Otherwise,
						// just add the single file.
						if (includeFolders)
						{
							//Determine the path, used to get to the file.
							int pathEnd = name.lastIndexOf("/");
							// With folders included, the package's parent path on the server is
							// gathered: pub/apps for pub/apps/a.msi, and an empty path for a bare
							// a.msi. changeDir("/") resets the session first so the path does not
							// depend on an earlier directory change.
							String fileFullPath = (pathEnd == -1) ? "" : name.substring(0, pathEnd);
							//Force FTP connection to right place
							ftp.changeDir("/");
							int numFiles = fu.addDirectoryToSPK(fileFullPath, "", currentTSDir,
								currentGroup, true, ftp, position, outStream);
							// addDirectoryToSPK reports how many files it wrote, and position
							// advances by that count.
							position += numFiles;
						}
						else
						{
							fu.addFileEntryToSPK(name, new StringBuffer(currentTSDir).
								append(File.separator).
								append(fileName).toString(),
								currentGroup, ftp, position, outStream);
							position++;
						}

						// Transforms are written after the package or folder in the same group;
						// their count also advances position.
						position += addTransformEntries(tmp, fu, currentGroup, position);
					}
					else
					{
						//Copy files from local distributor.  These files are copied from
						//local file system.

						//Add the msi file to the group.
						if (!includeFolders)
						{
							//put double % in so that the compiler will strip them out later
							//later
							StringBuffer safeStringName = new StringBuffer();
					 		// e.g. a file named 50%off.msi gets the destination name 50%%off.msi,
					 		// while the display name and source path keep the single %.
					 		char[] stringNameChars = fileName.toCharArray();
							for (int i2=0; i2 < stringNameChars.length; i2++)
							{
								if (stringNameChars[i2] == '%')
								{
									safeStringName.append("%%");
								}
								else
								{
									safeStringName.append(stringNameChars[i2]);
								}
							}
							//NOTE: Final arg is deleteAfter which must be set to zero, otherwise the original file
							//will be lost.
							FileExEntry entry = new FileExEntry(fileName,
								new StringBuffer(currentTSDir).append(File.separator).append(safeStringName.toString()).toString(),
								name,
								currentGroup,
								1,
								1, 0);

							entry.Write(outStream);
							position++;
						}
						else
						{
							//Entire directory is included, so copy all the files recursively
							//from that directory.
							String fullPath = new File(name).getParent();
							// For an included folder, the whole directory holding the package,
							// e.g. C:\pkgs\app for C:\pkgs\app\a.msi, is written recursively into
							// the group folder, and position grows by the number of entries
							// written.
							position += writeTree(fullPath, currentTSDir, currentGroup, outStream);
						}

						//Now add all the transforms
						position += addTransformEntries(tmp, null, currentGroup, position);
					}

					//Put the path/local dir into a Hashtable so that the patching entries can easily refer to it
					//later
					hTable.put(tmp, (transformString == null ? "" : transformString));
				}//end main for loop

				// Ends the file component and releases the FTP helper and session before the
				// execution component is opened.
				spf.CloseOutputStream();
				if (fu != null)
				{
					fu.fileListClose();
				}
				if (ftp != null)
					ftp.shutDown();

				// Second component, holding one execution entry per node in the same order as the
				// groups.
				outStream = spf.GetOutputStream("MSIAgent",
					1025, "CMF", 0);
				Entry.StampStream(outStream);

				//Loop through each node a second time and generate the command
				//line exe to run MSI commands
				nodes = root.getChildren(XML_NODE_STR);
				Element commandLineElement;
				MSICommandLine msiCommandLine;
				String commandLine;
				ExecutionEntry entry;
				for (int i=0; i < nodes.size(); i++)
				{
					currentGroup = new StringBuffer("group").append(i).toString();
					currentTSDir = new StringBuffer("%WORKING_DIR%").
						append(versionDirectory).append(File.separator).
						append("MSIs").
						append(File.separator).
						append(currentGroup).toString();

					tmp = (Element)nodes.get(i);
					name = tmp.getChild(XML_NAME_STR).getText();

					//Parse off the last part of the path, i.e. the file name
					//Determine the file name based on the file type
					int lastSlash = name.lastIndexOf(
						(tmp.getChild(XML_TYPE_STR).getText().equals(FILE_TYPE_FTP)) ?
						'/' : File.separatorChar);
					String fileName = null;
					if (lastSlash != -1)
						fileName = new String(name.substring(lastSlash+1));
					else
						fileName = name;

					// With no CommandLine element, a silent install or patch command is made from
					// the extension, matched case-insensitively: Setup.MSI gives /i Setup.MSI /qn
					// and fix.msp gives /p fix.msp /qn. An empty CommandLine element is kept as an
					// empty command line.
					commandLineElement = tmp.getChild(XML_COMMANDLINE_STR);
					//Don't just use getText because it returns the
					//string "" instead of null on an empty element.
					if (commandLineElement == null)
					{
						//No command line stored so add a default msiexec one
						if (fileName.toLowerCase().endsWith(".msi"))
						{
							commandLine = new StringBuffer("/i ").append(fileName).append(" /qn").toString();
						}
						else
						{
							commandLine = new StringBuffer("/p ").append(fileName).append(" /qn").toString();
						}
					}
					else
					{
						commandLine = commandLineElement.getText();
					}
					// The stored or default command line is parsed with the MSI rule into an
					// MSICommandLine, so the package path and transforms can be set as separate
					// parameters.
					CommandLineParser p = new CommandLineParser(new MSIParseRule());
					msiCommandLine = new MSICommandLine();
					p.parse(commandLine, msiCommandLine);

					//Get the file path transformString
					String tsList = "";
					// The lookup finds the entry made in the first pass because both passes read
					// the same Element objects from the same root.
					Object tsObj = hTable.get(tmp);
					if (tsObj != null)
					{
						String tsString = (String) tsObj;
						// A non-empty path list becomes a quoted TRANSFORMS property with forward
						// slashes turned into backslashes, e.g.
						// TRANSFORMS="X\group0\a.mst;X\group0\b.mst".
						if (tsString != "")
							tsList = new StringBuffer("TRANSFORMS=\"").append(
								tsString.replace('/','\\')).append("\"").toString();
					}
					String fullFileName = null;
					//put double % in so that the compiler will strip them out later
					//later
					StringBuffer safeStringName = new StringBuffer();
					char[] stringNameChars = fileName.toCharArray();
					for (int i3=0; i3 < stringNameChars.length; i3++)
					{
						if (stringNameChars[i3] == '%')
						{
							safeStringName.append("%%");
						}
						else
						{
							safeStringName.append(stringNameChars[i3]);
						}
					}

					// The package path is the group folder plus the %-doubled file name, in double
					// quotes, e.g. "%WORKING_DIR%\b\MSIS\MSIs\group0\a.msi".
					fullFileName = new StringBuffer().append("\"").append(currentTSDir).append(File.separator).
						append(safeStringName.toString()).append("\"").toString();

					// Both values are added under the keys TRANSFORMS= and NAME; toString then
					// yields the arguments given to msiexec.exe in the execution entry, whose
					// display name is the plain file name.
					msiCommandLine.addParameter(tsList, "TRANSFORMS=");
					msiCommandLine.addParameter(fullFileName, "NAME");
					commandLine = msiCommandLine.toString();
					Console.devTrace("CommandLine: " + commandLine );
					entry =
						new ExecutionEntry(1025,
										   1,
										   1, fileName,
										   "msiexec.exe", commandLine,
										   "", "","","");
					entry.Write(outStream);
				}
				spf.CloseOutputStream();

				//Gather the preActions and postActions components if they exist in the root.
				//These aren't agent specific so just blindly gather them
				addPreActionsComponents(spf, root);
				// Pre- and post-actions are copied from the same agent-data root with no
				// MSI-specific handling.
				addPostActionsComponents(spf, root);

				//Compile this file.
				try
				{
					spf.CloseOutputStream();
					// Commit finalises the scratch package; spf is cleared before compiling so the
					// finally block does not close it, and the compiler then writes newFile from
					// spkPath. A failure anywhere in this step is reported as a compile error
					// without its cause.
					spf.Commit();
					spf = null;
					SPFCompiler compiler = new SPFCompiler(spkPath, newFile.getPath());
					compiler.compile();
				}
				catch(Exception e)
				{
					throw new AgentException(false, (Exception)null, "ERROR - creating distribution file.  (compiling)");
				}
			}
			catch (IOException ioe)
			{
				// Other I/O failures are reported without their message, while AgentExceptions
				// from the helpers are rethrown unchanged.
				throw new AgentException(false, (Exception)null, "ERROR - creating distribution file.");
			}
			catch (AgentException ae)
			{
				throw ae;
			}
			finally
			{
				//Cleanup

				//Close streams, if need be
				try
				{
					// Cleanup runs on success and failure alike: the FTP helper and session are
					// closed, the scratch package is deleted and any open stream closed; errors
					// here are caught so they do not replace the exception already in flight.
					if (fu != null)
						fu.fileListClose();
					if (ftp != null)
						ftp.shutDown();
					if (spk != null)
					{
						spk.delete();
					}
					if (spf != null)
					{
						try
						{
							spf.CloseOutputStream();
						}
						catch(Exception exc)
						{
						}
					}
					if (outStream != null)
						outStream.close();
				}
				catch (Exception fe)
				{
				}
			}

			//Let's compare the old and new distribution file if there is one
			//to see if they are different.  If they are different, return the size
			//of the new file.  If they are the same, return 0 so the version file
			//will not be consumed.
			boolean identical = false;
			if (oldFile != null && newFile != null)
			{
				// The comparison needs both files; on a first gather oldFile is null and the new
				// size is returned.
				identical = CompareTwoMSIDistributions.areSame(oldFile, newFile, false);
			}

			if (identical)
				return 0;
			else
				return newFile.length();
		} // end gatherDistribution


		/*
		 * Writes file entries for the transforms of one package node
		 * and returns the number of entries written.
		 */
		private int addTransformEntries(Element group, FTPSPKUtil fu, String currentGroup, int beginPosition)
		throws IOException, AgentException
		{
			// Count of entries written; the caller adds it to its position counter.
			int numEntries = 0;

			//Clear transformString because we are starting a new node
			transformString = null;

			boolean first = true;
			String serverName = null;
			// FTP transforms without a LoginName element fall back to the anonymous login; these
			// defaults are reset for every transform.
			String loginName = "anonymous";
			String password = null;

			Element tsList;
			Element server;
			Element login;
			Element pass;
			Element fileName;
			String name;
			int index;
			String nameString;
			StringBuffer safeStringName;

			// Check for Transforms list
			tsList = group.getChild(XML_TRANSFORMS_STR);
			// A node without a Transforms element writes nothing and leaves transformString null.
			if (tsList == null)
				return numEntries;

			List transformList = tsList.getChildren(XML_TRANSFORM_STR);
			Iterator i = transformList.iterator();

			//Directory to put transforms in
			String tsDir = new StringBuffer("%WORKING_DIR%").
			append(versionDirectory).append(File.separator).
			append("MSIs").
			append(File.separator).
			append(currentGroup).append(File.separator).toString();

			// The transforms go into the node's group folder, the one holding the package; tsDir
			// ends with a separator so a file name can be appended directly.
			while (i.hasNext())
			{
				serverName = null;
				loginName = "anonymous";
				password = null;

				Element tmp = (Element)i.next();
				// Whether a transform comes from FTP is decided by its own ServerName element, not
				// by the package's Type, so a distributor package can carry FTP transforms and the
				// other way round.
				server = tmp.getChild(XML_SERVERNAME_STR);
				//If server == null, this is coming from the
				//distributor, not FTP.
				if (server != null)
				{
					serverName = server.getText();
					login = tmp.getChild(XML_LOGINNAME_STR);
					if (login != null)
						loginName = login.getText();
					pass = tmp.getChild(XML_PASSWORD_STR);
					if (pass != null)
						password = pass.getText();
				}
				fileName = tmp.getChild(XML_NAME_STR);
				if (fileName == null)
				{// Should never happen.  Continue to next file
					continue;
				}

				nameString = fileName.getText();
				//Parse off the last part of the path, i.e. the file name
				index = -1;
				// The separator follows the transform's source: '/' for FTP names, the platform
				// separator for local ones.
				if (serverName != null)
				{
					index = nameString.lastIndexOf('/');
				}
				else
				{
					index = nameString.lastIndexOf(File.separatorChar);
				}

				String transFileName = null;

				if (index != -1)
					transFileName = new String(nameString.substring(index+1));
				else
					transFileName = nameString;

				//put double % in so that the compiler will strip them out later
				//later
				safeStringName = new StringBuffer();
				char[] stringNameChars = transFileName.toCharArray();
				for (int i2=0; i2 < stringNameChars.length; i2++)
				{
					if (stringNameChars[i2] == '%')
					{
						safeStringName.append("%%");
					}
					else
					{
						safeStringName.append(stringNameChars[i2]);
					}
				}

				if (serverName != null)
				{
					// Each FTP transform opens its own session with its own credentials, closed in
					// the finally below whether or not the copy succeeds.
					FTPUtil ftp = new FTPUtil(serverName, loginName, password);
					try
					{
						ftp.Login();
						ftp.setBinary(true);
					}
					catch (Exception e)
					{
						ftp.shutDown();
						throw new AgentException(false, (Exception) null,
							new StringBuffer("ERROR - creating distribution file.  (").
							append(e.getMessage())
							.append(")").toString());
					}

					// When the caller passed no helper, as the distributor branch does, one is
					// created here for this transform.
					if (fu == null)
					{
						fu = new FTPSPKUtil(oldFile, newFile);
						fu.setAgentName("MSIAgent");
					}
					// Add the transform file to the group
					if (transFileName.startsWith("\\") || transFileName.startsWith("/")
							|| transFileName.startsWith(File.separator))
						transFileName = transFileName.substring(1);

					try
					{
						// FTP transforms are stored under the plain file name, while the
						// TRANSFORMS path built below uses the %-doubled name.
						fu.addFileEntryToSPK(nameString,
								new StringBuffer(tsDir).append(transFileName).toString(),
								currentGroup,
								ftp,
								beginPosition,
								outStream);
					}
					finally
					{
						ftp.shutDown();
					}

					numEntries++;
					beginPosition++;
				}
				else
				{
					//Copy files from local distributor.  These files are copied from
					//local file system.
					FileExEntry entry = new FileExEntry(transFileName,
						new StringBuffer(tsDir).append(safeStringName.toString()).toString(),
						nameString,
						currentGroup,
						1,
						1, 0);
					// Local transforms are copied from their full stored path into the group
					// folder under the %-doubled name.
					entry.Write(outStream);

					numEntries++;
					beginPosition++;
				}

				// transformString collects each transform's path, joined by semicolons; with a.mst
				// then b.mst it becomes tsDir plus a.mst, a semicolon, then tsDir plus b.mst.
				if (first)
				{
					first = false;
					transformString = new StringBuffer().append(tsDir).append(safeStringName.toString()).toString();
				}
				else
				{
					transformString = new StringBuffer().append(transformString).append(";").append(tsDir).append(safeStringName.toString()).toString();
				}
			}
			return numEntries;
		} // end addTransformEntries


		/*********************************************
		 * This is the main recursive method that    *
		 * writes the entries of a directory tree.   *
		 *********************************************/
		private int writeTree(String fullPath, String destPath, String components, DataOutputStream outStream)
		throws AgentException
		{
			// Recursively writes entries for every file and subdirectory under fullPath into
			// destPath and returns how many were written, which callers add to their position
			// count. Names are %-doubled only in destination paths.
			File root = new File(fullPath);
			String destPath2; // Needs to be a seperate string for each level of the tree
			String relPathName;
			File fullPathName;
			int numItems = 0;

			String[] fileNameList = root.list();
			// list returns null when fullPath is not a readable directory, including a null parent
			// path; the gather then stops with an error naming the path.
			if (fileNameList == null)
				throw new AgentException(false, (Exception)null,
					new StringBuffer("ERROR - Unable to gather files from ").
						append(fullPath).toString());

			for (int i = 0; i < fileNameList.length; i++)
			{
				fullPathName = new File(new StringBuffer(fullPath).
											append(java.io.File.separator).
										 	append(fileNameList[i]).toString());
				// Get the relative path name for destination path
				relPathName = fullPathName.getName();
				destPath2 = destPath;

				//put double % in so that the compiler will strip them out later
				//later
				StringBuffer safeStringName = new StringBuffer();
				char[] stringNameChars = relPathName.toCharArray();
				for (int i2=0; i2 < stringNameChars.length; i2++)
				{
					if (stringNameChars[i2] == '%')
					{
						safeStringName.append("%%");
					}
					else
					{
						safeStringName.append(stringNameChars[i2]);
					}
				}

				// Each child gets its own destination, e.g. dest\sub for a child named sub;
				// destPath itself stays unchanged for the siblings.
				destPath2 = new StringBuffer(destPath2).append(File.separator).append(safeStringName.toString()).toString();
				// Create the destination node to add to list
				if (fullPathName.isDirectory())
				{
					// A directory is written as an entry and then recursed into by
					// addDirEntryToSPK, so the count includes the directory itself.
					numItems += addDirEntryToSPK(
								fullPathName,
								destPath2,
								components,
								relPathName,
								outStream);
					//addDirEntryToSPK already recursed through this subdir
				}
				else
				{
					numItems += addFileEntryToSPK(
								fullPathName,
								destPath2,
								components,
								outStream);
				}
			}
			return numItems;
		} // end writeTree


		/*******************************************************
		 * Writes a directory entry and then its contents       *
		 *******************************************************/
		private int addDirEntryToSPK(File dir, String destPath,
									String components, String relPathName, DataOutputStream outStream)
		throws AgentException
		{
			// Returns 0 without writing when the directory does not exist or the native services
			// call reports a linked path for it, so linked trees are not followed.
			int numItems = 0;
			try
			{
				String linkedPath = null;
				// Skip directories that don't exist
				if ((dir != null) && (!dir.exists()))
					return numItems;
				// Skip linked directories
				if ((linkedPath = Services.GetLinkedPath(dir.getPath())) != null)
					return numItems;
				// The directory entry uses its simple name as both display name and source, passes
				// 4 where file entries pass 1, and keeps the directory's modification time.
				FileExEntry entry = new FileExEntry(relPathName,
										destPath,
										relPathName,
										components,
										4,
										1, 0);
				// Keep the directory's modification time
				entry.m_LastModTime = dir.lastModified();
				// Write it
				entry.Write(outStream);
				numItems++;
				// Now add it's contents
				numItems += writeTree(dir.getPath(),
									destPath,
									components,
									outStream);
			}
			catch (IOException E)
			{
				// I/O errors are printed and replaced by a generic AgentException.
				E.printStackTrace();
				throw new AgentException(false, (Exception)null, "ERROR - creating the distribution file.  (IO error)");
			}
			return numItems;
		} // addDirEntryToSPK


		/*********************************************************
 		 * Writes a file entry to the stream
 		 *******************************************************/
		private int addFileEntryToSPK(File inFile, String destPath2,
								String components, DataOutputStream outStream)
		throws AgentException
		{
			// Writes one entry for an existing file, using its absolute path as source and keeping
			// its modification time; a missing file stops the gather with its path in the message.
			// Returns 1 on success.
			int numItmes = 0;
			String fileName;
			try
			{
				fileName = inFile.getName();
				// If file does not exist, throw exception
				if (!inFile.exists())
				{
					throw new AgentException(false, (Exception)null,
						new StringBuffer("ERROR - the file ").append(inFile.getAbsolutePath()).
						append(" could not be read, therefore, it could not be gathered. (IO error)").toString());
				}
				FileExEntry entry = new FileExEntry(fileName,
										destPath2,
										inFile.getAbsolutePath(),
										components,
										1,
										1, 0);
				// Keep the file's modification time
				entry.m_LastModTime = inFile.lastModified();
				// Write it
				entry.Write(outStream);
				numItmes++;
			}
			catch (IOException E)
			{
				E.printStackTrace();
				throw new AgentException(false, (Exception)null, "ERROR - creating the distribution file.  (IO error)");
			}
			return numItmes;
		}


		/************************************************************
		 ** This method sets up the .spk and .spf variables so     **
		 ** they may be written to, when called.		    		   **
		 ************************************************************/
		private void setupFilesForGather()
		throws AgentException
		{
			// The output file's folder fixes both the scratch package location and the version
			// directory.
			currentTSDir = newFile.getParent();
			versionDirectory = getVersionDirectory(currentTSDir);

			// First of all, set up the variable that holds the path of the .spk file
			spkPath = new String(currentTSDir);

			// The scratch path is joined with a literal backslash, e.g.
			// C:\dist\MSIS_TEMP\{temp.spk}.
			spkPath = new StringBuffer(spkPath).append("\\").append(spkTempFileName).toString();
			spk = new File(spkPath);

			try
			{
				// A fresh package gets one component holding a single identification entry with
				// the output file name, an empty description, a new GUID and an empty user name;
				// the stream is closed before gatherDistribution opens its own components.
				spf = new SoftwarePackageFile(spkPath);
				spf.CreateComponent(SoftwarePackageFile.class.getName(),
									1029,
									"CMF");
				outStream = spf.GetOutputStream(SoftwarePackageFile.class.getName(),
												1029,
												"CMF", 0);
												Entry.StampStream(outStream);
				// Write general information to an identification entry.
				String userName = "";
				IdentificationEntry identEntry =
					new IdentificationEntry(0,
											newFile.getName(),					// Project Name
											"",									// Project Description
											Guid.CreateGuid(),					// Guid
											userName);							// User Name
				identEntry.Write(outStream);
				spf.CloseOutputStream();
			}
			catch (ZipException e)
			{
				// Zip and other I/O failures are told apart only by their messages.
				throw new AgentException(false, (Exception)null, "ERROR - creating the distribution file.  (Zip error compiling)");
			}
			catch (IOException ioe)
			{
				throw new AgentException(false, (Exception)null, "ERROR - creating the distribution file.  (compiling)");
			}
		} // end setupFilesForGather


		/**
		 * Builds the version directory from the last two parts of the given path,
		 * dropping a trailing _TEMP.
		 */
		private String getVersionDirectory(String dir)
		{
			// Keeps the last two path segments and cuts the last one at its first _TEMP; on
			// Windows, C:\a\b\MSIS_TEMP gives \b\MSIS and C:\MSIS_TEMP gives \MSIS. Anything after
			// _TEMP is dropped as well, and a path without a separator gives an empty string.
			String versionDir = "";
			String firstString = "";
			//First get the last string, i.e. could be _TEMP
			int index = dir.lastIndexOf(File.separator);
			if (index != -1)
			{
				firstString = dir.substring(index);	//i.e. \MSIS_TEMP
				//Now strip off any chance that _TEMP is at the end of this
				int tempIndex = firstString.indexOf("_TEMP");
				if (tempIndex != -1)
				{
					       firstString = firstString.substring(0, tempIndex);	//i.e. \MSIS
				}
				String parentDir = dir.substring(0, index);
				int parentIndex = parentDir.lastIndexOf(File.separator);
				if (parentIndex != -1)
				{
					versionDir = parentDir.substring(parentIndex);
				}
				versionDir = new StringBuffer(versionDir).append(firstString).toString();
			}
			return versionDir;
		}
	} // end GatherAgent


	/**
	 * Applies a compiled distribution on the receiving side by giving the file and the framework's
	 * variables to PackageProcessor.
	 */
	static class ExtractAgent extends TEDExtractAgent
	{
		private final MSIAgent msiAgent;

		ExtractAgent(MSIAgent agent, TEDExtractAgentInfo info)
		{
			super(info);

			msiAgent = agent;
		}


		/**
		 * Handles the distribution
		 */
		@Override
		public void extractDistribution()
		throws AgentException
		{
			//Determine the platform first
			super.extractMsg = null;
			String os = System.getProperty("os.name");
			// An os.name without Windows, e.g. Linux, is not an error: the method returns normally
			// and leaves the reason in extractMsg.
			if (os.indexOf("Windows") == -1)
			{
				//msi not supported on this platform
				super.extractMsg = new StringBuffer("ERROR - MSI agent not supported on ").append(os).append(" operating systems.").toString();
				return;
			}

			//Construct the PackageProcessor (parser of spk file)
			try
			{
				//Need to processed the SPF file.
				Facilitator.SetupVariableTable();
				// The variable table is set up before the processor is built; the processor then
				// works through the received file using the supplied variables.
				PackageProcessor processor = new PackageProcessor(this.info.getFile().getPath(),
																  null, null);
				processor.SetVariables(this.info.getVariables());
				processor.Process();
			}
			catch (Exception e)
			{
				TEDUtil.trace(e);
				// The failure text becomes "ERROR - applying the distribution.Reason: " followed
				// by the cause when the exception has a message; it is both kept in extractMsg and
				// thrown.
				super.extractMsg = "ERROR - applying the distribution.";
				if (e.getMessage() != null)
					super.extractMsg = new StringBuffer(super.extractMsg).append("Reason: ").append(e.getMessage()).toString();

				throw new AgentException(false, e, extractMsg);
			}
		} // end extractDistribution
	} // end ExtractAgent


	/**
	 * @desc Determines whether or not binary patching
	 * is turned on
	 * @param td the TED object
	 * @return true if binary patching is turned on, false otherwise.
	 */
	private boolean isPatchingOn(TEDDistribution td)
	throws AgentException
	{
		// Missing agent data counts as patching off, and read failures become AgentExceptions.
		Document agentData;
		try
		{
			agentData = td.getXMLAgentData();
		}
		catch (JDOMException e)
		{
			throw new AgentException(false, e, "ERROR - reading AgentData from NDS.");
		}
		catch (SPIException e)
		{
			throw new AgentException(false, e, "ERROR - reading AgentData from NDS.");
		}
		if (agentData == null)
		{
			return false;
		}
		Element fields = agentData.getRootElement();
		// When agent data exists it must contain a Patching element, since getChild returns null
		// otherwise and getText then throws; only the exact text 1 turns patching on, so 0, an
		// empty element or other text leave it off.
		Element patching = fields.getChild(XML_PATCHING_STR);
		//Can't just do patching.getText().equals("0") because
		//if this tag exists but has nothing in it then the
		//getText method return "" not null thereby this check
		//won't handle the case when the tag exists but has no text
		//in it.
		if (patching.getText().equals("1"))
		{
			return true;
		}
		return false;
	}


	/**
	 * Web counterpart of the property page, driven by repeated show calls that each choose a
	 * template from the request parameters. Its fields carry state between requests: the XML being
	 * edited, the package whose parameters are open, whether the flat browser lists the
	 * distributor or an FTP site, the FTP session and folder, and whether transforms rather than
	 * packages are being chosen. save stores the posted XML only on the MSIAgent template, and
	 * apply commits the object.
	 */
	static class WebAgent extends TEDWebAgent
	{
		/**
		 * Extension filters offered in the flat browser: choosing packages uses MSI_FILTERS with
		 * MSI preselected, choosing transforms uses TRANSFORM_FILTERS with MST preselected.
		 */
		private String MSI_FILTERS[] = {"MSI", "MSP"};
		private String DEFAULT_MSI_FILTER = "MSI";

		private String TRANSFORM_FILTERS[] = {"", "MST"};
		private String DEFAULT_TRANSFORM_FILTER = "MST";

		/**
		 * Template the framework renders next; each show call may change it.
		 */
		private String templateName = "";
		private TEDDistribution td;

		/**
		 * The distributor browser and the security helper survive across requests; the helper is
		 * created on the first show.
		 */
		private DistributorBrowser browser = null;
		private XMLRPCSecurityUtil securityUtil = null;

		/**
		 * true while the flat browser lists the distributor, false while it lists an FTP site;
		 * decides how chosen paths are built and whether new nodes and transforms get FTP fields.
		 */
		private boolean isBrowseDistributor = false;
		private String packageToEdit = "";
		/**
		 * FTP namespace and current folder of the flat browser; set when a site is opened and
		 * moved by LIST_CONTAINER and UP_CONTAINER.
		 */
		private FTPAgentNamespace ftpns = null;
		private ObjectEntry currentOE = null;
		/**
		 * Agent-data XML carried between page visits while browsing or editing parameters.
		 */
		private String currentData = null;
		private String flatBrowserData = null;
		private String flatBrowserFilter = null;
		private String siteName;
		/**
		 * FTP site and credentials from the BrowseFTP request, copied into every FTP node or
		 * transform added while that site is open.
		 */
		private String loginName;
		private String password;
		private String xmlListData = null;
		private String browserContext = null;
		/**
		 * true from an EditParameters request until EditOK or EditCancel; while set, the flat
		 * browser chooses transforms for packageToEdit.
		 */
		private boolean isEditingParameters = false;

		private final MSIAgent msiAgent;

		WebAgent(MSIAgent agent, TEDWebAgentInfo info)
		{
			super(info);

			msiAgent = agent;

			td = info.getDistribution();

			// Set it to the MSIAgent page by default
			templateName = "MSIAgent";
		}


		/* (non-Javadoc)
		 * @see com.novell.application.zenworks.ted.agents.TEDWebAgent#getDisplayName()
		 */
		@Override
		public String getDisplayName()
		{
			return new String(TEDMSIAgentRes.getString("MSIAgentNameKey"));
		}


		/* (non-Javadoc)
		 * @see com.novell.application.zenworks.ted.agents.TEDWebAgent#getTemplateName()
		 */
		@Override
		public String getTemplateName()
		{
			return templateName;
		}

		/* (non-Javadoc)
		 * @see com.novell.application.zenworks.ted.agents.TEDWebAgent#show(com.novell.emframe.dev.TaskContext, java.util.Properties)
		 */
		@Override
		public void show(TaskContext context, Properties backingBean)
		throws PageException
		{
			// Parameters are tested in a fixed order: resolveCerts, AddFromFTP, BrowseDistributor,
			// BrowseFTP, EditParameters, then NextAction; the first match decides the page, so a
			// request carrying several flags acts only on the earliest.
			I18NServletRequest request = ((PluginContext)context).getHttpServletRequest();

			String browseRoot = request.getParameter("BrowseDistributor");
			String browseFTP = request.getParameter("BrowseFTP");
			String addFTP = request.getParameter("AddFromFTP");
			String editParams = request.getParameter("EditParameters");
			flatBrowserData = request.getParameter("XMLData");
			flatBrowserFilter = request.getParameter("filter");
			// A missing filter parameter is treated as an empty filter.
			if (flatBrowserFilter == null)
				flatBrowserFilter = "";

			backingBean.put("isPropertyBook","true");

			// The helper is built once per web agent from the distributor's host address; a
			// failure to read the distributor becomes a PageException.
			if (securityUtil == null)
			{
				try
				{
					// Persist the security util across shows until the webagent is destroyed
					// there is no use in recreating it for every page show.
					securityUtil = new XMLRPCSecurityUtil(null, ((TEDHostNode)td.getDistributor()).getNetworkAddress().getHostAddress());
				}
				catch (SPIException e)
				{
					e.printStackTrace();
					throw new PageException(eMFrameUtils.getLocalizedString(
																			"TEDBrowserResources",
																			"TED.STR.errorKey",
																			context),
											new StringBuffer(
															 eMFrameUtils.getLocalizedString(
															                                 "TEDBrowserResources",
															                                 "TED.STR.errorReadingNDSKey",
															                                 context)).append(
															                                                  e.getLocalizedMessage()).toString());
				}
			}

			// Check for resolving certificates via the web
			String resolveCerts = request.getParameter("resolveCerts");
			// After a certificate step the helper reports a status: 0 goes straight into the
			// distributor browser for packages, 3 returns to the MSIAgent page, 1 switches to the
			// template the helper supplies, and 2 raises its message as an error.
			if (resolveCerts != null && resolveCerts.equals("true"))
			{
				CertResolutionResult result = securityUtil.handleWebCertResolution(request,backingBean);
				if (result.status == 0)
				{
					// Proceed normally
					int port = securityUtil.prepareForCall();
					// Even with status 0, a port that is not positive is reported as an unresolved
					// certificate.
					if (port > 0)
					{
						try
						{
							// Up and running
							templateName = "FlatBrowser";
							request.setAttribute("BROWSER_FILTERS", MSI_FILTERS);
							flatBrowserFilter = DEFAULT_MSI_FILTER;
							request.setAttribute("ACTIVE_FILTER", flatBrowserFilter);
							// A new browser lists the distributor roots; the listing and context
							// are kept so a later empty NextAction can show them again.
							browser = new DistributorBrowser(td, port, securityUtil.isSecure());
							xmlListData = browser.listRoots();
							backingBean.put("XML_LIST_DATA", xmlListData);
							browserContext = browser.getDisplayContext();
							backingBean.put("BROWSER_CONTEXT", browserContext);
							return;
						}
						catch (SPIException e)
						{
							e.printStackTrace();
							throw new PageException(eMFrameUtils.getLocalizedString(
																					"TEDBrowserResources",
																					"TED.STR.errorKey",
																					context),
													new StringBuffer(
																	 eMFrameUtils.getLocalizedString(
																	                                 "TEDBrowserResources",
																	                                 "TED.STR.errorReadingNDSKey",
																	                                 context)).append(
																	                                                  e.getLocalizedMessage()).toString());
						}
						catch (Exception e)
						{
							e.printStackTrace();
							throw new PageException(eMFrameUtils.getLocalizedString(
																					"TEDBrowserResources",
																					"TED.STR.errorKey",
																					context),
													new StringBuffer(
																	 eMFrameUtils.getLocalizedString(
																	                                 "TEDBrowserResources",
																	                                 "TED.STR.unableToBrowseDistributorCaptionKey",
																	                                 context)).append(
																	                                                  e.getMessage()).toString());
						}
					}
					else
					{
						// If we get here we are never going to resolve the certs
						System.out.println("Unable to get certificate info resolved for XMLRPC, cant continue");
						throw new PageException(eMFrameUtils.getLocalizedString(
																				"TEDBrowserResources",
																				"TED.STR.errorKey",
																				context),
		                                                        eMFrameUtils.getLocalizedString(
		                                                                                        "TEDBrowserResources",
		                                                                                        "TED.ERROR.noXMLRPCCertificate",
		                                                                                        context));
					}
				}
				if (result.status == 3)
				{
					templateName = "MSIAgent";
					return;
				}
				if (result.status == 1)
				{
					templateName = result.template;
					return;
				}
				if (result.status == 2)
				{
					throw new PageException(eMFrameUtils.getLocalizedString(
																			"TEDBrowserResources",
																			"TED.STR.errorKey",
																			context),
	                                        result.message);
				}
			}
			// Move into the FTP add page
			else if (addFTP != null && addFTP.equalsIgnoreCase("true"))
			{
				try
				{
					// Folds the open parameter fields into the posted XML when the request carries
					// them; when buildXMLDataString throws, e.g. because no node matches
					// packageToEdit or SelectedInclude is absent, the raw posted MSIXMLData is
					// kept.
					currentData = buildXMLDataString(request);
				}
				catch (Exception e)
				{
					// Fall back to the data passed in the request.
					currentData = request.getParameter("MSIXMLData");
				}

				// Go to the "Add MSI from FTP server" page
				templateName = "AddMSIFromFTP";
			}
			// Load list of files in distributor and move into FlatBrowser
			// With MSI files preloaded.
			else if (browseRoot != null && browseRoot.equalsIgnoreCase("true"))
			{
				try
				{
					currentData = buildXMLDataString(request);
				}
				catch (Exception e)
				{
					// Fall back to the data passed in the request.
					currentData = request.getParameter("MSIXMLData");
				}
				// Marks the browser as distributor-backed, so buildNewFileList prefixes the
				// distributor context and new nodes get Type 1.
				isBrowseDistributor = true;
				templateName = "FlatBrowser";

				// The same browse request serves both package and transform choice; the filter set
				// follows isEditingParameters.
				if (isEditingParameters)
				{
					request.setAttribute("BROWSER_FILTERS", TRANSFORM_FILTERS);
					flatBrowserFilter = DEFAULT_TRANSFORM_FILTER;
					request.setAttribute("ACTIVE_FILTER", flatBrowserFilter);
				}
				else
				{
					request.setAttribute("BROWSER_FILTERS", MSI_FILTERS);
					flatBrowserFilter = DEFAULT_MSI_FILTER;
					request.setAttribute("ACTIVE_FILTER", flatBrowserFilter);
				}

				try
				{
					// prepareForCall gives -1 when a certificate still has to be resolved, which
					// switches to the helper's resolution page, -2 when none can be obtained, and
					// a port otherwise.
					int port = securityUtil.prepareForCall();
					if (port == -1)
					{
						// We have not prepared for this call yet
						// Check for a certificate we might not have
						templateName = securityUtil.getCertResolutionTemplate(request, backingBean, false);
					}
					else if (port == -2)
					{
						throw new PageException(eMFrameUtils.getLocalizedString(
																				"TEDBrowserResources",
																				"TED.STR.errorKey",
																				context),
                                                eMFrameUtils.getLocalizedString(
                                                                                "TEDBrowserResources",
                                                                                "TED.ERROR.noXMLRPCCertificate",
                                                                                context));
					}
					else
					{
						// Up and running
						browser = new DistributorBrowser(td, port, securityUtil.isSecure());
						xmlListData = browser.listRoots();
						backingBean.put("XML_LIST_DATA", xmlListData);
						browserContext = browser.getDisplayContext();
						backingBean.put("BROWSER_CONTEXT", browserContext);
					}
				}
				catch(Exception e)
				{
					e.printStackTrace();
					throw new PageException(eMFrameUtils.getLocalizedString(
					                                                        "TEDBrowserResources",
					                                                        "TED.STR.errorKey",
					                                                        context),
					                        new StringBuffer(
					                                         eMFrameUtils.getLocalizedString(
					                                                                         "TEDBrowserResources",
					                                                                         "TED.STR.unableToBrowseKey",
					                                                                         context)).append(
					                                                                                          e.getMessage()).toString());
				}
			}
			// Load list of files from FTP server and move into FlatBrowser
			// With MSI files preloaded.
			else if (browseFTP != null && browseFTP.equalsIgnoreCase("true"))
			{
				isBrowseDistributor = false;
				templateName = "FlatBrowser";

				if (isEditingParameters)
				{
					request.setAttribute("BROWSER_FILTERS", TRANSFORM_FILTERS);
					flatBrowserFilter = DEFAULT_TRANSFORM_FILTER;
					request.setAttribute("ACTIVE_FILTER", flatBrowserFilter);
				}
				else
				{
					request.setAttribute("BROWSER_FILTERS", MSI_FILTERS);
					flatBrowserFilter = DEFAULT_MSI_FILTER;
					request.setAttribute("ACTIVE_FILTER", flatBrowserFilter);
				}
				// The FTP credentials are kept in fields so later OK actions can copy them into
				// new nodes and transforms.
				siteName = request.getParameter("FTPServerName");
				loginName = request.getParameter("loginName");
				password = request.getParameter("password");

				try
				{
					// Opening the namespace makes the site root the current folder, and its
					// children are listed as XML.
					ftpns = new FTPAgentNamespace(siteName, loginName, password);
					currentOE = ftpns.getRootObjectEntry();
					xmlListData = buildXMLChildren(ftpns.getRootObjectEntry());
					backingBean.put("XML_LIST_DATA", xmlListData);
					browserContext = new StringBuffer(ftpns.getRootObjectEntry().getName()).append("/").toString();
					backingBean.put("BROWSER_CONTEXT",browserContext);
				}
				catch (Exception fe)
				{
					// ftpns is cleared so a failed site is not used by later browse actions.
					ftpns = null;
					String errorStr = fe.getMessage();
					if (errorStr != null)
					{
						// Messages such as "Could not connect to: host" or "Failed to login to:
						// host" become localized text naming whatever follows the first colon; any
						// other message, or one without a colon, is reported as it is.
						int index = errorStr.indexOf(":");
						if (index != -1)
						{
							// Parse out name
							String name = errorStr.substring(index + 1).trim();
							if (errorStr.startsWith("Could not connect to"))
							{
								throw new PageException(
								                        eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.errorKey",
								                                                        context),
								                        new StringBuffer(
								                                         eMFrameUtils.getLocalizedString("TEDBrowserResources",
								                                                                         "TED.ERROR.UnableToConnect",
								                                                                         context)).append(" ").append(
								                                                                                                      name).append("\n\n").append(
								                                                                                                                                  eMFrameUtils.getLocalizedString(
								                                                                                                                                                                  "TEDBrowserResources",
								                                                                                                                                                                  "TED.ERROR.FTPErrorSuggestion",
								                                                                                                                                                                  context)).toString());
							}
							else if (errorStr.startsWith("Failed to login to"))
							{
								throw new PageException(
								                        eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.errorKey",
								                                                        context),
								                        new StringBuffer(
								                                         eMFrameUtils.getLocalizedString("TEDBrowserResources",
								                                                                         "TED.ERROR.FailedToLogin",
								                                                                         context)).append(" ").append(
								                                                                                                      name).append("\n\n").append(
								                                                                                                                                  eMFrameUtils.getLocalizedString(
								                                                                                                                                                                  "TEDBrowserResources",
								                                                                                                                                                                  "TED.ERROR.FTPErrorSuggestion",
								                                                                                                                                                                  context)).toString());
							}
						}
					}
					fe.printStackTrace();
					throw new PageException(
					                        eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.errorKey", context),
					                        errorStr != null ? errorStr : fe.toString());
				}
			}
			else if (editParams != null && editParams.equalsIgnoreCase("true"))
			{
				// The parameters page takes the package's command line, transforms and folder flag
				// from the stored agent data, while MSI_XML_DATA carries the posted XML, which may
				// hold unsaved changes.
				templateName = "EditParameters";
				isEditingParameters = true;

				currentData = request.getParameter("MSIXMLData");

				// Get the Element for the package that they want
				packageToEdit = request.getParameter("PackageToEdit");
				try
				{
					Document doc = (Document) td.getXMLAgentData();
					Element pipe = findPackageElement(doc, packageToEdit);

					// Build the commandline that we created.
					MSICommandLine msiCommandLine = getCommandLine(pipe);
					// Strings are escaped for backslashes first and double quotes second, so the
					// backslashes added before quotes are not doubled again.
					backingBean.put("UserParameterString", escapeCharInStr('"',escapeCharInStr('\\',
																		 msiCommandLine.getUserDefinedParameters())));
					backingBean.put("ParameterString", escapeCharInStr('"',escapeCharInStr('\\',
																	msiCommandLine.getNonUserDefinedParameters())));

					backingBean.put("TransformsXML", getTransformsXMLString(pipe));

					// Get whether or not to include folders, or just the package itself
					backingBean.put("IncludeFolders", getIncludeFolders(pipe));

					// Save the XML data because we are going to the Parameters page,
					// come back or cancel
					backingBean.put("MSI_XML_DATA", this.replaceString(this.replaceString(this.replaceString(escapeCharInStr('"',escapeCharInStr('\\',currentData)),"</Script>","</Scripts>"),"<Script","<Scripts"), "\n", "\\\n"));

					backingBean.put("PackageToEdit", packageToEdit);

				}
				catch (Exception e)
				{
					e.printStackTrace();
					throw new PageException(eMFrameUtils.getLocalizedString(
					                                                        "TEDBrowserResources",
					                                                        "TED.STR.errorKey",
					                                                        context),
					                        new StringBuffer(
					                                         eMFrameUtils.getLocalizedString(
					                                                                         "TEDBrowserResources",
					                                                                         "TED.STR.errorReadingAttributesKey",
					                                                                         context)).append(
					                                                                                          "\r\n").append(
					                                                                                                         e.getMessage()).toString());
				}
			}
			else
			{
				// With no flag set, NextAction decides: EditOK and EditCancel leave the parameters
				// page; OK, CANCEL, LIST_CONTAINER and UP_CONTAINER return from the flat browser
				// when XMLData was posted; anything else reloads the stored agent data.
				String nextAction = request.getParameter("NextAction");
				if (nextAction != null && nextAction.equals("EditOK"))
				{
					try
					{
						// Load all the data back into the MSI page, and
						// set the template to the MSI page.
						templateName = "MSIAgent";
						// EditOK keeps the edits by folding the posted parameter fields into the
						// XML.
						isEditingParameters = false;

						// Load the data from the table page
						backingBean.put("MSI_XML_DATA", buildXMLDataString(request));
					}
					catch (Exception e)
					{
						e.printStackTrace();
						throw new PageException(eMFrameUtils.getLocalizedString(
						                                                        "TEDBrowserResources",
						                                                        "TED.STR.errorKey",
						                                                        context),
						                        new StringBuffer(
						                                         eMFrameUtils.getLocalizedString(
						                                                                         "TEDBrowserResources",
						                                                                         "TED.STR.errorReadingAttributesKey",
						                                                                         context)).append(
						                                                                                          "\r\n").append(
						                                                                                                         e.getMessage()).toString());
					}
				}
				else if (nextAction != null && nextAction.equals("EditCancel"))
				{
					// EditCancel drops the edits by reloading the stored agent data.
					templateName = "MSIAgent";
					isEditingParameters = false;
					try
					{
						Document doc = (Document) td.getXMLAgentData();
						if (doc != null)
						{
							Element root = doc.getRootElement();

							// Compact output with no indentation or newlines and trimmed text, so
							// the XML is on one line before escaping.
							XMLOutputter outputter = new XMLOutputter("", false);
							outputter.setIndent(false);
							outputter.setNewlines(false);
							outputter.setTextTrim(true);

							backingBean.put("MSI_XML_DATA", this.replaceString(this.replaceString(this.replaceString(escapeCharInStr('"',escapeCharInStr('\\',
							                                                                                                   outputter.outputString(root))), "</Script>", "</Scripts>"), "<Script", "<Scripts"), "\n", "\\\n"));
						}
					}
					catch (Exception e)
					{
						e.printStackTrace();
						throw new PageException(eMFrameUtils.getLocalizedString(
						                                                        "TEDBrowserResources",
						                                                        "TED.STR.errorKey",
						                                                        context),
						                        new StringBuffer(
						                                         eMFrameUtils.getLocalizedString(
						                                                                         "TEDBrowserResources",
						                                                                         "TED.STR.errorReadingAttributesKey",
						                                                                         context)).append(
						                                                                                          "\r\n").append(
						                                                                                                         e.getMessage()).toString());
					}

				}
				// See if we are coming back from the FlatBrowser
				else if (flatBrowserData != null && nextAction != null)
				{
					// Handle the action (OK, CANCEL, LIST_CONTAINER, UP_CONTAINER) based on flatBrowserData and nextAction
					try
					{
						// nextAction cannot be null here, so only an empty value takes this path,
						// which shows the last listing again with its filters.
						if (nextAction == null || nextAction.length() == 0)
						{
							backingBean.put("XML_LIST_DATA", xmlListData);
							backingBean.put("BROWSER_CONTEXT", browserContext);
							request.setAttribute("ACTIVE_FILTER", flatBrowserFilter);
							if (isEditingParameters)
							{
								request.setAttribute("BROWSER_FILTERS", TRANSFORM_FILTERS);
							}
							else
							{
								request.setAttribute("BROWSER_FILTERS", MSI_FILTERS);
							}
						}
						else if (nextAction.equals("OK"))
						{
							// Build up and use currentData as the xml string for the TED agent data
							Vector newFiles = buildNewFileList();

							// Choosing transforms: the selected files are added under
							// packageToEdit and the parameters page is shown again with refreshed
							// values.
							if (isEditingParameters)
							{
								// Each pair of backslashes in the kept XML is collapsed to one
								// before the text is parsed.
								String unEscaped = realString(currentData);
								currentData = unEscaped;
								currentData = addSelectedTransforms(newFiles, (PluginContext)context);
								templateName = "EditParameters";

								backingBean.put("PackageToEdit", packageToEdit);

								// Need to find the package that we are editing
								Element pipe = findPackageElement(currentData, packageToEdit);
								// Build the commandline that we created.

								MSICommandLine msiCommandLine = getCommandLine(pipe);

								backingBean.put("UserParameterString", escapeCharInStr('"',escapeCharInStr('\\',
																	 msiCommandLine.getUserDefinedParameters())));
								backingBean.put("ParameterString", escapeCharInStr('"',escapeCharInStr('\\',
																msiCommandLine.getNonUserDefinedParameters())));
								backingBean.put("TransformsXML", escapeCharInStr('"',getTransformsXMLString(pipe)));

								backingBean.put("IncludeFolders", getIncludeFolders(pipe));

								// Save the XML data because we are going to the Parameters page,
								// come back or cancel
								backingBean.put("MSI_XML_DATA", this.replaceString(this.replaceString(this.replaceString(escapeCharInStr('"',escapeCharInStr('\\',currentData)),"</Script>","</Scripts>"),"<Script","<Scripts"), "\n", "\\\n"));

							}
							else
							{
								// Choosing packages: the selected files become new Node elements
								// appended to currentData.
								currentData = addSelectedFiles(newFiles);
								templateName = "MSIAgent";

								// Escape characters
								backingBean.put("MSI_XML_DATA", this.replaceString(this.replaceString(this.replaceString(escapeCharInStr('"',escapeCharInStr('\\',currentData)),"</Script>","</Scripts>"),"<Script","<Scripts"), "\n", "\\\n"));
							}
						}
						else if (nextAction.equals("CANCEL"))
						{
							// Keep currentData as it is - it hasn't changed.
							if (isEditingParameters)
							{
								// CANCEL leaves currentData unchanged and returns to whichever
								// page opened the browser.
								String unEscaped = realString(currentData);
								currentData = unEscaped;
								templateName = "EditParameters";
								// Need to find the package that we are editing

								Element pipe = findPackageElement(currentData, packageToEdit);
								// Build the commandline that we created.
								MSICommandLine msiCommandLine = getCommandLine(pipe);
								backingBean.put("PackageToEdit", packageToEdit);
								backingBean.put("UserParameterString", escapeCharInStr('"',escapeCharInStr('\\',
																	msiCommandLine.getUserDefinedParameters())));
								backingBean.put("ParameterString", escapeCharInStr('"', escapeCharInStr('\\',
																	msiCommandLine.getNonUserDefinedParameters())));
								backingBean.put("TransformsXML", getTransformsXMLString(pipe));
								// Get whether or not to include folders, or just the package itself
								backingBean.put("IncludeFolders", getIncludeFolders(pipe));
								//Save the XML data because we are going to the Parameters page,
								//come back or cancel
								backingBean.put("MSI_XML_DATA", this.replaceString(this.replaceString(this.replaceString(escapeCharInStr('"',escapeCharInStr('\\',currentData)),"</Script>","</Scripts>"),"<Script","<Scripts"), "\n", "\\\n"));
							}
							else
							{
								templateName = "MSIAgent";
								// Escape characters
								backingBean.put("MSI_XML_DATA", this.replaceString(this.replaceString(this.replaceString(escapeCharInStr('"',escapeCharInStr('\\',currentData)),"</Script>","</Scripts>"),"<Script","<Scripts"), "\n", "\\\n"));
							}
						}
						else if (nextAction.equals("LIST_CONTAINER"))
						{
							templateName = "FlatBrowser";
							if (isEditingParameters)
							{
								request.setAttribute("BROWSER_FILTERS", TRANSFORM_FILTERS);
							}
							else
							{
								request.setAttribute("BROWSER_FILTERS", MSI_FILTERS);
							}
							request.setAttribute("ACTIVE_FILTER", flatBrowserFilter);
							// Descending in an FTP listing: the first Node of the posted selection
							// names the folder, so the selection must hold at least one Node. A
							// name of / resets to the site root; otherwise the child of the
							// current folder with that name becomes current, and a name matching
							// no child leaves the folder unchanged and lists it again.
							if (!isBrowseDistributor)
							{
								// Change current context to the context of the selected node
								SAXBuilder builder = newBuilder();
								Document doc = builder.build(new StringReader(flatBrowserData));
								Element root = doc.getRootElement();
								List nodes = root.getChildren("Node");
								Element firstNode = (Element) nodes.get(0);

								String filePath;
								filePath = firstNode.getChildText("Name");
								if (filePath.equals("/"))
								{
									currentOE = ftpns.getRootObjectEntry();
								}
								String name;
								Enumeration children = ftpns.getChildren(currentOE, null);
								while (children.hasMoreElements())
								{
									ObjectEntry child = (ObjectEntry) children.nextElement();
									name = child.getName();
									if (name.equals(filePath))
									{
										currentOE = child;
										break;
									}
								}

								xmlListData = buildXMLChildren(currentOE);
								backingBean.put("XML_LIST_DATA", xmlListData);

								// The root context shows as its name plus a slash; deeper folders
								// show their full name.
								if (filePath.equals("/"))
								{
									browserContext = new StringBuffer(currentOE.getName()).append("/").toString();
									backingBean.put("BROWSER_CONTEXT",browserContext);
								}
								else
								{
									browserContext = currentOE.getFullName();
									backingBean.put("BROWSER_CONTEXT", browserContext);
								}
							}
							else
							{
								// The distributor browser reads the posted selection itself.
								xmlListData = browser.list(this.flatBrowserData);
								backingBean.put("XML_LIST_DATA", xmlListData);
								browserContext = browser.getDisplayContext();
								backingBean.put("BROWSER_CONTEXT",browserContext);
							}
						}
						else if (nextAction.equals("UP_CONTAINER"))
						{
							templateName = "FlatBrowser";
							// we have a filter to preserve
							if (isEditingParameters)
							{
								request.setAttribute("BROWSER_FILTERS", TRANSFORM_FILTERS);
							}
							else
							{
								request.setAttribute("BROWSER_FILTERS", MSI_FILTERS);
							}
							request.setAttribute("ACTIVE_FILTER", flatBrowserFilter);
							// Going up asks the distributor browser, or moves the FTP folder to
							// its parent, whose context then shows only its name.
							if (isBrowseDistributor)
							{
								xmlListData = browser.up();
								backingBean.put("XML_LIST_DATA", xmlListData);
								browserContext = browser.getDisplayContext();
								backingBean.put("BROWSER_CONTEXT", browserContext);
							}
							else
							{
								currentOE = currentOE.getParent();
								xmlListData = buildXMLChildren(currentOE);
								backingBean.put("XML_LIST_DATA", xmlListData);
								browserContext = currentOE.getName();
								backingBean.put("BROWSER_CONTEXT",browserContext);
							}
						}
					}
					catch (Exception e)
					{
						e.printStackTrace();
						throw new PageException(eMFrameUtils.getLocalizedString(
						                                                        "TEDBrowserResources",
						                                                        "TED.STR.errorKey",
						                                                        context),
						                        new StringBuffer(
						                                         eMFrameUtils.getLocalizedString(
						                                                                         "TEDBrowserResources",
						                                                                         "TED.STR.errorReadingAttributesKey",
						                                                                         context)).append(
						                                                                                          "\r\n").append(
						                                                                                                         e.getMessage()).toString());
					}
				} // end else if flatBrowserData != null && nextAction != null
				else
				{
					// Default: the stored agent data is shown on the MSIAgent page; with no stored
					// data MSI_XML_DATA is not set.
					templateName = "MSIAgent";
					try
					{
						Document doc = (Document) td.getXMLAgentData();
						if (doc != null)
						{
							Element root = doc.getRootElement();

							XMLOutputter outputter = new XMLOutputter("", false);
							outputter.setIndent(false);
							outputter.setNewlines(false);
							outputter.setTextTrim(true);
							backingBean.put("MSI_XML_DATA", this.replaceString(this.replaceString(this.replaceString(escapeCharInStr('"',escapeCharInStr('\\',
							                                                                                                   outputter.outputString(root))), "</Script>", "</Scripts>"), "<Script", "<Scripts"), "\n", "\\\n"));						}
					}
					catch (Exception e)
					{
						e.printStackTrace();
						throw new PageException(eMFrameUtils.getLocalizedString(
						                                                        "TEDBrowserResources",
						                                                        "TED.STR.errorKey",
						                                                        context),
						                        new StringBuffer(
						                                         eMFrameUtils.getLocalizedString(
						                                                                         "TEDBrowserResources",
						                                                                         "TED.STR.errorReadingAttributesKey",
						                                                                         context)).append(
						                                                                                          "\r\n").append(
						                                                                                                         e.getMessage()).toString());
					}
				}
			} // end else
		} // end show

		/**
		 * Undoes backslash doubling, scanning left to right: each pair of backslashes becomes one,
		 * so three in a row become two, and null gives null.
		 */
		public String realString(String escapedString)
		{
			if (escapedString != null)
			{
			 	StringBuffer tmpString = new StringBuffer();
			 	int anchorIndex = 0, index = -1, endIndex = escapedString.length();

			 	while (index < endIndex && anchorIndex < endIndex)
			 	{
			 		index = escapedString.indexOf("\\\\", anchorIndex);
			 		if (index == -1)
			 		{
			 			tmpString.append(escapedString.substring(anchorIndex));
			 			break;
			 		}
			 		else
			 		{
			 			tmpString.append(escapedString.substring(anchorIndex, index)).append("\\");
			 			anchorIndex = index+2;
			 		}
			 	}
			 	return tmpString.toString();
			}
			return null;
		}

		/* (non-Javadoc)
		 * @see com.novell.application.zenworks.ted.agents.TEDWebAgent#save(com.novell.emframe.dev.TaskContext, java.util.Properties)
		 */
		@Override
		public void save(TaskContext context, Properties backingBean)
		throws PageException
		{
			// Only the MSIAgent page posts the full agent data, so other templates leave the
			// stored document alone, and an empty or missing MSIXMLData also skips the write. As
			// on the Swing page, pre- and post-action blocks are carried over from the stored
			// document and platform restriction value 32 is set.
			if (templateName.equals("MSIAgent"))
			{
				//Get the agent data posted by the page
				I18NServletRequest request = ((PluginContext) context).getHttpServletRequest();
				String XMLData = request.getParameter("MSIXMLData");
				if (XMLData != null && XMLData.length() > 0)
				{
					try
					{
						SAXBuilder builder = newBuilder();
						Document doc = builder.build(new StringReader(XMLData));
						Element root = doc.getRootElement();
						//Update AgentData, bringing over the pre and post action Elements
						Document oldDoc = (Document)td.getXMLAgentData();
						if (oldDoc != null)
						{
							Element oldRoot = oldDoc.getRootElement();
							Element preActionElement = oldRoot.getChild("PreActions");
							Element postActionElement;
							if ( preActionElement != null)
							{
								preActionElement.detach();
								root.addContent(preActionElement);
							}
							postActionElement = oldRoot.getChild("PostActions");
							if (postActionElement != null)
							{
								postActionElement.detach();
								root.addContent(postActionElement);
							}
						}

						//Save back to TED
						td.setXMLAgentData(doc);

						//Set the platform restrictions
						td.setPlatformRestrictions(32);
					}
					catch (SPIException e)
					{
						e.printStackTrace();
						throw new PageException(
						                        eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.errorKey", context),
						                        new StringBuffer(
						                                         eMFrameUtils.getLocalizedString("TEDBrowserResources",
						                                                                         "TED.STR.errorWritingToNDSKey",
						                                                                         context)).append("\r\n").append(
						                                                                                                         e.getLocalizedMessage()).toString());
					}
					catch (Exception e)
					{
						e.printStackTrace();
						throw new PageException(
						                        eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.errorKey", context),
						                        new StringBuffer(
						                                         eMFrameUtils.getLocalizedString("TEDBrowserResources",
						                                                                         "TED.STR.errorWritingToNDSKey",
						                                                                         context)).append("\r\n").append(
						                                                                                                         e.getMessage()).toString());
					}
				} // end if
			}
		}

		/* (non-Javadoc)
		 * @see com.novell.application.zenworks.ted.agents.TEDWebAgent#apply(com.novell.emframe.dev.TaskContext, java.util.Properties)
		 */
		@Override
		public void apply(TaskContext context, Properties backingBean)
		throws PageException
		{
			// Calls update on the distribution object; SPI and other failures become
			// PageExceptions with the write-error text.
			try
			{
				TEDObject tedo = (TEDObject)td;
				//Save back to TED
				tedo.update();
			}
			catch (SPIException e)
			{
				e.printStackTrace();
				throw new PageException(eMFrameUtils.getLocalizedString(
																	"TEDBrowserResources",
																	"TED.STR.errorKey",
																	context),
								new StringBuffer(
												 eMFrameUtils.getLocalizedString(
												                                 "TEDBrowserResources",
												                                 "TED.STR.errorWritingToNDSKey",
												                                 context)).append("\r\n").append(
												                                                                 e.getLocalizedMessage()).toString());
			}
			catch (Exception e)
			{
				e.printStackTrace();
				throw new PageException(eMFrameUtils.getLocalizedString(
																	"TEDBrowserResources",
																	"TED.STR.errorKey",
																	context),
								new StringBuffer(
												 eMFrameUtils.getLocalizedString(
												                                 "TEDBrowserResources",
												                                 "TED.STR.errorWritingToNDSKey",
												                                 context)).append("\r\n").append(
												                                                                 e.getMessage()).toString());
			}
		}


		/**
		 * This adds the HTML user parameters back into the xml list
		 *
		 * @param request
		 */
		private String buildXMLDataString(HttpServletRequest request) throws Exception
		{
			// Parses the posted XML, updates the node named packageToEdit from the parameters form
			// and returns it in the escaped one-line form. SelectedInclude equal to Package
			// removes IncludeFolders; any other value adds it if missing. The command line becomes
			// nonUserParams, a space, then userParams, e.g. /i a.msi /qn and X=1 give /i a.msi /qn
			// X=1.
			SAXBuilder builder = newBuilder();
			Document doc = builder.build(new StringReader(request.getParameter("MSIXMLData")));

			// Find the package that we are editing
			Element pipe = findPackageElement(doc, packageToEdit);

			Element folders = pipe.getChild(XML_INCLUDE_FOLDERS_STR);
			Element commandLine = pipe.getChild(XML_COMMANDLINE_STR);
			String selected = request.getParameter("SelectedInclude");
			if (selected.equals("Package"))
			{
				// Remove the include folders tag
				if (folders != null)
				{
					folders.detach();
				}
			}
			else
			{
				if (folders == null)
				{
					folders = new Element(XML_INCLUDE_FOLDERS_STR);
					pipe.addContent(folders);
				}
			}

			if (commandLine == null)
			{
				commandLine = new Element(XML_COMMANDLINE_STR);
				pipe.addContent(commandLine);
			}
			commandLine.setText(new StringBuffer().append(request.getParameter("nonUserParams")).append(" ").
									append(request.getParameter("userParams")).toString());

			Element root = doc.getRootElement();
			XMLOutputter outputter = new XMLOutputter("", false);
			outputter.setIndent(false);
			outputter.setNewlines(false);
			outputter.setTextTrim(true);
			return this.replaceString(this.replaceString(this.replaceString(escapeCharInStr('"',escapeCharInStr('\\',outputter.outputString(root))), "</Script>", "</Scripts>"), "<Script", "<Scripts"), "\n", "\\\n");
		}

		/**
		 * This method will handle the add from the flatBrowser from the main page. Will determine if this is from FTP or the
		 * distributor and add list of files accordingly to the current XML data
		 *
		 * @param selected
		 */
		private String addSelectedFiles(Vector selected)
		{
			// Appends one Node per chosen path to currentData by splicing text: the last 12
			// characters, the length of </AgentData>, are cut and the new nodes plus a closing tag
			// added, so currentData must end exactly with that tag. Data shorter than 12
			// characters is returned unchanged.
			StringBuffer appendString = new StringBuffer();
			String path;
			String name;
			String type;
			boolean isMSI;
			for (int i = 0; i < selected.size(); i++)
			{
				isMSI = true;
				// The extension check is case-insensitive; anything not ending in .msi is treated
				// as a patch and gets /p.
				if (!((String) selected.elementAt(i)).toLowerCase().endsWith(".msi"))
				{
					isMSI = false;
				}

				// Distributor picks get Type 1 and are split on the platform separator; FTP picks
				// get Type 0, are split on '/', and carry the site and credentials of the open FTP
				// session.
				if (this.isBrowseDistributor)
				{
					name = getFileNameFromPath((String) selected.elementAt(i), File.separator);
					// A file name containing a space is quoted for the command line, e.g. my
					// app.msi gives /i "my app.msi" /qn.
					if (name.indexOf(" ") != -1)
					{
						name = new StringBuffer("\"").append(name).append("\"").toString();
					}

					// We are local to the distributor
					appendString.append(new StringBuffer("<Node><Name>").append(new XMLOutputter().escapeElementEntities((String)selected.elementAt(i))).append("</Name><Type>1</Type>").toString());

					}
				else
				{
					name = getFileNameFromPath((String) selected.elementAt(i), "/");
					if (name.indexOf(" ") != -1)
					{
						name = new StringBuffer("\"").append(name).append("\"").toString();
					}
					// We are coming from an FTP server
					appendString.append(new StringBuffer("<Node><Name>").append(new XMLOutputter().escapeElementEntities((String)selected.elementAt(i))).append("</Name><Type>0</Type>").toString());

					appendString.append(new StringBuffer("<ServerName>").append(new XMLOutputter().escapeElementEntities(this.siteName)).append("</ServerName>").toString());
					appendString.append(new StringBuffer("<LoginName>").append(new XMLOutputter().escapeElementEntities(loginName)).append("</LoginName>").toString());
					appendString.append(new StringBuffer("<Password>").append(new XMLOutputter().escapeElementEntities(password)).append("</Password>").toString());
				}

				appendString.append("<CommandLine>");
				if (isMSI)
				{
					appendString.append("/i ");
				}
				else
				{
					appendString.append("/p ");
				}
				// Names and paths are entity-escaped because they are spliced into raw XML text.
				appendString.append(new StringBuffer().append(new XMLOutputter().escapeElementEntities(name)).append(" /qn").toString());
				appendString.append("</CommandLine>");
				// New nodes always get IncludeFolders, so their whole folder is gathered until the
				// parameters page clears the flag.
				appendString.append("<IncludeFolders/>");
				appendString.append("</Node>");
			}

			String AgentXML = currentData;
			if (currentData.length() >= 12)
			{
				AgentXML = new StringBuffer(currentData.substring(0, currentData.length() - 12)).append(
				                                                                                        appendString.toString()).append("</AgentData>").toString();
			}
			return AgentXML;
		}

		/**
		 * Adds each chosen transform to packageToEdit in turn, reparsing and rewriting currentData
		 * every time; the first failure stops the loop with currentData holding the transforms
		 * added so far.
		 */
		private String addSelectedTransforms(Vector selected, PluginContext context)
		throws PageException
		{
			for (int i = 0; i < selected.size(); i++)
			{
				// Update currentData with the addition of each new transform
				try
				{
					currentData = addTransform((String) selected.elementAt(i), currentData, packageToEdit);
				}
				catch (Exception e)
				{
					throw new PageException(eMFrameUtils.getLocalizedString(
					                                                        "TEDBrowserResources",
					                                                        "TED.STR.errorKey",
					                                                        context),
					                        new StringBuffer(
					                                         eMFrameUtils.getLocalizedString(
					                                                                         "TEDBrowserResources",
					                                                                         "TED.STR.errorAddingTransformKey",
					                                                                         context)).append("\r\n").append(
					                                                                                                         e.getMessage()).toString());

				}
			}
			return currentData;
		}


		/**
		 * This builds a Vector list of the files that are currently selected in the Flat Browser.
		 *
		 *
		 */
		private Vector buildNewFileList() throws JDOMException, IOException
		{
			// Turns the posted flat-browser selection into full paths, skipping containers.
			// Distributor paths are the browser's current context plus the name; FTP paths are the
			// bare name at the site root, otherwise the folder's full name, a slash and the name,
			// with a leading slash dropped, e.g. /pub and a.msi give pub/a.msi. With no current
			// FTP folder the path is an empty string.
			Vector newFiles;
			SAXBuilder builder = newBuilder();
			Document doc = builder.build(new StringReader(flatBrowserData));
			Element root = doc.getRootElement();
			List nodes = root.getChildren("Node");

			newFiles = new Vector(10);
			String fullPath;
			Element currentNode;

			if (nodes.size() > 0)
			{
				for (int i = 0; i < nodes.size(); i++)
				{
					currentNode = (Element) nodes.get(i);
					// Only leaves are added; directories are skipped.
					if (currentNode.getChildText("Type").equals("Leaf"))
					{
						// We need to create the full path here
						String name = currentNode.getChildText("Name");
						fullPath = "";

						if (isBrowseDistributor)
						{
							// Need to get the path/context from the distributor
							// to get the full path
							fullPath = new StringBuffer(browser.getCurrentContext()).append(name).toString();
						}
						else
						{
							// Process normally
							if (currentOE == null)
							{
							}
							else if (currentOE == ftpns.getRootObjectEntry())
							{
								fullPath = name;
							}
							else
							{
								fullPath = new StringBuffer(currentOE.getFullName()).append("/").append(name).toString();
								if (fullPath.startsWith("/"))
									fullPath = fullPath.substring(1);
							}
						}
						newFiles.addElement(fullPath);
					} // end if
				} // end for
			} // end if nodes.length > 0
			return newFiles;
		}

		/**
		 * Returns the text true or false for the page, depending on whether IncludeFolders is
		 * present.
		 */
		private String getIncludeFolders(Element pipe)
		{
			Element folders = pipe.getChild(XML_INCLUDE_FOLDERS_STR);
			if (folders == null)
				return "false";
			else
				return "true";
		}

		/**
		 * Serializes the package's Transforms element, or an empty one when absent, in the same
		 * escaped one-line form as MSI_XML_DATA.
		 */
		private String getTransformsXMLString(Element pipe)
		{
			Element transformElement = pipe.getChild(XML_TRANSFORMS_STR);

			if (transformElement == null)
				transformElement = new Element(XML_TRANSFORMS_STR);

			XMLOutputter outputter = new XMLOutputter("", false);
			outputter.setIndent(false);
			outputter.setNewlines(false);
			outputter.setTextTrim(true);

			return this.replaceString(this.replaceString(this.replaceString(escapeCharInStr('"', escapeCharInStr('\\', outputter.outputString(transformElement))), "</Script>", "</Scripts>"), "<Script", "<Scripts"), "\n", "\\\n");

		}

		/**
		 * Returns the part after the last separator, e.g. pub/apps/a.msi with / gives a.msi; a
		 * path without the separator is returned whole.
		 */
		private String getFileNameFromPath(String nodeName, String separator)
		{
			int lastSlash;

			lastSlash = nodeName.lastIndexOf(separator);
			if (lastSlash == -1)
			{
				return nodeName;
			}
			else
			{
				return nodeName.substring(lastSlash + 1);
			}
		}


		/**
		 * Parses the node's command line with the MSI rule, using an empty string when CommandLine
		 * is absent, and attaches the node's transforms so the page can show user-defined and
		 * other parameters separately.
		 */
		private MSICommandLine getCommandLine(Element pipe)
		{
			Element transforms = pipe.getChild(XML_TRANSFORMS_STR);
			String commandLine;

			/**
			 * Can't just do the following:
			 *     commandline = pipe.getChild(XML_COMMANDLINE_STR).getText();
			 * because if there is no command line parms then getText will return
			 * an empty string takes like:
			 *    commandLine = ""
			 * Rather than:
			 *    commandLine = null
			 */
			Element commandLineElement = pipe.getChild(XML_COMMANDLINE_STR);
			if (commandLineElement == null)
			{
				commandLine = "";
			}
			else
			{
				commandLine = commandLineElement.getText();
			}

			CommandLineParser parser = new CommandLineParser(new MSIParseRule());
			MSICommandLine msiCommandLine = new MSICommandLine();
			parser.parse(commandLine, msiCommandLine);
			msiCommandLine.setTransforms(new TransformList(transforms));

			return msiCommandLine;
		}

		/**
		 * Inserts a backslash before every occurrence of the character: escaping double quotes in
		 * say "hi" gives say \"hi\".
		 */
		private String escapeCharInStr(char charToEscape, String str)
		{
			StringBuffer pStrCopy = new StringBuffer();
			int index, index2 = 0;
			String s1;
			index = str.indexOf((int)charToEscape);
			while (index != -1)
			{
				s1 = str.substring(index2,index);
				pStrCopy.append(new StringBuffer(s1).append("\\").toString());
				// index2 points at the found character, not past it, so that character starts the
				// next copied segment, right after its backslash.
				index2 = index;
				index = str.indexOf((int)charToEscape,index+1);
			}
			pStrCopy.append(str.substring(index2,str.length()));
			return pStrCopy.toString();
		}

		/**
		 * Replaces every non-overlapping occurrence, scanning left to right, e.g. replacing aa in
		 * aaa gives the new text followed by a; any text after the last match is appended.
		 */
		private String replaceString(String str, String oldStr, String newStr)
		{
			StringBuffer newString = new StringBuffer();
			int index, anchorIndex = 0;
			index = str.indexOf(oldStr, anchorIndex);
			while (index != -1)
			{
				newString.append(str.substring(anchorIndex, index));
				newString.append(newStr);
				anchorIndex = index + oldStr.length();
				index = str.indexOf(oldStr, anchorIndex);
			}
			if (anchorIndex < str.length())
			{
				newString.append(str.substring(anchorIndex));
			}
			return newString.toString();
		}

		/**
		 * Lists an FTP folder's children as ListData XML for the flat browser: TopLevel is true
		 * only for the site root, and each child becomes a Node with its escaped name, a Container
		 * or Leaf type and an icon name. buildNewFileList later keeps only the Leaf nodes.
		 */
		private String buildXMLChildren(ObjectEntry oe)
		{
			StringBuffer data = new StringBuffer();
			if (oe == ftpns.getRootObjectEntry())
			{
				data.append("<ListData><TopLevel>true</TopLevel>");
			}
			else
			{
				data.append("<ListData><TopLevel>false</TopLevel>");
			}

			Enumeration children = ftpns.getChildren(oe, null);
			while (children.hasMoreElements())
			{
				data.append("<Node><Name>");
				ObjectEntry thisChild = (ObjectEntry) children.nextElement();
				data.append(new XMLOutputter().escapeElementEntities(thisChild.getName()));
				data.append("</Name><Type>");
				if (thisChild.getObjectType().isContainer())
				{
					data.append("Container</Type><Image>folder.gif</Image></Node>");
				}
				else
				{
					data.append("Leaf</Type><Image>File.gif</Image></Node>");
				}
			}
			data.append("</ListData>");
			return data.toString();
		}

		/**
		 * Non-validating parser whose entity resolver answers every external entity, DTD included,
		 * with empty input, so parsing posted XML never reads outside resources.
		 */
		private SAXBuilder newBuilder()
		{
			SAXBuilder builder = new SAXBuilder(false);
			builder.setEntityResolver(new EntityResolver()
			{
				public InputSource resolveEntity(String publicId, String systemId)
				{
					return new InputSource(new StringReader(""));
				}
			});
			return builder;
		}

		/**
		 * Parses the string and delegates to the Document version.
		 */
		private Element findPackageElement(String xmlString, String name) throws JDOMException, IOException
		{
			SAXBuilder builder = newBuilder();
			Document doc = builder.build(new StringReader(xmlString));
			return findPackageElement(doc, name);
		}

		/**
		 * Returns the first Node whose Name text equals the given name, so duplicate names resolve
		 * to the first. pipe is cleared after each miss, so a loop that ends without a match
		 * leaves null, which is reported as an IOException.
		 */
		private Element findPackageElement(Document doc, String packageToEdit) throws IOException
		{
			Element root = doc.getRootElement();
			Element pipe = null;
			List nodes = root.getChildren(XML_NODE_STR);
			Iterator it = nodes.iterator();
			Element nameElement;
			while (it.hasNext())
			{
				pipe = (Element) it.next();
				nameElement = pipe.getChild(XML_NAME_STR);
				if (nameElement != null)
				{
					if (packageToEdit.equals(nameElement.getText()))
					{
						break;
					}
				}
				pipe = null;
			}
			if (pipe == null)
			{ // Should never happen
				throw new IOException(TEDMSIAgentRes.getString("unableToLocatePackageKey"));
			}
			return pipe;
		}

		/**
		 * Appends a Transform with the given name to packageToEdit, creating Transforms if needed,
		 * and returns the whole document as default-format XML without the page escaping. While an
		 * FTP site is open the transform also gets its site and credentials; distributor picks
		 * carry only the name, which the gather step then treats as a local file.
		 */
		private String addTransform(String tran, String xmlString, String packageToEdit) throws IOException, JDOMException
		{
			String returnString;
			SAXBuilder builder = newBuilder();
			Document doc = builder.build(new StringReader(xmlString));
			Element root = doc.getRootElement();

			// Find the package the transform belongs to
			Element pipe = findPackageElement(doc, packageToEdit);

			// Update the correct one
			Element transformsElement = pipe.getChild(XML_TRANSFORMS_STR);
			if (transformsElement == null)
			{
				transformsElement = new Element(XML_TRANSFORMS_STR);
				pipe.addContent(transformsElement);
			}
			Element transformElement = new Element(XML_TRANSFORM_STR);
			Element nameElement = new Element(XML_NAME_STR);
			nameElement.setText(tran);
			transformElement.addContent(nameElement);
			if (!this.isBrowseDistributor)
			{
				Element serverElement = new Element(XML_SERVERNAME_STR);
				serverElement.setText(this.siteName);
				transformElement.addContent(serverElement);
				Element loginElement = new Element(XML_LOGINNAME_STR);
				loginElement.setText(this.loginName);
				transformElement.addContent(loginElement);
				Element passwordElement = new Element(XML_PASSWORD_STR);
				passwordElement.setText(this.password);
				transformElement.addContent(passwordElement);
			}

			transformsElement.addContent(transformElement);

			XMLOutputter outputter = new XMLOutputter();
			StringWriter writer = new StringWriter();
			outputter.output(root, writer);
			returnString = writer.toString();
			return returnString;
		}
	}

	/**
	 * Prints the JVM's os.name, the property ExtractAgent checks for Windows.
	 */
	public static void main(String[] args)
	{
		System.out.println(new StringBuffer("OS:").append(System.getProperty("os.name")).toString());
	}
}

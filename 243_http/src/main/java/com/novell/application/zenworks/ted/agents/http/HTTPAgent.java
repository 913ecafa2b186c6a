/*
 * Collects files named by HTTP URLs into a distribution package and later applies that package on
 * the receiving side. Agent data is kept on the distribution in two forms. One is an XML document
 * with a Patching flag and a Tree of Node elements, each holding a Type (0 group, 1 folder, 2
 * file) and a Name. The other is a vector of UTF-encoded record strings. The Swing editor
 * (C1UIAgent) and the browser page (WebAgent) both write both forms, and readAgentData prefers the
 * XML but rebuilds it from the records when the XML cannot be had. GatherAgent walks the XML tree,
 * downloads each file into a temp directory, writes package entries and compiles them into the new
 * file; ExtractAgent processes that file, and getWorkOrder picks binary patching or
 * store-and-forward from the Patching flag.
 */
package com.novell.application.zenworks.ted.agents.http;

import com.novell.admin.common.exceptions.AdminError;
import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.ui.NSPIExceptionMsgBox;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.NamespaceException;
import com.novell.application.console.snapin.PageSnapin;
import com.novell.application.console.snapin.PropertyBook;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.widgets.NVerticalFlowLayout;
import com.novell.application.servman.common.SPFCompiler;
import com.novell.application.servman.facilitator.Facilitator;
import com.novell.application.servman.services.softwarepackage.PackageProcessor;
import com.novell.application.servman.services.util.CompareTwoCPKs;
import com.novell.application.zenworks.services.cmf.Entry;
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
import com.novell.application.zenworks.ted.util.TEDDistribution;
import com.novell.application.zenworks.ted.util.TEDObject;
import com.novell.application.zenworks.ted.util.TEDUtil;
import com.novell.application.zenworks.ted.work.BinaryPatchingDistribution;
import com.novell.application.zenworks.ted.work.DistributionWorkOrder;
import com.novell.application.zenworks.ted.work.DistributionWorkOrderInfo;
import com.novell.application.zenworks.ted.work.StoreAndForwardDistribution;
import com.novell.application.zenworks.ted.work.WorkOrderException;
import com.novell.application.zenworks.ui.ZENTree;
import com.novell.emframe.dev.PageException;
import com.novell.emframe.dev.PluginContext;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.utility.localization.Loc;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.StringReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.Enumeration;
import java.util.List;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.zip.ZipException;

import javax.servlet.ServletRequest;
import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
import org.jdom.output.XMLOutputter;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

/**
 * Hands out one freshly built nested agent per phase, each bound to this instance and the given
 * info object; only the post-process phase has no agent.
 */
public final class HTTPAgent extends TEDAgent
{
	//exception codes
	private static final int UNEXPECTED_1			 = 1;

	//xml element tags
	private static final String xmlAgentDataStr	 = "AgentData";
	/**
	 * Holds "1" or "0"; getWorkOrder and WebAgent.show treat only the exact text "1" as patching
	 * on.
	 */
	private static final String xmlPatchingStr	 = "Patching";
	/**
	 * Container whose Node children mirror the top-level groups; readAgentData also creates it
	 * when it rebuilds XML from records.
	 */
	private static final String xmlTreeStr			 = "Tree";
	private static final String xmlNodeStr			 = "Node";
	private static final String xmlTypeStr			 = "Type";
	private static final String xmlNameStr			 = "Name";


	//temporary spk file name
	private static final String spkTempFileName	 = "{temp.spk}";
	/**
	 * Name of the subdirectory made under the new file's parent during a gather; every download
	 * must resolve below it, and cleanupTempDir deletes it afterwards.
	 */
	private static final String tempDirStr			 = "tempdir";


	public TEDC1UIAgent getC1UIAgent(
		TEDC1UIAgentInfo info )
	{
		return new C1UIAgent( this, info );
	}


	public TEDGatherAgent getGatherAgent(
		TEDGatherAgentInfo info )
	{
		return new GatherAgent( this, info );
	}


	public TEDExtractAgent getExtractAgent(
		TEDExtractAgentInfo info )
	{
		return new ExtractAgent( this, info );
	}


	//This agent does not do post-processing
	public TEDPostProcessAgent getPostProcessAgent(
		TEDPostProcessAgentInfo info )
	{
		return null;
	}


	public TEDWebAgent getWebAgent( TEDWebAgentInfo info )
	{
		return new WebAgent( this, info );
	}
	
	
	/**
	 * Swing property page that edits the tree of groups, folders and files. getComponent must run
	 * before readData or any listener, because layoutControls is what creates root and tree.
	 * readData fills the tree from agent data, canSave validates it, and saveData writes both the
	 * XML and the record forms back to the distribution.
	 */
	static class C1UIAgent extends TEDC1UIAgent implements ActionListener, TreeSelectionListener, CellEditorListener, KeyListener
	{
		private TEDDistribution distribution;
		private ZENTree tree;
		private HTTPAgentTreeNode root;
		private Shell shell;
		private PropertyBook propertyBook;
		private PageSnapin pageSnapin;
		private JPanel panel;
		private JButton newTargetButton;
		private JButton addFolderButton;
		private JButton addFileButton;
		private JButton deleteButton;
		private JButton detailsButton;
		private final HTTPAgent httpAgent;


		C1UIAgent(HTTPAgent agent, TEDC1UIAgentInfo info)
		{
			super(info);
			httpAgent = agent;
			// A null panel marks that layoutControls has not run yet.
			panel = null;
			shell = info.getShell();
			propertyBook = info.getPropertyBook();
			pageSnapin = info.getPageSnapin();
			distribution = info.getDistribution();
		}


		public String getDisplayName()
		{
			return (new String(TEDHTTPAgentRes.getString("httpAgentNameKey")));
		}


		public JComponent getComponent()
		{
			// The layout is built once; later calls reuse the panel but still refresh the button
			// states for the current selection.
			if (panel == null) {
				layoutControls();
			}
			enableControls();
			return (panel);
		}


		public void readData()
		{
			Document doc = null;
			try {
				doc = readAgentData(distribution);
			} catch (SPIException spiEx) {
				new NSPIExceptionMsgBox(shell, spiEx, TEDHTTPAgentRes.getString("unableToReadAgentData")).setVisible(true);
				return;
			} catch (Exception e) {
				e.printStackTrace();
				return;
			}

			// Null means neither XML nor record data exists, so the tree stays empty.
			if (doc == null) {
				return;
			}

			// Assumes the document has a Tree element; each top-level Node becomes a child of
			// root, and its descendants are added recursively in document order.
			List treeNodes = doc.getRootElement().getChild(xmlTreeStr).getChildren(xmlNodeStr);

			for (int i=0; i < treeNodes.size(); i++) {
				Element currentNode = (Element)treeNodes.get(i);
				writeUITreeFromXML(currentNode, root);
			}
		}


		/**
		 * Saving is allowed only if the tree has at least one top-level node and no group or
		 * folder below root is empty.
		 */
		public boolean canSave()
		{
			return lookForFabricatedBranches(root);
		}


		/** Recursively look for branches which form strings ending in separators.
		 */
		protected boolean lookForFabricatedBranches(HTTPAgentTreeNode node)
		{
			// Depth-first check that stops at the first problem after showing a single message.
			// Root must have children; any other childless node of type 0 or 1 fails, while
			// childless files (type 2) pass. Example: ROOT → group "/web" → folder "img" with no
			// children; root and "/web" pass, "img" shows folderSpecifiedWithNothingInIt, and
			// false returns up the chain.
			Enumeration enumeration = ((DefaultMutableTreeNode)node).children();	
			if ((node == root) && (enumeration.hasMoreElements() == false)) {
				NMsgBox msgBox = new NMsgBox(panel, TEDHTTPAgentRes.getString("httpAgentNameKey"), //title
											 TEDHTTPAgentRes.getString("agentSpecifiedWithNothingInIt"), //msg
											 3);
				msgBox.show();
				return (false);
			}

			if (enumeration.hasMoreElements() == false) {
				if (node.getType() == 0) { // group
					NMsgBox msgBox = new NMsgBox(panel, TEDHTTPAgentRes.getString("httpAgentNameKey"), //title
								 TEDHTTPAgentRes.getString("groupRootSpecifiedWithNothingInIt"), //msg
								 3);
					msgBox.show();
					return (false);
				} else if (node.getType() == 1) { // folder
					NMsgBox msgBox = new NMsgBox(panel, TEDHTTPAgentRes.getString("httpAgentNameKey"), //title
								 TEDHTTPAgentRes.getString("folderSpecifiedWithNothingInIt"), //msg
								 3);
					msgBox.show();
					return (false);
				}
			}

			// Returning on the first failing child keeps the user to one message box per save
			// attempt.
			while (enumeration.hasMoreElements() == true) {
				HTTPAgentTreeNode currentNode = (HTTPAgentTreeNode)enumeration.nextElement();
				if (lookForFabricatedBranches(currentNode) == false) {
					return (false);
				}
			}

			return (true);	
		}


		public boolean saveData()
		{
			// Holds one byte array per record: the prefix first, then one per top-level group.
			Vector agentDataStreams = new Vector(5);
			Document doc = new Document(new Element(xmlAgentDataStr));
			Element rootElement = doc.getRootElement();
			
			try {
				//Get PreActions and PostActions from previous agent data if they exist
				//and put on xml tree to be stored.
				Document preActionsDoc = distribution.getXMLAgentData();
				if (preActionsDoc != null) {
					Element preActionsRootElement = preActionsDoc.getRootElement();
				
					Element preActions = preActionsRootElement.getChild("PreActions");
					if (preActions != null) {
						// A JDOM element can belong to only one parent, so it is detached from the
						// old document before it is added to the new root.
						preActions.detach();
						rootElement.addContent(preActions);
					}
					
					Element postActions = preActionsRootElement.getChild("PostActions");
					if (postActions != null) {
						postActions.detach();
						rootElement.addContent(postActions);
					}
				}
				
			
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				DataOutputStream dos = new DataOutputStream(baos);
				StringBuffer prefixString = new StringBuffer();

				//Build record prefix of phase, primary server and patching flag.
				prefixString.append("0;"); //phase
				prefixString.append("1;"); //primary server
				prefixString.append("0;"); //patching off

				//populate xml doc with the patching flag which is always false
				rootElement.addContent(new Element(xmlPatchingStr).setText("0"));

				// writeUTF writes a two-byte length followed by modified UTF-8, the layout
				// readAgentData reads back with readUTF.
				dos.writeUTF(new String(prefixString));
				agentDataStreams.addElement(baos.toByteArray());
		
				baos.close();
				dos.close();

				Enumeration enumeration = ((DefaultMutableTreeNode)root).children();	

				// Numbering starts at 1 because readAgentData treats a record whose first token is
				// "0" as the prefix record, not as tree entries.
				int ud = 1;
				while (enumeration.hasMoreElements() == true) {
					HTTPAgentTreeNode currentNode = (HTTPAgentTreeNode)enumeration.nextElement();

					ByteArrayOutputStream recordBaos = new ByteArrayOutputStream();
					DataOutputStream recordDos = new DataOutputStream(recordBaos);

					//Write out the record number prefix.
					StringBuffer recordString = new StringBuffer();
					recordString.append(new Integer(ud).toString());
					ud++;

					//Write out individual entries for the record
					writeStringFromUITreeNode(currentNode, recordString);

					recordDos.writeUTF(new String(recordString));
					agentDataStreams.addElement(recordBaos.toByteArray());

					recordBaos.close();
					recordDos.close();
				}

				// The XML tree is built from the same UI nodes, so the records and the Tree
				// element describe the same content.
				Element treeElement = new Element(xmlTreeStr);
				rootElement.addContent(treeElement);

				//Write the tree descriptor to the agentData xml doc.
				Enumeration nodeEnumeration = ((DefaultMutableTreeNode)root).children();	
				while (nodeEnumeration.hasMoreElements() == true) {
					HTTPAgentTreeNode currentNode = (HTTPAgentTreeNode)nodeEnumeration.nextElement();

					writeXMLFromUITree(treeElement, currentNode);
				}
					

				// Keeps the two forms in step: the records are stored only when the XML write
				// returns true and are cleared otherwise.
				if (distribution.setXMLAgentData(doc)) {
					distribution.setAgentData(agentDataStreams);
				} else {
					distribution.setAgentData(null);
				}
			} catch (SPIException spiEx) {
				NSPIExceptionMsgBox msgBox = new NSPIExceptionMsgBox(shell, spiEx, TEDHTTPAgentRes.getString("unableToWriteAgentData"));
				msgBox.setVisible(true);
				return (false);
			} catch (NamespaceException nsEx) {
				nsEx.printStackTrace();
				throw new AdminError(0, getClass().getName());
			} catch (ComponentCreationException ccEx) {
				ccEx.printStackTrace();
				throw new AdminError(HTTPAgent.UNEXPECTED_1, getClass().getName());
			} catch (IOException ioe) {
				NMsgBox dialog = new NMsgBox(panel, TEDHTTPAgentRes.getString("httpAgentNameKey"), //title
											 TEDHTTPAgentRes.getString("unableToWriteIOExceptionKey"), //msg
											 3 );
				dialog.show();
				ioe.printStackTrace();
				return (false);
			} catch (JDOMException jdomEx) {
				jdomEx.printStackTrace();
				throw new AdminError(5, getClass().getName());
			}
			return (true);
		}


		/**
		 * Builds the panel and creates root and tree, which every other method here depends on.
		 * Root is a type 0 node named "ROOT" but is never saved itself: the writers visit only its
		 * children, and buildPathStr stops when it reaches it.
		 */
		private void layoutControls()
		{
			panel = new JPanel( new BorderLayout( 10, 10 ) );

			Container rightPanel = new JPanel( new BorderLayout( 10, 2 ) );
			JLabel targetDevicesLabel = new JLabel();
			root = new HTTPAgentTreeNode( 0, "ROOT" );
			tree = new ZENTree( root );
			Loc.setText( targetDevicesLabel, tree, TEDHTTPAgentRes.getString( "groupsToDistributeKey" ) );
			tree.setCellRenderer( new HTTPAgentTreeCellRenderer() );
			tree.getSelectionModel().addTreeSelectionListener( this );
			// Listening to the cell editor is what lets editingStopped validate and apply in-place
			// renames.
			tree.getCellEditor().addCellEditorListener( this );
			JScrollPane scrollPane = new JScrollPane( tree );
			rightPanel.add( targetDevicesLabel, BorderLayout.NORTH );
			rightPanel.add( scrollPane, BorderLayout.CENTER );
			panel.add( rightPanel, BorderLayout.CENTER );

			Container buttonPanel = new JPanel( new NVerticalFlowLayout(true, 5 ) );
			newTargetButton = new JButton();
			Loc.setText( newTargetButton, TEDHTTPAgentRes.getString( "newGroupKey" ) );
			newTargetButton.addActionListener( this );
			buttonPanel.add( newTargetButton, "Left" );
			addFolderButton = new JButton();
			Loc.setText( addFolderButton, TEDHTTPAgentRes.getString( "addFolderKey" ) );
			addFolderButton.addActionListener( this );
			buttonPanel.add( addFolderButton , "Left" );
			addFileButton = new JButton();
			Loc.setText( addFileButton, TEDHTTPAgentRes.getString( "addFilesKey" ) );
			addFileButton.addActionListener( this );
			buttonPanel.add( addFileButton , "Left" );
			deleteButton = new JButton();
			Loc.setText( deleteButton, TEDHTTPAgentRes.getString( "deleteKey" ) );
			deleteButton.addActionListener( this );
			buttonPanel.add( deleteButton, "Left" );
			detailsButton = new JButton();
			Loc.setText( detailsButton, TEDHTTPAgentRes.getString( "propertiesKey" ) );
			rightPanel.add( buttonPanel, BorderLayout.EAST );
		}
		

		/**
		 * Validates the edited text by the selected node's type: groups must look like a target
		 * path, and folders must not be "." or ".." or contain wildcards. File nodes are not
		 * validated here. A failed check shows a message and cycles focus back to the tree. The
		 * text is then set as the node name, and the page is marked modified.
		 */
		public void editingStopped(ChangeEvent e)
		{
			DefaultCellEditor defaultCellEditor = (DefaultCellEditor)e.getSource();
			String userValue = (String)defaultCellEditor.getCellEditorValue();	
			HTTPAgentTreeNode selectedNode = (HTTPAgentTreeNode)tree.getSelectedNode();
			if (selectedNode.getType() == 0) { // group
				boolean status = validateTargetPath( userValue );
				if (status == false) {
					propertyBook.getComponent().requestFocus();
					panel.grabFocus();
					tree.requestFocus();
				}
			} else if (selectedNode.getType() == 1) { // folder
				boolean status = validateFolderName( userValue );
				if (status == false) {
					propertyBook.getComponent().requestFocus();
					panel.grabFocus();
					tree.requestFocus();
				}
			}
			selectedNode.setName( userValue );
			tree.changeNode( selectedNode );
			propertyBook.setModified( true, pageSnapin );
		} 
		

		public void editingCanceled( ChangeEvent e )
		{
		} 


		/**
		 * Appends ";type*path" for each leaf below node in depth-first order; inner nodes add
		 * nothing themselves. An empty group or folder is therefore written as its own leaf entry,
		 * with type 0 or 1.
		 */
		private void writeStringFromUITreeNode(HTTPAgentTreeNode node, StringBuffer node_sb)
			throws java.io.IOException
		{
			int type = node.getType();
			if (((DefaultMutableTreeNode)node).isLeaf() == true) {
		
				node_sb.append( new StringBuffer().append(";").append(new Integer(type).toString()).append("*").append(buildPathStr(node)).toString());
			} 
			Enumeration enumeration = ((DefaultMutableTreeNode)node).children();	
			while (enumeration.hasMoreElements() == true) {
				HTTPAgentTreeNode currentNode = (HTTPAgentTreeNode)enumeration.nextElement();
				writeStringFromUITreeNode(currentNode, node_sb);
			}
		}


		private String buildPathStr(HTTPAgentTreeNode node_par)
		{
			String returnStr = node_par.getName();

			DefaultMutableTreeNode parent = (DefaultMutableTreeNode)((DefaultMutableTreeNode)node_par).getParent();
			while (parent != root) {
				returnStr = new StringBuffer().append(((HTTPAgentTreeNode)parent).getName()).append("*").append(returnStr).toString();
				parent = (DefaultMutableTreeNode)parent.getParent();
			}

			return returnStr;
		}


		/**
		 * Creates a UI node from a Node's Type and Name under the given parent, then recurses into
		 * its Node children. A missing Type or Name child, or a non-numeric Type, throws at
		 * runtime.
		 */
		private void writeUITreeFromXML(Element node_par, HTTPAgentTreeNode node)
		{
			int type = (new Integer((node_par.getChild(xmlTypeStr)).getText())).intValue();
			String name = node_par.getChild(xmlNameStr).getText();

			HTTPAgentTreeNode currentNode = new HTTPAgentTreeNode(type, name);
			tree.addNode(node, currentNode);

			List children = node_par.getChildren(xmlNodeStr);

			for (int i = 0; i < children.size(); i++) {
				Element currentEl = (Element)children.get( i );
				writeUITreeFromXML(currentEl, currentNode);
			}
		}


		private boolean validateTargetPath(String userValue)
		{
			// A valid target path begins with a slash, contains a drive designator
			// such as "X:\", or contains a percent sign.
			if (userValue.startsWith( "/" ) == false) {
				// Using "< 1" instead of "== -1" also rejects a drive marker at index 0, such as
				// ":\web", because a drive letter must come before it. "C:\web" and "/var/www"
				// pass, while "web" fails.
				if (userValue.indexOf( ":\\" ) < 1) {
					if (userValue.indexOf( "%" ) == -1) { // Treat a percent sign the same as a valid path
						NMsgBox msgBox = new NMsgBox(panel, TEDHTTPAgentRes.getString("httpAgentNameKey"), //title
													 new StringBuffer().
													  append( userValue ).
													  append( TEDHTTPAgentRes.getString( "invalidPathSpecified" ) ).
													  append( TEDHTTPAgentRes.getString( "invalidPathRelative" ) ).toString(), //msg
													 1);
						msgBox.show();
						return (false);
					}
				}
			}
			return (true);
		}


		private boolean validateFolderName(String userValue)
		{
			// Folder names "." and ".." and names containing wildcards are rejected.
			if ((userValue.equals(".") == true) ||
				(userValue.equals("..") == true)) {
				NMsgBox msgBox = new NMsgBox(panel, TEDHTTPAgentRes.getString("httpAgentNameKey"), //title
											 new StringBuffer().
												append( userValue ).
												append( TEDHTTPAgentRes.getString( "invalidFolderNameSpecified" ) ).
												append( TEDHTTPAgentRes.getString( "invalidFolderNameDot" ) ).
											 toString(), //msg
											 1);
				msgBox.show();
				return (false);
			} else if ((userValue.indexOf("*") >= 0) ||
					   (userValue.indexOf("?") >= 0)) {
				NMsgBox msgBox = new NMsgBox(panel, TEDHTTPAgentRes.getString("httpAgentNameKey"), //title
											 new StringBuffer().
												append( userValue ).
												append( TEDHTTPAgentRes.getString( "invalidFolderNameSpecified" ) ).
												append( TEDHTTPAgentRes.getString( "invalidFolderNameContainsWildcard" ) ).
											 toString(), //msg
											 1);
				msgBox.show();
				return (false);
			}
			return (true);
		}


		/**
		 * Acts on the button that fired. A new group goes under root and opens an editor at once,
		 * and a folder goes under the selected node. A file comes from HTTPFileDlg and is added
		 * only if the parent has no child with that name. Delete removes a leaf directly but asks
		 * first when the node has children. enableControls runs last so the buttons match the new
		 * selection.
		 */
		public void actionPerformed(ActionEvent e)
		{
			Object object = e.getSource();
			if (object == newTargetButton) {
				HTTPAgentTreeNode node = new HTTPAgentTreeNode(0, TEDHTTPAgentRes.getString("destVolumeKey"));
				node.setUserObject(TEDHTTPAgentRes.getString("destVolumeKey"));
				tree.addNode(root, node);
				tree.requestFocus();
				tree.startEditingAtPath(tree.getPath(node));
				propertyBook.setModified(true, pageSnapin);
				tree.setSelectionPath(tree.getPath(node));
			} else if (object == addFolderButton) {
				HTTPAgentTreeNode node = new HTTPAgentTreeNode(1, TEDHTTPAgentRes.getString("newFolderKey"));
				node.setUserObject(TEDHTTPAgentRes.getString("newFolderKey"));
				// enableControls enables this button only when a non-root node of a type other
				// than 2 or 3 is selected, so the parent is never null here.
				tree.addNode(tree.getSelectedNode(), node);
				tree.requestFocus();
				tree.startEditingAtPath(tree.getPath(node));
				propertyBook.setModified(true, pageSnapin);
			} else if (object == addFileButton) {
				HTTPAgentTreeNode parentNode = (HTTPAgentTreeNode)tree.getSelectedNode();
				HTTPFileDlg dlg = new HTTPFileDlg(panel, "");
				if (dlg.launch() == 1) {
					HTTPAgentTreeNode node = new HTTPAgentTreeNode(2, dlg.getFileName());
					if (canAdd(parentNode, node) == true) {
						tree.addNode(parentNode, node);
						tree.expandNode( parentNode );
						propertyBook.setModified(true, pageSnapin);
					}
				}
				propertyBook.getComponent().requestFocus();
			} else if (object == deleteButton) {
				// The delete button is enabled only when a non-root node is selected, so
				// getSelectedNode is not null here.
				if (((DefaultMutableTreeNode)tree.getSelectedNode()).isLeaf()) {
					tree.removeSelectedNode();
					propertyBook.setModified(true, pageSnapin);
				} else {
					NMsgBox msgBox = new NMsgBox(panel, TEDHTTPAgentRes.getString("httpAgentNameKey"), //title
								 TEDHTTPAgentRes.getString( "deleteItemsBelowKey" ), //msg
								 2);
					if (msgBox.launch() == 8) {
						tree.removeSelectedNode();
						propertyBook.setModified(true, pageSnapin);
					}
					propertyBook.getComponent().requestFocus();
				}
			}
			enableControls();
		}


		public void valueChanged(TreeSelectionEvent e)
		{
			enableControls();
		}
	
			
		/**
		 * Turns every button on and then disables what the selection does not allow. With nothing
		 * or root selected, only the new-group button stays on. Types 2 and 3 cannot take
		 * children, and only type 0 keeps the details button.
		 */
		private void enableControls()
		{
			HTTPAgentTreeNode selectedNode = (HTTPAgentTreeNode)tree.getSelectedNode();
			newTargetButton.setEnabled(true);
			addFolderButton.setEnabled(true);
			addFileButton.setEnabled(true);
			deleteButton.setEnabled(true);
			detailsButton.setEnabled(true);
			if ((selectedNode != null) && (selectedNode != root)) {
				int type = selectedNode.getType();
				if (type != 0) { // not a group
					detailsButton.setEnabled(false);
				}
				if ((type == 2) || (type == 3)) {
					addFolderButton.setEnabled(false);
					addFileButton.setEnabled(false);
				}
			} else {
				addFolderButton.setEnabled(false);
				addFileButton.setEnabled(false);
				deleteButton.setEnabled(false);
				detailsButton.setEnabled(false);
			}
		}


		private boolean canAdd(HTTPAgentTreeNode parentNode, HTTPAgentTreeNode newNode)
		{
			// A duplicate is any name already used by a direct child of parentNode; deeper
			// descendants are not checked.
			if (parentNode.findChild(newNode.getName()) == null) {
				return (true);
			} else {
				return (false);
			}
		}


		public void keyPressed(KeyEvent e)
		{
			// Any key press marks the page as modified.
			propertyBook.setModified(true, pageSnapin);
		}


		public void keyReleased(KeyEvent e)
		{
		}


		public void keyTyped(KeyEvent e)
		{
		}
	} // end of C1UIAgent class


	//Get the distribution work order based on the need for patching.
	public DistributionWorkOrder getWorkOrder(DistributionWorkOrderInfo workOrderInfo, TEDDistribution distribution) throws WorkOrderException
	{
		try {
			// The revision limit and the delete-before-receive flag pass unchanged to whichever
			// work order is built.
			int ttl	= distribution.getMaxRevisions();
			boolean deleteExcessFilesFlag = distribution.deleteBeforeReceive();
			boolean patching = false;

			Document agentData = readAgentData(distribution);

			if (agentData != null) {
				// Expects a Patching element whenever agent data exists; if it is missing, the
				// exception is wrapped as a WorkOrderException by the catch below. Only
				// WebAgent.save can store "1", while C1UIAgent.saveData always stores "0".
				Element patchingElement = agentData.getRootElement().getChild(xmlPatchingStr);
				if (patchingElement.getText().equals("1")) {
					patching = true;
				}
			}

			if (patching) {
				return new BinaryPatchingDistribution(workOrderInfo, deleteExcessFilesFlag, ttl);
			} else {
				return new StoreAndForwardDistribution(workOrderInfo, deleteExcessFilesFlag, ttl);
			}
		} catch (Exception e) {
			throw new WorkOrderException(false, e);
		}
	}


	/**
	 * Builds the package file for one gather. setupFilesForGather opens the temp package and its
	 * entry stream. writeSPKFromXML then adds a group entry per group and downloads and adds a
	 * file entry per file. compileSPK turns the temp package into newFile. The spkPath, spk, spf
	 * and outStream fields carry this state between the steps, so the calls must happen in that
	 * order.
	 */
	static class GatherAgent extends TEDGatherAgent 
	{
		private File newFile;
		private File oldFile;

		/**
		 * Only file entries raise this counter; group entries do not, so a tree with groups but no
		 * files ends at 1 and nothing is compiled.
		 */
		private int entryNumber = 1; // For creating SPK file - entry 0 is the Identification Entry.
		
		private String currentTSDir = null;
		private String currentTempDir = null;

		//Data that we need to move across all methods
		String spkPath = null;
		File spk = null;
		SoftwarePackageFile spf = null;
		DataOutputStream outStream = null;

		private final HTTPAgent httpAgent;


		GatherAgent(HTTPAgent agent, TEDGatherAgentInfo info)
		{
			super(info);
			httpAgent = agent;
			newFile = info.getNewFile();
			oldFile = info.getOldFile();
		}
		

		//Returns the size of the new distribution file, or 0 if there is nothing to gather or nothing changed.
		public long gatherDistribution() throws AgentException
		{
			TEDDistribution distribution = info.getDistribution();
			Document agentData = null;
			Element agentDataRoot = null;
			try {
				agentData = readAgentData(distribution);
			} catch (Exception e) {
				throw new AgentException(false, e, "ERROR - corrupt AgentData read from NDS." );
			}

			// No agent data in either form counts as an empty gather and returns 0.
			if (agentData == null) {
				Console.Output("This distribution does not have any files to gather, so no distribution will be created.", 6);
				return 0;
			}

			agentDataRoot = agentData.getRootElement();
			Element treeRoot = agentDataRoot.getChild(xmlTreeStr);

			try {
				setupFilesForGather();

				//++++++++++++++++++++++++++++++++++++++++++++++++
				//All the rest of the writes in need to go through try catch
				//to escape back to the client in the event of an exception
				//and for the sake of cleaning up.
				//+++++++++++++++++++++++++++++++++++++++++++++++++
				entryNumber = 1;

				List treeNodes = treeRoot.getChildren(xmlNodeStr);

				for (int i=0; i < treeNodes.size(); i++) {
					Element currentNode = (Element)treeNodes.get(i);
					// Top-level calls start with an empty path and folder; each group then sets
					// both for its own subtree.
					writeSPKFromXML(currentNode, "", "");
				}

				if ((spf != null) && (agentDataRoot != null)) {
					// Pre- and post-action components from the stored agent data are added before
					// compiling, so they go into the package.
					addPreActionsComponents(spf, agentDataRoot);
					addPostActionsComponents(spf, agentDataRoot);
				}

				//Only compile the spk if there is something in the temp spk file.
				//The only thing in the file at this point is the Identification Entry.
				if (entryNumber > 1) {
					compileSPK();
				}

				// spk.delete runs first so the temp package is removed before anything else can
				// throw; any error while closing is ignored.
				try {
					spk.delete();
					spf.CloseOutputStream();
					outStream.close();
				} catch (Exception ex) {
				}

				//Take care of cleanup of the temp directory stuff.
				cleanupTempDir();
			} catch (IOException ioe) {
				try {
					spk.delete();
					spf.CloseOutputStream();
					outStream.close();
				} catch (Exception ex) {
				}
				throw new AgentException(false, null, "ERROR - creating distribution file.");
			} catch (AgentException aex) {
				try {
					spk.delete();
					spf.CloseOutputStream();
					outStream.close();
				} catch (Exception ex) {
				}
				throw aex;
			}

			// Because only file entries raise the counter, a value of 1 means no file was
			// gathered.
			if (entryNumber == 1) {
				Console.Output("This distribution does not have any files to gather, so no distribution will be created.", 6);
				return 0;
			} else {
				boolean areSame = false;
				// When there is a previous file to compare with, an unchanged package returns 0,
				// the same value as an empty gather; otherwise the caller gets newFile's size.
				if ((oldFile != null) && (newFile != null)) {
					areSame = CompareTwoCPKs.areSame(oldFile, newFile, false);
				}
			
				if (areSame) {
					return 0;
				} else {
					return (newFile.length());
				}
			}
		}


		/** Write all the entries which write a package.
		 */
		private void writeSPKFromXML(Element node_par, String entryPath, String entryFolder)
			throws AgentException
		{
			try {
				int type = (new Integer((node_par.getChild(xmlTypeStr)).getText())).intValue();
				String name = (node_par.getChild(xmlNameStr)).getText().replace('/',File.separatorChar).replace('\\',File.separatorChar);

				if (type == 0) { // group
					entryFolder = name;
					entryPath = name;
					(new FileGroupEntry(entryFolder, "", 7, 10)).Write(outStream);
				} else if (type == 1) { // folder
					entryPath = new StringBuffer().append(entryPath).append(File.separator).append(name).toString();
							
				} else if (type == 2) { // file
					addFileEntryToSPK(name, entryPath, entryFolder);
				}
				
				List treeNodes = node_par.getChildren(xmlNodeStr);

				for (int i=0; i < treeNodes.size(); i++) {
					Element currentNode = (Element)treeNodes.get(i);
					writeSPKFromXML(currentNode, entryPath, entryFolder);
				}
			
			} catch (IOException ioe) {
				ioe.printStackTrace();
				throw new AgentException(false, ioe, "ERROR - creating the distribution file.  (IO error)");
			}
		}


		/** Removes the temporary directory used during the gather.
		 */
		private void cleanupTempDir()
		{
			//get rid of the entire tempdir dir.
			File currentTSDirFile = new File(currentTempDir);
			TEDUtil.deleteDirectory(currentTSDirFile);
		}


		/**
		 * Commits the temp package and compiles it from spkPath into newFile. spf is null
		 * afterwards, so later code must not call it. Any failure is reported as one
		 * AgentException with no cause attached.
		 */
		private void compileSPK() throws AgentException
		{
			try {
				spf.CloseOutputStream();
				spf.Commit();
				spf = null;
				
				SPFCompiler spkCompiler = new SPFCompiler(spkPath, newFile.getPath());
				spkCompiler.compile();
			} catch (Exception e) {
				throw new AgentException(false, null, "ERROR - creating distribution file.  (compiling)");
			}
		}


		/**
		 * Derives the working paths from newFile's parent: the temp directory "<parent>/tempdir"
		 * and the temp package "<parent>/{temp.spk}". It then creates the package and writes a
		 * stamped stream holding the IdentificationEntry (entry 0), which has a fresh GUID.
		 */
		private void setupFilesForGather() throws AgentException
		{
			currentTSDir = newFile.getParent();
			currentTempDir =  new StringBuffer().append(currentTSDir).append(File.separator).append(tempDirStr).toString();

			if (oldFile != null) {
				String currentTSDir	= oldFile.getParent();
			}

			spkPath = new String(currentTSDir); // Store spk path data
			spkPath = new StringBuffer().append(spkPath).append(File.separator).append(spkTempFileName).toString();

			spk = new File(spkPath);
			
			try {
				spf = new SoftwarePackageFile(spkPath);
				spf.CreateComponent(SoftwarePackageFile.class.getName(),
											 1029,
											 "CMF");

				outStream = spf.GetOutputStream(SoftwarePackageFile.class.getName(),
												1029,
												"CMF", 0L);

				Entry.StampStream(outStream);

				IdentificationEntry identEntry = new IdentificationEntry(0,
																				  newFile.getName(),
																				  "",
																				  Guid.CreateGuid(),
																				  "");
				identEntry.Write(outStream);
			} catch (ZipException zipe) {
				throw new AgentException(false, null, "ERROR - creating the distribution file.  (Zip error compiling)");
			} catch (IOException ioe) {
				throw new AgentException(false, null, "ERROR - creating the distribution file.  (compiling)");
			}

			// The identification stream is closed before the second stream opens, and outStream is
			// reassigned so every later entry is written to the "HTTPAgent" component.
			try {
				spf.CloseOutputStream();
				outStream = spf.GetOutputStream("HTTPAgent",
												1004,
												"CMF", 0L);

				Entry.StampStream(outStream);
			} catch (IOException ioe) {
				throw new AgentException(false, null, "ERROR - creating distribution file.  (opening stream)");
			}

		}
		

		/*
		 * Downloads the file named by the URL into the temp directory
		 * and adds a file entry for the downloaded copy to the package.
		 */
		private void addFileEntryToSPK(String fileName, String entryPath, String entryFolder) 
			throws AgentException
		{
			int separatorIndexStart = 0;
			if (fileName.startsWith("http:"+File.separator+File.separator)) {
				separatorIndexStart = fileName.indexOf(File.separator) + 2;
			}
			int firstSeparatorIndex = fileName.indexOf(File.separator, separatorIndexStart);
			if (firstSeparatorIndex == -1) {
				throw new AgentException(false, null, "An invalid URL was specified: " + fileName + ".  The site must end with a separator."); 
			}
						
			int lastSeparatorIndex = fileName.lastIndexOf(File.separator);
			String site = fileName.substring(separatorIndexStart, firstSeparatorIndex); // site name is not used
			String urlFolder; // folder part of the URL below the site
			if (lastSeparatorIndex == firstSeparatorIndex) {
				urlFolder = "";
			} else {
				urlFolder = fileName.substring(firstSeparatorIndex, lastSeparatorIndex);
			}

			String originalShortName = new String(fileName.substring(lastSeparatorIndex + 1));
			String shortName = new String(originalShortName); // changes into unique value
			StringBuffer tempShortName = new StringBuffer(); // temporary variable
			char[] tempShortNameChars = shortName.toCharArray();
			// Each percent sign is doubled, so "50%.txt" becomes "50%%.txt"; that doubled form is
			// used for both the temp copy and the entry.
			for (int i = 0; i < tempShortNameChars.length; i++) {
				if (tempShortNameChars[i] == '%') {
					tempShortName.append("%%");
				} else {
					tempShortName.append(tempShortNameChars[i]);
				}
			}
			shortName = tempShortName.toString();

			// Keeps only the text before the first of * | < > : ?, so "a:b.txt" becomes "a". If
			// the name is made only of those characters, the block is skipped and the escaped name
			// is used unchanged.
			StringTokenizer st = new StringTokenizer(shortName, "*|<>:?");
			if (st.hasMoreTokens()) {
				shortName = st.nextToken();
				String shortNamePath = new StringBuffer().append(currentTempDir).append(urlFolder).append(File.separator).append(shortName).toString();

				// If this exists, find a unique number and append the unique value to the short name.
				if (new File(shortNamePath).exists()) {
					if (Character.isDigit(shortName.charAt(shortName.length() - 1))) {
						Integer value = new Integer(shortName.substring((shortName.length() - 1)));
						int intValue = value.intValue();
						intValue++;
						shortName = new StringBuffer().append(shortName.substring(0, (shortName.length() - 1))).append(intValue).toString();
					} else {
						shortName = new StringBuffer().append(shortName).append("2").toString();
					}
				}
			}

			// The copy sits under the URL's folder inside the temp directory, so files with the
			// same name in different URL folders get different copies.
			String copyOfHTTPFile = new StringBuffer().append(currentTempDir).append(urlFolder).append(File.separator).append(shortName).toString();
			getCopyOfHTTPFileIntoTempDir(copyOfHTTPFile, fileName);

			// The entry's install path is the group and folder path plus the possibly renamed
			// short name, for example "/web/img/a.gif".
			String fullEntryPath = new StringBuffer().append(entryPath).append(File.separator).append(shortName).toString();
			FileExEntry fileEntry = new FileExEntry(shortName, fullEntryPath, copyOfHTTPFile, entryFolder, 1, 1, 0);
					
			try {
				fileEntry.Write(outStream);
				// The counter rises only after the entry has been written.
				entryNumber++;
			} catch (IOException e) {
				throw new AgentException(false, null, "ERROR - creating the distribution file.  (IO error adding file entry)");
			}
		}
	
		
		/**
		 * Rejects any target whose canonical path is not below the temp directory before any
		 * directory or file is created. It then creates the parent directories and streams the URL
		 * into the file; sendElement closes the output stream in its finally block.
		 */
		private void getCopyOfHTTPFileIntoTempDir( String copyOfHTTPFile, String fileName )
			throws AgentException
		{
			FileOutputStream fos = null;
			File file = new File(copyOfHTTPFile);
			if (!isInsideTempDir(file)) {
				throw new AgentException(false, null, "An invalid URL was specified: " + fileName + ".");
			}
			String parentStr = file.getParent();
			File parentFile = new File(parentStr);
			parentFile.mkdirs();

			try {
				fos = new FileOutputStream(file);
				sendElement(fileName, fos, 0);
			} catch (Exception e) {
				throw new AgentException(false, e, "ERROR - reading from the HTTP site.");
			}
		}
			
		
		/**
		 * Canonical paths resolve "." and ".." segments and links. Adding the separator to the
		 * base makes "/x/tempdir2/f" fail against "/x/tempdir". An error while resolving counts as
		 * outside.
		 */
		private boolean isInsideTempDir(File file)
		{
			try {
				String base = new File(currentTempDir).getCanonicalPath();
				String target = file.getCanonicalPath();
				return target.startsWith(base + File.separator);
			} catch (IOException e) {
				return false;
			}
		}


		private void sendElement(String element, OutputStream stream, long skipByteCount )
			throws Exception
		{
			DataInputStream distIn = null;

			char elementChars[] = (element.replace('\\','/')).toCharArray();
			StringBuffer elementBuf = new StringBuffer();
			for (int i = 0; i < elementChars.length; i++) {
				if (elementChars[i] == ' ') {
					elementBuf.append("%20");
				} else if (elementChars[i] == '#') {
					elementBuf.append("%23");
				} else {
					elementBuf.append(elementChars[i]);
				}
			}
			element = elementBuf.toString();
			if (element.startsWith("http://") == false) {
				element = new StringBuffer().append("http://").append(element).toString();
			}
			
			Console.Output(new StringBuffer().append("HttpDistributorAgent: distributeElement = ").append(element).toString(), 5, null);

			try {
				URL url = new URL(element);
				URLConnection urlCon = url.openConnection();
				distIn = new DataInputStream(urlCon.getInputStream());
				byte buffer[] = new byte[4096];
				int numBytes = 0;

				if (skipByteCount > 0) {
					distIn.skip(skipByteCount);
				}

				while ( (numBytes = distIn.read(buffer)) != -1) {
					stream.write(buffer, 0, numBytes);
				}
			} finally {
				if (distIn != null) {
					distIn.close();
				}
				if (stream !=  null) {
					stream.flush();
					stream.close();
				}
			}
		}
	} // end of GatherAgent class


	/**
	 * Applies a received package on the target: it prepares the variable table, then runs a
	 * PackageProcessor on the file with the distribution's variables.
	 */
	static class ExtractAgent extends TEDExtractAgent 
	{
		private final HTTPAgent httpAgent;

		ExtractAgent(HTTPAgent agent, TEDExtractAgentInfo info)
		{
			super(info);
			httpAgent = agent;
		}

		public void extractDistribution() throws AgentException
		{
			// Cleared at the start so a message from an earlier run does not remain after a
			// success.
			extractMsg			 = null;

			try {
				String spk = info.getFile().getPath();
				Facilitator.SetupVariableTable();

				//Apply the distribution
				PackageProcessor processor = new PackageProcessor(spk, null, null);
				processor.SetVariables(info.getVariables());
				processor.Process();
			} catch (Exception e) {
				TEDUtil.trace(e);
				extractMsg = "ERROR - applying the distribution.";
				// The reason is appended without a space, giving text such as "ERROR - applying
				// the distribution.Reason: disk full".
				if(e.getMessage()!= null){
					extractMsg = extractMsg + "Reason: "+e.getMessage();
				}
				throw new AgentException(false, e, "ERROR - applying the distribution.");

			}
		}
	}
	
	/**
	 * Browser version of the editor. show puts the patching state and the Tree XML into page
	 * properties, save rebuilds both agent data forms from request parameters, and apply calls
	 * update on the distribution object.
	 */
	static class WebAgent extends TEDWebAgent
	{
		private TEDDistribution distribution;
		private final HTTPAgent httpAgent;

		
		WebAgent(HTTPAgent agent, TEDWebAgentInfo info)
		{
			super(info);
			httpAgent = agent;
			distribution = info.getDistribution();
		}
		
		
		/**
		 *	Get the display name of the agent.
		 *
		 *	@return the agent's name
		 */
		public String getDisplayName()
		{ 
			return (new String(TEDHTTPAgentRes.getString("httpAgentNameKey")) );
		}

		//Get the template filename to be used to generate this page.
		public String getTemplateName()
		{
			return "HTTPAgent";
		}

		//Display the propertybook page which lets the user
		//edit the agentData for the agent.
		public void show(TaskContext context, Properties props) throws PageException
		{
			//Read the XML agent data for the agent.
			Document doc = null;
			try {
				doc = readAgentData(distribution);
			} catch (Exception e) {
				e.printStackTrace();
			}

			// Without agent data neither property is set.
			if (doc == null) {
				return;
			}

			// The Patching element is expected to exist; any text other than "1" leaves
			// HTTP_AGENT_PATCHING_STATE unset.
			Element rootEl = doc.getRootElement();

			//get patching flag from xml agent data
			if (rootEl.getChild(xmlPatchingStr).getText().equals("1")) {
				props.put("HTTP_AGENT_PATCHING_STATE", "checked");
			}

			//Get the JTREE XMLDoc ready for display in JS
			try {
				Element treeEl = rootEl.getChild(xmlTreeStr);

				// Serializes Tree on one line with no indentation or newlines and with trimmed
				// text, for example "<Tree><Node><Type>0</Type><Name>/web</Name></Node></Tree>",
				// so it can be stored as a single property string.
				XMLOutputter outputter = new XMLOutputter( "", false );
				outputter.setIndent( false );
				outputter.setNewlines( false );
				outputter.setTextTrim( true );
				String treeXMLStr = outputter.outputString( treeEl );
	
				//store the XMLDoc as property
				props.put("HTTP_TREE_DATA", treeXMLStr);

			} catch (Exception e) {
				e.printStackTrace();
				throw new PageException(eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.errorKey", context),
										eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.errorReadingAttributesKey", context)+
										"<br><br>"+
										e.getMessage() );
			}
		}
		
		
		//Take any user edits and persist them out as XMLAgent data for the agent.
		public void save(TaskContext context, Properties props) throws PageException
		{
			// Follows C1UIAgent.saveData but takes patching from the patchingCB parameter and the
			// tree from the TreeData XML parameter. The cast assumes the context is a
			// PluginContext.
			ServletRequest servletRequest = ((PluginContext)context).getHttpServletRequest();

			Vector agentDataStreams = new Vector(5);
			Document doc = new Document(new Element(xmlAgentDataStr));
			Element rootElement = doc.getRootElement();
			
			try {
				//Get PreActions and PostActions from previous agent data if they exist
				//and put on xml tree to be stored.
				Document preActionsDoc = distribution.getXMLAgentData();
				if (preActionsDoc != null) {
					Element preActionsRootElement = preActionsDoc.getRootElement();
				
					Element preActions = preActionsRootElement.getChild("PreActions");
					if (preActions != null) {
						preActions.detach();
						rootElement.addContent(preActions);
					}
					
					Element postActions = preActionsRootElement.getChild("PostActions");
					if (postActions != null) {
						postActions.detach();
						rootElement.addContent(postActions);
					}
				}
			
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				DataOutputStream dos = new DataOutputStream(baos);
				StringBuffer prefixString = new StringBuffer();

				//Build record prefix of phase, primary server and patching flag.
				prefixString.append("0;"); //phase

				prefixString.append("1;"); //primary server

				//Get the patching flag, store with xml agent data, off by default.
				String patchingStr = servletRequest.getParameter("patchingCB");
				// Any value of patchingCB, even an empty one, turns patching on; only its absence
				// turns it off.
				if (patchingStr != null) {
					prefixString.append("1;"); //patching on
					rootElement.addContent(new Element(xmlPatchingStr).setText("1"));
				} else {
					prefixString.append("0;"); //patching off
					rootElement.addContent(new Element(xmlPatchingStr).setText("0"));
				}

				dos.writeUTF(new String(prefixString));
				agentDataStreams.addElement(baos.toByteArray());
		
				baos.close();
				dos.close();

				String treeXMLStr = servletRequest.getParameter("TreeData");
				SAXBuilder builder = new SAXBuilder(false);
				// Do not resolve external entities in the submitted tree data.
				builder.setEntityResolver(new EntityResolver() {
					public InputSource resolveEntity(String publicId, String systemId) {
						return new InputSource(new StringReader(""));
					}
				});
				// A missing TreeData parameter makes the StringReader constructor throw, and the
				// generic catch below reports it as a write error.
				Document treeDoc = builder.build(new StringReader(treeXMLStr));
				List children = treeDoc.getRootElement().getChildren(xmlNodeStr);
				
				int ud = 1;
				for (int i=0; i < children.size(); i++) {
					Element currentElem = (Element)children.get(i);

					ByteArrayOutputStream recordBaos = new ByteArrayOutputStream();
					DataOutputStream recordDos = new DataOutputStream(recordBaos);

					//Write out the record number prefix.
					StringBuffer recordString = new StringBuffer();
					recordString.append(new StringBuffer().append(new Integer(ud).toString()).append(";").toString());
					ud++;

					//Write out individual entries for the record
					writeStringFromWebXMLTree(currentElem, recordString);

					recordDos.writeUTF(new String(recordString));
					agentDataStreams.addElement(recordBaos.toByteArray());

					recordBaos.close();
					recordDos.close();
				}

				Element treeElement = new Element(xmlTreeStr);
				rootElement.addContent(treeElement);

				List rootTreeChildren = treeDoc.getRootElement().getChildren(xmlNodeStr);

				for (int i=0; i < rootTreeChildren.size(); i++) {
					Element currentElement = (Element)rootTreeChildren.get(i);
					// Each source Node still belongs to treeDoc, and a JDOM element can have only
					// one parent, so clones are added instead.
					Element clonedElement = (Element)currentElement.clone();
					treeElement.addContent(clonedElement);
				}
					

				// As in saveData, the records are stored only when the XML write succeeds and are
				// cleared otherwise.
				if (distribution.setXMLAgentData(doc)) {
					distribution.setAgentData(agentDataStreams);
				} else {
					distribution.setAgentData(null);
				}
			} catch (SPIException spiEx) {
				spiEx.printStackTrace();
				throw new PageException(eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.errorKey", context),
										eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.errorWritingToNDSKey", context) + "<br><br>" + spiEx.getLocalizedMessage());
			} catch (Exception jdomEx) {
				jdomEx.printStackTrace();
				throw new PageException(eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.errorKey", context),
										eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.errorWritingToNDSKey", context) + "<br><br>" + jdomEx.getMessage() );
			}
		}
		
		//commit changes for the dist object
		public void apply( TaskContext tc, Properties props ) throws PageException 
		{
			// A ClassCastException from the cast also falls into the generic catch below.
			try {
				((TEDObject)distribution).update();
			} catch (SPIException spiEx) {
				spiEx.printStackTrace();
				throw new PageException(eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.errorKey", tc),
										eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.errorWritingToNDSKey", tc) + "<br><br>" + spiEx.getLocalizedMessage());
			} catch (Exception jdomEx) {
				jdomEx.printStackTrace();
				throw new PageException(eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.errorKey", tc),
										eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.errorWritingToNDSKey", tc) + "<br><br>" + jdomEx.getMessage() );
			}
		}
		
		/**
		 * Unlike the Swing version, this appends an entry for every node of type 0, 1 or 2, not
		 * only for leaves, in depth-first order. Other types add nothing, but their children are
		 * still visited. Duplicate path prefixes are harmless because writeXMLFromString reuses
		 * nodes whose names match.
		 */
		private void writeStringFromWebXMLTree(Element node, StringBuffer node_sb)
		{

			int type = (new Integer (node.getChildText(xmlTypeStr))).intValue();

			if ((type == 0) || (type == 1) || (type == 2)) { // group, folder or file
				node_sb.append(new StringBuffer().append(";").append(new Integer(type).toString()).append("*").append(buildPathStr(node)).toString());
			} 

			List children = node.getChildren(xmlNodeStr);
			for (int i=0; i < children.size(); i++) {
				Element child = (Element)children.get(i);
				writeStringFromWebXMLTree(child, node_sb);
			}
		}


		/**
		 * Walks up the parents until it reaches an element named Tree, putting each ancestor's
		 * Name in front with "*". The web tree has no ROOT node, so the first segment is the
		 * group, and every submitted Node must be nested under a Tree element.
		 */
		private String buildPathStr(Element node_par)
		{
			String returnStr = node_par.getChildText(xmlNameStr);
			Element parent = node_par.getParent();

			while (parent.getName().equals(xmlTreeStr) == false) {
				returnStr = new StringBuffer().append(parent.getChildText(xmlNameStr)).append("*").append(returnStr).toString();
				parent = parent.getParent();
			}
			return returnStr;
		}
	} // end of WebAgent class
	
	/**
	 * Returns the stored XML agent data when it can be read and is non-null; otherwise it rebuilds
	 * XML from the record vector, and returns null when that is absent too. Each record is read
	 * with readUTF and split on ";". A record whose first token is "0" supplies the Patching
	 * value, and any other record supplies entries that writeXMLFromString merges into Tree.
	 * Exceptions raised while rebuilding propagate to the caller.
	 */
	private static Document readAgentData(TEDDistribution distribution)
		throws java.io.IOException, SPIException
	{
		Document agentData = null;

		try {
			agentData = distribution.getXMLAgentData();
			
			if (agentData == null) {
				// Throwing here sends a null XML result down the same rebuild path as a read
				// failure.
				throw new Exception();
			}
		} catch (Throwable t) {
			Vector agentDataStreams = distribution.getAgentData();

			if (agentDataStreams != null) {
				agentData = new Document(new Element(xmlAgentDataStr));
				Element rootElement = agentData.getRootElement();
				rootElement.addContent(new Element(xmlTreeStr));

				for (int i=0; i < agentDataStreams.size(); i++) {
					byte[] dataStream = (byte[])agentDataStreams.elementAt(i);

					ByteArrayInputStream stream = new ByteArrayInputStream(dataStream);
					DataInputStream dis = new DataInputStream(stream);
					String recordLine = dis.readUTF();

					StringTokenizer strTok = new StringTokenizer(recordLine, ";");
					String phase = (String)strTok.nextElement();
					// Records can come in any order, but if no record starts with "0" no Patching
					// element is added.
					if (phase.equals("0") == false) {
						while (strTok.hasMoreElements() == true) {
							writeXMLFromString((String)strTok.nextElement(), agentData);
						}
					} else {
						// The primary server token is read only to reach the patching token that
						// follows it.
						String primaryServer = (String)strTok.nextElement();
						String patchingStr = (String)strTok.nextElement();
						rootElement.addContent(new Element(xmlPatchingStr).setText(patchingStr));
					}
					stream.close();
					dis.close();
				}
			}
		}
		return agentData;
	}

	
	private static void writeXMLFromString(String recordString,  Document doc)
	{
		Element treeElement = doc.getRootElement().getChild(xmlTreeStr);
		StringTokenizer strTok = new StringTokenizer(recordString, "*");
		int type = (new Integer((String)strTok.nextElement())).intValue();

		Element currentElem = treeElement;
		int count = 0;
		while (strTok.hasMoreElements() == true) {
			boolean nameFound = false;
			String currentVal = (String)strTok.nextElement();
			List tempList = currentElem.getChildren(xmlNodeStr);
			for (int i=0; i < tempList.size(); i++) {
				Element namedEl = (Element)tempList.get(i);
				// If several siblings share the name, the last match wins because the loop does
				// not stop early.
				if ((namedEl.getChild(xmlNameStr).getText()).equals(currentVal) == true) {
					nameFound = true;
					currentElem = namedEl;
				}
			}
			if (nameFound == false) {
				Element newElem = new Element(xmlNodeStr);
				if (count ==  0) {
					// first path element is the group
					newElem.addContent(new Element(xmlTypeStr).setText(String.valueOf(0)));
				} else {
					if (strTok.hasMoreElements() == true) {
						// intermediate path elements are folders
						newElem.addContent(new Element(xmlTypeStr).setText(String.valueOf(1)));
					} else {
						newElem.addContent(new Element(xmlTypeStr).setText(String.valueOf(type)));
					}
				}
				newElem.addContent(new Element(xmlNameStr).setText(currentVal));
				currentElem.addContent(newElem);
				currentElem = newElem;
			}
			count++;
		}
	}


	/**
	 * Appends a Node with the child's Type and trimmed Name under node_par, then recurses, so the
	 * XML keeps the UI's child order. Names are trimmed here but not in the record paths that
	 * buildPathStr builds.
	 */
	private static void writeXMLFromUITree(Element node_par, HTTPAgentTreeNode child)
	{
		Element childElem = new Element(xmlNodeStr);
		childElem.addContent(new Element(xmlTypeStr).addContent(String.valueOf(child.getType())));
		childElem.addContent(new Element(xmlNameStr).addContent((child.getName()).trim()));
		node_par.addContent(childElem);

		Enumeration enumeration = ((DefaultMutableTreeNode)child).children();	
		while (enumeration.hasMoreElements() == true) {
			HTTPAgentTreeNode currentNode = (HTTPAgentTreeNode)enumeration.nextElement();
			writeXMLFromUITree(childElem, currentNode);
		}
	}
}

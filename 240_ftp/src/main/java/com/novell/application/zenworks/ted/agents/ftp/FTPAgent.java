/*
 * Supplies every phase of a distribution agent that pulls files from FTP servers: a Swing property
 * page, a web page set, a gather step that builds the package, and an extract step that applies
 * it. The configuration is a tree whose node types are 0 for a group (an FTP server with login and
 * password), 1 for a target path, 2 for a folder, 3 for a remote file, 4 for a remote directory
 * and 5 for a symbolic link file. The tree is stored as an XML AgentData document, and
 * readAgentData converts the older semicolon-delimited records into that XML when no XML is
 * stored. C1UIAgent and WebAgent edit the tree and write it back. GatherAgent walks the XML,
 * downloads files into a temp directory, and writes file entries plus a filelist.txt record for
 * each file. On a later run, a file whose name, date and size match a record of the previous
 * package is copied out of that package instead of being fetched again.
 */
package com.novell.application.zenworks.ted.agents.ftp;

import com.novell.admin.common.exceptions.AdminError;
import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.ui.NSPIExceptionMsgBox;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.NamespaceException;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.PageSnapin;
import com.novell.application.console.snapin.PropertyBook;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.widgets.NVerticalFlowLayout;
import com.novell.application.servman.common.SPFCompiler;
import com.novell.application.servman.facilitator.Facilitator;
import com.novell.application.servman.services.file.NFile;
import com.novell.application.servman.services.file.NFileCopy;
import com.novell.application.servman.services.file.NFileCopyException;
import com.novell.application.servman.services.file.NFileException;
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
import com.novell.application.zenworks.ui.ZENTreeNode;
import com.novell.emframe.dev.PageException;
import com.novell.emframe.dev.PluginContext;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.utility.localization.Loc;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.StringReader;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.zip.ZipException;

import javax.servlet.ServletRequest;
import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
import org.jdom.output.XMLOutputter;

/**
 * Hands out one agent object per phase, each given this instance and its info object; no agent
 * object is cached.
 */
public final class FTPAgent     extends TEDAgent
      {
      /**
       * Error code passed to AdminError when saveData meets a ComponentCreationException; the
       * other failures there use the literal codes 0 and 5.
       */
      private static final int UNEXPECTED_1 = 1;
      /**
       * Name of the four-lines-per-file list written next to each new package;
       * FileAlreadyRetrieved and IsFileListTheSame read the copy that sits beside the previous
       * package.
       */
      private static final String ftpFileListFileName = "filelist.txt";
      /**
       * Working package created in the distribution directory during gather; it is compiled into
       * the real output file and then deleted.
       */
      private static final String spkTempFileName = "{temp.spk}";
      /**
       * Subdirectory of the distribution directory where downloaded files are staged;
       * cleanupTempDir removes it after each gather.
       */
      private static final String tempDirStr = "tempdir";
      
      /**
       * Element names shared by the Swing page, the web page, gather and readAgentData; renaming
       * one makes stored data unreadable by the others.
       */
      public static final String xmlAgentDataStr     = "AgentData";
      public static final String xmlPatchingStr     = "Patching";
      public static final String xmlBinaryStr = "Binary";
      public static final String xmlSymbolicLinkStr = "SymbolicLink";
      public static final String xmlTreeStr          = "Tree";
      public static final String xmlNodeStr          = "Node";
      public static final String xmlTypeStr          = "Type";
      public static final String xmlNameStr          = "Name";
      public static final String xmlLoginNameStr     = "LoginName";
      public static final String xmlPasswordStr      = "Password";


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
    
    /**
     * No post-process phase: callers get null here.
     */
    public TEDPostProcessAgent getPostProcessAgent(TEDPostProcessAgentInfo info)
           {
           return null;
           }



     public TEDWebAgent getWebAgent(TEDWebAgentInfo info)
             {
             return new WebAgent(this, info);
             }


      /**
       * Swing property page for the agent. layoutControls builds the tree, whose invisible root is
       * a type 0 node named ROOT; readData fills it from storage, canSave checks it and saveData
       * turns its children into XML.
       */
      static class C1UIAgent extends TEDC1UIAgent
         implements ActionListener, TreeSelectionListener, CellEditorListener,
         KeyListener
            {
            private Shell shell;
            private PropertyBook propertyBook;
            private PageSnapin pageSnapin;

            /**
             * Distribution object whose agent data this page reads in readData and replaces in
             * saveData.
             */
            private TEDDistribution distribution;
            private ZENTree tree;
            /**
             * Holder for the group nodes; it is never written out itself, and buildPathStr and
             * getGroup both stop when they reach it.
             */
            private FTPAgentTreeNode root;
            private JPanel panel;
            private JButton newGroupButton;
            private JButton newTargetButton;
            private JButton addFolderButton;
            private JButton addFileButton;
            private JButton deleteButton;
            private JButton detailsButton;
            private JCheckBox binaryCB;
            private JCheckBox symbolicLinkCB;
            
            /**
             * Only captures context objects; the widgets come later from getComponent, so readData
             * can only run after getComponent has built binaryCB, symbolicLinkCB and root.
             */
            C1UIAgent(FTPAgent ftpAgent, TEDC1UIAgentInfo info)
                  {
                  super(info);
                  panel = null;
                  shell = info.getShell();
                  propertyBook = info.getPropertyBook();
                  pageSnapin = info.getPageSnapin();
                  distribution = info.getDistribution();
                 }

            public String getDisplayName()
                  {
                  return new String(TEDFTPAgentRes.getString("ftpAgentNameKey"));
                  }

            
            /**
             * Builds the panel once, on the first call, but recomputes button states on every call
             * so they match the current selection.
             */
            public JComponent getComponent()
                  {
                  if(panel == null)
                     {
                     layoutControls();
                     }
                  enableControls();
                  return panel;
                  }


            /**
             * Loads stored data into the page; an SPIException shows a message box, an IOException
             * is only printed, and in both cases the tree stays as it was.
             */
            public void readData()
                  {
                  Document agentDataDoc = null;
		  Element rootElement = null;
                  try
                        {
                        agentDataDoc = FTPAgent.readAgentData(distribution);
                        }
                  catch (SPIException spie)
                        {
                        NSPIExceptionMsgBox spiemb = new
                           NSPIExceptionMsgBox(shell, spie, TEDFTPAgentRes.getString("unableToReadAgentData"));
                        spiemb.setVisible(true);
                        return;
                        }
                  catch (IOException e)
                        {
                        e.printStackTrace();
                        return;
                        }

		  rootElement = agentDataDoc.getRootElement();
                  // The Binary element is read without a null check, so the stored document is
                  // expected to carry it; readAgentData adds it to converted legacy data.
                  Element binaryNode = rootElement.getChild(xmlBinaryStr);
                  String binaryValue = binaryNode.getText();
                  if (binaryValue.equals("1"))
                     binaryCB.setSelected(true);
                  else
                     binaryCB.setSelected(false);
                  
		  // SymbolicLink may be missing from older data; in that case the check box is cleared
		  // rather than left in its previous state.
		  Element symbolicLinkNode = rootElement.getChild(xmlSymbolicLinkStr);
		  if (symbolicLinkNode != null)
		  {
		      String is_symbolicLink = symbolicLinkNode.getText();
		      if (is_symbolicLink.equals("1"))
			  symbolicLinkCB.setSelected(true);
		      else
			  symbolicLinkCB.setSelected(false);
		  }
		  else
		      symbolicLinkCB.setSelected(false);
                  
                  
                  // Each top-level Node under Tree is a group; writeUITreeFromXML adds it under
                  // root and recurses into its nested Node children.
                  Element treeNode = rootElement.getChild(xmlTreeStr);
                  List treeNodeList = treeNode.getChildren(xmlNodeStr);
                  
                  for(int i=0; i<treeNodeList.size(); i++)
                     {
                     Element tempE = (Element)treeNodeList.get(i);
                     writeUITreeFromXML(tempE, root);
                     }
                  }


            /**
             * Saving is allowed only when the depth-first check finds no empty group, target or
             * folder; that check also shows the message explaining why.
             */
            public boolean canSave()
                  {
                  if(lookForFabricatedBranches(root))
                        {
                        return true;
                        }
                  else
                        {
                        return false;
                        }
                  }


            // Rejects groups, targets and folders that have nothing below them.
            protected boolean lookForFabricatedBranches(FTPAgentTreeNode parent)
                  {
                  // Checks depth first and stops at the first problem, so the user sees one
                  // message at a time. The root test comes first because root is itself type 0 and
                  // would otherwise report the server message. An empty type 0, 1 or 2 node fails
                  // with its own message, while an empty type 3, 4 or 5 node is a leaf and passes.
                  Enumeration enumeration = ((DefaultMutableTreeNode)parent).children();
                  if((parent == root) &&
                        !enumeration.hasMoreElements())
                        {

                        NMsgBox nmb = new NMsgBox(panel,
                                    TEDFTPAgentRes.getString("ftpAgentNameKey"),
                                    TEDFTPAgentRes.getString("agentSpecifiedWithNothingInIt"),
                                    3);
                        nmb.show();
                        return false;
                        }
                  else
                  if(!enumeration.hasMoreElements())
                        {
                        // Example: a group whose only child is a target with no children fails at
                        // the target, with the groupRootSpecifiedWithNothingInIt text, not at the
                        // group.
                        if(parent.getType() == 0)
                              {
                              NMsgBox nmb = new NMsgBox(panel,
                                    TEDFTPAgentRes.getString("ftpAgentNameKey"),
                                    TEDFTPAgentRes.getString("ftpServerSpecifiedWithNothingInIt"),
                                    3);
                              nmb.show();
                              return false;
                              }
                        else
                        if(parent.getType() == 1)
                              {
                              NMsgBox nmb = new NMsgBox(panel,
                                    TEDFTPAgentRes.getString("ftpAgentNameKey"),
                                    TEDFTPAgentRes.getString("groupRootSpecifiedWithNothingInIt"),
                                    3);
                              nmb.show();
                              return false;
                              }
                        else
                        if(parent.getType() == 2)
                              {
                              NMsgBox nmb = new NMsgBox(panel,
                                    TEDFTPAgentRes.getString("ftpAgentNameKey"),
                                    TEDFTPAgentRes.getString("folderSpecifiedWithNothingInIt"),
                                    3);
                              nmb.show();
                              return false;
                              }
                        }

                  // Recurses into every child; a failure anywhere below returns false at once
                  // without visiting the remaining siblings.
                  while(enumeration.hasMoreElements())
                        {
                        FTPAgentTreeNode child = (FTPAgentTreeNode)enumeration.nextElement();
                        if(!lookForFabricatedBranches(child))
                              {
                              return false;
                              }
                        }
                  return true;
                  }


            /**
             * Rebuilds AgentData from scratch: pre and post actions carried over from the stored
             * document, then Patching, Binary and SymbolicLink, then the Tree. Only the XML
             * document is stored, through setXMLAgentData.
             */
            public boolean saveData()
                  {
                  Vector agentData = new Vector(5);
                  Document doc = new Document(new Element("AgentData"));
                  Element rootElement = doc.getRootElement();
                  
                  try
                        {
			// The stored document is read again so that PreActions and PostActions, which this
			// page does not edit, survive the rewrite.
			Document ctedAgentDataDoc = distribution.getXMLAgentData();
			
			if (ctedAgentDataDoc != null)
			{   
			    Element ctedRoot = ctedAgentDataDoc.getRootElement();
			    Element ctedPreActionsNode = ctedRoot.getChild("PreActions");
			    if (ctedPreActionsNode != null)
			    {
				// detach must run before addContent, because JDOM refuses to add an element that
				// still has a parent.
				ctedPreActionsNode.detach();
				rootElement.addContent(ctedPreActionsNode);
			    }

			    ctedPreActionsNode = ctedRoot.getChild("PostActions");
			    if (ctedPreActionsNode != null)
			    {
				ctedPreActionsNode.detach();
				rootElement.addContent(ctedPreActionsNode);
			    }
			}

                        // legacy settings record, patching is always off here
                        ByteArrayOutputStream patchBaos = new ByteArrayOutputStream();
                        DataOutputStream patchDos = new DataOutputStream(patchBaos);
                        StringBuffer patchSb = new StringBuffer();
                        // The settings record reads 0;1;0;binary;. readAgentData recognizes a
                        // leading 0 as the settings record, skips the second token, takes the
                        // third as patching and the fourth as binary.
                        patchSb.append("0;");
                        patchSb.append("1;");
                        patchSb.append("0;");

                        // This page always writes Patching as 0, so getWorkOrder picks
                        // store-and-forward for distributions saved here.
                        rootElement.addContent(new Element("Patching").setText("0"));

                        // Flags are written as the text 1 or 0, because readData, GatherAgent and
                        // the web page all test for the exact string 1.
                        if(binaryCB.isSelected())
                           {
                           patchSb.append("1;");
			   rootElement.addContent(new Element("Binary").setText("1"));
                           }
                        else
                           {
                           patchSb.append("0;");
			   rootElement.addContent(new Element("Binary").setText("0"));
                           }

                        if (symbolicLinkCB.isSelected())
			    rootElement.addContent(new Element("SymbolicLink").setText("1"));
                        else
			    rootElement.addContent(new Element("SymbolicLink").setText("0"));
                        
                        patchDos.writeUTF(new String(patchSb));
                        agentData.addElement(patchBaos.toByteArray());
                        patchBaos.close();
                        patchDos.close();

                        Enumeration enumeration = ((DefaultMutableTreeNode)root).children();
                        int index = 1;
                        while(enumeration.hasMoreElements())
                              {
                              FTPAgentTreeNode node = (FTPAgentTreeNode)enumeration.nextElement();

                              ByteArrayOutputStream baos = new ByteArrayOutputStream();
                              DataOutputStream dos = new DataOutputStream(baos);

                              StringBuffer sb = new StringBuffer();
                              sb.append(new Integer(index).toString() + ";");
                              index++;
                              // writeStringFromUITree appends the group fields and then every leaf
                              // below it, in tree order.
                              writeStringFromUITree(node, sb);
                              dos.writeUTF(new String(sb));

                              agentData.addElement(baos.toByteArray());
                              baos.close();
                              dos.close();
                              }


                        // The Tree element is filled by a second pass over root's children, which
                        // writes the nested Node form that readData and GatherAgent read.
                        Element xmlTree = new Element(xmlTreeStr);
                        rootElement.addContent(xmlTree);
                        Enumeration enumeration2 = ((DefaultMutableTreeNode)root).children();
                        while(enumeration2.hasMoreElements())
                              {
                              FTPAgentTreeNode node = (FTPAgentTreeNode)enumeration2.nextElement();
                              writeXMLFromUITree(xmlTree, node);
                              }


                        // Replaces the whole stored document; returning true tells the property
                        // book that the save succeeded.
                        distribution.setXMLAgentData(doc);
                        return true;
                        }
                  catch (SPIException spie)
                        {
                        // An SPIException is reported in a message box and then falls through to
                        // the final return false; the other checked exceptions either raise
                        // AdminError or return false.
                        NSPIExceptionMsgBox spiemb = new
                           NSPIExceptionMsgBox(shell, spie, TEDFTPAgentRes.getString("unableToWriteAgentData"));
                        spiemb.setVisible(true);
                        }
                  catch (NamespaceException ne)
                        {
                        ne.printStackTrace();
                        throw new AdminError(0,
                                             this.getClass().getName());
                        }
                  catch (ComponentCreationException cce)
                        {
                        cce.printStackTrace();
                        throw new AdminError(UNEXPECTED_1,
                                             this.getClass().getName());
                        }
                  catch (IOException e)
                        {
                        NMsgBox nmb = new NMsgBox(panel,
                                                  TEDFTPAgentRes.getString(
                                                                 "ftpAgentNameKey"),
                                                  TEDFTPAgentRes.getString(
                                                                 "unableToWriteIOExceptionKey"),
                                                  3);
                        nmb.show();
                        e.printStackTrace();
                        return false;
                        }
		  catch (JDOMException e2)
		      {
			  // A JDOM failure while reading the stored document becomes AdminError code 5.
			  e2.printStackTrace();
			  throw new AdminError(5, this.getClass().getName());
		      }            
                  return false;
                  }


            /**
             * Dispatches on the event source, and every branch that changes the tree marks the
             * property book as modified. Buttons are enabled only for selections that suit them
             * (see enableControls), which the branches rely on, for example on a selected node
             * existing.
             */
            public void actionPerformed(ActionEvent ae)
                  {
                  Object source = ae.getSource();
                  if(source == newGroupButton)
                        {
                        // Starts with empty server, login and password fields; the last argument
                        // is true for a new group.
                        FTPGroupDlg dlg = new FTPGroupDlg(panel, "", "", "", true);

                        // The group is added only when launch returns 1; any other result leaves
                        // the tree unchanged.
                        if(dlg.launch() == 1)
                              {
                              // New groups always go directly under root, whatever is selected.
                              FTPAgentTreeNode newNode = new FTPAgentTreeNode(0,
                                                                      dlg.getServer(), dlg.getLoginName(), dlg.getPassword());
                              // Selecting the node and then starting edit mode lets the user
                              // change its text at once; editingStopped receives the result.
                              tree.addNode(root, newNode);
                              ((JComponent)tree).requestFocus();
                              ((JTree)tree).setSelectionPath(tree.getPath(newNode));
                              enableControls();
                              ((JTree)tree).startEditingAtPath(tree.getPath(newNode));

                              propertyBook.setModified(true, pageSnapin);
                              ((JTree)tree).setSelectionPath(tree.getPath(newNode));
                              }
                        }
                  else
                  if(source == newTargetButton)
                        {
                        // A target (type 1) goes under the selected node, which enableControls
                        // only allows to be a group, and starts with a placeholder name that
                        // validateTargetPath checks on rename.
                        FTPAgentTreeNode newNode = new FTPAgentTreeNode(1,
                                                                TEDFTPAgentRes.getString("destinationVolumeKey"));
                        newNode.setUserObject(TEDFTPAgentRes.getString("destinationVolumeKey"));
                        tree.addNode(tree.getSelectedNode(), newNode);
                        ((JComponent)tree).requestFocus();
                        ((JTree)tree).setSelectionPath(tree.getPath(newNode));
                        enableControls();
                        ((JTree)tree).startEditingAtPath(tree.getPath(newNode));
                        propertyBook.setModified(true, pageSnapin);
                        }
                  else
                  if(source == addFolderButton)
                        {
                        // A folder (type 2) starts with a placeholder name; editingStopped later
                        // rejects dot names and wildcards through validateFolderName.
                        FTPAgentTreeNode newNode = new FTPAgentTreeNode(2,
                                                                TEDFTPAgentRes.getString("newFolderKey"));
                        newNode.setUserObject(TEDFTPAgentRes.getString("newFolderKey"));
                        tree.addNode(tree.getSelectedNode(), newNode);
                        ((JTree)tree).setSelectionPath(tree.getPath(newNode));
                        ((JComponent)tree).requestFocus();
                        enableControls();
                        ((JTree)tree).startEditingAtPath(tree.getPath(newNode));
                        propertyBook.setModified(true, pageSnapin);
                        }
                  else
                  if (source == addFileButton)
                     {
                     // Climbs from the selection to its group so that the remote browser connects
                     // with that group's server, login and password.
                     FTPAgentTreeNode activeGroup = (FTPAgentTreeNode)tree.getSelectedNode();
                     activeGroup = getGroup(activeGroup);

                     FTPObjectEntrySelector selector = new FTPObjectEntrySelector(shell.getShellFrame(),
                                                                                  panel, activeGroup.getServer(), activeGroup.getLoginName(),
                                                                                  activeGroup.getPassword());
                     try
		     {
                        // Object types map to node types as follows: FTPDirectory becomes 4 with
                        // its full name, FTPRoot becomes 4 named /, FTPFile becomes 3,
                        // FTPSymbolicLinkFile becomes 5, and any other type is treated as a file
                        // (3).
                        ObjectEntry entry[] = selector.launch();

			if (entry != null)
			{
			    for (int i = 0; i < entry.length; i++)
			    {
				// The selection is read again for each entry, so all picked entries land under the
				// node that was selected when the browser opened.
				FTPAgentTreeNode activeNode = (FTPAgentTreeNode)tree.getSelectedNode();
				FTPAgentTreeNode fileNode;
				if (entry[i].getObjectType().getName().equals("FTPDirectory"))
				    fileNode = new FTPAgentTreeNode(4, entry[i].getFullName());
				else
    				    if (entry[i].getObjectType().getName().equals("FTPRoot"))
				fileNode = new FTPAgentTreeNode(4, "/");
			    else
			    {
				if (entry[i].getObjectType().getName().equals("FTPFile"))
				    fileNode = new FTPAgentTreeNode(3, entry[i].getFullName());
				else
				if (entry[i].getObjectType().getName().equals("FTPSymbolicLinkFile"))
				    fileNode = new FTPAgentTreeNode(5, entry[i].getFullName());
				else
				fileNode = new FTPAgentTreeNode(3, entry[i].getFullName());
			    }
			    
			    // canAdd skips an entry whose name already exists under that node, so picking the
			    // same file twice adds it only once.
			    if (canAdd(activeNode, fileNode) == true)
			    {
				tree.addNode(activeNode, fileNode);
				tree.expandNode(activeNode);
			    }
			    }
			}
			// Marked modified even when the browser returned null; any exception, including a
			// failed connection, shows the unableToConnectKey message.
			propertyBook.setModified(true, pageSnapin);
		    }
		    catch (Exception e)
		    {
			NMsgBox nmb = new NMsgBox(panel,
						  TEDFTPAgentRes.getString("ftpAgentNameKey"),
						  TEDFTPAgentRes.getString("unableToConnectKey"),
						  1);
			nmb.show();

		    }
		    propertyBook.getComponent().requestFocus();
		    enableControls();
		 }
                  else
                  if(source == deleteButton)
                        {
                        // Walks every selected path. Leaves are removed at once; a node with
                        // children is removed only if the confirmation box returns 8.
                        TreePath selPaths[] = ((JTree)tree).getSelectionPaths();
                        NMsgBox nmb;
                        for(int i=0; i<selPaths.length; i++)
                              {
                              ZENTreeNode node = (ZENTreeNode)selPaths[i].getLastPathComponent();

                              if(((DefaultMutableTreeNode)node).isLeaf())
                                    {
                                    tree.removeNode(node);
                                    propertyBook.setModified(true, pageSnapin);
                                    }
                              else
                                    {
                                    nmb = new NMsgBox(panel,
                                       TEDFTPAgentRes.getString("ftpAgentNameKey"),
                                       TEDFTPAgentRes.getString("deleteItemsBelowKey"),
                                       2);

                                    if(nmb.launch() == 8)
                                          {
                                          tree.removeNode(node);
                                          propertyBook.setModified(true, pageSnapin);
                                          }
                                    propertyBook.getComponent().requestFocus();
                                    }
                              }

                        propertyBook.getComponent().requestFocus();
                        enableControls();
                        }
                  else
                  if(source == detailsButton)
                        {
                        // Edits server, login and password of the selected group in place; the
                        // last dialog argument is true only when the group has no children.
                        FTPAgentTreeNode activeNode =
                              (FTPAgentTreeNode)tree.getSelectedNode();
                        FTPGroupDlg dlg = new FTPGroupDlg(panel,
                                                          activeNode.getServer(),
                                                          activeNode.getLoginName(),
                                                          activeNode.getPassword(),
                                                          (((DefaultMutableTreeNode)activeNode).getChildCount() == 0));


                        // Values are copied back only when launch returns 1; the repaint shows the
                        // new server name in the tree.
                        if(dlg.launch() == 1)
                              {
                              activeNode.setServer(dlg.getServer());
                              activeNode.setLoginName(dlg.getLoginName());
                              activeNode.setPassword(dlg.getPassword());
                              ((Component)tree).repaint();
                              propertyBook.setModified(true, pageSnapin);
                              }
                        propertyBook.getComponent().requestFocus();
                        enableControls();
                        }
                   else
                   if(source == binaryCB)
                   {
                       // Toggling either check box only marks the page modified; the value is read
                       // from the box itself in saveData.
                       propertyBook.setModified(true, pageSnapin);
                       enableControls();
                   }
                   else
                   if (source == symbolicLinkCB)
                   {
                       propertyBook.setModified(true, pageSnapin);
                       enableControls();
                   }
                  }
                  


            /**
             * Returns the nearest type 0 ancestor, or the node itself if it is a group. Example: a
             * file under folder, target and group returns the group. Root is type 0 too, so the
             * climb cannot go past it.
             */
            private FTPAgentTreeNode getGroup(FTPAgentTreeNode child)
                  {
                  if(child.getType() == 0)
                        {
                        return child;
                        }
                  else
                        {
                        FTPAgentTreeNode  parent = (FTPAgentTreeNode )((DefaultMutableTreeNode)child).getParent();
                        while (parent.getType() != 0)
                              {
                              parent = (FTPAgentTreeNode)((DefaultMutableTreeNode)parent).getParent();
                              }
                        return parent;
                        }
                  }


            /**
             * Builds the panel on the first getComponent call: the tree in the centre with a
             * label, and a button column on its east side.
             */
            private void layoutControls()
                  {
                  this.panel = new JPanel(new BorderLayout(10,3));

                  Container treePanel = new JPanel(new BorderLayout(10,2));

                  JLabel treeLabel = new JLabel();
                  // Root is type 0 with the name ROOT; code that walks up the tree compares
                  // against this object to know where to stop.
                  root = new FTPAgentTreeNode(0, "ROOT");
                  // Discontiguous selection allows several nodes to be selected for delete, and
                  // enableControls disables the single-node actions in that case.
                  tree = new ZENTree(root);
                  ((JTree)tree).getSelectionModel().setSelectionMode(TreeSelectionModel.DISCONTIGUOUS_TREE_SELECTION);

                  Loc.setText(treeLabel, tree, TEDFTPAgentRes.getString("groupsToDistributeKey"));

                  ((JTree)tree).setCellRenderer(new FTPAgentTreeCellRenderer());
                  ((JTree)tree).getSelectionModel().addTreeSelectionListener(this);
                  ((JTree)tree).getCellEditor().addCellEditorListener(this);
                  JScrollPane jsp = new JScrollPane(tree);

                  treePanel.add(treeLabel, "North");
                  treePanel.add(jsp, "Center");
                  panel.add(treePanel, "Center");

                  Container buttonPanel = new JPanel(new NVerticalFlowLayout(true,3));
                  newGroupButton = new JButton();
                  Loc.setText(newGroupButton, TEDFTPAgentRes.getString("newGroupKey"));
                  newGroupButton.addActionListener(this);
                  buttonPanel.add(newGroupButton, "Left");

                  newTargetButton = new JButton();
                  Loc.setText(newTargetButton, TEDFTPAgentRes.getString("newTargetKey"));
                  newTargetButton.addActionListener(this);
                  buttonPanel.add(newTargetButton, "Left");

                  addFolderButton = new JButton();
                  Loc.setText(addFolderButton, TEDFTPAgentRes.getString("addFolderKey"));
                  addFolderButton.addActionListener(this);
                  buttonPanel.add(addFolderButton, "Left");

                  addFileButton = new JButton();
                  Loc.setText(addFileButton, TEDFTPAgentRes.getString("addFilesKey"));
                  addFileButton.addActionListener(this);
                  buttonPanel.add(addFileButton, "Left");

                  deleteButton = new JButton();
                  Loc.setText(deleteButton, TEDFTPAgentRes.getString("deleteKey"));
                  deleteButton.addActionListener(this);
                  buttonPanel.add(deleteButton, "Left");

                  detailsButton = new JButton();
                  Loc.setText(detailsButton, TEDFTPAgentRes.getString("propertiesKey"));
                  detailsButton.addActionListener(this);
                  // Empty labels only add vertical space in the button column.
                  buttonPanel.add(new JLabel(""), "Left");
                  buttonPanel.add(detailsButton, "Left");

		  buttonPanel.add(new JLabel(" "), "Left");  // add some space
                  // create binary checkbox
                  binaryCB = new JCheckBox();
                  // Both check boxes report to actionPerformed, which only marks the page
                  // modified.
                  binaryCB.addActionListener(this);
                  Loc.setText(binaryCB, TEDFTPAgentRes.getString("binaryTransferKey"));
                  buttonPanel.add(binaryCB, "Left");
                  
                  // create symbolic link checkbox
                  symbolicLinkCB = new JCheckBox();
                  symbolicLinkCB.addActionListener(this);
                  Loc.setText(symbolicLinkCB, TEDFTPAgentRes.getString("symbolicLinkKey"));
                  buttonPanel.add(symbolicLinkCB, "Left");
                  
                  Container spacer = new JPanel(new BorderLayout(15,1));
                  treePanel.add(buttonPanel, "East");

                  }


            //CellEditorListener
            public void editingStopped(ChangeEvent ce)
                  {
                  // Runs when an in-place rename ends and applies the new text to the selected
                  // node. Targets and folders are validated first; on failure the validator has
                  // already shown a message, and the focus moves are meant to return the user to
                  // the tree. The rename is applied after validation whatever its result.
                  String newName = (String)((DefaultCellEditor)ce.getSource()).getCellEditorValue();
                  FTPAgentTreeNode activeNode = (FTPAgentTreeNode)tree.getSelectedNode();


                  if(activeNode.getType() == 1)
                        {
                        if(!validateTargetPath(newName))
                              {
                              propertyBook.getComponent().requestFocus();
                              panel.grabFocus();
                              ((JComponent)tree).requestFocus();
                              }
                        }
                  else
                  if(activeNode.getType() == 2)
                        {
                        if(!validateFolderName(newName))
                              {
                              propertyBook.getComponent().requestFocus();
                              panel.grabFocus();
                              ((JComponent)tree).requestFocus();
                              }
                        }

                  activeNode.setName(newName);
                  tree.changeNode(activeNode);
                  propertyBook.setModified(true, pageSnapin);
                  }


            public void editingCanceled(ChangeEvent ce)
                  {
                  }


            //TreeSelectionListener
            public void valueChanged(TreeSelectionEvent tse)
                  {
                  enableControls();
                  }


            private void enableControls()
                  {
                  // getSelectedNode may be null when nothing is selected; selPaths is read only
                  // inside the else branch, where a node is selected.
                  FTPAgentTreeNode activeNode = (FTPAgentTreeNode)tree.getSelectedNode();
                  TreePath selPaths[] = ((JTree)tree).getSelectionPaths();

                  // Turn all of the buttons on at first, then turn them off
                  // based off of the selected node.
                  newGroupButton.setEnabled(true);
                  // Every button starts enabled and the checks below only turn some off, so each
                  // action's rule lives in one place.
                  newTargetButton.setEnabled(true);
                  addFolderButton.setEnabled(true);
                  addFileButton.setEnabled(true);
                  deleteButton.setEnabled(true);
                  detailsButton.setEnabled(true);


                  // With nothing selected, or with root selected, only New Group stays on.
                  if((activeNode == null) || (activeNode == root))
                        {
                        addFolderButton.setEnabled(false);
                        newTargetButton.setEnabled(false);
                        addFileButton.setEnabled(false);
                        deleteButton.setEnabled(false);
                        detailsButton.setEnabled(false);
                        }
                  else
                        {
                        // With several nodes selected, only New Group and Delete stay on.
                        if (selPaths.length > 1)
                              {
                              newTargetButton.setEnabled(false);
                              addFolderButton.setEnabled(false);
                              addFileButton.setEnabled(false);
                              detailsButton.setEnabled(false);
                              return;
                              }

                        // Type rules: a group (0) allows New Target and Details but not Add Folder
                        // or Add File. A target (1) or folder (2) allows Add Folder and Add File.
                        // A file (3) or directory (4) allows only Delete and New Group.
                        int level = activeNode.getType();
                        if(level != 0)
                              {
                              detailsButton.setEnabled(false);
                              newTargetButton.setEnabled(false);
                              }
                        else
                              {
                              addFolderButton.setEnabled(false);
                              addFileButton.setEnabled(false);
                              }
                        if(level == 1)
                              {
                              newTargetButton.setEnabled(false);
                              }
                        if((level == 3) || (level == 4))
                              {
                              newTargetButton.setEnabled(false);
                              addFolderButton.setEnabled(false);
                              addFileButton.setEnabled(false);
                              }
                        }
                  }



            private void writeStringFromUITree(FTPAgentTreeNode node, StringBuffer sb) throws IOException
                  {
                  // Appends the legacy form of a subtree. A group contributes
                  // server;login;password, and every other leaf contributes ;type*path. Nodes with
                  // children add nothing of their own but pass their children on.
                  int type = node.getType();
                  if(type == 0)
                        {
                        sb.append(node.getServer() + ";");
                        sb.append(node.getLoginName() + ";");
                        String pass = node.getPassword();
                        // An empty password becomes one space because StringTokenizer drops empty
                        // tokens; without it readAgentData would read the first leaf token as the
                        // password.
                        if(pass.length() == 0)
                              {
                              pass = " ";
                              }
                        sb.append(pass);
                        }
                  else
                  if( ((DefaultMutableTreeNode)node).isLeaf())
                        {
                        sb.append(";" + new Integer(type).toString() + "*" + buildPathStr(node));
                        }
                  Enumeration enumeration = ((DefaultMutableTreeNode)node).children();
                  while(enumeration.hasMoreElements())
                        {
                        FTPAgentTreeNode child = (FTPAgentTreeNode)enumeration.nextElement();
                        writeStringFromUITree(child, sb);
                        }
                  }


            private void writeXMLFromUITree(Element xmlElement, FTPAgentTreeNode node)
                  {
                  // Writes a Node with Type and a trimmed Name; only groups also get LoginName and
                  // Password. Children become nested Node elements, and writeUITreeFromXML reads
                  // this shape back.
                  Element newElement = new Element(xmlNodeStr);
                  newElement.addContent(new Element(xmlTypeStr).addContent(String.valueOf(node.getType())));
                  newElement.addContent(new Element(xmlNameStr).addContent(node.getName().trim()));
                  if(node.getType() == 0)
                        {
                        newElement.addContent(new Element(xmlLoginNameStr).addContent(node.getLoginName()));
                        newElement.addContent(new Element(xmlPasswordStr).addContent(node.getPassword()));
                        }
                  xmlElement.addContent(newElement);


                  Enumeration enumeration = ((DefaultMutableTreeNode)node).children();
                  while(enumeration.hasMoreElements())
                        {
                        FTPAgentTreeNode child = (FTPAgentTreeNode)enumeration.nextElement();
                        writeXMLFromUITree(newElement, child);
                        }
                  }


            private String buildPathStr(FTPAgentTreeNode node)
                  {
                  String pathString = node.getName();

                  FTPAgentTreeNode parent = (FTPAgentTreeNode)((DefaultMutableTreeNode)node).getParent();
                  while (parent != root)
                        {
                        pathString = parent.getName() + "*" + pathString;
                        parent = (FTPAgentTreeNode)((DefaultMutableTreeNode)parent).getParent();
                        }
                  return pathString;

                  }


            private void writeUITreeFromXML(Element xmlNode, FTPAgentTreeNode parent)
                  {
                  // Type must be a decimal integer and Name must be present; groups also need
                  // LoginName and Password children.
                  int tempType = new Integer(xmlNode.getChild(xmlTypeStr).getText()).intValue();
                  String tempName = xmlNode.getChild(xmlNameStr).getText();
                  
                  FTPAgentTreeNode newNode;
                  
                  if (tempType == 0)
                  {
                      String tempLoginName = xmlNode.getChild(xmlLoginNameStr).getText();
                      String tempPassword = xmlNode.getChild(xmlPasswordStr).getText();
                      newNode = new FTPAgentTreeNode(tempType, tempName, tempLoginName, tempPassword);
                  }
                  else
                      newNode = new FTPAgentTreeNode(tempType, tempName);
                  // The node is added before its children so that the recursive calls can attach
                  // to it.
                  tree.addNode(parent, newNode);


                  List childNodeList = xmlNode.getChildren(xmlNodeStr);
                  for(int i=0; i<childNodeList.size(); i++)
                        {
                        Element tempE = (Element)childNodeList.get(i);
                        writeUITreeFromXML(tempE, newNode);
                        }
                  }

                



            private boolean validateTargetPath(String path)
                  {
                  // A target must be absolute: it starts with /, or has :\ at index 1 or later, or
                  // contains a % variable. Example: data is rejected, C:\dist is accepted because
                  // :\ sits at index 1, and a string that starts with :\ is rejected.
                  if(!path.startsWith("/") &&
                     (path.indexOf(":\\") < 1) &&
                        (path.indexOf("%") == -1))
                        {
                        NMsgBox nmb = new NMsgBox(panel,
                                    TEDFTPAgentRes.getString("ftpAgentNameKey"),
                                    path + TEDFTPAgentRes.getString("invalidPathSpecified") +
                                    TEDFTPAgentRes.getString("invalidPathRelative"),
                                    1);
                        nmb.show();
                        return false;
                        }
                  return true;
                  }


            private boolean validateFolderName(String folderName)
                  {
                  // . and .. are refused first, then names containing * or ?; each case gets its
                  // own message text.
                  if(folderName.equals(".") || folderName.equals(".."))
                        {
                        NMsgBox nmb = new NMsgBox(panel,
                                    TEDFTPAgentRes.getString("ftpAgentNameKey"),
                                    folderName + TEDFTPAgentRes.getString("invalidFolderNameSpecified") +
                                    TEDFTPAgentRes.getString("invalidFolderNameDot"),
                                    1);
                        nmb.show();
                        return false;
                        }
                  else
                   if(folderName.indexOf("*") != -1 || folderName.indexOf("?") != -1)
                        {
                        NMsgBox nmb = new NMsgBox(panel,
                                    TEDFTPAgentRes.getString("ftpAgentNameKey"),
                                    folderName + TEDFTPAgentRes.getString("invalidFolderNameSpecified") +
                                    TEDFTPAgentRes.getString("invalidFolderNameContainsWildcard"),
                                    1);
                        nmb.show();
                        return false;
                        }
                  else
                        {
                        return true;
                        }
                  }


                       private boolean canAdd(FTPAgentTreeNode parent, FTPAgentTreeNode node)
                          {
                             // Duplicates are judged by name among the direct children of the
                             // parent only.
                             if (parent.findChild(node.getName()) == null)
                             {
                                  return true;
                             }
                             return false;
                          }
                    

               public void keyPressed(KeyEvent ke)
               {
                   // Any key press in a listened component marks the page modified; keyTyped and
                   // keyReleased do nothing.
                   propertyBook.setModified(true, pageSnapin);
               }

                public void keyTyped(KeyEvent ke)
                {
                }

                public void keyReleased(KeyEvent ke)
                {
                }
            }



   public DistributionWorkOrder getWorkOrder(DistributionWorkOrderInfo info,
                                             TEDDistribution  distribution) throws WorkOrderException
      {
      try
         {
         // The distribution's own revision limit and cleanup flag are passed unchanged to
         // whichever work order is built.
         int maxRevisions = distribution.getMaxRevisions();
         boolean cleanup = distribution.deleteBeforeReceive();
         boolean patching = false;

	 
         // With no agent data at all, patching stays false and store-and-forward is used.
         Document agentDoc = readAgentData(distribution);
	 if (agentDoc != null)
	 {
	     Element root;
	     Element patchNode;
	     String value;
	     
	     root = agentDoc.getRootElement();
	     // Only the text 1 in Patching selects binary patching; the Swing page always writes 0 and
	     // the web page writes the patchingCB state.
	     patchNode = root.getChild("Patching");
	     value = patchNode.getText();
	     if (value.equals("1"))
		 patching = true;

	 }

         if(patching)
            {
            return new BinaryPatchingDistribution(info,
                                                  cleanup,
                                                  maxRevisions);
            }
         else
            {
            return new StoreAndForwardDistribution(info,
                                                   cleanup,
                                                   maxRevisions);
            }
         }
      catch (Exception e)
         {
         // Any failure, including a missing Patching element, is wrapped in WorkOrderException.
         throw new WorkOrderException(false, e);
         }
      }
              
    // Returns the index of the file in the previous distribution if it is unchanged, otherwise -1.
    static int FileAlreadyRetrieved (String RemoteFileName, long remoteDate, long remoteSize, File PrevSPKFile)
    {
	BufferedReader previousFile_In = null;
	FileInputStream fis = null;
	String previousDir = null;
	
	// Reads the filelist.txt that sits in the same directory as the previous package. Each record
	// is four lines: name, date, index and size. The first record whose name, date and size all
	// equal the remote values returns its index, and everything else returns -1. Example: a record
	// of /pub/a.txt, 1000, 3, 42 with remoteDate 1000 and remoteSize 42 returns 3.
	if (PrevSPKFile == null) return -1;
	
        previousDir = PrevSPKFile.getParent();
        previousDir = new String (previousDir);
        
        if (previousDir == null) return -1;
        
	   
        File previousFileList = new File (previousDir + File.separatorChar + ftpFileListFileName);
	
	if (previousFileList == null) return -1;

        try
	    {
		// A missing list file throws FileNotFoundException, which the outer catch turns into -1.
		fis = new FileInputStream(previousFileList);
	
	if (fis == null)
	    return -1;

 	
	previousFile_In = new BufferedReader(new InputStreamReader(fis));
	
	if (previousFile_In == null)
	{
	    fis.close();
	    return -1;
	}
	
	try
	    {
		String fileName;
		String rdate;
		String rindex;
		String rsize;
		// Date, index and size are read for every record, matched or not, so the reader stays
		// aligned on four-line records.
		while ((fileName = previousFile_In.readLine()) != null)
		{
		    
		    boolean fileNameMatch = false;
		    
		    fileNameMatch = fileName.equals(RemoteFileName);
		    rdate = previousFile_In.readLine();
		    rindex = previousFile_In.readLine();
		    rsize = previousFile_In.readLine();
		    
		    if (fileNameMatch)
		    {
			
			boolean Datematches = false;
			boolean Sizematches = false;
			
			// must compare with all params (date, size, path)
			if (rdate.equals(new Long(remoteDate).toString()))
			    Datematches = true;
			
			//compare to same size of file
			if (rsize.equals(new Long(remoteSize).toString()))
			    Sizematches = true;
			
			// Date and size are compared as decimal strings of the long values, exactly as
			// addFTPEntryToListFile wrote them.
			if (Datematches && Sizematches)
			{
			    // already retrieved
			    Integer ret = new Integer(rindex);
			    previousFile_In.close();
			    fis.close();
			    
			    return ret.intValue();
			}
		    }
		}
		previousFile_In.close();
		fis.close();
		// Reaching the end of the list without a full match means the file must be downloaded.
		return -1;
	    }
        catch (IOException e)
	    {
		// close out file
		previousFile_In.close();
		fis.close();
	    }
		    
	return -1;
	    }
        catch (IOException e)
	    {
		return -1;
	    }
    }
    
    
    static boolean IsFileListTheSame ( File PrevSPKFile, File currentSPKFile)
    {
	
	BufferedReader previousFile_In = null;
	BufferedReader currentFile_In = null;
	File currentFileList = null;
	FileInputStream previousfis = null;
	FileInputStream currentfis = null;
	String previousDir = null;
	String currentDir = null;
	// Compares two list files line by line. They are the same only when they have the same number
	// of lines and every line is equal, so any change in a name, date, index or size, or in the
	// appended action XML, makes them differ. Either package file being null gives false.
	if (PrevSPKFile == null) return false;
	if (currentSPKFile == null) return false;
	
	previousDir = PrevSPKFile.getParent();
	previousDir = new String (previousDir);
	
	if (previousDir == null) return false;
	
	 
	// Both list files live beside their package files: the previous package's directory and the
	// new package's directory.
	File previousFileList = new File (previousDir + File.separatorChar + ftpFileListFileName);
	
	if (previousFileList == null) return false;
	
	
	
	currentDir = currentSPKFile.getParent();
	currentDir = new String (currentDir);
        	    	
	if (currentDir == null) return false;
	
	currentFileList = new File (currentDir + File.separatorChar + ftpFileListFileName);
	
	if (currentFileList == null) return false;
	
	

	try
	    {
		// A missing list file on either side throws, and the outer catch returns false.
		previousfis = new FileInputStream(previousFileList);
	
	if (previousfis == null)
	    return false;
	
		currentfis = new FileInputStream(currentFileList);
	
	if (currentfis == null)
	{
	    previousfis.close();
	    return false;
	}
	
	
	
	
	previousFile_In = new BufferedReader(new InputStreamReader(previousfis));
	
	if (previousFile_In == null)
	{
	    previousfis.close();
	    currentfis.close();
	    return false;
	}
	
	currentFile_In = new BufferedReader(new InputStreamReader(currentfis));
	
	if (currentFile_In == null)
	{
	    previousFile_In.close();
	    previousfis.close();
	    currentfis.close();
	    return false;
	}
	
	
	try
	    {
		
		String fileName1;
		String fileName2;
		while (true)
		{
		    
		    boolean fileNameMatch = false;
		    
		    // Both readers advance together, so the first differing line decides the result.
		    fileName1 = previousFile_In.readLine();
		    fileName2 = currentFile_In.readLine();
		    
		    
		    // Both files ended on the same line, so every line matched.
		    if ((fileName1 == null) && (fileName2 == null))
		    {
			// checked all lines, they are the same
			previousfis.close();
			currentfis.close();
			previousFile_In.close();
			currentFile_In.close();
			return true;
		    }
		    
		    // now we know if one is null, then this spk is either bigger or smaller
		    if ((fileName1 == null) || (fileName2 == null))
		    {
			// close out file
			previousfis.close();
			currentfis.close();
			previousFile_In.close();
			currentFile_In.close();
			return false;
		    }
		    
		    
		    
		    // Lines are compared exactly, so even a whitespace difference counts as a change.
		    fileNameMatch = fileName1.equals(fileName2);
		    
		    
		    if (!fileNameMatch)
		    {
			// close out file
			previousfis.close();
			currentfis.close();
			previousFile_In.close();
			currentFile_In.close();
			return false;
		    }
		    
		}
	    }
        catch (IOException e)
	    {
		// close out file
		previousFile_In.close();
		currentFile_In.close();
		previousfis.close();
		currentfis.close();
	    }
	return false;
	    }
        catch (IOException e)
	    {
		return false;
	    }
    }
    
    
    static class GatherAgent
	extends TEDGatherAgent
    {
	/**
	 * Output package path; its directory also holds the new filelist.txt and the temp directory.
	 */
	private File newFile;
	/**
	 * Next index to write into the list file. It starts at 1 and is raised once per downloaded or
	 * reused file, so a value above 1 means at least one file was gathered.
	 */
	private int entryNumber = 1;
	/**
	 * Writer for the new filelist.txt; it must be flushed and closed before compileSPK compares it
	 * with the previous list.
	 */
	private BufferedWriter ftpFileList_Out = null;
	File oldFile;
	/**
	 * Connection to the group currently being processed; writeSPKFromXML replaces it at each group
	 * and gatherDistribution shuts it down at the end.
	 */
	private FTPUtil ftp = null;
	/**
	 * Working package and its open stream; every FileGroupEntry and FileExEntry is written through
	 * outStream.
	 */
	SoftwarePackageFile spf = null;
	String spkPath = null;
	DataOutputStream outStream = null;
	File spk = null;
	/**
	 * Distribution directory and its temp subdirectory, both set in setupFilesForGather from the
	 * new package's parent.
	 */
	private String currentTSDir = null;
	private String currentTempDir = null;
	/**
	 * Transfer mode and symbolic link handling taken from AgentData; binary is applied to each new
	 * connection and symbolicLink is passed to buildTreeList.
	 */
	boolean binary = false;
	boolean symbolicLink = false;

	private final FTPAgent ftpAgent;

	
	GatherAgent(FTPAgent ftpAgent, TEDGatherAgentInfo info)
	{
	    super(info);
	    this.ftpAgent = ftpAgent;
	    // The previous package may be null on a first run; the reuse and comparison helpers all
	    // treat null as no previous data.
	    oldFile = info.getOldFile();
	    newFile = info.getNewFile();
	}

	/**
	 * Builds the package and returns its size, or 0 when there was nothing to gather or the result
	 * equals the previous package. The steps run in order: read the settings, open the list file
	 * and the working package, process every group, shut down FTP, add pre and post actions, close
	 * the list, compile, delete the working package and remove the temp directory.
	 */
	public long gatherDistribution() throws AgentException
	{
	    TEDDistribution distribution = info.getDistribution();
	    Document agentDataDoc = null;

	    try
	    {
		// Any failure to read agent data aborts the gather with an AgentException.
		agentDataDoc = readAgentData(distribution);
	    }
	    catch (Exception e)
	    {
		throw new AgentException(false, e, "ERROR - corrupt AgentData read from NDS.");
	    }
	    
	    if (agentDataDoc == null)
	    {
		Console.Output("This distribution does not have any files to gather, so no distribution will be created.", 6);
		return 0;
	    }


	    Element root = agentDataDoc.getRootElement();
	    
	    Element FTPTree = root.getChild(xmlTreeStr);
	    
	    // Binary must be present; SymbolicLink is optional and leaves symbolicLink false when
	    // absent.
	    Element binaryNode = root.getChild(xmlBinaryStr);
	    String binaryValue = binaryNode.getText();
	    binary = false;
	    if (binaryValue.equals("1"))
		binary = true;

	    Element symbolicLinkNode = root.getChild(xmlSymbolicLinkStr);
	    if (symbolicLinkNode != null)
	    {
		String is_symbolicLink = symbolicLinkNode.getText();
		symbolicLink = false;
		if ((is_symbolicLink != null) && (is_symbolicLink.equals("1")))
		    symbolicLink = true;

	    }

	    
	    // build the tempdir
	    // use the distribution directory
	  	    
	    try
	    {
		setupFilesForGather();
		
		// Each top-level Node is a group; writeSPKFromXML starts every group with an empty target
		// root and an empty server.
		List preGroups = FTPTree.getChildren(xmlNodeStr);
		for (int i = 0; i < preGroups.size(); i++)
		{
		    Element node = (Element)preGroups.get(i);
		    writeSPKFromXML(node, "", "");
		}
		
		//cleanup
		ftp.shutDown();

		if (spf != null && root != null)
		{
		    // Pre and post actions go both into the package and onto the end of the list file, so
		    // a change to them alone makes IsFileListTheSame report a difference.
		    addPreActionsComponents (spf, root);
		    addPostActionsComponents (spf, root);

		    addPrePostActionsToFileList (root);		    
		}

		try
		    {
			// The list must be closed before compileSPK reads it for comparison; close errors are
			// ignored.
			if (ftpFileList_Out != null)
			{
			    ftpFileList_Out.flush();
			    ftpFileList_Out.close();
			}
		    }
		catch(IOException e)
		    {
		    }
		
		// Compiling happens only if at least one file entry was recorded.
		if (entryNumber > 1)
		    compileSPK();

		// Cleanup errors are swallowed; after compileSPK has set spf to null, the package calls
		// here throw and are silently skipped.
		try {spk.delete();spf.CloseOutputStream();outStream.close();} catch (Exception ee) {}

		cleanupTempDir();
	    }
	    catch (IOException e)
	    {
		// On failure the list file and working package are closed and the working package deleted,
		// but the temp directory is left in place, since cleanupTempDir is skipped on this path.
		try {ftpFileList_Out.close();spk.delete();spf.CloseOutputStream();outStream.close();} catch (Exception ee) {}

		throw new AgentException(false, null, "ERROR - creating distribution file.");
	    }
	    catch (AgentException e)
	    {
		try {ftpFileList_Out.close();spk.delete();spf.CloseOutputStream();outStream.close();} catch (Exception ee) {}
		
		throw e;
	    }
	    
	    // No file entries means no package; 0 tells the caller nothing was produced.
	    if (entryNumber == 1)
	    {
		Console.Output("This distribution does not have any files to gather, so no distribution will be created.", 6);
		return 0;
	    }
	    else
	    {
		// an unchanged distribution reports a size of 0
		
		boolean sameAsOldDist = false;
		
		if (oldFile != null && newFile != null)
		{
		    try
		    {
			// The packages are compared only when both exist; any exception from the comparison
			// counts as different.
			sameAsOldDist = CompareTwoCPKs.areSame(oldFile, newFile, false);
		    }
		    catch (Exception e)
		    {
			// assume the files are not the same
		    }
		}    
		
		if (!sameAsOldDist)
		{
		    if (newFile.exists())
		    {
			// A changed package reports its byte size, and 0 is returned if the output file does
			// not exist.
			return newFile.length();
		    }
		    return 0;
		}
		else
		    return 0;
	    }
	}

	private void setupFilesForGather() throws AgentException
	{
	    // Derives all working paths from the new package's directory, so the list file, working
	    // package and temp dir sit beside it.
	    currentTSDir = newFile.getParent();
	    currentTempDir = currentTSDir + File.separatorChar + tempDirStr;
	    
	    String previousTSDir;
	    
	    if (oldFile != null)
		previousTSDir = oldFile.getParent();
	    
	    entryNumber = 1;
	    
	    try
	    {
		// Opening with FileOutputStream truncates any list left over from an earlier run in the
		// same directory.
		ftpFileList_Out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(new File (currentTSDir + File.separatorChar + ftpFileListFileName))));
	    }
	    catch (IOException e)
	    {
		throw new AgentException(false, null, "ERROR - creating the distribution file.  (List File Creation)");
		
	    }
	    
	    // create a temporary spk to work with
	    spkPath = new String (currentTSDir);
	    spkPath = spkPath + File.separatorChar + spkTempFileName;
	    spk = new File(spkPath);
	    
	    try
	    {
		// The working package first gets an identification component carrying the output file name
		// and a fresh GUID; that stream is closed before the file stream is opened.
		spf = new SoftwarePackageFile( spkPath );
		spf.CreateComponent( "com.novell.application.zenworks.services.spf.SoftwarePackageFile",
				     1029,
				     "CMF");
		outStream = spf.GetOutputStream(
		    "com.novell.application.zenworks.services.spf.SoftwarePackageFile",
		    1029,
		    "CMF", 0 );
		
		Entry.StampStream( outStream );
		// stamp the identification entry for the new distribution
		(new IdentificationEntry(0,
					 newFile.getName(),
					 "",
					 Guid.CreateGuid(),
					 "")).Write( outStream );
	    }
	    catch (ZipException e)
	    {
		throw new AgentException(false, null, "ERROR - creating the distribution file.  (Zip error compiling)");
	    }
	    catch (IOException ioe)
	    {
		throw new AgentException(false, null, "ERROR - creating the distribution file.  (compiling)");
	    }
	    try
	    {
		spf.CloseOutputStream();
		// All file entries go into the FTPAgent 1004 stream; the reuse path copies file<index>
		// from this same stream name in the previous package's distfile.ted.
		outStream = spf.GetOutputStream("FTPAgent",
						1004,
						"CMF", 0 );
		Entry.StampStream( outStream );
	    }
	    catch (IOException ioe)
	    {
		throw new AgentException(false, null, "ERROR - creating distribution file.  (opening stream)");
		
	    }
	} 
	
	private void compileSPK() throws AgentException
	{
	    
	    try
	    {
		// Commits the working package, then compiles it into the output file unless the new list
		// matches the previous one, in which case the working package is deleted and no output is
		// compiled by this call.
		spf.CloseOutputStream();
		spf.Commit();
		// spf is cleared here, so the close calls in gatherDistribution on spf throw and are
		// ignored.
		spf = null;
		
		boolean sameAsOldDist = false;
		
		// The decision rests only on the two list files, which also compare dates and sizes, not
		// on file contents.
		sameAsOldDist = IsFileListTheSame(oldFile, newFile);
		
		if (sameAsOldDist)
		{
		    Console.Output("This distribution is exactly the same as the previous one.", 6);
		    
		    spk.delete();
		    try
		    {
			outStream.close(); 
		    }
		    catch (Exception e)
		    {
		    }
		}
		else
		{
		    
		    // Compiles the working package at spkPath into the output file path.
		    SPFCompiler c = new SPFCompiler (spkPath, newFile.getPath());
		    c.compile();

		}
	    }
	    catch (Exception e)
	    {
		TEDUtil.trace (e);
		throw new AgentException(false, null, "ERROR - creating distribution file.  (compiling)" );
		
	    }
	    
	}
	
	private void cleanupTempDir()
	{
	    // Deletes the whole staging tree of downloaded files.
	    TEDUtil.deleteDirectory(new File(currentTempDir));
	}

	
	
	/**
	 * Walks one Node and its children. root carries the local target path and server carries the
	 * current group name down the recursion, and since both are String parameters, a change made
	 * in one branch does not reach its siblings.
	 */
	private void writeSPKFromXML(Element xmlNode, String root, String server)
            throws AgentException
        {
		try
		{
            int tempType =
                new Integer(xmlNode.getChild("Type").getText()).intValue();
            String tempName = xmlNode.getChild("Name").getText();

            // A group writes a FileGroupEntry, replaces any earlier FTP connection with one for
            // this server, logs in and sets the transfer mode; a login failure aborts the whole
            // gather.
            if (tempType == 0)
            {
		server = tempName;
		String username = xmlNode.getChild("LoginName").getText();
                String password = xmlNode.getChild("Password").getText();
                new FileGroupEntry(server, "", 7, 10).Write(outStream);
                
                if (ftp != null)
                    ftp.shutDown();
                ftp = new FTPUtil(server, username, password);
                try
                {
                    ftp.Login();
		    ftp.setBinary(binary);
                }
                catch (Exception e)
                {
                    throw new AgentException(
                        false, null,
                        "ERROR - creating distribution file.  (" + e.getMessage() + ")");
                }
            }
            else if (tempType == 1)
            {
                // A target resets the path, with both slash kinds turned into the local separator.
                // Example on Windows: /opt/dist becomes \opt\dist.
                root = tempName.replace('/', File.separatorChar).replace('\\', File.separatorChar) ;
            }
            else if (tempType == 2)
            {
		// A folder appends its name to the current target path.
		root = root + File.separatorChar + tempName;
	    }	    
            else
            if (tempType == 3)
            {
                // A single file lands in the current path under its last name segment. Example:
                // root /opt/dist/docs and remote /pub/a.txt give /opt/dist/docs/a.txt. Types 3 and
                // 5 are handled the same way.
                int slashIndex = tempName.lastIndexOf('/');
                String fileName = new String(tempName.substring(slashIndex +
                    1));
                addFileEntryToSPK(tempName,
                                  root + File.separatorChar + fileName,
				  server);
            }
            else
            if (tempType == 5)
            {
                int slashIndex = tempName.lastIndexOf('/');
                String fileName = new String(tempName.substring(slashIndex +
                    1));
                addFileEntryToSPK(tempName,
                                  root + File.separatorChar + fileName,
				  server);
            }
	    else
            if(tempType == 4)
            {
                // remote directory: add everything below it
                int slashIndex;
                Hashtable treeItems;
                try
                {
                    boolean changedDir;
                    if (tempName.endsWith("/"))
                    {
                        // The directory name gets a trailing / before changeDir. A failed change
                        // aborts the gather, for example when the directory no longer exists on
                        // the server.
                        changedDir = ftp.changeDir(tempName);
                    }
                    else
                    {
                        tempName = tempName + "/";
                        changedDir = ftp.changeDir(tempName);
                    }
                    if (!changedDir)
                    {
                        throw new AgentException(false, null,
                            "ERROR - creating distribution file. (Directory :" + tempName + " is no longer valid)");
                    }
                    // slashIndex marks the parent of the chosen directory, so relative paths keep
                    // the directory's own name. Example: for /pub/docs/ it is 4, and
                    // /pub/docs/x/a.txt maps to docs/x/a.txt under root.
                    slashIndex = tempName.substring(0, tempName.length() - 1).lastIndexOf('/');
                    treeItems = new Hashtable();
                    // buildTreeList fills treeItems with everything below the directory; keys that
                    // end in / are directories.
                    String[] listing = ftp.getListing();
                    if (listing != null)
                        ftp.buildTreeList(tempName, listing, treeItems, symbolicLink);
                }
                catch (Exception e)
                {
                    throw new AgentException(false, null,
                        "ERROR - creating distribution file. (" + e.getMessage() + ")");
                }
                
                // Hashtable order is unspecified, so directory and file entries are written in no
                // fixed order.
                Enumeration dir = treeItems.keys();
                while (dir.hasMoreElements())
                {
                    String itemName = (String)dir.nextElement();
                    if (itemName.endsWith("/"))
                    {
                        String dirName = itemName.substring(0, itemName.length() - 1);
                        String relativePath = dirName.substring(slashIndex + 1).replace('/', File.separatorChar);
                        // escape any % signs in the folder name
                        StringBuffer newPath = new StringBuffer();
                        char[] ch_path = relativePath.toCharArray();
                        // Each % in the relative part is written as %%, the same doubling
                        // addFileEntryToSPK applies to file paths.
                        for (int i = 0; i < ch_path.length; i++)
                        {
                            if (ch_path[i] == '%')
                                newPath.append("%%");
                            else
                                newPath.append(ch_path[i]);
                        }
                        addDirEntryToSPK(dirName, root + File.separatorChar + newPath.toString(), server);
                    }
                    else
                    {
                        addFileEntryToSPK(itemName,
                                          root + File.separatorChar + itemName.substring(slashIndex + 1).replace('/', File.separatorChar),
                                          server);
                    }
                }
            }
	    
            // Children are processed after the node itself, so a target or folder has already set
            // root before its files use it.
            List childNodeList = xmlNode.getChildren(xmlNodeStr);
            for (int i = 0; i < childNodeList.size(); i++)
                
            {
		Element tempE = (Element) childNodeList.get(i);
		writeSPKFromXML(tempE, root, server);
            }
        }
		catch (IOException e)
        {
	     e.printStackTrace();
                throw new AgentException(
                    false, e,
                    "ERROR - creating the distribution file.  (IO error)");
        }

	}
	
	private void addDirEntryToSPK(String originalFileName, String targetFileName, String groupName) throws AgentException
	{
	    try
	    {
		// Directory entries record only the last name segment and the target path, with no local
		// source file.
		int slashIndex = originalFileName.lastIndexOf('/');
		String fileName = new String(originalFileName.substring(slashIndex + 1));
		FileExEntry currentEntry = null;
		
		currentEntry = new FileExEntry(fileName, targetFileName, "", groupName, 4, 1, 0);
		currentEntry.Write( outStream );
		
	    }
	    catch (IOException ioe)
	    {
		throw new AgentException(false, ioe, "ERROR - creating the distribution file.  (IO error adding file entry)");

	    }
		
	}
    	
	private void addFileEntryToSPK(String originalFileName, String targetFileName, String groupName) throws AgentException
	{
	    try
	    {
		// need read dates and sizes for compares later
		long remoteDate = ftp.getLastModifiedTime(originalFileName);
		if (remoteDate == -1)
		{
		    Console.Output("Unable to get the date for " + originalFileName + ", will be using the current date and time." , 6);
		
		    remoteDate = new Date().getTime();
		}
		
		long remoteSize = ftp.getSize(originalFileName);
		
		if (remoteSize == -1)
		{
		    Console.Output("Unable to get the size for " + originalFileName + ", will be using -1 for the size." , 6);
		}
		
		// Mirrors the remote path under the temp dir. Example: tempdir plus /pub/a.txt gives
		// tempdir\pub\a.txt on Windows.
		String fullName = currentTempDir + originalFileName.replace('/', File.separatorChar);
		
        getCopyOfFTPFileIntoTempDir(fullName, originalFileName, remoteDate, remoteSize);
		// The list record is written only after the file is staged, so entryNumber counts only
		// files that were actually copied or downloaded.
		addFTPEntryToListFile(originalFileName, remoteDate, remoteSize);

		int originalSlashIndex = originalFileName.lastIndexOf('/');
		    String fileName = new String(originalFileName.substring(originalSlashIndex + 1));
    
		// now write out a FileEntry that points to the file
    		String representedPath = targetFileName;
                // representedPath uses / only to find the index; targetFileName has the same
                // length, so the index found here is used on targetFileName directly.
                representedPath = representedPath.replace(File.separatorChar, '/');

                // find where the remote file name starts in the target path
                int keyIndex = representedPath.indexOf(originalFileName);
                int lastIndex = 0;
                
                // Drops leading segments of the remote name until the rest is found in the target.
                // Example: target /opt/dist/docs/a.txt with remote /pub/a.txt: pub/a.txt is not
                // found, a.txt is found at 15, so keyIndex is 15.
                while (keyIndex == -1)
                {
                    // strip off the leading path segment
                    lastIndex = originalFileName.indexOf('/', lastIndex);
                    keyIndex = representedPath.indexOf(originalFileName.substring(lastIndex + 1));
                    lastIndex = lastIndex + 1;
                }

                StringBuffer represent = null;
                if (keyIndex != -1)
                {
                    // copy the path before keyIndex and escape any % signs after it
                    represent = new StringBuffer (targetFileName.substring(0, keyIndex));
		    // The prefix before keyIndex is copied unchanged, and only from keyIndex on is each %
		    // doubled, so % variables in the target path remain intact.
		    char[] ch_path = targetFileName.toCharArray();
		    
		    for (int i = keyIndex; i < ch_path.length; i++)
		    {
			if (ch_path[i] == '%')
			    represent.append(new StringBuffer().append('%').append('%'));
			else
			    represent.append(ch_path[i]);
		    }
                }
		
                    
                // The entry pairs the display name with the target path and the staged local file;
                // type 1 here and type 4 in addDirEntryToSPK tell files and directories apart.
                FileExEntry currentEntry = new FileExEntry(fileName, represent.toString(), fullName, groupName, 1, 1, 0);
		if (remoteDate != -1)
		    currentEntry.m_LastModTime = remoteDate;
		currentEntry.Write( outStream );
	    }
	    catch (Throwable ioe)
	    {
		// Any Throwable, runtime errors included, becomes an AgentException after being traced.
		TEDUtil.trace(ioe);
		throw new AgentException(false, null, "ERROR - creating the distribution file.  (IO error adding file entry)");
	    }
	}
	
	private void getCopyOfFTPFileIntoTempDir(String fullName, String originalFileName, long remoteDate, long remoteSize) throws AgentException
	{
	    
	    // Canonical paths are compared, so a remote name containing .. segments that would escape
	    // the temp directory stops the gather before anything is written.
	    File newFile = new File(fullName);
	    if (!isInsideTempDir(newFile))
	    {
		throw new AgentException(false, null, "ERROR - creating distribution file.  (" + originalFileName + " does not resolve to a location within the temp directory)");
	    }
	    // get path and logical name from fullName
	    String path = newFile.getParent();
	    // Parent directories are created first, because FileOutputStream does not create them.
	    new File(path).mkdirs();
	    int slashIndex = originalFileName.lastIndexOf('/');
	    String fileName = new String(originalFileName.substring((slashIndex) + 1));
	    // The remote directory part is used for the transfer; a file directly under / gets an
	    // empty part, which is replaced with /.
	    String localPath = new String(originalFileName.substring(0, slashIndex));
	    if (localPath.equals(""))
		localPath = "/";
	    
    	
	    FileOutputStream fos = null;
            try
	    {
                // reuse the file from the previous distribution if it is unchanged, otherwise use ftp to retrieve the file
		int resultingSPKfileIndex = -1;
                boolean reuseLocalFile = false;
                
                try
                {
                    // A non-negative index means the previous package holds an unchanged copy; any
                    // exception from the lookup counts as not found.
                    resultingSPKfileIndex = FileAlreadyRetrieved(originalFileName, remoteDate, remoteSize, oldFile);
                }
                catch (Exception e)
                {
                    resultingSPKfileIndex = -1;
                }
	    
		if (resultingSPKfileIndex != -1)
		{
		    reuseLocalFile = true;
		    Console.Output(originalFileName + " is already in the previous distribution and will be copied into the temp dir from there.", 6);
		    
		    try
		    {
			// Copies file<index> out of the previous package's distfile.ted to the staging path.
			// If that copy fails, the code falls back to downloading.
			NFileCopy.CopyFile( "FTPAgent\\1004\\file" + resultingSPKfileIndex,
					    oldFile.getParent() + File.separatorChar + "distfile.ted",
					    fullName,
					    0,
					    0,
					    1 );
		    }
		    catch (NFileCopyException pce)
		    {
			Console.Output("Copy file from previous CPK failed: " + pce.getMessage(), 1);
			reuseLocalFile = false;
		    }
		}
                if (!reuseLocalFile)
		{
		    try
		    {
			// The file is downloaded into the staging path only when it was not copied from the
			// previous package.
			fos = new FileOutputStream(newFile);
		    }
		    catch (IOException e)
		    {
			Console.Output("Failed creating output stream " + fullName, 1);
			throw new AgentException(false, null, "ERROR - creating distribution file.  (" + e.getMessage() + ")");
		    }
		    
		    ftp.sendElement (localPath, fileName, fos, 0);
		    
		}
		// now if we have a remote date, set the local file with it allowing us to compare later
		if (remoteDate != -1)
		{
		    try
		    {
			// The staged file gets the remote modification time. Failure to set it is ignored,
			// since the list file already holds the remote date used for later comparisons.
			NFile distributionFile = new NFile(fullName);
			// set its time to be the same as remote
			distributionFile.setLastModified_2(remoteDate);
		    }
		    catch (NFileException e)
		    {
		    }
		}
	    }
	    catch (Exception e)
	    {
		// Any failure while copying or downloading ends the gather with a read error.
		TEDUtil.error(e.getMessage());
		throw new AgentException(false, e, "ERROR - reading from the FTP site.");
	    }
	}
	
	private boolean isInsideTempDir(File file)
	{
	    try
	    {
		// Both paths are made canonical, and the base gets a trailing separator so that a sibling
		// such as tempdir2 is not taken as inside tempdir. Any IO error counts as outside.
		String base = new File(currentTempDir).getCanonicalPath();
		String target = file.getCanonicalPath();
		if (!base.endsWith(File.separator))
		    base = base + File.separator;
		return target.startsWith(base);
	    }
	    catch (IOException e)
	    {
		return false;
	    }
	}
	
	// Each entry is four lines: file name, date, entry index and size.
	private void addFTPEntryToListFile(String originalFileName, long remoteDate, long remoteSize)
	{
	    // Lines end with a bare \n, which readLine in FileAlreadyRetrieved accepts. The index
	    // written is the value before the increment, so the first file gets 1.
	    try
	    {
		
		// The index written here is what FileAlreadyRetrieved returns on a later run and what
		// becomes the file<index> name in the copy from the previous package. Write errors are
		// ignored.
		ftpFileList_Out.write(originalFileName + "\n");
		Long Ldate = new Long(remoteDate);
		ftpFileList_Out.write(Ldate.toString() + "\n");
                Integer index = new Integer(entryNumber);
				ftpFileList_Out.write(index.toString() + "\n");
                entryNumber++;
              Long Lsize = new Long(remoteSize);
				ftpFileList_Out.write(Lsize.toString() + "\n");
	    }
	    catch (IOException i)
	    {
	    }
	}
	
	private void addPrePostActionsToFileList (Element root)
	{
	    try
	    {
		// Actions are appended after the file records as XML text, so any edit to them changes the
		// list and prevents the identical-list shortcut in compileSPK.
		Element preActions = root.getChild ("PreActions");
		XMLOutputter xmlOutput = new XMLOutputter();

		if (preActions != null)
		{
		    ftpFileList_Out.write("\r\n");
		    xmlOutput.output(preActions, ftpFileList_Out);
		}

		Element postActions = root.getChild ("PostActions");

		if (postActions != null)
		{
		    ftpFileList_Out.write("\r\n");
		    xmlOutput.output(postActions, ftpFileList_Out);
		}

	    }   
	    catch (IOException i)
	    {
	    }
	}
    }
    
    
    static class ExtractAgent
	extends TEDExtractAgent
    {
	private final FTPAgent ftpAgent;

	ExtractAgent(FTPAgent ftpAgent, TEDExtractAgentInfo info)
	{
	    super(info);
	    this.ftpAgent = ftpAgent;
	}
	
	/**
	 * Applies a received package: builds the variable table, then runs the package processor on
	 * the file with the distribution's variables. Any failure becomes an AgentException whose
	 * extractMsg includes the exception text when there is one.
	 */
	public void extractDistribution() throws AgentException
	{
	    extractMsg = null;
	    
	    try
	    {
		Facilitator.SetupVariableTable();
		
		PackageProcessor pp = new PackageProcessor (info.getFile().getPath(), null, null);
		pp.SetVariables( info.getVariables() );
		pp.Process();
	    }
	    catch (Exception e)
	    {
		TEDUtil.trace (e);

		extractMsg = "ERROR - applying the distribution.";
		if (e.getMessage() != null)
		    extractMsg = extractMsg + "Reason: " + e.getMessage();
		throw new AgentException(false, e, extractMsg);
	    }
	}
    }
    
    
    
    // Reads the XML agent data, falling back to converting the older string based agent data.
    private static Document readAgentData(TEDDistribution distribution) throws SPIException, IOException
     {
     // Prefers the stored XML and treats null or any Throwable as a reason to try the legacy
     // records. It returns null when neither exists. An SPIException from reading the legacy data
     // propagates, and every other failure on the XML side is absorbed.
     Document agentDataDoc = null;

     try
        {
         agentDataDoc = distribution.getXMLAgentData();
         if(agentDataDoc == null)
          {
          throw new Exception();
          }
     }
    catch (Throwable t)
         {
         Vector agentData = null;
         try
              {
              agentData = distribution.getAgentData();
              }
         catch (SPIException spie)
              {
              throw spie;
              }
         if(agentData != null)
              {
              // Converts each legacy record. A record whose first token is 0 holds the settings.
              // Any other record is a group: its first token is the index, followed by server,
              // login and password, then one type*path token per leaf.
              agentDataDoc = new Document(new Element(xmlAgentDataStr));
              Element root = agentDataDoc.getRootElement();

              Element xmlTree = new Element(xmlTreeStr);
              root.addContent(xmlTree);

              String tmpStr = null;
              StringTokenizer st = null;
              String tempServer = null;
              String tempUserName = null;
              String tempPassword = null;
              for (int i = 0; i < agentData.size(); i++)
                   {
                   byte[] tmpArray = (byte[])agentData.elementAt(i);

                   ByteArrayInputStream bais =
                        new ByteArrayInputStream(tmpArray);
                   DataInputStream dais =
                        new DataInputStream(bais);
                   // Each record is one writeUTF string, matching what the saving code writes into
                   // the vector.
                   String tmpString = dais.readUTF();

                   st = new StringTokenizer(tmpString, ";");
                   tmpStr = (String)st.nextElement();
                   if (tmpStr.equals("0"))
                       {
                       // In a settings record the second token is skipped, the third becomes
                       // Patching, and a fourth, if present, becomes Binary.
                       tmpStr = (String)st.nextElement();

                       // patching flag
                       tmpStr = (String)st.nextElement();

                       Element patchingElement =
                                    new Element(xmlPatchingStr);
                       patchingElement.setText(String.valueOf(tmpStr));
                       
                       root.addContent(patchingElement);
                       
                       if (st.hasMoreElements())
                           {
                           tmpStr = (String)st.nextElement();
                          
                           Element binaryElement =
                                        new Element(xmlBinaryStr);
                           binaryElement.setText(String.valueOf(tmpStr));

                           root.addContent(binaryElement);
                           }

		       // the old format has no symbolic link setting
		       Element symbolicLinkElement;

		       symbolicLinkElement = new Element(xmlSymbolicLinkStr);
		       symbolicLinkElement.setText("0");
		       root.addContent(symbolicLinkElement);
		       symbolicLinkElement = new Element(xmlSymbolicLinkStr);
		       symbolicLinkElement.setText("");
		       root.addContent(symbolicLinkElement);
                       
                       }
                   
                   else
                   {
                   
                   // Group fields are read in fixed order, so an empty password must have been
                   // saved as a space to keep the tokens aligned.
                   tempServer = (String)st.nextElement();
                   tempUserName = (String)st.nextElement();
                   tempPassword = (String)st.nextElement();

                   Element xmlNode = new Element(xmlNodeStr);
                   xmlNode.addContent(
                        new Element(xmlTypeStr).setText(
                             String.valueOf(0)));
                   xmlNode.addContent(
                        new Element(xmlNameStr).setText(tempServer));
                   xmlNode.addContent(
                        new Element(xmlLoginNameStr).setText(
                             tempUserName));
                   xmlNode.addContent(
                        new Element(xmlPasswordStr).setText(tempPassword));

                        xmlTree.addContent(xmlNode);

                        // Each remaining token is a leaf path; writeXMLFromString places it under
                        // the group just added.
                        while (st.hasMoreElements())
                             {
                             tmpStr = (String)st.nextElement();
                             writeXMLFromString(tmpStr, agentDataDoc);
                             }
                        }

                   bais.close();
                   dais.close();
                   }
         }
         }
     return agentDataDoc;
     }


     private static void writeXMLFromString(String str, Document doc)
          {
          Element root = doc.getRootElement();
          Element tree = root.getChild(xmlTreeStr);

          Element current;
          StringTokenizer st = new StringTokenizer(str, "*");


          // The first token is the leaf's type; every following token is one path segment.
          int type = new Integer((String)st.nextElement()).intValue();

          current = tree;
          int count = 0;
          boolean found;
          Element child;
          while (st.hasMoreElements())
               {
               found = false;

               String name = (String)st.nextElement();

               List elementList = current.getChildren(xmlNodeStr);
               for (int i = 0; i < elementList.size(); i++)
                    {
                    child = (Element)elementList.get(i);
                    // Every Node at this level is checked without a break, so if two share a name
                    // the last one wins.
                    if (child.getChild(xmlNameStr).getText().equals(name))
                         {
                         found = true;
                         current = child;
                         }
                    }

               if (!found)
                    {
                    Element xmlNode = new Element(xmlNodeStr);
                    // Position 1 is always the target, so a new node there is type 1 whatever
                    // follows.
                    if (count == 1)
                         xmlNode.addContent(
                              new Element(xmlTypeStr).setText(
                                   String.valueOf(
                                        1)));
                    else
                    if (st.hasMoreElements())
                         xmlNode.addContent(
                              new Element(xmlTypeStr).setText(
                                   String.valueOf(
                                        2)));
                    else
                         xmlNode.addContent(
                              new Element(xmlTypeStr).setText(
                                   String.valueOf(type)));
                    xmlNode.addContent(
                         new Element(xmlNameStr).setText(name));

                    current.addContent(xmlNode);
                    current = xmlNode;
                    }

               // count tracks the depth just handled: position 0 is the group, position 1 the
               // target.
               count++;
               }
          }
          
          
          /**
           * Text document that refuses any insertion which would make its length exceed maxSize.
           * The whole insertion is refused, not cut short. Example: with maxSize 8 and length 6,
           * inserting abc would give 9, so BadLocationException is thrown and nothing is inserted.
           */
          static class FixedSizePlainDocument extends PlainDocument
          {
              int maxSize;
              private final FTPAgent ftpAgent;

              public FixedSizePlainDocument(FTPAgent ftpAgent, int max)
              {
                  this.ftpAgent = ftpAgent;
                  maxSize = max;
              }

              public void insertString(int off, String str, AttributeSet a)
                                  throws BadLocationException
              {
                  if (this.getLength() + str.length() > maxSize)
                  {
                      throw new BadLocationException("Insertion exceeds max size of document", off);
                  }
                  else    
                      super.insertString(off, str, a);
              }
          }
          
          
          /**
           * Web property page. It keeps state across requests: the tree text, the three check box
           * states, the FTP namespace being browsed, the current entry and the last list shown.
           * The flat browser steps depend on that state having been set by an earlier Browse
           * request.
           */
          static class WebAgent	extends TEDWebAgent
    {
    private String templateName;
    private TEDDistribution distribution;
    private String currentFTPSite;
    private FTPAgentNamespace ftpns;
    private ObjectEntry currentOE;
    /**
     * Tree XML posted with the Browse request; setTreeXMLData merges the browser's picks into it
     * and initNamespace picks the server from it.
     */
    private String currentTreeData;
    private boolean binaryState;
    private boolean patchingState;
    private boolean symbolicLinkState;

    /**
     * Last list and context sent to the browser, reshown when a request carries an empty
     * NextAction.
     */
    private String xmlListData;
    private String browserContext;
            private final FTPAgent ftpAgent;

    WebAgent (FTPAgent ftpAgent, TEDWebAgentInfo info)
	{
	    super (info);
            this.ftpAgent = ftpAgent;
	    currentFTPSite = null;	
	    ftpns = null;
	    currentOE = null;

            xmlListData = null;
            browserContext = null;
	    distribution = info.getDistribution();
	    templateName = "FTPAgent";
	}

	public String getDisplayName()
	{
	    return new String (TEDFTPAgentRes.getString("ftpAgentNameKey"));
	}

        public String getTemplateName()
	{
	    return templateName;
	}

	
    /**
     * Serves three kinds of request. Browse=true opens the flat browser. XMLData together with
     * NextAction handles a browser step. Anything else builds the normal page from stored data.
     */
    public void show(TaskContext taskContext, Properties props)
        throws PageException
    {
        PluginContext pluginContext = (PluginContext)taskContext;
	ServletRequest req = pluginContext.getHttpServletRequest();
	
        // On Browse the page's tree and check boxes are saved into fields, because the browser
        // page does not send them back; OK and CANCEL restore them.
        String isBrowse= req.getParameter("Browse");
		
        if (isBrowse != null && isBrowse.equalsIgnoreCase("true"))
	    {
                templateName="FlatBrowser";
		
		currentTreeData = req.getParameter("TreeData");
		
                if(req.getParameter("patchingCB") != null)
                    {
                    patchingState = true;
                    }
                else
                    {
                    patchingState = false;
                    }

                if(req.getParameter("binaryCB") != null)
                    {
                    binaryState = true;
                    }
                else
                    {
                    binaryState = false;
                    }

		if (req.getParameter("symbolicLinkCB") != null)
                {
                    symbolicLinkState = true;
                }
                else
                {
                    symbolicLinkState = false;
                }


		// Connects to the group that contains a selected node before the root listing is built.
		initNamespace(taskContext);

                // The first browser view lists the server root, with the context shown as the root
                // name plus /.
                props.put("XML_LIST_DATA",
                          buildXMLChildren(ftpns.getRootObjectEntry()));
                props.put("BROWSER_CONTEXT",
                          ftpns.getRootObjectEntry().getName() + "/");

                xmlListData = (String)props.get("XML_LIST_DATA");
                browserContext = (String)props.get("BROWSER_CONTEXT");
	    
	    }
        else
	    {
		String xmlData = req.getParameter("XMLData");
		String task = req.getParameter("NextAction");
        
		if ( xmlData != null && task != null)
		    {
			try
			    {
		       // An empty NextAction falls to the final else and reshows the cached list and
		       // context.
		       if ( task != null && task.length() != 0)
                    {	
                    if (task.equals("OK"))
                    {
                        templateName="FTPAgent";
                        // OK merges the picked entries below the selected node and restores the
                        // saved check boxes.
                        setTreeXMLData(xmlData, props);

                        if(patchingState)
                            {
                            props.put("FTP_PATCHING_CB_STATE", "checked");
                            }
                        if(binaryState)
                            {
                            props.put("FTP_BINARY_CB_STATE", "checked");
                            }
                        if(symbolicLinkState)
                            {
                            props.put("FTP_SYMBOLICLINK_CB_STATE", "checked");
                            }
			
                    }
                    else
                    if(task.equals("CANCEL"))
                    {
                        // user cancelled flatbrowser set tree xml data to null
                        templateName="FTPAgent";
                        // CANCEL sends back the tree as it was before browsing.
                        setTreeXMLData(null, props);

                        if(patchingState)
                            {
                            props.put("FTP_PATCHING_CB_STATE", "checked");
                            }
                        if(binaryState)
                            {
                            props.put("FTP_BINARY_CB_STATE", "checked");
                            }
                        if(symbolicLinkState)
                            {
                            props.put("FTP_SYMBOLICLINK_CB_STATE", "checked");
                            }
                    }
                    else
                    if(task.equals("LIST_CONTAINER"))
                    {
                        templateName="FlatBrowser";
                        // The container to open is the Name of the first Node in the posted XML. /
                        // means go back to the server root; any other name is looked up among the
                        // current entry's children.
                        String containerName = ((Element)new SAXBuilder(false)
                            .build(new StringReader(xmlData)).getRootElement()
                            .getChildren("Node").get(0))
                            .getChildText("Name");

                        if (containerName.equals("/"))
                            {
                            currentOE = ftpns.getRootObjectEntry();
                            }
                        // If no child matches, currentOE stays where it was and that listing is
                        // shown again.
                        Enumeration searchEnum = ftpns.getChildren(currentOE, null);
                        while (searchEnum.hasMoreElements())
                            {
                            ObjectEntry entry = (ObjectEntry)searchEnum.nextElement();
                            if (entry.getName().equals(containerName))
                                {
                                currentOE = entry;
                                break;
                                }
                            }
                        props.put("XML_LIST_DATA", buildXMLChildren(currentOE));

                        if (containerName.equals("/"))
                            {
                            props.put("BROWSER_CONTEXT", currentOE.getName() + "/" );
                            }
                        else
                            {
                            props.put("BROWSER_CONTEXT", currentOE.getFullName());
                            }
                        
                             xmlListData = (String)props.get("XML_LIST_DATA");
                    browserContext = (String)props.get("BROWSER_CONTEXT");
                        return;
                    }
                    else
                    if(task.equals("UP_CONTAINER"))
                    {
                        templateName="FlatBrowser";
                        // At the server root the parent is null. buildXMLChildren then shows a top
                        // level holding only /, and the context becomes the site name.
                        currentOE = currentOE.getParent();

                        props.put("XML_LIST_DATA", buildXMLChildren(currentOE));

                        if(currentOE == null)
                        {
                        props.put("BROWSER_CONTEXT", currentFTPSite);
                        }
                    else
                    if (currentOE == ftpns.getRootObjectEntry())
                        {
                        props.put("BROWSER_CONTEXT", currentOE.getName() + "/" );
                        }
                    else
                        {
                        props.put("BROWSER_CONTEXT", currentOE.getFullName());
                        }
                        
                             xmlListData = (String)props.get("XML_LIST_DATA");
                    browserContext = (String)props.get("BROWSER_CONTEXT");
                    }
                    }
                    else
                        {
                             props.put("XML_LIST_DATA", xmlListData);
                    props.put("BROWSER_CONTEXT", browserContext);
                        return;
                        }
			    }
			catch (Exception e)
			    {
               e.printStackTrace();
                throw new PageException(eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.errorKey", taskContext), /* generic title*/
                    eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.errorReadingAttributesKey", taskContext)+"<br><br>"+
                    e.getMessage());
			    } 
		    }	
        else
		    {
			// Normal page: data that cannot be read is treated as absent and gives an empty page
			// instead of an error.
			templateName = "FTPAgent";
			Document agentDataDoc = null;
		
			try
			    {
				agentDataDoc = readAgentData(distribution);
			    }
			catch (Exception se)
			    {
				agentDataDoc = null;
			    }
		
			if (agentDataDoc != null)
			    {
				Element root = agentDataDoc.getRootElement();
				
                // Patching, Binary and SymbolicLink are read without null checks, so the stored
                // document must contain all three; readAgentData adds them for converted legacy
                // data.
                if (root.getChild(FTPAgent.xmlPatchingStr).getText().equals("1"))
                {
                    props.put("FTP_PATCHING_CB_STATE", "checked");
                }
                
                if (root.getChild(FTPAgent.xmlBinaryStr).getText().equals("1"))
                {
                    props.put("FTP_BINARY_CB_STATE", "checked");
                }

                if (root.getChild(FTPAgent.xmlSymbolicLinkStr).getText().equals("1"))
                {
                    props.put("FTP_SYMBOLICLINK_CB_STATE", "checked");
                }
		
				try
				    {
                    Element tree = root.getChild(FTPAgent.xmlTreeStr);
                    // The Tree is written on one line with trimmed text and then has its
                    // backslashes doubled, so Windows target paths survive in the page's data.
                    XMLOutputter getXML = new XMLOutputter( "", false );
					getXML.setIndent(false);
					getXML.setNewlines(false);
					getXML.setTextTrim(true);
                    props.put("FTP_TREE_DATA", fixBackSlash(getXML.outputString(tree)));
				    }
				catch (Exception e)
				    {
				e.printStackTrace();
				throw new PageException(eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.errorKey", taskContext), /* generic title*/
                    eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.errorReadingAttributesKey", taskContext)+"<br><br>"+
                    e.getMessage());
												     
				    }
            }
			
		    }
	    }
    }
 
    /**
     * Saves only when XMLData is absent, that is, outside a browser step. Both the legacy records
     * and the XML document are rebuilt from the posted check boxes and TreeData.
     */
    public void save(TaskContext taskContext, Properties props) throws PageException
    {
        PluginContext pluginContext = (PluginContext)taskContext;
        ServletRequest req = pluginContext.getHttpServletRequest();
        
        String xmlData = req.getParameter("XMLData");
        if (xmlData == null)
        {
            Vector agentData = new Vector(5);
            Document agentDataDoc = new Document(new Element(FTPAgent.xmlAgentDataStr));
            Element root = agentDataDoc.getRootElement();
            Document ctedAgentDataDoc = null;
            
            try
            {
				// As in the Swing page, PreActions and PostActions are moved from the stored
				// document so they are kept.
				ctedAgentDataDoc = distribution.getXMLAgentData();
				if (ctedAgentDataDoc != null)
				{   
				    Element ctedRoot = ctedAgentDataDoc.getRootElement();
				    Element ctedPreActionsNode = ctedRoot.getChild("PreActions");
				    if (ctedPreActionsNode != null)
				    {
					ctedPreActionsNode.detach();
					root.addContent(ctedPreActionsNode);
				    }

				    ctedPreActionsNode = ctedRoot.getChild("PostActions");
				    if (ctedPreActionsNode != null)
				    {
					ctedPreActionsNode.detach();
					root.addContent(ctedPreActionsNode);
				    }
				}

                ByteArrayOutputStream patchBaos = new ByteArrayOutputStream();
                DataOutputStream patchDos = new DataOutputStream(patchBaos);
                
                StringBuffer patchSb = new StringBuffer();
                // The settings record here carries 0;1; followed by patching and binary, which
                // matches what readAgentData expects in tokens three and four.
                patchSb.append("0;");
                patchSb.append("1;");


                if(req.getParameter("patchingCB") != null)
                    {
                    patchSb.append("1;");
                    Element patchingElement = new Element(FTPAgent.xmlPatchingStr);
                    patchingElement.setText("1");
                    root.addContent(patchingElement);
                    }
                else
                    {
                    patchSb.append("0;");
                    Element patchingElement = new Element(FTPAgent.xmlPatchingStr);
                    patchingElement.setText("0");
                    root.addContent(patchingElement);
                    }     
                
                if(req.getParameter("binaryCB") != null)
                    {
                    patchSb.append("1;");
                    Element binaryElement = new Element(FTPAgent.xmlBinaryStr);
                    binaryElement.setText("1");
                    root.addContent(binaryElement);
                    }
                else
                    {
                    patchSb.append("0;");
                    Element binaryElement = new Element(FTPAgent.xmlBinaryStr);
                    binaryElement.setText("0");
                    root.addContent(binaryElement);
                    }

		if (req.getParameter("symbolicLinkCB") != null)
                    {                    
                    Element symbolicLinkElement = new Element(FTPAgent.xmlSymbolicLinkStr);
                    symbolicLinkElement.setText("1");
                    root.addContent(symbolicLinkElement);
                    }
                else
                    {
                    Element symbolicLinkElement = new Element(FTPAgent.xmlSymbolicLinkStr);
                    symbolicLinkElement.setText("0");
                    root.addContent(symbolicLinkElement);
                    }
		
		patchDos.writeUTF(new String(patchSb));
                agentData.addElement(patchBaos.toByteArray());
                patchBaos.close();
                patchDos.close();
                // TreeData still carries the browser's Open and Selected tags; the legacy pass
                // ignores them because it reads only Type, Name, LoginName and Password.
                String xmlTreeData = req.getParameter("TreeData");
		
		SAXBuilder treeB = new SAXBuilder(false);
                Document treeDoc = treeB.build(new StringReader(xmlTreeData));
                Element treeElement = treeDoc.getRootElement();

                List treeElementList = treeElement.getChildren(FTPAgent.xmlNodeStr);

		// one legacy record per group
		int index = 1;
                // One legacy record per top-level group, numbered from 1.
                for (int i = 0; i < treeElementList.size(); i++)
                {
                    Element node = (Element)treeElementList.get(i);

                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    DataOutputStream dos = new DataOutputStream(baos);
		    
                    StringBuffer sb = new StringBuffer();
                    sb.append(new Integer(index).toString() + ";");
		    index++;
		    writeStringFromWebXMLTree (node, sb);
		    dos.writeUTF(new String(sb));
		    agentData.addElement(baos.toByteArray());
		    baos.close();
		    dos.close();
                }

                // The legacy vector is written before the XML, so both forms are stored.
                distribution.setAgentData(agentData);
		
		
                Element xmlElement = new Element(FTPAgent.xmlTreeStr);
                root.addContent(xmlElement);
                
                // Open and Selected tags are stripped before the XML form is stored, so the stored
                // Nodes keep only the agent fields.
                xmlData = stripOffWebXMLTags(xmlTreeData);
                
                List treeList =
                    treeB.build(new StringReader(xmlData)).getRootElement()
                        .getChildren(FTPAgent.xmlNodeStr);

                for (int i = 0; i < treeList.size(); i++)
                        {
                        Element tree = (Element)treeList.get(i);
                        // Each Node is cloned because JDOM will not add an element that still
                        // belongs to the parsed document.
                        Element newElement = (Element)tree.clone();
                        xmlElement.addContent(newElement);
                    }

                distribution.setXMLAgentData(agentDataDoc);
            }
        catch (SPIException spie)
            {
                spie.printStackTrace();
                throw new PageException(eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.errorKey", taskContext), /* generic title*/
                    eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.errorWritingToNDSKey", taskContext)+"<br><br>"+
                    spie.getLocalizedMessage());
            }
        catch (Exception e)
            {
                e.printStackTrace();
                throw new PageException(eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.errorKey", taskContext), /* generic title*/
                    eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.errorWritingToNDSKey", taskContext)+"<br><br>"+
                    e.getMessage());
            }
        }
   
   
}

 
    /**
     * Commits the distribution object through update; both SPIException and any other failure are
     * reported as a write error page.
     */
    public void apply(TaskContext taskContext, Properties props) throws PageException
    {
        try
        {
            ((TEDObject)distribution).update();
        }
        catch (SPIException spie)
        {
            spie.printStackTrace();
            throw new PageException(eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.errorKey", taskContext), /* generic title*/
                eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.errorWritingToNDSKey", taskContext)+"<br><br>"+
                spie.getLocalizedMessage());
        }
        catch (Exception e)
        {
            e.printStackTrace();
            throw new PageException(eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.errorKey", taskContext), /* generic title*/
                eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.errorWritingToNDSKey", taskContext)+"<br><br>"+
                e.getMessage());
        }

    }





   

    private void initNamespace(TaskContext taskContext) throws
        PageException
    {
        try
	    {
		// Parses the posted tree and, for each top-level group with a selected node anywhere below
		// it, opens a namespace with that group's credentials and moves to its root. The last such
		// group wins.
		Document tempXMLDoc = new SAXBuilder(false).build(new StringReader(currentTreeData)); 
		Element node = tempXMLDoc.getRootElement();
		List nodeList = node.getChildren("Node");
		
		for (int i = 0; i < nodeList.size(); i++)
		{
		    Element tempNode = (Element)nodeList.get(i);
		    if (hasSelection(tempNode))
		    {
			String serverName =
			    tempNode.getChildText("Name");

			if (currentFTPSite == null || (!serverName.equals(tempNode)))
			{
			    String user = tempNode.getChildText("LoginName");
			    String password = tempNode.getChildText("Password");
			    ftpns =
				new FTPAgentNamespace(serverName, user, password);
			    currentFTPSite = serverName;
			    currentOE = ftpns.getRootObjectEntry();
			}
		    }
		}
	    }
        catch (Exception e)
	    {
		// On failure the namespace is cleared. A message that starts with Could not connect to or
		// Failed to login to gets a localized text plus the part after the first colon. Example:
		// Could not connect to x: timeout adds timeout. Other messages are shown as they are.
		ftpns = null;
		String msg = e.getMessage();
		if (msg != null) 
		{
		    int sep = msg.indexOf(":");
		    if (sep != -1)
		    {
			String subMsg = msg.substring(sep + 1).trim();
			if (msg.startsWith ("Could not connect to"))
			{
			    
			    throw new PageException (eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.errorKey", taskContext), 
						     eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.ERROR.UnableToConnect", taskContext)+ " " + subMsg + "\n\n" +
						     eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.ERROR.FTPErrorSuggestion", taskContext));

			}
			
			if (msg.startsWith("Failed to login to"))
			{
			    throw new PageException (eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.errorKey", taskContext), 
						     eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.ERROR.FailedToLogin", taskContext) + " "+ subMsg + "\n\n" +
						     eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.ERROR.FTPErrorSuggestion", taskContext));

			}
		    }
		    e.printStackTrace();
		    throw new PageException (eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.errorKey", taskContext), msg);
		}
	    }
    }
    
    /**
     * True when this Node or any Node below it has Selected set to True; every Node is expected to
     * carry a Selected child.
     */
    private boolean hasSelection(Element node)
    {
	if (node.getChildText("Selected").equals("True"))
	    return true;
	
	List nodeList = node.getChildren("Node");
	for (int i = 0; i < nodeList.size(); i++)
	{
	    if (hasSelection((Element)nodeList.get(i)))
		return true;
	}
	
	return false;

    }



    /**
     * Builds the list XML the flat browser shows. A null entry means above the server root, which
     * lists only / as a container. Otherwise the children appear as containers, symbolic links or
     * files, each with its own image name.
     */
    private String buildXMLChildren (ObjectEntry oe)
	{
	    StringBuffer children = new StringBuffer();
	    
	    
	    if (oe == null)
            {
            children.append("<ListData><TopLevel>true</TopLevel>");
            children.append("<Node><Name>/</Name><Type>Container</Type><Image>" + "folder.gif" + "</Image></Node>");
            children.append("</ListData>");
            return children.toString();
            } 
            
            children.append("<ListData><TopLevel>false</TopLevel>");

            for(Enumeration e = ftpns.getChildren(oe, null); e.hasMoreElements();)
		{
		    children.append("<Node><Name>");
		    ObjectEntry child = (ObjectEntry)e.nextElement();
		    // Child names are escaped, so characters such as & or < cannot break the list XML.
		    children.append(new XMLOutputter().escapeElementEntities(child.getName()));
		    children.append("</Name><Type>");
		    if (child.getObjectType().isContainer())
			children.append("Container</Type><Image>" + "folder.gif" + "</Image></Node>");
		    else
			if ("FTPSymbolicLinkFile".equals(child.getObjectType().getName()))
			    children.append("Leaf</Type><Image>" + "SymbolicLink.gif" + "</Image></Node>");
			else
				children.append("Leaf</Type><Image>" + "File.gif" + "</Image></Node>");
		    
		}
	    children.append("</ListData>");
	    
	    return children.toString();
	}




    
    private void setTreeXMLData(String listboxXMLData, Properties props)
        {

        // Prints the browser data to standard output for every OK or CANCEL.
        System.out.println("Flat Browser data = " + listboxXMLData);
        
        if(listboxXMLData == null)
            {
            // user cancelled the flat browser, keep the current tree
            props.put("FTP_TREE_DATA", fixBackSlash(currentTreeData));
            }
        else
            {
            // open the selected tree node and insert the chosen entries below it

            StringBuffer strBuf = new StringBuffer();
            
            // 25 is the length of <Selected>True</Selected>, so the index points just past the
            // first selected node's Selected element.
            int indexOfSelectedTree = currentTreeData.indexOf("<Selected>True</Selected>")+25;
		    String tempString = currentTreeData.substring(0, indexOfSelectedTree);
		    // The code relies on Open preceding Selected within a Node: the text up to the last
		    // <Open> is kept, True is put in place of that Open value, and the text from the last
		    // </Open> is added back.
		    int openIndex = tempString.lastIndexOf("<Open>");
		    String rootElement = tempString.substring(0, openIndex +6);
		    String selectedElement = tempString.substring(tempString.lastIndexOf("</Open>"), tempString.length());
		    
		    // Example: ...<Open>False</Open><Selected>True</Selected> becomes
		    // ...<Open>True</Open><Selected>True</Selected>, and the new Nodes follow at once as
		    // first children of the selected node.
		    strBuf.append(rootElement + "True" + selectedElement);
		    
		    String processedFlatBrowserData = translateXML(listboxXMLData);
		    
                strBuf.append(processedFlatBrowserData);

            strBuf.append(currentTreeData.substring(indexOfSelectedTree, currentTreeData.length()));
        
            
            props.put("FTP_TREE_DATA", fixBackSlash(strBuf.toString()));
            }
        }


    /**
     * Turns the browser's chosen items into tree Nodes: containers become type 4 and all leaves,
     * symbolic links included, become type 3, each marked closed and unselected.
     */
    private String translateXML (String listboxXMLData)
    {
	StringBuffer strChild = new StringBuffer();
	
	try
            {
		
            SAXBuilder b = new SAXBuilder(false);
            List children = b.build(new StringReader(listboxXMLData)).getRootElement().getChildren("Node");
            for (int i = 0; i < children.size(); i++)
		{
		    Element tempNode = (Element)children.get(i);
		    String type = tempNode.getChildText("Type");
		    String name = tempNode.getChildText("Name");
		    
		    // if this is root element fix path to be "/"
		    String path;
		    
		    // The path depends on where the browser stands. Above the root it is /. At the root it
		    // is / plus the name, for example /a.txt. Deeper it is the entry's full name plus /
		    // plus the name.
		    if ((currentOE == null))
			path = "/";
		    else
			if ((currentOE == ftpns.getRootObjectEntry()))
			    path = "/" + name ;
		    else
			    path = currentOE.getFullName() + "/" + name;

		    
                
		    if (type.equals("Container"))
		    {
                strChild.append("<Node><Type>4</Type><Name>" + path +
                               "</Name><Open>False</Open>" +
                                "<Selected>False</Selected></Node>");
		    }
		    else
		    {
                strChild.append("<Node><Type>3</Type><Name>" + path +
                               "</Name><Open>False</Open>" +
                               "<Selected>False</Selected></Node>");
		    }
		}

            return strChild.toString();
            }
        catch(Exception e)
            {
		e.printStackTrace();
		// A parse failure adds no nodes; the caller still marks the selected node open.
		return "";
	    }
	
    }

     /**
      * Web counterpart of writeStringFromUITree working on Node elements. A group adds
      * server;login;password, with an empty password turned into a space, and each childless
      * non-group node adds ;type*path.
      */
     private void writeStringFromWebXMLTree(Element element, StringBuffer sb)
     {
        int type =
            new Integer(element.getChildText(FTPAgent.xmlTypeStr)).intValue();
        if (type == 0)
             {
             sb.append(element.getChildText(FTPAgent.xmlNameStr) + ";");
             sb.append(
                  element.getChildText(FTPAgent.xmlLoginNameStr) +
                  ";");
             String pass =
                  element.getChildText(FTPAgent.xmlPasswordStr);
             if (pass.length() == 0)
                    pass = " ";
             sb.append(pass);
             }
        else
        if (element.getChildren(FTPAgent.xmlNodeStr).size() == 0)
             {
             sb.append(
                  ";" + new Integer(type).toString() + "*" +
                  buildPathStr(element));
             }

        List children = element.getChildren(FTPAgent.xmlNodeStr);
        for (int i = 0; i < children.size(); i++)
             {
             Element child = (Element)children.get(i);
             writeStringFromWebXMLTree(child, sb);
             }
     }

     /**
      * Joins Names from this element up to, but not including, the element named Tree. The posted
      * tree's root is that Tree element, which is what ends the climb.
      */
     private String buildPathStr(Element element)
     {
        String pathStr =
            element.getChildText(FTPAgent.xmlNameStr);

        Element parent = element.getParent();
        while (!parent.getName().equals(FTPAgent.xmlTreeStr))
             {
             pathStr =
                  parent.getChildText(FTPAgent.xmlNameStr) +
                  "*" + pathStr;
             parent = parent.getParent();
             }

        return pathStr;
     }

    /**
     * Removes one Selected element and then one Open element per pass, until none is left. 11 and
     * 7 are the lengths of </Selected> and </Open>. Example:
     * <Node><Type>4</Type><Name>/p</Name><Open>False</Open><Selected>False</Selected></Node>
     * becomes <Node><Type>4</Type><Name>/p</Name></Node>.
     */
    private String stripOffWebXMLTags(String tree)
    {
	String strippedXML = new String (tree);
	int indexOfSelected;
	int indexOfEndSelected;
	
	while (true)
	{
	    indexOfSelected = strippedXML.indexOf("<Selected>");
	    
	    indexOfEndSelected = strippedXML.indexOf("</Selected>");
	    
	    // Stops as soon as either Selected tag is missing; a missing Open tag ends the loop the
	    // same way.
	    if (indexOfSelected == -1)
		return strippedXML;
	    
	    if (indexOfEndSelected == -1)
		return strippedXML;
	    
	    strippedXML = strippedXML.substring(0, indexOfSelected)+strippedXML.substring(indexOfEndSelected + 11, strippedXML.length());
	    
	    int indexOfOpen = strippedXML.indexOf("<Open>");
	    
	    int indexOfEndOpen = strippedXML.indexOf("</Open>");
	    
	    
	    if (indexOfOpen == -1)
		break;
	    
	    
	    if (indexOfEndOpen == -1)
		break;
	
	    
	    strippedXML = strippedXML.substring(0, indexOfOpen)+strippedXML.substring(indexOfEndOpen + 7, strippedXML.length());
	    
	}
	
	return strippedXML;
    }

    /**
     * Rebuilds the string piece by piece, adding an extra backslash before each one found.
     * Example: a\b\c gives a, then a backslash, then \b, then a backslash, then the tail \c, so
     * the result is a\\b\\c. A string without backslashes is returned as it is.
     */
    private String fixBackSlash(String parsingString)
    {
        // doubles every backslash in the string
        StringBuffer xmlString = new StringBuffer();
        String tempStr;
        int startIndex = 0;
        int endIndex = 0;
        int baseStartIndex = 0;
        
        endIndex = parsingString.indexOf("\\");

        while(endIndex != -1)
            {
            tempStr = parsingString.substring(startIndex, endIndex);
            tempStr += "\\";
            
            // baseStartIndex remembers the last backslash found, so the tail copy after the loop
            // starts at that backslash and keeps it.
            baseStartIndex = endIndex;
            
            xmlString.append(tempStr);
            
            startIndex = endIndex;
            endIndex = parsingString.indexOf("\\", endIndex+1);
            }

        // With no backslash, baseStartIndex is still 0 and the whole string is copied.
        tempStr = parsingString.substring(baseStartIndex, parsingString.length());
        xmlString.append(tempStr);
        
        return xmlString.toString();
        }
    
    }

    }

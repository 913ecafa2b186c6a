/*
 * Edits the list of files and directories that an application object copies or deletes. The list
 * is held in two NDS stream attributes, "App:Copy Files" and "App:Copy Files Always". readData
 * decodes both streams through populateTable and addTableNode into one ApplicationFilesTable.
 * Buttons, popup menus, keyboard commands, the combo box and three checkboxes all reach
 * actionPerformed, which edits node type, subtype and flag bits. saveData then has writeTable
 * split the nodes back into the two attributes by bit 0x1000. enableControls rebuilds the controls
 * from the current selection and the canModify result of checkRights, detaching its own listeners
 * while it does so.
 */
package com.novell.application.zenworks.nal.snapins.application;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.snapins.AdminPageSnapin;
import com.novell.admin.common.ui.AdminPage;
import com.novell.admin.common.ui.NSPIExceptionMsgBox;
import com.novell.admin.common.ui.uicommon;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.AuthenticationNamespace;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.Rights;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.admin.ns.nds.NDSPropertyRights;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.widgets.NCheckBox;
import com.novell.application.console.widgets.NTitledPanel;
import com.novell.application.zenworks.common.admin.util.CAttribCreator;
import com.novell.application.zenworks.common.admin.util.CAttribModifier;
import com.novell.application.zenworks.common.admin.util.CAttribReader;
import com.novell.application.zenworks.nal.common.lib.NalFileChooser;
import com.novell.application.zenworks.nal.common.lib.aot.AotConversionFuncs;
import com.novell.application.zenworks.nal.common.lib.aot.DirEntry;
import com.novell.application.zenworks.nal.common.lib.aot.Entry;
import com.novell.application.zenworks.nal.common.lib.aot.FileEntry;
import com.novell.application.zenworks.nal.common.lib.exceptions.AxtException;
import com.novell.application.zenworks.nal.common.lib.exceptions.AxtSignatureException;
import com.novell.application.zenworks.nal.common.ui.EditDirectoryDlg;
import com.novell.application.zenworks.nal.common.ui.EditFileDlg;
import com.novell.application.zenworks.nal.common.ui.NALFileFilter;
import com.novell.application.zenworks.common.ui.NPopupMenu;
import com.novell.application.zenworks.nal.common.ui.SearchDlg;
import com.novell.utility.localization.Loc;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * One object listens to its own buttons and menu items, the table's selection and mouse events,
 * and the keyboard commands, so every user action is dispatched from the handlers below.
 */
public final class ApplicationFilesPanel extends AdminPage implements ActionListener, ListSelectionListener, MouseListener
{
	/**
	 * Holds the merged nodes of both attributes; which attribute a node came from is not kept, and
	 * writeTable re-derives it from bit 0x1000.
	 */
	private ApplicationFilesTable table;
	private javax.swing.JButton fileButton, addButton, modifyButton, deleteButton;
	private javax.swing.JComboBox cb;
	private NCheckBox trackCB, distributeCB, sharedFileCB;
	private NPopupMenu fileMenu;
	private javax.swing.JMenuItem findMenuItem, findNextMenuItem, importMenuItem;
	private NPopupMenu addMenu;
	private javax.swing.JMenuItem addFileMenuItem, addDirectoryMenuItem;
	private javax.swing.JPanel centerPanel;
	/**
	 * Filled by readData; null means the attribute did not exist, so saveData creates it instead
	 * of modifying it.
	 */
	private NDSObjectAttribute copyFilesAttrib = null;
	private NDSObjectAttribute copyFilesAlwaysAttrib = null;
	/**
	 * Indexed in the same order as getHandledAttributeNames, so rights[0] is "App:Copy Files" and
	 * rights[1] is "App:Copy Files Always".
	 */
	private Rights[] rights;
	private com.novell.application.console.snapin.ObjectEntry currentUser;
	/**
	 * Set by nearly every action; saveData writes only while it is true and clears it afterwards.
	 */
	private boolean modified = false;
	/**
	 * Set by checkRights; when false, enableControls disables every button, the combo and the
	 * checkboxes.
	 */
	private boolean canModify = false;
	
	private boolean paintCalled = false;
	private boolean matchCase = false;
	/**
	 * Row just after the last search hit, where findNextPressed resumes; search resets it to 0
	 * when nothing more matches.
	 */
	private int searchIndex = 0;
	/**
	 * Last text entered in the search dialog, offered again as the default the next time it opens.
	 */
	private String searchString = "";
	
	/**
	 * Localized combo labels; cbChanged and enableControls compare the selected item against these
	 * strings, so two labels with equal text would always resolve to the earlier branch.
	 */
	private final String COPY_ALWAYS = application.getString("ID_COPY_ALWAYS");
	private final String COPY_IF_EXISTS = application.getString("ID_COPY_IF_EXISTS");
	private final String COPY_IF_DNE = application.getString("ID_COPY_IF_NOT_EXISTS");
	private final String COPY_IF_NEWER = application.getString("ID_COPY_IF_NEWER");
	private final String COPY_IF_NEWER_AND_EXISTS = application.getString("ID_COPY_IF_NEWER_EXISTS");
	private final String COPY_IF_NEWER_VERSION = application.getString("ID_COPY_IF_NEWER_VERSION");
	private final String REQUEST_CONFIRMATION  = application.getString("ID_REQUEST_CONFIRM");
	private final String COPY_IF_DIFFERENT  = application.getString("ID_COPY_IF_DIFFERENT");
	private final String CREATE = application.getString("ID_CREATE_KEY");
	private final String DELETE = application.getString("ID_DELETE");

/** 
* Constructor for ApplicationFiles dialog.
* @param sia The classes information.
* @param pageSnapin The interface pointer for the page that provides general information.
* @param nsobject The object being edited.
*/
	public ApplicationFilesPanel(InitSnapinInfo sia, AdminPageSnapin pageSnapin, NSObject nsobject)
		{
			super(sia, pageSnapin, nsobject);
		}

	/**
    * Processes actions
    */
	public void actionPerformed(ActionEvent e)
	{
		// Sources are compared by identity first; registered keyboard commands have no matching
		// source and fall through to the action-command branches further down.
		Object obj = e.getSource();
		if (obj == fileButton)
		{
			Dimension d = fileButton.getSize();
			findMenuItem.requestFocus();
			((javax.swing.JPopupMenu)fileMenu).show(fileButton, 0, d.height);
			fixFocus();
			// Merely opening a menu marks the page modified, so the next saveData rewrites both
			// attributes.
			modified = true;
			propertyBook.setModified(true, pageSnapin);
		}
		else if (obj == addButton)
		{
			Dimension d = addButton.getSize();
			((javax.swing.JPopupMenu)addMenu).show(addButton, 0, d.height);
			fixFocus();
			modified = true;
			propertyBook.setModified(true, pageSnapin);
		}		
		else if (obj == modifyButton)
		{
			modifyPressed();
			modified = true;
			propertyBook.setModified(true, pageSnapin);
		}
		else if (obj == deleteButton)
		{
			deletePressed();
			modified = true;
			propertyBook.setModified(true, pageSnapin);
		}
		else if (obj == findMenuItem)
		{
			findPressed();
			modified = true;
			propertyBook.setModified(true, pageSnapin);
		}
		else if (obj == findNextMenuItem)
		{
			findNextPressed();
			modified = true;
			propertyBook.setModified(true, pageSnapin);
		}
		else if (obj == importMenuItem)
		{
			importPressed();
			modified = true;
			propertyBook.setModified(true, pageSnapin);
		}
		else if (obj == addFileMenuItem)
		{
			addFilePressed();
			modified = true;
			propertyBook.setModified(true, pageSnapin);
		}
		else if (obj == addDirectoryMenuItem)
		{
			addDirectoryPressed();
			modified = true;
			propertyBook.setModified(true, pageSnapin);
		}
		else if (fileButton.isEnabled() && (e.getActionCommand().equals("FIND")))
			findPressed();
		else if (fileButton.isEnabled() && (e.getActionCommand().equals("FINDNEXT")))
			findNextPressed();
		else if (fileButton.isEnabled() && (e.getActionCommand().equals("IMPORT")))
		{
			importPressed();
			modified = true;
			propertyBook.setModified(true, pageSnapin);
		}
		else if (addButton.isEnabled() && e.getActionCommand().equals("ADDFILE"))
		{
			addFilePressed();
			modified = true;
			propertyBook.setModified(true, pageSnapin);
		}
		else if (addButton.isEnabled() && e.getActionCommand().equals("ADDDIR"))
		{
			addDirectoryPressed();
			modified = true;
			propertyBook.setModified(true, pageSnapin);
		}
		else if (e.getActionCommand().equals("HOME"))
		{
			if (table.getRowCount() > 0)
			{
				table.getSelectionModel().setSelectionInterval(0, 0);
				java.awt.Rectangle rectToShow = table.getCellRect(0, 0, true);
				if (rectToShow != null)
					table.scrollRectToVisible(rectToShow);
			}
		}
		else if (e.getActionCommand().equals("END"))
		{
			if (table.getRowCount() > 0)
			{
				// Last row index is rowCount-1, so with 5 rows row 4 is selected and scrolled into
				// view.
				table.getSelectionModel().setSelectionInterval(table.getRowCount()-1, table.getRowCount()-1);
				java.awt.Rectangle rectToShow = table.getCellRect(table.getRowCount()-1, 0, true);
				if (rectToShow != null)
					table.scrollRectToVisible(rectToShow);
			}
		}
		else if (obj == cb)
		{
			cbChanged();
			modified = true;
			propertyBook.setModified(true, pageSnapin);
		}
		else if (obj == trackCB)
		{
			modified = true;
			propertyBook.setModified(true, pageSnapin);
			// Applies the checkbox to every selected node, changing only bit 0x800 and leaving the
			// other bits as they are.
			ApplicationFilesNode[] nodes = table.getSelectedNodes();
			// A tri-state checkbox means a mixed multi-selection still untouched by the user, so
			// no node is changed. Example: flags 0x008 become 0x808 when checked and return to
			// 0x008 when cleared.
			if (!trackCB.isTriStateSelected())
			{
				for (int i=0; i < nodes.length; i++)
				{
					int flag = nodes[i].getFlags();
					if (trackCB.isSelected())
						flag |= 0x800;
					else
						flag &= ~0x800;
					nodes[i].setFlags(flag);
				}
			}			
		}
		else if (obj == distributeCB)
		{
			modified = true;
			propertyBook.setModified(true, pageSnapin);
			ApplicationFilesNode[] nodes = table.getSelectedNodes();
			if (!distributeCB.isTriStateSelected())
			{
				for (int i=0; i < nodes.length; i++)
				{
					// Bit 0x1000 also decides which attribute writeTable puts the node into: set
					// means "App:Copy Files Always".
					int flag = nodes[i].getFlags();
					if (distributeCB.isSelected())
						flag |= 0x1000;
					else
						flag &= ~0x1000;
					nodes[i].setFlags(flag);
				}
			}			
		}
		else if (obj == sharedFileCB)
		{
			modified = true;
			propertyBook.setModified(true, pageSnapin);
			ApplicationFilesNode[] nodes = table.getSelectedNodes();
			if (!sharedFileCB.isTriStateSelected())
			{
				for (int i=0; i < nodes.length; i++)
				{
					// Bit 0x200 applies to file nodes; enableControls disables this checkbox for
					// directory selections.
					int flag = nodes[i].getFlags();
					if (sharedFileCB.isSelected())
						flag |= 0x200;
					else
						flag &= ~0x200;
					nodes[i].setFlags(flag);
				}
			}			
		}		
	}

	/**
	 * Reopens the directory dialog, prefilled with the last entered name, until the table accepts
	 * the new node or the user cancels.
	 */
	private void addDirectoryPressed()
	{
		String name = "";	
		while(true)
		{
			EditDirectoryDlg dlg = new EditDirectoryDlg(propertyBook.getComponent(), name, true);
			if (dlg.launch() == EditDirectoryDlg.ID_OK)
			{
				name = dlg.getName();
				File f = new File(name);
				int subType = 0;
				// Subtype 2 marks a delete entry and 1 a create entry, the same mapping
				// enableControls uses for the CREATE and DELETE combo items.
				if (dlg.isDelete())
					subType = 2;
				else
					subType = 1;
				ApplicationFilesNode node = null;
				// Usual case, when the path has a last component. With separator "/",
				// "/opt/app/bin" gives name "bin" and target "/opt/app".
				if (name == null || name.equals("") || !f.getName().equals(""))
					node = new ApplicationFilesNode(2, // type
													subType, // subtype
													0, // flags
													f.getName(), // dir name
													getPlainParent(f.getParent()), // target
													""); // source
				else
				{
					// Reached when File.getName is empty; a path ending in the separator becomes
					// an unnamed node whose target is the path without that separator, otherwise
					// the whole text is the name.
					if (name.endsWith(java.lang.System.getProperties().getProperty("file.separator")))
						node = new ApplicationFilesNode(2, // type
														subType, // subtype
														0, // flags
														"", // dir name
														getPlainParent(name), // target
														""); // source
					else
						node = new ApplicationFilesNode(2, // type
														subType, // subtype
														0, // flags
														name, // dir name
														f.getParent(), // target
														""); // source
				}
				// canAdd refuses a node that clashes with an existing one; the loop then shows the
				// error and reopens the dialog so the user can correct the name.
				if (table.canAdd(node))
				{
					table.addNode(node);
					break;
				}
				else
				{
					java.awt.Toolkit.getDefaultToolkit().beep();
					NMsgBox msg = new NMsgBox(propertyBook.getComponent(), 
											  application.getString("ID_APPLICATION_FILES_CAPTION_KEY"), 
											  application.getString("ID_DIR_EXISTS_WITH_TARGET_KEY"), 
											  3);
					msg.show();
					fixFocus();
				}
			}
			else
				break;
		}
		fixFocus();
	}

	/**
	 * Same retry loop as addDirectoryPressed, keeping the last source and target as dialog
	 * defaults after a rejected entry.
	 */
	private void addFilePressed()
	{
		String source = "";
		String target = "";	
		while(true)
		{
			EditFileDlg dlg = new EditFileDlg(propertyBook.getComponent(), source, target, true);
			if (dlg.launch() == EditFileDlg.ID_OK)
			{
				// The dialog returns a full target path, which is split into the node name and its
				// parent directory.
				File f = new File(dlg.getTarget());
				target = f.toString();
				source = dlg.getSource();
				int subType = 0;
				int fileFlags = 0;
				// Delete entries start with no flags; copy entries start with 8, which
				// enableControls shows as COPY_IF_NEWER.
				if (dlg.isDelete())
				{
					subType = 2;
					fileFlags = 0;
				}
				else
				{
					subType = 1;
					fileFlags = 8;
				}
				ApplicationFilesNode node = new ApplicationFilesNode(1, // type
																	 subType, // subtype
																	 fileFlags, // flags
																	 f.getName(), // file name
																	 getPlainParent(f.getParent()), // target
																	 source); // source
				if (table.canAdd(node))
				{
					table.addNode(node);
					break;
				}
				else
				{
					java.awt.Toolkit.getDefaultToolkit().beep();
					NMsgBox msg = new NMsgBox(propertyBook.getComponent(), 
											  application.getString("ID_APPLICATION_FILES_CAPTION_KEY"), 
											  application.getString("ID_TARGET_EXISTS_KEY"), 
											  3);
					msg.show();
					fixFocus();
				}
			}
			else
				break;
		}
		// When the new node is the only row it is selected, which fires valueChanged and so
		// enables the option controls for it.
		if (table.getRowCount() == 1)
		{
			table.getSelectionModel().setSelectionInterval(table.getRowCount()-1, table.getRowCount()-1);
			java.awt.Rectangle rectToShow = table.getCellRect(table.getRowCount()-1, 0, true);
			if (rectToShow != null)
				table.scrollRectToVisible(rectToShow);
		}
		fixFocus();
		propertyBook.setModified(true, pageSnapin);
	}

	/**
	 * Turns one decoded AOT entry into a table node and merges it, replacing any row whose name
	 * matches case-insensitively; the target is not compared.
	 */
	private void addTableNode(Entry thisEntry)
	{
		if (thisEntry instanceof FileEntry)
		{
			FileEntry entry = (FileEntry) thisEntry;
			int type = 1;
			int subType = entry.m_iSubType;
			int flags = entry.m_Flags;
			byte[] sourceBytes = entry.m_SourceFile;
			byte[] targetBytes = entry.m_TargetFile;
			String source = null;
			String target = null;
			String name = null;
			// Bytes are decoded with the platform default charset, matching getBytes in
			// writeTable.
			if (sourceBytes != null)
				source = new String(sourceBytes);
			if (targetBytes != null)
			{
				// Stored targets are full paths; they are split into name and parent here, the
				// inverse of the join in writeTable.
				File f = new File(new String(targetBytes));			
				name = f.getName();
				target = getPlainParent(f.getParent());
			}
			ApplicationFilesNode node = new ApplicationFilesNode(type, // type
																 subType, // subtype
																 flags, // flags
																 name, // file name
																 target, // target
																 source); // source
			//an existing node with the same name is replaced by the new one
			boolean appFileExists = false;
			table.getAllNodes(); 
			int rc = table.getRowCount();
			if (rc != 0)
			{
				// Stops at the first name match, so only one existing row is replaced.
				for (int i=0; i < rc; i++)
				{
					ApplicationFilesNode currentNode =  table.getNodeAt(i);
					String nodeName = currentNode.getName();
					
					appFileExists = name.equalsIgnoreCase(nodeName); //if this item is already in the stored list
					
					if (appFileExists)
					{
						table.removeNode(i);
						table.addNode(node);
						break;
					}
				}
				// No row had this name, so the node is appended.
				if (!appFileExists)
					table.addNode(node);
				return;
			}		
			table.addNode(node);			
		}
		else
		{
			// Any entry that is not a FileEntry is treated as a DirEntry; populateTable passes in
			// only these two kinds.
			DirEntry entry = (DirEntry) thisEntry;			
			int type = 2;
			int subType = entry.m_iSubType;
			int flags = entry.m_Flags;
			byte[] dirBytes = entry.m_Directory;
			String dir = null;
			String path = null;
			if (dirBytes != null)
			{
				// The stored directory path is split the same way as file targets, for example
				// "/opt/app/logs" into "logs" and "/opt/app".
				File f = new File(new String(dirBytes));
				dir = f.getName();
				path = getPlainParent(f.getParent());
			}
			
			ApplicationFilesNode node = new ApplicationFilesNode(type, // type
																 subType, // subtype
																 flags, // flags
																 dir, // dir name
																 path, // target
																 ""); // source
			//an existing node with the same name is replaced by the new one
			boolean appDirExists = false;
			table.getAllNodes();
			int rc = table.getRowCount();
			if (rc != 0)
			{
				for (int i=0; i < rc; i++)
				{
					ApplicationFilesNode currentNode =  table.getNodeAt(i);
					String nodeName = currentNode.getName();
					
					appDirExists = dir.equalsIgnoreCase(nodeName); //if this item is already in the stored list
					
					if (appDirExists)
					{
						table.removeNode(i);
						table.addNode(node);
						break;
					}
				}
				if (!appDirExists)
					table.addNode(node);
				return;
			}
			table.addNode(node);
		}
	}

	/**
	 * Returns true for an empty or one-element array, and false as soon as a type differs from
	 * nodes[0]; types [1,1,2] return false at index 2.
	 */
	private boolean areSameType(ApplicationFilesNode[] nodes)
	{
		if (nodes.length > 0)
		{
			int currentType = nodes[0].getType();
			for (int i=1; i < nodes.length; i++)
			{
				if (nodes[i].getType() != currentType)
					return false;
			}
			return true;
		}		
		return true;
	}
	
	/**
	 * Applies the combo choice to every selected node, branching on the first node's type; mixed
	 * types cannot reach here because enableControls disables the combo for them.
	 */
	private void cbChanged()
	{
		ApplicationFilesNode[] nodes = table.getSelectedNodes();
		if (nodes.length > 0)
		{
			if (nodes[0].getType() == 1)
			{
				String selected = (String)cb.getSelectedItem();
				// Choosing delete for files sets subtype 2 and clears the source path.
				if (selected.equals(DELETE))
				{
					for (int i=0; i < nodes.length; i++)
					{
						nodes[i].setSubType(2);
						nodes[i].setSource("");
					}
				}
				else
				{
					// Each copy choice sets subtype 1 and exactly one of the eight copy-mode bits,
					// clearing the other seven and keeping unrelated bits. Example: flags 0x808
					// with COPY_ALWAYS give 0x801, keeping the 0x800 bit.
					for (int i=0; i < nodes.length; i++)
					{
						nodes[i].setSubType(1);
						int flags = nodes[i].getFlags();
						if (selected.equals(COPY_ALWAYS))
						{
							flags |= 1;
							flags &= ~2;
							flags &= ~4;
							flags &= ~8;
							flags &= ~0x10;
							flags &= ~0x400;
							flags &= ~0x20;
							flags &= ~0x8000;
						}
						else if (selected.equals(COPY_IF_EXISTS))
						{
							flags &= ~1;
							flags |= 2;
							flags &= ~4;
							flags &= ~8;
							flags &= ~0x10;
							flags &= ~0x400;
							flags &= ~0x20;
							flags &= ~0x8000;
						}
						else if (selected.equals(COPY_IF_DNE))
						{
							flags &= ~1;
							flags &= ~2;
							flags |= 4;
							flags &= ~8;
							flags &= ~0x10;
							flags &= ~0x400;
							flags &= ~0x20;
							flags &= ~0x8000;
						}
						else if (selected.equals(COPY_IF_NEWER))
						{
							flags &= ~1;
							flags &= ~2;
							flags &= ~4;
							flags |= 8;
							flags &= ~0x10;
							flags &= ~0x400;
							flags &= ~0x20;
							flags &= ~0x8000;
						}
						else if (selected.equals(COPY_IF_NEWER_AND_EXISTS))
						{
							flags &= ~1;
							flags &= ~2;
							flags &= ~4;
							flags &= ~8;
							flags |= 0x10;
							flags &= ~0x400;
							flags &= ~0x20;
							flags &= ~0x8000;
						}
						else if (selected.equals(COPY_IF_NEWER_VERSION))
						{
							flags &= ~1;
							flags &= ~2;
							flags &= ~4;
							flags &= ~8;
							flags &= ~0x10;
							flags |= 0x400;
							flags &= ~0x20;
							flags &= ~0x8000;
						}
						else if (selected.equals(REQUEST_CONFIRMATION))
						{
							flags &= ~1;
							flags &= ~2;
							flags &= ~4;
							flags &= ~8;
							flags &= ~0x10;
							flags &= ~0x400;
							flags |= 0x20;
							flags &= ~0x8000;
						}
						else if (selected.equals(COPY_IF_DIFFERENT))
						{
							flags &= ~1;
							flags &= ~2;
							flags &= ~4;
							flags &= ~8;
							flags &= ~0x10;
							flags &= ~0x400;
							flags &= ~0x20;
							flags |= 0x8000;			
						}
						nodes[i].setFlags(flags);
					}
				}
			}
			else
			{
				// Directories have no copy modes, so only the subtype changes.
				String selected = (String)cb.getSelectedItem();
				if (selected.equals(DELETE))
				{
					for (int i=0; i < nodes.length; i++)
						nodes[i].setSubType(2);
				}
				else
				{
					for (int i=0; i < nodes.length; i++)
						nodes[i].setSubType(1);
				}
			}
		}
		// Redraws so the table shows the changed subtypes and flags.
		table.repaint();
	}

	/**
	 * Looks up the authenticated identity's effective rights on both handled attributes; editing
	 * is allowed only when both can be modified, since saveData writes both.
	 */
	protected void checkRights() throws com.novell.admin.common.exceptions.SPIException
	{
		ObjectEntry oe = nsObj.getObjectEntry();
		NDSNamespace ns = (NDSNamespace)oe.getObjectType().getNamespace();
		currentUser = ((AuthenticationNamespace)ns).getAuthenticatedIdentity(oe);
		rights = ((AdminNamespace)ns).getPropertyEffectiveRights(oe, currentUser, getHandledAttributeNames());
		
		if (((NDSPropertyRights)rights[0]).canModify() && ((NDSPropertyRights)rights[1]).canModify())
			canModify = true;
		else
			canModify = false;
	}

	/**
	 * Removes selected rows from the highest index down, so that pending indices stay valid.
	 * Example: rows 1 and 3 are removed as 3, then 1; removing 1 first would shift old row 3 to
	 * row 2.
	 */
	private void deletePressed()
	{
		int[] indexes = table.getSelectedRows();
		for (int i = indexes.length-1; i >= 0; i--)
			table.removeNode(indexes[i]);
		// Reselects the last row unless exactly one row was deleted and another row has moved into
		// its index.
		if (indexes.length != 1 || indexes[0] >= table.getRowCount())
		{
			table.getSelectionModel().setSelectionInterval(table.getRowCount()-1, table.getRowCount()-1);
			Rectangle rectToShow = table.getCellRect(table.getRowCount()-1, 0, true);
			if (rectToShow != null)
				table.scrollRectToVisible(rectToShow);
		}
		enableControls();
		propertyBook.setModified(true, pageSnapin);
	}
	
	/**
	 * Syncs the buttons, combo and checkboxes with the selection. The listeners are removed first
	 * so that setSelected, removeAllItems and setSelectedItem do not run actionPerformed and
	 * rewrite node flags.
	 */
	private void enableControls()
	{
		ApplicationFilesNode[] nodes = table.getSelectedNodes();
		cb.removeActionListener(this);
		trackCB.removeActionListener(this);
		distributeCB.removeActionListener(this);
		sharedFileCB.removeActionListener(this);
		
		// Without rights every control is disabled and the method returns at once.
		if (!canModify)
		{
			fileButton.setEnabled(false);
			addButton.setEnabled(false);
			modifyButton.setEnabled(false);
			deleteButton.setEnabled(false);
			cb.setEnabled(false);
			trackCB.setEnabled(false);
			distributeCB.setEnabled(false);
			sharedFileCB.setEnabled(false);
			return;
		}
		
		if (nodes.length > 0)
		{
			modifyButton.setEnabled(true);
			deleteButton.setEnabled(true);
			cb.setEnabled(true);
			trackCB.setEnabled(true);
			distributeCB.setEnabled(true);
			sharedFileCB.setEnabled(true);
			// With exactly one selected node the checkboxes show its actual bits, so tri-state is
			// turned off.
			if (nodes.length == 1)
			{
				trackCB.stopTriState();
				distributeCB.stopTriState();
				sharedFileCB.stopTriState();
				if (nodes[0].getType() == 1)
				{
					int flags = nodes[0].getFlags();
					trackCB.setSelected((flags & 0x800) != 0);
					distributeCB.setSelected((flags & 0x1000) != 0);
					sharedFileCB.setEnabled(true);
					sharedFileCB.setSelected((flags & 0x200) != 0);
					
					cb.removeAllItems();
					cb.addItem(COPY_ALWAYS);
					cb.addItem(COPY_IF_EXISTS);
					cb.addItem(COPY_IF_DNE);
					cb.addItem(COPY_IF_NEWER);
					cb.addItem(COPY_IF_NEWER_AND_EXISTS);
					cb.addItem(COPY_IF_NEWER_VERSION);
					cb.addItem(REQUEST_CONFIRMATION);
					cb.addItem(COPY_IF_DIFFERENT);
					cb.addItem(DELETE);
				
					// A delete subtype wins; otherwise the first copy-mode bit found, in
					// cbChanged's order, picks the item. Flags 0x808 with subtype 1 show
					// COPY_IF_NEWER.
					int st = nodes[0].getSubType();
					if (st == 2)
						cb.setSelectedItem(DELETE);
					else if ((flags & 1) != 0)
						cb.setSelectedItem(COPY_ALWAYS);
					else	if ((flags & 2) != 0)
						cb.setSelectedItem(COPY_IF_EXISTS);
					else	if ((flags & 4) != 0)
						cb.setSelectedItem(COPY_IF_DNE);
					else if ((flags & 8) != 0)
						cb.setSelectedItem(COPY_IF_NEWER);
					else if ((flags & 0x10) != 0)
						cb.setSelectedItem(COPY_IF_NEWER_AND_EXISTS);
					else if ((flags & 0x400) != 0)
						cb.setSelectedItem(COPY_IF_NEWER_VERSION);
					else if ((flags & 0x20) != 0)
						cb.setSelectedItem(REQUEST_CONFIRMATION);
					else if ((flags & 0x8000) != 0)
						cb.setSelectedItem(COPY_IF_DIFFERENT);
				}
				else
				{
					// Directory nodes: the shared-file option does not apply, and the combo offers
					// only CREATE or DELETE, with subtype 1 shown as CREATE and any other subtype
					// shown as DELETE.
					int flags = nodes[0].getFlags();
					trackCB.setSelected((flags & 0x800) != 0);
					distributeCB.setSelected((flags & 0x1000) != 0);
					sharedFileCB.setSelected(false);
					sharedFileCB.setEnabled(false);
					cb.removeAllItems();
					cb.addItem(CREATE);
					cb.addItem(DELETE);
					int st = nodes[0].getSubType();
					if (st == 1)
						cb.setSelectedItem(CREATE);
					else
						cb.setSelectedItem(DELETE);
				}
				
			}
			else
			{
				modifyButton.setEnabled(false);
				if (areSameType(nodes))
				{
					if (nodes[0].getType() == 2)
					{
						sharedFileCB.setSelected(false);
						sharedFileCB.setEnabled(false);
						trackCB.startTriState();
						distributeCB.startTriState();
						cb.removeAllItems();
						cb.addItem(CREATE);
						cb.addItem(DELETE);
					}
					else
					{
						trackCB.startTriState();
						distributeCB.startTriState();
						sharedFileCB.startTriState();
						cb.removeAllItems();
						cb.addItem(COPY_ALWAYS);
						cb.addItem(COPY_IF_EXISTS);
						cb.addItem(COPY_IF_DNE);
						cb.addItem(COPY_IF_NEWER);
						cb.addItem(COPY_IF_NEWER_AND_EXISTS);
						cb.addItem(COPY_IF_NEWER_VERSION);
						cb.addItem(REQUEST_CONFIRMATION);
						cb.addItem(COPY_IF_DIFFERENT);
						cb.addItem(DELETE);
					}
				}
				else
				{
					cb.removeAllItems();
					cb.setEnabled(false);
					sharedFileCB.setSelected(false);
					sharedFileCB.setEnabled(false);
					trackCB.startTriState();
					distributeCB.startTriState();
				}
			}
		}
		else
		{
			modifyButton.setEnabled(false);
			deleteButton.setEnabled(false);
			cb.setEnabled(false);
			trackCB.setEnabled(false);
			distributeCB.setEnabled(false);
			sharedFileCB.setEnabled(false);
		}	
		// Listeners are reattached only after all programmatic changes are done.
		cb.addActionListener(this);
		trackCB.addActionListener(this);
		distributeCB.addActionListener(this);
		sharedFileCB.addActionListener(this);		
	}

	/**
	 * Continues from the row after the last hit; after a miss searchIndex is 0, so the next call
	 * starts from the top again.
	 */
	private void findNextPressed()
	{
		search(searchIndex);
	}

	/**
	 * A confirmed dialog starts a new search from row 0 with the new text and case option;
	 * cancelling keeps the previous search.
	 */
	private void findPressed()
	{
		SearchDlg dlg = new SearchDlg(propertyBook.getComponent(), searchString);
		if (dlg.launch() == SearchDlg.ID_OK)
		{
			searchString = dlg.getName();
			matchCase = dlg.matchCase();
			search(0);
		}	
		fixFocus();
	}

	/**
	 * The order matters: checkRights reads the rights by these same indices.
	 */
	public String[] getHandledAttributeNames()
	{
		String[] attributes = new String[2];
		attributes[0] = "App:Copy Files";
		attributes[1] = "App:Copy Files Always";
		return attributes;
	}
	
	/**
	 * Trims one trailing separator and passes null through. With "/": "/opt/app/" becomes
	 * "/opt/app", "/opt/app" is unchanged and "/" becomes "".
	 */
	private String getPlainParent(String fileName)
	{
		String seperator = java.lang.System.getProperties().getProperty("file.separator");
		if (fileName == null)
			return null;
		if (fileName.endsWith(seperator))
			fileName = fileName.substring(0,fileName.length()-seperator.length() );
		return fileName;
	}

	/**
	 * Imports entries from a chosen .aot file, or from an .axt file converted to a temporary .aot
	 * file first; each entry is merged through addTableNode, which replaces rows with the same
	 * name.
	 */
	private void importPressed()
	{
		boolean failed = false;
		String message = "";
		NalFileChooser chooser = new NalFileChooser(java.lang.System.getProperty("user.dir"));			
		chooser.addChoosableFileFilter(NALFileFilter.AOT);
		chooser.addChoosableFileFilter(NALFileFilter.AXT);	
		chooser.setFileSelectionMode(javax.swing.JFileChooser.FILES_ONLY);
		try
		{
			while (true)
			{	
				int returnVal = chooser.showOpenDialog();
				fixFocus();
				if (returnVal == javax.swing.JFileChooser.APPROVE_OPTION)
				{
					File file = chooser.getSelectedFile();
					if (file != null)
					{
						String fileName = file.toString();
						// Extensions are matched without regard to case by upper-casing the whole
						// path.
						if (fileName.toUpperCase().endsWith(".AOT"))
						{
							FileInputStream stream = new FileInputStream(fileName);
							DataInputStream ds = new DataInputStream(stream);


							populateTable(ds);
							try { ds.close(); } catch (IOException ioe) { ioe.printStackTrace(); }
							break;
						}
						else if (fileName.toUpperCase().endsWith(".AXT"))
						{
							// The converter writes into a temporary name with ".aot" appended,
							// which is then read like a normal AOT import.
							String tempFile = AotConversionFuncs.getTempFileName();
							tempFile = tempFile + ".aot";
							AotConversionFuncs axtOps = new AxtFileOperations(this);
							axtOps.nwappConvertAXTtoAOT(fileName, tempFile, null);

							FileInputStream stream = new FileInputStream(tempFile);
							DataInputStream ds = new DataInputStream(stream);

							populateTable(ds);
							try { ds.close(); } catch (IOException ioe) { ioe.printStackTrace(); }
							// The temporary file is deleted only after its stream has been read
							// and closed.
							new File(tempFile).delete();
							break;
						}
						else
						{
							NMsgBox msg = new NMsgBox(
								propertyBook.getComponent(), 
								application.getString("ERROR"), 
								application.getString("ID_INVALID_IMPORT_FILE_KEY"), 
								3);
							msg.show();
							fixFocus();
							break;
						}
					}
					else
					{
						NMsgBox msg = new NMsgBox(
							propertyBook.getComponent(), 
							application.getString("ERROR"), 
							application.getString("ID_INVALID_IMPORT_FILE_KEY"), 
							3);
						msg.show();
						fixFocus();
					}
				}
				else
					break;
			}
		}
		catch (AxtSignatureException se)
		{
			failed = true;
			message = se.getMessage();
			se.printStackTrace();	
		}
		catch (AxtException axte)
		{
			failed = true;
			message = axte.getMessage();
			axte.printStackTrace();
		}
		catch (FileNotFoundException fe)
		{
			NMsgBox msg = new NMsgBox(
				propertyBook.getComponent(), 
				application.getString("ERROR"), 
				application.getString("ID_fileNotFoundKey"), 
				3);
				msg.show();
				fixFocus();
		}			
		if (failed)
		{
			NMsgBox msg = new NMsgBox(propertyBook.getComponent(), 
									  application.getString("ERROR"), 
									  application.getString("ID_ERROR_IMPORTING_APP_FILES_KEY") + "\n" + message, 
									  3);
			msg.show();
			fixFocus();
		}
		fixFocus();

	}

	public boolean killActive()
	{
		return super.killActive();		
	}

	/**
	 * Builds the page: label and scrolling table in the center, and below it the button row and
	 * the selected-items group with the combo and checkboxes; then the two popup menus with their
	 * shortcuts.
	 */
	protected void layoutControls()
	{
		this.setLayout(new java.awt.BorderLayout(0, 5));
		centerPanel = new javax.swing.JPanel(new java.awt.BorderLayout(0, 1));
		//table
		table = new ApplicationFilesTable();
		table.addListSelectionListener(this);
		table.addMouseListener(this);
		
		// HOME and END reach actionPerformed as commands only while the table has focus.
		KeyStroke key = KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_HOME, 0);
		table.registerKeyboardAction(this, "HOME", key, JComponent.WHEN_FOCUSED);
				
		key =  KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_END, 0);
		table.registerKeyboardAction(this,"END", key, JComponent.WHEN_FOCUSED);
		
		JLabel label = new JLabel();
		Loc.setText(label, table, application.getString("ID_APPLICATION_FILES_KEY"));
		centerPanel.add(label, java.awt.BorderLayout.NORTH);
		JScrollPane scroller = new javax.swing.JScrollPane(table);
		scroller.getViewport().setBackground(javax.swing.UIManager.getColor("Table.background"));
		
		JPanel whitePanel = new JPanel(new java.awt.BorderLayout());
		whitePanel.setBackground(javax.swing.UIManager.getColor("Table.background"));
		whitePanel.add(scroller, java.awt.BorderLayout.CENTER);
		centerPanel.add(whitePanel, java.awt.BorderLayout.CENTER);
		
		this.add(centerPanel, java.awt.BorderLayout.CENTER);
		//buttons
		JPanel southPanel = new JPanel(new java.awt.BorderLayout(0, 5));			
		fileButton = new javax.swing.JButton("", uicommon.getImageIcon("ScrollDown.gif"));
		fileButton.addActionListener(this);
		Loc.setText(fileButton, application.getString("ID__fileSpaceKey"));
		fileButton.setHorizontalTextPosition(javax.swing.SwingConstants.LEFT);
		fileButton.setMargin(new Insets(1, 1, 1, 1));
		addButton = new javax.swing.JButton("", uicommon.getImageIcon("ScrollDown.gif"));
		addButton.addActionListener(this);
		Loc.setText(addButton, application.getString("ID__addSpaceKey"));
		addButton.setHorizontalTextPosition(javax.swing.SwingConstants.LEFT);
		addButton.setMargin(new Insets(1, 1, 1, 1));
		modifyButton = new javax.swing.JButton("");
		modifyButton.addActionListener(this);
		Loc.setText(modifyButton, application.getString("ID_A_MODIFY"));
		modifyButton.setMargin(new Insets(1, 1, 1, 1));
		deleteButton = new javax.swing.JButton();
		deleteButton.addActionListener(this);
		Loc.setText(deleteButton, application.getString("ID_A_DELETE"));
		deleteButton.setMargin(new Insets(1, 1, 1, 1));
		
		JPanel buttonGrid = new JPanel(new java.awt.GridLayout(1, 4, 5, 0));
		
		buttonGrid.add(fileButton);
		buttonGrid.add(addButton);
		buttonGrid.add(modifyButton);
		buttonGrid.add(deleteButton);
		JPanel buttonFlow = new JPanel(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT));
		buttonFlow.add(buttonGrid);
		southPanel.add(buttonFlow, java.awt.BorderLayout.NORTH);
		//selection controls		
		String groupCaption = application.getString("ID_SELECTED_ITEMS_OPTIONS_KEY");
		NTitledPanel titlePanel  = new NTitledPanel(groupCaption, new java.awt.BorderLayout(0, 5));

		JPanel cbPanel = new JPanel(new java.awt.BorderLayout(5, 0));
		label = new JLabel();
		cbPanel.add(label, java.awt.BorderLayout.WEST);
		cb = new javax.swing.JComboBox();	
		Loc.setText(label, cb, application.getString("ID_itemWillKey"));
		// A blank placeholder until enableControls fills in the real choices for a selection.
		cb.addItem(" ");
		cb.setLightWeightPopupEnabled(false);
		cbPanel.add(cb, java.awt.BorderLayout.CENTER);
		titlePanel.add(cbPanel, java.awt.BorderLayout.NORTH);
		//checkboxes
		trackCB = new NCheckBox();
		Loc.setText(trackCB, trackCB, application.getString("ID_trackDistributionKey"));
		distributeCB = new NCheckBox();
		Loc.setText(distributeCB, distributeCB, application.getString("ID_distributeAlwaysKey"));
		sharedFileCB = new NCheckBox();
		Loc.setText(sharedFileCB, sharedFileCB, application.getString("ID_SHARED_FILE_KEY"));
	
		// A 2x2 grid holding three checkboxes, so one cell stays empty.
		JPanel checkPanel = new JPanel(new java.awt.GridLayout(2, 2, 10, 10));
		checkPanel.add(trackCB);
		checkPanel.add(distributeCB);
		checkPanel.add(sharedFileCB);
		titlePanel.add(checkPanel, java.awt.BorderLayout.SOUTH);
		//put it together
		southPanel.add(titlePanel, java.awt.BorderLayout.CENTER);
		this.add(southPanel, java.awt.BorderLayout.SOUTH);
		
		//define menu
		//file menu
		fileMenu = new NPopupMenu();
		((javax.swing.JPopupMenu)fileMenu).setInvoker(fileButton);
		// The menu text drops the hot character, which is upper-cased and used as a Ctrl shortcut.
		// The shortcut is registered on centerPanel WHEN_IN_FOCUSED_WINDOW and arrives as the
		// "FIND" command, gated by fileButton being enabled.
		findMenuItem = new javax.swing.JMenuItem(Loc.removeHotChar(application.getString("ID_A_FIND_ETC")));
		char chr = java.lang.Character.toUpperCase(Loc.getHotChar(application.getString("ID_A_FIND_ETC")));
		KeyStroke ks = KeyStroke.getKeyStroke(chr, java.awt.event.InputEvent.CTRL_MASK);
		centerPanel.registerKeyboardAction(this, "FIND", ks, JComponent.WHEN_IN_FOCUSED_WINDOW);
		findMenuItem.setAccelerator(ks);
		findMenuItem.addActionListener(this);
		((javax.swing.JPopupMenu)fileMenu).add(findMenuItem);
		findNextMenuItem = new javax.swing.JMenuItem(Loc.removeHotChar(application.getString("ID_FIND_A_NEXT_ETC")));		
		findNextMenuItem.addActionListener(this);
		// F3 with no modifier repeats the search from searchIndex.
		ks = KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_F3, 0);
		findNextMenuItem.setAccelerator(ks);
		centerPanel.registerKeyboardAction(this, "FINDNEXT", ks, JComponent.WHEN_IN_FOCUSED_WINDOW);
		((javax.swing.JPopupMenu)fileMenu).add(findNextMenuItem);
		((javax.swing.JPopupMenu)fileMenu).addSeparator();
		importMenuItem = new javax.swing.JMenuItem(Loc.removeHotChar(application.getString("ID_A_IMPORT_ETC")));
		chr = java.lang.Character.toUpperCase(Loc.getHotChar(application.getString("ID_A_IMPORT_ETC")));
		ks = KeyStroke.getKeyStroke(chr, java.awt.event.InputEvent.CTRL_MASK);
		centerPanel.registerKeyboardAction(this, "IMPORT", ks, JComponent.WHEN_IN_FOCUSED_WINDOW);
		importMenuItem.setAccelerator(ks);
		importMenuItem.addActionListener(this);
		((javax.swing.JPopupMenu)fileMenu).add(importMenuItem);
		((javax.swing.JPopupMenu)fileMenu).setLightWeightPopupEnabled(false);
		((javax.swing.JPopupMenu)fileMenu).pack();
		//add menu
		addMenu = new NPopupMenu();
		((javax.swing.JPopupMenu)addMenu).setInvoker(addMenu);
		// Same pattern for Add File: Ctrl plus the hot character, delivered as "ADDFILE" and gated
		// by addButton being enabled.
		addFileMenuItem = new javax.swing.JMenuItem(Loc.removeHotChar(application.getString("ID_FILE_KEY")));
		chr = java.lang.Character.toUpperCase(Loc.getHotChar(application.getString("ID_FILE_KEY")));
		ks = KeyStroke.getKeyStroke(chr, java.awt.event.InputEvent.CTRL_MASK);
		centerPanel.registerKeyboardAction(this, "ADDFILE", ks, JComponent.WHEN_IN_FOCUSED_WINDOW);
		addFileMenuItem.setAccelerator(ks);
		addFileMenuItem.addActionListener(this);
		((javax.swing.JPopupMenu)addMenu).add(addFileMenuItem);
		addDirectoryMenuItem = new javax.swing.JMenuItem(Loc.removeHotChar(application.getString("ID_DIRECTORY_KEY")));
		chr = java.lang.Character.toUpperCase(Loc.getHotChar(application.getString("ID_DIRECTORY_KEY")));
		ks = KeyStroke.getKeyStroke(chr, java.awt.event.InputEvent.CTRL_MASK);
		centerPanel.registerKeyboardAction(this, "ADDDIR", ks, JComponent.WHEN_IN_FOCUSED_WINDOW);
		addDirectoryMenuItem.setAccelerator(ks);
		addDirectoryMenuItem.addActionListener(this);
		((javax.swing.JPopupMenu)addMenu).add(addDirectoryMenuItem);
		((javax.swing.JPopupMenu)addMenu).setLightWeightPopupEnabled(false);
		((javax.swing.JPopupMenu)addMenu).pack();
		
		
		// Listeners are attached only after every control exists; enableControls later detaches
		// and reattaches them.
		distributeCB.addActionListener(this);
		trackCB.addActionListener(this);
		sharedFileCB.addActionListener(this);
		cb.addActionListener(this);
	}

	/**
	 * Edits only the first selected node: the dialog is prefilled with target and name joined as a
	 * path, and the edited path is split back into name and trimmed parent.
	 */
	private void modifyPressed()
	{
		ApplicationFilesNode[] nodes = table.getSelectedNodes();
		if (nodes.length > 0)
		{
			if (nodes[0].getType() == 2)
			{
				File f = new File(nodes[0].getTarget(), nodes[0].getName());
				EditDirectoryDlg dlg = new EditDirectoryDlg(propertyBook.getComponent(), f.toString(), false);
				if (dlg.launch() == EditDirectoryDlg.ID_OK)
				{
					File newFile = new File(dlg.getName());
					nodes[0].setName(newFile.getName());
					nodes[0].setTarget(getPlainParent(newFile.getParent()));
					table.repaint();
				}
				fixFocus();
			}
			else
			{
				File f = new File(nodes[0].getTarget(), nodes[0].getName());
				EditFileDlg dlg = new EditFileDlg(propertyBook.getComponent(), nodes[0].getSource(), f.toString(), false);
				// An identity comparison that works because the combo holds the very DELETE string
				// object added in enableControls; for delete entries the source field is disabled.
				if (cb.getSelectedItem() == DELETE)
					dlg.disableSource();
				if (dlg.launch() == EditFileDlg.ID_OK)
				{
					File newFile = new File(dlg.getTarget());
					nodes[0].setName(newFile.getName());
					nodes[0].setTarget(getPlainParent(newFile.getParent()));
					nodes[0].setSource(dlg.getSource());
					table.repaint();
				}
				fixFocus();
			}
			// The page is marked modified even if the dialog was cancelled.
			propertyBook.setModified(true, pageSnapin);
		}		
	}

	/**
	 * A double click on the table opens the modify dialog for the first selected node.
	 */
	public void mouseClicked(MouseEvent e)
	{
		if (e.getClickCount() > 1)
		{
			this.modified = true;
			modifyPressed();			
		}
	}

	public void mouseEntered(MouseEvent e) {}

	public void mouseExited(MouseEvent e) {}

	public void mousePressed(MouseEvent e) {}

	public void mouseReleased(MouseEvent e) {}

	public void paint(Graphics g)
	{
		if (!paintCalled)
		{
			paintCalled = true;
		}
		super.paint(g);
	}

	/**
	 * Conversion helper for AXT import; its progress callback returns 0 for every call.
	 */
	private static class AxtFileOperations extends AotConversionFuncs
	{
		private final ApplicationFilesPanel panel;
		
		public AxtFileOperations(ApplicationFilesPanel panel)
		{
			this.panel = panel;
		}
		
		public int callbackFunc(Component extraData, int entriesRead, int currPos, int totalSize)
		{
			return 0;
		}

	}

	/**
	 * Checks the stream header, then reads generic entry headers in a loop. Type 1 becomes a
	 * FileEntry and type 2 a DirEntry, each reading its own body; other types are skipped. The
	 * loop ends only through an IOException, EOFException being the normal end, and entries read
	 * before an error stay in the table.
	 */
	private void populateTable(DataInputStream inStream)
	{
		try
		{
			// One Entry object is reused as the header reader; each typed entry is built from it
			// and then reads the rest of its record.
			Entry entry = new Entry();
			Entry.VerifyStream(inStream);

			while (true)
			{
				entry.Read(inStream);
				int type = entry.GetType();
				switch (type)
				{
					case 1:
						FileEntry newEntry = new FileEntry(entry);
						newEntry.Read(inStream);
						addTableNode(newEntry);
						break;
							
					case 2:
						DirEntry newDirEntry = new DirEntry(entry);
						newDirEntry.Read(inStream);
						addTableNode(newDirEntry);
						break;
							
					default:
						entry.Skip(inStream);
						break;
				}
			}
		}
		catch (IOException ioe)
		{
			if (!(ioe instanceof EOFException))
			{
				ioe.printStackTrace();
			}

			//reading stops at the end of the stream or on a read error
			return;
		}

	}
	
	/**
	 * Clears the table and merges both attributes in order, so an "App:Copy Files Always" entry
	 * replaces a same-named entry from "App:Copy Files".
	 */
	protected void readData()
	{
		table.removeAllNodes();
		copyFilesAttrib = (NDSObjectAttribute)nsObj.getAttribute("App:Copy Files");
		copyFilesAlwaysAttrib = (NDSObjectAttribute)nsObj.getAttribute("App:Copy Files Always");
		
		DataInputStream copyFilesStream = null;
		DataInputStream copyFilesAlwaysStream = null;
		
		try
		{
			if (copyFilesAttrib != null)
			{
				// A missing or unreadable attribute value gives no stream, and that attribute is
				// skipped.
				InputStream is = CAttribReader.readSTREAM(copyFilesAttrib, null);
				if (is != null)
				{
					copyFilesStream = new DataInputStream(is);
					populateTable(copyFilesStream);
					copyFilesStream.close();
				}
			}
			if (copyFilesAlwaysAttrib != null)
			{
				InputStream is = CAttribReader.readSTREAM(copyFilesAlwaysAttrib, null);
				if (is != null)
				{
					copyFilesAlwaysStream = new DataInputStream(is);
					populateTable(copyFilesAlwaysStream);
					copyFilesAlwaysStream.close();
				}
			}
		}		
		catch (SPIException e)
		{
			NSPIExceptionMsgBox msg = new NSPIExceptionMsgBox(shell, e, application.getString("ERROR"));
			msg.setVisible(true);
			fixFocus();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		enableControls();
	}

	/**
	 * When modified, serializes the whole table into two in-memory buffers, then writes each to
	 * its attribute, creating the attribute if it did not exist; it returns true in every path.
	 */
	public boolean saveData()
	{
		if (modified)
		{
			ByteArrayOutputStream copyFilesByteStream = new ByteArrayOutputStream();
			DataOutputStream copyFilesStream = new DataOutputStream(copyFilesByteStream);
			
			ByteArrayOutputStream copyFilesAlwaysByteStream = new ByteArrayOutputStream();
			DataOutputStream copyFilesAlwaysStream = new DataOutputStream(copyFilesAlwaysByteStream);				
			
			writeTable(copyFilesStream, copyFilesAlwaysStream);
			
			try
			{
				// The created attribute is kept, so the next save modifies it instead of creating
				// it again.
				if (copyFilesAttrib == null)
					copyFilesAttrib = CAttribCreator.createSTREAM(nsObj, "App:Copy Files", copyFilesByteStream.toByteArray(), null);
				else
					CAttribModifier.modifySTREAM(copyFilesAttrib, copyFilesByteStream.toByteArray());
					
				if (copyFilesAlwaysAttrib == null)
					copyFilesAlwaysAttrib = CAttribCreator.createSTREAM(nsObj, "App:Copy Files Always", copyFilesAlwaysByteStream.toByteArray(), null);
				else
					CAttribModifier.modifySTREAM(copyFilesAlwaysAttrib, copyFilesAlwaysByteStream.toByteArray());
			}
			catch (SPIException e)
			{
				NSPIExceptionMsgBox msg = new NSPIExceptionMsgBox(shell, e, application.getString("ERROR"));
				msg.setVisible(true);
				fixFocus();
			}
		}
		modified = false;
		return true;
	}

	/**
	 * Finds the first node at or after start whose name, source or target contains searchString,
	 * upper-casing everything when case is ignored. Example: rows "a.dll", "b.exe", "c.dll" with
	 * "DLL" from 0 select row 0 (searchIndex 1), then row 2 (searchIndex 3), then report the end
	 * and reset to 0.
	 */
	private void search(int start)
	{
		Vector v = table.getAllNodes(); 
		boolean found = false; 
		for (int i = start; i < v.size(); i++)
		{
			ApplicationFilesNode node = (ApplicationFilesNode)v.elementAt(i);
			String name = node.getName();
			String source = node.getSource();
			String target = node.getTarget();
			String search = searchString;
			if (!matchCase)
			{
				if (name != null)
					name = name.toUpperCase();
				if (source != null)
					source = source.toUpperCase();
				if (target != null)
					target = target.toUpperCase();
				search = search.toUpperCase();					
			}
			if ((name != null && name.indexOf(search) != -1) 
				|| (source != null && source.indexOf(search) != -1)
				|| (target != null && target.indexOf(search) != -1))
			{
				searchIndex = i + 1;
				found = true;
				table.getSelectionModel().setSelectionInterval(i, i);
				java.awt.Rectangle rectToShow = table.getCellRect(i, 0, true);
				if (rectToShow != null)
					table.scrollRectToVisible(rectToShow);
				break;
			}
		}
		if (!found)
		{
			searchIndex = 0;
			java.awt.Toolkit.getDefaultToolkit().beep();
			NMsgBox msg = new NMsgBox(propertyBook.getComponent(), 
									  application.getString("ID_APPLICATION_FILES_CAPTION_KEY"), 
									  application.getString("ID_finishedSearchingKey"), 
									  javax.swing.JOptionPane.INFORMATION_MESSAGE);
			msg.show();
			fixFocus();
		}
	}

	public void setActive(boolean arg0)
	{
		super.setActive(arg0);
	}

	public void shutdownSnapin()
	{
		super.shutdownSnapin();
	}

	/**
	 * Every selection change re-syncs the option controls.
	 */
	public void valueChanged(ListSelectionEvent arg0)
	{
		enableControls();		
	}

	/**
	 * Stamps a header on both streams first, so even an empty table writes valid headers. Each
	 * node is then written to the "Always" stream if bit 0x1000 is set, or to the copy-files
	 * stream otherwise.
	 */
	private void writeTable(DataOutputStream copyFilesStream, DataOutputStream copyFilesAlwaysStream)
	{
		try
		{			
			new Entry();
			Entry.StampStream(copyFilesStream);
			Entry.StampStream(copyFilesAlwaysStream);
			ApplicationFilesNode node = null;
			Vector v = table.getAllNodes();
			
			for (int i=0; i < v.size(); i++)
			{
				node = (ApplicationFilesNode)v.elementAt(i);
				int type = node.getType();
				int subType = node.getSubType();
				int flags = node.getFlags();
				if (type == 1)
				{
					String name = node.getName();					
					String target = node.getTarget();
					String source = node.getSource();
					byte[] sourceBytes = null;
					if (source != null)
						sourceBytes = source.getBytes();
					byte[] targetBytes = null;
					// Rebuilds the full path that addTableNode split: target "/opt/app" and name
					// "run.sh" give "/opt/app/run.sh"; a null target leaves the name alone.
					if (target != null && name != null)
					{
						target += java.lang.System.getProperties().getProperty("file.separator") + name;
						targetBytes = target.getBytes();
					}
					else
						targetBytes = name.getBytes();
					FileEntry newEntry = new FileEntry(subType, flags, sourceBytes, targetBytes);
					if ((flags & 0x1000) != 0)
						newEntry.Write(copyFilesAlwaysStream);
					else
						newEntry.Write(copyFilesStream);
				}
				else
				{
					String name = node.getName();					
					String target = node.getTarget();
					byte[] targetBytes = null;
					if (target != null && name != null)
					{
						target += java.lang.System.getProperties().getProperty("file.separator") + name;
						targetBytes = target.getBytes();
					}
					else
						targetBytes = name.getBytes();
					// Directory entries carry no source, only subtype, flags and the full
					// directory path.
					DirEntry newEntry = new DirEntry(subType, flags, targetBytes);
					if ((flags & 0x1000) != 0)
						newEntry.Write(copyFilesAlwaysStream);
					else
						newEntry.Write(copyFilesStream);
				}
			}
		}
		catch (IOException ioe)
		{
			// A write error is only printed; saveData still stores whatever the buffers already
			// hold.
			ioe.printStackTrace();
		}
	}
	
}

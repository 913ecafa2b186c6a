/*
 * Adds a Tools menu to the console for application-launcher objects and runs the chosen tool on
 * the current selection. initSnapin stores the shell and the selection context, then getMenuItems
 * builds the menu, a submenu of two file conversions and a CD item, and disables the entries that
 * don't fit the selection. Every item reports to the single actionPerformed. It tells the items
 * apart by comparing the event source with the stored item fields. It then opens a wizard or
 * dialog, runs a GUID call over the whole selection, or leads the user through picking a source
 * and a target file for conversion.
 */
package com.novell.application.zenworks.nal.snapins.application;

import com.novell.admin.common.exceptions.AdminError;
import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.ui.NSPIExceptionMsgBox;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.NamespaceException;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.MenuSnapin;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryCollection;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.SnapinVetoException;
import com.novell.application.console.snapin.context.MenuSnapinContext;
import com.novell.application.console.widgets.NDialog;
import com.novell.application.zenworks.nal.common.lib.NalFileChooser;
import com.novell.application.zenworks.nal.common.lib.ZenApp;
import com.novell.application.zenworks.nal.common.lib.exceptions.ZenAppExceptions;
import com.novell.application.zenworks.nal.common.ui.NALFileFilter;
import com.novell.application.zenworks.nal.snapins.shared.FileConverter;
import com.novell.application.zenworks.nal.snapins.shared.InheritedAppsDlg;
import com.novell.utility.localization.Loc;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

/**
 * Acts both as the menu snapin and as the listener for each item it creates, so the item fields
 * also serve as the keys that actionPerformed dispatches on.
 */
public class NALMenuSnapin implements MenuSnapin, ActionListener {
	/**
	 * Set by initSnapin and read when the menu is built and on each action to reach the selected
	 * objects, so initSnapin must run before getMenuItems.
	 */
	private MenuSnapinContext context;
	private Shell shell;
	private JMenu menu;
	/**
	 * Each item field is replaced on every getMenuItems call. actionPerformed matches by
	 * reference, so only items from the latest call select a branch.
	 */
	private JMenuItem exportMI;
	private JMenuItem showInheritedMI;
	private JMenuItem searchAndReplaceMI;
	private JMenuItem syncGUIDMI;
	private JMenuItem generateGUIDMI;
	private JMenu fileToolsMenu;
	private JMenuItem toAXTMI;
	private JMenuItem toAOTMI;
	private JMenuItem createCDMI;

	public void actionPerformed(ActionEvent e) {
		Object src = e.getSource();
		// Export, show-inherited and search-and-replace act on the first selected object only,
		// while the GUID and CD branches take the whole selection.
		if (src == exportMI)
			new ExportWizard(shell, this.context.getObjectCollection().getFirstElement());
		else if (src == showInheritedMI) {
			InheritedAppsDlg dlg = new InheritedAppsDlg(shell, this.context.getObjectCollection().getFirstElement());
			((NDialog) dlg).show();
		} else if (src == searchAndReplaceMI) {
			SearchAndReplaceDlg dlg = new SearchAndReplaceDlg(shell, this.context.
					getObjectCollection().getFirstElement());
			((NDialog) dlg).show();
		} else if (src == this.syncGUIDMI) {
			// Copies the selection into an array because the GUID call takes ObjectEntry[]. A
			// selection of three entries gives an array of length three, in enumeration order.
			Vector v = new Vector(10);
			Enumeration enumeration = this.context.getObjectCollection().elements();
			while (enumeration.hasMoreElements())
				v.addElement(enumeration.nextElement());
			ObjectEntry[] oes = new ObjectEntry[v.size()];
			v.copyInto(oes);
			try {
				// The wait cursor is reset after the try block once the call returns or one of the
				// first three catches has shown its message.
				this.shell.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
				// Same call as in the generate branch, differing only in passing true here and
				// false there.
				ZenApp.NWAPPSyncGUIDs(oes, true);
			} catch (ZenAppExceptions ex) {
				NMsgBox msg = new NMsgBox(this.shell.getShellFrame(), application.getString("ERROR"), 
					application.getString("ID_syncGUIDsFailedKey"), 3);
				((NDialog) msg).show();
			} catch (SPIException ex) {
				NSPIExceptionMsgBox msg = new NSPIExceptionMsgBox(this.shell, ex, 
						application.getString("ID_syncGUIDsFailedKey"));
				msg.setVisible(true);
			} catch (SnapinVetoException ex) {
				// A vetoed operation prints its stack trace and then shows an information box
				// rather than an error box.
				ex.printStackTrace();
				NMsgBox msg = new NMsgBox(this.shell.getShellFrame(), application.
						getString("ID_INFORMATION"), 
						application.getString("ID_OPERATION_VETOED"), 1);
				msg.setVisible(true);
			} catch (NamespaceException e1) {
				// These two exceptions are rethrown as AdminError instead of being shown. On that
				// path the cursor is reset before the rethrow.
				this.shell.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
				throw new AdminError(1, getClass().getName());
			} catch (ComponentCreationException e1) {
				this.shell.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
				throw new AdminError(2, getClass().getName());
			}
			this.shell.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		} else if (src == this.createCDMI) {
			// The CD wizard receives an enumeration over the whole selection rather than a single
			// entry.
			new CDCreationWizard(this.shell, this.context.getObjectCollection().elements());
		} else if (src == this.generateGUIDMI) {
			Vector v = new Vector(10);
			Enumeration enumeration = this.context.getObjectCollection().elements();
			while (enumeration.hasMoreElements())
				v.addElement(enumeration.nextElement());
			ObjectEntry[] oes = new ObjectEntry[v.size()];
			v.copyInto(oes);
			try {
				this.shell.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
				ZenApp.NWAPPSyncGUIDs(oes, false);
			} catch (ZenAppExceptions ex) {
				NMsgBox msg = new NMsgBox(this.shell.getShellFrame(), application.getString("ERROR"), 
					application.getString("ID_generateGUIDsFailedKey"), 3);
				((NDialog) msg).show();
			} catch (SPIException ex) {
				NSPIExceptionMsgBox msg = new NSPIExceptionMsgBox(this.shell, ex, 
						application.getString("ID_generateGUIDsFailedKey"));
				msg.setVisible(true);
			} catch (SnapinVetoException ex) {
				ex.printStackTrace();
				NMsgBox msg = new NMsgBox(this.shell.getShellFrame(), application.
						getString("ID_INFORMATION"), 
						application.getString("ID_OPERATION_VETOED"), 1);
				msg.setVisible(true);
			} catch (NamespaceException e1) {
				this.shell.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
				throw new AdminError(1, getClass().getName());
			} catch (ComponentCreationException e1) {
				this.shell.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
				throw new AdminError(2, getClass().getName());
			}
			this.shell.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		} else if (this.toAXTMI == src) {
			File sourceFile = null;
			File targetFile = null;
			boolean getSource = true;
			boolean getTarget = true;
			// Loops until a source file is picked or the open dialog returns anything other than
			// 0. A null selection shows the invalid-AOT message and asks again.
			while (getSource) {
				NalFileChooser dlg = new NalFileChooser(System.getProperty("user.dir"));
				dlg.setFileSelectionMode(0);
				dlg.addChoosableFileFilter(NALFileFilter.AOT);
				if (dlg.showOpenDialog() == 0) {
					sourceFile = dlg.getSelectedFile();
					if (sourceFile != null) {
						// Cleared before the target is asked for, so the source dialog is not
						// shown again, whatever happens with the target.
						getSource = false;

						dlg = new NalFileChooser(System.getProperty("user.dir"));
						dlg.addChoosableFileFilter(NALFileFilter.AXT);
						dlg.setDialogTitle(application.getString("ID_SAVE_AS_CAPTION_KEY"));
						dlg.setDefaultExtension("axt");
						// Asks again each time the selection comes back null. A non-zero return
						// clears both flags, so backing out of the target ends the whole action
						// without converting.
						while (getTarget)
							if (dlg.showSaveDialog() == 0) {
								targetFile = dlg.getSelectedFile();
								if (targetFile != null) {
									getTarget = false;
									// Conversion runs only once both paths are known and passes
									// them as strings. The source came through the AOT filter, and
									// the target dialog defaults to the axt extension.
									FileConverter converter = new FileConverter(this.shell.getShellFrame());
									converter.toAXT(sourceFile.toString(), targetFile.toString());
								} else {
									NMsgBox msg = new NMsgBox(this.shell.getShellFrame(), 
											application.getString("ERROR"), 
											application.getString("ID_invalidAXTFileKey"), 3);
									((NDialog) msg).show();
								}
							} else {
								getTarget = false;
								getSource = false;
							}
					} else {
						NMsgBox msg = new NMsgBox(this.shell.getShellFrame(), 
								application.getString("ERROR"), 
								application.getString("ID_invalidAOTFileKey"), 3);
						((NDialog) msg).show();
					}
				} else {
					getSource = false;
				}
			}
		} else if (this.toAOTMI == src) {
			File sourceFile = null;
			File targetFile = null;
			boolean getSource = true;
			boolean getTarget = true;
			// Mirrors the AXT branch with filters and messages swapped: the source is read through
			// the AXT filter and the target is saved with the aot default extension.
			while (getSource) {
				NalFileChooser dlg = new NalFileChooser(System.getProperty("user.dir"));
				dlg.setFileSelectionMode(0);
				dlg.addChoosableFileFilter(NALFileFilter.AXT);
				if (dlg.showOpenDialog() == 0) {
					sourceFile = dlg.getSelectedFile();
					if (sourceFile != null) {
						getSource = false;

						dlg = new NalFileChooser(System.getProperty("user.dir"));
						dlg.setFileSelectionMode(0);
						dlg.addChoosableFileFilter(NALFileFilter.AOT);
						dlg.setDialogTitle(application.getString("ID_SAVE_AS_CAPTION_KEY"));
						dlg.setDefaultExtension("aot");
						while (getTarget)
							if (dlg.showSaveDialog() == 0) {
								targetFile = dlg.getSelectedFile();
								if (targetFile != null) {
									getTarget = false;
									FileConverter converter = new FileConverter(this.shell.getShellFrame());
									converter.toAOT(sourceFile.toString(), targetFile.toString());
								} else {
									NMsgBox msg = new NMsgBox(this.shell.getShellFrame(), 
											application.getString("ERROR"), 
											application.getString("ID_invalidAOTFileKey"), 3);
									((NDialog) msg).show();
								}
							} else {
								getTarget = false;
								getSource = false;
							}
					} else {
						NMsgBox msg = new NMsgBox(this.shell.getShellFrame(), 
								application.getString("ERROR"), 
								application.getString("ID_invalidAXTFileKey"), 3);
						((NDialog) msg).show();
					}
				} else {
					getSource = false;
				}
			}
		}
	}

	/**
	 * Only ever disables items. Swing menu items start enabled, so whatever no branch touches
	 * stays usable, and the file-tools submenu and the CD item are never disabled here.
	 */
	private void enableMenus() {
		ObjectEntryCollection oes = this.context.getObjectCollection();
		if (oes.hasMultipleElements()) {
			Enumeration enumeration = oes.elements();
			ObjectEntry firstOE = (ObjectEntry)enumeration.nextElement();
			ObjectEntry oe = firstOE;
			boolean same = true;
			// Compares each entry's type name with the one before it. Because equality chains,
			// same stays true only when every entry shares the first entry's type; for
			// App:Application, App:Application, User the loop stops at the third entry.
			while (enumeration.hasMoreElements()) {
				ObjectEntry currentOE = (ObjectEntry)enumeration.nextElement();
				if (!oe.getObjectType().getName().equals(currentOE.getObjectType().getName())) {
					same = false;
					break;
				}
				oe = currentOE;
			}
			// A selection made up only of applications keeps the two GUID items enabled. Any other
			// multi-selection, including mixed types, disables all five object items.
			if ((same) && (firstOE.getObjectType().getName().equals("App:Application"))) {
				this.exportMI.setEnabled(false);
				this.showInheritedMI.setEnabled(false);
				this.searchAndReplaceMI.setEnabled(false);
			} else {
				this.exportMI.setEnabled(false);
				this.showInheritedMI.setEnabled(false);
				this.searchAndReplaceMI.setEnabled(false);
				this.syncGUIDMI.setEnabled(false);
				this.generateGUIDMI.setEnabled(false);
			}
		} else if (oes.getFirstElement().getObjectType().getName().equals("App:Application")) {
			this.showInheritedMI.setEnabled(false);
			this.syncGUIDMI.setEnabled(false);
		} else if (oes.getFirstElement().getObjectType().getName().equals("User")) {
			this.exportMI.setEnabled(false);
			this.searchAndReplaceMI.setEnabled(false);
			this.syncGUIDMI.setEnabled(false);
			this.generateGUIDMI.setEnabled(false);
		} else if (oes.getFirstElement().getObjectType().getName().equals("Workstation")) {
			this.exportMI.setEnabled(false);
			this.searchAndReplaceMI.setEnabled(false);
			this.syncGUIDMI.setEnabled(false);
			this.generateGUIDMI.setEnabled(false);
		} else {
			this.exportMI.setEnabled(false);
			this.showInheritedMI.setEnabled(false);
			this.searchAndReplaceMI.setEnabled(false);
			this.syncGUIDMI.setEnabled(false);
			this.generateGUIDMI.setEnabled(false);
		}
	}

	public JMenuItem[] getMenuItems() {
		// Builds a fresh menu tree on each call: one top-level menu holding five object items, the
		// file-tools submenu with the two converters, and the CD item.
		this.menu = new JMenu();
		Loc.setText(this.menu, application.getString("ID_launcherToolsKey"));

		this.exportMI = new JMenuItem();
		Loc.setText(this.exportMI, application.getString("ID_exportMIKey"));
		this.exportMI.addActionListener(this);
		this.menu.add(this.exportMI);

		this.showInheritedMI = new JMenuItem();
		Loc.setText(this.showInheritedMI, application.getString("ID_showInheritedMIKey"));
		this.showInheritedMI.addActionListener(this);
		this.menu.add(this.showInheritedMI);

		this.searchAndReplaceMI = new JMenuItem();
		Loc.setText(this.searchAndReplaceMI, application.getString("ID_searchReplaceMIKey"));
		this.searchAndReplaceMI.addActionListener(this);
		this.menu.add(this.searchAndReplaceMI);

		this.syncGUIDMI = new JMenuItem();
		Loc.setText(this.syncGUIDMI, application.getString("ID_syncMIKey"));
		this.syncGUIDMI.addActionListener(this);
		this.menu.add(this.syncGUIDMI);

		this.generateGUIDMI = new JMenuItem();
		Loc.setText(this.generateGUIDMI, application.getString("ID_generateGUIMIKey"));
		this.generateGUIDMI.addActionListener(this);
		this.menu.add(this.generateGUIDMI);

		this.fileToolsMenu = new JMenu();
		Loc.setText(this.fileToolsMenu, application.getString("ID_fileToolsMenuKey"));
		this.menu.add(this.fileToolsMenu);

		this.toAXTMI = new JMenuItem();
		Loc.setText(this.toAXTMI, application.getString("ID_aotToAxtMIKey"));
		this.toAXTMI.addActionListener(this);
		this.fileToolsMenu.add(this.toAXTMI);

		this.toAOTMI = new JMenuItem();
		Loc.setText(this.toAOTMI, application.getString("ID_axtToAotMIKey"));
		this.toAOTMI.addActionListener(this);
		this.fileToolsMenu.add(this.toAOTMI);

		this.createCDMI = new JMenuItem();
		Loc.setText(this.createCDMI, application.getString("ID__CreateVirtualCd"));
		this.createCDMI.addActionListener(this);
		this.menu.add(this.createCDMI);

		// Must follow item creation because it calls setEnabled on the fields just assigned.
		enableMenus();

		// Only the top-level menu is returned; every other item reaches the console as one of its
		// children.
		return new JMenuItem[] { this.menu };
	}

	public String getMenuLocation() {
		// A fixed menu path that is not looked up by key, unlike the snapin name and description.
		return "Tools";
	}

	public String getSnapinDescription() {
		return application.getString("ID_menuSnapinDescription");
	}

	public String getSnapinName() {
		return application.getString("ID_menuSnapinName");
	}

	/**
	 * Always returns true. It stores only the shell and the context, which later calls dereference
	 * without checking.
	 */
	public boolean initSnapin(InitSnapinInfo info) {
		this.shell = info.getShell();
		this.context = ((MenuSnapinContext)info.getSnapinContext());

		return true;
	}

	/**
	 * No resources are held beyond the two references, so nothing is released here.
	 */
	public void shutdownSnapin() {
	}
}

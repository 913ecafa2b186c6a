/*
 * Builds and runs one wizard page where the user lists the directory objects an application is
 * associated with, sets per-object flags, and picks the default flags given to objects added
 * later. The page seeds itself from an earlier SiteDistributionObject if one is passed, and builds
 * its widgets only once, on its first forward activation. Add, Delete, the keyboard and mouse
 * clicks change rows in the AssociationsTable, whose AssociationsNode entries hold each row's
 * flags. After each change the page re-checks the Delete button and the wizard's Next button,
 * which stays disabled while the table is empty. Callers read the result through getAssociations
 * and getDefaultAssociationFlags.
 */
package com.novell.application.zenworks.nalted.admin.ndssnapins.classes.sitedistribution;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.ui.uicommon;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectType;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.util.objectentryselector.ObjectEntrySelector;
import com.novell.application.console.widgets.NTextArea;
import com.novell.application.console.widgets.NWizard;
import com.novell.application.console.widgets.NWizardPage;
import com.novell.application.zenworks.common.admin.util.TypedName;
import com.novell.application.zenworks.nal.common.lib.ZenApp;
import com.novell.application.zenworks.nalted.admin.ndssnapins.classes.shared.MiscellaneousUtil;
import com.novell.utility.localization.Loc;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class AssociationPage extends NWizardPage implements ActionListener, KeyListener, ListSelectionListener, MouseListener {

	/**
	 * Stores the context and earlier values only; widgets are not built here, so the previous
	 * values are applied later by initPage once the checkboxes exist.
	 */
	public AssociationPage(Shell shell,
								NWizard wizard,
								NSObject obj,
								SiteDistributionObject prevObject) {
		super(wizard);

		this.shell = shell;
		this.wizard = wizard;
		this.obj = obj;
		isFirstTimeShow = true;
		
		// With no earlier object there are no rows to restore, and the defaults start with only
		// the 0x1 bit set.
		if (prevObject != null) {
			prevAssociations = prevObject.associations;
			prevDefaultAssociationFlags = prevObject.defaultAssociationFlags;
		}
		else {
			prevAssociations = null;
			// App Launcher only
			prevDefaultAssociationFlags = 1;
		}
	}
	
	/**
	 * Opens the help topic for this page, with the wizard as its owner window.
	 */
	public void help() {
		shell.launchHelp("novellzfssdo", "sdowizobjectassociations", wizard);
	}
	
	/**
	 * Layout and the Next-button check run only on forward activation; updateNextButton needs the
	 * table that layoutControls creates, so the order matters.
	 */
	public int onActivate(int direction) {
		// 0 = activated moving forward
		if (direction == 0) {
			layoutControls();
			updateNextButton();
		}
		return super.onActivate(direction);
	}
	
	private void layoutControls() {
		
		// Guard so that moving back and then forward again does not rebuild the page or reset the
		// user's rows and checkboxes.
		if (!isFirstTimeShow) {
			return;
		}
		isFirstTimeShow = false;
	
		JLabel associationsLabel;
		

		JPanel parentPanel = new JPanel(new BorderLayout(0, 1));

		// associationsTable and associationsTableScrollPane
		associationsTable = new AssociationsTable();
		associationsLabel = new JLabel(SiteDistributionRes.getString("ASSOCIATIONS"));
		// Ties the label's text and mnemonic to the table, so the label's shortcut key moves focus
		// to the table.
		Loc.setText(associationsLabel, associationsTable, SiteDistributionRes.getString("ASSOCIATIONS"));
		JScrollPane associationsTableScrollPane = new JScrollPane(associationsTable);		
		JPanel associationsPanel = new JPanel(new BorderLayout());
		associationsPanel.setBackground(Color.white);
		associationsPanel.add(associationsTableScrollPane, BorderLayout.CENTER);
		
		// Add, Delete Buttons
		addButton = new JButton("");
		Loc.setText(addButton,SiteDistributionRes.getString("ADD"));
		addButton.setMargin(new Insets(1, 1, 1, 1));
		deleteButton = new JButton();
		Loc.setText(deleteButton,SiteDistributionRes.getString("DELETE"));
		deleteButton.setMargin(new Insets(1, 1, 1, 1));
		JPanel addDeleteButtonsPanel = new JPanel(new GridLayout(1, 2, 5, 0));
		addDeleteButtonsPanel.add(addButton);
		addDeleteButtonsPanel.add(deleteButton);
		JPanel addDeleteButtonsPanel2 = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		addDeleteButtonsPanel2.add(addDeleteButtonsPanel);

		// Default Association Panel
		JPanel defaultsPanel = new JPanel(new GridLayout(0, 3, 0, 0));
		defaultsPanel.setBorder(new TitledBorder(SiteDistributionRes.getString("DEFAULT_FOR_SUBSEQUENT_ASSOCIATION")));
		defForceRunCB = new JCheckBox();
		Loc.setText(defForceRunCB,SiteDistributionRes.getString("FORCE_RUN"));
		JPanel pForceRun = new JPanel(new FlowLayout(FlowLayout.LEFT));
		pForceRun.add(new JLabel(uicommon.getImageIcon("force.gif")));
		pForceRun.add(defForceRunCB);
		defaultsPanel.add(pForceRun);
		
		defAppLauncherCB = new JCheckBox();
		Loc.setText(defAppLauncherCB,SiteDistributionRes.getString("APP_LAUNCHER"));
		JPanel pAppLauncher = new JPanel(new FlowLayout(FlowLayout.LEFT));		
		pAppLauncher.add(new JLabel(uicommon.getImageIcon("standard.gif")));
		pAppLauncher.add(defAppLauncherCB);
		defaultsPanel.add(pAppLauncher);

		defStartMenuCB = new JCheckBox();
		Loc.setText(defStartMenuCB,SiteDistributionRes.getString("START_MENU"));
		JPanel pStartMenu = new JPanel(new FlowLayout(FlowLayout.LEFT));
		pStartMenu.add(new JLabel(uicommon.getImageIcon("start.gif")));
		pStartMenu.add(defStartMenuCB);
		defaultsPanel.add(pStartMenu);
		
		defDesktopCB = new JCheckBox();
		Loc.setText(defDesktopCB,SiteDistributionRes.getString("DESKTOP"));
		JPanel pDesktop = new JPanel(new FlowLayout(FlowLayout.LEFT));
		pDesktop.add(new JLabel(uicommon.getImageIcon("desktop.gif")));
		pDesktop.add(defDesktopCB);
		defaultsPanel.add(pDesktop);

		defSystemTrayCB = new JCheckBox();
		Loc.setText(defSystemTrayCB,SiteDistributionRes.getString("SYSTEM_TRAY"));
		JPanel pSystemTray = new JPanel(new FlowLayout(FlowLayout.LEFT));
		pSystemTray.add(new JLabel(uicommon.getImageIcon("tray.gif")));
		pSystemTray.add(defSystemTrayCB);
		defaultsPanel.add(pSystemTray);

		defStartBarCB = new JCheckBox();
		Loc.setText(defStartBarCB,SiteDistributionRes.getString("QUICK_LAUNCH"));
		JPanel pStartBar = new JPanel(new FlowLayout(FlowLayout.LEFT));
		pStartBar.add(new JLabel(uicommon.getImageIcon("sstartbar.gif")));
		pStartBar.add(defStartBarCB);
		defaultsPanel.add(pStartBar);

		defForceCacheCB = new JCheckBox();
		Loc.setText(defForceCacheCB,SiteDistributionRes.getString("FORCE_CACHE"));
		JPanel pForcedCache = new JPanel(new FlowLayout(FlowLayout.LEFT));				
		pForcedCache.add(new JLabel(uicommon.getImageIcon("forcecache.gif")));
		pForcedCache.add(defForceCacheCB);
		defaultsPanel.add(pForcedCache);
		
		// Must run after every default checkbox is created, because initDefaultAssociationFlags
		// selects them directly.
		initPage();

		// Now layout the page
		this.setLayout(new GridBagLayout());
		
		// One constraints object is reused down a single column, each step bumping gridy; only the
		// table panel below gets vertical weight.
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
		gridBagConstraints.gridheight = 1;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 0.0;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(0, 2, 10, 2);
		this.add(MiscellaneousUtil.getTitleLabel(SiteDistributionRes.getString("SITE_DISTRIBUTION_OBJECT_ASSOCIATIONS_TITLE")), gridBagConstraints);

		NTextArea desTA = new NTextArea(SiteDistributionRes.getString("ASSOCIATIONS_DES"));
		desTA.setBackground(this.getBackground());
		desTA.setEditable(false);
		desTA.setLineWrap(true);
		desTA.setWrapStyleWord(true);
		desTA.setFont(associationsLabel.getFont());

		gridBagConstraints.gridy += 1;
		gridBagConstraints.anchor = GridBagConstraints.CENTER;
		gridBagConstraints.insets = new Insets(0, 2, 2, 2);
		this.add(desTA, gridBagConstraints);
		      
		gridBagConstraints.gridy += 1;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(2, 2, 2, 2);
		this.add(associationsLabel, gridBagConstraints);
		
		gridBagConstraints.gridy += 1;
		// Weight 1.0 with BOTH fill makes the table panel take all extra height when the dialog
		// grows, while the other rows keep their preferred size.
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.anchor = GridBagConstraints.CENTER;
		this.add(associationsPanel, gridBagConstraints);
		
		gridBagConstraints.gridy += 1;
		gridBagConstraints.weighty = 0.0;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.CENTER;
		this.add(addDeleteButtonsPanel2, gridBagConstraints);
		
		gridBagConstraints.gridy += 1;
		this.add(defaultsPanel, gridBagConstraints);
		
		// Finish up
		associationsTable.getSelectionModel().addListSelectionListener(this);
		
		// listen for clicks that toggle the flags
		associationsTable.addMouseListener(this);
		
		// listen for keys
		associationsTable.addKeyListener(this);

		// Add and Delete share actionPerformed, which tells them apart by event source.
		addButton.addActionListener(this);
		deleteButton.addActionListener(this);
		
		// Sets the first Delete state from the rows restored by initPage, so a page seeded with
		// earlier associations opens with Delete usable.
		updateButtonStates();
		updateNextButton();
	}
	
	/**
	 * Restores rows only when earlier associations exist, but always applies the default flags,
	 * which are 1 when there was no earlier object.
	 */
	private void initPage() {
		if (prevAssociations != null) {
			initAssociations(prevAssociations);
		}
		
		initDefaultAssociationFlags(prevDefaultAssociationFlags);
	}
	
	// need to make sure the object exists before using it
	private void initAssociations(Vector a) {

		// Each element is a TypedName whose m_text is a name resolved from the tree root and whose
		// m_value1 is a bit set of flags.
		ObjectEntry oe = null;
		ObjectEntry base = null;
		ObjectType ot = null;
		AdminNamespace ns = null;
		
		int size = a.size();
		
		// Names are looked up from the root of the edited object's tree, so a name that no longer
		// resolves throws SPIException and its row is simply dropped.
		base = obj.getObjectEntry().getRoot();
		ns = (NDSNamespace)base.getObjectType().getNamespace();
		
		for (int i = 0; i < size; i++) {
			TypedName tn = (TypedName)a.elementAt(i);

			int tnvalue = tn.m_value1;
			
			try {
				oe = ns.getObjectEntry(base, tn.m_text);
			}
			catch (SPIException e) {
				// object doesn't exist, skip it
				continue;
			}

			ot = oe.getObjectType();
			
			int containerType;
			// For example a container stored with 0x45 becomes a workstation row with App Launcher
			// and Start Menu set, since 0x45 = 0x40 | 0x4 | 0x1; a non-container ignores 0x40 and
			// gets ID_NA.
			if (ot.isContainer()) {
				// 0x40 = workstation container
				if ((tnvalue & 0x40) == 0x40) {
					containerType = AssociationsNode.ID_WS;
				}
				else {
					containerType = AssociationsNode.ID_USER;
				}
			}
			else {
				containerType = AssociationsNode.ID_NA;
			}

			// flags: 0x1 App Launcher, 0x2 force run, 0x4 start menu, 0x8 desktop,
			// 0x20 system tray, 0x80 quick launch, 0x100 force cache
			AssociationsNode node =	new AssociationsNode(tn.m_text,
												ot.getName(),
												(tnvalue & 0x2) == 0x2,
												(tnvalue & 0x1) == 0x1,
												(tnvalue & 0x4) == 0x4,
												(tnvalue & 0x8) == 0x8,
												(tnvalue & 0x20) == 0x20,
												(tnvalue & 0x80) == 0x80,
												(tnvalue & 0x100) == 0x100,
												containerType,
												0,		// 0 = no original level
												0);	// 0 = no original index

			associationsTable.addNode(node);
		}
		
		// Selects the first restored row so Delete and the space-bar toggle have a target right
		// away.
		if (associationsTable.getRowCount() > 0) {
			associationsTable.setRowSelectionInterval(0, 0);
		}
		
	}
	
	/**
	 * Only turns boxes on, never off; this is enough because it runs once on freshly created,
	 * unselected checkboxes. For example 0x9 selects App Launcher and Desktop.
	 */
	private void initDefaultAssociationFlags(int defassociationflags) {

		if ((defassociationflags & 0x1) == 0x1)
			defAppLauncherCB.setSelected(true);

		if ((defassociationflags & 0x2) == 0x2)
			defForceRunCB.setSelected(true);

		if ((defassociationflags & 0x4) == 0x4)
			defStartMenuCB.setSelected(true);

		if ((defassociationflags & 0x8) == 0x8)
			defDesktopCB.setSelected(true);

		if ((defassociationflags & 0x20) == 0x20)
			defSystemTrayCB.setSelected(true);

		if ((defassociationflags & 0x80) == 0x80)
			defStartBarCB.setSelected(true);

		if ((defassociationflags & 0x100) == 0x100)
			defForceCacheCB.setSelected(true);

	}
	
	public int nextPage() {
		return super.nextPage();
	}

	/**
	 * Add and Delete are routed here; any other source is ignored.
	 */
	public void actionPerformed(ActionEvent e) {
		Object src = e.getSource();
		if (src == addButton)
			addPressed();
		else if (src == deleteButton)
			deletePressed();
	}

	
	public void keyPressed(KeyEvent e) {
	}

	/**
	 * Enter moves to the next page unless Add or Delete has focus, so pressing Enter on a focused
	 * button still triggers that button and does not leave the page.
	 */
	public void keyReleased(KeyEvent e) {
		Object src = e.getSource();
		int code = e.getKeyCode();
		if (code == KeyEvent.VK_ENTER) {
			if (((CreateSiteDistributionObjectWizard)wizard).isNextButtonEnabled() && !addButton.hasFocus() && !deleteButton.hasFocus()) {
				((CreateSiteDistributionObjectWizard)wizard).nextButtonDoClick();
				e.consume();
			}
		}
		else if (src == associationsTable) {
			// Insert and the keypad plus both open the Add selector; Delete only works when the
			// Delete button is enabled, so an empty selection does nothing.
			if (code == KeyEvent.VK_INSERT || code == KeyEvent.VK_ADD)
				addPressed();
			else if (code == KeyEvent.VK_DELETE) {
				if (deleteButton.isEnabled())
					deletePressed();
			}
			else if (code == KeyEvent.VK_SPACE) {
				// Space flips one flag of the first selected row, picked by the selected column: 0
				// force run, 1 App Launcher, 2 start menu, 3 desktop, 4 system tray, 5 start bar,
				// 6 force cache; other columns change nothing.
				AssociationsNode[] nodes = associationsTable.getSelectedNodes();
				if (nodes.length == 0)
					return;
				if (associationsTable.getSelectedColumn()==0) {
					nodes[0].setForceRun(!nodes[0].isForceRun());
				}
				else if (associationsTable.getSelectedColumn()==1) {
					nodes[0].setAppLauncher(!nodes[0].isAppLauncher());
				}
				else if (associationsTable.getSelectedColumn()==2) {
					nodes[0].setStartMenu(!nodes[0].isStartMenu());
				}
				else if (associationsTable.getSelectedColumn()==3) {
					nodes[0].setDesktop(!nodes[0].isDesktop());
				}
				else if (associationsTable.getSelectedColumn()==4) {
					nodes[0].setSystemTray(!nodes[0].isSystemTray());
				}
				else if (associationsTable.getSelectedColumn()==5) {
					nodes[0].setStartBar(!nodes[0].isStartBar());
				}
				else if (associationsTable.getSelectedColumn()==6) {
					nodes[0].setForceCache(!nodes[0].isForceCache());
				}
				// The node is changed in place and nothing notifies the table model, so the
				// repaint is what shows the new value.
				associationsTable.repaint();
			}
		}
	}

	public void keyTyped(KeyEvent e) {
	}

	public void valueChanged(ListSelectionEvent e) {
		// Skips the stream of events sent while a drag selection is still changing and reacts once
		// it settles.
		if (e.getSource() == associationsTable.getSelectionModel() && !e.getValueIsAdjusting()) {
			updateButtonStates();
		}
	}

	public void mouseClicked(MouseEvent e) {
	}

	public void mouseEntered(MouseEvent e) {
	}

	public void mouseExited(MouseEvent e) {
	}

	// lets the user toggle a flag of the selected row by clicking its column
	public void mousePressed(MouseEvent e) {
		// Uses the table's selected row and column at press time, with the same column-to-flag
		// mapping and in-place change as the space-bar toggle.
		if (e.getSource() == associationsTable) {
			AssociationsNode[] nodes = associationsTable.getSelectedNodes();
			if (nodes.length == 0)
				return;
			if (associationsTable.getSelectedColumn()==0) {
				nodes[0].setForceRun(!nodes[0].isForceRun());
			}
			else if (associationsTable.getSelectedColumn()==1) {
				nodes[0].setAppLauncher(!nodes[0].isAppLauncher());
			}
			else if (associationsTable.getSelectedColumn()==2) {
				nodes[0].setStartMenu(!nodes[0].isStartMenu());
			}
			else if (associationsTable.getSelectedColumn()==3) {
				nodes[0].setDesktop(!nodes[0].isDesktop());
			}
			else if (associationsTable.getSelectedColumn()==4) {
				nodes[0].setSystemTray(!nodes[0].isSystemTray());
			}
			else if (associationsTable.getSelectedColumn()==5) {
				nodes[0].setStartBar(!nodes[0].isStartBar());
			}
			else if (associationsTable.getSelectedColumn()==6) {
				nodes[0].setForceCache(!nodes[0].isForceCache());
			}
			associationsTable.repaint();
		}
	}

	public void mouseReleased(MouseEvent e) {
	}
	
	/**
	 * Lets the user pick objects, then adds one row per picked object, or two for a container set
	 * to both, each starting with the flags from the default checkboxes.
	 */
	private void addPressed() {
	
		// The wait cursor covers building the selector and is restored before the selector is
		// shown.
		Cursor c = this.getCursor();
		this.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		ObjectEntrySelector oes;
		String[] asl;
		// Sets which object types the selector offers; version 1 adds Workstation to the five
		// types offered otherwise.
		if (ZenApp.getZenVersion() == 1) {
			asl = new String[6];
			asl[0] = "Organization";
			asl[1] = "Organizational Unit";
			asl[2] = "User";
			asl[3] = "Group";
			asl[4] = "Workstation";
			asl[5] = "Country";
		}
		else {
			asl = new String[5];
			asl[0] = "Organization";
			asl[1] = "Organizational Unit";
			asl[2] = "User";
			asl[3] = "Group";
			asl[4] = "Country";
		}
		ObjectEntry[] initBases = new ObjectEntry[1];
		NDSNamespace ns = (NDSNamespace)obj.getObjectEntry().getObjectType().getNamespace();
		ObjectEntry initBase = obj.getObjectEntry();
		// The selector starts browsing from the edited object when it is a container, otherwise
		// from its parent.
		if (!initBase.getObjectType().isContainer()) {
			initBase = initBase.getParent();
		}
		// The parent frame is fetched from the wizard once and reused on later Add presses.
		if (m_parentFrame == null) {
			m_parentFrame  = ((CreateSiteDistributionObjectWizard)wizard).getParentFrame();
		}
		oes = new ObjectEntrySelector(m_parentFrame, initBase,
									"", asl);
		// 2 = multiple selection
		oes.setSelectionMode(2);
		oes.setRootSelectable(false);
		this.setCursor(c);
		oes.show();
		ObjectEntry[] oe = oes.getSelectedObjectEntries();
		// A null result ends the method with the table unchanged; the cursor was already restored
		// above.
		if (oe == null)
			return;
		String uName;
		String oType;
		AssociationsNode aNode;
		AssociationContainerChoiceDlg userAndWorkstationsDlg = null;
		boolean userAndWorkstationDlgChecked = false;
		// Names are stored unrooted, which is the same form initAssociations later resolves from
		// the tree root.
		for (int i=0; i<oe.length; ++i) {
			uName = ns.getUnrootedName(oe[i]);
			oType = oe[i].getObjectType().getName();
			if (oe[i].getObjectType().isContainer()) {
				// ask once whether containers are associated with users, workstations or both
				if (!userAndWorkstationDlgChecked) {
					// The choice dialog appears only for the first container in this batch, and
					// its answer is reused for every later container; Cancel stops the loop,
					// keeping rows already added for earlier entries.
					userAndWorkstationsDlg = new AssociationContainerChoiceDlg(this);
					if (userAndWorkstationsDlg.launch() == AssociationContainerChoiceDlg.ID_CANCEL) {
						break;
					}
					userAndWorkstationDlgChecked = true;
				}
				// Both adds a user row here and leaves a workstation row in aNode for the shared
				// addNode below, so one container yields two rows.
				if (userAndWorkstationsDlg.getChoice() == AssociationContainerChoiceDlg.ID_BOTH) {
					aNode = new AssociationsNode(uName, oType,
							defForceRunCB.isSelected(),
							defAppLauncherCB.isSelected(),
							defStartMenuCB.isSelected(),
							defDesktopCB.isSelected(),
							defSystemTrayCB.isSelected(),
							defStartBarCB.isSelected(),
							defForceCacheCB.isSelected(),
							AssociationContainerChoiceDlg.ID_USER,
							0,
							0);
					associationsTable.addNode(aNode);
					aNode = new AssociationsNode(uName, oType,
							defForceRunCB.isSelected(),
							defAppLauncherCB.isSelected(),
							defStartMenuCB.isSelected(),
							defDesktopCB.isSelected(),
							defSystemTrayCB.isSelected(),
							defStartBarCB.isSelected(),
							defForceCacheCB.isSelected(),
							AssociationContainerChoiceDlg.ID_WS,
							0,
							0);
				}
				else {
					aNode = new AssociationsNode(uName, oType,
							defForceRunCB.isSelected(),
							defAppLauncherCB.isSelected(),
							defStartMenuCB.isSelected(),
							defDesktopCB.isSelected(),
							defSystemTrayCB.isSelected(),
							defStartBarCB.isSelected(),
							defForceCacheCB.isSelected(),
							userAndWorkstationsDlg.getChoice(),
							0,
							0);
				}
			}
			else {
				aNode = new AssociationsNode(uName, oType,
						defForceRunCB.isSelected(),
						defAppLauncherCB.isSelected(),
						defStartMenuCB.isSelected(),
						defDesktopCB.isSelected(),
						defSystemTrayCB.isSelected(),
						defStartBarCB.isSelected(),
						defForceCacheCB.isSelected(),
						AssociationsNode.ID_NA,
						0,
						0);
			}
			// Single add point for the last node built in each branch.
			associationsTable.addNode(aNode);
		}
		this.setCursor(c);
		// Selects the first row after adding, even if the new rows were appended lower down.
		associationsTable.getSelectionModel().setSelectionInterval(0,0);
		updateButtonStates();
		updateNextButton();
	}

	/**
	 * Removes all selected rows and, if the selection fell off the end, moves it to the new last
	 * row.
	 */
	private void deletePressed() {
		
		int[] selectedRow = associationsTable.getSelectedRows();
		
		if (selectedRow.length > 0) {		
			// Removes from the highest index down so earlier indices stay valid; for selected rows
			// {1, 3}, removing 1 first would shift old row 3 to 2.
			for(int i = (selectedRow.length -1); i >= 0; i--) {
				associationsTable.removeNode(selectedRow[i]);
			}

			// For example with three rows and row 2 selected, the delete leaves two rows, 2 >= 2,
			// so row 1 becomes selected.
			if (selectedRow[0] >= associationsTable.getRowCount()) {
				associationsTable.getSelectionModel().setSelectionInterval(associationsTable.getRowCount()-1, associationsTable.getRowCount()-1);
			}

			updateButtonStates();
			updateNextButton();
		}
	}
	
	/**
	 * Next is allowed only while at least one association row exists, so the wizard cannot move on
	 * with an empty list.
	 */
	private void updateNextButton() {
		
		if (associationsTable.getRowCount() > 0) {
			wizard.setNextButton(true);
		}
		else {
			wizard.setNextButton(false);
		}
	}
	
	/**
	 * Add is always enabled; Delete needs at least one row and at least one selected row.
	 */
	private void updateButtonStates() {
		
		addButton.setEnabled(true);

		if (associationsTable.getRowCount() > 0) {
			int[] selectedRows = associationsTable.getSelectedRows();
			if (selectedRows.length == 0) {
				deleteButton.setEnabled(false);
			}
			else {
				deleteButton.setEnabled(true);
			}
		}
		else {
			deleteButton.setEnabled(false);
		}

		// Returns focus to the table after each update so the key shortcuts, which listen on the
		// table, keep working.
		associationsTable.requestFocus();
	}

	/**
	 * Inverse of initDefaultAssociationFlags using the same bits; for example App Launcher and
	 * Desktop give 0x1 | 0x8 = 0x9.
	 */
	public int getDefaultAssociationFlags() {
	
		int flags = 0;
		
		if (defAppLauncherCB.isSelected()) {
			flags |= 0x1;
		}
		
		if (defForceRunCB.isSelected()) {
			flags |= 0x2;
		}

		if (defStartMenuCB.isSelected()) {
			flags |= 0x4;
		}

		if (defDesktopCB.isSelected()) {
			flags |= 0x8;
		}

		if (defSystemTrayCB.isSelected()) {
			flags |= 0x20;
		}

		if (defStartBarCB.isSelected()) {
			flags |= 0x80;
		}

		if (defForceCacheCB.isSelected()) {
			flags |= 0x100;
		}
		
		return flags;
	}

	/**
	 * Returns the table's node list, one AssociationsNode per row including both rows for a
	 * container set to both.
	 */
	public Vector getAssociations() {
		return associationsTable.getAllNodes();
	}




	/**
	 * True until layoutControls first runs; keeps the page from being built twice.
	 */
	private boolean isFirstTimeShow;
	private NSObject obj;
	private Shell shell;
	private NWizard wizard;

	/**
	 * Values copied from the earlier object, or null and 1 when there was none; read once by
	 * initPage.
	 */
	private Vector prevAssociations;
	private int prevDefaultAssociationFlags;
	
	/**
	 * Created in layoutControls, so these are null until the first forward activation.
	 */
	private AssociationsTable associationsTable;
	private JButton addButton;
	private JButton deleteButton;
	private JCheckBox defForceRunCB;
	private JCheckBox defAppLauncherCB;
	private JCheckBox defStartMenuCB;
	private JCheckBox defDesktopCB;
	private JCheckBox defSystemTrayCB;
	private JCheckBox defStartBarCB;
	private JCheckBox defForceCacheCB;
	
	/**
	 * Cached on first Add and reused as the selector's owner.
	 */
	private Frame	m_parentFrame;
	
}

/*
 * Shows, edits and stores a list of rows, each a name, a value and an optional one-character
 * separator, kept in the single directory attribute named by attrName. readData clears the table
 * and fills it by parsing the attribute's stream in readEnvVariablesEntries, and importing from an
 * .AOT or .AXT file goes through that same parser. Add, modify, delete and import change only the
 * table, set the modified flag and tell the property book the page changed. saveData then rewrites
 * the whole stream, but only when modified is true. The write right found by checkRights controls
 * which buttons enableControls turns on, and searchString, matchCase and searchIndex carry search
 * state from Find to Find Next.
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
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.zenworks.common.admin.util.CAttribCreator;
import com.novell.application.zenworks.common.admin.util.CAttribModifier;
import com.novell.application.zenworks.common.admin.util.CAttribReader;
import com.novell.application.zenworks.nal.common.lib.NalFileChooser;
import com.novell.application.zenworks.nal.common.lib.aot.AotConversionFuncs;
import com.novell.application.zenworks.nal.common.lib.aot.Entry;
import com.novell.application.zenworks.nal.common.lib.aot.EnvironmentEntry;
import com.novell.application.zenworks.nal.common.lib.exceptions.AxtException;
import com.novell.application.zenworks.nal.common.lib.exceptions.AxtSignatureException;
import com.novell.application.zenworks.nal.common.ui.NALFileFilter;
import com.novell.application.zenworks.nal.common.ui.SearchDlg;
import com.novell.utility.localization.Loc;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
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

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.UIManager;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public final class EnvironmentVariablesPanel extends AdminPage implements ActionListener, ListSelectionListener, MouseListener {

	/**
	 * Rows are held as EnvironmentVariablesNode objects, and delete, modify and search all address
	 * them by row index.
	 */
	private EnvironmentVariablesTable	table;

	private JButton			fileButton;
	private JButton			addButton;
	private JButton			modifyButton;
	private JButton			deleteButton;

	/**
	 * Popup shown under fileButton with Find, Find Next, a separator and Import; the three items
	 * share their actions with keyboard commands set up in layoutControls.
	 */
	JPopupMenu				fileMenu;
	JMenuItem				findMenuItem;
	JMenuItem				findNextMenuItem;
	JMenuItem				importMenuItem;

	/**
	 * Set by every editing action; saveData writes to the directory only while this is true.
	 */
	private boolean			modified;

	/**
	 * The only attribute this page reads, writes, checks rights on and reports as handled.
	 */
	protected String		attrName = "App:Environment Settings";  //$NON-NLS-1$
	/**
	 * Null when the object has no such attribute; saveData then creates the attribute and keeps
	 * the result, so later saves modify it instead of creating it again.
	 */
	private NDSObjectAttribute attrib;
	private Rights			rights[];
	/**
	 * Effective write right on attrName; it stays false until checkRights runs, and while false
	 * enableControls disables add, import, modify and delete.
	 */
	private boolean			write;
	private ObjectEntry		currentUser;
	
	private boolean  		paintCalled = false;

	private boolean			matchCase = false;
	/**
	 * Row where Find Next starts: one past the last match, or 0 after a search finds nothing, so
	 * the next Find Next starts again at the top.
	 */
	private int				searchIndex = 0;
	/**
	 * Starts empty and is offered as the default text in the search dialog.
	 */
	private String			searchString = "";  //$NON-NLS-1$

	public EnvironmentVariablesPanel(InitSnapinInfo info, AdminPageSnapin snapin, NSObject nsObj) {
		super(info, snapin, nsObj);
		modified = false;
	}

	/**
	 * Dispatches first on the event source, then on the action command for keyboard actions; FIND,
	 * FINDNEXT and IMPORT from the keyboard act only while fileButton is enabled, and IMPORT also
	 * needs importMenuItem enabled.
	 */
	public void actionPerformed(ActionEvent evt) {
		Object source = evt.getSource();
		String event = evt.getActionCommand();
		if (source == fileButton) {
			Dimension fileButtonSize = fileButton.getSize();
			findMenuItem.requestFocus();
			// The y offset of the button's height places the menu just below the button.
			fileMenu.show(fileButton, 0, fileButtonSize.height);
			fixFocus();
		} else if (source == addButton) {
			addPressed();
		} else if (source == modifyButton) {
			modifyPressed();
		} else if (source == deleteButton) {
			deletePressed();
		} else if (source == findMenuItem) {
			findPressed();
		} else if (source == findNextMenuItem) {
			findNextPressed();
		} else if (source == importMenuItem || (fileButton.isEnabled() && importMenuItem.isEnabled() && event != null && event.equals("IMPORT"))) {  //$NON-NLS-1$
			importPressed();
		} else if (fileButton.isEnabled() && evt.getActionCommand().equals("FINDNEXT")) {  //$NON-NLS-1$
			findNextPressed();
		} else if (fileButton.isEnabled() && evt.getActionCommand().equals("FIND")) {  //$NON-NLS-1$
			findPressed();
		} else if (evt.getActionCommand().equals("HOME")) {  //$NON-NLS-1$
			if (table.getRowCount() > 0) {
				table.getSelectionModel().setSelectionInterval(0, 0);
				Rectangle rect = table.getCellRect(0, 0, true);
				if (rect != null) {
					table.scrollRectToVisible(rect);
				}
			}
		} else if (evt.getActionCommand().equals("END")) {  //$NON-NLS-1$
			if (table.getRowCount() > 0) {
				table.getSelectionModel().setSelectionInterval(table.getRowCount()-1, table.getRowCount()-1);
				Rectangle rect = table.getCellRect(table.getRowCount()-1, 0, true);
				if (rect != null) {
					table.scrollRectToVisible(rect);
				}
			}
		}
	}

	/**
	 * Opens the edit dialog with empty name, value and separator, and appends a node only when the
	 * dialog returns ID_OK.
	 */
	private void addPressed() {
		EnvironmentVariablesEditDlg dlg = new EnvironmentVariablesEditDlg(this, "", "", "");  //$NON-NLS-1$  //$NON-NLS-2$  //$NON-NLS-3$
		if (dlg.launch() == EnvironmentVariablesEditDlg.ID_OK) {
			EnvironmentVariablesNode node = new EnvironmentVariablesNode(dlg.getName(), dlg.getValue(), dlg.getSepChar());
			table.addNode(node);
		}
		// When the table has just got its first row, it is selected so that modify and delete have
		// a target; with more rows the current selection is kept.
		if (table.getRowCount() == 1) {
			table.getSelectionModel().setSelectionInterval(table.getRowCount()-1, table.getRowCount()-1);
			Rectangle rect = table.getCellRect(table.getRowCount()-1, 0, true);
			if (rect != null) {
				table.scrollRectToVisible(rect);
			}
		}
		fixFocus();
		enableControls();
		propertyBook.setModified(true, pageSnapin);
		modified = true;
	}

	/**
	 * Gets the identity logged in for the object's namespace and its effective rights on attrName;
	 * rights[0] answers for attributes[0], the only entry asked for.
	 */
	protected void checkRights() throws SPIException {
		ObjectEntry container = nsObj.getObjectEntry();
		NDSNamespace ns = (NDSNamespace)container.getObjectType().getNamespace();
		currentUser = ((AuthenticationNamespace)ns).getAuthenticatedIdentity(container);
		String attributes[] = new String[1];
		attributes[0] = attrName;
		rights = ((AdminNamespace)ns).getPropertyEffectiveRights(container, currentUser, attributes);
		write = rights[0].hasWriteRights();
	}

	private void deletePressed() {
		int indexes[] = table.getSelectedRows();
		// Rows are removed from the highest selected index downward so each removal leaves the
		// lower indexes still valid; with rows 1 and 3 selected, row 3 goes first, whereas
		// removing row 1 first would move the old row 3 to index 2.
		for (int i = indexes.length - 1; i >= 0; i--) {
			table.removeNode(indexes[i]);
		}
		// After removing one row, if another row has moved into its index the selection is left
		// alone; otherwise the last row is selected and scrolled into view.
		if (indexes.length == 1 && indexes[0] < table.getRowCount()) {
			// Don't change the selection
		} else {
			table.getSelectionModel().setSelectionInterval(table.getRowCount()-1, table.getRowCount()-1);
			Rectangle rect = table.getCellRect(table.getRowCount()-1, 0, true);
			if (rect != null) {
				table.scrollRectToVisible(rect);
			}
		}
		enableControls();
		propertyBook.setModified(true, pageSnapin);
		modified = true;
	}

	/**
	 * Add and import are only ever disabled here, never enabled again; modify needs write and
	 * exactly one selected row, and delete needs write and at least one row.
	 */
	private void enableControls() {
		if (!write) {
			addButton.setEnabled(false);
			importMenuItem.setEnabled(false);
		}
		modifyButton.setEnabled(table.getRowCount() > 0 && write && table.getSelectedRows().length == 1);
		deleteButton.setEnabled(table.getRowCount() > 0 && write);
	}

	private void findNextPressed() {
		// Repeats the last search text and case setting, starting from searchIndex.
		search(searchIndex);
	}

	private void findPressed() {
		// The dialog is prefilled with the previous search text; on OK the text and case flag are
		// stored and the search restarts from row 0.
		SearchDlg dlg = new SearchDlg(propertyBook.getComponent(), searchString);
		if (dlg.launch() == SearchDlg.ID_OK) {
			searchString = dlg.getName();
			matchCase = dlg.matchCase();
			search(0);
		}
		fixFocus();
	}

	public String[] getHandledAttributeNames() {
		String attributes[] = new String[1];
		attributes[0] = attrName;
		return attributes;
	}

	/**
	 * Runs the file chooser again for as long as the user approves without a usable file; the
	 * extension test upper-cases the path, so ".aot" and ".AOT" both match, and imported rows are
	 * added after the rows already in the table.
	 */
	private void importPressed() {

		boolean exceptionAXT = false;
		String exceptionMessageAXT	= ""; //$NON-NLS-1$

		EnvironmentVariablesPanel.AxtFileOperations axtOps = null;
		int continueValue;
		NalFileChooser	filechooser;
		filechooser = new NalFileChooser( System.getProperty("user.dir") ); //$NON-NLS-1$
		filechooser.addChoosableFileFilter(NALFileFilter.AOT);
		filechooser.addChoosableFileFilter(NALFileFilter.AXT);
		filechooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
		try {  
			do{
				continueValue = filechooser.showOpenDialog();
				if ( continueValue == JFileChooser.APPROVE_OPTION)
				{
					File fName = filechooser.getSelectedFile();
					// A null selection leaves continueValue at APPROVE_OPTION, so after the
					// warning the chooser opens again.
					if ( fName == null ) 
					{
						// show warning dialog - cannot open this file, then let the user choose again
						NMsgBox msgBox = new NMsgBox(	propertyBook.getComponent(),
						application.getString("ERROR"),
						application.getString("ID_INVALID_IMPORT_FILE_KEY"), // Invalid Import file! //$NON-NLS-1$
						3 );
						msgBox.show();
						fixFocus();
					}
					else
					{
						String path = fName.toString();
						String str = path.toUpperCase();
						if ( str.endsWith(".AOT") )
						{
							FileInputStream inputStream = new FileInputStream(path);
							DataInputStream dataStream = new DataInputStream(inputStream);
							readEnvVariablesEntries(dataStream);
							inputStream.close();
							dataStream.close();
							// Setting CANCEL_OPTION ends the loop once the file has been read.
							continueValue = JFileChooser.CANCEL_OPTION;
						}
						else if ( str.endsWith(".AXT") )
						{
							// The file is converted to a temporary .aot file with a name from
							// AotConversionFuncs, parsed like a direct .AOT import, and then
							// deleted.
							String newFilename = AotConversionFuncs.getTempFileName();
							newFilename += ".aot"; //$NON-NLS-1$
							axtOps = new EnvironmentVariablesPanel.AxtFileOperations(this);
							axtOps.nwappConvertAXTtoAOT(path, newFilename, null);
							FileInputStream inputStream = new FileInputStream(newFilename);
							DataInputStream dataStream = new DataInputStream(inputStream);
							readEnvVariablesEntries(dataStream);
							inputStream.close();
							dataStream.close();
							new File(newFilename).delete();
							continueValue = JFileChooser.CANCEL_OPTION;
						}
						else  
						{
							// show warning dialog - cannot open this file
							NMsgBox msgBox = new NMsgBox(	propertyBook.getComponent(),
							application.getString("ERROR"),
							application.getString("ID_INVALID_IMPORT_FILE_KEY"), // Invalid Import file! //$NON-NLS-1$
							3 );
							msgBox.show();
							fixFocus();
							continueValue = JFileChooser.CANCEL_OPTION;
						}
					}
				}
				
			}while( continueValue == JFileChooser.APPROVE_OPTION);
		
		} catch (AxtSignatureException e) {
			exceptionAXT = true;
			exceptionMessageAXT = e.getMessage();
			e.printStackTrace();
		} catch (AxtException e) {
			exceptionAXT = true;
			exceptionMessageAXT = e.getMessage();
			e.printStackTrace();
		} catch (FileNotFoundException e) {
			// show warning dialog - cannot open this file
			NMsgBox msgBox2 = new NMsgBox(	propertyBook.getComponent(),
			application.getString("ERROR"),
			application.getString("ID_fileNotFoundKey"), //$NON-NLS-1$
			3 );
			msgBox2.show();
			fixFocus();
		} catch (IOException e) {
			// Just ignore
		}

		if( exceptionAXT ) 
		{
			// show warning dialog :
			// Unable to import information from .axt file.
			NMsgBox msgBox2 = new NMsgBox(	propertyBook.getComponent(),
					application.getString("ERROR"),
					application.getString("ID_errorImportingIconsShortcutsKey") //$NON-NLS-1$
					+ "\n" //$NON-NLS-1$
					+ exceptionMessageAXT,
					3 );
			msgBox2.show();
		}

		// The page is marked modified on every path out of the import, so the next saveData writes
		// the table.
		fixFocus();
		super.propertyBook.setModified(true, pageSnapin);
		modified = true;
	}
	
	public boolean killActive() {
		boolean bRC;
		bRC = super.killActive();
		return bRC;
	}

	/**
	 * Builds the labelled table in the centre and, at the bottom right, a one-row grid of File,
	 * Add, Modify and Delete, then the popup menu.
	 */
	protected void layoutControls() {
		setLayout(new BorderLayout(0, 5));
		JPanel centerPanel = new JPanel(new BorderLayout(0, 1));
		table = new EnvironmentVariablesTable();
		table.addListSelectionListener(this);
		table.addMouseListener(this);
		KeyStroke keyStrokeHome = KeyStroke.getKeyStroke(KeyEvent.VK_HOME, 0);
		table.registerKeyboardAction(this, "HOME", keyStrokeHome, WHEN_FOCUSED);  //$NON-NLS-1$
		KeyStroke keyStrokeEnd = KeyStroke.getKeyStroke(KeyEvent.VK_END, 0);
		table.registerKeyboardAction(this, "END", keyStrokeEnd, WHEN_FOCUSED);  //$NON-NLS-1$
		JLabel leftLabel = new JLabel();
		Loc.setText(leftLabel, table, application.getString("ID_ENVIRONMENT_VARIABLES")); //$NON-NLS-1$
		centerPanel.add(leftLabel, BorderLayout.NORTH);
		JScrollPane scrollPane = new JScrollPane(table);
		// The viewport and its wrapping panel take the table background colour, so the empty area
		// below the last row matches the rows.
		scrollPane.getViewport().setBackground(UIManager.getColor("Table.background")); //$NON-NLS-1$
		JPanel panel = new JPanel(new BorderLayout());
		panel.setBackground(UIManager.getColor("Table.background")); //$NON-NLS-1$
		panel.add(scrollPane, BorderLayout.CENTER);
		centerPanel.add(panel, BorderLayout.CENTER);
		add(centerPanel, BorderLayout.CENTER);
		JPanel buttonMain = new JPanel(new BorderLayout(0, 5));
		fileButton = new JButton("", uicommon.getImageIcon("ScrollDown.gif")); //$NON-NLS-1$  //$NON-NLS-2$
		fileButton.addActionListener(this);
		Loc.setText(fileButton, application.getString("ID_A_FILE")); //$NON-NLS-1$
		fileButton.setHorizontalTextPosition(AbstractButton.LEFT);
		fileButton.setMargin(new Insets(1, 1, 1, 1));
		addButton = new JButton(""); //$NON-NLS-1$
		addButton.addActionListener(this);
		Loc.setText(addButton, application.getString("ID_A_ADD"));   //$NON-NLS-1$
		addButton.setHorizontalTextPosition(AbstractButton.LEFT);
		addButton.setMargin(new Insets(1, 1, 1, 1));
		modifyButton = new JButton(""); //$NON-NLS-1$
		modifyButton.addActionListener(this);
		Loc.setText(modifyButton, application.getString("ID_A_MODIFY")); //$NON-NLS-1$
		modifyButton.setMargin(new Insets(1, 1, 1, 1));
		deleteButton = new JButton();
		deleteButton.addActionListener(this);
		Loc.setText(deleteButton, application.getString("ID_A_DELETE"));  //$NON-NLS-1$
		deleteButton.setMargin(new Insets(1, 1, 1, 1));
		JPanel subPanel = new JPanel(new GridLayout(1, 4, 5, 0));
		subPanel.add(fileButton);
		subPanel.add(addButton);
		subPanel.add(modifyButton);
		subPanel.add(deleteButton);
		JPanel subPanel2 = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		subPanel2.add(subPanel);
		buttonMain.add(subPanel2, BorderLayout.NORTH);
		add(buttonMain, BorderLayout.SOUTH);
		fileMenu = new JPopupMenu();
		fileMenu.setInvoker(fileButton);
		findMenuItem = new JMenuItem(Loc.removeHotChar(application.getString("ID_A_FIND_ETC")));  //$NON-NLS-1$
		findMenuItem.addActionListener(this);
		// The shortcut letter is the hot character of the localized label, upper-cased; Ctrl plus
		// that letter sends FIND.
		char hotChar = Character.toUpperCase(Loc.getHotChar(application.getString("ID_A_FIND_ETC")));  //$NON-NLS-1$
		KeyStroke keyStroke1 = KeyStroke.getKeyStroke(hotChar, InputEvent.CTRL_MASK);
		// Registered on centerPanel with WHEN_IN_FOCUSED_WINDOW, so the key works while the popup
		// is closed; the accelerator on the menu item shows the same key.
		centerPanel.registerKeyboardAction(this, "FIND", keyStroke1, WHEN_IN_FOCUSED_WINDOW);  //$NON-NLS-1$
		findMenuItem.setAccelerator(keyStroke1);
		fileMenu.add(findMenuItem);
		findNextMenuItem = new JMenuItem(Loc.removeHotChar(application.getString("ID_FIND_A_NEXT_ETC")));  //$NON-NLS-1$
		findNextMenuItem.addActionListener(this);
		KeyStroke keyStroke2 = KeyStroke.getKeyStroke(KeyEvent.VK_F3, 0);
		centerPanel.registerKeyboardAction(this, "FINDNEXT", keyStroke2, WHEN_IN_FOCUSED_WINDOW);  //$NON-NLS-1$
		findNextMenuItem.setAccelerator(keyStroke2);
		fileMenu.add(findNextMenuItem);
		fileMenu.addSeparator();
		importMenuItem = new JMenuItem(Loc.removeHotChar(application.getString("ID_A_IMPORT_ETC")));  //$NON-NLS-1$
		importMenuItem.addActionListener(this);
		hotChar = Character.toUpperCase(Loc.getHotChar(application.getString("ID_A_IMPORT_ETC")));  //$NON-NLS-1$
		KeyStroke keyStroke4 = KeyStroke.getKeyStroke(hotChar, InputEvent.CTRL_MASK);
		centerPanel.registerKeyboardAction(this, "IMPORT", keyStroke4, WHEN_IN_FOCUSED_WINDOW);  //$NON-NLS-1$
		importMenuItem.setAccelerator(keyStroke4);
		fileMenu.add(importMenuItem);
		// Makes the popup use a heavyweight window instead of a lightweight one.
		fileMenu.setLightWeightPopupEnabled(false);
		fileMenu.pack();
	}

	/**
	 * Works only with exactly one selected row; on ID_OK the node is changed in place, so its row
	 * index stays the same.
	 */
	private void modifyPressed() {
		EnvironmentVariablesNode nodes[] = table.getSelectedNodes();
		if (nodes.length == 1) {
			EnvironmentVariablesEditDlg dlg = new EnvironmentVariablesEditDlg(this, nodes[0].getName(), nodes[0].getValue(), nodes[0].getSepChar());
			if (dlg.launch() == EnvironmentVariablesEditDlg.ID_OK) {
				nodes[0].setName(dlg.getName());
				nodes[0].setValue(dlg.getValue());
				nodes[0].setSepChar(dlg.getSepChar());
			}
			// The row at the highest selected index is selected again after clearSelection and
			// scrolled into view.
			int index = table.getSelectionModel().getMaxSelectionIndex();
			table.clearSelection();
			table.getSelectionModel().setSelectionInterval(index, index);
			Rectangle rect = table.getCellRect(index, 0, true);
			if (rect != null) {
				table.scrollRectToVisible(rect);
			}
			enableControls();
			propertyBook.setModified(true, pageSnapin);
			modified = true;
		}
	}

	public void mouseClicked(MouseEvent evt) {
		// A double click (click count above one) opens the modify dialog for the selected row.
		if (evt.getClickCount() > 1) {
			modifyPressed();
		}
	}

	public void mouseEntered(MouseEvent evt) {
	}

	public void mouseExited(MouseEvent evt) {
	}

	public void mousePressed(MouseEvent evt) {
	}

	public void mouseReleased(MouseEvent evt) {
	}

	public void paint(Graphics g) {
		if ( ! paintCalled ) {
			paintCalled = true;
		}
		super.paint(g);
	}
	
	protected void readData() {

		// Clearing first means the table shows only what the attribute holds; if the object has no
		// attribute, the table stays empty and attrib stays null.
		table.removeAllNodes();

		attrib = (NDSObjectAttribute) nsObj.getAttribute(attrName);

		if (attrib != null) {
			try {
				// A null stream means there are no stored rows, and the table stays empty.
				InputStream value = CAttribReader.readSTREAM(attrib, null);
				if (value != null) {
					DataInputStream dataStream = new DataInputStream(value);
					readEnvVariablesEntries(dataStream);
					dataStream.close();
				}
			} catch (SPIException e) {
				NSPIExceptionMsgBox msgBox = new NSPIExceptionMsgBox(shell, e, application.getString("ERROR")); //$NON-NLS-1$
				msgBox.setVisible(true);
				fixFocus();
			} catch (IOException e) {
				// Just ignore
			}
			// This listener is removed again in shutdownSnapin.
			attrib.addPropertyChangeListener(this);
		}
		enableControls();
	}

	private void readEnvVariablesEntries(DataInputStream dataStream) {

		// One Entry object is reused to read the header of each entry in turn.
		Entry nextentry = new Entry();

		java.awt.Component findComponent = propertyBook.getComponent();
		Cursor previousCursor = findComponent.getCursor();
		// A wait cursor is shown while the stream is parsed, and the earlier cursor is put back at
		// the end.
		Cursor myCursor = new Cursor(Cursor.WAIT_CURSOR);
		propertyBook.getComponent().setCursor(myCursor);

		try {
			// The stream header is checked first; then entries are read until an exception ends
			// the loop, and an EOFException is the normal end.
			Entry.VerifyStream(dataStream);
			for(;;) {
				nextentry.Read(dataStream);
				switch ( nextentry.GetType() ) {
				case 24: // environment variable entry
					EnvironmentEntry env = new EnvironmentEntry(nextentry);
					env.Read(dataStream);
					EnvironmentVariablesNode node;
					// Subtype 1 gives an empty separator; any other subtype turns m_SepChar into a
					// one-character string, so 59 becomes ";".
					if (env.GetSubType() == 1) {
						node = new EnvironmentVariablesNode(env.m_Name, env.m_Value, "");  //$NON-NLS-1$
					}
					else {
						node = new EnvironmentVariablesNode(env.m_Name, env.m_Value, (new Character((char)env.m_SepChar)).toString());
					}
					table.addNode(node);
					break;
				default:
					// Skip passes over entries of other types so that the next Read starts at the
					// next entry header.
					nextentry.Skip(dataStream);
					break;
				}
			}
		} catch (EOFException e) {
			// Just ignore
		} catch (IOException e) {
			// Just ignore
		}

		propertyBook.getComponent().setCursor(previousCursor);
	}

	/**
	 * Returns true without writing when nothing changed; otherwise writes the stream header
	 * followed by one entry per row in table order, and sends the bytes to the directory.
	 */
	public boolean saveData() {

		if (modified) {
			try {
				ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
				DataOutputStream dataStream = new DataOutputStream(byteStream);
				Entry nextentry = new Entry();
				Entry.StampStream(dataStream);
				for(int i = 0; i < table.getRowCount(); i++) {
					EnvironmentVariablesNode node = table.getNodeAt(i);
					EnvironmentEntry env;
					// The separator must not be null; an empty one is written as subtype 1 with
					// separator 0, and any other as subtype 2 with its first character, so ";"
					// becomes (2, 0, ';').
					if (node.getSepChar().equals("")) {
						env = new EnvironmentEntry(1, 0, 0, node.getName(), node.getValue());
					}
					else {
						env = new EnvironmentEntry(2, 0, node.getSepChar().charAt(0), node.getName(), node.getValue());
					}
					env.Write(dataStream);
				}
				// Creates the attribute on the first save of an object that lacks it, and keeps
				// the new handle in attrib.
				if (attrib == null) {
					attrib = CAttribCreator.createSTREAM(nsObj, attrName, byteStream.toByteArray(), null);
				} else {
					CAttribModifier.modifySTREAM(attrib, byteStream.toByteArray());
				}
			} catch (SPIException e) {
				NSPIExceptionMsgBox msgBox = new NSPIExceptionMsgBox(shell, e, application.getString("DATA_NOT_SAVED")); //$NON-NLS-1$
				msgBox.setVisible(true);
				fixFocus();
				return false;
			} catch (IOException e) {
				// Just ignore
			}
		}
		return true;
	}

	/**
	 * Scans rows from currentIndex to the end, without wrapping round, for the first row whose
	 * name, value or separator contains the search text. With matchCase false, rows [TEMP, PATH]
	 * and the text "path": row 0 fails, row 1 matches, so it is selected and searchIndex becomes
	 * 2. The next Find Next starts at 2, finds nothing, beeps, shows the finished message and
	 * resets searchIndex to 0.
	 */
	private void search(int currentIndex) {

		Vector searchNodes;
		String nodeName;
		String nodeValue;
		String nodeSepChar;
		boolean searchSucceeded = false;

		// Get all nodes.
		searchNodes = table.getAllNodes();

		// Search for the next node whose name, value or separator contains searchString.
		// If match case is false, convert both node fields and searchString
		// to upper case and do a compare. Otherwise compare as is.
		String searchStr = searchString;
		for (int i = currentIndex; i < searchNodes.size(); i++) {
			nodeName = ((EnvironmentVariablesNode)(searchNodes.elementAt(i))).getName();
			nodeValue = ((EnvironmentVariablesNode)(searchNodes.elementAt(i))).getValue();
			nodeSepChar = ((EnvironmentVariablesNode)(searchNodes.elementAt(i))).getSepChar();
			if (!matchCase) {
				// Without matchCase, the name is upper-cased before any null check, so it must not
				// be null here; the value and separator are checked for null first.
				nodeName = nodeName.toUpperCase();
				if (nodeValue != null) {
					nodeValue = nodeValue.toUpperCase();
				}
				if (nodeSepChar != null) {
					nodeSepChar = nodeSepChar.toUpperCase();
				}
				searchStr = searchStr.toUpperCase();
			}
			if ((nodeName != null && nodeName.indexOf(searchStr) != -1) ||
					(nodeValue != null && nodeValue.indexOf(searchStr) != -1) ||
					(nodeSepChar != null && nodeSepChar.indexOf(searchStr) != -1)) {
				searchSucceeded = true;
				searchIndex = i + 1;
				table.getSelectionModel().setSelectionInterval(i, i); // Highlight the found node.
				Rectangle rect = table.getCellRect(i, 0, true);
				if (rect != null) {
					table.scrollRectToVisible(rect);
				}
				break;
			}
		}

		if (!searchSucceeded) {
			// No match found, throw "finished search" dialogue
			searchIndex = 0;
			Toolkit toolKit = Toolkit.getDefaultToolkit();
			toolKit.beep();
			NMsgBox msgBox = new NMsgBox(propertyBook.getComponent(),
			application.getString("ID_ENVIRONMENT_VARIABLES"),  //$NON-NLS-1$
			application.getString("ID_FINISHED_SEARCHING"), //$NON-NLS-1$
			1);
			msgBox.show();
			fixFocus();
		}
	}

	/**
	 * Only passes the call to the parent page.
	 */
	public void setActive(boolean makeActive) {
		super.setActive(makeActive);
	}

	public void shutdownSnapin() {
		// Removes the listener that readData added, before the parent shuts down.
		if (attrib != null) {
			attrib.removePropertyChangeListener(this);
		}
		super.shutdownSnapin();
	}

	public void valueChanged(ListSelectionEvent evt) {
		// Each selection change re-evaluates the buttons, because modify depends on exactly one
		// row being selected.
		enableControls();
	}
	/**
	 * Converter used by the .AXT import.
	 */
	private static class AxtFileOperations extends AotConversionFuncs {
		private final EnvironmentVariablesPanel owner;
		public AxtFileOperations(final EnvironmentVariablesPanel owner) {
			super();
			this.owner = owner;
		}
		@Override
		public int callbackFunc(final Component custData,
				final int currSeq,
				final int currCnt,
				final int totalSequences) {
			// Ignores its progress arguments and returns 0 on every call.
			return 0;
		}
	}
}

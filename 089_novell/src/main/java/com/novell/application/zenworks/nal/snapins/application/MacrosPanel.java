package com.novell.application.zenworks.nal.snapins.application;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.snapins.AdminPageSnapin;
import com.novell.admin.common.ui.AdminPage;
import com.novell.admin.common.ui.NSPIExceptionMsgBox;
import com.novell.admin.common.ui.uicommon;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.AuthenticationNamespace;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.Rights;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.widgets.NDialog;
import com.novell.application.zenworks.common.admin.util.CAttribCreator;
import com.novell.application.zenworks.common.admin.util.CAttribModifier;
import com.novell.application.zenworks.common.admin.util.CAttribReader;
import com.novell.application.zenworks.nal.common.lib.NalFileChooser;
import com.novell.application.zenworks.nal.common.lib.ZenApp;
import com.novell.application.zenworks.nal.common.lib.aot.AotConversionFuncs;
import com.novell.application.zenworks.nal.common.lib.aot.Entry;
import com.novell.application.zenworks.nal.common.lib.aot.MacroEntry;
import com.novell.application.zenworks.nal.common.lib.aot.PromptedMacroEntry;
import com.novell.application.zenworks.nal.common.lib.exceptions.AxtException;
import com.novell.application.zenworks.nal.common.lib.exceptions.AxtSignatureException;
import com.novell.application.zenworks.nal.common.ui.EditStringDlg;
import com.novell.application.zenworks.nal.common.ui.NALFileFilter;
import com.novell.application.zenworks.nal.common.ui.SearchDlg;
import com.novell.utility.localization.Loc;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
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

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * This page will allow the user to create, modify and delete Macros defined for this Application Object
 * and display the defined values of all Application Object defined Macros.
 *
 */
public final class MacrosPanel extends AdminPage
	implements ActionListener, ListSelectionListener, MouseListener
{
    /* Constants. */
	private final String winSysDir = "%*WINSYSDIR%";
	/**
	 * These tokens are compared exactly, case included, against stored drive default values.
	 */
	private final String winDir = "%*WINDIR%";
	private final String tempDir = "%*TEMPDIR%";
	/**
	 * Static, so these localized strings are looked up once when the class loads.
	 */
	public static final String driveWinSysDirValue = application.getString("ID_WIN_SYS_DIR_DRIVE");
	public static final String driveWinDirValue = application.getString("ID_WIN_DIR_DRIVE");
	public static final String driveTempDirValue = application.getString("ID_TEMP_DIR_DRIVE");
	public final String driveAValue = "A:";
	public final String driveBValue = "B:";
	public final String driveCValue = "C:";
	public final String driveDValue = "D:";
	public final String driveEValue = "E:";
	public final String driveFValue = "F:";
	public final String driveGValue = "G:";
	public final String driveHValue = "H:";
	public final String driveIValue = "I:";
	public final String driveJValue = "J:";
	public final String driveKValue = "K:";
	public final String driveLValue = "L:";
	public final String driveMValue = "M:";
	public final String driveNValue = "N:";
	public final String driveOValue = "O:";
	public final String drivePValue = "P:";
	public final String driveQValue = "Q:";
	public final String driveRValue = "R:";
	public final String driveSValue = "S:";
	public final String driveTValue = "T:";
	public final String driveUValue = "U:";
	public final String driveVValue = "V:";
	public final String driveWValue = "W:";
	public final String driveXValue = "X:";
	public final String driveYValue = "Y:";
	public final String driveZValue = "Z:";

	/* Variables. */
	// The Table that will display Macros data.
	private MacrosTable table;

	// Button that will display available import choices.
	private JButton fileButton;
	// Button that will display available add choices.
	private JButton addButton;
	// Button that will allow modification of a Macro.
	private JButton modifyButton;
	// Button that will allow deletion of one or more Macros.
	private JButton deleteButton;

	// File menu.
	JPopupMenu fileMenu;
	// File->Find menu item.
	JMenuItem findMenuItem;
	// File->Find Next menu item.
	JMenuItem findNextMenuItem;
	// File->Import menu item.
	JMenuItem importMenuItem;

	// Add menu.
	JPopupMenu addMenu;
	// Add->String Value menu item.
	JMenuItem strValueMenuItem;
	// Add->Prompted menu item.
	JMenu promptedMenu;
	// Add->Prompted->Drive menu item.
	JMenuItem pDriveMenuItem;
	// Add->Prompted->String menu item.
	JMenuItem pStringMenuItem;

	private boolean modified;
	/**
	 * The one attribute that is read, written, rights-checked and returned by
	 * getHandledAttributeNames.
	 */
	protected String attrName = "App:Macros";
	private NDSObjectAttribute attrib;
	private Rights[] rights;
	private boolean write;
	private ObjectEntry currentUser;
	private boolean paintCalled = false;
	private boolean matchCase = false;
	private int searchIndex = 0;
	private String searchString = "";

    /**
     * Constructor.
     * @param initInfo The object containing data to initiailize the snapin.
     * @param Snapin The page snapin.
     * @param obj object snapin is acting upon.
     */
    public MacrosPanel(InitSnapinInfo initInfo, AdminPageSnapin Snapin, NSObject obj)
    {
    	super(initInfo, Snapin, obj);
    	modified = false;
    }

	/**
	 * Invoked when the user is performing an action on the dialog.
	 * @param e Information on which component the event occurred on.
	 */
	public void actionPerformed(ActionEvent e)
	{
		 // Constants.
		 // None.

		 // Variables.
		 Object src = e.getSource();
		 // A null command becomes "" so the comparisons below need no null check. Keyboard actions
		 // registered in layoutControls arrive as command strings and only act while the matching
		 // button is enabled. Import also needs its menu item enabled, which enableControls turns
		 // off without write rights.
		 String cmd = ((e.getActionCommand() == null) ? new String("") : e.getActionCommand());

		 // Check each button or menu item for the source of the event.  If found, then perform operation.
		 if (src == fileButton)
		 {
			 // File button pressed, show the popup menu.
			 Dimension d = fileButton.getSize();
			 // Focus goes to the first item before the popup opens, and fixFocus runs once show
			 // returns.
			 findMenuItem.requestFocus();
			 fileMenu.show(fileButton, 0, d.height);
			 fixFocus();
		 }
		 else if (src == addButton)
		 {
			 // Add menu item pressed, show the popup menu.
			 Dimension d = addButton.getSize();
			 strValueMenuItem.requestFocus();
			 addMenu.show(addButton, 0, d.height);
			 fixFocus();
		 }
		 else if (src == modifyButton)
		 {
			 // Modify button pressed, show the edit dialog.
			 modifyPressed();
		 }
		 else if (src == deleteButton)
		 {
			 // Delete button pressed, remove Macro(s).
			 deletePressed();
		 }
		 else if (src == findMenuItem || ((fileButton.isEnabled()) && (cmd.equals("FIND"))))
		 {
			 // Find menu item pressed, show the find dialog.
			 findPressed();
		 }
		 else if (src == findNextMenuItem || ((fileButton.isEnabled()) && (cmd.equals("FINDNEXT"))))
		 {
			 // Find Next menu item pressed, perform find again.
			 findNextPressed();
		 }
		 else if (src == importMenuItem || ((fileButton.isEnabled() && importMenuItem.isEnabled() && cmd.equals("IMPORT"))))
		 {
			 // Import menu item pressed, display file browse dialog and import file.
			 importPressed();
		 }
		 else if (src == strValueMenuItem || ((addButton.isEnabled()) && (cmd.equals("STRVAL"))))
		 {
			 // String Value menu item pressed, display string value dialog.
			 strValuePressed();
		 }
		 else if (src == pDriveMenuItem || ((addButton.isEnabled()) && (cmd.equals("DRIVE"))))
		 {
			 // Add->Prompted->Drive menu item pressed, display prompted drive dialog.
			 pDrivePressed();
		 }
		 else if (src == pStringMenuItem || ((addButton.isEnabled()) && (cmd.equals("STRING"))))
		 {
			 // Add->Prompted->String menu item pressed, display prompted string dialog.
			 pStringPressed();
		 }
		 else if (e.getActionCommand().equals("HOME"))
		 {
			 // User wants to go to the first row, make sure the table is not empty.
			 if (table.getRowCount() > 0)
			 {
				// Select the first row.
				table.getSelectionModel().setSelectionInterval(0, 0);
				
				// Make sure the first row is on-screen.
				Rectangle cellRect = table.getCellRect(0, 0, true);
				if (cellRect != null)
				{
					table.scrollRectToVisible(cellRect);
				}
			 }
		 }
		 else if (e.getActionCommand().equals("END"))
		 {
			 // User wants to go to the last row, make sure the table is not empty.
			 if (table.getRowCount() > 0)
			 {
				// Select the last row.
				table.getSelectionModel().setSelectionInterval(table.getRowCount() - 1, table.getRowCount() -1);

				// Make sure the last row is on-screen.
				Rectangle cellRect = table.getCellRect(table.getRowCount() - 1, 0, true);
				if (cellRect != null)
				{
					table.scrollRectToVisible(cellRect);
				}
			 }
		 }
	}

	// This method will check the users rights.
	protected void checkRights() throws SPIException
	{
		 // Constants.
		 // None.

		 // Variables.
		 // None.

		ObjectEntry oe = super.nsObj.getObjectEntry();
		NDSNamespace ns = (NDSNamespace)oe.getObjectType().getNamespace();
		currentUser = ((AuthenticationNamespace)ns).getAuthenticatedIdentity(oe);
		String[] attributes = new String[1];
		attributes[0] = attrName;
		rights = ((AdminNamespace)ns).getPropertyEffectiveRights(oe,currentUser,attributes);
		// Only one attribute was asked for, so rights[0] belongs to attrName.
		write = rights[0].hasWriteRights();
	}

	// Called by actionPerformed() when delete button is pressed.
	private void deletePressed()
	{
		 // Constants.
		 // None.

		 // Variables.
		 int[] indexes = table.getSelectedRows();

		 // Remove the nodes in reverse order so the indexes do not change while we remove the items.
		 for (int i = indexes.length - 1; i >= 0; --i)
		 {
			 // Rows are removed from the highest index down, so the lower indexes still point at
			 // the right rows. With rows 1 and 3 selected, removing 3 first leaves row 1 where it
			 // was.
			 table.removeNode(indexes[i]);	 
		 }

		 // The length is tested first, so indexes[0] is never read when nothing was selected.
		 // After deleting a single row that was not last, the selection is left to the table. In
		 // every other case the new last row is selected.
		 if ((indexes.length != 1) || (indexes[0] >= table.getRowCount()))
		 {
			 // The user did not select just one row so pick the last row or, the user selected the last row, selected it again.
			 table.getSelectionModel().setSelectionInterval(table.getRowCount() - 1, table.getRowCount() -1);
	
			 // Make sure the last row is on-screen.
			 Rectangle cellRect = table.getCellRect(table.getRowCount() - 1, 0, true);
			 if (cellRect != null)
			 {
				table.scrollRectToVisible(cellRect);
			 }
		 }
		 
		 // Update button state.
		 enableControls();

		 // Make sure we show changes are pending.
		 super.propertyBook.setModified(true, super.pageSnapin);
		 // The page is marked changed even when no rows were selected.
		 modified = true;
	}

	// Enables controls that need it.
	private void enableControls()
	{
		 // Constants.
		 // None.

		 // Variables.
		 // None.

		 // Set button state.
		 if ((!write))
		 {
			 // User can not add data.
			 addButton.setEnabled(false);
			 // These are only ever turned off. write is set by checkRights and not changed in this
			 // class.
			 importMenuItem.setEnabled(false);
		 }
		 // Modify and Delete depend only on row count and write rights, not on the selection.
		 // modifyPressed itself checks for exactly one selected row.
		 if ((table.getRowCount() > 0) && (write))
		 {
			 // Enable the modify and delete buttons.
			 modifyButton.setEnabled(true);
			 deleteButton.setEnabled(true);
		 }
		 else
		 {
			 // Set the modify and delete buttons disabled.
			 modifyButton.setEnabled(false);
			 deleteButton.setEnabled(false);
		 }
	}

	// Called by actionPerformed when Find Next menu item is pressed.
	private void findNextPressed()
	{
		// Constants.
		// None.

		// Variables.
		// None.

		// Perform next search.
		search(searchIndex);
	}

	// Called by actionPerformed when Find menu item is pressed.
	private void findPressed()
	{
		// Constants.
		// None.

		// Variables.
		// None.

		SearchDlg dlg = new SearchDlg(super.propertyBook.getComponent(), searchString);
		if (dlg.launch() == SearchDlg.ID_OK)
		{
			searchString = dlg.getName();
			matchCase = dlg.matchCase();
			// A new Find always searches from the first row. The dialog opens with the previous
			// search text.
			search(0);
		}

		// Fix focus problem.
		fixFocus();
	}

    /**
     * Base class (AdminPage) calls this method before calling readData.
     * This gives us the chance to enable other attribute listeners.
     * @return Attribute names that this class wants to be notified of.
     */
    public String[] getHandledAttributeNames()
    {
		// Constants.
		// None.

		// Variables.
		// None.

    	String[] names = new String[1];
    	names[0] = attrName;
		return names;
    }

	// Import Macros.
	private void importPressed()
	{
		// Constants.
		// None.

		// Variables.
		boolean failed = false;
		String message = "";

		// Show file dialog.
		NalFileChooser chooser = new NalFileChooser(System.getProperty("user.dir"));
		chooser.addChoosableFileFilter(NALFileFilter.AOT);
		chooser.addChoosableFileFilter(NALFileFilter.AXT);
		chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);

		 try
		 {
			 while (true)
			 {
				// The loop repeats only when the chooser approves without a file. A wrong
				// extension shows an error and ends the import.
				int returnVal = chooser.showOpenDialog();
				if (returnVal == JFileChooser.APPROVE_OPTION)
				{
					// User selected a file, see if it is one we can import.
					File file = chooser.getSelectedFile();
					if (file != null)
					{
						// Get file name and make sure it ends in .AOT or .AXT.
						String fileName = file.toString().toUpperCase();
						if (fileName.endsWith(".AOT"))
	        			{
							// Import AOT file.
							 FileInputStream stream = new FileInputStream(file.toString());
							 DataInputStream ds = new DataInputStream(stream);
							 // Imported entries merge into the rows already shown, since
							 // readMacrosEntries does not clear the table.
							 readMacrosEntries(ds);
							 stream.close();
							 ds.close();

							 // If we don't force the loop to stop, we get many dialogs popping up.
							 break;
	        			}
						else if (fileName.endsWith(".AXT"))
						{
							// Import AXT file.
							String tempFile = AotConversionFuncs.getTempFileName();
							tempFile = tempFile + ".aot";
							AxtFileOperations axtOps = new AxtFileOperations(this);
							axtOps.nwappConvertAXTtoAOT(file.toString(), tempFile, null);
							FileInputStream stream = new FileInputStream(tempFile);
							DataInputStream ds = new DataInputStream(stream);
							readMacrosEntries(ds);
							stream.close();
							ds.close();
							new File(tempFile).delete();
							
							 // If we don't force the loop to stop, we get many dialogs popping up.
							break;
						}
						else
						{
							// Show invalid file message.
							NMsgBox msg = new NMsgBox(super.propertyBook.getComponent(), application.getString("ERROR"), application.getString("ID_INVALID_IMPORT_FILE_KEY"), 3);
							msg.show();
							fixFocus();
							break;
						}
					}
					else
					{
						// Show invalid file message and let the user choose again.
						NMsgBox msg = new NMsgBox(super.propertyBook.getComponent(), application.getString("ERROR"), application.getString("ID_INVALID_IMPORT_FILE_KEY"), 3);
						msg.show();
						fixFocus();
					}
 				}
				else
				{
					// User pressed cancel, exit this method.
					break;
				}
			 }
 		 }
		 catch (AxtSignatureException e)
		 {
			 failed = true;
			 message = e.getMessage();
			 e.printStackTrace();
		 }
		 catch (AxtException e)
		 {
			 failed = true;
			 message = e.getMessage();
			 e.printStackTrace();
		 }
		 catch (FileNotFoundException e)
		 {
			 NMsgBox msg = new NMsgBox(super.propertyBook.getComponent(), application.getString("ERROR"), application.getString("ID_fileNotFoundKey"), 3);
			 msg.show();
			 fixFocus();
		 }
		 catch (IOException e)
		 {
		 	// Read errors are reported below.
			 failed = true;
			 message = e.getMessage();
		 }

		 // Signature, other AXT and I/O errors show their message after the generic text. Read errors
		 // inside readMacrosEntries are reported there and keep the rows read so far.
		 if (failed)
		 {
			// Display error message.
			NMsgBox msg = new NMsgBox(super.propertyBook.getComponent(), application.getString("ERROR"), application.getString("ID_INVALID_IMPORT_FILE_KEY") + "\n" + message, 3);
			msg.show();
		 }

		// Fix focus problem.
		fixFocus();

		// Show that we have changed something.
		super.propertyBook.setModified(true, super.pageSnapin);
		// Set even after a cancel or a failed import.
		modified = true;
	}

	/**
     * User has requested to change page or close property book, this gives
     * us a chance to stop it.
     */
    public boolean killActive()
    {
		// Constants.
		// None.

		// Variables.
		// None.

        return super.killActive();
    }

	// Layout controls.
	protected void layoutControls()
	{
		 // Constants.
		 // None.

		 // Variables.
		 // None.

		 setLayout(new BorderLayout(0,5));

		 // Create a panel for the table.
		 JPanel centerPanel = new JPanel(new BorderLayout(0, 1));

		 // Create the table and a scrollpane to hold it.
		 table = new MacrosTable();
		 table.addListSelectionListener(this);
		 table.addMouseListener(this);
		 
		 KeyStroke key;
		 
		 key = KeyStroke.getKeyStroke(KeyEvent.VK_HOME, 0);
		 table.registerKeyboardAction(this, "HOME", key, JComponent.WHEN_FOCUSED);		 

		 key = KeyStroke.getKeyStroke(KeyEvent.VK_END, 0);
		 table.registerKeyboardAction(this, "END", key, JComponent.WHEN_FOCUSED);		 

		 JLabel header = new JLabel();
		 Loc.setText(header, table, application.getString("ID_MACROS"));
		 centerPanel.add(header, BorderLayout.NORTH);

		 JScrollPane scroller = new JScrollPane(table);
		 scroller.getViewport().setBackground(UIManager.getColor("Table.background"));
		 JPanel whitePanel = new JPanel(new BorderLayout());
		 whitePanel.setBackground(UIManager.getColor("Table.background"));
		 whitePanel.add(scroller, BorderLayout.CENTER);
		 centerPanel.add(whitePanel, BorderLayout.CENTER);

		 add(centerPanel, BorderLayout.CENTER);

		 // Add the buttons to the bottom of the screen in their own panel.
		 JPanel southPanel = new JPanel(new BorderLayout(0,5));

		 // Create the File button.
		 fileButton = new JButton("", uicommon.getImageIcon("ScrollDown.gif"));
		 fileButton.addActionListener(this);
		 Loc.setText(fileButton, application.getString("ID_A_FILE"));
		 fileButton.setHorizontalTextPosition(SwingConstants.LEFT);
		 fileButton.setMargin(new Insets(1,1,1,1));

		 // Create the Add button.
		 addButton = new JButton("", uicommon.getImageIcon("ScrollDown.gif"));
		 addButton.addActionListener(this);
		 Loc.setText(addButton, application.getString("ID_A_ADD"));
		 addButton.setHorizontalTextPosition(SwingConstants.LEFT);
		 addButton.setMargin(new Insets(1,1,1,1));

		 // Create the Modify button.
		 modifyButton = new JButton("");
		 modifyButton.addActionListener(this);
		 Loc.setText(modifyButton, application.getString("ID_A_MODIFY"));
		 modifyButton.setMargin(new Insets(1,1,1,1));

		 // Create the Delete button.
		 deleteButton = new JButton();
		 deleteButton.addActionListener(this);
		 Loc.setText(deleteButton, application.getString("ID_A_DELETE"));
		 deleteButton.setMargin(new Insets(1,1,1,1));

		 // Using a seperate panel to ensure when in "thin" mode the buttons have padding around them.
		 JPanel buttonGrid = new JPanel(new GridLayout(1, 4, 5, 0));
		 buttonGrid.add(fileButton);
		 buttonGrid.add(addButton);
		 buttonGrid.add(modifyButton);
		 buttonGrid.add(deleteButton);
		 JPanel buttonFlow = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		 buttonFlow.add(buttonGrid);
		 southPanel.add(buttonFlow, BorderLayout.NORTH);

		 add(southPanel, BorderLayout.SOUTH);

		 // Create the file menu.
		 fileMenu = new JPopupMenu();
		 fileMenu.setInvoker(fileButton);

		 // Create the file->Find menu item.
		 findMenuItem = new JMenuItem(Loc.removeHotChar(application.getString("ID_A_FIND_ETC")));
		 // The Ctrl shortcut uses the upper-cased hot character of the localized label, so the key
		 // follows the translation.
		 char hotChar = (Character.toUpperCase(Loc.getHotChar(application.getString("ID_A_FIND_ETC"))));
		 KeyStroke key5 = KeyStroke.getKeyStroke(hotChar, KeyEvent.CTRL_MASK);
		 // Registered on centerPanel for the whole focused window so the FIND command reaches
		 // actionPerformed while the popup is closed. The same holds for the other menu shortcuts
		 // below.
		 centerPanel.registerKeyboardAction(this, "FIND", key5, JComponent.WHEN_IN_FOCUSED_WINDOW);
		 findMenuItem.setAccelerator(key5);
		 findMenuItem.addActionListener(this);
		 fileMenu.add(findMenuItem);

		 // Create the file->Find Next menu item.
		 findNextMenuItem = new JMenuItem(Loc.removeHotChar(application.getString("ID_FIND_A_NEXT_ETC")));
		 KeyStroke key6 = KeyStroke.getKeyStroke(KeyEvent.VK_F3, 0);
		 centerPanel.registerKeyboardAction(this, "FINDNEXT", key6, JComponent.WHEN_IN_FOCUSED_WINDOW);
		 fileMenu.add(findNextMenuItem);
		 findNextMenuItem.setAccelerator(key6);
		 findNextMenuItem.addActionListener(this);
		 
		 // Create a seperator.
		 fileMenu.addSeparator();

		 // Create the file->Import menu item.
		 importMenuItem = new JMenuItem(Loc.removeHotChar(application.getString("ID_A_IMPORT_ETC")));
		 importMenuItem.addActionListener(this);
		 hotChar = (Character.toUpperCase(Loc.getHotChar(application.getString("ID_A_IMPORT_ETC"))));
		 KeyStroke key7 = KeyStroke.getKeyStroke(hotChar, KeyEvent.CTRL_MASK);
		 centerPanel.registerKeyboardAction(this, "IMPORT", key7, JComponent.WHEN_IN_FOCUSED_WINDOW);
		 importMenuItem.setAccelerator(key7);
		 fileMenu.add(importMenuItem);
		 fileMenu.setLightWeightPopupEnabled(false);
		 fileMenu.pack();

		 // Create the add menu.
		 addMenu = new JPopupMenu();
		 addMenu.setInvoker(addButton);

		 // Create an Add->String Value... menu item.
		 strValueMenuItem = new JMenuItem(Loc.removeHotChar(application.getString("ID_A_STRING_VALUE_ETC")));
		 hotChar = (Character.toUpperCase(Loc.getHotChar(application.getString("ID_A_STRING_VALUE_ETC"))));
		 KeyStroke key8 = KeyStroke.getKeyStroke(hotChar, KeyEvent.CTRL_MASK);
		 centerPanel.registerKeyboardAction(this, "STRVAL", key8, JComponent.WHEN_IN_FOCUSED_WINDOW);
		 strValueMenuItem.setAccelerator(key8);
		 strValueMenuItem.addActionListener(this);
		 addMenu.add(strValueMenuItem);

		 // Create the Add->Prompted menu.
		 promptedMenu = new JMenu("");
		 Loc.setText(promptedMenu, application.getString("ID_A_PROMPTED"));
		 addMenu.setLightWeightPopupEnabled(false);
 		 // Only display the prompted menu for ZEN version 1.
		 if (ZenApp.getZenVersion() == 1)
		 {
			 // Only the menu entry depends on the version. The DRIVE and STRING Ctrl shortcuts
			 // below are registered either way.
			 addMenu.add(promptedMenu);
		 }
		 addMenu.pack();

		 // Create an Add->Prompted->Drive... menu item.
		 pDriveMenuItem = new JMenuItem(Loc.removeHotChar(application.getString("ID_A_DRIVE_ETC")));
		 hotChar = Character.toUpperCase(Loc.getHotChar(application.getString("ID_A_DRIVE_ETC")));
		 KeyStroke key9 = KeyStroke.getKeyStroke(hotChar, KeyEvent.CTRL_MASK);
		 centerPanel.registerKeyboardAction(this, "DRIVE", key9, JComponent.WHEN_IN_FOCUSED_WINDOW);
		 pDriveMenuItem.setAccelerator(key9);
		 pDriveMenuItem.addActionListener(this);
		 promptedMenu.add(pDriveMenuItem);

		 // Create an Add->Prompted->String... menu item.
		 pStringMenuItem = new JMenuItem(Loc.removeHotChar(application.getString("ID_A_STRING_ETC")));
		 pStringMenuItem.addActionListener(this);
		 hotChar = Character.toUpperCase(Loc.getHotChar(application.getString("ID_A_STRING_ETC")));
		 KeyStroke key10 = KeyStroke.getKeyStroke(hotChar, KeyEvent.CTRL_MASK);
		 centerPanel.registerKeyboardAction(this, "STRING", key10, JComponent.WHEN_IN_FOCUSED_WINDOW);
		 pStringMenuItem.setAccelerator(key10);
		 promptedMenu.add(pStringMenuItem);

	}

    /**
     *  Looks up the current macro being added and determines if it already exists. 
     */    
    public boolean lookupMacro(String passedInMacro, MyInteger Index)
    {
		 // Constants.
		 // None.

		 // Variables.
		 boolean macroMatches = false;

		 // Get all of the nodes.
		 table.getAllNodes();

		 // Get the length of the tableModel and loop throught each row.
		 int rc = table.getRowCount();
		 // Returns true on the first case-insensitive name match and stores that row in Index.
		 // Index is left untouched when nothing matches, including on an empty table.
		 for (int i = 0; i < rc; i++)
		 {
			 // Get the current row from the list.
			 MacrosNode selectedNode = table.getNodeAt(i);

			 // Get the macro name of the current row.
			 String foundMacro = selectedNode.getName();

			 // Compare the values to see if there is a match.
			 macroMatches = passedInMacro.equalsIgnoreCase(foundMacro);

 			 if (macroMatches)
			 {
				passedInMacro = foundMacro;
				 Index.setValue(i);
				 break;
			 }
		 }
		return macroMatches;
    }

	// Called by actionPerformed() when modify button is pressed.
	private void modifyPressed()
	{
		 // Constants.
		 // None.

		 // Variables.
		 // None.

		 MacrosNode[] nodes = table.getSelectedNodes();

		 // Nothing happens unless exactly one row is selected, which also covers the double-click
		 // path.
		 if (nodes.length == 1)
		 {
			 // User only selected one row.
			 if (nodes[0].getMaxStrLen().equals(""))
			 {
				 // Row contains a string value so do the appropriate editing.
				 // Or, it is an unprompted node, so process in this block.
				 if (nodes[0].getMinDisk().equals(""))
				 {
					 // Unprompted node, so process in here.
					 EditStringDlg dlg = new EditStringDlg(this, nodes[0].getName(), nodes[0].getValue(), false);
					 String displayedMacro = nodes[0].getName();
					 if (dlg.launch() == EditStringDlg.ID_OK)
					 {
						 // Lookup the Macro being modified.
						 MyInteger index = new MyInteger(0);
						 // The name looked up is the row's own, so this normally finds the edited
						 // row itself. The else branch runs only if no row has that name.
						 boolean firstRetVal = lookupMacro(displayedMacro, index);
						
						 if (firstRetVal)
						 {
							 // Store the 'changedMacro' name.
							 String changedMacro = dlg.getValueName();

							 // This macro already exists.  Determine if the 'changedMacro' modifies the existing macro in some way.
							 boolean theSame = changedMacro.equalsIgnoreCase(displayedMacro);
								
							 // A case-only rename, e.g. "Path" to "PATH", takes this branch, and
							 // setName is not called, so the old spelling stays. The prompted
							 // drive and prompted string branches below behave the same way.
							 if (theSame)
							 {
								 // This is the same macro that we are modifying the value of, so perform the modification.
								 nodes[0].setValue(dlg.getValueData());
						 			nodes[0].setPrompt("");
						 			nodes[0].setMinDisk("");
						 			nodes[0].setMaxStrLen("");
							 }
							 else
							 {
								 // 'changedMacro' does not modify 'displayedMacro', and 'changedMacro' either already exists or it does not.
								 // If it does not exist, then just perform the modification.
								 // If the 'changedMacro' exists, then let the user know and allow them to re-enter - or - have us delete the information stored for that 'changedMacro'.
								 index = new MyInteger(0);
								 // A second lookup decides whether the new name collides with
								 // another row.
								 boolean secondRetVal = lookupMacro(changedMacro, index);
									
								 if (!secondRetVal)
								 {
									 // Modify the nodes values.
									 nodes[0].setName(dlg.getValueName());
									 nodes[0].setValue(dlg.getValueData());
									 nodes[0].setPrompt("");
	                          nodes[0].setMinDisk("");
	                          nodes[0].setMaxStrLen("");
	
								 }
								 else
								 {
									 // Show a message to the user letting them know they have made a mistake.
									 NMsgBox msg = new NMsgBox(super.propertyBook.getComponent(), application.getString("WARNING"), application.getString("ID_MACRO_OVERWRITE"), 2);
									 msg.show();
									 fixFocus();
									 int response = msg.getPressedButton();
	
									 // Only response 8 renames over the other row and removes it.
									 // Any other answer leaves the edited row untouched.
									 if(response == 8)
									 {
										 // The user pressed OK, so perform the action of removing any macro information that may be stored there.
										 nodes[0].setName(dlg.getValueName());
										 nodes[0].setValue(dlg.getValueData());
										 nodes[0].setPrompt("");
	                          nodes[0].setMinDisk("");
	                          nodes[0].setMaxStrLen("");
	
										 // The edited row is updated first, then the colliding row
										 // is removed by the index that lookupMacro stored.
										 table.removeNode(index.getValue());
	
									 }
								 }
							 }
						 }
						 else
						 {
							 // This macro does not exist, so just perform the modification.
							 // Modify the nodes values.
							 nodes[0].setName(dlg.getValueName());
							 nodes[0].setValue(dlg.getValueData());
				 			nodes[0].setPrompt("");
				 			nodes[0].setMinDisk("");
							 nodes[0].setMaxStrLen("");
	
						 }
					 }
				 }
				 else
				 { 
					 // We have a promptedDrive node, so perform the appropriate edit dialog.
					 MacrosPromptedDriveDlg dlg = new MacrosPromptedDriveDlg(this, nodes[0].getName(), nodes[0].getPrompt(), nodes[0].getValue(), nodes[0].getMinDisk());
					 String displayedMacro = nodes[0].getName();
					 if (dlg.launch() == MacrosPromptedDriveDlg.ID_OK)
					 {
						 // Lookup the Macro being modified.
						 MyInteger index = new MyInteger(0);
						 boolean firstRetVal = lookupMacro(displayedMacro, index);

						 if (firstRetVal)
						 {
							 // Store the 'changedMacro' name.
							 String changedMacro = dlg.getName();

							 // This macro already exists.  Determine if the 'changedMacro' modifies the existing macro in some way.
							 boolean theSame = changedMacro.equalsIgnoreCase(displayedMacro);
														
							 if (theSame)
							 {
								 // This is the same macro that we are modifying the value of, so perform the modification.
								 nodes[0].setValue(dlg.getValue());
						 			nodes[0].setPrompt(dlg.getPrompt());
						 			nodes[0].setMinDisk(dlg.getMinDiskSpace());
						 			nodes[0].setMaxStrLen("");
							 }
							 else
							 {
								 // 'changedMacro' does not modify 'displayedMacro', and 'changedMacro' either already exists or it does not.
								 // If it does not exist, then just perform the modification.
								 // If the 'changedMacro' exists, then let the user know and allow them to re-enter - or - have us delete the information stored for that 'changedMacro'.
								 index = new MyInteger(0);
								 boolean secondRetVal = lookupMacro(changedMacro, index);
									
								 if (!secondRetVal)
								 {
									 // Modify the nodes values.
 									nodes[0].setName(dlg.getName());
 									nodes[0].setValue(dlg.getValue());
 									nodes[0].setPrompt(dlg.getPrompt());
 									nodes[0].setMinDisk(dlg.getMinDiskSpace());
 			               	nodes[0].setMaxStrLen("");
								 }
								 else
								 {
									 // Show a message to the user letting them know they have made a mistake.
									 NMsgBox msg = new NMsgBox(super.propertyBook.getComponent(), application.getString("WARNING"), application.getString("ID_MACRO_OVERWRITE"), 2);
									 msg.show();
									 fixFocus();
									 int response = msg.getPressedButton();
	
									 if(response == 8)
									 {
										 // The user pressed OK, so perform the action of removing any macro information that may be stored there.
 		                        nodes[0].setName(dlg.getName());
 		                        nodes[0].setValue(dlg.getValue());
 		                        nodes[0].setPrompt(dlg.getPrompt());
 		                        nodes[0].setMinDisk(dlg.getMinDiskSpace());
 		               	 		nodes[0].setMaxStrLen("");

										 table.removeNode(index.getValue());
									 }
								 }
							 }
						 }
						 else
						 {
							 // This macro does not exist, so just perform the modification.
							 // Modify the nodes values.
 	                        nodes[0].setName(dlg.getName());
 	                        nodes[0].setValue(dlg.getValue());
 	                        nodes[0].setPrompt(dlg.getPrompt());
 	                        nodes[0].setMinDisk(dlg.getMinDiskSpace());
 	               	 		nodes[0].setMaxStrLen("");
 		
						 }
					 }
				 }
			 }
			 else
			 {
				 // We have a promptedString node, so perform the appropriate edit dialog.
				 MacrosPromptedStringDlg dlg = new MacrosPromptedStringDlg(this, nodes[0].getName(), nodes[0].getPrompt(), nodes[0].getValue(), nodes[0].getMinDisk(), nodes[0].getMaxStrLen());
				 String displayedMacro = nodes[0].getName();
				 if (dlg.launch() == MacrosPromptedStringDlg.ID_OK)
				 {
					 // Lookup the Macro being modified.
					 MyInteger index = new MyInteger(0);
					 boolean firstRetVal = lookupMacro(displayedMacro, index);

					 if (firstRetVal)
					 {
						 // Store the 'changedMacro' name.
						 String changedMacro = dlg.getName();

						 // This macro already exists.  Determine if the 'changedMacro' modifies the existing macro in some way.
						 boolean theSame = changedMacro.equalsIgnoreCase(displayedMacro);
														
						 if (theSame)
						 {
 							  // This is the same macro that we are modifying the value of, so perform the modification.
							  nodes[0].setValue(dlg.getValue());
							  nodes[0].setPrompt(dlg.getPrompt());
 						 	  nodes[0].setMinDisk(dlg.getMinDiskSpace());
 						 	  nodes[0].setMaxStrLen(dlg.getMaxStrLen());
						 }
						 else
						 {
							 // 'changedMacro' does not modify 'displayedMacro', and 'changedMacro' either already exists or it does not.
							 // If it does not exist, then just perform the modification.
							 // If the 'changedMacro' exists, then let the user know and allow them to re-enter - or - have us delete the information stored for that 'changedMacro'.
							 index = new MyInteger(0);
							 boolean secondRetVal = lookupMacro(changedMacro, index);
									
							 if (!secondRetVal)
							 {
								 // Modify the nodes values.
 								 nodes[0].setName(dlg.getName());
 								 nodes[0].setValue(dlg.getValue());
 								 nodes[0].setPrompt(dlg.getPrompt());
 								 nodes[0].setMinDisk(dlg.getMinDiskSpace());
 		               	 		 nodes[0].setMaxStrLen(dlg.getMaxStrLen());
							 }
							 else
							 {
								 // Show a message to the user letting them know they have made a mistake.
								 NMsgBox msg = new NMsgBox(super.propertyBook.getComponent(), application.getString("WARNING"), application.getString("ID_MACRO_OVERWRITE"), 2);
								 msg.show();
								 fixFocus();
								 int response = msg.getPressedButton();

								 if(response == 8)
								 {
									 // The user pressed OK, so perform the action of removing any macro information that may be stored there.
 		                        nodes[0].setName(dlg.getName());
 		                        nodes[0].setValue(dlg.getValue());
 		                        nodes[0].setPrompt(dlg.getPrompt());
 		                        nodes[0].setMinDisk(dlg.getMinDiskSpace());
 		               	 		nodes[0].setMaxStrLen(dlg.getMaxStrLen());

									 table.removeNode(index.getValue());
								 }
							 }
						 }
					 }
					 else
					 {
						 // This macro does not exist, so just perform the modification.
						 // Modify the nodes values.
   					 nodes[0].setName(dlg.getName());
   					 nodes[0].setValue(dlg.getValue());
   					 nodes[0].setPrompt(dlg.getPrompt());
   					 nodes[0].setMinDisk(dlg.getMinDiskSpace());
   			     	nodes[0].setMaxStrLen(dlg.getMaxStrLen());
 
					 }
				 }
			 }

			 // Reselects the highest selected row. Clearing first means the row is selected afresh
			 // even though it was already selected.
			 int sel = table.getSelectionModel().getMaxSelectionIndex();
			 table.clearSelection();
			 table.getSelectionModel().setSelectionInterval(sel, sel);

			 // Make sure the selected row is on-screen.
			 Rectangle cellRect = table.getCellRect(sel, 0, true);
			 if (cellRect != null)
			 {
				table.scrollRectToVisible(cellRect);
			 }
			 
			 // Update button state.
			 enableControls();

			// Show that we have changed something.
			super.propertyBook.setModified(true,super.pageSnapin);
			modified = true;

			 // Fix focus problem.
			 fixFocus();
		 }
	}

	/**
	 * Invoked when a mouse button has been clicked (pressed and released) on a component.
	 * @param e Information on which component the event occurred on.
	 */
	public void mouseClicked(MouseEvent e)
	{
		 // Constants.
		 // None.

		 // Variables.
		 // None.

		if (e.getClickCount() > 1)
		{
			// A double-click edits the row; a single click only changes the selection.
			modifyPressed();
		}
	}
	/**
	 * Invoked when the mouse enters a component.
	 * @param e Information on which component the event occurred on.
	 */
	public void mouseEntered(MouseEvent e)
	{
		 // Do nothing, don't care about this message.
	}
	/**
	 * Invoked when the mouse exits a component.
	 * @param e Information on which component the event occurred on.
	 */
	public void mouseExited(MouseEvent e)
	{
		 // Do nothing, don't care about this message.
	}

	/**
	 * Invoked when a mouse button has been pressed on a component.
	 * @param e Information on which component the event occurred on.
	 */
	public void mousePressed(MouseEvent e)
	{
		 // Constants.
		 // None.

		 // Variables.
		 // None.

		 // Do nothing, don't care about this message.
	}

	/**
	 * Invoked when a mouse button has been released on a component.
	 * @param e Information on which component the event occurred on.
	 */
	public void mouseReleased(MouseEvent e)
	{
		 // Constants.
		 // None.

		 // Variables.
		 // None.

		 // Do nothing, don't care about this message.
	}

	// Called by actionPerformed when Add->Prompted->Drive menu item is pressed.
	private void pDrivePressed()
	{
		 // Constants.
		 // None.

		 // Variables.
		 boolean macroExists = false;

		 // The Prompted Drive dialog expects - a name, a prompt text, a default value and minimum disk space.
		 MacrosPromptedDriveDlg dlg = new MacrosPromptedDriveDlg(this, "", "", "", "0");
		 // The dialog starts empty with min disk "0".
		 if (dlg.launch() == MacrosPromptedDriveDlg.ID_OK)
		 {
 			// Create a node at this point and add it to the tablemodel.  If it exists, tell the user it is a duplicate.
 			MacrosNode node = new MacrosNode(dlg.getName(), dlg.getValue(), dlg.getPrompt(), dlg.getMinDiskSpace(), "");

 			// Get all of the nodes.
 			table.getAllNodes();

 			// Get the length of the tableModel and loop throught each row.
 			int rc = table.getRowCount();

    			// The duplicate test ignores case. A duplicate only shows an error, and the table
    			// is still marked modified below, as it is after a cancel.
    			if (rc == 0)
    			{
    				// No rows, just add the new node.
    				table.addNode(node);
    			}
 			else
 			{
	 			 // Do a linear search and see if there is a row with the same name.
				 for (int i = 0; i < rc; i++)
				 {
					 // Get the current row from the list.
					 MacrosNode currNode = table.getNodeAt(i);
	
					 // Get the macroName from the currNode.
					 String currMacro = currNode.getName();
	
					 // Get the macroName the user entered.
					 String enteredMacro = dlg.getName();
	
					 // Compare the values to see if there is a match.
					 macroExists = enteredMacro.equalsIgnoreCase(currMacro);
	
					 if (macroExists)
					 {
						 NMsgBox msg = new NMsgBox(super.propertyBook.getComponent(), application.getString("ERROR"), application.getString("ID_DUPLICATE_MACRO"), 3);
						 msg.show();
						 // Fix focus problem.
						 fixFocus();
						 break;
					 }
				 }
				 // Macro does not currently exist, add it to the list.
    				 if (!macroExists)
    				 {
					 table.addNode(node);
    				 }
     			}
		 }

		// Used to do the autoselect stuff
		 if (table.getRowCount() == 1)
	     {
			 // Only when the table holds exactly one row is it selected automatically; with more
			 // rows the selection is left alone.
			 table.getSelectionModel().setSelectionInterval(table.getRowCount() - 1, table.getRowCount() -1);

			 // Make sure the first row is on-screen.
			 Rectangle cellRect = table.getCellRect(table.getRowCount() - 1, 0, true);
			 if (cellRect != null)
			 {
				table.scrollRectToVisible(cellRect);
			 }
		 }

		// Fix focus problem.
		fixFocus();

		// Reset buttons.
		enableControls();

		// Show that we have changed something.
		super.propertyBook.setModified(true, super.pageSnapin);
		modified = true;
	}

	// Called by actionPerformed when Add->Prompted->String menu item is pressed.
	private void pStringPressed()
	{
		 // Constants.
		 // None.

		 // Variables.
		 boolean macroExists = false;

		 // The Prompted String dialog expects - a name, a prompt text, a default value, minimum disk space, and max string length.
		 MacrosPromptedStringDlg dlg = new MacrosPromptedStringDlg(this, "", "", "", "0", "10");
		 // Defaults are min disk "0" and maximum length "10". The non-empty length is what marks
		 // the row as a prompted string in modifyPressed and saveData.
		 if (dlg.launch() == MacrosPromptedStringDlg.ID_OK)
		 {
 			// Create a node at this point and add it to the tablemodel.  If it exists, tell the user it is a duplicate.
 			MacrosNode node = new MacrosNode(dlg.getName(), dlg.getValue(), dlg.getPrompt(), dlg.getMinDiskSpace(), dlg.getMaxStrLen());

 			// Get all of the nodes.
 			table.getAllNodes();

 			// Get the length of the tableModel and loop throught each row.
 			int rc = table.getRowCount();

    			// Same duplicate rule as pDrivePressed: matching ignores case and a duplicate is
    			// reported, not added.
    			if (rc == 0)
    			{
    				// No rows, just add the new node.
    				table.addNode(node);
    			}
 			else
 			{
	 			 // Do a linear search and see if there is a row with the same name.
				 for (int i = 0; i < rc; i++)
				 {
					 // Get the current row from the list.
					 MacrosNode currNode = table.getNodeAt(i);
	
					 // Get the macroName from the currNode.
					 String currMacro = currNode.getName();
	
					 // Get the macroName the user entered.
					 String enteredMacro = dlg.getName();
	
					 // Compare the values to see if there is a match.
					 macroExists = enteredMacro.equalsIgnoreCase(currMacro);
	
					 if (macroExists)
					 {
						 NMsgBox msg = new NMsgBox(super.propertyBook.getComponent(), application.getString("ERROR"), application.getString("ID_DUPLICATE_MACRO"), 3);
						 msg.show();
						 // Fix focus problem.
						 fixFocus();
						 break;
					 }
				 }
				 // Macro does not currently exist, add it to the list.
    				 if (!macroExists)
    				 {
					 table.addNode(node);
    				 }
     			}
		 }

		// Used to do the autoselect stuff
		 if (table.getRowCount() == 1)
	     {
			 table.getSelectionModel().setSelectionInterval(table.getRowCount() - 1, table.getRowCount() -1);

			 // Make sure the first row is on-screen.
			 Rectangle cellRect = table.getCellRect(table.getRowCount() - 1, 0, true);
			 if (cellRect != null)
			 {
				table.scrollRectToVisible(cellRect);
			 }
		 }

		// Fix focus problem.
		fixFocus();

		// Reset buttons.
		enableControls();

		// Show that we have changed something.
		super.propertyBook.setModified(true, super.pageSnapin);
		modified = true;

	}

	/**
	 * Paints this component.
	 * @param g the specified Graphics context
	 */
	public void paint(Graphics g)
	{
		// Constants.
		// None.

		// Variables.
		// None.

		// Remember that the page has been painted.
		if (!paintCalled)
		{
			paintCalled = true;
		}

		// Let superclass perform it's function.
		super.paint(g);
	}

	/**
	 * Clears the table first so a re-read does not append to old rows. When the attribute is
	 * absent the table stays empty and no change listener is added.
	 */
	protected void readData()
	{
		 // Constants.
		 // None.

		 // Variables.
		 // None.

		table.removeAllNodes();

		// Get data.
		attrib = (NDSObjectAttribute)super.nsObj.getAttribute(attrName);
		if (attrib != null)
		{
			 try
			 {
           			  // A parse error is reported by readMacrosEntries, and whatever rows were read
           			  // before it remain.
           			  InputStream in = CAttribReader.readSTREAM(attrib, null);
				  if (in != null)
				  {
          			    DataInputStream stream = new DataInputStream(in);

					 // Parse the data and display.
					 readMacrosEntries(stream);
           			    stream.close();
				  }
			}
			catch (SPIException spi)
			{
			   NSPIExceptionMsgBox msg = new NSPIExceptionMsgBox(super.shell, spi, application.getString("ERROR"));
				msg.setVisible(true);
				fixFocus();
			}
			catch (IOException e)
			{
			}

			// Paired with the removal in shutdownSnapin.
			attrib.addPropertyChangeListener(this);
		}

		// Set the add and delete buttons state.
		enableControls();
	}

	// Reads Macros entries displays them in the table.
	private void readMacrosEntries(DataInputStream stream)
	{
		 // Constants.
		 // None.

		 // Variables.
		 Entry entry = new Entry();

		// Show the wait cursor while reading, then restore the original cursor.
		Cursor oldCursor = super.propertyBook.getComponent().getCursor();
		// The wait cursor stays up for the whole parse and is put back once the read loop ends
		// through one of its caught exceptions.
		Cursor newCursor = new Cursor(Cursor.WAIT_CURSOR);
		super.propertyBook.getComponent().setCursor(newCursor);

		try
		{
			// Verify the stream.
			Entry.VerifyStream(stream);

			// Read the entries.
			for (;;)
			{
				// The loop has no exit condition of its own. It ends only when Read or a nested
				// Read throws EOFException or another IOException, both caught below, so entries
				// parsed before a bad one stay in the table.
				entry.Read(stream);

				MacrosNode node;
				boolean macroExists = false;
				 
				 // Get the length of the tableModel and loop throught each row.
				 int rc;

				// Type 10 is read as a plain MacroEntry and type 38 as a PromptedMacroEntry. Any
				// other entry type is skipped, so unknown data in the stream does not stop the
				// import.
				switch (entry.GetType())
				{
					case 10:
					{
						// Parse the entry.
						MacroEntry macroEntry = new MacroEntry(entry);
						macroEntry.Read(stream);

						// Create a node at this point and add it to the tablemodel.  If it exists, its value is overwritten.
						node = new MacrosNode(macroEntry.m_Name, macroEntry.m_Value, "", "", "");

						 // Check to see if there are any rows already and if so, do a linear search and see if there is a row with the same name.
						 table.getAllNodes();
						 rc = table.getRowCount();
						 
						 if (rc == 0)
						 {
							 // This is the first row, so add it and continue past the rest of this block.
							 table.addNode(node);
							 // This continue resumes the outer for loop, skipping the duplicate
							 // search and the break that ends this case.
							 continue;
						 }

						 // Table already has rows, so do a linear search to see if the row exists.
						 for (int i = 0; i < rc; i++)
						 {
							 // Get the current row from the list.
							 MacrosNode currentNode = table.getNodeAt(i);

							 // Get the macroName from the current row.
							 String importedMacroName = currentNode.getName();

							 // Compare the values to see if there is a match.
							 macroExists = macroEntry.m_Name.equalsIgnoreCase(importedMacroName);

							 // Names match without regard to case. An entry "path" read after
							 // "PATH" updates the existing row and keeps the first spelling of the
							 // name; this is how an import merges into rows already shown.
							 if (macroExists)
							 {
								 // Macro can not be added, it already exists, so just replace the value and break out of this loop.
								 currentNode.setValue(macroEntry.m_Value);
								 break;
							 }
						 }

						 // Macro does not currently exist, add it to the list.
						 if (!macroExists)
						 {
							table.addNode(node);
						 }
					}
					break;
					
					case 38:
					{
						// dVal records which branch built the node so the duplicate case below
						// copies the same fields. Every branch assigns it, so -1 never reaches the
						// switch.
						int dVal = -1;
						
						// Parse the entry.
						PromptedMacroEntry pMacroEntry = new PromptedMacroEntry(entry);
						pMacroEntry.Read(stream);

						// Create a node at this point and add it to the tablemodel.  If it exists, its values are overwritten.
						if (pMacroEntry.GetSubType() == 1)
						{
							// This is a promptedString entry.
							node = new MacrosNode(pMacroEntry.m_Name, pMacroEntry.m_DefaultValue, pMacroEntry.m_PromptText, String.valueOf(pMacroEntry.m_MinDiskSpace), String.valueOf(pMacroEntry.m_MaxStrLen));
							dVal = 0;
						}
						else if (pMacroEntry.m_DefaultValue.equals(winSysDir))
						{
							// The default value is %*WINSYSDIR%.
							node = new MacrosNode(pMacroEntry.m_Name, this.driveWinSysDirValue, pMacroEntry.m_PromptText, String.valueOf(pMacroEntry.m_MinDiskSpace), "");
							dVal = 1;
						}
						else if (pMacroEntry.m_DefaultValue.equals(winDir))
						{
							// The default value is %*WINDIR%.
							node = new MacrosNode(pMacroEntry.m_Name, this.driveWinDirValue, pMacroEntry.m_PromptText, String.valueOf(pMacroEntry.m_MinDiskSpace), "");
							dVal = 2;
						}
						else if (pMacroEntry.m_DefaultValue.equals(tempDir))
						{
							// The default value is %*TEMPDIR%.
							node = new MacrosNode(pMacroEntry.m_Name, this.driveTempDirValue, pMacroEntry.m_PromptText, String.valueOf(pMacroEntry.m_MinDiskSpace), "");
							dVal = 3;
						}
						else 
						{
							// Any other drive default value.
							node = new MacrosNode(pMacroEntry.m_Name, pMacroEntry.m_DefaultValue, pMacroEntry.m_PromptText, String.valueOf(pMacroEntry.m_MinDiskSpace), "");
							dVal = 4;
						}

						 // Check to see if there are any rows already and if so, do a linear search and see if there is a row with the same name.
						 table.getAllNodes();
				 		 rc = table.getRowCount();
				 
						 if (rc == 0)
						 {
							 // This is the first row, so add it and continue past the rest of this block.
							 table.addNode(node);
							 continue;
						 }
						 
						 // Table already has rows, so do a linear search to see if the row exists.
						 for (int i = 0; i < rc; i++)
						 {
							 // Get the current row from the list.
							 MacrosNode currentNode = table.getNodeAt(i);

							 // Get the macroName from the current row.
							 String importedMacroName = currentNode.getName();

							 // Compare the values to see if there is a match.
							 macroExists = pMacroEntry.m_Name.equalsIgnoreCase(importedMacroName);

							 if (macroExists)
							 {
								 // Macro can not be added, it already exists, so just replace the value and break out of this loop.
								 switch (dVal)
								 {
									 // Only a prompted string (0) copies the maximum length. The
									 // drive cases leave the existing row's maximum length as it
									 // was.
									 case 0: currentNode.setValue(pMacroEntry.m_DefaultValue);
									 		currentNode.setPrompt(pMacroEntry.m_PromptText);
									 		currentNode.setMinDisk(String.valueOf(pMacroEntry.m_MinDiskSpace));
									 		currentNode.setMaxStrLen(String.valueOf(pMacroEntry.m_MaxStrLen));
									 		break;
									 case 1: currentNode.setValue(this.driveWinSysDirValue);
									 		currentNode.setPrompt(pMacroEntry.m_PromptText);
									 		currentNode.setMinDisk(String.valueOf(pMacroEntry.m_MinDiskSpace));
									 		break;
									 case 2: currentNode.setValue(this.driveWinDirValue);
									 		currentNode.setPrompt(pMacroEntry.m_PromptText);
									 		currentNode.setMinDisk(String.valueOf(pMacroEntry.m_MinDiskSpace));
									 		break;
									 case 3: currentNode.setValue(this.driveTempDirValue);
									 		currentNode.setPrompt(pMacroEntry.m_PromptText);
									 		currentNode.setMinDisk(String.valueOf(pMacroEntry.m_MinDiskSpace));
									 		break;
									 case 4: currentNode.setValue(pMacroEntry.m_DefaultValue);
										 	currentNode.setPrompt(pMacroEntry.m_PromptText);
										 	currentNode.setMinDisk(String.valueOf(pMacroEntry.m_MinDiskSpace));
										 	break;
									 default: break;
								 }
								 break;
							 }
						 }
						 
						 // Macro does not currently exist, add it to the list.
						 if (!macroExists)
						 {
							table.addNode(node);
						 }
					}
					break;


					default:
					{
						// Skip this type.
						entry.Skip(stream);
					}
				}
			}
		}
		catch (EOFException e)
		{
			// Resume below.
		}
		catch (IOException e)
		{
			// Report the damaged entry and resume below.
			NMsgBox msg = new NMsgBox(super.propertyBook.getComponent(), application.getString("ERROR"), e.toString(), 3);
			msg.show();
			fixFocus();
		}

		// Return to original cursor state.
		super.propertyBook.getComponent().setCursor(oldCursor);

	}

    /**
     * Returns true without writing anything when nothing changed. Rows are written in table order.
     * An empty prompt gives a plain MacroEntry. Otherwise an empty maximum length gives a prompted
     * drive entry (subtype 2, length 0), and a non-empty one gives a prompted string entry
     * (subtype 1).
     */
    public boolean saveData()
    {
		 // Constants.
		 // None.

		 // Variables.
		 // None.
		try
		{
			if (modified)
			{
				// Save the information.
				ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
				DataOutputStream stream = new DataOutputStream(byteStream);

				new Entry();
				Entry.StampStream(stream);
				// Loop through each row and add each entry form the Macros node.
				for (int i = 0; i < table.getRowCount(); i++)
				{
 					MacrosNode node = table.getNodeAt(i);
 					// Prompt text alone decides the kind written, so the min disk and maximum
 					// length of a row with an empty prompt are not saved.
 					if((node.getPrompt()).equals(""))
 					{
						// This is a simple node, so write it out.
						MacroEntry macroEntry = new MacroEntry(node.getName(), node.getValue());
		 				macroEntry.Write(stream);
	 				}
	 				else
	 				{
	 					// This node is a prompted node, need to check if it a string or a drive letter.
	 					if (node.getMaxStrLen().equals(""))
	 					{
			 				// This node is a prompted drive node.
			 				PromptedMacroEntry pMacroEntry;
			 				
			 				// Min disk, and below also maximum length, must hold decimal integer
			 				// strings here. new Integer throws NumberFormatException otherwise,
			 				// and this method does not catch it.
			 				if (node.getValue().equals(this.driveWinSysDirValue))
			 				{
			 					// This is a WINSYSDIR value.
				 				pMacroEntry = new PromptedMacroEntry(2, 
		 						node.getName(), node.getPrompt(), winSysDir, 
		 						(new Integer(node.getMinDisk())).intValue(), 0);
			 				}
			 				else if (node.getValue().equals(this.driveWinDirValue))
			 				{
			 					// This is the WINDIR value.
				 				pMacroEntry = new PromptedMacroEntry(2, 
		 						node.getName(), node.getPrompt(), winDir, 
		 						(new Integer(node.getMinDisk())).intValue(), 0);
			 				}
			 				else if (node.getValue().equals(this.driveTempDirValue))
			 				{
			 					// This is the TEMPDIR value.
				 				pMacroEntry = new PromptedMacroEntry(2, 
		 						node.getName(), node.getPrompt(), tempDir, 
		 						(new Integer(node.getMinDisk())).intValue(), 0);
			 				}
			 				else
			 				{
			 					// This is a drive letter, so just write out what the user entered.
				 				pMacroEntry = new PromptedMacroEntry(2, 
		 						node.getName(), node.getPrompt(), node.getValue(), 
		 						(new Integer(node.getMinDisk())).intValue(), 0);
			 				}
			 				pMacroEntry.Write(stream);
						}
						else
						{
			 				// This node is a prompted string node.
							PromptedMacroEntry pMacroEntry = new PromptedMacroEntry(1, 
	 						node.getName(), node.getPrompt(), node.getValue(), 
	 						(new Integer(node.getMinDisk())).intValue(), (new Integer(node.getMaxStrLen())).intValue());
		 					pMacroEntry.Write(stream);	 					
						}
	 				}
				}

				// Save the stream we generated.
				if (attrib == null)
				{
					// The first save creates the attribute and keeps the returned reference, so
					// later saves go through modifySTREAM.
					attrib = CAttribCreator.createSTREAM(super.nsObj,attrName,byteStream.toByteArray(), null);
					return true;
				}
				else
				{
					CAttribModifier.modifySTREAM(attrib,byteStream.toByteArray());
					return true;
				}
			}
		}
		catch (SPIException spi)
		{
			NSPIExceptionMsgBox msg = new NSPIExceptionMsgBox(super.shell, spi, application.getString("DATA_NOT_SAVED"));
			msg.setVisible(true);
			fixFocus();
			return false;
		}
		catch (IOException e)
		{
		}

		// Reached when nothing was modified, or after an IOException from the in-memory stream,
		// which is also reported as success.
		return true;
	}

	// Called by findPressed() or findNextPressed() to find a string in a node.
	private void search(int start)
	{
	 // Get a vector of all nodes to parse through.
	 Vector nodes = table.getAllNodes();
	
	 boolean found = false;
	 // Searches from start and stops at the first row whose name, value or prompt contains the
	 // search text. Without match case, both sides are upper-cased. An empty search text matches
	 // the first row searched, since indexOf("") is 0.
	 for (int i = start; i < nodes.size(); ++i)
	 {
	     MacrosNode node = (MacrosNode)nodes.elementAt(i);
	     String name = node.getName();
	     String value = node.getValue();
	     String prompt = node.getPrompt();
	     String search = searchString;
	
	     if (!matchCase)
	     {
	         name = name.toUpperCase();
	         if (value != null)
	         {
	             value = value.toUpperCase();
	         }
	         if (prompt != null)
	         {
	             prompt = prompt.toUpperCase();
	         }
	         search = search.toUpperCase();
	     }
	
	     if ((name != null && name.indexOf(search) != -1) || (value != null && value.indexOf(search) != -1) || (prompt != null && prompt.indexOf(search) != -1))
	     {
	         // Found a string match, display.
	         searchIndex = i + 1;
	         found = true;
	         table.getSelectionModel().setSelectionInterval(i, i);
	
	         // Make sure the selected row is on-screen.
	         Rectangle cellRect = table.getCellRect(i, 0, true);
	         if (cellRect != null)
	         {
	            table.scrollRectToVisible(cellRect);
	         }
	
	         break;
	     }
	 }
	
	 if (!found)
	 {
	     // Resetting to 0 makes the next Find Next start again from the top.
	     searchIndex = 0;
	
	 	// DISPLAY MESSAGE THAT SEARCH HAS FINISHED WITH NO RESULTS.
	 	Toolkit.getDefaultToolkit().beep();
	     NMsgBox msg = new NMsgBox(super.propertyBook.getComponent(), application.getString("ID_MACROS"), application.getString("ID_FINISHED_SEARCHING"), 1);
	     msg.show();
	
	     // Fix focus problem.
	     fixFocus();
	 }
	}

	public void setActive(boolean isFirstTimeShown)
	{
		 // Constants.
		 // None.

		 // Variables.
		 // None.

		super.setActive(isFirstTimeShown);
	}

	public void shutdownSnapin()
	{
		// Constants.
		// None.

		// Variables.
		// None.

		// Remove listener.
		if (attrib != null)
		{
			attrib.removePropertyChangeListener(this);
		}
		super.shutdownSnapin();
	}

	// Called by actionPerformed when String Value menu item is pressed.
	private void strValuePressed()
	{
		 // Constants.
		 // None.

		 // Variables.
		 boolean macroExists = false;
			 
		 EditStringDlg dlg = new EditStringDlg(this, "", "", false);

		 if (dlg.launch() == EditStringDlg.ID_OK)
		 {
 			// Create a node at this point and add it to the tablemodel.  If it exists, tell the user it is a duplicate.
 			MacrosNode node = new MacrosNode(dlg.getValueName(), dlg.getValueData(), "", "", "");

 			// Get all of the nodes.
 			table.getAllNodes();

 			// Get the length of the tableModel and loop throught each row.
 			int rc = table.getRowCount();

    			// Same duplicate rule as pDrivePressed: matching ignores case and a duplicate is
    			// reported, not added.
    			if (rc == 0)
    			{
    				// No rows, just add the new node.
    				table.addNode(node);
    			}
 			else
 			{
	 			 // Do a linear search and see if there is a row with the same name.
				 for (int i = 0; i < rc; i++)
				 {
					 // Get the current row from the list.
					 MacrosNode currNode = table.getNodeAt(i);
	
					 // Get the macroName from the currNode.
					 String currMacro = currNode.getName();
	
					 // Get the macroName the user entered.
					 String enteredMacro = dlg.getValueName();
	
					 // Compare the values to see if there is a match.
					 macroExists = enteredMacro.equalsIgnoreCase(currMacro);
	
					 if (macroExists)
					 {
						 NMsgBox msg = new NMsgBox(super.propertyBook.getComponent(), application.getString("ERROR"), application.getString("ID_DUPLICATE_MACRO"), 3);
						 msg.show();
						 // Fix focus problem.
						 fixFocus();
						 break;
					 }
				 }
				 // Macro does not currently exist, add it to the list.
    				 if (!macroExists)
    				 {
					 table.addNode(node);
    				 }
     			}
		 }

		// Used to do the autoselect stuff
		 if (table.getRowCount() == 1)
	     {
			 table.getSelectionModel().setSelectionInterval(table.getRowCount() - 1, table.getRowCount() -1);

			 // Make sure the first row is on-screen.
			 Rectangle cellRect = table.getCellRect(table.getRowCount() - 1, 0, true);
			 if (cellRect != null)
			 {
				table.scrollRectToVisible(cellRect);
			 }
		 }

		// Fix focus problem.
		fixFocus();

		// Reset buttons.
		enableControls();

		// Show that we have changed something.
		super.propertyBook.setModified(true, super.pageSnapin);
		modified = true;
	}

	/**
	 * Called whenever the value of the selection changes.
	 * @param e the event that characterizes the change.
	 */
	public void valueChanged(ListSelectionEvent e)
	{
		 // Constants.
		 // None.

		 // Variables.
		 // None.

		enableControls();
	}

	// Used to track values - needed to remove older nodes if values are entered for them.
	 class MyInteger
	 {
		/**
		 * Mutable holder through which lookupMacro hands back the matched row index.
		 */
		int value;
	
		public MyInteger(int in)
		{
		    value = in;
		}
	
		public int getValue()
		{
			return value;
		}
	
		public void setValue(int i)
		{
			 value = i;
		}
	 }
	 
	 /**
	  * Used only by importPressed to convert AXT files.
	  */
	 private static class AxtFileOperations extends AotConversionFuncs
	 {
		private final MacrosPanel macrosPanel;
		
		public AxtFileOperations(MacrosPanel macrosPanel)
		{
			this.macrosPanel = macrosPanel;
		}

		/**
		 * Always returns 0, and the progress values passed in are not used.
		 */
		public int callbackFunc(Component extraData, int entriesRead, int currPos, int totalSize)
		{
			return 0;
		}
	 }
}

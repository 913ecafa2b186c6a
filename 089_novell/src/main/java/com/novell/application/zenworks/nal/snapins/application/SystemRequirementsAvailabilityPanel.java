/*
 * Shows the system requirements attached to a directory object as rows of a SystemReqTable and
 * lets the user add, edit, delete, import and search them. readData fills the table from three
 * attributes: an entry stream of filters, a multi-valued typed-name list for application rows, and
 * an integer platform mask. saveData walks the rows in table order and writes all three back,
 * turning the localized display strings back into flag bits and codes. Every button, popup item
 * and keyboard shortcut enters through actionPerformed, which opens a per-type dialog and updates
 * rows. The `modified` flag decides whether saveData writes anything, and the rights read by
 * checkRights decide which controls enableControls leaves on.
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
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.Rights;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.Shell;
import com.novell.application.zenworks.common.admin.util.CAttribCreator;
import com.novell.application.zenworks.common.admin.util.CAttribModifier;
import com.novell.application.zenworks.common.admin.util.CAttribReader;
import com.novell.application.zenworks.common.admin.util.TypedName;
import com.novell.application.zenworks.nal.common.lib.NalFileChooser;
import com.novell.application.zenworks.nal.common.lib.ZenApp;
import com.novell.application.zenworks.nal.common.lib.aot.Entry;
import com.novell.application.zenworks.nal.common.lib.aot.FilterDiskEntry;
import com.novell.application.zenworks.nal.common.lib.aot.FilterEnvironmentEntry;
import com.novell.application.zenworks.nal.common.lib.aot.FilterFileEntry;
import com.novell.application.zenworks.nal.common.lib.aot.FilterOSVersionEntry;
import com.novell.application.zenworks.nal.common.lib.aot.FilterProcessorEntry;
import com.novell.application.zenworks.nal.common.lib.aot.FilterRAMEntry;
import com.novell.application.zenworks.nal.common.lib.aot.FilterRegistryEntry;
import com.novell.application.zenworks.nal.common.lib.aot.InvDiskEntry;
import com.novell.application.zenworks.nal.common.lib.aot.InvOSVersionEntry;
import com.novell.application.zenworks.nal.common.lib.aot.InvProcessorEntry;
import com.novell.application.zenworks.nal.common.lib.aot.InvRAMEntry;
import com.novell.application.zenworks.nal.common.ui.NALFileFilter;
import com.novell.application.zenworks.nal.common.ui.SearchDlg;
import com.novell.application.zenworks.nal.common.util.NALUtil;
import com.novell.utility.localization.Loc;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Point;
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
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.StringTokenizer;
import java.util.TimeZone;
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
 * This is the class of the System Requirements Page, which contains information
 *   about the System Requirements for an Application object.
 */
public final class SystemRequirementsAvailabilityPanel extends AdminPage implements ActionListener, ListSelectionListener, MouseListener {

   /**
    * Each row stores these localized strings, not codes. saveData and modifyPressed pick a row's
    * kind by String.equals against them, so a row is classified only when its text matches one of
    * these values exactly. Stored data holds only flag bits and numeric codes, so a changed
    * resource string does not alter what is already stored.
    */
   public final String typeApp               = application.getString("ID_APPLICATION_MENU");
   public final String typeDisk              = application.getString("ID_DiskSize");
   public final String typeEnv               = application.getString("ID_WINDOWS_RUN_STATE_MENU");
   public final String typeFileDate          = application.getString("ID_FileDate");
   public final String typeFileExist         = application.getString("ID_FileExists");
   public final String typeFileVer           = application.getString("ID_FileVersion");
   public final String typeFileSize          = application.getString("ID_FileSize");
   public final String typeOS                = application.getString("ID_OsVersion");
   public final String typeProc              = application.getString("ID_ProcessorType");
   public final String typeReg               = application.getString("ID_RegistryData");
   public final String typeMem               = application.getString("ID_SystemMemory");
   /**
    * Comparison operators as shown in rows. readInventoryEntries maps stored flag bits to them and
    * saveData maps them back: equal is 4, notEqual 8, lessThan 0x10, lessThanEqual 0x20,
    * greaterThan 0x40, and greaterThanEqual is the fallback, read when none of those bits is set
    * and written as 0x80.
    */
   public final String lessThan              = application.getString("ID_LessThan");
   public final String lessThanEqual         = application.getString("ID_LessThanEqualTo");
   public final String equal                 = application.getString("ID_EqualTo");
   public final String notEqual              = application.getString("ID_NotEqualTo");
   public final String greaterThan           = application.getString("ID_GreaterThan");
   public final String greaterThanEqual      = application.getString("ID_GreaterThanEqualTo");
   /**
    * Environment rows use contains for bit 0x100. doesNotContain is read as the fallback when
    * neither 4, 8 nor 0x100 is set, and it is written as 0x200.
    */
   public final String contains              = application.getString("ID_Contains");
   public final String doesNotContain        = application.getString("ID_DoesNotContain");
   /**
    * File date operators reuse the comparison bits: on is 4, before 0x10, onOrBefore 0x20, after
    * 0x40, and onOrAfter is the fallback, written as 0x80.
    */
   public final String before                = application.getString("ID_Before");
   public final String onOrBefore            = application.getString("ID_OnOrBefore");
   public final String on                    = application.getString("ID_On");
   public final String onOrAfter             = application.getString("ID_OnOrAfter");
   public final String after                 = application.getString("ID_After");
   /**
    * Existence operators for file, environment and registry rows. exists is bit 1; notExist is
    * read when bit 1 is clear and written as bit 2.
    */
   public final String exists                = application.getString("ID_Exists");
   public final String notExist              = application.getString("ID_NotExist");
   /**
    * Processor names, in the order of codes 1 to 7 used by procTypeName on read and by saveData on
    * write.
    */
   public final String proc386               = application.getString("ID_ThreeEightSix");
   public final String proc486               = application.getString("ID_FourEightSix");
   public final String procPentium           = application.getString("ID_Pentium");
   public final String procPentiumPro        = application.getString("ID_PentiumPro");
   public final String procPentiumII         = application.getString("ID_PentiumII");
   public final String procPentiumIII        = application.getString("ID_PentiumIII");
   public final String procPentiumIV         = application.getString("ID_PentiumIV");
   /**
    * Tokens kept in stored disk entries. readInventoryEntries replaces each with the matching
    * localized drive label below, and saveData swaps the label back, so only the token is ever
    * written. Any other drive text, such as "C:", passes through both directions unchanged.
    */
   private final String winSysDir              = "%*WINSYSDIR%";
   private final String winDir                 = "%*WINDIR%";
   private final String tempDir                = "%*TEMPDIR%";
   public final String driveWinSysDirValue   = application.getString("ID_WIN_SYS_DIR_DRIVE");
   public final String driveWinDirValue      = application.getString("ID_WIN_DIR_DRIVE");
   public final String driveTempDirValue     = application.getString("ID_TEMP_DIR_DRIVE");
   public final String driveAValue           = "A:";
   public final String driveBValue           = "B:";
   public final String driveCValue           = "C:";
   public final String driveDValue           = "D:";
   public final String driveEValue           = "E:";
   public final String driveFValue           = "F:";
   public final String driveGValue           = "G:";
   public final String driveHValue           = "H:";
   public final String driveIValue           = "I:";
   public final String driveJValue           = "J:";
   public final String driveKValue           = "K:";
   public final String driveLValue           = "L:";
   public final String driveMValue           = "M:";
   public final String driveNValue           = "N:";
   public final String driveOValue           = "O:";
   public final String drivePValue           = "P:";
   public final String driveQValue           = "Q:";
   public final String driveRValue           = "R:";
   public final String driveSValue           = "S:";
   public final String driveTValue           = "T:";
   public final String driveUValue           = "U:";
   public final String driveVValue           = "V:";
   public final String driveWValue           = "W:";
   public final String driveXValue           = "X:";
   public final String driveYValue           = "Y:";
   public final String driveZValue           = "Z:";
   /**
    * Platform names, fixed rather than localized. On save, windowsNT becomes OS code 3 and
    * platform bit 4, windows3x becomes code 1 and bit 1, and any other subject becomes code 2 and
    * bit 2.
    */
   public final String windowsNT             = "Windows NT/2000";
   public final String windows3x             = "Windows 3.x";
   public final String windows9598           = "Windows 95/98";
   /**
    * Display form of the 0x10000000 flag. saveData sets that bit only when a row's text equals
    * showVal; any other text counts as not set.
    */
   public final String showVal               = application.getString("ID_True");
   public final String dontShowVal           = application.getString("ID_False");
   /**
    * Application row operators. saveData writes flag 1 for installed and flag 2 for anything else;
    * readData shows installed whenever bit 1 is set.
    */
   public final String installed             = application.getString("ID_Installed");
   public final String notInstalled          = application.getString("ID_NotInstalled");

   /**
    * Bit mask of platforms (1 = 3.x, 2 = 95/98, 4 = NT/2000) already present as OS rows parsed
    * from the entry stream. readData checks it so that the platform attribute does not add a
    * second OS row for a platform the stream already covers.
    */
   private int giPlatform = 0;

   /**
    * Attribute names handled by the page. checkRights asks for rights in this same order and reads
    * rights[0] and rights[1] by position, so reordering these changes which right governs which
    * control.
    */
   protected String invAttrName    = "App:Inventory";
   protected String appInvAttrName = "App:Inventory Applications";
   protected String appPlatformAttrName = "App:Platform";

   /**
    * Holds every requirement row. Row indexes from its selection model are used directly as node
    * indexes by deletePressed, modifyPressed and search.
    */
   private SystemReqTable table;
   private JButton fileButton, addButton, modifyButton, deleteButton;
   /**
    * Popup menus and items built in layoutControls. actionPerformed tells them apart by comparing
    * the event source with these fields by identity.
    */
   JPopupMenu fileMenu;
   JMenuItem  findMenuItem, findNextMenuItem, importMenuItem;
   JPopupMenu addMenu;
   JMenuItem  appMenuItem, diskMenuItem, envMenuItem;
   JMenuItem  memMenuItem, osMenuItem, procMenuItem, regMenuItem;
   JMenu      fileTypeMenu;
   JMenuItem  fileExistsMenuItem, fileVersionMenuItem, fileDateMenuItem, fileSizeMenuItem;
   /**
    * Attribute handles cached by readData. A null handle means the object had no such attribute,
    * and saveData then creates it instead of modifying it.
    */
   private NDSObjectAttribute invAttrib, appInvAttrib, appPlatformAttrib;
   /**
    * Set by every accepted add, edit, delete and import. saveData writes nothing while it is false
    * and clears it when it returns true.
    */
   private boolean modified = false;
   /**
    * Filled by checkRights. writeInv is the write right on the entry stream attribute and
    * writeAppInv the right on the application list. enableControls switches off adding and
    * importing only when both are false.
    */
   private Rights[] rights;
   private boolean  writeInv;
   private boolean  writeAppInv;
   /**
    * Identity the rights were computed for in checkRights.
    */
   private ObjectEntry currentUser;
   /**
    * Shell from the snap-in info, passed to every requirement dialog and error box as its owner.
    */
   private Shell shell;
   private boolean paintCalled = false;
   /**
    * Search state shared by findPressed, findNextPressed and search. searchIndex is the row after
    * the last match and drops back to 0 when a search finds nothing, so the next Find Next starts
    * again from the top.
    */
   private boolean matchCase = false;
   private int searchIndex = 0;
   private String searchString = "";
   /**
    * Formats stored file dates for display and parses them back in saveData. A stored date is
    * therefore saved again from its displayed text, and any detail that a LONG date with a SHORT
    * time does not show is not carried back.
    */
   private DateFormat dateTimeFormat;
   private Calendar calendar;
   
   /** 
    * Constructs the SystemRequirementsAvailabilityPanel
    * @param snapinInfo  init snapin info
    * @param snapin      page snapin
    * @param object      ns object
    */
   public SystemRequirementsAvailabilityPanel(InitSnapinInfo snapinInfo, AdminPageSnapin snapin, NSObject object)
   {
      // Only stores the shell and date helpers. Controls are built in layoutControls, and rows are
      // loaded later by readData.
      super(snapinInfo, snapin, object);

      shell = snapinInfo.getShell();

      // Both the format and the calendar use the default time zone, so stored UTC seconds display
      // as local time, and parsing the displayed text in saveData gives back an absolute instant.
      dateTimeFormat = DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.SHORT);
      dateTimeFormat.setTimeZone(TimeZone.getDefault());
      calendar =  Calendar.getInstance(TimeZone.getDefault());
   }

   /** 
    * Performs the actions that occur when a button is pressed or a menu item 
    * is selected.
    * @param event   action event
    */
   public void actionPerformed(ActionEvent event)
   {
      // A null action command is replaced by "" so the equals checks on cmd below cannot fail on
      // events that carry no command.
      Object src = event.getSource();
      String cmd = event.getActionCommand() == null ? new String("") : event.getActionCommand() ;
      
      // The File popup always opens directly under its button. The focus request before show and
      // the fixFocus call after it bracket the popup.
      if (src == fileButton)
      {
         Dimension d = fileButton.getSize();
         findMenuItem.requestFocus();
         fileMenu.show(fileButton, 0, d.height);
         fixFocus();
      }
      else if (src == addButton)
      {
         // ComputePopupDirection decides whether the Add menu fits below the button. If it does
         // not, the y offset is minus the menu's preferred height, so the menu's bottom edge lines
         // up with the button's top.
         Dimension d = addButton.getSize();
         appMenuItem.requestFocus();
         // 2 means the popup fits below the button
         if (ZenApp.ComputePopupDirection(super.propertyBook, addButton, 
                                         new Point(0, d.height), 
                                         addMenu.getPreferredSize()) == 2)
            addMenu.show(addButton, 0, d.height);
         else
            addMenu.show(addButton, 0, -addMenu.getPreferredSize().height);
         fixFocus();
      }
      else if (src == modifyButton)
         modifyPressed();
      else if (src == deleteButton)
         deletePressed();
      else if (src == findMenuItem || (fileButton.isEnabled() && cmd.equals("FIND")))
         findPressed();
      else if (src == findNextMenuItem || (fileButton.isEnabled() && cmd.equals("FINDNEXT")))
         findNextPressed();
      else if (src == importMenuItem || (fileButton.isEnabled() && importMenuItem.isEnabled() && cmd.equals("IMPORT")))
         importPressed();      
      else if (src == appMenuItem || (addButton.isEnabled() && cmd.equals("APP")))
      {
         // Each branch accepts either its menu item as the source or the command string registered
         // for its Ctrl shortcut in layoutControls. The shortcut path also requires the owning
         // button to be enabled, so a shortcut does nothing once enableControls has disabled Add.
         // Import additionally requires its menu item to be enabled. After each add, the table is
         // re-sorted, so a new row moves to its sorted position.
         appPressed();
         table.sort();
      }
      else if (src == diskMenuItem || (addButton.isEnabled() && cmd.equals("DISK")))
      {
         diskPressed();
         table.sort();
      }
      else if (src == envMenuItem || (addButton.isEnabled() && cmd.equals("ENV")))
      {
         envPressed();
         table.sort();
      }
      else if (src == memMenuItem || (addButton.isEnabled() && cmd.equals("MEM")))
      {
         memPressed();
         table.sort();
      }
      else if (src == osMenuItem || (addButton.isEnabled() && cmd.equals("OS")))
      {
         osPressed();
         table.sort();
      }
      else if (src == procMenuItem || (addButton.isEnabled() && cmd.equals("PROC")))
      {
         procPressed();
         table.sort();
      }
      else if (src == regMenuItem || (addButton.isEnabled() && cmd.equals("REG")))
      {
         regPressed();
         table.sort();
      }
      else if (src == fileExistsMenuItem || (addButton.isEnabled() && cmd.equals("FEXIST")))
      {
         fileExistPressed();
         table.sort();
      }
      else if (src == fileVersionMenuItem || (addButton.isEnabled() && cmd.equals("FVERSION")))
      {
         fileVersionPressed();
         table.sort();
      }
      else if (src == fileDateMenuItem || (addButton.isEnabled() && cmd.equals("FDATE")))
      {
         fileDatePressed();
         table.sort();
      }
      else if (src == fileSizeMenuItem || (addButton.isEnabled() && cmd.equals("FSIZE")))
      {
         fileSizePressed();
         table.sort();
      }
      else if (event.getActionCommand().equals("HOME"))
      {
         // HOME and END come from the table's focused key bindings. With no rows, the branch does
         // nothing, so no selection is set at index -1.
         if (table.getRowCount() > 0)
         {
            table.getSelectionModel().setSelectionInterval(0, 0);
            Rectangle rc = table.getCellRect(0,0,true);
            if (rc != null)
               table.scrollRectToVisible(rc);
         }
      }
      else if (event.getActionCommand().equals("END"))
      {
         if (table.getRowCount() > 0)
         {
            table.getSelectionModel().setSelectionInterval(table.getRowCount()-1, 
                                                           table.getRowCount()-1);
            Rectangle rc = table.getCellRect(table.getRowCount()-1,0,true);
            if (rc != null)
               table.scrollRectToVisible(rc);
         }
      }
   }

   /** 
    * Adds an application requirement
    */
   private void appPressed()
   {
      // The dialog opens with showVal, an empty application and installed as defaults. Application
      // rows carry an empty value column, and saveData sends them to the typed-name attribute, not
      // to the entry stream.
      SystemReqNode node;
      SystemReqAppDlg dlg = new SystemReqAppDlg(shell, this, super.parentFrame, super.nsObj,
                                                showVal, "", installed);
                 
      if (dlg.launch() == SystemReqAppDlg.ID_OK)
      {                  
         String showAnyways, type, subject, operator;
      
         showAnyways = dlg.getShowAnyways();
         type        = typeApp;
         subject     = dlg.getApp();
         operator    = dlg.getOperator();
         node = new SystemReqNode(showAnyways, type, subject, operator , "");
         table.addNode(node);      
         modified = true;
         super.propertyBook.setModified(true, super.pageSnapin);      
      }
      
      // Selects and reveals the row only when the table now holds exactly one row, giving the
      // first row a selection for Modify and Delete. This also runs after a cancelled dialog if
      // the table already had one row.
      if (table.getRowCount() == 1)
      {
         table.getSelectionModel().setSelectionInterval(table.getRowCount()-1, table.getRowCount()-1);
         Rectangle rc = table.getCellRect(table.getRowCount()-1,0,true);
         if (rc != null)
            table.scrollRectToVisible(rc);
      }

      fixFocus();
      enableControls();
   }

   /**
    * Checks the current rights the AdminNamespace has for the user on the object
    */
   protected void checkRights() throws SPIException
   {
      // The object's namespace is cast to NDSNamespace and then used as an AuthenticationNamespace
      // to find the current identity and as an AdminNamespace to get rights, so it must implement
      // all three.
      ObjectEntry oe = super.nsObj.getObjectEntry();
      NDSNamespace ns = (NDSNamespace)(oe.getObjectType().getNamespace());
      currentUser = ((AuthenticationNamespace)ns).getAuthenticatedIdentity(oe);
      String[] attributes = { invAttrName, appInvAttrName, appPlatformAttrName };

      rights = ((AdminNamespace)(ns)).getPropertyEffectiveRights(oe, currentUser, attributes);        
      
      
      // Only the first two rights entries are read; the platform attribute's right (rights[2])
      // does not affect any control.
      writeInv = rights[0].hasWriteRights();
      writeAppInv = rights[1].hasWriteRights();

   }
   
   /** 
    * Deletes a system requirements item
    */
   private void deletePressed()
   {
      // Deletes every selected row. With no selection, it returns before marking anything
      // modified.
      int[] selection = table.getSelectedRows();
      
      if (selection.length <= 0)
         return;
         
      // Rows are removed from the highest selected index down so earlier removals do not shift the
      // rows still to be removed. For selection {1, 3}, row 3 goes first, then row 1; removing row
      // 1 first would put the old row 3 at index 2.
      for (int r = selection.length - 1; r >= 0; r--)
         table.removeNode(selection[r]);
         
      // After deleting several rows, or the single last row, the new last row is selected.
      // Example: with 5 rows, deleting only row 4 leaves 4 rows, and 4 >= 4 selects row 3.
      // Deleting only row 2 keeps index 2 selected, which now holds the row that moved up.
      if ((selection.length != 1) || (selection[0] >= table.getRowCount()))
      {
         table.getSelectionModel().setSelectionInterval(table.getRowCount()-1, table.getRowCount()-1);
         Rectangle rc = table.getCellRect(table.getRowCount()-1,0,true);
         if (rc != null)
            table.scrollRectToVisible(rc);
      }
      
      enableControls();
      super.propertyBook.setModified(true, super.pageSnapin);
      modified = true;
   }

   /** 
    * Adds a disk requirement
    */
   private void diskPressed()
   {
      // Defaults: show flag on, the Windows system directory drive label, greater-than-or-equal,
      // and an empty size.
      SystemReqNode node;
      SystemReqDiskDlg dlg = new SystemReqDiskDlg(shell, this, showVal, driveWinSysDirValue, 
                                                  greaterThanEqual, "");
                 
      if (dlg.launch() == SystemReqDiskDlg.ID_OK)
      {                  
         String showAnyways, type, subject, operator, value;
      
         showAnyways = dlg.getShowAnyways();
         type        = typeDisk;
         subject     = dlg.getDrive();
         operator    = dlg.getOperator();
         value       = dlg.getValue();
         node = new SystemReqNode(showAnyways, type, subject, operator, value);
         table.addNode(node);
      
         modified = true;
         super.propertyBook.setModified(true, super.pageSnapin);
      }
      
      if (table.getRowCount() == 1)
      {
         table.getSelectionModel().setSelectionInterval(table.getRowCount()-1, table.getRowCount()-1);
         Rectangle rc = table.getCellRect(table.getRowCount()-1,0,true);
         if (rc != null)
            table.scrollRectToVisible(rc);
      }

      fixFocus();
      enableControls();
   }

   /** 
    * Sets the active status of various components
    */
   private void enableControls()
   {
      // Adding and importing are only ever switched off here; they are never switched back on.
      // Both start enabled as created in layoutControls.
      if (!writeInv & !writeAppInv)
      {
         addButton.setEnabled( false);
         importMenuItem.setEnabled( false);
      }

      // Modify and Delete need at least one row and at least one write right. They do not depend
      // on whether a row is selected; modifyPressed and deletePressed handle an empty selection
      // themselves.
      if ((table.getRowCount() > 0) && (writeInv || writeAppInv))
      {
         modifyButton.setEnabled( true);
         deleteButton.setEnabled( true);
      }
      else
      {
         modifyButton.setEnabled( false);
         deleteButton.setEnabled( false);
      }
   }

   /** 
    * Adds an Environment requirement
    */
   private void envPressed()
   {
      SystemReqNode node;
      // Defaults: show flag on, empty variable name, equal operator, empty value.
      SystemReqEnvDlg dlg = new SystemReqEnvDlg(shell, this, showVal, "", equal, "");
                 
      if (dlg.launch() == SystemReqEnvDlg.ID_OK)
      {                  
         String showAnyways, type, subject, operator, value;
      
         showAnyways = dlg.getShowAnyways();
         type        = typeEnv;
         subject     = dlg.getName();
         operator    = dlg.getOperator();
         value       = dlg.getValue();
         node = new SystemReqNode(showAnyways, type, subject, operator, value);
         table.addNode(node);
      
         modified = true;
         super.propertyBook.setModified(true, super.pageSnapin);
      }
      
      if (table.getRowCount() == 1)
      {
         table.getSelectionModel().setSelectionInterval(table.getRowCount()-1, table.getRowCount()-1);
         Rectangle rc = table.getCellRect(table.getRowCount()-1,0,true);
         if (rc != null)
            table.scrollRectToVisible(rc);
      }

      fixFocus();
      enableControls();
   }

   /** 
    * Adds a File Date requirement
    */
   private void fileDatePressed()
   {
      SystemReqNode node;
      // Defaults: show flag on, empty file, the "on" operator, empty date text. The date text must
      // later parse with dateTimeFormat, or saveData writes no entry for the row.
      SystemReqFileDateDlg dlg = new SystemReqFileDateDlg(shell, this, showVal, "", on, "");
                 
      if (dlg.launch() == SystemReqFileDateDlg.ID_OK)
      {                  
         String showAnyways, type, subject, operator, value;
      
         showAnyways = dlg.getShowAnyways();
         type        = typeFileDate;
         subject     = dlg.getFile();
         operator    = dlg.getOperator();
         value       = dlg.getValue();
         node = new SystemReqNode(showAnyways, type, subject, operator, value);
         table.addNode(node);
      
         modified = true;
         super.propertyBook.setModified(true, super.pageSnapin);
      }
      
      if (table.getRowCount() == 1)
      {
         table.getSelectionModel().setSelectionInterval(table.getRowCount()-1, table.getRowCount()-1);
         Rectangle rc = table.getCellRect(table.getRowCount()-1,0,true);
         if (rc != null)
            table.scrollRectToVisible(rc);
      }

      fixFocus();
      enableControls();
   }

   /** 
    * Adds a File Existence requirement
    */
   private void fileExistPressed()
   {
      SystemReqNode node;
      // Existence rows have no value column; the operator alone carries exists or notExist.
      SystemReqFileExistDlg dlg = new SystemReqFileExistDlg(shell, this, showVal, "", exists);
                 
      if (dlg.launch() == SystemReqFileExistDlg.ID_OK)
      {                  
         String showAnyways, type, subject, operator;
      
         showAnyways = dlg.getShowAnyways();
         type        = typeFileExist;
         subject     = dlg.getFile();
         operator    = dlg.getOperator();
         node = new SystemReqNode(showAnyways, type, subject, operator , "");
         table.addNode(node);
      
         modified = true;
         super.propertyBook.setModified(true, super.pageSnapin);
      }
      
      if (table.getRowCount() == 1)
      {
         table.getSelectionModel().setSelectionInterval(table.getRowCount()-1, table.getRowCount()-1);
         Rectangle rc = table.getCellRect(table.getRowCount()-1,0,true);
         if (rc != null)
            table.scrollRectToVisible(rc);
      }

      fixFocus();
      enableControls();
   }

   /** 
    * Adds a File Size requirement
    */
   private void fileSizePressed()
   {
      SystemReqNode node;
      // The size value must be a decimal int string, because saveData converts it with
      // Integer.valueOf.
      SystemReqFileSizeDlg dlg = new SystemReqFileSizeDlg(shell, this, showVal, "", greaterThanEqual, "");
                 
      if (dlg.launch() == SystemReqFileSizeDlg.ID_OK)
      {                  
         String showAnyways, type, subject, operator, value;
      
         showAnyways = dlg.getShowAnyways();
         type        = typeFileSize;
         subject     = dlg.getFile();
         operator    = dlg.getOperator();
         value       = dlg.getValue();
         node = new SystemReqNode(showAnyways, type, subject, operator, value);
         table.addNode(node);
      
         modified = true;
         super.propertyBook.setModified(true, super.pageSnapin);
      }
      
      if (table.getRowCount() == 1)
      {
         table.getSelectionModel().setSelectionInterval(table.getRowCount()-1, table.getRowCount()-1);
         Rectangle rc = table.getCellRect(table.getRowCount()-1,0,true);
         if (rc != null)
            table.scrollRectToVisible(rc);
      }

      fixFocus();
      enableControls();
   }

   /** 
    * Adds a File Version requirement
    */
   private void fileVersionPressed()
   {
      SystemReqNode node;
      // The version text is split at dots by saveData, where an "x" part, or a missing one, is
      // stored as -1.
      SystemReqFileVerDlg dlg = new SystemReqFileVerDlg(shell, this, showVal, "", greaterThanEqual, "");
                 
      if (dlg.launch() == SystemReqFileVerDlg.ID_OK)
      {                  
         String showAnyways, type, subject, operator, value;
      
         showAnyways = dlg.getShowAnyways();
         type        = typeFileVer;
         subject     = dlg.getFile();
         operator    = dlg.getOperator();
         value       = dlg.getValue();
         node = new SystemReqNode(showAnyways, type, subject, operator, value);
         table.addNode(node);
      
         modified = true;
         super.propertyBook.setModified(true, super.pageSnapin);
      }
      
      if (table.getRowCount() == 1)
      {
         table.getSelectionModel().setSelectionInterval(table.getRowCount()-1, table.getRowCount()-1);
         Rectangle rc = table.getCellRect(table.getRowCount()-1,0,true);
         if (rc != null)
            table.scrollRectToVisible(rc);
      }

      fixFocus();
      enableControls();
   }

   /** 
    * Finds the next instance of the search string
    */
   private void findNextPressed()
   {
      // Continues from the row after the last match. After a failed search has reset searchIndex,
      // it starts again at row 0.
      search(searchIndex);
   }

   /** 
    * Brings up the Find dialog
    */
   private void findPressed()
   {
      // The dialog is seeded with the previous search text. A confirmed search always starts at
      // row 0 and saves the text and the case setting for Find Next.
      SearchDlg dlg = new SearchDlg(super.propertyBook.getComponent(), searchString);
      if (dlg.launch() == SearchDlg.ID_OK)
      {
         searchString = dlg.getName();
         matchCase = dlg.matchCase();
         search(0);
      }

      fixFocus();
   }

   /**
    * Returns the attribute names that this page handles.
    */
   public String[] getHandledAttributeNames() 
   {
      // Same attribute order as checkRights uses.
      String[] ret = { invAttrName, appInvAttrName, appPlatformAttrName };
      return ret;
   }

   /** 
    * Imports system requirements from a file
    */
   private void importPressed()
   {
      // Parses a chosen file in the same entry format as the stream attribute and appends its rows
      // to the existing ones without clearing the table. A missing file or an I/O error ends the
      // import quietly, and only the success path marks the page modified.
      DataInputStream stream;
      int returnVal;
      NalFileChooser fc = null;

      try
      {
         fc = new NalFileChooser();
         fc.addChoosableFileFilter(NALFileFilter.AOT);
         fc.setFileSelectionMode(JFileChooser.FILES_ONLY) ;
         returnVal = fc.showOpenDialog();
         if (returnVal == JFileChooser.APPROVE_OPTION)
         {
            // readInventoryEntries swallows end-of-file and I/O errors itself, so a truncated file
            // still adds every row parsed before the break.
            stream = new DataInputStream(new FileInputStream(fc.getSelectedFile().getAbsolutePath()));
            readInventoryEntries(stream);
            stream.close();
            fixFocus();
            super.propertyBook.setModified(true, super.pageSnapin);
            modified = true;
         }
      } 
      catch (FileNotFoundException fnfe)
      {
         return;
      }
      catch (IOException iex)
      {
      }
   }

   /** 
    * Called when the page is being deactivated
    */
   public boolean killActive()
   {
      // Delegates only; this page does no validation of its own when it is deactivated.
      return super.killActive();
   }

   /** 
    * Lays out the controls for the panel
    */
   protected void layoutControls()
   {
      // Builds the table, the four buttons and both popups, and binds the keyboard commands that
      // actionPerformed handles. HOME and END are bound on the table WHEN_FOCUSED, while the Ctrl
      // shortcuts go on centerPanel WHEN_IN_FOCUSED_WINDOW, so they fire wherever focus is within
      // the window.
      super.setLayout(new BorderLayout(0,5));
   
      JPanel centerPanel = new JPanel(new BorderLayout(0,1));
      table = new SystemReqTable(this);
      table.addListSelectionListener(this);
      table.addMouseListener(this);
      
      KeyStroke k = KeyStroke.getKeyStroke(KeyEvent.VK_HOME, 0);
      table.registerKeyboardAction(this, "HOME", k, JComponent.WHEN_FOCUSED);
      
      k = KeyStroke.getKeyStroke(KeyEvent.VK_END, 0);
      table.registerKeyboardAction(this, "END", k, JComponent.WHEN_FOCUSED);

      JLabel label = new JLabel();
      Loc.setText(label,table,application.getString("ID_AddReqControlAvail"));
      centerPanel.add(label, BorderLayout.NORTH);

      JScrollPane sp = new JScrollPane(table);
      sp.getViewport().setBackground(UIManager.getColor("Table.background"));

      JPanel childPanel = new JPanel(new BorderLayout());
      childPanel.setBackground(UIManager.getColor("Table.background"));
      childPanel.add(sp, BorderLayout.CENTER);
      centerPanel.add(childPanel, BorderLayout.CENTER);

      super.add(centerPanel, BorderLayout.CENTER);

      JPanel p = new JPanel(new BorderLayout(0, 5));

      // File and Add open popups, so they carry a down-arrow icon with the text placed to its
      // left.
      fileButton = new JButton("", uicommon.getImageIcon("ScrollDown.gif"));
      fileButton.addActionListener(this);      
      Loc.setText(fileButton, application.getString("ID_A_FILE") );
      fileButton.setHorizontalTextPosition(SwingConstants.LEFT);
      fileButton.setMargin( new Insets(1,1,1,1));
      addButton = new JButton("", uicommon.getImageIcon("ScrollDown.gif"));
      addButton.addActionListener(this);      
      Loc.setText(addButton, application.getString("ID_A_ADD") );
      addButton.setHorizontalTextPosition(SwingConstants.LEFT);
      addButton.setMargin( new Insets(1,1,1,1));
      modifyButton = new JButton("");
      modifyButton.addActionListener(this);      
      Loc.setText(modifyButton, application.getString("ID_A_MODIFY") );
      modifyButton.setMargin( new Insets(1,1,1,1));
      deleteButton = new JButton();
      deleteButton.addActionListener(this);      
      Loc.setText(deleteButton, application.getString("ID_A_DELETE") );
      deleteButton.setMargin( new Insets(1,1,1,1));
      // A one-row grid gives the four buttons equal widths; the right-aligned FlowLayout keeps the
      // group at its preferred size on the right.
      JPanel tp = new JPanel(new GridLayout(1, 4, 5, 0));
      tp.add(fileButton);
      tp.add(addButton);
      tp.add(modifyButton);
      tp.add(deleteButton);
      JPanel flowPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
      flowPanel.add(tp);
      p.add(flowPanel, BorderLayout.NORTH);
      super.add(p, BorderLayout.SOUTH);


      // Build the popup menus
      char ch;
      KeyStroke keyStroke;

      // File menu
      fileMenu = new JPopupMenu();
      fileMenu.setInvoker(fileButton);

      // Menu text has its hot-character marker removed. The same marker's letter, upper-cased with
      // Ctrl, becomes the shortcut, so shortcuts follow the translation. If two labels share a hot
      // letter, the later registerKeyboardAction on centerPanel replaces the earlier binding.
      findMenuItem = new JMenuItem( Loc.removeHotChar(application.getString("ID_A_FIND_ETC")));
      findMenuItem.addActionListener(this);      
      ch = Character.toUpperCase(Loc.getHotChar(application.getString("ID_A_FIND_ETC")));
      keyStroke = KeyStroke.getKeyStroke(ch, Event.CTRL_MASK);
      centerPanel.registerKeyboardAction(this, "FIND", keyStroke, JComponent.WHEN_IN_FOCUSED_WINDOW);
      findMenuItem.setAccelerator(keyStroke);      
      fileMenu.add(findMenuItem);

      findNextMenuItem = new JMenuItem(Loc.removeHotChar(application.getString("ID_FIND_A_NEXT_ETC")));
      findNextMenuItem.addActionListener(this);      
      // Find Next uses F3 with no modifier instead of a hot letter.
      keyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_F3, 0);
      centerPanel.registerKeyboardAction(this, "FINDNEXT", keyStroke, JComponent.WHEN_IN_FOCUSED_WINDOW);
      findNextMenuItem.setAccelerator(keyStroke);      
      fileMenu.add(findNextMenuItem);

      importMenuItem = new JMenuItem(Loc.removeHotChar(application.getString("ID_A_IMPORT_ETC")));
      importMenuItem.addActionListener(this);      
      ch = Character.toUpperCase(Loc.getHotChar(application.getString("ID_A_IMPORT_ETC")));
      keyStroke = KeyStroke.getKeyStroke(ch, Event.CTRL_MASK);
      centerPanel.registerKeyboardAction(this, "IMPORT", keyStroke, JComponent.WHEN_IN_FOCUSED_WINDOW);
      importMenuItem.setAccelerator(keyStroke);      
      fileMenu.add(importMenuItem);

      // Heavyweight popup windows are forced here, and pack fixes the size before the first show.
      fileMenu.setLightWeightPopupEnabled(false);
      fileMenu.pack();

      // Add menu
      addMenu = new JPopupMenu();
      addMenu.setInvoker(addButton);
      // Popup direction in actionPerformed relies on addMenu's preferred size, which depends on
      // which items are added below.
      addMenu.setLightWeightPopupEnabled(false);

      appMenuItem = new JMenuItem(Loc.removeHotChar(application.getString("ID__Applications")));
      appMenuItem.addActionListener(this);      
      ch = Character.toUpperCase(Loc.getHotChar(application.getString("ID__Applications")));
      keyStroke = KeyStroke.getKeyStroke(ch, Event.CTRL_MASK);
      centerPanel.registerKeyboardAction(this, "APP", keyStroke, JComponent.WHEN_IN_FOCUSED_WINDOW);
      appMenuItem.setAccelerator(keyStroke);      
      // The Applications, Environment, Registry and Files entries are added to the menu only when
      // ZenApp.getZenVersion() returns 1; Disk, Memory, OS and Processor are always present.
      if (ZenApp.getZenVersion() == 1)
         addMenu.add(appMenuItem);

      diskMenuItem = new JMenuItem(Loc.removeHotChar(application.getString("ID__DiskSpace")));
      diskMenuItem.addActionListener(this);      
      ch = Character.toUpperCase(Loc.getHotChar(application.getString("ID__DiskSpace")));
      keyStroke = KeyStroke.getKeyStroke(ch, Event.CTRL_MASK);
      centerPanel.registerKeyboardAction(this, "DISK", keyStroke, JComponent.WHEN_IN_FOCUSED_WINDOW);
      diskMenuItem.setAccelerator(keyStroke);      
      addMenu.add(diskMenuItem);

      envMenuItem = new JMenuItem(Loc.removeHotChar(application.getString("ID__EnvVariables")));
      envMenuItem.addActionListener(this);      
      ch = Character.toUpperCase(Loc.getHotChar(application.getString("ID__EnvVariables")));
      keyStroke = KeyStroke.getKeyStroke(ch, Event.CTRL_MASK);
      centerPanel.registerKeyboardAction(this, "ENV", keyStroke, JComponent.WHEN_IN_FOCUSED_WINDOW);
      envMenuItem.setAccelerator(keyStroke);      
      if (ZenApp.getZenVersion() == 1)
         addMenu.add(envMenuItem);

      memMenuItem = new JMenuItem(Loc.removeHotChar(application.getString("ID__Memory")));
      memMenuItem.addActionListener(this);      
      ch = Character.toUpperCase(Loc.getHotChar(application.getString("ID__Memory")));
      keyStroke = KeyStroke.getKeyStroke(ch, Event.CTRL_MASK);
      centerPanel.registerKeyboardAction(this, "MEM", keyStroke, JComponent.WHEN_IN_FOCUSED_WINDOW);
      memMenuItem.setAccelerator(keyStroke);      
      addMenu.add(memMenuItem);

      osMenuItem = new JMenuItem(Loc.removeHotChar(application.getString("ID__OperatingSystem")));
      osMenuItem.addActionListener(this);      
      ch = Character.toUpperCase(Loc.getHotChar(application.getString("ID__OperatingSystem")));
      keyStroke = KeyStroke.getKeyStroke(ch, Event.CTRL_MASK);
      centerPanel.registerKeyboardAction(this, "OS", keyStroke, JComponent.WHEN_IN_FOCUSED_WINDOW);
      osMenuItem.setAccelerator(keyStroke);      
      addMenu.add(osMenuItem);

      procMenuItem = new JMenuItem(Loc.removeHotChar(application.getString("ID__Processor")));
      procMenuItem.addActionListener(this);      
      ch = Character.toUpperCase(Loc.getHotChar(application.getString("ID__Processor")));
      keyStroke = KeyStroke.getKeyStroke(ch, Event.CTRL_MASK);
      centerPanel.registerKeyboardAction(this, "PROC", keyStroke, JComponent.WHEN_IN_FOCUSED_WINDOW);
      procMenuItem.setAccelerator(keyStroke);      
      addMenu.add(procMenuItem);

      regMenuItem = new JMenuItem(Loc.removeHotChar(application.getString("ID__Registry")));
      regMenuItem.addActionListener(this);      
      ch = Character.toUpperCase(Loc.getHotChar(application.getString("ID__Registry")));
      keyStroke = KeyStroke.getKeyStroke(ch, Event.CTRL_MASK);
      centerPanel.registerKeyboardAction(this, "REG", keyStroke, JComponent.WHEN_IN_FOCUSED_WINDOW);
      regMenuItem.setAccelerator(keyStroke);      
      if (ZenApp.getZenVersion() == 1)
         addMenu.add(regMenuItem);
      
      // Submenu grouping the four file requirement kinds, each with its own Ctrl shortcut.
      fileTypeMenu = new JMenu("");
      Loc.setText(fileTypeMenu, application.getString("ID_Files"));

      if (ZenApp.getZenVersion() == 1)   
         addMenu.add(fileTypeMenu);

      fileExistsMenuItem = new JMenuItem(Loc.removeHotChar(application.getString("ID_File_Existence")));
      fileExistsMenuItem.addActionListener(this);      
      ch = Character.toUpperCase(Loc.getHotChar(application.getString("ID_File_Existence")));
      keyStroke = KeyStroke.getKeyStroke(ch, Event.CTRL_MASK);
      centerPanel.registerKeyboardAction(this, "FEXIST", keyStroke, JComponent.WHEN_IN_FOCUSED_WINDOW);
      fileExistsMenuItem.setAccelerator(keyStroke);      
      fileTypeMenu.add(fileExistsMenuItem);

      fileVersionMenuItem = new JMenuItem(Loc.removeHotChar(application.getString("ID_File_Version")));
      fileVersionMenuItem.addActionListener(this);      
      ch = Character.toUpperCase(Loc.getHotChar(application.getString("ID_File_Version")));
      keyStroke = KeyStroke.getKeyStroke(ch, Event.CTRL_MASK);
      centerPanel.registerKeyboardAction(this, "FVERSION", keyStroke, JComponent.WHEN_IN_FOCUSED_WINDOW);
      fileVersionMenuItem.setAccelerator(keyStroke);
      fileTypeMenu.add(fileVersionMenuItem);

      fileDateMenuItem = new JMenuItem(Loc.removeHotChar(application.getString("ID_File_Date")));
      fileDateMenuItem.addActionListener(this);      
      ch = Character.toUpperCase(Loc.getHotChar(application.getString("ID_File_Date")));
      keyStroke = KeyStroke.getKeyStroke(ch, Event.CTRL_MASK);
      centerPanel.registerKeyboardAction(this, "FDATE", keyStroke, JComponent.WHEN_IN_FOCUSED_WINDOW);
      fileDateMenuItem.setAccelerator(keyStroke);
      fileTypeMenu.add(fileDateMenuItem);

      fileSizeMenuItem = new JMenuItem(Loc.removeHotChar(application.getString("ID_File_Size")));
      fileSizeMenuItem.addActionListener(this);      
      ch = Character.toUpperCase(Loc.getHotChar(application.getString("ID_File_Size")));
      keyStroke = KeyStroke.getKeyStroke(ch, Event.CTRL_MASK);
      centerPanel.registerKeyboardAction(this, "FSIZE", keyStroke, JComponent.WHEN_IN_FOCUSED_WINDOW);
      fileSizeMenuItem.setAccelerator(keyStroke);
      fileTypeMenu.add(fileSizeMenuItem);
   }

   /** 
    * Adds a memory requirement
    */
   private void memPressed()
   {
      SystemReqNode node;
      // Memory rows use the fixed localized "ID_Ram" text as their subject, so the dialog asks
      // only for show flag, operator and value. The value must be a decimal int for saveData.
      SystemReqMemDlg dlg = new SystemReqMemDlg(shell, this, showVal, greaterThanEqual, "");
                 
      if (dlg.launch() == SystemReqMemDlg.ID_OK)
      {                  
         String showAnyways, type, subject, operator, value;
      
         showAnyways = dlg.getShowAnyways();
         type        = typeMem;
         subject     = application.getString("ID_Ram");
         operator    = dlg.getOperator();
         value       = dlg.getValue();
         node = new SystemReqNode(showAnyways, type, subject, operator, value);
         table.addNode(node);      
         modified = true;
         super.propertyBook.setModified(true, super.pageSnapin);      
      }
      
      if (table.getRowCount() == 1)
      {
         table.getSelectionModel().setSelectionInterval(table.getRowCount()-1, table.getRowCount()-1);
         Rectangle rc = table.getCellRect(table.getRowCount()-1,0,true);
         if (rc != null)
            table.scrollRectToVisible(rc);
      }

      fixFocus();
      enableControls();
   }

   /** 
    * Processes a modify request
    */
   private void modifyPressed()
   {
      // Edits only when exactly one row is selected. The dialog is chosen by comparing the row's
      // type text with the type strings, and any type not listed falls through to the application
      // dialog. Confirmed results are written through the node's setters, and all other values
      // stay unchanged on cancel.
      SystemReqNode[] selection = table.getSelectedNodes();
      
      if (selection.length != 1)
         return;

      if (selection[0].getType().equals(typeDisk))
      {
         SystemReqDiskDlg dlg = new SystemReqDiskDlg(shell, this, selection[0].getShowAnyways(), 
                              selection[0].getSubject(), selection[0].getOperator(), selection[0].getValue());
      
         if (dlg.launch() == SystemReqDiskDlg.ID_OK)
         {
            selection[0].setShowAnyways(dlg.getShowAnyways());
            selection[0].setSubject(dlg.getDrive());
            selection[0].setOperator(dlg.getOperator());
            selection[0].setValue(dlg.getValue());
            
            modified = true;
            super.propertyBook.setModified(true, super.pageSnapin);
         }
      }
      else if (selection[0].getType().equals(typeEnv))
      {
         SystemReqEnvDlg dlg = new SystemReqEnvDlg(shell, this, selection[0].getShowAnyways(), 
                              selection[0].getSubject(), selection[0].getOperator(), selection[0].getValue());
      
         if (dlg.launch() == SystemReqEnvDlg.ID_OK)
         {
            selection[0].setShowAnyways(dlg.getShowAnyways());
            selection[0].setSubject(dlg.getName());
            selection[0].setOperator(dlg.getOperator());
            selection[0].setValue(dlg.getValue());
            
            modified = true;
            super.propertyBook.setModified(true, super.pageSnapin);
         }
      }
      else if (selection[0].getType().equals(typeFileDate))
      {
         SystemReqFileDateDlg dlg = new SystemReqFileDateDlg(shell, this, selection[0].getShowAnyways(), 
                              selection[0].getSubject(), selection[0].getOperator(), selection[0].getValue());
      
         if (dlg.launch() == SystemReqFileDateDlg.ID_OK)
         {
            selection[0].setShowAnyways(dlg.getShowAnyways());
            selection[0].setSubject(dlg.getFile());
            selection[0].setOperator(dlg.getOperator());
            selection[0].setValue(dlg.getValue());
            
            modified = true;
            super.propertyBook.setModified(true, super.pageSnapin);
         }
      }
      else if (selection[0].getType().equals(typeFileExist))
      {
         SystemReqFileExistDlg dlg = new SystemReqFileExistDlg(shell, this, selection[0].getShowAnyways(), 
                              selection[0].getSubject(), selection[0].getOperator());
      
         if (dlg.launch() == SystemReqFileExistDlg.ID_OK)
         {
            selection[0].setShowAnyways(dlg.getShowAnyways());
            selection[0].setSubject(dlg.getFile());
            selection[0].setOperator(dlg.getOperator());
            
            modified = true;
            super.propertyBook.setModified(true, super.pageSnapin);
         }
      }
      else if (selection[0].getType().equals(typeFileVer))
      {
         SystemReqFileVerDlg dlg = new SystemReqFileVerDlg(shell, this, selection[0].getShowAnyways(), 
                              selection[0].getSubject(), selection[0].getOperator(), selection[0].getValue());
      
         if (dlg.launch() == SystemReqFileVerDlg.ID_OK)
         {
            selection[0].setShowAnyways(dlg.getShowAnyways());
            selection[0].setSubject(dlg.getFile());
            selection[0].setOperator(dlg.getOperator());
            selection[0].setValue(dlg.getValue());
            
            modified = true;
            super.propertyBook.setModified(true, super.pageSnapin);
         }
      }
      else if (selection[0].getType().equals(typeFileSize))
      {
         SystemReqFileSizeDlg dlg = new SystemReqFileSizeDlg(shell, this, selection[0].getShowAnyways(), 
                              selection[0].getSubject(), selection[0].getOperator(), selection[0].getValue());
      
         if (dlg.launch() == SystemReqFileSizeDlg.ID_OK)
         {
            selection[0].setShowAnyways(dlg.getShowAnyways());
            selection[0].setSubject(dlg.getFile());
            selection[0].setOperator(dlg.getOperator());
            selection[0].setValue(dlg.getValue());
            
            modified = true;
            super.propertyBook.setModified(true, super.pageSnapin);
         }
      }
      else if (selection[0].getType().equals(typeOS))
      {
         SystemReqOSDlg dlg = new SystemReqOSDlg(shell, this, selection[0].getShowAnyways(), 
                              selection[0].getSubject(), selection[0].getOperator(), selection[0].getValue());
      
         if (dlg.launch() == SystemReqOSDlg.ID_OK)
         {
            selection[0].setShowAnyways(dlg.getShowAnyways());
            selection[0].setSubject(dlg.getPlatform());
            selection[0].setOperator(dlg.getOperator());
            selection[0].setValue(dlg.getValue());
            
            modified = true;
            super.propertyBook.setModified(true, super.pageSnapin);
         }
      }
      else if (selection[0].getType().equals(typeProc))
      {
         // Processor and memory rows keep their fixed subject, so their dialogs take no subject.
         // The processor name comes back from getType_2 and goes into the value column.
         SystemReqProcessorDlg dlg = new SystemReqProcessorDlg(shell, this, selection[0].getShowAnyways(), 
                              selection[0].getOperator(), selection[0].getValue());
      
         if (dlg.launch() == SystemReqProcessorDlg.ID_OK)
         {
            selection[0].setShowAnyways(dlg.getShowAnyways());
            selection[0].setOperator(dlg.getOperator());
            selection[0].setValue(dlg.getType_2());
            
            modified = true;
            super.propertyBook.setModified(true, super.pageSnapin);
         }
      }
      else if (selection[0].getType().equals(typeReg))
      {
         SystemReqRegDlg dlg = new SystemReqRegDlg(shell, this, selection[0].getShowAnyways(), 
                              selection[0].getSubject(), selection[0].getOperator(), selection[0].getValue());
      
         if (dlg.launch() == SystemReqRegDlg.ID_OK)
         {
            selection[0].setShowAnyways(dlg.getShowAnyways());
            selection[0].setSubject(dlg.getSubject());
            selection[0].setOperator(dlg.getOperator());
            selection[0].setValue(dlg.getValue());
            
            modified = true;
            super.propertyBook.setModified(true, super.pageSnapin);
         }
      }
      else if (selection[0].getType().equals(typeMem))
      {
         SystemReqMemDlg dlg = new SystemReqMemDlg(shell, this, selection[0].getShowAnyways(), 
                              selection[0].getOperator(), selection[0].getValue());
      
         if (dlg.launch() == SystemReqMemDlg.ID_OK)
         {
            selection[0].setShowAnyways(dlg.getShowAnyways());
            selection[0].setOperator(dlg.getOperator());
            selection[0].setValue(dlg.getValue());
            
            modified = true;
            super.propertyBook.setModified(true, super.pageSnapin);
         }
      }
      else
      {
         SystemReqAppDlg dlg = new SystemReqAppDlg(shell, this, super.parentFrame, super.nsObj,
                                                   selection[0].getShowAnyways(), 
                                                   selection[0].getSubject(), selection[0].getOperator());
      
         if (dlg.launch() == SystemReqAppDlg.ID_OK)
         {
            selection[0].setShowAnyways(dlg.getShowAnyways());
            selection[0].setOperator(dlg.getOperator());
            selection[0].setSubject(dlg.getApp());
            
            modified = true;
            super.propertyBook.setModified(true, super.pageSnapin);
         }
      }
      
      // Re-selects the highest selected index after the dialog. No sort runs here, so that index
      // still points at the edited row.
      int r = table.getSelectionModel().getMaxSelectionIndex();
      table.clearSelection();
      table.getSelectionModel().setSelectionInterval(r,r);
      Rectangle rc = table.getCellRect(r,0,true);
      if (rc != null)
         table.scrollRectToVisible(rc);

      enableControls();
   }

   /** 
    * MouseListener event - a double click modifies the selected item
    */
   public void mouseClicked(MouseEvent event)
   {
      // A double click on the table acts like the Modify button.
      if (event.getClickCount() > 1)
      {
         modifyPressed();
      }
   }

   /** 
    * MouseListener event - does nothing
    */
   public void mouseEntered(MouseEvent event)
   {
   }

   /** 
    * MouseListener event - does nothing
    */
   public void mouseExited(MouseEvent event)
   {
   }

   /** 
    * MouseListener event - does nothing
    */
   public void mousePressed(MouseEvent event)
   {
   }

   /** 
    * MouseListener event - does nothing
    */
   public void mouseReleased(MouseEvent event)
   {
   }

   /** 
    * Adds an operating system requirement
    */
   private void osPressed()
   {
      SystemReqNode node;
      // Defaults: show flag on, Windows 95/98, greater-than-or-equal, and an empty version, which
      // saveData writes as -1 parts.
      SystemReqOSDlg dlg = new SystemReqOSDlg(shell, this, showVal, windows9598, greaterThanEqual, "");
                 
      if (dlg.launch() == SystemReqOSDlg.ID_OK)
      {                  
         String showAnyways, type, subject, operator, value;
      
         showAnyways = dlg.getShowAnyways();
         type        = typeOS;
         subject     = dlg.getPlatform();
         operator    = dlg.getOperator();
         value       = dlg.getValue();
         node = new SystemReqNode(showAnyways, type, subject, operator, value);
         table.addNode(node);
      
         modified = true;
         super.propertyBook.setModified(true, super.pageSnapin);
      }
      
      if (table.getRowCount() == 1)
      {
         table.getSelectionModel().setSelectionInterval(table.getRowCount()-1, table.getRowCount()-1);
         Rectangle rc = table.getCellRect(table.getRowCount()-1,0,true);
         if (rc != null)
            table.scrollRectToVisible(rc);
      }

      fixFocus();
      enableControls();
   }

   /** 
    * Set the paint called flag to true when page is painted.
    */
   public void paint(Graphics g)
   {
      // Records that the page has been painted at least once before painting normally.
      if (!paintCalled)
      {
         paintCalled = true;
      }

      super.paint(g);
   }

   /** 
    * Adds a processor requirement
    */
   private void procPressed()
   {
      SystemReqNode node;
      // Defaults: show flag on, greater-than-or-equal, Pentium. The value column holds the
      // processor name, which saveData maps back to a code from 1 to 7.
      SystemReqProcessorDlg dlg = new SystemReqProcessorDlg(shell, this, showVal, 
                                                            greaterThanEqual, procPentium);
                 
      if (dlg.launch() == SystemReqProcessorDlg.ID_OK)
      {                  
         String showAnyways, type, subject, operator, value;
      
         showAnyways = dlg.getShowAnyways();
         type        = typeProc;
         subject     = application.getString("ID_Processor");
         operator    = dlg.getOperator();
         value       = dlg.getType_2();
         node = new SystemReqNode(showAnyways, type, subject, operator, value);
         table.addNode(node);
      
         modified = true;
         super.propertyBook.setModified(true, super.pageSnapin);
      }
      
      if (table.getRowCount() == 1)
      {
         table.getSelectionModel().setSelectionInterval(table.getRowCount()-1, table.getRowCount()-1);
         Rectangle rc = table.getCellRect(table.getRowCount()-1,0,true);
         if (rc != null)
            table.scrollRectToVisible(rc);
      }

      fixFocus();
      enableControls();
   }

   /** 
    * reads object attribute data and posts it to the page
    */
   protected void readData()
   {
     // Rebuilds the table from scratch. The entry stream is parsed before the platform attribute
     // is read because parsing sets giPlatform, which decides which platform rows are still
     // missing.
     table.removeAllNodes();

     invAttrib = (NDSObjectAttribute)super.nsObj.getAttribute(invAttrName);
     if (invAttrib != null)
     {
        try
        {
           // A null stream from the attribute is treated as no entries. An SPIException shows an
           // error box, and an I/O error is ignored, leaving any rows parsed so far.
           InputStream in = CAttribReader.readSTREAM(invAttrib, null);
           if (in != null)
           {
              DataInputStream stream = new DataInputStream(in);
              readInventoryEntries(stream);
              stream.close();
           }
        }
        catch (SPIException spi)
        {
           NSPIExceptionMsgBox msg;
           msg = new NSPIExceptionMsgBox(shell, spi, application.getString("ERROR"));
           msg.setVisible(true);
           fixFocus();
        }
        catch (IOException iex)
        {
        }
        ((ObjectAttribute)invAttrib).addPropertyChangeListener(this);         
     }
     
     appInvAttrib = (NDSObjectAttribute)super.nsObj.getAttribute(appInvAttrName);
     if (appInvAttrib != null)
     {
        SystemReqNode node;
        // Each typed name becomes one application row. Example: m_value1 0x10000001 gives showVal
        // and installed, while m_value1 0 gives dontShowVal and notInstalled.
        TypedName[] apps = CAttribReader.readMultiTypedName(appInvAttrib, null);
        for (int r = 0; r < apps.length; r++)
        {
           String showAnyways, operator;
           
           // 0x10000000: show anyways flag
           if ((apps[r].m_value1 & 0x10000000) != 0)
              showAnyways = this.showVal;
           else
              showAnyways = dontShowVal;

           // 1: installed flag
           if ((apps[r].m_value1 & 1) != 0)
              operator = this.installed;
           else
              operator = notInstalled;

           node = new SystemReqNode(showAnyways, typeApp, apps[r].m_text, operator, "" );
           table.addNode(node);
        }
        ((ObjectAttribute)appInvAttrib).addPropertyChangeListener(this);         
     }
     
     appPlatformAttrib = (NDSObjectAttribute)super.nsObj.getAttribute(appPlatformAttrName);
     
     // With no platform attribute, the mask stays 0 and no platform rows are added.
     int liAppPlatformFlags = 0;
     
     if (appPlatformAttrib != null)
     {
        // Expects the attribute's string form to be a decimal integer, because new Integer(String)
        // throws NumberFormatException otherwise.
        liAppPlatformFlags = new Integer(((ObjectAttribute)appPlatformAttrib).toString()).intValue();
     }

     // Add an OS entry for each platform flagged on the object that the
     // inventory entries did not already list (1 = 3.x, 2 = 95/98, 4 = NT/2000).
     
     if (((1 & giPlatform) <= 0) && 
         ((1 & liAppPlatformFlags) > 0))
     {
        // Platform rows are added with dontShowVal, greater-than-or-equal and an empty version.
        // Example: the stream set giPlatform to 2 and the attribute holds 6, so only the NT/2000
        // row is added here.
        SystemReqNode srNode = new SystemReqNode(dontShowVal, typeOS, windows3x, greaterThanEqual, "" );
        table.addNode(srNode);
     }

     if (((2 & giPlatform) <= 0) && 
         ((2 & liAppPlatformFlags) > 0))
     {
        SystemReqNode srNode = new SystemReqNode(dontShowVal, typeOS, windows9598, greaterThanEqual, "" );
        table.addNode(srNode);
     }

     if (((4 & giPlatform) <= 0) && 
         ((4 & liAppPlatformFlags) > 0))
     {
        SystemReqNode srNode = new SystemReqNode(dontShowVal, typeOS, windowsNT, greaterThanEqual, "" );
        table.addNode(srNode);
     }

     // Sorting comes after all three sources have been read, so rows appear in sorted order rather
     // than in read order.
     table.sort();
     
     enableControls();
   }

   /** 
    * Parses inventory entries
    */
   private void readInventoryEntries(DataInputStream stream)
   {
      // One Entry header is reused for every record. Each pass reads the header, builds the
      // matching typed entry from it, and lets that entry read its own body. The loop stops only
      // when an EOFException or another IOException is thrown; both are swallowed, so rows parsed
      // before the break stay in the table. The wait cursor is restored afterwards in either case.
      Entry entry = new Entry();
      String showAnyways = "";
      String operator = "";
      Cursor oldCursor = super.propertyBook.getComponent().getCursor();
      Cursor newCursor = new Cursor(Cursor.WAIT_CURSOR);
      super.propertyBook.getComponent().setCursor(newCursor);

      try
      {
         // Checks the stream's opening stamp, the counterpart of Entry.StampStream in saveData. If
         // it throws an IOException, no rows are added.
         Entry.VerifyStream(stream);
      
         while (true)
         {
            entry.Read(stream);

            switch (entry.GetType())
            {
               // Inventory records carry no operator or show bit, so each becomes a row with
               // dontShowVal and greater-than-or-equal. saveData later writes it as the matching
               // filter record.
               case 13: // inventory RAM
                  InvRAMEntry invRamEntry = new InvRAMEntry(entry);
                  invRamEntry.Read(stream);
                  SystemReqNode node = new SystemReqNode(dontShowVal, typeMem, application.getString("ID_Ram"), greaterThanEqual, 
                                                         Integer.toString(invRamEntry.m_Value));
                  table.addNode(node);
                  break;

               case 14: // inventory disk
                  InvDiskEntry invDiskEntry = new InvDiskEntry(entry);
                  invDiskEntry.Read(stream);
                  // Drive bytes are decoded with the platform default charset, the same one that
                  // getBytes uses when saveData writes them back.
                  String drive = new String(invDiskEntry.m_Drive);
                  if (drive.equals("%*WINSYSDIR%"))
                     drive = driveWinSysDirValue;
                  else if (drive.equals("%*WINDIR%"))
                     drive = driveWinDirValue;
                  else if (drive.equals("%*TEMPDIR%"))
                     drive = driveTempDirValue;
                  node = new SystemReqNode(dontShowVal, typeDisk, drive, greaterThanEqual, 
                                           Integer.toString(invDiskEntry.m_Value));
                  table.addNode(node);
                  break;

               case 15: // inventory processor
                  InvProcessorEntry invProcEntry = new InvProcessorEntry(entry);
                  invProcEntry.Read(stream);
                  node = new SystemReqNode(dontShowVal, typeProc, application.getString("ID_Processor"), greaterThanEqual, 
                                           procTypeName(invProcEntry.m_Value));
                  table.addNode(node);
                  break;

               case 16: // inventory OS version
                  InvOSVersionEntry invOsVersionEntry = new InvOSVersionEntry(entry);
                  invOsVersionEntry.Read(stream);
                  
                  String platform;
                  // Sub type 1 is 3.x and 2 is 95/98; any other value is treated as NT/2000. The
                  // matching giPlatform bit is set so readData does not add the platform row
                  // again.
                  if (invOsVersionEntry.GetSubType() == 1)
                  {
                     platform = windows3x;
                     giPlatform |= 1;
                  }
                  else if (invOsVersionEntry.GetSubType() == 2)
                  {
                     platform = windows9598;
                     giPlatform |= 2;
                  }
                  else
                  {
                     platform = windowsNT;
                     giPlatform |= 4;
                  }
                  
                  // A major of -1 means no version and leaves the value empty. Otherwise the value
                  // is major.minor.x, where a minor of -1 becomes x. Example: major 4 and minor -1
                  // give "4.x.x", which saveData splits back into 4, -1 and -1.
                  String major = Integer.toString(invOsVersionEntry.m_Major);
                  if (major.equals("-1"))
                  {
                     node = new SystemReqNode(dontShowVal, typeOS, platform, greaterThanEqual, "");
                  }
                  else
                  {
                     String minor = Integer.toString(invOsVersionEntry.m_Minor);
                     if (minor.equals("-1"))
                        minor = new String("x");
                     // the revision is always shown as 'x'
                     node = new SystemReqNode(dontShowVal, typeOS, platform, greaterThanEqual, 
                                              new StringBuffer(major).append(".").append(minor).append(
                                              ".x").toString());
                  }
                  
                  table.addNode(node);
                  break;

               case 30: // OS version filter
                  FilterOSVersionEntry filterOsVersionEntry = new FilterOSVersionEntry(entry);
                  filterOsVersionEntry.Read(stream);
                  // Bit 0x10000000 is the show flag, as in every filter record below.
                  if ((filterOsVersionEntry.m_Flags & 0x10000000) != 0)
                     showAnyways = showVal;
                  else
                     showAnyways = dontShowVal;

                  if (filterOsVersionEntry.m_OSType == 1)
                  {
                     platform = windows3x;
                     giPlatform |= 1;
                  }
                  else if (filterOsVersionEntry.m_OSType == 2)
                  {
                     platform = windows9598;
                     giPlatform |= 2;
                  }
                  else
                  {
                     platform = windowsNT;
                     giPlatform |= 4;
                  }
                  
                  // The operator bits are tested in a fixed order and the first one set wins.
                  // Example: flags 0x10000020 give the show flag plus lessThanEqual.
                  if ((filterOsVersionEntry.m_Flags & 4) != 0)
                     operator = equal;
                  else if ((filterOsVersionEntry.m_Flags & 0x10) != 0)
                     operator = lessThan;
                  else if ((filterOsVersionEntry.m_Flags & 0x20) != 0)
                     operator = lessThanEqual;
                  else if ((filterOsVersionEntry.m_Flags & 0x40) != 0)
                     operator = greaterThan;
                  else
                     operator = greaterThanEqual;
                  
                  // Filter versions also carry a revision. Example: major 5, minor 0 and revision
                  // -1 display as "5.0.x"; a major of -1 again leaves the value empty.
                  major = Integer.toString(filterOsVersionEntry.m_Major);
                  if (major.equals("-1"))
                  {
                     node = new SystemReqNode(showAnyways, typeOS, platform, operator, "");
                  }
                  else
                  {
                     String minor = Integer.toString(filterOsVersionEntry.m_Minor);
                     if (minor.equals("-1"))
                        minor = new String("x");
                     String revision = Integer.toString(filterOsVersionEntry.m_Revision);
                     if (revision.equals("-1"))
                        revision = new String("x");
                  
                     node = new SystemReqNode(showAnyways, typeOS, platform, operator, 
                                              new StringBuffer(major).append(".").append(minor).append(".").append(
                                              revision).toString());
                  }
                  table.addNode(node);
                  break;
                  
               // The amount is shown as its decimal int, and saveData reads it back with
               // Integer.valueOf.
               case 31: // RAM filter
                  FilterRAMEntry filterRamEntry = new FilterRAMEntry(entry);
                  filterRamEntry.Read(stream);
                  if ((filterRamEntry.m_Flags & 0x10000000) != 0)
                     showAnyways = showVal;
                  else
                     showAnyways = dontShowVal;

                  if ((filterRamEntry.m_Flags & 4) != 0)
                     operator = equal;
                  else if ((filterRamEntry.m_Flags & 0x10) != 0)
                     operator = lessThan;
                  else if ((filterRamEntry.m_Flags & 0x20) != 0)
                     operator = lessThanEqual;
                  else if ((filterRamEntry.m_Flags & 0x40) != 0)
                     operator = greaterThan;
                  else
                     operator = greaterThanEqual;

                  node = new SystemReqNode(showAnyways, typeMem, application.getString("ID_Ram"), operator, 
                                           Integer.toString(filterRamEntry.m_Value));
                  table.addNode(node);
                  break;

               case 32: // disk filter
                  FilterDiskEntry filterDiskEntry = new FilterDiskEntry(entry);
                  filterDiskEntry.Read(stream);
                  // Same token-to-label swap as for inventory disk records.
                  drive = new String(filterDiskEntry.m_Disk);
                  if (drive.equals("%*WINSYSDIR%"))
                     drive = driveWinSysDirValue;
                  else if (drive.equals("%*WINDIR%"))
                     drive = driveWinDirValue;
                  else if (drive.equals("%*TEMPDIR%"))
                     drive = driveTempDirValue;

                  if ((filterDiskEntry.m_Flags & 0x10000000) != 0)
                     showAnyways = showVal;
                  else
                     showAnyways = dontShowVal;

                  if ((filterDiskEntry.m_Flags & 4) != 0)
                     operator = equal;
                  else if ((filterDiskEntry.m_Flags & 0x10) != 0)
                     operator = lessThan;
                  else if ((filterDiskEntry.m_Flags & 0x20) != 0)
                     operator = lessThanEqual;
                  else if ((filterDiskEntry.m_Flags & 0x40) != 0)
                     operator = greaterThan;
                  else
                     operator = greaterThanEqual;

                  node = new SystemReqNode(showAnyways, typeDisk, drive, operator, 
                                           Integer.toString(filterDiskEntry.m_Value));
                  table.addNode(node);
                  break;
   
               case 33: // processor filter
                  FilterProcessorEntry filterProcEntry = new FilterProcessorEntry(entry);
                  filterProcEntry.Read(stream);
                  if ((filterProcEntry.m_Flags & 0x10000000) != 0)
                     showAnyways = showVal;
                  else
                     showAnyways = dontShowVal;

                  // Processor filters, unlike RAM, disk and OS filters, also recognize bit 8 as
                  // notEqual.
                  if ((filterProcEntry.m_Flags & 4) != 0)
                     operator = equal;
                  else if ((filterProcEntry.m_Flags & 8) != 0)
                     operator = notEqual;
                  else if ((filterProcEntry.m_Flags & 0x10) != 0)
                     operator = lessThan;
                  else if ((filterProcEntry.m_Flags & 0x20) != 0)
                     operator = lessThanEqual;
                  else if ((filterProcEntry.m_Flags & 0x40) != 0)
                     operator = greaterThan;
                  else
                     operator = greaterThanEqual;

                  // The stored code becomes a display name through procTypeName, so any code
                  // outside 1 to 6 shows as Pentium IV.
                  node = new SystemReqNode(showAnyways, typeProc, application.getString("ID_Processor"), operator,
                                           procTypeName(filterProcEntry.m_Value));
                  table.addNode(node);
                  break;
   
               case 34: // file filter
                  FilterFileEntry filterFileEntry = new FilterFileEntry(entry);
                  filterFileEntry.Read(stream);

                  if ((filterFileEntry.m_Flags & 0x10000000) != 0)
                     showAnyways = showVal;
                  else
                     showAnyways = dontShowVal;

                  // Sub type 1 is existence, 2 is version and 4 is size; any other sub type is
                  // read as a date, and saveData writes dates as sub type 3.
                  if (filterFileEntry.GetSubType() == 1)
                  {
                     String type = typeFileExist;
                     if ((filterFileEntry.m_Flags & 1) != 0)
                        operator = exists;
                     else
                        operator = notExist;
                     node = new SystemReqNode(showAnyways, type, 
                                              new String(filterFileEntry.m_File), operator, "");
                  }
                  else if (filterFileEntry.GetSubType() == 2)
                  {
                     String type = typeFileVer;

                     if ((filterFileEntry.m_Flags & 4) != 0)
                        operator = equal;
                     else if ((filterFileEntry.m_Flags & 0x10) != 0)
                        operator = lessThan;
                     else if ((filterFileEntry.m_Flags & 0x20) != 0)
                        operator = lessThanEqual;
                     else if ((filterFileEntry.m_Flags & 0x40) != 0)
                        operator = greaterThan;
                     else
                        operator = greaterThanEqual;

                     // An unset major shows as the localized "ID_Zero" text, while unset minor,
                     // revision and build show as "x". Example: 6, 0, -1, -1 displays as
                     // "6.0.x.x".
                     major = Integer.toString(filterFileEntry.m_FileVerMajor);
                     if (major.equals("-1"))
                        major = new String(application.getString("ID_Zero"));
                     String minor = Integer.toString(filterFileEntry.m_FileVerMinor);
                     if (minor.equals("-1"))
                        minor = new String("x");
                     String revision = Integer.toString(filterFileEntry.m_FileVerRevision);
                     if (revision.equals("-1"))
                        revision = new String("x");
                     String build = Integer.toString(filterFileEntry.m_FileVerBuild);
                     if (build.equals("-1"))
                        build = new String("x");
                        
                     node = new SystemReqNode(showAnyways, type, 
                                              new String(filterFileEntry.m_File), operator, 
                                              new StringBuffer(major).append(".").append(minor).append(
                                              ".").append(revision).append(".").append(build).toString());
                  }
                  else if (filterFileEntry.GetSubType() == 4)
                  {
                     String type = typeFileSize;
                     if ((filterFileEntry.m_Flags & 4) != 0)
                        operator = equal;
                     else if ((filterFileEntry.m_Flags & 0x10) != 0)
                        operator = lessThan;
                     else if ((filterFileEntry.m_Flags & 0x20) != 0)
                        operator = lessThanEqual;
                     else if ((filterFileEntry.m_Flags & 0x40) != 0)
                        operator = greaterThan;
                     else
                        operator = greaterThanEqual;

                     // The size is kept in the major version field. saveData puts it in the same
                     // constructor position.
                     major = Integer.toString(filterFileEntry.m_FileVerMajor);                        
                     node = new SystemReqNode(showAnyways, type, 
                                              new String(filterFileEntry.m_File), operator, 
                                              major);
                  }
                  else 
                  {
                     String type = typeFileDate;

                     if ((filterFileEntry.m_Flags & 4) != 0)
                        operator = on;
                     else if ((filterFileEntry.m_Flags & 0x10) != 0)
                        operator = before;
                     else if ((filterFileEntry.m_Flags & 0x20) != 0)
                        operator = onOrBefore;
                     else if ((filterFileEntry.m_Flags & 0x40) != 0)
                        operator = after;
                     else
                        operator = onOrAfter;
                        
                     // convert UTC time in seconds to a date in this timezone
                     long milliSec = filterFileEntry.m_FileInfoLow;
                     // The seconds are widened to long before multiplying, so the millisecond
                     // value cannot wrap. Example: 1,000,000,000 seconds times 1000 is
                     // 1,000,000,000,000, which is beyond the int range.
                     milliSec *= 1000;
                     Date d = new Date(milliSec);
                     // The calendar only passes the date through; dateTimeFormat's default time
                     // zone decides the displayed local time.
                     calendar.setTime(d);

                     node = new SystemReqNode(showAnyways, type, 
                                              new String(filterFileEntry.m_File), operator, 
                                              dateTimeFormat.format(calendar.getTime()));
                  }
                  table.addNode(node);
                  break;
                  
               case 35: // environment filter
                  FilterEnvironmentEntry filterEnvEntry = new FilterEnvironmentEntry(entry);
                  filterEnvEntry.Read(stream);
                  
                  if ((filterEnvEntry.m_Flags & 0x10000000) != 0)
                     showAnyways = showVal;
                  else
                     showAnyways = dontShowVal;

                  // Sub type 1 is existence only. Other sub types compare the variable's value,
                  // using equal, notEqual or contains, and fall back to doesNotContain.
                  if (filterEnvEntry.GetSubType() == 1)
                  {
                     if ((filterEnvEntry.m_Flags & 1) != 0)
                        operator = exists;
                     else
                        operator = notExist;

                     node = new SystemReqNode(showAnyways, typeEnv, new String(filterEnvEntry.m_Name), operator, "");
                  }
                  else
                  {
                     if ((filterEnvEntry.m_Flags & 4) != 0)
                        operator = equal;
                     else if ((filterEnvEntry.m_Flags & 8) != 0)
                        operator = notEqual;
                     else if ((filterEnvEntry.m_Flags & 0x100) != 0)
                        operator = contains;
                     else
                        operator = doesNotContain;

                     node = new SystemReqNode(showAnyways, typeEnv, new String(filterEnvEntry.m_Name), operator, new String(filterEnvEntry.m_Value));
                  }
                  table.addNode(node);
                  break;
   
               case 36: // registry filter
                  FilterRegistryEntry filterRegEntry = new FilterRegistryEntry(entry);
                  filterRegEntry.Read(stream);

                  if ((filterRegEntry.m_Flags & 0x10000000) != 0)
                     showAnyways = showVal;
                  else
                     showAnyways = dontShowVal;

                  // Sub type 1 tests a key, sub type 2 a key and value name shown as
                  // "key:valueName", and any other sub type compares value data. saveData splits
                  // the subject at ':' to recover the key and value name.
                  if (filterRegEntry.GetSubType() == 1)
                  {
                     if ((filterRegEntry.m_Flags & 1) != 0)
                        operator = exists;
                     else
                        operator = notExist;
                     node = new SystemReqNode(showAnyways, typeReg, 
                                              new String(filterRegEntry.m_Key), operator, "");
                  }
                  else if (filterRegEntry.GetSubType() == 2)
                  {
                     if ((filterRegEntry.m_Flags & 1) != 0)
                        operator = exists;
                     else
                        operator = notExist;
                     node = new SystemReqNode(showAnyways, typeReg, 
                                              new StringBuffer(new String(filterRegEntry.m_Key)).append(":").append(
                                              new String(filterRegEntry.m_Value)).toString(), 
                                              operator, 
                                              "");
                  }
                  else
                  {
                     if ((filterRegEntry.m_Flags & 4) != 0)
                        operator = equal;
                     else if ((filterRegEntry.m_Flags & 8) != 0)
                        operator = notEqual;
                     else if ((filterRegEntry.m_Flags & 0x10) != 0)
                        operator = lessThan;
                     else if ((filterRegEntry.m_Flags & 0x20) != 0)
                        operator = lessThanEqual;
                     else if ((filterRegEntry.m_Flags & 0x40) != 0)
                        operator = greaterThan;
                     else
                        operator = greaterThanEqual;

                     // Registry type 1 data is shown as a double-quoted string; any other type is
                     // shown as "0x" followed by NALUtil.toHexString of the bytes. saveData relies
                     // on the leading quote to tell the two apart.
                     if (filterRegEntry.m_RegType == 1)
                        node = new SystemReqNode(showAnyways, typeReg, 
                                                 new StringBuffer(new String(filterRegEntry.m_Key)).append(":").append(
                                                 new String(filterRegEntry.m_Value)).toString(), 
                                                 operator, 
                                                 new StringBuffer("\"").append(new String(filterRegEntry.m_Data)).append("\"").toString());
                     else
                        node = new SystemReqNode(showAnyways, typeReg, 
                                                 new StringBuffer(new String(filterRegEntry.m_Key)).append(":").append(
                                                 new String(filterRegEntry.m_Value)).toString(), 
                                                 operator, 
                                                 new StringBuffer("0x").append(NALUtil.toHexString(filterRegEntry.m_Data)).toString());
                  }
                  table.addNode(node);
                  break;
                  
               // Other record types are skipped so later records still parse. They do not become
               // rows, so saveData, which writes only rows, does not write them back.
               default:
                  entry.Skip(stream);
                  break;
            }
         }
      }
      catch (EOFException eof)
      {
      }
      catch (IOException iex)
      {
      }

      // Restores the cursor captured before parsing, even after an I/O break.
      super.propertyBook.getComponent().setCursor(oldCursor);
   }

   /**
    * The processor name shown for a stored processor code. Codes 1 to 6 map to the named types,
    * and any other value, including 7, shows as Pentium IV. saveData uses the same numbering and
    * writes 7 for Pentium IV or any unrecognized text.
    */
   private String procTypeName(int value)
   {
      if (value == 1)
         return proc386;
      else if (value == 2)
         return proc486;
      else if (value == 3)
         return procPentium;
      else if (value == 4)
         return procPentiumPro;
      else if (value == 5)
         return procPentiumII;
      else if (value == 6)
         return procPentiumIII;
      else
         return procPentiumIV;
   }

   /** 
    * Adds a Registry requirement
    */
   private void regPressed()
   {
      SystemReqNode node;
      // Defaults: show flag on, empty subject, exists, empty value. With exists, saveData picks
      // sub type 1 or 2 from the subject's ':' part.
      SystemReqRegDlg dlg = new SystemReqRegDlg(shell, this, showVal, "", exists, "");
                 
      if (dlg.launch() == SystemReqRegDlg.ID_OK)
      {                  
         String showAnyways, type, subject, operator, value;
      
         showAnyways = dlg.getShowAnyways();
         type        = typeReg;
         subject     = dlg.getSubject();
         operator    = dlg.getOperator();
         value       = dlg.getValue();
         node = new SystemReqNode(showAnyways, type, subject, operator, value);
         table.addNode(node);
         
         modified = true;
         super.propertyBook.setModified(true, super.pageSnapin);

      }
      
      if (table.getRowCount() == 1)
      {
         table.getSelectionModel().setSelectionInterval(table.getRowCount()-1, table.getRowCount()-1);
         Rectangle rc = table.getCellRect(table.getRowCount()-1,0,true);
         if (rc != null)
            table.scrollRectToVisible(rc);
      }

      fixFocus();
      enableControls();
   }

   /** 
    * writes data to the object
    */
   public boolean saveData()
   {
      // Writes only when `modified` is set. The whole entry stream is rebuilt from the current
      // rows, stamped first, with one record per row, except application rows, which are collected
      // into vec for the typed-name attribute. An SPIException shows an error box and returns
      // false with `modified` still set; otherwise the method returns true and clears the flag.
      ByteArrayOutputStream byteStream;
      DataOutputStream stream;
      Vector vec = new Vector();
      boolean invAttribAdd = false;

      int iPlatformFlags = 0;
      
      if (modified)
      {
         try
         {                                      
            byteStream = new ByteArrayOutputStream();
            stream     = new DataOutputStream(byteStream);
            
            new Entry();
            Entry.StampStream(stream);
            // Flags are reset for each row so bits never carry from one record to the next.
            int flags = 0;
            for (int r = 0; r < table.getRowCount(); r++)
            {
               SystemReqNode node = table.getNodeAt(r);
               flags = 0;
               
               // The show bit is shared by every row kind, including application rows.
               if (node.getShowAnyways().equals(showVal))
                  flags |= 0x10000000;

               // Disk rows turn their drive label back into its stored token and need a decimal
               // int value for Integer.valueOf.
               if (node.getType().equals(typeDisk))
               {
                  invAttribAdd = true;
                  String drive = node.getSubject();
                  if (drive.equals(driveWinSysDirValue))
                     drive = winSysDir;
                  else if (drive.equals(driveWinDirValue))
                     drive = winDir;
                  else if (drive.equals(driveTempDirValue))
                     drive = tempDir;

                  if (node.getOperator().equals(equal))
                     flags |= 4;
                  else if (node.getOperator().equals(lessThan))
                     flags |= 0x10;
                  else if (node.getOperator().equals(lessThanEqual))
                     flags |= 0x20;
                  else if (node.getOperator().equals(greaterThan))
                     flags |= 0x40;
                  else 
                     flags |= 0x80;

                  FilterDiskEntry filterDiskEntry = new FilterDiskEntry(1, flags, 0, 
                              Integer.valueOf(node.getValue()).intValue(), drive.getBytes());
                  filterDiskEntry.Write(stream);
               }
               else if (node.getType().equals(typeEnv))
               {
                  invAttribAdd = true;

                  // Comparison operators use sub type 2 and existence operators use sub type 1.
                  // Any operator not matched above is written as notExist, bit 2.
                  int subType;
                  
                  if (node.getOperator().equals(equal))
                  {
                     subType = 2;
                     flags |= 4;
                  }
                  else if (node.getOperator().equals(notEqual))
                  {
                     subType = 2;
                     flags |= 8;
                  }
                  else if (node.getOperator().equals(contains))
                  {
                     subType = 2;
                     flags |= 0x100;
                  }
                  else if (node.getOperator().equals(doesNotContain))
                  {
                     subType = 2;
                     flags |= 0x200;
                  }
                  else if (node.getOperator().equals(exists))
                  {
                     subType = 1;
                     flags |= 1;
                  }
                  else
                  {
                     subType = 1;
                     flags |= 2;
                  }
                  
                  FilterEnvironmentEntry filterEnvEntry = new FilterEnvironmentEntry(subType,
                                       flags, 0,
                                       node.getSubject().getBytes(), 
                                       node.getValue().getBytes());
                  filterEnvEntry.Write(stream);
               }
               else if (node.getType().equals(typeFileDate))
               {
                  invAttribAdd = true;

                  if (node.getOperator().equals(on))
                     flags |= 4;
                  else if (node.getOperator().equals(before))
                     flags |= 0x10;
                  else if (node.getOperator().equals(onOrBefore))
                     flags |= 0x20;
                  else if (node.getOperator().equals(after))
                     flags |= 0x40;
                  else 
                     flags |= 0x80;

                  // The displayed date is parsed back with the same format that produced it. Text
                  // that does not parse writes no entry for that row.
                  try
                  {
                     Date date = dateTimeFormat.parse(node.getValue());
                     // milliseconds -> seconds
                     int secs = (int)(date.getTime()/1000L);
                     
                     // The time is converted from milliseconds to whole seconds, so anything below
                     // a second is dropped. Example: 1,000,000,000,500 ms becomes 1,000,000,000.
                     FilterFileEntry filterFileEntry;
                     filterFileEntry = new FilterFileEntry(3, flags, 0, 
                                  0,0,0,0, 
                                  secs, 0, 
                                  node.getSubject().getBytes());
                     filterFileEntry.Write(stream);
                  }
                  catch (ParseException pe)
                  {
                  }
               }
               else if (node.getType().equals(typeFileExist))
               {
                  invAttribAdd = true;

                  // If the operator is neither exists nor notExist, no existence bit is set and
                  // the flags keep only the show bit.
                  if (node.getOperator().equals(exists))
                     flags |= 1;
                  else if (node.getOperator().equals(notExist))
                     flags |= 2;
                  
                  FilterFileEntry filterFileEntry = new FilterFileEntry(1, flags, 0, 
                               0,0,0,0, 0, 0, 
                               node.getSubject().getBytes());
                  filterFileEntry.Write(stream);
               }
               else if (node.getType().equals(typeFileVer))
               {
                  invAttribAdd = true;

                  if (node.getOperator().equals(equal))
                     flags |= 4;
                  else if (node.getOperator().equals(lessThan))
                     flags |= 0x10;
                  else if (node.getOperator().equals(lessThanEqual))
                     flags |= 0x20;
                  else if (node.getOperator().equals(greaterThan))
                     flags |= 0x40;
                  else 
                     flags |= 0x80;

                  // Splits the version at dots, and each part that is "x" or missing becomes -1.
                  // Example: "6.0.x" gives 6, 0, -1, -1, and "5" gives 5, -1, -1, -1. Parts that
                  // are not numbers cannot pass Integer.valueOf.
                  StringTokenizer tok = new StringTokenizer(node.getValue(), ".");
                  String major = "-1";
                  String minor = "-1";
                  String revision = "-1";
                  String build = "-1";

                  if (tok.hasMoreTokens())
                  {
                     major = tok.nextToken();
                     if (major.equals("x"))
                        major = "-1";
                  }
                  if (tok.hasMoreTokens())
                  {
                     minor = tok.nextToken();
                     if (minor.equals("x"))
                        minor = "-1";
                  }
                  if (tok.hasMoreTokens())
                  {
                     revision = tok.nextToken();
                     if (revision.equals("x"))
                        revision = "-1";
                  }
                  if (tok.hasMoreTokens())
                  {
                     build = tok.nextToken();
                     if (build.equals("x"))
                        build = "-1";
                  }

                  FilterFileEntry filterFileEntry = new FilterFileEntry(2, 
                              flags, 0, 
                              Integer.valueOf(major).intValue(), 
                              Integer.valueOf(minor).intValue(), 
                              Integer.valueOf(revision).intValue(), 
                              Integer.valueOf(build).intValue(),
                              0, 0, 
                              node.getSubject().getBytes());
                  filterFileEntry.Write(stream);
               }
               else if (node.getType().equals(typeFileSize))
               {
                  invAttribAdd = true;

                  if (node.getOperator().equals(equal))
                     flags |= 4;
                  else if (node.getOperator().equals(lessThan))
                     flags |= 0x10;
                  else if (node.getOperator().equals(lessThanEqual))
                     flags |= 0x20;
                  else if (node.getOperator().equals(greaterThan))
                     flags |= 0x40;
                  else 
                     flags |= 0x80;

                  // The size goes into the major version position, mirroring the read side.
                  FilterFileEntry filterFileEntry = new FilterFileEntry(4, 
                              flags, 0, 
                              Integer.valueOf(node.getValue()).intValue(), 
                              0, 0, 0, 0, 0, 
                              node.getSubject().getBytes());
                  filterFileEntry.Write(stream);
               }
               else if (node.getType().equals(typeOS))
               {
                  // OS rows also build iPlatformFlags, so the platform attribute written below
                  // depends only on the OS rows present at save time. Example: one NT row and one
                  // 95/98 row give the mask 6.
                  String OS = node.getSubject();
                  invAttribAdd = true;
                  
                  int osVal;
                  if (OS.equals(windowsNT))
                  {
                     osVal = 3;
                     iPlatformFlags |= 4;
                  }
                  else if (OS.equals(windows3x))
                  {
                     osVal = 1;
                     iPlatformFlags |= 1;
                  }
                  else
                  {
                     osVal = 2;
                     iPlatformFlags |= 2;
                  }                  
                  if (node.getOperator().equals(equal))
                     flags |= 4;
                  else if (node.getOperator().equals(lessThan))
                     flags |= 0x10;
                  else if (node.getOperator().equals(lessThanEqual))
                     flags |= 0x20;
                  else if (node.getOperator().equals(greaterThan))
                     flags |= 0x40;
                  else 
                     flags |= 0x80;

                  // An empty value gives no tokens and writes -1 for every part. Reading that back
                  // gives an empty value again, because a major of -1 means no version.
                  StringTokenizer tok = new StringTokenizer(node.getValue(), ".");
                  String major = "-1";
                  String minor = "-1";
                  String revision = "-1";

                  if (tok.hasMoreTokens())
                  {
                     major = tok.nextToken();
                     if (major.equals("x"))
                        major = "-1";
                  }
                  if (tok.hasMoreTokens())
                  {
                     minor = tok.nextToken();
                     if (minor.equals("x"))
                        minor = "-1";
                  }
                  if (tok.hasMoreTokens())
                  {
                     revision = tok.nextToken();
                     if (revision.equals("x"))
                        revision = "-1";
                  }

                  FilterOSVersionEntry filterOsVersionEntry = new FilterOSVersionEntry(1, 
                              flags, 0, 
                              osVal, 
                              Integer.valueOf(major).intValue(), 
                              Integer.valueOf(minor).intValue(),
                              Integer.valueOf(revision).intValue());
                  filterOsVersionEntry.Write(stream);
               }
               else if (node.getType().equals(typeProc))
               {
                  // The processor name becomes a code from 1 to 7; any unrecognized text is
                  // written as 7.
                  String proc = node.getValue();
                  invAttribAdd = true;

                  int procVal;                  
                  if (proc.equals(proc386))
                     procVal = 1;
                  else if (proc.equals(proc486))
                     procVal = 2;
                  else if (proc.equals(procPentium))
                     procVal = 3;
                  else if (proc.equals(procPentiumPro))
                     procVal = 4;
                  else if (proc.equals(procPentiumII))
                     procVal = 5;
                  else if (proc.equals(procPentiumIII))
                     procVal = 6;
                  else
                     procVal = 7;

                  if (node.getOperator().equals(equal))
                     flags |= 4;
                  else if (node.getOperator().equals(notEqual))
                     flags |= 8;
                  else if (node.getOperator().equals(lessThan))
                     flags |= 0x10;
                  else if (node.getOperator().equals(lessThanEqual))
                     flags |= 0x20;
                  else if (node.getOperator().equals(greaterThan))
                     flags |= 0x40;
                  else 
                     flags |= 0x80;

                  FilterProcessorEntry filterProcEntry = new FilterProcessorEntry(
                              1, flags, 0, procVal);
                  filterProcEntry.Write(stream);
               }
               else if (node.getType().equals(typeReg))
               {
                  FilterRegistryEntry filterRegEntry;
                  // The sub type starts at 0. Comparison operators set it to 3; exists and
                  // notExist leave it at 0 to be decided by the subject. A subject with a second
                  // ':' part then gets sub type 2, and a subject with no second part always gets
                  // sub type 1, whatever the operator. Example: "Key:Ver" with equal gives key
                  // "Key", value name "Ver" and sub type 3.
                  int subType = 0;
                  invAttribAdd = true;

                  // subtypes: 1 = key, 2 = value name, 3 = value data
                  if (node.getOperator().equals(equal))
                  {
                     flags |= 4;
                     subType = 3;
                  }
                  else if (node.getOperator().equals(notEqual))
                  {
                     flags |= 8;
                     subType = 3;
                  }
                  else if (node.getOperator().equals(lessThan))
                  {
                     flags |= 0x10;
                     subType = 3;
                  }
                  else if (node.getOperator().equals(lessThanEqual))
                  {
                     flags |= 0x20;
                     subType = 3;
                  }
                  else if (node.getOperator().equals(greaterThan))
                  {
                     flags |= 0x40;
                     subType = 3;
                  }
                  else if (node.getOperator().equals(greaterThanEqual))
                  {
                     flags |= 0x80;
                     subType = 3;
                  }
                  else if (node.getOperator().equals(exists)) 
                     flags |= 1;
                  else
                     flags |= 2;
                  
                  StringTokenizer tok = new StringTokenizer(node.getSubject(), ":");
                  String key = "";
                  String value = "";
                  String data = "";

                  if (tok.hasMoreTokens())
                     key = tok.nextToken();
                  if (tok.hasMoreTokens())
                  {
                     value = tok.nextToken();
                     if (subType == 0)
                        subType = 2;
                  }
                  else
                     subType = 1;
                  
                  if (subType == 3)
                  {
                     // Quoted data is stripped of its first and last characters and stored as
                     // registry type 1. Any other data has its first two characters, the "0x"
                     // prefix, dropped and is converted from hex as type 4. Example: "\"abc\"" is
                     // stored as the bytes of abc.
                     if (node.getValue().startsWith("\""))
                     {
                        String str = node.getValue().substring(1,node.getValue().length()-1);
                        int regType = 1;
                        filterRegEntry = new FilterRegistryEntry(subType, flags, 0, 
                                                regType, key.getBytes(), value.getBytes(), 
                                                str.getBytes());
                     }
                     else
                     {
                        String str = node.getValue().substring(2,node.getValue().length());
                        int regType = 4;
                        filterRegEntry = new FilterRegistryEntry(subType, flags, 0, 
                                                regType, key.getBytes(), value.getBytes(), 
                                                NALUtil.hexStringToByteArray(str));
                     }
                  }
                  else
                  {
                     // Key and value-name tests store registry type 1 with empty data.
                     filterRegEntry = new FilterRegistryEntry(subType, flags, 0, 
                                             1, key.getBytes(), value.getBytes(), 
                                             data.getBytes());
                  }

                  filterRegEntry.Write(stream);
               }
               else if (node.getType().equals(typeMem))
               {
                  invAttribAdd = true;

                  if (node.getOperator().equals(equal))
                     flags |= 4;
                  else if (node.getOperator().equals(lessThan))
                     flags |= 0x10;
                  else if (node.getOperator().equals(lessThanEqual))
                     flags |= 0x20;
                  else if (node.getOperator().equals(greaterThan))
                     flags |= 0x40;
                  else 
                     flags |= 0x80;

                  FilterRAMEntry filterRamEntry = new FilterRAMEntry(1, flags, 0, 
                              Integer.valueOf(node.getValue()).intValue());
                  filterRamEntry.Write(stream);
               }
               else
               {
                  // Application rows go into the typed-name list, not the stream. Example: show on
                  // and installed give 0x10000001.
                  if (node.getOperator().equals(installed))
                     flags |= 1;
                  else
                     flags |= 2;

                  TypedName app = new TypedName(node.getSubject(), flags, 0);
                  vec.addElement(app);
               }
            }

            // Copies the collected application names into the array form that the attribute
            // helpers take, keeping row order.
            TypedName[] apps = new TypedName[vec.size()];
            for (int r = 0; r < vec.size(); r++)
               apps[r] = (TypedName)vec.elementAt(r);

            // The application attribute is created only when at least one application row exists.
            // An existing attribute is modified even when the list is empty.
            if (appInvAttrib == null && vec.size() > 0)
            {
               appInvAttrib = CAttribCreator.createMultiTypedName(super.nsObj, appInvAttrName, apps, this); 
            }
            else if (appInvAttrib != null)
                  CAttribModifier.modifyMultiTypedName(appInvAttrib, apps);
                  
            // The entry stream is written whenever the page was modified, even with no rows, in
            // which case it holds only the stamp.
            if (invAttrib == null)
               invAttrib = CAttribCreator.createSTREAM(super.nsObj, invAttrName, 
                                 byteStream.toByteArray(), this);
            else
                  CAttribModifier.modifySTREAM(invAttrib, byteStream.toByteArray());

            // The platform mask is rewritten from the OS rows alone, so removing the last OS row
            // for a platform clears that platform's bit.
            if (appPlatformAttrib == null)
               appPlatformAttrib = CAttribCreator.createINTEGER(super.nsObj, appPlatformAttrName,
                                 iPlatformFlags, this);
            else
                  CAttribModifier.modifyINTEGER(appPlatformAttrib, iPlatformFlags);
         }
         catch (SPIException spi)
         {
            // A save failure keeps `modified` set and returns false, so the changes are still
            // pending for the next save.
            NSPIExceptionMsgBox msg;
            msg = new NSPIExceptionMsgBox(shell, spi, application.getString("DATA_NOT_SAVED"));
            msg.setVisible(true);
            fixFocus();
            return false;
         }
         catch (IOException iex)
         {
         }
      }
      
      // Reached after a successful write, when nothing was modified, or after a swallowed I/O
      // error.
      modified = false;
      return true;
   }

   /** 
    * Searches to find the next instance of the search string
    */
   private void search(int startIndex)
   {
      // Scans nodes from startIndex and uses each vector index r directly as the table row to
      // select. A row matches if any of its five text fields contains the search text, compared in
      // upper case unless matchCase is set. An empty search text matches the first row with any
      // non-null field.
      Vector sort = table.getAllNodes();
      boolean found = false;

      for (int r = startIndex; r < sort.size(); r++)
      {
         SystemReqNode node = (SystemReqNode)sort.elementAt(r);
         String s1 = node.getShowAnyways();
         String s2 = node.getType();
         String s3 = node.getSubject();
         String s4 = node.getOperator();
         String s5 = node.getValue();
         String s6 = searchString;

         if (!matchCase)
         {
            if (s1 != null)
               s1 = s1.toUpperCase();
            if (s2 != null)
               s2 = s2.toUpperCase();
            if (s3 != null)
               s3 = s3.toUpperCase();
            if (s4 != null)
               s4 = s4.toUpperCase();
            if (s5 != null)
               s5 = s5.toUpperCase();               
            s6 = s6.toUpperCase();
         }

         // Example: with rows 0 to 4 and a match at row 2, searchIndex becomes 3 and row 2 is
         // selected and scrolled into view. The next Find Next starts at row 3.
         if (((s1 != null && s1.indexOf(s6) != -1) ||
             (s2 != null && s2.indexOf(s6) != -1) ||
             (s3 != null && s3.indexOf(s6) != -1) ||
             (s4 != null && s4.indexOf(s6) != -1) ||
             (s5 != null && s5.indexOf(s6) != -1)))
         {
            searchIndex = r+1;

            found = true;

            table.getSelectionModel().setSelectionInterval(r,r);
            Rectangle rc = table.getCellRect(r,0,true);
            if (rc != null)
               table.scrollRectToVisible(rc);
      
            break;
         }
      }

      if (!found)
      {
         // When no match is found, the search start goes back to row 0, and the user gets a beep
         // and a finished-searching message.
         searchIndex = 0;

         Toolkit.getDefaultToolkit().beep();

         NMsgBox m = new NMsgBox(super.propertyBook.getComponent(), application.getString("ID_SYSREQ_MENU"), application.getString("ID_FINISHED_SEARCHING"), 1);
         m.show();
         fixFocus();
      }
   }

   /** 
    * Called when a page is becoming active
    */
   public void setActive(boolean firstTimeShown)
   {
      // Delegates only; rows are not reloaded here.
      super.setActive(firstTimeShown);
   }

   /** 
    * Removes listener from the attributes
    */
   public void shutdownSnapin()
   {
      // Removes the listeners that readData added to the two attributes it listens to; the
      // platform attribute never got one.
      if (invAttrib != null)
         ((ObjectAttribute)invAttrib).removePropertyChangeListener(this);
      if (appInvAttrib != null)
         ((ObjectAttribute)appInvAttrib).removePropertyChangeListener(this);                           

      super.shutdownSnapin();
   }

   /** 
    * ListSelectionListener event
    */
   public void valueChanged(ListSelectionEvent e)
   {
      // Each selection change re-runs enableControls so Modify and Delete track the row count and
      // the rights.
      enableControls();
   }
}

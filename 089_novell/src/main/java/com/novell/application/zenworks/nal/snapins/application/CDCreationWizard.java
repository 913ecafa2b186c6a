/*
 * Runs a three-page wizard that gathers directory Application objects, a target directory and
 * options, then has native code write those applications to that directory as a virtual CD.
 * AppSelectPage fills the shared association table, and LocSelectPage stores the path, the day
 * limit and the autorun choice in fields of the outer instance, then writes a summary into the
 * text area that SummaryPage created. SummaryPage.finish swaps in a progress panel and starts
 * ExportThread. That thread builds parallel name and flag arrays and calls nwappsaCreateCDEx.
 * While it runs, the native code reports progress through callbackFunc, whose return value carries
 * the stop state that the Cancel button sets to 1.
 */
package com.novell.application.zenworks.nal.snapins.application;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.ui.NSPIExceptionMsgBox;
import com.novell.admin.common.ui.uicommon;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectType;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.util.objectentryselector.ObjectEntrySelector;
import com.novell.application.console.widgets.NDialog;
import com.novell.application.console.widgets.NTextField;
import com.novell.application.console.widgets.NWizard;
import com.novell.application.console.widgets.NWizardPage;
import com.novell.application.console.widgets.NWrapLabel;
import com.novell.application.zenworks.common.admin.util.CAttribReader;
import com.novell.application.zenworks.nal.common.lib.NalFileChooser;
import com.novell.application.zenworks.nal.common.lib.ZenApp;
import com.novell.application.zenworks.nal.common.lib.exceptions.MultiAppCacheException;
import com.novell.application.zenworks.nal.common.lib.exceptions.ZenAppExceptions;
import com.novell.application.zenworks.nal.common.lib.structs.AppError;
import com.novell.application.zenworks.common.ui.IntegerSpinner;
import com.novell.application.zenworks.nal.common.ui.NALCommonUI;
import com.novell.application.zenworks.nal.common.ui.NalMessageDlg;
import com.novell.application.zenworks.nal.common.ui.ProgressPanel;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.TextArea;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;
import java.io.IOException;
import java.util.Enumeration;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.text.JTextComponent;

/**
 * Holds the state shared by the nested pages and the export thread. Each page gets this instance
 * as outer and reads or writes its fields directly instead of passing values between pages.
 */
public class CDCreationWizard
{
  private Shell shell = null;
  /**
   * The enumeration is drained by AppSelectPage's constructor, so the initial selection is read
   * only once.
   */
  private Enumeration objectEntries = null;
  private NWizard wizard = null;
  private AppSelectPage appSelPage = null;
  private LocSelectPage locSelPage = null;
  private SummaryPage summaryPage = null;
  private Image image = null;
  /**
   * Taken from the first Application added, and later entries never change it. It is passed
   * unchanged to the native call.
   */
  private String treeName = null;
  private ProgressPanel progressPanel;
  /**
   * One-based number of the application the native code is caching, advanced on each CacheStart
   * status so that callbackFunc can offset progress into that application's band.
   */
  private int iCurrAppNum = 0;
  /**
   * 0 means keep going and 1 means the wizard was cancelled. The event thread writes it and the
   * export thread reads it through callbackFunc, which is why both accessors are synchronized.
   */
  private int stopState;
  /**
   * -1 stands for no limit; otherwise it holds the spinner value. It is set only when leaving the
   * location page.
   */
  private int iDaysToDisassoc = -1;
  private boolean createAutorun = true;

  /**
   * One AssociationsNode row per application. Row order is the order in which names and flags are
   * sent to the native call.
   */
  private WizAssocTable assocTable = null;
  private NTextField    ntfCDLoc = null;
  private NALTitledPanel  ntpDaysValid = null;
  private IntegerSpinner     spinDaysValid = null;
  
  /**
   * Read-only summary text. SummaryPage creates it and LocSelectPage.nextPage fills it.
   */
  private TextArea         ntaApps = null;

  public CDCreationWizard(Shell s, Enumeration oes)
  {
    shell = s;
    objectEntries = oes;
    image = NALCommonUI.getImage("CDcreate.gif");
    // Reset before the wizard exists, so a new run never starts out looking cancelled.
    setStopState(0);
    wizard = new NWizard(shell.getShellFrame(), application.getString("ID_CreateCdWizard"), image, true)
      {
        public void actionPerformed(ActionEvent e)
        {
          // Cancel first records the stop request and then does the normal cancel handling, so an
          // export in progress sees 1 at its next callback.
          if(e.getSource() == cancelButton)
            CDCreationWizard.this.setStopState(1);
          super.actionPerformed(e);
        }
      };
    wizard.setWizardPageSize(new Dimension(430, 300));
    appSelPage = new AppSelectPage(this, wizard);
    locSelPage = new LocSelectPage(this, wizard);
    // All pages are built before show, so ntaApps, which SummaryPage creates, already exists when
    // LocSelectPage.nextPage writes into it.
    summaryPage = new SummaryPage(this, wizard);
    wizard.addPage(appSelPage);
    wizard.addPage(locSelPage);
    wizard.addPage(summaryPage);
    wizard.show();
  }
  
  /**
   * Each application gets a band of 100 units, matching setMaximum(iNumApps * 100) in
   * ExportThread.run. Example with three applications: at the second CacheStart the counter
   * becomes 2, and CurrValue 40 then sets 140 of 300. The returned stop state lets the native side
   * stop after Cancel.
   */
  public int callbackFunc(Component extraData, String szStatus, int CurrValue, int TotalValue)
  {
    if(szStatus.equals("CacheStart") == true)
      this.iCurrAppNum = this.iCurrAppNum + 1;
    progressPanel.setValue(((this.iCurrAppNum - 1) * 100) + CurrValue);
    return getStopState();
  }

  public synchronized int getStopState()
  {
    return stopState;
  }

  /**
   * Implemented in native code. szAppNames[i] and lAppLocFlags[i] describe the same application.
   * lDays receives -1 when the days option is off.
   */
  public native int nwappsaCreateCDEx(String szTreeName, String szMediaLoc, String[] szAppNames, int[] lAppLocFlags, int lDays, boolean lCreateAutoRun) throws ZenAppExceptions, MultiAppCacheException;

  public synchronized void setStopState(int stopState)
  {
    this.stopState = stopState;
  }

  /**
   * First page: lists the Application objects to put on the CD, and lets the user flip
   * per-application placement flags by clicking a cell or pressing space on it.
   */
  public static class AppSelectPage extends NWizardPage
    implements ActionListener, MouseListener, KeyListener
  {
    private final CDCreationWizard outer;

    public AppSelectPage(CDCreationWizard outer, NWizard wizard)
    {
      super(wizard);
      this.outer = outer;
      setLayout(new BorderLayout(0, 5));
      // The table is created here and stored on the outer instance, so the later pages and the
      // export thread read the same rows.
      outer.assocTable = new WizAssocTable();
      outer.assocTable.addMouseListener(this);
      outer.assocTable.addKeyListener(this);
  
      JScrollPane scroller = new JScrollPane(outer.assocTable);
      scroller.getViewport().setBackground(UIManager.getColor("Table.background"));
  
      KeyStroke homeStroke = KeyStroke.getKeyStroke(KeyEvent.VK_HOME, 0);
      // HOME and END are bound only while the table has focus. They reach actionPerformed as
      // action commands, not as key events.
      outer.assocTable.registerKeyboardAction(this, "HOME", homeStroke, JComponent.WHEN_FOCUSED);
  
      KeyStroke endStroke = KeyStroke.getKeyStroke(KeyEvent.VK_END, 0);
      outer.assocTable.registerKeyboardAction(this, "END", endStroke, JComponent.WHEN_FOCUSED);
  
      JPanel whitePanel = new JPanel(new BorderLayout());
      whitePanel.setBackground(UIManager.getColor("Table.background"));
      whitePanel.add(scroller, BorderLayout.CENTER);
  
      JPanel buttonPanel = new JPanel(new BorderLayout());
      JPanel gridPanel = new JPanel(new GridLayout(1, 0, 1, 0));
  
      jbtnAdd = new JButton(application.getString("ID_ADD"));
      jbtnAdd.addActionListener(this);
      jbtnDelete = new JButton(application.getString("ID_DELETE"));
      jbtnDelete.addActionListener(this);
  
      gridPanel.add(this.jbtnAdd);
      gridPanel.add(this.jbtnDelete);
      buttonPanel.add(gridPanel, BorderLayout.EAST);
      buttonPanel.add(new JLabel(application.getString("ID_clickNextKey")), BorderLayout.WEST);
  
      add(new JLabel(application.getString("ID_AppToAddToVirtualCd")), BorderLayout.NORTH);
      add(whitePanel, BorderLayout.CENTER);
      add(buttonPanel, BorderLayout.SOUTH);
  
      ObjectEntry oe = null;
  
      // Adds the objects selected when the wizard opened. Entries of other types are skipped
      // inside addNodeToTable.
      while(outer.objectEntries.hasMoreElements())
      {
        oe = (ObjectEntry) outer.objectEntries.nextElement();
        addNodeToTable(oe);
      }
      // Next is enabled only when at least one row was added.
      enableControls();
    }
    JButton jbtnAdd;
    JButton jbtnDelete;

    /**
     * Add opens a browser limited to Application objects. When it returns null the method leaves
     * early, since nothing changed. Otherwise each picked entry goes through addNodeToTable and
     * its type filter.
     */
    public void actionPerformed(ActionEvent e)
    {
      Object src = e.getSource();
      if(src == this.jbtnAdd)
      {
        String[] objectTypes = { "App:Application" };
        ObjectEntrySelector browser = new ObjectEntrySelector(outer.shell.getShellFrame());
        browser.setFilter("", objectTypes);
        browser.setSelectionMode(2);
        browser.setRootSelectable(false);
        browser.show();
        ObjectEntry[] items = browser.getSelectedObjectEntries();
        if(items == null)
          return;
        for(int i = 0; i < items.length; i++)
          addNodeToTable(items[i]);
      }
      else
        if(src == this.jbtnDelete)
        {
          int[] indexes = outer.assocTable.getSelectedRows();
          // Rows are removed from the highest index down so that each removal does not shift rows
          // still waiting. With rows 1 and 3 selected, removing 1 first would move the old row 3
          // to index 2 and the wrong row would go.
          for(int i = indexes.length - 1; i >= 0; i--)
            outer.assocTable.removeNode(indexes[i]);
        }
        else
          if(e.getActionCommand().equals("HOME"))
          {
            // HOME selects row 0 and scrolls it into view. END does the same for the last row. On
            // an empty table both do nothing.
            if(outer.assocTable.getRowCount() > 0)
            {
              outer.assocTable.getSelectionModel().setSelectionInterval(0, 0);
              Rectangle cellRect = outer.assocTable.getCellRect(0, 0, true);
              if(cellRect != null)
                outer.assocTable.scrollRectToVisible(cellRect);
            }
          } else
            if((e.getActionCommand().equals("END")) && (outer.assocTable.getRowCount() > 0))
            {
              outer.assocTable.getSelectionModel().setSelectionInterval(outer.assocTable.getRowCount() - 1, outer.assocTable.getRowCount() - 1);
              Rectangle cellRect = outer.assocTable.getCellRect(outer.assocTable.getRowCount() - 1, 0, true);
              if(cellRect != null)
                outer.assocTable.scrollRectToVisible(cellRect);
            }
      // Runs after every handled action, so Next follows the current row count.
      enableControls();
    }

    /**
     * Turns one directory entry into a table row whose placement flags come from the object's
     * default association flags attribute.
     */
    public void addNodeToTable(ObjectEntry oe)
    {
      ObjectType objType = null;
      String objName = null;
      String objTypeName = null;
      AssociationsNode node = null;
      NDSNamespace ns = null;
      NSObject nsobj = null;
      NDSObjectAttribute defAssocFlagsAttrib = null;
      int defAssocFlags = 1;
      
      objType = oe.getObjectType();
      objTypeName = objType.getName();
  
      // Entries that are not Application objects are dropped without any message.
      if(!objTypeName.equals("App:Application"))
      {
        return;
      }
  
      // Only the first accepted entry sets the tree name.
      if(outer.treeName == null)
      {
        outer.treeName = ZenApp.getTreeName(oe.getFullName());
      }
  
      //Get a NSObject and read it's default association flags attribute.
      ns = (NDSNamespace) objType.getNamespace();
      objName = ns.getUnrootedName(oe);
      try
      {
        // If the details cannot be read, an error box is shown and this entry is skipped, so the
        // rest of a multi-selection is still added.
        nsobj = ns.getDetails(oe);
      }
      catch(SPIException exc)
      {
        NSPIExceptionMsgBox msg = new NSPIExceptionMsgBox(outer.shell, exc, application.getString("ID_NotAddedToList"));
        msg.setVisible(true);
        return;
      }
      // A missing attribute or a stored 0 both fall back to 1, the app launcher bit alone. The
      // bits match those buildLocationFlags writes back: 1 launcher, 2 force run, 4 start menu, 8
      // desktop, 32 system tray, 128 start bar, 256 force cache. Example: a stored 5 starts the
      // row with launcher and start menu set.
      defAssocFlagsAttrib = (NDSObjectAttribute)nsobj.getAttribute("App:Default Association Flags");
      if(defAssocFlagsAttrib != null)
      {
        defAssocFlags = CAttribReader.readINTEGER(defAssocFlagsAttrib, null);
        if(defAssocFlags == 0)
        {
          defAssocFlags = 1;
        }
      }
      else
      {
        defAssocFlags = 1;
      }
      //Create and add the association node.      
      node = new AssociationsNode(objName, 
                                  objTypeName,
                                  ((defAssocFlags & 2 ) > 0),  
                                  ((defAssocFlags & 1) > 0),    
		                  ((defAssocFlags & 4) > 0),
		                  ((defAssocFlags & 8) > 0),
		                  ((defAssocFlags & 32) > 0),
		                  ((defAssocFlags & 128) > 0),
		                  ((defAssocFlags & 256) > 0),
		                  AssociationsNode.ID_NA, 0, 0);
      
      //Are disconnectable working folders available - used to enable/disable param.
      
      node.setDisconnectable(ZenApp.appIsDisconnectable(nsobj, objName));
      // The disconnectable flag set just above decides whether toggleAssociation lets the
      // force-cache column change.
      outer.assocTable.addNode(node);
      
      //Memory management.
      objType = null;
      objName = null;
      objTypeName = null;
      node = null;
      ns = null;
      nsobj = null;
      defAssocFlagsAttrib = null;
    }

    public void enableControls()
    {
      // Next stays disabled while the table is empty.
      super.wizard.setNextButton(outer.assocTable.getNumNodes() > 0);
    }

    public void help()
    {
      outer.shell.launchHelp("novellzfdappman", "createcdaddapp", super.wizard);
    }

    //These are required to implement the listener interfaces.
    public void keyPressed(KeyEvent e) { }
    
    public void keyReleased(KeyEvent e)
    {
      Object src = e.getSource();
      // Space flips the flag of the selected row and column. The table repaints only when
      // toggleAssociation reports a change.
      if((src == outer.assocTable) && 
         (e.getKeyCode() == KeyEvent.VK_SPACE) &&
         (toggleAssociation(outer.assocTable.getSelectedNode(), 
                            outer.assocTable.getSelectedColumn())))
      outer.assocTable.repaint();
    }

    public void keyTyped(KeyEvent e) { }

    public void mouseClicked(MouseEvent e) { }

    public void mouseEntered(MouseEvent e) { }

    public void mouseExited(MouseEvent e) { }

    public void mousePressed(MouseEvent e)
    {
      Object src = e.getSource();
      // A mouse press flips the flag in the selected cell, and the table repaints only if
      // something changed.
      if((src == outer.assocTable) && (toggleAssociation(outer.assocTable.getSelectedNode(), 
                                                   outer.assocTable.getSelectedColumn())))
      {
        outer.assocTable.repaint();
      }
    }

    public void mouseReleased(MouseEvent e) { }

    /**
     * Maps columns 0 to 5 to force run, launcher, start menu, desktop, system tray and start bar.
     * Column 6, force cache, changes only for disconnectable applications. It returns false for no
     * selection, an unknown column or a refused toggle, which tells callers to skip the repaint.
     */
    private boolean toggleAssociation(AssociationsNode node, int col)
    {
      if(node == null)
      {
        return false;
      }
      switch(col)
      {
        case 0:
          node.setForceRun(!node.isForceRun());
          return true;
        case 1:
          node.setAppLauncher(!node.isAppLauncher());
          return true;
        case 2:
          node.setStartMenu(!node.isStartMenu());
          return true;
        case 3:
          node.setDesktop(!node.isDesktop());
          return true;
        case 4:
          node.setSystemTray(!node.isSystemTray());
          return true;
        case 5:
          node.setStartBar(!node.isStartBar());
          return true;
        case 6:
          if(node.isDisconnectable())
          {
            node.setForceCache(!node.isForceCache());
            return true;
          }
          return false;
        default:
          return false;
      }
    }
  }
  
  /**
   * Second page: picks the destination directory, an optional day limit and whether to create an
   * autorun file.
   */
  static class LocSelectPage extends NWizardPage
    implements ActionListener, KeyListener
  {
    private final CDCreationWizard outer;
    JButton jbtnBrowse;
    JLabel jlblDays;
    JCheckBox jcbCreateAutoRun;
  
    public LocSelectPage(CDCreationWizard outer, NWizard wizard)
    {
      super(wizard);
      this.outer = outer;
      this.jbtnBrowse = null;
      this.jlblDays = null;
      this.jcbCreateAutoRun = null;
      setLayout(new BorderLayout());
      // getMiscInfoPanel creates the controls that enableControls reads, so the panel must be
      // built before any enableControls call.
      add(getMiscInfoPanel(), BorderLayout.NORTH);
    }

    public void actionPerformed(ActionEvent e)
    {
      // After a directory is picked it is created if needed. If creation fails, an error is shown
      // and the path field keeps its old text.
      if(e.getSource() == this.jbtnBrowse)
      {
        NalFileChooser pathDlg = new NalFileChooser();
        pathDlg.setMultiSelectionEnabled(false);
        pathDlg.setFileSelectionMode(1);
        pathDlg.showOpenDialog();
        File pathFile = pathDlg.getSelectedFile();
        if(pathFile != null)
        {
          String path = pathDlg.getSelectedFile().getAbsolutePath();
          pathDlg = null;
          
          try
          {
            ZenApp.CreateDirectory(this, new File(path));
          }
          catch (IOException e1)
          {
            NMsgBox dlg = new NMsgBox(this, application.getString("ERROR"), 
                                      application.getString("ID_DirCouldNotBeCreated"), 
                                      3);
            ((NDialog)dlg).show();
            return;
          }
          
          outer.ntfCDLoc.setText(path);
          enableControls();
        }
      }
      else
        if(e.getSource() == outer.ntpDaysValid)
          enableControls();
    }

    /**
     * Next needs only a non-empty path here. Whether that path exists is checked later, in
     * nextPage.
     */
    public void enableControls()
    {
      this.jlblDays.setEnabled(outer.ntpDaysValid.isSelected());
      outer.spinDaysValid.setEnabled(outer.ntpDaysValid.isSelected());
      boolean allowNext = ((JTextComponent)outer.ntfCDLoc).getText().length() > 0;
      super.wizard.setNextButton(allowNext);
    }

    public JPanel getMiscInfoPanel()
    {
      outer.ntpDaysValid = new NALTitledPanel(new BorderLayout(), application.getString("ID_CdRemovedDis"), false);
      outer.ntpDaysValid.addActionListener(this);
      outer.ntfCDLoc = new NTextField();
      outer.ntfCDLoc.addKeyListener(this);
      // Starts at 30 with bounds 0 and 65535.
      outer.spinDaysValid = new IntegerSpinner("30", 1, 0L, 65535L);
      ((JComponent)outer.spinDaysValid).setBorder(new EmptyBorder(5, 0, 5, 0));
      outer.spinDaysValid.addKeyListener(this);
      
      this.jbtnBrowse = new JButton(NALCommonUI.getImageIcon("Folder.gif"))
        {
          public Dimension getPreferredSize()
          {
            return new Dimension(20, 20);
          }
        };
      jbtnBrowse.addActionListener(this);
      Box locBox = Box.createVerticalBox();
      JPanel lblPanel = new JPanel(new BorderLayout(0, 0));
      lblPanel.add(new JLabel(application.getString("ID_SelectDirForVirtCD")), BorderLayout.NORTH);
      locBox.add(lblPanel);
      JPanel locPanel = new JPanel(new BorderLayout());
      
      Box pathBox = Box.createHorizontalBox();
      pathBox.add(outer.ntfCDLoc);
      pathBox.add(Box.createHorizontalStrut(5));
      pathBox.add(jbtnBrowse);
      locBox.add(pathBox);
      locPanel.add(locBox, BorderLayout.SOUTH);
      
      Box validDaysBox = Box.createHorizontalBox();
      validDaysBox.add(Box.createHorizontalStrut(30));
      validDaysBox.add(outer.spinDaysValid);
      validDaysBox.add(Box.createHorizontalGlue());
      this.jlblDays = new JLabel(application.getString("ID_days"));
      validDaysBox.add(this.jlblDays);
      validDaysBox.add(Box.createHorizontalStrut(10));
      validDaysBox.add(Box.createHorizontalGlue());
      outer.ntpDaysValid.add(validDaysBox, BorderLayout.WEST);
      FontMetrics fm = outer.ntpDaysValid.getFontMetrics(outer.ntpDaysValid.getFont());
      // Sized so that five digits fit, with 50 extra pixels of room beside them.
      int daysWidth = fm.stringWidth("99999");
      ((JComponent)outer.spinDaysValid).setPreferredSize(new Dimension(daysWidth + 50, ((JComponent)outer.spinDaysValid).getPreferredSize().height));
      JPanel southPanel = new JPanel(new BorderLayout(10, 10));
      southPanel.add(outer.ntpDaysValid, BorderLayout.NORTH);
      
      //Autorun creation option
      this.jcbCreateAutoRun = new JCheckBox(application.getString("ID_CREATE_AUTORUN"), true);
      // Checked by default, so autorun is created unless the user clears it.
      southPanel.add(this.jcbCreateAutoRun, BorderLayout.SOUTH);
      
      JPanel mainPanel = new JPanel(new BorderLayout(10, 10));
      mainPanel.add(locPanel, BorderLayout.NORTH);
      mainPanel.add(southPanel, BorderLayout.SOUTH);
      return mainPanel;
    }

    public void help()
    {
      outer.shell.launchHelp("novellzfdappman", "createcdseldir", super.wizard);
    }

    /**
     * Both key press and key release re-evaluate, so Next follows typing in the path field.
     */
    public void keyPressed(KeyEvent e)
    {
      enableControls();
    }

    public void keyReleased(KeyEvent e)
    {
      enableControls();
    }

    public void keyTyped(KeyEvent e) { }

    /**
     * Refuses to advance unless the path names an existing directory. In that case it shows an
     * error, returns focus to the field and returns one less than the default next page, so the
     * wizard stays here. Otherwise it stores the day limit and autorun choice and writes the
     * summary. Example: with the option on and 30 days, iDaysToDisassoc becomes 30; with it off,
     * -1 and the unlimited text.
     */
    public int nextPage()
    {
      File f = new File(((JTextComponent)outer.ntfCDLoc).getText());
      if((f.exists() == false) || (f.isDirectory() == false))
      {
        NMsgBox msg = new NMsgBox(outer.shell.getShellFrame(), application.getString("ERROR"), 
                                  application.getString("ID_NoSelectedPath"), 3);
        ((NDialog)msg).show();
        ((JComponent)outer.ntfCDLoc).requestFocus();
        return super.nextPage() - 1;
      }
      outer.ntaApps.setText("");
      outer.ntaApps.append(application.getString("ID_VirtualCdLoc") + ((JTextComponent)outer.ntfCDLoc).getText() + "\n\n");
      outer.ntaApps.append(application.getString("ID_NumDaysAppRunWithoutCd"));
      if(outer.ntpDaysValid.isSelected()==true)
      {
        outer.ntaApps.append(outer.spinDaysValid.getIntValue() + "\n\n");
        outer.iDaysToDisassoc = outer.spinDaysValid.getIntValue();
      }
      else
      {
        outer.ntaApps.append(application.getString("ID_unlimited") + "\n\n");
        outer.iDaysToDisassoc = -1;
      }
      
      this.outer.createAutorun = this.jcbCreateAutoRun.isSelected();
  
      outer.ntaApps.append(application.getString("ID_AppToCacheOnCD") + "\n");
      // Lists the names in table order, which is the order the export sends them.
      for(int i = 0; i < outer.assocTable.getNumNodes(); i++)
      {
        outer.ntaApps.append(outer.assocTable.getNodeAt(i).getName() + "\n");
      }
      return super.nextPage();
    }

    public int onActivate(int direction)
    {
      // Re-evaluated on every arrival, including when coming back from the summary page.
      enableControls();
      return super.onActivate(direction);
    }
  }
  
  /**
   * Last page: shows the summary text and, on Finish, runs the export in place of its contents.
   */
  public static class SummaryPage extends NWizardPage
  {
    private final CDCreationWizard outer;

    public SummaryPage(CDCreationWizard outer, NWizard wizard)
    {
      super(wizard);
      this.outer = outer;
      setLayout(new BorderLayout());
      add(getMiscSummary(), BorderLayout.NORTH);
      add(getListPanel(), BorderLayout.CENTER);
      JPanel southPanel = new JPanel(new BorderLayout());
      southPanel.setBorder(new EmptyBorder(10, 0, 0, 0));
      southPanel.add(new NWrapLabel(application.getString("ID_ClickFinishToCreateVirtCD")), BorderLayout.NORTH);
      add(southPanel, BorderLayout.SOUTH);
    }

    /**
     * Replaces the page contents with a progress panel and starts the export on its own thread.
     * Returning false keeps the wizard open, and the thread disposes it once the native call ends.
     */
    public boolean finish()
    {
      Image image = NALCommonUI.getImageAsync("migrateAnimation.gif");
      outer.progressPanel = new ProgressPanel(image, application.getString("ID_exporting__Key"), "");
      outer.progressPanel.setMinimum(0);
      removeAll();
      add(outer.progressPanel, BorderLayout.CENTER);
      revalidate();
      repaint();
      ExportThread exportThread = new ExportThread(outer);
      exportThread.start();
      return false;
    }

    public JPanel getListPanel()
    {
      // The overrides keep the read-only text area out of keyboard focus traversal.
      outer.ntaApps = new TextArea()
            {
              public boolean isFocusTraversable()
              {
                return false;
              }

              public boolean isManagingFocus()
              {
                return false;
              }
            };
      outer.ntaApps.setEditable(false);
      outer.ntaApps.setBackground(uicommon.bgColor);
      JScrollPane taApps = new JScrollPane(outer.ntaApps);
  
      JPanel mainPanel = new JPanel(new BorderLayout());
      // The text area itself is added to the panel.
      mainPanel.add(outer.ntaApps, BorderLayout.CENTER);
      return mainPanel;
    }

    public JPanel getMiscSummary()
    {
      // Returns an empty two-column grid that sits at the top of the page.
      JPanel mainPanel = new JPanel(new GridLayout(0, 2, 5, 5));
      Font origFont = getFont();
      Font boldFont = new Font(origFont.getName(), origFont.getStyle() | 1, origFont.getSize());
      return mainPanel;
    }

    public void help()
    {
      outer.shell.launchHelp("novellzfdappman", "createcdsum", super.wizard);
    }

    public int onActivate(int direction)
    {
      return super.onActivate(direction);
    }
  }
  
  /**
   * Runs the blocking native call off the event thread. As a daemon at priority 4, just below
   * Thread.NORM_PRIORITY, it neither keeps the VM alive nor competes with the UI.
   */
  static class ExportThread extends Thread
  {
    private final CDCreationWizard outer;

    public ExportThread(CDCreationWizard outer)
    {
      this.outer = outer;
      setPriority(4);
      setDaemon(true);
    }

    /**
     * Packs a row's placement flags into the bit mask the native call takes. These are the same
     * bits addNodeToTable decodes. Example: launcher and desktop set gives 1 | 8 = 9.
     */
    public int buildLocationFlags(AssociationsNode node)
    {
      int appFlags = 0;
      //Set application location flags to restrict where icons
      // will appear.
      if(node.isAppLauncher())
      {
        appFlags |= 1;
      }
      if(node.isForceRun())
      {
        appFlags |= 2;
      }
      if(node.isStartMenu())
      {
        appFlags |= 4;
      }
      if(node.isDesktop())
      {
        appFlags |= 8;
      }
      if(node.isSystemTray())
      {
        appFlags |= 0x20;
      }
      if(node.isStartBar())
      {
        appFlags |= 0x80;
      }
      if(node.isForceCache())
      {
        appFlags |= 0x100;
      }
      return appFlags;
    }

    public void run()
    {
      // Both arrays are filled in table order, so index i in each describes the same application.
      int iNumApps = outer.assocTable.getNumNodes();
      String[] apps = new String[iNumApps];
      int[] appLocFlags = new int[iNumApps];
      // 100 units per application, matching the bands that callbackFunc computes.
      outer.progressPanel.setMaximum(iNumApps * 100);
      for(int i = 0; i < iNumApps; i++)
      {
        apps[i] = outer.assocTable.getNodeAt(i).getName();
        appLocFlags[i] = buildLocationFlags(outer.assocTable.getNodeAt(i));
      }
      String path = null;
      try
      {
	  
	  // One trailing separator is stripped, so a path ending in the separator is passed without
	  // it. Only a single character is removed.
	  if(((JTextComponent)outer.ntfCDLoc).getText().endsWith(System.getProperties().getProperty("file.separator")))
	  {
	      path = ((JTextComponent)outer.ntfCDLoc).getText().substring(0, ((JTextComponent)outer.ntfCDLoc).getText().length() - 1);
	  }
	  else
	  {
	      path = ((JTextComponent)outer.ntfCDLoc).getText();
	  }
        // Blocks until the native work ends. Progress and the stop state flow through callbackFunc
        // in the meantime. Whether it succeeds or fails, the wizard is disposed after this try
        // block.
        outer.nwappsaCreateCDEx(outer.treeName, path, apps, appLocFlags, outer.iDaysToDisassoc, outer.createAutorun);
      }
      catch(MultiAppCacheException e)
      {
        // Per-application failures are collected into one dialog, with each entry given as the
        // application name followed by its message.
        String errorHeader = application.getString("ID_ErrorCachingApp");
        String errorTitle = application.getString("ERROR");
        NalMessageDlg dlg = new NalMessageDlg(outer.shell.getShellFrame(), errorTitle, true);
        dlg.setMessage(errorHeader);
        Enumeration appErrors = e.getAppErrors();
        while(appErrors.hasMoreElements())
        {
          AppError ae = (AppError) appErrors.nextElement();
          dlg.appendToMessage("\n\n" + ae.getAppName() + ": " + ae.getErrorMessage());
        }
        dlg.pack();
        ((NDialog)dlg).show();
      }
      catch(ZenAppExceptions e)
      {
        // This error code gets its own message. Any other ZenAppExceptions error shows the
        // exception's own text.
        if(e.getErrorCode() == 53310)
        {
          NMsgBox msg = new NMsgBox(outer.shell.getShellFrame(), application.getString("ERROR"), 
                                    application.getString("ID_CannotFindAutorun"), 3);
          msg.setVisible(true);
        }
        else
        {
          // Falls back to toString when the exception carries no message, so the box is never left
          // empty.
          NMsgBox msg = new NMsgBox(outer.shell.getShellFrame(), application.getString("ERROR"), 
                                    (e.getMessage() != null) ? e.getMessage() : e.toString(), 3);
          msg.setVisible(true);
        }
      }
      ((Dialog)outer.wizard).dispose();
    }
  }
}

/*
 * Shows the roll-up or workstation scan log messages stored on directory objects below one
 * container as a paged, read-only table. The constructor picks the attribute, title and column
 * headings from the tool type. run, executed on this thread, finds the logged-in identity, checks
 * the schema, lists the matching child objects and asks the user for a filter value. A separate
 * ReadStatusAttributes thread then appends chunks of up to MESSAGES_NUMBER messages to
 * sharedVector and raises the read count in sync, while this class polls that count once a second.
 * Once the first chunk is in, drawUI builds the frame, and the previous and next buttons move
 * presentVectorNum through the chunks already read.
 */
package com.novell.zenworks.desktop.snapins;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.AuthenticationNamespace;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryEnumeration;
import com.novell.application.console.snapin.ResultModifier;
import com.novell.application.console.snapin.ResultModifierFilterEntry;
import com.novell.application.console.snapin.Shell;
import com.novell.utility.localization.Loc;
import com.novell.zenworks.desktop.common.ui.GenericWaitFrame;
import com.novell.zenworks.desktop.common.ui.SortButtonRenderer;
import com.novell.zenworks.desktop.common.ui.SortableTableModel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.text.MessageFormat;
import java.util.Vector;

import javax.accessibility.AccessibleContext;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.KeyStroke;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumnModel;

/**
 * This class does all user-interface work.
 */
public class StatusLogToolUI extends Thread
{
    //local variables
    private Shell shell;
    /**
     * Console main window, used as the parent of the message dialogs and wait frames and passed to
     * the help launcher.
     */
    private JFrame consoleFrame;
    /**
     * Container whose children are searched; its entry also supplies the name in the title and the
     * entry that findCurrentUser resolves to a namespace and identity.
     */
    private NSObject nsObj;
    private String title ;
    private String toolType ;
    /**
     * Directory attribute the reader thread reads from each child object, chosen in the
     * constructor from the tool type.
     */
    private String readAttribute ;
    private ReadStatusAttributes readStatus ;
    /**
     * Reader thread started in run only when the container has children; enableUIItems checks
     * isAlive on it, and drawUI, which calls enableUIItems, is reached only after this thread has
     * been started.
     */
    private Thread readDataThread;
    /**
     * Shared with the reader; its read count says how many chunks in sharedVector are complete,
     * and the UI reads a chunk by index only after that count shows it is there.
     */
    private SynchReadWrite sync ;
    /**
     * Zero-based index of the chunk on screen, so index n covers messages from MESSAGES_NUMBER * n
     * + 1 onward.
     */
    private int presentVectorNum = 0;
    /**
     * Vector of Vectors: each element is one chunk of table rows, appended by the reader thread
     * and read here by presentVectorNum.
     */
    private java.util.Vector sharedVector = new java.util.Vector();
    /**
     * Set by findCurrentUser and used for every later directory call in run, so findCurrentUser
     * must run first.
     */
    private NDSNamespace ns;
    /**
     * Authenticated identity of the console user, handed to the reader thread.
     */
    private ObjectEntry currentUser ;
    private JFrame rollUpFrame ;
    /**
     * Table model whose data vector is swapped to the current chunk on every page change.
     */
    private SortableTableModel myModel ;
    private String [] colNames ;
    /**
     * Heading vector built once in drawUI and reused by each setDataVector call when paging.
     */
    private java.util.Vector colNamesVec ;
    /**
     * Rows of the chunk on screen; the model's overridden getRowCount returns its size, so it must
     * point to the new chunk before the table is refreshed.
     */
    private java.util.Vector tableData ;
    private JTable table ;
    private JScrollPane scrollPane ;
	private JButton exportButton ;
	private JButton printButton ;
	private JButton cancelButton ;
	private JButton helpButton ;
	private JButton nextButton ;
	private JButton previousButton ;
    /**
     * Shows the range of message numbers on the current page, filled by setTextForStatusLabel.
     */
    private JLabel statusLabel = new JLabel(" ");

    /*The status messages are read in chunks, each chunk being a vector
    with up to MESSAGES_NUMBER elements*/
    private static final int MESSAGES_NUMBER = 50;                    //The number of StatusMessages that will be read each time.

    /**
     * Any toolType other than TOOL_TYPE_ROLL_UP, including TOOL_TYPE_WS_SCAN, takes the
     * workstation scan branch everywhere the type is tested.
     */
    public static final String TOOL_TYPE_ROLL_UP = "Roll Up Log";
    public static final String TOOL_TYPE_WS_SCAN = "Workstation Scan Log";

    /**
     * the constructor
     * @param nSObject
     * @param shell
     * @param toolType
     */
    public StatusLogToolUI(NSObject nSObject, Shell shell, java.lang.String toolType)
    {
        // Only stores references and picks strings; no directory access happens until run.
        // toolType must not be null, since equals is called on it.
        nsObj = nSObject;
	    this.shell = shell ;
        consoleFrame = shell.getShellFrame();
        this.toolType = toolType;

        // The container's name is appended to whichever title is chosen, after a colon and a
        // space.
        String objName = nSObject.getObjectEntry().getName();

        //based on the toolType a different title will be constructed
        if(toolType.equals(TOOL_TYPE_ROLL_UP))
        {
            title = StatusSupportUtil.getString("RollUpLogToolTitle") + ": " + objName;
            // The roll-up tool reads zeninvRollUpLog from each child, while every other tool type
            // reads zeninvScanLog.
            readAttribute = "zeninvRollUpLog";
            colNames = new String[] {StatusSupportUtil.getString("Server_DN_Where_RollUpStarted"),
                StatusSupportUtil.getString("Roll-Up-Start-Time"),
                StatusSupportUtil.getString("ModuleName"),
                StatusSupportUtil.getString("Message-Type"),
                StatusSupportUtil.getString("Message")};
        }
        else
        {
            title = StatusSupportUtil.getString("WSScanLogToolTitle") + ": " + objName;
            readAttribute = "zeninvScanLog";
            colNames = new String[] {StatusSupportUtil.getString("WS_DN_Where_Scan_Done"),
                StatusSupportUtil.getString("TimeOfScan"),
                StatusSupportUtil.getString("ModuleName"),
                StatusSupportUtil.getString("Message-Type"),
                StatusSupportUtil.getString("Message")};
        }
        // Created here so the reader built later in run and the paging code share one instance.
        sync = new SynchReadWrite();
    }

    /**
     * find the current user
     * @throws SPIException
     */
    private void findCurrentUser() throws SPIException
    {
        // The namespace must be an NDSNamespace that also implements AuthenticationNamespace;
        // otherwise the casts throw ClassCastException, which run does not catch because it
        // catches only SPIException.
        ObjectEntry loginObjectEntry = nsObj.getObjectEntry();

        ns = (NDSNamespace)loginObjectEntry.getObjectType().getNamespace();
        final AuthenticationNamespace namespace = (AuthenticationNamespace)ns;
        currentUser = namespace.getAuthenticatedIdentity(loginObjectEntry);
        System.out.println("findCurrentUser is called");
    }

    /**
     * the run
     */
    public void run()
    {
        //find the current logged-in user
        try{
            // If the identity cannot be found, the tool ends with only a console line and no
            // dialog.
            findCurrentUser();
        }catch(SPIException spiException){
            System.out.println("Unable to find the current user");
            return;
        }

        /*Check to see if the extended schema is in our NDS tree:
         the class Workstation has to be using the new log attribute*/
        ObjectEntry srcEntry = nsObj.getObjectEntry();
        try
        {
            // The test always asks whether the Workstation class uses zeninvScanLog, for both tool
            // types; if it does not, an error dialog is shown and run ends before any search.
            if(! ((AdminNamespace)ns).getClassDefinition(srcEntry, "Workstation").isClassUsingAttribute("zeninvScanLog"))
            {
                // When the accessibility bundle is loaded, the dialog is built by hand so its
                // accessible name and description carry the same text; otherwise the plain
                // JOptionPane helper shows it.
                if(StatusSupportUtil.get508Bundle() != null){
                    //the user can't display the log messages before extending the schema
                    JOptionPane optionPane = new JOptionPane(StatusSupportUtil.getString("Unable_To_Read_Messages") + "\n" +
                        StatusSupportUtil.getString("Schema_Not_Extended_forV3"),JOptionPane.ERROR_MESSAGE);

                    JDialog dlg = optionPane.createDialog(consoleFrame, title);
                    if(dlg != null)
                    {
                        AccessibleContext accessContext = dlg.getAccessibleContext();
                        if(accessContext != null){
                            accessContext.setAccessibleName(StatusSupportUtil.getString("Unable_To_Read_Messages") +
                                StatusSupportUtil.getString("Schema_Not_Extended_forV3"));
                            accessContext.setAccessibleDescription(StatusSupportUtil.getString("Unable_To_Read_Messages") +
                                StatusSupportUtil.getString("Schema_Not_Extended_forV3"));
                        }
                        dlg.show();
                    }
                }else{
                    //the user can't display the log messages before extending the schema
                    JOptionPane.showMessageDialog(consoleFrame, StatusSupportUtil.getString("Unable_To_Read_Messages") + "\n" +
                        StatusSupportUtil.getString("Schema_Not_Extended_forV3"),title, JOptionPane.ERROR_MESSAGE);
                }
                System.out.println("schema not extended");
                return;
            }
        }
        catch(Exception ex)
        {
            // Any failure of the class definition lookup is reported with the same
            // schema-not-extended message as a missing attribute.
            if(StatusSupportUtil.get508Bundle() != null){
                //the user can't display the log messages before extending the schema
                JOptionPane optionPane = new JOptionPane(StatusSupportUtil.getString("Unable_To_Read_Messages") + "\n" +
                        StatusSupportUtil.getString("Schema_Not_Extended_forV3"),JOptionPane.ERROR_MESSAGE);

                JDialog dlg = optionPane.createDialog(consoleFrame, title);
                if(dlg != null){
                    AccessibleContext accessContext = dlg.getAccessibleContext();
                    if(accessContext != null){
                        accessContext.setAccessibleName(StatusSupportUtil.getString("Unable_To_Read_Messages") +
                                StatusSupportUtil.getString("Schema_Not_Extended_forV3"));
                        accessContext.setAccessibleDescription(StatusSupportUtil.getString("Unable_To_Read_Messages") +
                                StatusSupportUtil.getString("Schema_Not_Extended_forV3"));
                    }
                    dlg.show();
                }
            }else{
                //the user can't display the log messages before extending the schema
                JOptionPane.showMessageDialog(consoleFrame, StatusSupportUtil.getString("Unable_To_Read_Messages") + "\n" +
                    StatusSupportUtil.getString("Schema_Not_Extended_forV3"),title, JOptionPane.ERROR_MESSAGE);
            }
            System.out.println("Unable to find the class definition");
            return;
        }

        //retrieve children of this controlling container
        GenericWaitFrame statusFrame_1 = new GenericWaitFrame((java.awt.Frame)consoleFrame, title, StatusSupportUtil.getString("RetievingObjects"),true);

        statusFrame_1.setIconImage(com.novell.admin.common.ui.uicommon.getImage("Workstation.gif"));
        Thread statusThread_1  = new Thread(statusFrame_1);
        statusThread_1.start();

        //retrieve all objects of the requested type below the container
        ResultModifierFilterEntry filter;
        String [] types;
        // The "*" context is passed together with the single object type chosen below to filter
        // the children.
        String subContext = new String("*");
        if(toolType.equals(TOOL_TYPE_ROLL_UP))
            types = new String[] { "zeninvService" };
        else
            types = new String[] { "Workstation" };

        filter = new ResultModifierFilterEntry(subContext, types);
        ResultModifier rsltModifier = new ResultModifier("Get Workstations only",
            2,
            1,
            filter,
            true);

        ObjectEntryEnumeration objectEnumeration=null;
        try
        {
            // On SPIException the wait frame is hidden and run ends with no dialog for the user.
            objectEnumeration = ((AdminNamespace)ns).getChildren(srcEntry, rsltModifier);
        }catch(SPIException spiException)
        {
            System.out.println("Unable to find the children of this container");
            statusFrame_1.setVisible(false);
            return;
        }
        statusFrame_1.setVisible(false);
        // Cancel is checked only after getChildren returns; the search itself is not interrupted.
        if(statusFrame_1.isCancelPressed())
            return;

        if(objectEnumeration.hasMoreElements())
        {
            InputFilterDialog filterDialog = new InputFilterDialog((java.awt.Frame)consoleFrame, title);
            // A value below 1 means the user chose not to go on; any other value is handed to the
            // reader unchanged.
            int value = filterDialog.getUserSelections();
            System.out.println("User selections: " + value);
            if(value < 1)
            {
                //user did not want to continue with the logs
                if(statusFrame_1.isShowing())
                {
                    System.out.println("Status frame_1 remains visible");
                    statusFrame_1.setVisible(false);
                }
                return;
            }
            // The reader gets the chunk size and the shared vector and sync object, so it fills
            // the same structures the paging code later reads.
            readStatus = new ReadStatusAttributes(
                ns,
                objectEnumeration,
                currentUser,
                readAttribute,
                sharedVector,
                MESSAGES_NUMBER,
                sync,
                value);

            readDataThread = new Thread(readStatus);
            readDataThread.start();

            GenericWaitFrame statusFrame = new GenericWaitFrame((java.awt.Frame)consoleFrame, title, StatusSupportUtil.getString("ReadingStatusMessages"),true);
            statusFrame.setIconImage(com.novell.admin.common.ui.uicommon.getImage("Workstation.gif"));
            Thread statusThread  = new Thread(statusFrame);
            statusThread.start();

            // Wakes once a second until the first chunk is counted or the reader ends; if the
            // reader ends without producing a chunk, the count stays 0 and the no-messages branch
            // below runs.
            while(sync.getReadCount()<1 && readDataThread.isAlive())
            {
                try
                {
                    Thread.sleep(1*1000);
                }catch(Exception ex){}
            }
            statusFrame.setVisible(false);
            // Cancel on the second wait frame stops the reader and ends run; no table is shown.
            if(statusFrame.isCancelPressed())
            {
                readStatus.stopReading();
                if(statusFrame_1.isShowing())
                {
                    System.out.println("Status frame_1 remains visible");
                    statusFrame_1.setVisible(false);
                }
                return;
            }
            if(sync.getReadCount()>0)
            {
                if(statusFrame.isShowing())
                {
                    System.out.println("Status frame remains visible");
                    statusFrame.setVisible(false);
                }
                if(statusFrame_1.isShowing())
                {
                    System.out.println("Status frame_1 remains visible");
                    statusFrame_1.setVisible(false);
                }
                // presentVectorNum is still 0 here, so the first chunk is shown; if that chunk is
                // empty, no window opens and run simply ends.
                tableData = (Vector)sharedVector.elementAt(presentVectorNum);
                if(tableData.size() >0)
                    drawUI();
                if(statusFrame.isShowing())
                {
                    System.out.println("Status frame remains visible");
                    statusFrame.setVisible(false);
                }
            }
            else
            {
                // Reached when the reader finished without counting a single chunk.
                if(StatusSupportUtil.get508Bundle() != null)
                {
                    //no status messages were read
                    JOptionPane optionPane = new JOptionPane(StatusSupportUtil.getString("NoMessagesPresent"),JOptionPane.ERROR_MESSAGE);

                    JDialog dlg = optionPane.createDialog(consoleFrame, title);
                    if(dlg != null)
                    {
                        AccessibleContext accessContext = dlg.getAccessibleContext();
                        if(accessContext != null)
                        {
                            accessContext.setAccessibleName(StatusSupportUtil.getString("NoMessagesPresent"));
                            accessContext.setAccessibleDescription(StatusSupportUtil.getString("NoMessagesPresent"));
                        }
                        dlg.show();
                    }
                }else
                {
                    //no status messages were read
                    JOptionPane.showMessageDialog(consoleFrame, StatusSupportUtil.getString("NoMessagesPresent"),title, JOptionPane.ERROR_MESSAGE);
                }
                if(statusFrame.isShowing())
                    statusFrame.setVisible(false);
                if(statusFrame_1.isShowing())
                {
                    System.out.println("Status frame_1 remains visible");
                    statusFrame_1.setVisible(false);
                }
            }
        }
        else
        {
            if(statusFrame_1.isShowing())
                statusFrame_1.setVisible(false);
            // Reached when the search found no child object of the requested type.
            noChildrensPresentDialog();
        }
        // Final guard so the first wait frame is hidden on every path that gets this far.
        if(statusFrame_1.isShowing())
        {
            System.out.println("Status frame_1 remains visible");
            statusFrame_1.setVisible(false);
        }
    }

    /**
     * create the base UI
     */
    private void drawUI()
    {
        // getRowCount reads the tableData field on each call, so the row count always matches the
        // chunk tableData currently points to.
        myModel = new SortableTableModel()
        {
            /*since all the cells fill up exactly the same number of rows,
            return the same number of rows for all the objects
            we should be calling the function each time the tableData is
            being accessed is because we have to display elements in chunks*/
            public int getRowCount()
            {
                return tableData.size();
            }

            // Every cell is read-only; the table is only viewed, sorted, exported or printed.
            public boolean isCellEditable(int row, int col)
            {
                return false;
            }
        };
        int k=0;
        colNamesVec = new Vector();
        while(k<colNames.length)
            colNamesVec.addElement(colNames[k++]);
        myModel.setDataVector(tableData,colNamesVec);

        //create the table and add the rows
        rollUpFrame = new JFrame(title);
        rollUpFrame.setIconImage(com.novell.admin.common.ui.uicommon.getImage("Workstation.gif"));
        // Recomputes the button states when the frame actually opens, since the reader may have
        // added chunks or ended after drawUI first set them.
        rollUpFrame.addWindowListener(new WindowAdapter()
        {
            public void windowOpened(WindowEvent we)
            {
                enableUIItems();
                exportButton.requestFocus();
            }

        });
        //create the initial panel
        JPanel statusMainPanel_1 = new JPanel(new BorderLayout());
        rollUpFrame.getContentPane().add(statusMainPanel_1);
        //allows F1 help to work when the frame has the focus
        rollUpFrame.addKeyListener(new StatusKeyListener(rollUpFrame));

        table = new JTable(myModel);
        if(StatusSupportUtil.get508Bundle() != null){
            AccessibleContext tabContext = table.getAccessibleContext();
            if(tabContext != null)
            {
                if(toolType.equals(TOOL_TYPE_ROLL_UP))
                {
                    tabContext.setAccessibleName(StatusSupportUtil.get508String("RollupStatusLog_Table508_Name"));
                    tabContext.setAccessibleDescription(StatusSupportUtil.get508String("RollupStatusLog_Table508_Description"));
                }else{
                    tabContext.setAccessibleName(StatusSupportUtil.get508String("WSScanStatusLog_Table508_Name"));
                    tabContext.setAccessibleDescription(StatusSupportUtil.get508String("WSScanStatusLog_Table508_Description"));
                }
            }
        }
        // Cells of class java.util.Date use StatusCellEditorRenderer; the Class object is looked
        // up once through loadClass and cached in the static dateClass.
        table.setDefaultRenderer(dateClass == null ? (dateClass = loadClass("java.util.Date")) : dateClass, new StatusCellEditorRenderer());

        table.addMouseListener(new StatusTableMouseListener(table, rollUpFrame));
        // 0 is JTable.AUTO_RESIZE_OFF, so columns keep their set widths and resizeTable spreads
        // any extra space itself.
        table.setAutoResizeMode(0);
        SortButtonRenderer buttonRenderer = new SortButtonRenderer();
        TableColumnModel columnModel = table.getColumnModel();
        int i=0;
        while(i<colNames.length)
        {
            columnModel.getColumn(i).setHeaderRenderer(buttonRenderer);
            columnModel.getColumn(i).setResizable(true);
            i++;
        }
        JTableHeader tableHeader = table.getTableHeader();
        tableHeader.addMouseListener(new com.novell.zenworks.desktop.common.ui.HeaderListener(tableHeader, buttonRenderer));
        // Column reordering is off, so view column i always matches colNames[i], which the Alt
        // shortcuts below rely on.
        tableHeader.setReorderingAllowed(false);

        //Enter in the table is handled by StatusTableActionListener
        table.registerKeyboardAction(new StatusTableActionListener(table, rollUpFrame, rollUpFrame),
            KeyStroke.getKeyStroke(10,0),JComponent.WHEN_FOCUSED);

        //Alt+1, Alt+2, ... act on the matching column
        for(int j =0; j < colNames.length; j++)
        {
            // Key code 49 is the '1' key and modifier 8 is the Alt mask, so with five headings j
            // runs 0 to 4 and binds Alt+1 through Alt+5.
            table.registerKeyboardAction(new StatusTableActionListener(table, j, rollUpFrame, rollUpFrame),
                KeyStroke.getKeyStroke(49+j,8),JComponent.WHEN_FOCUSED);
        }

        //add the table to the scroller and give general properties
        scrollPane = new JScrollPane(table);
        // Each resize of the scroll pane hands its new width to resizeTable so the columns fill
        // the visible area.
        scrollPane.addComponentListener(new ComponentAdapter()
        {
            public void componentResized(ComponentEvent componentEvent)
            {
                int spWidth = scrollPane.getSize().width;
                resizeTable(spWidth);
            }
        });

		//create the buttons
		exportButton = new JButton();
		printButton = new JButton();
		helpButton = new JButton();
		cancelButton = new JButton();
        nextButton = new JButton();
        previousButton = new JButton();

        //set the accessibility properties
        if(StatusSupportUtil.get508Bundle() != null)
        {
            AccessibleContext exportButtonContext = exportButton.getAccessibleContext();
            if(exportButtonContext != null)
            {
                exportButtonContext.setAccessibleName(StatusSupportUtil.get508String("Export508_Name"));
                exportButtonContext.setAccessibleDescription(StatusSupportUtil.get508String("Export508_Description"));
            }

            AccessibleContext printButtonContext = printButton.getAccessibleContext();
            if(printButtonContext != null)
            {
                printButtonContext.setAccessibleName(StatusSupportUtil.get508String("Print508_Name"));
                printButtonContext.setAccessibleDescription(StatusSupportUtil.get508String("Print508_Description"));
            }

            AccessibleContext helpButtonContext = helpButton.getAccessibleContext();
            if(helpButtonContext != null)
            {
                helpButtonContext.setAccessibleName(StatusSupportUtil.get508String("Help508_Button_Name"));
                helpButtonContext.setAccessibleDescription(StatusSupportUtil.get508String("Help508_Button_Description"));
            }

            AccessibleContext cancelButtonContext = cancelButton.getAccessibleContext();
            if(cancelButtonContext != null)
            {
                cancelButtonContext.setAccessibleName(StatusSupportUtil.get508String("Cancel508_Button_Name"));
                cancelButtonContext.setAccessibleDescription(StatusSupportUtil.get508String("Cancel508_Button_Description"));
            }

            AccessibleContext nextButtonContext = nextButton.getAccessibleContext();
            if(nextButtonContext != null)
            {
                nextButtonContext.setAccessibleName(StatusSupportUtil.get508String("Next508_Button_Name"));
                nextButtonContext.setAccessibleDescription(StatusSupportUtil.get508String("Next508_Button_Description"));
            }

            AccessibleContext prevButtonContext = previousButton.getAccessibleContext();
            if(prevButtonContext != null)
            {
                prevButtonContext.setAccessibleName(StatusSupportUtil.get508String("Previous508_Button_Name"));
                prevButtonContext.setAccessibleDescription(StatusSupportUtil.get508String("Previous508_Button_Description"));
            }
        }

        //localized strings can be set here...
        Loc.setText(exportButton, StatusSupportUtil.getString("Export_Button"));
        Loc.setText(printButton, StatusSupportUtil.getString("Print_Button"));
        Loc.setText(helpButton, StatusSupportUtil.getString("Help_Button"));
        Loc.setText(cancelButton, StatusSupportUtil.getString("Cancel_Button"));

        Loc.setText(nextButton, StatusSupportUtil.getString("Next_Button") + ">");
        Loc.setText(previousButton, "<" +StatusSupportUtil.getString("Previous_Button"));

        //set the tooltips
        exportButton.setToolTipText(StatusSupportUtil.getString("ExportButtonToolTip"));
        printButton.setToolTipText(StatusSupportUtil.getString("PrintButtonToolTip"));
        helpButton.setToolTipText(StatusSupportUtil.getString("HelpButtonToolTip"));
        // Tab from the help button moves focus back to the table.
        helpButton.setNextFocusableComponent(table);
        cancelButton.setToolTipText(StatusSupportUtil.getString("CancelButtonToolTip"));

        nextButton.setToolTipText(StatusSupportUtil.getString("NextButtonToolTip"));
        previousButton.setToolTipText(StatusSupportUtil.getString("PreviousButtonToolTip"));

        //assign selection listeners
        JPanel statusButtonsPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));

        // Final copy of the frame so the anonymous listener can pass it as the export dialog's
        // parent component.
        final JFrame exportParent = rollUpFrame;
        exportButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent event)
            {
                SRExportDialog exportDialog = new SRExportDialog(rollUpFrame,(Component)exportParent);
                if(! exportDialog.wasCanceled())
                {
                    File file = exportDialog.getFile();
                    String seperator = exportDialog.getSeperator();

                    // myModel holds only the chunk on screen, so the file covers the displayed
                    // page; run is called directly, so the write happens on the thread handling
                    // the click.
                    CsvExporter exporter = new CsvExporter(myModel, file, seperator);
                    exporter.run();
                }
            }
        });

        printButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent event)
            {
                //the logs are printed with font size 12
                try
                {
                    ViewPrint vp = new ViewPrint(consoleFrame, title, 12, 0.25, 0.25, 0.25, 0.25);
                    vp.setPrintObject(new TablePrint(table, title));
                    vp.printJob();
                }catch(Exception ex)
                {
                    System.out.println("Print job canceled.");
                }
            }
        });

        helpButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent event)
            {
                // Help topic depends on the tool type; see helpButtonAction.
                helpButtonAction();
            }
        });

        cancelButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent event)
            {
                // Stops the reader thread before the frame is disposed.
                cancelButtonAction();
            }
        });

        previousButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent event)
            {
                previousButtonAction();
            }
        });

        nextButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent event)
            {
                nextButtonAction();
            }
        });

		//create button panel
        statusButtonsPanel.add(previousButton);
        statusButtonsPanel.add(nextButton);
        statusButtonsPanel.add(exportButton);
		statusButtonsPanel.add(cancelButton);
		statusButtonsPanel.add(helpButton);

        // Text is set before pack so the label is sized with its real range text.
        statusLabel.setHorizontalAlignment(JLabel.CENTER);
        setTextForStatusLabel();
        JPanel statusPanel = new JPanel(new BorderLayout());
        statusPanel.add(statusButtonsPanel,"Center");
        statusPanel.add(statusLabel,"South");

		//create text field that describes the table
		MyTextArea statusLogDesc = new MyTextArea();
		// Uses the default panel font so the description matches the surrounding controls instead
		// of the text area default.
		statusLogDesc.setFont(new JPanel().getFont());
        if(toolType.equals(TOOL_TYPE_ROLL_UP))
            statusLogDesc.append(StatusSupportUtil.getString("StatusLogTableDescription"));
        else
            statusLogDesc.append(StatusSupportUtil.getString("WSScanLogTableDescription"));

		statusLogDesc.setLineWrap(true);
		statusLogDesc.setWrapStyleWord(true);
		statusLogDesc.setEditable(false);
        // Panel background makes the read-only description look like part of the dialog rather
        // than an input field.
        statusLogDesc.setBackground(UIManager.getColor("Panel.background"));

        //set the properties of the panel
        statusMainPanel_1.setBorder(new EmptyBorder(5,5,5,5));
        statusMainPanel_1.add(statusLogDesc,"North");
        statusMainPanel_1.add(scrollPane,"Center");
        statusMainPanel_1.add(statusPanel,"South");

        // pack fixes the frame size, which the centering code below reads.
        rollUpFrame.pack();

		//place the dialog
		Dimension sceenSize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension frameSize = rollUpFrame.getSize();
		int x=0, y=0;
		// Centers only when the frame fits; for a 1280 pixel wide screen and a 900 pixel frame, x
		// = (1280 - 900) / 2 = 190, and a wider frame stays at x = 0.
		if(sceenSize.width >= frameSize.width)
            x = (sceenSize.width - frameSize.width) / 2;

		if(sceenSize.height >= frameSize.height)
            y = (sceenSize.height - frameSize.height) / 2;
		rollUpFrame.setLocation(x,y);

        // Sets the button states for chunk 0 before the frame is shown; windowOpened repeats this
        // once it opens.
        enableUIItems();
        exportButton.requestFocus();
        rollUpFrame.show();
    }

    /**
     * Display the dialog to say that there are no child objects
     */
    private void noChildrensPresentDialog()
    {
        // Message names inventory service objects for the roll-up tool and workstation objects for
        // every other tool type.
        if(toolType.equals(TOOL_TYPE_ROLL_UP))
        {
            if(StatusSupportUtil.get508Bundle() != null)
            {
                //show the ErrorDialog indicating that there is nothing to be displayed
                JOptionPane optionPane = new JOptionPane(StatusSupportUtil.getString("NoInvServiceObjectsPresent"),JOptionPane.ERROR_MESSAGE);

                JDialog dlg = optionPane.createDialog(consoleFrame, title);
                if(dlg != null)
                {
                    AccessibleContext accessContext = dlg.getAccessibleContext();
                    if(accessContext != null){
                        accessContext.setAccessibleName(StatusSupportUtil.getString("NoInvServiceObjectsPresent"));
                        accessContext.setAccessibleDescription(StatusSupportUtil.getString("NoInvServiceObjectsPresent"));
                    }
                    dlg.show();
                }
            }else{
                //show the ErrorDialog indicating thaat there is nothing to be displayed
                JOptionPane.showMessageDialog(consoleFrame, StatusSupportUtil.getString("NoInvServiceObjectsPresent"),title, JOptionPane.ERROR_MESSAGE);
            }
        }else
        {
            if(StatusSupportUtil.get508Bundle() != null)
            {
                //show the ErrorDialog indicating that there is nothing to be displayed
                JOptionPane optionPane = new JOptionPane(StatusSupportUtil.getString("NoWSObjectsPresent"),JOptionPane.ERROR_MESSAGE);

                JDialog dlg = optionPane.createDialog(consoleFrame, title);
                if(dlg != null)
                {
                    AccessibleContext accessContext = dlg.getAccessibleContext();
                    if(accessContext != null)
                    {
                        accessContext.setAccessibleName(StatusSupportUtil.getString("NoWSObjectsPresent"));
                        accessContext.setAccessibleDescription(StatusSupportUtil.getString("NoWSObjectsPresent"));
                    }
                    dlg.show();
                }
            }else
            {
                //show the ErrorDialog indicating thaat there is nothing to be displayed
                JOptionPane.showMessageDialog(consoleFrame, StatusSupportUtil.getString("NoWSObjectsPresent"),title, JOptionPane.ERROR_MESSAGE);
            }
        }
    }

    /**
     * Display the dialog to say that the user does not have the rights to view the logs
     */
    private void noRightsToReadDialog()
    {
        if(StatusSupportUtil.get508Bundle() != null)
        {
            //show the ErrorDialog indicating that there is nothing to be displayed
            JOptionPane optionPane = new JOptionPane(StatusSupportUtil.getString("NoRightsToViewLogs"),JOptionPane.ERROR_MESSAGE);

            JDialog dlg = optionPane.createDialog(consoleFrame, title);
            if(dlg != null)
            {
                AccessibleContext accessContext = dlg.getAccessibleContext();
                if(accessContext != null)
                {
                    accessContext.setAccessibleName(StatusSupportUtil.getString("NoRightsToViewLogs"));
                    accessContext.setAccessibleDescription(StatusSupportUtil.getString("NoRightsToViewLogs"));
                }
                dlg.show();
            }
        }else
        {
            //show the ErrorDialog indicating that there is nothing to be displayed
            JOptionPane.showMessageDialog(consoleFrame, StatusSupportUtil.getString("NoRightsToViewLogs"),title, JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * resize the table
     * @param widthOfTable
     */
    final void resizeTable(int widthOfTable)
    {
        // Gives every column an equal share of the width beyond their summed minimum widths, then
        // lowers the minimums again so the user can still narrow columns by dragging.
        int numCols = table.getModel().getColumnCount();
        int totalWidth = 0;
        int i = 0;
        javax.swing.table.TableColumn [] tcArray = new javax.swing.table.TableColumn[numCols];

        while( i < numCols)
        {
            tcArray[i] = table.getColumnModel().getColumn(i);
            totalWidth = totalWidth + tcArray[i].getMinWidth();
            i++;
        }
        // No change when the minimums already fill or exceed the width, for example five columns
        // with a minimum of 200 each in a 900 pixel pane.
        if(totalWidth >= widthOfTable)
            return;

        if(totalWidth < widthOfTable)
        {
            // Integer division drops the remainder: five columns with minimum 15 each in an 803
            // pixel pane give total 75 and delta (803 - 75) / 5 = 145, leaving 3 pixels
            // unassigned.
            int delta = (widthOfTable - totalWidth)/numCols;
            i=0;
            while( i < numCols)
            {
                // Raising the minimum and fitting the column forces each column to at least its
                // share, for example 15 + 145 = 160 pixels.
                tcArray[i].setMinWidth(tcArray[i].getMinWidth()+delta);
                table.sizeColumnsToFit(i);
                i++;
            }
            table.revalidate();
            table.repaint();

            i=0;
            while( i < numCols)
            {
                // The minimum is reset to 10 so the widened columns are not held at their share
                // afterwards.
                tcArray[i].setMinWidth(10);
                table.sizeColumnsToFit(i);
                i++;
            }
        }

    }

    /**
     * set the text for the status label
     */
    private void setTextForStatusLabel()
    {
        java.util.Vector currentVector = (Vector)sharedVector.elementAt(presentVectorNum);

        // With MESSAGES_NUMBER 50, presentVectorNum 2 and a last chunk of 17 messages, startNum is
        // 101 and endNum is 101 + 17 - 1 = 117.
        int startNum = MESSAGES_NUMBER * presentVectorNum + 1;      //this is because presentVectorNum is an index...starting from 0
        int endNum = startNum + currentVector.size() - 1;           //'currentVector.size()' always < = 'MESSAGES_NUMBER'

        Object [] arguments = {new Integer(startNum), new Integer(endNum)};
        String statusText = StatusSupportUtil.getString("DisplayedMessages");

        MessageFormat msgFormat = new MessageFormat(statusText);
        // startNum and endNum are formatted into the localized DisplayedMessages pattern as its
        // first and second arguments.
        statusText = msgFormat.format(arguments);
        statusLabel.setText(statusText);
    }

    /**
     * enable the previous and next buttons
     */
    private void enableUIItems()
    {
        //take care of previous Button
        if(presentVectorNum > 0)
            previousButton.setEnabled(true);
        else
            previousButton.setEnabled(false);

        //take care of 'next Button'
        int readCount = sync.getReadCount();
        boolean isAlive = readDataThread.isAlive();

        // Next stays enabled while the reader runs, because another chunk may still arrive, or
        // when a later chunk is already counted; with readCount 3 and presentVectorNum 1, 3 > 2
        // enables it, but on presentVectorNum 2 it is disabled once the reader has ended.
        if(isAlive || readCount > presentVectorNum + 1)
            nextButton.setEnabled(true);
        else
            nextButton.setEnabled(false);
    }

    /**
     * do the necessary action
     */
    private void previousButtonAction()
    {
        // Only reachable while the previous button is enabled, that is while presentVectorNum > 0,
        // so the index never goes below 0.
        presentVectorNum--;
        tableData = (Vector)sharedVector.elementAt(presentVectorNum);
        myModel.setDataVector(tableData,colNamesVec);
        table.revalidate();
        table.repaint();

        enableUIItems();
        // Column widths are recomputed for the new data, and the label shows the new range.
        resizeTable(scrollPane.getSize().width);
        setTextForStatusLabel();
    }

    /**
     * do the necessary action
     */
    private void nextButtonAction()
    {
        // The index is advanced before waiting, so enableUIItems already enables the previous
        // button during the wait.
        presentVectorNum++;
        enableUIItems();

        // Polls once a second until the chunk at the new index is counted or the reader ends.
        while(sync.getReadCount()<(presentVectorNum + 1) && readDataThread.isAlive())
        {
            try
            {
                Thread.sleep(1*1000);
            }catch(Exception ex){}
        }
        // The chunk exists only when the read count is above the new zero-based index, for example
        // at least 3 chunks for index 2.
        if(sync.getReadCount()>presentVectorNum)
        {
            tableData = (Vector)sharedVector.elementAt(presentVectorNum);
            myModel.setDataVector(tableData,colNamesVec);
            table.revalidate();
            table.repaint();

            enableUIItems();
            resizeTable(scrollPane.getSize().width);
            setTextForStatusLabel();
        }
        else
            presentVectorNum--;     //no further messages, stay on the displayed page
        // Recomputed on both paths, so next is disabled when the reader has ended on the last
        // chunk.
        enableUIItems();

    }

    /**
     * stop reading and close the frame
     */
    final void cancelButtonAction()
    {
        // readStatus is set whenever this frame exists, because drawUI is called only after run
        // creates the reader.
        readStatus.stopReading();
        rollUpFrame.dispose();
    }

    /**
     * do the necessary action
     */
    private void helpButtonAction()
    {
        // The help book and topic names depend on the tool type, as elsewhere in this class.
        if(toolType.equals(TOOL_TYPE_ROLL_UP))
            shell.launchHelp("novellzenworks", "roll_up_log", consoleFrame);
        else
            shell.launchHelp("novellzeninven", "workstation_log", consoleFrame);
    }

    /**
     * Turns a ClassNotFoundException into a NoClassDefFoundError carrying the same message, so
     * callers need no checked exception handling; used once to fill dateClass.
     */
    static Class loadClass(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch (ClassNotFoundException ex)
        {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }

    /**
     * This KeyListener will handle F1 events.
     */
    public class StatusKeyListener extends KeyAdapter
    {
        private JFrame refFrame = null;

        public StatusKeyListener(JFrame refFrame)
        {
            this.refFrame = refFrame;
        }

        public void keyPressed(KeyEvent e)
        {
            // Only F1 is handled; every other key is ignored by this listener.
            if(e.getKeyCode() == KeyEvent.VK_F1)
                helpButtonAction();
        }

    }

	/*
	* Text area that describes the status log table;
	* it is not focus traversable.
	*/
	public class MyTextArea extends JTextArea
	{
		public MyTextArea()
		{
		}

		public MyTextArea(String argString)
		{
			super(argString);
		}

		public boolean isFocusTraversable()
		{
			return false;
		}
    }

    // local data
    static Class dateClass;
}

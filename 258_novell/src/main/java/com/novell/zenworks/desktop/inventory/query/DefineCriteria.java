/*
 * Builds a modal Swing dialog for defining inventory query criteria. The user picks a target type
 * (desktops, servers or both) with radio buttons and edits the criteria in an AdvancedQueryPanel,
 * which can be preloaded from a saved query object. Construction shows a temporary wait window,
 * builds the button column, reads the database version from the KyotoInventoryQuery, builds the
 * query panel and then the type panel, and enables the radio buttons according to the install
 * type. OK copies the query string, summary and saveable query object out of the panel and hides
 * the dialog; Cancel and closing the window mark it cancelled and close the inventory connection.
 * Callers check getCriteria before reading getUIQuery or getSerializableQuery.
 */
package com.novell.zenworks.desktop.inventory.query;

import com.novell.utility.localization.Loc;
import com.novell.application.console.widgets.NVerticalFlowLayout;
import com.novell.zenworks.desktop.inventory.api.KyotoInventoryQuery;
import com.novell.zenworks.desktop.service.snapins.DesktopService;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.PrintStream;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.WindowConstants;
import javax.swing.border.TitledBorder;

public class DefineCriteria extends javax.swing.JDialog
{
    /**
     * Set by the static initializer when debug.properties has a line equal to QUERYUI_TRACE=ON,
     * ignoring case. It guards the extra query-string traces; other trace lines print regardless.
     */
    public static boolean debug = false;

    /**
     * Trace stream shared by every instance. Every branch of the static block assigns it, so it is
     * a log file when tracing is on and the file opens, and System.out otherwise.
     */
    public static PrintStream out = null;

    JPanel buttonPanel;

    JPanel NDSPanel;

    /**
     * Criteria editor that the OK, Clear and radio handlers read from or update.
     */
    AdvancedQueryPanel advancedQueryPanel;

    public KyotoInventoryQuery inv;

    /**
     * Preferred width of the button column. layoutButtons computes it and the AdvancedQueryPanel
     * constructor receives it, so layoutButtons has to run first.
     */
    public int buttonPanelwidth;

    /**
     * Progress dialog created in initDC and handed to the AdvancedQueryPanel.
     */
    public GenerateProgressDlg waitDialog;

    private javax.swing.JTextField context;

    private javax.swing.JDialog browserFrame;

    JTree ndstree;

    JTextField componentText;

    JButton okButton;

    JButton clearButton;

    private javax.swing.JRadioButton desktopButton;

    private javax.swing.JRadioButton serverButton;

    private javax.swing.JRadioButton bothButton;

    ResourceBundle resource;

    private JPanel panel1;

    private JButton browsebutton;

    private JFrame parentFrame;

    private JDialog parentDialog;

    /**
     * Query object supplied by the caller. When it is non-null, initDC loads it into the panel
     * before the layout is finished.
     */
    private Object queryToLoad = null;

    /**
     * Stays null until OK is pressed, then holds the panel's save-query object.
     */
    private Object queryToSave;

    /**
     * Set on OK from the panel; getUIQuery returns it as element 0.
     */
    private String queryString;

    /**
     * Set on OK from the panel; getUIQuery returns it as element 1.
     */
    private String summaryString;

    private boolean isSuccessful = true;

    /**
     * Set to true by WindowHandler.windowClosing and reset to false on OK; getCriteria returns its
     * negation.
     */
    private boolean cancelPressed = false;

    /**
     * Both fields are static, so each constructor call with choice 0, 1 or 2 overwrites
     * installType for every instance. selectedType tracks the type of the currently chosen radio
     * button and starts equal to installType.
     */
    public static int installType = 0, selectedType = 0;

    /**
     * Type codes: WKS goes with desktopButton, SERVERS with serverButton and BOTH with bothButton.
     */
    public static final int BOTH = 0, WKS = 1, SERVERS = 2;

    /**
     * Set only by the ObjectInputStream constructor, after the delegated constructor has already
     * run initDC.
     */
    private java.io.ObjectInputStream savedQuery = null;

    private ResourceBundle queryAccessResBundle;

    /**
     * Database version read from inv in initDC and passed to AdvancedQueryPanel; it is 1 until
     * then.
     */
    private int productversion = 1;

    /**
     * Lets the first radio selection that reaches the refresh step skip refreshValues and only
     * clear the flag. Normally that is the setSelected call in performInstallBasedActions during
     * construction.
     */
    private boolean firstTime = true;

    /**
     * Runs once when the class loads. It reads debug.properties from the working directory line by
     * line and stops at the first matching line. If the file is missing, it prints a notice and
     * tracing stays on the console.
     */
    static
    {
        String propsFile = "debug.properties";
        String str = "";
        InputStreamReader readProps = null;
        BufferedReader buffProps = null;
        try
        {
            readProps = new FileReader(propsFile);
            buffProps = new BufferedReader(readProps);
            while ((str = buffProps.readLine()) != null)
            {
                if (str.equalsIgnoreCase("QUERYUI_TRACE=ON"))
                {
                    debug = true;
                    break;
                }
            }
        }
        catch (Exception e)
        {
            System.out.println("DC -> debug.properties not set. Logging to Console..");
        }
        finally
        {
            // Any exception from closing is ignored, including the case where the file never
            // opened and the readers are still null.
            try
            {
                buffProps.close();
                readProps.close();
            }
            catch (Exception ignore)
            {
            }
        }

        if (debug)
        {
            String fileName = "QryUITrace.log";
            try
            {

                // Creates QryUITrace.log in the working directory and truncates it (append false)
                // each time the class loads.
                out = new PrintStream(new FileOutputStream(fileName, false));

            }
            catch (Exception e)
            {
                // Falls back to the console when the log file cannot be created.
                out = System.out;
                out.println("DC -> Unable to log to tracer file");
            }
        }
        else
            out = System.out;
    }

    public DefineCriteria(KyotoInventoryQuery inv, javax.swing.JFrame parent, JDialog dialog,
                          ObjectInputStream queryToLoad, int choice) throws SQLException, Exception
    {
        // Passes the stream itself as the query to load, so the Object constructor, including
        // initDC, runs completely before savedQuery is recorded.
        this(inv, parent, dialog, (Object) queryToLoad, choice);
        savedQuery = queryToLoad;

    }

    public DefineCriteria(KyotoInventoryQuery inv, javax.swing.JFrame parent, JDialog dialog, Object queryToLoad,
                          int choice) throws SQLException, Exception
    {
        // Modal dialog owned by the given frame, which may be null, as in main.
        super(parent, true);
        this.inv = inv;
        parentFrame = parent;
        parentDialog = dialog;
        // A choice outside 0 to 2 leaves installType at its previous static value, which is
        // initially BOTH (0).
        if (choice == BOTH)
            installType = BOTH;
        else if (choice == WKS)
            installType = WKS;
        else if (choice == SERVERS)
            installType = SERVERS;
        // Starting selection equals the install type. When performInstallBasedActions selects the
        // matching button, the listener therefore takes its same-type branch.
        selectedType = installType;
        this.queryToLoad = queryToLoad;
        initDC();
    }

    /**
     * Order matters here: bundles, then buttons (for buttonPanelwidth), then the query panel, then
     * the type panel, then the install-based selection that fires the radio listener against the
     * finished panel.
     */
    private void initDC() throws Exception
    {
        out.println("DC -> Constructor 15Mar04");
        // Both bundles have to be read before layoutButtons, which takes accessible names from
        // queryAccessResBundle.
        resource = QueryConstants.resources;

        queryAccessResBundle = QueryAccessibleConstants.resources;

        // Show a wait window until the actual dialog is loaded

        JDialog waitWindow = new JDialog(parentFrame, resource.getString("DefineCriteriaTitle"), false);
        String wText = resource.getString("constructingQueryKey");

        JLabel waitingText = new JLabel(wText);
        waitingText.setHorizontalAlignment(JLabel.CENTER);
        waitWindow.getContentPane().add(waitingText);
        java.awt.FontMetrics fm = getFontMetrics(waitingText.getFont());
        int l = fm.stringWidth(wText) + 20;
        // The wait window gets a fixed 300 by 150 size instead of being packed to its text.
        waitWindow.setSize(new Dimension(300, 150));
        waitWindow.setResizable(false);
        // The user cannot close the wait window; only initDC disposes of it.
        waitWindow.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        waitWindow.setLocationRelativeTo(parentDialog);
        DEAccessibleWorker.setAccessible(waitWindow.getAccessibleContext(), DEAccessibleWorker
                .getAccessibleString("DEACC_DEFINEQUERY_WAITWND_NAME"),
                DEAccessibleWorker.getAccessibleString("DEACC_DEFINEQUERY_WAITWND_DESC"));
        DEAccessibleWorker.setAccessible(waitingText.getAccessibleContext(), DEAccessibleWorker
                .getAccessibleString("DEACC_DEFINEQUERY_WAITWND_NAME"),
                DEAccessibleWorker.getAccessibleString("DEACC_DEFINEQUERY_WAITWND_DESC"));
        // The window is non-modal, so show returns and construction continues while it is visible.
        waitWindow.show();
        setTitle(resource.getString("DefineCriteriaTitle"));

        waitDialog = new GenerateProgressDlg(parentFrame, this, resource.getString("procesingqueryKey"));

        try
        {
            setResizable(false);
            layoutButtons();
            // Any exception from here on is caught below, which marks the dialog unsuccessful and
            // rethrows it to the caller.
            productversion = inv.getDBVersion();
            advancedQueryPanel = new AdvancedQueryPanel(null, parentFrame, buttonPanelwidth, waitDialog, inv, this,
                                                        productversion);
            advancedQueryPanel.setInv(inv);
            if (queryToLoad != null)
            {
                // Only logs which kind of saved query arrived; the object is loaded the same way
                // in every case.
                if (queryToLoad instanceof P1SaveQuery)
                {
                    out.println("DC -> Instance of P1SaveQuery");
                }
                else if (queryToLoad instanceof SaveQuery)
                {
                    out.println("DC -> Instance of SaveQuery");
                }
                else
                    out.println("DC -> Yikes!!");
                advancedQueryPanel.loadQueryWithQueryObject(queryToLoad);
            }
            JPanel contentPane = new JPanel(new BorderLayout(4, 2));
            setContentPane(contentPane);

            // layoutNDSPanel creates the radio buttons, so it must come before
            // performInstallBasedActions, which dereferences them.
            layoutNDSPanel();

            panel1 = new JPanel(new BorderLayout(3, 1));
            panel1.add(NDSPanel, BorderLayout.NORTH);
            panel1.add(advancedQueryPanel, BorderLayout.CENTER);

            // Selecting a button here fires SelectRadioListener with advancedQueryPanel already
            // assigned, which uses up the firstTime flag.
            performInstallBasedActions();
            contentPane.add(panel1, BorderLayout.CENTER);
            contentPane.add(buttonPanel, BorderLayout.EAST);
            // Sizes the dialog to its preferred sizes. The 682-pixel-wide radio buttons fix the
            // width of the left column.
            pack();
            setLocationRelativeTo(parentDialog);
            addWindowListener(new WindowHandler(this));
            // F1 anywhere in the window sends the Help command through a separate ButtonHandler.
            contentPane.registerKeyboardAction(new ButtonHandler(), "Help", KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0),
                                               JComponent.WHEN_IN_FOCUSED_WINDOW);
            // Disposed here on success; on failure the finally block disposes it.
            waitWindow.dispose();

        }
        catch (Exception ex)
        {
            // Marks the failure and rethrows the exception, so the caller gets it instead of a
            // half-built dialog.
            this.isSuccessful = false;
            ex.printStackTrace();
            throw ex;
        }
        finally
        {
            // Disposes of the wait window on the failure path, where the dispose call inside the
            // try was skipped.
            if ((waitWindow != null) && (waitWindow.isVisible() == true))
            {
                waitWindow.dispose();
            }
        }
    }

    /** Lays out the button panel shown on the right side of the dialog. */
    private void layoutButtons()
    {
        buttonPanel = new JPanel();
        buttonPanel.setBorder(BorderFactory.createEmptyBorder(10, 5, 10, 8));
        // Stacks the buttons vertically inside a 10, 5, 10, 8 pixel margin.
        buttonPanel.setLayout(new NVerticalFlowLayout(true, 6));

        // Create the myButtonHandler instance
        ButtonHandler myButtonHandler = new ButtonHandler();

        JButton okButton = new JButton();
        Loc.setText(okButton, QueryConstants.resources.getString("dcokKey"));
        okButton.setActionCommand("Ok");
        // F9 anywhere in the window fires Ok. Enter fires each button only while that button has
        // focus.
        okButton.registerKeyboardAction(myButtonHandler, "Ok", KeyStroke.getKeyStroke(KeyEvent.VK_F9, 0),
                                        JComponent.WHEN_IN_FOCUSED_WINDOW);
        okButton.addActionListener(myButtonHandler);
        okButton.registerKeyboardAction(myButtonHandler, "Ok", KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0),
                                        JComponent.WHEN_FOCUSED);
        // None of the buttons can become the root pane's default button, so Enter acts only
        // through the per-button bindings.
        okButton.setDefaultCapable(false);

        JButton cancelButton = new JButton();
        Loc.setText(cancelButton, QueryConstants.resources.getString("cancelKey"));
        cancelButton.setActionCommand("Cancel");
        cancelButton.addActionListener(myButtonHandler);
        cancelButton.registerKeyboardAction(myButtonHandler, "Cancel", KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0),
                                            JComponent.WHEN_FOCUSED);
        cancelButton.setDefaultCapable(false);

        JButton helpButton = new JButton();
        Loc.setText(helpButton, QueryConstants.resources.getString("helpKey"));
        helpButton.setActionCommand("Help");
        helpButton.addActionListener(myButtonHandler);
        helpButton.registerKeyboardAction(myButtonHandler, "Help", KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0),
                                          JComponent.WHEN_FOCUSED);
        helpButton.setDefaultCapable(false);

        clearButton = new JButton(QueryConstants.resources.getString("clearKey"));
        Loc.setText(clearButton, QueryConstants.resources.getString("clearKey"));
        clearButton.setActionCommand("Clear");
        clearButton.addActionListener(myButtonHandler);
        clearButton.registerKeyboardAction(myButtonHandler, "Clear", KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0),
                                           JComponent.WHEN_FOCUSED);
        clearButton.setDefaultCapable(false);

        okButton.setToolTipText(QueryConstants.resources.getString("okToolTipKey"));
        clearButton.setToolTipText(QueryConstants.resources.getString("clearToolTipKey"));
        cancelButton.setToolTipText(QueryConstants.resources.getString("cancel1ToolTipKey"));
        helpButton.setToolTipText(QueryConstants.resources.getString("helpToolTipKey"));

        buttonPanel.add(okButton);
        buttonPanel.add(clearButton);
        buttonPanel.add(cancelButton);
        buttonPanel.add(helpButton);
        // Read after all four buttons are added, because the preferred width depends on their
        // labels.
        buttonPanelwidth = buttonPanel.getPreferredSize().width;

        okButton.getAccessibleContext().setAccessibleName(queryAccessResBundle.getString("QUERY_PANEL_FIND_NAME"));
        okButton.getAccessibleContext().setAccessibleDescription(
                                                                 queryAccessResBundle
                                                                         .getString("QUERY_PANEL_FIND_DESCRIPTION"));
        cancelButton.getAccessibleContext()
                .setAccessibleName(queryAccessResBundle.getString("QUERY_PANEL_CANCEL_NAME"));
        cancelButton.getAccessibleContext().setAccessibleDescription(
                                                                     queryAccessResBundle
                                                                             .getString("QUERY_PANEL_CANCEL_DESCRIPTION"));
        helpButton.getAccessibleContext().setAccessibleName(queryAccessResBundle.getString("QUERY_PANEL_HELP_NAME"));
        helpButton.getAccessibleContext().setAccessibleDescription(
                                                                   queryAccessResBundle
                                                                           .getString("QUERY_PANEL_HELP_DESCRIPTION"));
        clearButton.getAccessibleContext().setAccessibleName(queryAccessResBundle.getString("QUERY_PANEL_CLEAR_NAME"));
        clearButton.getAccessibleContext().setAccessibleDescription(
                                                                    queryAccessResBundle
                                                                            .getString("QUERY_PANEL_CLEAR_DESCRIPTION"));

    }

    /**
     * Builds the titled "select type" group of three mutually exclusive radio buttons shown above
     * the query panel.
     */
    private void layoutNDSPanel()
    {
        NDSPanel = new JPanel(new NVerticalFlowLayout());

        Container rdoPanel = new JPanel(new BorderLayout(1, 1));

        JPanel textPanel = new JPanel(new BorderLayout(1, 1));

        textPanel.setBorder(new TitledBorder(QueryConstants.resources.getString("selectTypeKey")));
        rdoPanel.add(textPanel, BorderLayout.CENTER);

        // Each radio button reports a fixed preferred size, 682 pixels wide and 15, 11 or 15 high.
        // The panel width therefore does not depend on the label text.
        desktopButton = new JRadioButton() {
            public Dimension getPreferredSize()
            {
                return new Dimension(682, 15);
            }
        };
        serverButton = new JRadioButton() {
            public Dimension getPreferredSize()
            {
                return new Dimension(682, 11);
            }
        };
        bothButton = new JRadioButton() {
            public Dimension getPreferredSize()
            {
                return new Dimension(682, 15);
            }
        };
        Loc.setText(desktopButton, QueryConstants.resources.getString("desktopsKey"));
        Loc.setText(serverButton, QueryConstants.resources.getString("serversKey"));
        Loc.setText(bothButton, QueryConstants.resources.getString("bothKey"));

        desktopButton.setToolTipText(QueryConstants.resources.getString("desktopToolTipKey"));
        serverButton.setToolTipText(QueryConstants.resources.getString("serverToolTipKey"));
        bothButton.setToolTipText(QueryConstants.resources.getString("bothToolTipKey"));
        // Each button gets its own listener instance; the listener tells the buttons apart with
        // getSource.
        desktopButton.addItemListener(new SelectRadioListener());
        serverButton.addItemListener(new SelectRadioListener());
        bothButton.addItemListener(new SelectRadioListener());

        // The group makes the selection exclusive: selecting one button deselects the others.
        ButtonGroup group = new ButtonGroup();
        group.add(desktopButton);
        group.add(serverButton);
        group.add(bothButton);
        textPanel.add(desktopButton, BorderLayout.NORTH);
        textPanel.add(serverButton, BorderLayout.CENTER);
        textPanel.add(bothButton, BorderLayout.SOUTH);

        desktopButton.getAccessibleContext().setAccessibleName(queryAccessResBundle.getString("WKS_BUTTON_NAME"));
        desktopButton.getAccessibleContext().setAccessibleDescription(
                                                                      queryAccessResBundle
                                                                              .getString("WKS_BUTTON_DESCRIPTION"));

        serverButton.getAccessibleContext().setAccessibleName(queryAccessResBundle.getString("SRV_BUTTON_NAME"));
        serverButton.getAccessibleContext().setAccessibleDescription(
                                                                     queryAccessResBundle
                                                                             .getString("SRV_BUTTON_DESCRIPTION"));

        bothButton.getAccessibleContext().setAccessibleName(queryAccessResBundle.getString("BOTH_BUTTON_NAME"));
        bothButton.getAccessibleContext().setAccessibleDescription(
                                                                   queryAccessResBundle
                                                                           .getString("BOTH_BUTTON_DESCRIPTION"));

        NDSPanel.add(textPanel, BorderLayout.CENTER);

    }

    /**
     * Enables only the button that matches installType and selects it. For example, installType
     * WKS (1) selects desktopButton; the listener sees selectedType 1, takes the same-type branch,
     * calls changeTreeTypeSelectionInSSPs(false), keeps selectedType at 1 and clears firstTime
     * without refreshing.
     */
    private void performInstallBasedActions()
    {
        if (installType == WKS)
        {
            desktopButton.setSelected(true);
            desktopButton.setEnabled(true);
            serverButton.setEnabled(false);
            bothButton.setEnabled(false);
        }
        else if (installType == SERVERS)
        {
            serverButton.setSelected(true);
            desktopButton.setEnabled(false);
            serverButton.setEnabled(true);
            bothButton.setEnabled(false);
        }
        else if (installType == BOTH)
        {
            desktopButton.setEnabled(false);
            serverButton.setEnabled(false);
            bothButton.setEnabled(true);
            bothButton.setSelected(true);
        }

    }

    /**
     * Callers should use this method to ensure that the dialog was not cancelled.
     */

    public boolean getCriteria()
    {
        // Reflects the last of OK or close: OK resets the flag, and Cancel or closing the window
        // sets it. It returns true if neither has happened.
        if (cancelPressed)
        {
            return false;
        }

        return true;
    }

    public Object getSerializableQuery()
    {
        // Null unless OK has been pressed.
        return queryToSave;
    }

    public Vector getUIQuery()
    {
        // Always two elements, queryString then summaryString; both are null if OK was never
        // pressed.
        Vector uiQuery = new Vector();
        if (debug)
        {
            out.println("DC -> queryString : " + queryString);
            out.println("DC -> summaryString : " + summaryString);
        }
        uiQuery.addElement(queryString);
        uiQuery.addElement(summaryString);
        return uiQuery;
    }

    /** Handler invoked when user clicks on the OK, Clear, Cancel and Help button. */

    class ButtonHandler implements ActionListener
    {
        Hashtable hash = new Hashtable();

        public ButtonHandler()
        {
        }

        /**
         * Commands other than the four known strings are ignored.
         */
        public void actionPerformed(ActionEvent e)
        {
            if (e.getActionCommand().equals("Ok"))
            {
                // The panel's values are read at the moment OK is pressed, not while the user
                // edits.
                queryString = advancedQueryPanel.getQueryString();
                summaryString = advancedQueryPanel.getSummaryString();
                queryToSave = advancedQueryPanel.getSaveQueryObject();
                if (debug)
                {
                    out.println("DC -> Query String: " + queryString);
                    out.println("DC -> Summary: " + summaryString);
                }
                // Hides rather than disposes, so a modal show returns to the caller and the
                // getters still work.
                setVisible(false);
                // Deferred with invokeLater so the focus request runs after the hide is processed;
                // FocusRequestor skips a null parent.
                SwingUtilities.invokeLater(new FocusRequestor(parentDialog));
                cancelPressed = false;
            }

            else if (e.getActionCommand().equals("Clear"))
            {
                if (advancedQueryPanel != null)
                    advancedQueryPanel.clear();
            }
            else if (e.getActionCommand().equals("Cancel"))
            {
                // Posts WINDOW_CLOSING so Cancel takes the same path as the window's close button.
                // WindowHandler marks the dialog cancelled and closes the connection, and the
                // JDialog default HIDE_ON_CLOSE hides it.
                dispatchEvent(new WindowEvent(DefineCriteria.this, WindowEvent.WINDOW_CLOSING));
            }

            else if (e.getActionCommand().equals("Help"))
            {
                Locale help = Locale.getDefault();
                String lan = help.getLanguage();
                // Opens the help topic for this dialog, positioned relative to it.
                DesktopService.launchHelp("novellzenworks", "definequerycriteria", DefineCriteria.this);
            }
        }
    }

    /**
     * Handles closing of the dialog from the window menu.
     */
    static class WindowHandler extends WindowAdapter
    {
        private final DefineCriteria owner;

        WindowHandler(DefineCriteria dialog)
        {
            super();
            owner = dialog;
        }

        /**
         * Cancelling also calls closeConnection on the caller's KyotoInventoryQuery, not only on
         * this dialog's state.
         */
        public void windowClosing(WindowEvent e)
        {
            owner.cancelPressed = true;
            owner.inv.closeConnection();
            // FocusRequestor is an inner class, so this static handler has to create it through
            // its owner instance.
            SwingUtilities.invokeLater(owner.new FocusRequestor(owner.parentDialog));
        }

        public void windowOpened(WindowEvent e)
        {
            // Brings the dialog in front of other windows when it first opens.
            owner.toFront();

        }
    }

    /**
     * Runnable used with invokeLater to move focus back to the parent dialog; it does nothing for
     * a null component.
     */
    public class FocusRequestor implements Runnable
    {
        private Component comp;

        public FocusRequestor(Component comp)
        {
            this.comp = comp;
        }

        public void run()
        {
            if (comp != null)
                comp.requestFocus();
        }
    }

    /** Handler invoked when user clicks on the radio buttons. */
    class SelectRadioListener implements ItemListener
    {
        /**
         * Each branch first decides whether the previous type is compatible. If it is, the tree
         * type is changed with false. If not, and the install type is BOTH and the panel holds
         * attributes specific to the other type, the user is asked before those attributes are
         * removed. Finally it records the new type and refreshes the panel.
         */
        public void itemStateChanged(ItemEvent e)
        {
            if (e.getSource() == desktopButton)
            {
                // This is the same-type case: the previous selection was already WKS.
                if ((selectedType != BOTH) && (selectedType != SERVERS))
                {
                    if (advancedQueryPanel != null)
                        advancedQueryPanel.changeTreeTypeSelectionInSSPs(false);
                }
                else
                {
                    boolean existsSpecific = false;
                    if (advancedQueryPanel != null)
                        existsSpecific = advancedQueryPanel.checkPresenceOfServerSpecificAttributes();

                    // Without conflicting attributes, or when installType is not BOTH, the switch
                    // goes ahead with no prompt.
                    if ((installType == BOTH) && existsSpecific)
                    {
                        // Yes removes the conflicting attributes; No or closing restores the previous selection
                        int optionPane = JOptionPane.OK_OPTION;
                        if (existsSpecific)
                        {
                            Object[] options =
                            { resource.getString("serverTypeAttrKey1") };
                            String shellTitle = resource.getString("warningOptionKey");

                            // showConfirmDialog returns YES_OPTION (0), NO_OPTION (1) or
                            // CLOSED_OPTION (-1). Because OK_OPTION also equals 0, Yes is mapped
                            // to NO_OPTION so that it fails the OK_OPTION test below and goes on
                            // to remove the attributes. No and closing map to OK_OPTION and revert
                            // the selection.
                            switch (JOptionPane.showConfirmDialog(DefineCriteria.this, options, shellTitle,
                                                                  JOptionPane.YES_NO_OPTION,
                                                                  JOptionPane.WARNING_MESSAGE))
                            {
                                case JOptionPane.CLOSED_OPTION:
                                    optionPane = JOptionPane.OK_OPTION;
                                    break;
                                case JOptionPane.YES_OPTION:
                                    optionPane = JOptionPane.NO_OPTION;
                                    break;
                                case JOptionPane.NO_OPTION:
                                    optionPane = JOptionPane.OK_OPTION;
                                    break;
                            }

                            if (optionPane == JOptionPane.OK_OPTION)
                            {
                                // Setting selectedType to WKS before reselecting makes the nested
                                // event see a switch away from WKS. For example, with previous
                                // BOTH, bothButton's branch calls
                                // changeTreeTypeSelectionInSSPs(true), sets BOTH and refreshes.
                                // The return then skips the rest of this branch.
                                int previousSelectedType = selectedType;
                                selectedType = WKS;
                                if (previousSelectedType == SERVERS)
                                    serverButton.setSelected(true);
                                else
                                    if (previousSelectedType == BOTH)
                                        bothButton.setSelected(true);
                                return;
                            }
                            else
                            {
                                // The user accepted, so the server attribute panels are cleared
                                // before the tree type changes.
                                advancedQueryPanel.cleanUpServerAttributePanels();
                                advancedQueryPanel.changeTreeTypeSelectionInSSPs(true);
                            }
                        }
                    }
                    else
                    {
                        if (advancedQueryPanel != null)
                            advancedQueryPanel.changeTreeTypeSelectionInSSPs(true);
                    }

                }
                // Recorded only after any prompt has been answered; the revert path returns before
                // this point.
                selectedType = WKS;
                out.println("DC -> current selection : " + selectedType);
                if (advancedQueryPanel != null)
                {
                    // The first selection, made during construction, only clears the flag. Later
                    // selections reload the panel's values for desktops.
                    if (firstTime)
                    {
                        firstTime = false;
                    }
                    else
                        advancedQueryPanel.refreshValues(WKS);
                }
            }
            else
                if (e.getSource() == serverButton)
                {
                    // Mirror of the desktop branch: this is the same-type case where the previous
                    // selection was SERVERS.
                    if ((selectedType != WKS) && (selectedType != BOTH))
                    {
                        if (advancedQueryPanel != null)
                            advancedQueryPanel.changeTreeTypeSelectionInSSPs(false);
                    }
                    else
                    {
                        boolean existsSpecific = false;
                        if (advancedQueryPanel != null)
                            existsSpecific = advancedQueryPanel.checkPresenceOfWksSpecificAttributes();

                        if ((installType == BOTH) && existsSpecific)
                        {
                            // Yes removes the conflicting attributes; No or closing restores the previous selection
                            int optionPane = JOptionPane.OK_OPTION;
                            if (existsSpecific)
                            {
                                Object[] options =
                                { resource.getString("wksTypeAttrKey1") };
                                String shellTitle = resource.getString("warningOptionKey");

                                // Same mapping as the desktop branch: Yes becomes NO_OPTION and
                                // removes the attributes; No or closing becomes OK_OPTION and
                                // reverts.
                                switch (JOptionPane.showConfirmDialog(DefineCriteria.this, options, shellTitle,
                                                                      JOptionPane.YES_NO_OPTION,
                                                                      JOptionPane.WARNING_MESSAGE))
                                {
                                    case JOptionPane.CLOSED_OPTION:
                                        optionPane = JOptionPane.OK_OPTION;
                                        break;
                                    case JOptionPane.YES_OPTION:
                                        optionPane = JOptionPane.NO_OPTION;
                                        break;
                                    case JOptionPane.NO_OPTION:
                                        optionPane = JOptionPane.OK_OPTION;
                                        break;
                                }

                                if (optionPane == JOptionPane.OK_OPTION)
                                {
                                    // With previous WKS, desktopButton's nested event sees SERVERS
                                    // as the previous type and checks server-specific attributes;
                                    // it may prompt again when such attributes exist.
                                    int previousSelectedType = selectedType;
                                    selectedType = SERVERS;
                                    if (previousSelectedType == WKS)
                                        desktopButton.setSelected(true);
                                    else
                                        if (previousSelectedType == BOTH)
                                            bothButton.setSelected(true);
                                    return;
                                }
                                else
                                {
                                    // The user accepted, so the desktop attribute panels are
                                    // cleared.
                                    advancedQueryPanel.cleanUpWksAttributePanels();
                                    advancedQueryPanel.changeTreeTypeSelectionInSSPs(true);
                                }
                            }
                        }
                        else
                        {
                            if (advancedQueryPanel != null)
                                advancedQueryPanel.changeTreeTypeSelectionInSSPs(true);
                        }
                    }

                    // Recorded only after a switch has been accepted or needed no prompt.
                    selectedType = SERVERS;
                    out.println("DC -> current selection : " + selectedType);
                    if (advancedQueryPanel != null)
                    {
                        if (firstTime)
                        {
                            firstTime = false;
                        }
                        else
                            advancedQueryPanel.refreshValues(SERVERS);
                    }
                }
                else
                    if (e.getSource() == bothButton)
                    {
                        // Switching to BOTH never prompts. It changes the tree type with true only
                        // when coming from WKS or SERVERS.
                        if ((selectedType != WKS) && (selectedType != SERVERS))
                        {
                            if (advancedQueryPanel != null)
                                advancedQueryPanel.changeTreeTypeSelectionInSSPs(false);
                        }
                        else
                        {
                            if (advancedQueryPanel != null)
                                advancedQueryPanel.changeTreeTypeSelectionInSSPs(true);
                        }
                        selectedType = BOTH;

                        out.println("DC -> current selection : " + selectedType);
                        // As in the other branches, the first selection skips refreshValues and
                        // later ones refresh for BOTH.
                        if (advancedQueryPanel != null)
                        {
                            if (firstTime)
                            {
                                firstTime = false;
                            }
                            else
                                advancedQueryPanel.refreshValues(BOTH);
                        }
                    }
        }
    }

    /**
     * Standalone launcher that opens the dialog against a directly configured database with no
     * parent window.
     */
    public static void main(String argv[])
    {

        try
        {
            // If the look and feel cannot be loaded, the exception is ignored and the default look
            // and feel stays in effect.
            UIManager.setLookAndFeel("com.sun.java.swing.plaf.windows.WindowsLookAndFeel");

        }
        catch (Exception e)
        {
        }

        try
        {
            KyotoInventoryQuery inv = new KyotoInventoryQuery(0);
            // The JDBC driver, URL and login have to be set before the constructor asks inv for
            // the database version.
            inv.setJDBCConnection("com.sybase.jdbc.SybDriver",
                                  "jdbc:sybase:Tds:203.0.113.19:2638?SERVICENAME=mgmtdb&JCONNECT_VERSION=4",
                                  "<db-user>", "<db-password>");
            // No parent frame, parent dialog or saved query, with install type BOTH, so only
            // bothButton is enabled.
            DefineCriteria dc = new DefineCriteria(inv, null, null, null, BOTH);
            // Blocks until the modal dialog is hidden by OK, Cancel or closing.
            dc.show();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }
}

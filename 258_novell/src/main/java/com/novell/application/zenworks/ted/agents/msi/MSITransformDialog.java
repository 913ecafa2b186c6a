/*
 * Modal dialog for editing the MSI command line of a distribution: the transform list, the
 * operation type (install, repair, patch, uninstall, admin), the repair letters, the folder choice
 * and free custom parameters. The constructor fills the transform list and parses the incoming
 * parameter string into the controls. From then on every button, radio and checkbox goes through
 * actionPerformed, which ends by rebuilding the command line from the controls in
 * updateCommandLine, while edits to either text pane are parsed back into the controls by
 * parseCommandLine. Both directions share m_lastCommandLine, which parseCommandLine uses to refuse
 * changes to the package name or the TRANSFORMS value. Callers run launch and then read
 * getTransformList, getCommandLine, getCustomParms and includeFolders.
 */
package com.novell.application.zenworks.ted.agents.msi;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.widgets.NDialog;
import com.novell.application.console.widgets.NUniformFlowLayout;
import com.novell.application.console.widgets.NVerticalFlowLayout;
import com.novell.application.zenworks.ted.agents.ftp.FTPGroupDlg;
import com.novell.application.zenworks.ted.agents.ftp.FTPObjectEntrySelector;
import com.novell.application.zenworks.ted.util.CommandLineParser;
import com.novell.application.zenworks.ted.util.TEDDistribution;
import com.novell.application.zenworks.ted.util.TEDHostNode;
import com.novell.application.zenworks.ui.XMLRPCFileBrowserOES;
import com.novell.application.zenworks.util.XMLRPCSecurityUtil;
import com.novell.utility.localization.Loc;
import com.novell.utility.nmsgbox.NMsgBox;

import org.apache.xmlrpc.XmlRpcException;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.util.Iterator;

import javax.swing.ButtonGroup;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.ListModel;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class MSITransformDialog extends NDialog implements ActionListener, ListSelectionListener, DocumentListener  {
    private TEDDistribution m_distribution;
    private Shell m_shell;
    /**
     * Command line last accepted, either rebuilt from the controls or parsed from the text.
     * parseCommandLine takes its package name and TRANSFORMS value as the reference that edits may
     * not change, and restores its text when they do. It is null only until the first parse
     * finishes.
     */
    private MSICommandLine m_lastCommandLine;
    private JList m_transforms;
    /**
     * m_transformsModel holds the real transforms. m_emptyList is swapped into the list while a
     * non-install type is selected, so the entries survive a change of type and reappear when
     * install is chosen again.
     */
    private DefaultListModel m_emptyList,  m_transformsModel;
    private JButton m_okButton;
    private JButton m_cancelButton;
    private JButton m_addButton;
    private JButton m_addFtpButton;
    private JButton m_deleteButton;
    private JButton m_upButton;
    private JButton m_downButton;
    private JButton m_helpButton;
    private JRadioButton m_msiOnlyRadio;
    private JRadioButton m_foldersRadio;
    private JRadioButton m_installRadio;
    private JRadioButton m_patchRadio;
    private JRadioButton m_uninstallRadio;
    private JRadioButton m_repairRadio;
    private JRadioButton m_adminRadio;
    private JCheckBox m_fileMissingCheck;
    private JCheckBox m_fileOlderCheck;
    private JCheckBox m_fileEqualOlderCheck;
    private JCheckBox m_fileDifferentCheck;
    private JCheckBox m_fileCheckSumCheck;
    private JCheckBox m_forceAllCheck;
    private JCheckBox m_userRegCheck;
    private JCheckBox m_machineRegCheck;
    private JCheckBox m_shortcutsCheck;
    private JCheckBox m_reCacheCheck;
    private JCheckBox m_quietCheck;
    private JScrollPane m_scrollPane;
    private JScrollPane m_parametersScroll;
    /**
     * Read-only display of the full command line. parseCommandLine replaces this field with a new
     * pane on each parse, so never keep a reference to an older pane.
     */
    private JTextPane m_parametersPane;
    private JScrollPane m_customParmsScroll;
    /**
     * Editable pane for user-defined parameters; its text is appended after the generated
     * parameters in m_parametersPane.
     */
    private JTextPane m_customParmsPane;
    /**
     * Whether the distribution has a distributor DN; gates the distributor-browse Add button. It
     * stays true when the DN lookup throws.
     */
    private boolean m_hasDN = true;

    /**
     * Result returned by launch: 1 after OK passes validation, 2 after Cancel. Starting at 2 means
     * any other way of closing also reads as Cancel.
     */
    private int m_buttonPressed = 2;

    /**
     * Preferred width in pixels of the transform list's scroll pane.
     */
    private static final int MAX_PIXELS = 380;

    /**
     * Used as the preferred height in pixels of that same scroll pane, so the list area asks for
     * 380 by 42.
     */
    private static final int TWO_ROWS_OF_TRANS_WIDTH = 42;

    public MSITransformDialog( Component parent, String title,
        TEDDistribution distribution, Shell shell,
        TransformList transforms,
        String parameters,
        boolean isFolders)
    {
        // Modal dialog. The controls must exist before loadList and loadParameterList write into
        // them. Setting the parameter text already fires parseCommandLine through the document
        // listener.
        super( parent, title, true );
        m_distribution = distribution;
        m_shell = shell;
        layoutControls();
        loadList(transforms);
        loadParameterList(parameters, transforms);
        // Parsed again after both panes are filled, so m_lastCommandLine holds the starting
        // package name and TRANSFORMS value that later edits are checked against.
        m_lastCommandLine = parseCommandLine();
        // The folder choice is applied last; no parse or rebuild touches these two radios.
        m_foldersRadio.setSelected(isFolders);
        m_msiOnlyRadio.setSelected(!isFolders);
    }

    public TransformList getTransformList()
    {
        // Copies the list's current model in display order, which is also the order
        // updateCommandLine writes into TRANSFORMS. While a non-install type is selected the list
        // shows m_emptyList, so the result is then empty.
        TransformList translist = new TransformList();
        ListModel model = m_transforms.getModel();
        int size = model.getSize();
        for (int i = 0; i<size; i++)
            translist.addTransform((Transform) model.getElementAt(i) );
        return translist;
    }

    public String getCommandLine()
    {
        // Full command line as shown in the read-only pane; null becomes an empty string.
        String params = m_parametersPane.getText();
        return params == null ? "" : params;
    }

    public String getCustomParms()
    {
        // Only the user-defined part typed in the custom pane; null becomes an empty string.
        String params = m_customParmsPane.getText();
        return params == null ? "" : params;
    }

    public boolean includeFolders()
    {
        // True when the folders radio, rather than the MSI-only radio, is selected.
        return m_foldersRadio.isSelected();
    }

    protected void help()
    {
        //help was pressed
        m_shell.launchHelp("novellzfsted",
                           "ted.distribution.msiparameters",
                           this);
    }

    public int launch()
    {
        // Returns m_buttonPressed once show returns: 1 for a validated OK, 2 for Cancel or any
        // other close.
        show();
        return m_buttonPressed;
    }


    //-------------------------------------------------------------------------
    // ActionListener implementation
    //-------------------------------------------------------------------------

    public void actionPerformed(ActionEvent e)
    {
        // Every branch that does not return early falls through to updateCommandLine at the end.
        // That includes the repair checkboxes and the include radios, which reach the final else.
        // So the displayed command line is rebuilt after each action.
        Object source = e.getSource();
        if (source == m_okButton)
        {
            // A failed check keeps the dialog open and leaves m_buttonPressed unchanged.
            if (validateParameters())
            {
                m_buttonPressed = 1;
                hide();
            }
        }
        else if (source == m_cancelButton)
        {
            // Cancel skips validation entirely.
            m_buttonPressed = 2;
            hide();
        }
        else if (source == m_addButton)
            addPressed();
        else if (source == m_deleteButton)
        {
            // Removal is by value rather than by index, so earlier removals do not shift the
            // positions of the remaining selected items.
            Object[] tobeDeleted = m_transforms.getSelectedValues();
            if (tobeDeleted == null) return;
            for (int i = 0; i < tobeDeleted.length; i++)
            {
               ((DefaultListModel)m_transforms.getModel()).removeElement(tobeDeleted[i]);
            }
        }
        else if (source == m_addFtpButton)
            addFtpPressed();
        else if (source == m_upButton)
        {
            // Up is enabled only for exactly one selection that is not at index 0, so
            // selections[0]-1 stays in range. Example: the item at 2 is removed and reinserted at
            // 1, then index 1 is reselected so Up can be pressed again.
            int[] selections = m_transforms.getSelectedIndices();
            Object[] selected = m_transforms.getSelectedValues();
            if (selections == null) return;
            ((DefaultListModel) m_transforms.getModel() ).
               removeElementAt(selections[0]);
            ((DefaultListModel) m_transforms.getModel() ).
               insertElementAt(selected[0],selections[0]-1);
            m_transforms.setSelectedIndex(selections[0]-1);
        }
        else if (source == m_downButton)
        {
            // Down is enabled only for exactly one selection that is not the last row. Example:
            // with 4 rows and the selection at 1, the item moves to 2 and stays selected.
            int[] selections = m_transforms.getSelectedIndices();
            Object[] selected = m_transforms.getSelectedValues();
            if (selections == null) return;
            ((DefaultListModel) m_transforms.getModel() ).
               removeElementAt(selections[0]);
            ((DefaultListModel) m_transforms.getModel() ).
               insertElementAt(selected[0],selections[0]+1);
            m_transforms.setSelectedIndex(selections[0]+1);
        }
        else if ( source == m_helpButton )
            help();
        else if (source == m_installRadio ||
                 source == m_repairRadio  ||
                 source == m_uninstallRadio ||
                 source == m_patchRadio ||
                 source == m_adminRadio )
        {
            // Shows or hides the transforms for the new type, then refreshes which controls apply
            // to that type.
            updateTransformList();
            enableControls();
        }
        else
            super.actionPerformed(e);
        updateCommandLine();
    }

    //-------------------------------------------------------------------------
    // ListSelectionListener implementation
    //-------------------------------------------------------------------------
    public void valueChanged(ListSelectionEvent event)
    {
        // Fired on each selection change, so Up, Down and Delete stay in step with the selection.
        enableControls();
    }

    //-------------------------------------------------------------------------
    // DocumentListener implementation
    //-------------------------------------------------------------------------

    public void insertUpdate(DocumentEvent e)
    {
        // Any change to either pane, including a programmatic setText, parses the text back into
        // the controls.
        parseCommandLine();
    }

    public void removeUpdate(DocumentEvent e)
    {
        parseCommandLine();
    }

    public void changedUpdate(DocumentEvent e)
    {
        parseCommandLine();
    }

    private void loadParameterList(String params, TransformList translist )
    {
        // Parses the incoming string, then overrides its TRANSFORMS with the given list, so the
        // shown command line matches the list.
        CommandLineParser parser = new CommandLineParser( new MSIParseRule() );
        MSICommandLine cmdline = new MSICommandLine();
        parser.parse( params, cmdline );
        cmdline.setTransforms( translist );
        // The read-only pane gets the whole command line and the custom pane gets only the
        // user-defined part, trimmed. Each setText fires parseCommandLine through the document
        // listener.
        m_parametersPane.setText( cmdline.toString() );

        m_customParmsPane.setText( cmdline.getUserDefinedParameters().trim() );
    }

    private void loadList(TransformList translist )
    {
        // At construction this is still m_transformsModel, so transforms are appended to the real
        // model in iteration order.
        DefaultListModel translistModel = (DefaultListModel)m_transforms.getModel();
        Object trans;

        for (Iterator iter = translist.iterator(); iter.hasNext();)
        {
            trans = iter.next();
            translistModel.addElement( trans );
        }
    }

    private void addFtpPressed()
    {
        // Asks for an FTP server and login, lets the user pick MST or FTP file entries on that
        // server, and appends one Transform per entry. The command line is rebuilt afterwards by
        // actionPerformed, not here.
        FTPGroupDlg dlg =
           new FTPGroupDlg(getLayeredPane(),
                      TEDMSIAgentRes.getString("ftpDialogCaptionKey"), "", "", "", true);
        // Continues only when the FTP dialog's launch returns 1.
        if (dlg.launch() == 1)
        {
            String server = dlg.getServer();
            String loginName = dlg.getLoginName();
            String password = dlg.getPassword();

            FTPObjectEntrySelector selector =
               new FTPObjectEntrySelector( m_shell.getShellFrame(), getLayeredPane(), server, loginName, password );

            selector.setFilter(new String[]{"MST", "FTPFile" });

            try
            {
                ObjectEntry[] entries = selector.launch();
                if (entries != null)
                {
                    for (int i = 0; i < entries.length; i++)
                    {
                        String path = entries[i].getFullName();
                        // A leading slash is dropped, so "/pkg/a.mst" is stored as "pkg/a.mst".
                        if (path.startsWith("/"))
                            path = path.substring(1);
                        // Each FTP transform carries the server, password and login name in this
                        // argument order, unlike distributor transforms, which carry only the
                        // path.
                        Transform transform = new Transform( path, server, password, loginName);
                        ((DefaultListModel) m_transforms.getModel()).addElement( transform );
                    }
                }
            }
            catch(Exception ex)
            {
                // Any exception from browsing or adding is shown in a message box. Transforms
                // added before the failure stay in the list.
                new NMsgBox( this, TEDMSIAgentRes.getString("ftpDialogCaptionKey"), ex.toString(), 3 ).show();
            }
            m_transforms.requestFocus();
        }
    }

    private void addPressed()
    {
        // Browses the distributor's file system over XML-RPC for MST files and appends each chosen
        // path as a Transform without server or login data. Errors from the directory, XML-RPC and
        // I/O layers are gathered into one message shown once. The default cursor is restored at
        // the end on every path that reaches it.
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        String errorMessage = null;
        try {
            TEDHostNode distributor = m_distribution.getDistributor();
            String address = distributor.getNetworkAddress().getHostAddress();
            XMLRPCSecurityUtil spu = new XMLRPCSecurityUtil( m_shell.getShellFrame(), address );
            // The browse happens only when prepareForCall returns a positive value, which then
            // selects the distributor's XML-RPC address. Zero or less ends without any message.
            int result = spu.prepareForCall();
            if (result > 0)
            {
                String url = distributor.getXMLRPCAddress(result);
                if (url != null)
                {
                    XMLRPCFileBrowserOES browser = new XMLRPCFileBrowserOES(m_shell, url, spu.isSecure());
                    String[] filter = new String[]{"MST", "FILE"};
                    browser.getBrowser().setFilter("", filter);
                    browser.show();
                    // Selected entries are read after show returns; a null result adds nothing.
                    this.requestFocus();
                    ObjectEntry[] selected = browser.getSelectedObjectEntries();
                    if  (selected != null)
                    {
                        Transform t;
                        for (int i = 0; i < selected.length; i++)
                        {
                            t = new Transform( selected[i].getFullName(), null, null, null );
                            ((DefaultListModel) m_transforms.getModel()).addElement( t );
                        }
                        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                        m_transforms.requestFocus();
                        // Rebuilt here so TRANSFORMS lists the new entries at once;
                        // actionPerformed rebuilds again after this method returns.
                        updateCommandLine();
                    }
                }
                else
                    errorMessage =  TEDMSIAgentRes.getString("xmlrpcURLNotDefinedInDistributorKey");
            }
        }
        catch (SPIException sex)
        {
            sex.printStackTrace();
            errorMessage = sex.getLocalizedMessage();
        }
        catch (XmlRpcException x)
        {
            x.printStackTrace();
            errorMessage = x.getMessage();
        }
        catch (IOException iex)
        {
            iex.printStackTrace();
            errorMessage = iex.getMessage();
        }
        // One box covers all caught failures and shows the caption text followed by the specific
        // message.
        if (errorMessage != null)
            new NMsgBox( this,
                TEDMSIAgentRes.getString("unableToBrowseDistributorCaptionKey"),
                TEDMSIAgentRes.getString("unableToBrowseKey") + "\n" + errorMessage,
                3 ).show();

        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    private void layoutControls()
    {
        // Builds all widgets and routes every button, radio and checkbox to actionPerformed and
        // both panes to the document listeners. It then sets the initial enable state and size. It
        // must run before anything reads the fields, as the constructor ensures.
        m_scrollPane = new JScrollPane() {
           public Dimension getPreferredSize(){
              return new Dimension(com.novell.application.zenworks.ted.agents.msi.MSITransformDialog.MAX_PIXELS,
                  com.novell.application.zenworks.ted.agents.msi.MSITransformDialog.TWO_ROWS_OF_TRANS_WIDTH);
           }
        };

        JPanel addDeleteButtons = new JPanel( new NVerticalFlowLayout(true,5) );
        FlowLayout downLayout = new NUniformFlowLayout(2,2,2,2,0,0);
        downLayout.setAlignment(FlowLayout.LEFT);
        JPanel downButtons = new JPanel(downLayout);
        m_okButton = new JButton();
        Loc.setText( m_okButton, TEDMSIAgentRes.getString("okKey") );
        m_helpButton = new JButton();
        Loc.setText( m_helpButton, TEDMSIAgentRes.getString("helpKey") );
        m_cancelButton = new JButton();
        Loc.setText( m_cancelButton, TEDMSIAgentRes.getString("cancelKey") );
        m_addButton = new JButton();
        Loc.setText( m_addButton, TEDMSIAgentRes.getString("addKey") );
        m_addFtpButton = new JButton();
        Loc.setText( m_addFtpButton, TEDMSIAgentRes.getString("addFTPKey"));
        m_deleteButton = new JButton();
        Loc.setText( m_deleteButton, TEDMSIAgentRes.getString("removeKey") );
        m_upButton = new JButton();
        Loc.setText( m_upButton, TEDMSIAgentRes.getString("upKey"));
        m_downButton = new JButton();
        Loc.setText( m_downButton, TEDMSIAgentRes.getString("downKey"));

        m_msiOnlyRadio = new JRadioButton();
        Loc.setText( m_msiOnlyRadio, TEDMSIAgentRes.getString("msiOnlyKey"));
        m_foldersRadio = new JRadioButton();
        Loc.setText( m_foldersRadio, TEDMSIAgentRes.getString("foldersKey"));
        m_installRadio = new JRadioButton();
        Loc.setText( m_installRadio, TEDMSIAgentRes.getString("installKey"));
        m_patchRadio = new JRadioButton();
        Loc.setText( m_patchRadio, TEDMSIAgentRes.getString("patchParamKey"));
        m_uninstallRadio = new JRadioButton();
        Loc.setText( m_uninstallRadio, TEDMSIAgentRes.getString("uninstallKey"));
        m_repairRadio = new JRadioButton();
        Loc.setText( m_repairRadio, TEDMSIAgentRes.getString("repairKey"));
        m_adminRadio = new JRadioButton();
        Loc.setText( m_adminRadio, TEDMSIAgentRes.getString("adminKey"));

        m_fileMissingCheck = new JCheckBox();
        Loc.setText( m_fileMissingCheck, TEDMSIAgentRes.getString("fileMissingKey"));
        m_fileOlderCheck = new JCheckBox();
        Loc.setText( m_fileOlderCheck, TEDMSIAgentRes.getString("fileOlderKey"));
        m_fileEqualOlderCheck = new JCheckBox();
        Loc.setText( m_fileEqualOlderCheck, TEDMSIAgentRes.getString("fileEqualOlderKey"));
        m_fileDifferentCheck = new JCheckBox();
        Loc.setText( m_fileDifferentCheck, TEDMSIAgentRes.getString("fileDifferentKey"));
        m_fileCheckSumCheck = new JCheckBox();
        Loc.setText( m_fileCheckSumCheck, TEDMSIAgentRes.getString("fileCheckSumKey"));
        m_forceAllCheck = new JCheckBox();
        Loc.setText( m_forceAllCheck, TEDMSIAgentRes.getString("forceAllKey"));
        m_userRegCheck = new JCheckBox();
        Loc.setText( m_userRegCheck, TEDMSIAgentRes.getString("userRegKey"));
        m_machineRegCheck = new JCheckBox();
        Loc.setText( m_machineRegCheck, TEDMSIAgentRes.getString("machineRegKey"));
        m_shortcutsCheck = new JCheckBox();
        Loc.setText( m_shortcutsCheck, TEDMSIAgentRes.getString("shortcutsKey"));
        m_reCacheCheck = new JCheckBox();
        Loc.setText( m_reCacheCheck, TEDMSIAgentRes.getString("reCacheKey"));
        m_quietCheck = new JCheckBox();
        Loc.setText( m_quietCheck, TEDMSIAgentRes.getString("quietKey"));
        // The quiet box is always shown checked and can never be changed by the user.
        m_quietCheck.setEnabled( false);
        m_quietCheck.setSelected(true);

        // Two separate groups: the include choice and the operation type are each mutually
        // exclusive.
        ButtonGroup distributionRadios = new ButtonGroup();
        distributionRadios.add(m_msiOnlyRadio);
        distributionRadios.add(m_foldersRadio);

        ButtonGroup typeRadios = new ButtonGroup();
        typeRadios.add(m_installRadio);
        typeRadios.add(m_patchRadio);
        typeRadios.add(m_uninstallRadio);
        typeRadios.add(m_repairRadio);
        typeRadios.add(m_adminRadio);

        m_okButton.addActionListener( this );
        m_cancelButton.addActionListener( this );
        m_helpButton.addActionListener( this );
        m_addButton.addActionListener( this );
        m_addFtpButton.addActionListener(this);
        m_deleteButton.addActionListener( this );
        m_upButton.addActionListener (this);
        m_downButton.addActionListener (this);
        m_installRadio.addActionListener( this );
        m_uninstallRadio.addActionListener( this );
        m_repairRadio.addActionListener( this );
        m_patchRadio.addActionListener( this );
        m_adminRadio.addActionListener( this );
        m_msiOnlyRadio.addActionListener( this );
        m_foldersRadio.addActionListener( this );
        m_fileMissingCheck.addActionListener( this );
        m_fileOlderCheck.addActionListener( this );
        m_fileEqualOlderCheck.addActionListener( this );
        m_fileDifferentCheck.addActionListener( this );
        m_fileCheckSumCheck.addActionListener( this );
        m_forceAllCheck.addActionListener( this );
        m_userRegCheck.addActionListener( this );
        m_machineRegCheck.addActionListener( this );
        m_shortcutsCheck.addActionListener( this );
        m_reCacheCheck.addActionListener( this );
        m_quietCheck.addActionListener( this );

        // The real model is kept in m_transformsModel so updateTransformList can restore it after
        // showing m_emptyList.
        m_transforms = new JList(m_transformsModel = new DefaultListModel());
        m_transforms.addListSelectionListener( this );
        m_emptyList = new DefaultListModel();


        addDeleteButtons.add( m_addButton );
        addDeleteButtons.add( m_addFtpButton);
        addDeleteButtons.add( m_deleteButton );
        downButtons.add( m_upButton );
        downButtons.add( m_downButton );

        m_scrollPane.getViewport().add(m_transforms);
        JPanel translistPanel = new JPanel( new BorderLayout(5,5) );
        translistPanel.add( m_scrollPane, BorderLayout.CENTER );
        translistPanel.add( addDeleteButtons, BorderLayout.EAST );
        translistPanel.add( downButtons, BorderLayout.SOUTH );
        translistPanel.setBorder( new TitledBorder(new EtchedBorder(EtchedBorder.LOWERED),
            TEDMSIAgentRes.getString("transformsTitle")));

        m_parametersScroll = new JScrollPane();
        m_customParmsScroll = new JScrollPane();
        m_parametersPane = new JTextPane();
        m_customParmsPane = new JTextPane();
        m_parametersScroll.getViewport().add( m_parametersPane );
        // Edits in either pane reach insertUpdate, removeUpdate or changedUpdate and are parsed
        // back into the controls.
        m_parametersPane.getDocument().addDocumentListener(this);
        m_customParmsScroll.getViewport().add( m_customParmsPane );
        m_customParmsPane.getDocument().addDocumentListener(this);

        JPanel customParms = new JPanel( new BorderLayout() );
        customParms.setBorder( new TitledBorder(new EtchedBorder(EtchedBorder.LOWERED),
            TEDMSIAgentRes.getString("customParmsTitle")));
        customParms.add( m_customParmsScroll,BorderLayout.CENTER );
        customParms.add(new JPanel(), BorderLayout.SOUTH );

        JPanel installOptions = new JPanel(new BorderLayout());
        installOptions.setBorder( new TitledBorder(new EtchedBorder(EtchedBorder.LOWERED),
            TEDMSIAgentRes.getString("installOptionsHtmlKey")));
        // The full command line is display only; extra options are typed into the custom pane.
        m_parametersPane.setEnabled(false);
        installOptions.add( m_parametersScroll, BorderLayout.CENTER );
        installOptions.add( new JPanel(), BorderLayout.SOUTH );
        JPanel parameterArea = new JPanel( new BorderLayout() );

        parameterArea.add( customParms, BorderLayout.CENTER );
        parameterArea.add( installOptions, BorderLayout.SOUTH );

        JPanel optionPanel =new JPanel (new BorderLayout(2,2));
        optionPanel.setBorder( new TitledBorder(new EtchedBorder(EtchedBorder.LOWERED),
            TEDMSIAgentRes.getString("optionsTitle")));

        JPanel typeOptions =new JPanel (new FlowLayout(FlowLayout.LEFT,2,2));

        typeOptions.add(m_installRadio);
        typeOptions.add(m_uninstallRadio);
        typeOptions.add(m_patchRadio);
        typeOptions.add(m_adminRadio);
        typeOptions.add(m_repairRadio);
        optionPanel.add(typeOptions,BorderLayout.NORTH );
        JPanel repairOptions =new JPanel(new GridBagLayout());
        // Repair checkboxes on a grid. Column 0 holds missing, older and equal-or-older in rows 4
        // to 6. Column 1 holds force all, user registry and machine registry. Column 2 holds
        // checksum, recache and shortcuts, and column 3 holds different in row 4. Column 0 is
        // indented 15 pixels, the rest 10.
        repairOptions.add(m_fileMissingCheck,new GridBagConstraints(0,4,1,1,0.0,0.0,
            GridBagConstraints.WEST, GridBagConstraints.NONE,
            new Insets(2,15,0,0),0,0));
        repairOptions.add(m_fileOlderCheck,new GridBagConstraints(0,5,1,1,0.0,0.0,
            GridBagConstraints.WEST, GridBagConstraints.NONE,
            new Insets(2,15,0,0),0,0));
        repairOptions.add(m_fileEqualOlderCheck,new GridBagConstraints(0,6,1,1,0.0,0.0,
            GridBagConstraints.WEST, GridBagConstraints.NONE,
            new Insets(2,15,0,0),0,0));
        repairOptions.add(m_fileDifferentCheck,new GridBagConstraints(3,4,1,1,0.0,0.0,
            GridBagConstraints.WEST, GridBagConstraints.NONE,
            new Insets(2,10,0,0),0,0));
        repairOptions.add(m_fileCheckSumCheck,new GridBagConstraints(2,4,1,1,0.0,0.0,
            GridBagConstraints.WEST, GridBagConstraints.NONE,
            new Insets(2,10,0,0),0,0));
        repairOptions.add(m_forceAllCheck,new GridBagConstraints(1,4,1,1,0.0,0.0,
            GridBagConstraints.WEST, GridBagConstraints.NONE,
            new Insets(2,10,0,0),0,0));
        repairOptions.add(m_userRegCheck,new GridBagConstraints(1,5,1,1,0.0,0.0,
            GridBagConstraints.WEST, GridBagConstraints.NONE,
            new Insets(2,10,0,0),0,0));
        repairOptions.add(m_machineRegCheck,new GridBagConstraints(1,6,1,1,0.0,0.0,
            GridBagConstraints.WEST, GridBagConstraints.NONE,
            new Insets(2,10,0,0),0,0));
        repairOptions.add(m_shortcutsCheck,new GridBagConstraints(2,6,1,1,0.0,0.0,
            GridBagConstraints.WEST, GridBagConstraints.NONE,
            new Insets(2,10,0,0),0,0));
        repairOptions.add(m_reCacheCheck,new GridBagConstraints(2,5,1,1,0.0,0.0,
            GridBagConstraints.WEST, GridBagConstraints.NONE,
            new Insets(2,10,0,0),0,0));
        optionPanel.add(repairOptions, BorderLayout.CENTER);

        JPanel packageDistribution = new JPanel(new FlowLayout(FlowLayout.LEFT,2,2));
        packageDistribution.setBorder( new TitledBorder(new EtchedBorder(EtchedBorder.LOWERED),
            TEDMSIAgentRes.getString("includesTitle")));
        packageDistribution.add(m_msiOnlyRadio);
        packageDistribution.add(m_foldersRadio);

        JPanel upperPanel = new JPanel(new BorderLayout(2,2));
        upperPanel.add( translistPanel, BorderLayout.CENTER);

        FlowLayout buttonLayout = new NUniformFlowLayout(2,2,2,2,0,0);
        buttonLayout.setAlignment(FlowLayout.RIGHT);
        JPanel buttonPanel = new JPanel(buttonLayout);
        buttonPanel.add( m_okButton );
        buttonPanel.add( m_cancelButton );
        buttonPanel.add( m_helpButton );


        // The top block stacks the include radios, the options panel and the transform list. The
        // parameter panes fill the center below, and the OK, Cancel and Help row sits at the
        // bottom.
        JPanel top = new JPanel( new BorderLayout(2,2) );
        top.add( packageDistribution , BorderLayout.NORTH );
        top.add( optionPanel, BorderLayout.CENTER );
        top.add( upperPanel, BorderLayout.SOUTH );


        setLayout( new BorderLayout(2,5));
        JPanel contentPanel = new JPanel(new BorderLayout(2,2));
        contentPanel.add( top, BorderLayout.NORTH );
        contentPanel.add( parameterArea, BorderLayout.CENTER );
        contentPanel.add( buttonPanel, BorderLayout.SOUTH );

        JPanel toplevelPanel = new JPanel(new BorderLayout());
        toplevelPanel.setBorder(new EmptyBorder (0,0,10,0));
        toplevelPanel.add(contentPanel, BorderLayout.NORTH);
        // The whole content sits in a scroll pane so a small window can still reach every control.
        // Returning false from isManagingFocus leaves Tab traversal to the normal focus keys.
        JComponent pane = new JScrollPane(toplevelPanel, 
           JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED)
        {

           public boolean isManagingFocus() {
              return false;
           }
        };
        pane.setBorder(new EmptyBorder(0,0,0,0));
        this.add(pane, BorderLayout.CENTER);
        // This runs before m_hasDN is computed, so the Add button is set directly again below.
        enableControls();
        // Initial size is 678 by 565 pixels, then the dialog is centered on the parent.
        setBounds(0, 0, 678, 565);
        setLocationRelativeTo(super.parent);

        try
        {
            // If the lookup throws, m_hasDN keeps its default of true and the Add button keeps the
            // state enableControls gave it.
            m_hasDN = m_distribution.getDistributorDN() != null;
            m_addButton.setEnabled(m_hasDN);
        }
        catch (SPIException ex)
        {
        }
    }

    private void updateParms()
    {
        // Rebuilds the read-only pane from its own non-user-defined parameters plus the custom
        // pane's text. This is the same rebuild parseCommandLine starts with, without its checks
        // or control updates.
        String params = m_parametersPane.getText();
        CommandLineParser parser = new CommandLineParser(new MSIParseRule());
        MSICommandLine msicmdline = new MSICommandLine();
        parser.parse(params, msicmdline);
        String userParms = msicmdline.getNonUserDefinedParameters();
        m_parametersScroll.remove(m_parametersPane);
        // A new pane is created instead of editing the old one. Its text is set before the
        // listener is attached, so this rebuild fires no parse.
        m_parametersPane = new JTextPane();
        m_parametersPane.setText(userParms.trim()+" "+m_customParmsPane.getText());
        m_parametersPane.getDocument().addDocumentListener(this);
        m_parametersPane.setEnabled(false);
        m_parametersScroll.getViewport().add( m_parametersPane );
        m_parametersScroll.setEnabled(false);
    }

    private MSICommandLine parseCommandLine()
    {
        // Parses the read-only pane's text and pushes it into the controls. It first rebuilds the
        // pane from the parsed non-user-defined parameters plus the custom text, so custom edits
        // show up in the full line. A change to the package name or TRANSFORMS value relative to
        // m_lastCommandLine is refused: a message appears, the pane is reset to the last command
        // line, and that command line is returned. Otherwise the new parse becomes
        // m_lastCommandLine.
        String oldPn = null;
        String oldTrans = null;

        String params = m_parametersPane.getText();

        // On the first call there is no reference yet, so both checks below are skipped. Missing
        // old values become empty strings.
        if (m_lastCommandLine != null)
        {
            oldPn = m_lastCommandLine.getPackageName();
            oldPn = oldPn == null ? "" : oldPn;
            Object o = m_lastCommandLine.getParameter("TRANSFORMS=");
            oldTrans = o == null ? "" : o.toString();
        }
        CommandLineParser parser = new CommandLineParser(new MSIParseRule());
        MSICommandLine msicmdline = new MSICommandLine();
        parser.parse(params, msicmdline);
        String userParms = msicmdline.getNonUserDefinedParameters();
        m_parametersScroll.remove(m_parametersPane);
        m_parametersPane = new JTextPane();
        // Text is set before the listener is attached, so this rebuild does not trigger another
        // parse.
        m_parametersPane.setText(userParms.trim()+" "+m_customParmsPane.getText());
        m_parametersPane.getDocument().addDocumentListener(this);
        m_parametersPane.setEnabled(false);
        m_parametersScroll.getViewport().add( m_parametersPane );
        m_parametersScroll.setEnabled(false);
        String newPn = msicmdline.getPackageName();
        // Example: the last package was a.msi and the text now names b.msi. The message appears,
        // the pane shows the last command line again, and no controls are updated.
        if (oldPn != null && !oldPn.equals(newPn) )
        {
            JOptionPane.showMessageDialog(this, "Modification of the package name is not allowed here");
            m_parametersScroll.remove(m_parametersPane);
            m_parametersPane = new JTextPane();
            m_parametersPane.setText(m_lastCommandLine.toString());
            m_parametersPane.getDocument().addDocumentListener(this);
            m_parametersScroll.getViewport().add( m_parametersPane );
            m_parametersPane.setEnabled(false);
            m_parametersScroll.setEnabled(false);
            return m_lastCommandLine;
        }
        
        Object o = msicmdline.getParameter("TRANSFORMS=");
        String newTrans = o == null ? "" : o.toString();
        
        // Transforms are changed only through the list controls; a typed change to the TRANSFORMS=
        // value is undone the same way.
        if (oldTrans != null && !oldTrans.equals(newTrans))
        {
            JOptionPane.showMessageDialog(this, "Modification of the Transforms list is not allowed here");
            m_parametersScroll.remove(m_parametersPane);
            m_parametersPane = new JTextPane();
            m_parametersPane.setText(m_lastCommandLine.toString());
            m_parametersPane.getDocument().addDocumentListener(this);
            m_parametersScroll.getViewport().add( m_parametersPane );
            m_parametersPane.setEnabled(false);
            m_parametersScroll.setEnabled(false);
            return m_lastCommandLine;
        }
        
        // The type radios follow the flags found: /i install, /f repair, /p patch, /x uninstall,
        // /a admin.
        m_installRadio.setSelected( msicmdline.hasParameter("/i") );
        m_repairRadio.setSelected( msicmdline.hasParameter("/f") );
        m_patchRadio.setSelected( msicmdline.hasParameter("/p"));
        m_uninstallRadio.setSelected( msicmdline.hasParameter("/x") );
        m_adminRadio.setSelected( msicmdline.hasParameter("/a") );

        // Repair letters count only together with /f; otherwise every repair box is cleared.
        // Letters map p missing, o older, e equal or older, d different, c checksum, a force all,
        // u user registry, m machine registry, s shortcuts, v recache.
        boolean repairMSI = m_repairRadio.isSelected();
        m_fileMissingCheck.setSelected( repairMSI && msicmdline.hasParameter("p" ));
        m_fileOlderCheck.setSelected( repairMSI && msicmdline.hasParameter("o" ));
        m_fileEqualOlderCheck.setSelected( repairMSI && msicmdline.hasParameter("e" ));
        m_fileDifferentCheck.setSelected( repairMSI && msicmdline.hasParameter("d" ));
        m_fileCheckSumCheck.setSelected( repairMSI && msicmdline.hasParameter("c" ));
        m_forceAllCheck.setSelected( repairMSI && msicmdline.hasParameter("a" ));
        m_userRegCheck.setSelected( repairMSI && msicmdline.hasParameter("u" ));
        m_machineRegCheck.setSelected( repairMSI && msicmdline.hasParameter("m" ));
        m_shortcutsCheck.setSelected( repairMSI && msicmdline.hasParameter("s" ));
        m_reCacheCheck.setSelected( repairMSI && msicmdline.hasParameter("v" ));

        // The list model and the enable state follow the radios just set.
        updateTransformList();
        
        enableControls();
        m_lastCommandLine = msicmdline;
        return msicmdline;
    }

    private void updateCommandLine()
    {
        // Rebuilds the command line from the controls. It parses the current text and drops
        // TRANSFORMS, then adds the flag for the selected type. Install also gets the list's
        // transforms and repair gets the letter of each checked box. The result is stored and
        // written to both panes.
        String params = m_parametersPane.getText();
        CommandLineParser parser = new CommandLineParser(new MSIParseRule());
        MSICommandLine msicmdline = new MSICommandLine();
        parser.parse(params, msicmdline);

        // Dropped so that it is added back only for install, from the list in its current order.
        msicmdline.removeParameter("TRANSFORMS=");
        
        // Taken before any flags are added, so the custom text stays as the user typed it.
        String userParms = msicmdline.getUserDefinedParameters();

        if (m_installRadio.isSelected())
        {
            msicmdline.addParameter("/i","/i");
            // getTransformList reads the model shown now, which is the real one because install is
            // selected.
            msicmdline.setTransforms(getTransformList());
        }
        if (m_patchRadio.isSelected())
        {
            msicmdline.addParameter("/p","/p");
        }
        if (m_uninstallRadio.isSelected())
        {
            msicmdline.addParameter("/x","/x");
        }
        if (m_repairRadio.isSelected() )
        {
            msicmdline.addParameter("/f","/f");
            if (m_fileMissingCheck.isSelected())
                msicmdline.addParameter("p","p");
            if (m_fileOlderCheck.isSelected())
                msicmdline.addParameter("o","o");
            if (m_fileEqualOlderCheck.isSelected())
                msicmdline.addParameter("e","e");
            if (m_fileDifferentCheck.isSelected())
                msicmdline.addParameter("d","d");
            if (m_fileCheckSumCheck.isSelected())
                msicmdline.addParameter("c","c");
            if (m_forceAllCheck.isSelected())
                msicmdline.addParameter("a","a");
            if (m_machineRegCheck.isSelected())
                msicmdline.addParameter("m","m");
            if (m_userRegCheck.isSelected())
                msicmdline.addParameter("u","u");
            if (m_reCacheCheck.isSelected())
                msicmdline.addParameter("v","v");
            if (m_shortcutsCheck.isSelected())
                msicmdline.addParameter("s","s");
        }
        if (m_adminRadio.isSelected())
        {
            msicmdline.addParameter("/a","/a");
        }

        // Stored before the panes change, so the next parse compares against this rebuild.
        m_lastCommandLine = msicmdline;

        // The listener is removed around setText. Otherwise the change would call
        // parseCommandLine, which would rebuild the pane from within this update.
        m_parametersPane.getDocument().removeDocumentListener(this);
        // Full line is the generated parameters, one space, then the custom text.
        m_parametersPane.setText(msicmdline.getNonUserDefinedParameters().trim() + " " + userParms);
        m_parametersPane.getDocument().addDocumentListener(this);

        m_customParmsPane.getDocument().removeDocumentListener(this);
        m_customParmsPane.setText( userParms );
        m_customParmsPane.getDocument().addDocumentListener(this);
    }

    private void enableControls()
    {
        // Sets enable state from the selected type, the list selection and the command-line text.
        // The repair boxes need repair, and Add, FTP add, Delete and the list itself need install.
        // Add also needs a distributor DN.
        boolean installSelected = m_installRadio.isSelected();
        int[] selectedIndices = m_transforms.getSelectedIndices();
        // Delete is set again below from the install radio alone, and that later setting is the
        // one that holds.
        m_deleteButton.setEnabled(selectedIndices.length!=0);
        m_cancelButton.setEnabled(true);
        
        m_upButton.setEnabled(false);
        m_downButton.setEnabled(false);
        // Up and Down need exactly one selected row, install selected, and room to move in that
        // direction.
        if (selectedIndices.length ==1) {
           m_upButton.setEnabled(!(selectedIndices[0]==0) && installSelected);
           m_downButton.setEnabled(!(selectedIndices[0]==m_transforms.getModel().getSize() - 1) && installSelected);
        }

        m_fileMissingCheck.setEnabled( m_repairRadio.isSelected());
        m_fileOlderCheck.setEnabled( m_repairRadio.isSelected());
        m_fileEqualOlderCheck.setEnabled( m_repairRadio.isSelected());
        m_fileDifferentCheck.setEnabled( m_repairRadio.isSelected());
        m_fileCheckSumCheck.setEnabled( m_repairRadio.isSelected());
        m_forceAllCheck.setEnabled( m_repairRadio.isSelected());
        m_userRegCheck.setEnabled( m_repairRadio.isSelected());
        m_machineRegCheck.setEnabled( m_repairRadio.isSelected());
        m_shortcutsCheck.setEnabled( m_repairRadio.isSelected());
        m_reCacheCheck.setEnabled( m_repairRadio.isSelected());

        m_addButton.setEnabled(installSelected && m_hasDN);
        m_addFtpButton.setEnabled(installSelected);
        m_deleteButton.setEnabled(installSelected);
        m_transforms.setEnabled(installSelected);
        m_parametersScroll.setEnabled(false);
        // Text naming an .msi file, in any case, enables the install, repair, uninstall and admin
        // types and the include radios, and disables patch. Without one only patch stays enabled,
        // and null text counts as MSI. Example: "/p fix.msp" has no ".msi", so only patch is
        // enabled.
        String params = m_parametersPane.getText();
        boolean isMsi = true;
        if (params != null)
        {
           isMsi = params.toLowerCase().indexOf(".msi") !=  -1;
        }
        m_installRadio.setEnabled(isMsi);
        m_repairRadio.setEnabled(isMsi);
        m_uninstallRadio.setEnabled(isMsi);
        m_patchRadio.setEnabled(!isMsi);
        m_adminRadio.setEnabled(isMsi);
        m_foldersRadio.setEnabled(isMsi);
        m_msiOnlyRadio.setEnabled(isMsi);
    }

    private boolean validateParameters( )
    {
        // Check run on OK. TRANSFORMS without /i is rejected with an error box. A quiet setting
        // other than exactly "/qn", or none at all, prompts the user, and any answer other than No
        // is accepted.
        boolean ok = true;

        CommandLineParser parser = new CommandLineParser(new MSIParseRule());
        MSICommandLine cmdline = new MSICommandLine();
        parser.parse(m_parametersPane.getText(), cmdline );
        if (cmdline.hasParameter("TRANSFORMS=") && !cmdline.hasParameter("/i") )
        {
            String msg = TEDMSIAgentRes.getString("illegalTransformsKey");
            new NMsgBox( this, TEDMSIAgentRes.getString("errorKey"),
                msg, 3).launch();
            return false;
        }
        // A value equal to "/qn" passes silently; "/qb" or no quiet parameter leads to the prompt.
        String qparm = (String)cmdline.getParameter("/q");
        if (qparm == null || !qparm.equals("/qn"))
        {
            int answer =  new NMsgBox( this, TEDMSIAgentRes.getString("noQuietTitleKey"),
                        TEDMSIAgentRes.getString("noQuietErrorKey"),
                        2).launch();

            // 16 is the "No" answer
            if (answer == 16)
                return false;
            else
                ok = true;
        }
        return ok;
    }

    private void updateTransformList()
    {
      // Shows the real transforms only while install is selected. Otherwise the list displays
      // m_emptyList, leaving m_transformsModel untouched for later.
      if (m_installRadio.isSelected())
      {
          m_transforms.setModel(m_transformsModel);
      }
      else
      {
          m_transforms.setModel(m_emptyList);
      }
      m_transforms.repaint();
    }
}

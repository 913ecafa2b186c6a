package com.novell.application.zenworks.nal.snapins.application;

import com.novell.application.console.snapin.Shell;
import com.novell.application.console.widgets.NDialog;
import com.novell.application.console.widgets.NIntTextField;
import com.novell.application.console.widgets.NTextField;
import com.novell.application.console.widgets.NVerticalFlowLayout;
import com.novell.application.zenworks.nal.common.lib.NalFileChooser;
import com.novell.application.zenworks.nal.common.lib.iconHandler.ImageChooserDlg;
import com.novell.application.zenworks.nal.common.lib.iconHandler.ImageConverter;
import com.novell.application.zenworks.nal.common.ui.NALCommonUI;
import com.novell.application.zenworks.nal.common.ui.NALFileFilter;
import com.novell.application.zenworks.nal.common.util.NALUtil;
import com.novell.utility.localization.Loc;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.BevelBorder;

public class EditShortcutDlg extends NDialog
                    implements ActionListener, KeyListener
{





    // Local constants
    // Return code from launch
    public static int ID_CANCEL = 0;
    public static int ID_OK = 1;
    /**
     * Closing the window without pressing a button leaves this value unchanged, so launch then
     * returns ID_CANCEL.
     */
    private int rval = ID_CANCEL;    // Return value. Assume they cancel the frame

    // Local components. Specific attributes defined below
    private JComboBox shortcutOptionCB;
    private NTextField shortcutNameTF;
    private NTextField shortcutLocationTF;
    private JButton shortcutLocationBrowseButton;
    
    private JLabel targetFileLabel;
    private NTextField targetFileTF;
    private JButton targetBrowseButton;
    
    private JLabel paramLabel;
    private NTextField paramTF;
    
    private JLabel startLabel;
    private NTextField startTF;
    private JButton startBrowseButton;
    
    private JLabel iconFilenameLabel;
    private NTextField iconFilenameTF;
    private JButton iconFilenameBrowseButton;
    
    private JLabel iconIndexLabel;
    private NIntTextField iconIndexTF;
    
    private JLabel runLabel;
    private JComboBox runCB;
    
    private JButton okButton;
    private JButton cancelButton;
    private JButton helpButton;
    
    private final String CREATE_ALWAYS = application.getString("ID_CREATE_ALWAYS_KEY");
    private final String CREATE_IF_DNE = application.getString("ID_CREATE_IF_DNE_KEY");
    private final String DELETE = application.getString("ID_DELETE");

    private final String NORMAL_WINDOW = application.getString("ID_NORMAL_WINDOW_KEY");
    private final String MINIMIZED_WINDOW = application.getString("ID_MIN_WINDOW_KEY");
    private final String MAXIMIZED_WINDOW = application.getString("ID_MAX_WINDOW_KEY");
    
    private boolean paintCalled = false;
    
    private Component parent;

    // The node that we're editing the information for.
    private IconsShortcutsNode node;

    private Shell shell;

    /**
     * This is the constructor for the EditShortcutDlg class.
     *
     * @param Component parent  The parent component for this Dialog
     * @param IconsShortcutsNode   The node of information being edited
     */
    public EditShortcutDlg(Component parent, IconsShortcutsNode theNode, Shell s)
    {
        // The dialog is modal, so show in launch blocks until dispose is called.
        super(parent, application.getString("ID_explorerShortcutKey"), true);
        
        shell = s;
        this.parent = parent;
        
        this.node = theNode;

        // Use a border layout manager and layout the controls.
        layoutControls();
        
        // Read data from the node.
        readData();

        // Turn on the buttons as appropriate.
        enableControls();

        // Get the GUI to fit within the confines of the parent.
        pack();

    }

    /**
     * This is the event handler for the button pressed events.
     */
    public void actionPerformed(ActionEvent event)
    {
        Object source = event.getSource();

        if (source == okButton)
        {
            // rval is set and the node written before dispose, so launch sees ID_OK and the node
            // is already updated when show returns.
            rval = ID_OK;
            writeData();
            dispose();
        }
        else if (source == cancelButton)
        {
            rval = ID_CANCEL;
            dispose();
        }
        else if (source == helpButton)
        {
            helpPressed();
        }
        else if (source == shortcutOptionCB)
        {
            enableControls();
        }
        else if (source == targetBrowseButton)
        {
            // Each browser opens in the process working directory, not in the directory of the
            // current field value.
            NalFileChooser dlg = new NalFileChooser(System.getProperty("user.dir"));
            dlg.setFileSelectionMode(JFileChooser.FILES_ONLY);
            dlg.addChoosableFileFilter(NALFileFilter.EXE);
            int result = dlg.showOpenDialog();
            if (result == JFileChooser.APPROVE_OPTION)
            {
                File f = dlg.getSelectedFile();
                targetFileTF.setText(f.toString());
                enableControls();
                // Focus moves to the field and the caret goes to position 0, so the start of a
                // long path is visible.
                targetFileTF.requestFocus();
                targetFileTF.selectAll();
                targetFileTF.setCaretPosition(0);
            }
        }
        else if (source == shortcutLocationBrowseButton)
        {
            NalFileChooser dlg = new NalFileChooser(System.getProperty("user.dir"));
            dlg.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
            int result = dlg.showOpenDialog();
            if (result == JFileChooser.APPROVE_OPTION)
            {
                File f = dlg.getSelectedFile();
                shortcutLocationTF.setText(f.toString());
                enableControls();
            }
        }
        else if (source == startBrowseButton)
        {
            NalFileChooser dlg = new NalFileChooser(System.getProperty("user.dir"));
            dlg.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
            int result = dlg.showOpenDialog();
            if (result == JFileChooser.APPROVE_OPTION)
            {
                File f = dlg.getSelectedFile();
                startTF.setText(f.toString());
                enableControls();
            }
        }
        else if (source == iconFilenameBrowseButton)
        {
            NalFileChooser dlg = new NalFileChooser(System.getProperty("user.dir"));
            dlg.setFileSelectionMode(JFileChooser.FILES_ONLY);
            dlg.addChoosableFileFilter(NALFileFilter.EXEDLL);
            int result = dlg.showOpenDialog();
            if (result == JFileChooser.APPROVE_OPTION)
            {
                File f = dlg.getSelectedFile();
                // Upper-casing makes the extension check case-insensitive, so "app.exe" is
                // accepted too.
                String name = f.toString().toUpperCase();

                // A file that does not exist or has another extension is silently ignored.
                // enableControls still runs afterwards.
                if (f.exists() && (name.endsWith(".DLL") || name.endsWith(".EXE")))
                {
                    ImageConverter ic = new ImageConverter(this);
                    Image images[] = ic.getImagesFromFile(f.toString());
                    if (images.length > 0)
                    {
                        // The file and index 0 are set before the chooser opens, so the first icon
                        // stays selected unless the chooser returns 0 with another choice.
                        iconFilenameTF.setText(f.toString());
                        iconIndexTF.setText((new Integer(0)).toString());
                        
                        // Allow the user to pick the 'icon' index
                        ImageChooserDlg idlg = new ImageChooserDlg(this, images, f.toString(), 0, ic);
                        if (idlg.launch() == 0)
                        {
                            iconFilenameTF.setText(idlg.getPath());
                            iconIndexTF.setText((new Integer(idlg.getIndex())).toString());
                        }
                    }
                    else
                    {
                        // This is shown when the file holds no images, and the icon fields are
                        // left unchanged.
                        NMsgBox msg = new NMsgBox(parent, application.getString("ID_INFORMATION"),
                            application.getString("ID_noIconsFoundKey"), 3);
                        msg.show();
                    }
                }
                // This runs after the icon file text changes, so the icon index field is enabled
                // when a file name is present.
                enableControls();
            }
        }
    }

    /**
     * This method will turn on and off the controls as appropriate. The rules
     * are as follows:
     * 
     * 1. If the shortcut option is set to 'delete', then all controls other than
     *    the shortcut name and location are disabled, and the ok button needs
     *    the shortcut name and location.
     * 2. Otherwise all controls are enabled, the icon index only when an icon
     *    file is given, and the ok button needs the shortcut name, the target
     *    file and the shortcut location.
     */
    private void enableControls()
    {
        String str = (String)shortcutOptionCB.getSelectedItem();
        
        targetFileLabel.setEnabled(true);
        targetFileTF.setEnabled(true);
        targetBrowseButton.setEnabled(true);
        
        paramLabel.setEnabled(true);
        paramTF.setEnabled(true);
        
        startLabel.setEnabled(true);
        startTF.setEnabled(true);
        startBrowseButton.setEnabled(true);
    
        iconFilenameLabel.setEnabled(true);
        iconFilenameTF.setEnabled(true);
        iconFilenameBrowseButton.setEnabled(true);
        
        iconIndexLabel.setEnabled(true);
        iconIndexTF.setEnabled(true);
        
        runLabel.setEnabled(true);
        runCB.setEnabled(true);
        
        // Everything is enabled first and the delete case then disables the fields it does not
        // use, so each call decides the state from scratch.
        if (str.equals(DELETE))
        {
            targetFileLabel.setEnabled(false);
            targetFileTF.setEnabled(false);
            targetBrowseButton.setEnabled(false);
            
            paramLabel.setEnabled(false);
            paramTF.setEnabled(false);
            
            startLabel.setEnabled(false);
            startTF.setEnabled(false);
            startBrowseButton.setEnabled(false);
        
            iconFilenameLabel.setEnabled(false);
            iconFilenameTF.setEnabled(false);
            iconFilenameBrowseButton.setEnabled(false);
            
            iconIndexLabel.setEnabled(false);
            iconIndexTF.setEnabled(false);

            runLabel.setEnabled(false);
            runCB.setEnabled(false);
            
            // Delete needs only the name and location to identify the shortcut; the target may be
            // empty.
            if ((shortcutNameTF.getText().length() > 0) &&
                (shortcutLocationTF.getText().length() > 0))
                okButton.setEnabled(true);
            else
                okButton.setEnabled(false);
        }
        else
        {
            // This overrides the unconditional enable above. The index is meaningful only when an
            // icon file is named.
            if (iconFilenameTF.getText().length() > 0)
            {
                iconIndexLabel.setEnabled(true);
                iconIndexTF.setEnabled(true);
            }
            else
            {
                iconIndexLabel.setEnabled(false);
                iconIndexTF.setEnabled(false);
            }
            
            // The fields that must be completed are the shortcut name, the target
            // file, and the shortcut location.
            if ((shortcutNameTF.getText().length() > 0) &&
                (shortcutNameTF.getText().length() > 0) &&
                (targetFileTF.getText().length() > 0) &&
                (shortcutLocationTF.getText().length() > 0))
                okButton.setEnabled(true);
            else
                okButton.setEnabled(false);
        }
    }
    
    /**
     * This is the event handler for the help button. It launches
     * the help subsystem for this Snapin.
     */
    protected void helpPressed()
    {
        shell.launchHelp("novellzfdappman", "doicones", this);
    }

    /**
     * This is the event handler for the keyPresses event.
     */
    public void keyPressed(KeyEvent event)
    {
    }

    /**
     * This is the event handler for the keyReleased event.
     */
    public void keyReleased(KeyEvent event)
    {
        // Typing fires no action events, so the enable rules are re-checked on every key release
        // in the fields that have this listener.
        enableControls();
    }

    /**
     * This is the event handler for the keyTyped event.
     */
    public void keyTyped(KeyEvent event)
    {
    }

    /**
     * This is the launch method that shows the dialog. 
     */
    public int launch()
    {
        // Returns ID_OK only when OK was pressed. Otherwise ID_CANCEL is returned and the node is
        // left unchanged.
        show();
        return rval;
    }

    /**
     * This is the layout routine for the controls.
     */
    private void layoutControls()
    {
        setLayout(new BorderLayout(0,10));
        
        // Every section is added to p0 in turn and separated from the next by a LineLabel.
        JPanel p0 = new JPanel(new NVerticalFlowLayout(true, 15));
        
        JLabel shortcutOptionLabel = new JLabel();
        shortcutOptionCB = new JComboBox();
        // The order of these items does not matter to the code, because readData and writeData
        // select them by string, not by index.
        shortcutOptionCB.addItem(CREATE_ALWAYS);
        shortcutOptionCB.addItem(CREATE_IF_DNE);
        shortcutOptionCB.addItem(DELETE);
        Loc.setText(shortcutOptionLabel, shortcutOptionCB, application.getString("ID_shortcutOption_Key"));
        p0.add(NALUtil.createPanel(shortcutOptionLabel, shortcutOptionCB));
        
        p0.add(new LineLabel(this));
        
        JPanel p1 = new JPanel(new BorderLayout(0,5));
        
        JLabel shortcutNameLabel = new JLabel();
        shortcutNameTF = new NTextField(20);
        Loc.setText(shortcutNameLabel, shortcutNameTF, application.getString("ID_shortcutName_Key"));
        p1.add(NALUtil.createPanel(shortcutNameLabel, shortcutNameTF), BorderLayout.NORTH);
        
        JPanel p4 = new JPanel(new BorderLayout(2,0));
        shortcutLocationTF = new NTextField(20);
        shortcutLocationTF.addKeyListener(this);
        JLabel shortcutLocationLabel = new JLabel();
        Loc.setText(shortcutLocationLabel, shortcutLocationTF, application.getString("ID_shortcutLocationKey"));
        // A fixed 20 x 20 preferred size keeps the folder button square beside the text field
        // instead of taking the field's height.
        shortcutLocationBrowseButton = new JButton(NALCommonUI.getImageIcon("Folder.gif"))
        {
            public Dimension getPreferredSize()
            {
                return new Dimension(20,20);
            }
        };
        shortcutLocationBrowseButton.addActionListener(this);
        p4.add(shortcutLocationTF, BorderLayout.CENTER);
        p4.add(shortcutLocationBrowseButton, BorderLayout.EAST);
        p1.add(NALUtil.createPanel(shortcutLocationLabel, p4), BorderLayout.SOUTH);
        
        p0.add(p1);
        
        p0.add(new LineLabel(this));
        
        JPanel p2 = new JPanel(new GridLayout(3,1,0,5));
        
        targetFileLabel = new JLabel();
        targetFileTF = new NTextField(20);
        Loc.setText(targetFileLabel, targetFileTF, application.getString("ID_targetFileKey"));
    
        // Make the browse button
        targetBrowseButton = new JButton(NALCommonUI.getImageIcon("Folder.gif"))
        {
            public Dimension getPreferredSize()
            {
                return new Dimension(20, 20);
            }
        }; 
        targetBrowseButton.addActionListener(this);
        
        // Group the NTextField and the browse button into a BorderLayout.
        JPanel pnltarget = new JPanel(new BorderLayout(2, 0));
        pnltarget.add(targetFileTF, BorderLayout.CENTER);
        pnltarget.add(targetBrowseButton, BorderLayout.EAST);
    
        p2.add(NALUtil.createPanel(targetFileLabel, pnltarget));
    
        paramLabel = new JLabel();
        paramTF = new NTextField(20);
        Loc.setText(paramLabel, paramTF, application.getString("ID_parametersKey"));
        p2.add(NALUtil.createPanel(paramLabel, paramTF));
        
        startLabel = new JLabel();
        startTF = new NTextField(20);
        Loc.setText(startLabel, startTF, application.getString("ID_startInKey"));
        
        JPanel p5 = new JPanel(new BorderLayout(2,0));
        startBrowseButton = new JButton(NALCommonUI.getImageIcon("Folder.gif"))
    {
        public Dimension getPreferredSize()
        {
            return new Dimension(20,20);
        }
    }; 
        startBrowseButton.addActionListener(this);
        p5.add(startTF, BorderLayout.CENTER);
        p5.add(startBrowseButton, BorderLayout.EAST);
        p2.add(NALUtil.createPanel(startLabel, p5));
        
        p0.add(p2);
        
        p0.add(new LineLabel(this));
        
        iconFilenameLabel = new JLabel();
        iconFilenameTF = new NTextField(20);
        Loc.setText(iconFilenameLabel, iconFilenameTF, application.getString("ID_iconFilenameKey"));
        iconFilenameBrowseButton = new JButton(NALCommonUI.getImageIcon("Folder.gif"))
    {
        public Dimension getPreferredSize()
        {
            return new Dimension(20,20);
        }
    }; 
        iconFilenameBrowseButton.addActionListener(this);
        JPanel p3 = new JPanel(new BorderLayout(0,5));
        JPanel pnlIcon = new JPanel(new BorderLayout(2, 0));
        pnlIcon.add(iconFilenameTF, BorderLayout.CENTER);
        pnlIcon.add(iconFilenameBrowseButton, BorderLayout.EAST);
        p3.add(NALUtil.createPanel(iconFilenameLabel, pnlIcon), BorderLayout.NORTH);
        
        // Layout the index field. This field is optional so we will use the FlowLayout.
        JPanel pnlIndex = new JPanel(new FlowLayout(FlowLayout.LEFT,3,0));
        iconIndexLabel = new JLabel();
        // The index field is 5 columns wide and accepts only 0 to 999999.
        iconIndexTF= new NIntTextField(5,0L,999999L);
        Loc.setText(iconIndexLabel, iconIndexTF, application.getString("ID_iconIndexKey"));
        pnlIndex.add(iconIndexLabel);
        pnlIndex.add(iconIndexTF);
        
        JLabel emptyLabel = new JLabel("");
        p3.add(NALUtil.createPanel(emptyLabel, pnlIndex), BorderLayout.SOUTH);
        
        p0.add(p3);
        
        p0.add(new LineLabel(this));
        
        JPanel p6 = new JPanel(new BorderLayout(0,5));
        runLabel = new JLabel();
        runCB = new JComboBox();
        runCB.addItem(NORMAL_WINDOW);
        runCB.addItem(MINIMIZED_WINDOW);
        runCB.addItem(MAXIMIZED_WINDOW);
        // Normal window is the default when there is no node to read.
        runCB.setSelectedIndex(0);
        Loc.setText(runLabel, runCB, application.getString("ID_runKey"));
        p6.add(NALUtil.createPanel(runLabel, runCB), BorderLayout.NORTH);
        
        p0.add(p6);
        
        p0.add(new LineLabel(this));
        
        add(p0, BorderLayout.CENTER);
        
        // Next is the button panel. We're going to use a border panel and
        // a flow layout, to keep the buttons close together, within a grid
        // layout manager. This gives us the correct spacing.
        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT,0,0));        
        JPanel buttonGridPanel = new JPanel(new GridLayout(1,3,5,0));
        okButton = new JButton(application.getString("ID_OK"));
        okButton.addActionListener(this);
        buttonGridPanel.add(okButton);
    
        cancelButton = new JButton(application.getString("ID_CANCEL"));
        cancelButton.addActionListener(this);
        buttonGridPanel.add(cancelButton);
        helpButton = new JButton(application.getString("ID_HELP"));
        helpButton.addActionListener(this);
        buttonGridPanel.add(helpButton);
    
        buttonPanel.add(buttonGridPanel);
        add(buttonPanel, BorderLayout.SOUTH);

        // Add the event listeners for the fields
        shortcutOptionCB.addActionListener(this);
        // Listeners are added only to the fields that enableControls tests: the icon file, name,
        // location and target. Other fields never change which controls are enabled.
        iconFilenameTF.addKeyListener(this);
        shortcutNameTF.addKeyListener(this);
        shortcutLocationTF.addKeyListener(this);
        targetFileTF.addKeyListener(this);

    }
    
    /**
     * This method handles the paint event for this dialog. It records that
     * the dialog has been painted once and then paints it.
     *
     * @param Graphics  The graphics component
     */
    public void paint(Graphics g)
    {
        if(!paintCalled)
        {
            paintCalled = true;
        }

        super.paint(g);
    }
    
    /**
     * This method reads the user data from the node and places the data in
     * the associated controls.
     */
    private void readData()
    {
        int runFlag;
        // Index 0 (normal window) is kept unless a known show command is found.
        runFlag = 0;

        // With no node, the controls keep their layout defaults: Create Always, normal window and
        // empty text.
        if (node != null)
        {
            int subType = node.getSubType();
            // Any subtype other than 3 is shown as the delete option, so saving such a node always
            // rewrites its subtype as 4.
            switch(subType)
            {
                case 3: // create shortcut
                {
                    int flags = node.getFlags();
                    // Bit 4 means create only if it does not exist
                    if ((flags & 4) != 0)
                        shortcutOptionCB.setSelectedItem(CREATE_IF_DNE);
                    else
                        shortcutOptionCB.setSelectedItem(CREATE_ALWAYS);
                    break;
                }
                
                default:
                    shortcutOptionCB.setSelectedItem(DELETE);
                    break;
            }
            
            shortcutNameTF.setText(node.getName());
            shortcutLocationTF.setText(node.getLocation());            
            targetFileTF.setText(node.getTarget());
            paramTF.setText(node.getParams());
            startTF.setText(node.getStart());
            iconFilenameTF.setText(node.getIconFile());
            // The stored index is loaded even when there is no icon file; enableControls only
            // disables the field.
            iconIndexTF.setIntValue(node.getIndex());
            
            // Map the show command to the index in the run combo box
            int showCommand = node.getShowCommand();
            // Unrecognised show commands leave runFlag at 0, so the dialog shows them as a normal
            // window and saving writes them back as 1.
            switch(showCommand)
            {
                case 3: // maximized
                    runFlag = 2;
                    break;
                case 7: // minimized
                    runFlag = 1;
                    break;
                case 1: // normal
                    runFlag = 0;
                    break;
                default:
                    break;
            }
            // The index only matches the right label while runCB's items are added in the order
            // normal, minimized, maximized.
            runCB.setSelectedIndex(runFlag);
        }
    }
    
    /**
     * This method writes the user data into the node.
     */
    private void writeData()
    {
        int runFlag;
        runFlag = 0;
        int showFlag;
        showFlag = 0;

        String str = (String)shortcutOptionCB.getSelectedItem();
        // The option is found by comparing localized strings, so the three option resources must
        // differ or the wrong subtype and flags are written.
        if (str.equals(DELETE))
        {
            node.setSubType(4); // delete shortcut
            // The flags are read, changed and written back so that bits other than 1 and 4 are
            // kept. For example, flags 6 saved as Create Always become 6 | 1 = 7, then 7 & ~4 = 3.
            int flags = node.getFlags();
            // Delete clears both 1 and 4, so a later switch to a create option always starts from
            // a known state.
            flags &= ~1;
            flags &= ~4;
            node.setFlags(flags);
        }
        else if (str.equals(CREATE_ALWAYS))
        {
            // Create Always sets 1 and clears 4, so the two create options never leave both bits
            // set.
            node.setSubType(3); // create shortcut
            int flags = node.getFlags();
            flags |= 1;
            flags &= ~4;
            node.setFlags(flags);
        }
        else // Must be create if does not exist
        {
            // This clears 1 and sets 4, the value readData checks to show Create If Does Not
            // Exist.
            node.setSubType(3); // create shortcut
            int flags = node.getFlags();
            flags &= ~1;
            flags |= 4;
            node.setFlags(flags);
        }
        
        node.setName(shortcutNameTF.getText());
        node.setLocation(shortcutLocationTF.getText());            
        node.setTarget(targetFileTF.getText());
        node.setParams(paramTF.getText());
        node.setStart(startTF.getText());
        node.setIconFile(iconFilenameTF.getText());
        // The index is written even for delete, when the field is disabled.
        node.setIndex(iconIndexTF.getIntValue());
        
        // Map the run combo box index to the show command
        runFlag = runCB.getSelectedIndex();
        showFlag = 0;
        // This is the inverse of the mapping in readData. An index outside 0 to 2 would write a
        // show command of 0.
        switch(runFlag)
        {
            case 2:
                showFlag = 3; // maximized
                break;
            case 1:
                showFlag = 7; // minimized
                break;
            case 0:
                showFlag = 1; // normal
                break;
            default:
                break;
        }
        node.setShowCommand(showFlag);

    }
    
    // Private class for creating the horizontal lines in between controls
    private static class LineLabel extends JLabel
    {
        private final EditShortcutDlg dialog;

        public LineLabel(EditShortcutDlg dialog)
        {
            this.dialog = dialog;

            // The lowered bevel border is what draws the line. The label itself has no text.
            setBorder(new BevelBorder(BevelBorder.LOWERED));
        }

        public Dimension getPreferredSize()
        {
            // A zero preferred width and a height of 3 keep the lowered bevel as a thin separator
            // line.
            return new Dimension(0, 3);
        }
    }

}

/*
 * A modal dialog in which the user types an object name and the shell's selection is moved to that
 * object. Pressing Enter in the text field or clicking Ok calls okPressed. okPressed resolves the
 * name in the NDS namespace of the current tree selection, relative to that selection's root. A
 * container becomes the new tree selection. For a leaf, its parent becomes the tree selection, and
 * the leaf is selected and scrolled into view. If the lookup throws SPIException, a message box
 * appears and the dialog stays open with the text selected for retyping.
 */
package com.novell.admin.ndscommon.ui;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.DefaultObjectEntryCollection;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.widgets.NDialog;
import com.novell.application.console.widgets.NTextField;
import com.novell.utility.localization.Loc;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class GotoDlg extends NDialog implements ActionListener, KeyListener
{

    public GotoDlg(Shell mainFrame, String initialString)
    {
        super(mainFrame.getShellFrame(), NDSCommonUI.getString("gotoDlgCaptionKey"), true);
        shell = mainFrame;
        parentFrame = mainFrame.getShellFrame();
        this.initialString = initialString;
        setResizable(false);
        layoutControls();
        pack();
    }

    public void actionPerformed(ActionEvent e)
    {
        // The superclass handles the event first. Then Ok, Cancel or Help is dispatched by source.
        super.actionPerformed(e);
        Object source = e.getSource();
        if(source == okButton)
            okPressed();
        else
        if(source == cancelButton)
            dispose();
        else
        if(source == helpButton)
            help();
    }

    public void keyPressed(KeyEvent e)
    {
        // Key code 10 is KeyEvent.VK_ENTER, so Enter in the name field acts like Ok.
        if(e.getKeyCode() == 10)
            okPressed();
    }

    public void keyReleased(KeyEvent keyevent)
    {
    }

    public void keyTyped(KeyEvent keyevent)
    {
    }

    protected void help()
    {
        shell.launchHelp("novellconsoleone", "goto", this);
    }

    private void okPressed()
    {
        // Cursor 3 is the wait cursor. It is reset to 0, the default cursor, on both the success
        // path and the failure path.
        setCursor(Cursor.getPredefinedCursor(3));
        ObjectEntry treeSelection = shell.getTreeSelection();
        // The namespace is read again on every Ok, so lookups always follow the tree that is
        // currently selected in the shell.
        ns = (NDSNamespace)treeSelection.getObjectType().getNamespace();
        ObjectEntry selectedEntry;
        try
        {
            String name = nameTF.getText();
            // A single leading dot is dropped. For example, ".a.b" and "a.b" resolve the same way.
            if(name.startsWith("."))
                name = name.substring(1);
            // This first lookup checks that the name exists and supplies its components. If the
            // name is unknown, SPIException jumps to the catch block.
            ObjectEntry entry = ns.getObjectEntry(treeSelection.getRoot(), name);
            String nsComps[] = ns.getNameComponents(entry);
            // The components are walked from the last index down to 0, so the last component is
            // treated as the one directly under the root. For example, {"A","B","C"} resolves
            // root, then C, then B, then A.
            int i = nsComps.length - 1;
            // walk down from the tree root through each name component
            ObjectEntry entry1 = ns.getObjectEntry(null, treeSelection.getRoot().getName());
            while(i > -1) 
            {
                name = nsComps[i--];
                entry1 = ns.getObjectEntry(entry1, name);
            }
            // A container is shown by selecting it in the tree. A leaf is shown by selecting its
            // parent and then the leaf in the view.
            if(entry1.getObjectType().isContainer())
            {
                selectedEntry = null;
                shell.setTreeSelection(entry1);
            } else
            {
                selectedEntry = entry1;
                shell.setTreeSelection(entry1.getParent());
            }
            // selectedEntry is non-null only in the leaf case.
            if(selectedEntry != null)
            {
                shell.setViewSelections(new DefaultObjectEntryCollection(selectedEntry));
                shell.ensureViewObjectIsVisible(selectedEntry);
            }
        }
        catch(SPIException ex)
        {
            // The cursor has to be restored here because the return below skips the reset at the
            // end of the method.
            setCursor(Cursor.getPredefinedCursor(0));
            java.awt.Toolkit toolkit = getToolkit();
            toolkit.beep();
            NMsgBox msgbox = new NMsgBox(parentFrame, NDSCommonUI.getString("objectNotFoundCaptionKey"), NDSCommonUI.getString("objectNotFoundMsgKey"), 1);
            msgbox.show();
            // Focus returns to the field with all text selected, so the user can correct the name
            // and press Enter again.
            requestFocus();
            nameTF.selectAll();
            nameTF.requestFocus();
            return;
        }
        setCursor(Cursor.getPredefinedCursor(0));
        // The dialog closes only after a successful resolve.
        dispose();
    }

    private void layoutControls()
    {
        setLayout(new BorderLayout(0, 10));
        JPanel nameLabelPanel = new JPanel(new BorderLayout(0, 1));
        JLabel nameLabel = new JLabel();
        nameTF = new NTextField(20);
        Loc.setText(nameLabel, nameTF, NDSCommonUI.getString("contextKey"));
        nameLabelPanel.add(nameLabel, "North");
        nameTF.setText(initialString);
        nameTF.addKeyListener(this);
        nameLabelPanel.add(nameTF, "South");
        add(nameLabelPanel, "North");
        JPanel buttonPanel = new JPanel(new GridLayout(1, 3, 5, 0));
        // FlowLayout(1) is FlowLayout.CENTER. It centers the row of three equal-width buttons from
        // the GridLayout.
        JPanel centerButtonPanel = new JPanel(new FlowLayout(1));
        // isDefaultButton always reports true, so Ok is drawn as the default button. Cancel and
        // Help are marked not default-capable.
        okButton = new JButton(NDSCommonUI.getString("okKey"))
        {

            public boolean isDefaultButton()
            {
                return true;
            }

        };
        buttonPanel.add(okButton);
        okButton.addActionListener(this);
        cancelButton = new JButton(NDSCommonUI.getString("cancelKey"));
        cancelButton.setDefaultCapable(false);
        buttonPanel.add(cancelButton);
        cancelButton.addActionListener(this);
        helpButton = new JButton();
        Loc.setText(helpButton, NDSCommonUI.getString("helpKey"));
        buttonPanel.add(helpButton);
        helpButton.setDefaultCapable(false);
        helpButton.addActionListener(this);
        centerButtonPanel.add(buttonPanel);
        add(centerButtonPanel, "South");
        // These component names are used by test automation.
        nameTF.setName("Name");
        okButton.setName("Ok");
        cancelButton.setName("Cancel");
        helpButton.setName("Help");
    }

    /**
     * This frame owns the object-not-found message box.
     */
    private Frame parentFrame;
    private Shell shell;
    /**
     * Assigned on each okPressed call, not in the constructor.
     */
    private NDSNamespace ns;
    private JButton okButton;
    private JButton cancelButton;
    private JButton helpButton;
    private NTextField nameTF;
    private String initialString;
}

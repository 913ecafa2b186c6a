/*
 * Shows a dialog for editing an on/off setting in a SetCommandsEntry, where commandValueInt 1
 * means on, together with the three "set from" flags. The constructor stores its arguments and
 * calls layoutControls, which builds the On/Off radio pair and the check boxes, sets them from the
 * entry, and shows the dialog. Clicking any radio button or check box enables OK and marks the
 * owning property page modified. OK writes the choice and all three flags into the entry. Cancel
 * closes the dialog without writing anything.
 */
package com.novell.application.servman.admin.ndssnapins.classes.setcommands;

import com.novell.application.console.snapin.PageSnapin;
import com.novell.application.console.snapin.PropertyBook;
import com.novell.application.console.widgets.NDialog;
import com.novell.application.console.widgets.NTitledPanel;
import com.novell.application.zenworks.services.cmf.SetCommandsEntry;
import com.novell.utility.localization.Loc;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public final class EditTriggersDialog implements ActionListener
{
    private Frame parentFrame;
    private PropertyBook propertyBook;
    private PageSnapin pageSnapin;
    private SetCommandsEntry commandObject;
    private JCheckBox cConsole, cAutoexec, cStartup;
    private JRadioButton bOn, bOff;
    private JButton bOk, bCancel;
    private NDialog dialog;

    public EditTriggersDialog(Frame c, SetCommandsEntry commandExtData, PropertyBook pb, PageSnapin page)
    {
        parentFrame = c;
        commandObject = commandExtData;
        propertyBook = pb;
        pageSnapin = page;
        // The fields must be set first, because layoutControls reads commandObject and
        // parentFrame.
        layoutControls();
    }

    public void layoutControls()
    {
        dialog = new NDialog(parentFrame, commandObject.commandName, true);
        ((JDialog)dialog).getContentPane().setLayout(new BorderLayout());

        bOn = new JRadioButton(Res.getString(Res.ON));
        bOff = new JRadioButton(Res.getString(Res.OFF));
        
        Loc.setText(bOn, Res.getString(Res.ON));
        Loc.setText(bOff, Res.getString(Res.OFF));
        
        // The group keeps exactly one of On and Off selected after the initial selection below.
        ButtonGroup bg = new ButtonGroup();
        bg.add(bOn);
        bg.add(bOff);
        
        // Three rows of six cells with 5-pixel gaps. Eight empty labels come first, so On and Off
        // sit in the third and fourth cells of the middle row, followed by eight more empty
        // labels.
        JPanel gridPanel = new JPanel(new GridLayout(3, 6, 5, 5));
        gridPanel.add(new JLabel(""));
        gridPanel.add(new JLabel(""));
        gridPanel.add(new JLabel(""));
        gridPanel.add(new JLabel(""));
        gridPanel.add(new JLabel(""));
        gridPanel.add(new JLabel(""));
        gridPanel.add(new JLabel(""));
        gridPanel.add(new JLabel(""));
        gridPanel.add(bOn);
        gridPanel.add(bOff);
        gridPanel.add(new JLabel(""));
        gridPanel.add(new JLabel(""));
        gridPanel.add(new JLabel(""));
        gridPanel.add(new JLabel(""));
        gridPanel.add(new JLabel(""));
        gridPanel.add(new JLabel(""));
        gridPanel.add(new JLabel(""));
        gridPanel.add(new JLabel(""));
        ((JDialog)dialog).getContentPane().add(gridPanel, BorderLayout.NORTH);
        
        cConsole = new JCheckBox(Res.getString(Res.CONSOLE));
        cAutoexec = new JCheckBox(Res.getString(Res.AUTOEXEC_NCF));
        cStartup = new JCheckBox(Res.getString(Res.STARTUP_NCF));
        
        Loc.setText(cConsole, Res.getString(Res.CONSOLE));
        Loc.setText(cAutoexec, Res.getString(Res.AUTOEXEC_NCF));
        Loc.setText(cStartup, Res.getString(Res.STARTUP_NCF));
        
        JPanel gridPanel1 = new NTitledPanel(Res.getString(Res.SET_FROM));
        gridPanel1.add(cConsole);
        gridPanel1.add(cAutoexec);
        gridPanel1.add(cStartup);
        // This runs after the check boxes exist, since it sets their enabled and selected state
        // directly.
        enableCheckBoxes(commandObject.commandTakesEffect);
        ((JDialog)dialog).getContentPane().add(gridPanel1, BorderLayout.CENTER);
        bOk = new JButton(Res.getString(Res.OK));
        // OK stays disabled until the user clicks a radio button or a check box.
        bOk.setEnabled(false);
        ((JDialog)dialog).getRootPane().setDefaultButton(bOk);
        bCancel = new JButton(Res.getString(Res.CANCEL));
        
        // Any value other than 1, such as 0, 2 or -1, shows Off, and OK then stores 0.
        if (commandObject.commandValueInt == 1)
        {
            bOn.setSelected(true);
        }
        else
        {
            bOff.setSelected(true);
        }
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(bOk);
        buttons.add(bCancel);
        ((JDialog)dialog).getContentPane().add(buttons, BorderLayout.SOUTH);
        ((JDialog)dialog).setLocationRelativeTo(parentFrame);
        
        bOk.addActionListener(this);
        bCancel.addActionListener(this);
        cConsole.addActionListener(this);
        cAutoexec.addActionListener(this);
        cStartup.addActionListener(this);
        bOn.addActionListener(this);
        bOff.addActionListener(this);
        ((JDialog)dialog).pack();
        dialog.setVisible(true);
    }

    /**
     * Applies the same rules as the time-offset dialog. Bit 8 enables and loads startup and
     * autoexec. Bit 1, handled afterwards, leaves only startup enabled and clears console and
     * autoexec. With neither bit set, startup is disabled and cleared. For example, takesEffect 9
     * ends with only startup enabled.
     */
    private void enableCheckBoxes(int takesEffect)
    {
        boolean enableFlag = false;
        cConsole.setEnabled(true);
        if(commandObject.commandSetFromConsole == 1)
        {
            cConsole.setSelected(true);
        }
        else
            cConsole.setSelected(false);
        
        //bit interpretation for "set from" check boxes
        if ((takesEffect & 8) != 0)
        {
            enableFlag = true;
            cStartup.setEnabled(true);
            cAutoexec.setEnabled(true);
            if(commandObject.commandSetFromStartup == 1)
            {
                cStartup.setSelected(true);
            }
            else
                cStartup.setSelected(false);
		
            if(commandObject.commandSetFromAutoexec == 1)
            {
                cAutoexec.setSelected(true);
            }
            else
            {
                cAutoexec.setSelected(false);
            }
        }
        // Because this branch comes after the bit 8 branch, it overrides it when both bits are
        // set.
        if ((takesEffect & 1) != 0)
        {
            enableFlag = true;
            cAutoexec.setEnabled(false);
            cAutoexec.setSelected(false);
            cConsole.setEnabled(false);
            cConsole.setSelected(false);
            cStartup.setEnabled(true);
	    if(commandObject.commandSetFromStartup == 1)
            {
                cStartup.setSelected(true);
            }
            else
                cStartup.setSelected(false);	
        }
        // Reached only when neither bit 8 nor bit 1 is set.
        if (enableFlag == false)
        {
            cAutoexec.setEnabled(true);
            cConsole.setEnabled(true);
            cStartup.setEnabled(false);
            if(commandObject.commandSetFromAutoexec == 1)
            {
                cAutoexec.setSelected(true);
            }
            else
            {
                cAutoexec.setSelected(false);
            }
            
            if(commandObject.commandSetFromConsole == 1)
            {
                cConsole.setSelected(true);
            }
            else
            {
                cConsole.setSelected(false);
            }
            cStartup.setSelected(false);
        }
    }
    
    
    /**
     * No input is parsed here, so OK always writes and closes. Clicking the radio button that is
     * already selected still sends an action event and enables OK.
     */
    public void actionPerformed(ActionEvent e)
    {
        Object source = e.getSource();
        if (source == bOk)
        {
            if (bOn.isSelected())
            {
                commandObject.commandValueInt = 1;
            }
            else
            {
                commandObject.commandValueInt = 0;
            }
            // Disabled boxes are stored too; enableCheckBoxes has already cleared them or loaded
            // them from their flags.
            if(cConsole.isSelected())
            {
                commandObject.commandSetFromConsole = 1;
            }
            else
                commandObject.commandSetFromConsole = 0;
            
            if(cAutoexec.isSelected())
            {
                commandObject.commandSetFromAutoexec = 1;
            }
            else
                commandObject.commandSetFromAutoexec = 0;
            
            if(cStartup.isSelected())
            {
                commandObject.commandSetFromStartup = 1;
            }
            else
                commandObject.commandSetFromStartup = 0;
            dialog.setVisible(false);
            ((JDialog)dialog).dispose();
        }
        // Cancel writes nothing, so the entry keeps its values.
        if (source == bCancel)
        {
            dialog.setVisible(false);
            ((JDialog)dialog).dispose();
        }
        if (source == cConsole || source == cAutoexec || source == cStartup || source == bOn || source == bOff)
        {
            bOk.setEnabled(true);
            propertyBook.setModified(true, pageSnapin);
        }
    }
}

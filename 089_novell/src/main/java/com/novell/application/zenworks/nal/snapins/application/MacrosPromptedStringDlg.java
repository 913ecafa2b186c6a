/*
 * Collects the five values of a prompted string macro in a modal dialog and returns them once it
 * closes. The constructor builds one labelled text field per value, each rechecking the OK button
 * on every key release, then adds the OK and Cancel buttons. actionPerformed records which button
 * was pressed and disposes the dialog, so launch can return that choice when show returns. The
 * getters read the text fields directly.
 */
package com.novell.application.zenworks.nal.snapins.application;

import com.novell.application.console.widgets.NDialog;
import com.novell.application.console.widgets.NTextField;
import com.novell.application.console.widgets.NVerticalFlowLayout;
import com.novell.utility.localization.Loc;

import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The modal dialog for a prompted string macro: its name, the prompt, the default value, the
 * minimum disk space and the longest string the user may type. OK needs a name and a prompt.
 */
class MacrosPromptedStringDlg extends NDialog
{
    public static int ID_CANCEL = 0;
    public static int ID_OK = 1;

    /**
     * Starts as ID_CANCEL, so closing the dialog any way other than the OK button reports a
     * cancel.
     */
    private int rval = ID_CANCEL;
    private NTextField nameTF = new NTextField(30);
    private NTextField promptTF = new NTextField(30);
    private NTextField valueTF = new NTextField(30);
    private NTextField minDiskSpaceTF = new NTextField(20);
    private NTextField maxStrLenTF = new NTextField(20);
    private JButton okButton = new JButton();
    private JButton cancelButton = new JButton();

    public MacrosPromptedStringDlg(Component parent, String name, String prompt, String value, String minDiskSpace, String maxStrLen)
    {
        super(parent, application.getString("ID_PROMPTED_STR_MACROS"), true);
        setLayout(new NVerticalFlowLayout(true, 10));
        add(new JLabel(application.getString("ID_ENTER_STR_MACRO_INFO")));
        field(nameTF, name, "ID_A_MACRO_NAME");
        field(promptTF, prompt, "ID_A_PROMPT_TEXT");
        field(valueTF, value, "ID_A_DEFAULT_VALUE");
        field(minDiskSpaceTF, minDiskSpace, "ID_MIN_DISK_SPACE");
        field(maxStrLenTF, maxStrLen, "ID_MAX_STR_LEN");

        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));
        JPanel gridPanel = new JPanel(new GridLayout(1, 2, 5, 0));
        Loc.setText(okButton, application.getString("OK"));
        okButton.addActionListener(this);
        gridPanel.add(okButton);
        Loc.setText(cancelButton, application.getString("CANCEL"));
        cancelButton.addActionListener(this);
        gridPanel.add(cancelButton);
        buttonPanel.add(gridPanel);
        add(buttonPanel);
        // Runs once before the dialog shows, so OK starts disabled when the name or prompt passed
        // in is empty; after that only key releases recheck it.
        enableControls();
        pack();
    }

    /**
     * Fills the field, hooks it to enableControls and adds the label and field in that order, so
     * the vertical flow layout puts each label just above its field.
     */
    private void field(NTextField field, String text, String labelKey)
    {
        JLabel label = new JLabel();
        field.setText(text);
        field.addKeyListener(new KeyAdapter()
        {
            public void keyReleased(KeyEvent e)
            {
                // Key release comes after the typed character is in the field, so the check sees
                // the new text.
                enableControls();
            }
        });
        Loc.setText(label, field, application.getString(labelKey));
        add(label);
        add(field);
    }

    private void enableControls()
    {
        // A name of "DRIVE" with an empty prompt gives false; the value, disk space and length may
        // stay empty.
        okButton.setEnabled(nameTF.getText().length() > 0 && promptTF.getText().length() > 0);
    }

    public void actionPerformed(ActionEvent e)
    {
        if (e.getSource() == okButton)
        {
            // rval is set before dispose so the value is in place when the modal show in launch
            // returns.
            rval = ID_OK;
            dispose();
        }
        else if (e.getSource() == cancelButton)
        {
            rval = ID_CANCEL;
            dispose();
        }
    }

    /** Shows the modal dialog; ID_OK or ID_CANCEL. */
    public int launch()
    {
        // The dialog is modal (true passed to the superclass), so show blocks here until a button
        // disposes it.
        show();
        return rval;
    }

    public String getName()
    {
        // Returns the typed text even after Cancel, so callers should check launch's result first.
        return nameTF.getText();
    }

    public String getPrompt()
    {
        return promptTF.getText();
    }

    public String getValue()
    {
        return valueTF.getText();
    }

    public String getMinDiskSpace()
    {
        return minDiskSpaceTF.getText();
    }

    public String getMaxStrLen()
    {
        return maxStrLenTF.getText();
    }
}

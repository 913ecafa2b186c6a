/*
 * Edits one environment variable. The constructor loads the name, the value and the separator,
 * ticking the append box when a separator is given; the box then enables or disables the separator
 * field. The caller reads getName, getValue and getSepChar afterwards, and getSepChar gives ""
 * while the box is clear, so an unticked box always means replace.
 */
package com.novell.application.zenworks.nal.snapins.application;

import com.novell.application.zenworks.nal.common.ui.OkCancelDlg;
import com.novell.utility.localization.Loc;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * The modal dialog for one environment variable: its name, its value and, when the value is
 * appended to existing data, the separator character.
 */
class EnvironmentVariablesEditDlg extends OkCancelDlg
{
    private final JTextField nameTF = new JTextField(30);
    private final JTextField valueTF = new JTextField(30);
    private final JCheckBox appendCB = new JCheckBox();
    private final JTextField sepTF = new JTextField(2);

    public EnvironmentVariablesEditDlg(Component parent, String name, String value, String sepChar)
    {
        super(parent, application.getString("ID_EDIT_ENV_VARS"));
        nameTF.setText(name);
        valueTF.setText(value);
        // Append is ticked exactly when a separator is passed, so callers pass "" for none; a null
        // here would throw NullPointerException.
        appendCB.setSelected(sepChar.length() > 0);
        sepTF.setText(sepChar);
        // The separator field is editable only while appending.
        sepTF.setEnabled(appendCB.isSelected());
        // The dialog listens to its own check box; actionPerformed passes all other events on to
        // the base dialog.
        appendCB.addActionListener(this);

        getContentPane().setLayout(new BorderLayout(0, 10));
        // There are six rows: the prompt, the name label, the name, the value label, the value,
        // and the append box with its separator field.
        JPanel fields = new JPanel(new GridLayout(6, 1, 0, 2));
        fields.add(new JLabel(application.getString("ID_ENTER_ENV_VAR_INFO")));
        JLabel nameLabel = new JLabel();
        Loc.setText(nameLabel, nameTF, application.getString("ID_VALUE_A_NAME"));
        fields.add(nameLabel);
        fields.add(nameTF);
        JLabel valueLabel = new JLabel();
        Loc.setText(valueLabel, valueTF, application.getString("ID_VALUE_A_DATA"));
        fields.add(valueLabel);
        fields.add(valueTF);
        JPanel sep = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        Loc.setText(appendCB, application.getString("ID_APPEND_WITH_SEPARATOR"));
        sep.add(appendCB);
        sep.add(sepTF);
        fields.add(sep);
        getContentPane().add(fields, BorderLayout.CENTER);

        addButtons(application.getString("ID_OK"), application.getString("ID_CANCEL"));
        // Enter presses OK.
        getRootPane().setDefaultButton(okButton);
        pack();
    }

    public void actionPerformed(ActionEvent e)
    {
        // Only check box events are handled here; the button events go to the base class.
        if (e.getSource() == appendCB)
        {
            sepTF.setEnabled(appendCB.isSelected());
        }
        else
            super.actionPerformed(e);
    }

    public String getName()
    {
        return nameTF.getText();
    }

    public String getValue()
    {
        return valueTF.getText();
    }

    /** The separator, or "" when the value replaces the variable. */
    public String getSepChar()
    {
        // For example, with the box ticked and ";" in the field the result is ";"; with the box
        // clear, and ";" still in the field, it is "".
        return appendCB.isSelected() ? sepTF.getText() : "";
    }
}

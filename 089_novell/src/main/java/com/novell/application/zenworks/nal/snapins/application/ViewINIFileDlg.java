/*
 * Builds the file's text once, in the constructor, from the node tree: each child of the file node
 * is a section, and each child of a section is one value. The text area is read-only, and the OK
 * button, which is also the default button, disposes the dialog.
 */
package com.novell.application.zenworks.nal.snapins.application;

import com.novell.application.console.widgets.NDialog;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * The modal dialog that shows an INI file of the INI settings page as the text the application
 * writes: each section in brackets followed by its identifier=value lines.
 */
class ViewINIFileDlg extends NDialog
{
    private JButton okButton;

    public ViewINIFileDlg(Component parent, INIFileTreeNode fileNode)
    {
        // The title is the file node's value name.
        super(parent, fileNode.getValueName(), true);
        StringBuffer text = new StringBuffer();
        for (int i = 0; i < fileNode.getChildCount(); i++)
        {
            // The casts expect section nodes under the file node and value nodes under each
            // section; any other child throws ClassCastException.
            INITreeNode section = (INITreeNode) fileNode.getChildAt(i);
            text.append('[').append(section.getValueName()).append("]\n");
            for (int j = 0; j < section.getChildCount(); j++)
            {
                INIValueTreeNode value = (INIValueTreeNode) section.getChildAt(j);
                // A section "Boot" with a value "Name" of "Data" gives "[Boot]\nName=Data\n".
                text.append(value.getValueName()).append('=').append(value.getValueData()).append('\n');
            }
        }
        // Shown 20 rows by 50 columns, scrolling when longer.
        JTextArea area = new JTextArea(text.toString(), 20, 50);
        area.setEditable(false);
        getContentPane().setLayout(new BorderLayout(0, 10));
        getContentPane().add(new JScrollPane(area), BorderLayout.CENTER);
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        okButton = new JButton(application.getString("ID_OK"));
        okButton.addActionListener(this);
        buttons.add(okButton);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        getRootPane().setDefaultButton(okButton);
        pack();
    }

    public void actionPerformed(ActionEvent e)
    {
        // Only the OK button closes the dialog here.
        if (e.getSource() == okButton)
        {
            dispose();
        }
    }
}

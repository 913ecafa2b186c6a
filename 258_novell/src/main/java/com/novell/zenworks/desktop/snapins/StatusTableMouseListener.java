/*
 * Opens a modal dialog with the details of one row of the status log table. It opens on a double
 * click, or when StatusTableActionListener calls the static showDetails on Enter for the selected
 * row. The dialog shows one read-only field for each column and waits until its Close button
 * disposes it.
 */
package com.novell.zenworks.desktop.snapins;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

import com.novell.utility.localization.Loc;

/**
 * A double click on a row of the status log table shows that message's details.
 */
public class StatusTableMouseListener extends MouseAdapter
{
    private JTable table;
    private JFrame frame;

    public StatusTableMouseListener(JTable table, JFrame frame)
    {
        this.table = table;
        this.frame = frame;
    }

    public void mouseClicked(MouseEvent e)
    {
        // rowAtPoint returns -1 below the last row, so a double click on empty table space opens
        // nothing.
        int row = table.rowAtPoint(e.getPoint());
        if(e.getClickCount() == 2 && row >= 0)
            showDetails(table, frame, row);
    }

    /**
     * A dialog listing each column's name and the row's value in it.
     */
    static JDialog showDetails(JTable table, JFrame frame, int row)
    {
        // The dialog is modal, so setVisible at the end blocks the caller until Close disposes it;
        // the dialog returned is already closed.
        final JDialog dialog = new JDialog(frame, StatusSupportUtil.getString("Title_Details"), true);
        JPanel fields = new JPanel(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.insets = new Insets(2, 2, 2, 2);
        c.fill = GridBagConstraints.HORIZONTAL;
        for(int col = 0; col < table.getColumnCount(); col++)
        {
            // Each column gets one grid row: its name at gridx 0 with no extra width, and its
            // value at gridx 1, which takes all the extra width.
            c.gridy = col;
            c.gridx = 0;
            c.weightx = 0;
            fields.add(new JLabel(table.getColumnName(col)), c);
            Object value = table.getValueAt(row, col);
            // The value goes through the table's own renderer, so the field shows the same text as
            // the table, such as a Date formatted by StatusCellEditorRenderer; a renderer that is
            // not a JLabel falls back to the raw value's text.
            java.awt.Component shown = table.getCellRenderer(row, col)
                .getTableCellRendererComponent(table, value, false, false, row, col);
            JTextField text = new JTextField(shown instanceof JLabel ? ((JLabel)shown).getText()
                : String.valueOf(value), 40);
            text.setEditable(false);
            c.gridx = 1;
            c.weightx = 1;
            fields.add(text, c);
        }
        JButton close = new JButton();
        Loc.setText(close, StatusSupportUtil.getString("Close_Button"));
        close.setToolTipText(StatusSupportUtil.getString("CloseButtonToolTip"));
        close.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                dialog.dispose();
            }
        });
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(close);
        JPanel panel = new JPanel(new BorderLayout());
        panel.setBorder(new EmptyBorder(10, 10, 10, 10));
        panel.add(fields, BorderLayout.CENTER);
        panel.add(buttons, BorderLayout.SOUTH);
        dialog.getContentPane().add(panel);
        // Pressing Enter in the dialog presses Close.
        dialog.getRootPane().setDefaultButton(close);
        dialog.pack();
        dialog.setLocationRelativeTo(frame);
        dialog.setVisible(true);
        return dialog;
    }
}

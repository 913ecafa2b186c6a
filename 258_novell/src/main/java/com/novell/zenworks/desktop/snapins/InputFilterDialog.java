/*
 * A modal dialog with three check boxes, all checked at the start, for information, warning and
 * error messages. getUserSelections shows it and blocks until OK or Cancel disposes it. OK packs
 * the checked boxes into a bit mask in box order, and Cancel leaves 0. This is the bit order that
 * ReadStatusAttributes tests its message types against.
 */
package com.novell.zenworks.desktop.snapins;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import com.novell.utility.localization.Loc;

/**
 * Asks which message types (information, warning, error) the log tool shows.
 */
public class InputFilterDialog extends JDialog
{
    /**
     * Index 0 is information, 1 warning and 2 error; each index is that box's bit position in
     * selections.
     */
    private JCheckBox[] boxes = new JCheckBox[3];
    private int selections = 0;

    public InputFilterDialog(Frame parent, String title)
    {
        // The true argument makes the dialog modal, which lets setVisible in getUserSelections
        // block until dispose.
        super(parent, title, true);
        String[] keys = {"Key_string_ChkBoxInformation", "Key_string_ChkBoxWarning", "Key_string_ChkBoxError"};
        String[] tips = {"InfrChkToolTip", "WarnChkToolTip", "ErrorChkToolTip"};
        JPanel boxPanel = new JPanel(new GridLayout(0, 1));
        boxPanel.add(new JLabel(StatusSupportUtil.getString("SelectMessageTypes")));
        for(int i = 0; i < boxes.length; i++)
        {
            boxes[i] = new JCheckBox();
            Loc.setText(boxes[i], StatusSupportUtil.getString(keys[i]));
            boxes[i].setToolTipText(StatusSupportUtil.getString(tips[i]));
            boxes[i].setSelected(true);
            boxPanel.add(boxes[i]);
        }
        JButton ok = new JButton();
        Loc.setText(ok, StatusSupportUtil.getString("OK_Button"));
        ok.setToolTipText(StatusSupportUtil.getString("OKButtonToolTip"));
        ok.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                selections = 0;
                // Example: with information and error checked, bits 0 and 2 are set, so selections
                // is 1 | 4 = 5.
                for(int i = 0; i < boxes.length; i++)
                    if(boxes[i].isSelected())
                        selections |= 1 << i;
                dispose();
            }
        });
        JButton cancel = new JButton();
        Loc.setText(cancel, StatusSupportUtil.getString("Cancel_Button"));
        cancel.setToolTipText(StatusSupportUtil.getString("CancelButtonToolTip"));
        cancel.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                // Cancel reports 0, the same value as OK with no box checked, so callers can't
                // tell the two apart.
                selections = 0;
                dispose();
            }
        });
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(ok);
        buttons.add(cancel);
        JPanel panel = new JPanel(new BorderLayout());
        panel.setBorder(new EmptyBorder(10, 10, 10, 10));
        panel.add(boxPanel, BorderLayout.CENTER);
        panel.add(buttons, BorderLayout.SOUTH);
        getContentPane().add(panel);
        // Pressing Enter in the dialog acts as OK.
        getRootPane().setDefaultButton(ok);
        pack();
        setLocationRelativeTo(parent);
    }

    /**
     * Shows the dialog and waits for the user.
     * @return the selected types as bits (1 information, 2 warning, 4 error); 0 when cancelled
     *         or when nothing is selected
     */
    public int getUserSelections()
    {
        setVisible(true);
        // Closing the window hides it without either button, so this returns selections unchanged:
        // 0 the first time, otherwise the mask from the last OK.
        return selections;
    }
}

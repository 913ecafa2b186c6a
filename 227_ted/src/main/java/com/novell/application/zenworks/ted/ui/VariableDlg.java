/*
 * Modal dialog for entering a variable's name, value and description, pre-filled from the
 * constructor arguments. A key release in any field re-runs enableControls, which allows OK only
 * while the name and value are both non-empty, and Enter presses OK. Callers read the result code
 * from launch and the entered text from the getters afterwards.
 */
package com.novell.application.zenworks.ted.ui;

import com.novell.application.console.widgets.NDialog;
import com.novell.application.console.widgets.NVerticalFlowLayout;
import com.novell.utility.localization.Loc;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * <b>A dialog that appears when creating or modifying a TED Variable.</b>
 */
public class VariableDlg extends NDialog implements ActionListener, KeyListener {
    private JLabel variableLabel;
    private JTextField variableTF;
    private JTextField valueTF;
    private JTextField descriptionTF;
    private JButton okButton;
    private JButton cancelButton;

    public static final int ID_CANCEL = 0;
    public static final int ID_OK = 1;

    // Dialog's return value
    private int rval = ID_CANCEL;

    private String variable, value, description;

    /**
     * The text is set after layoutControls creates the fields and before enableControls. So OK
     * starts enabled when editing an entry whose name and value are filled, and starts disabled
     * for an empty new one.
     */
    public VariableDlg(JComponent parent, String variable, String value, String description) {
        super(parent, uiRes.getString("variablesCaptionKey"), true);

        layoutControls();
        variableTF.setText(variable);
        valueTF.setText(value);
        descriptionTF.setText(description);

        pack();
        enableControls();
    }

    private void layoutControls() {
        // First panel has variable text field, value text field and description text field
        setLayout(new BorderLayout(0, 5)); // margin between panels
        JPanel pnl = new JPanel(new NVerticalFlowLayout(true, 5));

        JPanel pnlVar = new JPanel(new BorderLayout(0, 2));

        variableLabel = new JLabel();
        variableTF = new JTextField(20);
        variableTF.addKeyListener(this);
        Loc.setText(variableLabel, variableTF, uiRes.getString("&VariableKey"));
        pnlVar.add(variableLabel, BorderLayout.NORTH);
        pnlVar.add(variableTF, BorderLayout.CENTER);
        pnl.add(pnlVar, "Left");

        JPanel pnlVal = new JPanel(new BorderLayout(0, 2));

        JLabel lbl = new JLabel();
        valueTF = new JTextField(20);
        valueTF.addKeyListener(this);
        Loc.setText(lbl, valueTF, uiRes.getString("v&alueKey"));
        pnlVal.add(lbl, BorderLayout.NORTH);
        pnlVal.add(valueTF, BorderLayout.CENTER);
        pnl.add(pnlVal, "Left");

        JPanel pnlDesc = new JPanel(new BorderLayout(0, 2));
        JLabel lbl2 = new JLabel();
        descriptionTF = new JTextField(20);
        descriptionTF.addKeyListener(this);
        Loc.setText(lbl2, descriptionTF, uiRes.getString("description:Key"));
        pnlDesc.add(lbl2, BorderLayout.NORTH);
        pnlDesc.add(descriptionTF, BorderLayout.CENTER);
        pnl.add(pnlDesc, "Left");

        add(pnl, BorderLayout.CENTER);

        // Panel containing OK and Cancel buttons.
        pnl = new JPanel(new FlowLayout(FlowLayout.RIGHT));

        JPanel pnlButtons = new JPanel(new GridLayout(1, 2, 5, 0));

        okButton = new JButton(uiRes.getString("okKey"));
        okButton.addActionListener(this);
        pnlButtons.add(okButton);

        cancelButton = new JButton(uiRes.getString("cancelKey"));
        cancelButton.addActionListener(this);
        pnlButtons.add(cancelButton);

        pnl.add(pnlButtons);
        add(pnl, BorderLayout.SOUTH);
    }

    /**
     * Blocks until OK or Cancel disposes the modal dialog; ID_CANCEL is returned if it closes any
     * other way.
     */
    public int launch() {
        super.show();

        return rval;
    }

    /**
     * Passing false greys out the name field and makes it read-only, but getVariable still returns
     * its text.
     */
    public void setVariableEditable(boolean editable) {
        variableLabel.setEnabled(editable);
        variableTF.setEnabled(editable);
        variableTF.setEditable(editable);
    }

    /**
     * The getters read the text fields live, so they still return the typed text after launch
     * returns.
     */
    public String getVariable() {
        return variableTF.getText();
    }

    public String getValue() {
        return valueTF.getText();
    }

    public String getDescription() {
        return descriptionTF.getText();
    }

    public void actionPerformed(ActionEvent ev) {
        super.actionPerformed(ev);

        Object source = ev.getSource();

        if (source == okButton) {
            rval = ID_OK;
            dispose();
        } else if (source == cancelButton) {
            rval = ID_CANCEL;
            dispose();
        }
    }

    public void keyReleased(KeyEvent ev) {
        enableControls();

        // enableControls runs first, so pressing Enter while the name or value is empty reaches a
        // disabled OK button, which doClick does not fire.
        switch (ev.getKeyCode()) {
            case KeyEvent.VK_ENTER:
                okButton.doClick();
        }
    }

    public void keyPressed(KeyEvent ev) {
    }

    public void keyTyped(KeyEvent ev) {
    }

    private void enableControls() {

        // The description is optional; only the name and value are required.
        if ((variableTF.getText().length() == 0) || (valueTF.getText().length() == 0)) {
            okButton.setEnabled(false);
        } else
            okButton.setEnabled(true);
    }
}

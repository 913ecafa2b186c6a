/*
 * Modal prompt for a single line of text, shown from its own constructor. The constructor stores
 * the frame, property book and page, then layoutControls builds a labelled field above a
 * right-aligned OK/Cancel row, wires the listeners and makes the dialog visible. Closing through
 * OK stores the field text, closing through Cancel stores an empty string, and getEmailName
 * returns whichever was stored. The first key released in the field enables OK and marks the page
 * as modified in the property book, then removes the listener so later keys change nothing.
 */
package com.novell.application.servman.admin.ndssnapins.classes.serverdowningpolicy;

import com.novell.application.console.snapin.PageSnapin;
import com.novell.application.console.snapin.PropertyBook;
import com.novell.application.console.widgets.NDialog;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * class for the email name dialog
 */
public final class EmailNameDialog extends NDialog
        implements ActionListener, KeyListener
{
    private JButton bOk;
    private JButton bCancel;
    private JTextField emailNameText;
    private NDialog dialog;
    /**
     * Set on the first paint so that the focus request in paint runs only once.
     */
    private boolean paintCalled;
    private String emailName;

    public EmailNameDialog(Frame parentFrame, PropertyBook propertyBook, PageSnapin pg)
    {
        super(parentFrame, res.getString("emailNameCaptionKey"), true);

        paintCalled = false;
        this.parentFrame = parentFrame;
        this.propertyBook = propertyBook;
        // All three fields must be set before layoutControls, because it shows the dialog:
        // keyReleased needs propertyBook and pg, and placement needs parentFrame.
        this.pg = pg;

        layoutControls();
    }

    /**
     * function to layout the controls on the dialog
     *
     */
    public void layoutControls()
    {
        Container temp;

        getContentPane().setLayout(new BorderLayout());

        emailNameText = new JTextField(16);
        JLabel emailLabel = new JLabel(res.getString("EMAILLABEL"));
        temp = new JPanel(new FlowLayout());
        temp.add(emailLabel);
        temp.add(emailNameText);

        Container emailPanel = new JPanel(new BorderLayout());
        emailPanel.add(temp, BorderLayout.CENTER);

        bOk = new JButton(res.getString("OK"));
        bCancel = new JButton(res.getString("CANCEL"));

        Container buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttonPanel.add(bOk);
        buttonPanel.add(bCancel);

        getContentPane().add(emailPanel, BorderLayout.CENTER);
        getContentPane().add(buttonPanel, BorderLayout.SOUTH);

        setLocationRelativeTo(parentFrame);
        getRootPane().setDefaultButton(bOk);
        emailNameText.requestFocus();
        // OK stays disabled until the first key is released in the field, so an untouched dialog
        // can only be cancelled.
        bOk.setEnabled(false);
        bCancel.setEnabled(true);

        bOk.addActionListener(this);
        bCancel.addActionListener(this);
        emailNameText.addKeyListener(this);

        pack();
        setVisible(true);
    }

    public void paint(Graphics g)
    {
        // give the text field the focus on the first paint only
        if (!paintCalled)
        {
            paintCalled = true;
            emailNameText.requestFocus();
        }
        super.paint(g);
    }

    public String getEmailName()
    {
        // Null until OK or Cancel is pressed; closing the window any other way leaves it null.
        return emailName;
    }

    /**
     * function gets called when the user selects ok or cancel
     *
     * @param e ActionEvent
     */
    public void actionPerformed(ActionEvent e)
    {
        Object c = e.getSource();
        if(c == bOk)
        {
            // The field text may be empty, and then the result matches a cancel.
            emailName = new String(emailNameText.getText());
            setVisible(false);
            dispose();
        }
        else if(c == bCancel)
        {
            emailName = "";
            setVisible(false);
            dispose();
        }
    }

    public void keyTyped(KeyEvent e)
    {
    }

    public void keyPressed(KeyEvent e)
    {
    }

    public void keyReleased(KeyEvent e)
    {
        int keyCode = e.getKeyCode();
        // Any released key counts, including keys that insert no text, such as Shift or an arrow
        // key.
        bOk.setEnabled(true);
        // Flags the owning page as modified on the first key only, and the flag stays set even if
        // the text is later cleared.
        propertyBook.setModified(true, pg);
        if(emailNameText != null)
            emailNameText.removeKeyListener(this);
    }

    private Frame parentFrame;
    private PropertyBook propertyBook;
    private PageSnapin pg;
}

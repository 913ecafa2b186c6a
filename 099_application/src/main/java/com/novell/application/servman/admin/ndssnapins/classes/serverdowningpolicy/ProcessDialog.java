/*
 * Modal prompt for one line of text, built and shown by layoutControls from the constructor.
 * Loc.setText links the label to the field, which sits above a right-aligned OK/Cancel row. OK
 * stores the field text and Cancel stores an empty string, and getProcessName returns the stored
 * value afterwards. The first key released in the field enables OK, marks the page as modified in
 * the property book and removes the key listener, so this happens only once per dialog.
 */
package com.novell.application.servman.admin.ndssnapins.classes.serverdowningpolicy;

import com.novell.application.console.snapin.PageSnapin;
import com.novell.application.console.snapin.PropertyBook;
import com.novell.application.console.widgets.NDialog;
import com.novell.utility.localization.Loc;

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
 * class for the process dialog
 */
public final class ProcessDialog extends NDialog
        implements ActionListener, KeyListener
{
    private JButton bOk;
    private JButton bCancel;
    private JTextField processText;
    private NDialog dialog;
    private boolean paintCalled;
    /**
     * Null until OK or Cancel is pressed; closing the window another way leaves it null.
     */
    private String processName;

    public ProcessDialog(Frame parentFrame,
			 PropertyBook propertyBook,
			 PageSnapin pageSnapin)
    {
        super(parentFrame, res.getString("PROCESS_TITLE"), true);
	
	paintCalled = false;
        this.parentFrame = parentFrame;
        this.propertyBook = propertyBook;
        // These fields are set before layoutControls because it shows the dialog, and keyReleased
        // then relies on propertyBook and pageSnapin.
        this.pageSnapin = pageSnapin;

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

        processText = new JTextField(16);

	JLabel processLabel = new JLabel();
	Loc.setText(processLabel,processText,res.getString("PROCESSLOADEDLABEL"));
        temp = new JPanel(new FlowLayout());
        temp.add(processLabel);
        temp.add(processText);
        
        Container processPanel = new JPanel(new BorderLayout());
        processPanel.add(temp, BorderLayout.CENTER);
       
        bOk = new JButton(res.getString("OK"));
        bCancel = new JButton(res.getString("CANCEL"));

        Container buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttonPanel.add(bOk);
        buttonPanel.add(bCancel);

        getContentPane().add(processPanel, BorderLayout.CENTER);
        getContentPane().add(buttonPanel, BorderLayout.SOUTH);

        // Packing before setLocationRelativeTo gives the dialog its size, so the placement
        // relative to the frame uses that size; the second pack follows the remaining setup.
        pack();
        setLocationRelativeTo(parentFrame);
        getRootPane().setDefaultButton(bOk);
        processText.requestFocus();
        // OK cannot be used until the first key is released in the field.
        bOk.setEnabled(false);
        bCancel.setEnabled(true);

        bOk.addActionListener(this);
        bCancel.addActionListener(this);
        processText.addKeyListener(this);
        
        pack();
        setVisible(true);
    }

    public void paint(Graphics g)
    {
        // give the text field the focus on the first paint only
        if (!paintCalled)
        {
            paintCalled = true;            
            processText.requestFocus();
        }
        super.paint(g);
    }

    public String getProcessName()
    {
        return processName;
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
            processName = new String(processText.getText());
            setVisible(false);
            dispose();
        }
        else if(c == bCancel)
        {
            // Cancel yields an empty string, which callers see the same way as OK with an empty
            // field.
            processName = "";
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
                // Any released key counts, even one that adds no text.
                bOk.setEnabled(true);
                propertyBook.setModified(true, pageSnapin);
        // Removing the listener makes enabling OK and setting the modified flag happen only once.
        if(processText != null)
            processText.removeKeyListener(this);
    }

    private Frame parentFrame;
    private PropertyBook propertyBook;
    private PageSnapin pageSnapin;
}

/*
 * Prompts for a line number, filled in with the active internal frame's current line, and stores
 * the zero-based result in lineNumber before disposing. OK, Enter in the text field and Cancel all
 * go through actionPerformed. The close control disposes through WindowEventHandler without
 * touching lineNumber. lineNumber stays -1 when the dialog is cancelled or closed. A key handler
 * keeps non-digit printable characters out of the field.
 */
package com.novell.application.editor;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;


public class GoToDialog extends Dialog implements ActionListener {

	JButton 		okBtn;
	JTextField	    textField;
	JPanel 			panel1 = new JPanel();
	JPanel 			panel2 = new JPanel();
	BorderLayout 	borderLayout1 = new BorderLayout();
	/**
	 * Zero-based line chosen by the user, or -1 for none.
	 */
	int lineNumber = -1;
	MainFrame frame;

	public GoToDialog(Frame frame, String title, boolean modal) {
		super(frame, title, modal);
		// A Frame that is not a MainFrame makes this cast throw. A null frame, as from the
		// no-argument constructor, is allowed and leaves the field empty.
		this.frame = (MainFrame)frame;	    

		try{
			jbInit();
			pack();
		} catch(Exception exception) {
			exception.printStackTrace();
		}
	}

	public GoToDialog() {
		this(null, "", false);
	}

	void jbInit() throws Exception {
		MyInternalFrame frm = (frame != null) ? frame.activeFrame : null;

		JLabel label1 = new JLabel(MainFrame.ENTER_GOTO);
		JLabel label2 = new JLabel("  ");
		okBtn  = new JButton(MainFrame.OK);	
		
		JButton cancelBtn  = new JButton(MainFrame.CANCEL);
		    
		textField  = new JTextField(8);

		if (frm != null)
		{
			String value = new String();
			value = (frm.lineNumber + 1) + "";

			textField.setText(value);
			textField.selectAll();			
		}	
		
		panel2.add(okBtn);
		panel2.add(cancelBtn);

		panel1.setLayout(new BorderLayout());
		panel1.add(label2, BorderLayout.NORTH);
		panel1.add(label1, BorderLayout.WEST);
		panel1.add(textField, BorderLayout.EAST);
		panel1.add(panel2, BorderLayout.SOUTH);
	    
		add(panel1);

		okBtn.addActionListener(this);
		cancelBtn.addActionListener(this);
		
		textField.addKeyListener(new KeyEventHandler(this));
		textField.addActionListener(this);
		addWindowListener(new WindowEventHandler(this));
	}
	
    public void actionPerformed(ActionEvent e) {
        // Typed "10" becomes 9. Text that is not a number leaves lineNumber at -1.
        if (!e.getActionCommand().equals(MainFrame.CANCEL)) {
            try {
                lineNumber = Integer.valueOf(textField.getText()).intValue() - 1;
            } catch (NumberFormatException ex) {
                lineNumber = -1;
            }
        }

        dispose();
    }
	
    // Lets only digits and control keys through to the text field
    static class KeyEventHandler  extends     KeyAdapter {
        private final GoToDialog adaptee;

        KeyEventHandler(final GoToDialog adaptee_arg) {
            adaptee = adaptee_arg;
        }

        /**
         * Characters from 32 to 127 that are not digits are consumed, so "a" is dropped. Backspace
         * (8) and keys with no character, whose key char is 65535, pass through.
         */
        public void keyPressed(final KeyEvent e) {
            char c = e.getKeyChar();

           if ((c >= 32) && (c <= 127)) {
            	if (!Character.isDigit(c))
            		e.consume();
           }
        }

        /**
         * Pressed, released and typed events all run the same check, so the typed event that
         * inserts a character is filtered too.
         */
        public void keyReleased(final KeyEvent e) {
            keyPressed(e);
		}

        public void keyTyped(final KeyEvent e) {
            keyPressed(e);
		}
    }
    
    static class WindowEventHandler  extends     WindowAdapter {
        private final GoToDialog adaptee;

        WindowEventHandler(final GoToDialog adaptee_arg) {
            adaptee = adaptee_arg;
        }

        /**
         * Closing the window disposes without reading the field, so lineNumber keeps its current
         * value.
         */
        public void windowClosing(final WindowEvent e) {
            adaptee.dispose();
		}
    }
}

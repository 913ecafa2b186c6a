package com.novell.application.servman.admin.ndssnapins.classes.serverdowningpolicy;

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
 * This will just display a label, a text field and OK and Cancel buttons
 */
public final class TextFieldDialog extends NDialog implements ActionListener, KeyListener
{
	private JButton bOk;
	private JButton bCancel;
	private JTextField textField;

	private boolean paintCalled = false;
	private String originalTextFieldString = "";
	private boolean isOK = false;

	public TextFieldDialog(Frame parent, String title, String labelText)
	{
		// The dialog is modal and layoutControls makes it visible, so this constructor returns
		// only after the dialog closes. Read the result afterwards.
		super(parent, title, true); // always modal
		layoutControls(labelText);
	}

	public TextFieldDialog(Frame parent, String title, String labelText, String originalText)
	{
		super(parent, title, true); // always modal
		// This must be set before layoutControls. It becomes the initial field text, and OK stays
		// disabled while the text equals it.
		this.originalTextFieldString = originalText;
		layoutControls(labelText);
	}

	public void setOriginalText(String text)
	{
		// Only the field text changes. The comparison value used to enable OK stays the same.
		textField.setText(text);
	}

	public boolean isOkClicked()
	{
		return this.isOK;
	}

	private void layoutControls(String labelText)
	{
		Container contentPane = this.getContentPane();
		contentPane.setLayout(new BorderLayout());

		JLabel label = new JLabel();
		// use the JTextField(String, int) constructor so we can set the size of the text field
		// Note: The int does not define the maximum number of characters
		textField = new JTextField(originalTextFieldString, 16);
		Loc.setText(label, textField, labelText);

		JPanel panel = new JPanel(new FlowLayout());
		panel.add(label);
		panel.add(textField);

		JPanel topPanel = new JPanel(new BorderLayout());
		topPanel.add(panel, BorderLayout.CENTER);

		bOk = new JButton(res.getString("OK"));
		bCancel = new JButton(res.getString("CANCEL"));

		JPanel bottomPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		bottomPanel.add(bOk);
		bottomPanel.add(bCancel);

		contentPane.add(topPanel, BorderLayout.CENTER);
		contentPane.add(bottomPanel, BorderLayout.SOUTH);

		// This request can come before the window is showing, so paint requests focus again on
		// first display.
		textField.requestFocus();

		// OK starts disabled and is enabled only by keyReleased.
		bOk.setEnabled(false);
		bCancel.setEnabled(true);

		// add listeners
		bOk.addActionListener(this);
		bCancel.addActionListener(this);
		textField.addKeyListener(this);

		pack();
		setVisible(true);
	}

	@Override
	public void paint(Graphics g)
	{
		if (!paintCalled)
		{
			paintCalled = true;
			textField.requestFocus();
		}
		super.paint(g);
	}

	/**
	 * Returns the textfields value or an empty string if cancel is chosen
	 */
	public String getTextFieldText()
	{
		// Cancel, Escape or closing the window all give an empty string.
		String answer = "";
		if (isOK)
		{
			answer = textField.getText();
		}
		return answer;
	}

	/**
	 * Handles some events of the buttons if required
	 */
	public void actionPerformed(ActionEvent evt)
	{
		Object source = evt.getSource();
		if (source == bOk)
		{
			// Lets the calling method know that the OK button was pressed to do something with the
			// contents of the text field.
			isOK = true;
			this.setVisible(false);
			this.dispose();
		}
		else if (source == bCancel)
		{
			isOK = false;
			this.setVisible(false);
			this.dispose();
		}
	}

	/**
	 * We are just monitoring key strokes in this textField and each time the state needs to be updated.
	 */
	public void keyReleased(KeyEvent evt)
	{
		int keyCode = evt.getKeyCode();

		if (evt.getSource() == textField)
		{
			String tmp = textField.getText();
			// OK is enabled only for non-empty text that differs from the original.
			if ((tmp != null) && (!tmp.equals(originalTextFieldString)) && (!tmp.equals("")))
			{
				bOk.setEnabled(true);
			}
			else
			{
				bOk.setEnabled(false);
			}

			if (evt.getKeyCode() == KeyEvent.VK_ESCAPE) // cancel
			{
				isOK = false;
				this.dispose();
			}
			else if (evt.getKeyCode() == KeyEvent.VK_ENTER) // ok
			{
				// Enter follows the same rule as the OK button and does nothing while OK is
				// disabled.
				if (bOk.isEnabled())
				{
					isOK = true;
					this.dispose();
				}
			}
		}
	}

	// n/a
	public void keyTyped(KeyEvent evt)
	{ /* Not implemented */
	}

	// n/a
	public void keyPressed(KeyEvent evt)
	{ /* Not implemented */
	}

}

package com.novell.application.zenworks.nal.common.ui;

import com.novell.application.console.widgets.NDialog;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Message dialog whose text is built up piece by piece (a header, then one line per item), shown
 * in a scrolling read-only area above an OK button.
 */
public class NalMessageDlg extends NDialog
{
	private final JTextArea text = new JTextArea(10, 40);

	public NalMessageDlg(Component parent, String title, boolean modal)
	{
		super(parent, title, modal);
		text.setEditable(false);
		text.setLineWrap(true);
		text.setWrapStyleWord(true);
		JButton ok = new JButton(NALCommonUI.getString("okKey"));
		ok.addActionListener(e -> dispose());
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(ok);
		getContentPane().setLayout(new BorderLayout(5, 5));
		getContentPane().add(new JScrollPane(text), BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
	}

	public void setMessage(String message)
	{
		text.setText(message);
	}

	public void appendToMessage(String message)
	{
		text.append(message);
	}
}

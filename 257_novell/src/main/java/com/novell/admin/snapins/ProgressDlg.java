package com.novell.admin.snapins;

import com.novell.application.console.widgets.NDialog;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.text.MessageFormat;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.border.EmptyBorder;

/**
 * Shows which object of a multiple delete or move is being worked on and how many are done.
 */
class ProgressDlg extends NDialog
{
	private final JLabel current = new JLabel(" ");
	private final JLabel count = new JLabel(" ");
	private final JProgressBar bar;
	private final String updating;
	private final String countPattern;

	/** keyPrefix: DEL or MOVE (keys DEL_PROGRESS_TITLE, ..._UPDATING, ..._UPDATE_COUNT). */
	ProgressDlg(Frame parent, String keyPrefix, int total)
	{
		super(parent, snapins.getString(keyPrefix + "_PROGRESS_TITLE"), false);
		updating = snapins.getString(keyPrefix + "_PROGRESS_UPDATING");
		countPattern = snapins.getString(keyPrefix + "_PROGRESS_UPDATE_COUNT");
		bar = new JProgressBar(0, total);
		JPanel panel = new JPanel(new BorderLayout(0, 5));
		panel.setBorder(new EmptyBorder(10, 10, 10, 10));
		panel.add("North", current);
		panel.add("Center", bar);
		panel.add("South", count);
		add("Center", panel);
		setSize(350, 130);
		setLocationRelativeTo(parent);
		setVisible(true);
	}

	/** Shows the object now worked on; done objects are already finished. */
	void update(String name, int done)
	{
		current.setText(updating + name);
		bar.setValue(done);
		count.setText(MessageFormat.format(countPattern, new Object[] {String.valueOf(done), String.valueOf(bar.getMaximum())}));
		// The work runs on the calling (event) thread, so the labels are painted at once.
		((JComponent) getContentPane()).paintImmediately(0, 0, getContentPane().getWidth(), getContentPane().getHeight());
	}
}

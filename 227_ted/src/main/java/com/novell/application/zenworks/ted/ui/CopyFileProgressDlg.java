/*
 * Copies bytes from a caller-opened input stream to an output stream in 64000-byte blocks on a
 * daemon thread, behind a modal dialog with a progress bar, an "n of total" label and a Cancel
 * button. launch() starts the thread once the window opens and blocks in show() until either side
 * disposes the dialog, then returns rval. The thread and Cancel share rval: ID_CANCEL, set on the
 * event thread, ends the copy loop. An IOException sets ID_ERROR and keeps the exception for
 * getException().
 */
package com.novell.application.zenworks.ted.ui;

import com.novell.application.console.widgets.NDialog;
import com.novell.application.zenworks.ted.util.TEDUtil;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

public class CopyFileProgressDlg extends NDialog implements ActionListener
{
	private Frame parentFrame;
	private String progressString;
	private FileInputStream sourceStream;
	private FileOutputStream targetStream;
	private File targetFile;
	/**
	 * Null unless the copy thread caught an IOException; read it through getException() after
	 * launch() returns.
	 */
	Exception exception;
	private JLabel progressLabel;
	private JProgressBar progressBar;
	private JButton cancelButton;
	private UpdateThread thread;

	public static final int ID_OK    = 0;
	public static final int ID_ERROR = 1;
	public static final int ID_CANCEL = 2;

	/**
	 * Volatile because the Cancel handler writes it on the event thread while the copy loop reads
	 * it on each pass.
	 */
	private volatile int rval;

	static class UpdateThread extends Thread implements Runnable
	{
		private CopyFileProgressDlg dialog;

		public UpdateThread(CopyFileProgressDlg dlg)
		{
			this.dialog = dlg;
			setPriority(4);
			setDaemon(true);
		} // UpdateThread() constructor

		public void run()
		{
			int size = 64000;
			byte[] copyBuffer = new byte[size];
			try
			{
				int progress = 0;
				// The bytes available before the first read serve as the total for both the bar
				// maximum and the label.
				int available = dialog.sourceStream.available();
				dialog.progressBar.setMaximum(available);
				String progressNum = new Integer(progress).toString();
				String progressSize = new Integer(available).toString();

				// progress is summed after every read, including the final -1, but only values
				// from successful reads reach the bar. For a 150000-byte file the label shows
				// 64000, 128000 and 150000 of 150000, and the end-of-stream read leaves progress
				// at 149999, which is never shown.
				int bytesRead = dialog.sourceStream.read(copyBuffer);
				progress += bytesRead;
				while( bytesRead != -1 && dialog.rval != ID_CANCEL)
				{
					// Progress is shown before the block is written, so the label counts bytes
					// read rather than bytes written.
					dialog.progressBar.setValue(progress);
					dialog.progressLabel.setText(new StringBuffer(new Integer(progress).toString()).append(uiRes.getString("ofKey")).append(progressSize).toString());

					dialog.targetStream.write(copyBuffer, 0, bytesRead);

					bytesRead = dialog.sourceStream.read(copyBuffer);
					progress += bytesRead;
				}
				// The dialog closes both streams it was given, on success or Cancel here and on
				// failure below. After Cancel the closed target is deleted.
				TEDUtil.close(dialog.sourceStream);
				TEDUtil.close(dialog.targetStream);
				if (dialog.rval == ID_CANCEL)
					dialog.targetFile.delete();
			}
			catch (IOException ex)
			{
				ex.printStackTrace();
				TEDUtil.close(dialog.sourceStream);
				TEDUtil.close(dialog.targetStream);
				// targetFile must be the file targetStream writes to, since it is deleted here and
				// on Cancel.
				dialog.targetFile.delete();
				dialog.rval = ID_ERROR;
				dialog.exception = ex;
			}
			// Reached on success, Cancel and failure alike; disposing ends the modal show() in
			// launch().
			dialog.dispose();
		}
	} // end UpdateThread class

	public CopyFileProgressDlg(	Frame parentFrame, String title, String progressString, FileInputStream sourceStream, FileOutputStream targetStream, File targetFile)
	{
		super(parentFrame, title, true);

		this.parentFrame = parentFrame;
		this.progressString = progressString;
		this.sourceStream = sourceStream;
		this.targetStream = targetStream;
		this.targetFile = targetFile;

		this.rval = ID_OK;

		layoutControls();
		this.pack();
		setSize(300, 150);
	}

	private void layoutControls()
	{
		setLayout(new BorderLayout(0, 5));

		JPanel timersPanel = new JPanel(new BorderLayout(0, 2));

		JPanel statusPanel = new JPanel(new BorderLayout(0, 2));

		JLabel descLabel = new JLabel(progressString);
		progressLabel = new JLabel(" ");

		statusPanel.add(descLabel, BorderLayout.NORTH);
		statusPanel.add(progressLabel, BorderLayout.SOUTH);
		timersPanel.add(statusPanel, BorderLayout.NORTH);

		progressBar = new JProgressBar();
		progressBar.setMinimum(0);
		timersPanel.add(progressBar, BorderLayout.CENTER);

		add(timersPanel, BorderLayout.NORTH);

		JPanel buttonsPanel = new JPanel(new FlowLayout(FlowLayout.CENTER));

		cancelButton = new JButton(uiRes.getString("cancelKey"));
		cancelButton.addActionListener(this);
		buttonsPanel.add(cancelButton);
		add(buttonsPanel, BorderLayout.SOUTH);
	}

	public int launch()
	{
		thread = new UpdateThread(this);
		// Started once the dialog is open: a dispose() before show() would leave show() blocked.
		addWindowListener(new WindowAdapter() {
			public void windowOpened(WindowEvent e) { thread.start(); }
		});
		this.show();
		return rval;
	}

	public Exception getException()
	{
		return this.exception;
	}

	public void actionPerformed(ActionEvent event)
	{
		if (event.getSource() == cancelButton)
		{
			rval = ID_CANCEL;
			// Cancel stops the copy thread at its next block, deletes the target file (the thread
			// deletes it again once closed) and closes the dialog, so launch() returns ID_CANCEL.
			targetFile.delete();
			setVisible(false);
			dispose();
		}
	}
}

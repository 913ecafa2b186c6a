package com.novell.application.zenworks.ted.ui;

import com.novell.application.console.widgets.NDialog;
import com.novell.application.zenworks.ted.util.TEDUtil;

import java.awt.BorderLayout;
import java.awt.Container;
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
	private File sourceFile;
	private File targetFile;

	Exception exception = null;	

	private JLabel progressLabel;
	private JProgressBar progressBar;

	private JButton cancelButton;

	private UpdateThread thread;
	
	public static final int ID_OK = 0;
	public static final int ID_ERROR = 1;
	public static final int ID_CANCEL = 2;
	private volatile int rval;

		/**
	 * Instantiates a new copy file progress dlg.
	 * 
	 * @param parentFrame the parent frame
	 * @param dlgTitle the dlg title
	 * @param progressString the progress string
	 * @param sourceStream the source stream
	 * @param sourceFile the source file
	 * @param targetStream the target stream
	 * @param targetFile the target file
	 */
	public CopyFileProgressDlg(Frame parentFrame, String dlgTitle,
			String progressString, FileInputStream sourceStream, File sourceFile, 	FileOutputStream targetStream, File targetFile)
	{
		super(parentFrame, dlgTitle, true);
		this.parentFrame = parentFrame;
		this.progressString = progressString;
		this.sourceStream = sourceStream;
		this.sourceFile = sourceFile;
		this.targetStream = targetStream;
		this.targetFile = targetFile;
		rval = ID_OK;
		layoutControls();
		pack();
		// Overrides the packed size with a fixed 300 by 150.
		setSize(300, 150);
	}

	/**
	 * Defines the layout for the dislog box display.
	 */

	private void layoutControls()
	{
		setLayout(new BorderLayout(0, 5));

		Container topPanel = new JPanel(new BorderLayout(0, 2));

		Container labelPanel = new JPanel(new BorderLayout(0, 2));

		JLabel label = new JLabel(progressString);

		// A single space gives the label its height before the first progress text arrives.
		progressLabel = new JLabel(" ");

		labelPanel.add(label, BorderLayout.NORTH);
		labelPanel.add(progressLabel, BorderLayout.SOUTH);

		topPanel.add(labelPanel, BorderLayout.NORTH);

		progressBar = new JProgressBar();
		progressBar.setMinimum(0);
		progressBar.setMaximum(100);

		topPanel.add(progressBar, BorderLayout.CENTER);

		add(topPanel, BorderLayout.NORTH);

		Container buttonPanel = new JPanel(new FlowLayout(FlowLayout.CENTER));

		cancelButton = new JButton(uiRes.getString("cancelKey"));
		cancelButton.addActionListener(this);

		buttonPanel.add(cancelButton);

		add(buttonPanel, BorderLayout.SOUTH);

	}

	/**
	 * Launches the dialog box.
	 * 
	 * @return the progress return value
	 */
	public int launch()
	{
		thread = new UpdateThread(this);
		// The dialog is modal, so show() blocks until it is disposed, either by Cancel or by the
		// copy thread when it finishes; the copy thread is started once the dialog is open, as a
		// dispose() before show() would leave show() blocked.
		addWindowListener(new WindowAdapter() {
			public void windowOpened(WindowEvent e) { thread.start(); }
		});
		show();	
		// ID_OK unless Cancel set ID_CANCEL or a failed read or write set ID_ERROR.
		return rval;
		
	}

	/**
	 * Get the exception from the file copy, if any.
	 * 
	 * @return the exception
	 */
	public Exception getException()
	{
		return exception;
	}
	
	
	/* (non-Javadoc)
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	public void actionPerformed(ActionEvent event)
	{
		if (event.getSource() == cancelButton)
		{
			rval = ID_CANCEL;
			// Removes the partly written target; the copy thread stops at its next block and
			// deletes it again once closed.
			targetFile.delete();
			this.setVisible(false);
			dispose();
            
		}
	}
	
	
	/**
	 * The Class UpdateThread.
	 */
	static class UpdateThread extends Thread implements Runnable
	{
		private final CopyFileProgressDlg dialog;

		/**
		 * Instantiates a new update thread.
		 * 
		 * @param dialog the dialog
		 */
		public UpdateThread(CopyFileProgressDlg dialog)
		{
			this.dialog = dialog;
			// One below Thread.NORM_PRIORITY (5), so the copy yields to the UI thread.
			setPriority(4);
			setDaemon(true);
		}

		/**
		 * Make cute size label.
		 * 
		 * @param size the size
		 * 
		 * @return the string
		 */
		public String makeCuteSizeLabel(long size)
		{
			if (size < 1024)
			{
		
				// Whole bytes below 1024, e.g. 700 gives "700 bytes".
				return new StringBuffer().append(new Long(size).toString())
						.append(" bytes").toString();
			}
			else if (size < (1024*1024))
			{

				long remainder = (size % 1024) * 1000;
				long quotient = size / 1024;
				if (quotient < 10)
				{
					// Appending "0" keeps at least two characters when remainder is 0, e.g. 2048
					// gives "2.00 KB".
					return new StringBuffer().append(
							new Long(quotient).toString()).append(".").append(
							((new Long(remainder)).toString() + "0").substring(0, 2))
							.append(" KB").toString();
				}
				else if (quotient < 100)
				{
					// 20480 gives "20.0 KB"; from 100 up no fraction is shown, e.g. 150000 gives
					// "146 KB".
					return new StringBuffer().append(
							new Long(quotient).toString()).append(".").append(
							(new Long(remainder)).toString().substring(0, 1))
							.append(" KB").toString();
				}
				else
				{
					return new StringBuffer().append(
							new Long(quotient).toString()).append(" KB")
							.toString();
				}
			}
			else if (size < (1024*1024*1024))
			{
				long remainder = (size / 1024) % 1024 * 1000;
				long quotient = size / 1024 / 1024;
				if (quotient < 10)
				{
					return new StringBuffer().append(
							new Long(quotient).toString()).append(".").append(
							((new Long(remainder)).toString() + "0").substring(0, 2))
							.append(" MB").toString();
				}
				else if (quotient < 100)
				{
					return new StringBuffer().append(
							new Long(quotient).toString()).append(".").append(
							(new Long(remainder)).toString().substring(0, 1))
							.append(" MB").toString();
				}
				else
				{
					return new StringBuffer().append(
							new Long(quotient).toString()).append(" MB")
							.toString();
				}
			}
			else if (size < (1024L*1024*1024*1024))
			{
				long remainder = (size / 1024/1024) % 1024 * 1000;
				long quotient = size / 1024 / 1024 / 1024;
				if (quotient < 10)
				{
					return new StringBuffer().append(
							new Long(quotient).toString()).append(".").append(
							((new Long(remainder)).toString() + "0").substring(0, 2))
							.append(" GB").toString();
				}
				else if (quotient < 100)
				{
					return new StringBuffer().append(
							new Long(quotient).toString()).append(".").append(
							(new Long(remainder)).toString().substring(0, 1))
							.append(" GB").toString();
				}
				else
				{
					return new StringBuffer().append(
							new Long(quotient).toString()).append(" GB")
							.toString();
				}
			}
			else
			{
				long remainder = (size / 1024/1024/1024) % 1024 * 1000;
				long quotient = size / 1024 / 1024 / 1024/1024;
				if (quotient < 10)
				{
					return new StringBuffer().append(
							new Long(quotient).toString()).append(".").append(
							((new Long(remainder)).toString() + "0").substring(0, 2))
							.append(" TB").toString();
				}
				else if (quotient < 100)
				{
					return new StringBuffer().append(
							new Long(quotient).toString()).append(".").append(
							(new Long(remainder)).toString().substring(0, 1))
							.append(" TB").toString();
				}
				else
				{
					return new StringBuffer().append(
							new Long(quotient).toString()).append(" TB")
							.toString();
				}
			}
		}

		/* (non-Javadoc)
		 * @see java.lang.Runnable#run()
		 */
		public void run()
		{
			byte[] buf = new byte[64000];
			int len = 0;
			try
			{
				long nTotalRead = 0;
				// For an empty source the first read returns -1 and the loop never runs.
				long totalSize = dialog.sourceFile.length();
				String d = new Long(totalSize).toString();

				len = dialog.sourceStream.read(buf);
				nTotalRead += len;

				while (len != -1 && dialog.rval != ID_CANCEL)
				{
					// Fraction times 100 matches the bar range 0 to 100; a zero totalSize gives
					// NaN, which casts to 0.
					dialog.progressBar.setValue((int) ((float) nTotalRead
							/ (float) totalSize * 100));
					dialog.progressBar.repaint();
					dialog.progressLabel.setText(new StringBuffer().append(
							makeCuteSizeLabel(nTotalRead)).append(
							uiRes.getString("ofKey")).append(makeCuteSizeLabel(totalSize))
							.toString());
					// Writes only the len bytes just read, before reading the next block.
					dialog.targetStream.write(buf, 0, len);
					len = dialog.sourceStream.read(buf);					
					nTotalRead += len;
				}
				// The dialog closes the streams it was given, so the caller must not use them
				// afterwards. After Cancel the closed target is deleted.
				TEDUtil.close(dialog.sourceStream);
				TEDUtil.close(dialog.targetStream);
				if (dialog.rval == ID_CANCEL)
					dialog.targetFile.delete();
			}
			
			catch (IOException e)
			{
				e.printStackTrace();
				TEDUtil.close(dialog.sourceStream);
				TEDUtil.close(dialog.targetStream);
				// On failure the partial target is removed and the exception is kept for
				// getException().
				dialog.targetFile.delete();
				dialog.rval = ID_ERROR;
				dialog.exception = e;
			}
			

			// Ends the blocking show() in launch() whether the copy finished or failed.
			dialog.dispose();
		}
	}
}

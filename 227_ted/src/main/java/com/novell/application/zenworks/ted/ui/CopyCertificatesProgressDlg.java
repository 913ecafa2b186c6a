/*
 * Shows a modal progress dialog while a daemon thread copies certificates to the given directory
 * objects. launch() starts the thread, then blocks in show() until the dialog is disposed, either
 * by the thread when its work ends or by Cancel. It then returns rval, which is ID_OK unless
 * Cancel set ID_CANCEL. The thread wraps each entry as a distributor or subscriber and passes the
 * array to CertificateResolver with itself as the callback, so resolverUpdate drives the bar and
 * label.
 */
package com.novell.application.zenworks.ted.ui;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.ui.NSPIExceptionMsgBox;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.widgets.NDialog;
import com.novell.application.zenworks.ted.util.CertificateResolver;
import com.novell.application.zenworks.ted.util.CertificateResolverCB;
import com.novell.application.zenworks.ted.util.TEDSubscriber;
import com.novell.application.zenworks.ted.util.TEDSubscriberNode;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

public class CopyCertificatesProgressDlg extends NDialog implements ActionListener
{
	private JFrame parentFrame;
	private Shell shell;
	private JLabel progressLabel;
	private JProgressBar progressBar;
	private Vector objects;
	private JButton cancelButton;
	private UpdateThread thread;

	public static final int ID_OK    = 0;
	public static final int ID_ERROR = 1;
	public static final int ID_CANCEL = 2;

	private int rval;

	static class UpdateThread extends Thread implements Runnable, CertificateResolverCB
	{
		private CopyCertificatesProgressDlg dialog;

		public UpdateThread(CopyCertificatesProgressDlg dlg)
		{
			this.dialog = dlg;
			setPriority(4);
			setDaemon(true);
		} // UpdateThread() constructor

		public void run()
		{
			try
			{
				// Only the first entry's type name picks the branch, so objects must hold at least
				// one entry, and every entry is wrapped the same way as the first.
				ObjectEntry oe = (ObjectEntry) dialog.objects.elementAt(0);		
				if (oe.getObjectType().getName().equals("zentedDistributor2"))
				{
					//We are copying the certificates to distributor(s)
					com.novell.application.zenworks.ted.util.TEDDistributor[] distributors = new com.novell.application.zenworks.ted.util.TEDDistributor[dialog.objects.size()];
					for (int i = 0; i < distributors.length; i++)
					{
						distributors[i] = new com.novell.application.zenworks.ted.util.TEDDistributor((ObjectEntry)dialog.objects.elementAt(i));
					}
					new CertificateResolver(distributors, this, dialog.shell.getShellFrame());
				}
				else
				{
					//We are copying the certificates to subscriber(s)
					TEDSubscriberNode[] subscribers = new TEDSubscriberNode[dialog.objects.size()];
					for (int i = 0; i < subscribers.length; i++)
					{
						subscribers[i] = new TEDSubscriber((ObjectEntry)dialog.objects.elementAt(i));
					}
					new CertificateResolver(subscribers, this, dialog.shell.getShellFrame());
				}
			}
			catch (SPIException ex)
			{
				ex.printStackTrace();
				// The error box appears only when the shell has a frame; the failure is logged
				// either way and the dialog is still disposed below.
				if (dialog.parentFrame != null)
				{
					NSPIExceptionMsgBox msgBox = new NSPIExceptionMsgBox(dialog.shell, ex, uiRes.getString("ndsErrorKey"));
					msgBox.setVisible(true);
				}
			}
			dialog.dispose();
		}

		/**
		 * Maximum is set before value because the bar clamps value into its range: with the
		 * default maximum of 100, a value of 150 out of a max of 200 would otherwise show as 100.
		 */
		public void resolverUpdate(String progressText, int value, int max)
		{
			dialog.progressBar.setMaximum(max);
			dialog.progressBar.setValue(value);
			dialog.progressLabel.setText(progressText);
		}

	} // end UpdateThread class

	public CopyCertificatesProgressDlg(Shell shell, Vector objects)
	{
		super(shell.getShellFrame(), uiRes.getString("copyCertificatesKey"), true);

		this.parentFrame = shell.getShellFrame();
		this.shell = shell;
		this.objects = objects;

		this.rval = ID_OK;

		layoutControls();
		this.pack();
		// The fixed size replaces the one computed by pack().
		setSize(350, 150);
	}

	private void layoutControls()
	{
		setLayout(new BorderLayout(0, 5));

		JPanel timersPanel = new JPanel(new BorderLayout(0, 2));

		JPanel statusPanel = new JPanel(new BorderLayout(0, 2));

		JLabel descLabel = new JLabel(uiRes.getString("copyingCertficatesKey"));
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

		// Set the cursor to the wait cursor
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		// The dialog shows the wait cursor while the Cancel button keeps the default one.
		cancelButton.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}

	public int launch()
	{
		// The thread starts before show() because show() on this modal dialog blocks until the
		// dialog is disposed.
		thread = new UpdateThread(this);
		thread.start();
		this.show();
		return rval;
	}

	public void actionPerformed(ActionEvent event)
	{
		if (event.getSource() == cancelButton)
		{
			rval = ID_CANCEL;
			// rval is set first so launch() returns ID_CANCEL once dispose() ends the blocked
			// show().
			thread.stop();
			setVisible(false);
			dispose();
		}
	}
}

/*
 * Prints the shell frame's whole window through an AWT print job, showing a wait cursor on that
 * frame which a separate thread restores after three seconds.
 */
package com.novell.application.console.shell;

import com.novell.application.console.snapin.MainShell;
import com.novell.application.console.snapin.Shell;

import java.awt.Checkbox;
import java.awt.Cursor;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.PrintJob;
import java.awt.Toolkit;
import java.util.Properties;

/*========================================================================
 *  PrintDialog - Prints the shell frame.
 *========================================================================
 */
class PrintDialog
{
	final int INSET_TOP = 3;
	final int INSET_BOTTOM = 3;
	final int INSET_LEFT = 5;
	final int INSET_RIGHT = 5;

	Frame parent;
	Shell shell = MainShell.getInstance();
	Frame shellFrame = shell.getShellFrame();
	Cursor previousCursor;

	PrintJob job;
	Checkbox printView;
	Checkbox printTree;

/*========================================================================
 *  Constructor
 *========================================================================
 */

	PrintDialog(Frame parent)
	{
		this.parent = parent;
	}

	void justPrintBaby()
	{
		Properties props= new Properties();

		// Kept in a field so the anonymous thread below can put it back.
		previousCursor = shellFrame.getCursor();
		shellFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

		Thread t = new Thread() {

			public void run()
			{
				try
				{
					// show the wait cursor for three seconds, then restore the previous one
					Thread.sleep(3000);
					shellFrame.setCursor(previousCursor);
				}
				catch (InterruptedException ex1)
				{
					shellFrame.setCursor(previousCursor);
				}
			}
		};

		// The thread runs on its own, so the cursor comes back after three seconds whether the
		// user prints, cancels, or is still in the dialog.
		t.start();

		job = Toolkit.getDefaultToolkit().getPrintJob(parent,
													  Resources.getString("PrintJobTitleKey"),
													  props);

		// AWT returns null when the user cancels the print dialog, so nothing is printed.
		if (job == null) return;

		Graphics g = job.getGraphics();

		shell.getShellFrame().printAll(g);

		// Disposing the page's Graphics sends that page to the printer; end() then closes the job.
		g.dispose();
		job.end();
	}
}

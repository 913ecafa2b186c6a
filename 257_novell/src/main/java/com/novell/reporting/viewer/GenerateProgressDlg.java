package com.novell.reporting.viewer;

import com.novell.application.console.testing.C1Hooks;
import com.novell.application.console.widgets.NDialog;
import com.novell.reporting.common.ImageHelper;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import jet.bean.JREngine;

//
// To add to translation, create a key for the text
// and call Loc on the component in layoutControls().
//

public class GenerateProgressDlg extends NDialog
{
	private JLabel imageLabel;
	private GenerateThread thread;
	JREngine bean;

	//////////////////////////////////////////////////////////////////////////////////////////////
	// GenerateProgressDlg - shows progress while the report bean loads the report
	//////////////////////////////////////////////////////////////////////////////////////////////
	// JDialog {
	//		GenerateThread thread = new GenerateThread(dialog) { }
	//		start
	//		bean.setLoadReport("yes");
	//		progress animation until the report is loaded
	// }
	//////////////////////////////////////////////////////////////////////////////////////////////

	static class GenerateThread extends Thread implements Runnable
	{

		private GenerateProgressDlg dialog;

		public GenerateThread(GenerateProgressDlg jpd)
		{
			super();
			dialog = jpd;
			dialog = jpd;
			// A daemon thread at below-normal priority, so an unfinished load neither keeps the
			// JVM alive nor starves the UI.
			this.setPriority(Thread.NORM_PRIORITY - 1);
			this.setDaemon(true);
		}

		public void run()
		{
			dialog.bean.setLoadReport("yes"); // closes the modal dialog once loading returns
			dialog.dispose();
		}
	}

	public GenerateProgressDlg(Component parent, JREngine bean)
	{
		super(parent, Viewer.getString( "genProgressDlgCaptionKey" ), true);
		this.bean = bean;
		layoutControls();
		this.pack();
		this.setName("GenerateProgressDialog");
		C1Hooks.registerWindow(this);
	}

	private void layoutControls()
	{
		JPanel textPanel = new JPanel();
		this.getContentPane().setLayout(new BorderLayout(20, 10));
		textPanel.setLayout(new BorderLayout(20, 10));

		ImageIcon ii = new ImageIcon(ImageHelper.getCachedImageAsync("Progress.gif"));
		JLabel progressLabel = new JLabel(ii); 
		progressLabel.setVerticalAlignment(SwingConstants.TOP);
		textPanel.add(progressLabel, BorderLayout.WEST);

		textPanel.add(new JLabel(Viewer.getString( "genProgressDlgMsgKey" )), BorderLayout.CENTER);
		// Force size of dialog by padding
		getContentPane().add(new JLabel(" "), BorderLayout.WEST);
		getContentPane().add(new JLabel(" "), BorderLayout.EAST);
		getContentPane().add(new JLabel(" "), BorderLayout.NORTH);
		getContentPane().add(new JLabel(" "), BorderLayout.SOUTH);

		this.getContentPane().add(textPanel, BorderLayout.CENTER);
	}

	/**
	 * show() blocks on this modal dialog, so the thread is started once show() has opened it (a
	 * dispose() before show() would leave show() blocked); show() returns once run() disposes the
	 * dialog.
	 */
	public void startGen()
	{
		thread = new GenerateThread(this);
		addWindowListener(new WindowAdapter() {
			public void windowOpened(WindowEvent e) { thread.start(); }
		});
		this.show();
	}
}

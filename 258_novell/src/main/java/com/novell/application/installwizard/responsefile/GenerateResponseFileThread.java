package com.novell.application.installwizard.responsefile;

import com.novell.application.installwizard.ZFSInstallWizard;
import com.novell.application.installwizard.ZFSInstallWizardPage;

import java.awt.event.ActionListener;
import javax.swing.Timer;

/**
 * Builds the wizard's summary text in the background. When it is done, and it was not
 * interrupted, the summary page is told through a one-shot Timer event on the event thread.
 */
public class GenerateResponseFileThread extends Thread
{
	private ZFSInstallWizard m_wizard;
	private volatile String m_summary = "";

	public GenerateResponseFileThread(ZFSInstallWizard wizard)
	{
		m_wizard = wizard;
	}

	public void run()
	{
		String summary;
		try {
			summary = m_wizard.getSummary().toString();
		} catch (RuntimeException e) {
			e.printStackTrace();
			summary = e.toString();
		}
		if (isInterrupted())
			return;
		m_summary = summary;
		ZFSInstallWizardPage page = m_wizard.getPage("ZFS_SUMMARY_PAGE");
		if (page instanceof ActionListener) {
			Timer timer = new Timer(0, (ActionListener)page);
			timer.setRepeats(false);
			timer.start();
		}
	}

	/** The summary built by run; empty until it is done. */
	public String getSummaryString()
	{
		return m_summary;
	}
}

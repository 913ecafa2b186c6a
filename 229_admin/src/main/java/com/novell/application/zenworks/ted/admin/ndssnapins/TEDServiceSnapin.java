/*
 * Listens on the console shell for the certificate update events that TED pages post and shows
 * ResolveCertificatesDlg for each one's subscriber list. initSnapin must run first, because it
 * stores the shell that both the dialog and shutdownSnapin use.
 */
package com.novell.application.zenworks.ted.admin.ndssnapins;

import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.ServiceSnapin;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.SnapinEvent;
import com.novell.application.console.snapin.SnapinListener;
import com.novell.application.zenworks.ted.ui.ResolveCertificatesDlg;

import java.util.ResourceBundle;

/**
 * Service snap-in of the TED pages: when a page posts a CertificateUpdateEvent (subscribers newly
 * joined to channels or distributions), it offers to resolve those subscribers' certificates.
 */
public class TEDServiceSnapin implements ServiceSnapin, SnapinListener
{
	private Shell shell;

	private static String caption()
	{
		// Looked up on every call, so the snap-in's name and description are the same localized
		// caption.
		return ResourceBundle.getBundle("com.novell.application.zenworks.ted.ui.TEDUIResourceBundle").getString("resolveCaptionKey");
	}

	public String getSnapinName()
	{
		return caption();
	}

	public String getSnapinDescription()
	{
		return caption();
	}

	public boolean initSnapin(InitSnapinInfo info)
	{
		shell = info.getShell();
		// Subscribes by the class name, which is the event name CertificateUpdateEvent passes to
		// its superclass.
		shell.addSnapinListener(this, new String[] {CertificateUpdateEvent.class.getName()});
		return true;
	}

	public void shutdownSnapin()
	{
		shell.removeSnapinListener(this);
	}

	public void snapinListener(SnapinEvent event)
	{
		// An event with an empty subscriber list opens no dialog.
		if (event instanceof CertificateUpdateEvent && !((CertificateUpdateEvent) event).getObjectEntries().isEmpty())
			new ResolveCertificatesDlg(shell, ((CertificateUpdateEvent) event).getObjectEntries()).show();
	}
}

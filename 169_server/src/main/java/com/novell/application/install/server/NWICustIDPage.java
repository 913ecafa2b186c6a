/*
 * Lets the user set the hexadecimal server ID and stores it on the shared install node through
 * setIpxnum. The constructor seeds the field from fsinst.sipxnum, uppercased before it is stored,
 * or from a random hex value when none is preset. onTop refills the field from sipxnum once per
 * initialization. onNext accepts only a non-empty value of at most 8 characters; otherwise it
 * shows an error box and keeps the page.
 */
package com.novell.application.install.server;

import com.novell.application.install.Driver;
import com.novell.application.install.PropertyPanel;
import com.novell.application.install.ui.DescriptionPanel;
import com.novell.application.install.ui.IPXTextField;
import com.novell.application.install.ui.MultiLineLabel;
import com.novell.application.install.util.InstallLocale;
import com.novell.application.install.util.MessageBox;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.XmFormLayout;

import java.awt.Font;
import java.util.Random;

public class NWICustIDPage extends PropertyPanel
{
	IPXTextField idnum;
	NWIInstallNode fsinst;
	PropertiesMsgFile mf;
	DescriptionPanel titleBox;
	String panelc;
	String titlec;
	InstallLocale displayLocale;
	private boolean initialized = false;
	Font font;
	ToolKit tk;

	NWICustIDPage(NWIInstallNode fsinst)
	{
		super("", "serverproperties.html", "serverid");
		this.fsinst = fsinst;
		displayLocale = new InstallLocale();
		mf = new PropertiesMsgFile (displayLocale,"server",null);
		setTitle(mf.getMessage("NWICustIDPage.serverTitle"));
		panelc = mf.getMessage("NWICustIDPage.panelc");
		titlec = mf.getMessage("NWICustIDPage.titlec");
		setLayout(new XmFormLayout(panelc));
		tk = new ToolKit();
		font = tk.getFont();
		MultiLineLabel title = new MultiLineLabel (mf.getMessage("NWICustIDPage.prompt"));
		title.setFont(font);
		add("Title", title);
		titleBox = new DescriptionPanel (mf.getMessage("NWICustIDPage.boxTitle"));
		titleBox.setLayout(new XmFormLayout(titlec));
		idnum = new IPXTextField();
		titleBox.add("Textfield", idnum);
		add("Box", titleBox);
		String ipx;
		if (fsinst.sipxnum != null)
		{
			// The uppercased form is passed to setIpxnum, while the field is filled from sipxnum
			// as it stands after that call.
			fsinst.setIpxnum(fsinst.sipxnum.toUpperCase());
			idnum.setText(fsinst.sipxnum);
		}
		else
		{
			// no preset number: generate a random hex server ID
			Random gen = new Random();
			int startblock = gen.nextInt();
			// toHexString drops leading zeros and renders negatives in two's complement, so 255
			// gives "FF" and -1 gives "FFFFFFFF"; the result is always 1 to 8 characters and
			// passes the length check in onNext.
			ipx = Integer.toHexString(startblock).toUpperCase();
			idnum.setText(ipx);
		
			fsinst.setIpxnum(ipx);
		}
	}

	public boolean onCancel()
	{
		initialized = false;
		return true;
	}
	public boolean onNext()
	{
		String s = idnum.getText();
		// Eight characters is the longest value toHexString can produce for an int.
		if ((s != null) && (!s.equals("")) && (s.length() <=8))
		{
			System.out.println("Called onNext() in custidpage, saving "+s);
			fsinst.setIpxnum (s);
			initialized = false;
			return true;
		}
		else
		{
			new MessageBox (Driver.getInstance().getPM().getCurrentFrame(), mf.getMessage("NWICustIDPage.serverTitle"),
				mf.getMessage("NWICustIDPage.msgBoxError"));
			// Returning false keeps the wizard on this page after the error box is shown.
			return false;
		}
	}

	public void onTop(boolean navigateForward)
	{
		if (!initialized)
		{
			// Runs after construction or after onNext/onCancel cleared initialized, so the field
			// shows whatever sipxnum holds at that moment.
			idnum.setText(fsinst.sipxnum);
			System.out.println("setting idnum to "+fsinst.sipxnum);
			initialized = true;
		}

		System.out.println("onTop in NWICustIDPage getCurrentSection() is "+tk.getCurrentSection());
	}
}

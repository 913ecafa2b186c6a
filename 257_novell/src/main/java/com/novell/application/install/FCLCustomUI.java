/*
 * Builds a panel that shows license details: a title naming the product, the serial number, the
 * requested unit count, the context, and a titled box holding a description. Label text comes from
 * the driver's message file, and values come from the license and its environment file. When a
 * value is absent, the "License.none" message is shown instead. Each widget is placed by the name
 * passed to add, so those names must match the keys in the XmFormLayout constraint strings.
 * saveSettings stores nothing and always returns true.
 */
package com.novell.application.install;

import com.novell.application.install.ui.MultiLineLabel;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.XmFormLayout;

import java.awt.Container;
import java.awt.Font;
import java.awt.Label;

import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

public class FCLCustomUI extends PropertyPanel
{
	private static final boolean debug = false;
	private FCLLicense fclLicense = null;
	private Label title = null;
	private Label serialNumberLabel = null;
	private Label serialNumberText = null;
	private Label unitsBeingInstalledLabel = null;
	private Label unitsBeingInstalledText = null;
	private Label contextLabel = null;
	private Label contextText = null;
	private Font font = null;
	private JPanel descriptionBox = null;
  	private MultiLineLabel descriptionLabel = new MultiLineLabel();
	private String serialNumber;

	PropertiesMsgFile mf;

	public FCLCustomUI(FCLLicense fclLicense, String aName, String title, String helpFile, String identifier)
	{
		super(title, helpFile, identifier);
		this.fclLicense = fclLicense;
		mf = Driver.getInstance().getMsgFile();
		font = Driver.getInstance().getFont();

		setFont(font);
		// Rows stack downward 20 px tall, with 10 to 20 px gaps. Each value field runs from 200 px
		// left of the right edge to 10 px from it, and the description box fills the remaining
		// height down to 10 px above the bottom.
		setLayout(
			new XmFormLayout(
				"Title.top=form.top+5,"
					+ "Title.left=form.left+30,"
					+ "Title.bottom=Title.top+20,"
					+ "Title.right=Title.left+400,"
					+ "SerialNumLabel.top=Title.bottom+20,"
					+ "SerialNumLabel.left=form.left+30,"
					+ "SerialNumLabel.bottom=SerialNumLabel.top+20,"
					+ "SerialNumLabel.right=SerialNumLabel.left+150,"
					+ "SerialNumText.top=SerialNumLabel.top,"
					+ "SerialNumText.left=form.right-200,"
					+ "SerialNumText.bottom=SerialNumLabel.bottom,"
					+ "SerialNumText.right=form.right-10,"
					+ "UnitsInstalledLabel.top=SerialNumLabel.bottom+10,"
					+ "UnitsInstalledLabel.left=form.left+30,"
					+ "UnitsInstalledLabel.bottom=UnitsInstalledLabel.top+20,"
					+ "UnitsInstalledLabel.right=UnitsInstalledLabel.left+200,"
					+ "UnitsInstalledText.top=UnitsInstalledLabel.top,"
					+ "UnitsInstalledText.left=form.right-200,"
					+ "UnitsInstalledText.bottom=UnitsInstalledLabel.bottom,"
					+ "UnitsInstalledText.right=form.right-10,"
					+ "ContextLabel.top=UnitsInstalledLabel.bottom+10,"
					+ "ContextLabel.left=form.left+30,"
					+ "ContextLabel.bottom=ContextLabel.top+20,"
					+ "ContextLabel.right=form.right-10,"
					+ "ContextText.top=ContextLabel.bottom+1,"
					+ "ContextText.left=form.left+60,"
					+ "ContextText.bottom=ContextText.top+20,"
					+ "ContextText.right=form.right-10,"
					+ "DescriptionBox.top=ContextText.bottom+10,"
					+ "DescriptionBox.left=form.left+10,"
					+ "DescriptionBox.bottom=form.bottom-10,"
					+ "DescriptionBox.right=form.right-10"));

		// aName is substituted into the formatted title message.
		this.title = new Label(mf.getMessage("License.licenceInfo", new Object[] { aName }));
		serialNumberLabel = new Label(mf.getMessage("FCLCustomUI.serialNumber"));
		// The license is cast to NLSLicense, so a license of another class throws
		// ClassCastException. The assignment inside the condition keeps the serial number only
		// when the environment file exists and returns a non-null value.
		if(fclLicense != null
			&& ((NLSLicense)fclLicense).licEnvFile != null
			&& (serialNumber = ((NLSLicense)fclLicense).licEnvFile.getSerialNumber()) !=null)
		{
			serialNumberText = new Label(serialNumber);
		}
		else
		{
			serialNumberText = new Label(mf.getMessage("License.none"));
		}
		unitsBeingInstalledLabel = new Label(mf.getMessage("FCLCustomUI.connUnitsInstalled"));
		if(this.fclLicense.getRequestedUnits() == -1)
		{
			// A requested count of -1 is shown as 4294967295, which is -1 read as an unsigned
			// 32-bit number.
			unitsBeingInstalledText = new Label(new String("4294967295"));
		}
		else
		{
			// Any other count is shown as a plain decimal number; for example, 25 shows "25".
			unitsBeingInstalledText = new Label(new String(String.valueOf(this.fclLicense.getRequestedUnits())));
		}
		contextLabel = new Label(mf.getMessage("FCLCustomUI.context"));
		// An absent license or a null context falls back to the "License.none" text.
		if(fclLicense != null
			&& ((NLSLicense)fclLicense).getContext() != null)
		{
			contextText = new Label(((NLSLicense)fclLicense).getContext());
		}
		else
		{
			contextText = new Label(mf.getMessage("License.none"));
		}

		descriptionBox = new JPanel();
		descriptionBox.setBorder(new TitledBorder(mf.getMessage("Column.Description")));
		((Container)descriptionBox).setLayout(
			new XmFormLayout(
				"DescText.top=form.top+5,"
					+ "DescText.left=form.left+5,"
					+ "DescText.right=form.right-5,"
					+ "DescText.bottom=form.bottom-5"));

		((Container)descriptionBox).add("DescText", descriptionLabel);

		// Without a license envelope, show the message that
		// the licenses are to be installed later.
		if(Driver.getInstance().licenseEnvelope == null)
		{
			descriptionLabel.setText(mf.getMessage("FCLCustomUI.InstallLicensesLater"));
		}
		else
		{
			// The description comes from a static method and not from the driver's envelope
			// instance.
			String description =
				com.novell.application.install.LicenseEnvelope.getDescription();

			if(description != null)
			{
				descriptionLabel.setText(description);
			}
			else
			{
				// A null description leaves the box empty rather than showing a fallback message.
				descriptionLabel.setText(new String(""));
			}
		}

		// These names are the keys used in the form layout constraints above.
		add("Title", this.title);
		add("SerialNumLabel", serialNumberLabel);
		add("SerialNumText", serialNumberText);
		add("UnitsInstalledLabel", unitsBeingInstalledLabel);
		add("UnitsInstalledText", unitsBeingInstalledText);
		add("ContextLabel", contextLabel);
		add("ContextText", contextText);
		add("DescriptionBox", descriptionBox);
	}

	public boolean saveSettings()
	{
		// The panel is read-only, so there are no settings to save.
		return true;
	}
}

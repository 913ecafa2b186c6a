/*
 * Builds an iPrint settings panel from the values already in the install info: a checkbox for
 * copying the resource files, a text field for their path, and seven vendor checkboxes. onNext
 * writes the choices back into that info and calls setResdirNodes on the product, in that order,
 * before handing over to the superclass.
 */
package com.novell.application.install.ndps;

import com.novell.application.install.Driver;
import com.novell.application.install.InstallLocation;
import com.novell.application.install.Profile;
import com.novell.application.install.PropertyPanel;
import com.novell.application.install.util.PropertiesMsgFile;

import java.awt.GridLayout;

import javax.swing.JCheckBox;
import javax.swing.JTextField;

/**
 * The iPrint settings page: whether the printer resource files are copied, where they go, and
 * which vendors' printer drivers come with them. Next keeps the choices in the install info
 * and selects the resource nodes to match.
 */
public class NDPSCustomSelect extends PropertyPanel
{
	NDPSInstallInfo ndpsInfoRef;
	NDPSInstallProduct ndpsInstProductRef;

	JCheckBox copyResdirCheckbox;
	JTextField resdirPathField = new JTextField();
	/**
	 * Slot i holds the vendor at index i of the vendors and copy arrays in the constructor, and
	 * onNext reads the slots by the same indexes, so all three orders must change together.
	 */
	JCheckBox[] vendorBoxes = new JCheckBox[7];

	public NDPSCustomSelect(NDPSInstallInfo info, NDPSInstallProduct product)
	{
		super(new PropertiesMsgFile(Driver.getInstance().getLocale(), "ndps", null).getMessage("NDPSInstall.Title"),
			null, "NDPSCustomSelect");
		ndpsInfoRef = info;
		ndpsInstProductRef = product;
		PropertiesMsgFile mf = new PropertiesMsgFile(Driver.getInstance().getLocale(), "ndps", null);
		copyResdirCheckbox = new JCheckBox(mf.getMessage("NDPSInstall.CopyResourceFiles"), info.copyResdir);
		String path = info.resdirPath;
		try
		{
			com.novell.application.install.Enum dst = Profile.findPersistent(
				Driver.getInstance().getShippingProfile(), "DST%ndps%resdir", true);
			// A path already in the info wins; the first profile location is used only when the
			// info has none.
			if (path == null && dst.hasMoreElements())
				path = ((InstallLocation)dst.nextElement()).getPath();
		} catch (Exception e)
		{
			// no resource file location in the profile: the field starts empty
		}
		resdirPathField.setText(path == null ? "" : path);
		boolean[] copy = { info.copyHP, info.copyKyocera, info.copyLexmark, info.copyIBM, info.copyOki,
			info.copyQMS, info.copyXerox };
		String[] vendors = { "HP", "Kyocera", "Lexmark", "IBM", "Oki", "QMS", "Xerox" };
		setLayout(new GridLayout(0, 1));
		add(copyResdirCheckbox);
		add(resdirPathField);
		for (int i = 0; i < vendorBoxes.length; i++)
			add(vendorBoxes[i] = new JCheckBox(vendors[i], copy[i]));
	}

	public boolean onNext()
	{
		ndpsInfoRef.copyResdir = copyResdirCheckbox.isSelected();
		// A blank field keeps the earlier resdirPath instead of clearing it.
		if (resdirPathField.getText().trim().length() > 0)
			ndpsInfoRef.resdirPath = resdirPathField.getText().trim();
		ndpsInfoRef.copyHP = vendorBoxes[0].isSelected();
		ndpsInfoRef.copyKyocera = vendorBoxes[1].isSelected();
		ndpsInfoRef.copyLexmark = vendorBoxes[2].isSelected();
		ndpsInfoRef.copyIBM = vendorBoxes[3].isSelected();
		ndpsInfoRef.copyOki = vendorBoxes[4].isSelected();
		ndpsInfoRef.copyQMS = vendorBoxes[5].isSelected();
		ndpsInfoRef.copyXerox = vendorBoxes[6].isSelected();
		// Runs only after every choice is stored, so the product works from the new values.
		ndpsInstProductRef.setResdirNodes();
		return super.onNext();
	}
}

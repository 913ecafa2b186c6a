/*
 * Provides the panel where the user picks a license envelope (.nlf) file or a folder holding one,
 * shows the envelope description read from the file header, and offers a checkbox to install
 * without licenses. The constructor seeds the location field from the static path, which is shared
 * by all panels and worked out only once. Browsing opens a Browser filtered through qualify, and
 * saveSettings passes the chosen location to the owning LicenseEnvelope's getLicenses. Once that
 * returns, path is updated, unless the user chose a dialog answer that returns first.
 */
package com.novell.application.install;

import com.novell.application.install.images.ZipImage;
import com.shafir.jct.JctButton;
import com.shafir.jct.JctGroupBox;
import com.shafir.jct.JctLabelArea;

import java.awt.Checkbox;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Label;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;

/**
User interface root for NetWare license envelop file select panel.
*/

public class LicenseEnvelopeUI extends PropertySheet implements ActionListener, FileQualifier, ItemListener
{
	private static final boolean debug = false;
	private static final int MAX_PATH_SIZE = 255;
	private static final String FOLDER_GIF_IMAGE = "open24.gif";

	private Browser browser;
	private TextField edit1;
	private JctButton browserButton;
	PropertiesMsgFile mf;
	LicenseEnvelope licenseEnvelope;
	private JctGroupBox descriptionBox;
	private JctLabelArea descriptionLabel;
	private String description;
	/**
	 * Set as a side effect of moreThanOneLicenseFile, and only while it is still null, so it keeps
	 * the first .nlf name ever found.
	 */
	String firstLicenseFile;
	/**
	 * Static, so a later panel starts from the location the last saveSettings stored instead of
	 * recomputing the default.
	 */
	static String path;
	/**
	 * Static flag that drops browse button clicks arriving while clickedBrowseButton is still
	 * running.
	 */
	static boolean displayedBrowser;
	Image image;
	JctLabelArea title;
	Label label1;
		ZipImage zipimg;
		Checkbox skipLicensesCB;

	/**
	The constructor for a NetWareLicenseEnvelope UI panel.

	*/
	public LicenseEnvelopeUI(LicenseEnvelope licenseEnvelope, String description)
	{

		this.licenseEnvelope = licenseEnvelope;
		setFont(Driver.getInstance().getFont());
		mf = FeDriver.getFeDriver().getMsgFile();
		descriptionLabel = new JctLabelArea();

		String cons = mf.getMessage("LicenseEnvelopeUI.LayoutConstraints");
		setLayout(new XmFormLayout(cons));

		JctLabelArea title =  new JctLabelArea(mf.getMessage("LicenseEnvelopeUI.titleText"));

		Label label1 = new Label(mf.getMessage("License.LicenseLocation"));
		edit1 = new TextField(255);


		Image image = new ZipImage().getImage(FOLDER_GIF_IMAGE);
		browserButton = new JctButton("", image, new Dimension(38, 28), null, 1);
		browserButton.addActionListener(this);

		skipLicensesCB = new Checkbox(mf.getMessage("LicenseEnvelopeUI.InstallWithoutLicenses"));
		skipLicensesCB.addItemListener(this);

		descriptionBox = new JctGroupBox (1,
													1,
													2,
													1,
													0, mf.getMessage("Column.Description", "Description"));


		cons = mf.getMessage("LicenseEnvelopeUI.LayoutConstraints");
		setLayout(new XmFormLayout(cons));

		descriptionBox.setLayout(new XmFormLayout("DescText.top=form.top+5,DescText.left=form.left+5,DescText.right=form.right-5,DescText.bottom=form.bottom-5"));
		descriptionLabel.setText("");

		add("Title", title);
		add("TextLabel", label1);
		add("TextEdit", edit1);
		add("BrowserButton", browserButton);
		add("Checkbox", skipLicensesCB);
		add("DescriptionBox", descriptionBox);
		((Container)descriptionBox).add("DescText", descriptionLabel);

		// The default falls back in order: the output response file's "License File" entry, then
		// the message file's default path, then a fixed floppy path. An empty response value
		// counts as missing, and "none" from the message file (any case) counts as missing too.
		if(path == null)
		{
			ResponseFile rf = Driver.getInstance().getOutputResponseFile();
			if(rf != null)
			{
				path = rf.getString("NWI:License", "License File");
			}

			if((path == null) || (path.equals("")))
			{
				path = mf.getMessage("NINotTranslatable.defaultLicensePath");
			}

			if((path == null) || (path.equalsIgnoreCase("none")))
			{
				path = new String("A:\\License\\");
			}

		} // path == null

		// Order matters here: moreThanOneLicenseFile runs before firstLicenseFile is tested,
		// because it is what fills firstLicenseFile. For example, path "A:\License\" holding only
		// "a.nlf" counts one file and returns false, so the else branch shows "A:\License\a.nlf"
		// and its description.
		if(path.endsWith(".nlf") || path.endsWith(".NLF"))
		{
			edit1.setText(path);
			description = getQualifierDescription(path);
			descriptionLabel.setText(description);
		}
		else if (moreThanOneLicenseFile(path) || firstLicenseFile==null)
		{
			edit1.setText(path);
		}
		else
		{
			// a single license file in the directory, so select it
			edit1.setText(path + firstLicenseFile);
			description = getQualifierDescription(path + firstLicenseFile);
			descriptionLabel.setText(description);
		}

	} // constructor (description)

	/**
	 * Returns true only when the location is a container with at least two .nlf entries. A plain
	 * file, a location that throws InstallException, or a container with zero or one match all
	 * give false.
	 */
	private boolean moreThanOneLicenseFile(String path)
	{
		boolean multiLicenseFiles = false, isDir = true;
		int numLicenseFiles = 0;
		FileLocation fl = new FileLocation(path);

		try
		{
			isDir = fl.isContainer(null);
			if(isDir)
			{
				Enumeration te = fl.list();
				String el;
				// The numLicenseFiles <= 1 bound stops the listing as soon as a second match is
				// counted, since two is enough to answer.
				while (te.hasMoreElements() && numLicenseFiles <= 1)
				{
					el = (String)te.nextElement();
						if (el.endsWith(".nlf") || el.endsWith(".NLF"))
						{
								if(firstLicenseFile==null) firstLicenseFile = el;
							numLicenseFiles++;
						}
				}
			}
		}
		catch(InstallException installex){}

		if(numLicenseFiles>1)
		{
			multiLicenseFiles = true;
			return multiLicenseFiles;
		}
		return multiLicenseFiles;
	}

	public void actionPerformed(ActionEvent event)
	{
		if(event.getSource() == browserButton && !displayedBrowser)
		{
			// prevent opening a second browser
			displayedBrowser = true;
			clickedBrowseButton();
			displayedBrowser = false;
		}
	}

	public void itemStateChanged(ItemEvent evt)
	{
		// the skip licenses check box disables the license location controls
		if(skipLicensesCB.getState())
		{
			// While skipping, the location is blanked and locked. The description tells whether a
			// demo license path is configured.
			edit1.setText("");
			edit1.setEditable(false);
			browserButton.setEnabled(false);
			String demoLicPath = mf.getMessage("NINotTranslatable.demoLicensePath");
			if((demoLicPath != null) && (!demoLicPath.equalsIgnoreCase("none")))
			{
				descriptionLabel.setText(mf.getMessage("LicenseEnvelopeUI.demoLicenseDescription"));
			}
			else
			{
				descriptionLabel.setText(mf.getMessage("LicenseEnvelopeUI.NoLicenseInstallDescription"));
			}
		}
		else
		{
			// Unchecking restores the shared static path, not whatever text the user had typed
			// before checking.
			edit1.setText(path);
			edit1.setEditable(true);
			browserButton.setEnabled(true);
			descriptionLabel.setText("");
		}

	} // itemStateChanged(ItemEvent evt)

	private void clickedBrowseButton()
	{
		String startLocation = null;

		startLocation = edit1.getText();
		LoginPrompter loginPrompter;
		DiskPrompter diskPrompter;
		FileLocation fl;
		FeDriverUI driverUI = FeDriver.getFeDriver().getDriverUI();

		loginPrompter = new LoginPrompter(driverUI);
		diskPrompter = new DiskPrompter(driverUI);

		// Passing this as the FileQualifier makes the browser list only entries accepted by
		// qualify. After browse returns, fl.getPath() holds the selection.
		fl = new FileLocation(startLocation, loginPrompter, diskPrompter, this);

		driverUI.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

		browser = new Browser(fl, driverUI, mf.getMessage("License.browserTitle"), true);
		browser.browse();
		driverUI.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		String licensePath = fl.getPath();

		if(licensePath != null)
		{
			edit1.setText(licensePath);
		}

		// The description is refreshed only for an .nlf selection. Picking a folder leaves the
		// previous description showing.
		if(licensePath != null)
			if(licensePath.endsWith(".nlf") || licensePath.endsWith(".NLF"))
		{
			String dn = getQualifierDescription(fl.getPath());
			if(dn!=null)
			{
				descriptionLabel.setText(dn);
			}
			else
			{
				descriptionLabel.setText(new String(""));
			}
		}

	} // clickedBrowseButton()

	/**
	Qualifies transportables available in a browser.
	*/
	public boolean qualify(Browsable itemList, String elementAt) throws InstallException
	{
		boolean acceptable = false;
		String type = itemList.getType(elementAt);

		if(type.equalsIgnoreCase("File"))
		{
			if(elementAt.endsWith(".nlf") || elementAt.endsWith(".NLF"))
			{
				acceptable = true;
			}
			else
			{
				acceptable = false;
			}
		}
		else if(itemList.getPath()!=null && itemList.getPath().equalsIgnoreCase("NetWare://Trees"))
		{
			acceptable = true;
		}
		else if(type.equalsIgnoreCase("Organization") ||
				type.equalsIgnoreCase("Organizational Unit") ||
				type.equalsIgnoreCase("Volume") ||
				type.equalsIgnoreCase("Directory") ||
				type.equalsIgnoreCase("NameSpace") ||
				type.equalsIgnoreCase("NDS Directory")  ||
				type.equalsIgnoreCase("Country")  ||
				type.equalsIgnoreCase("Server"))
		{
			acceptable = true;
		}
		else
		{
			acceptable = false;
		}

		return acceptable;

	} // qualify(Browsable itemList, String elementAt)

	public String getQualifierDescription(String path)
	{

				// Parses just the envelope header of a throwaway LicenseEnvelope. Its constructor
				// also sets the static skipLicenses back to false.
				FileLocation fl = new FileLocation(path);

			// read the envelope header of the file to get its description
			LicenseEnvelope licenseEnv = new LicenseEnvelope();

			try
			{

				InputStream is = fl.getInputStream(null);
				try
				{
					licenseEnv.envelopeFileData = new DataInputStream(is);
					// The parse error code is ignored. The result is whatever the static
					// LicenseEnvelope.description holds after the header parse.
					licenseEnv.parseEnvelopeHeader();
				}
				finally
				{
					// The stream is closed in finally, so a failed header read still releases the
					// file. Open and close failures return null.
					is.close();
				}

				return LicenseEnvelope.description;

				} // try
			catch(InstallException isex)
			{
				return null;
			}
			catch(IOException ioex)
			{
				return null;
			}
			catch(NullPointerException npe)
			{
				return null;
			}

	} // getQualifierDescription(String path)

	/**
	Saves selections made by the user.
	*/
	public boolean saveSettings()
	{
		String location = null;

		// With the checkbox set and no demo license path ("none" or missing), the driver's
		// envelope is dropped and the install proceeds unlicensed. Otherwise the demo path becomes
		// the location to load.
		if(skipLicensesCB.getState())
		{
			String bundlePath = mf.getMessage("NINotTranslatable.demoLicensePath");
			if((bundlePath==null) || bundlePath.equalsIgnoreCase("none"))
			{
				// set the envelope object's file contents to null and return
				FeDriver.getFeDriver().licenseEnvelope = null;
				LicenseEnvelope.skipLicenses = true;
				if(image!=null) image.flush();
				return true;
			}

			location = bundlePath;
		}

		if(location == null)
			location = edit1.getText();

		FileLocation fl = new FileLocation(location);
		FeDriverUI driverUI = FeDriver.getFeDriver().getDriverUI();

		// A folder with several .nlf files is ambiguous. After warning, the browser reopens and
		// false keeps the user on this panel.
		if(moreThanOneLicenseFile(location))
		{
			new MessageBox(driverUI, mf.getMessage("LicenseEnvelopeUI.severalLicenseFilesTitle"), mf.getMessage("LicenseEnvelopeUI.severalLicenseFilesText"));
			clickedBrowseButton();
			return false;
		}

		if((licenseEnvelope.getLicenses(fl, driverUI))!=0)
		{
			MessageBox mb = new MessageBox(driverUI,
											mf.getMessage("LicenseEnvelopeUI.noLicenseTitle"),
					    																		mf.getMessage("LicenseEnvelopeUI.noLicenseText"),
																							6, 1);

			// Response 4 keeps the panel and response 3 continues with skipLicenses set. Any other
			// response falls through, stores the path and returns true despite the error.
			int response = mb.display();
			mb.dispose();

			if(response == 4)
				return false;

			if(response == 3)
			{
				LicenseEnvelope.skipLicenses = true;
				return true;
			}
		}

		// Stores the location in the shared static path, so later panels and the unchecked
		// checkbox start from it.
		path = fl.getPath();
		if(image!=null) image.flush();

		return true;

	} // saveSettings()


} // class LicenseEnvelopeUI

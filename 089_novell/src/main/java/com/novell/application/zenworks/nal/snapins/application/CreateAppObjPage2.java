package com.novell.application.zenworks.nal.snapins.application;

import com.novell.admin.common.exceptions.AdminError;
import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.ui.NSPIExceptionMsgBox;
import com.novell.admin.common.ui.uicommon;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.InputStreamFactory;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.nds.NDSAttributeDefinition;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.SnapinVetoException;
import com.novell.application.console.widgets.NTextField;
import com.novell.application.console.widgets.NWizard;
import com.novell.application.console.widgets.NWizardPage;
import com.novell.application.console.widgets.NWrapLabel;
import com.novell.application.zenworks.nal.common.lib.NalFileChooser;
import com.novell.application.zenworks.nal.common.lib.ZenApp;
import com.novell.application.zenworks.nal.common.lib.aot.AotConversionFuncs;
import com.novell.application.zenworks.nal.common.lib.iconHandler.IconFile;
import com.novell.application.zenworks.nal.common.lib.iconHandler.ImageConverter;
import com.novell.utility.localization.Loc;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class CreateAppObjPage2 extends NWizardPage implements ActionListener, KeyListener, ItemListener
{
	// error constants for this class
	private static final int COMPONENT_CREATION_EXCEPTION = 1;
	private static final int NAMESPACE_EXCEPTION = 2;

	private static final String CLASS_NAME_APP_APPLICATION = "App:Application"; //$NON-NLS-1$
	private static final String ATTR_NAME_OBJECT_CLASS = "Object Class"; //$NON-NLS-1$
	private static final String ATTR_NAME_APP_CAPTION = "App:Caption"; //$NON-NLS-1$
	private static final String ATTR_NAME_APP_PATH = "App:Path"; //$NON-NLS-1$
	private static final String ATTR_NAME_CN = "CN"; //$NON-NLS-1$

	private Shell shell = null;
	private Frame parentFrame;
	private ApplicationObjectModel appObjModel = null;
	private ObjectEntry oe = null;
	private JButton browserJB = null;
	private NTextField objectNameTF = null;
	private NTextField exePathTF = null;
	private JCheckBox displayDetailsCB = null;
	private JCheckBox createAnotherCB = null;

	public CreateAppObjPage2(NWizard wizard, Shell sh, ApplicationObjectModel model)
	{
		super(wizard);
		shell = sh;
		parentFrame = shell.getShellFrame();
		appObjModel = model;
		oe = shell.getTreeSelection();

		// wizard page setup
		this.setLayout(new BorderLayout(0,20));

		// create introduction label
		NWrapLabel introWL = new NWrapLabel(application.getString(
			"CRT_APP_PAGE2_PROMPT"), false); //$NON-NLS-1$

		// create finish click label
		NWrapLabel finishWL = new NWrapLabel(application.getString(
			"ID_CREATE_CLICK_FINISH"), true); //$NON-NLS-1$

		// create main panel
		JPanel mainPanel = new JPanel(new BorderLayout());

		// create panel to hold text field and browser button
		JPanel browsePanel = new JPanel(new BorderLayout(4,0));

		// create center panel for create app object page 2
		JPanel centerPanel = new JPanel(new BorderLayout());

		// create object name label
		JLabel objectNameJL = new JLabel();
		objectNameTF = new NTextField();
		Loc.setText(objectNameJL, objectNameTF, application.getString(
			"CRT_APP_PAGE2_LABEL1")); //$NON-NLS-1$

		// panel to arrange the label and textfield for object
		// name vertically (top aligned)
		JPanel topPanel = new JPanel(new BorderLayout());
		topPanel.add(objectNameJL, BorderLayout.NORTH);
		topPanel.add(objectNameTF, BorderLayout.SOUTH);

		// create executable path text field
		exePathTF = new NTextField();

		// create browser button
		browserJB = new JButton(uicommon.getImageIcon("s_treeview.gif")) //$NON-NLS-1$
		{
			// In the EAST slot of a BorderLayout the width comes from this preferred size, so the
			// button stays 21 pixels wide. Its height follows the text field.
			public Dimension getPreferredSize()
			{
				// sets preferred size of the button
				return new Dimension(21,21);
			}
		};

		// add field to panel and also browser button to the window
		browsePanel.add(exePathTF, BorderLayout.CENTER);
		browsePanel.add(browserJB, BorderLayout.EAST);

		// create exe label
		JLabel nameJL = new JLabel();
		Loc.setText(nameJL, exePathTF, application.getString(
			"CRT_APP_PAGE2_LABEL2")); //$NON-NLS-1$

		// add the exe label above the combined text field and browser button
		// in the center panel
		centerPanel.add(nameJL, BorderLayout.NORTH);
		centerPanel.add(browsePanel, BorderLayout.CENTER);

		// checkbox panel for create app object page 2
		JPanel checkBoxPanel = new JPanel(new BorderLayout());

		// create display details checkbox
		displayDetailsCB = new JCheckBox();
		Loc.setText(displayDetailsCB, application.getString(
			"CRT_APP_PAGE2_CB1")); //$NON-NLS-1$

		// create create another object checkbox
		createAnotherCB = new JCheckBox();
		Loc.setText(createAnotherCB, application.getString(
			"CRT_APP_PAGE2_CB2")); //$NON-NLS-1$

		checkBoxPanel.add(displayDetailsCB, BorderLayout.NORTH);
		checkBoxPanel.add(createAnotherCB, BorderLayout.SOUTH);

		// BorderLayout(hgap, vgap) - places some gap between the components
		JPanel mainPanel1 = new JPanel(new BorderLayout(0, 15));

		// add topPanel and centerPanel to mainPanel1
		mainPanel1.add(topPanel, BorderLayout.NORTH);
		mainPanel1.add(centerPanel, BorderLayout.CENTER);

		// add mainPanel1 to mainPanel
		mainPanel.add(mainPanel1, BorderLayout.NORTH);

		// add checkbox panel to mainPanel
		mainPanel.add(checkBoxPanel, BorderLayout.SOUTH);

		// add introduction label to wizard page
		this.add(introWL, BorderLayout.NORTH);

		// add main panel to the wizard panel
		this.add(mainPanel, BorderLayout.CENTER);

		// add finish text to wizard panel
		this.add(finishWL, BorderLayout.SOUTH);

		// set component names
		objectNameTF.setName("Name"); //$NON-NLS-1$
		exePathTF.setName("Path"); //$NON-NLS-1$
		browserJB.setName("Browse"); //$NON-NLS-1$
		displayDetailsCB.setName("Details"); //$NON-NLS-1$
		createAnotherCB.setName("Create"); //$NON-NLS-1$

		// add listeners to components
		objectNameTF.addKeyListener(this);
		browserJB.addActionListener(this);
		displayDetailsCB.addItemListener(this);
		createAnotherCB.addItemListener(this);
	}

	// events
	public void actionPerformed(ActionEvent e)
	{
		Object src = e.getSource();
		if (src == browserJB)
		{
			// pass the old path, if any, to the file chooser
			NalFileChooser chooser = null;
			// An empty field opens the chooser with no starting path. Any other text, even one
			// that is not a valid path, is handed to the chooser as its starting point.
			if ("".equals(exePathTF.getText()))
			{
				chooser = new NalFileChooser();
			}
			else
			{
				chooser = new NalFileChooser(exePathTF.getText());
			}
			chooser.setDialogClass(2);
			chooser.setFileSelectionMode(0);

			int returnVal = chooser.showOpenDialog();

			// Only a zero result replaces the path. Any other result leaves the field as it was.
			if (returnVal == 0)
				exePathTF.setText(chooser.getSelectedFilePath());
		}
	}

	// method to validate the object name entered by the user
	public boolean checkValidName(String szObjName)
	{
		int iIndex = -1;

		iIndex = szObjName.indexOf("?"); //$NON-NLS-1$
		if (iIndex >= 0)
		{
			return false;
		}

		iIndex = szObjName.indexOf("/"); //$NON-NLS-1$
		if (iIndex >= 0)
		{
			return false;
		}

		iIndex = szObjName.indexOf(":"); //$NON-NLS-1$
		if (iIndex >= 0)
		{
			return false;
		}

		iIndex = szObjName.indexOf("*"); //$NON-NLS-1$
		if (iIndex >= 0)
		{
			return false;
		}

		iIndex = szObjName.indexOf("\""); //$NON-NLS-1$
		if (iIndex >= 0)
		{
			return false;
		}

		iIndex = szObjName.indexOf("<"); //$NON-NLS-1$
		if (iIndex >= 0)
		{
			return false;
		}

		iIndex = szObjName.indexOf(">"); //$NON-NLS-1$
		if (iIndex >= 0)
		{
			return false;
		}

		iIndex = szObjName.indexOf("|"); //$NON-NLS-1$
		if (iIndex >= 0)
		{
			return false;
		}

		return true;
	}

	public boolean finish()
	{
		// --------------------------------------------------------------------------
		// Get the namespace from the object selected in the tree
		// --------------------------------------------------------------------------
		NDSNamespace ns = (NDSNamespace)oe.getObjectType().getNamespace();

		// Create object entry of application object to be created
		ObjectEntry newOE = null;

		// --------------------------------------------------------------------------
		// get attribute definitions from the namespace
		// --------------------------------------------------------------------------

		try
		{
			String iconTempFile = null;
			boolean bSaveIcon = false;

			// ------------------------------------------------------------------------------------------------------
			// get the app path attribute definition
			// ------------------------------------------------------------------------------------------------------
			NDSAttributeDefinition pathDef = (NDSAttributeDefinition) ns.getAttributeDefinition(
				oe, ATTR_NAME_APP_PATH);

			// ------------------------------------------------------------------------------------------------------
			// get the app caption attribute definition
			// ------------------------------------------------------------------------------------------------------
			NDSAttributeDefinition capDef = (NDSAttributeDefinition) ns.getAttributeDefinition(
				oe, ATTR_NAME_APP_CAPTION);

			// ------------------------------------------------------------------------------------------------------
			// get the cn attribute definition
			// ------------------------------------------------------------------------------------------------------
			NDSAttributeDefinition cnDef = (NDSAttributeDefinition) ns.getAttributeDefinition(
				oe, ATTR_NAME_CN);

			// ------------------------------------------------------------------------------------------------------
			// get the object class attribute definition
			// ------------------------------------------------------------------------------------------------------
			NDSAttributeDefinition objDef = (NDSAttributeDefinition) ns.getAttributeDefinition(
				oe, ATTR_NAME_OBJECT_CLASS);

			// ------------------------------------------------------------------------------------------------------
			// GUID code and app flags
			// ------------------------------------------------------------------------------------------------------

			// get the guid attribute definition
			NDSAttributeDefinition guidDef = (NDSAttributeDefinition) ns.getAttributeDefinition(
				oe, "App:GUID"); //$NON-NLS-1$

			// get the app flags attribute definition
			NDSAttributeDefinition appFlagsDef = (NDSAttributeDefinition) ns.getAttributeDefinition(
				oe, "App:Flags"); //$NON-NLS-1$

			// get the app platform definition
			NDSAttributeDefinition appPlatDef = (NDSAttributeDefinition) ns.getAttributeDefinition(
				oe, "App:Platform"); //$NON-NLS-1$

			// ------------------------------------------------------------------------------------------------------
			// icon code
			// ------------------------------------------------------------------------------------------------------

			// get the icon attribute definition
			NDSAttributeDefinition iconDef = (NDSAttributeDefinition) ns.getAttributeDefinition(
				oe, "App:Icon"); //$NON-NLS-1$

			// ------------------------------------------------------------------------------------------------------
			// get the object name from the user and validate it
			// ------------------------------------------------------------------------------------------------------
			String szObjName = objectNameTF.getText();
			// Validation runs only after every attribute definition has been looked up, so a
			// lookup failure surfaces as an AdminError even when the name would have been
			// rejected. A rejected name shows a message and returns false, and nothing is created.
			if (checkValidName(szObjName) == false)
			{
				NMsgBox msg = new NMsgBox(parentFrame, application
					.getString("ERROR"), //$NON-NLS-1$
					application.getString("INVALID_OBJECT_NAME"), //$NON-NLS-1$
					3);

				msg.setVisible(true);
				return false;
			}

			// ------------------------------------------------------------------------------------------------------
			// get the application path
			// ------------------------------------------------------------------------------------------------------
			String str = exePathTF.getText();
			boolean fHasExePath = false;
			if (str.equals("") == false) //$NON-NLS-1$
			{
				fHasExePath = true;
			}

			// An empty path is still stored, but as the localized install-only string, so App:Path
			// never receives an empty value from this page. The same condition later sets the flag
			// value to 128 instead of 0.
			if (fHasExePath == false)
			{
				str = application.getString("APP_INSTALL_ONLY_STR"); //$NON-NLS-1$
			}
			else
			{
				// ------------------------------------------------------------------------------------------------------
				// icon code to get the icon from given application
				// ------------------------------------------------------------------------------------------------------
				Image[] images = null;
				File f = null;
				ImageConverter imageConverter = new ImageConverter(this);

				f = new File(str);
				if (f != null && f.exists())
				{
					images = imageConverter.getImagesFromFile(f.toString());

					try
					{
						int numberOfIcons = 0;

						// ------------------------------------------------------------------------------------------------------
						// get the temp file name for icon
						// ------------------------------------------------------------------------------------------------------
						iconTempFile = new StringBuffer(String
							.valueOf(AotConversionFuncs.getTempFileName())).append(
							".ico").toString(); //$NON-NLS-1$

						// ------------------------------------------------------------------------------------------------------
						// Open an output stream and send it to the image converter
						// ------------------------------------------------------------------------------------------------------
						File tmpFile = new File(iconTempFile);
						FileOutputStream tmpStream = new FileOutputStream(tmpFile);
						FileOutputStream origStream = tmpStream;
						try
						{
						// bSaveIcon becomes true only when the converter hands back a stream. A
						// missing file, an IOException or a null return all lead to an object with
						// no App:Icon attribute, and creation still goes ahead.
						tmpStream = imageConverter.getIconFromFile(str, numberOfIcons, tmpStream);
						if (tmpStream != null)
						{
							bSaveIcon = true;
							tmpStream.close();
						}
						}
						finally
						{
							origStream.close();
							if (bSaveIcon == false)
								tmpFile.delete();
						}
					}
					catch (IOException e)
					{
						System.out.println("Action Performed_1: IO Exception in reading stream"); //$NON-NLS-1$
					}
				}
			}

			NDSObjectAttribute pathAttrib = new NDSObjectAttribute(pathDef);
			// String.getBytes uses the platform default charset, so the stored path bytes depend
			// on the machine running the console. The GUID string below is encoded the same way.
			ValueComponent pathVC = NDSSyntax.SYN_OCTET_STRING.createValueComponent(
				str.getBytes());
			pathAttrib.addComponent(pathVC);

			NDSObjectAttribute capAttrib = new NDSObjectAttribute(capDef);
			ValueComponent capVC = NDSSyntax.SYN_CI_STRING.createValueComponent(objectNameTF
				.getText());
			capAttrib.addComponent(capVC);

			NDSObjectAttribute cnAttrib = new NDSObjectAttribute(cnDef);
			// CN and App:Caption both take the same object name text.
			ValueComponent cnVC = NDSSyntax.SYN_CI_STRING.createValueComponent(objectNameTF
				.getText());
			cnAttrib.addComponent(cnVC);

			String strGuid = ZenApp.nwappCreateGUID();
			NDSObjectAttribute guidAttrib = new NDSObjectAttribute(guidDef);
			ValueComponent guidVC = NDSSyntax.SYN_OCTET_STRING.createValueComponent(strGuid
				.getBytes());
			guidAttrib.addComponent(guidVC);

			NDSObjectAttribute appFlagsAttrib = new NDSObjectAttribute(appFlagsDef);
			int iAppFlags = 0;

			// set an app flag when no executable path was given
			if (fHasExePath == false)
				iAppFlags = 128;

			NDSObjectAttribute appPlatAttrib = new NDSObjectAttribute(appPlatDef);
			// This always ends up as 6, since it starts at 0 and nothing else changes it.
			int iAppPlat = 0;
			iAppPlat |= 6;
			ValueComponent appPlatVC = NDSSyntax.SYN_INTEGER.createValueComponent(new Integer(
				iAppPlat));
			appPlatAttrib.addComponent(appPlatVC);

			ValueComponent appFlagsVC = NDSSyntax.SYN_INTEGER.createValueComponent(new Integer(
				iAppFlags));
			appFlagsAttrib.addComponent(appFlagsVC);

			// The Object Class value is passed through the constructor, while the other attributes
			// add their component after construction.
			ValueComponent[] objVCs = new ValueComponent[1];
			objVCs[0] = NDSSyntax.SYN_CLASS_NAME.createValueComponent(CLASS_NAME_APP_APPLICATION);
			NDSObjectAttribute objAttrib = new NDSObjectAttribute(objDef, objVCs);

			// Creating icon attribute and value components
			NDSObjectAttribute iconAttrib = null;
			ValueComponent iconVC = null;
			// bSaveIcon is true only after iconTempFile has been assigned, so the temp file name
			// is never null here. The temp file is removed once its icons have been copied into
			// memory.
			if (bSaveIcon == true)
			{
				// ------------------------------------------------------------------------------------------------------
				// Open a byte output stream for the icon data
				// ------------------------------------------------------------------------------------------------------
				ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
				DataOutputStream iconStream = new DataOutputStream(byteStream);
				IconFile newIconFile = new IconFile();

				// ------------------------------------------------------------------------------------------------------
				// Write the icons from the temp icon file to the stream, then delete the temp file
				// ------------------------------------------------------------------------------------------------------
				newIconFile.saveIconsToStream(iconTempFile, iconStream);

				File tmpFile = new File(iconTempFile);
				tmpFile.delete();

				// ------------------------------------------------------------------------------------------------------
				// Create an icon attribute.
				// ------------------------------------------------------------------------------------------------------
				iconAttrib = new NDSObjectAttribute(iconDef);
				// The icon bytes are fully buffered before the value component is made. This lets
				// the temp file be deleted first, while the namespace reads from memory.
				MyInputStreamReader inputStreamReader = new MyInputStreamReader(
					byteStream.toByteArray());

				// create the value component
				iconVC = NDSSyntax.SYN_STREAM.createValueComponent(inputStreamReader);

				// Add the icon value component
				iconAttrib.addComponent(iconVC);
			}

			// ------------------------------------------------------------------------------------------------------
			// add the attributes to the attribute collection
			// ------------------------------------------------------------------------------------------------------
			Vector attribs = new Vector(7);
			attribs.addElement(pathAttrib);
			attribs.addElement(capAttrib);
			attribs.addElement(cnAttrib);
			attribs.addElement(objAttrib);
			attribs.addElement(guidAttrib);
			attribs.addElement(appFlagsAttrib);
			attribs.addElement(appPlatAttrib);
			if (bSaveIcon == true)
				attribs.addElement(iconAttrib);

			// The parent is the tree selection captured when the page was built, so a later change
			// of selection in the console does not move the new object. The name is read again
			// here, so it must still match the text that passed checkValidName.
			newOE = ns.createObjectEntry(oe, objectNameTF.getText(), CLASS_NAME_APP_APPLICATION);

			// -------------------------------------------------------------------------------------------
			// Create the NSObject for the new object
			// Create the object
			// -------------------------------------------------------------------------------------------
			NSObject nsObj = ns.createNSObject(newOE, attribs, 0L);
			ns.create(nsObj);
		}
		catch (NamespaceException e)
		{
			// NamespaceException and ComponentCreationException leave finish as an unchecked
			// AdminError rather than a false return. The model is not updated and the tree is not
			// refreshed.
			throw new AdminError(NAMESPACE_EXCEPTION, this.getClass()
				.getName());
		}
		catch (ComponentCreationException e)
		{
			throw new AdminError(COMPONENT_CREATION_EXCEPTION, this.getClass());
		}
		catch (SPIException e)
		{
			// SPI failures and vetoes return false after a message box, so the wizard stays open
			// and the user can retry. As with a rejected name, no model field is set in that case.
			NSPIExceptionMsgBox nbox = new NSPIExceptionMsgBox(shell, e, application
				.getString("ID_ERROR_READING_KEY")); //$NON-NLS-1$

			nbox.setVisible(true);
			return false;
		}
		catch (SnapinVetoException e)
		{
			NMsgBox msg = new NMsgBox(parentFrame, application.getString("ERROR"), application.getString("ID_CHANGES_VETOED_KEY"), 3); //$NON-NLS-1$ //$NON-NLS-2$
			msg.setVisible(true);
			return false;
		}

		// pass down the new object entry to the model
		appObjModel.setObjectEntry(newOE);

		// pass down the status of whether we should open
		// the object just created.
		appObjModel.setDisplayDetails(displayDetailsCB.isSelected());

		// pass down the status of whether we should create
		// another object of this type.
		appObjModel.setCreateAnotherObject(createAnotherCB.isSelected());

		// signify that the finish was successfully finished
		appObjModel.setFinishSuccessful(true);

		// refresh the snapin tree
		shell.refreshCurrentTreeSelection();

		// return true if nothing went wrong
		return true;
	}

	public void help()
	{
		shell.launchHelp("novellzfdappman", "CrApPge2",
			super.wizard);
	}

	// events
	public void itemStateChanged(ItemEvent event)
	{
		Object src = event.getSource();

		// The two check boxes exclude each other. Selecting either one disables the other, and
		// clearing it enables the other again, so the UI never lets both be selected.
		if (src == displayDetailsCB || src == createAnotherCB)
		{
			// disable the create another object checkbox if
			// the display details checkbox is selected
			if (displayDetailsCB.isSelected())
			{
				createAnotherCB.setEnabled(false);
			}
			else
			{
				createAnotherCB.setEnabled(true);
			}

			// disable the display details checkbox if
			// the create another object checkbox is selected
			if (createAnotherCB.isSelected())
			{
				displayDetailsCB.setEnabled(false);
			}
			else
			{
				displayDetailsCB.setEnabled(true);
			}
		}
	}

	// events
	public void keyPressed(KeyEvent event)
	{
		// nothing implement at this time.
	}

	// events
	public void keyReleased(KeyEvent event)
	{
		// On key release the field already holds the typed or deleted character, so the length
		// check sees the current text.
		Object src = event.getSource();
		if (src == objectNameTF)
		{
			// enable the Finish button if the object name
			// field is not empty, otherwise disable it
			setFinishButtonState();
		}
	}

	// events
	public void keyTyped(KeyEvent event)
	{
		// nothing implement at this time.
	}

	/**
	 * This is the last page, so Next stays disabled. Finish is recomputed here because the name
	 * field may have been edited before the user moved away from this page and back.
	 */
	public int onActivate(int direction)
	{
		// disable the next button (no more pages)
		super.wizard.setNextButton(false);

		// enable/disable the finish button
		setFinishButtonState();

		// set focus on the objectNameTF field
		objectNameTF.requestFocus();

		// perform the onActivate in the base class
		return super.onActivate(direction);
	}

	// helper methods
	/*
	 * This method sets the state of the finish button based on the current state of the
	 * entries in the wizard page. The finish button will be enabled if the object name
	 * field is not empty
	 */
	private void setFinishButtonState()
	{
		super.wizard.setFinishButton((objectNameTF.getText().length() != 0));
	}

	/**
	 * Supplies the icon data to SYN_STREAM. Each getInputStream call starts a fresh stream at the
	 * first byte, so the data can be read more than once. All streams share the one array given to
	 * the constructor.
	 */
	private class MyInputStreamReader implements InputStreamFactory
	{
		public MyInputStreamReader(byte byteIcon[])
		{
			m_bytes = byteIcon;
		}

		// Return new input stream every time this is called.
		public InputStream getInputStream()
		{
			return new ByteArrayInputStream(m_bytes);
		}

		private byte[] m_bytes = null;
	}
}

/*
 * Final wizard page for creating an application directory object: it shows a summary of the
 * choices held in the shared ApplicationObjectModel and creates the object when Finish is pressed.
 * finish() first creates an object entry under the tree selection captured at construction. It
 * then branches on the model's radio option: 1 imports a chosen AOT/AXT file, 2 exports a
 * reference object to a temporary AOT file and imports that file, and 3 builds the attributes by
 * hand from a Windows Installer package and writes them. After the branch it stores the new entry
 * and the check box choices back into the model and refreshes the tree. onActivate rebuilds the
 * summary each time the page is shown, and itemStateChanged disables either check box while the
 * other is selected.
 */
package com.novell.application.zenworks.nal.snapins.application;

import com.novell.admin.common.exceptions.AdminError;
import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.ui.NSPIExceptionMsgBox;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.nds.NDSAttributeDefinition;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.SnapinVetoException;
import com.novell.application.console.widgets.NWizard;
import com.novell.application.console.widgets.NWizardPage;
import com.novell.application.console.widgets.NWrapLabel;
import com.novell.application.zenworks.nal.common.lib.ZenApp;
import com.novell.application.zenworks.nal.common.lib.aot.AotConversionFuncs;
import com.novell.application.zenworks.nal.common.lib.aot.CreateAppExportFuncs;
import com.novell.application.zenworks.nal.common.lib.aot.CreateAppImportFuncs;
import com.novell.application.zenworks.nal.common.lib.data.PackagePathData;
import com.novell.application.zenworks.nal.common.lib.exceptions.ZenAppExceptions;
import com.novell.application.zenworks.nal.common.lib.exceptions.ZenAppPackageException;
import com.novell.application.zenworks.nal.common.lib.zenapppackage.MsiZenAppPackage;
import com.novell.application.zenworks.nal.common.lib.zenapppackage.ZenAppPackage;
import com.novell.utility.localization.Loc;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Listens to its own two check boxes so that at most one of them can be turned on.
 */
public class CreateAppObjPage8 extends NWizardPage
							   implements ItemListener
{
	/**
	 * Line separator appended after every summary line in onActivate.
	 */
	private static final String newLine = new String("\n");
	
	/**
	 * Error codes passed to AdminError: 1 for a ComponentCreationException, 2 for a
	 * NamespaceException.
	 */
	private static final int COMPONENT_CREATION_EXCEPTION = 1;
	private static final int NAMESPACE_EXCEPTION = 2;
	
	/**
	 * Used twice: as the class of the entry made by createObjectEntry and as the Object Class
	 * value written by option 3, so the two always agree.
	 */
	private static final String CLASS_NAME_APP_APPLICATION = "App:Application";
	
	/**
	 * Directory attribute names, each looked up against the parent entry with
	 * getAttributeDefinition in option 3.
	 */
	private static final String ATTR_NAME_OBJECT_CLASS = "Object Class";
	private static final String ATTR_NAME_APP_CAPTION   = "App:Caption";
	private static final String ATTR_NAME_APP_PATH   	= "App:Path";
	private static final String ATTR_NAME_CN    		= "CN";
	private static final String ATTR_NAME_APP_GUID    	= "App:GUID";
	private static final String ATTR_NAME_APP_FLAGS    	= "App:Flags";
	
	/**
	 * Package attribute names, filled from the model and the opened package in option 3.
	 */
	private final String ZEN_APP_TYPE = "zenappDistributionType";
	private final String ZEN_APP_PATHS = "zenappPackagePaths";
	private final String ZEN_APP_NAME = "zenappPackageName";
	private final String ZEN_APP_IDENTIFIER = "zenappPackageIdentifier";
	private final String ZEN_APP_VERSION = "zenappPackageVersion";
	private final String ZEN_APP_LOCALE = "zenappPackageLocale";
	private final String ZEN_APP_VENDOR = "zenappPackageVendor";
	private final String ZEN_APP_DESCRIPTION = "zenappPackageDescription";
	private final String ZEN_APP_PROPERTIES = "zenappPackageProperties";
	
	/**
	 * Used for message boxes, help and the tree refresh after a successful finish.
	 */
	private Shell shell;
	private Frame parentFrame;
	/**
	 * Parent container for the new object, taken from the tree selection when the page is built
	 * rather than when Finish is pressed.
	 */
	private ObjectEntry oe;
	/**
	 * Shared with the earlier wizard pages; read for the summary and the creation inputs, and
	 * written with the results of finish().
	 */
	private ApplicationObjectModel appObjModel;
	private JTextArea summaryJTA;
	private JCheckBox displayDetailsCB;
	private JCheckBox createAnotherCB;
	
	public CreateAppObjPage8(NWizard wizard, Shell shell, ApplicationObjectModel appObjModel)
	{
		super(wizard);
		this.shell = shell;
		// Owner frame for the NMsgBox dialogs opened in finish().
		this.parentFrame = shell.getShellFrame();
		this.oe = shell.getTreeSelection();
		this.appObjModel = appObjModel;
		
		this.setLayout(new BorderLayout(0, 10));
		
		NWrapLabel introWL = new NWrapLabel(application.getString("CRT_APP_PAGE5_PROMPT"), false);
		NWrapLabel finishWL = new NWrapLabel(application.getString("ID_CREATE_CLICK_FINISH"), true);

		// Returning false from isManagingFocus lets Tab move focus out of the text area instead of
		// being consumed by it.
		summaryJTA = new JTextArea("", 25, 1)
					{
						public boolean isManagingFocus()
						{
							return false;
						}
					};
		// Read-only, because the summary is rewritten on every activation and user edits would be
		// lost.
		summaryJTA.setEditable(false);
		JScrollPane scrollerJSP = new JScrollPane(summaryJTA);
		
		displayDetailsCB = new JCheckBox();
		Loc.setText(displayDetailsCB, application.getString("CRT_APP_PAGE2_CB1"));
		createAnotherCB = new JCheckBox();
		Loc.setText(createAnotherCB, application.getString("CRT_APP_PAGE2_CB2"));
		JPanel checkBoxPanel = new JPanel(new BorderLayout());
		checkBoxPanel.add(displayDetailsCB, BorderLayout.NORTH);
		checkBoxPanel.add(createAnotherCB, BorderLayout.SOUTH);
		
		JPanel centerPanel = new JPanel(new BorderLayout(0, 5));
		centerPanel.add(scrollerJSP, BorderLayout.CENTER);
		centerPanel.add(checkBoxPanel, BorderLayout.SOUTH);
		
		// Add all of the JPanels to the page
		add(introWL, BorderLayout.NORTH);
		add(centerPanel, BorderLayout.CENTER);
		add(finishWL, BorderLayout.SOUTH);
		
		// Setup all of the accessible names
		summaryJTA.setName("Summary");
		displayDetailsCB.setName("Details");
		createAnotherCB.setName("Create");

		// The same handler serves both boxes; it tells them apart by event source.
		displayDetailsCB.addItemListener(this);
		createAnotherCB.addItemListener(this);
	}
	
	/**
	 * Returns true only when creation succeeded and the wizard may close; SPI, veto and package
	 * errors show a dialog and return false so the user stays on the page, while namespace and
	 * component errors escape as AdminError.
	 */
	public boolean finish()
	{
    	ObjectEntry newOE = null;
    	
    	// Create the new directory entry
    	NDSNamespace ns = null;
    	
		try
		{
			// The entry's namespace is cast to NDSNamespace because option 3 needs NDS attribute
			// definitions and syntaxes from it.
			ns = (NDSNamespace)oe.getObjectType().getNamespace();
			// This entry is what gets written in option 3 and what is stored in the model
			// afterwards; options 1 and 2 instead create the object through the import call, using
			// the parent and name.
			newOE = ns.createObjectEntry(oe, appObjModel.getObjectName(), CLASS_NAME_APP_APPLICATION);
		}
		catch (NamespaceException nsException)
		{
			// AdminError is thrown without a throws clause, so it is unchecked and leaves finish()
			// rather than returning false.
			throw new AdminError(NAMESPACE_EXCEPTION, nsException.getMessage());
		}
		catch (SPIException spiException)
		{
	     	// Shows the SPI failure with a localized title; returning false keeps the wizard open.
	     	NSPIExceptionMsgBox nbox = new NSPIExceptionMsgBox(
	     										shell,
	     										spiException,
	     										application.getString("ID_ERROR_READING_KEY"));  
	     	nbox.setVisible(true);				 
	     	return false;
		}
		
		try
		{
			// If an existing AOT/AXT file was chosen, then create the new application
			// object using AotImportFuncs.nwappCreateObjectAOT().
			if (appObjModel.getRadioButtonOption() == 1)
			{
				// Call AotImportFuncs.nwappCreateObjectAOT().
				CreateAppImportFuncs libClass = new CreateAppImportFuncs();
				// Creates the object under the parent from the chosen file, applying the source
				// and target paths from the model.
				libClass.nwappCreateObjectAOT(oe, appObjModel.getObjectName(), appObjModel.getPathToAotAxtFile(),
											  appObjModel.getSourcePath(), appObjModel.getTargetPath(), null);

				// If the pathToAotAxtFile is a temp file, then delete the file.
				if (appObjModel.getTemporaryAotAxtFile() == true)
				{
					// Only removed when the model marks the file as temporary; a file the user
					// picked stays on disk.
					File tmpFile = new File(appObjModel.getPathToAotAxtFile());
					tmpFile.delete();
				}
			}
			// If a reference object is to be copied, then we first need
			// to export the reference object to an AOT file.  Since this is a temporary AOT file,
			// it will need to be deleted appropriately.
			else if (appObjModel.getRadioButtonOption() == 2)
			{
				// Export the referenced object.
				String aotPathName = AotConversionFuncs.getTempFileName() + ".aot";
				try
				{
				CreateAppExportFuncs expFuncs = new CreateAppExportFuncs();
				// Writes the reference object's directory entry to the temporary AOT path so that
				// it can be re-imported under the new name.
				expFuncs.appXportAOT(appObjModel.getReferenceNSObject().getObjectEntry(), aotPathName, 65535, null);
				
				// Call nwappCreateObjectAOT() to create the object.
				CreateAppImportFuncs libClass = new CreateAppImportFuncs();
				// The same import as option 1, but read from the freshly exported file.
				libClass.nwappCreateObjectAOT(oe, appObjModel.getObjectName(), aotPathName,
											  appObjModel.getSourcePath(), appObjModel.getTargetPath(), null);
				}
				finally
				{
				// Delete the temporary AOT file.
				File tmpFile = new File(aotPathName);
				// The temporary file is deleted after the import returns, or after the export or
				// the import throws.
				tmpFile.delete();
				}
			}
			else if (appObjModel.getRadioButtonOption() == 3)
			{
				// Exceptions from the manual build are handled here, so the outer catches mostly
				// see failures from options 1 and 2.
				try
				{
					/*
					* Steps to create a new application object manually include the following:
					*
					* 1) add the App:Path attribute to the new app object (the source path)
					* 2) add the App:Flags attribute to the new app object (value 128)
					* 3) add the App:Caption attribute to the new app object (name of the app object)
					* 4) add the CN attribute to the new app object (name of the app object)
					* 5) add the App:GUID attribute to the new app object (add a new GUID)
					* 6) add the Object Class attribute with value App:Application to the new app object (a regular app)
					* 7) add the package attributes read from the Windows Installer package
					* 8) now write the new attributes to the directory
					*/
					// 1) Add the App:Path attribute to the new app object
					NDSAttributeDefinition def = (NDSAttributeDefinition) ns.getAttributeDefinition(oe, ATTR_NAME_APP_PATH);
					// Each attribute follows the same pattern: look up its definition, wrap it in
					// an NDSObjectAttribute, then add one value built with the matching syntax.
					NDSObjectAttribute pathAttrib = new NDSObjectAttribute(def);
					// getBytes() encodes the source path with the platform default charset.
					ValueComponent pathVC = ((com.novell.admin.ns.Syntax) NDSSyntax.SYN_OCTET_STRING).createValueComponent(
																										   appObjModel.getSourcePath().getBytes()
																										  );
					((ObjectAttribute)pathAttrib).addComponent(pathVC);

					// 2) Add the App:Flags attribute to the new app object
					def = (NDSAttributeDefinition) ns.getAttributeDefinition(oe, ATTR_NAME_APP_FLAGS);
					NDSObjectAttribute flagsAttrib = new NDSObjectAttribute(def);
					// App:Flags is always set to the fixed value 128 for objects made this way.
					ValueComponent flagsVC = ((com.novell.admin.ns.Syntax) NDSSyntax.SYN_INTEGER).createValueComponent(
																										   (Object)new Integer(128)
																										  );
					((ObjectAttribute)flagsAttrib).addComponent(flagsVC);

					// 3) Add the App:Caption attribute to the new app object

					def = (NDSAttributeDefinition) ns.getAttributeDefinition(oe, ATTR_NAME_APP_CAPTION);
					NDSObjectAttribute capAttrib = new NDSObjectAttribute(def);
					// Caption and CN below both take the object name, so the displayed caption
					// starts equal to the entry name.
					ValueComponent capVC = ((com.novell.admin.ns.Syntax) NDSSyntax.SYN_CI_STRING).createValueComponent(
																										   appObjModel.getObjectName()
																										  );
					((ObjectAttribute)capAttrib).addComponent(capVC);

					// 4) Add the CN attribute to the new app object
					def = (NDSAttributeDefinition) ns.getAttributeDefinition(oe, ATTR_NAME_CN);
					NDSObjectAttribute cnAttrib = new NDSObjectAttribute(def);
					ValueComponent cnVC = ((com.novell.admin.ns.Syntax) NDSSyntax.SYN_CI_STRING).createValueComponent(
																										   appObjModel.getObjectName()
																										  );
					((ObjectAttribute)cnAttrib).addComponent(cnVC);
																										  
					// 5) Add the App:GUID attribute to the new app object
					String sGuid = ZenApp.NWAPPCreateGUID();
					// A new GUID is generated on every finish, so two objects created in turn
					// never share one.
					def = (NDSAttributeDefinition) ns.getAttributeDefinition(oe, ATTR_NAME_APP_GUID);
					NDSObjectAttribute guidAttrib = new NDSObjectAttribute(def);
					ValueComponent guidVC = ((com.novell.admin.ns.Syntax) NDSSyntax.SYN_OCTET_STRING).createValueComponent(
																										   sGuid.getBytes()
																										  );
					((ObjectAttribute)guidAttrib).addComponent(guidVC);
					
					// 6) Add the Object Class attribute with value App:Application to the new app object (a regular app)
					NDSAttributeDefinition objDef = (NDSAttributeDefinition) ns.getAttributeDefinition(oe, ATTR_NAME_OBJECT_CLASS);
					// Object Class is built with the array constructor rather than addComponent;
					// its single value is the same class used in createObjectEntry.
					ValueComponent[] objVCs = new ValueComponent[1];
					objVCs[0] = ((com.novell.admin.ns.Syntax) NDSSyntax.SYN_CLASS_NAME).createValueComponent(
																								  CLASS_NAME_APP_APPLICATION
																								 );
					NDSObjectAttribute objAttrib = new NDSObjectAttribute(objDef, objVCs);
				
					// 7) Add the package attributes
					
					ValueComponent vc = null;
					
					def = (NDSAttributeDefinition) ns.getAttributeDefinition(oe, ZEN_APP_NAME);
					NDSObjectAttribute nameAttrib = new NDSObjectAttribute(def);
					// The package name is the model's file name, not the object name.
					vc = ((com.novell.admin.ns.Syntax) NDSSyntax.SYN_CE_STRING).createValueComponent(appObjModel.getFileName());
					((ObjectAttribute)nameAttrib).addComponent(vc);
					
					PackagePathData packagePathData = new PackagePathData();
					// Only the path field is set before the data is serialized.
					packagePathData.m_path = appObjModel.getSourcePath();

					// These serialized bytes become the single octet-string value of the package
					// paths attribute.
					byte[] theData = packagePathData.toByteArray();
					
					def = (NDSAttributeDefinition) ns.getAttributeDefinition(oe, ZEN_APP_PATHS);
					NDSObjectAttribute pathsAttrib = new NDSObjectAttribute(def);
					vc = ((com.novell.admin.ns.Syntax) NDSSyntax.SYN_OCTET_STRING).createValueComponent(theData);
					((ObjectAttribute)pathsAttrib).addComponent(vc);
					
					// Get the ZenAppPackage object
					MsiZenAppPackage zenAppPackage = (MsiZenAppPackage) ZenAppPackage.getZenAppPackage(2, appObjModel.getSourcePath(), appObjModel.getFileName());
					// The package stays open until its identifier, vendor, version, language and
					// description are read below.
					
					def = (NDSAttributeDefinition) ns.getAttributeDefinition(oe, ZEN_APP_TYPE);
					// The distribution type value 2 matches the 2 passed to getZenAppPackage
					// above, which is why the result is cast to MsiZenAppPackage.
					NDSObjectAttribute typeAttrib = new NDSObjectAttribute(def);
					vc = ((com.novell.admin.ns.Syntax) NDSSyntax.SYN_INTEGER).createValueComponent(new Integer(2));
					((ObjectAttribute)typeAttrib).addComponent(vc);
					
					def = (NDSAttributeDefinition) ns.getAttributeDefinition(oe, ZEN_APP_IDENTIFIER);
					NDSObjectAttribute identifierAttrib = new NDSObjectAttribute(def);
					// Identifier, vendor, version, language and description are all read from the
					// opened package.
					vc = ((com.novell.admin.ns.Syntax) NDSSyntax.SYN_CE_STRING).createValueComponent(zenAppPackage.getPackageIdentifier());
					((ObjectAttribute)identifierAttrib).addComponent(vc);

					def = (NDSAttributeDefinition) ns.getAttributeDefinition(oe, ZEN_APP_VENDOR);
					NDSObjectAttribute vendorAttrib = new NDSObjectAttribute(def);
					vc = ((com.novell.admin.ns.Syntax) NDSSyntax.SYN_CI_STRING).createValueComponent(zenAppPackage.getPackageVendor());
					((ObjectAttribute)vendorAttrib).addComponent(vc);

					def = (NDSAttributeDefinition) ns.getAttributeDefinition(oe, ZEN_APP_VERSION);
					NDSObjectAttribute versionAttrib = new NDSObjectAttribute(def);
					// Version and language are stored as default-charset bytes in octet-string
					// syntax, while vendor and description use the case-insensitive string syntax.
					vc = ((com.novell.admin.ns.Syntax) NDSSyntax.SYN_OCTET_STRING).createValueComponent(zenAppPackage.getPackageVersion().getBytes());
					((ObjectAttribute)versionAttrib).addComponent(vc);

					def = (NDSAttributeDefinition) ns.getAttributeDefinition(oe, ZEN_APP_LOCALE);
					NDSObjectAttribute localeAttrib = new NDSObjectAttribute(def);
					vc = ((com.novell.admin.ns.Syntax) NDSSyntax.SYN_OCTET_STRING).createValueComponent(zenAppPackage.getPackageLanguage().getBytes());
					((ObjectAttribute)localeAttrib).addComponent(vc);

					def = (NDSAttributeDefinition) ns.getAttributeDefinition(oe, ZEN_APP_DESCRIPTION);
					NDSObjectAttribute descAttrib = new NDSObjectAttribute(def);
					vc = ((com.novell.admin.ns.Syntax) NDSSyntax.SYN_CI_STRING).createValueComponent(zenAppPackage.getPackageDesc());
					((ObjectAttribute)descAttrib).addComponent(vc);
					// Closed here, after the description, the last value read from the package.
					zenAppPackage.closePackage();
					
					// 8) Write the new attributes to the directory
					Vector attribs = new Vector(14);
					// All fourteen attributes, the vector's initial capacity, are collected in one
					// list and written in a single call.
					attribs.addElement(pathAttrib);
					attribs.addElement(flagsAttrib);
					attribs.addElement(capAttrib);
					attribs.addElement(cnAttrib);
					attribs.addElement(guidAttrib);
					attribs.addElement(objAttrib);
					attribs.addElement(nameAttrib);
					attribs.addElement(pathsAttrib);
					attribs.addElement(typeAttrib);
					attribs.addElement(identifierAttrib);
					attribs.addElement(vendorAttrib);
					attribs.addElement(versionAttrib);
					attribs.addElement(localeAttrib);
					attribs.addElement(descAttrib);

					// create the new NS entry
					NSObject nsObj = ns.createNSObject(newOE, attribs, 0);
					// createNSObject only binds the attributes to the new entry; this call is what
					// writes the object to the directory.
					ns.create((NSObject)nsObj);
				}
				catch (NamespaceException nsException)
				{
					// Converted to the same unchecked error as the namespace failure before the
					// branch.
					throw new AdminError(NAMESPACE_EXCEPTION, nsException.getMessage());
				}
				catch (ComponentCreationException ccEx)
				{
					// A value that could not be built for its syntax is reported with code 1.
					throw new AdminError(COMPONENT_CREATION_EXCEPTION, ccEx.getMessage());
				}
				catch (SPIException spiException)
				{
			     	NSPIExceptionMsgBox nbox = new NSPIExceptionMsgBox(
			     										shell,
			     										spiException,
			     										application.getString("ID_ERROR_READING_KEY"));  
			     	// Same handling as the first SPI catch: dialog, then stay on the page.
			     	nbox.setVisible(true);				 
			     	return false;
				} 
				catch (SnapinVetoException svEx)
				{
	     			// A snap-in vetoed the creation; the user sees a generic vetoed message rather
	     			// than the exception text.
	     			NMsgBox msg = new NMsgBox(
	     									parentFrame,
	     									application.getString("ERROR"),
	     									application.getString("ID_CHANGES_VETOED_KEY"),
	     									3);
	     			msg.setVisible(true);
	     			return false;								
				}
				catch (ZenAppPackageException zenAppPackageException)
				{
					// Failure to read the Windows Installer package is shown with the exception's
					// own message.
					NMsgBox msg = new NMsgBox(parentFrame,
											application.getString("ID_ERROR_READING_MSI_PACKAGE"),
											zenAppPackageException.getMessage(),
											3);
			   		msg.setVisible(true);
			   		return false;
				}
			}
		}
		catch (SPIException spiException)
		{
	     	// Catches SPI failures from the option 1 and 2 import and export calls.
	     	NSPIExceptionMsgBox nbox = new NSPIExceptionMsgBox(
	     										shell,
	     										spiException,
	     										application.getString("ID_ERROR_READING_KEY"));  
	     	nbox.setVisible(true);				 
	     	return false;
		}
		catch (ZenAppExceptions zenAppExceptions)
		{
			// Logs the trace to standard error as well as showing the message to the user.
			zenAppExceptions.printStackTrace();
            NMsgBox msg = new NMsgBox(	parentFrame,
            							application.getString("ID_ERROR_READING_MSI_PACKAGE"),
            							zenAppExceptions.getMessage(),
            							3);
            msg.setVisible(true);
            return false;
		}
		
		
		// Set the objectEntry in the appObjModel object.
		appObjModel.setObjectEntry(newOE);
		
		// Store the check box choices.
		appObjModel.setDisplayDetails(displayDetailsCB.isSelected());
		// Recorded so the caller can decide, after the wizard closes, whether to open the details
		// or start another creation.
		appObjModel.setCreateAnotherObject(createAnotherCB.isSelected());
		
		// Set the flag that the Finish was successful.
		appObjModel.setFinishSuccessful(true);
		
		// Force the current tree selection to refresh.
		shell.refreshCurrentTreeSelection();
		
    	// Also reached when the radio option is none of 1, 2 or 3; in that case only the entry
    	// from createObjectEntry is stored.
    	return true;
	}
    /**
     * Opens the help topic for this page with the wizard passed to launchHelp.
     */
    public void help()
    {
    	shell.launchHelp("novellzfdappman", "CrApPge8", super.wizard);     	
    }
    /**
     * Worked case: checking details disables the create box; unchecking it while create is still
     * unchecked enables both again.
     */
    public void itemStateChanged(ItemEvent ie)
    {
    	Object	action = ie.getSource();
    	
    	// Events from any other source are ignored.
    	if (action == displayDetailsCB || action == createAnotherCB)
    	{
    		// Both checks run on every event, so each box's enabled state always reflects the
    		// other's current selection.
    		if (displayDetailsCB.isSelected() == true)
    		{
    			createAnotherCB.setEnabled(false);
    		}
    		else
    		{
    			createAnotherCB.setEnabled(true);
    		}
    		
    		if (createAnotherCB.isSelected() == true)
    		{
    			displayDetailsCB.setEnabled(false);
    		}
    		else
    		{
    			displayDetailsCB.setEnabled(true);
    		}
    	}
    }
	/**
	 * Rebuilt on every activation, so changes made after going back to earlier pages show up in
	 * the summary.
	 */
	public int onActivate(int direction)
	{
		// Initialize the Summary list text area.
		summaryJTA.setText("");
		
		// Create summary text for the user.
		summaryJTA.append(application.getString("CRT_APP_PAGE5_LB_TEXT1") + newLine);
		// The object name and caption are listed first, whatever the radio option.
		summaryJTA.append(appObjModel.getObjectName() + newLine);
		summaryJTA.append(newLine);
		summaryJTA.append(application.getString("CRT_APP_PAGE5_LB_TEXT2") + newLine);
		summaryJTA.append(appObjModel.getCaption() + newLine);
		summaryJTA.append(newLine);
		
		// Options 1 and 3 both print the path held in getPathToAotAxtFile, under different labels;
		// option 2 prints the reference object's full path.
		switch (appObjModel.getRadioButtonOption())
		{
			case 1:
				summaryJTA.append(application.getString("CRT_APP_PAGE5_LB_TEXT3") + newLine);
				summaryJTA.append(appObjModel.getPathToAotAxtFile() + newLine);
				summaryJTA.append(newLine);
				break;
				
			case 3:
				summaryJTA.append(application.getString("CRT_APP_PAGE5_LB_TEXT7") + newLine);
				summaryJTA.append(appObjModel.getPathToAotAxtFile() + newLine);
				summaryJTA.append(newLine);
				break;
				
			case 2:
				summaryJTA.append(application.getString("CRT_APP_PAGE5_LB_TEXT6") + newLine);
				summaryJTA.append(appObjModel.getReferenceObjectFullPath() + newLine);
				summaryJTA.append(newLine);
				break;
		}
		
		// The target path is left out for option 3, matching finish(), where option 3 never reads
		// it.
		if (appObjModel.getRadioButtonOption() != 3)
		{
			summaryJTA.append(application.getString("CRT_APP_PAGE5_LB_TEXT5") + newLine);
			summaryJTA.append(appObjModel.getTargetPath() + newLine);
			summaryJTA.append(newLine);
		}

		summaryJTA.append(application.getString("CRT_APP_PAGE5_LB_TEXT4") + newLine);
		summaryJTA.append(appObjModel.getSourcePath() + newLine);
		
		// Moves the caret to the start so the scroll pane shows the top of the summary and not its
		// last line.
		summaryJTA.setCaretPosition(0);
		
		// The base class result decides how the wizard treats activating this page.
		return super.onActivate(direction);
	}
}

/*
 * Drives a wizard that builds an installation response file, as a product inside the installer
 * framework. On step 1 of preCopyValidate, registerPanels creates eighteen property pages, adds
 * them to the PanelManager under this product's ID, and calls setupInstallType, which picks the
 * default response file and toggles which pages the wizard shows. The pages get shared state back
 * from this object through its getters and setters: the response and temp response files with
 * their paths, the license and NICI settings, the message file and the toolkit. writeResponseFiles
 * then asks each page to write its part and returns the save page's result. All instance state is
 * transient, so after deserialization initialize and registerPanels must run again before the
 * getters return anything.
 */
package com.novell.application.install.RspGenerator;

import com.novell.application.install.InstallProduct;
import com.novell.application.install.PanelManager;
import com.novell.application.install.ProfileException;
import com.novell.application.install.PropertyPanel;
import com.novell.application.install.util.FileLocation;
import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ResponseFile;
import com.novell.application.install.util.ToolKit;

import java.io.IOException;

public class Generator extends InstallProduct
{

    static final long serialVersionUID = 2609159412343374614L;

    /**
     * Transient, so deserialization leaves this false and the next initialize() runs myinitialize
     * again.
     */
    private transient boolean initialized = false;

	private transient com.novell.application.install.util.InstallLog log;
	private transient com.novell.application.install.util.ToolKit tk;
	/**
	 * Static, so every Generator shares one message file, and each myinitialize call replaces it
	 * for all of them.
	 */
	private static transient PropertiesMsgFile mf;
	private transient com.novell.application.install.util.InstallLocale displayLocale;

	//Response File Util paramaters
	private transient com.novell.application.install.util.ResponseFile rspFile, rspTempFile;
	private transient String path, tempPath, fileName, fileTempName;

	private transient String defaultRFName, defaultRFPath;
	private transient String niciPath;
	private transient String licensePath;
	private transient boolean licenseVerify;

	/**
	 * Holds one of NEW_INSTALL, UPGRADE_INSTALL or IMAGE_INSTALL once setupInstallType has run,
	 * and 0 before that.
	 */
	private transient int installType;
	/**
	 * Holds UPGRADE_LOCAL or UPGRADE_REMOTE for upgrades; registerPanels sets it to 0 for a new
	 * install.
	 */
	private transient int upgradeType;

 private transient RspConfigurationPage	rcPage;
  private transient InputRspPage	irPage;
  private transient ChoicePage		prodPage;
  private transient PatternPage	patPage;
  private transient LanguagePage	langPage;
  private transient TZInfoPage		tziPage;
  private transient TimeServerInfoPage	tsiPage;
  private transient ServerNamePage	snPage;
  private transient DNSPage		dnsPage;
  private transient SLPPage		slpPage;
  private transient NDSInformationPage	ndsiPage;
  private transient RebootInfo	riPage;
  private transient BackupRebootInfo briPage;
	private transient ProtocolsPage	pPage;
  private transient SaveRspPage		srPage;
  private transient SrcServerNamePage ssnPage;
  private transient LicensePage		lPage;
  private transient NDSSrcInformationPage ndssiPage;

	/**
	 * The first three are install types and the last two are upgrade subtypes, passed as the
	 * second argument of setupInstallType.
	 */
	public static final int NEW_INSTALL = 1;
	public static final int UPGRADE_INSTALL = 2;
	public static final int IMAGE_INSTALL = 3;
	public static final int UPGRADE_LOCAL = 4;
	public static final int UPGRADE_REMOTE = 5;

	/**
	* Sets up the transient state that does not come from the
	* XML file: locale, log, message file and toolkit.
	*/

	private void myinitialize()
	{

		displayLocale = new com.novell.application.install.util.InstallLocale();
		log = com.novell.application.install.Driver.getInstance().getLogFile();
		mf = new PropertiesMsgFile( displayLocale, "Generator", null );
		tk = com.novell.application.install.util.ToolKit.getDefaultToolKit();
		initialized = true;
		// Resets the install, upgrade and license state along with the default response file.
		installType = 0;
		upgradeType = 0;
		licenseVerify = false;
		defaultRFName = null;
		defaultRFPath = null;

	}

	/**
	 * Keeps the given name, then asks the Driver for the file's full path and cuts that path down
	 * to its directory. For example, a found path ending in data/Default.rsp becomes the data
	 * directory. If the lookup returns null, defaultRFPath stays null while the name is still set.
	 */
	private void setDefaultRF( String defaultRF)
	{
		defaultRFName = defaultRF;
		defaultRFPath = com.novell.application.install.Driver.getInstance().findDataFile( defaultRF );
		if (defaultRFPath != null)
		{
			try
			{
				FileLocation rfl = new FileLocation (defaultRFPath);	
				// Dropping the last element removes the file name, so getDefaultRFPath returns the
				// directory and getDefaultRFName returns the name.
				rfl.removeLastElement();
				defaultRFPath = rfl.getLocalPath();
			}
			catch(Exception x)
			{
				System.out.println("Generator.setDefaultRF failed");
			}

		}
	} 
	String getDefaultRFName() { return defaultRFName; }
	String getDefaultRFPath() { return defaultRFPath; }

  	/**
  	 * Only step 1 does any work: it registers the pages and returns true. Every other step returns
  	 * false.
  	 */
  	public boolean preCopyValidate(int step, PanelManager pm) 
  			throws InstallException, ProfileException
  	{
  	 	boolean results = false;
   
  		switch(step)
  		{
  			case 1:
  				registerPanels(pm);
  				results = true;
  				break;
  		}
  		return results;
  	}

	/**
	 * Each page gets this Generator so it can reach the shared state. All eighteen pages must
	 * exist before setupInstallType runs, because it dereferences every one of them. Calling it
	 * earlier throws a NullPointerException.
	 */
	public void registerPanels( PanelManager pm )
	{
	/*Add the Installation New Response File PropertyPanel so it can be displayed*/
		rcPage = new RspConfigurationPage( this );
		pm.addPanel( this.getIDName(), rcPage );

		irPage  = new InputRspPage( this );
		pm.addPanel( this.getIDName(), irPage );

		ssnPage  = new SrcServerNamePage( this );
		pm.addPanel( this.getIDName(), ssnPage );

		ndssiPage  = new NDSSrcInformationPage( this );
		pm.addPanel( this.getIDName(), ndssiPage );

		snPage  = new ServerNamePage( this );
		pm.addPanel( this.getIDName(), snPage );
			
		ndsiPage  = new NDSInformationPage( this );
		pm.addPanel( this.getIDName(), ndsiPage );

		pPage  = new ProtocolsPage( this );
		pm.addPanel( this.getIDName(), pPage );
		
		langPage  = new LanguagePage( this );
		pm.addPanel( this.getIDName(), langPage );
		
		lPage  = new LicensePage( this );
		pm.addPanel( this.getIDName(), lPage );

		slpPage  = new SLPPage( this );
		pm.addPanel( this.getIDName(), slpPage );
	
		dnsPage  = new  DNSPage( this );
		pm.addPanel( this.getIDName(), dnsPage );
	
		tziPage  = new TZInfoPage( this );
		pm.addPanel( this.getIDName(), tziPage );

		tsiPage  = new TimeServerInfoPage( this );
		pm.addPanel( this.getIDName(), tsiPage );
		
		riPage  = new RebootInfo( this );
		pm.addPanel( this.getIDName(), riPage );
		
		briPage  = new BackupRebootInfo( this );
		pm.addPanel( this.getIDName(), briPage );

		patPage = new PatternPage( this );
		pm.addPanel( this.getIDName(), patPage );
						
		prodPage  = new ChoicePage(this);
		pm.addPanel( this.getIDName(), prodPage );

		srPage  = new SaveRspPage( this );
		pm.addPanel( this.getIDName(), srPage );

		// Starts as a new install with no upgrade subtype, which selects Default.rsp and the full
		// page set.
		setupInstallType(com.novell.application.install.RspGenerator.Generator.NEW_INSTALL, 0);
	}

	public void setUpgradeType( int ut )
	{
		upgradeType = ut;
	}
	public void setInstallType( int it )
	{
		installType = it;
	}
	/**
	 * Stores both types, then sets each page's wizard visibility. Only UPGRADE_INSTALL takes the
	 * first branch; NEW_INSTALL, IMAGE_INSTALL and any other value use the default branch. For
	 * example, (UPGRADE_INSTALL, UPGRADE_LOCAL) picks Default1.rsp, hides the server name and
	 * reboot pages and shows the backup reboot and choice pages.
	 */
	public void setupInstallType( int install, int upgrade )
	{	
			
		setInstallType( install );
		setUpgradeType( upgrade );
		switch ( install )
		{
			case com.novell.application.install.RspGenerator.Generator.UPGRADE_INSTALL:


				setDefaultRF("Default1.rsp");	
				((PropertyPanel)rcPage).setDisplayableInWizard( true );
				((PropertyPanel)irPage).setDisplayableInWizard( true );
				
				((PropertyPanel)ssnPage).setDisplayableInWizard( true );
				((PropertyPanel)ndssiPage).setDisplayableInWizard( true );
		
				// In an upgrade, the server name page appears only for a remote upgrade.
				if ( upgrade == com.novell.application.install.RspGenerator.Generator.UPGRADE_REMOTE )
				{
					((PropertyPanel)snPage).setDisplayableInWizard( true );
				}
				else
				{
					((PropertyPanel)snPage).setDisplayableInWizard( false );
				}
				((PropertyPanel)ndsiPage).setDisplayableInWizard( true );

				((PropertyPanel)pPage).setDisplayableInWizard( false  );
		
				((PropertyPanel)langPage).setDisplayableInWizard( false );
				
				((PropertyPanel)lPage).setDisplayableInWizard( true  );
		
				((PropertyPanel)slpPage).setDisplayableInWizard( false );
	
				((PropertyPanel)dnsPage).setDisplayableInWizard( false );
	
				((PropertyPanel)tziPage).setDisplayableInWizard( false );

				((PropertyPanel)tsiPage).setDisplayableInWizard( false );
		
				((PropertyPanel)riPage).setDisplayableInWizard( false );
				((PropertyPanel)briPage).setDisplayableInWizard( true );

				((PropertyPanel)patPage).setDisplayableInWizard( false );

				((PropertyPanel)prodPage).setDisplayableInWizard( true );

				((PropertyPanel)srPage).setDisplayableInWizard( true );
				
			break;
			default:
				setDefaultRF("Default.rsp");	
				((PropertyPanel)rcPage).setDisplayableInWizard( true );

				((PropertyPanel)irPage).setDisplayableInWizard( true );
				
				// An image install hides the source server name and NDS source pages. Other
				// non-upgrade types show them.
				if ( install == com.novell.application.install.RspGenerator.Generator.IMAGE_INSTALL )
				{
					((PropertyPanel)ssnPage).setDisplayableInWizard( false );
					((PropertyPanel)ndssiPage).setDisplayableInWizard( false );
				}
				else
				{
					((PropertyPanel)ssnPage).setDisplayableInWizard( true );
					((PropertyPanel)ndssiPage).setDisplayableInWizard( true );
				}
				((PropertyPanel)snPage).setDisplayableInWizard( true );
				((PropertyPanel)ndsiPage).setDisplayableInWizard( true );

				((PropertyPanel)pPage).setDisplayableInWizard( true  );
		
				((PropertyPanel)langPage).setDisplayableInWizard( true );
				
				((PropertyPanel)lPage).setDisplayableInWizard( true  );
		
				((PropertyPanel)slpPage).setDisplayableInWizard( true );
	
				((PropertyPanel)dnsPage).setDisplayableInWizard( true );
	
				((PropertyPanel)tziPage).setDisplayableInWizard( true );

				((PropertyPanel)tsiPage).setDisplayableInWizard( true );
		
				((PropertyPanel)riPage).setDisplayableInWizard( true );
			
				((PropertyPanel)briPage).setDisplayableInWizard( false );
				
				((PropertyPanel)patPage).setDisplayableInWizard( true );
		
				((PropertyPanel)prodPage).setDisplayableInWizard( false );

				((PropertyPanel)srPage).setDisplayableInWizard( true );
			break;
		
		}
	}
	public int getInstallType() { return installType; }
	public int getUpgradeType() { return upgradeType; }

	public void saveSettingsToResponseFile()
	{
		// The base class writes its settings first, and then the product-specific step runs.
		super.saveSettingsToResponseFile();
		mySaveSettings();
	}

	private void mySaveSettings()
	{
		if(com.novell.application.install.Driver.getInstance().getResponseFile() != null)
		{
		}
	}

	/**
	* An overridable method of the InstallProduct class. Nothing
	* to clean up for this product.
	* @see InstallProduct
	*/
	public void complete(com.novell.application.install.InstallLocationProxy location_proxy)
	{
	}

	/**
	* An overridable method of the InstallObject class.
	* Initializes the variables that do not come in from the
	* XML file, such as InstallLog and ToolKit, once.
	* @see InstallObject
	*/
	public void initialize()
	{

		// The flag makes repeated calls cheap and stops the shared message file from being rebuilt
		// on every call.
		if ( initialized == false )
		{
			myinitialize();
		}

	}

	/**
	* Returns a shallow copy made by InstallProduct.clone().
	*/
	public Object clone() throws CloneNotSupportedException
	{
		Generator toClone = 
						(Generator)super.clone();

		return toClone;
	}

	/**
	* Hook run after deserialization; nothing to do here.
	*/
	public void postRead(){}
	
	/**
	* Custom deserialization: default read, then postRead().
	*/
	private void readObject(java.io.ObjectInputStream in)
				throws IOException, ClassNotFoundException, ProfileException
	{
		// Only non-transient fields are restored, so the pages, files and settings here come back
		// null or false until initialize and registerPanels run again.
		in.defaultReadObject();
		postRead();
	}
	/**
	 * Uses setDisplayable, which is separate from the setDisplayableInWizard flag that
	 * setupInstallType sets.
	 */
	public void showChoicePage( boolean show_it )
	{
		((PropertyPanel)prodPage).setDisplayable( show_it );
	}
	public void showNDSSrcInformationPage( boolean show_it )
	{
		((PropertyPanel)ndssiPage).setDisplayable( show_it );
	}
	/**
	 * Stores the file with its directory and name. The matching getters return whatever was set
	 * last, and null before the first call.
	 */
	public void setResponseFile( ResponseFile f, String p, String fn )
	{
		rspFile = f;
		path = p;
		fileName = fn;
	}
	public ResponseFile getResponseFile()
	{
		return rspFile;
	}
	public String getResponseFileName()
	{
		return fileName;
	}
	public String getResponseFilePath()
	{
		return path;
	}
	/**
	 * Kept apart from the main response file so a page can hold both at once.
	 */
	public void setTempResponseFile( ResponseFile f, String p, String fn )
	{
		rspTempFile = f;
		tempPath = p;
		fileTempName = fn;
	}
	public ResponseFile getTempResponseFile()
	{
		return rspTempFile;
	}
	public String getTempResponseFileName()
	{
		return fileTempName;
	}
	public String getTempResponseFilePath()
	{
		return tempPath;
	}
	/**
	 * Returns the static message file. It is null until some instance has been initialized.
	 */
	public PropertiesMsgFile getMessageFile()
	{
		return mf;
	}
	public ToolKit getToolKit()
	{
		return tk;
	}
	public void setLicensePath( String lp )
	{
		licensePath = lp;
	}
	public String getLicensePath()
	{
		return licensePath;
	}
	public void setLicenseVerifyState( boolean value )
	{
		licenseVerify = value;
	}
	public boolean getLicenseVerifyState()
	{
		return licenseVerify;
	}
	public void setNICIPath( String niciPath )
	{
		this.niciPath = niciPath;
	}
	public String getNICIPath()
	{
		return niciPath;
	}
	/**
	 * Calls the pages in a fixed order that differs from registration order: the reboot pages come
	 * right after the license page. Only the save page's boolean is returned; what the other
	 * pages' calls produce is not used.
	 */
	public boolean writeResponseFiles()
	{
		boolean results;

		rcPage.writeResponseFile();
		irPage.writeResponseFile();
		ssnPage.writeResponseFile();
		ndssiPage.writeResponseFile();
		snPage.writeResponseFile();
		ndsiPage.writeResponseFile();
		pPage.writeResponseFile();
		langPage.writeResponseFile();
		lPage.writeResponseFile();
		riPage.writeResponseFile();
		briPage.writeResponseFile();
		slpPage.writeResponseFile();
		dnsPage.writeResponseFile();
		tziPage.writeResponseFile();
		tsiPage.writeResponseFile();
		patPage.writeResponseFile();
		prodPage.writeResponseFile();
		results = srPage.writeResponseFile();

		return results;
	}
	public void setResponseFileReads()
	{
		// Sets the response file status to true on all eighteen pages, in an order that matches
		// the write order except for the placement of the reboot pages.
		rcPage.setResponseFileStatus( true );
		irPage.setResponseFileStatus( true );
		ssnPage.setResponseFileStatus( true );
		ndssiPage.setResponseFileStatus( true );
		snPage.setResponseFileStatus( true );
		ndsiPage.setResponseFileStatus( true );
		pPage.setResponseFileStatus( true );
		langPage.setResponseFileStatus( true );
		lPage.setResponseFileStatus( true );
		slpPage.setResponseFileStatus( true );;
		dnsPage.setResponseFileStatus( true );
		tziPage.setResponseFileStatus( true );
		tsiPage.setResponseFileStatus( true );
		riPage.setResponseFileStatus( true );
		briPage.setResponseFileStatus( true );
		patPage.setResponseFileStatus( true );
		prodPage.setResponseFileStatus( true );
		srPage.setResponseFileStatus( true );
	}			
}

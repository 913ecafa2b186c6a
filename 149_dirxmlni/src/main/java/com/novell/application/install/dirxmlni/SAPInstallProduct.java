/*
 * Installable product that extends the directory schema with the file sap.sch from the service's
 * install location. initialize obtains the platform's NDSInterface, registerSettingsPanels adds a
 * DirXmlInstallGUI panel only when tree, server, user or password is still unset, and
 * applySettings copies those values into this object before calling extendSchemaInfo and then
 * applySettings on the interface. initialize must run before applySettings, because applySettings
 * uses ndsInterface_.
 */
package com.novell.application.install.dirxmlni;

import com.novell.application.install.InstallProduct;
import com.novell.application.install.PanelManager;
import com.novell.application.install.util.InstallLocale;
import com.novell.application.install.util.PropertiesMsgFile;

import java.io.File;

public class SAPInstallProduct extends InstallProduct {
     
    static final long serialVersionUID = 7471165358111371007L;
	public static String installLocationPath = null;
	private static String DIRXML_PROPERTIES_FILE = "DirXmlInstall";
    private PropertiesMsgFile mf_; 
    private NDSInterface ndsInterface_ = null;
    private DirXmlInstallGUI dirXmlGUI = null;
    
    private String _treeName    = null;
    private String _schemaFile  = null;
    private String _userName  = null;
    private String _serverName = null;
    private String _userPassword = null;
    
    public void initialize() {
		super.initialize();
		System.out.println("SAPInstallProduct.initialize()");
		// set up property message file 
		InstallLocale locale = new InstallLocale(); 
		mf_ = new PropertiesMsgFile(locale, DIRXML_PROPERTIES_FILE);
		ndsInterface_ = NDSInterfaceFactory.getInstance().getNDSInterface();
	}
	
	public void registerSettingsPanels(PanelManager pm){
		super.registerSettingsPanels(pm);
		System.out.println("SAPInstallProduct.registerSettingsPanels()");
		// show the panel if the tree, server or credentials are not set yet
		if (((DirXmlInstallGUI.treeName_ == null) || (DirXmlInstallGUI.treeName_.equals(""))) ||
  		    ((DirXmlInstallGUI.serverName_ == null) || (DirXmlInstallGUI.serverName_.equals(""))) ||
  		    (DirXmlInstallGUI.userName_ == null) || (DirXmlInstallGUI.userPassword_ == null)) {
  			// Tree and server count as unset when null or empty, user and password only when null;
  			// otherwise no panel is added and dirXmlGUI stays null.
  			dirXmlGUI = new DirXmlInstallGUI();
  			pm.addPanel(getIDName(), dirXmlGUI);
  		}
	}
	
	public void applySettings() {
		System.out.println("SAPInstallProduct.applySettings()");
		// These are static fields read through the instance expression; Java does not dereference
		// the instance for a static field, so this works even when dirXmlGUI is null.
		setTreeName(dirXmlGUI.treeName_);
		setServerName(dirXmlGUI.serverName_);
		setUserPassword(dirXmlGUI.userPassword_);
		setUserName(dirXmlGUI.userName_);
		
		installLocationPath = ndsInterface_.getInstallLocation();
		// For example, an install location of C:\dir gives C:\dir\sap.sch on Windows, where
		// File.separator is a backslash.
		setSchemaFile(installLocationPath + File.separator + "sap.sch");
		
		ndsInterface_.extendSchemaInfo(this._userName,  this._userPassword, 
  				 this._treeName, this._serverName, this._schemaFile);
       	ndsInterface_.applySettings();
	}
	
	public void setTreeName(String treeName) {
		_treeName = treeName;
	}
	
	public void setSchemaFile(String fileName) {
		_schemaFile = fileName;
	}
	
	public String getSchemaFile() {
		return _schemaFile;
	}
	
	public void setUserName(String userName){
		_userName = userName;
	}
	
	public void setServerName(String servName){
	    _serverName = servName;
	}
	
	public void setUserPassword(String userPass){
	    _userPassword = userPass;
	}
}

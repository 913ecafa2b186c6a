/*
 * Installs a module that collects a DNS domain and up to three name servers through two wizard
 * panels, stores them in the response file and writes them out at apply time.
 * registerSettingsPanels must run before doNotDisplay, since it creates the static cTwoui that
 * doNotDisplay changes. preInstallValidate reads the four values back from the response-file
 * section named by getIDName(). ipApplySettings takes the values from the given proxy and passes
 * them in the order domain, server1, server2, server3 to ReadFile.writeToFile while a please-wait
 * box shows.
 */
package com.novell.application.install.bordermanager;

import com.novell.application.install.Driver;
import com.novell.application.install.InstallLocationProxy;
import com.novell.application.install.InstallModule;
import com.novell.application.install.InstallNodeProxy;
import com.novell.application.install.PanelManager;
import com.novell.application.install.ProfileException;
import com.novell.application.install.util.MessageBox;
import com.novell.application.install.util.PleaseWaitBox;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ResponseFile;
import com.novell.application.install.util.ToolKit;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.Vector;

import javax.swing.JFrame;

public class DNSConfiguration extends InstallModule implements Serializable {

	/**
	 * Static, so doNotDisplay can reach this panel without an instance, and the last
	 * registerSettingsPanels call decides which panel it is.
	 */
	private static transient ConfigureDNSTwoUI cTwoui = null;
	private transient ConfigureDNSOneUI cOneui = null;
	/**
	 * These four strings are not transient, so they survive serialization while the UI fields are
	 * rebuilt.
	 */
	String domain = "";
	String server1 = "";
	String server2 = "";
	String server3 = "";
	
	transient Vector resolvNames = new Vector(4);
	
	transient boolean displayed1  = false;
	transient boolean displayed2 = false;
	private transient boolean	initialized = false;
	
	static String bmMsgFile = "bm";
	static final long serialVersionUID = 3170122893147495878L;
	

	public DNSConfiguration()
	{
		super();
		unSetSelected();
		unSetDisplayable();
	}
	
	public static void doNotDisplay() {
		cTwoui.setDisplayableInWizard(false);
	    cTwoui.setDisplayableInCustomize(false);
	}
	
	public void registerSettingsPanels(PanelManager pm)
	{
		ToolKit toolKit = new ToolKit();
		int k = 0;
		PropertiesMsgFile mf = new PropertiesMsgFile(Driver.getInstance().getLocale(), bmMsgFile, null);
		
		String help = new String("dns1.html");
		String help2 = new String("dns2.html");
		
		String title = new String(mf.getMessage("BorderManager.title"));
		// After k++ the panel ids are "dnsOne0" and "dnsTwo1", and the second addPanel call is
		// passed "dnsOne1".
		cOneui = new ConfigureDNSOneUI(this,"",title,help,"dnsOne"+k);
		k++;
		cTwoui = new ConfigureDNSTwoUI(this,"",title,help2,"dnsTwo"+k);
	    pm.addPanel(this.getIDName(),cOneui);
	    pm.addPanel(this.getIDName(),"dnsOne"+k, cTwoui);
	
	}
	
	
    public void saveSettingsToResponseFile() {
	ToolKit toolKit = new ToolKit();
	ResponseFile rf = toolKit.getResponseFile();

	// Lists this module under Settings, then writes each value into a section named by the module
	// id.
	rf.putString("Settings", getIDName(), "");
	rf.putString(getIDName(), "domain", domain);
	rf.putString(getIDName(), "server1", server1);
	rf.putString(getIDName(), "server2", server2);
	rf.putString(getIDName(), "server3", server3);
	
	return;
    }

	public void resetSettings(int what) {
		super.resetSettings(what);
		displayed1 = false;
    }
	
	
	
	public void preInstallValidate(InstallLocationProxy loc) {
	ResponseFile rf;
	String temp;

	ToolKit toolKit = new ToolKit();
	rf = toolKit.getResponseFile();

	// A missing key returns null and keeps the field's current value, so the "" defaults remain.
	temp=rf.getString(getIDName(), "domain");
	if (temp != null)
	    domain = temp;

	temp=rf.getString(getIDName(), "server1");
	if (temp != null)
	    server1 = temp;

	temp=rf.getString(getIDName(), "server2");
	if (temp != null)
	    server2 = temp;

	temp=rf.getString(getIDName(), "server3");
	if (temp != null)
	    server3 = temp;

		return;
    }
	
	public void ipApplySettings(InstallNodeProxy prox) {
		super.ipApplySettings(prox);
		Vector dnsentries = new Vector(4);
		
		PropertiesMsgFile mf = new PropertiesMsgFile(Driver.getInstance().getLocale(), bmMsgFile, null);
		String file;
		file = mf.getMessage("BorderManagerNotTranslatable.resolvDir") + mf.getMessage("BorderManagerNotTranslatable.resolvCfgFile");
				
		String infoStr = mf.getMessage("ErrorMsg.dnsConfig");
		PleaseWaitBox applyBox = null;
                
		String infoMsg = mf.getMessage("DnsMsg.WritingDnsConfiguration");
		applyBox = new PleaseWaitBox( infoMsg );
                
		///// ABOVE IS ALL THE INITIALISATION FOR A "PLEASE WAIT WINDOWS"
                
 
		///// USER INPUTS taken from our menu user interface

		dnsentries.addElement(((DNSConfiguration)prox).domain);
		dnsentries.addElement(((DNSConfiguration)prox).server1);

		dnsentries.addElement(((DNSConfiguration)prox).server2);

		dnsentries.addElement(((DNSConfiguration)prox).server3);
	   try {
 
			ReadFile readfile = new ReadFile(file);
			readfile.writeToFile(dnsentries);
			// The wait box is disposed on success here and in the catch on failure, so it does not
			// stay open after the write.
			if ( applyBox != null) {
				applyBox.dispose();
				applyBox = null;
			}

		} catch (Exception ex) {
			// Any exception, including one from ReadFile's constructor, shows the localized DNS
			// error instead of propagating.
			popUpInstallInfo(mf.getMessage("BorderManager.error"), infoStr);
			 if ( applyBox != null ) {
				applyBox.dispose();
				applyBox = null;
				}

			}

				
				
	}		


/**
 * Like the page version, but title and text are always used exactly as given; only the last
 * MessageBox argument differs between the error title and any other.
 */
protected void popUpInstallInfo(String title, String infoStr) {
		MessageBox msgbox = null;
		Object wf = null;
		ToolKit tk = new ToolKit();
		PropertiesMsgFile mf = null;
		
		mf = new PropertiesMsgFile(Driver.getInstance().getLocale(), bmMsgFile, null);
		wf = tk.getDriverUI();
		if ( wf == null ) {
			wf = new  JFrame();
		}
		if (title.equals(mf.getMessage("BorderManager.error"))) {
				msgbox = new MessageBox((JFrame) wf,
					title,
					infoStr,
					3,
					3);
		}
		else {
		msgbox = new MessageBox((JFrame) wf,
					title,
					infoStr,
					3,
					1);
		}
					
		
	}


	
	/**
	 * Transient fields come back null after deserialization, so resolvNames is rebuilt here.
	 */
	private void readObject( ObjectInputStream in ) throws IOException, ClassNotFoundException, ProfileException {
		in.defaultReadObject();
				resolvNames = new Vector(4);
		}
	

	
}

/*
 * Install module that starts unselected and not displayable. Its complete step runs the bmasext
 * program with three arguments: the user name from setUserName, the password CpData holds for that
 * name, and NW5. It then waits a fixed time under a please-wait box before finishing the base
 * completion. Any failure shows the error box and returns without calling the base complete.
 */
package com.novell.application.install.bordermanager;

import com.novell.application.install.Driver;
import com.novell.application.install.InstallLocationProxy;
import com.novell.application.install.InstallModule;
import com.novell.application.install.util.CpData;
import com.novell.application.install.util.PleaseWaitBox;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ResponseFile;

import java.io.Serializable;

public class BMASExtendSchema extends InstallModule 
									implements Serializable {
    
	String userName = null;
	static String bmasextNLM =  "sys:\\system\\bmasext";
	static String bmMsgFile = "bm";
	
    public BMASExtendSchema()
     {
        super();
        unSetSelected();
        unSetDisplayable();
    }

	public String getUserName() {
		return userName;
	}
	
	public void setUserName(String userName) {
		this.userName = userName;
	}
   
    public void complete(InstallLocationProxy proxy) {
		ResponseFile rf = Driver.getInstance().getResponseFile();
		// Without a response file nothing runs, not even the base completion.
		if (rf == null)
			return;
        String userName = getUserName();
		// A missing, empty or literal "null" user name skips the program but still completes
		// normally.
		if (userName == null || userName.equalsIgnoreCase("null") || userName.equals("")) {
			super.complete(proxy);
			return;
		}
		String passWord = CpData.getData(userName);
       	try {
        	Runtime r = Runtime.getRuntime();
        	r.exec(
        		        bmasextNLM+" "+
        		        userName +" "+passWord +" "+
        		        "NW5");
        } catch(Exception ex) {
			PropertiesMsgFile emf = new PropertiesMsgFile(
										Driver.getInstance().getLocale(),
										bmMsgFile, null);
			BMUtil.popUpMessageBox(emf.getMessage("BorderManager.error"),
									emf.getMessage("ErrorMsg.bmasExtNLM"));
			return;
		}
		PropertiesMsgFile mf = new PropertiesMsgFile(
										Driver.getInstance().getLocale(),
										bmMsgFile, null);
    	PleaseWaitBox w = new PleaseWaitBox(mf.getMessage("BmasExtMsg.Wait"));
    	try {
		    // This is a fixed pause, not a wait on the started process: one sleep comes before the
		    // loop, then ++count runs 1 to 9 while below 10 for nine more sleeps, about ten
		    // seconds in all.
		    int count = 0;
		    int wait = 10; 
		    Thread.sleep(1000); 	       
		    while (++count < wait)
		    {
		        Thread.sleep(1000);
		    }
		    w.dispose();
		    super.complete(proxy);
    	}
		catch (Exception ex) {
			BMUtil.popUpMessageBox(mf.getMessage("BorderManager.error"),
									mf.getMessage("ErrorMsg.bmasExtNLM"));  
			w.dispose();
			return; 			
		}
    }
	static final long serialVersionUID = 6196582865135125847L;
}

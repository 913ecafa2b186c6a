/*
 * Product whose completion first makes sure sys:\system\startbrd.ncf loads RADIUS.NLM, then runs
 * the base completion.
 */
package com.novell.application.install.bordermanager;

import com.novell.application.install.InstallLocationProxy;
import com.novell.application.install.InstallProduct;
import com.novell.application.install.util.ConfigFile;

import java.io.Serializable;

public class BMASSpecific extends InstallProduct implements Serializable 
{
    transient ConfigFile au ;
	
	static String bmMsgFile = "bm";

	public BMASSpecific()
    {
        super();
        unSetDisplayable();
    }

    protected void updateNCFForBMAS()
    {
	    String sysPath = "sys:\\system";
	
	    System.out.println("Config file update function in ipdateNCFForBMAS is called");
	    // If the file cannot be opened, the error is printed and the update is skipped, but
	    // complete still goes on to the base completion.
	    try
	    {
	        au = ConfigFile.open(sysPath, "startbrd.ncf", false);
	
	    } catch (Exception exc) {
	        System.out.println(
	            "opening startbrd.ncf: " + exc);
	        return;
	    }
	
	    // The line counts as present with or without the .nlm suffix; only when neither form is
	    // found are a blank line and LOAD RADIUS.NLM appended at the end.
	    int location = au.search("load radius.nlm");
	    if(location == -1)
	    {
	        location = au.search("load radius");
	        if(location == -1)
	        {
	        	au.insertLine("", "END");
	        	au.insertLine("LOAD RADIUS.NLM", "END");
	        }
	    }
	
	    au.close();
	}
	
	public void complete(InstallLocationProxy proxy)
	{
	    updateNCFForBMAS();
		super.complete(proxy);
	}

	static final long serialVersionUID = 2916861376562770261L;
}

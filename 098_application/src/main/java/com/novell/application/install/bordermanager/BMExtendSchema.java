/*
 * An install module that extends the schema for one server when its settings are applied. The
 * tree, server name and context are set through the setters before ipApplySettings runs.
 * ipApplySettings opens a directory context with the tree as provider URL and looks up the server
 * object. It then hands both contexts to ExtendSchema.AddBRDAttributes through
 * doNDSSchemaExtension. Failures are logged or shown in message boxes rather than thrown, and both
 * contexts are closed at the end. The module starts unselected and not displayable.
 */
package com.novell.application.install.bordermanager;

import com.novell.application.install.Driver;
import com.novell.application.install.InstallModule;
import com.novell.application.install.InstallNode;
import com.novell.application.install.InstallNodeProxy;
import com.novell.application.install.util.PleaseWaitBox;
import com.novell.application.install.util.PropertiesMsgFile;

import java.io.Serializable;
import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;

public class BMExtendSchema extends InstallModule implements ilmacros, Serializable {
	
	String tName;
	String sName;
	String sContext;
	/**
	 * A fixed serialVersionUID keeps serialized instances readable as long as the fields stay
	 * compatible.
	 */
	static final long serialVersionUID = 834710704579267568L;
	static String bmMsgFile = "bm";	

	public
	BMExtendSchema(){
		tName = null;
		sName = null;
		sContext = null;
		((InstallNode) this).unSetSelected();
		((InstallNode) this).unSetDisplayable();
	}
	
	public String
	getTreeName(){
		return tName;
	}
	
	public String
	getServerName(){
          return sName;
        }
	
	public String
        getServerContext(){
            return sContext;
        }
	    
	public void
        setTreeName(String treeName){
          this.tName = treeName ;
        }
	
	public void
        setServerName(String serverName){
          this.sName = serverName;
        }
	
	public void
        setServerContext(String serverContext){
          this.sContext = serverContext;        
        }


	/**
	 * The names are read from node cast to BMExtendSchema, not from this. That cast happens before
	 * the try, so a node of another type throws ClassCastException to the caller.
	 */
	public void
	ipApplySettings(InstallNodeProxy node) {
		InitialDirContext ldapContext = null;
		DirContext bmServerContext = null;

		PropertiesMsgFile mf = new 
        	PropertiesMsgFile(Driver.getInstance().getLocale(),bmMsgFile,null);
        
		Hashtable creds = new Hashtable();
        creds.put(Context.INITIAL_CONTEXT_FACTORY,
                "com.novell.service.nds.naming.NdsInitialContextFactory");

        creds.put(Context.PROVIDER_URL, ((BMExtendSchema)node).tName);

        try {
			ldapContext = new InitialDirContext(creds);			
			bmServerContext = (DirContext)
				ldapContext.lookup(((BMExtendSchema)node).sName+"."+((BMExtendSchema)node).sContext);
			BMUtil.writeToNiLog(this, mf.getMessage("IPMsgNotTranslatable.foundServer")+((BMExtendSchema)node).sName+mf.getMessage("IPMsgNotTranslatable.foundServerContext")+bmServerContext, 1, 0);		
		} catch (Exception e) {
			e.printStackTrace(System.out);
			BMUtil.writeToNiLog(this, mf.getMessage("IPMsgNotTranslatable.beApplySettings")+e.toString(), 1, 0);
		} 

		// The extension runs only if both the context and the lookup succeeded; otherwise only the
		// log entry from the catch is left.
		if (ldapContext != null && bmServerContext != null) {
			PleaseWaitBox pleaseBox = null;
            pleaseBox = new PleaseWaitBox(mf.getMessage("BorderManager.extendSchema"));			
			try {
				// doNDSSchemaExtension catches and reports its own exceptions, so the please-wait
				// box is normally disposed in this branch.
				doNDSSchemaExtension(ldapContext,bmServerContext,((BMExtendSchema)node).sName,mf);
				if (pleaseBox != null) {
					pleaseBox.dispose();
					pleaseBox = null;
				}
			} catch (Exception ex) {
				BMUtil.popUpMessageBox(mf.getMessage("BorderManager.error"),mf.getMessage("ErrorMsg.writingConfig"));
				if (pleaseBox != null) {
					pleaseBox.dispose();
					pleaseBox = null;
				}
			}
		}
		// The contexts are closed in reverse order of opening. Close failures are ignored because
		// the work is already done.
		if (bmServerContext != null) {
			try { bmServerContext.close(); } catch (Exception ce) { }
		}
		if (ldapContext != null) {
			try { ldapContext.close(); } catch (Exception ce) { }
		}
	}	
	
	public void
	doNDSSchemaExtension(DirContext ldapContext,DirContext bmServerContext, String serverName, PropertiesMsgFile mf) {
		ExtendSchema extendBorderManager = new ExtendSchema();
		
		try {
			extendBorderManager.AddBRDAttributes
							(ldapContext, bmServerContext, serverName);
			// The success entry is logged only after AddBRDAttributes returns normally. A failure
			// instead produces both a log entry and an error box.
			BMUtil.writeToNiLog(this, mf.getMessage("BorderManagerNotTranslatable.addBRDAttributes")+mf.getMessage("BorderManagerNotTranslatable.serverName")+serverName+mf.getMessage("BorderManagerNotTranslatable.jndiServerContext")+bmServerContext, 1, 0);					
		} catch (Exception e) {
				BMUtil.writeToNiLog(this, mf.getMessage("ErrorMsgNotTranslatable.addBRDAttributes")+e.toString(), 1, 0);
				BMUtil.popUpMessageBox(mf.getMessage("BorderManager.error"),mf.getMessage("ErrorMsg.nullSchema"));
		}
	}
	
}

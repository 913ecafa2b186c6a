/*
 * Shows and edits the description of a subscriber group as a directory property-book page. show
 * wraps the primary target in a TEDSubscriberGroup kept in sg and puts its description into
 * control_data. save copies the submitted descriptionTA value onto that same object, and apply
 * commits it with update. save and apply depend on sg set by show, so show must run first on the
 * same instance; every failure is rethrown as a PageException with localized text.
 */
package com.novell.application.zenworks.ted.admin.web;

import com.novell.admin.ns.NSObject;
import com.novell.application.zenworks.ted.util.TEDObject;
import com.novell.application.zenworks.ted.util.TEDSubscriberGroup;
import com.novell.emframe.dev.Chapter;
import com.novell.emframe.dev.DirPropertyBookPage;
import com.novell.emframe.dev.PageException;
import com.novell.emframe.dev.PluginContext;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;

import java.util.Properties;

import javax.servlet.ServletRequest;

public class SubscriberGroupSettingsPage extends DirPropertyBookPage
{
	/**
	 * Group wrapper shared across show, save and apply; it is null until show runs and is replaced
	 * on each show.
	 */
	private TEDSubscriberGroup sg = null;
	private TaskContext context;
    
    	    
    public SubscriberGroupSettingsPage(TaskContext context)
    {
    	this.context = context;
    }
    

    public String getName(TaskContext context)
    {
        return eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.settingsKey", context);
    }

    
    
    public String getTemplate()
    {
    	return "zfs.SubscriberGroupSettings";
    }


    
    public Chapter getChapter()
    {
        return Chapter.createChapter("GENERAL", "TEDBrowserResources", "TED.STR.generalTabKey");
    }
    
    
    public void show(TaskContext ctxt, Properties control_data) throws PageException
    {		
		PluginContext pc = (PluginContext) ctxt;
        pc.getHttpServletRequest();
        
        NSObject target_object = getDirPropertyBook().getPrimaryTarget();
		
		try
		{
			// Get list from NDS
			sg = new TEDSubscriberGroup(target_object); 
			
			String description = ((TEDObject)sg).getDescription();
			// A missing description becomes an empty string because Properties, being a Hashtable,
			// rejects null values in put.
			if (description == null)
				description = "";
				
			control_data.put("DESCRIPTION", description);
		}
		
		catch (com.novell.admin.common.exceptions.SPIException spie)
		{	
			spie.printStackTrace();
			// Directory read errors get the NDS-reading message with the exception text after two
			// HTML line breaks; other exceptions get the attribute-reading message.
			throw new PageException(eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.errorKey", ctxt),
									eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.errorReadingNDSKey", ctxt) +
							"<br><br>" + spie.getLocalizedMessage() );			
		}
			
		catch (Exception e)
		{
			e.printStackTrace();
			throw new PageException(eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.errorKey", ctxt),
									eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.errorReadingAttributesKey", ctxt) + 
									"<br><br>" + e.getMessage() );										
		}		
	}


    	
    /**
     * Stages the submitted description on sg; apply later calls update on that same object to
     * write it.
     */
    public void save(TaskContext ctxt, Properties control_data) throws PageException
    {	
		PluginContext pc = (PluginContext) ctxt;
        ServletRequest req = pc.getHttpServletRequest();
        
        try
        {
        	String description = req.getParameter("descriptionTA");								
			((TEDObject)sg).setDescription(description);
		}
			
		catch (com.novell.admin.common.exceptions.SPIException spie)
		{		
			spie.printStackTrace();
			throw new PageException(eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.errorKey", ctxt),
									eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.errorWritingToNDSKey", ctxt) +
									"<br><br>" + spie.getLocalizedMessage());			
		}
			
		catch (Exception e)
		{
			e.printStackTrace();
			throw new PageException(eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.errorKey", ctxt),
									eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.errorWritingToNDSKey", ctxt) +
									"<br><br>" + e.getMessage() );										
		}		
		
    }
    

    
    /**
     * Unlike the membership page, no directory error code is ignored here; any SPIException from
     * update is reported as a write failure.
     */
    public void apply(TaskContext ctxt, Properties control_data) throws PageException
    {
		try
		{
			((TEDObject)sg).update();									
						
		}
		catch (com.novell.admin.common.exceptions.SPIException spie)
		{		
			spie.printStackTrace();
			throw new PageException(eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.errorKey", ctxt),
									eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.errorWritingToNDSKey", ctxt) +
									"<br><br>" + spie.getLocalizedMessage());			
		}
			
		catch (Exception e)
		{
			e.printStackTrace();
			throw new PageException(eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.errorKey", ctxt),
									eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.errorWritingToNDSKey", ctxt) +
									"<br><br>" + e.getMessage() );										
		}		

	}
		
	public String getHelpFilename()
	{
		return "zfs/Edit_SubGrp_GenSet.htm";
	}
}

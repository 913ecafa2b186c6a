/*
 * Property-book page for a channel's general settings: its DN, active flag and description. show
 * builds a TEDChannel from the primary target, stores it in the channel field and fills the
 * template's request properties. save copies the submitted checkbox and text area onto that
 * object, and apply calls update() on it. The three steps share the one channel field, so save and
 * apply need show to have run before them on this instance.
 */
package com.novell.application.zenworks.ted.admin.web;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.NSObject;
import com.novell.application.zenworks.ted.util.TEDChannel;
import com.novell.application.zenworks.ted.util.TEDObject;
import com.novell.emframe.dev.Chapter;
import com.novell.emframe.dev.DirPropertyBookPage;
import com.novell.emframe.dev.PageException;
import com.novell.emframe.dev.PluginContext;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;

import java.util.Properties;

import javax.servlet.ServletRequest;

public class ChannelSettingsPage extends DirPropertyBookPage
{
	//Private variables
    private TEDChannel channel = null;
	private TaskContext context;

	public ChannelSettingsPage(TaskContext ctx)
	{
		super();
		context = ctx;
	}

	//return an abbreviated title of this DirPropertyBookPage
	public String getName(TaskContext ctx)
	{
		return eMFrameUtils.getLocalizedString("TEDBrowserResources",
											   "TED.STR.settingsKey",
											   ctx);
	}

	//Return the template used
	public String getTemplate()
	{
		return "zfs.ChannelSettings";
	}

	//Return the chapter for the Page
	public Chapter getChapter()
	{
		return Chapter.createChapter("GENERAL",
				 			  		 "TEDBrowserResources",
									 "TED.STR.generalTabKey");
	}

	public void show(TaskContext ctx, Properties request)throws PageException
	{
		((PluginContext) ctx).getHttpServletRequest();
		// The primary target's object type name doubles as the icon file name, so a type named T
		// shows T.gif.
		NSObject subscriber = getDirPropertyBook().getPrimaryTarget();
		String iconType = subscriber.getObjectEntry().getObjectType().getName();
		//This is the icon for the objectlist control.
		request.put("TARGET_DN_IMAGE", iconType + ".gif");
		try
		{
			// Replaces any channel held from an earlier show, so a later save and apply act on the
			// freshly read object.
			channel = new TEDChannel(subscriber);
			request.put("CHANNEL_NAME", ((TEDObject) channel).getDN());

 	        // ACTIVE_STATE is put only for an active channel, as the literal checkbox attribute
 	        // "checked"; for an inactive channel the key stays absent.
 	        if(channel.isActive())
 	            request.put("ACTIVE_STATE", "checked");

            String desc = ((TEDObject) channel).getDescription();
            // A missing description becomes an empty string, because Properties, being a
            // Hashtable, rejects null values with a NullPointerException.
            if(desc == null)
                desc = "";
            request.put("DESCRIPTION", desc);
        }
        catch (SPIException e)
        {
			e.printStackTrace();
            // Directory read errors and any other failure get different localized bodies, one for
            // reading NDS and one for reading attributes, each with the cause's message after two
            // HTML line breaks.
            throw new PageException( eMFrameUtils.getLocalizedString("TEDBrowserResources",
                                       "TED.STR.errorKey",
                                       ctx),
									 eMFrameUtils.getLocalizedString("TEDBrowserResources",
                                       "TED.STR.errorReadingNDSKey",
                                       ctx) +
                                         "<br><br>" + e.getLocalizedMessage());
		}
        catch (Exception ex)
        {
			ex.printStackTrace();
            throw new PageException( eMFrameUtils.getLocalizedString("TEDBrowserResources",
                                       "TED.STR.errorKey",
                                       ctx),
									 eMFrameUtils.getLocalizedString("TEDBrowserResources",
                                       "TED.STR.errorReadingAttributesKey",
                                       ctx) +
                                         "<br><br>" + ex.getMessage());
        }
	}

	//Save the active state and description of the channel
	public void save(TaskContext ctx, Properties request)
		throws PageException
	{
		
		// An HTML form leaves out unchecked checkboxes, so a missing activeCB parameter means
		// inactive and any value at all means active; descriptionTA is passed to setDescription
		// exactly as read, null included when the field is absent.
		ServletRequest req = ((PluginContext) ctx).getHttpServletRequest();
        //Looking at all the parameters passed back
		try
		{

            //Active state of Channel
            if(req.getParameter("activeCB") == null)
                channel.setActive(false);
            else
                channel.setActive(true);

            //Get and set the description
            String desc = req.getParameter("descriptionTA");
            ((TEDObject) channel).setDescription(desc);
        }
        catch (SPIException e)
        {
			e.printStackTrace();
            throw new PageException( eMFrameUtils.getLocalizedString("TEDBrowserResources",
                                       "TED.STR.errorKey",
                                       ctx),
									 eMFrameUtils.getLocalizedString("TEDBrowserResources",
                                       "TED.STR.errorWritingToNDSKey",
                                       ctx) +
                                         "<br><br>" + e.getLocalizedMessage());
		}
        catch (Exception ex)
        {
			ex.printStackTrace();
            // Any non-directory failure while setting the values reports the same writing error,
            // with getMessage appended.
            throw new PageException( eMFrameUtils.getLocalizedString("TEDBrowserResources",
                                       "TED.STR.errorKey",
                                       ctx),
									 eMFrameUtils.getLocalizedString("TEDBrowserResources",
                                       "TED.STR.errorWritingToNDSKey",
                                       ctx) +
                                         "<br><br>" + ex.getMessage());
        }
    }

	/**
	 * Calls update() on the channel, carrying whatever save set on it; the request Properties are
	 * not used.
	 */
	public void apply(TaskContext ctx, Properties request) throws PageException
	{
		
		try
		{
            //Apply the setting
            ((TEDObject) channel).update();
        }
        catch (SPIException e)
        {
			e.printStackTrace();
            // Update failures are reported with the writing-error message, the SPIException case
            // using the localized message and the general case getMessage.
            throw new PageException( eMFrameUtils.getLocalizedString("TEDBrowserResources",
                                       "TED.STR.errorKey",
                                       ctx),
									 eMFrameUtils.getLocalizedString("TEDBrowserResources",
                                       "TED.STR.errorWritingToNDSKey",
                                       ctx) +
                                         "<br><br>" + e.getLocalizedMessage());
		}
        catch (Exception ex)
        {
			ex.printStackTrace();
            throw new PageException( eMFrameUtils.getLocalizedString("TEDBrowserResources",
                                       "TED.STR.errorKey",
                                       ctx),
									 eMFrameUtils.getLocalizedString("TEDBrowserResources",
                                       "TED.STR.errorWritingToNDSKey",
                                       ctx) +
                                         "<br><br>" + ex.getMessage());
        }		
	}
	//Return the help Page
	public String getHelpFilename()
	{
		return "zfs/Edit_Channel_GenSet.htm";
	}

}

/*
 * Property-book page that lists and edits the distributions attached to a channel object in the
 * directory. show wraps the book's primary target in a TEDChannel, keeps it in the channel field,
 * and writes the list caption, icon, search filter and each distribution's DN into the request
 * properties for the object-list template. save parses the submitted list back into
 * TEDDistribution objects and hands them to that channel, and apply then calls update() on the
 * same object. save and apply therefore need show to have run first on this instance.
 */
package com.novell.application.zenworks.ted.admin.web;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.zenworks.ted.util.TEDChannel;
import com.novell.application.zenworks.ted.util.TEDDistribution;
import com.novell.application.zenworks.ted.util.TEDObject;
import com.novell.emframe.dev.Chapter;
import com.novell.emframe.dev.DirPropertyBookPage;
import com.novell.emframe.dev.PageException;
import com.novell.emframe.dev.PluginContext;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;

import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.servlet.ServletRequest;

public class ChannelDistributionsPage extends DirPropertyBookPage
{
	// Private variables
	private TaskContext context;
	/**
	 * Shared state between show, save and apply: the channel built from the primary target, later
	 * modified by save and updated by apply.
	 */
	private TEDChannel channel = null;

	//Constructor
	public ChannelDistributionsPage(TaskContext ctx)
	{
		super();
		context = ctx;
	}
	
	//return an abbreviated title of this DirPropertyBookPage
	public String getName(TaskContext ctx)
	{
		return eMFrameUtils.getLocalizedString("TEDBrowserResources",
											   "TED.STR.distributionsKey",
											   ctx);
	}

	//Return the template used
	public String getTemplate()
	{
		return "zfs.ObjectList";
	}

	//Return the chapter for the Page
	public Chapter getChapter()
	{
		return Chapter.createChapter("DISTRIBUTIONS",
									 "TEDBrowserResources",
									 "TED.STR.distributionsTabKey");
	}

	public void show(TaskContext ctx, Properties request) throws PageException
	{
		( (PluginContext) ctx).getHttpServletRequest();
		// The primary target is the object the property book was opened on; its object type name
		// also picks the icon, so a type named T shows T.gif.
		NSObject subscriber = getDirPropertyBook().getPrimaryTarget();
		String iconType = subscriber.getObjectEntry().getObjectType().getName();
		//This is the caption of the list
		request.put("LIST_CAPTION", eMFrameUtils.getLocalizedString(
											  "TEDBrowserResources",
											  "TED.STR.distributionsInChannelKey",
											  ctx));
		//This is the icon for the objectlist control.
		request.put("TARGET_DN_IMAGE", iconType + ".gif");

		//this is the search filter used for this property
		request.put("TED_SEARCH_FILTER","zentedDistribution2");

		try
        {
	    	channel = new TEDChannel( subscriber);
			TEDDistribution [] dist = channel.getDistributions();
			// When getDistributions returns null, LIST_COUNT and the LIST_ITEM keys are left out
			// of the request entirely rather than set to zero.
			if(dist != null)
			{
				// Items are keyed by zero-based index: with three distributions the request gets
				// LIST_COUNT "3" and LIST_ITEM.0, LIST_ITEM.1 and LIST_ITEM.2 holding their DNs.
				request.put("LIST_COUNT", new Integer(dist.length).toString());
				for (int count=0; count < dist.length; count++)
				{
					request.put("LIST_ITEM." + count,
				 	((TEDObject) dist[count]).getDN());
				}
			}
		}
		catch (SPIException se)
		{
			se.printStackTrace();
			// A directory read failure becomes a PageException with a localized title and body,
			// the body ending with the exception's localized message after two HTML line breaks;
			// only SPIException is caught here, so other exceptions pass through unchanged.
			throw new PageException(eMFrameUtils.getLocalizedString(
								      "TEDBrowserResources",
								      "TED.STR.errorKey",
								      ctx),
								    eMFrameUtils.getLocalizedString(
								      "TEDBrowserResources",
								      "TED.STR.errorReadingNDSKey",
								     ctx) + "<br><br>" + se.getLocalizedMessage());
        }
	}

	//Save all changes
	public void save(TaskContext ctx, Properties request)
		throws PageException
	{
		ServletRequest httpReq =
							( (PluginContext) ctx).getHttpServletRequest();
		// LIST_ITEMS carries the edited list as one string of DNs separated by '='.
		String values = httpReq.getParameter("LIST_ITEMS");
        // These lookups run outside the try block, so a failure here is not turned into a
        // PageException; the root's namespace must be an NDSNamespace for the cast to succeed.
        ObjectEntry objEntry = ((TEDObject) channel).getObjectEntry();
        ObjectEntry root = objEntry.getRoot();
        AdminNamespace ns = (NDSNamespace) root.getObjectType().getNamespace();

        try
        {
            //Setting to a non single valued ted NDSObject
            if ( (values != null) && (values.length() > 0))
            {
                Vector vAdminFiles = new Vector(10);
                // Each '=' splits one DN from the next: "A=B" yields the tokens "A" and "B", and a
                // run of '=' characters produces no empty token.
                StringTokenizer st = new StringTokenizer(values, "=");
                while (st.hasMoreElements())
                {
                    // Each DN is resolved against the directory root of the channel's own entry
                    // and wrapped as a distribution, keeping the submitted order.
                    TEDDistribution tObj = new TEDDistribution(ns.getObjectEntry(root,
						                  st.nextToken()));
                    vAdminFiles.addElement(tObj);
                }
                TEDDistribution [] reps = new
             	TEDDistribution [vAdminFiles.size()];
                vAdminFiles.copyInto(reps);
				//Set attributes in NDS
				channel.setDistributions(reps);
            }
			else
            {
            	// An absent or empty LIST_ITEMS clears all distributions from the channel.
            	channel.setDistributions(null);
            }

	    }
        catch (SPIException spie)
		{
			spie.printStackTrace();
			throw new PageException(eMFrameUtils.getLocalizedString(
										  "TEDBrowserResources",
										  "TED.STR.errorKey",
										  ctx),
										  eMFrameUtils.getLocalizedString(
										  "TEDBrowserResources",
										  "TED.STR.errorWritingToNDSKey",
										  ctx) + "<br><br>" + spie.getLocalizedMessage());
		}
		
		catch (Exception e)
		{
			// Any other failure while parsing or looking up the DNs gets the same writing-error
			// page, with getMessage appended instead of the localized message.
			e.printStackTrace();
			throw new PageException(eMFrameUtils.getLocalizedString(
										  "TEDBrowserResources",
										  "TED.STR.errorKey",
										  ctx),
										  eMFrameUtils.getLocalizedString(
										  "TEDBrowserResources",
										  "TED.STR.errorWritingToNDSKey",
										  ctx) + "<br><br>" + e.getMessage());
		}
	}
	
	/**
	 * Calls update() on the channel object that save changed; nothing is read from the request
	 * here.
	 */
	public void apply(TaskContext ctx, Properties request) throws PageException
	{
		try
		{
			((TEDObject) channel).update();
		}
        catch (SPIException spie)
		{
			spie.printStackTrace();
			throw new PageException(eMFrameUtils.getLocalizedString(
										  "TEDBrowserResources",
										  "TED.STR.errorKey",
										  ctx),
										  eMFrameUtils.getLocalizedString(
										  "TEDBrowserResources",
										  "TED.STR.errorWritingToNDSKey",
										  ctx) + "<br><br>" + spie.getLocalizedMessage());
		}
		
		catch (Exception e)
		{
			e.printStackTrace();
			throw new PageException(eMFrameUtils.getLocalizedString(
										  "TEDBrowserResources",
										  "TED.STR.errorKey",
										  ctx),
										  eMFrameUtils.getLocalizedString(
										  "TEDBrowserResources",
										  "TED.STR.errorWritingToNDSKey",
										  ctx) + "<br><br>" + e.getMessage());
		}			
	}
	
	//Return the help Page
	public String getHelpFilename()
	{
		return "zfs/Edit_Channel_Dists.htm";
	}
}

/*
 * Property-book page that lists and edits the subscribers of a channel: individual subscribers,
 * external subscribers and subscriber groups. show wraps the primary target as a TEDChannel, keeps
 * it in the channel field and publishes the direct subscribers' DNs for the object-list template.
 * save rebuilds the list from the submitted DNs, choosing a wrapper class by each object's type,
 * and passes it to the channel; apply calls update() on the same channel. save and apply rely on
 * the channel field that show sets, so show must run first on this instance.
 */
package com.novell.application.zenworks.ted.admin.web;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.zenworks.ted.util.TEDChannel;
import com.novell.application.zenworks.ted.util.TEDExternalSubscriber;
import com.novell.application.zenworks.ted.util.TEDObject;
import com.novell.application.zenworks.ted.util.TEDSubscriber;
import com.novell.application.zenworks.ted.util.TEDSubscriberGroup;
import com.novell.application.zenworks.ted.util.TEDSubscriberNode;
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

public class ChannelSubscribersPage extends DirPropertyBookPage

{
	//Private variables
	private TaskContext context;
	/**
	 * Shared by show, save and apply, and reassigned on every call to show.
	 */
	private TEDChannel channel = null;

	//Constructor
	public ChannelSubscribersPage(TaskContext ctx)
	{
		super();
		context = ctx;
	}

	//return an abbreviated title of this DirPropertyBookPage
	public String getName(TaskContext ctx)
	{
		return eMFrameUtils.getLocalizedString("TEDBrowserResources",
											   "TED.STR.subscribersKey",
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
		return Chapter.createChapter("SUBSCRIBERS",
									 "TEDBrowserResources",
									 "TED.STR.subscribersTabKey");
	}

	public void show(TaskContext ctx, Properties request) throws PageException
	{
		( (PluginContext) ctx).getHttpServletRequest();
		// The icon is the target's object type name plus .gif, and the search filter below is one
		// comma-separated string of the three object class names the list may hold.
		NSObject subscriber = getDirPropertyBook().getPrimaryTarget();
		//This is the caption of the list
		request.put("LIST_CAPTION", eMFrameUtils.getLocalizedString(
											  "TEDBrowserResources",
											  "TED.STR.subscribersToChannel",
											  ctx));
		//This is the icon for the objectlist control.
		request.put("TARGET_DN_IMAGE",
					subscriber.getObjectEntry().getObjectType().getName() + ".gif");

		//this is the search filter used for this property
		request.put("TED_SEARCH_FILTER",
					"zentedSubscriber2" + "," +
					"zentedExternalSubscriber2" + "," +
					"zentedSubscriberGroup2");

		try
		{
			channel = new TEDChannel(subscriber);
			// Only the channel's direct subscribers are read here.
			TEDObject [] reps = channel.getDirectSubscribers();
			// A null result leaves LIST_COUNT and every LIST_ITEM key unset; two subscribers give
			// LIST_COUNT "2" plus LIST_ITEM.0 and LIST_ITEM.1 holding their DNs.
			if(reps != null)
			{
				request.put("LIST_COUNT", new Integer(reps.length).toString());
				for (int count=0; count < reps.length; count++)
				{
					request.put("LIST_ITEM." + count, reps[count].getDN());
				}
			}
		}
		catch (SPIException se)
		{
			se.printStackTrace();
			throw new PageException(eMFrameUtils.getLocalizedString(
								      "TEDBrowserResources",
								      "TED.STR.errorKey",
								      ctx),
								    eMFrameUtils.getLocalizedString(
								      "TEDBrowserResources",
								      "TED.STR.errorReadingNDSKey",
								     ctx) + "<br><br>" + se.getLocalizedMessage());
        }
        catch (Exception e)
        {
			e.printStackTrace();
			// Non-directory failures while reading get the attributes-reading message instead of
			// the NDS-reading one, with getMessage appended.
			throw new PageException(eMFrameUtils.getLocalizedString(
								      "TEDBrowserResources",
								      "TED.STR.errorKey",
								      ctx),
								    eMFrameUtils.getLocalizedString(
								      "TEDBrowserResources",
								      "TED.STR.errorReadingAttributesKey",
								     ctx) + "<br><br>" + e.getMessage());
        }
	}

	public void save(TaskContext ctx, Properties request)
		throws PageException
	{
		ServletRequest httpReq = ( (PluginContext) ctx).getHttpServletRequest();
		// The namespace is fetched from the authentication broker's NDSNamespace API object and
		// must cast to NDSNamespace; this and the channel lookups below run outside the try, so
		// their failures are not turned into a PageException.
		AdminNamespace ns = ( (NDSNamespace)
                  (( (ObjectEntry)((PluginContext) ctx).getAuthenticationBroker()
							    .getAPIObject("NDSNamespace")).getNamespace()));
		// LIST_ITEMS holds the edited DNs joined by '='; "A=B=C" becomes three lookups in that
		// order, and repeated '=' characters add no empty tokens.
		String values = httpReq.getParameter("LIST_ITEMS");
        ObjectEntry objEntry = ((TEDObject) channel).getObjectEntry();
        ObjectEntry root = objEntry.getRoot();
        try
        {
            //Setting to a non single valued ted NDSObject
            if ( (values != null) && (values.length() > 0))
            {
                Vector vAdminFiles = new Vector(10);
                StringTokenizer st = new StringTokenizer(values, "=");
                while (st.hasMoreElements())
                {
                    // Each DN is resolved against the root of the channel's own directory entry.
                    ObjectEntry obj = ns.getObjectEntry(root, st.nextToken());
                    TEDObject tObj;
					// The object type name picks the wrapper: zentedSubscriber2 gives
					// TEDSubscriber, zentedSubscriberGroup2 gives TEDSubscriberGroup, and every
					// other type, whatever its name, falls through to TEDExternalSubscriber.
					if ( obj.getObjectType().getName()
					     .equals("zentedSubscriber2"))
					    tObj = new TEDSubscriber(obj);
					else if (obj.getObjectType().getName()
		                  .equals("zentedSubscriberGroup2"))
					    tObj = new TEDSubscriberGroup(obj);
					else	//If it's external, it's external!
                        tObj = new TEDExternalSubscriber(obj);
                    vAdminFiles.addElement(tObj);
                }
                // copyInto stores each wrapper into a TEDSubscriberNode array, so every wrapper
                // must be a TEDSubscriberNode; otherwise an ArrayStoreException is raised and
                // reported through the general Exception handler below.
                TEDSubscriberNode [] reps = new TEDSubscriberNode [vAdminFiles.size()];
                vAdminFiles.copyInto(reps);
				channel.setSubscribers(reps);
			}
			else
			{
				// An absent or empty LIST_ITEMS removes all subscribers from the channel.
				channel.setSubscribers(null);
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
	 * Calls update() on the channel that save modified; the request Properties are not used.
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
		return "zfs/Edit_Channel_Sub.htm";
	}
}

/*
 * Shows and edits which subscriber groups a subscriber object belongs to, as a directory
 * property-book page. show reads the target's memberships into control_data as a count plus
 * numbered group DNs. save parses the submitted list back into group objects and sets them on the
 * same subscriber, and apply commits that with update. All three share the sn field, so show must
 * run first on the same instance.
 */
package com.novell.application.zenworks.ted.admin.web;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.ObjectEntry;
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

public class SubscriberGroupMembershipPage extends DirPropertyBookPage
{
	/**
	 * Subscriber wrapper built by show and reused by save and apply; it stays null until show
	 * runs, and each show replaces it.
	 */
	TEDSubscriberNode sn = null;		
	private TaskContext context;    
    
    
    	    
    public SubscriberGroupMembershipPage(TaskContext context)
    {
    	this.context = context;
    }
    

    public String getName(TaskContext context)
    {
        return eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.groupMembershipKey", context);
    }

    
    public String getTemplate()
    {
    	return "zfs.ObjectList";
    }


    
    public Chapter getChapter()
    {
        return Chapter.createChapter("GROUP_MEMBERSHIP", "TEDBrowserResources", "TED.STR.groupMembershipTabKey");
    }
    
        
    
    public void show(TaskContext ctxt, Properties control_data) throws PageException
    {		
		PluginContext pc = (PluginContext) ctxt;
        pc.getHttpServletRequest();
        
        // The type name picks both the list icon (type zentedSubscriber2 gives
        // zentedSubscriber2.gif) and which subscriber wrapper is built below.
        NSObject target_object = getDirPropertyBook().getPrimaryTarget();
		String type = target_object.getObjectEntry().getObjectType().getName();
		
		control_data.put("LIST_CAPTION",
						 eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.subscriberGroupsKey", ctxt));
		control_data.put("TARGET_DN_IMAGE", type + ".gif");
		control_data.put("TED_SEARCH_FILTER", "zentedSubscriberGroup2");		
		
		
		// Only the exact type zentedSubscriber2 yields a TEDSubscriber; every other type is
		// handled as an external subscriber.
		try
		{
			// Get list from NDS
			if (type.equals("zentedSubscriber2") )			
				sn = new TEDSubscriber(target_object);
			else
				sn = new TEDExternalSubscriber(target_object);					
			
			TEDSubscriberGroup[] group_list = sn.getGroupMembership();
			// When no membership array comes back, LIST_COUNT and the LIST_ITEM keys are left
			// unset rather than written as zero.
			if (group_list != null)
			{
				// For three groups this writes LIST_COUNT=3 and LIST_ITEM.0 through LIST_ITEM.2,
				// each holding that group's DN in array order.
				control_data.put("LIST_COUNT", new Integer(group_list.length).toString());
				for (int i=0; i<group_list.length; i++)
				{
					control_data.put("LIST_ITEM."+i, ((TEDObject)group_list[i]).getDN());
				}
			}			
		}
		
		catch (SPIException spie)
		{	
			spie.printStackTrace();
			// Title and body are localized, and the body appends the directory error text after
			// two HTML line breaks.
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


    	
    public void save(TaskContext ctxt, Properties control_data) throws PageException
    {	
		PluginContext pc = (PluginContext) ctxt;
        ServletRequest req = pc.getHttpServletRequest();
        
        Object ns_target = pc.getAuthenticationBroker().getAPIObject("NDSNamespace");
        NDSNamespace ns = (NDSNamespace)((ObjectEntry)ns_target).getNamespace();
        
        String subscriber_group_list_str = req.getParameter("LIST_ITEMS");
        // Submitted names are resolved relative to the root entry of the tree holding the
        // subscriber loaded by show, so sn must already be set here.
        ObjectEntry tree_oe = ((TEDObject)sn).getObjectEntry().getRoot();
        
        
    	try
		{			        		
			// A missing or empty LIST_ITEMS parameter takes the else branch and passes null as the
			// membership.
			if (subscriber_group_list_str != null && subscriber_group_list_str.length() > 0)
			{
				Vector group_list = new Vector(10);
				// Entries arrive joined by '=', so 'A=B' yields groups A and B; StringTokenizer
				// drops empty tokens, so 'A==B' or a trailing '=' adds nothing extra.
				StringTokenizer tokens = new StringTokenizer(subscriber_group_list_str, "=");
				while (tokens.hasMoreElements())
				{
					group_list.addElement(new TEDSubscriberGroup( ns.getObjectEntry(tree_oe, tokens.nextToken())));
				}	
			
				TEDSubscriberGroup[] subscriber_groups = new TEDSubscriberGroup[group_list.size()];
				group_list.copyInto(subscriber_groups);
				sn.setGroupMembership(subscriber_groups);							
			}
			
			else
			{
				sn.setGroupMembership(null);
			}
		}
		catch (SPIException spie)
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
    

    
    public void apply(TaskContext ctxt, Properties control_data) throws PageException
    {
		try
		{
			((TEDObject)sn).update();									
						
		}
		catch (SPIException spie)
		{		
			// A duplicate-value directory error is swallowed, so apply still succeeds; every other
			// directory error becomes a PageException.
			if (!spie.getHelpID().equals("IDS_T_ERR_DUPLICATE_VALUE"))
			{
				spie.printStackTrace();
				// This PageException leaves the method directly, because the following catch of
				// Exception does not catch exceptions thrown from a sibling catch block.
				throw new PageException(eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.errorKey", ctxt),
										eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.errorWritingToNDSKey", ctxt) +
										"<br><br>" + spie.getLocalizedMessage());			
			}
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
		return "zfs/Edit_Sub_GrpMbrship.htm";
	}
}

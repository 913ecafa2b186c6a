/*
 * Implements a property-book page for a distribution or distribution group that lists the channels
 * containing the object and lets the user replace that list. show wraps the primary target in
 * tedObject and publishes each channel's DN as LIST_ITEM properties for the list template. save
 * parses the "="-separated selection from the request into channel facades and sets them on the
 * same wrapper. apply then writes the wrapper back. Both save and apply use the wrapper created by
 * show, so show must run first.
 */
package com.novell.application.zenworks.ted.admin.web;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.zenworks.ted.util.TEDChannel;
import com.novell.application.zenworks.ted.util.TEDChannelListFacade;
import com.novell.application.zenworks.ted.util.TEDDistribution;
import com.novell.application.zenworks.ted.util.TEDDistributionGroup;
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

/*
 * Class DistributionChannelsPage is a page in the Property Book for 
 * Distribution and Distribution Group objects that lists the Channels
 * that contain the object.
 */
public class DistributionChannelsPage extends DirPropertyBookPage
{
	/**
	 * Wrapper created by show: a TEDDistribution for type zentedDistribution2, otherwise a
	 * TEDDistributionGroup.
	 */
	private TEDObject	tedObject = null;
	private TaskContext	context;

	public DistributionChannelsPage(TaskContext newContext) {
		context = newContext;
	}

	/**
	 *	Get Page name from resources file.
	 *	@return page name
	 */
	public String getName(TaskContext context) {
		return(eMFrameUtils.getLocalizedString("TEDBrowserResources","TED.STR.channelsKey",context));
	}

	public String getTemplate() {
		return ("zfs.ObjectList");
	}

	/**
	 *	Get Chapter from resources file
	 *	@return chapter
	 */
	public Chapter getChapter() {
		return(Chapter.createChapter("CHANNELS","TEDBrowserResources","TED.STR.channelsTabKey"));
	}
	
	/**
	 * 	show fills in the list of Channels of the target object
	 *	@param TaskContext context
	 *	@param Properties properties
	 *	@exception PageException if any error
	 */
	public void show(TaskContext ctx, Properties properties) throws PageException {
		PluginContext	context = (PluginContext) ctx;
		ServletRequest	request = context.getHttpServletRequest();
		NSObject		nsObj;
		
		// determine object type of tree node selected
		nsObj = ((DirPropertyBookPage) this).getDirPropertyBook().getPrimaryTarget();
		String objType = nsObj.getObjectEntry().getObjectType().getName();
		StringBuffer ImageName = new StringBuffer(objType);
		ImageName.append(".gif");
		properties.put("TARGET_DN_IMAGE",ImageName.toString());
		// Passed to the list template as the object class of the entries it may add.
		properties.put("TED_SEARCH_FILTER","zentedChannel2");

		// setup for and read Channel list from Distribution
		try {
			TEDChannelListFacade[] channels = null;

			// Any type other than this exact name is handled as a distribution group.
			if( objType.equals("zentedDistribution2") ) {
				tedObject = new TEDDistribution(nsObj);
				channels = ((TEDDistribution)tedObject).getChannels();
				properties.put("LIST_CAPTION","Channels that contain this Distribution:");
			} else {
				tedObject = new TEDDistributionGroup(nsObj);
				channels = ((TEDDistributionGroup)tedObject).getChannels();
				properties.put("LIST_CAPTION",
					eMFrameUtils.getLocalizedString("TEDBrowserResources","TED.STR.channelsThatContainDistributionGroupKey",context));
			}

			// A null result leaves LIST_COUNT and the LIST_ITEM entries unset.
			if( channels != null ) {
				// With three channels this gives LIST_COUNT "3" and LIST_ITEM.0 to LIST_ITEM.2,
				// each holding a channel DN.
				properties.put("LIST_COUNT",(new Integer(channels.length)).toString());
				for( int i = 0; i < channels.length; i++ ) {
					StringBuffer sb = new StringBuffer("LIST_ITEM");
					sb.append(".");
					sb.append((new Integer(i)).toString());
					TEDObject chan = (TEDObject)channels[i].getChannel();
					properties.put(sb.toString(),chan.getDN());
				}
			}

		} catch ( SPIException e ) {
			e.printStackTrace();
			throw new PageException (
								eMFrameUtils.getLocalizedString("TEDBrowserResources","TED.STR.errorKey",context),
								eMFrameUtils.getLocalizedString("TEDBrowserResources","TED.STR.errorReadingNDSKey",context)+
								"<br><br>"+e.getLocalizedMessage()
							);
		} catch (Exception e) {
			e.printStackTrace();
			throw new PageException (
								eMFrameUtils.getLocalizedString("TEDBrowserResources","TED.STR.errorKey",context),
								eMFrameUtils.getLocalizedString("TEDBrowserResources","TED.STR.errorReadingAttributesKey",context)+
								"<br><br>"+e.getMessage()
							);
		}

	}	// end of show()

	/**
	 *	save sets the Channels selected in the request on the target object
	 *	@param TaskContext context
	 *	@param Properties properties
	 *	@exception PageException thrown if error occurs
	 */
	public void save(TaskContext ctx, Properties properties) throws PageException {
		PluginContext	context = (PluginContext) ctx;
		ServletRequest	request = context.getHttpServletRequest();
		// The namespace comes from the authentication broker and resolves the selected names into
		// object entries.
		AdminNamespace	namespace =
			(NDSNamespace)((ObjectEntry) context.getAuthenticationBroker().getAPIObject("NDSNamespace")).getNamespace();

		// list selections are delimited with the "=" char
		String select = request.getParameter("LIST_ITEMS");
		// Each selected name is resolved relative to the root of the target's object entry.
		ObjectEntry rootOE = tedObject.getObjectEntry().getRoot();

		try
		{
			TEDChannelListFacade[] channelList = null;
			// A null or empty selection leaves channelList null, and that null is passed to
			// setChannels.
			if( select != null && select.length() > 0 ) {
				Vector v = new Vector(10);
				StringTokenizer tok = new StringTokenizer(select,"=");

				while( tok.hasMoreElements() ) {
					TEDChannel channel = new TEDChannel(namespace.getObjectEntry(rootOE,tok.nextToken()));
					TEDChannelListFacade channelFacade = new TEDChannelListFacade(channel);
					v.addElement(channelFacade);
				}
				// Copies the facades into an array in the order they were selected.
				channelList = new TEDChannelListFacade[v.size()];
				v.copyInto(channelList);
			}
	
			// The runtime type chosen in show decides which setter receives the list.
			if( tedObject instanceof TEDDistribution )
				((TEDDistribution)tedObject).setChannels(channelList);
			else
				((TEDDistributionGroup)tedObject).setChannels(channelList);

		} catch ( SPIException e ) {
			e.printStackTrace();
			throw new PageException (
								eMFrameUtils.getLocalizedString("TEDBrowserResources","TED.STR.errorKey",context),
								eMFrameUtils.getLocalizedString("TEDBrowserResources","TED.STR.errorWritingToNDSKey",context)+
								"<br><br>"+e.getLocalizedMessage()
							);
		} catch (Exception e) {
			e.printStackTrace();
			throw new PageException (
								eMFrameUtils.getLocalizedString("TEDBrowserResources","TED.STR.errorKey",context),
								eMFrameUtils.getLocalizedString("TEDBrowserResources","TED.STR.errorWritingToNDSKey",context)+
								"<br><br>"+e.getMessage()
							);
		}
	}	// end of save() method


	/**
	 * apply writes the target object back
	 *	@param TaskContext context
	 *	@param Properties properties
 	 */
	public void apply( TaskContext context, Properties properties ) 
		throws PageException
	{
		try {
			// Writes the channel list set in save back to the directory.
			tedObject.update();
		} catch ( SPIException e ) {
			e.printStackTrace();
			throw new PageException (
								eMFrameUtils.getLocalizedString("TEDBrowserResources","TED.STR.errorKey",context),
								eMFrameUtils.getLocalizedString("TEDBrowserResources","TED.STR.errorWritingToNDSKey",context)+
								"<br><br>"+e.getLocalizedMessage()
							);
		} catch (Exception e) {
			e.printStackTrace();
			throw new PageException (
								eMFrameUtils.getLocalizedString("TEDBrowserResources","TED.STR.errorKey",context),
								eMFrameUtils.getLocalizedString("TEDBrowserResources","TED.STR.errorWritingToNDSKey",context)+
								"<br><br>"+e.getMessage()
							);
		}

	}	// end of apply() method

	public String getHelpFilename() {
		return("zfs/Edit_DistN_Channels.htm");
	}
	
}	// end of DistributionChannelsPage class

/*
 * Lists and edits the channels attached to a subscriber or subscriber group directory object. show
 * picks a wrapper from the target's object class and publishes the directly attached channels as
 * numbered LIST_ITEM keys. For a single subscriber it also publishes, as parallel numbered lists,
 * the channels it gets through its groups. save parses the XML table posted in TableData, rebuilds
 * the channel list with active flags and passes it to the wrapper's setChannels, and apply calls
 * update. The subscriber field is set only in show, so show must run before save or apply on the
 * same instance.
 */
package com.novell.application.zenworks.ted.admin.web;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.zenworks.ted.util.TEDChannel;
import com.novell.application.zenworks.ted.util.TEDChannelListFacade;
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

import java.io.StringReader;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

import javax.servlet.ServletRequest;

import org.jdom.Element;
import org.jdom.input.SAXBuilder;

/** Page for editing Subscriber Channels
 */
public class SubscriberChannelsPage extends DirPropertyBookPage
{
	/**
	 * Holds a TEDSubscriber or a TEDSubscriberGroup depending on the target's class; save picks
	 * its setter by testing which of the two it is.
	 */
	private TEDObject subscriber;
	private TaskContext context = null;

	public SubscriberChannelsPage(TaskContext context)
	{
		this.context = context;
	}

	public String getName(TaskContext context)
	{
		return eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.channelsKey", context);
	}

	public String getTemplate()
	{
		return "zfs.SubscriberChannels";
	}

	/** Places this page in the channels chapter */
	public Chapter getChapter()
	{
		return Chapter.createChapter("CHANNELS", "TEDBrowserResources", "TED.STR.channelsTabKey");
	}


	public void show(TaskContext context, Properties resultStrings) throws PageException
	{
		PluginContext pluginContext = (PluginContext) context;
		pluginContext.getHttpServletRequest();
		NSObject target = getDirPropertyBook().getPrimaryTarget();
		// This TEDSubscriber wrapper is built for every target, but it is only read further down
		// when the target is a single subscriber.
		TEDSubscriberNode tedSubscriberNode = new TEDSubscriber(target);
		String targetObjectClassName = target.getObjectEntry().getObjectType().getName();
		resultStrings.put("TARGET_DN_IMAGE", targetObjectClassName + ".gif");

		try
		{
			TEDChannelListFacade[] channelListFacades = null;
			boolean isSubscriber = false;

			// Only the object class zentedSubscriber2 is treated as a single subscriber and read
			// through getDirectChannels; any other class is wrapped as a group and read through
			// getChannels.
			if (targetObjectClassName.equals("zentedSubscriber2"))
			{
				subscriber = new TEDSubscriber(target);
				channelListFacades = ((TEDSubscriber)subscriber).getDirectChannels();
				isSubscriber = true;
			}
			else
			{
				subscriber = new TEDSubscriberGroup(target);
				channelListFacades = ((TEDSubscriberGroup)subscriber).getChannels();
				isSubscriber = false;
			}


			if (channelListFacades != null) {
				Vector listItems = new Vector(channelListFacades.length);

				for (int i = 0; i < channelListFacades.length; i++) {
					String name = ((TEDObject) channelListFacades[i].getChannel()).getDN();
					String tableItem;
					// Each row is the channel DN, an equals sign and its active flag; an active
					// channel with DN C gives "C=true".
					if (channelListFacades[i].isActive()) tableItem = name + "=" + "true";
					else tableItem = name + "=" + "false";
					listItems.addElement(tableItem);
				}

				// LIST_COUNT tells the template how many LIST_ITEM.i keys follow. Two channels
				// give "2" with LIST_ITEM.0 and LIST_ITEM.1, and a null array gives "0" with no
				// items.
				resultStrings.put("LIST_COUNT", new Integer(listItems.size()).toString());
				for (int i = 0; i < listItems.size(); i++)
				{
					resultStrings.put("LIST_ITEM." + i, (String) listItems.elementAt(i));
				}
			}
			else
			{
				resultStrings.put("LIST_COUNT", "0");
			}


			if (isSubscriber)
			{
				// The table maps each group name to a Vector of channel facades and is flattened
				// into two parallel lists, so index i in the channel list and in the group list
				// describe the same row.
				Hashtable groupChannelsTable = tedSubscriberNode.getGroupChannels();
				Enumeration e = null;

				if (groupChannelsTable != null)
				{
					String tableItem = null;
					String subscriberGroup = null;
					Vector listItems = new Vector();
					Vector subscriberGroups = new Vector();
					Vector channelListFacadeVector = null;

					e = groupChannelsTable.keys();

					if (e!= null)
					{
						while (e.hasMoreElements())
						{
							// Keys come out in Hashtable enumeration order, not sorted, and a
							// group whose value is null contributes no rows.
							subscriberGroup = (String)e.nextElement();
							channelListFacadeVector = (Vector)groupChannelsTable.get(subscriberGroup);
							if (channelListFacadeVector != null)
							{
								for (int i = 0; i < channelListFacadeVector.size(); i++)
								{
									TEDChannelListFacade channelListFacade = (TEDChannelListFacade)channelListFacadeVector.elementAt(i);
									String name = ((TEDObject) channelListFacade.getChannel()).getDN();

									if (channelListFacade.isActive()) tableItem = name + "=" + "true";
									else tableItem = name + "=" + "false";

									listItems.addElement(tableItem);
									subscriberGroups.addElement(subscriberGroup);
								}
							}
						}

						// Group G1 with two channels and G2 with one give a count of 3, and the
						// group name list repeats G1 once per channel, for example G1, G1, G2 if
						// G1 is enumerated first.
						resultStrings.put("LIST_COUNT_SUBSCRIBERGROUP", "" + listItems.size());

						for (int i = 0; i < listItems.size(); i++)
						{
						  resultStrings.put("LIST_ITEM_SUBSCRIBERGROUPCHANNEL." + i, (String) listItems.elementAt(i));
						  resultStrings.put("LIST_ITEM_SUBSCRIBERGROUPNAMES." + i, (String) subscriberGroups.elementAt(i));
						}
					}
				}
				else
				{
				  // The no-table case and the group-target case below still write a count of 0, so
				  // the template finds the key.
				  resultStrings.put("LIST_COUNT_SUBSCRIBERGROUP", "0");
				}

			}
			else
			{
				resultStrings.put("LIST_COUNT_SUBSCRIBERGROUP", "0");
			}
		}
		catch (SPIException spie)
		{
			spie.printStackTrace();
			throw new PageException(
			    eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.errorKey", context),
			    eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.errorReadingNDSKey", context)
				+ "<br><br>" + spie.getLocalizedMessage());

		}
		catch (Exception e)
		{
		  e.printStackTrace();
			throw new PageException(
			    eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.errorKey", context),
			    eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.errorReadingAttributesKey", context)
				+ "<br><br>" + e.getMessage());
		}
	}

	/**
	 * Rebuilds the whole channel list from the posted table and passes it to the object set by
	 * show in a single setChannels call.
	 */
	public void save(TaskContext context, Properties resultStrings) throws PageException
	{
		PluginContext pluginContext = (PluginContext) context;
		ServletRequest request = pluginContext.getHttpServletRequest();
		NSObject target = getDirPropertyBook().getPrimaryTarget();
		// The target's namespace is used to look up each posted channel name from the target's
		// root entry.
		AdminNamespace ns = (NDSNamespace)target.getObjectEntry().getObjectType().getNamespace();

		// TableData is XML whose root holds TableNode elements, each with Name and Active child
		// text.
		String tableData = request.getParameter("TableData");
		System.out.println("################ " + tableData);

		try
		{
			  // Stays null when TableData is empty or has no TableNode elements, and that null is
			  // what reaches setChannels.
			  TEDChannelListFacade[] channelFacades = null;
			  if(tableData.length()>0){
				  SAXBuilder builder = new SAXBuilder(false);
				  // the table data comes from the request, so external entities are not resolved
				  builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
				  builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				  org.jdom.Document doc = builder.build(new StringReader(tableData));

				  Element rootElement = doc.getRootElement();
				  List tableNodeList = rootElement.getChildren("TableNode");

				  if(tableNodeList.size() > 0) {
					Vector channelFacadeVector = new Vector(tableNodeList.size());

					for(int i=0; i<tableNodeList.size(); i++){
						Element tableNode = (Element)tableNodeList.get(i);
						String Name = tableNode.getChildText("Name");
						String Active = tableNode.getChildText("Active");

						System.out.println("############### Name = " + Name + " ACTIVE = " + Active);

						TEDChannel channel = new TEDChannel(ns.getObjectEntry(target.getObjectEntry().getRoot(), Name));
						TEDChannelListFacade channelFacade = new TEDChannelListFacade(channel);
						// Only the exact text true marks a channel active; any other value, such
						// as True or an empty string, stores it as inactive.
						if (Active.equals("true")) channelFacade.setActive(true);
						else channelFacade.setActive(false);

						channelFacadeVector.addElement(channelFacade);

					}

					channelFacades = new TEDChannelListFacade[channelFacadeVector.size()];
					channelFacadeVector.copyInto(channelFacades);
				  }

			  }

		  // The setter follows the runtime type of the object show created, which matches the
		  // branch show took on the object class.
		  if (subscriber instanceof TEDSubscriber)
		  {
			((TEDSubscriber) subscriber).setChannels(channelFacades);
		  }
		  else
		  {
			((TEDSubscriberGroup) subscriber).setChannels(channelFacades);
		  }

		}
		catch (SPIException spie)
		{
			// Directory errors and all other exceptions, including XML parse failures, both
			// produce the NDS write message, with the detail text appended after two HTML line
			// breaks.
			spie.printStackTrace();
			throw new PageException(
			    eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.errorKey", context),
			    eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.errorWritingToNDSKey", context)
				+ "<br><br>" + spie.getLocalizedMessage());

		}
		catch (Exception e)
		{
		  e.printStackTrace();
			throw new PageException(
			    eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.errorKey", context),
			    eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.errorWritingToNDSKey", context)
				+ "<br><br>" + e.getMessage());
		}
	}

	public void apply(TaskContext context, Properties resultStrings) throws PageException
	{
		try
		{
			// Commits the object that show built and save changed, so both must have run on this
			// page instance first.
			subscriber.update();
		}
		catch (SPIException spie)
		{
			spie.printStackTrace();
			throw new PageException(
			    eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.errorKey", context),
			    eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.errorWritingToNDSKey", context)
				+ "<br><br>" + spie.getLocalizedMessage());

		}
		catch (Exception e)
		{
		  e.printStackTrace();
			throw new PageException(
			    eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.errorKey", context),
			    eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.errorWritingToNDSKey", context)
				+ "<br><br>" + e.getMessage());
		}
	}

	/** Overridden */
	public String getHelpFilename()
	{
	    	return "zfs/Edit_Sub_Channels.htm";
	}
}

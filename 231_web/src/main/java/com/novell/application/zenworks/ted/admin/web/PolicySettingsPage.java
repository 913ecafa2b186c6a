/*
 * Edits the IO rate, maximum distributions, connection timeout, working directory and parent
 * subscriber of a TEDPolicy directory object as a property book page. show wraps the book's
 * primary target in a new TEDPolicy and copies these settings into resultStrings for the
 * zfs.PolicySettings template. save reads request parameters named like those keys and passes each
 * value to the matching setter. apply then calls update. The policy field is assigned only in
 * show, so show must run before save or apply on the same page instance.
 */
package com.novell.application.zenworks.ted.admin.web;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.NSObject;
import com.novell.application.zenworks.ted.util.TEDNode;
import com.novell.application.zenworks.ted.util.TEDObject;
import com.novell.application.zenworks.ted.util.TEDPolicy;
import com.novell.emframe.dev.DirPropertyBookPage;
import com.novell.emframe.dev.PageException;
import com.novell.emframe.dev.PluginContext;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;

import java.util.Properties;

import javax.servlet.ServletRequest;

/** Page for editing the Settings attributes of a TED Policy
 */
public class PolicySettingsPage extends DirPropertyBookPage
{
	/**
	 * Created anew on each show call; save and apply work on whatever object the last show left
	 * here.
	 */
	private TEDPolicy policy;
	private TaskContext context = null;

	public PolicySettingsPage (TaskContext context)
	{
		this.context = context;
	}

	public String getName(TaskContext context)
	{
		return eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.settingsKey", context);
	}

	public String getTemplate()
	{
		return "zfs.PolicySettings";
	}

	public void show(TaskContext context, Properties resultStrings) throws PageException
	{
		PluginContext pluginContext = (PluginContext) context;
		pluginContext.getHttpServletRequest();
		NSObject target = getDirPropertyBook().getPrimaryTarget();
		// The image name is the target's object type name plus .gif, so a type named T gives
		// T.gif; this key is put before the try block and is set even when reading the policy
		// fails.
		resultStrings.put("TARGET_DN_IMAGE", target.getObjectEntry().getObjectType().getName() + ".gif");

		try
		{
			policy = new TEDPolicy(target);

			int ioRate = policy.getIORate(false);
			int maxDistributions = policy.getMaxDistributions(false);
			int connectionTimeout = policy.getConnectionTimeout(false);
			String wkDir = policy.getWorkingDirectory(false);

			System.out.println("About to get parent");
			// Starting from an empty string means PARENT_SUBSCRIBER is still written when the
			// policy has no parent subscriber, rather than the key being absent.
			String parentSubscriberDN = "";
			TEDObject parentSubscriber = policy.getParentSubscriber(false);
			System.out.println("Got parent Subscriber");
			if(parentSubscriber != null) {
				parentSubscriberDN = parentSubscriber.getDN();
				System.out.println("Got DN");
			}
			System.out.println("About to put in resultStrings");
			resultStrings.put("POLICY_NAME", (policy.getDN()));
			resultStrings.put("IO_RATE", new Integer(ioRate).toString());
			resultStrings.put("MAX_DISTRIBUTIONS", new Integer(maxDistributions).toString());
			resultStrings.put("CONNECTION_TIMEOUT", new Integer(connectionTimeout).toString());
			// A null working directory is shown as an empty field, and save maps an empty field
			// back to null, so the value round-trips.
			resultStrings.put("WORKING_DIRECTORY", (wkDir != null) ? wkDir : "");
			resultStrings.put("PARENT_SUBSCRIBER", parentSubscriberDN);

		}
		catch (SPIException spie)
		{
			// Directory errors are caught first and get the NDS read message; any other exception
			// falls to the next handler and gets the attribute read message, with the detail text
			// appended after two HTML line breaks.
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
	 * Only calls setters on the policy that show created; the directory write is left to apply,
	 * which calls update.
	 */
	public void save(TaskContext context, Properties resultStrings) throws PageException
	{

		PluginContext pluginContext = (PluginContext) context;
		ServletRequest request = pluginContext.getHttpServletRequest();
		String ioRateStr = request.getParameter("IO_RATE");
		String maxDistributionsStr = request.getParameter("MAX_DISTRIBUTIONS");
		String connectionTimeoutStr = request.getParameter("CONNECTION_TIMEOUT");
		String wkDir = request.getParameter("WORKING_DIRECTORY");
		String parentSubscriberDN = request.getParameter("PARENT_SUBSCRIBER");

		try
		{
			// An absent or empty IO_RATE becomes -1, otherwise the text is parsed as an Integer.
			// "" gives -1 and "250" gives 250, while "abc" throws NumberFormatException, which the
			// general handler turns into a PageException.
			if (ioRateStr != null) {
				if (ioRateStr.length() == 0) {
				  ((TEDNode)policy).setIORate(-1);
				}
				else {
					((TEDNode)policy).setIORate(new Integer(ioRateStr));
				}
			}
			else {
				((TEDNode)policy).setIORate(-1);
			}

			// Same rule as IO_RATE: absent or empty gives -1, otherwise the parsed number.
			if (maxDistributionsStr != null) {
				if (maxDistributionsStr.length() == 0) {
				  ((TEDNode)policy).setMaxDistributions(-1);
				}
				else {
					((TEDNode)policy).setMaxDistributions(new Integer(maxDistributionsStr));
				}
			}
			else {
				((TEDNode)policy).setMaxDistributions(-1);
			}

			if (connectionTimeoutStr != null) {
				if (connectionTimeoutStr.length() == 0) {
				  ((TEDNode)policy).setConnectionTimeout(-1);
				}
				else {
					((TEDNode)policy).setConnectionTimeout(new Integer(connectionTimeoutStr));
				}
			}
			else {
				((TEDNode)policy).setConnectionTimeout(-1);
			}

			// An absent or empty working directory is passed as null rather than as an empty
			// string.
			if (wkDir != null) {
				if (wkDir.length() == 0) {
				  ((TEDNode)policy).setWorkingDirectory(null);
				}
				else {
					((TEDNode)policy).setWorkingDirectory(wkDir);
				}
			}
			else  {
				((TEDNode)policy).setWorkingDirectory(null);
			}

			// The parent subscriber is passed as the DN text from the form, or null when the field
			// is absent or empty.
			if (parentSubscriberDN != null) {
				if (parentSubscriberDN.length() == 0) {
				  ((TEDNode)policy).setParentSubscriber(null);
				}
				else {
					((TEDNode)policy).setParentSubscriber(parentSubscriberDN);
				}
			}
			else {
				((TEDNode)policy).setParentSubscriber(null);
			}



		}
		catch (SPIException spie)
		{
			spie.printStackTrace();
			// Both handlers report the NDS write message; only the general one runs the detail
			// text through SubscriberSettingsPage.htmlEncode before appending it.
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
				+ "<br><br>" + SubscriberSettingsPage.htmlEncode(e.getMessage()));
		}
	}

	/**
	 * Calls update on the object that show built and save changed; any failure becomes a
	 * PageException carrying the NDS write message.
	 */
	public void apply(TaskContext context, Properties resultStrings) throws PageException
	{
		try
		{
			policy.update();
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
	    	return "zfs/NoHelpYet.html";
	}
}

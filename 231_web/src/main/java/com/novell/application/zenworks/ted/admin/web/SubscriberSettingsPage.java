/*
 * Builds a property-book page that shows and edits a subscriber's transfer settings. show reads
 * the subscriber's own values, and the values of a policy when one applies, into template
 * properties. save reads the submitted form and either switches the subscriber to policy settings
 * or writes each field onto the TEDSubscriber held in sub. apply then commits those pending edits
 * with update. save and apply both rely on show having run first on the same instance, because
 * show sets sub and ns.
 */
package com.novell.application.zenworks.ted.admin.web;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.zenworks.ted.util.TEDNode;
import com.novell.application.zenworks.ted.util.TEDObject;
import com.novell.application.zenworks.ted.util.TEDSubscriber;
import com.novell.emframe.dev.Chapter;
import com.novell.emframe.dev.DirPropertyBookPage;
import com.novell.emframe.dev.PageException;
import com.novell.emframe.dev.PluginContext;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;

import java.util.Properties;

import javax.servlet.ServletRequest;

public class SubscriberSettingsPage extends DirPropertyBookPage {

	/**
	 * Created in show, changed in memory by save and written out by apply, so it carries pending
	 * edits from one call to the next.
	 */
	private TEDSubscriber sub;
	/**
	 * Namespace of the page's primary target, used for unrooted names in show and for the parent
	 * existence check in save.
	 */
	private NDSNamespace ns;
	private TaskContext context;

	public SubscriberSettingsPage(TaskContext context)
	{
		this.context = context;
	}

	public String getName(TaskContext context) {
		return eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.settingsKey", context);
	}

	public String getTemplate() {
		return "zfs.SubscriberSettings";

	}

	public Chapter getChapter() {
		return Chapter.createChapter("GENERAL", "TEDBrowserResources", "TED.STR.generalTabKey");
	}


	public void show(TaskContext context, Properties props) throws PageException {
		PluginContext pc = (PluginContext) context;
		pc.getHttpServletRequest();

		NSObject obj = getDirPropertyBook().getPrimaryTarget();
		// The cast assumes the target's object type belongs to the directory namespace; any other
		// namespace fails here with a ClassCastException, before the try block.
		ns = (NDSNamespace)(obj.getObjectEntry().getObjectType()).getNamespace();

		try
		{
			sub = new TEDSubscriber(obj);

			// The getters use -1 for a number that is not set and null for a string that is not
			// set; such values are left out of props, so their template fields stay empty.
			int ioRate = sub.getIORate(false);
			int[] throttles = sub.getThrottleRates();
			int maxDistributions = sub.getMaxDistributions(false);
			int connectionTimeout = sub.getConnectionTimeout(false);
			int spaceToLeave = sub.getDiskSpaceToLeave(false);
			String workingDirectory = sub.getWorkingDirectory(false);
			System.out.println("About to get parent");
			String parentName = "";
			TEDObject parent = sub.getParentSubscriber(false);
			String dns = ns.getUnrootedName(obj.getObjectEntry());

			if(parent != null) {
				parentName = parent.getDN();
			}

			// Rates are held in bytes and shown through
			// DistributorSettingsPage.convertBytesToKBytes, while save multiplies the entered
			// figure by 1024, so entering 8 stores 8192.
			if(ioRate != -1)
				props.put("INPUT_RATE", (new Integer(DistributorSettingsPage.convertBytesToKBytes(ioRate))).toString());

			// Slots 0, 1 and 2 of the throttle array are the high, medium and low rates, the same
			// order save uses when it builds the array for setThrottleRates.
			if(throttles[0] != -1)
				props.put("HIGH_RATE", (new Integer(DistributorSettingsPage.convertBytesToKBytes(throttles[0]))).toString());
			if(throttles[1] != -1)
				props.put("MEDIUM_RATE", (new Integer(DistributorSettingsPage.convertBytesToKBytes(throttles[1]))).toString());
			if(throttles[2] != -1)
				props.put("LOW_RATE", (new Integer(DistributorSettingsPage.convertBytesToKBytes(throttles[2]))).toString());

			if (maxDistributions != -1)
				props.put("MAX_DISTRIBUTIONS", (new Integer(maxDistributions)).toString());

			if (connectionTimeout != -1)
				props.put("CONNECTION_TIMEOUT",(new Integer(connectionTimeout)).toString());

			if (workingDirectory != null)
				props.put("WORKING_DIRECTORY", workingDirectory);

			if (dns != null)
				props.put("SUBS_DNS_NAME", dns);


			if (parentName != null)
				props.put("PARENT_SUBSCRIBER", parentName);

			if (spaceToLeave != -1)
				props.put("SPACE_REQUIRED", (new Integer(spaceToLeave)).toString());

			TEDNode policy = sub.getPolicy();
			// Policy values are published under POLICY_ keys next to the subscriber's own values,
			// so the template can show both sets; the checkbox state comes from usePolicySettings.
			if(policy != null)
			{
				if(sub.usePolicySettings())
					props.put("POLICY_CB_STATE", "checked");
				else
					props.put("POLICY_CB_STATE", "");

				String str = ns.getUnrootedName(TEDNode.getPolicyPackage(sub.getObjectEntry()));
				props.put("POLICY_PACKAGE_NAME", str);

				// Reuses the local variables; the subscriber's own values were already copied into
				// props above, so overwriting them here loses nothing.
				ioRate = policy.getIORate();
				throttles = policy.getThrottleRates();
				maxDistributions = policy.getMaxDistributions();
				connectionTimeout = policy.getConnectionTimeout();
				workingDirectory = policy.getWorkingDirectory();
				spaceToLeave = policy.getDiskSpaceToLeave();

				if(ioRate != -1)
					props.put("POLICY_INPUT_RATE", (new Integer(DistributorSettingsPage.convertBytesToKBytes(ioRate))).toString());

				if(throttles[0] != -1)
					props.put("POLICY_HIGH_RATE",(new Integer(DistributorSettingsPage.convertBytesToKBytes(throttles[0]))).toString());
				if(throttles[1] != -1)
					props.put("POLICY_MEDIUM_RATE",(new Integer(DistributorSettingsPage.convertBytesToKBytes(throttles[1]))).toString());
				if(throttles[2] != -1)
					props.put("POLICY_LOW_RATE",(new Integer(DistributorSettingsPage.convertBytesToKBytes(throttles[2]))).toString());

				if(maxDistributions != -1)
					props.put("POLICY_MAX_DISTRIBUTIONS", (new Integer(maxDistributions)).toString());

				if(connectionTimeout != -1)
					props.put("POLICY_CONNECTION_TIMEOUT",(new Integer(connectionTimeout)).toString());

				if(workingDirectory != null)
					props.put("POLICY_WORKING_DIRECTORY", workingDirectory);

				parent = policy.getParentSubscriber();
				if(parent != null)
					props.put("POLICY_PARENT_SUBSCRIBER",parent.getDN());

				if(spaceToLeave != -1)
					props.put("POLICY_SPACE_REQUIRED",(new Integer(spaceToLeave)).toString());

			}
			else
				System.out.println("############### DID NOT FIND POLICY ##################");

		}
		catch(SPIException e)
		{
			e.printStackTrace();
			// Directory read errors and all other errors get different localized bodies, each
			// followed by the exception text after two line breaks.
			throw new PageException(eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.errorKey", context), eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.errorReadingNDSKey", context) + "<br><br>" + e.getLocalizedMessage());
		}
		catch(Exception e)
		{
			e.printStackTrace();
			throw new PageException(eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.errorKey", context), eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.errorReadingAttributesKey", context) + "<br><br>" + e.getMessage());
		}


	}

	/**
	 * Only changes the in-memory subscriber; nothing reaches the directory until apply calls
	 * update.
	 */
	public void save(TaskContext context, Properties props) throws PageException {
		ServletRequest req = ((PluginContext) context).getHttpServletRequest();
		// Browsers send a checkbox parameter only when the box is ticked, so null means use the
		// subscriber's own values. When it is ticked, only the flag is stored and every other
		// field is left unchanged.
		String policy = req.getParameter("PolicyCB");
		try
		{
			if(policy == null)
			{
				sub.setUsePolicySettings(false);
				String ioRate = req.getParameter("inputRateTF");
				String highRate = req.getParameter("highTF");
				String mediumRate = req.getParameter("mediumTF");
				String lowRate = req.getParameter("lowTF");
				String maxDistributions = req.getParameter("MAX_DISTRIBUTIONS");
				String connectionTimeout = req.getParameter("CONNECTION_TIMEOUT");
				String workingDirectory = req.getParameter("WORKING_DIRECTORY");
				String parent = req.getParameter("PARENT_SUBSCRIBER");
				String spaceRequired = req.getParameter("spaceRequiredTF");

				// A missing or empty field clears the value to -1; non-numeric text makes new
				// Integer throw NumberFormatException, which the generic catch reports as a write
				// error. For example, "16" stores 16384.
				if(ioRate != null && ioRate.length() > 0)
					sub.setIORate((new Integer(ioRate)).intValue() * 1024);
				else
					sub.setIORate(-1);

				// The array starts as all zeros, so a rate parameter that is absent from the
				// request stays 0, while an empty one becomes -1.
				int[] throttle = new int[3];

				if(highRate != null)
				{
					if(highRate.length() == 0)
						throttle[0] = -1;
					else
						throttle[0] = (new Integer(highRate)).intValue() * 1024;
				}

				if(mediumRate != null)
				{
					if(mediumRate.length() == 0)
						throttle[1] = -1;
					else
						throttle[1] = (new Integer(mediumRate)).intValue() * 1024;
				}

				if(lowRate != null)
				{
					if(lowRate.length() == 0)
						throttle[2] = -1;
					else
						throttle[2] = (new Integer(lowRate)).intValue() * 1024;
				}

				sub.setThrottleRates(throttle);

				if(maxDistributions != null && maxDistributions.length() > 0)
					sub.setMaxDistributions(new Integer(maxDistributions));
				else
					sub.setMaxDistributions(-1);

				if(connectionTimeout != null && connectionTimeout.length() > 0)
					sub.setConnectionTimeout(new Integer(connectionTimeout));
				else
					sub.setConnectionTimeout(-1);

				if(workingDirectory != null && workingDirectory.length() > 0)
					sub.setWorkingDirectory(workingDirectory);
				else
					sub.setWorkingDirectory(null);

				if(spaceRequired != null && spaceRequired.length() > 0)
					sub.setDiskSpaceToLeave(new Integer(spaceRequired));
				else
					sub.setDiskSpaceToLeave(-1);

				// The parent name must exist under the tree root before it is stored. If it does
				// not, the encoded name goes into INVALID_PARENT_SUB and save stops, although the
				// setters above have already changed sub in memory.
				if(parent != null && parent.length() > 0)
				{
					AdminNamespace adminNS = ns;

					if(!adminNS.doesExist(sub.getObjectEntry().getRoot(), parent))
					{
						props.put("INVALID_PARENT_SUB", htmlEncode(parent));
						throw new PageException(eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.errorKey", context), eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.ERROR.InvalidParentSubscriber", context));
					}
					else
					{
						try
						{
							// Resolves the parent through the namespace object held by the
							// authentication broker, only to add it to the history list.
							ObjectEntry oe = (ObjectEntry)((PluginContext)context).getAuthenticationBroker().getAPIObject("NDSNamespace");
							NDSNamespace ns = ((NDSNamespace)oe.getNamespace());
							oe = ns.getObjectEntry(oe, parent);
							((PluginContext)context).addToHistory(oe);
						}
						catch(Exception e) {}	//do not fail if you can't add directory object to history


						sub.setParentSubscriber(parent);
					}
				}
				else
					sub.setParentSubscriber(null);
			}
			else
			{
				sub.setUsePolicySettings(true);
			}
		}
		catch(PageException e)
		{
			// Rethrown unchanged so the localized invalid-parent message is not wrapped by the
			// generic handler below.
			throw e;
		}
		catch(SPIException e)
		{
			e.printStackTrace();
			throw new PageException(eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.errorKey", context), eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.errorWritingToNDSKey", context) + "<br><br>" + e.getLocalizedMessage());
		}
		catch(Exception e)
		{
			e.printStackTrace();
			// The message is HTML-encoded here because, for a NumberFormatException, it contains
			// the text the user typed.
			throw new PageException(eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.errorKey", context), eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.errorWritingToNDSKey", context) + "<br><br>" + htmlEncode(e.getMessage()));
		}
	}

	/**
	 * Writes the edits made by save through update; sub must already be set by show.
	 */
	public void apply(TaskContext context, Properties props) throws PageException {
		try
		{
			sub.update();
		}
		catch(SPIException e)
		{
			e.printStackTrace();
			throw new PageException(eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.errorKey", context), eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.errorWritingToNDSKey", context) + "<br><br>" + e.getLocalizedMessage());
		}
		catch(Exception e)
		{
			e.printStackTrace();
			throw new PageException(eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.errorKey", context), eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.errorWritingToNDSKey", context) + "<br><br>" + e.getMessage());
		}
	}

	public String getHelpFilename() {
		return "zfs/Edit_Sub_GenSet.htm";
	}

	/**
	 * Escapes the five HTML-special characters, for example a<b becomes a&lt;b. Null becomes an
	 * empty string.
	 */
	static String htmlEncode(String value)
	{
		if(value == null)
			return "";
		// The buffer is sized to the input length and grows as entities are appended.
		StringBuffer sb = new StringBuffer(value.length());
		for(int i = 0 ; i < value.length() ; i++)
		{
			char c = value.charAt(i);
			switch(c)
			{
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '"': sb.append("&quot;"); break;
				case '\'': sb.append("&#39;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}

}

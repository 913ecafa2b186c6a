/*
 * Backs the general-settings tab of a distributor directory object, moving values between the
 * directory and the page template. show wraps the book's primary target in a TEDDistributor kept
 * in a field. It writes the distributor's rates, limits, timeout and working directory into the
 * template properties, plus the same values from its policy when one exists. save reads the
 * submitted form into that same distributor object, and apply then writes it back with update.
 * Both save and apply depend on show having set the field first.
 */
package com.novell.application.zenworks.ted.admin.web;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.zenworks.ted.util.TEDDistributor;
import com.novell.application.zenworks.ted.util.TEDNode;
import com.novell.application.zenworks.ted.util.TEDObject;
import com.novell.emframe.dev.Chapter;
import com.novell.emframe.dev.DirPropertyBookPage;
import com.novell.emframe.dev.PageException;
import com.novell.emframe.dev.PluginContext;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;

import java.util.Properties;

import javax.servlet.ServletRequest;

public class DistributorSettingsPage extends DirPropertyBookPage
{
	/**
	 * Assigned only in show and then reused by save and apply, so those two edit whichever
	 * distributor object was loaded most recently.
	 */
	private TEDDistributor dist;
	private TaskContext context;
	
	public DistributorSettingsPage(TaskContext context)
	{
		this.context = context;
	}
	public String getName(TaskContext context)
	{
		return eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.settingsKey", context);
	}
	
	public String getTemplate()
	{
		return "zfs.DistributorSettings";
	}

	public Chapter getChapter()
	{
		return(Chapter.createChapter("GENERAL","TEDBrowserResources","TED.STR.generalTabKey"));
	}

	/*
	 * Returns the K bytes that are contained in the number of bytes passed in
	*/ 
	public static int convertBytesToKBytes(int numBytes)
	{
		// A negative input returns -1, the same marker that callers use for an unset value.
		if (numBytes < 0)
			return -1;
		if (numBytes == 0)
			return 1;  // 1KB ensures 1 byte < .0009765625 KB
		// Rounds up to whole kilobytes: 1500 bytes gives 1 + 1 = 2, while 2048 gives exactly 2.
		int numKB = numBytes/1024 + (numBytes%1024 > 0 ? 1 : 0);
		return (numKB);
	}
	
	public void show(TaskContext context, Properties properties) throws PageException
	{
		((PluginContext)context).getHttpServletRequest();
		NSObject dorObject = (NSObject)getDirPropertyBook().getPrimaryTarget();
		ObjectEntry auth = (ObjectEntry)((PluginContext)context).getAuthenticationBroker().getAPIObject("NDSNamespace");
		NDSNamespace namespace = (NDSNamespace)auth.getNamespace();
		// The icon name is the object's type name with ".gif" appended.
		properties.put("TARGET_DN_IMAGE", new StringBuffer().append(dorObject.getObjectEntry().getObjectType().getName()).append(".gif").toString());

		try
		{
			dist = new TEDDistributor(dorObject);

			// An unset value comes back as -1 (or null for the directory), and its key is then
			// left out of properties.
			int inputRate = dist.getIORate(false);

			// The three entries are read as high, medium and low in that order, matching the
			// HIGH_, MEDIUM_ and LOW_RATE keys below.
			int[] rates = dist.getThrottleRates();

			int maxGatherDist = dist.getMaxGatherDistributions(false);
			int maxDist = dist.getMaxDistributions(false);
			int connTimeout = dist.getConnectionTimeout(false);
			String workdir = dist.getWorkingDirectory(false);

			if (inputRate != -1)
			{
				properties.put("INPUT_RATE", new Integer(convertBytesToKBytes(inputRate)).toString());
			}

			if (rates[0] != -1)
			{
				properties.put("HIGH_RATE", new Integer(convertBytesToKBytes(rates[0])).toString());
			}

			if (rates[1] != -1)
			{
				properties.put("MEDIUM_RATE", new Integer(convertBytesToKBytes(rates[1])).toString());
			}

			if (rates[2] != -1)
			{
				properties.put("LOW_RATE", new Integer(convertBytesToKBytes(rates[2])).toString());
			}

			// Unlike the other fields, a gather limit of zero or below is not omitted but shown as
			// 5, the same default that save writes.
			if (maxGatherDist > 0)
			{
				properties.put("MAX_GATHER_DIST", new Integer(maxGatherDist).toString());
			}
			else
			{
				properties.put("MAX_GATHER_DIST", new Integer(5).toString());
			}

			if (maxDist != -1)
			{
				properties.put("MAX_DISTRIBUTIONS", new Integer(maxDist).toString());
			}

			if (connTimeout != -1)
			{
				properties.put("CONNECTION_TIMEOUT", new Integer(connTimeout).toString());
			}

			if (workdir != null)
			{
				properties.put("WORKING_DIRECTORY", workdir);
			}

			// With no policy, none of the POLICY_ keys are set.
			TEDNode policy = dist.getPolicy();

			if (policy != null)
			{
				// The value is placed into the template as the checkbox state: "checked" or an
				// empty string.
				if (dist.usePolicySettings())
				{
					properties.put("POLICY_CB_STATE", "checked");
				}
				else
				{
					properties.put("POLICY_CB_STATE", "");
				}

				properties.put("POLICY_PACKAGE_NAME", namespace.getUnrootedName(TEDNode.getPolicyPackage(dist.getObjectEntry())));
				int inputPolicyRate = policy.getIORate();

				int[] policyRates = policy.getThrottleRates();

				int maxPolicyGatherDist = policy.getMaxGatherDistributions();
				int maxPolicyDist = policy.getMaxDistributions();

				int connPolicyTimeout = policy.getConnectionTimeout();
				String WorkdirPolicy = policy.getWorkingDirectory();

				if (inputPolicyRate != -1)
				{
					properties.put("POLICY_INPUT_RATE", new Integer(convertBytesToKBytes(inputPolicyRate)).toString());
				}

				if (policyRates[0] != -1)
				{
					properties.put("POLICY_HIGH_RATE", new Integer(convertBytesToKBytes(policyRates[0])).toString());
				}

				if (policyRates[1] != -1)
				{
					properties.put("POLICY_MEDIUM_RATE", new Integer(convertBytesToKBytes(policyRates[1])).toString());
				}

				if (policyRates[2] != -1)
				{
					properties.put("POLICY_LOW_RATE", new Integer(convertBytesToKBytes(policyRates[2])).toString());
				}

				if (maxPolicyGatherDist > 0)
				{
					properties.put("POLICY_MAX_GATHER_DIST", new Integer(maxPolicyGatherDist).toString());
				}
				else
				{
					properties.put("POLICY_MAX_GATHER_DIST", new Integer(5).toString());
				}

				if (maxPolicyDist != -1)
				{
					properties.put("POLICY_MAX_DISTRIBUTIONS", new Integer(maxPolicyDist).toString());
				}

				if (connPolicyTimeout != -1)
				{
					properties.put("POLICY_CONNECTION_TIMEOUT", new Integer(connPolicyTimeout).toString());
				}

				if (WorkdirPolicy != null)
				{
					properties.put("POLICY_WORKING_DIRECTORY", WorkdirPolicy);
				}
			}
		}
		catch (SPIException e)
		{
			e.printStackTrace();
			// Directory read failures (SPIException) get the NDS-read message; any other exception
			// is caught below with the attribute-read message. The detail text follows a double
			// line break.
			throw new PageException(eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.errorKey", context), new StringBuffer().append(eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.errorReadingNDSKey", context)).append("<br><br>").append(e.getLocalizedMessage()).toString());
		}
		catch (Exception ee) 
		{       
		    ee.printStackTrace();
		    throw new PageException(eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.errorKey", context), new StringBuffer().append(eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.errorReadingAttributesKey", context)).append("<br><br>").append(ee.getMessage()).toString());
		}
	}
	
	public void save(TaskContext context, Properties properties) throws PageException
	{
		ServletRequest request = ((PluginContext)context).getHttpServletRequest();
		// An unchecked HTML checkbox is not submitted, so null means the distributor keeps its own
		// settings. Any value means the policy is used, and all other fields are left unchanged.
		String policyCBString = request.getParameter("PolicyCB");
		try
		{
			if (policyCBString == null)
			{
				dist.setUsePolicySettings(false);
				String inputRateString = request.getParameter("inputRateTF");
				String highString = request.getParameter("highTF");
				String mediumString = request.getParameter("mediumTF");
				String lowString = request.getParameter("lowTF");

				String maxGatherDistString = request.getParameter("MAX_GATHER_DIST");
				String maxDistString = request.getParameter("MAX_DISTRIBUTIONS");

				String connTimeoutString = request.getParameter("CONNECTION_TIMEOUT");
				String workdirString = request.getParameter("WORKING_DIRECTORY");

				if ((inputRateString != null) && (inputRateString.length() > 0))
				{
					// Kilobytes typed in are stored as bytes, for example "10" becomes 10240. Text
					// that is not a number throws, and the generic catch turns that into a
					// PageException.
					dist.setIORate(new Integer(inputRateString).intValue() * 1024);
				}
				else
				{
					dist.setIORate(-1);
				}

				// Entries start at 0, so a rate whose parameter is missing entirely is written as
				// 0. An empty field is written as -1.
				int[] throttleRates = new int[3];

				if (highString != null)
				{
					if (highString.length() == 0)
					{
						throttleRates[0] = -1;
					}
					else
					{
						throttleRates[0] = new Integer(highString).intValue() * 1024;
					}

				}

				if (mediumString != null)
				{
					if (mediumString.length() == 0)
					{
						throttleRates[1] = -1;
					}
					else
					{
						throttleRates[1] = new Integer(mediumString).intValue() * 1024;
					}
				}

				if (lowString != null)
				{
					if (lowString.length() == 0)
					{
						throttleRates[2] = -1;
					}
					else
					{
						throttleRates[2] = new Integer(lowString).intValue() * 1024;
					}
				}

				dist.setThrottleRates(throttleRates);

				if (maxGatherDistString != null)
				{
					if (maxGatherDistString.length() == 0)
					{
						dist.setMaxGatherDistributions(5);
					}
					else
					{
						// Starts at -1 so that a parse failure falls to the default. "abc" and "0"
						// both end up as 5, matching the default that show displays.
						int maxGatherDist = -1;
						try
						{
							maxGatherDist = Integer.parseInt(maxGatherDistString);
						}
						catch (Exception parseException)
						{
						}
						if (maxGatherDist <= 0)
						{
							maxGatherDist = 5;
						}
						dist.setMaxGatherDistributions(maxGatherDist);
					}
				}

				if (maxDistString != null)
				{
					if (maxDistString.length() == 0)
					{
						dist.setMaxDistributions(-1);
					}
					else
					{
						// Unlike the gather limit, this value is not range-checked, and a
						// non-numeric entry throws.
						dist.setMaxDistributions(new Integer(maxDistString).intValue());
					}

				}

				if (connTimeoutString != null)
				{
					if (connTimeoutString.length() == 0)
					{
						dist.setConnectionTimeout(-1);
					}
					else
					{
						dist.setConnectionTimeout(new Integer(connTimeoutString).intValue());
					}

				}

				if (workdirString != null)
				{
					if (workdirString.length() == 0)
					{
						// A cleared field is stored as null, which show treats as unset.
						dist.setWorkingDirectory(null);
					}
					else
					{
						dist.setWorkingDirectory(workdirString);
					}
				}
			}
			else
			{
				// Only the flag changes here. The distributor's own stored values are kept for
				// when the box is unchecked again.
				dist.setUsePolicySettings(true);
			}
		}
		catch (SPIException e)
		{
			e.printStackTrace();
			throw new PageException(eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.errorKey", context), new StringBuffer().append(eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.errorWritingToNDSKey", context)).append("<br><br>").append(e.getLocalizedMessage()).toString());
		}
		catch (Exception ee) 
		{       
		    ee.printStackTrace();
		    // Only this message passes the exception text through
		    // SubscriberSettingsPage.htmlEncode before it is embedded after the HTML line breaks.
		    throw new PageException(eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.errorKey", context), new StringBuffer().append(eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.errorWritingToNDSKey", context)).append("<br><br>").append(SubscriberSettingsPage.htmlEncode(ee.getMessage())).toString());
		}
	}
	
	/**
	 * Writes the changes to the property page to the directory
	 * 
	 * @param context
	 *            the task context
	 * @param prop
	 *            properties passed in from the template <b>local variables</b>
	 *            that are part of the UI
	 * 
	 */
	public void apply(TaskContext context, Properties prop)
			throws PageException
	{
		try
		{
			// One update call writes everything that save set on the distributor.
			dist.update();	
		}
		catch (SPIException e)
		{
			e.printStackTrace();
			throw new PageException(eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.errorKey", context), new StringBuffer().append(eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.errorWritingToNDSKey", context)).append("<br><br>").append(e.getLocalizedMessage()).toString());
		}
		catch (Exception ee) 
		{       
		    ee.printStackTrace();
		    throw new PageException(eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.errorKey", context), new StringBuffer().append(eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.errorWritingToNDSKey", context)).append("<br><br>").append(ee.getMessage()).toString());
		}
		
	}
	
	/**
	 * Gets the name of the help file to be used when the help button is
	 * clicked.
	 * 
	 * @return the filename of the help file
	 */
	public String getHelpFilename()
	{
		return "zfs/Edit_DistR_GenSet.htm";
	}

}

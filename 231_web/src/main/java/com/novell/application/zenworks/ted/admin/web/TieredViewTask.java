/*
 * Runs a multi-step web task that lets an administrator choose a distribution, then one of its
 * channels, and shows that channel's route status fetched from the distributor over signed
 * XML-RPC. execute dispatches on the nextState request parameter to the licensing helper,
 * certificate resolution, getChannels or drawSystem. Fields carry state between requests:
 * getChannels sets dist, distributor, securityUtil and client, which resolveCerts and drawSystem
 * later use. That order must therefore hold on the same task instance. Results go into
 * resultStrings, and the page shown is set with a merge template.
 */
package com.novell.application.zenworks.ted.admin.web;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.zenworks.ted.util.TEDChannel;
import com.novell.application.zenworks.ted.util.TEDDistribution;
import com.novell.application.zenworks.ted.util.TEDDistributor;
import com.novell.application.zenworks.util.CertResolutionResult;
import com.novell.application.zenworks.util.XMLRPCSecurityUtil;
import com.novell.emframe.dev.PluginContext;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.nps.utils.Utils;

import org.apache.xmlrpc.XmlRpcException;
import daldetec.xmlrpc.security.SignedXmlRpcClient;

import java.io.IOException;
import java.io.StringReader;
import java.net.MalformedURLException;
import java.text.Collator;
import java.text.DateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

public class TieredViewTask extends Task
{
	private HttpServletRequest req;
	private TaskContext context;
	private Properties resultStrings;
	/**
	 * Tree root entry and its namespace, looked up on the first execute and reused afterwards.
	 */
	private ObjectEntry treeOE = null;
	private NDSNamespace ns = null;
	private TEDDistribution dist = null;
	private TEDDistributor distributor = null;
	private TEDChannel channel = null;
	private Vector subscriberVector;
	private SignedXmlRpcClient client = null;
	private XMLRPCSecurityUtil securityUtil = null;
	/**
	 * Counts drawSystem calls so a garbage collection can be requested after every eleventh call.
	 */
	private int counter = 0;


	public boolean execute(TaskContext context, Properties resultStrings)
	{
		String stateString;

		try
		{
			if(ns == null)
			{
				treeOE = (ObjectEntry)((PluginContext)context).getAuthenticationBroker().getAPIObject("NDSNamespace");
				ns = (NDSNamespace)treeOE.getNamespace();
			}

			// context, resultStrings and req are replaced on every call, so the private steps
			// always read the current request.
			this.context = context;
			this.resultStrings = resultStrings;
			req = ((PluginContext)context).getHttpServletRequest();

			stateString = req.getParameter("nextState");


			// A missing state is treated as the initial state, which hands the tree entry to the
			// licensing helper.
			if(stateString == null || stateString.equalsIgnoreCase("initialState"))
				WebLicensingUtil.dislpayNagForTask(context, resultStrings, treeOE, 2);
			else if(stateString.equalsIgnoreCase("resolveCerts"))
			{
				// Depends on securityUtil from an earlier getChannels. Status 0 or 3 returns to
				// the distribution template, 1 shows the template the result names, and 2 shows an
				// error and returns false. Any other status falls through and returns true without
				// changing the template.
				CertResolutionResult result = securityUtil.handleWebCertResolution(req, resultStrings);

				if(result.status == 0)
				{
					Utils.setMergeTemplate(context, "zfs.TieredViewGetDistribution");
					return true;
				}
				else if(result.status == 1)
				{
					Utils.setMergeTemplate(context, result.template);
					return true;
				}
				else if(result.status == 2)
				{
					Utils.setMergeTemplate(context, "dev.GenErr");
					resultStrings.put("GeneralMsg.MsgTitle", eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.errorResolvingCerts", context));
					resultStrings.put("GeneralMsg.MsgBody", result.message);
					return false;
				}
				else if(result.status == 3)
				{
					Utils.setMergeTemplate(context, "zfs.TieredViewGetDistribution");
					return true;
				}

			}
			else if(stateString.equalsIgnoreCase("GET_CHANNELS"))
				return getChannels();
			else if(stateString.equalsIgnoreCase("DRAW_SYSTEM"))
				return drawSystem();
			else if(stateString.equalsIgnoreCase("REFRESH"))
			{
				// Echoes the requested refresh rate HTML-encoded, then redraws with the channel
				// kept from the previous request.
				resultStrings.put("REFRESH_RATE", htmlEncode(req.getParameter("refreshRateTF")));
				return drawSystem();
			}
			else if(stateString.equalsIgnoreCase("saveCode"))
				WebLicensingUtil.saveCode(context, resultStrings, req, treeOE, 2);
		}
		catch(SPIException e)
		{
			// Errors are shown on the general error page, but execute still returns true for them.
			e.printStackTrace();
			resultStrings.put("GeneralMsg.MsgTitle", eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.spiError", context));
			resultStrings.put("GeneralMsg.MsgBody", e.getLocalizedMessage());
			Utils.setMergeTemplate(context, "dev.GenErr");
		}
		catch(Exception e)
		{
			e.printStackTrace();
			resultStrings.put("GeneralMsg.MsgTitle", eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.xmlrpcError", context));
			resultStrings.put("GeneralMsg.MsgBody", e.getMessage() != null ? e.getMessage() : e.toString());
			Utils.setMergeTemplate(context, "dev.GenErr");
		}

		return true;
	}

	/**
	 * Escapes &, <, >, " and ' as entities, and turns null into an empty string.
	 */
	private static String htmlEncode(String value)
	{
		if(value == null)
			return "";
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

	// Non-validating builder that does not resolve external entities in server responses
	private static SAXBuilder createBuilder()
	{
		SAXBuilder builder = new SAXBuilder(false);
		builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
		builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		return builder;
	}

	private boolean getChannels() throws SPIException, JDOMException, XmlRpcException, MalformedURLException, IOException
	{
		String distributionName = req.getParameter("distributionTF");
		resultStrings.put("DISTRIBUTION_NAME", htmlEncode(distributionName));

		// The typed name is resolved against the tree root; an object of the wrong type shows an
		// error page and leaves every field unchanged.
		ObjectEntry oe = ((AdminNamespace)ns).getObjectEntry(treeOE, distributionName);

		if(!oe.getObjectType().getName().equals("zentedDistribution2"))
		{
			resultStrings.put("GeneralMsg.MsgTitle", eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.InvalidObjectType", context));
			resultStrings.put("GeneralMsg.MsgBody", eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.EnterValidDistribution", context));
			Utils.setMergeTemplate(context, "dev.GenErr");
			return true;
		}

		((PluginContext)context).addToHistory(oe);
		dist = new TEDDistribution(oe);
		distributor = dist.getDistributor();

		// prepareForCall returns a positive port when the call can go ahead and -2 when the
		// distributor is down; any other value leads to the certificate resolution template.
		securityUtil = new XMLRPCSecurityUtil(null, distributor.getNetworkAddress().getHostAddress());

		int port = securityUtil.prepareForCall();

		if(port > 0)
		{
			String address = distributor.getXMLRPCAddress(port);
			System.out.println("RPCAddr = " + address);
			client = new SignedXmlRpcClient(address, securityUtil.isSecure());

			System.out.println("**** Successfully constructed XmlRpcClient");

			Vector data = new Vector(1);
			data.addElement(distributionName);

			// The name is sent as the only argument, and the reply is read as XML from
			// Distribution, then TEDChannelList, then its Name children.
			String disInfo = (String) client.execute("TED.getDistributionInfo1", data);
			System.out.println("Distribution Info XML Results = " + disInfo);

			StringReader sr = new StringReader(disInfo);
			Element result = createBuilder().build(sr).getRootElement().getChild("Distribution");

			if(result != null)
			{
				Element channelParent = result.getChild("TEDChannelList");

				if(channelParent != null)
				{
					List children = channelParent.getChildren("Name");

					String[] names = new String[children.size()];

					for(int i = 0 ; i < children.size() ; i++)
						names[i] = ((Element) children.get(i)).getText();

					// IDENTICAL strength still orders names that differ only in case or accents.
					// Three names give LIST_COUNT 3 and keys LIST_ITEM.0 to LIST_ITEM.2.
					Collator cp = Collator.getInstance();
					cp.setStrength(Collator.IDENTICAL);
					Arrays.sort(names, cp);

					resultStrings.put("LIST_COUNT",(new Integer(names.length)).toString());

					for(int i = 0 ; i < names.length ; i++)
						resultStrings.put("LIST_ITEM." + i, names[i]);

					return true;
				}
				else
				{
					// A distribution without a channel list gives an empty list rather than an
					// error.
					resultStrings.put("LIST_COUNT", "0");
					return true;
				}
			}
			else
			{
				resultStrings.put("GeneralMsg.MsgTitle", eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.errorKey", context));
				resultStrings.put("GeneralMsg.MsgBody", eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.distInfoError", context));
				Utils.setMergeTemplate(context, "dev.GenErr");
				return true;
			}
		}
		else if(port == -2)
		{
			Utils.setMergeTemplate(context, "dev.GenErr");
			resultStrings.put("GeneralMsg.MsgTitle", eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.errorKey", context));
			resultStrings.put("GeneralMsg.MsgBody", eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.ERROR.distributionDistributorDown", context));
			return true;
		}
		else
		{
			Utils.setMergeTemplate(context, securityUtil.getCertResolutionTemplate(req, resultStrings, false));
			return true;
		}
	}



	private boolean drawSystem() throws SPIException, XmlRpcException, IOException
	{
		// When the List parameter is empty, the channel from the previous request stays in use,
		// which is how REFRESH redraws the same channel.
		String channelName = req.getParameter("List");

		if(channelName != null && channelName.length() > 0)
			channel = new TEDChannel(((AdminNamespace)ns).getObjectEntry(treeOE, channelName));

		resultStrings.put("DISTRIBUTOR_NAME", distributor.getDN());
		resultStrings.put("DISTRIBUTION_NAME", dist.getDN());
		resultStrings.put("CHANNEL_NAME", channel.getDN());

		Vector data = new Vector(1);
		data.addElement(dist.getDN());
		data.addElement(channel.getDN());

		// Asks the distributor for the route status of this distribution and channel, sending both
		// DNs.
		String xmlResult = (String) client.execute("TED.getDistributionRouteStatus", data);
		String distVersion = "";

		try
		{
			// The Version text is parsed as a long and passed to Date, which takes milliseconds;
			// any parse failure is only printed, and DISTRIBUTION_VERSION is then left out.
			Element result = createBuilder().build(new StringReader(xmlResult)).getRootElement().getChild("Version");

			if(result != null)
			{
				distVersion = result.getText();
				long seconds = new Long(distVersion).longValue();
				Date convertedDate = new Date(seconds);
				DateFormat convertedDateFormat = DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.LONG);

				String stringVersion = eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.distributionVersion", context) + "=" + distVersion + " ( " + convertedDateFormat.format(convertedDate) + " )";
				resultStrings.put("DISTRIBUTION_VERSION", stringVersion);
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}

		if(xmlResult != null)
			resultStrings.put("TREE_DATA", xmlResult.replace('\n', '\t'));

		counter++;

		// The counter is tested after the increment, so the eleventh call requests collection and
		// resets it to 0.
		if(counter > 10)
		{
			System.gc();
			Runtime.getRuntime().gc();
			counter = 0;
		}

		return true;
	}

}

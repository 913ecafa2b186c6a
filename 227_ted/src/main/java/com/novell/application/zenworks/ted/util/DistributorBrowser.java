package com.novell.application.zenworks.ted.util;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.application.zenworks.util.XMLRPCFileBrowserClient;
import com.novell.application.zenworks.util.XMLRPCFile;

import org.apache.xmlrpc.XmlRpcException;

import java.io.IOException;
import java.io.StringReader;

import org.jdom.Document;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

/**
 * Browses the file system of a distribution's Distributor over XML-RPC for the web pages of the
 * agents: each call returns the list data of the flat browser page
 * (&lt;ListData&gt;&lt;TopLevel/&gt;&lt;Node&gt;&lt;Name/&gt;&lt;Type&gt;Container|Leaf&lt;/Type&gt;&lt;Image/&gt;&lt;/Node&gt;...).
 */
public class DistributorBrowser
{
	private XMLRPCFileBrowserClient client;
	private String separator;
	private String context = null;

	public DistributorBrowser(TEDDistribution distribution, int port, boolean isSecure)
	throws SPIException, XmlRpcException, IOException
	{
		String url = ((TEDHostNode)distribution.getDistributor()).getXMLRPCAddress(port);
		client = new XMLRPCFileBrowserClient(url, true, isSecure);
		separator = client.getRemoteFileSeparator();
	}

	/**
	 * Lists the roots of the Distributor's file systems.
	 */
	public String listRoots() throws XmlRpcException, IOException
	{
		context = null;
		StringBuffer data = new StringBuffer("<ListData><TopLevel>true</TopLevel>");
		String[] roots = client.listRoots();
		for (int i = 0; i < roots.length; i++)
			appendNode(data, roots[i], true);
		return data.append("</ListData>").toString();
	}

	/**
	 * Opens the container the page chose (its node, &lt;Node&gt;&lt;Name&gt;...) and lists it.
	 */
	public String list(String nodeXML) throws XmlRpcException, IOException, JDOMException
	{
		SAXBuilder builder = new SAXBuilder();
		builder.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		Document doc = builder.build(new StringReader(nodeXML));
		String name = doc.getRootElement().getChildText("Name");
		if (name == null)
			name = doc.getRootElement().getChild("Node").getChildText("Name");
		context = getCurrentContext() + name;
		if (!context.endsWith(separator))
			context += separator;
		return listContext();
	}

	/**
	 * Goes to the parent of the current container and lists it, or lists the roots.
	 */
	public String up() throws XmlRpcException, IOException
	{
		if (context == null)
			return listRoots();
		int end = context.lastIndexOf(separator, context.length() - separator.length() - 1);
		if (end < 0)
			return listRoots();
		context = context.substring(0, end + separator.length());
		return listContext();
	}

	/**
	 * The path of the current container, ending with the separator; empty at the roots.
	 */
	public String getCurrentContext()
	{
		return context == null ? "" : context;
	}

	public String getDisplayContext()
	{
		return context == null ? separator : context;
	}

	private String listContext() throws XmlRpcException, IOException
	{
		StringBuffer data = new StringBuffer("<ListData><TopLevel>false</TopLevel>");
		XMLRPCFile[] files = client.list(context);
		for (int i = 0; i < files.length; i++)
			appendNode(data, files[i].getName(), files[i].isDirectory());
		return data.append("</ListData>").toString();
	}

	private static void appendNode(StringBuffer data, String name, boolean container)
	{
		data.append("<Node><Name>").append(escape(name)).append("</Name><Type>");
		data.append(container ? "Container</Type><Image>folder.gif" : "Leaf</Type><Image>File.gif");
		data.append("</Image></Node>");
	}

	private static String escape(String text)
	{
		StringBuffer out = new StringBuffer(text.length());
		for (int i = 0; i < text.length(); i++)
		{
			char c = text.charAt(i);
			if (c == '&')
				out.append("&amp;");
			else if (c == '<')
				out.append("&lt;");
			else if (c == '>')
				out.append("&gt;");
			else
				out.append(c);
		}
		return out.toString();
	}
}

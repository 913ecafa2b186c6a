package com.novell.application.zenworks.services.cmf;

import com.novell.application.zenworks.services.console.Console;

import java.io.IOException;
import java.io.StringReader;
import java.util.List;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * The rules of a prohibited-file policy, read from the XML document of its RogueEntry:
 * <pre>
 * &lt;RogueFilePolicy action="move|delete" destination="folder" retry="count"
 *                  closeConnection="true|false"&gt;
 *   &lt;Type&gt;*.mp3&lt;/Type&gt; ...
 *   &lt;Path subdirectories="true|false"&gt;folder&lt;/Path&gt; ...
 * &lt;/RogueFilePolicy&gt;
 * </pre>
 * Files of the types found in the folders are moved to the destination or deleted; a retry
 * count makes locked files be tried again.
 */
public class RogueFilePolicyEntry
{
	private boolean m_move;
	private boolean m_delete;
	private String m_destination;
	private int m_retryCount = -1;
	private boolean m_closeConnection;
	private Vector m_types = new Vector();
	private Vector m_paths = new Vector();

	public RogueFilePolicyEntry(String xml) throws IOException
	{
		Document doc;
		try
		{
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			doc = dbf.newDocumentBuilder()
				.parse(new InputSource(new StringReader(xml)));
		}
		catch (Exception e)
		{
			throw new IOException("Invalid prohibited file policy: " + e.getMessage());
		}
		Element root = doc.getDocumentElement();
		String action = root.getAttribute("action");
		m_move = action.equalsIgnoreCase("move");
		m_delete = action.equalsIgnoreCase("delete");
		m_destination = root.getAttribute("destination");
		if (root.getAttribute("retry").length() > 0)
			m_retryCount = Integer.parseInt(root.getAttribute("retry"));
		m_closeConnection = Boolean.valueOf(root.getAttribute("closeConnection")).booleanValue();
		NodeList types = root.getElementsByTagName("Type");
		for (int i = 0; i < types.getLength(); i++)
			m_types.addElement(types.item(i).getTextContent().trim());
		NodeList paths = root.getElementsByTagName("Path");
		for (int i = 0; i < paths.getLength(); i++)
		{
			Element p = (Element) paths.item(i);
			m_paths.addElement(new RogueFilePolicyFacade(p.getTextContent().trim(),
				Boolean.valueOf(p.getAttribute("subdirectories")).booleanValue()));
		}
	}

	/** Writes the rules to the console's debug output. */
	public void test()
	{
		Console.Output("Prohibited files: types " + m_types + ", " + m_paths.size() + " folders, "
			+ (m_move ? "move to " + m_destination : m_delete ? "delete" : "report"), 6000);
	}

	public boolean isMove()
	{
		return m_move;
	}

	public boolean isDelete()
	{
		return m_delete;
	}

	public String getMoveDestPath()
	{
		return m_destination;
	}

	public boolean isRetry()
	{
		return m_retryCount >= 0;
	}

	public int getRetryCount()
	{
		return m_retryCount < 0 ? 0 : m_retryCount;
	}

	public boolean isCloseConnection()
	{
		return m_closeConnection;
	}

	/** @return the file name patterns (String) */
	public List getTypeList()
	{
		return m_types;
	}

	/** @return the folders (RogueFilePolicyFacade) */
	public Vector getPathList()
	{
		return m_paths;
	}
}

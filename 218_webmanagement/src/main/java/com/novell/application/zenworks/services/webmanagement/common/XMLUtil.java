package com.novell.application.zenworks.services.webmanagement.common;

import com.novell.xml.dom.DOMWriter;
import com.novell.xml.dom.DocumentFactory;
import com.novell.xml.parser.XMLParser;
import com.novell.xml.parser.XMLParserFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/*******************************************************************************
 * XMLUtil - Utility class used to perform common XML operations
 * ****************************************************************************
 */
public class XMLUtil
{
	/**
	 * One parser shared by all callers. These static synchronized methods let only one thread use
	 * it at a time.
	 */
	private static XMLParser parser = null;

	/**
	 * Parse the document
	 */
	public static final synchronized Document parseXML(byte[] xmlData) throws SAXException, IOException
	{
		Document document = null;
		// Null input yields a null document rather than an exception.
		if (xmlData != null)
		{
			if (parser == null)
			{
				parser = XMLParserFactory.newParser();
				parser.setContextURI("file://Parser");
			}
			document = parser.parse(new ByteArrayInputStream(xmlData));
			// Merges adjacent text nodes, so getText and child walks see one node for each run of
			// text.
			document.getDocumentElement().normalize();
		}
		return document;
	}

	/**
	 * Get a byte array containing the specified document
	 * 
	 * @param document
	 *            XML document
	 * @return A byte array containing the serialized document.
	 */
	public static final synchronized byte[] writeXML(Document document) throws UnsupportedEncodingException, IOException
	{
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DOMWriter writer = new DOMWriter(document.getDocumentElement(), baos, "UTF-8");
		// Output starts with an XML declaration naming UTF-8, and no indentation whitespace is
		// added.
		writer.setWriteDeclaration(true);
		writer.setIndent(false);
		writer.write();
		writer = null;
		return baos.toByteArray();
	}

	/**
	 * Create an XML request document that carries the requested locale.
	 */
	public static final synchronized Document createRequestDocument(String language, String country, String variant)
	{
		Document newDocument = null;
		newDocument = DocumentFactory.newDocument();
		if (newDocument != null)
		{
			Element docElement = newDocument.createElement(XMLConstants.DOC_ZFS_REQUEST);

			// Country is written only together with a language, and variant only with both and
			// only when non-empty. RequestHandler likewise ignores a language that has no country.
			if (language != null)
			{
				docElement.setAttribute(XMLConstants.ATTR_LANGUAGE, language);
				if (country != null)
				{
					docElement.setAttribute(XMLConstants.ATTR_COUNTRY, country);
					if ((variant != null) && (variant.length() > 0))
					{
						docElement.setAttribute(XMLConstants.ATTR_VARIANT, variant);
					}
				}
			}

			newDocument.appendChild(docElement);
		}

		return newDocument;
	}

	/**
	 * Create an XML document that contains the response. This document can then
	 * be sent back to the user.
	 * 
	 * @return Response document
	 */
	public static final synchronized Document createResponseDocument()
	{
		Document newDocument = null;
		newDocument = DocumentFactory.newDocument();
		// Null when the factory returns no document; createStatusResponse then catches the
		// resulting exception.
		if (newDocument != null)
		{
			Element docElement = newDocument.createElement(XMLConstants.DOC_ZFS_RESPONSE);
			newDocument.appendChild(docElement);
		}
		return newDocument;
	}

	/**
	 * Get the data associated with a node attribute.
	 * 
	 * @param node
	 *            XML Node
	 * @param name
	 *            Attribute tag
	 * @return Attribute data
	 */
	public static final synchronized String getAttributeValue(Node node, String name)
	{
		// Null when the attribute is absent. The node must be an element, because getAttributes()
		// is null for other DOM node types.
		Node attrNode = node.getAttributes().getNamedItem(name);
		if (attrNode != null)
		{
			return attrNode.getNodeValue();
		} else
		{
			return null;
		}
	}

	/**
	 * Get the text data associated with a node.
	 * 
	 * @param node
	 *            XML node
	 * @return Text data
	 */
	public static final synchronized String getText(Node node)
	{
		// Surrounding whitespace is trimmed, and text that is empty after trimming becomes null,
		// not "".
		String data = getTextRecurse(node);
		if (data != null)
		{
			data = data.trim();
			if (data.length() == 0)
			{
				data = null;
			}
		}
		return data;
	}

	private static String getTextRecurse(Node node)
	{
		StringBuffer sb = new StringBuffer();

		NodeList children = node.getChildNodes();
		for (int i = 0; i < children.getLength(); i++)
		{
			Node child = children.item(i);

			// Concatenates the values of all leaf nodes, depth first, in document order.
			if (child.hasChildNodes())
			{
				sb.append(getTextRecurse(child));
			} else if (child.getNodeValue() != null)
			{
				sb.append(child.getNodeValue());
			}
		}

		return sb.toString();
	}
}

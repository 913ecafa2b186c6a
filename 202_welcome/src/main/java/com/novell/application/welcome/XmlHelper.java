package com.novell.application.welcome;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Extracts XML data
 */
public class XmlHelper
{
	/**
	 * Returns the text for the first instance of a textElement. 
	 * For instance, &lt;name&gt;Widget&lt;/name&gt; would return "Widget" 
	 */
	public static String parseForElement(Element element, String textElement)
	{
		String 	value = null;
		Node 	node;
		// Searches all descendants, so a same-named element nested anywhere below is found, first
		// in document order.
		NodeList	list = element.getElementsByTagName(textElement);

		if (	list != null
			 && list.getLength() > 0)
		{
			node = list.item(0);
			value = getNodeText(node);
		}
		return value;
	}

	/**
	 * 	Returns the text associated with a given node
	 */
	public static String getNodeText(Node node)
	{
		String str = null;
		Node child = node.getFirstChild();
		
		if (child != null)
		{
			// Only the first child's value is used. An empty element gives null, and so does one
			// whose first child is an element, since DOM elements have a null node value.
			str = child.getNodeValue();
		}
	
		return str;
	}

}

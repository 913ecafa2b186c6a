/*
 * Works on the dictionary as a DOM document. load parses the base dictionary, each loadAndMerge
 * imports the other file's new top-level elements into it, and store writes the result out. load
 * must come first, because a merge appends to the root of the loaded document.
 */
package com.novell.zenworks.inventory.policy.dictionary.xml;

import com.novell.utility.trace.Tracer;
import com.novell.zenworks.inventory.policy.dictionary.DictionaryHandler;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * A dictionary kept as an XML document whose root element holds the entries. A merge adds each
 * entry of the other dictionary that the loaded one does not hold already (same element, same
 * content).
 */
public class XMLDictionaryHandler implements DictionaryHandler
{
	private Tracer tracer;
	private Properties loaderProperties;
	private Properties storerProperties;
	private Document dictionary;
	private boolean equal = true;

	public void setTracer(Tracer tracer)
	{
		this.tracer = tracer;
	}

	public void setLoaderProperties(Properties properties)
	{
		loaderProperties = properties;
	}

	public void setStorerProperties(Properties properties)
	{
		storerProperties = properties;
	}

	public void load(InputStream in) throws Exception
	{
		dictionary = parse(in);
		equal = true;
	}

	public void loadAndMerge(InputStream in) throws Exception
	{
		Node root = dictionary.getDocumentElement();
		NodeList entries = parse(in).getDocumentElement().getChildNodes();
		int added = 0;
		for (int i = 0; i < entries.getLength(); i++) {
			Node entry = entries.item(i);
			// Text and comment nodes of the other file are skipped. holds also sees entries added
			// earlier in this loop, so an entry that appears twice in the other file is added only
			// once.
			if (entry.getNodeType() == Node.ELEMENT_NODE && !holds(root, entry)) {
				// A deep import copies the entry and its content into the loaded document, because
				// DOM does not allow appending a node owned by another document.
				root.appendChild(dictionary.importNode(entry, true));
				added++;
			}
		}
		// Equality reflects only the last merge: a merge that adds nothing reports equal, even
		// after an earlier merge added entries.
		equal = added == 0;
		if (tracer != null)
			tracer.out(Tracer.DEBUG10, "XMLDictionaryHandler: merged " + added + " entries");
	}

	public boolean areDictionariesEqual()
	{
		return equal;
	}

	public void store(OutputStream out) throws Exception
	{
		TransformerFactory.newInstance().newTransformer().transform(new DOMSource(dictionary), new StreamResult(out));
	}

	private static boolean holds(Node root, Node entry)
	{
		// isEqualNode compares names, attributes and children deeply, so two entries that differ
		// only in content are both kept.
		for (Node n = root.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n.isEqualNode(entry))
				return true;
		}
		return false;
	}

	private static Document parse(InputStream in) throws Exception
	{
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setIgnoringElementContentWhitespace(true);
		return factory.newDocumentBuilder().parse(in);
	}
}

/*
 * Loads product definitions from an XML file whose root is ProductList and keeps one Product per
 * Product element, in document order. The constructor sets up the parser and parses at once.
 * getProducts returns an array of the stored entries for callers such as IncludeChecker.
 */
package com.novell.application.welcome;

import java.io.File;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

class ProductList {

	String xmlFileName;
	private DocumentBuilderFactory docFactory = null;
	private static final String XML_PRODUCT_LIST    			= "ProductList";
	private static final String XML_PRODUCT        				= "Product";
	
	Vector products;
	
	//============================================================================
	ProductList( String xmlFile )
	{
		xmlFileName = xmlFile;
		products	= new Vector();
		
		docFactory = DocumentBuilderFactory.newInstance();
		docFactory.setNamespaceAware(true);
		docFactory.setValidating(true);
		
		// Do not resolve external general entities
		try
		{
			// Disabling external general entities keeps the parser from reading files or URLs
			// named in entity declarations; a parser that rejects the feature keeps its default.
			docFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		}
		catch (ParserConfigurationException e)
		{
			/* feature not supported by this parser */
		}
		
		parseXmlFile();
	}

	//============================================================================
	private void parseXmlFile()
	{
		try
		{
			File xmlFile = new File( xmlFileName );

			DocumentBuilder db		= docFactory.newDocumentBuilder();
			Document 		doc 	= db.parse( xmlFile );
			Element 		rootNode = doc.getDocumentElement();
			
			// A different root element name leaves the list empty without any message.
			if (rootNode.getNodeName().equals(XML_PRODUCT_LIST)) 
			{
		
				// Collects Product elements at any depth below the root, not only direct children.
				NodeList prodlist = rootNode.getElementsByTagName(XML_PRODUCT);

				int i;
				for ( i = 0; i < prodlist.getLength(); i++) 
				{
					Element prodElem = (Element) (prodlist.item(i));
		
					Product product = new Product( prodElem );
					products.add( product );
				}
			}
		}
		catch (Exception e)
		{
			// Parse and I/O errors are only logged, leaving whatever products were added before
			// the failure, usually none.
			System.err.println("Caught exception \"" + e + "\" processing " + xmlFileName );
        	e.printStackTrace();
		}
		
	}

	//============================================================================
	public void showList()
	{
		int listSize = products.size();
		
		int i;	for (i=0; i<listSize; i++)
		{
			Product product = (Product) products.elementAt(i);
			System.out.println( "\n\n" + product );
		}
	}
	
	//============================================================================
	Product[] getProducts()
	{
		// A new array is built on each call, so reordering or replacing its entries does not
		// change the stored Vector.
		Product[] prodArray = new Product[products.size()];
		
		int i; for (i=0; i< prodArray.length; i++)
		{
			prodArray[i] = (Product) products.elementAt(i);
		}
		
		return prodArray;
	}

	
}

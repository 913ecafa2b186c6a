/*
 * Holds one product entry read from a Product XML element: its display name, NetWare product ID,
 * rpm package name and the JavaScript file name to install. Parsing happens once in the
 * constructor. Each field comes from the first descendant element with its tag, taking the text of
 * that element's first child. A missing or empty element yields an empty string rather than null.
 */
package com.novell.application.welcome;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

class Product {

	// XML element names
	private static final String XML_PRODUCT			= "Product";
	private static final String XML_NAME			= "Name";
	private static final String XML_PRODUCT_ID		= "ProductID";
	private static final String XML_RPM_NAME		= "RPMName";
	private static final String XML_JS_FILE_NAME	= "JSFileName";

	private String productName;
	private String productID;
	private String rpmName;
	private String jsFileName;
	
	/**
	 * Set true when the parse block finishes without an exception, even if the element name did
	 * not match; after an exception, earlier fields may be set and later ones stay null.
	 */
	private boolean bIsValid = false;


	Product( Element prodElement ) 
	{
		doParse( prodElement );
	}
	
	public String getProductName()
	{
		return productName;
	}

	public String getProductID()
	{
		return productID;
	}

	public String getRpmName()
	{
		return rpmName;
	}
	
	public String getJsFileName()
	{
		return jsFileName;
	}
	
	private void doParse(Element prodElem)
	{
		try
		{

			// An element with any other name skips all parsing, so every field stays null rather
			// than empty.
			if (prodElem.getNodeName().equals(XML_PRODUCT)) 
			{
			
				// Get the product name
				NodeList prodNodes = prodElem.getElementsByTagName(XML_NAME);
	
				// getElementsByTagName searches all descendants in document order, so with several
				// Name elements only the first counts.
				if (prodNodes.item(0) != null) 
				{
					Node prodNode = prodNodes.item(0).getFirstChild();
	
					if (prodNode != null)
						productName = prodNode.getNodeValue();
					else
						productName = null;
				}
				else
					productName = null;
				
				if ( productName == null )
					productName = "";
		
	
	
				// Get the product ID
				prodNodes = prodElem.getElementsByTagName(XML_PRODUCT_ID);
	
				if (prodNodes.item(0) != null) {
					Node prodNode = prodNodes.item(0).getFirstChild();
					if (prodNode != null)
						productID = prodNode.getNodeValue();
					else
						productID = null;
				}
				else
					productID = null;
				
				if ( productID == null )
					productID = "";

	
	
	
				// Get the RPM name
				prodNodes = prodElem.getElementsByTagName(XML_RPM_NAME);
		
				if (prodNodes.item(0) != null) {
					Node prodNode = prodNodes.item(0).getFirstChild();
					if (prodNode != null)
						rpmName = prodNode.getNodeValue();
					else
						rpmName = null;
				}
				else
					rpmName = null;
				
				if ( rpmName == null )
					rpmName = "";
		
	
	
				// Get the JS file name
				prodNodes = prodElem.getElementsByTagName(XML_JS_FILE_NAME);
		
				if (prodNodes.item(0) != null) {
					Node prodNode = prodNodes.item(0).getFirstChild();
					if (prodNode != null)
						jsFileName = prodNode.getNodeValue();
					else
						jsFileName = null;
				}
				else
					jsFileName = null;
				
				if ( jsFileName == null )
					jsFileName = "";

			} 
						
			bIsValid = true;
		}
		catch (Exception e) 
		{
			bIsValid = false;
        	e.printStackTrace();
		}
	}

	public String toString()
	{
		return productName + ", " + productID + ", " + rpmName + ", " + jsFileName;
	}
	
	public boolean isInstalled()
	{
		return true;
	}
}

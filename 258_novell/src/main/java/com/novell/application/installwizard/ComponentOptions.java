package com.novell.application.installwizard;

import org.jdom.Element;

/**
 * Interface for objects that can save themselves to an XML element.
 */
public interface ComponentOptions
{
	/**
	 * Save the xml.
	 */
	public void saveXML();
	
	/**
	 * Set the element for this object.
	 */
	public void setElement( Element element );
}

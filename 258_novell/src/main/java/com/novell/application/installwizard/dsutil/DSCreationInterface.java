package com.novell.application.installwizard.dsutil;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.application.console.snapin.ObjectEntry;

import org.jdom.Element;

/**
 * <p>DSCreationInterface is implemented by directory objects that can be created, given
 * trustees, and filled from an XML DOM structure (<code>Element</code>). The
 * creation and trustee methods may throw a
 * <code>com.novell.admin.common.exceptions.SPIException</code> if a directory error is
 * encountered while attempting to execute the method.
 */
public interface DSCreationInterface
{
	/**
	 * Adds or updates the object in the directory
	 * @throws com.novell.admin.common.exceptions.SPIException
	 */
	public void update()
		throws SPIException;

	/**
	 * Assigns trustees to the object in the directory
	 * @throws com.novell.admin.common.exceptions.SPIException
	 */
	public void doTrustees()
		throws SPIException;

	/**
	 * Parses the data from an XML DOM structure and fills
	 * the object's local data 
	 * @param elt the XML Element with data used to initialize the object's local storage for adding to the directory
	 */
	public void readFromXML(Element elt);

	/**
	 * Retrieves the tree handle used for creating or modifying the object in the directory
	 * @return ObjectEntry
	 */
	public ObjectEntry getTreeOE();

	/**
	 * Retrieves the object's DN
	 * @return String
	 */
	public String getDN();

	/**
	 * Retrieves the name of the directory tree for the object
	 * @return String
	 */
	public String getTreeName();

	/**
	 * Indicates whether the object's trustees should be retried if it happens to fail for some reason.
	 * @return -- true if trustees should be retried
	 */
	public boolean shouldRetryTrustees();

	/**
	 * Retrieves a message indicating that the object failed to create, modify, or set trustees correctly.
	 * @return String
	 */
	public String getErrorMessage();

	/**
	 * Sets a message indicating that the object failed to create, modify, or set trustees correctly.
	 * @param message -- the message indicating an error during object creation or trustee assignment
	 */
	public void setExceptionMessage(String message);

	/**
	 * Retrieves the message indicating that the object failed to create, modify, or set trustees correctly.
	 * @return String -- the error message from an exception
	 */
	public String getExceptionMessage();
}

package com.novell.application.console.snapin.context;

import com.novell.application.console.snapin.ObjectEntryCollection;
import com.novell.application.console.snapin.PropertyBook;

import java.awt.Window;

/**
An object of this class contains the services of the
console that are available to page snapins. The context
is delivered when the snapin is initialized.

@see Page
*/
public class PageSnapinContext extends SnapinContext  {

	/**
	 * Each field stays null until the constructor or a setter supplies it, and the getters return
	 * it as held.
	 */
	protected ObjectEntryCollection theObjectCollection = null;
	protected PropertyBook thePropertyBook = null;
	protected Window parentWindow = null;

/**
Sets the propertyBook property.

@param thePB the propertyBook object.
*/
	public void setPropertyBook( PropertyBook thePB )
	{
		// This is the only field with a setter; the object collection and parent window are fixed
		// at construction.
		thePropertyBook = thePB;
	}

/**
Gets the propertyBook property.

@return the propertyBook object;
*/
	public PropertyBook getPropertyBook()
	{
		return thePropertyBook;
	}

/**
Retrieves the object collection associated with the current page.

@return	the object collection.
*/
	public ObjectEntryCollection getObjectCollection()
	{
		return  theObjectCollection;
	}

/**
Retrieves the parent window associated with this page.
*/
	public Window getParentWindow()
	{
		return parentWindow;
	}

/**
Constructor with a parent window.

@param		thePB				The propertyBook object.
@param		theObjectCollection	The collection to which the current object belongs.
@param		parentWindow		The parent of this page.
*/
	public PageSnapinContext(PropertyBook thePB, ObjectEntryCollection theObjectCollection, Window parentWindow)
	{
		this.thePropertyBook = thePB;
		this.theObjectCollection = theObjectCollection;
		this.parentWindow = parentWindow;
	}

/**
Constructor without a parent window.

@param		thePB				The propertyBook object.
@param		theObjectCollection	The collection to which the current object belongs.
*/
	public PageSnapinContext(PropertyBook thePB, ObjectEntryCollection theObjectCollection) {
		// This constructor leaves parentWindow null, so getParentWindow() returns null for such a
		// context.
		this.thePropertyBook = thePB;
		this.theObjectCollection = theObjectCollection;
	}


}

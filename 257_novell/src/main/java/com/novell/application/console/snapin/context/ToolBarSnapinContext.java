package com.novell.application.console.snapin.context;

import com.novell.application.console.snapin.ObjectEntryCollection;

/**
 * <code>ToolBarSnapinContext</code> is the context object that is passed
 * to the <code>ToolBar</code> extension object. This object contains the
 * <code>ObjectEntryCollection</code> class that refers to the objects that
 * are used in the view object.
 * <p>
 */
public class ToolBarSnapinContext extends SnapinContext
{

				/**
				 * Storage for the mapped object.
				 */
	protected ObjectEntryCollection theObjectCollection;

				/**
				 * Create a <code>ToolBarSnapinContext</code> with the given
				 * collection.
				 * @param theObjectCollection A collection of underlying objects.
				 */

	public ToolBarSnapinContext(ObjectEntryCollection theObjectCollection)
	{
		// The collection reference is stored as given, null included.
		this.theObjectCollection = theObjectCollection;
	}

				/**
				 * This method returns the underlying object collection.
				 * The objects represented by the <code>ObjectEntryCollection</code>
				 * are to be presented.
				 * @return An <code>ObjectEntryCollection</code> instance.
				 */
	public ObjectEntryCollection getObjectCollection()
	{
		// Returns the same reference given to the constructor, which may be null.
		return theObjectCollection;
	}

				/**
				 * Flag to denote no separators should be added to the toolbar
				 */
	public static final int NO_SEPARATOR = 0;
				/**
				 * Flag to denote a separator should be added to the left of
				 * the group of toolbar buttons being added
				 */
	public static final int SEPARATOR_ON_LEFT = 1;
				/**
				 * Flag to denote a separator should be added to the right of
				 * the group of toolbar buttons being added
				 */
	public static final int SEPARATOR_ON_RIGHT = 2;

				/**
				 * This integer member holds the value of a flag to denote
				 * whether a separator should be added and on which side of the
				 * group of toolbar buttons being added.  By default, no separator
				 * will be added.
				 */
	private int buttonSeparator = NO_SEPARATOR;

				/**
				 * Specify whether you want a separator to the left or right
				 * of the group of toolbar buttons you are returning.  The
				 * default is to not add a separator
				 * @param buttonSeparator  int the separator parameter.  Use one of
				 * the class constants expressed as NO_SEPARATOR (default),
				 * SEPARATOR_ON_LEFT or SEPARATOR_ON_RIGHT
				 */
	public void setButtonSeparator(int buttonSeparator) {
		// The value is stored without being checked against NO_SEPARATOR, SEPARATOR_ON_LEFT or
		// SEPARATOR_ON_RIGHT. Any other int is kept and later returned unchanged by
		// getButtonSeparator.
		this.buttonSeparator = buttonSeparator;
	}

				/**
				 * Get an int expressing where a toolbar button separator is to be
				 * shown
				 * @return int the separator parameter.
				 */
	public int getButtonSeparator() { return buttonSeparator; }

}

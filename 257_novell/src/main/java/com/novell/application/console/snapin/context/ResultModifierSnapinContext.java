package com.novell.application.console.snapin.context;

import java.awt.Window;

/**
 * <code>ResultModifierSnapinContext</code> is the context information passed to
 * result modifier extension objects. The context has the information that was used
 * to display the result view.
 * <p>
 * @see <code>ResultModifierSnapinObject</code>
 */
public
class ResultModifierSnapinContext
extends SnapinContext
{

				/**
				 * A place holder to store guiType.
				 */
	protected int m_guiType;

				/**
				 * A place holder to store the user object.
				 */
	protected Object m_userObject;

				/**
				 * A place holder to store the parent window in which the view is
				 * displayed.
				 */
	protected Window m_parentWindow;

				/**
				 * Create a <code>ResultModifierSnapinContext</code> with the given
				 * parameters.
				 * @param guiType The GUI object(s) set using the
			   * <code>Shell.setGuiObject(Component,int)</code> method.
				 * @param userObject The object last passed to
			   * <code>Shell.setUserObject(Object)</code>.
				 * @param parentWindow The parent window in which a result view is
				 * displayed.
				 * @see Shell#setGuiObject(Component,int)
				 * @see Shell#setUserObject(Object)
				 */
	public
	ResultModifierSnapinContext(
					int		guiType,
					Object	userObject,
					Window	parentWindow
	)
	{

		// All three values are stored as passed, without checks. Nothing in this class changes
		// them afterwards, but subclasses can reach the protected fields.
		m_guiType = guiType;
		m_userObject = userObject;
		m_parentWindow = parentWindow;
	}

				/**
				 * Create a <code>ResultModifierSnapinContext</code> with the given
				 * <code>guiType</code> and <code>userObject</code>.
				 * @param guiType The GUI object(s) set using the
			   * <code>Shell.setGuiObject(Component,int)</code> method.
				 * @param userObject The object last passed to
			   * <code>Shell.setUserObject(Object)</code>.
				 * @see Shell#setGuiObject(Component,int)
				 * @see Shell#setUserObject(Object)
				 */
	public
	ResultModifierSnapinContext(
					int		guiType,
					Object	userObject
	)
	{
		// Delegates with a null parent window, so getParentWindow returns null for contexts built
		// this way.
		this(guiType,userObject,null);
	}

				/**
				 * Get the <code>guiType</code> that is stored in this object.
				 * @return The <code>guiType</code>.
				 */
	public int
	getGuiType()
	{
		return m_guiType;
	}

				/**
				 * Get the <code>userObject</code> that is stored in this object.
				 * @return The <code>userObject</code>.
				 */
	public Object
	getUserObject()
	{
		return m_userObject;
	}

				/**
				 * Get the <code>parentWindow</code> that is stored in this object.
				 * @return The <code>parentWindow</code>.
				 */
	public Window
	getParentWindow()
	{
		// Null when the two-argument constructor was used, so callers must handle a missing
		// window.
		return m_parentWindow;
	}
}

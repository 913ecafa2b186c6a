package com.novell.application.console.snapin;

import java.util.EventObject;

/**
 * ShellFocusEvent is used to notify snapins of the Console's focus state. Throughout the
 * lifetime of a Console, the focus state may move between the tree portion of the panel
 *  and the view portion.
 */
public class ShellFocusEvent extends EventObject
{
	/**
	 * The constructor asserts that the focus is one of these two values.
	 */
	public final static int	FOCUS_STATE_TREE = 1;
	public final static int	FOCUS_STATE_VIEW = 2;

	/**
	 * This is an event ID, separate from the focus states, so the value 1 has a different meaning
	 * in each.
	 */
	public final static int FOCUS_CHANGE = 1;


	/**
	 *ShellFocusEvent constructor - creates an eventObject with the proper data
	 *@param focus  - a focus enum which represents focus - currently either left
	 *or right pane for tree/view respectively 
	 *@param id - a unique event identifier
	 */
	public ShellFocusEvent(int focus, int id)
	{
		// The source is a fixed string, not the component that changed focus.
		super ("FocusEvent");
		Debug.assert_(focus == FOCUS_STATE_TREE || focus == FOCUS_STATE_VIEW, "ShellFocusEvent:constructor focus parameter must be FOCUS_STATE_TREE or FOCUS_STATE_VIEW");
		
		m_id = id;
		m_focus = focus;
	}

	/**
	 * Returns a unique ID for this event
	 * @return this event's identifier
	 */
	public int getID()
	{
		return m_id;
	}


	/**
	 *get the focus from the event -  1 = tree  2 = view  other = undefined
	 *@return focus
	 */
	public int getFocusState()
	{
		return m_focus;
	}
	/**
	 *focus is an enum which represents the focus state - currently 1 = tree 2 = view
	 */
	private int m_focus;

	private int m_id;
	

}

package com.novell.application.console.snapin;

import java.util.EventObject;

/**
This class is used to wrap information and context for notification of Shell focus change.

<p> <b>Warning</b>: This class is used pervasively in the ConsoleOne shell and is likely to change.
*/
public class ShellFocusEvent extends EventObject
{
	/**
	 * FOCUS_CHANGE and FOCUS_STATE_TREE share the value 1 but belong to different fields: the
	 * event ID and the focus state. Do not compare them with each other.
	 */
	public static final int FOCUS_CHANGE				= 1;
	public static final int FOCUS_STATE_TREE		= 1;
	public static final int FOCUS_STATE_VIEW		= 2;

	private				int m_id;
	private				int m_focus;

	/**
	* Returns the event's ID
	* @return Event's ID.
	*/
	public int getID() { return m_id; }

	/**
	* Returns the event's FOCUS_STATE. This will be either FOCUS_STATE_TREE or FOCUS_STATE_VIEW
	* @return Can be either FOCUS_STATE_TREE or FOCUS_STATE_VIEW
	*/
	public int getFocusState()		{ return m_focus; }

	/**
	 * focus must be FOCUS_STATE_TREE or FOCUS_STATE_VIEW, as checked below. id is stored
	 * unchecked.
	 */
	public ShellFocusEvent(int focus, int id)
	{
		// The source is a fixed string, so getSource() carries no context. Listeners read
		// getFocusState and getID.
		super("FocusEvent");

		Debug.n_assert(focus == FOCUS_STATE_TREE || focus == FOCUS_STATE_VIEW, "ShellFocusEvent:constructor focus parameter must be FOCUS_STATE_TREE or FOCUS_STATE_VIEW");

		m_id = id;
		m_focus = focus;
	}}

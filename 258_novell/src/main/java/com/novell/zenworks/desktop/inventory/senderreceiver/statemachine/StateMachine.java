package com.novell.zenworks.desktop.inventory.senderreceiver.statemachine;

import java.lang.reflect.InvocationTargetException;

/**
 * Runs a StateTable on a handler object: from the start state and event it calls the action of
 * each transition, moves to its next state and takes the action's result as the next event,
 * until the end state is reached.
 */
public class StateMachine
{
	private final StateTable table;
	private final Object handler;
	private final int startState;
	private final int endState;
	private final int startEvent;

	public StateMachine(StateTable table, Object handler, int startState, int endState, int startEvent)
	{
		this.table = table;
		this.handler = handler;
		this.startState = startState;
		this.endState = endState;
		this.startEvent = startEvent;
	}

	public void execute() throws InvocationTargetException, IllegalAccessException
	{
		int state = startState;
		int event = startEvent;
		while (state != endState) {
			StateTable.Transition t = table.get(state, event);
			if (t == null) {
				throw new IllegalStateException("No transition for state " + state + " and event " + event);
			}
			state = t.nextState;
			event = ((Integer) t.action.invoke(handler, new Object[0])).intValue();
		}
	}
}

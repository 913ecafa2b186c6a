package com.novell.zenworks.desktop.inventory.senderreceiver.statemachine;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.lang.reflect.Method;
import java.util.Hashtable;
import java.util.StringTokenizer;

/**
 * The transitions of a state machine, read from a text table. Each line is
 * "state event action nextState" (numbers and the name of a public no-argument int method of
 * the handler class, separated by blanks or commas); empty lines and lines starting with '#'
 * are skipped. The action's result is the next event.
 */
public class StateTable
{
	/** One transition. */
	static class Transition
	{
		final Method action;
		final int nextState;

		Transition(Method action, int nextState)
		{
			this.action = action;
			this.nextState = nextState;
		}
	}

	private final Hashtable transitions = new Hashtable();

	public StateTable(Reader reader, Class handlerClass) throws IOException, NoSuchMethodException
	{
		BufferedReader in = new BufferedReader(reader);
		String line;
		int lineNumber = 0;
		while ((line = in.readLine()) != null) {
			lineNumber++;
			line = line.trim();
			if (line.length() == 0 || line.startsWith("#")) {
				continue;
			}
			StringTokenizer st = new StringTokenizer(line, " \t,");
			if (st.countTokens() != 4) {
				throw new IOException("State table line " + lineNumber + " is not 'state event action nextState': " + line);
			}
			int state = Integer.parseInt(st.nextToken());
			int event = Integer.parseInt(st.nextToken());
			Method action = handlerClass.getMethod(st.nextToken(), new Class[0]);
			int next = Integer.parseInt(st.nextToken());
			transitions.put(key(state, event), new Transition(action, next));
		}
	}

	private static String key(int state, int event)
	{
		return state + "/" + event;
	}

	Transition get(int state, int event)
	{
		return (Transition) transitions.get(key(state, event));
	}
}

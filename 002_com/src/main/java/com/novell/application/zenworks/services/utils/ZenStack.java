/*
 * Keeps int values boxed on a Stack so callers push, peek and pop plain ints; peekInt returns -1
 * when the stack is empty.
 */
package com.novell.application.zenworks.services.utils;

import java.util.Stack;

//////////////////////////////////////////////////////////////////////////
//
// class ZenStack
//
//////////////////////////////////////////////////////////////////////////
public class ZenStack extends Stack
{
	public boolean empty()
	{
		return super.empty();
	}

	public synchronized int peekInt()
	{
		if(!empty())
		{
			return ((Integer)super.peek()).intValue();		
		}
		return -1;
	}

	public synchronized int popInt()
	{
		// Unlike peekInt, this has no empty check, so an empty stack makes Stack.pop throw
		// EmptyStackException.
		return ((Integer)super.pop()).intValue();		
	}

	public int pushInt(int requestID)
	{
		super.push(new Integer(requestID));
		return requestID;
	}
}

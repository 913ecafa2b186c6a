/*
 * Saves and restores navigation state in six parallel stacks, one per StackItem field. push stores
 * a snapshot, and pop writes it back into a StackItem the caller supplies.
 */
package com.novell.application.install;

import java.awt.Image;
import java.util.Stack;

public class BackStack
{
	Stack nodeStack = new Stack();
	Stack stateStack = new Stack();
	Stack indexStack = new Stack();
	Stack nodeIndexStack = new Stack();
	Stack walkTree = new Stack();
	Stack imageStack = new Stack();

	public BackStack()
	{
	}

	public void push(StackItem s)
	{
		nodeStack.push(s.n);
		indexStack.push(new Integer(s.i));
		stateStack.push(new Integer(s.s));
		nodeIndexStack.push(new Integer(s.ni));
		walkTree.push(s.w);
		imageStack.push(s.image);
	}

	/**
	 * On an empty stack this does nothing and leaves s unchanged. Within this class, push and pop
	 * always move all six stacks together, so checking nodeStack is enough.
	 */
	public void pop(StackItem s)
	{
		if (nodeStack.isEmpty()) return;
		s.n = (InstallNode) nodeStack.pop();
		s.i = ((Integer) indexStack.pop()).intValue();
		s.s = ((Integer) stateStack.pop()).intValue();
		s.ni = ((Integer) nodeIndexStack.pop()).intValue();
		s.w = (WalkTreeStack) walkTree.pop();
		s.image = (Image) imageStack.pop();
	}

	public boolean isEmpty()
	{
		return(nodeStack.isEmpty());
	}
}

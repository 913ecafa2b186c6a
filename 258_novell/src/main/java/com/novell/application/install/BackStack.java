/*
 * Keeps the back-navigation history as five parallel stacks, one for each StackItem field. push
 * and pop always move all five together, so entries stay lined up by depth. pop on an empty
 * history returns without changing the item passed in.
 */
package com.novell.application.install;

import java.awt.Image;
import java.util.Stack;

public class BackStack {
    Stack nodeStack = new Stack();
    Stack stateStack = new Stack();
    Stack indexStack = new Stack();
    Stack walkTree = new Stack();
    Stack imageStack =  new Stack();


    public BackStack(){
    }

    public boolean isEmpty(){
	return nodeStack.isEmpty();
    }

    public void pop(StackItem stackItem) {
	if (nodeStack.isEmpty())
	    return;

	stackItem.n = (InstallNodeProxy)nodeStack.pop();
	// Pops happen in the same order as in push. The int fields are unboxed from the Integers that
	// push boxed.
	stackItem.i = ((Integer)indexStack.pop()).intValue();
	stackItem.s = ((Integer)stateStack.pop()).intValue();
	stackItem.w = (WalkTreeStack)walkTree.pop();
	stackItem.image = (Image)imageStack.pop();
    }

    public void push(StackItem stackItem) {
	nodeStack.push(stackItem.n);
	indexStack.push(new Integer(stackItem.i));
	stateStack.push(new Integer(stackItem.s));
	walkTree.push(stackItem.w);
	imageStack.push(stackItem.image);
    }
}

package com.novell.application.install;

import java.util.Vector;

/**
 * Depth-first pre-order walk. The caller pushes the start node, and each getNextNode returns one
 * node and pushes its children by childType.
 */
public class WalkTreeStack implements Cloneable {

    // constructor
    public WalkTreeStack(int childType_) {
        this.childType = childType_;
    }

    // instance variables
    Vector stack = new Vector(30, 5);
    static final int ALL = 0;
    static final int SELECTED = 1;
    static final int PROCESSED = 2;
    int childType;

    // public methods

    public Object clone() {
        WalkTreeStack obj;

        try {
            obj = (WalkTreeStack)super.clone();
            // The stack Vector is copied, so the clone walks independently, but the nodes
            // themselves are shared.
            obj.stack = (Vector)stack.clone();
        } catch (CloneNotSupportedException e) {
            obj = null;
        }

        return (Object)obj;
    }


    // Algorithm:
    //    remove a node from the stack stack
    //    if the stack is empty
    //       return null
    //    get node child or selected child count
    //    if the count is > 0
    //       for each child
    //          push child on stack
    //    return node

    public InstallNodeProxy getNextNode() {
        InstallNodeProxy selected, cd;
        long           j;

        selected = pop();    
        // Returns null once every pushed node has been returned.
        if (selected == null) {
            return null;    // no more elements
        }

        // put the children on the stack;

        switch (childType) {
         case ALL:
            j = selected.getChildCnt();
            // Children are pushed last to first so that child 0 is popped next, keeping sibling
            // order.
            while (j > 0) {
                push(selected.getChild(j-1));
                j--;
            }
            break;

         case SELECTED:
            j =  selected.getSelectedChildCnt();
            while (j > 0) {
                push(selected.getSelectedChild((int)j-1));
                j--;
            }
            break;

         case PROCESSED:
            j =  selected.getProcessChildCnt();
            while (j > 0) {
                cd = selected.getProcessingChild((int)j-1);
                // Only processing children that are selected are walked.
                if (cd.selected()) {
                    push(cd);
                }
                j--;
            }
            break;

         // An unknown childType returns the node without descending.
         default:
        }

        return selected;
    } //end getNextNode()

    public void initialize() {
        stack.removeAllElements();
        return;
    }

    public boolean isEmpty() {
        return stack.isEmpty();
    }


    public InstallNodeProxy pop() {
        if (stack.isEmpty() == true) {
            return null;
        }
        int lastIndex = stack.size() -1;
        InstallNodeProxy selected = 
            (InstallNodeProxy)stack.elementAt(lastIndex);
        stack.removeElementAt(lastIndex);
        return selected;
    }

    public void push(InstallNodeProxy node) {
        stack.addElement(node);
        return;
    }
}

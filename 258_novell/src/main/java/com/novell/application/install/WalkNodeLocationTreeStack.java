package com.novell.application.install;

import com.novell.application.install.util.InstallException;

import java.util.Vector;

/**
 * Pre-order walk that pairs each node with a destination location. Each stack entry on the path
 * from the root holds the node, its index among its siblings and its child count.
 */
public class WalkNodeLocationTreeStack implements Cloneable {

    // constructor
    public WalkNodeLocationTreeStack(int childType_, InstallNodeProxy node)
                    throws InstallException {

        int locN, childN;

        childType = childType_;
        firstTime = true;

        // The root takes its first destination location, or null if it has none.
        locN = node.getDestinationLocationCnt(true);

        if (childType == _SELECTED) {
            childN = node.getSelectedChildCnt();
        } else {
            childN = (int) node.getChildCnt();
        }

        if (locN > 0) {
            push(new InstallNodeLocationPair(node, 
                                         node.getDestinationLocation(0), 0, childN));
        } else {
            push(new InstallNodeLocationPair(node, null, 0, childN));
        }
    }

    // instance variables
    Vector stack = new Vector(30, 5);
    static final int _ALL = 0;
    static final int _SELECTED = 1;
    int childType;
    boolean firstTime;

    // Algorithm:
    //    remove a (node, index, count) tuple from the stack if the stack is empty
    //    return null
    //
    //    if firstTime
    //       firstTime = false
    //       push the node and return it
    //
    //    if there are 0 children
    //       while the stack is not empty
    //          if index+1 < count
    //             index = index + 1
    //             save node
    //             push tuple
    //             break
    //          else
    //             GC node
    //             node = parent node
    //    else
    //       save node
    //       index = 0
    //       push tuple
    //
    //    if childType(_SELECTED) 
    //       get the _SELECTED child
    //    else
    //       get the child at index
    //
    //    save count
    //
    //    push (node, index, count)
    //    return index node

    // public methods

    public InstallNodeLocationPair getNextPair() throws InstallException {

        // need to keep a NewTree stack with count and index on each node in
        // the path to this node. current node, current index, current count
        // (new InstallNodeLocationPair(node, index, count))

        int index;
        int count;
        InstallNodeLocationPair p, tmp;
        InstallNodeProxy node;
        InstallLocationProxy loc;

        p = pop();     // remove current state from the stack
        if (p == null) {
            return null;    // no more elements
        }

        // The first call returns the root itself and leaves it on the stack as the parent entry.
        if (firstTime) {
            firstTime = false;
            push(p);
            return p;
        }

        // The current node has no children to visit. The walk climbs until an ancestor has a
        // sibling after p.index, and returns null when the stack runs out.
        if (p.childCnt == 0) {    
            // first child has none so skip to next
            while (true) {
                if ((tmp = pop()) == null) {  // no more elements
                    return null;
                }
                if ((p.index + 1) < tmp.childCnt) {
                    node  = tmp.node;
                    index = p.index + 1;   // hold node and index before push
                    push(tmp);
                    break;
                } else {
                    // This ancestor's children are all visited, so they are released before moving
                    // further up.
                    p = tmp;
                    // Memory garbage collection
                    if (p.node.printMemoryDiagnostics()) {
                        System.out.println("GC children of node " + 
                                            p.node.getIDName());
                    }
                    p.node.gcChildren();
                }   
            }
        } else {
            // The walk descends to the first child, and the parent entry stays on the stack.
            index = 0;
            node  = p.node;
            tmp = p;
            push(p);
        }

        InstallNodeProxy child;

        if (childType == _SELECTED) {
            child = node.getSelectedChild(index);
        } else {
            child = node.getChild(index);
        }

        // get child location, inheriting the parent's when the child has none

        if (child.getDestinationLocationCnt(false) == 0) {
            // A child without its own destination location inherits the parent entry's location.
            loc = tmp.location;
        } else {
            loc = child.getDestinationLocation(0);
        }

        // get number of children

        if (childType == _SELECTED) {
            count = child.getSelectedChildCnt();
        } else {
            count = (int) child.getChildCnt();
        }

        // The child's entry is pushed so the next call resumes from it.
        p = new InstallNodeLocationPair(child, loc, index, count);

        push(p);
        return p;
    } //end getNextPair()


    private InstallNodeLocationPair pop() {
        if (stack.isEmpty() == true) {
            return null;
        }
        int lastIndex = stack.size() -1;
        InstallNodeLocationPair selected = 
            (InstallNodeLocationPair)stack.elementAt(lastIndex);
        stack.removeElementAt(lastIndex);
        return selected;
    }


    private void push(InstallNodeLocationPair pair) {
        stack.addElement(pair);
        return;
    }
}

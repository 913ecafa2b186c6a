package com.novell.application.install;

import java.util.Vector;

/**
 * Iterative depth-first walk over an InstallNode tree. Each entry holds a node, its location, its
 * index among its siblings and its child count, and the stack always runs from the root down to
 * the current node.
 */
public class WalkNodeLocationTreeStack implements Cloneable {

    /** Pushes the starting node, together with its first destination
     * location if it has one. */
    public WalkNodeLocationTreeStack( int childType, InstallNode node )
        throws InstallException
    {
        //Record the desired child type in a class attribute
        this.childType = childType;
        // Makes the first getNextPair return the starting node itself.
        firstTime = true;

        //Determine if the node specifies a destination location
        int cnt = node.getDestinationLocationCnt(true);
        // Counts must come from the same child set that getNextPair indexes into, either selected
        // children or all children, or indices would run past the end.
        int childCnt = 0;
        //Find the child cnt for this node
        if(childType == _SELECTED)
            childCnt = node.getSelectedChildCnt();
        else
            childCnt = (int) node.getChildCnt();

        if (cnt > 0)
        {
          //push the node and location
          push( new InstallNodeLocationPair(node, node.getDestinationLocation(0), 0, childCnt));
        }
        else
        {
          //No destination location yet, so push the node with a null location
          push( new InstallNodeLocationPair(node, null, 0, childCnt));
        }
    }

    /**
     * Starts with room for 30 entries and grows by 5.
     */
    Vector stack = new Vector(30,5); //Vector of InstallNodeLocationPairs

    final static int _ALL = 0;
    final static int _SELECTED = 1;
    int childType;
    boolean firstTime;

    /**
     * Remove the top-most object from the stack & return it.  The caller is
     * expected to be assured that the stack is not empty, and if it is,
     * null is returned.
     */
    private InstallNodeLocationPair pop()
    {
      if (stack.isEmpty())
        return null;
      int i = stack.size();
      InstallNodeLocationPair pair= (InstallNodeLocationPair)stack.elementAt(i-1);
      stack.removeElementAt(i-1);
      return pair;
    }

    /**
     * Push a InstallNodeLocationPair object onto the stack.
     */
    private void push(InstallNodeLocationPair pair)
    {
      stack.addElement(pair);
    }

    /**
     * getNextPair returns the next node in a depth first traversal,
     * paired with the location it uses: the child's own first destination
     * location if it has one, otherwise the parent's location.
     * Returns null when the traversal is finished.
     **/
      public InstallNodeLocationPair getNextPair()
        throws InstallException
    {

      InstallNodeLocationPair stackEntry,nextEntry;
      InstallNode child;
      InstallLocation nextLocation;
      int childCnt;
      int childIndex;

              // pull something off the stack
      stackEntry = pop();

      if (stackEntry == null) // empty stack means done with getNextPair()
        return null;

      // If this is the first time through, the entry we just popped is the
      // entry we passed in, so put it back on the stack and return it.
      if (firstTime)
      {
          firstTime = false;
          push(stackEntry);
          return stackEntry;
      }

      if (stackEntry.childCnt == 0)
      {
        // The entry has no children. Move up the stack until an ancestor
        // still has a next sibling to return; ancestors that are finished
        // have their children gc'd. Null is returned when the stack is empty.
        for(;;)
        {
            nextEntry = pop();
            if (nextEntry == null)
              return null;
            // The finished child's index is checked against its parent's child count. Example: for
            // a parent with 3 children, finished index 1 leads to index 2, and finished index 2
            // means the parent is done.
            if (stackEntry.index + 1 < nextEntry.childCnt)
            {
              // we have activity at this level
              push(nextEntry);
              childIndex = stackEntry.index + 1;
              break;
            }
            if(InstallObject.printMemoryDiagnostics())
              System.out.println("GC children of node " + ((InstallObject)nextEntry.node).getIDName() );
            // Children are released once their whole subtree has been returned, so pairs from that
            // subtree must not be used to reach them afterwards.
            nextEntry.node.gcChildren(); //Finished with this node and its children
            stackEntry = nextEntry;
        }
      }
      else
      {
        // returns the first child
        nextEntry = stackEntry;
        childIndex = 0;
        push(nextEntry);
      }

      if(childType == _SELECTED)
              child = nextEntry.node.getSelectedChild(childIndex);
      else
        child = nextEntry.node.getChild(childIndex);


      // A child with no destination of its own inherits the parent's location, which is null at
      // the root when it has none.
      if(child.getDestinationLocationCnt(false) == 0)
          nextLocation = nextEntry.location;
      else
          nextLocation = child.getDestinationLocation(0);


      // get the new InstallNodeLocationPair object ready to push onto the stack
      if(childType == _SELECTED)
          childCnt = child.getSelectedChildCnt();
      else
          childCnt = (int) child.getChildCnt();

      nextEntry = new InstallNodeLocationPair(child, nextLocation, childIndex, childCnt);

      // Kept on the stack so the next call can go down into its children or climb back up from it.
      push(nextEntry);
      return nextEntry;
    }

 }

package com.novell.application.install;

import java.util.Vector;

/**
 * This class defines an object which serves as the stack for walking the
 * InstallNode tree depth-first. WalkTreeStack implements Cloneable, and
 * clone() ensures that the Vector in the WalkTreeStack is explicitly cloned
 * so the copy keeps its own stack state.
 *
 */
public class WalkTreeStack implements Cloneable
{
    /**
     * Select all Install nodes in subtree, and return
     * them in DFS order.
     */
    static final int ALL = 0;

    /**
     * Select all selected (node.selected() == true) Install nodes in subtree,
     * and return them in DFS order.
     */
    static final int SELECTED = 1;

    /**
     * Select the selected front-end processing children of each node, and
     * return them in DFS order.
     */
    static final int PROCESSED = 2;

    /**
     * Top of the stack is the last element; initial capacity 30, growing by 5.
     */
    Vector stack = new Vector(30, 5);

    /**
     * The int that indicates the mode in which the stack is to be walked
     */
    int childType;

    public WalkTreeStack(int childType) {
	    this.childType = childType;
    }

    /**
     * The clone method uses the implicit 'clone' method on the vector.
     * @return      the cloned object.
     */
    public Object clone()
    {
        Object obj = null;

        try
        {
            // The super.clone() copy shares the original's Vector, so pushes and pops on one would
            // show in the other.
            obj = super.clone();

            // Explicitly clone the vector.
            ((WalkTreeStack)obj).stack = (Vector) this.stack.clone();
        }
        catch(CloneNotSupportedException e)
        {
            return null;
        }

        return obj;
    }

    /**
     * Pops the top node and pushes its children for the walk mode, giving preorder DFS. Returns
     * null once the stack is empty.
     */
    public InstallNode getNextNode() {
        InstallNode node = pop();
        if (node == null)
            return null;

        switch (childType)
        {
            case ALL :
                // Ask for the child cnt.
                long i = node.getChildCnt();

                // Children are pushed last to first, so child 0 is popped next and siblings come
                // out in index order.
                while(i-- > 0)
                    push(node.getChild(i));
                break;

            case SELECTED :
                // Select all selected nodes, either in install or
                // uninstall mode.
                i = node.getSelectedChildCnt();

                while(i-- > 0)
                    push(node.getSelectedChild((int)i));

                break;

            case PROCESSED :
                // Push the selected children that take part in
				// front-end processing.
                long cnt = node.getFEProcessChildCnt();

                while(cnt-- > 0)
				{
                    InstallNode currentChild =
						node.getFEProcessingChild((int)cnt);

					// An unselected child is never pushed, so its whole subtree is left out of the
					// walk.
					if (! currentChild.selected())
						continue;

					push(currentChild);
				}

                break;

            // The node is still returned, but none of its children are pushed.
            default :
				// unknown walk mode
                break;
        }
        return node;
    }

    public void initialize()
    {
        stack.removeAllElements();
    }

    public InstallNode pop()
   {
       if (stack.isEmpty())
           return null;

       int size = stack.size();

       InstallNode obj = (InstallNode) stack.elementAt(size-1);

       stack.removeElementAt(size-1);

       return obj;
   }

   public boolean isEmpty()
   {
       return stack.isEmpty();
   }

   public void push(InstallNode obj)
   {
       stack.addElement(obj);
   }
}

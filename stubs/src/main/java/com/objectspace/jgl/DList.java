// Stand-in for ObjectSpace JGL (com.objectspace.jgl.DList): a doubly linked list, over java.util.LinkedList.
package com.objectspace.jgl;

public class DList extends ListSequence {
    public DList() {
        super(new java.util.LinkedList());
    }
}

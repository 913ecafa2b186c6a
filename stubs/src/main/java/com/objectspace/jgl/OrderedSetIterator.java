// Stand-in for ObjectSpace JGL (com.objectspace.jgl.OrderedSetIterator): walks an OrderedSet in
// its order.
package com.objectspace.jgl;

import java.util.List;

public class OrderedSetIterator extends ListIterator {
    OrderedSetIterator(List items, int index) {
        super(items, index);
    }
}

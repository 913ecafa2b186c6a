// Stand-in for ObjectSpace JGL (com.objectspace.jgl.predicates.LessString): "less than" on the
// objects' strings.
package com.objectspace.jgl.predicates;

import com.objectspace.jgl.BinaryPredicate;

public class LessString implements BinaryPredicate {
    public boolean execute(Object first, Object second) {
        return first.toString().compareTo(second.toString()) < 0;
    }
}

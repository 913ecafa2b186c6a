// Stand-in for ObjectSpace JGL (com.objectspace.jgl.BinaryPredicate), which no registry serves:
// a two-argument test, used as the "less than" ordering of the sorts and ordered containers.
package com.objectspace.jgl;

public interface BinaryPredicate {
    boolean execute(Object first, Object second);
}

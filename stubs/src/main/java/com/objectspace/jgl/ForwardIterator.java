// Stand-in for ObjectSpace JGL (com.objectspace.jgl.ForwardIterator): an iterator that is also an
// Enumeration.
package com.objectspace.jgl;

import java.util.Enumeration;

public interface ForwardIterator extends Enumeration {
    boolean atEnd();

    Object get();

    void advance();
}

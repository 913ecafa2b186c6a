// Stand-in for ObjectSpace JGL (com.objectspace.jgl.Range): the start and the end of a run of
// elements.
package com.objectspace.jgl;

public class Range {
    public ForwardIterator begin;
    public ForwardIterator end;

    public Range(ForwardIterator begin, ForwardIterator end) {
        this.begin = begin;
        this.end = end;
    }
}

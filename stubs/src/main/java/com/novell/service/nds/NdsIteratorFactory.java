// Stand-in for the directory client library's NdsIteratorFactory: makes virtual-list iterators over the children of an entry.
package com.novell.service.nds;

public interface NdsIteratorFactory {
    /** An iterator over the entries below name that match the filter (null: all). */
    Object createIterator(String name, NdsIteratorControls controls, String filter, Object reserved) throws javax.naming.NamingException;
}

package com.novell.admin.ns.nds;

import com.novell.admin.ns.NamespaceException;

/**
 * A failure of the directory namespace model.
 */
public class NDSNamespaceException extends NamespaceException {

    public NDSNamespaceException(String message) {
        super(message);
    }
}

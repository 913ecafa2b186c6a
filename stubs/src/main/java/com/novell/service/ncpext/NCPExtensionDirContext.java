// Stand-in for the client library's context of an NCP extension (a service a server module registers).
// No server modules run here, so no extension is registered and no such context is handed out.
package com.novell.service.ncpext;

import com.novell.service.nds.naming.AbstractDirContext;

public abstract class NCPExtensionDirContext extends AbstractDirContext {
    /** Sends a request to the extension and returns its reply. */
    public abstract byte[] send(byte[] request, int replyLength) throws javax.naming.NamingException;
}

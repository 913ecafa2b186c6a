// Stand-in for the server client library's NWServer: loads and unloads modules on a server.
package com.novell.service.server;

import com.novell.service.jncp.NSIException;

public interface NWServer {
    void loadNLM(String command) throws NSIException;
    void unloadNLM(String name) throws NSIException;
}

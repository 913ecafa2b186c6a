/*
 * Runs this package's ServerProxy.sendProxyCommand as a PleaseWaitAction and keeps the
 * RemoteResponse in rr.
 */
package com.novell.application.install.server.upgrade;

import com.novell.application.install.util.PleaseWaitAction;
import com.novell.application.install.util.RemoteResponse;

class SendProxyCommandAction extends PleaseWaitAction {
    private final ServerProxy serverProxy;

    /**
     * Null until action() returns, and left unchanged if the proxy call throws.
     */
    RemoteResponse rr;

    /**
     * Set params, bufferSize and verb before action() runs; they reach sendProxyCommand as they
     * are.
     */
    byte params[];

    int bufferSize;

    int verb;

    SendProxyCommandAction(ServerProxy serverProxy) {
        this.serverProxy = serverProxy;
    }

    @Override
    public void action() throws Exception {
        rr = serverProxy.sendProxyCommand(verb, params, bufferSize);
    }
}

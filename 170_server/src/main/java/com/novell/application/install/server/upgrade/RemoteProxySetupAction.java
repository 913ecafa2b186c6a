/*
 * Runs this package's ServerProxy.remoteProxySetup as a PleaseWaitAction, keeping the boolean
 * result in retVal.
 */
package com.novell.application.install.server.upgrade;

import com.novell.application.install.util.PleaseWaitAction;

class RemoteProxySetupAction extends PleaseWaitAction {
    private final ServerProxy serverProxy;

    /**
     * Stays false, its default, until action() returns; if the call throws, it is left unchanged.
     */
    boolean retVal;

    RemoteProxySetupAction(ServerProxy serverProxy) {
        this.serverProxy = serverProxy;
    }
    
    @Override
    public void action() throws Exception {
        retVal = serverProxy.remoteProxySetup();
    }
}

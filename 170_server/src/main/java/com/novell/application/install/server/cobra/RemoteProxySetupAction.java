/*
 * Runs ServerProxy.remoteProxySetup as a PleaseWaitAction and keeps its boolean result for the
 * caller.
 */
package com.novell.application.install.server.cobra;

import com.novell.application.install.util.PleaseWaitAction;

class RemoteProxySetupAction extends PleaseWaitAction {

  private final ServerProxy serverProxy;

  /**
   * Read only after action() returns; if the proxy call throws, it keeps its previous value.
   */
  boolean retVal;

  RemoteProxySetupAction(ServerProxy serverProxy) {
    this.serverProxy = serverProxy;
  }

  public void action() throws Exception {
    retVal = serverProxy.remoteProxySetup();
  }
}

/*
 * Runs one ServerProxy.sendProxyCommand call as a PleaseWaitAction, keeping the RemoteResponse in
 * retVal.
 */
package com.novell.application.install.server.cobra;

import com.novell.application.install.util.PleaseWaitAction;
import com.novell.application.install.util.RemoteResponse;

class SendProxyCommandAction extends PleaseWaitAction {

  private final ServerProxy serverProxy;

  RemoteResponse retVal;

  /**
   * The caller must set params, bufferSize and verb before action() runs, since they go to
   * sendProxyCommand as they are.
   */
  byte params[];

  int bufferSize;

  int verb;

  SendProxyCommandAction(ServerProxy serverProxy) {
    this.serverProxy = serverProxy;
  }

  public void action() throws Exception {
    retVal = serverProxy.sendProxyCommand(verb, params, bufferSize);
  }
}

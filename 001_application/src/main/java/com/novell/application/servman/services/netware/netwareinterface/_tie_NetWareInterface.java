/*
 * Server-side tie that lets an object implementing only NetWareInterfaceOperations be served
 * through the _NetWareInterfaceImplBase skeleton. Each of the three operations is forwarded
 * unchanged to the delegate, so results and NetwareInterfaceCORBAException pass straight through.
 */
package com.novell.application.servman.services.netware.netwareinterface;

public class _tie_NetWareInterface
  extends com.novell.application.servman.services.netware.netwareinterface._NetWareInterfaceImplBase {
  public _tie_NetWareInterface(NetWareInterfaceOperations impl,
    String name) {
    // The name is passed to the base skeleton unchanged.
    super(name);
    _delegate = impl;
  }

  public _tie_NetWareInterface(NetWareInterfaceOperations impl) {
    super();
    _delegate = impl;
  }

  /**
   * Set by either constructor and never null-checked, so a null impl only fails, with a
   * NullPointerException, when an operation is called.
   */
  private NetWareInterfaceOperations _delegate;

  public NetWareInterfaceOperations _delegate() {
    return _delegate;
  }

  public String[] GetCategories() throws com.novell.application.servman.services.netware.netwareinterface.NetwareInterfaceCORBAException {
    return _delegate.GetCategories();
  }

  public setParamInfo[] GetParams(String category) throws com.novell.application.servman.services.netware.netwareinterface.NetwareInterfaceCORBAException {
    return _delegate.GetParams(category);
  }

  public int GetParamNum(String category) throws com.novell.application.servman.services.netware.netwareinterface.NetwareInterfaceCORBAException {
    return _delegate.GetParamNum(category);
  }

} // class _tie_NetWareInterface

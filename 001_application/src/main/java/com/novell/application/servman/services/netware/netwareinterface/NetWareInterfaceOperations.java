/*
 * Declares the same three operations as NetWareInterface as plain Java methods, each able to fail
 * with NetwareInterfaceCORBAException.
 */
package com.novell.application.servman.services.netware.netwareinterface;

public interface NetWareInterfaceOperations 
{
  public String[] GetCategories () throws NetwareInterfaceCORBAException;
  public setParamInfo[] GetParams (String category) throws NetwareInterfaceCORBAException;
  public int GetParamNum (String category) throws NetwareInterfaceCORBAException;
} // interface NetWareInterfaceOperations

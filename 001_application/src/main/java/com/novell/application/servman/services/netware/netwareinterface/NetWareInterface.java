/*
 * CORBA object interface of a remote service that returns parameter categories, the setParamInfo
 * entries in a category, and their count, each able to raise NetwareInterfaceCORBAException.
 */
package com.novell.application.servman.services.netware.netwareinterface;

public interface NetWareInterface extends org.omg.CORBA.Object 
{
		public String[] GetCategories() throws NetwareInterfaceCORBAException;
		public setParamInfo[] GetParams(String category) throws NetwareInterfaceCORBAException;
		public int GetParamNum(String category) throws NetwareInterfaceCORBAException;
} // interface NetWareInterface

/*
 * Lazily created singleton that picks a platform-specific ConsoleOneInterface implementation from
 * Util.getOSType() and forwards install-location queries to it.
 */
package com.novell.application.install.dirxmlni;

import com.novell.application.install.dirxmlni.nw.ConsoleOneNwImpl;
import com.novell.application.install.dirxmlni.win32.ConsoleOneWin32Impl;
import com.novell.application.install.util.Util;

class ConsoleOneInterfaceFactory{

	private static ConsoleOneInterfaceFactory instance_ = null;
	
	public static ConsoleOneInterfaceFactory getInstance(){
		if(instance_ == null){
			instance_ = new ConsoleOneInterfaceFactory();
		}
		
		return instance_;
	}

	/**
	 * Builds a new object on each call: OS type 1 gives ConsoleOneNwImpl, type 2 gives
	 * ConsoleOneWin32Impl, and any other type leaves the result null.
	 */
	public ConsoleOneInterface getConsoleOneInterface(){
		ConsoleOneInterface retVal = null;
		
		switch (Util.getOSType()) {
		case 1:
			retVal = new ConsoleOneNwImpl();
			break;
        case 2:
        	retVal = new ConsoleOneWin32Impl();
			break;
		}
		
		return retVal;
	}

	/**
	 * The ConsoleOne install location, or null when getConsoleOneInterface() gives no interface.
	 */
	public String getConsoleOneInstallLocation(){
		ConsoleOneInterface c1 = getConsoleOneInterface();
		return (c1 == null) ? null : c1.getConsoleOneInstallLocation();
	}
	
	/**
	 * Private, so instances come only through getInstance().
	 */
	private ConsoleOneInterfaceFactory(){
	}
}

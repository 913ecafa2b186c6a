package com.novell.application.install.imonitor;

import com.novell.application.install.imonitor.nw.imonNetWare;
import com.novell.application.install.imonitor.win32.imonWin32;
import com.novell.application.install.util.Util;

public class ImonitorInterfaceFactory {

	private ImonitorInterfaceFactory() {
	}

	private static ImonitorInterfaceFactory instance_ = null;

	/**
	 * Makes sure there is only one instance of this class
	 * and makes sure that it is initialized.
	 */
	public static ImonitorInterfaceFactory getInstance() {
		if (instance_ == null) {
			instance_ = new ImonitorInterfaceFactory();
		}
		return instance_;
	}

	/**
	 * Builds a new instance on every call. OS type 1 and any unknown type get the NetWare
	 * implementation; only type 2 gets Win32.
	 */
	public ImonitorInterface getImonInterface() {
		ImonitorInterface imonInterface = null;
		int os = Util.getOSType();
		switch(os) {
			case 1:
				imonInterface = new imonNetWare();
				break;
			case 2:
				imonInterface = new imonWin32();
				break;
			default: // so that we always get a nw interface
				imonInterface = new imonNetWare();
				break;
		}
		return imonInterface;
	}
}

/*
 * Lazily created singleton that returns an NDSInterface implementation chosen by the
 * operating-system type from Util.getOSType. The instance is created without synchronization on
 * the first getInstance call, and callers must handle a null interface on unsupported systems.
 */
package com.novell.application.install.dirxmlni;

import com.novell.application.install.dirxmlni.nw.NDSNetWare;
import com.novell.application.install.dirxmlni.win32.NDSWin32;
import com.novell.application.install.util.Util;

public class NDSInterfaceFactory {
	private static NDSInterfaceFactory  instance_ = null;
	
	private NDSInterfaceFactory(){
	}
	
	public static NDSInterfaceFactory getInstance() {
		if (instance_ == null) {
			instance_ = new NDSInterfaceFactory();
		} 		
		return instance_;
	}
	
	// OS type 1 is NetWare, 2 is Win32; other types get no interface
	public  NDSInterface getNDSInterface(){
		NDSInterface nds_ = null;
		int type = Util.getOSType();
		switch(type){
			case 2 :
				// A new implementation object is built on every call; only the factory itself is
				// shared.
				nds_ = new NDSWin32();
			break;
			case 1 :
				nds_ = new NDSNetWare();
			break; 
			default : 
      break;      
		}
		return nds_;
	}
}

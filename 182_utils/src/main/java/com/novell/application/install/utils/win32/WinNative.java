/*
 * Loads the WinNative native library when the class is first initialized and declares native calls
 * that start, stop and query a named service and set registry permission for a service user.
 */
package com.novell.application.install.utils.win32;

public class WinNative
{
  static 
  {
    try 
	{ 
      System.loadLibrary ("WinNative"); 
    }
    catch (UnsatisfiedLinkError e) 
	{
      // A missing library only prints this banner, so the class still loads, but any native call
      // then throws UnsatisfiedLinkError.
      System.out.println("*******************************************\n* The WinNative library cannot be found.   *\n* Please make sure the location of the    *\n* WinNative library is in the path.        *\n********************************************");
    }
  }
  
  public native boolean startService(String serviceName);
  public native boolean stopService(String serviceName);
  public native boolean setRegistryPermission(String serviceName, String serviceUserName);
  public native boolean isServiceRunning(String serviceName);
  
  public static void main(String[] args)
  {
  }
}

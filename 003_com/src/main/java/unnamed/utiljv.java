/*
 * Declares native methods backed by the "utiljv" library, which is loaded when the class
 * initializes. The only Java logic, DeleteTempAutoexecFiles, removes every file in sys:/system
 * whose name starts with "autoexec." unless the name ends in ".ncf".
 */
package unnamed;

import java.io.File;

public class utiljv {

	public native void RunCommand(String command);
	public native boolean IsNLMLoaded(String nlmname);
	public static native int GetNLMVersion(String nlmname);	
	public native int SetOSLanguageID(int languageID);
	public native String GetInternalNetNumber();
	public native int SetInternalNetNumber(String netnumber);
	public native String GetFileServerName();
	public native int ResetFileServerName(String servername);
	public native int ResetSetableParameterValue(String parameter);
	public native int SetSetableParameterValue(String parameter, String value);
	public native long AdvertiseService(String servicename);
	public native int ShutdownAdvertising(long buffer);
	public static native int chmod( String filename, int flags );

	static {
	    	System.loadLibrary("utiljv");
	}
	public static void DeleteTempAutoexecFiles() {
	    String arg = "sys:/system";
	    File filter = new File(arg);
	    String list[] =filter.list();
	    if (list == null) {
	        return;
	    }
	    for(int i=0; i<list.length; i++){
	        String temp = list[i].toLowerCase();
	        // Names are lower-cased before the test, so AUTOEXEC.BAK is deleted and Autoexec.NCF
	        // is kept; delete results are ignored.
	        if(temp.startsWith("autoexec.") && !temp.endsWith(".ncf")) {
	            File file = new File(arg+"/"+list[i]);
	            file.delete();
	        }
	    }
	}



}

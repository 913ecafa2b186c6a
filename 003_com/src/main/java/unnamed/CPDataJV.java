/*
 * Binds the CpDataNLM get, set and delete operations on string keys to native code.
 */
package unnamed;

import com.novell.application.install.CpDataNLM;

public class CPDataJV implements CpDataNLM
{
	static
	{
		// Both libraries load once at class initialization, before any native method can run.
		System.loadLibrary("utiljv");
		System.loadLibrary("cpdatajv");
	}
	
	public native String CPDataGet(String key);
	public native void CPDataSet(String key, String value);
	public native String CPDataGetUTF8(String key);
	public native void CPDataSetUTF8(String key, String value);
	public native void CPDataDelete(String key);
}

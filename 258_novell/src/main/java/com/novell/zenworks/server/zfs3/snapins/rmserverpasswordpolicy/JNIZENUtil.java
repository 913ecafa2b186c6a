/*
 * Three static calls pass their arguments unchanged to private native methods in the PRCUtil
 * library, which is loaded once when the class initializes.
 */
package com.novell.zenworks.server.zfs3.snapins.rmserverpasswordpolicy;

public class JNIZENUtil
{
	static 
	{
		// If the library cannot be found, an UnsatisfiedLinkError is thrown and no method here is
		// usable.
		System.loadLibrary("PRCUtil");
	}	

	public static byte [] ZENMD5Hash(String input, int length)
	{		
		return JNIZENMD5Hash(input, length);
	}

	private static native byte[] JNIZENMD5Hash(String input, int length);
	
	public static void ZENStorePassword(byte[] password)
	{
		JNIZENStorePassword(password);
		return;
	}

	private static native void JNIZENStorePassword(byte[] password);

	
	public static void ZENStorePolicy(String policy)
	{
		JNIZENStorePolicy(policy);
		return;
	}

	private static native void JNIZENStorePolicy(String policy);
	

}

package com.novell.application.install.utils;

/**
 *
 *  This is a class that is used to interect with the DS Native library.
 *
 *<p>This class is used by com.novell.application.install.utils.DSUtil.
 *<p>This class <i>does</i> use a native library.
 *<p>This class is public.
 *
*/
public class DSNative {

	static {
		try {
			// If the library is missing, only a message is printed and the class still loads;
			// calling getLocalServerReferralData afterwards throws UnsatisfiedLinkError.
			System.loadLibrary("DSNative");
		} catch (UnsatisfiedLinkError ex) {
	       	System.out.println("*******************************************\n"
                	        +     "* The OSNative library cannot be found.   *\n"
                        	+     "* Please make sure the location of the    *\n"
	                        +     "* OSNative library is in the path.        *\n"
        	                +     "********************************************");
        }
    }


	/**
    * Get the referral to local server.
    *
	* <p>This method is public.
	*
	* @return      byte[] the byte array that contains the referral for the NDS server, or null
	*/
    public native byte[] getLocalServerReferralData();

}

/*
 * Loads a native library when the class is first initialized, then turns the raw bytes its native
 * method returns for the local server into a JCReferral, or into null when no bytes come back.
 */
package com.novell.application.install.imonitor.win32;

import novell.jclient.JCReferral;

public class ReferralInfo
{
	static
	{
		try
		{
			System.loadLibrary("JReferralInfo");
		}
		catch (UnsatisfiedLinkError e1)
		{
			System.out.println("*********************************************\n* The ReferralInfo library cannot be found. *\n* Please make sure the location of the      *\n* ReferralInfo library is in the path.      *\n********************************************");
		}
	}

	public native byte[] getLocalServerReferralData();

    public JCReferral getLocalServerReferral()
    {
		byte [] ref = getLocalServerReferralData();

		// A null from the native side gives null, not an empty JCReferral.
		if(ref == null)
			return (JCReferral)null;
		else
		{
			JCReferral jcReferral = new JCReferral();
			jcReferral.setReferral(ref);
			return jcReferral;
		}
    }
}

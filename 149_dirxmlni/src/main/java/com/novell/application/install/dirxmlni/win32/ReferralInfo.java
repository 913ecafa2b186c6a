package com.novell.application.install.dirxmlni.win32;

import novell.jclient.JCReferral;

public class ReferralInfo
{
	/* Static block runs when this class is loaded, so the DLL will be
	   loaded right away. */
	static
	{
		try
		{
    		System.loadLibrary("JReferralInfo");
		}
		catch (UnsatisfiedLinkError ule)
		{
  			System.out.println("*********************************************\n" +
		           			   "* The ReferralInfo library cannot be found. *\n" +
					           "* Please make sure the location of the      *\n" +
					           "* ReferralInfo library is in the path.      *\n" +
					           "********************************************");
		}
	}


	/**
	 * Returns a JCReferral object that can be used to connect
	 * to the local eDirectory server on Win32.  Returns null
	 * if the referral data could not be obtained.
	 */
	public JCReferral getLocalServerReferral()
	{
		byte[] referralData = getLocalServerReferralData();
		if (referralData == null)
		{
			return (JCReferral) null;
		}

		JCReferral referral = new JCReferral();
		referral.setReferral(referralData);
		return referral;
	}


   	/**
	 * Returns the referral data from the local server
	 */
	public native byte[] getLocalServerReferralData();

}

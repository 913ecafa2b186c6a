package com.novell.application.zenworks.services.trusteesmanager;

/**
 * One trustee of a file or folder: the object and its rights.
 */
public class Ntrustee
{
	public String trusteeDN;
	public int rights;

	public Ntrustee(String trusteeDN, int rights)
	{
		this.trusteeDN = trusteeDN;
		this.rights = rights;
	}

	public String toString()
	{
		return trusteeDN + " " + rights;
	}
}

/*
 * Holds the state the directory login classes share: the namespace, the authenticated entry, the
 * login identity and the file that keeps the saved password. Subclasses set pwFile and implement
 * authenticate, which fills ns and authOE; unauthenticate logs out through the same namespace and
 * clears authOE. The password helpers read, generate and write that file, so a first login with
 * the default password can be replaced by a random one that later logins read back.
 */
package com.novell.application.zenworks.ted.security;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.AuthenticationNamespace;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.zenworks.ted.agents.AgentAuthenticationException;
import com.novell.application.zenworks.ted.agents.AgentAuthenticator;
import com.novell.application.zenworks.ted.util.TEDUtil;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.security.SecureRandom;
import java.util.Random;

/**
 * Provide a means to log in.
 */
public abstract class Authenticator implements AgentAuthenticator
{
	protected AdminNamespace ns;
	protected ObjectEntry authOE;
	protected String domain;
	protected String name;
	protected String defPass;
	protected File pwFile;

	protected static final String SUB_PASSWORD_FILE = "sub_password.txt";
	protected static final String DIST_PASSWORD_FILE = "dist_password.txt";

	/**
	 * Constructor
	 */
	public Authenticator(String domain, String name, String defPass)
	{
		// Only domain and name are required; defPass may be null, in which case subclasses can log
		// in only with a saved password.
		if (domain != null && name != null)
		{
			this.domain = domain;
			this.name = name;
			this.defPass = defPass;
		}
		else
		{
			throw new NullPointerException("Missing domain and/or name");
		}
	}


	/**
	 * Logs in and sets the authenticated object entry.
	 */
	public abstract void authenticate() throws SPIException, AgentAuthenticationException;


	public abstract void clearDSLoginLock();


	/**
	 * {@inheritDoc}
	 */
	public void unauthenticate() throws SPIException
	{
		if (authOE != null)
		{
			((AuthenticationNamespace)ns).unAuthenticate(authOE);
		}

		// Cleared even when no login was held, so getAuthenticatedOE returns null after this call.
		authOE = null;

	}


	/**
	 * {@inheritDoc}
	 */
	public AdminNamespace getNamespace()
	{
		return ns;
	}


	/**
	 * {@inheritDoc}
	 */
	public ObjectEntry getAuthenticatedOE()
	{
		return authOE;
	}

	protected char [] getPassword() throws IOException
	{
		if(pwFile.exists())
		{
			Reader in = null;
	
			try
			{
				char[] pw = new char [(int)pwFile.length()];
				in = new FileReader(pwFile);
	
				in.read(pw);
	
				return pw;
			}
			finally
			{
				TEDUtil.close(in);
			}
		}

		// A missing file yields null, which subclasses read as no saved password yet and then fall
		// back to defPass.
		return null;
	}


	/**
	 * Generates a random password of letters.
	 */
	protected char [] genPassword()
	{
		Random gen = new SecureRandom();
		// The 13 random bytes become 26 letters after toCharArray.
		byte [] nb = new byte [13];
		gen.nextBytes(nb);
	
		return toCharArray(nb);

	}

	/**
	 * Saves the password to the file system in the private directory
	 */
	protected void savePassword(char [] pw) throws IOException
	{

		Writer out = null;
	
		try
		{
			out = new FileWriter(pwFile);
			out.write(pw);
		}
		finally
		{
			TEDUtil.close(out);
		}

	}


	private char [] toCharArray(byte b[])
	{
		char [] rv = new char[b.length*2];
		int index = 0;
	
		for(int i = 0; i < b.length; i++)
		{
			// Each byte gives two letters from 'A' to 'P', low nibble first: 0x3C gives 'M'
			// (65+12) and then 'D' (65+3).
			rv[index++] = (char)(65+(b[i]&15));
			rv[index++] = (char)(65+((b[i]>>4)&15));
		}
	
		return rv;
	}
}

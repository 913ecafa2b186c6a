package com.novell.application.zenworks.services.authentication;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * Logs users in against a password file: a properties file of user name = password lines. The
 * file is read again at each login, so changes take effect at once.
 */
public class FileAuthenticator
{
	private static final Map s_instances = new HashMap();

	private File m_file;

	private FileAuthenticator(File file)
	{
		m_file = file;
	}

	/**
	 * The authenticator of a password file, one per file.
	 */
	public static synchronized FileAuthenticator getInstance(String passwordFile)
	{
		File file = new File(passwordFile).getAbsoluteFile();
		FileAuthenticator a = (FileAuthenticator) s_instances.get(file);
		if (a == null)
		{
			a = new FileAuthenticator(file);
			s_instances.put(file, a);
		}
		return a;
	}

	/**
	 * @return whether the file gives the user this password
	 * @exception IOException when the password file cannot be read
	 */
	public boolean login(String user, char[] password) throws IOException
	{
		Properties users = new Properties();
		try (InputStream in = new FileInputStream(m_file))
		{
			users.load(in);
		}
		String expected = users.getProperty(user);
		return expected != null && password != null && expected.equals(new String(password));
	}
}

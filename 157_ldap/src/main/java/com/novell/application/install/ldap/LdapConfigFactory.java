/*
 * Lazily creates one shared factory whose getLdapConfigInterface maps Util.getOSType() to an LDAP
 * configuration object: codes 1 and 2 both give LdapConfigNetWare, and any other code gives null,
 * which callers must check.
 */
package com.novell.application.install.ldap;

import com.novell.application.install.util.Util;

public class LdapConfigFactory
{
	private static LdapConfigFactory instance_ = null;

	public static LdapConfigFactory getInstance()
	{
		if (instance_ == null)
		{
			instance_ = new LdapConfigFactory();
		}
		return instance_;
	}

	public LdapConfigInterface getLdapConfigInterface()
	{
		LdapConfigInterface ldapConfig = null;
		switch (Util.getOSType())
		{
			case 1:
			{
				ldapConfig = new LdapConfigNetWare();

				break;
			}

			case 2:
			{
				ldapConfig = new LdapConfigNetWare();

				break;
			}

			default :
				// unsupported platform
				break;

		} // switch

		return ldapConfig;
	}

	private LdapConfigFactory()
	{
	}

} // LdapConfigFactory

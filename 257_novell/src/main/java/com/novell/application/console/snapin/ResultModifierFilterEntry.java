package com.novell.application.console.snapin;

import java.io.Serializable;

/**
 * One filter of a ResultModifier: a name pattern ("*" and "?" wildcards; null or "" lets every
 * name pass) and the object type names that pass (null lets every type pass).
 */
public class ResultModifierFilterEntry implements Serializable
{
	private String nameFilter;
	private String[] typeFilter;

	public ResultModifierFilterEntry(String nameFilter, String[] typeFilter)
	{
		this.nameFilter = nameFilter;
		this.typeFilter = typeFilter;
	}

	public String getNameFilter()
	{
		return nameFilter;
	}

	public String[] getTypeFilter()
	{
		return typeFilter;
	}

	/** @return true when the entry's name and type pass this filter. */
	public boolean passes(ObjectEntry oe)
	{
		if (typeFilter != null && typeFilter.length > 0)
		{
			boolean typeMatch = false;
			for (int i = 0; i < typeFilter.length && !typeMatch; i++)
				typeMatch = typeFilter[i] != null && typeFilter[i].equalsIgnoreCase(oe.getObjectType().getName());
			if (!typeMatch)
				return false;
		}
		if (nameFilter == null || nameFilter.length() == 0)
			return true;
		return matches(nameFilter.toLowerCase(), 0, oe.getName().toLowerCase(), 0);
	}

	private static boolean matches(String pattern, int p, String name, int n)
	{
		while (p < pattern.length())
		{
			char c = pattern.charAt(p);
			if (c == '*')
			{
				for (int i = n; i <= name.length(); i++)
					if (matches(pattern, p + 1, name, i))
						return true;
				return false;
			}
			if (n >= name.length() || (c != '?' && c != name.charAt(n)))
				return false;
			p++;
			n++;
		}
		return n == name.length();
	}
}

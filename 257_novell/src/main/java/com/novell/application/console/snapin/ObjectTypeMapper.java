/*
 * Loads namespace-to-namespace object type mapping rules from a text resource into a sorted
 * multimap keyed by source namespace and object type, then answers which destination types a given
 * source type maps to. The public loadConfigurationFile(String) opens the resource and hands the
 * stream to the private parser, which calls add once for each valid line. getDestinationTypes
 * reads back whatever was added, whether from a file or by direct calls to add.
 */
package com.novell.application.console.snapin;

import com.novell.application.console.shell.ConsoleShell;
import com.novell.application.console.shell.D;
import com.objectspace.jgl.OrderedMap;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Enumeration;
import java.util.StringTokenizer;

/**
	Support for maintaining object type mappings between
	namespaces.
**/
class ObjectTypeMapper
{
	private static final String DELIMITER_STR = "->";
	private static final char COMMENT_CHAR = '#';

	/**
	 * Keys are sorted by ObjectTypeSpec's comparator, and the true argument permits duplicate
	 * keys, so one source spec can hold several destination specs.
	 */
	private OrderedMap objectTypeMappings = new OrderedMap(ObjectTypeSpec.getComparator(),true);

	public ObjectTypeMapper()
	{
	}

	/**
	 * Splits "namespace|objectType" into a spec; StringTokenizer skips empty tokens, so "a||b"
	 * still parses, while "a|" or "a|b|c" gives null.
	 */
	private ObjectTypeSpec parseObjectTypeSpec(String s)
	{
		StringTokenizer st = new StringTokenizer(s, "|");
		if (st.countTokens() != 2)
		{
			D.out("CrossNamespaceSupport: missing delimiter (|)");
			return null;
		}
		return new ObjectTypeSpec(st.nextToken(), st.nextToken());
	}


	/**
	 * A line such as "x|y -> p|q # note" loses its comment and outer spaces, is split at the first
	 * "->", and both sides must parse; blank lines are skipped silently, and bad lines are
	 * reported with their line number and skipped.
	 */
	private void loadConfigurationFile(InputStream is)
	    throws IOException
	{
		BufferedReader br = new BufferedReader(new InputStreamReader(is));

		String line;

		int lineNumber = 0;
		while ((line = br.readLine()) != null)
		{
			lineNumber++;

			// Trim off comments
			int n = line.indexOf(COMMENT_CHAR);
			if (n != -1)
				line = line.substring(0, n);

			// Trim off leading and trailing white space
			line = line.trim();

			if (line.length() == 0)
				continue;   // empty line - ignore

			n = line.indexOf(DELIMITER_STR);
			if (n == -1)
			{
				D.out("CrossNamespaceSupport: missing delimiter ("
					+ DELIMITER_STR + "), line " + lineNumber);
				continue;
			}

			String fromPart = line.substring(0, n).trim();
			String toPart =
				line.substring(n + DELIMITER_STR.length()).trim();

			ObjectTypeSpec fromSpec = parseObjectTypeSpec(fromPart);
			ObjectTypeSpec toSpec = parseObjectTypeSpec(toPart);

			if (fromSpec == null || toSpec == null)
			{
				D.out("CrossNamespaceSupport: syntax problem, line " + lineNumber);
				continue;
			}

			D.out("adding " + fromPart);

			add(fromSpec, toSpec);
		}

	}

	public void loadConfigurationFile(String fname)
	{
		InputStream is = null;

		try
		{
			is = ConsoleShell.snapinBundleLoader.getClass().getResourceAsStream("/" + fname);

			if (is == null)
				D.out("CrossNamespaceSupport: Unable to find file" + fname);
			else
				loadConfigurationFile(is);
		}
		catch (Exception e)
		{
			D.out("CrossNamespaceSupport: Exception while reading " + fname +
				" - " + e.getLocalizedMessage());
		}
		finally
		{
			if (is != null)
			{
				try {
					is.close();
				} catch (IOException ignore) {}
			}
		}
	}


	public void add(ObjectTypeSpec fromSpec,
					ObjectTypeSpec toSpec)
	{
		objectTypeMappings.add(fromSpec,toSpec);
	}

	public Enumeration getDestinationTypes(ObjectTypeSpec fromSpec)
	{
		return objectTypeMappings.values(fromSpec);
	}
}

package com.novell.application.zenworks.common.util.file;

import java.io.File;
import java.util.StringTokenizer;

/**
 * Finds the folder a file of the class path (such as smanager.jar) lives in.
 */
public class NGetFilePath
{
	/**
	 * @param fileName name of a class path entry or of a file in a class path folder
	 * @return its folder, ending in a separator; when it is not found, the folder holding the
	 *         program's own jar or classes folder, else the working folder
	 */
	public static String getPathTo(String fileName)
	{
		String cp = System.getProperty("java.class.path", "");
		StringTokenizer st = new StringTokenizer(cp, File.pathSeparator);
		while (st.hasMoreTokens())
		{
			File entry = new File(st.nextToken());
			File dir = null;
			if (entry.getName().equalsIgnoreCase(fileName))
				dir = entry.getAbsoluteFile().getParentFile();
			else if (entry.isDirectory() && new File(entry, fileName).exists())
				dir = entry.getAbsoluteFile();
			if (dir != null)
				return dir.getPath() + File.separator;
		}
		try
		{
			File own = new File(NGetFilePath.class.getProtectionDomain().getCodeSource().getLocation().toURI());
			if (own.getAbsoluteFile().getParentFile() != null)
				return own.getAbsoluteFile().getParentFile().getPath() + File.separator;
		}
		catch (Exception e)
		{
			// no code source: fall through
		}
		return new File(System.getProperty("user.dir")).getAbsolutePath() + File.separator;
	}
}

package com.novell.application.install.tomcat5;

/**
 * 
 * <p>
 * <b>PACKAGE:</b> com.novell.application.install.tomcat5
 * </p>
 * <p>
 * <b>DESCRIPTION:</b> PostInstallCfg complements the existing install node
 * sub-system. The install node sub-system automatically handles the 'standard'
 * files (XML, etc.) and the JTG_ConfigFile provides additional capabilities to
 * edit "text" based config files during install and removal of this product.
 * This class provides helper methods which make, for example, directives easier
 * to use.
 * 
 */
public class PostInstallCfg {
	// Name to tag debug log output with..
	static final String MyNodeName = "Tomcat5";

	/**
	 * 
	 * @param theFile
	 *            JTG_ConfigFile the file that is being edited
	 */
	protected void addDirectives(JTG_ConfigFile theFile,
			String directiveName, String[] directiveValues, int beginOffset,
			int endOffset, boolean addAfter) {
		// Lines are compared trimmed and lowercased, and the directive is matched as a prefix, so
		// "load" also matches "LoadModule". With addAfter false the values go above the first
		// matching line; with addAfter true they go after the last one. endOffset -1 scans to the
		// end of the file.
		int nLineNum = beginOffset;
		int insertLoc = beginOffset;
		int insertEndLoc = endOffset;

		String nLine = "null";
		boolean nFound1stValue = false;

		directiveName = directiveName.trim().toLowerCase();
		while ((endOffset == -1 || (nLineNum <= endOffset))
				&& (nLine = theFile.readLine(nLineNum)) != null) {
			nLine = nLine.trim().toLowerCase();
			// if trying to insert before
			// if the current line is a comment, advance the 1st insert loc
			if (false == nFound1stValue) {
				// Non-empty comment lines at the top of the range push the default insert point
				// past them; the first blank or non-comment line ends that run.
				if (nLine.length() > 0 && theFile.isCommentLine(nLineNum)) {
					insertLoc++;
				} else {
					nFound1stValue = true;
				}
			}
			if (nLine.startsWith(directiveName)) {
				// found directive line, now do the value
				// this is ONLY valid if insert before or insert after
				// comments are ignored

				if (addAfter == false) {
					insertLoc = nLineNum;
					break;
				} else {
					// Keeps updating, so the last matching line in the range is used.
					insertEndLoc = nLineNum;
				}
			}
			nLineNum++;
		}
		if (addAfter == true) {
			// if insertEndLoc is still -1, it's because the end of file was
			// reached without finding the directive name so add after
			// nLineNum-1
			theFile.addLines(directiveValues,
					(insertEndLoc == -1) ? (nLineNum - 1) : insertEndLoc);
		} else {
			theFile.insertLines(directiveValues, insertLoc);
		}
	}

	protected void addDirectivesToEnd(JTG_ConfigFile theFile,
			String[] directiveValues) {
		// -1 makes addLines resolve the end of the file.
		theFile.addLines(directiveValues, -1);
	}

	/**
	 * 
	 * @param values
	 *            String[] If these values are found then the corresponding line
	 *            is removed
	 * @return a boolean flag that is true if anything was removed else false
	 */
	protected boolean removeDirectives(JTG_ConfigFile theFile,
			String directiveName, String[] values, boolean allowWS) {
		// Deletes every line that starts with directiveName and contains all of values; an empty
		// values array removes every line with that prefix. The caller's values array is trimmed
		// and lowercased in place.
		boolean valuesRemoved = false;
		String nLine = null;
		int nLineNum = 0;

		directiveName = directiveName.trim().toLowerCase();
		while ((nLine = theFile.readLine(nLineNum)) != null) {
			boolean directiveFound = false;

			nLine = nLine.trim().toLowerCase();
			if (nLine.startsWith(directiveName)) {
				// found directive line, now do the value
				directiveFound = true;
				for (int nIdx = 0; nIdx < values.length; nIdx++) {
					values[nIdx] = values[nIdx].trim().toLowerCase();
					if (nLine.indexOf(values[nIdx]) == -1) {
						// at least one value already missing
						directiveFound = false;
						break;
					}
				}
			}
			if (directiveFound == true) {
				theFile.deleteLine(nLineNum);
				valuesRemoved = true;
			} else {
				// Advances only when nothing was deleted, because a deletion moves the next line
				// into nLineNum.
				nLineNum++;
			}
		}
		return valuesRemoved;
	}

	/**
	 * #------------------ # DirectiveDirectory SetValue [SetValue]
	 * [SetValue] #------------------ This method will append some new 'setting'
	 * to the 'directory' line of a sectioned config file. Normally the
	 * addDirective method is used to add "DirectiveName SettingName
	 * SettingValue". This method will take the directive (ServerName) and
	 * append +SettingValue to the directive.
	 * 
	 * @param theFile
	 *            JTG_ConfigFile theFile that is being edited
	 * @param directiveName
	 *            String the identifying name of the directive ==>'ServerName'
	 * @param directiveValue
	 *            String the 'setting' to append ==>":8080"
	 * @return boolean flag true if appended false if nothing could append
	 */
	protected boolean appendToDirective(JTG_ConfigFile theFile,
			String directiveName, String directiveValue) {
		// Changes only the first line starting with directiveName. The value is appended with no
		// separator, so "ServerName host" plus ":8080" gives "ServerName host:8080". The line
		// keeps its original case but is trimmed.
		boolean directiveAppended = false;
		String nLine = null;
		int nLineNum = 0;

		directiveName = directiveName.trim().toLowerCase();
		while (directiveAppended == false
				&& (nLine = theFile.readLine(nLineNum)) != null) {
			String tNLine = nLine.trim().toLowerCase();
			if (tNLine.startsWith(directiveName)) {
				nLine = new StringBuffer().append(nLine.trim()).append(
						directiveValue).toString();
				// Deleting and then inserting at the same index replaces the line in place.
				theFile.deleteLine(nLineNum);
				theFile.insertLine(nLine, nLineNum);
				directiveAppended = true;
				break;
			} else {
				nLineNum++;
			}
		}

		return directiveAppended;
	}

	/**
	 * 
	 * @param propName
	 *            String property name
	 * @param propValue
	 *            String property value
	 * @param ignoreCase
	 *            boolean true = ignore case in property name, false = pay
	 *            attention to case differences
	 * @param ignoreWS
	 *            boolean true = ignore white space single line false = pay
	 *            attention to white space in line
	 */
	protected boolean setProperty(JTG_ConfigFile theFile, String propName,
			String propValue, boolean ignoreCase, boolean ignoreWS) {
		boolean propAdded = false;
		String tStr = propName;
		String nLine = null;
		int nLineNum = 0;
		if (ignoreWS) {
			tStr = theFile.removeWhiteSpace(propName);
		}
		
		while ((nLine = theFile.readLine(nLineNum)) != null) {
			if (ignoreWS) {
				nLine = theFile.removeWhiteSpace(nLine);
			}
			// The name must be a prefix and '=' must follow it directly once whitespace is
			// removed: with ignoreWS, "port = 80" becomes "port=80", and '=' at index 4 equals
			// "port".length().
			if (nLine.regionMatches(ignoreCase, 0, tStr, 0, tStr.length())
					&& nLine.indexOf('=') == tStr.length()) {
				// found the property name, change the prop value
				StringBuffer strBuffer = new StringBuffer();
				// The line is rebuilt as propName=propValue, so its original spacing is lost.
				// Every matching line is rewritten, and nothing is added when no line matches.
				strBuffer.append(propName);
				strBuffer.append('=');
				strBuffer.append(propValue);
				theFile.writeLine(strBuffer.toString(), nLineNum);
				propAdded = true;
			}
			nLineNum++;
		}
		return propAdded;
	}

	/**
	 * 
	 * @param line
	 *            String the line to remove
	 * @param ignoreCase
	 *            boolean true = ignore case of characters in line false = pay
	 *            attention to case of characters in line
	 */
	protected boolean removeLines(JTG_ConfigFile theFile, String line,
			boolean ignoreCase, boolean ignoreWS) {
		boolean linesRemoved = false;
		String nLine = null;
		int nLineNum = 0;
	
		if(ignoreWS) {
			line = theFile.removeWhiteSpace(line);
		}
		
		while ((nLine = theFile.readLine(nLineNum)) != null) {
			if (ignoreWS) {
				nLine = theFile.removeWhiteSpace(nLine);
			}
			// Only whole lines match. The index is not advanced after a delete because the
			// following line shifts into it.
			if ((ignoreCase && nLine.equalsIgnoreCase(line))
					|| (!ignoreCase && nLine.equals(line))) {
				// found line to remove, do not advance line count
				theFile.deleteLine(nLineNum);
				linesRemoved = true;
			} else {
				nLineNum++;
			}
		}

		return linesRemoved;
	}

	/**
	 * This method converts string with backslashes in it to one with forward
	 * slashes,
	 * 
	 * @param inPath
	 *            String to be converted
	 * @return String new string with forward slashes
	 */
	protected String reverseBackSlashes(String inPath) {
		String outPath = null;

		// A null path gives null back.
		if (inPath != null) {
			// String is immutable, so replace returns a new
			// String keeping the original intact.
			outPath = inPath.replace('\\', '/');
		}
		return outPath;
	}

	/**
	 * This will return a string with the trailing backslash removed from it
	 * (char '\\'). If trailing backslash isn't there it returns the String
	 * unchanged.
	 * 
	 * @param inPath
	 *            String to have removed from if the char '\\' is at the end
	 * @return String without the trailing slash
	 */
	protected String removeTrailingBackSlash(String inPath) {
		String outPath = inPath;

		if (inPath != null) {
			int length = inPath.length();
			// Removes only one trailing backslash; "SYS:\tomcat\" becomes "SYS:\tomcat", and a
			// trailing forward slash is left alone.
			if (length > 0 && inPath.charAt(length - 1) == '\\') {
				outPath = (inPath).substring(0, length - 1);
			}
		}
		return outPath;
	}

}

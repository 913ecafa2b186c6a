/*
 * Edits server configuration text in two ways. configureServerJNDIRealm streams a document through
 * streamReplaceTag twice: it first replaces the ADMINCONTEXT marker, then the SERVERCONTEXT
 * marker. The protected helpers work line by line on an open JTG_ConfigFile, using only its
 * readLine, writeLine, insertLine, deleteLine and addLines calls. They add, remove or rewrite
 * directive and property lines. The caller opens the file and later flushes and closes it; these
 * methods never do.
 */
package com.novell.application.install.apache2;

import com.novell.application.install.util.InstallException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;

public class PostInstallCfg{

        /**
         * The output is written as Cp437 and falls back to the platform default encoding if that
         * charset is not supported. The input is read with the platform default charset, so the
         * two ends may use different encodings.
         */
        public void configureServerJNDIRealm(InputStream inStream,
            OutputStream outStream, String adminCTXReplaceKey, String serverCTXReplaceKey) throws InstallException {

          String admCTXfindKey = "ADMINCONTEXT";
          InputStreamReader reader = new InputStreamReader(inStream);
          StringWriter intermediateWriter = new StringWriter();

          // The first pass writes into memory so the second pass can read the result again as a
          // StringReader before anything reaches outStream.
          streamReplaceTag(reader, intermediateWriter, admCTXfindKey, adminCTXReplaceKey);

          intermediateWriter.flush();
          String serverCTXfindKey = "SERVERCONTEXT";
          OutputStreamWriter writer;
          try {
            writer = new  OutputStreamWriter(outStream, "Cp437");
          } catch (UnsupportedEncodingException e1) {
            writer = new OutputStreamWriter(outStream);
          }
          streamReplaceTag(new StringReader(intermediateWriter.toString()), writer, serverCTXfindKey, serverCTXReplaceKey);

          try {
            writer.flush();
            // Closing the writer also closes outStream.
            writer.close();
          } catch (IOException e) {
            throw new InstallException(e);
          }
        }

        /**
         * Copies reader to writer line by line and replaces the first case-sensitive occurrence of
         * findKey on each line. Every line is ended with "\n", whatever line endings the input
         * had.
         */
        private void streamReplaceTag(Reader reader, Writer writer, String findKey,
            String replaceKey) throws InstallException {

          BufferedReader br = new BufferedReader(reader);
          try {
            String nextLine = br.readLine();
            while (nextLine != null) {
              // indexOf runs once per line, so a second occurrence on the same line is copied
              // unchanged.
              int keyLoc = nextLine.indexOf(findKey);
              if (keyLoc == -1) {
                writer.write("" + nextLine + "\n");
              } else {
                writer.write(nextLine.substring(0, keyLoc));
                writer.write(replaceKey);
                writer.write(nextLine.substring(keyLoc + findKey.length()));
                writer.write("\n");
              }
              nextLine = br.readLine();
            }
          } catch (IOException e) {
            // The output stops at the last line written, so the failure is thrown.
            throw new InstallException(e);
          }
        }

	/**
	 * Inserts directives into the range begin..end, where end -1 means up to the end of the file.
	 * With addAfter false, the lines go before the first line starting with directiveName. If no
	 * line matches, they go after the block of comment lines at the start of the range. With
	 * addAfter true, they go after the last matching line. If nothing matches, they go after end,
	 * or after the file's last line when end is -1.
	 */
	protected void addDirectives(JTG_ConfigFile configFile,
		String directiveName, String[] directives,
		int begin, int end, boolean addAfter){

		int lineNum = begin;
		String line = "null";
		int firstIndex = begin;
		int lastIndex = end;
		boolean found1stNonCommentLine = false;
		// Matching is by prefix on trimmed, lowercased text, so "Listen" matches a line such as "
		// LISTEN 80".
		directiveName = directiveName.trim().toLowerCase();

		while ((end == -1 || lineNum <= end) &&
			 (line=configFile.readLine(lineNum)) != null) {

			line = line.trim().toLowerCase();
			if(found1stNonCommentLine == false) {
				// Non-empty comment lines at the start push firstIndex forward. The first blank or
				// non-comment line stops the counting. Example: begin 0 with two leading comments
				// gives firstIndex 2.
				if((line.length() > 0) && configFile.isCommentLine(lineNum)) {
					firstIndex++;
				} else {
					found1stNonCommentLine = true;
				}
			}

			if (line.startsWith(directiveName)) {
				if (addAfter == false) {
					firstIndex = lineNum;
					break;
				} else
					lastIndex = lineNum;
			}
			lineNum++;
		}

		if(addAfter) {
			if(lastIndex != -1) {
				configFile.addLines(directives, lastIndex);
			} else
				configFile.addLines(directives, lineNum - 1);

		}else
			configFile.insertLines(directives, firstIndex);
		}


	/**
	 * A target of -1 makes addLines place the directives after the current last line.
	 */
	protected void addDirectivesToEnd(JTG_ConfigFile configFile,
		String[] directives){

		configFile.addLines(directives, -1);
	}


	/**
	 * Deletes every line that begins with directiveName and also contains all the given values.
	 * Returns true if at least one line was deleted.
	 */
	protected boolean removeDirectives(JTG_ConfigFile configFile,
		String directiveName, String []values, boolean ignoreCase){

		boolean directiveRemoved = false;
		String line = null;
		int lineNum = 0;
		directiveName = directiveName.trim().toLowerCase();

		while ((line=configFile.readLine(lineNum)) != null) {
			boolean deleteLine = false;

			line = line.trim().toLowerCase();

			if(line.startsWith(directiveName)) {
				deleteLine = true;
				for(int dirCount = 0;dirCount < values.length;dirCount++) {
					// This trims and lowercases the caller's values array in place.
					values[dirCount] = values[dirCount].trim().toLowerCase();
					if(line.indexOf(values[dirCount]) == -1) {
						deleteLine = false;
						break;
					}
				}
			}

			// After a delete the following line moves into lineNum, so the index is only advanced
			// when nothing was deleted.
			if(deleteLine) {
				configFile.deleteLine(lineNum);
				directiveRemoved = true;
			}
			else
				lineNum++;
		}

		return directiveRemoved;
	}

	/**
	 * Appends valueToAppend to the first line that begins with directiveName. Returns whether such
	 * a line was found.
	 */
	protected boolean appendToDirective(JTG_ConfigFile configFile,
		String directiveName, String valueToAppend){

		boolean valueAppended = false;
		String line = null;
		int lineNum = 0;
		directiveName = directiveName.trim().toLowerCase();

		while(valueAppended == false &&
			(line=configFile.readLine(lineNum)) != null) {

			String compareLine = line.trim().toLowerCase();
			if(compareLine.startsWith(directiveName))
			{

				// The trimmed line is joined to the value with no separator. Example: "  Foo a"
				// plus " b" gives "Foo a b".
				line = new StringBuffer(line.trim()).append(valueToAppend).toString();
				// Deleting and then inserting at the same index replaces the line in place.
				configFile.deleteLine(lineNum);
				configFile.insertLine(line, lineNum);
				valueAppended = true;
				break;
			}
			lineNum++;
		}

		return valueAppended;
	}

	/**
	 * Rewrites every line of the form name=value whose name matches propertyName, optionally
	 * ignoring case and spaces or tabs.
	 */
	protected boolean setProperty(JTG_ConfigFile configFile,
		String propertyName, String propertyValue, boolean ignoreCase, boolean removeWhiteSpace)
	{
		boolean valueSet = false;
		String propertyNameTmp = propertyName;
		String line = null;
		int lineNum = 0;

		if(removeWhiteSpace)
			propertyNameTmp = configFile.removeWhiteSpace(propertyName);

		while ((line=configFile.readLine(lineNum)) != null)
		{
			if(removeWhiteSpace)
				line = configFile.removeWhiteSpace(line);

			if(line.regionMatches(ignoreCase, 0, propertyNameTmp, 0, propertyNameTmp.length()))
			{
				// The '=' must come right after the name, so a line whose name only starts with
				// propertyName is left alone. Example: propertyName "port" skips "portal=1".
				if(line.indexOf('=') == propertyNameTmp.length())
				{
					StringBuffer strBuffer = new StringBuffer();
					// The caller's propertyName is written as given, not the copy with white space
					// removed.
					strBuffer.append(propertyName);
					strBuffer.append('=');
					strBuffer.append(propertyValue);
					configFile.writeLine(strBuffer.toString(), lineNum);
					valueSet = true;
				}
			}
			lineNum++;
		}

		return valueSet;
	}

	/**
	 * Deletes every line equal to lineToRemove and stays on the same index after each delete,
	 * because the next line moves up into it.
	 */
	protected boolean removeLines(JTG_ConfigFile configFile,
		String lineToRemove, boolean ignoreCase, boolean removeWhiteSpace)
	{
		boolean lineRemoved = false;
		String line = null;
		int lineNum = 0;

		if(removeWhiteSpace)
			lineToRemove = configFile.removeWhiteSpace(lineToRemove);

		while ((line=configFile.readLine(lineNum)) != null)
		{
			if(removeWhiteSpace)
				line = configFile.removeWhiteSpace(line);

			if (ignoreCase)
			{
				if (line.equalsIgnoreCase(lineToRemove))
				{
					configFile.deleteLine(lineNum);
					lineRemoved = true;
				}else
					lineNum++;
			}
			else if(line.equals(lineToRemove))
			{
				configFile.deleteLine(lineNum);
				lineRemoved = true;
			}else
				lineNum++;
		}

		return lineRemoved;
	}

	/**
	 * Returns null for null input. Example: "SYS:\a\b" becomes "SYS:/a/b".
	 */
	protected String reverseBackSlashes(String source)
	{
		String target = null;
		if(source != null)
			target = source.replace('\\', '/');
		return target;
	}

	/**
	 * Removes at most one trailing backslash. Null and empty strings are returned as they are.
	 */
	protected String removeTrailingBackSlash(String source)
	{
		String target = source;
		if(source != null)
		{
			int length = source.length();
			if(length > 0 && source.charAt(length - 1) == '\\')
				target = source.substring(0,length - 1);
		}

		return target;
	}

}

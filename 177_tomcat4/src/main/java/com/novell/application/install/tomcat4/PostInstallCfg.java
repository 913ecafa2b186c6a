package com.novell.application.install.tomcat4;

import com.novell.application.install.util.CopyEngine;
import com.novell.application.install.util.FileLocation;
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

/**
 * Helpers for the post install configuration: copying files and editing
 * configuration files.
 */
public class PostInstallCfg  {
    static final String MyNodeName = "Tomcat4";
    public final int VERSION4127 = 4127;
    
    /**
     * This method copies sourceFile located at sourcePath to destFile
     * located at destPath if destFile does not exist at destPath.
     * It achieves this by using
     * destFile location. It can be used to increase the overall
     * performance by not overwriting an existing destFile.
     *
     * Note: An assumption is made here that sourcePath and destPath are
     *       on the same server.
     */
    public static boolean copyIfDestIsMissing(CopyEngine ce,
                    String sourceFile,
                    String destFile,
                    String sourcePath,
                    String destPath,
                    FileLocation destFileLocation) {
        // Never set to true, so this method always returns false whether or not a copy happened.
        boolean renamed = false;
	try {
            if (!destFileLocation.fileExists(destFile)) {
                ce.copy(sourceFile,
                         destFile,
                         sourcePath,
                         destPath);
            }
	}
	catch (InstallException e) {
            // if the file does not exist don't worry about it
            // just return false. This is a best effort type of operation.
	    e.printStackTrace();
	}
        return( renamed );
    }

    public void configureServerJNDIRealm(InputStream inStream, OutputStream outStream,
                String adminCTXReplaceKey, String serverCTXReplaceKey,
                String SSLReplaceKey) throws InstallException
    {
        String admCTXfindKey = new String("ADMINCONTEXT");
        // The input is decoded with the platform default charset. The final output is encoded as
        // Cp437 when that encoding is available.
        InputStreamReader reader = new InputStreamReader(inStream);
        //peel off one layer of filtering
        StringWriter intermediateWriter = new StringWriter();
        // Three passes run in order: ADMINCONTEXT, then SERVERCONTEXT, then SSLSECUREPORT. The
        // first two buffer in memory and only the last writes to outStream. A replacement value
        // containing a later key is itself replaced by the later pass.
        streamReplaceTag(reader, intermediateWriter, admCTXfindKey, adminCTXReplaceKey);
        intermediateWriter.flush();
        String serverCTXfindKey = new String("SERVERCONTEXT");
        OutputStreamWriter writer;
        try {
            writer = new OutputStreamWriter(outStream, "Cp437");
        } catch (UnsupportedEncodingException e1) {
           writer = new OutputStreamWriter(outStream); //use default
        }
        StringWriter intermediateWriter2 = new StringWriter();
        streamReplaceTag(new StringReader(intermediateWriter.toString()), intermediateWriter2, serverCTXfindKey, serverCTXReplaceKey);
        String SSLfindKey = new String("SSLSECUREPORT");
        streamReplaceTag(new StringReader( intermediateWriter2.toString() ),
                        (Writer)writer, SSLfindKey, SSLReplaceKey);
        try {
            writer.flush();
            // Closing the writer also closes outStream. inStream is left open for the caller.
            writer.close();
        } catch (IOException e) {
            throw new InstallException(e);
        }
                    
    }
    
    private void streamReplaceTag(Reader reader, Writer writer, String findKey, String replaceKey)
        throws InstallException
    {
        String nextLine;
        BufferedReader br = new BufferedReader(reader);
        try {
            nextLine = br.readLine();
            while( nextLine != null ) {
                // Only the first occurrence of findKey on each line is replaced. With key "K" and
                // value "v", the line "aKbK" gives "avbK".
                int keyLoc = nextLine.indexOf(findKey);
                if (keyLoc == -1)
            	    writer.write(nextLine+"\n");
                else {
                    writer.write(nextLine.substring(0,keyLoc));
                    writer.write(replaceKey);
                    writer.write(nextLine.substring(keyLoc+findKey.length(),nextLine.length()));
            	    // Every line is written with "\n" whatever endings the input had, so a final
            	    // line without a terminator gains one.
            	    writer.write("\n");
                }
                nextLine = br.readLine();
            }
        } catch (IOException e) {
            // A read or write failure stops the pass and is thrown, since lines already written
            // remain and the output can be partial.
            throw new InstallException(e);
        }
    }

   /**
     * Adds a list of directives to a configuration file.
     * @param configFile a representation of the configuration file
     * @param directiveName the directive to match
     * @param directives the lines to add
     * @param begin line number to start the search
     * @param end line number to end the search, or -1 for the end of file
     * @param addAfter true to add after the last matching directive,
     *                 false to add before the first one
     */
  protected void addDirectives(ConfigFileInterface configFile, String directiveName,
                                  String[] directives, int begin, int end,
                                  boolean addAfter) {
        int lineNum = begin;
        int first   = begin;
        int last    = end;
        String line = "null";
        boolean found1stNonCommentLine = false;
        directiveName = (directiveName.trim()).toLowerCase();

        while (((end == -1) || (lineNum <= end)) && ((line = configFile
                .readLine(lineNum)) != null)) {
            line = (line.trim()).toLowerCase();

            // first moves past the non-empty comment lines at the start of the range. When no
            // directive matches, the lines go after that leading comment block. An empty line or
            // any non-comment line ends the skip.
            if (!found1stNonCommentLine) {
               //skip the leading comment lines
               if ((line.length() > 0) && 
		   (configFile.isCommentLine(lineNum))) {
                  first++;
	       }
               else 
                  found1stNonCommentLine = true;
            }		  

            // Matching is a case-insensitive prefix test on the trimmed line, so a name also
            // matches longer names that start with it.
            if (line.startsWith(directiveName)) {
                if (!addAfter) {
                    // Add directives at top of list
                    first = lineNum;
                    break;
                }

                // add directives at bottom of list
                last = lineNum;
            }

            // Bump line pointer
            lineNum++;
        }

        // last starts as end, so with addAfter and no match the lines go after end. With end -1
        // and no match they go after the last line read.
        if (addAfter) {
            // Add at end of set of directives (before endTag)
            configFile.addLines(directives, (last != -1) ? last : lineNum - 1);
        } else {
            // Add at the top
            configFile.insertLines(directives, first);
        }
    }

    /**
     * Adds a list of directives to the end of a configuration file.
     * @param configfile a representation of server.conf
     * @param directives the lines to add to the end of the file
     */
    protected void addDirectivesToEnd(ConfigFileInterface configFile,
                                      String[] directives) {
        // add directives at bottom of list
        configFile.addLines(directives, -1);
    }
    
    /**
     * Removes a list of directives from a configuration file.
     * @param configfile a representation of server.conf
     * @param directiveName the entry to match for removal
     * @param values the lines to remove if the searchString returns a match
     * @returns a boolean, True if the the lines were removed
     */
    protected boolean removeDirectives(ConfigFileInterface configFile,
                                       String directiveName,
                                       String[] values,
                                       boolean removeWhiteSpace) {
        boolean removed = false;

        String line = null;
        int lineNum = 0;

        directiveName = (directiveName.trim()).toLowerCase();

        while ((line = configFile.readLine(lineNum)) != null) {
            // compare all value elements to the line.

            boolean match = false;
            // Normalize to lower case and strip any leading or trailing
            // whitespace.
            line = (line.trim()).toLowerCase();

            if (line.startsWith(directiveName)) {
                match = true;
                for (int dirCount = 0; dirCount < values.length; dirCount++) {
                    // Trim values as well as lowercase them
                    values[dirCount] = (values[dirCount].trim()).toLowerCase();

                    // Values match as substrings anywhere in the line, including inside the
                    // directive name. An empty values array makes every line starting with the
                    // directive match.
                    if (line.indexOf(values[dirCount]) == -1) {
                        // This value wasn't found; no match
                        match = false;
                        break;
                    }
                    // This value was found. Continue to the next one
                }
            }

            if (match) {
                //match directive; delete this line
                configFile.deleteLine(lineNum);

                removed = true;
            }
            else {
                // This is not the directive we are looking for; bump the
                // line pointer and continue
                lineNum++;
            }
        }

        return removed;
    }

    /**
     * Appends a value to a directive.
     * @param configfile a representation of server.conf
     * @param directiveName the directive to append to
     * @param valueToAppend the single value to append after the directive.
     * @returns a boolean, True if the directive was updated.
     */
    protected boolean appendToDirective(ConfigFileInterface configFile,
                                        String directiveName,
                                        String valueToAppend) {
        boolean appended = false;

        String line = null;
        int lineNum = 0;
        directiveName = (directiveName.trim()).toLowerCase();

        while ((!appended) && ((line = configFile.readLine(lineNum)) != null)) {
            String compareLine = (line.trim()).toLowerCase();

            // Got a match.
            if (compareLine.startsWith(directiveName)) {
                // Only the first matching line changes. Its surrounding whitespace is dropped and
                // valueToAppend is joined with no separator.
                line = (line.trim());

                line = line + valueToAppend;

                // Deleting and then inserting at the same number replaces the line in place.
                configFile.deleteLine(lineNum);

                configFile.insertLine(line, lineNum);

                appended = true;

                break;
            }
            //if not found continue next line
            lineNum++;
        }

        return appended;
    }

    /**
     * Sets a property in a configuration file.
     * @param configfile a representation of server.conf
     * @param propertyName the directive to set/overwrite
     * @param propertyValue the overwriting property vaule.
     * @param ignoreCase True if you want to ignore the case
     * @return a boolean, True if the directive was updated.
     */
    protected boolean setProperty(ConfigFileInterface configFile,
                                  String propertyName, String propertyValue,
                                  boolean ignoreCase, boolean removeWhiteSpace) {
        boolean propertySet   = false;
        String propertyNameTmp = propertyName;
        String line = null;
        int lineNum = 0;

        if (removeWhiteSpace) {
            propertyNameTmp = configFile.removeWhiteSpace(propertyName);
        }

        while ((line = configFile.readLine(lineNum)) != null) {
            if (removeWhiteSpace) {
                line = configFile.removeWhiteSpace(line);
            }

            // A line matches only when it starts with the name and '=' follows at once, so "port"
            // matches "port=80" but not "ports=1". With removeWhiteSpace, "  port = 80" is
            // compared as "port=80".
            if ((line.regionMatches(ignoreCase, 0, propertyNameTmp, 0,
                                      propertyNameTmp.length()))
                    && (line.indexOf('=') == propertyNameTmp.length())) {
                StringBuffer strBuffer = new StringBuffer();
                strBuffer.append(propertyName);
                strBuffer.append('=');
                strBuffer.append(propertyValue);

                // Every matching line is rewritten, not just the first. The rewrite uses the
                // unstripped propertyName and no spaces around '='.
                configFile.writeLine(strBuffer.toString(), lineNum);

                propertySet = true;
            }

            //continue with next line
            lineNum++;
        }

        return propertySet;
    }
    
    /**
     * Removes a line from a configuration file.
     * @param configfile a representation of server.conf
     * @param lineToRemove the line to remove
     * @param ignoreCase True if you want to ignore the case
     * @returns a boolean, True if the the line was removed
     */
    protected boolean removeLines(ConfigFileInterface configFile,
                                  String lineToRemove, boolean ignoreCase,
                                  boolean removeWhiteSpace) {
        boolean removed = false;

        String line = null;
        int lineNum = 0;

        if (removeWhiteSpace) {
            lineToRemove = configFile.removeWhiteSpace(lineToRemove);
        }

        while ((line = configFile.readLine(lineNum)) != null) {
            if (removeWhiteSpace) {
                line = configFile.removeWhiteSpace(line);
            }

            // Whole-line equality after optional space-and-tab stripping. Every matching line is
            // deleted, and lineNum stays put after a delete since the following line moves up.
            if (((ignoreCase) && (line.equalsIgnoreCase(lineToRemove)))
                    || ((!ignoreCase) && (line.equals(lineToRemove)))) {
                configFile.deleteLine(lineNum);
                removed = true;
            }
            else {
                //if not found continue next line
                lineNum++;
            }
        }

        return removed;
    }

    protected String reverseBackSlashes(String source) {
        String target = null;

        if (source != null) {
            target = source.replace('\\', '/');
        }

        return target;
    }

    protected String removeTrailingBackSlash(String source) {
        String target = source;
        if (source != null) {
            int length = (source.length() - 1);

            // An empty string gives -1 here and is returned unchanged. Only one trailing backslash
            // is removed, so a path ending in two keeps one.
            if (length >= 0) {
                char charToCheck = source.charAt(length);

                if (charToCheck == '\\') {
                    target = source.substring(0, length);
                }
            }
        }
        return target;
    }

    
}

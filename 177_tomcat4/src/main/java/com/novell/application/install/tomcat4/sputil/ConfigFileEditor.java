package com.novell.application.install.tomcat4.sputil;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Observable;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * An abstract editor class that will allow common routines to be used
 * for config files.
 */
public abstract class ConfigFileEditor extends Observable {

   // Contains the file as it is being edited.
   protected Vector lineVec = null;

   // Contains the unedited file.
   protected Vector orgVec = null;

   // Contains a list of opened config files.
   protected static Vector CFList;

   // The configuration file name.
   protected String configFileName;

   // The configuration file path.
   protected String configPath;

   // Current reference count.
   protected int useCount;

   // Position constants
   public static final String BEGIN = "BEGIN";
   public static final String MIDDLE = "MIDDLE";
   public static final String END = "END";

   // The original file backup extension.
   protected String backupExtension = "org";

   /**
    * Default constructor.
    */
   protected ConfigFileEditor() {
   }

   /**
    * Clear the config file buffer. The original buffer is unaffected!
    */
   public void clearCFBuffer() {
      // Only the edit buffer lineVec is cleared. orgVec keeps the file as read, and flush writes
      // only lineVec.
      lineVec.removeAllElements();
   }

   /**
    * Returns true if the config file path name is the same as the
    * file path name and false otherwise.
    * @return true if there is a match on paths passed
    * by the calling method.
    */
   protected boolean doPathsMatch(String pathA, String pathB) {
      // Empty tokens are dropped, so "SYS:/adminsrv/conf" and "sys:\adminsrv\conf\" both give SYS,
      // adminsrv, conf and match.
      String tokens = "\\/:";
      StringTokenizer pathATok = new StringTokenizer(pathA, tokens, false);
      StringTokenizer pathBTok = new StringTokenizer(pathB, tokens, false);

      // Comparing the counts first guarantees pathBTok never runs out inside the loop.
      if (pathATok.countTokens() != pathBTok.countTokens()) {
         return false;
      }

      while (pathATok.hasMoreTokens()) {
         if (pathATok.nextToken().equalsIgnoreCase(pathBTok.nextToken()) == false) {
            return false;
         }
      }
      return true;
   }

   /**
    * Search for the specified string from the beginning of the file.
    * @return the position if the string is found and the search is case insensistive.
    */
   public int search(String str) {
      return search(lineVec, str, 0);
   }

   /**
    * Search for the specified string from the beginning
    * of the original file.
    * @return the position if the string is found and the search is case insensistive.
    */
   public int searchOriginal(String str) {
      return search(orgVec, str, 0);
   }

   /**
    * Searches for a specified string.
    * @param str is a string to search for.
    * @param line is the line to start the search.
    * @returns an integer to the position of the string found and the search is case insensitive.
    */
   public int search(String str, int line) {
      return search(lineVec, str, line);
   }

   /**
    * Searches for a specified string in the original vector.
    * @param str is a string to search for.
    * @param line is the line to start the search.
    * @returns an integer to the position of the string found and the search is case insensitive.
    */
   public int searchOriginal(String str, int line) {
      return search(orgVec, str, line);
   }

   /**
    * Searches for a specified string and makes the search case insenstive.
    * @param vec is the vector to search.
    * @param str is the string to searh for.
    * @param line is the line to start the search.
    * @returns an integer that is the position of the string found in the vector.
    */
   protected int search(Vector vec, String str, int line) {

      // Substring match, case-insensitive. A negative start is treated as 0. A null vector or no
      // match gives -1.
      String s;
      int i;

      if (line < 0)
         line = 0;
      if (vec != null) {
         for (i=line; i<vec.size(); i++) {
            s = (String)vec.elementAt(i);
            if(s.toUpperCase().indexOf(str.toUpperCase()) != -1)
               return i;
         }
         return -1;
      }
      return -1;
   }

   /**
    * Search lineVec from beginning for multiple strings.
    * @return the position of the first string of the set of contiguous
    * strings that have the same string order contained in the args
    * passed in.
    */
   public int search(String[] args, int line, boolean ignorecase) {
      return search(lineVec, args, line, ignorecase);
   }

   /**
    * Search orgVec from beginning for multiple strings.
    * @return the position of the first string of the set of contiguous
    * strings that have the same string order contained in the args
    * passed in.
    */
   public int searchOriginal(String[] args, int line, boolean ignorecase) {
      return search(orgVec, args, line, ignorecase);
   }

   /**
    * Search the config vector from the beginning for multiple strings.
    * The tokens are always compared case insensitively.
    * @param vec our config file vector.
    * @param args our string(s) to search for.
    * @param line our line to start the search.
    * @return the position of the first string of the set of
    * contiguous strings that have the same string order contained
    * in the args passed in.
    */
   protected int search(Vector vec, String[] args, int line, boolean ignorecase) {
      // Lines are split on space ; = tab CR LF. The args must equal the leading tokens in order,
      // ignoring case, and extra tokens may follow. For example, {"SET","x"} matches "set x=5"
      // (tokens set, x, 5). An empty args array never matches.
      String s;
      int i,j;

      if (line < 0)
         line = 0;
      if (vec != null) {
         for (i=line; i<vec.size(); i++) {

            s = (String)vec.elementAt(i);

            StringTokenizer strtok =
            new StringTokenizer(s, " ;=\t\r\n");

            for (j=0; j < args.length; j++) {
               if(strtok.hasMoreTokens()) {
                  String token = strtok.nextToken();
                  if(!token.equalsIgnoreCase(args[j])) {
                     break;
                  }
                  if(j+1 == args.length) // all the tokens match
                     return i;
               }else{
                  break;
               }
            }
         }

         return -1;
      }

      return -1;
   }

   /**
    * Returns a boolean to indicate if the line is a comment line.
    * @param int line number to check
    */
   public boolean isCommentLine(int line) {
      return isCommentLine(lineVec, line);
   }

   /**
    * Returns a boolean to indicate if the original line is a comment line.
    * @param int line number to check
    */
   public boolean isCommentLineOriginal(int line) {
      return isCommentLine(orgVec, line);
   }

   /**
    * Returns a boolean to indicate if the line is a comment line.
    * @param vec vector
    * @param line number to check
    */
   protected boolean isCommentLine(Vector vec, int line) {
      // Only the first character is checked for ';' or '#', so "  ;x" is not a comment. The first
      // whitespace token is checked for REM, so "  rem x" is a comment. An index out of range
      // gives false.
      if(vec != null && line >= 0 && line < vec.size()) {
         String s = (String)vec.elementAt(line);
         if(s.length() > 0 && (s.charAt(0) == ';' ||
         s.charAt(0) == '#'))
            return true;
         StringTokenizer strtok =
         new StringTokenizer(s);
         if(strtok.hasMoreTokens()) {
            String token =
            strtok.nextToken();
            if(token.toUpperCase().equals("REM"))
               return true;
         }
      }
      return false;
   }

   /**
    * Returns the contents of the line.
    * @param lineNum the line to read.
    */
   public String readLine(int lineNum){
      return readLine(lineVec, lineNum);
   }

   /**
    * Returns the contents of the line of the original vector.
    * @param lineNum is the line to read.
    */
   public String readLineOriginal(int lineNum){
      return readLine(orgVec, lineNum);
   }

   /**
    * Returns the contents of the line.
    * @param vec is the vector.
    * @param lineNum is the line to read.
    */
   protected String readLine(Vector vec, int lineNum){
      if(vec != null && lineNum >= 0 && lineNum < vec.size())
         return (String)vec.elementAt(lineNum);
      return null;
   }

   /**
    * Overwrite one line.
    * @return 0 for success and -1 for failure of the write.
    */
   public int writeLine(String str, int lineNum){
      try {
         // An index at or beyond size, or a negative one, makes setElementAt throw, which returns
         // -1.
         lineVec.setElementAt(str, lineNum);
         printDebug("writeLine","Wrote " + str + " to " + configFileName + ", path " + configPath);
         return(0);
      } catch(ArrayIndexOutOfBoundsException e) {
         return(-1);
      }
   }

   /**
    * Insert one line.
    * @return 0 for success and -1 for failure of the write.
    */
   public int insertLine(String str, int lineNum){
      return insertLine(str, lineNum, true);
   }

   /**
    * Insert one line.
    * @return 0 for success and -1 for failure of the write.
    */
   public int insertLine(String str, int lineNum, boolean log){
      try {

         // Any index at or past the end appends. A negative index makes insertElementAt throw, and
         // -1 is returned.
         if(lineVec.size() <= lineNum)
            lineVec.addElement(str);
         else
            lineVec.insertElementAt(str, lineNum);

         if (log == true) {
            printDebug("insertLine","Insert " + str + " to " + configFileName + ", path " + configPath);
         }
         return 0;

      } catch(ArrayIndexOutOfBoundsException e) {
         return(-1);
      }
   }

  /**
    * Inserts the line at position.
    * The position can be one of BEGIN, MIDDLE, or END
    *
    * @param str is the string to insert.
    * @param position is the position in the config file.
    * @returns an integer to the position of the insert in the
    * config file.
    */
   public abstract int insertLine(String str, String position);

   /**
    * Delete one line.
    * @param lineNum is the line to read.
    * @return 0 for success and -1 for failure of the delete.
    */
   public int deleteLine(int lineNum){
      try {
         lineVec.removeElementAt(lineNum);
         printDebug("deleteLine","Deleted line " +lineNum+ " from "+ configFileName+", path "+ configPath);
         return(0);
      } catch(ArrayIndexOutOfBoundsException e) {
         return(-1);
      }

   }

    /**
    * Closes the file by reducing its reference count and flushes it
    * to disk. When the reference count is zero, the file is removed
    * from the list of open files.
    * @return returns 0 on success and negative value on error.
    */
   public int close(){
      // Every close flushes, even while other users remain. Only the last close removes the
      // instance from CFList and returns the flush result. Earlier closes return 0.
      useCount--;
      printDebug("close","Closing file " + configFileName+", path "+ configPath+", useCount "+useCount);
      int flushRetVal = flush();
      if(useCount == 0) { // no one is using this any longer
         CFList.removeElement(this);
         return flushRetVal;
      }
      return(0);
   }

   /**
    * Flushes the config file to disk, renaming an existing file to the
    * backup extension first.
    * @return 0 for success and a negative value to indicate a failure.
    */
   public int flush(){

      int i;
      String s;
      String extSep = ".";

      boolean readonly = false;

      // Determine the file separator character for the current platform
      String sep = System.getProperty("file.separator");

      String fullName;
      // Build the full name
      if(!configPath.endsWith(sep) &&
         !configFileName.startsWith(sep)) {
         fullName = configPath+sep+configFileName;
      }
      else {
         fullName = configPath+configFileName;
      }

      try {

         try {
   	      File fp = new File( fullName );
            if( fp.exists()  ) {
               // The backup name keeps everything up to and including the last dot, then adds
               // backupExtension. "adminserv.conf" becomes "adminserv.org"; "autoexec" becomes
               // "autoexec.org".
               int i2 = fullName.lastIndexOf(".");
               String s2;
               if( i2 == -1 || i2 < fullName.lastIndexOf(sep) ) {
                  s2 = fullName.substring( 0, fullName.length() );
                  s2 += ".";
                  s2 += backupExtension;
               }
               else {
                  s2 = fullName.substring( 0, i2 + 1 );
                  s2 += backupExtension;
               }
               File old = new File( s2 );
               // The current file is moved aside before FileWriter recreates fullName, so the
               // previous content survives under the backup name.
               fp.renameTo( old );
               old = null;
            }
            fp = null;
         }
         catch (StringIndexOutOfBoundsException e) { System.out.println(e); }
         catch (NullPointerException e ) { System.out.println(e); }

         BufferedWriter f = new BufferedWriter(new FileWriter(fullName));
         try {

         // Use the line separator for the current platform
         sep = System.getProperty("line.separator");

         if(lineVec != null){
            for(i=0; i<lineVec.size(); i++){
               s = (String)lineVec.elementAt(i);

               if(s != null){
                  f.write(s, 0, s.length());
               }

               // Don't add a line separator if the line itself is terminated
               if(s == null || !s.endsWith(sep)){
                  f.newLine();
               }

            }
         }

         } finally {
            f.close();
         }
         return(0);
      } catch(IOException e) {
         return(-1);
      }
   }

   /**
    * This method sets the file extension for the backup file.
    * @param ext is the backup file extension.
    */
   public void setBackupExtension(String ext) {
      backupExtension = ext;
   }

  /**
    * Let any observers know that the data has changed.
    */
   protected void callBack() {
      // Observable only notifies when setChanged has been called beforehand.
      notifyObservers (this);
   }

   /**
    * The following routine checks a full path name of a windows type location
    * for the constants required by the escape sequence.
    */
   protected String removeEscapeSequences(String path, String sep) {

      // Restores backslash sequences that Java string literals turned into control characters.
      // Each of \b \t \n \f \r becomes the separator plus its letter, e.g. "c:" + newline +
      // "wserver" becomes "c:\nwserver".
      String[] escChrs = {"\b", "\t", "\n", "\f", "\r"};
      char[] chrs = {'b', 't', 'n', 'f', 'r'};
      String locPath = new String(path); // Make a copy
      if(!(sep.equals("\\")))
         return locPath;

      for(int seq = 0; seq < escChrs.length; seq++) {

         StringBuffer buff = new StringBuffer(locPath.length());
         int i=0;
         while(i < locPath.length()) {
	         int indx = locPath.indexOf(escChrs[seq],i);
            if(indx == -1) {
               // indx is set to the length so that the loop ends after the tail has been appended.
               buff.append(locPath.substring(i,(indx=locPath.length())));
               i=indx;
            }
            else {
               buff.append(locPath.substring(i,indx));
               buff.append(sep);
               buff.append(chrs[seq]);
               i=indx+1;
            }
         }
         locPath = buff.toString();
      }

      return locPath;
   }

   // Debug output hook; currently does nothing.
   static void printDebug(String method, String str) {

   }

}

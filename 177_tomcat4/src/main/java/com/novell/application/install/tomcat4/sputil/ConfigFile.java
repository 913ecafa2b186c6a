package com.novell.application.install.tomcat4.sputil;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Constructor;
import java.util.Vector;

/**
 * An config file class.
 */

public class ConfigFile extends ConfigFileEditor {

   /**
    * Names the class the next internalOpen will create by reflection. It is reset to null after
    * every open, new or reused, so setClassName affects a single open only.
    */
   private static String thisClassName = null;

   /**
    * Now this basically a constructor
    * @param path Is the file path on the filesystem.
    * @param fileName Is the file name to attach and to open.
    */
   protected ConfigFile(String path, String fileName) throws IOException {
      CFInit(path, fileName);
      printDebug("ConfigFile", "new config file "+fileName+", path "+path);
   }

   /**
    * Reads the file into orgVec only. lineVec stays empty until copyOriginalToNew fills it. If the
    * file cannot be found, orgVec stays null and a later flush writes a new file; a read error
    * fails the open.
    */
   private void CFInit(String path, String file) throws IOException {
      configPath = path;
      configFileName = file;

      // Force lineVec to have at least a 15 element size
      // and increase that size in increments of 5.
      if(lineVec == null)
         lineVec = new Vector(15,5);

      // The backslash default is always replaced by the platform file separator.
      String sep = "\\";
      sep = System.getProperty("file.separator");

      // Build the full name
      String fullName = null;
      // A separator is added only when neither side already has one, e.g. "c:\dir" + "a.ncf"
      // becomes "c:\dir\a.ncf".
      if(!path.endsWith(sep) && !file.startsWith(sep)) {
         fullName = path+sep+file;
      } else {
         fullName = path+file;
      }
      // Remove escape sequences if its a windows path
      fullName = removeEscapeSequences(fullName, sep);

      // Open the file and read the lines into the vector
      try {
         InputStream inputStream=null;
         inputStream = new FileInputStream(fullName);
         BufferedReader d = null;
         if (inputStream != null) {
            d = new BufferedReader(new InputStreamReader(inputStream));
         } else {
            d = null;
         }

         if(d != null) {
            // create the orgVec because we were able to open the file...
            if(orgVec == null)
               orgVec = new Vector(5,5);

            String tmp = null;
            try {
               while ((tmp = d.readLine()) != null) {
                  orgVec.addElement(tmp);
               }
            } finally {
               d.close();
            }
         }
      }catch(FileNotFoundException e) {
         // ignored
      }
   }

   /**
    * Sets the class variable that 'this' object should instantiate
    * by reflection.
    * @param className The fully qualified class name including package name.
    */
   public static void setClassName(String className) {
      thisClassName = className;
   }

   /**
    * Opens the config file and optionally will force the lineVec to be
    * set to the orgVec.
    * @param path Is the file path on the filesystem.
    * @param fileName Is the file name to attach and to open.
    * @param createNew If true, the original lines are not copied into
    * the edit buffer.
    * @throws Exception as a generic catch.
    * @returns ConfigFile is a pointer to the open config file.
    */
   public static ConfigFile open(String path, String fileName, boolean createNew)
   throws Exception
   {
      ConfigFile cf = internalOpen(path, fileName);

      if(cf != null && createNew == false) {
         // Copies only on the first open. A reused instance keeps its edits instead of getting the
         // original lines appended a second time.
         if(cf.useCount == 1)  // sometimes useCount is more than 1
            cf.copyOriginalToNew();
      }

      return cf;
   }

   /**
    * Opens the config file and will force the lineVec to be set to
    * the orgVec.
    * @param path Is the file path on the filesystem.
    * @param fileName Is the file name to attach and to open.
    * @returns ConfigFile is a pointer to the open config file.
    * @throws Exception as a generic catch.
    */
   public static ConfigFile open(String path, String fileName)
   throws Exception
   {
      return open(path, fileName, false);
   }

  /**
   * Opens the config file for editing.
   * @param path is the config file path.
   * @param fileName is the file name.
   * @return ConfigFile is an instance of the ConfigFile.java class.
   * @throws Exception as a generic catch.
   */
  protected static ConfigFile internalOpen(String path, String fileName)
  throws Exception
  {
     // Check for missing parameters
     if (path == null){
        throw new Exception("Path parameter is NULL!");
     }
     if (fileName == null){
        throw new Exception("File name parameter is NULL!");
     }

     String workPath = path;
     ConfigFile cf = null;

     // check to see if we already have this file open
     if (CFList == null) {
        // force CFList to be 5 and increment its size by 3 at a time.
        CFList = new Vector(5,3);
     }

     int i,num;
     num = CFList.size();

     // A path matches by components, ignoring case and treating \ / : alike. The name matches
     // ignoring case. Each reuse raises useCount and must be balanced by one close.
     for (i=0; i < num; i++) {
        cf = (ConfigFile)CFList.elementAt(i);
        if(cf.doPathsMatch(workPath,cf.configPath) &&
              fileName.equalsIgnoreCase(cf.configFileName)){
           cf.useCount++;
           if(thisClassName != null) {
              thisClassName = null; // skip this one
           }
           printDebug("internalOpen","Reusing file " + cf.configFileName+", path " +
              cf.configPath+", useCount "+cf.useCount);
           return cf;
        }
     }

     try {

        if (thisClassName == null) {
           thisClassName = "com.novell.application.install.tomcat4.sputil.ConfigFile";
        }
        // The class must extend ConfigFile and declare a (String, String) constructor, or the cast
        // or lookup fails.
        Class c = Class.forName(thisClassName);

        // create the arguments
        Object[] args = new Object[2];
        Class[] argClasses = new Class[2];

        args[0] = workPath;
        args[1] = fileName;
        argClasses[0] = (stringClass != null) ? stringClass : (stringClass = classForName("java.lang.String"));
        argClasses[1] = (stringClass != null) ? stringClass : (stringClass = classForName("java.lang.String"));

        Constructor cx = c.getDeclaredConstructor(argClasses);
        cf = (ConfigFile) cx.newInstance(args);

        CFList.addElement(cf);
        cf.useCount = 1;

        if(thisClassName != null) {
           thisClassName = null; // skip this one
        }
   	  printDebug ("internalOpen","Opened file " + cf.configFileName + ", path "
         + cf.configPath + ", useCount " + cf.useCount);

        return cf;
     } catch(Exception ex) {
        System.out.println("ConfigFile.open:Exception: "+ex);
        thisClassName = null;
        return null;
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
  public int insertLine(String str, String position) {
     int result = -1;

     // The position is compared case-sensitively. An unknown value inserts nothing and returns -1.
     if(position.equals(BEGIN))
        result = insertLine(str, 0, true);
     if(position.equals(END))
        result = insertLine(str, lineVec.size(), true);
     // Inserts at half the current size, rounded down, e.g. 7 lines gives index 3.
     if(position.equals(MIDDLE))
        result = insertLine(str, lineVec.size()>>1, true);

     return result;
  }

  /**
   * Copies the original lineVec to the newLineVec as a new Object.
   */
  private void copyOriginalToNew() {
     // Each original line is appended at index i without logging, so lineVec ends up an exact copy
     // of orgVec.
     for(int i=0;orgVec != null && i<orgVec.size();i++)
        insertLine(new String(readLineOriginal(i)), i, false);
  }

  /**
   * Returns the original line count
   */
  public int getOriginalLineCount() {
     // orgVec is null when the file could not be opened, which counts as no lines.
     return (orgVec == null ? 0 : orgVec.size());
  }

  /**
   * Returns the new line count
   */
  public int getLineCount() {
     return lineVec.size();
  }

  public static void main (String[] args) {
     try {
        String className = "com.novell.application.install.tomcat4.sputil.ConfigFile";
        ConfigFile.setClassName(className);
        // "\n" here is a Java newline escape. removeEscapeSequences turns it back into the two
        // characters \n when the separator is a backslash.
        ConfigFile cf = open ("c:\nwserver", "autoexec.ncf");
        System.out.println("Line 1 is: "+cf.readLineOriginal(1));
     } catch (Exception e) {
        e.printStackTrace();
     }
  }


  // Cached String class for the reflective constructor lookup
   static Class stringClass;

   static Class classForName(String className) {
      try {
         return Class.forName(className);
      }
      catch (ClassNotFoundException e) {
         // A missing class is turned into an Error, so it escapes the catch (Exception) blocks of
         // callers.
         throw new NoClassDefFoundError(e.getMessage());
      }
   }

}

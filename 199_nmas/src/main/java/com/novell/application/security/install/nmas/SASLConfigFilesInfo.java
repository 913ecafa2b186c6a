/*
 * Finds the authentication methods installed under a methods directory and builds one
 * SASLMethodInfo for each. getSASLMethodNamesAndDesc first calls getConfigFilesList, which fills
 * the shared saslFiles field with the names of subdirectories that hold a config.txt. It then
 * reads each config.txt for a name line and a description line. The description line names a text
 * file, which getDescription reads from a setup/<language> folder under the method directory,
 * picking a code page through getEncoding and falling back to English. Read failures are printed
 * or ignored rather than thrown, so callers get partial entries instead of exceptions.
 */
package com.novell.application.security.install.nmas;

import com.novell.application.install.util.FileLocation;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

 public class SASLConfigFilesInfo 
 {
    /**
     * Names of the method subdirectories found by the last getConfigFilesList call, in listing
     * order; getSASLMethodNamesAndDesc sizes its result from this.
     */
    private String[] saslFiles = null;
    private String methodsPath = null;

    /**
     * Returns, and stores in saslFiles, the last path component of each direct subdirectory of
     * methodsPath that contains a file named config.txt. Plain files, and subdirectories without
     * config.txt, are skipped. If methodsPath is not a directory, the result is an empty array.
     * cBSeparator is joined between the path parts.
     */
    private String[] getConfigFilesList(String methodsPath,String cBSeparator) {
		Vector files = new Vector();
		int numFiles = 0;
		FileLocation fl = null;
        int i;

        try {
            fl = new FileLocation(methodsPath);
            if(fl.isDirectory())
            {
                Enumeration en = fl.list();
                while(en.hasMoreElements()) {
                    String fName = (String) en.nextElement();
                    System.out.println(fName);
                    FileLocation flCfg = new FileLocation(fl.getPath() + cBSeparator + fName);
                    if (flCfg.isDirectory()) {
						FileLocation flCfgFile = new FileLocation(flCfg.getPath()+cBSeparator+"config.txt");
						if (flCfgFile.fileExists()) {
                    		files.addElement(flCfg.getLastName());
                    		numFiles++;
						}
					}
				}
			}
            // Copies the Vector into an array whose length is the count of accepted
            // subdirectories.
            saslFiles = new String[numFiles];
            for (i =0; i < numFiles; i++) {
                  saslFiles[i] = (String)files.elementAt(i);
            }
		} catch (Exception e) {
			e.printStackTrace ();
		}
		return saslFiles;
	}
	
    /**
     * Maps a two-letter language code, ignoring case, to a Windows code page name. en, es, pt, it,
     * fr and de give Cp1252, ru gives Cp1251, and any other code or null gives null, which
     * getDescription treats as use the platform default encoding.
     */
    private String getEncoding(String language)
    {
      String encoding = null;
      if (language != null)
      {
        if (language.equalsIgnoreCase("en"))
        {
          encoding = "Cp1252";
        }
        else if (language.equalsIgnoreCase("es") ||
                 language.equalsIgnoreCase("pt") ||
                 language.equalsIgnoreCase("it") ||
                 language.equalsIgnoreCase("fr") ||
                 language.equalsIgnoreCase("de"))
        {
          encoding = "Cp1252";
        }
        else if (language.equalsIgnoreCase("ru"))
        {
          encoding = "Cp1251";
        }
      }
      return(encoding);
    }
	
    /**
     * Returns the text of the file named config in methodsPath/setup/<language>/, with all lines
     * joined and line breaks dropped. The language comes from user.language and defaults to en. If
     * the file for that language is missing, the loop retries once with en. If the English file is
     * missing too, or any exception occurs, the result is an empty string. For example, with
     * user.language ja and no setup/ja file, the first pass switches to en and the second pass
     * reads setup/en/<config> as Cp1252.
     */
    private String getDescription(String config,String methodsPath,String cBSeparator)
    {
      InputStreamReader config_file = null;
      BufferedReader config_reader = null;
      String description = null;
      FileLocation fl_file_input;
      try
      {
       String language = null;
       try
       {
         language = System.getProperty("user.language");
       }
       catch (Exception e)
       {
         System.out.println(e);
       }
       if (language == null)
       {
         System.out.println("NMAS Description: no " +
                            "user.language, will use EN");
         language = "en";
       }
       // Each pass either reads a file, switches language to en, or gives up on en with an empty
       // string, so at most two passes run.
       while (description == null)
       {
         String encoding = this.getEncoding(language);
         if (encoding == null)
         {
           System.out.println("NMAS Description: unknown user.language " +
                              "["+ language +"], will use default encoding");
         }
         fl_file_input = new FileLocation(methodsPath +
  	                    cBSeparator + "setup" + cBSeparator + language + cBSeparator + config);
         config_file = null;
         // An unknown language still reaches the default-encoding branch below, so a file for it
         // is read with the platform charset.
         if (encoding != null && fl_file_input.fileExists())
         {
           try
           {
             config_file =
               new InputStreamReader(fl_file_input.getInputStream(), encoding);
           }
           catch (UnsupportedEncodingException e)
           {
             System.out.println(e);
             System.out.println("NMAS Description: unsupported encoding " +
                                "["+ encoding +"], will use default encoding");
             config_file = null;
           }
         }
         // Runs when no encoding is known for the language or the named encoding is unsupported.
         if (config_file == null && fl_file_input.fileExists())
         {
           config_file = new InputStreamReader(fl_file_input.getInputStream());
         }
         config_reader = (config_file == null) ? null : new BufferedReader(config_file);
         if (config_reader == null)
         {
           if (language.equalsIgnoreCase("en"))
           {
             System.out.println("NMAS Description: missing file for " +
                                "English, no description");
             description = "";
           }
           else
           {
             System.out.println("NMAS Description: missing file for " +
                                 "language ["+ language +"], will use EN");
             language = "en";
           }
         }
         else
         {
           String line;
           description = "";
           while ((line = config_reader.readLine()) != null)
           {
             description = description + line;
           }
           config_reader.close();
         }
       }
      }
      catch(Exception e){System.out.println(e);
        System.out.println("NMAS Description: failure, no description");
        description = "";
      }
      return(description);
    }

    /**
     * Builds one SASLMethodInfo per entry found by getConfigFilesList, in the same order, so index
     * i of the result matches saslFiles[i]. For each entry, config.txt is scanned for lines
     * starting with name and description. The text after the last = becomes the method name. For
     * description, that text is trimmed and passed to getDescription as a file name, and the text
     * read from that file is stored. For example, name=Simple Password gives the name Simple
     * Password.
     */
    public SASLMethodInfo[] getSASLMethodNamesAndDesc(String methodsPath, String cBSeparator)
    {
     this.methodsPath = methodsPath;
	 // Called for its side effect of filling saslFiles, which the loop below reads.
	 getConfigFilesList(this.methodsPath, cBSeparator);
	 SASLMethodInfo[] SASLMethodArray = new SASLMethodInfo[saslFiles.length];
	 FileLocation fl = null;
	 BufferedReader in = null;
	 int i;
     String line;
     String mName = null;
     String mDesc = null;

      try 
      {
	      for (i = 0; i < saslFiles.length; i++) {
              mName = null;
              mDesc = null;
              try {
				  fl = new FileLocation(methodsPath+cBSeparator+saslFiles[i]+cBSeparator+"config.txt");
                  in = new BufferedReader(new InputStreamReader(fl.getInputStream()));
                  while ((line = in.readLine()) != null){
                    StringTokenizer st = new StringTokenizer(line,"=");
                    // StringTokenizer drops empty tokens, so the last token is the value after the
                    // final =. A line with no = keeps the whole line.
                    if (line.startsWith("name")) {
                        while (st.hasMoreTokens())
                            line =st.nextToken();
                        mName = new String (line);
                    }
                    if (line.startsWith("description")) {
                        while (st.hasMoreTokens())
                            line =st.nextToken();
                        mDesc = new String (line);
                        // The method's own directory is passed as the base, so descriptions are
                        // read from <method dir>/setup/<language>/.
                        mDesc = getDescription(mDesc.trim(),methodsPath+cBSeparator+saslFiles[i],cBSeparator);
                    }
                  }
                  in.close();
              } catch (IOException iox) {}
              SASLMethodArray[i] = new SASLMethodInfo();
              if (mName != null)
                  SASLMethodArray[i].setMethodName(mName);
              if (saslFiles[i] != null)
                  SASLMethodArray[i].setMethodConfigLoc(saslFiles[i]);
              if (mDesc != null)
                  SASLMethodArray[i].setDescriptionLoc(mDesc);
          }
        } catch (Exception e) {
                  e.printStackTrace ();
        }
      return SASLMethodArray;
    }
  }

package com.novell.application.install;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Vector;

public class StartupNCF extends ConfigurationFile {

    /**
    Constructor method for NetWare startup NCFs.

    @param cfPath   The full path to the file base directory.

    @param cfName   The relative path and name of the file, before any file
                    mapping has occurred.

    @return         Method does not return any type.
    */
    private StartupNCF( String cfPath,
                        String cfName  )
    {
        // Constructors are private, so every instance comes from openConfigFile and is registered
        // in CFList.
        CFInit( cfPath, cfName );
        return;
    }

    /**
    Constructor method for NetWare startup NCFs.

    @param cfPath   The full path to the file base directory.

    @param cfName   The relative path and name of the file, before any file
                    mapping has occurred.

    @return         Method does not return any type.
    */
    private StartupNCF( InstallLocation cfPath,
                        String          cfName )
    {
        CFInit( cfPath.getPath(), cfName );
        return;
    }

    /**
    Performs construction time initialization.

    @param cfPath   The full path to the file base directory.

    @param cfName   The relative path and name of the file, before any file
                    mapping has occurred.

    @return         Method does not return any type.
    */
    private void CFInit(String cfPath, String cfName)
    {
        String           cfLine;
        String           fullPath;
        // Sep is used both to join path and name and to resolve ".." segments.
        String           Sep          = System.getProperty("file.separator");
        BufferedReader   fileR = null;

        //
        // Save specification for the file.
        //
        configPath = cfPath;
        configFileName = cfName;

        //
        // If needed, allocate storage for the line array
        //
        if (lineVec == null)
            lineVec = new Vector(15, 5 );

        //
        // Open the file, if possible.  If we cannot open the file, then
        // leave things as if the file did not exist, since it really doesn't
        // (as far as we know).
        //
        if (configPath.endsWith(Sep) || configFileName.startsWith(Sep))
            fullPath = new StringBuffer(configPath).append(configFileName).toString();
        else
            fullPath = new StringBuffer(configPath).append(Sep).append(configFileName).toString();

        //
        // Remove .. with appropriate parent path
        //
        fullPath = removeEscapeSequences( fullPath, Sep );

        // A missing file leaves orgVec as it was, which is null for a new object, as if the file
        // did not exist. Lines read before an IOException are kept.
        try
        {
            fileR = new BufferedReader(new InputStreamReader(new FileInputStream(fullPath)));

            if (fileR != null)
            {
                //
                // Initialize storage for the original line vector, then read the
                // file in.
                //
                if ( orgVec == null )
                    orgVec = new Vector (5, 5);

                // File lines go into orgVec. lineVec starts empty, and the insertLine positions
                // are based on lineVec's size.
                while ((cfLine = fileR.readLine()) != null) {
                    orgVec.addElement( cfLine );
                }

                //
                // Close the file and return.
                //
                fileR.close();
            }
        }
        catch (FileNotFoundException fnfe) {
        } // catch FileNotFoundException
        catch (IOException ioe) {
        }
        finally {
            if (fileR != null) {
                try {
                    fileR.close();
                }
                catch (IOException ce) {
                }
            }
        }

        return;
    }


    /**
    Opens (or reuses) a NetWare startup file.

    @param cfPath   The location of the file base directory.

    @param cfName   The relative path and name of the file, before any file
                    mapping has occurred.

    @throws InstallParameterException Either the path or file name was null.

    @return         The configuration file object.
    */
    public static StartupNCF openConfigFile(InstallLocation cfPath, String cfName )
                                                    throws InstallParameterException
    {
        // A null cfPath throws a NullPointerException here instead of InstallParameterException.
        return(openConfigFile(cfPath.getPath(), cfName));
    }

    public static StartupNCF openConfigFile(String cfPath, String cfName )
                                                    throws InstallParameterException
    {
        StartupNCF      cf;
        int             idx, siz;

        //
        // Validate the parameters, then check the list of files currently
        // in use by the program.  If we have a match, then just return
        // it.
        //
        if (cfPath == null)
            throw( new InstallParameterException("Path parameter is NULL!") );
        else if (cfName == null)
            throw( new InstallParameterException("File name parameter is NULL!") );

        if (ConfigurationFile.CFList == null)
            ConfigurationFile.CFList = new Vector(5, 3);

        siz = ConfigurationFile.CFList.size();
        for (idx = 0; idx < siz; idx++)
        {
            // Every entry in CFList must be a StartupNCF, or this cast throws.
            cf = (StartupNCF)ConfigurationFile.CFList.elementAt(idx);

            // Path and name both match case-insensitively, so "SYS:SYSTEM" and "sys:system" share
            // one object.
            if (cfPath.equalsIgnoreCase(cf.configPath))
            {
                if (cfName.equalsIgnoreCase(cf.configFileName))
                {
                    cf.useCount++;
                    return(cf);
                }
            }
        }

        //
        // We did not find a match, so load the file into a new object.
        //
        cf = new StartupNCF(cfPath, cfName);

        //
        // Record it in our list, and return the new configuration file.
        //
        ConfigurationFile.CFList.addElement(cf);
        // Every open, whether new or reused, increments useCount.
        cf.useCount++;
        return(cf);
    }


    /**
    Inserts a line at a specific position in the configuration file.

    @param cfLine   New line to add.

    @param posCode  Tells the method where to insert the line.  Use the following
                    strings:
                        "BEGIN" - Insert to the front of the list
                        "MIDDLE" - Insert to the middle of the list
                        "END" - Append to the end of the list

    @return         Returns a -1 if insert failed.
    */
    public int insertLine(String cfLine, String posCode ) {
        int     offset;

        // posCode is case-sensitive, and null throws. "MIDDLE" on 5 lines inserts at index 2
        // through integer division. An unknown code returns -1 and changes nothing.
        if (posCode.equals("BEGIN"))
            offset = insertLine(cfLine, 0 );
        else if (posCode.equals("END"))
            offset = insertLine(cfLine, lineVec.size() );
        else if (posCode.equals("MIDDLE"))
            offset = insertLine(cfLine, lineVec.size() / 2 );
        else
            offset = -1;
        return(offset);
    }



    /**
     * This exercises the API on the relative paths "path" and "path2". InstallParameterException
     * is swallowed.
     */
    public static void main(String s[])
    {
        try
        {
            ConfigurationFile cf  = openConfigFile("path", "file");
            ConfigurationFile cf2 = openConfigFile("path2", "file2");

            int endLine = cf.search("END");
            System.out.println("Line for 'END': " + endLine + " " + cf.lineVec.elementAt(endLine));

            int line = cf.search(";end");
            cf.writeLine(";This is the END.", line);
            System.out.println("Line at " + line + " is: " + cf.readLine(line));

            cf.insertLine("the last line", line + 1);
            cf.insertLine("insert line", line);
            cf.deleteLine(line);

            line += 20;
            cf.insertLine("insert line + 20", line);
            cf.deleteLine(line);

            cf.feComplete();
            cf2.beApplySettings();
        }
        catch (InstallParameterException ipe)
        {
        }
    } //end main

}

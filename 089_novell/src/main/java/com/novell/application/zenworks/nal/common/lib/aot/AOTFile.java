package com.novell.application.zenworks.nal.common.lib.aot;

import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.zenworks.common.admin.util.CAttribReader;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * This class holds the header information of an Application AOT file:
 * name, caption, path, description and the SOURCE_PATH and TARGET_PATH macros.
 */
public final class AOTFile
{

    /**
     * Application Name.
     */
    private String m_Name = "";

    /**
     * Application Caption.
     */
    private String m_Caption = "";

    /**
     * Application Path.
     */
    private String m_Path = "";

    /**
     * Application Description.
     */
    private String m_Description = "";

    /**
     * Value of the SOURCE_PATH macro.
     */
    private String m_SOURCE_PATH = "";

    /**
     * Value of the TARGET_PATH macro.
     */
    private String m_TARGET_PATH = "";

    /**
     * Default constructor.
     */
    public AOTFile()
    {
        m_Name = "";
        m_Caption = "";
        m_Path = "";
        m_Description = "";
        m_SOURCE_PATH = "";
        m_TARGET_PATH = "";
    }

    /**
     * Constructor that intializes an AOTFile object with the data stored in the
     * App:Macros attribute of an existing Application object.
     *
     * @param oe - an ObjectEntry pointing to an existing Application object.
     */
    public AOTFile(ObjectEntry oe)
    {
        // Any failure while reading the attribute is printed and swallowed. The object is still
        // built, and every field keeps its empty-string default.
        try
        {
            NDSNamespace ns = (NDSNamespace)oe.getNamespace();
            NSObject nsObj = ((AdminNamespace)ns).getDetails(oe);
            NDSObjectAttribute attrib = (NDSObjectAttribute)nsObj.getAttribute("App:Macros");
            InputStream stream = null;
            // When the attribute yields no stream, nothing is parsed and all fields stay empty.
            if ((stream = CAttribReader.readSTREAM(attrib, null)) != null)
            {
                // Get data from input stream object
                DataInputStream inStream = new DataInputStream(stream);

                getFileHeaderInfo(inStream);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Constructor that intializes an AOTFile object with data contained in
     * an existing Application AOT file.
     *
     * @param filename - the full path to an existing AOT file.
    */
    public AOTFile(String filename)
    {
        // A missing or unreadable file is printed and swallowed, leaving all fields empty rather
        // than failing the constructor.
        DataInputStream inStream = null;
        try
        {
            inStream = new DataInputStream(new FileInputStream(filename));
            getFileHeaderInfo(inStream);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            if (inStream != null)
            {
                try
                {
                    inStream.close();
                }
                catch (IOException e)
                {
                }
            }
        }
    }

    /**
     * This method returns the App. Caption string.
     *
     * @return java.lang.String Returns the App. Caption string.
     */
    public String getCaption()
    {
        return m_Caption;
    }

    /**
     * This method returns the App. Description string.
     *
     * @return java.lang.String Returns the App. Description string.
     */
    public String getDescription()
    {
        return m_Description;
    }

    /**
     * This method initializes the internal member variables of an AOTFile
     * object by reading in data of an object's AOT file.
     *
     * @param inStream - an DataInputStream object that contains data of an existing AOT object
     */
    public void getFileHeaderInfo(DataInputStream inStream)
    {
        // Reads entries one after another until the stream ends. Fields assigned before an error
        // keep their values, and fields never seen stay empty.
        try
        {
            // This one header object is reused for every entry. Each typed entry copies it and
            // then reads only its own body.
            Entry tmpEntry = new Entry();
            try
            {
                // If VerifyStream throws, no entry is read and the outer handler prints the error.
                Entry.VerifyStream(inStream);
                // This loop ends only by exception. EOFException is the normal way out and is not
                // reported.
                while (true)
                {
                    tmpEntry.Read(inStream);

                    // Every recognised type must consume its whole body, and unknown types must be
                    // skipped. Otherwise the next header read would start in the middle of an
                    // entry.
                    switch (tmpEntry.GetType())
                    {
                        case 7: // base string entry
                            BaseStrEntry baseStrEntry = new BaseStrEntry(tmpEntry);
                            baseStrEntry.Read(inStream);
                            // Subtypes other than 1 to 4 are read and then dropped. If a subtype
                            // appears twice, the later value overwrites the earlier one.
                            switch (baseStrEntry.GetSubType())
                            {
                                case 1: // application name
                                m_Name = baseStrEntry.m_Value;
                                break;

                                case 2: // application caption
                                m_Caption = baseStrEntry.m_Value;
                                break;

                                case 3: // application path
                                m_Path = baseStrEntry.m_Value;
                                break;

                                case 4: // application description
                                m_Description = baseStrEntry.m_Value;
                                break;
                            }
                            baseStrEntry.toPrintStream(System.out);
                            break;

                        // Read only to advance past the entry. The value is not kept.
                        case 8: // base value entry
                            BaseValEntry baseValEntry = new BaseValEntry(tmpEntry);
                            baseValEntry.Read(inStream);
                            break;

                        case 10: // macro entry
                            MacroEntry macroEntry = new MacroEntry(tmpEntry);
                            macroEntry.Read(inStream);
                            // Macro names must match exactly, including case. All other macros are
                            // read and dropped.
                            if (macroEntry.m_Name.equals("SOURCE_PATH"))
                            {
                                m_SOURCE_PATH = macroEntry.m_Value;
                            }
                            else if (macroEntry.m_Name.equals("TARGET_PATH"))
                            {
                                m_TARGET_PATH = macroEntry.m_Value;
                            }
                            macroEntry.toPrintStream(System.out);
                            break;

                        // Read so the stream stays aligned with the next entry. Nothing from it is
                        // stored.
                        case 38: // prompted macro entry
                            PromptedMacroEntry promptedMacroEntry = new PromptedMacroEntry(tmpEntry);
                            promptedMacroEntry.Read(inStream);
                            promptedMacroEntry.toPrintStream(System.out);
                            System.out.println(promptedMacroEntry.toString());
                            break;

                        default:
                            tmpEntry.Skip(inStream);
                            break;
                    }
                }
            }
            catch (EOFException e)
            {
                // end of the stream reached
            }
            catch (IOException ioe)
            {
                // rethrown so the outer handler reports it
                throw ioe;
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * This method returns the Application Name string.
     *
     * @return java.lang.String Returns the Application Name string.
     */
    public String getName()
    {
        return m_Name;
    }

    /**
     * This method returns the Application Path string.
     *
     * @return java.lang.String Returns the Application Path string.
     */
    public String getPath()
    {
        return m_Path;
    }

    /**
     * This method returns the Application SOURCE_PATH string.
     *
     * @return java.lang.String Returns the Application SOURCE_PATH string.
     */
    public String getSourcePath()
    {
        return m_SOURCE_PATH;
    }

    /**
     * This method returns the Application TARGET_PATH string.
     *
     * @return java.lang.String Returns the Application TARGET_PATH string.
     */
    public String getTargetPath()
    {
        return m_TARGET_PATH;
    }

    /**
     * Like toString, but each value is labelled with its field name.
     */
    public String toDebugString()
    {
        return new String("m_Name = " + m_Name + ";" + "m_Caption = " + m_Caption + ";" + "m_Path = " + m_Path + ";" + "m_Description = " + m_Description + ";" + "m_SOURCE_PATH = " + m_SOURCE_PATH + ";" + "m_TARGET_PATH = " + m_TARGET_PATH + ";");
    }

    /**
     * Dumps the AOTFile object's contents into a string delimited by semicolons.
     *
     * @return String - a string that contains the delimited AOT data that were saved into the current AOTFile object.
     */
    public String toString()
    {
        return new String(m_Name + ";" + m_Caption + ";" + m_Path + ";" + m_Description + ";" + m_SOURCE_PATH + ";" + m_TARGET_PATH + ";");
    }
}

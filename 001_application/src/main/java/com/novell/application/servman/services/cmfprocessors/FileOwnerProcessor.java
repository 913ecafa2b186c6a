/*
 * Reads a stream of entries, checks its format, then walks entry headers one at a time, applying
 * each owner entry of type 1053 to its target path through the native services and skipping every
 * other entry. The loop runs until the stream hits end of file.
 */
package com.novell.application.servman.services.cmfprocessors;

import com.novell.application.servman.services.nativemodule.Services;
import com.novell.application.zenworks.services.cmf.Entry;
import com.novell.application.zenworks.services.cmf.FileOwnerEntry;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;

/*
 * This class applies the file owner entries of a stream
 * to their target files
 */

public class FileOwnerProcessor
{
    private DataInputStream inStream;

    public FileOwnerProcessor(DataInputStream inStream)
    {
        this.inStream = inStream;
    }

    public static FileOwnerEntry processEntries(DataInputStream inStream)
            throws Exception
    {
        FileOwnerProcessor processor = new FileOwnerProcessor(inStream);
        return processor.processEntries();
    }

    public FileOwnerEntry processEntries() throws Exception
    {
        Entry tempBaseEntry = new Entry();
        // One entry object is reused for every matching entry, so the returned value holds the
        // last one read, or a fresh empty one if none matched.
        FileOwnerEntry fileOwner = new FileOwnerEntry();

        try
        {
            // verify that the stream is the correct format
            Entry.VerifyStream(inStream);

            while (true)
            {
                // The header must be read first, because its type decides whether to read the body
                // or skip it.
                tempBaseEntry.ReadHeader(inStream);

                switch (tempBaseEntry.GetType())
                {
                    case 1053:
                    {
                        fileOwner.Read(inStream, false);

                        // apply the owner to the target file
                        Services.SetFileOwner(fileOwner.m_targetPath,
                                              fileOwner.m_fileOwner);

                        break;
                    }
                    default:
                    {
                        // Skipping the body leaves the stream positioned at the next header.
                        tempBaseEntry.Skip(inStream);
                    }
                }
            }
        }
        catch (EOFException eoí)
        {
            // we will just cycle out
        }
        catch (IOException ioe)
        {
            // Any other I/O failure propagates, unlike end of stream, which ends the loop
            // normally.
            throw ioe;
        }
        return fileOwner;
    }
}

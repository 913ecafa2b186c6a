/*
 * Reads the name, description and GUID of a software package file from its CMF identification
 * entry. GetPackageInfo asks the package for a stream, checks it, reads an entry header and, when
 * the header type is 1029, reads the identification entry into a new instance. The stream is
 * closed on each exit path.
 */
package com.novell.application.zenworks.services.spf;

import com.novell.application.zenworks.services.cmf.Entry;
import com.novell.application.zenworks.services.cmf.IdentificationEntry;

import java.io.IOException;

public class SoftwarePackageFileInfo
{

    public SoftwarePackageFileInfo(String name, String description, String GUID)
    {
        m_name = name;
        m_description = description;
        m_GUID = GUID;
    }

    public String toString()
    {
        return m_name;
    }

    public static SoftwarePackageFileInfo GetPackageInfo(SoftwarePackageFile spf)
        throws IOException
    {
        java.io.DataInputStream is = spf.GetInputStream(com.novell.application.zenworks.services.spf.SoftwarePackageFile.class.getName(), 1029, "CMF");
        if(is != null)
        {
            com.novell.application.zenworks.services.cmf.Entry header = new Entry();
            SoftwarePackageFileInfo info = null;
            try
            {
                com.novell.application.zenworks.services.cmf.Entry.VerifyStream(is);
                header.Read(is);
                // Any other header type leaves info null, so the method falls through to the
                // not-found exception below.
                if(header.GetType() == 1029)
                {
                    com.novell.application.zenworks.services.cmf.IdentificationEntry IdEntry = new IdentificationEntry(header);
                    IdEntry.Read(is);
                    info = new SoftwarePackageFileInfo(IdEntry.m_Name, IdEntry.m_Description, IdEntry.m_GUID);
                }
            }
            catch(IOException e)
            {
                // Closes the stream before rethrowing, so a read failure does not leave it open.
                spf.CloseInputStream(is);
                throw e;
            }
            if(info != null)
            {
                spf.CloseInputStream(is);
                return info;
            }
        }
        // Reached when no stream was returned or the header type did not match.
        spf.CloseInputStream(is);
        throw new IOException("Package File Information not found!");
    }

    public static SoftwarePackageFileInfo GetPackageInfo(String fileName)
        throws IOException
    {
        return GetPackageInfo(new SoftwarePackageFile(fileName));
    }

    public String m_name;
    public String m_description;
    public String m_GUID;
}

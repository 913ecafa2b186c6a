/*
 * Implements FileUtilitiesIF with java.io on local files, each addressed by a directory and a name
 * joined with "/". copyIfDestIsMissing relies on copyFile, which reports its own errors by
 * printing them instead of throwing. Because of this, the length comparison after the copy is the
 * only point where a failed copy reaches the caller. getConfigFile hands back a
 * JTG_LocalConfigFile for editing, and getReader and getWriter open plain character streams.
 */
package com.novell.application.install.tomcat4;

import com.novell.application.install.tomcat4.sputil.JTG_LocalConfigFile;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;

// file utilities working on local files
public class ScriptFileUtilities implements FileUtilitiesIF
{

	/**
	 * Returns true only when the destination was absent and has been copied. A copy that leaves
	 * the destination shorter or longer than the source throws, so the caller keeps the source.
	 */
	public boolean copyIfDestIsMissing (String srcPath,
                                        String srcFN,
                                        String destPath,
                                        String destFN) throws IOException
	{
        boolean fileCopied = false;
        File destFile = new File (destPath + "/" + destFN);
        if (destFile.exists() == false)
		{
            // The destination file does note exist. Therefore we will copy the source file
            copy (srcPath, srcFN, destPath, destFN);
            File srcFile = new File (srcPath + "/" + srcFN);
            // Compares sizes because copyFile never throws, so a short or failed copy only shows
            // up here.
            if (destFile.length() != srcFile.length())
                throw new IOException("could not copy " + srcFN + " to " + destFN);
            fileCopied = true;
        }
        return fileCopied;
    }

	public void copy (String srcPath, String srcFN, String destPath, String destFN)
	{
        copyFile (srcPath + "/" + srcFN, destPath + "/" + destFN);
    }

    public static void copyFile (String srcFile, String destFile)
	{
        FileInputStream fis = null;
        FileOutputStream fos = null;
        // Copies in chunks of up to 16000 bytes; a 40000-byte file takes reads of 16000, 16000 and
        // 8000, then read returns -1 and the loop ends.
        byte[] buffer = new byte[16000];
        int numBytes;

        try
		{
            fis  = new FileInputStream(srcFile);
            fos = new FileOutputStream(destFile);
            numBytes = fis.read(buffer);

            /* chunks of numBytes at a time */
            while (numBytes > 0)
			{
                fos.write(buffer,0,numBytes);
                numBytes = fis.read(buffer);
            }

        }
		catch (FileNotFoundException fnfe)
        {
            // Errors are printed, not rethrown, so callers cannot tell from this method whether
            // the copy succeeded.
            if (fis != null)
			{
                try { fis.close(); } catch (IOException ioe1) { ioe1.printStackTrace(); }
            }
            if (fos != null)
			{
                try { fos.flush(); fos.close(); } catch (IOException ioe2) { ioe2.printStackTrace(); }
            }
            fnfe.printStackTrace();
        }
        catch (IOException ioe)
		{
            //report that no read was possible
            if (fis != null)
			{
                try { fis.close(); } catch (IOException ioe1) { ioe1.printStackTrace(); }
            }
            if (fos != null)
			{
                try { fos.flush(); fos.close(); } catch (IOException ioe2) { ioe2.printStackTrace(); }
            }
            ioe.printStackTrace();
        }
        /* do a final flush and close */
        try
    	{
            // Runs after success or either catch; streams already closed in a catch are closed
            // again here.
            if (fos != null)
            {
                fos.flush();
                fos.close();
            }
            if (fis != null)
                fis.close();
        }
		catch (IOException e) { e.printStackTrace(); }
    }


    public void delete (String filePath, String fileFN)
	{
        File file = new File (filePath + "/" + fileFN);
        // The boolean result is ignored, so a file that cannot be removed stays in place without
        // notice.
        file.delete();
    }

	public boolean exists (String filePath, String fileFN)
	{
        File file = new File (filePath + "/" + fileFN);
        return file.exists();
    }

	public ConfigFileInterface getConfigFile (String filePath, String fileFN) throws Exception
	{
        JTG_LocalConfigFile configFile = new JTG_LocalConfigFile (filePath, fileFN);
        return configFile;
    }

	public Reader getReader (String filePath, String fileFN) throws FileNotFoundException
	{
        // FileReader decodes with the platform default charset.
        return new FileReader (filePath + "/" + fileFN);
    }

	public Writer getWriter (String filePath, String fileFN) throws IOException
	{
        // FileWriter truncates an existing file before writing.
        return new FileWriter (filePath + "/" + fileFN);
    }
}

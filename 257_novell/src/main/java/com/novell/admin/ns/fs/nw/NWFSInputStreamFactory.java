package com.novell.admin.ns.fs.nw;

import com.novell.admin.ns.InputStreamFactory;
import com.novell.java.io.DataAccessable;
import com.novell.java.io.NInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * Opens the data of a file of the server file system each time it is read, through the file
 * system naming provider.
 */
public class NWFSInputStreamFactory implements InputStreamFactory {

    private String fullName;
    private boolean isFile;

    /**
     * @param fullName the full name of the file ("SERVER/VOLUME\dir\file")
     * @param isFile   true for a file; a directory has no data
     */
    public NWFSInputStreamFactory(String fullName, boolean isFile) {
        this.fullName = fullName;
        this.isFile = isFile;
    }

    public InputStream getInputStream() throws IOException {
        if (!isFile)
            throw new IOException(fullName + " has no data");
        Hashtable env = new Hashtable();
        env.put(Context.INITIAL_CONTEXT_FACTORY, "com.novell.service.file.nw.naming.FileSystemInitialContextFactory");
        env.put(Context.PROVIDER_URL, fullName);
        try {
            Object o = new InitialContext(env).lookup("");
            if (!(o instanceof DataAccessable))
                throw new IOException(fullName + " has no data");
            return new NInputStream((DataAccessable) o);
        } catch (NamingException ne) {
            IOException ioe = new IOException(fullName);
            ioe.initCause(ne);
            throw ioe;
        }
    }
}

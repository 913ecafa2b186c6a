package com.novell.zenworks.common.inventory.ifs.server.io;

import java.io.File;
import java.io.IOException;

/**
 * The interface <code>InventoryFile</code> defines a generic interface 
 * to a file. It is very similar to the <code>java.io.RandomAccessFile</code>
 * interface except that implementations are allowed to return file access errors
 * as different <code>Exception</code> objects.
 * 
 * Being able to reason about file access errors is very important in the
 * context of Inventory since we could possibly deal with both a local
 * file system as well as files residing in depot repository.
 */

public interface InventoryFile 
{
    /**
     * Reads at most <code>b.length</code> contiguous bytes from
     * this file and stores them in <code>b</code>.
     * 
     * @param      b   the buffer into which to read data.
     * @return     the total number of bytes read into the
     *             buffer, or -1 if there are no more bytes to read.
     * @exception  IOException 
     */
    int read( byte[] b ) 
       throws IOException;

    /**  
     * Reads at most <code>len</code> contiguous bytes from
     * this file and stores them in <code>b</code> starting 
     * at offset <code>off</code>.
     *
     * @param      b     the buffer into which to read data
     *                   offset.
     * @param      off   the offset in <code>b</code> at which to start storing bytes.
     * @param      len   the number of bytes to read.
     * @return     the total number of bytes read into the
     *             buffer, or -1 if there are no more bytes to read.
     * @exception  IOException
     */
    int read( byte[] b, int off, int len ) 
        throws IOException;

    /**
     * Sets the file-pointer offset, measured from the beginning of this
     * file, at which the next read or write occurs. Certain protocols may not
     * have the notion of a relative offset into a file.
     * 
     * @param      off   the offset position, measured in bytes from the
     *               	 beginning of the file, at which to set the file 
     *               	 pointer.
     * @exception  IOException  if an I/O error occurs.
     */
    void seek( long off ) 
        throws IOException;

    /**
     * Writes <code>b.length</code> bytes from this file's data to
     * the file system.
     *
     * @param      b   the data.
     * @exception  IOException
     */
    void write( byte[] b ) 
        throws IOException;

    /**
     * Writes <code>len</code> bytes from this file's data to
     * the file system, starting at offset <code>off</code> in the
     * byte array <code>b</code>. 
     *
     * @param      b     the byte array to be written.
     * @param      off   the start offset in the data.
     * @param      len   the number of bytes that are written.
     * @exception  IOException
     */
    void write( byte[] b, int off, int len) 
        throws IOException;

    /**
     * Closes this random access file stream and releases any system
     * resources associated with the stream.
     *
     * @exception  IOException  if an I/O error occurs.
     */
    void close() 
        throws IOException;
    
	/**
	 * Returns the length of this file.
	 * 
	 * @return  the length of this file, measured in bytes.
	 * @exception  IOException  if an I/O error occurs.
	 */
	long length()
	    throws IOException;
	
	/**
	 * Returns the last access time of the file in milliseconds since the 
	 * 1 January, 1970 epoch. Should return 0 in case, the access time is not 
	 * supported by the implementation
	 */
	
	long getLastAccessTime();
	
	/**
	 * Returns the name of this file. Same as the 
	 * {@link java.io.File#getName}
	 */
	
	String getName();
	
	/**
	 * Returns the absolute path name of this file. Same as the 
	 * {@link java.io.File#getAbsolutePath}
	 */
	
	String getAbsolutePath();

	/**
	 * Returns the unique file descriptor identifying the file. Implementations
	 * can assign unique integers for file descriptors if they are not
	 * available in the native operating system. 
	 */
	
	int getFileID();
	
	/**
	 * Returns the information about the file as a File object.
	 * 
	 */
	File getFileInfo();

	/**
	 * Sets the mode of access of the file.
	 * 
	 * @param mode The mode of access of the file
	 * 
	 * @throws IOException
	 */
	
	void setMode( int mode )
		throws IOException;

	/**
	 * Gets the mode of access of the file.
	 * 
	 * @return int The mode of access of the file
	 */

	int getMode();

	/**
	 * If the client which is associated with this InventoryFile object is connected
	 * to the gateway over a socket connection, this method can be called for
	 * obtaining the IP address of the client. If the client is connected via an 
	 * RPC proxy, the method should return <code>null</code>.
	 * 
	 * @return The IP address of the client who owns this InventoryFile object.
	 */
	public String getClientAddress();
	
	/**
	 * If the client which is associated with this InventoryFile object is 
	 * connected to the gateway over a socket connection, this method can be 
	 * called for obtaining the port number of the client that is used by the client.
	 * 
	 * @return The port number of the client who owns this InventoryFile object.
	 */
	public int getClientPort();
	
}

package com.novell.zenworks.common.inventory.ifs.server;

import com.novell.zenworks.common.inventory.ifs.common.FileTransferException;

import java.util.Date;
import java.util.Hashtable;

/**
 * The FileService interface contains the file manipulation methods offered by the Inventory File Service.
 * 
 * In short, the critical method calls are:
 * 
 * <pre>
 * int length(int fileID);
 * int open(String clientAddress, int port, String inventoryPath, int mode);
 * boolean close(int fileID);
 * ...
 * </pre>
 */
public interface FileService
{
    /**
     * Server base URL.
     */
    public static final String SERVER_URL = "url";

    /**
     * IP address of the server such as in 192.168.120.1 notation.
     */
    public static final String SERVER_ADDRESS = "serverAddress";

    /**
     * IP port number of the server acting as FileService facility.
     */
    public static final String SERVER_PORT = "serverPort";

    /**
     * Unique identifier name of the service to contact.
     */
    public static final String SERVICE_NAME = "serviceName";

    /**
     * IP address of the server acting as proxy.
     */
    public static final String PROXY_ADDRESS = "proxyHost";

    /**
     * IP port number of the server's port acting as proxy.
     */
    public static final String PROXY_PORT = "proxyPort";

    /**
     * Property key name for the username/password security credentials required for access to requested servlet.
     */
    public static final String SECURITY_CREDENTIALS = "credentials";

    /**
     * These are key names for the firewall proxy settings. Entries are matched by the string
     * values, not the constant names, so changing a literal stops existing entries from matching.
     */
    public static final String FIREWALL_PROXY_ADDRESS = "firewallProxyHost";

    /**
     * Key name that goes with FIREWALL_PROXY_ADDRESS; the same rule about the literal applies.
     */
    public static final String FIREWALL_PROXY_PORT = "firewallProxyPort";

    /**
     * Key name that goes with FIREWALL_PROXY_PASSWORD in the firewall proxy settings.
     */
    public static final String FIREWALL_PROXY_USER = "firewallProxyUser";

    /**
     * Key name that goes with FIREWALL_PROXY_USER in the firewall proxy settings.
     */
    public static final String FIREWALL_PROXY_PASSWORD = "firewallProxyPassword";

    /**
     * Key name for the SSL setting; like the other keys, it is matched by its string value.
     */
    public static final String ENABLE_SSL = "enableSSL";
 
    /**
     * Close a data transfer session. An ID transaction is always associated with it.
     * 
     * @param fileID Identifies the client file whose stream to close.
     * @return <code>true</code> if everything was flushed and closed successfuly.
     * @throws FileTransferException
     */
    public boolean close(int fileID) throws FileTransferException;

    /**
     * Returns the time that the file denoted by the path name argument was last modified.
     * 
     * @param serverPath file to compute date of.
     * @return the time the named file was last modified
     * @throws FileTransferException thru propagation of any InventoryFile based errors.
     */
    public Date lastModified(String serverPath) throws FileTransferException;

    /**
     * Return a table of this server's known configuration properties.
     * 
     * @return a table of the service configuration - allowing the remote client to interpret how a particular service implementation is configured.
     * @throws FileTransferException
     */
    public Hashtable getServiceParameters() throws FileTransferException;

    /**
     * Returns the length of the file denoted by this file ID.
     * 
     * @param fileID Identifies the client file whose length is to be returned.
     * @return The length, in bytes, of the file denoted by this file ID.
     * @throws FileTransferException thru propagation of any InventoryFile based errors.
     */
    public int length(int fileID) throws FileTransferException;

    /**
     * Returns the length of the file denoted about path name argument.
     * 
     * @param clientPath Identifies the client file whose length is to be returned.
     * @return The length, in bytes, of the file denoted by this path name.
     * @throws FileTransferException thru propagation of any InventoryFile based errors.
     */
    public int length(String clientPath) throws FileTransferException;

    /**
     * A No Operation command (or NOOP) that does nothing except send a reply from the server, the net effect of this method is to simply
     * assure that the connection between the client and server is still alive.
     * 
     * @return <code>true</code> if server will always return this code.
     * @throws FileTransferException
     */
    public boolean noop() throws FileTransferException;

    /**
     * Opens a given server-side file.
     * 
     * @param inventoryPath The pathname of the file to open (filename on server side)
     * @param mode The operating mode for the file.
     * @return an unique <tt>fileID</tt> internal identifier.
     * @throws com.novell.zenworks.common.inventory.ifs.common.FileTransferException thru propagation of any InventoryFile based errors.
     */
    public int open(String inventoryPath, int mode) throws FileTransferException;

    /**
     * Opens a given server-side file for the client at the given address and port.
     * 
     * @param clientAddress The IP address of the client that is requesting file data.
     * @param port The port where the client will accept socket connections from the server for file transfers.
     * @param inventoryPath The path of the file to open.
     * @param mode The operating mode for the file.
     * @return a new <tt>fileID</tt> internal identifier.
     * @throws FileTransferException thru propagation of any InventoryFile based errors.
     */
    public int open(String clientAddress, int port, String inventoryPath, int mode) throws FileTransferException;

    /**
     * Reads up to len bytes of data from the file denoted by the fileID.
     * 
     * @param fileID the descriptor of the file to read.
     * @param len the number of bytes to read.
     * @return array of bytes read from the file desginated by the 'fileID' param.
     * @throws FileTransferException thru propagation of any InventoryFile based errors.
     */
    public byte[] read(int fileID, int len) throws FileTransferException;

    /**
    * Sets or seeks to the file's offset, measured from the beginning of the file.
    *
    * @param fileID the descriptor of the file.
    * @param offset the offset position, measured in bytes from the beginning of the file, at which to set the file pointer.
    * @throws FileTransferException thru propagation of any InventoryFile based errors.
    */
    public int seek(int fileID, int offset) throws FileTransferException;

    /**
     * Writes <tt>b.length</tt> bytes to a file at the pathname specified.
     * 
     * @param clientPath The path of the file where the bytes from <tt>b</tt> will be written.
     * @param b what will be written as bytes.
     * @return number bytes written.
     * @throws FileTransferException thru propagation of any InventoryFile based errors.
     */
    public int write(String clientPath, byte[] b) throws FileTransferException;

    /**
     * Writes <tt>b.length</tt> bytes to a file at the pathname specified.
     * 
     * @param clientAddress The IP address of the client that is requesting file data.
     * @param port The port where the client will accept socket connections from the server for file transfers.
     * @param clientPath Server-side path where the bytes from <tt>b</tt> will be written.
     * @param b what will be written as bytes.
     * @return number bytes written.
     * @throws FileTransferException thru propagation of any InventoryFile based errors.
     */
    public int write(String clientAddress, int port, String clientPath, byte[] b) throws FileTransferException;

    /**
     * Writes <tt>len</tt> bytes, beginning at byte offset <tt>offset</tt>, to a file at the pathname specified.
     * 
     * @param clientPath The path of the file where <tt>len</tt> bytes from <tt>b</tt> beginning at offset <tt>offset</tt> will be
     *        written.
     * @param b what will be written as bytes.
     * @param offset position in array of bytes from where to start writing data.
     * @param len length of data to be written.
     * @return number bytes written.
     * @throws FileTransferException thru propagation of any InventoryFile based errors.
     */
    public int write(String clientPath, byte[] b, int offset, int len) throws FileTransferException;

    /**
     * Writes <tt>len</tt> bytes, beginning at byte offset <tt>offset</tt>, to a file at the pathname specified.
     * 
     * @param clientAddress The IP address of the client that is requesting file data.
     * @param port The port where the client will accept socket connections from the server for file transfers.
     * @param clientPath Server-side path where <tt>len</tt> bytes from <tt>b</tt> beginning at offset <tt>offset</tt> will be
     *        written.
     * @param b what will be written as bytes.
     * @param offset position in array of bytes from where to start writing data.
     * @param len length of data to be written.
     * @return number bytes written.
     * @throws FileTransferException thru propagation of any InventoryFile based errors.
     */
    public int write(String clientAddress, int port, String clientPath, byte[] b, int offset, int len) throws FileTransferException;

    /**
     * Writes <tt>b.length</tt> bytes to a file at the ID specified.
     * 
     * @param fileID identifier of the file to be written to.
     * @param b what will be written as bytes.
     * @return number bytes written.
     * @throws FileTransferException thru propagation of any InventoryFile based errors.
     */
    public int write(int fileID, byte[] b) throws FileTransferException;

    /**
     * Writes len bytes, beginning at byte offset off, to a file at the ID specified.
     * 
     * @param fileID identifier of the file to be written to.
     * @param b what will be written as bytes.
     * @param offset position in array of bytes from where to start writing data.
     * @param len length of data to be written.
     * @return number bytes written.
     * @throws FileTransferException thru propagation of any InventoryFile based errors.
     */
    public int write(int fileID, byte[] b, int offset, int len) throws FileTransferException;

}

package com.novell.zenworks.common.inventory.ifs.server;

import com.novell.zenworks.common.inventory.ifs.server.io.InventoryFile;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Manages the mapping between file handles and inventory files.
 * <p>
 * This class maintains mapping between the file ID assigned to a file on the
 * server and the actual inventory file it is associated with.
 * </p>
 *  
 */
public class InventoryFileMap {

	/**
	 * Maximum initial hash table capacity.
	 */
	private static final int INITIAL_CAPACITY = 100;

	/**
	 * Maps integer file IDs to inventory file objects.
	 */
	protected Hashtable fileIDMap;

	/**
	 * Maps file names to inventory file objects. This map maybe used by clients
	 * who try to identify a file by the file name (nominally a file name found
	 * on the server on behalf of the client).
	 */
	protected Hashtable fileNameMap;

	/**
	 * Constructor.
	 * 
	 * @param size
	 *            Nominal number of entries we expect to manage; the initial
	 *            capacity of the hash tables is capped at
	 *            <code>INITIAL_CAPACITY</code>.
	 */
	public InventoryFileMap(int size) {
		// Cap the size at the maximum initial capacity
		if (size > INITIAL_CAPACITY) {
			// Example: a size of 500 gives tables of capacity 100, while 20 stays 20. A negative
			// size makes Hashtable throw IllegalArgumentException.
			size = INITIAL_CAPACITY;
		}

		// Initial capacity is the smaller of the requested size
		// and the maximum initial capacity
		fileIDMap = new Hashtable(size);
		fileNameMap = new Hashtable(size);
	}

	/**
	 * Return an enumeration of all elements in the file table
	 * 
	 * @return An enumeration of the inventory files in the map
	 */
	public synchronized Enumeration elements() {
		// The lock covers only creating the enumeration. Walking it happens outside this lock.
		return fileIDMap.elements();
	}

	/**
	 * Adds a inventory file to the mapping.
	 * <p>
	 * This method is used to add an object to the mapping.
	 * </p>
	 * 
	 * @param obj
	 *            The object references by key and to be accessed by name
	 */
	public synchronized void put(InventoryFile obj) {
		if (obj == null) {
			return;
		}

		fileIDMap.put(new Integer(obj.getFileID()), obj);
		// Both tables change under one lock. A repeated ID or name key replaces the earlier entry
		// in that table.
		fileNameMap.put(getFilenameKey(obj), obj);
	}

	/**
	 * Retrieves an inventory file object for the passed index.
	 * <p>
	 * This method retrieves an object from this mapping that is referenced by
	 * the passed key object. If no object exists for the passed key, then null
	 * is returned.
	 * </p>
	 * 
	 * @param key
	 *            Key object identifying an object to retrieve.
	 * 
	 * @return Reference to the inventory file identified by <code>key</code>.
	 */
	public synchronized InventoryFile get(int key) {
		return (InventoryFile) fileIDMap.get(new Integer(key));
	}

	/**
	 * Retrieves an inventory file object for the passed absolute path.
	 * <p>
	 * This method retrieves an object from this mapping that is referenced by
	 * the client address, port and absolute path.
	 * </p>
	 * 
	 * @param addr
	 *            Address of the client.
	 * @param port
	 *            Port number of the client.
	 * @param absPath
	 *            Absolute path of the file.
	 * 
	 * @return Reference to the inventory file, or null if the path is null or
	 *         no file is mapped.
	 */
	public synchronized InventoryFile get(String addr, int port, String absPath) {
		// A null path returns null before the key is built.
		if (absPath == null)
			return null;
		String key = getFilenameKey(addr, port, absPath);
		return (InventoryFile) fileNameMap.get(key);
	}

	/**
	 * Removes an object from the mapping.
	 * <p>
	 * This method will remove the inventory file and the identifying key object
	 * from the mapping.
	 * </p>
	 * 
	 * @param obj
	 *            Inventory file to remove.
	 */
	public synchronized void remove(InventoryFile obj) {
		if (obj == null) {
			return;
		}

		fileIDMap.remove(new Integer(obj.getFileID()));
		// The name key is rebuilt from the object's current address, port and path. For
		// InventoryFileImpl, remove it before close(), which clears the path.
		fileNameMap.remove(getFilenameKey(obj));
	}

	/**
	 * Returns the number of inventory files managed.
	 * 
	 * @return Number of entries in the inventory file map.
	 */
	public synchronized int size() {
		// Counts only the ID table.
		return fileIDMap.size();
	}

	/**
	 * Removes all entries from the mapping.
	 */
	public synchronized void clear() {
		fileIDMap.clear();
		fileNameMap.clear();
	}

	/**
	 * Frees all memory resources in use by this object.
	 * <p>
	 * Currently, we only clear the hash tables.
	 * </p>
	 * 
	 * @throws <code>Throwable</code>
	 */
	protected synchronized void finalize() throws Throwable {
		try {
			clear();
		} finally {
			super.finalize();
		}
	}

	/**
	 * Creates a hash table key for the given inventory file.
	 * <p>
	 * Here we are using the client address, port and full file specification
	 * of the file.
	 * </p>
	 * 
	 * @param fileobj
	 *            Object corresponding to the file object to monitor.
	 * 
	 * @return Key used for one of the mapping hash tables.
	 */
	protected String getFilenameKey(InventoryFile fileobj) {
		return getFilenameKey(fileobj.getClientAddress(), fileobj
				.getClientPort(), fileobj.getAbsolutePath());
	}

	/**
	 * Creates a hash table key from a client address, port and file
	 * specification.
	 * 
	 * @param addr
	 *            Address of the client.
	 * @param port
	 *            Port number of the client.
	 * @param filespec
	 *            Full file specification.
	 * 
	 * @return Key used for one of the mapping hash tables.
	 */
	protected String getFilenameKey(String addr, int port, String filespec) {
		return addr.toString() + port + filespec.toString();
	}
}

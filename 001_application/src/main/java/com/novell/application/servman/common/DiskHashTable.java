/*
 * Stores serializable key/value pairs in a java.util.Hashtable and, when free heap drops to a
 * threshold or useFile is called, moves them into one random-access file laid out as a hash table.
 * The file holds a fixed header, a bucket array of 8-byte record offsets, and appended records
 * that each carry a serialized key, a serialized value and the offset of the next record in the
 * same bucket chain. Public methods are synchronized and branch on m_usingFile between the
 * Hashtable and the disk helpers, while the inner enumerator walks buckets and chains directly in
 * the file. When a new key would push the count past buckets times load factor, the whole file is
 * copied into a larger one and reopened. Unless deleting, close first spills in-memory entries and
 * writes the header, so the File constructor can later reload them.
 */
package com.novell.application.servman.common;

import com.novell.application.zenworks.services.console.Console;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.RandomAccessFile;
import java.util.Enumeration;
import java.util.Hashtable;

public class DiskHashTable
{
	/**
	 * Number of bucket slots in the file; computeHash reduces key hashes modulo this, and init
	 * also uses it as the Hashtable's initial capacity.
	 */
	private int m_arraySize = 10001;

	private String m_fileName = null;
	private RandomAccessFile m_raf = null;
	private int m_version = 1;
	private float m_loadFactor = 0.75f;
	private int m_keyValueCount = 0;

	/**
	 * Offset of the most recently removed record, or NIL; diskRemove chains removed records
	 * through their next-record field into a list headed here.
	 */
	private long m_firstDelRec = NIL;
	/**
	 * Selects the store: true sends every public operation to the disk helpers, false to
	 * m_hashTable.
	 */
	private boolean m_usingFile = false;
	private Hashtable m_hashTable = null;

	/**
	 * 10 KB block allocated in init and set to null right before a spill to disk, followed by
	 * System.gc().
	 */
	private byte[] m_freeMem;
	/**
	 * Free-heap threshold in bytes; put and openExistingHashTable switch to the file once
	 * Runtime.freeMemory() is at or below it. setFreeMem replaces it.
	 */
	private long m_memSize = 1024 * 10;

	/**
	 * Selectors passed to DiskHashTableEnumerator and getObjects to choose keys, values or
	 * KeyValue pairs.
	 */
	public final static int RETURN_KEYS = 1;
	public final static int RETURN_VALUES = 2;
	public final static int RETURN_KEY_VALUES = 3;

	/**
	 * Count of reserved ints after the 28-byte header (4+4+4+4+8+4 bytes), so the bucket array
	 * starts at 28 + 4*16 = 92.
	 */
	private final static int RESERVED = 16;
	// header (version, count, array size, load factor, first deleted
	// record, file flag) followed by the reserved ints
	private final static int ARRAY_OFFSET = 28 + (4 * RESERVED);
	private final static int VERSION = 1;

	/**
	 * Marker for no record, used for empty bucket slots, chain ends and an empty deleted list;
	 * stored as eight 0xFF bytes it reads back as -1.
	 */
	private final static long NIL = -1;
	private final static int DEFAULT_ARRAY_SIZE = 10001;
	private final static float DEFAULT_LOAD_FACTOR = (float) 0.75;

	private final static int MEM_SIZE = 1024 * 10;

	/**
	 * When true, each method increments its counter below; getStats reports them.
	 */
	public boolean analyze = true;

	public long DiskHashTable1Count = 0;
	public long DiskHashTable2Count = 0;
	public long DiskHashTable3Count = 0;
	public long DiskHashTable4Count = 0;

	public long clearCount = 0;
	public long closeCount = 0;
	public long containsCount = 0;
	public long containsKeyCount = 0;
	public long elementsCount = 0;
	public long getCount = 0;
	public long getObjectsCount = 0;
	public long isEmptyCount = 0;
	public long keysCount = 0;
	public long putCount = 0;
	public long removeCount = 0;
	public long setFreeMemCount = 0;
	public long sizeCount = 0;
	public long useFileCount = 0;
	public long rehashCount = 0;

	public long openExistingHashTableCount = 0;
	public long initCount = 0;
	public long computeHashCount = 0;
	public long createRecordCount = 0;
	public long createRecord1Count = 0;
	public long getRecordOffsetCount = 0;
	public long updateNextRecordOffsetCount = 0;
	public long writeRecordCount = 0;
	public long writeRecord1Count = 0;
	public long readRecordCount = 0;
	public long getValueObjectFromRecordCount = 0;
	public long getKeyObjectFromRecordCount = 0;
	public long getOffsetFromRecordCount = 0;

	public long diskClearCount = 0;
	public long diskContainsCount = 0;
	public long diskContainsKeyCount = 0;
	public long diskElementsCount = 0;
	public long diskIsEmptyCount = 0;
	public long diskKeysCount = 0;
	public long diskRehashCount = 0;
	public long diskGetCount = 0;
	public long diskRemoveCount = 0;
	public long diskPutCount = 0;
	public long getRecordLenCount = 0;
	public long setRecordLenCount = 0;
	public long computeNewArraySizeCount = 0;
	public long setRecordOffsetCount = 0;
	public long arrayCollisionCount = 0;
	public long diskGetTraverseCount = 0;

	/**
	 * Opens a file written earlier; the file must exist and start with the header that close
	 * writes.
	 */
	public DiskHashTable(File file) throws Exception, IOException
	{
		if (analyze)
		{
			DiskHashTable1Count++;
		}
		openExistingHashTable(file);
	}

	/**
	 * Creates a new, empty table at fileName with the default bucket count and load factor; init
	 * throws if the file already exists.
	 */
	public DiskHashTable(String fileName) throws Exception, IOException
	{
		if (analyze)
		{
			DiskHashTable2Count++;
		}
		init(fileName, m_arraySize, m_loadFactor, true);
	}

	public DiskHashTable(String fileName, int arraySize) throws Exception,
			IOException
	{
		if (analyze)
		{
			DiskHashTable3Count++;
		}
		init(fileName, arraySize, m_loadFactor, true);
	}

	public DiskHashTable(String fileName, int arraySize, float loadFactor)
			throws Exception, IOException
	{
		if (analyze)
		{
			DiskHashTable4Count++;
		}
		init(fileName, arraySize, loadFactor, true);
	}

	/**
	 * In file mode diskClear deletes and recreates the file, which also returns the table to
	 * in-memory mode.
	 */
	public synchronized void clear()
	{
		if (analyze)
		{
			clearCount++;
		}

		if (m_usingFile)
		{
			diskClear();
		}
		else
		{
			m_hashTable.clear();
		}
	}

	/**
	 * Without delete, in-memory entries are first written out by useFile, then m_usingFile is set
	 * back to false so the header flag records 0 and a later File constructor reloads them into
	 * memory. With delete the header is skipped and the file removed. m_raf is set to null even
	 * when closing fails.
	 */
	public synchronized void close(boolean delete) throws IOException
	{
		if (analyze)
		{
			closeCount++;
		}

		try
		{
			if (!m_usingFile && !delete)
			{
				useFile();
				m_usingFile = false;
			}

			if (!delete)
			{
				// The header order here must match the reads in openExistingHashTable: version,
				// count, array size, load factor, first deleted record, then the file flag.
				m_raf.seek(0);
				m_raf.writeInt(m_version);
				m_raf.writeInt(m_keyValueCount);
				m_raf.writeInt(m_arraySize);
				m_raf.writeFloat(m_loadFactor);
				m_raf.writeLong(m_firstDelRec);
				if (m_usingFile)
				{
					m_raf.writeInt(1);
				}
				else
				{
					m_raf.writeInt(0);
				}
			}

			m_raf.close();

			if (delete)
			{
				(new File(m_fileName)).delete();
			}
		}
		catch (IOException e)
		{
			throw e;
		}
		finally
		{
			m_raf = null;
		}
	}

	public synchronized boolean contains(Object value)
	{
		if (analyze)
		{
			containsCount++;
		}

		boolean retValue;

		if (m_usingFile)
		{
			retValue = diskContains(value);
		}
		else
		{
			retValue = m_hashTable.contains(value);
		}

		return retValue;
	}

	public synchronized boolean containsKey(Object key)
	{
		if (analyze)
		{
			containsKeyCount++;
		}

		boolean retValue;

		if (m_usingFile)
		{
			retValue = diskContainsKey(key);
		}
		else
		{
			retValue = m_hashTable.containsKey(key);
		}

		return retValue;
	}

	public synchronized Enumeration elements()
	{
		if (analyze)
		{
			elementsCount++;
		}

		Enumeration retValue;

		if (m_usingFile)
		{
			retValue = diskElements();
		}
		else
		{
			retValue = m_hashTable.elements();
		}

		return retValue;
	}

	public synchronized Object get(Object key)
	{
		Object retValue = null;

		if (analyze)
		{
			getCount++;
		}

		if (m_usingFile)
		{
			retValue = diskGet(key);
		}
		else
		{
			retValue = m_hashTable.get(key);
		}

		return retValue;
	}

	/**
	 * Only file mode gets an enumerator; in memory mode the caller receives null.
	 */
	public synchronized Enumeration getObjects(int retType)
	{
		if (m_usingFile)
		{
			if (analyze)
			{
				getObjectsCount++;
			}

			return new DiskHashTableEnumerator(retType);
		}
		else
		{
			return null;
		}
	}

	public synchronized boolean isEmpty()
	{
		if (analyze)
		{
			isEmptyCount++;
		}

		boolean retValue;

		if (m_usingFile)
		{
			retValue = diskIsEmpty();
		}
		else
		{
			retValue = m_hashTable.isEmpty();
		}

		return retValue;
	}

	public synchronized Enumeration keys()
	{
		if (analyze)
		{
			keysCount++;
		}

		Enumeration retValue;

		if (m_usingFile)
		{
			retValue = diskKeys();
		}
		else
		{
			retValue = m_hashTable.keys();
		}

		return retValue;
	}

	public synchronized Object put(Object key, Object value)
	{
		Object retValue = null;

		if (analyze)
		{
			putCount++;
		}

		if (m_usingFile)
		{
			retValue = diskPut(key, value);
		}
		else
		{
			// The in-memory branch does not change m_keyValueCount, so this modulo test gives the
			// same answer on every in-memory put; after init it is 0, so free heap is checked each
			// time. At or below m_memSize the table spills to the file and this entry goes
			// straight to diskPut.
			if ((m_keyValueCount % 5) == 0
					&& Runtime.getRuntime().freeMemory() <= m_memSize)
			{
				m_freeMem = null;
				System.gc();

				useFile();
				// useFile leaves m_usingFile false when writing the file fails, so the entry then
				// goes into the Hashtable.
				if (m_usingFile)
				{
					return diskPut(key, value);
				}
			}

			retValue = m_hashTable.put(key, value);
		}

		return retValue;
	}

	public synchronized Object remove(Object key)
	{
		Object retValue = null;

		if (analyze)
		{
			removeCount++;
		}

		if (m_usingFile)
		{
			retValue = diskRemove(key);
		}
		else
		{
			retValue = m_hashTable.remove(key);
		}

		return retValue;
	}

	/**
	 * Not synchronized; returns the previous threshold.
	 */
	public long setFreeMem(long memSize)
	{
		if (analyze)
		{
			setFreeMemCount++;
		}

		long retValue = m_memSize;
		m_memSize = memSize;
		return retValue;
	}

	public synchronized int size()
	{
		int retValue = 0;

		if (analyze)
		{
			sizeCount++;
		}

		// In file mode the count is the header field kept up to date by diskPut and diskRemove.
		if (m_usingFile)
		{
			retValue = m_keyValueCount;
		}
		else
		{
			retValue = m_hashTable.size();
		}

		return retValue;
	}

	/**
	 * Moves all in-memory entries into a freshly rewritten file and switches to file mode; does
	 * nothing when already in file mode.
	 */
	public synchronized void useFile()
	{
		if (analyze)
		{
			useFileCount++;
		}

		if (!m_usingFile)
		{
			Enumeration e;
			Hashtable ht;
			int arraySize;

			m_freeMem = null;
			System.gc();

			if (m_hashTable != null)
			{
				try
				{
					e = m_hashTable.keys();
					ht = m_hashTable;
					// The bucket count becomes the larger of the current one and
					// computeNewArraySize of the entry count, never below 10001; e.g. 500 entries
					// give 50000 slots, while 50 entries give 5000, so a count of 10001 is kept.
					arraySize = computeNewArraySize(m_hashTable.size());

					if (arraySize > m_arraySize)
					{
						m_arraySize = arraySize;
					}

					if (m_arraySize < DEFAULT_ARRAY_SIZE)
					{
						m_arraySize = DEFAULT_ARRAY_SIZE;
					}

					// The count and deleted list restart because the file is deleted and rebuilt;
					// diskPut below counts each entry again.
					m_keyValueCount = 0;
					m_firstDelRec = NIL;
					File file = new File(m_fileName);
					m_raf.close();
					file.delete();
					file = null;
					m_raf = null;

					// Set before the copy loop; diskPut itself does not check the flag.
					m_usingFile = true;

					file = new File(m_fileName);
					m_raf = new RandomAccessFile(m_fileName, "rw");

					m_raf.seek(0);
					m_raf.writeInt(VERSION);
					m_raf.writeInt(m_keyValueCount);
					m_raf.writeInt(m_arraySize);
					m_raf.writeFloat(m_loadFactor);
					m_raf.writeLong(m_firstDelRec);
					m_raf.writeInt(0);

					// Writes the reserved ints and one NIL slot per bucket, so the file is 92 + 8
					// * m_arraySize bytes before any record is appended.
					for (long i = 0; i < RESERVED; i++)
						m_raf.writeInt(0);

					for (long i = 0; i < m_arraySize; i++)
						m_raf.writeLong(NIL);

					// Each entry is re-put from the saved Hashtable; diskPut rehashes once the
					// count passes arraySize * loadFactor.
					while (e.hasMoreElements())
					{
						Object key = e.nextElement();
						diskPut(key, ht.get(key));
					}

					ht.clear();
					ht = null;
					e = null;
				}
				catch (IOException e1)
				{
					// The entries stay in memory when the file cannot be written.
					m_usingFile = false;
					return;
				}
			}
			else
			{
				m_usingFile = true;
			}

			m_hashTable.clear();
			m_hashTable = null;
		}
	}

	/**
	 * Only acts in file mode; in memory the Hashtable grows on its own.
	 */
	protected void rehash() throws Exception, IOException
	{
		if (analyze)
		{
			rehashCount++;
		}

		if (m_usingFile)
		{
			diskRehash();
		}
	}

	/**
	 * Reads the header back into the fields. A flag other than 1 means the file was closed from
	 * memory mode, so every entry is read back into a new Hashtable through the file enumerator.
	 */
	private void openExistingHashTable(File file) throws Exception, IOException
	{
		if (analyze)
		{
			openExistingHashTableCount++;
		}

		if (!file.exists())
		{
			throw new Exception("File does not exist");
		}
		else
		{
			m_fileName = file.getAbsolutePath();
			m_raf = new RandomAccessFile(m_fileName, "rw");

			m_raf.seek(0);
			m_version = m_raf.readInt();
			m_keyValueCount = m_raf.readInt();
			m_arraySize = m_raf.readInt();
			m_loadFactor = m_raf.readFloat();
			m_firstDelRec = m_raf.readLong();

			if (m_raf.readInt() != 1)
			{
				m_freeMem = new byte[MEM_SIZE];
				m_usingFile = false;
				m_hashTable = new Hashtable(m_keyValueCount, m_loadFactor);
				// The enumerator reads the file directly and ignores m_usingFile, so it works
				// while the mode is still memory.
				Enumeration e = new DiskHashTableEnumerator(RETURN_KEY_VALUES);

				while (e.hasMoreElements())
				{
					KeyValue kv = (KeyValue) e.nextElement();
					m_hashTable.put(kv.key, kv.value);

					// If free heap reaches the threshold during loading, the partial Hashtable is
					// dropped and the table stays in file mode, where the file still holds every
					// entry.
					if ((m_keyValueCount % 5) == 0
							&& Runtime.getRuntime().freeMemory() <= m_memSize)
					{
						m_freeMem = null;
						m_usingFile = true;
						m_hashTable.clear();
						m_hashTable = null;
						break;
					}
				}

			}
			else
			{
				m_usingFile = true;
			}
		}
	}

	/**
	 * Requires that fileName does not exist yet. Writes the header with flag 0 and an all-NIL
	 * bucket array, and creates the Hashtable only when freeMem is true, which every caller in
	 * this class passes.
	 */
	private void init(String fileName, int arraySize, float loadFactor,
			boolean freeMem) throws Exception, IOException
	{
		if (analyze)
		{
			initCount++;
		}

		m_freeMem = new byte[MEM_SIZE];

		m_fileName = fileName;
		m_arraySize = arraySize;
		m_loadFactor = loadFactor;

		if ((new File(m_fileName)).exists())
		{
			throw new Exception("File already exists");
		}
		else
		{
			m_raf = new RandomAccessFile(m_fileName, "rw");

			m_raf.seek(0);
			m_raf.writeInt(VERSION);
			m_raf.writeInt(m_keyValueCount);
			m_raf.writeInt(m_arraySize);
			m_raf.writeFloat(m_loadFactor);
			m_raf.writeLong(m_firstDelRec);
			m_raf.writeInt(0);

			for (long i = 0; i < RESERVED; i++)
				m_raf.writeInt(0);

			for (long i = 0; i < m_arraySize; i++)
				m_raf.writeLong(NIL);

			if (freeMem)
			{
				m_hashTable = new Hashtable(m_arraySize, m_loadFactor);
			}
		}
	}

	/**
	 * Clears the sign bit so the remainder is never negative, then takes it modulo the bucket
	 * count; with 10001 buckets a hash of 10005 maps to slot 4 and a hash of -1 maps to 2147483647
	 * % 10001 = 8921.
	 */
	private int computeHash(int key)
	{
		if (analyze)
		{
			computeHashCount++;
		}

		return ((key & 0x7FFFFFFF) % m_arraySize);
	}

	/**
	 * Serializes key and value separately, then frames them as an int body length, int key length,
	 * key bytes, int value length, value bytes and an 8-byte next offset set to NIL. Returns null
	 * if serialization throws an IOException, such as for an object that is not serializable.
	 */
	private byte[] createRecord(Object key, Object value)
	{
		byte retRecBytes[] = null;

		if (analyze)
		{
			createRecordCount++;
		}

		try
		{
			ByteArrayOutputStream baos1 = new ByteArrayOutputStream();
			ObjectOutputStream oos1 = new ObjectOutputStream(baos1);

			oos1.writeObject(key);
			oos1.flush();

			byte[] keyBytes = baos1.toByteArray();

			oos1.close();
			baos1.close();

			ByteArrayOutputStream baos2 = new ByteArrayOutputStream();
			ObjectOutputStream oos2 = new ObjectOutputStream(baos2);

			oos2.writeObject(value);
			oos2.flush();

			byte[] valueBytes = baos2.toByteArray();

			oos2.close();
			baos2.close();

			ByteArrayOutputStream baos3 = new ByteArrayOutputStream();
			DataOutputStream dos = new DataOutputStream(baos3);

			// The stored length excludes its own 4 bytes and the trailing 8-byte pointer, so a
			// whole record is this value plus 12; 100 key bytes and 200 value bytes give 308 and a
			// 320-byte record.
			dos.writeInt(keyBytes.length + valueBytes.length + 4 + 4);
			dos.writeInt(keyBytes.length);
			dos.write(keyBytes);
			dos.writeInt(valueBytes.length);
			dos.write(valueBytes);
			dos.writeLong(NIL);
			dos.flush();

			retRecBytes = baos3.toByteArray();

			dos.close();
			baos3.close();
		}
		catch (IOException e)
		{
		}

		return retRecBytes;
	}

	/**
	 * Rebuilds a record in the same layout from raw serialized bytes; readRecord uses it to trim
	 * its read buffer to the exact record size.
	 */
	private byte[] createRecord(byte[] keyBytes, byte[] valueBytes,
			long nextRecord)
	{
		byte retRecBytes[] = null;

		if (analyze)
		{
			createRecord1Count++;
		}

		try
		{
			ByteArrayOutputStream baos3 = new ByteArrayOutputStream();
			DataOutputStream dos = new DataOutputStream(baos3);

			dos.writeInt(keyBytes.length + valueBytes.length + 4 + 4);
			dos.writeInt(keyBytes.length);
			dos.write(keyBytes);
			dos.writeInt(valueBytes.length);
			dos.write(valueBytes);
			dos.writeLong(nextRecord);
			dos.flush();

			retRecBytes = baos3.toByteArray();

			dos.close();
			baos3.close();
		}
		catch (IOException e)
		{
		}

		return retRecBytes;
	}

	/**
	 * Reads the 8-byte slot of bucket index from the array at ARRAY_OFFSET; on an IOException it
	 * returns NIL, so the bucket looks empty.
	 */
	private long getRecordOffset(int index)
	{
		long retValue = NIL;

		if (analyze)
		{
			getRecordOffsetCount++;
		}

		try
		{
			m_raf.seek(ARRAY_OFFSET + (index * 8));
			retValue = m_raf.readLong();
		}
		catch (IOException e)
		{
		}

		return retValue;
	}

	private void setRecordOffset(int index, long offset)
	{
		if (analyze)
		{
			setRecordOffsetCount++;
		}

		try
		{
			m_raf.seek(ARRAY_OFFSET + (index * 8));
			m_raf.writeLong(offset);
		}
		catch (IOException e)
		{
		}
	}

	/**
	 * Overwrites the last 8 bytes, the next-record pointer, big-endian and in place; the argument
	 * array itself is changed and returned. It needs an exact-size record, as produced by
	 * createRecord or readRecord.
	 */
	private byte[] updateNextRecordOffset(byte[] recordBytes, long offset)
	{
		byte[] retRecordBytes = recordBytes;
		int len = recordBytes.length;

		if (analyze)
		{
			updateNextRecordOffsetCount++;
		}

		retRecordBytes[len - 8] = (byte) ((offset >>> 56) & 0xFF);
		retRecordBytes[len - 7] = (byte) ((offset >>> 48) & 0xFF);
		retRecordBytes[len - 6] = (byte) ((offset >>> 40) & 0xFF);
		retRecordBytes[len - 5] = (byte) ((offset >>> 32) & 0xFF);
		retRecordBytes[len - 4] = (byte) ((offset >>> 24) & 0xFF);
		retRecordBytes[len - 3] = (byte) ((offset >>> 16) & 0xFF);
		retRecordBytes[len - 2] = (byte) ((offset >>> 8) & 0xFF);
		retRecordBytes[len - 1] = (byte) ((offset >>> 0) & 0xFF);

		return retRecordBytes;
	}

	/**
	 * Always appends at the current end of the file and returns that offset, or NIL on failure;
	 * space of removed records is not reused here.
	 */
	private long writeRecord(byte[] recordBytes)
	{
		long retLong = NIL;

		if (analyze)
		{
			writeRecordCount++;
		}

		try
		{
			if (retLong == NIL)
			{
				retLong = m_raf.length();
			}

			writeRecord(recordBytes, retLong);
		}
		catch (IOException e)
		{
			retLong = NIL;
		}

		return retLong;
	}

	/**
	 * Writes at a given offset, used to rewrite a record whose next pointer changed; returns the
	 * offset, or NIL if the write fails.
	 */
	private long writeRecord(byte[] recordBytes, long offset)
	{
		if (analyze)
		{
			writeRecord1Count++;
		}

		try
		{
			m_raf.seek(offset);
			m_raf.write(recordBytes);
		}
		catch (IOException e)
		{
			offset = NIL;
		}

		return offset;
	}

	/**
	 * Returns an exact-size copy of the record at recordOffset, or null on an IOException.
	 */
	private byte[] readRecord(long recordOffset)
	{
		byte[] retValue = null;
		byte tempRecord[] = new byte[4096];
		byte intArray[] = new byte[4];
		byte longArray[] = new byte[8];
		DataInputStream dis;
		ByteArrayInputStream bais;
		int len = 0;

		if (analyze)
		{
			readRecordCount++;
		}

		try
		{
			m_raf.seek(recordOffset);
			m_raf.read(tempRecord);

			bais = new ByteArrayInputStream(tempRecord);
			dis = new DataInputStream(bais);
			len = dis.readInt();

			// The first read takes a fixed 4096 bytes; a longer record triggers a second
			// read from the record start.
			if (len + 12 > 4096)
			{
				m_raf.seek(recordOffset);

				// The buffer covers the length int, the body and the next pointer: len 5000 needs
				// 5012 bytes. The length is read again only to move past it.
				tempRecord = new byte[len + 12];
				m_raf.read(tempRecord);

				bais = new ByteArrayInputStream(tempRecord);
				dis = new DataInputStream(bais);
				dis.readInt();
			}

			// Key bytes, value bytes and next pointer come from the buffer; rebuilding through
			// createRecord drops the buffer's unused tail so the pointer sits in the last 8 bytes.
			byte[] keyBytes = new byte[dis.readInt()];
			dis.read(keyBytes);

			byte[] valueBytes = new byte[dis.readInt()];
			dis.read(valueBytes);

			long nextRecord = dis.readLong();

			dis.close();
			bais.close();

			retValue = createRecord(keyBytes, valueBytes, nextRecord);
		}
		catch (IOException e)
		{
			retValue = null;
		}

		return retValue;
	}

	/**
	 * Skips the total length, the key length with its key bytes, and the value length, then
	 * deserializes the value; returns null on an IOException or an unknown class.
	 */
	private Object getValueObjectFromRecord(byte[] recordBytes)
	{
		Object retObj = null;
		ByteArrayInputStream bais;
		DataInputStream dis;
		ObjectInputStream ois;

		if (analyze)
		{
			getValueObjectFromRecordCount++;
		}

		try
		{
			bais = new ByteArrayInputStream(recordBytes);
			dis = new DataInputStream(bais);

			dis.readInt();
			dis.skipBytes(dis.readInt());

			dis.readInt();

			// Reading through dis also advances bais, so the ObjectInputStream starts at the value
			// bytes.
			ois = new ObjectInputStream(bais);
			retObj = ois.readObject();

			dis.close();
			ois.close();
			bais.close();
		}
		catch (IOException e)
		{
		}
		catch (ClassNotFoundException e1)
		{
		}

		return retObj;
	}

	/**
	 * Skips the two length ints and deserializes the key that follows; returns null on failure.
	 */
	private Object getKeyObjectFromRecord(byte[] recordBytes)
	{
		Object retObj = null;
		ByteArrayInputStream bais;
		DataInputStream dis;
		ObjectInputStream ois;

		if (analyze)
		{
			getKeyObjectFromRecordCount++;
		}

		try
		{
			bais = new ByteArrayInputStream(recordBytes);
			dis = new DataInputStream(bais);

			dis.readInt();
			dis.readInt();

			ois = new ObjectInputStream(bais);
			retObj = ois.readObject();

			dis.close();
			ois.close();
			bais.close();
		}
		catch (IOException e)
		{
		}
		catch (ClassNotFoundException e1)
		{
		}

		return retObj;
	}

	/**
	 * Reassembles the big-endian long from the last 8 bytes as two 32-bit halves, masking the low
	 * half against sign extension. Eight 0xFF bytes give (-1 << 32) + 0xFFFFFFFF, which is -1,
	 * i.e. NIL.
	 */
	private long getOffsetFromRecord(byte[] recordBytes)
	{
		int len = recordBytes.length;

		if (analyze)
		{
			getOffsetFromRecordCount++;
		}

		return ((long) ((((recordBytes[len - 8] & 0xFF) << 24)
				+ ((recordBytes[len - 7] & 0xFF) << 16)
				+ ((recordBytes[len - 6] & 0xFF) << 8) + ((recordBytes[len - 5] & 0xFF) << 0)))
				<< 32)
				+ ((((recordBytes[len - 4] & 0xFF) << 24)
						+ ((recordBytes[len - 3] & 0xFF) << 16)
						+ ((recordBytes[len - 2] & 0xFF) << 8) + ((recordBytes[len - 1] & 0xFF) << 0))
				& 0xFFFFFFFFL);
	}

	/**
	 * Deletes the file and recreates it empty through init, so the table goes back to memory mode
	 * with the current bucket count and load factor; any exception is swallowed.
	 */
	private void diskClear()
	{
		if (analyze)
		{
			diskClearCount++;
		}

		try
		{
			m_keyValueCount = 0;
			m_firstDelRec = NIL;
			m_usingFile = false;

			File file = new File(m_fileName);

			m_raf.close();
			file.delete();
			file = null;
			m_raf = null;

			init(m_fileName, m_arraySize, m_loadFactor, true);
		}
		catch (Exception e)
		{
		}
	}

	/**
	 * Linear scan that deserializes every stored value and compares it with equals.
	 */
	private boolean diskContains(Object value)
	{
		if (analyze)
		{
			diskContainsCount++;
		}

		Enumeration e = new DiskHashTableEnumerator(RETURN_VALUES);

		while (e.hasMoreElements())
		{
			Object elem = e.nextElement();

			if (elem.equals(value))
			{
				return true;
			}
		}

		return false;
	}

	/**
	 * Built on diskGet, so a key whose stored value is null reports false.
	 */
	private boolean diskContainsKey(Object key)
	{
		if (analyze)
		{
			diskContainsKeyCount++;
		}

		Object value = diskGet(key);

		if (value != null)
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	private Enumeration diskElements()
	{
		if (analyze)
		{
			diskElementsCount++;
		}

		return new DiskHashTableEnumerator(RETURN_VALUES);
	}

	private boolean diskIsEmpty()
	{
		if (analyze)
		{
			diskIsEmptyCount++;
		}

		// Uses the header count, not a scan of the file.
		if (m_keyValueCount <= 0)
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	private Enumeration diskKeys()
	{
		if (analyze)
		{
			diskKeysCount++;
		}

		return new DiskHashTableEnumerator(RETURN_KEYS);
	}

	/**
	 * Copies all entries into a new file in the same directory with computeNewArraySize buckets,
	 * named dht.db or, if taken, dht.db0, dht.db1 and so on. The copy is closed in file mode, this
	 * table is closed, its file is replaced by the renamed copy, and openExistingHashTable reads
	 * flag 1 and stays in file mode.
	 */
	private void diskRehash() throws Exception, IOException
	{
		if (analyze)
		{
			diskRehashCount++;
		}

		File file = new File(m_fileName);

		String fileName = file.getAbsoluteFile().getParent();
		if (!fileName.endsWith(File.separator))
		{
			fileName += File.separator;
		}

		String baseFileName = fileName + "dht.db";
		String tmpFileName = baseFileName;
		File tmpFile = new File(tmpFileName);
		int i = 0;

		while (tmpFile.exists())
		{
			tmpFileName = baseFileName + i;
			tmpFile = new File(tmpFileName);
			i++;
		}

		int size = computeNewArraySize(m_arraySize);

		DiskHashTable dht = new DiskHashTable(tmpFileName, size, m_loadFactor);

		// useFile rewrites the new table's file and switches it to file mode, so each put below
		// goes straight to diskPut.
		dht.useFile();

		// This enumerator belongs to this table and reads the old file.
		Enumeration keyValues = new DiskHashTableEnumerator(RETURN_KEY_VALUES);

		while (keyValues.hasMoreElements())
		{
			KeyValue kv = (KeyValue) keyValues.nextElement();
			dht.put(kv.key, kv.value);
		}

		dht.close(false);

		close(false);
		file.delete();
		tmpFile.renameTo(file);

		openExistingHashTable(file);
	}

	/**
	 * Hashes the key to its bucket and walks the chain from the slot, deserializing each key and
	 * comparing it with equals; returns the value of the first match, or null when the chain ends
	 * at NIL.
	 */
	private Object diskGet(Object key)
	{
		if (analyze)
		{
			diskGetCount++;
		}

		Object retValue = null;
		Object recKey = null;
		byte record[] = null;
		boolean found = false;
		long offset;

		offset = getRecordOffset(computeHash(key.hashCode()));

		while (!found && offset != NIL)
		{
			record = readRecord(offset);
			recKey = getKeyObjectFromRecord(record);

			if (recKey.equals(key))
			{
				retValue = getValueObjectFromRecord(record);
				found = true;
			}
			else
			{

				if (analyze)
				{
					diskGetTraverseCount++;
				}

				offset = getOffsetFromRecord(record);
			}
		}

		return retValue;
	}

	/**
	 * Unlinks the record for key from its bucket chain and pushes it onto the deleted list;
	 * returns its value, or null if the key is absent.
	 */
	private synchronized Object diskRemove(Object key)
	{
		Object retObj = null;
		Object recKey = null;
		long linkOffset, nextOffset, offset;
		boolean found = false;
		int index = computeHash(key.hashCode());
		byte[] record = null;
		byte[] linkRecord = null;

		linkOffset = NIL;
		offset = getRecordOffset(index);

		if (analyze)
		{
			diskRemoveCount++;
		}

		while (!found && offset != NIL)
		{
			// linkRecord keeps the previous record's bytes so its next pointer can be patched when
			// the match is not the chain head.
			linkRecord = record;
			record = readRecord(offset);
			recKey = getKeyObjectFromRecord(record);

			if (recKey.equals(key))
			{
				retObj = getValueObjectFromRecord(record);
				nextOffset = getOffsetFromRecord(record);

				// A match at the head is unlinked by pointing the bucket slot past it; otherwise
				// the predecessor is rewritten with the match's next offset.
				if (linkOffset == NIL)
				{
					setRecordOffset(index, nextOffset);
				}
				else
				{
					linkRecord = updateNextRecordOffset(linkRecord, nextOffset);
					writeRecord(linkRecord, linkOffset);
				}

				// The removed record's next field now points to the old deleted-list head, and
				// m_firstDelRec to this record.
				record = updateNextRecordOffset(record, m_firstDelRec);

				m_firstDelRec = offset;
				writeRecord(record, offset);
				m_keyValueCount--;
				found = true;
			}
			else
			{
				linkOffset = offset;
				offset = getOffsetFromRecord(record);
			}
		}

		return retObj;
	}

	/**
	 * Replaces any existing entry for the key and prepends a new record to its bucket chain;
	 * returns the previous value or null.
	 */
	private synchronized Object diskPut(Object key, Object value)
	{
		if (analyze)
		{
			diskPutCount++;
		}

		Object retObj = null;

		// Serialization runs before anything changes, so a key or value that cannot be serialized
		// throws IllegalArgumentException with the table untouched.
		byte[] recordBytes = createRecord(key, value);
		if (recordBytes == null)
		{
			throw new IllegalArgumentException("Key or value cannot be serialized");
		}

		// Removing first keeps one record per key; the count drops here and rises again below, so
		// a replace leaves it unchanged.
		retObj = diskRemove(key);

		// Only a put with no previous value can trigger a rehash: with 10001 buckets and load 0.75
		// the limit is 7500.75, so a new key put while 7501 entries are stored rebuilds the file
		// first. Rehash errors are swallowed and the put continues on the current file.
		if (retObj == null && m_keyValueCount > m_arraySize * m_loadFactor)
		{
			try
			{
				diskRehash();
			}
			catch (IOException e)
			{
			}
			catch (Exception e1)
			{
			}
		}

		// The bucket is computed after a possible rehash because m_arraySize may have changed.
		int index = computeHash(key.hashCode());
		long offset = getRecordOffset(index);

		if (analyze && offset != NIL)
		{
			arrayCollisionCount++;
		}

		// The new record's next pointer takes the old chain head, the record is appended to the
		// file, and the slot is pointed at it.
		recordBytes = updateNextRecordOffset(recordBytes, offset);
		offset = writeRecord(recordBytes);
		setRecordOffset(index, offset);

		m_keyValueCount++;

		return retObj;
	}

	/**
	 * Decodes the big-endian length int at the record start, as written by
	 * DataOutputStream.writeInt.
	 */
	private int getRecordLen(byte[] record)
	{
		if (analyze)
		{
			getRecordLenCount++;
		}

		return (((record[0] & 0xFF) << 24) + ((record[1] & 0xFF) << 16)
				+ ((record[2] & 0xFF) << 8) + ((record[3] & 0xFF) << 0));
	}

	/**
	 * Overwrites that length in place and returns the same array.
	 */
	private byte[] setRecordLen(byte[] record, int len)
	{
		if (analyze)
		{
			setRecordLenCount++;
		}

		record[0] = (byte) ((len >>> 24) & 0xFF);
		record[1] = (byte) ((len >>> 16) & 0xFF);
		record[2] = (byte) ((len >>> 8) & 0xFF);
		record[3] = (byte) ((len >>> 0) & 0xFF);

		return record;
	}

	/**
	 * Grows a bucket count a hundredfold below 100000, otherwise doubles it: 10001 gives 1000100,
	 * 200000 gives 400000.
	 */
	private int computeNewArraySize(int existingArraySize)
	{
		int retSize = 0;

		if (analyze)
		{
			computeNewArraySizeCount++;
		}

		if (existingArraySize < 100000)
		{
			retSize = existingArraySize * 100;
		}
		else
		{
			retSize = existingArraySize * 2;
		}

		return retSize;
	}

	/**
	 * Walks the file bucket by bucket and each chain by its next pointers, returning keys, values
	 * or KeyValue pairs per m_retType; it reads the live fields of the enclosing table.
	 */
	private class DiskHashTableEnumerator implements Enumeration
	{
		private int m_retType;
		/**
		 * m_index is the current bucket, starting at -1; m_lastOffset is the next record to
		 * return, or -1 once the chain is exhausted.
		 */
		private int m_index;
		private long m_lastOffset;

		DiskHashTableEnumerator(int retType)
		{
			m_retType = retType;
			m_index = -1;
			m_lastOffset = -1;
		}

		/**
		 * True while a pending record remains; otherwise advances to the next bucket whose slot is
		 * not -1, and false at once when the count is zero. Call it before each nextElement, since
		 * it is what positions the enumerator.
		 */
		public boolean hasMoreElements()
		{
			if (m_keyValueCount <= 0)
			{
				return false;
			}

			if (m_lastOffset != -1)
			{
				return true;
			}

			m_index++;

			while (m_index < m_arraySize)
			{
				m_lastOffset = getRecordOffset(m_index);

				if (m_lastOffset != -1)
				{
					return true;
				}

				m_index++;
			}

			return false;
		}

		public Object nextElement()
		{
			Object retObj = null;

			if (m_lastOffset == -1)
			{
				m_lastOffset = getRecordOffset(m_index);
			}

			// The read record's next pointer becomes the pending offset; NIL sends the next
			// hasMoreElements on to later buckets.
			byte[] recordBytes = readRecord(m_lastOffset);
			m_lastOffset = getOffsetFromRecord(recordBytes);

			// An unknown retType yields null.
			switch (m_retType)
			{
				case RETURN_KEYS:
					retObj = getKeyObjectFromRecord(recordBytes);
					break;
				case RETURN_VALUES:
					retObj = getValueObjectFromRecord(recordBytes);
					break;
				case RETURN_KEY_VALUES:
					KeyValue kv = new KeyValue();
					kv.key = getKeyObjectFromRecord(recordBytes);
					kv.value = getValueObjectFromRecord(recordBytes);
					retObj = kv;
					break;
			}

			return retObj;
		}
	}

	/**
	 * Static; passes message to Console.Output with 1 as the second argument and touches no table
	 * state.
	 */
	public static void error(java.lang.String message)
	{
		Console.Output(message, 1);
	}
	
	/**
	 * Builds a report of counters, one per line separated by CRLF; they all stay zero while
	 * analyze is false.
	 */
	public String getStats()
	{
		return(new String(
			"arrayCollisionCount = " + 
		  arrayCollisionCount + 
		  "\r\n" +
		  "diskGetTraverseCount = " + 
		  diskGetTraverseCount + 
		  "\r\n" +
		  "DiskHashTable1Count = " + 
		  DiskHashTable1Count + 
		  "\r\n" +
		  "DiskHashTable2Count = " + 
		  DiskHashTable2Count + 
		  "\r\n" +
		  "DiskHashTable3Count = " + 
		  DiskHashTable3Count + 
		  "\r\n" +
		  "DiskHashTable4Count = " + 
		  DiskHashTable4Count + 
		  "\r\n" +
		  "clearCount = " + 
		  clearCount + 
		  "\r\n" +
		  "closeCount = " + 
		  closeCount + 
		  "\r\n" +
		  "containsCount = " + 
		  containsCount + 
		  "\r\n" +
		  "containsKeyCount = " + 
		  containsKeyCount + 
		  "\r\n" +
		  "elementsCount = " + 
		  elementsCount + 
		  "\r\n" +
		  "getCount = " + 
		  getCount + 
		  "\r\n" +
		  "getObjectsCount = " + 
		  getObjectsCount + 
		  "\r\n" +
		  "isEmptyCount = " + 
		  isEmptyCount + 
		  "\r\n" +
		  "keysCount = " + 
		  keysCount + 
		  "\r\n" +
		  "putCount = " + 
		  putCount + 
		  "\r\n" +
		  "removeCount = " + 
		  removeCount + 
		  "\r\n" +
		  "setFreeMemCount =" + 
		  setFreeMemCount + 
		  "\r\n" +
		  "sizeCount = " + 
		  sizeCount + 
		  "\r\n" +
		  "useFileCount = " + 
		  useFileCount + 
		  "\r\n" +
		  "rehashCount = " + 
		  rehashCount + 
		  "\r\n" +
		  "openExistingHashTableCount = " + 
		  openExistingHashTableCount + 
		  "\r\n" +
		  "initCount = " + 
		  initCount + 
		  "\r\n" +
		  "computeHashCount = " + 
		  computeHashCount + 
		  "\r\n" +
		  "createRecordCount = " + 
		  createRecordCount + 
		  "\r\n" +
		  "createRecord1Count = " + 
		  createRecord1Count + 
		  "\r\n" +
		  "getRecordOffsetCount = " + 
		  getRecordOffsetCount + 
		  "\r\n" +
		  "updateNextRecordOffsetCount = " + 
		  updateNextRecordOffsetCount + 
		  "\r\n" +
		  "writeRecordCount = " + 
		  writeRecordCount + 
		  "\r\n" +
		  "writeRecord1Count = " + 
		  writeRecord1Count + 
		  "\r\n" +
		  "readRecordCount = " + 
		  readRecordCount + 
		  "\r\n" +
		  "getValueObjectFromRecordCount = " + 
		  getValueObjectFromRecordCount + 
		  "\r\n" +
		  "getKeyObjectFromRecordCount = " + 
		  getKeyObjectFromRecordCount + 
		  "\r\n" +
		  "getOffsetFromRecordCount = " + 
		  getOffsetFromRecordCount + 
		  "\r\n" +
		  "diskClearCount = " + 
		  diskClearCount + 
		  "\r\n" +
		  "diskContainsCount = " + 
		  diskContainsCount + 
		  "\r\n" +
		  "diskContainsKeyCount = " + 
		  diskContainsKeyCount + 
		  "\r\n" +
		  "diskElementsCount = " + 
		  diskElementsCount + 
		  "\r\n" +
		  "diskIsEmptyCount = " + 
		  diskIsEmptyCount + 
		  "\r\n" +
		  "diskKeysCount = " + 
		  diskKeysCount + 
		  "\r\n" +
		  "diskRehashCount = " + 
		  diskRehashCount + 
		  "\r\n" +
		  "diskGetCount = " + 
		  diskGetCount + 
		  "\r\n" +
		  "diskRemoveCount = " + 
		  diskRemoveCount + 
		  "\r\n" +
		  "diskPutCount = " + 
		  diskPutCount + 
		  "\r\n" +
		  "getRecordLenCount = " + 
		  getRecordLenCount + 
		  "\r\n" +
		  "setRecordLenCount = " + 
		  setRecordLenCount + 
		  "\r\n" +
		  "computeNewArraySizeCount = " + 
		  computeNewArraySizeCount + 
		  "\r\n" +
		  "setRecordOffsetCount = " + 
		  setRecordOffsetCount + 
		  "\r\n"
			));
		
	}
}

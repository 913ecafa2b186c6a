package com.novell.application.zenworks.ted.work.patching;

import com.novell.application.zenworks.ted.work.PatchingDistribution;
import com.novell.application.zenworks.ted.work.WorkOrder;
import com.novell.application.zenworks.ted.work.WorkOrderException;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.security.NoSuchAlgorithmException;

/** The Info class stores the checksum information for a single file or stream of data.
 */
public class Info implements Serializable
{
	public Info(PatchingDistribution dist, String name, InputStream is, long dataLen, int chunkLen)
		throws IOException, NoSuchAlgorithmException, WorkOrderException
	{
		this.dist = dist;
		
		if (is == null)
		{
			String msg = "Input stream is null";
			System.out.println(msg);
			throw new NullPointerException(msg);
		}
			
		((WorkOrder)dist).beat();

		//If the chunk len is not set, then guess the correct length for the data
		if (chunkLen == 0)
		{
			// An unknown or empty length uses 2 KB. Below 50 MB it uses 1 KB; above that, 2 KB per
			// whole 50 MB. Example: 120 MB gives 125829120 / 52428800 = 2, so 4096-byte chunks.
			if (dataLen < 1)
				chunkLen = 2 * 1024;
			else
			{
				long autoCount = dataLen / AUTO_CHUNK_LEN;
				if (autoCount < 1)
					chunkLen = 1024;
				else
					chunkLen = 2 * 1024 * (int)autoCount;
			}
		}
		
		//Initialize member variables
		Checksum checksum = new Checksum();
		m_name = name;
		m_chunkLen = chunkLen;
		m_chunkCount = 0;
		if (dataLen > 0)
		{
			// Capacity is one entry per expected chunk plus one; dataLen 10000 with 1024-byte
			// chunks gives 10. It only sizes the lists, and the real count comes from the bytes
			// read.
			m_chunkIndex =
					new SortVector((int)(dataLen/m_chunkLen + 1), CHUNK_SIZE_INC);
			m_chunks =
					new SortVector((int)(dataLen/m_chunkLen + 1), CHUNK_SIZE_INC);
		}
		else
		{
			// An unknown length starts with room for 4096 chunks.
			m_chunkIndex = new SortVector(1<<12, CHUNK_SIZE_INC);
			m_chunks = new SortVector(1<<12, CHUNK_SIZE_INC);
		}

		//Variables used while reading the old data
		long offset = 0;
		byte[] buffer = new byte[m_chunkLen];
		int n;
		Chunk chunk = null;
		ChunkIndex ci = null;
		int count = 0;  //For periodic logging
		
		//Perform the checks on the data
		System.out.println("Info: gathering checksum information for " + m_name);
		do
		{
			//Yield this thread to allow other threads to run
			Thread.yield();
			
			//Get a chunk of data from the input stream and add to the data arrays
			n = is.read(buffer);
			// A read may return fewer than chunkLen bytes, so each chunk keeps its own offset and
			// length. A read of 0 adds nothing, and the loop ends only at -1.
			if (n > 0)
			{
				chunk = new Chunk();
				chunk.m_offset = offset;
				chunk.m_len = n;
				chunk.m_longSum = checksum.getLongSum(buffer, 0, n);
				m_chunks.addElement(chunk);
				
				ci = new ChunkIndex();
				ci.m_shortSum = checksum.getShortSum(buffer, 0, n);
				// m_index is the chunk's position in m_chunks and remains the link after
				// m_chunkIndex is sorted by short sum. Diff needs equal short sums to be adjacent.
				ci.m_index = m_chunkCount;
				
				m_chunkIndex.addElement(ci);
				m_chunkCount++;
				
				offset += chunk.m_len;
				
				count++;
				// A heartbeat every 5000 chunks keeps the work order alive on large inputs.
				if (count == 5000)
				{
					((WorkOrder)dist).beat();
					
					count = 0;
					System.out.println("Info: name=" + m_name +
							" processed " + m_chunkCount + " chunks so far...");
				}
			}
		}
		while (n != -1);

		//Sort the array in order of short sum
		m_chunkIndex.sort();
		System.out.println("Info: Finished gathering checksum information for " + m_name +
				"  chunk len=" + m_chunkLen + "  chunk count=" + m_chunkCount);
	}
	
	/** Returns the name of this information
	 */
	public String getName()
	{
		return m_name;
	}
	
	/** Gets the chunk length for this data.
	 */
	public int getChunkLen()
	{
		return m_chunkLen;
	}
	
	/** Gets the length of the chunks array
	 */
	public int getChunkCount()
	{
		return m_chunkCount;
	}

	/** Gets the chunk indices for this data.
	 */
	public SortVector getChunkIndex() { return m_chunkIndex; }

	/** Gets the actual chunks for this data.
	 */
	public SortVector getChunks() { return m_chunks; }

	private String m_name;
	
	private int m_chunkLen;
	private int m_chunkCount;
	private SortVector m_chunkIndex;
	private SortVector m_chunks;
	
	private PatchingDistribution dist;

	/** 50 megabytes of data per 2K of automatic chunk length
	 */
	private final static long AUTO_CHUNK_LEN = 52428800;
	private final static int CHUNK_SIZE_INC = 8192;
}

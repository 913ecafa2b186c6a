package com.novell.application.zenworks.ted.work.patching;

import com.novell.application.zenworks.ted.work.PatchingDistribution;
import com.novell.application.zenworks.ted.work.WorkOrder;
import com.novell.application.zenworks.ted.work.WorkOrderException;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/** Utility class to calculate the difference between two data files or streams.  The difference
 * instructions are put into a Patch object which is later written to a patch instruction file.
 *
 */
public class Diff
{
	/** Constructor
	 * @param tempDir
	 */
	public Diff(PatchingDistribution dist, String tempDir)
	{
		this.dist = dist;
		m_tempDir = tempDir;
	}

	/** Creates and returns an representation of the difference between the two files given
	 * <p>
	 * chunkLen == 0 causes this method to use the default chunk length depending on the size
	 * of the old file
	 * <p>
	 * If the chunk length is not known, it can be calculated using this method.
	 *
	 * @param oldf the old version of the data
	 * @param newf the new version of the data
	 * @param chunkLen the length in bytes of each chunk.
	 * @param chunkLen 0 indicates that the best length should be chosen
	 * @return the difference patch instructions
	 * @throws IOException
	 * @throws NoSuchAlgorithmException
	 */
	public Patch getDiff(File oldf, File newf, int chunkLen)
		throws IOException, NoSuchAlgorithmException, WorkOrderException
	{
		if (oldf == null || newf == null)
			throw new NullPointerException();

		//Create input streams for the files
		FileInputStream oldIS = new FileInputStream(oldf);
		try
		{
			FileInputStream newIS = new FileInputStream(newf);
			try
			{
				// When chunkLen is 0, the old file's length picks the chunk length.
				return getDiff(oldf.getAbsolutePath(), oldIS, oldf.length(),
						newf.getAbsolutePath(), newIS, chunkLen);
			}
			finally
			{
				newIS.close();
			}
		}
		finally
		{
			oldIS.close();
		}
	}
	
	/** Creates and returns an representation of the difference between the two zip files given
	 * 
	 * @param oldz the old version of the data
	 * @param newz the new version of the data
	 * @param chunkLen the length in bytes of each chunk.
	 * @param chunkLen 0 indicates that the best length should be chosen
	 * @return the difference patch instructions
	 * @throws IOException
	 * @throws NoSuchAlgorithmException
	 */
	public Patch getDiff(ZipFile oldz, ZipFile newz, int chunkLen)
		throws IOException, NoSuchAlgorithmException, WorkOrderException
	{
		if (oldz == null || newz == null)
			throw new NullPointerException();
		
		//Create input streams for the zip files
		ZipDiffInputStream oldIS = new ZipDiffInputStream(oldz);
		ZipDiffInputStream newIS = new ZipDiffInputStream(newz);
		
		//Guess the data size of the old zip file
		Enumeration en = oldz.entries();
		ZipEntry ze = null;
		long len = 0;
		while (en.hasMoreElements())
		{
			ze = (ZipEntry) en.nextElement();
			// This estimate only steers the default chunk length and the initial list sizes in
			// Info. Each entry adds a fixed 56 plus its name, comment and extra lengths, plus its
			// size. Example: entry a.txt of 100 bytes with no comment or extra adds 56 + 5 + 100 =
			// 161.
			len += 56 + ze.getName().length();
			if (ze.getComment() != null)
				len += ze.getComment().length();
			if (ze.getExtra() != null)
				len += ze.getExtra().length;
			if (ze.getSize() != -1)
				len += ze.getSize();
			else if (ze.getCompressedSize() != -1)
				len += ze.getCompressedSize() * 2;  //Just guess
		}
		
		Patch patch = getDiff(oldz.getName(), oldIS, len, newz.getName(), newIS, chunkLen);
		if (patch != null)
			patch.setZip(true);
		return patch;
	}
		
	/** Creates and returns an representation of the difference between the two streams given
	 * <p>
	 * chunkLen == 0 causes this method to use the default chunk length depending on the size
	 * of the old file
	 * <p>
	 * If the chunk length is not known, it can be calculated using this method.
	 *
	 * @param oldIS the old version of the data to be patched
	 * @param oldLen the expected number of bytes of the old version
	 * @param newIS the new version of the data
	 * @param chunkLen the length in bytes of each chunk.
	 * @param chunkLen 0 indicates that the best length should be chosen
	 * @return the difference patch instructions
	 * @throws IOException
	 * @throws NoSuchAlgorithmException
	 */
	public Patch getDiff(String oldName, InputStream oldIS, long oldLen, String newName,
			InputStream newIS, int chunkLen)
		throws IOException, NoSuchAlgorithmException, WorkOrderException
	{
		if (oldIS == null)
		{
			String msg = "Old input stream is null";
			System.out.println(msg);
			throw new NullPointerException(msg);
		}
		if (newIS == null)
		{
			String msg = "New input stream is null";
			System.out.println(msg);
			throw new NullPointerException(msg);
		}
		// Info reads oldIS to its end before any new data is read.
		return getDiff(new Info(dist, oldName, oldIS, oldLen, chunkLen), newName, newIS);
	}

	/** Creates an returns a representation of the difference between the data represented by
	 * the info object and the data in the input stream.
	 * <p>
	 * This method allows for more exotic access to the data used in generating the patch
	 * instructions.  The Info object could be created from a file that could then be sent
	 * to the other computer.  This patch instructions that it generates are unique to the
	 * data file that was used to create the Info object which guarantees that a byte stream
	 * generated by the patch method will produce the newIS bytes.
	 * <p>
	 * Due to this guarantee, it can be used for generating a patch file to transform the data
	 * represented by the Info.
	 * 
	 * @param oldInfo
	 * @param newName
	 * @param newIS
	 * @return the difference patch instructions
	 * @throws IOException
	 * @throws NoSuchAlgorithmException
	 */
	public Patch getDiff(Info oldInfo, String newName, InputStream newIS)
		throws IOException, NoSuchAlgorithmException, WorkOrderException
	{
		if (oldInfo == null)
		{
			String msg = "Old info is null";
			System.out.println(msg);
			throw new NullPointerException(msg);
		}
		if (newIS == null)
		{
			String msg = "New input stream is null";
			System.out.println(msg);
			throw new NullPointerException(msg);
		}

		Patch patch = new Patch(oldInfo.getName(), newName);
		// Reset on every call so that match offsets for each new stream start at zero.
		m_newOffset = 0;

		//If there is no old information, just return a patch that indicates all new data
		//If there is old information, then find the differences
		if (oldInfo.getChunkCount() > 0)
		{
			//Initialize member variables
			m_checksum = new Checksum();
			m_newIS = newIS;
			m_chunkLen = oldInfo.getChunkLen();
			m_chunkCount = oldInfo.getChunkCount();
			m_chunkIndex = oldInfo.getChunkIndex().getArray();
			m_chunks = oldInfo.getChunks().getArray();
			buildHashTable();
	
			// Four chunks of room let the window slide many bytes before a refill. With 2048-byte
			// chunks the buffer is 8192 bytes.
			m_dataBuffer = new byte[m_chunkLen * CHUNKS_IN_BUFFER];
			m_dataPos = 0;
			m_dataLen = 0;
	
			//Variables
			int i;
			Chunk chunk = new Chunk();
			byte[] newLongSum;
			boolean found;
			int count = 0; //for periodic logging
	
			System.out.println("Diff: calculating difference for " + newName);
			System.out.println("Diff: chunk len = " + m_chunkLen +
					", chunk count = " + m_chunkCount);
	
			//Get the first chunk of the new data and try to match other chunks of the new data
			getData(0, m_chunkLen);
			// The loop ends only once the stream is exhausted and every buffered byte has been
			// consumed. Near the end the window shrinks below the chunk length.
			while (true)
			{
				Thread.yield();
				
				//Log progress
				m_countData++;
				count++;
				// A heartbeat every 100000 windows keeps the work order alive during long
				// comparisons.
				if (count >= 100000)
				{			
					((WorkOrder)dist).beat();
	
					count = 0;
					System.out.println("Diff: calculated difference for " +
							m_newOffset + " bytes so far...");
				}
	
				//Try to find the short sum of the chunk
				found = false;
				// The table gives the first sorted position with this short sum. Equal sums are
				// adjacent, so the loop scans forward while they still match. If none matches, the
				// window slides one byte and that byte falls outside any match.
				i = m_hashTable[m_dataSum];
				if (i != HASH_EMPTY)
				{
					m_countHash++;
					// The window's MD5 is computed at most once per window, and only after a short
					// sum hits.
					newLongSum = null;
					do
					{
						if (((ChunkIndex) m_chunkIndex[i]).m_shortSum == m_dataSum)
						{
							m_countSameShort++;
							if (newLongSum == null)
								newLongSum =
										m_checksum.getLongSum(m_dataBuffer, m_dataPos, m_dataChunk);
	
							//Found some matching indices so read in the actual chunk that they index
							chunk = (Chunk) (m_chunks[((ChunkIndex)m_chunkIndex[i]).m_index]);
							// Short sums collide often, so only an equal MD5 counts as a match.
							if (Arrays.equals(chunk.m_longSum, newLongSum))
							{
								m_countSameLong++;
								found = true;
								patch.match(m_newOffset, chunk.m_offset, chunk.m_len);
								// Moves past the whole matched chunk, then reloads the window and
								// recomputes its sum.
								getData(chunk.m_len, m_dataChunk);
								break;
							}
						}
						i++;
					}
					while (i < m_chunkCount && ((ChunkIndex) m_chunkIndex[i]).m_shortSum == m_dataSum);
				}
	
				//Skip ahead one if short sum not in hash table or wasn't old chunk
				if (!found)
					getData(1, 1);
	
				//Are we done?
				if (m_dataLen <= 0)
					break;
			}
		}

		//Finish the patch instructions
		patch.end(m_newOffset);

		System.out.println("Diff: finished calculating difference for " + newName +
				"  bytes=" + m_newOffset + "  data=" + m_countData +
				"  hash=" + m_countHash + "  same short=" + m_countSameShort +
				"  same long=" + m_countSameLong);
		return patch;
	}

	/** Builds the hash table using the indices from the chunk list
	 */
	private void buildHashTable()
		throws IOException
	{
		//Create the hash table
		m_hashTable = new int[HASH_TABLE_SIZE];
		// Every slot starts empty. The fill walks backwards so that each slot ends up holding the
		// lowest index for its sum, which is the start of its run, as the scan in getDiff needs.
		int i;
		for (i=0; i<m_hashTable.length; i++)
			m_hashTable[i] = HASH_EMPTY;
		
		//Map the first occurrence of each short sum
		for (i=m_chunkCount-1; i>=0; i--)
			m_hashTable[((ChunkIndex)(m_chunkIndex[i])).m_shortSum] = i;
    }

	/** Advances the read pointer for the new data.  Also sets the actual chunk len.
	 */
	private void getData(int offset, int chunkPos)
		throws IOException
	{
		m_newOffset += offset;

		//Fast calc the short chunk sum if just moving ahead one byte
		if (offset == 1 && chunkPos == 1 && m_dataPos + m_dataChunk < m_dataLen)
		{
			// Rolling sum: drop the byte leaving the window and add the byte entering it. This is
			// valid only while the window end stays inside buffered data. Example: window 10,20,30
			// sums to 60; with next byte 40 it becomes 60 - 10 + 40 = 90. Masking afterwards
			// equals getShortSum because both agree modulo 0x10000.
			m_dataFullSum -= m_dataBuffer[m_dataPos];
			m_dataPos++;
			m_dataFullSum += m_dataBuffer[m_dataPos + m_dataChunk - 1];
			m_dataSum = m_dataFullSum & 0xFFFF;
			return;
		}

		//Read data
		m_dataPos += offset;
		// The number of buffered bytes still unconsumed after the advance.
		int i = m_dataLen - m_dataPos;
		if (i > 0)
		{
			//Move remaining data in buffer
			System.arraycopy(m_dataBuffer, m_dataPos, m_dataBuffer, 0, i);
			// The leftover bytes are now at the front, and new data fills the rest. A read of -1
			// at end of stream counts as zero, leaving only the leftovers.
			m_dataLen = m_newIS.read(m_dataBuffer, i, m_dataBuffer.length - i);
			if (m_dataLen < 0)
				m_dataLen = 0;
			m_dataLen += i;  //Add in data left over from before
		}
		else
		{
			//Skip ahead if necessary
			if (offset > 0)
				m_newIS.skip(-i);
			m_dataLen = m_newIS.read(m_dataBuffer);
			if (m_dataLen < 0)
				m_dataLen = 0;
		}
		m_dataPos = 0;
		// The window is shorter than a chunk only when fewer bytes are buffered, as happens at the
		// end of the data.
		m_dataChunk = Math.min(m_chunkLen, m_dataLen);

		//Calculate the short chunk sum
		m_dataSum = m_dataFullSum =
				m_checksum.getShortSum(m_dataBuffer, m_dataPos, m_dataChunk);
	}

	private String m_tempDir;
	private Checksum m_checksum;
	
	//Variables holding the new data info
	private InputStream m_newIS;
	private long m_newOffset;  //absolute
	
	//Variables holding the old data info
	private int m_chunkLen;
	private int m_chunkCount;
	private Object[] m_chunkIndex;
	private Object[] m_chunks;

	//Hash table information
	private int[] m_hashTable;
	
	//Data which is being read from the input stream
	//and compared with the checksums of the old chunk
	private byte[] m_dataBuffer;
	private int m_dataPos;  //position within the data buffer
	private int m_dataChunk;
	private int m_dataLen;
	/**
	 * Holds the unmasked running sum that the one-byte slide updates.
	 */
	private int m_dataFullSum;  //transient
	private int m_dataSum;  //transient
	
	private PatchingDistribution dist;

	//Constants
	private static final int CHUNKS_IN_BUFFER = 4;
	/**
	 * One slot for each possible 16-bit short sum.
	 */
	private static final int HASH_TABLE_SIZE = 0x10000;
	private static final int HASH_EMPTY = -1;
	private int m_countData;
	private int m_countHash;
	private int m_countSameShort;
	private int m_countSameLong;
}

package com.novell.application.zenworks.ted.work.patching;

import java.io.Serializable;

/**
 * The short sum of a chunk and the chunk's position in the chunk list; ordered by short sum.
 */
public class ChunkIndex implements Serializable, Comparable
{
	public int m_shortSum;
	public int m_index;

	public int compareTo(Object o)
	{
		return Integer.compare(m_shortSum, ((ChunkIndex)o).m_shortSum);
	}
}

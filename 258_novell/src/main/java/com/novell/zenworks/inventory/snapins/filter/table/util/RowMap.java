package com.novell.zenworks.inventory.snapins.filter.table.util;

import com.objectspace.jgl.BinaryPredicate;
import com.objectspace.jgl.adapters.IntArray;
import com.objectspace.jgl.adapters.IntIterator;
import com.objectspace.jgl.algorithms.Sorting;

/**
 * Maps virtual row indexes to mapped row indexes, keeping array capacity in multiples of
 * rowMapGrowthIncrement.
 */
class RowMap
{
	/** Unit of row map growth in number of entries
	*/
	private final int rowMapGrowthIncrement = 128;
	/** Number of rows in the row map
	*/
	private int rowCount = 0;
	/** Row map. Each entry in this array corresponds to a row in the table.
	*/
	private int[] map = new int[rowMapGrowthIncrement];

	public RowMap()
	{
	}

	/** Gets the number of rows in the row map.
	* @return number of rows in the row map.
	*/
	public int getRowCount()
	{
		return rowCount;
	}

	/** Gets a mapped row index.
	* @param <code>rowIndex</code> Virtual row index.
	* @return Mapped row index.
	*/
	public int getMappedIndex(int rowIndex)
	{
		if (rowIndex >= rowCount)
			throw new ArrayIndexOutOfBoundsException();
		return map[rowIndex];
	}

	/** Inserts a mapped row index at the specified virtual row index.
	* @param <code>rowIndex</code> Virtual row index.
	* @param <code>mappedIndex</code> Mapped row index.
	*/
	public void insertMappedIndex(int rowIndex, int mappedIndex)
	{
		// Grow or allocate a new map
		int[] newMap = map;
		// rowIndex must be 0..rowCount, and rowCount appends. After compact() or reset(0) the
		// array can be empty, and this check grows it to 128.
		if (rowCount >= map.length)
		{
			newMap = new int[map.length + rowMapGrowthIncrement];
			// Only the prefix is copied here. The tail is copied one slot later by the next
			// arraycopy, which also handles the overlapping in-place case.
			System.arraycopy(map, 0, newMap, 0, rowIndex);
		}

		// Shift rest of entries down
		System.arraycopy(map, rowIndex, newMap, rowIndex + 1, rowCount - rowIndex);

		// Set new entry
		newMap[rowIndex] = mappedIndex;

		// Update
		map = newMap;
		rowCount++;
	}

	/** Deletes a mapped row index at the specified virtual row index.
	* @param <code>rowIndex</code> Virtual row index.
	*/
	public void removeMappedIndex(int rowIndex)
	{
		int[] newMap = map;

		// Validate index
		if(rowIndex >= rowCount)
			throw new ArrayIndexOutOfBoundsException("RowMap.removeMappedIndex: index beyond end of map");

		// Decrementing first makes the tail length below rowCount - rowIndex.
		rowCount--;

		// If the map's overly large, shrink it
		if(rowCount <= map.length - (rowMapGrowthIncrement * 2))
		{
			newMap = new int[map.length - rowMapGrowthIncrement];
			System.arraycopy(map, 0, newMap, 0, rowIndex);
		}

		// Shift rest of entries up
		System.arraycopy(map, rowIndex + 1, newMap, rowIndex, rowCount - rowIndex);

		// Update
		map = newMap;
	}

	/** Adjust all mapped indexes starting from the specified virtual row index by
	* the specified offset. Negative entries are moved away from zero by the offset.
	* @param <code>rowIndex</code> Virtual row index.
	* @param <code>offset</code> Offset to apply to indexes at or above given row.
	*/
	public void renumberMappedIndexes(int rowIndex, int offset)
	{
		final int count = rowCount;

		for (int i = rowIndex; i < count; ++i)
		{
			// With offset 2, entry 5 becomes 7 and entry -3 becomes -5.
			if (map[i] >= 0)
				map[i] += offset;
			else
				map[i] -= offset;
		}
	}

	/** Adjust all mapped indexes at or above the specified mapped index by
	* the specified offset.
	* @param <code>mapIndex</code> Buffered row index.
	* @param <code>offset</code> Offset to apply to indexes at or above the given index.
	*/
	public void changeMappedIndex(int mapIndex, int offset)
	{
		final int count = rowCount;

		for (int i = 0; i < count; ++i)
		{
			// Only rows below rowCount are scanned. Negative entries stay unchanged whenever
			// mapIndex is not negative.
			if (map[i] >= mapIndex)
				map[i] += offset;
		}
	}

	/** Sets a mapped row index at the specified virtual row index.
			* @param <code>rowIndex</code> Virtual row index.
			* @param <code>mappedIndex</code> Mapped row index.
			*/
	public void setMappedIndex(int rowIndex, int mappedIndex)
	{
		map[rowIndex] = mappedIndex;
	}

	/** Compacts the row map to eliminate any wasted space if possible.
	*/
	public void compact()
	{
		if (rowCount <= map.length - rowMapGrowthIncrement)
		{
			// Rounds up to a whole increment, so 130 rows become 256 slots and 0 rows become 0
			// slots.
			int[] newMap = new int[(rowCount + rowMapGrowthIncrement - 1) / rowMapGrowthIncrement * rowMapGrowthIncrement];
			System.arraycopy(map, 0, newMap, 0, rowCount);
			map = newMap;
		}
	}

	/** Resets the mapped indexes to an empty set.
	*/
	public void reset()
	{
		// Capacity and old values are kept, so only rowCount marks the valid range.
		rowCount = 0;
	}

	/** Resets the mapped indexes to an initial zero filled set.
	* @param <code>rowCount</code> Number of rows in the map.
	*/
	public void reset(int rowCount)
	{
		if (this.rowCount != rowCount)
		{
			this.rowCount = rowCount;
			// Rounds up to a whole increment, so 300 rows give 384 slots.
			map = new int[(this.rowCount + rowMapGrowthIncrement - 1) / rowMapGrowthIncrement * rowMapGrowthIncrement];
		}
	}
	
	/** Sort the mapped indices using the given '<' comparison.
	* @param <code>comp</code> Comparison for ordering the indices.
	*/
	public void sort(BinaryPredicate comp)
	{
		IntArray intArray = new IntArray(map);
		
		// Only the first rowCount entries are ordered, and spare capacity is left out.
		Sorting.sort(intArray.begin(), new IntIterator(intArray, rowCount), comp);
	}
}

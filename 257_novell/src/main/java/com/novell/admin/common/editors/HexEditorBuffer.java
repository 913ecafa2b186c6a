package com.novell.admin.common.editors;

/**
 * The bytes a hex editor edits. It grows by appending up to its maximum length and shrinks by
 * deleting; a byte inside it is overwritten in place.
 */
public class HexEditorBuffer {

    private byte[] data;
    private int size;
    private final int maxSize;

    public HexEditorBuffer(byte[] value, int maxSize) {
        this.maxSize = maxSize;
        size = value.length;
        data = new byte[Math.max(size, maxSize)];
        System.arraycopy(value, 0, data, 0, size);
    }

    public int size() {
        return size;
    }

    public byte getByte(int index) {
        return data[index];
    }

    /**
     * Sets the byte at index; index == size() appends one. Returns false when an append would pass
     * the maximum length.
     */
    public boolean setByte(int index, byte value) {
        if (index == size) {
            if (size >= maxSize) return false;
            size++;
        }
        data[index] = value;
        return true;
    }

    public void delete(int index) {
        System.arraycopy(data, index + 1, data, index, size - index - 1);
        size--;
    }

    public byte[] getBytes() {
        byte[] value = new byte[size];
        System.arraycopy(data, 0, value, 0, size);
        return value;
    }
}

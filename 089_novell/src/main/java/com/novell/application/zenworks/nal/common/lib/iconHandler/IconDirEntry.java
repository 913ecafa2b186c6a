/*
 * Represents one icon directory entry that can be given explicit values, derived from a
 * BmpInfoHeader, copied from an IconDirRes, or read from an NStream. writeValues serializes it as
 * four single bytes, two little-endian words and two little-endian dwords, 16 bytes in all. That
 * total matches both getSize and the static size constant. The Header methods expose the same
 * eight fields as parallel label and hex-value arrays.
 */
package com.novell.application.zenworks.nal.common.lib.iconHandler;

import java.io.FileOutputStream;
import java.io.IOException;

final class IconDirEntry implements Header
{
    byte width;
    byte height;
    byte colorCount;
    byte reserved;
    int planes;
    int bitCount;
    int bytesInRes;
    int imageOffset;

    /**
     * 16 = 4 single bytes + 2 words × 2 + 2 dwords × 4, the same count writeValues emits.
     */
    static final int size = 16;
    private int serialNumber;
    private int name;
    private int address;
    private int customValue;

    public IconDirEntry( byte parWidth, byte parHeight, byte parColorCount, byte parReserved, int parPlanes, int parBitCount,
            int parBytesInRes, int parImageOffset ) {
        this.width = parWidth;
        this.height = parHeight;
        this.colorCount = parColorCount;
        this.reserved = parReserved;
        this.planes = parPlanes;
        this.bitCount = parBitCount;
        this.bytesInRes = parBytesInRes;
        this.imageOffset = parImageOffset;
    }

    /**
     * Narrows width, height and numColors to a byte, which keeps their low 8 bits: a 32-pixel
     * bitmap gives 32, while 256 wraps to 0. bytesInRes and imageOffset start at 0, and
     * writeValues writes whatever those fields hold when it is called.
     */
    public IconDirEntry(BmpInfoHeader parBitmapInfo)
    {
        this.width = (byte)parBitmapInfo.width;
        this.height = (byte)parBitmapInfo.height;
        this.colorCount = (byte)parBitmapInfo.numColors;
        this.reserved = 0;
        this.planes = parBitmapInfo.numPlanes;
        this.bitCount = parBitmapInfo.bitCount;
        this.bytesInRes = 0;
        this.imageOffset = 0;
    }

    /**
     * Copies the resource entry by position: the slots later written as planes and bitCount
     * receive the resource's hotspotX and hotspotY values. imageOffset starts at 0.
     */
    public IconDirEntry(IconDirRes iconDirRes)
    {
    	this.width = iconDirRes.width;
    	this.height = iconDirRes.height;
    	this.colorCount = iconDirRes.colorCount;
    	this.reserved = 0;
    	this.planes = iconDirRes.hotspotX;
    	this.bitCount = iconDirRes.hotspotY;
    	this.bytesInRes = iconDirRes.dibSize;
    	this.imageOffset = 0;
    }
    
    /**
     * Reads four single bytes, then two words and two dwords, in the same order writeValues writes
     * them.
     */
    public IconDirEntry( NStream stream ) throws IOException {
        this.width = (byte) stream.read();
        this.height = (byte) stream.read();
        this.colorCount = (byte) stream.read();
        this.reserved = (byte) stream.read();
        this.planes = stream.readWord();
        this.bitCount = stream.readWord();
        this.bytesInRes = stream.readDWord();
        this.imageOffset = stream.readDWord();
    }

    @Override
    public String[] getFields() {
        String fields[] = { "Width", "Height", "Color Count", "Reserved", "Planes", "Bit Count", "Bytes in Res", "Image Offset" };
        return fields;
    }

    @Override
    public int getSize() {
        return 16;
    }

    @Override
    public String getTitle() {
        return "Icon Directory Entry";
    }

    @Override
    public String[] getValues() {
        // Values must stay in the same order as the labels in getFields.
        String values[] = { String.valueOf(NStream.byteToHex(this.width)), String.valueOf(NStream.byteToHex(this.height)),
                String.valueOf(NStream.byteToHex(this.colorCount)), String.valueOf(NStream.byteToHex(this.reserved)),
                String.valueOf(NStream.wordToHex(this.planes)), String.valueOf(NStream.wordToHex(this.bitCount)),
                String.valueOf(NStream.dwordToHex(this.bytesInRes)), String.valueOf(NStream.dwordToHex(this.imageOffset)) };
        return values;
    }

    /**
     * Splits an int into four bytes, low byte first. For example, 0x00000468 becomes 68 04 00 00.
     */
    private byte[] intToDWord(int parValue)
    {
        byte[] retValue = new byte[4];
        retValue[0] = (byte)(parValue & 0x000000FF);
        retValue[1] = (byte)((parValue >> 8) & 0x000000FF);
        retValue[2] = (byte)((parValue >> 16) & 0x000000FF);
        retValue[3] = (byte)((parValue >> 24) & 0x000000FF);
        return retValue;
    }

    /**
     * Keeps only the low 16 bits, low byte first. For example, 32 becomes 20 00.
     */
    private byte[] intToWord(int parValue)
    {
        byte[] retValue = new byte[2];
        retValue[0] = (byte)(parValue & 0x000000FF);
        retValue[1] = (byte)((parValue >> 8) & 0x000000FF);
        return retValue;
    }

    /**
     * Prints each field name followed directly by its hex string, one per line to standard output,
     * and always returns 0.
     */
    public int printValues()
    {
        System.out.println("width"+NStream.byteToHex(this.width));
        System.out.println("height"+NStream.byteToHex(this.height));
        System.out.println("colorCount"+NStream.byteToHex(this.colorCount));
        System.out.println("reserved"+NStream.byteToHex(this.reserved));
        System.out.println("planes"+NStream.wordToHex(this.planes));
        System.out.println("bitCount"+NStream.wordToHex(this.bitCount));
        System.out.println("bytesInRes"+NStream.dwordToHex(this.bytesInRes));
        System.out.println("imageOffset"+NStream.dwordToHex(this.imageOffset));
        return 0;
    }

    /**
     * FileOutputStream.write(int) writes only the low 8 bits, so the sign-extended byte fields
     * come out unchanged; a width of (byte) 0xC8 writes C8. A failure is wrapped in a
     * RuntimeException, and the stream is left open for the caller.
     */
    public void writeValues(FileOutputStream fo)
    {
        try
        {
            fo.write(width);
            fo.write(height);
            fo.write(colorCount);
            fo.write(reserved);
            fo.write(this.intToWord(planes));
            fo.write(this.intToWord(bitCount));
            fo.write(this.intToDWord(bytesInRes));
            fo.write(this.intToDWord(imageOffset));
        }
        catch (Exception wbih)
        {
            throw new RuntimeException(wbih);
        }
    }
}

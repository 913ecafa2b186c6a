/*
 * Models a bitmap information header that can be built four ways: from explicit values, from a
 * BMPFile or an IconFile through their getters, or read from an NStream. Once built, it can be
 * shown through the Header label and value arrays, printed to standard output with printValues, or
 * serialized with writeValues. writeValues emits the eleven fields in the same order the stream
 * constructor reads them. It uses the private intToDWord and intToWord helpers, which produce
 * little-endian bytes.
 */
package com.novell.application.zenworks.nal.common.lib.iconHandler;

import java.io.FileOutputStream;
import java.io.IOException;

final class BmpInfoHeader implements Header
{

    int headerSize;
    int width;
    int height;
    int numPlanes;
    int bitCount;
    int compressionMethod;
    int bitmapSize;
    int horizRes;
    int vertRes;
    int numColors;
    int numSigColors;

    /**
     * Stores every value as given, with no range checks. numPlanes and bitCount are later written
     * as two-byte words, so any value above 0xFFFF loses its upper bits on output.
     */
    public BmpInfoHeader( int parHeaderSize, int parWidth, int parHeight, int parNumPlanes, int parBitCount,
            int parCompressionMethod, int parBitmapSize, int parHorizRes, int parVertRes, int parNumColors,
            int parNumSigColors ) {
        this.headerSize = parHeaderSize;
        this.width = parWidth;
        this.height = parHeight;
        this.numPlanes = parNumPlanes;
        this.bitCount = parBitCount;
        this.compressionMethod = parCompressionMethod;
        this.bitmapSize = parBitmapSize;
        this.horizRes = parHorizRes;
        this.vertRes = parVertRes;
        this.numColors = parNumColors;
        this.numSigColors = parNumSigColors;
    }

    /**
     * Copies each getter result into the matching int field. The header is a snapshot of what the
     * BMPFile reports at construction time, and later changes to that object are not reflected
     * here.
     */
    public BmpInfoHeader(BMPFile parBitmapFile)
    {
        this.headerSize = parBitmapFile.getBiSize();
        this.width = parBitmapFile.getBiWidth();
        this.height = parBitmapFile.getHeight();
        this.numPlanes = parBitmapFile.getPlanes();
        this.bitCount = parBitmapFile.getBitCount();
        this.compressionMethod = parBitmapFile.getCompression();
        this.bitmapSize = parBitmapFile.getSizeImage();
        this.horizRes = parBitmapFile.getXPelsPerMeter();
        this.vertRes = parBitmapFile.getYPelsPerMeter();
        this.numColors = parBitmapFile.getClrUsed();
        this.numSigColors = parBitmapFile.getClrImportant();
    }

    // In here, we are writing the BmpInfoHeader for the Icon.
    public BmpInfoHeader(IconFile parBitmapFile)
    {
        this.headerSize = parBitmapFile.getBiSize();
        this.width = parBitmapFile.getBiWidth();
        this.height = parBitmapFile.getHeight();
        this.numPlanes = parBitmapFile.getPlanes();
        this.bitCount = parBitmapFile.getBitCount();
        this.compressionMethod = parBitmapFile.getCompression();
        this.bitmapSize = parBitmapFile.getSizeImage();
        this.horizRes = parBitmapFile.getXPelsPerMeter();
        this.vertRes = parBitmapFile.getYPelsPerMeter();
        this.numColors = parBitmapFile.getClrUsed();
        this.numSigColors = parBitmapFile.getClrImportant();
    }

    /**
     * Reads three dwords, two words and then six dwords, in declaration order, so the stream must
     * be at the header's first byte.
     */
    public BmpInfoHeader( NStream stream ) throws IOException {
        this.headerSize = stream.readDWord();
        this.width = stream.readDWord();
        this.height = stream.readDWord();
        this.numPlanes = stream.readWord();
        this.bitCount = stream.readWord();
        this.compressionMethod = stream.readDWord();
        this.bitmapSize = stream.readDWord();
        this.horizRes = stream.readDWord();
        this.vertRes = stream.readDWord();
        this.numColors = stream.readDWord();
        this.numSigColors = stream.readDWord();
    }

    @Override
    public String[] getFields() {
        String fields[] = { "Header Size", "Width", "Height", "Number of Planes", "Bits Per Pixel", "Compression Method",
                "Bitmap Size", "Horizontal Resolution", "Vertical Resolution", "Number of Colors",
                "Number of Significant Colors" };
        return fields;
    }

    @Override
    public int getSize() {
        return 40;
    }

    @Override
    public String getTitle() {
        return "Bitmap File Information Header";
    }

    @Override
    public String[] getValues() {
        // Values pair with the labels in getFields by position, so both arrays must keep the same
        // order and count.
        String values[] = { String.valueOf(NStream.dwordToHex(this.headerSize)), String.valueOf(NStream.dwordToHex(this.width)),
                String.valueOf(NStream.dwordToHex(this.height)), String.valueOf(NStream.wordToHex(this.numPlanes)),
                String.valueOf(NStream.wordToHex(this.bitCount)),
                String.valueOf(NStream.dwordToHex(this.compressionMethod)),
                String.valueOf(NStream.dwordToHex(this.bitmapSize)), String.valueOf(NStream.dwordToHex(this.horizRes)),
                String.valueOf(NStream.dwordToHex(this.vertRes)), String.valueOf(NStream.dwordToHex(this.numColors)),
                String.valueOf(NStream.dwordToHex(this.numSigColors)) };
        return values;
    }

    /**
     * Splits an int into four bytes, least significant first. For 40 (0x28) the result is 28 00 00
     * 00, and a negative value keeps its two's-complement bytes, so -1 gives FF FF FF FF.
     */
    private byte[] intToDWord(int parValue)
    {
        byte[] retValue = new byte[4];
        retValue[0] = (byte) (parValue & 0x000000FF);
        retValue[1] = (byte) ((parValue >> 8) & 0x000000FF);
        retValue[2] = (byte) ((parValue >> 16) & 0x000000FF);
        retValue[3] = (byte) ((parValue >> 24) & 0x000000FF);
        return retValue;
    }

    /**
     * Keeps only the low 16 bits, low byte first. For example, 0x12345 yields 45 23 and the 1 is
     * dropped.
     */
    private byte[] intToWord(int parValue)
    {
        byte[] retValue = new byte[2];
        retValue[0] = (byte) (parValue & 0x000000FF);
        retValue[1] = (byte) ((parValue >> 8) & 0x000000FF);
        return retValue;
    }

    /**
     * Prints each field name followed directly by its hex string, with no separator, one line per
     * field, and always returns 0.
     */
    public int printValues()
    {
        System.out.println("headerSize" + NStream.dwordToHex(this.headerSize));
        System.out.println("width" + NStream.dwordToHex(this.width));
        System.out.println("height" + NStream.dwordToHex(this.height));
        System.out.println("numPlanes" + NStream.wordToHex(this.numPlanes));
        System.out.println("bitCount" + NStream.wordToHex(this.bitCount));
        System.out.println("compressionMethod" + NStream.dwordToHex(this.compressionMethod));
        System.out.println("bitmapSize" + NStream.dwordToHex(this.bitmapSize));
        System.out.println("horizRes" + NStream.dwordToHex(this.horizRes));
        System.out.println("vertRes" + NStream.dwordToHex(this.vertRes));
        System.out.println("numColors" + NStream.dwordToHex(this.numColors));
        System.out.println("numSigColors" + NStream.dwordToHex(this.numSigColors));
        return 0;
    }

    /**
     * Writes the fields in the same order the NStream constructor reads them. A write failure is
     * rethrown as a RuntimeException that wraps the cause. Any bytes already written stay in the
     * output, and the stream is not closed here.
     */
    public void writeValues(FileOutputStream fo)
    {
        try {
            fo.write(this.intToDWord(headerSize));
            fo.write(this.intToDWord(width));
            fo.write(this.intToDWord(height));
            fo.write(this.intToWord(numPlanes));
            fo.write(this.intToWord(bitCount));
            fo.write(this.intToDWord(compressionMethod));
            fo.write(this.intToDWord(bitmapSize));
            fo.write(this.intToDWord(horizRes));
            fo.write(this.intToDWord(vertRes));
            fo.write(this.intToDWord(numColors));
            fo.write(this.intToDWord(numSigColors));
        } catch (Exception wbih) {
            throw new RuntimeException(wbih);
        }
    }

}

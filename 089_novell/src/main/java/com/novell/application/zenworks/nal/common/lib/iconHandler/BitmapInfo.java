/*
 * Reads one bitmap information record from an NStream, one field at a time in declaration order.
 * It then shows the record through the Header methods: getFields gives the labels and getValues
 * gives matching hex strings at the same index. The fifteen reads in the constructor fix the
 * record's layout. The stream must therefore be at the record's first byte before construction.
 */
package com.novell.application.zenworks.nal.common.lib.iconHandler;

import java.io.IOException;

final class BitmapInfo implements Header
{
    int size;
    long width;
    long height;
    int planes;
    int bitCount;
    int compression;
    int sizeImage;
    long xPelsPerMeter;
    long yPelsPerMeter;
    int clrUsed;
    int clrImportant;
    byte blue;
    byte green;
    byte red;
    byte reservedColor;

    /**
     * Each read fills the next field in declaration order, so moving any line shifts every later
     * value. An IOException from any read propagates, and no object is produced.
     */
    public BitmapInfo( NStream stream ) throws IOException {
        this.size = stream.readDWord();
        this.width = stream.readLongX();
        this.height = stream.readLongX();
        this.planes = stream.readWord();
        this.bitCount = stream.readWord();
        this.compression = stream.readDWord();
        this.sizeImage = stream.readDWord();
        this.xPelsPerMeter = stream.readLongX();
        this.yPelsPerMeter = stream.readLongX();
        this.clrUsed = stream.readDWord();
        this.clrImportant = stream.readDWord();
        this.blue = (byte) stream.read();
        this.green = (byte) stream.read();
        this.red = (byte) stream.read();
        this.reservedColor = (byte) stream.read();
    }

    @Override
    public String[] getFields() {
        String fields[] = { "Size", "Width", "Height", "Planes", "Bit Count", "Compression", "SizeImage",
                "XPelsPerMeter", "YPelsPerMeter", "Clr Used", "Clr Important", "Blue", "Green", "Red",
                "Reserved Color" };
        return fields;
    }

    @Override
    public int getSize() {
        return 14;
    }

    @Override
    public String getTitle() {
        return "Bitmap Info";
    }

    @Override
    public String[] getValues() {
        // The long fields are cast to int before longToHex, and the cast keeps only their low 32
        // bits. Each entry lines up with the label at the same index in getFields, so both arrays
        // must change together.
        String values[] = { String.valueOf(NStream.dwordToHex(this.size)), String.valueOf(NStream.longToHex((int) this.width)),
                String.valueOf(NStream.longToHex((int) this.height)), String.valueOf(NStream.wordToHex(this.planes)),
                String.valueOf(NStream.wordToHex(this.bitCount)),
                String.valueOf(NStream.dwordToHex(this.compression)), String.valueOf(NStream.dwordToHex(this.sizeImage)),
                String.valueOf(NStream.longToHex((int) this.xPelsPerMeter)),
                String.valueOf(NStream.longToHex((int) this.yPelsPerMeter)), String.valueOf(NStream.dwordToHex(this.clrUsed)),
                String.valueOf(NStream.dwordToHex(this.clrImportant)), String.valueOf(NStream.byteToHex(this.blue)),
                String.valueOf(NStream.byteToHex(this.green)), String.valueOf(NStream.byteToHex(this.red)),
                String.valueOf(NStream.byteToHex(this.reservedColor)) };
        return values;
    }

}

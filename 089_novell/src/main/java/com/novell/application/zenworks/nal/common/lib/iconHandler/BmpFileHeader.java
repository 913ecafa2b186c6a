/*
 * Holds the four fields of a bitmap file header, read in order from an NStream, and shows them as
 * parallel label and hex-value arrays for the Header display.
 */
package com.novell.application.zenworks.nal.common.lib.iconHandler;

import java.io.IOException;

//BMP FILE HEADER
final class BmpFileHeader implements Header
{
    int id;
    int fileSize;
    int reserved;
    int imageOffset;

    /**
     * Reads one word and then three dwords in field order, so the stream must sit at the header's
     * first byte.
     */
    public BmpFileHeader( NStream stream ) throws IOException {
        this.id = stream.readWord();
        this.fileSize = stream.readDWord();
        this.reserved = stream.readDWord();
        this.imageOffset = stream.readDWord();
    }

    @Override
    public String[] getFields() {
        String fields[] = { "ID", "File Size", "Reserved", "Image Offset" };
        return fields;
    }

    @Override
    public int getSize() {
        return 14;
    }

    @Override
    public String getTitle() {
        return "Bitmap File Header";
    }

    @Override
    public String[] getValues() {
        // The order must match getFields index for index.
        String values[] = { String.valueOf(NStream.wordToHex(this.id)), String.valueOf(NStream.dwordToHex(this.fileSize)),
                String.valueOf(NStream.dwordToHex(this.reserved)),
                String.valueOf(NStream.dwordToHex(this.imageOffset)) };
        return values;
    }

}

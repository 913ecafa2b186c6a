/*
 * Holds one data entry record of four values, read in order from an NStream, and shows them
 * through the Header label and hex-value arrays.
 */
package com.novell.application.zenworks.nal.common.lib.iconHandler;

import java.io.IOException;

// DATA ENTRY HEADER
final class DataEntryHeader implements Header
{
    long dataOffset;
    int size;
    int codePage;
    int reserved;

    /**
     * Reads the four values in declaration order, so the stream must sit at the record's first
     * byte.
     */
    public DataEntryHeader( NStream stream ) throws IOException {
        this.dataOffset = stream.readDWord();
        this.size = stream.readDWord();
        this.codePage = stream.readDWord();
        this.reserved = stream.readDWord();
    }

    @Override
    public String[] getFields() {
        String fields[] = { "Data Offset", "Size", "Code Page", "Reserved" };
        return fields;
    }

    @Override
    public int getSize() {
        return 16;
    }

    @Override
    public String getTitle() {
        return "Data Entry";
    }

    @Override
    public String[] getValues() {
        // dataOffset is held in a long, and the cast back to int keeps its low 32 bits so it is
        // formatted with dwordToHex like the other three values.
        String values[] = { String.valueOf(NStream.dwordToHex((int) this.dataOffset)),
                String.valueOf(NStream.dwordToHex(this.size)), String.valueOf(NStream.dwordToHex(this.codePage)),
                String.valueOf(NStream.dwordToHex(this.reserved)) };
        return values;
    }

}

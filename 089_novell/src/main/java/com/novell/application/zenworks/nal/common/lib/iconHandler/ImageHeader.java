package com.novell.application.zenworks.nal.common.lib.iconHandler;

import java.io.IOException;

/**
 * A section header of a Windows executable (40 bytes): its 8-byte name, its sizes and where its
 * data lies in memory (virtualAddress) and in the file (rawDataPointer).
 */
final class ImageHeader
{
    int name0, name1, name2, name3, name4, name5, name6, name7;
    int virtualSize;
    int virtualAddress;
    int rawDataSize;
    int rawDataPointer;
    int relocationsPointer;
    int lineNumbersPointer;
    int numRelocations;
    int numLineNumbers;
    int characteristics;

    public ImageHeader( NStream stream ) throws IOException {
        this.name0 = stream.read();
        this.name1 = stream.read();
        this.name2 = stream.read();
        this.name3 = stream.read();
        this.name4 = stream.read();
        this.name5 = stream.read();
        this.name6 = stream.read();
        this.name7 = stream.read();
        this.virtualSize = stream.readDWord();
        this.virtualAddress = stream.readDWord();
        this.rawDataSize = stream.readDWord();
        this.rawDataPointer = stream.readDWord();
        this.relocationsPointer = stream.readDWord();
        this.lineNumbersPointer = stream.readDWord();
        this.numRelocations = stream.readWord();
        this.numLineNumbers = stream.readWord();
        this.characteristics = stream.readDWord();
    }
}

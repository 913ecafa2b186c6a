package com.novell.application.zenworks.nal.common.lib.iconHandler;

import java.io.IOException;

/**
 * The header of a 32- or 64-bit Windows executable: its "PE\0\0" signature, its file header,
 * then its optional header, which is skipped, so the stream is left at the section table.
 */
final class NTHeader
{
    int signature;
    int machine;
    int numSections;
    int timeDateStamp;
    int symbolTablePointer;
    int numSymbols;
    int optionalHeaderSize;
    int characteristics;

    public NTHeader( NStream stream ) throws IOException {
        this.signature = stream.readDWord();
        this.machine = stream.readWord();
        this.numSections = stream.readWord();
        this.timeDateStamp = stream.readDWord();
        this.symbolTablePointer = stream.readDWord();
        this.numSymbols = stream.readDWord();
        this.optionalHeaderSize = stream.readWord();
        this.characteristics = stream.readWord();
        stream.skipBytes(this.optionalHeaderSize);
    }
}

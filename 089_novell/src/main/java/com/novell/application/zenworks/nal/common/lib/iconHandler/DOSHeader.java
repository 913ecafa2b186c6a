/*
 * Reads a DOS header from an NStream into one field per entry, using thirty word reads and then a
 * final read_long that fills fileAddressNewHeader. The two reserved arrays are created at their
 * exact sizes, four and ten, before the constructor fills them by index. For display, getFields
 * and getValues each return thirty-one entries that pair up by position, and getSize reports a
 * fixed 64.
 */
package com.novell.application.zenworks.nal.common.lib.iconHandler;

import java.io.IOException;

final class DOSHeader implements Header
{
    int magicNumber;
    int bytesOnLastPage;
    int pages;
    int relocations;
    int headerSize;
    int minExtraParagraphs;
    int maxExtraParagraphs;
    int ss; // initial SS value
    int sp; // initial SP value
    int checkSum;
    int ip; // initial IP value
    int cs; // initial CS value
    int fileAddressRelocTable;
    int overlayNumber;
    /**
     * Sized to exactly the four slots the constructor fills; a shorter array would throw
     * ArrayIndexOutOfBoundsException during construction.
     */
    int reservedWords[] = new int[4];
    int oemID;
    int oemInfo;
    /**
     * Ten slots, filled through indices 0 to 9 by the constructor.
     */
    int reservedWords2[] = new int[10];
    int fileAddressNewHeader;

    /**
     * The read order is the layout: fourteen single words, four reserved words, the two OEM words,
     * ten more reserved words, and finally the value read with read_long. Moving any line shifts
     * every field after it. An IOException partway through propagates, so no partly filled header
     * is returned.
     */
    public DOSHeader( NStream stream ) throws IOException {
        this.magicNumber = stream.readWord();
        this.bytesOnLastPage = stream.readWord();
        this.pages = stream.readWord();
        this.relocations = stream.readWord();
        this.headerSize = stream.readWord();
        this.minExtraParagraphs = stream.readWord();
        this.maxExtraParagraphs = stream.readWord();
        this.ss = stream.readWord();
        this.sp = stream.readWord();
        this.checkSum = stream.readWord();
        this.ip = stream.readWord();
        this.cs = stream.readWord();
        this.fileAddressRelocTable = stream.readWord();
        this.overlayNumber = stream.readWord();
        this.reservedWords[0] = stream.readWord();
        this.reservedWords[1] = stream.readWord();
        this.reservedWords[2] = stream.readWord();
        this.reservedWords[3] = stream.readWord();
        this.oemID = stream.readWord();
        this.oemInfo = stream.readWord();
        this.reservedWords2[0] = stream.readWord();
        this.reservedWords2[1] = stream.readWord();
        this.reservedWords2[2] = stream.readWord();
        this.reservedWords2[3] = stream.readWord();
        this.reservedWords2[4] = stream.readWord();
        this.reservedWords2[5] = stream.readWord();
        this.reservedWords2[6] = stream.readWord();
        this.reservedWords2[7] = stream.readWord();
        this.reservedWords2[8] = stream.readWord();
        this.reservedWords2[9] = stream.readWord();
        // The only value not read with readWord, and getValues formats it with longToHex rather
        // than wordToHex.
        this.fileAddressNewHeader = stream.read_long();
    }

    @Override
    public String[] getFields() {
        // Thirty-one labels; each slot of the reserved arrays is listed separately so it gets its
        // own row.
        String fields[] = { "Magic Number", "Bytes On Last Page", "Pages", "Relocations", "Header Size", "Min Extra Paragraphs",
                "Max Extra Paragraphs", "SS", "SP", "Checksum", "IP", "CS", "File Address Relocation Table",
                "Overlay Number", "Reserved Words 0", "Reserved Words 1", "Reserved Words 2", "Reserved Words 3",
                "OEM Identification", "OEM Info", "Reserved Words II 0", "Reserved Words II 1", "Reserved Words II 2",
                "Reserved Words II 3", "Reserved Words II 4", "Reserved Words II 5", "Reserved Words II 6",
                "Reserved Words II 7", "Reserved Words II 8", "Reserved Words II 9", "File Address New Header" };
        return fields;
    }

    @Override
    public int getSize() {
        return 64;
    }

    @Override
    public String getTitle() {
        return "DOS Header";
    }

    @Override
    public String[] getValues() {
        // Must keep the same order and count as getFields. Every word field goes through
        // wordToHex, and only the last entry uses longToHex.
        String values[] = { String.valueOf(NStream.wordToHex(this.magicNumber)),
                String.valueOf(NStream.wordToHex(this.bytesOnLastPage)), String.valueOf(NStream.wordToHex(this.pages)),
                String.valueOf(NStream.wordToHex(this.relocations)),
                String.valueOf(NStream.wordToHex(this.headerSize)),
                String.valueOf(NStream.wordToHex(this.minExtraParagraphs)),
                String.valueOf(NStream.wordToHex(this.maxExtraParagraphs)),
                String.valueOf(NStream.wordToHex(this.ss)),
                String.valueOf(NStream.wordToHex(this.sp)),
                String.valueOf(NStream.wordToHex(this.checkSum)),
                String.valueOf(NStream.wordToHex(this.ip)),
                String.valueOf(NStream.wordToHex(this.cs)),
                String.valueOf(NStream.wordToHex(this.fileAddressRelocTable)),
                String.valueOf(NStream.wordToHex(this.overlayNumber)),
                String.valueOf(NStream.wordToHex(this.reservedWords[0])),
                String.valueOf(NStream.wordToHex(this.reservedWords[1])),
                String.valueOf(NStream.wordToHex(this.reservedWords[2])),
                String.valueOf(NStream.wordToHex(this.reservedWords[3])),
                String.valueOf(NStream.wordToHex(this.oemID)),
                String.valueOf(NStream.wordToHex(this.oemInfo)),
                String.valueOf(NStream.wordToHex(this.reservedWords2[0])),
                String.valueOf(NStream.wordToHex(this.reservedWords2[1])),
                String.valueOf(NStream.wordToHex(this.reservedWords2[2])),
                String.valueOf(NStream.wordToHex(this.reservedWords2[3])),
                String.valueOf(NStream.wordToHex(this.reservedWords2[4])),
                String.valueOf(NStream.wordToHex(this.reservedWords2[5])),
                String.valueOf(NStream.wordToHex(this.reservedWords2[6])),
                String.valueOf(NStream.wordToHex(this.reservedWords2[7])),
                String.valueOf(NStream.wordToHex(this.reservedWords2[8])),
                String.valueOf(NStream.wordToHex(this.reservedWords2[9])),
                String.valueOf(NStream.longToHex(this.fileAddressNewHeader)) };
        return values;
    }

}

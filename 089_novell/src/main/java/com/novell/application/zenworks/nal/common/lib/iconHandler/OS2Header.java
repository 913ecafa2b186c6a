package com.novell.application.zenworks.nal.common.lib.iconHandler;

import java.io.IOException;

/**
 * The 64-byte header of a 16-bit ("NE") Windows executable; only its signature and the offset of
 * its resource table (from the header's start, at byte 0x24) are kept.
 */
final class OS2Header
{
    int ne_magic;
    int ne_rsrctab;

    public OS2Header( NStream stream ) throws IOException {
        this.ne_magic = stream.readWord();
        stream.skipBytes(0x24 - 2);
        this.ne_rsrctab = stream.readWord();
        stream.skipBytes(64 - 0x26);
    }
}

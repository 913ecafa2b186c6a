package com.novell.application.zenworks.nal.common.lib.iconHandler;

import java.io.IOException;

/**
 * An entry of a resource directory (8 bytes): its name or number, and the offset of its data or,
 * with the high bit set, of its subdirectory.
 */
final class ResourceEntryHeader
{
    int name;
    int dataOffset;

    public ResourceEntryHeader( NStream stream ) throws IOException {
        this.name = stream.readDWord();
        this.dataOffset = stream.readDWord();
    }
}

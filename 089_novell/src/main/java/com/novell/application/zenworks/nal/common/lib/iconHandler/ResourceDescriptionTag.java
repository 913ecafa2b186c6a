package com.novell.application.zenworks.nal.common.lib.iconHandler;

import java.io.IOException;

/**
 * A resource of a 16-bit executable (12 bytes): its offset and length in alignment units, its
 * flags, its number (high bit set) or name, and two words used when it is loaded.
 */
final class ResourceDescriptionTag
{
    int wOffset;
    int wLength;
    int wFlags;
    int wId;
    int wHandle;
    int wUsage;

    public ResourceDescriptionTag( NStream stream ) throws IOException {
        this.wOffset = stream.readWord();
        this.wLength = stream.readWord();
        this.wFlags = stream.readWord();
        this.wId = stream.readWord();
        this.wHandle = stream.readWord();
        this.wUsage = stream.readWord();
    }
}

package com.novell.application.zenworks.nal.common.lib.iconHandler;

import java.io.IOException;

/**
 * A directory of the resource tree of a Windows executable (16 bytes), followed in the file by
 * its named, then its numbered entries.
 */
final class ResourceDirHeader
{
    int characteristics;
    int timeDateStamp;
    int majorVersion;
    int minorVersion;
    int numNamedEntries;
    int numIDEntries;

    public ResourceDirHeader( NStream stream ) throws IOException {
        this.characteristics = stream.readDWord();
        this.timeDateStamp = stream.readDWord();
        this.majorVersion = stream.readWord();
        this.minorVersion = stream.readWord();
        this.numNamedEntries = stream.readWord();
        this.numIDEntries = stream.readWord();
    }
}

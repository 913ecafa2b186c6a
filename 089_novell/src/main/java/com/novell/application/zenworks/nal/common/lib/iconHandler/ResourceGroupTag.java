package com.novell.application.zenworks.nal.common.lib.iconHandler;

import java.io.IOException;

/**
 * A resource type of a 16-bit executable's resource table (8 bytes): the type (0 ends the
 * table), how many resources of it follow, and a reserved word.
 */
final class ResourceGroupTag
{
    int resource_type;
    int number_of_rc_types;
    int reserved;

    public ResourceGroupTag( NStream stream ) throws IOException {
        this.resource_type = stream.readWord();
        if (this.resource_type == 0)
            return;
        this.number_of_rc_types = stream.readWord();
        this.reserved = stream.readDWord();
    }
}

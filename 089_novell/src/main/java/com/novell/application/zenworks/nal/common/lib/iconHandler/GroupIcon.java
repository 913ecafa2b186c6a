package com.novell.application.zenworks.nal.common.lib.iconHandler;

/**
 * Where an icon group's directory lies in the file.
 */
final class GroupIcon
{
    long headerOffset;

    GroupIcon( long headerOffset ) {
        this.headerOffset = headerOffset;
    }
}

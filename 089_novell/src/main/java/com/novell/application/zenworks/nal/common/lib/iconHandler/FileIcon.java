package com.novell.application.zenworks.nal.common.lib.iconHandler;

/**
 * One icon image of an executable: its resource number, its length and where it lies in the file.
 */
final class FileIcon
{
    int iconIndex;
    int iconLength;
    long iconOffset;

    FileIcon( int iconIndex, int iconLength, long iconOffset ) {
        this.iconIndex = iconIndex;
        this.iconLength = iconLength;
        this.iconOffset = iconOffset;
    }
}

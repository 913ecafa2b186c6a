package com.novell.application.zenworks.nal.common.lib.iconHandler;

import java.io.IOException;

/**
 * One entry of an icon group resource in an executable (14 bytes): the image's size and colours,
 * its planes and bit count (stored where a cursor keeps its hotspot), the size of its image data
 * and the resource number of the icon holding that data.
 */
final class IconDirRes implements Header
{
    byte width;
    byte height;
    byte colorCount;
    byte reserved;
    int hotspotX;
    int hotspotY;
    int dibSize;
    int iconIndex;

    public IconDirRes(NStream stream) throws IOException
    {
        this.width = (byte) stream.read();
        this.height = (byte) stream.read();
        this.colorCount = (byte) stream.read();
        this.reserved = (byte) stream.read();
        this.hotspotX = stream.readWord();
        this.hotspotY = stream.readWord();
        this.dibSize = stream.readDWord();
        this.iconIndex = stream.readWord();
    }

    public String[] getFields()
    {
        String fields[] = { "Width", "Height", "Color Count", "Reserved", "Planes", "Bit Count", "Bytes In Resource", "Icon Index" };
        return fields;
    }

    public int getSize()
    {
        return 14;
    }

    public String getTitle()
    {
        return "Icon Group Entry";
    }

    public String[] getValues()
    {
        String values[] = { NStream.byteToHex(this.width), NStream.byteToHex(this.height),
                NStream.byteToHex(this.colorCount), NStream.byteToHex(this.reserved),
                NStream.wordToHex(this.hotspotX), NStream.wordToHex(this.hotspotY),
                NStream.dwordToHex(this.dibSize), NStream.wordToHex(this.iconIndex) };
        return values;
    }
}

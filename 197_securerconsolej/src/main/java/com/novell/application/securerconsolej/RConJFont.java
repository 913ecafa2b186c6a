package com.novell.application.securerconsolej;

/**
 * A console font as longs (8 big-endian bytes each): a header of four ints (unused, first
 * character, last character, default character) followed by the glyphs, 12 bytes per single byte
 * glyph (one row per byte, leftmost pixel in the high bit) and 24 bytes per double byte glyph.
 */
public interface RConJFont
{
    public long[] getSBCSFont();

    public long[] getDBCSFont();
}

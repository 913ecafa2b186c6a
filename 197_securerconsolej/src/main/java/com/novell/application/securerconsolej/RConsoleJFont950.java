package com.novell.application.securerconsolej;

/**
 * The console fonts of code page 950: its single byte font, and the first of the 8 parts of its
 * double byte font (RConsoleJFont950A to G hold the others; RConsoleJFont joins them).
 */
public class RConsoleJFont950 implements RConJFont
{
    private int part;

    public RConsoleJFont950()
    {
        this(0);
    }

    RConsoleJFont950(int part)
    {
        this.part = part;
    }

    public long[] getSBCSFont()
    {
        return RConsoleJFontGlyphs.singleByte("Big5");
    }

    public long[] getDBCSFont()
    {
        return RConsoleJFontGlyphs.doubleByte(950, part, 8);
    }
}

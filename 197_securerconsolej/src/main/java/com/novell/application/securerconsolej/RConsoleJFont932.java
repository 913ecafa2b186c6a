package com.novell.application.securerconsolej;

/**
 * The console fonts of code page 932: its single byte font, and the first of the 4 parts of its
 * double byte font (RConsoleJFont932A to C hold the others; RConsoleJFont joins them).
 */
public class RConsoleJFont932 implements RConJFont
{
    private int part;

    public RConsoleJFont932()
    {
        this(0);
    }

    RConsoleJFont932(int part)
    {
        this.part = part;
    }

    public long[] getSBCSFont()
    {
        return RConsoleJFontGlyphs.singleByte("MS932");
    }

    public long[] getDBCSFont()
    {
        return RConsoleJFontGlyphs.doubleByte(932, part, 4);
    }
}

package com.novell.application.securerconsolej;

/**
 * The console fonts of code page 936: its single byte font, and the first of the 4 parts of its
 * double byte font (RConsoleJFont936A to C hold the others; RConsoleJFont joins them).
 */
public class RConsoleJFont936 implements RConJFont
{
    private int part;

    public RConsoleJFont936()
    {
        this(0);
    }

    RConsoleJFont936(int part)
    {
        this.part = part;
    }

    public long[] getSBCSFont()
    {
        return RConsoleJFontGlyphs.singleByte("GBK");
    }

    public long[] getDBCSFont()
    {
        return RConsoleJFontGlyphs.doubleByte(936, part, 4);
    }
}

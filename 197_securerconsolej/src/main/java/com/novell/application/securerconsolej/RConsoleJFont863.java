package com.novell.application.securerconsolej;

/**
 * The console font of code page 863.
 */
public class RConsoleJFont863 implements RConJFont
{
    public long[] getSBCSFont()
    {
        return RConsoleJFontGlyphs.singleByte("IBM863");
    }

    /** A single byte code page has no double byte font. */
    public long[] getDBCSFont()
    {
        return null;
    }
}

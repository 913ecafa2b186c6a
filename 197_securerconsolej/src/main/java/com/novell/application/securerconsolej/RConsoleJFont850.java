package com.novell.application.securerconsolej;

/**
 * The console font of code page 850.
 */
public class RConsoleJFont850 implements RConJFont
{
    public long[] getSBCSFont()
    {
        return RConsoleJFontGlyphs.singleByte("IBM850");
    }

    /** A single byte code page has no double byte font. */
    public long[] getDBCSFont()
    {
        return null;
    }
}

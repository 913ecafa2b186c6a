package com.novell.application.securerconsolej;

/**
 * The console font of code page 860.
 */
public class RConsoleJFont860 implements RConJFont
{
    public long[] getSBCSFont()
    {
        return RConsoleJFontGlyphs.singleByte("IBM860");
    }

    /** A single byte code page has no double byte font. */
    public long[] getDBCSFont()
    {
        return null;
    }
}

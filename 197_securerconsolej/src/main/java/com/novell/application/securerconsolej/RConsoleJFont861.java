package com.novell.application.securerconsolej;

/**
 * The console font of code page 861.
 */
public class RConsoleJFont861 implements RConJFont
{
    public long[] getSBCSFont()
    {
        return RConsoleJFontGlyphs.singleByte("IBM861");
    }

    /** A single byte code page has no double byte font. */
    public long[] getDBCSFont()
    {
        return null;
    }
}

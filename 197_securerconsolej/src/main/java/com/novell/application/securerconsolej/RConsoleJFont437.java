package com.novell.application.securerconsolej;

/**
 * The console font of code page 437.
 */
public class RConsoleJFont437 implements RConJFont
{
    public long[] getSBCSFont()
    {
        return RConsoleJFontGlyphs.singleByte("IBM437");
    }

    /** A single byte code page has no double byte font. */
    public long[] getDBCSFont()
    {
        return null;
    }
}

package com.novell.application.securerconsolej;

/**
 * The console font of code page 866.
 */
public class RConsoleJFont866 implements RConJFont
{
    public long[] getSBCSFont()
    {
        return RConsoleJFontGlyphs.singleByte("IBM866");
    }

    /** A single byte code page has no double byte font. */
    public long[] getDBCSFont()
    {
        return null;
    }
}

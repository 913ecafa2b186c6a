package com.novell.application.securerconsolej;

/**
 * The console font of code page 865.
 */
public class RConsoleJFont865 implements RConJFont
{
    public long[] getSBCSFont()
    {
        return RConsoleJFontGlyphs.singleByte("IBM865");
    }

    /** A single byte code page has no double byte font. */
    public long[] getDBCSFont()
    {
        return null;
    }
}

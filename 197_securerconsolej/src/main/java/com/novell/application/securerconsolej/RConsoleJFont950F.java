package com.novell.application.securerconsolej;

/**
 * Part 7 of the 8 parts of the double byte font of code page 950.
 */
public class RConsoleJFont950F extends RConsoleJFont950
{
    public RConsoleJFont950F()
    {
        super(6);
    }
}

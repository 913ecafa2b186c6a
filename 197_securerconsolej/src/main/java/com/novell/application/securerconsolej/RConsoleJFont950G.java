package com.novell.application.securerconsolej;

/**
 * Part 8 of the 8 parts of the double byte font of code page 950.
 */
public class RConsoleJFont950G extends RConsoleJFont950
{
    public RConsoleJFont950G()
    {
        super(7);
    }
}

package com.novell.application.securerconsolej;

/**
 * Part 5 of the 8 parts of the double byte font of code page 950.
 */
public class RConsoleJFont950D extends RConsoleJFont950
{
    public RConsoleJFont950D()
    {
        super(4);
    }
}

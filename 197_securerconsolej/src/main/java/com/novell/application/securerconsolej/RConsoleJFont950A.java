package com.novell.application.securerconsolej;

/**
 * Part 2 of the 8 parts of the double byte font of code page 950.
 */
public class RConsoleJFont950A extends RConsoleJFont950
{
    public RConsoleJFont950A()
    {
        super(1);
    }
}

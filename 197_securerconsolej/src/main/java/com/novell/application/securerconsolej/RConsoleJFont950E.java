package com.novell.application.securerconsolej;

/**
 * Part 6 of the 8 parts of the double byte font of code page 950.
 */
public class RConsoleJFont950E extends RConsoleJFont950
{
    public RConsoleJFont950E()
    {
        super(5);
    }
}

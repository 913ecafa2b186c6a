package com.novell.application.securerconsolej;

/**
 * Part 3 of the 8 parts of the double byte font of code page 950.
 */
public class RConsoleJFont950B extends RConsoleJFont950
{
    public RConsoleJFont950B()
    {
        super(2);
    }
}

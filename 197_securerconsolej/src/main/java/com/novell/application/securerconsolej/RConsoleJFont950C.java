package com.novell.application.securerconsolej;

/**
 * Part 4 of the 8 parts of the double byte font of code page 950.
 */
public class RConsoleJFont950C extends RConsoleJFont950
{
    public RConsoleJFont950C()
    {
        super(3);
    }
}

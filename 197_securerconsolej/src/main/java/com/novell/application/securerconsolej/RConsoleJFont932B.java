package com.novell.application.securerconsolej;

/**
 * Part 3 of the 4 parts of the double byte font of code page 932.
 */
public class RConsoleJFont932B extends RConsoleJFont932
{
    public RConsoleJFont932B()
    {
        super(2);
    }
}

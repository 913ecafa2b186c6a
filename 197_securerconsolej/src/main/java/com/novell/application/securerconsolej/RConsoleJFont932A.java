package com.novell.application.securerconsolej;

/**
 * Part 2 of the 4 parts of the double byte font of code page 932.
 */
public class RConsoleJFont932A extends RConsoleJFont932
{
    public RConsoleJFont932A()
    {
        super(1);
    }
}

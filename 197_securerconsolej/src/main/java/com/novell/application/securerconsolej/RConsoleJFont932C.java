package com.novell.application.securerconsolej;

/**
 * Part 4 of the 4 parts of the double byte font of code page 932.
 */
public class RConsoleJFont932C extends RConsoleJFont932
{
    public RConsoleJFont932C()
    {
        super(3);
    }
}

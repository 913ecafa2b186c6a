package com.novell.application.securerconsolej;

/**
 * Part 3 of the 4 parts of the double byte font of code page 936.
 */
public class RConsoleJFont936B extends RConsoleJFont936
{
    public RConsoleJFont936B()
    {
        super(2);
    }
}

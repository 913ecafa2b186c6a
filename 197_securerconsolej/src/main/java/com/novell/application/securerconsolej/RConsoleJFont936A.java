package com.novell.application.securerconsolej;

/**
 * Part 2 of the 4 parts of the double byte font of code page 936.
 */
public class RConsoleJFont936A extends RConsoleJFont936
{
    public RConsoleJFont936A()
    {
        super(1);
    }
}

package com.novell.application.securerconsolej;

/**
 * Part 4 of the 4 parts of the double byte font of code page 936.
 */
public class RConsoleJFont936C extends RConsoleJFont936
{
    public RConsoleJFont936C()
    {
        super(3);
    }
}

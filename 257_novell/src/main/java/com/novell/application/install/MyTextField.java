/*
 * TextField built with a column count; paramString returns the inherited string unchanged.
 */
package com.novell.application.install;

import java.awt.TextField;

class MyTextField extends TextField
{
    public MyTextField(int columns)
    {
	super(columns);
    }

    public String paramString()
    {
	return super.paramString();
    }
}

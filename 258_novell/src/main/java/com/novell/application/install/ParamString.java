package com.novell.application.install;

/**
 * A command line value and the index of the last argument it was read from.
 */
class ParamString
{
	String str;
	int i;
}

package com.novell.application.servman.services.text;

/**
 * A range of characters in a text, first and last index included.
 */
public class Offset
{
	public int begin;
	public int end;

	public Offset(int begin, int end)
	{
		this.begin = begin;
		this.end = end;
	}
}

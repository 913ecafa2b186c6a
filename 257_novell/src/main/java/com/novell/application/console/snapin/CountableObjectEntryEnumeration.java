package com.novell.application.console.snapin;

/**
 * An enumeration that can tell how many entries it holds, and how far the count can be trusted.
 */
public interface CountableObjectEntryEnumeration extends ObjectEntryEnumeration
{
	int getCount() throws SnapinException;

	int getCountReliability();
}

package com.novell.application.console.snapin;

/**
 * A positionable enumeration over a (possibly large) list, read in blocks around a position.
 */
public interface VirtualObjectEntryEnumeration extends ObjectEntryEnumeration
{
	int getCount() throws SnapinException;

	int moveTo(int position) throws SnapinException;

	int moveTo(String nameMatch) throws SnapinException;

	int moveLeft(int n) throws SnapinException;

	int moveRight(int n) throws SnapinException;

	ObjectEntry[] getNext(int n) throws SnapinException;

	ObjectEntry[] getPrev(int n) throws SnapinException;

	int getCurrentPosition() throws SnapinException;

	int getLastEntryPosition() throws SnapinException;
}

package com.novell.application.zenworks.common.util.containers;

/**
 * An object with an order among others of its kind.
 */
public interface Comparable
{
	/**
	 * @return a negative number, zero or a positive number as this object comes before, with or
	 * after the given one
	 */
	int compareTo(Object obj);
}

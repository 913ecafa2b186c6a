package com.novell.application.install.util;

/**
 * Marks a class whose instances may be used from more than one thread.
 */
public interface ThreadSafe
{
}

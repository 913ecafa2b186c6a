package com.novell.application.rconsolej;

/**
 * Receives each decoded screen update (2000 characters, 2000 attributes and 16 spare bytes) before
 * it is applied, for debugging.
 */
public interface RConJDbgCallback
{
    public void screenDataReady(byte[] data);
}

package com.novell.zenworks.common.inventory.ifs.server;

import java.io.File;

/**
 * Configuration values used by the FileServer classes.
 */
public interface FileServerConstants
{
    /**
     * The public APIs exported by this service.
     */
    public static final String EXPORTED_METHODS[] = new String[] {
        "close",
        "getServiceParameters",
        "length",
        "noop",
        "open",
        "write"
    };
    
    /**
     * The Tracer ID prefix.
     */
    public final String TRACER_ID_PREFIX = "Z_IFS_Server_";

    /**
     * The Tracer name prefix.
     */
    public final String TRACER_NAME_PREFIX = "ZENInv - IFS Server: ";

    /**
     * The default maximum number of concurrent transfers that can on this service at a given time.
     */
    public final int DEFAULT_CONCURRENT_TRANSFERS = 100;

    /**
     * The default maximum number of milliseconds allowed to elapse between file transfers before a remote host connection is closed.
     */
    public final int DEFAULT_TRANSFER_TIMEOUT = 60000;

    /**
     * The default port number to use for a new host connection.
     */
    public final int DEFAULT_PORT_NUMBER = 0;

    /**
     * The default size of the transfer chunk used during content transfers.
     */
    public final int DEFAULT_TRANSFER_CHUNK_SIZE = 4096;

    /**
     * The file separator character for the running VM.
     */
    public final String FILE_SEPARATOR = File.separator;

    /**
     * The initial size of the event queue used by the monitor.
     */
    public final int EVENT_QUEUE_SIZE = 50;

    /**
     * Modulus and mask for the file sequence number that forms the lower 16 bits of a file ID.
     */
    public final int SEQ_NUMBER_MODULUS = 0x010000;

    /**
     * The sequence number is reduced modulo SEQ_NUMBER_MODULUS and then masked, which keeps it in
     * 0..0xFFFF. The mask is the modulus minus one, so the two must change together.
     * MAX_CONCURRENT_TRANSFERS equals the modulus for the same reason: openFile refuses a new file
     * once that many are open, so getNextAvailableID always finds a free sequence value. For
     * example, 0xFFFF advances to 0x10000, which the modulus turns into 0.
     */
    public final int SEQ_NUMBER_MASK = 0xFFFF;

    /**
     * The minimum number of concurrent transfers that can operate on this service at a given time.
     */
    public final int MIN_CONCURRENT_TRANSFERS = 0;

    /**
     * The maximum number of concurrent transfers that can operate on this service at a given time.
     */
    public final int MAX_CONCURRENT_TRANSFERS = 0x010000;

    /**
     * The minimum number of milliseconds allowed to elapse between file transfers before a remote host connection is closed.
     */
    public final int MIN_TRANSFER_TIMEOUT = 60000;

    /**
     * The maximum number of milliseconds allowed to elapse between file transfers before a remote host connection is closed.
     */
    public final int MAX_TRANSFER_TIMEOUT = 300000;

    /**
     * The minimum port number available for use for a new host connection initiation.
     */
    public final int MIN_PORT_NUMBER = 0;

    /**
     * The maximum port number available for use for a new host connection initiation.
     */
    public final int MAX_PORT_NUMBER = 0xFFFF;

    /**
     * The minimumm size of the transfer chunk used during content transfers.
     */
    public final int MIN_TRANSFER_CHUNK_SIZE = 512;

    /**
     * The maximum size of the transfer chunk used during content transfers.
     */
    public final int MAX_TRANSFER_CHUNK_SIZE = 4096 * 8;
}

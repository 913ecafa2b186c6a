package com.novell.admin.ns;

import com.novell.admin.common.exceptions.SPIException;

import java.io.IOException;
import java.io.InputStream;

/**
 * Makes the stream of a stream value each time it is read, so a value can be read more than
 * once.
 *
 * @see StreamValue
 */
public interface InputStreamFactory {

    /**
     * Open a new stream on the data.
     *
     * @return a stream positioned at the start of the data
     */
    public InputStream getInputStream() throws SPIException, IOException;
}

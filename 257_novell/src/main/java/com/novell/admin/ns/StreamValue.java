package com.novell.admin.ns;

import com.novell.admin.common.exceptions.SPIException;

import java.io.IOException;
import java.io.InputStream;

/**
 * A stream value of an attribute. The data is not held; a factory opens it when it is read.
 */
public final class StreamValue extends Value {

    private transient InputStreamFactory factory;

    public StreamValue(Syntax syntax, InputStreamFactory factory) {
        super(syntax);
        this.factory = factory;
    }

    /**
     * Open the stream of this value.
     *
     * @return a new stream on the data
     */
    public InputStream getValue() throws SPIException, IOException {
        return factory.getInputStream();
    }

    /**
     * Report the factory that opens the data of this value.
     */
    public InputStreamFactory getInputStreamFactory() {
        return factory;
    }
}

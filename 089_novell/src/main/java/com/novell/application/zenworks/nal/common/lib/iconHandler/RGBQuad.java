/*
 * Reads a bitmap palette entry from an NStream as four single bytes and writes them back to an
 * icon or bitmap file in the same order.
 */
package com.novell.application.zenworks.nal.common.lib.iconHandler;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * A palette color of a bitmap: blue, green, red and a reserved byte.
 */
final class RGBQuad
{
    int blue;
    int green;
    int red;
    int reserved;

    RGBQuad( NStream stream ) throws IOException {
        this.blue = stream.read();
        this.green = stream.read();
        this.red = stream.read();
        this.reserved = stream.read();
    }

    /**
     * Writes the fields in the order the constructor reads them, so a quad read from a file goes
     * back out as the same four bytes.
     */
    void writeValues( FileOutputStream fo ) {
        try {
            fo.write(blue);
            fo.write(green);
            fo.write(red);
            fo.write(reserved);
        }
        catch (IOException e) {
            // The IOException is wrapped unchecked so callers need not declare it.
            throw new RuntimeException(e);
        }
    }
}

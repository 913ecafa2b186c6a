package com.novell.application.zenworks.nal.common.lib.iconHandler;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The 6-byte start of an icon file or icon group: a reserved word, the type (1 for icons) and
 * the number of images.
 */
final class IconDir
{
    int reserved;
    int type;
    int count;

    IconDir( int reserved, int type, int count ) {
        this.reserved = reserved;
        this.type = type;
        this.count = count;
    }

    IconDir( NStream stream ) throws IOException {
        this(stream.readWord(), stream.readWord(), stream.readWord());
    }

    int getSize() {
        return 6;
    }

    void writeValues( FileOutputStream fo ) {
        try {
            int[] words = { reserved, type, count };
            for (int i = 0; i < words.length; i++) {
                fo.write(words[i] & 0xFF);
                fo.write((words[i] >> 8) & 0xFF);
            }
        }
        catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}

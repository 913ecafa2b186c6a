/*
 * Writes a stamped stream of three records (a string record of subtype 1, a value record of
 * subtype 3 and a directory record) with Entry.StampStream and each entry's Write, then reads it
 * back through one reused Entry header. After each header Read, the test either builds the
 * matching entry from the header and reads its body, or calls Skip. The second case checks that
 * VerifyStream throws IOException on a stream with no stamp, and that a BaseStrEntry cannot be
 * built from a value record's header.
 */
package com.novell.application.zenworks.nal.common.lib.aot;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.junit.jupiter.api.Test;

/**
 * The records of an application object's data streams: a stamped stream of a name, a
 * flag value and a directory reads back record by record as the pages read it, skipping records
 * of no interest; an unstamped stream is refused.
 */
class AotEntryTest {

    @Test
    void aStampedStreamReadsBackRecordByRecord() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        // The stamp goes before any record because VerifyStream is the first call on the read
        // side, and an unstamped stream fails there.
        Entry.StampStream(out);
        new BaseStrEntry(1, "Word Processor").Write(out);
        new BaseValEntry(3, 0x25).Write(out);
        new DirEntry(0, 4, "SYS:\\APPS".getBytes()).Write(out);
        out.flush();

        DataInputStream in = new DataInputStream(new ByteArrayInputStream(bytes.toByteArray()));
        Entry.VerifyStream(in);
        Entry header = new Entry();

        // Each Read overwrites the same header with the next record's header, and the entry built
        // from it then reads the body that follows.
        header.Read(in);
        BaseStrEntry name = new BaseStrEntry(header);
        name.Read(in);
        assertEquals(1, name.GetSubType());
        assertEquals("Word Processor", name.m_Value);

        header.Read(in);
        // The value record reports type 8, and Skip moves past its body so the next Read lands on
        // the directory record's header.
        assertEquals(8, header.GetType());
        header.Skip(in);

        header.Read(in);
        DirEntry dir = new DirEntry(header);
        dir.Read(in);
        assertEquals(4, dir.m_Flags);
        assertEquals("SYS:\\APPS", new String(dir.m_Directory));
        // A result of -1 shows that the directory record ended the stream, with no bytes left over
        // by the reads or the Skip.
        assertEquals(-1, in.read());
    }

    @Test
    void aRecordOfAnotherTypeAndAnUnstampedStreamAreRefused() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        new BaseValEntry(3, 1).Write(out);
        byte[] data = bytes.toByteArray();

        DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
        assertThrows(IOException.class, () -> Entry.VerifyStream(in));

        DataInputStream again = new DataInputStream(new ByteArrayInputStream(data));
        Entry header = new Entry();
        header.Read(again);
        // The header holds a value record, so building a string entry from it throws.
        assertThrows(IOException.class, () -> new BaseStrEntry(header));
    }
}

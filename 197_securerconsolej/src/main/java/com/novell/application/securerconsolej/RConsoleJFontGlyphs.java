package com.novell.application.securerconsolej;

import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CodingErrorAction;
import java.util.Hashtable;

/**
 * Makes the console fonts of the RConsoleJFont* classes by drawing each character of a code page
 * with a font of the Java runtime: single byte glyphs 8x12 (characters 0 to 255, default the
 * space), double byte glyphs 16x12 laid out in the slots RConsoleJScreen computes from the lead
 * and trail bytes (slot 0 is the blank default glyph). Fonts are in the RConJFont layout: a header
 * of four ints, then the glyph rows, as big-endian longs.
 */
class RConsoleJFontGlyphs
{
    private static final int HEIGHT = 12;
    private static Hashtable cache = new Hashtable();

    /** The single byte font of a code page (a Java charset name). */
    static synchronized long[] singleByte(String charset)
    {
        long[] font = (long[])cache.get(charset);
        if (font == null) {
            byte[] bytes = new byte[16 + 256 * HEIGHT];
            header(bytes, 0, 255, 0x20);
            Font face = new Font("Monospaced", Font.PLAIN, 10);
            for (int c = 0; c < 256; c++) {
                char ch = decode(charset, new byte[] { (byte)c });
                draw(face, ch, 8, bytes, 16 + c * HEIGHT);
            }
            font = toLongs(bytes);
            cache.put(charset, font);
        }
        return font;
    }

    /**
     * Part "part" of "parts" of the double byte font of code page 932, 936 or 950; the first part
     * starts with the header.
     */
    static synchronized long[] doubleByte(int codePage, int part, int parts)
    {
        String key = codePage + "/" + part;
        long[] font = (long[])cache.get(key);
        if (font != null)
            return font;
        byte[] all = doubleByteTable(codePage);
        int slots = (all.length - 16) / (2 * HEIGHT);
        int perPart = (slots + parts - 1) / parts;
        for (int p = 0; p < parts; p++) {
            int first = Math.min(p * perPart, slots), last = Math.min((p + 1) * perPart, slots);
            int from = (p == 0) ? 0 : 16 + first * 2 * HEIGHT;
            int to = 16 + last * 2 * HEIGHT;
            byte[] slice = new byte[to - from];
            System.arraycopy(all, from, slice, 0, slice.length);
            cache.put(codePage + "/" + p, toLongs(slice));
        }
        return (long[])cache.get(key);
    }

    private static byte[] doubleByteTable(int codePage)
    {
        String charset;
        int rows, perRow;
        switch (codePage) {
            case 932:  charset = "MS932"; rows = 42; perRow = 189; break;
            case 936:  charset = "GBK";   rows = 90; perRow = 94;  break;
            default:   charset = "Big5";  rows = 92; perRow = 157; break;
        }
        int slots = rows * perRow + 1;
        byte[] bytes = new byte[16 + slots * 2 * HEIGHT];
        header(bytes, 0, slots - 1, 0);
        Font face = new Font("Dialog", Font.PLAIN, 11);
        for (int lead = 0x81; lead <= 0xfe; lead++) {
            for (int trail = 0x40; trail <= 0xfe; trail++) {
                int slot = slot(codePage, lead, trail, perRow);
                if (slot > 0 && slot < slots) {
                    char ch = decode(charset, new byte[] { (byte)lead, (byte)trail });
                    draw(face, ch, 16, bytes, 16 + slot * 2 * HEIGHT);
                }
            }
        }
        return bytes;
    }

    /** The glyph slot of a lead and trail byte, as RConsoleJScreen finds it; -1 for none. */
    private static int slot(int codePage, int lead, int trail, int perRow)
    {
        int row = -1, col = -1;
        if (codePage == 932) {
            if (lead >= 0x81 && lead <= 0x9f) row = lead - 0x81;
            else if (lead >= 0xe0 && lead <= 0xea) row = lead - 0xc1;
            if (trail >= 0x40 && trail <= 0xfc) col = trail - 0x40;
        } else if (codePage == 936) {
            if (lead >= 0xa1 && lead <= 0xab) row = lead - 0xa1;
            else if (lead >= 0xb0 && lead <= 0xfe) row = lead - 0xa5;
            if (trail >= 0xa1 && trail <= 0xfe) col = trail - 0xa1;
        } else {
            if (lead >= 0xa1 && lead <= 0xc6) row = lead - 0xa1;
            else if (lead >= 0xc9 && lead <= 0xfe) row = lead - 0xa1 - 2;
            if (trail >= 0x40 && trail <= 0x7e) col = trail - 0x40;
            else if (trail >= 0xa1 && trail <= 0xfe) col = trail - 0xa1 + 0x3f;
        }
        return (row < 0 || col < 0) ? -1 : row * perRow + 1 + col;
    }

    /** The character of the bytes, or 0 where the code page has none. */
    private static char decode(String charset, byte[] bytes)
    {
        CharsetDecoder decoder = Charset.forName(charset).newDecoder()
            .onMalformedInput(CodingErrorAction.REPORT).onUnmappableCharacter(CodingErrorAction.REPORT);
        try {
            CharBuffer chars = decoder.decode(ByteBuffer.wrap(bytes));
            return (chars.length() == 1) ? chars.charAt(0) : 0;
        } catch (Exception e) {
            return 0;
        }
    }

    /** Draws one glyph, width 8 or 16 pixels, into 12 rows of 1 or 2 bytes at offset. */
    private static void draw(Font face, char ch, int width, byte[] out, int offset)
    {
        if (ch == 0 || Character.isISOControl(ch) || Character.isWhitespace(ch) || !face.canDisplay(ch))
            return;
        BufferedImage img = new BufferedImage(width, HEIGHT, BufferedImage.TYPE_BYTE_GRAY);
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);
        g.setFont(face);
        int w = g.getFontMetrics().charWidth(ch);
        g.drawString(String.valueOf(ch), Math.max(0, (width - w) / 2), 9);
        g.dispose();
        int bytesPerRow = width / 8;
        for (int y = 0; y < HEIGHT; y++) {
            int bits = 0;
            for (int x = 0; x < width; x++) {
                bits <<= 1;
                if ((img.getRaster().getSample(x, y, 0)) > 127)
                    bits |= 1;
            }
            for (int b = 0; b < bytesPerRow; b++)
                out[offset + y * bytesPerRow + b] = (byte)(bits >> (8 * (bytesPerRow - 1 - b)));
        }
    }

    private static void header(byte[] bytes, int first, int last, int dflt)
    {
        ByteBuffer.wrap(bytes).putInt(0).putInt(first).putInt(last).putInt(dflt);
    }

    private static long[] toLongs(byte[] bytes)
    {
        ByteBuffer buffer = ByteBuffer.wrap(bytes);
        long[] longs = new long[bytes.length / 8];
        for (int i = 0; i < longs.length; i++)
            longs[i] = buffer.getLong();
        return longs;
    }
}

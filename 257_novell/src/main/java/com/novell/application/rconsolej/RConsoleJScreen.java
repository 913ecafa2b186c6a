/*
 * Shows one remote 80×25 text console screen as an indexed-colour image and sends the user's keys
 * and menu commands back through the client as Request objects. The constructor reads the
 * localized texts, loads the glyph fonts and code page from the client, and builds the pixel
 * buffer. After that, the client hands each screen frame to setContent. It expands the frame's
 * runs and escapes, applies it to the stored cells, redraws only the changed cells into pixels,
 * and acknowledges the frame's stamp. paint then draws the image, the cursor and any status box.
 * The destroyed, locked and disconnected flags are shared by input handling, painting and the help
 * key.
 */
package com.novell.application.rconsolej;

import com.novell.application.securerconsolej.AltFnKeyListener;
import com.novell.application.securerconsolej.RConJDbgCallback;
import com.novell.application.securerconsolej.Request;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MenuItem;
import java.awt.PopupMenu;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.awt.image.IndexColorModel;
import java.awt.image.MemoryImageSource;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.swing.JPanel;

public class RConsoleJScreen extends JPanel
	implements KeyListener, WindowListener, ActionListener
{
	// Localized Resources
	private ResourceBundle resources;
	/**
	 * Filled only by initResources; a string stays null if it, or any lookup before it, is missing
	 * from the bundle.
	 */
	private String destroyedMessage;
	private String lockedMessage;
	private String disconnectedMessage;
	private String activateLabel;
	private String reloadLabel;
	
	/**
	 * The built-in bundle is kept if getBundle fails. The five strings are looked up in order, so
	 * a MissingResourceException leaves that one and all later ones null.
	 */
	private void initResources() {
		resources = new RConsoleJResources();

		try {
			resources = ResourceBundle.getBundle("com.novell.application.rconsolej.RConsoleJResources", Locale.getDefault());
			destroyedMessage = resources.getString("destrMsg");
			lockedMessage = resources.getString("lockMsg");
			disconnectedMessage = resources.getString("discMsg");
			activateLabel = resources.getString("activateLabel");
			reloadLabel = resources.getString("reloadLabel");
		} catch (MissingResourceException ignoredException){}
	}
	
	private RConJDbgCallback dbgCallback = null;
	
	public void setDbgCallback(RConJDbgCallback cb) {
		dbgCallback = cb;
	}
	
	public RConJDbgCallback getDbgCallback() {
		return dbgCallback;
	}

	private RConsoleJClient client = null;

	/**
	 * The listener must be added and resources read before loadFont, which needs the client;
	 * initImage uses pixelWidth and pixelHeight, already set by the field initializers.
	 */
	RConsoleJScreen(RConsoleJClient client) throws IOException {
		addKeyListener(this);

		// Enable mouse events
		enableEvents(AWTEvent.MOUSE_EVENT_MASK);
		
		// Initialize the Localized Resources
		initResources();
		
		this.client = client;
		loadFont();
		initImage();
	}

	private int screenID = 0;
	
	/**
	 * The client is told of the old and new IDs before the field changes, so it can rebind this
	 * screen; a new screen starts neither destroyed nor locked.
	 */
	public void setScreenID(int screenID) throws IOException {
		client.screenIDChange(this.screenID, screenID, this);
		this.screenID = screenID;
		this.destroyed = false;
		this.locked = false;
		repaint();
	}
	
	public int getScreenID() {
		return screenID;
	}

	/**
	 * Unlike the other senders, a send failure here reaches the caller instead of marking the
	 * screen disconnected.
	 */
	public void setActive() throws IOException {
		if (!disconnected) {
			client.send(new Request(4, screenID));
		}
	}

	private boolean destroyed = false;

	void setDestroyed(boolean destroyed) {
		this.destroyed = destroyed;
		repaint();
	}

	private boolean locked = false;

	void setLocked(boolean locked) {
		this.locked = locked;
		repaint();
	}

	private boolean disconnected = false;

	void setDisconnected(boolean disconnected) {
		this.disconnected = disconnected;
		repaint();
	}

	/**
	 * Disconnected outranks destroyed, which outranks locked; paint checks the flags in a
	 * different order.
	 */
	String getHelpContextKey() {
		if (disconnected) {
			return "helpScreenDisconnected";
		}
		else if (destroyed) {
			return "helpScreenDestroyed";
		}
		else if (locked) {
			return "helpScreenLocked";
		}
		return null;
	}

	private int codePage = 437;
	/**
	 * leadByte marks the byte values that start a two-cell character; leadIndex and trailIndex
	 * give byte offsets into doubleByteGlyphs.
	 */
	private boolean leadByte[];
	private int leadIndex[], trailIndex[];
	private int firstSBCSChar, lastSBCSChar, defaultSBCSChar;
	private int firstDBCSChar, lastDBCSChar, defaultDBCSChar;
	private byte[] singleByteGlyphs, doubleByteGlyphs;
	/**
	 * One byte per cell: 80 columns × 25 rows = 2000 character bytes, followed by 2000 attribute
	 * bytes in content and patched.
	 */
	private static final int size = 2000;
	private static final int rows =   25;
	private static final int cols =   80;

	private void loadFont() throws IOException {
		// Integer.decode accepts decimal, or hex with a 0x or # prefix; a value it can't parse
		// throws NumberFormatException out of the constructor.
		codePage = Integer.decode(client.getCodePage()).intValue();

		leadByte = new boolean[256];
		for (int i = 0x00; i <= 0xFF; ++i) {
			leadByte[i] = false;
		}

		// Font header: one int that is skipped, then the first, last and default character codes,
		// then the glyph rows.
		DataInputStream dis = new DataInputStream(client.getSingleByteFont());
		dis.readInt();
		firstSBCSChar = dis.readInt();
		lastSBCSChar = dis.readInt();
		defaultSBCSChar = dis.readInt();
		if (firstSBCSChar < 0 || lastSBCSChar > 0xFF || firstSBCSChar > lastSBCSChar
				|| defaultSBCSChar < firstSBCSChar || defaultSBCSChar > lastSBCSChar) {
			dis.close();
			throw new IOException("Invalid single byte font header");
		}
		// Each single-byte glyph is 12 bytes, one per pixel row, with the high bit leftmost; a
		// font covering 0 to 255 reads 256 × 12 = 3072 bytes. readFully throws EOFException on a
		// short stream.
		singleByteGlyphs = new byte[(lastSBCSChar - firstSBCSChar + 1) * height];
		dis.readFully(singleByteGlyphs);
		dis.close();

		if (client.isDoubleByte()) {
			// Must run before the double-byte font is used, because it sets the lead-byte flags
			// and index tables that updatePixels relies on.
			setDoubleByteIndexes();

			dis = new DataInputStream(client.getDoubleByteFont());
			dis.readInt();
			firstDBCSChar = dis.readInt();
			lastDBCSChar = dis.readInt();
			defaultDBCSChar = dis.readInt();
			// The default character is not range-checked here; out-of-range glyph offsets are
			// clamped instead in getDoubleByteGlyphIndex.
			if (firstDBCSChar < 0 || lastDBCSChar > 0xFFFF || firstDBCSChar > lastDBCSChar) {
				dis.close();
				throw new IOException("Invalid double byte font header");
			}
			// A double-byte glyph is 16 pixels wide, so each of its 12 rows takes two bytes: 24
			// bytes per glyph.
			doubleByteGlyphs = new byte[(lastDBCSChar - firstDBCSChar + 1) * dblByteHeight];
			dis.readFully(doubleByteGlyphs);
			dis.close();
		}
	}

	private static int width = 8;
	private static int height = 12;
	private static int dblByteHeight = height * 2;

	/**
	 * 80 × 8 = 640 by 25 × 12 = 300 pixels; the panel reports this as both its minimum and
	 * preferred size.
	 */
	private int pixelWidth = cols * width;
	private int pixelHeight = rows * height;

	public Dimension getMinimumSize() {
		return new Dimension(pixelWidth, pixelHeight);
	}

	public Dimension getPreferredSize() {
		return new Dimension(pixelWidth, pixelHeight);
	}

	/**
	 * The three arrays each have 16 entries; entry n of each together forms palette colour n.
	 */
	private static final byte[] red = {
		(byte)0x00,
			(byte)0x00,
			(byte)0x00,
			(byte)0x00,
			(byte)0x80,
			(byte)0x80,
			(byte)0x80,
			(byte)0xc0,
			(byte)0x80,
			(byte)0x00,
			(byte)0x00,
			(byte)0x00,
			(byte)0xff,
			(byte)0xff,
			(byte)0xff,
			(byte)0xff
	};

	private static final byte[] green = {
		(byte)0x00,
			(byte)0x00,
			(byte)0x80,
			(byte)0x80,
			(byte)0x00,
			(byte)0x00,
			(byte)0x80,
			(byte)0xc0,
			(byte)0x80,
			(byte)0x00,
			(byte)0xff,
			(byte)0xff,
			(byte)0x00,
			(byte)0x00,
			(byte)0xff,
			(byte)0xff
	};

	private static final byte[] blue = {
		(byte)0x00,
			(byte)0x80,
			(byte)0x00,
			(byte)0x80,
			(byte)0x00,
			(byte)0x80,
			(byte)0x00,
			(byte)0xC0,
			(byte)0x80,
			(byte)0xff,
			(byte)0x00,
			(byte)0xff,
			(byte)0x00,
			(byte)0xff,
			(byte)0x00,
			(byte)0xff
	};

	/**
	 * Pixel values are palette indexes from 0 to 15, taken from the attribute nibbles in
	 * updatePixels.
	 */
	private static IndexColorModel model = new IndexColorModel(8, 16, red, green, blue);

	private byte[] expanded, patched;
	private byte[] content, pixels;
	private MemoryImageSource source;
	private Image image;

	/**
	 * expanded holds 4000 bytes for the run-expansion pass; content and patched hold 4016 bytes,
	 * which is also the exact size a complete frame must reach.
	 */
	private void initImage() {
		expanded = new byte[size * 4];
		patched = new byte[size * 2 + 16];
		content = new byte[size * 2 + 16];
		pixels = new byte[pixelWidth * pixelHeight + 16];
		// With animation on and full-buffer updates off, each newPixels call sends only its
		// rectangle, so redrawing one cell does not resend the whole 640×300 buffer.
		source = new MemoryImageSource(pixelWidth, pixelHeight, model, pixels, 0, pixelWidth);
		source.setAnimated(true);
		source.setFullBufferUpdates(false);
		image = createImage(source);
	}

	private int stamp;
	private byte cursorPosX = -1, cursorPosY = -1;

	/**
	 * Synchronized so that two frames can't interleave their changes to content, patched and
	 * pixels.
	 */
	synchronized void setContent(InputStream is, boolean cursorOnly) throws IOException {
		DataInputStream dis = new DataInputStream(is);
		// Frame header: the stamp that is echoed back in the acknowledgement, then the new cursor
		// column and row.
		stamp = dis.readInt();
		byte curPosX = dis.readByte();
		byte curPosY = dis.readByte();

		int l = 0;

		// Expanding the escaped bytes ESC and FS
		try {
			while (dis.available() >= 1) {
				byte b = dis.readByte();
				// Byte 27 or 28 starts a run: the byte to repeat, then a count. For example, 28,
				// 0x20, 0xD0, 0x07 expands to 0x07D0 = 2000 copies of 0x20.
				if (b == 27 || b == 28) {

					byte c = dis.readByte();

					int cnt = readCount(dis, b);

					//XXX scruffy bounds check
					if (l + cnt > expanded.length) {
						break;
					}
					for (int i = 0; i < cnt; i++) {
						expanded[l++] = c;
					}

				} else {
					//XXX scruffy bounds check
					if (l >= expanded.length) {
						break;
					}
					expanded[l++] = b;
				}
			}
		} catch (EOFException ignoredException) {
		}

		// The second pass reads only the l bytes the first pass produced.
		dis = new DataInputStream(new ByteArrayInputStream(expanded, 0, l));

		int j=0;
		int len;
		
		// Replacing the patched bytes ESC and FS
		try {
			while (dis.available() >= 1) {
				byte b = dis.readByte();

				// Byte 29 escapes the next byte: 1 gives 27, 2 gives 28 and 29 gives 29; any other
				// byte after 29 produces nothing.
				if (b == 29) {
					b = dis.readByte();
					//XXX scruffy bounds check
					if (j >= patched.length) {
						break;
					}

					if (b == 1) {
						patched[j++] =  27;
					} else if (b == 2) {
						patched[j++] =  28;
					} else if (b == 29) {
						patched[j++] =  29;
					}
				} else {
					//XXX scruffy bounds check
					if (j >= patched.length) {
						break;
					}

					patched[j++] = b;
				}
			}
		} catch (EOFException ignoredException) {
		}

		// Incomplete screen data is ignored
		if (j != patched.length) {
			// A frame is used only if it yields exactly 4016 bytes; shorter or overflowing frames
			// leave the screen unchanged and send no acknowledgement.
			return;
		}

		if (dbgCallback != null) {
			dbgCallback.screenDataReady(patched);
		}
		
		// In a normal frame each byte is XORed with the stored cell, so a zero character byte and
		// a zero attribute byte mean the cell is unchanged.
		boolean dirty = false;
		boolean changed = false;
		len = size;
		l = 1;
		// l is 2 after a lead byte, so a double-byte pair is handled as one two-cell step.
		for (int i = 0; i < len; i += l) {
			if (!cursorOnly) {
				dirty = (patched[len + i] != 0) || (patched[i] != 0);
				patched[i] ^= content[i];
				patched[len + i] ^= content[len + i];
				// The lead-byte test uses the XORed value, that is, the cell's new character.
				if (leadByte[patched[i] & 0xff]) {
					l = 2;
					dirty = dirty || (patched[len + i + 1] != 0) || (patched[i + 1] != 0);
					patched[i + 1] ^= content[i + 1];
					patched[len + i + 1] ^= content[len + i + 1];
				} else {
					l = 1;
				}
			} else {
				// A cursor-only frame is not XORed: every cell is copied as sent and redrawn.
				dirty = true;
			}
			// The cell under the previous cursor position is rewritten even when it is unchanged.
			if (dirty || ((cursorPosX == (i % 80)) && (cursorPosY == (i / 80)))) {
				content[i] = patched[i];
				content[len + i] = patched[len + i];
				if (leadByte[content[i] & 0xff]) {
					l = 2;
					content[i + 1] = patched[i + 1];
					content[len + i + 1] = patched[len + i + 1];
				} else {
					l = 1;
				}
				// Per-cell pixel notifications are sent only for normal frames; cursor-only frames
				// send one full notification after the loop.
				updatePixels(i, len + i, !cursorOnly);
				changed = true;
			}
		}

		if (cursorOnly) {
			source.newPixels();
		} else if (changed) {
			// A zero-sized rectangle with framenotify true marks the frame complete after the
			// per-cell rectangles, which were sent with false.
			source.newPixels(0, 0, 0, 0, true);
		}

		cursorPosX = curPosX;
		cursorPosY = curPosY;
		repaint();
		try
		{
			// The stamp is echoed back to the server after each frame that is applied; a send
			// failure marks the screen disconnected.
			Request reply = new Request(9, screenID);
			reply.setData(stamp);
			client.send(reply);
		} 
		catch (IOException ioex)
		{
			setDisconnected(true);
		}
	}

	/**
	 * Byte 27 is followed by a one-byte count (0 to 255), byte 28 by a two-byte count with the low
	 * byte first; any other byte gives 0.
	 */
	private int readCount(DataInputStream dis, int msb) throws IOException {
		if (msb == 27) { // ESC
			return dis.readUnsignedByte();
		} else if (msb == 28) { // FS
			return (dis.readUnsignedByte() <<  0) + (dis.readUnsignedByte() << 8);
		} else {
			return 0;
		}
	}

	/**
	 * i is the cell index and j the index of its attribute byte; flag sends the cell's rectangle
	 * to the image source.
	 */
	private void updatePixels(int i, int j, boolean flag) {
		// For cell 85: column 5 and row 1 give x = 40 and y = 12, so its top-left pixel is 12 ×
		// 640 + 40 = 7720.
		int k = (i % 80) * width;
		int i1 = (i / 80) * height;
		int rowSize = i1 * pixelWidth;
		int i2 = rowSize + k;
		int j1 = content[i] & 0xff;
		int k1;
		int cellWidth;

		// Double byte characters span two cells
		if (leadByte[j1]) {
			k1 = getDoubleByteGlyphIndex(i);
			cellWidth = 2;
			for (int l1 = 0; l1 < dblByteHeight; l1+=2) {
				// Two glyph bytes form one 16-pixel row, and bit 15 is the leftmost pixel.
				int glyphRow = ((doubleByteGlyphs[k1 + l1] & 0xff) << 8) +(doubleByteGlyphs[k1 + l1 + 1] & 0xff);
				rowSize = (l1/2) * pixelWidth;
				for (int i3 = 0; i3 < width * 2; i3++) {
					// Low attribute nibble where the glyph bit is set
					pixels[i2 + rowSize + i3] = (byte) (content[j] & 0xf);

					// High attribute nibble where the glyph bit is clear
					if ((glyphRow & 0x8000) == 0) {
						pixels[i2 + rowSize + i3] = (byte) ((content[j] & 0x70) >> 4);
					}
					glyphRow <<= 1;
				}
			}
		} else {
			cellWidth = 1;
			// A character outside the font's range is drawn with the font's default glyph.
			if (j1 <= lastSBCSChar && j1 >= firstSBCSChar) {
				k1 = j1;
			} else {
				k1 = defaultSBCSChar;
			}
			// This turns the character code into a byte offset: with first = 32, character 65
			// starts at (65 − 32) × 12 = 396.
			k1 = (k1 - firstSBCSChar) * height;
			for (int l1 = 0; l1 < height; l1++) {
				int glyphRow = singleByteGlyphs[k1 + l1];
				rowSize = l1 * pixelWidth;
				for (int i3 = 0; i3 < width; i3++) {
					// Low attribute nibble where the glyph bit is set
					pixels[i2 + rowSize + i3] = (byte) (content[j] & 0xf);

					// High attribute nibble where the glyph bit is clear
					if ((glyphRow & 0x80) == 0) {
						pixels[i2 + rowSize + i3] = (byte) ((content[j] & 0x70) >> 4);
					}
					glyphRow <<= 1;
				}
			}
		}
		// The rectangle is 16 pixels wide for a double-byte cell and 8 for a single-byte cell.
		if (flag) {
			source.newPixels(k, i1, width * cellWidth, height, false);
		}
	}

	private PopupMenu popup = null;

	/**
	 * The popup is built only once. The item labels double as action commands, which
	 * actionPerformed compares against.
	 */
	public void addPopup() {
		if (popup != null) {
			return;
		}

		popup = new PopupMenu();

		MenuItem item = new MenuItem(activateLabel);
		item.addActionListener(this);
		popup.add(item);
		item = new MenuItem(reloadLabel);
		item.addActionListener(this);
		popup.add(item);
		add(popup);
		return;
	}

	/**
	 * While disconnected, all mouse events are swallowed, including the superclass's processing.
	 */
	protected void processMouseEvent(MouseEvent evt) {
		if (disconnected) {
			return;
		}

		if (evt.getID() == MouseEvent.MOUSE_CLICKED) {
			requestFocus();
		}

		if (evt.isPopupTrigger() && (popup != null)) {
			popup.show(evt.getComponent(), evt.getX(), evt.getY());
		}

		super.processMouseEvent(evt);
	}

	public void actionPerformed(ActionEvent e) {
		if (disconnected) {
			return;
		}

		String command = e.getActionCommand();
		try {
			if (command.equals(activateLabel)) {
				client.send(new Request(4, screenID));
			} else if (command.equals(reloadLabel)) {
				client.send(new Request(6, screenID));
			}
		} catch (IOException ioex) {
			setDisconnected(true);
		}
	}

	private boolean keepFocus = false;

	/**
	 * Returning true keeps Tab and Shift+Tab in this component, so keyMap can send them to the
	 * server instead of moving focus.
	 */
	public boolean isManagingFocus() {
		return true;
	}

	public boolean isFocusTraversable() {
		return true;
	}

	private AltFnKeyListener listener = null;

	public void addAltFnKeyListener(AltFnKeyListener listener) {
		this.listener = listener;
	}

	private boolean fireAltFnKeyEvent(int i) {
		if (listener != null) {
			return listener.altFnKey(i);
		}
		return false;
	}
	private int MAX_BUFFER = 16;
	static boolean SINGLE_BYTE_CHAR = true;
	static boolean DOUBLE_BYTE_CHAR = false;
	private boolean charType[] = new boolean[MAX_BUFFER];
	private boolean sizeOfChar;

	/**
	 * Mapped keys are sent with request 5. Typed characters use 13 when charMap reports a two-byte
	 * character and 5 otherwise; charMap must run before sizeOfChar is read.
	 */
	private void processKey(KeyEvent evt) {
		if (destroyed || locked || disconnected) {
			return;
		}

		short keyCode = keyMap(evt);
		if (keyCode == 0) {
			char ch = evt.getKeyChar();
			if (ch == KeyEvent.CHAR_UNDEFINED) {
				return;
			}
			short c = charMap(ch);
			if (sizeOfChar == DOUBLE_BYTE_CHAR) {
				try {
					Request request = new Request(13, screenID);
					request.setData(c);
					client.send(request);
				} catch (IOException ioex) {
					setDisconnected(true);
				}
			} else if (sizeOfChar == SINGLE_BYTE_CHAR) {
				try {
					Request request = new Request(5, screenID);
					request.setData(c);
					client.send(request);
				} catch (IOException ioex) {
					setDisconnected(true);
				}
			}
			return;
		}
		try {
			Request request = new Request(5, screenID);
			request.setData(keyCode);
			client.send(request);
		} catch (IOException ioex) {
			setDisconnected(true);
		}
	}

	/**
	 * Only keys that keyMap maps are sent from here; plain characters are sent from keyTyped.
	 */
	public void keyPressed(KeyEvent evt) {
		int i = evt.getKeyCode();

		if (keyMap(evt) != 0) {
			processKey(evt);
		}

		if (i != KeyEvent.VK_F1 && i != KeyEvent.VK_ALT) {
			requestFocus();
		}
	}

	public void keyReleased(KeyEvent evt) {
		int i = evt.getKeyCode();

		if (i != KeyEvent.VK_F1 && i != KeyEvent.VK_ALT) {
			requestFocus();
		}
	}

	/**
	 * A KEY_TYPED event has key code VK_UNDEFINED, so keyMap returns 0 here and the character goes
	 * to charMap.
	 */
	public void keyTyped(KeyEvent evt) {
		boolean bDone = false;
		char ch = evt.getKeyChar();

		// These characters were already sent as mapped keys from keyPressed, so sending them here
		// would send them twice.
		if (ch == KeyEvent.VK_BACK_SPACE ||
			ch == KeyEvent.VK_ENTER ||
			ch == KeyEvent.VK_TAB ||
			ch == KeyEvent.VK_ESCAPE ||
			ch == KeyEvent.VK_DELETE) {

			bDone = true;
		}

		if ((bDone == false) && (keyMap(evt) == 0)) {
			processKey(evt);
		}

		requestFocus();
	}

	/**
	 * When code2 is 0 the code goes into the high byte, so Enter 13 becomes 0x0D00. Otherwise it
	 * stays in the low byte, so Up is 0x0048 and Shift+Tab is 0x000F. Unmapped keys return 0.
	 */
	private short keyMap(KeyEvent evt) {
		int code = 0;
		int code2 = 1;

		int keyCode = evt.getKeyCode();

		switch (keyCode) {
			case KeyEvent.VK_BACK_SPACE:
			code = 8;
			code2 = 0;
			break;

			case KeyEvent.VK_TAB:
			if (evt.isShiftDown()) {
				code = 15;
			} else {
				code = 9;
				code2 = 0;
			}
			keepFocus = true;
			evt.consume();
			break;

			case KeyEvent.VK_ENTER:
			code = 13;
			code2 = 0;
			evt.consume();
			break;

			case KeyEvent.VK_ESCAPE:
			code = 27;
			code2 = 0;
			break;

			case KeyEvent.VK_HOME:
			code = 71;
			if (evt.isControlDown()) {
				code = 119;
			}
			break;

			case KeyEvent.VK_UP:
			code = 72;
			break;

			case KeyEvent.VK_PAGE_UP:
			code = 73;
			if (evt.isControlDown()) {
				code = 124;
			}
			break;

			case KeyEvent.VK_LEFT:
			code = 75;
			break;

			case KeyEvent.VK_RIGHT:
			code = 77;
			break;

			case KeyEvent.VK_END:
			code = 79;
			if (evt.isControlDown()) {
				code = 117;
			}
			break;

			case KeyEvent.VK_DOWN:
			code = 80;
			break;

			case KeyEvent.VK_PAGE_DOWN:
			code = 81;
			if (evt.isControlDown()) {
				code = 125;
			}
			break;

			case KeyEvent.VK_INSERT:
			code = 82;
			break;

			case KeyEvent.VK_DELETE:
			code = 83;
			break;

			case KeyEvent.VK_F1:
			case KeyEvent.VK_F2:
			case KeyEvent.VK_F3:
			case KeyEvent.VK_F4:
			case KeyEvent.VK_F5:
			case KeyEvent.VK_F6:
			case KeyEvent.VK_F7:
			case KeyEvent.VK_F8:
			case KeyEvent.VK_F9:
			case KeyEvent.VK_F10:
			// F1 to F10 give 59 to 68. Shift adds 25, so Shift+F1 is 84; Control adds 35 and Alt
			// adds 45, and only the first modifier found counts.
			code = 59 + (keyCode - KeyEvent.VK_F1);
			if (evt.isShiftDown()) {
				code += 25;
			} else if (evt.isControlDown()) {
				code += 35;
			} else if (evt.isAltDown()) {
				code += 45;
				// When the Alt+Fn listener takes the key (F1 is passed as 1), the code becomes 0
				// and nothing is sent.
				if (fireAltFnKeyEvent(keyCode - KeyEvent.VK_F1 + 1)) {
					code = 0;
				}
			}
			keepFocus = true;
			evt.consume();
			break;
		}

		if (code2 == 0) {
			code = code << 8;
		}
		return (short) code;
	}

	/**
	 * The character is encoded in the client's ANSI code page. Two bytes give lead << 8 | trail
	 * and mark it double-byte; one byte gives byte << 8, so 'A' (0x41) becomes 0x4100.
	 */
	private short charMap(char ch) {
		String str = String.valueOf(ch);
		byte[] bytes=null;
		try {
			bytes = str.getBytes(client.getAnsiCodePage());
			short c;
			try {
				// A one-byte result has no bytes[1], and the caught exception selects the
				// single-byte branch.
				c = (short) ((bytes[0]<<8 )&(0xff00)|(bytes[1])&0xff );
				sizeOfChar = DOUBLE_BYTE_CHAR;
			} catch (ArrayIndexOutOfBoundsException sc){
				c = (short)(bytes[0]<<8);
				sizeOfChar = SINGLE_BYTE_CHAR;
			}
			return c;
		} catch (UnsupportedEncodingException ex) {
			// If the encoding is unsupported, the char itself is shifted into the high byte and
			// cut to 16 bits.
			sizeOfChar = SINGLE_BYTE_CHAR;
			return ((short) (((short) ch) << 8));
		}
	}

	/**
	 * Server version 1.0 gets every character as request 5; other versions get request 13 for
	 * two-byte characters. A carriage return 0x0D00 is appended when hasCR is set.
	 */
	public void sendBufferInput(String message, boolean hasCR)
	{
		int majorVersion = RConsoleJ.serverMajorVersion;
		int minorVersion = RConsoleJ.serverMinorVersion;
		if (majorVersion==1 && minorVersion==0) {
			sendBufferInputToOldAgent(message, hasCR);
		} else {
			sendBufferInputToNewAgent(message, hasCR);
		}
	}
	
	private void sendBufferInputToOldAgent(String message, boolean hasCR)
	{
		short k = 0x0;
		char [] cbuff=null;
		short CONSOLE_RETURN = (0x0D<<8);

		cbuff = message.toCharArray();

		for (int i = k; i < cbuff.length; i++) {
			try {
				Request MsgRequest = new Request(5, screenID);
				MsgRequest.setData(charMap(cbuff[i]));
				client.send(MsgRequest);
			} catch (IOException ioex) {
	            setDisconnected(true);
			}
		}
		
		if (hasCR == true) {
			try {
				Request MsgRequest = new Request(5, screenID);
				MsgRequest.setData(CONSOLE_RETURN);
				client.send(MsgRequest);
			} catch (IOException ioex) {
	            setDisconnected(true);
			}
		}
	}

	private void sendBufferInputToNewAgent(String message, boolean hasCR)
	{
   		int k = 0x0, i = 0, sz = 0;
		String s = message;
		sz = s.length(); // In case of Double Byte Mode This is the Length
						// of the Unicode String and NOT the number of bytes

		char [] cbuff=s.toCharArray();
		boolean bsz;
		short CONSOLE_RETURN = (0x0D<<8);

		// The loop counts UTF-16 chars, not encoded bytes, so each char is mapped and sent as one
		// request.
		for (i=k; i<sz; i++) {
			short c = charMap(cbuff[i]);
			bsz = sizeOfChar;
			if (bsz == DOUBLE_BYTE_CHAR) {
				try {
					Request MsgRequest = new Request(13, screenID);
					MsgRequest.setData(c);
					client.send(MsgRequest);
				} catch (IOException ioex) {
	                setDisconnected(true);
				}
			} else if (sizeOfChar == SINGLE_BYTE_CHAR) {
				try {
					Request MsgRequest = new Request(5, screenID);
					MsgRequest.setData(c);
					client.send(MsgRequest);
                } catch (IOException ioex) {
                	setDisconnected(true);
				}
			}
		}
        
		if (hasCR == true) {
			try {
				Request MsgRequest = new Request(5, screenID);
				MsgRequest.setData(CONSOLE_RETURN);
				client.send(MsgRequest);
			} catch (IOException ioex) {
	            setDisconnected(true);
			}
		}
	}

	public void windowActivated(WindowEvent evt) {
	}

	/**
	 * Closing the window sends request 3 for this screen.
	 */
	public void windowClosed(WindowEvent evt) {
		try {
			client.send(new Request(3, screenID));
		} catch (IOException ioex) {
            setDisconnected(true);
		}
	}

	public void windowClosing(WindowEvent evt) {
	}

	public void windowDeactivated(WindowEvent evt) {
	}

	public void windowDeiconified(WindowEvent evt) {
	}

	public void windowIconified(WindowEvent evt) {
	}

	public void windowOpened(WindowEvent evt) {
	}

	/**
	 * Paints straight over the old image without clearing the background first; the image covers
	 * the whole 640×300 area.
	 */
	public void update(Graphics g) {
		paint(g);
	}

	/**
	 * The cursor is drawn over the image. At most one status box is shown, with locked first, then
	 * destroyed, then disconnected.
	 */
	public void paint(Graphics g) {
		g.drawImage(image, 0, 0, this);
		drawCursor(g);
		if (locked) {
			errorBox(g, lockedMessage);
		} else if (destroyed) {
			errorBox(g, destroyedMessage);
		} else if (disconnected) {
			errorBox(g, disconnectedMessage);
		}
	}

	/**
	 * The cursor is an underline on the cell's bottom pixel row: for column 5 and row 2 it runs
	 * from x = 40 to 47 at y = 35. A negative position, as before the first frame, draws nothing.
	 */
	private void drawCursor(Graphics g) {
		if ((cursorPosX >= 0) && (cursorPosY >= 0)) {
			int i = cursorPosX * width;
			int j = (cursorPosY + 1) * height;
			g.setColor(Color.white);
			g.drawLine(i, j - 1, i + width - 1, j - 1);
		}
		return;
	}

	private void errorBox(Graphics g, String s) {
		FontMetrics fontmetrics = g.getFontMetrics();

		// The box is 20 pixels of padding on each side of the text and 10 above and below. A
		// 200-pixel message in a 640×300 panel gives a 240-pixel box at x = 200.
		int i = 20 + 20 + fontmetrics.stringWidth(s);
		int j = 10 + 10 + fontmetrics.getHeight();

		Dimension dimension = getSize();

		int k = (dimension.width - i) / 2;
		int l = (dimension.height - j) / 2;

		// Fill in the background.
		g.setColor(Color.lightGray);
		g.fillRect(k, l, i, j);

		// Make a 3D border.
		draw3DRect(g, k,     l,     i,     j,     Color.lightGray, Color.black);
		draw3DRect(g, k + 1, l + 1, i - 2, j - 2, Color.white,     Color.darkGray);

		k += 20;
		l = l + 10 + fontmetrics.getAscent();
		g.setColor(Color.black);
		g.drawString(s, k, l);
	}

	/**
	 * The first colour goes on the top and left edges, the second on the bottom and right edges.
	 */
	private void draw3DRect(Graphics g, int i, int j, int k, int l, Color color, Color color1) {
		g.setColor(color);
		g.drawLine(i, j, i, j + l - 2);
		g.drawLine(i, j, i + k - 2, j);
		g.setColor(color1);
		g.drawLine(i, j + l - 1, i + k - 1, j + l - 1);
		g.drawLine(i + k - 1, j, i + k - 1, j + l - 1);
	}
	
	/**
	 * The lead byte's offset plus the trail byte's offset gives the glyph's byte offset in
	 * doubleByteGlyphs.
	 */
	private int getDoubleByteGlyphIndex(int i) {
		int l = content[i] & 0xff;
		int k1 = content[i +1] & 0xff;
		int sum = leadIndex[l] + trailIndex[k1];
		// Any sum that is negative, past the last whole glyph, or built from an unset 10000000
		// entry is replaced by 0, so the first glyph is drawn.
		if (sum < 0 || sum > doubleByteGlyphs.length - dblByteHeight) {
			sum = 0;
		}
		return sum;
	}

	/**
	 * Only these three code pages set lead bytes; for any other code page the tables stay zero and
	 * no byte is a lead byte.
	 */
	private void setDoubleByteIndexes() {
		// Stores the translated index values for guaranteed use by getDoubleByteGlyphIndex()
		leadIndex = new int[256];
		trailIndex = new int[256];

		switch (codePage) {
			case 932:
			{
				for (int i = 0x00; i <= 0xFF; ++i) {
					// Writing a value that is larger than the size makes sure that the char
					// generates no output
					leadIndex[i] = 10000000;
					trailIndex[i] = 10000000;
				}
				// Fix leadIndex
				for (int i = 0x81; i <= 0x9f; ++i) {
					// With 189 glyphs per lead byte, lead 0x82 is at (1 × 189 + 1) × 24 = 4560 and
					// trail 0x41 at 24, so the pair's glyph starts at 4584.
					leadIndex[i] = ((i - 0x81) * 189 + 1) * dblByteHeight;
					leadByte[i] = true;
				}
				for (int i = 0xe0; i <= 0xea; ++i) {
					leadIndex[i] = ((i - 0xc1) * 189 + 1) * dblByteHeight;
					leadByte[i] = true;
				}
				// These lead bytes take two cells but keep the unset index, so they draw glyph 0.
				for (int i = 0xeb; i <= 0xfc; ++i) {
					leadByte[i] = true;
				}

				// Trail bytes from 0x40 to 0xFC map to glyph slots 0 to 188.
				for (int i = 0x40; i <= 0xfc; ++i) {
					trailIndex[i] = (i - 0x40) * dblByteHeight;
				}
				break;
			}

			case 936:
			{
				for (int i = 0x00; i <= 0xFF; ++i) {
					// Writing a value that is larger than the size makes sure that the char
					// generates no output
					leadIndex[i] = 10000000;
					trailIndex[i] = 10000000;
				}

				// Fix leadIndex
				for (int i = 0xa1; i <= 0xab; ++i) {
					// 94 glyphs per lead byte. Trail bytes 0xA1 to 0xFE map to slots 0 to 93;
					// lower trail bytes stay unset.
					leadIndex[i] = ((i - 0xa1) * 94 + 1) * dblByteHeight;
					trailIndex[i] = (i - 0xa1) * dblByteHeight;
					leadByte[i] = true;
				}

				for(int i=0xac; i<=0xaf; i++) {
					leadByte[i] =true;
					trailIndex[i] = (i - 0xa1) * dblByteHeight;
				}

				for (int i = 0xb0; i <= 0xfe; ++i) {
					// Lead 0xB0 gives ((0xB0 − 0xA5) × 94 + 1) × 24 = 1035 × 24 = 24840; lead
					// bytes 0xAC to 0xAF stay unset.
					leadIndex[i] = ((i - 0xa5) * 94 + 1) * dblByteHeight;
					trailIndex[i] = (i - 0xa1) * dblByteHeight;
					leadByte[i] = true;
				}
				break;
			}

			case 950:
			{
				// 0xC7 and 0xC8 take two cells but keep unset indexes, and the formula for later
				// lead bytes skips their two rows.
				leadByte[0xc7] = true;
				leadByte[0xc8] = true;

				for (int i = 0x00; i <= 0xFF; ++i) {
					leadIndex[i] = 10000000;
					trailIndex[i] = 10000000;
				}

				// Fix leadIndex
				for (int i = 0xa1; i <= 0xc6; ++i) {
					leadIndex[i] = ((i - 0xa1) * 157 + 1) * dblByteHeight;
					leadByte[i] = true;
				}
				for (int i = 0xc9; i <= 0xfe; ++i) {
					leadByte[i] = true;
					leadIndex[i] = ((i - 0xa1 - 2) * 157 + 1) * dblByteHeight;
				}

				for (int i = 0x40; i <= 0x7e; ++i) {
					trailIndex[i] = (i - 0x40) * dblByteHeight;
				}

				// With 157 glyphs per lead byte, trail bytes 0x40 to 0x7E map to slots 0 to 62 and
				// 0xA1 to 0xFE to slots 63 to 156.
				for (int i = 0xa1; i <= 0xfe; ++i) {
					trailIndex[i] = (i - 0xa1 + 0x3f) * dblByteHeight;
				}
				break;
			}
		}
	}
}

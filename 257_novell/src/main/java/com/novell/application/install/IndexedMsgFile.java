package com.novell.application.install;

/**
 * <p><B>IndexedMsgFile</B></p>
 * <p>
 * This is an message file implementation that assigns numeric indexes (keys) to each message inserted.  That key is generated and returned by the method <code>putMessage(String message)</code>.
 * <br> Callers should track keys of messages they insert so that they can get messages during engine execution.</p>
 *
 */
public class IndexedMsgFile extends PropertiesMsgFile
{

	/**
	 * The key for the last message added to the properties file.
	 */
	protected static final String LAST_MSG_KEY = "LastMsg";
			
	/**
	 * Default name/location of the indexed messages when it is serialized.
	 */
	protected static final String MSGFILE_ROOT = "MsgFile";

	/**
	 * Constructs the object.
	 *
	 * @param root The name/location of the message file.
	 */
	public IndexedMsgFile(String root)
	{
		super(root);
	}

	/**
	 * Constructs the object with the default root <code>MSGFILE_ROOT</code>.
	 */
	public IndexedMsgFile()
	{
		this(MSGFILE_ROOT);
	}

	/**
	 * Constructs the object.
	 *
	 * @param locale The target locale.
	 * @param fileName The name of the properties file.
	 * @param pathName The path to the properties file.
	 */
	public IndexedMsgFile(InstallLocale locale, String fileName, String pathName)
	{
		super(locale, fileName, pathName);
	}

	/**
	 * Assigns LAST_MSG_KEY an initial default value.
	 */
	public void initialize()
	{
		super.initialize();

		// set the last message key to 1
		super.putMessage(LAST_MSG_KEY, "1");
	}

	/**
	 * Replaces a message in the properties file with a new message.
	 * 
	 * @param msg_key The key for retrieving the message later. Useful for replacing a message.
	 * @param msg Message string
	 */
	public synchronized void replaceMessage(String msg_key, String msg)
	{
		super.putMessage(msg_key, msg);
	}

	/**
	 * Places a message into the file and returns a key to it so the caller can retrieve it later.
	 * 
	 * @param msg Message string
	 * @return The key to the message. Used for retrieving the message.
	 */
	public synchronized int putMessage(String msg)
	{
		// get the last message key from properties
		int msg_key = getLastMsgKey();
		// With no stored counter the file is initialized and counting resumes from 1, so the new
		// message still gets key 2.
		if (msg_key == -1) {
			initialize();
			msg_key = 1;
		}

		// increment the message key
		msg_key++;

		// The message is stored under its key and the counter is saved after it; synchronization
		// keeps two callers from getting the same key.
		String key = String.valueOf(msg_key);

		// put the message in the properties file
		super.putMessage(key, msg);

		// save the message key
		super.putMessage(LAST_MSG_KEY, key);

		// return the message key
		return msg_key;
	}

	/**
	 * Returns the last message key added or -1 if none is stored.
	 */
	private int getLastMsgKey()
	{
		int msg_key = -1;

		String oldKey = getMessage(LAST_MSG_KEY);
		// A lookup that returns the key name itself is taken as missing. A stored value that is
		// not a number makes Integer.valueOf throw NumberFormatException.
		if (oldKey != null && !oldKey.equals(LAST_MSG_KEY))
			msg_key = Integer.valueOf(oldKey).intValue();

		return msg_key;
	}

}

/*
 * Decides whether a product is installed by checking it against a list of installed packages read
 * once when the object is built. The constructor picks the source from the lowercased os.name
 * property. On NetWare it asks NWProducts for installed product IDs; on Linux it runs "rpm -qa"
 * and captures the output through two InputStreamHandler threads. isProductInstalled dispatches on
 * the same platform value to an ID match or an rpm-name match. On any other platform, or when a
 * product names nothing to check, it reports not installed.
 */
package com.novell.application.welcome;

import java.io.IOException;
import java.io.InputStream;
import java.util.StringTokenizer;
import java.util.Vector;

public class InstalledProductChecker {

	/**
	 * Stored lowercased, so the exact equals checks in isProductInstalled match the same names the
	 * constructor tests.
	 */
	String osPlatform;

	/**
	 * Set only on Linux by getRpmList; it stays null elsewhere, and isLinuxRpmInstalled treats
	 * null as nothing installed.
	 */
	private String[] rpmList 		= null;
	/**
	 * Set only on NetWare from NWProducts, and only read by isNetWareIdInstalled on that platform.
	 */
	private String[] productList 	= null;
	
    //----------------------------------------------------------------
    public InstalledProductChecker()
	{
		osPlatform = System.getProperty( "os.name" ).toLowerCase();

		if (osPlatform.equalsIgnoreCase("netware") )
		{
			getProductList();
		}
		else 
		if (osPlatform.equalsIgnoreCase("linux") )
		{
			getRpmList();
		}
	}

    //-----------------------------------------------------------------
    public boolean isProductInstalled(Product product)
    {
    	boolean bInstalled = false;

    	if ( osPlatform.equals("netware") )
    		bInstalled = isIdInstalled(product);
    	else
    	if ( osPlatform.equals("linux") )
    		bInstalled = isRpmInstalled(product);
    		
    	return bInstalled;
    }

    //-----------------------------------------------------------------
    private boolean isIdInstalled(Product product)
    {
    	boolean bInstalled = false;
    	
    	String productID = product.getProductID();

    	if (productID == null || productID.equals(""))
    		bInstalled = false; /* show as not installed */

    	// A product ID of INSTALLED, in any letter case, marks the product as always installed
    	// without consulting the NetWare list.
    	if (productID.equalsIgnoreCase("INSTALLED"))
    		bInstalled = true; /* always "installed" */
    	else
    	if (isNetWareIdInstalled(productID))
    		bInstalled = true; /* installed */
    	
    	return bInstalled;
    }

    //-----------------------------------------------------------------
    private boolean isRpmInstalled(Product product)
    {
    	boolean bInstalled = false;
    	
    	String rpmName = product.getRpmName();

    	if ( rpmName == null || rpmName.equals("") )
    		bInstalled = false; /* show as not installed */
    	else
    	if (isLinuxRpmInstalled( rpmName))
    		bInstalled = true; /* installed */
    	
    	return bInstalled;
    }

    //-----------------------------------------------------------------
    private boolean isNetWareIdInstalled( String productId )
	{
		boolean bInstalled = false;
		
		int i;
		
		// Matching ignores case, so the ID abc matches an installed entry ABC.
		for( i=0; i < productList.length; i++ )
		{
			if ( productList[i].equalsIgnoreCase( productId ) )
			{
				bInstalled = true;
				break;
			}
		}
			
		return bInstalled;		
	}

    //-----------------------------------------------------------------
    
    private boolean isLinuxRpmInstalled(String rpm)
    {
		boolean bInstalled = false;
		if (rpmList == null)
			return bInstalled;
		int i;
		for (i = 0; i < rpmList.length; i++)
		{
			// The name must be followed by "-" or end the entry, so the name "foo" matches
			// "foo-1.0-1" but not "foobar-2.0-1".
			if (rpmList[i].equals(rpm) || rpmList[i].startsWith(rpm + "-"))
			{
				bInstalled = true;
				break;
			}
		}

		return bInstalled;
    }
    
    //-----------------------------------------------------------------
    private boolean getProductList()
	{
		boolean bSuccess = true;
		
		NWProducts prodList = new NWProducts();
		productList = prodList.getProducts();
		
		return bSuccess;
	}


    //-----------------------------------------------------------------
    private boolean getRpmList()
	{

		boolean bSuccess = true;
		
		Vector rpmNames = new Vector();

		try {
			String rpmCommand = "rpm -qa";
			Process p = Runtime.getRuntime().exec(rpmCommand);

			// Capture any text output for the stdout and stderr
			StringBuffer responseOut = new StringBuffer();

			InputStream rpmOutStream = p.getInputStream();
			// stdout and stderr are each drained on their own thread so the rpm process cannot
			// stall on a full pipe while waitFor blocks.
			InputStreamHandler capturer
				= new InputStreamHandler(responseOut, rpmOutStream);

			// Capture stderr
			StringBuffer errorOut = new StringBuffer();
			InputStream rpmErrorStream = p.getErrorStream();
			InputStreamHandler errCapturer
				= new InputStreamHandler(errorOut, rpmErrorStream);

			// Start capturing working threads
			capturer.start();
			errCapturer.start();

			// Wait for completion of the reading threads
			try 
			{
				p.waitFor();
				// Joining after waitFor ensures every byte has been appended to the buffers before
				// responseOut is read below.
				capturer.join();
				errCapturer.join();

				// The handler turned line breaks into spaces, so splitting on spaces yields one
				// entry per package; output "bash-5.1-1\nzlib-1.2-3\n" gives two tokens.
				StringTokenizer t = new StringTokenizer(responseOut.toString(), " ");
					rpmNames = new Vector();
				while (t.hasMoreTokens()) {
					rpmNames.addElement(t.nextToken());
				}
				if (errorOut.length() != 0) {
					// stderr output is ignored
				}
				bSuccess = true;
				
			} catch (InterruptedException e) {
				System.err.println(
					"Caught exception \"" + e + "\" reading rpm stream");
				e.printStackTrace();
			}
		} catch (IOException e) {
			System.err.println("Caught exception \"" + e + "\" reading rpm stream");
			e.printStackTrace();
		}

		// After an IOException or interruption rpmNames is still the empty vector, so rpmList
		// becomes an empty array and every rpm check reports not installed.
		rpmList = new String[rpmNames.size()];
		int i;

		// Copy the names into the rpm list
		for (i = 0; i < rpmList.length; i++)
		{
			rpmList[i] = (String) rpmNames.elementAt(i);
		}
		return bSuccess;

	}
	
	
	
	/**
	 * Copies one process stream into a shared StringBuffer on its own thread; the owner must join
	 * it before reading the buffer.
	 */
	class InputStreamHandler extends Thread {

		private StringBuffer m_captureBuffer;
		private InputStream m_stream;

		/**
		 * Constructor
		 * 
		 * @param buffer the buffer to write the text
		 * @param in the stream to read
		 */
		InputStreamHandler(StringBuffer buffer, InputStream in) {
			m_stream = in;
			m_captureBuffer = buffer;
		}

		/**
		 * Read the stream into the buffer, with line breaks as spaces
		 */
		public void run() {
			int c;
			try {

				// Read the data and append it to the buffer
				while ((c = m_stream.read()) != -1) {
					// A \r\n pair becomes two spaces, which StringTokenizer treats as a single gap
					// between names.
					if (c == '\n' || c == '\r') {
						c = ' ';
					}
					m_captureBuffer.append((char) c);
				}

			} catch (IOException e) {
				System.err.println(
					"Caught exception \"" + e + "\" in rpm stream reader ");
				e.printStackTrace();
			}
		}
	}	
}

/*
 * Keeps a destination directory of JavaScript files in step with the products installed on the
 * host. The constructor loads the product list from XML and builds an InstalledProductChecker,
 * which reads the installed-product data once. setJavaScriptFilesForInstalledProducts then walks
 * every product. It copies the product's script from the source directory when the product is
 * installed and deletes its copy from the destination otherwise. main takes the three paths from
 * the command line and turns the outcome into the process exit status.
 */
package com.novell.application.welcome;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class IncludeChecker {


	String productListFileName;
	String srcJsDirPath;
	String destJsDirPath;
	/**
	 * Parsed once in the constructor; an unreadable or malformed file leaves it empty, so nothing
	 * is copied or removed.
	 */
	ProductList productList;
	InstalledProductChecker instProdChecker;

		
    //-------------------------------------------------------------------------
    public IncludeChecker(  String productListFileName, String srcJsDirPath, String destJsDirPath  )
	{
		this.productListFileName	= productListFileName;
		this.srcJsDirPath			= srcJsDirPath;
		this.destJsDirPath			= destJsDirPath;
	
		productList = new ProductList( this.productListFileName );
		
		// Built once here so the rpm query or native product lookup runs once per run, not once
		// per product.
		instProdChecker = new InstalledProductChecker();
	}

    //-------------------------------------------------------------------------
    public boolean setJavaScriptFilesForInstalledProducts( )
	{
		boolean bSuccess = true;

		Product[] products = productList.getProducts();
		
		for (int i=0; i < products.length; i++)
		{
			Product p = products[i];
			
			// A product that is not installed has its script deleted from the destination, so a
			// rerun after an uninstall drops the stale file.
			if ( instProdChecker.isProductInstalled( products[i] ) )
			{
				this.installJavaScriptFile( products[i].getJsFileName() );
			}
			else
			{
				removeJavaScriptFile( products[i].getJsFileName() );
			}

		}

		return bSuccess;
	}

    //-------------------------------------------------------------------------
    private boolean installJavaScriptFile(String sourceFileName)
	{
		boolean bSuccess	= false;
		
		File srcFile 	= new File( srcJsDirPath, sourceFileName  );
		File dstFile    = new File( destJsDirPath, sourceFileName );
		
		// A missing source file is skipped and leaves any existing destination copy in place.
		if ( srcFile != null && srcFile.exists() && srcFile.isFile())
		{
			bSuccess = copyFile( srcFile, dstFile );
		}
			
		return bSuccess;
	}

    //-------------------------------------------------------------------------
    private void removeJavaScriptFile( String sourceFileName )
	{
		File dstFile    = new File( destJsDirPath, sourceFileName );
		
		if ( dstFile != null && dstFile.exists() && dstFile.isFile())
		{
			dstFile.delete();
		}
	}


    //-------------------------------------------------------------------------
    private boolean copyFile( File sourceFile, File destFile)
	{
		boolean bSuccess	= true;

		FileInputStream 	sourceInputStream 	= null;
		FileOutputStream	destOutputStream   	= null;

		// Get Source Input Stream  -.......................................
		try
		{
			sourceInputStream = new FileInputStream( sourceFile );
		}
		catch (FileNotFoundException e)
		{
			System.out.println( "Source file not found: " + sourceFile  );
			bSuccess = false;
		}
		
		// Get Destination Output Stream  -.................................
		if ( bSuccess )
		try
		{
			// FileOutputStream creates the destination or truncates an existing one, so an
			// installed product's script is rewritten on every run.
			destOutputStream = new FileOutputStream ( destFile );
		}
		catch (FileNotFoundException e)
		{
			System.out.println( "Destination file not found: " + destFile  );
			// Only the input stream is open at this point, so it is closed here; the finally block
			// below runs only when both streams opened.
			try{ sourceInputStream.close(); } 	catch (IOException ex) { /*ignore error*/ }
			bSuccess = false;
		}

		if ( bSuccess )
		{
			try
			{
				// Read From the input stream and write to out output stream -.........
				byte[] buf = new byte[8000];
				
				// read returns -1 at end of file, and each pass writes only the index bytes
				// actually read, so a final partial chunk of 1500 bytes writes 1500 bytes, not
				// 8000.
				int index = sourceInputStream.read(buf);
				while (index >= 0)
				{
					destOutputStream.write(buf, 0, index);

					index = sourceInputStream.read(buf);
				}
		// Catch and release streams -.........
			}
			catch (IOException e)
			{
				bSuccess = false;
			} 
			finally
			{
				try{ sourceInputStream.close(); } 	catch (IOException e) { /*ignore error*/ }
				try{ destOutputStream.close(); } 	catch (IOException e) { /*ignore error*/ }
			}
		}
		return bSuccess;
	}


    //-------------------------------------------------------------------------
	public static void showUsage()
	{
		System.out.println( "\n  Usage: java -jar IncludeWriter.jar productFile srcJsDir destJsDir\n" );
		System.out.println( "\n   example: java -jar IncludeWriter.jar /srv/www/htdocs/welcome/config/products.xml /srv/www/htdocs/welcome/config/src /srv/www/htdocs/welcome/config" );
	}
	
    
    //-------------------------------------------------------------------------
	public static void main(String[] args)
	{
		// Any argument count other than three prints usage and exits with status 1 before a path
		// is touched.
		if (args.length != 3)
		{
			IncludeChecker.showUsage();
			System.exit(1);
		}

		String productListFileName		= args[0];
		String srcJsDirPath				= args[1];
		String destJsDirPath			= args[2];
		
		IncludeChecker includeChecker 	= new IncludeChecker( productListFileName, srcJsDirPath, destJsDirPath );

		boolean bSuccess = includeChecker.setJavaScriptFilesForInstalledProducts();
		
		// Status 0 for success and 1 for failure lets a calling script test the result.
		if (bSuccess)
			System.exit(0);
		else
			System.exit(1);
	}

	
}

package com.novell.application.welcome;

/**
 * Wraps the native library jprdinfo, which lists installed NetWare products.
 */
public class NWProducts {

	private static final String NATIVE_NLM_PATH = "jprdinfo";

	// load the library needed for retrieving product information
	static {
		try{
			// A missing library sets bIsNetWare false instead of failing class loading. Calling
			// GetInstalledProductList then throws UnsatisfiedLinkError.
			System.loadLibrary(NATIVE_NLM_PATH);
			bIsNetWare = true;
		}
		catch(UnsatisfiedLinkError e) {
			bIsNetWare = false;
		}
	}

	// method names exported by the Java-NLM wrapper
	native String[] GetInstalledProductList();

	// local flag
	private static boolean bIsNetWare;
	
	// store installed products
	String[] products = null;

	public NWProducts() {
		products = GetInstalledProductList();
	}

	boolean isInstalled(String product) {
		boolean bInstalled = false;

		int i;

		for (i=0; i < products.length; i++) {
			// Product names are compared case-insensitively.
			if (products[i].equalsIgnoreCase(product)) {
				bInstalled = true;
				break;
			}
		}
		
		return bInstalled;
	}
	
	public String[] getProducts() {
		return products;
	}
	
	void listProducts() {
		int i;
		
		for (i=0; i < products.length; i++) {
			System.out.println("Prod: "+products[i]);
		}
	}
}

package com.novell.application.install.deploy;

import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ResponseFile;

import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.tree.TreePath;

/**
 * Class to store the information about a particular category. Contains an vector of product information objects dealing with the sub-products
 * in that category.
 */
class CategoryInformation implements TreeInformationInterface
{
	public static final String MSGFILE = "Message File Name";
	public static final String CATNAME = "Name Key";
	public static final String CATDESC = "Description Key";
	public static final String PRODUCTS = "Products";

	// A category has no type, web link, file, response file or profile of its own.
	public String getType()
	{
		return null;
	}

	public String getWebLink()
	{
		return null;
	}

	public String getFileName()
	{
		return null;
	}

	public String getInputRspFileName()
	{
		return null;
	}

	public String getProfile()
	{
		return null;
	}

	/**
	 * Copies the fields of another category. The products vector is the same object the other
	 * category holds, so adding or removing products through either category shows in both.
	 */
	public CategoryInformation(CategoryInformation _otherCategory)
	{
		debug = _otherCategory.getDebug();
		name = _otherCategory.getName();
		description = _otherCategory.getDescription();
		products = _otherCategory.getProducts();
		iconImage = _otherCategory.getIcon();
	}

	/**
		Constructor. Pull the information about this category out of the response file.
		Also create product objects for each product in this category and store them in
		the product vector.
	*/
    public CategoryInformation(ResponseFile _responseFile, String _category)
    {
		String catDescKey = null;
		PropertiesMsgFile msgFile = null;
		// Every category gets this folder icon. No response-file entry changes it.
		iconImage = dk_main.folderIcon;

		String msgFileName = _responseFile.getString(_category, MSGFILE);
		debugPrint(" Message File for "+_category+" is "+msgFileName);

		// With no message file entry, the name is the name key itself and the description stays
		// null.
		if (msgFileName != null)
		{
			msgFile = new PropertiesMsgFile(msgFileName);
		}
		else
			debugPrint(" Could not file msgFile for product "+_category);

		if (msgFile != null)
		{
			String catNameKey = _responseFile.getString(_category, CATNAME);
			debugPrint(" Category name key = "+catNameKey);
			// The response file holds only message keys. The display text is looked up through the
			// message file.
			name = msgFile.getMessage(catNameKey);
			debugPrint(" Category from messageFile is "+name);
			catDescKey = _responseFile.getString(_category, CATDESC);
			debugPrint(" Category description key is "+catDescKey);
			description = msgFile.getMessage(catDescKey);
			debugPrint(" Category description from messageFile is"+description);
		}
		else
		{
			debugPrint(" Message file not found.  Using keys for names");
			name = _responseFile.getString(_category, CATNAME);
			description = null;
		}

        // The Products entry is a comma-separated list of product section names. Each one is
        // passed to ProductInformation.
        String productsLine = _responseFile.getString(_category, PRODUCTS);
		debugPrint(" Products in "+_category+": "+productsLine);

		// Parse out the individual product names.

		Vector productNames = parseProductsList(productsLine);
		int subsize = productNames==null?0:productNames.size();

		if (subsize == 0)
			debugPrint("Trouble. products is null");

		debugPrint("Category "+name+" has "+subsize+" products");

		// Sized to the number of parsed names. Products are added in the order the list gives
		// them.
		products = new Vector(subsize);
		Enumeration productInformationEnumerator = productNames.elements();
		while (productInformationEnumerator.hasMoreElements())
		{
			String substr = (String)productInformationEnumerator.nextElement();
			debugPrint("<<<<<<<<<<<<<NEW PRODUCT "+substr);
			products.addElement( new ProductInformation( _responseFile, substr ) );
		}
    }

	/**
		Used to return the category name for displaying.  If we could find a message file
		entry then we'll return the name defined in that file.  Otherwise this is null.
	*/
    public String getName()
    {
		return name;
    }

	public String getDescription()
	{
		return description;
	}

	/**
		Because this is a category this method is required to return the vector of
		products that fall under containing the list of the containers contents.
	*/
	public Vector getSubordinateVector()
	{
		return getProducts();
	}

	public Vector getProducts()
	{
		return products;
	}

	/**
		Given a comma seperated list of products to be installed (or uninstalled) this
		method will parse each product into it's own seperate entity. The complete list
		is then returned in a Vector of strings.
	*/
    Vector parseProductsList(String list)
    {
    	Vector prodList = new Vector();
    	if (list == null)
    		return prodList;
    	// StringTokenizer skips empty tokens but keeps spaces. "a,,b" gives [a, b], while "a, b"
    	// gives "a" and " b", and " b" must then match a section name exactly.
    	StringTokenizer strTok = new StringTokenizer(list, ",");

    	while (strTok.hasMoreElements())
    	{
    		String prod = strTok.nextToken();
    		prodList.addElement(prod);
    		debugPrint("parseproducts:adding product "+prod);
    	}

    	return prodList;
    }

    public ImageIcon getIcon()
    {
		return iconImage;
    }

    public boolean getDebug()
    {
    	return debug;
    }

	public boolean isLeaf()
	{
		// A category with no products counts as a leaf, just as a product does.
		return (products == null) || products.isEmpty();
	}

	 // Generate debug messages.
    void debugPrint(String msg)
    {
		if (debug)
		    System.out.println("CategoryInformation: " + msg);
    }

	/**
		Given the descriptive name to match, returns a ProductInformation object
		from my vector of products.  Note:  if _newObject is true then new object
		is created, else return the actual object in the products vector.
	*/
	private ProductInformation findProduct(String _productName, boolean _newObject)
	{
		// Linear search in list order. The first product whose name equals _productName wins. When
		// nothing matches, the result is null.
		boolean foundIt = false;
		ProductInformation product = null;
		Enumeration vEnumeration = products.elements();
		while ((!foundIt) && vEnumeration.hasMoreElements())
		{
			product = (ProductInformation)vEnumeration.nextElement();
			foundIt = product.getName().equals(_productName);
		}
		// With _newObject true, the caller gets a new ProductInformation built from the match
		// rather than the object held in products.
		return foundIt ? (_newObject ? new ProductInformation(product) : product) : null;
	}

	/**
		Given the descriptive name to match, returns a ProductInformation object
		from my vector of products.
	*/
	public ProductInformation findProduct(String _productName)
	{
		return findProduct(_productName, true);
	}

	/**
		Given the descriptive name to match, returns a ProductInformation object
		from my vector of products.
	*/
	public ProductInformation findProduct(ProductInformation _productInformation)
	{
		return findProduct(_productInformation.getName());
	}

	private ProductInformation findProduct(TreePath _treePath, boolean _newObject)
	{
		try
		{
			// The third element of the path is taken as the product: root, then category, then
			// product. Its toString is matched against product names. A shorter path or any other
			// exception gives null.
			return findProduct(_treePath.getPathComponent(2).toString(), _newObject);
		}
		catch (Exception e)
		{
			return null;
		}
	}

	public ProductInformation findProduct(TreePath _treePath)
	{
		return findProduct(_treePath, true);
	}

	public String toString()
	{
		// May be null when no message file was found.
		return getName();
	}



	private boolean debug = false;
	private String name;
	private String description;
	private Vector products;
	private ImageIcon iconImage;
}
// end of CategoryInformation class

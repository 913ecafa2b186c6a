package com.novell.application.install.deploy;

import com.novell.application.install.util.ResponseFile;

import java.util.Enumeration;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

public class TreeInformation implements TreeInformationInterface
{

    /**
     * CATEGORIES is the response-file key holding the category names. The level constants equal
     * tree-path depth, with the root at 0.
     */
    public static final String DEFAULT_INPUT_FILE            = "Deployment.in";
    //Keys in the input file
    public static final String CATEGORIES                   = "Categories";
    //Level values
    public static final int    CATEGORY_LEVEL               = 1;
    public static final int    PRODUCT_LEVEL                = 2;
    public static final int    PRODUCT_OPTION_LEVEL         = 3;
    //defaults for root
    public static final String DEFAULT_ROOT_NAME            = "ROOT";
    public static final String DEFAULT_ROOT_ICON_NAME       = "images/folder16.gif";
    public static final String DEFAULT_ROOT_DESCRIPTION     = "ROOT";

    /**
     * No setter is shown, so debugPrint output stays off unless this is changed here.
     */
    private              boolean debug                      = false;

    private Vector           categories                     = null;
    private ImageIcon        iconImage                      = null;
    private DefaultMutableTreeNode treeRootNode               = null;
    private String           name                           = DEFAULT_ROOT_NAME;
    private String           description                    = DEFAULT_ROOT_DESCRIPTION;

    /**
     * Filled by getTreeRoot, which returns this same model.
     */
    protected DefaultTreeModel       nodes;

    /**
    * <code>getType/getType/code>
    * This method is here for the interface.
    * @return null
    */
    public String getType()
    {
        // The root has no type, web link, file name, response file or profile, so callers going
        // through the interface must handle null from these.
        return null;
    }


    /**
     * <code>getWebLink/code>
    	* This method is here for the interface.
     * @return null
     */
    public String getWebLink()
    {
        return null;
    }

    /**
     * <code>getFileName/code>
    	* This method is here for the interface.
     * @return null
     */
    public String getFileName()
    {
        return null;
    }


    /**
     * <code>getInputRspFileName/code>
    	* This method is here for the interface.
     * @return null
     */
    public String getInputRspFileName()
    {
        return null;
    }

	    /**
	     * <code>getProfile/code>
    	* This method is here for the interface.
	     * @return null
	     */
    public String getProfile()
    {
         return null;
    }

    private void InitializeBasics()
    {

        if ( categories == null )
            categories                = new Vector( 0, 3 );

        if ( iconImage == null )
            iconImage                 = dk_main.folderIcon;
      } //end initializeBasics


    /**
     *  <CODE>TreeInformation</CODE> Builds and initializes class from a ResponseFile object
    	* This method builds the list of categories from the data passed in in responseFile
     *
     * @param   _responseFile      (ResponseFile) response file holding the categories
     *
     */
    public    TreeInformation( ResponseFile  _responseFile )
    {
        // Runs before the try so categories is never null afterwards, even when reading throws.
        InitializeBasics();

        try
        {
            // The root holds the string "ROOT" rather than this object, which is why every path
            // lookup starts at index 1. The model is created before any entry is read, so it
            // exists even if reading fails.
            nodes                     = new DefaultTreeModel( new DefaultMutableTreeNode( "ROOT" ) );
            debugPrint( "<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<< CATEGORIES >>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>" );

            // Reads every value under the CATEGORIES key in order and stops when getNextEntry
            // returns null. If the key has no entries, categories stays empty.
            for (String str = _responseFile.getFirstEntry( CATEGORIES ) ; str != null ; str = _responseFile.getNextEntry() )
            {
								debugPrint( "");
                debugPrint( "<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<< NEW CATEGORY " + str + " >>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
                debugPrint( "New category found: " + str );

                // The category gets the same response file, keyed by the category name just read.
                CategoryInformation currentCategory = new CategoryInformation( _responseFile, str );

                categories.addElement( currentCategory );
            }
            debugPrint( "<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<< END CATEGORIES >>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>" );
        } //end try
        catch( Exception e )
        {
            e.printStackTrace();
            debugPrint( "initializeFromResponseFile:exception thrown" );
        }

        return;
    } //end TreeInformation( ResponseFile )




    /**
     * <CODE>getIcon</CODE> Returns the icon associated with this TreeInformation
     *
     * This method returns the icon associated with this TreeInformation
     */
    public ImageIcon getIcon()
    {

        if ( iconImage == null )
            {
                debugPrint( "xxxxxxxxxxxxxxxxx  no icon" );
            }
        // Returns a new ImageIcon on each call that wraps the same Image.
        return new ImageIcon( iconImage.getImage() );
    } //end getIcon



    /**
     * <CODE>getName</CODE> Returns the name associated with this TreeInformation
     *
     * This method returns the name associated with this TreeInformation
     */
    public String getName()
    {
        return name;
    } //end getName



    /**
     * <code>getDescription/code>
     * This method returns the description associated with this object.
     * @return the description of the root.
     */
    public String getDescription()
    {
        return description;
    } //end getDescription


    /**
     * <code>toString/code>
     * This method overrides the default method of the class toString to get a descrption for that instance for this class.
     * @return The result of calling getName();
     */
    public String toString()
    {
        // Returns the name, so a tree node holding this object displays "ROOT".
        return getName();
    } //end toString



    /**
     * <CODE>getCategories</CODE> Returns the categories associated with this TreeInformation
     *
     * This method returns a Vector of category information objects
     */
    public Vector getCategories()
    {
        // Returns the live Vector, so changes a caller makes to it change this object's
        // categories.
        return categories;
    } //end getCategories


    /**
     * <CODE>getSubordinateVector</CODE> Returns the categories associated with this TreeInformation
     *
     * This method returns a Vector of category information objects
     */
    public Vector getSubordinateVector()
    {
        return getCategories();
    } //end getSubordinateVector



    /**
     * <CODE>isLeaf<CODE> Returns true or false if this is a leaf noded in the tree
     *
     * This method returns true if there are no categories below this node.
     *
     */
    public boolean isLeaf()
    {
        // Empty after a response file with no categories, in which case the root shows as a leaf.
        return ( categories == null || categories.isEmpty() );
    } //end isLeaf



    private CategoryInformation findCategory( String  _name , boolean  _newObject )
    {
        boolean foundIt                = false;
        CategoryInformation c                 = null;

        Enumeration categoryElements     = categories.elements();

        // Stops at the first category whose name equals _name, so with duplicate names the
        // earliest one in the response file wins. The String comparison is exact and
        // case-sensitive, and a null _name matches nothing.
        while( ( !( foundIt ) ) && ( categoryElements.hasMoreElements() ) )
        {
            c                             = (CategoryInformation)categoryElements.nextElement();
            foundIt                       = c.getName().equals( _name );
        }

        // A match returns a new CategoryInformation built from it when _newObject is true and the
        // stored instance itself when false; no match returns null.
        return ( foundIt )? ( _newObject )? new CategoryInformation( c ) : c : null;
    }


    /**
     * <code>findCategory/code>
     * This method returns a new Category Information object with the given name if it is found in the current list o
     * Categories.
     * @param     _name (String Object) Name of the Category Information desired
     * @return Null->if the _name is not in the current list of categories stored by this object, otherwise returns a copy
     *         of the category with the given name.
     */
    public CategoryInformation findCategory( String _name )
    {
        return findCategory( _name, true );
    } //end findCategory( String  _name  )


    /**
     * <code>findCategory/code>
     * This method returns a new Category Information object with the same given name as the _otherCategory if it is found in the current list o
     * Categories, calling getName() for the _otherCategory to obtain the name for the search.
     * @param     _otherCategory (CategoryInformation Object) Category Information with the name desired
     * @return Null->if the name is not in the current list of categories stored by this object, otherwise returns a copy
     *         of the category with the given name.
     */
    public CategoryInformation findCategory( CategoryInformation  _otherCategory )
    {
        return findCategory( _otherCategory.getName() );
    } //end find Category



    private CategoryInformation findCategory( TreePath _treePath, boolean _newObject  )
    {
        try
        {
            // Component 0 is the plain "ROOT" node, so the category sits at index CATEGORY_LEVEL
            // (1). The lookup works only if that node's toString equals the category's name. A
            // path with fewer than two components makes getPathComponent throw
            // IllegalArgumentException, which is caught below so the result is null.
            String name                   = _treePath.getPathComponent( CATEGORY_LEVEL ).toString();
            return findCategory( _treePath.getPathComponent( CATEGORY_LEVEL ).toString(), _newObject );
        }
        catch ( Exception e )
        {
            return null;
        }
    } //endfindCategory


    /**
     * <code>findCategory/code>
     * This method finds and returns a new Category Information object with the proper name (the name found
     * in the tree path given by calling getPathComponent with the category level.)
     * @param     _treePath (TreePath Object) Path containing the name of the Category Information desired
     * @return Null->if the name is not in the current list of categories stored by this object, otherwise returns a copy
     *         of the category with the given name.
     */
    public CategoryInformation findCategory( TreePath _treePath )
    {
        // true makes the public lookup return a newly built CategoryInformation rather than the
        // stored one.
        boolean _newObject         = true;
        return findCategory( _treePath, _newObject );
    } //end findCategory( TreePath _treePath )




    /**
     * <code>findProduct/code>
    	* This method finds and returns the product information object with the specified _productName from
     * the Product Information list found in the Category Information object _category.
     *
     * @param _category (CategoryInformation) Category whose name is used to find the category to search
     * @param _productName (String) Name of the object to find in the productInformation List
     * @return Null if the category or the product is not found, otherwise the product found.
     */
    public  ProductInformation findProduct( CategoryInformation _category, String _productName )
    {
        // _category must not be null. Only its name is used, and the search runs in the stored
        // category with that name, not in _category itself.
        CategoryInformation cummyCat     = findCategory( _category.getName() , false);
        return (cummyCat == null ) ? null : cummyCat.findProduct( _productName );
    }



    /**
     * <code>findProduct/code>
     * This method finds and returns the product information object matching _product from
     * the Product Information list found in the Category Information object _category.
     * @param _category (CategoryInformation) Category whose name is used to find the category to search
     * @param _product (ProductInformation) Object to find in the productInformation List
     * @return Null if the category or the product is not found, otherwise the product found.
     */
    public  ProductInformation findProduct( CategoryInformation _category, ProductInformation _product )
    {
        CategoryInformation cummyCat     = findCategory( _category.getName(), false );
        return (cummyCat == null ) ? null : cummyCat.findProduct( _product );
    }

    public ProductInformation findProduct( String _categoryName, String _productName )
    {
        CategoryInformation cummyCat     = findCategory( _categoryName, false );
        return (cummyCat == null ) ? null : cummyCat.findProduct( _productName );
    }


    private ProductInformation findProduct( TreePath _treePath, boolean _newObject )
    {
        // Passes false so the product is looked up inside the stored category.
        CategoryInformation cat          = findCategory( _treePath, false ) ;
        return (cat == null)? null : cat.findProduct( _treePath );
    }


    /**
     * <code>findProduct/code>
     * This method finds and returns the product information object with the proper name (the name found
     * in the tree path given by calling getPathComponent with the product level.)
     * @param     _treePath (TreePath Object) Path containing the name of the Product Information desired.
     * @return Null if there is no product found in the category given in the TreePath, otherwise returns the
     *           product information with the name specified in the level specified.
     */
    public ProductInformation findProduct( TreePath _treePath )
    {
        return findProduct( _treePath, true );
    }



    /**
     * <code>findOption/code>
    	* This method finds and returns the ProductOption object matching _option from
    	* the Product Option list found in the product _productInformation located in Category Information
     * object _category.
     *
     * @param _category (CategoryInformation) Category to search
     * @param _productInformation (ProductInformation) Object to find in the productInformation List which contains the optionsVector
     * @param _option (ProductOption) Object to find in the optionVector
     * @return Null if the object is not found in the ProductOption list, otherwise the option found.
     */
    public ProductOption findOption( CategoryInformation _category, ProductInformation _productInformation, ProductOption _option )
    {
        ProductInformation cummyProd     = findProduct( _category, _productInformation );
        return ((cummyProd == null)? null : cummyProd.findOption( _option ) );
    }



    /**
     * <code>findOption/code>
     * This method finds and returns the ProductOption object with the name _option from
     * the Product Option list found in the product _productInformation located in Category Information
     * object _category.
     *
     * @param _category (CategoryInformation) Category to search
     * @param _productInformation (ProductInformation) Object to find in the productInformation List which contains the optionsVector
     * @param _option (String) Name of the object to find in the optionVector
     * @return Null if the object is not found in the ProductOption list, otherwise the option found.
     */
    public ProductOption findOption( CategoryInformation _category, ProductInformation _productInformation, String _option )
    {
        ProductInformation cummyProd     = findProduct( _category, _productInformation );

        return ((cummyProd == null)? null : cummyProd.findOption( _option ) );

    }



    /**
     * <code>findOption/code>
     * This method finds and returns the ProductOption object with the name _optionName from
     * the Product Option list found in the product named _productName located in the category
     * named _categoryName.
     *
     * @param _categoryName (String) Name of the category to search
     * @param _productName (String) Name of the product which contains the optionsVector
     * @param _optionName (String) Name in the optionVector of the object to be returned
     * @return Null if the object is not found in the ProductOption list, otherwise the option found.
     */
    public ProductOption findOption( String _categoryName, String _productName, String _optionName )
    {
        ProductInformation cummyProd     = findProduct( _categoryName, _productName );

        return ((cummyProd == null)? null : cummyProd.findOption( _optionName ) );

    }



    private ProductOption findOption( TreePath _treePath, boolean _newObject  )
    {
        ProductOption p                = null;

        // Each step returns null as soon as the category or product on the path is missing, so a
        // partial path never reaches the option lookup.
        CategoryInformation cat        = findCategory(  _treePath, false );
        if ( cat == null )
            return null;

        ProductInformation cummyProd     = cat.findProduct( _treePath );
        if ( cummyProd == null )
            return null;

        p                             = cummyProd.findOption( _treePath );
        return p ;
    }



    /**
     * <code>findOption/code>
     * This method finds and returns the ProductOption object with the proper name
     * (the name found in the tree path given by calling getPathComponent with the option level.)
     * @param     _treePath (TreePath Object) Path containing the name of the product option desired.
     * @return Null if there is no options found in the product information found in the category given in the TreePath, otherwise returns the
     *           ProductOption with the name specified in the level specified.
     */
    public ProductOption findOption( TreePath _treePath )
    {
        return findOption( _treePath, true );
    }



    /**
     * <code>getDescription/code>
     * This method uses the depth of the treepath _treePath to decide what kind of information object to look up
     * and returns its description.
     * @param     _treePath (TreePath) Path of the node whose description is desired.
     * @return Null if the object is not found or the path has another depth, otherwise the description of the object.
     */
    public String getDescription( TreePath _treePath )
    {
        CategoryInformation cat       = null;
        ProductInformation  cummyProd = null;
        ProductOption       p         = null;

        // Depth is the component count less one, so the root is depth 0. For example, [ROOT,
        // category, product] has count 3, giving depth 2, which is PRODUCT_LEVEL. A path of only
        // the root, or one deeper than three levels, falls to default and yields null.
        switch ( _treePath.getPathCount() -1 )
        {
            case CATEGORY_LEVEL:
                {    //CategoryInfo
                    // Passes false so the description comes from the stored category without
                    // building a new object.
                    cat                      = findCategory( _treePath, false );
                    return ( cat == null )? null : cat.getDescription();
                } //endCategoryInfo

            case PRODUCT_LEVEL:
                { //product info
                    cummyProd                  = findProduct( _treePath, false );
                    return ((cummyProd == null ) ? null : cummyProd.getDescription() );
                }	//end product Info

            case PRODUCT_OPTION_LEVEL:
                {     //Product Option
                    p                          = findOption( _treePath, false );
                    return ((p == null ) ? null : p.getDescription() );
                }	//end productOption
            default:
                return null;
        } //end switch

    } //endgetDescription




    /**
     * <code>getTreeInformationInterface/code>
     * This method finds the information object in this level and returns it from the find method of the object.
     * @param     _treePath (TreePath) Path of the node desired.
     * @return Null If the structure is not found or the path has another depth.
     */
    public TreeInformationInterface getTreeInformationInterface( TreePath _treePath )
    {
        TreeInformationInterface p                               = null;

        switch ( _treePath.getPathCount() -1 )
        {
            // Unlike getDescription, this goes through the public finders, so a category at this
            // level comes back as a newly built CategoryInformation rather than the stored one.
            case CATEGORY_LEVEL:
                //CategoryInfo
                p                             = findCategory( _treePath );
                break;

            case PRODUCT_LEVEL:
                //product info
                p                             = findProduct( _treePath );
                break;

            case PRODUCT_OPTION_LEVEL:
                //Product Option
                p                             = findOption( _treePath );
                break;
            default:
                p                             = null;
                break;
        } //end switch

        return p;
    } //end getTreeInformationInterface


    /**
     * <code>getTreeRoot/code>
     * This method loops through the information supplied to this object to build a renderable tree for the given information.
     *
     * @return (DefaultTreeModel) A tree structure model renderable as a default tree structure.
     */
    public DefaultTreeModel getTreeRoot()
    {
        DefaultMutableTreeNode  currentCategoryNode   = null;
        CategoryInformation currentCategory    = null;
        DefaultMutableTreeNode  productNode           = null;
        ProductInformation  p                   = null;
        ProductOption       po                  = null;
        DefaultMutableTreeNode  currentOptionNode     = null;

        // Every call rebuilds the model created in the constructor, first removing the nodes
        // added by any earlier call, so the root holds one set of categories.
        ((DefaultMutableTreeNode) nodes.getRoot()).removeAllChildren();
        nodes.reload();
        for ( Enumeration  categoryEnumerator = categories.elements() ; categoryEnumerator.hasMoreElements() ; )
        {
            currentCategory                           = (CategoryInformation)categoryEnumerator.nextElement();
            // The node's user object is the CategoryInformation itself, so the tree labels it with
            // that object's toString.
            currentCategoryNode                       = new DefaultMutableTreeNode( currentCategory );
            // Using the current child count as the index appends at the end, so tree order follows
            // response-file order. insertNodeInto also notifies the model's listeners, so an
            // attached JTree shows the new node.
            nodes.insertNodeInto( currentCategoryNode, (DefaultMutableTreeNode) nodes.getRoot(), nodes.getChildCount( nodes.getRoot() ) );

            for ( Enumeration productEnumerator = currentCategory.getProducts().elements() ; productEnumerator.hasMoreElements() ; )
            {
                p                                     = (ProductInformation)productEnumerator.nextElement();
                productNode                           = new DefaultMutableTreeNode( p );
                nodes.insertNodeInto( productNode, currentCategoryNode, nodes.getChildCount( currentCategoryNode ) );

                for ( Enumeration  productOptionsEnumerator = p.getOptions().elements() ; productOptionsEnumerator.hasMoreElements() ; )
                {
                    po                                        = (ProductOption)productOptionsEnumerator.nextElement();
                    currentOptionNode                         = new DefaultMutableTreeNode( po );
                    nodes.insertNodeInto( currentOptionNode, productNode, nodes.getChildCount( productNode ) );
                } //end for each product option
            } //end for each product in the categoy
        }//end for each category in the list of categories

        return nodes;
    } //end treeRoot




    void debugPrint( String msg )
    {
        if ( debug == true )
        {
            // The prefix marks which class printed the line.
            System.out.println( "TreeInformation: "+msg );
        }
    }


}

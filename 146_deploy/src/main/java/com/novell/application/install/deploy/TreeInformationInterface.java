package com.novell.application.install.deploy;

import java.util.Vector;

import javax.swing.ImageIcon;

/**
 * This interface is used by the TreeInformation, CategoryInformation, ProductInformation, and the ProductOptionInformation classes
 * to manage a tree of objects.
 * This interface is used in the Product Setup User Interface Tree menu as the base class for object manipulation.
 */

public interface TreeInformationInterface
{

    /**
     * <code>getName/code>
     * This method will return the name associated with this object as a String.
     *
     * @return   (String) String containing the name associated with this object.
     */
    public String getName();

    /**
     * <code>getDescription/code>
     * This method returns the description associated with this object.
     */
    public String getDescription();


    /**
     * <code>toString/code>
     * This method overrides the default method for to get a descrption for that instance.
     */
    public String toString();


    /**
     * <code>getIcon/code>
     * This method returns the icon associated with this object.
     */
    public ImageIcon getIcon();


	   	  /**
	     * <code>isLeaf/code>
    	* This method checks if this object is a leaf object in the tree that is being formed.
	     * @return true or false depending on the object that is implementing this interface.
	     */
    public boolean isLeaf();


    /**
     * <code>getSubordinateVector/code>
    	* This method returns the vector of items that subordinate to the current item.
     */
    public Vector getSubordinateVector();



     /**
     * <code>getWebLink/code>
     * This method returns the webLink associated with this object.
     */
    public String getWebLink();

    /**
     * <code>getType/code>
     * This method returns the type associated with this object.
     */
    public String getType();



  	/**
     * <CODE>getFileName<CODE> Returns the file name associated with this object
     */
    public String getFileName();


    /**
     * <CODE>getInputRspFileName<CODE> Returns the deployment input file name associated with this object
     */
    public String getInputRspFileName();


     /**
     * <CODE>getProfile<CODE> returns the profile associated with this object
     */
    public String getProfile();



} //end interface

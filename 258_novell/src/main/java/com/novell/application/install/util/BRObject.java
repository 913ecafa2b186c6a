package com.novell.application.install.util;

import java.awt.Image;

/** 
 * Data Structure Class for Browsable Objects
 */
public class BRObject
{
	/**
	 * Null until setImage is called; neither constructor assigns it.
	 */
	private	Image	img;
	private	String	name;
	private boolean authenticated;
	/**
	 * Starts true, so an object counts as available until setAvailable(false) is called.
	 */
	private boolean available = true;
	private boolean container;
	private String className;
	private int containerType;
	
	/**
	 * The constructors are package-private, so only classes in this package create instances
	 * directly.
	 */
	BRObject()
	{
	}
	
	/**
	 * Only the name is set; the flags keep their defaults, with available true and the others
	 * false.
	 */
	BRObject(String name)
	{
		this.name=name;
	}
	
	public boolean getAvailable()
	{
		return available;
	}
		
	/**
	* Returns the class name
	* @return String class name
	*/
	public String getClassName()
	{
		return className;
	}
	
	public int getContainerType()
	{
		return containerType;
	}

	public Image getImage()
	{
		return img;
	}
	/**
	* Returns the name
	* @return String name
	*/
	public String getName()
	{
		return name;
	}

	public boolean isAuthenticated()
	{
		return authenticated;
	}


	public boolean isContainer()
	{
		return container;
	}
	
	/**
	 * Sets the Authenticated state of this entity
	 * @param boolean authenticated True if this object is authenticated
	 */
	public void setAuthenticated(boolean authenticated)	
	{
		this.authenticated=authenticated;
	}
	
	/**
	* Sets the entities availability
	* @param boolean availability
	* True if available, false if not
	*/
	public void setAvailable(boolean available)
	{
		this.available=available;
	}
	/**
	 * Sets the class name
	*/
	public void setClassName(String className)
	{
		this.className=className;
	}
	
	/**
	* Sets whether this object is a container
	* @param boolean container
	*/
	public void setContainer(boolean container)
	{
		this.container=container;
	}
	public void setContainerType(int type)
	{
		containerType=type;
	}
	/**
	* Sets the image
	* @param Image the image
	*/
	public void setImage(Image img)
	{
		this.img=img;
	}
	
	/**
	* Sets the name
	* @param String name 
	*/
	public void setName(String name)
	{
		this.name=name;
	}	
}

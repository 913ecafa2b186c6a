package com.novell.application.install.util;

/**
 * A Browsable that can also create and delete NDS containers. Both operations report failure by
 * returning false or throwing InstallException.
 */
public interface NDSBrowsable extends Browsable {

														/*
														 * CreateContainer 
														 * This method creates an NDS Container.
														 *		arg name string - container name to create
														 *		arg type string - the construct name of the container
														 *		ret bool - true on success
														 *					false on failure
														 */
    public boolean createContainer(String name, String type) throws InstallException; 
	
														 /*
														  * DeleteContainer 
														  * This method deletes an NDS Container.
														  *			ret bool - true on success
														  *						false on failure
														  */
    public boolean deleteContainer() throws InstallException;
}

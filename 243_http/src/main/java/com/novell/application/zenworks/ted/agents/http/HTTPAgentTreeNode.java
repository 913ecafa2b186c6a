/*
 * Tree node that carries one of four type codes and a display name; the renderer picks icons from
 * the type, and findChild looks up children by name.
 */
package com.novell.application.zenworks.ted.agents.http;

import com.novell.application.zenworks.ui.ZENTreeNode;

import java.util.Enumeration;

public class HTTPAgentTreeNode extends ZENTreeNode
{
	public static final int GROUP_ROOT = 0;
	public static final int FOLDER = 1;
	public static final int FILE = 2;
	public static final int DIRECTORY = 3;
	private int type = GROUP_ROOT;
	private String name;
	
	public HTTPAgentTreeNode( int type, String name) {
		this.type = type;
		this.name = name;
		
		// Only group roots and folders become editable; files, directories and any unknown type
		// code fall through to not editable.
		switch( this.type )
		{
			case GROUP_ROOT:
			case FOLDER:
				editable = true;
				break;

			case FILE:
			{
				editable = false;
				break;
			}
				
			case DIRECTORY:
			default:
			{
				editable = false;
				break;
			}
		}
	}
	
	public int getType()
	{
		return type;
	}
	
	public String getName() {
		return name;
	}
	
	public void setName( String newName )
	{
		name = newName;
	}
	
	/**
	 * Returns the first direct child whose name equals the argument, or null if none does; a null
	 * argument never matches.
	 */
	public HTTPAgentTreeNode findChild( String name )
	{
		Enumeration children = this.children();

		while( children.hasMoreElements() )
		{
			HTTPAgentTreeNode child = (HTTPAgentTreeNode)children.nextElement();
			if( child.getName().equals( name ) )
				return child;
		}
		
		return null;
	}
	
}

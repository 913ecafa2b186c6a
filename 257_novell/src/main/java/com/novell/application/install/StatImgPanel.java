/*
 * Draws an image from a static 1000-slot table shared by all instances; because the index is also
 * static, every panel paints the slot most recently set by any constructor or setImage call.
 */
package com.novell.application.install;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.Panel;
import java.awt.Toolkit;

public class StatImgPanel extends Panel
{
	public static Image im[] = new Image[1000];
	public static int index=0;
	public StatImgPanel( String sname ,int index)
	{
		StatImgPanel.index = index;
		im[index] =  Toolkit.getDefaultToolkit().getImage(sname);
		setVisible( true );
	   
	}
	public void setImage( String sname,int index )
	{
		StatImgPanel.index = index;
		im[index] =  Toolkit.getDefaultToolkit().getImage(sname);
	   
	}
    public void paint ( Graphics g )
    {
		g.drawImage( im[index], 0, 0, this );
	}	
}

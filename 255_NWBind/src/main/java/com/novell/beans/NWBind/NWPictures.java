package com.novell.beans.NWBind;

import java.util.Hashtable;

/**
 * The icon images of the bindery's objects, by layout name. The images loaded once are kept in
 * existingPictures and shared by every bean.
 */
public class NWPictures
{
    static Hashtable existingPictures = new Hashtable();

    private Hashtable pictures;

    NWPictures(Hashtable somePictures)
    {
        pictures = somePictures;
    }
}

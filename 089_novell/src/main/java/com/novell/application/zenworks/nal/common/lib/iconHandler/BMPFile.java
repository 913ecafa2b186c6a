package com.novell.application.zenworks.nal.common.lib.iconHandler;

/**
 * A bitmap file seen through the fields of its info header.
 */
interface BMPFile
{
    int getBiSize();

    int getBiWidth();

    int getHeight();

    int getPlanes();

    int getBitCount();

    int getCompression();

    int getSizeImage();

    int getXPelsPerMeter();

    int getYPelsPerMeter();

    int getClrUsed();

    int getClrImportant();
}

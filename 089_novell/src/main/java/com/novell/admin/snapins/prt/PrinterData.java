package com.novell.admin.snapins.prt;

import com.novell.admin.common.ui.uicommon;

import javax.swing.ImageIcon;

/**
 * Class which contains data about specific Printer
 */
class PrinterData {
	/**
	 * Each default type is its plain type plus one.
	 */
	public static final int TYPE_QUEUE = 0;
	public static final int TYPE_QUEUE_DEF = 1;
	public static final int TYPE_PRINTER = 2;
	public static final int TYPE_PRINTER_DEF = 3;
	public static final int TYPE_NDPSPRINTER = 4;
	public static final int TYPE_NDPSPRINTER_DEF = 5;

	/**
	 * Loaded once, when the class is loaded, by the static block below.
	 */
	public static ImageIcon ICON_QUEUEDEFAULT;
	public static ImageIcon ICON_QUEUE;
	public static ImageIcon ICON_PRINTERDEFAULT;
	public static ImageIcon ICON_PRINTER;
	public static ImageIcon ICON_NDPSDEFAULT;
	public static ImageIcon ICON_NDPS;

	// symbol : which defines current status of the printer
	public IconData m_symbol	= null;
	
	// type : type of object the curent Printer represents
	public	int m_type;
	
	// printer : name of NetWare object
	public String	m_printer = "";
	
	// driver: name of driver selected for specified printer
	public String m_driver = "";

	// driver for Win2000 printers
	public String m_driver2k = "";

	static {
		ICON_QUEUEDEFAULT =  uicommon.getImageIcon("zqueuec.gif");
		ICON_QUEUE =  uicommon.getImageIcon("zqueue.gif");
		ICON_PRINTERDEFAULT =  uicommon.getImageIcon("zprintrc.gif");
		ICON_PRINTER =  uicommon.getImageIcon("zprinter.gif");
		ICON_NDPSDEFAULT =  uicommon.getImageIcon("zndpspc.gif");
		ICON_NDPS =  uicommon.getImageIcon("zndpsp.gif");
	}

	public PrinterData(String printer, String driver, String driver2k, int iType) {
		// The icon follows the initial type; setNewIcon keeps icon and type in step afterwards.
		m_symbol = new IconData(getIcon (iType), printer);
		m_type = iType;
		m_printer = printer;
		m_driver = driver;
		m_driver2k = driver2k;
	}

	public static ImageIcon getIcon (int iType) 
	{
		switch (iType) 
		{
		case PrinterData.TYPE_QUEUE_DEF:
			return ICON_QUEUEDEFAULT;
		case PrinterData.TYPE_QUEUE :
			return ICON_QUEUE;
		case PrinterData.TYPE_PRINTER_DEF :
			return ICON_PRINTERDEFAULT;
		case PrinterData.TYPE_PRINTER:
			return ICON_PRINTER;
		case PrinterData.TYPE_NDPSPRINTER_DEF :
			return ICON_NDPSDEFAULT;
		case PrinterData.TYPE_NDPSPRINTER:
			return ICON_NDPS;
		}
		// An unknown type gets the default queue icon.
		return ICON_QUEUEDEFAULT;
	}

	/**
	 * Changes icon for the current printer
	 * @param iType icon type
	 */
	public void setNewIcon(int iType) 
	{
		// The existing IconData is changed in place, so the table cell keeps the same object.
		m_symbol.changeIcon (getIcon(iType));	
		m_type = iType;
	}	
}

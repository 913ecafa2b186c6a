package com.novell.application.install.server;

/**
 * Pairs a language id with whether that language uses the VGA display.
 */
public class NWILangStruct{

    private boolean usesvga;
    private int langid;

    public NWILangStruct(int langid, boolean usesvga){
        this.langid = langid;
        this.usesvga = usesvga;
    }

	/**
	 * Gets the langID
	 * @return int langid
	 */
    public int getId(){
        return(langid);
    }

	/**
	 * Gets if it uses the vga display
	 * @return boolean usesvga
	 */
    public boolean getUsesVga(){
        return(usesvga);
    }
    
}

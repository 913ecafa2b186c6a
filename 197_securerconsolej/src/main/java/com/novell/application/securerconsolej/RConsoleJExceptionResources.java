package com.novell.application.securerconsolej;

import java.util.ListResourceBundle;

public class RConsoleJExceptionResources extends ListResourceBundle {
    public Object[][] getContents() {
	return contents;
    }

    static final Object[][] contents = {
	  {"badReply", "unexpected reply"},
	  {"badAddr",  "bad agent address format"},
          {"proxy",    "already connected - not a proxy"},
          {"illegal",  "not authorized"},
          {"JSLPException", "Service Discovery Error : Please enter server address directly "},
          {"discon",   "not connected"}
    };
}

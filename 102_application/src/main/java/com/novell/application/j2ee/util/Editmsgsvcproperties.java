/*
 * Reads the fixed msgsvc.properties file and rewrites it only when its msgsvc.port value is
 * exactly 3506. In that case the port is set to 53506 and the header comment names both ports. Any
 * I/O failure is printed to standard output, and both streams are closed in the finally block.
 */
package com.novell.application.j2ee.util;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

class Editmsgsvcproperties {

	public static void main ( String[] args ) {
        Properties props = new Properties();
        FileInputStream in = null;
        FileOutputStream out = null;
        // the msgsvc.properties location is fixed
        String msgFile= "sys:/exteNd/MP/lib/msgsvc.properties";
        try {
            in = new FileInputStream(msgFile);
            props.load(in);
            in.close();
            String port = props.getProperty("msgsvc.port");
            // A missing key gives null, and any other value leaves the file untouched, so running
            // this a second time changes nothing.
            if ("3506".equals(port)) {
                props.put("msgsvc.port","53506");
                out = new FileOutputStream(msgFile);
                props.store(out,"port updated from "  + port + " to 53506");
            }
                                                                             
        } catch (IOException e) {
            System.out.println("Unable to update port in " + msgFile);
            System.out.println(e);
        } finally {
            try {
                if (in != null) in.close();
            } catch (IOException e) {
            }
            try {
                if (out != null) out.close();
            } catch (IOException e) {
            }
        }
	}
}

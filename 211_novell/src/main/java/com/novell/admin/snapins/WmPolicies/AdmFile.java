/*
 * Parses an ADM template from a stream and binds its user and machine sections to the matching
 * keys of a registry hive. Each section's AdmClass is built only on first request and immediately
 * loads current settings from its key. writeHive later pushes back only the sections that were
 * built. main runs this whole sequence once against a policy file.
 */
package com.novell.admin.snapins.WmPolicies;

import java.io.EOFException;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class AdmFile {
    /**
     * Hold the buffer stream
     */
    protected AdmPreprocessBuffer buffer;

	/**
	 * Root keys taken from the hive at construction; the same key is used both to read a class and
	 * to write it back.
	 */
	protected AdmRegistryKey userKey;
	protected AdmRegistryKey machineKey;

	protected AdmClass userClass;
	protected AdmClass machineClass;

	/**
	 * Base constructor
	 */
	public AdmFile(InputStream admstream, AdmRegistryHive admregistryhive) throws IOException, AdmSyntaxException {
        buffer = new AdmPreprocessBuffer(admstream);
		userKey = admregistryhive.getUser();
		machineKey = admregistryhive.getMachine();
    }

	public AdmClass getUser() throws AdmSyntaxException, IOException {

		// Built once; later calls return the cached class, so its state survives between getUser
		// and writeHive.
		if (userClass == null) {
			userClass = new AdmClass(buffer.getUserTokenizer(), userKey, AdmClass.USER_ROOT_NODE);
			// this reads the main key
			userClass.readHive(userKey);
		}

		return userClass;
    }

	public AdmClass getMachine() throws AdmSyntaxException, IOException {
		if (machineClass == null) {
			machineClass = new AdmClass(buffer.getMachineTokenizer(), machineKey, AdmClass.MACHINE_ROOT_NODE);
			// this reads the main key
			machineClass.readHive(machineKey);
		}

		return machineClass;
    }

	/**
	 * A section never requested is skipped here, so its key keeps whatever the hive held.
	 */
	public void writeHive() {
		if (machineClass != null)
			machineClass.writeHive(machineKey);

		if (userClass != null)
			userClass.writeHive(userKey);
    }

	/**
	 * Debugging entry point: argv[0] is the ADM file, argv[1] the policy file
	 */
    public static void main(String argv[]) {
	try {

	    AdmRegistryHive admhive = new AdmRegistryHive(new FileInputStream(argv[1]));
	    admhive.setPolicyType(true);
	    AdmFile admfile = new AdmFile(new FileInputStream(argv[0]), admhive);

	    // Only the user section is built, so writeHive below writes the user key alone.
	    admfile.getUser();
	    // Opening this stream truncates argv[1], which is also the hive's source file, so it has
	    // to follow the hive's construction.
	    FileOutputStream polfileout = new FileOutputStream(argv[1]);

	    // try the write policyfile out
	    admfile.writeHive();
	    admhive.write(polfileout);

	    polfileout.flush();
	    polfileout.close();

	} catch (FileNotFoundException e) {
	    System.out.println("could not one of the specified files");
	} catch (EOFException e) {
	    System.out.println("Reached EOF");
	} catch (AdmSyntaxException admex) {
	    System.out.println(admex.getMessage());
	} catch (IOException ioe) {
	    System.out.println("caught IOException");
	}

	System.exit(0);
    }
}

package com.novell.application.servman.services.process;

import com.novell.application.servman.services.nativemodule.Services;
import com.novell.application.servman.services.nativemodule.ServicesException;
import com.novell.application.zenworks.services.cmf.ExecutionEntry;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/** 
 *  Execution Handler executes the entry given 
 *  to it and returns a value associated with the execution of the process
 */
public class ExecutionHandler {
	protected boolean m_bIsNetWare4;
	protected boolean m_bIsNetWare;
	protected boolean m_bIsNT;
	protected boolean m_bWaitForModule;
	protected boolean m_bIsWaitingForModule;

	public ExecutionHandler() {
		Properties props = System.getProperties();
		String sOSName = props.getProperty("os.name");
		String sOSVersion = props.getProperty("os.version");
		// Platform flags come from os.name prefixes. NetWare 4 is assumed only when os.version
		// starts with "4".
		m_bIsNetWare = sOSName.startsWith("NetWare");
		m_bIsNT = sOSName.startsWith("Windows NT");
		m_bIsNetWare4 = false;
		if (m_bIsNetWare) {
			if (sOSVersion.startsWith("4")) {
				m_bIsNetWare4 = true;
			} else {
				m_bIsNetWare4 = false;
			}
		}

	}

	/** 
	 *  IsRunning 
	 *  returns: true if a process is running, false if not
	 *  throws:  ExecutionHandlerException with the native error number
	 *  when the native services fail
	 */
	public boolean IsRunning(String imageName)
		throws ExecutionHandlerException, IOException, InterruptedException {
		// Off NetWare this is always false, so WaitForExit stops after its first poll there.
		if (m_bIsNetWare) {
			try {
				return Services.IsBinaryRunning(imageName);
			} catch (ServicesException e) {
				int errorNum = e.getErrorNum();
				throw new ExecutionHandlerException("IsBinaryRunning threw ServicesException.", errorNum);
			}
		} else {
			// not NetWare: always return false
			return false;
		}
	}

	/** 
	 *  Execute
	 *  returns: the exit value of the process if it was waited for, otherwise 0
	 */
	public int Execute(ExecutionEntry entry) throws ExecutionHandlerException, IOException, InterruptedException {
		int errorCode = 0;

		if (entry == null)
			throw new ExecutionHandlerException("Null Entry passed");

		// Subtype 1 loads a module or program, 2 runs Java, 3 runs a command, 4 kills a process, 5
		// unloads a module, and 6 and 7 start and stop NT services. Other subtypes do nothing and
		// return 0.
		switch (entry.m_iSubType) {
			case 1 :
				if (entry.m_FileName == null)
					throw new ExecutionHandlerException("Invalid file name to be loaded");

				String sCommand = entry.m_FileName;
				if (entry.m_Parameters != null)
					sCommand += " " + entry.m_Parameters;

				if (m_bIsNetWare) {
					try {
						if (m_bIsNetWare4) {
							// On NetWare 4 a file name of exactly "RUN" (case-sensitive) goes to
							// SystemCommand instead of LoadModule.
							if (entry.m_FileName.compareTo("RUN") == 0) {
								Services.SystemCommand(sCommand);
								// These breaks leave the switch, so the Runtime.exec below runs
								// only off NetWare.
								break;
							} else {
								Services.LoadModule(sCommand);
								// Flag bit 1 means wait. On NetWare the wait polls WaitForExit and
								// the returned code stays 0.
								if ((entry.m_Flags & 1) != 0)
									WaitForExit(entry.m_FileName);
								break;
							}
						} else {
							Services.LoadModule(sCommand);

							if ((entry.m_Flags & 1) != 0)
								WaitForExit(entry.m_FileName);
							break;
						}
					} catch (ServicesException e) {
						int errorNum = e.getErrorNum();
						// Native error 6 is reported as an attempt to load a module that is
						// already loaded.
						if (errorNum == 6) {
							throw new ExecutionHandlerException(
								"Module cannot be loaded more than once : " + entry.m_FileName,
								errorNum);
						} else {
							throw new ExecutionHandlerException(
								"LoadModule threw ServicesException on module : " + entry.m_FileName,
								errorNum);
						}
					}
				}
				// Off NetWare the command runs as a process, and its exit value is returned only
				// when waiting.
				Process processNLM = Runtime.getRuntime().exec(sCommand);
				drainStreams(processNLM);

				// in case of wait, wait for the .exe to finish.
				if ((entry.m_Flags & 1) == 1) {
					processNLM.waitFor();
					errorCode = processNLM.exitValue();
				}
				break;
			case 2 :
				try {
					if (m_bIsNetWare4) {
						// On NetWare 4 the JAVA module is loaded first if it is not running. Error
						// 6 from that load means it is already loaded and is ignored.
						if (!(Services.IsBinaryRunning("JAVA"))) { // if java is not loaded
							Services.LoadModule("JAVA");
						}
					}
				} catch (ServicesException e) {
					int errorNum = e.getErrorNum();
					if (errorNum == 6) {
						// thats ok - already loaded
					} else {
						throw new ExecutionHandlerException(
							"LoadModule threw ServicesException on module : " + entry.m_FileName,
							errorNum);
					}
				}

				// turn a <classpath>...</classpath> block in the jvm parameters into a -classpath option
				int iClasspathParam = entry.m_JVMParameters.indexOf("<classpath>");
				String sJavaParamString = "";
				String sJavaFilesString = "";
				if (iClasspathParam != -1) { //TRUE
					if (entry.m_JVMParameters.indexOf("-classpath", iClasspathParam) != -1) {
						// there is already a -classpath here, just drop the <classpath> block
						int endClasspath = entry.m_JVMParameters.indexOf("</classpath>", iClasspathParam);
						if (endClasspath != -1) {
							// Adding 1 and then 12 moves past the 12-character "</classpath>" tag
							// plus one more character, normally the space that follows it.
							endClasspath = Math.min(endClasspath + 1, entry.m_JVMParameters.length() - 12);
							if (iClasspathParam != 0) // if it is not the first parameter
								sJavaParamString =
									entry.m_JVMParameters.substring(0, iClasspathParam)
										+ entry.m_JVMParameters.substring(endClasspath + 12);
							else
								sJavaParamString = entry.m_JVMParameters.substring(endClasspath + 12);

						} else {
							// bad commmand
							sJavaParamString = entry.m_JVMParameters;
						}
					} else {
						// we have no classpath, lets do the convert
						String sSysClasspath = System.getProperty("java.class.path");
						// find </classpath>

						int endClasspath = entry.m_JVMParameters.indexOf("</classpath>", iClasspathParam);
						if (endClasspath != -1) { //TRUE
							// append the paths inside the tags to the system classpath
							sSysClasspath += ";" + entry.m_JVMParameters.substring(iClasspathParam + 11, endClasspath);
							sJavaFilesString = entry.m_JVMParameters.substring(endClasspath + 12);

						} else {
							// no closing tag: take the rest of the parameters
							sSysClasspath += ";" + entry.m_JVMParameters.substring(iClasspathParam + 11);
							sJavaFilesString = "";
						}
						if (iClasspathParam != 0) // if it is not the first parameter add std parameters
							sJavaParamString =
								entry.m_JVMParameters.substring(0, iClasspathParam) + "-classpath " + sSysClasspath + " " + sJavaFilesString;
						else // no parameters add <classpath> to the start
							sJavaParamString = "-classpath " + sSysClasspath + " " + sJavaFilesString;
					}
					sCommand = "JAVA " + sJavaParamString + " " + entry.m_FileName + (entry.m_Parameters != null ? " " + entry.m_Parameters : "");
				} else {
					sCommand = "JAVA " + entry.m_JVMParameters + " " + entry.m_FileName + (entry.m_Parameters != null ? " " + entry.m_Parameters : "");
				}

				// With the wait flag the command runs as a process and its exit value is returned.
				// Without it, SystemCommand is used, failures are ignored, and 0 is returned.
				if ((entry.m_Flags & 1) == 1) {
					// in case of wait, wait for the .exe to finish.
					processNLM = Runtime.getRuntime().exec(sCommand);
					drainStreams(processNLM);
					processNLM.waitFor();
					errorCode = processNLM.exitValue();
				} else {
					try {
						Services.SystemCommand(sCommand);
					} catch (ServicesException e) {
						// ignored
					}
				}
				break;
			case 3 :
				Process proocessEXE;
				sCommand = entry.m_FileName + (entry.m_Parameters != null ? " " + entry.m_Parameters : "");

				// only use services.systemcommand on netware and nt, otherwise use the runtime
				if ((m_bIsNetWare) || (m_bIsNT)) {
					try {
						Services.SystemCommand(sCommand);
					} catch (ServicesException e) {
						int errorNum = e.getErrorNum();
						throw new ExecutionHandlerException("SystemCommand threw ServicesException on module", errorNum);
					}
				} else {
				    proocessEXE = Runtime.getRuntime().exec(sCommand);
					drainStreams(proocessEXE);
					// in case of wait, wait for the .exe to finish.
					if ((entry.m_Flags & 1) == 1) {
						proocessEXE.waitFor();
						errorCode = proocessEXE.exitValue();
					}
				}

				break;
			case 4 :
				if (m_bIsNetWare) {
					try {

						Services.KillProcess(entry.m_FileName);
					} catch (ServicesException e) {

						throw new ExecutionHandlerException(e.getMessage(), e.getErrorNum());
					}
				}
				break;
			case 5 :
				if (m_bIsNetWare) {
					try {
						Services.UnloadModule(entry.m_FileName);
						if ((entry.m_Flags & 2) != 0) {
							try {
								// With flag bit 2, the code waits 2 s after the unload and then
								// answers its prompt on the named screen. An empty screen name is
								// passed on as "".
								Thread.sleep(2000);
							} catch (InterruptedException e1) {
							}
							if (entry.m_ScreenName.length() > 0)
								Services.ConsoleCommand(entry.m_ScreenName, entry.m_UnloadPromptReply);
							else
								Services.ConsoleCommand("", entry.m_UnloadPromptReply);
						}
						if ((entry.m_Flags & 1) != 0)
							WaitForExit(entry.m_FileName);
					} catch (ServicesException e) {
						throw new ExecutionHandlerException(e.getMessage(), e.getErrorNum());
					}
				}
				break;

			case 6 :
				if (m_bIsNT) {
					try {
						// Services run only on NT, and flag bit 1 is passed through as the wait
						// argument.
						Services.StartService(entry.m_FileName, (entry.m_Flags & 1) != 0);
					} catch (ServicesException e) {
						throw new ExecutionHandlerException(e.getMessage(), e.getErrorNum());
					}
				}
				break;

			case 7 :
				if (m_bIsNT) {
					try {
						Services.StopService(entry.m_FileName, (entry.m_Flags & 1) != 0);
					} catch (ServicesException e) {
						throw new ExecutionHandlerException(e.getMessage(), e.getErrorNum());
					}
				}
				break;
		}
		return errorCode;
	}

	/** 
	 *  WaitForExit 
	 *  will wait timeout for module to unload
	 *  returns: nothing
	 */
	public void WaitForExit(String sModuleName) throws IOException, ExecutionHandlerException {
		boolean bRunning = true;

		// setting m_bWaitForModule to false stops monitoring for the module
		m_bWaitForModule = true;
		m_bIsWaitingForModule = true;

		int iWaitSeconds = 0;

		// Another thread can clear m_bWaitForModule to end the loop early.
		while ((bRunning) && (m_bWaitForModule)) {
			try {
				bRunning = IsRunning(sModuleName);
				iWaitSeconds++;
				// The counter counts polls, not seconds. With 2000 ms per poll, more than 300
				// polls is about 600 s, or 10 minutes.
				Thread.sleep(2000); // 1000 ms = 1 second
			} catch (InterruptedException e) {
			}
			if (iWaitSeconds > 300) { // wait 10 minutes max (2 seconds each)
				m_bWaitForModule = false;
				// On timeout the wait flag is cleared before the exception is thrown.
				throw new ExecutionHandlerException("Module did not unload in 10 minutes", 0);
			}
		}
	}

	private static void drainStreams(Process process) {
		try {
			process.getOutputStream().close();
		} catch (IOException e) {
		}
		drain(process.getInputStream());
		drain(process.getErrorStream());
	}

	private static void drain(final InputStream in) {
		Thread t = new Thread() {
			public void run() {
				byte[] buf = new byte[1024];
				try {
					while (in.read(buf) != -1) {
					}
				} catch (IOException e) {
				} finally {
					try {
						in.close();
					} catch (IOException e) {
					}
				}
			}
		};
		t.setDaemon(true);
		t.start();
	}
}

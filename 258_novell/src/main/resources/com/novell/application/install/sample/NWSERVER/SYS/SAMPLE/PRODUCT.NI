[Initialization]
InstallationMode=Interview

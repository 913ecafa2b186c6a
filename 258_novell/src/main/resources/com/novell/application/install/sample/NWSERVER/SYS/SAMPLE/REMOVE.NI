[Initialization]
InstallationMode=Uninstall
Product=Novell:DEMOA:1.0.0
ProductLocation=Novell:DEMOA_DEST:1.0.0
ProductLocationSession=0
ProductID=DEMOA

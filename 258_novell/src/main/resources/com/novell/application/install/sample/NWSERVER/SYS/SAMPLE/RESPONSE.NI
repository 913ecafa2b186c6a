[Initialization]
InstallationMode=Silent
SPLocation=SYS:\SAMPLE\SP.DB

[Selected Nodes]
Novell:SAMPLE:1.0.0=Novell:DEMOA:1.0.0

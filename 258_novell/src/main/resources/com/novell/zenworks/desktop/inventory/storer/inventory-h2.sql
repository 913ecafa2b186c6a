-- The inventory database (mgmtdb) on H2, for the storer, the query API and the server
-- configuration check. Run on every connection (INIT=RUNSCRIPT), so every statement is
-- idempotent. Object ids (id$) carry their class: mw_dba.makeid(class id, serial) =
-- class id * 2^32 + serial, and mw_dba.extractClass / extractId take them apart.
-- Procedures are H2 Java functions; a Sybase call with named arguments reaches them by
-- position (see the stand-in com.sybase.jdbc.SybDriver).

CREATE SCHEMA IF NOT EXISTS MW_DBA;
CREATE SCHEMA IF NOT EXISTS CIM;
CREATE SCHEMA IF NOT EXISTS ZENWORKS;
CREATE SCHEMA IF NOT EXISTS MANAGEWISE;

CREATE SEQUENCE IF NOT EXISTS MW_DBA.ID$SEQ START WITH 1;

CREATE ALIAS IF NOT EXISTS MW_DBA.MAKEID AS $$
long makeid(long classId, long serial) { return classId * 4294967296L + serial; } $$;
CREATE ALIAS IF NOT EXISTS MW_DBA.EXTRACTCLASS AS $$
long extractClass(long id) { return id / 4294967296L; } $$;
CREATE ALIAS IF NOT EXISTS MW_DBA.EXTRACTID AS $$
long extractId(long id) { return id % 4294967296L; } $$;

-- classes of the schema
CREATE TABLE IF NOT EXISTS MW_DBA.T$CLASS (ID INT PRIMARY KEY, OID VARCHAR(64), CLASSNAME VARCHAR(128) NOT NULL);
MERGE INTO MW_DBA.T$CLASS KEY (ID) VALUES
 (1, '1', 'CIM.UnitaryComputerSystem'),
 (2, '2', 'CIM.LANEndPoint'),
 (3, '3', 'CIM.IPProtocolEndpoint'),
 (4, '4', 'CIM.IPXProtocolEndpoint'),
 (5, '5', 'ManageWise.DNSName'),
 (6, '6', 'CIM.OperatingSystem'),
 (7, '7', 'CIM.HostedAccessPoint'),
 (8, '8', 'CIM.InstalledOS'),
 (9, '9', 'CIM.Directory'),
 (10, '10', 'ZENworks.InstalledProduct'),
 (11, '11', 'ManageWise.NDSName'),
 (12, '12', 'ManageWise.Designates'),
 (13, '13', 'ZENworks.Site'),
 (14, '14', 'ZENworks.SystemSite'),
 (15, '15', 'ZENworks.SystemInfo'),
 (16, '16', 'CIM.Processor'),
 (17, '17', 'ZENworks.BIOS'),
 (18, '18', 'ZENworks.WinOperatingSystem'),
 (19, '19', 'CIM.Product'),
 (20, '20', 'ZENworks.InstalledProduct'),
 (21, '21', 'CIM.ComputerSystemProcessor'),
 (22, '22', 'CIM.SystemBIOS'),
 (23, '23', 'CIM.ComputerSystemPackage'),
 (24, '24', 'CIM.SystemDevice'),
 (25, '25', 'CIM.InstalledSoftwareElement'),
 (26, '26', 'ZENworks.ExtendedProduct'),
 (27, '27', 'ZENworks.ZENKeyboard'),
 (28, '28', 'ZENworks.Bus'),
 (29, '29', 'ZENworks.VideoAdapter'),
 (30, '30', 'ZENworks.ParallelPort'),
 (31, '31', 'ZENworks.SerialPort'),
 (32, '32', 'ZENworks.ExtendedCacheMemory'),
 (33, '33', 'CIM.Battery'),
 (34, '34', 'CIM.PowerSupply'),
 (35, '35', 'ZENworks.ExtendedDiskDrive'),
 (36, '36', 'ZENworks.LogicalDiskDrive'),
 (37, '37', 'ZENworks.ExtendedDisketteDrive'),
 (38, '38', 'ZENworks.ExtendedCDROMDrive'),
 (39, '39', 'ZENworks.ZENPOTSModem'),
 (40, '40', 'ZENworks.ZENNetworkAdapter'),
 (41, '41', 'ZENworks.SoundAdapter'),
 (42, '42', 'CIM.PointingDevice'),
 (43, '43', 'ZENworks.Motherboard'),
 (44, '44', 'ZENworks.ExtendedSlot'),
 (45, '45', 'CIM.DMA'),
 (46, '46', 'CIM.IRQ'),
 (47, '47', 'ZENworks.InventoryScanner'),
 (48, '48', 'ZENworks.NetwareClient'),
 (49, '49', 'ZENworks.NetworkAdapterDriver'),
 (50, '50', 'CIM.VideoBIOSElement'),
 (51, '51', 'CIM.ComputerSystemDMA'),
 (52, '52', 'CIM.ComputerSystemIRQ'),
 (53, '53', 'ZENworks.InstalledDriver'),
 (220, '220', 'CIM.Card');

-- the database is ready for a service when its status is 100
CREATE TABLE IF NOT EXISTS MW_DBA.T$HOUSEKEEPING (SERVICENAME VARCHAR(64) PRIMARY KEY, STATUS INT NOT NULL);
MERGE INTO MW_DBA.T$HOUSEKEEPING KEY (SERVICENAME) VALUES ('Z_Storer', 100);

-- version check of the server configuration (Sybase xp_msver on its one-row table dummy)
CREATE TABLE IF NOT EXISTS PUBLIC.DUMMY (DUMMY_COL INT);
MERGE INTO PUBLIC.DUMMY KEY (DUMMY_COL) VALUES (0);
CREATE ALIAS IF NOT EXISTS PUBLIC.XP_MSVER AS $$
String xpMsver(java.sql.Connection c, String name) throws java.sql.SQLException {
  if ("ProductVersion".equalsIgnoreCase(name)) { return c.getMetaData().getDatabaseProductVersion(); }
  if ("FileDescription".equalsIgnoreCase(name)) { return c.getMetaData().getDatabaseProductName() + " " + System.getProperty("os.name"); }
  return null; } $$;

-- computer systems and what they hold
CREATE TABLE IF NOT EXISTS CIM.UNITARYCOMPUTERSYSTEM (ID$ BIGINT PRIMARY KEY, NAME VARCHAR(254), DESCRIPTION VARCHAR(254),
 PRIMARYOWNERCONTACT VARCHAR(254), PRIMARYOWNERNAME VARCHAR(254));
CREATE TABLE IF NOT EXISTS CIM.LANENDPOINT (ID$ BIGINT PRIMARY KEY, MACADDRESS VARCHAR(64));
CREATE TABLE IF NOT EXISTS CIM.HOSTEDACCESSPOINT (ID$ BIGINT PRIMARY KEY, ANTECEDENT BIGINT NOT NULL, DEPENDENT BIGINT NOT NULL);
CREATE TABLE IF NOT EXISTS CIM.OPERATINGSYSTEM (ID$ BIGINT PRIMARY KEY, NAME VARCHAR(254), VERSION VARCHAR(64));
CREATE TABLE IF NOT EXISTS CIM.INSTALLEDOS (ID$ BIGINT PRIMARY KEY, GROUPCOMPONENT BIGINT NOT NULL, PARTCOMPONENT BIGINT NOT NULL);
-- enumerations of attributes (number, text), read by the storer and the query screens
-- (the first values of the CIM enumerations; the storer adds the texts it meets)
CREATE TABLE IF NOT EXISTS CIM.OSTYPE_EN_US (ENUM INT PRIMARY KEY, ENUMSTRING VARCHAR(254));
MERGE INTO CIM.OSTYPE_EN_US KEY (ENUM) VALUES (0, 'Unknown'), (1, 'Other');
CREATE TABLE IF NOT EXISTS CIM.FAMILY_EN_US (ENUM INT PRIMARY KEY, ENUMSTRING VARCHAR(254));
MERGE INTO CIM.FAMILY_EN_US KEY (ENUM) VALUES (1, 'Other'), (2, 'Unknown');
-- the directory name of a computer system (label = workstation DN) and the link to it
CREATE TABLE IF NOT EXISTS MANAGEWISE.NDSNAME (ID$ BIGINT PRIMARY KEY, LABEL VARCHAR(254), TREE VARCHAR(254));
CREATE TABLE IF NOT EXISTS MANAGEWISE.DESIGNATES (ID$ BIGINT PRIMARY KEY, HOST BIGINT NOT NULL, DESIGNATION BIGINT NOT NULL);
-- the sites the computer systems belong to (the query API joins them): this database's own
-- site, siteID 10000, which the API leaves out of its lists of other sites
CREATE TABLE IF NOT EXISTS ZENWORKS.SITE (ID$ BIGINT PRIMARY KEY, SITEID INT NOT NULL, SITENAME VARCHAR(254));
MERGE INTO ZENWORKS.SITE KEY (ID$) VALUES (MW_DBA.MAKEID(13, 10000), 10000, NULL);
CREATE TABLE IF NOT EXISTS ZENWORKS.SYSTEMSITE (ID$ BIGINT PRIMARY KEY, SYSTEMSITE BIGINT NOT NULL, COMPUTERSYSTEM BIGINT NOT NULL);

-- add procedures of the classes: the new id$ (a computer system joins this database's site)
CREATE ALIAS IF NOT EXISTS CIM.ADD_UNITARYCOMPUTERSYSTEM AS $$
long add(java.sql.Connection c, String name, String description) throws java.sql.SQLException {
  java.sql.ResultSet rs = c.createStatement().executeQuery("select mw_dba.makeid(1, next value for mw_dba.id$seq)");
  rs.next(); long id = rs.getLong(1);
  java.sql.PreparedStatement ps = c.prepareStatement("insert into cim.unitarycomputersystem(id$, name, description) values (?, ?, ?)");
  ps.setLong(1, id); ps.setString(2, name); ps.setString(3, description); ps.executeUpdate(); ps.close();
  ps = c.prepareStatement("insert into zenworks.systemsite(id$, systemsite, computersystem)"
    + " select mw_dba.makeid(14, next value for mw_dba.id$seq), id$, ? from zenworks.site where siteid = ?");
  ps.setLong(1, id); ps.setInt(2, 10000); ps.executeUpdate(); ps.close();
  return id; } $$;
CREATE ALIAS IF NOT EXISTS CIM.ADD_LANENDPOINT AS $$
long add(java.sql.Connection c, String mac) throws java.sql.SQLException {
  java.sql.ResultSet rs = c.createStatement().executeQuery("select mw_dba.makeid(2, next value for mw_dba.id$seq)");
  rs.next(); long id = rs.getLong(1);
  java.sql.PreparedStatement ps = c.prepareStatement("insert into cim.lanendpoint(id$, macaddress) values (?, ?)");
  ps.setLong(1, id); ps.setString(2, mac); ps.executeUpdate(); ps.close();
  return id; } $$;
CREATE ALIAS IF NOT EXISTS CIM.ADD_OPERATINGSYSTEM AS $$
long add(java.sql.Connection c, String name, String version) throws java.sql.SQLException {
  java.sql.ResultSet rs = c.createStatement().executeQuery("select mw_dba.makeid(6, next value for mw_dba.id$seq)");
  rs.next(); long id = rs.getLong(1);
  java.sql.PreparedStatement ps = c.prepareStatement("insert into cim.operatingsystem(id$, name, version) values (?, ?, ?)");
  ps.setLong(1, id); ps.setString(2, name); ps.setString(3, version); ps.executeUpdate(); ps.close();
  return id; } $$;

CREATE ALIAS IF NOT EXISTS MANAGEWISE.ADD_NDSNAME AS $$
long add(java.sql.Connection c, String label, String tree) throws java.sql.SQLException {
  java.sql.ResultSet rs = c.createStatement().executeQuery("select mw_dba.makeid(11, next value for mw_dba.id$seq)");
  rs.next(); long id = rs.getLong(1);
  java.sql.PreparedStatement ps = c.prepareStatement("insert into managewise.ndsname(id$, label, tree) values (?, ?, ?)");
  ps.setLong(1, id); ps.setString(2, label); ps.setString(3, tree); ps.executeUpdate(); ps.close();
  return id; } $$;

-- association procedures (c$): (first column, second column) -> the new id$
CREATE ALIAS IF NOT EXISTS CIM.C$HOSTEDACCESSPOINT AS $$
long add(java.sql.Connection c, long dependent, long antecedent) throws java.sql.SQLException {
  java.sql.ResultSet rs = c.createStatement().executeQuery("select mw_dba.makeid(7, next value for mw_dba.id$seq)");
  rs.next(); long id = rs.getLong(1);
  java.sql.PreparedStatement ps = c.prepareStatement("insert into cim.hostedaccesspoint(id$, dependent, antecedent) values (?, ?, ?)");
  ps.setLong(1, id); ps.setLong(2, dependent); ps.setLong(3, antecedent); ps.executeUpdate(); ps.close();
  return id; } $$;
CREATE ALIAS IF NOT EXISTS CIM.C$INSTALLEDOS AS $$
long add(java.sql.Connection c, long partComponent, long groupComponent) throws java.sql.SQLException {
  java.sql.ResultSet rs = c.createStatement().executeQuery("select mw_dba.makeid(8, next value for mw_dba.id$seq)");
  rs.next(); long id = rs.getLong(1);
  java.sql.PreparedStatement ps = c.prepareStatement("insert into cim.installedos(id$, partcomponent, groupcomponent) values (?, ?, ?)");
  ps.setLong(1, id); ps.setLong(2, partComponent); ps.setLong(3, groupComponent); ps.executeUpdate(); ps.close();
  return id; } $$;

CREATE ALIAS IF NOT EXISTS MANAGEWISE.C$DESIGNATES AS $$
long add(java.sql.Connection c, long designation, long host) throws java.sql.SQLException {
  java.sql.ResultSet rs = c.createStatement().executeQuery("select mw_dba.makeid(12, next value for mw_dba.id$seq)");
  rs.next(); long id = rs.getLong(1);
  java.sql.PreparedStatement ps = c.prepareStatement("insert into managewise.designates(id$, designation, host) values (?, ?, ?)");
  ps.setLong(1, id); ps.setLong(2, designation); ps.setLong(3, host); ps.executeUpdate(); ps.close();
  return id; } $$;

-- removes a computer system, what its associations link to it (each object's table is the one
-- its class names, the class being in its id$), their custom data and its lock table row: (status, id$) -> the id$
CREATE ALIAS IF NOT EXISTS MW_DBA.DEL_COMPUTERSYSTEM AS $$
long del(java.sql.Connection c, int status, long ucs) throws java.sql.SQLException {
  String[][] links = {{"cim.hostedaccesspoint", "antecedent", "dependent"}, {"cim.installedos", "groupcomponent", "partcomponent"},
    {"managewise.designates", "host", "designation"}, {"cim.computersystemprocessor", "groupcomponent", "partcomponent"},
    {"cim.systembios", "groupcomponent", "partcomponent"}, {"cim.computersystempackage", "dependent", "antecedent"},
    {"zenworks.installedproduct", "computersystem", "product"}, {"cim.systemdevice", "groupcomponent", "partcomponent"},
    {"cim.computersystemdma", "groupcomponent", "partcomponent"}, {"cim.computersystemirq", "groupcomponent", "partcomponent"},
    {"cim.installedsoftwareelement", "system", "software"}, {"zenworks.installeddriver", "system", "software"}};
  for (int i = 0; i < links.length; i++) {
    java.sql.PreparedStatement ps = c.prepareStatement("select a." + links[i][2] + ", k.classname from " + links[i][0]
      + " a join mw_dba.t$class k on k.id = mw_dba.extractclass(a." + links[i][2] + ") where a." + links[i][1] + " = ?");
    ps.setLong(1, ucs);
    java.sql.ResultSet rs = ps.executeQuery();
    while (rs.next()) {
      java.sql.PreparedStatement d = c.prepareStatement("delete from " + rs.getString(2) + " where id$ = ?");
      d.setLong(1, rs.getLong(1)); d.executeUpdate(); d.close();
      d = c.prepareStatement("delete from zenworks.customvalue where id = ?");
      d.setLong(1, rs.getLong(1)); d.executeUpdate(); d.close(); }
    ps.close();
    ps = c.prepareStatement("delete from " + links[i][0] + " where " + links[i][1] + " = ?");
    ps.setLong(1, ucs); ps.executeUpdate(); ps.close(); }
  String[] sql = {"delete from zenworks.systemsite where computersystem = ?", "delete from zenworks.customvalue where id = ?",
    "delete from mw_dba.t$locktable where id$ = ?", "delete from cim.unitarycomputersystem where id$ = ?"};
  for (int i = 0; i < sql.length; i++) {
    java.sql.PreparedStatement ps = c.prepareStatement(sql[i]); ps.setLong(1, ucs); ps.executeUpdate(); ps.close(); }
  return ucs; } $$;

-- removes one computer system row (the duplicate-workstation tool, after del_ComputerSystem): id$ -> rows removed
CREATE ALIAS IF NOT EXISTS CIM.D$UNITARYCOMPUTERSYSTEM AS $$
int del(java.sql.Connection c, long ucs) throws java.sql.SQLException {
  java.sql.PreparedStatement ps = c.prepareStatement("delete from cim.unitarycomputersystem where id$ = ?");
  ps.setLong(1, ucs); int n = ps.executeUpdate(); ps.close(); return n; } $$;

-- a new object of a class (table): its columns (comma separated) get the values in order -> its id$
CREATE ALIAS IF NOT EXISTS MW_DBA.ADD_OBJECT AS $$
long add(java.sql.Connection c, String table, String columns, String... values) throws java.sql.SQLException {
  java.sql.PreparedStatement ps = c.prepareStatement("select mw_dba.makeid(id, next value for mw_dba.id$seq) from mw_dba.t$class"
    + " where upper(classname) = upper(?)");
  ps.setString(1, table);
  java.sql.ResultSet rs = ps.executeQuery();
  rs.next(); long id = rs.getLong(1); ps.close();
  StringBuilder marks = new StringBuilder("?");
  for (int i = 0; i < values.length; i++) { marks.append(", ?"); }
  ps = c.prepareStatement("insert into " + table + "(id$, " + columns + ") values (" + marks + ")");
  ps.setLong(1, id);
  for (int i = 0; i < values.length; i++) { ps.setString(i + 2, values[i]); }
  ps.executeUpdate(); ps.close();
  return id; } $$;

-- a new association (table) of two objects: (first column, second column, first id$, second id$) -> its id$
CREATE ALIAS IF NOT EXISTS MW_DBA.ADD_LINK AS $$
long add(java.sql.Connection c, String table, String first, String second, long a, long b) throws java.sql.SQLException {
  java.sql.PreparedStatement ps = c.prepareStatement("select mw_dba.makeid(id, next value for mw_dba.id$seq) from mw_dba.t$class"
    + " where upper(classname) = upper(?)");
  ps.setString(1, table);
  java.sql.ResultSet rs = ps.executeQuery();
  rs.next(); long id = rs.getLong(1); ps.close();
  ps = c.prepareStatement("insert into " + table + "(id$, " + first + ", " + second + ") values (?, ?, ?)");
  ps.setLong(1, id); ps.setLong(2, a); ps.setLong(3, b); ps.executeUpdate(); ps.close();
  return id; } $$;
CREATE ALIAS IF NOT EXISTS CIM.C$COMPUTERSYSTEMPROCESSOR AS $$
long add(java.sql.Connection c, long part, long group) throws java.sql.SQLException {
  java.sql.PreparedStatement ps = c.prepareStatement("select mw_dba.add_link('CIM.ComputerSystemProcessor', 'PartComponent', 'GroupComponent', ?, ?)");
  ps.setLong(1, part); ps.setLong(2, group); java.sql.ResultSet rs = ps.executeQuery(); rs.next(); return rs.getLong(1); } $$;
CREATE ALIAS IF NOT EXISTS CIM.C$SYSTEMBIOS AS $$
long add(java.sql.Connection c, long part, long group) throws java.sql.SQLException {
  java.sql.PreparedStatement ps = c.prepareStatement("select mw_dba.add_link('CIM.SystemBIOS', 'PartComponent', 'GroupComponent', ?, ?)");
  ps.setLong(1, part); ps.setLong(2, group); java.sql.ResultSet rs = ps.executeQuery(); rs.next(); return rs.getLong(1); } $$;
CREATE ALIAS IF NOT EXISTS CIM.C$COMPUTERSYSTEMPACKAGE AS $$
long add(java.sql.Connection c, long antecedent, long dependent) throws java.sql.SQLException {
  java.sql.PreparedStatement ps = c.prepareStatement("select mw_dba.add_link('CIM.ComputerSystemPackage', 'Antecedent', 'Dependent', ?, ?)");
  ps.setLong(1, antecedent); ps.setLong(2, dependent); java.sql.ResultSet rs = ps.executeQuery(); rs.next(); return rs.getLong(1); } $$;
CREATE ALIAS IF NOT EXISTS CIM.C$SYSTEMDEVICE AS $$
long add(java.sql.Connection c, long a, long b) throws java.sql.SQLException {
  java.sql.PreparedStatement ps = c.prepareStatement("select mw_dba.add_link('CIM.SystemDevice', 'PartComponent', 'GroupComponent', ?, ?)");
  ps.setLong(1, a); ps.setLong(2, b); java.sql.ResultSet rs = ps.executeQuery(); rs.next(); return rs.getLong(1); } $$;
CREATE ALIAS IF NOT EXISTS CIM.C$COMPUTERSYSTEMDMA AS $$
long add(java.sql.Connection c, long a, long b) throws java.sql.SQLException {
  java.sql.PreparedStatement ps = c.prepareStatement("select mw_dba.add_link('CIM.ComputerSystemDMA', 'PartComponent', 'GroupComponent', ?, ?)");
  ps.setLong(1, a); ps.setLong(2, b); java.sql.ResultSet rs = ps.executeQuery(); rs.next(); return rs.getLong(1); } $$;
CREATE ALIAS IF NOT EXISTS CIM.C$COMPUTERSYSTEMIRQ AS $$
long add(java.sql.Connection c, long a, long b) throws java.sql.SQLException {
  java.sql.PreparedStatement ps = c.prepareStatement("select mw_dba.add_link('CIM.ComputerSystemIRQ', 'PartComponent', 'GroupComponent', ?, ?)");
  ps.setLong(1, a); ps.setLong(2, b); java.sql.ResultSet rs = ps.executeQuery(); rs.next(); return rs.getLong(1); } $$;
CREATE ALIAS IF NOT EXISTS CIM.C$INSTALLEDSOFTWAREELEMENT AS $$
long add(java.sql.Connection c, long a, long b) throws java.sql.SQLException {
  java.sql.PreparedStatement ps = c.prepareStatement("select mw_dba.add_link('CIM.InstalledSoftwareElement', 'Software', 'System', ?, ?)");
  ps.setLong(1, a); ps.setLong(2, b); java.sql.ResultSet rs = ps.executeQuery(); rs.next(); return rs.getLong(1); } $$;
CREATE ALIAS IF NOT EXISTS ZENWORKS.C$INSTALLEDDRIVER AS $$
long add(java.sql.Connection c, long a, long b) throws java.sql.SQLException {
  java.sql.PreparedStatement ps = c.prepareStatement("select mw_dba.add_link('ZENworks.InstalledDriver', 'Software', 'System', ?, ?)");
  ps.setLong(1, a); ps.setLong(2, b); java.sql.ResultSet rs = ps.executeQuery(); rs.next(); return rs.getLong(1); } $$;
-- (the storer names the product first, the software storer the computer system: told apart by class)
CREATE ALIAS IF NOT EXISTS ZENWORKS.C$INSTALLEDPRODUCT AS $$
long add(java.sql.Connection c, long a, long b) throws java.sql.SQLException {
  boolean system = a / 4294967296L == 1;
  java.sql.PreparedStatement ps = c.prepareStatement("select mw_dba.add_link('ZENworks.InstalledProduct', 'Product', 'ComputerSystem', ?, ?)");
  ps.setLong(1, system ? b : a); ps.setLong(2, system ? a : b); java.sql.ResultSet rs = ps.executeQuery(); rs.next(); return rs.getLong(1); } $$;

-- directories (a null-named one stands for "no directory"): c$Directory(name) -> the new id$
CREATE TABLE IF NOT EXISTS CIM.DIRECTORY (ID$ BIGINT PRIMARY KEY, NAME VARCHAR(254));
CREATE ALIAS IF NOT EXISTS CIM.C$DIRECTORY AS $$
long add(java.sql.Connection c, String... name) throws java.sql.SQLException {
  java.sql.ResultSet rs = c.createStatement().executeQuery("select mw_dba.makeid(9, next value for mw_dba.id$seq)");
  rs.next(); long id = rs.getLong(1);
  java.sql.PreparedStatement ps = c.prepareStatement("insert into cim.directory(id$, name) values (?, ?)");
  ps.setLong(1, id); ps.setString(2, name.length > 0 ? name[0] : null); ps.executeUpdate(); ps.close();
  return id; } $$;

-- what the query API reads of a computer system: its components (object tables) and the
-- associations that link them to it
CREATE TABLE IF NOT EXISTS ZENWORKS.SYSTEMINFO (ID$ BIGINT PRIMARY KEY, DESCRIPTION VARCHAR(254), SERIALNUMBER VARCHAR(254),
 TAG VARCHAR(254), MODEL VARCHAR(254), CAPTION VARCHAR(254), SYSTEMIDENTIFIER VARCHAR(254), MANAGEMENTTECHNOLOGY VARCHAR(254));
CREATE TABLE IF NOT EXISTS CIM.PROCESSOR (ID$ BIGINT PRIMARY KEY, DEVICEID VARCHAR(254), FAMILY INT, OTHERFAMILYDESCRIPTION VARCHAR(254),
 ROLE VARCHAR(254), UPGRADEMETHOD INT, MAXCLOCKSPEED INT, CURRENTCLOCKSPEED INT, STEPPING VARCHAR(254));
CREATE TABLE IF NOT EXISTS ZENWORKS.ZENKEYBOARD (ID$ BIGINT PRIMARY KEY, DELAY INT, TYPEMATICRATE INT, LAYOUT VARCHAR(254),
 SUBTYPE INT, DESCRIPTION VARCHAR(254), NUMBEROFFUNCTIONKEYS INT);
CREATE TABLE IF NOT EXISTS CIM.DMA (ID$ BIGINT PRIMARY KEY, DMACHANNEL INT, AVAILABILITY INT, DESCRIPTION VARCHAR(254), BURSTMODE TINYINT);
CREATE TABLE IF NOT EXISTS CIM.IRQ (ID$ BIGINT PRIMARY KEY, IRQNUMBER INT, AVAILABILITY INT, TRIGGERTYPE INT, SHAREABLE TINYINT);
CREATE TABLE IF NOT EXISTS ZENWORKS.INVENTORYSCANNER (ID$ BIGINT PRIMARY KEY, VERSION VARCHAR(254), INVENTORYSERVER VARCHAR(254),
 LASTSCANDATE VARCHAR(254), SCANMODE VARCHAR(254));
CREATE TABLE IF NOT EXISTS CIM.POINTINGDEVICE (ID$ BIGINT PRIMARY KEY, NAME VARCHAR(254), NUMBEROFBUTTONS INT);
CREATE TABLE IF NOT EXISTS ZENWORKS.POINTINGDEVICEDEVICEDRIVER (ID$ BIGINT PRIMARY KEY, NAME VARCHAR(254), VERSION VARCHAR(254));
CREATE TABLE IF NOT EXISTS ZENWORKS.BUS (ID$ BIGINT PRIMARY KEY, NAME VARCHAR(254), BUSTYPE INT, DESCRIPTION VARCHAR(254), VERSION VARCHAR(254));
CREATE TABLE IF NOT EXISTS ZENWORKS.BIOS (ID$ BIGINT PRIMARY KEY, MANUFACTURER VARCHAR(254), INSTALLDATE VARCHAR(254), BIOSIDBYTES VARCHAR(254),
 CAPTION VARCHAR(254), NAME VARCHAR(254), SERIALNUMBER VARCHAR(254), VERSION VARCHAR(254), PRIMARYBIOS TINYINT, "size" BIGINT);
CREATE TABLE IF NOT EXISTS ZENWORKS.VIDEOADAPTER (ID$ BIGINT PRIMARY KEY, DESCRIPTION VARCHAR(254), NUMBEROFCOLORPLANES INT,
 CURRENTHORIZONTALRESOLUTION INT, CURRENTVERTICALRESOLUTION INT, VIDEOARCHITECTURE INT, VIDEOMEMORYTYPE INT, MAXMEMORYSUPPORTED INT,
 CURRENTBITSPERPIXEL INT, MAXREFRESHRATE INT, MINREFRESHRATE INT, DACTYPE VARCHAR(254), CHIPSET VARCHAR(254), PROVIDERNAME VARCHAR(254));
CREATE TABLE IF NOT EXISTS CIM.VIDEOBIOSELEMENT (ID$ BIGINT PRIMARY KEY, MANUFACTURER VARCHAR(254), VERSION VARCHAR(254),
 INSTALLDATE VARCHAR(254), ISSHADOWED TINYINT);
CREATE TABLE IF NOT EXISTS ZENWORKS.PARALLELPORT (ID$ BIGINT PRIMARY KEY, NAME VARCHAR(254), DMASUPPORT TINYINT, ADDRESS VARCHAR(254));
CREATE TABLE IF NOT EXISTS ZENWORKS.SERIALPORT (ID$ BIGINT PRIMARY KEY, NAME VARCHAR(254), ADDRESS VARCHAR(254));
CREATE TABLE IF NOT EXISTS ZENWORKS.WINOPERATINGSYSTEM (ID$ BIGINT PRIMARY KEY, NAME VARCHAR(254), OSTYPE INT, VERSION VARCHAR(254),
 CODEPAGE VARCHAR(254), CAPTION VARCHAR(254), OTHERTYPEDESCRIPTION VARCHAR(254), SIZESTOREDINPAGINGFILES BIGINT, INSTALLDATE VARCHAR(254),
 TOTALVISIBLEMEMORYSIZE BIGINT, TOTALVIRTUALMEMORYSIZE BIGINT, ROLE VARCHAR(254));
CREATE TABLE IF NOT EXISTS ZENWORKS.EXTENDEDCACHEMEMORY (ID$ BIGINT PRIMARY KEY, CACHEMEMORYLEVEL INT, CACHEMEMORYWRITEPOLICY INT,
 CACHEMEMORYERRORMETHODOLOGY INT, CACHEMEMORYCACHETYPE INT, CACHEMEMORYLINESIZE INT, CACHEMEMORYREPLACEMENTPOLICY INT,
 CACHEMEMORYREADPOLICY INT, CACHEMEMORYASSOCIATIVITY INT, CACHEMEMORYSPEED INT, CACHEMEMORYCAPACITY INT);
CREATE TABLE IF NOT EXISTS CIM.BATTERY (ID$ BIGINT PRIMARY KEY, NAME VARCHAR(254), CHEMISTRY INT, DESIGNCAPACITY INT, DESIGNVOLTAGE BIGINT,
 SMARTBATTERYVERSION VARCHAR(254));
CREATE TABLE IF NOT EXISTS ZENWORKS.MOTHERBOARD (ID$ BIGINT PRIMARY KEY, VERSION VARCHAR(254), DESCRIPTION VARCHAR(254), NUMBEROFSLOTS INT,
 MANUFACTURER VARCHAR(254), HOSTINGBOARD TINYINT);
CREATE TABLE IF NOT EXISTS CIM.CARD (ID$ BIGINT PRIMARY KEY, DESCRIPTION VARCHAR(254), HOSTINGBOARD TINYINT, CLASS$ INT DEFAULT 220);
CREATE TABLE IF NOT EXISTS ZENWORKS.EXTENDEDSLOT (ID$ BIGINT PRIMARY KEY, SLOTDESCRIPTION VARCHAR(254), SLOTTHERMALRATING INT, SLOTMAXDATAWIDTH INT);
CREATE TABLE IF NOT EXISTS CIM.POWERSUPPLY (ID$ BIGINT PRIMARY KEY, DESCRIPTION VARCHAR(254), TOTALOUTPUTPOWER INT);
CREATE TABLE IF NOT EXISTS ZENWORKS.EXTENDEDDISKDRIVE (ID$ BIGINT PRIMARY KEY, DISKMANUFACTURER VARCHAR(254), DISKDESCRIPTION VARCHAR(254),
 DISKPHYSICALCYLINDERS INT, DISKPHYSICALHEADS INT, DISKSECTORSPERTRACK INT, DISKCAPACITY BIGINT);
CREATE TABLE IF NOT EXISTS ZENWORKS.LOGICALDISKDRIVE (ID$ BIGINT PRIMARY KEY, DEVICEID VARCHAR(254), TOTALSIZE BIGINT, FREESIZE BIGINT,
 VOLUMESERIALNUMBER VARCHAR(254), CAPTION VARCHAR(254), FILESYSTEM VARCHAR(254));
CREATE TABLE IF NOT EXISTS CIM.LOCALFILESYSTEM (ID$ BIGINT PRIMARY KEY, FILESYSTEMSIZE BIGINT, AVAILABLESPACE BIGINT, FILESYSTEMTYPE VARCHAR(254));
CREATE TABLE IF NOT EXISTS CIM.LOGICALFILE (ID$ BIGINT PRIMARY KEY, NAME VARCHAR(254), FILESIZE BIGINT, LASTMODIFIED VARCHAR(254));
CREATE TABLE IF NOT EXISTS ZENWORKS.EXTENDEDDISKETTEDRIVE (ID$ BIGINT PRIMARY KEY, DISKETTEDEVICEID VARCHAR(254), DISKETTEMANUFACTURER VARCHAR(254),
 DISKETTEDESCRIPTION VARCHAR(254), DISKETTEPHYSICALCYLINDERS INT, DISKETTEPHYSICALHEADS INT, DISKETTESECTORSPERTRACK INT, DISKETTECAPACITY BIGINT);
CREATE TABLE IF NOT EXISTS ZENWORKS.LOGICALDISKETTE (ID$ BIGINT PRIMARY KEY, DEVICEID VARCHAR(254));
CREATE TABLE IF NOT EXISTS CIM.DISKETTEDRIVE (ID$ BIGINT PRIMARY KEY);
CREATE TABLE IF NOT EXISTS ZENWORKS.EXTENDEDCDROMDRIVE (ID$ BIGINT PRIMARY KEY, CDROMDEVICEID VARCHAR(254), CDROMMANUFACTURER VARCHAR(254),
 CDROMDESCRIPTION VARCHAR(254), CDROMCAPTION VARCHAR(254));
CREATE TABLE IF NOT EXISTS ZENWORKS.LOGICALCDROM (ID$ BIGINT PRIMARY KEY, DEVICEID VARCHAR(254));
CREATE TABLE IF NOT EXISTS CIM.CDROMDRIVE (ID$ BIGINT PRIMARY KEY);
CREATE TABLE IF NOT EXISTS ZENWORKS.ZENPOTSMODEM (ID$ BIGINT PRIMARY KEY, NAME VARCHAR(254), CAPTION VARCHAR(254), DESCRIPTION VARCHAR(254),
 PROVIDERNAME VARCHAR(254), DEVICEID VARCHAR(254));
CREATE TABLE IF NOT EXISTS CIM.IPPROTOCOLENDPOINT (ID$ BIGINT PRIMARY KEY, ADDRESS VARCHAR(254), SUBNETMASK VARCHAR(254));
CREATE TABLE IF NOT EXISTS CIM.IPXPROTOCOLENDPOINT (ID$ BIGINT PRIMARY KEY, ADDRESS VARCHAR(254));
CREATE TABLE IF NOT EXISTS MANAGEWISE.DNSNAME (ID$ BIGINT PRIMARY KEY, LABEL VARCHAR(254));
CREATE TABLE IF NOT EXISTS ZENWORKS.NETWARECLIENT (ID$ BIGINT PRIMARY KEY, VERSION VARCHAR(254));
CREATE TABLE IF NOT EXISTS ZENWORKS.ZENNETWORKADAPTER (ID$ BIGINT PRIMARY KEY, MAXSPEED BIGINT, PERMANENTADDRESS VARCHAR(254), NAME VARCHAR(254),
 ADAPTERTYPE VARCHAR(254), PROVIDERNAME VARCHAR(254), MACADDRESS VARCHAR(254));
CREATE TABLE IF NOT EXISTS ZENWORKS.NETWORKADAPTERDRIVER (ID$ BIGINT PRIMARY KEY, NAME VARCHAR(254), VERSION VARCHAR(254), DESCRIPTION VARCHAR(254));
CREATE TABLE IF NOT EXISTS MANAGEWISE."User" (ID$ BIGINT PRIMARY KEY, NAME VARCHAR(254));
CREATE TABLE IF NOT EXISTS ZENWORKS.SOUNDADAPTER (ID$ BIGINT PRIMARY KEY, DESCRIPTION VARCHAR(254), NAME VARCHAR(254), PROVIDERNAME VARCHAR(254));
CREATE TABLE IF NOT EXISTS CIM.PRODUCT (ID$ BIGINT PRIMARY KEY, NAME VARCHAR(254), VENDOR VARCHAR(254), VERSION VARCHAR(254));
CREATE TABLE IF NOT EXISTS ZENWORKS.EXTENDEDPRODUCT (ID$ BIGINT PRIMARY KEY, PRODUCTVENDOR VARCHAR(254), PRODUCTNAME VARCHAR(254),
 PRODUCTVERSION VARCHAR(254), PRODUCTIDENTIFYINGNUMBER VARCHAR(254), PRODUCTBASEPATH VARCHAR(254));
-- custom data of an object (CUSTOMVALUE.ID = the object's id$)
CREATE TABLE IF NOT EXISTS ZENWORKS.CUSTOMNAME (ID INT PRIMARY KEY, NAME VARCHAR(512), TYPE INT, CLASS VARCHAR(254));
CREATE TABLE IF NOT EXISTS ZENWORKS.CUSTOMVALUE (ID BIGINT, CID INT, VALUE VARCHAR(512));
-- custom data of an object: (object id$, name, type, class, value) -> the id of the name
CREATE ALIAS IF NOT EXISTS ZENWORKS.C$CUSTOMINFORMATION AS $$
int add(java.sql.Connection c, long object, String name, int type, String cls, String value) throws java.sql.SQLException {
  java.sql.PreparedStatement ps = c.prepareStatement("select id from zenworks.customname where name = ? and class = ?");
  ps.setString(1, name); ps.setString(2, cls);
  java.sql.ResultSet rs = ps.executeQuery();
  int id;
  if (rs.next()) { id = rs.getInt(1); ps.close(); } else {
    ps.close();
    rs = c.createStatement().executeQuery("select coalesce(max(id), 0) + 1 from zenworks.customname"); rs.next(); id = rs.getInt(1);
    ps = c.prepareStatement("insert into zenworks.customname(id, name, type, class) values (?, ?, ?, ?)");
    ps.setInt(1, id); ps.setString(2, name); ps.setInt(3, type); ps.setString(4, cls); ps.executeUpdate(); ps.close(); }
  ps = c.prepareStatement("insert into zenworks.customvalue(id, cid, value) values (?, ?, ?)");
  ps.setLong(1, object); ps.setInt(2, id); ps.setString(3, value); ps.executeUpdate(); ps.close();
  return id; } $$;

CREATE TABLE IF NOT EXISTS CIM.COMPUTERSYSTEMPACKAGE (ID$ BIGINT PRIMARY KEY, ANTECEDENT BIGINT NOT NULL, DEPENDENT BIGINT NOT NULL);
CREATE TABLE IF NOT EXISTS CIM.COMPUTERSYSTEMPROCESSOR (ID$ BIGINT PRIMARY KEY, GROUPCOMPONENT BIGINT NOT NULL, PARTCOMPONENT BIGINT NOT NULL);
CREATE TABLE IF NOT EXISTS CIM.SYSTEMBIOS (ID$ BIGINT PRIMARY KEY, GROUPCOMPONENT BIGINT NOT NULL, PARTCOMPONENT BIGINT NOT NULL);
CREATE TABLE IF NOT EXISTS CIM.SYSTEMDEVICE (ID$ BIGINT PRIMARY KEY, GROUPCOMPONENT BIGINT NOT NULL, PARTCOMPONENT BIGINT NOT NULL);
CREATE TABLE IF NOT EXISTS CIM.COMPUTERSYSTEMDMA (ID$ BIGINT PRIMARY KEY, GROUPCOMPONENT BIGINT NOT NULL, PARTCOMPONENT BIGINT NOT NULL);
CREATE TABLE IF NOT EXISTS CIM.COMPUTERSYSTEMIRQ (ID$ BIGINT PRIMARY KEY, GROUPCOMPONENT BIGINT NOT NULL, PARTCOMPONENT BIGINT NOT NULL);
CREATE TABLE IF NOT EXISTS CIM.INSTALLEDSOFTWAREELEMENT (ID$ BIGINT PRIMARY KEY, SOFTWARE BIGINT NOT NULL, SYSTEM BIGINT NOT NULL);
CREATE TABLE IF NOT EXISTS ZENWORKS.INSTALLEDDRIVER (ID$ BIGINT PRIMARY KEY, SOFTWARE BIGINT NOT NULL, SYSTEM BIGINT NOT NULL);
CREATE TABLE IF NOT EXISTS ZENWORKS.INSTALLEDFILES (ID$ BIGINT PRIMARY KEY, SYSTEM BIGINT NOT NULL, INSTALLEDFILE BIGINT NOT NULL);
CREATE TABLE IF NOT EXISTS ZENWORKS.INSTALLEDPRODUCT (ID$ BIGINT PRIMARY KEY, COMPUTERSYSTEM BIGINT NOT NULL, PRODUCT BIGINT NOT NULL);
CREATE TABLE IF NOT EXISTS MANAGEWISE.CURRENTLOGINUSER (ID$ BIGINT PRIMARY KEY, OWNER BIGINT NOT NULL, CLIENT BIGINT NOT NULL);
CREATE TABLE IF NOT EXISTS MANAGEWISE.LASTLOGINUSER (ID$ BIGINT PRIMARY KEY, OWNER BIGINT NOT NULL, CLIENT BIGINT NOT NULL);
CREATE TABLE IF NOT EXISTS CIM.MEDIAPRESENT (ID$ BIGINT PRIMARY KEY, ANTECEDENT BIGINT NOT NULL, DEPENDENT BIGINT NOT NULL);
CREATE TABLE IF NOT EXISTS CIM.RESIDESONEXTENT (ID$ BIGINT PRIMARY KEY, ANTECEDENT BIGINT NOT NULL, DEPENDENT BIGINT NOT NULL);
CREATE TABLE IF NOT EXISTS CIM.DEVICESOFTWARE (ID$ BIGINT PRIMARY KEY, ANTECEDENT BIGINT NOT NULL, DEPENDENT BIGINT NOT NULL);
CREATE TABLE IF NOT EXISTS CIM.BINDSTO (ID$ BIGINT PRIMARY KEY, ANTECEDENT BIGINT NOT NULL, DEPENDENT BIGINT NOT NULL);
CREATE TABLE IF NOT EXISTS CIM.REALIZES (ID$ BIGINT PRIMARY KEY, ANTECEDENT BIGINT NOT NULL, DEPENDENT BIGINT NOT NULL);
CREATE TABLE IF NOT EXISTS CIM.PHYSICALCOMPONENT (ID$ BIGINT PRIMARY KEY, MANUFACTURER VARCHAR(254), INSTALLDATE VARCHAR(254),
 SERIALNUMBER VARCHAR(254));
CREATE TABLE IF NOT EXISTS CIM.ALLOCATEDRESOURCE (ID$ BIGINT PRIMARY KEY, ANTECEDENT BIGINT NOT NULL, DEPENDENT BIGINT NOT NULL);
CREATE TABLE IF NOT EXISTS CIM.DIRECTORYCONTAINSFILE (ID$ BIGINT PRIMARY KEY, GROUPCOMPONENT BIGINT NOT NULL, PARTCOMPONENT BIGINT NOT NULL);
CREATE TABLE IF NOT EXISTS CIM.FILESTORAGE (ID$ BIGINT PRIMARY KEY, GROUPCOMPONENT BIGINT NOT NULL, PARTCOMPONENT BIGINT NOT NULL);
CREATE TABLE IF NOT EXISTS CIM.HOSTEDFILESYSTEM (ID$ BIGINT PRIMARY KEY, GROUPCOMPONENT BIGINT NOT NULL, PARTCOMPONENT BIGINT NOT NULL);

-- the lock table of the storer: one row per stored computer system (id$), its directory name
-- (name.tree) and that name without attribute types (CN=...)
CREATE TABLE IF NOT EXISTS MW_DBA.T$LOCKTABLE (ID$ BIGINT PRIMARY KEY, NAME VARCHAR(254), TYPELESSNAME VARCHAR(254), BUSYFLAG INT,
 MODIFICATIONTIME BIGINT, SCANTYPE INT, SEQUENCENO INT, INTERNALVERSION INT);
CREATE VIEW IF NOT EXISTS MW_DBA.LOCKTABLE AS SELECT ID$, BUSYFLAG, MODIFICATIONTIME, SCANTYPE, SEQUENCENO, INTERNALVERSION, NAME
 FROM MW_DBA.T$LOCKTABLE;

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
 (14, '14', 'ZENworks.SystemSite');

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
CREATE TABLE IF NOT EXISTS CIM.UNITARYCOMPUTERSYSTEM (ID$ BIGINT PRIMARY KEY, NAME VARCHAR(254), DESCRIPTION VARCHAR(254));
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

-- removes a computer system and what it holds: (status, id$) -> the id$
CREATE ALIAS IF NOT EXISTS MW_DBA.DEL_COMPUTERSYSTEM AS $$
long del(java.sql.Connection c, int status, long ucs) throws java.sql.SQLException {
  String[] sql = {
    "delete from cim.lanendpoint where id$ in (select dependent from cim.hostedaccesspoint where antecedent = ?)",
    "delete from cim.hostedaccesspoint where antecedent = ?",
    "delete from cim.operatingsystem where id$ in (select partcomponent from cim.installedos where groupcomponent = ?)",
    "delete from cim.installedos where groupcomponent = ?",
    "delete from managewise.ndsname where id$ in (select designation from managewise.designates where host = ?)",
    "delete from managewise.designates where host = ?",
    "delete from zenworks.systemsite where computersystem = ?",
    "delete from cim.unitarycomputersystem where id$ = ?" };
  for (int i = 0; i < sql.length; i++) {
    java.sql.PreparedStatement ps = c.prepareStatement(sql[i]); ps.setLong(1, ucs); ps.executeUpdate(); ps.close(); }
  return ucs; } $$;

-- directories (a null-named one stands for "no directory"): c$Directory(name) -> the new id$
CREATE TABLE IF NOT EXISTS CIM.DIRECTORY (ID$ BIGINT PRIMARY KEY, NAME VARCHAR(254));
CREATE ALIAS IF NOT EXISTS CIM.C$DIRECTORY AS $$
long add(java.sql.Connection c, String... name) throws java.sql.SQLException {
  java.sql.ResultSet rs = c.createStatement().executeQuery("select mw_dba.makeid(9, next value for mw_dba.id$seq)");
  rs.next(); long id = rs.getLong(1);
  java.sql.PreparedStatement ps = c.prepareStatement("insert into cim.directory(id$, name) values (?, ?)");
  ps.setLong(1, id); ps.setString(2, name.length > 0 ? name[0] : null); ps.executeUpdate(); ps.close();
  return id; } $$;

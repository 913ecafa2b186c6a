package com.novell.zenworks.desktop.inventory.storer;

import java.util.ListResourceBundle;

/**
 * Spanish ResourceBundle entries for Storer Service 
 */

public class StorerResourceBundle_es extends ListResourceBundle
{
	/**
	 * getContents returns the contents of the different resource bundle entries 
	 * used in the externalized strings.
	 * @return Resource bundle common object []
	 */

	public Object[][] getContents()
	{
		// Returns the static table itself rather than a copy; ListResourceBundle reads every pair
		// into its own lookup map the first time a key is requested, throwing NullPointerException
		// on a null key or value, and a repeated key keeps the later value. Keys absent from this
		// table go to the parent bundle if the candidate chain has one, and otherwise
		// ResourceBundle.getString throws MissingResourceException. Changing the array's rows
		// after that first lookup does not alter the texts returned, since lookups use the map
		// built then.
		return contents;
	}

	/**
	 * This property holds the Resource bundle entries used in Storer
	 */
	// Resource Bundle contents.
	static final Object [][] contents = {
	{"Data instance is absent" , "La instancia de datos esperados no está en la sección en offset {0}"},
	{"Incorrect magic number", "Error en análisis: número mágico incorrecto o nombre de archivo alterado."},
	{"incorrect file header", "Error en análisis: encabezado de archivo incorrecto."},
	{"End of file is missing.", "Error en análisis: falta el final del archivo."},
	{"STRIdentification section incorrect.", "Error en análisis: la sección de identificación es incorrecta."},
	{"STROther Exception", "Error en análisis: no es posible procesar {0} debido a otra excepción. "},
	{"STRIO Operation failure", "Error en análisis: no es posible procesar {0} debido a un error de operación de ES."},
	{"STRDB Operation failure", "Error en análisis: no es posible procesar {0} debido a un error en Operación de DB... Inténtelo de nuevo"},
	{"Storer: Full scan being processed ", "Almacenador: procesando exploración completa para {0}"},
	{"Storer: Full scan will be initiated ", "Almacenador: se iniciará la exploración completa en {0}"},
	{"Storer: Delete scan being processed ", "Almacenador: procesando supresión de exploración para {0}"},
	{"Since Workstation is absent in Database", "Error en análisis: puesto que la estación de trabajo no está en la base de datos, la supresión/delta de los archivos de exploración se ignorará"},
	{"STROther Section incorrect", "Error en análisis: la sección en offset {0} puede ser incorrecta"},
	{"Storing workstation with dn", "Almacenador: iniciado el almacenamiento de {0} ({1} bytes)"},
	{"Error in version", "Error en versión {0}"},
	{"Success_Console", "Almacenador: la información sobre {0} se ha almacenado correctamente. Tiempo requerido: {1}"},
	{"DB Driver Load Failed", "Almacenador: no es posible cargar el controlador de la base de datos."},
	{"Not_initialized", "Almacenador: base de datos no inicializada porque se está actualizando. Se intentará de nuevo en {0} segundos."},
	{"DB is initialized", "Almacenador: base de datos inicializada."},
	{"Reconnect", "Intentando (volver a) conectarse a la base de datos."},
	{"Connect", "Intentando conectarse a la base de datos."},
	{"DB Connect failed", "No es posible conectarse a la base de datos."},
	{"STR file is corrupted", "El archivo STR no es válido y se ha movido a {0}"},
	{"STRRetry", "Conexión de base de datos restaurada. Intentando de nuevo con el archivo str {0}"},
	{"STR file seq no is mismatching", "El número de secuencia del archivo STR no coincide, la estación de trabajo no está limpia o la última exploración almacenada se puede suprimir"},
	{"Success_DB", "Conectado a la base de datos correctamente."},
	{"Start", "Iniciando servicio de almacenador"},	
	{"Stop", "Deteniendo servicio del Almacenador"},
	{"Obtaining DBDIR", "Obteniendo dbdir del objeto de servicio: {0}"},
	{"Copyright", "(C)Copyright 2002 Example Corp."},
	{"Rights", "Reservados todos los derechos."},
	{"Database_Loc", "Ubicación de base de datos especificada ="},
	{"Map_File", "Asignar archivo="},
	{"Associtaion_File", "Archivo de asociación="},
	{"Processing for duplicate workstation entries :", "Proceso de entradas de estaciones de trabajo duplicadas:"},
	{"List of dirty workstations to be triggered for FULL scan", "Lista de estaciones de trabajo modificadas que deben activarse para la exploración COMPLETA"},
	{"Workstation entries: ", "Entradas de estaciones de trabajo: "},
	{"No entries found ", "No se encontraron entradas "},
	{"List completed.", "Lista completada."},
	{"Full scan to be manually initiated on ", "La exploración completa debe iniciarse manualmente en "},
	{"About to Delete all duplicates of ", "Acerca de la supresión de todos los duplicados de "},
	{"Connectivity parameters:", "Parámetros de conectividad:"},
	{"Hint:", "Sugerencia:"},
	{"Functions available:", "Funciones disponibles:"},
	{"Workstations based on  name(i,e dn.tree format) like pattern% or %pattern or %pattern%", " nombre de estación de trabajo basado en el patrón(Ej.: CN=% o %WIN98%)"},
	{"Lists","Listas"},
	{"Removes","Suprime"},
	{"IP address of the database server", "la dirección IP del servidor de bases de datos"},
	{"Database type(sybase=0,oracle=1,ms-sql=2)", "Tipo de base de datos(sybase=0,oracle=1,ms-sql=2)"},
	{"Oracle instance sid(Eg: orcl for oracle)", "Sid de instancia de Oracle(Ej: orcl para oracle)"},
	{"Database port", "Puerto de base de datos"},
	{"duplicate workstations", " estaciones de trabajo duplicadas"},
	{"dirty workstations" ," estaciones de trabajo modificadas"},
	{"0 or 1401(for zfd3x workstations) and 1400 (for zfd4)","0 o 1401(para estaciones de trabajo zfd3x) y 1400 (para zfd4)"},
	{"Triggers FULL Scan on ", "Activa la exploración COMPLETA "},
	{"workstation names available in file", " nombres de estaciones de trabajo disponibles en el archivo"},
	{"redirection file path", "Vía de archivo de redirección (Ej: c:\\windows\\temp\\dupremove.log)"},
	{"Dupremove utility", "Una utilidad ZFD 4 para suprimir estaciones de trabajo duplicadas y corregir estaciones de trabajo modificadas de la base de datos"}
	};
}

/*
 * Supplies Spanish text and a few layout sizes for shared snap-in pages, keyed by fixed string
 * identifiers, through the standard Java resource bundle lookup. The class holds one static
 * two-column table, with the key in column 0 and the value in column 1, and hands it to
 * ListResourceBundle through getContents. ListResourceBundle turns that table into its own
 * key-to-value map the first time a key is requested, and all later getString or getObject calls
 * on this bundle read that map. Most values are Strings, such as page tab, menu, name and
 * description labels, field captions and error or confirmation messages. The last seven rows are
 * Integer values instead.
 */
package com.novell.admin.ndssnapins.classes.shared;

import java.util.ListResourceBundle;

/**
 * Because of the _es suffix on the class name, ResourceBundle.getBundle picks this class when the
 * requested locale's language is Spanish. The only override is getContents, and everything else
 * comes from ListResourceBundle. A key that is not in this table is looked up in the parent bundle
 * that getBundle chains in, such as the base bundle with no suffix. If no bundle in the chain has
 * the key, the lookup ends in MissingResourceException. Callers therefore get a value from some
 * bundle in the chain even for keys this Spanish table leaves out, as long as a parent has them.
 */
public class SharedResourceBundle_es extends ListResourceBundle
{
   private static final Object[][] contents =
      {

          																												{ "ADD",						"&Añadir..."							},
          																												{ "DELETE",						"&Suprimir"								},

          																												{ "ERROR",						"Error"							},
          																												{ "WARNING",					"Advertencia"						},
          																												{ "INFORMATION",				"Información"						},

         																				{ "ACCOUNT_BALANCE_PAGE_TAB", 				"Restricciones"				},
         																				{ "ACCOUNT_BALANCE_PAGE_MENU",      		"Saldo de la cuenta"					},
         																				{ "ACCOUNT_BALANCE_PAGE_NAME",      		"Saldo de la cuenta"					},
         																				{ "ACCOUNT_BALANCE_PAGE_DESCRIPTION",   	"Página Saldo de la cuenta del objeto Usuario"	},
																						{ "ACCOUNT_BALANCE",						"Sal&do de la cuenta:"							},
																						{ "ALLOW_UNLIMITED_CREDIT",					"&Permitir crédito ilimitado"					},
																						{ "LOW_BALANCE_LIMIT",						"&Saldo mínimo:"							},
			
 																										{ "MEMBERSHIP_PAGE_TAB",        			"Pertenencia a grupo"		},
 																										{ "GROUP_MEMBERSHIP_PAGE_MENU",         	"Pertenencia a grupos"			},
 																										{ "GROUP_MEMBERSHIP_PAGE_NAME",         	"Pertenencia a grupos"			},
																											{ "GROUP_MEMBERSHIP_PAGE_DESCRIPTION",   	"Muestra los grupos a los que pertenece un usuario o plantilla"			},
                                              { "MEMBERSHIPS",             			"Pertenencia a grup&o:"		},

 																										{ "LOGIN_SCRIPT_PAGE_TAB",             		"Guión de entrada"			},
                                              { "LOGIN_SCRIPT_PAGE_MENU",              	"Guión de entrada"			},
                                              { "LOGIN_SCRIPT_PAGE_NAME",              	"Guión de entrada"			},
                                              { "LOGIN_SCRIPT_PAGE_DESCRIPTION",       	"Página Guión de entrada del objeto Usuario"},
                                              { "PROFILE",                  			"&Perfil:"},
																																							{ "LOGIN_SCRIPT",                               "&Guión de entrada:"     },
																																							{ "ERROR_READING_LOGIN_SCRIPT",									"Error al intentar la lectura del guión del entrada.\nQuizá el guión de entrada tenga datos parciales o incorrectos."  },
																																							{ "ERROR_WRITING_LOGIN_SCRIPT",									"Error al intentar la escritura en el guión de entrada.\nQuizá no se guardaron algunos datos."  },

                                              { "LOGIN_TIME_RESTRICTIONS_PAGE_TAB",   		"Restricciones"		},
                                              { "LOGIN_TIME_RESTRICTIONS_PAGE_MENU",  		"Restricciones horarias"		},
                                              { "LOGIN_TIME_RESTRICTIONS_PAGE_NAME",  		"Restricciones del horario de entrada"		},
                                              { "LOGIN_TIME_RESTRICTIONS_PAGE_DESCRIPTION",  "Página Restricciones de hora de entrada del objeto Usuario",                      },
                                              { "RESET",                      						 "&Restaurar",                      									},
                                              { "NOTE",                      						 "Nota",                      									},
                                              { "NOTE_TEXT",                                  "Las restricciones horarias no se ajustan a los cambios de las zonas horarias. Consulte la ayuda para más información."   },
			
                                              { "MEMBER_PAGE_TAB",     		"Miembros",                        },
                                              { "MEMBER_PAGE_MENU",        "Miembros",                      },
                                              { "MEMBER_PAGE_NAME",       "Página de miembros",                      },
                                              { "MEMBER_PAGE_DESCRIPTION",  "Mostrar los miembros de un grupo, una lista o una plantilla.",        },
                                              { "MEMBERS",                              "&Miembros:",                        },
                                                 
                                              { "OPERATOR_PAGE_TAB",      "Operador",                        },
                                              { "OPERATOR_PAGE_MENU",     "Operador", },
                                              { "OPERATOR_PAGE_NAME",     "Página de Operador",    },
                                              { "OPERATOR_PAGE_DESCRIPTION",  "Muestra los objetos operador de un objeto",        },                       				 
                                              { "OPERATOR",        "&Operadores:",    },                                              

																									{ "POSTAL_ADDRESS_PAGE_TAB",        "General",                        },
																									{ "POSTAL_ADDRESS_PAGE_MENU",        "Dirección postal",                        },
																									{ "POSTAL_ADDRESS_PAGE_NAME",       "Dirección postal",                      },
																									{ "POSTAL_ADDRESS_PAGE_DESCRIPTION",  "Página Dirección postal del objeto Usuario",        },
 																									{ "STREET",      "&Domicilio:",    },
 																									{ "PO_BOX",      "Casi&lla de correo:",    },    																							 
 																									{ "CITY",      "Ci&udad:",    },    																							 
																									{ "STATE",      "E&stado:",    },    																							 
 																									{ "ZIP_CODE",      "&Código postal:",    },    																							 
 																									{ "MAILING_LABEL_INFO",      "Información de la etiqueta",    },    																							 
 																									{ "COPY",      "Copiar en la e&tiqueta",    },    																							 

                                              { "PRINT_JOB_CONFIGURATION_PAGE_TAB",        "Imprimir"                        },
                                              { "PRINT_JOB_CONFIGURATION_PAGE_MENU",       "Imprimir"                        },
                                              { "PRINT_JOB_CONFIGURATION_PAGE_NAME",    "Configuración de la tarea de impresión"                      },
                                              { "PRINT_JOB_CONFIGURATION_PAGE_DESCRIPTION","Página Configuración de tarea de impresión del objeto Usuario",        },

                                              { "NEW",            "Nuevo",                        },
                                              { "MODIFY",          "Modificación",                        },
                                              { "DEFAULT",             "Por defecto",                        },
                                              { "PRINT_JOB_CONFIGURATIONS",               "Configuraciones de tareas de impresión:",                        },

                                               												{ "SECURITY_EQUALS_PAGE_MENU",        				"Seguridad igual a"},
                                               												{ "SECURITY_EQUALS_PAGE_NAME",       					"Página Seguridad igual a"},
                                               												{ "SECURITY_EQUALS_PAGE_DESCRIPTION",							"Muestra los equivalentes de seguridad de los objetos Usuario, Servidor o Plantilla"},
                                                           { "SECURITY_EQUAL_TO",      										"S&eguridad igual a:",    },   		
                                                           { "SECURITY_EQUAL_TO_ME_PAGE_TAB",        							"Seguridad igual a mí"},
                                                           { "SECURITY_EQUAL_TO_ME_PAGE_MENU",       								"Seguridad igual a mí"},
                                                           { "SECURITY_EQUAL_TO_ME_PAGE_NAME",       							"Página de Seguridad igual a mí"},
                                                           { "SECURITY_EQUAL_TO_ME_PAGE_DESCRIPTION",      			"Muestra todos los DN que tienen el mismo tipo de seguridad a mí."},
                                                           { "SECURITY_EQUAL_TO_ME",       										"Se&guridad igual a mí:",    },    		
                                             
                                       					 										{ "SEE_ALSO_PAGE_TAB",                    					"General"},
					                                       							{ "SEE_ALSO_PAGE_MENU",                				"Véase"},
					                                       							{ "SEE_ALSO_PAGE_NAME",                      			"Página Véase"},
					                                       							{ "SEE_ALSO_PAGE_DESCRIPTION",	              			"Muestra los objetos relacionados de un objeto"},
                                    															{ "SEE_ALSO",                             					"&Véase:",    },

 																																							{ "OOU_IDENTIFICATION_PAGE_TAB",        "General",                        },
 																																							{ "OOU_IDENTIFICATION_PAGE_MENU",        "Identificación",                        },
 																																							{ "OOU_IDENTIFICATION_PAGE_NAME",       "Identificación",                      },
 																																							{ "OOU_IDENTIFICATION_PAGE_DESCRIPTION",  "Página Identificación de objetos Organización o Unidad organizativa",        },
 																																							{ "OTHER_NAME",      "Otros &nombres:",    },
 																																							{ "LOCATION",      "U&bicación:",    },    																							 
 																																							{ "TELEPHONE",      "Telé&fono:",    },    																							 
 																																							{ "FAX_NUMBER",      "Número de fa&x:",    },    																							 
	                                                                               { "DESCRIPTION",          				"&Descripción:",    },

 																																					{ "INTRUDER_DETECTION_PAGE_TAB",        			"General",                        },
 																																					{ "INTRUDER_DETECTION_PAGE_MENU",        			"Detección de intruso",                        },
 																																					{ "INTRUDER_DETECTION_PAGE_NAME",       			"Detección de intruso",                      },
 																																					{ "INTRUDER_DETECTION_PAGE_DESCRIPTION",  		"Página Detección de intruso de los objetos Organización o Unidad administrativa",        },
 																																					{ "DETECT_INTRUDERS",      												"&Detectar intrusos"	, },
 																																					{ "INTRUDER_DETECTION_LIMITS",      							"Límites de detección de intruso"	, },
 																																					{ "INCORRECT_LOGIN_ATTEMPTS",      								"&Intentos de entrada incorrectos:"	, },
 																																					{ "INTRUDER_ATTEMPT_RESET_INTERVAL",      				"Restablecimiento de intru&sión:"	, },
 																																					{ "INTRUDER_LOCKOUT_RESET_INTERVAL",      				"Restablecimiento de bloqueo de in&trusos"	, },
 																																					{ "LOCK_ACCOUNT_AFTER_DETECTION",      										"&Bloquear cuenta después de detección"	, },
 																																					{ "INTRUDER_DAYS",      			"Días:"	, },
 																																					{ "INTRUDER_HOURS",      																  "Horas:"	, },
 																																					{ "INTRUDER_MINUTES",      																	"Minutos:"	, },
																																					
 																																					{ "LOGIN_RESTRICTIONS_PAGE_TAB",                         "Restricciones",                        },
 																																					{ "LOGIN_RESTRICTIONS_PAGE_MENU",                        "Restricciones de entrada",                        },
 																																					{ "LOGIN_RESTRICTIONS_PAGE_NAME",      																  "Restricciones de entrada"		,                      },
 																																					{ "LOGIN_RESTRICTIONS_PAGE_DESCRIPTION",  													"Página Restricciones de entrada del objeto Usuario",        },
  																																				{ "ACCOUNT_DISABLED",  																"Cuenta in&habilitada"		,        },
   																																				{ "ACCOUNT_HAS_EXPIRATION",  																	"Cuenta con &fecha de vencimiento o caducidad"		,        },
   																																				{ "EXPIRATION_TIME",  															"F&echa y hora de vencimiento:"		,        },
    																																			{ "LIMIT_CONNECTIONS",  														"Limitar cone&xiones simultáneas"		,        },
  																																				{ "MAX_CONNECTIONS",  															"&Máximo de conexiones:"		,        },
  																																				{ "LAST_LOGIN",  														"Ultima entrada:"		,        },
 

   																																			{ "NETWORK_ADDRESS_RESTRICTIONS_PAGE_TAB",               "Restricciones",                        },
   																																			{ "NETWORK_ADDRESS_RESTRICTIONS_PAGE_MENU",               "Restricciones de dirección",                        },
   																																			{ "NETWORK_ADDRESS_RESTRICTIONS_PAGE_NAME",      								 "Restricciones de dirección de red"		,                      },
   																																			{ "NETWORK_ADDRESS_RESTRICTIONS_PAGE_DESCRIPTION",  					 "Página Restricciones de dirección de red del objeto Usuario"},
   																																			{ "NETWORK_ADDRESS_RESTRICTIONS",  															"Restricciones de &dirección de red:"		,        },
   																																			{ "NETWORK_ADDRESS",  															"Di&rección de red:"		,        },

    																																	{ "NETWORK_ADDRESS_PAGE_TAB",			"Dirección"								},
    																																	{ "NETWORK_ADDRESS_PAGE_MENU",      "Dirección de red"				},
    																																	{ "NETWORK_ADDRESS_PAGE_NAME",      "Dirección de red"				},
    																																	{ "NETWORK_ADDRESS_PAGE_DESCRIPTION",   "Página de dirección de red para el objeto Computador"	},
                                              										
    																																	{ "INVALID_ENTRY_ERROR",						"Se encontró una entrada no válida. Quizás los datos desplegados no estén completos."					},

                                              										{ "CAN_ONLY_ADD_SELF",											"Solamente tiene derechos para añadir su propio objeto Usuario. ¿Le gustaría añadirlo a la lista?"			},
                                             											{ "SELF_EXISTS",														"Solamente tiene derechos para añadir a su propio objeto usuario.\nSu objeto usuario ya existe en la lista."	},
                                             											{ "ADD_FAILED",															"Error inesperado.\nQuizá no se añadieron satisfactoriamente algunos de los elementos."					},                                             										
                                             											{ "SOME_NOT_ADDED",													"Quizás no se añadieron algunos de los elementos a la lista."											},                                             										
                                                   								{ "DATA_NOT_SAVED",													"Quizás no se guardaron algunos datos correctamente."			},								
                                              										{ "CAN_ONLY_DELETE_SELF",					"Solamente tiene derechos de supresión de su propio objeto Usuario."															},                                              	                                             										
                                              										{ "PROFILE_NOT_ADDED",					"No se añadió el perfil."															},                                             	                                             									
                                              										{ "INVALID_PROFILE",					"El objeto Perfil introducido no es válido.\nIntroduzca un objeto Perfil válido."															},                                             	                                             									

                                              										{ "INVALID_DATE_OR_TIME",								"La hora o la fecha introducidad no es válida."															},                                             	                                             									

                                              										{ "OPERATION_VETOED",									"Otro integrable vetó está operación.\nQuizá no se configuraron correctamente algunas de las relaciones."															},                                             	                                             									
                                              										{ "RELATIONS_NOT_CORRECT",								"Quizá no se configuró correctamente algunas de las relaciones entre los\nobjetos añadidos y suprimidos y este objeto y se lo debe hacer manualmente."															},                                             	                                             									
                                              										{ "READ_RIGHTS_PROFILE_SCRIPT",								"El usuario no cuenta con derechos de Lectura sobre el guión de entrada del perfil. Otorgue derechos de Lectura al usuario para que pueda ejecutar el guión. ¿Desea guardar el perfil?"	},

                                              										{"RIGHT_PANEL_WIDTH",			new Integer(350)},
                                              										{"RIGHT_PANEL_HEIGHT",		new Integer(20) },
                                              										{"DESCRIPTION_HEIGHT",		new Integer(50) },
                                              										{"BUTTON_WIDTH",			new Integer(84) },
                                              										{"BUTTON_HEIGHT",			new Integer(24) },
                                              										{"NOTE_PANEL_WIDTH",			new Integer(450) },
                                              										{"NOTE_PANEL_HEIGHT",		new Integer(70) }
                                              										
                                              										
      };

   /**
    * ListResourceBundle calls this method when it builds its lookup map, which happens on the
    * first key request for this bundle, and after that it answers from the map. It returns the
    * shared static array itself rather than a copy. Because the field is static, every instance of
    * this class hands back the same table.
    */
   public Object[][] getContents()
   {
      // Returning the static array means that changing its rows after the map has been built does
      // not affect lookups already served from that map. Adding or changing entries must be done
      // in the initializer above.
      return contents;
   }
}

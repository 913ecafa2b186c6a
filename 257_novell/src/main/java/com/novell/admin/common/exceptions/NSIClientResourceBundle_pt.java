/*
 * Supplies Portuguese text for numeric error codes as a lookup table that pairs each code string
 * with a localized message and a resource identifier. getContents hands that table to the
 * inherited MessageLinkResourceBundle machinery. getUnknownErrorMessage builds an English sentence
 * around whatever code string it is given. getHelpSet names one fixed help-set identifier. The
 * table is filled once per instance, when the object is created, and no method here changes it
 * afterwards, so the three methods can be called in any order.
 */
package com.novell.admin.common.exceptions;

/**
 * The subclass adds no constructor and no mutable state, so every instance carries an identical
 * table. The _pt suffix follows the language-suffix naming used for locale variants of a bundle.
 * Entries added here have to keep the row shape described on the contents field, because each row
 * is read back as a key followed by a two-element String array.
 */
public class NSIClientResourceBundle_pt extends MessageLinkResourceBundle {

	/**
	 * Returns the table itself, with no filtering or sorting. The result has the Object[][] shape
	 * of a key/value list: element 0 of each row is the lookup key and element 1 is the value.
	 * Nothing here indexes the table, so matching a key is a plain string comparison done by
	 * whatever reads it. For example, the row for "-601" yields the Portuguese "object not found
	 * in the context" text with the identifier IDS_T_ERR_NO_SUCH_ENTRY.
	 */
	public Object[][] getContents() {
		// The same array instance held in the field is returned on every call, not a copy. A
		// change a caller makes to a row is therefore seen by every later reader of this object.
		// The field is final and assigned during construction, so the returned reference is never
		// null once the constructor has finished.
		return contents;
	}

	/**
	 * Used for a code string that has no row of its own. Unlike the table, the text is fixed
	 * English and not Portuguese. The argument is inserted exactly as passed, with no parsing or
	 * formatting, so it may be decimal, hexadecimal or any other text.
	 */
	public String getUnknownErrorMessage(String errorNumber) {
		// The three pieces are joined in order with no separator added, so the spacing comes from
		// the literals. For example, "-999" yields "Unknown meaning for error number -999; Please
		// call a Novell support provider". StringBuffer.append(String) writes the four characters
		// "null" for a null argument, so a null code still produces a sentence instead of an
		// exception. An empty string leaves nothing between "number " and the semicolon.
		return new StringBuffer("Unknown meaning for error number ").append(
				errorNumber).append(
				"; Please call a Novell support provider").toString();
	}

	/**
	 * Returns a constant that does not depend on the locale, on any error code or on the table.
	 * Every call gives the same value, so callers may cache it.
	 */
	public String getHelpSet() {
		// This identifier is a bare name with no path or extension. Whatever resolves it has to
		// find a help set registered under exactly this lower-case string.
		return "novellerrorcodes";
	}

	private final Object[][] contents = { 
			{
			"-150",
			new String[] {
					"Mensagem de erro com m\u00faltiplos significados para o erro -150.",
					"IDS_T_ERR_MULTIPLE_150" }
			}, { "-156",
			new String[] {
					"Mensagem de erro com m\u00faltiplos significados para o erro -156.",
					"IDS_T_ERR_MULTIPLE_156" }
	}, { "-214",
			new String[] {
					"Mensagem de erro com m\u00faltiplos significados para o erro -214.",
					"IDS_T_ERR_MULTIPLE_214" }
	}, { "-215",
			new String[] {
					"Mensagem de erro com m\u00faltiplos significados para o erro -215.",
					"IDS_T_ERR_MULTIPLE_215" }
	}, { "-217",
			new String[] {
					"Mensagem de erro com m\u00faltiplos significados para o erro -217.",
					"IDS_T_ERR_MULTIPLE_217" }
	}, { "-218",
			new String[] {
					"Mensagem de erro com m\u00faltiplos significados para o erro -218.",
					"IDS_T_ERR_MULTIPLE_218" }
	}, { "-219",
			new String[] {
					"Mensagem de erro com m\u00faltiplos significados para o erro -219.",
					"IDS_T_ERR_MULTIPLE_219" }
	}, { "-251",
			new String[] {
					"Mensagem de erro com m\u00faltiplos significados para o erro -251.",
					"IDS_T_ERR_MULTIPLE_251" }
	}, { "-252",
			new String[] {
					"Mensagem de erro com m\u00faltiplos significados para o erro -252.",
					"IDS_T_ERR_MULTIPLE_252" }
	}, { "-254",
			new String[] {
					"Mensagem de erro com m\u00faltiplos significados para o erro -254.",
					"IDS_T_ERR_MULTIPLE_254" }
	}, { "-255",
			new String[] {
					"Mensagem de erro com m\u00faltiplos significados para o erro -255.",
					"IDS_T_ERR_MULTIPLE_255" }
	}, { "0x8800",
			new String[] {
					"Mensagem de erro com m\u00faltiplos significados para o erro 8800.",
					"IDS_T_ERR_MULTIPLE_8800" }
	}, { "0x8812",
			new String[] {
					"Mensagem de erro com m\u00faltiplos significados para o erro 8812.",
					"IDS_T_ERR_MULTIPLE_8812" }
	}, { "0x8813",
			new String[] {
					"Mensagem de erro com m\u00faltiplos significados para o erro 8813.",
					"IDS_T_ERR_MULTIPLE_8813" }
	}, { "0x8814",
			new String[] {
					"Mensagem de erro com m\u00faltiplos significados para o erro 8814.",
					"IDS_T_ERR_MULTIPLE_8814" }
	}, { "0x8815",
			new String[] {
					"Mensagem de erro com m\u00faltiplos significados para o erro 8815.",
					"IDS_T_ERR_MULTIPLE_8815" }
	}, { "0x8816",
			new String[] {
					"Mensagem de erro com m\u00faltiplos significados para o erro 8816.",
					"IDS_T_ERR_MULTIPLE_8816" }
	}, { "0x8817",
			new String[] {
					"Mensagem de erro com m\u00faltiplos significados para o erro 8817.",
					"IDS_T_ERR_MULTIPLE_8817" }
	}, { "0x8818",
			new String[] {
					"Mensagem de erro com m\u00faltiplos significados para o erro 8818.",
					"IDS_T_ERR_MULTIPLE_8818" }
	}, { "0x8819",
			new String[] {
					"Mensagem de erro com m\u00faltiplos significados para o erro 8819.",
					"IDS_T_ERR_MULTIPLE_8819" }
	}, { "0x881B",
			new String[] {
					"Mensagem de erro com m\u00faltiplos significados para o erro 881B.",
					"IDS_T_ERR_MULTIPLE_881B" }
	}, { "0x881C",
			new String[] {
					"Mensagem de erro com m\u00faltiplos significados para o erro 881C.",
					"IDS_T_ERR_MULTIPLE_881C" }
	}, { "0x881D",
			new String[] {
					"Mensagem de erro com m\u00faltiplos significados para o erro 881D.",
					"IDS_T_ERR_MULTIPLE_881D" }
	}, { "0x881E",
			new String[] {
					"Mensagem de erro com m\u00faltiplos significados para o erro 881E.",
					"IDS_T_ERR_MULTIPLE_881E" }
	}, { "0x881F",
			new String[] {
					"Mensagem de erro com m\u00faltiplos significados para o erro 881F.",
					"IDS_T_ERR_MULTIPLE_881F" }
	}, { "0x8820",
			new String[] {
					"Mensagem de erro com m\u00faltiplos significados para o erro 8820.",
					"IDS_T_ERR_MULTIPLE_8820" }
	}, { "0x8832",
			new String[] {
					"Mensagem de erro com m\u00faltiplos significados para o erro 8832.",
					"IDS_T_ERR_MULTIPLE_8832" }
	}, { "0x8846",
			new String[] {
					"Mensagem de erro com m\u00faltiplos significados para o erro 8846.",
					"IDS_T_ERR_MULTIPLE_8846" }
	}, { "0x885A",
			new String[] {
					"Mensagem de erro com m\u00faltiplos significados para o erro 885A.",
					"IDS_T_ERR_MULTIPLE_885A" }
	}, { "0x8980",
			new String[] {
					"Mensagem de erro com m\u00faltiplos significados para o erro 8980.",
					"IDS_T_ERR_MULTIPLE_8980" }
	}, { "0x8986",
			new String[] {
					"Mensagem de erro com m\u00faltiplos significados para o erro 8986.",
					"IDS_T_ERR_MULTIPLE_8986" }
	}, { "0x8994",
			new String[] {
					"Mensagem de erro com m\u00faltiplos significados para o erro 8994.",
					"IDS_T_ERR_MULTIPLE_8994" }
	}, { "0x899C",
			new String[] {
					"Mensagem de erro com m\u00faltiplos significados para o erro 899C.",
					"IDS_T_ERR_MULTIPLE_899C" }
	}, { "0x89A3",
			new String[] {
					"Mensagem de erro com m\u00faltiplos significados para o erro 89A3.",
					"IDS_T_ERR_MULTIPLE_89A3" }
	}, { "0x89D6",
			new String[] {
					"Mensagem de erro com m\u00faltiplos significados para o erro 89D6.",
					"IDS_T_ERR_MULTIPLE_89D6" }
	}, { "0x89D7",
			new String[] {
					"Mensagem de erro com m\u00faltiplos significados para o erro 89D7.",
					"IDS_T_ERR_MULTIPLE_89D7" }
	}, { "0x89D8",
			new String[] {
					"Mensagem de erro com m\u00faltiplos significados para o erro 89D8.",
					"IDS_T_ERR_MULTIPLE_89D8" }
	}, { "0x89D9",
			new String[] {
					"Mensagem de erro com m\u00faltiplos significados para o erro 89D9.",
					"IDS_T_ERR_MULTIPLE_89D9" }
	}, { "0x89DA",
			new String[] {
					"Mensagem de erro com m\u00faltiplos significados para o erro 89DA.",
					"IDS_T_ERR_MULTIPLE_89DA" }
	}, { "0x89DB",
			new String[] {
					"Mensagem de erro com m\u00faltiplos significados para o erro 89DB.",
					"IDS_T_ERR_MULTIPLE_89DB" }
	}, { "0x89E8",
			new String[] {
					"Mensagem de erro com m\u00faltiplos significados para o erro 89E8.",
					"IDS_T_ERR_MULTIPLE_89E8" }
	}, { "0x89F9",
			new String[] {
					"Mensagem de erro com m\u00faltiplos significados para o erro 89F9.",
					"IDS_T_ERR_MULTIPLE_89F9" }
	}, { "0x89FA",
			new String[] {
					"Mensagem de erro com m\u00faltiplos significados para o erro 89FA.",
					"IDS_T_ERR_MULTIPLE_89FA" }
	}, { "0x89FB",
			new String[] {
					"Mensagem de erro com m\u00faltiplos significados para o erro 89FB.",
					"IDS_T_ERR_MULTIPLE_89FB" }
	}, { "0x89FC",
			new String[] {
					"Mensagem de erro com m\u00faltiplos significados para o erro 89FC.",
					"IDS_T_ERR_MULTIPLE_89FC" }
	}, { "0x89FD",
			new String[] {
					"Mensagem de erro com m\u00faltiplos significados para o erro 89FD.",
					"IDS_T_ERR_MULTIPLE_89FD" }
	}, { "0x89FE",
			new String[] {
					"Mensagem de erro com m\u00faltiplos significados para o erro 89FE.",
					"IDS_T_ERR_MULTIPLE_89FE" }
	}, { "0x89FF",
			new String[] {
					"Mensagem de erro com m\u00faltiplos significados para o erro 89FF.",
					"IDS_T_ERR_MULTIPLE_89FF" }
	}, { "-001",
			new String[] {
					"Espa\u00E7o em disco insuficiente na esta\u00E7\u00E3o de trabalho.",
					"IDS_T_DSERR_INSUFFICIENT_SPACE" }
	}, { "-119",
			new String[] {
					"Os dados a serem retornados s\u00E3o grandes demais para o buffer especificado.",
					"IDS_T_DSERR_BUFFER_TOO_SMALL" }
	}, { "-120",
			new String[] { "Flag do volume n\u00E3o definido.",
					"IDS_T_DSERR_VOLUME_FLAG_NOT_SET" }
	}, { "-121",
			new String[] {
					"Falha na solicita\u00E7\u00E3o dos itens. Itens n\u00E3o encontrados, por exemplo, durante uma solicita\u00E7\u00E3o de bindery.",
					"IDS_T_DSERR_NO_ITEMS_FOUND" }
	}, { "-122",
			new String[] {
					"Tentativa de transformar conex\u00E3o em conex\u00E3o tempor\u00E1ria quando ela j\u00E1 \u00E9 tempor\u00E1ria.",
					"IDS_T_DSERR_CONN_ALREADY_TEMPORARY" }
	}, { "-123",
			new String[] {
					"Esta conex\u00E3o j\u00E1 est\u00E1 logada no diret\u00F3rio.",
					"IDS_T_DSERR_CONN_ALREADY_LOGGED_IN" }
	}, { "-124",
			new String[] {
					"A conex\u00E3o para uma chamada n\u00E3o foi autenticada.",
					"IDS_T_DSERR_CONN_NOT_AUTHENTICATED" }
	}, { "-125",
			new String[] {
					"Tentativa de fazer logout de uma conex\u00E3o na qual o usu\u00E1rio n\u00E3o tinha logado.",
					"IDS_T_DSERR_CONN_NOT_LOGGED_IN" }
	}, { "-126",
			new String[] {
					"O tamanho da subfun\u00E7\u00E3o NCP n\u00E3o equivale ao tamanho real dos dados enviados.",
					"IDS_T_DSERR_NCP_BOUNDARY_CHECK_FAILED" }
	}, { "-127",
			new String[] { "Tempo de espera esgotado antes de o arquivo ser bloqueado.",
					"IDS_T_DSERR_LOCK_WAITING" }
	}, { "-128",
			new String[] { "Tentativa de abrir ou criar um arquivo que j\u00E1 est\u00E1 aberto.",
					"IDS_T_DSERR_LOCK_FAIL" }
	}, { "-129",
			new String[] {
					"N\u00E3o h\u00E1 mais handles de arquivos dispon\u00EDveis, ou a tabela de handles de arquivos da rede est\u00E1 cheia.",
					"IDS_T_DSERR_OUT_OF_HANDLES" }
	}, { "-130",
			new String[] { "Tentativa de abrir arquivo sem o direito Abrir.",
					"IDS_T_DSERR_NO_OPEN_PRIVILEGE" }
	}, { "-131",
			new String[] {
					"Erro de E/S no disco r\u00EDgido em um volume NetWare. Encontrado setor corrompido. Erro pode ser fatal.",
					"IDS_T_DSERR_HARD_IO_ERROR" }
	}, { "-132",
			new String[] { "Tentativa de criar um arquivo sem o direito Criar.",
					"IDS_T_DSERR_NO_CREATE_PRIVILEGE" }
	}, { "-133",
			new String[] {
					"Tentativa de criar um arquivo j\u00E1 existente sem os direitos Criar/Apagar.",
					"IDS_T_DSERR_NO_CREATE_DELETE_PRIV" }
	}, { "-134",
			new String[] {
					"Tentativa de criar um arquivo com o mesmo nome de um arquivo j\u00E1 existente e com o atributo Apenas Leitura.",
					"IDS_T_DSERR_R_O_CREATE_FILE" }
	}, { "-135",
			new String[] { "Tentativa de criar arquivo usando nome de arquivo amb\u00EDguo.",
					"IDS_T_DSERR_CREATE_FILE_INVALID_NAME" }
	}, { "-136",
			new String[] {
					"Tentativa de fechar ou executar E/S em um arquivo com um handle inv\u00E1lido (isto \u00E9, tentativa de ler um arquivo que foi fechado).",
					"IDS_T_DSERR_INVALID_FILE_HANDLE" }
	}, { "-137",
			new String[] {
					"Tentativa de pesquisar um diret\u00F3rio sem o direito Pesquisar no diret\u00F3rio.",
					"IDS_T_DSERR_NO_SEARCH_PRIVILEGE" }
	}, { "-138",
			new String[] {
					"Tentativa de apagar um arquivo sem o direito Apagar no diret\u00F3rio do arquivo.",
					"IDS_T_NO_DELETE_PRIVILEGES" }
	}, { "-139",
			new String[] {
					"Tentativa de renomear um arquivo sem o direito Renomear no diret\u00F3rio do Arquivo.",
					"IDS_T_DSERR_NO_RENAME_PRIVILEGE" }
	}, { "-140",
			new String[] {
					"Tentativa de modificar um arquivo sem o direito Modificar atributos no diret\u00F3rio do arquivo.",
					"IDS_T_DSERR_NO_SET_PRIVILEGE" }
	}, { "-141",
			new String[] {
					"Tentativa de apagar, renomear ou definir atributos de arquivo usando um nome de arquivo amb\u00EDguo enquanto alguns dos arquivos especificados pelo nome est\u00E3o sendo usados por outra esta\u00E7\u00E3o de trabalho.",
					"IDS_T_DSERR_SOME_FILES_IN_USE" }
	}, { "-142",
			new String[] {
					"Tentativa de apagar, renomear ou definir atributos de arquivo usando um nome de arquivo enquanto o arquivo ou arquivos especificados est\u00E3o sendo usados por outra esta\u00E7\u00E3o de trabalho.",
					"IDS_T_DSERR_ALL_FILES_IN_USE" }
	}, { "-143",
			new String[] {
					"Tentativa de apagar, renomear ou definir atributos de arquivo, quando alguns dos arquivos especificados t\u00EAm o atributo Apenas Leitura.",
					"IDS_T_DSERR_SOME_READ_ONLY" }
	}, { "-144",
			new String[] {
					"Tentativa de apagar renomear ou definir atributos de arquivo usando um nome de arquivo, quando todos os arquivos especificados t\u00EAm o atributo Apenas Leitura.",
					"IDS_T_DSERR_ALL_READ_ONLY" }
	}, { "-145",
			new String[] {
					"Tentativa de renomear arquivos quando um ou mais arquivos com o novo nome especificado j\u00E1 existem.",
					"IDS_T_DSERR_SOME_NAMES_EXIST" }
	}, { "-146",
			new String[] {
					"Tentativa de renomear arquivos quando todos os arquivos com o novo nome especificado j\u00E1 existem.",
					"IDS_T_DSERR_ALL_NAMES_EXIST" }
	}, { "-147",
			new String[] { "Tentativa de ler um arquivo sem o direito Ler no arquivo.",
					"IDS_T_DSERR_NO_READ_PRIVILEGE" }
	}, { "-148",
			new String[] {
					"Tentativa de gravar em um arquivo sem o direito Gravar no arquivo, ou o arquivo especificado tem o atributo Apenas Leitura.",
					"IDS_T_DSERR_NO_WRITE_PRIVILEGE" }
	}, { "-149",
			new String[] { "Tentativa de ler ou gravar em um arquivo desconectado.",
					"IDS_T_DSERR_FILE_DETACHED" }
	}, { "-151",
			new String[] {
					"O sistema operacional da rede determinou que o disco da rede n\u00E3o tem espa\u00E7o suficiente para fazer o spool de arquivos.",
					"IDS_T_DSERR_NO_SPOOL_SPACE" }
	}, { "-152",
			new String[] {
					"O sistema operacional da rede tentou acessar um volume, mas n\u00E3o encontrou o volume nos arquivos de defini\u00E7\u00E3o do sistema.",
					"IDS_T_DSERR_INVALID_VOLUME" }
	}, { "-153",
			new String[] {
					"Tentativa de gravar em um volume sem espa\u00E7o de diret\u00F3rio dispon\u00EDvel.",
					"IDS_T_DSERR_DIRECTORY_FULL" }
	}, { "-154",
			new String[] {
					"Tentativa de renomear atrav\u00E9s de volumes (renomear um arquivo ou mover um arquivo renomeado do seu volume atual para outro volume).",
					"IDS_T_DSERR_RENAME_ACROSS_VOLUME" }
	}, { "-155",
			new String[] {
					"Tentativa de usar um handle de diret\u00F3rio inv\u00E1lido. Isto ocorre se a rede foi desativada e ativada novamente sem que seja dado boot na esta\u00E7\u00E3o de trabalho.",
					"IDS_T_DSERR_BAD_DIR_HANDLE" }
	}, { "-157",
			new String[] {
					"N\u00E3o h\u00E1 handles de diret\u00F3rios dispon\u00EDveis. A tabela de handles de diret\u00F3rios est\u00E1 cheia. Cada usu\u00E1rio pode ter at\u00E9 255 handles.",
					"IDS_T_DSERR_NO_DIR_HANDLES" }
	}, { "-158",
			new String[] {
					"Tentativa de criar um arquivo usando caracteres inv\u00E1lidos no nome do arquivo.",
					"IDS_T_DSERR_BAD_FILE_NAME" }
	}, { "-159",
			new String[] {
					"Tentativa de apagar um diret\u00F3rio que est\u00E1 sendo usado por outra esta\u00E7\u00E3o de trabalho.",
					"IDS_T_DSERR_DIRECTORY_ACTIVE" }
	}, { "-160",
			new String[] {
					"Tentativa de apagar um diret\u00F3rio que comt\u00E9m arquivos ou outros diret\u00F3rios.",
					"IDS_T_DSERR_DIRECTORY_NOT_EMPTY" }
	}, { "-161",
			new String[] {
					"Erro de E/S n\u00E3o recuper\u00E1vel no disco na \u00E1rea do diret\u00F3rio. Este erro ocorreu nas duas c\u00F3pias do diret\u00F3rio e \u00E9 fatal.",
					"IDS_T_DSERR_DIRECTORY_IO_ERROR" }
	}, { "-162",
			new String[] {
					"Tentativa de ler um arquivo no qual os dados est\u00E3o fisicamente bloqueados.",
					"IDS_T_DSERR_IO_LOCKED" }
	}, { "-163",
			new String[] { "Acompanhamento de transa\u00E7\u00F5es reinicializado.",
					"IDS_T_DSERR_TRANSACTION_RESTARTED" }
	}, { "-164",
			new String[] { "Tentativa de renomear um diret\u00F3rio com um nome inv\u00E1lido.",
					"IDS_T_DSERR_RENAME_DIR_INVALID" }
	}, { "-165",
			new String[] { "Encontrado opencreate mode inv\u00E1lido.",
					"IDS_T_DSERR_INVALID_OPENCREATE_MODE" }
	}, { "-166",
			new String[] { "Tentativa de acessar um arquivo que j\u00E1 est\u00E1 em uso.",
					"IDS_T_DSERR_ALREADY_IN_USE" }
	}, { "-167",
			new String[] { "Encontrado indicador de recursos inv\u00E1lido.",
					"IDS_T_DSERR_INVALID_RESOURCE_TAG" }
	}, { "-168", new String[] { "Acesso negado.", "IDS_T_DSERR_ACCESS_DENIED" }
	}, { "-190",
			new String[] { "Fluxos de dados inv\u00E1lidos.",
					"IDS_T_DSERR_INVALID_DATA_STREAM" }
	}, { "-191",
			new String[] { "Name space inv\u00E1lido utilizado.",
					"IDS_T_DSERR_INVALID_NAME_SPACE" }
	}, { "-192",
			new String[] { "O usu\u00E1rio n\u00E3o tem privil\u00E9gios de contabiliza\u00E7\u00E3o.",
					"IDS_T_DSERR_NO_ACCOUNTING_PRIVILEGES" }
	}, { "-193",
			new String[] {
					"Tentativa de login de um objeto bindery sem saldo na conta. A contabiliza\u00E7\u00E3o est\u00E1 habilitada.",
					"IDS_T_DSERR_NO_ACCOUNT_BALANCE" }
	}, { "-194",
			new String[] { "Tentativa de fazer login de uma conta que n\u00E3o tem saldo.",
					"IDS_T_DSERR_CREDIT_LIMIT_EXCEEDED" }
	}, { "-195",
			new String[] { "Excesso de pausas", "IDS_T_DSERR_TOO_MANY_HOLDS" }
	}, { "-196",
			new String[] { "Contabiliza\u00E7\u00E3o desabilitada.",
					"IDS_T_DSERR_ACCOUNTING_DISABLED" }
	}, { "-197",
			new String[] {
					"Tentativa de login ap\u00F3s o sistema ter bloqueado a conta devido \u00E0 detec\u00E7\u00E3o de intrusos.",
					"IDS_T_DSERR_LOGIN_LOCKOUT" }
	}, { "-198",
			new String[] { "Tentativa de usar privil\u00E9gios de console sem privil\u00E9gios de operador.",
					"IDS_T_DSERR_NO_CONSOLE_RIGHTS" }
	}, { "-208", new String[] { "Erro de E/S na fila.", "IDS_T_DSERR_Q_IO_FAILURE" }
	}, { "-209", new String[] { "Nenhuma fila foi especificada.", "IDS_T_DSERR_NO_QUEUE" }
	}, { "-210",
			new String[] { "Nenhum servidor de filas foi especificado.",
					"IDS_T_DSERR_NO_Q_SERVER" }
	}, { "-211",
			new String[] { "Tentativa de usar a fila sem ter direitos de acesso.",
					"IDS_T_DSERR_NO_Q_RIGHTS" }
	}, { "-212", new String[] { "Fila Cheia.", "IDS_T_DSERR_Q_FULL" }
	}, { "-213", new String[] { "N\u00E3o h\u00E1 servi\u00E7os na fila.", "IDS_T_DSERR_NO_Q_JOB" }
	}, { "-216",
			new String[] { "Tentativa de acessar uma fila que j\u00E1 est\u00E1 ativa.",
					"IDS_T_DSERR_Q_NOT_ACTIVE" }
	}, { "-216changePassword",
			new String[] {
					"Tentativa de mudar uma senha para uma senha com menos caracteres do que o m\u00EDnimo especificado para a conta.",
					"IDS_T_DSERR_PASSWORD_TOO_SHORT" }
	}, { "-216setPassword",
			new String[] {
					"Tentativa de mudar uma senha para uma senha com menos caracteres do que o m\u00EDnimo especificado para a conta.",
					"IDS_T_DSERR_PASSWORD_TOO_SHORT" }
	}, { "-220",
			new String[] {
					"Tentativa de login de esta\u00E7\u00E3o de trabalho usando uma conta vencida ou desabilitada pelo Supervisor.",
					"IDS_T_DSERR_LOG_ACCOUNT_EXPIRED" }
	}, { "-222",
			new String[] {
					"Tentativa de login usando uma senha vencida de uma conta sem nenhum login extra.",
					"IDS_T_DSERR_BAD_PASSWORD" }
	}, { "-223",
			new String[] {
					"Tentativa, por uma esta\u00E7\u00E3o, de fazer login usando uma senha vencida. O login foi permitido porque a conta tinha um login extra.",
					"IDS_T_DSERR_PASSWORD_EXPIRED" }
	}, { "-224",
			new String[] {
					"Tentativa de login de esta\u00E7\u00E3o quando n\u00E3o haviam conex\u00F5es de login dispon\u00EDveis.",
					"IDS_T_DSERR_NO_LOGIN_CONN_AVAILABLE" }
	}, { "-232",
			new String[] {
					"Tentativa, por uma esta\u00E7\u00E3o, de gravar um segmento de dados em uma propriedade de grupo usando a chamada para gravar um valor de propriedade.",
					"IDS_T_DSERR_WRITE_TO_GROUP_PROPERTY" }
	}, { "-233",
			new String[] {
					"Tentativa, por uma esta\u00E7\u00E3o, de adicionar um objeto a uma propriedade de grupo.",
					"IDS_T_DSERR_MEMBER_ALREADY_EXISTS" }
	}, { "-234",
			new String[] {
					"Tentativa, por uma esta\u00E7\u00E3o, de usar um objeto que n\u00E3o \u00E9 membro da propriedade de grupo definida.",
					"IDS_T_DSERR_NO_SUCH_MEMBER" }
	}, { "-235",
			new String[] {
					"Tentativa, por uma esta\u00E7\u00E3o, de usar que propriedade que n\u00E3o \u00E9 de grupos.",
					"IDS_T_DSERR_PROPERTY_NOT_GROUP" }
	}, { "-236",
			new String[] { "Tentativa, por uma esta\u00E7\u00E3o, de usar um segmento n\u00E3o existente.",
					"IDS_T_DSERR_NO_SUCH_VALUE_SET" }
	}, { "-237",
			new String[] {
					"Tentativa, por uma esta\u00E7\u00E3o, de criar uma propriedade que j\u00E1 existe.",
					"IDS_T_DSERR_PROPERTY_ALREADY_EXISTS" }
	}, { "-238",
			new String[] {
					"Tentativa, por uma esta\u00E7\u00E3o, de criar um objeto que j\u00E1 existe.",
					"IDS_T_DSERR_OBJECT_ALREADY_EXISTS" }
	}, { "-239",
			new String[] {
					"Solicita\u00E7\u00E3o feita com nome de propriedade ou objeto contendo caracteres ilegais.",
					"IDS_T_DSERR_ILLEGAL_NAME" }
	}, { "-240",
			new String[] {
					"Tentativa de usar um curinga ou tipo de objeto curinga em uma chamada na qual curingas n\u00E3o s\u00E3o permitidos.",
					"IDS_T_DSERR_ILLEGAL_WILDCARD" }
	}, { "-241",
			new String[] {
					"Tentativa de designar um n\u00EDvel de seguran\u00E7a ou propriedade de objeto bindery acima do n\u00EDvel de seguran\u00E7a do usu\u00E1rio.",
					"IDS_T_DSERR_BINDERY_SECURITY" }
	}, { "-242",
			new String[] {
					"Tentativa, por uma esta\u00E7\u00E3o, de acessar informa\u00E7\u00F5es de objeto ou de acessar as propriedades de um objeto sem a seguran\u00E7a necess\u00E1ria para acessar tais informa\u00E7\u00F5es ou propriedades.",
					"IDS_T_DSERR_NO_OBJECT_READ_RIGHTS" }
	}, { "-243",
			new String[] {
					"Tentativa, por uma esta\u00E7\u00E3o, de renomear um objeto sem a seguran\u00E7a necess\u00E1ria para renome\u00E1-lo. Somente o objeto Supervisor pode renomear objetos.",
					"IDS_T_DSERR_NO_OBJECT_RENAME_RIGHTS" }
	}, { "-244",
			new String[] {
					"Tentativa, por uma esta\u00E7\u00E3o, de apagar um objeto sem a seguran\u00E7a necess\u00E1ria para apagar objetos. Somente o objeto Supervisor pode apagar objetos.",
					"IDS_T_DSERR_NO_OBJECT_DELETE_RIGHTS" }
	}, { "-245",
			new String[] {
					"Tentativa, por uma esta\u00E7\u00E3o, de criar um objeto sem a seguran\u00E7a necess\u00E1ria para criar ou alterar objetos. Somente o objeto Supervisor pode criar objetos.",
					"IDS_T_DSERR_NO_OBJECT_CREATE_RIGHTS" }
	}, { "-246",
			new String[] {
					"Tentativa, por uma esta\u00E7\u00E3o, de apagar uma propriedade sem a seguran\u00E7a necess\u00E1ria para apagar propriedades do objeto.",
					"IDS_T_DSERR_NO_PROPERTY_DELETE_RIGHTS" }
	}, { "-247",
			new String[] {
					"Tentativa, por uma esta\u00E7\u00E3o, de criar uma propriedade sem a seguran\u00E7a necess\u00E1ria para criar ou alterar propriedades de objetos.",
					"IDS_T_DSERR_NO_PROPERTY_CREATE_RIGHTS" }
	}, { "-248",
			new String[] {
					"Tentativa, por uma esta\u00E7\u00E3o, de gravar propriedade sem a seguran\u00E7a necess\u00E1ria para acessar os dados da propriedade.",
					"IDS_T_DSERR_NO_PROPERTY_WRITE_RIGHTS" }
	}, { "-249",
			new String[] {
					"Tentativa, por uma esta\u00E7\u00E3o, de ler uma propriedade sem a seguran\u00E7a necess\u00E1ria para acessar os dados da propriedade.",
					"IDS_T_DSERR_NO_PROPERTY_READ_RIGHTS" }
	}, { "-250",
			new String[] { "Tentativa de usar um caminho desconhecido.",
					"IDS_T_DSERR_TEMP_REMAP" }
	}, { "-253",
			new String[] {
					"Tentativa de usar um n\u00FAmero de esta\u00E7\u00E3o incorreto (n\u00E3o definido, n\u00E3o dispon\u00EDvel,etc.).",
					"IDS_T_DSERR_BAD_STATION_NUMBER" }
	}, { "-301", new String[] { "N\u00E3o existe mem\u00F3ria suficiente.",
					"IDS_T_ERR_NOT_ENOUGH_MEMORY" }
	}, { "-302",
			new String[] {
					"O programa est\u00E1 tentando passar um par\u00E2metro de c\u00F3digo incorreto para uma chamada de contexto. Este \u00E9 um erro interno do programa.",
					"IDS_T_ERR_BAD_KEY" }
	}, { "-303",
			new String[] {
					"O programa est\u00E1 tentando passar um par\u00E2metro de contexto incorreto para uma chamada ao NDS. Este \u00E9 um erro interno do programa.",
					"IDS_T_ERR_BAD_CONTEXT" }
	}, { "-304",
			new String[] {
					"A esta\u00E7\u00E3o de trabalho n\u00E3o tem espa\u00E7o suficiente para adicionar dados a um buffer de input.",
					"IDS_T_ERR_BUFFER_FULL" }
	}, { "-305",
			new String[] {
					"O programa passou uma lista vazia (um pointer nulo) para NWDSPutAttrVal. Este \u00E9 um erro interno do programa.",
					"IDS_T_ERR_LIST_EMPTY" }
	}, { "-306",
			new String[] {
					"O programa tentou passar um ID que cont\u00E9m sintaxe inv\u00E1lida. Este \u00E9 um erro interno do programa.",
					"IDS_T_ERR_BAD_SYNTAX" }
	}, { "-307",
			new String[] {
					"o programa tentou obter dados em um buffer vazio. Este \u00E9 um erro interno do programa.",
					"IDS_T_ERR_BUFFER_EMPTY" }
	}, { "-308",
			new String[] {
					"O programa inicializou o buffer com um verbo n\u00E3o associado com a API. Este \u00E9 um erro interno do programa.",
					"IDS_T_ERR_BAD_VERB" }
	}, { "-309",
			new String[] { "O nome sendo analisado n\u00E3o \u00E9 tipificado.",
					"IDS_T_ERR_EXPECTED_IDENTIFIER" }
	}, { "-310",
			new String[] { "Um sinal de igual \u00E9 esperado no nome.",
					"IDS_T_ERR_EXPECTED_EQUALS" }
	}, { "-311",
			new String[] { "O nome multi-AVA sendo analisado deve conter o tipo.",
					"IDS_T_ERR_ATTR_TYPE_EXPECTED" }
	}, { "-312",
			new String[] { "O nome multi-AVA sendo analisado pode n\u00E3o conter o tipo.",
					"IDS_T_ERR_ATTR_TYPE_NOT_EXPECTED" }
	}, { "-313",
			new String[] {
					"O programa est\u00E1 tentando apagar um filtro vazio. Este \u00E9 um erro interno do programa.",
					"IDS_T_ERR_FILTER_TREE_EMPTY" }
	}, { "-314",
			new String[] {
					"O programa est\u00E1 tentando passar uma string NULL para nome de objeto para a API ou tentando passar um nome contendo pontos antes ou depois do nome.",
					"IDS_T_ERR_INVALID_OBJECT_NAME" }
	}, { "-315",
			new String[] {
					"Esperava-se um delimitador RDN (.), mas ele n\u00E3o foi encontrado quando o nome estava sendo analisado.",
					"IDS_T_ERR_EXPECTED_RDN_DELIMITER" }
	}, { "-316",
			new String[] {
					"Excesso de pontos delimitadores \u00E0 direita do nome. Somente tr\u00EAs n\u00EDvel de contexto e quatro ponto \u00E0 direita s\u00E3o permitidos em um nome.",
					"IDS_T_ERR_TOO_MANY_TOKENS" }
	}, { "-317", new String[] { "O tipo AVA \u00E9 incorreto.",
					"IDS_T_ERR_INCONSISTENT_MULTIAVA" }
	}, { "-318",
			new String[] { "Identificadores de nomes de pa\u00EDses podem ter somente um caractere.",
					"IDS_T_ERR_COUNTRY_NAME_TOO_LONG" }
	}, { "-319",
			new String[] { "Erro interno de programa.", "IDS_T_ERR_SYSTEM_ERROR" }
	}, { "-320",
			new String[] { "Imposs\u00EDvel adicionar objeto raiz.",
					"IDS_T_ERR_CANT_ADD_ROOT" }
	}, { "-321",
			new String[] { "Falha ao tentar conectar com um servidor.",
					"IDS_T_ERR_UNABLE_TO_ATTACH" }
	}, { "-322",
			new String[] {
					"Encontrado handle de itera\u00E7\u00E3o inv\u00E1lido. Este \u00E9 provavelmente um erro interno do programa.",
					"IDS_T_ERR_INVALID_HANDLE" }
	}, { "-323",
			new String[] {
					"O programa tentou chamar NWDS AllocBuf com tamanho igual a zero. Este \u00E9 provavelmente um erro interno do programa.",
					"IDS_T_ERR_BUFFER_ZERO_LENGTH" }
	}, { "-324",
			new String[] {
					"O programa tentou passar um tipo de r\u00E9plica que n\u00E3o era Master, Secund\u00E1ria ou Apenas Leitura. Este \u00E9 provavelmente um erro interno do programa.",
					"IDS_T_ERR_INVALID_REPLICA_TYPE" }
	}, { "-325",
			new String[] { "Passada uma sintaxe inv\u00E1lida de atributo.",
					"IDS_T_ERR_INVALID_ATTR_SYNTAX" }
	}, { "-326",
			new String[] { "Passada uma sintaxe de filtro inv\u00E1lida.",
					"IDS_T_ERR_INVALID_FILTER_SYNTAX" }
	}, { "-328",
			new String[] {
					"Imposs\u00EDvel criar contexto. Este erro frequentemente ocorre quando os arquivos Unicode n\u00E3o est\u00E3o carregados.",
					"IDS_T_ERR_CONTEXT_CREATION" }
	}, { "-329",
			new String[] {
					"O servidor retornou um par\u00E2metro 'infotype' que n\u00E3o \u00E9 igual ao infotype passado. Este \u00E9 um erro interno do programa.",
					"IDS_T_ERR_INVALID_UNION_TAG" }
	}, { "-330",
			new String[] { "O servidor retornou uma resposta inv\u00E1lida.",
					"IDS_T_ERR_INVALID_SERVER_RESPONSE" }
	}, { "-331",
			new String[] { "Pointer nulo encontrado quando se esperava um pointer Real.",
					"IDS_T_ERR_NULL_POINTER" }
	}, { "-332",
			new String[] {
					"A tentativa de conex\u00E3o n\u00E3o conseguiu obter resposta de nenhum servidor.",
					"IDS_T_ERR_NO_SERVER_FOUND" }
	}, { "-333",
			new String[] {
					"Encontrado handle de itera\u00E7\u00E3o inv\u00E1lido. Este \u00E9 provavelmente um erro interno do programa.",
					"IDS_T_ERR_NO_CONNECTION" }
	}, { "-334",
			new String[] { "O RDN (Nome Exclusivo Relacionado) excedeu 128 caracteres.",
					"IDS_T_ERR_RDN_TOO_LONG" }
	}, { "-335",
			new String[] { "Multi-AVAs existem. AVAs n\u00E3o podem conter o mesmo tipo.",
					"IDS_T_ERR_DUPLICATE_TYPE" }
	}, { "-336",
			new String[] { "Falha de armazenamento de dados.",
					"IDS_T_ERR_DATA_STORE_FAILURE" }
	}, { "-337",
			new String[] {
					"Tentativa de executar uma opera\u00E7\u00E3o em um servidor no qual o usu\u00E1rio n\u00E3o tinha feito login.",
					"IDS_T_ERR_NOT_LOGGED_IN" }
	}, { "-338",
			new String[] {
					"Caracteres ilegais usados ao designar a senha, por exemplo: caracteres de controle, v\u00EDrgula, dois-pontos, ponto-e-v\u00EDrgula, barra, barra invertida, ponto de interroga\u00E7\u00E3o, asterisco ou til.",
					"IDS_T_ERR_INVALID_PASSWORD_CHARS" }
	}, { "-339",
			new String[] { "Falha ao tentar autenticar em um servidor.",
					"IDS_T_ERR_FAILED_SERVER_AUTHENT" }
	}, { "-340", new String[] { "Falha de transporte.", "IDS_T_ERR_TRANSPORT" }
	}, { "-341",
			new String[] { "A sintaxe digitada n\u00E3o existe.",
					"IDS_T_ERR_NO_SUCH_SYNTAX" }
	}, { "-342",
			new String[] {
					"Encontrado nome do NDS inv\u00E1lido. Nomes do NDS inv\u00E1lidos s\u00E3o aquele que s\u00E3o longos demais (mais de 25 caracteres) ou que contenham combina\u00E7\u00F5es de caracteres ilegais.",
					"IDS_T_ERR_INVALID_DS_NAME" }
	}, { "-343",
			new String[] { "O nome do atributo excedeu 128 caracteres.",
					"IDS_T_ERR_ATTR_NAME_TOO_LONG" }
	}, { "-344",
			new String[] {
					"O TDS (Tagged Data Store) no foi inicializado ou est\u00E1 corrompido. Geralmente isto ocorre quando a fun\u00E7\u00E3o NWDS Login n\u00E3o foi chamada primeiro.",
					"IDS_T_ERR_INVALID_TDS" }
	}, { "-345",
			new String[] { "Uma vers\u00E3o inv\u00E1lida do NDS est\u00E1 sendo usada.",
					"IDS_T_ERR_INVALID_DS_VERSION" }
	}, { "-346",
			new String[] {
					"Erro de convers\u00E3o da Unicode. Provavelmente \u00E9 um erro interno do programa.",
					"IDS_T_ERR_UNICODE_TRANSLATION" }
	}, { "-347",
			new String[] {
					"Tentativa de criar uma nova classe de objeto com um nome de classe que excede 32 caracteres.",
					"IDS_T_ERR_SCHEMA_NAME_TOO_LONG" }
	}, { "-348",
			new String[] {
					"Os arquivos da tabela Unicode n\u00E3o foram encontrados no diret\u00F3rio NLS ou no caminho de pesquisa.",
					"IDS_T_ERR_UNICODE_FILE_NOT_FOUND" }
	}, { "-349",
			new String[] {
					"As tabelas Unicode j\u00E1 tinham sido carregadas quando o programa tentou carreg\u00E1-las novamente.",
					"IDS_T_ERR_UNICODE_ALREADY_LOADED" }
	}, { "-350", new String[] { "N\u00E3o propriet\u00E1rio do contexto",
					"IDS_T_ERR_NOT_CONTEXT_OWNER" }
	}, { "-351",
			new String[] { "Tentativa de autenticar 0",
					"IDS_T_ERR_ATTEMPT_TO_AUTHENTICATE_0" }
	}, { "-352",
			new String[] {
					"No logout, o servidor fez logout da conex\u00E3o monitor. Subsequentemente, o programa tentou encontrar uma r\u00E9plica grav\u00E1vel da parti\u00E7\u00E3o da conex\u00E3o monitor e n\u00E3o conseguiu.",
					"IDS_T_ERR_NO_WRITABLE_REPLICAS" }
	}, { "-353",
			new String[] { "O nome ultrapassou o limite de 256 caracteres.",
					"IDS_T_ERR_DN_TOO_LONG" }
	}, { "-354",
			new String[] {
					"Tentativa de mover um objeto para o mesmo local que o objeto ocupava na \u00C1rvore do Diret\u00F3rio.",
					"IDS_T_ERR_RENAME_NOT_ALLOWED" }
	}, { "-358",
			new String[] {
					"Imposs\u00EDvel obter handle do iterador para listagem de filhos do dado container.",
					"" }
	}, { "-359",
			new String[] {
					"Imposs\u00EDvel posicionar o iterador no \u00EDndice desejado.", "" }
	}, { "-360",
			new String[] {
					"O crit\u00E9rio de pesquisa especificado \u00E9 inv\u00E1lido. Especifique novos crit\u00E9rios.",
					"" }
	}, { "-361",
			new String[] {
					"Escopo de procura inv\u00E1lido. Procuras de sub\u00E1rvores n\u00E3o s\u00E3o suportadas nesta vers\u00E3o.",
					"" }
	}, { "-489",
			new String[] {
					"Quando o aplicativo tentou carregar as tabelas Unicode, elas j\u00E1 estavam carregadas.",
					"IDS_T_UNI_ALREADY_LOADED" }
	}, { "-490",
			new String[] { "A tabela de regras Unicode tem regras n\u00E3o implementadas.",
					"IDS_T_UNI_FUTURE_OPCODE" }
	}, { "-491",
			new String[] { "N\u00E3o existe nenhum arquivo ou diret\u00F3rio Unicode.",
					"IDS_T_UNI_NO_SUCH_FILE" }
	}, { "-492",
			new String[] { "N\u00FAmero excessivo de arquivos Unicode abertos.",
					"IDS_T_UNI_TOO_MANY_FILES" }
	}, { "-493",
			new String[] {
					"Tentativa de abrir um arquivo Unicode para o qual o usu\u00E1rio n\u00E3o tem direitos suficientes.",
					"IDS_T_UNI_NO_PERMISSION" }
	}, { "-494",
			new String[] {
					"A esta\u00E7\u00E3o de trabalho n\u00E3o tem mem\u00F3ria suficiente para carregar os\narquivos da tabela Unicode.",
					"IDS_T_UNI_NO_MEMORY" }
	}, { "-495",
			new String[] { "Falha ao tentar carregar os arquivos da tabela Unicode.",
					"IDS_T_UNI_LOAD_FAILED" }
	}, { "-496",
			new String[] {
					"Tentativa de usar a Tabela de Regras Unicode, mas o handle da tabela estava corrompido.",
					"IDS_T_UNI_HANDLE_BAD" }
	}, { "-497",
			new String[] {
					"O handle para a tabela de regras Unicode n\u00E3o equivale \u00E0 opera\u00E7\u00E3o sendo tentada.",
					"IDS_T_UNI_HANDLE_MISMATCH" }
	}, { "-498",
			new String[] {
					"Os arquivos da tabela de regras Unicode n\u00E3o s\u00E3o da vers\u00E3o correta ou est\u00E3o corrompidos.",
					"IDS_T_UNI_RULES_CORRUPT" }
	}, { "-499",
			new String[] { "Um diret\u00F3rio padr\u00E3o para arquivos Unicode n\u00E3o existe.",
					"IDS_T_UNI_NO_DEFAULT" }
	}, { "-500",
			new String[] {
					"O buffer \u00E9 insuficiente para carregar os arquivos Unicode.",
					"IDS_T_UNI_INSUFFICIENT_BUFFER" }
	}, { "-501",
			new String[] {
					"Imposs\u00EDvel abrir os arquivos Unicode. Raz\u00E3o desconhecida. Consulte a se\u00E7\u00E3o Ajuda de C\u00F3digos de Erro na documenta\u00E7\u00E3o online.",
					"IDS_T_UNI_OPEN_FAILED" }
	}, { "-502",
			new String[] {
					"Imposs\u00EDvel determinar o diret\u00F3rio de carregamento de arquivos Unicode.",
					"IDS_T_UNI_NO_LOAD_DIR" }
	}, { "-503",
			new String[] {
					"O handle dos arquivos para os arquivos Unicode est\u00E1 incorreto.",
					"IDS_T_UNI_BAD_FILE_HANDLE" }
	}, { "-504",
			new String[] { "Imposs\u00EDvel ler os arquivos da tabela de regras Unicode.",
					"IDS_T_UNI_READ_FAILED" }
	}, { "-505",
			new String[] { "O convertor dos arquivos Unicode est\u00E1 corrompido.",
					"IDS_T_UNI_TRANS_CORRUPT" }
	}, { "-601",
			new String[] {
					"Imposs\u00EDvel encontrar o nome do objeto digitado no contexto. Consulte a Ajuda para obter as listas de causas e solu\u00E7\u00F5es.",
					"IDS_T_ERR_NO_SUCH_ENTRY" }
	}, { "-602",
			new String[] { "Imposs\u00EDvel encontrar o valor solicitado da propriedade.",
					"IDS_T_ERR_NO_SUCH_VALUE" }
	}, { "-603",
			new String[] {
					"O atributo solicitado n\u00E3o foi encontrado. No Diret\u00F3rio, se um atributo n\u00E3o cont\u00E9m um valor, o atributo n\u00E3o existe para o objeto espec\u00EDfico.",
					"IDS_T_ERR_NO_SUCH_ATTRIBUTE" }
	}, { "-604",
			new String[] {
					"Uma classe de objeto n\u00E3o existe no Diret\u00F3rio que est\u00E1 sendo mencionado pelo utilit\u00E1rio.",
					"IDS_T_ERR_NO_SUCH_CLASS" }
	}, { "-605",
			new String[] {
					"Parti\u00E7\u00E3o inexistente especificada. Uma parti\u00E7\u00E3o no Diret\u00F3rio \u00E9 nomeada pelo objeto raiz da parti\u00E7\u00E3o especificada.",
					"IDS_T_ERR_NO_SUCH_PARTITION" }
	}, { "-606",
			new String[] {
					"Tentativa de adicionar um objeto no mesmo n\u00EDvel como um objeto preexistente com o mesmo nome, mas n\u00E3o necessariamente da mesma classe.",
					"IDS_T_ERR_ENTRY_ALREADY_EXISTS" }
	}, { "-607",
			new String[] {
					"A classe sendo usada para criar o objeto espec\u00EDficado \u00E9 uma classe n\u00E3o efetiva que n\u00E3o pode ser usada ao se criar um objeto.",
					"IDS_T_ERR_NOT_EFFECTIVE_CLASS" }
	}, { "-608",
			new String[] {
					"Tentativa de adicionar uma propriedade que \u00E9 ilegal a um objeto. O esquema do NDS determina que as propriedades podem ser herdadas por uma classe de objeto.",
					"IDS_T_ERR_ILLEGAL_ATTRIBUTE" }
	}, { "-609",
			new String[] {
					"Faltam uma ou mais propriedades obrigat\u00F3rias do objeto sendo criado.",
					"IDS_T_ERR_MISSING_MANDATORY" }
	}, { "-610",
			new String[] {
					"Nome do NDS ilegal. Evite usar caracteres ilegais ou reduza o n\u00FAmero de caracteres no nome do objeto.",
					"IDS_T_ERR_ILLEGAL_DS_NAME" }
	}, { "-611",
			new String[] {
					"Uma tentativa de criar um objeto violou as regras de conten\u00E7\u00E3o.",
					"IDS_T_ERR_ILLEGAL_CONTAINMENT" }
	}, { "-612",
			new String[] {
					"A propriedade especificada \u00E9 um valor simples. Tentativa de se usar v\u00E1rios valores.",
					"IDS_T_ERR_CANT_HAVE_MULTIPLE_VALUES" }
	}, { "-613",
			new String[] {
					"Um valor de atributo adicionado a um objeto pode estar incorreto ou o valor est\u00E1 apontando um objeto inexistente na \u00E1rvore.",
					"IDS_T_ERR_SYNTAX_VIOLATION" }
	}, { "-614",
			new String[] { "Tentativa de adicionar um valor duplicado a uma propriedade espec\u00EDfica.",
					"IDS_T_ERR_DUPLICATE_VALUE" }
	}, { "-615",
			new String[] { "Tentativa de adicionar uma propriedade j\u00E1 existente.",
					"IDS_T_ERR_ATTRIBUTE_ALREADY_EXISTS" }
	}, { "-616",
			new String[] {
					"N\u00FAmero m\u00E1ximo de entradas (objetos) atingido na \u00E1rvore do Diret\u00F3rio. O n\u00FAmero m\u00E1ximo de objetos que podem ser criados no Diret\u00F3rio \u00E9 0xFFFFFF (16.777.215 decimal).",
					"IDS_T_ERR_MAXIMUM_ENTRIES_EXIST" }
	}, { "-617", new String[] { "Formato do banco de dados inv\u00E1lido.",
					"IDS_T_ERR_DATABASE_FORMAT" }
	}, { "-618",
			new String[] {
					"O servidor detectou um banco de dados inconsistente. Geralmente, isto significa que o n\u00FAmero de entradas em um container n\u00E3o \u00E9 igual ao n\u00FAmero armazenado na entrada do container.",
					"IDS_T_ERR_INCONSISTENT_DATABASE" }
	}, { "-619",
			new String[] {
					"Tentativa de comparar duas propriedades que n\u00E3o s\u00E3o compar\u00E1veis ou de usar uma sintaxe de compara\u00E7\u00E3o inv\u00E1lida.",
					"IDS_T_ERR_INVALID_COMPARISON" }
	}, { "-620",
			new String[] { "Falha em algum tipo de compara\u00E7\u00E3o.",
					"IDS_T_ERR_COMPARISON_FAILED" }
	}, { "-621",
			new String[] {
					"TTS (Acompanhamento de Transa\u00E7\u00F5es) desabilitado para o servidor no qual ocorre a opera\u00E7\u00E3o de diret\u00F3rios.",
					"IDS_T_ERR_TRANSACTIONS_DISABLED" }
	}, { "-622",
			new String[] {
					"O tipo de transporte passado para o servidor n\u00E3o \u00E9 suportado pelo servidor.",
					"IDS_T_ERR_INVALID_TRANSPORT" }
	}, { "-623",
			new String[] { "Sintaxe do nome fornecido inv\u00E1lida.",
					"IDS_T_ERR_SYNTAX_INVALID_IN_NAME" }
	}, { "-624",
			new String[] {
					"Uma r\u00E9plica da parti\u00E7\u00E3o especificada j\u00E1 existe no servidor. Selecione um servidor diferente. Recomendamos que uma parti\u00E7\u00E3o tenha mais do que sete ou oito r\u00E9plicas.",
					"IDS_T_ERR_REPLICA_ALREADY_EXISTS" }
	}, { "-625",
			new String[] {
					"O servidor n\u00E3o consegue comunicar pela rede porque: um servidor est\u00E1 inoperante, um bridge ou outra conex\u00E3o f\u00EDsica entre servidores caiu ou n\u00E3o \u00E9 poss\u00EDvel encontrar um servidor.",
					"IDS_T_ERR_TRANSPORT_FAILURE" }
	}, { "-626",
			new String[] {
					"Imposs\u00EDvel encontrar o objeto. \u00C9 poss\u00EDvel que o objeto exista, mas o servidor n\u00E3o conseguiu se comunicar com o servidor que tem uma c\u00F3pia do objeto.",
					"IDS_T_ERR_ALL_REFERRALS_FAILED" }
	}, { "-627",
			new String[] {
					"Tentativa de apagar a propriedade de nomes. Renomeie o objeto, em seguida apague a propriedade de nomes.",
					"IDS_T_ERR_CANT_REMOVE_NAMING_VALUE" }
	}, { "-628",
			new String[] { "Viola\u00E7\u00E3o de classe de objeto.",
					"IDS_T_ERR_OBJECT_CLASS_VIOLATION" }
	}, { "-629",
			new String[] {
					"O objeto sendo apagado ou modificado n\u00E3o \u00E9 um objeto folha. Um objeto container que n\u00E3o contenha nenhum objeto \u00E9 considerado um objeto folha e, portanto, pode ser apagado.",
					"IDS_T_ERR_ENTRY_IS_NOT_LEAF" }
	}, { "-630",
			new String[] {
					"Verifique se voc\u00EA est\u00E1 executando as opera\u00E7\u00F5es dos objetos na \u00E1rvore do Diret\u00F3rio atual.",
					"IDS_T_ERR_DIFFERENT_TREE" }
	}, { "-631",
			new String[] {
					"Uma r\u00E9plica necess\u00E1ria para executar esta fun\u00E7\u00E3o n\u00E3o foi encontrada.",
					"IDS_T_ERR_ILLEGAL_REPLICA_TYPE" }
	}, { "-632", new String[] { "Resultados inesperados.",
					"IDS_T_ERR_SYSTEM_FAILURE" }
	}, { "-633",
			new String[] {
					"Tentativa de restaurar ou mover um objeto que tem um flag indicando que ele \u00E9 a parti\u00E7\u00E3o raiz, mas cuja classe de base n\u00E3o \u00E9 um container, ou tentative de dividir um objeto cuja classe de base n\u00E3o \u00E9 um container.",
					"IDS_T_ERR_INVALID_ENTRY_FOR_ROOT" }
	}, { "-634",
			new String[] {
					"O servidor de destino n\u00E3o tem uma c\u00F3pia do que o servidor de origem est\u00E1 solicitando, ou o servidor de origem n\u00E3o tem nenhum objeto que equivalha \u00E0 solicita\u00E7\u00E3o nem refer\u00EAncias para ajudar na procura do objeto.",
					"IDS_T_ERR_NO_REFERRALS" }
	}, { "-635",
			new String[] {
					"O servidor alvo n\u00E3o cont\u00E9m informa\u00E7\u00F5es corretas sobre o servidor de origem.",
					"IDS_T_ERR_REMOTE_FAILURE" }
	}, { "-636",
			new String[] { "Imposs\u00EDvel acessar o servidor.",
					"IDS_T_ERR_UNREACHABLE_SERVER" }
	}, { "-637",
			new String[] {
					"Ap\u00F3s o objeto ter sido movido de um contexto para outro na \u00E1rvore, o banco de dados do NDS n\u00E3o permitir\u00E1 que o objeto seja movido novamente at\u00E9 que todas as r\u00E9plicas do objeto tenham sido atualizadas.",
					"IDS_T_ERR_PREVIOUS_MOVE_IN_PROGRESS" }
	}, { "-638",
			new String[] {
					"Nenhum caractere mapeado. Tente a opera\u00E7\u00E3o novamente ou contate um provedor de suporte da Novell.",
					"IDS_T_ERR_NO_CHARACTER_MAPPING" }
	}, { "-639",
			new String[] {
					"Autentica\u00E7\u00E3o n\u00E3o completada. Tente a opera\u00E7\u00E3o novamente ou contate um provedor de suporte da Novell.",
					"IDS_T_ERR_INCOMPLETE_AUTHENTICATION" }
	}, { "-640",
			new String[] {
					"O servidor n\u00E3o entendeu a solicita\u00E7\u00E3o. Uma solicita\u00E7\u00E3o enviada por uma esta\u00E7\u00E3o de trabalho cliente pode estar incorreta.",
					"IDS_T_ERR_INVALID_CERTIFICATE" }
	}, { "-641",
			new String[] {
					"O cliente n\u00E3o entendeu a solicita\u00E7\u00E3o porque uma solicita\u00E7\u00E3o enviada por uma esta\u00E7\u00E3o de trabalho cliente pode estar incorreta ou o esquema pode n\u00E3o estar sincronizado.",
					"IDS_T_ERR_INVALID_REQUEST" }
	}, { "-642",
			new String[] {
					"Uma esta\u00E7\u00E3o de trabalho cliente enviou um handle de itera\u00E7\u00E3o inv\u00E1lido. Tente a opera\u00E7\u00E3o novamente. Se o erro persistir, contate um provedor de suporte do NetWare.",
					"IDS_T_ERR_INVALID_ITERATION" }
	}, { "-643",
			new String[] {
					"Tentativa de apagar uma configura\u00E7\u00E3o ou estrutura do NDS. Primeiramente, apague o objeto ou propriedade, em seguida apague a estrutura.",
					"IDS_T_ERR_SCHEMA_IS_NONREMOVABLE" }
	}, { "-644",
			new String[] {
					"Tentativa de apagar uma configura\u00E7\u00E3o ou estrutura do NDS que ainda cont\u00E9m um objeto utilizando a estrutura. Apague o objeto ou a propriedade, em seguida apague a estrutura.",
					"IDS_T_ERR_SCHEMA_IS_IN_USE" }
	}, { "-645",
			new String[] {
					"Este erro indica que a classe de objetos sendo criada j\u00E1 existe como uma classe no esquema do Diret\u00F3rio.",
					"IDS_T_ERR_CLASS_ALREADY_EXISTS" }
	}, { "-646",
			new String[] {
					"Propriedades inv\u00E1lidas de nomea\u00E7\u00E3o foram utilizadas. Use um conjunto de caracteres diferente. Se o erro persistir, contate um provedor de suporte do NetWare.",
					"IDS_T_ERR_BAD_NAMING_ATTRIBUTES" }
	}, { "-647",
			new String[] {
					"Tentativa de executar uma fun\u00E7\u00E3o espec\u00EDfica da parti\u00E7\u00E3o raiz. O cliente n\u00E3o passou o nome da parti\u00E7\u00E3o raiz ou tentou executar a fun\u00E7\u00E3o em outro local.",
					"IDS_T_ERR_NOT_ROOT_PARTITION" }
	}, { "-648",
			new String[] {
					"A pilha do servidor n\u00E3o foi suficientemente grande. Aumente o tamanho da pilha do servidor em quest\u00E3o.",
					"IDS_T_ERR_INSUFFICIENT_STACK" }
	}, { "-649",
			new String[] {
					"Mem\u00F3ria insuficiente no servidor. O sistema operacional corrigir\u00E1 este erro automaticamente.",
					"IDS_T_ERR_INSUFFICIENT_BUFFER" }
	}, { "-650",
			new String[] {
					"Tentativa de criar uma defini\u00E7\u00E3o do NDS para uma classe que continha uma regra de conten\u00E7\u00E3o amb\u00EDgua.",
					"IDS_T_ERR_AMBIGUOUS_CONTAINMENT" }
	}, { "-651",
			new String[] {
					"Tentativa de criar uma defini\u00E7\u00E3o do NDS para uma classe que continha um nome de conten\u00E7\u00E3o amb\u00EDguo.",
					"IDS_T_ERR_AMBIGUOUS_NAMING" }
	}, { "-652",
			new String[] {
					"Tentativa de criar uma defini\u00E7\u00E3o do NDS para uma classe que continha um nome obrigat\u00F3rio repetido.",
					"IDS_T_ERR_DUPLICATE_MANDATORY" }
	}, { "-653",
			new String[] {
					"Tentativa de criar uma defini\u00E7\u00E3o do NDS para uma classe que continha um nome opcional repetido.",
					"IDS_T_ERR_DUPLICATE_OPTIONAL" }
	}, { "-654",
			new String[] {
					"Uma outra opera\u00E7\u00E3o de parti\u00E7\u00E3o est\u00E1 ocorrendo no momento. Este \u00E9 um erro normal imediatamente ap\u00F3s a opera\u00E7\u00E3o da parti\u00E7\u00E3o ter sido iniciada.",
					"IDS_T_ERR_PARTITION_BUSY" }
	}, { "-655",
			new String[] {
					"Este \u00E9 um erro interno resultante de um erro de programa\u00E7\u00E3o. Isto n\u00E3o indica inconsist\u00EAncia do sistema. Tente a opera\u00E7\u00E3o novamente. Se o erro persistir, contate um provedor de suporte do NetWare.",
					"IDS_T_ERR_MULTIPLE_REPLICAS" }
	}, { "-656",
			new String[] {
					"Tentativa de executar uma opera\u00E7\u00E3o ilegal em uma r\u00E9plica master ou tentativa de adicionar uma r\u00E9plica ao servidor que j\u00E1 cont\u00E9m a master da r\u00E9plica.",
					"IDS_T_ERR_CRUCIAL_REPLICA" }
	}, { "-657",
			new String[] {
					"Imposs\u00EDvel completar a fun\u00E7\u00E3o: sincroniza\u00E7\u00E3o do diret\u00F3rio em andamento. Espere at\u00E9 que a sincroniza\u00E7\u00E3o esteja completada e tente novamente.",
					"IDS_T_ERR_SCHEMA_SYNC_IN_PROGRESS" }
	}, { "-658",
			new String[] {
					"Imposs\u00EDvel completar a fun\u00E7\u00E3o: sincroniza\u00E7\u00E3o da r\u00E9plica em andamento. Espere a sincroniza\u00E7\u00E3o ser completada e tente novamente.",
					"IDS_T_ERR_SKULK_IN_PROGRESS" }
	}, { "-659",
			new String[] {
					"O servi\u00E7o de sincroniza\u00E7\u00E3o detectou um problema com uma opera\u00E7\u00E3o que est\u00E1 tentando modificar as informa\u00E7\u00F5es da r\u00E9plica.",
					"IDS_T_ERR_TIME_NOT_SYNCHRONIZED" }
	}, { "-660",
			new String[] {
					"O registro solicitado j\u00E1 est\u00E1 em uso. Espere at\u00E9 que o registro esteja dispon\u00EDvel e tente novamente.",
					"IDS_T_ERR_RECORD_IN_USE" }
	}, { "-661",
			new String[] {
					"O volume do NDS n\u00E3o est\u00E1 montado. Monte o volume SYS: e tente a opera\u00E7\u00E3o novamente.",
					"IDS_T_ERR_DS_VOLUME_NOT_MOUNTED" }
	}, { "-662",
			new String[] {
					"Falha de E/S no volume do NDS. Identifique a causa do problema e tente a opera\u00E7\u00E3o novamente.",
					"IDS_T_ERR_DS_VOLUME_IO_FAILURE" }
	}, { "-663",
			new String[] {
					"O banco de dados do diret\u00F3rio est\u00E1 bloqueado no servidor. Este erro ser\u00E1 visto no DSTRACE quando o servidor de origem tentar sincronizar com o servidor de destino que tem um banco de dados bloqueado.",
					"IDS_T_ERR_DS_LOCKED" }
	}, { "-664",
			new String[] {
					"Erro de marca\u00E7\u00E3o de hor\u00E1rio do NDS. Este erro ocorre quando o atributo Data de Cria\u00E7\u00E3o de determinada parti\u00E7\u00E3o n\u00E3o \u00E9 atualizado com o hor\u00E1rio novo e correto. \u00C9poca \u00E9 outro nome para parti\u00E7\u00E3o.",
					"IDS_T_ERR_OLD_EPOCH" }
	}, { "-665",
			new String[] {
					"Este \u00E9 um erro de marca\u00E7\u00E3o de hor\u00E1rio do NDS. Ele ocorre quando a Data de Cria\u00E7\u00E3o atribu\u00EDda a determinada parti\u00E7\u00E3o n\u00E3o \u00E9 atualizada com o hor\u00E1rio novo correto. \u00C9poca \u00E9 outro nome para parti\u00E7\u00E3o.",
					"IDS_T_ERR_NEW_EPOCH" }
	}, { "-666",
			new String[] {
					"Este erro ocorre quando se executa opera\u00E7\u00F5es que requeiram o mesmo esquema e os servidores envolvidos t\u00EAm esquemas diferentes.",
					"IDS_T_ERR_INCOMPATIBLE_DS_VERSION" }
	}, { "-667",
			new String[] {
					"O objeto sendo manipulado est\u00E1 na raiz de uma parti\u00E7\u00E3o do NDS. Este erro geralmente aparece quando se est\u00E1 tentando apagar um objeto container que \u00E9 uma raiz de parti\u00E7\u00E3o.",
					"IDS_T_ERR_PARTITION_ROOT" }
	}, { "-668",
			new String[] { "Tentativa de fun\u00E7\u00E3o ilegal em objeto folha.",
					"IDS_T_ERR_ENTRY_NOT_CONTAINER" }
	}, { "-669",
			new String[] {
					"Senha inv\u00E1lida. Falha de autentica\u00E7\u00E3o. Um servidor tentou sincronizar com outro, mas o banco de dados do servidor de destino estava bloqueado, ou h\u00E1 um problema com o ID remoto ou com o c\u00F3digo p\u00FAblico.",
					"IDS_T_ERR_FAILED_AUTHENTICATION" }
	}, { "-670",
			new String[] {
					"Contexto inv\u00E1lido usado para referenciar um objeto. Determine o contexto apropriado para o objeto e tente a opera\u00E7\u00E3o novamente.",
					"IDS_T_ERR_INVALID_CONTEXT" }
	}, { "-671",
			new String[] {
					"Um objeto pai inexistente foi especificado. Rode o DSREPAIR. Se o erro persistir, contate um provedor de suporte do NetWare.",
					"IDS_T_ERR_NO_SUCH_PARENT" }
	}, { "-672",
			new String[] {
					"O cliente n\u00E3o tem direitos suficientes para completar a opera\u00E7\u00E3o solicitada. Para servidores, este erro no DSTRACE significa que a lista de r\u00E9plicas do servidor de destino n\u00E3o \u00E9 igual \u00E0 lista de r\u00E9plicas do servidor de origem.",
					"IDS_T_ERR_NO_ACCESS" }
	}, { "-673",
			new String[] {
					"Uma opera\u00E7\u00E3o de r\u00E9plica est\u00E1 em andamento. A r\u00E9plica somente estar\u00E1 dispon\u00EDvel para os clientes do Diret\u00F3rio quando todas as informa\u00E7\u00F5es sobre o objeto tiverem sido recebidas pelo servidor.",
					"IDS_T_ERR_REPLICA_NOT_ON" }
	}, { "-674",
			new String[] { "O NDS n\u00E3o suporta o servidor de nomes que voc\u00EA est\u00E1 usando.",
					"IDS_T_ERR_INVALID_NAME_SERVICE" }
	}, { "-675",
			new String[] {
					"Executada opera\u00E7\u00E3o inv\u00E1lida do NDS. Este \u00E9 um erro interno do programa causado pelo modo como o cliente gerencia o contexto.",
					"IDS_T_ERR_INVALID_TASK" }
	}, { "-676",
			new String[] {
					"Um handle CONN inv\u00E1lido foi emitido. Este \u00E9 um erro interno causado pelo modo que o cliente gerencia o contexto.",
					"IDS_T_ERR_INVALID_CONN_HANDLE" }
	}, { "-677",
			new String[] {
					"Recebida identidade de objeto inv\u00E1lida. Este \u00E9 um erro interno causado pelo modo como o cliente gerencia o contexto.",
					"IDS_T_ERR_INVALID_IDENTITY" }
	}, { "-678",
			new String[] {
					"J\u00E1 existe uma ACL para o objeto. Isto geralmente acontece somente quando \u00E9 feita a fus\u00E3o de \u00E1rvores. Este erro indica que o contexto \u00E9 inv\u00E1lido.",
					"IDS_T_ERR_DUPLICATE_ACL" }
	}, { "-679",
			new String[] {
					"Tentativa de criar uma parti\u00E7\u00E3o que j\u00E1 existe. Crie uma nova parti\u00E7\u00E3o com um nome diferente.",
					"IDS_T_ERR_PARTITION_ALREADY_EXISTS" }
	}, { "-680",
			new String[] { "Tentativa de usar uma refer\u00EAncia que n\u00E3o \u00E9 uma refer\u00EAncia subordinada.",
					"IDS_T_ERR_TRANSPORT_MODIFIED" }
	}, { "-681",
			new String[] {
					"Tentativa de usar um \u00E1lias de um \u00E1lias. Identifique o objeto de destino e crie um novo objeto \u00C1lias.",
					"IDS_T_ERR_ALIAS_OF_AN_ALIAS" }
	}, { "-682", new String[] { "Falha na fun\u00E7\u00E3o de auditoria.",
					"IDS_T_ERR_AUDITING_FAILED" }
	}, { "-683", new String[] { "Uma API de aplicativo inv\u00E1lida est\u00E1 sendo usada.",
					"IDS_T_ERR_INVALID_API_VERSION" }
	}, { "-684",
			new String[] {
					"Tentativa de forjar um pacote NCP em um servido cuja autentica\u00E7\u00E3o de pacotes est\u00E1 habilitada. Identifique o aplicativo que est\u00E1 submetendo o pacote e desative o aplicativo.",
					"IDS_T_ERR_SECURE_NCP_VIOLATION" }
	}, { "-685",
			new String[] {
					"A r\u00E9plica est\u00E1 sendo movida para outro servidor. At\u00E9 que todas as informa\u00E7\u00F5es dos objetos sejam recebidas no novo servidor, a r\u00E9plica permanecer\u00E1 bloqueada.",
					"IDS_T_ERR_MOVE_IN_PROGRESS" }
	}, { "-686",
			new String[] {
					"Uma sub\u00E1rvore somente pode ser movida se for uma parti\u00E7\u00E3o folha. Verifique se n\u00E3o h\u00E1 parti\u00E7\u00F5es subordinadas \u00E0 parti\u00E7\u00E3o sendo movida.",
					"IDS_T_ERR_NOT_LEAF_PARTITION" }
	}, { "-687",
			new String[] {
					"Tentativa de abortar uma opera\u00E7\u00E3o de parti\u00E7\u00E3o, mas a opera\u00E7\u00E3o j\u00E1 havia passado do ponto onde se tornou irrevers\u00EDvel.",
					"IDS_T_ERR_CANNOT_ABORT" }
	}, { "-688", new String[] { "Overflow do cache no servidor de destino.",
					"IDS_T_ERR_CACHE_OVERFLOW" }
	}, { "-689",
			new String[] { "Este erro \u00E9 indicador de uma entrada inconsistente.",
					"IDS_T_ERR_INVALID_SUBORDINATE_COUNT" }
	}, { "-690", new String[] { "Este erro \u00E9 indicador de uma entrada inconsistente.",
					"IDS_T_ERR_INVALID_RDN" }
	}, { "-691", new String[] { "Este erro \u00E9 indicador de uma entrada inconsistente.",
					"IDS_T_ERR_MOD_TIME_NOT_CURRENT" }
	}, { "-692", new String[] { "Este erro \u00E9 indicador de uma entrada inconsistente.",
					"IDS_T_ERR_INCORRECT_BASE_CLASS" }
	}, { "-693", new String[] { "Est\u00E1 faltando uma refer\u00EAncia necess\u00E1ria do objeto.",
					"IDS_T_ERR_MISSING_REFERENCE" }
	}, { "-694",
			new String[] {
					"O NDS n\u00E3o consegue atualizar uma entrada que ainda n\u00E3o foi recebida como uma nova entrada.",
					"IDS_T_ERR_LOST_ENTRY" }
	}, { "-695",
			new String[] {
					"O NDS n\u00E3o pode atualizar uma entrada que ainda n\u00E3o foi recebida como uma nova entrada.",
					"IDS_T_ERR_AGENT_ALREADY_REGISTERED" }
	}, { "-696",
			new String[] {
					"O NDS n\u00E3o pode atualizar uma entrada que ainda n\u00E3o foi recebida como uma nova entrada.",
					"IDS_T_ERR_DS_LOADER_BUSY" }
	}, { "-697",
			new String[] {
					"O programa DS.NLM n\u00E3o pode ser recarregado no servidor de destino, poossivelmente devido a mem\u00F3ria insuficiente no servidor.",
					"IDS_T_ERR_DS_CANNOT_RELOAD" }
	}, { "-698",
			new String[] {
					"A r\u00E9plica est\u00E1 fazendo o interc\u00E2mbio de atualiza\u00E7\u00E3o e nenhum outro processo ser\u00E1 executado na r\u00E9plica at\u00E9 que a atualiza\u00E7\u00E3o seja completada. Este erro \u00E9 geralmente normal em opera\u00E7\u00F5es de parti\u00E7\u00E3o e dever\u00E1 ser solucionado automaticamente.",
					"IDS_T_ERR_REPLICA_IN_SKULK" }
	}, { "-699",
			new String[] {
					"Erro irrecuper\u00E1vel. Imposs\u00EDvel completar a opera\u00E7\u00E3o. Este erro pode ser causado por uma s\u00E9rie de problemas.",
					"IDS_T_ERR_FATAL" }
	}, { "-700",
			new String[] {
					"Um cliente fez um solicita\u00E7\u00E3o que n\u00E3o \u00E9 mais suportada pelo NDS.",
					"IDS_T_ERR_OBSOLETE_API" }
	}, { "-701", new String[] { "Sincroniza\u00E7\u00E3o do esquema desabilitada.",
					"IDS_T_ERR_SYNCHRONIZATION_DISABLED" }
	}, { "-702",
			new String[] { "Par\u00E2metro inv\u00E1lido passado para uma fun\u00E7\u00E3o interna do NDS.",
					"IDS_T_ERR_INVALID_PARAMETER" }
	}, { "-703",
			new String[] {
					"Talvez um servidor utilizando o NDS 4.02 ou vers\u00F5es anteriores tenha tentado sincronizar gabaritos da ACL duplicados.",
					"IDS_T_ERR_DUPLICATE_TEMPLATE" }
	}, { "-704",
			new String[] {
					"Esta mensagem n\u00E3o \u00E9 usada no momento. Se este erro aparecer, relate o fato ao Suporte T\u00E9cnico da Novell.",
					"IDS_T_ERR_NO_MASTER_REPLICA" }
	}, { "-705",
			new String[] {
					"A sincroniza\u00E7\u00E3o do esquema para um NDS 4.02 ou servidor anterior talvez tenha tentado adicionar uma conten\u00E7\u00E3o para uma classe que j\u00E1 exista.",
					"IDS_T_ERR_DUPLICATE_CONTAINMENT" }
	}, { "-706",
			new String[] {
					"O NDS tentou fundir duas entradas que n\u00E3o est\u00E3o no mesmo n\u00EDvel (n\u00E3o t\u00EAm o mesmo container pai). A API do cliente pode ter passado um par\u00E2metro incorreto.",
					"IDS_T_ERR_NOT_SIBLING" }
	}, { "-707",
			new String[] { "Autentica\u00E7\u00E3o inv\u00E1lida recebida.",
					"IDS_T_ERR_INVALID_SIGNATURE" }
	}, { "-708", new String[] { "Resposta inv\u00E1lida recebida.",
					"IDS_T_ERR_INVALID_RESPONSE" }
	}, { "-709",
			new String[] { "N\u00E3o h\u00E1 soquetes dispon\u00EDveis suficientes.",
					"IDS_T_ERR_INSUFFICIENT_SOCKETS" }
	}, { "-710",
			new String[] { "Falha ao ler o banco de dados.",
					"IDS_T_ERR_DATABASE_READ_FAIL" }
	}, { "-711",
			new String[] { "H\u00E1 uma p\u00E1gina de c\u00F3digo inv\u00E1lida.",
					"IDS_T_ERR_INVALID_CODE_PAGE" }
	}, { "-712",
			new String[] { "H\u00E1 caracteres de escape inv\u00E1lidos.",
					"IDS_T_ERR_INVALID_ESCAPE_CHAR" }
	}, { "-713",
			new String[] { "H\u00E1 delimitadores inv\u00E1lidos.",
					"IDS_T_ERR_INVALID_DELIMITERS" }
	}, { "-714", new String[] { "A opera\u00E7\u00E3o n\u00E3o foi implementada.",
					"IDS_T_ERR_NOT_IMPLEMENTED" }
	}, { "-715", new String[] { "Falha de checksum.", "IDS_T_ERR_CHECKSUM_FAILURE" }
	}, { "-716",
			new String[] { "Fazer o checksum n\u00E3o \u00E9 suportado.",
					"IDS_T_ERR_CHECKSUMMING_NOT_SUPPORTED" }
	}, { "-717", new String[] { "Falha de CRC (Cyclical Redundancy Check).",
					"IDS_T_ERR_CRC_FAILURE" }
	}, { "-718",
			new String[] { "Este erro n\u00E3o \u00E9 mais usado pelo DS.NLM.",
					"IDS_T_INVALID_ENTRY_HANDLE" }
	}, { "-719",
			new String[] { "Este erro n\u00E3o \u00E9 mais usado pelo DS.NLM.",
					"IDS_T_INVALID_VALUE_HANDLE" }
	}, { "-720",
			new String[] {
					"Tentativa de conectar com o NDS, mas a conex\u00E3o n\u00E3o foi permitida.",
					"IDS_T_CONNECTION_DENIED" }
	}, { "-721",
			new String[] {
					"Tentativa de remover um link associado, mas o link n\u00E3o existe.",
					"IDS_T_NO_SUCH_FEDERATION_LINK" }
	}, { "-722",
			new String[] {
					"A sincroniza\u00E7\u00E3o do esquema na entrada recebeu uma defini\u00E7\u00E3o de esquema que n\u00E3o cont\u00E9m os componentes obrigat\u00F3rios esperados pelo NDS.",
					"IDS_T_OP_SCHEMA_MISMATCH" }
	}, { "-723",
			new String[] {
					"Tentativa de abrir arquivos do banco de dados do NDS, mas est\u00E1 faltando um ou mais arquivos.",
					"IDS_T_STREAM_NOT_FOUND" }
	}, { "-724",
			new String[] { "Este erro n\u00E3o \u00E9 mais usado pelo DS.NLM.",
					"IDS_T_DCLIENT_UNAVAILABLE" }
	}, { "-725",
			new String[] {
					"Tentativa de executar uma opera\u00E7\u00E3o de parti\u00E7\u00E3o, por exemplo: leitura ou grava\u00E7\u00E3o na parti\u00E7\u00E3o. Acesso negado \u00E0 parti\u00E7\u00E3o devido \u00E0s restri\u00E7\u00F5es feitas atrav\u00E9s do MASV (Mandatory Access Control Service).",
					"IDS_T_MASV_NO_ACCESS" }
	}, { "-726", new String[] { "Solicita\u00E7\u00E3o inv\u00E1lida feita para o MASV.",
					"IDS_T_MASV_INVALID_REQUEST" }
	}, { "-727",
			new String[] { "Falha do MASV (Mandatory Access Control Service).",
					"IDS_T_MASV_FAILURE" }
	}, { "-728",
			new String[] {
					"Tentativa de rotular uma parti\u00E7\u00E3o j\u00E1 rotulada com um r\u00F3tulo MASV (Mandatory Access Control Service), ou tentativa de designar um n\u00EDvel de seguran\u00E7a a um usu\u00E1rio que j\u00E1 tinha o n\u00EDvel de seguran\u00E7a especificado.",
					"IDS_T_MASV_ALREADY_EXISTS" }
	}, { "-729",
			new String[] {
					"O r\u00F3tulo da parti\u00E7\u00E3o especificada, o r\u00F3tulo do volume ou o r\u00F3tulo da equival\u00EAncia de seguran\u00E7a n\u00E3o existe.",
					"IDS_T_MASV_NOT_FOUND" }
	}, { "-730",
			new String[] {
					"Foi selecionada uma faixa de seguran\u00E7a incompat\u00EDvel ou a opera\u00E7\u00E3o que voc\u00EA tentou n\u00E3o \u00E9 permitida na sua faixa de seguran\u00E7a.",
					"IDS_T_MASV_BAD_RANGE" }
	}, { "-731",
			new String[] { "Este erro n\u00E3o \u00E9 mais usado pelo DS.NLM.",
					"IDS_T_OPERATION_NOT_LICENSED" }
	}, { "-732", new String[] { "Este erro n\u00E3o \u00E9 mais usado pelo DS.NLM.",
					"IDS_T_LES_OPEN_FAILURE" }
	}, { "-733", new String[] { "Este erro n\u00E3o \u00E9 mais usado pelo DS.NLM.",
					"IDS_T_LES_INVALID_ARGUMENT" }
	}, { "-734",
			new String[] { "Este erro n\u00E3o \u00E9 mais usado pelo DS.NLM.",
					"IDS_T_LES_TIMEOUT" }
	}, { "-735",
			new String[] {
					"Tentativa de abortar uma opera\u00E7\u00E3o de parti\u00E7\u00E3o que estava em andamento, mas nada foi encontrado para abortar.",
					"IDS_T_NOTHING_TO_ABORT" }
	}, { "-736", new String[] { "Tentativa de ler al\u00E9m do final de um arquivo.",
					"IDS_T_END_OF_STREAM" }
	}, { "-737",
			new String[] {
					"O NDS tentou apagar o gabarito da ACL especificado, mas o gabarito n\u00E3o foi encontrado na defini\u00E7\u00E3o de classes que est\u00E1 sendo modificada.",
					"IDS_T_NO_SUCH_TEMPLATE" }
	}, { "-738", new String[] { "Este erro n\u00E3o \u00E9 mais usado pelo DS.NLM.",
					"IDS_T_SAS_LOCKED" }
	}, { "-739", new String[] { "Este erro n\u00E3o \u00E9 mais usado pelo DS.NLM.",
					"IDS_T_INVALID_SAS_VERSION" }
	}, { "-740", new String[] { "Este erro n\u00E3o \u00E9 mais usado pelo DS.NLM.",
					"IDS_T_SAS_ALREADY_REGISTERED" }
	}, { "-741",
			new String[] {
					"Um aplicativo tentou usar um tipo de nome n\u00E3o suportado pela API do NDS.",
					"IDS_T_NAME_TYPE_NOT_SUPPORTED" }
	}, { "-742",
			new String[] {
					"Tentativa do NDS de encontrar uma vers\u00E3o do DS.NLM que suporte certos recursos. Se os recursos n\u00E3o estiverem dispon\u00EDveis, a solicita\u00E7\u00E3o n\u00E3o ser\u00E1 atendida.",
					"IDS_T_WRONG_DS_VERSION" }
	}, { "-743",
			new String[] {
					"Tentativa de executar uma a\u00E7\u00E3o de controle n\u00E3o reconhecida, durante uma opera\u00E7\u00E3o de parti\u00E7\u00E3o.",
					"IDS_T_INVALID_CONTROL_FUNCTION" }
	}, { "-744",
			new String[] {
					"Tentativa de ir para o pr\u00F3ximo estado de controle, durante uma opera\u00E7\u00E3o de parti\u00E7\u00E3o. O estado n\u00E3o \u00E9 o estado esperado ou \u00E9 inv\u00E1lido.",
					"IDS_T_INVALID_CONTROL_STATE" }
	}, { "0x000F",
			new String[] {
					"Tentativa de usar unidade do DOS inv\u00E1lida (n\u00E3o definida ou n\u00E3o dispon\u00EDvel).",
					"IDS_T_DOS_INVALID_DRIVE" }
	}, { "0x8801",
			new String[] {
					"Tentativa de solicita\u00E7\u00E3o com um handle de conex\u00E3o inv\u00E1lido ou n\u00E3o-anexado.",
					"IDS_T_NWE_CONN_INVALID" }
	}, { "0x8802", new String[] { "Unidade em uso (somente OS2, n\u00E3o usada)",
					"IDS_T_NWE_DRIVE_IN_USE" }
	}, { "0x8803",
			new String[] {
					"Falha ao mapear unidade. Imposs\u00EDvel adicionar nova estrutura de diret\u00F3rios atuais.",
					"IDS_T_NWE_DRIVE_CANNOT_MAP" }
	}, { "0x8804",
			new String[] {
					"Tentativa de mapear unidade com uma especifica\u00E7\u00E3o de caminho inv\u00E1lida.",
					"IDS_T_NWE_DRIVE_BAD_PATH" }
	}, { "0x8805",
			new String[] { "Falha ao receber do transporte selecionado.",
					"IDS_T_NWE_NET_RECEIVE" }
	}, { "0x8806",
			new String[] { "Falha ao solicitar envio da rede. Erro inespec\u00EDfico.",
					"IDS_T_NWE_NET_UNKNOWN" }
	}, { "0x8807",
			new String[] {
					"Tentativa de solicita\u00E7\u00E3o de servidor com slot de conex\u00E3o de servidor inv\u00E1lido.",
					"IDS_T_NWE_SERVER_BAD_SLOT" }
	}, { "0x8808",
			new String[] { "Tentativa de anexar a um servidor sem slots de conex\u00E3o dispon\u00EDveis.",
					"IDS_T_NWE_SERVER_NO_SLOTS" }
	}, { "0x8809",
			new String[] { "Falha ao enviar pelo transporte selecionado.",
					"IDS_T_NWE_NET_SEND" }
	}, { "0x880A",
			new String[] {
					"Tentativa de encontrar rota para servidor onde n\u00E3o existe nenhuma rota.",
					"IDS_T_NWE_SERVER_NO_ROUTE" }
	}, { "0x880B",
			new String[] { "Um alvo local inv\u00E1lido foi especificado (para OS/2 apenas).",
					"IDS_T_NWE_BAD_LOCAL_TARGET" }
	}, { "0x880C",
			new String[] { "Solicita\u00E7\u00E3o com excesso de fragmentos especificados.",
					"IDS_T_NWE_REQ_TOO_MANY_REQ_FRAGS" }
	}, { "0x880D",
			new String[] {
					"Excesso de conex\u00F5es. Elas n\u00E3o cabem no tamanho da lista especificado.",
					"IDS_T_NWE_CONN_LIST_OVERFLOW" }
	}, { "0x880E",
			new String[] {
					"Tentativa de receber mais dados que o buffer de resposta pode conter.",
					"IDS_T_NWE_BUFFER_OVERFLOW" }
	}, { "0x880F",
			new String[] {
					"Falha ao obter conex\u00E3o com servidor. Esta\u00E7\u00E3o de trabalho n\u00E3o est\u00E1 conectada.",
					"IDS_T_NWE_SERVER_NO_CONN" }
	}, { "0x8810", new String[] { "Nenhum roteador encontrado (somente OS/2)",
					"IDS_T_NWE_NO_ROUTER_FOUND" }
	}, { "0x8811",
			new String[] {
					"Chamada de fun\u00E7\u00E3o enviada para fun\u00E7\u00E3o ilegal ou inexistente.",
					"IDS_T_NWE_FUNCTION_INVALID" }
	}, { "0x881A", new String[] { "Espa\u00E7o de heap esgotado.",
					"IDS_T_NWE_OUT_OF_HEAP_SPACE" }
	}, { "0x8821",
			new String[] { "\u00CDndice de dispositivo inv\u00E1lido",
					"IDS_T_INVALID_DEVICE_INDEX" }
	}, { "0x8822",
			new String[] { "Handle de conex\u00E3o inv\u00E1lido",
					"IDS_T_INVALID_CONN_HANDLE" }
	}, { "0x8823", new String[] { "ID de fila inv\u00E1lido", "IDS_T_INVALID_QUEUE_ID" }
	}, { "0x8824",
			new String[] { "Handle de dispositivo de impress\u00E3o inv\u00E1lido",
					"IDS_T_INVALID_PDEVICE_HANDLE" }
	}, { "0x8825",
			new String[] { "Handle de servi\u00E7o inv\u00E1lido",
					"IDS_T_INVALID_JOB_HANDLE" }
	}, { "0x8826",
			new String[] { "ID do elemento inv\u00E1lido", "IDS_T_INVALID_ELEMENT_ID" }
	}, { "0x8827",
			new String[] { "\u00C1lias n\u00E3o encontrado.", "IDS_T_ALIAS_NOT_FOUND" }
	}, { "0x8828",
			new String[] { "Recurso suspenso.", "IDS_T_RESOURCE_SUSPENDED" }
	}, { "0x8829",
			new String[] { "Fila inv\u00E1lida especificada",
					"IDS_T_INVALID_QUEUE_SPECIFIED" }
	}, { "0x882A", new String[] { "Dispositivo j\u00E1 aberto.",
					"IDS_T_DEVICE_ALREADY_OPEN" }
	}, { "0x882B", new String[] { "O servi\u00E7o j\u00E1 foi aberto.",
					"IDS_T_JOB_ALREADY_OPEN" }
	}, { "0x882C",
			new String[] { "O nome da fila tem um ID diferente.",
					"IDS_T_QUEUE_NAME_ID_MISMATCH" }
	}, { "0x882D",
			new String[] { "O servi\u00E7o j\u00E1 foi come\u00E7ado.",
					"IDS_T_JOB_ALREADY_STARTED" }
	}, { "0x882E",
			new String[] {
					"O tipo especificado de DAA (Data Access Arrangement) n\u00E3o \u00E9 suportado.",
					"IDS_T_SPECT_DAA_TYPE_NOT_SUPPORTED" }
	}, { "0x882F",
			new String[] { "Handle de ambiente inv\u00E1lido", "IDS_T_INVALID_ENVIR_HANDLE" }
	}, { "0x8830",
			new String[] {
					"Tentativa de solicita\u00E7\u00E3o de servidor interno atrav\u00E9s de conex\u00F5es de servidor diferentes.",
					"IDS_T_NWE_CONN_NOT_SAME" }
	}, { "0x8831",
			new String[] {
					"Tentativa de recuperar uma conex\u00E3o padr\u00E3o sem configurar uma conex\u00E3o prim\u00E1ria.",
					"IDS_T_NWE_CONN_PRIMARY_NOT_SET" }
	}, { "0x8833", new String[] { "Solicitado um comprimento excessivo.",
					"IDS_T_NWE_BUFFER_INVALID_LEN" }
	}, { "0x8834", new String[] { "Nenhum nome foi designado ao usu\u00E1rio.",
					"IDS_T_NWE_USER_NO_NAME" }
	}, { "0x8835",
			new String[] {
					"Captura solicitada sem um spooler de impress\u00E3o local ter sido instalado.",
					"IDS_T_NWE_PRN_NO_LOCAL_SPOOLER" }
	}, { "0x8836",
			new String[] {
					"Tentativa de fun\u00E7\u00E3o com par\u00E2metro inv\u00E1lido especificado.",
					"IDS_T_NWE_PARAM_INVALID" }
	}, { "0x8837",
			new String[] { "Falha ao abrir o arquivo de configura\u00E7\u00E3o (somente OS/2).",
					"IDS_T_NWE_CFG_OPEN_FAILED" }
	}, { "0x8838",
			new String[] {
					"Nenhum arquivo de configura\u00E7\u00E3o foi encontrado (para OS/2 apenas).",
					"IDS_T_NWE_CFG_NO_FILE" }
	}, { "0x8839", new String[] { "Falha ao ler arquivo (somente OS/2).",
					"IDS_T_NWE_CFG_READ_FAILED" }
	}, { "0x883A",
			new String[] { "Linha no arquivo de configura\u00E7\u00E3o longa demais (s\u00F3 para OS/2).",
					"IDS_T_NWE_CFG_LINE_TOO_LONG" }
	}, { "0x883B",
			new String[] { "Uma ou mais linhas no arquivo de configura\u00E7\u00E3o foram ignoradas (para OS/2 apenas).",
					"IDS_T_NWE_CFG_LINES_IGNORED" }
	}, { "0x883C",
			new String[] {
					"Solicita\u00E7\u00E3o feita com um par\u00E2metro que utiliza um recurso estrangeiro.",
					"IDS_T_NWE_RESOURCE_NOT_OWNED" }
	}, { "0x883D",
			new String[] { "O DAEMON n\u00E3o est\u00E1 instalado (para OS/2 apenas).",
					"IDS_T_NWE_DAEMON_INSTALLED" }
	}, { "0x883E",
			new String[] {
					"Tentativa de  carregar o spooler de impress\u00E3o, mas o spooler j\u00E1 estava instalado.",
					"IDS_T_NWE_PRN_SPOOLER_INSTALLED" }
	}, { "0x883F",
			new String[] {
					"O sistema tentou alocar um handle de conex\u00E3o, n\u00E3o havia nenhuma entrada dispon\u00EDvel na tabela de conex\u00F5es locais.",
					"IDS_T_NWE_CONN_TABLE_FULL" }
	}, { "0x8840",
			new String[] { "Se\u00E7\u00E3o de configura\u00E7\u00E3o n\u00E3o encontrada (para OS/2 apenas).",
					"IDS_T_NWE_CFG_SECTION_NOT_FOUND" }
	}, { "0x8841",
			new String[] {
					"Tentativa de executar uma fun\u00E7\u00E3o em uma conex\u00E3o com um transporte inv\u00E1lido selecionado.",
					"IDS_T_NWE_TRAN_INVALID_TYPE" }
	}, { "0x8842",
			new String[] { "O indicador do TDS j\u00E1 est\u00E1 em uso (somente OS/2).",
					"IDS_T_NWE_TDS_TAG_IN_USE" }
	}, { "0x8843",
			new String[] {
					"O computador n\u00E3o tem mem\u00F3ria RAM suficiente dispon\u00EDvel (para OS/2 apenas).",
					"IDS_T_NWE_TDS_OUT_OF_MEMORY" }
	}, { "0x8844",
			new String[] { "Tentativa de uma fun\u00E7\u00E3o do TDS, com um indicador inv\u00E1lido.",
					"IDS_T_NWE_TDS_INVALID_TAG" }
	}, { "0x8845",
			new String[] {
					"Tentativa de grava\u00E7\u00E3o do TDS com tamanho maior do que o tamanho do buffer.",
					"IDS_T_NWE_TDS_WRITE_TRUNCATED" }
	}, { "0x8847",
			new String[] { "A tentativa de conex\u00E3o n\u00E3o conseguiu obter resposta de nenhum servidor.",
					"IDS_T_NWE_SERVER_NOT_FOUND" }
	}, { "0x8848",
			new String[] { "Chamada de fun\u00E7\u00E3o feita para overlay n\u00E3o carregado ou inexistente.",
					"IDS_T_NWE_VLM_INVALID" }
	}, { "0x8849",
			new String[] {
					"Tentativa de mapear unidade de rede que j\u00E1 estava mapeada.",
					"IDS_T_NWE_DRIVE_ALREADY_MAPPED" }
	}, { "0x884A",
			new String[] { "Tentativa de mapear unidade local que estava sendo usada.",
					"IDS_T_NWE_DRIVE_LOCAL_IN_USE" }
	}, { "0x884B",
			new String[] {
					"Tentativa de mapear para a pr\u00F3xima unidade dispon\u00EDvel quando n\u00E3o havia nenhuma unidade dispon\u00EDvel.",
					"IDS_T_NWE_DRIVE_NONE_AVAILABLE" }
	}, { "0x884C", new String[] { "O dispositivo n\u00E3o foi redirecionado.",
					"IDS_T_NWE_DEVICE_NOT_REDIRECTED" }
	}, { "0x884D", new String[] { "N\u00BA m\u00E1ximo de arquivos alcan\u00E7ado.",
					"IDS_T_NWE_FILE_MAX_REACHED" }
	}, { "0x884E", new String[] { "Falha ao tentar descarregar.",
					"IDS_T_NWE_UNLOAD_FAILED" }
	}, { "0x884F",
			new String[] {
					"Tentativa de usar novamente uma entrada de conex\u00E3o que j\u00E1 estava em uso.",
					"IDS_T_NWE_CONN_IN_USE" }
	}, { "0x8850",
			new String[] { "Solicita\u00E7\u00E3o pedida com excesso de fragmentos especificados.",
					"IDS_T_NWE_REQ_TOO_MANY_REP_FRAGS" }
	}, { "0x8851",
			new String[] {
					"Tentativa de adicionar um nome a uma tabela de nomes ap\u00F3s a tabela estar cheia.",
					"IDS_T_NWE_NAME_TABLE_FULL" }
	}, { "0x8852",
			new String[] { "Enviado um comando de receber para um soquete fechado.",
					"IDS_T_NWE_SOCKET_NOT_OPEN" }
	}, { "0x8853",
			new String[] { "Falha em opera\u00E7\u00E3o avan\u00E7ada de mem\u00F3ria.",
					"IDS_T_NWE_MEMORY_MGR_ERROR" }
	}, { "0x8854",
			new String[] { "Switch SFT III no meio da transfer\u00EAncia.",
					"IDS_T_NWE_SFT3_ERROR" }
	}, { "0x8855",
			new String[] {
					"Um servidor de diret\u00F3rios preferencial n\u00E3o foi estabelecido, mas outro servidor de diret\u00F3rios foi retornado.",
					"IDS_T_NWE_DS_PREFERRED_NOT_FOUND" }
	}, { "0x8856",
			new String[] {
					"Dispositivo desconhecido. Determine se o dispositivo n\u00E3o \u00E9 usado pelo NetWare DOS Requester; passe para o pr\u00F3ximo redirecionador, se houver.",
					"IDS_T_NWE_DEVICE_NOT_RECOGNIZED" }
	}, { "0x8857", new String[] { "Tipo de rede inv\u00E1lido.",
					"IDS_T_NWE_NET_INVALID_TYPE" }
	}, { "0x8858", new String[] { "Falha na abertura de arquivo.",
					"IDS_T_NWE_FILE_OPEN_FAILED" }
	}, { "0x8859",
			new String[] { "Servidor preferencial do diret\u00F3rio n\u00E3o especificado.",
					"IDS_T_NWE_DS_PREFERRED_NOT_SPECIFIED" }
	}, { "0x885B",
			new String[] { "Acesso negado ao recurso.",
					"IDS_T_RESOURCE_ACCESS_DENIED" }
	}, { "0x8861",
			new String[] { "Conflito de n\u00EDvel de autentica\u00E7\u00E3o",
					"IDS_T_NWE_SIGNATURE_LEVEL_CONFLICT" }
	}, { "0x8862",
			new String[] {
					"Tentativa de remover um bloqueio, mas o bloqueio n\u00E3o foi encontrado.",
					"IDS_T_NWE_NO_LOCK_FOUND" }
	}, { "0x8863", new String[] { "Tabela de bloqueios cheia.",
					"IDS_T_NWE_LOCK_TABLE_FULL" }
	}, { "0x8864", new String[] { "Dados de compara\u00E7\u00E3o inv\u00E1lidos.",
					"IDS_T_NWE_INVALID_MATCH_DATA" }
	}, { "0x8865", new String[] { "Falha na compara\u00E7\u00E3o.",
					"IDS_T_NWE_MATCH_FAILED" }
	}, { "0x8866", new String[] { "Mais nenhuma entrada", "IDS_T_NWE_NO_MORE_ENTRIES" }
	}, { "0x8867",
			new String[] {
					"Os recursos s\u00E3o insuficientes para realizar a opera\u00E7\u00E3o pedida.",
					"IDS_T_NWE_INSUFFICIENT_RESOURCES" }
	}, { "0x8868", new String[] { "Convers\u00E3o da string",
					"IDS_T_NWE_STRING_TRANSLATION" }
	}, { "0x8869", new String[] { "Viola\u00E7\u00E3o de acesso.",
					"IDS_T_NWE_ACCESS_VIOLATION" }
	}, { "0x886A", new String[] { "N\u00E3o Autenticado", "IDS_T_NWE_NOT_AUTHENTICATED" }
	}, { "0x886B", new String[] { "N\u00EDvel inv\u00E1lido.", "IDS_T_NWE_INVALID_LEVEL" }
	}, { "0x886C", new String[] { "Bloqueio de recurso", "IDS_T_NWE_RESOURCE_LOCK" }
	}, { "0x886D", new String[] { "Formato do nome inv\u00E1lido.",
					"IDS_T_NWE_INVALID_NAME_FORMAT" }
	}, { "0x886E", new String[] { "Objeto j\u00E1 existente", "IDS_T_NWE_OBJECT_EXISTS" }
	}, { "0x886F", new String[] { "Tentativa de acessar um objeto, mas o objeto n\u00E3o foi encontrado.",
					"IDS_T_NWE_OBJECT_NOT_FOUND" }
	}, { "0x8870", new String[] { "Tipo de transa\u00E7\u00E3o n\u00E3o suportado.",
					"IDS_T_NWE_UNSUPPORTED_TRAN_TYPE" }
	}, { "0x8871", new String[] { "Tipo de string inv\u00E1lido.",
					"IDS_T_NWE_INVALID_STRING_TYPE" }
	}, { "0x8872", new String[] { "Propriet\u00E1rio inv\u00E1lido.",
					"IDS_T_NWE_INVALID_OWNER" }
	}, { "0x8873", new String[] { "Sem suporte para o autenticador",
					"IDS_T_NWE_UNSUPPORTED_AUTHENTICATOR" }
	}, { "0x8874", new String[] { "E/S pendente.", "IDS_T_NWE_IO_PENDING" }
	}, { "0x8875", new String[] { "N\u00BA inv\u00E1lido da unidade.",
					"IDS_T_NWE_INVALID_DRIVE_NUMBER" }
	}, { "0x8880",
			new String[] { "O SVC (Switched Virtual Circuit) j\u00E1 est\u00E1 registrado.",
					"IDS_T_SVC_ALREADY_REGISTERED" }
	}, { "0x8881",
			new String[] { "O registro do SVC (Switched Virtual Circuit) est\u00E1 cheio.",
					"IDS_T_SVC_REGISTRY_FULL" }
	}, { "0x8882",
			new String[] { "O SVC (Switched Virtual Circuit) n\u00E3o est\u00E1 registrado.",
					"IDS_T_SVC_NOT_REGISTERED" }
	}, { "0x8883", new String[] { "Nenhum recurso est\u00E1 dispon\u00EDvel.",
					"IDS_T_OUT_OF_RESOURCES" }
	}, { "0x8884",
			new String[] { "Falha ao resolver o SVC (Switched Virtual Circuit).",
					"IDS_T_RESOLVE_SVC_FAILED" }
	}, { "0x8885", new String[] { "Falha na conex\u00E3o.", "IDS_T_CONNECT_FAILED" }
	}, { "0x8886", new String[] { "O protocolo n\u00E3o est\u00E1 vinculado.",
					"IDS_T_PROTOCOL_NOT_BOUND" }
	}, { "0x8887",
			new String[] { "Falha na autentica\u00E7\u00E3o.",
					"IDS_T_AUTHENTICATION_FAILED" }
	}, { "0x8888",
			new String[] { "Handle de autentica\u00E7\u00E3o inv\u00E1lido",
					"IDS_T_INVALID_AUTHEN_HANDLE" }
	}, { "0x8889",
			new String[] { "J\u00E1 existe um handle de autentica\u00E7\u00E3o.",
					"IDS_T_AUTHEN_HANDLE_ALREADY_EXISTS" }
	}, { "0x8890",
			new String[] { "Objeto Diff j\u00E1 autenticado.",
					"IDS_T_DIFF_OBJECT_ALREADY_AUTHEN" }
	}, { "0x8891",
			new String[] { "Requester n\u00E3o dispon\u00EDvel.",
					"IDS_T_REQUEST_NOT_SERVICEABLE" }
	}, { "0x8892",
			new String[] { "Reconex\u00E3o Autom\u00E1tica. Reconstruir",
					"IDS_T_AUTO_RECONNECT_SO_REBUILD" }
	}, { "0x8893",
			new String[] {
					"Pedido de tentativa de reconex\u00E3o autom\u00E1tica.",
					"IDS_T_AUTO_RECONNECT_RETRY_REQUEST" }
	}, { "0x8894", new String[] { "Ass\u00EDncrona solicitada em uso.",
					"IDS_T_ASYNC_REQUEST_IN_USE" }
	}, { "0x8895", new String[] { "Solicita\u00E7\u00E3o ass\u00EDncrona cancelada.",
					"IDS_T_ASYNC_REQUEST_CANCELED" }
	}, { "0x8896",
			new String[] {
					"A sess\u00E3o do SVC (Switched Virtual Circuit) j\u00E1 est\u00E1 registrada.",
					"IDS_T_SESS_SVC_ALREADY_REGISTERED" }
	}, { "0x8897",
			new String[] {
					"A sess\u00E3o do SVC (Switched Virtual Circuit) n\u00E3o est\u00E1 registrada.",
					"IDS_T_SESS_SVC_NOT_REGISTERED" }
	}, { "0x8899",
			new String[] { "Autenticado anteriormente",
					"IDS_T_PREVIOUSLY_AUTHENTICATED" }
	}, { "0x889A",
			new String[] {
					"A tentativa de resolver o SVC (Switched Virtual Circuit) \u00E9 parcial.",
					"IDS_T_RESOLVE_SVC_PARTIAL" }
	}, { "0x889B", new String[] { "Nenhum padr\u00E3o especificado.",
					"IDS_T_NO_DEFAULT_SPECIFIED" }
	}, { "0x889C",
			new String[] {
					"Solicita\u00E7\u00E3o de hook n\u00E3o processada.",
					"IDS_T_HOOK_REQUEST_NOT_HANDLED" }
	}, { "0x889D",
			new String[] { "Solicita\u00E7\u00E3o de hook ocupada",
					"IDS_T_HOOK_REQUEST_BUSY" }
	}, { "0x889E",
			new String[] { "Reconex\u00E3o autom\u00E1tica. Ignorar.",
					"IDS_T_AUTO_RECONNECT_SO_IGNORE" }
	}, { "0x889F",
			new String[] { "Ass\u00EDncrona solicitada n\u00E3o em uso",
					"IDS_T_ASYNC_REQUEST_NOT_IN_USE" }
	}, { "0x88A0",
			new String[] { "Falha de reconex\u00E3o autom\u00E1tica.",
					"IDS_T_AUTO_RECONNECT_FAILURE" }
	}, { "0x88A1",
			new String[] { "Aplicativo abortado devido a erro da rede.",
					"IDS_T_NET_ERROR_ABORT_APPLICATION" }
	}, { "0x88A2",
			new String[] { "Aplicativo suspenso devido a erro da rede.",
				"IDS_T_NET_ERROR_SUSPEND_APPLICATION" }
	}, { "0x88A3",
			new String[] {
				"Grupo de processos abortado devido a erro da rede.",
				"IDS_T_NET_ERROR_ABORTED_PROCESS_GROUP" }
	}, { "0x88A5",
			new String[] {
				"A senha do usu\u00E1rio est\u00E1 vencida.",
				"IDS_T_NET_ERROR_PASSWORD_HAS_EXPIRED" }
	}, { "0x88A6",
			new String[] { "Rede desativada.",
				"IDS_T_NET_ERROR_NETWORK_INACTIVE" }
	}, { "0x88FF",
			new String[] {
				"Erro desconhecido, ou o shell ou o programa VLM n\u00E3o est\u00E1 presente.",
				"IDS_T_NWE_REQUESTER_FAILURE" }
	}, { "0x8901",
			new String[] {
				"Espa\u00E7o em disco insuficiente na esta\u00E7\u00E3o de trabalho.",
				"IDS_T_NWE_INSUFFICIENT_SPACE" }
	}, { "0x890a",
			new String[] { "Conex\u00E3o inv\u00E1lida.",
				"IDS_T_NLM_INVALID_CONNECTION" }
	}, { "0x8977",
			new String[] {
				"Os dados a serem retornados s\u00E3o grandes demais para o buffer especificado.",
				"IDS_T_NWE_BUFFER_TOO_SMALL" }
	}, { "0x8978",
			new String[] { "Flag do volume n\u00E3o definido.",
				"IDS_T_NWE_VOL_FLAG_NOT_SET" }
	}, { "0x8979",
			new String[] {
				"Falha no pedido de itens - Itens n\u00E3o encontrados.",
				"IDS_T_NWE_NO_ITEMS_FOUND" }
	}, { "0x897A",
			new String[] {
				"Tentativa de tornar uma conex\u00E3o tempor\u00E1ria, quando ela j\u00E1 \u00E9 tempor\u00E1ria.",
				"IDS_T_NWE_CONN_ALREADY_TEMP" }
	}, { "0x897B",
			new String[] { "Esta conex\u00E3o j\u00E1 est\u00E1 logada no diret\u00F3rio.",
				"IDS_T_NWE_CONN_ALREADY_LOGGED_IN" }
	}, { "0x897C",
			new String[] {
				"A conex\u00E3o para uma chamada n\u00E3o foi autenticada.",
				"IDS_T_NWE_CONN_NOT_AUTHENTICATED" }
	}, { "0x897D",
			new String[] {
				"Tentativa de fazer logout de uma conex\u00E3o na qual o usu\u00E1rio n\u00E3o tinha logado.",
				"IDS_T_NWE_CONN_NOT_LOGGED_IN" }
	}, { "0x897E",
			new String[] {
				"O tamanho da subfun\u00E7\u00E3o NCP n\u00E3o equivale ao tamanho real dos dados enviados.",
				"IDS_T_NWE_NCP_BOUNDARY_CHECK_FAILED" }
	}, { "0x897F",
			new String[] {
				"Tempo de espera esgotado antes de o arquivo ser bloqueado.",
				"IDS_T_NWE_LOCK_WAITING" }
	}, { "0x8981",
			new String[] {
				"N\u00E3o h\u00E1 mais handles de arquivos dispon\u00EDveis. A tabela de handles de arquivos da rede est\u00E1 cheia.",
				"IDS_T_NWE_FILE_NO_HANDLES" }
	}, { "0x8982",
			new String[] { "Tentativa de abrir arquivo sem o direito Abrir.",
				"IDS_T_NWE_FILE_NO_OPEN_PRIV" }
	}, { "0x8983",
			new String[] {
				"Erro de E/S no disco r\u00EDgido em um volume NetWare. Encontrado setor corrompido. Erro pode ser fatal.",
				"IDS_T_NWE_DISK_IO_ERROR" }
	}, { "0x8984",
			new String[] { "Tentativa de criar um arquivo sem o direito Criar.",
				"IDS_T_NWE_FILE_NO_CREATE_PRIV" }
	}, { "0x8985",
			new String[] {
				"Tentativa de criar um arquivo j\u00E1 existente sem os direitos Criar/Apagar.",
				"IDS_T_NWE_FILE_NO_CREATE_DEL_PRIV" }
	}, { "0x8987",
			new String[] { "Tentativa de criar arquivo usando nome de arquivo amb\u00EDguo.",
				"IDS_T_NWE_FILE_WILD_CARDS_IN_NAME" }
	}, { "0x8988",
			new String[] {
				"Tentativa de fechar arquivo ou executar E/S em arquivo com handle de arquivo inv\u00E1lido (tentativa de ler arquivo fechado).",
				"IDS_T_NWE_FILE_INVALID_HANDLE" }
	}, { "0x8989",
			new String[] {
				"Tentativa de pesquisar um diret\u00F3rio sem o direito Pesquisar no diret\u00F3rio.",
				"IDS_T_NWE_FILE_NO_SRCH_PRIV" }
	}, { "0x898A",
			new String[] {
				"Tentativa de apagar um arquivo sem o direito Apagar no diret\u00F3rio do arquivo.",
				"IDS_T_NWE_FILE_NO_DEL_PRIV" }
	}, { "0x898B",
			new String[] {
				"Tentativa de renomear um arquivo sem o direito Renomear no diret\u00F3rio do Arquivo.",
				"IDS_T_NWE_FILE_NO_RENAME_PRIV" }
	}, { "0x898C",
			new String[] {
				"Tentativa de modificar um arquivo sem o direito Modificar atributos no diret\u00F3rio do arquivo.",
				"IDS_T_NWE_FILE_NO_MOD_PRIV" }
	}, { "0x898D",
			new String[] {
				"Tentativa de apagar, renomear ou definir atributos de arquivo usando um nome de arquivo amb\u00EDguo enquanto alguns dos arquivos especificados pelo nome est\u00E3o sendo usados por outra esta\u00E7\u00E3o de trabalho.",
				"IDS_T_NWE_FILE_SOME_IN_USE" }
	}, { "0x898E",
			new String[] {
				"Tentativa de apagar, renomear ou definir atributos de arquivo usando um nome de arquivo enquanto o arquivo ou arquivos especificados est\u00E3o sendo usados por outra esta\u00E7\u00E3o de trabalho.",
				"IDS_T_NWE_FILE_NONE_IN_USE" }
	}, { "0x898F",
			new String[] {
				"Tentativa de apagar, renomear ou definir atributos de arquivo, quando alguns dos arquivos especificados t\u00EAm o atributo Apenas Leitura.",
				"IDS_T_NWE_FILE_SOME_READ_ONLY" }
	}, { "0x8990",
			new String[] {
				"Tentativa de apagar, renomear ou designar atributos de arquivo, quando todos os arquivos especificados t\u00EAm o atributo Apenas Leitura.",
				"IDS_T_NWE_FILE_NONE_READ_ONLY" }
	}, { "0x8991",
			new String[] {
				"Tentativa de renomear arquivos quando um ou mais arquivos com o novo nome especificado j\u00E1 existem.",
				"IDS_T_NWE_FILE_SOME_RENAMED_EXIST" }
	}, { "0x8992",
			new String[] {
				"Tentativa de renomear arquivos quando todos os arquivos com os nomes especificados j\u00E1 existem.",
				"IDS_T_NWE_FILE_NONE_RENAMED_EXIST" }
	}, { "0x8993",
			new String[] { "Tentativa de ler um arquivo sem o direito Ler no arquivo.",
				"IDS_T_NWE_FILE_NO_READ_PRIV" }
	}, { "0x8995",
			new String[] { "Tentativa de ler ou gravar em um arquivo desconectado.",
				"IDS_T_NWE_FILE_DETACHED" }
	}, { "0x8996",
			new String[] {
				"Tentativa de gravar em um servidor de arquivos que n\u00E3o tem mem\u00F3ria din\u00E2mica livre suficiente para processar a solicita\u00E7\u00E3o especificada.",
				"IDS_T_NWE_SERVER_OUT_OF_MEMORY" }
	}, { "0x8997",
			new String[] {
				"O sistema operacional da rede determinou que o disco da rede n\u00E3o tem espa\u00E7o suficiente para fazer o spool de arquivos.",
				"IDS_T_NWE_DISK_NO_SPOOL_SPACE" }
	}, { "0x8998",
			new String[] {
				"O sistema operacional da rede tentou acessar um volume, mas n\u00E3o encontrou o volume nos arquivos de defini\u00E7\u00E3o do sistema.",
				"IDS_T_NWE_VOL_INVALID" }
	}, { "0x8999",
			new String[] {
				"Tentativa de gravar em um volume sem espa\u00E7o de diret\u00F3rio dispon\u00EDvel.",
				"IDS_T_NWE_DIR_FULL" }
	}, { "0x899A",
			new String[] {
				"Tentativa de renomear atrav\u00E9s de volumes (renomear um arquivo ou mover um arquivo renomeado do seu volume atual para outro volume).",
				"IDS_T_NWE_VOL_RENAMING_ACROSS" }
	}, { "0x899B",
			new String[] {
				"Tentativa de usar um handle de diret\u00F3rio inv\u00E1lido. Isto ocorre se a rede foi desativada e ativada novamente sem que seja dado boot na esta\u00E7\u00E3o de trabalho.",
				"IDS_T_NWE_DIRHANDLE_INVALID" }
	}, { "0x899D",
			new String[] {
				"N\u00E3o h\u00E1 handles de diret\u00F3rios dispon\u00EDveis. A tabela de handles de diret\u00F3rios est\u00E1 cheia. Cada usu\u00E1rio pode ter at\u00E9 255 handles.",
				"IDS_T_NWE_DIRHANDLE_NO_MORE" }
	}, { "0x899E",
			new String[] {
				"Tentativa de criar um arquivo usando caracteres inv\u00E1lidos no nome do arquivo.",
				"IDS_T_NWE_FILE_NAME_INVALID" }
	}, { "0x899F",
			new String[] {
				"Tentativa de apagar um diret\u00F3rio que est\u00E1 sendo usado por outra esta\u00E7\u00E3o de trabalho.",
				"IDS_T_NWE_DIR_ACTIVE" }
	}, { "0x89A0",
			new String[] {
				"Tentativa de apagar um diret\u00F3rio que comt\u00E9m arquivos ou outros diret\u00F3rios.",
				"IDS_T_NWE_DIR_NOT_EMPTY" }
	}, { "0x89A1",
			new String[] {
				"Erro de E/S n\u00E3o recuper\u00E1vel no disco na \u00E1rea do diret\u00F3rio. Este erro ocorreu nas duas c\u00F3pias do diret\u00F3rio e \u00E9 fatal.",
				"IDS_T_NWE_DIR_IO_ERROR" }
	}, { "0x89A2",
			new String[] {
				"Tentativa de ler um arquivo no qual os dados est\u00E3o fisicamente bloqueados.",
				"IDS_T_NWE_FILE_IO_LOCKED" }
	}, { "0x89A4",
			new String[] {
				"Tentativa de renomear um diret\u00F3rio com um nome inv\u00E1lido.",
				"IDS_T_NWE_DIR_RENAME_INVALID" }
	}, { "0x89A5",
			new String[] { "Modo File opencreat inv\u00E1lido.",
				"IDS_T_NWE_FILE_OPENCREAT_MODE_INVALID" }
	}, { "0x89A6",
			new String[] { "Tentativa de acessar um arquivo que j\u00E1 est\u00E1 em uso.",
				"IDS_T_NWE_ALREADY_IN_USE" }
	}, { "0x89A7",
			new String[] { "Encontrado indicador de recursos inv\u00E1lido.",
				"IDS_T_NWE_RESOURCE_TAG_INVALID" }
	}, { "0x89A8",
			new String[] { "Acesso negado.", "IDS_T_NWE_ACCESS_DENIED" }
	}, { "0x89BE",
			new String[] { "Fluxos de dados inv\u00E1lidos.",
				"IDS_T_NWE_DATA_STREAM_INVALID" }
	}, { "0x89BF",
			new String[] { "Name space inv\u00E1lido utilizado.",
				"IDS_T_NWE_NAME_SPACE_INVALID" }
	}, { "0x89C0",
			new String[] {
				"O usu\u00E1rio n\u00E3o tem privil\u00E9gios de contabiliza\u00E7\u00E3o.",
				"IDS_T_NWE_ACCTING_NO_PRIV" }
	}, { "0x89C1",
			new String[] {
				"Tentativa de login de um objeto bindery sem saldo na conta. A contabiliza\u00E7\u00E3o est\u00E1 habilitada.",
				"IDS_T_NWE_ACCTING_NO_BALANCE" }
	}, { "0x89C2",
			new String[] { "Tentativa de fazer login de uma conta que n\u00E3o tem saldo.",
				"IDS_T_NWE_ACCTING_NO_CREDIT" }
	}, { "0x89C3",
			new String[] { "Erro de contabiliza\u00E7\u00E3o devido a excesso de pausas.",
				"IDS_T_NWE_ACCTING_TOO_MANY_HOLDS" }
	}, { "0x89C4",
			new String[] { "Contabiliza\u00E7\u00E3o desabilitada.",
				"IDS_T_NWE_ACCTING_DISABLED" }
	}, { "0x89C5",
			new String[] {
				"Tentativa de login ap\u00F3s o sistema ter bloqueado a conta devido \u00E0 detec\u00E7\u00E3o de intrusos.",
				"IDS_T_NWE_LOGIN_LOCKOUT" }
	}, { "0x89C6",
			new String[] {
				"Tentativa de usar privil\u00E9gios de console sem privil\u00E9gios de operador.",
				"IDS_T_NWE_CONSOLE_NO_PRIV" }
	}, { "0x89D0",
			new String[] { "Erro de E/S na fila.", "IDS_T_NWE_CONSOLE_NO_PRIV" }
	}, { "0x89D1", new String[] { "Nenhuma fila definida.", "IDS_T_NWE_Q_NONE" }
	}, { "0x89D2",
			new String[] { "Nenhum servidor de filas foi especificado.",
				"IDS_T_NWE_Q_NO_SERVER" }
	}, { "0x89D3",
			new String[] { "Usu\u00E1rio n\u00E3o tem direitos na fila.",
				"IDS_T_NWE_Q_NO_RIGHTS" }
	}, { "0x89D4", new String[] { "Fila Cheia.", "IDS_T_NWE_Q_FULL" }
	}, { "0x89D5", new String[] { "N\u00E3o h\u00E1 servi\u00E7os na fila.", "IDS_T_NWE_Q_NO_JOB" }
	}, { "0x89DC",
			new String[] {
				"Tentativa de login usando uma conta vencida ou desabilitada pelo supervisor.",
				"IDS_T_NWE_ACCT_DISABLED" }
	}, { "0x89DE",
			new String[] {
				"Tentativa de login usando uma senha vencida de uma conta sem nenhum login extra.",
				"IDS_T_NWE_PASSWORD_INVALID" }
	}, { "0x89DF",
			new String[] {
				"Tentativa de login usando uma senha vencida. O login foi permitido porque a conta tinha um login extra.",
				"IDS_T_NWE_PASSWORD_EXPIRED" }
	}, { "0x89E0",
			new String[] { "Nenhuma conex\u00E3o de login dispon\u00EDvel.",
				"IDS_T_NWE_LOGIN_NO_CONN_AVAIL" }
	}, { "0x89E7", new String[] { "N\u00E3o exitem mais usu\u00E1rios.",
				"IDS_T_NWE_E_NO_MORE_USERS" }
	}, { "0x89E9",
			new String[] {
				"Tentativa de adicionar um objeto a uma propriedade de grupo que j\u00E1 existia.",
				"IDS_T_NWE_BIND_MEMBER_ALREADY_EXISTS" }
	}, { "0x89EA",
			new String[] {
				"Tentativa de usar um objeto que n\u00E3o \u00E9 um membro da propriedade de grupo definida.",
				"IDS_T_NWE_BIND_NO_SUCH_MEMBER" }
	}, { "0x89EB",
			new String[] {
				"Tentativa de usar uma propriedade que n\u00E3o \u00E9 de grupo.",
				"IDS_T_NWE_BIND_NOT_GROUP_PROP" }
	}, { "0x89EC",
			new String[] {
				"Tentativa de usar um segmento inexistente. Os segmentos devem ser gravados sequencialmente quando a propriedade \u00E9 criada, mas podem ser lidos e gravados em qualquer ordem ap\u00F3s terem sido criados.",
				"IDS_T_NWE_BIND_NO_SUCH_SEGMENT" }
	}, { "0x89ED",
			new String[] { "Tentativa de criar uma propriedade que j\u00E1 existe.",
				"IDS_T_NWE_BIND_PROP_ALREADY_EXISTS" }
	}, { "0x89EE",
			new String[] { "Tentativa de criar um objeto que j\u00E1 existe.",
				"IDS_T_NWE_BIND_OBJ_ALREADY_EXISTS" }
	}, { "0x89EF",
			new String[] {
				"Solicita\u00E7\u00E3o feita com nome de propriedade ou objeto de caracteres ilegais (caracteres de controle, v\u00EDrgula, dois pontos, ponto-e-v\u00EDrgula, barra, barra invertida, interroga\u00E7\u00E3o, asterisco e til).",
				"IDS_T_NWE_BIND_NAME_INVALID" }
	}, { "0x89F0",
			new String[] {
				"Tentativa de usar um curinga ou tipo de objeto curinga em uma chamada na qual curingas n\u00E3o s\u00E3o permitidos.",
				"IDS_T_NWE_BIND_WILDCARD_INVALID" }
	}, { "0x89F1",
			new String[] {
				"Tentativa de designar um n\u00EDvel de seguran\u00E7a de um objeto bindery ou propriedade de bindery acima do n\u00EDvel de seguran\u00E7a do usu\u00E1rio. Isto torna o objeto ou propriedade inacess\u00EDvel.",
				"IDS_T_NWE_BIND_SECURITY_INVALID" }
	}, { "0x89F2",
			new String[] {
				"Tentativa, por uma esta\u00E7\u00E3o, de acessar informa\u00E7\u00F5es de objeto ou de acessar as propriedades de um objeto sem a seguran\u00E7a necess\u00E1ria para acessar tais informa\u00E7\u00F5es ou propriedades.",
				"IDS_T_NWE_BIND_OBJ_NO_READ_PRIV" }
	}, { "0x89F3",
			new String[] {
				"Tentativa de renomear um objeto sem os direitos necess\u00E1rios. Somente o Supervisor pode renomear objetos.",
				"IDS_T_NWE_BIND_OBJ_NO_RENAME_PRIV" }
	}, { "0x89F4",
			new String[] {
				"Tentativa de apagar um objeto sem os direitos necess\u00E1rios para apagar o objeto. Somente o Supervisor pode apagar objetos.",
				"IDS_T_NWE_BIND_OBJ_NO_DELETE_PRIV" }
	}, { "0x89F5",
			new String[] {
				"Tentativa de criar um objeto sem a seguran\u00E7a necess\u00E1ria para criar ou alterar objetos. Somente o Supervisor pode criar objetos.",
				"IDS_T_NWE_BIND_OBJ_NO_CREATE_PRIV" }
	}, { "0x89F6",
			new String[] {
				"Tentativa de apagar uma propriedade sem os direitos de propriedade necess\u00E1rios.",
				"IDS_T_NWE_BIND_PROP_NO_DELETE_PRIV" }
	}, { "0x89F7",
			new String[] {
				"Tentativa de criar um objeto sem a seguran\u00E7a necess\u00E1ria para criar ou alterar objetos. Somente o Supervisor pode criar objetos.",
				"IDS_T_NWE_BIND_PROP_NO_CREATE_PRIV" }
	}, { "0x89F8",
			new String[] {
				"Tentativa de vincular uma propriedade sem o direito de propriedade Gravar necess\u00E1rio.",
				"IDS_T_NWE_BIND_PROP_NO_WRITE_PRIV" }
	} 
	};
}

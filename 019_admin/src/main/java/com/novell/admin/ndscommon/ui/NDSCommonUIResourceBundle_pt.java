/*
 * Supplies Portuguese text for the NDS common UI in a ListResourceBundle key table. It covers
 * button captions, network address and go-to dialog prompts, install wizard pages, and time-of-day
 * labels. Most entries are plain strings, but weekKey, allHoursKey and hoursKey map to String
 * arrays. Callers must fetch those three with getStringArray or getObject, because getString on
 * them fails with a ClassCastException.
 */
package com.novell.admin.ndscommon.ui;

import java.util.ListResourceBundle;

/**
 * Relies on ListResourceBundle for lookup and parent fallback, and supplies only the table.
 */
public class NDSCommonUIResourceBundle_pt extends ListResourceBundle
{
	/**
	 * Read by ListResourceBundle to build its key map the first time a key is requested.
	 */
	public Object[][] getContents()
	{
		// Returns the single static table, not a copy.
		return contents;
	}
	
	/**
	 * The arrays are read by position. weekKey has seven days, with Sunday at index 0. allHoursKey
	 * has 24 half-hour steps over twelve hours: index i shows hour i/2, with 0 printed as 12, plus
	 * 30 minutes when i is odd, so index 3 gives 1:30. hoursKey has six two-hour steps: index i
	 * gives 2*i, with 0 shown as 12, so index 4 gives 8. The hour arrays carry no AM or PM; amKey
	 * and pmKey supply those separately.
	 */
	private static final Object[][] contents = 
	{
        // Buttons
        {"okKey", "OK"},
        {"cancelKey", "Cancelar"},
        {"helpKey", "&Ajuda"},
        {"addKey", "Adicionar"},
        {"removeKey", "Remover"},
        
        // Assistente de Endereço de Rede
        {"createNetworkAddressTitleKey", "Criar Endereço de Rede"},
        {"invalidAddressTitleKey", "Endereço de Rede Inválido"},
        {"invalidAddressMessageKey", "O endereço de rede está incompleto ou incorreto."},

        // Other strings
        {"treeKey", "Árvore:"},
        {"userKey", "Usuário:"},

		{"gotoDlgCaptionKey",		"&Ir Para"},
		{"contextKey",	 			"Nome &completo do objeto:"},
		{"objectNotFoundCaptionKey","Objeto não encontrado"},
		{"objectNotFoundMsgKey",    "Objeto digitado não encontrado na árvore atual."},
		{"setContextDlgCaptionKey",	"Adicionar Contexto com Raiz" },
        
        // Assistente de Instalação
        {"p1IntroKey", "Este assistente auxiliará na instalação e configuração dos serviços adicionais."},
        {"p2IntroKey", "Selecione os produtos que você quer instalar."},
        {"productNameKey", "&Nome do Produto:"},
        {"productDescriptionKey", "&Descrição do produto:"},
        {"p3IntroKey", "Selecione as árvores do NDS para instalar."},
        {"authenticatedTreesKey", "Árvores &autenticadas:"},
        {"p4IntroKey", "Resumo dos serviços a serem instalados."},
        {"summaryKey", "&Resumo"},
        {"productsToInstallKey", "Serviços a Instalar:"},
        {"treesToInstallToKey", "Árvores onde os serviços serão instalados:"},
        {"unhandledExceptionKey", "Exceção Não Identificada"},
        {"unableToInstallKey", "Ocorreu uma Exceção não identificada.\nImpossível instalar"},
        {"nextToContinueKey", "Clique em Próximo para continuar."},
        {"finishKey", "Clique em terminar para instalar os produtos selecionados."},
        {"resetKey", "&Reconfigurar"},

		{"amKey", "AM"}, //Abreviatura para AM da hora escolhida
		{"pmKey", "PM"}, //Abreviatura para PM da hora escolhida
		// matriz que contém dias da semana
		{"weekKey", new String[] {
		                      "Domingo",
		                      "Segunda-feira",
		                      "Terça-feira",
		                      "Quarta-feira",
		                      "Quinta-feira",
		                      "Sexta-feira",
		                      "Sábado",
		                      }}, //matriz para apresentar os dias da semana
		// matriz de hora para apresentar ao usuário
		{"allHoursKey", new String[] {
		                      "12:00",
		                      "12:30",
		                      "1:00",
		                      "1:30",
		                      "2:00",
		                      "2:30",
		                      "3:00",
		                      "3:30",
		                      "4:00",
		                      "4:30",
		                      "5:00",
		                      "5:30",
		                      "6:00",
		                      "6:30",
		                      "7:00",
		                      "7:30",
		                      "8:00",
		                      "8:30",
		                      "9:00",
		                      "9:30",
		                      "10:00",
		                      "10:30",
		                      "11:00",
		                      "11:30"
		                      }},
		// matriz de hora para apresentar ao usuário
		{"hoursKey", new String[] {
		                      "12",
		                      "2",
		                      "4",
		                      "6",
		                      "8",
		                      "10"
		                      }},
	};
	
}

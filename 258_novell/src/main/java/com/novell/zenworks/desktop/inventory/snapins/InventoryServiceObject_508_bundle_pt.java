/*
 * Supplies the Portuguese strings for the inventory service object snap-in's panels, labels,
 * buttons and tooltip as key and value pairs. ResourceBundle.getBundle selects this class for a
 * Portuguese locale with the same base name, and ListResourceBundle builds its lookup table from
 * getContents. It holds the same keys in the same order as the Japanese bundle. A key added to one
 * locale therefore needs a matching row here, or lookups for Portuguese fall back to the parent
 * bundle. If no bundle in the chain has the key, getString throws MissingResourceException.
 */
package com.novell.zenworks.desktop.inventory.snapins;

import java.util.ListResourceBundle;

/**
 * Kept public with the implicit no-argument constructor so that ResourceBundle.getBundle can
 * create it by reflection. The _pt suffix selects it for Portuguese, including regional variants
 * such as pt_BR when no more specific bundle exists.
 */
public class InventoryServiceObject_508_bundle_pt extends ListResourceBundle
{
   /**
    * Each row pairs a lookup key with its Portuguese text, and the keys must match the panel
    * code's requests character for character. A null in either position makes ListResourceBundle
    * throw NullPointerException when it builds the table. Accented characters such as ç and ã are
    * written directly in the source, so the file has to be compiled with the encoding it was saved
    * in, or the strings come out garbled.
    */
   private static final Object[][] m_contents = 
   {
		{ "INV_ACC_ROLE_PANEL_NAME",
				"Painel de Função de Inventário." },
		{ "INV_ACC_ROLE_PANEL_DESCRIPTION",
				"Configure a função do Servidor de Inventário neste Painel." },
		{ "INV_ACC_ROLE_PANEL_ROLE_LABEL_NAME",
				"Função do Servidor de Inventário" },
		{ "INV_ACC_ROLE_PANEL_ROLE_LABEL_DESCRIPTION",
				"Escolha a função apropriada." },
		{ "INV_ACC_ROLE_PANEL_ROLE_CB_NAME",
				"Seleção de Função de Inventário." },
		{ "INV_ACC_ROLE_PANEL_ROLE_CB_DESCRIPTION",
				"Selecione a função do servidor como Raiz, Intermediário ou Standalone." },
		{ "INV_ACC_ROLE_PANEL_TIME_LABEL_NAME",
				"Etiqueta de Hora de Descarte dos Dados Explorados." },
		{ "INV_ACC_ROLE_PANEL_TIME_LABEL_DESCRIPTION",
				"Digite a Hora de Descarte dos Dados Explorados." },
		{ "INV_ACC_ROLE_PANEL_TIME_BROWSE_ICON_DESCRIPTION", "Ícone Pesquisar." },
		{ "INV_ACC_ROLE_PANEL_BROWSE_BUTTON_NAME",
				"Botão Pesquisar Diretório de Exploração" },
		{ "INV_ACC_ROLE_PANEL_BROWSE_BUTTON_DESCRIPTION",
				"Selecione o Diretório de Exploração." },
		{ "INV_ACC_ROLE_PANEL_TIME_TEXTFIELD_NAME",
				"Campo de Texto Hora de Descarte dos Dados Explorados" },
		{ "INV_ACC_ROLE_PANEL_TIME_TEXTFIELD_DESCRIPTION",
				"Selecione a Hora de Descarte dos Dados Explorados." },
		{ "INV_ACC_ROLE_PANEL_TIME_BROWSE_NAME",
				"Botão de Procura da Hora de Descarte dos Dados Explorados" },
		{ "INV_ACC_ROLE_PANEL_TIME_BROWSE_DESCRIPTION",
				"Procure para digitar a Hora de Descarte dos Dados Explorados." },
		{ "INV_ACC_ROLE_PANEL_DB_LABEL_NAME",
				"Conectado à Etiqueta de Banco de Dados." },
		{ "INV_ACC_ROLE_PANEL_DB_LABEL_DESCRIPTION",
				"Marque para selecionar o banco de dados." },
		{ "INV_ACC_ROLE_PANEL_WKS_LABEL_NAME",
				"Conectado à Etiqueta de Estações de Trabalho." },
		{ "INV_ACC_ROLE_PANEL_WKS_LABEL_DESCRIPTION",
				"Marque para selecionar as estações de trabalho." },
		{ "INV_ACC_SCANDIR_PANEL_NAME",
				"Painel de Caminho do Diretório de Exploração." },
		{ "INV_ACC_SCANDIR_PANEL_DESCRIPTION",
				"Configure o caminho do Diretório de Exploração neste painel." },
		{ "INV_ACC_SCANDIR_PANEL_SCANDIR_PATH_LABEL",
				"Etiqueta do caminho do Diretório de Exploração." },
		{ "INV_ACC_SCANDIR_PANEL_SCANDIR_PATH_DESCRIPTION",
				"Selecione o Diretório de Exploração." },
		{ "INV_ACC_SCANDIR_PANEL_SCANDIR_PATH_TF_NAME",
				"Campo de Texto Caminho do Diretório de Exploração" },
		{ "INV_ACC_SCANDIR_PANEL_SCANDIR_PATH_TF_DESCRIPTION",
				"Procure para selecionar o Diretório de Exploração." },
		{ "INV_ACC_SCANDIR_PANEL_SCANDIR_PATH_BROWSE_NAME",
				"Botão de Procura do Diretório de Exploração" },
		{ "INV_ACC_SCANDIR_PANEL_SCANDIR_PATH_BROWSE_DESCRIPTION",
				"Selecione o caminho do Diretório de Exploração." },
		{ "INV_ACC_DISABLE_PANEL_NAME",
				"Painel de Configuração de Exploração Completa." },
		{ "INV_ACC_DISABLE_PANEL_DESCRIPTION",
				"Desabilita a exploração ou força a Exploração Completa em todas as estações de trabalho anexadas ao Objeto Serviço de Inventário." },
		{ "INV_ACC_DISABLE_PANEL_DISABLE_SCAN_CHK_NAME",
				"Caixa de seleção Habilitar Exploração da Estação de Trabalho" },
		{ "INV_ACC_DISABLE_PANEL_DISABLE_SCAN_CHK_DESCRIPTION",
				"Marque esta opção para habilitar a exploração de estações de trabalho." },
		{ "INV_ACC_DISABLE_PANEL_FULL_SCAN_CHK_NAME",
				"Caixa de seleção Iniciar Exploração Completa" },
		{ "INV_ACC_DISABLE_PANEL_FULL_SCAN_CHK_DESCRIPTION",
				"Marque esta opção para habilitar a Exploração Completa nas estações de trabalho." },
		{ "INV_ACC_MAIN_PANEL", "Painel Principal." },
		{ "INV_ACC_MAIN_PANEL_DESCRIPTION",
				"Configuração do Objeto do Serviço de Inventário." },
		{ "INV_BROWSE_TOOL_TIP", "Pesquisar." },
		{ "POLICY_MAIN_PANEL_NAME", "Painel Principal" },
		{ "POLICY_MAIN_PANEL_DESCRIPTION",
				"Exclusão do Link de Política do Serviço de Inventário." },
		{ "POLICY_MAIN_LABEL_NAME",
				"Mudar Back Links para a Política de Roll-up" },
		{ "POLICY_MAIN_LABEL_DESCRIPTION",
				"Apagar Back Links para a Política de Roll-up" },
		{ "POLICY_LINK_DEL_BUTTON_NAME", "Botão Apagar" },
		{ "POLICY_LINK_DEL_BUTTON_DESCRIPTION",
				"Apagar Links de Política" } };

   /**
    * Called by ListResourceBundle rather than by panel code when the bundle needs its table. It
    * returns the same static array on every call, without copying.
    */
   protected Object[][] getContents()
   {
       return m_contents;
   }
}

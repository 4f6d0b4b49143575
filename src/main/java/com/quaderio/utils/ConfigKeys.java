package com.quaderio.utils;

/**
 * String keys for settings and extras. The fields are not final, so any code can reassign them at
 * runtime, and they are not inlined as compile-time constants.
 */
public class ConfigKeys {

    public static String titleActivityKey = "title_activity";
    public static String extraUrlKey = "extra_url";
    public static String chatIdKey = "chat_id";
    public static String firstTrackKey = "track1";
    public static String secondTrackKey = "track2";
    public static String activeDriversKey = "_condutores_ativos";
    public static String inactiveDriversKey = "_condutores_desativados";
    public static String cityKey = "_cidade";
    /**
     * The rating keys are built from this prefix. For example, driverRating13Key is
     * "_condutor_avaliacao_1_3".
     */
    private static final String driverRatingPrefix = "_condutor_avaliacao_";
    public static String driverRating13Key = driverRatingPrefix + "1_3";
    public static String driverRating34Key = driverRatingPrefix + "3_4";
    public static String driverRating45Key = driverRatingPrefix + "4_5";
    public static String driverAvailableKey = "is_driver_available";
    
    /**
     * Spellings differ in style (esconderTarifas, StatusCredito); use them exactly as written.
     */
    public static String originKey = "origem";
    public static String appSettingsKey = "configuracoes_app_motorista";
    public static String hideAppSignupKey = "esconder_cadastro_app";
    public static String contactPhoneKey = "telefone_contato";
    public static String driverDocumentsKey = "documentos_motorista";
    public static String acceptRideTimeoutKey = "tempo_aceitar_corrida";
    public static String defaultUpdateIntervalKey = "update_intervalo_padrao";
    public static String realtimeUpdateIntervalKey = "update_intervalo_temporeal";
    public static String idleUpdateIntervalKey = "update_intervalo_ocioso";
    public static String editPriceOptionKey = "opcao_editar_preco";
    public static String showPriceBeforeKey = "exibir_preco_antes";
    public static String showDestinationBeforeKey = "exibir_destino_antes";
    public static String driverRegistrationMessageKey = "mensagem_registro_condutor";
    public static String hidePaymentMethodKey = "esconder_metodo_pagamento";
    public static String driverTermsLinkKey = "link_termos_condutor";
    public static String hideFaresKey = "esconderTarifas";
    public static String randomDriverBannerKey = "banner_randomico_condutor";
    public static String hideDriverCancelKey = "esconder_cancelar_motorista";
    public static String showCancelNewRideKey = "exibir_cancelar_nova_corrida";
    public static String hidePassengerNumberKey = "esconder_numero_passageiro";
    public static String taximeterAvailableKey = "taximetro_disponivel";
    public static String documentsKey = "documentos";
    public static String lockVehicleEditKey = "bloquear_edicao_dados_veiculo";
    public static String hideChatKey = "esconder_chat";
    public static String apiMatrixDriverKey = "apiMatrixDriver";
    public static String creditStatusKey = "StatusCredito";
}

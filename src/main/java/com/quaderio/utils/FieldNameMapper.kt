package com.quaderio.utils

/**
 * Maps document type keys to default file names
 */
object FieldNameMapper {
    /**
     * Keys match exactly and are case-sensitive.
     */
    const val CNH_TYPE = "CNH"
    const val ALVARA_TYPE = "ALVARA"
    const val RESIDENCIA_TYPE = "RESIDENCIA"
    const val ANTECEDENTES_TYPE = "ANTECEDENTES"
    const val DOCUMENTO_TYPE = "DOCUMENTO"
    const val FOTO_TYPE = "FOTO"

    /**
     * Unknown keys map to "doc".
     */
    fun toFieldName(key: String): String {
        return when (key) {
            CNH_TYPE -> "cnh"
            ALVARA_TYPE -> "alvara"
            RESIDENCIA_TYPE -> "comprovante_residencia"
            ANTECEDENTES_TYPE -> "antecedentes_criminais"
            FOTO_TYPE -> "foto"
            DOCUMENTO_TYPE -> "documento_moto"
            else -> "doc"
        }
    }

    /**
     * Returns the same names as toFieldName, but the two tables are separate, so an edit to one
     * does not reach the other.
     */
    fun toFileName(key: String): String {
        return when (key) {
            CNH_TYPE -> "cnh"
            ALVARA_TYPE -> "alvara"
            RESIDENCIA_TYPE -> "comprovante_residencia"
            ANTECEDENTES_TYPE -> "antecedentes_criminais"
            FOTO_TYPE -> "foto"
            DOCUMENTO_TYPE -> "documento_moto"
            else -> "doc"
        }
    }
}

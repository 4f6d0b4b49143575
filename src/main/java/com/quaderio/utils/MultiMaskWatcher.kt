/*
 * Reformats an Editable while the user types, switching among several masks by input length. On
 * each afterTextChanged it picks the first mask long enough, deletes a character no mask can hold,
 * or rewrites the text to the current mask. The processing flag skips the nested call that these
 * edits trigger. Masks are compared by their length after stripFormatting.
 */
package com.quaderio.utils

import android.text.Editable
import android.text.TextWatcher

/**
 * Watcher que faz a troca de máscara de acordo com o tamanho do texto digitado, suportando máscaras com tamanhos diferentes
 */
class MultiMaskWatcher(private val masks: List<String>) : TextWatcher {

    /**
     * first() throws on an empty list, so masks must hold at least one entry.
     */
    var currentMask = masks.first()
    private var processing = false

    /**
     * Rebuilds only while the text is shorter than the mask, placing separators ahead of each
     * character. "119" with "(##)#####-####" becomes "(11)9".
     */
    private fun applyMaskTo(mask: String, editable: Editable) {
        val charSource = editable.toString().stripFormatting()
        var masked = StringBuilder()
        var maxLength = editable.toString().length
        if (maxLength < mask.length) {
            var maskPointer = 0
            var inputPointer = 0
            while (inputPointer < charSource.length) {
                val maskElement = mask.get(maskPointer++)
                if (maskElement != '#') {
                    masked.append(maskElement)
                    continue
                }
                masked.append(charSource.get(inputPointer++))
            }

            editable.replace(0, editable.length, masked.toString())
        }
    }

    /**
     * Picks the first mask whose stripped length is at least the input's stripped length. Returns
     * true only when that mask differs from the current one.
     */
    private fun selectMask(editable: Editable): Boolean {
        val previousMask = currentMask
        // Masks must be ordered shortest first.
        val hasChanged = masks.size != 1
        if (hasChanged) {
            // Tenta encontrar uma máscara melhor para o tamanho de editable
            val currentSize = editable.toString().stripFormatting().length
            val betterMask = masks.firstOrNull {
                it.stripFormatting().length >= currentSize
            }
            if (betterMask != null && betterMask != previousMask) {
                currentMask = betterMask
                return true
            }
        }
        return false
    }

    override fun afterTextChanged(editable: Editable?) {
        if (processing)
            return

        processing = true
        editable?.let {
            val cursorPosition = it.length
            val maskChanged = selectMask(it)
            // No switch plus too many characters means the input exceeds the current mask, so the
            // last character is deleted. This also happens when no mask is long enough.
            if (!maskChanged && it.toString().stripFormatting().length > currentMask.stripFormatting().length)
                it.delete(cursorPosition - 1, cursorPosition)
            else
                applyMaskTo(currentMask, it)
        }
        processing = false
    }

    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
}

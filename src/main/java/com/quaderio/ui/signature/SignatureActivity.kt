/*
 * Collects a signer's name, a document number, an optional note and a hand-drawn signature, hands
 * them to SignaturePresenter, and returns the result to the caller. onCreate inflates the binding
 * and calls setupListeners, which wires every control. The drawing pad sits in a container that
 * the open button or a tap on the preview shows. btnContinue hides that container after copying
 * the drawing into the preview. Submitting locks the controls through showLoading, and each view
 * callback here unlocks them through hideLoading before it acts.
 */
package com.quaderio.ui.signature

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.util.Base64
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.snackbar.Snackbar
import com.quaderio.R
import com.quaderio.core.AppConfigManager
import com.quaderio.core.SessionManager
import com.quaderio.databinding.SignatureBinding
import com.quaderio.utils.ImageUtils
import com.quaderio.utils.MultiMaskWatcher
import com.quaderio.utils.hide
import com.quaderio.utils.hideKeyboard
import com.quaderio.utils.show

/**
 * Activity responsável por coletar a assinatura digital.
 *
 * Após a assinatura ser concluída, as informações são retornadas como resultado
 * para a activity chamadora.
 */
class SignatureActivity : AppCompatActivity(), SignatureView {

    /**
     * Tells showFieldError where to report a problem: NAME and DOC set the inline error on their
     * input layouts, and SIGNATURE shows a toast.
     */
    enum class SignatureField {
        NAME, DOC, SIGNATURE
    }

    /**
     * Both lazy values are read while the presenter field below is initialized, so they resolve
     * during construction rather than on first use.
     */
    private val profileRepository by lazy { SessionManager.getInstance() }
    private val appConfig by lazy { AppConfigManager.getConfig() }

    private val presenter = SignaturePresenter(
        view = this,
        sessionManager = profileRepository,
        appConfig = appConfig
    )

    private lateinit var binding: SignatureBinding

    private fun setupListeners() {
        // limpa erros anteriores ao iniciar
        clearErrors()

        // Esconde a view de assinatura
        binding.containerSignature.hide()

        // Declared var because the radio listener replaces it; the lambda captures the variable,
        // so each removal detaches the watcher that was attached most recently.
        var maskWatcher = MultiMaskWatcher(
            listOf(
                profileRepository.countryConfig.maskIndividualTaxpayer
            )
        )
        binding.tietDoc.addTextChangedListener(maskWatcher)

        binding.rgDocType.setOnCheckedChangeListener { group, _ ->
            // Limpa os campos sempre que houver mudança de seleção
            binding.tietDoc.setText("")

            // Remove a máscara anterior
            binding.tietDoc.removeTextChangedListener(maskWatcher)

            // Aplica a máscara apenas quando CPF está selecionado
            if (group.checkedRadioButtonId == R.id.radioButtonCpf) {
                // A fresh watcher is added only for CPF, and the previous one was removed just
                // above, so at most one mask watcher stays attached.
                maskWatcher = MultiMaskWatcher(
                    listOf(
                        profileRepository.countryConfig.maskIndividualTaxpayer
                    )
                )
                binding.tietDoc.addTextChangedListener(maskWatcher)
            } else {
                // Caso contrário, fica sem máscara
                binding.tietDoc.removeTextChangedListener(maskWatcher)
            }
        }

        binding.buttonOpenSignatureBoard.setOnClickListener {
            hideKeyboard(this@SignatureActivity)
            binding.containerSignature.show()
        }

        binding.btnClear.setOnClickListener {
            binding.signaturePad.clear()
        }

        // Ao clicar na imagem, reabre o campo de assinatura
        binding.imageViewSignature.setOnClickListener {
            hideKeyboard(this@SignatureActivity)
            binding.containerSignature.show()
        }

        binding.btnContinue.setOnClickListener {
            // An empty pad leaves any earlier preview image in place; the container is hidden
            // either way.
            if (!binding.signaturePad.isEmpty) {
                val signatureBitmap: Bitmap = binding.signaturePad.signatureBitmap
                binding.imageViewSignature.setImageBitmap(signatureBitmap)
                binding.imageViewSignature.show()
            }
            // esconde o campo de assinatura
            binding.containerSignature.hide()
        }

        binding.btnFormContinue.setOnClickListener {
            // Old field errors are cleared and the controls locked before submitting, so only
            // errors from this attempt are shown.
            clearErrors()
            showLoading()

            val name = binding.tietName.text.toString()
            val doc = binding.tietDoc.text.toString()
            val extraNote = binding.txtInputExtraNote.text.toString()
            var signature: String?

            if (binding.signaturePad.isEmpty)
                // An untouched pad still submits, with an empty string as the image; whether that
                // is accepted is up to the presenter.
                signature = ""
            else {
                // The bitmap is compressed at quality 100 and then encoded with Base64.DEFAULT,
                // which wraps lines; a null byte array marks a failed compression.
                val bytes = ImageUtils().compressToJpeg(binding.signaturePad.signatureBitmap, 100)

                if (bytes != null) {
                    signature = Base64.encodeToString(bytes, Base64.DEFAULT)
                } else {
                    signature = null
                }
            }

            // Falha na compactação da assinatura é tratada em clearSignature
            if (signature == null) {
                // Returning here skips the presenter; clearSignature unlocks the controls that
                // showLoading locked and shows the clear-signature message.
                clearSignature()
                return@setOnClickListener
            }

            // Document validation is requested only when the CPF radio button is checked.
            val isCpfSelected = binding.rgDocType.checkedRadioButtonId == R.id.radioButtonCpf

            presenter.submitSignature(
                name = name,
                doc = doc,
                needDocumentValidation = isCpfSelected,
                extraNote = extraNote,
                encodedImage = signature
            )
        }
    }

    private fun showLoading() {
        binding.signaturePad.isEnabled = false
        binding.btnContinue.isEnabled = false
        binding.btnClear.isEnabled = false
        binding.btnFormContinue.isEnabled = false

        // Exibe o indicador de carregamento
        binding.loadingIndicator.show()
    }

    private fun hideLoading() {
        binding.signaturePad.isEnabled = true
        binding.btnContinue.isEnabled = true
        binding.btnClear.isEnabled = true
        binding.btnFormContinue.isEnabled = true

        // Esconde o indicador de carregamento
        binding.loadingIndicator.hide()
    }

    private fun clearErrors() {
        binding.tilName.isErrorEnabled = false
        binding.tilDoc.isErrorEnabled = false
    }

    override fun showFieldError(field: SignatureField, messageCode: Int) {

        // Unlocks the form first so the user can correct the reported field.
        hideLoading()
        when (field) {
            SignatureField.NAME -> {
                binding.tilName.error = getString(messageCode)
            }
            SignatureField.DOC -> {
                binding.tilDoc.error = getString(messageCode)
            }
            SignatureField.SIGNATURE -> {
                Toast.makeText(this, messageCode, Toast.LENGTH_LONG).show()
            }
        }
    }

    override fun clearSignature() {
        hideLoading()
        Snackbar.make(binding.root, R.string.signature_clear_message, Snackbar.LENGTH_LONG).show()
    }

    /**
     * The caller receives only these three strings, under the keys fullName, doc and extraNote;
     * the encoded signature image is not part of the result.
     */
    override fun finishWithSigner(name: String, doc: String, extraNote: String) {

        hideLoading()

        // Retorna os dados da assinatura para a activity chamadora
        val resultIntent = Intent().apply {
            putExtra("fullName", name)
            putExtra("doc", doc)
            putExtra("extraNote", extraNote)
        }
        setResult(Activity.RESULT_OK, resultIntent)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Binding must be assigned before setupListeners, since every listener it installs
        // dereferences it.
        binding = SignatureBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupListeners()
    }
}

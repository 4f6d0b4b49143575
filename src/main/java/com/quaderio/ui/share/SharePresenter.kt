package com.quaderio.ui.share

import base.BasePresenter
import com.quaderio.core.DriverRepository
import com.quaderio.utils.runOnMainDispatcher
import kotlinx.coroutines.launch

/**
 * Presenter da tela de compartilhamento do motorista. Responsável por obter
 * o ID do motorista e atualizar a visualização, tratando possíveis
 * erros durante o carregamento.
 */
class SharePresenter(private val view: ShareView) : BasePresenter() {

    fun loadDriver() {
        launch {
            try {
                // Any exception here, including from objectId access, falls through to
                // showLoadError.
                val driver = DriverRepository.ensureInitialized()

                // View updates are posted to the main thread because the launch may run elsewhere.
                runOnMainDispatcher {
                    view.showDriverId(driver.objectId)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // Em caso de erro, avisa a visualização
                runOnMainDispatcher {
                    view.showLoadError()
                }
            }
        }
    }
}

/*
 * Runs a set of diagnostic checks and shows them as a list with a percentage readout, driven by a
 * DiagnosticPresenter that calls back through the DiagnosticView methods. onCreate builds the
 * presenter with the injected LocationRepository and starts the run. showItems resets the counters
 * and installs the adapter, each showItem then updates one row and, for finished checks, the
 * percentage, and showSummary swaps the progress area for the final status. The two dialogs are
 * kept in fields so that a second copy is not opened while one is on screen, and both are
 * dismissed in onDestroy.
 */
package com.quaderio.ui.diagnostic

import android.app.AlertDialog
import android.os.Bundle
import android.util.Log
import com.quaderio.R
import com.quaderio.core.location.LocationRepository
import com.quaderio.databinding.DiagnosticBinding
import com.quaderio.ui.adapters.DiagnosticAdapter
import com.quaderio.utils.DialogBuilder2
import com.quaderio.utils.hide
import com.quaderio.utils.runIfActive
import com.quaderio.utils.show
import dagger.hilt.android.AndroidEntryPoint
import java.text.DecimalFormat
import javax.inject.Inject

@AndroidEntryPoint
class DiagnosticActivity : DiagnosticBaseActivity(), DiagnosticView, DiagnosticAdapter.AdapterListener {

    @Inject
    lateinit var locationManager: LocationRepository

    private lateinit var binding: DiagnosticBinding

    private var exitDialog: AlertDialog? = null
    private var detailDialog: AlertDialog? = null

    /**
     * totalCount and completedCount are reset by showItems. completedCount rises once per FAIL or
     * SUCCESS update, and their ratio drives updatePercentage.
     */
    private var totalCount: Int = 0
    private var completedCount: Int = 0

    private lateinit var presenter: DiagnosticPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DiagnosticBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Hilt fills locationManager during super.onCreate, so it is ready here. The presenter
        // must exist before runDiagnostic, which starts calling back into this view.
        presenter = DiagnosticPresenter(this, locationManager)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        presenter.runDiagnostic()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Back is routed to the presenter, which decides between closing (closeScreen) and
        // confirming (showExitDialog).
        presenter.checkCurrentStatus()
    }

    override fun onDestroy() {
        // Dismissing any open dialog here keeps its window from outliving the activity.
        detailDialog?.dismiss()
        exitDialog?.dismiss()
        super.onDestroy()
    }

    override fun onSupportNavigateUp(): Boolean {
        presenter.checkCurrentStatus()
        return true
    }

    override fun showItems(diagnostics: List<DiagnosticPresenter.Diagnostic>) {
        Log.d(TAG, "showAllDiagnostics: size:${diagnostics.size}")
        // The percentage starts at zero before any check has finished.
        binding.progressPercentageText.text = DecimalFormat("##.##%").format(0L)
        totalCount = diagnostics.size
        completedCount = 0

        // The adapter gets its own copy of the list, and later row changes go through updateItem.
        binding.diagnosticRecycler.adapter = DiagnosticAdapter(ArrayList(diagnostics), this)
    }

    override fun showItem(diagnostic: DiagnosticPresenter.Diagnostic) {
        Log.d(TAG, "updateDiagnosticStatus: update:${diagnostic.type.name}")

        // LOADING only changes the info text and is not counted. FAIL and SUCCESS each count one
        // completion and refresh the matching row.
        when (diagnostic.status) {
            DiagnosticPresenter.VerificationStatus.LOADING ->
                binding.progressInfoText.text = getString(R.string.step_check_start, getString(diagnostic.type.titleRes))

            DiagnosticPresenter.VerificationStatus.FAIL -> {
                completedCount++
                updatePercentage()
                (binding.diagnosticRecycler.adapter as DiagnosticAdapter?)?.updateItem(diagnostic)
            }

            DiagnosticPresenter.VerificationStatus.SUCCESS -> {
                completedCount++
                updatePercentage()
                (binding.diagnosticRecycler.adapter as DiagnosticAdapter?)?.updateItem(diagnostic)
            }
        }
    }

    private fun updatePercentage() {
        // For example, 3 of 4 completed gives 0.75, which the "#%" pattern shows as a whole
        // percentage, "75%".
        val i = completedCount.toDouble() / totalCount
        binding.progressPercentageText.text = DecimalFormat("#%").format(i)
    }

    override fun onRetry(item: DiagnosticPresenter.Diagnostic) {
        runIfActive {
            // This returns early while the previous detail dialog is still showing, so repeated
            // taps open only one dialog. Once it is dismissed, a new one is built.
            if (detailDialog != null && detailDialog?.isShowing != false) return@runIfActive

            val builder = DialogBuilder2(this, layoutInflater)
                .setup().apply {
                    setLayout(R.layout.dialog_default)
                    setTitle(item.type.titleRes)
                    setMessage(item.type.descriptionRes)
                    setAnimation(R.raw.info)
                    setPositiveButton { detailDialog?.dismiss() }
                }

            detailDialog = builder.create()
            detailDialog?.show()
        }
    }

    override fun showSummary(status: DiagnosticPresenter.VerificationStatus) {
        hide(binding.informationContainer)
        hide(binding.progressAnimation)

        // Any status other than SUCCESS switches to the failure animation and message. SUCCESS
        // keeps the layout's own content.
        if (status != DiagnosticPresenter.VerificationStatus.SUCCESS) {
            binding.statusAnimation.setAnimation(R.raw.updating)
            binding.statusMessage.text = getString(R.string.finish_fail)
        }

        show(binding.statusContainer)
    }

    override fun showExitDialog() {
        runIfActive {
            if (exitDialog != null && exitDialog?.isShowing != false) return@runIfActive

            val builder = AlertDialog.Builder(it).apply {
                // The dialog cannot be cancelled, so the user has to pick one of the two buttons.
                setCancelable(false)
                setTitle(getString(R.string.exit_dialog_title))
                setMessage(getString(R.string.exit_dialog_message))
                setPositiveButton(R.string.exit_dialog_button) { _, _ ->
                    exitDialog?.dismiss()
                    // This calls super directly because the overridden onBackPressed would send
                    // control back to the presenter instead of leaving.
                    super.onBackPressed()
                }
                setNegativeButton(R.string.exit_dialog_remain) { _, _ ->
                    exitDialog?.dismiss()
                }
            }

            exitDialog = builder.create()
            exitDialog?.show()
        }
    }

    override fun closeScreen() {
        // super is used for the same reason: the override would route back to the presenter again.
        super.onBackPressed()
    }

    companion object {
        private const val TAG = "DiagnosticActivity"
    }
}

/*
 * Shows the final sign-up screen, which has a message, a progress bar, a contact line and a back
 * button. The fragment owns a FinishStepsPresenter and starts it once the view exists. The
 * presenter then calls back through the FinishStepsView methods to fill in the message and the
 * phone number. Pressing back asks the presenter to log out and then leaves through the activity.
 */
package com.quaderio.ui.signup.finishsteps

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quaderio.R
import com.quaderio.databinding.SignInBinding
import com.quaderio.ui.signup.BaseSignUpFragment
import com.quaderio.utils.runWhenAttached

class FinishStepsFragment : BaseSignUpFragment(), FinishStepsView {
    private var _binding: SignInBinding? = null
    private val presenter: FinishStepsPresenter = FinishStepsPresenter(this)

    /**
     * Non-null accessor over _binding. Reading it before onCreateView has run throws a
     * NullPointerException, so every use sits inside or after the view lifecycle.
     */
    private val binding: SignInBinding
        get() = _binding!!

    override fun showMessageResource(messageResource: Int) {
        runWhenAttached {
            binding.messageText.text = getString(messageResource)
            binding.progressBar.visibility = View.INVISIBLE
        }
    }

    override fun showMessage(message: String) {
        runWhenAttached {
            binding.messageText.text = message
            binding.progressBar.visibility = View.INVISIBLE
        }
    }

    override fun showPhoneNumber(phone: String) {
        runWhenAttached {
            // The phone number is inserted as a format argument into the more_info_dynamic string.
            binding.moreInfoText.text = getString(R.string.more_info_dynamic, phone)
        }
    }

    private fun bindListeners() {
        binding.backButton.setOnClickListener { onBackClicked(it) }
    }

    private fun onBackClicked(view: View) {
        presenter.forceLogout()
        activity?.onBackPressed()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = SignInBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        onViewCreatedWithPresenter(view, savedInstanceState, presenter)
        // The presenter is set up by the base class first, then asked to load its data, and only
        // then is the back button wired.
        presenter.initPresenter()
        bindListeners()
    }
}

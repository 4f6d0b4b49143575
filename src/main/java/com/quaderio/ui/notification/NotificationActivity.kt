/*
 * Shows one notification, or a plain alert text, passed in the launching intent. createIntent
 * stores the optional notification parcelable and alert string as extras, and onCreate reads them
 * back and binds them. bindNotification fills the title and message, and it reveals the link
 * button and image card only for non-empty fields. The alert extra is applied after binding, so it
 * replaces any message text. Both the link tap and the image tap go through openUrl.
 */
package com.quaderio.ui.notification

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.content.IntentCompat
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import com.bumptech.glide.Glide
import com.quaderio.R
import com.quaderio.data.Notification
import com.quaderio.databinding.NotificationsBinding
import com.quaderio.ui.base.BaseActivity
import com.quaderio.utils.show

class NotificationActivity : BaseActivity() {
    private lateinit var binding: NotificationsBinding
    /**
     * Stays false unless the launching intent carries an onBack extra.
     */
    private var finishOnBack: Boolean = false

    private fun setupBackButton() {
        binding.backPress.setOnClickListener {
            // Going through the dispatcher lets registered back callbacks run before the default
            // handling.
            this.onBackPressedDispatcher.onBackPressed()
        }
    }

    private fun openUrl(url: String) {
        // Empty URLs are ignored. If starting the activity throws, for example because no app
        // handles the URI, a toast is shown and the activity stays open.
        if (url.isNotEmpty()) {
            try {
                startActivity(Intent().apply {
                    action = Intent.ACTION_VIEW
                    addCategory(Intent.CATEGORY_BROWSABLE)
                    data = Uri.parse(url)
                })
            } catch (e: Exception) {
                e.printStackTrace()
                Toast.makeText(this, R.string.internal_error_msg, Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun bindNotification(notification: Notification) {
        binding.titleAlert.text = notification.title
        binding.textAlert.text = notification.message

        if (!notification.link.isNullOrEmpty()) {
            notification.link = notification.link
            binding.btLink.show()
            binding.btLink.setOnClickListener {
                openUrl(notification.link.toString())
            }
        }

        if (!notification.image.isNullOrEmpty()) {
            binding.imageCard.show()
            val glideRequestBuilder = Glide.with(this)
                .load(notification.image)

            // This spinner is Glide's placeholder while the image loads, and it is started so that
            // it animates.
            val circularProgressDrawable = CircularProgressDrawable(binding.root.context).apply {
                setColorSchemeColors(ContextCompat.getColor(binding.root.context, R.color.primaryText))
                strokeWidth = 2f
                centerRadius = 60f
                start()
            }

            glideRequestBuilder.placeholder(circularProgressDrawable)
                .into(binding.imageAlert)

            // Tapping the image opens the image URL itself. The !! holds because this branch runs
            // only for a non-empty image.
            binding.imageAlert.setOnClickListener { openUrl(notification.image!!) }
        }

        // elapsedTimeText is used as a string resource id formatted with elapsedTime, so both must
        // be positive; otherwise itemTime keeps its layout text.
        if (notification.elapsedTime > 0 && notification.elapsedTimeText > 0) {
            binding.itemTime.text = getString(
                notification.elapsedTimeText,
                notification.elapsedTime
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = NotificationsBinding.inflate(layoutInflater)
        setContentView(binding.root)


        if (intent.hasExtra("onBack")) {
            finishOnBack = intent.getBooleanExtra("onBack", false)
        }

        val notification = IntentCompat.getParcelableExtra(
            intent,
            "notification",
            Notification::class.java
        )

        notification?.let { bindNotification(it) }

        if (intent.hasExtra("alert")) {
            binding.textAlert.text = intent.getStringExtra("alert")
        }

        // Lets long message or alert text scroll inside the view.
        binding.textAlert.movementMethod = ScrollingMovementMethod()

        setupBackButton()
    }

    companion object {
        const val TAG: String = "NotificationActivity"

        fun createIntent(
            context: Context,
            notification: Notification? = null,
            alert: String? = null
        ): Intent {
            val intent = Intent(context, NotificationActivity::class.java)
            alert?.let { intent.putExtra("alert", it) }
            notification?.let { intent.putExtra("notification", it) }
            return intent
        }
    }
}

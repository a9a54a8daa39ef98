/*
 * Shows a consent prompt that cannot be cancelled and is sized to most of the screen width. Both
 * of its buttons notify the listener, log their own analytics event and close the dialog.
 */
package com.torvaren.ecxelreader.consent

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.torvaren.ecxelreader.R
import io.sad.monster.util.FirebaseAnalyticsUtil

class GuideConsentDialog(
    context: Context,
    private val listener: OnConsentDialogListener?
) : Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val view = LayoutInflater.from(context).inflate(R.layout.dialog_guide_consent, null)

        setContentView(view)
        // The layout's own background then shows in place of the default dialog frame.
        window?.setBackgroundDrawableResource(android.R.color.transparent)

        // The dialog is 80% of the display width, so 1080 px gives 864.0, which toInt truncates to
        // 864.
        val width = context.resources.displayMetrics.widthPixels * 0.8
        window?.setLayout(width.toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        // Back presses and outside taps do nothing, so only the two buttons close the prompt.
        setCancelable(false)

        val btnOke = findViewById<TextView>(R.id.btn_ok)
        val btnNoThanks = findViewById<TextView>(R.id.btn_no_thanks)

        btnOke.setOnClickListener {
            listener?.onShowConsent()
            FirebaseAnalyticsUtil.onLogEvent(context, "on_consent_oke_clicked")
            dismiss()
        }

        // Declining also calls onShowConsent, so the listener gets the same call for both choices
        // and only the logged event name differs.
        btnNoThanks.setOnClickListener {
            listener?.onShowConsent()
            FirebaseAnalyticsUtil.onLogEvent(context, "on_consent_no_thanks_clicked")
            dismiss()
        }
    }

    /**
     * The listener is nullable, so with none given the buttons only log and dismiss.
     */
    interface OnConsentDialogListener {

        fun onShowConsent()
    }
}

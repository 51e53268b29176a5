/*
 * Shows the address of an unverified account and lets the user ask the server to resend the
 * activation email. The address comes from the "EMAIL" fragment argument and is used both for
 * display and in the POST form. Resend shows a spinner and sends the form asynchronously. On
 * success it sets the host's IResendEmail flag and pops this fragment; on failure it hides the
 * spinner and shows an error snackbar. The toolbar back arrow pops the fragment with the flag
 * false.
 */
package com.galvemex.phonak.dsapp.views.loginregister.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.galvemex.phonak.dsapp.R
import com.galvemex.phonak.dsapp.views.remotecontrol.views.IToolbarDelegate
import com.galvemex.phonak.dsapp.views.remotecontrol.views.adjustment.widgets.SnackBarHandler
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.IOException
import java.util.Locale

class LoginAccountNotVerifiedFragment : Fragment() {
    companion object {
        private const val RESEND_EMAIL_URL_PREFIX = "https://"
        private const val RESEND_EMAIL_URL_SUFFIX = "/bin/ixsaRia/services/resendactivation"
        private const val CONTENT_TYPE_NAME = "Content-Type"
        private const val CONTENT_TYPE_VALUE = "application/x-www-form-urlencoded"
        private const val REQUEST_BODY_COUNTRY = "country"
        private const val REQUEST_BODY_LANGUAGE = "language"
        private const val REQUEST_BODY_EMAIL = "email"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_login_account_not_verified, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupBackArrowInToolbar()
        setupResendButton(view)
        displayEmailAddress(view)
    }

    private fun setupBackArrowInToolbar() {
        // If the host is not an IToolbarDelegate, no back arrow is set up.
        val toolbarDelegate = requireActivity() as? IToolbarDelegate
        toolbarDelegate?.apply {
            setLeftButtonEnabled(true)
            setLeftButtonCallback {
                goToAuthenticate(false)
            }
        }
    }

    private fun displayEmailAddress(view: View) {
        val textView = view.findViewById<TextView>(R.id.txtAccountNotVerifiedEmailAddress)
        // A missing argument leaves the text empty.
        val email = arguments?.getString("EMAIL")
        textView.text = email
    }

    private fun setupResendButton(view: View) {
        val resendButton = view.findViewById<Button>(R.id.btnAccountNotVerifiedButtonResendEmail)
        resendButton?.setOnClickListener {
            resendEmail()
        }
    }

    private fun resendEmail() {
        val client = OkHttpClient()
        val request = buildRequest()

        showSpinnerView()

        // OkHttp runs these callbacks on a background thread, which is why the spinner and
        // snackbar helpers hop to the UI thread.
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                hideSpinnerView()
                showFailureSnackBar()
            }

            override fun onResponse(call: Call, response: Response) {
                // use closes the response body on both branches. On success the spinner is not
                // hidden because the fragment is popped.
                response.use {
                    if (response.isSuccessful) {
                        goToAuthenticate(true)
                    } else {
                        hideSpinnerView()
                        showFailureSnackBar()
                    }
                }
            }
        })
    }

    private fun showSpinnerView() {
        setSpinnerViewVisibility(View.VISIBLE)
    }

    private fun hideSpinnerView() {
        setSpinnerViewVisibility(View.GONE)
    }

    /**
     * The null-safe view lookups make this a no-op once the fragment's view is gone. The rotation
     * restarts on both show and hide.
     */
    private fun setSpinnerViewVisibility(visibility: Int) {
        activity?.runOnUiThread {
            val spinnerViewWrapper = view?.findViewById<View>(R.id.spinnerResendEmailView)
            val rotation = AnimationUtils.loadAnimation(context, R.anim.rotate)
            val spinner = view?.findViewById<ImageView>(R.id.imageSpinner)
            spinner?.startAnimation(rotation)
            spinnerViewWrapper?.visibility = visibility
        }
    }

    private fun buildRequest(): Request {
        // 82 is only the initial capacity; the builder grows if the host string is longer.
        val stringBuild = StringBuilder(82).apply {
            append(RESEND_EMAIL_URL_PREFIX)
                .append(getString(R.string.app_magic_link_host))
                .append(RESEND_EMAIL_URL_SUFFIX)
        }

        // The display names are localized to the default locale, for example "English" and "United
        // States" for en_US. A missing email argument sends an empty field.
        val requestBody = FormBody.Builder()
            .add(REQUEST_BODY_LANGUAGE, Locale.getDefault().displayLanguage)
            .add(REQUEST_BODY_COUNTRY, Locale.getDefault().displayCountry)
            .add(REQUEST_BODY_EMAIL, arguments?.getString("EMAIL") ?: "")
            .build()

        return Request.Builder()
            .header(CONTENT_TYPE_NAME, CONTENT_TYPE_VALUE)
            .url(stringBuild.toString())
            .post(requestBody)
            .build()
    }

    /**
     * If the activity exists but does not implement IResendEmail, this cast throws, so host
     * activities must implement it.
     */
    private fun goToAuthenticate(hasEmailSent: Boolean) {
        (activity as IResendEmail?)?.hasEmailSent = hasEmailSent
        activity?.supportFragmentManager?.popBackStack()
    }

    private fun showFailureSnackBar() {
        // The snackbar is shown only while the fragment still has a view.
        activity?.runOnUiThread { view?.let { SnackBarHandler(it).showErrorSnackbar(getString(R.string.rc_popuperror_internal_error_title), 0, null) {} } }
    }
}

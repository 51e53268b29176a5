/*
 * Runs one form POST on AsyncTask's background thread and hands the outcome to the callback on the
 * main thread. The constructor captures the form fields and reads the target URL from the
 * factory's configuration, so that configuration must be ready before construction. doInBackground
 * ignores its params and uses only the captured values.
 */
package com.galvemex.distancesupport.model.setup;

import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import com.galvemex.distancesupport.common.error.IxsaRiaError;
import com.galvemex.distancesupport.common.parameters.ParameterDefinition;
import com.galvemex.distancesupport.model.factory.Factory;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Asks the profile backend to send a password reset mail. The form is posted to the configured
 * reset URL in the background; the callback gets null on a 2xx answer, else the error.
 */
public class ResetPasswordHandler extends AsyncTask<String, Void, IxsaRiaError> {
    private static final String TAG = ResetPasswordHandler.class.getSimpleName();

    private final String email;
    private final String language;
    private final String country;
    private final SetupInteractorCallback callback;
    private final String url;

    public ResetPasswordHandler(String email, String language, String country, SetupInteractorCallback callback) {
        this.email = email;
        this.language = language;
        this.country = country;
        this.callback = callback;
        this.url = Factory.instance.getConfiguration().getParameter(ParameterDefinition.DSM_PARAM_PROFILE_RESET_PASSWORD_URL_KEY);
    }

    @Override
    protected IxsaRiaError doInBackground(String... params) {
        // Uri.Builder percent-encodes each value, so the body looks like
        // email=a%40b.c&language=de&country=CH&update_type=forgot_password.
        String form = new Uri.Builder()
                .appendQueryParameter("email", email)
                .appendQueryParameter("language", language)
                .appendQueryParameter("country", country)
                .appendQueryParameter("update_type", "forgot_password")
                .build().getEncodedQuery();
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            // The body is written and its stream closed before the status is read below.
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
            int code = connection.getResponseCode();
            // Integer division keeps the first digit: 204 / 100 is 2, so any 2xx gives null, while
            // 302 or 500 give an error carrying that code.
            return code / 100 == 2 ? null : new IxsaRiaError("Password reset failed", code).log(TAG);
        } catch (Exception e) {
            Log.e(TAG, "resetPassword failed: " + e.getMessage());
            return new IxsaRiaError(e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    @Override
    protected void onPostExecute(IxsaRiaError error) {
        callback.finished(error);
    }
}

/*
 * Fetches privacy notice JSON from the profile API on a background AsyncTask and hands the parsed
 * pages to a PrivacyContract.View on the main thread. The constructor reads the base URL and API
 * key once from the Factory configuration. Both public methods only build a URL that carries the
 * device language and pass it to the same request routine. A failed connection, a non-success
 * status, or text lacking either file-content field each ends in onRequestFailed.
 */
package com.galvemex.distancesupport.ui.privacy;

import android.os.AsyncTask;
import android.util.Log;

import com.galvemex.distancesupport.common.error.IxsaRiaError;
import com.galvemex.distancesupport.model.configuration.Configuration;
import com.galvemex.distancesupport.model.factory.Factory;

import java.io.IOException;
import java.util.Locale;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Creates a new instance for the request and handle the callbacks
 */
public class PrivacyNoticePresenter implements PrivacyContract.Presenter {

    private static final String LANGUAGEKEY = "language";

    private static final String APIKEY = "apiKey";

    private static final String TAG = PrivacyNoticePresenter.class.getSimpleName();
    private PrivacyContract.View view;
    private String profileBaseUrl;
    private String apiKey;

    public PrivacyNoticePresenter(PrivacyContract.View view) {
        this.view = view;
        Configuration configuration = Factory.instance.getConfiguration();
        profileBaseUrl = configuration.getParameter("PROFILE_API_BASE_URL");
        apiKey = configuration.getParameter("API_KEY");
    }

    /**
     * Returns true only after both "summary-filecontent" and "body-filecontent" were read and
     * onPrivacyInfoReady returned. Any exception is logged and yields false, whether from a
     * missing key, text that is not JSON, or the view callback itself.
     */
    private boolean extractPrivacyNoticeInfo(String result) {
        boolean ret = false;
        try {
            JSONObject jObjError = new JSONObject(result);
            String summaryPage = jObjError.getString("summary-filecontent");
            String bodyPage = jObjError.getString("body-filecontent");
            view.onPrivacyInfoReady(summaryPage, bodyPage);
            ret = true;
        }
        catch (Exception e) {
            Log.e(TAG, Log.getStackTraceString(e));
        }

        return ret;
    }

    @Override
    public void getPrivacyNoticeByCountry(String countryCode) {
        // Example: with base B, country FR and a French default locale, the URL is
        // B/privacy-notice/current/FR?language=fr.
        String url = profileBaseUrl + "/privacy-notice/current/" + countryCode + "?" + LANGUAGEKEY + "=" + Locale.getDefault().getLanguage();
        DoHTTPRequest(url);
    }

    @Override
    public void getPrivacyNoticeByVersion(String privacyPolicyVersion) {
        // The URL has the same shape without the current segment. For example, version 2 gives
        // B/privacy-notice/2?language=fr.
        String url = profileBaseUrl + "/privacy-notice/" + privacyPolicyVersion + "?" + LANGUAGEKEY + "=" + Locale.getDefault().getLanguage();
        DoHTTPRequest(url);
    }

    private void DoHTTPRequest(final String url) {
        // doInBackground runs off the main thread, and onPostExecute runs on the main thread, so
        // the view can update its widgets. Each request creates a new OkHttpClient.
        AsyncTask httpRequest = new AsyncTask() {
            @Override
            protected String doInBackground(Object[] objects) {
                OkHttpClient client = new OkHttpClient();
                // The configured key is sent in the apiKey header on a plain GET.
                Request request = new Request.Builder()
                        .url(url)
                        .get()
                        .addHeader("Content-Type", "application/x-www-form-urlencoded")
                        .addHeader(APIKEY, apiKey)
                        .addHeader("Cache-Control", "no-cache")
                        .build();

                Response response = null;
                try {
                    response = client.newCall(request).execute();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // execute throws when the connection fails, which leaves response null. The null
                // result then leads to the "Reponse is not a string" error.
                if (response== null){
                    return null;
                }
                // If reading the body fails, this placeholder is returned instead. Because it is
                // not JSON, onPostExecute reports it as wrong JSON.
                String body = "undefined";
                // A non-2xx response is closed and reported the same way as a failed connection.
                if (!response.isSuccessful()){
                    response.close();
                    return null;
                }

                try {
                    body = response.body().string();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return body;
            }

            @Override
            protected void onPostExecute(Object result) {
                // A null result from doInBackground is not a String, so it takes the else branch.
                if (result instanceof String) {
                    boolean ret = extractPrivacyNoticeInfo((String)result);
                    if (!ret) {
                        view.onRequestFailed(new IxsaRiaError("Wrong json : " + result));
                    }
                }
                else {
                    // HTTP request failed
                    view.onRequestFailed(new IxsaRiaError("Reponse is not a string"));

                }
            }
        };
        httpRequest.execute();
        Log.d(TAG, "Privacy Request launched");
    }
}

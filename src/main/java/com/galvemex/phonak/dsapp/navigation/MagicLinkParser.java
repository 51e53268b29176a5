/*
 * Reads an incoming view deep link whose path starts with the PHONAK_CARE and LINK segments. An id
 * query parameter is returned as the signature code. Otherwise a cmd parameter can log out, or
 * lower the stored privacy or analytics version and show the new value in a toast. Every cmd and
 * every other link yields null.
 */
package com.galvemex.phonak.dsapp.navigation;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import com.galvemex.distancesupport.common.preferences.AnalyticsPreferences;
import com.galvemex.distancesupport.common.preferences.PrivacyPolicyPreferences;
import com.galvemex.distancesupport.model.setup.SetupInteractor;

import java.util.List;
import java.util.Objects;

public class MagicLinkParser {
    private static final String TAG = "MagicLinkParser";

    private static final String ID = "id";
    private static final String CMD = "cmd";
    private static final String OPEN = "open";
    private static final String PHONAK_CARE = "phonakCare";
    private static final String LINK = "link";


    private static final String LOGOUT = "logout";
    private static final String DECREASE_PRIVACY_VERSION = "decreasePrivacyVersion";
    private static final String DECREASE_ANALYTICS_VERSION = "decreaseAnalyticsVersion";

    /**
     * Parse a deeplinked uri and extract the signature code from them.
     *
     * @return The extracted signature code.
     */
    public static String parse(Context context, String action, Uri uri) {

        // paramsAreValid runs first so a null uri is rejected before its path segments are read.
        // An id wins over cmd when both are present. Example: segments PHONAK_CARE, LINK with
        // id=ABC123 return "ABC123".
        if (paramsAreValid(action, uri) && pathSegmentsAreValid(uri.getPathSegments())) {
            if (uri.getQueryParameter(ID) != null) {
                String signatureCode = uri.getQueryParameter(ID);
                Log.d(TAG, "Parsed id = " + signatureCode);
                return signatureCode;

            } else if (uri.getQueryParameter(CMD) != null) {
              // An unknown cmd value matches no case and does nothing. The check above guarantees
              // the string switched on is not null.
              switch (uri.getQueryParameter(CMD)) {
                case OPEN:
                  Log.d(TAG, OPEN);
                  break;
                case LOGOUT:
                  Log.d(TAG, LOGOUT);
                  // The logout result is not acted on, since the callback discards any error.
                  SetupInteractor.getInstance().logout(context, error -> {});
                  break;
                case DECREASE_PRIVACY_VERSION:
                  Log.d(TAG, DECREASE_PRIVACY_VERSION);
                  PrivacyPolicyPreferences.decreasePrivacyAcceptanceVersion(context);
                  Toast.makeText(context,
                    "Privacy policy version decreased to " + PrivacyPolicyPreferences.getPrivacyAcceptanceVersion(context),
                    Toast.LENGTH_SHORT).show();
                  break;
                case DECREASE_ANALYTICS_VERSION:
                  Log.d(TAG, DECREASE_ANALYTICS_VERSION);
                  AnalyticsPreferences.decreaseAnalyticsDecisionVersion(context);
                  Toast.makeText(context,
                    "Analytics version decreased to " + AnalyticsPreferences.getAnalyticsDecisionNeedsToBeDoneVersion(context),
                    Toast.LENGTH_SHORT).show();
                  break;
              }
            }
        }

        return null;
    }

    private static boolean paramsAreValid(String action, Uri uri) {
        return uri != null && Objects.equals(action, Intent.ACTION_VIEW);
    }

    /**
     * At least two segments are required, so a shorter path fails instead of throwing on get(1).
     * Extra trailing segments are accepted.
     */
    private static boolean pathSegmentsAreValid(List<String> pathSegments) {
        Log.d(TAG, "pathSegmentsAreValid() called with: pathSegments = [" + pathSegments + "]");
        return pathSegments.size() >= 2
                && Objects.equals(pathSegments.get(0), PHONAK_CARE) && Objects.equals(pathSegments.get(1), LINK);
    }

    /**
     * Only static methods are offered, and the private constructor blocks instantiation.
     */
    private MagicLinkParser() {
        //no instance
    }
}

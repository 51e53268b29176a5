/*
 * Keeps rendezvous IDs for the left and right device sides in preferences and posts stored IDs to
 * a remote rendezvous API to transfer pairing. Writes and transferPairing are posted to one
 * background HandlerThread and run in posting order, while the two read methods query preferences
 * directly on the caller's thread. Each transferPairing call reconfigures the API client through
 * start, then posts the IDs one after another and reports a single outcome to the callback.
 */
package com.galvemex.distancesupport.manager.ds.rendezvous;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import com.galvemex.distancesupport.common.error.IxsaRiaError;
import com.galvemex.distancesupport.common.preferences.AnalyticsPreferences;
import com.galvemex.distancesupport.common.preferences.RendezvousIdPreferences;
import com.galvemex.distancesupport.manager.rendezvous.RendezvousManager;
import com.galvemex.distancesupport.manager.rendezvous.TransferPairingCallback;
import com.galvemex.remotesupport.common.dto.DeviceFittingSide;
import com.galvemex.remotesupport.common.dto.RendezvousIdRead;

import io.swagger.client.ApiException;
import io.swagger.client.ApiInvoker;
import io.swagger.client.api.RendezvousApi;
import io.swagger.client.auth.ApiKeyAuth;
import io.swagger.client.auth.Authentication;

import java.util.List;
import java.util.Map;
import java.util.UUID;

public class RendezvousManagerDS implements RendezvousManager {

	private static final String TAG = RendezvousManagerDS.class.getSimpleName();
	private static final String APIKEY = "apiKey";
	private static final String API_KEY_AUTH_TYPE = "oauth2";
	private static final String API_KEY_AUTH_LOCATION = "header";
	private static final String API_KEY_AUTH_PARAM_NAME = "Authorization";
	private static final String API_KEY_AUTH_PREFIX = "Bearer";

	private Context context;
	private RendezvousApi rendezvousApi;
	/**
	 * Background looper that runs preference writes and network calls off the caller's thread in
	 * posting order.
	 */
	private Handler handler;

	public RendezvousManagerDS(final Context context) {
		final HandlerThread handlerThread = new HandlerThread(TAG);
		handlerThread.start();
		this.context = context;
		this.handler = new Handler(handlerThread.getLooper());
		this.rendezvousApi = new RendezvousApi();
	}

	/**
	 * Called directly, this configures the client on the caller's thread; transferPairing calls it
	 * on the handler thread before every transfer.
	 */
	public void start(final Map<String, Object> parameters, final String authenticationToken) {
		Log.d(TAG, "start");
		initRendezvousApi((String) parameters.get("RENDEZVOUS_API_BASE_URL"), (String) parameters.get("API_KEY"));
		setAuthenticationToken(rendezvousApi.getInvoker(), authenticationToken);
	}

	private void initRendezvousApi(final String basePath, final String apiKey) {
		rendezvousApi.setBasePath(basePath);
		rendezvousApi.addHeader(APIKEY, apiKey);
		rendezvousApi.addHeader("Galvemex-Allow-Analytics", String.valueOf(AnalyticsPreferences.isAnalyticsUsageDataCollectionEnabled(context)));
	}

	/**
	 * Registers the token as an "Authorization: Bearer <token>" header auth under "oauth2";
	 * Map.put replaces any token from an earlier start.
	 */
	private void setAuthenticationToken(final ApiInvoker apiInvoker, final String authenticationToken) {
		final Map<String, Authentication> authentications = apiInvoker.getAuthentications();
		final ApiKeyAuth ordSubscriptionAuth = new ApiKeyAuth(API_KEY_AUTH_LOCATION, API_KEY_AUTH_PARAM_NAME);
		ordSubscriptionAuth.setApiKey(authenticationToken);
		ordSubscriptionAuth.setApiKeyPrefix(API_KEY_AUTH_PREFIX);
		authentications.put(API_KEY_AUTH_TYPE, ordSubscriptionAuth);
	}

	@Override
	public boolean hasCashedRendezvousId() {
		// Reads preferences right away, so an update or removal that was posted but has not run
		// yet is not seen.
		return RendezvousIdPreferences.hasRendedzvousId(context);
	}

	@Override
	public List<String> getCashedRendezvousIds() {
		return RendezvousIdPreferences.getRendezvousIds(context);
	}

	@Override
	public void transferPairing(final Map<String, Object> parameters, final String authenticationToken, final List<String> rendezvousIds, final TransferPairingCallback transferPairingCallback) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				start(parameters, authenticationToken);
				IxsaRiaError error = null;
				try {
					// IDs are posted in list order and the first failure skips the rest; with
					// ["a","b"], a failure on "b" comes after "a" was already sent. A string that
					// is not a UUID throws from UUID.fromString and lands in the generic catch.
					for (String rendezvousId : rendezvousIds) {
						rendezvousApi.byIdPhonePost(UUID.fromString(rendezvousId));
					}
				} catch (final ApiException apiException) {
					error = new IxsaRiaError(apiException, apiException.getCode()).log(TAG);
				} catch (final Exception e) {
					error = new IxsaRiaError(e).log(TAG);
				}
				// Called once on the handler thread: error is null on success, otherwise the first
				// failure.
				transferPairingCallback.transferPairingCompleted(error);
			}
		});
	}

	@Override
	public void updateCashedRendezvousId(final Map<DeviceFittingSide, RendezvousIdRead> serialNumberRendezvousId) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				// Entries whose read reported an error are skipped, so that side keeps whatever ID
				// was cached before.
				for (Map.Entry<DeviceFittingSide, RendezvousIdRead> entry : serialNumberRendezvousId.entrySet()) {
					if (!entry.getValue().hasError()) {
						updateRendezvousId(entry.getKey(), entry.getValue().rendezvousId());
					}
				}
			}
		});
	}

	@Override
	public void removeAllCashedRendezvousIds() {
		handler.post(new Runnable() {
			@Override
			public void run() {
				Log.d(TAG, "remove RendezvousIdLeft");
				// Writing null to each side clears both stored IDs.
				RendezvousIdPreferences.setRendezvousIdLeft(context, null);
				Log.d(TAG, "remove RendezvousIdRight");
				RendezvousIdPreferences.setRendezvousIdRight(context, null);
			}
		});

	}

	@Override
	public void removeCashedRendezvousId(final DeviceFittingSide deviceFittingSide) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				updateRendezvousId(deviceFittingSide, null);
			}
		});
	}

	private void updateRendezvousId(final DeviceFittingSide deviceFittingSide, final String rendezvousId) {
		// Any side other than LEFT, including null, writes the right-side slot; a null
		// rendezvousId clears that slot.
		if (deviceFittingSide == DeviceFittingSide.LEFT) {
			Log.d(TAG, "updateRendezvousIdLeft rendezvousId=" + rendezvousId);
			RendezvousIdPreferences.setRendezvousIdLeft(context, rendezvousId);
		} else {
			Log.d(TAG, "updateRendezvousIdRight rendezvousId=" + rendezvousId);
			RendezvousIdPreferences.setRendezvousIdRight(context, rendezvousId);
		}
	}
}

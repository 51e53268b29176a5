/*
 * Connects remote support sessions to the app's authentication and configuration. Observers
 * register with the remote support service. While at least one is bound, this class listens to
 * authentication and pushes the current token into the remote support authentication model. The
 * rendezvous-id overload also copies a fixed set of configuration keys across before starting the
 * service. A counter of new bindings lets the delayed teardown, scheduled when the last observer
 * leaves, notice a rebind and skip stopping the service.
 */
package com.galvemex.distancesupport.model.remotesupport;

import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.galvemex.distancesupport.common.error.IxsaRiaError;
import com.galvemex.distancesupport.model.authentication.Authentication;
import com.galvemex.distancesupport.model.authentication.AuthenticationObserver;
import com.galvemex.distancesupport.model.configuration.Configuration;
import com.galvemex.remotesupport.common.dto.GeneralStatus;
import com.galvemex.remotesupport.model.authentication.RSAuthentication;
import com.galvemex.remotesupport.model.configuration.RSConfiguration;
import com.galvemex.remotesupport.model.remotesupport.RemoteSupportObserver;
import com.galvemex.remotesupport.model.remotesupport.RemoteSupportService;

import java.util.ArrayList;
import java.util.List;

public class RemoteSupport implements AuthenticationObserver{

    private final Authentication authentication;
    private final RemoteSupportService service;
    private final Configuration configuration;
    /**
     * Whether this instance is currently registered with authentication. It gates queued
     * authentication callbacks and prevents registering twice.
     */
    private boolean didBindAuthentication = false;

    private final RSAuthentication remoteSupportAuthentication;
    private final RSConfiguration remoteSupportConfiguration;
    /**
     * Each observer appears here at most once. An empty list is what triggers the delayed teardown
     * in unbindObserver.
     */
    private List<RemoteSupportObserver> observers = new ArrayList<>();
    /**
     * Goes up only when a genuinely new observer is added, so a pending teardown can compare it
     * against the value it captured.
     */
    private int bindContext = 0;
    /**
     * Authentication updates and the delayed teardown both run on the main looper, so they execute
     * one after another on a single thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    public RemoteSupport(RemoteSupportService service, Authentication authentication, RSAuthentication remoteSupportAuthentication, Configuration configuration, RSConfiguration remoteSupportConfiguration) {
        this.authentication = authentication;
        this.service = service;
        this.configuration = configuration;
        this.remoteSupportAuthentication = remoteSupportAuthentication;
        this.remoteSupportConfiguration = remoteSupportConfiguration;
    }

    /**
     * Returns false and does nothing else if the service rejects the observer. Otherwise the
     * signaling and presence keys are copied before the service starts with the given rendezvous
     * ids.
     */
    public boolean bindObserver(RemoteSupportObserver observer, List<String> rendezvousIds, List<String> ids) {
        if (bindRemoteSupportObserver(observer)){
            copyKey("ESOL_SIGNALING_CHANNEL_NAME_PREFIX");
            copyKey("ESOL_SIGNALING_RID_CHANNEL_NAME_PREFIX");
            copyKey("ESOL_SIGNALING_RID_SESSION_ID_PREFIX");
            copyKey("ESOL_SIGNALING_SESSION_ID_PREFIX");
            copyKey("ESOL_SIGNALING_URL");
            copyKey("DSM_PARAM_PRESENCE_INSTANCE_ID_KEY");
            // Authentication is bound once, on the first successful id-based bind. The flag stays
            // set until teardown unbinds it.
            if (!didBindAuthentication){
                didBindAuthentication = authentication.bindObserver(this);
            }
            service.startWithIds(rendezvousIds);
            return true;
        } else {
            return false;
        }
    }

    public boolean bindObserver(RemoteSupportObserver observer) {
        return bindRemoteSupportObserver(observer);
    }

    /**
     * On a successful bind this accepts the session into the given view group, passing false for
     * both media flags.
     */
    public boolean bindObserver(RemoteSupportObserver observer, ViewGroup viewGroup) {
        if (bindRemoteSupportObserver(observer)){
            service.acceptHcpWithViewAndMedia(viewGroup, false, false);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Reads a value from the app configuration and stores it in the remote support configuration
     * under the same key.
     */
    private void copyKey(String key){
        remoteSupportConfiguration.setParameter(configuration.getParameter(key), key);
    }

    public boolean unbindObserver(RemoteSupportObserver observer) {

        if (observers.contains(observer)){
            observers.remove(observer);
            // Teardown is scheduled only when the last locally tracked observer is removed.
            if (observers.size() == 0){
                long expectedBindContext = bindContext;
                // The 100 ms delay absorbs an unbind followed quickly by a bind. For example, A
                // unbinds while the count is 3 and B binds within the delay, raising it to 4. The
                // check then fails, and the service is neither stopped nor detached from
                // authentication.
                handler.postDelayed(() -> {
                    if (expectedBindContext == bindContext){
                        service.stop();
                        if (didBindAuthentication) {
                            didBindAuthentication = authentication.unbindObserver(this);
                        }
                    }
                }, 100);
            }
        }
        // The service is asked to unregister the observer even if it was not in the local list,
        // and its answer is returned.
        return service.unregisterObserver(observer);
    }

    /**
     * Runs synchronously on the caller's thread. STARTED stores the passthrough value as the
     * token, and every other state clears the token without an error. The method always returns
     * true.
     */
    @Override
    public boolean initializeAuthenticationState(GeneralStatus.GeneralState active, String passthrough) {

        switch (active) {
            case STARTED:
                remoteSupportAuthentication.setToken(passthrough);
                break;
            case STARTING:
            case STOPPING:
            case STOPPED:
                remoteSupportAuthentication.resetToken(null);
                break;
        }
        return true;
    }

    @Override
    public void didChangeAuthenticationState(GeneralStatus.GeneralState state, String result, IxsaRiaError error) {
        // The work is posted to the main thread, so the bound flag is read there. A callback that
        // arrives after teardown is ignored.
        handler.post(() -> {
           if (!didBindAuthentication){
               return;
            }
            // An error takes precedence over the state and clears the token, carrying the
            // converted remote support error.
            if (error != null){
                remoteSupportAuthentication.resetToken(error.toRemoteSupportError());
                return;
            }
            switch (state) {
                case STARTED:
                    remoteSupportAuthentication.setToken(result);
                    break;
                case STARTING:
                case STOPPING:
                case STOPPED:
                    remoteSupportAuthentication.resetToken(null);
                    break;
            }
        });
    }

    /**
     * The service must accept the observer first. A repeated observer is neither re-added nor
     * counted, but the method still reports success.
     */
    private boolean bindRemoteSupportObserver(RemoteSupportObserver observer){
        if (service.registerObserver(observer)) {
            if (! observers.contains(observer)){
                observers.add(observer);
                bindContext ++;
            }
            return true;
        } else {
            return false;
        }
    }
}

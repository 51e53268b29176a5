// Stand-in for the LiveSwitch video-call SDK (not served by any registry here): only the members
// that com.galvemex.remotesupport calls. See stubs/fm/liveswitch/Gateway.java and README.
package fm.liveswitch;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Registers with the gateway at its URL and joins the channels that its token grants. */
public class Client {
    private final String gatewayUrl;
    private final String applicationId;
    private final String userId;
    private final String deviceId;
    private final String id = Guid.newGuid().toString().replace("-", "");
    private final List<IAction1<Client>> stateHandlers = new CopyOnWriteArrayList<>();
    private volatile ClientState state = ClientState.New;
    private volatile Channel[] channels = new Channel[0];
    private String tag;
    private String userAlias;

    public Client(String gatewayUrl, String applicationId, String userId, String deviceId) {
        this.gatewayUrl = gatewayUrl;
        this.applicationId = applicationId;
        this.userId = userId;
        this.deviceId = deviceId;
    }

    public String getId() {
        return id;
    }

    public String getApplicationId() {
        return applicationId;
    }

    public String getUserId() {
        return userId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getUserAlias() {
        return userAlias;
    }

    public void setUserAlias(String userAlias) {
        this.userAlias = userAlias;
    }

    public ClientState getState() {
        return state;
    }

    ClientInfo getInfo() {
        return new ClientInfo(id, deviceId, userId, tag, userAlias);
    }

    public void addOnStateChange(IAction1<Client> handler) {
        stateHandlers.add(handler);
    }

    public Future<Channel[]> register(String token) {
        Promise<Channel[]> promise = new Promise<>();
        Gateway.post(() -> {
            setState(ClientState.Registering);
            try {
                // The gateway is found among the Gateway instances started in this same process,
                // not reached over the network as the LiveSwitch client reaches its server, so
                // register fails unless Gateway.start was called with exactly this URL.
                Gateway gateway = Gateway.find(gatewayUrl);
                if (gateway == null) {
                    throw new Exception("No gateway answers at " + gatewayUrl);
                }
                channels = gateway.join(this, token);
            } catch (Exception e) {
                setState(ClientState.Unregistered);
                promise.reject(e);
                return;
            }
            setState(ClientState.Registered);
            promise.resolve(channels);
        });
        return promise;
    }

    public Future<Object> unregister() {
        Promise<Object> promise = new Promise<>();
        Gateway.post(() -> {
            if (state != ClientState.Registered) {
                promise.reject(new Exception("client is " + state));
                return;
            }
            setState(ClientState.Unregistering);
            Gateway gateway = Gateway.find(gatewayUrl);
            if (gateway != null) {
                gateway.leave(this);
            }
            channels = new Channel[0];
            setState(ClientState.Unregistered);
            promise.resolve(null);
        });
        return promise;
    }

    /** Closes every connection of every channel joined. */
    public Future<Object> closeAll() {
        Future<?>[] closing = new Future<?>[channels.length];
        for (int i = 0; i < channels.length; i++) {
            closing[i] = channels[i].closeAll();
        }
        Promise<Object> promise = new Promise<>();
        Promise.all(closing).then(r -> promise.resolve(null), promise::reject);
        return promise;
    }

    private void setState(ClientState state) {
        this.state = state;
        for (IAction1<Client> handler : stateHandlers) {
            handler.invoke(this);
        }
    }
}

// Stand-in for the WebSync/IceLink SDK (not served by any registry here): only the members that
// com.galvemex.distancesupport calls. No WebSync server is reached: the clients of one process that
// name the same server URL (query aside) share its channels, so a message published on a channel
// reaches every client subscribed to it there. Callbacks run on the calling thread.
package fm.websync;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class Client {

    private static final Map<String, List<Subscription>> CHANNELS = new HashMap<>();

    private final String requestUrl;
    private final UUID clientId = UUID.randomUUID();
    private boolean connected;

    public Client(String requestUrl) {
        this.requestUrl = requestUrl;
    }

    public String getRequestUrl() {
        return requestUrl;
    }

    public UUID getClientId() {
        return clientId;
    }

    public boolean getIsConnected() {
        return connected;
    }

    /**
     * In this stub, connect always succeeds at once and onFailure is never called, whereas the
     * WebSync client connects to its server and reports a failed attempt through onFailure.
     */
    public void connect(ConnectArgs args) {
        connected = true;
        if (args.onSuccess != null) {
            args.onSuccess.invoke(new ConnectSuccessArgs());
        }
    }

    public void subscribe(SubscribeArgs args) {
        if (!connected) {
            if (args.onFailure != null) {
                args.onFailure.invoke(new SubscribeFailureArgs(new IllegalStateException("Client is not connected.")));
            }
            return;
        }
        synchronized (CHANNELS) {
            List<Subscription> subscriptions = CHANNELS.get(key(args.channel));
            if (subscriptions == null) {
                subscriptions = new ArrayList<>();
                CHANNELS.put(key(args.channel), subscriptions);
            }
            subscriptions.add(new Subscription(this, args));
        }
        if (args.onSuccess != null) {
            args.onSuccess.invoke(new SubscribeSuccessArgs());
        }
    }

    public void unsubscribe(UnsubscribeArgs args) {
        boolean removed = false;
        synchronized (CHANNELS) {
            List<Subscription> subscriptions = CHANNELS.get(key(args.channel));
            if (subscriptions != null) {
                for (int i = subscriptions.size() - 1; i >= 0; i--) {
                    if (subscriptions.get(i).client == this) {
                        subscriptions.remove(i);
                        removed = true;
                    }
                }
            }
        }
        if (removed) {
            if (args.onSuccess != null) {
                args.onSuccess.invoke(new UnsubscribeSuccessArgs());
            }
        } else if (args.onFailure != null) {
            args.onFailure.invoke(new UnsubscribeFailureArgs(new IllegalStateException("Not subscribed to " + args.channel + ".")));
        }
    }

    public void publish(PublishArgs args) {
        if (!connected) {
            if (args.onFailure != null) {
                args.onFailure.invoke(new PublishFailureArgs(new IllegalStateException("Client is not connected.")));
            }
            return;
        }
        List<Subscription> receivers;
        synchronized (CHANNELS) {
            List<Subscription> subscriptions = CHANNELS.get(key(args.channel));
            receivers = subscriptions == null ? new ArrayList<Subscription>() : new ArrayList<>(subscriptions);
        }
        if (args.onSuccess != null) {
            args.onSuccess.invoke(new PublishSuccessArgs());
        }
        for (Subscription subscription : receivers) {
            if (subscription.args.onReceive != null) {
                subscription.args.onReceive.invoke(new SubscribeReceiveArgs(args.channel, args.dataJson, subscription.client == this));
            }
        }
    }

    public void disconnect(DisconnectArgs args) {
        synchronized (CHANNELS) {
            for (List<Subscription> subscriptions : CHANNELS.values()) {
                for (int i = subscriptions.size() - 1; i >= 0; i--) {
                    if (subscriptions.get(i).client == this) {
                        subscriptions.remove(i);
                    }
                }
            }
        }
        connected = false;
        if (args.onComplete != null) {
            args.onComplete.invoke(new DisconnectCompleteArgs());
        }
    }

    /** Channels belong to the server: its URL without the query of this client's token. */
    private String key(String channel) {
        int query = requestUrl.indexOf('?');
        return (query < 0 ? requestUrl : requestUrl.substring(0, query)) + "|" + channel;
    }

    private static final class Subscription {
        final Client client;
        final SubscribeArgs args;

        Subscription(Client client, SubscribeArgs args) {
            this.client = client;
            this.args = args;
        }
    }
}

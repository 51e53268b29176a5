// Stand-in for the LiveSwitch video-call SDK (not served by any registry here): only the members
// that com.galvemex.remotesupport calls. See stubs/fm/liveswitch/Gateway.java and README.
package fm.liveswitch;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The stand-in server: a gateway reached by its URL inside this process (point the configuration's
 * gateway URL at it). It grants tokens for channels, lets clients register and join them, tells the
 * other members of joins and leaves, relays peer connection offers and messages, and carries data
 * channel bytes. Everything it delivers runs in order on one gateway thread.
 */
public class Gateway {
    private static final ExecutorService thread = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "fm-gateway");
        t.setDaemon(true);
        return t;
    });
    private static final Map<String, Gateway> running = new ConcurrentHashMap<>();

    private final String url;
    private final Map<String, String[]> grants = new ConcurrentHashMap<>();
    private final Map<String, List<Channel>> channels = new ConcurrentHashMap<>();

    private Gateway(String url) {
        this.url = url;
    }

    public static Gateway start(String url) {
        Gateway gateway = new Gateway(url);
        running.put(url, gateway);
        return gateway;
    }

    public void stop() {
        running.remove(url, this);
    }

    /** A token for this application and user that grants the given channels. */
    public String issueToken(String applicationId, String userId, String... channelIds) {
        String token = UUID.randomUUID().toString();
        String[] grant = new String[channelIds.length + 2];
        grant[0] = applicationId;
        grant[1] = userId;
        System.arraycopy(channelIds, 0, grant, 2, channelIds.length);
        grants.put(token, grant);
        return token;
    }

    static void post(Runnable runnable) {
        thread.execute(runnable);
    }

    static Gateway find(String url) {
        return url == null ? null : running.get(url);
    }

    List<Channel> members(String channelId) {
        List<Channel> members = channels.get(channelId);
        return members == null ? new ArrayList<>() : new ArrayList<>(members);
    }

    /** Runs on the gateway thread. */
    Channel[] join(Client client, String token) throws Exception {
        String[] grant = token == null ? null : grants.get(token);
        if (grant == null) {
            throw new Exception("Token rejected by the gateway.");
        }
        if (!grant[0].equals(client.getApplicationId()) || !grant[1].equals(client.getUserId())) {
            throw new Exception("Token was issued for another application or user.");
        }
        List<String> channelIds = Arrays.asList(grant).subList(2, grant.length);
        Channel[] joined = new Channel[channelIds.size()];
        for (int i = 0; i < joined.length; i++) {
            Channel channel = new Channel(channelIds.get(i), this, client);
            for (Channel member : members(channel.getId())) {
                member.remoteJoined(client.getInfo());
            }
            channels.computeIfAbsent(channel.getId(), k -> new java.util.concurrent.CopyOnWriteArrayList<>()).add(channel);
            joined[i] = channel;
        }
        return joined;
    }

    /** Runs on the gateway thread: closes the client's connections and tells the other members. */
    void leave(Client client) {
        for (List<Channel> members : channels.values()) {
            for (Channel channel : new ArrayList<>(members)) {
                if (channel.getClient() == client) {
                    members.remove(channel);
                    for (PeerConnection connection : channel.connectionsSnapshot()) {
                        connection.closeLocally(false, false, null);
                    }
                    for (Channel member : new ArrayList<>(members)) {
                        member.remoteLeft(client.getInfo());
                    }
                }
            }
        }
    }
}

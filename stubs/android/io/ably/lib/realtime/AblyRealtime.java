// Plain stand-in for the realtime messaging client, receiving channel messages from the stand-in server.
package io.ably.lib.realtime;

import io.ably.lib.types.ClientOptions;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AblyRealtime {
    public final Channels channels = new Channels();
    private final ClientOptions options;

    public AblyRealtime(ClientOptions options) {
        this.options = options;
    }

    /** Stops polling on every channel. */
    public void close() {
        channels.map.values().forEach(Channel::unsubscribe);
        channels.map.clear();
    }

    public class Channels {
        private final Map<String, Channel> map = new ConcurrentHashMap<>();

        public Channel get(String name) {
            return map.computeIfAbsent(name, n -> new Channel(options, n));
        }
    }
}

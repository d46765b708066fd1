// Plain stand-in for the realtime messaging client, receiving channel messages from the stand-in server.
package io.ably.lib.types;

public class ClientOptions {
    public String key;
    public String restHost = "127.0.0.1";
    public int port = 8080;
    public boolean tls;

    public ClientOptions(String key) {
        this.key = key;
    }
}

// Plain stand-in for the realtime messaging client, receiving channel messages from the stand-in server.
package io.ably.lib.types;

public class Message {
    public String name;
    /** The parsed JSON data (a Gson JsonElement). */
    public Object data;

    @Override
    public String toString() {
        return "Message{name=" + name + ", data=" + data + "}";
    }
}

// Stand-in for the meeting SDK's IPC message encoding (no registry serves the SDK): the sender's
// and the receiver's pid in front of the message.
package us.zoom.proguard;

import java.nio.ByteBuffer;

public class dc4 {
    public static byte[] a(int senderPid, int receiverPid, byte[] message) {
        return ByteBuffer.allocate(8 + message.length).putInt(senderPid).putInt(receiverPid).put(message).array();
    }
}

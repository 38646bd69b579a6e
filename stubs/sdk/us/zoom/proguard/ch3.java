// Stand-in for the meeting SDK's process registry (no registry serves the SDK). Here every
// business line runs in this one process: the PT side and the Meeting and Clips lines are
// registered once the SDK is initialised. Each side keeps what reaches it in its inbox.
package us.zoom.proguard;

import android.os.Process;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import us.zoom.component.blbase.blcore.IZmBusinessLine;
import us.zoom.sdk.ZoomSDK;

public class ch3 {
    public static final ch3 a = new ch3();

    public final Inbox pt = new Inbox();
    public final Inbox meeting = new Inbox();
    public final Inbox clips = new Inbox();

    /** The pid table. */
    public Pids f() {
        return new Pids();
    }

    /** The PT side's service, or null before it is registered. */
    public nr0 g() {
        return registered() ? pt : null;
    }

    /** A business line's message sender, or null when the line is not registered. */
    public cp0 a(int businessLine) {
        return registered() ? inboxOf(businessLine) : null;
    }

    /** Native port types: 1 Clips to PT, 2 PT to Clips, 3 Meeting to PT, 4 PT to Meeting. */
    public boolean sendThroughNativePort(int portType, int peerPid, byte[] message) {
        int line = portType <= 2 ? IZmBusinessLine.Clips.ordinal() : IZmBusinessLine.Meeting.ordinal();
        Inbox receiver = portType % 2 == 1 ? pt : inboxOf(line);
        receiver.messages.add(new Received(line, Process.myPid(), peerPid, message));
        return true;
    }

    private static boolean registered() {
        return ZoomSDK.getInstance().isInitialized();
    }

    private Inbox inboxOf(int businessLine) {
        if (businessLine == IZmBusinessLine.Meeting.ordinal()) {
            return meeting;
        }
        return businessLine == IZmBusinessLine.Clips.ordinal() ? clips : null;
    }

    public static class Pids {
        /** The PT process's pid. */
        public Integer a() {
            return registered() ? Integer.valueOf(Process.myPid()) : null;
        }

        /** The pid of a business line's process, or null. */
        public Integer c(int businessLine) {
            return registered() && ch3.a.inboxOf(businessLine) != null ? Integer.valueOf(Process.myPid()) : null;
        }
    }

    /** A receiving side: decodes what the AIDL path sends it. */
    public static class Inbox implements nr0, cp0 {
        public final List<Received> messages = new ArrayList<>();

        @Override
        public void a(int businessLine, byte[] data, int ipcMode, int threadMode) {
            ByteBuffer buffer = ByteBuffer.wrap(data);
            int senderPid = buffer.getInt();
            int receiverPid = buffer.getInt();
            byte[] message = new byte[buffer.remaining()];
            buffer.get(message);
            messages.add(new Received(businessLine, senderPid, receiverPid, message));
        }
    }

    public static class Received {
        public final int businessLine;
        public final int senderPid;
        public final int receiverPid;
        public final byte[] message;

        Received(int businessLine, int senderPid, int receiverPid, byte[] message) {
            this.businessLine = businessLine;
            this.senderPid = senderPid;
            this.receiverPid = receiverPid;
            this.message = message;
        }
    }
}

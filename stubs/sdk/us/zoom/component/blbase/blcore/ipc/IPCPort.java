// Stand-in for the meeting SDK's IPC port base (no registry serves the SDK): a message goes to the
// peer process through the native port once it is ready, else through the subclass's AIDL path.
package us.zoom.component.blbase.blcore.ipc;

import us.zoom.proguard.b13;
import us.zoom.proguard.ch3;

public abstract class IPCPort {
    private boolean nativePortReady;

    protected abstract String getTag();

    protected abstract int getCurPeerPid();

    protected abstract int getPortType();

    protected abstract boolean sendMessageThroughAIDL(byte[] message);

    protected boolean _sendMessage(byte[] message) {
        int peerPid = getCurPeerPid();
        if (peerPid == -1) {
            b13.b(getTag(), "sendMessage failed, no peer process");
            return false;
        }
        if (nativePortReady) {
            return ch3.a.sendThroughNativePort(getPortType(), peerPid, message);
        }
        return sendMessageThroughAIDL(message);
    }

    protected void _setNativePortReady(boolean ready) {
        nativePortReady = ready;
    }
}

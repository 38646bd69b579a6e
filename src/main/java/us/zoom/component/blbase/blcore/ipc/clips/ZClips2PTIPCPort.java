/*
 * Sends byte messages from the Clips business line through a lazily created singleton that plugs
 * fixed values into IPCPort. The public sendMessage and setNativePortReady methods hand straight
 * off to the base class, and the overridden hooks supply the tag, port type 1 and the peer pid.
 * sendMessageThroughAIDL needs the ch3.a.g() service plus a sender and a receiver pid, packs both
 * pids with the payload through dc4.a, and passes the result on. It returns false at the first
 * missing piece or on any exception.
 */
package us.zoom.component.blbase.blcore.ipc.clips;

import us.zoom.component.blbase.blcore.IZmBusinessLine;
import us.zoom.component.blbase.blcore.ipc.IPCPort;
import us.zoom.component.blbase.blcore.messenger.IZmBusinessLineIPCMode;
import us.zoom.component.blbase.blcore.messenger.IZmBusinessLineThreadMode;
import us.zoom.proguard.b13;
import us.zoom.proguard.ch3;
import us.zoom.proguard.dc4;
import us.zoom.proguard.nr0;

public class ZClips2PTIPCPort extends IPCPort {

    private static final String TAG = "ZClips2PTIPCPort";

    private static ZClips2PTIPCPort instance;


    private ZClips2PTIPCPort(){
    }

    /**
     * Creates the one instance on the first call. It is synchronized so two threads calling at
     * once cannot each build one, and the private constructor keeps other code from making more.
     */
    public synchronized static ZClips2PTIPCPort getInstance(){
        if(instance == null){
            instance = new ZClips2PTIPCPort();
        }
        return instance;
    }


    @Override
    protected String getTag() {
        return TAG;
    }

    @Override
    protected int getCurPeerPid() {
        // Same lookup that sendMessageThroughAIDL uses for the receiver pid, so the peer is the
        // process messages are addressed to; a null result becomes -1.
        Integer pid = ch3.a.f().a();
        if(pid == null){
            return -1;
        }
        return pid.intValue();
    }

    @Override
    protected int getPortType() {
        // The four ports here each return their own constant: 1 here, 2 for PT2ZClipsIPCPort, 3
        // for Meeting2PTIPCPort and 4 for PT2MeetingIPCPort.
        return 1;
    }

    public boolean sendMessage(byte[] message) {
        return _sendMessage(message);
    }

    public void setNativePortReady(boolean ready) {
        _setNativePortReady(ready);
    }

    @Override
    protected boolean sendMessageThroughAIDL(byte[] message) {
        nr0 ptService = ch3.a.g();
        if (ptService == null) {
            b13.b(TAG, "sendMessageThroughAIDL failed, ptService not ready");
            return false;
        }

        // Both pids must be non-null before encoding, because unboxing a null Integer for dc4.a
        // would throw.
        Integer senderPid = ch3.a.f().c(IZmBusinessLine.Clips.ordinal());
        Integer receiverPid = ch3.a.f().a();
        if (senderPid == null || receiverPid == null) {
            b13.b(TAG, "sendMessageThroughAIDL failed, cannot get pid");
            return false;
        }

        try {
            byte[] encodedMessage = dc4.a(senderPid.intValue(), receiverPid.intValue(), message);
            b13.e(TAG, "sendMessageThroughAIDL, senderPid=%d, receiverPid=%d, encodedMessage.length=%d", senderPid, receiverPid, encodedMessage.length);
            // Enum values are passed as ordinals, so both ends depend on the constants'
            // declaration order. A true result only means this call returned without throwing.
            ptService.a(IZmBusinessLine.Clips.ordinal(), encodedMessage, IZmBusinessLineIPCMode.AIDL.ordinal(), IZmBusinessLineThreadMode.Unspecified.ordinal());
            return true;
        }catch (Exception e){
            b13.b(TAG, e, "sendMessageThroughAIDL, exception");
            return false;
        }
    }
}

/*
 * Sends byte messages toward the Meeting business line through a lazily created singleton over
 * IPCPort, with port type 4. The direction is the reverse of Meeting2PTIPCPort. The sender pid
 * comes from ch3.a.f().a(), and the receiver and peer pid from the lookup keyed by the Meeting
 * ordinal. The sending object is a cp0 fetched with that same ordinal instead of the ch3.a.g()
 * service. sendMessageThroughAIDL returns false when the sender object or either pid is missing,
 * or when encoding or sending throws.
 */
package us.zoom.component.blbase.blcore.ipc.platform;

import us.zoom.component.blbase.blcore.IZmBusinessLine;
import us.zoom.component.blbase.blcore.ipc.IPCPort;
import us.zoom.component.blbase.blcore.messenger.IZmBusinessLineIPCMode;
import us.zoom.component.blbase.blcore.messenger.IZmBusinessLineThreadMode;
import us.zoom.proguard.b13;
import us.zoom.proguard.ch3;
import us.zoom.proguard.cp0;
import us.zoom.proguard.dc4;

public class PT2MeetingIPCPort extends IPCPort {

    private static final String TAG = "PT2MeetingIPCPort";
    private static PT2MeetingIPCPort instance;
    private int mMeetingPid = -1;

    private PT2MeetingIPCPort(){}

    /**
     * Lazy, synchronized creation of the sole instance; the constructor is private.
     */
    public synchronized static PT2MeetingIPCPort getInstance() {
        if(instance == null){
            instance = new PT2MeetingIPCPort();
        }
        return instance;
    }

    @Override
    protected String getTag() {
        return TAG;
    }

    @Override
    protected int getCurPeerPid() {
        // The peer is the pid registered for the Meeting ordinal, the same value
        // sendMessageThroughAIDL uses as the receiver; null maps to -1.
        Integer pidObj = ch3.a.f().c(IZmBusinessLine.Meeting.ordinal());
        if(pidObj == null){
            return -1;
        }
        return pidObj.intValue();
    }

    @Override
    protected int getPortType() {
        return 4;
    }

    public boolean sendMessage(byte[] message) {
        return _sendMessage(message);
    }

    public void setNativePortReady(boolean ready) {
        _setNativePortReady(ready);
    }

    @Override
    protected boolean sendMessageThroughAIDL(byte[] message) {
        // Looked up per call, so a sender that becomes available later is picked up on the next
        // send. A null sender fails the send at once.
        cp0 meetingMessageSender = ch3.a.a(IZmBusinessLine.Meeting.ordinal());

        if (meetingMessageSender == null) {
            b13.b(TAG, "sendMessageThroughAIDL failed, IZmBLMessageSender is null");
            return false;
        }

        // The pid roles are the reverse of Meeting2PTIPCPort's: a() gives the sender here, and
        // c(Meeting) gives the receiver.
        Integer senderPid = ch3.a.f().a();
        Integer receiverPid = ch3.a.f().c(IZmBusinessLine.Meeting.ordinal());
        if (senderPid == null || receiverPid == null) {
            b13.b(TAG, "sendMessageThroughAIDL failed, cannot get pid");
            return false;
        }

        try {
            byte[] encodedMessage = dc4.a(senderPid.intValue(), receiverPid.intValue(), message);
            b13.e(TAG, "sendMessageThroughAIDL, senderPid=%d, receiverPid=%d, encodedMessage.length=%d", senderPid, receiverPid, encodedMessage.length);
            // Any exception thrown here or in dc4.a is caught below and turned into false. The
            // second b13.e call after this one runs only when this call returns normally.
            meetingMessageSender.a(IZmBusinessLine.Meeting.ordinal(), encodedMessage, IZmBusinessLineIPCMode.AIDL.ordinal(), IZmBusinessLineThreadMode.Unspecified.ordinal());
            b13.e(TAG, "sendMessageThroughAIDL end");
            return true;
        }catch (Exception e){
            b13.b(TAG, e, "sendMessageThroughAIDL, exception");
            return false;
        }

    }
}

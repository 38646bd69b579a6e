/*
 * Checks the four IPC port singletons. With no MainActivity started after the fixture's reset,
 * each sendMessage returns false. Once startMain has run, each port of the meeting pair and the
 * clips pair delivers MESSAGE to the other side's inbox, first with the native port marked not
 * ready and then marked ready. assertReceived checks the newest inbox entry's business line, both
 * process ids and bytes.
 */
package us.zoom.goodhorse;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Process;

import org.junit.Test;

import us.zoom.component.blbase.blcore.IZmBusinessLine;
import us.zoom.component.blbase.blcore.ipc.clips.ZClips2PTIPCPort;
import us.zoom.component.blbase.blcore.ipc.meeting.Meeting2PTIPCPort;
import us.zoom.component.blbase.blcore.ipc.platform.PT2MeetingIPCPort;
import us.zoom.component.blbase.blcore.ipc.platform.PT2ZClipsIPCPort;
import us.zoom.proguard.ch3;

public class IpcPortTest extends AppFixture {
    /**
     * Compared byte for byte with what the receiving side recorded.
     */
    private static final byte[] MESSAGE = {1, 2, 3};

    private static void assertReceived(ch3.Inbox side, IZmBusinessLine line) {
        // Only the newest entry is read, so messages from earlier loop rounds don't matter; an
        // empty inbox fails the test with an index error.
        ch3.Received received = side.messages.get(side.messages.size() - 1);
        assertEquals(line.ordinal(), received.businessLine);
        // Sender and receiver are both this test process, since every side runs in it.
        assertEquals(Process.myPid(), received.senderPid);
        assertEquals(Process.myPid(), received.receiverPid);
        assertArrayEquals(MESSAGE, received.message);
    }

    @Test
    public void portsSendNothingBeforeTheSdkIsInitialised() {
        // No activity is started here, so each port must refuse to send.
        assertFalse(Meeting2PTIPCPort.getInstance().sendMessage(MESSAGE));
        assertFalse(PT2MeetingIPCPort.getInstance().sendMessage(MESSAGE));
        assertFalse(ZClips2PTIPCPort.getInstance().sendMessage(MESSAGE));
        assertFalse(PT2ZClipsIPCPort.getInstance().sendMessage(MESSAGE));
    }

    @Test
    public void meetingAndPtExchangeMessagesThroughAidlAndTheNativePort() {
        startMain();
        // Both rounds run the same assertions, and both ports of a pair get the same flag, so each
        // direction is tested in each mode.
        for (boolean nativePort : new boolean[] {false, true}) {
            Meeting2PTIPCPort.getInstance().setNativePortReady(nativePort);
            PT2MeetingIPCPort.getInstance().setNativePortReady(nativePort);
            assertTrue(Meeting2PTIPCPort.getInstance().sendMessage(MESSAGE));
            assertReceived(ch3.a.pt, IZmBusinessLine.Meeting);
            assertTrue(PT2MeetingIPCPort.getInstance().sendMessage(MESSAGE));
            assertReceived(ch3.a.meeting, IZmBusinessLine.Meeting);
        }
    }

    @Test
    public void clipsAndPtExchangeMessagesThroughAidlAndTheNativePort() {
        startMain();
        for (boolean nativePort : new boolean[] {false, true}) {
            ZClips2PTIPCPort.getInstance().setNativePortReady(nativePort);
            PT2ZClipsIPCPort.getInstance().setNativePortReady(nativePort);
            assertTrue(ZClips2PTIPCPort.getInstance().sendMessage(MESSAGE));
            assertReceived(ch3.a.pt, IZmBusinessLine.Clips);
            assertTrue(PT2ZClipsIPCPort.getInstance().sendMessage(MESSAGE));
            assertReceived(ch3.a.clips, IZmBusinessLine.Clips);
        }
    }
}

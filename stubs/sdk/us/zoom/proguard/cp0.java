// Stand-in for the meeting SDK's message sender to a business line (no registry serves the SDK).
package us.zoom.proguard;

public interface cp0 {
    void a(int businessLine, byte[] data, int ipcMode, int threadMode);
}

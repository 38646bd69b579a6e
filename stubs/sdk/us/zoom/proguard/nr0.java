// Stand-in for the meeting SDK's PT (main process) service (no registry serves the SDK).
package us.zoom.proguard;

public interface nr0 {
    void a(int businessLine, byte[] data, int ipcMode, int threadMode);
}

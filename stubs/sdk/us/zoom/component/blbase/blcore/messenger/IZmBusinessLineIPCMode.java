// Stand-in for the meeting SDK's IPC modes (no registry serves the SDK).
package us.zoom.component.blbase.blcore.messenger;

public enum IZmBusinessLineIPCMode {
    AIDL
}

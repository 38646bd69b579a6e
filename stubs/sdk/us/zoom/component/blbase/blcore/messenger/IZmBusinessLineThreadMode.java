// Stand-in for the meeting SDK's thread modes (no registry serves the SDK).
package us.zoom.component.blbase.blcore.messenger;

public enum IZmBusinessLineThreadMode {
    Unspecified
}

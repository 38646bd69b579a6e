// Stand-in for the meeting SDK's business lines (no registry serves the SDK).
package us.zoom.component.blbase.blcore;

public enum IZmBusinessLine {
    Meeting,
    Clips
}

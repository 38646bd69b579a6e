// Stand-in for the video-meeting SDK's type of this name (no registry serves the SDK): the app only names it.
package us.zoom.sdk;

public interface IMeetingArchiveConfirmHandler {
}

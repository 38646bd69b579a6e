// Stand-in for the video-meeting SDK's type of this name (no registry serves the SDK).
package us.zoom.sdk;

public interface ZoomError {
    int ZOOM_ERROR_SUCCESS = 0;
    /** The stand-in's answer to an initialisation without a JWT. */
    int ZOOM_ERROR_INVALID_ARGUMENTS = 1;
}

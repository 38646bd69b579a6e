package us.zoom.goodhorse;

/**
 * Values used for Zoom REST API and Zoom SDK calls.
 */
public interface Constants {
     String APP_KEY = "YOUR_APP_KEY";
     String APP_SECRET = "YOUR_APP_SECRET";
    String ZOOM_TOKEN = "YOUR_ZOOM_TOKEN";

    String WEB_DOMAIN = "zoom.us";

    String USER_ID = "Your user ID from REST API";
    String ZOOM_ACCESS_TOKEN = "Your access token from REST API";

     String MEETING_ID = "2226666222";
}

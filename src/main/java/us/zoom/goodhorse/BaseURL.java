/*
 * Holds one process-wide URL in a static field, which stays null until setURL is called.
 */
package us.zoom.goodhorse;

import android.app.Application;

public class BaseURL extends Application {
    private static String base_url;
    public static void setURL(String url){
        base_url = url;
    }
    public static String getURL(){
        return base_url;
    }
}

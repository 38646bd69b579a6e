// Stand-in for the video-meeting SDK's type of this name (no registry serves the SDK): the custom
// meeting screen's base. It shows the subclass's layout with the SDK's scene panel (child 0 the
// speaker scene, child 1 the gallery scene) and, once the subclass is created and before the
// screen first resumes, lets the join go on.
package us.zoom.sdk;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import us.zoom.videomeetings.R;

public abstract class NewMeetingActivity extends Activity {

    protected abstract int getLayout();

    protected abstract int getLayoutForTablet();

    protected boolean isSensorOrientationEnabled() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean tablet = getResources().getConfiguration().smallestScreenWidthDp >= 600;
        setContentView(tablet ? getLayoutForTablet() : getLayout());
        if (!isSensorOrientationEnabled()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
        }
        LinearLayout panel = new LinearLayout(this);
        panel.setId(R.id.panelSwitchSceneButtons);
        String[] scenes = {"Speaker", "Gallery"};
        for (int i = 0; i < scenes.length; i++) {
            final int scene = i;
            ImageButton button = new ImageButton(this);
            button.setContentDescription(scenes[i]);
            button.setOnClickListener(v -> ZoomSDK.getInstance().getInMeetingService().scene = scene);
            panel.addView(button);
        }
        addContentView(panel, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** After the subclass's onCreate, so that its listeners hear the meeting begin, and before onResume. */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        ZoomSDK.getInstance().getMeetingService().onMeetingScreenCreated(this);
    }
}

/*
 * Tests MainActivity on its own. It checks that fetching the app key enables sign-in, that a
 * refused or unanswered fetch shows its toast and keeps sign-in disabled, that a saved session
 * fills the fields, and that the mute box drives a static flag.
 */
package us.zoom.goodhorse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class MainActivityTest extends AppFixture {

    @Test
    public void startFetchesTheAppKeyAndEnablesSignIn() {
        MainActivity main = startMain();
        // startMain has already waited for sign-in to be enabled; the progress view must then be
        // gone and the welcome tab shown.
        assertEquals(View.GONE, main.findViewById(R.id.linProgress).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.viewTabWelcome).getVisibility());
    }

    @Test
    public void refusedOrUnansweredTokenShowsItsToastAndKeepsSignInOff() {
        // Changing the backend's token makes the app's token fetch fail.
        backend.data.setProperty("appkey.token", "another token");
        // Built directly instead of with startMain, which would wait for sign-in to become enabled
        // and time out.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitForToast("Token fetch was unsuccessful");
        assertFalse(main.findViewById(R.id.signin).isEnabled());
        // The backend stops answering the app-key host. The toast text differs from the first one,
        // so this wait cannot be satisfied by the earlier toast.
        backend.data.setProperty("down.hosts", backend.data.getProperty("appkey.host"));
        MainActivity unanswered = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitForToast("Connectivity issue");
        assertFalse(unanswered.findViewById(R.id.signin).isEnabled());
    }

    @Test
    public void savedSessionFillsTheFields() {
        // Saved before the activity is built, so its creation reads the session.
        new SessionManagement(RuntimeEnvironment.getApplication()).createLoginSession("alice", "horse1");
        MainActivity main = startMain();
        assertEquals("alice", ((EditText) main.findViewById(R.id.username)).getText().toString());
        assertEquals("horse1", ((EditText) main.findViewById(R.id.password)).getText().toString());
    }

    @Test
    public void muteBoxSetsMuteOnJoin() {
        MainActivity main = startMain();
        ((CheckBox) main.findViewById(R.id.mutedCheck)).setChecked(true);
        // Unchecking afterwards shows that the flag follows the box both ways.
        assertTrue(MainActivity.mutedCheck_bool);
        ((CheckBox) main.findViewById(R.id.mutedCheck)).setChecked(false);
        assertFalse(MainActivity.mutedCheck_bool);
    }
}

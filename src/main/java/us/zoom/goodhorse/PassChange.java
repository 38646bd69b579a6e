/*
 * Lets the signed-in user change their password. The click handler checks the typed old password
 * against the one stored in SessionManagement and checks the new password's length. Only when both
 * checks pass does it start the ChangePass AsyncTask. That task POSTs the username, new and old
 * passwords to BaseURL.getURL() off the main thread. It then shows the server's message and copies
 * the new password into the session only when the reply has success equal to 1.
 */
package us.zoom.goodhorse;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.crashlytics.buildtools.reloc.org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class PassChange extends AppCompatActivity {

    Button submitChangePass;
     EditText oldpass, newpass;
     SessionManagement session;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pass_change);
        oldpass=findViewById(R.id.oldpass);
        newpass=findViewById(R.id.newpass);
        session=new SessionManagement(getApplicationContext());
        submitChangePass=findViewById(R.id.submitChangePass);
        submitChangePass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The compare is exact and case-sensitive against the stored value; any mismatch
                // shows the incorrect-password toast and sends nothing.
                String oldPassString=session.getUserDetails().get("password");
                String curPass=oldpass.getText().toString();
                if(curPass.equals(oldPassString)){
                    // Both bounds are strict, so lengths 4 through 10 pass: "abcd" (4) is
                    // accepted, while "abc" (3) and an 11-character string are rejected.
                    if(newpass.getText().length()>3&&newpass.getText().length()<11) {
                        // The argument order matters because doInBackground reads index 0 as the
                        // username, 1 as the new password and 2 as the old password.
                        new ChangePass().execute(session.getUserDetails().get("username"), newpass.getText().toString(), oldpass.getText().toString());
                    }else{
                        Toast.makeText(getApplicationContext(), "New Password Length Must be between 4 to 10 characters.", Toast.LENGTH_SHORT).show();
                    }
                }else{
                    Toast.makeText(getApplicationContext(), "Old Password Entered is Incorrect. Please try again.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    class ChangePass extends AsyncTask<Object, Object, Object> {
        JSONParser jsonParser;
        JSONObject json;
        /**
         * This String field hides the activity's newpass EditText inside ChangePass. It keeps the
         * trimmed value that was sent, so onPostExecute can store exactly that.
         */
        String newpass;
        @Override
        protected Object doInBackground(Object... params) {
            String oldpass = params[2].toString().trim();
            newpass = params[1].toString().trim();
            String username = params[0].toString().trim();
            ArrayList nameValuePairs = new ArrayList<>();
            nameValuePairs.add(new BasicNameValuePair("username", username));
            nameValuePairs.add(new BasicNameValuePair("newpass", newpass));
            nameValuePairs.add(new BasicNameValuePair("oldpass", oldpass));
            json = new JSONObject();
            jsonParser = new JSONParser();
            json = jsonParser.makeHttpRequest(BaseURL.getURL(), "POST", nameValuePairs);
            // A null reply becomes an empty JSONObject, so onPostExecute always gets a non-null
            // result.
            return json != null ? json : new JSONObject();
        }
        @Override
        protected void onPostExecute(Object result) {
            try {
                // For the empty fallback object, getString("message") throws JSONException, which
                // sends a failed request to the connectivity toast in the catch block.
                JSONObject json = new JSONObject(result.toString());
                Toast.makeText(getApplicationContext(), json.getString("message"), Toast.LENGTH_SHORT).show();
                // optInt returns 0 when "success" is missing or not a number, so the session
                // password changes only on an explicit 1.
                if(json.optInt("success")==1)
                    session.updateDetails("password", newpass);
            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(getApplicationContext(), "Something went wrong... Connectivity issue. Please try again later...", Toast.LENGTH_LONG).show();
            }
        }
    }
}

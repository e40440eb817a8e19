package com.lanviza.activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanviza.EventKeys;
import com.lanviza.SessionController;
import com.lanviza.http.RequestParams;
import com.lanviza.http.ResponseCallback;
import com.lanviza.network.ApiClient;

/**
 * A text form whose "Send" posts the feedback to the session server with the session token and
 * the time into the session it was asked for.
 */
public class ProvideFeedbackActivity extends Activity {
    private static String configuration;

    /**
     * The prompt shown above the text field; null for the default one.
     */
    public static void setConfiguration(String prompt) {
        configuration = prompt;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String sessionToken = getIntent().getStringExtra(EventKeys.SESSION_TOKEN);
        final float timestamp = getIntent().getFloatExtra(EventKeys.TIMESTAMP, 0);

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);

        TextView prompt = new TextView(this);
        prompt.setText(configuration != null ? configuration : "What would you like to tell us?");
        layout.addView(prompt);

        final EditText text = new EditText(this);
        layout.addView(text);

        Button send = new Button(this);
        send.setText("Send");
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RequestParams params = new RequestParams();
                params.put("sessionToken", sessionToken);
                params.put("text", text.getText().toString());
                params.put("timestamp", String.valueOf(timestamp));
                new ApiClient(SessionController.baseUrl).sendFeedback(params, new ResponseCallback());
                finish();
            }
        });
        layout.addView(send);

        setContentView(layout);
    }
}

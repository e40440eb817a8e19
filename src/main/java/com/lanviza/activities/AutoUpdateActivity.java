package com.lanviza.activities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanviza.AutoUpdateListener;

/**
 * Offers the new version the server announced. "Update" opens the upgrade URL; "Skip", back, or a
 * URL that cannot be opened tell the listener, which starts the session without the update.
 */
public class AutoUpdateActivity extends Activity {
    private static AutoUpdateListener updateListener;

    public static void setUpdateListener(AutoUpdateListener listener) {
        updateListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Intent intent = getIntent();
        boolean mandatory = intent.getBooleanExtra("isUpgradeMandatory", false);

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);

        TextView message = new TextView(this);
        message.setText("A new version of " + intent.getStringExtra("appName") + " is available: " + intent.getStringExtra("newVersion"));
        layout.addView(message);

        Button update = new Button(this);
        update.setText("Update");
        update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(intent.getStringExtra("upgradeUrl"))));
                } catch (Exception e) {
                    skip();
                    return;
                }
                finish();
            }
        });
        layout.addView(update);

        if (!mandatory) {
            Button skip = new Button(this);
            skip.setText("Skip");
            skip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    skip();
                }
            });
            layout.addView(skip);
        }

        setContentView(layout);
    }

    @Override
    public void onBackPressed() {
        if (!getIntent().getBooleanExtra("isUpgradeMandatory", false)) {
            skip();
        }
    }

    private void skip() {
        if (updateListener != null) {
            updateListener.onUpdateSkipped();
            updateListener = null;
        }
        finish();
    }
}

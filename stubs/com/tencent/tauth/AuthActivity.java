// Stand-in for the QQ Connect SDK's authorize screen: it asks the QQ login server
// (graph.qq.com, the backend stand-in in runs and tests) to authorize the phone's QQ user for the
// app id, and finishes with that user's open id and access token, or cancelled on any failure.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class AuthActivity extends Activity {

    public static final String EXTRA_APP_ID = "client_id";
    public static final String EXTRA_OPEN_ID = "openid";
    public static final String EXTRA_ACCESS_TOKEN = "access_token";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String appId = getIntent().getStringExtra(EXTRA_APP_ID);
        new Thread(() -> {
            JsonObject answer = authorize(appId);
            runOnUiThread(() -> {
                if (answer == null || !answer.has(EXTRA_OPEN_ID)) {
                    setResult(RESULT_CANCELED);
                } else {
                    setResult(RESULT_OK, new Intent().putExtra(EXTRA_OPEN_ID, answer.get(EXTRA_OPEN_ID).getAsString())
                            .putExtra(EXTRA_ACCESS_TOKEN, answer.get(EXTRA_ACCESS_TOKEN).getAsString()));
                }
                finish();
            });
        }).start();
    }

    private static JsonObject authorize(String appId) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL("https://graph.qq.com/oauth2.0/authorize").openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(("client_id=" + appId).getBytes(StandardCharsets.UTF_8));
            }
            return new Gson().fromJson(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8), JsonObject.class);
        } catch (Exception e) {
            return null;
        }
    }
}

/*
 * Lists the user's notifications. onCreate attaches an adapter with an empty list, then posts the
 * user id and stored token with this activity as the callback. onResponse builds a fresh list of
 * NotificationData from the DATA array and swaps it into the adapter. A reply without success or
 * without an array, or a network error, only shows a toast and leaves the list unchanged.
 */
package com.belrivo.booyahbattle.activity;

import android.os.Bundle;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import api.ApiClient;
import api.ApiKeys;
import api.ResponseCallback;
import app.listeners.ActivityActionClickListener;
import app.match.NotificationAdapter;
import androidx.appcompat.app.AppCompatActivity;
import model.NotificationData;
import prefs.PrefsUtil;

import com.belrivo.booyahbattle.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

/** The user's notifications from the backend, newest as the backend lists them. */
public class OnAppNotification extends AppCompatActivity implements ResponseCallback {

    public RecyclerView recycler;
    public NotificationAdapter adapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_on_app_notification);
        findViewById(R.id.back_button).setOnClickListener(new ActivityActionClickListener(6, this));

        recycler = findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        adapter = new NotificationAdapter();
        // An empty list is set before the adapter is attached, so the screen shows an empty list
        // until the reply replaces it.
        adapter.items = new ArrayList<>();
        recycler.setAdapter(adapter);

        HashMap<String, String> params = new HashMap<>();
        params.put(ApiKeys.userIdParam, PrefsUtil.read(ApiKeys.userIdKey));
        params.put(ApiKeys.tokenKey, PrefsUtil.read(ApiKeys.tokenKey));
        ApiClient.post(this, ApiKeys.URL_NOTIFICATIONS, params, this);
    }

    @Override
    public void onResponse(JSONObject response) {
        JSONArray list = response.optJSONArray(ApiKeys.DATA);
        // Both the success flag and an array under DATA are required; success with no array is
        // treated as a failure and toasts the reply's message.
        if (!response.optBoolean(ApiKeys.SUCCESS) || list == null) {
            Toast.makeText(this, response.optString(ApiKeys.MESSAGE), Toast.LENGTH_SHORT).show();
            return;
        }
        ArrayList<NotificationData> items = new ArrayList<>();
        for (int i = 0; i < list.length(); i++) {
            JSONObject item = list.optJSONObject(i);
            NotificationData data = new NotificationData();
            // The null default keeps a missing title or message as null; createdAt uses the
            // one-argument optString and so gets that method's default.
            data.title = item.optString(ApiKeys.TITLE, null);
            data.message = item.optString(ApiKeys.MESSAGE, null);
            data.createdAt = item.optString(ApiKeys.CREATED_AT);
            items.add(data);
        }
        // The whole list is replaced, not appended to, so each reply shows exactly what it
        // contains.
        adapter.items = items;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onError(String error) {
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
    }
}

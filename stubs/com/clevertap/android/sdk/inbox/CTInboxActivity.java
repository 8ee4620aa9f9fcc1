package com.clevertap.android.sdk.inbox;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.clevertap.android.sdk.CleverTapAPI;

import java.util.ArrayList;

/**
 * Stand-in for the CleverTap SDK's app inbox screen, which no registry here serves: the inbox's
 * messages in a plain list.
 */
public class CTInboxActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>(CleverTapAPI.getDefaultInstance(this).inboxMessages)));
        setContentView(list);
    }
}

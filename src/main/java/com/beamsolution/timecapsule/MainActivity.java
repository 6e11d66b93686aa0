/*
 * Starting activity of the app; its onCreate ties the update channel handler to this activity.
 */
package com.beamsolution.timecapsule;

import android.app.Activity;
import android.os.Bundle;

import unnamed.MultiChannelHandler;

// The app's start. It holds the handler that answers its update channel for the host to call.
public class MainActivity extends Activity {
    public MultiChannelHandler updateChannel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kind 1 with the activity as payload; the field stays null until onCreate has run.
        updateChannel = new MultiChannelHandler(1, this);
    }
}

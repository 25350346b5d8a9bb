// Stand-in for the Facebook Audience Network SDK: a view that an AudienceNetworkActivity hosts,
// and the listener that hears its events.
package com.facebook.ads.internal.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.facebook.ads.AudienceNetworkActivity;

public interface a_2 {
    /** Starts the view in its activity. */
    void a(Intent intent, Bundle savedInstanceState, AudienceNetworkActivity activity);

    /** Saves its state. */
    void a(Bundle outState);

    /** Pauses. */
    void a_(boolean shouldAutoresume);

    /** Resumes. */
    void b(boolean shouldAutoresume);

    void onDestroy();

    void setListener(a_3 listener);

    interface a_3 {
        void a(String event);

        void a(String event, com.facebook.ads.internal.view.i.b.c data);

        /** The view to show. */
        void a(View view);
    }
}

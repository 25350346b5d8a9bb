// Stand-in for the Facebook Audience Network SDK: the activity that shows a full-screen ad's view;
// Back leaves it unless an interceptor holds it.
package com.facebook.ads;

import android.app.Activity;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class AudienceNetworkActivity extends Activity {
    private final List<BackButtonInterceptor> backButtonInterceptors = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        com.facebook.ads.internal.w.a.b.a(this);
    }

    public void addBackButtonInterceptor(BackButtonInterceptor interceptor) {
        this.backButtonInterceptors.add(interceptor);
    }

    public void removeBackButtonInterceptor(BackButtonInterceptor interceptor) {
        this.backButtonInterceptors.remove(interceptor);
    }

    @Override
    public void onBackPressed() {
        for (BackButtonInterceptor interceptor : this.backButtonInterceptors) {
            if (interceptor.interceptBackButton()) {
                return;
            }
        }
        super.onBackPressed();
    }

    public interface BackButtonInterceptor {
        boolean interceptBackButton();
    }
}

// Stand-in for the Facebook Audience Network SDK: the request to a reward server. Nothing goes over
// the network: the server is taken to accept an http or https URL with a host; the answer comes
// on the main looper.
package com.facebook.ads.internal.w.e;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;

import java.util.Map;

public class e extends AsyncTask<String, Void, f> {
    private a_2 listener;

    public e(Context context, Map<String, String> params) {
    }

    public void a(a_2 listener) {
        this.listener = listener;
    }

    @Override
    protected f doInBackground(String... urls) {
        Uri uri = Uri.parse(urls[0]);
        String scheme = uri.getScheme();
        return new f(("http".equals(scheme) || "https".equals(scheme)) && !TextUtils.isEmpty(uri.getHost()));
    }

    @Override
    protected void onPostExecute(f response) {
        if (this.listener != null) {
            this.listener.a(response);
        }
    }

    public interface a_2 {
        /** The request failed. */
        void a();

        void a(f response);
    }
}

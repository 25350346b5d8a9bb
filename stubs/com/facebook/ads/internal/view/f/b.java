// Stand-in for the Facebook Audience Network SDK: the player of a rewarded video. Once started it
// reports the start, then plays for VIDEO_MILLIS and reports completion and the end; a click on it
// is reported as it comes. Answers are posted to the main looper.
package com.facebook.ads.internal.view.f;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.facebook.ads.internal.adapters.b.q;
import com.facebook.ads.internal.w.b.w;

public class b extends FrameLayout {
    public static final long VIDEO_MILLIS = 15000;

    private final c owner;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final com.facebook.ads.internal.view.c.a_2 adWebView = new com.facebook.ads.internal.view.c.a_2();
    private boolean clicked;

    public b(Context context, q adData, com.facebook.ads.internal.s.c tracker, com.facebook.ads.internal.view.a_2.a_3 listener,
            c owner, boolean first, boolean second) {
        super(context);
        this.owner = owner;
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                b.this.owner.a(!b.this.clicked);
                b.this.clicked = true;
            }
        });
    }

    /** Starts the video. */
    public void c() {
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                owner.a(adWebView.getViewabilityChecker(), adWebView.getTouchDataRecorder());
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        owner.b();
                        owner.c();
                    }
                }, VIDEO_MILLIS);
            }
        });
    }

    /** Resumes; the stand-in's video does not pause. */
    public void d() {
    }

    /** Pauses; the stand-in's video does not pause. */
    public void e() {
    }

    /** Destroys the player: nothing more is reported. */
    public void f() {
        this.handler.removeCallbacksAndMessages(null);
    }

    public com.facebook.ads.internal.view.c.a_2 getAdWebView() {
        return this.adWebView;
    }

    /** Hears the player. */
    public interface c {
        void a();

        /** The video started. */
        void a(com.facebook.ads.internal.x.a_2 viewabilityChecker, w touchDataRecorder);

        /** The player was clicked. */
        void a(boolean firstClick);

        /** The video completed. */
        void b();

        /** The end. */
        void c();

        /** An error. */
        void d();
    }
}

package com.facebook.ads.internal.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import com.facebook.ads.AudienceNetworkActivity;
import com.facebook.ads.internal.s.c;
import com.facebook.ads.internal.view.f.b;
import com.facebook.ads.internal.w.b.w;
import com.facebook.ads.internal.w.e.e;
import com.facebook.ads.internal.w.e.f;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

@TargetApi(16)
public class r extends RelativeLayout implements com.facebook.ads.internal.view.a_2, b.c {

    private int originalOrientation;
    private final c adEventTracker;
    private final com.facebook.ads.internal.adapters.b.q adDataModel;
    private final com.facebook.ads.internal.adapters.b.n videoLayout;
    private final com.facebook.ads.internal.adapters.b.b adStyleModel;

    private Executor executor = com.facebook.ads.internal.w.b.p.a;

    com.facebook.ads.internal.view.a_2.a_3 listener;
    private boolean adClicked;
    private com.facebook.ads.internal.adapters.r rewardAdapter;
    private AudienceNetworkActivity audienceNetworkActivity;
    private boolean rewardComplete;
    private Context context;
    private b adViewManager;

    public r(
            Context context,
            c adEventTracker,
            com.facebook.ads.internal.view.a_2.a_3 listener,
            com.facebook.ads.internal.adapters.b.q adDataModel) {
        super(context);

        this.context = context;
        this.listener = listener;
        this.adEventTracker = adEventTracker;
        this.adDataModel = adDataModel;

        videoLayout = adDataModel.j().j();
        adStyleModel = adDataModel.i();
    }

    private final AudienceNetworkActivity.BackButtonInterceptor backButtonInterceptor =
            new AudienceNetworkActivity.BackButtonInterceptor() {
                @Override
                public boolean interceptBackButton() {
                    return !rewardComplete;
                }
            };

    private com.facebook.ads.internal.view.component.a_2 createClickComponent(
            com.facebook.ads.internal.view.c.a_2 adWebView) {
        return new com.facebook.ads.internal.view.component.a_2(context,
                true,
                false,
                com.facebook.ads.internal.view.i.b.aa.REWARDED_VIDEO_AD_CLICK.a(),
                adStyleModel.a(),
                adEventTracker,
                listener,
                adWebView.getViewabilityChecker(),
                adWebView.getTouchDataRecorder());
    }

    // Reports the impression to the current listener, if any.
    static void access$20000(r rewardedView) {
        com.facebook.ads.internal.view.a_2.a_3 listener = rewardedView.listener;
        if (listener != null) {
            listener.a(com.facebook.ads.internal.view.i.b.aa.REWARDED_VIDEO_IMPRESSION.a());
        }
    }

    @Override
    public void a() {
    }


    @Override
    public void a(Intent intent, Bundle savedBundle, AudienceNetworkActivity activity) {
        if (listener == null || context == null) {
            return;
        }

        audienceNetworkActivity = activity;
        activity.addBackButtonInterceptor(backButtonInterceptor);
        originalOrientation = activity.getRequestedOrientation();

        switch (videoLayout.f()) {
            case PORTRAIT:
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
            case LANDSCAPE:
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                break;
            case UNSPECIFIED:
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                break;
        }

        this.adViewManager =
                new b(
                        context,
                        com.facebook.ads.internal.adapters.b.o.a(this.adDataModel),
                        adEventTracker,
                        listener,
                        this,
                        true,
                        false);

        addView(adViewManager);
        listener.a(this);
        adViewManager.c();
    }

    @Override
    public void a(Bundle savedInstanceState) {
    }

    @Override
    public void a(com.facebook.ads.internal.x.a_2 viewabilityChecker, w touchDataRecorder) {
        com.facebook.ads.internal.adapters.b_2 adapter = this.rewardAdapter;
        if (adapter == null) {
            r$2 adAdapterListener = new r$2(this);
            adapter =
                    this.rewardAdapter =
                            new com.facebook.ads.internal.adapters.r(
                                    getContext(),
                                    adEventTracker,
                                    viewabilityChecker,
                                    touchDataRecorder,
                                    adAdapterListener);
            this.rewardAdapter.a(adDataModel);
        }

        adapter.a();
    }

    @Override
    public void a(boolean firstClick) {
        adClicked = true;

        final com.facebook.ads.internal.view.c.a_2 adWebView = adViewManager.getAdWebView();
        if (adWebView == null) {
            return;
        }

        final com.facebook.ads.internal.view.component.a_2 clickComponent =
                createClickComponent(adWebView);
        clickComponent.a(
                adDataModel.h(), adDataModel.a(), new HashMap<String, String>(), firstClick);
        clickComponent.performClick();
    }

    @Override
    public void a_(boolean shouldAutoresume) {
        // The view manager is made only when the view starts.
        if (adViewManager != null) {
            adViewManager.e();
        }
    }

    @Override
    public void b() {
        rewardComplete = true;

        // When a user makes it through the entire video,
        // we perform the reward callback/request.
        final String rewardServerUrl = adDataModel.k().a();
        if (context != null && !TextUtils.isEmpty(rewardServerUrl)) {
            HashMap<String, String> params = new HashMap<>();
            e rewardServerRequest = new e(context, params);
            rewardServerRequest.a(new RewardServerListener(new WeakReference<>(this.listener)));
            rewardServerRequest.executeOnExecutor(this.executor, rewardServerUrl);
        }

        if (listener != null) {
            listener.a(
                    com.facebook.ads.internal.view.i.b.aa.REWARDED_VIDEO_COMPLETE.a(),
                    new com.facebook.ads.internal.view.i.b.c(0, 0));
        }

        // The video has finished playing. If the ad was clicked during playback,
        // the click action is carried out now.
        final com.facebook.ads.internal.view.c.a_2 adWebView = adViewManager.getAdWebView();
        if (adClicked && adWebView != null) {
            final com.facebook.ads.internal.view.component.a_2 clickComponent =
                    createClickComponent(adWebView);
            clickComponent.b(
                    adDataModel.h(), adDataModel.a(), new HashMap<String, String>());

        }
    }

    @Override
    public void b(boolean shouldAutoresume) {
        if (adViewManager != null) {
            adViewManager.d();
        }
    }

    @Override
    public void c() {
        if (listener != null) {
            listener.a(com.facebook.ads.internal.view.i.b.aa.REWARDED_VIDEO_END_ACTIVITY.a());
        }
    }

    @Override
    public void d() {
        if (listener != null) {
            listener.a(com.facebook.ads.internal.view.i.b.aa.REWARDED_VIDEO_ERROR.a());
        }
    }

    @Override
    public void onDestroy() {

        if (audienceNetworkActivity != null) {
            audienceNetworkActivity.removeBackButtonInterceptor(backButtonInterceptor);
            audienceNetworkActivity.setRequestedOrientation(originalOrientation);
        }

        final com.facebook.ads.internal.view.c.a_2 adWebView = adViewManager == null ? null : adViewManager.getAdWebView();
        if (adWebView != null && !TextUtils.isEmpty(adDataModel.a())) {
            Map<String, String> data = new HashMap<>();
            adWebView.getViewabilityChecker().a(data);
            data.put(
                    "touch",
                    com.facebook.ads.internal.w.b.k.a(adWebView.getTouchDataRecorder().e()));
            adEventTracker.l(adDataModel.a(), data);
        }

        if (adViewManager != null) {
            adViewManager.f();
        }
        this.listener = null;
        this.audienceNetworkActivity = null;
        this.context = null;
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);

        final com.facebook.ads.internal.view.c.a_2 adWebView = adViewManager.getAdWebView();
        if (adWebView == null) {
            return;
        }

        if (hasWindowFocus) {
            b(false);
        } else {
            a_(false);
        }
    }

    @Override
    public void setListener(com.facebook.ads.internal.view.a_2.a_3 listener) {
        this.listener = listener;
    }

    private static class RewardServerListener implements e.a_2 {

        final WeakReference<com.facebook.ads.internal.view.a_2.a_3> listenerRef;

        private RewardServerListener(
                WeakReference<com.facebook.ads.internal.view.a_2.a_3> listenerRef) {
            this.listenerRef = listenerRef;
        }

        @Override
        public void a() {
            if (listenerRef.get() != null) {
                listenerRef.get().a(
                        com.facebook.ads.internal.view.i.b.aa.REWARD_SERVER_FAILED.a());
            }
        }

        @Override
        public void a(f response) {
            if (listenerRef.get() == null) {
                return;
            }

            if (response != null && response.a()) {
                listenerRef.get().a(
                        com.facebook.ads.internal.view.i.b.aa.REWARD_SERVER_SUCCESS.a());
            } else {
                listenerRef.get().a(
                        com.facebook.ads.internal.view.i.b.aa.REWARD_SERVER_FAILED.a());
            }
        }
    }
}

// Stand-in for the Mobvista SDK: the media view of a native ad, which reports a tap on it as a
// click on its ad.
package com.mobvista.msdk.nativex.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.mobvista.msdk.out.Campaign;
import com.mobvista.msdk.out.OnMVMediaViewListener;

public class MVMediaView extends FrameLayout {
    private OnMVMediaViewListener listener;
    private Campaign campaign;

    public MVMediaView(Context context) {
        super(context);
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (MVMediaView.this.listener != null) {
                    MVMediaView.this.listener.onVideoAdClicked(MVMediaView.this.campaign);
                }
            }
        });
    }

    public void setOnMediaViewListener(OnMVMediaViewListener listener) {
        this.listener = listener;
    }

    public void setIsAllowFullScreen(boolean allowFullScreen) {
    }

    public void setNativeAd(Campaign campaign) {
        this.campaign = campaign;
    }
}

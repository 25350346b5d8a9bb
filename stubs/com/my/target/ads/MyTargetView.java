// Stand-in for the myTarget SDK: a banner view that loads by the plain fill rule and reports a tap
// on it as a click.
package com.my.target.ads;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.my.target.FakeAd;

public class MyTargetView extends FrameLayout {
    private int slotId;
    private MyTargetViewListener listener;

    public MyTargetView(Context context) {
        super(context);
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (MyTargetView.this.listener != null) {
                    MyTargetView.this.listener.onClick(MyTargetView.this);
                }
            }
        });
    }

    public void setListener(MyTargetViewListener listener) {
        this.listener = listener;
    }

    public void init(int slotId, Object params, boolean refresh) {
        this.slotId = slotId;
    }

    public void load() {
        FakeAd.post(new Runnable() {
            @Override
            public void run() {
                if (MyTargetView.this.listener == null) {
                    return;
                }
                if (FakeAd.fills(MyTargetView.this.slotId)) {
                    MyTargetView.this.listener.onLoad(MyTargetView.this);
                } else {
                    MyTargetView.this.listener.onNoAd(FakeAd.NO_AD, MyTargetView.this);
                }
            }
        });
    }

    public void start() {
    }

    public void stop() {
    }

    public interface MyTargetViewListener {
        void onLoad(MyTargetView view);

        void onNoAd(String reason, MyTargetView view);

        void onClick(MyTargetView view);
    }
}

// Stand-in for the Mobvista SDK: a frame of native ads.
package com.mobvista.msdk.out;

public final class Frame {
}

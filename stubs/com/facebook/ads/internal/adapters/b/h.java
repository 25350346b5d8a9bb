// Stand-in for the Facebook Audience Network SDK: the style of an ad's views; the stand-in's views
// keep their own.
package com.facebook.ads.internal.adapters.b;

public class h {
}

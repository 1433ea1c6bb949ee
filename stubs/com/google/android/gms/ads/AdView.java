// Stand-in for AdMob's AdView, which no reachable registry serves: an empty banner view that the
// layouts inflate; loading an ad fetches and shows nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void loadAd(AdRequest request) { }
}

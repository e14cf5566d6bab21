package com.zensanix.FruitWallpaperFullHD;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the ad service, which is not rebuilt here: shows one plain placeholder labelled as
 * an ad in the given layout.
 */
public final class AdLoader {

	public static void load(Activity activity, LinearLayout layout) {
		if (layout == null || layout.getChildCount() > 0) return;
		TextView placeholder = new TextView(activity);
		placeholder.setText("Ad");
		placeholder.setTextColor(Color.BLACK);
		placeholder.setBackgroundColor(Color.LTGRAY);
		placeholder.setPadding(0, 24, 0, 24);
		placeholder.setGravity(Gravity.CENTER);
		layout.addView(placeholder, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
	}
}

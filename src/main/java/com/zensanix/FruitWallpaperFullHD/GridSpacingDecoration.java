/*
 * Gives every grid cell the same margin on all four sides. The margin is converted once, from dp
 * to pixels, when the decoration is built.
 */
package com.zensanix.FruitWallpaperFullHD;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

/**
 * Leaves the given spacing, in dp, around each grid cell.
 */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

	private final int spacing;

	public GridSpacingDecoration(Context context, float spacingDp) {
		// The conversion scales by display density and truncates, so 4dp at xhdpi (density 2)
		// gives 8 pixels.
		spacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, spacingDp, context.getResources().getDisplayMetrics());
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		// Each cell adds the full spacing on every side, so two neighbouring cells sit 2 × spacing
		// apart while the outer edges get a single spacing.
		outRect.set(spacing, spacing, spacing, spacing);
	}
}

package talvaren.android.mobileautoclinic.utils;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

/**
 * Puts the given margins, in dp, around every item of a grid.
 */
public class GridMarginDecoration extends RecyclerView.ItemDecoration {
    private final int left;
    private final int top;
    private final int right;
    private final int bottom;

    public GridMarginDecoration(Context context, int left, int top, int right, int bottom) {
        this.left = toPx(context, left);
        this.top = toPx(context, top);
        this.right = toPx(context, right);
        this.bottom = toPx(context, bottom);
    }

    private static int toPx(Context context, int dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(left, top, right, bottom);
    }
}

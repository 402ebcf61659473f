/*
 * RecyclerView that drops its adapter when it leaves the window and otherwise behaves like a plain
 * RecyclerView through the three standard constructors.
 */
package com.mivorio.dev685316.app783631;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class DetachingRecyclerView extends RecyclerView {
    public DetachingRecyclerView(Context context) {
        super(context);
    }

    public DetachingRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DetachingRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Passing true also removes and recycles the current item views, so after detaching the
        // view holds neither the adapter nor its item views.
        swapAdapter(null, true);
    }
}

/*
 * Stand-in for the support library's LinearLayoutManager (Google's repository only): the stand-in
 * RecyclerView lays its rows out vertically. Called members only.
 */
package android.support.v7.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public LinearLayoutManager(Context context) {
    }
}

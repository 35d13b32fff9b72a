package ch.renrono.tichutracker.activities;

import android.support.v7.widget.RecyclerView;

/**
 * Calls f(true) or e(true) on the menu FAB depending on scroll direction.
 */
class FabScrollListener extends RecyclerView.OnScrollListener {
    final GameActivity activity;

    FabScrollListener(GameActivity activity){
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Small scroll steps are ignored; the threshold reuses the activity's defaultRoundCount
        // value in pixels.
        if (Math.abs(dy) > activity.defaultRoundCount){
            if (dy > 0)
                activity.menuFab.f(true);
            else
                activity.menuFab.e(true);
        }
    }
}

package ch.renrono.tichutracker.activities;

import android.support.v7.widget.RecyclerView;

/**
 * Hides the menu FAB's button when scrolling down and shows it when scrolling up.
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
                activity.menuFab.hideMenuButton(true);
            else
                activity.menuFab.showMenuButton(true);
        }
    }
}

package ch.renrono.tichutracker.activities;

import android.support.v7.widget.RecyclerView;

/**
 * Hides the menu FAB's button when scrolling down and shows it when scrolling up.
 */
class MenuFabScrollListener extends RecyclerView.OnScrollListener {
    final GameActivity activity;

    MenuFabScrollListener(GameActivity activity){
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Scrolls of scrollThreshold pixels or less are ignored.
        if (Math.abs(dy) > activity.scrollThreshold){
            // Positive dy is a scroll down the list. It hides only the menu's button, and negative
            // dy shows it again.
            if (dy > 0)
                activity.menuFab.hideMenuButton(true);
            else
                activity.menuFab.showMenuButton(true);
        }
    }
}

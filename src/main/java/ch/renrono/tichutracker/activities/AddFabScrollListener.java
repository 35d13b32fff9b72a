package ch.renrono.tichutracker.activities;

import android.support.v7.widget.RecyclerView;

/**
 * Scroll listener that hides the add button when scrolling down and shows it when scrolling up.
 */
class AddFabScrollListener extends RecyclerView.OnScrollListener {

    final MainActivity activity;

    AddFabScrollListener(MainActivity activity){
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        // Scrolls of scrollThreshold pixels or less are ignored, so small jitters do not toggle the
        // button.
        if (Math.abs(dy) > activity.scrollThreshold) {
            if (dy > 0) {
                activity.addFab.hide(true);
            } else {
                activity.addFab.show(true);
            }
        }
    }
}

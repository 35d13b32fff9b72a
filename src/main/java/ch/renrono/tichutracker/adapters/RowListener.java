/*
 * Reports game row taps, long presses and delete taps by position, and answers the delete-mode
 * query.
 */
package ch.renrono.tichutracker.adapters;

public interface RowListener {

	void onRowLongClick(int position);

	void onDeleteClick(int position);

	void onRowClick(int position);

	boolean isDeleteMode();
}

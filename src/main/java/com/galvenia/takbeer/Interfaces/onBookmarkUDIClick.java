package com.galvenia.takbeer.Interfaces;

/**
 * Update and delete pass the affected position, but add passes none.
 */
public interface onBookmarkUDIClick {
    void onAdded();
    void onUpdated(int position);
    void onDeleted(int position);

}

package com.galvenia.takbeer.Interfaces;

/**
 * Update and delete pass the bookmark id, but add passes none.
 */
public interface onBookmarkUDIClick {
    void onAdded();
    void onUpdated(int id);
    void onDeleted(int id);

}

/*
 * Implemented by ActivityListForFregment, which reloads its list on each call.
 */
package com.solvifen.mmlivelite.interfaces;

/**
 * Told by the remedy list when a downloaded video was deleted, so the host can refresh.
 */
public interface CustomListListener {
    void onDeleteClick();
}

/*
 * Receives the rating dialog's outcome: one callback after the rate button, another after the
 * later button.
 */
package com.torvaren.ecxelreader.rating;

public interface RatingCallbackListener {
    void onRatingCallback();

    void onLaterCallback();
}

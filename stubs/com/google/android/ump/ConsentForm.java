// Stand-in for the UMP (consent SDK) ConsentForm. No consent service, no network: no form is
// needed here, so none is ever shown.
package com.google.android.ump;

public interface ConsentForm {

    interface OnConsentFormDismissedListener {
        /** formError is null when the form ended without error. */
        void onConsentFormDismissed(FormError formError);
    }
}

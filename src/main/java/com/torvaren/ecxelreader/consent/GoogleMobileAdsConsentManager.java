/*
 * Gives activities one shared object for requesting consent status, loading or showing the consent
 * form, and opening the privacy options form. getInstance creates a single instance holding the
 * ConsentInformation from the first context passed in, and every later call reuses it.
 * gatherConsent and loadConsentForm each begin with requestConsentInfoUpdate, which refreshes the
 * status that canRequestAds and the form methods rely on. Results reach callers through the two
 * nested listener interfaces or the SDK's dismissal listener. md5 is a standalone static helper
 * that turns text into a hex digest.
 */
package com.torvaren.ecxelreader.consent;

import android.app.Activity;
import android.content.Context;

import com.google.android.ump.ConsentDebugSettings;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

import java.security.MessageDigest;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Wraps the User Messaging Platform consent flow for mobile ads.
 */
public class GoogleMobileAdsConsentManager {
    public final AtomicBoolean isMobileAdsInitializeCalled = new AtomicBoolean(false);
    /**
     * Created on the first getInstance call; later calls return this object even when given a
     * different Context.
     */
    private static GoogleMobileAdsConsentManager instance;
    private final ConsentInformation consentInformation;

    private GoogleMobileAdsConsentManager(Context context) {
        consentInformation = UserMessagingPlatform.getConsentInformation(context);
    }

    /**
     * Gets an instance of the MobileAds consent manager.
     */
    public static GoogleMobileAdsConsentManager getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleMobileAdsConsentManager(context);
        }
        return instance;
    }

    /**
     * Returns true if the ads can be requested.
     */
    public boolean canRequestAds() {
        return consentInformation.canRequestAds();
    }

    /**
     * Returns true if the privacy options required.
     */
    public boolean isPrivacyOptionsRequired() {
        // True only for REQUIRED; any other status, including UNKNOWN, gives false.
        return (consentInformation.getPrivacyOptionsRequirementStatus()
                == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED);
    }

    /**
     * Returns the MD5 digest of text as 32 lowercase hex characters, hashing the bytes of the
     * platform default charset; any exception, including one from a null text, yields an empty
     * string.
     */
    public static String md5(String text) {
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("MD5");
            digest.update(text.getBytes());
            byte[] bytes = digest.digest();
            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < bytes.length; i++) {
                String hex;
                // Masking with 255 turns the signed byte into 0..255, and the empty loop left-pads
                // to two digits; for example, byte -1 gives "ff", and byte 10 gives "a", which is
                // padded to "0a".
                for (hex = Integer.toHexString(bytes[i] & 255); hex.length() < 2; hex = "0" + hex)
                    ;
                hexString.append(hex);
            }
            return hexString.toString();
        } catch (Exception e) {
            e.printStackTrace();

        }
        return "";
    }


    /**
     * Interface definition for a callback to be invoked when consent gathering is complete.
     */
    public interface OnConsentGatheringCompleteListener {
        void consentGatheringComplete(FormError error);
    }

    /**
     * Callbacks for loadConsentForm: showMessageForm runs once a form has loaded, and onError runs
     * when either the info update or the form load fails.
     */
    public interface OnRequestConsentListener {
        void onError(FormError formError);

        void showMessageForm();
    }

    /**
     * Helper method to call the UMP SDK methods to request consent information and load/show a
     * consent form if necessary.
     */
    public void gatherConsent(
            Activity activity, OnConsentGatheringCompleteListener onConsentGatheringCompleteListener) {

        // Forces the EEA debug geography.
        ConsentDebugSettings debugSettings = new ConsentDebugSettings.Builder(activity)
                .setDebugGeography(ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA)
                .build();
        // Set tag for under age of consent. false means users are not under age
        // of consent.
        ConsentRequestParameters params = new ConsentRequestParameters.Builder()
                .setTagForUnderAgeOfConsent(false)
                .setConsentDebugSettings(debugSettings)
                .build();

        // The success path loads and shows the form only if required, and both it and the failure
        // path call the same listener; the FormError is null when nothing failed. The listener is
        // called without a null check, so it must be non-null.
        consentInformation.requestConsentInfoUpdate(activity,
                params,
                () -> UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity,
                        formError -> {
                            // Consent has been gathered.
                            onConsentGatheringCompleteListener.consentGatheringComplete(formError);
                        }),
                formError -> {
                    // Consent gathering failed.
                    onConsentGatheringCompleteListener.consentGatheringComplete(formError);
                });
    }


    /**
     * Refreshes consent info, then loads a form without showing it; the loaded form is not kept,
     * so showMessageForm only signals the caller, who decides what to show next.
     */
    public void loadConsentForm(Activity activity, OnRequestConsentListener onRequestConsentListener) {

        // Forces the EEA debug geography.
        ConsentDebugSettings debugSettings = new ConsentDebugSettings.Builder(activity)
                .setDebugGeography(ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA)
                .addTestDeviceHashedId("")
                .build();
        // Set tag for under age of consent. false means users are not under age
        // of consent.
        ConsentRequestParameters params = new ConsentRequestParameters.Builder()
                .setTagForUnderAgeOfConsent(false)
                .setConsentDebugSettings(debugSettings)
                .build();
        consentInformation.requestConsentInfoUpdate(activity,
                params,
                () -> UserMessagingPlatform.loadConsentForm(activity,
                        result -> {
                            if (onRequestConsentListener != null)
                                onRequestConsentListener.showMessageForm();
                        },
                        formError -> {
                            if (onRequestConsentListener != null)
                                onRequestConsentListener.onError(formError);
                        }),
                formError -> {
                    // Consent info update failed.
                    if (onRequestConsentListener != null)
                        onRequestConsentListener.onError(formError);
                });
    }

    /**
     * Skips the info update and relies on consent info already fetched by gatherConsent or
     * loadConsentForm; a null listener is allowed here.
     */
    public void showMessage(Activity activity, OnConsentGatheringCompleteListener listener) {
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity,
                formError -> {
                    // Consent has been gathered.
                    if (listener != null)
                        listener.consentGatheringComplete(formError);
                });
    }

    /**
     * Opens the same privacy options form as showPrivacyOptionsForm, but accepts a null listener
     * by wrapping the call in a null check.
     */
    public void showForm(Activity activity, ConsentForm.OnConsentFormDismissedListener onConsentFormDismissedListener) {
        UserMessagingPlatform.showPrivacyOptionsForm(
                activity,
                formError -> {
                    if (onConsentFormDismissedListener != null)
                        onConsentFormDismissedListener.onConsentFormDismissed(formError);
                });
    }

    /**
     * Passes the listener straight to the SDK, without the null guard that showForm uses.
     */
    public void showPrivacyOptionsForm(Activity activity, ConsentForm.OnConsentFormDismissedListener onConsentFormDismissedListener) {
        UserMessagingPlatform.showPrivacyOptionsForm(
                activity,
                onConsentFormDismissedListener);
    }


    public void reset() {
    }
}

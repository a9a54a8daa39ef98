/*
 * Robolectric tests of PremiumActivity reached two ways: from Home's premium button, and directly
 * with the extras the splash path sends. openFromHome starts Home through ScreenTestBase, taps the
 * button and builds the premium screen from the very intent Home started, so each Home test sees
 * the screen as the app opens it. picture reads which drawable resource the header image came
 * from, which is how the plain and Christmas layouts are told apart.
 */
package com.torvaren.ecxelreader.ui;

import static com.torvaren.ecxelreader.application.TestMyApplication.remoteValue;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvaren.ecxelreader.R;
import com.torvaren.ecxelreader.ui.activity.MainActivity;
import com.torvaren.ecxelreader.ui.activity.PremiumActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 2: the premium screen, from Home's premium button and as the splash opens it. */
@RunWith(RobolectricTestRunner.class)
public class PremiumTest extends ScreenTestBase {

    private static PremiumActivity openFromHome() {
        MainActivity main = startMain();
        // Shown while unpaid, which is what the billing stand-in answers.
        assertEquals(View.VISIBLE, main.findViewById(R.id.btn_premium).getVisibility());
        click(main, R.id.btn_premium);
        // started asserts that the next started intent names PremiumActivity, so a tap that opened
        // nothing or another screen fails here rather than in a later step.
        return Robolectric.buildActivity(PremiumActivity.class, started(main, PremiumActivity.class)).setup().get();
    }

    private static int picture(PremiumActivity premium) {
        // getCreatedFromResId gives the resource id the drawable was loaded from, so tests compare
        // ids instead of images.
        return shadowOf(((ImageView) premium.findViewById(R.id.img_thumb)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void fromHomeNoProductsContinueDoesNothingCloseLeaves() {
        PremiumActivity premium = openFromHome();
        assertEquals(R.drawable.ic_thumb_iap, picture(premium));
        // No products are loaded in the test, so the product list's adapter has zero rows.
        assertEquals(0, ((RecyclerView) premium.findViewById(R.id.rv_iap)).getAdapter().getItemCount());

        // With no product to buy, continue must neither start a screen nor close this one.
        click(premium, R.id.tv_continue);
        assertNull(shadowOf(premium).getNextStartedActivity());
        assertFalse(premium.isFinishing());

        // Opened from Home, close only finishes; no screen is started in its place.
        click(premium, R.id.btn_close);
        assertTrue(premium.isFinishing());
        assertNull(shadowOf(premium).getNextStartedActivity());
    }

    @Test
    public void fromHomeBackLeaves() {
        PremiumActivity premium = openFromHome();
        pressBack(premium);
        assertTrue(premium.isFinishing());
    }

    @Test
    public void fromSplashBackIsIgnoredAndCloseOpensMain() {
        Intent fromSplash = new Intent(RuntimeEnvironment.getApplication(), PremiumActivity.class)
                .putExtra("EXTRA_FROM_SPLASH", true).putExtra("EXTRA_TYPE_INTER", "INTER_SPLASH");
        // Built straight from the intent, since the splash screen itself is not driven here.
        PremiumActivity premium = Robolectric.buildActivity(PremiumActivity.class, fromSplash).setup().get();
        pressBack(premium);
        // Opened from the splash, back is swallowed and the screen stays.
        assertFalse(premium.isFinishing());

        click(premium, R.id.btn_close);
        // Its return value is not needed; started itself asserts that closing opened MainActivity.
        started(premium, MainActivity.class);
        assertTrue(premium.isFinishing());
    }

    @Test
    public void christmasThemeUsesTheChristmasLayout() {
        // The flag must be set before openFromHome builds the screen, since the layout is chosen
        // then.
        remoteValue("is_use_theme_christmas", "true");
        assertEquals(R.drawable.ic_thumb_iap_noel, picture(openFromHome()));
    }
}

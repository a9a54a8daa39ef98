/*
 * Shows a five-star rating dialog and routes the user by the chosen score. Each star tap stores
 * the score in numOfStar and restyles the stars, emoji, texts and feedback box. The rate button
 * then saves the rated flag, dismisses the dialog and, 500 ms later, does one of two things. For
 * one to three stars it opens a mail composer with the typed feedback. For four or five it opens
 * the store listing. The later button only dismisses. Each button reports to a different method of
 * the RatingCallbackListener given to the constructor.
 */
package com.torvaren.ecxelreader.rating;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.torvaren.ecxelreader.R;
import com.torvaren.ecxelreader.util.SharePrefUtils;

import io.sad.monster.ads.AppOpenManager;

public class RatingAppDialog extends Dialog {

    private Context context;
    /**
     * Zero means no star has been chosen yet, and while it is zero the rate button ignores clicks;
     * onStarClicked sets it to 1 through 5.
     */
    private int numOfStar = 0;

    public RatingAppDialog(Context context, RatingCallbackListener listener) {
        super(context);
        this.context = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_rate);
        Window window = getWindow();
        if (window != null) {
            // A transparent window background means only the content layout is drawn, without the
            // default dialog background.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        window.setGravity(Gravity.CENTER);
        // The dialog is full width and only as tall as its content.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        ImageView emoji = findViewById(R.id.img_emoji);
        ImageView star1 = findViewById(R.id.ic_star_1);
        ImageView star2 = findViewById(R.id.ic_star_2);
        ImageView star3 = findViewById(R.id.ic_star_3);
        ImageView star4 = findViewById(R.id.ic_star_4);
        ImageView star5 = findViewById(R.id.ic_star_5);
        TextView tvRate = findViewById(R.id.tv_rate);
        TextView tvGuide = findViewById(R.id.tv_guide);
        TextView tvLikeIt = findViewById(R.id.tv_like_it);
        EditText edtFeedback = findViewById(R.id.edtFeedback);
        // Each star passes its own score. The lambdas capture all the views, so onStarClicked can
        // restyle every one of them without storing them in fields.
        star1.setOnClickListener(v -> onStarClicked(1, emoji, star1, star2, star3, star4, star5, tvRate, tvGuide, tvLikeIt));
        star2.setOnClickListener(v -> onStarClicked(2, emoji, star1, star2, star3, star4, star5, tvRate, tvGuide, tvLikeIt));
        star3.setOnClickListener(v -> onStarClicked(3, emoji, star1, star2, star3, star4, star5, tvRate, tvGuide, tvLikeIt));
        star4.setOnClickListener(v -> onStarClicked(4, emoji, star1, star2, star3, star4, star5, tvRate, tvGuide, tvLikeIt));
        star5.setOnClickListener(v -> onStarClicked(5, emoji, star1, star2, star3, star4, star5, tvRate, tvGuide, tvLikeIt));
        tvRate.setOnClickListener(v -> {
            if (numOfStar <= 0) {
                return;
            }
            // Dismissing and saving the rated flag happen before the delayed step, so the flag is
            // stored even if the mail or store activity then fails to start.
            dismiss();
            SharePrefUtils.putPrefRatedApp(context, true);
            // The delayed task runs on the main looper and reads the feedback text when it fires,
            // not at click time. For example, three stars leads to the mail branch and four leads
            // to the store branch.
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                if (numOfStar < 4) {
                    AppOpenManager.getInstance().disableAppResume();
                    showFeedbackDialog(context, context.getPackageName(), "feedback@mail.example", edtFeedback.getText().toString());
                } else {
                    AppOpenManager.getInstance().disableAppResume();
                    rateApp(context, context.getPackageName());
                }
                // Runs after either branch has launched its intent, and only through the rate
                // button; the later button calls onLaterCallback instead.
                listener.onRatingCallback();
            }, 500);
        });
        findViewById(R.id.tv_late).setOnClickListener(v -> {
            dismiss();
            listener.onLaterCallback();
        });
    }

    /**
     * Starts ACTION_SENDTO with a mailto URI. Any exception, such as no app handling mailto, is
     * caught and printed, so the user sees nothing. Only txt is URI-encoded; email and packageName
     * are inserted as given.
     */
    public void showFeedbackDialog(Context context, String packageName, String email, String txt) {
        try {
            // The package name becomes the mail subject and the typed text the body, URI-encoded.
            String uriText = String.format("mailto:%s?subject=%s&body=%s", email, packageName, Uri.encode(txt));
            Uri uri = Uri.parse(uriText);
            context.startActivity(new Intent(Intent.ACTION_SENDTO, uri));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the Play listing for packageName and restricts the intent to the Play Store app with
     * setPackage. FLAG_ACTIVITY_NEW_TASK allows the start from a non-activity context. Exceptions
     * from startActivity are not caught here.
     */
    public void rateApp(Context context, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setPackage("com.android.vending");
        context.startActivity(intent);
    }

    /**
     * Redraws the whole dialog for one score. With starNum 3, stars one to three are pressed, star
     * four is inactive and star five uses its inactive blink drawable. The button reads feedback,
     * the feedback box shows and tv_best is invisible. With starNum 5, all five stars are pressed
     * and the button reads rate.
     */
    private void onStarClicked(int starNum, ImageView emoji, ImageView star1, ImageView star2, ImageView star3, ImageView star4, ImageView star5, TextView tvRate, TextView tvGuide, TextView tvLikeIt) {
        numOfStar = starNum;
        if (starNum == 1) {
            emoji.setImageResource(R.drawable.ic_rate_1);
        }
        if (starNum == 2) {
            emoji.setImageResource(R.drawable.ic_rate_2);
        }
        if (starNum == 3) {
            emoji.setImageResource(R.drawable.ic_rate_3);
        }
        if (starNum == 4) {
            emoji.setImageResource(R.drawable.ic_rate_4);
        }
        if (starNum == 5) {
            emoji.setImageResource(R.drawable.ic_rate_5);
        }
        star1.setImageResource(starNum >= 1 ? R.drawable.ic_star_press : R.drawable.ic_star_inactive);
        star2.setImageResource(starNum >= 2 ? R.drawable.ic_star_press : R.drawable.ic_star_inactive);
        star3.setImageResource(starNum >= 3 ? R.drawable.ic_star_press : R.drawable.ic_star_inactive);
        star4.setImageResource(starNum < 4 ? R.drawable.ic_star_inactive : R.drawable.ic_star_press);
        // Star five has its own pair of blink drawables instead of the pressed and inactive ones
        // used by the other stars.
        star5.setImageResource(starNum >= 5 ? R.drawable.ic_star_blink : R.drawable.ic_star_inactive_blink);
        tvRate.setTextColor(ContextCompat.getColor(context, starNum > 0 ? R.color.white : R.color.black));
        // The threshold of four matches the rate button's branch: scores of four and five say rate
        // and lead to the store, while one to three say feedback and lead to mail.
        tvRate.setText(context.getString(starNum >= 4 ? R.string.rate : R.string.feedback));
        tvRate.setBackgroundResource(starNum > 0 ? R.drawable.bg_tv_rate_press : R.drawable.bg_tv_rate_normal);
        tvGuide.setText(context.getString(starNum < 4 ? R.string.give_us : R.string.your_support));
        tvLikeIt.setText(context.getString(starNum < 4 ? R.string.oh_we_are_sorry : R.string.thank_you));
        // numOfStar already equals starNum here. The feedback box is shown for one to three stars
        // and removed otherwise. tv_best uses INVISIBLE, so it keeps its space while hidden.
        findViewById(R.id.edtFeedback).setVisibility(numOfStar <= 3 ? View.VISIBLE : View.GONE);
        findViewById(R.id.tv_best).setVisibility(numOfStar <= 3 ? View.INVISIBLE : View.VISIBLE);
        // tv_best gets text only for four or five stars, the only scores where it is visible.
        if (numOfStar == 4) {
            ((TextView) findViewById(R.id.tv_best)).setText(getContext().getString(R.string.good_rate));
        }
        if (numOfStar == 5) {
            ((TextView) findViewById(R.id.tv_best)).setText(getContext().getString(R.string.best_rate));
        }
    }
}

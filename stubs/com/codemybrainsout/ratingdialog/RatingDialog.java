package com.codemybrainsout.ratingdialog;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

/**
 * Stand-in for the smart-app-rate library's RatingDialog, which is not served here; it has only
 * the members the app calls. show() counts the app's launches in SharedPreferences and, once they
 * reach the builder's session count, opens a small dialog with a rating bar and starts the count
 * again. It contacts no store: a rating only closes the dialog.
 */
public class RatingDialog extends Dialog {

    public final Builder builder;

    public RatingDialog(Context context, Builder builder) {
        super(context);
        this.builder = builder;
    }

    @Override
    public void show() {
        SharedPreferences preferences = getContext().getSharedPreferences("RatingDialog", Context.MODE_PRIVATE);
        int sessions = preferences.getInt("session_count", 0) + 1;
        if (sessions < builder.session) {
            preferences.edit().putInt("session_count", sessions).apply();
            return;
        }
        preferences.edit().putInt("session_count", 0).apply();
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView question = new TextView(getContext());
        question.setText("How would you rate this app?");
        RatingBar ratingBar = new RatingBar(getContext());
        ratingBar.setNumStars(5);
        ratingBar.setOnRatingBarChangeListener((bar, rating, fromUser) -> dismiss());
        layout.addView(question);
        layout.addView(ratingBar);
        setContentView(layout);
        super.show();
    }

    /**
     * Holds the number of launches before the dialog shows, the rating threshold and the form
     * listener.
     */
    public static class Builder {
        public final Context context;
        public RatingDialogFormListener ratingDialogFormListener;
        public int session;
        public float threshold;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder threshold(float threshold) {
            this.threshold = threshold;
            return this;
        }

        public Builder session(int session) {
            this.session = session;
            return this;
        }

        public Builder onRatingBarFormSumbit(RatingDialogFormListener listener) {
            this.ratingDialogFormListener = listener;
            return this;
        }

        public RatingDialog build() {
            return new RatingDialog(context, this);
        }

        public interface RatingDialogFormListener {
            void onFormSubmitted(String feedback);
        }
    }
}

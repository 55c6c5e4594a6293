package c.b.a;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

/**
 * Stand-in for the app-rating dialog library, which is not served in a usable form; it keeps the
 * shrunk names its callers use. show() counts the app's launches in SharedPreferences and, once
 * they reach the builder's session count, opens a small dialog with a rating bar and starts the
 * count again. It contacts no store: a rating only closes the dialog.
 */
public class c_2 extends Dialog {

    public final a_2 builder;

    public c_2(Context context, a_2 builder) {
        super(context);
        this.builder = builder;
    }

    @Override
    public void show() {
        SharedPreferences preferences = getContext().getSharedPreferences("RatingDialog", Context.MODE_PRIVATE);
        int sessions = preferences.getInt("session_count", 0) + 1;
        if (sessions < builder.m) {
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
     * The builder: a is the context, l the form listener, m the number of launches before the
     * dialog shows and n the rating threshold.
     */
    public static class a_2 {
        public Context a;
        public a_3 l;
        public int m;
        public float n;

        public a_2(Context context) {
            this.a = context;
        }

        public interface a_3 {
        }
    }
}

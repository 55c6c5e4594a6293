package com.elvanix.tamilcalendar;

import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * Test helper: starts MainActivity, opens drawer items and reads the screens as a user sees them.
 */
final class App {

    static MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    /** Starts the app and taps the drawer item. */
    static MainActivity open(int navigationId) {
        MainActivity activity = start();
        NavigationView navigationView = activity.findViewById(R.id.nav_view);
        navigationView.getMenu().performIdentifierAction(navigationId, 0);
        idle();
        return activity;
    }

    /** Runs what the main looper has queued, animations included. */
    static void idle() {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /** Lets the drawer slide to its end: Robolectric draws no frames, and frames drive the slide. */
    static void settle(DrawerLayout drawer) {
        for (int i = 0; i < 30; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            drawer.computeScroll();
        }
    }

    static Fragment screen(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    /** The fragment of the pager's current page. */
    static Fragment page(ViewPager pager) {
        return (Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
    }

    /** The text of a view of row n of a list, bound as the list binds it. */
    static String row(RecyclerView list, int n, int viewId) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(n));
        adapter.bindViewHolder(holder, n);
        return ((TextView) holder.itemView.findViewById(viewId)).getText().toString();
    }

    static String text(android.view.View root, int viewId) {
        return ((TextView) root.findViewById(viewId)).getText().toString();
    }
}

/*
 * Robolectric checks of the dashboard screen. With the default session it shows one tab per module
 * and a grid of saved views, each labelled with its record count. With a stored session value that
 * is not accepted, it shows a toast and leaves the pager without an adapter.
 */
package com.zalsavel.institutescrm.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.GridView;

import androidx.viewpager.widget.ViewPager;

import com.zalsavel.institutescrm.OlderScreensTestCase;
import com.zalsavel.institutescrm.R;
import com.zalsavel.institutescrm.sharedPreference;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class DashBoardActivityTest extends OlderScreensTestCase {

    @Test
    public void aTabPerDashboardModuleWithItsViewsAndCounts() {
        DashBoardActivity activity = Robolectric.buildActivity(DashBoardActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.viewpager);
        waitFor(() -> pager.getAdapter() != null);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("Leads", pager.getAdapter().getPageTitle(0).toString());
        assertEquals("Contacts", pager.getAdapter().getPageTitle(1).toString());
        // The grid and its adapter are waited for separately from the pager's adapter, since the
        // test reads the grid only after both exist.
        waitFor(() -> activity.findViewById(R.id.gridView) != null
                && ((GridView) activity.findViewById(R.id.gridView)).getAdapter() != null);
        GridView views = activity.findViewById(R.id.gridView);
        assertEquals(2, views.getAdapter().getCount());
        // Each grid item's text is the view name, a newline, then its record count, so the All
        // view with 3 records reads All\n3.
        assertEquals("All\n3", views.getAdapter().getItem(0).toString());
        assertEquals("Hot Leads\n1", views.getAdapter().getItem(1).toString());
    }

    @Test
    public void anUnknownSessionIsRefused() {
        // Overwrites the stored session before the activity is built, so the screen's first load
        // runs with that value and must end in the No data found toast.
        sharedPreference.writeString(context, sharedPreference.session, "expired");
        DashBoardActivity activity = Robolectric.buildActivity(DashBoardActivity.class).setup().get();
        waitFor(() -> "No data found".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(((ViewPager) activity.findViewById(R.id.viewpager)).getAdapter());
    }
}

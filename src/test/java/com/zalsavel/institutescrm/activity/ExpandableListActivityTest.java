/*
 * Robolectric check of the grouped navigation menu. It has four groups, the first with five
 * entries, only one group is expanded at a time, and back opens the modules screen.
 */
package com.zalsavel.institutescrm.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.zalsavel.institutescrm.R;
import com.zalsavel.institutescrm.ServerTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ExpandableListActivityTest extends ServerTestCase {

    @Test
    public void fourGroupsOneOpenAtATimeAndBackGoesHome() {
        ExpandableListActivity activity = Robolectric.buildActivity(ExpandableListActivity.class).setup().get();
        ExpandableListView menu = activity.findViewById(R.id.expandableListView);
        ExpandableListAdapter groups = menu.getExpandableListAdapter();
        assertEquals(4, groups.getGroupCount());
        assertEquals(5, groups.getChildrenCount(0));
        // Child 4 of group 0 is titled Bookings with a trailing space, and the test matches that
        // text exactly.
        assertEquals("Bookings ", ((TextView) groups.getChildView(0, 4, true, null, menu).findViewById(R.id.listitem_title)).getText().toString());

        // Expanding group 2 after group 0 collapses group 0, leaving only group 2 open.
        menu.expandGroup(0);
        menu.expandGroup(2);
        assertTrue(menu.isGroupExpanded(2));
        assertFalse(menu.isGroupExpanded(0));

        activity.onBackPressed();
        assertEquals(ModulesActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}

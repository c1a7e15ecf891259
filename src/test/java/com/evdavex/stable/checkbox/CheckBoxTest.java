/*
 * Tests CheckBoxItem and CheckBoxGroup from the outside. It covers a box's background and values
 * as its checked state changes, and a group's values over direct and nested boxes. It also covers
 * the change events a group sends once its change setting is on, and checks that a hierarchy
 * listener set by the caller still works. Every event passes through the callback in setUp, which
 * records its data for the assertions.
 */
package com.evdavex.stable.checkbox;

import android.graphics.drawable.ColorDrawable;
import android.support.v4.R;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.evdavex.stable.data.FormData;
import com.evdavex.stable.data.FormValue;
import com.evdavex.stable.drawable.StateDrawable;
import com.evdavex.stable.factory.ViewContext;
import com.evdavex.stable.factory.ViewFactory;
import com.evdavex.stable.ui.ViewUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CheckBoxTest {
    private CheckBoxExample.FormActivity activity;

    private final List<FormData> events = new ArrayList<>();

    private CheckBoxGroupBinder binder;

    @Before
    public void setUp() {
        this.activity = Robolectric.setupActivity(CheckBoxExample.FormActivity.class);
        this.binder = new CheckBoxGroupBinder(new ViewFactory(this.activity, (event, data) -> {
            // Any event other than change fails the test at once.
            assertEquals("change", event);
            this.events.add(data);
        }));
    }

    private CheckBoxItem box(String name, String value) {
        CheckBoxItem box = new CheckBoxItem(this.activity);
        ViewUtil.setName(box, name);
        // Value tag: null gives "on" from values() but an empty string in change events.
        box.setTag(R.color.secondary_text_default_material_dark, value);
        return box;
    }

    @Test
    public void checkBoxShowsStateAndGivesItsValue() {
        CheckBoxItem box = box("agree", null);
        // No button image is used; the checked state shows only through the StateDrawable
        // background.
        assertNull(box.getButtonDrawable());
        assertTrue(box.getBackground() instanceof StateDrawable);
        // getCurrent gives the entry for the current state, which here is the unchecked color.
        int unchecked = ((ColorDrawable) box.getBackground().getCurrent()).getColor();
        assertNull(box.values());

        box.setChecked(true);
        assertNotEquals(unchecked, ((ColorDrawable) box.getBackground().getCurrent()).getColor());
        FormValue value = box.values();
        assertEquals("agree", value.getName());
        assertEquals("on", value.getValue());

        box.uncheck();
        assertFalse(box.isChecked());
        CheckBoxItem yes = box("agree", "yes");
        assertNull(yes.values());
        yes.setChecked(true);
        assertEquals("yes", yes.values().getValue());
        // A fresh box starts unchecked, so this is null whatever its name.
        assertNull(box(null, "yes").values());
        assertEquals(1, box.kind());
    }

    @Test
    public void groupGivesCheckedValuesOfDirectAndNestedBoxes() {
        CheckBoxGroup group = this.binder.createView(new ViewContext());
        assertSame(this.activity, group.getContext());
        LinearLayout nested = new LinearLayout(this.activity);
        nested.addView(box(null, "b"));
        group.addView(box(null, "a"));
        group.addView(nested);
        group.addView(box(null, null));
        // size counts boxes, not children: a, the nested b and the value-less box make 3.
        assertEquals(3, group.size());

        // getBox indexes boxes depth first, so 1 is b inside the nested layout and 2 is the
        // value-less box.
        group.getBox(1).setChecked(true);
        group.getBox(2).setChecked(true);
        // An unnamed group gives null even when boxes are checked.
        assertNull(group.values());
        ViewUtil.setName(group, "letters");
        assertEquals(Arrays.asList("b", "on"), group.values().getValues());

        group.uncheck();
        assertFalse(group.getBox(1).isChecked() || group.getBox(2).isChecked());
        assertNull(group.values());
        assertEquals(2, group.kind());
    }

    @Test
    public void changeSettingDispatchesCheckedValuesWithOwner() {
        CheckBoxGroup group = this.binder.createView(new ViewContext());
        LinearLayout nested = new LinearLayout(this.activity);
        nested.addView(box(null, "b"));
        group.addView(box(null, null));
        group.addView(nested);
        // A setting with any name other than change leaves events off.
        this.binder.applySetting("onChange", group, "enabled", true);
        // Checked before events are on, so it sends no event but still counts as checked in the
        // next events.
        group.getBox(0).setChecked(true);
        assertTrue(this.events.isEmpty());

        this.binder.applySetting("onChange", group, "change", true);
        group.getBox(1).setChecked(true);
        group.getBox(0).setChecked(false);
        assertEquals(2, this.events.size());
        // The first event lists both checked boxes in box order, with the value-less one as an
        // empty string.
        assertEquals(Arrays.asList("", "b"), this.events.get(0).get("value"));
        assertEquals(Arrays.asList("b"), this.events.get(1).get("value"));
        assertSame(this.activity, this.events.get(0).getOwner());
        assertEquals("checkbox-group", this.binder.typeName());

        // false turns events off again, so the next change adds nothing.
        this.binder.applySetting("onChange", group, "change", false);
        group.getBox(1).setChecked(false);
        assertEquals(2, this.events.size());
    }

    @Test
    public void callersHierarchyListenerStillHearsOfChildren() {
        CheckBoxGroup group = this.binder.createView(new ViewContext());
        List<View> heard = new ArrayList<>();
        // Set before the change setting is turned on; the group must still pass add and remove
        // notices on to it.
        group.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                heard.add(child);
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
                heard.add(child);
            }
        });
        this.binder.applySetting("onChange", group, "change", true);
        CheckBoxItem box = box(null, "a");
        group.addView(box);
        box.setChecked(true);
        group.removeView(box);
        // The removed box no longer reports, so only the check made while it was attached counts.
        box.setChecked(false);
        assertEquals(Arrays.asList(box, box), heard);
        assertEquals(1, this.events.size());
    }
}

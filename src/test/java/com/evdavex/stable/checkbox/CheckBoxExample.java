/*
 * Builds a checkbox group through its binder, on a screen that implements ViewOwner, and turns on
 * change events. It prints each event with its data and owner as boxes are checked, including a
 * box nested inside a plain LinearLayout and a box with no value. It then prints the group's
 * values before and after uncheck. Last, it shows that when two ViewTagTargets share one view,
 * only the newer one sets the background.
 */
package com.evdavex.stable.checkbox;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.R;
import android.view.View;
import android.widget.LinearLayout;

import com.evdavex.stable.factory.ViewContext;
import com.evdavex.stable.factory.ViewFactory;
import com.evdavex.stable.image.ViewTagTarget;
import com.evdavex.stable.owner.ViewOwner;
import com.evdavex.stable.ui.ViewUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * 例: チェックボックス グループの"change"イベントと値、および画像ターゲットを表示します。
 * */
@RunWith(RobolectricTestRunner.class)
public class CheckBoxExample {
    /**
     * ビューのオーナーである画面です。
     */
    public static class FormActivity extends Activity implements ViewOwner {
    }

    @Test
    public void run() {
        FormActivity activity = Robolectric.setupActivity(FormActivity.class);
        ViewFactory factory = new ViewFactory(activity,
                (event, data) -> System.out.println(event + " " + data + " owner=" + data.getOwner()));
        CheckBoxGroupBinder binder = new CheckBoxGroupBinder(factory);
        CheckBoxGroup group = binder.createView(new ViewContext());
        // The change setting must be on for a checked box to dispatch an event; here it is turned
        // on before any box is added.
        binder.applySetting("onChange", group, "change", true);
        ViewUtil.setName(group, "fruit");

        CheckBoxItem apple = box(activity, "apple");
        CheckBoxItem banana = box(activity, "banana");
        CheckBoxItem plain = box(activity, null);
        LinearLayout nested = new LinearLayout(activity);
        nested.addView(banana);
        group.addView(apple);
        group.addView(nested);
        group.addView(plain);

        banana.setChecked(true);
        // The checked boxes are now banana and the value-less box, which values reports as "on".
        plain.setChecked(true);
        System.out.println("values: " + group.values());
        group.uncheck();
        System.out.println("values after uncheck: " + group.values());

        View view = new View(activity);
        Drawable older = new ColorDrawable(0xFFFF0000);
        Drawable newer = new ColorDrawable(0xFF0000FF);
        ViewTagTarget<View> first = new ViewTagTarget<>(view, "first.png");
        ViewTagTarget<View> second = new ViewTagTarget<>(view, "second.png");
        // second was created last, so its drawable stays even though first applies after it.
        second.applyDrawable(newer);
        first.applyDrawable(older);
        System.out.println("view keeps: " + (view.getBackground() == newer ? "second.png" : "first.png"));
    }

    private static CheckBoxItem box(Activity activity, String value) {
        CheckBoxItem box = new CheckBoxItem(activity);
        // A null value under this tag makes the box report "on" when checked.
        box.setTag(R.color.secondary_text_default_material_dark, value);
        return box;
    }
}

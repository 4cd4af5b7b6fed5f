package com.pelrolio.palmtoplib.ui.activity.customerrepair;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pelrolio.palmtop.Host;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.AuthorizedProjectObject;
import com.pelrolio.palmtoplib.bean.model.DataDiscKey;
import com.pelrolio.palmtoplib.ui.activity.setting.SyncAllActivity;
import com.ralrizo.base.PullToRefreshAndLoadmore.PullToRefreshLayout;

import io.realm.Realm;

import org.robolectric.Robolectric;

import standin.ScanDesk;
import org.robolectric.RuntimeEnvironment;

/** What a user does on the customer-order screens: open a route, sync the dictionary, type, tap. */
public final class Screens {
    private static long lastTap;

    private Screens() {
    }

    /** Opens a module as the menus do (ARouter path) and returns the started screen. */
    public static <T extends Activity> T open(String path, Class<T> cls) {
        ARouter.getInstance().build(path).navigation();
        return next(cls);
    }

    /** On the main screen, opens the work tab and taps the menu entry with this name (as the server hands it out). */
    public static void menu(Activity main, String name) {
        main.findViewById(R.id.btn_service).performClick();
        Host.until(() -> main.findViewById(R.id.gv_modular) != null);
        GridView grid = main.findViewById(R.id.gv_modular);
        Host.until(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            View item = grid.getAdapter().getView(i, null, grid);
            if (name.equals(((TextView) item.findViewById(R.id.tv_name)).getText().toString())) {
                item.findViewById(R.id.ll_item).performClick();
                return;
            }
        }
        throw new AssertionError("no menu entry " + name);
    }

    /**
     * On the main screen's work tab, waits until the to-do tile of this kind shows count (0: until it shows none), the user
     * pulling the to-do row down again while it does not.
     */
    public static void toDo(Activity main, String name, int count) {
        main.findViewById(R.id.btn_service).performClick();
        Host.until(() -> main.findViewById(R.id.speciality_refresh) != null);
        PullToRefreshLayout pull = main.findViewById(R.id.speciality_refresh);
        Host.until(() -> {
            Object[] tile = toDoTile(main, name);
            if (count == 0 ? tile == null : tile != null && tile[1].equals(String.valueOf(count))) return true;
            pull.autoRefresh(); // none while a refresh is under way
            return false;
        });
    }

    /** On the main screen's work tab, taps the to-do tile of this kind once it shows. */
    public static void tapToDo(Activity main, String name) {
        main.findViewById(R.id.btn_service).performClick();
        Object[][] tile = new Object[1][];
        Host.until(() -> (tile[0] = toDoTile(main, name)) != null);
        ((View) tile[0][0]).performClick();
    }

    /** {the view a tap opens it by, the number shown} of the to-do tile of this kind: a large one or in the grid below; else null. */
    private static Object[] toDoTile(Activity main, String name) {
        int[][] large = {{R.id.ll_one, R.id.tv_number_one}, {R.id.ll_two, R.id.tv_number_two}, {R.id.ll_three, R.id.tv_number_three},
                {R.id.ll_four, R.id.tv_number_four}};
        for (int[] l : large) {
            View tile = main.findViewById(l[0]);
            if (tile != null && tile.getVisibility() == View.VISIBLE && name.equals(tile.getTag()))
                return new Object[]{tile, ((TextView) main.findViewById(l[1])).getText().toString()};
        }
        GridView grid = main.findViewById(R.id.gv_todo);
        if (grid == null || grid.getAdapter() == null || main.findViewById(R.id.ll_gv_todo).getVisibility() != View.VISIBLE) return null;
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            View item = grid.getAdapter().getView(i, null, grid);
            if (name.equals(((TextView) item.findViewById(R.id.tv_name)).getText().toString()))
                return new Object[]{item.findViewById(R.id.ll_item), ((TextView) item.findViewById(R.id.tv_num)).getText().toString()};
        }
        return null;
    }

    /** The screen the app has just started. */
    public static <T extends Activity> T next(Class<T> cls) {
        Intent next = Host.nextScreen();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(cls, next).setup().get();
    }

    /** Settings -> 同步数据 -> 全部同步: dictionary, fault library, authorized projects, buildings and the house file. */
    public static void sync() {
        ScanDesk desk = ScanDesk.current();
        String[][] dict = {{"RepairMainTypes", "报修大类", "给排水"}, {"MainTypes", "投诉大类", "服务态度"},
                {"InquiryType", "问询类型", "咨询"}, {"InquiryMainTypes", "问询大类", "收费"},
                {"RepairProperty", "报修性质", "有偿"}, {"PayTypes", "付费方式", "现金"}};
        for (String[] d : dict) {
            String parent = desk.addDictionary(d[0], d[1], "");
            String main = desk.addDictionary(d[0] + "_1", d[2], parent);
            desk.addDictionary(d[0] + "_1_1", d[2] + "其他", main);
        }
        SyncAllActivity sync = open("/setting/SyncAllActivity", SyncAllActivity.class);
        sync.findViewById(R.id.syncAll_allTV).performClick();
        Host.until(() -> {
            Realm realm = Realm.getDefaultInstance();
            try {
                return realm.where(DataDiscKey.class).findAll().size() > 0 && realm.where(AuthorizedProjectObject.class).findAll().size() > 0;
            } finally {
                realm.close();
            }
        });
        // The app reports sync type "2" once the downloaded House.db is saved.
        Host.until(() -> desk.syncRecords().stream().anyMatch(r -> "2".equals(r.get("SyncType"))));
        sync.finish();
    }

    /** The text field showing this hint. */
    public static EditText field(Activity a, String hint) {
        View v = find(a.getWindow().getDecorView(), hint, true);
        if (v == null) throw new AssertionError("no field " + hint);
        return (EditText) v;
    }

    /** Taps the view showing this text (or its nearest clickable parent), a moment after the last tap. */
    public static void tap(Activity a, String text) {
        View v = find(a.getWindow().getDecorView(), text, false);
        if (v == null) throw new AssertionError("no view " + text);
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        long wait = lastTap + 1100 - System.currentTimeMillis();
        if (wait > 0) {
            try {
                Thread.sleep(wait);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        lastTap = System.currentTimeMillis();
        v.performClick();
    }

    /** Opens the picker of the row with this label, once it has entries, and confirms the first one. */
    public static void pickFirst(Activity a, String label) {
        pick(a, label, 0);
    }

    /** Opens the picker of the row with this label, once it has entries, turns the wheel to entry index and confirms it. */
    public static void pick(Activity a, String label, int index) {
        View row = row(a, label);
        PopupWindow[] popup = new PopupWindow[1];
        Host.until(() -> {
            row.performClick();
            popup[0] = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return popup[0] != null && popup[0].isShowing();
        });
        ((NumberPicker) popup[0].getContentView().findViewById(R.id.check_picker)).setValue(index);
        popup[0].getContentView().findViewById(R.id.check_submit).performClick();
        popup[0].dismiss();
    }

    /** The value shown in the form row with this label. */
    public static String label(Activity a, String label) {
        return ((TextView) row(a, label).findViewById(R.id.btn)).getText().toString();
    }

    private static View row(Activity a, String label) {
        View v = find(a.getWindow().getDecorView(), label, false);
        if (v == null) throw new AssertionError("no row " + label);
        while (v.getId() != R.id.popLayoutId) v = (View) v.getParent();
        return v;
    }

    private static View find(View v, String s, boolean hint) {
        if (hint && v instanceof EditText && s.equals(String.valueOf(((EditText) v).getHint()))) return v;
        if (!hint && v instanceof TextView && !(v instanceof EditText) && s.equals(((TextView) v).getText().toString())
                && v.isShown()) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), s, hint);
                if (f != null) return f;
            }
        }
        return null;
    }
}

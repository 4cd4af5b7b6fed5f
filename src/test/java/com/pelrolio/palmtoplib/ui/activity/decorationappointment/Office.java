package com.pelrolio.palmtoplib.ui.activity.decorationappointment;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pelrolio.palmtop.Host;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.BuildingInfoObject;
import com.pelrolio.palmtoplib.ui.activity.setting.SyncAllActivity;
import com.prinero.life.lib.utils.FileUtils;
import com.ralrizo.base.OkHttpUtils.OkHttpUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import io.realm.Realm;
import okhttp3.OkHttpClient;
import standin.ScanDesk;

/** What the staff member does around the decoration-part screens: data sync, opening routes, reading rows. */
public final class Office {
    private Office() {
    }

    /** The user puts a finger on the view at (x, fromY), drags it to toY in steps of 100 and lets go. */
    public static void drag(View view, int x, int fromY, int toY) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, fromY, 0));
        for (int y = fromY - 100; y >= toY; y -= 100) view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, toY, 0));
    }

    /** Opens a route as the menu, to-do or scan does and builds the screen it starts. */
    public static <T extends Activity> T open(String path, Class<T> cls) {
        ARouter.getInstance().build(path).navigation();
        return screen(cls);
    }

    /** Builds the screen the app has just started (it must be of class cls). */
    public static <T extends Activity> T screen(Class<T> cls) {
        Intent next = Host.nextScreen();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(cls, next).setup().get();
    }

    /**
     * The server's data dictionary gets the status groups (code, then its entries), the user runs 同步 in
     * 设置, and the house file the sync downloads holds two houses per building.
     */
    public static void sync(String[]... groups) {
        for (String[] g : groups) {
            String parent = ScanDesk.current().addDictionary(g[0], g[0], "");
            for (int k = 1; k < g.length; k++) ScanDesk.current().addDictionary(g[0] + k, g[k], parent);
        }
        Realm realm = Realm.getDefaultInstance();
        ARouter.getInstance().build("/setting/SyncAllActivity").navigation();
        Intent next = Host.nextScreen();
        assertEquals(SyncAllActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<SyncAllActivity> sync = Robolectric.buildActivity(SyncAllActivity.class, next).setup();
        sync.get().findViewById(R.id.syncAll_allTV).performClick();
        File db = new File(FileUtils.FAMILYSAFER, "House.db");
        // The app reports sync type "2" once the downloaded House.db is written: only then is it ours.
        Host.until(() -> ScanDesk.current().syncRecords().stream().anyMatch(r -> "2".equals(r.get("SyncType"))));
        OkHttpClient http = ReflectionHelpers.getField(OkHttpUtils.getInstance(), "client");
        Host.until(() -> http.dispatcher().runningCallsCount() == 0);
        List<BuildingInfoObject> buildings = new ArrayList<>(realm.where(BuildingInfoObject.class).findAll());
        realm.close();
        db.delete();
        db.getParentFile().mkdirs();
        SQLiteDatabase sql = SQLiteDatabase.openOrCreateDatabase(db, null);
        sql.execSQL("create table HouseInfo (HouseInfoId text, HouseName text, BuildingInfoId text)");
        for (BuildingInfoObject b : buildings)
            for (int h = 1; h <= 2; h++)
                sql.execSQL("insert into HouseInfo values (?, ?, ?)", new Object[]{b.getBuildingInfoId() + "-H" + h,
                        b.getBuildingName() + (h * 100 + 1) + "室", b.getBuildingInfoId()});
        sql.close();
        // Leaving the screen ends it, so it no longer answers the sync events of later tests.
        sync.pause().stop().destroy();
    }

    /** Lays the list out as on a phone and returns its rows. */
    public static List<View> rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) rows.add(list.getChildAt(i));
        return rows;
    }

    /** All visible texts under v, joined by " | ". */
    public static String text(View v) {
        StringBuilder sb = new StringBuilder();
        collect(v, sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) sb.append(((TextView) v).getText()).append(" | ");
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), sb);
    }

    /** The innermost visible view showing exactly this text. */
    public static View find(View v, String label) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), label);
            if (f != null) return f;
        }
        return v instanceof TextView && label.contentEquals(((TextView) v).getText()) ? v : null;
    }

    /** Types into the input of the form row labelled label. */
    public static void type(Activity a, String label, String value) {
        View v = find(a.getWindow().getDecorView(), label);
        if (v == null) throw new AssertionError("no " + label + " in " + text(a.getWindow().getDecorView()));
        for (View p = v; p.getParent() instanceof ViewGroup; p = (View) p.getParent()) {
            android.widget.EditText e = firstEdit(p);
            if (e != null) {
                e.setText(value);
                return;
            }
        }
        throw new AssertionError("no input for " + label);
    }

    private static android.widget.EditText firstEdit(View v) {
        if (v instanceof android.widget.EditText) return (android.widget.EditText) v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            android.widget.EditText e = firstEdit(((ViewGroup) v).getChildAt(i));
            if (e != null) return e;
        }
        return null;
    }

    /** Taps the view showing the label, or the nearest clickable parent. */
    public static void tap(Activity a, String label) {
        View v = find(a.getWindow().getDecorView(), label);
        if (v == null) throw new AssertionError("no " + label + " in " + text(a.getWindow().getDecorView()));
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
    }
}

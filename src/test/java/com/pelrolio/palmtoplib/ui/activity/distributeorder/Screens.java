package com.pelrolio.palmtoplib.ui.activity.distributeorder;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pelrolio.palmtop.Host;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.CcpgLoginObject;
import com.pelrolio.palmtoplib.bean.model.DataDiscKey;

import java.util.ArrayList;
import java.util.List;

import io.realm.Realm;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** What a user does on the PMS screens: open by route, tap texts, type into fields, pick in popups. */
public final class Screens {
    private Screens() {
    }

    /** Follows a route and builds the screen it starts. */
    public static <T extends Activity> T open(String path, Class<T> cls) {
        ARouter.getInstance().build(path).navigation();
        return next(cls);
    }

    /** Builds the next screen the app started, which must be of class cls. */
    public static <T extends Activity> T next(Class<T> cls) {
        Intent next = Host.nextScreen();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(cls, next).setup().get();
    }

    /** What the data-dictionary sync stores: a parent entry and its options (ids = option names). */
    public static void dictionary(String code, String... options) {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> {
            DataDiscKey parent = new DataDiscKey();
            parent.setId(code + "-id");
            parent.setCode(code);
            parent.setName(code);
            r.copyToRealmOrUpdate(parent);
            for (int i = 0; i < options.length; i++) {
                DataDiscKey k = new DataDiscKey();
                k.setId(options[i]);
                k.setCode(String.valueOf(i + 1));
                k.setName(options[i]);
                k.setParentId(parent.getId());
                r.copyToRealmOrUpdate(k);
            }
        });
        realm.close();
    }

    /** An organisation of the login answer that is a property-management office (物业项目). */
    public static void office(String id, String name) {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> {
            CcpgLoginObject o = new CcpgLoginObject();
            o.setId(id);
            o.setCode(id);
            o.setName(name);
            o.setOrgTypeCode("PropertyManagementOffice");
            r.copyToRealmOrUpdate(o);
        });
        realm.close();
    }

    public static List<View> all(View root) {
        List<View> out = new ArrayList<>();
        out.add(root);
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(all(((ViewGroup) root).getChildAt(i)));
        return out;
    }

    public static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    /** The first TextView showing exactly this text. */
    public static TextView text(View root, String text) {
        for (View v : all(root))
            if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return (TextView) v;
        throw new AssertionError("no view shows " + text);
    }

    /** Whether some TextView shows exactly this text. */
    public static boolean shows(View root, String text) {
        for (View v : all(root))
            if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return true;
        return false;
    }

    /** Taps the text, or the nearest view around it that listens for taps. */
    public static void tap(View root, String label) {
        View v = text(root, label);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
    }

    /** The editable fields of a screen, top to bottom. */
    public static List<EditText> edits(View root) {
        List<EditText> out = new ArrayList<>();
        for (View v : all(root)) if (v instanceof EditText) out.add((EditText) v);
        return out;
    }

    /** Taps row position of a list once the list shows count rows. */
    public static void tapRow(RecyclerView rows, int count, int position) {
        Host.until(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == count);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        rows.getChildAt(position).performClick();
    }

    /** A user's pause between taps (screens ignore a second tap within a second). */
    public static void pause() {
        long end = System.currentTimeMillis() + 1100;
        Host.until(() -> System.currentTimeMillis() > end);
    }

    /** Taps the row that opens a picker until the picker (filled from the server) shows. */
    public static void openPicker(View root, String label) {
        PopupWindow before = popup();
        Host.until(() -> {
            if (popup() != before && popup().isShowing()) return true;
            tap(root, label);
            return false;
        });
    }

    /** In the picker that is showing, narrows the options by the search text and confirms the first. */
    public static void pick(String search) {
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (search != null) ((EditText) p.getContentView().findViewById(R.id.check_search)).setText(search);
        p.getContentView().findViewById(R.id.check_submit).performClick();
    }

    public static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }
}

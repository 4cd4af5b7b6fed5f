/*
 * Robolectric tests that drive the work-notes screens the way a logged-in user would. They seed
 * notes, grants and white-list entries on the session's servers, then check both what the screens
 * show and what the servers hold. setUp builds a new NoteSession for each test, and tearDown stops
 * its servers. Every read waits through Host.until, which idles the main looper until a condition
 * holds, so a list or label is checked only after its reply has been handled.
 */
package com.caltavel.worknote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.caltavel.worknote.data.bean.WorkNoteBean;
import com.caltavel.worknote.ui.activity.AddWorkActivity;
import com.caltavel.worknote.ui.activity.MutiOperatorActivity;
import com.caltavel.worknote.ui.activity.NoteDetailActivity;
import com.caltavel.worknote.ui.activity.NoteMainActivity;
import com.caltavel.worknote.ui.activity.OperationWhiteActivity;
import com.caltavel.worknote.ui.activity.ProtocolActivity;
import com.caltavel.worknote.ui.activity.SetupActivity;
import com.caltavel.worknote.ui.activity.WhiteListActivity;
import com.caltavel.worknote.ui.adapter.CommentsAdapter;
import com.caltavel.worknote.ui.fragment.NoteListFragment;
import com.pelrolio.palmtop.Host;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import standin.BackendServer;

/** The work notes ("工作日志") from the work menu, against the stand-in work-notes and permission servers. */
@RunWith(RobolectricTestRunner.class)
public class WorkNoteTest {
    private static final long DAY = 24 * 3600 * 1000L;
    private NoteSession s;

    @Before
    public void setUp() throws Exception {
        // Each test gets its own servers and note desk; tearDown stops both so none outlives the
        // test.
        s = new NoteSession();
    }

    @After
    public void tearDown() {
        s.stop();
    }

    @Test
    public void notesAreListedByTabNewestDayFirst() {
        // One timestamp serves all the posts and the expected time text, so the formatted minute
        // matches the list.
        long now = System.currentTimeMillis();
        BackendServer.User me = s.server.user("13800000001"), colleague = s.server.user("13800000002");
        s.desk.post(me, "P1001", "滨江花园", "今日巡查待审核", now);
        s.desk.post(colleague, "P1002", "滨江壹号", "前天的绿化修剪", now - 2 * DAY).put("checkState", 2);
        s.desk.post(me, "P1001", "滨江花园", "昨天的消防检查", now - DAY).put("checkState", 2);
        Map<String, Object> rejected = s.desk.post(me, "P1001", "滨江花园", "水泵房记录", now - DAY);
        rejected.put("checkState", 3);
        rejected.put("rejectContent", "记录不全");
        // This other-project note appears on none of the pages asserted below, although its
        // checkState is 2 like the notes on page 1.
        s.desk.post(colleague, "P2001", "城南雅苑", "别的项目的日志", now).put("checkState", 2);

        NoteMainActivity main = s.loginAndOpen("13800000001");
        assertEquals(List.of("今日巡查待审核"), contents(main, 0));
        // Page 1 puts the newer day first and mixes the user's own note with the colleague's.
        assertEquals(List.of("昨天的消防检查", "前天的绿化修剪"), contents(main, 1));
        assertEquals(List.of("水泵房记录"), contents(main, 2));
        // findViewById returns the first row found, which is yesterday's note, so its label must
        // show that post's time to the minute.
        TextView time = listOf(main, 1).findViewById(R.id.item_time);
        assertEquals(new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date(now - DAY)), time.getText().toString());
    }

    @Test
    public void addedNoteWithAPhotoGoesToReviewAndIsListed() throws Exception {
        NoteMainActivity main = s.loginAndOpen("13800000001");
        main.findViewById(R.id.fab).performClick();
        AddWorkActivity add = s.next(main, AddWorkActivity.class);
        ((EditText) add.findViewById(R.id.content)).setText("巡查2号楼消防通道，已清理杂物");
        pickCommunity(add, "滨江花园");
        // The photo picker's reply is faked by calling onActivityResult with the path list as the
        // result of the select request.
        Intent picked = new Intent().putStringArrayListExtra("EXTRA_RESULT_SELECTION", new ArrayList<>(List.of(photo(add))));
        add.onActivityResult(AddWorkActivity.REQUEST_CODE_SELECT, Activity.RESULT_OK, picked);
        // Called right before submit so that the submit's toast is not swallowed by one shown
        // while picking.
        NoteSession.quietToasts();
        add.findViewById(R.id.submit).performClick();
        Host.until(add::isFinishing);

        Map<String, Object> held = s.desk.notes().get(0);
        assertEquals("巡查2号楼消防通道，已清理杂物", held.get("displayContent"));
        assertEquals("P1001", held.get("communityId"));
        assertEquals("U1001", held.get("userId"));
        assertEquals(2, held.get("dailyLogType"));
        // A freshly added note is held with checkState 1, and the main screen that was opened
        // before the note existed lists it on page 0.
        assertEquals(1, held.get("checkState"));
        assertEquals(1, ((List<?>) held.get("photos")).size());
        assertTrue(ShadowToast.showedToast("发表成功"));
        assertEquals(List.of("巡查2号楼消防通道，已清理杂物"), contents(main, 0));
    }

    @Test
    public void detailOfASharedNoteTakesAComment() {
        // The colleague's only note, already at checkState 2, is the single row on page 1, so the
        // first all view found opens it.
        s.desk.post(s.server.user("13800000002"), "P1001", "滨江花园", "电梯年检资料已归档", System.currentTimeMillis()).put("checkState", 2);
        NoteMainActivity main = s.loginAndOpen("13800000001");
        RecyclerView shared = listOf(main, 1);
        Host.until(() -> shared.findViewById(R.id.all) != null);
        shared.findViewById(R.id.all).performClick();
        NoteDetailActivity detail = s.next(main, NoteDetailActivity.class);
        assertTrue(((TextView) detail.findViewById(R.id.content)).getText().toString().contains("电梯年检资料已归档"));
        assertEquals("滨江花园", ((TextView) detail.findViewById(R.id.community)).getText().toString());
        assertEquals("随机工作日志", ((TextView) detail.findViewById(R.id.note_type)).getText().toString());

        detail.findViewById(R.id.do_comment).performClick();
        // The comment box is a popup window, reached as the latest one the application shadow saw.
        View popup = shadowOf(s.app).getLatestPopupWindow().getContentView();
        ((EditText) popup.findViewById(R.id.et_comment)).setText("收到，辛苦");
        popup.findViewById(R.id.btn_submit_comment).performClick();
        TextView count = detail.findViewById(R.id.comment_cnt);
        // The counter turning to 1 marks the comment's reply as handled; the desk is read only
        // after that.
        Host.until(() -> "1".equals(count.getText().toString()));
        // The stored comment carries the id and name of the logged-in commenter, not those of the
        // note's author.
        Map<?, ?> comment = (Map<?, ?>) ((List<?>) s.desk.notes().get(0).get("comments")).get(0);
        assertEquals("收到，辛苦", comment.get("comment"));
        assertEquals("张伟", comment.get("userName"));
        assertEquals("U1001", comment.get("userId"));
    }

    @Test
    public void commentsListedWithoutTheirNoteOfferNoReplyThatCouldCrash() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        CommentsAdapter adapter = new CommentsAdapter(screen, new ArrayList<>(List.of(
                new WorkNoteBean.CommentsBean("C1", "已处理", "U1002", "李娜", "", "", 0L))));
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(new FrameLayout(screen), 0);
        adapter.onBindViewHolder(row, 0);
        // The bare activity gives the comment no note behind it; the tap must show no popup at
        // all, so the latest popup stays null.
        row.itemView.performClick();
        assertEquals(null, shadowOf(s.app).getLatestPopupWindow());
    }

    @Test
    public void settingsSaveTheReviewRuleOfTheOrganisation() {
        // Without this grant the more button stays gone, as the no-grant test checks, and
        // openSettings would time out.
        s.desk.grant("13800000001", "DLP_DALIYLOG_CONFIG");
        NoteMainActivity main = s.loginAndOpen("13800000001");
        SetupActivity setup = openSettings(main);
        RecyclerView rows = setup.findViewById(R.id.rv);
        Host.until(() -> rows.findViewById(R.id.tv) != null);
        assertEquals("全部审核", ((TextView) rows.findViewById(R.id.tv)).getText().toString());
        // The dialog shown before the tap is kept so the wait below can tell when a new one
        // appears.
        AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
        rows.findViewById(R.id.rl).performClick();
        Host.until(() -> ShadowAlertDialog.getLatestAlertDialog() != shown);
        // The positive button is pressed without picking an item, and the row's text is then
        // awaited to change to the second rule.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.until(() -> "全不审核".equals(((TextView) rows.findViewById(R.id.tv)).getText().toString()));
        NoteSession.quietToasts();
        setup.findViewById(R.id.submit).performClick();
        // The rule is saved per organisation, under ORG1 here, with dailyCheckType 1 for the
        // choice just made.
        Host.until(() -> s.desk.auditConfs().containsKey("ORG1"));
        assertEquals(1, s.desk.auditConfs().get("ORG1").get("dailyCheckType"));
        Host.until(() -> ShadowToast.showedToast("提交成功"));

        SetupActivity again = openSettings(main);
        RecyclerView saved = again.findViewById(R.id.rv);
        Host.until(() -> saved.findViewById(R.id.tv) != null
                && "全不审核".equals(((TextView) saved.findViewById(R.id.tv)).getText().toString()));
    }

    @Test
    public void whiteListAddsAndRemovesAColleague() {
        s.desk.grant("13800000001", "DLP_DALIYLOG_CONFIG");
        NoteMainActivity main = s.loginAndOpen("13800000001");
        SetupActivity setup = openSettings(main);
        setup.findViewById(R.id.bottom_ll).performClick();
        WhiteListActivity white = s.next(setup, WhiteListActivity.class);
        // The grid is filled from the white-list request, so that call is awaited before a tile is
        // tapped.
        Host.until(() -> s.server.calls().contains("gateway.worknote.example/api/dlp/user/white/list"));
        // The tick survives the search hiding the row, so the desk holds the person under U1002.
        changeWhiteList(white, 0, "李娜", "王"); // checked, then hidden by a search
        Host.until(white::isFinishing);
        assertEquals("李娜", s.desk.whiteList().get("U1002").get("employerName"));

        setup.findViewById(R.id.bottom_ll).performClick();
        WhiteListActivity again = s.next(setup, WhiteListActivity.class);
        RecyclerView grid = again.findViewById(R.id.white_list_rv);
        // Three items are awaited once the person is on the list; tile 2 is then tapped to take
        // the person off again, which leaves the desk's white list empty.
        Host.until(() -> grid.getAdapter().getItemCount() == 3);
        changeWhiteList(again, 2, "李娜", "");
        Host.until(again::isFinishing);
        assertTrue(s.desk.whiteList().isEmpty());
    }

    @Test
    public void checkerApprovesSeveralNotesAtOnce() {
        // With P1001 also under ORG2, account 13800000003 is expected to list the author's P1001
        // notes.
        s.server.addProject("ORG2", "P1001", "滨江花园");
        BackendServer.User author = s.server.user("13800000001");
        // Posted a second apart so the order on page 0 is fixed: the later note comes first.
        s.desk.post(author, "P1001", "滨江花园", "一号门岗交接完成", System.currentTimeMillis() - 1000);
        s.desk.post(author, "P1001", "滨江花园", "垃圾房消杀完成", System.currentTimeMillis());
        s.desk.grant("13800000003", "DLP_DALIYLOG_CHECK");
        NoteMainActivity main = s.loginAndOpen("13800000003");
        View more = main.findViewById(R.id.toolbar_right_iv);
        Host.until(() -> more.getVisibility() == View.VISIBLE);
        assertEquals(List.of("垃圾房消杀完成", "一号门岗交接完成"), contents(main, 0));
        more.performClick();
        View popup = shadowOf(s.app).getLatestPopupWindow().getContentView();
        // The check grant alone leaves the delete action hidden in the more menu.
        assertEquals(View.GONE, popup.findViewById(R.id.action_dels).getVisibility());
        popup.findViewById(R.id.action_approves).performClick();
        MutiOperatorActivity muti = s.next(main, MutiOperatorActivity.class);
        Toolbar bar = muti.findViewById(R.id.toolbar);
        // The toolbar action is run through its menu, as a tap would, before approve; afterwards
        // every note on the desk must carry the checker.
        bar.getMenu().performIdentifierAction(R.id.action_muti, 0);
        muti.findViewById(R.id.approve).performClick();
        Host.until(muti::isFinishing);
        for (Map<String, Object> n : s.desk.notes()) {
            assertEquals(2, n.get("checkState"));
            assertEquals("U1003", n.get("checkerId"));
            assertEquals("王强", n.get("checkerName"));
        }
    }

    @Test
    public void emptyNoteIsRefusedBeforeAnythingIsSent() {
        NoteMainActivity main = s.loginAndOpen("13800000001");
        main.findViewById(R.id.fab).performClick();
        AddWorkActivity add = s.next(main, AddWorkActivity.class);
        pickCommunity(add, "滨江花园");
        NoteSession.quietToasts();
        add.findViewById(R.id.submit).performClick();
        Host.until(() -> true);
        assertTrue(ShadowToast.showedToast("请输入日志内容！"));
        assertTrue(!add.isFinishing() && s.desk.notes().isEmpty());
        // No request for a full note reached the server, so the empty content is refused on the
        // phone.
        assertFalse(s.server.calls().contains("gateway.worknote.example/api/dlp/dailylog/full"));
    }

    @Test
    public void withoutTheCheckGrantAUserSeesNoOperatorsAndNoOneElsesNotesUnderReview() {
        s.server.addProject("ORG2", "P1001", "滨江花园");
        s.desk.post(s.server.user("13800000001"), "P1001", "滨江花园", "地下车库照明检修完毕", System.currentTimeMillis());
        NoteMainActivity main = s.loginAndOpen("13800000003");
        // The page-0 list call is awaited so that the empty list is the server's answer, not a
        // list still loading.
        Host.until(() -> s.server.calls().contains("gateway.worknote.example/api/dlp/dailylog/1/list"));
        assertEquals(List.of(), contents(main, 0));
        assertEquals(View.GONE, main.findViewById(R.id.toolbar_right_iv).getVisibility());
    }

    @Test
    public void protocolPageShowsTheBundledTextAndMustBeAccepted() throws Exception {
        NoteMainActivity main = s.loginAndOpen("13800000001");
        main.findViewById(R.id.fab).performClick();
        AddWorkActivity add = s.next(main, AddWorkActivity.class);
        add.findViewById(R.id.protocol_name).performClick();
        ProtocolActivity protocol = s.next(add, ProtocolActivity.class);
        // The screen loads the page bundled in the assets; opening that asset shows the file is
        // packaged.
        assertEquals("file:///android_asset/worknote_protocol.html", shadowOf((WebView) protocol.findViewById(R.id.webv)).getLastLoadedUrl());
        add.getAssets().open("worknote_protocol.html").close();

        ((EditText) add.findViewById(R.id.content)).setText("夜间巡逻正常");
        pickCommunity(add, "滨江花园");
        ((CheckBox) add.findViewById(R.id.protocol_cb)).setChecked(false);
        NoteSession.quietToasts();
        add.findViewById(R.id.submit).performClick();
        Host.until(() -> true);
        assertTrue(ShadowToast.showedToast("请阅读工作日志协议！"));
        assertTrue(s.desk.notes().isEmpty());
    }

    private long callsTo(String path) {
        // Counts exact matches among every recorded server call, so a call made twice counts
        // twice.
        return s.server.calls().stream().filter(path::equals).count();
    }

    private SetupActivity openSettings(NoteMainActivity main) {
        View more = main.findViewById(R.id.toolbar_right_iv);
        // For a user without a grant this button stays gone, and the wait times out.
        Host.until(() -> more.getVisibility() == View.VISIBLE);
        more.performClick();
        shadowOf(s.app).getLatestPopupWindow().getContentView().findViewById(R.id.action_settings).performClick();
        return s.next(main, SetupActivity.class);
    }

    /** Taps a tile of the white list grid (add or remove), ticks the named person and submits both screens. */
    private void changeWhiteList(WhiteListActivity white, int tile, String name, String search) {
        RecyclerView grid = white.findViewById(R.id.white_list_rv);
        Host.until(() -> grid.getChildCount() > tile);
        grid.getChildAt(tile).findViewById(R.id.head_icon).performClick();
        // The pick screen is started for a result; Host.delivered parcels its intent so the screen
        // gets copies, as on a phone.
        Intent sent = shadowOf(white).getNextStartedActivityForResult().intent;
        OperationWhiteActivity op = Robolectric.buildActivity(OperationWhiteActivity.class, Host.delivered(sent)).setup().get();
        RecyclerView people = op.findViewById(R.id.rv);
        // Only laid-out rows are searched, so the named row is awaited before it is ticked.
        Host.until(() -> row(people, name) != null);
        row(people, name).findViewById(R.id.item_click).performClick();
        ((EditText) op.findViewById(R.id.search_et)).setText(search);
        op.findViewById(R.id.submit).performClick();
        // The pick screen's result is parcelled and passed to the white list under code 100 before
        // the white list's own submit is pressed.
        shadowOf(white).receiveResult(sent, 100, Host.delivered(shadowOf(op).getResultIntent()));
        white.findViewById(R.id.submit).performClick();
    }

    private static View row(RecyclerView people, String name) {
        for (int i = 0; i < people.getChildCount(); i++)
            if (name.equals(((TextView) people.getChildAt(i).findViewById(R.id.name)).getText().toString()))
                return people.getChildAt(i);
        return null;
    }

    /** The page's list once its first load has arrived. */
    static RecyclerView listOf(NoteMainActivity main, int page) {
        ViewPager pager = main.findViewById(R.id.pager);
        // Switching pages makes the fragment build its view and adapter; both are null until then.
        pager.setCurrentItem(page);
        Host.until(() -> fragment(main, page).getView() != null && fragment(main, page).getRvAdapter() != null);
        return fragment(main, page).getView().findViewById(R.id.lrv);
    }

    /** The texts of the notes a page shows, top to bottom, once its list request has been answered. */
    private List<String> contents(NoteMainActivity main, int page) {
        listOf(main, page);
        String path = "gateway.worknote.example/api/dlp/dailylog/" + (page + 1) + "/list";
        okhttp3.Dispatcher http = com.zhy.http.okhttp.OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        // Waits until the page's list call has been made and OkHttp has no call running; the idle
        // pass after it lets the reply's callback fill the adapter.
        Host.until(() -> callsTo(path) > 0 && http.runningCallsCount() == 0);
        Host.until(() -> true);
        List<String> out = new ArrayList<>();
        for (WorkNoteBean n : fragment(main, page).getRvAdapter().getData()) out.add(n.getDisplayContent());
        return out;
    }

    private static NoteListFragment fragment(NoteMainActivity main, int page) {
        // Looks fragments up by index, which holds only while the manager holds exactly the
        // pager's pages in page order.
        return (NoteListFragment) main.getSupportFragmentManager().getFragments().get(page);
    }

    static void pickCommunity(AddWorkActivity add, String name) {
        AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
        add.findViewById(R.id.note_community).performClick();
        Host.until(() -> ShadowAlertDialog.getLatestAlertDialog() != shown);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        // Confirms without choosing, so the name checked below is the one the dialog already had
        // selected.
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.until(() -> true);
        assertEquals(name, ((TextView) add.findViewById(R.id.noted_community_type)).getText().toString());
    }

    static String photo(Activity a) throws Exception {
        File f = new File(a.getCacheDir(), "pick" + System.nanoTime() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(f)) {
            // A real 40 by 30 JPEG, so the add screen gets a readable image file.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return f.getAbsolutePath();
    }
}

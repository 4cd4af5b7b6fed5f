/*
 * Tests the custom emoticon screens AddCustom and DeleteCustom, building each one directly with
 * Robolectric. A ContentProvider registered under MediaStore.AUTHORITY serves the pictures the
 * test writes, so AddCustom's grid shows exactly those pictures after a camera tile at position 0.
 * DeleteCustom opens AddCustom for a result; the helpers build AddCustom from that request, tap
 * the chosen picture and feed its answer back. The tests then check the custom emoticon directory,
 * its custom.xml, FileDesk's uploaded names and the static adapter of CustomEmojiSelectorFragment.
 * Each test starts fresh servers, logs in, mounts external storage and empties the custom
 * directory.
 */
package com.pelrolio.palmtop.emoji.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.pelrolio.palmtop.Host;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.emoji.fragment.CustomEmojiSelectorFragment;
import com.pelrolio.palmtop.model.images.Image;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.BackendServer;
import standin.ChatServer;
import standin.FileDesk;

/** The custom emoticon screens, started as Android starts them from the manifest: pick a picture, add and delete emoticons. */
@RunWith(RobolectricTestRunner.class)
public class CustomEmojiTest {

    /** The phone's media store: the pictures the test put on the phone, newest first. */
    public static class Pictures extends ContentProvider {
        /**
         * Static, so picture() and query() share it; setUp clears it, since its contents would
         * otherwise survive from one test to the next.
         */
        static final List<File> files = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Ignores selection and order and fills the requested columns in order: path, name, an
            // id equal to the list index, and a MIME type. Rows run newest first: after a.png then
            // b.jpg, b.jpg (id 1) comes before a.png (id 0).
            MatrixCursor c = new MatrixCursor(projection);
            for (int i = files.size() - 1; i >= 0; i--) {
                File f = files.get(i);
                // The MIME type comes from the file extension only: .png gives image/png and
                // anything else image/jpeg.
                c.addRow(new Object[]{f.getAbsolutePath(), f.getName(), (long) i, f.getName().endsWith(".png") ? "image/png" : "image/jpeg"});
            }
            return c;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private BackendServer backend;
    private ChatServer chat;
    /**
     * The directory the screens store emoticons in, under external storage; custom.xml lives here
     * next to the emoticon files.
     */
    private final File custom = new File(Environment.getExternalStorageDirectory(), "QEKeyboard/Emoticons/custom");

    @Before
    public void setUp() throws Exception {
        backend = new BackendServer().start();
        chat = new ChatServer(backend).start();
        Host.login("13800000001", "123456");
        // Storage is mounted before any screen is built, so the screens can find the pictures and
        // the custom directory.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Pictures.files.clear();
        Robolectric.setupContentProvider(Pictures.class, MediaStore.AUTHORITY);
        // listFiles returns null when the directory does not exist yet, and that case is treated
        // as empty. Only files are deleted; the directory stays.
        File[] old = custom.listFiles();
        for (File f : old == null ? new File[0] : old) f.delete();
    }

    @After
    public void tearDown() {
        chat.stop();
        backend.stop();
    }

    /** A picture on the phone's storage, as its camera or a download leaves it. */
    private static File picture(String name, int padding) throws Exception {
        // Writes a 16 by 16 PNG into DCIM, whatever the extension, then appends padding zero bytes
        // to grow the file without changing the image.
        File dir = new File(Environment.getExternalStorageDirectory(), "DCIM");
        dir.mkdirs();
        File f = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            out.write(new byte[padding]);
        }
        // Registering the file makes the provider list it first, as the newest picture.
        Pictures.files.add(f);
        return f;
    }

    private static void tap(GridView grid, int position) {
        // Passes a view freshly built by the adapter and uses the position as the item id.
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
    }

    /** AddCustom picks one picture of the grid (after the camera tile) and hands its path back. */
    private static Intent pick(Intent request, String path) {
        AddCustom add = Robolectric.buildActivity(AddCustom.class, Host.delivered(request)).setup().get();
        GridView grid = add.findViewById(R.id.custom_emoji_grid);
        // The grid holds one tile per picture plus the camera tile, so the loop starts at 1 and
        // taps only the picture whose path matches.
        Host.until(() -> grid.getAdapter().getCount() == Pictures.files.size() + 1);
        for (int i = 1; i < grid.getAdapter().getCount(); i++) {
            if (((Image) grid.getAdapter().getItem(i)).path.equals(path)) tap(grid, i);
        }
        add.findViewById(R.id.commit).performClick();
        // Commit finishes AddCustom with RESULT_OK; its result intent is what DeleteCustom
        // receives.
        assertTrue(add.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        return Host.delivered(shadowOf(add).getResultIntent());
    }

    /** The add tile of DeleteCustom opens AddCustom for result 1; its answer comes back to DeleteCustom. */
    private static void addThroughAddCustom(DeleteCustom screen, File picture) {
        GridView grid = screen.findViewById(R.id.custom_emoji_grid);
        // Position 0 of DeleteCustom's grid is the add tile, which starts AddCustom with request
        // code 1.
        tap(grid, 0);
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(1, request.requestCode);
        assertEquals(AddCustom.class.getName(), request.intent.getComponent().getClassName());
        // Hands AddCustom's answer back to DeleteCustom as the result of that same request.
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, pick(request.intent, picture.getAbsolutePath()));
    }

    @Test
    public void addCustomHandsBackTheOnePicturePicked() throws Exception {
        picture("a.png", 0);
        File b = picture("b.jpg", 0);
        AddCustom add = Robolectric.buildActivity(AddCustom.class).setup().get();
        GridView grid = add.findViewById(R.id.custom_emoji_grid);
        Button done = add.findViewById(R.id.commit);
        // Three tiles: the camera tile and the two pictures, with b.jpg at 1 and a.png at 2
        // because the newest comes first.
        Host.until(() -> grid.getAdapter().getCount() == 3);
        assertEquals(null, grid.getAdapter().getItem(0)); // the camera tile
        // Done stays disabled until one picture is selected.
        assertFalse(done.isEnabled());

        tap(grid, 2); // a.png, the older one
        assertTrue(done.isEnabled());
        // Only one picture may be selected at a time; a second tap is refused with the
        // amount-limit toast.
        tap(grid, 1); // a second one is one too many
        assertEquals(add.getString(R.string.msg_amount_limit), ShadowToast.getTextOfLatestToast());
        // Tapping the selected picture again unselects it and disables done.
        tap(grid, 2); // unselected
        assertFalse(done.isEnabled());
        tap(grid, 1);
        done.performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        // The result carries the chosen picture's path in the CustomPath extra.
        assertEquals(b.getAbsolutePath(), Host.delivered(shadowOf(add).getResultIntent()).getStringExtra("CustomPath"));
    }

    @Test
    public void twoEmoticonsAddedThroughAddCustomAndOneDeleted() throws Exception {
        File a = picture("a.png", 0);
        File b = picture("b.png", 0);
        DeleteCustom screen = Robolectric.buildActivity(DeleteCustom.class).setup().get();
        GridView grid = screen.findViewById(R.id.custom_emoji_grid);
        TextView title = screen.findViewById(R.id.custom_clear_title);
        // A new screen with no emoticons shows only the add tile and a count of 0 in its title.
        assertEquals(1, grid.getAdapter().getCount()); // only the add tile
        assertEquals("添加的单个表情(0)", title.getText().toString());

        addThroughAddCustom(screen, a);
        // Each stored emoticon adds one grid tile; saving finishes asynchronously, hence the poll.
        Host.until(() -> grid.getAdapter().getCount() == 2);
        addThroughAddCustom(screen, b);
        Host.until(() -> grid.getAdapter().getCount() == 3);
        assertEquals("添加的单个表情(2)", title.getText().toString());
        assertEquals(screen.getString(R.string.prompt_save_success), ShadowToast.getTextOfLatestToast());

        // Stored under a name of their own, uploaded to the file server under the user's IM id, listed in custom.xml.
        List<String> stored = new ArrayList<>(Arrays.asList(custom.list()));
        // Dropping custom.xml leaves just the emoticon files.
        stored.remove("custom.xml");
        assertEquals(2, stored.size());
        assertEquals(2, FileDesk.get().files.size());
        String xml = new String(Files.readAllBytes(new File(custom, "custom.xml").toPath()), StandardCharsets.UTF_8);
        for (int i = 0; i < 2; i++) {
            String name = FileDesk.get().files.get(i);
            // Each uploaded name starts with the owner's IM id and an underscore, and its part
            // after the last underscore is one of the stored file names.
            assertTrue(name, name.startsWith("10001_") && stored.contains(name.substring(name.lastIndexOf('_') + 1)));
            // Entries are compared index by index: custom.xml and the selector's adapter must both
            // list each stored file.
            assertTrue(xml.contains("<iconUri>" + stored.get(i) + "</iconUri>"));
            assertEquals(new File(custom, stored.get(i)).getAbsolutePath(), CustomEmojiSelectorFragment.mImageAdapter.getData().get(i).path);
        }

        // Arrange: the add tile goes, a check box each; one selected and deleted.
        screen.findViewById(R.id.custom_clear).performClick();
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals("已选择0个表情", title.getText().toString());
        // The path of the emoticon at position 0 is recorded first, so its removal can be checked
        // after the delete.
        String first = CustomEmojiSelectorFragment.mImageAdapter.getData().get(0).path;
        tap(grid, 0);
        assertEquals("已选择1个表情", title.getText().toString());
        screen.findViewById(R.id.custom_emoji_delete).performClick();

        // After the delete the count drops to 1, the add tile returns, and the deleted file is
        // gone from disk and from custom.xml.
        assertEquals("添加的单个表情(1)", title.getText().toString());
        assertEquals(2, grid.getAdapter().getCount()); // the add tile is back
        assertFalse(new File(first).exists());
        xml = new String(Files.readAllBytes(new File(custom, "custom.xml").toPath()), StandardCharsets.UTF_8);
        assertFalse(xml.contains(new File(first).getName()));
        assertTrue(xml.contains(new File(CustomEmojiSelectorFragment.mImageAdapter.getData().get(0).path).getName()));
        // Deleting also leaves arrange mode, so the button reads arrange again.
        assertEquals(screen.getString(R.string.arrange), ((TextView) screen.findViewById(R.id.custom_clear)).getText().toString());
    }

    @Test
    public void aPictureOverOneMegabyteIsRefused() throws Exception {
        // 1100 × 1024 = 1,126,400 padding bytes alone exceed one megabyte (1,048,576 bytes).
        File big = picture("big.png", 1100 * 1024);
        DeleteCustom screen = Robolectric.buildActivity(DeleteCustom.class).setup().get();
        addThroughAddCustom(screen, big);
        Host.until(() -> screen.getString(R.string.str234).equals(ShadowToast.getTextOfLatestToast()));
        GridView grid = screen.findViewById(R.id.custom_emoji_grid);
        // The refused picture leaves only the add tile, uploads nothing and writes no custom.xml.
        assertEquals(1, grid.getAdapter().getCount());
        assertTrue(FileDesk.get().files.isEmpty());
        assertFalse(new File(custom, "custom.xml").exists());
    }
}

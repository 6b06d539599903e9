/*
 * Robolectric tests of a game's backup and restore as driven from LauncherActivity's dialogs. Each
 * test writes files into the game's data directory and two sdcard locations on a fake external
 * storage, launches the activity, types a name into the latest dialog and taps its button, then
 * waits for the toast from work done off the main thread. Backups land as data.zip, SdcardData.zip
 * and SdcardRoot.zip under the b1 folder, whose entries are listed to check what was included. A
 * last test calls BackupHelper.restoreBackup directly with a zip entry that climbs out of the
 * target.
 */
package com.ixtatec.assistant;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.ixtatec.assistant.sdk.LauncherActivity;
import com.ixtatec.assistant.sdk.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SandboxDialogsTest {

    private static final String GAME = "com.cmcm.arrowio";
    /** BackupHelper keeps the sdcard paths of its first use, so every test uses this one sdcard. */
    private static final File ext = new File("target/sdcard").getAbsoluteFile();
    /**
     * The game's private data directory as AppUtil reports it; data.zip is built from this tree.
     */
    private final File data = new File(AppUtil.getDataDir(GAME));
    /**
     * The per-game data directory on the fake sdcard, which goes into SdcardData.zip.
     */
    private final File sdcardData = new File(ext, "Android/data/com.ixtatec.assistant.sdk/arrowiocn/0/" + GAME);
    /**
     * The sdcard root folder whose game subfolder goes into SdcardRoot.zip with the package name
     * kept as the entry prefix.
     */
    private final File sdcardRoot = new File(ext, "arrowiocn/0/Android/data");
    /**
     * The folder a backup named b1 writes its zips into.
     */
    private final File backup = new File(ext, "sandbox/" + GAME + "/b1");

    @Before
    public void setUp() {
        // Wipes the fake sdcard so a b1 backup from an earlier test can't trigger the file-exists
        // toast.
        FileUtils.deleteFile(ext);
        ShadowEnvironment.setExternalStorageDirectory(ext.toPath());
    }

    @Test
    public void backupFromLauncher() throws Exception {
        // The cache and lib files are written only to show that data.zip leaves them out; it holds
        // just files/sub/a.txt.
        write(data, "files/sub/a.txt", "a");
        write(data, "cache/c.txt", "c");
        write(data, "lib/l.so", "l");
        write(sdcardData, "s.txt", "s");
        write(sdcardRoot, GAME + "/r.txt", "r");
        launch();

        // An empty name is refused, a 17-character name exceeds the length limit, and only "b1"
        // succeeds.
        backup("");
        assertToast(R.string.sandbox_str_backup_desc_empty);
        backup("12345678901234567");
        assertToast(R.string.sandbox_str_backup_desc_max_text_count);
        backup("b1");
        assertToast(R.string.sandbox_str_backup_sucess);
        // Entry paths are relative to each source root; the sdcard-root zip keeps the package
        // folder in front.
        assertEquals(Collections.singletonList("files/sub/a.txt"), entries("data.zip"));
        assertEquals(Collections.singletonList("s.txt"), entries("SdcardData.zip"));
        assertEquals(Collections.singletonList(GAME + "/r.txt"), entries("SdcardRoot.zip"));

        // The history lists b1, then the entry that opens the new-backup dialog.
        launch();
        RecyclerView list = (RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.rv_backup_history);
        // Two items: the b1 backup at position 0 and the new-backup entry at position 1.
        assertEquals(2, list.getAdapter().getItemCount());
        // Opens the new-backup dialog again; reusing the name b1 must give the file-exists toast.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        backup("b1");
        assertToast(R.string.sandbox_str_file_exist);
    }

    @Test
    public void restoreFromLauncher() throws Exception {
        write(data, "files/sub/a.txt", "a");
        // A file with a non-ASCII name must survive the zip round trip.
        write(data, "files/存档一.sav", "save");
        write(sdcardData, "s.txt", "s");
        launch();
        backup("b1");
        assertToast(R.string.sandbox_str_backup_sucess);
        // After the backup, one file is changed and two are deleted, so the restore has something
        // to put back.
        write(data, "files/sub/a.txt", "changed");
        assertTrue(new File(data, "files/存档一.sav").delete());
        assertTrue(new File(sdcardData, "s.txt").delete());

        launch();
        RecyclerView list = (RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.rv_backup_history);
        // Taps b1 at position 0, then confirms the alert that follows with its positive button.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertToast(R.string.sandbox_str_restore_sucess);
        assertEquals("a", read(new File(data, "files/sub/a.txt")));
        assertEquals("save", read(new File(data, "files/存档一.sav")));
        assertEquals("s", read(new File(sdcardData, "s.txt")));
    }

    @Test
    public void restoreRefusesEntryOutsideTarget() throws Exception {
        // Builds a b1 backup by hand whose data.zip holds one entry named "../x".
        assertTrue(backup.mkdirs());
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(new File(backup, "data.zip")))) {
            out.putNextEntry(new ZipEntry("../x"));
            out.write('x');
        }
        // The restore must fail for that entry and must not create x next to the data directory.
        assertFalse(BackupHelper.restoreBackup(RuntimeEnvironment.getApplication(), backup.getPath(), GAME, null));
        assertFalse(new File(data.getParentFile(), "x").exists());
    }

    private void launch() {
        // setup runs the activity through create, start and resume; idling then shows the dialogs
        // it posts.
        Robolectric.buildActivity(LauncherActivity.class).setup();
        ShadowLooper.idleMainLooper();
    }

    /** Types the name into the new-backup dialog that shows and taps its backup button. */
    private void backup(String name) {
        // Works on whichever dialog showed last.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_backup_desc)).setText(name);
        dialog.findViewById(R.id.tv_backup).performClick();
    }

    /** Runs the main looper until the toast shows, for work done on a worker thread. */
    private void assertToast(int resId) throws InterruptedException {
        // Polls for up to 10 s, idling the main looper each round. On a match it resets
        // ShadowToast, so a later call can't match the same toast; on timeout the final assert
        // reports the toast that was actually shown.
        String expected = RuntimeEnvironment.getApplication().getString(resId);
        long deadline = System.currentTimeMillis() + 10000;
        do {
            ShadowLooper.idleMainLooper();
            if (expected.equals(ShadowToast.getTextOfLatestToast())) {
                ShadowToast.reset();
                return;
            }
            Thread.sleep(10);
        } while (System.currentTimeMillis() < deadline);
        assertEquals(expected, ShadowToast.getTextOfLatestToast());
    }

    private List<String> entries(String zip) throws Exception {
        List<String> names = new ArrayList<>();
        // Lists the entry names of one zip in the b1 backup folder, in the zip's own order.
        try (ZipFile file = new ZipFile(new File(backup, zip))) {
            for (ZipEntry entry : Collections.list(file.entries())) {
                names.add(entry.getName());
            }
        }
        return names;
    }

    private static void write(File dir, String name, String text) throws Exception {
        File file = new File(dir, name);
        // Creates missing parent folders so nested names like files/sub/a.txt can be written.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes("UTF-8"));
    }

    private static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), "UTF-8");
    }
}

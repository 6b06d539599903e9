/*
 * Checks that tapping the action button on a finished download row starts an activity whose data
 * is a content URI rather than a file path. The intent must grant read permission, and reading
 * that URI back through the content resolver must yield exactly the bytes written to disk.
 */
package com.ixtatec.assistant.widgets;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.download.task.DownloadTaskInfo;
import com.ixtatec.assistant.NetworkUtils;
import com.ixtatec.assistant.sdk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DownloadManagerItemViewTest {

    @Test
    public void finishedRowOpensTheFileThroughTheProvider() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        byte[] bytes = "apk".getBytes(StandardCharsets.UTF_8);
        // The file lives in a subfolder of the app's private files directory, so the parent folder
        // has to be created before writing.
        File file = new File(app.getFilesDir(), "download/game.apk");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), bytes);
        DownloadTaskInfo info = NetworkUtils.buildTaskInfo("t", 0, "game.apk", "http://localhost/game.apk",
                file.getPath(), null);
        // Total and downloaded are both set to the file's 3 bytes, so the row counts as finished.
        info.setTotalBytes(bytes.length);
        info.setDownloadedBytes(bytes.length);
        DownloadManagerItemView view = new DownloadManagerItemView(app);
        view.setDownloadInfo(info);

        view.findViewById(R.id.download_action).performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        Uri uri = intent.getData();
        assertEquals("content", uri.getScheme());
        // Masking with the read-grant bit checks that this flag is set, whatever other flags the
        // intent also carries.
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, intent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try (InputStream in = app.getContentResolver().openInputStream(uri)) {
            // The buffer is one byte longer than the file, so a single read returning exactly 3
            // shows the stream held no extra content.
            byte[] read = new byte[bytes.length + 1];
            assertEquals(bytes.length, in.read(read));
            assertArrayEquals(bytes, Arrays.copyOf(read, bytes.length));
        }
    }
}

/*
 * Dialogs for backing up and restoring one fixed package's data through BackupHelper. Each backup
 * is a named folder under <external storage>/sandbox/<package>. showBackupHistory lists those
 * folders and opens either the history list or, when there are none, the name-entry dialog. Backup
 * and restore run on a plain background thread behind a loading dialog, which is then dismissed on
 * the UI thread, so the Context passed in must be an Activity. The static historyAdapter links the
 * two flows: a finished backup reloads the folder list into it.
 */
package com.ixtatec.assistant;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Environment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.ixtatec.assistant.sdk.R;
import com.ixtatec.assistant.widgets.LoadingDialog;
import com.ixtatec.assistant.widgets.ToastUtil;

import java.io.File;
import java.util.List;

public class SandboxDialogs {

    /**
     * Set each time the history dialog opens and never cleared. A finished backup therefore
     * refreshes the most recently created adapter, even after its dialog has closed.
     */
    private static BackupHistoryAdapter historyAdapter;

    /**
     * Returns <external>/sandbox/<folderName>/<targetFileName>. It creates the two parent folders
     * but not the final entry, so callers can test whether a backup with that name already exists.
     */
    public static File getSandboxFile(String folderName, String targetFileName) {

        File f = new File(Environment.getExternalStorageDirectory(), "sandbox");

        if (!f.exists()) {

            //noinspection ResultOfMethodCallIgnored
            f.mkdirs();
        }

        f = new File(f, folderName);

        if (!f.exists()) {

            //noinspection ResultOfMethodCallIgnored
            f.mkdirs();
        }

        f = new File(f, targetFileName);

        return f;
    }

    public static void showBackupHistory(final Context context) {

        // Same folder that getSandboxFile builds for the package, so the list shows exactly the
        // backups created by showBackupDialog.
        String backupDirPath = Environment.getExternalStorageDirectory() + File.separator + "sandbox" + File.separator
                + "com.cmcm.arrowio";

        List<File> subDirectories = BackupHelper.listSubdirectories(backupDirPath);

        // When there are no backups yet, the empty list is skipped and the user goes straight to
        // creating one.
        if (!subDirectories.isEmpty()) {

            showHistoryDialog(context, backupDirPath, subDirectories);
        } else {

            showBackupDialog(context);
        }
    }

    private static void showHistoryDialog(final Context context, String backupDirPath, List<File> subDirectories) {
        View content = LayoutInflater.from(context).inflate(R.layout.sandbox_dialog_backup_history, null);
        Dialog dialog = new AlertDialog.Builder(context)
                .setView(content).create();

        dialog.show();

        RecyclerView recyclerView = content.findViewById(R.id.rv_backup_history);
        // 列表项目设置动画
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // 设置布局管理器
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // 设置固定大小
        recyclerView.setHasFixedSize(true);

        historyAdapter = new BackupHistoryAdapter(context,
                subDirectories, new BackupHistoryAdapter.OnItemClickListener() {
            @Override
            public void onAddBackup(Context context) {
                // A new backup is refused while SandboxState reports that the game is
                // initializing.
                if (SandboxState.isGameInitializing()) {
                    ToastUtil.show(R.string.MainStartFragment_str_init_game);
                } else {
                    showBackupDialog(context);
                }
            }

            @Override
            public void onItemClick(File file) {
                // listFiles() returns null for anything that is not a listable directory, so only
                // non-empty backup folders reach confirmRestore.
                if (!file.exists() || file.listFiles() == null || file.listFiles().length == 0) {
                    ToastUtil.show(R.string.backup_str_not_found_file);
                } else {
                    confirmRestore(context, file);
                }
            }
        });

        recyclerView.setAdapter(historyAdapter);
    }

    private static void showBackupDialog(final Context context) {
        View content = LayoutInflater.from(context).inflate(R.layout.game_dialog_backup_game_data, null);
        final Dialog dialog = new AlertDialog.Builder(context)
                .setView(content).create();
        dialog.show();
        final EditText etDesc = content.findViewById(R.id.et_backup_desc);
        content.findViewById(R.id.tv_cancel_backup).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        content.findViewById(R.id.tv_backup).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in order: empty after trimming, longer than 16 characters,
                // containing the path separator, then an existing folder with that name. The first
                // failure shows its toast and leaves the dialog open; "save 1" passes, while "a/b"
                // fails the separator check.
                String backupName = etDesc.getText().toString().trim();

                if (TextUtils.isEmpty(backupName)) {
                    ToastUtil.show(R.string.sandbox_str_backup_desc_empty);
                } else if (backupName.length() < 1 || backupName.length() > 16) {
                    ToastUtil.show(R.string.sandbox_str_backup_desc_max_text_count);
                } else if (backupName.contains(File.separator)) {
                    // The name is one folder under the package's folder.
                    ToastUtil.show(R.string.sandbox_str_backup_desc_separator);
                } else {
                    File targetFile = getSandboxFile("com.cmcm.arrowio", backupName);

                    if (targetFile.exists()) {

                        ToastUtil.show(context.getString(R.string.sandbox_str_file_exist));

                    } else {
                        // The dialog closes at once while the backup continues on its own thread.
                        backupInBackground(context, targetFile);

                        dialog.dismiss();
                    }
                }
            }
        });
    }

    private static void confirmRestore(final Context context, final File backupFile) {
        // The title shows a folder's own name, or a file's name up to its last dot (save1.zip
        // gives save1). From the history list only directories arrive here.
        new AlertDialog.Builder(context)
                .setTitle(context.getString(R.string.sandbox_str_make_sure_restore_file,
                        backupFile.isDirectory() ? backupFile.getName() : backupFile.getName().substring(0, backupFile.getName().lastIndexOf("."))))
                .setPositiveButton(R.string.App_submit, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        restoreInBackground(context, backupFile);
                    }
                }).setNegativeButton(R.string.App_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create().show();
    }

    private static void restoreInBackground(final Context context, final File backupFile) {
        final Dialog progressDialog = LoadingDialog.show(context);

        new Thread(new Runnable() {
            @Override
            public void run() {
                // The target app is stopped before its folders are overwritten by the extraction.
                AppUtil.stopApp(context, "com.cmcm.arrowio");
                // The version argument is null, and restoreBackup does not read it.
                boolean result = BackupHelper.restoreBackup(context, backupFile.getAbsolutePath(), "com.cmcm.arrowio", null);

                // False covers both a missing backup path and an extraction that threw; in the
                // second case some archives may already have been restored.
                ToastUtil.show(context.getString(result ? R.string.sandbox_str_restore_sucess : R.string.sandbox_str_restore_fail));

                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The loading dialog is dismissed on the UI thread, which is why the
                        // Activity cast is needed.
                        LoadingDialog.dismiss(progressDialog);
                    }
                });
            }
        }).start();
    }

    private static void backupInBackground(final Context context, final File backupFile) {
        final Dialog progressDialog = LoadingDialog.show(context);

        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean result = false;

                try {
                    // The package comes from the parent folder's name: for sandbox/<package>/save1
                    // it is <package>, the same fixed package used elsewhere here.
                    result = BackupHelper.backupApp(context, backupFile, backupFile.getParentFile().getName());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // A false result or a thrown exception passes the partial backup folder to
                // FileUtils.deleteFile.
                if (!result) {

                    FileUtils.deleteFile(backupFile);
                }

                // The toast is shown after any cleanup, so on failure the user sees it once the
                // partial folder has been handed off for deletion.
                ToastUtil.show(context.getString(result ? R.string.sandbox_str_backup_sucess : R.string.sandbox_str_backup_fail));

                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LoadingDialog.dismiss(progressDialog);
                        // Reloads only if a history dialog was opened at some point. The list is
                        // read again from disk so the new folder appears.
                        if (historyAdapter != null) {
                            List<File> subDirectories = BackupHelper.listSubdirectories
                                    (Environment.getExternalStorageDirectory() + File.separator + "sandbox" + File.separator + "com.cmcm.arrowio");
                            historyAdapter.setBackups(subDirectories);
                        }
                    }
                });
            }
        }).start();
    }
}

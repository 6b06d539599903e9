/*
 * Lists backup folders followed by one extra row that makes a new backup. The extra row is always
 * last, and clicks go to the OnItemClickListener either with the row's folder or as a request to
 * add one.
 */
package com.ixtatec.assistant;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixtatec.assistant.sdk.R;

import java.io.File;
import java.util.List;

/**
 * A row per backup folder, then the entry that makes a new backup.
 */
public class BackupHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnItemClickListener {
        void onAddBackup(Context context);

        void onItemClick(File file);
    }

    private final Context context;
    private List<File> backups;
    private final OnItemClickListener listener;

    public BackupHistoryAdapter(Context context, List<File> backups, OnItemClickListener listener) {
        this.context = context;
        this.backups = backups;
        this.listener = listener;
    }

    /**
     * Swaps the list reference and redraws every row.
     */
    public void setBackups(List<File> backups) {
        this.backups = backups;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // An empty anonymous subclass, since RecyclerView.ViewHolder is abstract; the layout's
        // root must be a TextView because binding casts to it.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.sandbox_item_backup_history, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Positions past the list are the new-backup row: with 2 backups there are 3 rows, and
        // position 2 gets a null file.
        final File file = position < backups.size() ? backups.get(position) : null;
        ((TextView) holder.itemView).setText(file != null ? file.getName() : context.getString(R.string.sandbox_str_new_backup));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (file != null) {
                    listener.onItemClick(file);
                } else {
                    listener.onAddBackup(context);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // One more than the list, so an empty list still shows the new-backup row.
        return backups.size() + 1;
    }
}

/*
 * Renders one row of a download list from a DownloadTaskInfo. initView inflates the layout and
 * binds the child views, which the other methods use. setDownloadInfo sets the fixed parts: icon,
 * tip badge, title and the action click listener. updateView refreshes progress, status text,
 * colors and the action label for the current download state. Completion clicks run the base
 * handling first, then DownloadInfoFactory.handleComplete.
 */
package com.ixtatec.assistant.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.download.task.DownloadTaskInfo;
import com.download.view.DownloadBaseView;
import com.ixtatec.assistant.ImageLoader;
import com.ixtatec.assistant.DownloadInfoConverter;
import com.ixtatec.assistant.DownloadInfoFactory;
import com.ixtatec.assistant.sdk.R;
import com.melvabex.sdk.business.downloader.domestic.ResourceDownloadInfo;

public class DownloadManagerItemView extends DownloadBaseView {

    private ImageView ivIcon;
    private ImageView ivTip;
    private TextView tvTitle;
    private ProgressBar pbProgress;
    private TextView tvStatus;
    private TextView btnAction;
    private LinearLayout llContent;
    private TextView tvCurrSize;

    public DownloadManagerItemView(Context context) {
        super(context);
    }

    public DownloadManagerItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DownloadManagerItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.download_manager_list_item,this);
        ivIcon = findViewById(R.id.download_icon);
        ivTip = findViewById(R.id.iv_tip);
        tvTitle = findViewById(R.id.download_title);
        pbProgress = findViewById(R.id.download_progress);
        tvStatus = findViewById(R.id.download_desc);
        btnAction = findViewById(R.id.download_action);
        llContent = findViewById(R.id.ll_content);
        tvCurrSize = findViewById(R.id.tv_curr_size);
    }

    @Override
    protected void onCompleteClick() {
        super.onCompleteClick();
        // Passes the task held in the base class's downloadTaskInfo field, not a parameter.
        DownloadInfoFactory.handleComplete(getContext(), downloadTaskInfo);
    }

    @Override
    public void setDownloadInfo(DownloadTaskInfo taskInfo) {
        super.setDownloadInfo(taskInfo);
        // The checksum field holds JSON that DownloadInfoConverter turns into a
        // ResourceDownloadInfo. Only its logo URL is used, and an empty logo leaves the icon as
        // inflated.
        if (!TextUtils.isEmpty(taskInfo.getChecksum())){
            ResourceDownloadInfo resourceDownloadInfo = DownloadInfoConverter.fromJson(taskInfo.getChecksum(), ResourceDownloadInfo.class);
            if (!TextUtils.isEmpty(resourceDownloadInfo.getResourceLogo())){
                ImageLoader.load(getContext(),resourceDownloadInfo.getResourceLogo(),ivIcon);
            }
        }
        // Task status 1 shows the tip badge; any other value hides it explicitly, so the badge
        // never carries over from an earlier setDownloadInfo on this view.
        if (taskInfo.getStatus() == 1) {
            ivTip.setImageResource(R.drawable.common_icon_tips_mod);
            ivTip.setVisibility(VISIBLE);
        } else {
            ivTip.setVisibility(GONE);
        }
        // The title shows the task's save-dir value.
        tvTitle.setText(taskInfo.getSaveDir());
        btnAction.setOnClickListener(this);
    }

    @Override
    protected void updateView(DownloadTaskInfo taskInfo) {
        // Percent done, left at 0 when the total is 0 or negative. Example: 30 MB of 120 MB gives
        // 30*100/120 = 25. Multiplying before dividing keeps a part-done download from truncating
        // to 0.
        int progress = 0;
        if (taskInfo.getTotalBytes() > 0) {
            progress = (int) (taskInfo.getDownloadedBytes() * 100 / taskInfo.getTotalBytes());
        }

        pbProgress.setProgress(progress);

        // Switches on the base class's status field, not taskInfo. Codes 17 to 23 each set
        // progress visibility, status text and color, size visibility and action label, and any
        // other code leaves the view unchanged.
        switch (status) {
            case 19:// 下载暂停
                pbProgress.setVisibility(VISIBLE);
                tvStatus.setTextColor(getResources().getColor(R.color.c_75));
                tvCurrSize.setVisibility(GONE);
                tvStatus.setText(R.string.download_status_pause);
                btnAction.setText(R.string.download_resume);
                break;
            case 17:// 等待下载
                pbProgress.setVisibility(VISIBLE);
                tvStatus.setTextColor(getResources().getColor(R.color.c_75));
                tvCurrSize.setVisibility(GONE);
                tvStatus.setText(R.string.download_status_wait);
                btnAction.setText(R.string.download_pause);
                break;
            case 18:// 开始下载
                pbProgress.setVisibility(VISIBLE);
                tvStatus.setTextColor(getResources().getColor(R.color.c_75));
                tvCurrSize.setVisibility(GONE);
                tvStatus.setText(R.string.download_status_start);
                btnAction.setText(R.string.download_pause);
                break;
            // Only the downloading state shows the size line and uses the theme green for the
            // status text.
            case 20:// 正在下载
                btnAction.setText(R.string.download_pause);
                pbProgress.setVisibility(VISIBLE);
                tvStatus.setTextColor(getResources().getColor(R.color.theme_green_color));
                tvCurrSize.setVisibility(VISIBLE);
                tvStatus.setText(R.string.downloading);
                // The string is formatted with the total size first and the downloaded size
                // second.
                tvCurrSize.setText(getContext().getString(R.string.download_size_desc, Formatter.formatFileSize(getContext(), taskInfo.getTotalBytes()), Formatter.formatFileSize(getContext(), taskInfo.getDownloadedBytes())));
                break;
            case 22:// 下载完成
                // The install-or-apply choice uses the task's own status value (2 means install),
                // separate from the download state being switched on.
                if (downloadTaskInfo.getStatus() == 2) {
                    btnAction.setText(R.string.download_opt_install);
                } else {
                    btnAction.setText(R.string.download_opt_apply);
                }
                pbProgress.setVisibility(GONE);
                tvStatus.setTextColor(getResources().getColor(R.color.c_75));
                tvCurrSize.setVisibility(GONE);
                tvStatus.setText(R.string.download_status_complete);
                break;
            case 23:// 下载失败
                pbProgress.setVisibility(VISIBLE);
                tvStatus.setTextColor(getResources().getColor(R.color.c_75));
                tvCurrSize.setVisibility(GONE);
                tvStatus.setText(R.string.download_status_fail);
                btnAction.setText(R.string.download_retry);
                break;
            case 21:// 下载取消
                pbProgress.setVisibility(VISIBLE);
                tvStatus.setTextColor(getResources().getColor(R.color.c_75));
                tvCurrSize.setVisibility(GONE);
                tvStatus.setText(R.string.download_status_cancel);
                btnAction.setText(R.string.download_start);
                break;
            default:
                break;
        }
    }
}

/*
 * Binds team feed entries into item_team_list rows: a relative timestamp, an avatar with rounded
 * top corners, title and body text, and a details link opened through BuyUrlLauncher. Each
 * optional view is hidden when its source field is null or empty.
 */
package com.evrelin.android.ui.team;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evrelin.android.R;
import com.evrelin.android.bean.TeamBean;
import com.evrelin.android.databinding.ItemTeamListBinding;
import com.evrelin.android.util.BuyUrlLauncher;
import com.braletro.slide.baselib.adapter.BaseViewHolderEx;
import com.braletro.slide.baselib.utils.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.Date;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class TeamListAdapter extends BaseQuickAdapter<TeamBean, BaseViewHolderEx> {

    public TeamListAdapter() {
        super(R.layout.item_team_list);
    }

    /**
     * A new SimpleDateFormat is built per call, so it uses the device's default locale and time
     * zone and no instance is shared between calls.
     */
    private static String formatDate(String pattern, long value) {
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        return format.format(new Date(value));
    }

    /**
     * The label is chosen from elapsed milliseconds, not calendar days. For example, 5 hours ago
     * gives Today_time, 30 hours ago (108,000,000 ms) gives Yesterday_time, and anything past
     * 172,800,000 ms gives the full date. A future time makes the difference negative and also
     * lands on Today_time.
     */
    public static String getRelativeTime(Context context, long v) {
        long v2 = new Date().getTime() - v;
        if (v2 < 86400000) {//24小时
            return context.getString(R.string.Today_time, formatDate("HH:mm", v));
        }else if (v2 <= 172800000) {//48小时
            return context.getString(R.string.Yesterday_time, formatDate("HH:mm", v));
        } else {
            return formatDate("yyyy-MM-dd HH:mm", v);
        }

    }

    private void openLink(TeamBean teamBean, View view) {
        String linkText = teamBean.btl;
        // The link opens in external mode only when pe is exactly "external"; TextUtils.equals
        // also accepts a null pe.
        BuyUrlLauncher.openBuyUrl(getContext(), linkText, TextUtils.equals("external", teamBean.pe));
    }

    @Override
    protected void convert(@NonNull BaseViewHolderEx helper, TeamBean item) {
        ItemTeamListBinding binding = ItemTeamListBinding.bind(helper.getView());

        helper.setText(R.id.tv_time, getRelativeTime(getContext(), item.ct));

        // 8 is passed as the corner value with the TOP corner type, and this load runs even when u
        // is empty.
        ImageLoader.INSTANCE.loadRoundedCorners(getContext(), item.u, binding.avatarView, 8, RoundedCornersTransformation.CornerType.TOP);

        binding.titleText.setWebContent(item.tl, true);
        binding.contentText.setWebContent(item.t, true);

        binding.viewDetailsText.setOnClickListener(v -> openLink(item, v));
        binding.viewDetailsText.setText(item.nt);


        // TextUtils.isEmpty treats null as empty, so a missing field hides its view. The details
        // button depends on btl (the link), not on nt (its label).
        binding.avatarView.setVisibility(!TextUtils.isEmpty(item.u)?View.VISIBLE:View.GONE);
        binding.titleText.setVisibility(!TextUtils.isEmpty(item.tl)?View.VISIBLE:View.GONE);
        binding.contentText.setVisibility(!TextUtils.isEmpty(item.t)?View.VISIBLE:View.GONE);
        binding.viewDetailsText.setVisibility(!TextUtils.isEmpty(item.btl)?View.VISIBLE:View.GONE);
    }
}

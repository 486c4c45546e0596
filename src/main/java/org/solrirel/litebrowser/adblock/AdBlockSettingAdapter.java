/*
 * Feeds the ad-block settings RecyclerView. Position 0 is a header with the animated blocked-ad
 * total, position 1 holds the block and prompt switches plus a link to the marked-ad list, and
 * each later position shows one AdBlockSiteItem. Binding reads its state from the BrowserSettings
 * singleton. Toggling blocking writes BrowserSettings and PrefsUtil, saves the old state in
 * AdBlockStateManager, may start a hosts download, and notifies the static listener. Setting
 * clearRequested before a rebind plays the clear animation once.
 */
package org.solrirel.litebrowser.adblock;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

import org.solrirel.R;
import org.solrirel.litebrowser.settings.BrowserSettings;
import org.solrirel.litebrowser.settings.PrefsUtil;
import org.solrirel.litebrowser.utils.ToastUtil;
import org.solrirel.widgets.NumberAnimTextView;
import org.solrirel.widgets.SwitchBar;

public final class AdBlockSettingAdapter extends RecyclerView.Adapter {

    /**
     * getItemViewType picks these from the position alone.
     */
    static final int TYPE_ITEM = 3;

    private static final int TYPE_HEADER = 1;
    static final int TYPE_CENTER = 2;

    private LayoutInflater inflater;
    /**
     * Static and shared by every adapter. When true, the next header bind plays the ring spin and
     * count animation, then sets it back to false so the effect runs once.
     */
    static boolean clearRequested = false;

    /**
     * Both the count animation and the ring spin last 1500 ms.
     */
    private static final long DEFAULT_DURATION = 1500;
    /**
     * Font sizes in sp for the header count.
     */
    private static final float BASE_FONT_SIZE = 45;
    private static final float MIN_FONT_SIZE = 12;
    private static final float REDUCE_STEP = 0.8f;

    Context context;

    /**
     * Site rows. It may be null, which shows only the header and switch rows. List index i is
     * adapter position i + 2.
     */
    List<AdBlockSiteItem> items;

    /**
     * Static, so each new adapter replaces the listener of any earlier one, and the static
     * SwitchViewHolder can reach it without an adapter reference.
     */
    private static AdBlockToggleListener toggleListener;

    public AdBlockSettingAdapter(Context context, AdBlockToggleListener toggleListener) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        AdBlockSettingAdapter.toggleListener = toggleListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null only for a view type other than 1, 2 or 3, and getItemViewType returns only
        // those.
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case TYPE_HEADER:
                holder = new HeaderViewHolder(inflater.inflate(R.layout.adblock_setting_header, parent, false), context);
                break;
            case TYPE_CENTER:
                holder = new SwitchViewHolder(context, inflater.inflate(R.layout.adblock_setting_center, parent, false));
                break;
            case TYPE_ITEM:
                holder = new UrlItemViewHolder(inflater.inflate(R.layout.adblock_setting_item, parent, false));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;

            // The count is turned into text so its digit count can set the font size and it can be
            // compared with the shown text.
            String count = String.valueOf(BrowserSettings.getInstance(context).adBlockCount);
            if (count.length() > 3) {
                // Shrink the font for every further three digits, down to a minimum size
                float fontSize = BASE_FONT_SIZE;
                // The size shrinks once for each further group of three digits. For "1234567" (7
                // digits) that is two steps: 45 * 0.8 = 36, then 28.8 sp. Counts of three digits
                // or fewer get the base size, the layout's, back.
                for (int i = 3; i < count.length(); i += 3) {
                    if (fontSize < MIN_FONT_SIZE) {
                        break;
                    }
                    fontSize = fontSize * REDUCE_STEP;
                }
                headerViewHolder.countAnim.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
            } else {
                headerViewHolder.countAnim.setTextSize(TypedValue.COMPLEX_UNIT_SP, BASE_FONT_SIZE);
            }

            headerViewHolder.countAnim.setDuration(DEFAULT_DURATION);
            // The text shown now is the start value of the clear animation and the baseline for
            // the change check below.
            String fromNum = headerViewHolder.countAnim.getText().toString();
            if (clearRequested) {

                // The inner and outer rings spin in opposite directions, two full turns each, and
                // a toast is shown when the spin ends.
                ObjectAnimator leftAnim = ObjectAnimator.ofFloat(headerViewHolder.circleIn, "rotation", 0,
                        -720);

                ObjectAnimator rightAnim = ObjectAnimator.ofFloat(headerViewHolder.circleOut, "rotation", 0,
                        720);

                AnimatorSet set = new AnimatorSet();
                set.playTogether(leftAnim, rightAnim);
                set.setDuration(DEFAULT_DURATION);
                set.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        ToastUtil.show(context, context.getString(R.string.adblock_clear), Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
                set.start();
                // The number animates from its old shown value to the new count, in step with the
                // ring spin.
                headerViewHolder.countAnim.setEnableAnim(true);
                headerViewHolder.countAnim.setNumberString(fromNum, count);
                clearRequested = false;
            } else {
                // Without a clear request, a changed count is set from 0 with animation disabled.
                // An unchanged count is left alone, so rebinding does not restart it.
                if (!fromNum.equals(count)) {
                    headerViewHolder.countAnim.setEnableAnim(false);
                    headerViewHolder.countAnim.setNumberString("" + 0, count);
                }
            }

            // The header background switches between a drawable and a plain colour, depending on
            // whether blocking is on.
            if (BrowserSettings.getInstance(context).adBlockEnabled) {
                headerViewHolder.itemView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.ad_block_setting_bg));
            } else {
                headerViewHolder.itemView.setBackgroundResource(R.color.ad_block_setting_top_bg_close);
            }
        }

        if (holder instanceof SwitchViewHolder) {
            SwitchViewHolder switchViewHolder = (SwitchViewHolder) holder;
            switchViewHolder.blockSwitch.setChecked(BrowserSettings.getInstance(context).adBlockEnabled);
            switchViewHolder.promptSwitch.setChecked(BrowserSettings.getInstance(context).adBlockPromptEnabled);
            // The list title has no rows to head when items is null or empty, so it is hidden.
            if (this.items == null || this.items.size() == 0) {
                switchViewHolder.listTitle.setVisibility(View.GONE);
            } else {
                switchViewHolder.listTitle.setVisibility(View.VISIBLE);
            }
        }

        if (holder instanceof UrlItemViewHolder) {
            UrlItemViewHolder urlItemViewHolder = (UrlItemViewHolder) holder;
            // Positions 0 and 1 are the header and switches, so position 2 maps to items.get(0).
            AdBlockSiteItem item = this.items.get(position - 2);
            urlItemViewHolder.urlName.setText(item.host);
            urlItemViewHolder.countView.setText(String.valueOf(item.blockCount));
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) return TYPE_HEADER;
        else if (position == 1) return TYPE_CENTER;
        else return TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        // Two fixed rows plus one per site, so 5 items give 7 positions.
        return this.items != null ? this.items.size() + 2 : 2;
    }

    static final class HeaderViewHolder extends RecyclerView.ViewHolder {
        NumberAnimTextView countAnim;
        ImageView circleIn;
        ImageView circleOut;
        Context context;

        public HeaderViewHolder(View itemView, Context context) {
            super(itemView);
            this.context = context;
            this.countAnim = itemView.findViewById(R.id.block_count);
            this.circleIn = itemView.findViewById(R.id.iv_adblock_setting_header_circle_in);
            this.circleOut = itemView.findViewById(R.id.iv_adblock_setting_header_circle_out);
        }
    }

    /**
     * Click listeners are set only on the three containers. onClick also matches the switch ids,
     * so a click that reaches it with either id is handled the same way.
     */
    static final class SwitchViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        FrameLayout blockContainer;
        FrameLayout promptContainer;
        FrameLayout markContainer;
        TextView listTitle;
        SwitchBar blockSwitch;
        SwitchBar promptSwitch;
        Context context;

        public SwitchViewHolder(Context context, View itemView) {
            super(itemView);
            this.context = context;
            this.blockContainer = itemView.findViewById(R.id.fl_ad_block_setting_block);
            this.promptContainer = itemView.findViewById(R.id.fl_ad_block_setting_block_prompt);
            this.markContainer = itemView.findViewById(R.id.fl_ad_block_setting_mark);
            this.listTitle = itemView.findViewById(R.id.list_title);
            this.blockSwitch = itemView.findViewById(R.id.switch_ad_block_setting_block);
            this.promptSwitch = itemView.findViewById(R.id.switch_ad_block_setting_prompt);
            this.blockContainer.setOnClickListener(this);
            this.promptContainer.setOnClickListener(this);
            this.markContainer.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();

            if (id == R.id.fl_ad_block_setting_block || id == R.id.switch_ad_block_setting_block) {
                // Remember the ad block state as it was before this toggle
                AdBlockStateManager stateManager = AdBlockStateManager.getInstance(this.context);
                stateManager.lastAdBlockEnabled = BrowserSettings.getInstance(stateManager.context).adBlockEnabled;

                // The new state is the inverse of the switch as shown. It goes to the in-memory
                // setting and to the stored preference sp_is_ad_block_enable.
                boolean currentState = blockSwitch.isChecked();
                blockSwitch.setChecked(!currentState);
                BrowserSettings settings = BrowserSettings.getInstance(this.context);
                settings.adBlockEnabled = !currentState;
                PrefsUtil.putBoolean(settings.context, "sp_is_ad_block_enable", !currentState);

                // Turning blocking on downloads the hosts file only when none is stored yet.
                // Turning it off also unchecks the prompt switch and clears the prompt setting, in
                // line with the prompt branch below, which acts only while blocking is on.
                if (!currentState) {
                    HostsFileManager mngr = HostsFileManager.getInstance(this.context);
                    if (!mngr.hasHostsFile()) {
                        mngr.downloadHosts();
                    }
                } else {
                    promptSwitch.setChecked(false);
                    if (BrowserSettings.getInstance(this.context).adBlockPromptEnabled) {
                        BrowserSettings.getInstance(this.context).setAdBlockPromptEnabled(false);
                    }
                }

                // The listener from the newest adapter's constructor gets the new state, after the
                // settings are already written.
                toggleListener.onToggle(!currentState);

            } else if (id == R.id.fl_ad_block_setting_block_prompt || id == R.id.switch_ad_block_setting_prompt) {
                // The prompt switch changes only while the block switch is checked; otherwise the
                // click does nothing.
                if (blockSwitch.isChecked()) {
                    boolean state = promptSwitch.isChecked();
                    promptSwitch.setChecked(!state);
                    BrowserSettings.getInstance(this.context).setAdBlockPromptEnabled(!state);
                }
            } else if (id == R.id.fl_ad_block_setting_mark) {
                // Opens the marked-ad management screen with the holder's context.
                context.startActivity(new Intent(context, MarkedAdManageActivity.class));
            }
        }
    }

    static final class UrlItemViewHolder extends RecyclerView.ViewHolder {
        TextView urlName;
        TextView countView;
        View divider;

        public UrlItemViewHolder(View itemView) {
            super(itemView);
            this.urlName = itemView.findViewById(R.id.url_name);
            this.countView = itemView.findViewById(R.id.count);
            this.divider = itemView.findViewById(R.id.item_divider);
        }
    }
}

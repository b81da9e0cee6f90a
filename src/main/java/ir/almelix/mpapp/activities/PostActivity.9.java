package ir.almelix.mpapp.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.mikepenz.iconics.view.IconicsImageView;
import com.wang.avi.AVLoadingIndicatorView;
import ir.almelix.mpapp.R;
import ir.almelix.mpapp.broadcastreceivers.MusicNotificationDismissedReceiver;
import ir.almelix.mpapp.databinding.ActivityPostBinding;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.AppDialogs;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.libraries.AlmelixSpinner;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.Post;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.services.BackgroundMusicService;
import ir.tapsell.plus.Sy;
import ir.tapsell.plus.X1;
import ir.tapsell.plus.a3;
import ir.tapsell.plus.cn;
import ir.tapsell.plus.oz;
import ir.tapsell.plus.q7;
import ir.tapsell.plus.uG;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class PostActivity extends AppCompatActivity implements MusicNotificationDismissedReceiver.DismissListener, BackgroundMusicService.PlaybackListener {
    Dialog dialog;
    cn fontHolder;
    Context c;
    AppCompatActivity activity;
    OnlineDAO onlineDAO;
    AppText appTexts;
    AppConfig appConfig;
    Post post;
    List<Post> list;
    Sy offlineDAO;
    uG sharedPrefDAO;
    RootConfig rootConfig;
    int post_id;
    ActivityPostBinding bind;
    boolean isDark;
    String text_for_share = "";

    /**
     * Runs GetPositionById for the post id held by onlineDAO's postHolder, which allows the lookup
     * to be passed as a Callable.
     */
    public final class PositionCallable implements Callable {
        @Override
        public final Object call() throws Exception {
            return GetPositionById(PostActivity.this.onlineDAO.postHolder.postId);
        }
    }

    /**
     * Builds and shows the quick-settings dialog for this post: font, size, line spacing, dark
     * theme, share, find in page, favorite and jump to top or bottom, each shown only when the
     * config enables it. A "bottom" dialog type gives a bottom sheet; any other value gives a
     * centered dialog. Each call creates a new dialog and replaces the dialog field.
     */
    public void MenuDialog() {
        String dialog_type = this.appConfig.getDialogType();
        int dialog_theme = AppUtil.getDialogTheme(dialog_type, this.isDark);
        View inflate = View.inflate(this.activity, R.layout.activity_post_quickmenu_dialog, null);
        if (dialog_type.equals("bottom")) {
            this.dialog = new BottomSheetDialog(this.activity, dialog_theme);
        } else {
            this.dialog = new Dialog(this.activity, dialog_theme);
        }
        this.dialog.setContentView(inflate);
        this.dialog.setCancelable(true);
        // Mode 2 keeps the soft keyboard hidden when the dialog opens.
        this.dialog.getWindow().setSoftInputMode(2);
        if (!dialog_type.equals("bottom")) {
            // Only the centered dialog is stretched to full width with wrap-content height; the
            // bottom sheet keeps its own sizing.
            this.dialog.getWindow().setLayout(-1, -2);
        }
        LinearLayout root_dialog = (LinearLayout) inflate.findViewById(R.id.root_dialog);
        TextView m_font_tv = (TextView) inflate.findViewById(R.id.m_font_tv);
        IconicsImageView m_font_ic = (IconicsImageView) inflate.findViewById(R.id.m_font_ic);
        TextView m_fontsize_tv = (TextView) inflate.findViewById(R.id.m_fontsize_tv);
        TextView m_fontsize_curr_tv = (TextView) inflate.findViewById(R.id.m_fontsize_curr_tv);
        IconicsImageView m_fontsize_ic = (IconicsImageView) inflate.findViewById(R.id.m_fontsize_ic);
        TextView m_night_tv = (TextView) inflate.findViewById(R.id.m_night_tv);
        IconicsImageView m_night_ic = (IconicsImageView) inflate.findViewById(R.id.m_night_ic);
        TextView m_share_tv = (TextView) inflate.findViewById(R.id.m_share_tv);
        IconicsImageView m_share_ic = (IconicsImageView) inflate.findViewById(R.id.m_share_ic);
        TextView m_findinpage_tv = (TextView) inflate.findViewById(R.id.m_findinpage_tv);
        IconicsImageView m_findinpage_ic = (IconicsImageView) inflate.findViewById(R.id.m_findinpage_ic);
        TextView m_fav_tv = (TextView) inflate.findViewById(R.id.m_fav_tv);
        IconicsImageView m_fav_ic = (IconicsImageView) inflate.findViewById(R.id.m_fav_ic);
        AVLoadingIndicatorView m_fav_loading = (AVLoadingIndicatorView) inflate.findViewById(R.id.m_fav_loading);
        TextView m_go_up_tv = (TextView) inflate.findViewById(R.id.m_go_up_tv);
        ImageView m_go_up_ic = (IconicsImageView) inflate.findViewById(R.id.m_go_up_ic);
        TextView m_go_down_tv = (TextView) inflate.findViewById(R.id.m_go_down_tv);
        ImageView m_go_down_ic = (IconicsImageView) inflate.findViewById(R.id.m_go_down_ic);
        AlmelixSpinner spinner = (AlmelixSpinner) inflate.findViewById(R.id.m_spinner);
        SeekBar seekbar = (SeekBar) inflate.findViewById(R.id.m_seek);
        SwitchCompat cb = (SwitchCompat) inflate.findViewById(R.id.m_night_toggle);
        LinearLayout select_font_layout = (LinearLayout) inflate.findViewById(R.id.select_font_layout);
        LinearLayout select_fontsize_layout = (LinearLayout) inflate.findViewById(R.id.select_fontsize_layout);
        LinearLayout m_line_spacing_layout = (LinearLayout) inflate.findViewById(R.id.m_line_spacing_layout);
        LinearLayout m_night = (LinearLayout) inflate.findViewById(R.id.m_night);
        LinearLayout m_share = (LinearLayout) inflate.findViewById(R.id.m_share);
        LinearLayout m_findinpage = (LinearLayout) inflate.findViewById(R.id.m_findinpage);
        LinearLayout m_add_to_fav = (LinearLayout) inflate.findViewById(R.id.m_add_to_fav);
        LinearLayout m_go_up = (LinearLayout) inflate.findViewById(R.id.m_goup);
        LinearLayout m_go_down = (LinearLayout) inflate.findViewById(R.id.m_godown);
        CardView save_settings_card = (CardView) inflate.findViewById(R.id.save_settings_card);
        TextView save_settings_tv = (TextView) inflate.findViewById(R.id.save_settings_tv);
        IconicsImageView m_line_spacing_ic = (IconicsImageView) inflate.findViewById(R.id.m_line_spacing_ic);
        TextView m_line_spacing_tv = (TextView) inflate.findViewById(R.id.m_line_spacing_tv);
        TextView m_line_spacing_curr_tv = (TextView) inflate.findViewById(R.id.m_line_spacing_curr_tv);
        SeekBar seekbar_line_spacing = (SeekBar) inflate.findViewById(R.id.m_line_spacing_seek);
        X1.a(this.appConfig, this.fontHolder, true, save_settings_tv);
        q7.c(this.appConfig, save_settings_tv);
        save_settings_card.setCardBackgroundColor(AppUtil.parseColor(this.appConfig.getMainAppElementsColor()));
        // The save card starts hidden and is revealed only when a font, size or line spacing value
        // actually changes.
        save_settings_card.setVisibility(View.GONE);
        // Any direction value other than "rtl" gives left-to-right layout.
        if (this.appConfig.getAppLayoutsDirection().equals("rtl")) {
            root_dialog.setLayoutDirection(1);
        } else {
            root_dialog.setLayoutDirection(0);
        }
        X1.a(this.appConfig, this.fontHolder, false, m_font_tv);
        X1.a(this.appConfig, this.fontHolder, false, m_fontsize_tv);
        X1.a(this.appConfig, this.fontHolder, false, m_fontsize_curr_tv);
        X1.a(this.appConfig, this.fontHolder, false, m_night_tv);
        X1.a(this.appConfig, this.fontHolder, false, m_share_tv);
        X1.a(this.appConfig, this.fontHolder, false, m_findinpage_tv);
        X1.a(this.appConfig, this.fontHolder, false, m_fav_tv);
        X1.a(this.appConfig, this.fontHolder, false, m_go_up_tv);
        X1.a(this.appConfig, this.fontHolder, false, m_go_down_tv);
        X1.a(this.appConfig, this.fontHolder, false, m_line_spacing_tv);
        X1.a(this.appConfig, this.fontHolder, false, m_line_spacing_curr_tv);
        m_font_tv.setText(this.appTexts.getSelectFont());
        m_fontsize_tv.setText(this.appTexts.getTextSize());
        m_line_spacing_tv.setText(this.appTexts.getFontLineSpacing());
        m_night_tv.setText(this.appTexts.getDarkTheme());
        m_share_tv.setText(this.appTexts.getShare());
        m_findinpage_tv.setText(this.appTexts.getFindInPage());
        if (this.post.getIsUserFav() == 1) {
            m_fav_ic.setIcon(AppUtil.getIcon("pho-heart-fill"));
            m_fav_tv.setText(this.appTexts.getRemoveFromFavorite());
        } else {
            m_fav_ic.setIcon(AppUtil.getIcon("pho-heart"));
            m_fav_tv.setText(this.appTexts.getAddToFavorite());
        }
        m_go_up_tv.setText(this.appTexts.getGoToTop());
        m_go_down_tv.setText(this.appTexts.getGoToBottom());
        save_settings_tv.setText(this.appTexts.getSubmitChanges());
        int final_text_color = AppUtil.resolveThemeColor(this.c, this.isDark, this.appConfig.getFloatingSettingsTextColor(), 5);
        int final_icon_color = AppUtil.resolveThemeColor(this.c, this.isDark, this.appConfig.getFloatingSettingsIconsColor(), 1);
        m_font_tv.setTextColor(final_text_color);
        m_fontsize_tv.setTextColor(final_text_color);
        m_fontsize_curr_tv.setTextColor(final_text_color);
        m_line_spacing_tv.setTextColor(final_text_color);
        m_line_spacing_curr_tv.setTextColor(final_text_color);
        m_night_tv.setTextColor(final_text_color);
        m_share_tv.setTextColor(final_text_color);
        m_findinpage_tv.setTextColor(final_text_color);
        m_fav_tv.setTextColor(final_text_color);
        m_go_up_tv.setTextColor(final_text_color);
        m_go_down_tv.setTextColor(final_text_color);
        m_line_spacing_ic.setColorFilter(final_icon_color, PorterDuff.Mode.SRC_IN);
        m_font_ic.setColorFilter(final_icon_color, PorterDuff.Mode.SRC_IN);
        m_fontsize_ic.setColorFilter(final_icon_color, PorterDuff.Mode.SRC_IN);
        m_night_ic.setColorFilter(final_icon_color, PorterDuff.Mode.SRC_IN);
        m_share_ic.setColorFilter(final_icon_color, PorterDuff.Mode.SRC_IN);
        m_findinpage_ic.setColorFilter(final_icon_color, PorterDuff.Mode.SRC_IN);
        m_fav_ic.setColorFilter(final_icon_color, PorterDuff.Mode.SRC_IN);
        m_fav_loading.setIndicatorColor(final_icon_color);
        m_go_up_ic.setColorFilter(final_icon_color, PorterDuff.Mode.SRC_IN);
        m_go_down_ic.setColorFilter(final_icon_color, PorterDuff.Mode.SRC_IN);
        m_fav_loading.setIndicator(this.appConfig.getLoadingModel());
        m_fav_loading.setVisibility(View.GONE);
        GradientDrawable shape = new GradientDrawable();
        if (dialog_type.equals("bottom")) {
            // Only the top corners are rounded for a bottom sheet
            float radius = AppUtil.dpToPx(AppUtil.parseIntOrDefault(10, this.appConfig.getDialogCornerRadius()));
            shape.setCornerRadii(new float[]{radius, radius, radius, radius, 0, 0, 0, 0});
        } else {
            shape.setCornerRadius(AppUtil.dpToPx(AppUtil.parseIntOrDefault(10, this.appConfig.getDialogCornerRadius())));
        }
        shape.setColor(AppUtil.resolveColor(this.appConfig, activity, this.isDark, this.appConfig.getFloatingSettingsBackgroundColor(), 4));
        root_dialog.setBackground(shape);
        spinner.setTextColor(final_text_color);
        seekbar.setProgressTintList(ColorStateList.valueOf(AppUtil.parseColor(this.appConfig.getMainAppElementsColor())));
        seekbar.getThumb().setColorFilter(AppUtil.parseColor(this.appConfig.getMainAppElementsColor()), PorterDuff.Mode.SRC_ATOP);
        seekbar.setMax(10);
        seekbar_line_spacing.setProgressTintList(ColorStateList.valueOf(AppUtil.parseColor(this.appConfig.getMainAppElementsColor())));
        seekbar_line_spacing.getThumb().setColorFilter(AppUtil.parseColor(this.appConfig.getMainAppElementsColor()), PorterDuff.Mode.SRC_ATOP);
        seekbar_line_spacing.setMax(14);
        if (this.isDark) {
            // setChecked is called before the listener is attached, so the initial state triggers
            // no save or restart.
            cb.setChecked(true);
            AppUtil.tintSwitch(this.c, cb, true, this.appConfig.getMainAppElementsColor());
        } else {
            cb.setChecked(false);
            AppUtil.tintSwitch(this.c, cb, false, this.appConfig.getMainAppElementsColor());
        }
        if (!this.appConfig.getUserCanChangeDarkTheme().equals("1")) {
            m_night.setVisibility(View.GONE);
        }
        // On API 29 and later, when h() is true the night row is hidden, the switch is disabled
        // below, and the click handler and switch listener both skip the change; these checks
        // repeat the same condition and should change together.
        if (Build.VERSION.SDK_INT >= 29 && this.sharedPrefDAO.h()) {
            m_night.setVisibility(View.GONE);
        }
        // Font, font size and line spacing controls are shown only when both quick-settings and
        // general font changes are allowed; otherwise all three rows are hidden together.
        if (this.appConfig.getFontUserCanChangeFontAndSizeInQuickSettings().equals("1")
                && this.appConfig.getFontUserCanChangeFontAndSize().equals("1")) {
            List<String> fonts = new ArrayList();
            List<String> fonts_text = new ArrayList();
            if (this.appConfig.getFontVazirActive().equals("1")) {
                fonts.add("vazir");
                fonts_text.add(AppUtil.getFontTitle(this.appTexts, "vazir"));
            }
            if (this.appConfig.getFontShabnamActive().equals("1")) {
                fonts.add("shabnam");
                fonts_text.add(AppUtil.getFontTitle(this.appTexts, "shabnam"));
            }
            if (this.appConfig.getFontSahelActive().equals("1")) {
                fonts.add("sahel");
                fonts_text.add(AppUtil.getFontTitle(this.appTexts, "sahel"));
            }
            if (this.appConfig.getFontSansActive().equals("1")) {
                fonts.add("sans");
                fonts_text.add(AppUtil.getFontTitle(this.appTexts, "sans"));
            }
            if (this.appConfig.getFontYekanActive().equals("1")) {
                fonts.add("yekan");
                fonts_text.add(AppUtil.getFontTitle(this.appTexts, "yekan"));
            }
            if (this.appConfig.getFontDanaActive().equals("1")) {
                fonts.add("dana");
                fonts_text.add(AppUtil.getFontTitle(this.appTexts, "dana"));
            }
            spinner.setup(this.offlineDAO, this.rootConfig, this.bind.root, this.activity, fonts_text, this.appTexts.getSelectFont(), "", this.isDark);
            spinner.setTypeface(this.fontHolder.a(this.appConfig.getFontOfAppEnvironment(), false));
            String default_font = this.fontHolder.c(this.appConfig.getFontDefault());
            // indexOf returns -1 when the default font is not among the active fonts, so the
            // spinner receives -1 in that case.
            spinner.setSelectedIndex(fonts.indexOf(default_font));
            select_font_layout.setOnClickListener(new SpinnerDismisser(spinner));
            spinner.setOnSpinnerItemSelect(new AlmelixSpinner.ItemSelectListener() {
                @Override
                public void onItemSelected(int index, String item) {
                    List list = fonts;
                    // The index given by the spinner indexes both fonts and fonts_text, which are
                    // filled in the same order under the same conditions; keeping their additions
                    // paired keeps the two lists aligned.
                    if (default_font.equals(list.get(index))) {
                        // Choosing the default font writes nothing and hides the save card; any
                        // other choice is stored right away, before the user confirms with the
                        // save card.
                        save_settings_card.setVisibility(View.GONE);
                        return;
                    }
                    save_settings_card.setVisibility(View.VISIBLE);
                    PostActivity.this.sharedPrefDAO.b("user_selected_font", (String) list.get(index));
                }
            });
        } else {
            select_font_layout.setVisibility(View.GONE);
            select_fontsize_layout.setVisibility(View.GONE);
            m_line_spacing_layout.setVisibility(View.GONE);
        }
        if (Build.VERSION.SDK_INT >= 29 && this.sharedPrefDAO.h()) {
            cb.setEnabled(false);
        }
        m_night.setOnClickListener(new oz() {
            @Override
            public void a() {
                if (Build.VERSION.SDK_INT >= 29 && PostActivity.this.sharedPrefDAO.h()) {
                    AppUtil.showMessage(PostActivity.this.appConfig, PostActivity.this.activity, root_dialog, PostActivity.this.appTexts.getDarkThemeIsControllingByOsYouCantChangeIt());
                } else if (PostActivity.this.isDark) {
                    cb.setChecked(false);
                } else {
                    cb.setChecked(true);
                }
            }
        });
        cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AppUtil.tintSwitch(PostActivity.this.c, cb, isChecked, PostActivity.this.appConfig.getMainAppElementsColor());
                // With the OS controlling the theme, tapping the switch only retints it and stores
                // nothing.
                if (Build.VERSION.SDK_INT < 29 || !PostActivity.this.sharedPrefDAO.h()) {
                    save_settings_card.setVisibility(View.GONE);
                    // Turning dark off stores "0" and turning it on calls j(); both paths then
                    // call d(), close the dialog and schedule a restart so the new theme applies
                    // to the whole screen.
                    if (!isChecked) {
                        PostActivity.this.sharedPrefDAO.b("DarkTheme", "0");
                        PostActivity.this.sharedPrefDAO.d();
                        PostActivity.runDismissQuickSettings(PostActivity.this);
                        PostActivity.scheduleRestart(PostActivity.this);
                        return;
                    }
                    PostActivity.this.sharedPrefDAO.j();
                    PostActivity.this.sharedPrefDAO.d();
                    PostActivity.runDismissQuickSettings(PostActivity.this);
                    PostActivity.scheduleRestart(PostActivity.this);
                }
            }
        });
        int fontSize = this.sharedPrefDAO.f(this.appConfig.getFontDefaultSize());
        m_fontsize_curr_tv.setText(AppUtil.formatNumber(this.appConfig, fontSize));
        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The font size seek bar starts at size 12
                int progress2 = progress + 12;
                // Only a size different from the one read when the dialog opened is written and
                // reveals the save card; returning to the starting size leaves the card visible
                // and the last written value in place.
                if (progress2 != fontSize) {
                    PostActivity.this.sharedPrefDAO.b("user_selected_font_size", String.valueOf(progress2));
                    save_settings_card.setVisibility(View.VISIBLE);
                    m_fontsize_curr_tv.setText(AppUtil.formatNumber(PostActivity.this.appConfig, progress2));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        int lineSpacing = this.sharedPrefDAO.e(this.appConfig.getFontDefaultLineSpacing());
        m_line_spacing_curr_tv.setText(AppUtil.formatNumber(this.appConfig, lineSpacing));
        // The line spacing value is used as the raw progress with no offset, so its range is 0..14
        // as set by setMax above.
        seekbar_line_spacing.setProgress(lineSpacing);
        seekbar_line_spacing.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Like the font size bar, the comparison is against the value read when the dialog
                // opened, not against the last value written.
                if (progress != lineSpacing) {
                    PostActivity.this.sharedPrefDAO.b("user_selected_font_line_space", String.valueOf(progress));
                    save_settings_card.setVisibility(View.VISIBLE);
                    m_line_spacing_curr_tv.setText(AppUtil.formatNumber(PostActivity.this.appConfig, progress));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        save_settings_card.setOnClickListener(new oz() {
            @Override
            public void a() {
                PostActivity.runDismissQuickSettings(PostActivity.this);
                // The dialog is dismissed first and the refresh runs 300 ms later, so the refresh
                // happens after the dismissal has started.
                new Handler().postDelayed(new PostRefreshRunnable(this), 300);
            }
        });
        // The listener is attached before this call, so setProgress fires onProgressChanged; since
        // progress + 12 equals fontSize here, nothing is saved and the save card stays hidden.
        // Moving this above the listener would leave the seek bar's thumb at 0 with no callback.
        seekbar.setProgress(fontSize - 12);
        if (!this.appConfig.getSharePosts().equals("1")) {
            m_share.setVisibility(View.GONE);
        }
        if (!this.appConfig.getFindInPages().equals("1")) {
            m_findinpage.setVisibility(View.GONE);
        }
        if (!this.appConfig.getAddToFavoritePosts().equals("1")) {
            m_add_to_fav.setVisibility(View.GONE);
        }
        m_share.setOnClickListener(new oz() {
            @Override
            public void a() {
                PostActivity.runDismissQuickSettings(PostActivity.this);
                Intent sharingIntent = new Intent("android.intent.action.SEND");
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra("android.intent.extra.SUBJECT", PostActivity.this.getResources().getString(R.string.app_name));
                // The shared text is whatever text_for_share holds when tapped, which is empty
                // until set elsewhere.
                sharingIntent.putExtra("android.intent.extra.TEXT", PostActivity.this.text_for_share);
                PostActivity.this.startActivity(Intent.createChooser(sharingIntent, PostActivity.this.appTexts.getShare()));
            }
        });
        m_findinpage.setOnClickListener(new oz() {
            @Override
            public void a() {
                PostActivity.runDismissQuickSettings(PostActivity.this);
                PostActivity.this.bind.findInPageLayout.setVisibility(View.VISIBLE);
                PostActivity.this.bind.findInPageEt.setText("");
                PostActivity.this.bind.findInPageEt.requestFocus();
                // The keyboard is shown 200 ms after requesting focus, giving the newly visible
                // find layout time to lay out.
                PostActivity.this.bind.findInPageEt.postDelayed(new PostFindShowKeyboardRunnable(this), 200);
            }
        });
        m_add_to_fav.setOnClickListener(new oz() {
            @Override
            public void a() {
                // Without a logged-in user a login prompt is shown and no request is made.
                if (!PostActivity.this.offlineDAO.p()) {
                    new AppDialogs(PostActivity.this.bind.root, PostActivity.this.activity, PostActivity.this.rootConfig, PostActivity.this.offlineDAO).showCustomDialog(true, PostActivity.this.appTexts.getError(), PostActivity.this.appTexts.getYouNeedLoginToAccessThis(), PostActivity.this.appTexts.getLogin(), PostActivity.this.appTexts.getCancel(), "", new PostSupportDialogListener(this));
                    return;
                }
                // The row is disabled and the icon swapped for a spinner while the request is
                // pending, which blocks a second tap from sending a duplicate add or remove.
                m_add_to_fav.setEnabled(false);
                m_fav_ic.setVisibility(View.GONE);
                m_fav_loading.setVisibility(View.VISIBLE);
                // The request chosen depends on the favorite state loaded with the post; the
                // callbacks are expected to update it.
                if (PostActivity.this.post.getIsUserFav() == 1) {
                    PostActivity.this.onlineDAO.removePostFromFav(PostActivity.this.offlineDAO.k(), "post", String.valueOf(PostActivity.this.post_id), new PostFavoriteRemoveCallback(this));
                } else {
                    PostActivity.this.onlineDAO.addPostToFav(PostActivity.this.offlineDAO.k(), "post", String.valueOf(PostActivity.this.post_id), new PostFavoriteAddCallback(this));
                }
            }
        });
        if (!this.appConfig.getJumpToBottomTop().equals("1")) {
            m_go_down.setVisibility(View.GONE);
            m_go_up.setVisibility(View.GONE);
        }
        m_go_up.setOnClickListener(new oz() {
            @Override
            public void a() {
                PostActivity.runDismissQuickSettings(PostActivity.this);
                // The scroll is delayed 300 ms so it runs after the dialog begins closing.
                new Handler().postDelayed(new PostScrollTopRunnable(this), 300);
            }
        });
        m_go_down.setOnClickListener(new oz() {
            @Override
            public void a() {
                PostActivity.runDismissQuickSettings(PostActivity.this);
                new Handler().postDelayed(new PostScrollBottomRunnable(this), 300);
            }
        });
        // Window-direction setup is skipped when the dialog has no window; earlier calls to
        // getWindow above assume it is present.
        if (this.dialog.getWindow() != null) {
            if (this.appConfig.getAppLayoutsDirection().equals("rtl")) {
                a3.b(this.dialog, 1);
            } else {
                a3.b(this.dialog, 0);
            }
        }
        this.dialog.show();
    }
}

/*
 * A horizontal compound view that shows a title text and a chevron icon and, through showDialog,
 * opens a dialog that lists string items in a RecyclerView with an optional search box. setup must
 * run first: it stores the host, config, container, activity and items. While host is null,
 * showDialog, resetTitle, setHardCodedStringData and setSelectedIndex show a toast instead of
 * acting. selectedIndex holds the state: -1 means nothing is chosen, -2 means text was set by
 * hand, and any other value is a list position. The title view also stores the chosen text, and
 * getSelectedItemStringData reads it back from there. The title color comes from the selected and
 * not-selected colors unless they are still DEFAULT_VALUE, in which case TextColorStyler applies
 * the config-based style.
 */
package ir.almelix.mpapp.libraries;

import android.app.Dialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.mikepenz.iconics.view.IconicsImageView;

import ir.almelix.mpapp.R;
import ir.almelix.mpapp.adapters.SpinnerItemsAdapter;
import ir.almelix.mpapp.databinding.LibraryAlmelixSpinnerBinding;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.RootConfig;
import ir.tapsell.plus.OfflineDAO;
import ir.tapsell.plus.Y1;
import ir.tapsell.plus.FontHolder;
import ir.almelix.mpapp.activities.PostActivity$SpinnerDismisser;
import ir.tapsell.plus.hh;
import ir.tapsell.plus.ih;
import ir.tapsell.plus.DialogDismissListener;
import ir.tapsell.plus.kh;
import ir.tapsell.plus.TextColorStyler;
import ir.tapsell.plus.DialogDirection;
import ir.tapsell.plus.FontStyler;

import java.util.List;

public class AlmelixSpinner extends LinearLayout {
    public final Context context;
    public final LibraryAlmelixSpinnerBinding binding;
    /**
     * Stays null until setup runs, and the four guarded methods check it before they touch any
     * other setup state.
     */
    public OfflineDAO host = null;

    /**
     * The binding is inflated into this view and the chevron icon is set before any styled
     * attribute is read.
     */
    public AlmelixSpinner(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(getContext());
        binding = LibraryAlmelixSpinnerBinding.inflate(inflater, this);
        setOrientation(LinearLayout.HORIZONTAL);
        binding.spinnerIcon.setIcon(AppUtil.getIcon("mdi-chevron-down"));
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AlmelixSpinner);
            // When the attribute is missing, the default of 34 is used and applied below in raw
            // pixels, so the fallback does not scale with screen density.
            int textSize = a.getDimensionPixelSize(R.styleable.AlmelixSpinner_textSize, 34);
            a.recycle();
            binding.spinnerTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
        setOnClickListener(new PostActivity$SpinnerDismisser(this));
    }

    /**
     * Builds a new dialog on every call from the state stored by setup and the current items, so
     * changes to items after setup show up the next time the dialog opens.
     */
    public final void showDialog() {
        if (host != null) {
            // This AppDialogs object holds the listener, adapter and font holder that the dialog's
            // helpers and adapter below are given.
            AppDialogs dialogs = new AppDialogs(container, activity, rootConfig, host);
            // The user listener runs before selectedIndex is updated, so a getSelectedItemIndex
            // call inside it still returns the previous value.
            ItemSelectListener selectListener = (position, str) -> {
                binding.spinnerTitle.setText(str);
                if (selectedTextColor != DEFAULT_VALUE) {
                    binding.spinnerTitle.setTextColor(selectedTextColor);
                } else {
                    // Style code 5 is used for the selected state and code 1 for the not-selected
                    // state in resetTitle.
                    TextColorStyler.apply(appConfig, context, styleFlag, 5, binding.spinnerTitle);
                }
                if (itemSelectListener != null) {
                    itemSelectListener.onItemSelected(position, str);
                }
                selectedIndex = position;
            };
            AppConfig config = rootConfig.getAppConfig();
            AppText texts = rootConfig.getAppText();
            dialogs.selectListener = selectListener;
            String dialogType = config.getDialogType();
            boolean darkTheme = dialogs.darkTheme;
            int dialogTheme = AppUtil.getDialogTheme(dialogType, darkTheme);
            AppCompatActivity dialogActivity = dialogs.activity;
            View view = View.inflate(dialogActivity, R.layout.dialog_almelix_spinner, null);
            Dialog dialog;
            // Only the exact string "bottom" gives a BottomSheetDialog; any other value, empty
            // included, gives a plain Dialog, which is then widened to full width with content
            // height.
            if (dialogType.equals("bottom")) {
                dialog = new BottomSheetDialog(dialogActivity, dialogTheme);
            } else {
                dialog = new Dialog(dialogActivity, dialogTheme);
            }
            dialog.setContentView(view);
            dialog.setCancelable(true);
            // Keeps the keyboard closed when the dialog opens even though it holds a search field.
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            if (!dialogType.equals("bottom")) {
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            LinearLayout dialogBackground = (LinearLayout) view.findViewById(R.id.dialog_background);
            FrameLayout filterBox = (FrameLayout) view.findViewById(R.id.filter_box);
            TextView titleView = (TextView) view.findViewById(R.id.title);
            TextView descView = (TextView) view.findViewById(R.id.desc);
            TextView notFoundView = (TextView) view.findViewById(R.id.not_found);
            IconicsImageView closeIcon = (IconicsImageView) view.findViewById(R.id.close);
            IconicsImageView clearIcon = (IconicsImageView) view.findViewById(R.id.clear);
            EditText searchInput = (EditText) view.findViewById(R.id.edittext);
            LinearLayout headerBox = (LinearLayout) view.findViewById(R.id.header_box);
            RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
            String font = config.getFontOfAppEnvironment();
            FontHolder fontHolder = dialogs.fontHelper;
            // Each nested styling call takes the previous call's result, so title, description and
            // not-found text are styled in that order, and the outermost result becomes the search
            // field's typeface.
            searchInput.setTypeface(fontHolder.getTypeface(FontStyler.applyFontAndNext(fontHolder,
                    FontStyler.applyFontAndNext(fontHolder, FontStyler.applyFontAndNext(fontHolder, font, true, titleView, config), false, descView, config), false,
                    notFoundView, config), false));
            titleView.setTextColor(AppUtil.getThemedColor(dialogActivity, darkTheme, config.getAppEnvironmentHeaderTextsColor(), 5));
            descView.setTextColor(AppUtil.getThemedColor(dialogActivity, darkTheme, config.getAppEnvironmentTransparentTextColor(), 2));
            notFoundView.setTextColor(AppUtil.getThemedColor(dialogActivity, darkTheme, config.getAppEnvironmentTransparentTextColor(), 2));
            searchInput.setTextColor(AppUtil.getThemedColor(dialogActivity, darkTheme, config.getAppEnvironmentTextColor(), 5));
            searchInput.setHintTextColor(AppUtil.getThemedColor(dialogActivity, darkTheme, config.getAppEnvironmentTransparentTextColor(), 2));
            searchInput.setHint(texts.getSearchInItems());
            // The search box and the not-found text start hidden; the item checks further down
            // decide whether they are shown.
            filterBox.setVisibility(View.GONE);
            notFoundView.setText(texts.getNoItemFound());
            notFoundView.setVisibility(View.GONE);
            // The header is hidden only when the config value is exactly "0"; any other value
            // keeps it.
            if (config.getSpinnerHeaderActive().equals("0")) {
                headerBox.setVisibility(View.GONE);
            }
            titleView.setText(title);
            descView.setText(description);
            // title and description must be non-null here because they are trimmed; a blank value
            // hides its view.
            if (title.trim().equals("")) {
                titleView.setVisibility(View.GONE);
            }
            if (description.trim().equals("")) {
                descView.setVisibility(View.GONE);
            }
            // A blank close-icon code only hides the icon; its icon, tint and click handler are
            // still set.
            if (config.getDialogCloseIconCode().trim().equals("")) {
                closeIcon.setVisibility(View.GONE);
            }
            closeIcon.setIcon(AppUtil.getIcon(config.getDialogCloseIconCode()));
            PorterDuff.Mode mode = PorterDuff.Mode.SRC_IN;
            closeIcon.setColorFilter(AppUtil.parseColor(config.getDialogCloseIconColor()), mode);
            closeIcon.setOnClickListener(new CloseIconListener(dialog));
            clearIcon.setColorFilter(AppUtil.parseColor(config.getAppEnvironmentTransparentTextColor()), mode);
            // INVISIBLE rather than GONE, so the clear icon keeps its space in the search row
            // while the field is empty.
            clearIcon.setVisibility(View.INVISIBLE);
            clearIcon.setOnClickListener(new hh(searchInput));
            searchInput.addTextChangedListener(new ih(dialogs, clearIcon));
            dialog.setOnDismissListener(new DialogDismissListener(dialogs));
            dialogBackground.setBackground(AppUtil.getDialogBackground(config, dialogActivity, darkTheme));
            GradientDrawable searchBoxBackground = new GradientDrawable();
            searchBoxBackground.setCornerRadius(Y1.a(config));
            searchBoxBackground.setColor(AppUtil.parseColor(config.getSpinnerSearchBoxBackground()));
            filterBox.setBackground(searchBoxBackground);
            // Three outcomes: null items show the generic no-item text, an empty list shows
            // messageWhenEmpty, and a non-empty list shows the RecyclerView.
            if (items != null) {
                if (items.size() > 0) {
                    // The threshold falls back to 15, so with that value 14 items open without a
                    // search box and 15 items show it.
                    int minCountForSearch = AppUtil.parseIntOrDefault(15, config.getSpinnerMinimumItemsCountToShowSearchBox());
                    if (items.size() >= minCountForSearch) {
                        filterBox.setVisibility(View.VISIBLE);
                    } else {
                        filterBox.setVisibility(View.GONE);
                    }
                    notFoundView.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    // list height in dp: 54 per item, kept between 112 and 360
                    int listHeight = items.size() * 54;
                    // Worked numbers: 1 item gives 54, which is raised to 112 dp; 3 items give 162
                    // dp; 7 items give 378, which is capped at 360 dp.
                    if (listHeight < 112) {
                        listHeight = 112;
                    }
                    int listHeightPx = AppUtil.dpToPx(listHeight > 360 ? 360 : listHeight);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, listHeightPx);
                    recyclerView.setLayoutParams(params);
                    // The not-found view gets the same size as the list, so swapping one for the
                    // other does not change the dialog's height.
                    notFoundView.setLayoutParams(params);
                    recyclerView.setLayoutManager(new LinearLayoutManager(dialogActivity));
                    recyclerView.setItemAnimator(new DefaultItemAnimator());
                    recyclerView.setItemViewCacheSize(500);
                    // The adapter receives the not-found view and the list as well as the items,
                    // and it is kept on the dialogs object.
                    dialogs.spinnerAdapter = new SpinnerItemsAdapter(dialogs.tapsell, dialogs.container, items, rootConfig,
                            dialogs.fontHelper, dialogs.activity, dialogs.darkTheme, notFoundView, recyclerView);
                    dialogs.spinnerAdapter.setClickCallBack(new kh(dialogs, dialog));
                    recyclerView.setAdapter(dialogs.spinnerAdapter);
                } else {
                    notFoundView.setVisibility(View.VISIBLE);
                    notFoundView.setText(messageWhenEmpty);
                    recyclerView.setVisibility(View.GONE);
                }
            } else {
                notFoundView.setVisibility(View.VISIBLE);
                notFoundView.setText(texts.getNoItemFound());
                recyclerView.setVisibility(View.GONE);
            }
            if (dialog.getWindow() != null) {
                // Only the exact value "rtl" passes 1; any other direction value passes 0.
                if (config.getAppLayoutsDirection().equals("rtl")) {
                    DialogDirection.apply(dialog, 1);
                } else {
                    DialogDirection.apply(dialog, 0);
                }
            }
            dialog.show();
        } else {
            AppUtil.showToast(context, "Please Initialize Almelix Spinner First!");
        }
    }

    /**
     * Transparent is used as the marker for "no custom color", so passing Color.TRANSPARENT to the
     * color setters has the same effect as never setting them.
     */
    public static final int DEFAULT_VALUE = Color.TRANSPARENT;
    public List<String> items;
    public String title, description;
    /**
     * Shown only when items is an empty list; a null list uses the config's no-item text.
     */
    public String messageWhenEmpty = "List Is Empty";
    public RootConfig rootConfig;
    public ViewGroup container;
    public AppCompatActivity activity;
    /**
     * selectedIndex is -1 for nothing chosen, -2 for hand-set text, and 0 or more for a list
     * position.
     */
    public int selectedIndex = -1, notSelectedTextColor = DEFAULT_VALUE, selectedTextColor = DEFAULT_VALUE;
    public boolean styleFlag = false;
    public AppText appText;
    public AppConfig appConfig;
    public ItemSelectListener itemSelectListener;

    // ------------------- Required Methods --------------------
    public final void setup(
            OfflineDAO host, RootConfig rootConfig, ViewGroup container,
            AppCompatActivity activity, List<String> items,
            String title, String description, boolean styleFlag
    ) {
        // rootConfig must be non-null, because both text and config models are read from it.
        this.host = host;
        this.rootConfig = rootConfig;
        this.container = container;
        this.activity = activity;
        this.items = items;
        this.title = title;
        this.description = description;
        appText = rootConfig.getAppText();
        appConfig = rootConfig.getAppConfig();
        // resetTitle runs before styleFlag is assigned, so the first not-selected styling uses the
        // previous flag, which is false on the first call.
        resetTitle();
        this.styleFlag = styleFlag;
    }

    /**
     * Clears the selection to -1 and shows the config's "select an option" text; it does not
     * notify the item listener.
     */
    public final void resetTitle() {
        if (host != null) {
            selectedIndex = -1;
            binding.spinnerTitle.setText(appText.getSelectAnOption());
            if (notSelectedTextColor != DEFAULT_VALUE) {
                binding.spinnerTitle.setTextColor(notSelectedTextColor);
            } else {
                TextColorStyler.apply(appConfig, context, styleFlag, 1, binding.spinnerTitle);
            }
        } else {
            AppUtil.showToast(context, "Please Initialize Almelix Spinner First!");
        }
    }

    // ------------------- Abilities Methods --------------------
    public void setHardCodedStringData(String text) {
        if (host != null) {
            if (selectedTextColor != DEFAULT_VALUE) {
                binding.spinnerTitle.setTextColor(selectedTextColor);
            } else {
                TextColorStyler.apply(appConfig, context, styleFlag, 5, binding.spinnerTitle);
            }
            binding.spinnerTitle.setText(text);
            selectedIndex = -2;
        } else {
            AppUtil.showToast(context, "Please Initialize Almelix Spinner First!");

        }
    }

    public void setMessageWhenListIsEmpty(String text) {
        messageWhenEmpty = text;
    }

    public void setOnSpinnerItemSelect(ItemSelectListener listener) {
        itemSelectListener = listener;
    }

    /**
     * Only takes effect at the next resetTitle.
     */
    public void setNotSelectedItemTextColor(@ColorInt int textColor) {
        notSelectedTextColor = textColor;
    }

    /**
     * Only takes effect at the next selection, hand-set text or setSelectedIndex.
     */
    public void setSelectedItemTextColor(@ColorInt int textColor) {
        selectedTextColor = textColor;
    }

    public int getItemsCount() {
        // A null list counts as 0 items.
        if (items != null) {
            return items.size();
        }
        return 0;
    }

    public int getSelectedItemIndex() {
        return selectedIndex;
    }

    public String getSelectedItemStringData() {
        String result;
        // -1 returns an empty string; -2 and every list position return whatever the title view
        // currently shows.
        switch (selectedIndex) {
            case -2:
                return binding.spinnerTitle.getText().toString();
            case -1:
                return "";
            default:
                result = binding.spinnerTitle.getText().toString();
        }
        return result;
    }

    /**
     * Overrides View's own selected state: it returns true for hand-set text (-2) as well as for a
     * list position.
     */
    @Override
    public final boolean isSelected() {
        return selectedIndex != -1;
    }

    public void setSelectedIndex(int index) {
        if (host != null) {
            // items must be non-null here. An index outside 0 to size-1 only shows a toast, and a
            // valid index updates the title without calling the item listener.
            if (index >= 0 && index < items.size()) {
                if (selectedTextColor != DEFAULT_VALUE) {
                    binding.spinnerTitle.setTextColor(selectedTextColor);
                } else {
                    TextColorStyler.apply(appConfig, context, styleFlag, 5, binding.spinnerTitle);
                }
                binding.spinnerTitle.setText(items.get(index));
                selectedIndex = index;
            } else {
                AppUtil.showToast(context, "Spinner Cant setSelectedIndex, out of possible range");
            }
        } else {
            AppUtil.showToast(context, "Please Initialize Almelix Spinner First!");
        }
    }

    /**
     * Tints the chevron too, but it does not change selectedTextColor, so the next selection may
     * restyle the title.
     */
    public void setTextColor(@ColorInt int color) {
        binding.spinnerTitle.setTextColor(color);
        binding.spinnerIcon.setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    public void setTypeface(Typeface typeface) {
        binding.spinnerTitle.setTypeface(typeface);
    }

    public interface ItemSelectListener {
        void onItemSelected(int position, String title);
    }
}

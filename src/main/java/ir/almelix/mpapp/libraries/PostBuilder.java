/*
 * Turns block models into row views, one public build method per block kind. Each method returns
 * either a view or a PostRowModel that also keeps the row's plain text and text views. All of them
 * share the colour, font, padding and gravity helpers near the end, and taps go through small
 * listener classes that build a fresh ActionRouter on this screen. Maps, web views and timers
 * register in lists that only onActivityPause and onActivityResume walk, so the screen must call
 * both. Forms go through three steps: buildFormLoader asks for the form, renderForm draws it field
 * by field, and refreshForm reapplies the visibility rules and the price after every change,
 * reading only hidden type texts and view tags.
 */
package ir.almelix.mpapp.libraries;

import android.Manifest;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.piasy.biv.view.BigImageView;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.mikepenz.iconics.view.IconicsImageView;
import com.wang.avi.AVLoadingIndicatorView;

import ir.almelix.mpapp.R;
import ir.almelix.mpapp.adapters.HomeGridAdapterRecycler;
import ir.almelix.mpapp.adapters.LineCatsAdapter;
import ir.almelix.mpapp.adapters.LinePostsAdapter;
import ir.almelix.mpapp.adapters.PostSliderAdapter;
import ir.almelix.mpapp.adapters.SliderAdapter;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.databinding.HomeItemAccountBinding;
import ir.almelix.mpapp.databinding.HomeItemDateBinding;
import ir.almelix.mpapp.databinding.HomeItemGridBinding;
import ir.almelix.mpapp.databinding.HomeItemGridItemBinding;
import ir.almelix.mpapp.databinding.HomeItemNotifBinding;
import ir.almelix.mpapp.databinding.HomeItemPostRowBinding;
import ir.almelix.mpapp.databinding.HomeItemSliderBinding;
import ir.almelix.mpapp.databinding.HomeItemSpaceBinding;
import ir.almelix.mpapp.databinding.HomeItemTextButtonBinding;
import ir.almelix.mpapp.databinding.PostItemButtonBinding;
import ir.almelix.mpapp.databinding.PostItemButtonDualBinding;
import ir.almelix.mpapp.databinding.PostItemFormBinding;
import ir.almelix.mpapp.databinding.PostItemFormFieldsAllBinding;
import ir.almelix.mpapp.databinding.PostItemFormFieldsCaptchaBinding;
import ir.almelix.mpapp.databinding.PostItemFormFieldsCheckbox2ItemBinding;
import ir.almelix.mpapp.databinding.PostItemFormFieldsCheckboxBinding;
import ir.almelix.mpapp.databinding.PostItemFormFieldsCheckboxItemBinding;
import ir.almelix.mpapp.databinding.PostItemFormFieldsDateBinding;
import ir.almelix.mpapp.databinding.PostItemFormFieldsFileBinding;
import ir.almelix.mpapp.databinding.PostItemFormFieldsMapLocationBinding;
import ir.almelix.mpapp.databinding.PostItemFormFieldsNullBinding;
import ir.almelix.mpapp.databinding.PostItemFormFieldsNumberBinding;
import ir.almelix.mpapp.databinding.PostItemFormFieldsUnsupportedBinding;
import ir.almelix.mpapp.databinding.PostItemImgBinding;
import ir.almelix.mpapp.databinding.PostItemImgDualBinding;
import ir.almelix.mpapp.databinding.PostItemImgQuadBinding;
import ir.almelix.mpapp.databinding.PostItemImgRawBinding;
import ir.almelix.mpapp.databinding.PostItemImgzoomBinding;
import ir.almelix.mpapp.databinding.PostItemMapBinding;
import ir.almelix.mpapp.databinding.PostItemPollBinding;
import ir.almelix.mpapp.databinding.PostItemPollItemBinding;
import ir.almelix.mpapp.databinding.PostItemPostEmptyErrorBinding;
import ir.almelix.mpapp.databinding.PostItemSliderBinding;
import ir.almelix.mpapp.databinding.PostItemTableBinding;
import ir.almelix.mpapp.databinding.PostItemTableRowBinding;
import ir.almelix.mpapp.databinding.PostItemTableRowTextBinding;
import ir.almelix.mpapp.databinding.PostItemTextBinding;
import ir.almelix.mpapp.databinding.PostItemTextImageBinding;
import ir.almelix.mpapp.databinding.PostItemTimerBinding;
import ir.almelix.mpapp.databinding.PostItemTitleBinding;
import ir.almelix.mpapp.databinding.PostItemWebviewBinding;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.CategoriesItem;
import ir.almelix.mpapp.models.City;
import ir.almelix.mpapp.models.Post;
import ir.almelix.mpapp.models.Province;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.SimpleError;
import ir.almelix.mpapp.models.SubscribeOrderItem;
import ir.almelix.mpapp.models.apimodels.MajorRequestJson;
import ir.almelix.mpapp.models.homeitems.ImageRow;
import ir.almelix.mpapp.models.postitems.AccountVal;
import ir.almelix.mpapp.models.postitems.ButtonDualVal;
import ir.almelix.mpapp.models.postitems.ButtonVal;
import ir.almelix.mpapp.models.postitems.DateVal;
import ir.almelix.mpapp.models.postitems.FormLoaderVal;
import ir.almelix.mpapp.models.postitems.FullFormVal;
import ir.almelix.mpapp.models.postitems.FullPollVal;
import ir.almelix.mpapp.models.postitems.GridVal;
import ir.almelix.mpapp.models.postitems.HtmlVal;
import ir.almelix.mpapp.models.postitems.ImageDualVal;
import ir.almelix.mpapp.models.postitems.ImageQuadVal;
import ir.almelix.mpapp.models.postitems.ImageSliderVal;
import ir.almelix.mpapp.models.postitems.ImageVal;
import ir.almelix.mpapp.models.postitems.ImageZoomVal;
import ir.almelix.mpapp.models.postitems.LineCatsByCatVal;
import ir.almelix.mpapp.models.postitems.LinePostByCatVal;
import ir.almelix.mpapp.models.postitems.LinePostByIdsVal;
import ir.almelix.mpapp.models.postitems.LinePostByTypeVal;
import ir.almelix.mpapp.models.postitems.MapVal;
import ir.almelix.mpapp.models.postitems.NotifVal;
import ir.almelix.mpapp.models.postitems.PollLoaderVal;
import ir.almelix.mpapp.models.postitems.PostSliderVal;
import ir.almelix.mpapp.models.postitems.SpaceVal;
import ir.almelix.mpapp.models.postitems.TableVal;
import ir.almelix.mpapp.models.postitems.Text2Val;
import ir.almelix.mpapp.models.postitems.TextButtonVal;
import ir.almelix.mpapp.models.postitems.TextImageVal;
import ir.almelix.mpapp.models.postitems.TextVal;
import ir.almelix.mpapp.models.postitems.TimerVal;
import ir.almelix.mpapp.models.postitems.TitleVal;
import ir.almelix.mpapp.models.postitems.VideoAparatVal;
import ir.almelix.mpapp.models.postitems.subitems.Box;
import ir.almelix.mpapp.models.postitems.subitems.CommonLinePostVal;
import ir.almelix.mpapp.models.postitems.subitems.FormDataItem;
import ir.almelix.mpapp.models.postitems.subitems.FormValItem;
import ir.almelix.mpapp.models.postitems.subitems.Poll;
import ir.almelix.mpapp.models.postitems.subitems.PollItem;
import ir.almelix.mpapp.models.postitems.subitems.Slide;
import ir.almelix.mpapp.models.postitems.subitems.Span;
import ir.almelix.mpapp.models.postitems.text2subitems.DeltaAttributes;
import ir.almelix.mpapp.models.postitems.text2subitems.DeltaOp;
import ir.almelix.mpapp.models.postrow.PostRowModel;
import ir.tapsell.plus.BaseAction;
import ir.tapsell.plus.CornerRadius;
import ir.tapsell.plus.FontHolder;
import ir.tapsell.plus.ImageDualValAction;
import ir.tapsell.plus.ImageIntentAction;
import ir.tapsell.plus.LocationUpdateTask;
import ir.tapsell.plus.MpAppClickListener;
import ir.tapsell.plus.OfflineDAO;
import ir.tapsell.plus.PrefManager;
import ir.tapsell.plus.SlideIntentLauncher;

import org.osmdroid.events.MapEventsReceiver;
import org.osmdroid.tileprovider.tilesource.TileSourceFactory;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.MapEventsOverlay;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.Overlay;
import org.osmdroid.views.overlay.mylocation.GpsMyLocationProvider;
import org.osmdroid.views.overlay.mylocation.MyLocationNewOverlay;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Draws the rows of a post or of the home page into views. Each build method inflates the layout
 * of one row kind, fills it from the row's model, styles it with the config's colours and fonts and
 * wires its taps to the row's intent through {@link ActionRouter}. Rows that load their content
 * (polls, forms, lines of posts, post sliders) ask {@link OnlineDAO} and fill in when it answers.
 * The rows that keep running (maps, web views, timers) follow the screen's pause and resume.
 */
public class PostBuilder {
    /** The screen's root view; messages and the routers of taps report to it. */
    public final ViewGroup container;
    /**
     * Source of every typeface here: most texts take the app environment font, while post content,
     * titles and table cells take the post's default font.
     */
    public final FontHolder fontHolder;
    /**
     * The screen that owns the rows. It is the context for every view, dialog and picker, it
     * receives the file picker's result, and isDestroyed is checked on it before a late answer
     * fills a row.
     */
    public final AppCompatActivity activity;
    /**
     * Inflates every row's layout; most rows are inflated without a parent and are added to the
     * page by the caller.
     */
    public final LayoutInflater inflater;
    /**
     * The app's colours, fonts, paddings and radii; every value a block leaves empty falls back to
     * one of these.
     */
    public final AppConfig appConfig;
    /**
     * Read once from rootConfig in the constructor; all fixed labels (retry, submit, currency,
     * province, file texts) come from it.
     */
    public final AppText appText;
    /**
     * Passed to every colour lookup, so the same block colour resolves for either the light or the
     * dark theme.
     */
    public final boolean isDark;
    /** The local store: the signed-in user, the saved root config. */
    public final OfflineDAO offlineDao;
    /**
     * Also supplies the categories for the lines of categories and the subscribe orders for the
     * lines of posts.
     */
    public final RootConfig rootConfig;
    /**
     * Sends the requests of the loading rows; the line by ids builds its own request from the
     * engine key, API service and error factory it exposes.
     */
    public final OnlineDAO onlineDao;
    /** Reads the stored (encoded) user id for the polls. */
    public final NativeStringParser nativeStringParser;
    /** Asks for the location permission when a map is to show the user's place. */
    public final ActivityResultLauncher<String> requestPermissionLauncher;
    /** The user's reading settings: font size and line spacing of the post's texts. */
    public final PrefManager prefs;
    /** The last values of each drawn poll, by poll id; a vote's answer is drawn against them. */
    public final HashMap<Integer, FullPollVal> pollValues = new HashMap<>();
    /** True while a vote is on its way, so further taps on the polls send nothing. */
    public boolean voting = false;

    /**
     * Every map made through setupMap, kept so pause and resume reach it. Nothing here removes an
     * entry, so the list lives as long as the builder.
     */
    private final List<MapView> mapViews = new ArrayList<>();
    /**
     * Every web view made through setupWebView, for the same pause and resume walk.
     */
    private final List<WebView> webViews = new ArrayList<>();
    /**
     * Every timer row built, so onActivityPause can cancel and onActivityResume restart each one.
     */
    private final List<RowTimer> timers = new ArrayList<>();
    /**
     * Numbers the file fields in build order, so each gets its own layout tag (form_file_0,
     * form_file_1, ...) for the picker's result to find.
     */
    private int fileFieldCounter = 0;

    /**
     * Keeps the screen's objects for all later builds. rootConfig must not be null, since its app
     * texts are read here.
     */
    public PostBuilder(ViewGroup container, FontHolder fontHolder, AppCompatActivity activity, LayoutInflater inflater,
            AppConfig appConfig, boolean isDark, OfflineDAO offlineDao, RootConfig rootConfig, OnlineDAO onlineDao,
            NativeStringParser nativeStringParser, ActivityResultLauncher<String> requestPermissionLauncher) {
        this.container = container;
        this.fontHolder = fontHolder;
        this.activity = activity;
        this.inflater = inflater;
        this.appConfig = appConfig;
        this.isDark = isDark;
        this.offlineDao = offlineDao;
        this.rootConfig = rootConfig;
        this.appText = rootConfig.getAppText();
        this.onlineDao = onlineDao;
        this.nativeStringParser = nativeStringParser;
        this.requestPermissionLauncher = requestPermissionLauncher;
        // A new PrefManager over the activity. It is asked for the user's text size and line
        // spacing each time a row is built.
        this.prefs = new PrefManager(activity);
    }

    // ---------------------------------------------------------------------------------------
    // Texts
    // ---------------------------------------------------------------------------------------

    /** A title row: the text in the post's font, bold unless a lighter weight is given, with an optional icon. */
    public PostRowModel buildTitle(TitleVal val) {
        PostItemTitleBinding binding = PostItemTitleBinding.inflate(inflater);
        // A null title becomes empty text rather than failing.
        String title = safe(val.getTitleData());
        int color = textColor(val.getColor(), 5);
        binding.title.setText(title);
        // The weight defaults to 700, so a title without one is bold. Any weight above 499 counts
        // as bold: 600 is bold, 400 is not.
        binding.title.setTypeface(fontHolder.b(appConfig.getFontDefault(), AppUtil.toIntOrDefault(700, val.getTextWeight()) > 499));
        // Without its own size the title is 4 sp above the user's text size, so a 16 sp setting
        // gives a 20 sp title.
        binding.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, AppUtil.toIntOrDefault(userFontSize() + 4, val.getSize()));
        binding.title.setTextColor(color);
        binding.title.setGravity(gravityOf(val.getAlign()));
        // The icon takes the title's colour; a blank icon code hides it.
        setIcon(binding.icon, val.getIconCode(), color);
        setRowPadding(binding.getRoot(), val.getMargin(), val.getMarginBottom());
        return new PostRowModel(binding.getRoot(), title, binding.title, null, null);
    }

    /**
     * A text row. The text is plain; a run written as [[...]] in it takes the style of the next
     * span of the list (the first run the first span, and so on): its colour, weight, underline,
     * size and, when the span has an intent, a tap that runs it. With load_with_webview the text is
     * HTML and is shown in a web view.
     */
    public PostRowModel buildText(TextVal val) {
        String data = safe(val.getTextData());
        // Only the value 1 switches to the web view; any other value keeps the native text with
        // its [[...]] runs.
        if (val.getLoadWithWebview() == 1) {
            PostItemWebviewBinding binding = PostItemWebviewBinding.inflate(inflater);
            // An empty radius gives the config's card radius.
            plainCard(binding.card, "");
            // Registers the web view for pause and resume, and sends its links to the router.
            setupWebView(binding.webView);
            // No base URL is given. The page's CSS carries the row's colour, found by the same
            // lookup as native text colours.
            binding.webView.loadDataWithBaseURL(null, htmlPage(data, textColor(val.getColor(), 5)), "text/html", "utf-8", null);
            setRowPadding(binding.getRoot(), val.getMargin(), val.getMarginBottom());
            // The row's plain text is the HTML with its markup removed by Html.fromHtml; there is
            // no TextView to restyle later.
            return new PostRowModel(binding.getRoot(), Html.fromHtml(data).toString(), null, null, null);
        }
        PostItemTextBinding binding = PostItemTextBinding.inflate(inflater);
        TextView textView = binding.text;
        // Font, user size, line spacing (the block's when positive, else the user's), colour and
        // alignment are all set before the text.
        styleContentText(textView, val.getColor(), val.getAlign(), val.getLineHeight());
        // applySpans may also give the view a LinkMovementMethod when one of its runs has an
        // intent.
        textView.setText(applySpans(data, val.getSpans(), textView));
        // Justification exists only from API 26 (Android O); older devices keep the alignment set
        // above.
        if ("1".equals(val.getJustify()) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            textView.setJustificationMode(android.text.Layout.JUSTIFICATION_MODE_INTER_WORD);
        }
        if ("1".equals(val.getBoxActive())) {
            // The box's background and padding replace the view's own; a null box leaves the view
            // unchanged.
            applyBox(textView, val.getBox());
        }
        setRowPadding(binding.getRoot(), val.getMargin(), val.getMarginBottom());
        // The row text is the displayed text: spans applied, brackets gone.
        return new PostRowModel(binding.getRoot(), textView.getText().toString(), textView, null, null);
    }

    /** A text row written as a Quill delta: each op's text with its bold, underline, colour and link. */
    public PostRowModel buildText2(Text2Val val) {
        PostItemTextBinding binding = PostItemTextBinding.inflate(inflater);
        TextView textView = binding.text;
        // The line height arrives as text here and is turned into an int; 0 or less falls back to
        // the user's spacing inside styleContentText.
        styleContentText(textView, val.getColor(), val.getAlign(), AppUtil.toInt(val.getLineHeight()));
        SpannableStringBuilder text = new SpannableStringBuilder();
        boolean clickable = false;
        // A missing delta or op list leaves the text empty.
        List<DeltaOp> ops = val.getQuillDelta() == null ? null : val.getQuillDelta().getOps();
        if (ops != null) {
            for (DeltaOp op : ops) {
                // An op with no insert contributes nothing and cannot carry styles.
                if (op.getInsert() == null) {
                    continue;
                }
                // start and end bracket only this op's text, so each attribute styles just that
                // run.
                int start = text.length();
                text.append(op.getInsert());
                DeltaAttributes attributes = op.getAttributes();
                // Text without attributes is appended plain.
                if (attributes == null) {
                    continue;
                }
                int end = text.length();
                // Boolean.TRUE.equals treats a null bold as false.
                if (Boolean.TRUE.equals(attributes.getBold())) {
                    text.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                if (Boolean.TRUE.equals(attributes.getUnderline())) {
                    text.setSpan(new UnderlineSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                // A blank colour adds no colour span.
                if (!safe(attributes.getColor()).trim().isEmpty()) {
                    text.setSpan(new ForegroundColorSpan(AppUtil.parseColor(attributes.getColor())), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                if (!safe(attributes.getLink()).trim().isEmpty()) {
                    // "1" opens the address in the browser
                    text.setSpan(new RowIntentSpan("1", attributes.getLink().trim()), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // Remembered so the movement method is set once, after the loop.
                    clickable = true;
                }
            }
        }
        // a Quill document always ends with a line break, which would leave an empty last line
        while (text.length() > 0 && text.charAt(text.length() - 1) == '\n') {
            // Every trailing newline is removed, not only one: "Hi\n\n" becomes "Hi".
            text.delete(text.length() - 1, text.length());
        }
        textView.setText(text);
        if (clickable) {
            // Without LinkMovementMethod the views would not pass taps to the RowIntentSpan runs.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
        // Any other direction leaves the view's inherited text direction.
        if ("rtl".equals(val.getTextDirection())) {
            textView.setTextDirection(View.TEXT_DIRECTION_RTL);
        } else if ("ltr".equals(val.getTextDirection())) {
            textView.setTextDirection(View.TEXT_DIRECTION_LTR);
        }
        if ("1".equals(val.getBoxActive())) {
            applyBox(textView, val.getBox());
        }
        setRowPadding(binding.getRoot(), val.getMargin(), val.getMarginBottom());
        // The row text is the merged plain text of all ops.
        return new PostRowModel(binding.getRoot(), text.toString(), textView, null, null);
    }

    /** A message row (an empty post, a malformed block) in the screen's text colour. */
    public PostRowModel createMessageRow(String message) {
        PostItemPostEmptyErrorBinding binding = PostItemPostEmptyErrorBinding.inflate(inflater);
        binding.text.setText(message);
        // The message uses the app environment font, not the post's font, and is never bold.
        binding.text.setTypeface(fontHolder.getTypeface(appConfig.getFontOfAppEnvironment(), false));
        // An empty colour falls back to the screen's text colour.
        binding.text.setTextColor(textColor("", 4));
        return new PostRowModel(binding.getRoot(), message, binding.text, null, null);
    }

    /**
     * A table: one line per row of the data, the first line bold when header_bold is "1", every
     * other line in the odd-line colour, the cells parted by lines of the border colour.
     */
    public PostRowModel buildTable(TableVal val) {
        PostItemTableBinding binding = PostItemTableBinding.inflate(inflater);
        List<TextView> cells = new ArrayList<>();
        List<String> cellTexts = new ArrayList<>();
        StringBuilder allText = new StringBuilder();
        // The table's weight applies to every cell; above 499 all cells are bold, not only the
        // header.
        boolean bold = AppUtil.toInt(val.getTextWeight()) > 499;
        // The table's background is the border colour. The 1 px margins around each cell let it
        // show through as lines, and without a border colour those gaps are transparent.
        int border = safe(val.getBorderColor()).trim().isEmpty() ? Color.TRANSPARENT : AppUtil.parseColor(val.getBorderColor());
        binding.table.setBackgroundColor(border);
        // Rows without their own background take the config's boxes colour.
        String background = safe(val.getBackgroundColor()).trim().isEmpty()
                ? appConfig.getAppEnvironmentBoxesBackgroundColor() : val.getBackgroundColor();
        // A null table gives an empty table.
        List<List<String>> rows = val.getTableData() == null ? new ArrayList<>() : val.getTableData();
        for (int i = 0; i < rows.size(); i++) {
            TableRow row = PostItemTableRowBinding.inflate(inflater, binding.table, false).getRoot();
            // Only the first row can be a header.
            boolean header = i == 0 && "1".equals(val.getHeaderBold());
            // Rows 1, 3, 5 (the second, fourth, ...) take the odd-line colour when one is set; row
            // 0 never does.
            String rowColor = i % 2 == 1 && !safe(val.getOddline()).trim().isEmpty() ? val.getOddline() : background;
            // A null row gives a line with no cells. Rows may hold different numbers of cells;
            // nothing pads them.
            List<String> cellsOfRow = rows.get(i) == null ? new ArrayList<>() : rows.get(i);
            for (String cellText : cellsOfRow) {
                TextView cell = PostItemTableRowTextBinding.inflate(inflater, row, false).getRoot();
                // Each cell wraps its width and fills the row's height, so cells with different
                // text lengths end level.
                TableRow.LayoutParams params = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.MATCH_PARENT);
                // 1 px on each side, so two neighbouring cells leave 2 px of border colour between
                // them.
                params.setMargins(1, 1, 1, 1);
                cell.setLayoutParams(params);
                cell.setText(safe(cellText));
                cell.setTypeface(fontHolder.b(appConfig.getFontDefault(), header || bold));
                cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, userFontSize());
                cell.setTextColor(textColor(val.getTextColor(), 5));
                // Odd and even rows pass a different level to the colour lookup.
                cell.setBackgroundColor(AppUtil.resolveColor(appConfig, activity, isDark, rowColor, i % 2 == 1 ? 3 : 4));
                row.addView(cell);
                cells.add(cell);
                cellTexts.add(safe(cellText));
                // allText joins every cell with a newline, row after row: rows (a, b) and (c) give
                // "a\nb\nc\n".
                allText.append(safe(cellText)).append('\n');
            }
            binding.table.addView(row);
        }
        setRowPadding(binding.getRoot(), val.getMargin(), val.getMarginBottom());
        // cells and cellTexts stay parallel: index i of one belongs with index i of the other.
        return new PostRowModel(binding.getRoot(), allText.toString(), null, cells, cellTexts);
    }

    // ---------------------------------------------------------------------------------------
    // Images
    // ---------------------------------------------------------------------------------------

    /** An image in a rounded card, at the given height or its own, with an optional caption and intent. */
    public View buildImage(ImageVal val) {
        PostItemImgBinding binding = PostItemImgBinding.inflate(inflater);
        // A flat, transparent card that clips the image to the radius.
        plainCard(binding.card, val.getRadius());
        // responsiveHeight picks the mobile or the general height; 0 keeps the image at its own
        // proportions.
        setImageHeight(binding.img, AppUtil.responsiveHeight(activity, val.getHeightMobile(), val.getHeight()));
        AppUtil.loadImage(activity, val.getImageUrl(), binding.img, appConfig, isDark);
        String caption = safe(val.getText());
        // A blank caption leaves the text view in its layout's default visibility.
        if (!caption.trim().isEmpty()) {
            binding.text.setVisibility(View.VISIBLE);
            binding.text.setText(caption);
            binding.text.setTypeface(fontHolder.getTypeface(appConfig.getFontOfAppEnvironment(), false));
            // The caption size defaults to 14 sp and its colour to white.
            binding.text.setTextSize(TypedValue.COMPLEX_UNIT_SP, AppUtil.toIntOrDefault(14, val.getSize()));
            binding.text.setTextColor(safe(val.getTextColor()).trim().isEmpty() ? Color.WHITE : AppUtil.parseColor(val.getTextColor()));
            binding.text.setBackgroundColor(AppUtil.parseColor(val.getTextBackground()));
            binding.text.setGravity(gravityOf(val.getTextGravity()));
        }
        if (hasIntent(val.getIntentType())) {
            // ImageIntentAction gets the builder and the whole value, not only the intent pair.
            binding.card.setOnClickListener(new ImageIntentAction(this, val));
        }
        setRowPadding(binding.getRoot(), val.getMargin(), val.getMarginBottom());
        // Image rows return only the view; they have no text for a row model.
        return binding.getRoot();
    }

    /** An image as it is: full width at its own proportions, no card. */
    public View buildImageRaw(ImageVal val) {
        PostItemImgRawBinding binding = PostItemImgRawBinding.inflate(inflater);
        AppUtil.loadImage(activity, val.getImageUrl(), binding.img, appConfig, isDark);
        if (hasIntent(val.getIntentType())) {
            // The tap goes on the image itself, since this row has no card.
            binding.img.setOnClickListener(new ImageIntentAction(this, val));
        }
        setRowPadding(binding.getRoot(), val.getMargin(), val.getMarginBottom());
        return binding.getRoot();
    }

    /** Empty space of the given height in dp. */
    public View buildSpace(SpaceVal val) {
        HomeItemSpaceBinding binding = HomeItemSpaceBinding.inflate(inflater);
        ViewGroup.LayoutParams params = binding.space.getLayoutParams();
        // A null height gives no space. The value is in dp, so 12 becomes 36 px at density 3.
        params.height = AppUtil.dpToPx(val.getHeight() == null ? 0 : val.getHeight());
        binding.space.setLayoutParams(params);
        return binding.getRoot();
    }

    /**
     * An image that can be looked at closely: with insta_type_zoom "1" two fingers zoom it in
     * place and it springs back when let go; a tap runs its intent, or without one opens the image
     * full screen.
     */
    public View buildImageZoom(ImageZoomVal val) {
        PostItemImgzoomBinding binding = PostItemImgzoomBinding.inflate(inflater);
        plainCard(binding.card, val.getRadius());
        setImageHeight(binding.img, AppUtil.responsiveHeight(activity, val.getHeightMobile(), val.getHeight()));
        AppUtil.loadImage(activity, val.getImageZoomUrl(), binding.img, appConfig, isDark);
        if (hasIntent(val.getIntentType())) {
            // With an intent, a tap runs it, and the full-screen viewer is never offered.
            binding.card.setOnClickListener(new RowIntentAction(val.getIntentType(), val.getIntentData()));
        } else {
            // Without an intent, the same image URL opens in the full-screen viewer.
            binding.card.setOnClickListener(new ZoomDialogAction(val.getImageZoomUrl()));
        }
        if ("1".equals(val.getInstaTypeZoom())) {
            // The touch listener sees events before the click does. It gives single taps back, so
            // the click set above still fires.
            binding.card.setOnTouchListener(new PinchZoomListener(binding.card));
        }
        setRowPadding(binding.getRoot(), val.getMargin(), val.getMarginBottom());
        return binding.getRoot();
    }

    /** Two images side by side, the first taking start_image_share percent of the width. */
    public View buildImageDual(ImageDualVal val) {
        PostItemImgDualBinding binding = PostItemImgDualBinding.inflate(inflater);
        // The share defaults to 50 and is clamped to 0..100: "70" gives weights 0.7 and 0.3, and
        // "150" gives 1.0 and 0.
        float share = Math.max(0, Math.min(100, AppUtil.toIntOrDefault(50, val.getStartImageShare()))) / 100f;
        // 150 dp when no positive height is given.
        int height = AppUtil.dpToPx(positiveOr(150, AppUtil.responsiveHeight(activity, val.getHeightMobile(), val.getHeight())));
        // Half the gap goes on each side: "10" leaves 5 dp after the first card and 5 dp before
        // the second.
        int halfSpace = AppUtil.dpStringToPx(val.getSpaceBetween()) / 2;
        // Zero width with a weight, so the two cards split the line's width by the share.
        LinearLayout.LayoutParams first = new LinearLayout.LayoutParams(0, height, share);
        first.setMarginEnd(halfSpace);
        LinearLayout.LayoutParams second = new LinearLayout.LayoutParams(0, height, 1f - share);
        second.setMarginStart(halfSpace);
        binding.card1.setLayoutParams(first);
        binding.card2.setLayoutParams(second);
        plainCard(binding.card1, val.getRadius());
        plainCard(binding.card2, val.getRadius());
        AppUtil.loadImage(activity, val.getImage1Url(), binding.img1, appConfig, isDark);
        AppUtil.loadImage(activity, val.getImage2Url(), binding.img2, appConfig, isDark);
        if (hasIntent(val.getIntent1Type())) {
            // The first card's action gets the builder and the whole value; the second gets only
            // its own intent pair.
            binding.card1.setOnClickListener(new ImageDualValAction(this, val));
        }
        if (hasIntent(val.getIntent2Type())) {
            binding.card2.setOnClickListener(new RowIntentAction(val.getIntent2Type(), val.getIntent2Data()));
        }
        setRowPadding(binding.getRoot(), val.getMargin(), val.getMarginBottom());
        return binding.getRoot();
    }

    /**
     * A slider of images that the user swipes through, with dots under it when indicator is "1".
     * The slides' cards take the side margins themselves, so the row only keeps its bottom space.
     */
    public View buildImageSlider(ImageSliderVal val) {
        PostItemSliderBinding binding = PostItemSliderBinding.inflate(inflater);
        // A null list gives an empty slider.
        List<Slide> slides = val.getSliderData() == null ? new ArrayList<>() : val.getSliderData();
        ViewGroup.LayoutParams params = binding.pager.getLayoutParams();
        // 200 dp when no positive height is given.
        params.height = AppUtil.dpToPx(positiveOr(200, AppUtil.responsiveHeight(activity, val.getHeightMobile(), val.getHeight())));
        binding.pager.setLayoutParams(params);
        binding.pager.setAdapter(new PostSliderAdapter(offlineDao, rootConfig, container, 14, slides, val, fontHolder, activity, isDark));
        // The dots show only when there is more than one slide.
        if ("1".equals(val.getIndicator()) && slides.size() > 1) {
            binding.indicator.setVisibility(View.VISIBLE);
            // The dots take the block's indicator colour or the app's; the selected dot always
            // takes the app's.
            int dotsColor = safe(val.getIndicatorColor()).trim().isEmpty()
                    ? AppUtil.parseColor(appConfig.getAppIndicatorColor()) : AppUtil.parseColor(val.getIndicatorColor());
            binding.indicator.setDotsColor(dotsColor);
            binding.indicator.setSelectedDotColor(AppUtil.parseColor(appConfig.getAppIndicatorSelectedColor()));
            binding.indicator.setViewPager2(binding.pager);
        }
        binding.getRoot().setPadding(0, 0, 0, bottomSpace(val.getMarginBottom()));
        return binding.getRoot();
    }

    /**
     * Four images in two lines of two, each with its text under it. The last one runs through
     * {@link SlideIntentLauncher}, which always takes the fourth slide.
     */
    public View buildImageQuad(ImageQuadVal val) {
        PostItemImgQuadBinding binding = PostItemImgQuadBinding.inflate(inflater);
        // At most four slides are drawn. Extra ones are ignored, and fewer leave the lines short.
        List<Slide> slides = val.getImgQuadData() == null ? new ArrayList<>() : val.getImgQuadData();
        // 120 dp when no positive image height is given.
        int height = AppUtil.dpToPx(positiveOr(120, AppUtil.responsiveHeight(activity, val.getImgHeightMobile(), val.getImgHeight())));
        // Each cell pads half the space on every side, so neighbours end up a full space apart:
        // "12" gives 6 dp each, 12 dp between.
        int halfSpace = AppUtil.dpStringToPx(val.getSpaceBetween()) / 2;
        boolean bold = AppUtil.toInt(val.getTextWeight()) > 499;
        // Both lines take the same direction, so the order of the cells follows ltr or rtl.
        int layoutDirection = layoutDirectionOf(val.getDirection());
        binding.innerRoot1.setLayoutDirection(layoutDirection);
        binding.innerRoot2.setLayoutDirection(layoutDirection);
        for (int i = 0; i < Math.min(4, slides.size()); i++) {
            Slide slide = slides.get(i);
            // Slides 0 and 1 fill the first line, 2 and 3 the second.
            LinearLayout line = i < 2 ? binding.innerRoot1 : binding.innerRoot2;
            HomeItemGridItemBinding cell = HomeItemGridItemBinding.inflate(inflater, line, false);
            // Zero width with weight 1, so the cells of a line share it equally.
            cell.getRoot().setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            cell.innerRoot.setPadding(halfSpace, halfSpace, halfSpace, halfSpace);
            GradientDrawable background = new GradientDrawable();
            // The same radius rounds both the cell's background and the image's corners.
            background.setCornerRadius(AppUtil.dpStringToPx(val.getRoundCorners()));
            background.setColor(surfaceColor(val.getBackgroundColor(), 4));
            cell.innerRoot.setBackground(background);
            ViewGroup.LayoutParams imageParams = cell.img.getLayoutParams();
            imageParams.height = height;
            cell.img.setLayoutParams(imageParams);
            cell.img.setScaleType(ImageView.ScaleType.CENTER_CROP);
            cell.img.setShapeAppearanceModel(cell.img.getShapeAppearanceModel().toBuilder()
                    .setAllCornerSizes(AppUtil.dpStringToPx(val.getRoundCorners())).build());
            AppUtil.loadImage(activity, slide.getImg(), cell.img, appConfig, isDark);
            // A blank text hides the caption, so the cell shows only its image.
            if (safe(slide.getText()).trim().isEmpty()) {
                cell.text.setVisibility(View.GONE);
            } else {
                cell.text.setText(slide.getText());
                int textPadding = AppUtil.dpStringToPx(val.getTextPadding());
                cell.text.setPadding(textPadding, textPadding, textPadding, textPadding);
                cell.text.setTypeface(fontHolder.getTypeface(appConfig.getFontOfAppEnvironment(), bold));
                cell.text.setTextColor(textColor(val.getTextColor(), 5));
            }
            if (hasIntent(slide.getIntentType())) {
                // The fourth slide's tap gets the whole slide list; the others get only their own
                // intent pair.
                cell.innerRoot.setOnClickListener(i == 3 ? new SlideIntentLauncher(this, slides)
                        : new RowIntentAction(slide.getIntentType(), slide.getIntentData()));
            }
            line.addView(cell.getRoot());
        }
        setRowPadding(binding.getRoot(), val.getMargin(), val.getMarginBottom());
        return binding.getRoot();
    }

    /**
     * An image beside a text: the image takes start_image_share percent of the width, on the side
     * image_pos names; on phones with ver_arrange_on_mobile "1" the image stands above the text.
     */
    public View buildTextImage(TextImageVal val) {
        PostItemTextImageBinding binding = PostItemTextImageBinding.inflate(inflater);
        // Vertical only on a phone (not a tablet), and only with the flag "1".
        boolean vertical = "1".equals(val.getVerArrangeOnMobile()) && !AppUtil.isTablet(activity);
        // The image share defaults to 40 and is clamped to 0..100: "30" gives weights 0.3 and 0.7.
        float share = Math.max(0, Math.min(100, AppUtil.toIntOrDefault(40, val.getStartImageShare()))) / 100f;
        int space = AppUtil.dpStringToPx(val.getSpaceBetween());
        plainCard(binding.card, val.getRadius());
        ViewGroup.LayoutParams imageParams = binding.img.getLayoutParams();
        // 150 dp when no positive height is given.
        imageParams.height = AppUtil.dpToPx(positiveOr(150, AppUtil.responsiveHeight(activity, val.getHeightMobile(), val.getHeight())));
        binding.img.setLayoutParams(imageParams);
        AppUtil.loadImage(activity, val.getImageUrl(), binding.img, appConfig, isDark);
        if (hasIntent(val.getIntentType())) {
            binding.card.setOnClickListener(new RowIntentAction(val.getIntentType(), val.getIntentData()));
        }
        binding.text.setText(safe(val.getText()));
        binding.text.setTypeface(fontHolder.b(appConfig.getFontDefault(), AppUtil.toInt(val.getTextWeight()) > 499));
        binding.text.setTextSize(TypedValue.COMPLEX_UNIT_SP, userFontSize());
        // Always the user's line spacing; this row has no line height of its own.
        binding.text.setLineSpacing(AppUtil.dpToPx(userLineSpacing()), 1f);
        binding.text.setTextColor(textColor(val.getTextColor(), 5));
        if ("1".equals(val.getTextJustify()) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            binding.text.setJustificationMode(android.text.Layout.JUSTIFICATION_MODE_INTER_WORD);
        }
        // The direction applies to both layouts; in the horizontal one it also decides which side
        // comes first.
        binding.innerRoot.setLayoutDirection(layoutDirectionOf(val.getDirection()));
        if (vertical) {
            // Image and text stack. The share no longer applies, and the space becomes a top
            // margin on the text.
            binding.innerRoot.setOrientation(LinearLayout.VERTICAL);
            binding.card.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            textParams.topMargin = space;
            binding.text.setLayoutParams(textParams);
        } else {
            // Side by side, the card and the text split the width by weight.
            LinearLayout.LayoutParams cardParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, share);
            LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f - share);
            textParams.setMarginStart(space);
            binding.card.setLayoutParams(cardParams);
            binding.text.setLayoutParams(textParams);
            if ("end".equals(val.getImagePos()) || "left".equals(val.getImagePos())) {
                // the image goes after the text
                binding.innerRoot.removeView(binding.card);
                binding.innerRoot.addView(binding.card);
                textParams.setMarginStart(0);
                textParams.setMarginEnd(space);
                binding.text.setLayoutParams(textParams);
            }
        }
        setRowPadding(binding.getRoot(), val.getMargin(), val.getMarginBottom());
        return binding.getRoot();
    }

    // ---------------------------------------------------------------------------------------
    // Buttons and boxes
    // ---------------------------------------------------------------------------------------

    /** A button with its text and icon, in its colour or the app's main colour, running its intent. */
    public PostRowModel buildButton(ButtonVal val) {
        PostItemButtonBinding binding = PostItemButtonBinding.inflate(inflater);
        String text = safe(val.getButtonData());
        binding.buttonText.setText(text);
        // Background and text colour default to the app's button colours; the icon takes the text
        // colour.
        styleButton(binding.card, binding.innerRoot, binding.icon, binding.buttonText, val.getBackgroundColor(),
                val.getColor(), val.getRadius(), val.getPadding(), val.getIconCode());
        // The cast needs the card's parent in the layout to be a LinearLayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.card.getLayoutParams();
        // Full width only for "1"; otherwise the button wraps its content.
        params.width = "1".equals(val.getBtnFullWidth()) ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
        // The gravity places a wrapping button within its line.
        params.gravity = gravityOf(val.getGravity());
        binding.card.setLayoutParams(params);
        // The action is attached without a hasIntent check, unlike the image rows.
        binding.card.setOnClickListener(new RowIntentAction(val.getIntentType(), val.getIntentData()));
        setRowPadding(binding.getRoot(), val.getMargin(), val.getMarginBottom());
        // The row model keeps the label and its view.
        return new PostRowModel(binding.getRoot(), text, binding.buttonText, null, null);
    }

    /** Two buttons in a line, each with its own text, colours, icon and intent. */
    public PostRowModel buildButtonDual(ButtonDualVal val) {
        PostItemButtonDualBinding binding = PostItemButtonDualBinding.inflate(inflater);
        String text1 = safe(val.getButton1Data());
        String text2 = safe(val.getButton2Data());
        binding.text1.setText(text1);
        binding.text2.setText(text2);
        styleButton(binding.card1, binding.innerRoot1, binding.icon1, binding.text1, val.getBackground1Color(),
                val.getColor1(), val.getRadius(), val.getPadding(), val.getIcon1Code());
        styleButton(binding.card2, binding.innerRoot2, binding.icon2, binding.text2, val.getBackground2Color(),
                val.getColor2(), val.getRadius(), val.getPadding(), val.getIcon2Code());
        boolean fullWidth = "1".equals(val.getBtnFullWidth());
        // 4 dp after the first and 4 dp before the second, so 8 dp between the buttons.
        int halfSpace = AppUtil.dpToPx(4);
        // Full width gives both buttons weight 1, so each takes half. Otherwise each wraps, and
        // the line's gravity places the pair.
        LinearLayout.LayoutParams first = fullWidth ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
                : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams second = fullWidth ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
                : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        first.setMarginEnd(halfSpace);
        second.setMarginStart(halfSpace);
        binding.card1.setLayoutParams(first);
        binding.card2.setLayoutParams(second);
        binding.innerRoot.setGravity(gravityOf(val.getGravity()));
        // Both taps are always wired, even for an empty intent type.
        binding.card1.setOnClickListener(new RowIntentAction(val.getIntent1Type(), val.getIntent1Data()));
        binding.card2.setOnClickListener(new RowIntentAction(val.getIntent2Type(), val.getIntent2Data()));
        setRowPadding(binding.getRoot(), val.getMargin(), val.getMarginBottom());
        List<TextView> texts = new ArrayList<>();
        texts.add(binding.text1);
        texts.add(binding.text2);
        List<String> strings = new ArrayList<>();
        strings.add(text1);
        strings.add(text2);
        // The row text joins both labels with a newline; the two lists keep each label beside its
        // view.
        return new PostRowModel(binding.getRoot(), text1 + "\n" + text2, null, texts, strings);
    }

    /** A line of text with a button at its end that runs the row's intent. */
    public View buildTextButton(TextButtonVal val) {
        HomeItemTextButtonBinding binding = HomeItemTextButtonBinding.inflate(inflater);
        GradientDrawable background = new GradientDrawable();
        // The same corner value rounds the row's background here and the button's card below.
        background.setCornerRadius(AppUtil.dpStringToPx(val.getRoundCorners()));
        // No root colour gives a transparent background.
        background.setColor(surfaceColor(val.getRootBackgroundColor(), 4));
        binding.innerRoot.setBackground(background);
        int padding = AppUtil.dpStringToPx(val.getInnerRootPadding());
        binding.innerRoot.setPadding(padding, padding, padding, padding);
        // The horizontal gravity is the block's; the content is always centred vertically.
        binding.innerRoot.setGravity(gravityOf(val.getGravity()) | Gravity.CENTER_VERTICAL);
        binding.text.setText(safe(val.getText()));
        binding.text.setTypeface(fontHolder.getTypeface(appConfig.getFontOfAppEnvironment(), AppUtil.toInt(val.getTextWeight()) > 499));
        binding.text.setTextColor(textColor(val.getTextColor(), 5));
        binding.buttonText.setText(safe(val.getButtonText()));
        // The empty colour and padding give the app's button text colour and the default 10 dp
        // padding.
        styleButton(binding.card, binding.innerRoot1, binding.icon, binding.buttonText, val.getButtonColor(), "",
                val.getRoundCorners(), "", val.getIconCode());
        // The intent runs from the button only, not from the whole row.
        binding.card.setOnClickListener(new RowIntentAction(val.getIntentType(), val.getIntentData()));
        setRowPadding(binding.getRoot(), val.getMargin(), val.getMarginBottom());
        return binding.getRoot();
    }

    /** A box with an icon and a text that runs its intent when tapped. */
    public View buildNotif(NotifVal val) {
        HomeItemNotifBinding binding = HomeItemNotifBinding.inflate(inflater);
        // Radius, colours, weight, direction and icon are all set by styleIconBox.
        styleIconBox(binding.card, binding.innerRoot, binding.icon, binding.text, val.getBackgroundColor(), val.getTextColor(),
                val.getTextWeight(), val.getRoundCorners(), val.getDirection(), val.getIconCode());
        binding.text.setText(safe(val.getText()));
        // Without an intent the box takes no taps.
        if (hasIntent(val.getIntentType())) {
            binding.card.setOnClickListener(new RowIntentAction(val.getIntentType(), val.getIntentData()));
        }
        setRowPadding(binding.getRoot(), val.getMargin(), val.getMarginBottom());
        return binding.getRoot();
    }

    /** A box with today's date in the app's calendar. */
    public View buildDate(DateVal val) {
        HomeItemDateBinding binding = HomeItemDateBinding.inflate(inflater);
        // The radius is a number here and is turned into text for styleIconBox.
        styleIconBox(binding.card, binding.innerRoot, binding.icon, binding.text, val.getBackgroundColor(), val.getTextColor(),
                val.getTextWeight(), String.valueOf(val.getRoundCorners()), val.getDirection(), val.getIconCode());
        // Locale.US keeps the digits Latin, so AppUtil.formatDate always receives a plain
        // yyyy-MM-dd string.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        binding.text.setText(AppUtil.formatDate(appConfig, today));
        setRowPadding(binding.getRoot(), val.getMargin(), val.getMarginBottom());
        return binding.getRoot();
    }

    /** A box with the signed-in user's name, or the sign-in prompt; a tap opens the account screen. */
    public View buildAccount(AccountVal val) {
        HomeItemAccountBinding binding = HomeItemAccountBinding.inflate(inflater);
        // The returned text colour also tints the arrow below.
        int color = styleIconBox(binding.card, binding.innerRoot, binding.icon, binding.text, val.getBackgroundColor(),
                val.getTextColor(), val.getTextWeight(), String.valueOf(val.getRoundCorners()), val.getDirection(), val.getIconCode());
        if (offlineDao.isLoggedIn()) {
            // A signed-in user with a blank name sees the account label instead.
            String name = safe(offlineDao.getUserName()).trim();
            binding.text.setText(name.isEmpty() ? appText.getAccount() : name);
        } else {
            binding.text.setText(appText.getLoginOrSignup());
        }
        // The chevron points right for ltr and left for anything else.
        binding.arrowIcon.setIcon(AppUtil.getIcon("ltr".equals(val.getDirection()) ? "mdi-chevron-right" : "mdi-chevron-left"));
        binding.arrowIcon.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        // A tap anywhere on the card runs MpAppClickListener with this builder.
        binding.card.setOnClickListener(new MpAppClickListener(this));
        setRowPadding(binding.getRoot(), val.getMargin(), val.getMarginBottom());
        return binding.getRoot();
    }

    /**
     * A box counting down to the ending date ("hh : mm : ss"). The count stops while the screen
     * is paused and starts again from the time left when it resumes.
     */
    public View buildTimer(TimerVal val) {
        PostItemTimerBinding binding = PostItemTimerBinding.inflate(inflater);
        plainCard(binding.card, val.getRoundCorners());
        // No background colour gives a transparent card.
        binding.card.setCardBackgroundColor(surfaceColor(val.getBackgroundColor(), 4));
        int color = textColor(val.getTextColor(), 5);
        binding.timerText.setTypeface(fontHolder.getTypeface(appConfig.getFontOfAppEnvironment(), AppUtil.toInt(val.getTextWeight()) > 499));
        binding.timerText.setTextColor(color);
        setIcon(binding.timerIcon, val.getIconCode(), color);
        // The timer keeps the ending date rather than a fixed length, so every start counts from
        // the time left at that moment.
        RowTimer timer = new RowTimer(val.getEndingDate(), binding.timerText);
        // Registered so onActivityPause can cancel it and onActivityResume can restart it.
        timers.add(timer);
        // Starts at once; the text is set even when the date has already passed.
        timer.start();
        setRowPadding(binding.getRoot(), val.getMargin(), val.getMarginBottom());
        return binding.getRoot();
    }

    // ---------------------------------------------------------------------------------------
    // Lists
    // ---------------------------------------------------------------------------------------

    /**
     * A grid of image cells, as many columns as cells of grid_width fit across the row; fewer
     * cells than columns keep their asked width and sit in one line. A tap runs the cell's slide.
     */
    public View buildGrid(GridVal val) {
        HomeItemGridBinding binding = HomeItemGridBinding.inflate(inflater);
        List<Slide> slides = val.getGridData() == null ? new ArrayList<>() : val.getGridData();
        // The side margin in px, the same value setRowPadding applies to the row.
        int margin = AppUtil.correctMargin(val.getMargin(), appConfig.getPostPadding());
        // On phones, a non-empty mobile width other than "0" wins; tablets always use grid_width.
        String width = val.getGridWidthMobile() != null && !AppUtil.isTablet(activity)
                && !val.getGridWidthMobile().equals("") && !val.getGridWidthMobile().equals("0")
                ? val.getGridWidthMobile() : val.getGridWidth();
        // The whole display's width, not the container's, less both side margins.
        int available = Resources.getSystem().getDisplayMetrics().widthPixels - margin * 2;
        // Columns are the available width divided by the cell width, at least 1. A 1080 px display
        // with 48 px margins and 120 dp cells at density 3 gives 984 / 360 = 2.
        int numColumns = Math.max(1, available / Math.max(1, AppUtil.dpStringToPx(width)));
        // With fewer cells than columns, the grid shrinks to its cells instead of leaving columns
        // empty.
        boolean veryLowItemsCount = slides.size() < numColumns;
        HomeGridAdapterRecycler adapter = new HomeGridAdapterRecycler(val.getTextWeight(), activity, slides, numColumns,
                veryLowItemsCount, isDark, val, fontHolder, appConfig, margin);
        // SlideList gets the same list the adapter draws, so a tapped position picks the same
        // slide.
        adapter.setClickCallBack(new SlideList(this, slides));
        // A short grid uses one column per cell (at least 1); a full one uses the computed count.
        binding.recyclerView.setLayoutManager(new GridLayoutManager(activity, veryLowItemsCount ? Math.max(1, slides.size()) : numColumns));
        // a full grid fills the row; a short one keeps its cells' width and sits by the gravity
        binding.recyclerView.getLayoutParams().width = veryLowItemsCount
                ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT;
        // The grid lies in a scrolling page and does not scroll by itself.
        binding.recyclerView.setNestedScrollingEnabled(false);
        binding.recyclerView.setAdapter(adapter);
        // The gravity only matters for a short grid, which wraps its width.
        binding.getRoot().setGravity(gravityOf(val.getGravity()));
        setRowPadding(binding.getRoot(), val.getMargin(), val.getMarginBottom());
        return binding.getRoot();
    }

    /** A line of the posts whose ids are given, in a list of cards. */
    public View buildLinePostsByIds(LinePostByIdsVal val) {
        // All three kinds of line turn into one common value, used for the styling and by the
        // adapter.
        CommonLinePostVal common = CommonLinePostVal.convertToCommon(val);
        HomeItemPostRowBinding binding = linePostsRow(common);
        // This kind is sent as a raw API request with string parameters; nulls become empty
        // strings.
        HashMap<String, String> parameters = new HashMap<>();
        // the same package name as the other lists of posts
        parameters.put("packagename", "majoris.demos.boutique");
        parameters.put("ids", safe(val.getIds()));
        parameters.put("limit", safe(val.getLinePostLimit()));
        parameters.put("order_by", safe(val.getLinePostOrder()));
        // The loader is both the list callback and the retry. Its request is set after it exists,
        // because the request needs the loader as its callback.
        LinePostsLoader loader = new LinePostsLoader(binding, common);
        loader.request = new PostsByIdsRequest(parameters, loader);
        // Must follow the assignment above: load() runs the request.
        loader.load();
        return binding.getRoot();
    }

    /** A line of the posts of a category. */
    public View buildLinePostsByCat(LinePostByCatVal val) {
        CommonLinePostVal common = CommonLinePostVal.convertToCommon(val);
        HomeItemPostRowBinding binding = linePostsRow(common);
        LinePostsLoader loader = new LinePostsLoader(binding, common);
        // The same loader as the line by ids; only the request differs, going through
        // OnlineDAO.getPostsByCategory.
        loader.request = new PostsByCategoryRequest(safe(val.getCatId()), safe(val.getLinePostOrder()), safe(val.getLinePostLimit()), loader);
        loader.load();
        return binding.getRoot();
    }

    /** A line of the posts of a type. */
    public View buildLinePostsByType(LinePostByTypeVal val) {
        CommonLinePostVal common = CommonLinePostVal.convertToCommon(val);
        HomeItemPostRowBinding binding = linePostsRow(common);
        LinePostsLoader loader = new LinePostsLoader(binding, common);
        // The same loader again, with the request going through OnlineDAO.getPostsByType.
        loader.request = new PostsByTypeRequest(safe(val.getType()), safe(val.getLinePostOrder()), safe(val.getLinePostLimit()), loader);
        loader.load();
        return binding.getRoot();
    }

    /** A line of the sub-categories of a category (from the root config); a tap opens the category. */
    public View buildLineCatsByCat(LineCatsByCatVal val) {
        HomeItemPostRowBinding binding = HomeItemPostRowBinding.inflate(inflater);
        // The categories come from the root config, so there is nothing to wait for and the
        // spinner is hidden at once.
        binding.loading.setVisibility(View.GONE);
        // The id as an int, to compare with the categories' ids.
        int catId = AppUtil.toInt(val.getCatId());
        CategoriesItem parent = null;
        List<CategoriesItem> children = new ArrayList<>();
        // A null list gives no parent and no children.
        List<CategoriesItem> categories = rootConfig.getCategories() == null ? new ArrayList<>() : rootConfig.getCategories();
        for (CategoriesItem category : categories) {
            // The category itself becomes the parent. Only its direct children (parent id equal to
            // it) are listed, not deeper levels.
            if (category.getId() == catId) {
                parent = category;
            } else if (category.getParentId() == catId) {
                children.add(category);
            }
        }
        // Ordered by pos, with a null pos counting as 0. The sort is stable, so equal positions
        // keep the config's order.
        Collections.sort(children, (a, b) -> Integer.compare(a.getPos() == null ? 0 : a.getPos(), b.getPos() == null ? 0 : b.getPos()));
        // the categories' cards have a fixed width and follow each other sideways
        styleLineRow(binding, val.getRootBackgroundColor(), val.getInnerRootPadding(), val.getDirection(), true);
        LineCatsAdapter adapter = new LineCatsAdapter(val.getTextWeight(), parent, children, activity, appText, appConfig, val, fontHolder, isDark);
        // The callback gets the same sorted list as the adapter, so a tapped position names the
        // same category.
        adapter.setClickCallBack(new ClickHolder(this, container, children));
        binding.recyclerView.setAdapter(adapter);
        setRowPadding(binding.getRoot(), val.getMargin(), val.getMarginBottom());
        return binding.getRoot();
    }

    /** A slider of the newest posts of a category, each slide the post's image and title. */
    public View buildPostSlider(PostSliderVal val) {
        HomeItemSliderBinding binding = HomeItemSliderBinding.inflate(inflater);
        ViewGroup.LayoutParams params = binding.pager.getLayoutParams();
        // 180 dp without a positive height, adjusted for tablets before it becomes px.
        params.height = AppUtil.dpToPx(AppUtil.adjustSizeForTablet(activity, positiveOr(180, AppUtil.toInt(val.getImgHeight()))));
        binding.pager.setLayoutParams(params);
        // The pager's direction decides which way the slides follow each other.
        binding.pager.setLayoutDirection(layoutDirectionOf(val.getDirection()));
        binding.indicator.setDotsColor(AppUtil.parseColor(appConfig.getAppIndicatorColor()));
        binding.indicator.setSelectedDotColor(AppUtil.parseColor(appConfig.getAppIndicatorSelectedColor()));
        ir.tapsell.plus.LoadingStyler.applyIndicatorColor(appConfig, binding.loading);
        binding.errorText.setTypeface(fontHolder.getTypeface(appConfig.getFontOfAppEnvironment(), false));
        binding.errorText.setTextColor(textColor("", 3));
        // The request goes out at once; PostSliderLoader fills the pager or shows the error when
        // the answer comes.
        onlineDao.getPostsByCategory(safe(val.getCatId()), safe(val.getLinePostOrder()), safe(val.getLinePostLimit()),
                new PostSliderLoader(binding, val));
        // As with the image slider, there is no side padding.
        binding.getRoot().setPadding(0, 0, 0, bottomSpace(val.getMarginBottom()));
        return binding.getRoot();
    }

    // ---------------------------------------------------------------------------------------
    // Web, video and map
    // ---------------------------------------------------------------------------------------

    /** A block of HTML in a web view as tall as its content. */
    public View buildHtml(HtmlVal val) {
        PostItemWebviewBinding binding = PostItemWebviewBinding.inflate(inflater);
        plainCard(binding.card, "");
        setupWebView(binding.webView);
        // The code becomes the page's body as it is, coloured with the screen's text colour.
        binding.webView.loadDataWithBaseURL(null, htmlPage(safe(val.getCode()), textColor("", 5)), "text/html", "utf-8", null);
        setRowPadding(binding.getRoot(), val.getMargin(), val.getMarginBottom());
        return binding.getRoot();
    }

    /** An Aparat video: its embed script in a web view of the given height (the 16:9 of the width without one). */
    public View buildVideoAparat(VideoAparatVal val) {
        PostItemWebviewBinding binding = PostItemWebviewBinding.inflate(inflater);
        plainCard(binding.card, val.getRadius());
        setupWebView(binding.webView);
        // A positive height is used in dp. Otherwise the height is 9/16 of the display width, so
        // 1080 px gives 607 px.
        int height = AppUtil.toInt(val.getHeight()) > 0 ? AppUtil.dpStringToPx(val.getHeight())
                : Resources.getSystem().getDisplayMetrics().widthPixels * 9 / 16;
        ViewGroup.LayoutParams params = binding.webView.getLayoutParams();
        params.height = height;
        binding.webView.setLayoutParams(params);
        // Unlike the HTML rows, a base URL is given, so relative addresses in the script resolve
        // against that site.
        binding.webView.loadDataWithBaseURL("https://www.aparat.com", htmlPage(safe(val.getVideoScript()), textColor("", 5)),
                "text/html", "utf-8", null);
        setRowPadding(binding.getRoot(), val.getMargin(), val.getMarginBottom());
        return binding.getRoot();
    }

    /** A map centred on the default location ("latitude,longitude") with a marker there. */
    public View buildMap(MapVal val) {
        PostItemMapBinding binding = PostItemMapBinding.inflate(inflater);
        plainCard(binding.card, val.getRadius());
        // A blank title keeps the title view in its layout's default visibility.
        if (!safe(val.getTitle()).trim().isEmpty()) {
            binding.title.setVisibility(View.VISIBLE);
            binding.title.setText(val.getTitle());
            binding.title.setTypeface(fontHolder.getTypeface(appConfig.getFontOfAppEnvironment(), AppUtil.toInt(val.getTextWeight()) > 499));
            binding.title.setTextColor(textColor("", 5));
        }
        ViewGroup.LayoutParams params = binding.mapView.getLayoutParams();
        // 250 dp when no positive height is given.
        params.height = AppUtil.dpToPx(positiveOr(250, AppUtil.responsiveHeight(activity, val.getHeightMobile(), val.getHeight())));
        binding.mapView.setLayoutParams(params);
        // null when the default location is not two readable numbers.
        GeoPoint point = parsePoint(val.getDefaultLocation());
        // The zoom defaults to 15. setupMap centres on the point, or on its fallback when the
        // point is null.
        setupMap(binding.mapView, point, AppUtil.toIntOrDefault(15, val.getDefaultZoom()));
        // No marker is placed without a readable point.
        if (point != null) {
            setMarker(binding.mapView, point);
        }
        setRowPadding(binding.getRoot(), val.getMargin(), val.getMarginBottom());
        return binding.getRoot();
    }

    /** Puts the one marker of the map at the point, in place of an earlier one. */
    public void setMarker(MapView mapView, GeoPoint point) {
        List<Overlay> overlays = mapView.getOverlays();
        // Walks backwards so that removing an overlay does not shift the ones still to be visited.
        for (int i = overlays.size() - 1; i >= 0; i--) {
            // Only markers are removed; other overlays, such as a tap receiver or a my-location
            // overlay, stay.
            if (overlays.get(i) instanceof Marker) {
                overlays.remove(i);
            }
        }
        Marker marker = new Marker(mapView);
        marker.setPosition(point);
        // The marker's bottom centre sits on the point, so the tip of the pin marks it.
        marker.setAnchor(Marker.ANCHOR_CENTER, Marker.ANCHOR_BOTTOM);
        overlays.add(marker);
        // Redraws the map so the new marker shows.
        mapView.invalidate();
    }

    // ---------------------------------------------------------------------------------------
    // Polls
    // ---------------------------------------------------------------------------------------

    /** Views of one poll row, which its loading callback fills once the poll arrives. */
    public static final class PollViews {
        /**
         * The builder whose fonts, colours and poll state the callbacks use.
         */
        public final PostBuilder owner;
        /** The row's binding. */
        public final PostItemPollBinding screen;
        /** The panel shown until the poll arrives (the spinner, or the error). */
        public final View progressView;
        /**
         * The spinner inside the loading panel.
         */
        public final AVLoadingIndicatorView loadingView;
        /** The error panel. */
        public final View contentView;
        public final TextView errorText;
        public final TextView errorDetailView;
        public final View retryButton;
        /** The options' container. */
        public final LinearLayout pollItems;
        /**
         * The line under the options, which first reads ended or active.
         */
        public final TextView statusText;
        /** Shown in place of the status text while the results are shown. */
        public final IconicsImageView voteIcon;
        /** Per option: its share bar, vote count, percentage, check mark and card. */
        public final ArrayList<LinearLayout> barLayouts = new ArrayList<>();
        public final ArrayList<TextView> countViews = new ArrayList<>();
        public final ArrayList<TextView> percentViews = new ArrayList<>();
        public final ArrayList<IconicsImageView> rowChecks = new ArrayList<>();
        /**
         * Each option's card view, in option order.
         */
        public final ArrayList<View> highlightChecks = new ArrayList<>();

        /**
         * Picks the views out of the binding once, so the callbacks reach them by meaning rather
         * than by layout id.
         */
        public PollViews(PostBuilder owner, PostItemPollBinding screen) {
            this.owner = owner;
            this.screen = screen;
            this.progressView = screen.loadingRoot;
            this.loadingView = screen.loadingPoll;
            this.contentView = screen.error;
            this.errorText = screen.errorText;
            this.errorDetailView = screen.errorDetails;
            this.retryButton = screen.retry;
            this.pollItems = screen.voteOptionsRoot;
            this.statusText = screen.voteStatus;
            this.voteIcon = screen.answeredIcon;
        }
    }

    /** A poll, loaded by its id; a failed load offers to try again. */
    public View buildPollLoader(PollLoaderVal val) {
        PostItemPollBinding binding = PostItemPollBinding.inflate(inflater);
        PollViews views = new PollViews(this, binding);
        plainCard(binding.card, "");
        // The card takes the boxes' colour until a poll's own box colour replaces it.
        binding.card.setCardBackgroundColor(surfaceColor(appConfig.getAppEnvironmentBoxesBackgroundColor(), 4));
        // Both spinners, the loading one and the voting one, take the app's indicator colour.
        ir.tapsell.plus.LoadingStyler.applyIndicatorColor(appConfig, binding.loadingPoll);
        ir.tapsell.plus.LoadingStyler.applyIndicatorColor(appConfig, binding.voteLoading);
        styleErrorPanel(binding.errorText, binding.errorDetails, binding.retry);
        // Retry asks for the same id again, with a fresh callback.
        binding.retry.setOnClickListener(new PollRetryAction(views, safe(val.getId())));
        // The load starts before the row is returned; PollLoadCallbackImpl receives the answer.
        onlineDao.getPoll(safe(val.getId()), new PollLoadCallbackImpl(views));
        setRowPadding(binding.getRoot(), val.getMargin(), val.getMarginBottom());
        return binding.getRoot();
    }

    /**
     * Draws a loaded poll into its row: the header, the question and one card per option whose tap
     * votes for it. The results show at once when the poll shows them without a vote or has ended,
     * and for a signed-in user who has voted (which the callback finds in the options' voters).
     */
    public static void bindPollResult(PostBuilder owner, FullPollVal pollVal, ArrayList<LinearLayout> barLayouts,
            ArrayList<TextView> countViews, ArrayList<TextView> percentViews, ArrayList<IconicsImageView> rowChecks,
            IconicsImageView voteIcon, TextView statusText, LinearLayout pollItems, ArrayList<View> highlightChecks,
            PostItemPollBinding screen) {
        Poll poll = pollVal.getPoll();
        // A poll value without a poll leaves the row as it was.
        if (poll == null) {
            return;
        }
        // A null option list draws no options.
        List<PollItem> items = pollVal.getPollItems() == null ? new ArrayList<>() : pollVal.getPollItems();
        // Stored under the poll's id, replacing any earlier draw of the same poll.
        owner.pollValues.put(poll.getId(), pollVal);
        int headColor = owner.textColor(poll.getColor(), 5);
        screen.title.setText(safe(poll.getTitle()));
        screen.title.setTypeface(owner.fontHolder.getTypeface(owner.appConfig.getFontOfAppEnvironment(), true));
        screen.title.setTextColor(headColor);
        owner.setIcon(screen.icon, poll.getIconCode(), headColor);
        screen.question.setText(safe(poll.getQuestion()));
        screen.question.setTypeface(owner.fontHolder.b(owner.appConfig.getFontDefault(), false));
        screen.question.setTextColor(owner.textColor("", 5));
        screen.question.setVisibility(safe(poll.getQuestion()).trim().isEmpty() ? View.GONE : View.VISIBLE);
        if (!safe(poll.getBoxColor()).trim().isEmpty()) {
            screen.card.setCardBackgroundColor(owner.surfaceColor(poll.getBoxColor(), 4));
        }
        // The default colour for the bars and the result icon; an option's own colour overrides it
        // for that option.
        int barColor = safe(poll.getButtonColor()).trim().isEmpty()
                ? AppUtil.parseColor(owner.appConfig.getMainAppElementsColor()) : AppUtil.parseColor(poll.getButtonColor());
        // Views and lists are cleared together, so a redraw starts from index 0, and index i in
        // every list stays option i.
        pollItems.removeAllViews();
        barLayouts.clear();
        countViews.clear();
        percentViews.clear();
        rowChecks.clear();
        highlightChecks.clear();
        for (PollItem item : items) {
            PostItemPollItemBinding row = PostItemPollItemBinding.inflate(owner.inflater, pollItems, false);
            row.card.setCardElevation(0);
            row.card.setRadius(CornerRadius.fromConfig(owner.appConfig));
            row.card.setCardBackgroundColor(owner.surfaceColor(owner.appConfig.getAppEnvironmentMainBackgroundColor(), 3));
            int itemColor = safe(item.getColor()).trim().isEmpty() ? barColor : AppUtil.parseColor(item.getColor());
            // Keeps the colour's RGB and sets its alpha to 0x55 (about a third opaque): 0xFF2196F3
            // becomes 0x552196F3.
            row.progress.setBackgroundColor((itemColor & 0x00FFFFFF) | 0x55000000);
            int itemTextColor = owner.textColor(item.getTextColor(), 5);
            row.voteText.setText(safe(item.getOptionText()));
            row.voteText.setTypeface(owner.fontHolder.b(owner.appConfig.getFontDefault(), false));
            row.voteText.setTextColor(itemTextColor);
            row.voteCount.setTextColor(owner.textColor("", 3));
            row.votePercent.setTextColor(itemTextColor);
            row.voteCount.setTypeface(owner.fontHolder.getTypeface(owner.appConfig.getFontOfAppEnvironment(), false));
            row.votePercent.setTypeface(owner.fontHolder.getTypeface(owner.appConfig.getFontOfAppEnvironment(), true));
            row.voteSelected.setIcon(AppUtil.getIcon("mdi-check-circle"));
            row.voteSelected.setColorFilter(itemColor, PorterDuff.Mode.SRC_IN);
            barLayouts.add(row.progress);
            countViews.add(row.voteCount);
            percentViews.add(row.votePercent);
            rowChecks.add(row.voteSelected);
            // The card goes in at the same index as the option's other views.
            highlightChecks.add(row.card);
            // Every option's action shares the same lists, so a vote can redraw all of the
            // options.
            row.card.setOnClickListener(new PollVoteAction(owner, poll, screen.voteLoading, item, statusText, barLayouts,
                    countViews, percentViews, rowChecks, voteIcon));
            pollItems.addView(row.getRoot());
        }
        statusText.setVisibility(View.VISIBLE);
        // active 0 means ended; any other value shows the active text.
        statusText.setText(poll.getActive() == 0 ? owner.appText.getPollHasEnded() : owner.appText.getPollIsActive());
        statusText.setTypeface(owner.fontHolder.getTypeface(owner.appConfig.getFontOfAppEnvironment(), false));
        statusText.setTextColor(owner.textColor("", 3));
        // The result icon stays hidden until results are drawn.
        voteIcon.setVisibility(View.GONE);
        voteIcon.setIcon(AppUtil.getIcon("mdi-chart-bar"));
        voteIcon.setColorFilter(barColor, PorterDuff.Mode.SRC_IN);
        // Results show at once when they are shown without a vote or the poll has ended. No user
        // check is drawn here, since hasVoted is false.
        if (poll.getShowResultWithoutVote() == 1 || poll.getActive() == 0) {
            owner.showPollResult(false, null, pollVal, statusText, barLayouts, countViews, percentViews, rowChecks, voteIcon);
        }
        // For a signed-in user the stored id is decoded asynchronously; PollHighlightCallback gets
        // it together with the options and the views.
        if (owner.offlineDao.isLoggedIn()) {
            owner.nativeStringParser.decryptAsync(owner.offlineDao.getUserId(), new PollHighlightCallback(owner, items, pollVal,
                    statusText, barLayouts, countViews, percentViews, rowChecks, voteIcon));
        }
    }

    /**
     * Shows a poll's results: counts, percentages, bars (growing from the previous values' shares)
     * and, when the user has voted, the check on the user's choice, which the stored user id finds.
     */
    public void showPollResult(boolean hasVoted, FullPollVal previousVal, FullPollVal currentVal, TextView statusText,
            ArrayList optionBars, ArrayList optionCounts, ArrayList optionPercents, ArrayList optionChecks,
            IconicsImageView resultIcon) {
        // The renderer does all the drawing; it needs the user id only to place the check.
        PollResultRenderer renderer = new PollResultRenderer(this, hasVoted, previousVal, currentVal, statusText,
                optionBars, optionCounts, optionPercents, optionChecks, resultIcon);
        // Only a vote by a signed-in user waits for the decoded id.
        if (hasVoted && offlineDao.isLoggedIn()) {
            nativeStringParser.decryptAsync(offlineDao.getUserId(), renderer);
        } else {
            // no user to mark: the results are drawn without a check
            renderer.onSuccess("");
        }
    }

    // ---------------------------------------------------------------------------------------
    // Forms
    // ---------------------------------------------------------------------------------------

    /** The views of one form row and the values its loading and drawing need. */
    public static final class FormSubmitState {
        /**
         * The builder whose fonts, colours and field builders draw the form.
         */
        public final PostBuilder screen;
        /**
         * The whole form row. The renderer reaches the card, the price and the send button through
         * it.
         */
        public final PostItemFormBinding binding;
        /** The container of the fields. */
        public final LinearLayout formContainer;
        /** The panel shown until the form arrives (the spinner, or the error); hidden once it is drawn. */
        public final View loadingPanel;
        /**
         * The spinner shown while loading, and again on retry.
         */
        public final View loadingView;
        /**
         * The error panel; FormRetryAction hides it, its message and its retry again.
         */
        public final View errorLayout;
        public final TextView errorTitle;
        public final TextView errorMessage;
        public final View errorAction;
        /**
         * Sent again unchanged on each retry.
         */
        public final String formId;
        /** "1" when an existing order is sent again; with it, the order's id. */
        public final String resubmit;
        public final String resubmitOrderId;

        public FormSubmitState(PostBuilder screen, PostItemFormBinding binding, String formId, String resubmit,
                String resubmitOrderId) {
            this.screen = screen;
            this.binding = binding;
            this.formContainer = binding.formFieldsRoot;
            this.loadingPanel = binding.loadingRoot;
            this.loadingView = binding.loadingView;
            this.errorLayout = binding.error;
            this.errorTitle = binding.errorText;
            this.errorMessage = binding.errorDetails;
            this.errorAction = binding.retry;
            this.formId = formId;
            this.resubmit = resubmit;
            this.resubmitOrderId = resubmitOrderId;
        }
    }

    /**
     * A form, loaded by its id. resubmit is "1" when an existing form order is being sent again,
     * and resubmitOrderId that order's id ("0" otherwise); both go with the submission.
     */
    public View buildFormLoader(FormLoaderVal val, String resubmit, String resubmitOrderId) {
        PostItemFormBinding binding = PostItemFormBinding.inflate(inflater);
        // A null id becomes empty.
        FormSubmitState state = new FormSubmitState(this, binding, safe(val.getId()), resubmit, resubmitOrderId);
        ir.tapsell.plus.LoadingStyler.applyIndicatorColor(appConfig, binding.loadingView);
        ir.tapsell.plus.LoadingStyler.applyIndicatorColor(appConfig, binding.loadingForm);
        styleErrorPanel(binding.errorText, binding.errorDetails, binding.retry);
        // Retry reloads the same form id with a fresh callback.
        binding.retry.setOnClickListener(new FormRetryAction(state));
        // The load starts before the row is returned; FormSubmitCallback receives the answer along
        // with the state.
        onlineDao.getForm(state.formId, new FormSubmitCallback(state));
        setRowPadding(binding.getRoot(), val.getMargin(), val.getMarginBottom());
        return binding.getRoot();
    }

    /**
     * Draws a loaded form into its row: the title and description, one view per field (each with a
     * hidden text of its type, which the submitter reads), the final price of an order form, and the
     * send button, which hands the fields to {@link FormSubmitter}.
     */
    public static void renderForm(FormSubmitState state, FullFormVal form) {
        PostBuilder owner = state.screen;
        PostItemFormBinding binding = state.binding;
        // The card shows only once a form has arrived.
        binding.card.setVisibility(View.VISIBLE);
        binding.card.setCardElevation(0);
        binding.card.setRadius(CornerRadius.fromConfig(owner.appConfig));
        // The form's box colour, or the config's boxes colour when it has none.
        binding.card.setCardBackgroundColor(owner.surfaceColor(safe(form.getBoxBgColor()).trim().isEmpty()
                ? owner.appConfig.getAppEnvironmentBoxesBackgroundColor() : form.getBoxBgColor(), 4));
        binding.title.setText(safe(form.getTitle()));
        binding.title.setTypeface(owner.fontHolder.getTypeface(owner.appConfig.getFontOfAppEnvironment(), true));
        binding.title.setTextColor(owner.textColor(form.getColor(), 5));
        binding.description.setTypeface(owner.fontHolder.getTypeface(owner.appConfig.getFontOfAppEnvironment(), false));
        binding.description.setTextColor(owner.textColor("", 3));
        binding.description.setText(safe(form.getDescription()));
        binding.description.setVisibility(safe(form.getDescription()).trim().isEmpty() ? View.GONE : View.VISIBLE);
        binding.formFieldsRoot.removeAllViews();
        // The price tag starts at "0", so a form without prices, or an inactive one, still holds
        // 0.
        binding.finalPrice.setTag(R.id.tag_form_final_price, "0");
        List<FormDataItem> fields = form.getData() == null ? new ArrayList<>() : form.getData();
        // An inactive form (active 0) or one without fields shows a message instead, with no price
        // and no send button, and the submit listener is never set.
        if (form.getActive() == 0 || fields.isEmpty()) {
            binding.description.setVisibility(View.VISIBLE);
            // Inactive wins over empty when both hold.
            binding.description.setText(form.getActive() == 0 ? owner.appText.getFormIsNotActiveDesc() : owner.appText.getFormIsEmpty());
            binding.finalPriceLayout.setVisibility(View.GONE);
            binding.submitCard.setVisibility(View.GONE);
            return;
        }
        // Every field is built and added before refreshForm runs, since its rules look up related
        // fields among these children.
        for (FormDataItem field : fields) {
            binding.formFieldsRoot.addView(owner.buildFormField(state, form, field));
        }
        // A price shows only for an order form whose initial price is not -1.
        boolean priced = "form_order".equals(form.getNature()) && form.getInitPrice() != -1;
        binding.finalPriceLayout.setVisibility(priced ? View.VISIBLE : View.GONE);
        binding.finalPriceText.setText(owner.appText.getFormOrderFinalPaymentAmount());
        binding.finalPriceText.setTypeface(owner.fontHolder.getTypeface(owner.appConfig.getFontOfAppEnvironment(), false));
        binding.finalPriceText.setTextColor(owner.textColor("", 4));
        binding.finalPrice.setTypeface(owner.fontHolder.getTypeface(owner.appConfig.getFontOfAppEnvironment(), true));
        binding.finalPrice.setTextColor(AppUtil.getThemedColor(owner.activity, owner.isDark, owner.appConfig.getPriceTextColor(), 5));
        // Applies the rules once, so the starting visibility and price are right before any
        // change.
        owner.refreshForm(state, form);
        // A blank send text falls back to the app's submit label.
        binding.submitText.setText(safe(form.getSendBtnText()).trim().isEmpty() ? owner.appText.getSubmit() : form.getSendBtnText());
        binding.submitText.setTypeface(owner.fontHolder.getTypeface(owner.appConfig.getFontOfAppEnvironment(), true));
        binding.submitText.setTextColor(AppUtil.parseColor(owner.appConfig.getAppOnButtonTextColor()));
        binding.submitCard.setCardElevation(0);
        binding.submitCard.setRadius(CornerRadius.fromConfig(owner.appConfig));
        binding.submitCard.setCardBackgroundColor(safe(form.getSendBtnColor()).trim().isEmpty()
                ? AppUtil.parseColor(owner.appConfig.getMainAppElementsColor()) : AppUtil.parseColor(form.getSendBtnColor()));
        binding.messageIcon.setColorFilter(AppUtil.parseColor(owner.appConfig.getMainAppElementsColor()), PorterDuff.Mode.SRC_IN);
        binding.messageTitle.setTypeface(owner.fontHolder.getTypeface(owner.appConfig.getFontOfAppEnvironment(), false));
        binding.messageTitle.setTextColor(owner.textColor("", 5));
        // The message panel's text starts hidden.
        binding.messageText.setVisibility(View.GONE);
        binding.messageBtn.setTypeface(owner.fontHolder.getTypeface(owner.appConfig.getFontOfAppEnvironment(), true));
        binding.messageBtn.setTextColor(AppUtil.parseColor(owner.appConfig.getAppEnvironmentClickableTextsColor()));
        // FormSubmitter gets the fields' container and the row's views; each field keeps its
        // hidden type text in that container.
        binding.submitCard.setOnClickListener(new FormSubmitter(owner, form, binding.card, binding.loadingForm, binding.submitText,
                binding.formFieldsRoot, binding.finalPriceLayout, state.resubmit, state.resubmitOrderId, binding.messageRoot,
                binding.messageIcon, binding.messageTitle, binding.messageBtn));
    }

    /** One field of a form, in the layout of its type. */
    private View buildFormField(FormSubmitState state, FullFormVal form, FormDataItem field) {
        // The trimmed type chooses the layout; the same string goes into the field's hidden type
        // text.
        String type = safe(field.getType()).trim();
        View view;
        switch (type) {
            case "text":
            case "phone":
            case "email":
            case "password": {
                PostItemFormFieldsAllBinding binding = PostItemFormFieldsAllBinding.inflate(inflater, state.formContainer, false);
                // Only plain text can be multi-line; phone, email and password ignore the line
                // count.
                if (type.equals("phone")) {
                    binding.edittext.setInputType(InputType.TYPE_CLASS_PHONE);
                } else if (type.equals("email")) {
                    binding.edittext.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                } else if (type.equals("password")) {
                    binding.edittext.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                } else if (AppUtil.toInt(field.getLines()) > 1) {
                    binding.edittext.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                    binding.edittext.setMinLines(AppUtil.toInt(field.getLines()));
                    binding.edittext.setGravity(Gravity.TOP | Gravity.START);
                }
                styleFormInput(binding.edittext, form, field);
                // The minimum length is written into a text of the field's layout, kept alongside
                // the input.
                binding.minChar.setText(String.valueOf(AppUtil.toInt(field.getMinchar())));
                view = binding.getRoot();
                break;
            }
            case "number":
            case "number2": {
                PostItemFormFieldsNumberBinding binding = PostItemFormFieldsNumberBinding.inflate(inflater, state.formContainer, false);
                binding.edittext.setInputType(InputType.TYPE_CLASS_NUMBER);
                styleFormInput(binding.edittext, form, field);
                binding.minChar.setText(String.valueOf(AppUtil.toInt(field.getMinchar())));
                // A bound is stored only when it is numeric. Otherwise NumberStepAction finds null
                // and applies no bound on that side.
                if (AppUtil.isNumeric(safe(field.getMaxint()).trim())) {
                    binding.edittext.setTag(R.id.tag_maxint, AppUtil.toInt(field.getMaxint()));
                }
                if (AppUtil.isNumeric(safe(field.getMinint()).trim())) {
                    binding.edittext.setTag(R.id.tag_minint, AppUtil.toInt(field.getMinint()));
                }
                // The plus and minus buttons appear only with "1"; they step by one within the
                // stored bounds.
                if ("1".equals(field.getPlusMinusControlBtns())) {
                    int color = textColor(form.getFieldsTextColor(), 5);
                    binding.btnPlus.setVisibility(View.VISIBLE);
                    binding.btnMinus.setVisibility(View.VISIBLE);
                    binding.btnPlus.setIcon(AppUtil.getIcon("mdi-plus"));
                    binding.btnMinus.setIcon(AppUtil.getIcon("mdi-minus"));
                    binding.btnPlus.setColorFilter(color, PorterDuff.Mode.SRC_IN);
                    binding.btnMinus.setColorFilter(color, PorterDuff.Mode.SRC_IN);
                    binding.btnPlus.setOnClickListener(new NumberStepAction(binding.edittext, 1));
                    binding.btnMinus.setOnClickListener(new NumberStepAction(binding.edittext, -1));
                }
                view = binding.getRoot();
                break;
            }
            case "date_fa":
            case "date_en":
            case "clock": {
                PostItemFormFieldsDateBinding binding = PostItemFormFieldsDateBinding.inflate(inflater, state.formContainer, false);
                // The shown text gets the form's box look and colours.
                styleFormBox(binding.dateShow, form);
                binding.dateShow.setHint(safe(field.getHint()));
                // The picker writes into both texts: the plain value and the localised one that is
                // shown.
                binding.dateShow.setOnClickListener(new DatePickAction(type, binding.dateShow, binding.dateVal));
                view = binding.getRoot();
                break;
            }
            case "select":
            case "select2": {
                // Inflated from its layout id, with its spinner found by id.
                view = inflater.inflate(R.layout.post_item_form_fields_select, state.formContainer, false);
                AlmelixSpinner spinner = view.findViewById(R.id.spinner);
                List<String> texts = new ArrayList<>();
                // select2 keeps its options as JSON in a tag, together with its operator, so
                // refreshForm and selectedCodes can find the chosen item by index.
                if (type.equals("select2")) {
                    List<FormValItem> items = valItems(field.getVal());
                    for (FormValItem item : items) {
                        texts.add(safe(item.getText()));
                    }
                    spinner.setTag(R.id.tag_spinner_val, FormValItem.toJsonArray(items));
                    spinner.setTag(R.id.tag_spinner_op, safe(field.getConditionalOperator()));
                } else {
                    // select takes only the texts; its chosen text is also its value code.
                    texts = valTexts(field.getVal());
                }
                spinner.setup(offlineDao, rootConfig, container, activity, texts, safe(field.getTitle()), safe(field.getDescription()), isDark);
                spinner.setTypeface(fontHolder.getTypeface(appConfig.getFontOfAppEnvironment(), false));
                // Each choice runs the form's rules again.
                spinner.setOnSpinnerItemSelect(new FormChangeListener(state, form));
                break;
            }
            case "province_city": {
                view = inflater.inflate(R.layout.post_item_form_fields_province_city, state.formContainer, false);
                AlmelixSpinner provinceSpinner = view.findViewById(R.id.spinner_province);
                AlmelixSpinner citySpinner = view.findViewById(R.id.spinner_city);
                // The provinces are read from the app's assets; a null list gives an empty
                // province spinner.
                List<Province> provinces = Province.fromJsonArray(AppUtil.readAssetFile(activity, "provinces.json"));
                List<String> provinceNames = new ArrayList<>();
                if (provinces != null) {
                    for (Province province : provinces) {
                        provinceNames.add(province.getName());
                    }
                }
                // The same list object given to the city spinner here is later refilled by
                // CityListUpdater.
                List<String> cityNames = new ArrayList<>();
                provinceSpinner.setup(offlineDao, rootConfig, container, activity, provinceNames, appText.getProvince(), "", isDark);
                citySpinner.setup(offlineDao, rootConfig, container, activity, cityNames, appText.getCity(), "", isDark);
                // Until a province is chosen the city list is empty, and this message is shown
                // instead.
                citySpinner.setMessageWhenListIsEmpty(appText.getPleaseSelectProvinceFirst());
                provinceSpinner.setOnSpinnerItemSelect(new CityListUpdater(provinces, citySpinner, cityNames));
                break;
            }
            case "checkbox":
            case "checkbox2": {
                PostItemFormFieldsCheckboxBinding binding = PostItemFormFieldsCheckboxBinding.inflate(inflater, state.formContainer, false);
                int textColor = textColor(form.getFieldsTextColor(), 5);
                ColorStateList tint = ColorStateList.valueOf(AppUtil.parseColor(appConfig.getMainAppElementsColor()));
                List<AppCompatCheckBox> boxes = new ArrayList<>();
                // Single choice only when multiple_choice is "0"; any other value allows several
                // boxes.
                boolean single = "0".equals(field.getMultipleChoice());
                // One listener serves the whole field: both its checkboxes and its quantity inputs
                // run the rules through it.
                FormChangeListener listener = new FormChangeListener(state, form);
                // checkbox2 options carry a code, a price value and an operator in tags for the
                // rules; plain checkbox options are only texts.
                if (type.equals("checkbox2")) {
                    for (FormValItem item : valItems(field.getVal())) {
                        PostItemFormFieldsCheckbox2ItemBinding itemBinding = PostItemFormFieldsCheckbox2ItemBinding.inflate(inflater, binding.flexRoot, false);
                        itemBinding.title.setText(safe(item.getText()));
                        itemBinding.title.setTextColor(textColor);
                        itemBinding.title.setTypeface(fontHolder.getTypeface(appConfig.getFontOfAppEnvironment(), false));
                        itemBinding.checkbox.setSupportButtonTintList(tint);
                        itemBinding.checkbox.setTag(R.id.tag_checkbox_item_code, safe(item.getItemCode()));
                        itemBinding.checkbox.setTag(R.id.tag_checkbox_item_text, safe(item.getText()));
                        itemBinding.checkbox.setTag(R.id.tag_checkbox_val, safe(item.getCondVal()));
                        itemBinding.checkbox.setTag(R.id.tag_checkbox_op, safe(field.getConditionalOperator()));
                        // The price shows beside the option only when it is a non-zero number,
                        // prefixed by the operator: "+" with 5000 shows "+5000" in the app's price
                        // format.
                        if (AppUtil.isNumeric(safe(item.getCondVal()).trim()) && AppUtil.toInt(item.getCondVal()) != 0) {
                            itemBinding.condValueText.setVisibility(View.VISIBLE);
                            itemBinding.condValueText.setText(safe(field.getConditionalOperator()) + AppUtil.formatPrice(appConfig, item.getCondVal()));
                            itemBinding.condValueText.setTextColor(textColor("", 3));
                        }
                        // With the plus and minus flag, a quantity input starting at 1 lets
                        // refreshForm repeat this option's operator that many times.
                        if ("1".equals(field.getPlusMinusControlBtns())) {
                            itemBinding.condCountEdittext.setVisibility(View.VISIBLE);
                            itemBinding.condCountEdittext.setText("1");
                            itemBinding.condCountEdittext.setInputType(InputType.TYPE_CLASS_NUMBER);
                            itemBinding.condCountEdittext.setTextColor(textColor);
                            itemBinding.condCountEdittext.addTextChangedListener(listener);
                        } else {
                            itemBinding.condCountEdittext.setVisibility(View.GONE);
                        }
                        boxes.add(itemBinding.checkbox);
                        binding.flexRoot.addView(itemBinding.getRoot());
                    }
                } else {
                    for (String text : valTexts(field.getVal())) {
                        PostItemFormFieldsCheckboxItemBinding itemBinding = PostItemFormFieldsCheckboxItemBinding.inflate(inflater, binding.flexRoot, false);
                        itemBinding.title.setText(text);
                        itemBinding.title.setTextColor(textColor);
                        itemBinding.title.setTypeface(fontHolder.getTypeface(appConfig.getFontOfAppEnvironment(), false));
                        itemBinding.checkbox.setSupportButtonTintList(tint);
                        boxes.add(itemBinding.checkbox);
                        binding.flexRoot.addView(itemBinding.getRoot());
                    }
                }
                // Every box knows all the boxes of its field, for the single-choice clearing.
                for (AppCompatCheckBox box : boxes) {
                    box.setOnCheckedChangeListener(new CheckboxChangeListener(boxes, single, listener));
                }
                view = binding.getRoot();
                break;
            }
            case "hidden_item": {
                PostItemFormFieldsNullBinding binding = PostItemFormFieldsNullBinding.inflate(inflater, state.formContainer, false);
                // only its entry is sent; nothing of it shows
                binding.title.setVisibility(View.GONE);
                binding.requiredStar.setVisibility(View.GONE);
                view = binding.getRoot();
                break;
            }
            case "captcha": {
                PostItemFormFieldsCaptchaBinding binding = PostItemFormFieldsCaptchaBinding.inflate(inflater, state.formContainer, false);
                // Two random factors; the answer text holds their product, so 3 and 4 give 12.
                int first = AppUtil.randomInt(2, 5);
                int second = AppUtil.randomInt(1, 7);
                // The question text is formatted with both factors first, then its digits are
                // localised.
                binding.description.setText(AppUtil.localizeDigits(appConfig, String.format(appText.getMultiplyXInXIs(), first, second)));
                binding.description.setTextColor(textColor(form.getFieldsTextColor(), 5));
                binding.description.setTypeface(fontHolder.getTypeface(appConfig.getFontOfAppEnvironment(), false));
                binding.answer.setText(String.valueOf(first * second));
                binding.edittext.setInputType(InputType.TYPE_CLASS_NUMBER);
                styleFormInput(binding.edittext, form, field);
                view = binding.getRoot();
                break;
            }
            case "file": {
                PostItemFormFieldsFileBinding binding = PostItemFormFieldsFileBinding.inflate(inflater, state.formContainer, false);
                // The counter is read and then raised, so the first file field is form_file_0.
                String layoutTag = "form_file_" + (fileFieldCounter++);
                binding.getRoot().setTag(layoutTag);
                int color = textColor(form.getFieldsTextColor(), 5);
                styleFormBox(binding.fileWrapper, form);
                binding.fileText.setText(appText.getSelectFile());
                binding.fileText.setTextColor(color);
                binding.fileText.setTypeface(fontHolder.getTypeface(appConfig.getFontOfAppEnvironment(), false));
                binding.fileIc.setIcon(AppUtil.getIcon("mdi-paperclip"));
                binding.fileIc.setColorFilter(color, PorterDuff.Mode.SRC_IN);
                binding.fileUploadCheck.setIcon(AppUtil.getIcon("mdi-check-circle"));
                binding.fileUploadCheck.setColorFilter(AppUtil.parseColor(appConfig.getMainAppElementsColor()), PorterDuff.Mode.SRC_IN);
                binding.fileDelete.setIcon(AppUtil.getIcon("mdi-close-circle"));
                binding.fileDelete.setColorFilter(color, PorterDuff.Mode.SRC_IN);
                ir.tapsell.plus.LoadingStyler.applyIndicatorColor(appConfig, binding.fileLoading);
                // The limits line joins the format and the size with " | ": for example the format
                // label, ": pdf,jpg | ≤ 5 MB" in the app's digits. With neither limit it is
                // hidden.
                String limits = "";
                if (!safe(field.getAllowedFormat()).trim().isEmpty()) {
                    limits = appText.getFileFormat() + ": " + field.getAllowedFormat().trim();
                }
                if (AppUtil.toInt(field.getMaxSize()) > 0) {
                    limits = (limits.isEmpty() ? "" : limits + " | ") + AppUtil.localizeDigits(appConfig, "≤ " + AppUtil.toInt(field.getMaxSize()) + " MB");
                }
                binding.fileLimits.setText(limits);
                binding.fileLimits.setVisibility(limits.isEmpty() ? View.GONE : View.VISIBLE);
                binding.fileLimits.setTextColor(textColor("", 3));
                // The picker action carries the field's tag, so the picked file can come back to
                // this field.
                binding.fileWrapper.setOnClickListener(new FilePickAction(layoutTag, field));
                binding.fileDelete.setOnClickListener(new FileClearAction(binding));
                view = binding.getRoot();
                break;
            }
            case "map_location": {
                PostItemFormFieldsMapLocationBinding binding = PostItemFormFieldsMapLocationBinding.inflate(inflater, state.formContainer, false);
                // No point is given, so the map starts on the fallback centre at zoom 5.
                setupMap(binding.mapView, null, 5);
                // The events overlay turns a tap into a marker and a "latitude,longitude" text.
                binding.mapView.getOverlays().add(new MapEventsOverlay(new MapPickReceiver(binding.mapView, binding.mapSelectedData)));
                binding.mapSelectedData.setTextColor(textColor(form.getFieldsTextColor(), 3));
                // The my-location button appears only with "1".
                if ("1".equals(field.getGetUserLocation())) {
                    binding.btnGetLocation.setVisibility(View.VISIBLE);
                    binding.btnGetLocation.setIcon(AppUtil.getIcon("mdi-crosshairs-gps"));
                    binding.btnGetLocation.setColorFilter(AppUtil.parseColor(appConfig.getMainAppElementsColor()), PorterDuff.Mode.SRC_IN);
                    GradientDrawable background = new GradientDrawable();
                    background.setShape(GradientDrawable.OVAL);
                    background.setColor(Color.WHITE);
                    // A white circle sits behind the icon.
                    binding.btnGetLocation.setBackground(background);
                    ir.tapsell.plus.LoadingStyler.applyIndicatorColor(appConfig, binding.btnGetLocationLoading);
                    binding.btnGetLocation.setOnClickListener(new MyLocationAction(binding));
                }
                view = binding.getRoot();
                break;
            }
            default: {
                PostItemFormFieldsUnsupportedBinding binding = PostItemFormFieldsUnsupportedBinding.inflate(inflater, state.formContainer, false);
                // The hidden type text then reads "unsupported" rather than the server's type.
                type = "unsupported";
                view = binding.getRoot();
                break;
            }
        }
        // Every layout, whatever its type, must contain the views bindFieldHeader looks up: type,
        // title, required_star and root.
        bindFieldHeader(view, type, form, field);
        return view;
    }

    /**
     * The parts every field has: its hidden type text, its title, the star of a required field, and
     * the tags the form's rules read (its id code, the field and value it depends on, its operator).
     */
    private void bindFieldHeader(View view, String type, FullFormVal form, FormDataItem field) {
        ((TextView) view.findViewById(R.id.type)).setText(type);
        // Every field's layout has a title view; a hidden item hides it after this.
        TextView title = view.findViewById(R.id.title);
        title.setText(safe(field.getTitle()));
        title.setTextColor(textColor(form.getFieldsTextColor(), 5));
        title.setTypeface(fontHolder.getTypeface(appConfig.getFontOfAppEnvironment(), false));
        IconicsImageView star = view.findViewById(R.id.required_star);
        // A hidden item never shows the star, even when it is forced.
        if ("1".equals(field.getForced()) && !type.equals("hidden_item")) {
            star.setVisibility(View.VISIBLE);
            star.setIcon(AppUtil.getIcon("mdi-asterisk"));
            star.setColorFilter(AppUtil.parseColor(appConfig.getAppRequiredStarColor()), PorterDuff.Mode.SRC_IN);
            // The star is sized to 10 dp by 10 dp.
            ViewGroup.LayoutParams params = star.getLayoutParams();
            params.width = AppUtil.dpToPx(10);
            params.height = AppUtil.dpToPx(10);
            star.setLayoutParams(params);
        } else {
            star.setVisibility(View.GONE);
        }
        // The tags go on the root view, where refreshForm and selectedCodes read them.
        View root = view.findViewById(R.id.root);
        root.setTag(R.id.tag_form_onditional_operator, safe(field.getConditionalOperator()));
        root.setTag(R.id.tag_form_id_code, safe(field.getIdCode()));
        root.setTag(R.id.tag_visiblity_related_field_id_code, safe(field.getVisiblityRelatedFieldIdCode()));
        root.setTag(R.id.tag_visible_if_field_value_code, safe(field.getVisibleIfFieldValueCode()));
        // visible "0" hides the field from the start. Only a field with a related field can be
        // shown again, by refreshForm.
        if ("0".equals(field.getVisible())) {
            root.setVisibility(View.GONE);
        }
    }

    /**
     * Applies the form's rules after a choice changed: a field that depends on another is shown
     * only while that field (itself shown) has the value code it waits for; then the final price is
     * counted again from the base price and the shown priced choices, each with its operator.
     */
    private void refreshForm(FormSubmitState state, FullFormVal form) {
        // Works only from views and tags. Each child of the fields' container is one field built
        // by buildFormField.
        LinearLayout fields = state.formContainer;
        for (int i = 0; i < fields.getChildCount(); i++) {
            View root = fields.getChildAt(i).findViewById(R.id.root);
            String related = (String) root.getTag(R.id.tag_visiblity_related_field_id_code);
            // A field without a related field keeps whatever visibility it has.
            if (related == null || related.trim().isEmpty()) {
                continue;
            }
            String wanted = safe((String) root.getTag(R.id.tag_visible_if_field_value_code));
            View relatedField = null;
            // Searches all fields for the id code; the first match wins.
            for (int j = 0; j < fields.getChildCount(); j++) {
                View candidate = fields.getChildAt(j).findViewById(R.id.root);
                if (related.equals(candidate.getTag(R.id.tag_form_id_code))) {
                    relatedField = candidate;
                    break;
                }
            }
            // Shown only if the related field exists, is not hidden itself, and has the wanted
            // code among its chosen codes. Fields are visited in order, so a field that depends on
            // a later one sees that field's visibility from before this pass.
            boolean shown = relatedField != null && relatedField.getVisibility() != View.GONE
                    && selectedCodes(relatedField).contains(wanted);
            root.setVisibility(shown ? View.VISIBLE : View.GONE);
        }
        // The off price wins when it is positive: 1000 with an off price of 800 starts at 800.
        double price = form.getInitPriceOff() > 0 ? form.getInitPriceOff() : form.getInitPrice();
        for (int i = 0; i < fields.getChildCount(); i++) {
            View root = fields.getChildAt(i).findViewById(R.id.root);
            // Hidden fields add nothing to the price.
            if (root.getVisibility() == View.GONE) {
                continue;
            }
            // The type comes from the hidden text written when the field was built.
            String type = ((TextView) root.findViewById(R.id.type)).getText().toString();
            if (type.equals("select2")) {
                AlmelixSpinner spinner = root.findViewById(R.id.spinner);
                int index = spinner.getSelectedItemIndex();
                List<FormValItem> items = FormValItem.fromJsonArray((String) spinner.getTag(R.id.tag_spinner_val));
                // Without a valid chosen index the price is unchanged.
                if (items != null && index >= 0 && index < items.size()) {
                    price = applyOperator(price, (String) spinner.getTag(R.id.tag_spinner_op), number(items.get(index).getCondVal()));
                }
            } else if (type.equals("checkbox2")) {
                ViewGroup flex = root.findViewById(R.id.flex_root);
                for (int j = 0; j < flex.getChildCount(); j++) {
                    AppCompatCheckBox box = flex.getChildAt(j).findViewById(R.id.checkbox);
                    if (!box.isChecked()) {
                        continue;
                    }
                    EditText count = flex.getChildAt(j).findViewById(R.id.cond_count_edittext);
                    // The quantity counts only when its input is shown. Blank or unreadable input
                    // counts as 1, and anything below 1 counts as 1.
                    int quantity = count.getVisibility() == View.VISIBLE ? Math.max(1, AppUtil.toIntOrDefault(1, count.getText().toString())) : 1;
                    // The operator is applied once per unit: a base of 1000 with "+" 200 and
                    // quantity 3 gives 1600, and "*" 1.1 twice gives 1210.
                    for (int q = 0; q < quantity; q++) {
                        price = applyOperator(price, (String) box.getTag(R.id.tag_checkbox_op), number((String) box.getTag(R.id.tag_checkbox_val)));
                    }
                }
            }
        }
        // Rounded to whole units and never below 0. The tag keeps the plain number, and the text
        // shows it formatted with the currency label.
        long finalPrice = Math.max(0, Math.round(price));
        state.binding.finalPrice.setTag(R.id.tag_form_final_price, String.valueOf(finalPrice));
        state.binding.finalPrice.setText(AppUtil.formatPrice(appConfig, String.valueOf(finalPrice)) + " " + appText.getCurrency());
    }

    /** The value codes a field has chosen: the item codes of select2 and checkbox2, the texts of select and checkbox. */
    private static List<String> selectedCodes(View root) {
        List<String> codes = new ArrayList<>();
        String type = ((TextView) root.findViewById(R.id.type)).getText().toString();
        if (type.equals("select") || type.equals("select2")) {
            AlmelixSpinner spinner = root.findViewById(R.id.spinner);
            // A spinner without a selection gives no code.
            if (!spinner.isSelected()) {
                return codes;
            }
            // The chosen text counts as a code, so rules on a select compare against option texts.
            codes.add(spinner.getSelectedItemStringData());
            if (type.equals("select2")) {
                List<FormValItem> items = FormValItem.fromJsonArray((String) spinner.getTag(R.id.tag_spinner_val));
                int index = spinner.getSelectedItemIndex();
                if (items != null && index >= 0 && index < items.size()) {
                    // select2 adds the item's code as well, so a rule may name either the text or
                    // the code.
                    codes.add(safe(items.get(index).getItemCode()));
                }
            }
        } else if (type.equals("checkbox") || type.equals("checkbox2")) {
            ViewGroup flex = root.findViewById(R.id.flex_root);
            for (int i = 0; i < flex.getChildCount(); i++) {
                AppCompatCheckBox box = flex.getChildAt(i).findViewById(R.id.checkbox);
                if (box.isChecked()) {
                    TextView title = flex.getChildAt(i).findViewById(R.id.title);
                    // A checked box gives its title text and, for checkbox2, its item code too.
                    codes.add(title.getText().toString().trim());
                    if (box.getTag(R.id.tag_checkbox_item_code) != null) {
                        codes.add((String) box.getTag(R.id.tag_checkbox_item_code));
                    }
                }
            }
        }
        return codes;
    }

    /**
     * Applies one priced choice. "-" subtracts, "*" or "x" multiplies, and "/" divides, with a 0
     * amount leaving the price alone. Anything else, blank included, adds.
     */
    private static double applyOperator(double price, String operator, double amount) {
        switch (safe(operator).trim()) {
            case "-":
                return price - amount;
            case "*":
            case "x":
                return price * amount;
            case "/":
                return amount == 0 ? price : price / amount;
            default:
                return price + amount;
        }
    }

    /**
     * Reads an amount; blank or unreadable gives 0, so "+" then adds nothing while "*" makes the
     * price 0.
     */
    private static double number(String text) {
        try {
            return Double.parseDouble(safe(text).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The options of a select2 or checkbox2 field; an unreadable value gives none. */
    private static List<FormValItem> valItems(Object val) {
        if (val == null) {
            return new ArrayList<>();
        }
        try {
            // The parsed value, whatever shape Gson gave it, is written back to JSON and read as a
            // list of option items.
            List<FormValItem> items = FormValItem.fromJsonArray(new Gson().toJson(val));
            return items == null ? new ArrayList<>() : items;
        } catch (JsonParseException | IllegalStateException e) {
            return new ArrayList<>();
        }
    }

    /** The option texts of a select or checkbox field: a list of texts, or of objects with a "text". */
    private static List<String> valTexts(Object val) {
        List<String> texts = new ArrayList<>();
        if (val instanceof List) {
            for (Object item : (List<?>) val) {
                // An option object gives its "text", or empty text without one.
                if (item instanceof Map) {
                    Object text = ((Map<?, ?>) item).get("text");
                    texts.add(text == null ? "" : String.valueOf(text));
                } else if (item != null) {
                    texts.add(String.valueOf(item));
                }
            }
        } else if (val instanceof String) {
            // A string value gives one option per non-blank line, trimmed.
            for (String line : ((String) val).split("\n")) {
                if (!line.trim().isEmpty()) {
                    texts.add(line.trim());
                }
            }
        }
        return texts;
    }

    /**
     * Styles a form input: the box look, colours, font, hint, default value, an optional length
     * limit and the alignment.
     */
    private void styleFormInput(EditText editText, FullFormVal form, FormDataItem field) {
        styleFormBox(editText, form);
        editText.setTextColor(textColor(form.getFieldsTextColor(), 5));
        // The hint colour is the form's own, or the text colour at a lower level.
        editText.setHintTextColor(safe(form.getFieldsHintColor()).trim().isEmpty()
                ? textColor("", 2) : AppUtil.parseColor(form.getFieldsHintColor()));
        editText.setTypeface(fontHolder.getTypeface(appConfig.getFontOfAppEnvironment(), false));
        editText.setHint(safe(field.getHint()));
        // The default value goes in as real text, not as a hint.
        editText.setText(safe(field.getDefaultValue()));
        if (AppUtil.toInt(field.getMaxchar()) > 0) {
            // setFilters replaces any filters the view had before.
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(AppUtil.toInt(field.getMaxchar()))});
        }
        if (!safe(field.getAlign()).trim().isEmpty()) {
            // Only the horizontal part changes; the vertical part, such as the TOP of a multi-line
            // field, is kept.
            editText.setGravity(gravityOf(field.getAlign()) | (editText.getGravity() & Gravity.VERTICAL_GRAVITY_MASK));
        }
    }

    /**
     * A rounded box in the fields' colour (or the main background colour) with 10 dp padding; a
     * TextView also takes the form's text and hint colours and font.
     */
    private void styleFormBox(View view, FullFormVal form) {
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(CornerRadius.fromConfig(appConfig));
        background.setColor(surfaceColor(safe(form.getFieldsBgColor()).trim().isEmpty()
                ? appConfig.getAppEnvironmentMainBackgroundColor() : form.getFieldsBgColor(), 3));
        view.setBackground(background);
        int padding = AppUtil.dpToPx(10);
        view.setPadding(padding, padding, padding, padding);
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(textColor(form.getFieldsTextColor(), 5));
            ((TextView) view).setHintTextColor(textColor(form.getFieldsHintColor(), 2));
            ((TextView) view).setTypeface(fontHolder.getTypeface(appConfig.getFontOfAppEnvironment(), false));
        }
    }

    // ---------------------------------------------------------------------------------------
    // Screen pause and resume
    // ---------------------------------------------------------------------------------------

    /** Pauses what keeps running in the rows: the maps, the web views and the timers. */
    public void onActivityPause() {
        for (MapView mapView : mapViews) {
            mapView.onPause();
        }
        for (WebView webView : webViews) {
            webView.onPause();
        }
        for (RowTimer timer : timers) {
            // cancel keeps the ending date, so the next start counts from it again.
            timer.cancel();
        }
    }

    /** Resumes the maps and web views, and starts the timers again from the time left. */
    public void onActivityResume() {
        for (MapView mapView : mapViews) {
            mapView.onResume();
        }
        for (WebView webView : webViews) {
            webView.onResume();
        }
        for (RowTimer timer : timers) {
            // start cancels any running count first, so a resume without a pause does not double
            // the count.
            timer.start();
        }
    }

    // ---------------------------------------------------------------------------------------
    // Helpers
    // ---------------------------------------------------------------------------------------

    /** The action that opens a post by its id, as AppUtil.openPost routes it: "131" a product's page, else "115" the post. */
    private static String openAction(Post post) {
        return AppUtil.isProduct(post) ? "131" : "115";
    }

    /**
     * Turns null into empty; optional strings pass through it before any check or call.
     */
    private static String safe(String text) {
        return text == null ? "" : text;
    }

    /**
     * positiveOr(200, 0) gives 200, and positiveOr(200, 150) gives 150.
     */
    private static int positiveOr(int fallback, int value) {
        return value > 0 ? value : fallback;
    }

    /** Whether an intent type asks for anything: empty and "0" do not. */
    private static boolean hasIntent(String type) {
        // Trimmed, so " 0 " also counts as no intent.
        return type != null && !type.trim().isEmpty() && !type.trim().equals("0");
    }

    /** The side margins (the block's or the post's padding) and the space under the row. */
    private void setRowPadding(View root, String margin, String marginBottom) {
        // No top padding; the space between rows is each row's bottom padding.
        int side = AppUtil.correctMargin(margin, appConfig.getPostPadding());
        root.setPadding(side, 0, side, bottomSpace(marginBottom));
    }

    /**
     * The block's bottom margin, or the config's vertical spacing between post items, passed
     * through AppUtil.correctMargin.
     */
    private int bottomSpace(String marginBottom) {
        return AppUtil.correctMargin(marginBottom, appConfig.getPostPageItemsVerticalSpacing());
    }

    /**
     * Asked of prefs on every call, with the config's default size passed in.
     */
    private int userFontSize() {
        return prefs.f(appConfig.getFontDefaultSize());
    }

    /**
     * Asked of prefs on every call, with the config's default spacing passed in.
     */
    private int userLineSpacing() {
        return prefs.e(appConfig.getFontDefaultLineSpacing());
    }

    /** A text's colour for the theme: the given colour, or the screen's text colour without one. */
    int textColor(String color, int level) {
        // The level is passed on unchanged to AppUtil.getThemedColor with the chosen colour.
        String own = safe(color).trim().isEmpty() ? appConfig.getAppEnvironmentTextColor() : color;
        return AppUtil.getThemedColor(activity, isDark, own, level);
    }

    /** A surface's colour for the theme; none given is transparent. */
    int surfaceColor(String color, int level) {
        if (safe(color).trim().isEmpty()) {
            return Color.TRANSPARENT;
        }
        return AppUtil.resolveColor(appConfig, activity, isDark, color, level);
    }

    /** "ltr" and "rtl" set a row's direction; anything else leaves the screen's. */
    private static int layoutDirectionOf(String direction) {
        switch (safe(direction).trim()) {
            case "ltr":
                return View.LAYOUT_DIRECTION_LTR;
            case "rtl":
                return View.LAYOUT_DIRECTION_RTL;
            default:
                return View.LAYOUT_DIRECTION_INHERIT;
        }
    }

    /**
     * left and right are absolute; start (the default for anything else) and end follow the layout
     * direction.
     */
    private static int gravityOf(String align) {
        switch (safe(align).trim()) {
            case "center":
                return Gravity.CENTER_HORIZONTAL;
            case "left":
                return Gravity.LEFT;
            case "right":
                return Gravity.RIGHT;
            case "end":
                return Gravity.END;
            default:
                return Gravity.START;
        }
    }

    /**
     * A blank code hides the icon; otherwise the icon is shown, tinted with the colour.
     */
    void setIcon(IconicsImageView icon, String code, int color) {
        if (safe(code).trim().isEmpty()) {
            icon.setVisibility(View.GONE);
            return;
        }
        icon.setVisibility(View.VISIBLE);
        icon.setIcon(AppUtil.getIcon(code));
        icon.setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    /** A flat card with the given radius in dp, or the config's card radius without one. */
    private void plainCard(CardView card, String radius) {
        card.setCardElevation(0);
        card.setRadius(safe(radius).trim().isEmpty() ? CornerRadius.fromConfig(appConfig) : AppUtil.parseRadius(radius));
        // Transparent, so only the content and the radius show.
        card.setCardBackgroundColor(Color.TRANSPARENT);
    }

    /** A fixed height in dp; 0 leaves the image at its own proportions. */
    private void setImageHeight(ImageView image, int heightDp) {
        if (heightDp <= 0) {
            return;
        }
        ViewGroup.LayoutParams params = image.getLayoutParams();
        params.height = AppUtil.dpToPx(heightDp);
        image.setLayoutParams(params);
        // Without this, the view could resize to the image's proportions and ignore the fixed
        // height.
        image.setAdjustViewBounds(false);
    }

    /** The post's font (the user's choice) in the user's size and line spacing, the colour and alignment. */
    private void styleContentText(TextView textView, String color, String align, int lineSpacingDp) {
        textView.setTypeface(fontHolder.b(appConfig.getFontDefault(), false));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, userFontSize());
        // The spacing is added between lines with a multiplier of 1, so 6 dp gives 6 dp extra per
        // line.
        textView.setLineSpacing(AppUtil.dpToPx(lineSpacingDp > 0 ? lineSpacingDp : userLineSpacing()), 1f);
        textView.setTextColor(textColor(color, 5));
        textView.setGravity(gravityOf(align));
    }

    /**
     * Paints a box behind the view: radius, background, an optional border and equal padding on
     * all sides; null parts count as 0.
     */
    private void applyBox(View view, Box box) {
        if (box == null) {
            return;
        }
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(AppUtil.dpToPx(box.getRadius() == null ? 0 : box.getRadius()));
        background.setColor(surfaceColor(box.getBackgroundColor(), 4));
        // A border is drawn only for a positive width.
        if (box.getBorderWidth() != null && box.getBorderWidth() > 0) {
            background.setStroke(AppUtil.dpToPx(box.getBorderWidth()), AppUtil.parseColor(box.getBorderColor()));
        }
        view.setBackground(background);
        int padding = AppUtil.dpToPx(box.getPadding() == null ? 0 : box.getPadding());
        view.setPadding(padding, padding, padding, padding);
    }

    /** The text with its [[...]] runs styled by the spans in order; the brackets are dropped. */
    private CharSequence applySpans(String text, List<Span> spans, TextView textView) {
        SpannableStringBuilder styled = new SpannableStringBuilder();
        int position = 0;
        int spanIndex = 0;
        boolean clickable = false;
        // Walks the text from each [[ to its ]]; the text between runs is copied as it is.
        while (position < text.length()) {
            int open = text.indexOf("[[", position);
            // The ]] is searched only after the [[, so a "]]" before any "[[" stays as text.
            int close = open < 0 ? -1 : text.indexOf("]]", open + 2);
            // An unclosed [[ ends the scan, and the rest, brackets included, is copied unchanged.
            if (open < 0 || close < 0) {
                styled.append(text.substring(position));
                break;
            }
            styled.append(text, position, open);
            int start = styled.length();
            // Only the inner text is copied; both brackets are dropped.
            styled.append(text, open + 2, close);
            int end = styled.length();
            // Runs take spans in order: with one span, "[[a]] and [[b]]" styles a and leaves b
            // plain.
            Span span = spans != null && spanIndex < spans.size() ? spans.get(spanIndex) : null;
            // Raised for every run, empty ones too, so "[[]]" uses up a span.
            spanIndex++;
            position = close + 2;
            if (span == null || start == end) {
                continue;
            }
            if (!safe(span.getColor()).trim().isEmpty()) {
                styled.setSpan(new ForegroundColorSpan(AppUtil.parseColor(span.getColor())), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (span.getBold() != null && span.getBold() == 1) {
                styled.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (span.getUnderline() != null && span.getUnderline() == 1) {
                styled.setSpan(new UnderlineSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // The size is in dp (the true flag), not sp.
            if (span.getSize() != null && span.getSize() > 0) {
                styled.setSpan(new AbsoluteSizeSpan(span.getSize(), true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (hasIntent(span.getIntentType())) {
                styled.setSpan(new RowIntentSpan(span.getIntentType(), safe(span.getIntentData())), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                clickable = true;
            }
        }
        if (clickable) {
            // Set on the view here, as a side effect, so taps on intent runs reach their spans.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
        return styled;
    }

    /** A button's card, padding, text and icon: its own colours, or the app's button colours. */
    private void styleButton(CardView card, LinearLayout inner, IconicsImageView icon, TextView text, String background,
            String color, String radius, String padding, String iconCode) {
        card.setCardElevation(0);
        card.setRadius(safe(radius).trim().isEmpty() ? CornerRadius.fromConfig(appConfig) : AppUtil.parseRadius(radius));
        card.setCardBackgroundColor(safe(background).trim().isEmpty()
                ? AppUtil.parseColor(appConfig.getMainAppElementsColor()) : AppUtil.parseColor(background));
        int textColor = safe(color).trim().isEmpty() ? AppUtil.parseColor(appConfig.getAppOnButtonTextColor()) : AppUtil.parseColor(color);
        text.setTextColor(textColor);
        text.setTypeface(fontHolder.getTypeface(appConfig.getFontOfAppEnvironment(), true));
        int vertical = AppUtil.dpToPx(AppUtil.toIntOrDefault(10, padding));
        // The side padding is twice the vertical: "8" gives 8 dp top and bottom and 16 dp at the
        // sides, and blank gives 10 and 20.
        inner.setPadding(vertical * 2, vertical, vertical * 2, vertical);
        setIcon(icon, iconCode, textColor);
    }

    /** A box row of an icon and a text; returns the text colour. */
    private int styleIconBox(CardView card, LinearLayout inner, IconicsImageView icon, TextView text, String background,
            String textColor, String weight, String radius, String direction, String iconCode) {
        card.setCardElevation(0);
        // The radius is parsed as given; unlike plainCard, there is no fallback to the config's
        // radius.
        card.setRadius(AppUtil.parseRadius(radius));
        card.setCardBackgroundColor(surfaceColor(safe(background).trim().isEmpty()
                ? appConfig.getAppEnvironmentBoxesBackgroundColor() : background, 4));
        inner.setLayoutDirection(layoutDirectionOf(direction));
        int color = textColor(textColor, 5);
        text.setTextColor(color);
        text.setTypeface(fontHolder.getTypeface(appConfig.getFontOfAppEnvironment(), AppUtil.toInt(weight) > 499));
        setIcon(icon, iconCode, color);
        return color;
    }

    /**
     * Styles a load error panel: a bold title, lighter details, and the retry in the clickable
     * colour with the app's retry text.
     */
    private void styleErrorPanel(TextView errorText, TextView errorDetails, TextView retry) {
        errorText.setTypeface(fontHolder.getTypeface(appConfig.getFontOfAppEnvironment(), true));
        errorText.setTextColor(textColor("", 5));
        errorDetails.setTypeface(fontHolder.getTypeface(appConfig.getFontOfAppEnvironment(), false));
        errorDetails.setTextColor(textColor("", 3));
        retry.setText(appText.getRetry());
        retry.setTypeface(fontHolder.getTypeface(appConfig.getFontOfAppEnvironment(), true));
        retry.setTextColor(AppUtil.parseColor(appConfig.getAppEnvironmentClickableTextsColor()));
    }

    private void setupWebView(WebView webView) {
        // The row's HTML and embed scripts run with JavaScript and DOM storage enabled.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Transparent, so the card behind shows through the page.
        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.setWebViewClient(new RowWebClient());
        // Registered for the screen's pause and resume.
        webViews.add(webView);
    }

    /** An HTML page around the content, in the screen's direction and text colour. */
    private String htmlPage(String content, int color) {
        // Any direction other than "rtl" gives ltr.
        String direction = "rtl".equals(appConfig.getAppLayoutsDirection()) ? "rtl" : "ltr";
        // The colour loses its alpha, so 0xFF333333 gives "#333333". Images, frames and videos are
        // held to the page width.
        return "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
                + "<style>body{margin:0;direction:" + direction + ";color:" + String.format("#%06X", 0xFFFFFF & color)
                + ";}img,iframe,video{max-width:100%;}</style></head><body>" + content + "</body></html>";
    }

    /**
     * A map of OpenStreetMap tiles, zoomable with two fingers, centred on the point; without one
     * it shows the middle of Iran, the app's home.
     */
    private void setupMap(MapView mapView, GeoPoint center, int zoom) {
        // Multi-touch lets two fingers zoom; the zoom and centre are set before the map is shown.
        mapView.setTileSource(TileSourceFactory.MAPNIK);
        mapView.setMultiTouchControls(true);
        mapView.getController().setZoom((double) zoom);
        mapView.getController().setCenter(center != null ? center : new GeoPoint(32.4279, 53.6880));
        // the map takes its drags from the scrolling page around it
        mapView.setOnTouchListener(new MapTouchListener());
        // Registered so the screen's pause and resume reach the map.
        mapViews.add(mapView);
    }

    /** "latitude,longitude" as a point; anything else gives null. */
    private static GeoPoint parsePoint(String text) {
        // Exactly two parts, latitude first: "35.7, 51.4" works, while "35.7" or "1,2,3" give
        // null.
        String[] parts = safe(text).split(",");
        if (parts.length != 2) {
            return null;
        }
        try {
            return new GeoPoint(Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim()));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** The rows of a line of posts: the list, its direction and orientation, until the posts arrive. */
    private HomeItemPostRowBinding linePostsRow(CommonLinePostVal common) {
        HomeItemPostRowBinding binding = HomeItemPostRowBinding.inflate(inflater);
        ir.tapsell.plus.LoadingStyler.applyIndicatorColor(appConfig, binding.loading);
        binding.errorText.setTypeface(fontHolder.getTypeface(appConfig.getFontOfAppEnvironment(), false));
        binding.errorText.setTextColor(textColor("", 4));
        binding.retry.setText(appText.getRetry());
        binding.retry.setTypeface(fontHolder.getTypeface(appConfig.getFontOfAppEnvironment(), true));
        binding.retry.setTextColor(AppUtil.parseColor(appConfig.getAppEnvironmentClickableTextsColor()));
        // Horizontal only for theme "0"; a missing theme gives a vertical list.
        styleLineRow(binding, common.getRootBackgroundColor(), common.getInnerRootPadding(), common.getDirection(),
                "0".equals(safe(common.getTheme())));
        setRowPadding(binding.getRoot(), common.getMargin(), common.getMarginBottom());
        return binding;
    }

    /** The line's background, inner padding, direction, and whether it scrolls sideways. */
    private void styleLineRow(HomeItemPostRowBinding binding, String background, String innerPadding, String direction,
            boolean horizontal) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(CornerRadius.fromConfig(appConfig));
        drawable.setColor(surfaceColor(background, 4));
        binding.recyclerView.setBackground(drawable);
        int padding = AppUtil.dpStringToPx(innerPadding);
        binding.recyclerView.setPadding(padding, padding, padding, padding);
        // With clipping to padding off, cards scroll through the padding instead of being cut at
        // it.
        binding.recyclerView.setClipToPadding(false);
        binding.recyclerView.setLayoutDirection(layoutDirectionOf(direction));
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity,
                horizontal ? RecyclerView.HORIZONTAL : RecyclerView.VERTICAL, false));
        // The list sits in a scrolling page and does not scroll by itself.
        binding.recyclerView.setNestedScrollingEnabled(false);
    }

    // ---------------------------------------------------------------------------------------
    // Listeners and loaders
    // ---------------------------------------------------------------------------------------

    /** Runs an intent pair through a router of this screen. */
    private final class RowIntentAction extends BaseAction {
        private final String type;
        private final String data;

        RowIntentAction(String type, String data) {
            // Nulls become empty before the router sees them.
            this.type = safe(type);
            this.data = safe(data);
        }

        @Override
        public void a() {
            // A new router for each tap, bound to this screen's container.
            new ActionRouter(container, activity, rootConfig, offlineDao).runAction(type, data);
        }
    }

    /** A run of text whose tap runs an intent pair. */
    private final class RowIntentSpan extends ClickableSpan {
        private final String type;
        private final String data;

        RowIntentSpan(String type, String data) {
            // Stored as given; both callers pass a checked type and non-null data.
            this.type = type;
            this.data = data;
        }

        @Override
        public void onClick(View widget) {
            new ActionRouter(container, activity, rootConfig, offlineDao).runAction(type, data);
        }

        @Override
        public void updateDrawState(TextPaint paint) {
            // keeps the run's own colour; only the underline marks it
            paint.setUnderlineText(true);
        }
    }

    /** Links in the rows' web views open in the browser instead of inside the row. */
    private final class RowWebClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every address the page navigates to goes to the router as type "1".
            new ActionRouter(container, activity, rootConfig, offlineDao).runAction("1", url);
            // true keeps the web view on its page.
            return true;
        }
    }

    /** Shows an image full screen, where it can be looked at closely, with a button that closes it. */
    private final class ZoomDialogAction extends BaseAction {
        private final String url;

        ZoomDialogAction(String url) {
            this.url = safe(url);
        }

        @Override
        public void a() {
            // A full-screen dialog without a title bar.
            Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            FrameLayout root = new FrameLayout(activity);
            // Fixed ids on the root, image and close button let them be found by id.
            root.setId(R.id.image_zoom_root);
            root.setBackgroundColor(Color.BLACK);
            BigImageView image = new BigImageView(activity);
            image.setId(R.id.image_zoom_bigimageview);
            // The viewer loads and shows the image from its URL.
            image.showImage(Uri.parse(url));
            root.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            IconicsImageView close = new IconicsImageView(activity);
            close.setId(R.id.image_zoom_close);
            close.setIcon(AppUtil.getIconOrDefault(appConfig.getDialogCloseIconCode(), "mdi-close"));
            close.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
            // A 40 dp square button at the top end: 10 dp from the side, 20 dp from the top, and 8
            // dp of padding around the icon.
            int size = AppUtil.dpToPx(40);
            FrameLayout.LayoutParams closeParams = new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.END);
            closeParams.setMargins(size / 4, size / 2, size / 4, size / 4);
            close.setPadding(size / 5, size / 5, size / 5, size / 5);
            root.addView(close, closeParams);
            close.setOnClickListener(new DialogCloseAction(dialog));
            dialog.setContentView(root);
            dialog.show();
        }
    }

    /**
     * Dismisses the dialog it was made for.
     */
    private static final class DialogCloseAction extends BaseAction {
        private final Dialog dialog;

        DialogCloseAction(Dialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void a() {
            dialog.dismiss();
        }
    }

    /**
     * Two fingers zoom the card in place (up to four times) over the rows around it; letting go
     * makes it spring back. A single tap still reaches the card's click.
     */
    private static final class PinchZoomListener extends ScaleGestureDetector.SimpleOnScaleGestureListener
            implements View.OnTouchListener {
        private final View target;
        private final ScaleGestureDetector detector;
        /**
         * The current scale, 1 at rest.
         */
        private float scale = 1f;

        PinchZoomListener(View target) {
            this.target = target;
            this.detector = new ScaleGestureDetector(target.getContext(), this);
        }

        @Override
        public boolean onScale(ScaleGestureDetector gesture) {
            // The scale grows by the gesture's factor and is held within 1..4: at 3.5, a factor of
            // 1.5 stops at 4.
            scale = Math.max(1f, Math.min(4f, scale * gesture.getScaleFactor()));
            target.setScaleX(scale);
            target.setScaleY(scale);
            return true;
        }

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            // The detector sees every event first.
            detector.onTouchEvent(event);
            int action = event.getActionMasked();
            if (event.getPointerCount() > 1) {
                // Stops the scrolling page from taking the gesture while two fingers are down.
                view.getParent().requestDisallowInterceptTouchEvent(true);
                // Raised 8 dp so the zoomed card draws over its neighbours.
                target.setZ(AppUtil.dpToPx(8));
            }
            // On lift, a zoomed card animates back over 200 ms. The event is consumed, so no click
            // follows.
            if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && scale > 1f) {
                scale = 1f;
                target.animate().scaleX(1f).scaleY(1f).setDuration(200).withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        // Lowered only when the animation ends, so the card stays on top while it
                        // shrinks.
                        target.setZ(0);
                    }
                }).start();
                return true;
            }
            // A zoomed card or a multi-touch event is consumed. A single tap at scale 1 is not, so
            // the card's click still fires.
            return scale > 1f || event.getPointerCount() > 1;
        }
    }

    /** Keeps the page from scrolling while a finger drags a map. */
    private static final class MapTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            int action = event.getActionMasked();
            // Holds the parent off while the finger is down, and lets it go on lift or cancel.
            view.getParent().requestDisallowInterceptTouchEvent(action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL);
            // false lets the map handle the event as well.
            return false;
        }
    }

    /** Counts a timer row down to its ending date, once a second; stopped and started with the screen. */
    private final class RowTimer {
        private final String endingDate;
        private final TextView text;
        /**
         * The running count, or null when stopped.
         */
        private CountDownTimer timer;

        RowTimer(String endingDate, TextView text) {
            this.endingDate = endingDate;
            this.text = text;
        }

        void start() {
            // Cancels first, so starting twice leaves only one count.
            cancel();
            // Recomputed from the ending date on every start.
            long left = AppUtil.getRemainingTime(endingDate);
            text.setText(AppUtil.formatRemainingTime(appConfig, left));
            // A passed date shows the formatted remaining time once and starts no count.
            if (left <= 0) {
                return;
            }
            // Ticks every 1000 ms until the time left runs out.
            timer = new CountDownTimer(left, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    text.setText(AppUtil.formatRemainingTime(appConfig, millisUntilFinished));
                }

                @Override
                public void onFinish() {
                    // Shows zero at the end.
                    text.setText(AppUtil.formatRemainingTime(appConfig, 0));
                }
            };
            timer.start();
        }

        void cancel() {
            if (timer != null) {
                timer.cancel();
                // Cleared so that a later cancel does nothing.
                timer = null;
            }
        }
    }

    /** Loads a poll again after its load failed. */
    private final class PollRetryAction extends BaseAction {
        private final PollViews views;
        private final String pollId;

        PollRetryAction(PollViews views, String pollId) {
            this.views = views;
            this.pollId = pollId;
        }

        @Override
        public void a() {
            // Hides the error panel, its retry and its details, and shows the spinner before
            // asking again.
            views.contentView.setVisibility(View.GONE);
            views.retryButton.setVisibility(View.GONE);
            views.errorDetailView.setVisibility(View.GONE);
            views.loadingView.setVisibility(View.VISIBLE);
            onlineDao.getPoll(pollId, new PollLoadCallbackImpl(views));
        }
    }

    /** Loads a form again after its load failed. */
    private final class FormRetryAction extends BaseAction {
        private final FormSubmitState state;

        FormRetryAction(FormSubmitState state) {
            this.state = state;
        }

        @Override
        public void a() {
            // Hides the error panel, its retry and its message, and shows the spinner before
            // asking again.
            state.errorLayout.setVisibility(View.GONE);
            state.errorAction.setVisibility(View.GONE);
            state.errorMessage.setVisibility(View.GONE);
            state.loadingView.setVisibility(View.VISIBLE);
            onlineDao.getForm(state.formId, new FormSubmitCallback(state));
        }
    }

    /** Steps a number field up or down, within its bounds. */
    private static final class NumberStepAction extends BaseAction {
        private final EditText field;
        private final int step;

        NumberStepAction(EditText field, int step) {
            this.field = field;
            this.step = step;
        }

        @Override
        public void a() {
            // A blank field counts as 0 (the default given), so a plus step gives 1.
            int value = AppUtil.toIntOrDefault(0, field.getText().toString()) + step;
            Integer max = (Integer) field.getTag(R.id.tag_maxint);
            Integer min = (Integer) field.getTag(R.id.tag_minint);
            // Max is applied before min, so when min is above max the result is min. Value 9 with
            // max 10 steps to 10 and then stays there.
            if (max != null && value > max) {
                value = max;
            }
            if (min != null && value < min) {
                value = min;
            }
            field.setText(String.valueOf(value));
        }
    }

    /**
     * Picks a date or a time for a date field: date_fa in the Persian calendar, date_en in the
     * gregorian one ("yyyy/MM/dd"), clock as "HH:mm". The value goes to the hidden text the
     * submitter reads, and the shown text gets the app's digits.
     */
    private final class DatePickAction extends BaseAction {
        private final String type;
        private final TextView show;
        private final TextView value;

        DatePickAction(String type, TextView show, TextView value) {
            this.type = type;
            this.show = show;
            this.value = value;
        }

        @Override
        public void a() {
            Calendar now = Calendar.getInstance();
            // A clock field uses a 24-hour picker that starts at the current time.
            if (type.equals("clock")) {
                new TimePickerDialog(activity, (picker, hour, minute) -> {
                    set(String.format(Locale.US, "%02d:%02d", hour, minute));
                }, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), true).show();
                return;
            }
            // The date picker starts at today.
            new DatePickerDialog(activity, (picker, year, month, day) -> {
                Calendar picked = Calendar.getInstance();
                // picked is used only for the gregorian format.
                picked.set(year, month, day);
                // the picker is gregorian; date_fa gives the same day in the Persian calendar
                if (type.equals("date_fa")) {
                    // The picker's month is 0-based, hence month + 1 for the conversion.
                    int[] jalali = AppUtil.gregorianToJalali(year, month + 1, day);
                    set(String.format(Locale.US, "%04d/%02d/%02d", jalali[0], jalali[1], jalali[2]));
                } else {
                    set(new SimpleDateFormat("yyyy/MM/dd", Locale.US).format(picked.getTime()));
                }
            }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH)).show();
        }

        /**
         * value keeps the Latin-digit text, and show gets the same text in the app's digits.
         */
        private void set(String text) {
            value.setText(text);
            show.setText(AppUtil.localizeDigits(appConfig, text));
        }
    }

    /** Applies the form's rules again after a choice or a quantity changed. */
    private final class FormChangeListener implements AlmelixSpinner.ItemSelectListener, android.text.TextWatcher {
        private final FormSubmitState state;
        private final FullFormVal form;

        FormChangeListener(FormSubmitState state, FullFormVal form) {
            this.state = state;
            this.form = form;
        }

        @Override
        public void onItemSelected(int position, String title) {
            // Position and title are not used; any choice runs all the rules.
            refreshForm(state, form);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(android.text.Editable s) {
            // Runs after each edit of a quantity input.
            refreshForm(state, form);
        }
    }

    /** A checkbox of a field: in a single-choice field it clears the others; then the rules run again. */
    private static final class CheckboxChangeListener implements android.widget.CompoundButton.OnCheckedChangeListener {
        private final List<AppCompatCheckBox> boxes;
        private final boolean single;
        private final FormChangeListener listener;

        CheckboxChangeListener(List<AppCompatCheckBox> boxes, boolean single, FormChangeListener listener) {
            this.boxes = boxes;
            this.single = single;
            this.listener = listener;
        }

        @Override
        public void onCheckedChanged(android.widget.CompoundButton button, boolean checked) {
            // Clearing another box fires that box's own listener with checked false, which skips
            // this loop and only runs the rules.
            if (single && checked) {
                for (AppCompatCheckBox box : boxes) {
                    if (box != button && box.isChecked()) {
                        box.setChecked(false);
                    }
                }
            }
            // Runs the rules through the field's shared listener, which ignores the position and
            // title.
            listener.onItemSelected(-1, "");
        }
    }

    /** Fills the city list with the cities of the picked province. */
    private final class CityListUpdater implements AlmelixSpinner.ItemSelectListener {
        private final List<Province> provinces;
        private final AlmelixSpinner citySpinner;
        private final List<String> cityNames;

        CityListUpdater(List<Province> provinces, AlmelixSpinner citySpinner, List<String> cityNames) {
            this.provinces = provinces;
            this.citySpinner = citySpinner;
            this.cityNames = cityNames;
        }

        @Override
        public void onItemSelected(int position, String title) {
            // The province is found by its shown name.
            int provinceId = AppDialogs.getProvinceId(title, provinces == null ? new ArrayList<>() : provinces);
            // Resets the city spinner's title, since the earlier city no longer applies.
            citySpinner.resetTitle();
            // The shared list is emptied and refilled in place; it is the same object given to the
            // city spinner.
            cityNames.clear();
            // The whole city file is read on each province choice and filtered by province id.
            List<City> cities = City.fromJsonArray(AppUtil.readAssetFile(activity, "cities.json"));
            if (cities != null) {
                for (City city : cities) {
                    if (city.getProvinceId() == provinceId) {
                        cityNames.add(city.getName());
                    }
                }
            }
        }
    }

    /**
     * Opens the system's file picker for a file field. The field's tag and size limit go into the
     * screen's intent, where the screen's result handler finds them to upload the picked file into
     * that field.
     */
    private final class FilePickAction extends BaseAction {
        private final String layoutTag;
        private final FormDataItem field;

        FilePickAction(String layoutTag, FormDataItem field) {
            this.layoutTag = layoutTag;
            this.field = field;
        }

        @Override
        public void a() {
            // Written into the activity's own intent, overwriting the previous file field's
            // values, so only the most recently tapped field is remembered.
            activity.getIntent().putExtra("maxSize", safe(field.getMaxSize()));
            activity.getIntent().putExtra("layoutTag", layoutTag);
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("*/*");
            List<String> types = new ArrayList<>();
            // Formats are comma-separated: "pdf, jpg" gives two MIME types through
            // AppUtil.getMimeType.
            for (String format : safe(field.getAllowedFormat()).split(",")) {
                if (!format.trim().isEmpty()) {
                    types.add(AppUtil.getMimeType(format.trim()));
                }
            }
            if (!types.isEmpty()) {
                intent.putExtra(Intent.EXTRA_MIME_TYPES, types.toArray(new String[0]));
            }
            // The result comes back to the activity's result handler with this request code.
            activity.startActivityForResult(intent, 10101);
        }
    }

    /** Drops the uploaded file of a file field, so another one can be picked. */
    private final class FileClearAction extends BaseAction {
        private final PostItemFormFieldsFileBinding binding;

        FileClearAction(PostItemFormFieldsFileBinding binding) {
            this.binding = binding;
        }

        @Override
        public void a() {
            // Empties the value text and restores the empty picker look.
            binding.fileVal.setText("");
            binding.fileText.setText(appText.getSelectFile());
            binding.fileUploadCheck.setVisibility(View.GONE);
            binding.fileDelete.setVisibility(View.GONE);
            binding.fileIc.setVisibility(View.VISIBLE);
            binding.fileTextWrapper.setGravity(Gravity.START);
            // The picker can be tapped again.
            binding.fileWrapper.setEnabled(true);
        }
    }

    /** A tap on a map field's map puts the marker there and writes the place as "latitude,longitude". */
    private final class MapPickReceiver implements MapEventsReceiver {
        private final MapView mapView;
        private final TextView selected;

        MapPickReceiver(MapView mapView, TextView selected) {
            this.mapView = mapView;
            this.selected = selected;
        }

        @Override
        public boolean singleTapConfirmedHelper(GeoPoint point) {
            // Only one marker: setMarker removes the earlier one first.
            setMarker(mapView, point);
            // Written with Java's text for doubles, for example "35.7,51.4".
            selected.setText(point.getLatitude() + "," + point.getLongitude());
            // true consumes the tap.
            return true;
        }

        @Override
        public boolean longPressHelper(GeoPoint point) {
            // Long presses are not used.
            return false;
        }
    }

    /**
     * Finds the user's place for a map field: without the location permission it asks for it;
     * with it, it follows the device's location until the first fix, which {@link LocationUpdateTask}
     * puts on the map.
     */
    private final class MyLocationAction extends BaseAction {
        private final PostItemFormFieldsMapLocationBinding binding;

        MyLocationAction(PostItemFormFieldsMapLocationBinding binding) {
            this.binding = binding;
        }

        @Override
        public void a() {
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                // Returns after asking; this tap does not look for the location.
                requestPermissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION);
                return;
            }
            binding.btnGetLocation.setVisibility(View.GONE);
            // The button makes way for the spinner until the fix comes.
            binding.btnGetLocationLoading.setVisibility(View.VISIBLE);
            MyLocationNewOverlay overlay = new MyLocationNewOverlay(new GpsMyLocationProvider(activity), binding.mapView);
            binding.mapView.getOverlays().add(overlay);
            // Turns on location updates for the overlay.
            overlay.enableMyLocation();
            // Runs once at the first fix, off the main thread.
            overlay.runOnFirstFix(new FirstFixAction(overlay, binding));
        }
    }

    /** Runs on the location thread at the first fix and hands the place to the screen's thread. */
    private final class FirstFixAction implements Runnable {
        private final MyLocationNewOverlay overlay;
        private final PostItemFormFieldsMapLocationBinding binding;

        FirstFixAction(MyLocationNewOverlay overlay, PostItemFormFieldsMapLocationBinding binding) {
            this.overlay = overlay;
            this.binding = binding;
        }

        @Override
        public void run() {
            GeoPoint point = overlay.getMyLocation();
            // With no fix yet or a closed screen, nothing is drawn.
            if (point == null || activity.isDestroyed()) {
                return;
            }
            // Views may only be touched on the main thread. The task gets a new GeoPoint built
            // from the fix.
            activity.runOnUiThread(new LocationUpdateTask(PostBuilder.this, binding.mapView, new GeoPoint(point),
                    binding.mapSelectedData, overlay, binding.btnGetLocationLoading, binding.btnGetLocation));
        }
    }

    /**
     * Fills a line of posts when they arrive: the posts' cards, the first card an image of its own
     * when one is set; a failed load shows the error with a retry.
     */
    private final class LinePostsLoader extends BaseAction implements OnlineDAO.PostListCallback {
        private final HomeItemPostRowBinding binding;
        private final CommonLinePostVal common;
        /** Sends the line's request; set by the build method. */
        Runnable request;

        LinePostsLoader(HomeItemPostRowBinding binding, CommonLinePostVal common) {
            this.binding = binding;
            this.common = common;
            // The loader itself answers the retry button.
            binding.retry.setOnClickListener(this);
        }

        void load() {
            // Each try hides any earlier error and shows the spinner.
            binding.error.setVisibility(View.GONE);
            binding.loading.setVisibility(View.VISIBLE);
            // request must already be set; it is null until the build method assigns it.
            request.run();
        }

        @Override
        public void a() {
            load();
        }

        @Override
        public void onSuccess(List<Post> posts) {
            // A late answer for a closed screen is dropped.
            if (activity.isDestroyed()) {
                return;
            }
            binding.loading.setVisibility(View.GONE);
            // A null answer gives an empty line.
            List<Post> list = posts == null ? new ArrayList<>() : posts;
            // The subscribe orders are parsed from the root config on every success.
            List<SubscribeOrderItem> subscribes = AppUtil.parseSubscribeOrders(nativeStringParser, rootConfig.getSubscribeOrders());
            LinePostsAdapter adapter = new LinePostsAdapter(common.getTextWeight(), list, activity, appText, appConfig, common,
                    fontHolder, isDark, subscribes);
            // The click callback gets the same list as the adapter, so positions match.
            adapter.setClickCallBack(new LinePostsClick(list, common));
            binding.recyclerView.setAdapter(adapter);
        }

        @Override
        public void onError5(SimpleError error) {
            if (activity.isDestroyed()) {
                return;
            }
            binding.loading.setVisibility(View.GONE);
            binding.error.setVisibility(View.VISIBLE);
            // The error's message is shown; the retry stays available.
            binding.errorText.setText(error.getErrorMessage());
        }
    }

    /** A tap on a line's post opens it (or runs its intent, for an intent opener); the first image runs its own intent. */
    private final class LinePostsClick implements LinePostsAdapter.ClickCallback {
        private final List<Post> posts;
        private final CommonLinePostVal common;

        LinePostsClick(List<Post> posts, CommonLinePostVal common) {
            this.posts = posts;
            this.common = common;
        }

        @Override
        public void onPostClick(int position) {
            // The position indexes the list the adapter received.
            Post post = posts.get(position);
            ActionRouter router = new ActionRouter(container, activity, rootConfig, offlineDao);
            // An intent opener only runs its intent pair; any other post opens by its id.
            if (post.getIntentOpenerOnly() == 1) {
                router.runAction(safe(post.getIntentType()), safe(post.getIntentData()));
            } else {
                router.runAction(openAction(post), String.valueOf(post.getId()));
            }
        }

        @Override
        public void onFirstItemClick() {
            new ActionRouter(container, activity, rootConfig, offlineDao).runAction(
                    safe(common.getLinePostFirstItemAsImageIntentType()), safe(common.getLinePostFirstItemAsImageIntentData()));
        }
    }

    /**
     * Sends a line's category request each time it runs, so a retry asks again.
     */
    private final class PostsByCategoryRequest implements Runnable {
        private final String catId;
        private final String order;
        private final String limit;
        private final OnlineDAO.PostListCallback callback;

        PostsByCategoryRequest(String catId, String order, String limit, OnlineDAO.PostListCallback callback) {
            this.catId = catId;
            this.order = order;
            this.limit = limit;
            this.callback = callback;
        }

        @Override
        public void run() {
            onlineDao.getPostsByCategory(catId, order, limit, callback);
        }
    }

    /**
     * Sends a line's type request each time it runs, so a retry asks again.
     */
    private final class PostsByTypeRequest implements Runnable {
        private final String type;
        private final String order;
        private final String limit;
        private final OnlineDAO.PostListCallback callback;

        PostsByTypeRequest(String type, String order, String limit, OnlineDAO.PostListCallback callback) {
            this.type = type;
            this.order = order;
            this.limit = limit;
            this.callback = callback;
        }

        @Override
        public void run() {
            onlineDao.getPostsByType(type, order, limit, callback);
        }
    }

    /**
     * Asks for the posts of the given ids ("Post", "get_list_by_ids" of the API, like the lists by
     * category and by type) and reads the answer as those lists are read: a JSON array of posts, or
     * an error {code, fa}.
     */
    private final class PostsByIdsRequest implements Runnable, Callback<ResponseBody> {
        private final HashMap<String, String> parameters;
        private final OnlineDAO.PostListCallback callback;

        PostsByIdsRequest(HashMap<String, String> parameters, OnlineDAO.PostListCallback callback) {
            this.parameters = parameters;
            this.callback = callback;
        }

        @Override
        public void run() {
            MajorRequestJson request = new MajorRequestJson(onlineDao.engineKey, "Post", "get_list_by_ids", parameters);
            // Sent asynchronously; this object receives the answer.
            onlineDao.apiService.sendRequest(request).enqueue(this);
        }

        @Override
        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
            // On a success code the body is read as a post array; any failure to read or parse it
            // gives the factory's a() error.
            if (response.isSuccessful()) {
                try {
                    callback.onSuccess(Post.fromJsonArray(response.body().string()));
                } catch (Exception e) {
                    callback.onError5(onlineDao.errorFactory.a());
                }
                return;
            }
            int code = response.code();
            // Codes from 500 up get the factory's e() error without the body being read.
            if (code >= 500 && code < 599) {
                callback.onError5(onlineDao.errorFactory.e());
                return;
            }
            try {
                // For other codes the error body is read for its code and fa text; an unreadable
                // body gives d() with the code.
                Bs5Response error = Bs5Response.fromJson(response.errorBody().string());
                callback.onError5(new SimpleError(error.getCode(), error.getFa()));
            } catch (Exception e) {
                callback.onError5(onlineDao.errorFactory.d(code));
            }
        }

        @Override
        public void onFailure(Call<ResponseBody> call, Throwable t) {
            // A failed call, with no response at all, gives the factory's b() error.
            callback.onError5(onlineDao.errorFactory.b());
        }
    }

    /** Fills a post slider when its posts arrive: each post's image and title, a tap opening the post. */
    private final class PostSliderLoader implements OnlineDAO.PostListCallback {
        private final HomeItemSliderBinding binding;
        private final PostSliderVal val;

        PostSliderLoader(HomeItemSliderBinding binding, PostSliderVal val) {
            this.binding = binding;
            this.val = val;
        }

        @Override
        public void onSuccess(List<Post> posts) {
            if (activity.isDestroyed()) {
                return;
            }
            binding.loading.setVisibility(View.GONE);
            List<ImageRow> rows = new ArrayList<>();
            if (posts != null) {
                for (Post post : posts) {
                    // An intent opener's slide runs its intent pair; other slides open the post by
                    // its id.
                    boolean opener = post.getIntentOpenerOnly() == 1;
                    rows.add(new ImageRow(safe(post.getImage()), safe(post.getTitle()),
                            opener ? safe(post.getIntentType()) : openAction(post), opener ? safe(post.getIntentData()) : String.valueOf(post.getId())));
                }
            }
            binding.pager.setAdapter(new SliderAdapter(rootConfig, offlineDao, container, rows, val, appConfig, fontHolder, activity, isDark));
            // Dots only with two or more slides; otherwise they are hidden.
            if (rows.size() > 1) {
                binding.indicator.setViewPager2(binding.pager);
            } else {
                binding.indicator.setVisibility(View.GONE);
            }
        }

        @Override
        public void onError5(SimpleError error) {
            if (activity.isDestroyed()) {
                return;
            }
            binding.loading.setVisibility(View.GONE);
            // On error the spinner and dots go, and the message shows.
            binding.indicator.setVisibility(View.GONE);
            binding.errorText.setVisibility(View.VISIBLE);
            binding.errorText.setText(error.getErrorMessage());
        }
    }
}

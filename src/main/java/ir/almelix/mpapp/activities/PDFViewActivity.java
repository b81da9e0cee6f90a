/*
 * Shows a PDF whose address arrives in the launching Intent's "url" extra, downloading it once and
 * reusing the stored copy afterwards. onCreate first applies theme, system-bar colours, screen
 * flags, orientation and layout direction from the offline root config. It then inflates the view
 * binding and runs four steps in order: derive fileName from the URL, style the views, load or
 * download the document, and wire the retry button. A download goes to files/TEMP, and on
 * completion CutTempFile copies it into files/pdf and opens it in a paged viewer whose current
 * page is remembered per fileName. downloadId, fileName and the binding are shared by the download
 * callbacks, the page listeners and onDestroy.
 */
package ir.almelix.mpapp.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.viewpager.widget.ViewPager;

import es.voghdev.pdfviewpager.library.adapter.PDFPagerAdapter;

import ir.almelix.mpapp.R;
import ir.almelix.mpapp.databinding.ActivityPdfViewBinding;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.libraries.StringParser;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.RootConfig;
import ir.tapsell.plus.J1;
import ir.tapsell.plus.K1;
import ir.tapsell.plus.NJ;
import ir.tapsell.plus.Rj;
import ir.tapsell.plus.FontHolder;
import ir.tapsell.plus.OfflineDAO;
import ir.tapsell.plus.WB;
import ir.tapsell.plus.X1;
import ir.tapsell.plus.Y1;
import ir.tapsell.plus.SecureFlagHelper;
import ir.tapsell.plus.gz;
import ir.tapsell.plus.hE;
import ir.tapsell.plus.hi;
import ir.tapsell.plus.li;
import ir.tapsell.plus.mz;
import ir.tapsell.plus.BaseAction;
import ir.tapsell.plus.p7;
import ir.tapsell.plus.pC;
import ir.tapsell.plus.FontApplier;
import ir.tapsell.plus.PrefManager;
import ir.tapsell.plus.TextColorStyler;
import ir.tapsell.plus.NavBarLegacyStyler;
import ir.tapsell.plus.NavBarStyler;
import ir.tapsell.plus.StatusBarStyler;
import ir.tapsell.plus.LayoutDirectionHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.regex.Pattern;

@SuppressWarnings("deprecation")
public class PDFViewActivity extends AppCompatActivity {

    //CONTEXT
    AppCompatActivity activity;
    /**
     * Both this and activity above hold this same instance, set in onCreate, so the anonymous
     * listeners below can reach it.
     */
    Context context;
    //SHARED PREFERENCES
    PrefManager sharedPrefDAO;
    //CLASSES
    OfflineDAO offlineDAO;
    /**
     * Loaded from offlineDAO in onCreate; appConfig and appTexts below are taken from it and drive
     * most colour, font, flag and text choices in this class.
     */
    RootConfig rootConfig;
    AppConfig appConfig;
    AppText appTexts;
    LayoutInflater inflater;
    StringParser stringParser;
    //THEME
    boolean isDark;
    //VIEWS
    ActivityPdfViewBinding bind;
    //PDF ADAPTER
    PDFPagerAdapter pdfAdapter;
    //OTHER VARIABLES
    int downloadId = 0;
    /**
     * Sanitized name from GetPDFDownloadLinkURL; it names both files/pdf/<name> and
     * files/TEMP/<name> and suffixes the PdfPagePos key, so the same URL maps to the same stored
     * file and saved page. Stays empty until that method runs.
     */
    String fileName = "";
    /**
     * Raw URL from the Intent; StartDownloadPdfAndShowIt rewrites its spaces to %20 in place
     * before encoding it.
     */
    String pdf_url;
    FontHolder fontHolder;



    //---------------------------------------------------------------Overridden----------------------------------------------------------------------
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Either orientation change recreates the activity so onCreate reapplies theme, bars and
        // layout; any other orientation value leaves it as is.
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                this.activity.recreate();
                break;
            case Configuration.ORIENTATION_PORTRAIT:
                this.activity.recreate();
                break;
        }
    }

    /**
     * Setup runs in a fixed order: config is loaded before anything reads appConfig, window
     * styling and flags are applied before setContentView, and the four helper calls at the end
     * need the binding to exist.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.activity = this;
        this.context = PDFViewActivity.this;
        this.offlineDAO = new OfflineDAO(context);

        this.sharedPrefDAO = new PrefManager(context);
        this.fontHolder = new FontHolder(context);

        this.rootConfig = offlineDAO.getRootConfig();

        this.appConfig = rootConfig.getAppConfig();
        this.appTexts = rootConfig.getAppText();

        this.inflater = activity.getLayoutInflater();
        this.stringParser = new StringParser();

        //DARK THEME SETUP (ONLY WHEN THE USER DID NOT CHANGE IT)
        PrefManager themePrefs = J1.b(activity, activity);
        // The theme defaults below are applied only while the value returned for
        // DarkThemeChangedByUser is empty or "0"; once it holds any other value they are skipped.
        String darkThemeChangedByUser = themePrefs.a("DarkThemeChangedByUser");
        if (darkThemeChangedByUser.equals("") || darkThemeChangedByUser.equals("0")) {
            String appStartWithDarkTheme = appConfig.getAppStartWithDarkTheme();
            // On API 29+ this case calls k() and then either j() or DarkTheme "0", depending on
            // whether the night_mode string resource reads "night". Older APIs have no system dark
            // theme to follow, so it sets DarkThemeByOS "0" and calls j(), as the "yes" case does.
            if (appStartWithDarkTheme.equals("depend_on_device_but_yes")) {
                if (Build.VERSION.SDK_INT >= 29) {
                    themePrefs.k();
                    if (activity.getResources().getString(R.string.night_mode).equals("night")) {
                        themePrefs.j();
                    } else {
                        themePrefs.b("DarkTheme", "0");
                    }
                } else {
                    themePrefs.b("DarkThemeByOS", "0");
                    themePrefs.j();
                }
            } else if (appStartWithDarkTheme.equals("depend_on_device_but_no")) {
                if (Build.VERSION.SDK_INT >= 29) {
                    themePrefs.k();
                    if (activity.getResources().getString(R.string.night_mode).equals("night")) {
                        themePrefs.j();
                    } else {
                        themePrefs.b("DarkTheme", "0");
                    }
                } else {
                    themePrefs.b("DarkThemeByOS", "0");
                    themePrefs.b("DarkTheme", "0");
                }
            } else if (appStartWithDarkTheme.equals("yes")) {
                themePrefs.b("DarkThemeByOS", "0");
                themePrefs.j();
            } else {
                // Any other value, such as "no", gets DarkThemeByOS "0" and DarkTheme "0".
                themePrefs.b("DarkThemeByOS", "0");
                themePrefs.b("DarkTheme", "0");
            }
        }

        // Starting value of isDark; the block below can replace it.
        isDark = sharedPrefDAO.g();

        //FOLLOW THE SYSTEM NIGHT MODE WHEN THE THEME DEPENDS ON THE OS
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
        if (Build.VERSION.SDK_INT >= 29) {
            String darkThemeByOS = defaultSharedPreferences.getString("DarkThemeByOS", "");
            // On API 29+, a DarkThemeByOS value other than empty or "0" makes isDark follow the
            // night_mode resource at this moment, and K1.b is given DarkTheme "1" or "0" to match.
            if (!darkThemeByOS.equals("") && !darkThemeByOS.equals("0")) {
                if (activity.getResources().getString(R.string.night_mode).equals("night")) {
                    K1.b(defaultSharedPreferences, "DarkTheme", "1");
                    isDark = true;
                } else {
                    K1.b(defaultSharedPreferences, "DarkTheme", "0");
                    isDark = false;
                }
            }
        }

        //STATUS BAR AND NAVIGATION BAR
        PrefManager barPrefs = new PrefManager(activity);
        Window window = activity.getWindow();
        WindowInsetsControllerCompat insetsController = WindowCompat.getInsetsController(window, window.getDecorView());
        // If g() is true, the dark-theme styler is used. Otherwise NotificationbarLightMode "1"
        // gives dark icons on a white bar through setAppearanceLightStatusBars(true), and any
        // other value uses the config colour.
        if (barPrefs.g()) {
            StatusBarStyler.applyDarkTheme(insetsController, false, appConfig, window);
        } else if (appConfig.getNotificationbarLightMode().equals("1")) {
            insetsController.setAppearanceLightStatusBars(true);
            window.setStatusBarColor(Color.WHITE);
        } else {
            StatusBarStyler.applyConfigColor(insetsController, false, appConfig, window);
        }
        // On API 27+ the navigation bar follows the status-bar logic through the insets
        // controller. Older APIs use NavBarLegacyStyler, and light mode there only sets #E3E3E3
        // with no change to icon appearance.
        if (Build.VERSION.SDK_INT >= 27) {
            if (barPrefs.g()) {
                NavBarStyler.applyDarkTheme(insetsController, false, appConfig, window);
            } else if (appConfig.getNavigationbarLightMode().equals("1")) {
                insetsController.setAppearanceLightNavigationBars(true);
                window.setNavigationBarColor(Color.WHITE);
            } else {
                NavBarStyler.applyConfigColor(insetsController, false, appConfig, window);
            }
        } else if (barPrefs.g()) {
            NavBarLegacyStyler.applyDarkTheme(appConfig, window);
        } else if (appConfig.getNavigationbarLightMode().equals("1")) {
            window.setNavigationBarColor(AppUtil.parseColor("#E3E3E3"));
        } else {
            NavBarLegacyStyler.applyConfigColor(appConfig, window);
        }

        //SCREENSHOT PREVENTION
        if (SecureFlagHelper.isEnabled(appConfig, "1")) {
            // FLAG_SECURE blocks screenshots and keeps the window content out of screen
            // recordings; otherwise it is cleared explicitly so the window matches the config.
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }

        //KEEP SCREEN ON
        if (barPrefs.i()) {
            // The screen stays on while this activity is visible when barPrefs.i() is true.
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        //ORIENTATION
        switch (appConfig.getOrientationLimit()) {
            case "full_user":
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_USER);
                break;
            case "full_sensor":
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
                break;
            case "portrait":
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
            case "landscape":
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                break;
            // Unknown orientation values fall through to here and behave like full_user.
            default:
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_USER);
                break;
        }

        //LAYOUT DIRECTION
        if (appConfig.getAppLayoutsDirection().equals("rtl")) {
            // "rtl" passes 1; any other value passes 0.
            LayoutDirectionHelper.setLayoutDirection(activity, 1);
        } else {
            LayoutDirectionHelper.setLayoutDirection(activity, 0);
        }

        // The binding exists only from here on, so nothing above may touch bind; the helpers below
        // all use it.
        bind = ActivityPdfViewBinding.inflate(getLayoutInflater());
        setContentView(bind.getRoot());

        // Must run before StartDownloadPdfAndShowIt, which builds both file paths from fileName.
        GetPDFDownloadLinkURL();

        // Sets the progress maximum and the initial visibility that the download step then
        // overrides.
        ColorsAndBackgroundsHandler();

        StartDownloadPdfAndShowIt();

        RetryButtonFunctionality();

    }

    /**
     * Releases the DAO and any PDF adapter. Then, when hE.b reports NJ.RUNNING for downloadId,
     * downloadId is passed to hE.c. pdfAdapter can be null when the pager had no adapter and no
     * PDF was opened.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (offlineDAO != null) {
            offlineDAO.close();
        }
        if (pdfAdapter != null) {
            pdfAdapter.close();
        }

        if (hE.b(downloadId) == NJ.RUNNING)
            hE.c(downloadId);
    }


    //---------------------------------------------------------------In Methods----------------------------------------------------------------------
    private void GetPDFDownloadLinkURL() {
        // Reads the "url" extra into pdf_url and builds fileName from it. Without the extra, a
        // message is shown and finish() is called. finish() does not stop this method or onCreate,
        // so both go on with an empty pdf_url and fileName.
        Intent intent = getIntent();
        pdf_url = "";
        if (intent.hasExtra("url"))
            pdf_url = intent.getStringExtra("url");
        else {
            AppUtil.showMessage(appConfig, activity, bind.root, "There is no URL for download pdf");
            this.finish();
        }

        //FILE NAME CREATOR
        String FileNameFromURL = pdf_url;
        if (FileNameFromURL.contains("/"))
            FileNameFromURL = FileNameFromURL.substring(FileNameFromURL.indexOf('/') + 1, FileNameFromURL.length());

        // Each listed character becomes '_'. Pattern.quote is needed because characters such as $
        // \ ? | + { } are regex metacharacters. Continuing the example, "/host/dir/a b.pdf"
        // becomes "_host_dir_a_b.pdf".
        FileNameFromURL = FileNameFromURL
                .replaceAll(" ", "_").replaceAll("/", "_")
                .replaceAll(Pattern.quote("$"), "_").replaceAll(Pattern.quote("\\"), "_").replaceAll(Pattern.quote("#"), "_")
                .replaceAll(Pattern.quote("<"), "_").replaceAll(Pattern.quote(">"), "_").replaceAll(Pattern.quote("%"), "_")
                .replaceAll(Pattern.quote("!"), "_").replaceAll(Pattern.quote("`"), "_").replaceAll(Pattern.quote("?"), "_")
                .replaceAll(Pattern.quote(":"), "_").replaceAll(Pattern.quote("@"), "_").replaceAll(Pattern.quote("="), "_")
                .replaceAll(Pattern.quote("{"), "_").replaceAll(Pattern.quote("}"), "_").replaceAll(Pattern.quote("&"), "_")
                .replaceAll(Pattern.quote("|"), "_").replaceAll(Pattern.quote("'"), "_").replaceAll(Pattern.quote("+"), "_")
                .replaceAll(Pattern.quote("\""), "_");

        // Names longer than 150 keep only their last 149 characters, so the extension survives; a
        // 200-character name keeps characters 51 to 199.
        if (FileNameFromURL.length() > 150)
            FileNameFromURL = FileNameFromURL.substring(FileNameFromURL.length() - 149);

        fileName = FileNameFromURL;

    }

    /**
     * Applies colours, fonts and texts from appConfig and isDark. It hides the error text, retry
     * button and control bar, and makes sizeText INVISIBLE so it keeps its space until progress
     * arrives.
     */
    private void ColorsAndBackgroundsHandler() {

        bind.root.setBackgroundColor(AppUtil.resolveColor(appConfig, context, isDark
                , appConfig.getAppEnvironmentMainBackgroundColor(), 3));


        bind.downloadProgress.getProgressDrawable().setColorFilter(AppUtil.parseColor(appConfig.getMainAppElementsColor()), PorterDuff.Mode.SRC_IN);
        bind.loading.setIndicator(appConfig.getLoadingModel());
        bind.loading.setIndicatorColor(AppUtil.getThemedColor(context, isDark
                , appConfig.getLoadingColor(), 4));


        // A maximum of 100 lets ProgressChangedUpdateViews pass its percentage straight in.
        bind.downloadProgress.setMax(100);
        bind.downloadProgress.setProgress(0);
        X1.a(appConfig, this.fontHolder, false, bind.errorText);
        TextColorStyler.apply(appConfig, context, isDark, 5, bind.errorText);

        // The control bar stays hidden until ShowPDF has a page count to display.
        bind.controlBar.setVisibility(View.GONE);
        bind.controlBar.setBackgroundColor(AppUtil.resolveColor(appConfig, context, isDark
                , appConfig.getAppEnvironmentMainBackgroundColor(), 5));
        X1.a(appConfig, this.fontHolder, false, bind.pageNumText);
        TextColorStyler.apply(appConfig, context, isDark, 5, bind.pageNumText);
        bind.upArrow.setColorFilter(AppUtil.getThemedColor(context, isDark
                , appConfig.getAppEnvironmentTextColor(), 5), PorterDuff.Mode.SRC_IN);
        bind.downArrow.setColorFilter(AppUtil.getThemedColor(context, isDark
                , appConfig.getAppEnvironmentTextColor(), 5), PorterDuff.Mode.SRC_IN);
        X1.a(appConfig, this.fontHolder, false, bind.sizeText);
        TextColorStyler.apply(appConfig, context, isDark, 5, bind.sizeText);


        bind.errorText.setVisibility(View.GONE);
        bind.sizeText.setVisibility(View.INVISIBLE);

        // The retry background is a rounded rectangle with radius Y1.a(appConfig), coloured by
        // FontApplier.applyButtonColor.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(Y1.a(appConfig));
        FontApplier.applyButtonColor(appConfig, gradientDrawable);

        bind.retry.setBackground(gradientDrawable);
        bind.retry.setText(appTexts.getTryAgain());
        FontApplier.applyButtonTextColor(appConfig, bind.retry);
        X1.a(appConfig, this.fontHolder, false, bind.retry);
        bind.retry.setVisibility(View.GONE);

        // Takes whatever adapter the pager already has, which can be null; ShowPDF replaces it,
        // and onDestroy closes whichever one is held.
        pdfAdapter = (PDFPagerAdapter) bind.pdfViewPager.getAdapter();

    }

    /**
     * Each tap reruns StartDownloadPdfAndShowIt with the same fileName, so a file already copied
     * into files/pdf is shown without downloading again.
     */
    private void RetryButtonFunctionality() {
        bind.retry.setOnClickListener(new BaseAction() {
            @Override
            public void a() {
                StartDownloadPdfAndShowIt();
            }
        });
    }

    /**
     * Resets the views to the loading state, then either opens files/pdf/<fileName> directly or
     * starts a download into files/TEMP that CutTempFile later copies into files/pdf. Downloading
     * into a separate TEMP folder keeps unfinished files out of the folder the exists() check
     * reads.
     */
    private void StartDownloadPdfAndShowIt() {

        bind.loadingLayout.setVisibility(View.VISIBLE);
        bind.loading.setVisibility(View.VISIBLE);
        bind.downloadProgress.setVisibility(View.VISIBLE);
        bind.pdfViewPager.setVisibility(View.GONE);
        bind.errorText.setVisibility(View.GONE);
        bind.retry.setVisibility(View.GONE);
        bind.sizeText.setVisibility(View.INVISIBLE);


        File mPDFFile = new File(activity.getFilesDir() + File.separator + "pdf" + File.separator + fileName);
        mPDFFile.getPath();
        mPDFFile.getAbsolutePath();


        if (!mPDFFile.exists()) {


            File tempPDFFile = new File(activity.getFilesDir() + File.separator + "TEMP" + File.separator + fileName);

            // pdf_url is overwritten, so a retry starts from the replaced value; it has no spaces
            // left, and encodeUrl gets the same input as before.
            pdf_url = pdf_url.replaceAll(" ", "%20");
            String newUrl = AppUtil.encodeUrl(pdf_url);

            String dirPath = activity.getFilesDir() + File.separator + "TEMP";
            // The li object receives the encoded URL in a, the TEMP folder in b, fileName in c and
            // WB.MEDIUM in d; its a() yields the hi request.
            li downloadRequestBuilder = new li();
            downloadRequestBuilder.d = WB.MEDIUM;
            downloadRequestBuilder.a = newUrl;
            downloadRequestBuilder.b = dirPath;
            downloadRequestBuilder.c = fileName;
            hi downloadRequest = downloadRequestBuilder.a();
            // n and o get listeners whose methods do nothing. l forwards each progress report's a
            // and b fields as the downloaded and total byte counts.
            downloadRequest.n = new NoOpCallback();
            downloadRequest.o = new NoOpPauseListener();
            downloadRequest.l = new mz() {
                @Override
                public void a(pC progress1) {
                    ProgressChangedUpdateViews(progress1.a, progress1.b);
                }
            };
            // c takes the completion listener and returns the id kept in downloadId, which
            // onDestroy and CutTempFile later pass to hE.
            downloadId = downloadRequest.c(new gz() {
                @Override
                public void b() {
                    // Views switch to the pager first. CutTempFile then copies the TEMP file into
                    // files/pdf and opens it, or shows an error.
                    OnCompleteViewUpdate();
                    tempPDFFile.getPath();
                    CutTempFile(tempPDFFile.getPath());
                }

                // Download failures show the error text and the retry button.
                @Override
                public void a(Rj error) {
                    ErrorHappenedUpdateViews(error);
                }
            });

        } else {

            // Cached copy: every loading and error view is hidden, and the file opens with no
            // download.
            bind.loadingLayout.setVisibility(View.GONE);
            bind.loading.setVisibility(View.GONE);
            bind.downloadProgress.setVisibility(View.GONE);
            bind.errorText.setVisibility(View.GONE);
            bind.retry.setVisibility(View.GONE);
            bind.sizeText.setVisibility(View.GONE);
            bind.pdfViewPager.setVisibility(View.VISIBLE);

            ShowPDF(mPDFFile);

        }

    }

    /**
     * Called both for a cached file and after CutTempFile; each call builds a new adapter and
     * replaces the page listener and arrow handlers, then jumps to the page saved for fileName.
     */
    private void ShowPDF(final File mPDFFile) {


        //SHOW THE PDF
        pdfAdapter = new PDFPagerAdapter(this.context, mPDFFile.getPath());

        bind.pdfViewPager.setAdapter(pdfAdapter);
        // pageCount is read once and used by the label and both arrow wraps; a document with N
        // pages first shows "1 / N".
        final int pageCount = pdfAdapter.getCount();
        bind.pageNumText.setText("1" + " / " + pageCount);
        bind.controlBar.setVisibility(View.VISIBLE);

        bind.pdfViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the label one-based and passes the zero-based position under "PdfPagePos"
                // + fileName, the key read back below. For example, index 4 shows "5 / N" and
                // stores "4".
                bind.pageNumText.setText((position + 1) + " / " + pageCount);
                sharedPrefDAO.b("PdfPagePos" + fileName, position + "");
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        bind.upArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Up moves to the previous page. From page 0 the target becomes pageCount;
                // ViewPager clamps an index past the end to the last page, so the view wraps to
                // the end.
                int nextPage = bind.pdfViewPager.getCurrentItem() - 1;
                if (nextPage < 0) nextPage = pageCount;

                bind.pdfViewPager.setCurrentItem(nextPage);

            }
        });

        bind.downArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Down wraps from the last page to the first. With 10 pages, index 9 gives 10,
                // which is not below 10, so it becomes 0.
                int nextPage = bind.pdfViewPager.getCurrentItem() + 1;
                if (nextPage >= pageCount) nextPage = 0;

                bind.pdfViewPager.setCurrentItem(nextPage);

            }
        });


        //GO TO LAST PAGE THAT USER WAS, NOT THE FIRST
        String pdfPagePos = sharedPrefDAO.a("PdfPagePos" + fileName);
        int lastPos;
        // Empty, "0" or non-numeric stored values mean page 0. For example, a stored "4" passes
        // AppUtil.isNumeric and gives lastPos 4.
        if (pdfPagePos.equals("") || pdfPagePos.equals("0")) {
            lastPos = 0;
        } else {
            if (AppUtil.isNumeric(pdfPagePos))
                lastPos = AppUtil.toInt(pdfPagePos);
            else
                lastPos = 0;
        }
        // The pager already starts at 0, so only a non-zero page is set. The change fires
        // onPageSelected, which updates the label to "5 / N" for lastPos 4.
        if (lastPos != 0) {
            bind.pdfViewPager.setCurrentItem(lastPos);
        }

    }

    /**
     * Does nothing unless the TEMP file exists. It copies the file into files/pdf/<fileName> in
     * 1024-byte chunks, deletes the TEMP copy, passes downloadId to hE and opens the result with
     * ShowPDF.
     */
    private void CutTempFile(String tempPDFFilePath) {

        final File tempPDFFile = new File(tempPDFFilePath);
        if (tempPDFFile.exists()) {

            try {

                InputStream in = new FileInputStream(tempPDFFilePath);

                String mpdfDicPath = activity.getFilesDir() + File.separator + "pdf" + File.separator;
                File pdfDir = new File(mpdfDicPath);
                String mpdfFilePath = activity.getFilesDir() + File.separator + "pdf" + File.separator + fileName;
                File mPDFFile = new File(mpdfFilePath);

                // mkdirs creates files/pdf on first use. createNewFile leaves an existing file in
                // place, and FileOutputStream then truncates it.
                if (!pdfDir.exists()) pdfDir.mkdirs();
                mPDFFile.createNewFile();

                OutputStream out = new FileOutputStream(mPDFFile);


                // Copy the bits from input stream to output stream
                byte[] buf = new byte[1024];
                int len;
                // read returns -1 at end of stream; len limits each write to the bytes actually
                // read, which matters for the final short chunk.
                while ((len = in.read(buf)) != -1) {
                    out.write(buf, 0, len);
                }
                in.close();
                out.flush();
                out.close();


                // The TEMP copy is deleted only after the full copy and close succeed, so a
                // failure above leaves it in place.
                if (tempPDFFile.exists()) tempPDFFile.delete();


                //CLEAR PR DOWNLOADER
                if (hE.b(downloadId) == NJ.RUNNING)
                    hE.c(downloadId);
                // hE.a receives downloadId whether or not the running check above called hE.c.
                hE.a(downloadId);


                //SHOW THE MOVED FILE
                ShowPDF(mPDFFile);


            } catch (FileNotFoundException e) {
                e.getMessage();
                // A failed copy deletes files/pdf/<fileName>, so StartDownloadPdfAndShowIt will
                // not later take a partly written file as a finished cached PDF. The message is
                // shown with a CutError1 prefix.
                new File(activity.getFilesDir() + File.separator + "pdf" + File.separator + fileName).delete();
                String errorInAction = "CutError1: " + e.getMessage();
                ErrorHappenedUpdateViews(errorInAction);
            } catch (Exception e) {
                e.getMessage();
                // Any other failure, including an IOException during the copy, gets the same
                // cleanup with a CutError2 prefix.
                new File(activity.getFilesDir() + File.separator + "pdf" + File.separator + fileName).delete();
                String errorInAction = "CutError2: " + e.getMessage();
                ErrorHappenedUpdateViews(errorInAction);
            }

        }

    }

    /**
     * Sets the bar to 100 and hides the loading and error views before CutTempFile runs; the pager
     * is made visible before ShowPDF gives it the downloaded file.
     */
    private void OnCompleteViewUpdate() {

        //VIEW UPDATE
        bind.downloadProgress.setProgress(100);
        bind.loadingLayout.setVisibility(View.GONE);
        bind.loading.setVisibility(View.GONE);
        bind.downloadProgress.setVisibility(View.GONE);
        bind.errorText.setVisibility(View.GONE);
        bind.retry.setVisibility(View.GONE);
        bind.pdfViewPager.setVisibility(View.VISIBLE);

    }

    /**
     * Shows sizes in MB (bytes / 1048576, passed through AppUtil.round) and a percentage. Example:
     * 5242880 of 10485760 bytes gives 5.0 and 10.0 before rounding, and (int)(0.5 * 100) = 50.
     */
    private void ProgressChangedUpdateViews(long downloadedBytes, long totalBytes) {


        double downloadedMb = downloadedBytes / (1024.0 * 1024.0);
        double totalMb = totalBytes / (1024.0 * 1024.0);
        downloadedMb = AppUtil.round(downloadedMb);
        totalMb = AppUtil.round(totalMb);
        //VIEW UPDATE
        bind.sizeText.setVisibility(View.VISIBLE);
        bind.sizeText.setText(downloadedMb + "MB" + " / " + totalMb + "MB");

        int progressPercentage = (int) ((downloadedBytes / (double) totalBytes) * 100);
        bind.downloadProgress.setProgress(progressPercentage);

    }

    /**
     * Picks the message from the Rj error: error.e's message when error.b is true, else error.c
     * when error.a is true, else a fixed "Unknown PrDownloader Error". p7.a receives that text
     * with "\n", and the localized retry text is appended to its result.
     */
    private void ErrorHappenedUpdateViews(Rj error) {

        // loadingLayout stays visible while loading and downloadProgress are hidden and errorText
        // and retry are shown; the pager is hidden.
        bind.loadingLayout.setVisibility(View.VISIBLE);

        bind.loading.setVisibility(View.GONE);

        bind.downloadProgress.setVisibility(View.GONE);

        bind.errorText.setVisibility(View.VISIBLE);

        bind.retry.setVisibility(View.VISIBLE);

        bind.pdfViewPager.setVisibility(View.GONE);

        String errorString = p7.a(error.b ? error.e.getMessage() : error.a ? error.c : "Unknown PrDownloader Error", "\n")
                .append(appTexts.getDownloadErrorPleaseTryAgain()).toString();
        bind.errorText.setText(errorString);

    }

    /**
     * Same view state as the Rj overload, used for copy failures.
     */
    private void ErrorHappenedUpdateViews(String errorInAction) {

        bind.loadingLayout.setVisibility(View.VISIBLE);

        bind.loading.setVisibility(View.GONE);

        bind.downloadProgress.setVisibility(View.GONE);

        bind.errorText.setVisibility(View.VISIBLE);

        bind.retry.setVisibility(View.VISIBLE);

        bind.pdfViewPager.setVisibility(View.GONE);

        // The text is the given message, a newline, then the localized retry text, for example
        // "CutError2: <message>" on the first line.
        bind.errorText.setText(errorInAction + "\n" + appTexts.getDownloadErrorPleaseTryAgain());

    }

}

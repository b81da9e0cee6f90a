/*
 * Downloads one URL, passed in the "url" extra, into the app's external Downloads files directory
 * and shows its progress, pause, error and completion in a dialog-style screen. onCreate loads the
 * stored root config, settles the dark-theme preferences, styles the window, inflates the binding,
 * then runs GetUrl, ColorsAndBackgroundsHandler, HideAllViewsBeforeDownloadStart and StartDownload
 * in that order, so url is set and every view is styled and has its listeners before any download
 * callback fires. Request callbacks reach the private view-updating methods through the static
 * notify helpers. Every button and lifecycle method acts on the shared downloadId and finalFileUri
 * fields. When the target file already exists, no request is built and the screen goes straight to
 * its completed state.
 */
package ir.almelix.mpapp.activities;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.MimeTypeMap;
import android.webkit.URLUtil;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import ir.almelix.mpapp.BuildConfig;
import ir.almelix.mpapp.R;
import ir.almelix.mpapp.databinding.ActivityDownloadDialogBinding;
import ir.almelix.mpapp.libraries.AppDialogs;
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
import ir.tapsell.plus.lz;
import ir.tapsell.plus.mz;
import ir.tapsell.plus.nO;
import ir.tapsell.plus.BaseAction;
import ir.tapsell.plus.p7;
import ir.tapsell.plus.pC;
import ir.tapsell.plus.pz;
import ir.tapsell.plus.FontApplier;
import ir.tapsell.plus.PrefManager;
import ir.tapsell.plus.TextColorStyler;
import ir.tapsell.plus.NavBarLegacyStyler;
import ir.tapsell.plus.NavBarStyler;
import ir.tapsell.plus.StatusBarStyler;
import ir.tapsell.plus.CardStyler;
import ir.tapsell.plus.LayoutDirectionHelper;

import java.io.File;

public class DownloadDialogActivity extends AppCompatActivity {
    private static final int PERMISSION_REQUEST_CODE = 1197;
    ActivityDownloadDialogBinding bind;
    AppText appTexts;
    AppConfig appConfig;
    RootConfig rootConfig;
    Context context;
    AppCompatActivity activity;
    LayoutInflater inflater;
    OfflineDAO offlineDAO;
    PrefManager sharedPrefDAO;
    FontHolder fontHolder;
    StringParser stringParser;
    nO vals;
    boolean isDark;
    String url;
    String fileName;
    /**
     * Stays 0 until StartDownload stores the value returned by request.c; it is still 0 when the
     * file already existed. Cancel and close skip their hE calls on 0, and pause returns early on
     * 0.
     */
    int downloadId = 0;
    /**
     * FileProvider content URI of the finished file, set only when the file already exists or the
     * completion callback runs; while it is null, both open buttons show the error text instead.
     */
    Uri finalFileUri;
    ContentResolver contentResolver;
    /**
     * Fixed label shown under the "saved at" text in the completed view; it does not change with
     * the configured save location.
     */
    String downloadDirectory = "Downloads";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        context = activity;
        offlineDAO = new OfflineDAO(activity);
        sharedPrefDAO = new PrefManager(context);
        fontHolder = new FontHolder(context);
        // appConfig and appTexts come from this root config and are read by nearly every later
        // step, so they must be set before any window or view code runs.
        rootConfig = offlineDAO.getRootConfig();
        appConfig = rootConfig.getAppConfig();
        appTexts = rootConfig.getAppText();
        inflater = activity.getLayoutInflater();
        stringParser = new StringParser();
        vals = new nO();

        // Initialise the dark theme preference from the app config unless the user has changed it
        PrefManager themePrefs = J1.b(activity, activity);
        // Only runs when the stored "DarkThemeChangedByUser" value is empty or "0", so a theme the
        // user picked is never overwritten here.
        String darkThemeChangedByUser = themePrefs.a("DarkThemeChangedByUser");
        if (darkThemeChangedByUser.equals("") || darkThemeChangedByUser.equals("0")) {
            String appStartWithDarkTheme = appConfig.getAppStartWithDarkTheme();
            // For "depend_on_device_but_yes" on Android 10 and later, themePrefs.k() is called and
            // the night_mode resource string decides: "night" leads to themePrefs.j(), anything
            // else writes DarkTheme "0". Below Android 10 the device flag is written as "0" and
            // j() is called, the same as for "yes".
            if (appStartWithDarkTheme.equals("depend_on_device_but_yes")) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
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
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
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
                themePrefs.b("DarkThemeByOS", "0");
                themePrefs.b("DarkTheme", "0");
            }
        }
        // Read only after the preferences above are settled; the block below can still override
        // it.
        isDark = sharedPrefDAO.g();

        // Follow the system night mode when the theme is set to depend on the device
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
        // On Android 10 and later, any DarkThemeByOS value other than empty or "0" makes the
        // night_mode resource win. Example: DarkThemeByOS "1" with a resource value of "day"
        // writes DarkTheme "0" and sets isDark false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            String darkThemeByOS = defaultSharedPreferences.getString("DarkThemeByOS", "");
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

        // A fresh PrefManager reads the preferences as just updated. Its g() result takes
        // priority, and the light-mode config flags only apply when they equal exactly "1".
        PrefManager windowPrefs = new PrefManager(activity);
        Window window = activity.getWindow();
        WindowInsetsControllerCompat insetsController = WindowCompat.getInsetsController(window, window.getDecorView());
        if (windowPrefs.g()) {
            StatusBarStyler.applyDarkTheme(insetsController, false, appConfig, window);
        } else if (appConfig.getNotificationbarLightMode().equals("1")) {
            insetsController.setAppearanceLightStatusBars(true);
            window.setStatusBarColor(Color.WHITE);
        } else {
            StatusBarStyler.applyConfigColor(insetsController, false, appConfig, window);
        }
        // Setting light navigation-bar icon appearance needs API 27. On older versions light mode
        // uses a fixed grey #E3E3E3 instead of white with dark icons.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            if (windowPrefs.g()) {
                NavBarStyler.applyDarkTheme(insetsController, false, appConfig, window);
            } else if (appConfig.getNavigationbarLightMode().equals("1")) {
                insetsController.setAppearanceLightNavigationBars(true);
                window.setNavigationBarColor(Color.WHITE);
            } else {
                NavBarStyler.applyConfigColor(insetsController, false, appConfig, window);
            }
        } else if (windowPrefs.g()) {
            NavBarLegacyStyler.applyDarkTheme(appConfig, window);
        } else if (appConfig.getNavigationbarLightMode().equals("1")) {
            window.setNavigationBarColor(AppUtil.parseColor("#E3E3E3"));
        } else {
            NavBarLegacyStyler.applyConfigColor(appConfig, window);
        }
        // FLAG_SECURE keeps the window out of screenshots and non-secure displays. It is set or
        // cleared explicitly each time, so the window never keeps a leftover state.
        if (SecureFlagHelper.isEnabled(appConfig, "1")) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        if (windowPrefs.i()) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        // A string switch throws NullPointerException on null, so getOrientationLimit must return
        // a non-null value. Any unrecognised value falls back to FULL_USER, the same as
        // "full_user".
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
            default:
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_USER);
                break;
        }

        // Only the exact lowercase "rtl" gives direction 1; every other value gives 0.
        if (appConfig.getAppLayoutsDirection().equals("rtl")) {
            LayoutDirectionHelper.setLayoutDirection(activity, 1);
        } else {
            LayoutDirectionHelper.setLayoutDirection(activity, 0);
        }

        contentResolver = context.getContentResolver();
        bind = ActivityDownloadDialogBinding.inflate(getLayoutInflater());
        setContentView(bind.getRoot());
        // Touching outside does not dismiss the dialog, so it is left only through cancel, close
        // or back, and each of these first checks or acts on downloadId.
        activity.setFinishOnTouchOutside(false);
        // GetUrl must run first because ColorsAndBackgroundsHandler shows url and StartDownload
        // builds the request from it.
        GetUrl();
        ColorsAndBackgroundsHandler();
        HideAllViewsBeforeDownloadStart();
        StartDownload();
    }

    /**
     * Styles every view from the config, sets the initial texts and visibility, and installs all
     * click listeners. It is called once, before StartDownload, so the listeners exist before any
     * request callback can change the views.
     */
    private void ColorsAndBackgroundsHandler() {
        bind.root.setBackgroundColor(AppUtil.resolveColor(
                appConfig, context, isDark, appConfig.getAppEnvironmentBackgroundOfDialogs(), 3
        ));

        X1.a(appConfig, fontHolder, true, bind.title);
        bind.title.setTextColor(AppUtil.resolveTextColor(context, isDark, appConfig.getAppEnvironmentHeaderTextsColor(), 5));
        bind.title.setText(appTexts.getDownloading());

        X1.a(appConfig, fontHolder, false, bind.urlTv);
        TextColorStyler.apply(appConfig, context, isDark, 5, bind.urlTv);
        bind.urlTv.setText(url);
        bind.urlTv.setSelected(true);
        // The link is hidden only when the trimmed config value is exactly "0"; any other value
        // leaves it visible.
        if (appConfig.getInternalDownloaderShowLink().trim().equals("0")) {
            bind.urlTv.setVisibility(View.GONE);
        }

        X1.a(appConfig, fontHolder, false, bind.size);
        TextColorStyler.apply(appConfig, context, isDark, 5, bind.size);
        bind.size.setText("");
        X1.a(appConfig, fontHolder, false, bind.percent);
        TextColorStyler.apply(appConfig, context, isDark, 5, bind.percent);
        bind.percent.setText("0%");
        X1.a(appConfig, fontHolder, false, bind.status);
        TextColorStyler.apply(appConfig, context, isDark, 5, bind.status);
        bind.status.setText("");

        X1.a(appConfig, fontHolder, false, bind.errorDetails);
        TextColorStyler.apply(appConfig, context, isDark, 5, bind.errorDetails);
        bind.errorDetails.setText("");

        // The progress drawable is tinted with SRC_IN using the main elements colour. Max is set
        // to 100 so the percentage values from ProgressChangedUpdateViews map directly onto the
        // bar.
        bind.downloadProgress.getProgressDrawable().setColorFilter(AppUtil.parseColor(appConfig.getMainAppElementsColor()), android.graphics.PorterDuff.Mode.SRC_IN);
        bind.downloadProgress.setMax(100);
        bind.downloadProgress.setProgress(0);

        bind.icon.setIcon(AppUtil.getIcon(appConfig.getInternalDownloaderIconCode()));
        bind.icon.setColorFilter(AppUtil.parseColor(appConfig.getMainAppElementsColor()), android.graphics.PorterDuff.Mode.SRC_IN);
        bind.close.setColorFilter(AppUtil.resolveTextColor(context, isDark, appConfig.getAppEnvironmentTransparentTextColor(), 2), android.graphics.PorterDuff.Mode.SRC_IN);

        bind.cancelCard.setRadius(Y1.a(appConfig));
        CardStyler.style(appConfig, bind.cancelCard);
        X1.a(appConfig, fontHolder, false, bind.cancelTv);
        FontApplier.applyButtonTextColor(appConfig, bind.cancelTv);
        bind.cancelTv.setText(appTexts.getCancelDownload());

        bind.pauseCard.setRadius(Y1.a(appConfig));
        CardStyler.style(appConfig, bind.pauseCard);
        X1.a(appConfig, fontHolder, false, bind.pauseTv);
        FontApplier.applyButtonTextColor(appConfig, bind.pauseTv);
        bind.pauseTv.setText(appTexts.getPauseDownload());

        bind.retryCard.setRadius(Y1.a(appConfig));
        CardStyler.style(appConfig, bind.retryCard);
        X1.a(appConfig, fontHolder, false, bind.retryTv);
        FontApplier.applyButtonTextColor(appConfig, bind.retryTv);
        bind.retryTv.setText(appTexts.getRetry());

        bind.openFileCard.setRadius(Y1.a(appConfig));
        CardStyler.style(appConfig, bind.openFileCard);
        X1.a(appConfig, fontHolder, false, bind.openFileTv);
        FontApplier.applyButtonTextColor(appConfig, bind.openFileTv);
        bind.openFileTv.setText(appTexts.getOpenFile());

        bind.openFolderCard.setRadius(Y1.a(appConfig));
        CardStyler.style(appConfig, bind.openFolderCard);
        X1.a(appConfig, fontHolder, false, bind.openFolderTv);
        FontApplier.applyButtonTextColor(appConfig, bind.openFolderTv);
        bind.openFolderTv.setText(appTexts.getOpenFolder());

        // Initial state: only the cancel card is visible. HideAllViewsBeforeDownloadStart sets the
        // same state again right after this method.
        bind.openFileCard.setVisibility(View.GONE);
        bind.openFolderCard.setVisibility(View.GONE);
        bind.retryCard.setVisibility(View.GONE);
        bind.status.setVisibility(View.GONE);
        bind.errorDetails.setVisibility(View.GONE);
        bind.close.setVisibility(View.GONE);

        bind.pauseCard.setVisibility(View.GONE);
        bind.cancelCard.setVisibility(View.VISIBLE);

        // Sends ACTION_VIEW with a document MIME type on the file URI through a chooser. If
        // startActivity throws, for example when no app handles the intent, it falls back to the
        // system downloads screen.
        bind.openFolderCard.setOnClickListener(new BaseAction() {
            @Override
            public void a() {
                if (finalFileUri != null) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setDataAndType(finalFileUri, "vnd.android.document/*");
                        startActivity(Intent.createChooser(intent, "Open Folder via:"));
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        Intent intent = new Intent(android.app.DownloadManager.ACTION_VIEW_DOWNLOADS);
                        startActivity(intent);
                    }
                } else {
                    AppUtil.showMessage(appConfig, activity, bind.root, appTexts.getError());
                }
            }
        });
        bind.openFileCard.setOnClickListener(new BaseAction() {
            @Override
            public void a() {
                if (finalFileUri != null) {
                    // The extension is the text after the last dot. Example: "song.mp3" gives
                    // "mp3". A name with no dot gives lastIndexOf -1, so the whole name is used,
                    // e.g. "README".
                    int pos = fileName.lastIndexOf(".");
                    String extension = fileName.substring(pos + 1);
                    // The comparison is exact, so "APK" in upper case takes the generic branch.
                    if (extension.equals("apk")) {
                        TryToOpenAPKInSafeMethod(finalFileUri);
                    } else {
                        Intent desiredAction = new Intent(Intent.ACTION_VIEW);
                        // getMimeTypeFromExtension returns null for unknown extensions, and the
                        // intent then carries a null type. FLAG_GRANT_READ_URI_PERMISSION lets the
                        // chosen app read the FileProvider URI.
                        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
                        desiredAction.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        desiredAction.setDataAndType(finalFileUri, mime);
                        try {
                            startActivity(Intent.createChooser(desiredAction, "Open " + extension + " File via:"));
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            AppUtil.showMessage(appConfig, activity, bind.root, appTexts.getThereIsNoActivityToHandleIntent() + "\n" + appTexts.getFileFormat() + " " + extension);
                        }
                    }
                } else {
                    AppUtil.showMessage(appConfig, activity, bind.root, appTexts.getError());
                }
            }
        });
        // Retry builds no new request. It resets the views, then calls hE.c and then hE.d with the
        // same downloadId stored by StartDownload. The retry card only becomes visible through an
        // error view.
        bind.retryCard.setOnClickListener(new BaseAction() {
            @Override
            public void a() {
                resetViewsForDownloadStart(DownloadDialogActivity.this);
                hE.c(downloadId);
                hE.d(downloadId);
            }
        });
        // Cancelling needs confirmation. The confirm button is labelled with the cancel text and
        // the other with the resume text. Only onOk acts; the other two callbacks leave the
        // download as it is.
        bind.cancelCard.setOnClickListener(new BaseAction() {
            @Override
            public void a() {
                new AppDialogs(bind.root, activity, rootConfig, offlineDAO).showCustomDialog(
                        true,
                        appTexts.getAreYouSure(),
                        "",
                        appTexts.getCancelDownload(),
                        appTexts.getResumeDownload(),
                        "",
                        new AppDialogs.DialogCallback() {
                            @Override
                            public void onOk() {
                                // The 0 guard skips the hE calls when no request was made, for
                                // example when the file already existed. The activity finishes
                                // either way.
                                if (downloadId != 0) {
                                    hE.c(downloadId);
                                    hE.a(downloadId);
                                }
                                finish();
                            }

                            @Override
                            public void onCancel() {
                            }

                            @Override
                            public void onNeutral() {
                            }
                        });
            }
        });
        // Does the same as the confirmed cancel, but without asking. It is only shown after
        // completion or an error.
        bind.close.setOnClickListener(new DownloadDialogActivity$CloseClickListener(this) {
            @Override
            public void a() {
                if (downloadId != 0) {
                    hE.c(downloadId);
                    hE.a(downloadId);
                }
                finish();
            }
        });
        bind.pauseCard.setOnClickListener(new BaseAction() {
            @Override
            public void a() {
                // Toggles by status: NJ.RUNNING leads to hE.c and NJ.PAUSED to hE.d, and any other
                // status is ignored. The button label is not changed here; the pause and start
                // callbacks switch it between the resume and pause texts.
                if (downloadId == 0) {
                    return;
                }
                NJ status = hE.b(downloadId);
                if (status == NJ.RUNNING) {
                    hE.c(downloadId);
                } else if (status == NJ.PAUSED) {
                    hE.d(downloadId);
                }
            }
        });
    }

    /**
     * For apk files this does not start a viewer on the package itself. It sends the same
     * document-type chooser as the open-folder button, with the same fallback to the system
     * downloads screen.
     */
    private void TryToOpenAPKInSafeMethod(Uri FinalFilePath) {
        if (FinalFilePath != null) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(FinalFilePath, "vnd.android.document/*");
                startActivity(Intent.createChooser(intent, "Open Folder via:"));
            } catch (Exception ex) {
                ex.printStackTrace();
                Intent intent = new Intent(android.app.DownloadManager.ACTION_VIEW_DOWNLOADS);
                startActivity(intent);
            }
        } else {
            AppUtil.showMessage(appConfig, activity, bind.root, appTexts.getError());
        }
    }

    /**
     * url is "" when the extra is absent. If the extra is present but holds null, url becomes null
     * and StartDownload would throw on its first use.
     */
    private void GetUrl() {
        Intent intent = getIntent();
        url = "";
        if (intent.hasExtra("url")) {
            url = intent.getStringExtra("url");
        }
    }

    /**
     * Returns the screen to its pre-start state and clears the error text, so a retry does not
     * show the previous failure.
     */
    private void HideAllViewsBeforeDownloadStart() {
        bind.errorDetails.setVisibility(View.GONE);
        bind.errorDetails.setText("");
        bind.openFileCard.setVisibility(View.GONE);
        bind.openFolderCard.setVisibility(View.GONE);
        bind.retryCard.setVisibility(View.GONE);
        bind.status.setVisibility(View.GONE);
        bind.close.setVisibility(View.GONE);
        bind.cancelCard.setVisibility(View.VISIBLE);
        bind.pauseCard.setVisibility(View.GONE);
    }

    private void StartDownload() {

        // The trimmed save location is used for the existence check through
        // getOrCreateAppSpecificDownloadDir and again for the request's target directory.
        String saveLocation = appConfig.getInternalDownloaderSaveLocation().trim();
        File downloadDir = getOrCreateAppSpecificDownloadDir(saveLocation);
        fileName = URLUtil.guessFileName(url, null, null);
        String filePath = downloadDir.getPath();
        // Spaces in the guessed name become underscores before the existence check and the
        // request. Example: "my file.pdf" becomes "my_file.pdf".
        fileName = fileName.replaceAll(" ", "_");
        File targetFile = new File(downloadDir, fileName);
        // A file with the same name in the download directory counts as already downloaded. The
        // request is skipped, downloadId stays 0, and the completed view is shown at once.
        if (targetFile.exists()) {
            // The authority must match a FileProvider declared for applicationId + ".provider";
            // getUriForFile throws IllegalArgumentException for a path the provider does not
            // cover.
            Uri uri = FileProvider.getUriForFile(context, BuildConfig.APPLICATION_ID + ".provider", targetFile);
            finalFileUri = uri;
            String finalFileAddr = uri.getPath();
            DownloadIsCompletedUpdateViews();
        } else {
            // The target directory is the external Downloads files directory plus "/" plus the
            // location plus "/". Example: "Docs" gives ".../Download/Docs/", and an empty location
            // gives ".../Download/".
            if (!saveLocation.isEmpty()) {
                saveLocation += "/";
            }
            String address = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + "/" + saveLocation;
            final File finalFile = new File(address, fileName);
            final String finalFileAddr = finalFile.getPath();
            // Spaces are replaced with %20 before the URL goes through AppUtil.encodeUrl.
            url = url.replaceAll(" ", "%20");
            String downloadUrl = AppUtil.encodeUrl(url);
            li requestBuilder = new li();
            requestBuilder.d = WB.MEDIUM;
            requestBuilder.a = downloadUrl;
            requestBuilder.b = address;
            requestBuilder.c = fileName;
            hi request = requestBuilder.a();
            // Three callbacks are attached before the request is started: n calls
            // notifyDownloadStarted, o calls notifyDownloadPaused, and l passes the two values of
            // each progress update to notifyProgressChanged.
            request.n = new pz() {
                @Override
                public void a() {
                    notifyDownloadStarted(DownloadDialogActivity.this);
                }
            };
            request.o = new lz() {
                @Override
                public void onPause() {
                    notifyDownloadPaused(DownloadDialogActivity.this);
                }
            };
            request.l = new mz() {
                @Override
                public void a(pC progress) {
                    long progressInPercentageLong = progress.a;
                    long totalBytesLong = progress.b;
                    notifyProgressChanged(DownloadDialogActivity.this, progressInPercentageLong, totalBytesLong);
                }
            };
            // The int returned by request.c becomes downloadId. Every button and lifecycle method
            // later passes that value to hE.
            downloadId = request.c(new gz() {
                @Override
                public void a(Rj error) {
                    String errorMessage = error.c;
                    notifyDownloadError(DownloadDialogActivity.this, error);
                }

                // On completion, finalFileUri is set first so the open buttons work as soon as
                // they appear. The copy to public Downloads runs before the completed view is
                // shown.
                @Override
                public void b() {
                    finalFile.getPath();
                    Uri uri = FileProvider.getUriForFile(context, BuildConfig.APPLICATION_ID + ".provider", finalFile);
                    finalFileUri = uri;
                    offerCopyToDownloads(DownloadDialogActivity.this, finalFile);
                    notifyDownloadCompleted(DownloadDialogActivity.this);
                }
            });
        }

    }

    /**
     * An empty name uses the base Downloads files directory. Names longer than 35 characters are
     * cut to their first 34, so a 36-character name becomes 34 characters and a 35-character name
     * is kept. Only letters, digits and spaces are accepted; anything else shows "Wrong Folder
     * Name" and falls back to the base directory.
     */
    private File getOrCreateAppSpecificDownloadDir(String appFolderName) {
        File file;
        if (appFolderName.isEmpty()) {
            File baseDir = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            file = baseDir;
        } else {
            if (appFolderName.length() > 35) {
                appFolderName = appFolderName.substring(0, 34);
            }
            if (appFolderName.matches("[a-zA-Z0-9 ]*")) {
                File baseDir = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                file = new File(baseDir, appFolderName);
            } else {
                AppUtil.showMessage(appConfig, activity, bind.root, "Wrong Folder Name");
                file = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            }
        }
        // A false return from mkdirs is ignored. Only an exception shows the error dialog, and the
        // file is returned whether it exists or not.
        if (!file.exists()) {
            try {
                boolean created = file.mkdirs();
                if (created) {
                    file.getPath();
                }
            } catch (Exception ex) {
                ex.getMessage();
                new AppDialogs(bind.root, activity, rootConfig, offlineDAO).showSimpleDialog("Error", "Error create folder: " + ex.getMessage(), true);
            }
        }
        return file;
    }

    /**
     * The copy only happens on Android 11 and later. On older versions the file stays only in the
     * app-specific directory.
     */
    private void offerCopyToPublicDownloads(File sourceFile) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            copyToPublicDownloadsUsingMediaStore(sourceFile);
        } else {
            sourceFile.getPath();
        }
    }

    /**
     * Inserts a MediaStore.Downloads entry named fileName under "Download" or
     * "Download/<location>", then copies the bytes in 8 KB chunks. Try-with-resources closes both
     * streams.
     */
    @RequiresApi(Build.VERSION_CODES.Q)
    private void copyToPublicDownloadsUsingMediaStore(File sourceFile) {
        try {
            String saveLocation = appConfig.getInternalDownloaderSaveLocation().trim();
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS + (saveLocation.isEmpty() ? "" : "/" + saveLocation));
            Uri uri = getContentResolver().insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values);
            // If the insert returns null, the method stops without any message. Any exception
            // during the copy is caught and dropped, so the completed view is still shown.
            if (uri == null) return;
            try (java.io.InputStream in = new java.io.FileInputStream(sourceFile); java.io.OutputStream out = getContentResolver().openOutputStream(uri)) {
                byte[] buffer = new byte[8192];
                int len;

                while ((len = in.read(buffer)) != -1) out.write(buffer, 0, len);
                AppUtil.showMessage(appConfig, activity, bind.root, "File saved to Downloads folder");
            }
        } catch (Exception ex) {
            ex.getMessage();
        }
    }

    /**
     * Sets the bar to 100% whatever the last progress was, because it also serves the
     * already-existing-file case where no progress arrives. The open-folder card appears only when
     * its config flag trims to exactly "1".
     */
    private void DownloadIsCompletedUpdateViews() {
        bind.downloadProgress.setProgress(100);
        bind.percent.setText("100%");
        bind.title.setText(appTexts.getDownloadComplete());
        bind.close.setVisibility(View.INVISIBLE);
        bind.close.setVisibility(View.VISIBLE);
        bind.status.setVisibility(View.VISIBLE);
        String subTitle = appTexts.getSavedAt() + "\n" + downloadDirectory;
        bind.status.setText(subTitle);
        bind.retryCard.setVisibility(View.GONE);
        bind.cancelCard.setVisibility(View.GONE);
        bind.pauseCard.setVisibility(View.GONE);
        bind.openFileCard.setVisibility(View.VISIBLE);
        if (appConfig.getInternalDownloaderShowOpenFolderButton().trim().equals("1")) {
            bind.openFolderCard.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The title goes back to the downloading text, and retry, cancel and close become visible.
     */
    private void DownloadErrorHappenedUpdateViews(Rj error) {
        bind.title.setText(appTexts.getDownloading());
        bind.close.setVisibility(View.VISIBLE);
        bind.status.setVisibility(View.VISIBLE);
        bind.status.setText(appTexts.getDownloadErrorPleaseTryAgain());
        bind.errorDetails.setVisibility(View.VISIBLE);
        bind.retryCard.setVisibility(View.VISIBLE);
        bind.cancelCard.setVisibility(View.VISIBLE);
        bind.openFileCard.setVisibility(View.GONE);
        bind.openFolderCard.setVisibility(View.GONE);
        bind.pauseCard.setVisibility(View.GONE);
        String errorMessageToShow = "";
        // The message is chosen in order: when error.b is true, the message of error.e; otherwise,
        // when error.a is true, error.c; otherwise a fixed fallback text. The result is then
        // joined by p7.a with "\n", and the please-try-again text is appended.
        if (error.b) {
            errorMessageToShow = error.e.getMessage();
        } else if (error.a) {
            errorMessageToShow = error.c;
        } else {
            errorMessageToShow = "Unknown PrDownloader Error";
        }
        errorMessageToShow = p7.a(errorMessageToShow, "\n").append(appTexts.getDownloadErrorPleaseTryAgain()).toString();
        bind.errorDetails.setText(errorMessageToShow);
    }

    /**
     * Shows the same error layout as the Rj overload, but with the given text shown as it is.
     */
    private void DownloadErrorHappenedUpdateViews(String errorMessage) {
        bind.title.setText(appTexts.getDownloading());
        bind.close.setVisibility(View.VISIBLE);
        bind.status.setVisibility(View.VISIBLE);
        bind.status.setText(appTexts.getDownloadErrorPleaseTryAgain());
        bind.errorDetails.setVisibility(View.VISIBLE);
        bind.errorDetails.setText(errorMessage);
        bind.retryCard.setVisibility(View.VISIBLE);
        bind.cancelCard.setVisibility(View.VISIBLE);
        bind.openFileCard.setVisibility(View.GONE);
        bind.openFolderCard.setVisibility(View.GONE);
        bind.pauseCard.setVisibility(View.GONE);
    }

    private void DownloadPausedUpdateViews() {
        // The status line is shown only when the paused text is not blank after trimming. The
        // pause button's label switches to the resume text;
        // ShowCancelAndPauseDownloadButtonWhenDownloadHasStarted switches it back.
        if (!appTexts.getDownloadPausedToResumeClickOnResume().trim().equals("")) {
            bind.status.setText(appTexts.getDownloadPausedToResumeClickOnResume());
            bind.status.setVisibility(View.VISIBLE);
        }
        bind.pauseTv.setText(appTexts.getResumeDownload());
    }

    private void ProgressChangedUpdateViews(long progressInPercentageLong, long totalBytesLong) {
        // Both values are divided as doubles so the ratio does not truncate to 0, and the result
        // is truncated to an int. Example: 5,242,880 of 20,971,520 bytes gives 25%, shown as "5 MB
        // / 20 MB" through formatDecimal. With a total of 0, the ratio is NaN (cast to 0) or
        // infinity (cast to Integer.MAX_VALUE).
        int progressInPercentage = (int) ((double) progressInPercentageLong / (double) totalBytesLong * 100.0);
        bind.size.setVisibility(View.VISIBLE);
        bind.size.setText(AppUtil.formatDecimal((double) progressInPercentageLong / (1024 * 1024)) + "MB / " + AppUtil.formatDecimal((double) totalBytesLong / (1024 * 1024)) + "MB");
        bind.downloadProgress.setProgress(progressInPercentage);
        bind.percent.setText(progressInPercentage + "%");
    }

    /**
     * Runs from the start callback, so it also runs again after a resume. It clears any paused
     * status, restores the pause label, and shows the size, percent, cancel and pause views.
     */
    private void ShowCancelAndPauseDownloadButtonWhenDownloadHasStarted() {
        bind.status.setText("");
        bind.status.setVisibility(View.GONE);
        bind.pauseTv.setText(appTexts.getPauseDownload());
        bind.size.setVisibility(View.VISIBLE);
        bind.percent.setVisibility(View.VISIBLE);
        bind.cancelCard.setVisibility(View.VISIBLE);
        bind.pauseCard.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        bind.openFileCard.getVisibility();
        // Queries the status even when downloadId is 0, and calls hE.c only when the status is
        // NJ.RUNNING before the usual back handling.
        NJ status = hE.b(downloadId);
        if (status == NJ.RUNNING) {
            hE.c(downloadId);
        }
        super.onBackPressed();
    }

    // helper methods to call from inner classes
    public static void resetViewsForDownloadStart(DownloadDialogActivity a) {
        a.HideAllViewsBeforeDownloadStart();
    }

    public static void notifyDownloadStarted(DownloadDialogActivity a) {
        a.ShowCancelAndPauseDownloadButtonWhenDownloadHasStarted();
    }

    public static void notifyDownloadPaused(DownloadDialogActivity a) {
        a.DownloadPausedUpdateViews();
    }

    public static void notifyDownloadCompleted(DownloadDialogActivity a) {
        a.DownloadIsCompletedUpdateViews();
    }

    public static void notifyDownloadError(DownloadDialogActivity a, Rj error) {
        a.DownloadErrorHappenedUpdateViews(error);
    }

    public static void openApkSafely(DownloadDialogActivity a, Uri uri) {
        a.TryToOpenAPKInSafeMethod(uri);
    }

    /**
     * Called from the completion callback before notifyDownloadCompleted, so the public copy
     * finishes before the completed view is shown.
     */
    public static void offerCopyToDownloads(DownloadDialogActivity a, File file) {
        a.offerCopyToPublicDownloads(file);
    }

    public static void notifyProgressChanged(DownloadDialogActivity a, long progress, long total) {
        a.ProgressChangedUpdateViews(progress, total);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers the case where onCreate failed before offlineDAO was assigned. The
        // download status is then checked the same way as in onBackPressed.
        if (offlineDAO != null) {
            offlineDAO.close();
        }
        NJ status = hE.b(downloadId);
        if (status == NJ.RUNNING) {
            hE.c(downloadId);
        }
    }
}

/*
 * Shows the intro slides from the stored root config in a ViewPager2 with a dot indicator and a
 * bottom bar of skip and next buttons. onCreate first settles the theme preferences, then styles
 * the status and navigation bars, window flags, orientation and layout direction from AppConfig,
 * and only then inflates the layout. CreateBottomBar and the page-change callback share
 * data_last_item_pos: on the last page next shows the enter text and closes the activity, and on
 * any other page it moves one page forward. The OfflineDAO opened in onCreate is closed in
 * onDestroy.
 */
package ir.almelix.mpapp.activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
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
import androidx.viewpager2.widget.ViewPager2;

import ir.almelix.mpapp.R;
import ir.almelix.mpapp.adapters.AppIntroSliderAdapter;
import ir.almelix.mpapp.adapters.GalleryGridAdapter;
import ir.almelix.mpapp.databinding.ActivityIntroBinding;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.IntroItemsItem;
import ir.almelix.mpapp.models.RootConfig;
import ir.tapsell.plus.J1;
import ir.tapsell.plus.K1;
import ir.tapsell.plus.FontHolder;
import ir.tapsell.plus.OfflineDAO;
import ir.tapsell.plus.X1;
import ir.tapsell.plus.SecureFlagHelper;
import ir.tapsell.plus.BaseAction;
import ir.tapsell.plus.PrefManager;
import ir.tapsell.plus.NavBarLegacyStyler;
import ir.tapsell.plus.NavBarStyler;
import ir.tapsell.plus.StatusBarStyler;
import ir.tapsell.plus.LayoutDirectionHelper;

import java.util.ArrayList;
import java.util.List;

public class IntroActivity extends AppCompatActivity {
	ActivityIntroBinding bind;
	GalleryGridAdapter adapter;
	ArrayList<IntroItemsItem> introData;
	Context context;
	String json_data_raw;
	int save_option = 0;
	String data_title;
	int data_last_item_pos = 0;
	AppCompatActivity activity;
	OfflineDAO offlineDAO;
	LayoutInflater inflater;
	PrefManager sharedPrefDAO;
	RootConfig rootConfig;
	AppConfig appConfig;
	AppText appTexts;
	/**
	 * Starts from sharedPrefDAO.g() and may be replaced by the system night-mode check in
	 * onCreate; CreateBottomBar and the slider adapter receive it for their colors.
	 */
	boolean isDark;
	FontHolder fontHolder;

	List<IntroItemsItem> datas;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = this;
		context = this;
		offlineDAO = new OfflineDAO(this);
		sharedPrefDAO = new PrefManager(context);
		fontHolder = new FontHolder(context);
		rootConfig = offlineDAO.getRootConfig();
		appConfig = rootConfig.getAppConfig();
		appTexts = rootConfig.getAppText();
		inflater= activity.getLayoutInflater();

		// apply the configured start theme unless the user changed the theme
		PrefManager themePref = J1.b(activity,activity);
		String changedByUser = themePref.a("DarkThemeChangedByUser");
		// The AppStartWithDarkTheme setting is acted on only when themePref.a returns an empty
		// string or "0" for DarkThemeChangedByUser; any other value leaves this whole block
		// skipped.
		if (changedByUser.equals("") || changedByUser.equals("0")) {
			String appStartWithDarkTheme = appConfig.getAppStartWithDarkTheme();
			if (appStartWithDarkTheme.equals("depend_on_device_but_yes")) {
				// API 29 is where Android gained a system-wide dark theme; below it the
				// device-dependent options fall back to a fixed choice, "depend_on_device_but_yes"
				// taking the j() branch and "depend_on_device_but_no" giving "0" for DarkTheme.
				if (Build.VERSION.SDK_INT >= 29) {
					themePref.k();
					// R.string.night_mode is a resource string, so its value follows the resource
					// set chosen for the current night configuration; equality with "night" is the
					// dark-mode test here.
					if (activity.getResources().getString(R.string.night_mode).equals("night")) {
						themePref.j();
					} else {
						themePref.b("DarkTheme","0");
					}
				} else {
					themePref.b("DarkThemeByOS","0");
					themePref.j();
				}
			} else if (appStartWithDarkTheme.equals("depend_on_device_but_no")) {
				if (Build.VERSION.SDK_INT >= 29) {
					themePref.k();
					if (activity.getResources().getString(R.string.night_mode).equals("night")) {
						themePref.j();
					} else {
						themePref.b("DarkTheme","0");
					}
				} else {
					themePref.b("DarkThemeByOS","0");
					themePref.b("DarkTheme","0");
				}
			} else if (appStartWithDarkTheme.equals("yes")) {
				themePref.b("DarkThemeByOS","0");
				themePref.j();
			} else {
				themePref.b("DarkThemeByOS","0");
				themePref.b("DarkTheme","0");
			}
		}

		isDark = sharedPrefDAO.g();
		// follow the system night mode when the theme depends on the device
		SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
		// On API 29 and above, a DarkThemeByOS value that is neither empty nor "0" makes isDark
		// follow the night_mode resource instead of the sharedPrefDAO.g() result, and the matching
		// "1" or "0" is passed to K1.b under DarkTheme.
		if (Build.VERSION.SDK_INT >= 29) {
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

		PrefManager pref = new PrefManager(activity);
		Window window = getWindow();
		// One insets controller serves both bar sections; a light appearance means dark icons,
		// which the white backgrounds below need to stay readable.
		WindowInsetsControllerCompat insetsController = WindowCompat.getInsetsController(window, window.getDecorView());
		// status bar
		if (pref.g()) {
			StatusBarStyler.applyDarkTheme(insetsController, false, appConfig, window);
		} else if (appConfig.getNotificationbarLightMode().equals("1")) {
			insetsController.setAppearanceLightStatusBars(true);
			window.setStatusBarColor(Color.WHITE);
		} else {
			StatusBarStyler.applyConfigColor(insetsController, false, appConfig, window);
		}
		// navigation bar
		if (Build.VERSION.SDK_INT >= 27) {
			if (pref.g()) {
				NavBarStyler.applyDarkTheme(insetsController, false, appConfig, window);
			} else if (appConfig.getNavigationbarLightMode().equals("1")) {
				insetsController.setAppearanceLightNavigationBars(true);
				window.setNavigationBarColor(Color.WHITE);
			} else {
				NavBarStyler.applyConfigColor(insetsController, false, appConfig, window);
			}
		} else if (pref.g()) {
			NavBarLegacyStyler.applyDarkTheme(appConfig, window);
		} else if (appConfig.getNavigationbarLightMode().equals("1")) {
			window.setNavigationBarColor(AppUtil.parseColor("#E3E3E3"));
		} else {
			NavBarLegacyStyler.applyConfigColor(appConfig, window);
		}
		// secure flag
		if (SecureFlagHelper.isEnabled(appConfig, "1")) {
			window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
		} else {
			window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
		}
		// keep screen on
		if (pref.i()) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		} else {
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}
		// keep screen on

		// BEGIN DEFINING ORIENTATION LIMIT
		switch (appConfig.getOrientationLimit()) {
			case("portrait"):
				activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); //1 PORTRAIT
				break;
			case("landscape"):
				activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE); //0 LANDSCAPE
				break;
			case("full_sensor"):
				activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR); //10 FULL SENSOR
				break;
			case("full_user"):
				activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_USER); //13 FULL USER
				break;
			// Any unlisted value, an empty one included, falls back to the same full-user mode as
			// "full_user".
			default:
				activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_USER); //13 FULL USER
				break;
		}
		// END DEFINING ORIENTATION LIMIT

		// begin setting layout direction
		if (appConfig.getAppLayoutsDirection().equals("rtl")) {
			LayoutDirectionHelper.setLayoutDirection(activity, 1);
		} else {
			LayoutDirectionHelper.setLayoutDirection(activity, 0);
		}
		// end setting layout direction


		bind= ActivityIntroBinding.inflate(getLayoutInflater());
		setContentView(bind.getRoot());

		// Runs at creation, before any page is seen, so "1" is given under IsUserWatchedIntro
		// whether the user finishes, skips or simply leaves the intro.
		sharedPrefDAO.b("IsUserWatchedIntro","1");

		// Runs before datas is read; it needs only appConfig, appTexts, fontHolder and isDark, and
		// its next handler reads data_last_item_pos later, at click time.
		CreateBottomBar();

		datas = rootConfig.getIntroItems();
		// Example: four items give 3. An empty list gives -1, which no pager position equals, so
		// the enter text never appears and next keeps calling setCurrentItem. A null list would
		// throw here.
		data_last_item_pos = datas.size()-1; //Item at Last Index of intro items list

		bind.pager.setAdapter(new AppIntroSliderAdapter(offlineDAO, bind.root, rootConfig.getIntroItems(), fontHolder, activity,isDark));
		bind.indicator.setDotIndicatorColor(AppUtil.parseColor(appConfig.getAppIndicatorSelectedColor()));
		bind.indicator.setStrokeDotsIndicatorColor(AppUtil.parseColor(appConfig.getAppIndicatorColor()));
		bind.indicator.setViewPager2(bind.pager);

		// Up to three pages on each side of the current one stay created, so nearby swipes do not
		// rebuild those slides.
		bind.pager.setOffscreenPageLimit(3);
		bind.pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
			@Override
			public void onPageSelected(int position) {
				super.onPageSelected(position);
				// Elsewhere next goes back to the next text; skip is shown again only when the
				// config value is "1" after trimming, otherwise it keeps its current visibility.
				if (data_last_item_pos == position) {
					bind.next.setText(appTexts.getEnterToApp());
					bind.skip.setVisibility(View.GONE);
				} else {
					bind.next.setText(appTexts.getNext());
					if (appConfig.getAppIntroUserCanSkip().trim().equals("1")) {
						bind.skip.setVisibility(View.VISIBLE);
					}
				}
			}
		});

	}



	private void CreateBottomBar() {
		bind.introNavigationBar.setBackgroundColor(AppUtil.resolveColor(appConfig,context,isDark,appConfig.getAppIntroNavigationColor(),3));
		X1.a(appConfig,fontHolder,true,bind.skip);
		bind.skip.setTextColor(AppUtil.getThemedColor(context,isDark, appConfig.getAppIntroTextColor(),5));
		X1.a(appConfig,fontHolder,true,bind.next);
		bind.next.setTextColor(AppUtil.getThemedColor(context,isDark, appConfig.getAppIntroTextColor(),5));

		bind.skip.setText(appTexts.getSkip());
		bind.next.setText(appTexts.getNext());

		// Sets the starting visibility of skip; from here on, the page callback hides it on the
		// last page.
		if (appConfig.getAppIntroUserCanSkip().trim().equals("1")) {
			bind.skip.setVisibility(View.VISIBLE);
		} else {
			bind.skip.setVisibility(View.GONE);
		}
		bind.skip.setOnClickListener(new BaseAction() {
			@Override
			public void a() {

			// Skip ends the intro from any page, without showing the remaining slides.
			finish();
			}
		});

		bind.next.setOnClickListener(new BaseAction() {
			@Override
			public void a() {

				// Same last-page test as the page callback: with three items (last index 2), a
				// click on page 1 moves to page 2, and a click on page 2 finishes.
				if (data_last_item_pos == bind.pager.getCurrentItem()) {
					finish();
				} else {
					bind.pager.setCurrentItem(bind.pager.getCurrentItem() + 1);
				}
			}
		});

	}


	@Override
	public void onDestroy() {
		super.onDestroy();
		// The check guards against a destroy in which offlineDAO was never assigned.
		if(offlineDAO!=null) {
			offlineDAO.close();
		}
	}
}

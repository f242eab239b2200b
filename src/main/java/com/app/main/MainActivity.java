/*
 * MainActivity hosts four fragments in a ViewPager2 that changes pages only through the bottom
 * navigation, and styles the system bars and the navigation background. At setup it checks a
 * storage permission, then either shows a permission dialog or creates folders at once. It also
 * shows up to two bottom sheets built from values in FirstActivity.config: an information sheet
 * and a sheet shown when the config version differs from the installed one. Sheet buttons call
 * private handlers that build view intents from config values, and the public static methods at
 * the end only forward to those handlers. UI and intent strings come from stringDecrypt or
 * printout, which turn hex pairs into bytes and undo a chained XOR.
 */
package com.app.main;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;

import com.app.hmrjk.adapter.ViewPager2Adapter;
import com.app.hmrjk.base.BaseActivity;
import com.app.hmrjk.databinding.ActivityMainBinding;
import com.app.hmrjk.databinding.DialogInformBinding;
import com.app.hmrjk.databinding.DialogPermissionBinding;
import com.app.media.fragment.MoreFragment;
import com.app.media.fragment.HomeFragment;
import com.app.media.fragment.WebFragment;
import com.app.media.fragment.LibraryFragment;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import permission.ActivityLauncher;
import permission.PermissionChecker;
import permission.PermissionUtils;
import permission.ResultListener;



import com.app.main.StorageDirs;

import utils.UrlBuilder;
import util.GlideTransitions;
import com.google.android.material.shape.RoundedCornerTreatment;

public class MainActivity extends BaseActivity<ActivityMainBinding> {

    /**
     * Page order sets the indices used by selectNavItem (0 to 3) and by onBackPressed, which casts
     * index 2 to WebFragment, so reordering these adds breaks that cast.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    /**
     * Time in milliseconds of the last back press that showed the exit toast. It starts at 0, so
     * the first press always sees a gap far above 2000 ms and only shows the toast.
     */
    private long firstTime = 0;

    /**
     * Steps run in order: bar styling, navigation background, pages and navigation listener, the
     * permission or folder step, then the information sheet and the version sheet, each guarded by
     * its own config check.
     */
    @Override
    public void initActivity(Bundle savedInstanceState) {
        // ImmersionBar settings collect on this object and are applied together when init() runs
        // at the end.
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentBar();
        immersionBar.statusBarColor(R.color.customized);
        immersionBar.transparentNavigationBar();
        immersionBar.statusBarDarkFont(false);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();


        // Background for the bottom navigation: white fill and a 16 dp elevation, with corner
        // shapes set below.
        MaterialShapeDrawable materialShapeDrawable = new MaterialShapeDrawable();
        materialShapeDrawable.setElevation(UrlBuilder.dp2px(context, 16));
        materialShapeDrawable.setShadowColor(0xffffff);
        materialShapeDrawable.setFillColor(ColorStateList.valueOf(Color.WHITE));
        materialShapeDrawable.setShadowCompatRotation(0);
        materialShapeDrawable.setShadowCompatibilityMode(MaterialShapeDrawable.SHADOW_COMPAT_MODE_DEFAULT);
        // Reads the theme's elevation overlay settings from the context so the elevation can tint
        // the fill where the theme enables that.
        materialShapeDrawable.initializeElevationOverlay(context);

        // Corner sizes in dp, converted to pixels by UrlBuilder.dp2px: 24 for both top corners, 0
        // for both bottom corners.
        int BigCorners = 24;
        int NegCorner = 0;

        ShapeAppearanceModel shapeAppearanceModel = materialShapeDrawable.getShapeAppearanceModel();
        // The builder starts from the drawable's current model, so only the four corners change
        // and the rest of the model is kept.
        ShapeAppearanceModel.Builder builder3 = new ShapeAppearanceModel.Builder(shapeAppearanceModel);
        float leftCorners = UrlBuilder.dp2px(context, BigCorners);
        builder3.setTopLeftCorner(new RoundedCornerTreatment());
        builder3.setTopLeftCornerSize(leftCorners);
        float rightCorners = UrlBuilder.dp2px(context, BigCorners);
        builder3.setTopRightCorner(new RoundedCornerTreatment());
        builder3.setTopRightCornerSize(rightCorners);
        // A rounded treatment with size 0 still draws a square corner, which leaves the bottom
        // edge flat against the screen.
        float flatCornersFirst = UrlBuilder.dp2px(context, NegCorner);
        builder3.setBottomRightCorner(new RoundedCornerTreatment());
        builder3.setBottomRightCornerSize(flatCornersFirst);
        float flatCornersSecond = UrlBuilder.dp2px(context, NegCorner);
        builder3.setBottomLeftCorner(new RoundedCornerTreatment());
        builder3.setBottomLeftCornerSize(flatCornersSecond);
        // The built model must be set back on the drawable; changes to the builder alone do not
        // affect it.
        materialShapeDrawable.setShapeAppearanceModel(builder3.build());
        ViewCompat.setBackground(binding.navigation, materialShapeDrawable);

        HomeFragment homeFragment = new HomeFragment();
        LibraryFragment libraryFragment = new LibraryFragment();
        WebFragment webFragment = new WebFragment();
        MoreFragment moreFragment = new MoreFragment();

        fragments.add(homeFragment);
        fragments.add(libraryFragment);
        fragments.add(webFragment);
        fragments.add(moreFragment);

        ViewPager2Adapter viewPager2Adapter = new ViewPager2Adapter(this, fragments);
        // With the limit equal to the page count (4), every page stays created, so switching tabs
        // does not rebuild fragments and the WebFragment at index 2 keeps its state for back
        // handling.
        binding.viewpager.setOffscreenPageLimit(fragments.size());
        binding.viewpager.setAdapter(viewPager2Adapter);
        // Swiping is off, so selectNavItem is the only path that changes the page.
        binding.viewpager.setUserInputEnabled(false);

        // selectNavItem always returns true, which lets the navigation view mark the tapped item
        // as selected.
        binding.navigation.setOnItemSelectedListener(this::selectNavItem);

        // If the permission is missing, folder creation waits until grantPermission's onGranted
        // callback reports success. Otherwise the four directories under the root dir and
        // R.string.FolderName are created here.
        if (!PermissionChecker.isGranted(this, stringDecrypt("", 89))) {
            getPermission(context);
        } else {
            StorageDirs.createDir(StorageDirs.getRootDir() + stringDecrypt("", 89) + getString(R.string.FolderName) + stringDecrypt("", 89));
            StorageDirs.createDir(StorageDirs.getRootDir() + stringDecrypt("", 89) + getString(R.string.FolderName) + stringDecrypt("", 89));
            StorageDirs.createDir(StorageDirs.getRootDir() + stringDecrypt("", 89) + getString(R.string.FolderName) + stringDecrypt("", 89));
            StorageDirs.createDir(StorageDirs.getRootDir() + stringDecrypt("", 89) + getString(R.string.FolderName) + stringDecrypt("", 89));
        }

        // The information sheet opens only when this config value is not empty. If config.get
        // returns null, String.valueOf gives the text "null", which counts as not empty.
        if (!TextUtils.isEmpty(String.valueOf(FirstActivity.config.get(stringDecrypt("", 89))))) {
            DialogInformBinding ds = DialogInformBinding.inflate(LayoutInflater.from(context));
            BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(context, R.style.BottomSheetDialogTheme);
            bottomSheetDialog.setContentView(ds.getRoot());
            // The listener runs once the sheet is attached, which is when the design_bottom_sheet
            // container exists for bindSheetCallback to find.
            bottomSheetDialog.setOnShowListener(dialog -> bindSheetCallback(bottomSheetDialog, ds, dialog));
            bottomSheetDialog.show();
            bottomSheetDialog.getWindow().setWindowAnimations(R.style.DialogAnimationTransparent);
            // Rounds the top 24 dp corners of the sheet content and leaves the bottom square,
            // matching the navigation background.
            UrlBuilder.setCorners(context, ds.getRoot(), 24, 24, 0, 0);
            ds.title.setText(String.valueOf(FirstActivity.config.get(stringDecrypt("", 89))));
            ds.subTitle.setText(String.valueOf(FirstActivity.config.get(stringDecrypt("", 89))));
            ds.button1.setText(String.valueOf(FirstActivity.config.get(stringDecrypt("", 89))));
            ds.button1.setOnClickListener(v -> closeDialogA(bottomSheetDialog, v));
            ds.button2.setText(String.valueOf(FirstActivity.config.get(stringDecrypt("", 89))));
            ds.button2.setOnClickListener(v -> closeDialogB(bottomSheetDialog, v));
            ds.button3.setText(String.valueOf(FirstActivity.config.get(stringDecrypt("", 89))));
            ds.button3.setOnClickListener(v -> closeDialogC(bottomSheetDialog, v));
            // Each button is hidden when its config value is empty, so the sheet can show anywhere
            // from zero to three buttons.
            if (TextUtils.isEmpty(String.valueOf(FirstActivity.config.get(stringDecrypt("", 89))))) {
                ds.button1.setVisibility(View.GONE);
            }

            if (TextUtils.isEmpty(String.valueOf(FirstActivity.config.get(stringDecrypt("", 89))))) {
                ds.button2.setVisibility(View.GONE);
            }

            if (TextUtils.isEmpty(String.valueOf(FirstActivity.config.get(stringDecrypt("", 89))))) {
                ds.button3.setVisibility(View.GONE);
            }
            // These are the click handlers in effect: the first two buttons open links, and the
            // third copies a config value without closing the sheet.
            ds.button1.setOnClickListener(v -> launchLink(bottomSheetDialog, v));
            ds.button2.setOnClickListener(v -> launchLink2(bottomSheetDialog, v));
            ds.button3.setOnClickListener(v -> copyConfig(v));

            // The image loads centre-cropped at IMMEDIATE priority into the sheet's image view.
            // GlideTransitions.crossFade receives the request with 300 and true, and into() starts
            // the load on what it returns.
            GlideTransitions.crossFade(300, true,
                    Glide.with(context)
                            .load(String.valueOf(FirstActivity.config.get(stringDecrypt("", 89))))
                            .centerCrop()
                            .override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                            .priority(Priority.IMMEDIATE))
                    .into(ds.image);
        }

        //判断当前版本并显示更新提示
        if (!String.valueOf(FirstActivity.config.get(stringDecrypt("", 89))).equals(getVersionName(context))) {
            // The version sheet shows when the config value differs from getVersionName. If
            // getVersionName returns null, equals(null) is false, so the sheet still shows.
            DialogInformBinding ds = DialogInformBinding.inflate(LayoutInflater.from(context));
            BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(context, R.style.BottomSheetDialogTheme);
            bottomSheetDialog.setContentView(ds.getRoot());
            // When the two values are equal the sheet is not cancelable, so back presses and taps
            // outside do not close it. The failure paths of the launchLinkQuiet handlers skip
            // dismissal under the same comparison, so the sheet stays open.
            bottomSheetDialog.setCancelable(!String.valueOf(FirstActivity.config.get(stringDecrypt("", 89))).equals(stringDecrypt("", 89)));
            bottomSheetDialog.setOnShowListener(dialog -> bindSheetCallbackAlt(bottomSheetDialog, ds, dialog));
            bottomSheetDialog.show();
            bottomSheetDialog.getWindow().setWindowAnimations(R.style.DialogAnimationTransparent);
            UrlBuilder.setCorners(context, ds.getRoot(), 24, 24, 0, 0);
            // This sheet has no image: the card is hidden and nothing is loaded into it.
            ds.imageCard.setVisibility(View.GONE);
            ds.title.setText(String.valueOf(FirstActivity.config.get(stringDecrypt("", 89))));
            ds.subTitle.setText(String.valueOf(FirstActivity.config.get(stringDecrypt("", 89))));
            ds.button1.setText(String.valueOf(FirstActivity.config.get(stringDecrypt("", 89))));
            ds.button2.setText(String.valueOf(FirstActivity.config.get(stringDecrypt("", 89))));
            ds.button3.setText(String.valueOf(FirstActivity.config.get(stringDecrypt("", 89))));

            if (TextUtils.isEmpty(String.valueOf(FirstActivity.config.get(stringDecrypt("", 89))))) {
                ds.button1.setVisibility(View.GONE);
            }

            if (TextUtils.isEmpty(String.valueOf(FirstActivity.config.get(stringDecrypt("", 89))))) {
                ds.button2.setVisibility(View.GONE);
            }

            if (TextUtils.isEmpty(String.valueOf(FirstActivity.config.get(stringDecrypt("", 89))))) {
                ds.button3.setVisibility(View.GONE);
            }
            // All three buttons here open links; none of them copies text.
            ds.button1.setOnClickListener(v -> launchLinkQuiet(bottomSheetDialog, v));
            ds.button2.setOnClickListener(v -> launchLinkQuiet2(bottomSheetDialog, v));
            ds.button3.setOnClickListener(v -> launchLinkFailure(bottomSheetDialog, v));
        }

    }

    /**
     * Only delegates to the superclass; there is no extra start-up work.
     */
    @Override
    public void onStart() {
        super.onStart();
    }

    //关闭对话框
    private static void closeDialogA(BottomSheetDialog bottomSheetDialog, View view) {
        // Dismisses the sheet. The unused view argument matches the click-listener signature, so
        // it can be passed as a method reference.
        bottomSheetDialog.dismiss();
    }

    private static void closeDialogB(BottomSheetDialog bottomSheetDialog, View view) {
        bottomSheetDialog.dismiss();
    }

    private static void closeDialogC(BottomSheetDialog bottomSheetDialog, View view) {
        bottomSheetDialog.dismiss();
    }

    //打开链接
    private void launchLink(BottomSheetDialog bottomSheetDialog, View view) {
        // Builds an intent from a fixed action and a URI parsed from config, then starts it. On
        // any exception, such as no app handling the intent, it prints the trace and dismisses the
        // sheet. On success the sheet stays open behind the launched app.
        try {
            Intent intent = new Intent();
            intent.setAction(stringDecrypt("", 89));
            intent.setData(Uri.parse(String.valueOf(FirstActivity.config.get(stringDecrypt("", 89)))));
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            bottomSheetDialog.dismiss();
        }
    }

    private void launchLink2(BottomSheetDialog bottomSheetDialog, View view) {
        // Same flow as launchLink, used by the second button of the information sheet.
        try {
            Intent intent = new Intent();
            intent.setAction(stringDecrypt("", 89));
            intent.setData(Uri.parse(String.valueOf(FirstActivity.config.get(stringDecrypt("", 89)))));
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            bottomSheetDialog.dismiss();
        }
    }

    private void launchLinkQuiet(BottomSheetDialog bottomSheetDialog, View view) {
        // Same launch as launchLink. On failure it dismisses only when the comparison also used
        // for setCancelable is unequal, so a non-cancelable sheet stays up after a failed launch.
        try {
            Intent intent = new Intent();
            intent.setAction(stringDecrypt("", 89));
            intent.setData(Uri.parse(String.valueOf(FirstActivity.config.get(stringDecrypt("", 89)))));
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            if (!String.valueOf(FirstActivity.config.get(stringDecrypt("", 89))).equals(stringDecrypt("", 89))) {
                bottomSheetDialog.dismiss();
            }
        }
    }

    private void launchLinkQuiet2(BottomSheetDialog bottomSheetDialog, View view) {
        // Same as launchLinkQuiet, used by the second button of the version sheet.
        try {
            Intent intent = new Intent();
            intent.setAction(stringDecrypt("", 89));
            intent.setData(Uri.parse(String.valueOf(FirstActivity.config.get(stringDecrypt("", 89)))));
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            if (!String.valueOf(FirstActivity.config.get(stringDecrypt("", 89))).equals(stringDecrypt("", 89))) {
                bottomSheetDialog.dismiss();
            }
        }
    }

    private void launchLinkFailure(BottomSheetDialog bottomSheetDialog, View view) {
        // Same as launchLinkQuiet, used by the third button of the version sheet.
        try {
            Intent intent = new Intent();
            intent.setAction(stringDecrypt("", 89));
            intent.setData(Uri.parse(String.valueOf(FirstActivity.config.get(stringDecrypt("", 89)))));
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            if (!String.valueOf(FirstActivity.config.get(stringDecrypt("", 89))).equals(stringDecrypt("", 89))) {
                bottomSheetDialog.dismiss();
            }
        }
    }

    private void copyConfig(View view) {
        // Copies a config value through UrlBuilder.copyText and leaves the sheet open.
        UrlBuilder.copyText(context, String.valueOf(FirstActivity.config.get(stringDecrypt("", 89))));
    }

    //获取版本名

    private String getVersionName(Context context) {
        // Returns this package's versionName. If the lookup throws NameNotFoundException it
        // returns null, which makes the version check in initActivity show the update sheet.
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo;
        String versionName = null;
        try {
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * Maps each menu id to a page index: home 0, folder 1, web 2, message 3. An unmatched id
     * leaves the page unchanged but still returns true.
     */
    private boolean selectNavItem(MenuItem item) {
        if (item.getItemId() == R.id.home) {
            binding.viewpager.setCurrentItem(0);
        }
        if (item.getItemId() == R.id.folder) {
            binding.viewpager.setCurrentItem(1);
        }
        if (item.getItemId() == R.id.web) {
            binding.viewpager.setCurrentItem(2);
        }
        if (item.getItemId() == R.id.message) {
            binding.viewpager.setCurrentItem(3);
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // mAgentWeb may be null, so the cast fragment is checked before any of its web methods are
        // used.
        if (((WebFragment) fragments.get(2)).mAgentWeb != null) {
            // History is used only when the web page is the current page and mAgentWeb.back()
            // returns true. Otherwise the press falls through to the exit logic.
            if (binding.viewpager.getCurrentItem() == 2 && ((WebFragment) fragments.get(2)).mAgentWeb.back()) {
                ((WebFragment) fragments.get(2)).mAgentWeb.getWebCreator().getWebView().goBack();
            } else {
                long secondTime = System.currentTimeMillis();
                // Exit needs two presses within 2000 ms. For example, a press at 10000 shows the
                // toast and stores 10000; a press at 11500 gives a gap of 1500 and calls
                // finishAffinity. A press at 12500 instead gives 2500, so the toast shows again
                // and the stored time resets.
                if (secondTime - firstTime > 2000) {
                    Toast.makeText(context, stringDecrypt("", 89), Toast.LENGTH_SHORT).show();
                    firstTime = secondTime;
                } else {
                    // finishAffinity finishes this activity and the activities below it in the
                    // task that share its affinity.
                    finishAffinity();
                }
            }
        } else {
            // Same double-press exit used when no web view exists yet.
            long secondTime = System.currentTimeMillis();
            if (secondTime - firstTime > 2000) {
                Toast.makeText(context, stringDecrypt("", 89), Toast.LENGTH_SHORT).show();
                firstTime = secondTime;
            } else {
                finishAffinity();
            }
        }

    }

    /**
     * Finds the Material sheet container and expands it fully so tall content is not cut at peek
     * height. requireNonNull throws if the container is missing, so this must run after the dialog
     * is shown, which the onShow listener ensures.
     */
    private void bindSheetCallback(BottomSheetDialog bottomSheetDialog, DialogInformBinding ds, DialogInterface dialog) {
        //获取控件对象
        FrameLayout layout = bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
        BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(Objects.requireNonNull(layout));
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);

        behavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onSlide(@NonNull View view, float v) {
                ConstraintLayout.LayoutParams constraintLayoutParams = (ConstraintLayout.LayoutParams) ds.line.getLayoutParams();
                // The slide offset runs from -1 (hidden) through 0 (collapsed) to 1 (expanded), so
                // the handle width (v + 1) * 40 dp goes from 0 dp to 40 dp to 80 dp.
                constraintLayoutParams.width = UrlBuilder.dp2px(context, (v + 1.0F) * 40.0F);
                ds.line.setLayoutParams(constraintLayoutParams);
            }

            @Override
            public void onStateChanged(@NonNull View view, int i) {

            }
        });
    }

    /**
     * Same expand-and-resize behaviour as bindSheetCallback, attached to the version sheet.
     */
    private void bindSheetCallbackAlt(BottomSheetDialog bottomSheetDialog, DialogInformBinding ds, DialogInterface dialog) {
        //获取控件对象
        FrameLayout layout = bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
        BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(Objects.requireNonNull(layout));
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);

        behavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onSlide(@NonNull View view, float v) {
                ConstraintLayout.LayoutParams constraintLayoutParams = (ConstraintLayout.LayoutParams) ds.line.getLayoutParams();
                constraintLayoutParams.width = UrlBuilder.dp2px(context, (v + 1.0F) * 40.0F);
                ds.line.setLayoutParams(constraintLayoutParams);
            }

            @Override
            public void onStateChanged(@NonNull View view, int i) {

            }
        });
    }

    /**
     * Reads s as hex pairs; odd lengths drop the last character because length/2 rounds down. Each
     * character's position in a lookup string gives a nibble, the first as high and the second as
     * low. The first byte is XORed with 115, and each later byte becomes prev ^ byte ^ 88, so
     * every output byte depends on all earlier ones. Any exception, including charset lookup,
     * returns an empty string.
     */
    public static String printout(String s) {
        try {
            int length = s.length() / 2;
            char[] hexChars = s.toCharArray();
            byte[] bytes = new byte[length];
            for (int i = 0; i < length; i++) {
                int pos = i * 2;
                int high = "".indexOf(hexChars[pos]) << 4;
                bytes[i] = (byte) ("".indexOf(hexChars[pos + 1]) | high);
            }
            byte key = (byte) 88;
            byte prev = (byte) (bytes[0] ^ 115);
            bytes[0] = prev;
            for (int i = 1; i < length; i++) {
                prev = (byte) (prev ^ bytes[i] ^ key);
                bytes[i] = prev;
            }
            return new String(bytes, "");
        } catch (Exception ex) {
            ex.printStackTrace();
            return "";
        }
    }

    /**
     * Same hex and XOR chain as printout, but the first byte is XORed with 0x22 and the key is i ^
     * 0x64; for i = 89 that is 0x3D. Made-up input bytes 0x10, 0x20 give 0x32, then 0x32 ^ 0x20 ^
     * 0x3D = 0x2F.
     */
    public static String stringDecrypt(String s, int i) {
        try {
            int length = s.length() / 2;
            char[] hexChars = s.toCharArray();
            byte[] bytes = new byte[length];
            for (int j = 0; j < length; j++) {
                int pos = j * 2;
                int high = "".indexOf(hexChars[pos]) << 4;
                bytes[j] = (byte) ("".indexOf(hexChars[pos + 1]) | high);
            }
            byte key = (byte) (i ^ 0x64);
            byte prev = (byte) (bytes[0] ^ 0x22);
            bytes[0] = prev;
            for (int j = 1; j < length; j++) {
                prev = (byte) (prev ^ bytes[j] ^ key);
                bytes[j] = prev;
            }
            return new String(bytes, "");
        } catch (Exception ex) {
            ex.printStackTrace();
            return "";
        }
    }

    //获取权限
    public static void getPermission(Context context) {
        // Builds the permission dialog and sets its width after show() to eight tenths of the
        // screen. Integer division runs first, so 1080 px gives 108 * 8 = 864, and 1085 px also
        // gives 864.
        DialogPermissionBinding ds = DialogPermissionBinding.inflate(LayoutInflater.from(context));
        AlertDialog alertDialog = new MaterialAlertDialogBuilder(context).setView(ds.getRoot()).create();
        alertDialog.show();
        WindowManager.LayoutParams layoutParams = alertDialog.getWindow().getAttributes();
        layoutParams.width = (context.getResources().getDisplayMetrics().widthPixels / 10) * 8;

        alertDialog.getWindow().setAttributes(layoutParams);

        alertDialog.getWindow().setWindowAnimations(R.style.DialogStyleAlt);
        {
            ds.lottie.setAnimation(stringDecrypt("", 89));
            ds.title.setText(stringDecrypt("", 89));
            ds.subTitle.setText(stringDecrypt("", 89));
            ds.button1.setText(stringDecrypt("", 89));
            ds.button2.setText(stringDecrypt("", 89));
            // The first button only closes the dialog; the second starts the permission request
            // through onGrantPermissionClick.
            ds.button1.setOnClickListener(v -> closeDialogPermission(alertDialog, v));
            ds.button2.setOnClickListener(v -> onGrantPermissionClick(context, alertDialog, v));
        }
    }

    private static void closeDialogPermission(AlertDialog alertDialog, View view) {
        alertDialog.dismiss();
    }

    private static void grantPermission(Context context, AlertDialog alertDialog, View view) {
        // Requests one permission through PermissionChecker with checkMode set to false. The
        // ResultListener then decides between creating the folders, opening the settings screen,
        // or showing a toast.
        PermissionChecker checker = new PermissionChecker(context);
        checker.permission(stringDecrypt("", 89));
        checker.checkMode = false;
        checker.request(new ResultListener() {
            @Override
            public final void onGranted(ArrayList list, boolean z) {
                // When the flag is true, the dialog is dismissed and the same four folders built
                // in initActivity are created. When it is false, nothing happens.
                if (z) {
                    alertDialog.dismiss();
                    StorageDirs.createDir(StorageDirs.getRootDir() + MainActivity.printout("") + context.getString(R.string.FolderName) + MainActivity.printout(""));
                    StorageDirs.createDir(StorageDirs.getRootDir() + MainActivity.printout("") + context.getString(R.string.FolderName) + MainActivity.printout(""));
                    StorageDirs.createDir(StorageDirs.getRootDir() + MainActivity.printout("") + context.getString(R.string.FolderName) + MainActivity.printout(""));
                    StorageDirs.createDir(StorageDirs.getRootDir() + MainActivity.printout("") + context.getString(R.string.FolderName) + MainActivity.printout(""));
                }
            }

            @Override
            public final void onDenied(ArrayList list, boolean z) {
                // When the flag is true, the settings screen for the denied permissions opens, for
                // a result with code 0x401 if an Activity can be found. When it is false, only a
                // toast is shown.
                if (z) {
                    Activity activity = PermissionUtils.findActivity(context);
                    Intent intent;
                    if (activity != null) {
                        intent = PermissionUtils.getSettingIntent(activity, list);
                        ActivityLauncher.startForResult(new ActivityLauncher.ActivityStarter(activity), intent, 0x401);
                    } else {
                        intent = PermissionUtils.getSettingIntent(context, list);
                        // Starting an activity from a context that is not an Activity requires
                        // FLAG_ACTIVITY_NEW_TASK, or Android refuses the start.
                        if (!(context instanceof Activity)) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        ActivityLauncher.start(new ActivityLauncher.ContextStarter(context), intent);
                    }
                } else {
                    Toast.makeText(context, MainActivity.printout(""), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * This wrapper and the others below add no logic. Each only forwards its arguments to the
     * matching private handler, so code outside the instance can reach that handler through a
     * static method.
     */
    public static void openLinkOnFailure(MainActivity activity, BottomSheetDialog dialog, View view) {
        activity.launchLinkFailure(dialog, view);
    }

    public static void dismissDialogA(BottomSheetDialog dialog, View view) {
        closeDialogA(dialog, view);
    }

    public static void openLinkAndDismiss(MainActivity activity, BottomSheetDialog dialog, View view) {
        activity.launchLinkQuiet2(dialog, view);
    }

    public static void onDialogShow(MainActivity activity, BottomSheetDialog dialog, DialogInformBinding informBinding, DialogInterface dialogInterface) {
        activity.bindSheetCallbackAlt(dialog, informBinding, dialogInterface);
    }

    public static void openLinkFromButton(MainActivity activity, BottomSheetDialog dialog, View view) {
        activity.launchLinkQuiet(dialog, view);
    }

    public static void copyConfigText(MainActivity activity, View view) {
        activity.copyConfig(view);
    }

    public static void dismissDialogB(BottomSheetDialog dialog, View view) {
        closeDialogB(dialog, view);
    }

    public static boolean onNavItemSelected(MainActivity activity, MenuItem item) {
        return activity.selectNavItem(item);
    }

    /**
     * getPermission's button listener calls this wrapper, which forwards to grantPermission.
     */
    public static void onGrantPermissionClick(Context context, AlertDialog dialog, View view) {
        grantPermission(context, dialog, view);
    }

    public static void dismissDialogC(BottomSheetDialog dialog, View view) {
        closeDialogC(dialog, view);
    }

    public static void dismissPermissionDialog(AlertDialog dialog, View view) {
        closeDialogPermission(dialog, view);
    }

    public static void onSheetOptionClick(MainActivity activity, BottomSheetDialog dialog, View view) {
        activity.launchLink(dialog, view);
    }
}

/*
 * Shows a shared folder page: on open it triggers a pull-to-refresh that requests the page named
 * by an intent extra, scrapes its description text and folder entries, and builds a form post for
 * the file list. The scraped form values (lx, fid, uid, pg, rep, t, k, up) live in activity
 * fields. The refresh callback writes them, and load-more reads them again after raising pg by
 * one, then rebuilds the same post. The anonymous callbacks reach these fields through static
 * get/set pairs that take the activity as an argument. Tapping the description card opens a bottom
 * sheet that shows the text and can copy it to the clipboard.
 */
package com.app.main;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.hmrjk.base.BaseActivity;
import com.app.hmrjk.databinding.ActivityLanzouFolderBinding;
import com.app.hmrjk.databinding.DialogTextBinding;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import network.FormRequest;
import network.HttpRequest;
import utils.ResponseCallback;
import utils.StringUtils;

/**
 * Refresh and load-more share the scraped form values held as strings here, so a refresh has to
 * store them before a load-more can reuse them.
 */
public class LanzouFolderActivity extends BaseActivity<ActivityLanzouFolderBinding> {

    private HashMap<String, Object> map = new HashMap<>();
    /**
     * Combined rows for the page; refresh clears it and then appends every parsed folder entry.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    private ArrayList<HashMap<String, Object>> list = new ArrayList<>();
    /**
     * Folder entries parsed by the last refresh, one map per folder; cleared at the start of each
     * refresh.
     */
    private ArrayList<HashMap<String, Object>> folder = new ArrayList<>();
    private HashMap<String, Object> map1 = new HashMap<>();
    private ArrayList<HashMap<String, Object>> listmap1 = new ArrayList<>();
    /**
     * Current page number kept as a decimal string; load-more parses it, so it must hold an
     * integer or that load-more ends at once as failed.
     */
    private String pg;
    private String fid;
    /**
     * lx through up are values scraped from the page by refresh and posted back unchanged as form
     * parameters by both refresh and load-more.
     */
    private String lx;
    private String uid;
    private String rep;
    private String t;
    private String k;
    private String up;
    private String str;
    private String vip;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentBar();
        immersionBar.statusBarColor(R.color.edt_color_38f976);
        immersionBar.transparentNavigationBar();
        immersionBar.statusBarDarkFont(false);
        // uiMode 33 is night mode with the normal UI type (0x20 | 0x01) and is the only value that
        // gets light navigation icons; any other mode, including night with another type, keeps
        // dark icons.
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        binding.back.setOnClickListener(this::handleBack);
        StringUtils.setViewPadding(context, binding.cardOne, 18, 18, 0, 0);
        StringUtils.setViewPadding(context, binding.cardTwo, 24, 24, 24, 24);
        initData();
        // The description card stays hidden until a refresh finds description text, so this
        // listener only fires once the card has been shown.
        binding.contentCard.setOnClickListener(this::showTextSheet);
    }

    private void initData() {
        binding.srl.setOnRefreshListener(this::refreshData);
        binding.srl.setOnLoadMoreListener(this::loadMoreData);
        // Fires the refresh listener from code, so refreshData runs as soon as the activity opens,
        // with no pull from the user.
        binding.srl.autoRefresh();
    }

    /**
     * Moves to the next page, requests the folder page again, and rebuilds the form post with the
     * stored values and the new pg. pg is raised before the request so the post carries the new
     * number; the failure callback lowers it again.
     */
    private void loadMoreData(RefreshLayout refreshLayout) {
        try {
            // Example: pg "1" becomes "2". If pg is null or not a number, parseInt throws
            // NumberFormatException, the catch below closes the load-more as failed, and pg is
            // left unchanged.
            pg = String.valueOf(Integer.parseInt(pg) + 1);
            HttpRequest httpRequest = new HttpRequest();
            httpRequest.url = getIntent().getStringExtra(stringDecrypt("", 94));
            // The header value is the WebView default user-agent string for this device; the URL
            // and the header name both come from stringDecrypt with key 94.
            httpRequest.addHeader(stringDecrypt("", 94), WebSettings.getDefaultUserAgent(context));
            httpRequest.getHandler().setCallback(new LanzouFolderMoreResponse(this) {
                @Override
                public void onSuccess(int responseCode, Object result) {
                    String response = (String) result;
                    LanzouFolderActivity activity = LanzouFolderActivity.this;
                    try {
                        StringUtils.between(response, decode(""), decode(""));
                        FormRequest formRequest = new FormRequest();
                        // The form URL is a fixed prefix, the part of an intent extra between two
                        // markers, and a fixed suffix; requireNonNull throws if that extra is
                        // absent, which lands in the catch below and reports failure.
                        formRequest.url = decode("") + StringUtils.between(Objects.requireNonNull(getIntent().getStringExtra(decode(""))), decode(""), decode("")) + decode("");
                        formRequest.addHeader(decode(""), WebSettings.getDefaultUserAgent(activity.context));
                        // Parameters are added in the same order as in refreshData, with pg now
                        // holding the raised page number.
                        formRequest.addParam(decode(""), getLx(activity));
                        formRequest.addParam(decode(""), getFid(activity));
                        formRequest.addParam(decode(""), getUid(activity));
                        formRequest.addParam(decode(""), getPg(activity));
                        formRequest.addParam(decode(""), getRep(activity));
                        formRequest.addParam(decode(""), getT(activity));
                        formRequest.addParam(decode(""), getK(activity));
                        formRequest.addParam(decode(""), getUp(activity));
                        formRequest.getHandler().setCallback(new LanzouFolderLoadCallback(this));
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Any parse or build error is sent to onFailure, so pg is rolled back and
                        // the load-more indicator stops.
                        onFailure(e);
                    }
                }

                // Decodes a hex-encoded, XOR-chained string
                public static String decode(String encoded) {
                    try {
                        // Each pair of characters becomes one byte: the high half comes from the
                        // first character's position in the character table and the low half from
                        // the second's. len rounds down, so an odd trailing character is ignored.
                        int len = encoded.length() / 2;
                        char[] strChar = encoded.toCharArray();
                        byte[] strByte = new byte[len];
                        for (int i = 0; i < len; i++) {
                            strByte[i] = (byte) (("".indexOf(strChar[i * 2]) << 4) | "".indexOf(strChar[i * 2 + 1]));
                        }
                        byte k2 = (byte) 20;
                        // Chain step: the first byte is XORed with 0x0a, and each later byte with
                        // the previous decoded byte and k2 (20, 0x14). Example: bytes 0x10, 0x25
                        // give 0x10^0x0a = 0x1a, then 0x1a^0x25^0x14 = 0x2b.
                        byte current = (byte) (strByte[0] ^ 0xa);
                        strByte[0] = current;
                        for (int i = 1; i < len; i++) {
                            current = (byte) (current ^ strByte[i] ^ k2);
                            strByte[i] = current;
                        }
                        return new String(strByte, "");
                    } catch (Exception e) {
                        // Input shorter than two characters leaves strByte empty, so strByte[0]
                        // throws and this catch returns an empty string instead of failing the
                        // caller.
                        e.printStackTrace();
                        return "";
                    }
                }

                @Override
                public void onFailure(Exception e) {
                    // the page was not loaded: the next load-more asks for it again
                    pg = String.valueOf(Integer.parseInt(pg) - 1);
                    binding.srl.finishLoadMore(false);
                }
            });
        } catch (NumberFormatException e) {
            e.printStackTrace();
            refreshLayout.finishLoadMore(false);
        }
    }

    /**
     * Starts a fresh load. It clears the three lists and requests the folder page. In the callback
     * it stores the scraped form values, shows or hides the description card, parses folder
     * entries and builds the first-page form post.
     */
    private void refreshData(RefreshLayout refreshLayout) {
        // The clearing happens before the request, so old rows are gone even if the request fails.
        listmap.clear();
        list.clear();
        folder.clear();
        try {
            HttpRequest httpRequest = new HttpRequest();
            httpRequest.url = getIntent().getStringExtra(stringDecrypt("", 94));
            httpRequest.addHeader(stringDecrypt("", 94), WebSettings.getDefaultUserAgent(context));
            httpRequest.getHandler().setCallback(new LanzouFolderResponse(this) {
                @Override
                public void onSuccess(int responseCode, Object result) {
                    String response = (String) result;
                    LanzouFolderActivity activity = LanzouFolderActivity.this;
                    try {
                        // key is the block of the page holding the form definition; lx, fid, uid,
                        // rep and up are cut straight out of it.
                        String key = StringUtils.between(response, decode(""), decode(""));
                        setLx(activity, StringUtils.between(key, decode(""), decode("")));
                        setFid(activity, StringUtils.between(key, decode(""), decode("")));
                        setUid(activity, StringUtils.between(key, decode(""), decode("")));
                        // pg, t and k are found in two steps: first a name is read from key, then
                        // the value is found in the full response after that name plus a fixed
                        // suffix, up to an end marker.
                        setPg(activity, StringUtils.between(response, StringUtils.between(key, decode(""), decode("")) + decode(""), decode("")));
                        setRep(activity, StringUtils.between(key, decode(""), decode("")));
                        setT(activity, StringUtils.between(response, StringUtils.between(key, decode(""), decode("")) + decode(""), decode("")));
                        setK(activity, StringUtils.between(response, StringUtils.between(key, decode(""), decode("")) + decode(""), decode("")));
                        setUp(activity, StringUtils.between(key, decode(""), decode("")));
                        // The description card appears with a 400 ms AutoTransition only when the
                        // page contains the marker; otherwise it is hidden with no animation.
                        if (response.contains(decode(""))) {
                            TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition().setDuration(400));
                            binding.contentCard.setVisibility(View.VISIBLE);
                            binding.content.setText(StringUtils.between(response, decode(""), decode("")));
                        } else {
                            binding.contentCard.setVisibility(View.GONE);
                        }
                        // Folder parsing has its own try, so a malformed folder section still lets
                        // the form post below be built.
                        try {
                            if (response.contains(decode(""))) {
                                // The folder section is cut out after a start marker and split
                                // into one string per entry.
                                String[] response1 = StringUtils.between(response, decode(""), "").split(decode(""));
                                if (response1.length != 0) {
                                    for (String title : response1) {
                                        // Each entry map holds three values cut from its piece
                                        // plus a fourth value that is the same for every folder
                                        // entry.
                                        HashMap<String, Object> information = new HashMap<>();
                                        information.put(decode(""), StringUtils.between(title, decode(""), decode("")));
                                        information.put(decode(""), StringUtils.between(title, decode(""), decode("")));
                                        information.put(decode(""), StringUtils.between(title, decode(""), decode("")));
                                        information.put(decode(""), decode(""));
                                        getFolder(activity).add(information);
                                    }
                                    // Added in one call after the loop; listmap was cleared when
                                    // refresh started, so these folders come first in it.
                                    getListmap(activity).addAll(getFolder(activity));
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        FormRequest formRequest = new FormRequest();
                        formRequest.url = decode("") + StringUtils.between(Objects.requireNonNull(getIntent().getStringExtra(decode(""))), decode(""), decode("")) + decode("");
                        formRequest.addHeader(decode(""), WebSettings.getDefaultUserAgent(activity.context));
                        formRequest.addParam(decode(""), getLx(activity));
                        formRequest.addParam(decode(""), getFid(activity));
                        formRequest.addParam(decode(""), getUid(activity));
                        formRequest.addParam(decode(""), getPg(activity));
                        formRequest.addParam(decode(""), getRep(activity));
                        formRequest.addParam(decode(""), getT(activity));
                        formRequest.addParam(decode(""), getK(activity));
                        formRequest.addParam(decode(""), getUp(activity));
                        // The first page uses FolderLoadCallback, while load-more uses
                        // LanzouFolderLoadCallback for its pages.
                        formRequest.getHandler().setCallback(new FolderLoadCallback(this));
                    } catch (Exception e) {
                        e.printStackTrace();
                        // On error the refresh ends as failed through onFailure; form values
                        // already assigned above keep their new contents.
                        onFailure(e);
                    }
                }

                // Decodes a hex-encoded, XOR-chained string
                public static String decode(String encoded) {
                    try {
                        // Same pair-to-byte step and chain as the decode in loadMoreData, but here
                        // the first byte is XORed with 0x57 and k2 is 68 (0x44).
                        int len = encoded.length() / 2;
                        char[] strChar = encoded.toCharArray();
                        byte[] strByte = new byte[len];
                        for (int i = 0; i < len; i++) {
                            strByte[i] = (byte) (("".indexOf(strChar[i * 2]) << 4) | "".indexOf(strChar[i * 2 + 1]));
                        }
                        byte k2 = (byte) 68;
                        byte current = (byte) (strByte[0] ^ 0x57);
                        strByte[0] = current;
                        for (int i = 1; i < len; i++) {
                            current = (byte) (current ^ strByte[i] ^ k2);
                            strByte[i] = current;
                        }
                        return new String(strByte, "");
                    } catch (Exception e) {
                        e.printStackTrace();
                        return "";
                    }
                }

                @Override
                public void onFailure(Exception e) {
                    // Only the refresh indicator is closed; the lists were already cleared, so the
                    // page stays empty after a failed refresh.
                    binding.srl.finishRefresh(false);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handleBack(View v) {
        onBackPressed();
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private void showTextSheet(View v) {
        DialogTextBinding sheetBinding = DialogTextBinding.inflate(LayoutInflater.from(context));
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(context, R.style.BottomSheetDialogThemeNoFloating);
        bottomSheetDialog.setContentView(sheetBinding.getRoot());
        // Expansion is left to the show listener, which runs setupBottomSheet once the dialog is
        // on screen.
        bottomSheetDialog.setOnShowListener(dialog -> setupBottomSheet(bottomSheetDialog, sheetBinding, dialog));
        bottomSheetDialog.show();
        bottomSheetDialog.getWindow().setWindowAnimations(R.style.animationBottomSheet);
        StringUtils.setViewPadding(context, sheetBinding.getRoot(), 24, 24, 0, 0);
        // The sheet shows a snapshot of the card text taken when it opens; later refreshes do not
        // update an open sheet.
        sheetBinding.subTitle.setText(String.valueOf(binding.content.getText()));
        sheetBinding.button1.setOnClickListener(v2 -> bottomSheetDialog.dismiss());
        sheetBinding.button2.setOnClickListener(v2 -> copyContent(bottomSheetDialog, v2));
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private void setupBottomSheet(BottomSheetDialog dialog, DialogTextBinding binding, DialogInterface v) {
        FrameLayout frameLayout = dialog.findViewById(R.id.design_bottom_sheet);
        BottomSheetBehavior behavior = BottomSheetBehavior.from(Objects.requireNonNull(frameLayout));
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        behavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View sheet, int state) {

            }

            @Override
            public void onSlide(@NonNull View sheet, float offset) {
                ViewGroup.MarginLayoutParams marginLayoutParams = (ConstraintLayout.LayoutParams) binding.line.getLayoutParams();
                // offset runs from -1 (hidden) through 0 (collapsed) to 1 (expanded), so the line
                // is 0, 40 or 80 dp wide; at offset 0.5 it is 60 dp.
                marginLayoutParams.width = StringUtils.dpToPx(context, 40 * (offset + 1));
                binding.line.setLayoutParams(marginLayoutParams);
            }
        });
    }

    /**
     * The sheet is closed first. Then the description text goes to the primary clip as plain text
     * and a short toast appears; the service name, clip label and toast text all come from
     * stringDecrypt with key 94.
     */
    private void copyContent(BottomSheetDialog dialog, View v) {
        dialog.dismiss();
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(stringDecrypt("", 94));
        ClipData clip = ClipData.newPlainText(stringDecrypt("", 94), String.valueOf(binding.content.getText()));
        clipboard.setPrimaryClip(clip);
        Toast.makeText(context, stringDecrypt("", 94), Toast.LENGTH_SHORT).show();
    }

    /**
     * These static accessors take the activity explicitly so the anonymous response callbacks can
     * read and write its private state. Each setter replaces the field reference with the one
     * passed in.
     */
    public static void setMap(LanzouFolderActivity activity, HashMap map) {
        activity.map = map;
    }

    public static HashMap getMap(LanzouFolderActivity activity) {
        return activity.map;
    }

    public static void setList(LanzouFolderActivity activity, ArrayList list) {
        activity.list = list;
    }

    public static ArrayList getList(LanzouFolderActivity activity) {
        return activity.list;
    }

    public static void setMap1(LanzouFolderActivity activity, HashMap map1) {
        activity.map1 = map1;
    }

    public static HashMap getMap1(LanzouFolderActivity activity) {
        return activity.map1;
    }

    public static void setListmap1(LanzouFolderActivity activity, ArrayList listmap1) {
        activity.listmap1 = listmap1;
    }

    public static ArrayList getListmap1(LanzouFolderActivity activity) {
        return activity.listmap1;
    }

    /**
     * listmap has only a getter; callers add to the returned list in place, as refresh does with
     * folder entries.
     */
    public static ArrayList getListmap(LanzouFolderActivity activity) {
        return activity.listmap;
    }

    /**
     * Written by refresh from the scraped page, raised and lowered by load-more, and read when
     * each form post is built.
     */
    public static void setPg(LanzouFolderActivity activity, String pg) {
        activity.pg = pg;
    }

    public static String getPg(LanzouFolderActivity activity) {
        return activity.pg;
    }

    public static void setRep(LanzouFolderActivity activity, String rep) {
        activity.rep = rep;
    }

    public static String getRep(LanzouFolderActivity activity) {
        return activity.rep;
    }

    public static void setFid(LanzouFolderActivity activity, String fid) {
        activity.fid = fid;
    }

    public static String getFid(LanzouFolderActivity activity) {
        return activity.fid;
    }

    public static void setT(LanzouFolderActivity activity, String t) {
        activity.t = t;
    }

    public static String getT(LanzouFolderActivity activity) {
        return activity.t;
    }

    public static void setUid(LanzouFolderActivity activity, String uid) {
        activity.uid = uid;
    }

    public static String getUid(LanzouFolderActivity activity) {
        return activity.uid;
    }

    public static void setK(LanzouFolderActivity activity, String k) {
        activity.k = k;
    }

    public static String getK(LanzouFolderActivity activity) {
        return activity.k;
    }

    public static void setLx(LanzouFolderActivity activity, String lx) {
        activity.lx = lx;
    }

    public static String getLx(LanzouFolderActivity activity) {
        return activity.lx;
    }

    public static void setUp(LanzouFolderActivity activity, String up) {
        activity.up = up;
    }

    public static String getUp(LanzouFolderActivity activity) {
        return activity.up;
    }

    /**
     * Returns the live list, so refresh adds folder entries to it directly through this getter.
     */
    public static ArrayList getFolder(LanzouFolderActivity activity) {
        return activity.folder;
    }

    // Decodes a hex-encoded, XOR-chained string
    public static String stringDecrypt(String encoded, int k1) {
        try {
            final String hexChars = "";
            int len = encoded.length() / 2;
            char[] strChar = encoded.toCharArray();
            byte[] strByte = new byte[len];
            for (int i = 0; i < len; i++) {
                strByte[i] = (byte) ((hexChars.indexOf(strChar[i * 2]) << 4) | hexChars.indexOf(strChar[i * 2 + 1]));
            }
            // Unlike the decode helpers, the chain key here comes from the caller: k2 is k1 XOR
            // 0x68, so a call with k1 = 94 (0x5e), as every call in this class uses, gets k2 =
            // 0x36 (54).
            byte k2 = (byte) (k1 ^ 0x68);
            // The first byte is XORed with the fixed value 0x24, then each later byte with the
            // previous decoded byte and k2.
            byte current = (byte) (strByte[0] ^ 0x24);
            strByte[0] = current;
            for (int i = 1; i < len; i++) {
                current = (byte) (current ^ strByte[i] ^ k2);
                strByte[i] = current;
            }
            return new String(strByte, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Static forwarders let code holding only an activity reference reach the private handlers;
     * onDialogDismiss ignores its view and just dismisses the dialog.
     */
    public static void onBackClick(LanzouFolderActivity activity, View view) {
        activity.handleBack(view);
    }

    public static void onDialogDismiss(BottomSheetDialog dialog, View view) {
        dialog.dismiss();
    }

    public static void onLoadMoreData(LanzouFolderActivity activity, RefreshLayout refreshLayout) {
        activity.loadMoreData(refreshLayout);
    }

    public static void onRefreshData(LanzouFolderActivity activity, RefreshLayout refreshLayout) {
        activity.refreshData(refreshLayout);
    }
}

package com.app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.app.main.Waits.await;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.app.media.fragment.MirrorAppListFragment;
import com.app.media.fragment.AppListFragment;
import com.arialyy.aria.core.Aria;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Jobs of the app library. Every request here names its User-Agent header by a hidden string, and
 * OkHttp refuses the name "", so each page request ends in its failure path before it is sent; the
 * addresses point at a closed port, so they fail the same way if it were sent.
 */
@RunWith(RobolectricTestRunner.class)
public class LibraryTest {
    private static final String PAGE = "http://127.0.0.1:1/page";
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    /** FirstActivity's config lists hold maps under their (hidden, so "") keys. */
    private static ArrayList<HashMap<String, Object>> entries(Object... values) {
        ArrayList<HashMap<String, Object>> list = new ArrayList<>();
        for (Object v : values) list.add(new HashMap<>(Map.of("", v)));
        return list;
    }

    private Intent started() {
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void sourceTabShowsItsErrorLayoutAndSwitchesMirror() throws Exception {
        // As LibraryFragment builds a tab: the source's mirror URLs, its index and pinned entries.
        MirrorAppListFragment list = new MirrorAppListFragment(new ArrayList<>(List.of(PAGE, PAGE + "2")), 0, new ArrayList<>());
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        await(() -> list.binding.layout.getVisibility() == View.VISIBLE);
        assertEquals(View.INVISIBLE, list.binding.rv.getVisibility());
        list.binding.sx.performClick();
        AlertDialog mirrors = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(2, mirrors.getListView().getCount());
        // The failed mirror was left for the next one.
        assertEquals(1, mirrors.getListView().getCheckedItemPosition());
        mirrors.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(mirrors.isShowing());
        // Mirror 2 was loaded, failed too and left for mirror 1.
        await(() -> list.binding.layout.getVisibility() == View.VISIBLE);
        list.binding.sx.performClick();
        assertEquals(0, ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().getCheckedItemPosition());
    }

    @Test
    public void sourceTabsSurviveRecreation() throws Exception {
        // A source tab as LibraryFragment builds it in MainActivity, whose window is never laid out here (see HomeTest).
        HomeTest.Pages.page = () -> new MirrorAppListFragment(new ArrayList<>(List.of(PAGE)), 0, new ArrayList<>());
        ActivityController<HomeTest.Pages> tabs = Robolectric.buildActivity(HomeTest.Pages.class).setup();
        tabs.recreate();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        MirrorAppListFragment list = (MirrorAppListFragment) tabs.get().getSupportFragmentManager().getFragments().get(0);
        await(() -> list.binding.layout.isShown());
    }

    @Test
    public void lanzouHasATabPerSourceWhoseRetryReloads() throws Exception {
        // A config without sources opens an empty screen.
        FirstActivity.lanzou = entries();
        assertEquals(0, ((TabLayout) Robolectric.buildActivity(LanzouActivity.class).setup().get().findViewById(R.id.tabs)).getTabCount());
        // One hidden key holds both the source's URL and its pinned list: only a list parses.
        FirstActivity.lanzou = entries(new ArrayList<>(), new ArrayList<>());
        LanzouActivity activity = Robolectric.buildActivity(LanzouActivity.class).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tabs);
        assertEquals(2, tabs.getTabCount());
        assertEquals("[]", tabs.getTabAt(1).getText().toString());
        shadowOf(Looper.getMainLooper()).idle();
        AppListFragment list = (AppListFragment) activity.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof AppListFragment).findFirst().get();
        await(() -> list.binding.layout.getVisibility() == View.VISIBLE);
        list.binding.sx.performClick();
        assertEquals(View.GONE, list.binding.layout.getVisibility());
        await(() -> list.binding.layout.getVisibility() == View.VISIBLE);
    }

    @Test
    public void lanzouTabsSurviveRecreationAndAFailedPageIsAskedAgain() throws Exception {
        FirstActivity.lanzou = entries(new ArrayList<>());
        ActivityController<LanzouActivity> screen = Robolectric.buildActivity(LanzouActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        AppListFragment list = (AppListFragment) screen.get().getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof AppListFragment).findFirst().get();
        await(() -> list.binding.layout.getVisibility() == View.VISIBLE);
        // Pulled up before any page loaded (none does, see above), then as after one: each ends, the failed page is next again.
        list.binding.srl.autoLoadMore();
        await(() -> list.binding.srl.getState() == RefreshState.None);
        AppListFragment.setPg(list, "1");
        list.binding.srl.autoLoadMore();
        await(() -> list.binding.srl.getState() == RefreshState.None);
        assertEquals("1", AppListFragment.getPg(list));
        screen.recreate();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertEquals(1, ((TabLayout) screen.get().findViewById(R.id.tabs)).getTabCount());
    }

    @Test
    public void folderStopsRefreshingOrLoadingWhenItsPageFails() throws Exception {
        // Rows put the folder URL, then the source index under the same hidden key: the index stands.
        Intent intent = new Intent(app, LanzouFolderActivity.class).putExtra("", PAGE).putExtra("", 0);
        LanzouFolderActivity activity = Robolectric.buildActivity(LanzouFolderActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(RefreshState.None, activity.binding.srl.getState());
        assertEquals(View.GONE, activity.binding.contentCard.getVisibility());
        // A failed next page is asked for again by the next load-more.
        LanzouFolderActivity.setPg(activity, "1");
        activity.binding.srl.autoLoadMore();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(RefreshState.None, activity.binding.srl.getState());
        assertEquals("1", LanzouFolderActivity.getPg(activity));
    }

    @Test
    public void detailsShowTheAppAndOpenARelatedOne() throws Exception {
        // As the screen starts itself for a related app: Strings only, so the last (the list) stands for all.
        String related = "[{\"\":\"Rel\"}]";
        Intent intent = new Intent(app, AppDetailsActivity.class).putExtra("", related);
        AppDetailsActivity activity = Robolectric.buildActivity(AppDetailsActivity.class, intent).setup().get();
        assertEquals(related, activity.binding.name.getText().toString());
        RecyclerView rv = activity.binding.rv;
        await(() -> rv.getChildCount() == 1);
        assertEquals("Rel", ((TextView) rv.getChildAt(0).findViewById(R.id.name)).getText().toString());
        rv.getChildAt(0).performClick();
        Intent next = started();
        assertEquals(AppDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(related, next.getStringExtra(""));
        // A source whose list came back empty (only pinned entries shown) has no related apps.
        intent.putExtra("", "[]");
        activity = Robolectric.buildActivity(AppDetailsActivity.class, intent).setup().get();
        assertEquals(0, activity.binding.rv.getAdapter().getItemCount());
        // Fewer than five related apps are all shown, more give five different ones.
        for (String list : new String[]{"[{\"\":\"A\"},{\"\":\"B\"},{\"\":\"C\"},{\"\":\"D\"}]",
                "[{\"\":\"A\"},{\"\":\"B\"},{\"\":\"C\"},{\"\":\"D\"},{\"\":\"E\"},{\"\":\"F\"}]"}) {
            RecyclerView shown = Robolectric.buildActivity(AppDetailsActivity.class, intent.putExtra("", list)).setup().get().binding.rv;
            await(() -> shown.getChildCount() == Math.min(5, list.split(",").length));
            Set<String> names = new HashSet<>();
            for (int i = 0; i < shown.getChildCount(); i++) names.add(((TextView) shown.getChildAt(i).findViewById(R.id.name)).getText().toString());
            assertEquals(shown.getChildCount(), names.size());
        }
    }

    @Test
    public void downloadAsksForTheUnlockCodeThenQueuesTheFile() throws Exception {
        FirstActivity.lanzou = entries("");
        FirstActivity.config = new HashMap<>(Map.of("", new HashMap<>(Map.of("", "Title"))));
        FirstActivity.task = entries("Step");
        Intent intent = new Intent(app, AppDetailsActivity.class).putExtra("", "[{\"\":\"Rel\"}]");
        AppDetailsActivity details = Robolectric.buildActivity(AppDetailsActivity.class, intent).setup().get();
        details.binding.download.performClick();
        Intent taskIntent = started();
        assertEquals(TaskActivity.class.getName(), taskIntent.getComponent().getClassName());
        TaskActivity task = Robolectric.buildActivity(TaskActivity.class, taskIntent).setup().get();
        task.binding.searchEdit.setText("wrong");
        task.binding.button1.performClick();
        assertEquals(1, ShadowToast.shownToastCount());
        assertFalse(task.isFinishing());
        // The code is the config's hidden value as text; a match writes the unlock file and closes.
        task.binding.searchEdit.setText("{=Title}");
        task.binding.button1.performClick();
        assertTrue(task.isFinishing());
        details.binding.download.performClick();
        AlertDialog options = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Title", ((TextView) options.findViewById(android.R.id.message)).getText().toString());
        shadowOf(app).grantPermissions("");
        options.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        await(() -> !loading.isShowing());
        // The resolved link would load in the hidden WebView, whose download listener takes the file.
        String file = "http://127.0.0.1:1/app.apk";
        shadowOf(details.binding.webview).getDownloadListener().onDownloadStart(file, "", "", "", 0);
        assertEquals(DownActivity.class.getName(), started().getComponent().getClassName());
        assertTrue(Aria.download(app).getTaskList().stream().anyMatch(t -> file.equals(t.getUrl())));
    }

    @Test
    public void searchUsesTheConfiguredSourceOrOffersTheLanzouSources() throws Exception {
        FirstActivity.config = new HashMap<>(Map.of("", PAGE));
        FirstActivity.lanzou = entries("Source A", "Source B");
        SearchAppActivity activity = Robolectric.buildActivity(SearchAppActivity.class).setup().get();
        // The keyboard service is asked for by a hidden name; it is fed as the config feeds hidden keys.
        ShadowContextImpl base = Shadow.extract(activity.getBaseContext());
        base.setSystemService("", activity.getSystemService(InputMethodManager.class));
        EditText edit = activity.binding.searchText;
        edit.setText("keyword");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AlertDialog sources = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Source B", sources.getListView().getItemAtPosition(1));
        sources.dismiss();
        // The config's own value searches its source on a worker thread; the failure closes the loading dialog.
        edit.setText(PAGE);
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        await(() -> !loading.isShowing());
    }
}

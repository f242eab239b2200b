package com.app.main;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/**
 * The start command: runs the app under Robolectric as Android would and prints what the window
 * shows. Arguments: [Activity] then, in order, extras (s:KEY=VALUE, i:KEY=N, b:KEY=true; a key may
 * be empty), config=FILE (JSON object of FirstActivity's static fields), serve=DIR (answers HTTP
 * requests on 127.0.0.1 with the files of DIR; $SERVER in arguments and files is its address) and
 * actions: click=ID[@N], tap=TEXT, row=ID@N, text=ID=VALUE, ime=ID, menu=N, dialog=positive|negative|neutral,
 * choose=N, back, wait=SECONDS. Without an activity the manifest's launcher starts.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    private static final String PACKAGE = "com.app.main";
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private final List<String> args = new ArrayList<>();
    private Application app;
    private MockWebServer server;
    private String serverUrl = "";
    private int toastsSeen;
    private volatile boolean stopped;

    public static void main(String[] argv) {
        System.setProperty("app.start.args", String.join("\u0000", argv));
        Result result = new JUnitCore().run(AppStart.class);
        result.getFailures().forEach(f -> System.out.println("FAILED: " + f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        String all = System.getProperty("app.start.args", "");
        if (!all.isEmpty()) {
            for (String a : all.split("\u0000")) args.add(a);
        }
        app = RuntimeEnvironment.getApplication();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> crash("uncaught in thread " + t.getName(), e));
        for (String a : args) {
            if (a.startsWith("serve=")) serve(new File(a.substring(6)));
        }
        Intent intent = new Intent();
        int i = 0;
        if (i < args.size() && !args.get(i).contains("=") && !args.get(i).equals("back")) {
            String name = args.get(i++);
            intent.setComponent(new ComponentName(PACKAGE, name.contains(".") ? name : PACKAGE + "." + name));
        } else {
            intent.setAction(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(PACKAGE);
            List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(intent, 0);
            intent.setComponent(new ComponentName(PACKAGE, found.get(0).activityInfo.name));
        }
        for (; i < args.size(); i++) {
            String a = args.get(i).replace("$SERVER", serverUrl);
            if (a.startsWith("s:")) intent.putExtra(key(a), value(a));
            else if (a.startsWith("i:")) intent.putExtra(key(a), Integer.parseInt(value(a)));
            else if (a.startsWith("b:")) intent.putExtra(key(a), Boolean.parseBoolean(value(a)));
            else if (a.startsWith("config=")) config(new File(a.substring(7)));
            else if (!a.startsWith("serve=")) break;
        }
        System.out.println("== start " + intent.getComponent().getClassName() + " " + extras(intent));
        launch(intent);
        settle(3000);
        show();
        for (; i < args.size() && !stopped; i++) {
            String a = args.get(i).replace("$SERVER", serverUrl);
            System.out.println("== " + a);
            try {
                act(a);
            } catch (Throwable e) {
                if (e.getStackTrace().length > 0 && e.getStackTrace()[0].getClassName().equals(AppStart.class.getName())) {
                    System.out.println("   [no such view or dialog] " + e);
                } else {
                    crash("action " + a, e);
                }
            }
            settle(a.startsWith("wait=") ? (long) (Double.parseDouble(a.substring(5)) * 1000) : 2000);
            show();
        }
        if (server != null) server.shutdown();
    }

    private static String key(String a) {
        return a.substring(2, a.indexOf('='));
    }

    private static String value(String a) {
        return a.substring(a.indexOf('=') + 1);
    }

    private static String extras(Intent intent) {
        return intent.getExtras() == null ? "" : intent.getExtras().toString();
    }

    private void serve(File dir) throws Exception {
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String body = request.getBody().readUtf8();
                System.out.println("   [server] " + request.getMethod() + " " + request.getPath() + (body.isEmpty() ? "" : " body=" + body));
                String path = request.getPath().replaceFirst("^/", "");
                for (String name : new String[]{path, path.replaceFirst("\\?.*", "")}) {
                    File f = new File(dir, name.isEmpty() ? "index.html" : name);
                    if (f.isFile()) {
                        try {
                            byte[] data = Files.readAllBytes(f.toPath());
                            String text = new String(data, StandardCharsets.UTF_8);
                            return new MockResponse().setBody(text.contains("$SERVER") ? new Buffer().writeUtf8(text.replace("$SERVER", serverUrl)) : new Buffer().write(data));
                        } catch (Exception e) {
                            return new MockResponse().setResponseCode(500);
                        }
                    }
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        serverUrl = "http://127.0.0.1:" + server.getPort();
        System.out.println("== serving " + dir + " at " + serverUrl);
    }

    private void config(File file) throws Exception {
        String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).replace("$SERVER", serverUrl);
        Gson gson = new Gson();
        Map<?, ?> values = gson.fromJson(text, Map.class);
        Class<?> first = Class.forName(PACKAGE + ".FirstActivity");
        for (Map.Entry<?, ?> e : values.entrySet()) {
            Field f = first.getField(String.valueOf(e.getKey()));
            f.set(null, gson.fromJson(gson.toJson(e.getValue()), f.getGenericType()));
        }
    }

    private void launch(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
            stack.push(controller);
            controller.setup();
        } catch (Throwable e) {
            crash("starting " + intent.getComponent().getClassName(), e);
        }
    }

    private void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end && !stopped) {
            try {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            } catch (Throwable e) {
                crash("main looper", e);
            }
            for (Intent started; (started = shadowOf(app).getNextStartedActivity()) != null; ) {
                System.out.println("   [intent] " + started + " " + extras(started));
                ComponentName c = started.getComponent();
                if (c != null && c.getClassName().startsWith("com.app.")) launch(started);
            }
            printToasts();
            while (stack.size() > 1 && stack.peek().get().isFinishing()) {
                System.out.println("   [finished] " + stack.pop().get().getClass().getSimpleName());
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException ignored) {
            }
        }
    }

    private void printToasts() {
        List<Toast> toasts = shadowOf(app).getShownToasts();
        for (; toastsSeen < toasts.size(); toastsSeen++) {
            Object text = "?";
            try {
                Object shadow = Shadow.extract(toasts.get(toastsSeen));
                Field f = shadow.getClass().getDeclaredField("text");
                f.setAccessible(true);
                text = f.get(shadow);
            } catch (Exception ignored) {
            }
            System.out.println("   [toast] " + text);
        }
    }

    private Activity top() {
        return stack.peek().get();
    }

    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int d = dialogs.size() - 1; d >= 0; d--) {
            if (dialogs.get(d).isShowing() && dialogs.get(d).getWindow() != null) roots.add(dialogs.get(d).getWindow().getDecorView());
        }
        roots.add(top().getWindow().getDecorView());
        return roots;
    }

    private void show() {
        if (stopped) return;
        Activity activity = top();
        System.out.println("-- " + activity.getClass().getSimpleName() + (activity.isFinishing() ? " (finishing)" : "") + " title=" + activity.getTitle());
        List<View> roots = roots();
        for (int r = 0; r < roots.size(); r++) {
            if (r < roots.size() - 1) System.out.println("  [dialog]");
            print(roots.get(r), r < roots.size() - 1 ? "    " : "  ");
        }
    }

    private void print(View view, String indent) {
        if (!view.isShown()) return;
        String id = view.getId() != View.NO_ID && view.getId() > 0x7f000000 ? "#" + app.getResources().getResourceEntryName(view.getId()) + " " : "";
        if (view instanceof TextView) {
            TextView t = (TextView) view;
            CharSequence text = t.getText();
            String kind = view instanceof EditText ? "edit" : view instanceof Button ? "button" : "text";
            if (text.length() > 0 || view instanceof EditText || view instanceof Button) {
                System.out.println(indent + id + kind + ": " + text + (view instanceof EditText && t.getHint() != null ? " (hint " + t.getHint() + ")" : ""));
            }
        } else if (!id.isEmpty() && view.isClickable()) {
            System.out.println(indent + id + view.getClass().getSimpleName());
        } else if (view instanceof RecyclerView) {
            RecyclerView.Adapter<?> adapter = ((RecyclerView) view).getAdapter();
            System.out.println(indent + id + "list of " + (adapter == null ? 0 : adapter.getItemCount()));
        }
        if (view instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) view;
            for (int c = 0; c < g.getChildCount(); c++) print(g.getChildAt(c), indent);
        }
    }

    private List<View> find(String name) {
        int id = app.getResources().getIdentifier(name, "id", PACKAGE);
        List<View> found = new ArrayList<>();
        for (View root : roots()) collect(root, id, found);
        return found;
    }

    private void collect(View view, int id, List<View> found) {
        if (view.getId() == id && view.isShown()) found.add(view);
        if (view instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) view;
            for (int c = 0; c < g.getChildCount(); c++) collect(g.getChildAt(c), id, found);
        }
    }

    private View withText(View view, String text) {
        if (!view.isShown()) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) view;
            for (int c = 0; c < g.getChildCount(); c++) {
                View hit = withText(g.getChildAt(c), text);
                if (hit != null) return hit;
            }
        }
        return null;
    }

    private View view(String spec) {
        String[] p = spec.split("@");
        List<View> found = find(p[0]);
        int n = p.length > 1 ? Integer.parseInt(p[1]) : 0;
        if (n >= found.size()) throw new IllegalArgumentException("no view " + spec);
        return found.get(n);
    }

    private void act(String a) {
        String v = value(a);
        if (a.equals("back")) {
            top().onBackPressed();
        } else if (a.startsWith("click=")) {
            view(v).performClick();
        } else if (a.startsWith("tap=")) {
            for (View root : roots()) {
                View hit = withText(root, v);
                if (hit != null) {
                    hit.performClick();
                    return;
                }
            }
            throw new IllegalArgumentException("no view shows " + v);
        } else if (a.startsWith("row=")) {
            RecyclerView rv = (RecyclerView) view(v.split("@")[0]);
            rv.findViewHolderForAdapterPosition(Integer.parseInt(v.split("@")[1])).itemView.performClick();
        } else if (a.startsWith("text=")) {
            ((TextView) view(v.substring(0, v.indexOf('=')))).setText(v.substring(v.indexOf('=') + 1));
        } else if (a.startsWith("ime=")) {
            ((TextView) view(v)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        } else if (a.startsWith("menu=")) {
            shadowOf(top()).clickMenuItem(Integer.parseInt(v));
        } else if (a.startsWith("dialog=")) {
            Dialog d = ShadowDialog.getLatestDialog();
            int which = v.equals("positive") ? android.content.DialogInterface.BUTTON_POSITIVE
                    : v.equals("negative") ? android.content.DialogInterface.BUTTON_NEGATIVE : android.content.DialogInterface.BUTTON_NEUTRAL;
            if (d instanceof androidx.appcompat.app.AlertDialog) ((androidx.appcompat.app.AlertDialog) d).getButton(which).performClick();
            else ((android.app.AlertDialog) d).getButton(which).performClick();
        } else if (a.startsWith("choose=")) {
            Dialog d = ShadowDialog.getLatestDialog();
            ListView list = d instanceof androidx.appcompat.app.AlertDialog ? ((androidx.appcompat.app.AlertDialog) d).getListView() : ((android.app.AlertDialog) d).getListView();
            int n = Integer.parseInt(v);
            list.performItemClick(list.getChildAt(n), n, list.getItemIdAtPosition(n));
        } else if (!a.startsWith("wait=")) {
            throw new IllegalArgumentException("unknown action");
        }
    }

    /** An uncaught exception ends the app, as on Android: it is printed and the run stops. */
    private void crash(String where, Throwable e) {
        report(where, e);
        if (!stopped) System.out.println("== the app stopped");
        stopped = true;
    }

    private static void report(String where, Throwable e) {
        System.out.println("   [exception] " + where + ": " + e);
        StackTraceElement[] trace = e.getStackTrace();
        for (int k = 0; k < Math.min(8, trace.length); k++) System.out.println("      at " + trace[k]);
        if (e.getCause() != null && e.getCause() != e) report("caused by", e.getCause());
    }
}

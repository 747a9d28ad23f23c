package com.ixvoro.moheng;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.BackendServer;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ixvoro.moheng.Util.SpUtil;
import com.ixvoro.moheng.manager.ActivityStackManager;
import com.ixvoro.moheng.net.RequestBuilder;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of running the app under Robolectric: the backend replacement, the device
 * (permissions and a location), and an activity stack that starts what the app starts, finishes
 * what it finishes and hands results back.
 */
public class Host {
    /**
     * Shared by every test in the JVM, so members, tokens and records from earlier tests stay on
     * it.
     */
    public static BackendServer server;
    private static int members;
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /** The last request for another app's activity (album, camera…), and who asked. */
    private Intent request;
    private Activity requester;

    /**
     * Started once. The base URL property is set at that moment, so whatever reads moheng.baseUrl
     * afterwards reaches this server.
     */
    public static synchronized BackendServer server() {
        if (server == null) {
            server = BackendServer.start();
            System.setProperty("moheng.baseUrl", server.getBaseUrl());
        }
        return server;
    }

    /** Runs the steps while every endpoint answers 503, and brings the server back up after. */
    public static void whileServerDown(Runnable steps) {
        server().down = true;
        try {
            steps.run();
        } finally {
            // In finally, so an assertion failing inside steps cannot leave the shared server
            // answering 503 for every later test.
            server().down = false;
        }
    }

    public Host() {
        server();
        // The app's singletons outlive a test; activities left from an earlier one are dropped.
        ActivityStackManager.getInstance().finishAllActivity();
        Application app = RuntimeEnvironment.getApplication();
        // Granted up front, so permission checks pass without a prompt.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA,
                Manifest.permission.CALL_PHONE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        // Members are placed, and asked about what is around them, relative to this point.
        location.setLatitude(30.2590);
        location.setLongitude(120.1500);
        location.setTime(System.currentTimeMillis());
        // Both providers give the same fix, whichever one is asked.
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            shadowOf(lm).setProviderEnabled(provider, true);
            shadowOf(lm).setLastKnownLocation(provider, location);
        }
    }

    /**
     * Answers an endpoint (a path under /app/member/) in-process for the stored member, with the
     * given field and value pairs added.
     */
    public static JsonObject call(String path, String... kv) {
        Map<String, String> form = new HashMap<>();
        // The stored token and member id go in first, so a pair in kv with the same name replaces
        // them; with nothing stored they are "" and 0.
        form.put("token", SpUtil.getString("token", ""));
        form.put("memberId", "" + SpUtil.getLong("memberId", 0L));
        for (int i = 0; i < kv.length; i += 2) {
            form.put(kv[i], kv[i + 1]);
        }
        return new Gson().fromJson(server().call("/app/member/" + path, form), JsonObject.class);
    }

    /**
     * Registers a member with a mobile of its own, without a profile, and returns the mobile.
     */
    public static String newMember() {
        // The counter restarts with each JVM, as the server does, so 13900000001, 13900000002 and
        // so on are new to it.
        String mobile = String.format("139%08d", ++members);
        call("sendMsgCode", "mobile", mobile);
        // The register answer is dropped, so the stored session stays as it was.
        call("register", "mobile", mobile, "massageCode", server().lastSmsCode(mobile));
        return mobile;
    }

    /**
     * Signs a member in as the login screen would leave it: the server's login answer stored.
     */
    public static void signIn(String mobile) {
        call("sendMsgCode", "mobile", mobile);
        JsonObject login = call("login", "mobile", mobile, "massageCode", server().lastSmsCode(mobile))
                .getAsJsonObject("resultContent");
        SpUtil.putString("token", login.get("token").getAsString());
        SpUtil.putLong("memberId", login.get("memberId").getAsLong());
    }

    public Activity start(Class<? extends Activity> cls) {
        return start(new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    public Activity start(Intent intent) {
        push(intent);
        settle();
        return top();
    }

    private void push(Intent intent) {
        // The current top is paused and stopped before the new one is set up.
        if (!stack.isEmpty()) {
            last().pause().stop();
        }
        Class<? extends Activity> cls;
        try {
            cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        // setup() takes the activity through create, start, resume and visible.
        stack.add(Robolectric.buildActivity(cls, intent).setup());
    }

    public Activity top() {
        return stack.isEmpty() ? null : last().get();
    }

    private ActivityController<? extends Activity> last() {
        return stack.get(stack.size() - 1);
    }

    /**
     * Runs the main looper until it and the network stay quiet, starting and finishing
     * activities as the app asks.
     */
    public void settle() {
        // Stops after 8 quiet rounds in a row or 400 rounds in all. A quiet round sleeps 25 ms, so
        // settling takes at least 200 ms. A request that never finishes keeps resetting the count
        // until the 400 rounds run out.
        int quiet = 0;
        for (int i = 0; i < 400 && quiet < 8; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            boolean changed = false;
            // An intent naming a component starts one of the app's activities. One without is
            // meant for another app (album, camera) and is kept with the activity that asked, for
            // photo() to answer.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                push(next);
                changed = true;
            } else if (next != null) {
                request = next;
                requester = top();
            }
            // Walked from the top down, so removing index j leaves the indexes still to check in
            // place.
            for (int j = stack.size() - 1; j >= 0; j--) {
                if (stack.get(j).get().isFinishing()) {
                    finish(j);
                    changed = true;
                }
            }
            if (changed || !shadowOf(Looper.getMainLooper()).isIdle()) {
                quiet = 0;
            } else {
                // Answers arrive on network threads and are posted to the main looper later. A
                // round with calls still running never counts as quiet, and the sleep gives those
                // threads time.
                quiet = requests() > 0 ? 0 : quiet + 1;
                try {
                    Thread.sleep(25);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }
    }

    /**
     * Lets that much of the app's time pass on the main looper (its timers, players and
     * countdowns), then settles.
     */
    public void idleFor(Duration time) {
        shadowOf(Looper.getMainLooper()).idleFor(time);
        settle();
    }

    /**
     * The app's requests still under way.
     */
    private static int requests() {
        try {
            // Reads RequestBuilder's private static RETROFIT by reflection. Renaming it, or a call
            // factory other than OkHttp, breaks every settle.
            Field retrofit = RequestBuilder.class.getDeclaredField("RETROFIT");
            retrofit.setAccessible(true);
            // Counts running calls only; async calls still queued in the dispatcher are not
            // included.
            return ((OkHttpClient) ((Retrofit) retrofit.get(null)).callFactory()).dispatcher().runningCallsCount();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private void finish(int index) {
        ActivityController<? extends Activity> done = stack.remove(index);
        Activity activity = done.get();
        // A result and a resume go to the activity below only when the finished one was on top;
        // one finishing beneath the top is just destroyed.
        if (index > 0 && index == stack.size()) {
            Activity below = stack.get(index - 1).get();
            shadowOf(below).receiveResult(done.getIntent(), shadowOf(activity).getResultCode(),
                    shadowOf(activity).getResultIntent());
            stack.get(index - 1).restart().start().resume();
        }
        done.pause().stop().destroy();
    }

    public void back() {
        // A shown dialog takes the back press before the activity sees it.
        Dialog dialog = dialog();
        if (dialog != null) {
            dialog.dismiss();
        } else if (top() != null) {
            top().onBackPressed();
        }
        settle();
    }

    public Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dialog goes with the window of the activity that showed it, as on a device.
        Context owner = dialog == null ? null : dialog.getContext();
        // A dialog's context may wrap the activity; unwrapping stops at the first activity or at a
        // context that wraps nothing.
        while (owner instanceof ContextWrapper && !(owner instanceof Activity)) {
            owner = ((ContextWrapper) owner).getBaseContext();
        }
        // Only the latest dialog counts, and one still showing beneath it is ignored. A dialog
        // whose activity is finishing counts as closed.
        return dialog != null && dialog.isShowing() && !(owner instanceof Activity && ((Activity) owner).isFinishing())
                ? dialog : null;
    }

    private View root() {
        Dialog dialog = dialog();
        PopupWindow popup = popup();
        // A dialog hides the popup and the activity from find and tap, and a popup hides the
        // activity.
        return dialog != null ? dialog.getWindow().getDecorView()
                : popup != null ? popup.getContentView() : top().getWindow().getDecorView();
    }

    public PopupWindow popup() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup != null && popup.isShowing() ? popup : null;
    }

    /**
     * The index-th (from 0) shown view whose id has that name, in the open dialog or else the
     * top activity.
     */
    public View find(String idName, int index) {
        List<View> found = new ArrayList<>();
        collect(root(), idName, found);
        // Callers may catch this to count matches, so it must stay an IllegalArgumentException.
        if (index >= found.size()) {
            throw new IllegalArgumentException("no view " + idName + " #" + index + " on " + top());
        }
        return found.get(index);
    }

    private void collect(View view, String idName, List<View> found) {
        // isShown also checks every ancestor, so a whole hidden subtree is skipped.
        if (!view.isShown()) {
            return;
        }
        // Depth-first in child order, so indexes follow layout order, with parents before their
        // children.
        if (idName.equals(idName(view))) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), idName, found);
            }
        }
    }

    public void tap(String idName, int index) {
        View view = find(idName, index);
        // A pager (or a view holding one, as a banner does) that takes no clicks passes the tap
        // to its shown page.
        ViewPager pager = takesClicks(view) ? null : pager(view);
        View page = pager == null ? null : page(pager);
        if (page != null) {
            view = page;
        }
        // As a touch does: a view that takes no clicks passes the tap to its parent, and a list
        // row that takes none is an item click of its list.
        while (!takesClicks(view) && view.getParent() instanceof View && !(view.getParent() instanceof AdapterView)) {
            view = (View) view.getParent();
        }
        if (!takesClicks(view) && view.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) view.getParent();
            int position = list.getPositionForView(view);
            list.performItemClick(view, position, list.getItemIdAtPosition(position));
        } else {
            view.performClick();
        }
        settle();
    }

    /**
     * The view itself if it is a ViewPager, else the first one inside it.
     */
    private static ViewPager pager(View view) {
        if (view instanceof ViewPager) {
            return (ViewPager) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ViewPager pager = pager(((ViewGroup) view).getChildAt(i));
            if (pager != null) {
                return pager;
            }
        }
        return null;
    }

    /**
     * The pager's shown page.
     */
    private static View page(ViewPager pager) {
        try {
            // position is a hidden field of ViewPager.LayoutParams. Decor children such as a tab
            // strip hold no page and are skipped. With no match, the tap stays on the view found.
            Field position = ViewPager.LayoutParams.class.getDeclaredField("position");
            position.setAccessible(true);
            for (int i = 0; i < pager.getChildCount(); i++) {
                View child = pager.getChildAt(i);
                if (!((ViewPager.LayoutParams) child.getLayoutParams()).isDecor
                        && position.getInt(child.getLayoutParams()) == pager.getCurrentItem()) {
                    return child;
                }
            }
            return null;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static boolean takesClicks(View view) {
        return view.isClickable() || view.hasOnClickListeners();
    }

    public void type(String idName, String text) {
        ((EditText) find(idName, 0)).setText(text);
        settle();
    }

    /**
     * Pages the ViewPager with that id name (or the one inside it, as in a banner) on to its next
     * page, as a swipe to the left does; a list (RecyclerView) is swiped up to its end, which
     * asks for its next page.
     */
    public void swipe(String idName, int index) {
        View view = find(idName, index);
        if (view instanceof RecyclerView) {
            // Scrolls far past any end; the list stops at its last row.
            view.scrollBy(0, 100000);
        } else {
            ViewPager pager = pager(view);
            // setCurrentItem stops at the last page, so swiping there stays put. A view with no
            // pager inside ends in a NullPointerException here.
            pager.setCurrentItem(pager.getCurrentItem() + 1);
        }
        settle();
    }

    /**
     * Pulls the view with that id name down from its top, as a finger does.
     */
    public void pull(String idName, int index) {
        View view = find(idName, index);
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        for (int y = 60; y <= 600; y += 60) {
            // Ten moves of 60 px, each 10 ms after the last: y=60 at t+10 through y=600 at t+100.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + y / 6, MotionEvent.ACTION_MOVE, 10, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, 600, 0));
        settle();
    }

    /**
     * The open request, if it asks the album or the camera for an image.
     */
    private Intent photoRequest() {
        return request != null && (Intent.ACTION_PICK.equals(request.getAction())
                || MediaStore.ACTION_IMAGE_CAPTURE.equals(request.getAction())) ? request : null;
    }

    /**
     * Answers the open album or camera request as that app would: with the image file (the
     * album's pick, or the camera's shot written to the asked output), or cancelled when null.
     */
    public void photo(File image) throws IOException {
        Intent asked = photoRequest();
        if (asked == null) {
            throw new IllegalStateException("no album or camera request open");
        }
        // Cleared before answering, so a second answer to the same request throws.
        request = null;
        Intent data = null;
        // The album's pick comes back as data. The camera writes to the EXTRA_OUTPUT it was given
        // and returns no data. A null image cancels with no data either way.
        if (image != null && Intent.ACTION_PICK.equals(asked.getAction())) {
            data = new Intent().setData(Uri.fromFile(image));
        } else if (image != null) {
            Uri output = asked.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            try (OutputStream out = RuntimeEnvironment.getApplication().getContentResolver().openOutputStream(output)) {
                Files.copy(image.toPath(), out);
            }
        }
        // The result goes to the activity that asked, even if others have started since.
        shadowOf(requester).receiveResult(asked, image == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, data);
        settle();
    }

    /**
     * The marker views that the map stand-in with that id name shows, each tagged with its Marker.
     */
    public List<View> markers(String mapId) {
        ViewGroup map = (ViewGroup) find(mapId, 0);
        List<View> all = new ArrayList<>();
        // Every child of the map view counts as a marker, in child order, which is the index
        // tapMarker uses.
        for (int i = 0; i < map.getChildCount(); i++) {
            all.add(map.getChildAt(i));
        }
        return all;
    }

    /**
     * Taps the index-th marker of that map, as a touch on it does.
     */
    public void tapMarker(String mapId, int index) {
        markers(mapId).get(index).performClick();
        settle();
    }

    public void shot(String file) throws IOException {
        View view = root();
        // createBitmap refuses a zero size, so an unmeasured view gives a 1×1 image.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()),
                Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static String idName(View view) {
        if (view.getId() == View.NO_ID) {
            return null;
        }
        try {
            // Ids not from resources throw Resources.NotFoundException here and count as having no
            // name.
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * The top activity, its shown fragments, the texts of its shown views and pagers' pages, an
     * open album or camera request, the last toast and any open dialog.
     */
    public String show() {
        // Needs an activity on the stack; with none, top() is null and this throws.
        StringBuilder out = new StringBuilder("activity: ").append(top().getClass().getSimpleName()).append('\n');
        if (top() instanceof FragmentActivity) {
            fragments(((FragmentActivity) top()).getSupportFragmentManager().getFragments(), out);
        }
        texts(top().getWindow().getDecorView(), out);
        Dialog dialog = dialog();
        if (dialog != null) {
            out.append("dialog: ").append(dialog.getClass().getSimpleName()).append('\n');
            texts(dialog.getWindow().getDecorView(), out);
        }
        if (popup() != null) {
            out.append("popup:\n");
            texts(popup().getContentView(), out);
        }
        if (photoRequest() != null) {
            out.append("asks: ").append(photoRequest().getAction()).append('\n');
        }
        out.append("toast: ").append(ShadowToast.getTextOfLatestToast()).append('\n');
        return out.toString();
    }

    private static void fragments(List<Fragment> fragments, StringBuilder out) {
        for (Fragment fragment : fragments) {
            // Only visible fragments are listed, each followed by its own visible child fragments.
            if (fragment != null && fragment.isVisible()) {
                out.append("fragment: ").append(fragment.getClass().getSimpleName()).append('\n');
                fragments(fragment.getChildFragmentManager().getFragments(), out);
            }
        }
    }

    private static void texts(View view, StringBuilder out) {
        if (!view.isShown()) {
            return;
        }
        String id = idName(view);
        if (view instanceof MapView) {
            // A marker tells its title once shown, else the object it stands for, else its place.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Every child of a map view is taken to be a TextView tagged with its Marker.
                TextView markerView = (TextView) ((ViewGroup) view).getChildAt(i);
                Marker marker = (Marker) markerView.getTag();
                out.append("  ").append(id).append(" marker ").append(i).append(": ").append(markerView.getText().length() > 0
                        ? markerView.getText() : marker.getObject() != null ? new Gson().toJson(marker.getObject())
                        : marker.getPosition().latitude + "," + marker.getPosition().longitude).append('\n');
            }
            return;
        }
        if (view instanceof ViewPager && ((ViewPager) view).getAdapter() != null) {
            // A pager tells its shown page; one without an id goes by its holder's (a banner's).
            String name = id != null ? id : view.getParent() instanceof View ? idName((View) view.getParent()) : null;
            out.append("  ").append(name == null ? "-" : name).append(" page ").append(((ViewPager) view).getCurrentItem() + 1)
                    .append('/').append(((ViewPager) view).getAdapter().getCount()).append('\n');
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("  ").append(id == null ? "-" : id).append(": ")
                    .append(((TextView) view).getText().toString().replace('\n', ' ')).append('\n');
        } else if (id != null && (view.isClickable() || !(view instanceof ViewGroup))) {
            out.append("  ").append(id).append(view instanceof TextView ? ": \"\"" : "").append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}

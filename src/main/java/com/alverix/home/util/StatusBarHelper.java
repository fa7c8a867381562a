/*
 * Adjusts how the status bar looks, depending on the device ROM. A static detector classifies the
 * device once, as MIUI, Flyme, Android 6+ or other, and stores the result in the shared static
 * romType. create() runs the detection first. On API 19–22 with a recognised ROM it sets the
 * translucent-status window flag. It then builds a helper that reads translucency from the theme
 * and window, measures the bars through ScreenInfo, and adds tinted filler views to the decor
 * view. The returned Builder collects settings, and apply() pushes visibility, color and dark-icon
 * mode through the helper. When the ROM is unrecognised, apply does nothing.
 */
package com.alverix.home.util;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StatusBarHelper {

    /**
     * Shared by every activity and written only by RomDetector.detectRom. It stays NOINIT until a
     * ROM is recognised, and also stays NOINIT on API 19–22 devices that match none. romCheckState
     * then keeps those devices from being probed again.
     */
    private static RomType romType = RomType.NOINIT;
    //-1 未检测，0 否，1 是
    private static int romCheckState = -1;

    /**
     * OTHER is set only for API levels below 19. create() and apply() treat NOINIT and OTHER
     * alike: neither enables any adjustment.
     */
    static enum RomType {
        NOINIT,
        MIUI,
        FLYME,
        ANDROID_M,
        OTHER
    }

    /** ScreenInfo of the current activity */
    private ScreenInfo screenInfo;
    /** Top view */
    private View statusBarView;
    /** Bottom view */
    private View navBarView;
    /** is the status bar display supported and current model was translucent status */
    private boolean translucentStatus;
    /** is the nav bar display supported and current model was translucentStatus navigation */
    private boolean translucentNav;

    /**
     * The Builder handed out by create, which holds a back-reference to this helper.
     */
    private Builder builder;

    /**
     * Last value given to setVisible. It is recorded even when no status bar view exists.
     */
    private boolean visible;

    /**
     * Runs detection before anything else, because both the translucent-flag step and the
     * Builder's apply read romType.
     */
    public static Builder create(Activity activity) {

        if (romType.equals(RomType.NOINIT)) {
            RomDetector.detectRom(activity);
        }

        if (!romType.equals(RomType.NOINIT) && !romType.equals(RomType.OTHER)) {
            // On API 23+ the color is set through the window directly, so the translucent flag is
            // only needed from 19 to 22. It must be set before the constructor runs, because the
            // constructor reads the window flags to decide whether to add the status bar view.
            if (Build.VERSION.SDK_INT >= 19 && Build.VERSION.SDK_INT < 23) {
                setTranslucentFlag(true, activity);
            }
        }

        StatusBarHelper helper = new StatusBarHelper(activity);
        helper.builder = new Builder(activity, helper);
        return helper.builder;
    }

    /** Sets whether or not the activity will be set translucentStatus */
    @TargetApi(19)
    private static void setTranslucentFlag(boolean on, Activity activity) {
        Window w = activity.getWindow();
        WindowManager.LayoutParams winParams = w.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            // Sets or clears only the translucent-status bit and keeps every other window flag as
            // it was.
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        // Writing the params back is what makes the window apply the changed flag.
        w.setAttributes(winParams);
    }

    /**
     * Constructor. Pass the calling activity as parameter
     *
     * @param activity Parent activity
     */
    @TargetApi(19)
    public StatusBarHelper(Activity activity) {
        Window win = activity.getWindow();
        ViewGroup decorViewGroup = (ViewGroup) win.getDecorView();
        // Translucency counts as on if either the theme attribute or the window flag says so.
        // Below API 19 both stay false, and no filler views are added.
        if (Build.VERSION.SDK_INT >= 19) {
            // check theme attrs
            int[] attrs = { android.R.attr.windowTranslucentStatus,
                    android.R.attr.windowTranslucentNavigation };
            TypedArray a = activity.obtainStyledAttributes(attrs);
            try {
                // Indices 0 and 1 follow the order of the attrs array. The TypedArray is recycled
                // in finally, so it is released even if a read throws.
                translucentStatus = a.getBoolean(0, false);
                translucentNav = a.getBoolean(1, false);
            } finally {
                a.recycle();
            }
            // check window flags
            WindowManager.LayoutParams winParams = win.getAttributes();
            int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            if ((winParams.flags & bits) != 0) {
                translucentStatus = true;
            }
            bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
            if ((winParams.flags & bits) != 0) {
                translucentNav = true;
            }
        }


        // read screen and system bar sizes
        screenInfo = new ScreenInfo(activity, translucentStatus, translucentNav);
        // Without a nav bar there is no nav filler view. The status bar view also gets no right
        // margin in that case.
        if (!screenInfo.hasNavBar()) {
            translucentNav = false;
        }

        // statusBarView is non-null exactly when translucentStatus is true. setVisible and
        // setStatusBarColor rely on this.
        if (translucentStatus) {
            addStatusBarView(activity, decorViewGroup);
        }
        if (translucentNav) {
            addNavBarView(activity, decorViewGroup);
        }
    }

    /**
     * When translucentStatus is false there is no status bar view, so only the field changes.
     */
    public void setVisible(boolean status) {
        visible = status;
        if (translucentStatus) {
            statusBarView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * resource is a color resource id. On API 23+ the window's status bar color is set whether or
     * not the window is translucent. Below that, only the filler view is tinted, and only if it
     * exists.
     */
    public void setStatusBarColor(Activity activity, int resource) {
        if (Build.VERSION.SDK_INT >= 23) {
            Window window = activity.getWindow();
            window.setStatusBarColor(activity.getResources().getColor(resource));
        } else {
            if (translucentStatus) {
                statusBarView.setBackgroundResource(resource);
            }
        }
    }

    public void setDarkMode(boolean dark, Activity activity) {
        // Each ROM family takes its own route to dark status bar icons. Reflection failures are
        // printed and ignored, so on error the icons simply keep their current mode.
        if (romType.equals(RomType.MIUI)) {
            Window window = activity.getWindow();
            Class<? extends Window> clazz = window.getClass();
            try {
                int darkModeFlag = 0;
                Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                // The field is static, so the object passed to getInt is ignored.
                darkModeFlag = field.getInt(layoutParams);
                Method setExtraFlagsMethod = clazz.getMethod("setExtraFlags", int.class, int.class);
                // The second argument is a mask, so only the dark-mode bit changes: it is set when
                // dark and cleared otherwise.
                setExtraFlagsMethod.invoke(activity.getWindow(), dark ? darkModeFlag : 0, darkModeFlag);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (romType.equals(RomType.FLYME)) {
            Window window = activity.getWindow();
            if (window != null) {
                try {
                    WindowManager.LayoutParams lp = window.getAttributes();
                    Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");

                    Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");

                    darkFlag.setAccessible(true);
                    meizuFlags.setAccessible(true);
                    // The flag constant is static, which is why null is passed. meizuFlags is an
                    // instance field of this window's params.
                    int bit = darkFlag.getInt(null);
                    int value = meizuFlags.getInt(lp);
                    if (dark) {
                        value |= bit;
                    } else {
                        value &= ~bit;
                    }

                    meizuFlags.setInt(lp, value);
                    window.setAttributes(lp);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else  if (romType.equals(RomType.ANDROID_M)) {
            if (Build.VERSION.SDK_INT >= 23 ) {
                Window window = activity.getWindow();
                // The light-status-bar flag gives dark icons. The call replaces the whole
                // visibility value, so any other system UI flags set earlier are cleared, leaving
                // only the layout-fullscreen flag or that pair.
                window.getDecorView().setSystemUiVisibility((dark
                        ? View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                        : View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN));
            }
        }

    }

    /** Adds a view to pad the top for the status bar */
    private void addStatusBarView(Context context, ViewGroup decorViewGroup) {
        // A strip as tall as the status bar, pinned to the top. It is tinted black at alpha 0x99
        // and hidden until setVisible(true).
        statusBarView = new View(context);
        FrameLayout.LayoutParams params =
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        screenInfo.getStatusBarHeight());
        params.gravity = Gravity.TOP;
        // isTablet is true in any portrait layout, so this right margin only applies on screens
        // under 600dp in landscape, where the nav bar sits on the side.
        if (translucentNav && !screenInfo.isTablet()) {
            if (!screenInfo.isTablet()) {
                // margin for right if the device has nav bar.
                params.rightMargin = screenInfo.getNavBarWidth();
            }
        }
        statusBarView.setLayoutParams(params);
        statusBarView.setBackgroundColor(0x99000000);
        statusBarView.setVisibility(View.GONE);
        decorViewGroup.addView(statusBarView);
    }

    /** Adds a view to pad the bottom or right side for the navigation bar */
    private void addNavBarView(Context context, ViewGroup decorViewGroup) {
        navBarView = new View(context);
        FrameLayout.LayoutParams params;
        // The nav filler goes along the bottom when isTablet holds, meaning 600dp or more or
        // portrait. Otherwise it is a full-height strip on the right, as wide as the nav bar.
        if (screenInfo.isTablet()) {
            // bottom
            params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    screenInfo.getNavBarHeight());
            params.gravity = Gravity.BOTTOM;
        } else {
            // right
            params = new FrameLayout.LayoutParams(screenInfo.getNavBarWidth(),
                    ViewGroup.LayoutParams.MATCH_PARENT);
            params.gravity = Gravity.RIGHT;
        }
        navBarView.setLayoutParams(params);
        navBarView.setBackgroundColor(0x99000000);
        navBarView.setVisibility(View.GONE);
        decorViewGroup.addView(navBarView);
    }

    /** Info about display sizes. */
    public static class ScreenInfo {

        /**
         * Every value is read once, when the helper is built, so a later rotation is not
         * reflected.
         */
        private final boolean portrait;

        /**
         * The smaller of the screen's width and height, in dp.
         */
        private final float screenDp;
        private final int statusBarHeight;
        private final int actionBarHeight;
        private final int navBarHeight;
        private final int navBarWidth;
        private final boolean navBarPresent;

        /** Is the status bar display supported and if it's set translucentStatus  */
        private final boolean translucentStatus;

        /** Is the nav bar display supported and if it's set translucentStatus navigation */
        private final boolean translucentNav;

        /**
         * portrait must be assigned before readNavBarHeight runs, because that method picks its
         * resource key from it.
         */
        private ScreenInfo(Activity activity, boolean translucentStatus, boolean translucentNav) {
            Resources resources = activity.getResources();
            portrait = resources.getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
            screenDp = readScreenDp(activity);

            statusBarHeight = readDimen(resources, "status_bar_height");
            actionBarHeight = readActionBarHeight(activity);

            navBarHeight = readNavBarHeight(activity);
            navBarWidth = readNavBarWidth(activity);
            // The height is 0 when the device has a permanent menu key, or when the system dimen
            // is missing; both cases mean no nav bar.
            navBarPresent = navBarHeight > 0;
            this.translucentStatus = translucentStatus;
            this.translucentNav = translucentNav;
        }

        @TargetApi(14)
        private int readActionBarHeight(Context context) {
            int result = 0;
            if (Build.VERSION.SDK_INT >= 14) {
                TypedValue tv = new TypedValue();
                // Resolves the theme's actionBarSize attribute to a resource id, then converts
                // that dimension to pixels.
                context.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true);
                result = context.getResources().getDimensionPixelSize(tv.resourceId);
            }
            return result;
        }

        @TargetApi(14)
        private int readNavBarHeight(Context context) {
            Resources res = context.getResources();
            int result = 0;
            if (Build.VERSION.SDK_INT >= 14) {
                // A device with a hardware menu key is treated as having no nav bar, so the result
                // stays 0.
                if (!ViewConfiguration.get(context).hasPermanentMenuKey()) {
                    String key =
                            portrait ? "navigation_bar_height" : "navigation_bar_height_landscape";
                    result = readDimen(res, key);
                }
            }
            return result;
        }

        @TargetApi(14)
        private int readNavBarWidth(Context context) {
            Resources res = context.getResources();
            int result = 0;
            if (Build.VERSION.SDK_INT >= 14) {
                if (!ViewConfiguration.get(context).hasPermanentMenuKey()) {
                    result = readDimen(res, "navigation_bar_width");
                }
            }
            return result;
        }

        private int readDimen(Resources res, String resName) {
            int result = 0;
            // Looks up a dimen of the platform package by name. getIdentifier returns 0 when the
            // name is unknown, so the result stays 0.
            int resourceId = res.getIdentifier(resName, "dimen", "android");
            if (resourceId > 0) {
                result = res.getDimensionPixelSize(resourceId);
            }
            return result;
        }

        @SuppressLint("NewApi")
        private float readScreenDp(Activity activity) {
            DisplayMetrics dm = new DisplayMetrics();
            // getRealMetrics counts the full display, including system bars; on older versions
            // getMetrics is used instead.
            if (Build.VERSION.SDK_INT >= 16) {
                activity.getWindowManager().getDefaultDisplay().getRealMetrics(dm);
            } else {
                activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
            }
            float widthDp = dm.widthPixels / dm.density;
            float heightDp = dm.heightPixels / dm.density;

            // For example, 1080x1920 pixels at density 3 gives 360x640 dp, so screenDp is 360.
            return Math.min(widthDp, heightDp);
        }

        public boolean isTablet() {
            // A 360dp phone counts as a tablet in portrait but not in landscape; a 600dp screen
            // counts in either orientation.
            return (screenDp >= 600) || portrait;
        }

        public int getStatusBarHeight() {
            return statusBarHeight;
        }

        public boolean hasNavBar() {
            return navBarPresent;
        }

        public int getNavBarHeight() {
            return navBarHeight;
        }

        public int getNavBarWidth() {
            return navBarWidth;
        }
    }

    /**
     * Nothing takes effect until apply. With no setters called, apply hides the status bar view,
     * sets no color and turns dark mode off.
     */
    public static class Builder {
        private Activity activity;
        private int color;
        private boolean darkMode;
        private boolean visible;
        private View contentView;

        private StatusBarHelper helper;

        public Builder(Activity activity, StatusBarHelper helper) {
            this.activity = activity;
            this.helper = helper;
        }

        public Builder setContentView(View view) {
            contentView = view;
            return this;
        }

        public Builder setVisible(boolean visible) {
            this.visible = visible;
            return this;
        }

        public Builder setDarkMode(boolean dark) {
            darkMode = dark;
            return this;
        }

        public Builder setColor(int color) {
            this.color = color;
            return this;
        }

        public void apply() {
            // Skips everything when detection found no supported ROM, including API 19–22 devices
            // that were left at NOINIT.
            if (!romType.equals(RomType.NOINIT) && !romType.equals(RomType.OTHER)) {

                if (activity == null) {
                    return;
                }
                if (contentView != null) {
                    if (Build.VERSION.SDK_INT >= 14) {
                        // Asks the content view to pad itself for the system bars, then requests a
                        // fresh inset pass, using the call each API level provides.
                        contentView.setFitsSystemWindows(true);
                        if (Build.VERSION.SDK_INT >= 20) {
                            contentView.requestApplyInsets();
                        } else if (Build.VERSION.SDK_INT >= 16) {
                            contentView.requestFitSystemWindows();
                        }
                    }
                }
                helper.setVisible(visible);
                // Color resource ids are positive, so the default of 0 means no color was set.
                if (color > 0) {
                    helper.setStatusBarColor(activity, color);
                }
                // Applied even when false, so calling apply clears dark icons unless
                // setDarkMode(true) was used.
                helper.setDarkMode(darkMode, activity);
            }
        }

    }

    public static class RomDetector {

        /**
         * 检测ROM类型：MIUI、Flyme 或 Android 6.0以上
         */
        public static boolean detectRom(Activity activity) {
            // Probes only once per process. The order matters: MIUI is checked before Flyme, and
            // Android 6+ catches whatever is left. Below API 19 the result is OTHER, with state 0.
            if (romCheckState == -1) {
                if (Build.VERSION.SDK_INT < 19) {
                    romType = RomType.OTHER;
                    romCheckState = 0;
                    return true;
                }
                if (isMiui()) {
                    romType = RomType.MIUI;
                    romCheckState = 1;
                    return true;
                } else if (setFlymeDarkMode(activity, false)) {
                    romType = RomType.FLYME;
                    romCheckState = 1;
                    return true;
                } else if (Build.VERSION.SDK_INT >= 23) {
                    romType = RomType.ANDROID_M;
                    romCheckState = 1;
                    return true;
                } else {
                    // On API 19–22 with no match, romType stays NOINIT and the state becomes 0, so
                    // later calls return false without probing again.
                    romCheckState = 0;
                }
            }
            return romCheckState > 0;
        }


        public static boolean isMiui() {
            boolean isMiui = false;
            try {
                // Reads the system property through reflection. Any failure, or a value with no
                // digits, leaves the version at 0.
                final Class<?> spClz = Class.forName("android.os.SystemProperties");
                final Method getM = spClz.getDeclaredMethod("get", String.class);
                String version = (String) getM.invoke(spClz, "ro.miui.ui.version.name");
                Pattern pattern = Pattern.compile("\\d+");
                Matcher matcher = pattern.matcher(version);
                int miuiVersion = 0;

                if (matcher.find()) {
                    // Takes the first run of digits. For example, "V12" gives 12, which counts as
                    // MIUI, while "V5" gives 5, which does not.
                    miuiVersion = Integer.parseInt(matcher.group(0));
                }

                if (miuiVersion >= 6) {
                    isMiui = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return isMiui;
        }

        /**
         * Returns false on any reflection error, which is how detectRom uses it as a Flyme test.
         */
        public static boolean setFlymeDarkMode(Activity activity, boolean dark) {
            try {
                Window window = activity.getWindow();
                WindowManager.LayoutParams lp = window.getAttributes();
                Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");

                Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");

                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                if (dark) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }

                meizuFlags.setInt(lp, value);
                activity.getWindow().setAttributes(lp);
            } catch (Exception e) {
                return false;
            }
            return true;
        }
    }
}

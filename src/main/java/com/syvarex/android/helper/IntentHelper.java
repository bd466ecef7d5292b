package com.syvarex.android.helper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.syvarex.android.R;
import com.syvarex.android.activity.UserAuthenticationActivity;

import java.util.List;

import timber.log.Timber;

/**
 * Every screen change of the app goes through here, so all screens open and close with the same
 * transitions. Forward moves slide the new screen in from the left (the app reads right to left),
 * backward moves slide it out again; the "FadeIn"/"FadeOut" variants cross-fade instead.
 */
public final class IntentHelper {

    private IntentHelper() {
    }

    //region start

    public static void startActivity(Context context, Class<?> activityClass) {
        startActivity(context, activityClass, null, 0);
    }

    public static void startActivity(Context context, Class<?> activityClass, Bundle extras) {
        startActivity(context, activityClass, extras, 0);
    }

    /**
     * flags are added to the intent. A context that is not an Activity always gets
     * FLAG_ACTIVITY_NEW_TASK, since the platform refuses to start an activity from it without one.
     */
    public static void startActivity(Context context, Class<?> activityClass, Bundle extras, int flags) {
        if (context == null) {
            Timber.e("startActivity %s without a context", activityClass.getSimpleName());
            return;
        }
        Intent intent = buildIntent(context, activityClass, extras);
        if (flags != 0)
            intent.addFlags(flags);
        if (!(context instanceof Activity))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        if (context instanceof Activity)
            applyForwardTransition((Activity) context);
    }

    public static void startActivityFadeIn(Activity activity, Class<?> activityClass) {
        if (activity == null) return;
        activity.startActivity(buildIntent(activity, activityClass, null));
        activity.overridePendingTransition(R.anim.fade_in_pop_ups, R.anim.fade_out_pop_ups);
    }

    public static void startActivityForResult(Activity activity, Class<?> activityClass, int requestCode) {
        startActivityForResult(activity, activityClass, requestCode, null);
    }

    public static void startActivityForResult(Activity activity, Class<?> activityClass, int requestCode, Bundle extras) {
        if (activity == null) return;
        activity.startActivityForResult(buildIntent(activity, activityClass, extras), requestCode);
        applyForwardTransition(activity);
    }

    public static void startActivityForResult(Fragment fragment, Class<?> activityClass, int requestCode) {
        startActivityForResult(fragment, activityClass, requestCode, null);
    }

    /**
     * The result comes back to the fragment's own onActivityResult.
     */
    public static void startActivityForResult(Fragment fragment, Class<?> activityClass, int requestCode, Bundle extras) {
        if (fragment == null || fragment.getActivity() == null) return;
        Activity activity = fragment.getActivity();
        fragment.startActivityForResult(buildIntent(activity, activityClass, extras), requestCode);
        applyForwardTransition(activity);
    }

    public static void startActivityAndFinishThis(Activity activity, Class<?> activityClass) {
        startActivityAndFinishThis(activity, activityClass, null);
    }

    public static void startActivityAndFinishThis(Activity activity, Class<?> activityClass, Bundle extras) {
        if (activity == null) return;
        activity.startActivity(buildIntent(activity, activityClass, extras));
        activity.finish();
        applyForwardTransition(activity);
    }

    public static void startActivityAndFinishThisByClearTop(Activity activity, Class<?> activityClass) {
        startActivityAndFinishThisByClearTop(activity, activityClass, null);
    }

    /**
     * Screens above an existing instance of the target are closed and the target itself is
     * created again, so it reads the new extras in onCreate.
     */
    public static void startActivityAndFinishThisByClearTop(Activity activity, Class<?> activityClass, Bundle extras) {
        if (activity == null) return;
        Intent intent = buildIntent(activity, activityClass, extras);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.finish();
        applyForwardTransition(activity);
    }

    /**
     * The whole task is cleared: the target becomes the only screen, and back leaves the app.
     */
    public static void startActivityAndFinishThisByClearTopAndNewTask(Activity activity, Class<?> activityClass) {
        if (activity == null) return;
        Intent intent = buildIntent(activity, activityClass, null);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
        applyForwardTransition(activity);
    }

    //endregion

    //region login

    /**
     * Opens the login screen. The extras carry ARG_LAUNCHER_ACTIVITY, which tells the login
     * screen where to go once the user is in.
     */
    public static void startLoginActivity(Activity activity, Bundle extras) {
        startActivity(activity, UserAuthenticationActivity.class, extras);
    }

    public static void startLoginActivityForResult(Activity activity, int requestCode, Bundle extras) {
        startActivityForResult(activity, UserAuthenticationActivity.class, requestCode, extras);
    }

    public static void startLoginActivityForResult(Fragment fragment, int requestCode, Bundle extras) {
        startActivityForResult(fragment, UserAuthenticationActivity.class, requestCode, extras);
    }

    //endregion

    //region finish

    public static void finishActivityWithAnimation(Activity activity) {
        if (activity == null) return;
        activity.finish();
        activity.overridePendingTransition(R.anim.slide_in_right_slow, R.anim.slide_out_right_to_left);
    }

    public static void finishActivityWithAnimationFadeOut(Activity activity) {
        if (activity == null) return;
        activity.finish();
        activity.overridePendingTransition(R.anim.fade_in_pop_ups, R.anim.fade_out_pop_ups);
    }

    /**
     * Finishes with RESULT_OK and no data.
     */
    public static void finishActivityResultWithAnimation(Activity activity) {
        finishActivityResultWithAnimation(activity, null, Activity.RESULT_OK);
    }

    /**
     * Finishes with RESULT_OK; extras, when given, travel back in the result intent.
     */
    public static void finishActivityResultWithAnimation(Activity activity, Bundle extras) {
        finishActivityResultWithAnimation(activity, extras, Activity.RESULT_OK);
    }

    public static void finishActivityResultWithAnimation(Activity activity, Bundle extras, int resultCode) {
        if (activity == null) return;
        if (extras != null) {
            Intent data = new Intent();
            data.putExtras(extras);
            activity.setResult(resultCode, data);
        } else {
            activity.setResult(resultCode);
        }
        finishActivityWithAnimation(activity);
    }

    //endregion

    //region links and other apps

    /**
     * Hands a deep link to the screen of this app that declares it (an ACTION_VIEW intent-filter
     * in the manifest), the same way a deep link from a push is opened. The calling screen itself
     * is skipped, so a screen never re-opens itself for the link it is forwarding.
     *
     * @return true when a screen was started for the link; false for an empty link or when no
     * other screen of the app takes it.
     */
    public static boolean sendDeepLink(Activity activity, String deepLink) {
        if (activity == null || !ValidatorHelper.isValidString(deepLink)) return false;

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(deepLink.trim()));
        intent.setPackage(activity.getPackageName());

        ComponentName target = findDeepLinkTarget(activity, intent);
        if (target == null) {
            Timber.e("No screen handles deep link %s", deepLink);
            return false;
        }
        intent.setComponent(target);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Timber.e(e);
            return false;
        }
        applyForwardTransition(activity);
        return true;
    }

    /**
     * Opens the URL in whatever app on the device handles it, usually the browser.
     */
    public static void openInBrowser(Context context, String url) {
        if (context == null || !ValidatorHelper.isValidString(url)) return;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url.trim()));
        startOutside(context, intent);
    }

    /**
     * Opens the dialer with the number filled in; the user places the call.
     */
    public static void call(Context context, String phone) {
        if (context == null || !ValidatorHelper.isValidString(phone)) return;
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phone.trim(), null));
        startOutside(context, intent);
    }

    /**
     * Opens the messaging app with the recipient and text filled in.
     */
    public static void sms(Context context, String phone, String body) {
        if (context == null) return;
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("smsto", phone == null ? "" : phone.trim(), null));
        intent.putExtra("sms_body", body);
        startOutside(context, intent);
    }

    /**
     * Plain-text share through the system chooser, titled with the subject.
     */
    public static void share(Context context, String body, String subject) {
        if (context == null) return;
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        if (subject != null)
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, body);
        startOutside(context, Intent.createChooser(intent, subject));
    }

    /**
     * Opens this app's page in the installed store, or the store's web page when no store app
     * takes the link.
     */
    public static void updateApplication(Activity activity) {
        if (activity == null) return;
        String packageName = activity.getPackageName();
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            openInBrowser(activity, "https://play.google.com/store/apps/details?id=" + packageName);
        }
    }

    //endregion

    private static Intent buildIntent(Context context, Class<?> activityClass, Bundle extras) {
        Intent intent = new Intent(context, activityClass);
        if (extras != null)
            intent.putExtras(extras);
        return intent;
    }

    private static void applyForwardTransition(Activity activity) {
        activity.overridePendingTransition(R.anim.slide_in_left_to_right, R.anim.slide_out_right);
    }

    /**
     * First matching activity of this app other than the caller, in the order the package manager
     * ranks them (intent-filter priority first).
     */
    private static ComponentName findDeepLinkTarget(Activity activity, Intent intent) {
        List<ResolveInfo> matches = activity.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        if (matches == null) return null;
        String caller = activity.getClass().getName();
        for (ResolveInfo match : matches) {
            if (match == null || match.activityInfo == null) continue;
            ActivityInfo info = match.activityInfo;
            if (!activity.getPackageName().equals(info.packageName)) continue;
            if (caller.equals(info.name)) continue;
            return new ComponentName(info.packageName, info.name);
        }
        return null;
    }

    private static void startOutside(Context context, Intent intent) {
        if (!(context instanceof Activity))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Timber.e(e, "No app handles %s", intent);
        }
    }
}

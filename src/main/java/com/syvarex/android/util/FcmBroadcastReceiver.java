/*
 * Receives Firebase Cloud Messaging pushes, turns each payload into a string map, and sends it
 * down one of four paths. A push whose source is "webengage" goes to that SDK. One with a message
 * field becomes a stored inbox message, shown unless it is silent. A logged-in user's order update
 * refreshes active orders. A plain title/body push becomes a notification. onMessageReceived picks
 * the path, buildNotification builds the two layouts with buildRemoteViews and the tap target with
 * buildContentIntent, and the static notify makes sure the channel exists through prepareChannel
 * before posting. Every handler reads fields filled in onCreate, so injection must run before any
 * message is handled.
 */
package com.syvarex.android.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.service.notification.StatusBarNotification;
import android.view.View;
import android.widget.RemoteViews;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.webengage.sdk.android.WebEngage;
import com.syvarex.android.MyApplication;
import com.syvarex.android.R;
import com.syvarex.android.activity.MessageViewActivity;
import com.syvarex.android.activity.NewMainActivity;
import com.syvarex.android.api.managers.UserManager;
import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.helper.ImageHelper;
import com.syvarex.android.helper.InboxHelper;
import com.syvarex.android.helper.ValidatorHelper;
import com.syvarex.android.model.InboxMessage;
import com.syvarex.android.model.KeplerEvent;
import com.syvarex.android.model.PushNotificationData;
import com.syvarex.android.observable.ObservableActiveOrders;
import com.syvarex.android.psa.WebViewActivity;

import dagger.android.AndroidInjection;

import io.reactivex.subjects.PublishSubject;

import ir.snappfood.keplertracker.SAnalytics;

import java.io.IOException;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONObject;

import timber.log.Timber;

public class FcmBroadcastReceiver extends FirebaseMessagingService {
    /**
     * Extra keys that buildContentIntent sets on the tap intent only when the push has a campaign
     * id; the activities that receive the intent read them under these names.
     */
    public static final String ARG_NOTIFICATION_ID = "ARG_NOTIFICATION_ID";
    public static final String ARG_NOTIFICATION_BODY = "ARG_NOTIFICATION_BODY";
    public static final String ARG_NOTIFICATION_EVENT_TYPE = "ARG_NOTIFICATION_EVENT_TYPE";
    public static final String ARG_NOTIFICATION_EVENT_VALUE = "ARG_NOTIFICATION_EVENT_VALUE";


    /**
     * The injected fields are public so the members injector in this package can assign them, and
     * they stay null until onCreate runs injection.
     */
    @Inject
    public InboxHelper inboxHelper;

    @Inject
    public Gson gson;

    @Inject
    public ObservableActiveOrders observableActiveOrders;

    @Inject
    public UserManager userManager;

    @Inject
    public AnalyticsHelper analyticsHelper;

    /**
     * Gets one "TYPE_RECEIVED" item for every push, before any filtering by source or user.
     */
    @Inject
    public PublishSubject<PushNotificationData> notificationObservable;

    @Override
    public void onCreate() {
        // Fills every @Inject field; a Service gets onCreate before any onMessageReceived, so the
        // handlers can rely on them.
        AndroidInjection.inject(this);
        super.onCreate();
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Map<String, String> pushContent = remoteMessage.getData();
        // When getData() is empty, keys are rebuilt from the intent extras with the
        // gcm.notification. prefix removed. For example, gcm.notification.title becomes title, and
        // gcm.notification.extra_info becomes message, which sends the push down the inbox path
        // below rather than the extra_info path.
        if (pushContent.size() == 0) {
            for (String key : remoteMessage.toIntent().getExtras().keySet()) {
                String val = key.replace("gcm.notification.", "");
                if (val.equals("extra_info")) val = "message";

                pushContent.put(val, remoteMessage.toIntent().getExtras().getString(key));
            }
        }
        // Published before the source check, so subscribers also see pushes that the SDK hand-off
        // consumes.
        notificationObservable.onNext(new PushNotificationData(gson.toJson(pushContent), "TYPE_RECEIVED"));
        Timber.e("pushNotification: Received");
        for (String key : pushContent.keySet())
            Timber.e("pushNotification: %s",key + ":" + pushContent.get(key));

        try {
            // A push from that SDK is handled nowhere else; if the hand-off throws, the error is
            // printed and the push falls through to the paths below.
            if (pushContent.containsKey("source") && "webengage".equals(pushContent.get("source"))) {
                WebEngage.get().receive(pushContent);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The campaign id may be empty here, and buildContentIntent then skips every analytics
        // call and extra.
        final String pushCampaignForAnalytics = pushContent.containsKey("id") ? pushContent.get("id") : "";
        if (pushContent.containsKey("message")) {
            InboxMessage message = gson.fromJson(pushContent.get("message"), InboxMessage.class);
            if (message != null) {
                // A message with a positive userId is dropped unless that same user is logged in;
                // a userId of 0 or less is for everyone. For example, userId 42 passes when user
                // 42 is logged in, and is skipped for user 7 or when no one is logged in.
                if (!(message.getUserId() > 0 && (!userManager.isUserLogin() || message.getUserId() != userManager.getUser().getUserId()))) {
                    // A message without a positive id gets one past the largest stored id, e.g. a
                    // largest id of 15 gives 16, and that id is also used as its notification id.
                    if (message.getId() <= 0) {
                        message.setId(inboxHelper.getBiggestId() + 1);
                    }
                    // Silent messages are still stored; they only skip the visible notification.
                    inboxHelper.putMessage(message);

                    if (!message.isSilent()) {
                        Notification notification = buildNotification(pushCampaignForAnalytics, message.title(), message.getText(), message.link(), message.deepLink(), message.webLink(), message.isModal(), message, new PushNotificationData(gson.toJson(pushContent), "TYPE_CLICKED"));
                        // The notification id is the inbox message id, so each stored message
                        // gets its own notification.
                        notify(notification, message.getId(), this,"snappfood_channel");
                    }
                }
            }
        } else {
            // A malformed extra_info leaves json null, so the push is tried as a plain title/body
            // notification.
            JSONObject json = null;
            if (pushContent.containsKey("extra_info"))
                try {
                    json = new JSONObject(pushContent.get("extra_info"));
                } catch (Exception e) {
                    e.printStackTrace();
                }

            // A logged-in user with a parsed extra_info never gets a notification on this path.
            // The push is ignored when its userId differs, and a missing userId makes getInt
            // throw, which the catch absorbs.
            if (userManager.isUserLogin() && json != null) {
                try {
                    if (json.getInt("userId") != userManager.getUser().getUserId()) {
                        return;
                    }
                    // The active orders are refreshed only when both statusCode and orderId are
                    // present.
                    if (json.has("statusCode") && json.has("orderId")) {
                        onActiveOrderReceived(json.getInt("orderId"), json.getString("statusCode"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (ValidatorHelper.isValidString(pushContent.get("title")) && ValidatorHelper.isValidString(pushContent.get("body"))) {
                String url = null;
                try {
                    url = pushContent.get("url");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String deepLink = null;
                try {
                    deepLink = pushContent.get("deepLink");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String webLink = null;
                try {
                    webLink = pushContent.get("webLink");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Notification notification = buildNotification(pushCampaignForAnalytics, pushContent.get("title"), pushContent.get("body"), url, deepLink, webLink, false, null, new PushNotificationData(gson.toJson(pushContent), "TYPE_CLICKED"));
                // A plain push has no inbox id, so the current time cast to int is used as the
                // notification id; the cast keeps only the low 32 bits of the millisecond count.
                notify(notification, (int) System.currentTimeMillis(), this,"snappfood_channel");
            }
        }
    }

    /**
     * Builds a max-priority, auto-cancelling notification on the shared channel with separate
     * collapsed and expanded layouts. Image and banner come only from an inbox message; plain
     * pushes pass empty strings. buildRemoteViews loads images with Picasso's synchronous get(),
     * which must not run on the main thread.
     */
    public Notification buildNotification(String pushCampaignForAnalytics, String title, String text, String link, String deepLink, String webLink, boolean isModal, @Nullable InboxMessage inboxMessage, PushNotificationData pushNotificationData) {
        int smallIcon = R.mipmap.snapp_food_app_icon;
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "snappfood_channel")
                .setSmallIcon(smallIcon)
                .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS)
                .setPriority(Notification.PRIORITY_MAX)
                .setTicker(title)
                .setAutoCancel(true)
                .setOnlyAlertOnce(true)
                .setContent(buildRemoteViews(title, text, inboxMessage == null ? "" : inboxMessage.getImage(), inboxMessage == null ? "" : inboxMessage.getBanner(), false))
                .setCustomBigContentView(buildRemoteViews(title, text, inboxMessage == null ? "" : inboxMessage.getImage(), inboxMessage == null ? "" : inboxMessage.getBanner(), true))
                .setContentIntent(
                        buildContentIntent(this, analyticsHelper, pushCampaignForAnalytics, title, link, deepLink, webLink, isModal, inboxMessage, pushNotificationData)
                )
                ;
                return builder.build();
    }

    /**
     * Builds one layout. The body text is set as text, the title is drawn to a bitmap, and the
     * icon is either the downloaded image rounded to 4 dp or the app icon. The banner is handled
     * only in the expanded layout.
     */
    public final RemoteViews buildRemoteViews(String title, String text, String image, String banner, boolean isExpanded) {
        RemoteViews remoteViews = new RemoteViews(getPackageName(), isExpanded ? R.layout.layout_notification_big : R.layout.layout_notification);
        remoteViews.setTextViewText(R.id.txtText, text);
        float dimens = getResources().getDimension(R.dimen.font_size_4);
        // The title goes into an ImageView as a bitmap drawn by ImageHelper with the given font,
        // size and colour.
        remoteViews.setImageViewBitmap(R.id.txtTitleImg, ImageHelper.textAsBitmap(this, title, dimens, Color.parseColor("#ff22282c"), R.font.iransansmobile_medium));
        if (ValidatorHelper.isValidString(image))
            try {
                Bitmap imgIcon = Picasso.get()
                        .load(image)
                        .transform(ImageLoader.getRoundedTransformation(4))
                        .get();
                remoteViews.setImageViewBitmap(R.id.imgIcon, imgIcon);
            } catch (IOException e) {
                e.printStackTrace();
            }
        else remoteViews.setImageViewResource(R.id.imgIcon, R.mipmap.snapp_food_app_icon);
        if (isExpanded) {
            if (ValidatorHelper.isValidString(banner))
                try {
                    // Visibility is set before the download, so a failed banner load leaves the
                    // view visible with no bitmap.
                    remoteViews.setViewVisibility(R.id.imgBanner, View.VISIBLE);
                    Bitmap imgBanner = Picasso.get().load(banner).get();
                    remoteViews.setImageViewBitmap(R.id.imgBanner, imgBanner);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            else remoteViews.setViewVisibility(R.id.imgBanner, View.GONE);
        }
        return remoteViews;
    }

    /**
     * Picks the tap target in this order: modal inbox message, deep link, link, web link, then the
     * main screen. eventType and eventValue record which branch was taken; for example, a push
     * with both deepLink and url opens the deep link and records deeplink.
     */
    public final PendingIntent buildContentIntent(final Context context, final AnalyticsHelper analyticsHelper, final String pushCampaignForAnalytics, final String pushTitleForAnalytics, final String pushLinkForAnalytics, final String deepLink, final String webLink, boolean isModal, @Nullable InboxMessage inboxMessage, PushNotificationData pushNotificationData) {
        Intent intent;
        String eventType = "";
        String eventValue = "";
        if (isModal) {
            // For a modal message, MessageViewActivity opens in the foreground and NewMainActivity
            // in the background; when MyApplication.PSA_MODE() is true, both cases open
            // WebViewActivity.
            if (MyLifecycleHandler.isApplicationInForeground()) {
                if (MyApplication.PSA_MODE()) {
                    intent = new Intent(context, WebViewActivity.class);
                } else {
                    intent = new Intent(context, MessageViewActivity.class);
                }
            } else {
                if (MyApplication.PSA_MODE()) {
                    intent = new Intent(context, WebViewActivity.class);
                } else {
                    intent = new Intent(context, NewMainActivity.class);
                }
            }
            // The modal branch reads inboxMessage, so callers passing isModal true must also pass
            // the message.
            intent.putExtra(WebViewActivity.Companion.getARG_INBOX_MESSAGE_ID(), inboxMessage.getId());
        } else if (ValidatorHelper.isValidString(deepLink)) {
            eventType = "deeplink";
            eventValue = deepLink;
            intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(deepLink));
            // Setting the package keeps the deep link from resolving to another app.
            intent.setPackage(context.getPackageName());
        } else if (ValidatorHelper.isValidString(pushLinkForAnalytics)) {
            eventType = "url";
            eventValue = pushLinkForAnalytics;
            intent = new Intent(context, WebViewActivity.class);
            intent.putExtra(WebViewActivity.Companion.getARG_URL(), pushLinkForAnalytics);
            intent.putExtra(WebViewActivity.Companion.getARG_TITLE(), pushTitleForAnalytics);
        } else if (ValidatorHelper.isValidString(webLink)) {
            eventType = "weblink";
            eventValue = webLink;
            intent = new Intent(Intent.ACTION_VIEW);
            // No package is set, so the system may resolve the web link to any app that handles
            // it.
            intent.setData(Uri.parse(webLink));
        } else {
            if (MyApplication.PSA_MODE()) {
                intent = new Intent(context, WebViewActivity.class);
            } else {
                intent = new Intent(context, NewMainActivity.class);
            }
        }
        // In the background, these flags reuse an existing instance of the target activity and
        // clear the activities above it.
        if (!MyLifecycleHandler.isApplicationInForeground()) {
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        if (inboxMessage != null) {
            intent.putExtra("ARG_MESSAGE_ID", inboxMessage.getId());
        }
        // These analytics calls run when the notification is built, not when it is tapped.
        if (ValidatorHelper.isValidString(pushCampaignForAnalytics)) {
            if (analyticsHelper != null)
                analyticsHelper.setEvent("on push received", pushCampaignForAnalytics);
            analyticsHelper.setEvent("on push received", pushCampaignForAnalytics, false);
            final String type = eventType;
            final String value = eventValue;
            // eventType is reassigned above, so final copies are needed for the lambda to capture
            // them; the event is created only when the supplier is invoked.
            analyticsHelper.logKeplerEvent("on push received", () -> createPushEvent(type, value, pushCampaignForAnalytics));
            intent.putExtra(ARG_NOTIFICATION_ID, pushCampaignForAnalytics);
            intent.putExtra(ARG_NOTIFICATION_BODY, pushNotificationData);
            intent.putExtra(ARG_NOTIFICATION_EVENT_TYPE,eventType);
            intent.putExtra(ARG_NOTIFICATION_EVENT_VALUE,eventValue);
            SAnalytics.sendAnalyticsEvents(100, 1);
        }
        // PendingIntents match by target, action and data, not by extras. A distinct request code
        // keeps each notification's PendingIntent, and its extras, separate.
        return PendingIntent.getActivity(context, (int) System.currentTimeMillis(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * NotificationManager.getActiveNotifications needs API 23 (M).
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public static StatusBarNotification[] getActiveNotification(Context context) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(NOTIFICATION_SERVICE);
        return notificationManager.getActiveNotifications();
    }

    /**
     * The channel is checked before every post, because on API 26 and later a notification sent to
     * a channel that does not exist is not shown.
     */
    public static void notify(Notification notification, int id, Context context, String channelId) {
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
        prepareChannel(context, channelId);
        notificationManager.notify(id, notification);
    }

    public static void cancel(Context context, int id) {
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
        notificationManager.cancel(id);
    }

    /**
     * Cancels only a notification posted with this same tag and id pair.
     */
    public static void cancel(Context context, int id, String tag) {
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
        notificationManager.cancel(tag, id);
    }

    public static void cancelAll(Context context) {
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
        notificationManager.cancelAll();
    }

    /**
     * The order id and status are only logged; the refresh fetches all active orders, whichever
     * order changed.
     */
    public void onActiveOrderReceived(int orderId, String statusCode) {
        Timber.e("onActiveOrderReceived | orderId: %s", orderId + " - statusCode : " + statusCode);
        observableActiveOrders.fetchActiveOrders();
        observableActiveOrders.resetPushTime();
    }

    /**
     * Builds the push event with category push, the branch type and value, action click, and fixed
     * "-1" and -1 for the next two fields.
     */
    public static KeplerEvent createPushEvent(String type, String value, String pushCampaignForAnalytics) {
        return new KeplerEvent("push", type, new KeplerEvent.StringDetail(value), "click", "-1", Integer.valueOf(-1), pushCampaignForAnalytics);
    }

    /**
     * Creates the channel only if it is missing, with default importance and the app name as its
     * label. Once a channel exists Android keeps its importance, so changing the value here does
     * not affect existing installs. Below API 26 the method does nothing.
     */
    public static void prepareChannel(Context context, String id) {
        NotificationManager manager = (NotificationManager) context.getSystemService(NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String appName = context.getString(R.string.snappFood);
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel notificationChannel = manager.getNotificationChannel(id);
            if (notificationChannel == null) {
                notificationChannel = new NotificationChannel(id, appName, importance);
                manager.createNotificationChannel(notificationChannel);
            }
        }
    }

}

/*
 * Robolectric tests of background work: push messages handled by FcmBroadcastReceiver, push-token
 * registration by MyInstanceIDListenerService, and SMS retriever broadcasts that fill the login
 * code. Pushes are built with RemoteMessage.Builder and handed to the receiver through
 * AccountScreensTest.deliver. Results are read back from the receiver's inbox DAO, the shadow
 * NotificationManager and the fake server's device list. The push tests call startApp first so
 * web-app mode is off.
 */
package com.syvarex.android.jobs;

import static com.syvarex.android.jobs.AccountScreensTest.deliver;
import static com.syvarex.android.jobs.AccountScreensTest.serverUser;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;
import com.syvarex.android.AppTestRunner;
import com.syvarex.android.MyApplication;
import com.syvarex.android.R;
import com.syvarex.android.TestApp;
import com.syvarex.android.Waits;
import com.syvarex.android.activity.MessageViewActivity;
import com.syvarex.android.activity.NewMainActivity;
import com.syvarex.android.activity.UserAuthenticationActivity;
import com.syvarex.android.activity.WelcomeActivity;
import com.syvarex.android.fragment.UserRegisterFragmentA;
import com.syvarex.android.model.InboxMessage;
import com.syvarex.android.testhost.TestBackend;
import com.syvarex.android.util.FcmBroadcastReceiver;
import com.syvarex.android.util.MyInstanceIDListenerService;

import io.reactivex.schedulers.Schedulers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Jobs the app does in the background: pushes, the push token, and SMS codes.
 */
@RunWith(AppTestRunner.class)
@Config(application = TestApp.class)
public class BackgroundJobsTest {

    @Test
    public void pushMessageIsKeptInTheInboxAndShownAsNotification() throws Exception {
        startApp();
        // The receiver is built and created as a service by Robolectric, not started by the
        // system.
        FcmBroadcastReceiver receiver = Robolectric.buildService(FcmBroadcastReceiver.class).create().get();
        // The message data is a JSON string whose id 5101 becomes the inbox id, while the outer
        // "id" campaign-1 comes back on the tap intent as ARG_NOTIFICATION_ID.
        deliver(receiver, new RemoteMessage.Builder("app")
                .addData("id", "campaign-1")
                .addData("message", "{\"id\":5101,\"title\":\"Lunch deal\",\"text\":\"Half price pizza until 3pm\"}")
                .build());

        // Storing is asynchronous, so the inbox is polled until the message lands.
        Waits.until("the inbox message", () -> inbox(receiver).stream().anyMatch(m -> m.getId() == 5101));
        InboxMessage stored = inbox(receiver).stream().filter(m -> m.getId() == 5101).findFirst().get();
        assertEquals("Lunch deal", stored.getTitle());
        // A newly stored message starts unread.
        assertFalse(stored.isRead());

        Waits.until("the notification", () -> !notifications(receiver).isEmpty());
        List<Notification> shown = notifications(receiver);
        assertEquals(1, shown.size());
        assertEquals("Half price pizza until 3pm", notificationText(shown.get(0)));
        // contentIntent is a PendingIntent; its shadow exposes the saved Intent so the target and
        // extras can be checked.
        Intent tap = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        assertEquals(NewMainActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals(5101, tap.getIntExtra("ARG_MESSAGE_ID", 0));
        assertEquals("campaign-1", tap.getStringExtra(FcmBroadcastReceiver.ARG_NOTIFICATION_ID));
    }

    @Test
    public void pushesForOthersAreDroppedSilentOnesOnlyKeptPlainOnesOnlyShown() throws Exception {
        startApp();
        FcmBroadcastReceiver receiver = Robolectric.buildService(FcmBroadcastReceiver.class).create().get();
        // No one is logged in: a message for a given user is dropped.
        deliver(receiver, new RemoteMessage.Builder("app")
                .addData("message", "{\"id\":5201,\"userId\":77,\"title\":\"Yours\",\"text\":\"Only for you\"}").build());
        // A silent message is kept but not shown; without an id it takes the next free one.
        deliver(receiver, new RemoteMessage.Builder("app")
                .addData("message", "{\"title\":\"Quiet\",\"text\":\"Read me later\",\"silent\":true}").build());
        // A push without a message is only shown.
        deliver(receiver, new RemoteMessage.Builder("app")
                .addData("title", "Rain tonight").addData("body", "Orders may take longer").build());

        Waits.until("the silent message", () -> inbox(receiver).stream().anyMatch(m -> "Quiet".equals(m.getTitle())));
        List<String> titles = new ArrayList<>();
        for (InboxMessage m : inbox(receiver)) titles.add(m.getTitle());
        // Only the silent message is stored: the one addressed to user 77 is dropped, and the
        // plain push is not kept.
        assertEquals(List.of("Quiet"), titles);
        // The inbox was empty, so the silent message without an id got 1.
        assertEquals(1, inbox(receiver).get(0).getId());

        Waits.until("the notification", () -> !notifications(receiver).isEmpty());
        List<Notification> shown = notifications(receiver);
        assertEquals(1, shown.size());
        // The single notification is the plain push's body; the silent message posts none.
        assertEquals("Orders may take longer", notificationText(shown.get(0)));
    }

    @Test
    public void modalPushWhileTheAppIsInUseOpensTheMessageScreen() throws Exception {
        // The welcome screen stays resumed, so the lifecycle tracking counts the app as in use.
        startApp();
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        FcmBroadcastReceiver receiver = Robolectric.buildService(FcmBroadcastReceiver.class).create().get();
        deliver(receiver, new RemoteMessage.Builder("app")
                .addData("message", "{\"id\":5301,\"title\":\"Welcome gift\",\"text\":\"Free delivery today\",\"modal\":true}").build());

        // The notification is read without waiting, so it has to be posted by the time deliver
        // returns.
        Intent tap = shadowOf(notifications(receiver).get(0).contentIntent).getSavedIntent();
        assertEquals(MessageViewActivity.class.getName(), tap.getComponent().getClassName());
        // The mask yields 0 only when FLAG_ACTIVITY_CLEAR_TOP is absent from the tap intent.
        assertEquals(0, tap.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Waits.until("the inbox message", () -> inbox(receiver).stream().anyMatch(m -> m.getId() == 5301));
        // The screen is opened only after the message is stored, since the intent carries the
        // message to show.
        MessageViewActivity screen = Robolectric.buildActivity(MessageViewActivity.class, tap).setup().get();
        Waits.until("the message shown", () -> "Welcome gift".equals(((TextView) screen.findViewById(R.id.txtMessageTitle)).getText().toString()));
    }

    @Test
    public void refreshedPushTokenIsRegisteredOnTheServer() throws Exception {
        MyInstanceIDListenerService service = Robolectric.buildService(MyInstanceIDListenerService.class).create().get();
        // Deleting the instance id first makes getToken return a fresh token; onTokenRefresh is
        // then called directly on the service.
        FirebaseInstanceId.getInstance().deleteInstanceId();
        String token = FirebaseInstanceId.getInstance().getToken();

        service.onTokenRefresh();

        // The registration is found by that token among the server's devices.
        Waits.until("the device registration", () -> registration(token) != null);
        Map<String, String> device = registration(token);
        assertEquals("ANDROID", device.get("client"));
        assertEquals(MyApplication.UDID, device.get("UDID"));
    }

    @Test
    public void retrievedSmsFillsTheLoginCode() {
        String phone = "09376410101";
        UserAuthenticationActivity login = AccountJobsTest.openLogin();
        AccountJobsTest.submitPhone(login, phone);
        EditText codeField = AccountJobsTest.codePopup(login).getView().findViewById(R.id.edtCode);
        // The expected code is read from the fake server's record for the phone.
        String code = serverUser(phone).code;

        // A retriever time-out carries no message and changes nothing.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
                .putExtra(SmsRetriever.EXTRA_STATUS, new Status(CommonStatusCodes.TIMEOUT)));
        // Idling the main looper delivers the broadcast; the code field stays empty.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("", codeField.getText().toString());

        // A successful retrieval carries the code inside message text followed by a hash line; the
        // code has to be picked out of it.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
                .putExtra(SmsRetriever.EXTRA_STATUS, new Status(CommonStatusCodes.SUCCESS))
                .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, "Your login code : " + code + "\nabc123hash"));

        // A filled code is also submitted, which moves the login screen on to
        // UserRegisterFragmentA.
        Waits.until("the code filled in and sent", () -> login.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof UserRegisterFragmentA));
        assertEquals(code, codeField.getText().toString());
    }

    // ---- helpers -------------------------------------------------------------------------------

    /**
     * A push reaches an app that has run before: the server's start-up answer turned its web-app
     * mode off (the app keeps that setting).
     */
    private static void startApp() {
        // Web-app mode is turned off directly instead of through the server's start-up answer.
        MyApplication.PSA_MODE(false);
    }

    private static List<InboxMessage> inbox(FcmBroadcastReceiver receiver) {
        // The DAO query runs on the io scheduler and the test blocks until it returns the whole
        // inbox.
        return receiver.inboxHelper.messageDao.fetchInboxMessages().subscribeOn(Schedulers.io()).blockingGet();
    }

    private static List<Notification> notifications(FcmBroadcastReceiver receiver) {
        NotificationManager manager = (NotificationManager) receiver.getSystemService(Context.NOTIFICATION_SERVICE);
        // The shadow lists every notification posted so far.
        return shadowOf(manager).getAllNotifications();
    }

    /** The body text as the notification's view shows it. */
    private static String notificationText(Notification notification) {
        Context context = RuntimeEnvironment.getApplication();
        // The notification's RemoteViews are inflated into a FrameLayout so the text is read as
        // the view renders it.
        View view = notification.contentView.apply(context, new FrameLayout(context));
        return ((TextView) view.findViewById(R.id.txtText)).getText().toString();
    }

    private static Map<String, String> registration(String token) {
        for (Map<String, String> device : TestBackend.server().devices())
            if (token.equals(device.get("token"))) return device;
        // Returns null when no device carries the token, which the waiting caller polls on.
        return null;
    }
}

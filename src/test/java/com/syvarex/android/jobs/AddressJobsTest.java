/*
 * Robolectric tests that drive the app's address screens end to end against the TestBackend fake
 * server. Each test logs in through the MainJobsTest helpers, may seed extra saved addresses and a
 * simulated GPS fix, and builds activities with Robolectric. It then taps views and polls with
 * Waits.until until the screen text or the server's records match. Results are checked on screen
 * and in TestBackend.server(). The fixture methods at the end are shared: deviceAt stands up Play
 * services, location permission and a fix, barAfterLogIn waits for the address bar observable to
 * settle, and rowOf and lastToast read list rows and toasts.
 */
package com.syvarex.android.jobs;

import static com.syvarex.android.jobs.MainJobsTest.addAddress;
import static com.syvarex.android.jobs.MainJobsTest.find;
import static com.syvarex.android.jobs.MainJobsTest.fragment;
import static com.syvarex.android.jobs.MainJobsTest.inDialog;
import static com.syvarex.android.jobs.MainJobsTest.logIn;
import static com.syvarex.android.jobs.MainJobsTest.root;
import static com.syvarex.android.jobs.MainJobsTest.startMainFromSplash;
import static com.syvarex.android.jobs.MainJobsTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.syvarex.android.AppTestRunner;
import com.syvarex.android.R;
import com.syvarex.android.TestApp;
import com.syvarex.android.Waits;
import com.syvarex.android.activity.AddOrEditAddressActivityNew;
import com.syvarex.android.activity.AddressListActivity;
import com.syvarex.android.activity.NewMainActivity;
import com.syvarex.android.model.AddressBarStateAddress;
import com.syvarex.android.activity.SplashActivity;
import com.syvarex.android.model.AddressBarStateArea;
import com.syvarex.android.model.Resource;
import com.syvarex.android.observable.ObservableAddressBarState;
import com.syvarex.android.testhost.TestBackend;
import com.syvarex.android.vendorlist.RestaurantListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.List;

import stubs.server.State;

/** Jobs of the user's addresses: the address bar with its area search, adding an address, the address list. */
@RunWith(AppTestRunner.class)
@Config(application = TestApp.class)
public class AddressJobsTest {

    @Test
    public void addressBarPicksASavedAddressOrASearchedArea() throws Exception {
        // The account from logIn(true) already holds "Harbour Row, blue door" on the server, as
        // the later tests that read it back show, so after addAddress it has two saved addresses.
        MainJobsTest.Account me = logIn(true);
        addAddress(me, "Lark Lane, corner house", 35.72, 51.39);
        NewMainActivity main = startMainFromSplash();
        TextView bar = main.findViewById(R.id.txtCurrentAddress);
        Waits.until("an address in the bar", () -> bar.getText().length() > 0);
        // The bar may open on either saved address, so other is whichever one is not shown, and
        // picking it must change the bar; e.g. a bar showing "Harbour Row, blue door" gives other
        // = "Lark Lane, corner house".
        String other = "Harbour Row, blue door".contentEquals(bar.getText()) ? "Lark Lane, corner house" : "Harbour Row, blue door";

        tap(main.findViewById(R.id.lytSearchByAddress));
        // The picker is a dialog fragment found by its tag; its rows load asynchronously, so the
        // next line waits before any assertion on its content.
        DialogFragment picker = (DialogFragment) fragment(main, "AddressBarFragment");
        Waits.until("the saved addresses", () -> find(root(picker), other) != null);
        assertNotNull(find(picker.requireView().findViewById(R.id.lytLocationFinder), "Use my location"));
        assertNotNull(find(picker.requireView().findViewById(R.id.lytNewAddress), main.getString(R.string.newAddress)));
        tap(find(root(picker), other));
        tap(inDialog(main.getString(R.string.notNow))); // no location access asked now
        Waits.until("the picked address in the bar", () -> other.contentEquals(bar.getText()));

        tap(main.findViewById(R.id.lytSearchByAddress));
        DialogFragment picker2 = (DialogFragment) fragment(main, "AddressBarFragment");
        EditText search = picker2.requireView().findViewById(R.id.edtSearch);
        // Focus comes first and the test waits for the quick-search child fragment, looked up in
        // the picker's own child fragment manager, before typing the query.
        search.requestFocus();
        Waits.until("the area search panel", () -> picker2.getChildFragmentManager()
                .findFragmentByTag("AreaPickerQuickSearchFragment") != null);
        search.setText("Lark");
        Waits.until("the area suggestion", () -> find(root(picker2), "Larkside, Varenport") != null);
        tap(find(root(picker2), "Larkside, Varenport"));
        Waits.until("the area in the bar", () -> "Larkside, Varenport".contentEquals(bar.getText()));
        // Choosing a searched area rather than a saved address changes the type of the bar state,
        // not just its text.
        assertTrue(main.viewModel.getObservableAddressBarState().getAddressBarState() instanceof AddressBarStateArea);
    }

    @Test
    public void homeVendorListKeepsTheChosenAddress() throws Exception {
        // The fix is far from every vendor, so the vendors found later can only come from the
        // saved address the bar picked.
        deviceAt(34.1, 51.2); // between the cities, near no vendor
        MainJobsTest.Account me = logIn(true);
        // Waits until the bar has settled on a saved address before the main screen is built.
        ObservableAddressBarState bar = barAfterLogIn();
        NewMainActivity main = startMainFromSplash();
        Waits.until("the home feed", () -> find(root(main), "Restaurants") != null);
        tap(find(root(main), "Restaurants"));
        // Robolectric records started activities instead of launching them, so the list is built
        // by hand from the captured intent.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(RestaurantListActivity.class.getName(), next.getComponent().getClassName());
        RestaurantListActivity list = Robolectric.buildActivity(RestaurantListActivity.class, next).setup().get();
        // The list screen reloads the bar state; vendors are only checked once it has left
        // LOADING.
        Waits.until("the list's address", () -> bar.getValue().status != Resource.Status.LOADING);
        Waits.until("the vendors by the address", () -> find(root(list), "Quillfire Grill") != null);
        assertTrue(String.valueOf(bar.getAddressBarState()), bar.getAddressBarState() instanceof AddressBarStateAddress);
        // The bar holds the id of the account's seeded address.
        assertEquals(me.addressId, ((AddressBarStateAddress) bar.getAddressBarState()).getAddressId());

        // The state is serialized with the bar's own gson and restored, which puts the bar on an
        // area at 32.6525, 51.67 as if it had been searched.
        bar.restoreAddressBarState(bar.gson.toJson(new AddressBarStateArea("Clockmere, Dunmerrow", 32.6525, 51.67))); // searched
        Waits.until("the area's home feed", () -> find(root(main), "Harborlume Noodles") != null);
        tap(find(root(main), "Restaurants"));
        RestaurantListActivity areaList = Robolectric.buildActivity(RestaurantListActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        Waits.until("the area's vendors", () -> find(root(areaList), "Harborlume Noodles") != null);
        // An area titled "Clockmere, Dunmerrow" gives the subtitle "Clockmere".
        assertEquals("Clockmere", bar.getAddressBarState().getSubTitle());
    }

    @Test
    public void newAddressTakesCityFormAndDeviceLocation() throws Exception {
        // The fix is the exact point the saved address is later expected to carry.
        deviceAt(35.72, 51.39); // in Larkside
        MainJobsTest.Account me = logIn(false);
        AddressListActivity list = Robolectric.buildActivity(AddressListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddressListActivity.class)).setup().get();
        tap(list.findViewById(R.id.lytMainButton));
        // The list starts the form for a result; the test takes that intent and builds the form
        // itself so it can read the result afterwards.
        ShadowActivity.IntentForResult add = shadowOf(list).getNextStartedActivityForResult();
        AddOrEditAddressActivityNew form = Robolectric.buildActivity(AddOrEditAddressActivityNew.class, add.intent).setup().get();
        EditText text = form.findViewById(R.id.edtAddress);
        EditText city = form.findViewById(R.id.edtCityName);

        text.setText("Lark Lane, green gate");
        tap(form.findViewById(R.id.lnlActionButton));
        // Submitting with text but no city only shows a toast; the map fragment must not have
        // opened.
        assertEquals(form.getString(R.string.selectYourCity), lastToast());
        assertNull(form.getSupportFragmentManager().findFragmentByTag("MAP_FRAGMENT_TAG"));

        // The city field is inside the lnlCity container, reached through the root view.
        tap(city.getRootView().findViewById(R.id.lnlCity));
        DialogFragment cities = (DialogFragment) fragment(form, "CityPickerFragment");
        Waits.until("the cities", () -> find(root(cities), "Varenport") != null);
        tap(find(root(cities), "Varenport"));
        assertEquals("Varenport", city.getText().toString());

        tap(form.findViewById(R.id.lnlActionButton)); // no point yet: the map opens at the device's location
        assertEquals(form.getString(R.string.enterYourLocationPlease), lastToast());
        // The map fragment has its own lnlActionButton, distinct from the form's, which confirms
        // the point.
        View map = fragment(form, "MAP_FRAGMENT_TAG").requireView();
        tap(map.findViewById(R.id.lnlActionButton));
        // Saving is asynchronous; logIn(false) gives an account with no addresses, so the first
        // one listed is the new one.
        Waits.until("the saved address", () -> !TestBackend.server().addresses(me.phone).isEmpty());
        State.Address saved = TestBackend.server().addresses(me.phone).get(0);
        assertEquals("Lark Lane, green gate", saved.address);
        // Varenport is stored as city id 1, and the point is the device fix to six decimal places.
        assertEquals(1, saved.cityId);
        assertEquals(35.72, saved.latitude, 1e-6);
        assertEquals(51.39, saved.longitude, 1e-6);
        assertEquals(me.phone, saved.phone);
        Waits.until("the form to close", form::isFinishing);
        // RESULT_OK with ARG_IS_ADDRESS_CREATED set to true is what the form hands back to the
        // list on creation.
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        assertTrue(shadowOf(form).getResultIntent().getBooleanExtra(AddOrEditAddressActivityNew.ARG_IS_ADDRESS_CREATED, false));
    }

    @Test
    public void editedAddressKeepsItsPointAndRefusesAShortText() throws Exception {
        MainJobsTest.Account me = logIn(true);
        AddressListActivity list = Robolectric.buildActivity(AddressListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddressListActivity.class)).setup().get();
        Waits.until("the address", () -> find(root(list), "Harbour Row, blue door") != null);
        barAfterLogIn(); // its fetch of the addresses has landed, so it can't bring back the old text
        // rowOf climbs from the text to the row that holds the edit icon, so the icon of that
        // address is tapped and not another row's.
        tap(rowOf(find(root(list), "Harbour Row, blue door"), R.id.imgEdit));
        AddOrEditAddressActivityNew form = Robolectric.buildActivity(AddOrEditAddressActivityNew.class,
                shadowOf(list).getNextStartedActivityForResult().intent).setup().get();
        EditText text = form.findViewById(R.id.edtAddress);
        assertEquals("Harbour Row, blue door", text.getText().toString());

        // "Red door" has 8 characters, under the ten the form asks for, so it is refused with a
        // toast and nothing is sent.
        text.setText("Red door");
        tap(form.findViewById(R.id.lnlActionButton));
        assertEquals(form.getString(R.string.enterTenCharYourAddressPlease), lastToast());
        text.setText("Harbour Row, red door");
        tap(form.findViewById(R.id.lnlActionButton));
        Waits.until("the edit on the server", () -> "Harbour Row, red door".equals(TestBackend.server().addresses(me.phone).get(0).address));
        // The latitude is still the seeded 35.705: only the text was changed, so the stored point
        // must be untouched.
        assertEquals(35.705, TestBackend.server().addresses(me.phone).get(0).latitude, 1e-6);
        Waits.until("the form to close", form::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        // The list shows the new text once the form has returned its result.
        Waits.until("the edited row in the list", () -> find(root(list), "Harbour Row, red door") != null);
    }

    @Test
    public void addressListShowsAndDeletesAddresses() throws Exception {
        MainJobsTest.Account me = logIn(true);
        addAddress(me, "Lark Lane, corner house", 35.72, 51.39);
        AddressListActivity list = Robolectric.buildActivity(AddressListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddressListActivity.class)).setup().get();
        Waits.until("the addresses", () -> find(root(list), "Harbour Row, blue door") != null
                && find(root(list), "Lark Lane, corner house") != null);
        barAfterLogIn(); // its fetch of the addresses has landed, so it can't bring back the deleted row

        // The delete icon sits in the same row as the text; the delete only goes out after the Yes
        // of the confirmation dialog.
        tap(rowOf(find(root(list), "Lark Lane, corner house"), R.id.imgDelete));
        tap(inDialog(list.getString(R.string.yes)));
        // One of the two addresses is left, and it must be the seeded one.
        Waits.until("the delete on the server", () -> TestBackend.server().addresses(me.phone).size() == 1);
        assertEquals("Harbour Row, blue door", TestBackend.server().addresses(me.phone).get(0).address);
        Waits.until("the row to go", () -> find(root(list), "Lark Lane, corner house") == null);
        assertNotNull(find(root(list), "Harbour Row, blue door"));
    }

    @Test
    public void returnFromTheBackgroundMovesTheBarToTheNearestSavedAddress() throws Exception {
        // The fix is at the seeded Harbour Row point, so that address is the nearest saved one at
        // start.
        deviceAt(35.705, 51.405); // at Harbour Row
        MainJobsTest.Account me = logIn(true);
        addAddress(me, "Lark Lane, corner house", 35.72, 51.39);
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // A one-element array lets the polling lambda store the intent it finds, since a lambda
        // cannot assign a local variable.
        Intent[] next = new Intent[1];
        Waits.until("the main screen", () -> (next[0] = shadowOf(splash.get()).getNextStartedActivity()) != null);
        ActivityController<NewMainActivity> main = Robolectric.buildActivity(NewMainActivity.class, next[0]).setup();
        // The splash is taken through its whole lifecycle so only the main screen stays alive.
        splash.pause().stop().destroy();
        TextView bar = main.get().findViewById(R.id.txtCurrentAddress);
        Waits.until("the nearest address in the bar", () -> "Harbour Row, blue door".contentEquals(bar.getText()));

        // Stopping main and advancing the main looper clock by one second puts the app in the
        // background before the device moves.
        main.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        deviceAt(35.72, 51.39); // the user went to Lark Lane meanwhile
        // On return the bar is checked again against the new fix and moves to Lark Lane, now the
        // nearest saved address.
        main.start().resume();
        Waits.until("the new nearest address in the bar", () -> "Lark Lane, corner house".contentEquals(bar.getText()));
    }

    // ---- fixture ---------------------------------------------------------------------------

    /**
     * The phone as a device with Play services (its app and store, signed with the release
     * certificate the client library checks, no advertising id), location access granted and a GPS fix at the given
     * point.
     */
    static void deviceAt(double latitude, double longitude) throws Exception {
        // The advertising-id actions are declared unbindable on the shadow application, so binding
        // to that service fails.
        Application app = RuntimeEnvironment.getApplication();
        // its advertising-id service does not answer
        shadowOf(app).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
        shadowOf(app).declareActionUnbindable("com.google.android.gms.ads.identifier.service.PERSISTENT_START");
        // Reflection reads the first entry of a static certificate array in the Play services
        // client library and the bytes behind it, and wraps them in a Signature for the installed
        // packages.
        Field certs = Class.forName("com.google.android.gms.common.zzh").getDeclaredField("zzx");
        certs.setAccessible(true);
        Object releaseCert = ((Object[]) certs.get(null))[0];
        Method bytes = Class.forName("com.google.android.gms.common.zze").getDeclaredMethod("getBytes");
        bytes.setAccessible(true);
        Signature signature = new Signature((byte[]) bytes.invoke(releaseCert));
        // Both the Play services app and the store are installed enabled, each signed with that
        // signature.
        for (String name : new String[]{"com.google.android.gms", "com.android.vending"}) {
            PackageInfo p = new PackageInfo();
            p.packageName = name;
            p.versionCode = 212423000;
            p.signatures = new Signature[]{signature};
            p.applicationInfo = new ApplicationInfo();
            p.applicationInfo.packageName = name;
            p.applicationInfo.enabled = true;
            shadowOf(app.getPackageManager()).installPackage(p);
        }
        // Fine and coarse location are both granted, and GPS is enabled before the fix is fed in.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        // Accuracy is 5 metres and the fix is timestamped now.
        fix.setAccuracy(5);
        fix.setTime(System.currentTimeMillis());
        // A later call feeds a new fix to the same manager; the background test relies on this to
        // move the device mid-test.
        shadowOf(manager).simulateLocation(fix);
    }

    /** The address bar once the lookup that log-in starts has settled on a saved address. */
    static ObservableAddressBarState barAfterLogIn() {
        // Polls the shared bar observable until it holds a value whose status is SUCCESS and whose
        // state is a saved address, not an area.
        ObservableAddressBarState bar = VendorJobsTest.addressBar();
        Waits.until("the saved address picked at log-in", () -> bar.getValue() != null
                && bar.getValue().status == Resource.Status.SUCCESS && bar.getAddressBarState() instanceof AddressBarStateAddress);
        return bar;
    }

    /** The view with the given id in the list row that shows the given text. */
    static View rowOf(TextView text, int id) {
        // Starts at the text view and climbs parents until one of them contains a view with the
        // id; that view is returned, so it belongs to the same row as the text.
        View row = text;
        while (row.findViewById(id) == null) row = (View) row.getParent();
        return row.findViewById(id);
    }

    /** The text of the last toast the app showed. */
    static String lastToast() {
        // Fails when no toast was shown; otherwise reads the txtLabel of the last one, so only
        // toasts built with that custom view can be read.
        List<Toast> shown = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        assertFalse("no toast", shown.isEmpty());
        return ((TextView) shown.get(shown.size() - 1).getView().findViewById(R.id.txtLabel)).getText().toString();
    }
}

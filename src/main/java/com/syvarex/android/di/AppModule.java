/*
 * Builds the app-wide objects that Dagger injects: Retrofit services on top of OkHttp clients, a
 * customized Gson, an ObjectBox store, a Room database with its DAOs, cookie handling, and shared
 * Rx subjects and LiveData. Every HTTP client comes from createHttpClientBuilder. The clients
 * differ in write timeout, cookie jar, log level and whether the security interceptor is added.
 * Each service then pairs a base URL read from shared preferences with a converter, a client and,
 * for most services, a call adapter. provideGson starts from createGsonBuilder and adds
 * ObjectBoxGsonDeserializer. That deserializer builds a second Gson from the same builder without
 * itself registered, so its nested parse never re-enters it.
 */
package com.syvarex.android.di;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.room.Room;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializer;
import com.syvarex.android.AppExecutors;
import com.syvarex.android.MyApplication;
import com.syvarex.android.MyObjectBox;
import com.syvarex.android.api.ApiConstants;
import com.syvarex.android.api.NetworkHelper;
import com.syvarex.android.api.OAuthSnappFoodService;
import com.syvarex.android.api.ObjectBoxGson;
import com.syvarex.android.api.PersistentCookieStore;
import com.syvarex.android.api.RxJavaSnappFoodMediaService;
import com.syvarex.android.api.RxjavaSnappFoodService;
import com.syvarex.android.api.SnappFoodMediaService;
import com.syvarex.android.api.SnappFoodService;
import com.syvarex.android.db.ActiveOrderDao;
import com.syvarex.android.db.AddressDao;
import com.syvarex.android.db.InboxMessageDao;
import com.syvarex.android.db.SnappfoodDatabase;
import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.helper.FlavorHelper;
import com.syvarex.android.helper.RestaurantFilterManager;
import com.syvarex.android.interfaces.RelationId;
import com.syvarex.android.model.BasketAction;
import com.syvarex.android.model.Coupon;
import com.syvarex.android.model.IncomingSMS;
import com.syvarex.android.model.MainPageItem;
import com.syvarex.android.model.MainPageItemBanner;
import com.syvarex.android.model.MainPageItemCuisineCollection;
import com.syvarex.android.model.MainPageItemProductCollection;
import com.syvarex.android.model.MainPageItemRestaurantCollection;
import com.syvarex.android.model.MainPageItemServices;
import com.syvarex.android.model.PushNotificationData;
import com.syvarex.android.model.Resource;
import com.syvarex.android.model.StockItem;
import com.syvarex.android.model.VendorFilter;
import com.syvarex.android.model.VendorListBanner;
import com.syvarex.android.model.VendorListItem;
import com.syvarex.android.model.VendorListVendor;
import com.syvarex.android.util.DoNotSerializeField;
import com.syvarex.android.util.DoNotSerializeNullFields;
import com.syvarex.android.util.NumberTypeAdapter;
import com.syvarex.android.util.OkHttpHostHeaderInterceptor;
import com.syvarex.android.util.OkHttpLogInterceptor;
import com.syvarex.android.util.OkHttpSecurityInterceptor;
import com.syvarex.android.utils.LiveDataCallAdapterFactory;
import com.syvarex.android.zooket.model.ZooketItem;
import com.syvarex.android.zooket.model.ZooketItemBannerList;
import com.syvarex.android.zooket.model.ZooketItemBannerSlider;
import com.syvarex.android.zooket.model.ZooketItemCategories;
import com.syvarex.android.zooket.model.ZooketItemProductList;
import com.syvarex.android.zooket.model.ZooketItemSingleBanner;

import dagger.Module;
import dagger.Provides;

import io.objectbox.BoxStore;
import io.objectbox.relation.ToOne;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import javax.inject.Named;
import javax.inject.Singleton;

import okhttp3.JavaNetCookieJar;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Also pulls in the bindings of ViewModelModule. Instance methods are needed because the inner
 * deserializer reaches the Gson builder through AppModule.this.
 */
@Module(includes = ViewModelModule.class)
public class AppModule {


    /**
     * Objectbox Module Begin
     */
    public class ObjectBoxGsonDeserializer<T extends ObjectBoxGson> implements JsonDeserializer<T> {
        /**
         * The nested Gson has no hierarchy adapter, so parsing typeOfT with it does not call back
         * into this method. ToOne fields are excluded by the exclusion strategy, so they keep
         * whatever the entity itself sets. Each ToOne field declared directly on the runtime class
         * is then resolved from the same-named nested JSON object; superclass fields are not
         * scanned. Example: a field "vendor" of type ToOne<Vendor> with JSON {"vendor":{...}}
         * whose parsed relation id is 7 stores that Vendor in its box and sets the target id to 7.
         */
        @Override
        public T deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            // A fresh builder and Gson are created on every call to this deserializer.
            final Gson gson = gsonBuilderOf(AppModule.this).create();
            T object;

            object = gson.fromJson(json, typeOfT);
            try {
                for (Field field : object.getClass().getDeclaredFields()) {
                    if (field.getType() == ToOne.class) {
                        field.setAccessible(true);
                        Type type = null;
                        try {
                            // A raw ToOne field has no type argument, so the cast throws and type
                            // stays null.
                            type = ((ParameterizedType) field.getGenericType()).getActualTypeArguments()[0];
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Returning here leaves any later ToOne fields of the object unlinked.
                        if (type == null) return object;
                        // Store the related object in its own box and link it by id
                        Object newObject = gson.fromJson(json.getAsJsonObject().getAsJsonObject(field.getName()), type);
                        // If the JSON has no key of that name, the nested object is null, Gson
                        // returns null, and the field is skipped.
                        if (newObject instanceof RelationId) {
                            long relationId = ((RelationId) newObject).getRelationId();
                            // A relation id of zero or below means the nested object is neither
                            // stored nor linked.
                            if (relationId > 0) {
                                // Writes through the static store on MyApplication. If that store
                                // is not set yet, the failure is wrapped by the catch below.
                                MyApplication.boxStoreStatic.boxFor((Class) type).put(newObject);
                                ((ToOne<?>) field.get(object)).setTargetId(relationId);
                            }
                        }
                    }
                }
                // Any exception in the linking step, such as a nested value that is not an object
                // or a null ToOne field, fails the parse instead of returning a partly linked
                // object.
                return object;
            } catch (Throwable e) {
                throw new JsonParseException(e);
            }
        }
    }
    
    @Singleton
    @Provides
    public BoxStore provideBoxStore(Application application) {
        // The store is opened under a fixed name and tied to the application context; being a
        // singleton, it is opened once.
        return MyObjectBox.builder()
                .name("snappfood2")
                .androidContext(application)
                .build();
    }
    
    /**
     * Objectbox Module End
     */

    @Singleton
    @Provides
    public SnappFoodService provideSnappFoodService(SharedPreferences sharedPreferences,
                                             OkHttpClient okHttpClient,
                                             Gson gson,
                                             AnalyticsHelper analyticsHelper) {
        // The base URL is read from preferences only when this singleton is built, so later
        // preference changes do not reach it. Calls are adapted to LiveData with the analytics
        // helper passed in.
        return new Retrofit.Builder()
                .baseUrl(ApiConstants.getMobileURL(sharedPreferences))
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(new LiveDataCallAdapterFactory(analyticsHelper))
                .client(okHttpClient)
                .build()
                .create(SnappFoodService.class);
    }

    @Singleton
    @Provides
    public RxjavaSnappFoodService provideRxjavaSnappFoodService(SharedPreferences sharedPreferences,
                                                         OkHttpClient okHttpClient,
                                                         AppExecutors appExecutors,
                                                         Gson gson) {
        // createWithScheduler makes every returned Observable subscribe on the network IO
        // executor, so callers need no subscribeOn of their own.
        return new Retrofit.Builder()
                .baseUrl(ApiConstants.getMobileURL(sharedPreferences))
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.from(appExecutors.networkIO())))
                .client(okHttpClient)
                .build()
                .create(RxjavaSnappFoodService.class);
    }

    @Singleton
    @Provides
    public OAuthSnappFoodService provideOAuthSnappFoodService(SharedPreferences sharedPreferences,
                                                       CookieManager cookieManager,
                                                       OkHttpHostHeaderInterceptor hostHeaderInterceptor,
                                                       Gson gson,
                                                       OkHttpLogInterceptor okHttpLogInterceptor) {
        // Uses its own client with cookies, the host-header interceptor and a 40-second write
        // timeout, but no security interceptor. With no call adapter, its methods return plain
        // Retrofit calls.
        return new Retrofit.Builder()
                .baseUrl(ApiConstants.getMobileURL(sharedPreferences))
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(createHttpClientBuilder(cookieManager, hostHeaderInterceptor, 40, okHttpLogInterceptor).build()).build()
                .create(OAuthSnappFoodService.class);
    }

    @Singleton
    @Provides
    public SnappFoodMediaService provideSnappFoodMediaService(SharedPreferences sharedPreferences, @Named("MediaClient") OkHttpClient okHttpClient, AnalyticsHelper analyticsHelper) {
        // GsonConverterFactory.create() uses a default Gson, so none of the custom date, int,
        // polymorphic or ObjectBox adapters apply to this service. It runs on the media client,
        // which has a 120-second write timeout.
        return new Retrofit.Builder()
                .baseUrl(ApiConstants.getMobileURL(sharedPreferences))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(new LiveDataCallAdapterFactory(analyticsHelper))
                .client(okHttpClient)
                .build()
                .create(SnappFoodMediaService.class);
    }

    @Singleton
    @Provides
    public RxJavaSnappFoodMediaService provideRxJavaSnappFoodMediaService(SharedPreferences sharedPreferences,
                                                                   @Named("MediaClient") OkHttpClient okHttpClient,
                                                                   AppExecutors appExecutors,
                                                                   Gson gson) {
        return new Retrofit.Builder()
                .baseUrl(ApiConstants.getMobileURL(sharedPreferences))
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.from(appExecutors.networkIO())))
                .client(okHttpClient)
                .build()
                .create(RxJavaSnappFoodMediaService.class);
    }

    @Singleton
    @Provides
    public SnappfoodDatabase provideSnappfoodDatabase(Application application) {
        // On a schema version change with no migration, Room drops and recreates the tables,
        // losing the stored addresses, active orders and inbox messages.
        return Room.databaseBuilder(application, SnappfoodDatabase.class, "SnappfoodDatabase.db")
                .fallbackToDestructiveMigration()
                .build();
    }

    @Singleton
    @Provides
    public AddressDao provideAddressDao(SnappfoodDatabase database) {
        // All DAOs come from the one singleton database, so they share its connection and
        // invalidation tracking.
        return database.addressDao();
    }

    @Singleton
    @Provides
    public ActiveOrderDao provideActiveOrderDao(SnappfoodDatabase database) {
        return database.activeOrderDao();
    }

    @Singleton
    @Provides
    public InboxMessageDao provideInboxMessageDao(SnappfoodDatabase database) {
        return database.inboxMessageDao();
    }

    @Singleton
    @Provides
    public NetworkHelper provideNetworkHelper() {
        return new NetworkHelper();
    }

    @Singleton
    @Provides
    public RestaurantFilterManager provideRestaurantFilterManager(Application application) {
        return new RestaurantFilterManager(application);
    }

    @Singleton
    @Provides
    public PublishSubject<IncomingSMS> provideIncomingSmsSubject() {
        // As singletons, producers and consumers inject the same subject. A PublishSubject
        // delivers only events emitted after a subscriber attaches.
        return PublishSubject.create();
    }

    @Singleton
    @Provides
    public PublishSubject<PushNotificationData> providePushNotificationSubject() {
        return PublishSubject.create();
    }

    @Singleton
    @Provides
    public MutableLiveData<HashMap<String, ArrayList<VendorFilter>>> provideVendorFilterLiveData() {
        // Starts with no value, so observers get nothing until the first setValue or postValue.
        return new MutableLiveData<>();
    }


    /**
     * Not scoped, so each injection point gets a new FlavorHelper, always built with the same
     * flavor string.
     */
    @Provides
    public FlavorHelper provideFlavorHelper() {
        return new FlavorHelper("play");
    }

    /**
     * Not scoped, so each consumer gets its own AnalyticsHelper. The singleton clients and
     * services keep the instance they were built with.
     */
    @Provides
    public AnalyticsHelper provideAnalyticsHelper() {
        return new AnalyticsHelper();
    }

    @Provides
    @Singleton
    public OkHttpLogInterceptor provideOkHttpLogInterceptor(SharedPreferences sharedPreferences, AnalyticsHelper analyticsHelper) {
        // Body-level logging is shared by the default client, the OAuth client and the social
        // client. It is only attached while logging is enabled.
        OkHttpLogInterceptor okHttpLogInterceptor = new OkHttpLogInterceptor(analyticsHelper);
        okHttpLogInterceptor.setLevel(OkHttpLogInterceptor.Level.BODY);
        return okHttpLogInterceptor;
    }

    @Provides
    @Singleton
    public SharedPreferences provideSharedPreferences(Application application) {
        // MODE_PRIVATE keeps the preferences file readable only by this app.
        return application.getSharedPreferences("SyvaRexSharedPreferences", Context.MODE_PRIVATE);
    }

    @Provides
    @Singleton
    public PersistentCookieStore providePersistentCookieStore(Application application) {
        return new PersistentCookieStore(application);
    }

    @Provides
    @Singleton
    public CookieManager provideCookieManager(PersistentCookieStore persistentCookieStore) {
        // ACCEPT_ALL stores cookies from any server. setDefault installs the manager process-wide,
        // so URLConnection-based code shares the same persistent store.
        CookieManager cookieManager = new CookieManager(persistentCookieStore, CookiePolicy.ACCEPT_ALL);
        CookieHandler.setDefault(cookieManager);
        return cookieManager;
    }

    @Provides
    @Named("SocialMediaClient")
    @Singleton
    public OkHttpClient provideSocialMediaClient(AnalyticsHelper analyticsHelper) {
        // Has its own basic-level logger, no cookie jar and no host header, and a 120-second write
        // timeout for long uploads.
        OkHttpLogInterceptor okHttpLogInterceptor = new OkHttpLogInterceptor(analyticsHelper);
        okHttpLogInterceptor.setLevel(OkHttpLogInterceptor.Level.BASIC);
        return createHttpClientBuilder(null, null, 120, okHttpLogInterceptor)
                .build();
    }

    @Provides
    @Named("SocialClient")
    @Singleton
    public OkHttpClient provideSocialClient(OkHttpLogInterceptor okHttpLogInterceptor) {
        // No cookies or host header. It reuses the shared body-level logger with a 40-second write
        // timeout.
        return createHttpClientBuilder(null, null, 40, okHttpLogInterceptor)
                .build();
    }

    @Provides
    @Named("MediaClient")
    @Singleton
    public OkHttpClient provideMediaClient(CookieManager cookieManager,
                                    OkHttpSecurityInterceptor securityInterceptor,
                                    OkHttpHostHeaderInterceptor hostHeaderInterceptor,
                                    AnalyticsHelper analyticsHelper) {
        // Gets a separate basic-level logger, so media traffic is not logged with full bodies.
        OkHttpLogInterceptor okHttpLogInterceptor = new OkHttpLogInterceptor(analyticsHelper);
        okHttpLogInterceptor.setLevel(OkHttpLogInterceptor.Level.BASIC);
        // Added after the builder's interceptors, the security interceptor runs after the
        // host-header and log interceptors on the way out, so the log does not show what it adds.
        return createHttpClientBuilder(cookieManager, hostHeaderInterceptor, 120, okHttpLogInterceptor)
                .addInterceptor(securityInterceptor)
                .build();
    }

    @Provides
    @Singleton
    public OkHttpClient provideOkHttpClient(CookieManager cookieManager,
                                     OkHttpSecurityInterceptor securityInterceptor,
                                     OkHttpHostHeaderInterceptor hostHeaderInterceptor,
                                     OkHttpLogInterceptor okHttpLogInterceptor) {
        // The default unnamed client, injected into the main and Rx services.
        return createHttpClientBuilder(cookieManager, hostHeaderInterceptor, 40, okHttpLogInterceptor)
                .addInterceptor(securityInterceptor)
                .build();
    }

    @NonNull
    public final OkHttpClient.Builder createHttpClientBuilder(CookieManager cookieManager,
                                                         OkHttpHostHeaderInterceptor hostHeaderInterceptor,
                                                         int writeTime,
                                                         OkHttpLogInterceptor okHttpLogInterceptor) {
        // Read and connect timeouts are fixed at 40 seconds; only the write timeout varies between
        // clients.
        OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder()
                .readTimeout(40L, TimeUnit.SECONDS)
                .writeTimeout(writeTime, TimeUnit.SECONDS)
                .connectTimeout(40L, TimeUnit.SECONDS);
        // Without a cookie manager, OkHttp keeps its default of sending and storing no cookies.
        if (cookieManager != null) {
            okHttpClientBuilder = okHttpClientBuilder.cookieJar(new JavaNetCookieJar(cookieManager));
        }
        // The host-header and log interceptors are attached only when logging is enabled.
        // Otherwise neither is added, even if passed in.
        if (MyApplication.isLogEnabled()) {
            if (hostHeaderInterceptor != null){
                okHttpClientBuilder = okHttpClientBuilder
                        .addInterceptor(hostHeaderInterceptor);
            }
            okHttpClientBuilder = okHttpClientBuilder
                    .addInterceptor(okHttpLogInterceptor);
        }
        return okHttpClientBuilder;
    }

    @Singleton
    @Provides
    public Gson provideGson() {
        // serializeNulls writes null fields as JSON null instead of omitting them. The hierarchy
        // adapter only deserializes, so ObjectBoxGson types are still serialized by reflection.
        return gsonBuilderOf(this)
                .serializeNulls()
                .registerTypeHierarchyAdapter(ObjectBoxGson.class, new ObjectBoxGsonDeserializer<>())
                .create();
    }

    @Singleton
    @Provides
    public PublishSubject<Resource<BasketAction>> provideBasketActionSubject() {
        return PublishSubject.create();
    }

    /**
     * Static entry point that lets the inner deserializer reach the builder through the enclosing
     * module instance.
     */
    public static GsonBuilder gsonBuilderOf(AppModule instance) {
        return instance.createGsonBuilder();

    }

    @Singleton
    @Provides
    public BehaviorSubject<Resource<ArrayList<Coupon>>> provideCouponSubject() {
        // A BehaviorSubject replays its latest coupon result to each new subscriber, unlike the
        // publish subjects above.
        return BehaviorSubject.create();
    }

    @Singleton
    @Provides
    public BehaviorSubject<ArrayList<StockItem>> provideStockItemSubject() {
        return BehaviorSubject.create();
    }

    public final GsonBuilder createGsonBuilder() {
        // SimpleDateFormat is not thread-safe, so the one instance shared by the date serializer
        // and deserializer is used only inside synchronized blocks. The pattern has no zone, so
        // the device default zone applies.
        final DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        GsonBuilder gsonBuilder = new GsonBuilder();


        gsonBuilder.setExclusionStrategies(new ExclusionStrategy() {
            @Override
            public boolean shouldSkipField(FieldAttributes fieldAttributes) {
                // ToOne relations are never written or read by Gson; the ObjectBox deserializer
                // links them separately.
                if (fieldAttributes.getDeclaredClass().equals(ToOne.class)) {
                    return true;
                }
                if (fieldAttributes.getAnnotation(DoNotSerializeField.class) != null) {
                    return true;
                }
                // Checks the annotation on the field's own type, not on the class that holds the
                // field. Any field of such a type is skipped in both directions, whether null or
                // not.
                return fieldAttributes.getDeclaredClass().getAnnotation(DoNotSerializeNullFields.class) != null;
            }

            @Override
            public boolean shouldSkipClass(Class<?> aClass) {
                return false;
            }
        });


        gsonBuilder.registerTypeAdapter(Date.class, (JsonDeserializer<Date>) (json, typeOfT, context) -> {
            // An empty string gives a null date. Text that fails to parse also gives null after
            // the stack trace is printed, rather than failing the whole response.
            if (json.getAsString().length() == 0) {
                return null;
            }
            try {
                synchronized (dateFormat) {
                    return dateFormat.parse(json.getAsString());
                }
            } catch (ParseException e) {
                e.printStackTrace();
                return null;
            }
        });

        // Covers the primitive int only; Integer fields still use Gson's default handling.
        gsonBuilder.registerTypeAdapter(int.class, new NumberTypeAdapter());

        gsonBuilder.registerTypeAdapter(MainPageItem.class, (JsonDeserializer<MainPageItem>) (json, typeOfT, context) -> {
            // A plain Gson reads the type first and then re-parses into the matching subclass. The
            // subclass fields therefore skip this builder's date and int adapters and exclusions.
            // Example: type 3 yields MainPageItemServices, and any unlisted type yields null.
            Gson g = new Gson();
            MainPageItem mainPageItem = g.fromJson(json, MainPageItem.class);
            switch (mainPageItem.getType()) {
                case 1:
                    return g.fromJson(json, MainPageItemRestaurantCollection.class);
                case 2:
                    return g.fromJson(json, MainPageItemBanner.class);
                case 3:
                    return g.fromJson(json, MainPageItemServices.class);
                case 4:
                    return g.fromJson(json, MainPageItemCuisineCollection.class);
                case 5:
                    return g.fromJson(json, MainPageItemProductCollection.class);
                default:
                    return null;
            }
        });

        gsonBuilder.registerTypeAdapter(ZooketItem.class, (JsonDeserializer<ZooketItem>) (json, typeOfT, context) -> {
            Gson g = new Gson();
            ZooketItem zooketItem = g.fromJson(json, ZooketItem.class);
            // Types 8 and 9 both map to the product list. Any other value, including 1, 3, 4 or 5,
            // yields null.
            switch (zooketItem.getType()) {
                case 2:
                    return g.fromJson(json, ZooketItemSingleBanner.class);
                case 6:
                    return g.fromJson(json, ZooketItemBannerSlider.class);
                case 7:
                    return g.fromJson(json, ZooketItemBannerList.class);
                case 8:
                case 9:
                    return g.fromJson(json, ZooketItemProductList.class);
                case 10:
                    return g.fromJson(json, ZooketItemCategories.class);
                default:
                    return null;
            }
        });

        gsonBuilder.registerTypeAdapter(VendorListItem.class, (JsonDeserializer<VendorListItem>) (json, typeOfT, context) -> {
            Gson g = new Gson();
            VendorListItem vendorListItem = g.fromJson(json, VendorListItem.class);
            // Matches exact uppercase strings, so "banner" or any other value yields null.
            switch (vendorListItem.getType()) {
                case "BANNER":
                    return g.fromJson(json, VendorListBanner.class);
                case "VENDOR":
                    return g.fromJson(json, VendorListVendor.class);
                default:
                    return null;
            }
        });


        // A serializer-only registration still lets reads reach the deserializer registered above.
        // Both use the same pattern, so written dates parse back.
        gsonBuilder.registerTypeAdapter(Date.class, (JsonSerializer<Date>) (src, typeOfSrc, context) -> {
            synchronized (dateFormat) {
                return new JsonPrimitive(dateFormat.format(src));
            }
        });

        // Returns the builder rather than a Gson, so provideGson can add null serialization and
        // the ObjectBox adapter while the deserializer's nested Gson leaves them out.
        return gsonBuilder;
    }
}

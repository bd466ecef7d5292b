/*
 * Binds a home screen list of mixed sections (restaurant, product and cuisine collections,
 * services, banners, active orders, an all-places entry and a search bar) to a RecyclerView,
 * choosing a layout and holder from each item's numeric type code. onBindViewHolder first fills
 * the shared title section for every holder that extends the inner ViewHolder, then dispatches to
 * a per-type bind method; a non-empty payload list triggers a partial rebind for restaurant
 * collections. Product collections and active orders run one-second CountDownTimers that update
 * their rows, call back through the click listener and can request a rebind with
 * notifyItemChanged. The services section registers a scroll listener on the outer ScrollView so
 * its top grid can animate when scrolled back into view. User actions and loading requests are all
 * forwarded to the OnMainPageItemClickListener.
 */
package com.syvarex.android.adapter;

import android.app.Activity;
import android.graphics.Rect;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.cardview.widget.CardView;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.github.ybq.android.spinkit.SpinKitView;
import com.squareup.picasso.Picasso;
import com.syvarex.android.R;
import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.helper.ValidatorHelper;
import com.syvarex.android.interfaces.OnMainPageItemClickListener;
import com.syvarex.android.model.ActiveOrder;
import com.syvarex.android.model.KeplerEvent;
import com.syvarex.android.model.ListBanner;
import com.syvarex.android.model.MainPageItem;
import com.syvarex.android.model.MainPageItemActiveOrder;
import com.syvarex.android.model.MainPageItemAllPlaces;
import com.syvarex.android.model.MainPageItemBanner;
import com.syvarex.android.model.MainPageItemCuisineCollection;
import com.syvarex.android.model.MainPageItemProductCollection;
import com.syvarex.android.model.MainPageItemRestaurantCollection;
import com.syvarex.android.model.MainPageItemServices;
import com.syvarex.android.utils.snap.GravitySnapHelper;
import com.syvarex.android.view.FixedLinearLayoutManager;
import com.syvarex.android.view.LazyLoaderRecyclerView;
import com.syvarex.android.view.LocaleAwareTextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

import timber.log.Timber;

/**
 * Each row is bound according to the type code of its MainPageItem. Countdown timers for product
 * collections are kept in one map keyed by collection id, and those for active orders in another
 * keyed by order id.
 */
public class MainPageItemsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Running product-collection timers by collection id; a rebind for the same id cancels and
     * removes the old timer before storing the new one, so at most one per collection is left
     * here.
     */
    public HashMap<Integer, CountDownTimer> countDownTimers = new HashMap<>();
    /**
     * Running active-order timers by order id, replaced on rebind the same way as the product
     * timers.
     */
    private final HashMap<Integer, CountDownTimer> orderCountDownTimers = new HashMap<>();
    public Activity activity;
    public ArrayList<MainPageItem> items;
    public LayoutInflater inflater;
    public OnMainPageItemClickListener clickListener;
    public AnalyticsHelper analyticsHelper;
    public ScrollView scrollView;

    public MainPageItemsAdapter(Activity activity,
                                ArrayList<MainPageItem> items,
                                OnMainPageItemClickListener clickListener,
                                boolean isRTL,
                                AnalyticsHelper analyticsHelper,
                                ScrollView scrollView) {
        this.activity = activity;
        this.items = items;
        this.analyticsHelper = analyticsHelper;
        this.clickListener = clickListener;
        this.scrollView = scrollView;
        // The inflater comes from the activity, so inflated rows use the activity's theme.
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Linear scan that returns the index of the first item whose id matches, or -1 when none does;
     * timer callbacks use it to find a row's current index after the list may have shifted.
     */
    public int getItemPosition(int id) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getId() == id) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getItemViewType(int position) {
        // The item's type code is used directly as the view type, so it must be one of the codes
        // handled in onCreateViewHolder and onBindViewHolder.
        return items.get(position).getType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        View view = null;
        // Type codes: 1 restaurant collection, 2 banner, 3 services, 4 cuisines, 5 product
        // collection, 80 active order, 90 all places, 91 search bar; any other code reaches the
        // final return null.
        switch (viewType) {
            case 1:
                view = inflater.inflate(R.layout.layout_main_page_vendor, parent, false);
                return new RestaurantCollectionViewHolder(view);
            case 5:
                view = inflater.inflate(R.layout.layout_main_page_product_collection, parent, false);
                return new ProductionCollectionViewHolder(view);
            case 3:
                view = inflater.inflate(R.layout.layout_main_page_services, parent, false);
                return new ServicesViewHolder(view);
            case 4:
                view = inflater.inflate(R.layout.layout_main_page_cuisine, parent, false);
                return new CuisineCollectionViewHolder(view);
            case 2:
                view = inflater.inflate(R.layout.recycler_view_restaurant_list_banner, parent, false);
                // The banner holder is not a subclass of the inner ViewHolder, so banner rows skip
                // onBindTitleSection.
                return new ListBanner.BaseBannerViewHolder(view);
            case 80:
                view = inflater.inflate(R.layout.item_main_page_order, parent, false);
                return new OrderViewHolder(view);
            case 90:
                view = inflater.inflate(R.layout.item_main_page_all_places, parent, false);
                return new AllVendorsViewHolder(view);
            case 91:
                view = inflater.inflate(R.layout.layout_main_page_search_bar, parent, false);
                // The search bar has no fields of its own and uses the base holder, which still
                // gets the title section bound.
                return new ViewHolder(view);
        }

        return null;
    }

    @Override
    public void onBindViewHolder(@NotNull RecyclerView.ViewHolder holder, int position, @NotNull List<Object> payloads) {
        // Runs before the type switch for every holder derived from ViewHolder; the title views
        // may be absent, which onBindTitleSection checks.
        if (holder instanceof ViewHolder) {
            onBindTitleSection((ViewHolder) holder, position);
        }

        switch (getItemViewType(position)) {
            case 1:
                // A non-empty payload list means restaurants were appended to an already bound
                // collection, so only the nested adapter's range is refreshed instead of rebinding
                // the row.
                if (payloads.size() > 0) {
                    onBindRestaurantCollectionViewHolder((RestaurantCollectionViewHolder) holder, position, payloads);
                } else {
                    onBindRestaurantCollectionViewHolder((RestaurantCollectionViewHolder) holder, position);
                }
                break;

            case 5:
                // For product collections the payload variant is the full bind, so both paths
                // rebuild the row.
                if (payloads.size() > 0) {
                    onBindProductCollectionViewHolder((ProductionCollectionViewHolder) holder, position, payloads);
                } else {
                    onBindProductCollectionViewHolder((ProductionCollectionViewHolder) holder, position);
                }
                break;

            case 3:
                onBindServicesViewHolder((ServicesViewHolder) holder, position);
                break;

            case 4:
                onBindCuisineCollectionViewHolder((CuisineCollectionViewHolder) holder, position);
                break;

            case 2:
                onBindBannerViewHolder((ListBanner.BaseBannerViewHolder) holder, position);
                break;

            case 80:
                onBindOrderViewHolder((OrderViewHolder) holder, position);
                break;

            case 90:
                onBindAllPlacesViewHolder((AllVendorsViewHolder) holder, position);
                break;

            case 91:
                onBindSearchViewHolder((ViewHolder) holder, position);
                break;
        }
    }

    @Override
    public void onBindViewHolder(@NotNull RecyclerView.ViewHolder holder, int position) {
        // Passing an empty list routes full binds through the payload-aware method and its
        // non-payload branches.
        onBindViewHolder(holder, position, new ArrayList<>());
    }

    public void onBindProductCollectionViewHolder(final ProductionCollectionViewHolder holder, final int position) {
        final MainPageItemProductCollection collection = (MainPageItemProductCollection) items.get(position).getItem();

        // With no products yet the listener is asked to supply them and the row is collapsed to
        // zero size until a later bind has data.
        if (ValidatorHelper.listSize(collection.getData().getProducts()) == 0) {
            clickListener.onBindProductCollection(collection);
            holder.setVisibility(false);
        } else {
            // The product list itself is passed as the payloads argument; the called method
            // ignores it and reads the collection again.
            onBindProductCollectionViewHolder(holder, position, (List) collection.getData().getProducts());
        }
    }

    public void onBindProductCollectionViewHolder(final ProductionCollectionViewHolder holder, final int position, List<Object> payloads) {
        final MainPageItemProductCollection collection = (MainPageItemProductCollection) items.get(position).getItem();

        // Horizontal, reversed grid: one row when there is exactly one product, otherwise two
        // rows.
        holder.itemsRecycler.setLayoutManager(new GridLayoutManager(activity, ValidatorHelper.listSize(collection.getData().getProducts()) == 1 ? 1 : 2, LinearLayoutManager.HORIZONTAL, true));
        holder.moreContainer.setVisibility(View.GONE);
        // A recycled holder may still carry a timer from a previous collection; cancelling it
        // stops that timer writing into this row.
        if (holder.timer != null) {
            holder.timer.cancel();
            holder.timer = null;
        }

        // Products start clickable; the date checks below turn this off before the start date or
        // after the end date.
        boolean isActive = true;
        if (ValidatorHelper.listSize(collection.getData().getProducts()) > 0) {
            holder.setVisibility(true);
        } else {
            holder.setVisibility(false);
        }

        Date currentDate = new Date();
        // Without both dates the timer text is hidden and the collection stays active with no
        // countdown.
        if (collection.getData().getStartDate() == null || collection.getData().getEndDate() == null) {
            holder.timerText.setVisibility(View.GONE);
        } else {
            holder.timerText.setVisibility(View.VISIBLE);

            long timeDifferent = 0;
            // Three cases: before start, count down to the start and stay inactive; between start
            // and end, count down to the end; after end, show the timed-out text and notify the
            // listener with false. Example: start 90 s from now gives a 90000 ms countdown with
            // inactive products.
            if (currentDate.before(collection.getData().getStartDate())) {
                timeDifferent = collection.getData().getStartDate().getTime() - currentDate.getTime();
                isActive = false;
            } else if (currentDate.before(collection.getData().getEndDate())) {
                timeDifferent = collection.getData().getEndDate().getTime() - currentDate.getTime();
            } else {
                holder.timerText.setText(R.string.timeOut);
                isActive = false;
                clickListener.onProductTimedOut(collection, false);
            }

            // timeDifferent stays 0 in the timed-out case, which sends the row to the else branch
            // and collapses it.
            if (timeDifferent > 0) {
                // Cancels any timer still running for this collection id, for instance from
                // another holder that showed it earlier.
                if (countDownTimers.containsKey(collection.getId())) {
                    countDownTimers.get(collection.getId()).cancel();
                    countDownTimers.remove(collection.getId());
                }

                // Copied into a final local so the anonymous timer can read the state in force
                // when it was started.
                final boolean finalIsActive = isActive;
                CountDownTimer timer = new CountDownTimer(timeDifferent, 1000) {
                    @Override
                    public void onTick(long l) {
                        // The pieces are printed in seconds, minutes, hours order; for 3725000 ms
                        // that is hours 1, minutes 62 - 60 = 2, seconds 3725 - 3720 = 5, giving
                        // "05 : 02 : 01". Hours are not capped at 24.
                        String formatted = String.format("%02d : %02d : %02d", TimeUnit.MILLISECONDS.toSeconds(l) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(l)), TimeUnit.MILLISECONDS.toMinutes(l) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(l)), TimeUnit.MILLISECONDS.toHours(l));
                        // A right-to-left mark is prepended so the digits are laid out in
                        // right-to-left direction.
                        holder.timerText.setText("\u200F" + formatted);
                    }

                    @Override
                    public void onFinish() {
                        // An active countdown ended at the end date: the listener is told with
                        // true, the text switches to timed out and the nested product adapter is
                        // set inactive without being rebuilt.
                        if (finalIsActive) {
                            clickListener.onProductTimedOut(collection, true);
                            holder.timerText.setText(R.string.timeOut);
                            RecyclerView.Adapter adapter = holder.itemsRecycler.getAdapter();
                            if (adapter instanceof MainPageProductAdapter) {
                                ((MainPageProductAdapter) adapter).setActive(false);
                            }

                        } else {
                            // The countdown to the start date ended: the row's current index is
                            // looked up by id and rebound, so the date checks run again and a new
                            // countdown to the end date begins; -1 means the item is gone and
                            // nothing is notified.
                            if (getItemPosition(collection.getId()) >= 0) {
                                notifyItemChanged(getItemPosition(collection.getId()));
                            }
                            holder.timerText.setText("00:00:00");
                        }
                    }
                }.start();

                // Stored both in the map, for cancellation by collection id, and on the holder,
                // for cancellation when the holder is rebound.
                countDownTimers.put(collection.getId(), timer);
                holder.timer = timer;
            } else {
                holder.setVisibility(false);
            }
        }

        // A new nested adapter is created on each bind so its active flag matches the date checks
        // above.
        holder.itemsRecycler.setAdapter(new MainPageProductAdapter(activity, collection.getData().getProducts(), clickListener, isActive, analyticsHelper));
    }

    /**
     * Partial rebind after more restaurants were loaded; each guard below returns silently,
     * leaving the row as it is.
     */
    public void onBindRestaurantCollectionViewHolder(final RestaurantCollectionViewHolder holder, final int position, List<Object> payloads) {
        RecyclerView.Adapter adapter = holder.restaurantsRecycler.getAdapter();

        // Holders created by this adapter always carry a MainPageRestaurantAdapter, so this only
        // stops when another adapter was set.
        if (!(adapter instanceof MainPageRestaurantAdapter)) {
            return;
        }

        if (items.size() < position) {
            return;
        }

        MainPageItem collectionItem = items.get(position).getItem();

        if (!(collectionItem instanceof MainPageItemRestaurantCollection)) {
            return;
        }

        MainPageItemRestaurantCollection.MainPageItemRestaurantCollectionData temp = ((MainPageItemRestaurantCollection) collectionItem).getData();

        if (temp == null) {
            return;
        }

        // The count is the collection's size after appending, and the payload count is taken as
        // the number of new entries.
        int newItemCount = temp.getRestaurants().size();

        int payloadSize = payloads.size();
        // Example: 10 restaurants after loading with 4 payloads refreshes positions 6 to 9 of the
        // nested list.
        adapter.notifyItemRangeChanged(newItemCount - payloadSize, payloadSize);
        // Tells the lazy-loading recycler the request is done so it can ask for the next page.
        holder.restaurantsRecycler.finishLoading();
    }

    public void onBindRestaurantCollectionViewHolder(final RestaurantCollectionViewHolder holder, final int position) {
        final MainPageItemRestaurantCollection collection = (MainPageItemRestaurantCollection) items.get(position).getItem();

        // The holder's nested adapter is reused across binds; only its collection is replaced.
        holder.restaurantAdapter.setCollection(collection);
        // The load listener captures this holder and collection, and is replaced each time the row
        // is rebound.
        holder.restaurantsRecycler.setOnLoadListener(() -> handleLoadMore(holder, collection));

        // The more button is shown only for launchable collections; otherwise it is hidden so a
        // recycled holder does not keep an old click target.
        if (collection.isLaunchable()) {
            holder.moreContainer.setVisibility(View.VISIBLE);
            holder.moreContainer.setOnClickListener(view -> handleMoreClick(collection, view));

        } else {
            holder.moreContainer.setVisibility(View.GONE);
        }

    }

    private void handleLoadMore(RestaurantCollectionViewHolder holder, MainPageItemRestaurantCollection item) {
        Timber.e("load more called.");
        // Sends the holder's adapter position at the time loading is requested, plus the
        // collection id, so the caller can update the matching item.
        clickListener.onLoadMore(holder.getAdapterPosition(), item.getId());
    }

    public void onBindCuisineCollectionViewHolder(final CuisineCollectionViewHolder holder, final int position) {
        final MainPageItemCuisineCollection collection = (MainPageItemCuisineCollection) items.get(position).getItem();

        // With no cuisines the recycler is left as it is.
        if (ValidatorHelper.listSize(collection.getData().getCuisines()) > 0) {
            GridLayoutManager layoutManager;
            // More than three cuisines use two horizontal rows, so 5 cuisines take 3 columns;
            // three or fewer sit in a single row.
            if (ValidatorHelper.listSize(collection.getData().getCuisines()) > 3) {
                layoutManager = new GridLayoutManager(activity, 2, LinearLayoutManager.HORIZONTAL, true);
            } else {
                layoutManager = new GridLayoutManager(activity, 1, LinearLayoutManager.HORIZONTAL, true);
            }
            holder.cuisinesRecycler.setLayoutManager(layoutManager);

            // A new cuisine adapter is created on every bind with the row's current adapter
            // position.
            holder.cuisinesRecycler.setAdapter(new MainPageCuisineAdapter(activity, collection, clickListener, holder.getAdapterPosition(), analyticsHelper));
        }
    }

    public void onBindServicesViewHolder(final ServicesViewHolder holder, final int position) {
        final MainPageItemServices collection = (MainPageItemServices) items.get(position).getItem();

        // Nothing is bound when the services data has no items.
        if (collection.getData().getItems() != null) {
            List<MainPageItemServices.MainPageItemServicesService> topSet = collection.getData().getItems().getTop();

            ArrayList<MainPageItemServices.MainPageItemServicesService> temp = new ArrayList<>(topSet);
            // The top services are copied and reversed before display, so the source list keeps
            // its order.
            Collections.reverse(temp);
            // One top service fills a single column; two or more use two columns.
            if (ValidatorHelper.listSize(temp) == 1) {
                holder.topLayoutManager.setSpanCount(1);

            } else {
                holder.topLayoutManager.setSpanCount(2);
            }

            holder.topAdapter.setParentPosition(holder.getAdapterPosition());
            // The holder's lists were handed to its adapters in the constructor, so they are
            // cleared and refilled in place and the adapters notified.
            holder.topItems.clear();
            holder.topItems.addAll(temp);
            holder.topAdapter.notifyDataSetChanged();

            // The old listener is removed first so a rebound holder leaves only one listener
            // registered on the ScrollView's tree observer.
            if (holder.scrollListener != null) {
                scrollView.getViewTreeObserver().removeOnScrollChangedListener(holder.scrollListener);
            }
            holder.scrollListener = () -> checkServicesVisibility(holder);
            scrollView.getViewTreeObserver().addOnScrollChangedListener(holder.scrollListener);

            holder.bottomAdapter.setParentPosition(holder.getAdapterPosition());
            holder.bottomItems.clear();
            holder.bottomItems.addAll(collection.getData().getItems().getGeneral());
            holder.bottomAdapter.notifyDataSetChanged();
            // The page indicator appears only when there are more than 4 general services.
            holder.pagerIndicator.setVisibility(ValidatorHelper.listSize(collection.getData().getItems().getGeneral()) > 4 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Runs on each scroll of the outer ScrollView and animates the top grid each time it comes
     * back into view.
     */
    private void checkServicesVisibility(ServicesViewHolder holder) {
        Rect scrollBounds = new Rect();
        // The rect is filled with the ScrollView's bounds and then overwritten by
        // getLocalVisibleRect, whose return value tells whether any part of the top grid is
        // visible.
        scrollView.getHitRect(scrollBounds);
        if (holder.topRecycler.getLocalVisibleRect(scrollBounds)) {
            // Animates only when the flag shows the grid was out of view before; clearing it
            // afterwards stops repeat animations while it stays visible.
            if (holder.visible) {
                holder.topAdapter.animateItems();
            }

            holder.visible = false;
        } else {
            holder.visible = true;
        }
    }

    public void onBindBannerViewHolder(final ListBanner.BaseBannerViewHolder holder, final int position) {
        final ListBanner banner = ((MainPageItemBanner) items.get(position).getItem()).getData().getBanner();
        // Rows whose banner is missing are not bound and get no click listener.
        if (banner == null) return;
        holder.bind(banner);
        holder.lnlBannerContainer.setOnClickListener(view->handleBannerClick(banner,holder,view));
    }

    private void handleBannerClick(ListBanner banner,ListBanner.BaseBannerViewHolder holder, View view) {
        // The event is passed as a lambda, so it is only built when the analytics helper invokes
        // it.
        analyticsHelper.logKeplerEvent("Banner",()-> createBannerEvent(banner,holder));
        clickListener.onBannerClick(banner);
    }

    public static KeplerEvent createBannerEvent(ListBanner banner, ListBanner.BaseBannerViewHolder holder) {
        // Records the holder's adapter position at click time together with the banner's title,
        // description and id.
        return new KeplerEvent("home_page", banner.getTitle(), new KeplerEvent.StringDetail(banner.getDescription()), "click", "0", holder.getAdapterPosition(), String.valueOf(banner.getId()));
    }

    public void onBindOrderViewHolder(final OrderViewHolder holder, final int position) {
        final ActiveOrder activeOrder = ((MainPageItemActiveOrder) items.get(position).getItem()).getData();
        holder.restaurantName.setText(activeOrder.getVendorName());
        // Picasso loads the vendor image and Glide plays the progress animation into the LED
        // image.
        Picasso.get().load(activeOrder.getVendorImage()).into(holder.restaurantImage);
        Glide.with(activity)
                .asGif().load(R.mipmap.progress_order)
                .into(holder.ledImage);

        // One listener serves the container and the four answer texts; handleActiveOrderClick
        // tells them apart by view id.
        View.OnClickListener onClickListener = view -> handleActiveOrderClick(activeOrder, view);

        holder.containerLayout.setOnClickListener(onClickListener);
        holder.goodText.setOnClickListener(onClickListener);
        holder.notGoodText.setOnClickListener(onClickListener);
        holder.deliveredText.setOnClickListener(onClickListener);
        holder.notDeliveredText.setOnClickListener(onClickListener);

        ActiveOrder.OrderStatus orderStatus;
        boolean showLoading = false, showCountDown = false, showReview = false, showDelivered = false;

        // An order whose expected delivery time has passed is switched in the model to the
        // delivery question, so the status switch below shows the delivered buttons instead of a
        // countdown.
        if (isOrderRunning(activeOrder)) {
            holder.countDownText.setText("00:00:00");
            activeOrder.setOrderStatus(ActiveOrder.OrderStatus.SendingQuestion.getValue());
            activeOrder.setStatusName(activity.getString(R.string.didYouReceivedYourOrder));
        }
        // Codes that fromInt does not recognise fall back to InternetError, which matches no case
        // below and leaves all four sections hidden.
        orderStatus = ActiveOrder.OrderStatus.fromInt(activeOrder.getOrderStatus());

        if (orderStatus == null) {
            orderStatus = ActiveOrder.OrderStatus.InternetError;
        }

        String stateText = activeOrder.getStatusName();

        if (ValidatorHelper.isValidString(stateText)) {
            // Replaces each literal pair of backslashes followed by n in the status text with a
            // real line break.
            stateText = stateText.replace("\\\\n", "\n");
        }
        switch (orderStatus) {
            case ReSending:
            case Sending:
            case BikerEnRoute:
                showLoading = false;
                showCountDown = true;
                showReview = false;
                showDelivered = false;
                break;
            case Loading:
                showLoading = true;
                showCountDown = false;
                showReview = false;
                showDelivered = false;
                break;
            case SendingQuestion:
                showLoading = false;
                showCountDown = false;
                showReview = false;
                showDelivered = true;
                break;
            case ReView:
                showLoading = false;
                showCountDown = false;
                showReview = true;
                showDelivered = false;
                break;
        }

        holder.loadingDots.setVisibility(showLoading ? View.VISIBLE : View.GONE);
        holder.countDownText.setVisibility(showCountDown ? View.VISIBLE : View.GONE);
        holder.reviewContainer.setVisibility(showReview ? View.VISIBLE : View.GONE);
        holder.deliveredContainer.setVisibility(showDelivered ? View.VISIBLE : View.GONE);

        holder.stateText.setText(stateText);

        if (showCountDown) {
            // Remaining time is the delivery time minus the device clock plus defTime. Example:
            // delivery 10 minutes from now with defTime 60000 gives 540000 ms, a 9 minute
            // countdown.
            long timeDifferent = activeOrder.getDeliveredAt().getTime() - (System.currentTimeMillis() + activeOrder.getDefTime());

            // No timer is started when the time is already up.
            if (timeDifferent > 0) {
                // Cancels an earlier timer for the same order so two timers do not write into rows
                // for one order.
                if (orderCountDownTimers.containsKey(activeOrder.getOrderId())) {
                    orderCountDownTimers.get(activeOrder.getOrderId()).cancel();
                    orderCountDownTimers.remove(activeOrder.getOrderId());
                }

                CountDownTimer countDownTimer = new CountDownTimer(timeDifferent, 1000) {
                    @Override
                    public void onTick(long l) {
                        // Printed as hours, minutes, seconds, then spaced; 3725000 ms gives
                        // "01:02:05" and then "01 : 02 : 05".
                        String formatted = String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(l), TimeUnit.MILLISECONDS.toMinutes(l) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(l)), TimeUnit.MILLISECONDS.toSeconds(l) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(l)));
                        formatted = formatted.replace(":", " : ");
                        holder.countDownText.setText(formatted);
                    }

                    @Override
                    public void onFinish() {
                        // On finish the model is moved to the delivery question and the row is
                        // rebound at its current adapter position so the delivered buttons appear.
                        holder.countDownText.setText("00:00:00");
                        activeOrder.setOrderStatus(ActiveOrder.OrderStatus.SendingQuestion.getValue());
                        activeOrder.setStatusName(activity.getString(R.string.didYouReceivedYourOrder));
                        notifyItemChanged(holder.getAdapterPosition());
                    }
                }.start();

                orderCountDownTimers.put(activeOrder.getOrderId(), countDownTimer);
            }
        }
    }

    // True when an order that shows a countdown has already passed its expected delivery time.
    public final boolean isOrderRunning(ActiveOrder activeOrder) {
        // Unknown codes become InternetError, for which no time check is done and the result is
        // false.
        ActiveOrder.OrderStatus orderStatus = ActiveOrder.OrderStatus.fromInt(activeOrder.getOrderStatus());
        if (orderStatus == null) {
            orderStatus = ActiveOrder.OrderStatus.InternetError;
        }

        boolean isRunning = false;
        boolean showCountDown = false;
        boolean showReview = false;

        // Only ReSending, Sending and BikerEnRoute lead to the time check; every other status
        // returns false.
        switch (orderStatus) {
            case ReSending:
                showReview = true;
                break;
            case Sending:
            case BikerEnRoute:
                showCountDown = true;
                break;
        }

        if (showCountDown || showReview) {
            // Uses the same remaining-time formula as the order countdown; a negative value means
            // the expected delivery time has passed.
            isRunning = activeOrder.getDeliveredAt().getTime() - (System.currentTimeMillis() + activeOrder.getDefTime()) < 0;
        }

        return isRunning;
    }

    public void onBindAllPlacesViewHolder(final AllVendorsViewHolder holder, final int position) {
        MainPageItemAllPlaces item = (MainPageItemAllPlaces) items.get(position).getItem();
        // The hint row is shown only when a hint is present, and hidden otherwise so a recycled
        // row does not keep an old hint.
        if (ValidatorHelper.isValidString(item.getHint())) {
            holder.hintText.setText(item.getHint());
            holder.hintContainer.setVisibility(View.VISIBLE);

        } else {
            holder.hintContainer.setVisibility(View.GONE);
        }

        // Without text the title keeps whatever the layout or a previous bind put there.
        if (ValidatorHelper.isValidString(item.getText())) {
            holder.titleText2.setText(item.getText());
        }

        holder.container.setOnClickListener(this::handleAllPlacesClick);

        Glide.with(activity)
                .asGif().load(R.mipmap.ic_all_places)
                .into(holder.icon);
    }

    private void handleAllPlacesClick(View view) {
        clickListener.onAllPlacesClick();
    }

    public void onBindSearchViewHolder(ViewHolder holder, int position) {
        // The whole search row opens search; there is nothing else to bind.
        holder.itemView.setOnClickListener(this::handleSearchClick);
    }

    private void handleSearchClick(View view) {
        clickListener.onSearchClicked();
    }

    public void onBindTitleSection(final ViewHolder holder, final int position) {
        // Reads the inner item, the same object the per-type bind methods read their data from.
        MainPageItem item = items.get(position).getItem();

        // Layouts without these views give null from findViewById, so each part is checked before
        // use.
        if (holder.titleText != null) {
            if (ValidatorHelper.isValidString(item.getTitle())) {
                holder.titleText.setVisibility(View.VISIBLE);
                holder.titleText.setText(item.getTitle());

            } else {
                holder.titleText.setVisibility(View.GONE);
            }
        }

        if (holder.titleParent != null) {
            // The title block stays visible when only a description is present, even if the title
            // text itself is hidden.
            if (ValidatorHelper.isValidString(item.getDescription()) || ValidatorHelper.isValidString(item.getTitle())) {
                holder.titleParent.setVisibility(View.VISIBLE);
            } else {
                holder.titleParent.setVisibility(View.GONE);
            }
        }
    }

    private void handleMoreClick(MainPageItemRestaurantCollection collection, View view) {
        clickListener.onMoreClick(collection);
    }

    private void handleActiveOrderClick(ActiveOrder activeOrder, View view) {
        // Dispatches on the id of the clicked view; the container id belongs to the base holder's
        // containerLayout.
        switch (view.getId()) {
            case R.id.lnlContainer:
                if (clickListener != null) {
                    clickListener.onActiveOrderClick(activeOrder);
                }
                break;

            case R.id.txtNotDelivered:
                if (clickListener != null) {
                    clickListener.onActiveOrderFoodIsNotDeliveredClick(activeOrder);
                }
                break;

            case R.id.txtDelivered:
                if (clickListener != null) {
                    clickListener.onActiveOrderFoodIsDeliveredClick(activeOrder);
                }
                break;

            case R.id.txtFoodWasNotGood:
                // The review analytics event is logged before the listener check, so it is
                // recorded even without a listener.
                analyticsHelper.setEvent("order review", "plate");
                if (clickListener != null) {
                    clickListener.onFoodWasNotGoodClick(activeOrder);
                }
                break;

            case R.id.txtFoodWasGood:
                analyticsHelper.setEvent("order review", "plate");
                if (clickListener != null) {
                    clickListener.onFoodWasGoodClick(activeOrder);
                }
                break;
        }
    }

    /**
     * Base holder for the row types that have a title area; any of its views may be missing from a
     * given layout.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public LocaleAwareTextView titleText;
        public LinearLayout containerLayout;
        public ViewGroup titleParent;

        public ViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.txtItemTitle);
            CardView cardView = itemView.findViewById(R.id.cardView);
            containerLayout = itemView.findViewById(R.id.lnlContainer);
            titleParent = itemView.findViewById(R.id.lytTitlesParent);
        }
    }

    /**
     * Holds the views of an active order row: vendor name and image, status text, countdown,
     * delivered question, review question and loading dots.
     */
    public class OrderViewHolder extends ViewHolder {
        public LocaleAwareTextView restaurantName;
        public ImageView restaurantImage;
        public ImageView ledImage;
        public LocaleAwareTextView stateText, countDownText;

        public ViewGroup deliveredContainer;
        public LocaleAwareTextView notDeliveredText, deliveredText;

        public ViewGroup reviewContainer;
        public LocaleAwareTextView notGoodText, goodText;

        public SpinKitView loadingDots;

        public OrderViewHolder(View itemView) {
            super(itemView);

            restaurantName = itemView.findViewById(R.id.txtRestaurant);
            restaurantImage = itemView.findViewById(R.id.imgRestaurant);
            ledImage = itemView.findViewById(R.id.imgLED);
            stateText = itemView.findViewById(R.id.txtState);
            countDownText = itemView.findViewById(R.id.txtCountDownDigitalClock);

            deliveredContainer = itemView.findViewById(R.id.lytIsFoodDelivered);
            notDeliveredText = itemView.findViewById(R.id.txtNotDelivered);
            deliveredText = itemView.findViewById(R.id.txtDelivered);

            reviewContainer = itemView.findViewById(R.id.lytReview);
            notGoodText = itemView.findViewById(R.id.txtFoodWasNotGood);
            goodText = itemView.findViewById(R.id.txtFoodWasGood);

            loadingDots = itemView.findViewById(R.id.loadingDots);
        }
    }

    /**
     * Sets up the horizontal restaurant list once per holder; binds only swap the collection on
     * the nested adapter.
     */
    public class RestaurantCollectionViewHolder extends ViewHolder {
        public LazyLoaderRecyclerView restaurantsRecycler;
        public MainPageRestaurantAdapter restaurantAdapter;

        public ViewGroup moreContainer;

        public RestaurantCollectionViewHolder(View itemView) {
            super(itemView);

            restaurantsRecycler = itemView.findViewById(R.id.rclItems);
            LocaleAwareTextView moreText = itemView.findViewById(R.id.txtMore);
            moreContainer = itemView.findViewById(R.id.lytMore);

            restaurantAdapter = new MainPageRestaurantAdapter(activity, getAdapterPosition(), clickListener, analyticsHelper);

            restaurantsRecycler.setLayoutManager(new FixedLinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, true));
            // A SnapHelper refuses to attach while another fling listener is set, so the existing
            // one is cleared first.
            restaurantsRecycler.setOnFlingListener(null);
            new GravitySnapHelper(5, true).attachToRecyclerView(restaurantsRecycler);
            restaurantsRecycler.setAdapter(restaurantAdapter);
        }
    }

    /**
     * Product collection row; timer holds the countdown currently writing into this row so the
     * next bind can cancel it.
     */
    public class ProductionCollectionViewHolder extends ViewHolder {
        public RecyclerView itemsRecycler;
        public LocaleAwareTextView timerText;
        public ViewGroup moreContainer;
        public CountDownTimer timer;

        public ProductionCollectionViewHolder(View itemView) {
            super(itemView);

            itemsRecycler = itemView.findViewById(R.id.rclItems);
            LocaleAwareTextView moreText = itemView.findViewById(R.id.txtMore);
            moreContainer = itemView.findViewById(R.id.lytMore);
            timerText = itemView.findViewById(R.id.txtTimer);
        }

        /**
         * Hiding sets the row to GONE and also shrinks its layout params to zero so it takes no
         * space in the list; showing restores wrap-content height and match-parent width.
         */
        public void setVisibility(boolean visibility) {
            RecyclerView.LayoutParams param = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            if (visibility) {
                param.height = RecyclerView.LayoutParams.WRAP_CONTENT;
                param.width = RecyclerView.LayoutParams.MATCH_PARENT;
                itemView.setVisibility(View.VISIBLE);
            } else {
                itemView.setVisibility(View.GONE);
                param.height = 0;
                param.width = 0;
            }

            itemView.setLayoutParams(param);
        }
    }

    /**
     * Services row with a two-column top grid and a paged bottom list; topItems and bottomItems
     * are the lists the two adapters display.
     */
    public class ServicesViewHolder extends ViewHolder {
        public RecyclerView topRecycler, bottomRecycler;
        public ScrollingPagerIndicator pagerIndicator;
        public MainPageBoldServicesAdapter topAdapter;
        public ArrayList<MainPageItemServices.MainPageItemServicesService> topItems;
        public MainPageServicesPagerAdapter bottomAdapter;
        public ArrayList<MainPageItemServices.MainPageItemServicesService> bottomItems;
        public GridLayoutManager topLayoutManager;
        public ViewTreeObserver.OnScrollChangedListener scrollListener;
        // Set while the top services are scrolled out of view, so they animate again once shown.
        public boolean visible = false;

        public ServicesViewHolder(View itemView) {
            super(itemView);
            topItems = new ArrayList<>();
            bottomItems = new ArrayList<>();
            topRecycler = itemView.findViewById(R.id.rclTopItems);
            bottomRecycler = itemView.findViewById(R.id.rclBottomItems);
            pagerIndicator = itemView.findViewById(R.id.indicator);

            // Nested scrolling is turned off for the top grid.
            ViewCompat.setNestedScrollingEnabled(topRecycler, false);
            bottomAdapter = new MainPageServicesPagerAdapter(activity, bottomItems, clickListener, analyticsHelper);
            bottomRecycler.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, true));
            bottomRecycler.setAdapter(bottomAdapter);

            // PagerSnapHelper makes the reversed bottom list settle on one item per fling.
            new PagerSnapHelper().attachToRecyclerView(bottomRecycler);

            topAdapter = new MainPageBoldServicesAdapter(activity, topItems, clickListener, analyticsHelper);
            topLayoutManager = new GridLayoutManager(activity, 2, GridLayoutManager.VERTICAL, false);
            topRecycler.setLayoutManager(topLayoutManager);
            topRecycler.setAdapter(topAdapter);

            // The indicator tracks the bottom list's scroll position to show the current page.
            pagerIndicator.attachToRecyclerView(bottomRecycler);
        }
    }

    /**
     * Cuisine row; its layout manager and adapter are set on each bind rather than here.
     */
    public class CuisineCollectionViewHolder extends ViewHolder {
        public RecyclerView cuisinesRecycler;

        public CuisineCollectionViewHolder(View itemView) {
            super(itemView);
            cuisinesRecycler = itemView.findViewById(R.id.rclItems);
        }
    }

    /**
     * All-places row with an optional hint, a second title text and an animated icon.
     */
    public class AllVendorsViewHolder extends ViewHolder {
        public LocaleAwareTextView hintText, titleText2;
        public ImageView icon;

        public ViewGroup hintContainer;
        public LinearLayout container;

        public AllVendorsViewHolder(View itemView) {
            super(itemView);

            container = itemView.findViewById(R.id.lnlContainer);
            icon = itemView.findViewById(R.id.imgIcon);
            hintContainer = itemView.findViewById(R.id.lytHint);
            hintText = itemView.findViewById(R.id.txtHint);
            titleText2 = itemView.findViewById(R.id.txtTitle);
        }
    }
}

package com.syvarex.android.observable;

import androidx.lifecycle.MutableLiveData;
import androidx.annotation.NonNull;

import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.helper.ValidatorHelper;
import com.syvarex.android.interfaces.HasName;
import com.syvarex.android.model.BasketAction;
import com.syvarex.android.model.BasketItem;
import com.syvarex.android.model.Food;
import com.syvarex.android.model.MenuCategory;
import com.syvarex.android.model.Resource;
import com.syvarex.android.repository.BasketRepository;

import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.HashMap;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * This class is used for loading value and setting it in an observable LiveData
 */
@Singleton
public class ObservableBasketManager extends MutableLiveData<HashMap<Food, Integer>> {
  /**
   * The basket map is the live state. Every change posts this same instance, so observers receive
   * the map object itself rather than a snapshot.
   */
  private HashMap<Food,Integer> basket = new HashMap<>();
  private BasketRepository basketRepository;
  private PublishSubject<Resource<BasketAction>> basketSubject;
  private AnalyticsHelper analyticsHelper;

  /**
   * Creates the manager and loads the stored basket.
   */
  @Inject
  public ObservableBasketManager(BasketRepository basketRepository, PublishSubject<Resource<BasketAction>> basketSubject, AnalyticsHelper analyticsHelper) {
    this.basketRepository = basketRepository;
    this.basketSubject = basketSubject;
    this.analyticsHelper = analyticsHelper;
    // The stored basket is read once, at injection time. Nothing in this class reloads it later.
    loadBasket();
  }

  /**
   * Clears the basket
   */
  public void clearFoods () {
    basket = new HashMap<>();
    postValue(basket);
    basketRepository.deleteAll();
  }

  /**
   * Loads the basket
   */
  private void loadBasket () {
    try {
      // If fetching or converting the stored items throws, the basket starts empty. Observers
      // still get a value.
      basket = BasketItem.toHashMap(basketRepository.fetchAllBasketItems());
    } catch (Exception e) {
      basket = new HashMap<>();
      e.printStackTrace();
    }
    // postValue delivers on the main thread. Several posts made before dispatch reach observers
    // only as the last one.
    postValue(basket);
  }

  /**
   * getValue never returns null
   * @return the current basket, or an empty map if none is set
   */
  @NonNull
  @Override
  public HashMap<Food, Integer> getValue() {
    // LiveData holds null until the first posted value is dispatched. This fallback map is not
    // stored, so writes to it are lost.
    if (super.getValue() == null) {
      return new HashMap<>();
    }
    return super.getValue();
  }

  /**
   * This method returns products with their toppings which are compressed
   * key: Food ID
   * value: Food Quantity
   * @return a compact list of products
   */
  public HashMap<Integer, Integer> getMergedToppingsBasket(){
    // Distinct Food keys that share an id are summed. For example, two keys with id 7 and
    // quantities 2 and 3 give {7: 5}.
    HashMap<Integer, Integer> preparedBasket = new HashMap<>();

    for (Food food : basket.keySet()) {
      if (preparedBasket.containsKey(food.getId())) {
        int quantity = preparedBasket.get(food.getId()) + basket.get(food);
        preparedBasket.put(food.getId(), quantity);
      } else {
        preparedBasket.put(food.getId(), basket.get(food));
      }
    }

    return preparedBasket;
  }

  /**
   * Adds a product to the basket, if it exists it increases the quantity.
   * @param food food object to be added into basket
   * @param quantity quantity of food to be added
   * @return true, if the basket was empty before adding the forementioned food.
   * Otherwise, returns false.
   */
  boolean addFood(Food food, int quantity) {
    // This is taken before any change because the return value reports the state before this call.
    boolean isBasketEmptyBeforeAdding = basket.size() == 0;
    Food addedFood = Food.CopyFood(food);
    int preQuantity = 0;
    if (basket.containsKey(addedFood)) {
      preQuantity = basket.get(addedFood);
      // The old entry is removed first so that the new copy becomes the stored key. A plain put
      // would keep the old key object.
      basket.remove(addedFood);
    }
    int newTotalQuantity = preQuantity + quantity;
    basket.put(addedFood, newTotalQuantity);
    postValue(basket);

    // 2: food added to basket
    basketSubject.onNext(Resource.success(new BasketAction(addedFood, BasketAction.ACTION_ADD)));

    // The repository receives the new total, and it does so after observers and the subject have
    // been notified.
    basketRepository.putBasketItem(new BasketItem(addedFood, newTotalQuantity));
    return isBasketEmptyBeforeAdding;
  }

  void removeFood(Food food, boolean fromBasketFragment, String referrer) {
    analyticsHelper.setEvent("remove product", referrer);
    analyticsHelper.setEvent("remove badged product", food.getPopularityBadgeName());

    Food removedFood = Food.CopyFood(food);
    int lastQuantity = 0;

    // From the basket screen, or for foods without topping groups, only the equal key is
    // decremented. Otherwise any entry with the same id is decremented, and the last one found
    // while iterating wins.
    if (fromBasketFragment || removedFood.getToppingGroups().size() == 0) {
      if (basket.containsKey(removedFood)) {
        lastQuantity = basket.get(removedFood);
        int newQuantity = lastQuantity - 1;

        if (newQuantity > 0) {
          basket.put(removedFood, newQuantity);
        } else {
          basket.remove(removedFood);
        }

        // A quantity of 0 is still written to the repository when the entry is removed from the
        // map.
        basketRepository.putBasketItem(new BasketItem(removedFood, newQuantity));
      }
    } else {
      Food tempSelectedFood = null;
      for (Food f : basket.keySet()) {
        if (removedFood.getId() == f.getId()) {
          tempSelectedFood = f;
        }
      }
      if (tempSelectedFood != null) {
        lastQuantity = basket.get(tempSelectedFood);
        int newQuantity = lastQuantity - 1;

        if (newQuantity > 0)
        {
          basket.put(tempSelectedFood, newQuantity);
        }
        else
        {
          basket.remove(tempSelectedFood);
        }

        basketRepository.putBasketItem(new BasketItem(tempSelectedFood, newQuantity));
      }
    }
    // The value is posted and the event is emitted even when no entry matched. The event carries
    // the argument, not the copy.
    postValue(basket);

    // 3: food removed from basket
    basketSubject.onNext(Resource.success(new BasketAction(food, BasketAction.ACTION_REMOVE)));
  }

  /**
   * Returns the basket
   * @return HashMap
   */
  public HashMap<Food,Integer> getBasket () {
    return (basket == null) ? new HashMap<>() : basket;
  }

  /**
   * Returns a product from basket by searching with its id
   * @param productId Food's id
   * @return Food
   */
  public Food getProductById (int productId) {
    // This returns the first key with a matching id in HashMap iteration order, or null if there
    // is none.
    for (Food food : basket.keySet()) {
      if (food.getId() == productId) {
        return food;
      }
    }
    return null;
  }

  /**
   * Returns the total quantity of foods in the basket
   * @return Integer
   */
  public int getFoodCount () {
    // Sum of all quantities, e.g. {A: 2, B: 3} gives 5.
    int count = 0;
    for (Food foodID : basket.keySet()) {
      count += basket.get(foodID);
    }
    return count;
  }

  /**
   * The passed map becomes the live basket itself and is persisted whole, replacing the stored
   * items.
   */
  public void setFoodBasket(HashMap<Food, Integer> basket) {
    this.basket = basket;
    postValue(this.basket);
    basketRepository.setBasketItems(BasketItem.fromHashMap(basket));
  }

  public ArrayList<Integer> getFoodIds() {
    ArrayList<Integer> ids = new ArrayList<>();
    // Ids can repeat when several keys share one id.
    ArrayList<Food> foods = new ArrayList<>(basket.keySet());
    for (Food task : foods) {
      ids.add(task.getId());
    }
    return ids;
  }

  public String updateBasketProducts(boolean isFromFirstChoice,ArrayList<MenuCategory> menuCategories) {
    // With false, the basket is left untouched and an empty title is returned.
    if(!isFromFirstChoice) {
      return "";
    }
    ArrayList<Food> unAvailableProduct = new ArrayList<>();
    // Every basket food starts as unavailable. An enabled menu product it can convert to, with an
    // equal discount, clears it.
    unAvailableProduct.addAll(basket.keySet());

    if (menuCategories != null) {
      for (MenuCategory category : menuCategories) {
        ArrayList<Food> foods = category.getProducts();
        if(foods == null){
          continue;
        }
        for (Food newFood : foods) {
          if (newFood.isDisabledUntil()) {
            continue;
          }
          for (int i = 0; i < unAvailableProduct.size(); i++) {
            if (unAvailableProduct.get(i).canConvertTo(newFood) && newFood.getDiscount() == unAvailableProduct.get(i).getDiscount()) {
              unAvailableProduct.remove(i);
              // The index steps back because remove shifts the later elements left.
              i--;
            }
          }
        }

      }
    }
    // Foods still left in the list are dropped, then the whole basket is persisted and posted
    // again.
    for(Food unavailableProduct:unAvailableProduct){
      basket.remove(unavailableProduct);
    }
    setFoodBasket(basket);

    return getUnAvailableDetails(unAvailableProduct);

  }

  /**
   * Titles are joined with " و " between them, e.g. ["A", "B"] gives "A و B". An empty list gives
   * "".
   */
  public String getUnAvailableDetails(ArrayList<? extends  HasName> unAvailableItems){
    String unAvailableText = "";
    for(HasName item: unAvailableItems){

      if(ValidatorHelper.isValidString(unAvailableText)){
        unAvailableText += " و ";
      }
      unAvailableText += item.getTitle();
    }
    return unAvailableText;
  }

}

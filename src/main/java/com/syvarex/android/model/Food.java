/*
 * Models a menu item that is both an ObjectBox entity and a Parcelable, with prices, rating, badge
 * data and topping groups whose toppings carry a selected flag. Identity rests on the id plus the
 * topping groups: equals, hashCode and canConvertTo compare these, and the dbId key comes from
 * hashCode when an instance is created or copied. Selection state lives in the Topping objects, so
 * the selection methods all walk the same nested group lists. Images are kept out of the database
 * but travel in the Parcel, where writing and reading must keep one field order.
 */
package com.syvarex.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.syvarex.android.helper.ValidatorHelper;
import com.syvarex.android.interfaces.HasName;
import com.syvarex.android.social.converters.ToppingGroupListConverter;
import com.syvarex.android.util.Utils;

import io.objectbox.annotation.Convert;
import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.annotation.Transient;

import java.util.ArrayList;
import java.util.LinkedHashMap;

@Entity
public class Food implements Parcelable, Cloneable, HasName {
  public static final Creator<Food> CREATOR = new Creator<Food>() {
    @Override
    public Food createFromParcel(Parcel in) {
      return new Food(in);
    }

    @Override
    public Food[] newArray(int size) {
      return new Food[size];
    }
  };
  /**
   * assignable = true lets the code supply the key instead of ObjectBox generating it.
   * FoodCursor.put writes the stored id back through setDbId.
   */
  @Id(assignable = true)
  private long dbId;
  private int id;
  private int productId;
  private String title;
  private String description;
  private int price;
  private int capacity = -1;
  private int vat;
  @Transient
  private ArrayList<FoodImage> images = new ArrayList<>();
  private int containerPrice;
  private float discountRatio;
  private int discount;
  /**
   * Gson fills this list from the productToppings key, and ObjectBox stores it as one String
   * through ToppingGroupListConverter.
   */
  @SerializedName("productToppings")
  @Convert(converter = ToppingGroupListConverter.class, dbType = String.class)
  private ArrayList<ToppingGroup> toppingGroups = new ArrayList<>();
  private float rating;
  private boolean disabledUntil;
  private String productTitle;
  private String productVariationTitle;
  private String popularityBadgeName;
  private String popularityBadgeURL;

  public Food() {
    // The key comes from hashCode, which at this point sees only the id and the topping groups set
    // by the field initializers.
    dbId = hashCode();
  }


  /**
   * Copies the food by writing it into a Parcel and reading it back, so nested images and topping
   * groups also go through their own Parcel code. The class loader of MainPageProduct is used for
   * that subclass, setDataPosition(0) rewinds before reading, and recycle returns the Parcel to
   * the pool. The copied dbId is then replaced by the copy's hashCode.
   */
  public static Food CopyFood(Food food) {
    boolean isMain = food instanceof MainPageProduct;
    Class clazz = isMain ? MainPageProduct.class : Food.class;
    Parcel parcel = Parcel.obtain();
    parcel.writeParcelable(food, 0);
    parcel.setDataPosition(0);
    Food result = (Food) parcel.readParcelable(clazz.getClassLoader());
    parcel.recycle();
    result.dbId = result.hashCode();
    return result;
  }

  /**
   * Matches on id only and ignores toppings, unlike equals.
   */
  public static boolean checkContainingById(ArrayList<Food> list, Food food) {
    for (Food f : list) {
      if (f.getId() == food.getId()) {
        return true;
      }
    }
    return false;
  }

  /**
   * Returns the first item with the given id, or null when ValidatorHelper.listSize reports an
   * empty list or nothing matches.
   */
  public static Food findById(int id, ArrayList<Food> list) {
    if (ValidatorHelper.listSize(list)==0) return null;
    for (Food food : list) {
      if (food.getId() == id) {
        return food;
      }
    }
    return null;
  }

  /**
   * Maps each of the food's images to the food itself, keeping image order. An image equal to an
   * earlier one collapses into the same key.
   */
  public static LinkedHashMap<FoodImage, Food> getUserImages(Food food) {
    LinkedHashMap<FoodImage, Food> foodImages = new LinkedHashMap<>();
    for (FoodImage foodItem : food.getImages()) {
      foodImages.put(foodItem, food);
    }
    return foodImages;
  }


  /**
   * With no selected toppings this falls back to equals. Otherwise the ids must match, and every
   * selected topping must appear, by Topping.equals, among all toppings of the other food,
   * selected or not. Extra toppings on the other side do not matter.
   */
  public boolean canConvertTo(Food food) {

    if (ValidatorHelper.listSize(getSelectedToppings())==0) return this.equals(food);

    if (food.getId()==this.getId()) {
      for (Topping topping : getSelectedToppings()) {
        if (!food.getAllToppings().contains(topping)) {
          return false;
        }
      }
      return true;
    }
    return false;
  }

  public void clearToppings() {
    for (ToppingGroup toppingGroup : getToppingGroups()) {
      for (Topping topping : toppingGroup.getToppings()) {
        topping.setSelected(false);
      }
    }
  }

  @Override
  public boolean equals(Object obj) {
    if (!(obj instanceof Food)) return false;

    // Two foods are equal when their ids match and Utils.equalList accepts their topping-group
    // lists under a comparator that returns 0 when the groups' title hash codes are equal.
    return this.getId() == ((Food) obj).getId() &&
            Utils.equalList(
                    this.getToppingGroups(),
                    ((Food) obj).getToppingGroups(),
                    (g1, g2) -> g1.getTitle().hashCode() - g2.getTitle().hashCode()
            );
  }

  public ArrayList<Topping> getAllToppings() {
    ArrayList<Topping> result = new ArrayList<>();
    for (ToppingGroup group : getToppingGroups()) {
      result.addAll(group.getToppings());
    }
    return result;
  }

  public int getCapacity() {
    return this.capacity;
  }


  public int getContainerPrice() {
    return this.containerPrice;
  }

  public long getDbId() {
    return dbId;
  }

  public String getDescription() {
    return this.description;
  }

  public int getDiscount() {
    return this.discount;
  }

  public float getDiscountRatio() {
    return this.discountRatio;
  }

  public int getId() {
    return this.id;
  }

  public ArrayList<FoodImage> getImages() {
    return this.images;
  }

  /**
   * Returns "none" for a name ValidatorHelper rejects. FoodCursor.put reads this getter, so such a
   * name is stored as "none".
   */
  public String getPopularityBadgeName() {
    return ValidatorHelper.isValidString(popularityBadgeName) ? popularityBadgeName : "none";
  }

  public String getPopularityBadgeURL() {
    return this.popularityBadgeURL;
  }

  public int getPrice() {
    return this.price;
  }

  public int getProductId() {
    return this.productId;
  }

  public String getProductTitle() {
    return productTitle;
  }


  public String getProductVariationTitle() {
    return this.productVariationTitle;
  }

  public float getRating() {
    return this.rating;
  }

  /**
   * Collects selected toppings in group order, then in topping order within each group.
   */
  public ArrayList<Topping> getSelectedToppings() {
    ArrayList<Topping> result = new ArrayList<>();
    for (ToppingGroup toppingGroup : getToppingGroups()) {
      for (Topping topping : toppingGroup.getToppings()) {
        if (topping.isSelected()) {
          result.add(topping);
        }
      }
    }
    return result;
  }

  public ArrayList<Integer> getSelectedToppingsId() {
    ArrayList<Integer> result = new ArrayList<>();
    for (ToppingGroup toppingGroup : getToppingGroups()) {
      for (Topping topping : toppingGroup.getToppings()) {
        if (topping.isSelected()) {
          result.add(topping.getId());
        }
      }
    }
    return result;
  }


  @Override
  public String getTitle() {
    return this.title;
  }

  public ArrayList<ToppingGroup> getToppingGroups() {
    return toppingGroups;
  }

  public int getVat() {
    return this.vat;
  }

  @Override
  public int hashCode() {
    // Adds the id and every group's hash code, so the sum does not depend on group order. int
    // addition wraps on overflow.
    int result = this.getId();
    for (ToppingGroup group : this.getToppingGroups()) {
      result += group.hashCode();
    }
    return result;
  }

  public boolean isDailyDeal() {
    return false;
  }

  public boolean isDisabledUntil() {
    return this.disabledUntil;
  }

  /**
   * A food with no topping groups counts as valid. The first group whose isGroupValid is false
   * makes the food invalid.
   */
  public boolean isToppingValid() {

    for (ToppingGroup group : getToppingGroups()) {
      if (!group.isGroupValid()) {
        return false;
      }
    }
    return true;
  }

  public void setCapacity(int capacity) {
    this.capacity = capacity;
  }

  public void setContainerPrice(int containerPrice) {
    this.containerPrice = containerPrice;
  }

  public void setDbId(long dbId) {
    this.dbId = dbId;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public void setDisabledUntil(boolean disabledUntil) {
    this.disabledUntil = disabledUntil;
  }

  public void setDiscount(int discount) {
    this.discount = discount;
  }

  public void setDiscountRatio(float discountRatio) {
    this.discountRatio = discountRatio;
  }

  public void setId(int id) {
    this.id = id;
  }

  public void setImages(ArrayList<FoodImage> images) {
    this.images = images;
  }

  public void setPopularityBadgeName(String popularityBadgeName) {
    this.popularityBadgeName = popularityBadgeName;
  }

  public void setPopularityBadgeURL(String popularityBadgeURL) {
    this.popularityBadgeURL = popularityBadgeURL;
  }

  public void setPrice(int price) {
    this.price = price;
  }

  public void setProductId(int productId) {
    this.productId = productId;
  }

  public void setProductTitle(String productTitle) {
    this.productTitle = productTitle;
  }

  public void setProductVariationTitle(String productVariationTitle) {
    this.productVariationTitle = productVariationTitle;
  }

  public void setRating(float rating) {
    this.rating = rating;
  }

  /**
   * Rewrites every topping's flag: a topping becomes selected only if some ToppingItem has its id,
   * so an empty list clears all selections.
   */
  public void setSelectedToppings(ArrayList<ToppingItem> selectedToppings) {
    for (Topping topping : getAllToppings()) {
      boolean selected = false;
      for (ToppingItem toppingItem : selectedToppings) {
        if (toppingItem.getId() == topping.getId()) {
          selected = true;
          break;
        }
      }
      topping.setSelected(selected);
    }
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public void setToppingGroups(ArrayList<ToppingGroup> toppingGroups) {
    this.toppingGroups = toppingGroups;
  }

  public void setVat(int vat) {
    this.vat = vat;
  }


  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The field order here must match the Parcel constructor. dbId is included, so a Parcel copy
    // keeps the key until CopyFood replaces it.
    dest.writeInt(this.id);
    dest.writeLong(this.dbId);
    dest.writeInt(this.productId);
    dest.writeString(this.title);
    dest.writeString(this.description);
    dest.writeInt(this.price);
    dest.writeInt(this.capacity);
    dest.writeInt(this.vat);
    dest.writeTypedList(this.images);
    dest.writeInt(this.containerPrice);
    dest.writeFloat(this.discountRatio);
    dest.writeInt(this.discount);
    dest.writeTypedList(this.toppingGroups);
    dest.writeFloat(this.rating);
    dest.writeByte((byte) (this.disabledUntil ? 1 : 0));
    dest.writeString(this.productTitle);
    dest.writeString(this.productVariationTitle);
    dest.writeString(this.popularityBadgeName);
    dest.writeString(this.popularityBadgeURL);
  }

  public Food(Parcel in) {
    this.id = in.readInt();
    this.dbId = in.readLong();
    this.productId = in.readInt();
    this.title = in.readString();
    this.description = in.readString();
    this.price = in.readInt();
    this.capacity = in.readInt();
    this.vat = in.readInt();
    this.images = in.createTypedArrayList(FoodImage.CREATOR);
    this.containerPrice = in.readInt();
    this.discountRatio = in.readFloat();
    this.discount = in.readInt();
    this.toppingGroups = in.createTypedArrayList(ToppingGroup.CREATOR);
    this.rating = in.readFloat();
    this.disabledUntil = in.readByte() != 0;
    this.productTitle = in.readString();
    this.productVariationTitle = in.readString();
    this.popularityBadgeName = in.readString();
    this.popularityBadgeURL = in.readString();
  }
}

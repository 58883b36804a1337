/*
 * Holds one sticker category: a name, a category image string and two lists of IOperation items.
 * Every field starts non-null, as empty lists and empty strings. The setters store the caller's
 * list reference as given, so later changes to that list show through the getters.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.model;

import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.IOperation;

import java.util.ArrayList;

public class ShapeSticker {

  /**
   * Both lists are public as well as reachable through getters, so callers can change them
   * directly.
   */
  public ArrayList<IOperation> arrayListThumbURLs = new ArrayList<IOperation>();
  public ArrayList<IOperation> arrayListFullImageArray = new ArrayList<IOperation>();
  public String categoryName = "";
  public String categoryImage = "";

  public ArrayList<IOperation> getArrayListThumbURLs() {
    return arrayListThumbURLs;
  }

  public void setArrayListThumbURLs(ArrayList<IOperation> arrayListThumbURLs) {
    this.arrayListThumbURLs = arrayListThumbURLs;
  }

  public ArrayList<IOperation> getArrayListFullImageArray() {
    return arrayListFullImageArray;
  }

  public void setArrayListFullImageArray(ArrayList<IOperation> arrayListFullImageArray) {
    this.arrayListFullImageArray = arrayListFullImageArray;
  }

  public String getCategoryName() {
    return categoryName;
  }

  public void setCategoryName(String categoryName) {
    this.categoryName = categoryName;
  }

  public String getCategoryImage() {
    return categoryImage;
  }

  public void setCategoryImage(String categoryImage) {
    this.categoryImage = categoryImage;
  }
}

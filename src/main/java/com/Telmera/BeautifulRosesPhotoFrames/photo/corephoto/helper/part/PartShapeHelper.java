/*
 * Supplies the shape choices for the photo shape editor. The constructor loads five categories of
 * shape operations from asset folders and builds one menu entry per category. Tapping a menu entry
 * shows that category's grid, and tapping a grid item hands the shape to the main shape helper. A
 * random pick is stored in the preference "PREF_SHAPE_ID" as category times 1000 plus index, which
 * getShape decodes, and both methods fall back to the first basic shape.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.helper.part;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.Telmera.BeautifulRosesPhotoFrames.R;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.helper.PhotoShapeBaseHelper;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.helper.holder.EditorBaseActivityHolder;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.support.CfManager;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.support.HelperUtils;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.EditorBaseGLSV;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.IOperation;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.menu.IMenu;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.menu.Menu;

import java.util.ArrayList;
import java.util.List;

public class PartShapeHelper extends PartHelper
{
	/**
	 * Command codes for the five category menus: onMenuClick maps each to its list and passes it
	 * to showOperationGrid, and onOperationClick applies a shape only when curOpType holds one of
	 * them.
	 */
	private static final int OP_TYPE_BASIC_SHAPE = 201;
	private static final int OP_TYPE_HEART_SHAPE = 202;
	private static final int OP_TYPE_FLOWER_SHAPE = 203;
	private static final int OP_TYPE_COOL_SHAPE = 204;
	private static final int OP_TYPE_ANIMAL_SHAPE = 205;

	/**
	 * Raw lists whose elements are cast to IOperation when read; each is filled once in the
	 * constructor by HelperUtils.loadShapes from its asset folder.
	 */
	protected List basicShapes, heartShapes, flowerShapes, coolShapes, animalShapes;
	private PhotoShapeBaseHelper mainHelper;

	public PartShapeHelper(EditorBaseActivityHolder activity, EditorBaseGLSV surfaceView, PhotoShapeBaseHelper mainHelper) {
		super(activity, surfaceView);

		this.mainHelper = mainHelper;
		basicShapes = HelperUtils.loadShapes("basic/", "basic/", 10, 1, false);
		heartShapes = HelperUtils.loadShapes("hearts/", "hearts/", 10, 1, false);
		flowerShapes = HelperUtils.loadShapes("flowers/", "flowers/", 10, 1, false);
		coolShapes = HelperUtils.loadShapes("cool/", "cool/", 10, 1, false);
		animalShapes = HelperUtils.loadShapes("animals/", "animals/", 10, 1, false);

		// Assigned last, after all five category lists have been loaded.
		menus = loadMenus();
	}
	/**
	 * Picks a category uniformly from 0 to 4 and then an index uniformly within that list. The
	 * category numbering (0 basic, 1 heart, 2 cool, 3 animal, anything else flower) differs from
	 * the order of the OP_TYPE codes and must stay identical to the one in getShape.
	 */
	public IOperation getRandomShape() {
		List shapes = null;
		int cateShapeIndex = (int) (Math.random() * 5);
		switch (cateShapeIndex) {
			case 0:
				shapes = basicShapes;
				break;
			case 1:
				shapes = heartShapes;
				break;
			case 2:
				shapes = coolShapes;
				break;
			case 3:
				shapes = animalShapes;
				break;
			default:
				shapes = flowerShapes;
				break;
		}
		IOperation shape = null;
		// An empty or missing category stores nothing and returns the first basic shape, which
		// itself requires basicShapes to be non-empty.
		if (shapes != null && shapes.size() > 0) {
			int shapeIndex = (int) (Math.random() * shapes.size());
			shape = (IOperation) shapes.get(shapeIndex);
			// Encodes the pick, e.g. animal index 7 gives 3 * 1000 + 7 = 3007; the encoding only
			// round-trips while every category holds fewer than 1000 shapes.
			CfManager.getInstantce().setPrefValue("PREF_SHAPE_ID", shapeIndex + cateShapeIndex * 1000);
		}

		return shape == null ? (IOperation) basicShapes.get(0) : shape;
	}

	/**
	 * Decodes the stored id: 3007 gives category 3 (animals) and index 7, while the default 0
	 * gives basicShapes[0]. Any category of 4 or more maps to flowers.
	 */
	public IOperation getShape() {
		int shapeId = CfManager.getInstantce().getPrefValue("PREF_SHAPE_ID", 0);
		int cateShapeIndex = shapeId / 1000;
		int shapeIndex = shapeId % 1000;

		List shapes = null;
		switch (cateShapeIndex) {
			case 0:
				shapes = basicShapes;
				break;
			case 1:
				shapes = heartShapes;
				break;
			case 2:
				shapes = coolShapes;
				break;
			case 3:
				shapes = animalShapes;
				break;
			default:
				shapes = flowerShapes;
				break;
		}
		IOperation shape = null;
		// A stored index past the end of the list, e.g. after the asset set shrinks, falls back to
		// the first basic shape instead of throwing.
		if (shapes != null && shapes.size() > shapeIndex)
			shape = (IOperation) shapes.get(shapeIndex);

		return shape == null ? (IOperation) basicShapes.get(0) : shape;
	}

	@Override
	protected List loadMenus() {
		List menuList = new ArrayList();
		menuList.add(new Menu(activity.getString(R.string.editor_shape_basic), "thumbs/menus/menu_effect.png", null, OP_TYPE_BASIC_SHAPE));
		menuList.add(new Menu(activity.getString(R.string.editor_shape_heart), "thumbs/menus/menu_effect.png", null, OP_TYPE_HEART_SHAPE));
		menuList.add(new Menu(activity.getString(R.string.editor_shape_flower), "thumbs/menus/menu_effect.png", null, OP_TYPE_FLOWER_SHAPE));
		menuList.add(new Menu(activity.getString(R.string.editor_shape_cool), "thumbs/menus/menu_effect.png", null, OP_TYPE_COOL_SHAPE));
		menuList.add(new Menu(activity.getString(R.string.editor_shape_animal), "thumbs/menus/menu_effect.png", null, OP_TYPE_ANIMAL_SHAPE));
		return menuList;
	}

	@Override
	protected void onMenuClick(int index) {
		final IMenu menu = (IMenu) menus.get(index);

		// There is no default branch, so an unknown command leaves curOps as it was.
		switch (menu.getCmd()) {
			case OP_TYPE_BASIC_SHAPE:
				curOps = basicShapes;
				break;

			case OP_TYPE_HEART_SHAPE:
				curOps = heartShapes;
				break;

			case OP_TYPE_FLOWER_SHAPE:
				curOps = flowerShapes;
				break;

			case OP_TYPE_COOL_SHAPE:
				curOps = coolShapes;
				break;

			case OP_TYPE_ANIMAL_SHAPE:
				curOps = animalShapes;
				break;
		}
		// The category grid opens only after the current panel's dismiss animation ends.
		dismissViewModal(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				showOperationGrid(menu.getCmd());
			}
		});
	}

	@Override
	protected void onOperationClick(int index) {
		final IOperation shape = (IOperation) curOps.get(index);

		// The index is recorded before updateSelectedOp so the grid highlights the tapped item.
		curOpIndex = index;
		updateSelectedOp(false);
		switch (curOpType) {
			case OP_TYPE_BASIC_SHAPE:
			case OP_TYPE_HEART_SHAPE:
			case OP_TYPE_FLOWER_SHAPE:
			case OP_TYPE_COOL_SHAPE:
			case OP_TYPE_ANIMAL_SHAPE:
				// The main helper receives the shape first and then rebuilds its operations, so
				// the new shape is in place before they are rebuilt.
				mainHelper.setCurShape(shape);
				mainHelper.updateOperations();
				break;
		}
	}
}

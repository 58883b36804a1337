/*
 * Builds the fixed catalogues the photo editor shows: effects, frames, menus, patterns,
 * resolutions and shapes. It also sizes the GL surface to an aspect ratio inside its container.
 * Each loader builds a new list on every call, so callers may change the result without affecting
 * later calls. Frames come either from a JSON asset parsed by loadFrames(Activity) or from a
 * numbered sequence in loadFrames(int). The other lists are generated from fixed entries or
 * counters.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.support;

import android.app.Activity;
import android.content.res.Resources;
import android.widget.RelativeLayout;

import com.Telmera.BeautifulRosesPhotoFrames.R;
import com.Telmera.BeautifulRosesPhotoFrames.effect.utils.Utils;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.helper.holder.EditorBaseActivityHolder;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.CmGLSV;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.IOperation;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.effect.AmaroEffect;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.effect.BrannanEffect;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.effect.EarlybirdEffect;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.effect.GeneralBoundEffect;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.effect.HefeEffect;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.effect.HudsonEffect;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.effect.IEffect;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.effect.InkwellEffect;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.effect.LomoEffect;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.effect.LordKelvinEffect;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.effect.N1977Effect;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.effect.NashvilleEffect;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.effect.NoEffect;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.effect.RiseEffect;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.effect.SierraEffect;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.effect.SutroEffect;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.effect.ToasterEffect;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.effect.ValenciaEffect;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.effect.WaldenEffect;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.effect.XproEffect;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.frame.Frame;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.menu.Menu;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.pattern.Pattern;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.resolution.Resolution;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.shape.Shape;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class HelperUtils {


	/**
	 * Fits the surface inside center_rl at the given width/height ratio and uses the whole
	 * container when ratio is 0. Example: a 1000x800 container with ratio 1 gives 1.25 > 1, so the
	 * width shrinks to 800 and the surface becomes 800x800. With ratio 2 it gives 1.25 < 2, so the
	 * height becomes 1000 / 2 = 500. Before the container is laid out its size is 0, which yields
	 * a 0x0 surface.
	 */
	public static void adjustResolution(EditorBaseActivityHolder activity, CmGLSV surface, float ratio){
		RelativeLayout centerRL 	= (RelativeLayout)activity.findViewById(R.id.center_rl);

		float  rlW = centerRL.getWidth();
		float  rlH = centerRL.getHeight();

		float w = rlW;
		float h = rlH;

		if (ratio != 0){
			if (rlW / rlH > ratio){
				w = rlH * ratio;
			}else{
				h = w  / ratio;
			}
		}

		// Only rewrites the layout params and requests a relayout when the target size differs
		// from the current params; the new sizes are truncated to int.
		if (surface.getLayoutParams().height != h || surface.getLayoutParams().width != w){
			surface.getLayoutParams().height 	= (int) h;
			surface.getLayoutParams().width 	= (int) w;
			centerRL.requestLayout();
		}
	}

	/**
	 * Returns 28 effects: NoEffect first, then 17 named effects, then ten GeneralBoundEffect
	 * entries FX-100 to FX-109, read from effects/100 to effects/109.
	 */
	public static List loadEffects(boolean isHeaderOnly) {
		List<IEffect> items = new ArrayList<IEffect>();


		items.add(new NoEffect());
		items.add(new AmaroEffect());
		items.add(new EarlybirdEffect());
		items.add(new HefeEffect());
		items.add(new LordKelvinEffect());
		items.add(new N1977Effect());
		items.add(new SierraEffect());
		items.add(new SutroEffect());
		items.add(new ToasterEffect());
		items.add(new WaldenEffect());

		items.add(new BrannanEffect());
		items.add(new HudsonEffect());
		items.add(new InkwellEffect());
		items.add(new LomoEffect());
		items.add(new NashvilleEffect());
		items.add(new RiseEffect());
		items.add(new ValenciaEffect());
		items.add(new XproEffect());

		// Indexing starts at 1 and runs before the generic effects are appended. The named effects
		// get indexes 1 to 17, while NoEffect and the FX entries keep whatever index their
		// constructors set.
		for (int i=1; i < items.size(); i++){
			items.get(i).setIndex(i);
		}

		for (int i=100;i < 110; i++){
			items.add(new GeneralBoundEffect("FX-" + i, "effects/" + i));
		}

		// Runs after the FX entries are appended, so they also get the flag; NoEffect at position
		// 0 is left unchanged.
		for (int i=1; i < items.size(); i++){
			items.get(i).setHeaderOnly(isHeaderOnly);
		}

		return items;
	}

	/**
	 * Reads frames.txt as an object whose "category" array holds objects with "name", "preview"
	 * and a "sub_category" array of objects with "preview". It makes one Frame per sub-category
	 * preview and flattens all categories into one list in file order.
	 */
	public static ArrayList<IOperation> loadFrames(Activity activity){
		ArrayList<IOperation> result = new ArrayList<IOperation>();
		try{

			String jsonString = Utils.readFromAssets(activity, "frames.txt");
			// Initializing Json Helper
			JSONObject jsonResult = new JSONObject(jsonString);
			// getting JSON array from json helper
			JSONArray categories = jsonResult.optJSONArray("category");
			// looping all categories
			for (int i = 0; i < categories.length(); i++){
				// Getting JSON Object
				JSONObject categoryJson = categories.getJSONObject(i);
				// The category name and preview are read but not kept; getString throws if either
				// key is missing, which ends parsing.
				categoryJson.getString("name");//group name
				categoryJson.getString("preview");
				JSONArray subCat = categoryJson.optJSONArray("sub_category");
				// Get sub category list
				for (int j = 0; j < subCat.length(); j++){
					JSONObject subCatJson = subCat.getJSONObject(j);//sub category
					result.add(new Frame(subCatJson.getString("preview")));
				}
			}
		} catch (Exception e){
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * Menus appear in the order effect, frame, text, resolution, but their numeric ids are 1, 2,
	 * 5, 3, so list position does not match id.
	 */
	public static List loadMenus(Resources resources){
		List<Menu> result = new ArrayList<Menu>();
		result.add(new Menu(resources.getString(R.string.editor_common_effect), "thumbs/menus/menu_effect.png"	, null, 1));
		result.add(new Menu(resources.getString(R.string.editor_common_frame), "thumbs/menus/menu_frame.png"	, null, 2));
		result.add(new Menu(resources.getString(R.string.editor_common_text), "thumbs/menus/menu_text.png"	, null, 5));
		result.add(new Menu(resources.getString(R.string.editor_common_reso), "thumbs/menus/menu_reso.png"	, null, 3));
		return result;
	}


	/**
	 * Produces 21 frames named "0" through "20", because the upper bound is inclusive.
	 */
	public static List loadFrames(int type){
		List<Frame> result = new ArrayList<Frame>();
		for (int i=0; i <= 20; i++){
			result.add(new Frame(i + ""));

		}
		return result;
	}

	/**
	 * Patterns are numbered 1 to 20, each tagged with the given type.
	 */
	public static List loadPatterns(int type){
		List<Pattern> patterns = new ArrayList<Pattern>();
		for (int i=1; i <= 20; i++){
			patterns.add(new Pattern(i, type));
		}
		return patterns;
	}

	/**
	 * Each ratio is width over height and matches its thumbnail name. The square comes first, then
	 * four landscape ratios from 4/3 ≈ 1.33 up to 2, then their portrait inverses from 3/4 down to
	 * 1/2.
	 */
	public static List loadResolutions(){
		List<Resolution> result = new ArrayList<Resolution>();

		result.add(new Resolution("11.png", 1));

		result.add(new Resolution("43.png", 4/3f));
		result.add(new Resolution("32.png", 3/2f));
		result.add(new Resolution("53.png", 5/3f));
		result.add(new Resolution("21.png", 2));

		result.add(new Resolution("34.png", 3/4f));
		result.add(new Resolution("23.png", 2/3f));
		result.add(new Resolution("35.png", 3/5f));
		result.add(new Resolution("12.png", 1/2f));

		return result;
	}

	/**
	 * Shapes are numbered 1 to total; a total of 0 or less yields an empty list.
	 */
	public static List loadShapes(String name, String shape, int total, int pathId, boolean isUserShape){
		List<Shape> shapes = new ArrayList<Shape>();
		for (int i = 1; i <= total; i++){
			shapes.add(new Shape(name, shape, i, pathId, isUserShape));
		}
		return shapes;
	}
}

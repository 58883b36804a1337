/*
 * Edits the text, font, color, shadow and background of a text sticker, showing the result live in
 * a preview StickerImageView (sampleView) that sits inside relativeLayoutMainText. A hidden
 * EditText takes keyboard input, and five tab buttons pick which styling panel is shown through
 * setPadView. Seek bars, background buttons and paged font buttons push their values straight into
 * sampleView. When WorkSpace.currentStickerImageView exists, its properties are copied into the
 * preview at creation. onOkButton swaps the preview into WorkSpace.layerStickers, and onBackButton
 * hides the keyboard and returns to whichever main activity WorkSpace holds. onCreateView must run
 * first because it assigns every view field the other methods use.
 */
package com.Telmera.BeautifulRosesPhotoFrames;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.Telmera.BeautifulRosesPhotoFrames.classes.StickerImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;

import me.relex.circleindicator.CircleIndicator;

public class TextFragment extends Fragment implements ViewPager.OnPageChangeListener {
	/**
	 * Each background button's tag is its index 0..8, set in initScrollView, and that index is
	 * passed unchanged to setTextBackground.
	 */
	View.OnClickListener onBgButtonClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			int value = (Integer) ((ImageButton) view).getTag();
			sampleView.setTextBackground(value);
		}
	};
	/**
	 * Tab buttons carry tags 0..4 (type, font, color, shadow, background), assigned in
	 * onCreateView; the tag picks the panel in setPadView.
	 */
	View.OnClickListener tabClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			int value = (Integer) ((ImageButton) view).getTag();
			setPadView(value);
		}
	};
	ImageButton imageButtonTextType;
	ImageButton imageButtonTextFont;
	ImageButton imageButtonTextColor;
	ImageButton imageButtonTextShadow;
	ImageButton imageButtonTextBg;

	LinearLayout linearLayoutTextFont;
	LinearLayout linearLayoutTextColor;
	LinearLayout linearLayoutTextShadow;
	LinearLayout linearLayoutTextBg;
	LinearLayout linearLayoutTextBgButtons;

	ViewPager viewPagerTextFont;
	CircleIndicator pagerIndicatorTextFont;

	SeekBar seekBarTextColor;
	SeekBar seekBarTextColorOpacity;
	SeekBar seekBarTextShadowColor;
	SeekBar seekBarTextShadowOffset;
	SeekBar seekBarTextBgOpacity;
	/**
	 * The two Tmp bars get an empty thumb drawable and forward their progress to the visible color
	 * bars, so dragging them drives seekBarTextColor and seekBarTextShadowColor.
	 */
	SeekBar seekBarTextColorTmp;
	SeekBar seekBarTextShadowColorTmp;

	/**
	 * The tag is an index into WorkSpace.fontNames, set per slot by
	 * FontsPagerAdapter.instantiateItem.
	 */
	View.OnClickListener fontClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			int value = (Integer) ((Button) view).getTag();
			sampleView.setFont(value);
		}
	};

	EditText edittextText;
	RelativeLayout relativeLayoutMainText;
	StickerImageView sampleView;

	/**
	 * Button sizes come from screen height, multiplying before dividing to keep integer precision.
	 * Example: screenHeight 1200 gives nSizeHint 10 and nSizeItem 100, so each button is
	 * 100*190/94 = 202 by 100 pixels with 20/10/20/10 margins. It needs linearLayoutTextBgButtons,
	 * so it is called only after that field is found in onCreateView.
	 */
	void initScrollView() {
		int nSizeHint = WorkSpace.screenHeight / 120;
		int nSizeItem = (WorkSpace.screenHeight / 12);
		LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(nSizeItem * 190 / 94, nSizeItem);
		linearParams.setMargins(2 * nSizeHint, nSizeHint, 2 * nSizeHint, nSizeHint);
		for (int i = 0; i < 9; i++) {
			ImageButton btn = new ImageButton(getActivity());
			String url = "images/ground/ground_" + i + "_preview.png";
			// loadImageSync decodes each asset preview synchronously on the calling thread,
			// targeting 80x80, once for each of the nine buttons.
			btn.setBackgroundDrawable(new BitmapDrawable(ImageLoader.getInstance().loadImageSync("assets://" + url, new ImageSize(80, 80))));
			linearLayoutTextBgButtons.addView(btn);
			btn.setLayoutParams(linearParams);
			btn.setTag(i);
			btn.setOnClickListener(onBgButtonClickListener);
		}
	}

	SeekBar.OnSeekBarChangeListener mOnSeekBar_textTmpListener = new SeekBar.OnSeekBarChangeListener() {
		@Override
		public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
			// The inequality check skips a redundant setProgress when both bars already agree;
			// setProgress on the visible bar fires its own listener, which recolors the text.
			if (seekBarTextColor.getProgress() != i)
				seekBarTextColor.setProgress(i);
		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
		}

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
		}
	};

	SeekBar.OnSeekBarChangeListener mOnSeekBar_textShadowTmpListener = new SeekBar.OnSeekBarChangeListener() {
		@Override
		public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
			if (seekBarTextShadowColor.getProgress() != i)
				seekBarTextShadowColor.setProgress(i);
		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
		}

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
		}
	};

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	/**
	 * Tries the activity references in a fixed order (main, blender, overlay) and navigates
	 * through the first non-null one; if all three are null, only the keyboard is hidden.
	 */
	public void onBackButton(View view) {
		WorkSpace.showSoftInput(getActivity(), edittextText, false);
		if (WorkSpace.mainActivity != null) {
			WorkSpace.mainActivity.gotoMainPage();
		} else if (WorkSpace.blenderMainActivity != null) {
			WorkSpace.blenderMainActivity.gotoMainPage();
		} else if (WorkSpace.overlayMainActivity != null) {
			WorkSpace.overlayMainActivity.gotoMainPage();
		}
	}

	@Override
	public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle saveInstanceState) {
		View view = layoutInflater.inflate(R.layout.abm_fragment_text, container, false);
		imageButtonTextType = (ImageButton) view.findViewById(R.id.imageButtonTextType);
		imageButtonTextFont = (ImageButton) view.findViewById(R.id.imageButtonTextFont);
		imageButtonTextColor = (ImageButton) view.findViewById(R.id.imageButtonTextColor);
		imageButtonTextShadow = (ImageButton) view.findViewById(R.id.imageButtonTextShadow);
		imageButtonTextBg = (ImageButton) view.findViewById(R.id.imageButtonTextBg);

		linearLayoutTextFont = (LinearLayout) view.findViewById(R.id.linearLayoutTextFont);
		linearLayoutTextColor = (LinearLayout) view.findViewById(R.id.linearLayoutTextColor);
		linearLayoutTextShadow = (LinearLayout) view.findViewById(R.id.linearLayoutTextShadow);
		linearLayoutTextBg = (LinearLayout) view.findViewById(R.id.linearLayoutTextBg);
		linearLayoutTextBgButtons = (LinearLayout) view.findViewById(R.id.linearLayoutTextBgButtons);
		viewPagerTextFont = (ViewPager) view.findViewById(R.id.viewPagerTextFont);
		pagerIndicatorTextFont = (CircleIndicator) view.findViewById(R.id.pagerIndicatorTextFont);
		seekBarTextColor = (SeekBar) view.findViewById(R.id.seekBarTextColor);
		seekBarTextColorOpacity = (SeekBar) view.findViewById(R.id.seekBarTextColorOpacity);
		seekBarTextShadowColor = (SeekBar) view.findViewById(R.id.seekBarTextShadowColor);
		seekBarTextShadowOffset = (SeekBar) view.findViewById(R.id.seekBarTextShadowOffset);


		seekBarTextBgOpacity = (SeekBar) view.findViewById(R.id.seekBarTextBgOpacity);
		seekBarTextColorTmp = (SeekBar) view.findViewById(R.id.seekBarTextColorTmp);
		seekBarTextShadowColorTmp = (SeekBar) view.findViewById(R.id.seekBarTextShadowColorTmp);

		// A max of length - 1 makes every progress value a valid index into WorkSpace.selColors,
		// for both the hidden and the visible color bars.
		seekBarTextColorTmp.setMax(WorkSpace.selColors.length - 1);
		seekBarTextShadowColorTmp.setMax(WorkSpace.selColors.length - 1);

		seekBarTextColorTmp.setOnSeekBarChangeListener(mOnSeekBar_textTmpListener);
		seekBarTextShadowColorTmp.setOnSeekBarChangeListener(mOnSeekBar_textShadowTmpListener);

		seekBarTextColorTmp.setThumb(getResources().getDrawable(R.drawable.empty_bg));
		seekBarTextShadowColorTmp.setThumb(getResources().getDrawable(R.drawable.empty_bg));

		seekBarTextColor.setMax(WorkSpace.selColors.length - 1);
		seekBarTextShadowColor.setMax(WorkSpace.selColors.length - 1);

		seekBarTextColor.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
				// The progress i is used directly as the palette index, and the thumb is replaced
				// with the hint drawable for that same color.
				sampleView.setTextColor(WorkSpace.selColors[i]);
				seekBarTextColor.setThumb(WorkSpace.getHintColorDrawable(getResources(), i));
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
		});
		// The starting thumb shows the hint for palette index 0.
		seekBarTextColor.setThumb(WorkSpace.getHintColorDrawable(getResources(), 0));

		// Progress is set before the listener is attached, so no callback runs here; that matters
		// because sampleView is created only later in this method.
		seekBarTextColorOpacity.setProgress(seekBarTextColorOpacity.getMax());
		seekBarTextColorOpacity.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
				// Opacity is the progress ratio: with a max of 100, progress 50 gives a text alpha
				// of 0.5.
				sampleView.setTextAlpha((float) i / seekBarTextColorOpacity.getMax());
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
		});

		seekBarTextShadowColor.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
				sampleView.setShadowColor(WorkSpace.selColors[i]);
				seekBarTextShadowColor.setThumb(WorkSpace.getHintColorDrawable(getResources(), i));
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
		});
		seekBarTextShadowColor.setThumb(WorkSpace.getHintColorDrawable(getResources(), 0));

		// Starting in the middle means zero offset. With max 100: progress 50 gives (0.5*2-1)*-1 =
		// 0, progress 0 gives 1, and progress 100 gives -1. With an odd max such as 99, progress
		// 49 gives about 0.0101 rather than exactly 0.
		seekBarTextShadowOffset.setProgress(seekBarTextShadowOffset.getMax() / 2);
		seekBarTextShadowOffset.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
				// maps progress onto [1, -1], the middle being no offset
				sampleView.setShadowSize(((((float) i / seekBarTextShadowOffset.getMax()) * 2 - 1) * (-1)));
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
		});

		seekBarTextBgOpacity.setProgress(seekBarTextColorOpacity.getMax());
		seekBarTextBgOpacity.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
				// The ratio i/max, from 0 at the left end to 1 at the right, is handed to
				// sampleView.setAlpha.
				sampleView.setAlpha(((float) i / seekBarTextBgOpacity.getMax()));
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
		});

		edittextText = (EditText) view.findViewById(R.id.edittextText);

		// Each change copies the whole current text into the preview. The setText call on the
		// EditText further down also fires this watcher, which is safe because sampleView exists
		// by then.
		edittextText.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
			}

			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
				sampleView.setText(String.valueOf(charSequence.toString()));
			}

			@Override
			public void afterTextChanged(Editable editable) {
			}
		});
		// The EditText is fully transparent but still takes focus and keyboard input; what the
		// user sees is only the preview.
		edittextText.setAlpha(0.0F);
		imageButtonTextType.setSelected(true);
		imageButtonTextType.setOnClickListener(tabClickListener);
		imageButtonTextType.setTag(0);

		imageButtonTextFont.setOnClickListener(tabClickListener);
		imageButtonTextFont.setTag(1);
		imageButtonTextColor.setOnClickListener(tabClickListener);
		imageButtonTextColor.setTag(2);
		imageButtonTextShadow.setOnClickListener(tabClickListener);
		imageButtonTextShadow.setTag(3);
		imageButtonTextBg.setOnClickListener(tabClickListener);
		imageButtonTextBg.setTag(4);

		// Fonts are paged six at a time, and the indicator is bound after the adapter is set, so
		// it can read the page count.
		viewPagerTextFont.setAdapter(new FontsPagerAdapter(getActivity()));
		pagerIndicatorTextFont.setViewPager(viewPagerTextFont);
		pagerIndicatorTextFont.setBackgroundColor(getResources().getColor(R.color.color_title));
		pagerIndicatorTextFont.setWeightSum(0.0f);
		initScrollView();
		relativeLayoutMainText = (RelativeLayout) view.findViewById(R.id.relativeLayoutMainText);


		// The preview is created after every listener is wired. A callback firing before this line
		// would find sampleView null, which is why the earlier setProgress calls come before their
		// listeners.
		sampleView = new StickerImageView(getActivity(), "", 0);
		relativeLayoutMainText.addView(sampleView);
		// The preview is non-interactive while it is in the editor; onOkButton switches it back on
		// once it joins the sticker layer.
		sampleView.setIsResponse(false);

		// Copies every stored style of the sticker being edited into the preview, so reopening a
		// sticker starts from its current look rather than the defaults.
		if (WorkSpace.currentStickerImageView != null) {
			edittextText.setText(WorkSpace.currentStickerImageView.getText());
			sampleView.setText(WorkSpace.currentStickerImageView.getText());
			sampleView.setFont(WorkSpace.currentStickerImageView.getFontNum());
			sampleView.setTextAlpha(WorkSpace.currentStickerImageView.getTextAlpha());
			sampleView.setAlpha(WorkSpace.currentStickerImageView.getMyAlpha());
			sampleView.setTextColor(WorkSpace.currentStickerImageView.getTextColor());
			sampleView.setShadowAlpha(WorkSpace.currentStickerImageView.getShadowAlpha());
			sampleView.setShadowSize(WorkSpace.currentStickerImageView.getShadowSize());
			sampleView.setShadowColor(WorkSpace.currentStickerImageView.getShadowColor());
			sampleView.setTextBackground(WorkSpace.currentStickerImageView.getTextBackground());
		}
		// Opens on the typing tab, which focuses the hidden EditText and shows the keyboard.
		setPadView(0);
		return view;
	}

	/**
	 * The old sticker is removed first in every case. With empty text nothing is added back, so
	 * confirming empty text deletes the sticker being edited. The preview is removed from its
	 * editor parent before being added to the layer, because Android throws if a view that already
	 * has a parent is added elsewhere.
	 */
	public void onOkButton(View view) {
		if (WorkSpace.currentStickerImageView != null) {
			WorkSpace.layerStickers.removeView(WorkSpace.currentStickerImageView);
		}
		if (edittextText.getText().toString().length() > 0) {
			relativeLayoutMainText.removeView(sampleView);
			if (WorkSpace.layerStickers != null) {
				WorkSpace.layerStickers.addView(sampleView);
			}
			sampleView.setIsResponse(true);
			sampleView.setActive(true);
		}

		onBackButton(view);
	}

	/**
	 * Recursively applies an alpha of 0..255 to drawables, backgrounds and text colors. A
	 * ViewGroup's own background is set inside the child loop, so a group with no children keeps
	 * its background alpha. It returns true in every case.
	 */
	public boolean onSetAlpha(int value, View v) {
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				onSetAlpha(value, ((ViewGroup) v).getChildAt(i));
				if (((ViewGroup) v).getBackground() != null) {
					((ViewGroup) v).getBackground().setAlpha(value);
				}
			}
		} else if (v instanceof ImageView) {
			if (((ImageView) v).getDrawable() != null) {
				((ImageView) v).getDrawable().setAlpha(value);
			}
			if (((ImageView) v).getBackground() != null) {
				((ImageView) v).getBackground().setAlpha(value);
			}
		} else if (v instanceof TextView) {
			((TextView) v).setTextColor(((TextView) v).getTextColors().withAlpha(value));
			if (((TextView) v).getBackground() != null) {
				((TextView) v).getBackground().setAlpha(value);
			}
		} else if (v instanceof EditText) {
			((EditText) v).setTextColor(((EditText) v).getTextColors().withAlpha(value));
			if (((EditText) v).getBackground() != null) {
				((EditText) v).getBackground().setAlpha(value);
			}
		}
		return true;
	}

	@Override
	public void onStart() {
		super.onStart();
		// When WorkSpace.isKeyBoard is false, it asks the input method manager to toggle the soft
		// keyboard for the hidden EditText's window.
		if (!WorkSpace.isKeyBoard) {
			InputMethodManager inputMgr = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
			inputMgr.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
			inputMgr.toggleSoftInputFromWindow(edittextText.getApplicationWindowToken(), InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	@Override
	public void onPageScrolled(int i, float v, int i1) {
	}

	@Override
	public void onPageSelected(int i) {
	}

	@Override
	public void onPageScrollStateChanged(int i) {
	}

	/**
	 * First clears the selection of all five tabs and hides all four panels, then enables the
	 * chosen one. Tab 0 has no panel: it only focuses the EditText, and the keyboard is shown for
	 * tab 0 and hidden for every other tab. A value outside 0..4 leaves everything deselected and
	 * hidden.
	 */
	void setPadView(int nTab) {
		imageButtonTextType.setSelected(false);
		imageButtonTextFont.setSelected(false);
		imageButtonTextColor.setSelected(false);
		imageButtonTextShadow.setSelected(false);
		imageButtonTextBg.setSelected(false);

		linearLayoutTextFont.setVisibility(View.GONE);
		linearLayoutTextColor.setVisibility(View.GONE);
		linearLayoutTextShadow.setVisibility(View.GONE);
		linearLayoutTextBg.setVisibility(View.GONE);

		WorkSpace.showSoftInput(getActivity(), edittextText, nTab == 0);
		switch (nTab) {
			case 0:
				imageButtonTextType.setSelected(true);
				edittextText.requestFocus();
				break;
			case 1:
				imageButtonTextFont.setSelected(true);
				linearLayoutTextFont.setVisibility(View.VISIBLE);
				break;
			case 2:
				imageButtonTextColor.setSelected(true);
				linearLayoutTextColor.setVisibility(View.VISIBLE);
				break;
			case 3:
				imageButtonTextShadow.setSelected(true);
				linearLayoutTextShadow.setVisibility(View.VISIBLE);
				break;
			case 4:
				imageButtonTextBg.setSelected(true);
				linearLayoutTextBg.setVisibility(View.VISIBLE);
				break;
		}
	}

	private class FontsPagerAdapter extends PagerAdapter {

		/**
		 * The context is used only to get the layout inflater; typefaces are loaded through
		 * getActivity().
		 */
		Context mContext;

		public FontsPagerAdapter(Context context) {
			this.mContext = context;
		}

		@Override
		public int getCount() {
			// six fonts per page, rounded up
			int count = (WorkSpace.fontNames.length / 6) + (((WorkSpace.fontNames.length % 6) == 0) ? 0 : 1);
			return count;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// instantiateItem returns the page view itself as the key object, so identity
			// comparison is enough.
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Inflated with no parent; the page is attached to the container explicitly before it
			// is returned.
			View itemView = inflater.inflate(R.layout.font_one_page, null, false);

			Button btnFonts[] = new Button[6];
			btnFonts[0] = (Button) itemView.findViewById(R.id.buttonFont0);
			btnFonts[1] = (Button) itemView.findViewById(R.id.buttonFont1);
			btnFonts[2] = (Button) itemView.findViewById(R.id.buttonFont2);
			btnFonts[3] = (Button) itemView.findViewById(R.id.buttonFont3);
			btnFonts[4] = (Button) itemView.findViewById(R.id.buttonFont4);
			btnFonts[5] = (Button) itemView.findViewById(R.id.buttonFont5);

			// The first font index on this page. Slots past the end of fontNames keep their layout
			// defaults, with no tag and no listener. Example: with 14 fonts, page 2 starts at 12,
			// so only slots 0 and 1 are filled.
			int pageStartNum = position * 6;
			if (pageStartNum < WorkSpace.fontNames.length) {
				btnFonts[0].setTag(pageStartNum);
				// Font index 0 uses the default typeface in bold instead of an asset file.
				// fontFamilyNames is indexed alongside fontNames, so it must be at least as long.
				if (pageStartNum == 0) {
					btnFonts[0].setTypeface(null, Typeface.BOLD);
				} else {
					// The typeface is created from assets/fonts/ each time a page is instantiated,
					// so scrolling back to a destroyed page loads its fonts again.
					btnFonts[0].setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/" + WorkSpace.fontNames[pageStartNum]));

				}
				btnFonts[0].setText(WorkSpace.fontFamilyNames[pageStartNum]);
				btnFonts[0].setOnClickListener(fontClickListener);
			}

			if (pageStartNum + 1 < WorkSpace.fontNames.length) {
				btnFonts[1].setTag(pageStartNum + 1);
				btnFonts[1].setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/" + WorkSpace.fontNames[pageStartNum + 1]));
				btnFonts[1].setText(WorkSpace.fontFamilyNames[pageStartNum + 1]);
				btnFonts[1].setOnClickListener(fontClickListener);
			}

			if (pageStartNum + 2 < WorkSpace.fontNames.length) {
				btnFonts[2].setTag(pageStartNum + 2);
				btnFonts[2].setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/" + WorkSpace.fontNames[pageStartNum + 2]));
				btnFonts[2].setText(WorkSpace.fontFamilyNames[pageStartNum + 2]);
				btnFonts[2].setOnClickListener(fontClickListener);
			}

			if (pageStartNum + 3 < WorkSpace.fontNames.length) {
				btnFonts[3].setTag(pageStartNum + 3);
				btnFonts[3].setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/" + WorkSpace.fontNames[pageStartNum + 3]));
				btnFonts[3].setText(WorkSpace.fontFamilyNames[pageStartNum + 3]);
				btnFonts[3].setOnClickListener(fontClickListener);
			}

			if (pageStartNum + 4 < WorkSpace.fontNames.length) {
				btnFonts[4].setTag(pageStartNum + 4);
				btnFonts[4].setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/" + WorkSpace.fontNames[pageStartNum + 4]));
				btnFonts[4].setText(WorkSpace.fontFamilyNames[pageStartNum + 4]);
				btnFonts[4].setOnClickListener(fontClickListener);
			}

			if (pageStartNum + 5 < WorkSpace.fontNames.length) {
				btnFonts[5].setTag(pageStartNum + 5);
				btnFonts[5].setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/" + WorkSpace.fontNames[pageStartNum + 5]));
				btnFonts[5].setText(WorkSpace.fontFamilyNames[pageStartNum + 5]);
				btnFonts[5].setOnClickListener(fontClickListener);
			}
			container.addView(itemView);
			return itemView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			((ViewPager) container).removeView((View) object);
		}
	}
}

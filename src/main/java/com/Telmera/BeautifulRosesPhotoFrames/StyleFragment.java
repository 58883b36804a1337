/*
 * Builds the style panel of a collage editor. Four tab buttons choose which of four option rows is
 * visible. Sliders write border, corner, shadow and background color values into
 * WorkSpace.workLayer, and rows of image buttons pick the aspect ratio, background pattern and
 * frame. onCreateView binds the views and slider listeners, and onStart must run after it to fill
 * the button rows. All state passes through static WorkSpace fields; the frame row's download
 * button starts a screen whose result reaches showFrame, which loads the chosen image and sets it
 * as the border.
 */
package com.Telmera.BeautifulRosesPhotoFrames;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.fragment.app.Fragment;

import com.Telmera.BeautifulRosesPhotoFrames.effect.utils.Utils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment whose fields stay null until onCreateView binds them, so the tab methods and listeners
 * rely on that call having run first.
 */
public class StyleFragment extends Fragment {

    Button btn_shape;
    Button btn_pattern;
    Button btn_frames;
    Button btn_ratio;

    LinearLayout linearLayoutStyleShape;
    LinearLayout linearLayoutStyleBg;
    LinearLayout linearLayoutStyleShapeCorner;
    LinearLayout linearLayoutStyleFrame;
    LinearLayout linearLayoutStyleRatio;

    HorizontalScrollView horizontalScrollViewBG;
    HorizontalScrollView horizontalScrollViewFrames;
    HorizontalScrollView horizontalScrollViewRatio;

    SeekBar seekBarBorder;
    SeekBar seekBarShadow;
    SeekBar seekBarCorner;
    SeekBar seekBarStyleColor;
    /**
     * A second color bar kept at the same progress as seekBarStyleColor; each listener copies its
     * value to the other bar.
     */
    SeekBar seekBarStyleColorTmp;

    /**
     * Decode size used for every preview image in the pattern and frame rows, so thumbnails load
     * at 150x150 and not at full resolution.
     */
    ImageSize patternImageSize = null;
    /**
     * Screen width in pixels, read in onCreateView; showFrame uses it as the square target size
     * for a downloaded frame.
     */
    int width = 0;
    /**
     * Ratio buttons in the order they were added, so list index, button tag and ratio id match;
     * onStart clears and refills it on each call.
     */
    List ratioButtons = new ArrayList<ImageButton>();

    public StyleFragment() {
        patternImageSize = new ImageSize(150, 150);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Each of the four tab methods makes its own row visible and hides the other three, so exactly
     * one option row shows after any of them.
     */
    void onButtonPattern() {

        // show patterns tab
        linearLayoutStyleBg.setVisibility(View.VISIBLE);
        linearLayoutStyleShape.setVisibility(View.GONE);
        linearLayoutStyleFrame.setVisibility(View.GONE);
        linearLayoutStyleRatio.setVisibility(View.GONE);
        // проматываем в начало
        horizontalScrollViewBG.scrollTo(0, 0);

        // Logs which tab was opened, under a fixed category shared by every event in this class.
        Utils.trackEvent("CollageActivity", "Style_BG_Button");
    }

    /**
     * Also called from showFrame once a downloaded frame has loaded, so the user sees the frame
     * row the new border belongs to.
     */
    void onButtonFrame() {

        // show frames tab
        linearLayoutStyleFrame.setVisibility(View.VISIBLE);
        linearLayoutStyleShape.setVisibility(View.GONE);
        linearLayoutStyleBg.setVisibility(View.GONE);
        linearLayoutStyleRatio.setVisibility(View.GONE);

        horizontalScrollViewFrames.scrollTo(0, 0);

        Utils.trackEvent("CollageActivity", "Style_Frame_Button");
    }

    void onButtonRatio() {

        // show ratio tab
        linearLayoutStyleRatio.setVisibility(View.VISIBLE);
        linearLayoutStyleShape.setVisibility(View.GONE);
        linearLayoutStyleBg.setVisibility(View.GONE);
        linearLayoutStyleFrame.setVisibility(View.GONE);

        // Resets the row to its left end, so the first ratio is in view each time the tab opens.
        horizontalScrollViewRatio.scrollTo(0, 0);

        Utils.trackEvent("CollageActivity", "Style_Ratio_Button");
    }

    /**
     * Unlike the other three tabs, this one has no scroll view to reset.
     */
    void onButtonShape() {

        // show shape tab
        linearLayoutStyleShape.setVisibility(View.VISIBLE);
        linearLayoutStyleBg.setVisibility(View.GONE);
        linearLayoutStyleFrame.setVisibility(View.GONE);
        linearLayoutStyleRatio.setVisibility(View.GONE);

        Utils.trackEvent("CollageActivity", "Style_Shape_Button");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment.
        final View view = inflater.inflate(R.layout.abm_fragment_style, container, false);

        // Screen width is measured from the activity's default display, so it is the full window
        // width, not the width of this fragment's container.
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        width = metrics.widthPixels;

        // ============= init controls

        btn_shape = (Button) view.findViewById(R.id.btn_shape);
        btn_pattern = (Button) view.findViewById(R.id.btn_pattern);
        btn_frames = (Button) view.findViewById(R.id.btn_frames);
        btn_ratio = (Button) view.findViewById(R.id.btn_ratio);

        linearLayoutStyleShape = (LinearLayout) view.findViewById(R.id.linearLayoutStyleShape);
        linearLayoutStyleBg = (LinearLayout) view.findViewById(R.id.linearLayoutStyleBg);
        linearLayoutStyleFrame = (LinearLayout) view.findViewById(R.id.linearLayoutStyleFrame);
        linearLayoutStyleRatio = (LinearLayout) view.findViewById(R.id.linearLayoutStyleRatio);

        horizontalScrollViewFrames = (HorizontalScrollView) view.findViewById(R.id.horizontalScrollViewFrames);
        horizontalScrollViewBG = (HorizontalScrollView) view.findViewById(R.id.horizontalScrollViewBG);
        horizontalScrollViewRatio = (HorizontalScrollView) view.findViewById(R.id.horizontalScrollViewRatio);

        seekBarBorder = (SeekBar) view.findViewById(R.id.seekBarBorder);
        seekBarShadow = (SeekBar) view.findViewById(R.id.seekBarShadow);
        seekBarCorner = (SeekBar) view.findViewById(R.id.seekBarCorner);

        seekBarStyleColor = (SeekBar) view.findViewById(R.id.seekBarStyleColor);
        seekBarStyleColorTmp = (SeekBar) view.findViewById(R.id.seekBarStyleColorTmp);

        linearLayoutStyleShapeCorner = (LinearLayout) view.findViewById(R.id.linearLayoutStyleShapeCorner);

        // hide corner slider for large grid numbers
        if (WorkSpace._gridNumber >= 256) {
            // At 256 or more, the whole corner row, slider included, is removed from the layout,
            // not just hidden.
            linearLayoutStyleShapeCorner.setVisibility(View.GONE);
        } else {
            linearLayoutStyleShapeCorner.setVisibility(View.VISIBLE);
        }

        // ============= init seekBarStyleColorTmp
        seekBarStyleColorTmp.setMax(WorkSpace.selColors.length - 1);
        // Maximum is length minus one, so progress indexes selColors directly; with 10 colors the
        // range is 0 to 9.
        seekBarStyleColorTmp.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar arg0) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar arg0) {
            }

            @Override
            public void onProgressChanged(SeekBar arg0, int progress, boolean arg2) {
                // The equality check ends the echo: setting the other bar fires its listener,
                // which finds the values equal and stops there.
                if (seekBarStyleColor.getProgress() != progress) {
                    seekBarStyleColor.setProgress(progress);
                }
            }
        });

        // An empty drawable replaces the thumb, so only the track of this bar shows.
        seekBarStyleColorTmp.setThumb(getResources().getDrawable(R.drawable.empty_bg));

        // ============= init seekBarStyleColor
        seekBarStyleColor.setMax(WorkSpace.selColors.length - 1);
        seekBarStyleColor.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar arg0) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar arg0) {
            }

            @Override
            public void onProgressChanged(SeekBar arg0, int progress, boolean arg2) {
                // Progress is passed on as a color index into the same selColors range both bars
                // use.
                WorkSpace.workLayer.setCustomBackgroundColorId(progress);
                // change thumb color of seekBarStyleColor
                seekBarStyleColor.setThumb(WorkSpace.getHintColorDrawable(getResources(), progress));
                // change selected postion in seekBarStyleColorTmp
                if (seekBarStyleColorTmp.getProgress() != progress) {
                    seekBarStyleColorTmp.setProgress(progress);
                }
            }
        });

        // init with default color
        seekBarStyleColor.setThumb(WorkSpace.getHintColorDrawable(getResources(), 0));

        // border
        seekBarBorder.setProgress((int) ((WorkSpace.lineThinkness / 0.1f) * 100.0f));
        // Progress is the thickness scaled so that 0.1 maps to 100: a thickness of 0.05 starts the
        // bar at 50, and the listener reverses it, so progress 30 gives 0.03.
        seekBarBorder.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The slider listeners skip the update while no work layer exists, so moving a
                // slider then changes nothing.
                if (WorkSpace.workLayer != null) {
                    WorkSpace.workLayer.setLineThickness((progress / 100.0f) * 0.1f);
                }
            }
        });

        // corner
        seekBarCorner.setProgress((int) ((WorkSpace.cornerRadius / 50.0f) * 100.0f));
        // Same scaling with 50 as the top value: radius 25 starts the bar at 50, and progress 40
        // sets radius 20.
        seekBarCorner.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (WorkSpace.workLayer != null) {
                    WorkSpace.workLayer.setCornerRadious((progress / 100.0f) * 50.0f);
                }
            }
        });

        // shadow
        seekBarShadow.setProgress((int) ((WorkSpace.shadowSize / 5.0f) * 100.0f));
        // Shadow maps 5.0 to progress 100: size 2.0 starts the bar at 40, and progress 10 sets
        // 0.5.
        seekBarShadow.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (WorkSpace.workLayer != null) {
                    WorkSpace.workLayer.setShadowSize((progress / 100.0f) * 5.0f);
                }
            }
        });

        // ============= tab buttons
        btn_shape.setOnClickListener(view_ -> onButtonShape());
        // Lambdas forward clicks to the tab methods; the view argument is not used.
        btn_pattern.setOnClickListener(view_ -> onButtonPattern());

        btn_frames.setOnClickListener(view_ -> onButtonFrame());

        btn_ratio.setOnClickListener(view_ -> onButtonRatio());

        Utils.trackEvent("CollageActivity", "Style_Fragment");

        return view;
    }

    /**
     * Frame buttons carry their id in the tag. -2 is the download button, and it only opens the
     * download screen when Utils.isOnline reports a connection; offline, the click does nothing.
     * -1 (default preview) and 0 to 10 go straight to setCustomBorderId. Any exception, such as a
     * failed tag cast, is printed and the click is dropped.
     */
    private View.OnClickListener onFrameClickListener = (View view) -> {
        try {
            int position = (int) ((ImageButton) view).getTag();

            if (position == -2) {
                if (Utils.isOnline(getActivity())) {
                    // show download from server screen
                    Intent i = new Intent(getActivity(), DownloadFrameActivity.class);
                    // Request code 89 is the value onActivityResult checks before passing the
                    // returned data to showFrame.
                    startActivityForResult(i, 89);

                    Utils.trackEvent("CollageActivity", "Online_Frame_Button");
                }
            } else {
                WorkSpace.workLayer.setCustomBorderId(position);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    };

    private View.OnClickListener onBgImageClickListener = (View view) -> {
        // The tag is the pattern's index in WorkSpace.bgImagePatternResourceIds, set in onStart.
        int position = (int) (Integer) view.getTag();
        WorkSpace.workLayer.setCustomBackgroundImageId(position);
    };

    /**
     * Clears the selected state of every ratio button, then stores the clicked tag in
     * WorkSpace.selectedRatio and selects the button at that index, which works because tag and
     * list index match.
     */
    private View.OnClickListener onRatioImageClickListener = (View view) -> {

        // unselect all buttons
        for (ImageButton button : (List<ImageButton>) ratioButtons) {
            button.setSelected(false);
        }
        // set to slected clicked button
        WorkSpace.selectedRatio = (int) (Integer) ((ImageButton) view).getTag();
        ((ImageButton) ratioButtons.get(WorkSpace.selectedRatio)).setSelected(true);
        // maxWorkWidhtHeight is the long side and the other side is scaled and truncated to int.
        // With 900: case 1 gives 900x600, case 3 gives 900x675 and case 5 gives 900x450, and the
        // even cases swap width and height. A value outside 0 to 6 leaves the size as it was.
        switch (WorkSpace.selectedRatio) {
            case 0:
                // square 1:1
                WorkSpace.workLayer.setSize(WorkSpace.maxWorkWidhtHeight, WorkSpace.maxWorkWidhtHeight);
                break;
            case 1:
                // 3:2
                WorkSpace.workLayer.setSize(WorkSpace.maxWorkWidhtHeight,
                        (int) (WorkSpace.maxWorkWidhtHeight * 2.0f / 3.0f));
                break;
            case 2:
                // 2:3
                WorkSpace.workLayer.setSize((int) (WorkSpace.maxWorkWidhtHeight * 2.0f / 3.0f),
                        WorkSpace.maxWorkWidhtHeight);
                break;
            case 3:
                // 4:3
                WorkSpace.workLayer.setSize(WorkSpace.maxWorkWidhtHeight,
                        (int) (WorkSpace.maxWorkWidhtHeight * (3.0f / 4.0f)));
                break;
            case 4:
                // 3:4
                WorkSpace.workLayer.setSize((int) (WorkSpace.maxWorkWidhtHeight * (3.0f / 4.0f)),
                        WorkSpace.maxWorkWidhtHeight);
                break;
            case 5:
                // 2:1
                WorkSpace.workLayer.setSize(WorkSpace.maxWorkWidhtHeight,
                        (int) (WorkSpace.maxWorkWidhtHeight / 2.0f));
                break;
            case 6:
                // 1:2
                WorkSpace.workLayer.setSize((int) (WorkSpace.maxWorkWidhtHeight / 2.0f),
                        WorkSpace.maxWorkWidhtHeight);
                break;
        }

        // update stickers layer size
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                WorkSpace.width, WorkSpace.height);
        // The stickers layer takes WorkSpace.width and WorkSpace.height as read after setSize,
        // centered in its parent, so it follows whatever those fields hold at that point.
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        WorkSpace.layerStickers.setLayoutParams(params);
    };

    @Override
    public void onStart() {
        // Rebuilds all three button rows on each start. b and previewBtn are created before
        // super.onStart because they are only used in the frame row below.
        final int defaultColor = getResources().getColor(
                android.R.color.transparent);
        ImageButton b = new ImageButton(getActivity());

        ImageButton previewBtn = new ImageButton(getActivity());
        super.onStart();

        // Sizes follow screen height: at 1200 px, buttons are 100x100 with a vertical margin of 10
        // and a horizontal margin of 20.
        int smallMargin = WorkSpace.screenHeight / 120;
        int buttonWH = WorkSpace.screenHeight / 12;
        // One LayoutParams instance is shared by every button added below, so all of them get the
        // same size and margins.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(buttonWH, buttonWH);
        params.setMargins((int) smallMargin * 2, smallMargin, (int) smallMargin * 2, smallMargin);

        // ============= add ratio list
        ratioButtons.clear();
        // The rows are looked up through the activity, not this fragment's view; if a row is not
        // found, that row is skipped.
        LinearLayout linearLayoutStyleRatioButtons = (LinearLayout) getActivity().findViewById(
                R.id.linearLayoutStyleRatioButtons);
        if (linearLayoutStyleRatioButtons != null) {
            // Clearing the old children and the list together stops a repeated onStart from adding
            // duplicates and keeps list index equal to tag.
            linearLayoutStyleRatioButtons.removeAllViews();

            for (int i = 0; i < WorkSpace.ratioButtonResourceIds.length; i++) {
                ImageButton btn = new ImageButton(getActivity());
                btn.setBackgroundResource(WorkSpace.ratioButtonResourceIds[i]);
                btn.setLayoutParams(params);

                linearLayoutStyleRatioButtons.addView(btn);

                // The tag is the ratio id that the click listener reads back.
                btn.setTag(i);
                btn.setOnClickListener(onRatioImageClickListener);

                // add it to buttons list
                ratioButtons.add(btn);

                // mark as selected selectedRatoi
                if (WorkSpace.selectedRatio == i) {
                    // The button matching the stored ratio starts selected, so the choice survives
                    // a rebuild.
                    btn.setSelected(true);
                }
            }
        }

        // ============= add patterns
        LinearLayout linearLayoutStyleBgButtons = (LinearLayout) getActivity().findViewById(
                R.id.linearLayoutStyleBgButtons);
        if (linearLayoutStyleBgButtons != null) {
            linearLayoutStyleBgButtons.removeAllViews();

            // проходим по всем
            for (int i = 0; i < WorkSpace.bgImagePatternResourceIds.length; i++) {
                ImageButton btn = new ImageButton(getActivity());
                ImageLoader.getInstance().displayImage("drawable://" + WorkSpace.bgImagePatternResourceIds[i], btn,
                        patternImageSize);
                btn.setBackgroundColor(defaultColor);
                btn.setLayoutParams(params);

                linearLayoutStyleBgButtons.addView(btn);

                btn.setTag(i);
                btn.setOnClickListener(onBgImageClickListener);
            }
        }

        // ============= add frames
        LinearLayout linearLayoutStyleFrameButtons = (LinearLayout) getActivity().findViewById(
                R.id.linearLayoutStyleFrameButtons);
        if (linearLayoutStyleFrameButtons != null) {

            // remove all childs
            linearLayoutStyleFrameButtons.removeAllViews();

            // at first adding dowload button
            b.setImageResource(R.drawable.download_button);
            // The download button is added first, so it always sits at the left end of the frame
            // row with tag -2.
            linearLayoutStyleFrameButtons.addView(b);
            b.setTag(-2);
            b.setOnClickListener(onFrameClickListener);
            b.setLayoutParams(params);

            // default frame button
            ImageLoader.getInstance()
                    .displayImage("assets://images/frames/s_frame_default_preview.png", previewBtn, patternImageSize);
            previewBtn.setBackgroundColor(defaultColor);
            linearLayoutStyleFrameButtons.addView(previewBtn);
            // The default frame carries tag -1, which the frame listener passes to
            // setCustomBorderId like any other id.
            previewBtn.setTag(-1);
            previewBtn.setOnClickListener(onFrameClickListener);
            previewBtn.setLayoutParams(params);

            // Exactly eleven bundled frames, numbered 0 to 10, are read from asset files whose
            // names contain the same number that becomes the tag.
            for (int i = 0; i < 11; i++) {
                ImageButton btn = new ImageButton(getActivity());
                String url = "images/frames/s_frame_" + i + "_preview.png";
                ImageLoader loader = ImageLoader.getInstance();
                loader.displayImage("assets://" + url, btn, patternImageSize);

                btn.setBackgroundColor(defaultColor);
                linearLayoutStyleFrameButtons.addView(btn);
                btn.setLayoutParams(params);

                btn.setTag(i);
                // After the rows are built, onStart opens the shape tab, so every start shows the
                // shape row first.
                btn.setOnClickListener(onFrameClickListener);
            }
        }

        // start on the shape tab
        onButtonShape();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a result with request code 89 and result code 90 is handled; any other result does
        // nothing here beyond the first super call.
        if (requestCode == 89 && resultCode == 90) {
            showFrame(data);

            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Reads the image path from the "fullImagePath" extra and loads it asynchronously; a null
     * intent does nothing.
     */
    private void showFrame(Intent data) {
        if (data != null) {
            String fullImagePath = data.getStringExtra("fullImagePath");

            // If width was never measured, 640 is used, so the frame decodes at 640x640 at most.
            if (this.width == 0) {
                this.width = 640;
            }

            // The image is loaded into memory rather than into a view, so the listener gets the
            // bitmap and view arguments are unused.
            ImageLoader loader = ImageLoader.getInstance();
            loader.loadImage(
                    fullImagePath,
                    new ImageSize(this.width, this.width),
                    new SimpleImageLoadingListener() {
                        // One dialog per load: it is created in onLoadingStarted and dismissed in
                        // whichever of complete, cancelled or failed ends the load.
                        ProgressDialog progressDialog;

                        @Override
                        public void onLoadingStarted(String imageUri, View view) {
                            // Shown on the fragment's activity while the image loads, and
                            // dismissed by the callbacks below.
                            progressDialog = ProgressDialog.show(getActivity(), "Please wait", "Frame is downloading");

                            super.onLoadingStarted(imageUri, view);
                        }

                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            // On success, switches to the frame tab, sets the bitmap as the custom
                            // border, and only then dismisses the dialog.
                            super.onLoadingComplete(imageUri, view, loadedImage);

                            // switch to frame tab
                            onButtonFrame();

                            // set frame to collage
                            WorkSpace.workLayer.setCustomBorderBitmap(loadedImage);

                            // hide progress dialog
                            progressDialog.dismiss();
                        }

                        @Override
                        public void onLoadingCancelled(String imageUri, View view) {
                            // Cancellation closes the dialog and leaves the current border
                            // unchanged.
                            progressDialog.dismiss();

                            super.onLoadingCancelled(imageUri, view);
                        }

                        @Override
                        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                            // A failed load closes the dialog the same way and leaves the current
                            // border unchanged.
                            progressDialog.dismiss();

                            super.onLoadingFailed(imageUri, view, failReason);
                        }
                    });
        }
    }
}
